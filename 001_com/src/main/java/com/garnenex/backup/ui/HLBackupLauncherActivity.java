/*
 * Trampoline activity with no screen of its own: it reads a LaunchTarget from the "next_activity"
 * extra and asks HLMobileMagnetPlugin to open the matching settings, restore or backup screen,
 * then finishes right away.
 */
package com.garnenex.backup.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jalrorio.mobilemagnet.HLMobileMagnetPlugin;

public class HLBackupLauncherActivity extends Activity {

    /**
     * Callers pass these values as a Serializable extra under "next_activity".
     */
    public enum LaunchTarget {
        BACKUP,
        RESTORE,
        SETTINGS
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        HLMobileMagnetPlugin plugin = new HLMobileMagnetPlugin(this);

        Intent resIntent = getIntent();
        LaunchTarget launchTarget = (LaunchTarget) resIntent.getSerializableExtra("next_activity");
        switch (launchTarget) {
            case SETTINGS:
                plugin.launchSettings(this);
                break;
            case RESTORE:
                plugin.launchRestore(this);
                break;
            case BACKUP:
            // Enum values without a case of their own also launch backup.
            default:
                plugin.launchBackup(this);
                break;
        }
        finish();

    }
}
