/*
 * Tracks the type of the active connected network and tells listeners when it appears, changes or
 * goes away. listen3() seeds networkType from the current active network and registers for
 * connectivity broadcasts. On each broadcast the active network is read again. A new type triggers
 * a CONNECTED dispatch followed by an SSL-pinning refresh, while no connected network sets -1 and
 * dispatches DISCONNECTED. Newly added listeners get the current state through onListenerAdded.
 */
package com.bridato.syncdrive.android.model.util.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.sncConfiguration.SslPinBlockAndRecoveryHandler;
import com.bridato.syncdrive.android.model.sncConfiguration.TestPingStatusListener;
import com.minonia.android.util.Log;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public class ConnectivityState extends AbstractStateReceiver
{

    public enum Command
    {
        CONNECTED,
        DISCONNECTED
    }

    public final Context context;
    public final ConnectivityManager connectivityManager;
    public final ApiConfigManager apiConfigManager;

    /**
     * -1 means no connected network; any other value is the type number from
     * NetworkInfo.getType(). It is written by listen3() and onReceive.
     */
    public int networkType;
    public SslPinBlockAndRecoveryHandler sslPinHandler;

    @Inject
    public ConnectivityState(Context context, Log log, ConnectivityManager connectivityManager,
                             @Named("main") Looper looper, ApiConfigManager apiConfigManager,
                             SslPinBlockAndRecoveryHandler sslPinHandler)
    {
        super(log, looper);
        this.apiConfigManager = apiConfigManager;
        networkType = -1;
        this.log.d("ConnectivityState", "ConnectivityState()");
        this.context = context;
        this.connectivityManager = connectivityManager;
        this.sslPinHandler = sslPinHandler;
    }

    @Override
    public void onListenerAdded(StateListener listener)
    {
        // Any negative type is reported as disconnected; otherwise the stored type goes to
        // onConnected.
        if (networkType < 0) {
            ((Listener) listener).onDisconnected();
        } else {
            ((Listener) listener).onConnected(networkType);
        }
    }

    public void listen3()
    {
        log.d("ConnectivityState", "listen()");
        // Seeding before registering lets listeners added before the first broadcast see the right
        // state. If nothing is connected, networkType keeps its previous value.
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                networkType = networkInfo.getType();
            }
        }
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(this, filter);
    }

    public void forget3()
    {
        log.d("ConnectivityState", "forget()");
        // Must follow listen3(); unlike BatteryState.forget2(), this does not catch the exception
        // Android throws for an unregistered receiver.
        context.unregisterReceiver(this);
    }

    public void updateSslPinning() {
        // With pinning enabled, a test ping starts only when some domains have failed, and a null
        // listener means its result is not reported here. With pinning disabled, recorded failures
        // are cleared.
        if (apiConfigManager.getBoolean("sslPinningEnabled")) {
            if (sslPinHandler.hasFailedDomains()) {
                sslPinHandler.testPing((TestPingStatusListener) null);
            }
        } else {
            sslPinHandler.clearFailedDomains();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        final String action = intent.getAction();
        log.d("ConnectivityState", "> onReceive(%s)", action);

        if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo == null) {
                log.d("ConnectivityState", "0, networkInfo==null");
            } else {
                log.d("ConnectivityState", "0, networkInfo.type=%d, networkInfo.state=%s", networkInfo.getType(),
                        networkInfo.getState());
            }

            // When the first read shows no connected network, the active network is read once more
            // before the state is decided.
            if (networkInfo == null || networkInfo.isConnected() == false) {
                networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo == null) {
                    log.d("ConnectivityState", "1, networkInfo==null");
                } else {
                    log.d("ConnectivityState", "1, networkInfo.type=%d, networkInfo.state=%s", networkInfo.getType(),
                            networkInfo.getState());
                }
            }

            if (networkInfo != null && networkInfo.isConnected() == true) {
                int activeNetworkType = networkInfo.getType();
                log.d("ConnectivityState", "activeNetworkType=%d", activeNetworkType);
                // Only a change of type notifies. For example, going from -1 to the Wi-Fi type
                // dispatches CONNECTED, while a later broadcast still on Wi-Fi causes no callback
                // and no SSL refresh.
                if (networkType != activeNetworkType) {
                    log.d("ConnectivityState", "network change: %d-->%d", networkType, activeNetworkType);
                    networkType = activeNetworkType;
                    callListeners(Command.CONNECTED, networkType);

                    // callListeners only queues the dispatch, so this refresh can run before the
                    // listeners are actually called.
                    updateSslPinning();
                }
            } else {
                log.d("ConnectivityState", "network change: %d--> -1", networkType);
                // DISCONNECTED is sent on every broadcast that has no connected network, even when
                // networkType is already -1.
                networkType = -1;
                callListeners(Command.DISCONNECTED, null);
            }
        }

        log.d("ConnectivityState", "< onReceive()");
    }

    @Override
    public void callListener(StateListener listener, Object command, Object object)
    {
        switch ((Command) command) {
            case CONNECTED:
                // A null payload skips the callback; otherwise the Integer is unboxed for
                // onConnected.
                if (object != null) {
                    Integer networkType = (Integer) object;
                    ((Listener) listener).onConnected(networkType);
                }
                break;

            case DISCONNECTED:
                ((Listener) listener).onDisconnected();
                break;
        }
    }

    public interface Listener extends StateListener
    {

        void onDisconnected();

        void onConnected(int networkType);

    }

    public int getNetworkType() {
        return networkType;
    }

}
