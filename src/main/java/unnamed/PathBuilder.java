/*
 * Plain string concatenation with no separator: concat("a", "b") gives "ab", and a null part
 * becomes "null".
 */
package unnamed;

// Joins two parts of a path.
public final class PathBuilder {

    public static String concat(String first, String second) {
        return first + second;
    }
}
