/*
 * Chooses how to check and request the default SMS app role from the OS level. Below KitKat,
 * getRoleHandler returns a handler that always reports default. From KitKat on, its handler
 * compares the current default SMS package with this app's package and remembers the package that
 * was default when it was created. ensureDefaultSmsApp asks the user to make this app the default
 * when it isn't, and returns the handler so that a later requestDefault asks for the remembered
 * package.
 */
package com.garnenex.backup.sms;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Telephony;

public class SmsRoleHelper {
    private static class LegacySmsRoleHandler implements SmsRoleHandler {
        @Override
        public boolean isDefault() {
            // Before KitKat there is no default SMS app role, so this handler reports true and
            // never asks.
            return true;
        }
        @Override
        public void requestDefault() {
           // no-op on sub-KitKat
        }
    }

    private static class DefaultSmsRoleHandler implements SmsRoleHandler {
        private final Context context;
        private final String defaultPackage;

        private DefaultSmsRoleHandler(Context context, String defaultPackage) {
            this.context = context;
            this.defaultPackage = defaultPackage;
        }

        @Override
        public boolean isDefault() {
            String defaultSmsPackage = getDefaultSmsPackage(context);
            // getDefaultSmsPackage may return null when no default is set, and that counts as not
            // default.
            return defaultSmsPackage == null ? false : defaultSmsPackage.equals(context.getPackageName());
        }

        @Override
        public void requestDefault() {
            requestDefaultSms(context, defaultPackage);
        }
    }

    public static SmsRoleHandler getRoleHandler(Context context) {
        SmsRoleHandler roleHandler;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            // pre-KitKat
            roleHandler = new LegacySmsRoleHandler();
        } else {
            // KitKat and later: remember the current default SMS app
            String defaultPackage = getDefaultSmsPackage(context);
            roleHandler = new DefaultSmsRoleHandler(context, defaultPackage);
        }

        return roleHandler;
    }

    public static SmsRoleHandler ensureDefaultSmsApp(Context context) {
        SmsRoleHandler roleHandler = SmsRoleHelper.getRoleHandler(context);
        if (!roleHandler.isDefault()) {
            // Requests this app's own package, not the remembered one, which opens the system's
            // change-default prompt.
            SmsRoleHelper.requestDefaultSms(context, context.getPackageName());
        }
        return roleHandler;
    }

    private static void requestDefaultSms(Context context, String defaultPackage) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // KitKat and later
            Intent intent = new Intent(Telephony.Sms.Intents.ACTION_CHANGE_DEFAULT);
            intent.putExtra(Telephony.Sms.Intents.EXTRA_PACKAGE_NAME, defaultPackage);
            context.startActivity(intent);
        }
    }

    @TargetApi(19)
    private static String getDefaultSmsPackage(Context context) {
        return Telephony.Sms.getDefaultSmsPackage(context);
    }


}
