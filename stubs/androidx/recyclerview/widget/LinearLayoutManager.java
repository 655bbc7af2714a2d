// Stand-in for androidx.recyclerview:recyclerview LinearLayoutManager (vertical only).
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public static class SavedState {
        public int mAnchorPosition = -1;
    }

    /** Pending scroll position and offset, applied by requestLayout(). */
    public int mPendingScrollPosition = -1, mPendingScrollPositionOffset = Integer.MIN_VALUE;
    /**
     * Never read here; the library restores the anchor from pending saved state on the next
     * layout.
     */
    public SavedState mPendingSavedState;

    public LinearLayoutManager(Context context) { }

    @Override
    public void requestLayout() {
        if (mPendingScrollPosition != -1 && recyclerView != null) {
            recyclerView.scrollToPositionWithOffset(mPendingScrollPosition, mPendingScrollPositionOffset == Integer.MIN_VALUE ? 0 : mPendingScrollPositionOffset);
            mPendingScrollPosition = -1;
            mPendingScrollPositionOffset = Integer.MIN_VALUE;
        }
        super.requestLayout();
    }

    public int findFirstVisibleItemPosition() { return recyclerView == null ? -1 : recyclerView.list.getFirstVisiblePosition(); }
}
