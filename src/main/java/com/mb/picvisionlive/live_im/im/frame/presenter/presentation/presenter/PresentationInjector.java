package com.mb.picvisionlive.live_im.im.frame.presenter.presentation.presenter;

import com.mb.picvisionlive.business.biz.BizApi;

public final class PresentationInjector {
    /**
     * Writes the package-private field, so this class must stay in the presenter's package.
     */
    public static void inject(PresentationPresenter instance, BizApi service) {
        instance.service = service;
    }
}
