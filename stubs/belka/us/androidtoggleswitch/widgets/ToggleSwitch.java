// Stand-in for ToggleSwitch; the members are in a_2.
package belka.us.androidtoggleswitch.widgets;

import android.content.Context;
import android.util.AttributeSet;

public class ToggleSwitch extends a_2 {
    public ToggleSwitch(Context context, AttributeSet attrs) { super(context, attrs); }
}
