// Plain stand-in for UMP consent's ConsentRequestParameters, not rebuilt.
package unnamed;

public final class QueryPurchasesParams {
    public QueryPurchasesParams(Builder builder, Object unused) {
    }

    public static final class Builder {
    }
}
