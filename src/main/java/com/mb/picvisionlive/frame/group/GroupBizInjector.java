/*
 * Assigns a BizApi to a presenter's package-private groupBiz field, which the upload methods
 * dereference.
 */
package com.mb.picvisionlive.frame.group;

import com.mb.picvisionlive.business.biz.BizApi;

public final class GroupBizInjector {
    /**
     * 给presenter中biz注入值
     */
    public static void inject (GroupRequestPresenter presenter, BizApi lazyBizApi)
    {
        presenter.groupBiz = lazyBizApi;
    }
}
