/*
 * Builds and shows the relock time dialog. One radio button chooses no timer and the other a timer
 * set with a minutes picker and a seconds picker. OK writes the result to activity.lockTimeSeconds
 * and appSettings.timeoutSeconds, refreshes the summary text, saves it through
 * AppActivity.saveAppLock and sets AppActivity.isChange.
 */
package unnamed;

import android.view.View;
import android.widget.NumberPicker;
import android.widget.RadioButton;

import androidx.appcompat.app.AlertDialog;

import com.abc.bloqueador.AppActivity;
import com.abc.bloqueador.Global;
import com.abc.bloqueador.R;

/**
 * The settings' relock dialog for this app's own time: no timer (-1) or minutes and seconds, at
 * least 10 s.
 */
public class TimeDialogClickListener implements View.OnClickListener {

    public final AppActivity activity;

    public TimeDialogClickListener(AppActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The view is inflated with a null parent because AlertDialog.setView takes it as it is.
        View view = activity.getLayoutInflater().inflate(R.layout.cuadro_temporizador_bloqueo, null);
        RadioButton noTimer = view.findViewById(R.id.AFD1);
        RadioButton timer = view.findViewById(R.id.AFD2);
        View timerLayout = view.findViewById(R.id.layoutIntroTiempo);
        NumberPicker minutes = view.findViewById(R.id.NPminutos);
        NumberPicker seconds = view.findViewById(R.id.NPsegundos);
        // The minutes limit of 9 caps a timer at 9 * 60 + 59 = 599 seconds.
        minutes.setMaxValue(9);
        seconds.setMaxValue(59);
        // This listener is set before the initial setChecked calls. If those calls leave noTimer
        // unchanged, no event fires, which is why setVisibility is called directly below.
        noTimer.setOnCheckedChangeListener((b, checked) -> timerLayout.setVisibility(checked ? View.GONE : View.VISIBLE));
        // With no timer the pickers still start at 60 s, showing 1 minute and 0 seconds. A stored
        // 75 shows 1 minute and 15 seconds.
        int time = activity.lockTimeSeconds < 0 ? 60 : activity.lockTimeSeconds;
        noTimer.setChecked(activity.lockTimeSeconds < 0);
        timer.setChecked(activity.lockTimeSeconds >= 0);
        timerLayout.setVisibility(activity.lockTimeSeconds < 0 ? View.GONE : View.VISIBLE);
        minutes.setValue(time / 60);
        seconds.setValue(time % 60);
        new AlertDialog.Builder(activity)
        .setTitle(R.string.prefSeg2_título)
        .setView(view)
        .setPositiveButton(android.R.string.ok, (d, i) -> {
            int total = minutes.getValue() * 60 + seconds.getValue();
            // A total under 10 s only shows a warning, and the next line raises it. Example: 0
            // minutes and 5 seconds shows the toast and saves 10.
            if (!noTimer.isChecked() && total < 10) Global.showToast(activity, activity.getString(R.string.TostadaBloqueoSeguridad6, 10));
            // -1 stands for no timer; the time shown by the pickers is then discarded.
            activity.lockTimeSeconds = noTimer.isChecked() ? -1 : Math.max(10, total);
            activity.appSettings.timeoutSeconds = activity.lockTimeSeconds;
            activity.tiempo.setText(activity.lockTimeSeconds < 0 ? activity.getString(R.string.prefSeg2_sumario2) : AppActivity.formatTime(activity.lockTimeSeconds));
            // The value is saved only after the summary is set, and isChange is set last.
            AppActivity.saveAppLock(activity);
            AppActivity.isChange = true;
        })
        .setNegativeButton(android.R.string.cancel, null)
        .show();
    }
}
