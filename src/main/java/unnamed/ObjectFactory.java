package unnamed;

/**
 * Factory that creates a new {@link DefaultOptions} instance.
 */
public final class ObjectFactory implements ValueProvider {

    @Override
    public Object get() {
        // Returns a new instance per call; nothing is cached or shared.
        return new DefaultOptions();
    }
}
