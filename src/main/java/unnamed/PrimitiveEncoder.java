/*
 * Encoder whose type chooses how a value is written: type 0 adds the value as a String and any
 * other type adds it as a Boolean. In both cases the value and target are cast to those classes.
 */
package unnamed;

import java.io.IOException;

public final class PrimitiveEncoder implements ValueEncoder {

    public final int type;

    public PrimitiveEncoder(int type) {
        this.type = type;
    }

    @Override
    public final void encode(Object value, Object target) throws IOException {
        switch (this.type) {
            case 0: {
                String text = (String) value;
                EncoderContext context = (EncoderContext) target;
                context.addString(text);
                return;
            }
            // Every non-zero type lands here, so a value that is not a Boolean fails the cast with
            // ClassCastException.
            default: {
                Boolean flag = (Boolean) value;
                EncoderContext context = (EncoderContext) target;
                context.addBoolean(flag);
                return;
            }
        }
    }

}
