/*
 * Shows two identification tabs that switch between two IdentificationFragment instances in the
 * same container, one built with user type 0 and one with user type 1. The type 0 fragment is
 * shown when the screen is created, and the type 1 fragment is added only on the first tap of its
 * tab. Each tap recolours the two labels, moves the underline between view1 and view2, and
 * switches to that tab's fragment.
 */
package com.mb.picvisionlive.business.common.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.common.fragment.IdentificationFragment;
import com.mb.picvisionlive.frame.base.ui.BaseHeaderActivity;

public class IdentificationActivity extends BaseHeaderActivity {
    @BindView(R.id.tv_station_identification)
    TextView tvStationIdentification;
    @BindView(R.id.tv_anchor_identification)
    TextView tvAnchorIdentification;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;

    private IdentificationFragment stationFragment;
    private IdentificationFragment anchorFragment;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_identification;
    }

    @Override
    protected void setupWindow(Bundle savedInstanceState) {
        super.setupWindow(savedInstanceState);
    }

    /**
     * Both fragments are built up front, but only the station one is attached here.
     */
    @Override
    protected void onExtraCreate(Bundle savedInstanceState) {
        super.onExtraCreate(savedInstanceState);

        setTitle2("认证");
        stationFragment = new IdentificationFragment();
        stationFragment.setUserType(0);
        anchorFragment = new IdentificationFragment();
        anchorFragment.setUserType(1);
        showFragment(R.id.rl_content, stationFragment, true, false, new Fragment[0]);
    }

    @OnClick({R.id.tv_station_identification, R.id.tv_anchor_identification})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The station fragment was attached at creation, so this case switches to it without
            // an isAdded check.
            case R.id.tv_station_identification:
                tvStationIdentification.setTextColor(getResources().getColor(R.color.colorPrimary));
                tvAnchorIdentification.setTextColor(getResources().getColor(R.color.gray_333333));
                view1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.INVISIBLE);
                switchFragment(stationFragment, true, false, new Fragment[]{anchorFragment});
                break;
            case R.id.tv_anchor_identification:
                // The anchor fragment is added on its first selection only, which avoids adding
                // the same fragment to the container twice.
                if(!anchorFragment.isAdded()){
                    showFragment(R.id.rl_content, anchorFragment, true, false, new Fragment[0]);
                }
                tvStationIdentification.setTextColor(getResources().getColor(R.color.gray_333333));
                tvAnchorIdentification.setTextColor(getResources().getColor(R.color.colorPrimary));
                view1.setVisibility(View.INVISIBLE);
                view2.setVisibility(View.VISIBLE);
                switchFragment(anchorFragment, true, false, new Fragment[]{stationFragment});
                break;
        }
    }
}
