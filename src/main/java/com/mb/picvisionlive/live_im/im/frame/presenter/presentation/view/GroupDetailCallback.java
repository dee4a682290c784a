package com.mb.picvisionlive.live_im.im.frame.presenter.presentation.view;

import com.tencent.TIMGroupDetailInfo;

import java.util.List;

/**
 * Receives the group details GroupDetailPresenter loads. The screens name this one callback four
 * ways, so GroupDetailPresenter calls onGroupDetailsLoaded and each default passes the list on to
 * the next name: whichever of the four an implementer overrides gets it (and ends the chain).
 */
public interface GroupDetailCallback {

    default void onGroupDetailsLoaded(List<TIMGroupDetailInfo> groupDetails) {
        onGroupDetailLoaded(groupDetails);
    }

    default void onGroupDetailLoaded(List<TIMGroupDetailInfo> groupDetails) {
        onGroupDetails(groupDetails);
    }

    default void onGroupDetails(List<TIMGroupDetailInfo> groupDetails) {
        onGroupInfoLoaded(groupDetails);
    }

    default void onGroupInfoLoaded(List<TIMGroupDetailInfo> groupDetails) {
    }
}
