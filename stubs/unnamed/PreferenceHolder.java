// Stand-in for androidx.preference PreferenceViewHolder: the view of one preference row.
package unnamed;

import android.view.View;

public class PreferenceHolder {
    public final View itemView;

    public PreferenceHolder(View itemView) {
        this.itemView = itemView;
    }

    public View findView(int id) {
        return itemView.findViewById(id);
    }
}
