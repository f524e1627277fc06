/*
 * Bound Android service that gives clients a Messenger backed by a handler on its own thread.
 * onCreate starts a HandlerThread, has the injected factory build the request handler on that
 * thread, and wraps it in the Messenger that onBind hands out. onDestroy stops the thread, and
 * with it the handler's message loop.
 */
package com.bridato.syncdrive.android.model.sdk;

import android.content.Intent;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Messenger;

import com.minonia.android.common.injection.InjectedService;
import com.minonia.android.util.Log;
import com.minonia.cloud.sdk.CloudInterface;

import javax.inject.Inject;

public class CloudInterfaceService extends InjectedService implements CloudInterface
{

    public static final String TAG = CloudInterfaceService.class.getSimpleName();

    /**
     * Built once in onCreate, so every bind gets the binder of the same Messenger.
     */
    public Messenger messenger;

    public HandlerThread handlerThread;

    @Inject public Log mLog;

    @Inject public CloudInterfaceServiceHandlerFactory mCloudInterfaceServiceHandlerFactory;

    /**
     * Wraps the call to super.onCreate() so onCreate can run it first.
     */
    public void callSuperOnCreate() {
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        mLog.d(TAG,"onBind");
        // Depends on onCreate having already set messenger.
        return messenger.getBinder();
    }

    @Override
    public void onCreate()
    {
        callSuperOnCreate();
        mLog.d(TAG,"onCreate");
        // This thread's looper runs every incoming request, one at a time.
        handlerThread = new HandlerThread("IPCHandlerThread_Cloud");
        handlerThread.start();
        // The thread is started first, so its looper exists when the handler is built on it.
        messenger = new Messenger(mCloudInterfaceServiceHandlerFactory.createCloudInterfaceServiceHandler(this, handlerThread));
    }

    @Override
    public void onDestroy()
    {
        if (handlerThread != null) {
            // quit drops any requests still queued, and replies from them are never sent.
            handlerThread.quit();
        }
        super.onDestroy();
    }
}
