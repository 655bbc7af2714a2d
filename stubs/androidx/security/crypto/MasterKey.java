// Stand-in for androidx.security:security-crypto MasterKey: a random AES-256 key kept in a private,
// never backed-up file in place of the device keystore.
package androidx.security.crypto;

import android.content.Context;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class MasterKey {
    public enum KeyScheme { AES256_GCM }

    final SecretKey key;

    MasterKey(SecretKey key) {
        this.key = key;
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setKeyScheme(KeyScheme scheme) {
            // The scheme is ignored here; the library's builder records it for build.
            return this;
        }

        public MasterKey build() throws IOException {
            synchronized (MasterKey.class) {
                File file = new File(context.getNoBackupFilesDir(), "master_key");
                byte[] raw = new byte[32];
                if (file.length() == raw.length) {
                    try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
                        in.readFully(raw);
                    }
                } else {
                    new SecureRandom().nextBytes(raw);
                    File tmp = new File(file.getPath() + ".tmp");
                    try (FileOutputStream out = new FileOutputStream(tmp)) {
                        out.write(raw);
                    }
                    if (!tmp.renameTo(file)) throw new IOException("master key not saved");
                }
                return new MasterKey(new SecretKeySpec(raw, "AES"));
            }
        }
    }
}
