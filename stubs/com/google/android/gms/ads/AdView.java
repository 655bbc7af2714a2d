// Plain stand-in for Mobile Ads' AdView, not rebuilt.
package com.google.android.gms.ads;

import android.content.Context;

public class AdView extends BaseAdView {
    public AdView(Context context) {
        super(context);
    }
}
