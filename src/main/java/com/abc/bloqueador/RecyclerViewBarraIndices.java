/*
 * A RecyclerView that draws a tappable section index bar along its end edge and jumps the list to
 * the touched section. setAdapter takes section labels from an adapter that also implements
 * SectionIndexer and refreshes them on data changes. onSizeChanged sizes barRect to the view's
 * height and to paddingEnd in width, onTouchEvent turns a touch y into selectedIndex with
 * getSectionForY, and scrollToSection moves the list there. draw paints the bar, each label, and a
 * bubble with the selected label, then posts a HideBubbleTask.
 */
package com.abc.bloqueador;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SectionIndexer;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.HideBubbleTask;

public class RecyclerViewBarraIndices extends RecyclerView {

    /**
     * NO_SECTION is 0, the same index getSectionForY returns for a y above the bar or when there
     * are no sections.
     */
    public static final int NO_SECTION = 0;

    public final boolean bubbleEnabled = true;
    public final Typeface typeface = Typeface.SANS_SERIF;
    public Paint barPaint, bubbleTextPaint, indexTextPaint;
    public GradientDrawable bubbleDrawable;
    public RectF barRect;

    public SectionIndexer sectionIndexer = null;
    public String[] sections = null;
    public RecyclerView.AdapterDataObserver sectionsObserver = null;
    public HideBubbleTask hideBubbleTask = null;

    /**
     * paddingEnd is read once in initPaints at construction, so it fixes the bar's width;
     * itemHeight, textBaseline and textCenterX are recomputed on each draw.
     */
    public float paddingEnd, itemHeight, textBaseline, textCenterX, scaledDensity;
    /**
     * selectedIndex is -1 when no section is selected; it is set on touch and reset to -1 on
     * release or cancel.
     */
    public int bubbleSize, selectedIndex = -1, selectedBottom;
    public boolean touching = false, indexEnabled = true;

    public RecyclerViewBarraIndices(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints(context);
    }

