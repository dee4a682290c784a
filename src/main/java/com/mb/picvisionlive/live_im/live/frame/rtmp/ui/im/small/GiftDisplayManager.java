/*
 * Turns queued gift events into animated rows in a vertical container. enqueue fills a bounded
 * queue; after start, a self-rescheduling handler step takes one gift per 3500 ms and builds its
 * row, with obtainItemView supplying the row view. Each row's count pop animation pushes the next
 * step to 3500 ms after that animation ends. A background timer asks the handler to slide out rows
 * older than 2900 ms. release stops the timer and makes the handler drop every later message,
 * which also ends the step chain.
 */
package com.mb.picvisionlive.live_im.live.frame.rtmp.ui.im.small;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.frame.base.app.AppContext;
import com.mb.picvisionlive.frame.image.ImageLoader;
import com.mb.picvisionlive.live_im.live.frame.customviews.MagicTextView;
import com.mb.picvisionlive.live_im.live.frame.model.chat.PlayToolsBean;
import pl.droidsonroids.gif.GifImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ArrayBlockingQueue;

/**
 * Shows queued gifts as rows in the container, at most two at a time. Handler message 0 steps the
 * queue, 1 shows one gift, and 2 slides out the row in obj.
 */
public class GiftDisplayManager {
    private Context context;
    /**
     * Gifts waiting to be shown, capped at maxQueueSize (500); filled by enqueue and drained one
     * per step on the handler.
     */
    private ArrayBlockingQueue<PlayToolsBean> pendingGifts;
    /**
     * Delay in ms between queue steps, used both by the chain in case 0 and after each count
     * animation.
     */
    private final int displayDuration = 3500;
    private LinearLayout giftContainer;
    private ScaleAnimator scaleAnimator;
    private TranslateAnimation inAnimation;
    private TranslateAnimation outAnimation;
    /**
     * Checked first by the handler; once true, no message of any kind is acted on.
     */
    private boolean released = false;
    ImageView userImage;
    private final int maxQueueSize = 500;
    private Timer timer;

