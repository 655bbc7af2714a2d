/*
 * Back-button handler that one class serves for both AppActivity and MainActivity, choosing its
 * action by the activity's type.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import com.abc.bloqueador.AppActivity;
import com.abc.bloqueador.MainActivity;

// Back: AppActivity returns its result; MainActivity closes the open drawer, otherwise leaves locked.
public class BackPressedCallback extends OnBackPressedCallback {

    public final AppCompatActivity activity;

    public BackPressedCallback(AppCompatActivity activity, boolean enabled) {
        super(enabled);
        this.activity = activity;
    }

    @Override
    public final void handleOnBackPressed() {
        if (activity instanceof AppActivity) {
            ((AppActivity) activity).finishWithResult();
            return;
        }
        // Any activity other than AppActivity must be MainActivity, or this cast throws.
        final MainActivity mainActivity = (MainActivity) activity;
        final View drawer = mainActivity.drawerLayout.findDrawerWithGravity(Gravity.START);
        // An open start drawer takes the press; only with it closed does exitApp(true) run.
        if (drawer != null && DrawerLayout.isDrawerOpen(drawer)) mainActivity.drawerLayout.closeDrawers();
        else mainActivity.exitApp(true);
    }
}
