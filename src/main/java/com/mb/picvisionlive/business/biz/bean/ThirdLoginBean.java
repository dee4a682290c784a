/*
 * Immutable carrier for a third-party sign-in profile: the constructor sets all five strings and
 * only getters follow, so changing any value needs a new instance.
 */
package com.mb.picvisionlive.business.biz.bean;

import com.mb.picvisionlive.frame.base.BaseBean;

/**
 * The profile a third-party sign-in returned, kept for the bind-phone step. gender is "0" or "1",
 * platFormName "qq", "weibo" or "weixin".
 */
public class ThirdLoginBean extends BaseBean {

    private String avatar;
    private String userName;
    private String thirdId;
    /**
     * gender is kept as a String, unlike the int sex in UserBean.
     */
    private String gender;
    private String platFormName;

    /**
     * Arguments are stored as given, with no null or value checks.
     */
    public ThirdLoginBean(String avatar, String userName, String thirdId, String gender, String platFormName) {
        this.avatar = avatar;
        this.userName = userName;
        this.thirdId = thirdId;
        this.gender = gender;
        this.platFormName = platFormName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getUserName() {
        return userName;
    }

    public String getThirdId() {
        return thirdId;
    }

    public String getGender() {
        return gender;
    }

    public String getPlatFormName() {
        return platFormName;
    }
}
