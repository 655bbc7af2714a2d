// Stand-in for com.google.android.material:material TabLayout (equal-width text tabs with an underline).
package com.google.android.material.tabs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class TabLayout extends LinearLayout {

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);
        void onTabUnselected(Tab tab);
        void onTabReselected(Tab tab);
    }

    public static class Tab {
        public TabLayout parent;
        TextView view;
        CharSequence text;
        int position = -1;

        public Tab setText(CharSequence text) {
            this.text = text;
            if (view != null) view.setText(text);
            return this;
        }

        public CharSequence getText() { return text; }
        public int getPosition() { return position; }
    }

    public final ArrayList<Tab> tabs = new ArrayList<>();
    public final ArrayList selectedListeners = new ArrayList();
    Tab selected;
    final Paint indicator = new Paint();

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        indicator.setColor(a.getColor(0, 0xFF888888));
        a.recycle();
    }

    public Tab newTab() {
        Tab tab = new Tab();
        tab.parent = this;
        return tab;
    }

    public void addTab(final Tab tab, boolean setSelected) {
        tab.position = tabs.size();
        tabs.add(tab);
        tab.view = new TextView(getContext());
        tab.view.setText(tab.text);
        tab.view.setGravity(Gravity.CENTER);
        tab.view.setAllCaps(true);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        tab.view.setPadding(pad, pad, pad, pad);
        tab.view.setOnClickListener(new OnClickListener() {
            public void onClick(View v) { selectTab(tab, true); }
        });
        addView(tab.view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        if (setSelected) selectTab(tab, true);
        else tab.view.setAlpha(0.6f);
    }

    public Tab getTabAt(int index) { return index < 0 || index >= tabs.size() ? null : tabs.get(index); }

    public int getSelectedTabPosition() { return selected == null ? -1 : selected.position; }

    /**
     * updateIndicator is ignored; the underline jumps under the new tab on the next draw, where
     * the library animates it.
     */
    public void selectTab(Tab tab, boolean updateIndicator) {
        Tab old = selected;
        if (old == tab) {
            if (tab != null) for (Object l : new ArrayList(selectedListeners)) ((OnTabSelectedListener) l).onTabReselected(tab);
            return;
        }
        selected = tab;
        if (old != null) {
            old.view.setAlpha(0.6f);
            for (Object l : new ArrayList(selectedListeners)) ((OnTabSelectedListener) l).onTabUnselected(old);
        }
        if (tab != null) {
            tab.view.setAlpha(1f);
            for (Object l : new ArrayList(selectedListeners)) ((OnTabSelectedListener) l).onTabSelected(tab);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (selected != null) {
            View v = selected.view;
            canvas.drawRect(v.getLeft(), getHeight() - 3 * getResources().getDisplayMetrics().density, v.getRight(), getHeight(), indicator);
        }
    }
}
