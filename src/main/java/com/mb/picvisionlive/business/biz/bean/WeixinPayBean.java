package com.mb.picvisionlive.business.biz.bean;

import com.mb.picvisionlive.frame.base.BaseBean;

/**
 * 微信支付订单. Handed to pay.weixin.PayActivity as the Serializable extra "info";
 * nothing in the tree reads a field of it.
 */
public class WeixinPayBean extends BaseBean {
}
