// Stand-in for androidx.appcompat:appcompat ActionBarDrawerToggle (toolbar variant): the navigation button opens and closes the start drawer.
package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

public class ActionBarToggle implements DrawerLayout.DrawerListener {

    public boolean drawerIndicatorEnabled = true, warnedNavigationIcon;
    public final ToggleDelegate delegate;
    public final int openDescription, closeDescription;
    public final DrawerLayout drawerLayout;
    public final ActionBarIndicator indicator;

    public ActionBarToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDescription, int closeDescription) {
        this.drawerLayout = drawerLayout;
        this.openDescription = openDescription;
        this.closeDescription = closeDescription;
        delegate = new ToggleDelegate(toolbar);
        indicator = new ActionBarIndicator(toolbar.getContext());
        toolbar.setNavigationOnClickListener(v -> {
            if (drawerLayout.isDrawerOpen(Gravity.START)) drawerLayout.closeDrawer(Gravity.START);
            else drawerLayout.openDrawer(Gravity.START);
        });
    }

    /** 0 shows the closed icon, 1 the open one. */
    public void setPosition(float position) { indicator.setProgress(position); }

    public void onDrawerSlide(View drawerView, float slideOffset) { setPosition(Math.min(1f, Math.max(0f, slideOffset))); }

    public void onDrawerOpened(View drawerView) {
        setPosition(1);
        if (drawerIndicatorEnabled) delegate.setUpIndicator(indicator, closeDescription);
    }

    public void onDrawerClosed(View drawerView) {
        setPosition(0);
        if (drawerIndicatorEnabled) delegate.setUpIndicator(indicator, openDescription);
    }

    public void onDrawerStateChanged(int newState) { }
}
