package unnamed;

/**
 * A {@code Runnable} that hands a single result to its {@link ResultDispatcher}
 * when it runs.
 */
public final class DeferredDispatch implements Runnable {
    public final ResultDispatcher owner;
    public final int index;
    public final PendingResult payload;

    public DeferredDispatch(ResultDispatcher owner, int index, PendingResult payload) {
        this.owner = owner;
        this.index = index;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // Hands over exactly the index and payload captured at construction, so running it again
        // dispatches the same pair again.
        owner.dispatch(index, payload);
    }
}
