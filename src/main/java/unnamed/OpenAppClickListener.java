/*
 * Opens the app packName through the launch intent that the given PackageManager returns. When
 * there is none, the TostadaErrorApp1 toast is shown and nothing starts.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.abc.bloqueador.AppActivity;
import com.abc.bloqueador.Global;
import com.abc.bloqueador.R;

public class OpenAppClickListener implements View.OnClickListener {

    public final AppActivity activity;
    public final PackageManager manager;
    public final String packName;

    public OpenAppClickListener(AppActivity activity, PackageManager manager, String packName) {
        this.activity = activity;
        this.manager = manager;
        this.packName = packName;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = manager.getLaunchIntentForPackage(packName);
        // Apps with no launcher entry cannot be opened.
        if (intent == null) {
            Global.showToastResource(activity, R.string.TostadaErrorApp1);
        } else {
            // An intent from getLaunchIntentForPackage carries FLAG_ACTIVITY_NEW_TASK, so the app
            // opens in its own task.
            activity.startActivity(intent);
        }
    }
}
