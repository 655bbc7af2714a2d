/*
 * Wraps ApplicationInfoFlags.of(0), the flags object the newer PackageManager queries take, so
 * callers pass no filter.
 */
package unnamed;

import android.content.pm.PackageManager;

// API 33+: application-info flags with none set.
public class PackageFlags {

    public static PackageManager.ApplicationInfoFlags defaultApplicationFlags() {
        return PackageManager.ApplicationInfoFlags.of(0);
    }
}
