// Stand-in for androidx.fragment:fragment FragmentTransaction: replace(...) then commit().
package androidx.fragment.app;

public class FragmentTransaction {
    private final FragmentManager manager;
    private int containerId;
    private Fragment fragment;

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction replace(int containerId, Fragment fragment) {
        this.containerId = containerId;
        this.fragment = fragment;
        return this;
    }

    public int commit() {
        if (fragment != null) manager.replace(containerId, fragment);
        // Always 0; androidx returns a negative number without addToBackStack.
        return 0;
    }
}
