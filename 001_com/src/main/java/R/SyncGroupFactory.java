/*
 * Each call builds a new SurfaceSyncGroup under the same fixed name.
 */
package R;

import android.window.SurfaceSyncGroup;

public abstract class SyncGroupFactory {
    public static SurfaceSyncGroup createSyncGroup() {
        return new SurfaceSyncGroup("exo-sync-b-334901521");
    }
}
