// Stand-in for DecoView: keeps its arc series and applies events at once (no animation or drawing).
package com.hookedonplay.decoviewlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.hookedonplay.decoviewlib.a.i;
import com.hookedonplay.decoviewlib.b.a_2;

import java.util.ArrayList;
import java.util.List;

public class DecoView extends View {
    public final List<i> series = new ArrayList<>();

    public DecoView(Context context, AttributeSet attrs) { super(context, attrs); }

    /** addSeries: returns the series index */
    public int a(i item) {
        series.add(item);
        return series.size() - 1;
    }

    /** addEvent: a move sets the series' position, a show makes the view visible */
    public void a(a_2 event) {
        if (event.type == a_2.b_2.EVENT_SHOW) setVisibility(VISIBLE);
        else if (event.index >= 0 && event.index < series.size()) series.get(event.index).position = event.endPosition;
    }
}
