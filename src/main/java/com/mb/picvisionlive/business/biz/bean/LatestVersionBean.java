package com.mb.picvisionlive.business.biz.bean;

import com.mb.picvisionlive.frame.base.BaseBean;

/**
 * 最新安卓版本. The code only passes it through; no field is read.
 */
public class LatestVersionBean extends BaseBean {
}
