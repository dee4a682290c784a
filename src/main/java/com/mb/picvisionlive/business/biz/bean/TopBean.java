package com.mb.picvisionlive.business.biz.bean;

import com.mb.picvisionlive.frame.base.BaseBean;

/**
 * 置顶操作结果. The code only passes it through; no field is read.
 */
public class TopBean extends BaseBean {
}
