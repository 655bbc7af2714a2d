// Stand-in for androidx.activity:activity ActivityResultLauncher; the host activity starts the request.
package androidx.activity.result;

import androidx.fragment.app.FragmentActivity;

/**
 * Lacks the unregister and getContract methods that AndroidX declares.
 */
public abstract class ActivityResultLauncher<I> {
    final FragmentActivity host;
    final int requestCode;

    protected ActivityResultLauncher(FragmentActivity host, int requestCode) {
        this.host = host;
        this.requestCode = requestCode;
    }

    public void launch(I input) {
        host.launchForResult(requestCode, input);
    }
}
