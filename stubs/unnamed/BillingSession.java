// Plain stand-in for UMP consent's ConsentInformation (also named Overlay), not rebuilt: no form is ever required.
package unnamed;

import android.app.Activity;
import android.widget.Toast;

/**
 * Always allows ads, and the options call only shows a toast, where UMP checks consent status and
 * shows a form.
 */
public class BillingSession {
    public final Object lock = new Object();
    public boolean requested;
    public QueryPurchasesParams params;
    public final BillingSessionWorker worker = new BillingSessionWorker();

    /** canRequestAds: consent is not required here. */
    public boolean canShowAds() {
        return true;
    }

    public void showPrivacyOptionsForm(Activity activity) {
        Toast.makeText(activity, "No consent options are required", Toast.LENGTH_SHORT).show();
    }
}
