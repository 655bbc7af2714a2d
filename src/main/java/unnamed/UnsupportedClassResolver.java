/*
 * isSupported is always false, so a caller that checks it first never reaches getAdapter, which
 * always throws IllegalStateException.
 */
package unnamed;

/**
 * A factory that supports no class; asking it for an adapter throws.
 */
public final class UnsupportedClassResolver implements AdapterFactory {

    @Override
    public final boolean isSupported(Class c) {
        return false;
    }

    @Override
    public final ClassAdapter getAdapter(Class c) {
        throw new IllegalStateException("This should never be called.");
    }
}
