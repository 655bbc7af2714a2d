/*
 * Shows the saved log of incorrect unlock attempts in a text view, with menu items to shrink or
 * enlarge the text and to delete the log.
 */
package com.abc.bloqueador;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.io.File;

import androidx.appcompat.app.AppCompatActivity;

public class RegistroActivity extends AppCompatActivity {

    public final RegistroActivity self = this;
    public TextView textView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Global.applyLocale(self, -1);
        // The theme is set before setContentView so the inflated layout uses the chosen theme.
        setTheme(Global.themeStyles[Global.themeIndex]);
        setContentView(R.layout.activity_texto);
        setTitle(R.string.prefGen3_título);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        try {
            // If there is no action bar, a toast is shown and the screen stays usable.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (NullPointerException e) {
            Global.showToast(self,"onCreate[toolbar]: " + e.toString());
        }
        textView = findViewById(R.id.texto);
        // A missing file or an empty string both show the prefGen3_vacío text instead.
        String leeLog = (String) Global.readObjectFile(getApplicationContext(),"registroDesbloqueoIncorrecto");
        if (leeLog == null || leeLog.equals("")) {
            leeLog = getString(R.string.prefGen3_vacío);
        }
        textView.setText(leeLog);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_bp, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
            return true;
        }
        if (id == R.id.Reducir) {
            // getTextSize is in pixels; dividing by scaledDensity gives sp, e.g. 32 px at
            // scaledDensity 2 gives 16 sp, which becomes 15 sp here.
            float textSize = textView.getTextSize() / getResources().getDisplayMetrics().scaledDensity;
            int intTextSize = Math.round(textSize);
            intTextSize = intTextSize - 1;
            // setTextSize with a bare number takes sp, matching the value computed above.
            textView.setTextSize(intTextSize);
            return true;
        } else if (id == R.id.Ampliar) {
            float textSize = textView.getTextSize() / getResources().getDisplayMetrics().scaledDensity;
            int intTextSize = Math.round(textSize);
            intTextSize = intTextSize + 1;
            textView.setTextSize(intTextSize);
            return true;
        } else if (id == R.id.BorrarRegistro){
            File file = new File(this.getFilesDir(),"registroDesbloqueoIncorrecto");
            // The log file is deleted from app storage and the view is cleared; reopening the
            // screen then shows the empty-log text.
            file.delete();
            textView.setText(null);
        }

        // Every item, including ones no branch matches, reports the selection as handled.
        return true;
    }
}
