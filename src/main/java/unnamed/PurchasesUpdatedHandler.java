/*
 * Passes the billing library's purchase updates on to MainActivity.verifyPurchases, together with
 * the Context kept from construction.
 */
package unnamed;

import android.content.Context;

import com.abc.bloqueador.MainActivity;
import com.android.billingclient.api.Purchase;

import java.util.List;

public class PurchasesUpdatedHandler implements PurchasesUpdatedListener {

    /**
     * This Context is the one every forwarded purchase list is checked against.
     */
    public final Context context;

    public PurchasesUpdatedHandler(Context context) {
        this.context = context;
    }

    @Override
    public final void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        // A cancelled or failed flow changes nothing.
        if (responseCode == com.android.billingclient.api.a.OK && purchases != null) MainActivity.verifyPurchases(context, purchases);
    }
}
