/*
 * Firebase ValueEncoder that writes a single primitive into the encoder context, with the int type
 * picking whether values are treated as strings or booleans.
 */
package app.json.encoding;

import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;

import java.io.IOException;

public final class PrimitiveValueEncoder implements ValueEncoder {
    public final int type;

    public PrimitiveValueEncoder(int type) {
        this.type = type;
    }

    @Override
    public final void encode(Object value, Object encoderContext) throws IOException {
        // Type 0 casts the value to String and any other type to Boolean, so a value of the wrong
        // class throws ClassCastException before anything is added.
        switch (this.type) {
            default: {
                Boolean flag = (Boolean)value;
                ValueEncoderContext context = (ValueEncoderContext)encoderContext;
                context.add(flag);
                return;
            }
            case 0: 
        }
        String text = (String)value;
        ValueEncoderContext context = (ValueEncoderContext)encoderContext;
        context.add(text);
    }
}
