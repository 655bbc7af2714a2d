/*
 * Home-screen widget provider that rebuilds its views from layout widget1a through
 * WidgetViews.build. It does so whenever the host asks for an update or changes a widget's size
 * options. Each call replaces the whole view set, and no state is kept between calls.
 */
package com.abc.bloqueador;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.os.Bundle;

import unnamed.WidgetViews;

public class AppWidget1a extends AppWidgetProvider {
	
	@Override
	public final void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
		super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
		
		appWidgetManager.updateAppWidget(appWidgetId, WidgetViews.build(context.getApplicationContext(), R.layout.widget1a));
	}
	
	@Override
	public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		super.onUpdate(context, appWidgetManager, appWidgetIds);
		
		// Each id in the batch gets its own freshly built views; an empty array updates nothing.
		int N = appWidgetIds.length;
		
		for(int i = 0; i < N; i++) {
			
			appWidgetManager.updateAppWidget(appWidgetIds[i], WidgetViews.build(context.getApplicationContext(), R.layout.widget1a));
		}
	}
}
