/*
 * Keeps remote pointers by id, creating each on first sight and updating it on later calls.
 */
package lorbelio.io.screenshare.androidsdk;

import android.graphics.Point;

import java.util.HashMap;

class StateCache {
    HashMap<String, RemotePointer> entries = new HashMap<>();

    void clear() {
        entries.clear();
    }

    void upsert(String pointerId, String pointerLabel, String pointerScene, Point pos, Boolean pressRight, Boolean tap,
                Boolean pressLeft) {
        RemotePointer pointer;

        // An existing pointer gets only a new position, selected and faded value, while its label,
        // scene and pressRight keep the values it was created with.
        if (entries.containsKey(pointerId)) {
            pointer = entries.get(pointerId);
            pointer.setPosition(pos);
            pointer.setSelected(tap);
            pointer.setFaded(pressLeft);

            entries.put(pointer.getPointerId(), pointer);
        } else {
            pointer = new RemotePointer(pointerId, pointerLabel, pointerScene, pos, pressRight, tap, pressLeft);
            entries.put(pointer.getPointerId(), pointer);
        }
    }
}
