/*
 * Decides whether RCS backup can run by combining a configuration flag with a probe of the
 * device's content providers, and separately checks whether the SMS store has hidden-message
 * columns. A probe queries for certain columns only: a non-null cursor counts as support, and a
 * null cursor or any exception counts as none. isRcsFeatureEnabled and isHiddenMessageSupported
 * cache their probe results in fields, while the config flag is read again on every call.
 */
package com.minonia.mobilecomponents.android.messageminder.rcs;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.minonia.android.util.Log;
import com.minonia.dependencyimpl.messageminder.MmConfigurableImpl;
import com.minonia.mobilecomponents.android.messageminder.mmapi.MmConfigurable;
import com.minonia.mockable.android.net.UriUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class RcsFeatureVerifier {

    /**
     * Set once the RCS table probe has run; it stays false while the config flag is off, so the
     * probe waits until RCS is enabled.
     */
    public boolean initialized = false;
    public boolean isFtOrChatSupported = false;
    /**
     * Null means not probed yet.
     */
    public Boolean hiddenMessageSupported;
    public final Context context;
    public final Log log;
    public final UriUtils uriUtils;
    public final MmConfigurable mmConfigurable;

    @Inject
    public RcsFeatureVerifier(Context context, Log log, UriUtils uriUtils, MmConfigurable mmConfigurable) {
        this.context = context;
        this.log = log;
        this.uriUtils = uriUtils;
        this.mmConfigurable = mmConfigurable;
    }

    /**
     * True when the provider behind the URI answers a query for _id with a cursor. The cursor is
     * closed straight away without reading rows, and any exception gives false.
     */
    public final boolean isContentUriExists2(String content) {
        boolean uriExists = false;
        try {
            Cursor c = context.getContentResolver().query(Uri.parse(content),
                    new String[]{"_id"}, null, null, null);
            if (c != null) {
                uriExists = true;
                c.close();
            }
        } catch (Exception e) {
            log.error("com.minonia.mobilecomponents.android.messageminder.rcs.RcsFeatureVerifier", "Exception at:", e);
        }

        log.debug("com.minonia.mobilecomponents.android.messageminder.rcs.RcsFeatureVerifier",
                "isContentUriExists(%s)=%b", content, uriExists);

        return uriExists;
    }

    /**
     * Whether the device's SMS store marks secret-mode messages, that is has the hidden and
     * secret_mode columns that MessageManagerImpl reads. Probed once; a failing query counts as no.
     */
    public final synchronized boolean isHiddenMessageSupported() {
        if (hiddenMessageSupported == null) {
            hiddenMessageSupported = false;
            try {
                Cursor c = context.getContentResolver().query(Uri.parse("content://sms"),
                        new String[]{"hidden", "secret_mode"}, "0", null, null);
                if (c != null) {
                    hiddenMessageSupported = true;
                    c.close();
                }
            } catch (Exception e) {
                log.debug("com.minonia.mobilecomponents.android.messageminder.rcs.RcsFeatureVerifier",
                        "no hidden message columns: %s", e);
            }
        }
        return hiddenMessageSupported;
    }

    /**
     * Synchronized with the lazy probe so concurrent first callers probe only once. The ft/chat
     * probe runs at the first call with the config flag on, and its result is reused afterwards.
     * Turning the flag off later still returns false, because the flag is checked on every call.
     */
    public final synchronized boolean isRcsFeatureEnabled() {
        boolean isRcsConfigEnabled = isRcsConfigEnabled();
        if (isRcsConfigEnabled && !initialized) {
            initialized = true;
            isFtOrChatSupported = (isContentUriExists2("content://im/ft") ||
                    isContentUriExists2("content://im/chat"));
        }

        log.debug("com.minonia.mobilecomponents.android.messageminder.rcs.RcsFeatureVerifier",
                "isRcsFeatureEnabled:%b and isRcsSupportedDevice=%b", isRcsConfigEnabled, isFtOrChatSupported);

        return isRcsConfigEnabled && isFtOrChatSupported;
    }

    public final boolean isRcsConfigEnabled() {
        // Casts to MmConfigurableImpl, so any other MmConfigurable implementation makes this throw
        // ClassCastException.
        return ((MmConfigurableImpl) mmConfigurable).isFeatureEnabled("rcsMessages");
    }

}
