package com.garvimex.android.diagnostics.dm;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands device admin grants and removals from BaseDeviceAdminReceiver to the callbacks that
 * registered for them.
 */
public final class DeviceAdminGateway {

    public interface Callback {
        void onGranted();

        void onDenied();
    }

    private static final DeviceAdminGateway INSTANCE = new DeviceAdminGateway();

    public final List<Callback> callbacks = new CopyOnWriteArrayList<>();

    private DeviceAdminGateway() {
    }

    public static DeviceAdminGateway getInstance() {
        return INSTANCE;
    }

    void notifyGranted() {
        for (Callback callback : callbacks) {
            callback.onGranted();
        }
    }

    void notifyDenied() {
        for (Callback callback : callbacks) {
            callback.onDenied();
        }
    }
}
