// Stand-in for androidx.appcompat AlertDialog (obfuscated name), handing on to android.app.AlertDialog.
package unnamed;

import android.content.Context;

public class AppDialog extends android.app.AlertDialog {
    protected AppDialog(Context context) {
        super(context);
    }
}
