// Stand-in for androidx.appcompat ActionBar, handing on to android.app.ActionBar.
package androidx.appcompat.app;

/**
 * Concrete here, while AndroidX's ActionBar is abstract.
 */
public class ActionBar {
    private final android.app.ActionBar bar;

    public ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }
}
