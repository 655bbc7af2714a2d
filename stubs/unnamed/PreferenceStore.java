// Second name of androidx.security:security-crypto EncryptedSharedPreferences, kept for the premium-code
// check, whose editor casts name PreferenceStore.Editor (the same Editor class).
package unnamed;

import androidx.security.crypto.EncryptedSharedPreferences;
import java.io.File;
import javax.crypto.SecretKey;

public abstract class PreferenceStore extends EncryptedSharedPreferences {
    PreferenceStore(File file, SecretKey key) throws Exception {
        super(file, key);
    }
}
