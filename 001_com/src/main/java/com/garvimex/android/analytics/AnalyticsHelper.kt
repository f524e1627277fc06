/*
 * Builds the analytics object graph by hand. createEventsTracker wires consent storage and the
 * missing-consent checker into a ConsentMissingHelper. It then combines a Mixpanel tracker, a
 * LogTracker and an Intercom tracker into one CompositeEventsTracker that gates events on consent.
 * createIntercomLogger assembles the Intercom side: one shared-preferences helper backs both the
 * stored credentials, serialized to JSON with a Moshi adapter, and the device token, and both are
 * joined with an Intercom gateway built from the Application.
 */
package com.garvimex.android.analytics

import android.app.Application
import android.content.Context
import com.garvimex.android.analytics.intercom.IntercomCredentials
import com.garvimex.android.analytics.intercom.IntercomNativeTracker
import com.garvimex.android.analytics.intercom.gateway.IntercomCredentialsGatewayImpl
import com.garvimex.android.analytics.intercom.gateway.IntercomDeviceTokenGatewayImpl
import com.garvimex.android.analytics.intercom.gateway.IntercomGatewayImpl
import com.garvimex.android.analytics.intercom.gateway.IntercomLoggerImpl
import com.garvimex.android.analytics.intercom.helper.IntercomCredentialsSerializer
import com.garvimex.android.analytics.intercom.helper.IntercomSharedPreferenceHelper
import com.garvimex.android.analytics.mixpanel.JSONConverterWrapper
import com.garvimex.android.analytics.mixpanel.MixpanelNativeTracker
import com.garvimex.android.analytics.mixpanel.gateway.MixpanelGatewayImpl
import com.garvimex.android.consent.ConsentConfigurator
import com.garvimex.android.util.MoshiContainer

class AnalyticsHelper {
    companion object {
        fun createEventsTracker(appContext: Context): CompositeEventsTracker {
            val consentGateway = ConsentConfigurator.getConsentSharedPreferencesGateway(appContext)
            val consentChecker = ConsentConfigurator.createMissingRequiredConsentChecker(appContext)
            val consentMissingHelper = ConsentMissingHelper(consentGateway, consentChecker)
            val jsonConverterWrapper = JSONConverterWrapper()
            val mixpanelGateway = MixpanelGatewayImpl(appContext, jsonConverterWrapper)
            val mixpanelNativeTracker = MixpanelNativeTracker(mixpanelGateway)

            val intercomLogger = createIntercomLogger(appContext)
            val intercomTracker = IntercomNativeTracker(intercomLogger)

            // Mixpanel and LogTracker go into the vararg list and receive track calls. The
            // Intercom tracker is held apart and only gets trackIntercomEvent calls.
            return CompositeEventsTracker(
                consentMissingHelper,
                intercomTracker,
                mixpanelNativeTracker,
                LogTracker(),
            )
        }

        fun createIntercomLogger(context: Context): IntercomLoggerImpl {
            // A single helper instance is shared, so credentials and device token are stored
            // through the same preferences helper.
            val sharedPreferencesHelper = IntercomSharedPreferenceHelper(context)
            // The cast requires an Application context: passing an Activity or any other Context
            // throws ClassCastException. createEventsTracker forwards its appContext here, so it
            // must be the application context too.
            val gateway = IntercomGatewayImpl(context as Application)
            val jsonAdapter = MoshiContainer.moshi.adapter(IntercomCredentials::class.java)
            val serializer = IntercomCredentialsSerializer(jsonAdapter)
            val credentialsGateway =
                IntercomCredentialsGatewayImpl(sharedPreferencesHelper, serializer)
            val deviceTokenGateway = IntercomDeviceTokenGatewayImpl(sharedPreferencesHelper)
            return IntercomLoggerImpl(gateway, credentialsGateway, deviceTokenGateway)
        }
    }
}
