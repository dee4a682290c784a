/*
 * Pairs a conversation id with its pin flag; the only constructor requires both values.
 */
package com.mb.picvisionlive.business.biz.bean;

import com.mb.picvisionlive.frame.base.BaseBean;

/**
 * 更新会话置顶属性实体类
 */
public class ImTopBean extends BaseBean {
    private boolean isTop;   //  是否置顶
    private String identify; //  会话id

    public ImTopBean(boolean isTop, String identify) {
        this.isTop = isTop;
        this.identify = identify;
    }

    public boolean isTop() {
        return isTop;
    }

    /**
     * Named setTop rather than setIsTop, matching the isTop getter.
     */
    public void setTop(boolean top) {
        isTop = top;
    }

    public String getIdentify() {
        return identify;
    }

    public void setIdentify(String identify) {
        this.identify = identify;
    }
}
