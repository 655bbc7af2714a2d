// Stand-in for androidx.security:security-crypto EncryptedSharedPreferences: the values live in a private
// file, encrypted as a whole with AES/GCM under the master key (the file name is the associated data).
package androidx.security.crypto;

import android.content.Context;
import android.content.SharedPreferences;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

public class EncryptedSharedPreferences implements SharedPreferences {
    public enum PrefKeyEncryptionScheme { AES256_SIV }

    public enum PrefValueEncryptionScheme { AES256_GCM }

    private static final HashMap<String, EncryptedSharedPreferences> OPEN = new HashMap<>();
    private final File file;
    final SecretKey key;
    private final HashMap<String, Object> values = new HashMap<>();

    protected EncryptedSharedPreferences(File file, SecretKey key) throws Exception {
        this.file = file;
        this.key = key;
        if (!file.exists()) return;
        byte[] data = new byte[(int) file.length()];
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            in.readFully(data);
        }
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, data, 0, 12));
        cipher.updateAAD(file.getName().getBytes("UTF-8"));
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(cipher.doFinal(data, 12, data.length - 12)));
        for (int n = in.readInt(); n > 0; n--) {
            String name = in.readUTF();
            switch (in.readByte()) {
                case 'S': values.put(name, in.readUTF()); break;
                case 'I': values.put(name, in.readInt()); break;
                default: values.put(name, in.readBoolean());
            }
        }
    }

    public static SharedPreferences create(Context context, String fileName, MasterKey masterKey, PrefKeyEncryptionScheme keyScheme, PrefValueEncryptionScheme valueScheme) throws Exception {
        File file = new File(new File(context.getFilesDir(), "encrypted_prefs"), fileName);
        synchronized (OPEN) {
            EncryptedSharedPreferences prefs = OPEN.get(file.getPath());
            if (prefs == null || !prefs.key.equals(masterKey.key)) OPEN.put(file.getPath(), prefs = new EncryptedSharedPreferences(file, masterKey.key));
            return prefs;
        }
    }

    private void save() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(values.size());
        for (Map.Entry<String, Object> e : values.entrySet()) {
            out.writeUTF(e.getKey());
            Object v = e.getValue();
            if (v instanceof String) { out.writeByte('S'); out.writeUTF((String) v); }
            else if (v instanceof Integer) { out.writeByte('I'); out.writeInt((Integer) v); }
            else { out.writeByte('Z'); out.writeBoolean((Boolean) v); }
        }
        byte[] iv = new byte[12];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(128, iv));
        cipher.updateAAD(file.getName().getBytes("UTF-8"));
        byte[] sealed = cipher.doFinal(bytes.toByteArray());
        file.getParentFile().mkdirs();
        File tmp = new File(file.getPath() + ".tmp");
        try (FileOutputStream fos = new FileOutputStream(tmp)) {
            fos.write(iv);
            fos.write(sealed);
        }
        if (!tmp.renameTo(file)) throw new IOException("cannot replace " + file);
    }

    private synchronized Object get(String name, Object defValue) {
        Object v = values.get(name);
        return v != null ? v : defValue;
    }

    @Override
    public Map<String, ?> getAll() {
        // Throws here; the library returns every decrypted key and value.
        throw new UnsupportedOperationException();
    }

    @Override
    public String getString(String name, String defValue) {
        return (String) get(name, defValue);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Set<String> getStringSet(String name, Set<String> defValues) {
        return (Set<String>) get(name, defValues);
    }

    @Override
    public int getInt(String name, int defValue) {
        return (Integer) get(name, defValue);
    }

    @Override
    public long getLong(String name, long defValue) {
        // Long and float values are unsupported in this stub; the library reads them like any
        // SharedPreferences.
        throw new UnsupportedOperationException();
    }

    @Override
    public float getFloat(String name, float defValue) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean getBoolean(String name, boolean defValue) {
        return (Boolean) get(name, defValue);
    }

    @Override
    public boolean contains(String name) {
        // Unsupported here, though the library answers whether the key is stored.
        throw new UnsupportedOperationException();
    }

    @Override
    public SharedPreferences.Editor edit() {
        return new Editor();
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        // Change listeners are unsupported here; the library lets callers register them.
        throw new UnsupportedOperationException();
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        throw new UnsupportedOperationException();
    }

    public class Editor implements SharedPreferences.Editor {
        private final HashMap<String, Object> changes = new HashMap<>();

        private Editor put(String name, Object value) {
            changes.put(name, value);
            return this;
        }

        @Override
        public Editor putString(String name, String value) {
            return put(name, value);
        }

        @Override
        public Editor putStringSet(String name, Set<String> values) {
            // String sets can never be written here, so getStringSet only ever returns its
            // default.
            throw new UnsupportedOperationException();
        }

        @Override
        public Editor putInt(String name, int value) {
            return put(name, value);
        }

        @Override
        public Editor putLong(String name, long value) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Editor putFloat(String name, float value) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Editor putBoolean(String name, boolean value) {
            return put(name, value);
        }

        @Override
        public Editor remove(String name) {
            return put(name, null);
        }

        @Override
        public Editor clear() {
            // Unsupported here; the library's clear drops every existing value on commit.
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean commit() {
            synchronized (EncryptedSharedPreferences.this) {
                for (Map.Entry<String, Object> e : changes.entrySet()) {
                    if (e.getValue() == null) values.remove(e.getKey());
                    else values.put(e.getKey(), e.getValue());
                }
                changes.clear();
                try {
                    save();
                    return true;
                } catch (Exception e) {
                    return false;
                }
            }
        }

        @Override
        public void apply() {
            // Writes synchronously on the calling thread and drops the result; the library's apply
            // writes to disk in the background.
            commit();
        }
    }
}
