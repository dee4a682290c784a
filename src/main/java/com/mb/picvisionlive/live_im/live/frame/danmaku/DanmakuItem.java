package com.mb.picvisionlive.live_im.live.frame.danmaku;

/**
 * One danmaku line. The callers build it as (0, 2, "Comment", avatar, "name:text"); only the
 * content is shown on the danmaku view.
 */
public class DanmakuItem {
    private long time;
    private int type;
    private String category;
    private String avatarUrl;
    private String content;

    public DanmakuItem(long time, int type, String category, String avatarUrl, String content) {
        this.time = time;
        this.type = type;
        this.category = category;
        this.avatarUrl = avatarUrl;
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
