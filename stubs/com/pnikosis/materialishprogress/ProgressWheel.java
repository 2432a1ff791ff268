// Stand-in for ProgressWheel: keeps whether the wheel spins and draws a still arc while it does (no animation).
package com.pnikosis.materialishprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ProgressWheel extends View {
    private boolean spinning;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xAA000000);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void spin() { spinning = true; invalidate(); }
    public void stopSpinning() { spinning = false; invalidate(); }

    /** stopSpinning */
    public void a() { stopSpinning(); }

    /** spin */
    public void b() { spin(); }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!spinning) return;
        float inset = paint.getStrokeWidth() / 2;
        canvas.drawArc(inset, inset, getWidth() - inset, getHeight() - inset, -90, 270, false, paint);
    }
}
