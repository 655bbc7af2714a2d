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
        void onTabSelected(d tab);
        void onTabUnselected(d tab);
        void onTabReselected(d tab);
    }

    /** Tab; f is the owning TabLayout. */
    public static class d {
        public View f;
        TextView view;
        CharSequence text;
        int position = -1;

        /** setText. */
        public d a(CharSequence text) {
            this.text = text;
            if (view != null) view.setText(text);
            return this;
        }

        public CharSequence getText() { return text; }
        public int getPosition() { return position; }
    }

    /** The tabs (e) and the selected listeners (O). */
    public final ArrayList<d> e = new ArrayList<>();
    public final ArrayList O = new ArrayList();
    d selected;
    final Paint indicator = new Paint();

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        indicator.setColor(a.getColor(0, 0xFF888888));
        a.recycle();
    }

    /** newTab. */
    public d h() {
        d tab = new d();
        tab.f = this;
        return tab;
    }

    /** addTab. */
    public void a(final d tab, boolean setSelected) {
        tab.position = e.size();
        e.add(tab);
        tab.view = new TextView(getContext());
        tab.view.setText(tab.text);
        tab.view.setGravity(Gravity.CENTER);
        tab.view.setAllCaps(true);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        tab.view.setPadding(pad, pad, pad, pad);
        tab.view.setOnClickListener(new OnClickListener() {
            public void onClick(View v) { j(tab, true); }
        });
        addView(tab.view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        if (setSelected) j(tab, true);
        else tab.view.setAlpha(0.6f);
    }

    /** getTabAt. */
    public d g(int index) { return index < 0 || index >= e.size() ? null : e.get(index); }

    public int getSelectedTabPosition() { return selected == null ? -1 : selected.position; }

    /** selectTab. */
    public void j(d tab, boolean updateIndicator) {
        d old = selected;
        if (old == tab) {
            if (tab != null) for (Object l : new ArrayList(O)) ((OnTabSelectedListener) l).onTabReselected(tab);
            return;
        }
        selected = tab;
        if (old != null) {
            old.view.setAlpha(0.6f);
            for (Object l : new ArrayList(O)) ((OnTabSelectedListener) l).onTabUnselected(old);
        }
        if (tab != null) {
            tab.view.setAlpha(1f);
            for (Object l : new ArrayList(O)) ((OnTabSelectedListener) l).onTabSelected(tab);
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
