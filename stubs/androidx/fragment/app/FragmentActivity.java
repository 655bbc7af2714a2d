// Stand-in for androidx.fragment:fragment FragmentActivity (with androidx.activity ComponentActivity's back
// dispatcher and activity-result registry), handing on to android.app.Activity.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Intent;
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

    /** Called by the launchers: the Intent is started for a result. */
    public void launchForResult(int requestCode, Object input) {
        startActivityForResult((Intent) input, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        int i = requestCode - FIRST_CODE;
        if (i >= 0 && i < resultCallbacks.size()) resultCallbacks.get(i).a(new p1(data));
        else super.onActivityResult(requestCode, resultCode, data);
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
