// Stand-in for androidx.appcompat ContextThemeWrapper, handing on to android.view.ContextThemeWrapper.
package unnamed;

import android.content.Context;
import android.view.ContextThemeWrapper;

public class ThemeContextWrapper extends ContextThemeWrapper {
    public ThemeContextWrapper(Context base, int themeResId) {
        super(base, themeResId);
    }
}
