/*
 * One collection entry tagged by type, holding either an info item or a support item.
 */
package com.mb.picvisionlive.business.biz.bean;

import com.mb.picvisionlive.frame.base.BaseBean;

public class MyCollectionBean extends BaseBean {

    public MyCollectionBean() {

    }

    /**
     * Each constructor fills one bean and leaves the other null; the type value is taken as given
     * and not checked against which bean was passed.
     */
    public MyCollectionBean(int type, InfoListBean infoBean) {
        this.type = type;
        this.infoBean = infoBean;
    }

    public MyCollectionBean(int type, SupportListBean supBean) {
        this.type = type;
        this.supBean = supBean;
    }

    /**
     * Package-private fields, so code in the same package can bypass the setters.
     */
    int type;
    InfoListBean infoBean;        //type = 1
    SupportListBean supBean;      // type = 2


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public InfoListBean getInfoBean() {
        return infoBean;
    }

    public void setInfoBean(InfoListBean infoBean) {
        this.infoBean = infoBean;
    }

    public SupportListBean getSupBean() {
        return supBean;
    }

    public void setSupBean(SupportListBean supBean) {
        this.supBean = supBean;
    }
}
