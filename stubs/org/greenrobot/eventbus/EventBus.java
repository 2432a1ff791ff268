// Stand-in for greenrobot EventBus: one shared bus that delivers posted events to the @Subscribe/@j methods of registered objects.
package org.greenrobot.eventbus;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EventBus {
    private static final EventBus DEFAULT = new EventBus();
    private final Map<Object, List<Sub>> subscribers = new LinkedHashMap<>();
    private final Map<Class<?>, Object> stickyEvents = new LinkedHashMap<>();
    /** The events waiting on a thread that is posting: a subscriber's own post is delivered after the current event. */
    private final ThreadLocal<ArrayDeque<Object>> posting = new ThreadLocal<>();

    private static final class Sub {
        final Object target;
        final Method method;
        final ThreadMode mode;
        final boolean sticky;

        Sub(Object target, Method method, ThreadMode mode, boolean sticky) {
            this.target = target;
            this.method = method;
            this.mode = mode;
            this.sticky = sticky;
        }
    }

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public static EventBus a() {
        return DEFAULT;
    }

    public void a(Object subscriber) {
        register(subscriber);
    }

    public void b(Object subscriber) {
        unregister(subscriber);
    }

    public synchronized <T> T a(Class<T> eventType) {
        return eventType.cast(stickyEvents.remove(eventType));
    }

    public void register(Object subscriber) {
        List<Sub> subs = new ArrayList<>();
        for (Class<?> c = subscriber.getClass(); c != null && !c.getName().startsWith("android.") && !c.getName().startsWith("java."); c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                Subscribe s = m.getAnnotation(Subscribe.class);
                j o = m.getAnnotation(j.class);
                if ((s == null && o == null) || m.getParameterTypes().length != 1) continue;
                m.setAccessible(true);
                subs.add(s != null ? new Sub(subscriber, m, s.threadMode(), s.sticky()) : new Sub(subscriber, m, o.a(), o.b()));
            }
        }
        List<Object[]> sticky = new ArrayList<>();
        synchronized (this) {
            if (subscribers.containsKey(subscriber)) {
                throw new EventBusException("Subscriber " + subscriber.getClass() + " already registered");
            }
            subscribers.put(subscriber, subs);
            for (Sub sub : subs) {
                if (!sub.sticky) continue;
                for (Object event : stickyEvents.values()) {
                    if (sub.method.getParameterTypes()[0].isInstance(event)) sticky.add(new Object[]{sub, event});
                }
            }
        }
        for (Object[] pair : sticky) deliver((Sub) pair[0], pair[1]);
    }

    public synchronized void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(Object event) {
        ArrayDeque<Object> queue = posting.get();
        if (queue != null) {
            queue.add(event);
            return;
        }
        queue = new ArrayDeque<>();
        posting.set(queue);
        try {
            for (Object next = event; next != null; next = queue.poll()) {
                postNow(next);
            }
        } finally {
            posting.remove();
        }
    }

    private void postNow(Object event) {
        List<Sub> targets = new ArrayList<>();
        synchronized (this) {
            for (List<Sub> subs : subscribers.values()) {
                for (Sub sub : subs) {
                    if (sub.method.getParameterTypes()[0].isInstance(event)) targets.add(sub);
                }
            }
        }
        for (Sub sub : targets) deliver(sub, event);
    }

    public void postSticky(Object event) {
        synchronized (this) {
            stickyEvents.put(event.getClass(), event);
        }
        post(event);
    }

    private void deliver(Sub sub, Object event) {
        Runnable call = () -> invoke(sub, event);
        if (sub.mode == ThreadMode.MAIN && Looper.myLooper() != Looper.getMainLooper()) new Handler(Looper.getMainLooper()).post(call);
        else call.run();
    }

    private void invoke(Sub sub, Object event) {
        synchronized (this) {
            if (!subscribers.containsKey(sub.target)) return;
        }
        try {
            sub.method.invoke(sub.target, event);
        } catch (InvocationTargetException e) {
            Log.e("EventBus", "Could not dispatch event: " + event.getClass() + " to subscribing class " + sub.target.getClass(), e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
