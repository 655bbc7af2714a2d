package unnamed;

/** Provider that returns the current value of the wrapped holder. */
public final class ProviderAdapter implements ValueProvider {
  public final ValueHolder source;

  public ProviderAdapter(ValueHolder source) {
    this.source = source;
  }

  @Override
  public Object get() {
    // Read on each call, so later changes to the holder's value are seen.
    return source.value;
  }
}
