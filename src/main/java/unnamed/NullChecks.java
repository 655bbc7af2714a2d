/*
 * Static null checks that throw NullPointerException with no message, a given message, a "must not
 * be null" message, or a message naming the calling method and parameter. Before throwing, each
 * check cuts from the stack trace the frames up to this class's last frame, so the trace starts at
 * the caller.
 */
package unnamed;

import java.util.Arrays;

public class NullChecks {

    private NullChecks() {
    }

    public static boolean areEqual(Object first, Object second) {
        // null equals only null; otherwise the first argument's equals decides, even when the
        // second argument is null.
        return first == null ? second == null : first.equals(second);
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            NullPointerException exception = new NullPointerException();
            sanitizeStackTrace(exception, NullChecks.class.getName());
            throw exception;
        }
    }

    public static void checkNotNullMessage(Object value, String message) {
        if (value == null) {
            NullPointerException exception = new NullPointerException(message);
            sanitizeStackTrace(exception, NullChecks.class.getName());
            throw exception;
        }
    }

    public static void checkNotNullWithName(Object value, String name) {
        if (value == null) {
            // A name of "config" produces the message "config must not be null".
            NullPointerException exception = new NullPointerException(name.concat(" must not be null"));
            sanitizeStackTrace(exception, NullChecks.class.getName());
            throw exception;
        }
    }


    public static void checkParameterNotNull(Object value, String parameterName) {
        if (value == null) {
            // The trace starts with frames outside this class, such as the getStackTrace call
            // itself, so the first loop skips them before reaching this class's own frames.
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            String className = NullChecks.class.getName();
            int index = 0;

            // Skip to this class's frames, then past them to the calling method.
            for (; !stackTrace[index].getClassName().equals(className); ++index) {
            }

            for (; stackTrace[index].getClassName().equals(className); ++index) {
            }

            // The first frame after this class's block is the method that called the check,
            // producing a message such as "Parameter specified as non-null is null: method
            // a.B.run, parameter value".
            StackTraceElement caller = stackTrace[index];
            String callerClass = caller.getClassName();
            String callerMethod = caller.getMethodName();
            StringBuilder builder = StringUtil.builderOf("Parameter specified as non-null is null: method ", callerClass, ".", callerMethod, ", parameter ");
            builder.append(parameterName);
            String message = builder.toString();

            NullPointerException exception = new NullPointerException(message);
            sanitizeStackTrace(exception, NullChecks.class.getName());
            throw exception;
        }
    }

    /**
     * Keeps only the frames after the last one whose class equals className, so [NullChecks,
     * NullChecks, Caller, Main] becomes [Caller, Main]; if no frame matches, lastIndex stays -1
     * and the whole trace is kept.
     */
    public static void sanitizeStackTrace(RuntimeException exception, String className) {
        StackTraceElement[] stackTrace = exception.getStackTrace();
        int length = stackTrace.length;
        int lastIndex = -1;

        for (int i = 0; i < length; ++i) {
            if (className.equals(stackTrace[i].getClassName()))
                lastIndex = i;
        }

        exception.setStackTrace(Arrays.copyOfRange(stackTrace, lastIndex + 1, length));
    }

}
