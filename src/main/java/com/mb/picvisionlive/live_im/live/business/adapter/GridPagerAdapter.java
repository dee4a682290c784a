/*
 * Pages a fixed list of GridViews in a ViewPager and adds the list's own views as pages, so each
 * page object is its view. notifyDataSetChanged arms a counter equal to the page count. The next
 * that many getItemPosition calls then return POSITION_NONE (-2), which makes ViewPager remove and
 * re-instantiate those pages.
 */
package com.mb.picvisionlive.live_im.live.business.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;

import java.util.List;

/************************************************
 * 功能说明：  GridView分页 Adapter.
 ***********************************************/
public class GridPagerAdapter extends PagerAdapter {
    private List<GridView> pages;
    Context context;
    private int pendingRefreshCount = 0;

    public GridPagerAdapter(Context context, List<GridView> list) {
        this.pages = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return this.pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity check works because instantiateItem returns the very GridView it added.
        return view == object;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(this.pages.get(position));
        return this.pages.get(position);
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    // 刷新后前getCount()次返回POSITION_NONE，强制重建页面
    @Override
    public int getItemPosition(Object object) {
        // With 3 pages, the next three calls return -2 and count down to 0; after that, calls
        // return the superclass value.
        int i = pendingRefreshCount;
        int j = -2;
        if (i > 0) {
            pendingRefreshCount = (i - 1);
            return j;
        }
        return super.getItemPosition(object);
    }

    @Override
    public void notifyDataSetChanged() {
        pendingRefreshCount = getCount();
        super.notifyDataSetChanged();
    }
}
