// Second name of androidx.security:security-crypto EncryptedSharedPreferences, kept for the premium-code
// check in MainActivity.getCP, whose editor casts name EncryptedPrefs.Editor (the same Editor class).
package unnamed;

import androidx.security.crypto.EncryptedSharedPreferences;
import java.io.File;
import javax.crypto.SecretKey;

public abstract class EncryptedPrefs extends EncryptedSharedPreferences {
    EncryptedPrefs(File file, SecretKey key) throws Exception {
        super(file, key);
    }
}
