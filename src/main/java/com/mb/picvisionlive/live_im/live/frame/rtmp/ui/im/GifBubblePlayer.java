/*
 * Plays queued gift items one at a time as GIF bubbles, driving each step through messages on a
 * Handler. Message 333 takes the head of messageQueue and passes its category as the GIF URL to
 * showMessage, which loads it with Glide. After display, a delayed 555 hides the views and posts
 * 444, which removes the head and posts 333 again if items remain. An empty URL or a failed load
 * skips straight to 444.
 */
package com.mb.picvisionlive.live_im.live.frame.rtmp.ui.im;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mb.picvisionlive.frame.image.GlideApp;
import com.mb.picvisionlive.live_im.live.frame.model.chat.PlayToolsBean;
import pl.droidsonroids.gif.GifImageView;

import java.util.ArrayList;
import java.util.List;

public class GifBubblePlayer {
    private GifImageView gifView;
    private ImageView imageView;
    private GifBubbleListener listener;
    private Context context;
    /**
     * True while nothing is on display; 333 clears it and 444 sets it back, so a 333 arriving
     * mid-display is ignored.
     */
    private boolean playing = true;
    /**
     * Delay in milliseconds between a GIF starting and message 555 hiding it.
     */
    private int displayDurationMs = 3500;
    /**
     * The head item is the one on display and stays at index 0 until 444 removes it.
     */
    List<PlayToolsBean> messageQueue = new ArrayList<>();
    RelativeLayout container;


    public interface GifBubbleListener {
    }

    // 333 shows the head of the queue, 444 drops it and starts the next one, 555 hides the views after display
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Only desc and category are passed on, and category carries the GIF URL; reading
                // index 0 needs a non-empty queue.
                case 333:
                    if (playing) {
                        playing = false;
                        String content = messageQueue.get(0).getDesc();
                        String imageUrl = messageQueue.get(0).getIconUrl();
                        String name = messageQueue.get(0).getName();
                        String gifUrl = messageQueue.get(0).getCategory();
                        GifBubblePlayer.this.showMessage(content, gifUrl);
                    }
                    break;
                case 444:
                    // The next 333 is queued before playing is reset, but the Handler runs it only
                    // after this case returns, when playing is already true.
                    messageQueue.remove(0);
                    if (messageQueue.size() > 0) {
                        Message textmsg = handler.obtainMessage();
                        textmsg.what = 333;
                        textmsg.obj = messageQueue;
                        textmsg.sendToTarget();
                    }
                    playing = true;
                    break;
                case 555:
                    // Advancing goes through 444 rather than inline, matching the skip paths in
                    // showMessage that advance without touching the views.
                    Message hideMsg = handler.obtainMessage();
                    hideMsg.what = 444;
                    hideMsg.sendToTarget();
                    gifView.setVisibility(View.GONE);
                    container.setVisibility(View.GONE);
                    imageView.setVisibility(View.GONE);
                    break;
            }
        }
    };

    public GifBubblePlayer(Context context, GifImageView gifView, ImageView imageView, GifBubbleListener callbackListner, RelativeLayout container) {
        this.imageView = imageView;
        this.context = context;
        this.gifView = gifView;
        this.listener = callbackListner;
        this.container = container;
    }


    public void showMessage(String content, String gifUrl) {
        // With no URL there is nothing to show, so 444 drops the item to keep the queue moving.
        if (TextUtils.isEmpty(gifUrl)) {
            Message hideMsg = handler.obtainMessage();
            hideMsg.what = 444;
            hideMsg.sendToTarget();
            return;
        }
        // Glide rejects loads for a destroyed Activity, so the load is not started.
        if (context instanceof Activity) {
            if (((Activity) context).isDestroyed()) {
                return;
            }
        }

        GlideApp.with(context).asGif().load(gifUrl).fitCenter().diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(new SimpleTarget() {
            @Override
            public void onResourceReady(Object resource, Transition target) {
                onGifReady((GifDrawable) resource, target);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                handler.sendEmptyMessage(444);
            }

            public void onGifReady(GifDrawable resource, Transition<? super GifDrawable> target) {
                gifView.setImageDrawable(resource);
                resource.start();
                gifView.setVisibility(View.VISIBLE);
                // The 3500 ms default keeps each GIF visible for 3.5 seconds before 555 hides it
                // and advances.
                handler.sendEmptyMessageDelayed(555, displayDurationMs);
            }
        });
    }
}
