/*
 * Opens the system app-details screen for packName, addressed by a package: URI built from the
 * name.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.abc.bloqueador.AppActivity;

public class OpenSettingsClickListener implements View.OnClickListener {

    public final AppActivity activity;
    public final String packName;

    public OpenSettingsClickListener(AppActivity activity, String packName) {
        this.activity = activity;
        this.packName = packName;
    }

    @Override
    public final void onClick(View v) {
        // A device with no activity for this action throws ActivityNotFoundException. It is
        // swallowed, so the click then does nothing.
        try {
            activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packName, null)));
        } catch (ActivityNotFoundException ignored) {}
    }
}
