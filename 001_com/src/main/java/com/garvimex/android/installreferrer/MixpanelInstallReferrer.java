/*
 * Reads the Play install referrer and forwards it to Mixpanel's InstallReferrerReceiver by
 * building an Intent with a referrer extra, as if a referrer broadcast had arrived. The
 * INSTALL_REFERRER_PERSISTED flag in the default SharedPreferences marks a successful hand-off,
 * and later calls skip the connection once it is set.
 */
package com.garvimex.android.installreferrer;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.RemoteException;

import androidx.preference.PreferenceManager;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.mixpanel.android.mpmetrics.InstallReferrerReceiver;
import com.garvimex.android.MainApplication;

public class MixpanelInstallReferrer {
    public static void fetchInstallReferrer(final MainApplication application) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(application);
        if (!preferences.getBoolean("INSTALL_REFERRER_PERSISTED", false)) {
            final InstallReferrerClient installReferrerClient = InstallReferrerClient.newBuilder(application).build();
            installReferrerClient.startConnection(new InstallReferrerStateListener() {
                @Override
                public void onInstallReferrerSetupFinished(int i) {
                    // 0 is the library's OK response; on any other setup result nothing is
                    // forwarded and the flag stays false, so a later call tries again.
                    if (i == 0) {
                        try {
                            String installReferrer = installReferrerClient.getInstallReferrer().getInstallReferrer();
                            Intent intent = new Intent();
                            intent.putExtra("referrer", installReferrer);
                            new InstallReferrerReceiver().onReceive(application, intent);
                            // The flag is written only after onReceive returns, so a
                            // RemoteException from getInstallReferrer skips it and leaves a retry
                            // for the next call.
                            PreferenceManager.getDefaultSharedPreferences(application).edit().putBoolean("INSTALL_REFERRER_PERSISTED", true).apply();
                        } catch (RemoteException e) {
                        }
                    }
                    // The connection is closed whatever the setup result, since the referrer is
                    // read only once per connection.
                    installReferrerClient.endConnection();
                }

                @Override
                public void onInstallReferrerServiceDisconnected() {
                }
            });
        }
    }
}
