/*
 * Binds one group member: it shows a placeholder avatar and a role badge straight away, then
 * replaces the avatar and nickname once the IM profile lookup returns. Tapping the avatar asks the
 * group manager to make this member an administrator of the group given at construction. On
 * success it ends the hosting screen with RESULT_OK, so the context passed in must be a
 * BaseActivity.
 */
package com.mb.picvisionlive.business.im_live.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mb.picvisionlive.R;
import com.mb.picvisionlive.frame.config.DefaultAvatars;
import com.mb.picvisionlive.frame.base.app.ToastUtils;
import com.mb.picvisionlive.frame.base.holder.DisposableViewHolder;
import com.mb.picvisionlive.frame.base.ui.BaseActivity;
import com.mb.picvisionlive.frame.image.ImageLoader;
import com.tencent.TIMCallBack;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMGroupManager;
import com.tencent.TIMGroupMemberInfo;
import com.tencent.TIMGroupMemberRoleType;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberViewHolder extends DisposableViewHolder<TIMGroupMemberInfo> {
    TextView nicknameView;
    CircleImageView avatarView;
    TextView levelView;
    private final Context context;
    private final String groupId;

    public GroupMemberViewHolder(View itemView, Context context, String groupId) {
        super(itemView);
        this.context = context;
        this.groupId = groupId;

        nicknameView = itemView.findViewById(R.id.tv_nickname);
        avatarView = itemView.findViewById(R.id.cir_avatar);
        levelView = itemView.findViewById(R.id.tv_level);

        // The badge starts hidden, and bind sets its visibility on every call, so a reused holder
        // never keeps a previous member's badge.
        levelView.setVisibility(View.GONE);
    }

    @Override
    public void bind(final int position, List<TIMGroupMemberInfo> list) {

        // A placeholder shows until the profile arrives, chosen by position % 6; position 7 uses
        // index 1, so the array needs at least six entries.
        ImageLoader.loadAvatar(context, DefaultAvatars.avatars[position % 6], avatarView);

        final TIMGroupMemberInfo memberInfo = list.get(position);

        // An owner gets a red "群主" badge and an admin a pink "管理" badge. Other roles keep the
        // badge INVISIBLE, which still reserves its space, unlike GONE.
        if(TIMGroupMemberRoleType.Owner == memberInfo.getRole()){
            levelView.setVisibility(View.VISIBLE);
            levelView.setText("群主");
            levelView.setBackgroundResource(R.drawable.rectangle_red_radius);
        }else if(TIMGroupMemberRoleType.Admin == memberInfo.getRole()){
            levelView.setText("管理");
            levelView.setVisibility(View.VISIBLE);
            levelView.setBackgroundResource(R.drawable.rectangle_pink_radius);
        }else{
            levelView.setVisibility(View.INVISIBLE);
        }

        final ArrayList<String> userIds = new ArrayList<>();
        userIds.add(memberInfo.getUser());
        // The profile lookup runs asynchronously, and errors are ignored, leaving the placeholder
        // avatar in place.
        TIMFriendshipManager.getInstance().getUsersProfile(userIds, new TIMValueCallBack() {
            @Override
            public void onSuccess(Object o) {
                updateProfile((List<TIMUserProfile>) o);
            }

            @Override
            public void onError(int i, String s) {}

            public void updateProfile(List<TIMUserProfile> o) {
                // Only one id was requested, so the first profile in the result belongs to this
                // member.
                TIMUserProfile profile = o.get(0);
                ImageLoader.loadAvatar(context, profile.getFaceUrl(), avatarView);
                nicknameView.setText(profile.getNickName());
            }
        });

        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The member is granted the Admin role, and the screen closes only in onSuccess.
                // On failure, onError shows the message returned with the error as a toast.
                TIMGroupManager.getInstance().modifyGroupMemberInfoSetRole(
                        groupId,
                        memberInfo.getUser(),
                        TIMGroupMemberRoleType.Admin,
                        new TIMCallBack() {
                            @Override
                            public void onError(int i, String s) {
                                ToastUtils.showToast(s);
                            }

                            @Override
                            public void onSuccess() {

                                ((BaseActivity)context).setResult(Activity.RESULT_OK);
                                ((BaseActivity)context).finish();
                            }
                        }
                );
            }
        });
    }


}
