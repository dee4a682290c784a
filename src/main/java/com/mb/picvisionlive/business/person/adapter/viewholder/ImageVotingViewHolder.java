/*
 * Binds an image vote option during voting: thumbnail, check box, text, vote count, percentage and
 * a progress bar. bind fills the counts first. For an option the user has picked, it then appends
 * a selected suffix and starts a short background wait. After the wait, a message to the handler
 * calls setContentWithSuffix, which trims the text to two lines with an ellipsis and colors the
 * suffix. The click handlers and the handler share the option and position fields set in bind, so
 * they follow the latest bind.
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
import android.widget.CheckBox;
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

public class ImageVotingViewHolder extends DisposableViewHolder<OptionListBean> {

    private final Context context;
    /**
     * When false, the stored count does not yet include the viewer's own selection, so one is
     * added for a selected option.
     */
    private final boolean includeSelfVote;

    private final ImageView image;
    private final TextView contentText;
    private final CheckBox checkBox;
    private final TextView hasSelectedText, ticketCountText, ticketPercentText;
    private final ProgressBar progressBar;

    String selectedSuffix = "(已选)";
    String ellipsis = "…";

    private int position;

    private OptionListBean option;

    public ImageVotingViewHolder(View view, Context context, final StateListener listener, boolean includeSelfVote) {
        super(view);
        this.context = context;
        this.includeSelfVote = includeSelfVote;
        image = view.findViewById(R.id.iv_image);
        contentText = view.findViewById(R.id.tv_content);
        checkBox = view.findViewById(R.id.checkbox);
        hasSelectedText = view.findViewById(R.id.tv_has_selected);
        ticketCountText = view.findViewById(R.id.tv_ticket_count);
        ticketPercentText = view.findViewById(R.id.tv_ticket_percent);
        progressBar = view.findViewById(R.id.progressBar);

        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (option != null)
                    ShowBigImageActivity.start3(ImageVotingViewHolder.this.context, option.getImage());
            }
        });
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!option.isSelected()) {
                    listener.onStateOn(position);
                } else {
                    listener.onStateOff(position);
                }
            }
        });
    }


    @Override
    public void bind(int position, List<OptionListBean> datas) {
        this.position = position;
        option = datas.get(position);

        if (option.isMultipleChoice()) {
            checkBox.setButtonDrawable(context.getResources().getDrawable(R.drawable.check_box_style_multiple_selector));
        } else {
            checkBox.setButtonDrawable(context.getResources().getDrawable(R.drawable.check_box_style_selector));
        }
        checkBox.setChecked(option.isSelected());
        ImageLoader.loadImage(context, option.getImage(), image);
        // updateTicketCount runs first because its adjusted count, not the raw one, feeds the
        // percentage.
        updateProgress(updateTicketCount());
        if (option.isHasSelect()) {
            contentText.setText(String.format("%s%s", option.getContent(), selectedSuffix));

            // The suffix is set at once so the text has its final length. The trim has to wait for
            // the view's layout, which is null before layout has run.
            Thread refreshThread = new Thread(new DelayedRefreshThread());
            refreshThread.start();
        } else {
            contentText.setText(option.getContent());
        }

    }

    void updateProgress(float votes) {
        progressBar.setMax(100);
        // Float division, then truncation: 5 votes of 10 gives 50, and 1 of 3 gives 33.
        int percent = (int) ((votes / (float) option.getTotalVoteCount()) * 100);
        progressBar.setProgress(percent);
        ticketPercentText.setText(MessageFormat.format("{0}%", String.valueOf(percent)));
    }

    /**
     * Returns the count shown. For example, 4 stored votes on a selected option with
     * includeSelfVote false become 5票; with it true, or when the option is unselected, 4 stays 4.
     */
    float updateTicketCount() {
        float votes = option.getGetVotesCount();
        if (!option.isSelected()) {
            ticketCountText.setText(MessageFormat.format("{0}票", (int) votes));
        } else {
            if (!includeSelfVote) {//不包括自己
                votes += 1;
                ticketCountText.setText(MessageFormat.format("{0}票", (int) votes));
            } else {
                ticketCountText.setText(MessageFormat.format("{0}票", (int) votes));
            }
        }
        return votes;
    }

    // Waits briefly so the content text is laid out before it is trimmed on the main thread.
    private class DelayedRefreshThread extends Thread {

        @Override
        public void run() {
            try {
                // Sleeps off the main thread, then sends message 1 so that the handler runs the
                // trim on the thread whose looper it was created with.
                Thread.sleep(10);
                Message message = new Message();
                message.what = 1;
                refreshHandler.sendMessage(message);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Checks option again, since the holder may have been bound to an unselected row
            // during the wait.
            if (msg.what == 1 && option != null && option.isHasSelect()) {
                setContentWithSuffix(selectedSuffix);
            }
            super.handleMessage(msg);
        }
    };

    // Shortens the content to fit two lines together with the suffix, then colors the suffix.
    private void setContentWithSuffix(String suffix) {
        String content = option.getContent();
        // Reads the displayed text, which already ends with the suffix from bind, so its length
        // counts the suffix.
        String originalContent = contentText.getText().toString();
        Layout l = contentText.getLayout();
        // Only text spread over more than one line is trimmed. With one line, or with no layout
        // yet, the full content is kept.
        if (l != null && l.getLineCount() > 1) {
            int lineStart = l.getLineStart(0);
            int lineEnd = l.getLineEnd(0);
            // The number of characters on the first line serves as the capacity of each of the two
            // lines.
            int lineSize = lineEnd - lineStart;
            int textSize = originalContent.length();

            if (textSize > lineSize * 2) {
                int threshold = textSize;
                // Example: 10 characters per line and 25 shown (21 content plus the 4-character
                // suffix) give 1 + 5, plus 4, plus 1 = 11 to cut. The first 14 characters plus the
                // ellipsis and suffix then take 19, within two lines.
                int sizeToTrim = ellipsis.length() + textSize - lineSize * 2;
                sizeToTrim += suffix.length();
                sizeToTrim += ellipsis.length();
                threshold -= sizeToTrim;
                // When the cut leaves nothing, the suffix is shown alone.
                if (threshold < 1) {
                    content = "";
                } else {
                    content = originalContent.substring(0, threshold) + ellipsis;
                }
            }
        }

        // The content up to content.length() is colored gray and the suffix after it takes the
        // primary color.
        SpannableStringBuilder builder = new SpannableStringBuilder(content + suffix);
        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.gray_333333)), 0, content.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimary)), content.length(), content.length() + suffix.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentText.setText(builder);
    }
}
