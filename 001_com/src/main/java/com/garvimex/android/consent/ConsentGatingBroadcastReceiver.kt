package com.garvimex.android.consent

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.garvimex.android.consent.ConsentConfigurator.Companion.createMissingRequiredConsentChecker
import com.garvimex.android.consent.ConsentConfigurator.Companion.getConsentSharedPreferencesGateway

/**
 * A [BroadcastReceiver] subclass that gates [onConsentMissing] by consent.
 * If there is no stored legal key or no consent, it will not call [onConsentMissing].
 */
abstract class ConsentGatingBroadcastReceiver : BroadcastReceiver() {
    /**
     * Override this to execute commands when not missing the user's consent
     */
    abstract fun onConsentMissing(context: Context, intent: Intent?)

    /**
     * The subclass hook runs only when a legal key is stored and no required item is missing.
     * Otherwise the broadcast is dropped.
     */
    final override fun onReceive(context: Context, intent: Intent?) {
        val consentGateway: ConsentSharedPreferencesGateway = getConsentSharedPreferencesGateway(context)

        val legalKey = consentGateway.legalKey

        if (legalKey != null) {

            val checker: MissingRequiredConsentChecker = createMissingRequiredConsentChecker(
                context)
            // This reads legal.json from assets on every broadcast, and it throws if legalKey has
            // no entry there.
            val isConsentMissing = checker.isConsentMissing(legalKey)

            if (isConsentMissing) return

            onConsentMissing(context, intent)
        }
    }
}
