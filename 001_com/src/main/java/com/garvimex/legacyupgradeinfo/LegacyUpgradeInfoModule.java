/*
 * Exposes values left by an earlier install to the React Native side as strings. Each method reads
 * one file from the app's private "kv_dir" directory through getValue. It resolves the promise
 * with the file's whole contents, or with null when the directory or file is missing or the read
 * fails. No promise is ever rejected.
 */
package com.garvimex.legacyupgradeinfo;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class LegacyUpgradeInfoModule extends ReactContextBaseJavaModule {

    public LegacyUpgradeInfoModule(ReactApplicationContext context) {
        super(context);
    }

    @Override
    @NonNull
    public String getName() {
        // JavaScript looks the module up by this exact string, so renaming it breaks callers.
        return "LegacyUpgradeInfo";
    }

    /**
     * The file name is resolved inside kv_dir, and the result is the raw file content with no
     * trimming or parsing.
     */
    private @Nullable String getValue(String fname) {
        // getDir is called with MODE_PRIVATE, so the directory belongs to this app.
        File dir = getReactApplicationContext().getDir("kv_dir", Context.MODE_PRIVATE);

        if (!dir.exists()) {
            return null;
        }

        File file = new File(dir.getAbsolutePath(), fname);

        if (!file.exists()) {
            return null;
        }

        try (FileInputStream fis = new FileInputStream(file)) {
            StringBuilder builder = new StringBuilder();
            // Files are read in 1024-byte chunks. A 2500-byte file arrives as reads of 1024, 1024
            // and 452 bytes before read returns -1, and each chunk is decoded with the platform
            // default charset and appended.
            byte[] reader = new byte[1024];
            int read;

            while ((read = fis.read(reader)) != -1) {
                builder.append(new String(reader, 0, read));
            }

            return builder.toString();

        } catch (IOException e) {
            // Read errors collapse into null, so callers cannot tell a failed read from a missing
            // file.
            return null;
        }
    }

    @ReactMethod
    public void refreshToken(Promise promise) {
        promise.resolve(getValue("app_install_refresh_token"));
    }

    @ReactMethod
    public void accessToken(Promise promise) {
        promise.resolve(getValue("app_install_access_token"));
    }

    @ReactMethod
    public void apnsId(Promise promise) {
        // This always resolves null; nothing is read from disk for this value.
        promise.resolve(null);
    }

    @ReactMethod
    public void fcmToken(Promise promise) {
        promise.resolve(getValue("messaging_token"));
    }

    @ReactMethod
    public void legacyEmail(Promise promise) {
        promise.resolve(getValue(LegacyUpgradeInfoConstants.FILE_EMAIL));
    }

    @ReactMethod
    public void legacyApiKey(Promise promise) {
        promise.resolve(getValue("api_key"));
    }

    @ReactMethod
    public void legacyDeviceId(Promise promise) {
        promise.resolve(getValue("device_id"));
    }

    @ReactMethod
    public void legacyTenantId(Promise promise) {
        promise.resolve(getValue("tenant_id"));
    }

    @ReactMethod
    public void legacyLineNumber(Promise promise) { promise.resolve(getValue("line_number_override")); }

    @ReactMethod
    public void isUserVerified(Promise promise) {
        // Verification and whitelist flags come back as the file's text, not as booleans, so the
        // JavaScript side must interpret the string itself.
        promise.resolve(getValue(LegacyUpgradeInfoConstants.FILE_VERIFIED));
    }

    @ReactMethod
    public void isUserWhitelisted(Promise promise) {
        promise.resolve(getValue(LegacyUpgradeInfoConstants.FILE_WHITELISTED));
    }

    @ReactMethod
    public void appInstallId(Promise promise) {
        promise.resolve(getValue("app_install_id"));
    }

    @ReactMethod
    public void userEmail(Promise promise) {
        promise.resolve(getValue("account_email"));
    }

    @ReactMethod
    public void userId(Promise promise) {
        promise.resolve(getValue("user_id"));
    }

    @ReactMethod
    public void featureSetId(Promise promise) {
        promise.resolve(getValue("feature_set_id"));
    }

    @ReactMethod
    public void featureSetName(Promise promise) {
        promise.resolve(getValue("feature_set_name"));
    }

    @ReactMethod
    public void featureSetKey(Promise promise) {
        promise.resolve(getValue("feature_set_key"));
    }

    @ReactMethod
    public void appBrandingName(Promise promise) {
        promise.resolve(getValue("app_branding_name"));
    }

    @ReactMethod
    public void appBrandingKey(Promise promise) {
        promise.resolve(getValue("app_branding_key"));
    }

    @ReactMethod
    public void analyticsId(Promise promise) {
        promise.resolve(getValue("analytics_id"));
    }

    @ReactMethod
    public void lineNumber(Promise promise) {
        promise.resolve(getValue("account_line_number"));
    }
}
