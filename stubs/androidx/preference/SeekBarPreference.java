// Stand-in for androidx.preference SeekBarPreference: an int value chosen with a SeekBar (android:id/progress).
package androidx.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;
import android.widget.TextView;

public class SeekBarPreference extends Preference {
    int min, max = 100, value;
    boolean tracking;

    public SeekBarPreference(Context context) {
        this(context, null, 0, 0);
    }

    public SeekBarPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public SeekBarPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs);
        if (attrs != null) {
            min = attrs.getAttributeIntValue(NS, "min", 0);
            max = attrs.getAttributeIntValue(NS, "max", 100);
        }
    }

    @Override
    Object onGetDefaultValue(AttributeSet attrs) {
        return attrs.getAttributeIntValue(NS, "defaultValue", 0);
    }

    @Override
    void onSetInitialValue(Object defaultValue) {
        setValue(getPersistedInt(defaultValue == null ? 0 : (Integer) defaultValue));
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = Math.max(max, min);
        notifyChanged();
    }

    public int getValue() {
        return value;
    }

    public void setValue(int newValue) {
        newValue = Math.max(min, Math.min(max, newValue));
        if (newValue != value) {
            value = newValue;
            persistInt(newValue);
            notifyChanged();
        }
    }

    void sync(SeekBar bar) {
        int newValue = min + bar.getProgress();
        if (newValue != value && callChangeListener(newValue)) setValue(newValue);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        TextView shown = (TextView) holder.findViewById(android.R.id.text1);
        if (shown != null) shown.setText(String.valueOf(value));
        // Looks up android:id/progress and android:id/text1, unlike androidx, whose own layout ids
        // are seekbar and seekbar_value.
        SeekBar bar = (SeekBar) holder.findViewById(android.R.id.progress);
        if (bar == null) return;
        bar.setMax(max - min);
        if (!tracking) bar.setProgress(value - min);
        bar.setEnabled(enabled);
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && !tracking) sync(seekBar);
                else if (shown != null) shown.setText(String.valueOf(min + progress));
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
                tracking = true;
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                tracking = false;
                sync(seekBar);
            }
        });
    }
}
