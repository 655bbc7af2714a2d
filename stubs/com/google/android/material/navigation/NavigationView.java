// Stand-in for com.google.android.material:material NavigationView (menu items shown as rows under the added header views).
package com.google.android.material.navigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.TextView;

public class NavigationView extends LinearLayout {

    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    final Menu menu;
    final ScrollView scroll;
    final LinearLayout rows;
    final float dp;
    OnNavigationItemSelectedListener listener;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setClickable(true);
        dp = getResources().getDisplayMetrics().density;
        // Only the background and menu attributes are read; the library also inflates a
        // headerLayout and applies item colors.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.colorBackground, getResources().getIdentifier("menu", "attr", context.getPackageName())});
        if (getBackground() == null) setBackgroundColor(a.getColor(0, 0xFFFFFFFF));
        int menuRes = a.getResourceId(1, 0);
        a.recycle();
        menu = new PopupMenu(context, this).getMenu();
        rows = new LinearLayout(context);
        rows.setOrientation(VERTICAL);
        scroll = new ScrollView(context);
        scroll.addView(rows);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        if (menuRes != 0) inflateMenu(menuRes);
    }

    /** Header views go above the menu rows. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, child == scroll ? index : indexOfChild(scroll), params);
    }

    public Menu getMenu() { return menu; }

    void inflateMenu(int resId) {
        new MenuInflater(getContext()).inflate(resId, menu);
        refresh();
    }

    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) { this.listener = listener; }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Menu changes show only when the view becomes visible again; the library's menu view
        // updates as items change.
        if (visibility == VISIBLE && rows != null) refresh();
    }

    /** Rebuilds the rows from the menu's visible items. */
    void refresh() {
        rows.removeAllViews();
        addRows(menu);
    }

    void addRows(Menu m) {
        TypedArray a = getContext().obtainStyledAttributes(new int[]{android.R.attr.selectableItemBackground});
        for (int i = 0; i < m.size(); i++) {
            final MenuItem item = m.getItem(i);
            if (!item.isVisible()) continue;
            LinearLayout row = new LinearLayout(getContext());
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setMinimumHeight((int) (48 * dp));
            row.setPadding((int) (16 * dp), 0, (int) (16 * dp), 0);
            if (item.getIcon() != null) {
                ImageView icon = new ImageView(getContext());
                icon.setImageDrawable(item.getIcon());
                LayoutParams lp = new LayoutParams((int) (24 * dp), (int) (24 * dp));
                lp.setMarginEnd((int) (24 * dp));
                row.addView(icon, lp);
            }
            TextView title = new TextView(getContext());
            title.setText(item.getTitle());
            row.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            View action = item.getActionView();
            if (action != null) {
                if (action.getParent() != null) ((ViewGroup) action.getParent()).removeView(action);
                row.addView(action, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }
            if (item.hasSubMenu()) {
                title.setAlpha(0.7f);
                rows.addView(row);
                addRows(item.getSubMenu());
                continue;
            }
            // Checked items look the same as the rest here; the library highlights the checked
            // item.
            row.setBackground(a.getDrawable(0));
            row.setEnabled(item.isEnabled());
            row.setOnClickListener(v -> {
                if (listener != null && listener.onNavigationItemSelected(item) && item.isCheckable()) item.setChecked(true);
            });
            rows.addView(row);
        }
        a.recycle();
    }
}
