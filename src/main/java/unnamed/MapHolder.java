/*
 * Keeps the given Map by reference, so later changes to that map show through entries.
 */
package unnamed;

import java.util.Map;

/**
 * Holds a map.
 */
public final class MapHolder {
    public final Map entries;

    /**
     * @param entries the Map to hold.
     */
    public MapHolder(Map entries) {
        this.entries = entries;
    }
}
