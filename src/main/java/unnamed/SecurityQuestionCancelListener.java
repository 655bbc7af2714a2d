/*
 * Cancel handler for the security question dialog. It only hides the soft keyboard, through
 * EditProfileCancelListener.hideKeyboard, for the activity kept from construction.
 */
package unnamed;

import android.content.DialogInterface;

import com.abc.bloqueador.MainActivity;

public class SecurityQuestionCancelListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public SecurityQuestionCancelListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        EditProfileCancelListener.hideKeyboard(activity);
    }
}
