// Stand-in for androidx.core's API-26 NotificationChannel helpers (outlined calls).
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.Color;

public class ChannelApi26 {
    public static void init() {
    }

    public static NotificationChannel createChannel(String name) {
        return new NotificationChannel("IDCanalNotificacion", name, NotificationManager.IMPORTANCE_HIGH);
    }

    public static void configureChannel(NotificationChannel channel) {
        channel.enableLights(true);
        channel.setLightColor(Color.WHITE);
    }

    public static void applyChannel(NotificationChannel channel) {
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
    }

    /**
     * Does nothing, so the channel is never created in NotificationManager, unlike androidx.core's
     * helper, which registers it.
     */
    public static void registerChannel(NotificationChannel channel) {
    }
}
