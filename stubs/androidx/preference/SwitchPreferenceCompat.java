// Stand-in for androidx.preference SwitchPreferenceCompat (with TwoStatePreference): a row with an on/off switch.
package androidx.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

public class SwitchPreferenceCompat extends Preference {
    boolean mChecked;

    public SwitchPreferenceCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    Object onGetDefaultValue(AttributeSet attrs) {
        return attrs.getAttributeBooleanValue(NS, "defaultValue", false);
    }

    @Override
    void onSetInitialValue(Object defaultValue) {
        setChecked(getPersistedBoolean(defaultValue == null ? false : (Boolean) defaultValue));
    }

    /**
     * Persists and notifies on every call, even with an unchanged value; the library's
     * TwoStatePreference skips both when nothing changes.
     */
    public void setChecked(boolean checked) {
        mChecked = checked;
        persistBoolean(checked);
        notifyChanged();
    }

    public boolean isChecked() {
        return mChecked;
    }

    @Override
    void onClick() {
        boolean newValue = !mChecked;
        if (callChangeListener(newValue)) setChecked(newValue);
    }

    @Override
    View onCreateWidget(Context context) {
        Switch widget = new Switch(context);
        widget.setId(android.R.id.checkbox);
        widget.setClickable(false);
        widget.setFocusable(false);
        return widget;
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        View widget = holder.findViewById(android.R.id.checkbox);
        if (widget instanceof CompoundButton) ((CompoundButton) widget).setChecked(mChecked);
    }
}
