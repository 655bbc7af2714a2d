/*
 * Window-insets listener that lets the controller work out the top inset. When that value differs
 * from the incoming top, it rebuilds the insets with the new top before applying them to the view.
 */
package unnamed;

import android.view.View;

public class InsetsListenerAdapter implements InsetsListener {

    public final InsetsController insetsController;

    public InsetsListenerAdapter(InsetsController insetsController) {
        this.insetsController = insetsController;
    }

    @Override
    public final InsetsSnapshot onApplyWindowInsets(View view, InsetsSnapshot insets) {
        int top = insets.getTop();
        int newTop = insetsController.computeTopInset(insets, null);

        // If the tops match, the original insets pass through unchanged. Otherwise left, right and
        // bottom are kept and only the top changes: a top of 24 computed as 0 gives (left, 0,
        // right, bottom).
        if (top != newTop) {
            int left = insets.getLeft();
            int right = insets.getRight();
            int bottom = insets.getBottom();
            InsetsSnapshot.Builder builder = new InsetsSnapshot.Builder(insets);

            InsetValues insetValues = InsetValues.of(left, newTop, right, bottom);

            builder.impl.setSystemWindowInsets(insetValues);
            insets = builder.impl.build();
        }

        return ViewInsetsHelper.applyInsets(view, insets);
    }

}
