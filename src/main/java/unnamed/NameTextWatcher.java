/*
 * Its three callbacks are empty and its constructor keeps neither argument. Adding this watcher
 * leaves the typed text and the layout exactly as they are.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.abc.bloqueador.MainActivity;
import com.google.android.material.textfield.TextInputLayout;

// Any name may be typed: the layout's counter shows its length against 32, where it is cut when saved.
public class NameTextWatcher implements TextWatcher {

    public NameTextWatcher(MainActivity activity, TextInputLayout layout) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
