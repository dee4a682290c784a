/*
 * Public id, nickname and avatar URL strings, all null until assigned directly.
 */
package com.mb.picvisionlive.business.biz.bean;

import com.mb.picvisionlive.frame.base.BaseBean;

public class GrouperInfo extends BaseBean {
    public String id;
    public String nickname;
    public String avatarUrl;
}
