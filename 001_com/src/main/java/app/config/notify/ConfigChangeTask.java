/*
 * Notifies a Shepherd2Config.OnConfigChangedListener about a Shepherd2Config when run. Type 0
 * reports the change unconditionally, while other types first check whether the config object's
 * config field is set.
 */
package app.config.notify;

import com.avast.android.shepherd2.Shepherd2Config;

import java.util.List;

public final class ConfigChangeTask implements Runnable {
    public final int type;
    public final Shepherd2Config config;
    public final Shepherd2Config.OnConfigChangedListener listener;

    public ConfigChangeTask(Shepherd2Config config, Shepherd2Config.OnConfigChangedListener onConfigChangedListener, int type) {
        this.type = type;
        this.config = config;
        this.listener = onConfigChangedListener;
    }

    @Override
    public final void run() {
        Shepherd2Config.OnConfigChangedListener onConfigChangedListener = this.listener;
        Shepherd2Config shepherd2Config = this.config;
        switch (this.type) {
            default: {
                // With a null config field, the listener gets onError, with null and a fixed
                // message, instead of onConfigChanged.
                if (shepherd2Config.config != null) {
                    onConfigChangedListener.onConfigChanged(shepherd2Config);
                    return;
                }
                onConfigChangedListener.onError(null, "Persisted config is not available");
                return;
            }
            case 0: 
        }
        List listeners = Shepherd2Config.listeners;
        // Type 0 skips the null check and passes the config even when its config field is null.
        onConfigChangedListener.onConfigChanged(shepherd2Config);
    }
}
