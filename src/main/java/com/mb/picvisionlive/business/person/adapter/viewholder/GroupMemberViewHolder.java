/*
 * Shows one group entry's avatar and name and, when the avatar is tapped, opens one of two
 * group-info screens depending on whether the entry's id is in the group list fetched from
 * TIMGroupManager. bind stores the current item in member and fills the views. The click handler
 * decides at once from the cached groupIds, or requests the list when there is no cache.
 * groupListCallback fills that cache and then makes the same decision. The cache lasts as long as
 * the holder, so only taps made before it exists send a request.
 */
package com.mb.picvisionlive.business.person.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.GroupMemberBean;
import com.mb.picvisionlive.business.im_live.activity.im.group.GroupInfoActivity;
import com.mb.picvisionlive.business.im_live.activity.im.group.GroupInfoActivity2;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;
import com.mb.picvisionlive.frame.image.ImageLoader;
import com.tencent.TIMGroupBaseInfo;
import com.tencent.TIMGroupManager;
import com.tencent.TIMValueCallBack;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberViewHolder extends DisposableViewHolder<GroupMemberBean> {

    CircleImageView groupAvatar;
    TextView groupNameText;
    private final Context context;
    /**
     * Rewritten on each bind and read by both the click listener and groupListCallback, so a late
     * response opens the screen for whatever item the row holds when it arrives.
     */
    private GroupMemberBean member;
    /**
     * Ids from the fetched group list. It stays null until a non-empty list arrives, and while it
     * is null a tap goes down the fetch path.
     */
    List<String> groupIds;

    public GroupMemberViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        groupAvatar = (CircleImageView) itemView.findViewById(R.id.cir_star_group);
        groupNameText = (TextView) itemView.findViewById(R.id.tv_star_group_name);
    }

    @Override
    public void bind(int position, List<GroupMemberBean> data) {
        member = data.get(position);
        ImageLoader.loadAvatar(context,member.getFaceUrl(),groupAvatar);
        groupNameText.setText(member.getName());
        groupAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (groupIds != null){
                    if (member != null){
                        // The id is turned into a String by concatenation so it can be compared
                        // with the string group ids. For example, id 42 matches an entry "42" and
                        // opens GroupInfoActivity2.
                        if (groupIds.contains(""+member.getId())){
                            GroupInfoActivity2.start(context,""+member.getId());
                        }else {
                            GroupInfoActivity.start(context,""+member.getId());
                        }
                    }
                } else {
                    TIMGroupManager.getInstance().getGroupList(groupListCallback);
                }
            }
        });
    }

    TIMValueCallBack<List<TIMGroupBaseInfo>> groupListCallback = new TIMValueCallBack<List<TIMGroupBaseInfo>>() {
        @Override
        public void onError(int code, String desc) {

        }

        @Override
        public void onSuccess(List<TIMGroupBaseInfo> timGroupBaseInfos) {
            onGroupsLoaded(timGroupBaseInfos);
        }

        public void onGroupsLoaded(List<TIMGroupBaseInfo> groups) {
            if (null != groups && groups.size() != 0) {
                // Only the first response fills the cache. If a second request finishes after
                // that, its result is ignored and no screen is opened for it.
                if (groupIds == null){
                    groupIds = new ArrayList<>();
                    for (TIMGroupBaseInfo info : groups) {
                        groupIds.add(info.getGroupId());
                    }
                    if (member!=null){
                        if (groupIds.contains(""+member.getId())){
                            GroupInfoActivity2.start(context,""+member.getId());
                        }else {
                            GroupInfoActivity.start(context,""+member.getId());
                        }
                    }
                }
            } else {
                GroupInfoActivity.start(context,""+member.getId());
            }
        }
    };
}
