/*
 * Runs submitted tasks one after another on the delegate executor. Tasks queue in order, and only
 * one wrapped task is handed to the delegate at a time.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public class SerialExecutor implements Executor {

    public final Executor delegate;
    public final ArrayDeque tasks;
    public Runnable active;

    public SerialExecutor(Executor delegate) {
        this.tasks = new ArrayDeque();
        this.delegate = delegate;
    }

    public final synchronized void scheduleNext() {
        Runnable next = (Runnable) this.tasks.poll();
        // active becomes null when the queue is empty, which lets the next execute call start
        // dispatch again.
        this.active = next;
        if (next != null) {
            this.delegate.execute(next);
        }

    }

    @Override
    public final synchronized void execute(Runnable runnable) {
        this.tasks.offer(new SerialTask(this, runnable));
        // A submission starts dispatch only when no task is active; otherwise the task waits in
        // the queue for a later scheduleNext call.
        if (this.active == null)
            this.scheduleNext();

    }

}
