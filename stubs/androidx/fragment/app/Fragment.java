// Stand-in for androidx.fragment:fragment Fragment: hosted by a FragmentActivity through FragmentManager.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;

import unnamed.ResultContract;
import unnamed.p10;
import unnamed.q1;

public class Fragment {
    FragmentActivity host;
    View view;
    boolean resumed;
    public LayoutInflater M;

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

    /** getActivity() */
    public final p10 n() {
        return (p10) host;
    }

    /** requireContext() */
    public final Context s() {
        return requireContext();
    }

    /** startActivity(Intent) */
    public final void T(Intent intent) {
        requireActivity().startActivity(intent);
    }

    /** performGetLayoutInflater: caches the host's inflater in M. */
    public final LayoutInflater C(Bundle savedInstanceState) {
        M = requireActivity().getLayoutInflater();
        return M;
    }

    public final ActivityResultLauncher<Intent> registerForActivityResult(ResultContract contract, q1 callback) {
        return requireActivity().<Intent>registerForActivityResult(callback, contract);
    }
}
