/*
 * It runs once per registration: it unregisters itself, finds the smallest current pixel size
 * among the labels, and gives every label that size. For example, labels auto-sized to 36, 30 and
 * 42 px all end at 30 px.
 */
package unnamed;

import android.os.Build;
import android.util.TypedValue;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.abc.bloqueador.MainActivity;

// After the first layout all bottom-bar labels take the smallest auto-sized text size.
public class LayoutGlobalListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final MainActivity activity;

    public LayoutGlobalListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        final TextView[] labels = activity.etiquetasBotones;
        // Unregistering first keeps later layout passes from rerunning the resize.
        labels[labels.length - 1].getViewTreeObserver().removeOnGlobalLayoutListener(this);
        float size = Float.MAX_VALUE;
        for (final TextView label : labels) size = Math.min(size, label.getTextSize());
        for (final TextView label : labels) {
            // On API 26 and later auto-sizing is switched off, because setTextSize has no effect
            // while it is on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) label.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_NONE);
            label.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}
