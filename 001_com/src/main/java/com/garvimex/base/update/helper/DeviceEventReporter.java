/*
 * Turns an event type into a stored device event with a JSON extras object. Subclasses extend
 * createExtras, and reportEvent, which cannot be overridden, builds the extras and hands both to
 * the DAO.
 */
package com.garvimex.base.update.helper;

import android.content.Context;

import androidx.annotation.CallSuper;

import com.garnenex.common.helper.LogHelper;
import com.garvimex.alerts.data.dao.DeviceEventDao;
import com.garvimex.alerts.data.model.BatteryInfo;
import com.garvimex.alerts.data.provider.BatteryDataProvider;
import com.garvimex.base.data.DaoProvider;
import com.garvimex.base.data.provider.NetworkStateProvider;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class DeviceEventReporter {
    public static final LogHelper log = new LogHelper("a");
    public DeviceEventDao deviceEventDao;
    public NetworkStateProvider networkDataProvider;
    public BatteryDataProvider batteryDataProvider;
    public Context context;

    /**
     * Builds its own DAO from DaoProvider and new network and battery providers from the context;
     * the four-argument constructor lets callers supply these instead.
     */
    public DeviceEventReporter(Context context) {
        this(
                context,
                DaoProvider.create().getDeviceEventDao(),
                new NetworkStateProvider(context),
                new BatteryDataProvider(context)
        );
    }

    public DeviceEventReporter(
            Context context,
            DeviceEventDao deviceEventDao,
            NetworkStateProvider networkDataProvider,
            BatteryDataProvider batteryDataProvider
    ) {
        this.context = context;
        this.deviceEventDao = deviceEventDao;
        this.networkDataProvider = networkDataProvider;
        this.batteryDataProvider = batteryDataProvider;
    }

    /**
     * Overrides must call this and add to the returned object, or the network type and charger
     * fields are lost. The charger key is left out when no battery info is available.
     */
    @CallSuper
    public JSONObject createExtras() throws JSONException {
        JSONObject extras = new JSONObject();
        extras.put("active_network_type", networkDataProvider.getNetworkState().osName);
        BatteryInfo batteryInfo = batteryDataProvider.getCurrentBatteryInfo();
        if (batteryInfo != null) {
            extras.put("charger_type", batteryInfo.getCharger());
        }
        return extras;
    }

    /**
     * Exceptions other than JSONException, from createExtras or the DAO, are not caught here and
     * reach the caller.
     */
    public final void reportEvent(String eventType) {
        try {
            JSONObject eventExtras = createExtras();
            deviceEventDao.createDeviceEvent(eventType, eventExtras);
        } catch (JSONException e) {
            // If JSONObject creation fails, save the event type only to DB
            // Not to lose the event
            log.error("Failed to create extras for "+eventType, e);
            deviceEventDao.createDeviceEvent(eventType);
        }
    }
}
