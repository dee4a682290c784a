/*
 * Shows one system message: it reads the int "id" extra and requests that message's detail. It
 * then puts the title in a TextView and the content HTML into a WebView.
 */
package com.mb.picvisionlive.business.im_live.activity.im.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.SystemMessageDetailBean;
import com.mb.picvisionlive.frame.base.app.ToastUtils;
import com.mb.picvisionlive.frame.base.ui.BaseHeaderActivity;
import com.mb.picvisionlive.frame.group.ApiPresenter;

/**
 * <pre>
 *     desc   : 系统消息详情
 * </pre>
 */

public class SystemMessageDetailActivity extends BaseHeaderActivity {
    @BindView(R.id.tv_title1)
    TextView tvTitle1;
    @BindView(R.id.webview)
    WebView webview;

    private ApiPresenter presenter;

    public static void start(Context mContext, int id) {
        Intent intent = new Intent(mContext, SystemMessageDetailActivity.class);
        intent.putExtra("id", id);
        mContext.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_system_message_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        int id = getIntent().getIntExtra("id", -1);
        setTitle2("系统消息");
        // -1 is the default for a missing extra; the user sees a toast, no request is sent and the
        // page stays empty.
        if (-1 == id) {
            ToastUtils.showToast("消息不存在");
        } else {
            presenter = new ApiPresenter(this);
            presenter.getSystemMessageDetail("systemMessageDetail", +id + "");
        }
    }

    @Override
    public void onResult(String key, Object data) {
        if ("systemMessageDetail".equals(key)) {
            final SystemMessageDetailBean detailBean = (SystemMessageDetailBean) data;
            tvTitle1.setText(detailBean.getTitle());
            String content = detailBean.getContent();
            // The content goes into the body unchanged. The style scales every image to the
            // WebView's width, and a body margin and padding of 0 let the content fill the view
            // edge to edge.
            String html = "<html><head><style>img{width:100% !important;}</style></head><body style='margin:0;padding:0'>" +
                     content + "</body></html>";
            //加载网址: loadUrl; 加载Html:loadDataWithBaseURL
            webview.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        }
    }
}
