/*
 * Shows the static backup_unsupported_activity layout, titled with the backup home item string.
 * Its only action, the close button, finishes the activity.
 */
package com.garnenex.backup.ui;

import android.os.Bundle;
import android.view.View;

import com.garnenex.base.ui.activity.BaseActionBarActivity;
import com.garnenex.diagnostic.ui.control.AlertPrimaryAction;
import com.garvimex.android.R;

public class BackupUnsupportedActivity extends BaseActionBarActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.backup_unsupported_activity);

       setTitle(R.string.home_item_backup_title);

        // Setup Close button
        AlertPrimaryAction closeButton = (AlertPrimaryAction) findViewById(R.id.close_button);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected String getAnalyticsId() {
        // No analytics id is supplied for this screen.
        return null;
    }
}
