/*
 * Serves a replaceable list of arbitrary Views as ViewPager pages, each page object being the View
 * itself. setViews swaps in a new list and notifies the pager; because getItemPosition always
 * answers POSITION_NONE, the pager then drops every current page and asks instantiateItem for the
 * pages again from the new list.
 */
package com.mb.picvisionlive.business.common.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

    public void setViews(List<View> views) {
        this.views = views;
        notifyDataSetChanged();
    }

    /**
     * Declared after setViews but used by every method; it holds the caller's list reference, not
     * a copy.
     */
    private List<View> views;

    /**
     * 构造函数
     */
    public ViewPagerAdapter(List<View> list){
        this.views =list;
    }

    /**
     * 获取要滑动的控件的数量，即展示的View数量
     */
    @Override
    public int getCount() {
        return views.size();

    }

    /**
     * 来判断显示的是否是同一个页面，这里我们将两个参数相比较返回即可
     */
    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0==(View) arg1;
    }

    /**
     * 滑动的页面超出了缓存的范围时会调用这个方法，将页面销毁
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    /**
     * 当要显示的页面可以进行缓存的时候，会调用这个方法进行页面的初始化，我们将要显示的View加入到ViewGroup中，然后作为返回值返回即可
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    /**
     * 数据刷新时重建所有页面
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
