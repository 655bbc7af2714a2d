/*
 * Schema-level operations on message objects. Implementations create, clear, merge, compare, hash
 * and size messages, read them from a stream or a byte range, and write them to a writer.
 * parseFrom reads data from position up to limit.
 */
package unnamed;

import java.io.IOException;

public interface MessageCodec {
    boolean isInitialized(Object target);

    Object newInstance();

    void mergeFields(Object targetMessage, Object otherMessage);

    boolean equalFields(MessageBase first, MessageBase second);

    int hashFields(MessageBase message);

    void mergeFromStream(
            Object message,
            MessageReader input,
            ExtensionLookup extensionRegistry);

    void clear(Object message);

    void writeTo(Object message, MessageWriter writer) throws IOException;

    void parseFrom(Object message, byte[] data, int position, int limit, ParseOptions options);

    int serializedSize(MessageBase message);

}
