/*
 * Hands the stored EventSource to the visitor passed to accept, which must be an EventVisitor or
 * the cast throws ClassCastException.
 */
package unnamed;

public final class ForwardingVisitor implements ResultVisitor {
    public final EventSource source;

    public ForwardingVisitor(EventSource source) {
        this.source = source;
    }

    @Override
    public final void accept(Object visitor) {
        ((EventVisitor) visitor).visit(source);
    }
}
