package unnamed;

import android.content.pm.PackageManager;

// Outlined API 33 application-info flags.
public class PackageFlags {

    public static PackageManager.ApplicationInfoFlags defaultApplicationFlags() {
        return PackageManager.ApplicationInfoFlags.of(0);
    }
}
