// Stand-in for ToggleSwitch's BaseToggleSwitch: a row of labels (app:textToggleLeft/Right), the checked one coloured; a user's tap on another label tells the listener.
package belka.us.androidtoggleswitch.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mymobilesecurity.kchiing.R;

public abstract class BaseToggleSwitch extends LinearLayout {
    private OnToggleSwitchChangeListener listener;
    private int checked;

    public BaseToggleSwitch(Context context, AttributeSet attrs) {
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
            int pad = (int) (12 * getResources().getDisplayMetrics().density);
            label.setPadding(2 * pad, pad, 2 * pad, pad);
            label.setOnClickListener(v -> {
                if (position != checked) {
                    show(position);
                    if (listener != null) listener.onToggleSwitchChangeListener(position);
                }
            });
            addView(label);
        }
        show(0);
    }

    private void show(int position) {
        checked = position;
        for (int k = 0; k < getChildCount(); k++) {
            TextView label = (TextView) getChildAt(k);
            label.setSelected(k == position);
            // Colours are fixed here, unlike the library, which takes active and inactive
            // background and text colours from the layout's attributes.
            label.setBackgroundColor(k == position ? Color.rgb(30, 90, 168) : Color.rgb(224, 224, 224));
            label.setTextColor(k == position ? Color.WHITE : Color.DKGRAY);
        }
    }

    public void setOnToggleSwitchChangeListener(OnToggleSwitchChangeListener l) { listener = l; }

    public int getCheckedTogglePosition() { return checked; }

    /** Checks the label at position; the listener hears of it only when notify is true. */
    public void setCheckedTogglePosition(int position, boolean notify) {
        show(position);
        if (notify && listener != null) listener.onToggleSwitchChangeListener(position);
    }

    public interface OnToggleSwitchChangeListener {
        void onToggleSwitchChangeListener(int position);
    }
}
