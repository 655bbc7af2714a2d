// Plain stand-in for UMP consent's UserMessagingPlatform entry (getConsentInformation), not rebuilt.
package unnamed;

import android.content.Context;

public final class BillingSessionFactory {
    public static BillingSessionFactory from(Context context) {
        return new BillingSessionFactory();
    }

    public BillingSession getSession() {
        return new BillingSession();
    }
}
