package unnamed;

/**
 * Forwards lifecycle calls to an optional wrapped {@link LifecycleListener}.
 * Both calls are synchronized and ignored while no delegate is set.
 */
public final class DelegatingLifecycle extends LifecycleBase implements LifecycleListener {
    /** The wrapped listener; may be null. */
    public LifecycleListener delegate;

    @Override
    public final synchronized void forwardStop() {
        // Read once into a local so the null check and the call use the same listener. Both
        // methods hold the instance lock while forwarding.
        final LifecycleListener delegate = this.delegate;
        if (delegate != null) {
            delegate.forwardStop();
        }
    }

    @Override
    public final synchronized void forwardPause() {
        final LifecycleListener delegate = this.delegate;
        if (delegate != null) {
            delegate.forwardPause();
        }
    }
}
