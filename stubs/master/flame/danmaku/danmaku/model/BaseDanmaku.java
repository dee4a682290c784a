/* Stand-in for the DanmakuFlameMaster library (not served): a small working replacement of what this app calls. */
package master.flame.danmaku.danmaku.model;

/** One danmaku (bullet comment): a line of text that scrolls across the view from right to left. */
public class BaseDanmaku {
    public CharSequence text;
    public int textColor = 0xFFFFFFFF;
    /** In pixels. */
    public float textSize = 40f;
}
