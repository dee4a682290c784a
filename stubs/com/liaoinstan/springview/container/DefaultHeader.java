/* Stand-in for the SpringView library (not served): a small working replacement of what this app calls. */
package com.liaoinstan.springview.container;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.liaoinstan.springview.utils.DensityUtil;

/** A header that is a line of text telling the state of the pull. */
public class DefaultHeader extends BaseHeader {
    private final Context context;
    private TextView headerTitle;

    public DefaultHeader(Context context) {
        this.context = context;
    }

    /**
     * Builds a bare TextView from the saved context and ignores both arguments, unlike SpringView,
     * whose header inflates its own layout into viewGroup.
     */
    @Override
    public View getView(LayoutInflater inflater, ViewGroup viewGroup) {
        headerTitle = new TextView(context);
        headerTitle.setGravity(Gravity.CENTER);
        int padding = DensityUtil.dip2px(context, 16);
        headerTitle.setPadding(0, padding, 0, padding);
        headerTitle.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        headerTitle.setText("下拉刷新");
        return headerTitle;
    }

    @Override
    public void onPreDrag(View rootView) {
        headerTitle.setText("下拉刷新");
    }

    @Override
    public void onDropAnim(View rootView, int dy) {
    }

    @Override
    public void onLimitDes(View rootView, boolean upORdown) {
        headerTitle.setText(upORdown ? "下拉刷新" : "松开刷新数据");
    }

    @Override
    public void onStartAnim() {
        headerTitle.setText("正在刷新");
    }

    @Override
    public void onFinishAnim() {
        headerTitle.setText("下拉刷新");
    }
}
