package app.dispatch;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.saveable.SaveableStateRegistry;
import androidx.lifecycle.SavedStateHandle;
import androidx.savedstate.SavedStateRegistry;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Saved-state provider for a {@link ComponentActivity} (kind 0), a {@link SaveableStateRegistry}
 * (kind 1) or a {@link SavedStateHandle} (any other kind).
 */
public final class StateSaver implements SavedStateRegistry.SavedStateProvider {
    /**
     * k decides how target is cast, so it must match target's type or saveState throws
     * ClassCastException.
     */
    public final int k;
    public final Object target;

    public StateSaver(Object target, int k) {
        this.k = k;
        this.target = target;
    }

    @Override
    public Bundle saveState() {
        switch (k) {
            case 0:
                return ComponentActivity.d((ComponentActivity) target);

            case 1: { // One parcelable list per key of the registry's saved values.
                SaveableStateRegistry registry = (SaveableStateRegistry) target;
                Map<String, List<Object>> map = registry.d();
                Bundle bundle = new Bundle();
                for (Map.Entry<String, List<Object>> entry : map.entrySet()) {
                    String key = entry.getKey();
                    List<Object> values = entry.getValue();
                    // putParcelableArrayList needs an ArrayList, so other lists are copied and an
                    // ArrayList is passed as it is. The raw type lets Object elements through
                    // without a check.
                    ArrayList arrayList = values instanceof ArrayList
                        ? (ArrayList<Object>) values : new ArrayList<>(values);
                    bundle.putParcelableArrayList(key, arrayList);
                }
                return bundle;
            }

            // Every k other than 0 and 1 is treated as a SavedStateHandle.
            default:
                return SavedStateHandle.a((SavedStateHandle) target);
        }
    }
}
