/*
 * Keeps the diagnostic machinery in step with the client feature table. onStart must run first,
 * because it sets the DAO and notification manager that onChanged and its helpers read; it then
 * calls onChanged. Each onChanged pass syncs SDK alerts. It then registers commands, listeners,
 * the battery receiver and SDK monitoring when diagnostic.support is enabled, or tears them down
 * when it is not, and finally shows or hides the support notification. Boolean flags make most
 * register and unregister calls idempotent across repeated passes.
 */
package com.garnenex.diagnostic.module;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.garnenex.alert.features.AlertType;
import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.base.data.dao.ClientFeatureDao;
import com.garnenex.base.data.model.ClientFeature;
import com.garnenex.base.helper.LogTag;
import com.garnenex.base.helper.UpdateListenerRegistry;
import com.garnenex.base.module.FeatureChangeListener;
import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.diagnostic.battery.BatteryStateListener;
import com.garnenex.diagnostic.data.collector.BatterySnapshotMetrics;
import com.garnenex.diagnostic.update.BatteryHistoryUpdater;
import com.garnenex.diagnostic.logsnapshot.command.LogSnapshotCommand;
import com.garnenex.diagnostic.service.DiagnosticService;
import com.garnenex.diagnostic.startup.StartupCommand;
import com.garnenex.dm.command.CommandDispatcher;
import com.garnenex.escalation.action.PtsNotificationScheduler;
import com.garnenex.escalation.notification.PersistentPtsNotification;
import com.garnenex.registration.RegistrationManager;
import com.garnenex.sdk.GarviMexInitializer;
import com.garvimex.GarviMexApi;

import java.sql.SQLException;

/**
 * Enable / disable diagnostics as specific features change.
 * 
 *
 */
public class DiagnosticFeatureListener extends FeatureChangeListener {
	static LogTag log = new LogTag(DiagnosticFeatureListener.class.getName());
	/**
	 * These flags record only what this listener instance has registered.
	 */
	private boolean batteryReceiverRegistered = false;
	private boolean dataListenerRegistered = false;
	private boolean commandsRegistered = false;

	private ClientFeatureDao featureDao;
	private PersistentPtsNotification escalationManager;

	/**
	 * Set when this listener starts DiagnosticService and cleared on every stop request.
	 */
	private boolean serviceRunning = false;
	private BatteryStateListener stateListener = new BatteryStateListener();
	private BatteryHistoryUpdater dataListener = new BatteryHistoryUpdater();

	@Override
	public void onStart(Context context){
		featureDao = CoreDatabaseHelper.getInstance(context).getClientFeatureDao();
		escalationManager = new PersistentPtsNotification(context);
		
		onChanged(context);
	}

	/**
	 * Register or unregister things as they are enabled or disabled according to changes
	 * in the feature table.
	 */
	@Override
	public void onChanged(Context context) {
		// Alert sync and every GarviMexApi call run only when isDiagnosticsAllowed is true,
		// which requires full registration and an initialized SDK.
		if(isDiagnosticsAllowed(context)) {
			// Runs before any register step, so alert states follow the table even when support is
			// disabled.
			AlertFeatureSync sync = new AlertFeatureSync(context);
			sync.applyAlertChanges();
		}

		if (isSupportEnabled(context)) {
			registerLogSnapshotCommands();
		      registerDataListener();

		      // Commands and the data listener need only support enabled, while the battery
		      // receiver, state listener, stale alert cleanup and SDK monitoring also need
		      // registration and an initialized SDK.
		      if(isDiagnosticsAllowed(context)) {
		        registerBatteryReceiver(context);
		        registerStateListener();
		        disableStaleAlerts();
		        GarviMexApi.getInstance(context).enableBackgroundMonitoring();
		        GarviMexApi.getInstance(context).enableMetricCollection();
		      }

	      	// Reads the DAO again from the helper instead of the cached field; the service runs
	      	// only while diagnostic.app_performance is enabled.
	      	if(CoreDatabaseHelper.getInstance(context).getClientFeatureDao().isEnabled("diagnostic.app_performance"))
	      		startDiagnosticService(context);
	      	else
	      		stopDiagnosticService(context);
		} else {    		
			
			// With support disabled, everything the branch above registers is removed, including
			// the diagnostic service.
			stopMonitoring(context);

      		if(isDiagnosticsAllowed(context)) {
				GarviMexApi.getInstance(context).disableBackgroundMonitoring();
				GarviMexApi.getInstance(context).disableMetricCollection();
			}   		
		}

		// Evaluated on every pass, whatever the support state.
		updateEscalationNotification(context);
	}

	/**
	 * Creates a RegistrationManager on each call, and onChanged may call this up to three times in
	 * one pass.
	 */
	private boolean isDiagnosticsAllowed(Context context) {
		RegistrationManager rm = RegistrationManager.create(context);
		return rm.isFullyRegistered() && GarviMexInitializer.getInstance().isInitialized();
	}

