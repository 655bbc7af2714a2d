// Plain stand-in for Play Billing's PendingPurchasesParams, not rebuilt.
package unnamed;

public final class PendingPurchasesParams {
    public final boolean oneTimeProductsEnabled;

    /**
     * prepaidPlans is dropped here; Play Billing records both flags.
     */
    public PendingPurchasesParams(boolean oneTimeProducts, boolean prepaidPlans, Object unused) {
        oneTimeProductsEnabled = oneTimeProducts;
    }

    public static final class Builder {
        public Builder(Object unused) {
        }
    }
}
