/*
 * Shows a star chip with an avatar, a name and a delete icon, and hands taps on the icon to an
 * OnStarDeleteListener. The listener gets the row position captured at bind time and the star
 * bean; the holder itself removes nothing.
 */
package com.mb.picvisionlive.business.person.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.StarBean;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;
import com.mb.picvisionlive.frame.image.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class StarViewHolder extends DisposableViewHolder<StarBean> {
    private final Context context;
    ImageView deleteView;
    CircleImageView avatarView;

    TextView nameView;
    private final OnStarDeleteListener listener;

    public StarViewHolder(View itemView, Context context, OnStarDeleteListener listener) {
        super(itemView);
        this.context = context;
        this.listener = listener;
        deleteView = itemView.findViewById(R.id.iv_delete);
        avatarView = itemView.findViewById(R.id.cir_avatar);
        nameView = itemView.findViewById(R.id.tv_star_name);
    }

    @Override
    public void bind(final int position, List<StarBean> list) {
        final StarBean star = list.get(position);
        ImageLoader.loadAvatar(context, star.getHeadUrl(), avatarView);

        nameView.setText(star.getNickname());
        // The listener is set again on every bind so that it refers to the star now shown; a null
        // listener makes the tap do nothing.
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDelete(position, star);
                }
            }
        });
    }

    /**
     * Callback for the delete icon; the caller owns the list and the removal of the star.
     */
    public interface OnStarDeleteListener {
        void onDelete(int position, StarBean bean);
    }
}
