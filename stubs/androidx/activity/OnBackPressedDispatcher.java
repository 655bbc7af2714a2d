// Stand-in for androidx.activity:activity OnBackPressedDispatcher; Back goes to the last enabled callback.
package androidx.activity;

import java.util.ArrayList;

public class OnBackPressedDispatcher {
    final ArrayList<OnBackPressedCallback> callbacks = new ArrayList<>();
    private final Runnable fallback;

    public OnBackPressedDispatcher(Runnable fallback) {
        this.fallback = fallback;
    }

    public void addCallback(OnBackPressedCallback callback) {
        callbacks.add(callback);
    }

    public void onBackPressed() {
        for (int i = callbacks.size() - 1; i >= 0; i--) {
            OnBackPressedCallback c = callbacks.get(i);
            if (c.enabled) {
                c.handleOnBackPressed();
                return;
            }
        }
        // Throws on a null fallback, which AndroidX simply skips.
        fallback.run();
    }
}
