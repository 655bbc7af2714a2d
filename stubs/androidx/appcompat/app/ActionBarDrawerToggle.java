// Stand-in for androidx.appcompat:appcompat ActionBarDrawerToggle (toolbar variant): the navigation button opens and closes the start drawer.
package androidx.appcompat.app;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {

    /** The toolbar variant of the toggle's delegate. */
    public static class Delegate {

        final Toolbar toolbar;

        public Delegate(Toolbar toolbar) { this.toolbar = toolbar; }

        public boolean isNavigationVisible() { return true; }

        public void setActionBarUpIndicator(Drawable indicator, int contentDescription) {
            toolbar.setNavigationIcon(indicator);
            toolbar.setNavigationContentDescription(contentDescription);
        }
    }

    public boolean drawerIndicatorEnabled = true, warnedNavigationIcon;
    public final Delegate delegate;
    public final int openDescription, closeDescription;
    public final DrawerLayout drawerLayout;
    public final DrawerArrowDrawable indicator;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDescription, int closeDescription) {
        this.drawerLayout = drawerLayout;
        this.openDescription = openDescription;
        this.closeDescription = closeDescription;
        delegate = new Delegate(toolbar);
        indicator = new DrawerArrowDrawable(toolbar.getContext());
        // Always toggles the start drawer; AndroidX does so only while the drawer indicator is
        // enabled and otherwise calls the toolbar's own listener.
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
        // Resets the icon as well as the description; AndroidX changes only the description here
        // and sets the icon in syncState.
        if (drawerIndicatorEnabled) delegate.setActionBarUpIndicator(indicator, closeDescription);
    }

    public void onDrawerClosed(View drawerView) {
        setPosition(0);
        if (drawerIndicatorEnabled) delegate.setActionBarUpIndicator(indicator, openDescription);
    }

    public void onDrawerStateChanged(int newState) { }
}
