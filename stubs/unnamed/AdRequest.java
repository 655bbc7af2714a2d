// Plain stand-in for Mobile Ads' AdRequest, not rebuilt.
package unnamed;

public final class AdRequest {
    public AdRequest(Builder builder) {
    }

    public static final class Builder {
    }
}