    public RecyclerViewBarraIndices(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    @Override
    public final void draw(Canvas canvas) {

        super.draw(canvas);

        if (this.indexEnabled) {

            canvas.drawRect(barRect, barPaint);

            if (sections != null && sections.length > 0) {

                // Each label gets an equal slice of the bar, e.g. a 520 px bar with 26 sections
                // gives 20 px per label.
                itemHeight = barRect.height() / sections.length;
                // Centers the text's ascent-to-descent height inside the first slice; later labels
                // add itemHeight * i to this baseline.
                textBaseline = barRect.top + (itemHeight - (indexTextPaint.descent() - indexTextPaint.ascent())) / 2 - indexTextPaint.ascent();
                textCenterX = barRect.left + (paddingEnd / 2);

                for (int i = 0; i < sections.length; i++) {

                    // The selected label is drawn bold at 1.2 times the current text size; the
                    // others use the smallest of the bar width, the slice height and 14 sp.
                    if (selectedIndex > -1 && i == selectedIndex) {
                        indexTextPaint.setTypeface(Typeface.create(typeface, Typeface.BOLD));
                        indexTextPaint.setTextSize(indexTextPaint.getTextSize() * 1.2f);
                    } else {
                        indexTextPaint.setTypeface(typeface);
                        indexTextPaint.setTextSize(Math.min(Math.min(barRect.width(), itemHeight), 14 * scaledDensity));
                    }

                    // Subtracting half the measured width centers each label on textCenterX, the
                    // middle of the bar.
                    canvas.drawText(sections[i], textCenterX - indexTextPaint.measureText(sections[i]) / 2, textBaseline + itemHeight * i, indexTextPaint);
                }

                // Empty labels never get a bubble, so blank sections can be selected without one
                // appearing.
                if (bubbleEnabled && selectedIndex >= 0 && !sections[selectedIndex].equals("")) {

                    // The bubble is a bubbleSize / 2 square whose bottom edge sits at the middle
                    // of the selected slice, clamped at the top: with itemHeight 40, selectedIndex
                    // 5 and bubbleSize 344, the middle is 220, bubbleTop is 48 and selectedBottom
                    // is 220.
                    int bubbleTop = Math.max(0, (int) (itemHeight * (selectedIndex + 0.5) - bubbleSize / 2.0f));
                    selectedBottom = (int) (bubbleTop + bubbleSize / 2.0f);
                    // The bubble spans from bubbleSize / 2 left of the bar up to the bar's left
                    // edge, so it sits just outside the bar.
                    bubbleDrawable.setBounds((int) (barRect.left - (float)bubbleSize / 2), bubbleTop, (int) barRect.left, selectedBottom);
                    bubbleDrawable.draw(canvas);

                    canvas.drawText(sections[selectedIndex], (int) (barRect.left - (float) bubbleSize / 4), selectedBottom - (bubbleTextPaint.ascent() + (float) bubbleSize / 2) / 2, bubbleTextPaint);

                    // Any pending HideBubbleTask is removed first, so only the latest one, posted
                    // 500 ms after the most recent draw, runs.
                    if (hideBubbleTask != null)
                        removeCallbacks(hideBubbleTask);
                    this.postDelayed(hideBubbleTask = new HideBubbleTask(this), 500);
                }

            }
        }

    }

    public final boolean isTouchInBar(float x, float y) {
        // There is no right bound: any x at or past the bar's left edge counts, including touches
        // in the padding area.
        return x >= barRect.left && y >= barRect.top && y <= barRect.top + barRect.height();
    }

    public final void scrollToSection() {
        // Exceptions are caught and ignored; with no indexed adapter, sectionIndexer is null and
        // the call throws.
        try {
            int position = sectionIndexer.getPositionForSection(selectedIndex);
            RecyclerView.LayoutManager layoutManager = this.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                // These steps match LinearLayoutManager.scrollToPositionWithOffset(position, 0):
                // the section's first item lands at the top edge, where scrollToPosition would
                // only bring it into view.
                linearLayoutManager.mPendingScrollPosition = position;
                linearLayoutManager.mPendingScrollPositionOffset = 0;
                LinearLayoutManager.SavedState scrollPosState = linearLayoutManager.mPendingSavedState;
                if (scrollPosState != null)
                    scrollPosState.mAnchorPosition = -1;
                linearLayoutManager.requestLayout();
            } else {
                if (layoutManager != null)
                    layoutManager.scrollToPosition(position);
            }
        } catch (Exception ignore) { }
    }

    public final void initPaints(Context context) {

        // density sizes the bubble and its stroke; scaledDensity sizes text so it follows the
        // user's font scale.
        float density = context.getResources().getDisplayMetrics().density;
        scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;

        // The index into ATTRS picks each color below: 0 for the bar, 1 for both texts, 2 and 4
        // for the bubble gradient, 3 for its stroke.
        final int[] ATTRS = {R.attr.colorPrimaryDark, R.attr.colorAccent, android.R.attr.windowBackground, R.attr.colorControlNormal, R.attr.colorButtonNormal};
        TypedArray themeStyles = context.getTheme().obtainStyledAttributes(Global.themeStyles[Global.themeIndex], ATTRS);

        paddingEnd = getPaddingEnd();
        // At density 2.0 this gives a 344 px bubble size.
        bubbleSize = (int) (172 * density);

        barPaint = new Paint();
        barPaint.setColor(themeStyles.getColor(0, Color.BLACK));
        barPaint.setAntiAlias(true);

        bubbleDrawable = new GradientDrawable();
        bubbleDrawable.setShape(GradientDrawable.RECTANGLE);
        // Pairs run top-left, top-right, bottom-right, bottom-left, so only the bottom-right
        // corner, nearest the bar, is less rounded.
        bubbleDrawable.setCornerRadii(new float[]{bubbleSize, bubbleSize, bubbleSize, bubbleSize, bubbleSize * 0.2f, bubbleSize * 0.2f, bubbleSize, bubbleSize});
        bubbleDrawable.setGradientCenter(0.5f, 0.5f);
        bubbleDrawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
        bubbleDrawable.setGradientRadius(bubbleSize);
        bubbleDrawable.setColors(new int[]{themeStyles.getColor(2, Color.WHITE), themeStyles.getColor(4, Color.WHITE)});
        bubbleDrawable.setStroke((int) (2 * density), themeStyles.getColor(3, Color.BLACK));

        bubbleTextPaint = new Paint();
        bubbleTextPaint.setColor(themeStyles.getColor(1, Color.BLACK));
        bubbleTextPaint.setAntiAlias(true);
        bubbleTextPaint.setTextSize(42 * scaledDensity);
        bubbleTextPaint.setTextAlign(Paint.Align.CENTER);
        bubbleTextPaint.setTypeface(typeface);

        indexTextPaint = new Paint();
        indexTextPaint.setColor(themeStyles.getColor(1, Color.BLACK));
        indexTextPaint.setAntiAlias(true);

        // The TypedArray is recycled only after every color has been read from it.
        themeStyles.recycle();
    }

