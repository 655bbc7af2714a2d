/*
 * Opens MainActivity.showEditProfileNameDialog for the stored activity. Returning true consumes
 * the long press, so no normal click fires as well.
 */
package unnamed;

import android.view.View;

import com.abc.bloqueador.MainActivity;

// A long press on the profile opens the name dialog to rename it (mode 1).
public class SpinnerLongClickListener implements View.OnLongClickListener {

    public final MainActivity activity;

    public SpinnerLongClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View v) {
        MainActivity.showEditProfileNameDialog(activity, 1);
        return true;
    }
}
