/*
 * Creates the RemoteViews for a widget layout and attaches a PendingIntent to its button. The
 * intent starts ServicioAccesibilidad with an action that carries the widget's number.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.abc.bloqueador.R;
import com.abc.bloqueador.ServicioAccesibilidad;

// Views of the home-screen widgets: the button starts the service with the lock action of the
// widget's number ("widgetBloquear1" for 1a/1b, "widgetBloquear2" for 2a/2b).
public class WidgetViews {

    public static RemoteViews build(Context context, int layout) {
        RemoteViews views = new RemoteViews(context.getPackageName(), layout);
        // Only the 2a and 2b layouts give 2; every other layout passed in gives 1.
        int number = layout == R.layout.widget2a || layout == R.layout.widget2b ? 2 : 1;
        Intent intent = new Intent(context, ServicioAccesibilidad.class).setAction("widgetBloquear" + number);
        // The number also serves as the request code, so the two widget kinds keep separate
        // PendingIntents. FLAG_UPDATE_CURRENT refreshes an existing one in place.
        views.setOnClickPendingIntent(R.id.botónWidget, PendingIntent.getService(context, number, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        return views;
    }
}
