/*
 * Shows one page of tools, up to eight items cut from the full list when the adapter is built.
 * Each row has an icon, a price, an optional experience label and a selection state. A click
 * reports the row's position within this page and the toggled selection to the ToolSelectListener,
 * which owns selection state; the adapter only reads isSelect when binding. Clicks are ignored
 * while ToolsPopupWindow's static countdown flag is set.
 */
package com.mb.picvisionlive.live_im.live.business.adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.frame.image.ImageLoader;
import com.mb.picvisionlive.live_im.live.frame.customviews.ToolsPopupWindow;
import com.mb.picvisionlive.live_im.live.frame.model.ToolsEntity;

import java.util.ArrayList;
import java.util.List;

/*******************************************************************************
 * 功能说明：  道具列表 Adapter.
 ******************************************************************************/

public class ToolsAdapter extends BaseAdapter {
    private List<ToolsEntity> tools;
    private Context context;

    private PackageManager packageManager;
    private ToolSelectListener listener;

    public ToolsAdapter(Context context, List<ToolsEntity> tools, int currentToolsPageIndex, ToolSelectListener listener) {
        this.context = context;
        this.listener = listener;
        this.packageManager = context.getPackageManager();

        this.tools = new ArrayList<>();
        // 每页8个道具
        int start = currentToolsPageIndex * 8;
        int end = start + 8;
        for (int i = start; i < tools.size() && i < end; i++) {
            this.tools.add(tools.get(i));
        }
    }

    @Override
    public int getCount() {
        return tools.size();
    }

    @Override
    public Object getItem(int position) {
        return tools.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflated against the parent without attaching it; child views are looked up again on
        // every bind because no holder is cached.
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.pop_tools_item, parent, false);
        }
        final ToolsEntity toolsEntity = tools.get(position);
        final ImageView ivAppIcon = (ImageView) convertView.findViewById(R.id.ivAppIcon);    //道具Icon
        final TextView tv_pricejiang = (TextView) convertView.findViewById(R.id.tv_pricejiang); //道具价格
        final LinearLayout ll = (LinearLayout) convertView.findViewById(R.id.ll);
        ImageLoader.loadImage(context, toolsEntity.itemIcon, ivAppIcon);
        final ImageView checkView = (ImageView) convertView.findViewById(R.id.iv_check);
        final ImageView lianView = (ImageView) convertView.findViewById(R.id.iv_lian);
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_exp);
        // An empty experience string hides the label; otherwise it shows the value followed by
        // Exp, e.g. 20 becomes 20Exp.
        if (toolsEntity.itemExperience.isEmpty()) {
            tvName.setVisibility(View.GONE);
        } else {
            tvName.setVisibility(View.VISIBLE);
            tvName.setText(toolsEntity.itemExperience + "Exp");
        }
        tv_pricejiang.setText(toolsEntity.itemValue);   //道具价值
        //效果类型为1时把连击按钮隐藏
        if ("1".equals(toolsEntity.itemEffectType)) {
            lianView.setVisibility(View.GONE);
        } else {
            lianView.setVisibility(View.VISIBLE);
        }
        if (toolsEntity.isSelect()) {
            checkView.setVisibility(View.VISIBLE);
            lianView.setVisibility(View.GONE);
        } else {
            checkView.setVisibility(View.GONE);
        }
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection is read from the check mark's visibility, so a click on a selected row
                // reports false and a click on an unselected row reports true.
                if (!ToolsPopupWindow.isCountingDown) {
                    if (checkView.getVisibility() == View.VISIBLE) {
                        listener.onToolSelected(position, false);
                    } else {
                        listener.onToolSelected(position, true);
                    }
                }
            }
        });
        return convertView;
    }

    public interface ToolSelectListener {
        /**
         * position is the index within this page, not within the full tool list.
         */
        void onToolSelected(int position, boolean status);
    }
}
