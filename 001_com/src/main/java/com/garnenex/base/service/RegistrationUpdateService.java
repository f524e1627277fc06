package com.garnenex.base.service;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.garnenex.base.checkin.AlarmScheduler;
import com.garnenex.base.update.sync.UpdateSyncManager;
import com.garnenex.base.util.ErrorReporter2;

/**
 * Runs the first backend sync after a registration, then posts message 1 to the Messenger that the
 * registration screen put in the intent. Binding keeps the service alive while that screen shows.
 */
public class RegistrationUpdateService extends AbstractWakefulService {
    public static final String EXTRA_MESSENGER = "com.garnenex.service.RegistrationUpdateService.EXTRA_MESSENGER";
    public static final int MSG_UPDATE_COMPLETE = 1;

    private final IBinder binder = new Binder();

    public RegistrationUpdateService() {
        super("registration_update_service");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    protected void doWakefulWork(Intent intent) {
        UpdateSyncManager.create(this).run();
        AlarmScheduler.scheduleAll(getApplicationContext());
        Messenger messenger = intent.getParcelableExtra(EXTRA_MESSENGER);
        if (messenger != null) {
            try {
                messenger.send(Message.obtain(null, MSG_UPDATE_COMPLETE));
            } catch (RemoteException e) {
                ErrorReporter2.getInstance().logException(e);
            }
        }
    }
}
