/*
 * Builds one battery-boost controller per setting on demand and drives all of them together. The
 * constructor resolves the audio and Wi-Fi services through the application context and creates
 * the shared helpers once; every getter then wraps those shared objects in a new controller.
 * Because boostAll and unboostAll call the getters again, the controllers that boost and the ones
 * that later unboost are distinct instances built from the same helpers.
 */
package com.garvimex.tools;

import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.media.AudioManager;
import android.net.wifi.WifiManager;

import androidx.core.util.Pair;

import com.garnenex.common.helper.QuickSettingsHelper;
import com.garvimex.base.data.provider.BluetoothStateProvider;
import com.garvimex.base.data.provider.ContentResolverHolder;
import com.garvimex.base.data.provider.SettingsReader;
import com.garvimex.base.data.provider.WifiManagerHolder;
import com.garvimex.base.gateway.AudioGateway;
import com.garvimex.base.helper.BoostPreferences;
import com.garvimex.tools.controller.AutoBrightnessBatteryBoost;
import com.garvimex.tools.controller.BluetoothBatteryBoost;
import com.garvimex.tools.controller.RingerBoostController;
import com.garvimex.tools.controller.ScreenTimeoutBatteryBoost;
import com.garvimex.tools.controller.WifiBoostController;

/** {@link BatteryBoostApi} manager */
public final class BatteryBoostManager implements BatteryBoostApi {

    /**
     * Created once in the constructor and passed into several controllers, so every controller
     * built by this manager shares these instances.
     */
    public QuickSettingsHelper quickSettingsHelper;
    public BoostPreferences appHelper;
    public AudioManager audioManager;
    public ContentResolver contentResolver;
    public WifiManager wifiManager;
    public Context context;

    public BatteryBoostManager(Context context) {
        this.context = context;

        quickSettingsHelper = new QuickSettingsHelper(context);
        appHelper = new BoostPreferences(context);
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        contentResolver = context.getContentResolver();
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    @Override
    public BatteryBoost<BatteryBoost.Status> getBluetooth() {
        // getDefaultAdapter returns null on devices without Bluetooth; in that case this getter
        // returns null, so callers must check before calling boost or unboost.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null) {
            return new BluetoothBatteryBoost(new BluetoothStateProvider(context, bluetoothAdapter), quickSettingsHelper);
        }

        return null;
    }

    @Override
    public BatteryBoost<Pair<BatteryBoost.Status, Integer>> getScreenBrightness() {
        return new AutoBrightnessBatteryBoost(new ContentResolverHolder(contentResolver), quickSettingsHelper);
    }

    @Override
    public BatteryBoost<Pair<BatteryBoost.Status, Long>> getScreenTimeout() {
        return new ScreenTimeoutBatteryBoost(new SettingsReader(contentResolver), appHelper, quickSettingsHelper);
    }

    @Override
    public BatteryBoost<BatteryBoost.Status> getSilentMode() {
        return new RingerBoostController(new AudioGateway(audioManager), appHelper);
    }

    @Override
    public BatteryBoost<BatteryBoost.Status> getWiFi() {
        return new WifiBoostController(new WifiManagerHolder(wifiManager), quickSettingsHelper);
    }

    @Override
    public void boostAll() {
        // Settings are boosted in a fixed order: Bluetooth when present, then Wi-Fi, silent mode,
        // screen timeout and brightness. An exception thrown by one controller stops the ones
        // after it.
        BatteryBoost<BatteryBoost.Status> bluetooth = getBluetooth();
        if (bluetooth != null) {
            bluetooth.boost();
        }
        getWiFi().boost();
        getSilentMode().boost();
        getScreenTimeout().boost();
        getScreenBrightness().boost();
    }

    @Override
    public void unboostAll() {
        // Unboosting follows the same order as boostAll with fresh controller instances, and skips
        // Bluetooth in the same way when no adapter exists.
        BatteryBoost<BatteryBoost.Status> bluetooth = getBluetooth();
        if (bluetooth != null) {
            bluetooth.unboost();
        }
        getWiFi().unboost();
        getSilentMode().unboost();
        getScreenTimeout().unboost();
        getScreenBrightness().unboost();
    }
}
