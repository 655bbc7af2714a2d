// Stand-in for androidx.fragment FragmentActivity (obfuscated name).
package unnamed;

import androidx.fragment.app.FragmentActivity;

public class p10 extends FragmentActivity {
}
