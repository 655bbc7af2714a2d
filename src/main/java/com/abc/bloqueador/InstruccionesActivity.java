/*
 * Shows the app's instructions from a text asset chosen by language, with toolbar up navigation
 * and menu items to shrink or enlarge the text. onCreate applies the saved language and theme,
 * then takes "es" or "en" from the saved "locale" index, or from the system language when none is
 * saved. It loads "instrucciones/<code>.txt", substitutes the app name into it and shows it. The
 * menu items then step the text size by one sp at a time.
 */
package com.abc.bloqueador;

import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import androidx.appcompat.app.AppCompatActivity;
import unnamed.SystemLocales;

public class InstruccionesActivity extends AppCompatActivity {

    final public InstruccionesActivity activity = this;

    // ----------------------------------------------------------------------------------
    // Texto de las instrucciones:
    public TextView textView = null;

    // -----------------------------------------------------------------------------------
    @Override
    public final void onCreate( final Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

        // Locale and theme are applied before setContentView so the inflated views and strings use
        // them; -1 makes applyLocale read the saved preference.
        Global.applyLocale( activity, -1 );
        setTheme( Global.themeStyles[Global.themeIndex] );

        setContentView( R.layout.activity_texto );

        setTitle( R.string.instrucciones );

        final Toolbar toolbar = findViewById( R.id.toolbar );
        setSupportActionBar( toolbar );

        try {
            // getSupportActionBar can return null; the exception is then shown in a toast and the
            // screen carries on.
            getSupportActionBar().setDisplayHomeAsUpEnabled( true );
        }
        catch ( final NullPointerException exception ) {
            Global.showToast( activity, "onCreate[toolbar]: " + exception.toString() );
        }

        // Requires Global.preferences to be set already; unlike applyLocale, there is no null
        // check here.
        final int index = Global.preferences.getInt( "locale", -1 );
        String language = null;

        if ( ( index >= 0 ) && ( index < Global.languageCodes.length ) ) {
            language = Global.languageCodes[index];
        }
        else {
            if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ) {
                language = SystemLocales.first( Resources.getSystem().getConfiguration().getLocales() ).getLanguage();
            }
            else  language = Resources.getSystem().getConfiguration().locale.getLanguage();

            // Keeps the system language when it is in languageCodes and otherwise falls back to
            // "en" on the last pass; for example, "es" breaks at i 0, while "fr" reaches i 1 and
            // becomes "en".
            for ( int i = 0; i < Global.languageCodes.length; ++i ) {
                if ( Global.languageCodes[i].equals(language) ) {
                    language = Global.languageCodes[i];
                    break;
                } else {
                    if ( i == 1 )  language = Global.languageCodes[1];  // Idioma (en).
                }
            }
        }

        // For example "instrucciones/en.txt", opened from the APK assets.
        final String fileName = "instrucciones/" + language + ".txt";

        textView = findViewById( R.id.texto );
        String textString;
        BufferedReader bufferedReader;

        try {
            bufferedReader = new BufferedReader( new InputStreamReader(
                    getAssets().open(fileName), StandardCharsets.UTF_8 ) );
            StringBuilder stringBuilder = new StringBuilder();
            String line;
            while ( ( line = bufferedReader.readLine() ) != null ) stringBuilder.append( line ).append( "\n" );
            bufferedReader.close();
            textString = stringBuilder.toString();

            // The text is used as a format string with the app name as its argument, so the asset
            // may hold a %s placeholder and any literal percent sign must be written %%.
            textString = String.format( textString, getString(R.string.app_name) );

            textView.setText( textString );
        }
        catch ( final IOException exception ) {
            // A missing asset or a read error shows the message and closes the screen.
            Global.showToast( activity, "onCreate-2: " + exception.toString() );
            finish();
        }
    }

    // -----------------------------------------------------------------------------------
    @Override
    public final boolean onCreateOptionsMenu( final Menu menu ) {

        final MenuInflater inflater = getMenuInflater();
        inflater.inflate( R.menu.menu_zoom, menu );
        // Inflates the zoom menu that holds the Reducir and Ampliar items.
        return super.onCreateOptionsMenu( menu );
    }

    @Override
    public final boolean onOptionsItemSelected( final MenuItem item ) {

        final int id = item.getItemId();

        if ( id == android.R.id.home ) {
            finish();
            return true;
        }

        if ( id == R.id.Reducir ) {
            // Pixels are converted to sp before stepping. For example, 48 px at scaledDensity 3 is
            // 16 sp, which becomes 15 sp. The size stops at 1 sp.
            final int sp = Math.round( textView.getTextSize() /
                    getResources().getDisplayMetrics().scaledDensity ); // Convierte los píxeles a sp.
            textView.setTextSize( Math.max( sp - 1, 1 ) );
            return true;
        }
        else if ( id == R.id.Ampliar ) {
            // Same px-to-sp conversion, then one sp larger with no upper limit; for example, 16 sp
            // becomes 17.
            final int sp = Math.round( textView.getTextSize() /
                    getResources().getDisplayMetrics().scaledDensity ); // Convierte los píxeles a sp.
            textView.setTextSize( sp + 1 );
            return true;
        }

        // Any other item is also reported as handled.
        return true;
    }

}
