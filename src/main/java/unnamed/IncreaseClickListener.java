/*
 * Handles the plus button of a PreferenciaSeekBarMasMenos, raising its value by one step per
 * click.
 */
package unnamed;

import android.view.View;

import com.abc.bloqueador.PreferenciaSeekBarMasMenos;

public class IncreaseClickListener implements View.OnClickListener {

    public final PreferenciaSeekBarMasMenos preference;

    public IncreaseClickListener(PreferenciaSeekBarMasMenos preference) {
        this.preference = preference;
    }

    @Override
    public final void onClick(View view) {
        // One step up, not above the maximum; the change listener stores it like a drag does.
        int value = Math.min(preference.getMax(), preference.getValue() + 1);
        // At the maximum the clamped value equals the current one, so nothing is called: with max
        // 10 and value 10, the result is 10 and no change is made. A change listener that returns
        // false vetoes the new value.
        if (value != preference.getValue() && preference.callChangeListener(value)) preference.setValue(value);
    }
}
