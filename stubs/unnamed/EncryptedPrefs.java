// Stand-in for androidx.security:security-crypto EncryptedSharedPreferences: the values live in a private
// file, encrypted as a whole with AES/GCM under the master key (the file name is the associated data).
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

public abstract class EncryptedPrefs implements SharedPreferences {
    public enum PrefKeyScheme { AES256_SIV }

    public enum ValueScheme { AES256_GCM }

    private static final HashMap<String, Preferences> OPEN = new HashMap<>();
    private final File file;
    final SecretKey key;
    private final HashMap<String, Object> values = new HashMap<>();
    private final ArrayList<OnSharedPreferenceChangeListener> listeners = new ArrayList<>();

    EncryptedPrefs(File file, SecretKey key) throws Exception {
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
                case 'J': values.put(name, in.readLong()); break;
                case 'F': values.put(name, in.readFloat()); break;
                case 'Z': values.put(name, in.readBoolean()); break;
                default:
                    HashSet<String> set = new HashSet<>();
                    for (int m = in.readInt(); m > 0; m--) set.add(in.readUTF());
                    values.put(name, set);
            }
        }
    }

    public static Preferences create(Context context, String fileName, MasterKey masterKey, Enum<?> keyScheme, ValueScheme valueScheme) throws Exception {
        File file = new File(new File(context.getFilesDir(), "encrypted_prefs"), fileName);
        synchronized (OPEN) {
            Preferences prefs = OPEN.get(file.getPath());
            if (prefs == null || !prefs.key.equals(masterKey.key)) OPEN.put(file.getPath(), prefs = new Preferences(file, masterKey.key));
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
            else if (v instanceof Long) { out.writeByte('J'); out.writeLong((Long) v); }
            else if (v instanceof Float) { out.writeByte('F'); out.writeFloat((Float) v); }
            else if (v instanceof Boolean) { out.writeByte('Z'); out.writeBoolean((Boolean) v); }
            else {
                out.writeByte('T');
                Set<?> set = (Set<?>) v;
                out.writeInt(set.size());
                for (Object s : set) out.writeUTF((String) s);
            }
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
    public synchronized Map<String, ?> getAll() {
        return new HashMap<>(values);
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
        return (Long) get(name, defValue);
    }

    @Override
    public float getFloat(String name, float defValue) {
        return (Float) get(name, defValue);
    }

    @Override
    public boolean getBoolean(String name, boolean defValue) {
        return (Boolean) get(name, defValue);
    }

    @Override
    public synchronized boolean contains(String name) {
        return values.containsKey(name);
    }

    @Override
    public Editor edit() {
        return new Editor();
    }

    @Override
    public synchronized void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    @Override
    public synchronized void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        listeners.remove(listener);
    }

    public class Editor implements SharedPreferences.Editor {
        private final HashMap<String, Object> changes = new HashMap<>();
        private boolean clear;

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
            return put(name, values == null ? null : new HashSet<>(values));
        }

        @Override
        public Editor putInt(String name, int value) {
            return put(name, value);
        }

        @Override
        public Editor putLong(String name, long value) {
            return put(name, value);
        }

        @Override
        public Editor putFloat(String name, float value) {
            return put(name, value);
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
            clear = true;
            return this;
        }

        @Override
        public boolean commit() {
            final ArrayList<String> changed = new ArrayList<>();
            final ArrayList<OnSharedPreferenceChangeListener> notify;
            boolean saved = true;
            synchronized (EncryptedPrefs.this) {
                if (clear) values.clear();
                for (Map.Entry<String, Object> e : changes.entrySet()) {
                    if (e.getValue() == null) values.remove(e.getKey());
                    else values.put(e.getKey(), e.getValue());
                    changed.add(e.getKey());
                }
                changes.clear();
                clear = false;
                try {
                    save();
                } catch (Exception e) {
                    saved = false;
                }
                notify = new ArrayList<>(listeners);
            }
            if (!notify.isEmpty()) {
                Runnable run = () -> {
                    for (String name : changed) for (OnSharedPreferenceChangeListener l : notify) l.onSharedPreferenceChanged(EncryptedPrefs.this, name);
                };
                if (Looper.myLooper() == Looper.getMainLooper()) run.run();
                else new Handler(Looper.getMainLooper()).post(run);
            }
            return saved;
        }

        @Override
        public void apply() {
            commit();
        }
    }
}
