/*
 * Requests the ads SDK module through the context's service futures and returns a future. If no
 * futures object is available, or anything throws while building or submitting the request, it
 * returns an already failed future instead of throwing.
 */
package unnamed;

import android.content.Context;

public final class AdsModuleLoader {

    public final Context context;

    public AdsModuleLoader(Context context) {
        this.context = context;
    }

    public final ResultFuture loadAdsModule(boolean requestConfig) {
        try {
            new SdkRequest.Builder();
            SdkRequest request = new SdkRequest("com.google.android.gms.ads", requestConfig);
            SdkServiceFutures.Impl futures = SdkServiceFutures.from(context);
            // With no futures object for this context, the failure is a message-less
            // IllegalStateException.
            if (futures != null) {
                return futures.submit(request);
            } else {
                return new FailedFuture(new IllegalStateException());
            }
        } catch (Exception exception) {
            return new FailedFuture(exception);
        }
    }

}
