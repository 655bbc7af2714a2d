// Stand-in for androidx.preference PreferenceGroup: a preference holding child preferences.
package androidx.preference;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

public class PreferenceGroup extends Preference {
    final List<Preference> children = new ArrayList<>();

    public PreferenceGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        selectable = false;
    }

    /**
     * Returns nothing here; androidx returns whether the preference was added.
     */
    public void addPreference(Preference preference) {
        children.add(preference);
        if (manager != null) preference.onAttachedToHierarchy(manager);
    }

    public List<Preference> getPreferences() {
        return children;
    }

    public Preference findPreference(CharSequence key) {
        for (Preference child : children) {
            if (key.toString().equals(child.getKey())) return child;
            if (child instanceof PreferenceGroup) {
                Preference found = ((PreferenceGroup) child).findPreference(key);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Override
    public void onDetached() {
        super.onDetached();
        for (Preference child : children) child.onDetached();
    }
}
