/*
 * Binds chat messages to list rows and fades rows out near the bottom of the list, pausing the
 * fade while the user drags. Each row shows the sender name in a color chosen by the message sort
 * value, then the message text in a row color. The messages list is shared with the caller:
 * notifyDataSetChanged trims it to the latest 50, resets animators, refreshes and scrolls to the
 * last row. The adapter registers itself as the list's scroll listener, so a touch scroll cancels
 * fades and restores full opacity, and going idle restarts an 8000 ms fade on every visible row.
 */
package com.mb.picvisionlive.live_im.live.business.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.live_im.live.frame.customviews.CustomTextView;
import com.mb.picvisionlive.live_im.live.frame.model.ConfigManager;
import com.mb.picvisionlive.live_im.live.frame.model.ToolItem;
import com.mb.picvisionlive.live_im.live.frame.utils.SxbLog;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/************************************************
 * 功能说明：  聊天列表Adapter.
 ***********************************************/
public class ChatMessageAdapter extends BaseAdapter implements AbsListView.OnScrollListener {

    private Context context;
    private LayoutInflater inflater;
    private ListView listView;
    private static String logTag = ChatMessageAdapter.class.getSimpleName();
    private List<ToolItem> messages = null;
    /**
     * Messages already seen by animateNewItem, matched with contains (equals) and capped at 100 by
     * trimItems.
     */
    private ArrayList<ToolItem> shownMessages = new ArrayList<>();
    /**
     * True from a touch scroll until the list goes idle; a fling does not change it, since only
     * those two states are handled.
     */
    private boolean scrolling = false;
    private boolean animateItems = false;
    /**
     * Every running fade set, so cancelAnimators can stop all of them at once.
     */
    private LinkedList<AnimatorSet> animators;
    /**
     * Fade start times indexed by list position and kept in step with messages; trimItems removes
     * the head of both together.
     */
    private LinkedList<ItemTimestamp> timestamps;

