/*
 * Asks BiometricManager.canAuthenticate about BIOMETRIC_WEAK and returns its status code
 * unchanged.
 */
package unnamed;

import android.hardware.biometrics.BiometricManager;

public class BiometricHelper {

    /** API 30+: weak biometrics, as the enrolment request asks for. */
    public static int canAuthenticate(BiometricManager manager) {
        return manager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK);
    }
}
