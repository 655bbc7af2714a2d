/*
 * Button handler whose onClick does nothing, so acknowledging the warning leaves "avisoRoot" as it
 * was.
 */
package unnamed;

import android.content.DialogInterface;

import com.abc.bloqueador.MainActivity;

// The warning is only acknowledged.
public class RootDialogOkListener implements DialogInterface.OnClickListener {

    public RootDialogOkListener(MainActivity activity) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
