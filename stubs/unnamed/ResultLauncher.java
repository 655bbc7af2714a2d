// Stand-in for androidx.activity ActivityResultLauncher (obfuscated alias).
package unnamed;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentActivity;

public abstract class ResultLauncher<I> extends ActivityResultLauncher<I> {
    protected ResultLauncher(FragmentActivity host, int requestCode) {
        super(host, requestCode);
    }
}
