// Plain stand-in for Mobile Ads' AdView, not rebuilt.
package unnamed;

import android.content.Context;

public class BannerAdView extends BannerAdBase {
    public BannerAdView(Context context) {
        super(context);
    }
}
