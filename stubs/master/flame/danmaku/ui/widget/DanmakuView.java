/* Stand-in for the DanmakuFlameMaster library (not served): a small working replacement of what this app calls. */
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;

/**
 * Draws the added danmakus as text moving from the right edge to the left, one row after
 * another, at a fixed speed; an item is dropped once it has left the view.
 */
public class DanmakuView extends View implements IDanmakuView {

    private static final long FRAME_MILLIS = 16;
    /** Speed in dp per second. */
    private static final float SPEED_DP = 120f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Item> items = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final float speedPerFrame;
    private int nextLine;
    private boolean paused;
    private boolean ticking;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            ticking = false;
            Iterator<Item> iterator = items.iterator();
            while (iterator.hasNext()) {
                Item item = iterator.next();
                item.x -= speedPerFrame;
                if (item.x + item.width < 0) {
                    iterator.remove();
                }
            }
            invalidate();
            schedule();
        }
    };

    public DanmakuView(Context context) {
        this(context, null);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        speedPerFrame = SPEED_DP * getResources().getDisplayMetrics().density * FRAME_MILLIS / 1000f;
        paint.setShadowLayer(2f, 1f, 1f, Color.BLACK);
    }

    @Override
    public void addDanmaku(BaseDanmaku danmaku) {
        // Unlike DanmakuFlameMaster, where items show only after prepare and follow their own
        // time, an item added here starts moving from the right edge on the next 16 ms tick of the
        // main looper.
        Item item = new Item();
        item.danmaku = danmaku;
        paint.setTextSize(danmaku.textSize);
        item.width = paint.measureText(danmaku.text, 0, danmaku.text.length());
        item.lineHeight = paint.getFontSpacing();
        int lines = Math.max(1, (int) (getHeight() / item.lineHeight));
        item.line = nextLine % lines;
        nextLine = item.line + 1;
        item.x = getWidth();
        items.add(item);
        schedule();
    }

    @Override
    public void pause() {
        paused = true;
        handler.removeCallbacks(tick);
        ticking = false;
    }

    @Override
    public void resume() {
        paused = false;
        schedule();
    }

    @Override
    public void release() {
        items.clear();
        handler.removeCallbacks(tick);
        ticking = false;
        invalidate();
    }

    private void schedule() {
        if (!paused && !ticking && !items.isEmpty()) {
            ticking = true;
            handler.postDelayed(tick, FRAME_MILLIS);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Item item : items) {
            paint.setTextSize(item.danmaku.textSize);
            paint.setColor(item.danmaku.textColor);
            float baseline = item.line * item.lineHeight - paint.ascent();
            canvas.drawText(item.danmaku.text, 0, item.danmaku.text.length(), item.x, baseline, paint);
        }
    }

    private static class Item {
        BaseDanmaku danmaku;
        float x;
        float width;
        float lineHeight;
        int line;
    }
}
