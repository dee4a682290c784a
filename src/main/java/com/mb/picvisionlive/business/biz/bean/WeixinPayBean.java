/*
 * Read-only holder of the signed fields a WeChat app payment needs; all of them are strings,
 * including timestamp.
 */
package com.mb.picvisionlive.business.biz.bean;

import com.google.gson.annotations.SerializedName;
import com.mb.picvisionlive.frame.base.BaseBean;

/**
 * 微信支付订单. Handed to pay.weixin.PayActivity as the Serializable extra "info", which builds
 * the WeChat PayReq from these fields.
 */
public class WeixinPayBean extends BaseBean {
    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * The JSON key is package, which is a Java keyword, so SerializedName maps that key onto
     * packageValue for Gson.
     */
    @SerializedName("package")
    private String packageValue;
    private String noncestr;
    private String timestamp;
    /**
     * sign is kept as received, with no check here.
     */
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
