/*
 * Captures a behavior, view and target state at construction, so the startSettling call can run
 * later on whatever queue or thread it is handed to. The last argument is always false.
 */
package unnamed;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * A Runnable that passes a view and a target state to the given BottomSheetBehavior.
 */
public class DelayedBottomSheetSettle implements Runnable {

    public final BottomSheetBehavior behavior;
    public final View view;
    public final int targetState;

    public DelayedBottomSheetSettle(BottomSheetBehavior behavior, View view, int targetState) {
        this.behavior = behavior;
        this.view = view;
        this.targetState = targetState;
    }

    @Override
    public final void run() {
        behavior.startSettling(view, targetState, false);
    }
}
