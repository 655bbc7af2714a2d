/*
 * Static state and helpers kept for the whole app process: preference stores, language and theme
 * tables indexed by stored positions, a single reusable Toast, and permission groups chosen by API
 * level. Helpers check whether the app's accessibility service is on, apply a saved language to an
 * activity, and read or write one Serializable object in the app's internal files directory.
 * logUnlockFailure builds on the file helpers. It stamps a message with the local date and time
 * and prepends it to a newline-separated log stored as one String in
 * "registroDesbloqueoIncorrecto". It also trims the oldest line once that line is more than 30
 * days old.
 */
package com.abc.bloqueador;

import android.Manifest;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ServiceInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.view.accessibility.AccessibilityManager;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.time.LocalDateTime;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import androidx.appcompat.app.AppCompatActivity;
import unnamed.BillingSession;

public class Global extends Application {

    //-----------------------------------------------------------------------------------
    // Preferencias:

    public static SharedPreferences preferences = null;
    public static SharedPreferences secondaryPreferences = null;

    /**
     * Parallel to languageCodes: position i names the language whose code is languageCodes[i], and
     * that position is what the "locale" preference stores.
     */
    public static final String[] languageNames = { "Español", "English" };
    public static final String[] languageCodes = { "es", "en" };

    /**
     * Selected by themeIndex, which must stay within 0 to 6 because activities index this array
     * directly before inflating their layout.
     */
    public static final int[] themeStyles =
            { R.style.TemaAppClaro,
              R.style.TemaAppOscuro,
              R.style.TemaAppRojoOscuro,
              R.style.TemaAppVerdeOscuro,
              R.style.TemaAppAzulOscuro,
              R.style.TemaAppAmarilloOscuro,
              R.style.TemaAppNegro};
    /**
     * Starts at 0, the first style, until something assigns it.
     */
    public static int themeIndex = 0;

    //-----------------------------------------------------------------------------------
    // Toast (El mismo que se reutiliza, cancelando el anterior):
    public static Toast toast = null;

    /** Muestra nuevo Toast cancelando el anterior. */
    public static void showToast( final Context context, final String text ) {

        // Cancelling the stored toast first makes a new message replace the visible one instead of
        // queueing behind it; the field always ends up holding the last toast shown.
        if ( toast != null )  toast.cancel();
        toast = Toast.makeText( context, text, Toast.LENGTH_LONG );
        toast.show();
    }

    /** Muestra nuevo Toast (con String en R.strings) cancelando el anterior. */
    public static void showToastResource( final Context context, final int textResource ) {

        // The resource is resolved through the given context, so the text follows that context's
        // current locale.
        showToast( context, context.getString(textResource) );
    }

    //-----------------------------------------------------------------------------------

    public static HashMap cache = null;

    //-----------------------------------------------------------------------------------

    public static int[] accentColors = null;
    public static int[] buttonTintColors = null;
    public static LinkedHashMap profiles = null;
    public static LinkedHashMap profileApps = null;
    public static String selectedProfile = null;

    //-----------------------------------------------------------------------------------

    public static boolean alertShown = false;
    public static int[] backgroundColors = null;

    //-----------------------------------------------------------------------------------

    public static int[] textColors = null;

    //-----------------------------------------------------------------------------------

    public static boolean locked = false;
    public static boolean unlocked = false;
    public static BillingSession overlay = null;

    //-----------------------------------------------------------------------------------
    // Permisos para la aplicación:

    public static final String[][] permissionGroups =
        {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ?
                    new String[] {Manifest.permission.KILL_BACKGROUND_PROCESSES, Manifest.permission.QUERY_ALL_PACKAGES} :
                    new String[] {Manifest.permission.KILL_BACKGROUND_PROCESSES},
            // Uso de internet:
            new String[] {Manifest.permission.INTERNET, Manifest.permission.ACCESS_WIFI_STATE,
                    Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.ACCESS_NETWORK_STATE},
            // Notificaciones de la aplicación:
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ?
                    new String[] {Manifest.permission.POST_NOTIFICATIONS} : new String[] {},
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ?
                    new String[] {Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.NEARBY_WIFI_DEVICES} :
                    new String[] {Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION},
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ?
                    new String[] {Manifest.permission.ACCESS_BACKGROUND_LOCATION} : new String[] {},
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ?
                    new String[] { Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN } : new String[] {}
        };

    //-----------------------------------------------------------------------------------

