/*
 * Groups the activity, the profile-name dialog and its name field so they can be passed on as one
 * final set.
 */
package unnamed;

import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.abc.bloqueador.MainActivity;

// What SaveProfileClickListener needs of the profile-name dialog.
public class ProfileDialogState {

    public final MainActivity owner;
    public final AlertDialog dialog;
    public final EditText nameField;

    public ProfileDialogState(MainActivity owner, AlertDialog dialog, EditText nameField) {
        this.owner = owner;
        this.dialog = dialog;
        this.nameField = nameField;
    }
}
