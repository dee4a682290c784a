/*
 * Pairs an index name with an untyped data object; the constructor takes data first, then the
 * index.
 */
package com.mb.picvisionlive.business.biz.bean;

import com.mb.picvisionlive.frame.base.BaseBean;

//{"_index":"infos","data":}
public class SearchBean extends BaseBean {
    public String _index;
    public Object data;


    public SearchBean(Object data, String _index) {
        this.data = data;
        this._index = _index;
    }
}
