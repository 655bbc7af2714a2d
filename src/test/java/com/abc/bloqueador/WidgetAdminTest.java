/*
 * Tests the four home-screen widget providers and the lock paths behind them. The WIDGETS table
 * drives two tests: one clicks each widget's button and checks the service intent it starts, and
 * the other lays out the button label at the widget's minimum size and checks how it wraps. The
 * last two tests call ServicioAccesibilidad.onStartCommand and the ReceptorAdminDispositivos
 * disable callbacks directly, and check the toast, global action, keyguard state and notification
 * they produce.
 */
package com.abc.bloqueador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.app.Application;
import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.app.admin.DeviceAdminReceiver;
import android.app.admin.DevicePolicyManager;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.Layout;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WidgetAdminTest {

    /**
     * Robolectric gives every test method a fresh application, so services started or widgets
     * created in one test are not seen in the next.
     */
    final Application app = RuntimeEnvironment.getApplication();

    /** Provider, layout, lock action, minimum width in dp (res/xml/widget*_info.xml). */
    static final Object[][] WIDGETS = {{AppWidget1a.class, R.layout.widget1a, "widgetBloquear1", 40}, {AppWidget1b.class, R.layout.widget1b, "widgetBloquear1", 110},
            {AppWidget2a.class, R.layout.widget2a, "widgetBloquear2", 40}, {AppWidget2b.class, R.layout.widget2b, "widgetBloquear2", 110}};

    @Test
    public void widgetButtonsStartTheServiceWithTheirLockAction() {
        for (Object[] widget : WIDGETS) {
            @SuppressWarnings("unchecked")
            int id = shadowOf(AppWidgetManager.getInstance(app)).createWidget((Class<? extends AppWidgetProvider>) widget[0], (Integer) widget[1]);
            // getViewFor returns the view built from the provider's RemoteViews, so performClick
            // fires the PendingIntent set on botónWidget.
            shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id).findViewById(R.id.botónWidget).performClick();
            // getNextStartedService removes the oldest recorded start, so each pass reads the
            // intent its own click produced; a null would make the next line throw.
            Intent started = shadowOf(app).getNextStartedService();
            assertEquals(ServicioAccesibilidad.class.getName(), started.getComponent().getClassName());
            // The widgets of a pair share an action: 1a and 1b send widgetBloquear1, 2a and 2b
            // send widgetBloquear2.
            assertEquals(widget[2], started.getAction());
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void widgetLabelsFitTheirMinimumSizeWithoutBreakingAWord() {
        float density = app.getResources().getDisplayMetrics().density;
        for (Object[] widget : WIDGETS) {
            @SuppressWarnings("unchecked")
            int id = shadowOf(AppWidgetManager.getInstance(app)).createWidget((Class<? extends AppWidgetProvider>) widget[0], (Integer) widget[1]);
            TextView label = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id).findViewById(R.id.botónWidget);
            // Minimum width in dp times density, e.g. 110 dp at density 2.0 gives 220 px; the
            // height is 40 dp for every widget.
            int width = Math.round((Integer) widget[3] * density), height = Math.round(40 * density);
            label.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            label.layout(0, 0, width, height);
            Layout layout = label.getLayout();
            CharSequence text = layout.getText();
            // Every line but the last must end in a space: Layout counts the breaking space as
            // part of the line it ends, so any other last character means a word was split.
            for (int line = 0; line < layout.getLineCount() - 1; line++) {
                assertEquals(text + " breaks a word", ' ', text.charAt(layout.getLineEnd(line) - 1));
            }
            // The last line must end at the text length, so all of the text was laid out.
            assertEquals(text.length(), layout.getLineEnd(layout.getLineCount() - 1));
            // The text height must fit the 40 dp box minus top and bottom padding, so no line is
            // clipped.
            assertTrue(layout.getHeight() <= height - label.getTotalPaddingTop() - label.getTotalPaddingBottom());
        }
    }

    @Test
    public void lockActionsUseAccessibilityOrTheAdminOrShowTheirToast() {
        ServicioAccesibilidad service = Robolectric.buildService(ServicioAccesibilidad.class).create().get();
        // While no admin is active, widgetBloquear2 only shows the TostadaWidget1 toast.
        service.onStartCommand(new Intent("widgetBloquear2"), 0, 1);
        assertEquals(app.getString(R.string.TostadaWidget1), ShadowToast.getTextOfLatestToast());
        service.onStartCommand(new Intent("widgetBloquear1"), 0, 2);
        // widgetBloquear1 locks through the accessibility service itself, which the shadow records
        // as GLOBAL_ACTION_LOCK_SCREEN.
        assertTrue(shadowOf(service).getGlobalActionsPerformed().contains(AccessibilityService.GLOBAL_ACTION_LOCK_SCREEN));
        // Once ReceptorAdminDispositivos is the active admin, the same widgetBloquear2 action must
        // lock the device, which the test reads from KeyguardManager.
        shadowOf(app.getSystemService(DevicePolicyManager.class)).setActiveAdmin(new ComponentName(app, ReceptorAdminDispositivos.class));
        service.onStartCommand(new Intent("widgetBloquear2"), 0, 3);
        assertTrue(app.getSystemService(KeyguardManager.class).isKeyguardLocked());
    }

    @Test
    public void disablingTheAdminLocksAtOnceWarnsAndPostsTheNotification() {
        ReceptorAdminDispositivos receiver = new ReceptorAdminDispositivos();
        Intent intent = new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_DISABLE_REQUESTED);
        // The receiver is called directly, without a broadcast; onDisableRequested must return the
        // deshabilitarAdminDisp warning and, as the next line checks, already lock the device.
        assertEquals(app.getString(R.string.deshabilitarAdminDisp), receiver.onDisableRequested(app, intent).toString());
        assertTrue(app.getSystemService(KeyguardManager.class).isKeyguardLocked());
        receiver.onDisabled(app, intent);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification id 1 must exist after onDisabled, or getNotification gives null and this
        // throws; "android.text" is the extra where Notification.Builder keeps the content text.
        assertEquals(app.getString(R.string.NotificaciónTexto1), shadowOf(manager).getNotification(1).extras.getCharSequence("android.text").toString());
    }
}
