// Stand-in for androidx.fragment:fragment FragmentManager: one per FragmentActivity, runs transactions at once.
package androidx.fragment.app;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

public class FragmentManager {
    private final FragmentActivity host;
    private final SparseArray<Fragment> added = new SparseArray<>();
    private boolean resumed;

    public FragmentManager(FragmentActivity host) {
        this.host = host;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    void replace(int containerId, Fragment fragment) {
        ViewGroup container = host.findViewById(containerId);
        Fragment old = added.get(containerId);
        if (old != null) {
            if (old.view != null) container.removeView(old.view);
            destroy(old);
        }
        added.put(containerId, fragment);
        fragment.host = host;
        // Fragments get null saved state and are created at once, unlike FragmentManager, which
        // restores state and runs transactions later on the main thread.
        fragment.onCreate(null);
        View view = fragment.onCreateView(host.getLayoutInflater(), container, null);
        if (view != null) {
            fragment.view = view;
            container.addView(view);
            fragment.onViewCreated(view, null);
        }
        if (resumed) resume(fragment);
    }

    private void resume(Fragment f) {
        if (!f.resumed) {
            f.resumed = true;
            f.onResume();
        }
    }

    private void pause(Fragment f) {
        if (f.resumed) {
            f.resumed = false;
            f.onPause();
        }
    }

    private void destroy(Fragment f) {
        pause(f);
        if (f.view != null) f.onDestroyView();
        f.onDestroy();
        f.view = null;
        f.host = null;
    }

    public void dispatchResume() {
        resumed = true;
        for (int i = 0; i < added.size(); i++) resume(added.valueAt(i));
    }

    public void dispatchPause() {
        resumed = false;
        for (int i = 0; i < added.size(); i++) pause(added.valueAt(i));
    }

    public void dispatchDestroy() {
        for (int i = 0; i < added.size(); i++) destroy(added.valueAt(i));
        added.clear();
    }
}
