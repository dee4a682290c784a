/*
 * Stores four javax.inject Providers into BusinessRepository fields, one setter for each API type.
 */
package com.mb.picvisionlive.business.biz;

import com.mb.picvisionlive.business.biz.api.ApiMarker;
import com.mb.picvisionlive.business.biz.api.AppService;
import com.mb.picvisionlive.business.biz.api.BizApiService;
import com.mb.picvisionlive.business.biz.api.LiveService;

/**
 * Injects the API providers into the fields of BusinessRepository.
 */
public final class BizInjector {
    /**
     * Despite its name, this fills accountApi with the ApiMarker provider. Each setter overwrites
     * its field, so a second call replaces the first.
     */
    public static void injectRepository(BusinessRepository target, javax.inject.Provider<ApiMarker> value) {
        target.accountApi = value;
    }
    public static void injectService(BusinessRepository target, javax.inject.Provider<BizApiService> value) {
        target.contentApi = value;
    }
    /**
     * injectGateway fills starApi, not a gateway field, with the AppService provider.
     */
    public static void injectGateway(BusinessRepository target, javax.inject.Provider<AppService> value) {
        target.starApi = value;
    }
    public static void injectClient(BusinessRepository target, javax.inject.Provider<LiveService> value) {
        target.liveApi = value;
    }
}
