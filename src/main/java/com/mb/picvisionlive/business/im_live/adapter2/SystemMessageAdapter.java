/*
 * Lists system messages with one row layout, creating a SystemMessageHolder with the adapter's
 * context for each row.
 */
package com.mb.picvisionlive.business.im_live.adapter2;

import android.content.Context;
import android.view.ViewGroup;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.SystemMessageListBean;
import com.mb.picvisionlive.business.im_live.adapter.SystemMessageHolder;
import com.mb.picvisionlive.frame.base.adapter.BaseAdapter2;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;

import java.util.List;

public class SystemMessageAdapter extends BaseAdapter2<SystemMessageListBean> {

    public SystemMessageAdapter(Context context, List<SystemMessageListBean> list) {
        super(context, list);
    }

    /**
     * The viewType argument is ignored, so every row gets the same layout and holder type.
     */
    @Override
    protected DisposableViewHolder createDefaultHolder(ViewGroup parent, int viewType) {
        return new SystemMessageHolder(inflateView(R.layout.item_system_message, parent), context);
    }
}
