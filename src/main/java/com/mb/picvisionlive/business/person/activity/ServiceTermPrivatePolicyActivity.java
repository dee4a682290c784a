/*
 * Shows one of three HTML texts (service terms, privacy policy or ranking rules) in a WebView,
 * chosen by the integer "type" extra that launch writes. initViews sets the title and asks
 * UserPresenter for the matching text under a tag. When the presenter answers with that tag,
 * onResult loads the returned string.
 */
package com.mb.picvisionlive.business.person.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.frame.base.ui.BaseHeaderActivity;
import com.mb.picvisionlive.frame.group.UserPresenter;

public class ServiceTermPrivatePolicyActivity extends BaseHeaderActivity {

    @BindView(R.id.tv_title1)
    TextView tvTitle1;
    @BindView(R.id.webview)
    WebView webview;

    /**
     * type should be 1, 2 or 3. Any other value, including the missing-extra default of -1, opens
     * the screen with no title change and no request.
     */
    public static void launch(Context context, int type) {
        Intent intent = new Intent(context, ServiceTermPrivatePolicyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_service_term_private_policy;
    }

    private int policyType;
    private UserPresenter presenter;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        policyType = getIntent().getIntExtra("type", -1);
        presenter = new UserPresenter(this);
        if (1 == policyType) {
            presenter.getServiceTerms("serviceTerms");
            //服务条款
            setTitle2("服务条款");
        } else if (2 == policyType) {
            setTitle2("隐私政策");
            presenter.getPrivacyPolicy("privacyPolicy");
        } else if (3 == policyType) {
            setTitle2("打榜规则");
            presenter.getRankRule("rankRule");
        }
    }

    @Override
    public void onResult(String tag, Object obj) {
        // obj is cast to String for each known tag, so the presenter must deliver the HTML as a
        // String. Empty or null text leaves the WebView unchanged.
        if ("serviceTerms".equals(tag)) {
            String htmlString = (String) obj;
            if (!TextUtils.isEmpty(htmlString)) {
                webview.loadData(htmlString, "text/html; charset=UTF-8", null);
            }
        } else if ("privacyPolicy".equals(tag)) {
            String htmlString = (String) obj;
            if (!TextUtils.isEmpty(htmlString)) {
                webview.loadData(htmlString, "text/html; charset=UTF-8", null);
            }
        } else if ("rankRule".equals(tag)) {
            String htmlString = (String) obj;
            if (!TextUtils.isEmpty(htmlString)) {
                webview.loadData(htmlString, "text/html; charset=UTF-8", null);
            }
        }
    }
}
