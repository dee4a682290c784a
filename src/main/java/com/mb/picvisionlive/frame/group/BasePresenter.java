/*
 * Base for presenters: it holds the view, collects request subscriptions in a lazily created
 * CompositeDisposable, and in its constructor asks the app component to inject the subclass.
 */
package com.mb.picvisionlive.frame.group;

import com.mb.picvisionlive.frame.base.app.AppContext;
import com.mb.picvisionlive.frame.base.callback.ResultView;
import com.mb.picvisionlive.frame.di.ViewInjector;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;

public abstract class BasePresenter {
    protected final String tag = getClass().getSimpleName();
    protected ResultView view;
    protected CompositeDisposable disposables;

    public BasePresenter(ResultView resultView) {
        this.view = resultView;
        // This runs before the subclass constructor body and field initializers, so subclass
        // fields set by inject must have no initializers.
        inject(AppContext.getComponent());
    }

    protected void disposeAll() {
        if (null != disposables) {
            disposables.dispose();
        }
    }

    protected void addDisposable(Disposable disposable) {
        if (null == this.disposables) {
            this.disposables = new CompositeDisposable();
        }
        // After detach the composite is disposed, and RxJava disposes anything added to a disposed
        // composite at once.
        disposables.add(disposable);
    }

    public void detach() {
        disposeAll();
        this.view = null;
    }

    protected abstract void inject(ViewInjector injector);
}
