// Stand-in for ButterKnife: finds the target's generated <Target>_ViewBinding class and lets it bind the views.
package butterknife;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.InvocationTargetException;

public final class ButterKnife {
    private ButterKnife() {}

    public static Unbinder bind(Activity target) { return bind(target, target.getWindow().getDecorView()); }

    public static Unbinder a(Activity target) { return bind(target); }

    public static Unbinder a(Object target, View source) { return bind(target, source); }

    /** Walks up from the target's class to the first one with a binding; EMPTY when none has. */
    public static Unbinder bind(Object target, View source) {
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            Class<?> binding;
            try {
                binding = Class.forName(c.getName() + "_ViewBinding", true, c.getClassLoader());
            } catch (ClassNotFoundException ex) {
                continue;
            }
            try {
                return (Unbinder) binding.getConstructor(c, View.class).newInstance(target, source);
            } catch (InvocationTargetException ex) {
                Throwable cause = ex.getCause();
                if (cause instanceof RuntimeException) throw (RuntimeException) cause;
                if (cause instanceof Error) throw (Error) cause;
                throw new RuntimeException("Unable to create binding instance.", cause);
            } catch (ReflectiveOperationException ex) {
                throw new RuntimeException("Unable to invoke " + binding.getName() + " constructor", ex);
            }
        }
        return Unbinder.EMPTY;
    }
}
