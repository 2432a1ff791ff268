// Stand-in for ToggleSwitch's BaseToggleSwitch (obfuscated name): a row of labels (app:textToggleLeft/Right), one checked; a user's tap on another label tells the listener.
package belka.us.androidtoggleswitch.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mymobilesecurity.kchiing.R;

public abstract class a_2 extends LinearLayout {
    private b_2 listener;
    private int checked;

    public a_2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.ToggleSwitch);
        CharSequence[] labels = {t.getText(R.styleable.ToggleSwitch_textToggleLeft), t.getText(R.styleable.ToggleSwitch_textToggleRight)};
        t.recycle();
        for (int k = 0; k < labels.length; k++) {
            final int position = k;
            TextView label = new TextView(context);
            label.setText(labels[k]);
            label.setGravity(Gravity.CENTER);
            label.setOnClickListener(v -> {
                if (position != checked) {
                    show(position);
                    if (listener != null) listener.a(position);
                }
            });
            addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        show(0);
    }

    private void show(int position) {
        checked = position;
        for (int k = 0; k < getChildCount(); k++) getChildAt(k).setSelected(k == position);
    }

    public void setOnToggleSwitchChangeListener(b_2 l) { listener = l; }

    public int getCheckedTogglePosition() { return checked; }

    /** Checks the label at position; the listener hears of it only when notify is true. */
    public void a(int position, boolean notify) {
        show(position);
        if (notify && listener != null) listener.a(position);
    }

    /** OnToggleSwitchChangeListener */
    public interface b_2 {
        void a(int position);
    }
}
