/*
 * Its constructor keeps nothing of the activity, so an instance holds no state.
 */
package unnamed;

import com.abc.bloqueador.MainActivity;

/** Consent update failure listener; the consent stand-in never fails, so it has no callback to answer. */
public class PurchaseQueryErrorListener {

    public PurchaseQueryErrorListener(MainActivity activity) {
    }
}
