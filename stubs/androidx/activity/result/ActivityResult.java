// Stand-in for androidx.activity ActivityResult.
package androidx.activity.result;

import android.content.Intent;

public class ActivityResult {
    /**
     * Only the data is kept; AndroidX also keeps a result code.
     */
    private final Intent data;

    public ActivityResult(Intent data) {
        this.data = data;
    }

    public Intent getData() {
        return data;
    }
}
