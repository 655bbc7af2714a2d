// Stand-in for androidx.preference Preference: one row of a preference screen (key, title, summary, listeners).
package androidx.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.Serializable;

public class Preference {
    public interface OnPreferenceClickListener {
        boolean onPreferenceClick(Preference preference);
    }

    /** Returns nothing here: every change is accepted. */
    public interface OnPreferenceChangeListener {
        void onPreferenceChange(Preference preference, Serializable newValue);
    }

    static final String NS = "http://schemas.android.com/apk/res/android";
    final Context context;
    String mKey;
    public Object mDefaultValue;
    CharSequence title, summary;
    int layout;
    boolean persistent = true, enabled = true, visible = true, selectable = true;
    PreferenceManager manager;
    PreferenceViewHolder holder;
    private OnPreferenceClickListener clickListener;
    private OnPreferenceChangeListener changeListener;

    public Preference(Context context, AttributeSet attrs) {
        this.context = context;
        if (attrs == null) return;
        mKey = attrs.getAttributeValue(NS, "key");
        title = text(attrs, "title");
        summary = text(attrs, "summary");
        layout = attrs.getAttributeResourceValue(NS, "layout", 0);
        persistent = attrs.getAttributeBooleanValue(NS, "persistent", true);
        enabled = attrs.getAttributeBooleanValue(NS, "enabled", true);
        if (attrs.getAttributeValue(NS, "defaultValue") != null) mDefaultValue = onGetDefaultValue(attrs);
    }

    public String getKey() {
        return mKey;
    }

    private CharSequence text(AttributeSet attrs, String name) {
        int id = attrs.getAttributeResourceValue(NS, name, 0);
        return id != 0 ? context.getText(id) : attrs.getAttributeValue(NS, name);
    }

    Object onGetDefaultValue(AttributeSet attrs) {
        return attrs.getAttributeValue(NS, "defaultValue");
    }

    void onSetInitialValue(Object defaultValue) {
    }

    public void onAttachedToHierarchy(PreferenceManager manager) {
        this.manager = manager;
        boolean stored = manager.dataStore == null && shouldPersist() && manager.getSharedPreferences().contains(mKey);
        if (stored || mDefaultValue != null || manager.dataStore != null) onSetInitialValue(stored ? null : mDefaultValue);
    }

    public void onDetached() {
        holder = null;
    }

    boolean shouldPersist() {
        return manager != null && persistent && mKey != null;
    }

    void persistBoolean(boolean value) {
        if (!shouldPersist()) return;
        if (manager.dataStore != null) manager.dataStore.putBoolean(mKey, value);
        else manager.getSharedPreferences().edit().putBoolean(mKey, value).apply();
    }

    void persistInt(int value) {
        if (!shouldPersist()) return;
        if (manager.dataStore != null) manager.dataStore.putInt(mKey, value);
        else manager.getSharedPreferences().edit().putInt(mKey, value).apply();
    }

    boolean getPersistedBoolean(boolean defValue) {
        if (!shouldPersist()) return defValue;
        return manager.dataStore != null ? manager.dataStore.getBoolean(mKey, defValue) : manager.getSharedPreferences().getBoolean(mKey, defValue);
    }

    int getPersistedInt(int defValue) {
        if (!shouldPersist()) return defValue;
        return manager.dataStore != null ? manager.dataStore.getInt(mKey, defValue) : manager.getSharedPreferences().getInt(mKey, defValue);
    }

    public void setOnPreferenceClickListener(OnPreferenceClickListener listener) {
        clickListener = listener;
    }

    public void setOnPreferenceChangeListener(OnPreferenceChangeListener listener) {
        changeListener = listener;
    }

    /** Every change is accepted (onPreferenceChange returns nothing). */
    public boolean callChangeListener(Object newValue) {
        if (changeListener != null) changeListener.onPreferenceChange(this, (Serializable) newValue);
        return true;
    }

    void onClick() {
    }

    public void performClick() {
        if (!enabled || !selectable) return;
        onClick();
        // The listener's return value is ignored and no intent or fragment is started, unlike
        // androidx Preference.
        if (clickListener != null) clickListener.onPreferenceClick(this);
    }

    public void setSummary(CharSequence summary) {
        this.summary = summary;
        notifyChanged();
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        notifyChanged();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        notifyChanged();
    }

    public boolean isEnabled() {
        return enabled;
    }

    void notifyChanged() {
        if (holder != null) onBindViewHolder(holder);
    }

    /** Builds and binds this preference's row. */
    public View createRow(ViewGroup parent) {
        // Rows are plain views built here rather than RecyclerView items; without a layout
        // resource a fixed title and summary row is made in code.
        View row;
        if (layout != 0) row = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        else {
            Context c = parent.getContext();
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, c.getResources().getDisplayMetrics());
            LinearLayout line = new LinearLayout(c), texts = new LinearLayout(c);
            line.setPadding(pad, pad / 2, pad, pad / 2);
            line.setMinimumHeight(pad * 4);
            line.setGravity(android.view.Gravity.CENTER_VERTICAL);
            texts.setOrientation(LinearLayout.VERTICAL);
            TextView t = new TextView(c), s = new TextView(c);
            t.setId(android.R.id.title);
            t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            s.setId(android.R.id.summary);
            texts.addView(t);
            texts.addView(s);
            line.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            View widget = onCreateWidget(c);
            if (widget != null) line.addView(widget);
            row = line;
        }
        if (selectable) row.setOnClickListener(v -> performClick());
        holder = new PreferenceViewHolder(row);
        onBindViewHolder(holder);
        return row;
    }

    View onCreateWidget(Context context) {
        return null;
    }

    public void onBindViewHolder(PreferenceViewHolder holder) {
        View row = holder.itemView;
        row.setVisibility(visible ? View.VISIBLE : View.GONE);
        // Disabled rows are dimmed by alpha here, whereas androidx sets the enabled state on every
        // view of the row.
        row.setAlpha(enabled ? 1f : 0.4f);
        row.setEnabled(enabled);
        TextView t = (TextView) holder.findViewById(android.R.id.title), s = (TextView) holder.findViewById(android.R.id.summary);
        if (t != null) t.setText(title);
        if (s != null) {
            s.setText(summary);
            s.setVisibility(summary == null || summary.length() == 0 ? View.GONE : View.VISIBLE);
        }
    }
}
