/*
 * PreferenceDataStore that overrides only the boolean and int methods, keeping those values in the
 * given SharedPreferences. Every other value type is left to the base class.
 */
package unnamed;

import android.content.SharedPreferences;

import androidx.preference.PreferenceDataStore;

/** Keeps the settings screen's values in the given preferences (Global.secondaryPreferences). */
public class SharedPreferencesDataStore extends PreferenceDataStore {

    public final SharedPreferences preferences;

    public SharedPreferencesDataStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public final void putBoolean(String key, boolean value) {
        // apply() writes to disk in the background, but SharedPreferences updates its in-memory
        // copy at once, so a get right after returns the new value.
        preferences.edit().putBoolean(key, value).apply();
    }

    @Override
    public final boolean getBoolean(String key, boolean defValue) {
        // defValue is returned when the key is absent, as for a setting never saved before.
        return preferences.getBoolean(key, defValue);
    }

    @Override
    public final void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    @Override
    public final int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }
}
