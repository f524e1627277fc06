package com.minonia.nab.vox.sync.engine.engineclient;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.util.Log;
import com.minonia.nab.vox.sync.config.AppSyncConfig;
import com.minonia.nab.vox.sync.devices.DeviceFactory;
import com.minonia.nab.vox.sync.devices.android.AndroidDevice;
import com.minonia.nab.vox.sync.http.HttpParameters;
import com.minonia.nab.vox.sync.tools.device.DeviceTools;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class BSyncInfos implements Serializable {

    public transient AppSyncConfig appSyncConfig;

    public transient String serverUrl;
    public transient String proxyUrl;
    public boolean useProxy;
    public String clientId;
    public String deviceUuid;
    public String accountId;
    public TDeviceInfo deviceInfo;
    public long timestamp;
    public boolean secure;
    public String token;
    public boolean enabled;
    public String userId;
    public transient BLastSyncInfos lastSyncInfos;
    public transient boolean changed;

    public transient Context context;
    public Log log;

    public transient HttpParameters httpParameters;

    // Session id the server gave (reused for 30 minutes from sessionTime), the server URLs used by
    // the last sync, normal and alternate, and the message sizes set for each mode (0: default).
    public String sessionId;
    public long sessionTime;
    public boolean alternateMode;
    public String alternateUrl;
    public String lastAlternateUrl;
    public String lastServerUrl;
    public int maxMsgSize;
    public int alternateMaxMsgSize;
    public boolean oneDatabasePerMessage;
    // Set once the stored infos are deleted by a reset; firstSync until a first sync succeeds.
    public boolean cleared;
    public boolean firstSync = true;
    public boolean firstSyncDone;

    public static final int DEFAULT_MAX_MSG_SIZE = 32768;

    /**
     * Uses the size set for the current mode and falls back to 32768 when it is 0 or negative; for
     * example, alternate mode with alternateMaxMsgSize 0 gives 32768.
     */
    public final int getMaxMsgSize() {
        int size = alternateMode ? alternateMaxMsgSize : maxMsgSize;
        return size > 0 ? size : DEFAULT_MAX_MSG_SIZE;
    }

    public final String getLastServerUrl() {
        if (lastServerUrl == null || lastServerUrl.length() == 0) {
            lastServerUrl = "http://";
        }
        return lastServerUrl;
    }

    /**
     * A resumed session starts its time again, so that its session id is kept.
     */
    public final void refresh() {
        if (sessionId != null && sessionId.length() > 0) {
            sessionTime = System.currentTimeMillis();
            changed = true;
        }
    }

    /**
     * Asks the device factory for the device id; returns null when there is no device instance.
     */
    public final String getDeviceId() {
        String deviceId;
        if (DeviceFactory.getInstance(this.log) != null) {
            AndroidDevice factory = DeviceFactory.getInstance(this.log);
            Context appContext = this.context;
            deviceId = factory.getDeviceId(appContext);
        } else {
            deviceId = null;
        }

        return deviceId;
    }

    /**
     * Creates the device info on first use and fills only its empty fields, mostly from the
     * platform Build values, so values already stored or set are kept.
     */
    public final TDeviceInfo getDeviceInfo() {
        TDeviceInfo tDeviceInfo = deviceInfo;
        if (tDeviceInfo == null) {
            tDeviceInfo = new TDeviceInfo();
            deviceInfo = tDeviceInfo;
        }

        if (TextUtils.isEmpty(tDeviceInfo.fingerprint)) {
            tDeviceInfo.fingerprint = (Build.FINGERPRINT);
        }

        if (TextUtils.isEmpty(tDeviceInfo.manufacturer)) {
            tDeviceInfo.manufacturer = (Build.MANUFACTURER);
        }

        if (TextUtils.isEmpty(tDeviceInfo.deviceName)) {
            tDeviceInfo.deviceName = (DeviceTools.getModel());
        }

        if (TextUtils.isEmpty(tDeviceInfo.vendor))   {
            tDeviceInfo.vendor = (Build.MANUFACTURER);

        }

        if (TextUtils.isEmpty(tDeviceInfo.model)) {
            tDeviceInfo.model = Build.MODEL;
        }
        if (TextUtils.isEmpty(tDeviceInfo.version)) {
            tDeviceInfo.version = Build.VERSION.RELEASE;
        }
        if (TextUtils.isEmpty(tDeviceInfo.hardwareVersion)) {
            tDeviceInfo.hardwareVersion = Build.HARDWARE;
        }
        if (TextUtils.isEmpty(tDeviceInfo.dtdVersion)) {
            // SyncML device information DTD the engine writes
            tDeviceInfo.dtdVersion = "1.2";
        }

        if (TextUtils.isEmpty(tDeviceInfo.configName)) {
            // appSyncConfig is transient, so it must be set before this runs on infos read back
            // from the file with configName empty.
            tDeviceInfo.configName = (appSyncConfig.configName);
        }

        return tDeviceInfo;
    }

    /**
     * Largest of the send timeout, read timeout and defaultCode; httpParameters must be set first.
     */
    public final int getMaxTimeout() {
        return Math.max(httpParameters.sendTimeout, Math.max((httpParameters).readTimeout, (httpParameters).defaultCode));
    }

    public final String getUrl() {
        if (useProxy) {
            if (proxyUrl == null || proxyUrl.length() == 0) {
                proxyUrl = ("http://");
            }

            return proxyUrl;
        } else {
            return getServerUrl();
        }
    }

    public final String getServerUrl() {
        if (serverUrl == null || serverUrl.length() == 0) {
            serverUrl = ("http://");
        }

        return serverUrl;
    }

    /**
     * Writes the whole object to the app-private file "syncinfos", replacing its contents; a write
     * error is only logged. serverUrl is transient, so it decides whether to save but is not
     * itself stored.
     */
    public final void saveSyncInfos() {
        if (changed) {
            String serverUrl = getServerUrl();
            if (serverUrl != null && serverUrl.length() != 0 && !serverUrl.equals("http://") && !serverUrl.equals("https://")) {
                try {
                    FileOutputStream outputObject = context.openFileOutput("syncinfos", Context.MODE_PRIVATE);
                    if (outputObject != null) {
                        try {
                            ObjectOutputStream outputStream = new ObjectOutputStream(outputObject);
                            outputStream.writeObject(this);
                            outputStream.flush();
                            outputStream.close();
                        } finally {
                            outputObject.close();
                        }
                    }
                } catch (IOException e) {
                    ((LogImpl)log).b("NabCoreServices","SYNC - Can not save syncinfos:" + e.getMessage(),e, new Object[0]);

                }
            }
        }
    }

    public final void setServerUrl(String url) {
        if (url == null || url.length() == 0) {
            url = "http://";
        }
        if (!(url.startsWith("http://") || url.startsWith("https://"))) {
            url = "http://" + url;
        }

        if (serverUrl == null || serverUrl.compareTo(url) != 0) {
            serverUrl = url.trim();
            changed = true;
        }
    }
}
