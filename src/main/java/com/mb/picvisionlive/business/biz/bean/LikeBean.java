package com.mb.picvisionlive.business.biz.bean;

import com.mb.picvisionlive.frame.base.BaseBean;

/**
 * 点赞结果: type 0 = liked, 1 = like cancelled
 */
public class LikeBean extends BaseBean {

    private int type;

    public int getType() {
        return type;
    }
}
