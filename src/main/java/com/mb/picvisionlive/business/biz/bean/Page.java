/*
 * Public paging fields, with totalCount as a long; nothing here computes totalPage or the limit
 * bounds from the others.
 */
package com.mb.picvisionlive.business.biz.bean;

import com.mb.picvisionlive.frame.base.BaseBean;

public class Page extends BaseBean {
    public int limitEnd;
    public int limitStart;
    public int pageNo;
    public int pageSize;
    public long totalCount;
    public int totalPage;
}
