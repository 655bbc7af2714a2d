package unnamed;

import android.content.Intent;

import com.abc.bloqueador.MainActivity;

// Back from the settings: "preferencia" 0 asks for a new security question.
public class PermissionResult4Callback implements q1 {

    public final MainActivity activity;

    public PermissionResult4Callback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object result) {
        final Intent data = ((p1) result).getData();
        if (data != null && data.getIntExtra("preferencia", -1) == 0) MainActivity.showSecurityQuestionDialog(activity, true);
    }
}
