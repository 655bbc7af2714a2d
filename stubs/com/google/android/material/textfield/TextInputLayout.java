// Stand-in for com.google.android.material:material TextInputLayout (its EditText and a length counter).
package com.google.android.material.textfield;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Keeps one tracked EditText above a right-aligned counter. Unlike Material's TextInputLayout,
 * setCounterMaxLength alone shows the counter, overflow turns it a fixed red, and a second
 * EditText is added rather than rejected.
 */
public class TextInputLayout extends LinearLayout {

    final TextView counter;
    final ColorStateList counterColor;
    EditText editText;
    int counterMax;

    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        counter = new TextView(context);
        counter.setGravity(Gravity.END);
        counter.setTextSize(12);
        counter.setVisibility(GONE);
        counterColor = counter.getTextColors();
        addView(counter, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** The counter stays below the views added from the layout. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, child == counter ? index : indexOfChild(counter), params);
        if (child instanceof EditText && editText == null) {
            editText = (EditText) child;
            editText.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
                public void onTextChanged(CharSequence s, int start, int before, int count) { }
                public void afterTextChanged(Editable s) { updateCounter(); }
            });
        }
    }

    public void setCounterMaxLength(int max) {
        counterMax = max;
        counter.setVisibility(VISIBLE);
        updateCounter();
    }

    void updateCounter() {
        int length = editText == null ? 0 : editText.length();
        counter.setText(length + "/" + counterMax);
        if (length > counterMax) counter.setTextColor(Color.RED);
        else counter.setTextColor(counterColor);
    }
}
