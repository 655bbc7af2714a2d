// Stand-in for androidx.core AutoSizeableTextView.
package androidx.core.widget;

public interface AutoSizeableTextView {
    /**
     * Only this one of androidx's methods is declared.
     */
    void setAutoSizeTextTypeUniformWithConfiguration(int minSize, int maxSize, int step, int unit);
}
