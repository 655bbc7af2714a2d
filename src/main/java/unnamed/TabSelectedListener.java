/*
 * Keeps the ViewFlipper in step with the tab bar: selecting tab N shows child N. The tabs and the
 * flipper's children must therefore be in the same order. Unselecting and reselecting a tab do
 * nothing.
 */
package unnamed;

import android.widget.ViewFlipper;

import com.abc.bloqueador.MainActivity;
import com.google.android.material.tabs.TabLayout;

// The tab index is the index of the list shown.
public class TabSelectedListener implements TabLayout.OnTabSelectedListener {

    public final ViewFlipper viewFlipperRV;

    public TabSelectedListener(MainActivity activity, ViewFlipper viewFlipperRV) {
        this.viewFlipperRV = viewFlipperRV;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // A tab position past the flipper's last child is not checked here.
        viewFlipperRV.setDisplayedChild(tab.getPosition());
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
