/*
 * Tracks network connectivity and login status, and restarts authentication when the network comes
 * back. The constructor reads the login flag and, if the user is logged out, listens to the
 * "GeneralPref" preferences until "user_login_status_key" becomes true. On its first call,
 * registerReceiver() creates TelephonyStateListener, which registers for CONNECTIVITY_ACTION
 * broadcasts. Each broadcast re-reads reachability and calls doAuthIfNeeded() when the auth stage
 * is OFFLINE_MODE_ONLY, ALL_BLOCKED or null. It then passes the result to listeners through
 * notifyNetworkConnected or notifyNetworkError. The IntentActivityManager is taken from its
 * Provider at each use rather than held.
 */
package com.bridato.syncdrive.android.model.gui.nativeintegration;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

import com.bridato.syncdrive.android.model.Constants;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.networkmanager.reachability.Reachability;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.HandlerFactory;
import com.minonia.mockable.android.os.LooperUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

@Singleton
public class OfflineModeManager implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Callbacks sent out by the notify methods and registerReceiver(); each one runs on the thread
     * that makes that call, which for broadcasts is the thread delivering the intent.
     */
    public interface OnAppNetworkChangedListener {
        /**
         * Level of user auth offline mode enabled
         * @param responseStage auth blocked level
         */
        void onNetworkConnected(Constants.AuthResponseStage responseStage);

        /**
         * Network connection error
         * @param e network exception if it is available
         */
        void onNetworkError(Exception e);

        /**
         * Called each time the network receiver registration is requested
         */
        void onNetworkChanged();
    }

    public final Log mLog;

    public final Context mContext;

    public final Reachability mReachability;

    /**
     * Held as a Provider so the IntentActivityManager is resolved at each call, not at
     * construction.
     */
    public final Provider<IntentActivityManager> mIntentActivityManagerProvider;

    /**
     * Listeners are held weakly; cleared references are skipped during notification but are not
     * removed from the list. All iteration is synchronized on the list itself.
     */
    public final List<WeakReference<OnAppNetworkChangedListener>> mAppNetworkListeners;

    public final AuthenticationStorage mAuthenticationStorage;

    public volatile boolean mIsNetworkConnected = true;

    /**
     * True only while this object is registered as a preference listener; set in the constructor
     * on the logged-out path and cleared by the deferred unregister.
     */
    public volatile boolean mSharedPreferenceRegistered;

    public volatile boolean mReceiverRegistered;

    /**
     * Stays null when the user was already logged in at construction, because preferences are
     * opened only on the logged-out path.
     */
    public SharedPreferences mSharedPreferences;

    /**
     * Created once by registerReceiver(); a non-null value means a connectivity receiver
     * registration was attempted.
     */
    public TelephonyStateListener mTelephonyStateListener;

    /**
     * Starts from PreferenceManager and is later updated only from the "user_login_status_key"
     * preference, while the listener is registered.
     */
    public boolean mIsLoggedIn;

    public Handler mHandler;

    @Inject
    public OfflineModeManager(Context context, Provider<IntentActivityManager> intentActivityManagerProvider,
            Reachability reachability, AuthenticationStorage authenticationStorage,
            Log log, PreferenceManager preferenceManager, LooperUtils looperUtils, HandlerFactory handlerFactory) {

        mReachability = reachability;
        mContext = context;
        mAppNetworkListeners = new ArrayList<WeakReference<OnAppNetworkChangedListener>>();
        mIntentActivityManagerProvider = intentActivityManagerProvider;
        mLog = log;
        mAuthenticationStorage = authenticationStorage;

        mIsLoggedIn = preferenceManager.isLoggedIn();

        // Only a logged-out user needs to watch for the login flag; a logged-in user never
        // registers, so the preferences never call onSharedPreferenceChanged in that case.
        if(!mIsLoggedIn){
            mLog.debug("OfflineModeManager", "not login, to registered listener, mSharedPreferenceRegistered: %b",  mSharedPreferenceRegistered);
            if(!mSharedPreferenceRegistered){
                mSharedPreferences = mContext.getSharedPreferences("GeneralPref", Context.MODE_PRIVATE);
                mSharedPreferences.registerOnSharedPreferenceChangeListener(this);
                mSharedPreferenceRegistered = true;
            }
        }

        // Main-looper handler used to defer the preference unregister out of the change callback.
        mHandler = new Handler(Looper.getMainLooper());

        // Seeds the connection state so it has a value before the first broadcast arrives.
        mIsNetworkConnected = reachability.matchesConnectionType("Any");
    }

    /**
     * Entry point for listener (View) that needs the network connection status
     */
    public void registerReceiver() {
        // Every call notifies all live listeners, even when the receiver already exists.
        synchronized (mAppNetworkListeners) {
            for (WeakReference<OnAppNetworkChangedListener> listener : mAppNetworkListeners) {
                OnAppNetworkChangedListener onAppNetworkChangedListener = listener.get();
                if (onAppNetworkChangedListener != null) {
                    onAppNetworkChangedListener.onNetworkChanged();
                }
            }
        }

        // The receiver is created only on the first call; its constructor does the registration
        // with the context.
        if (mTelephonyStateListener == null) {
            synchronized (this) {
                mLog.debug("OfflineModeManager", "registerReceiver.called");
                mTelephonyStateListener = new TelephonyStateListener();
            }
        }
    }

    public void notifyNetworkConnected(Constants.AuthResponseStage responseStage){
        mLog.debug("OfflineModeManager", "setNetworkConnected.called");
        synchronized (mAppNetworkListeners) {
            for (WeakReference<OnAppNetworkChangedListener> listener : mAppNetworkListeners) {
                OnAppNetworkChangedListener onAppNetworkChangedListener = listener.get();
                if (onAppNetworkChangedListener != null) {
                    onAppNetworkChangedListener.onNetworkConnected(responseStage);
                }
            }
        }
    }

    public void notifyNetworkError(Exception e){
        mLog.debug("OfflineModeManager", "setNetworkError.called");
        synchronized (mAppNetworkListeners) {
            for (WeakReference<OnAppNetworkChangedListener> listener : mAppNetworkListeners) {
                OnAppNetworkChangedListener onAppNetworkChangedListener = listener.get();
                if (onAppNetworkChangedListener != null) {
                    onAppNetworkChangedListener.onNetworkError(e);
                }
            }
        }
    }

    /**
     * Starts authentication when no auth is in progress and either the user is logged in, or the
     * user is logged out with stage ALL_BLOCKED. Example: a logged-out user with stage
     * OFFLINE_MODE_ONLY falls through to the log line, and nothing happens.
     */
    public final void doAuthIfNeeded() {
        if (mIsLoggedIn && !mAuthenticationStorage.authInProgress) {
            mIntentActivityManagerProvider.get().authenticate();
        } else if (!mIsLoggedIn && !mAuthenticationStorage.authInProgress
                && Constants.AuthResponseStage.ALL_BLOCKED
                == mIntentActivityManagerProvider.get().getAuthResponseStage()) {
            mIntentActivityManagerProvider.get().authenticate();
        } else {
            mLog.debug("OfflineModeManager", "doAuthIfNeeded, do nothing");
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if("user_login_status_key".equals(key)){
            // Boolean.valueOf yields true only for the string "true" (in any case); a missing
            // value defaults to "false", so the flag becomes false.
            mIsLoggedIn = Boolean.valueOf(sharedPreferences.getString(key, "false"));
            // Once the user is logged in, the listener is removed 10 ms later on the main looper,
            // so the unregister runs after this callback returns instead of inside it.
            if(mIsLoggedIn && mSharedPreferenceRegistered) {
                //unregister listener if already login
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mLog.debug("OfflineModeManager", "login now, unregister listener");
                        mSharedPreferences.unregisterOnSharedPreferenceChangeListener(OfflineModeManager.this);
                        mSharedPreferenceRegistered = false;
                    }
                }, 10);
            }
        }
    }


    public class TelephonyStateListener extends BroadcastReceiver {
        public TelephonyStateListener() {
            IntentFilter connectivityAction = new IntentFilter(new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            // A registration failure is only printed; the object is still assigned to
            // mTelephonyStateListener, so registerReceiver() will not try again.
            try {
                mContext.registerReceiver(this, connectivityAction);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            synchronized (this) {
                // Recomputed from reachability on each broadcast rather than read from the intent.
                mIsNetworkConnected = mReachability.matchesConnectionType("Any");
                mLog.debug("OfflineModeManager", "TelephonyStateListener.onReceive, mIsNetworkConnected: %b", mIsNetworkConnected);
                if (mIsNetworkConnected) {
                    // The stage is read once, before doAuthIfNeeded(), so listeners receive the
                    // stage as it was before any new authentication started.
                    Constants.AuthResponseStage responseStage = mIntentActivityManagerProvider.get().getAuthResponseStage();
                    // A null stage is treated like the blocked stages, so a connection with no
                    // recorded stage also triggers the auth check.
                    if (Constants.AuthResponseStage.OFFLINE_MODE_ONLY == responseStage
                            || responseStage == null || Constants.AuthResponseStage.ALL_BLOCKED == responseStage) {
                        doAuthIfNeeded();
                    }
                    notifyNetworkConnected(responseStage);
                } else {
                    // No exception object exists for a loss of connectivity, so listeners receive
                    // null.
                    notifyNetworkError(null);
                }
            }
        }
    }
}
