/*
 * Pair of two possibly-null values held in final fields, compared by value. equals checks both
 * parts with NullChecks.areEqual, and hashCode returns 31 times the first hash plus the second
 * hash, with null hashing to 0.
 */
package unnamed;

import java.io.Serializable;

/**
 * Represents a 2-tuple (pair) of values.
 *
 * <p>This data class performs no validation on its contents.</p>
 */
public final class Pair implements Serializable {
    public final Object first;
    public final Object second;

    public Pair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Pair)) return false;
        Pair that = (Pair) other;
        if (!NullChecks.areEqual(this.first, that.first)) return false;
        if (!NullChecks.areEqual(this.second, that.second)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        Object f = this.first;
        int fh = (f == null ? 0 : f.hashCode());
        Object s = this.second;
        int sh = (s == null ? 0 : s.hashCode());
        // A first hash of 2 and a second hash of 5 give 67.
        return (31 * fh + sh);
    }

    @Override
    public final String toString() {
        // String concatenation prints null parts as null, for example (a, null).
        return "(" + this.first + ", " + this.second + ")";
    }
}
