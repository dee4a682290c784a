package com.mb.picvisionlive.frame.presenter;

import com.mb.picvisionlive.frame.base.callback.ResultView;
import com.mb.picvisionlive.frame.group.UserPresenter;

/**
 * Creates a support order on the server and reports it to the view under the given tag: WeChat
 * gives a WeixinPayBean, Alipay the signed order string. Both go through the same supportOrder
 * requests as SupportDetailDialogFragment. The order endpoints take only the support id, the unit
 * money and the count, so name, contact and address are not sent.
 */
public class PayPresenter extends UserPresenter {

    public PayPresenter(ResultView view) {
        super(view);
    }

    public void payWeixinSupport(String tag, String supportId, String itemMoney, String count,
                          String name, String contact, String address) {
        payWeixinSupport(tag, supportId, itemMoney, count);
    }

    public void payAlipaySupport(String tag, String supportId, String itemMoney, String count,
                       String name, String contact, String address) {
        payAlipaySupport(tag, supportId, itemMoney, count);
    }
}
