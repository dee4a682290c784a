package com.mb.picvisionlive.live_im.im.frame.presenter.presentation.presenter;

import android.util.Log;

import com.mb.picvisionlive.live_im.im.frame.presenter.presentation.view.GroupDetailCallback;
import com.tencent.TIMGroupDetailInfo;
import com.tencent.TIMGroupManager;
import com.tencent.TIMValueCallBack;

import java.util.List;

/**
 * Loads the details of some groups for a callback: a member's view of them, or the public one
 * for a user outside them.
 */
public class GroupDetailPresenter {

    private static final String TAG = GroupDetailPresenter.class.getSimpleName();

    private final GroupDetailCallback callback;
    private final List<String> groupIds;
    private final boolean isInGroup;

    public GroupDetailPresenter(GroupDetailCallback callback, List<String> groupIds, boolean isInGroup) {
        this.callback = callback;
        this.groupIds = groupIds;
        this.isInGroup = isInGroup;
    }

    /**
     * The details arrive in the order of the ids; on error nothing is reported.
     */
    public void getGroupDetails() {
        TIMValueCallBack<List<TIMGroupDetailInfo>> detailCallback = new TIMValueCallBack<List<TIMGroupDetailInfo>>() {
            @Override
            public void onError(int code, String desc) {
                Log.e(TAG, "get group details failed: " + code + " " + desc);
            }

            @Override
            public void onSuccess(List<TIMGroupDetailInfo> details) {
                callback.onGroupDetailsLoaded(details);
            }
        };
        if (isInGroup) {
            TIMGroupManager.getInstance().getGroupDetailInfo(groupIds, detailCallback);
        } else {
            TIMGroupManager.getInstance().getGroupPublicInfo(groupIds, detailCallback);
        }
    }

    /**
     * Same as getGroupDetails.
     */
    public void load() {
        getGroupDetails();
    }
}
