/*
 * When a different theme position is picked, updates Global.themeIndex, stores the position under
 * "tema" and recreates the activity, whose onCreate then builds the screen in the new theme.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.abc.bloqueador.Global;
import com.abc.bloqueador.MainActivity;

// The chosen theme is stored as "tema"; the screen is rebuilt in it.
public class ThemeItemSelectedListener implements AdapterView.OnItemSelectedListener {

    public final MainActivity activity;

    public ThemeItemSelectedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // setSelection(themeIndex) in onCreate also lands here, and changes nothing.
        if (position == Global.themeIndex) return;
        // Global.themeIndex is set before recreate. That way the new onCreate's setSelection call
        // matches the index and returns early instead of recreating the activity again.
        Global.themeIndex = position;
        Global.preferences.edit().putInt("tema", position).apply();
        activity.recreate();
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
