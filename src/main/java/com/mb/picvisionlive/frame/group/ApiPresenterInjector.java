/*
 * Lets the component set ApiPresenter's package-private service field from outside that class,
 * with no null check.
 */
package com.mb.picvisionlive.frame.group;

import com.mb.picvisionlive.business.biz.BizApi;

public final class ApiPresenterInjector {
  public static void injectService(ApiPresenter instance, BizApi service) {
    instance.service = service;
  }
}
