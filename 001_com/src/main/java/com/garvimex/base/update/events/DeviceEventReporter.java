/*
 * Records named device events through a DeviceEventDao, attaching a JSON extras object with the
 * active network subtype and, when battery info is available, the charger type. Subclasses call
 * sendEvent with an event name, which builds extras through the overridable buildExtras and stores
 * the event with them. If building the extras throws JSONException, the event is stored by name
 * alone. The protected constructor takes its DAO from DaoProvider and creates new network and
 * battery providers from the given context.
 */
package com.garvimex.base.update.events;

import android.content.Context;
import android.support.annotation.CallSuper;

import com.garnenex.common.helper.LogHelper;
import com.garvimex.alerts.data.dao.DeviceEventDao;
import com.garvimex.alerts.data.model.BatteryInfo;
import com.garvimex.alerts.data.provider.BatteryDataProvider;
import com.garvimex.base.data.DaoFactory;
import com.garvimex.base.data.DaoProvider;
import com.garvimex.base.data.network.NetworkStateProvider;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base class for components that send device events
 */
public abstract class DeviceEventReporter {
    private static final LogHelper logger = new LogHelper(DeviceEventReporter.class.getSimpleName());

    protected Context context;
    protected DeviceEventDao eventDao;
    protected NetworkStateProvider networkInfoProvider;
    protected BatteryDataProvider batteryProvider;

    protected DeviceEventReporter(Context context) {
        this(context,
                DaoProvider.create().getDeviceEventDao(),
                new NetworkStateProvider(context),
                new BatteryDataProvider(context));
    }

    private DeviceEventReporter(Context context,
                                DeviceEventDao eventDao,
                                NetworkStateProvider networkInfoProvider,
                                BatteryDataProvider batteryProvider) {
        this.context = context;
        this.eventDao = eventDao;
        this.networkInfoProvider = networkInfoProvider;
        this.batteryProvider = batteryProvider;
    }

    /**
     * Extend to supply additional extras.
     * Make sure to call super().
     */
    @CallSuper
    protected JSONObject buildExtras() throws JSONException {
        JSONObject extras = new JSONObject();
        String networkType = networkInfoProvider.getNetworkStatus().networkSubtype;
        extras.put("active_network_type", networkType);

        BatteryInfo batteryInfo = batteryProvider.getCurrentBatteryInfo();
        // With no battery info the charger_type key is left out of the object rather than set to
        // null.
        if(batteryInfo != null) {
            extras.put("charger_type", batteryInfo.getCharger());
        }

        return extras;
    }

    /**
     * The fallback drops every extra, including the network type, whenever any override of
     * buildExtras throws JSONException, so the event is still recorded with just its name.
     */
    protected final void sendEvent(String eventName) {
        try {
            eventDao.createDeviceEvent(eventName, buildExtras());
        } catch (JSONException e) {
            logger.error("Failed to create extras for " + eventName, e);
            eventDao.createDeviceEvent(eventName);
        }
    }
}
