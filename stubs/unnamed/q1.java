// Stand-in for androidx.activity ActivityResultCallback (obfuscated).
package unnamed;

public interface q1 {
    void a(Object result);
}
