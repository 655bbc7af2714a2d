// Stand-in for androidx.core AutoSizeableTextView.
package unnamed;

public interface AutoSizeTextCompat {
    void setAutoSizeTextTypeUniformWithConfiguration(int minSize, int maxSize, int step, int unit);
}
