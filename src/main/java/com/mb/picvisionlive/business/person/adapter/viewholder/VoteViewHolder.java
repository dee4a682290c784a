/*
 * Renders one vote post in a feed row. The constructor caches each child view and attaches a
 * flow-layout tag list with its own adapter. bind unwraps the WrapperBean, fills in the author,
 * cover, title, counts and related stars, and sets click handlers. A tap on the info area opens
 * the vote detail screen, and a tap on the avatar opens a home screen chosen by the author's role.
 * A tap on the like count is passed to the DataView listener with the row position, so the like
 * request and its result are handled outside this class.
 */
package com.mb.picvisionlive.business.person.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.VoteListBean;
import com.mb.picvisionlive.business.biz.bean.WrapperBean;
import com.mb.picvisionlive.business.common.activity.VoteDetailActivity;
import com.mb.picvisionlive.business.common.listener.DataView;
import com.mb.picvisionlive.business.person.activity.NormalUserHomeActivity;
import com.mb.picvisionlive.business.person.activity.StationMasterHomeActivity;
import com.mb.picvisionlive.business.person.adapter.VoteTagAdapter;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;
import com.mb.picvisionlive.frame.image.ImageLoader;
import com.mb.picvisionlive.frame.utils.DateUtils;
import com.mb.picvisionlive.frame.widget.FlowLayoutManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class VoteViewHolder extends DisposableViewHolder<WrapperBean> {
    private final Context context;
    private final DataView listener;
    private TextView timeView, titleView, contentView, commentView, likeView, shareView, nicknameView;
    private RecyclerView tagList;
    private final VoteTagAdapter tagAdapter;
    private CircleImageView avatarView;
    private ImageView authorBadge;
    private ImageView coverView, voteStatusView;
    private LinearLayout infoLayout;

    public VoteViewHolder(View itemView, Context context, DataView listener) {
        super(itemView);
        this.context = context;
        this.listener = listener;

        avatarView = itemView.findViewById(R.id.cir_avatar);
        authorBadge = itemView.findViewById(R.id.cir_tag);
        nicknameView = itemView.findViewById(R.id.tv_nickname);
        timeView = itemView.findViewById(R.id.tv_time_before);
        titleView = itemView.findViewById(R.id.tv_title);
        contentView = itemView.findViewById(R.id.tv_content);
        coverView = itemView.findViewById(R.id.iv_cover);
        shareView = itemView.findViewById(R.id.tv_share);
        tagList = itemView.findViewById(R.id.rv_tag);
        commentView = itemView.findViewById(R.id.tv_comment);
        likeView = itemView.findViewById(R.id.tv_like);
        infoLayout = itemView.findViewById(R.id.ll_item_info);
        voteStatusView = itemView.findViewById(R.id.iv_vote_status);

        // 设置相关明星布局管理器
        tagList.setLayoutManager(new FlowLayoutManager(this.context, true));
        // One adapter is created per holder with an empty list; bind later swaps that list's
        // contents in place, so the same adapter serves every vote this holder shows.
        tagAdapter = new VoteTagAdapter(this.context, new ArrayList<>());
        tagList.setAdapter(tagAdapter);
    }

    @Override
    public void bind(final int position, List<WrapperBean> items) {
        // The row is skipped when the wrapper is null, its data is null, or its data is not a
        // VoteListBean, so other payloads in a mixed list pass through without a cast. A skipped
        // row keeps whatever the previous bind wrote.
        WrapperBean wrapperBean = items.get(position);
        if (wrapperBean == null) {
            return;
        }

        if (wrapperBean.data == null) {
            return;
        }

        if (!(wrapperBean.data instanceof VoteListBean)) {
            return;
        }

        final VoteListBean vote = (VoteListBean) wrapperBean.data;

        //通过当前时间和数据中的时间做对比，判断是否结束。
        if (System.currentTimeMillis() > vote.getEndTime()) {
            // This branch runs only when the current epoch milliseconds are strictly past
            // getEndTime, so the end time must also be in milliseconds; at exactly the end time
            // the ongoing icon is shown.
            voteStatusView.setBackground(context.getResources().getDrawable(R.mipmap.icon_vote_end));
        } else {
            voteStatusView.setBackground(context.getResources().getDrawable(R.mipmap.icon_vote_ing));
        }

        // The listener is replaced on every bind and captures this bind's vote, so a reused row
        // opens the vote it now shows; the id is sent as the string extra "id".
        infoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, VoteDetailActivity.class);
                intent.putExtra("id", vote.getId() + "");
                context.startActivity(intent);
            }
        });

        //用户头像
        ImageLoader.loadAvatar(context, vote.getAuthor().getHeadUrl(), avatarView);
        //用户昵称
        nicknameView.setText(vote.getAuthor().getNickname());
        //封面图
        ImageLoader.loadImageNoFit(context, vote.getCoverImage(), coverView);
        //发布时间
        DateUtils.setRelativeTime(timeView, vote.getCreateTime());
        //标题
        titleView.setText(vote.getTitle());
        //站长标识
        if (vote.getAuthor().getRole() == 1) {
            // Only role 1 shows the badge and every other role hides it, so a reused row never
            // keeps a badge from an earlier author.
            authorBadge.setVisibility(View.VISIBLE);
        } else {
            authorBadge.setVisibility(View.GONE);
        }
        //点赞总数
        likeView.setText(vote.getLikeCount() + "");
        //阅读总数
        shareView.setText(vote.getReadCount() + "");
        //评论总数
        commentView.setText(vote.getCommentCount() + "");
        //相关明星
        if (vote.getRelationStar() != null) {
            // A non-null list, even an empty one, replaces the adapter's items in place. A null
            // list hides the tag row with INVISIBLE, which keeps its layout space.
            tagList.setVisibility(View.VISIBLE);
            tagAdapter.getItems().clear();
            tagAdapter.getItems().addAll(vote.getRelationStar());
            tagAdapter.notifyDataSetChanged();
        } else {
            tagList.setVisibility(View.INVISIBLE);
        }
        //是否点赞
        if (vote.isLike()) {
            // Both branches set the selected state and the color, so a reused row reflects only
            // this vote's like flag.
            likeView.setSelected(true);
            likeView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        } else {
            likeView.setSelected(false);
            likeView.setTextColor(context.getResources().getColor(R.color.gray_999999));
        }

        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Roles 0 and 3 open the normal user home and role 1 opens the station master
                // home; any other role makes the tap do nothing.
                if (vote.getAuthor().getRole() == 0 || vote.getAuthor().getRole() == 3) {
                    NormalUserHomeActivity.start(context, vote.getAuthor().getUserId() + "");
                } else if (vote.getAuthor().getRole() == 1) {
                    StationMasterHomeActivity.start(context, vote.getAuthor().getUserId() + "");
                }
            }
        });

        likeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the bind-time index captured by the closure; with a null listener
                // the like tap does nothing.
                if (listener != null) {
                    listener.onLikeClick(position, vote);
                }
            }
        });
    }

}
