// Stand-in for androidx.security:security-crypto EncryptedSharedPreferences (alias name).
package unnamed;

import java.io.File;
import javax.crypto.SecretKey;

public abstract class EncryptedPreferences extends EncryptedPrefs {
    public enum KeyScheme { AES256_SIV }

    EncryptedPreferences(File file, SecretKey key) throws Exception {
        super(file, key);
    }
}
