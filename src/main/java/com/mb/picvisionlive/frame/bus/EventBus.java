/*
 * App-wide publish/subscribe channel held in a lazily created singleton. post pushes any object
 * into one processor. subscribe filters that stream to one class, passes it through
 * RxSchedulers.applySchedulers and attaches the consumer. Subscribers receive only events posted
 * after they subscribe.
 */
package com.mb.picvisionlive.frame.bus;

import com.mb.picvisionlive.frame.utils.RxSchedulers;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

public class EventBus {

    private final FlowableProcessor<Object> bus;

    private EventBus() {
        // toSerialized keeps concurrent post calls from running onNext at the same time.
        bus = PublishProcessor.create().toSerialized();
    }

    public static EventBus getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void post(Object object) {
        bus.onNext(object);
    }

    public <T> Disposable subscribe(Class<T> eventType, Consumer<T> next) {
        // ofType passes instances of eventType and of its subclasses; disposing the returned
        // Disposable ends the subscription.
        return bus.ofType(eventType)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(next);
    }

    /**
     * The JVM initializes this holder on the first getInstance call, which creates the single
     * instance lazily.
     */
    private static class SingletonHolder {
        private static final EventBus INSTANCE = new EventBus();
    }
}
