/*
 * Reacts to the "diag_opt_in" preference by changing the user-enabled state of diagnostic.support
 * and app_intelligence.inventory. Both directions switch SDK background monitoring and metric
 * collection when the SDK is initialized, record a device event and send a local
 * FEATURE_CHANGED_EVENT broadcast so that listeners re-evaluate.
 */
package com.garnenex.diagnostic.module;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.garnenex.base.controller.PreferenceChangeListener;
import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.base.data.DeviceEventRepository;
import com.garnenex.base.data.dao.ClientFeatureDao;
import com.garnenex.common.util.StringUtils;
import com.garnenex.sdk.GarviMexInitializer;
import com.garvimex.GarviMexApi;

import org.json.JSONObject;

/**
 * Turns the diagnostic features on or off when the diagnostic opt-in preference changes.
 */
public class DiagnosticPreferenceListener extends PreferenceChangeListener {
	@Override
	public void onPreferenceChanged(Context context, String key, boolean value) {

		// A null context or an empty key is ignored; the key match is case-insensitive, and any
		// other key does nothing.
		if(context == null || StringUtils.isEmpty(key))
			return;
		else if(key.equalsIgnoreCase("diag_opt_in")){		
			if(value) 
				enableDiagnosticFeatures(context);			
			else 
				disableDiagnosticFeatures(context);
		}    	
	}	

	private void disableDiagnosticFeatures(Context context) {
		ClientFeatureDao featureDao = CoreDatabaseHelper.getInstance(context).getClientFeatureDao();
		DeviceEventRepository deviceEventStore = CoreDatabaseHelper.getInstance(context).getDeviceEventStore();

		featureDao.userDisable("diagnostic.support");
    	featureDao.userDisable("app_intelligence.inventory");
    	// When the SDK is not initialized only the SDK calls are skipped; the feature rows are
    	// still written.
    	if (GarviMexInitializer.getInstance().isInitialized()){
			GarviMexApi.getInstance(context).disableBackgroundMonitoring();
			GarviMexApi.getInstance(context).disableMetricCollection();
			
		}

		deviceEventStore.recordEvent("MonitorDeviceHealthDisabledEvent", new JSONObject());
		// Only the disable path clears stored SettingChangedEvent records; enabling leaves them in
		// place.
		deviceEventStore.clearEventsOfType("SettingChangedEvent");

		Intent intent = new Intent();
		intent.setAction("com.garnenex.FEATURE_CHANGED_EVENT");

		// Sent after the DAO writes, so receivers that reload features see the new values.
		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
	}

	private void enableDiagnosticFeatures(Context context){

		ClientFeatureDao featureDao = CoreDatabaseHelper.getInstance(context).getClientFeatureDao();
		DeviceEventRepository deviceEventStore = CoreDatabaseHelper.getInstance(context).getDeviceEventStore();

		featureDao.userEnable("diagnostic.support");
    	featureDao.userEnable("app_intelligence.inventory");
    	if (GarviMexInitializer.getInstance().isInitialized()){
			GarviMexApi.getInstance(context).enableBackgroundMonitoring();
			GarviMexApi.getInstance(context).enableMetricCollection();
		}

		deviceEventStore.recordEvent("MonitorDeviceHealthEnabledEvent", new JSONObject());

		Intent intent = new Intent();
		intent.setAction("com.garnenex.FEATURE_CHANGED_EVENT");

		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
	}	
}
