/*
 * Click handler whose only work is to forward to MainActivity.showEditProfileNameDialog.
 */
package unnamed;

import android.view.View;

import com.abc.bloqueador.MainActivity;

// Opens the name dialog for a new profile (mode 0).
public class AddProfileClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public AddProfileClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Mode 0 is the branch EditProfileShowListener.onClick hands to SaveProfileClickListener.
        MainActivity.showEditProfileNameDialog(activity, 0);
    }
}
