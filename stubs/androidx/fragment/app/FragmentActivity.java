// Stand-in for androidx.fragment:fragment FragmentActivity (with androidx.activity ComponentActivity's back
// dispatcher and activity-result registry), handing on to android.app.Activity.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Intent;
import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import java.util.ArrayList;

public class FragmentActivity extends Activity {
    private static final int FIRST_CODE = 0x4000;
    private final ArrayList<ActivityResultCallback<ActivityResult>> resultCallbacks = new ArrayList<>();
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

    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
    }

    public <I> ActivityResultLauncher<I> registerForActivityResult(ActivityResultContracts.StartActivityForResult contract,
            ActivityResultCallback<ActivityResult> callback) {
        // Accepted at any time here, unlike ComponentActivity, which throws once the activity is
        // started.
        resultCallbacks.add(callback);
        return new ActivityResultLauncher<I>(this, FIRST_CODE + resultCallbacks.size() - 1) {
        };
    }

    /** Called by the launchers: the Intent is started for a result. */
    public void launchForResult(int requestCode, Object input) {
        startActivityForResult((Intent) input, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        int i = requestCode - FIRST_CODE;
        // The result code is not passed on to the callback, unlike androidx, whose ActivityResult
        // carries it.
        if (i >= 0 && i < resultCallbacks.size()) resultCallbacks.get(i).onActivityResult(new ActivityResult(data));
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
