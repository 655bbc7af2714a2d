// Stand-in for Material Components com.google.android.material.bottomsheet.BottomSheetBehavior (J = its obfuscated settle method).
package com.google.android.material.bottomsheet;

import android.view.View;

public class BottomSheetBehavior {
    public void J(View child, int state, boolean isReleasingView) {}
}
