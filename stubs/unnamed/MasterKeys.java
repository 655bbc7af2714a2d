// Stand-in for androidx.security:security-crypto MasterKey (alias name); every master key is one.
package unnamed;

import javax.crypto.SecretKey;

public class MasterKeys extends MasterKey {
    MasterKeys(SecretKey key) {
        super(key);
    }
}
