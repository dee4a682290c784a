package com.mb.picvisionlive.business.biz.bean;

import com.mb.picvisionlive.frame.base.BaseBean;

/**
 * Item of the about-us list. Nothing in the app reads its members yet.
 */
public class AboutUsBean extends BaseBean {
}
