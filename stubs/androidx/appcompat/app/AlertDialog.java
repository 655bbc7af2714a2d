// Stand-in for androidx.appcompat AlertDialog and its Builder, handing on to android.app.AlertDialog.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import unnamed.AppDialog;

public class AlertDialog extends AppDialog {
    protected AlertDialog(Context context) {
        super(context);
    }

    /** AlertController.AlertParams under its obfuscated field names. */
    public static class Params {
        public int c;
        public CharSequence e;
        public CharSequence h;
        public DialogInterface.OnClickListener i;
        public CharSequence j;
        public DialogInterface.OnClickListener k;
        public DialogInterface.OnDismissListener n;
        public View s;
        CharSequence message;
        CharSequence[] items;
        boolean[] checkedItems;
        int checkedItem = -1;
        DialogInterface.OnClickListener itemListener;
        DialogInterface.OnMultiChoiceClickListener multiListener;
    }

    public static class Builder {
        public final Params a = new Params();
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(int titleId) {
            return setTitle(context.getText(titleId));
        }

        public Builder setTitle(CharSequence title) {
            a.e = title;
            return this;
        }

        public Builder e(int titleId) {
            return setTitle(titleId);
        }

        public Builder setMessage(int messageId) {
            return setMessage(context.getText(messageId));
        }

        public Builder setMessage(CharSequence message) {
            a.message = message;
            return this;
        }

        public Builder setView(View view) {
            a.s = view;
            return this;
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            return setPositiveButton(context.getText(textId), listener);
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            a.h = text;
            a.i = listener;
            return this;
        }

        public Builder d(int textId, DialogInterface.OnClickListener listener) {
            return setPositiveButton(textId, listener);
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            return setNegativeButton(context.getText(textId), listener);
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            a.j = text;
            a.k = listener;
            return this;
        }

        public Builder c(int textId, DialogInterface.OnClickListener listener) {
            return setNegativeButton(textId, listener);
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            a.n = listener;
            return this;
        }

        public Builder setSingleChoiceItems(CharSequence[] items, int checkedItem, DialogInterface.OnClickListener listener) {
            a.items = items;
            a.checkedItem = checkedItem;
            a.itemListener = listener;
            return this;
        }

        public Builder setMultiChoiceItems(CharSequence[] items, boolean[] checkedItems, DialogInterface.OnMultiChoiceClickListener listener) {
            a.items = items;
            a.checkedItems = checkedItems;
            a.multiListener = listener;
            return this;
        }

        public AlertDialog create() {
            return a();
        }

        public AlertDialog a() {
            final d dialog = new d(context);
            if (a.c != 0) dialog.setIcon(a.c);
            if (a.e != null) dialog.setTitle(a.e);
            if (a.message != null) dialog.setMessage(a.message);
            if (a.s != null) dialog.setView(a.s);
            else if (a.items != null) dialog.setView(choiceList(dialog));
            if (a.h != null) dialog.setButton(BUTTON_POSITIVE, a.h, a.i);
            if (a.j != null) dialog.setButton(BUTTON_NEGATIVE, a.j, a.k);
            dialog.setOnDismissListener(a.n);
            return dialog;
        }

        private ListView choiceList(final d dialog) {
            final boolean multi = a.checkedItems != null;
            final ListView list = new ListView(context);
            list.setAdapter(new ArrayAdapter<>(context, multi ? android.R.layout.simple_list_item_multiple_choice : android.R.layout.simple_list_item_single_choice, a.items));
            list.setChoiceMode(multi ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_SINGLE);
            for (int i = 0; i < a.items.length; i++) list.setItemChecked(i, multi ? a.checkedItems[i] : i == a.checkedItem);
            list.setOnItemClickListener((parent, view, position, id) -> {
                if (!multi) {
                    if (a.itemListener != null) a.itemListener.onClick(dialog, position);
                    return;
                }
                a.checkedItems[position] = list.isItemChecked(position);
                if (a.multiListener != null) a.multiListener.onClick(dialog, position, a.checkedItems[position]);
            });
            return list;
        }

        public AlertDialog show() {
            AlertDialog dialog = a();
            dialog.show();
            return dialog;
        }
    }
}
