// Stand-in for androidx.activity ActivityResult (obfuscated).
package unnamed;

import android.content.Intent;

public class p1 {
    private final Intent data;

    public p1(Intent data) {
        this.data = data;
    }

    public Intent getData() {
        return data;
    }
}
