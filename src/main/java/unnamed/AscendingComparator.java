/*
 * Sorts LockedApp entries by label using a Collator for the configuration locale, so accents and
 * letter case follow that language's ordering.
 */
package unnamed;

import com.abc.bloqueador.MainActivity;

import java.text.Collator;
import java.util.Comparator;

// Orders apps by label, A to Z, in the language of the screen.
public class AscendingComparator implements Comparator<LockedApp> {

    public final Collator collator;

    public AscendingComparator(MainActivity activity, boolean isNew) {
        // Only the locale at construction time counts; isNew is not used.
        collator = Collator.getInstance(activity.getResources().getConfiguration().locale);
    }

    @Override
    public int compare(LockedApp a, LockedApp b) {
        return collator.compare(String.valueOf(a.label), String.valueOf(b.label));
    }
}
