// Plain stand-in for Mobile Ads' AdSize, not rebuilt.
package com.google.android.gms.ads;

public final class AdSize {
    /**
     * Only BANNER exists here.
     */
    public static final AdSize BANNER = new AdSize(320, 50);
    public final int width, height;

    private AdSize(int widthDp, int heightDp) {
        width = widthDp;
        height = heightDp;
    }
}
