/*
 * Shrinks and lifts a circular avatar as an AppBarLayout collapses inside a CoordinatorLayout.
 * Because layoutDependsOn selects the AppBarLayout, CoordinatorLayout calls onDependentViewChanged
 * whenever the AppBarLayout moves. The first usable call caches the scroll range, the starting
 * bottom, the avatar size and the start position. Every call turns the distance the AppBar's
 * bottom has risen into a progress, which shrinks the avatar to 32dp and moves it up.
 */
package com.mb.picvisionlive.frame.base.behavior;

import android.content.Context;
import android.os.Build;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

import com.liaoinstan.springview.utils.DensityUtil;
import com.mb.picvisionlive.R;
import com.mb.picvisionlive.frame.utils.StatusBarUtils;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Description : 个人中心，Avatar收缩行为
 */
public class StarUserHomeAvatarBehavior extends CoordinatorLayout.Behavior<CircleImageView> {

    private String tag = getClass().getSimpleName();
    //融合状态下最小的Size
    private float minSize = DensityUtil.dip2px(32.0F);
    //滑动的距离
    private int scrollRange;
    //Toolbar的高度
    private int headerHeight = DensityUtil.dip2px(88.0F);
    //屏幕宽度
    private int screenWidth;
    //头像初始大小
    private float avatarSize;
    //AppBar初始Bottom位置
    private int initialBottom;
    //左右边距
    private int horizontalMargin;
    private int startX;
    private int startY;

    public StarUserHomeAvatarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        screenWidth = StatusBarUtils.getScreenWidth(context);
        horizontalMargin = context.getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, CircleImageView child, View dependency) {
        return dependency instanceof AppBarLayout;
    }

    /**
     * Progress is (initialBottom - current bottom) / scrollRange. It is 0 at the first-seen
     * position and 1 once the bottom has risen to headerHeight. For example, initialBottom 800 px
     * and headerHeight 264 px give scrollRange 536, and a bottom of 532 gives 0.5.
     */
    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, CircleImageView child, View dependency) {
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
        //根据头像的宽高获取大小，只做缩小处理，所以以短边为基准缩放
        if (0 == avatarSize) {
            // Read before the layout params below are rewritten, so it keeps the starting size;
            // while the child still measures 0 it is read again on the next call.
            avatarSize = Math.min(child.getWidth(), child.getHeight());
        }
        //X轴初始位置
        if (0 == startX) {
            startX = dependency.getWidth() / 2 - child.getWidth() / 2;
        }
        //Scrollable高度的三分之一 - avatarSize / 2 - 40dp 即为其Y轴初始位置
        if (0 == startY) {
            startY = (int)(dependency.getHeight() / 3 - avatarSize / 2 - DensityUtil.dip2px(40.0F));
        }
        //进度
        float percent = (initialBottom - dependency.getBottom()) * 1.0F / (scrollRange * 1.0F);
        //Y轴需要滑动的总距离
        float percentHalf = scrollRange - (initialBottom - startY - ((headerHeight - DensityUtil.dip2px(22.0F)) /2) - minSize / 2);
        //Y轴滑动的距离
        float distanceY = percentHalf * percent ;
        //X轴滑动的距离
        float distanceX = (startX + avatarSize - horizontalMargin - minSize)  * percent ;

        //图片开始和结束的大小差
        float heightDif = (avatarSize - minSize) * percent;
        // Moving right by half the size lost keeps the centre at startX + avatarSize / 2; for
        // example, 240 px shrinking toward 96 px at 0.5 moves it 36 px right.
        child.setX(startX + heightDif / 2);
        // At percent 1 the top reaches (headerHeight + 22dp) / 2 - minSize / 2, because
        // initialBottom - scrollRange equals headerHeight and startY cancels out.
        child.setY(startY - distanceY);

        //放大/缩小图片
        float scale = avatarSize - percent * (avatarSize - minSize);
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams)
                child.getLayoutParams();
        // Size goes linearly from avatarSize to minSize; for example, 240 and 96 px give 168 px at
        // 0.5, with width and height kept equal.
        lp.height = (int) scale;
        lp.width = (int) scale;
        child.setLayoutParams(lp);
        return true;
    }
}
