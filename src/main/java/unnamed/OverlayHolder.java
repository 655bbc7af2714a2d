/*
 * Both fields are final, so a changed view or rotation needs a new holder.
 */
package unnamed;

import android.view.View;

// One lock overlay window and the display rotation it was built for.
public class OverlayHolder {

    public final View view;
    public final int rotation;

    public OverlayHolder(View view, int rotation) {
        this.view = view;
        this.rotation = rotation;
    }
}
