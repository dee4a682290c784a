/*
 * A pull-to-load footer for SpringView that shows an animated image. getView inflates the footer
 * layout into the container and has Glide load the up_loading resource into its image view. All
 * drag and animation callbacks are empty, so the image keeps playing regardless of drag progress.
 */
package com.mb.picvisionlive.frame.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.mb.picvisionlive.R;

public class GifFooter extends com.liaoinstan.springview.container.BaseFooter {
    /**
     * Kept only for Glide.with in getView.
     */
    private final Context context;
    private ImageView footerImage;

    public GifFooter(Context context) {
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
        View view = inflater.inflate(R.layout.gif_footer, viewGroup, true);
        // 获取用于展示gif图的ImageView
        footerImage = (ImageView) view.findViewById(R.id.gif_footer_img);
        // 通过Glide加载gif图
        Glide.with(context).load(Integer.valueOf(R.mipmap.up_loading)).into(footerImage);
        return view;
    }

    /**
     * The drag, limit and animation hooks below do nothing; the loaded image plays on its own.
     */
    @Override
    public void onPreDrag(View footer) {

    }

    @Override
    public void onDropAnim(View footer, int percent) {

    }

    @Override
    public void onStartAnim() {

    }

    @Override
    public void onLimitDes(View footer, boolean upORdown) {

    }

    @Override
    public void onFinishAnim() {

    }
}