	/**
	 * Turns off alert features whose parent tool feature is disabled.
	 */
	private void disableStaleAlerts(){
		// The check reads the parent tool feature, and disableFeature then clears mdEnabled on the
		// child alert feature row.
		if(!featureDao.isEnabled("tools.datamonitor")) {
			disableFeature(AlertType.DATA_OVERAGE.featureName, "tools.datamonitor");
	    }
		if(!featureDao.isEnabled("tools.storagemanager")) {
			disableFeature(AlertType.LOW_STORAGE.featureName, "tools.storagemanager");
			disableFeature(AlertType.UNUSED_FILES.featureName, "tools.storagemanager");
		}
	}

	/**
	 * dependentFeatureName is used only in the error message; a SQLException is reported and the
	 * caller goes on with the next disable.
	 */
	private void disableFeature(String featureName, String dependentFeatureName){
		ClientFeature feature = featureDao.getFeatureByName(featureName);
        feature.mdEnabled = false;
        try {
			featureDao.update(feature);
		} catch (SQLException sqle) {
			ErrorReporter2.getInstance().logError( "Error disabling " + featureName + " when " + dependentFeatureName + " is disabled", sqle);
		}
	}

	private void updateEscalationNotification(Context context) {
		PtsNotificationScheduler scheduler = new PtsNotificationScheduler(context);
		if (isPersistentNotificationEnabled()) {
			showEscalationNotification(scheduler);
		} else {
			hideEscalationNotification(scheduler);		
		}
	}

	/**
	 * Both the parent feature and its persistent_notification sub-feature must be enabled.
	 */
	private boolean isPersistentNotificationEnabled(){
		return (featureDao.isEnabled("premium_tech_support")
				&& featureDao.isEnabled("premium_tech_support.persistent_notification"));
	}

	/**
	 * Cancels through both the scheduler and the persistent notification manager.
	 */
	private void hideEscalationNotification(PtsNotificationScheduler scheduler) {
		scheduler.cancelNotification();
		escalationManager.cancel();
	}

	private void showEscalationNotification(PtsNotificationScheduler scheduler) {
		scheduler.showIfEligible();
	}

	private void registerStateListener(){
		UpdateListenerRegistry.getInstance().addFeatureListener(stateListener);
	}

	private void unregisterStateListener(){
		UpdateListenerRegistry.getInstance().removeFeatureListener(stateListener);
	}

	/**
	 * Each flagged unregister does nothing if its item was not registered; the method always
	 * returns true.
	 */
	public boolean stopMonitoring(Context context){
		unregisterBatteryReceiver(context);
		stopDiagnosticService(context);
		unregisterDataListener();
		unregisterStateListener();
		unregisterCommands();
		return true;
	}

	/**
	 * Static so that commands can check it without a listener instance; returns false for a null
	 * context or a null DAO.
	 */
	public static boolean isSupportEnabled(Context context) {
		if(context != null) {
	    	ClientFeatureDao featureDao = CoreDatabaseHelper.getInstance(context).getClientFeatureDao();
		if(featureDao != null) {
    	    return  featureDao.isEnabled("diagnostic.support");
    	}
		}
    	return false;
    }

	/**
	 * Registers both command names once; unregisterCommands clears the flag so a later pass can
	 * register them again.
	 */
	private void registerLogSnapshotCommands() {
		if(!commandsRegistered) {
			CommandDispatcher.register("LogSnapshotCommand", LogSnapshotCommand.class);
			CommandDispatcher.register("CheckinCommand", StartupCommand.class);
			commandsRegistered = true;
		}
	}

	private void unregisterCommands() {
		if(commandsRegistered) {
			CommandDispatcher.unregister("LogSnapshotCommand");
			CommandDispatcher.unregister("CheckinCommand");
			commandsRegistered = false;
		}
	}

	private void registerDataListener(){
		if(!dataListenerRegistered) {
			UpdateListenerRegistry.getInstance().addFeatureListener(dataListener);
			dataListenerRegistered = true;
		}
	}
	private void unregisterDataListener(){
		if(dataListenerRegistered) {
			UpdateListenerRegistry.getInstance().removeFeatureListener(dataListener);
			dataListenerRegistered = false;
		}
	}

	private void registerBatteryReceiver(Context context){
		if(!batteryReceiverRegistered) {
			// Registers the static receiver shared through BatterySnapshotMetrics for
			// ACTION_BATTERY_CHANGED; the flag keeps it from being registered twice.
			context.registerReceiver(BatterySnapshotMetrics.batteryReceiver,
					new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
			batteryReceiverRegistered = true;
		}
	}       

	private void unregisterBatteryReceiver(Context context){
		if(batteryReceiverRegistered) {
			// Reached only when the flag is set, because Context.unregisterReceiver throws
			// IllegalArgumentException for a receiver that is not registered.
			context.unregisterReceiver(BatterySnapshotMetrics.batteryReceiver);
			batteryReceiverRegistered = false;           
		}
	}
	
	private void startDiagnosticService(Context context) {
		if (!serviceRunning) {
			context.startService(new Intent(context, DiagnosticService.class));
			serviceRunning = true;
		}
	}

	private void stopDiagnosticService(Context context) {
		// Unlike the start path, this sends stopService on every call and resets the flag each
		// time.
		context.stopService(new Intent(context, DiagnosticService.class));
		serviceRunning = false;
	}
}
