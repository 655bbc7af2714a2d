/*
 * Abstract accessors that subclasses implement to supply the host activity, request configuration,
 * app id and package name.
 */
package unnamed;

import android.app.Activity;

public abstract class AppInfoSource {

    public abstract Activity getActivity();

    public abstract RequestConfig getRequestConfig();

    public abstract String getAppId();

    public abstract String getPackageName();

}
