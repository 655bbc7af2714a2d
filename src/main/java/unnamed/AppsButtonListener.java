/*
 * Click handler that shows child 1 of MainActivity's view flipper, then rebuilds the bottom bar
 * and menu for it.
 */
package unnamed;

import android.view.View;

import com.abc.bloqueador.MainActivity;

// Shows the lists without the code: no switches, and the bar offers only IntroClave and Ordenar.
public class AppsButtonListener implements View.OnClickListener {

    public final MainActivity activity;

    public AppsButtonListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.conmutadorVistas1.setDisplayedChild(1);
        activity.buildBottomBar();
        // The second argument is true when appsList1 is null or both lists are empty; && binds
        // tighter than ||, so appsList2 is read only when appsList1 is not null.
        activity.updateMenuVisibility(false, MainActivity.appsList1 == null || MainActivity.appsList1.isEmpty() && MainActivity.appsList2.isEmpty());
    }
}
