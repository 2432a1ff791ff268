// Stand-in for ButterKnife's Utils: required-view lookup and casts that fail with IllegalStateException naming the field or method.
package butterknife.internal;

import android.view.View;

public class Utils {
    private static String name(View v, int id) {
        try {
            return v.getResources().getResourceEntryName(id);
        } catch (RuntimeException ex) {
            return String.valueOf(id);
        }
    }

    public static View findRequiredView(View source, int id, String who) {
        View view = source.findViewById(id);
        if (view != null) return view;
        throw new IllegalStateException("Required view '" + name(source, id) + "' with ID " + id + " for " + who
                + " was not found. If this view is optional add '@Nullable' (fields) or '@Optional' (methods) annotation.");
    }

    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
        return castView(findRequiredView(source, id, who), id, who, cls);
    }

    public static <T> T castView(View view, int id, String who, Class<T> cls) {
        try {
            return cls.cast(view);
        } catch (ClassCastException ex) {
            throw new IllegalStateException("View '" + name(view, id) + "' with ID " + id + " for " + who
                    + " was of the wrong type. See cause for more info.", ex);
        }
    }

    public static View a(View source, int id, String who) { return findRequiredView(source, id, who); }

    public static <T> T a(View source, int id, String who, Class<T> cls) { return findRequiredViewAsType(source, id, who, cls); }

    public static <T> T b(View view, int id, String who, Class<T> cls) { return castView(view, id, who, cls); }

    /** castParam with its other arguments lost; the caller casts. */
    public static View a(View view) { return view; }
}
