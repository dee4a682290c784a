package com.mb.picvisionlive.business.main.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.StarBean;
import com.mb.picvisionlive.business.main.fragment.FindFragment;
import com.mb.picvisionlive.business.main.fragment.HomeFragment;
import com.mb.picvisionlive.business.main.fragment.MineFragment;
import com.mb.picvisionlive.business.main.fragment.StarUserHomeFragment;
import com.mb.picvisionlive.frame.base.ui.BaseActivity;
import com.mb.picvisionlive.frame.cache.UserCache;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页：首页、发现、明星、我的四个标签页，以及打榜、签到、签退、选择明星、新用户奖励的覆盖页面
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The overlays; StarUserHomeFragment shows its clock-in/out and billboard results through it.
     */
    public MainOverlayPanel starActionController;

    private TextView[] tabs;
    private Fragment[] pages;
    private StarUserHomeFragment starFragment;
    private int currentTab = -1;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // The panel looks its views up in the activity, so it is built before any fragment view
        // (the star page has an iv_bg too) is attached.
        starActionController = new MainOverlayPanel(this);
        starActionController.setStarListener(new MainOverlayPanel.OnStarClickListener() {
            @Override
            public void onStarClick(int position, StarBean starBean) {
                // The extra cell after the stars has no star; it opens the star list itself.
                if (starBean != null) {
                    UserCache.setStar(starBean);
                    starFragment.showStar(starBean);
                }
            }
        });
        tabs = new TextView[]{(TextView) findViewById(R.id.tv_tab_home), (TextView) findViewById(R.id.tv_tab_find),
                (TextView) findViewById(R.id.tv_tab_star), (TextView) findViewById(R.id.tv_tab_mine)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        starFragment = new StarUserHomeFragment();
        pages = new Fragment[]{new HomeFragment(), new FindFragment(), starFragment, new MineFragment()};
    }

    @Override
    protected void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        selectTab(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The new-user reward shows once: the panel sets the count back to 0.
        if (UserCache.hasLoggedIn() && UserCache.getUserBean().getGetSauceCount() > 0) {
            starActionController.showPanel(5, UserCache.getUserBean().getGetSauceCount());
        }
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == v) {
                // Tapping the star tab again opens the followed-star picker.
                if (i == 2 && currentTab == 2) {
                    starActionController.showPanel(4, null);
                } else {
                    selectTab(i);
                }
            }
        }
    }

    private void selectTab(int index) {
        List<Fragment> others = new ArrayList<>();
        for (int i = 0; i < pages.length; i++) {
            tabs[i].setSelected(i == index);
            // Only pages already added are hidden; hiding one before it is added would add it hidden.
            if (i != index && pages[i].isAdded()) {
                others.add(pages[i]);
            }
        }
        Fragment[] except = others.toArray(new Fragment[others.size()]);
        if (!pages[index].isAdded()) {
            showFragment(R.id.fl_content, pages[index], false, false, except);
        } else {
            switchFragment(pages[index], false, false, except);
        }
        currentTab = index;
    }
}
