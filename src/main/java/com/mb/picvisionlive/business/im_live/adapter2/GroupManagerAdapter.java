/*
 * Lists a group's administrators plus an optional trailing row for adding one. getItemCount and
 * getItemViewType must agree: the extra row sits at index items.size() and gets type 1, which
 * createDefaultHolder turns into the add holder. All other rows get the manager holder with the
 * shared delete listener.
 */
package com.mb.picvisionlive.business.im_live.adapter2;

import android.content.Context;
import android.view.ViewGroup;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.im_live.adapter.AddGroupManagerHolder;
import com.mb.picvisionlive.business.im_live.adapter.GroupManagerHolder;
import com.mb.picvisionlive.business.im_live.activity.im.setting.SettingGroupManagerActivity;
import com.mb.picvisionlive.frame.base.adapter.BaseAdapter2;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;
import com.tencent.TIMGroupMemberInfo;

import java.util.List;

public class GroupManagerAdapter extends BaseAdapter2<TIMGroupMemberInfo> {
    private final String groupId;
    private final SettingGroupManagerActivity.OnAdminDeleteListener listener;

    public GroupManagerAdapter(Context context, List<TIMGroupMemberInfo> list, String groupId, SettingGroupManagerActivity.OnAdminDeleteListener listener) {
        super(context, list);
        this.groupId = groupId;
        this.listener = listener;
    }

    @Override
    protected DisposableViewHolder createDefaultHolder(ViewGroup parent, int viewType) {

        DisposableViewHolder holder = null;

        switch(viewType){
            case 0:
                holder = new GroupManagerHolder(inflateView(R.layout.item_group_manager_setting, parent), context, groupId, listener);
                break;
            case 1:
                holder = new AddGroupManagerHolder(inflateView(R.layout.item_group_manager_setting_add, parent), context, groupId);
                break;
        }

        return holder;
    }


    @Override
    public int getItemViewType(int position) {
        // Type 1 is returned only for the position just past the last member while that position
        // is below 5. With 3 admins, position 3 is the add row.
        return position == items.size() && position < 5 ? 1 : 0;
    }

    // 列表少于5项时末尾追加一个添加项
    @Override
    public int getItemCount() {
        // A null list yields only the add row, and a list of 5 or more members adds no extra row,
        // so 5 admins give 5 rows and 3 give 4.
        return items == null ? 1 : (items.size() >= 5 ? items.size() : items.size() + 1);
    }
}
