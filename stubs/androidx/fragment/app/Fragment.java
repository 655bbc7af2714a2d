// Stand-in for androidx.fragment:fragment Fragment: hosted by a FragmentActivity through FragmentManager.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

public class Fragment {
    FragmentActivity host;
    View view;
    boolean resumed;
    public LayoutInflater mLayoutInflater;

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public final FragmentActivity requireActivity() {
        if (host == null) throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        return host;
    }

    public final Context requireContext() {
        return requireActivity();
    }

    public final Resources getResources() {
        return requireContext().getResources();
    }

    public final FragmentActivity getActivity() {
        return host;
    }

    public final void startActivity(Intent intent) {
        requireActivity().startActivity(intent);
    }

    /** Caches the host's inflater in mLayoutInflater. */
    public final LayoutInflater performGetLayoutInflater(Bundle savedInstanceState) {
        mLayoutInflater = requireActivity().getLayoutInflater();
        return mLayoutInflater;
    }

    public final ActivityResultLauncher<Intent> registerForActivityResult(ActivityResultContracts.StartActivityForResult contract,
            ActivityResultCallback<ActivityResult> callback) {
        // Needs the fragment attached and throws otherwise, unlike androidx, where this may be
        // called before attachment, even from field initializers.
        return requireActivity().<Intent>registerForActivityResult(contract, callback);
    }
}
