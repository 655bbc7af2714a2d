// Stand-in for androidx.drawerlayout:drawerlayout DrawerLayout (children with a layout_gravity are drawers).
package androidx.drawerlayout.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;

public class DrawerLayout extends FrameLayout {

    public interface DrawerListener {
        void onDrawerSlide(View drawerView, float slideOffset);
        void onDrawerOpened(View drawerView);
        void onDrawerClosed(View drawerView);
        void onDrawerStateChanged(int newState);
    }

    public static class LayoutParams extends FrameLayout.LayoutParams {
        boolean open;

        public LayoutParams(Context c, AttributeSet attrs) { super(c, attrs); }
        public LayoutParams(ViewGroup.LayoutParams source) { super(source); }
        public LayoutParams(int width, int height) { super(width, height); }
    }

    final ArrayList<DrawerListener> listeners = new ArrayList<>();
    ValueAnimator anim;

    public DrawerLayout(Context context, AttributeSet attrs) { super(context, attrs); }

    @Override
    public FrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) { return new LayoutParams(getContext(), attrs); }
    @Override
    protected FrameLayout.LayoutParams generateDefaultLayoutParams() { return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT); }
    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) { return new LayoutParams(p); }
    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) { return p instanceof LayoutParams; }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (isDrawer(child)) child.setVisibility(INVISIBLE);
    }

    int sideOf(View child) {
        return Gravity.getAbsoluteGravity(((LayoutParams) child.getLayoutParams()).gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
    }

    boolean isDrawer(View child) {
        int side = sideOf(child);
        return side == Gravity.LEFT || side == Gravity.RIGHT;
    }

    public void addDrawerListener(DrawerListener listener) { listeners.add(listener); }

    public View findDrawerWithGravity(int gravity) {
        int side = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int i = 0; i < getChildCount(); i++) {
            if (sideOf(getChildAt(i)) == side) return getChildAt(i);
        }
        return null;
    }

    public static boolean isDrawerOpen(View drawer) {
        // A view that is not a drawer gives false here, unlike DrawerLayout, which throws.
        return drawer.getLayoutParams() instanceof LayoutParams && ((LayoutParams) drawer.getLayoutParams()).open;
    }

    public boolean isDrawerOpen(int gravity) {
        View drawer = findDrawerWithGravity(gravity);
        return drawer != null && isDrawerOpen(drawer);
    }

    public void openDrawer(int gravity) {
        View drawer = findDrawerWithGravity(gravity);
        // A missing drawer is ignored here, unlike DrawerLayout, which throws
        // IllegalArgumentException.
        if (drawer != null) move(drawer, true);
    }

    public void closeDrawer(int gravity) {
        View drawer = findDrawerWithGravity(gravity);
        // No drawer found does nothing here; DrawerLayout throws.
        if (drawer != null) move(drawer, false);
    }

    public void closeDrawers() {
        for (int i = 0; i < getChildCount(); i++) {
            if (isDrawer(getChildAt(i))) move(getChildAt(i), false);
        }
    }

    void move(final View drawer, final boolean open) {
        LayoutParams lp = (LayoutParams) drawer.getLayoutParams();
        if (lp.open == open) return;
        lp.open = open;
        final float hidden = sideOf(drawer) == Gravity.LEFT ? -drawer.getWidth() : drawer.getWidth();
        if (open) {
            if (drawer.getVisibility() != VISIBLE) drawer.setTranslationX(hidden);
            drawer.setVisibility(VISIBLE);
            drawer.bringToFront();
        }
        if (anim != null) anim.cancel();
        final float from = hidden == 0 ? (open ? 0 : 1) : 1 - drawer.getTranslationX() / hidden;
        anim = ValueAnimator.ofFloat(from, open ? 1 : 0).setDuration(200);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator a) {
                float offset = (Float) a.getAnimatedValue();
                drawer.setTranslationX(hidden * (1 - offset));
                if (offset == 0 && !open) drawer.setVisibility(INVISIBLE);
                invalidate();
                for (DrawerListener l : new ArrayList<>(listeners)) l.onDrawerSlide(drawer, offset);
            }
        });
        anim.start();
        for (DrawerListener l : new ArrayList<>(listeners)) {
            // Opened and closed are reported as the animation starts, unlike DrawerLayout, which
            // reports them once it settles; onDrawerStateChanged is never called here.
            if (open) l.onDrawerOpened(drawer);
            else l.onDrawerClosed(drawer);
        }
    }

    View openDrawerView() {
        for (int i = 0; i < getChildCount(); i++) {
            if (isDrawerOpen(getChildAt(i))) return getChildAt(i);
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View drawer = openDrawerView();
        // A touch beside an open drawer is kept from the content and closes the drawer.
        if (drawer != null && (ev.getX() < drawer.getX() || ev.getX() > drawer.getX() + drawer.getWidth())) return true;
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With no drawer open, touches pass on; there is no edge swipe to open a drawer, unlike
        // DrawerLayout.
        if (openDrawerView() == null) return super.onTouchEvent(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) closeDrawers();
        return true;
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        if (isDrawer(child) && child.getVisibility() == VISIBLE && child.getWidth() > 0) {
            float shown = 1 - Math.abs(child.getTranslationX()) / child.getWidth();
            canvas.drawColor(((int) (0x99 * shown) << 24));
        }
        return super.drawChild(canvas, child, drawingTime);
    }
}
