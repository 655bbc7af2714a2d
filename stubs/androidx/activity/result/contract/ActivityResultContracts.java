// Stand-in for androidx.activity ActivityResultContracts.StartActivityForResult.
package androidx.activity.result.contract;

public final class ActivityResultContracts {
    private ActivityResultContracts() {
    }

    /**
     * Empty here; in AndroidX it is a full ActivityResultContract.
     */
    public static final class StartActivityForResult {
    }
}
