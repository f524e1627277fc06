/*
 * Static helpers that record fixed funnel milestones (register, sign-in, carrier selection,
 * sharing tool) as named events on the chat service that LeanServices returns for the given
 * context.
 */
package com.garnenex.base.analytics;

import android.content.Context;

import com.garnenex.lean.LeanServices;

public final class LeanFunnelEvents {

    public static void registerEvent(Context context) {
        LeanServices.getChat(context).trackEvent("register");
    }

    public static void signInEvent(Context context) {
        LeanServices.getChat(context).trackEvent("sign_in");
    }

    public static void carrierSelectEvent(Context context) {
        LeanServices.getChat(context).trackEvent("carrier_select");
    }

    public static void sharingToolEvent(Context context) {
        LeanServices.getChat(context).trackEvent("sharing_tool_activity");
    }
}
