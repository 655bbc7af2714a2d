// Stand-in for androidx.constraintlayout:constraintlayout ConstraintLayout (children placed with RelativeLayout rules).
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ConstraintLayout extends RelativeLayout {
    /**
     * Constraint attributes on children have no effect here, unlike ConstraintLayout.
     */
    public ConstraintLayout(Context context, AttributeSet attrs) { super(context, attrs); }
}
