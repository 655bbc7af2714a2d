/*
 * Entry points into WebView's support-library boundary: the names of supported features, a
 * provider object for a given WebView, and the boundary for static calls.
 */
package unnamed;

import android.webkit.WebView;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

public interface WebViewProviderCreator {
    public String[] getSupportedFeatures();

    public WebViewProviderBoundaryInterface createWebView(WebView webView);

    public StaticsBoundaryInterface getStatics();
}
