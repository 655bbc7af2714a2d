package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.abc.bloqueador.MainActivity;
import com.abc.bloqueador.R;
import com.google.android.material.textfield.TextInputLayout;

// Marks an empty name as an error while it is typed.
public class NameTextWatcher implements TextWatcher {

    public final MainActivity activity;
    public final TextInputLayout layout;

    public NameTextWatcher(MainActivity activity, TextInputLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        layout.setError(s.toString().trim().isEmpty() ? activity.getString(R.string.TostadaNombreVacío) : null);
    }
}
