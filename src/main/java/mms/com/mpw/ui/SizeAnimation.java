package mms.com.mpw.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Animates a view's width and height linearly from the start sizes to the end sizes over 800 ms.
 * Each frame it writes the interpolated sizes into the view's layout params and then requests a
 * layout.
 */
public final class SizeAnimation extends Animation {
    private float endHeight;
    private float endWidth;
    private float startHeight;
    private float startWidth;
    private View view;

    /**
     * All sizes are in layout-param pixels.
     */
    public SizeAnimation(View view, float startWidth, float startHeight, float endWidth, float endHeight) {
        this.endHeight = endHeight;
        this.endWidth = endWidth;
        this.startHeight = startHeight;
        this.startWidth = startWidth;
        this.view = view;
        setDuration(800);
    }

    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation transformation) {

        // For example, a start of 100, an end of 300 and an interpolatedTime of 0.25 give 100 +
        // 200 * 0.25 = 150.
        float offsetHeight = startHeight + ((endHeight - startHeight) * interpolatedTime);
        float offsetWidth = startWidth + ((endWidth - startWidth) * interpolatedTime);

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

        // The int cast drops the fraction, so 150.7 becomes 150.
        layoutParams.height = (int) offsetHeight;
        layoutParams.width = (int) offsetWidth;

        // Changed layout params have no effect until the next layout pass, which this call
        // requests.
        view.requestLayout();
    }
}
