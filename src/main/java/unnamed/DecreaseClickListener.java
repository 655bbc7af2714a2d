/*
 * Minus button for a PreferenciaSeekBarMasMenos that lowers its value by one step.
 */
package unnamed;

import android.view.View;

import com.abc.bloqueador.PreferenciaSeekBarMasMenos;

public class DecreaseClickListener implements View.OnClickListener {

    public final PreferenciaSeekBarMasMenos preference;

    public DecreaseClickListener(PreferenciaSeekBarMasMenos preference) {
        this.preference = preference;
    }

    @Override
    public final void onClick(View view) {
        // One step down, not below the minimum; the change listener stores it like a drag does.
        int value = Math.max(preference.getMin(), preference.getValue() - 1);
        // With value 5 and minimum 0 the new value 4 is stored if the change listener accepts it;
        // at 0 the result equals the value, so nothing is called, and a refusing listener leaves
        // the value as it was.
        if (value != preference.getValue() && preference.callChangeListener(value)) preference.setValue(value);
    }
}
