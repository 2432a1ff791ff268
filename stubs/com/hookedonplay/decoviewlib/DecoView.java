// Stand-in for DecoView: keeps its arc series, applies events at once (no animation) and draws each series as a plain arc.
package com.hookedonplay.decoviewlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEvent;

import java.util.ArrayList;
import java.util.List;

public class DecoView extends View {
    public final List<SeriesItem> series = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DecoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    /** Returns the series index. */
    public int addSeries(SeriesItem item) {
        series.add(item);
        invalidate();
        return series.size() - 1;
    }

    /** A move sets the series' position, a show makes the view visible. */
    public void addEvent(DecoEvent event) {
        if (event.type == DecoEvent.EventType.EVENT_SHOW) setVisibility(VISIBLE);
        else if (event.index >= 0 && event.index < series.size()) series.get(event.index).position = event.endPosition;
        invalidate();
    }

    /** Each series: an arc from the top, clockwise, swept to its position out of 100. */
    @Override
    protected void onDraw(Canvas canvas) {
        for (SeriesItem item : series) {
            float inset = item.lineWidth / 2;
            paint.setColor(item.color);
            paint.setStrokeWidth(item.lineWidth);
            canvas.drawArc(inset, inset, getWidth() - inset, getHeight() - inset, -90, 360 * item.position / 100, false, paint);
        }
    }
}
