/*
 * Uses the stock ArrayAdapter views for the theme names, then recolours both the closed spinner
 * view and each drop-down row through paint. The colours come from Global.backgroundColors and
 * Global.textColors, both indexed by position.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.abc.bloqueador.Global;
import com.abc.bloqueador.MainActivity;

// Theme names, each drawn in its theme's background and text colours.
public class ThemeSpinnerAdapter extends ArrayAdapter<String> {

    public ThemeSpinnerAdapter(MainActivity activity, MainActivity context, int resource, String[] names, String[] themes) {
        // Only the names reach ArrayAdapter, so getCount and the row texts come from that array
        // alone.
        super(context, resource, names);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        return paint(super.getView(position, convertView, parent), position);
    }

    @Override
    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        return paint(super.getDropDownView(position, convertView, parent), position);
    }

    /**
     * Each colour array needs at least as many entries as there are names. The view must also be a
     * TextView, which the layout resource given to ArrayAdapter has to provide.
     */
    public final View paint(View view, int position) {
        view.setBackgroundColor(Global.backgroundColors[position]);
        ((TextView) view).setTextColor(Global.textColors[position]);
        return view;
    }
}
