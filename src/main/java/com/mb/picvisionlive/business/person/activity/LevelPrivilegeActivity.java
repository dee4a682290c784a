/*
 * Shows the level privilege page: an HTML text in a WebView, the user's experience progress over
 * four bars, and three level icons. Requests are chained: the privilege text and the level list
 * are asked for at start, and experience is asked for only once a non-null level list has arrived,
 * since its handler reads that list. The experience handler matches the user's level in the list,
 * picks the level whose experience range holds the user's experience, then fills the bars and
 * icons.
 */
package com.mb.picvisionlive.business.person.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.ExperienceBean;
import com.mb.picvisionlive.business.biz.bean.LevelBean;
import com.mb.picvisionlive.frame.base.ui.BaseActivity;
import com.mb.picvisionlive.frame.group.UserPresenter;
import com.mb.picvisionlive.frame.image.ImageLoader;
import com.mb.picvisionlive.frame.utils.StatusBarUtils;

import java.util.List;

public class LevelPrivilegeActivity extends BaseActivity{
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.iv_icon1)
    ImageView ivIcon1;
    @BindView(R.id.iv_icon2)
    ImageView ivIcon2;
    @BindView(R.id.iv_icon3)
    ImageView ivIcon3;
    @BindView(R.id.iv_normal_left_img)
    ImageView ivNormalLeftImg;
    @BindView(R.id.ll_progress_bar)
    LinearLayout llProgressBar;
    @BindView(R.id.tv_experience)
    TextView tvExperience;
    @BindView(R.id.iv_bg_top)
    ImageView ivBgTop;
    @BindView(R.id.tv_title_1)
    TextView tvTitle1;
    @BindView(R.id.tv_content_2)
    TextView tvContent2;
    @BindView(R.id.progressbar_1)
    ProgressBar progressbar1;
    @BindView(R.id.progressbar_2)
    ProgressBar progressbar2;
    @BindView(R.id.progressbar_3)
    ProgressBar progressbar3;
    @BindView(R.id.progressbar_4)
    ProgressBar progressbar4;
    @BindView(R.id.tv_title_2)
    TextView tvTitle2;
    @BindView(R.id.rl_left)
    RelativeLayout rlLeft;
    @BindView(R.id.tv_normal_title)
    TextView tvNormalTitle;
    @BindView(R.id.rl_normal_toolbar)
    RelativeLayout rlNormalToolbar;
    @BindView(R.id.ll_progress_container)
    RelativeLayout rlHeader;

    private UserPresenter presenter;
    /**
     * Set only by the "levelList" result; the experience handler and showLevelProgress both read
     * it.
     */
    private List<LevelBean> levelList;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_level_privilege;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        presenter = new UserPresenter(this);
        presenter.getLevelPrivilege("levelPrivilege");
        presenter.getLevelList("levelList");

    }

    @Override
    protected void setupWindow(Bundle savedInstanceState) {
        super.setupWindow(savedInstanceState);
        if(Build.VERSION.SDK_INT >= 23){
            // On API 23 and up the layout is drawn under the status bar, which is made
            // transparent.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            StatusBarUtils.setStatusBarColor(this, R.color.transparent);
        }

    }

    @Override
    protected void onExtraCreate(Bundle savedInstanceState) {
        super.onExtraCreate(savedInstanceState);
    }

    @Override
    public void onResult(String nameSpace, Object object) {
        super.onResult(nameSpace, object);
        if ("levelPrivilege".equals(nameSpace)) {
            String htmlUrl = (String) object;
            // The returned string is handed to loadData as HTML content, not opened as a URL.
            if(!TextUtils.isEmpty(htmlUrl))
            webview.loadData(htmlUrl, "text/html; charset=UTF-8", null);
        } else if("levelExperience".equals(nameSpace)) {
            ExperienceBean experience = (ExperienceBean) object;
            if(experience != null){
                LevelBean levelBean = null;
                for(LevelBean bean : levelList){
                    // Takes the entry whose level equals the reported level, the last one if
                    // several match; its min and max experience drive the bar numbers.
                    if(bean.getLevel() == experience.getLevel()){
                        levelBean = bean;
                    }
                }
                if(levelBean != null) {
                    int index = 0;
                    int level = 1;
                    for (int i = 0; i < levelList.size(); i++) {
                        // Both bounds are inclusive; if experience falls on a shared bound, the
                        // later entry wins.
                        if (experience.getExperience() >= levelList.get(i).getMinExperience() && experience.getExperience() <= levelList.get(i).getMaxExperience()) {
                            level = levelList.get(i).getLevel();
                            index = i;
                        }
                    }
                    // Example: levelBean range 100 to 300 and experience 250 give a need of 50 and
                    // progress of 150.
                    showLevelProgress(level, levelBean.getMaxExperience() - experience.getExperience(), experience.getExperience() - levelBean.getMinExperience());
                    // Picks three neighbouring icons around the matched index, reading levelList
                    // indices 0 to 2 at the smallest. With five levels and index 2, icons at
                    // indices 1, 2 and 3 are shown.
                    if (index == 0) {
                        ImageLoader.loadImage(this, levelList.get(0).getIcon(), ivIcon1);//展示第1,2,3级图标
                        ImageLoader.loadImage(this, levelList.get(1).getIcon(), ivIcon2);
                        ImageLoader.loadImage(this, levelList.get(2).getIcon(), ivIcon3);
                    } else if(index == levelList.size() -1){                  //展示最后三级图标
                        ImageLoader.loadImage(this, levelList.get(index -2).getIcon(), ivIcon1);
                        ImageLoader.loadImage(this, levelList.get(index -1).getIcon(), ivIcon2);
                        ImageLoader.loadImage(this, levelList.get(index).getIcon(), ivIcon3);
                    } else {                                                    //展示上-下，中-中，下-上图标
                        ImageLoader.loadImage(this, levelList.get(index - 1).getIcon(), ivIcon1);
                        ImageLoader.loadImage(this, levelList.get(index).getIcon(), ivIcon2);
                        ImageLoader.loadImage(this, levelList.get(index + 1).getIcon(), ivIcon3);
                    }
                }


            }
        } else if ("levelList".equals(nameSpace)) {
            levelList = (List<LevelBean>)object;
            if(levelList != null)
            presenter.getLevelExperience("levelExperience");

        }
    }

    /**
     * Bar 1 is always full. Level 1 or below fills bar 2 partly; the top level, equal to the list
     * size, fills all bars; other levels fill bar 2 and part of bar 3.
     */
    void showLevelProgress(int level, long needExperience, long experience) {
        if(level == levelList.size()){
            tvExperience.setText("已达到最高等级");
        } else {
            tvExperience.setText("距离下一级还差" + needExperience + "经验");
        }
        progressbar1.setProgress(100);
        if(level <=1 ){
            // The +1 keeps the divisor above zero, and experience is raised to at least 1.
            // Example: need 50 and experience 150 give total 201 and 150 * 100 / 201 = 74.
            long total = needExperience + experience + 1;
            experience = experience <=0 ? 1:experience;
            // progress is shown as a percentage of the current level
            progressbar2.setProgress((int)(experience * 100 / total));
            progressbar3.setProgress(0);
            progressbar4.setProgress(0);
        } else if(level == levelList.size()){
            progressbar2.setProgress(100);
            progressbar3.setProgress(100);
            progressbar4.setProgress(100);
        } else{
            progressbar2.setProgress(100);
            long total = needExperience + experience + 1;
            experience = experience >0 ? experience:1;
            progressbar3.setProgress((int)(experience * 100 / total));
            progressbar4.setProgress(0);
        }

    }



    /**
     * Only the back image is bound here; it closes the screen.
     */
    @OnClick(R.id.iv_normal_left_img)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_normal_left_img:
                finish();
                break;
        }
    }
}
