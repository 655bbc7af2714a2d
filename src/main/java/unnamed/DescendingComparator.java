/*
 * Reverses AscendingComparator by swapping its arguments, keeping the same locale Collator.
 */
package unnamed;

import com.abc.bloqueador.MainActivity;

// Orders apps by label, Z to A.
public class DescendingComparator extends AscendingComparator {

    public DescendingComparator(MainActivity activity, boolean isNew) {
        super(activity, isNew);
    }

    @Override
    public final int compare(LockedApp a, LockedApp b) {
        return super.compare(b, a);
    }
}
