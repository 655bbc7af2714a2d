/*
 * Connects the consent step to the banner ad. When onConsentInfoUpdateSuccess runs, it first opens
 * the privacy options form through Global.overlay, but only if the object was built with
 * showOptions true. It then loads the banner in either case.
 */
package unnamed;

import com.abc.bloqueador.Global;
import com.abc.bloqueador.MainActivity;

/** Consent update succeeded: offer the consent options when asked, then load the banner. */
public class PurchaseQueryListener {

    public final MainActivity activity;
    public final boolean showOptions;

    public PurchaseQueryListener(MainActivity activity, boolean showOptions) {
        this.activity = activity;
        this.showOptions = showOptions;
    }

    public final void onConsentInfoUpdateSuccess() {
        if (showOptions) Global.overlay.showPrivacyOptionsForm(activity);
        MainActivity.loadBannerAd(activity);
    }
}
