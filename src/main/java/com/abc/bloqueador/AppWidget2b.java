/*
 * Widget provider with the same flow as its widget2a sibling but bound to the widget2b layout.
 * Updates and option changes such as a resize both rebuild the views via WidgetViews.build using
 * the application context and hand them to AppWidgetManager for the affected ids.
 */
package com.abc.bloqueador;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.os.Bundle;

import unnamed.WidgetViews;

public class AppWidget2b extends AppWidgetProvider {

    @Override
    public final void onUpdate( final Context context,
                                final AppWidgetManager appWidgetManager,
                                final int[] appWidgetIds )
    {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        for ( final int appWidgetId : appWidgetIds ) {
            // One build call per instance id; with no ids the loop does nothing.
            appWidgetManager.updateAppWidget( appWidgetId, WidgetViews.build( context.getApplicationContext(), R.layout.widget2b ) );
        }
    }

    @Override
    public final void onAppWidgetOptionsChanged( final Context context,
                                                 final AppWidgetManager appWidgetManager,
                                                 final int appWidgetId,
                                                 final Bundle newOptions )
    {
        super.onAppWidgetOptionsChanged( context, appWidgetManager, appWidgetId, newOptions );

        // Same layout and builder as in onUpdate, applied only to the instance whose options
        // changed; newOptions itself is ignored.
        appWidgetManager.updateAppWidget( appWidgetId, WidgetViews.build( context.getApplicationContext(), R.layout.widget2b ) );
    }

}
