// Stand-in for androidx.preference PreferenceFragmentCompat: shows the manager's screen as a scrolling list of rows.
package androidx.preference;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

public abstract class PreferenceFragmentCompat extends Fragment {
    public PreferenceManager preferenceManager;
    public boolean havePrefs, initDone;
    public final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == 1) bindPreferences();
        return true;
    });
    private LinearLayout list;

    /**
     * Takes no arguments here, unlike androidx, where it receives the saved state and a root key.
     */
    public abstract void onCreatePreferences();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferenceManager = new PreferenceManager(requireContext());
        onCreatePreferences();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A ScrollView of plain rows stands in for the androidx RecyclerView list.
        ScrollView scroll = new ScrollView(requireContext());
        list = new LinearLayout(requireContext());
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        return scroll;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (havePrefs) bindPreferences();
        initDone = true;
    }

    @Override
    public void onDestroyView() {
        handler.removeMessages(1);
        if (preferenceManager.preferenceScreen != null) preferenceManager.preferenceScreen.onDetached();
        list = null;
    }

    void bindPreferences() {
        if (list == null || preferenceManager.preferenceScreen == null) return;
        list.removeAllViews();
        addRows(preferenceManager.preferenceScreen);
    }

    private void addRows(PreferenceGroup group) {
        for (Preference preference : group.getPreferences()) {
            list.addView(preference.createRow(list));
            if (preference instanceof PreferenceGroup) addRows((PreferenceGroup) preference);
        }
    }

    public Preference findPreference(CharSequence key) {
        return preferenceManager.preferenceScreen == null ? null : preferenceManager.preferenceScreen.findPreference(key);
    }
}
