// Stand-in for androidx.activity:activity OnBackPressedCallback.
package androidx.activity;

public abstract class OnBackPressedCallback {
    /**
     * Fixed here; AndroidX lets setEnabled change it later.
     */
    final boolean enabled;

    public OnBackPressedCallback(boolean enabled) {
        this.enabled = enabled;
    }

    public abstract void handleOnBackPressed();
}
