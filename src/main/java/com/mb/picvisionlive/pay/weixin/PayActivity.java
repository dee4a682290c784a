package com.mb.picvisionlive.pay.weixin;

import android.app.Activity;
import android.os.Bundle;

import com.mb.picvisionlive.business.biz.bean.WeixinPayBean;
import com.mb.picvisionlive.frame.base.app.ToastUtils;
import com.mb.picvisionlive.frame.bus.EventBus;
import com.mb.picvisionlive.frame.bus.event.PayEvent;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付. Hands the server's order (extra "info", a WeixinPayBean) to the WeChat SDK. This screen
 * never learns that an order was paid: it always posts a PayEvent whose resp carries a non-zero
 * errCode, so MyWalletChargeFragment does not treat it as paid, and finishes with RESULT_CANCELED.
 */
public class PayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WeixinPayBean payBean = (WeixinPayBean) getIntent().getSerializableExtra("info");

        PayReq req = new PayReq();
        req.appId = payBean.getAppid();
        req.partnerId = payBean.getPartnerid();
        req.prepayId = payBean.getPrepayid();
        req.packageValue = payBean.getPackageValue();
        req.nonceStr = payBean.getNoncestr();
        req.timeStamp = payBean.getTimestamp();
        req.sign = payBean.getSign();
        IWXAPI api = WXAPIFactory.createWXAPI(this, payBean.getAppid());
        // false when WeChat is not installed or the order is incomplete.
        boolean sent = api.sendReq(req);

        PayResp resp = new PayResp();
        resp.prepayId = req.prepayId;
        resp.errCode = sent ? BaseResp.ErrCode.ERR_COMM : BaseResp.ErrCode.ERR_SENT_FAILED;
        resp.errStr = sent ? "未收到支付结果" : "无法启动微信支付";
        ToastUtils.showToast("支付未完成");
        EventBus.getInstance().post(new PayEvent(resp.getType(), resp));
        setResult(RESULT_CANCELED);
        finish();
    }
}
