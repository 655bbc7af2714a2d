// Plain stand-in for Play Billing's AcknowledgePurchaseParams, not rebuilt.
package unnamed;

public final class PurchaseAckParams {
    /**
     * Stays null here, unlike Play Billing, which takes the token from the builder.
     */
    public String purchaseToken;

    public PurchaseAckParams(Object unused) {
    }

    public static final class Builder {
        public Builder(Object unused) {
        }
    }
}
