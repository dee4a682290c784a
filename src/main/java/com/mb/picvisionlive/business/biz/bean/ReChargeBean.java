/*
 * One recharge option: an id, a category string, the int money amount required and two int sauce
 * amounts, obtained and donated.
 */
package com.mb.picvisionlive.business.biz.bean;

import com.mb.picvisionlive.frame.base.BaseBean;

//"rechargeId": 充值项id,
//                "rechargeRmb": 充值所需金额,
//                "obtainSauce": 充值能获得的酱油,
//                "donateSauce": 充值赠送的酱油,

public class ReChargeBean extends BaseBean {
    private int rechargeId;
    /**
     * The category is not among the keys listed above and is stored without checks.
     */
    private String category;
    /**
     * Stored as an int, so a fractional amount cannot be represented here.
     */
    private int rechargeRmb;
    private int obtainSauce;
    /**
     * Kept apart from obtainSauce; this class never adds the two.
     */
    private int donateSauce;

    public int getRechargeId() {
        return rechargeId;
    }

    public void setRechargeId(int rechargeId) {
        this.rechargeId = rechargeId;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getRechargeRmb() {
        return rechargeRmb;
    }

    public void setRechargeRmb(int rechargeRmb) {
        this.rechargeRmb = rechargeRmb;
    }

    public int getObtainSauce() {
        return obtainSauce;
    }

    public void setObtainSauce(int obtainSauce) {
        this.obtainSauce = obtainSauce;
    }

    public int getDonateSauce() {
        return donateSauce;
    }

    public void setDonateSauce(int donateSauce) {
        this.donateSauce = donateSauce;
    }
}
