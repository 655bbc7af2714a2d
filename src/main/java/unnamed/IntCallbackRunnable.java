/*
 * Captures an IntCallback and an int, so a later call to run passes exactly that int to onValue.
 */
package unnamed;

public class IntCallbackRunnable implements Runnable {
    public final IntCallback callback;
    public final int value;

    public IntCallbackRunnable(CallbackHolder callbackHolder, IntCallback cb, int value) {
        this.callback = cb;
        this.value = value;
    }

    @Override
    public final void run() {
        callback.onValue(value);
    }
}
