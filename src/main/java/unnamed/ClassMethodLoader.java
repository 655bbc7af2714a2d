/*
 * Resolves a Method from encoded class and method names held in a ClassLoadState, then releases
 * whoever waits on its latch. run decodes each name with the context's decoder and key, reads the
 * bytes as UTF-8, loads the class through the context's class loader and looks up a public method
 * taking holder.parameterTypes. Waiters must check holder.method themselves, since failures are
 * swallowed.
 */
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
            byte[] classNameKey = holder.context.key;
            String encodedClassName = holder.className;
            Base64Obscurer obscurer = holder.context.decoder;
            byte[] classNameBytes = obscurer.decode(encodedClassName, classNameKey);
            String className = new String(classNameBytes, "UTF-8");
            Class<?> clazz = classloader.loadClass(className);

            if (clazz != null) {
                byte[] methodNameKey = holder.context.key;
                String encodedMethodName = holder.methodName;
                Base64Obscurer methodNameObscurer = holder.context.decoder;
                byte[] methodNameBytes = methodNameObscurer.decode(encodedMethodName, methodNameKey);
                String methodName = new String(methodNameBytes, "UTF-8");
                // getMethod finds only public methods, inherited ones included, whose parameter
                // types match holder.parameterTypes exactly.
                holder.method = clazz.getMethod(methodName, holder.parameterTypes);
            }
        } catch (DecodeException | UnsupportedEncodingException | ClassNotFoundException | NoSuchMethodException |
                 NullPointerException ignored) {
            // Failures leave the method unset.
        } finally {
            // Counting down in finally releases waiters on every path, even when an unlisted
            // runtime exception escapes, so they never block forever on this task.
            holder.latch.countDown();
        }
    }

}
