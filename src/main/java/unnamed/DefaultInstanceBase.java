/*
 * Gives each message subclass a final defaultInstance that always refers to the shared empty
 * registry.
 */
package unnamed;

public abstract class DefaultInstanceBase extends MessageBase implements MessageSchemaHolder {
    /**
     * Starts out as the shared empty registry.
     */
    protected final DefaultInstanceRegistry defaultInstance = DefaultInstanceRegistry.EMPTY;
}
