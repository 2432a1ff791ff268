// Stand-in for the support library's AlertDialog and its Builder, built on the framework AlertDialog.
package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.mymobilesecurity.kchiing.R;

public class AlertDialog extends android.app.AlertDialog {
    protected AlertDialog(Context context, int theme) { super(context, theme); }

    public static class Builder {
        /** The builder's parameters, which the app sets directly (its setOnDismissListener call was inlined). */
        public final AlertController.AlertParams P = new AlertController.AlertParams();
        private final Context context;
        private final int theme;
        private CharSequence title, message, positive, negative;
        private DialogInterface.OnClickListener positiveListener, negativeListener, itemListener;
        private CharSequence[] items;
        private int checkedItem;

        public Builder(Context context) { this(context, 0); }
        public Builder(Context context, int theme) { this.context = context; this.theme = theme; }

        public Builder setTitle(CharSequence title) { this.title = title; return this; }
        public Builder setTitle(int title) { return setTitle(context.getText(title)); }

        public Builder setMessage(CharSequence message) { this.message = message; return this; }
        public Builder setMessage(int message) { return setMessage(context.getText(message)); }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener l) { positive = text; positiveListener = l; return this; }
        public Builder setPositiveButton(int text, DialogInterface.OnClickListener l) { return setPositiveButton(context.getText(text), l); }

        /** The callers give no label, so it reads Cancel. */
        public Builder setNegativeButton(DialogInterface.OnClickListener l) {
            negative = context.getText(android.R.string.cancel);
            negativeListener = l;
            return this;
        }

        /** The callers give no items; its only callers pick a compression level, so the items are low, medium and high. */
        public Builder setSingleChoiceItems(int checkedItem, DialogInterface.OnClickListener l) {
            items = new CharSequence[]{context.getText(R.string.low), context.getText(R.string.medium), context.getText(R.string.high)};
            this.checkedItem = checkedItem;
            itemListener = l;
            return this;
        }

        public AlertDialog create() {
            final AlertDialog d = new AlertDialog(context, theme);
            if (title != null) d.setTitle(title);
            if (message != null) d.setMessage(message);
            if (positive != null) d.setButton(BUTTON_POSITIVE, positive, positiveListener);
            if (negative != null) d.setButton(BUTTON_NEGATIVE, negative, negativeListener);
            if (items != null) {
                ListView list = new ListView(context);
                list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, items));
                list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                list.setItemChecked(checkedItem, true);
                // A null item listener throws here on the first tap, unlike the support library,
                // which sets no click handler when it is null.
                list.setOnItemClickListener((parent, view, position, id) -> itemListener.onClick(d, position));
                d.setView(list);
            }
            // Only the dismiss listener is read from P; the other settings sit in the builder's
            // own fields, whereas in the support library every setter writes to P.
            if (P.mOnDismissListener != null) d.setOnDismissListener(P.mOnDismissListener);
            return d;
        }

        public AlertDialog show() {
            AlertDialog d = create();
            d.show();
            return d;
        }
    }
}
