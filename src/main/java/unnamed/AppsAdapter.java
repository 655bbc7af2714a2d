/*
 * Adapter for one list of LockedApp rows, plus static helpers that write lock changes into the
 * current profile. filter sets hidden flags, update rebuilds the shown rows and first-letter
 * sections from unhidden entries in list order, and the SectionIndexer methods map between rows
 * and sections. A row switch calls setLocked, which updates Global.profileApps; save puts that map
 * into Global.profiles, writes "listaApps" and restarts the service, and sync copies profile flags
 * back onto a list.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.abc.bloqueador.AppActivity;
import com.abc.bloqueador.Global;
import com.abc.bloqueador.MainActivity;
import com.abc.bloqueador.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;

// Rows of one app list: the apps not hidden by the search, with an index of first letters.
public class AppsAdapter extends RecyclerView.Adapter<AppsAdapter.Holder> implements SectionIndexer {

    /**
     * The backing list, shared with the caller; filter writes each entry's hidden flag into it.
     */
    public final ArrayList<LockedApp> apps;
    public final ArrayList<LockedApp> shown = new ArrayList<>();
    public final int sortType;
    /**
     * One label per section, rebuilt by update; sectionPositions holds the row each section starts
     * at, index for index.
     */
    public String[] sections;
    public final ArrayList<Integer> sectionPositions = new ArrayList<>();

    public AppsAdapter(ArrayList<LockedApp> apps, int sortType) {
        this.apps = apps;
        this.sortType = sortType;
        // Run once here so getItemCount and the sections are valid before any filter.
        update();
    }

    /** Marks the entries a search does not match as hidden and shows the rest. */
    public final void filter(String query) {
        final String q = query == null ? "" : query.toLowerCase(Locale.ROOT);
        for (final LockedApp app : apps) {
            // An empty query clears every hidden flag; otherwise an entry stays visible when the
            // query occurs in its label or package name, both lowercased with Locale.ROOT.
            app.hidden = !q.isEmpty() && !String.valueOf(app.label).toLowerCase(Locale.ROOT).contains(q) && !app.packageName.toLowerCase(Locale.ROOT).contains(q);
        }
        update();
        notifyDataSetChanged();
    }

    public final void update() {
        shown.clear();
        sectionPositions.clear();
        final ArrayList<String> letters = new ArrayList<>();
        for (final LockedApp app : apps) {
            if (app.hidden) continue;
            // A null or empty label falls under "#"; otherwise the first character, upper-cased.
            final String letter = app.label == null || app.label.isEmpty() ? "#" : app.label.substring(0, 1).toUpperCase(Locale.ROOT);
            // A section starts whenever the letter differs from the previous row's, so the list
            // must be sorted: Apple, Avocado, Banana give A and B at rows 0 and 2, while Apple,
            // Banana, Avocado give A, B, A.
            if (letters.isEmpty() || !letters.get(letters.size() - 1).equals(letter)) {
                letters.add(letter);
                sectionPositions.add(shown.size());
            }
            shown.add(app);
        }
        sections = letters.toArray(new String[0]);
    }

    /** Copies the current profile's lock flags onto the list entries. */
    public static void sync(ArrayList<LockedApp> list) {
        if (list == null) return;
        for (final LockedApp app : list) {
            // An app with no entry in the profile, or no profile map at all, comes out unlocked.
            final LockedApp entry = Global.profileApps == null ? null : (LockedApp) Global.profileApps.get(app.packageName);
            app.enabled = entry != null && entry.enabled;
        }
    }

    /** Locks or unlocks one app in the current profile; save writes "listaApps" and reloads the service. */
    public static void setLocked(Context context, LockedApp app, boolean enabled, boolean save) {
        app.enabled = enabled;
        // The first lock in a profile without a map creates an empty insertion-ordered one.
        if (Global.profileApps == null) Global.profileApps = new LinkedHashMap();
        LockedApp entry = (LockedApp) Global.profileApps.get(app.packageName);
        // A missing entry is built from the list entry; the flag is then set on the profile entry
        // in both cases.
        if (entry == null) {
            entry = new LockedApp(app.packageName, app.label, app.level, enabled, false, app.locked);
            Global.profileApps.put(app.packageName, entry);
        }
        entry.enabled = enabled;
        // Bulk callers pass false and call save once after their loop.
        if (save) save(context);
    }

    public static void save(Context context) {
        // The working map goes back under the selected profile name before the whole profiles map
        // is written.
        Global.profiles.put(Global.selectedProfile, Global.profileApps);
        Global.writeObjectFile(context.getApplicationContext(), Global.profiles, "listaApps");
        Global.startAccessibilityService(context.getApplicationContext());
    }

    @Override
    public final Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fila_app, parent, false));
    }

    @Override
    public final void onBindViewHolder(Holder holder, int position) {
        final LockedApp app = shown.get(position);
        holder.app = app;
        holder.label.setText(app.label);
        holder.packageName.setText(app.packageName);
        try {
            holder.icon.setImageDrawable(holder.itemView.getContext().getPackageManager().getApplicationIcon(app.packageName));
        } catch (PackageManager.NameNotFoundException e) {
            // An app that is no longer installed gets the launcher icon instead of failing the
            // bind.
            holder.icon.setImageResource(R.mipmap.ic_launcher);
        }
        // The listener is removed before setChecked, so binding a recycled row does not fire
        // setLocked and a save for the row's app.
        holder.lockSwitch.setOnCheckedChangeListener(null);
        holder.lockSwitch.setChecked(app.enabled);
        // Switches are shown only while Global.unlocked is true.
        holder.lockSwitch.setVisibility(Global.unlocked ? View.VISIBLE : View.GONE);
        holder.lockSwitch.setOnCheckedChangeListener(holder);
    }

    @Override
    public final int getItemCount() {
        return shown.size();
    }

    @Override
    public final Object[] getSections() {
        return sections;
    }

    @Override
    public final int getPositionForSection(int section) {
        // With no sections the answer is row 0; otherwise the section is clamped, so with starts
        // [0, 2] section 5 gives row 2 and section -1 gives row 0.
        return sectionPositions.isEmpty() ? 0 : sectionPositions.get(Math.max(0, Math.min(section, sectionPositions.size() - 1)));
    }

    @Override
    public final int getSectionForPosition(int position) {
        int section = 0;
        while (section + 1 < sectionPositions.size() && sectionPositions.get(section + 1) <= position) section++;
        return section;
    }

    public static class Holder extends RecyclerView.ViewHolder implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

        public final ImageView icon;
        public final TextView label, packageName;
        public final SwitchCompat lockSwitch;
        /**
         * Set on every bind; the click and switch handlers act on this entry.
         */
        public LockedApp app;

        public Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iconoApp);
            label = itemView.findViewById(R.id.nombreApp);
            packageName = itemView.findViewById(R.id.paqueteApp);
            lockSwitch = itemView.findViewById(R.id.interruptorApp);
            itemView.setOnClickListener(this);
        }

        @Override
        public final void onClick(View v) {
            // The row's context must be MainActivity, or this cast throws.
            final MainActivity activity = (MainActivity) v.getContext();
            activity.appScreenLauncher.launch(new Intent(activity, AppActivity.class).putExtra("paqueteAplicación", app.packageName));
        }

        @Override
        public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
            // Each toggle saves at once, writing the file and restarting the service.
            setLocked(button.getContext(), app, isChecked, true);
        }
    }
}
