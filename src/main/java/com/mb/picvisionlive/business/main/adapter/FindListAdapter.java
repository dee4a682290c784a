/*
 * Maps each WrapperBean's type to one of four holders for the discovery list. The presenter goes
 * to the banner holder and the load callback to the live holder. The live holder is remembered
 * when it is created, so the screen can drive its paging through reload() and loadMore(). Both do
 * nothing until that holder exists.
 */
package com.mb.picvisionlive.business.main.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.WrapperBean;
import com.mb.picvisionlive.business.main.home.adapter.FindBannerHolder;
import com.mb.picvisionlive.business.main.home.adapter.LiveListHolder;
import com.mb.picvisionlive.business.main.home.adapter.StarListHolder;
import com.mb.picvisionlive.business.main.home.adapter.SupportHolder;
import com.mb.picvisionlive.frame.base.adapter.BaseAdapter2;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;
import com.mb.picvisionlive.frame.group.UserPresenter;

import java.util.List;

/**
 * Discovery tab list: slot 0 the banner, slot 1 the stars, slot 2 the supports, slot 3 the lives,
 * which its holder loads page by page itself.
 */
public class FindListAdapter extends BaseAdapter2<WrapperBean> {

    /**
     * Used only by FindBannerHolder.
     */
    private final UserPresenter presenter;
    private final LiveListHolder.LoadCallback loadCallback;
    /**
     * The last live holder created. It is never cleared, so if the list creates that row's holder
     * again, the newer one receives reload and loadMore.
     */
    private LiveListHolder liveHolder;

    public FindListAdapter(Context context, List<WrapperBean> items, UserPresenter presenter,
                           LiveListHolder.LoadCallback loadCallback) {
        super(context, items);
        this.presenter = presenter;
        this.loadCallback = loadCallback;
    }

    @Override
    public int getItemViewType(int position) {
        // Type must be 0 to 3. Any other value makes createDefaultHolder return null.
        return items.get(position).type;
    }

    @Override
    protected DisposableViewHolder createDefaultHolder(ViewGroup parent, int viewType) {
        DisposableViewHolder holder = null;
        switch (viewType) {
            case 0:
                holder = new FindBannerHolder(inflateView(R.layout.item_find_banner, parent), context, presenter);
                break;
            case 1:
                holder = new StarListHolder(inflateView(R.layout.item_find_star, parent), context);
                break;
            case 2:
                holder = new SupportHolder(inflateView(R.layout.item_find_support, parent), context);
                break;
            case 3:
                // Kept before it is returned, so reload() and loadMore() can reach it.
                liveHolder = new LiveListHolder(inflateView(R.layout.item_find_live, parent), context, loadCallback);
                holder = liveHolder;
                break;
        }
        return holder;
    }

    /**
     * Pull to refresh: the live list starts again from page 1.
     */
    public void reload() {
        // RecyclerView creates holders lazily, so until the live row has been created nothing is
        // reloaded.
        if (liveHolder != null) {
            liveHolder.clearAndReload();
        }
    }

    /**
     * Load more: the next page of lives.
     */
    public void loadMore() {
        if (liveHolder != null) {
            // Load more goes to the holder's refresh(), while reload() uses clearAndReload().
            liveHolder.refresh();
        }
    }
}
