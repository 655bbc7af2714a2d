// Stand-in for androidx.core TextViewCompat's API-27 implementation, handing on to TextView.
package unnamed;

import android.widget.TextView;

public class TextViewCompatHelper {
    public static final TextViewCompatHelper impl = new TextViewCompatHelper();

    public void setAutoSizeTextTypeUniformWithConfiguration(TextView view, int minSize, int maxSize, int step, int unit) {
        view.setAutoSizeTextTypeUniformWithConfiguration(minSize, maxSize, step, unit);
    }
}
