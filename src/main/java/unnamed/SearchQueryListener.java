/*
 * Passes each query to the adapters' filter methods. The constructor used sets exactly one of the
 * two activity fields, and that field decides whether AppActivity's adapter or MainActivity's two
 * adapters are filtered.
 */
package unnamed;

import androidx.appcompat.widget.SearchView;

import com.abc.bloqueador.AppActivity;
import com.abc.bloqueador.MainActivity;

/**
 * Filters, as the query changes, AppActivity's activity list or MainActivity's two app lists.
 */
public class SearchQueryListener implements SearchView.OnQueryTextListener {

    public final AppActivity appActivity;
    public final MainActivity mainActivity;

    public SearchQueryListener(AppActivity activity) {
        appActivity = activity;
        mainActivity = null;
    }

    public SearchQueryListener(MainActivity activity) {
        appActivity = null;
        mainActivity = activity;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        // Submitting filters exactly as typing does, and it returns the same true.
        return onQueryTextChange(query);
    }

    @Override
    public final boolean onQueryTextChange(String query) {
        if (appActivity != null) {
            // A null adapter is skipped, so a query typed while it is null filters nothing and is
            // not kept for later.
            if (appActivity.activityAdapter != null) appActivity.activityAdapter.filter(query);
        } else {
            if (mainActivity.listasAdapter1 != null) mainActivity.listasAdapter1.filter(query);
            if (mainActivity.listasAdapter2 != null) mainActivity.listasAdapter2.filter(query);
        }
        // Returning true tells the SearchView that the listener has handled the text.
        return true;
    }
}
