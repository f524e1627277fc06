/*
 * Runs getprop on a background thread and parses each [key]: [value] line into a map. It then
 * replaces each DeviceInfo property that is empty or unknown with the matching system property.
 * When no usable property is found, non-empty Build values stay as they are and the others become
 * unknown. propsLoaded is set to true whatever the outcome, so DeviceInfo does not start the task
 * again afterwards.
 */
package com.avast.android.partner.common.proto;

import android.text.TextUtils;

import com.avast.android.shepherd2.LH;
import com.avast.android.utils.async.ThreadPoolTask;

import java.util.HashMap;

@SuppressWarnings({"ThrowableInstanceNeverThrown", "Duplicates"})
public class PropsLoadTask extends ThreadPoolTask {

    @Override
    public final void runInBackground() {
        final HashMap<String, String> buildPropertiesMap = new HashMap<>();
        Process p = null;
        try {
            p = Runtime.getRuntime().exec("getprop");
            String[] lines = PropParser.readLines(p.getInputStream());

            if (lines.length > 0) {
                for (String line : lines) {
                    // Splitting on every colon means a line whose value contains a colon gives
                    // more than two pieces and is skipped. For example, [ro.product.model]: [X1]
                    // gives key ro.product.model and value X1.
                    String[] keyValue = line.split(":");
                    if (keyValue.length == 2) {
                        String key = PropParser.trimBrackets(keyValue[0]);
                        String value = PropParser.trimBrackets(keyValue[1]);
                        buildPropertiesMap.put(key, value);
                    }
                }
            }
        } catch (Throwable e) {
            LH.log.errorThrowable(e, "Failed to run getprop");
        } finally {
            if (p != null) {
                // Destroys the process whether or not reading finished.
                p.destroy();
            }
        }

        synchronized (DeviceInfo.propsLock) {
            DeviceInfo.buildId = PropParser.valueOrProp(DeviceInfo.buildId, "ro.build.id", buildPropertiesMap);
            DeviceInfo.brand = PropParser.valueOrProp(DeviceInfo.brand, "ro.product.brand", buildPropertiesMap);
            DeviceInfo.manufacturer = PropParser.valueOrProp(DeviceInfo.manufacturer, "ro.product.manufacturer", buildPropertiesMap);
            DeviceInfo.model = PropParser.valueOrProp(DeviceInfo.model, "ro.product.model", buildPropertiesMap);

            int sdkVersion;
            // A non-zero SDK from Build is kept. Otherwise ro.build.version.sdk is used if it is
            // non-empty and all digits, so 33 gives 33 while an empty string or 3a gives 0.
            if (DeviceInfo.sdkVersion != 0) {
                sdkVersion = DeviceInfo.sdkVersion;
            } else {
                sdkVersion = 0;
                String version = buildPropertiesMap.get("ro.build.version.sdk");
                if (!android.text.TextUtils.isEmpty(version) && TextUtils.isDigitsOnly(version)) {
                    sdkVersion = Integer.parseInt(version);
                }
            }
            DeviceInfo.sdkVersion = sdkVersion;
        }
        // Set after the lock is released, so the properties count as loaded even when getprop
        // failed.
        DeviceInfo.propsLoaded = true;
    }
}
