/*
 * Asks TIMGroupManager for a single page of group join requests, starting from timestamp 0 with
 * one item per page. On success it hands the first item and the unread total from the page's
 * metadata to the view. An empty page reports nothing, and an error is only logged.
 */
package com.mb.picvisionlive.live_im.im.frame.presenter.presentation.presenters;

import android.util.Log;

import com.mb.picvisionlive.live_im.im.frame.presenter.presentation.views.GroupManageMessageView;
import com.tencent.TIMGroupManager;
import com.tencent.TIMGroupPendencyGetParam;
import com.tencent.TIMGroupPendencyListGetSucc;
import com.tencent.TIMValueCallBack;

/**
 * Join requests of the groups the user owns or administers.
 */
public class MessagePresenter {

    private static final String TAG = MessagePresenter.class.getSimpleName();

    private final GroupManageMessageView view;

    public MessagePresenter(GroupManageMessageView view) {
        this.view = view;
    }

    /**
     * Reports the latest request and the number of unread ones through onGroupPendencyAdded;
     * nothing when there is none.
     */
    public void loadGroupPendency() {
        TIMGroupPendencyGetParam param = new TIMGroupPendencyGetParam();
        param.setTimestamp(0);
        // One item is enough: the view receives only the first, and the count comes from the
        // metadata, not from the list size.
        param.setNumPerPage(1);
        TIMGroupManager.getInstance().getGroupPendencyList(param, new TIMValueCallBack<TIMGroupPendencyListGetSucc>() {
            @Override
            public void onError(int code, String desc) {
                Log.e(TAG, "get group join requests failed: " + code + " " + desc);
            }

            @Override
            public void onSuccess(TIMGroupPendencyListGetSucc result) {
                if (!result.getPendencies().isEmpty()) {
                    // Calls the view from the IM callback; the view must cope with that thread.
                    view.onGroupPendencyAdded(result.getPendencies().get(0), result.getPendencyMeta().getUnReadCount());
                }
            }
        });
    }
}
