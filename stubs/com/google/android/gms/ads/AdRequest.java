// Plain stand-in for Mobile Ads' AdRequest, not rebuilt.
package com.google.android.gms.ads;

public final class AdRequest {
    public AdRequest(Builder builder) {
    }

    /**
     * Empty here; the library's Builder offers build().
     */
    public static final class Builder {
    }
}
