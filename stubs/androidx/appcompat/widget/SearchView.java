// Stand-in for androidx.appcompat:appcompat androidx.appcompat.widget.SearchView.
package androidx.appcompat.widget;

import android.content.Context;

public class SearchView extends android.widget.SearchView {
    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);
        boolean onQueryTextChange(String newText);
    }

    public SearchView(Context context) { super(context); }

    public void setOnQueryTextListener(final OnQueryTextListener listener) {
        // Null gets wrapped and throws on query events; AndroidX accepts null.
        super.setOnQueryTextListener(new android.widget.SearchView.OnQueryTextListener() {
            public boolean onQueryTextSubmit(String query) { return listener.onQueryTextSubmit(query); }
            public boolean onQueryTextChange(String newText) { return listener.onQueryTextChange(newText); }
        });
    }
}
