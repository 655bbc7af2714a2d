/*
 * Calling invalidate only asks for a later draw pass of the target. The run changes no state
 * itself, so repeated runs just redraw again.
 */
package unnamed;

import android.view.View;

// Task of RecyclerViewBarraIndices: it redraws the index bar, which hides the bubble once nothing is selected.
public final class HideBubbleTask implements Runnable {

    public final View target;

    public HideBubbleTask(View target) {
        this.target = target;
    }

    @Override
    public final void run() {
        target.invalidate();
    }
}
