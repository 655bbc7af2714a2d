/*
 * Handles the bottom bar: locking or unlocking the visible list in bulk, the two keypad entries
 * and the sort toggle. Each case works on MainActivity's static lists and Global state, then
 * refreshes the lists or views it touched.
 */
package unnamed;

import android.view.View;
import android.widget.ViewFlipper;

import com.abc.bloqueador.Global;
import com.abc.bloqueador.MainActivity;
import com.abc.bloqueador.R;

import java.util.ArrayList;

// The bottom-bar buttons, told apart by their tags.
public class BottomButtonClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public BottomButtonClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        final String tag = (String) v.getTag();
        switch (tag) {
            case "ActivarTodas":
            case "DesactivarTodas":
                // Every app of the list shown, apart from those the search hides.
                final ArrayList<LockedApp> list = activity.tabLayout.getSelectedTabPosition() == 1 ? MainActivity.appsList2 : MainActivity.appsList1;
                if (list == null) return;
                for (final LockedApp app : list) {
                    // save is false here so the file is written and the service restarted once,
                    // after the loop, not once per app.
                    if (!app.hidden) AppsAdapter.setLocked(activity, app, tag.equals("ActivarTodas"), false);
                }
                AppsAdapter.save(activity);
                activity.listasAdapter1.notifyDataSetChanged();
                activity.listasAdapter2.notifyDataSetChanged();
                break;
            case "CambiarClave":
            case "IntroClave":
                activity.conmutadorVistas1.setDisplayedChild(0);
                activity.updateMenuVisibility(false, true);
                // IntroClave runs checkLockTimer; CambiarClave sets up the keypad with true and
                // shows child 0 of the password-timer flipper.
                if (tag.equals("IntroClave")) {
                    activity.checkLockTimer();
                } else {
                    activity.setupKeypad(true);
                    ((ViewFlipper) activity.findViewById(R.id.conmutadorIntroContraseñaTemporizador)).setDisplayedChild(0);
                }
                break;
            case "Ordenar":
                // Toggles between 1 and 0; any other value becomes 1.
                activity.sortType = activity.sortType == 1 ? 0 : 1;
                // The choice is stored even when the lists are not loaded, and used once they are.
                Global.preferences.edit().putInt("tipoOrdenItems", activity.sortType).apply();
                if (MainActivity.appsList1 == null || MainActivity.appsList2 == null) return;
                MainActivity.sortLists(activity, activity.sortType, false);
                // Rebuilds both adapters so the resorted lists show.
                activity.setListAdapters(0, 0);
                break;
        }
    }
}