    public final int getSectionForY(float y) {

        // Above the bar, or with no sections, section 0 is returned; at or below the bottom edge,
        // the last one.
        if (sections == null || sections.length == 0 || y < barRect.top) {
            return 0;
        } else if (y >= barRect.top + barRect.height()) {
            return sections.length - 1;
        } else {
            // Example: with a bar from 0 to 520 and 26 sections, y = 65 gives 65 / 20 = 3.25,
            // truncated to section 3.
            return (int) ((y - barRect.top) / (barRect.height() / sections.length));
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent e) {

        float x = e.getX();
        float y = e.getY();

        // Touches in the bar are intercepted even when indexEnabled is false; onTouchEvent then
        // passes them to the RecyclerView.
        if (this.isTouchInBar(x, y)) {
            return true;
        }

        return super.onInterceptTouchEvent(e);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // barRect is created here, so draw and the touch checks rely on a size change having run
        // first.
        barRect = new RectF(w - paddingEnd, 0, w, h);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent e) {

        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:

                if (this.indexEnabled) {

                    float x = e.getX();
                    float y = e.getY();

                    // Only a press that starts inside the bar sets touching, which drags and
                    // releases check later.
                    if (this.isTouchInBar(x, y)) {

                        touching = true;
                        selectedIndex = getSectionForY(y);
                        scrollToSection();
                        return true;
                    }
                }

                break;
            // Releasing or cancelling clears the selection only if the gesture began in the bar.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touching == true) {
                    touching = false;
                    selectedIndex = -1;
                }

                break;
            case MotionEvent.ACTION_MOVE:
                if (touching == true) {

                    float x = e.getX();
                    float y = e.getY();

                    // While dragging, the selection follows y only inside the bar; outside it
                    // keeps the last section, but the event is still consumed.
                    if (this.isTouchInBar(x, y)) {
                        selectedIndex = getSectionForY(y);
                        scrollToSection();
                    }

                    return true;
                }

                break;
        }

        return super.onTouchEvent(e);
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        // The observer on the previous indexed adapter is removed, and its labels and indexer
        // are dropped.
        if (sectionsObserver != null) ((RecyclerView.Adapter) sectionIndexer).mObservable.unregisterObserver(sectionsObserver);
        sectionsObserver = null;
        sectionIndexer = null;
        sections = null;
        super.setAdapter(adapter);

        // Other adapters leave no sections, so the bar draws no labels.
        if (adapter instanceof SectionIndexer) {
            // The observer re-reads the labels on a full data change, so the bar keeps up with the
            // adapter's contents.
            adapter.mObservable.registerObserver(sectionsObserver = new RecyclerView.AdapterDataObserver() {
                @Override
                public final void onChanged() {
                    sections = (String[]) sectionIndexer.getSections();
                }
            });

            sectionIndexer = (SectionIndexer) adapter;
            // getSections() must return a String[] or the cast throws.
            sections = (String[]) sectionIndexer.getSections();
            // invalidate forces a redraw so the new labels appear without waiting for a scroll.
            this.invalidate();
        }
    }
}
