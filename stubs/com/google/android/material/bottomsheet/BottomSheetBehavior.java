// Stand-in for Material Components com.google.android.material.bottomsheet.BottomSheetBehavior.
package com.google.android.material.bottomsheet;

import android.view.View;

public class BottomSheetBehavior {
    /**
     * Empty; Material's version settles the sheet.
     */
    public void startSettling(View child, int state, boolean isReleasingView) {}
}
