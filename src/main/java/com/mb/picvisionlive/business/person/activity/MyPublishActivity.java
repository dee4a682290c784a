/*
 * Shows the user's own published items in two tabs, information and images, each a
 * MyPublishFragment told its kind through a "type" argument. It also offers an overlay menu for
 * starting a new publication. setupWindow inflates the overlay into the root wrapper, and
 * onExtraCreate decides whether the header's right text offers publishing, then shows the info
 * tab. The right text, the back key and the overlay background all toggle or hide that wrapper,
 * and onActivityResult refreshes the tab named in a returned "type" extra.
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
import com.mb.picvisionlive.business.common.activity.PublishImagesActivity;
import com.mb.picvisionlive.business.common.activity.PublishInformationActivity;
import com.mb.picvisionlive.business.person.fragment.MyPublishFragment;
import com.mb.picvisionlive.frame.cache.UserCache;
import com.mb.picvisionlive.frame.base.ui.BaseHeaderActivity;
import com.mb.picvisionlive.frame.enmu.RequestCode;

public class MyPublishActivity extends BaseHeaderActivity {

    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.tv_images)
    TextView tvImages;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    /**
     * Both tab fragments are created once in onExtraCreate and reused; the images one is only
     * added to rl_content the first time its tab is chosen.
     */
    private MyPublishFragment imagesFragment;
    private MyPublishFragment infoFragment;
    private View publishView;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_my_publish;
    }

    @Override
    protected void setupWindow(Bundle savedInstanceState) {
        super.setupWindow(savedInstanceState);
        // The null check keeps the publish menu from being inflated into the wrapper twice if
        // setupWindow runs again on this instance.
        if (null == publishView) {
            publishView = inflater2.inflate(R.layout.my_publish, getRootWrapper());
            // Tapping the menu's root background closes the overlay without starting anything.
            publishView.findViewById(R.id.ll_root_my_publish).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getRootWrapper().setVisibility(View.GONE);
                }
            });
            publishView.findViewById(R.id.tv_publish_info).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PublishInformationActivity.start(MyPublishActivity.this, 1);
                }
            });
            publishView.findViewById(R.id.tv_publish_img).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PublishImagesActivity.start(MyPublishActivity.this, 1);
                }
            });
        }
    }

    @Override
    protected void onExtraCreate(Bundle savedInstanceState) {
        super.onExtraCreate(savedInstanceState);
        setTitle2("我的发布");
        // The right text is set to "发布" only for a logged-in user whose stationmaster status is
        // "authpass" or whose level is at least UserCache.getMaxCount(). For example, level 3 with
        // a max of 3 sets it, while level 2 with a non-authpass status leaves the text empty, as
        // does a logged-out user.
        if (UserCache.hasLoggedIn()) {
            if ("authpass".equals(UserCache.getUserBean().getStationmasterStatus())) {
                setRightText("发布");
            } else if (UserCache.getUserBean().getLevel() >= UserCache.getMaxCount()) {
                setRightText("发布");
            } else {
                setRightText("");
            }
        } else {
            setRightText("");
        }
        // Type 1 marks the information list and type 2 the image list; only the info fragment is
        // shown at start.
        infoFragment = new MyPublishFragment();
        Bundle data = new Bundle();
        data.putInt("type", 1);
        infoFragment.setArguments(data);
        imagesFragment = new MyPublishFragment();
        Bundle data1 = new Bundle();
        data1.putInt("type", 2);
        imagesFragment.setArguments(data1);
        showFragment(R.id.rl_content, infoFragment, true, false);
    }

    @Override
    protected void onRightTextClick(View v) {
        // isShown is true only while the wrapper and all its ancestors are visible, so the same
        // button opens the menu when it is hidden and closes it when it is open.
        if (getRootWrapper().isShown()) {
            getRootWrapper().setVisibility(View.GONE);
        } else {
            getRootWrapper().setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.tv_info, R.id.tv_images})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_info:
                tvInfo.setTextColor(getResources().getColor(R.color.colorPrimary));
                tvImages.setTextColor(getResources().getColor(R.color.gray_333333));
                view1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.INVISIBLE);
                switchFragment(infoFragment, true, false, imagesFragment);
                break;
            case R.id.tv_images:
                // The isAdded check stops the fragment from being added a second time on later
                // taps, after which only switchFragment is needed.
                if (!imagesFragment.isAdded()) {
                    showFragment(R.id.rl_content, imagesFragment, true, false);
                }
                tvInfo.setTextColor(getResources().getColor(R.color.gray_333333));
                tvImages.setTextColor(getResources().getColor(R.color.colorPrimary));
                view1.setVisibility(View.INVISIBLE);
                view2.setVisibility(View.VISIBLE);
                switchFragment(imagesFragment, true, false, infoFragment);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open publish menu first and leaves the activity only when the menu is
        // already hidden.
        if (getRootWrapper().isShown()) {
            getRootWrapper().setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only UPDATE_INFO_LIST results with RESULT_OK are handled. The "type" extra picks the
        // list to reload, "info" or "img", and an empty or other value refreshes nothing.
        if (requestCode == RequestCode.UPDATE_INFO_LIST.requestCode) {
            if (resultCode == RESULT_OK) {
                String type = data.getStringExtra("type");
                if (!TextUtils.isEmpty(type)) {
                    if ("info".equals(type)) {
                        infoFragment.refresh();
                    } else if ("img".equals(type)) {
                        imagesFragment.refresh();
                    }
                }
            }
        }
    }
}
