// Stand-in for material-intro's SimpleSlide (obfuscated name) and its Builder a_2: title, description and image in the slide layout, on the background colour.
package com.heinrichreimersoftware.materialintro.b;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mymobilesecurity.kchiing.R;

public class c_2 {
    final int title, description, image, layout, background, backgroundDark;

    c_2(a_2 b) { title = b.title; description = b.description; image = b.g_3; layout = b.h; background = b.a; backgroundDark = b.b; }

    /** The slide's page: its layout with title, description and image filled in (hidden when unset). */
    public View createView(Context context, ViewGroup parent) {
        View v = LayoutInflater.from(context).inflate(layout, parent, false);
        TextView t = (TextView) v.findViewById(R.id.mi_title);
        if (title != 0) t.setText(title); else t.setVisibility(View.GONE);
        TextView d = (TextView) v.findViewById(R.id.mi_description);
        if (description != 0) d.setText(description); else d.setVisibility(View.GONE);
        ImageView im = (ImageView) v.findViewById(R.id.mi_image);
        if (image != 0) im.setImageResource(image); else im.setVisibility(View.GONE);
        if (background != 0) v.setBackgroundColor(context.getColor(background));
        return v;
    }

    public int getBackgroundDark() { return backgroundDark; }

    public static class a_2 {
        /** background and backgroundDark colour resources, layout and image resources */
        public int a, b, h = com.heinrichreimersoftware.materialintro.a_2.g.fragment_simple_slide_scrollable, g_3;
        private int title, description;

        /** title */
        public a_2 a(int title) { this.title = title; return this; }

        /** description */
        public a_2 b(int description) { this.description = description; return this; }

        /** build */
        public c_2 a() { return new c_2(this); }
    }
}
