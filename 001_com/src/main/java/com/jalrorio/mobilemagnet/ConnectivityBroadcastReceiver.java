/*
 * Reacts to connectivity broadcasts by tracking Wi-Fi and internet state in static flags and
 * deciding when a failed backup should be restarted. When background backups are enabled, a switch
 * to mobile data during a backup starts one delayed recheck thread, which sets pendingSync only if
 * the device is still on mobile data.
 */
package com.jalrorio.mobilemagnet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectivityBroadcastReceiver extends BroadcastReceiver {
	
	static boolean networkConnected = false;
	static boolean meteredConnected = false;
	static volatile boolean pendingSync = false;
	static volatile boolean reconnectCheckRunning = false;

	private Context appContext = null;
	
    @Override
    public void onReceive(final Context context, Intent intent) {
    	appContext = context;
    	String toShow = "In ConnectivityBroadcastReceiver.onReceive, intent: "+intent.toString()+"; data: "+intent.getDataString();
    	toShow = "package: "+intent.getPackage()+" action: "+intent.getAction();
    	// If background scheduling is off, the network type is not examined and pendingSync is
    	// cleared.
    	boolean isBackground = AlarmSchedule.isEnabled(context);
    	if (isBackground) {
	    	ConnectivityManager manager = (ConnectivityManager) context.
	    			getSystemService(Context.CONNECTIVITY_SERVICE);
	    	NetworkInfo net = manager.getActiveNetworkInfo();
	    	if (net != null) {
				if (net.getType() == ConnectivityManager.TYPE_WIFI) {
		    		// Wi-Fi connection
		    		pendingSync = false;
				} else if (net.getType() == ConnectivityManager.TYPE_MOBILE) {
					// reconnectCheckRunning allows only one recheck thread at a time; the thread
					// clears the flag when it is done.
					if (MainActivity.isBackingUp() && !reconnectCheckRunning) {
						// Recheck the mobile connection after a delay
						// before flagging the pending sync.
						reconnectCheckRunning = true;
						Runnable netCheck = new Runnable() {
							@Override
							public void run() { 
					    		// Waits 10 seconds and then checks again, so a short switch to
					    		// mobile data does not set pendingSync.
					    		try { Thread.sleep(10000); } catch (InterruptedException e1) { e1.printStackTrace(); }
								ConnectivityManager manager = (ConnectivityManager) appContext.
						    			getSystemService(Context.CONNECTIVITY_SERVICE);
								NetworkInfo net = manager.getActiveNetworkInfo();
								if (net != null && net.getType() == ConnectivityManager.TYPE_MOBILE && MainActivity.isBackingUp()) {
									pendingSync = true;
								} 
								reconnectCheckRunning = false;
								appContext = null;
							}
						};
						Thread t = new Thread(netCheck);
						t.start();
					}
				}
    		} else {
	    		pendingSync = false;
	    	}
    	} else {
    		pendingSync = false;
    	}
    	// Previous states are saved so the restart below fires only on a change from off to on.
    	boolean netWasOn = networkConnected;
    	boolean meteredWasOn = meteredConnected;
    	networkConnected = BackupHelper.isOnWifi(context);
    	meteredConnected = BackupHelper.isInternetAvailable(context, false);
    	// A restart happens when Wi-Fi comes up, or when any internet connection comes up while
    	// background scheduling is off.
    	if ((!netWasOn && networkConnected) || (!meteredWasOn && meteredConnected && !isBackground)) {
    		BackupHelper.restartFailedBackup(context);
    	}
    }
}
