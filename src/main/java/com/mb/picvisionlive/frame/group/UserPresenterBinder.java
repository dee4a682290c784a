/*
 * Wires a UserPresenter by assigning the given BizApi to its api field.
 */
package com.mb.picvisionlive.frame.group;

import com.mb.picvisionlive.business.biz.BizApi;

// UserPresenter 的绑定类
public final class UserPresenterBinder {

    public static void inject(UserPresenter presenter, BizApi api) {
        presenter.api = api;
    }
}
