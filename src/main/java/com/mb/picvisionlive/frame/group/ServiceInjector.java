/*
 * Writes the component's BizApi into CommunityPresenter's bizApi field, which this class can reach
 * because both are in the same package.
 */
package com.mb.picvisionlive.frame.group;

import com.mb.picvisionlive.business.biz.BizApi;

public final class ServiceInjector {
  public static void injectService(CommunityPresenter instance, BizApi service) {
    instance.bizApi = service;
  }
}
