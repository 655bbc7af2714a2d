// Stand-in for androidx.activity ActivityResult (obfuscated).
package unnamed;

import android.content.Intent;

public class p1 {
    private final int resultCode;
    private final Intent data;

    public p1(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }

    public int getResultCode() {
        return resultCode;
    }

    public Intent getData() {
        return data;
    }
}
