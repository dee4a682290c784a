/*
 * Fills a leaderboard of up to three supporters, each with avatar, nickname and total support,
 * from a list carried in the item's data. Tapping the board opens the gift rank list for the
 * campaign whose SupportDetailBean sits at the first position of the adapter's list.
 */
package com.mb.picvisionlive.business.common.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.SupportDetailBean;
import com.mb.picvisionlive.business.biz.bean.SupportRankListBean;
import com.mb.picvisionlive.business.biz.bean.WrapperBean;
import com.mb.picvisionlive.business.common.activity.SupportGiftRankListActivity;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;
import com.mb.picvisionlive.frame.image.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SupportRankViewHolder extends DisposableViewHolder<WrapperBean> {
    CircleImageView secondAvatar;
    CircleImageView firstAvatar;
    CircleImageView thirdAvatar;

    TextView secondCount;
    TextView firstCount;
    TextView thirdCount;

    TextView secondNickname;
    TextView firstNickname;
    TextView thirdNickname;
    LinearLayout billboardLayout;

    private final Context context;

    public SupportRankViewHolder(View view, Context context) {
        super(view);
        this.context = context;
        secondAvatar = (CircleImageView) view.findViewById(R.id.cir_supportor2);
        firstAvatar = (CircleImageView) view.findViewById(R.id.cir_supportor1);
        thirdAvatar = (CircleImageView) view.findViewById(R.id.cir_supportor3);
        secondCount = (TextView) view.findViewById(R.id.tv_count2);
        firstCount = (TextView) view.findViewById(R.id.tv_count1);
        thirdCount = (TextView) view.findViewById(R.id.tv_count3);
        secondNickname = (TextView) view.findViewById(R.id.tv_nickname2);
        firstNickname = (TextView) view.findViewById(R.id.tv_nickname1);
        thirdNickname = (TextView) view.findViewById(R.id.tv_nickname3);
        billboardLayout = (LinearLayout) view.findViewById(R.id.ll_billboard);
    }

    @Override
    public void bind(final int position, final List<WrapperBean> list) {
        WrapperBean wrapper = list.get(position);
        // Items carrying a campaign detail or a string are not rank data, so binding stops and the
        // views keep what they showed before
        if (wrapper.data instanceof SupportDetailBean || wrapper.data instanceof String) {
            return;
        }
        // The cast is unchecked, so a list holding other element types fails with
        // ClassCastException only when an element is passed to bindRankItem
        List<SupportRankListBean> data = (List<SupportRankListBean>) wrapper.data;
        if (data == null) {
            return;
        }
        // Index 0 fills the first-place views, 1 the second and 2 the third; with fewer entries
        // the unfilled slots keep any earlier contents, and entries past the third are ignored
        if (data.size() >= 1) {
            bindRankItem(firstAvatar, firstCount, firstNickname, data.get(0));
        }
        if (data.size() >= 2) {
            bindRankItem(secondAvatar, secondCount, secondNickname, data.get(1));
        }
        if (data.size() >= 3) {
            bindRankItem(thirdAvatar, thirdCount, thirdNickname, data.get(2));
        }
        // Replaced on every bind, so only the latest list is read on tap
        billboardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This reads list.get(0), not the bound item, so the board opens a rank list only
                // when the first item holds a SupportDetailBean; otherwise the tap does nothing
                WrapperBean wrapper = list.get(0);
                if (wrapper.data instanceof SupportDetailBean) {
                    SupportDetailBean detail = (SupportDetailBean) wrapper.data;
                    SupportGiftRankListActivity.start(context, detail.getId() + "");
                }
            }
        });
    }

    /**
     * Shows one supporter; the count text is the label "应援数：" followed by getTotalMoney
     */
    private void bindRankItem(CircleImageView avatar, TextView countView, TextView nicknameView,
                              SupportRankListBean bean) {
        ImageLoader.loadImage(context, bean.getHeadUrl(), avatar);
        countView.setText("应援数："+ bean.getTotalMoney());
        nicknameView.setText(bean.getNickname());
    }
}
