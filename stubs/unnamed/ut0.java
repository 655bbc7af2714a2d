// Stand-in for androidx.preference Preference.OnPreferenceClickListener (obfuscated).
package unnamed;

import androidx.preference.Preference;

public interface ut0 {
    boolean a(Preference preference);
}
