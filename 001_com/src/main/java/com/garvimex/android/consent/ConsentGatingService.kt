package com.garvimex.android.consent

import android.app.Service
import android.content.Context
import android.content.Intent
import com.garvimex.android.consent.ConsentConfigurator.Companion.createMissingRequiredConsentChecker
import com.garvimex.android.consent.ConsentConfigurator.Companion.getConsentSharedPreferencesGateway

/**
 * A [Service] subclass that uses logic similar to
 * [ConsentGatingBroadcastReceiver.onReceive].
 * Consent gating is done in both onCreate() and onStartCommand().
 *
 * When overriding this class you can override [onConsentMissing] in order to
 * execute code after the service starts but ONLY if a legal key is stored and
 * consent is given. Otherwise, [onConsentMissingStartCommand] will not be executed
 * and [START_NOT_STICKY] is returned.
 */
abstract class ConsentGatingService : Service() {
    /**
     * Override this to execute commands when not missing the user's consent
     */
    protected open fun onConsentMissingStartCommand(): Int = START_NOT_STICKY

    /**
     * The same, for services that read the start intent: it is null when the system restarts a
     * sticky service.
     */
    protected open fun onConsentMissingStartCommand(intent: Intent?, flags: Int, startId: Int): Int =
        onConsentMissingStartCommand()

    /**
     * Override this to execute commands when not missing the user's consent
     */
    protected open fun onConsentMissing() {}

    /**
     * Returning early does not stop the service. Only onConsentMissing is skipped.
     */
    final override fun onCreate() {
        super.onCreate()
        val consentGateway: ConsentSharedPreferencesGateway = getConsentSharedPreferencesGateway(applicationContext)

        val legalKey = consentGateway.legalKey

        if (legalKey != null) {

            val checker: MissingRequiredConsentChecker = createMissingRequiredConsentChecker(
                applicationContext)
            val isConsentMissing = checker.isConsentMissing(legalKey)

            if (isConsentMissing) return

            onConsentMissing()
        }
    }

    /**
     * Consent is checked again here because it can change between onCreate and later start
     * requests.
     */
    final override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The value from super is ignored, because the result returned depends only on the consent
        // check.
        super.onStartCommand(intent, flags, startId)

        val consentGateway: ConsentSharedPreferencesGateway = getConsentSharedPreferencesGateway(applicationContext)

        val legalKey = consentGateway.legalKey

        if (legalKey != null) {

            val checker: MissingRequiredConsentChecker = createMissingRequiredConsentChecker(
                applicationContext)
            
            val isConsentMissing = checker.isConsentMissing(legalKey)

            // START_NOT_STICKY keeps the system from recreating the service after it is killed, so
            // it stays down without consent.
            if (isConsentMissing) return START_NOT_STICKY

            return onConsentMissingStartCommand(intent, flags, startId)
        }

        // With no legal key stored, the start is refused in the same way as missing consent.
        return START_NOT_STICKY
    }
}
