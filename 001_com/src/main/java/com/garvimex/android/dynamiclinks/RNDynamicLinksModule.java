/*
 * Exposes Firebase Dynamic Links to React Native JavaScript under the module name RNDynamicLinks.
 * getDynamicLink reads the link carried by the current Activity's launching Intent and reports it
 * through a callback called as (error, link). decodeUniversalLink resolves a given URL string and
 * reports through a Promise, using the static resolvePromise and rejectPromise helpers. Both
 * methods need a current Activity, which also scopes their task listeners.
 */
package com.garvimex.android.dynamiclinks;

import android.app.Activity;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

import org.jetbrains.annotations.NotNull;

public class RNDynamicLinksModule extends ReactContextBaseJavaModule {
    private static final String TAG = "RNDynamicLinksModule";
    /**
     * Error code and message sent to JavaScript when no Activity is attached; the callback path
     * passes them as its two arguments, the promise path as reject code and message.
     */
    private static final String ERROR_NO_ACTIVITY = "E_NO_ACTIVITY";
    private static final String ERROR_NO_ACTIVITY_MESSAGE = "Tried to check dynamic links while not attached to an Activity";

    private ReactApplicationContext reactContext;

    public RNDynamicLinksModule(@NonNull ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    @Override
    @NonNull
    public String getName() {
        return "RNDynamicLinks";
    }

    /**
     * Resolves with the link as a string, or rejects when the data or its link is null, so an
     * empty result counts as a failure here, unlike getDynamicLink, which reports it as a null
     * link.
     */
    private static void resolveLink(Promise promise, PendingDynamicLinkData pendingDynamicLinkData) {
        if (pendingDynamicLinkData != null) {
            Uri deepLink = pendingDynamicLinkData.getLink();
            if (deepLink != null) {
                promise.resolve(deepLink.toString());
                return;
            }
        }
        promise.reject(new Exception("Couldn't parse returned link"));
    }

    private static void rejectLink(Promise promise, Exception exc) {
        promise.reject(exc);
    }

    /**
     * Public static entry points used by the listeners in decodeUniversalLink; they only forward
     * to the private helpers.
     */
    public static void resolvePromise(Promise promise, PendingDynamicLinkData pendingDynamicLinkData) {
        resolveLink(promise, pendingDynamicLinkData);
    }

    public static void rejectPromise(Promise promise, Exception exc) {
        rejectLink(promise, exc);
    }

    @ReactMethod
    public void getDynamicLink(@NotNull final Callback callback) {
        final Activity activity = getCurrentActivity();
        if (activity == null) {
            callback.invoke(ERROR_NO_ACTIVITY, ERROR_NO_ACTIVITY_MESSAGE);
            return;
        }
        // Both listeners are bound to the Activity, so the Tasks API drops them when that Activity
        // stops and the callback may then never be invoked.
        FirebaseDynamicLinks.getInstance().getDynamicLink(activity.getIntent()).addOnSuccessListener(activity, new OnSuccessListener<PendingDynamicLinkData>() {
            @Override
            public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                Uri deepLink;
                if (pendingDynamicLinkData != null) {
                    deepLink = pendingDynamicLinkData.getLink();
                } else {
                    deepLink = null;
                }
                if (deepLink != null) {
                    callback.invoke(null, deepLink.toString());
                } else {
                    // A missing pending link is not treated as an error: JavaScript receives
                    // (null, null).
                    callback.invoke(null, null);
                }
            }
        }).addOnFailureListener(activity, new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // The error goes out as its toString text, usually the exception class name
                // followed by its message, with a null link.
                callback.invoke(e.toString(), null);
            }
        });
    }

    @ReactMethod
    public void decodeUniversalLink(String url, final Promise promise) {
        Activity customActivity = getCurrentActivity();
        if (customActivity == null) {
            promise.reject(ERROR_NO_ACTIVITY, ERROR_NO_ACTIVITY_MESSAGE);
            return;
        }
        Uri uri;
        // Any exception raised while parsing the string rejects the promise before Firebase is
        // asked.
        try {
            uri = Uri.parse(url);
        } catch (Exception e) {
            promise.reject(e);
            return;
        }
        // Firebase resolves the link from the parsed Uri instead of from an Intent, so a URL
        // received any other way can be decoded.
        Task<PendingDynamicLinkData> dynamicLinkTask = FirebaseDynamicLinks.getInstance().getDynamicLink(uri);
        dynamicLinkTask.addOnSuccessListener(customActivity, new OnSuccessListener() {
            @Override
            public final void onSuccess(Object data) {
                RNDynamicLinksModule.resolvePromise(promise, (PendingDynamicLinkData) data);
            }
        });
        dynamicLinkTask.addOnFailureListener(customActivity, new OnFailureListener() {
            @Override
            public final void onFailure(Exception e) {
                RNDynamicLinksModule.rejectPromise(promise, e);
            }
        });
    }
}
