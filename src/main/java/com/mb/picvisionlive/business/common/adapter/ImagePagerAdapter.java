/*
 * Serves a list of ImageViews as the pages of a ViewPager, each page object being the ImageView
 * itself, which is added to the container when the pager asks for it and removed when the pager
 * drops it.
 */
package com.mb.picvisionlive.business.common.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {
    private List<ImageView> pages;

    /**
     * 构造函数
     */
    public ImagePagerAdapter(List<ImageView> list){
        // Keeps the caller's list reference rather than a copy, so later changes to that list show
        // up in getCount and instantiateItem once the pager is notified.
        this.pages=list;
    }

    /**
     * 获取要滑动的控件的数量，即展示的ImageView数量
     */
    @Override
    public int getCount() {
        return pages.size();

    }

    /**
     * 来判断显示的是否是同一张图片，这里我们将两个参数相比较返回即可
     */
    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0==(View) arg1;
    }

    /**
     * 滑动的图片超出了缓存的范围时会调用这个方法，将图片销毁
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    /**
     * 当要显示的图片可以进行缓存的时候，会调用这个方法进行显示图片的初始化，我们将要显示的ImageView加入到ViewGroup中，然后作为返回值返回即可
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A View can have only one parent, so this add works only because destroyItem removed the
        // same ImageView when its page was dropped.
        container.addView(pages.get(position));
        return pages.get(position);
    }

    /**
     * 数据刷新时重建所有页面
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
