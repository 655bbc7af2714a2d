/*
 * ConsentCallback whose onInit ignores all of its arguments, for callers that need a callback but
 * no reaction.
 */
package unnamed;

import android.content.Context;

/**
 * A callback that does nothing.
 */
public final class NoOpInitCallback implements ConsentCallback {
    @Override
    public final void onInit(boolean success, Context applicationContext, ConsentRequest request) {
    }
}
