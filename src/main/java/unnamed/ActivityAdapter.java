/*
 * RecyclerView adapter showing activity class names, one per row, narrowed by a case-insensitive
 * substring search that always runs over a copy of the starting list.
 */
package unnamed;

import android.content.pm.ActivityInfo;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.abc.bloqueador.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists an app's activities by class name. filter keeps the names containing the query,
 * ignoring case; the full list is kept aside.
 */
public class ActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Snapshot of the constructor's list; filter always searches this, so a narrower search can
     * later be widened again.
     */
    public final List<ActivityInfo> all;
    /**
     * The very list given to the constructor: filter clears and refills it in place, so the
     * caller's list holds the filtered contents too.
     */
    public final ArrayList<ActivityInfo> shown;

    public ActivityAdapter(ArrayList<ActivityInfo> list) {
        all = new ArrayList<>(list);
        shown = list;
    }

    public final void filter(String query) {
        // A null query becomes empty, which every name contains, so null or "" shows all
        // activities; "main" keeps a name such as "com.x.MainActivity".
        String q = query == null ? "" : query.toLowerCase();
        shown.clear();
        for (ActivityInfo info : all) {
            if (info.name.toLowerCase().contains(q)) shown.add(info);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflated row is the holder's view; onBindViewHolder casts it to TextView, so
        // fila_texto_app's root must be a TextView.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fila_texto_app, parent, false)) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(shown.get(position).name);
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }
}
