package unnamed;

import android.content.Intent;

import com.abc.bloqueador.MainActivity;

// Back from AppActivity: a change there shows in the lists.
public class PermissionResult3Callback implements q1 {

    public final MainActivity activity;

    public PermissionResult3Callback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object result) {
        final Intent data = ((p1) result).getData();
        if (data == null || !data.getBooleanExtra("cambioRealizado", false)) return;
        AppsAdapter.sync(MainActivity.appsList1);
        AppsAdapter.sync(MainActivity.appsList2);
        if (activity.listasAdapter1 != null) activity.listasAdapter1.notifyDataSetChanged();
        if (activity.listasAdapter2 != null) activity.listasAdapter2.notifyDataSetChanged();
    }
}
