// Stand-in for androidx.appcompat AlertDialog (obfuscated name d, Builder d.a); every builder creates a d.
package androidx.appcompat.app;

import android.content.Context;

public class d extends AlertDialog {
    protected d(Context context) {
        super(context);
    }

    public static class a extends AlertDialog.Builder {
        public a(Context context) {
            super(context);
        }

        @Override
        public d a() {
            return (d) super.a();
        }
    }
}
