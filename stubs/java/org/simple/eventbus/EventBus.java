// Stand-in for AndroidEventBus (org.simple.eventbus.EventBus): register(object) finds its @Subscriber
// methods (in its class and superclasses); post(event, tag) calls each registered method whose tag
// equals the tag and whose parameter type (a primitive taken as its box) fits the event, on the
// thread its mode names.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * This stub has no sticky events: AndroidEventBus's postSticky and registerSticky have no
 * counterpart here, so an event reaches only the subscribers already registered when it is posted.
 */
public final class EventBus {
    /**
     * The tag of post(event) and of a @Subscriber that names none.
     */
    public static final String DEFAULT_TAG = "default_tag";
    private static final String LOG_TAG = "EventBus";
    private static final EventBus sDefault = new EventBus();

    private final List<Subscription> mSubscriptions = new ArrayList<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService mAsyncExecutor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "EventBus-async");
        thread.setDaemon(true);
        return thread;
    });

    private EventBus() {
    }

    public static EventBus getDefault() {
        return sDefault;
    }

    /**
     * Registering an object twice has no further effect; an object with no @Subscriber method may be
     * registered.
     */
    public void register(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        synchronized (mSubscriptions) {
            if (isRegistered(subscriber)) {
                return;
            }
            Map<String, Method> methods = new HashMap<>();
            for (Class<?> clazz = subscriber.getClass(); clazz != null && !isSystemClass(clazz); clazz = clazz.getSuperclass()) {
                for (Method method : clazz.getDeclaredMethods()) {
                    Subscriber annotation = method.getAnnotation(Subscriber.class);
                    if (annotation == null || method.getParameterTypes().length != 1) {
                        continue;
                    }
                    // An override is found first, so its superclass method is not called twice.
                    String signature = method.getName() + "(" + method.getParameterTypes()[0].getName() + ")";
                    if (methods.containsKey(signature)) {
                        continue;
                    }
                    methods.put(signature, method);
                    method.setAccessible(true);
                    mSubscriptions.add(new Subscription(subscriber, method, annotation.tag(), annotation.mode()));
                }
            }
        }
    }

    public void unregister(Object subscriber) {
        synchronized (mSubscriptions) {
            Iterator<Subscription> iterator = mSubscriptions.iterator();
            while (iterator.hasNext()) {
                Object registered = iterator.next().subscriber.get();
                if (registered == null || registered == subscriber) {
                    iterator.remove();
                }
            }
        }
    }

    public void post(Object event) {
        post(event, DEFAULT_TAG);
    }

    public void post(Object event, String tag) {
        if (event == null) {
            Log.e(LOG_TAG, "The event object is null");
            return;
        }
        List<Subscription> matching = new ArrayList<>();
        synchronized (mSubscriptions) {
            for (Subscription subscription : mSubscriptions) {
                if (subscription.tag.equals(tag) && subscription.eventType.isInstance(event)) {
                    matching.add(subscription);
                }
            }
        }
        for (final Subscription subscription : matching) {
            switch (subscription.mode) {
                case POST:
                    deliver(subscription, event);
                    break;
                case ASYNC:
                    mAsyncExecutor.execute(() -> deliver(subscription, event));
                    break;
                case MAIN:
                default:
                    mMainHandler.post(() -> deliver(subscription, event));
                    break;
            }
        }
    }

    private boolean isRegistered(Object subscriber) {
        for (Subscription subscription : mSubscriptions) {
            if (subscription.subscriber.get() == subscriber) {
                return true;
            }
        }
        return false;
    }

    /**
     * Calls the method unless its object was unregistered meanwhile. A method that throws is logged
     * and the other subscribers still get the event.
     */
    private void deliver(Subscription subscription, Object event) {
        Object subscriber = subscription.subscriber.get();
        if (subscriber == null) {
            return;
        }
        synchronized (mSubscriptions) {
            if (!mSubscriptions.contains(subscription)) {
                return;
            }
        }
        try {
            subscription.method.invoke(subscriber, event);
        } catch (InvocationTargetException e) {
            Log.e(LOG_TAG, "Subscriber " + subscription.method + " threw", e.getCause());
        } catch (IllegalAccessException e) {
            Log.e(LOG_TAG, "Cannot call subscriber " + subscription.method, e);
        }
    }

    private static boolean isSystemClass(Class<?> clazz) {
        String name = clazz.getName();
        return name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.")
                || name.startsWith("androidx.") || name.startsWith("com.google.android.");
    }

    private static Class<?> boxed(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) return Integer.class;
        if (type == boolean.class) return Boolean.class;
        if (type == long.class) return Long.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        if (type == char.class) return Character.class;
        return Void.class;
    }

    private static final class Subscription {
        final WeakReference<Object> subscriber;
        final Method method;
        final Class<?> eventType;
        final String tag;
        final ThreadMode mode;

        Subscription(Object subscriber, Method method, String tag, ThreadMode mode) {
            this.subscriber = new WeakReference<>(subscriber);
            this.method = method;
            this.eventType = boxed(method.getParameterTypes()[0]);
            this.tag = tag;
            this.mode = mode;
        }
    }
}
