/*
 * Binds one vote option: its image, its vote count, its percentage with a progress bar, and its
 * text, which carries a selected label when the option is selected. For a selected option, bind
 * first sets the text with the plain label. It then starts a short-lived thread that sleeps 10 ms
 * and posts message 1 to the handler. The handler calls showContentWithSuffix on its own thread to
 * trim the text to about two lines and colour the label. The option and position of the last bind
 * are kept in fields, so the image click and the handler act on whatever was bound most recently.
 */
package com.mb.picvisionlive.business.person.adapter.viewholder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.OptionListBean;
import com.mb.picvisionlive.business.common.activity.ShowBigImageActivity;
import com.mb.picvisionlive.business.person.listener.StateListener;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;
import com.mb.picvisionlive.frame.image.ImageLoader;

import java.text.MessageFormat;
import java.util.List;

public class VoteOptionViewHolder extends DisposableViewHolder<OptionListBean> {
    private final Context context;
    private final ImageView imageView;
    private final TextView contentView;
    private final TextView selectedView;
    private final TextView ticketCountView;
    private final TextView ticketPercentView;
    private final ProgressBar progressBar;
    private final boolean isCurrentUser;
    /**
     * Appended to the text of a selected option; its length is part of the trimming arithmetic.
     */
    String selectedLabel = "(已选)";
    /**
     * One-character ellipsis used when trimming.
     */
    String ellipsis = "…";
    private OptionListBean option;
    private int position;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1 && option != null && option.isSelected()) {
                showContentWithSuffix(selectedLabel);
            }
            super.handleMessage(msg);
        }
    };

    public VoteOptionViewHolder(View itemView, Context context, StateListener listener, boolean isCurrentUser) {
        super(itemView);
        this.context = context;
        this.isCurrentUser = isCurrentUser;
        imageView = itemView.findViewById(R.id.iv_image);
        contentView = itemView.findViewById(R.id.tv_content);
        selectedView = itemView.findViewById(R.id.tv_has_selected);

        ticketCountView = itemView.findViewById(R.id.tv_ticket_count);
        ticketPercentView = itemView.findViewById(R.id.tv_ticket_percent);
        progressBar = itemView.findViewById(R.id.progressBar);

        //图片预览
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check covers a tap that comes before the first bind.
                if (option != null) {
                    ShowBigImageActivity.start3(context, option.getImage());
                }
            }
        });
    }

    @Override
    public void bind(int position, List<OptionListBean> list) {
        this.position = position;
        option = list.get(position);
        ImageLoader.loadImage(context, option.getImage(), imageView);

        // Kept as a float so that the percentage below uses floating-point division.
        float currentVotesCount = (float) option.getGetVotesCount();

        if (!option.isSelected()) {
            // MessageFormat formats an Integer argument with the locale's grouping, so 1234 shows
            // as 1,234 in an English locale.
            ticketCountView.setText(MessageFormat.format("{0}票", (int) currentVotesCount));
        } else {
            if (!isCurrentUser) {
                // The selected option counts one extra vote, also in the percentage below
                currentVotesCount += 1;
                // For example, 4 stored votes on a selected option show as 5, and with 10 votes in
                // total they give 50%.
                ticketCountView.setText(MessageFormat.format("{0}票", (int) currentVotesCount));
            } else {
                // For the current user the stored count is shown unchanged.
                if (option.isSelected()) {
                    ticketCountView.setText(MessageFormat.format("{0}票", (int) currentVotesCount));
                }
            }
        }

        progressBar.setMax(100);
        // The percentage is truncated toward zero, so 1 of 3 votes gives 33.3 and shows 33.
        int progress = (int) (currentVotesCount / (float) option.getTotalVoteCount() * 100);
        progressBar.setProgress(progress);

        // The percentage is passed as a String, so MessageFormat inserts it without number
        // formatting.
        ticketPercentView.setText(MessageFormat.format("{0}%", String.valueOf(progress)));
        if (option.isSelected()) {
            contentView.setText(String.format("%s%s", option.getContent(), selectedLabel));
            // The text just set already ends with the label; the thread only delays the styled,
            // trimmed version until the view has a layout.
            DelayedRefreshThread refreshThread = new DelayedRefreshThread();
            refreshThread.start();
        } else {
            contentView.setText(option.getContent());
        }
    }

    /**
     * Trims the text to about twice the first line's character count and colours the suffix.
     * original is the view's current text, which bind already ended with the label. It is cut only
     * when the layout exists, has more than one line and the text is longer than twice the first
     * line. The cut point works out to 2*width minus the suffix length minus twice the ellipsis
     * length. With width 10 and the 4-character label, 14 characters are kept, then the ellipsis
     * and the label follow, 19 in all. If the cut point is below 1, only the suffix is shown.
     */
    private void showContentWithSuffix(String suffix) {
        String showed = option.getContent();
        String original = contentView.getText().toString();
        Layout layout = contentView.getLayout();
        if (layout != null && layout.getLineCount() > 1) {
            int lineStart = layout.getLineStart(0);
            int lineEnd = layout.getLineEnd(0);

            int width = lineEnd - lineStart;
            int oLines = original.length();
            if (oLines > 2 * width) {
                int end = oLines - (ellipsis.length() + oLines - 2 * width) - suffix.length() - ellipsis.length();
                if (end < 1) {
                    showed = "";
                } else {
                    showed = original.substring(0, end) + ellipsis;
                }
            }
        }

        // Text before index is grey and the suffix is in the primary colour; EXCLUSIVE_EXCLUSIVE
        // keeps the colours from spreading to text inserted at their edges.
        SpannableStringBuilder builder = new SpannableStringBuilder(showed + suffix);

        int index = showed.length();
        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.gray_333333)), 0, index,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimary)), index,
                index + suffix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentView.setText(builder);
    }

    // Waits briefly so the content view has a layout before the suffix is applied
    private class DelayedRefreshThread extends Thread {
        @Override
        public void run() {
            try {
                // This runs off the main thread, so it only sends a message, and the view is
                // changed in the handler.
                Thread.sleep(10);
                Message msg = new Message();
                msg.what = 1;
                handler.sendMessage(msg);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
