/*
 * Static helper that reads index 0 of the LocaleList it is given, a class that exists only from
 * API 24.
 */
package unnamed;

import android.os.LocaleList;

import java.util.Locale;

public class SystemLocales {

    /** API 24+: the first system locale. */
    public static Locale first(LocaleList locales) {
        return locales.get(0);
    }
}
