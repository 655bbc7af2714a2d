// Plain stand-in for Play Billing's PurchasesUpdatedListener, not rebuilt.
package unnamed;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface PurchasesUpdatedListener {
    /**
     * Takes an int code, while Play Billing passes a BillingResult.
     */
    void onPurchasesUpdated(int responseCode, List<Purchase> purchases);
}
