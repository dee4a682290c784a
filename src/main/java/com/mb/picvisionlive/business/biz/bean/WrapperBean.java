package com.mb.picvisionlive.business.biz.bean;

/**
 * One row of a mixed list: type picks the row's view type, data holds what the row shows. Both
 * are public fields; adapters read and replace data in place.
 */
public class WrapperBean<T> {

    public int type;
    public T data;

    public WrapperBean(int type) {
        this.type = type;
    }

    public WrapperBean(int type, T data) {
        this.type = type;
        this.data = data;
    }
}
