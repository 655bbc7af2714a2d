/*
 * Keeps three parallel lists aligned by index, holding values in ascending order of primaryKey,
 * then secondaryKey.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Keeps string entries sorted by a primary key and then a secondary key.
 */
public final class OrderedEntryList {
    public final ArrayList values = new ArrayList();
    public final ArrayList secondaryKeys = new ArrayList();
    public final ArrayList primaryKeys = new ArrayList();

    public final void insertSorted(String value, double primaryKey, double secondaryKey) {
        int position = 0;
        while (position < this.values.size()) {
            double keyA = (Double) this.primaryKeys.get(position);
            double keyB = (Double) this.secondaryKeys.get(position);

            // Stops before the first entry whose key pair is larger, so equal pairs go after
            // existing ones; with keys (1,2) and (1,5), a new (1,5) lands at index 2.
            if (primaryKey < keyA || keyA == primaryKey && secondaryKey < keyB) {
                break;
            }
            position++;
        }
        this.values.add(position, value);
        this.primaryKeys.add(position, primaryKey);
        this.secondaryKeys.add(position, secondaryKey);
    }
}
