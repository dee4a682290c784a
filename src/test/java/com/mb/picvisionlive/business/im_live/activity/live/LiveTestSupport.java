package com.mb.picvisionlive.business.im_live.activity.live;

import static com.mb.picvisionlive.AppTestSupport.await;
import static com.mb.picvisionlive.AppTestSupport.loginAs;

import com.mb.picvisionlive.business.biz.bean.PushLiveBean;
import com.mb.picvisionlive.business.biz.bean.UserBean;
import com.mb.picvisionlive.frame.base.app.NoOpResultView;
import com.mb.picvisionlive.frame.cache.UserCache;
import com.mb.picvisionlive.frame.group.ApiPresenter;
import com.mb.picvisionlive.frame.group.CommunityPresenter;
import com.mb.picvisionlive.frame.group.UserPresenter;

import java.util.ArrayList;
import java.util.List;

import server.ServerStandIn;

/** What the live tests share: users who passed the anchor review, the IM login, a live on air. */
public final class LiveTestSupport {

    private LiveTestSupport() {
    }

    /** Logs in the phone and gives the user a nickname as UpdateNicknameActivity does. */
    static UserBean named(String phone, String nickname) {
        UserBean user = loginAs(phone);
        final Object[] answer = new Object[1];
        new CommunityPresenter(new NoOpResultView() {
            @Override
            public void onResult(String action, Object result) {
                answer[0] = result;
            }
        }).modifyUserInfo("modifyInfo", null, nickname, null, null, null);
        await(() -> answer[0] != null);
        user.setNickname(nickname);
        UserCache.setUserBean(user);
        return user;
    }

    /** A named user who applied for anchor status as AnchorIdentificationActivity does, was passed, and reloaded as the verification hub does. */
    public static UserBean approvedAnchor(String phone, String nickname) {
        UserBean user = named(phone, nickname);
        final List<String> answered = new ArrayList<>();
        NoOpResultView view = new NoOpResultView() {
            @Override
            public void onResult(String action, Object result) {
                answered.add(action);
            }
        };
        CommunityPresenter auth = new CommunityPresenter(view);
        String loginCode = ServerStandIn.smsOutbox(phone);
        auth.sendSmsCaptcha("sendCaptcha", phone, "4");
        await(() -> !loginCode.equals(ServerStandIn.smsOutbox(phone)));
        auth.applyAnchorAuth("anchorAuth", phone, ServerStandIn.smsOutbox(phone), "王小明", "china", "110101199003071234",
                "http://img.example/f.jpg", "http://img.example/b.jpg", "http://img.example/h.jpg", "", null);
        await(() -> answered.contains("anchorAuth"));
        ServerStandIn.reviewAuth(user.getUserId(), "anchor", true);
        new UserPresenter(view).getUserDetail("me");
        await(() -> answered.contains("me"));
        return UserCache.getUserBean();
    }

    /** The anchor's start request as AnchorLiveActivity sends it; returns the push answer. */
    public static PushLiveBean startLive(String title) {
        final PushLiveBean[] answer = new PushLiveBean[1];
        new ApiPresenter(new NoOpResultView() {
            @Override
            public void onResult(String action, Object result) {
                answer[0] = (PushLiveBean) result;
            }
        }).requestStartLive("pushLive", title, "http://img.example/cover.jpg");
        await(() -> answer[0] != null);
        return answer[0];
    }
}
