/*
 * When billing setup reports OK, queries the "inapp" purchases through MainActivity.billingClient
 * and hands them, with the stored context, to MainActivity.verifyPurchases. Any other response
 * code does nothing.
 */
package unnamed;

import android.content.Context;

import com.abc.bloqueador.MainActivity;
import com.android.billingclient.api.a;

/** The billing connection's listener (MainActivity and the service): restores premium from the stored purchases. */
public class SettingsChangeListener {

    public final Context context;

    public SettingsChangeListener(Context context) {
        this.context = context;
    }

    public final void onBillingSetupFinished(int responseCode) {
        if (responseCode == a.OK) MainActivity.verifyPurchases(context, MainActivity.billingClient.queryPurchases("inapp"));
    }
}
