// Stand-in for androidx.appcompat AlertDialog and its Builder, handing on to android.app.AlertDialog.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Extends the framework AlertDialog, whereas AndroidX's AlertDialog is an AppCompatDialog with its
 * own controller.
 */
public class AlertDialog extends android.app.AlertDialog {
    protected AlertDialog(Context context) {
        super(context);
    }

    public static class Builder {
        public final AlertController.AlertParams P = new AlertController.AlertParams();
        private final Context context;

        /**
         * The context is used as given; the AndroidX builder wraps it in the resolved alert dialog
         * theme.
         */
        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(int titleId) {
            return setTitle(context.getText(titleId));
        }

        public Builder setTitle(CharSequence title) {
            P.mTitle = title;
            return this;
        }

        public Builder setMessage(int messageId) {
            return setMessage(context.getText(messageId));
        }

        public Builder setMessage(CharSequence message) {
            P.mMessage = message;
            return this;
        }

        public Builder setView(View view) {
            P.mView = view;
            return this;
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            return setPositiveButton(context.getText(textId), listener);
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            P.mPositiveButtonText = text;
            P.mPositiveButtonListener = listener;
            return this;
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            return setNegativeButton(context.getText(textId), listener);
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            P.mNegativeButtonText = text;
            P.mNegativeButtonListener = listener;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            P.mOnDismissListener = listener;
            return this;
        }

        public Builder setSingleChoiceItems(CharSequence[] items, int checkedItem, DialogInterface.OnClickListener listener) {
            P.mItems = items;
            P.mCheckedItem = checkedItem;
            P.mOnClickListener = listener;
            return this;
        }

        public Builder setMultiChoiceItems(CharSequence[] items, boolean[] checkedItems, DialogInterface.OnMultiChoiceClickListener listener) {
            P.mItems = items;
            P.mCheckedItems = checkedItems;
            P.mOnCheckboxClickListener = listener;
            return this;
        }

        public AlertDialog create() {
            final AlertDialog dialog = new AlertDialog(context);
            if (P.mIconId != 0) dialog.setIcon(P.mIconId);
            if (P.mTitle != null) dialog.setTitle(P.mTitle);
            if (P.mMessage != null) dialog.setMessage(P.mMessage);
            if (P.mView != null) dialog.setView(P.mView);
            else if (P.mItems != null) dialog.setView(choiceList(dialog));
            if (P.mPositiveButtonText != null) dialog.setButton(BUTTON_POSITIVE, P.mPositiveButtonText, P.mPositiveButtonListener);
            if (P.mNegativeButtonText != null) dialog.setButton(BUTTON_NEGATIVE, P.mNegativeButtonText, P.mNegativeButtonListener);
            dialog.setOnDismissListener(P.mOnDismissListener);
            return dialog;
        }

        private ListView choiceList(final AlertDialog dialog) {
            final boolean multi = P.mCheckedItems != null;
            final ListView list = new ListView(context);
            // Uses the framework simple_list_item rows, not the appcompat select_dialog item
            // layouts that AndroidX inflates.
            list.setAdapter(new ArrayAdapter<>(context, multi ? android.R.layout.simple_list_item_multiple_choice : android.R.layout.simple_list_item_single_choice, P.mItems));
            list.setChoiceMode(multi ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_SINGLE);
            for (int i = 0; i < P.mItems.length; i++) list.setItemChecked(i, multi ? P.mCheckedItems[i] : i == P.mCheckedItem);
            list.setOnItemClickListener((parent, view, position, id) -> {
                if (!multi) {
                    if (P.mOnClickListener != null) P.mOnClickListener.onClick(dialog, position);
                    return;
                }
                P.mCheckedItems[position] = list.isItemChecked(position);
                if (P.mOnCheckboxClickListener != null) P.mOnCheckboxClickListener.onClick(dialog, position, P.mCheckedItems[position]);
            });
            return list;
        }

        public AlertDialog show() {
            AlertDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
