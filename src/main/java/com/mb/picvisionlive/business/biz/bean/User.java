package com.mb.picvisionlive.business.biz.bean;

import com.mb.picvisionlive.frame.base.BaseBean;

/**
 * The older user record of the legacy live screens, with public fields. Superseded by UserBean.
 */
public class User extends BaseBean {

    public String userid;
    public String nickname;
    public String avatar;
    public String gender;
    public String sessionid;
    public String zbImage;
    public int idStatus;
}
