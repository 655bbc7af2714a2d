/*
 * Result callback for AppActivity: when it reports a change through the "cambioRealizado" extra,
 * both app lists take their lock flags from the current profile and their adapters redraw.
 */
package unnamed;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.abc.bloqueador.MainActivity;

// Back from AppActivity: a change there shows in the lists.
public class AppScreenResultCallback implements ActivityResultCallback {

    public final MainActivity activity;

    public AppScreenResultCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        final Intent data = ((ActivityResult) result).getData();
        // No data, or a false or missing flag, means nothing changed, so the lists are left alone.
        if (data == null || !data.getBooleanExtra("cambioRealizado", false)) return;
        AppsAdapter.sync(MainActivity.appsList1);
        AppsAdapter.sync(MainActivity.appsList2);
        // The adapters may not be built yet, so only existing ones are notified.
        if (activity.listasAdapter1 != null) activity.listasAdapter1.notifyDataSetChanged();
        if (activity.listasAdapter2 != null) activity.listasAdapter2.notifyDataSetChanged();
    }
}
