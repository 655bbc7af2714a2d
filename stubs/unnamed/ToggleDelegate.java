// Stand-in for androidx.appcompat:appcompat ActionBarDrawerToggle.Delegate (toolbar variant).
package unnamed;

import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.Toolbar;

public class ToggleDelegate {

    final Toolbar toolbar;

    public ToggleDelegate(Toolbar toolbar) { this.toolbar = toolbar; }

    public boolean isNavigationVisible() { return true; }

    /** setActionBarUpIndicator. */
    public void setUpIndicator(Drawable indicator, int contentDescription) {
        toolbar.setNavigationIcon(indicator);
        toolbar.setNavigationContentDescription(contentDescription);
    }
}
