/*
 * Renders one child comment as a single colored line: the author, an optional relation word and
 * reply target, then the comment text. Gestures on that line go to a listener from the comment
 * list screen. bind builds the spanned text for the item at a position and installs handlers that
 * report that position and bean: a tap asks for a reply and a long press asks for deletion.
 */
package com.mb.picvisionlive.business.common.adapter.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.CommentSonBean;
import com.mb.picvisionlive.business.common.activity.CommentMsgListActivity;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;

import java.util.List;

public class CommentSonViewHolder extends DisposableViewHolder<CommentSonBean> {

    private final LinearLayout subCommentLayout;
    private final TextView commentText;
    private final Context context;
    private CommentMsgListActivity.OnCommentActionListener listener;

    public CommentSonViewHolder(View itemView, Context context, CommentMsgListActivity.OnCommentActionListener listener) {
        super(itemView);
        this.context = context;
        this.listener = listener;
        commentText = (TextView) itemView.findViewById(R.id.tv_comment_son);
        subCommentLayout = (LinearLayout) itemView.findViewById(R.id.ll_sub_comment);

    }

    @Override
    public void bind(final int position, List<CommentSonBean> dataList) {
        // A null or empty list returns early, so the text, visibility and handlers stay as the
        // previous bind set them.
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        final CommentSonBean commentSonBean = dataList.get(position);
        String fromUserName = "";
        String relationWord = "回复";
        String toUserName = "";
        String sonCommentContent = "";
        if (commentSonBean != null) {
            // The colon follows whichever name comes last before the text. With author "Amy" and
            // reply target "Bo" the parts are "Amy", the relation word and "Bo:". With no target
            // the author becomes "Amy:" and the target stays empty. Both branches read
            // getUserInfo(), so a non-null bean needs a non-null user info.
            fromUserName = commentSonBean.getReplyUserInfo() != null ? commentSonBean.getUserInfo().getNickname() : commentSonBean.getUserInfo().getNickname() + ":";
            toUserName = commentSonBean.getReplyUserInfo() != null ? commentSonBean.getReplyUserInfo().getNickname() + ":" : "";
            sonCommentContent = commentSonBean.getContent();
        }
        // Without a reply target the relation word is dropped, so the line reads "Amy:" followed
        // by the text.
        if (TextUtils.isEmpty(toUserName)) {
            relationWord = "";
        }
        ForegroundColorSpan fromColorSpan = new ForegroundColorSpan(Color.parseColor("#e65589"));
        ForegroundColorSpan relationColorSpan = new ForegroundColorSpan(Color.parseColor("#666666"));
        ForegroundColorSpan toColorSpan = new ForegroundColorSpan(Color.parseColor("#e65589"));
        ForegroundColorSpan sonCommentColorSpan = new ForegroundColorSpan(Color.parseColor("#666666"));
        // TextUtils.isEmpty treats null as empty. The author part is empty when the bean is null,
        // or when a reply target exists and the nickname is null or empty; in those cases the
        // whole row is hidden.
        if (!TextUtils.isEmpty(fromUserName)) {
            SpannableStringBuilder builder = new SpannableStringBuilder(fromUserName + relationWord + toUserName + sonCommentContent);
            // The four spans sit back to back. With "Amy" (3 characters), a two-character relation
            // word and "Bo:" (3 characters), they cover 0–3, 3–5, 5–8 and 8 to the end of the
            // content. Empty parts give zero-length spans.
            builder.setSpan(fromColorSpan, 0, fromUserName.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            builder.setSpan(relationColorSpan, fromUserName.length(), fromUserName.length() + relationWord.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(toColorSpan, fromUserName.length() + relationWord.length(), fromUserName.length() + relationWord.length() + toUserName.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(sonCommentColorSpan, fromUserName.length() + relationWord.length() + toUserName.length(), fromUserName.length() + relationWord.length() + toUserName.length() + sonCommentContent.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            commentText.setText(builder);
            subCommentLayout.setVisibility(View.VISIBLE);
        } else {
            subCommentLayout.setVisibility(View.GONE);
        }

        // The handlers capture the position and bean of this bind and report those until the row
        // is bound again.
        commentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onReply(position, commentSonBean);
                }
            }
        });

        commentText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onDelete(position, commentSonBean);
                }
                // Returning true consumes the long press, so it is not also delivered as a click.
                return true;
            }
        });
    }
}
