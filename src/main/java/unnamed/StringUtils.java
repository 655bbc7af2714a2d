/*
 * Concatenates the varargs in order with a single StringBuilder; calling it with no arguments
 * gives an empty string.
 */
package unnamed;

// Joins the parts into one string (null parts become "null").
public class StringUtils {

    public static String join(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) builder.append(part);
        return builder.toString();
    }
}
