/*
 * TextWatcher that unlocks premium mode when the code field's full text exactly equals one of two
 * codes. A temporary code is stored under CP_temporal with the current epoch-millisecond time
 * appended, and the permanent code is stored under CP. On either match the field is hidden, v
 * loses its click listener, premium mode is switched on and a toast confirms it. Only
 * afterTextChanged acts.
 */
package unnamed;

import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.abc.bloqueador.Global;
import com.abc.bloqueador.MainActivity;
import com.abc.bloqueador.R;

import java.time.Instant;

public class PremiumCodeTextWatcher implements TextWatcher {

    public final PremiumCodeState state;
    public final View v;

    public PremiumCodeTextWatcher(PremiumCodeState state, View v) {
        this.state = state;
        this.v = v;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Reads the field itself rather than the editable argument. The comparison is exact and
        // case-sensitive, so partial or padded input does nothing.
        if ("Temporal_TutisCP_23".equals(state.codeField.getText().toString())) {
            String timestamp;
            // Instant exists only from API 26. Both branches give milliseconds since the epoch;
            // for example, 12345 stores "Temporal_TutisCP_23_12345".
            if (Build.VERSION.SDK_INT >= 26) {
                timestamp = String.valueOf(Instant.now().toEpochMilli());
            } else {
                timestamp = String.valueOf(System.currentTimeMillis());
            }
            PreferenceStore.Editor edit = (PreferenceStore.Editor) Global.preferences.edit();
            edit.putString("CP_temporal", "Temporal_TutisCP_23_" + timestamp);
            edit.apply();
            state.codeField.setVisibility(View.GONE);
            v.setOnClickListener(null);
            MainActivity.setPremiumMode(state.activity.activity, true);
            Global.showToastResource(state.activity.activity, R.string.TostadaAccesoPremium);
        } else if ("TutisCP_23".equals(state.codeField.getText().toString())) {
            PreferenceStore.Editor edit = (PreferenceStore.Editor) Global.preferences.edit();
            edit.putString("CP", "TutisCP_23");
            edit.apply();
            state.codeField.setVisibility(View.GONE);
            v.setOnClickListener(null);
            MainActivity.setPremiumMode(state.activity.activity, true);
            Global.showToastResource(state.activity.activity, R.string.TostadaAccesoPremium);
        }

    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
