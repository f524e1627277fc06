/*
 * Activity with no layout of its own: onCreate builds a BackupFeatureGate from the client feature
 * DAO and a new MessageReceiverRouter, and passes the launching intent to routeComposeSms.
 */
package com.garnenex.backup.sms;

import android.app.Activity;
import android.os.Bundle;

import com.garnenex.backup.BackupFeatureGate;
import com.garnenex.backup.MessageReceiverRouter;
import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.base.data.dao.ClientFeatureDao;

public class KitkatSmsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ClientFeatureDao clientFeatureDao = CoreDatabaseHelper.getInstance(this).getClientFeatureDao();
        MessageReceiverRouter messageReceiverRouter = new MessageReceiverRouter();
        BackupFeatureGate backupFeatureGate = new BackupFeatureGate(clientFeatureDao, messageReceiverRouter);
        backupFeatureGate.routeComposeSms(this, getIntent());

        // Finishing inside onCreate closes the activity as soon as the intent has been routed.
        finish();
    }

}
