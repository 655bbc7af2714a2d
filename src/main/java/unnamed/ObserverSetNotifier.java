/*
 * Fans dispatchUpdate out to every observer in the set through dispatchToAll, casting each
 * observer to ObserverDispatch.
 */
package unnamed;

import java.util.Set;

public final class ObserverSetNotifier extends ObserverSetBase implements ObserverDispatch {
    public ObserverSetNotifier(Set set) {
        super(set);
    }

    @Override
    public final void dispatchUpdate() {
        super.dispatchToAll(observer -> ((ObserverDispatch) observer).dispatchUpdate());
    }
}
