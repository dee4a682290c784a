package com.mb.picvisionlive.live_im.live.frame.danmaku;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;

import java.util.LinkedList;
import java.util.List;

import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;

/**
 * Queues danmaku items and hands them to the danmaku view one at a time, 500 ms apart, so that a
 * burst of messages does not start on top of each other. The text is white, 16 sp.
 */
public class DanmakuHelper {
    private static final long INTERVAL = 500;

    private IDanmakuView danmakuView;
    private final LinkedList<DanmakuItem> queue = new LinkedList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final float textSize;
    private boolean showing = false;

    private final Runnable showNext = new Runnable() {
        @Override
        public void run() {
            DanmakuItem item = queue.poll();
            if (item == null) {
                showing = false;
                return;
            }
            BaseDanmaku danmaku = new BaseDanmaku();
            danmaku.text = item.getContent();
            danmaku.textColor = 0xFFFFFFFF;
            danmaku.textSize = textSize;
            danmakuView.addDanmaku(danmaku);
            handler.postDelayed(this, INTERVAL);
        }
    };

    public DanmakuHelper(Context context) {
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                context.getResources().getDisplayMetrics());
    }

    public void setDanmakuView(IDanmakuView danmakuView) {
        this.danmakuView = danmakuView;
    }

    /**
     * Items are shown in list order after those already queued. Must be called on the main thread.
     */
    public void addDanmakus(List<DanmakuItem> items) {
        queue.addAll(items);
        if (!showing) {
            showing = true;
            showNext.run();
        }
    }
}
