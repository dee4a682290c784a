/*
 * Gives a reusable FlowableTransformer that runs upstream work on the RxJava io scheduler and
 * delivers results on the Android main thread. Callers apply it with compose.
 */
package com.mb.picvisionlive.frame.utils;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import org.reactivestreams.Publisher;

public class RxSchedulers {

    public static <T> FlowableTransformer<T, T> applySchedulers() {
        return new FlowableTransformer<T, T>() {
            @Override
            public Publisher<T> apply(Flowable<T> upstream) {
                return schedule(upstream);
            }

            public Flowable<T> schedule(Flowable<T> upstream) {
                // subscribeOn sets where the subscription and the upstream emissions run, and
                // observeOn switches everything downstream to the main thread.
                return upstream
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