    private String defaultCount = "10";
    /**
     * Row views kept for reuse; obtainItemView takes from here before inflating a new one.
     */
    private List<View> recycledViews = new ArrayList<>();

    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * creates this manager, and every row change goes through it.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        //处理抛过来的消息。
        @Override
        public void handleMessage(Message msg) {
            if (released) {
                return;
            }
            switch (msg.what) {
                case 0: {
                    // Takes at most one gift per step; with an empty queue the step only
                    // reschedules.
                    PlayToolsBean peek = pendingGifts.poll();
                    if (peek != null) {
                        Message message = new Message();
                        message.obj = peek;
                        message.what = 1;
                        handler.sendMessage(message);
                    }
                    // Reschedules itself, so once start sends the first step the chain keeps
                    // running until release; ScaleAnimator may replace this pending step with a
                    // later one.
                    handler.sendEmptyMessageDelayed(0, displayDuration);
                    break;
                }
                case 1: {
                    final PlayToolsBean giftInfo = (PlayToolsBean) msg.obj;

                    int currentPrice = giftInfo.getLevel();
                    // With two rows already shown, the one with the smaller (older) display time
                    // is sent out, and on equal times the first row is chosen. Example: tags 1000
                    // and 1500 make 1000 > 1500 false, so the first row leaves. The new row is
                    // added at once, so three rows can show while the old one slides out.
                    if (giftContainer.getChildCount() >= 2) {
                        final View firstView = giftContainer.getChildAt(0);
                        long timestamp1 = (long) firstView.findViewById(R.id.tv_user_name).getTag();
                        final View secondView = giftContainer.getChildAt(1);
                        long timestamp2 = (long) secondView.findViewById(R.id.tv_user_name).getTag();
                        Message message = new Message();
                        if (timestamp1 > timestamp2) {
                            message.obj = secondView;
                        } else {
                            message.obj = firstView;
                        }
                        message.what = 2;
                        handler.sendMessage(message);
                    }

                    final View giftView = obtainItemView();
                    giftView.setTag(giftInfo.getRemark());

                    final MagicTextView tvCount = giftView.findViewById(R.id.tv_add_tools_count);
                    tvCount.setTag(currentPrice);
                    // A level of 5 shows as "X5"; the level is also kept in the count view's tag.
                    String multiple = "X" + String.valueOf(currentPrice);
                    tvCount.setText(multiple);

                    final TextView tvName = giftView.findViewById(R.id.tv_tools_name);
                    final String desc = giftInfo.getDesc();
                    String content = "送了一个" + desc;
                    tvName.setText(content);

                    TextView tvUserName = giftView.findViewById(R.id.tv_user_name);
                    // Display time read by case 1 and by the timer to find the oldest row and rows
                    // older than 2900 ms; a reused row gets a fresh time here.
                    tvUserName.setTag(System.currentTimeMillis());
                    String userName = giftInfo.getName();
                    tvUserName.setText(userName);
                    userImage = giftView.findViewById(R.id.iv_user_img);
                    ImageLoader.loadImage(AppContext.getAppContext(), giftInfo.getIconUrl(), userImage);
                    final GifImageView imgTools = giftView.findViewById(R.id.iv_tools_img);
                    giftContainer.addView(giftView);
                    giftView.startAnimation(inAnimation);
                    // inAnimation is one object shared by all rows, so this listener replaces the
                    // one set for the previous gift.
                    inAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            // The gift picture starts loading as the row slides in, with the gift
                            // category passed as the image source.
                            loadGiftImage(imgTools, desc, giftInfo.getCategory());
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // The count pops once the row has slid in; that animation's end or
                            // cancel reschedules the next queue step.
                            scaleAnimator.playScale(tvCount);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    break;
                }

                case 2: {
                    final View childAt = (View) msg.obj;
                    // The listener is attached before the slide starts, and the row is taken out
                    // of the container only when the slide ends.
                    outAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            giftContainer.removeView(childAt);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    childAt.startAnimation(outAnimation);
                    break;
                }
            }
        }
    };

    /**
     * 构造方法, 初始化动画, 启动步进器.
     */
    public GiftDisplayManager(Context context, LinearLayout giftContainer) {
        this.context = context;
        this.giftContainer = giftContainer;
        pendingGifts = new ArrayBlockingQueue<>(maxQueueSize);
        inAnimation = (TranslateAnimation) AnimationUtils.loadAnimation(context, R.anim.gift_in);
        outAnimation = (TranslateAnimation) AnimationUtils.loadAnimation(context, R.anim.gift_out);
        scaleAnimator = new ScaleAnimator();

        // Runs every 2000 ms after a 2000 ms delay, and reads the rows on the handler's (UI)
        // thread. Rows shown 2900 ms or more ago get a removal message on the handler.
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        int childCount = giftContainer.getChildCount();
                        for (int i = 0; i < childCount; i++) {
                            View childAt = giftContainer.getChildAt(i);
                            TextView tvName = childAt.findViewById(R.id.tv_user_name);
                            long timestamp = (long) tvName.getTag();
                            if (System.currentTimeMillis() - timestamp >= 2900) {
                                Message message = new Message();
                                message.obj = childAt;
                                message.what = 2;
                                handler.sendMessage(message);
                            }
                        }
                    }
                });
            }
        };

        // java.util.Timer runs the task on its own background thread; it keeps firing until
        // release cancels it.
        timer = new Timer();
        timer.schedule(timerTask, 2000, 2000);
    }

    /**
     * Returns a row view not in the container: the first kept one if any, else a newly inflated
     * row with wrap_content size and a 10 px top margin. Only newly inflated rows get the detach
     * listener; reused rows keep theirs along with their old texts and tags until case 1 rewrites
     * them.
     */
    private View obtainItemView() {
        View view;
        if (recycledViews.size() > 0) {
            view = recycledViews.get(0);
            recycledViews.remove(view);
        } else {
            // Inflated with a null parent, so the layout params are set by hand next.
            view = LayoutInflater.from(context).inflate(R.layout.left_gif_item, null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = 10;
            view.setLayoutParams(layoutParams);
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {

                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    // Only a row taken out of the list is reused; rows that leave the window
                    // with the list stay in it.
                    if (v.getParent() == null) {
                        recycledViews.add(v);
                    }
                }
            });
        }
        return view;
    }

    /**
     * 开始动画.
     */
    public void start() {
        // Must be called for steps to begin; the first gift shows 3500 ms later. A second call
        // starts a second chain, though the next count animation end removes every pending step
        // and leaves one.
        handler.sendEmptyMessageDelayed(0, displayDuration);
    }

    /**
     * 入队列.
     */
    public boolean enqueue(PlayToolsBean gift) {
        // A full queue of 500 returns false here instead of reaching add, which on a full
        // ArrayBlockingQueue throws IllegalStateException.
        if (pendingGifts.size() >= maxQueueSize) {
            return false;
        }
        return pendingGifts.add(gift);
    }

    /**
     * 释放常驻资源.
     */
    public void release() {
        // Messages already queued stay but are ignored, and the step chain ends because case 0 no
        // longer reschedules.
        released = true;
        if (timer != null) {
            timer.cancel();
        }
    }

    private void loadGiftImage(ImageView view, String desc, String icon) {
        // Nothing loads for a null or empty source.
        if (TextUtils.isEmpty(icon)) {
            return;
        }
        // Skips loading once the hosting Activity is destroyed; a context that is not an Activity
        // always loads.
        if (context instanceof Activity) {
            if (((Activity) context).isDestroyed()) {
                return;
            }
        }
        ImageLoader.loadImage(context, icon, view);
    }

    /**
     * Plays the count pop and ties the next queue step to its end; holds only the latest
     * animation.
     */
    public class ScaleAnimator {
        private Animator currentAnimator = null;

        public void playScale(View target) {
            // Listeners are removed first so that ending and cancelling the old animation does not
            // reschedule the step; end leaves the old count view at its final scale of 1.0.
            if (currentAnimator != null) {
                currentAnimator.removeAllListeners();
                currentAnimator.end();
                currentAnimator.cancel();
            }
            // Scales from 1.5 times down to normal size over 200 ms, overshooting past 1.0 before
            // settling.
            ObjectAnimator oaX = ObjectAnimator.ofFloat(target, "scaleX", 1.5f, 1.0f);
            ObjectAnimator oaY = ObjectAnimator.ofFloat(target, "scaleY", 1.5f, 1.0f);
            AnimatorSet animSet = new AnimatorSet();
            currentAnimator = animSet;
            animSet.setDuration(200);
            animSet.setInterpolator(new OvershootInterpolator());
            animSet.playTogether(oaX, oaY);
            animSet.start();

            // Added after start; it still gets end or cancel, each of which moves the pending step
            // to 3500 ms later, so one step chain runs.
            animSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    handler.removeMessages(0);
                    handler.sendEmptyMessageDelayed(0, displayDuration);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    handler.removeMessages(0);
                    handler.sendEmptyMessageDelayed(0, displayDuration);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
    }

}
