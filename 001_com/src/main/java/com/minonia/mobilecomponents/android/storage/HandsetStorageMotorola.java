/*
 * Storage check for handsets of this make, built on a log, an alternative storage implementation,
 * a context and two environment helpers. checkStorage() looks at the device only on its first call
 * and reports false afterwards.
 */
package com.minonia.mobilecomponents.android.storage;

import android.content.Context;

import com.motorola.android.storage.MotoEnvironment;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.Environment;

public class HandsetStorageMotorola extends HandsetStorage {
    public final HandsetStorageOther handsetStorageOther;
    public final Context context;
    public MotoEnvironment motoEnvironment;
    public Environment environment;
    /**
     * Starts as false and is set once by the first checkStorage() call. It is never reset.
     */
    public boolean checked;

    public HandsetStorageMotorola(Log log, HandsetStorageOther handsetStorageOther, Context context, Environment environment, MotoEnvironment motoEnvironment) {
        super(log);
        this.handsetStorageOther = handsetStorageOther;
        this.context = context;
        this.environment = environment;
        this.motoEnvironment = motoEnvironment;
    }

    public boolean checkStorage() {
        if (!this.checked) {
            // The flag is set before the environment check, so later calls return false without
            // checking again, even if the first call threw.
            this.checked = true;
            // When motoEnvironment is null, the first call also falls through and returns false.
            if (this.motoEnvironment != null) {
                throw new RuntimeException("stub");
            }
        }
        return false;
    }
}
