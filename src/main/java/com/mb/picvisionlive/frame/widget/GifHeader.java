/*
 * A pull-to-refresh header for SpringView that shows an animated image. getView inflates the
 * header layout into the container and has Glide load the loading resource into its image view.
 * All drag and animation callbacks are empty, so the image keeps playing whatever the pull
 * distance or refresh state.
 */
package com.mb.picvisionlive.frame.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.mb.picvisionlive.R;

public class GifHeader extends com.liaoinstan.springview.container.BaseHeader {
    /**
     * Kept only for Glide.with in getView.
     */
    private final Context context;
    private ImageView headerImage;

    public GifHeader(Context context) {
        // 在构造方法中传入当前上下文
        this.context = context;
    }

    /**
     * With attachToRoot true, inflate returns viewGroup itself, so the lookup below searches the
     * whole container.
     */
    @Override
    public View getView(LayoutInflater inflater, ViewGroup viewGroup) {
        // 这里为刷新组件的根视图，可以直接构建视图也可以在xml中填写，这里是在xml中填写
        View view = inflater.inflate(R.layout.gif_header, viewGroup, true);
        // 获取用于展示gif图的ImageView
        headerImage = (ImageView) view.findViewById(R.id.gif_header_img);
        // 通过Glide加载gif图
        Glide.with(context).load(Integer.valueOf(R.mipmap.loading)).into(headerImage);
        return view;
    }

    /**
     * The drag, limit and animation hooks below do nothing; the loaded image plays on its own.
     */
    @Override
    public void onPreDrag(View header) {

    }

    @Override
    public void onDropAnim(View header, int percent) {

    }

    @Override
    public void onStartAnim() {

    }

    @Override
    public void onLimitDes(View header, boolean upORdown) {

    }

    @Override
    public void onFinishAnim() {

    }
}
