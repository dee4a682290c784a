/*
 * Binds the list row that opens the screen for picking new managers of one group. The holder keeps
 * the group id and host context given at construction. Each bind attaches a click handler to the
 * add layout, and that handler starts AddGroupManagerListActivity with the group id.
 */
package com.mb.picvisionlive.business.im_live.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.im_live.activity.im.group.AddGroupManagerListActivity;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;
import com.mb.picvisionlive.frame.base.ui.BaseActivity;

import java.util.List;

public class AddGroupManagerHolder extends DisposableViewHolder<String> {
    LinearLayout addManagerLayout;

    private final Context context;
    private final String groupId;

    public AddGroupManagerHolder(View itemView, Context context, String groupId) {
        super(itemView);
        this.context = context;
        this.groupId = groupId;
        addManagerLayout = (LinearLayout) itemView.findViewById(R.id.ll_add_manager);
    }

    @Override
    public void bind(int position, List<String> dataList) {
        addManagerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AddGroupManagerListActivity.class);
                intent.putExtra("groupId", groupId);
                ((BaseActivity)context).startActivityForResult(intent, 114);
            }
        });
    }
}
