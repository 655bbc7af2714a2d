// Stand-in for androidx.security:security-crypto EncryptedSharedPreferences: the class every store is.
package unnamed;

import java.io.File;
import javax.crypto.SecretKey;

public class Preferences extends PreferenceStore {
    Preferences(File file, SecretKey key) throws Exception {
        super(file, key);
    }
}
