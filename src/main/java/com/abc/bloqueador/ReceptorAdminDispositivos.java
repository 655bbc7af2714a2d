/*
 * Device-admin receiver for the app. Enabling does nothing. A request to disable the admin locks
 * the screen at once and returns a warning string. Once disabling completes, a notification is
 * posted through ServicioAccesibilidad.showNotification with true.
 */
package com.abc.bloqueador;

import android.app.admin.DeviceAdminReceiver;
import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

public class ReceptorAdminDispositivos extends DeviceAdminReceiver {

    @Override
    public final void onEnabled( @NonNull final Context context,
                                 @NonNull final Intent intent )
    {
    }

    @NonNull
    @Override
    public final CharSequence onDisableRequested( @NonNull final Context context,
                                                  @NonNull final Intent intent )
    {
        final DevicePolicyManager devicePolicyManager =
                (DevicePolicyManager) context.getApplicationContext()
                        .getSystemService( Context.DEVICE_POLICY_SERVICE );
        // The lock happens before the text is returned, so the device is already locked when the
        // system shows this message with the disable request.
        devicePolicyManager.lockNow();

        return context.getString( R.string.deshabilitarAdminDisp );
    }

    @Override
    public final void onDisabled( @NonNull final Context context,
                                  @NonNull final Intent intent )
    {
        // Runs after admin rights have been removed; the notification is posted with the
        // application context.
        ServicioAccesibilidad.showNotification( context.getApplicationContext(), true );
    }

}
