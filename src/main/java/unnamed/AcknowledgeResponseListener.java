/*
 * Logs a warning tagged "AcknowledgeResponse" for any response code other than a.OK; nothing else
 * happens.
 */
package unnamed;

import android.util.Log;

public class AcknowledgeResponseListener {

    public final void onAcknowledgePurchaseResponse(int responseCode) {
        if (responseCode != com.android.billingclient.api.a.OK) Log.w("AcknowledgeResponse", "code " + responseCode);
    }
}
