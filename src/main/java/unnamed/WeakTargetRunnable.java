/*
 * Runnable that delivers an event to the listeners of a weakly held target. If the target has been
 * collected before run, nothing happens.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class WeakTargetRunnable implements Runnable {

    public final WeakReference targetRef;
    public final TargetEvent event;

    public WeakTargetRunnable(TargetObserverSet target, TargetEvent event) {
        this.targetRef = new WeakReference(target);
        this.event = event;
    }

    @Override
    public final void run() {
        TargetObserverSet target = (TargetObserverSet)this.targetRef.get();
        if (target != null)
            target.forEachListener(new TargetNotification(this.event));

    }

}
