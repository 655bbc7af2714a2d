// Plain stand-in for Play Billing's BillingClient.Builder, not rebuilt.
package unnamed;

import android.content.Context;

public final class BillingClientBuilder {
    public static final class Builder {
        public final Context context;
        public PendingPurchasesParams pendingPurchasesParams;
        public PurchasesUpdatedHandler listener;

        public Builder(Context context, Object unused) {
            this.context = context;
        }

        public boolean useProductClient() {
            return false;
        }
    }
}
