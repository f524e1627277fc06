/*
 * Passes the spatialization behavior value straight to the given AudioAttributes builder and
 * changes nothing else on it.
 */
package audio;

import android.media.AudioAttributes;

public abstract class AudioAttributesHelper {
    public static void applySpatialization(AudioAttributes.Builder builder, int spatializationBehavior) {
        builder.setSpatializationBehavior(spatializationBehavior);
    }
}
