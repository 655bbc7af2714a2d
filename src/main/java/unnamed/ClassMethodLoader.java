package unnamed;

import java.io.UnsupportedEncodingException;

public final class ClassMethodLoader implements Runnable {

    public final ClassLoadState holder;

    public ClassMethodLoader(ClassLoadState holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        // Class and method names are stored encoded and are decoded before the lookup.
        try {
            ClassLoader classloader = holder.context.classLoader;
            byte[] bytes = holder.context.key;
            String obfuscated = holder.className;
            Base64Obscurer obscurer = holder.context.decoder;
            byte[] deobfuscatedBytes = obscurer.decode(obfuscated, bytes);
            String className = new String(deobfuscatedBytes, "UTF-8");
            Class<?> clazz = classloader.loadClass(className);

            if (clazz != null) {
                byte[] bytes01 = holder.context.key;
                String obfuscated01 = holder.methodName;
                Base64Obscurer obscurer01 = holder.context.decoder;
                byte[] deobfuscatedBytes01 = obscurer01.decode(obfuscated01, bytes01);
                String methodName = new String(deobfuscatedBytes01, "UTF-8");
                holder.method = clazz.getMethod(methodName, holder.parameterTypes);
            }
        } catch (DecodeException | UnsupportedEncodingException | ClassNotFoundException | NoSuchMethodException |
                 NullPointerException ignored) {
            // Failures leave the method unset.
        } finally {
            holder.latch.countDown();
        }
    }

}
