// Stand-in for androidx.recyclerview:recyclerview RecyclerView (rows shown through a ListView inside).
package androidx.recyclerview.widget;

import android.content.Context;
import android.database.Observable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import java.util.HashMap;

public class RecyclerView extends FrameLayout {

    public abstract static class ViewHolder {
        public final View itemView;

        /**
         * A null itemView is accepted here, unlike the library's ViewHolder, which throws
         * IllegalArgumentException.
         */
        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class AdapterDataObserver {
        public void onChanged() { }
    }

    public static class AdapterDataObservable extends Observable<AdapterDataObserver> {
        void notifyChanged() {
            synchronized (mObservers) {
                for (int i = mObservers.size() - 1; i >= 0; i--) mObservers.get(i).onChanged();
            }
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        public final AdapterDataObservable mObservable = new AdapterDataObservable();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);
        public abstract void onBindViewHolder(VH holder, int position);
        public abstract int getItemCount();

        public final void notifyDataSetChanged() { mObservable.notifyChanged(); }
    }

    public abstract static class LayoutManager {
        RecyclerView recyclerView;

        public void scrollToPosition(int position) { if (recyclerView != null) recyclerView.scrollToPosition(position); }
        public void requestLayout() { if (recyclerView != null) recyclerView.requestLayout(); }
    }

    final ListView list;
    Adapter adapter;
    LayoutManager layoutManager;
    final Rows rows = new Rows();
    final AdapterDataObserver refresh = new AdapterDataObserver() {
        public void onChanged() { rows.notifyDataSetChanged(); }
    };

    public RecyclerView(Context context, AttributeSet attrs) { this(context, attrs, 0); }
    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
        list = new ListView(context) {
            @Override
            protected void onMeasure(int widthSpec, int heightSpec) {
                // Inside a scrolling parent every row is measured, so all of them show.
                if (MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED) heightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
                super.onMeasure(widthSpec, heightSpec);
            }
        };
        list.setDivider(null);
        list.setAdapter(rows);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) this.adapter.mObservable.unregisterObserver(refresh);
        this.adapter = adapter;
        if (adapter != null) adapter.mObservable.registerObserver(refresh);
        rows.holders.clear();
        list.setAdapter(rows);
    }

    public Adapter getAdapter() { return adapter; }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        if (layoutManager != null) {
            layoutManager.recyclerView = this;
            layoutManager.requestLayout();
        }
    }

    public LayoutManager getLayoutManager() { return layoutManager; }

    public void scrollToPosition(int position) { list.setSelection(position); }

    void scrollToPositionWithOffset(int position, int offset) { list.setSelectionFromTop(position, offset); }

    final class Rows extends BaseAdapter {
        final HashMap<View, ViewHolder> holders = new HashMap<>();

        public int getCount() { return adapter == null ? 0 : adapter.getItemCount(); }
        public Object getItem(int position) { return null; }
        public long getItemId(int position) { return position; }

        @SuppressWarnings("unchecked")
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = convertView == null ? null : holders.get(convertView);
            if (holder == null) {
                // The view type is always 0 here; the library asks the adapter's getItemViewType
                // for each position and keeps holders of different types apart.
                holder = adapter.onCreateViewHolder(parent, 0);
                holders.put(holder.itemView, holder);
            }
            adapter.onBindViewHolder(holder, position);
            return holder.itemView;
        }
    }
}
