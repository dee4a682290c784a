package com.mb.picvisionlive.business.person;

import static com.mb.picvisionlive.AppTestSupport.await;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.mb.picvisionlive.AppTestSupport;
import com.mb.picvisionlive.business.biz.bean.UserBean;
import com.mb.picvisionlive.frame.base.app.NoOpResultView;
import com.mb.picvisionlive.frame.base.callback.ResultView;
import com.mb.picvisionlive.frame.cache.UserCache;
import com.mb.picvisionlive.frame.group.CommunityPresenter;
import com.mb.picvisionlive.frame.group.UserPresenter;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import server.ServerStandIn;

/** What the personal-centre tests share: users set up through the app's presenters, picked photos, shown texts. */
public final class PersonTestSupport {

    private PersonTestSupport() {
    }

    /** Logs the phone's user in and gives it this nickname, as the profile screen would. */
    public static UserBean named(String phone, String nickname) {
        UserBean user = AppTestSupport.loginAs(phone);
        call(view -> new CommunityPresenter(view).modifyUserInfo("modifyInfo", null, nickname, null, null, null));
        user.setNickname(nickname);
        UserCache.setUserBean(user);
        return user;
    }

    /** The logged-in user follows (or, when following, unfollows) another user. */
    public static void followUser(int userId) {
        call(view -> new CommunityPresenter(view).toggleUserFollow("follow", "" + userId));
    }

    /** The logged-in user follows a star. */
    public static void followStar(int starId) {
        call(view -> new UserPresenter(view).operateStarFollow("follow", "" + starId));
    }

    /**
     * Logs the phone's user in as a station master of the first star: applied for through the
     * app's presenter, passed by the operators, and read back as the app does.
     */
    public static UserBean stationMaster(String phone, String nickname) {
        named(phone, nickname);
        call(view -> new CommunityPresenter(view).applyStationmasterAuth("apply", phone, ServerStandIn.smsOutbox(phone), "张三",
                "overseas", "X1", "http://img.example/f.jpg", "http://img.example/b.jpg", "http://img.example/h.jpg", "", "1"));
        ServerStandIn.reviewAuth(UserCache.getUserBean().getUserId(), "stationmaster", true);
        UserBean user = (UserBean) call(view -> new UserPresenter(view).getUserDetail("me"));
        UserCache.setUserBean(user);
        return user;
    }

    /** The logged-in user publishes an information post (type 1) or image set (type 2); returns its id. */
    public static int publishInformation(int type, String title) {
        call(view -> new CommunityPresenter(view).releaseInformation("publish", "" + type, title,
                type == 1 ? "<p>" + title + "</p>" : "http://img.example/p.jpg", "0", "1", "http://img.example/c.jpg"));
        List<?> mine = (List<?>) call(view -> new CommunityPresenter(view).getInformationList("list", "" + type, "1", null,
                "" + UserCache.getUserBean().getUserId()));
        return ((com.mb.picvisionlive.business.biz.bean.InfoListBean) mine.get(0)).getId();
    }

    /** The logged-in user starts a support running for ten days with one tier of 10 yuan; returns its id. */
    public static int publishSupport(String title) {
        long now = System.currentTimeMillis();
        call(view -> new CommunityPresenter(view).releaseSupport("publish", title, "<p>" + title + "</p>", "http://img.example/s.jpg",
                "" + now, "" + (now + 10L * 24 * 3600 * 1000), "1000", "false", "10,一份应援", null));
        List<?> mine = (List<?>) call(view -> new UserPresenter(view).getSupportList("list", "1", null,
                "" + UserCache.getUserBean().getUserId(), null, null));
        return ((com.mb.picvisionlive.business.biz.bean.SupportListBean) mine.get(0)).getId();
    }

    /** The logged-in user joins a support with one 10-yuan tier and pays for it. */
    public static void joinSupport(int supportId) {
        call(view -> new UserPresenter(view).payAlipaySupport("order", "" + supportId, "10", "1"));
        List<String> orders = ServerStandIn.orders(UserCache.getUserBean().getUserId());
        ServerStandIn.markPaid(orders.get(orders.size() - 1));
    }

    /** The logged-in user collects an information post or image set. */
    public static void collectInformation(int id) {
        call(view -> new CommunityPresenter(view).toggleInformationCollection("collect", "" + id));
    }

    /** The logged-in user collects a support. */
    public static void collectSupport(int id) {
        call(view -> new CommunityPresenter(view).toggleSupportCollection("collect", "" + id));
    }

    /** The logged-in user enters a friend's invite code. */
    public static void enterInviteCode(String code) {
        call(view -> new CommunityPresenter(view).fillInviteCode("fill", code, "test-device"));
    }

    /** Runs one presenter request and waits for its answer. */
    private static Object call(Consumer<ResultView> request) {
        final boolean[] done = new boolean[1];
        final Object[] answer = new Object[1];
        request.accept(new NoOpResultView() {
            @Override
            public void onResult(String action, Object result) {
                answer[0] = result;
                done[0] = true;
            }

            @Override
            public void onFailure(String action, Throwable error) {
                throw new AssertionError(action + ": " + error.getMessage());
            }
        });
        await(() -> done[0]);
        return answer[0];
    }

    /** What PictureSelector hands back for one picked (and cropped, compressed) photo. */
    public static android.content.Intent picked() throws IOException {
        File file = File.createTempFile("picked", ".png");
        Files.write(file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n'});
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setCutPath(file.getPath());
        media.setCompressPath(file.getPath());
        List<LocalMedia> list = new ArrayList<>();
        list.add(media);
        return PictureSelector.putIntentResult(list);
    }

    /**
     * Builds the screen and lays out its first frame before the server stand-in may answer what
     * the screen asks for as it starts: on a device the first frame comes long before the
     * network's answer, here the local answer would otherwise be handled first. (The stand-in
     * answers while holding its store's lock.)
     */
    public static <T extends android.app.Activity> T openDrawn(Class<T> screen, android.content.Intent intent) {
        try {
            synchronized (Class.forName("server.Store")) {
                T activity = org.robolectric.Robolectric.buildActivity(screen, intent).setup().get();
                AppTestSupport.layout(activity);
                return activity;
            }
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until a list's first answer is shown: its rows, or the "no content" row. */
    public static void awaitLoaded(android.support.v7.widget.RecyclerView list) {
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
    }

    /** The visible texts of a fragment's view, laid out in its activity's window. */
    public static List<String> texts(Fragment fragment) {
        AppTestSupport.layout(fragment.getActivity());
        List<String> out = new ArrayList<>();
        AppTestSupport.visibleTexts(fragment.getView(), out);
        return out;
    }

    /** The fragment of the activity of this class, shown or not. */
    public static <T extends Fragment> T fragment(AppCompatActivity activity, Class<T> type, int index) {
        int seen = 0;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && seen++ == index) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " #" + index);
    }

    /** The text of a TextView. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
