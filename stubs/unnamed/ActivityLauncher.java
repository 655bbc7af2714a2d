// Stand-in for androidx.activity ActivityResultLauncher (obfuscated alias; the class every launcher is).
package unnamed;

import androidx.fragment.app.FragmentActivity;

public class ActivityLauncher<I> extends ResultLauncher<I> {
    public ActivityLauncher(FragmentActivity host, int requestCode) {
        super(host, requestCode);
    }
}
