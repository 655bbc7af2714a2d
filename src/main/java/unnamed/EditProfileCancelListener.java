/*
 * Cancel button of the profile-name dialog, which hides the soft keyboard; hideKeyboard is also
 * used after a rename.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

import com.abc.bloqueador.MainActivity;

public class EditProfileCancelListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public EditProfileCancelListener(MainActivity activity) {
        this.activity = activity;
    }

    public static void hideKeyboard(MainActivity activity) {
        final InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the decor view's window token, so the keyboard is hidden whichever view has focus;
        // a missing manager skips the call.
        if (inputMethodManager != null) inputMethodManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        hideKeyboard(activity);
    }
}
