// Plain stand-in for Mobile Ads' AdSize, not rebuilt.
package unnamed;

public final class AdSize {
    public static final AdSize bannerSize = new AdSize(50);
    public final int height;

    private AdSize(int heightDp) {
        height = heightDp;
    }
}
