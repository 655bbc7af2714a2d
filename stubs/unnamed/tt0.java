// Stand-in for androidx.preference Preference.OnPreferenceChangeListener (obfuscated; R8 made it void: every change is accepted).
package unnamed;

import androidx.preference.Preference;

import java.io.Serializable;

public interface tt0 {
    void a(Preference preference, Serializable newValue);
}
