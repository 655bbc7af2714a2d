/*
 * Handles one button of the root warning dialog by writing false under "avisoRoot" in
 * Global.preferences. apply() stores it in the background without blocking the click.
 */
package unnamed;

import android.content.DialogInterface;

import com.abc.bloqueador.Global;
import com.abc.bloqueador.MainActivity;

// "Do not warn again".
public class RootDialogCancelListener implements DialogInterface.OnClickListener {

    public RootDialogCancelListener(MainActivity activity) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Global.preferences.edit().putBoolean("avisoRoot", false).apply();
    }
}
