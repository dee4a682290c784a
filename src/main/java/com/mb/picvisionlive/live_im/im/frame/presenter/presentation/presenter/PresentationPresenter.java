package com.mb.picvisionlive.live_im.im.frame.presenter.presentation.presenter;

import com.mb.picvisionlive.business.biz.BizApi;
import com.mb.picvisionlive.frame.base.callback.ResultView;
import com.mb.picvisionlive.frame.di.ViewInjector;
import com.mb.picvisionlive.frame.group.BasePresenter;

/**
 * Presenter of the IM screens that talks to the app's server: the DI component gives it the
 * BizApi through PresentationInjector. PresenterComponent names this class ImPresenter.
 */
public class PresentationPresenter extends BasePresenter {

    /**
     * Set from the superclass constructor, so it must have no initializer.
     */
    BizApi service;

    public PresentationPresenter(ResultView resultView) {
        super(resultView);
    }

    @Override
    protected void inject(ViewInjector injector) {
        injector.inject(this);
    }
}
