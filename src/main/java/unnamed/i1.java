package unnamed;

import android.view.View;

// Synthetic task of RecyclerViewBarraIndices: case 12 redraws the index bar, which hides the bubble once nothing is selected.
public final class i1 implements Runnable {

    public final Object target;
    public final int caseId;

    public i1(Object target, int caseId) {
        this.target = target;
        this.caseId = caseId;
    }

    @Override
    public final void run() {
        if (caseId == 12) ((View) target).invalidate();
    }
}
