package com.bridato.syncdrive.android.model.configuration.storage;

import com.bridato.syncdrive.android.model.configuration.DebugProperties;
import com.bridato.syncdrive.android.model.datalayer.snc.FeatureFlag;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.google.gson.Gson;
import com.minonia.android.analytics.api.AnalyticsEventHandler;
import com.minonia.android.encryption.Encryption;
import com.minonia.android.network.NetworkManager;
import com.minonia.android.networkmanager.reachability.Reachability;
import com.minonia.android.networkmanager.reachability.ReachabilityObserving;
import com.minonia.android.networkmanager.reachability.impl.BaseReachability;
import com.minonia.android.snc.provider.SncConfigProvider;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.snc.exception.SncException;
import com.minonia.mobilecomponents.android.snc.interfaces.ConfigurationObservable;
import com.minonia.mobilecomponents.android.snc.model.config.Pin;
import com.minonia.mockable.android.text.TextUtils;
import com.minonia.mockable.google.gson.GsonFactory;
import com.minonia.mockable.java.lang.SystemUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

/**
 * Keeps the certificate pins of the SSL pinning: encrypted as JSON under "cert_pins" in the
 * preferences, with their expiry time (encrypted epoch millis) under "pins_expiry_time".
 */
@Singleton
public class PinStoreManager implements ConfigurationObservable, ReachabilityObserving {
    public static final String TAG = "PinStoreManager";
    static final String CERT_PINS = "cert_pins";
    static final String PINS_EXPIRY_TIME = "pins_expiry_time";

    public final PreferenceManager preferenceManager;
    public final Gson gson;
    public final Encryption encryption;
    public final SystemUtils systemUtils;
    public final TextUtils textUtils;
    public final Provider<DebugProperties> debugPropertiesProvider;
    public final FeatureFlag featureFlag;
    public final Log log;
    public final SncConfigProvider sncConfigProvider;
    public final NetworkManager networkManager;
    public final Reachability reachability;
    public final AnalyticsEventHandler analyticsEventHandler;
    /** Observers that hear when the stored pins change. */
    public final ConfigChangeNotifier configChangeNotifier = new ConfigChangeNotifier();

    @Inject
    public PinStoreManager(PreferenceManager preferenceManager, GsonFactory gsonFactory, Encryption encryption,
            SystemUtils systemUtils, TextUtils textUtils, Provider<DebugProperties> debugPropertiesProvider,
            FeatureFlag featureFlag, Log log, SncConfigProvider sncConfigProvider, NetworkManager networkManager,
            Reachability reachability, AnalyticsEventHandler analyticsEventHandler) {
        this.preferenceManager = preferenceManager;
        this.gson = new Gson();
        this.encryption = encryption;
        this.systemUtils = systemUtils;
        this.textUtils = textUtils;
        this.debugPropertiesProvider = debugPropertiesProvider;
        this.featureFlag = featureFlag;
        this.log = log;
        this.sncConfigProvider = sncConfigProvider;
        this.networkManager = networkManager;
        this.reachability = reachability;
        this.analyticsEventHandler = analyticsEventHandler;
    }

    /** Replaces the stored pins; an empty list clears them. */
    public void savePins(List<Pin> pins) {
        String json = gson.toJson(pins.toArray(new Pin[0]));
        log.d(TAG, "savePins: %d pins", pins.size());
        preferenceManager.putString(CERT_PINS, pins.isEmpty() ? "" : encryption.encrypt(json));
        configChangeNotifier.notifyObservers();
    }

    /** Stores the pins read from a carrier or SNC configuration, dropping the empty ones. */
    public void storePins(List<Pin> pins) {
        List<Pin> valid = new ArrayList<>();
        if (pins != null) {
            for (Pin pin : pins) {
                if (pin != null && !pin.isEmpty()) {
                    valid.add(pin);
                }
            }
        }
        savePins(valid);
    }

    public boolean hasPins() {
        return !getPins().isEmpty();
    }

    public List<Pin> getPins() {
        String encrypted = preferenceManager.getString(CERT_PINS, "");
        if (encrypted == null || encrypted.isEmpty()) {
            return new ArrayList<>();
        }
        try {
            Pin[] pins = gson.fromJson(encryption.decrypt(encrypted), Pin[].class);
            return pins == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(pins));
        } catch (Exception e) {
            log.w(TAG, "There was a problem parsing the pins.", e);
            return new ArrayList<>();
        }
    }

    /**
     * The max-age (seconds) of the pins just read: they expire that long from now. A missing or
     * unreadable value leaves the expiry time empty, which counts as expired.
     */
    public void setMaxAge(String maxAgeSeconds) {
        String expiry = "";
        try {
            if (maxAgeSeconds != null) {
                long expiryTime = System.currentTimeMillis() + Long.parseLong(maxAgeSeconds.trim()) * 1000L;
                expiry = encryption.encrypt(String.valueOf(expiryTime));
            }
        } catch (NumberFormatException e) {
            log.w(TAG, "Invalid pins max-age: %s", maxAgeSeconds);
        }
        preferenceManager.putString(PINS_EXPIRY_TIME, expiry);
    }

    @Override
    public void onConfigurationChanged(boolean updated, SncException exception) {
        log.d(TAG, "onConfigurationChanged updated: %b", updated);
    }

    @Override
    public String getConnectionType() {
        return "Any";
    }

    @Override
    public void onReachable(BaseReachability reachability) {
        log.d(TAG, "onReachable");
    }

    @Override
    public void onUnreachable() {
        log.d(TAG, "onUnreachable");
    }

    /** Hands a change of the stored pins on to the registered observers. */
    public static final class ConfigChangeNotifier {
        final List<ConfigurationObservable> observers = new CopyOnWriteArrayList<>();

        public void register(ConfigurationObservable observer) {
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        }

        public void unregister(ConfigurationObservable observer) {
            observers.remove(observer);
        }

        void notifyObservers() {
            for (ConfigurationObservable observer : observers) {
                observer.onConfigurationChanged(true, null);
            }
        }
    }
}
