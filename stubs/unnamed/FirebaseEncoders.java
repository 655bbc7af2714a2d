// Stand-ins for Firebase encoders internals (ValueEncoder, ValueEncoderContext).
package unnamed;

import java.io.IOException;

interface EncoderContext{EncoderContext addString(String value)throws IOException;EncoderContext addBoolean(boolean value)throws IOException;}
interface ValueEncoder{void encode(Object value,Object target)throws IOException;}
