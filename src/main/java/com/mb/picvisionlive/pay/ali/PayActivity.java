package com.mb.picvisionlive.pay.ali;

import android.app.Activity;
import android.os.Bundle;

import com.mb.picvisionlive.frame.base.app.ToastUtils;

/**
 * 支付宝支付. Gets the server's signed order string as the extra "alipay_sdk". The Alipay SDK is
 * not available here, so nothing is paid: the screen reports the payment as not completed and
 * finishes with RESULT_CANCELED.
 */
public class PayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToastUtils.showToast("支付宝支付不可用，支付未完成");
        setResult(RESULT_CANCELED);
        finish();
    }
}
