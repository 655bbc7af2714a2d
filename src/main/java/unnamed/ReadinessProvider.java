package unnamed;

/**
 * A {@link SignalProvider} whose payload is a single {@link ReadinessSignal}.
 * The payload's flag is {@code true} iff a {@link ReadinessListener} was
 * supplied at construction.
 */
public final class ReadinessProvider implements SignalProvider {

    public final boolean hasListener;

    /** Records whether the optional {@link ReadinessListener} is present. */
    public ReadinessProvider(ReadinessListener listener) {
        this.hasListener = listener != null;
    }

    @Override
    public final int getVersion() {
        return 36;
    }

    @Override
    public final PendingResult createDataSource() {
        // The result is already completed when returned. Only the flag varies; the second field is
        // always null.
        final ReadinessSignal proto = new ReadinessSignal(hasListener, null);
        return ResultFutures.completed(proto);
    }
}
