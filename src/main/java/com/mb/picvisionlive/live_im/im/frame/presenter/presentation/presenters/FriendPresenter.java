package com.mb.picvisionlive.live_im.im.frame.presenter.presentation.presenters;

import android.util.Log;

import com.mb.picvisionlive.live_im.im.frame.presenter.presentation.views.FriendshipMessageView;
import com.tencent.TIMFriendFutureItem;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMValueCallBack;

import java.util.List;

/**
 * Friend requests: users who added the user as a friend.
 */
public class FriendPresenter {

    private static final String TAG = FriendPresenter.class.getSimpleName();

    private final FriendshipMessageView view;

    public FriendPresenter(FriendshipMessageView view) {
        this.view = view;
    }

    /**
     * Reports the latest request and the number of requests through onFriendPendencyAdded;
     * nothing when there is none.
     */
    public void loadFriendPendency() {
        TIMFriendshipManager.getInstance().getFutureFriends(new TIMValueCallBack<List<TIMFriendFutureItem>>() {
            @Override
            public void onError(int code, String desc) {
                Log.e(TAG, "get friend requests failed: " + code + " " + desc);
            }

            @Override
            public void onSuccess(List<TIMFriendFutureItem> items) {
                if (!items.isEmpty()) {
                    view.onFriendPendencyAdded(items.get(0), items.size());
                }
            }
        });
    }
}
