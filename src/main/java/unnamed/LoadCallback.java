/*
 * Turns a load outcome into the result. On success it stores the current time in bundle under the
 * HTML-load-end latency key when the timing flag is on, then completes the result with null; on
 * failure it fails the result with an exception naming the error code, description and failing
 * URL.
 */
package unnamed;

import android.os.Bundle;

/** Reports the outcome of loading the ad web view to a {@link SettableResult}. */
public final class LoadCallback implements LoadListener {

    public final Bundle bundle;

    public final SettableResult result;

    public LoadCallback(Bundle bundle, SettableResult result) {
        this.bundle = bundle;
        this.result = result;
    }

    @Override
    public final void onLoadResult(String description, int errorCode, String failingUrl, boolean succeeded) {
        if (succeeded) {
            if (((Boolean) FlagSource.instance.reader.read(Flags.webviewLoadTiming)).booleanValue()) {
                String key = LatencyMetric.RENDERING_WEBVIEW_LOAD_HTML_END.key;
                // getClass only forces a null check on the clock; the stored timestamp comes from
                // System.currentTimeMillis.
                ServiceRegistry.instance.clock.getClass();
                this.bundle.putLong(key, System.currentTimeMillis());
            }
            this.result.set(null);
            return;
        }
        this.result.setException(new Exception("Ad Web View failed to load. Error code: " + errorCode + ", Description: " + description + ", Failing URL: " + failingUrl));
    }
}
