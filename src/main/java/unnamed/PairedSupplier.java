/*
 * Factory that, on every get, asks supplierA and then supplierB for a value and pairs them in a
 * new PairedResult. A provider that returns the wrong type makes its cast throw
 * ClassCastException.
 */
package unnamed;

public final class PairedSupplier implements DependencyFactory {
    public final DependencyProvider supplierA;
    public final DependencyProvider supplierB;

    public PairedSupplier(DependencyProvider supplierA, DependencyProvider supplierB) {
        this.supplierA = supplierA;
        this.supplierB = supplierB;
    }

    @Override
    public final PairedResult get() {
        PrimaryDependency resultA = (PrimaryDependency) this.supplierA.get();
        SecondaryDependency resultB = (SecondaryDependency) this.supplierB.get();

        return new PairedResult(resultA, resultB);
    }
}
