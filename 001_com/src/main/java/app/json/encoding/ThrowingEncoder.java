/*
 * Firebase ObjectEncoder that never encodes: every call throws EncodingException naming the
 * value's canonical class name, whatever the type.
 */
package app.json.encoding;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;

public final class ThrowingEncoder implements ObjectEncoder {
    public final int type;

    public ThrowingEncoder(int type) {
        this.type = type;
    }

    @Override
    public final void encode(Object value, Object encoderContext) {
        switch (this.type) {
            default: {
                // A null value fails on getClass with NullPointerException before the
                // EncodingException is built.
                throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
            }
            case 0: {
                throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
            }
        }
    }
}
