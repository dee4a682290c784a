/*
 * Binds the screen's views into CommentMsgListActivity fields and wires the avatar, like label and
 * parent area to its onViewClicked. Each lookup fails at bind time if the layout lacks the id.
 * unbind releases the views and the click listeners, and may be called only once per binding.
 */
package com.mb.picvisionlive.business.common.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.liaoinstan.springview.widget.SpringView;
import com.mb.picvisionlive.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Keeps the target and the three clickable views so unbind can detach their listeners later.
 */
public class CommentMsgListActivity_ViewBinding implements Unbinder {
    private CommentMsgListActivity target;

    private View avatarView;
    private View likeView;
    private View replyView;

    public CommentMsgListActivity_ViewBinding(CommentMsgListActivity target, View source) {
        this.target = target;

        View avatar = butterknife.internal.Utils.findRequiredView(source, R.id.cir_avatar, "field 'cirAvatar' and method 'onViewClicked'");
        target.cirAvatar = butterknife.internal.Utils.castView(avatar, R.id.cir_avatar, "field 'cirAvatar'", CircleImageView.class);
        avatarView = avatar;
        // Butterknife's debouncing listener drops a click that arrives while a previous click is
        // still being dispatched, then forwards the view to the activity's single click handler.
        avatar.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });


        target.tvNickname = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        target.tvTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvComment = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);

        View like = butterknife.internal.Utils.findRequiredView(source, R.id.tv_like, "field 'tvLike' and method 'onViewClicked'");
        target.tvLike = butterknife.internal.Utils.castView(like, R.id.tv_like, "field 'tvLike'", TextView.class);
        likeView = like;
        like.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.rvComment = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);

        // The parent area shares onViewClicked with the other two views; the handler tells them
        // apart by view id.
        View reply = butterknife.internal.Utils.findRequiredView(source, R.id.rl_contain, "field 'rlContain' and method 'onViewClicked'");
        target.rlContain = butterknife.internal.Utils.castView(reply, R.id.rl_contain, "field 'rlContain'", RelativeLayout.class);
        replyView = reply;
        reply.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.springView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.spring_view, "field 'springView'", SpringView.class);
        target.etComment = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
        target.tvSend = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
        target.rlBottomContain = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rl_bottom_contain, "field 'rlBottomContain'", RelativeLayout.class);
        target.rlContainer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
    }

    /**
     * Clearing target first makes a second call throw IllegalStateException instead of silently
     * touching released fields.
     */
    @Override
    public void unbind() {
        CommentMsgListActivity target = this.target;
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.cirAvatar = null;
            target.tvNickname = null;
            target.tvTime = null;
            target.tvComment = null;
            target.tvLike = null;
            target.rvComment = null;
            target.rlContain = null;
            target.springView = null;
            target.etComment = null;
            target.tvSend = null;
            target.rlBottomContain = null;
            target.rlContainer = null;
            // Listeners are removed before the view references are dropped, so the views no longer
            // call back into the activity.
            avatarView.setOnClickListener(null);
            avatarView = null;
            likeView.setOnClickListener(null);
            likeView = null;
            replyView.setOnClickListener(null);
            replyView = null;
        }
    }
}
