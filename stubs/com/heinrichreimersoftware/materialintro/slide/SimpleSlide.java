// Stand-in for material-intro's SimpleSlide and its Builder: title, description and image in the slide layout, on the background colour.
package com.heinrichreimersoftware.materialintro.slide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mymobilesecurity.kchiing.R;

public class SimpleSlide {
    final int title, description, image, layout, background, backgroundDark;

    SimpleSlide(Builder b) { title = b.title; description = b.description; image = b.image; layout = b.layout; background = b.background; backgroundDark = b.backgroundDark; }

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

    public static class Builder {
        private int background, backgroundDark, layout = com.heinrichreimersoftware.materialintro.R.layout.fragment_simple_slide_scrollable, image;
        private int title, description;

        public Builder title(int title) { this.title = title; return this; }

        public Builder description(int description) { this.description = description; return this; }

        public Builder image(int image) { this.image = image; return this; }

        public Builder background(int background) { this.background = background; return this; }

        public Builder backgroundDark(int backgroundDark) { this.backgroundDark = backgroundDark; return this; }

        public Builder layout(int layout) { this.layout = layout; return this; }

        /**
         * Builds even when no background is set, where the library's builder throws
         * IllegalArgumentException.
         */
        public SimpleSlide build() { return new SimpleSlide(this); }
    }
}
