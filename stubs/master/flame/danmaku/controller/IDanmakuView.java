/* Stand-in for the DanmakuFlameMaster library (not served): a small working replacement of what this app calls. */
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

/** A view showing danmakus: each added item scrolls across it once from right to left. */
public interface IDanmakuView {
    void addDanmaku(BaseDanmaku item);

    void pause();

    void resume();

    /** Drops every item and stops. */
    void release();
}
