/* Stand-in for the SpringView library (not served): a small working replacement of what this app calls. */
package com.liaoinstan.springview.container;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.liaoinstan.springview.utils.DensityUtil;

/** A footer that is a line of text telling the state of the pull. */
public class DefaultFooter extends BaseFooter {
    private final Context context;
    private TextView footerTitle;

    public DefaultFooter(Context context) {
        this.context = context;
    }

    /**
     * Builds a bare TextView from the saved context and ignores both arguments, unlike SpringView,
     * whose footer inflates its own layout into viewGroup.
     */
    @Override
    public View getView(LayoutInflater inflater, ViewGroup viewGroup) {
        footerTitle = new TextView(context);
        footerTitle.setGravity(Gravity.CENTER);
        int padding = DensityUtil.dip2px(context, 16);
        footerTitle.setPadding(0, padding, 0, padding);
        footerTitle.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        footerTitle.setText("上拉加载更多");
        return footerTitle;
    }

    @Override
    public void onPreDrag(View rootView) {
        footerTitle.setText("上拉加载更多");
    }

    @Override
    public void onDropAnim(View rootView, int dy) {
    }

    @Override
    public void onLimitDes(View rootView, boolean upORdown) {
        footerTitle.setText(upORdown ? "上拉加载更多" : "松开加载更多");
    }

    @Override
    public void onStartAnim() {
        footerTitle.setText("正在加载");
    }

    @Override
    public void onFinishAnim() {
        footerTitle.setText("上拉加载更多");
    }
}
