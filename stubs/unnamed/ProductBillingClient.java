// Plain stand-in for Play Billing's alternative BillingClientImpl, not rebuilt.
package unnamed;

import android.content.Context;

import java.util.concurrent.ExecutorService;

public class ProductBillingClient extends com.android.billingclient.api.a {
    public ProductBillingClient(String version, PendingPurchasesParams params, Context context, PurchasesUpdatedListener listener, ServiceConnectionFactory connections, BillingCallbackHolder callbacks, ExecutorService executor) {
        super(version, params, context, listener, connections, callbacks, executor);
    }

    public ProductBillingClient(String version, PendingPurchasesParams params, Context context, PurchasesUpdatedListener listener, ServiceConnectionFactory connections, BillingCallbackHolder callbacks) {
        super(version, params, context, listener, connections, callbacks);
    }
}
