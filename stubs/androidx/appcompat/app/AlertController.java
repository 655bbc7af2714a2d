// Stand-in for androidx.appcompat AlertController: only its AlertParams, which the builder fills.
package androidx.appcompat.app;

import android.content.DialogInterface;
import android.view.View;

public class AlertController {
    public static class AlertParams {
        public int mIconId;
        public CharSequence mTitle;
        public CharSequence mPositiveButtonText;
        public DialogInterface.OnClickListener mPositiveButtonListener;
        public CharSequence mNegativeButtonText;
        public DialogInterface.OnClickListener mNegativeButtonListener;
        public DialogInterface.OnDismissListener mOnDismissListener;
        public View mView;
        /**
         * Package-private from here on, while AndroidX keeps every AlertParams field public.
         */
        CharSequence mMessage;
        CharSequence[] mItems;
        boolean[] mCheckedItems;
        int mCheckedItem = -1;
        DialogInterface.OnClickListener mOnClickListener;
        DialogInterface.OnMultiChoiceClickListener mOnCheckboxClickListener;
    }
}
