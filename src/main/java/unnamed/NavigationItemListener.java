/*
 * One object serves as both the drawer's item listener and the click listener of the language list
 * it opens. Temas opens the theme spinner and leaves the drawer open. Every other item closes the
 * drawer first, then starts settings through settingsLauncher, opens the instructions, shows the
 * language list, starts the premium billing flow or queries purchases. Every item returns true,
 * marking the selection as handled.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSpinner;

import com.abc.bloqueador.AjustesActivity;
import com.abc.bloqueador.Global;
import com.abc.bloqueador.InstruccionesActivity;
import com.abc.bloqueador.MainActivity;
import com.abc.bloqueador.R;
import com.google.android.material.navigation.NavigationView;

// The drawer's items; the language list's choice is stored as "locale" and the screen rebuilt.
public class NavigationItemListener implements NavigationView.OnNavigationItemSelectedListener, DialogInterface.OnClickListener {

    public final MainActivity activity;
    public final AppCompatSpinner selectorTemas;

    public NavigationItemListener(MainActivity activity, AppCompatSpinner selectorTemas) {
        this.activity = activity;
        this.selectorTemas = selectorTemas;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        final int id = item.getItemId();
        if (id == R.id.temas) {
            selectorTemas.performClick();
            return true;
        }
        activity.drawerLayout.closeDrawers();
        if (id == R.id.ajustes) activity.settingsLauncher.launch(new Intent(activity, AjustesActivity.class));
        else if (id == R.id.instrucciones) activity.startActivity(new Intent(activity, InstruccionesActivity.class));
        else if (id == R.id.idioma) new AlertDialog.Builder(activity).setTitle(R.string.menuIdioma).setSingleChoiceItems(Global.languageNames, Global.preferences.getInt("locale", -1), this).create().show();
        else if (id == R.id.comprar) MainActivity.billingClient.launchBillingFlow(activity, "premium");
        else if (id == R.id.privacidad) activity.queryPurchases(true);
        return true;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Single-choice lists stay open after a pick, so the dialog is closed here.
        dialog.dismiss();
        // which is the row's index in Global.languageNames, the same index the list checks when it
        // is next opened.
        Global.preferences.edit().putInt("locale", which).apply();
        activity.recreate();
    }
}
