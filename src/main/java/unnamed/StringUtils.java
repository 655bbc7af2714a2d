package unnamed;

// Outlined string concatenation (null parts become "null").
public class StringUtils {

    public static String join(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) builder.append(part);
        return builder.toString();
    }
}
