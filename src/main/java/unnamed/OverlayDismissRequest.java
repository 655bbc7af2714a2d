/*
 * Value object for an overlay dismiss request that holds a session token and an app id. Equality
 * and hashing depend only on those two strings, and either may be null.
 */
package unnamed;

public final class OverlayDismissRequest extends OverlayRequestBase {
    public final String sessionToken;
    public final String appId;

    public OverlayDismissRequest(String sessionToken, String appId, OverlayRequestBuilder builder) {
        this.sessionToken = sessionToken;
        this.appId = appId;
    }

    @Override
    public final String getAppId() {
        return appId;
    }

    @Override
    public final String getSessionToken() {
        return sessionToken;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof OverlayRequestBase)) {
            return false;
        } else {
            // Any OverlayRequestBase qualifies and is compared through its getters, so another
            // subclass with the same token and app id is equal to this one.
            OverlayRequestBase other = (OverlayRequestBase) obj;
            boolean tokenMatches = this.sessionToken == null
                    ? other.getSessionToken() == null
                    : this.sessionToken.equals(other.getSessionToken());

            return tokenMatches && (this.appId == null
                    ? other.getAppId() == null
                    : this.appId.equals(other.getAppId()));
        }
    }

    @Override
    public final int hashCode() {
        // Start at 1000003, XOR in the token hash, multiply by 1000003, then XOR in the app id
        // hash. Null fields contribute 0, and the multiplication wraps on overflow.
        int hash = 1000003;
        hash ^= (this.sessionToken == null ? 0 : this.sessionToken.hashCode());
        hash *= 1000003;
        hash ^= (this.appId == null ? 0 : this.appId.hashCode());
        return hash;
    }

    @Override
    public final String toString() {
        // StringBuilder.append prints a null sessionToken as "null".
        return StringConcat.appendAndBuild(new StringBuilder(
                        "OverlayDisplayDismissRequest{sessionToken="
                ).append(this.sessionToken).append(", appId="),
                this.appId,
                "}"
        );
    }
}
