// Plain stand-in for UMP consent's consent-info update task, not rebuilt: the update always succeeds.
package unnamed;

import android.app.Activity;

public final class PurchasesQueryRunnable implements Runnable {
    private final PurchaseQueryListener listener;

    public PurchasesQueryRunnable(BillingSessionWorker worker, Activity activity, QueryPurchasesParams params, PurchaseQueryListener listener, PurchaseQueryErrorListener errorListener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Always reports success; the real UMP update can report failure.
        listener.onConsentInfoUpdateSuccess();
    }
}
