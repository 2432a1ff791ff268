// Stand-in for the support library's SwitchCompat: the framework Switch.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class SwitchCompat extends android.widget.Switch {
    public SwitchCompat(Context context) { super(context); }
    public SwitchCompat(Context context, AttributeSet attrs) { super(context, attrs); }
    public SwitchCompat(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }
}
