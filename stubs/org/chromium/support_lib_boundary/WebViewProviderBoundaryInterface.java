// Stand-in for androidx.webkit's Chromium boundary interface org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface.
package org.chromium.support_lib_boundary;

/**
 * Empty, unlike the real interface, which declares methods.
 */
public interface WebViewProviderBoundaryInterface {}
