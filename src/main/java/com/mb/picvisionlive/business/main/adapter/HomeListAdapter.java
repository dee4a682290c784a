/*
 * Maps each WrapperBean's type to the banner, billboard or content holder for the home list.
 * Content pages are stored in the data of items.get(2), so the content slot must be the third
 * item. setNewData and addData also push pages into the bound HomeContentHolder when there is one.
 * Without one, setNewData asks the list to rebind slot 2.
 */
package com.mb.picvisionlive.business.main.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.WrapperBean;
import com.mb.picvisionlive.business.main.home.adapter.BillboardHolder;
import com.mb.picvisionlive.business.main.home.adapter.HomeBannerHolder;
import com.mb.picvisionlive.business.main.home.adapter.HomeContentHolder;
import com.mb.picvisionlive.frame.base.adapter.BaseAdapter2;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;
import com.mb.picvisionlive.frame.group.UserPresenter;

import java.util.List;

/**
 * Home tab list: slot 0 the banner, slot 1 the week/month first stars, slot 2 the recommended
 * content, which its holder shows in a nested list.
 */
public class HomeListAdapter extends BaseAdapter2<WrapperBean> {

    private final UserPresenter presenter;
    /**
     * Set in bindItem to the last bound content holder. It stays null until slot 2 has been bound
     * once.
     */
    private HomeContentHolder contentHolder;

    public HomeListAdapter(Context context, List<WrapperBean> items, UserPresenter presenter) {
        super(context, items);
        this.presenter = presenter;
    }

    @Override
    public int getItemViewType(int position) {
        // Type must be 0 to 2; any other value gives a null holder.
        return items.get(position).type;
    }

    @Override
    protected DisposableViewHolder createDefaultHolder(ViewGroup parent, int viewType) {
        DisposableViewHolder holder = null;
        switch (viewType) {
            case 0:
                holder = new HomeBannerHolder(inflateView(R.layout.item_home_banner, parent), context, presenter);
                break;
            case 1:
                holder = new BillboardHolder(inflateView(R.layout.item_home_billboard, parent), context);
                break;
            case 2:
                holder = new HomeContentHolder(inflateView(R.layout.item_home_content, parent), context);
                break;
        }
        return holder;
    }

    @Override
    public void bindItem(DisposableViewHolder holder, int position) {
        super.bindItem(holder, position);
        // Captured at bind time. Until the content slot has been bound once, setNewData falls back
        // to notifyItemChanged(2).
        if (holder instanceof HomeContentHolder) {
            contentHolder = (HomeContentHolder) holder;
        }
    }

    /**
     * First page of recommended content: replaces the content slot's rows.
     */
    public void setNewData(List<WrapperBean> data) {
        // The list is stored by reference, so addData later appends to the caller's own list, and
        // a rebind of the slot shows the same rows.
        items.get(2).data = data;
        if (contentHolder != null) {
            contentHolder.replaceItems(data);
        } else {
            // With no holder yet, rebinding slot 2 makes the holder pick up the stored rows when
            // it is created.
            notifyItemChanged(2);
        }
    }

    /**
     * Later pages of recommended content: appended to the content slot's rows.
     */
    public void addData(List<WrapperBean> data) {
        ((List<WrapperBean>) items.get(2).data).addAll(data);
        // The stored list grows first, then the holder receives only the new rows. Without a
        // holder, the larger list shows at the next bind.
        if (contentHolder != null) {
            contentHolder.appendItems(data);
        }
    }
}