    public ChatMessageAdapter(Context context, ListView listView, List<ToolItem> messages) {
        this.context = context;
        this.listView = listView;
        inflater = LayoutInflater.from(context);
        this.messages = messages;
        animators = new LinkedList<>();
        timestamps = new LinkedList<>();
        // Replaces any scroll listener already on the list, because scroll state drives the fade
        // logic below.
        this.listView.setOnScrollListener(this);
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 获取昵称颜色
     *
     * @param sender 昵称
     * @param type   消息类型
     * @return 颜色值，sender为空时为0
     */
    private int getNameColor(String sender, int type) {
        // Sorts 0, 1, 2 and 7 share one name color, while 3 and 8 each have their own; any other
        // sort, or a null sender, returns 0, which as a color int is fully transparent.
        int color = 0;
        if (sender != null) {
            if (0 == type) {
                color = context.getResources().getColor(R.color.colorSendNames);
            } else if (1 == type) {
                color = context.getResources().getColor(R.color.colorSendNames);
            } else if (2 == type) {
                color = context.getResources().getColor(R.color.colorSendNames);
            } else if (3 == type) {
                color = context.getResources().getColor(R.color.color_text_yellow);
            } else if (7 == type) {
                color = context.getResources().getColor(R.color.colorSendNames);
            } else if (8 == type) {
                color = context.getResources().getColor(R.color.color_bg_red);
            }

        }
        return color;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChatHolder mChatHolder;
        // Rows are inflated without a parent and cache their holder under tag_first; tag_second is
        // kept for the row's current fade set.
        if (convertView == null) {
            mChatHolder = new ChatHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_chatmsg, null);
            mChatHolder.layout = (LinearLayout) convertView.findViewById(R.id.text_item);
            mChatHolder.textView = (CustomTextView) convertView.findViewById(R.id.sendcontext);
            convertView.setTag(R.id.tag_first, mChatHolder);
        } else {
            mChatHolder = (ChatHolder) convertView.getTag(R.id.tag_first);
        }

        ToolItem item = messages.get(position);

        // Fading at bind time needs both the animateItems flag and a ready configuration.
        if (animateItems && ConfigManager.getInstance().isReady()) {
            animateNewItem(convertView, position, item);
        }

        // The row text is the name, a separator and the item's getIconUrl value; the color span
        // below covers only the name's characters.
        SpannableString content = new SpannableString(item.getName() + " ： " + item.getIconUrl());
        // Each branch colors the name with getNameColor and the rest of the row with its own
        // color: sorts 8 and 7 get red shades, 3 gets a separate name color, and all others get
        // white.
        if (item.getSort() == 8) {
            content.setSpan(new ForegroundColorSpan(getNameColor(item.getName(), item.getSort())), 0, item.getName().length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            mChatHolder.textView.setTextColor(context.getResources().getColor(R.color.color_bg_red));
        } else if (item.getSort() == 7) {
            content.setSpan(new ForegroundColorSpan(getNameColor(item.getName(), item.getSort())), 0, item.getName().length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            mChatHolder.textView.setTextColor(context.getResources().getColor(R.color.btn_red));
        } else if (item.getSort() == 3) {
            content.setSpan(new ForegroundColorSpan(getNameColor(item.getName(), item.getSort())), 0, item.getName().length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            mChatHolder.textView.setTextColor(context.getResources().getColor(R.color.colorSendName));
        } else {
            content.setSpan(new ForegroundColorSpan(getNameColor(item.getName(), item.getSort())), 0, item.getName().length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            mChatHolder.textView.setTextColor(context.getResources().getColor(R.color.white));
        }

        // The text is set as a spannable, so the name span keeps its color. The row color comes
        // from setTextColor.
        mChatHolder.textView.setText(content);
        // Passes the list's current width so the custom text view can fit itself to it.
        mChatHolder.textView.adjustToWidth(listView.getWidth());
        return convertView;
    }

    static class ChatHolder {
        public LinearLayout layout;
        public CustomTextView textView;
    }

    /**
     * 在渐变前取消渐变
     *
     * @param view
     */
    private void cancelAnimator(View view) {
        // Stops the fade attached to this recycled row, so a reused view does not keep fading for
        // an old message.
        AnimatorSet animatorSet = (AnimatorSet) view.getTag(R.id.tag_second);
        if (animatorSet != null) {
            animatorSet.cancel();
            animators.remove(animatorSet);
        }
    }

    /**
     * Fades alpha from fromAlpha to 0 over duration ms, records the set for bulk cancel and tags
     * the view with it for per-row cancel.
     */
    private void startFadeAnimator(final View view, float fromAlpha, long duration) {
        // 使用view进行渐变
        ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(view, "alpha", fromAlpha, 0.0f);
        //Animator渐变
        AnimatorSet animatorSet = new AnimatorSet();
        //动画持续时间
        animatorSet.setDuration(duration);
        animatorSet.play(fadeAnimator);
        animatorSet.start();
        animators.add(animatorSet);
        //在每个animatorSet动画设置Tag为第二个，便于取消动画
        view.setTag(R.id.tag_second, animatorSet);
    }

    /**
     * 继续上次没有完成的渐变动画
     */
    private void continueAnimator(View view, int pos, ToolItem item) {
        // Only rows among the last eight positions fade. With 50 messages, position 42 gives 49 -
        // 42 = 7 and fades, while position 41 gives 8 and is left alone.
        if (messages.size() - 1 - pos < 8) {
            //表示pos消息靠近底部
            cancelAnimator(view);
            // 计算还需要多长才能渐变结束
            long dest = 8000;
            long dur = 8000;
            float alpha = 1.0f;
            //已经渐变一段时间
            if (pos < timestamps.size()) {
                // Resumes from the elapsed time: a row stamped 3000 ms ago gets dur 5000 and
                // starts at alpha 5000 / 8000 = 0.625. Without a stamp the row fades from full
                // over 8000 ms.
                long startTime = timestamps.get(pos).getStartTime();
                dur = 8000 - (System.currentTimeMillis() - startTime);
                alpha = dur * 1.0f / dest;  //渐变起始点透明度
                // More than 8000 ms have passed, so the row is shown as already faded and no
                // animator starts.
                if (dur < 0) {
                    // 直接跳到结束
                    view.setAlpha(0.0f);
                    SxbLog.verbose(logTag, "continueAnimator->already end animator:" + pos
                            + "/" + item.getIconUrl() + "-" + dur);
                    return;
                }
            }
            SxbLog.verbose(logTag, "continueAnimator->pos: " + pos + "/" + messages.size() +
                    ", alpha:" + alpha + ", dur:" + dur);
            startFadeAnimator(view, alpha, dur);    //从alpha开始，到0.0结束，速度是dur
        } else {
            SxbLog.verbose(logTag, "continueAnimator->ignore pos: " + pos + "/" + messages.size());
        }
    }

    /**
     * 滑动停止后消息消失动画需要从头开始
     */
    private void playDisappearAnimator() {
        // Restarts every visible row at full opacity with a fresh timestamp, unlike
        // continueAnimator, which fades only the last eight positions.
        for (int i = 0; i < listView.getChildCount(); i++) {
            View view = listView.getChildAt(i);
            // Stops at the first missing child; rows after it are not restarted.
            if (view == null) {
                SxbLog.warn(logTag, "playDisappearAnimator->view not found: " + i + "/" + listView.getCount());
                break;
            }
            // The child index plus the first visible position gives the adapter position that
            // indexes timestamps.
            int pos = listView.getFirstVisiblePosition() + i;
            if (pos < timestamps.size()) {
                timestamps.get(pos).setStartTime(System.currentTimeMillis());
            } else {
                SxbLog.error(logTag, "playDisappearAnimator->error: " + pos + "/" + timestamps.size());
            }
            startFadeAnimator(view, 1.0f, 8000);
        }

    }


    /**
     * 新来消息渐变处理
     */
    private void animateNewItem(View view, int pos, ToolItem item) {
        // A new item gets a timestamp appended, so timestamp order follows the order in which rows
        // are first bound.
        if (!shownMessages.contains(item)) {    //消息记录列表里不存在，需要add两个列表
            shownMessages.add(item);
            timestamps.add(new ItemTimestamp(System.currentTimeMillis()));
        }
        // While dragging, rows stay opaque; the fade resumes when scrolling stops or on the next
        // refresh.
        if (scrolling) {
            view.setAlpha(1.0f);    //如果正在滑动认为透明度为1
        } else {
            continueAnimator(view, pos, item);  //否则继续渐变动画
        }
    }


    /**
     * 删除部分消息
     */
    private void trimItems() {
        // Keeps at most 50 messages, dropping the oldest message and its timestamp together so
        // positions still line up.
        while (messages.size() > 50) {
            messages.remove(0);
            if (timestamps.size() > 0) {
                timestamps.remove(0);
            }
        }
        while (shownMessages.size() > 100) {
            shownMessages.remove(0);
        }
        // Then drops the oldest timestamps until there are fewer of them than messages, e.g. 50
        // messages with 50 stamps leaves 49 stamps. With no messages it empties the timestamps and
        // stops.
        while (timestamps.size() >= messages.size()) {
            SxbLog.error(logTag, "clearFinishItem->error size: " + timestamps.size() + "/" + messages.size());
            if (timestamps.size() > 0) {
                timestamps.remove(0);
            } else {
                break;
            }
        }
    }

    /**
     * 取消动画
     */
    private void cancelAnimators() {
        // Cancels and forgets every tracked set; view alpha is not restored here, resetItemAlpha
        // does that.
        for (AnimatorSet animatorSet : animators) {
            animatorSet.cancel();
        }
        animators.clear();
    }

    /**
     * 重置alpha，在滑动消息后
     */
    private void resetItemAlpha() {
        for (int i = 0; i < listView.getChildCount(); i++) {
            View view = listView.getChildAt(i);
            view.setAlpha(1.0f);
        }
    }

    /**
     * 每次刷新指定item的动画
     */
    private void animateVisibleItems() {
        int first = listView.getFirstVisiblePosition();
        for (int i = 0; i < listView.getChildCount(); i++) {
            View view = listView.getChildAt(i);
            // Skips missing children and positions past the end of messages before resuming their
            // fade.
            if (view != null && first + i < messages.size()) {
                continueAnimator(view, first + i, messages.get(first + i));
            }
        }
    }

    @Override
    public void notifyDataSetChanged() {
        SxbLog.verbose(logTag, "notifyDataSetChanged->scroll: " + scrolling);
        // While scrolling, only the rows refresh: there is no trimming, no animator reset and no
        // jump to the end, so the user's position is kept.
        if (scrolling) {
            super.notifyDataSetChanged();
        } else {
            trimItems();    //删除指定元素
            if (ConfigManager.getInstance().isReady()) {
                // 动画取消
                cancelAnimators();
                // 清空记录
                animators.clear();
            }
            super.notifyDataSetChanged();
            // Visible rows resume fading only once the list holds at least 50 messages.
            if (ConfigManager.getInstance().isReady() && messages.size() >= 50) {
                // 动画设置
                animateVisibleItems();
            }
            // 需要显示最后一条
            listView.post(new Runnable() {
                @Override
                public void run() {
                    listView.setSelection(listView.getCount() - 1);
                }
            });
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            // A drag stops all fades and shows every visible row fully before the scrolling flag
            // is set.
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL: {
                // 手指拖动
                if (ConfigManager.getInstance().isReady()) {
                    // 取消动画，重置alpha
                    cancelAnimators();
                    resetItemAlpha();
                }
                // 滑动中
                scrolling = true;
            }
            break;
            // On idle the flag clears first, then every visible row restarts its full 8000 ms
            // fade.
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE: {
                // 滑动停止
                scrolling = false;
                if (ConfigManager.getInstance().isReady()) {
                    // 重置渐变，从头开始
                    playDisappearAnimator();
                }
            }
            break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    /**
     * 消息起始时间
     */
    class ItemTimestamp {
        /**
         * Time in ms from System.currentTimeMillis when the row's fade began;
         * playDisappearAnimator overwrites it on a restart.
         */
        long startTime;

        public ItemTimestamp(long startTime) {
            this.startTime = startTime;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }
    }
}
