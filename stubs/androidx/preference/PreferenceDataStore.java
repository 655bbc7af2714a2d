// Stand-in for androidx.preference PreferenceDataStore: where preferences keep their values instead of SharedPreferences.
package androidx.preference;

public abstract class PreferenceDataStore {
    /**
     * Abstract here; androidx gives each method a default body.
     */
    public abstract void putBoolean(String key, boolean value);

    public abstract boolean getBoolean(String key, boolean defValue);

    public abstract void putInt(String key, int value);

    public abstract int getInt(String key, int defValue);
}
