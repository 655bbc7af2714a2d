/*
 * Each bind copies the set into a new ArrayList and takes the entry at the given position. Row
 * order therefore follows the set's iteration order, and every bind is linear in the set's size.
 * Rows are plain TextViews inflated from fila_texto_app, and the row's context is cast to
 * BloqueoParametricoActivity, which owns the delete dialogs.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.abc.bloqueador.BloqueoParametricoActivity;
import com.abc.bloqueador.R;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

/**
 * Rows of the saved Wi-Fi networks (type 0, "ssid\nbssid" entries) or, through MapListAdapter,
 * of the saved Bluetooth devices (type 1, name to address). The set is read live, so the owner
 * changes it and calls notifyDataSetChanged. A tap asks to delete the entry.
 */
public class SetListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Raw Set and Map: each entry is cast to String only when it is bound.
     */
    public final Set items;
    public final Map map;
    /**
     * 0 selects the Wi-Fi text and delete dialog; any other value selects the Bluetooth ones,
     * which read the map.
     */
    public final int type;

    public SetListAdapter(Set items, int type) {
        this(items, null, type);
    }

    /**
     * The map is passed only through this package-private constructor; the public one leaves it
     * null, which suits type 0 only.
     */
    SetListAdapter(Set items, Map map, int type) {
        this.items = items;
        this.map = map;
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract; the holder
        // keeps no view references of its own.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fila_texto_app, parent, false)) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String entry = (String) new ArrayList(items).get(position);
        TextView text = (TextView) holder.itemView;
        BloqueoParametricoActivity activity = (BloqueoParametricoActivity) text.getContext();
        if (type == 0) {
            // A type 0 entry must contain a newline. For example, "home\nab:cd" is shown as "SSID:
            // home" on one line and "BSSID: ab:cd" on the next.
            String[] parts = entry.split("\n");
            text.setText("SSID: " + parts[0] + "\nBSSID: " + parts[1]);
            text.setOnClickListener(v -> activity.showDeleteWifiDialog(entry));
        } else {
            // A name missing from the map gets null from map.get, which string concatenation
            // prints as "null".
            text.setText(activity.getString(R.string.nombre) + ": " + entry + "\n" + activity.getString(R.string.dirección_física) + ": " + map.get(entry));
            text.setOnClickListener(v -> activity.showDeleteBluetoothDialog(entry));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
