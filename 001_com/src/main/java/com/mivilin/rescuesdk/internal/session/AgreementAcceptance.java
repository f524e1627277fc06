/*
 * Pre-session condition that decides whether the user has accepted the custom terms of service and
 * the EULA. isMet builds both agreements from shared preferences and the session descriptor,
 * returns true at once when neither needs showing, and otherwise dispatches an
 * AgreementNeededEvent carrying an Agreement whose client is DispatcherAgreementClient. The
 * calling thread then blocks on a ConditionVariable until accept, decline or release opens it;
 * accept and decline record the outcome in the shared accepted flag that isMet returns.
 */
package com.mivilin.rescuesdk.internal.session;

import android.content.Context;
import android.os.ConditionVariable;

import com.google.inject.Provider;
import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.api.session.Session;
import com.mivilin.rescuesdk.api.session.event.SessionClosedByUserEvent;
import com.mivilin.rescuesdk.internal.comm.HttpRequest;
import com.mivilin.rescuesdk.internal.eula.Agreement;
import com.mivilin.rescuesdk.internal.eula.AgreementClient;
import com.mivilin.rescuesdk.internal.eula.AgreementPreferences;
import com.mivilin.rescuesdk.internal.eula.CustomTos;
import com.mivilin.rescuesdk.internal.eula.LmiEula;
import com.mivilin.rescuesdk.internal.eula.event.AgreementAcceptedEvent;
import com.mivilin.rescuesdk.internal.eula.event.AgreementDeclinedEvent;
import com.mivilin.rescuesdk.internal.eula.event.AgreementNeededEvent;
import com.mivilin.rescuesdk.internal.session.init.SessionDescriptor;

import java.util.concurrent.ExecutorService;

import javax.inject.Inject;

/**
 * EULA based pre-session condition implementation to check if EULA's are accepted by the user.
 * It checks user preferences to see whether they have already accepted
 * a given version of the custom ToS and LMI EULA
 * and sends an event to request the merchant app agreement presentation code to show
 * the required agreements.
 */
public final class AgreementAcceptance implements PreSessionCondition {

    private static final String PREFERENCES_NAME = "com.mivilin.rescuesdk.preferences";
    private final Context context;
    private SessionDescriptor descriptor;
    private final EventDispatcher dispatcher;
    private final ExecutorService executor;
    private final HttpRequest httpRequest;
    /**
     * Starts closed, so block in isMet waits until setAccepted or release opens it.
     */
    private ConditionVariable condition = new ConditionVariable();
    /**
     * Written by setAccepted from the agreement client or executor thread and read by isMet after
     * the condition opens.
     */
    private boolean accepted;
    private final Provider<Session> sessionProvider;

    @Inject
    public AgreementAcceptance(Provider<Session> sessionProvider, Context context, EventDispatcher dispatcher, ExecutorService executor, HttpRequest httpRequest) {
        this.sessionProvider = sessionProvider;
        this.context = context;
        this.dispatcher = dispatcher;
        this.executor = executor;
        this.httpRequest = httpRequest;
    }

    @Override
    public boolean isMet(SessionDescriptor descriptor) {
        // Stored because buildTos, buildEula and the decline task read it later.
        this.descriptor = descriptor;
        CustomTos tos = buildTos();
        LmiEula lmiEula = buildEula();

        // Only when the EULA is already accepted and the terms need not be shown is the check
        // passed without asking the user.
        if (!lmiEula.needsAcceptance() && !tos.shouldShow()) {
            return true;
        }
        dispatchAgreementNeeded(tos, lmiEula);
        // Blocks the calling thread, so isMet must not run on the thread that handles the
        // AgreementNeededEvent.
        condition.block();

        return accepted;
    }

    /**
     * Opens the condition without changing accepted, so a waiting isMet returns the current value,
     * false unless accept ran.
     */
    public void release() {
        condition.open();
    }

    private void dispatchAgreementNeeded(CustomTos tos, LmiEula lmiEula) {
        Agreement agreement =  new Agreement(lmiEula, tos, new DispatcherAgreementClient());
        dispatcher.dispatch(new AgreementNeededEvent(agreement, sessionProvider.get()));
    }

    private CustomTos buildTos() {
        AgreementPreferences tosPreferences = new AgreementPreferences(context, PREFERENCES_NAME);
        CustomTos tos = new CustomTos(tosPreferences);
        tos.setMode(descriptor.getDisplayTermsOfService());
        // The custom app title is used as the preference key under which acceptance of these terms
        // is remembered.
        tos.setKey(descriptor.getCustomAppTitle());
        tos.setUrl(descriptor.getTermsOfServiceUrl());
        return tos;
    }

    private LmiEula buildEula() {
        AgreementPreferences lmiEulaPreferences = new AgreementPreferences(context, PREFERENCES_NAME);
        LmiEula lmieula = new LmiEula(lmiEulaPreferences, context.getResources().getConfiguration().locale.getLanguage());
        // A disabled EULA in the descriptor is treated as already accepted.
        lmieula.setAccepted(descriptor.isLmiEulaDisabled());
        return lmieula;
    }

    public final class DispatcherAgreementClient implements AgreementClient {

        @Override
        public void accept() {
            // Accepted event goes out on the caller's thread; the flag is set and the waiter
            // released on the executor.
            dispatcher.dispatch(new AgreementAcceptedEvent(sessionProvider.get()));
            executor.execute(() -> acceptAgreement());
        }

        @Override
        public void decline() {
            dispatcher.dispatch(new SessionClosedByUserEvent(sessionProvider.get()));
            // Sets the flag to false and opens the condition before the decline task runs, so
            // isMet returns false without waiting for the HTTP request.
            setAccepted(false);
            executor.execute(() -> declineAgreement());
        }

        private void acceptAgreement() {
            setAccepted(true);
        }

        static void dispatchAcceptance(DispatcherAgreementClient client) {
            client.acceptAgreement();
        }

        static void dispatchDecline(DispatcherAgreementClient client) {
            client.declineAgreement();
        }

        private void declineAgreement() {
            // Sends the decline request to the URL from the descriptor, then reports the decline
            // on the dispatcher.
            new DeclineEulaTask(descriptor.getEulaDeclineUrl(), httpRequest).execute();
            dispatcher.dispatch(new AgreementDeclinedEvent(sessionProvider.get()));
        }
    }

    /**
     * Every outcome goes through here so that the flag is written before the condition opens and
     * the blocked isMet sees it.
     */
    private void setAccepted(boolean newItem) {
        accepted = newItem;
        condition.open();
    }
}
