package unnamed;

// The compiler's outlined string concatenation.
public final class PathBuilder {

    public static String concat(String first, String second) {
        return first + second;
    }
}
