package unnamed;

/**
 * Consumer that only checks the value's type and otherwise ignores it.
 */
public final class EmptyConsumer implements ValueConsumer {
    @Override
    public void accept(Object value) {
        // Throws ClassCastException for anything but an EventPayload; null passes.
        EventPayload payload = (EventPayload) value;
    }
}
