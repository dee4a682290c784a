/*
 * Renders one top-level comment row: author avatar and nickname, a relative or absolute post time,
 * the like count and state, up to three colored reply lines, and a total-replies link. bind reads
 * a CommentParentBean and fills the views that the constructor looked up once. It also wires click
 * and long-click handlers that pass the row position, a reply index and the comment to a
 * CommentActionListener. Avatar taps and the replies link start other activities directly, and the
 * host activity type, checked through the stored Context, picks the code passed to the reply list
 * screen.
 */
package com.mb.picvisionlive.business.common.adapter.viewholder.holder;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.CommentParentBean;
import com.mb.picvisionlive.business.biz.bean.CommentSonBean;
import com.mb.picvisionlive.business.biz.bean.CommentUserBean;
import com.mb.picvisionlive.business.common.activity.CommentMsgListActivity;
import com.mb.picvisionlive.business.common.activity.ImagesDetailActivity;
import com.mb.picvisionlive.business.common.activity.InformationDetailActivity;
import com.mb.picvisionlive.business.common.activity.SupportDetailActivity;
import com.mb.picvisionlive.business.common.activity.VoteDetailActivity;
import com.mb.picvisionlive.business.person.activity.NormalUserHomeActivity;
import com.mb.picvisionlive.business.person.activity.StationMasterHomeActivity;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;
import com.mb.picvisionlive.frame.image.ImageLoader;
import com.mb.picvisionlive.frame.utils.ConstantsUtils;
import com.mb.picvisionlive.frame.utils.DateUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class CommentHolder extends DisposableViewHolder<CommentParentBean> {

    /**
     * May be null. Every handler checks it before calling, so a row without a listener still binds
     * but ignores taps on replies, the row body and the like button.
     */
    private final CommentActionListener listener;
    CircleImageView avatar;
    TextView nickname, time, content, like, firstSubComment, secondSubComment, thirdSubComment, commentCountText;
    LinearLayout subCommentLayout;
    RelativeLayout container;

    /**
     * Used for resources, image loading and starting activities. The replies-link handler also
     * runs an instanceof check on it, so it must be the hosting activity itself for that link to
     * do anything.
     */
    private final Context context;

    /**
     * Finds every child view once; bind reuses these references each time the holder is recycled
     * onto another comment.
     */
    public CommentHolder(View itemView, Context context, CommentActionListener listener) {
        super(itemView);
        this.context = context;
        this.listener = listener;
        avatar = itemView.findViewById(R.id.cir_avatar);
        nickname = itemView.findViewById(R.id.tv_nickname);
        time = itemView.findViewById(R.id.tv_time);
        content = itemView.findViewById(R.id.tv_comment);

        like = itemView.findViewById(R.id.tv_like);
        firstSubComment = itemView.findViewById(R.id.tv_first_sub_comment);
        secondSubComment = itemView.findViewById(R.id.tv_second_sub_comment);
        thirdSubComment = itemView.findViewById(R.id.tv_third_sub_comment);
        commentCountText = itemView.findViewById(R.id.tv_sub_comment_list);
        subCommentLayout = itemView.findViewById(R.id.ll_sub_comment);
        container = itemView.findViewById(R.id.rl_contain);
    }

    /**
     * Rebinds all views and listeners from scratch for lists.get(position). A null entry leaves
     * the row showing whatever the previous binding set.
     */
    @Override
    public void bind(final int position, List<CommentParentBean> lists) {
        final CommentParentBean comment = lists.get(position);
        if (comment != null) {
            // Concatenating with an empty string turns the numeric count into text for setText.
            // The selected state and the text color both follow isLike, so the icon and the number
            // stay in step.
            like.setText(comment.getLikeCount() + "");
            like.setSelected(comment.isLike());
            like.setTextColor(comment.isLike() ? context.getResources().getColor(R.color.colorPrimary) : context.getResources().getColor(R.color.gray_999999));

            CommentUserBean user = comment.getUserInfo();

            // Each reply line is built from four parts: author name, reply prefix, replied-to
            // nickname and text. Empty defaults keep lines with no reply empty, so their views are
            // hidden further down.
            String firstName = "", firstCommentTo = "回复 ", firstCommentMicName = "", firstCommentContent = "";
            String secondName = "", secondCommentTo = "回复 ", secondCommentMicName = "", secondCommentContent = "";
            String thirdName = "", thirdCommentTo = "", thirdCommentMicName = "", thirdCommentContent = "";


            String avatarUrl = user.getHeadUrl();
            ImageLoader.loadAvatar(context, avatarUrl, avatar);
            nickname.setText(user.getNickname());
            content.setText(comment.getContent());

            setTime(comment);

            // Role 1 opens the station master home page and role 0 the normal user home page. Any
            // other role leaves the tap with no effect. The user id is passed as a string.
            avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (comment.getUserInfo().getRole() == 1) {
                        StationMasterHomeActivity.start(context, comment.getUserInfo().getUserId() + "");
                    } else {
                        if (comment.getUserInfo().getRole() == 0) {
                            NormalUserHomeActivity.start(context, comment.getUserInfo().getUserId() + "");
                        }
                    }
                }
            });

            // Counts the loaded replies beyond the three that are shown. With five loaded replies
            // this is 2; with three or fewer it stays 0.
            int otherCount = 0;
            if (comment.getSonList() != null && comment.getSonList().size() > 3) {
                otherCount = comment.getSonList().size() - 3;
            }
            // If the reply page has no positive totalCount, the total falls back to the loaded
            // list size, or 0 when the list is null. Otherwise the total is 3 plus totalCount plus
            // otherCount: a totalCount of 10 with 4 loaded replies gives 3 + (10 + 1) = 14.
            long countSon = 0;
            if (comment.getSonPage().totalCount <= 0) {
                if (comment.getSonList() == null) {
                    countSon = 0;
                } else {
                    countSon = comment.getSonList().size();
                }
            } else {
                if (comment.getSonPage().totalCount <= 0) {
                    countSon = 0;
                } else {
                    countSon = 3 + (comment.getSonPage().totalCount + otherCount);
                }
            }

            // Handles each of the first three replies the same way. If the reply answers another
            // user, the author name has no colon and the target nickname ends with one, giving A +
            // prefix + B: + text. If not, the author name ends with the colon and the prefix is
            // cleared, giving A: + text. Each reply's own user info is read without a null check,
            // so it must be present.
            if (comment.getSonList() != null) {
                if (comment.getSonList().size() >= 1) {
                    CommentSonBean commentSonBean = comment.getSonList().get(0);
                    if (commentSonBean.getReplyUserInfo() != null) {
                        firstName = commentSonBean.getUserInfo().getNickname();
                    } else {
                        firstName = commentSonBean.getUserInfo().getNickname() + ":";
                    }
                    if (commentSonBean.getReplyUserInfo() != null) {
                        firstCommentMicName = commentSonBean.getReplyUserInfo().getNickname() + ":";
                    } else {
                        firstCommentMicName = "";
                    }
                    firstCommentContent = commentSonBean.getContent();
                    if (TextUtils.isEmpty(firstCommentMicName)) {
                        firstCommentTo = "";
                    }
                }
                if (comment.getSonList().size() >= 2) {
                    CommentSonBean commentSonBean = comment.getSonList().get(1);
                    if (commentSonBean.getReplyUserInfo() != null) {
                        secondName = commentSonBean.getUserInfo().getNickname();
                    } else {
                        secondName = commentSonBean.getUserInfo().getNickname() + ":";
                    }
                    if (commentSonBean.getReplyUserInfo() != null) {
                        secondCommentMicName = commentSonBean.getReplyUserInfo().getNickname() + ":";
                    } else {
                        secondCommentMicName = "";
                    }
                    secondCommentContent = commentSonBean.getContent();
                    if (TextUtils.isEmpty(secondCommentMicName)) {
                        secondCommentTo = "";
                    }
                }
                if (comment.getSonList().size() >= 3) {
                    CommentSonBean commentSonBean = comment.getSonList().get(2);
                    if (commentSonBean.getReplyUserInfo() != null) {
                        thirdName = commentSonBean.getUserInfo().getNickname();
                    } else {
                        thirdName = commentSonBean.getUserInfo().getNickname() + ":";
                    }
                    if (commentSonBean.getReplyUserInfo() != null) {
                        thirdCommentMicName = commentSonBean.getReplyUserInfo().getNickname() + ":";
                    } else {
                        thirdCommentMicName = "";
                    }
                    thirdCommentContent = commentSonBean.getContent();
                    // The third line starts with an empty prefix and sets it here. The result
                    // matches the first two lines, whose prefix starts filled and is cleared when
                    // there is no target.
                    if (TextUtils.isEmpty(thirdCommentMicName)) {
                        thirdCommentTo = "";
                    } else {
                        thirdCommentTo = "回复 ";
                    }
                }
            }

            // Author and target names get the first color, and the prefix and text get the second.
            // The same four span objects are applied to all three reply lines.
            ForegroundColorSpan colorMic1 = new ForegroundColorSpan(Color.parseColor("#e65589"));
            ForegroundColorSpan colorIn1 = new ForegroundColorSpan(Color.parseColor("#666666"));
            ForegroundColorSpan colorMic2 = new ForegroundColorSpan(Color.parseColor("#e65589"));
            ForegroundColorSpan colorIn2 = new ForegroundColorSpan(Color.parseColor("#666666"));

            // Span ranges follow the concatenation order, using running lengths. With name A, the
            // three-character prefix, target B: and text hi, the ranges are 0 to 1, 1 to 4, 4 to 6
            // and 6 to 8. The first reply line also sets the visibility of the whole reply block,
            // so the block is hidden when there are no replies.
            if (!TextUtils.isEmpty(firstName)) {
                String s = firstName + firstCommentTo + firstCommentMicName + firstCommentContent;
                SpannableStringBuilder builder = new SpannableStringBuilder(s);
                builder.setSpan(colorMic1, 0, firstName.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                builder.setSpan(colorIn1, firstName.length(),
                        firstName.length() + firstCommentTo.length(),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                builder.setSpan(colorMic2, firstName.length() + firstCommentTo.length(),
                        firstName.length() + firstCommentTo.length() + firstCommentMicName.length(),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                builder.setSpan(colorIn2, firstName.length() + firstCommentTo.length() + firstCommentMicName.length(),
                        firstName.length() + firstCommentTo.length() + firstCommentMicName.length() + firstCommentContent.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                firstSubComment.setText(builder);
                subCommentLayout.setVisibility(View.VISIBLE);
            } else {
                subCommentLayout.setVisibility(View.GONE);
            }

            // The second and third lines toggle only their own views, inside the block whose
            // visibility the first line already set.
            if (!TextUtils.isEmpty(secondName)) {
                String s2 = secondName + secondCommentTo + secondCommentMicName + secondCommentContent;
                SpannableStringBuilder builder = new SpannableStringBuilder(s2);
                builder.setSpan(colorMic1, 0, secondName.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                builder.setSpan(colorIn1, secondName.length(),
                        secondName.length() + secondCommentTo.length(),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                builder.setSpan(colorMic2, secondName.length() + secondCommentTo.length(),
                        secondName.length() + secondCommentTo.length() + secondCommentMicName.length(),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                builder.setSpan(colorIn2, secondName.length() + secondCommentTo.length() + secondCommentMicName.length(),
                        secondName.length() + secondCommentTo.length() + secondCommentMicName.length() + secondCommentContent.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                secondSubComment.setText(builder);
                secondSubComment.setVisibility(View.VISIBLE);
            } else {
                secondSubComment.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(thirdName)) {
                String s3 = thirdName + thirdCommentTo + thirdCommentMicName + thirdCommentContent;
                SpannableStringBuilder builder = new SpannableStringBuilder(s3);
                builder.setSpan(colorMic1, 0, thirdName.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                builder.setSpan(colorIn1, thirdName.length(),
                        thirdName.length() + thirdCommentTo.length(),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                builder.setSpan(colorMic2, thirdName.length() + thirdCommentTo.length(),
                        thirdName.length() + thirdCommentTo.length() + thirdCommentMicName.length(),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                builder.setSpan(colorIn2, thirdName.length() + thirdCommentTo.length() + thirdCommentMicName.length(),
                        thirdName.length() + thirdCommentTo.length() + thirdCommentMicName.length() + thirdCommentContent.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                thirdSubComment.setText(builder);
                thirdSubComment.setVisibility(View.VISIBLE);
            } else {
                thirdSubComment.setVisibility(View.GONE);
            }

            // A reply tap reports that line's index into the reply list, 0 to 2, together with the
            // row position and the parent comment.
            firstSubComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onSubCommentClick(position, 0, comment);
                    }
                }
            });

            secondSubComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onSubCommentClick(position, 1, comment);
                    }
                }
            });

            thirdSubComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onSubCommentClick(position, 2, comment);
                }
            });

            // Returning true consumes each long press, so the ordinary click handler on the same
            // view does not also fire.
            firstSubComment.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (listener != null) {
                        listener.onSubCommentLongClick(position, 0, comment);
                    }
                    return true;
                }
            });

            secondSubComment.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (listener != null) {
                        listener.onSubCommentLongClick(position, 1, comment);
                    }
                    return true;
                }
            });

            thirdSubComment.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (listener != null) {
                        listener.onSubCommentLongClick(position, 2, comment);
                    }
                    return true;
                }
            });

            // Long-pressing or tapping the row body reports subPosition -1, which means the parent
            // comment itself rather than a reply.
            container.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (listener != null) {
                        listener.onSubCommentLongClick(position, -1, comment);
                    }
                    return true;
                }
            });

            // The total link shows only when the computed total is above 3, the number of replies
            // already listed. Its text is still set while it is hidden.
            if (countSon <= 3) {
                commentCountText.setVisibility(View.GONE);
            } else {
                commentCountText.setVisibility(View.VISIBLE);
            }
            commentCountText.setText(String.format(context.getResources().getString(R.string.total_momment_count), countSon));
            commentCountText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The host activity type chooses the first argument for the reply list screen:
                    // 2 for support, 1 for information and image details, and 3 for votes. Any
                    // other host makes the link do nothing.
                    if (context instanceof SupportDetailActivity) {
                        CommentMsgListActivity.start(context, 2, comment);
                    } else if (context instanceof InformationDetailActivity) {
                        CommentMsgListActivity.start(context, 1, comment);
                    } else if (context instanceof ImagesDetailActivity) {
                        CommentMsgListActivity.start(context, 1, comment);
                    } else if (context instanceof VoteDetailActivity) {
                        CommentMsgListActivity.start(context, 3, comment);
                    }
                }
            });

            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onSubCommentClick(position, -1, comment);
                    }
                }
            });

            // The handler only reports the tap. The count and selected state shown here change
            // only when bind runs again.
            like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onLikeClick(position, comment);
                    }
                }
            });
        }
    }

    /**
     * Turns the comment's age (now minus createTime, in milliseconds) into text by testing
     * minutes, then hours, then days, in that order. Each branch converts the full difference
     * again, so 90 minutes fails the under-60 test and is shown as an hour count. Seven days or
     * more shows the creation time with the yyyy-MM-dd HH:mm pattern.
     */
    private void setTime(CommentParentBean comment) {
        String timeString;
        long createTime = comment.getCreateTime();
        long now = System.currentTimeMillis();
        long differ = now - createTime;
        long timeMin = DateUtils.convert(differ, ConstantsUtils.TimeUnit.MIN);
        if (timeMin == 0) {
            // 0分钟
            timeString = "刚刚";
        } else {
            if (timeMin < 60) {
                // 1分钟以上，1小时以下
                timeString = timeMin + "分钟之前";
            } else {
                long timeHour = DateUtils.convert(differ, ConstantsUtils.TimeUnit.HOUR);
                if (timeHour < 24) {
                    // 1小时以上，24之内
                    timeString = timeHour + "小时之前";
                } else {
                    long timeDay = DateUtils.convert(differ, ConstantsUtils.TimeUnit.DAY);
                    if (timeDay < 7) {
                        // 1天以上，7天以内
                        timeString = timeDay + "天之前";
                    } else {
                        // 超过7天的，显示 “2015-05-12 19:12”的样式
                        timeString = DateUtils.format(createTime, new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()));
                    }
                }
            }
        }
        time.setText(timeString);
    }

    /**
     * Callbacks from a comment row. subPosition is 0, 1 or 2 for the reply lines and -1 for the
     * parent comment. position is the adapter position captured when the row was bound.
     */
    public interface CommentActionListener {
        void onSubCommentClick(int position, int subPosition, CommentParentBean comment);

        void onLikeClick(int position, CommentParentBean comment);

        void onSubCommentLongClick(int position, int subPosition, CommentParentBean comment);
    }

}
