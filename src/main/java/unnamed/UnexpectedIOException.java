/*
 * Presents any Throwable as an IOException and keeps it as the cause. Wrapping an
 * IllegalStateException with message "bad" gives "Unexpected IllegalStateException: bad", and a
 * null message drops the colon part.
 */
package unnamed;

import java.io.IOException;

/**
 * An IOException that wraps another Throwable. The detail message
 * includes the simple class name of the wrapped Throwable and its message.
 */
public final class UnexpectedIOException extends IOException {
    /**
     * @param cause the Throwable to wrap.
     */
    public UnexpectedIOException(Throwable cause) {
        super("Unexpected " + cause.getClass().getSimpleName()
                + (cause.getMessage() != null ? ": " + cause.getMessage() : ""), cause);
    }
}