    /** Devuelve {@code true} si el servicio de accesibilidad está o no habilitado. */
    public static boolean isAccessibilityEnabled( final Context context ) {

        // Stays 0 when the ACCESSIBILITY_ENABLED setting is missing, because the caught
        // SettingNotFoundException skips both reads and leaves the services string null.
        int accessibilityEnabled = 0;
        String accessibilityServices = null;
        try {
            accessibilityEnabled = Settings.Secure.getInt(
                    context.getApplicationContext().getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED );
            accessibilityServices = Settings.Secure.getString(
                    context.getApplicationContext().getContentResolver(),
                    Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES );
        } catch ( final Settings.SettingNotFoundException ignored ) {}

        // If the global switch reads off or no services string was obtained, the answer comes from
        // AccessibilityManager. Otherwise the colon-separated settings string is only searched for
        // the package name, so any listed service from this package is enough.
        if ( accessibilityEnabled == 0  ||  accessibilityServices == null ) {
            for ( final AccessibilityServiceInfo accessibilityServiceInfo :
                    ((AccessibilityManager) context.getSystemService(ACCESSIBILITY_SERVICE))
                            .getEnabledAccessibilityServiceList( AccessibilityServiceInfo.FEEDBACK_ALL_MASK ) )
            {
                // A match needs both this app's package and the exact class name of
                // ServicioAccesibilidad, so another service in the same package does not count.
                final ServiceInfo serviceInfo = accessibilityServiceInfo.getResolveInfo().serviceInfo;
                if ( serviceInfo.packageName.equals( context.getPackageName() ) )
                    if ( serviceInfo.name.equals( ServicioAccesibilidad.class.getName() ) ) return true;
            }
            // Reached when no enabled service matches, including when the list is empty.
            return false;
        }

        // String con todos los servicios habilitados separados por ':'
        return accessibilityServices.contains( context.getPackageName() );
    }

    //-----------------------------------------------------------------------------------

