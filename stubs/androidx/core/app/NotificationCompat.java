// Stand-in for androidx.core NotificationCompat: Builder and BigTextStyle, handing on to android.app.Notification's.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

public class NotificationCompat {
    /**
     * Setters return void, unlike AndroidX, whose Builder returns itself for chaining.
     */
    public static class Builder {
        private final Notification.Builder builder;
        private int flagsOn, flagsOff;

        public Builder(Context context, String channelId) {
            builder = Build.VERSION.SDK_INT >= 26 ? new Notification.Builder(context, channelId) : new Notification.Builder(context);
        }

        public static CharSequence limitCharSequenceLength(CharSequence text) {
            return text != null && text.length() > 5120 ? text.subSequence(0, 5120) : text;
        }

        public void setColorized(boolean colorize) {
            if (Build.VERSION.SDK_INT >= 26) builder.setColorized(colorize);
        }

        public void setPriority(int priority) {
            builder.setPriority(priority);
        }

        public void setContentIntent(PendingIntent intent) {
            builder.setContentIntent(intent);
        }

        public void setContentTitle(CharSequence title) {
            builder.setContentTitle(title);
        }

        public void setContentText(CharSequence text) {
            builder.setContentText(text);
        }

        public void setVisibility(int visibility) {
            builder.setVisibility(visibility);
        }

        public void setCategory(String category) {
            builder.setCategory(category);
        }

        public void setGroupAlertBehavior(int behavior) {
            if (Build.VERSION.SDK_INT >= 26) builder.setGroupAlertBehavior(behavior);
        }

        /**
         * Flags are applied only in build, and clearing beats setting: setFlag(m, false) and then
         * setFlag(m, true) still leaves m cleared, whereas AndroidX applies each call at once.
         */
        public void setFlag(int mask, boolean on) {
            if (on) flagsOn |= mask;
            else flagsOff |= mask;
        }

        public void setColor(int argb) {
            builder.setColor(argb);
        }

        public void setLights(int argb, int onMs, int offMs) {
            builder.setLights(argb, onMs, offMs);
        }

        public void setShowWhen(boolean show) {
            builder.setShowWhen(show);
        }

        public void setLargeIcon(Bitmap icon) {
            builder.setLargeIcon(icon);
        }

        public void setStyle(BigTextStyle style) {
            builder.setStyle(style.style);
        }

        public void setSmallIcon(int icon) {
            builder.setSmallIcon(icon);
        }

        public Notification build() {
            Notification notification = builder.build();
            notification.flags = (notification.flags | flagsOn) & ~flagsOff;
            return notification;
        }
    }

    public static class BigTextStyle {
        final Notification.BigTextStyle style = new Notification.BigTextStyle();

        public void bigText(CharSequence text) {
            style.bigText(text);
        }
    }
}
