/*
 * Shows online users as circular avatars: the base adapter supplies a recycled holder per row, and
 * convert loads each user's head image URL into the row's iv_icon view through ImageLoader. All
 * other list behavior comes from BaseViewAdapter.
 */
package com.mb.picvisionlive.live_im.live.business.adapter;

import android.content.Context;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.OnlineUserBean;
import com.mb.picvisionlive.frame.image.ImageLoader;
import com.mb.picvisionlive.live_im.im.frame.ui.CircleImageView;
import com.mb.picvisionlive.live_im.live.frame.utils.ViewHolder;

import java.util.List;

/*******************************************
 * 功能说明:   OnlineUser适配器
 ******************************************/
public class OnlineUserAdapter extends BaseViewAdapter<OnlineUserBean> {

    public OnlineUserAdapter(Context context, List<OnlineUserBean> items, int layoutId) {
        super(context, items, layoutId);
    }

    @Override
    public void convert(ViewHolder helper, OnlineUserBean item, int position) {
        CircleImageView ivQavphone = (CircleImageView) helper.getView(R.id.iv_icon);
        ImageLoader.loadImage(context, item.getHeadUrl(), ivQavphone);
    }
}