    public static void applyLocale( final AppCompatActivity activity,
                                    final int localeIndex )
    {
        // The activity's current configuration is edited in place and then written back through
        // updateConfiguration.
        final Configuration configuration = activity.getResources().getConfiguration();
        final int index;

        // A negative argument means use the saved choice: the "locale" preference, or -1 when
        // unset. If preferences has not been assigned, the index stays negative and nothing
        // changes.
        if ( localeIndex < 0 ) {
            if ( preferences != null )  index = preferences.getInt( "locale", -1 );
            else                        index = localeIndex;
        }
        else  index = localeIndex;

        // Only 0 and 1 pass here; for example index 1 selects "en", while an unset or out-of-range
        // value leaves the system language in effect.
        if ( ( index >= 0 ) && ( index < languageCodes.length ) ) {
            final Locale locale = new Locale( languageCodes[index] );
            // Also sets the JVM default locale, which later locale-sensitive calls such as
            // String.format without a Locale will use.
            Locale.setDefault( locale );
            configuration.setLocale( locale );
            configuration.setLayoutDirection( locale );
            if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.N )
                activity.createConfigurationContext( configuration );
            activity.getResources().updateConfiguration( configuration, activity.getResources().getDisplayMetrics() );
        }
    }

    //-----------------------------------------------------------------------------------
    // Lectura / escritura de objetos serializables:

    /** Devuelve el objeto leído o {@code null} si no puede leerlo. */
    public static Object readObjectFile( final Context context, final String filename ) {

        // Files live in the app's private internal directory, named by filename alone.
        final File file = new File( context.getFilesDir(), filename );
        Object object = null;
        BufferedInputStream bis;
        ObjectInputStream ois;

        // The file is closed however the read ends.
        try ( FileInputStream fis = new FileInputStream( file ) ) {
            bis = new BufferedInputStream( fis );
            ois = new ObjectInputStream( bis );
            // Reads exactly one object; any failure, such as a missing file, a corrupt stream or
            // an unknown class, is swallowed and yields null.
            object = ois.readObject();
            ois.close();
        }
        catch ( final Exception ignore ) {}

        return object;
    }

    //-----------------------------------------------------------------------------------

    /** Guarda un objeto en un fichero en la memoria interna de la aplicación. */
    public static void writeObjectFile( final Context context,
                                        final Object object,
                                        final String filename )
    {
        // Same location as readObjectFile, so a name written here can be read back there.
        final File file = new File( context.getFilesDir(), filename );
        FileOutputStream fos;
        ObjectOutputStream oos;

        try {
            // createNewFile does nothing when the file exists; FileOutputStream then truncates it,
            // so each write replaces the whole previous content.
            file.createNewFile();
            fos = new FileOutputStream( file );
            oos = new ObjectOutputStream( fos );
            // The object and everything it references must be Serializable; failures are
            // swallowed, so the caller is not told when the write did not happen.
            oos.writeObject( object );
            fos.close();
            oos.close();
        }
        catch ( final Exception ignore ) {}
    }

    //-----------------------------------------------------------------------------------

    public static void startAccessibilityService( final Context context ) {

        // The service is started only when the user has enabled it in the accessibility settings;
        // otherwise the call does nothing.
        if ( Global.isAccessibilityEnabled(context) ) {
            context.startService( new Intent( context, ServicioAccesibilidad.class) );
        }
    }

    //-----------------------------------------------------------------------------------

  	public static void logUnlockFailure( final Context context,
                                         final String text )
    {
        // Shared by both clock branches and reused later to hold the fields parsed back from the
        // oldest log line.
        int year = 0, month = 0, day = 0, hour = 0, min = 0, sec = 0;

        // LocalDateTime needs API 26; older devices read the same fields from Calendar.
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ) {
            final LocalDateTime now = LocalDateTime.now();
            year = now.getYear();
            month = now.getMonthValue();
            day = now.getDayOfMonth();
            hour = now.getHour();
            min = now.getMinute();
            sec = now.getSecond();
        }
        else {
            final Calendar now = Calendar.getInstance();
            year = now.get( Calendar.YEAR );
            // Calendar months start at 0, so one is added to get 1 to 12, as getMonthValue
            // returns.
            month = now.get( Calendar.MONTH ) + 1;
            day = now.get( Calendar.DAY_OF_MONTH );
            hour = now.get( Calendar.HOUR_OF_DAY );
            min = now.get( Calendar.MINUTE );
            sec = now.get( Calendar.SECOND );
        }

        // The year is unpadded, while month and day get two digits; for example, month 2 and day 7
        // give "/02/07".
        String date = String.format( "%d/%02d/%02d", year, month, day );
        final String time;

        // Follows the device's 12/24-hour setting, so stored lines come in either style and the
        // parser below must accept both.
        if ( DateFormat.is24HourFormat(context.getApplicationContext()) ) {
            time = String.format( "%d:%02d:%02d", hour, min, sec );
        }
        else {
            // Converts to a 12-hour clock: hour 13 becomes "1:…pm", 12 stays "12:…pm", and 0
            // becomes "12:…am".
            if ( hour >= 12 ) {
                if ( hour > 12 )  hour -= 12;
                time = String.format( "%d:%02d:%02d pm", hour, min, sec );
            }
            else {
                if ( hour == 0 )  hour = 12;
                time = String.format( "%d:%02d:%02d am", hour, min, sec );
            }
        }

        // The bracketed stamp, then two spaces, then the message; the regex below reads that stamp
        // back.
        final String entry = "[" + date + " " + time + "]" + "  " + text;

        String log;

        // The log is one String with the newest line first; null when the file is missing or
        // unreadable.
        log = (String) readObjectFile( context.getApplicationContext(), "registroDesbloqueoIncorrecto" );

        if ( log != null ) {
            // Because lines run newest first, the text after the last newline is the oldest entry;
            // a single-line log has no newline and is never trimmed.
            final int posLine = log.lastIndexOf( "\n" );
            if ( posLine >= 0 ) {

                final String oldestLine = log.substring( posLine + 1);
                // Groups 1 to 6 take year, month, day, hour, minute and second. Group 7 keeps the
                // rest, which starts with " am]" or " pm]" for 12-hour stamps and with "]" for
                // 24-hour ones.
                final Pattern pattern = Pattern.compile( "\\[(\\d+)\\/(\\d+)\\/(\\d+)\\s(\\d+):(\\d+):(\\d+)(.*)" );
                final Matcher matcher = pattern.matcher( oldestLine );

                // A line that does not have this shape is left in place.
                if ( matcher.matches() ) {

                    year = Integer.parseInt( matcher.group(1) );
                    month = Integer.parseInt( matcher.group(2) );
                    day = Integer.parseInt( matcher.group(3) );
                    hour = Integer.parseInt( matcher.group(4) );
                    min = Integer.parseInt( matcher.group(5) );
                    sec = Integer.parseInt( matcher.group(6) );

                    // Only 12-hour stamps match here, and the hour is turned back into 0 to 23;
                    // for example, "1 pm" gives 13 and "12 am" gives 0.
                    final Pattern pattern2 = Pattern.compile( "\\s+(am|pm)(.*)" );
                    final Matcher matcher2 = pattern2.matcher( matcher.group(7) );
                    if ( matcher2.matches() ) {
                        if ( "pm".equals(matcher2.group(1)) ) {
                            if ( hour < 12 )  hour += 12;
                        }
                        else if ( "am".equals(matcher2.group(1)) ) {
                            if ( hour == 12 )  hour = 0;
                        }
                    }

                    if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ){
                        // The cutoff is now minus 30 days. An oldest entry 31 days old is before
                        // it, so compareTo is positive and the line is cut; one 29 days old stays.
                        final LocalDateTime cutoff = LocalDateTime.now().minusDays(30);  // 30 días.
                        // At most the single oldest line is dropped per call, so a backlog of old
                        // entries shrinks by one line per new entry.
                        if ( cutoff.compareTo(LocalDateTime.of(year, month, day, hour, min, sec)) > 0 )
                            log = log.substring( 0, posLine );
                    }
                    else {
                        // Same 30-day cutoff on devices below API 26, compared through Calendar
                        // instead.
                        final Calendar cutoff = Calendar.getInstance(); cutoff.add( Calendar.DAY_OF_MONTH, -30 );
                        final Calendar other = Calendar.getInstance(); other.set( year, month, day, hour, min, sec );
                        if ( cutoff.compareTo(other) > 0 )  log = log.substring( 0, posLine );
                    }
                }
            }
        }

        String result;

        // New entries are prepended, which keeps the newest-first order that the trimming above
        // relies on.
        if ( log == null ) {
            result = entry;
        } else {
            result = entry + "\n" + log;
        }
        // The whole log is rewritten as one serialized String under the same filename.
        writeObjectFile( context.getApplicationContext(), result, "registroDesbloqueoIncorrecto" );

    }

}
