// Stand-in for androidx.fragment:fragment FragmentActivity (with androidx.activity ComponentActivity's back
// dispatcher and activity-result registry), handing on to android.app.Activity.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import androidx.activity.OnBackPressedDispatcher;
import java.util.ArrayList;
import unnamed.ActivityLauncher;
import unnamed.ResultContract;
import unnamed.p1;
import unnamed.q1;

public class FragmentActivity extends Activity {
    private static final int FIRST_CODE = 0x4000;
    private final ArrayList<q1> resultCallbacks = new ArrayList<>();
    private OnBackPressedDispatcher backDispatcher;
    private FragmentManager fragmentManager;

    public FragmentManager getSupportFragmentManager() {
        if (fragmentManager == null) fragmentManager = new FragmentManager(this);
        return fragmentManager;
    }

    public OnBackPressedDispatcher getOnBackPressedDispatcher() {
        if (backDispatcher == null) backDispatcher = new OnBackPressedDispatcher(() -> super.onBackPressed());
        return backDispatcher;
    }

    public OnBackPressedDispatcher a() {
        return getOnBackPressedDispatcher();
    }

    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
    }

    public <I> ActivityLauncher<I> registerForActivityResult(q1 callback, ResultContract contract) {
        resultCallbacks.add(callback);
        return new ActivityLauncher<>(this, FIRST_CODE + resultCallbacks.size() - 1);
    }

    public <I> ActivityLauncher<I> m(q1 callback, ResultContract contract) {
        return registerForActivityResult(callback, contract);
    }

    /** Called by the launchers: an Intent starts an activity, permission names are requested. */
    public void launchForResult(int requestCode, Object input) {
        if (input instanceof Intent) startActivityForResult((Intent) input, requestCode);
        else if (input instanceof String) requestPermissions(new String[]{(String) input}, requestCode);
        else requestPermissions((String[]) input, requestCode);
    }

    private boolean deliver(int requestCode, int resultCode, Intent data) {
        int i = requestCode - FIRST_CODE;
        if (i < 0 || i >= resultCallbacks.size()) return false;
        resultCallbacks.get(i).a(new p1(resultCode, data));
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!deliver(requestCode, resultCode, data)) super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean granted = true;
        for (int r : grantResults) granted &= r == PackageManager.PERMISSION_GRANTED;
        if (!deliver(requestCode, granted ? RESULT_OK : RESULT_CANCELED, null)) super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (fragmentManager != null) fragmentManager.dispatchResume();
    }

    @Override
    protected void onPause() {
        if (fragmentManager != null) fragmentManager.dispatchPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (fragmentManager != null) fragmentManager.dispatchDestroy();
        super.onDestroy();
    }
}
