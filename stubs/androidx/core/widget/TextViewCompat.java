// Stand-in for androidx.core TextViewCompat, handing on to TextView.
package androidx.core.widget;

import android.widget.TextView;

public class TextViewCompat {
    public static void setAutoSizeTextTypeUniformWithConfiguration(TextView view, int minSize, int maxSize, int step, int unit) {
        view.setAutoSizeTextTypeUniformWithConfiguration(minSize, maxSize, step, unit);
    }
}
