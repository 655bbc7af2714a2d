package unnamed;

/** Provider that creates a new default {@link DefaultBundle} on every call. */
public final class SupplierFactory implements ValueProvider {
  public final SupplierModule config;

  public SupplierFactory(SupplierModule config) {
    this.config = config;
  }

  public static DefaultBundle createDefault() {
    return new DefaultBundle(new BundleFirstPart(), new BundleSecondPart());
  }

  @Override
  public Object get() {
    // Returns a fresh bundle on every call, so callers never share one.
    return createDefault();
  }
}
