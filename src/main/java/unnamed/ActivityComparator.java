/*
 * Orders ActivityInfo entries by class name, ignoring case; the activity passed to the constructor
 * is not used.
 */
package unnamed;

import android.content.pm.ActivityInfo;

import com.abc.bloqueador.AppActivity;

import java.util.Comparator;

public class ActivityComparator implements Comparator<ActivityInfo> {

    public ActivityComparator(AppActivity activity) {
    }

    @Override
    public final int compare(ActivityInfo a, ActivityInfo b) {
        return a.name.compareToIgnoreCase(b.name);
    }
}
