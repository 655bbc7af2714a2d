// Stand-in for androidx.appcompat AppCompatActivity: the toolbar becomes the framework action bar.
package unnamed;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

public class BaseActivity extends p10 {
    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public void s(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    public void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    public ActionBar getSupportActionBar() {
        android.app.ActionBar bar = getActionBar();
        return bar == null ? null : new ActionBar(bar);
    }

    public ActionBar q() {
        return getSupportActionBar();
    }

    public ActionBar getBar() {
        return getSupportActionBar();
    }
}
