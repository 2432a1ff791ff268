// Stand-in for ProgressWheel: keeps whether the wheel spins (no drawing).
package com.pnikosis.materialishprogress;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ProgressWheel extends View {
    private boolean spinning;

    public ProgressWheel(Context context, AttributeSet attrs) { super(context, attrs); }

    public void spin() { spinning = true; }
    public void stopSpinning() { spinning = false; }

    /** stopSpinning */
    public void a() { stopSpinning(); }

    /** spin */
    public void b() { spin(); }
}
