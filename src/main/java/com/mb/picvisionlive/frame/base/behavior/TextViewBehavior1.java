/*
 * Slides a TextView from 40dp below the AppBar's midpoint toward the header and shrinks its text
 * as an AppBarLayout collapses inside a CoordinatorLayout. On each AppBar move,
 * onDependentViewChanged caches the scroll range and starting bottom once. It re-reads the text
 * width and centred x whenever the text length changed. It converts the AppBar's risen distance
 * into a 0-to-1 progress that moves the text right and up and scales it from 24 to 14.
 */
package com.mb.picvisionlive.frame.base.behavior;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.liaoinstan.springview.utils.DensityUtil;
import com.mb.picvisionlive.R;
import com.mb.picvisionlive.frame.utils.StatusBarUtils;

/**
 * Description : 个人中心，文字控件位移处理行为
 */
public class TextViewBehavior1 extends CoordinatorLayout.Behavior<TextView> {

    private String tag = getClass().getSimpleName();
    //设置最小的文字大小
    private float minTextSize = 14;
    //文字最大的大小
    private float maxTextSize = 24;
    //滑动的距离
    private int scrollRange;
    //Toolbar的高度
    private int headerHeight = DensityUtil.dip2px(88.0F);
    //屏幕宽度
    private int screenWidth;
    //文字初始宽度
    private float textWidth;
    //AppBar初始Bottom位置
    private int initialBottom;
    //图标宽度
    private float iconWidth;
    //左右边距
    private int horizontalMargin;
    //初始位置
    private int startX, startY;
    /**
     * Previous call's text length; when it differs, the width and start x are measured again.
     */
    private int lastTextLength;

    public TextViewBehavior1(Context context, AttributeSet attrs) {
        super(context, attrs);
        screenWidth = StatusBarUtils.getScreenWidth(context);
        Resources resources = context.getResources();
        horizontalMargin = resources.getDimensionPixelSize(R.dimen.activity_horizontal_margin);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, TextView child, View dependency) {
        return dependency instanceof AppBarLayout;
    }

    /**
     * Progress = (initialBottom - current bottom) / scrollRange; for example, initialBottom 800,
     * headerHeight 264 and bottom 666 give 134 / 536 = 0.25.
     */
    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, TextView child, View dependency) {
        //滑动的距离
        if (0 == scrollRange) {
            if (Build.VERSION.SDK_INT >= 19) {
                scrollRange = dependency.getBottom() - headerHeight - 0;
            } else {
                scrollRange = dependency.getBottom() - headerHeight;
            }
        }
        //初始位置
        if (0 == initialBottom) {
            initialBottom = dependency.getBottom();
        }

        //获取文字的宽度
        if (0 == textWidth || lastTextLength != child.getText().length()) {
            // Current laid-out width; new text is reflected only after layout has run for it.
            textWidth = child.getWidth();
        }
        //初始X轴位置
        if (0 == startX || lastTextLength != child.getText().length()) {
            // Centred on the AppBar: width 1080 px and text 400 px give 340.
            startX = dependency.getWidth() / 2 - (int)textWidth / 2;
        }
        //Scrollable高度的一半 + 40dp 即为其Y轴初始位置
        if (0 == startY) {
            startY = dependency.getHeight() / 2 + DensityUtil.dip2px(40.0F);
        }
        //当前进度
        float percent = (initialBottom - dependency.getBottom()) * 1.0F / (scrollRange * 1.0F);
        //关键点在于：startY是初始位置，要计算为：滑动到顶部时的位置
        float percentHalf = scrollRange - (initialBottom - startY - ((headerHeight - DensityUtil.dip2px(22.0F)) /2) - DensityUtil.dip2px(10.0F) - iconWidth / 2);
        //Y轴滑动的距离
        float distanceY = percentHalf * percent ;
        //X轴滑动的距离
        float distanceX = (dependency.getWidth() / 2 + DensityUtil.dip2px(22.0F) - startX)  * percent ;

        //文字开始和结束的宽度差
        float widthDif = (textWidth - iconWidth) * percent;
        // At percent 1 the left edge is the AppBar's centre plus 22dp for any text width, as
        // startX cancels.
        child.setX(startX + distanceX );
        // At percent 1 the top becomes headerHeight - (headerHeight - 22dp) / 2 - 10dp - iconWidth
        // / 2, because initialBottom - scrollRange equals headerHeight.
        child.setY(startY - distanceY);

        //放大/缩小文字
        float scale = maxTextSize - percent * (maxTextSize - minTextSize);
        // Linear from 24 down to 14; 0.25 gives 21.5. setTextSize(float) treats it as scaled
        // pixels.
        child.setTextSize(scale);
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams)
                child.getLayoutParams();
        // Re-applying the same params requests layout for the resized text.
        child.setLayoutParams(lp);

        // Set after the comparisons so the next call checks against this text.
        lastTextLength = child.getText().toString().length();
        return true;

    }
}
