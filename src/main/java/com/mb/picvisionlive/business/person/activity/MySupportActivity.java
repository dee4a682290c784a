/*
 * Shows the user's support records in two tabs, sponsored and attended, each a MySupportFragment
 * given its kind through a "type" argument of 1 or 2. onExtraCreate builds both fragments and
 * shows the sponsor one. Tapping a label recolors the labels, moves the indicator and switches
 * fragments, adding the attend fragment on its first use. onActivityResult reloads the sponsor
 * list after an update.
 */
package com.mb.picvisionlive.business.person.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.person.fragment.MySupportFragment;
import com.mb.picvisionlive.frame.base.ui.BaseHeaderActivity;
import com.mb.picvisionlive.frame.enmu.RequestCode;

public class MySupportActivity extends BaseHeaderActivity {

    @BindView(R.id.tv_sponsor)
    TextView tvSponsor;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.tv_attend)
    TextView tvAttend;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    private MySupportFragment sponsorFragment;
    private MySupportFragment attendFragment;
    private int tabType = 1;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_my_support;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
    }

    @Override
    protected void setupWindow(Bundle savedInstanceState) {
        super.setupWindow(savedInstanceState);
    }

    @Override
    protected void onExtraCreate(Bundle savedInstanceState) {
        super.onExtraCreate(savedInstanceState);
        setTitle2("我的应援");
        // Both fragments live for the whole activity; the attend one is created here but only
        // added to rl_content when its tab is first tapped.
        sponsorFragment = new MySupportFragment();
        Bundle data = new Bundle();
        data.putInt("type", 1);
        sponsorFragment.setArguments(data);
        attendFragment = new MySupportFragment();
        Bundle data1 = new Bundle();
        data1.putInt("type", 2);
        attendFragment.setArguments(data1);
        showFragment(R.id.rl_content, sponsorFragment, true, false);
    }

    @OnClick({R.id.tv_sponsor, R.id.tv_attend})
    public void onViewClicked(View view) {
        // The selected label gets colorPrimary and a visible indicator, while the other goes
        // gray_333333 with an INVISIBLE indicator that still keeps its space, so the layout does
        // not shift.
        switch (view.getId()) {
            case R.id.tv_sponsor:
                tvSponsor.setTextColor(getResources().getColor(R.color.colorPrimary));
                tvAttend.setTextColor(getResources().getColor(R.color.gray_333333));
                view1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.INVISIBLE);
                switchFragment(sponsorFragment, true, false, attendFragment);
                break;
            case R.id.tv_attend:
                // Without this check, a later tap on the attend tab would try to add the same
                // fragment again.
                if (!attendFragment.isAdded()) {
                    showFragment(R.id.rl_content, attendFragment, true, false);
                }
                tvSponsor.setTextColor(getResources().getColor(R.color.gray_333333));
                tvAttend.setTextColor(getResources().getColor(R.color.colorPrimary));
                view1.setVisibility(View.INVISIBLE);
                view2.setVisibility(View.VISIBLE);
                switchFragment(attendFragment, true, false, sponsorFragment);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an UPDATE_SUP_LIST result with RESULT_OK and a "type" extra of "sup" triggers a
        // reload, and only of the sponsor list. Any other type, or an empty one, leaves both tabs
        // as they are.
        if (requestCode == RequestCode.UPDATE_SUP_LIST.requestCode) {
            if (resultCode == RESULT_OK) {
                String type = data.getStringExtra("type");
                if (!TextUtils.isEmpty(type)) {
                    if ("sup".equals(type)) {
                        sponsorFragment.refresh();
                    }
                }
            }
        }
    }
}
