/*
 * Default agreement handler factory: creates a subscriber that accepts any requested agreement at
 * once, without user interaction.
 */
package com.mivilin.rescuesdk.internal.session;

import com.mivilin.rescuesdk.api.eventbus.Subscribe;
import com.mivilin.rescuesdk.internal.eula.event.AgreementNeededEvent;

public class AgreementAccepterFactory implements AgreementHandlerFactory {
    @Override
    public Object create() {
        return new Object(){
            @Subscribe
            public void onAgreementEvent(AgreementNeededEvent event) {
                // Accepting here releases AgreementAcceptance.isMet with true.
                event.agreement.accept();
            }
        };
    }
}
