// Plain stand-in for a UMP consent internal (the update's executor), not rebuilt.
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class BillingSessionWorker {
    public final Executor executor = new Handler(Looper.getMainLooper())::post;
}
