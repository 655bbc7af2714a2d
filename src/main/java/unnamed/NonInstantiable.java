/*
 * The private constructor always throws, so instances come only through the CreationToken
 * constructor.
 */
package unnamed;

public final class NonInstantiable {
    private NonInstantiable() {
        throw null;
    }

    public NonInstantiable(CreationToken token) {
    }

}
