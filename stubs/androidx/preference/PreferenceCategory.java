// Stand-in for androidx.preference PreferenceCategory: a titled group of rows.
package androidx.preference;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class PreferenceCategory extends PreferenceGroup {
    public PreferenceCategory(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Bolds the title, which androidx's category binding does not do.
     */
    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        ((TextView) holder.findViewById(android.R.id.title)).setTypeface(Typeface.DEFAULT_BOLD);
    }
}
