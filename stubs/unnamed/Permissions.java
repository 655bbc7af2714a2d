// Stand-in for androidx.core ContextCompat.checkSelfPermission (alias name).
package unnamed;

import android.content.Context;

public class Permissions extends ContextCompatHelper {
    public static int check(Context context, String permission) {
        return checkSelfPermission(context, permission);
    }
}
