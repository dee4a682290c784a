/*
 * Binding state of three third-party accounts. Each flag has a setter, so the state can be changed
 * in place after binding or unbinding.
 */
package com.mb.picvisionlive.business.biz.bean;

import com.mb.picvisionlive.frame.base.BaseBean;

/**
 * 第三方账号绑定状态，true表示已绑定
 */
public class BindThirdAccountBean extends BaseBean {
    /**
     * All three flags start as false, meaning not bound.
     */
    private boolean weibo;
    private boolean weixin;
    private boolean qq;

    public boolean isWeibo() {
        return weibo;
    }

    public void setWeibo(boolean weibo) {
        this.weibo = weibo;
    }

    public boolean isWeixin() {
        return weixin;
    }

    public void setWeixin(boolean weixin) {
        this.weixin = weixin;
    }

    public boolean isQq() {
        return qq;
    }

    public void setQq(boolean qq) {
        this.qq = qq;
    }
}
