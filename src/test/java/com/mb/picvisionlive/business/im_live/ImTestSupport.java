package com.mb.picvisionlive.business.im_live;

import static com.mb.picvisionlive.AppTestSupport.tap;
import static com.mb.picvisionlive.AppTestSupport.await;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.mb.picvisionlive.AppTestSupport;
import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.GroupInfoBean;
import com.mb.picvisionlive.business.biz.bean.UserBean;
import com.mb.picvisionlive.business.im_live.service.SaladService;
import com.mb.picvisionlive.frame.base.app.NoOpResultView;
import com.mb.picvisionlive.frame.cache.UserCache;
import com.mb.picvisionlive.frame.group.ApiPresenter;
import com.mb.picvisionlive.frame.group.CommunityPresenter;
import com.mb.picvisionlive.live_im.im.frame.ui.ChatInput;
import com.tencent.TIMCallBack;
import com.tencent.TIMGroupManager;
import com.tencent.TIMGroupPendencyGetParam;
import com.tencent.TIMGroupPendencyListGetSucc;
import com.tencent.TIMManager;
import com.tencent.TIMValueCallBack;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.ServerStandIn;

/** What the IM tests share: users logged into the app and the IM, one after the other. */
public final class ImTestSupport {

    private ImTestSupport() {
    }

    /**
     * Logs the phone's user into the app with the nickname its profile was completed with, then
     * into the IM as LoginActivity1 does: SaladService started with type "login".
     */
    public static UserBean login(String phone, String nickname) {
        UserBean user = AppTestSupport.loginAs(phone);
        user.setNickname(nickname);
        switchTo(user);
        return user;
    }

    /**
     * Makes user the app's and the IM's logged-in user again, once the answers to the requests
     * the last user made have arrived (a request signs with the user logged in when it goes out).
     */
    public static void switchTo(UserBean user) {
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        AppTestSupport.waitFor(0);
        UserCache.setUserBean(user);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SaladService.class).putExtra("type", "login");
        Robolectric.buildService(SaladService.class, intent).create().startCommand(0, 1);
        if (!TIMManager.getInstance().getLoginUser().equals(String.valueOf(user.getUserId()))) {
            throw new AssertionError("IM login failed for " + user.getUserId());
        }
    }

    /**
     * The logged-in user applies to be station master of the first star through the app's
     * presenter, and the operators decide it.
     */
    public static void applyStationMaster(UserBean user, boolean pass) {
        final boolean[] done = new boolean[1];
        CommunityPresenter presenter = new CommunityPresenter(new NoOpResultView() {
            @Override
            public void onResult(String action, Object result) {
                done[0] = true;
            }
        });
        String phone = user.getPhoneNumber();
        presenter.applyStationmasterAuth("apply", phone, ServerStandIn.smsOutbox(phone), "张三", "北京",
                "110101199001011234", "http://img.example/f.jpg", "http://img.example/b.jpg", "http://img.example/h.jpg", "", "1");
        await(() -> done[0]);
        ServerStandIn.reviewAuth(user.getUserId(), "stationmaster", pass);
    }

    /**
     * The logged-in station master creates a fan group through the app's presenter, as
     * CreateGroupActivity submits it; returns its id.
     */
    public static String createGroup(String name) {
        final Object[] bean = new Object[1];
        new ApiPresenter(new NoOpResultView() {
            @Override
            public void onResult(String action, Object result) {
                bean[0] = result;
            }
        }).createGroup("createImGroup", "http://img.example/group.jpg", name, "我们的粉丝群");
        await(() -> bean[0] != null);
        return String.valueOf(((GroupInfoBean) bean[0]).getId());
    }

    /** member applies to join the group as ApplyJoinGroupActivity does, and owner accepts as GroupPendencyHolder does. */
    public static void join(UserBean member, UserBean owner, String groupId) {
        switchTo(member);
        TIMGroupManager.getInstance().applyJoinGroup(groupId, "想加入", null);
        switchTo(owner);
        TIMGroupManager.getInstance().getGroupPendencyList(new TIMGroupPendencyGetParam(), new TIMValueCallBack<TIMGroupPendencyListGetSucc>() {
            @Override
            public void onError(int code, String desc) {
                throw new AssertionError(desc);
            }

            @Override
            public void onSuccess(TIMGroupPendencyListGetSucc result) {
                result.getPendencies().get(0).accept("", (TIMCallBack) null);
            }
        });
    }

    /** Types text into the chat's input and taps its send button. */
    public static void send(Activity chat, String text) {
        ChatInput input = chat.findViewById(R.id.input_panel);
        input.setText(text);
        tap(find(input, "发送"));
    }

    /** The message centre's row named name, laid out. */
    public static View row(Activity centre, String name) {
        AppTestSupport.layout(centre);
        ListView rows = centre.findViewById(R.id.list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (name.equals(text(rows.getChildAt(i), R.id.name))) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** Taps the message centre's row named name. */
    public static void clickRow(Activity centre, String name) {
        View row = row(centre, name);
        ListView rows = centre.findViewById(R.id.list);
        rows.performItemClick(row, rows.getPositionForView(row), 0);
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps view, and lets the main looper run (ButterKnife takes one click per looper turn). */
    public static void tap(View view) {
        AppTestSupport.tap(view);
        AppTestSupport.waitFor(0);
    }

    /** The shown view of root whose text is text. */
    public static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
