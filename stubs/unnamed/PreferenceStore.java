// Stand-in for androidx.security:security-crypto EncryptedSharedPreferences (alias name).
package unnamed;

import java.io.File;
import javax.crypto.SecretKey;

public abstract class PreferenceStore extends EncryptedPreferences {
    PreferenceStore(File file, SecretKey key) throws Exception {
        super(file, key);
    }
}
