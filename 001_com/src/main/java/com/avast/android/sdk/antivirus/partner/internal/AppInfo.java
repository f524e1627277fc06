package com.avast.android.sdk.antivirus.partner.internal;

import android.content.Context;

import com.avast.android.sdk.antivirus.partner.AvSdk;

/**
 * Runs one virus definitions (VPS) update of the scan engine. The progress listener hears 0 when
 * the update starts and 100 when it ends; the result carries the definitions version in use.
 */
public final class AppInfo {

    private AppInfo() {
    }

    public static synchronized OperationState update(Context context, LongListener progress) {
        OperationState result = new OperationState();
        if (!AvSdk.isEnabled()) {
            result.state = ResultState.RESULT_ERROR;
            result.error = ScanException.create(ErrorCode3.ERROR_INITIALIZATION_FAILED, "Engine was not yet initialized", null);
            return result;
        }
        progress.onValue(0);
        String installed = ScanEngine.INSTANCE.getEngine().updateDefinitions();
        EngineSettings settings = EngineSettings.getInstance(context.getApplicationContext());
        String previous = settings.prefs.getString("avsdk_vps_version", null);
        String version = installed != null ? installed : previous;
        // A version the engine had not reported before counts as a new update.
        if (installed != null && !installed.equals(previous)) {
            settings.prefs.edit().putString("avsdk_vps_version", installed).apply();
            result.state = ResultState.RESULT_SUCCEEDED;
        } else {
            result.state = ResultState.RESULT_UP_TO_DATE;
        }
        if (version != null) {
            DefinitionVersion info = new DefinitionVersion();
            info.name = version;
            info.number = Integer.parseInt(version.replace("-", ""));
            result.info = info;
        }
        progress.onValue(100);
        return result;
    }
}
