/*
 * Hands a TreeMap's key set, in key order, to SetListAdapter together with the map and the type.
 */
package unnamed;

import java.util.TreeMap;

public class MapListAdapter extends SetListAdapter {

    public MapListAdapter(TreeMap map, int type) {
        super(map.keySet(), map, type);
    }
}
