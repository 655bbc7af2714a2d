// Stand-in for androidx.core NotificationCompat.BigTextStyle, handing on to Notification.BigTextStyle.
package unnamed;

import android.app.Notification;

public class BigTextStyle {
    final Notification.BigTextStyle style = new Notification.BigTextStyle();

    public void bigText(CharSequence text) {
        style.bigText(text);
    }
}
