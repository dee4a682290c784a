/*
 * Base activity that fixes BaseActivity's top layout to a header bar with a title and an icon and
 * a text action on each side. Its initViews looks up the header views, which already exist because
 * BaseActivity adds the top layout before calling initViews, and wires their clicks to overridable
 * hooks. On API 23 and later, setupWindow lets the content extend under a transparent status bar.
 * Subclasses change the header through the title, icon, visibility and text setters; the left icon
 * finishes the activity unless overridden.
 */
package com.mb.picvisionlive.frame.base.ui;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.frame.utils.StatusBarUtils;

public abstract class BaseHeaderActivity extends BaseActivity {
    private RelativeLayout leftContainer;
    private RelativeLayout rightContainer;
    private TextView titleView;

    private ImageView leftIcon;
    private ImageView rightIcon;

    private TextView leftText;
    private TextView rightText;

    private RelativeLayout toolbarLayout;
    public final int toolbarHeight = 88;

    protected RelativeLayout headerLayout;
    protected LayoutInflater inflater2;

    /**
     * getClass() returns the runtime subclass, so the tag holds the concrete activity's simple
     * name rather than BaseHeaderActivity.
     */
    public final String tag = getClass().getSimpleName();

    /**
     * Declared final, so every subclass gets the header and chooses only its content layout.
     */
    @Override
    protected final int getTopLayoutId() {
        return R.layout.activity_base_header;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        inflater2 = LayoutInflater.from(this);

        leftContainer = (RelativeLayout) findViewById(R.id.rl_left);
        rightContainer = (RelativeLayout) findViewById(R.id.rl_right);
        titleView = (TextView) findViewById(R.id.tv_normal_title);
        toolbarLayout = (RelativeLayout) findViewById(R.id.rl_normal_toolbar);
        headerLayout = (RelativeLayout) findViewById(R.id.rl_header);

        // Each side is wired only when its container id is found; if rl_left or rl_right is
        // missing, that side's icon and text get no listeners.
        initLeftActions();
        initRightActions();
    }


    @Override
    protected void setupWindow(Bundle savedInstanceState) {
        super.setupWindow(savedInstanceState);
           // LAYOUT_FULLSCREEN draws the content under the status bar, LAYOUT_STABLE keeps the
           // layout insets steady, and the transparent color lets the header show through; below
           // API 23 the default status bar is left as it is.
           if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
               getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
               StatusBarUtils.setStatusBarColor(BaseHeaderActivity.this, R.color.transparent);
           }
    }


    @Override
    protected void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
    }



    //===========   构造header布局，头部左侧排列显示   ===============

    /**
     * 初始化头部左侧布局
     */
    private void initLeftActions() {
        if (leftContainer != null) {
            // Whenever rl_left exists, the layout must also contain both of these views, since the
            // listeners are set without null checks.
            leftIcon = (ImageView) findViewById(R.id.iv_normal_left_img);
            leftText = (TextView) findViewById(R.id.tv_normal_left_txt);

            leftIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onLeftIconClick(v);
                }
            });

            leftText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onLeftTextClick(v);
                }
            });
        }
    }

    /**
     * 设置左侧图标是否显示
     */
    protected void setLeftVisible(boolean visible) {
        setLeftIcon(-1, visible);
    }

    /**
     * 设置左侧image icon
     */
    public void setLeftIcon(int drawableId, boolean visible) {
        if(leftIcon != null) {
            // -1 keeps the current drawable and changes only the visibility; GONE, not INVISIBLE,
            // frees the icon's space in the header.
            if (drawableId != -1) {
                leftIcon.setImageResource(drawableId);
            }
            if(visible){
                leftIcon.setVisibility(View.VISIBLE);
            }else {
                leftIcon.setVisibility(View.GONE);
            }
        }
    }
    /**
     * 设置标题
     */
    public void setTitle2(String title) {
        // Writes only to the header TextView, which Activity.setTitle does not reach; if the
        // layout lacks tv_normal_title, this does nothing.
        if(titleView != null) {
            titleView.setText(title);
        }
    }

    protected void onLeftTextClick(View v) {

    }

    /**
     * By default the left icon acts as a back button; override to change that.
     */
    protected void onLeftIconClick(View v) {
        finish();
    }


    //===========   构造header布局，头部右侧排列显示   ===============
    /**
     * 初始化头右侧部布局
     */
    private void initRightActions() {
        if (rightContainer != null) {
            rightIcon = (ImageView) findViewById(R.id.iv_normal_right_img);
            rightText = (TextView) findViewById(R.id.tv_normal_right_txt);

            rightIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRightIconClick(v);
                }
            });

            rightText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRightTextClick(v);
                }
            });
        }
    }

    /**
     * 设置右侧图标是否显示
     */
    protected void setRightVisible(boolean visible) {
        setRightIcon(-1, visible);
    }

    public void setRightIcon(int drawableId, boolean visible) {
        if(rightIcon != null) {
            if (drawableId != -1) {
                rightIcon.setImageResource(drawableId);
            }
            if (visible) {
                rightIcon.setVisibility(View.VISIBLE);
            } else {
                rightIcon.setVisibility(View.GONE);
            }
        }
    }

    protected void setRightText(String text){
        if (rightText != null) {
            // Null or empty text hides the label; any other text both sets it and shows it in one
            // call.
            if(TextUtils.isEmpty(text)) {
                rightText.setVisibility(View.GONE);
            } else {
                rightText.setVisibility(View.VISIBLE);
                rightText.setText(text);
            }
        }
    }

    /**
     * Empty hooks; subclasses override them to react to the right-hand actions.
     */
    protected void onRightTextClick(View v) {

    }

    protected void onRightIconClick(View v) {

    }

    private Dialog loadingDialog2 = null;

}
