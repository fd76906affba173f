// Stand-in for MVPArms' RxLifecycleUtils (com.jess.arms.utils): ends a stream when the view (an
// activity or fragment) reaches the Lifecycle event that closes the state it was in when the stream
// was bound: ON_CREATE ends at ON_DESTROY, ON_START at ON_STOP, ON_RESUME at ON_PAUSE, ON_PAUSE at
// ON_STOP, ON_STOP at ON_DESTROY; bound after ON_DESTROY, it ends at once.
package com.jess.arms.utils;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.jess.arms.mvp.IView;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.OutsideLifecycleException;
import com.trello.rxlifecycle2.RxLifecycle;

import java.util.Map;
import java.util.WeakHashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.subjects.BehaviorSubject;

public final class RxLifecycleUtils {
    /**
     * Each view's Lifecycle events, the latest kept.
     */
    private static final Map<LifecycleOwner, BehaviorSubject<Lifecycle.Event>> EVENTS = new WeakHashMap<>();

    private RxLifecycleUtils() {
    }

    public static <T> LifecycleTransformer<T> bindToLifecycle(@NonNull IView view) {
        Preconditions.checkNotNull(view, "%s cannot be null", IView.class.getName());
        if (!(view instanceof LifecycleOwner)) {
            throw new IllegalArgumentException("view isn't a LifecycleOwner");
        }
        return RxLifecycle.bind(events((LifecycleOwner) view), CORRESPONDING_EVENTS);
    }

    private static BehaviorSubject<Lifecycle.Event> events(final LifecycleOwner owner) {
        synchronized (EVENTS) {
            BehaviorSubject<Lifecycle.Event> events = EVENTS.get(owner);
            if (events == null) {
                events = BehaviorSubject.create();
                EVENTS.put(owner, events);
                final BehaviorSubject<Lifecycle.Event> subject = events;
                // A new observer is brought up to the current state at once, so the subject then
                // holds the latest event.
                Runnable observe = () -> owner.getLifecycle().addObserver(new LifecycleEventObserver() {
                    @Override
                    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                        subject.onNext(event);
                        if (event == Lifecycle.Event.ON_DESTROY) {
                            source.getLifecycle().removeObserver(this);
                        }
                    }
                });
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    observe.run();
                } else {
                    AndroidSchedulers.mainThread().scheduleDirect(observe);
                }
            }
            return events;
        }
    }

    private static final Function<Lifecycle.Event, Lifecycle.Event> CORRESPONDING_EVENTS = event -> {
        switch (event) {
            case ON_CREATE:
                return Lifecycle.Event.ON_DESTROY;
            case ON_START:
                return Lifecycle.Event.ON_STOP;
            case ON_RESUME:
                return Lifecycle.Event.ON_PAUSE;
            case ON_PAUSE:
                return Lifecycle.Event.ON_STOP;
            case ON_STOP:
                return Lifecycle.Event.ON_DESTROY;
            default:
                throw new OutsideLifecycleException("Cannot bind to the Lifecycle after " + event);
        }
    };
}
