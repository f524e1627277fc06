/*
 * Service that cannot be bound, since onBind returns null; it defines no other behavior.
 */
package com.garnenex.backup.sms;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class KitkatSmsService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
