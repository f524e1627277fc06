/*
 * Keeps the session's authentication state in memory, loaded from preferences when constructed,
 * and writes token changes back in encrypted form. The constructor first moves plain-text tokens
 * in the ContextTokenPref file to encrypted keys. It then decrypts both stored tokens, using an
 * empty string on any decrypt error, and reads the user id, login status, debug flag and overlay.
 * The token setters change the field before persisting, so memory and storage can differ when
 * encryption fails. A list of at most five expired access tokens, locked on itself, answers
 * whether a token was already reported expired.
 */
package com.bridato.syncdrive.android.model.util;

import android.content.SharedPreferences;

import com.minonia.android.encryption.Encryption;
import com.minonia.android.util.Log;

import java.util.ArrayList;
import java.util.Objects;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AuthenticationStorage {

    public final PreferenceManager preferenceManager;
    public final Log log;
    /**
     * Oldest first; only read or changed inside synchronized blocks on the list itself.
     */
    public final ArrayList<String> expiredAccessTokens = new ArrayList<>();

    public boolean isLoggedIn;
    /**
     * Read once in the constructor; true when the in_debug_mode preference is absent.
     */
    public final boolean inDebugMode;

    public String sncOverlay;

    public String accessToken;

    public String contextToken;

    public String dvUserUid;
    /** Lifetime of the short-lived token in seconds, as the token service gave it. */
    public String expiresIn;
    public boolean dvAccountDeactivated;
    /** True while a sign-in runs; OfflineModeManager then starts no second one. */
    public boolean authInProgress;

    @Inject
    public AuthenticationStorage(PreferenceManager preferenceManager,
                                 final Log log) {
        this.preferenceManager = preferenceManager;
        this.log = log;

        // Tokens stored in plain text are moved to their encrypted keys
        Encryption encryption = preferenceManager.encryption;
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences tokenPreferences = preferenceManager.context.getSharedPreferences("ContextTokenPref", 0);
        // Runs only while the plain ContextToken key exists; removing the plain keys below makes
        // the move happen once.
        if (tokenPreferences.contains("ContextToken")) {
            Log preferenceLog = preferenceManager.log;
            preferenceLog.debug("PreferenceManager", "migrate tokens");
            try {
                String plainContextToken = tokenPreferences.getString("ContextToken", "");
                String plainAccessToken = tokenPreferences.getString("AccessToken", "");
                preferenceLog.debug("PreferenceManager", "readContextToken");
                preferenceLog.debug("PreferenceManager", "readAccessToken");
                // Both encrypted values and both removals share one editor. If either encrypt
                // throws, apply() is never reached and the plain keys stay for the next
                // construction.
                SharedPreferences.Editor editor = tokenPreferences.edit();
                String encryptedContextToken = encryption.encrypt(plainContextToken);
                String encryptedAccessToken = encryption.encrypt(plainAccessToken);
                preferenceLog.debug("PreferenceManager", "saveEncryptedContextToken = %s", encryptedContextToken);
                preferenceLog.debug("PreferenceManager", "saveEncryptedAccessToken = %s", encryptedAccessToken);
                editor.putString("ContextTokenEnc", encryptedContextToken);
                editor.putString("AccessTokenEnc", encryptedAccessToken);
                editor.remove("ContextToken");
                editor.remove("AccessToken");
                editor.apply();
            } catch (Exception e) {
                preferenceLog.error("PreferenceManager", "ERROR in secureTokens()", e);
            }
        }

        // apply() updates the in-memory preferences at once, so these reads already see migrated
        // tokens.
        Log preferenceLog = this.preferenceManager.log;
        String encryptedAccessToken = this.preferenceManager.context.getSharedPreferences("ContextTokenPref", 0)
                .getString("AccessTokenEnc", "");
        preferenceLog.debug("PreferenceManager", "readAccessEncryptedToken = %s", encryptedAccessToken);
        String decryptedAccessToken;
        try {
            // Any exception from decrypt leaves the token empty instead of failing construction.
            decryptedAccessToken = encryption.decrypt(encryptedAccessToken);
            preferenceLog.debug("PreferenceManager", "readAccessToken");
        } catch (Exception e) {
            preferenceLog.error("PreferenceManager", "readAccessToken", e);
            decryptedAccessToken = "";
        }
        // Set even after a failed decrypt, so the constructor never leaves accessToken unassigned.
        this.accessToken = decryptedAccessToken;

        String encryptedContextToken = this.preferenceManager.context.getSharedPreferences("ContextTokenPref", 0)
                .getString("ContextTokenEnc", "");
        preferenceLog.debug("PreferenceManager", "readEncryptedContextToken = %s", encryptedContextToken);
        String decryptedContextToken;
        try {
            decryptedContextToken = encryption.decrypt(encryptedContextToken);
            preferenceLog.debug("PreferenceManager", "readContextToken");
        } catch (Exception e) {
            preferenceLog.error("PreferenceManager", "readContextToken", e);
            decryptedContextToken = "";
        }
        this.contextToken = decryptedContextToken;

        // Loaded from the UserID preference, empty when none is stored.
        this.dvUserUid = this.preferenceManager.getString("UserID", "");
        this.preferenceManager.getString("emailkey", null);
        this.isLoggedIn = this.preferenceManager.isLoggedIn();
        boolean debugMode = this.preferenceManager.getPreferences().getBoolean("in_debug_mode", true);
        preferenceLog.debug("PreferenceManager", "inDebugMode = %b", debugMode);
        this.inDebugMode = debugMode;
        // Null when no snc_overlay preference is stored.
        this.sncOverlay = this.preferenceManager.getString("snc_overlay", null);
    }

    /** Marks the user signed in or out, here and in the stored login status. */
    public final void setLoggedIn(boolean loggedIn) {
        // Stored as the text true or false under user_login_status_key, not as a boolean
        // preference.
        this.isLoggedIn = loggedIn;
        preferenceManager.putString("user_login_status_key", String.valueOf(loggedIn));
    }

    public final void setContextToken(String contextToken) {
        log.debug("AuthenticationStorage", "setContextToken");
        // The field is set before encryption. If encrypt throws, the error is logged, memory holds
        // the new token and storage keeps the old one.
        this.contextToken = contextToken;
        Log preferenceLog = preferenceManager.log;
        preferenceLog.debug("PreferenceManager", "saveContextToken");
        SharedPreferences.Editor editor = preferenceManager.context.getSharedPreferences("ContextTokenPref", 0).edit();
        try {
            String encryptedContextToken = preferenceManager.encryption.encrypt(contextToken);
            preferenceLog.debug("PreferenceManager", "saveEncryptedContextToken = %s", encryptedContextToken);
            editor.putString("ContextTokenEnc", encryptedContextToken);
            editor.apply();
        } catch (Exception e) {
            preferenceLog.error("PreferenceManager", "saveContextToken", e);
        }
    }

    public final String getAccessToken() {
        // Null becomes an empty string; getShortLivedToken returns the same field without this
        // fallback.
        return Objects.requireNonNullElse(accessToken, "");
    }

    /** The short-lived access token as stored, null before the first sign-in. */
    public final String getShortLivedToken() {
        return accessToken;
    }

    /** The long-lived token that renews the short-lived one. */
    public final String getContextToken() {
        return contextToken;
    }

    public final void setExpiresIn(String expiresIn) {
        this.expiresIn = expiresIn;
    }

    public final boolean isDvAccountDeactivated() {
        return dvAccountDeactivated;
    }

    public final String getDvUserUid() {
        return dvUserUid;
    }

    public final void setShortLivedToken(String shortLivedToken) {
        if (this.inDebugMode) {
            log.debug("AuthenticationStorage", "setShortLivedToken");
        }
        this.accessToken = shortLivedToken;
        Log preferenceLog = preferenceManager.log;
        preferenceLog.debug("PreferenceManager", "saveAccessToken");
        SharedPreferences.Editor editor = preferenceManager.context.getSharedPreferences("ContextTokenPref", 0).edit();
        // encrypt runs outside the try, so an exception from it reaches the caller after
        // accessToken has already changed and nothing is stored.
        String encryptedAccessToken = preferenceManager.encryption.encrypt(shortLivedToken);
        try {
            preferenceLog.debug("PreferenceManager", "saveAccessEncryptedToken = %s", encryptedAccessToken);
            editor.putString("AccessTokenEnc", encryptedAccessToken);
            editor.apply();
        } catch (Exception e) {
            preferenceLog.error("PreferenceManager", "saveContextToken", e);
        }
    }

    public final void addExpiredAccessToken(String expiredToken) {
        // A token already listed is not added again and keeps its place. Afterwards the oldest
        // entries at index 0 are removed until five remain: with A to E listed, adding F makes six
        // and drops A, leaving B to F.
        synchronized (expiredAccessTokens) {
            if (!expiredAccessTokens.contains(expiredToken)) {
                expiredAccessTokens.add(expiredToken);
                log.debug("AuthenticationStorage", "addExpiredAccessToken: %s added", expiredToken);
            } else {
                log.debug("AuthenticationStorage", "addExpiredAccessToken: %s is on the list already", expiredToken);
            }
            while (5 < expiredAccessTokens.size()) {
                log.debug("AuthenticationStorage", "addExpiredAccessToken: List is too large. Removing old item: %s", expiredAccessTokens.get(0));
                expiredAccessTokens.remove(0);
            }
        }
    }

    public final boolean isAccessTokenKnownToBeExpired(String token) {
        synchronized (expiredAccessTokens) {
            // Exact string match against at most five recorded tokens; a token dropped by the trim
            // counts as not expired.
            boolean isKnownToBeExpired = expiredAccessTokens.contains(token);
            if (inDebugMode) {
                log.debug("AuthenticationStorage", "isAccessTokenKnownToBeExpired: returning %b", isKnownToBeExpired);
            }
            return isKnownToBeExpired;
        }
    }

    public final void setDvUserUid(String dvUserUid) {
        log.debug("AuthenticationStorage", "setDvUserUid was: %s will be: %s", this.dvUserUid, dvUserUid);
        // Field and UserID preference change together, so the next construction loads this id.
        this.dvUserUid = dvUserUid;
        preferenceManager.putString("UserID", dvUserUid);
    }
}
