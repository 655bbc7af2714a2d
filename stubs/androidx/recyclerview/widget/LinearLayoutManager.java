// Stand-in for androidx.recyclerview:recyclerview LinearLayoutManager (vertical only).
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.l {

    /** SavedState; e is the anchor position. */
    public static class d {
        public int e = -1;
    }

    /** Pending scroll position (x) and offset (y), applied by n0(); z is the saved state. */
    public int x = -1, y = Integer.MIN_VALUE;
    public d z;

    public LinearLayoutManager(Context context) { }

    @Override
    public void n0() {
        if (x != -1 && recyclerView != null) {
            recyclerView.scrollToPositionWithOffset(x, y == Integer.MIN_VALUE ? 0 : y);
            x = -1;
            y = Integer.MIN_VALUE;
        }
        super.n0();
    }

    /** findFirstVisibleItemPosition. */
    public int M0() { return recyclerView == null ? -1 : recyclerView.list.getFirstVisiblePosition(); }
}
