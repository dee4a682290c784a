package com.mb.picvisionlive.business.common.activity;

import static com.mb.picvisionlive.AppTestSupport.tap;
import static com.mb.picvisionlive.AppTestSupport.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.mb.picvisionlive.AppTestSupport;
import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.CommentParentBean;
import com.mb.picvisionlive.business.biz.bean.ImageBean;
import com.mb.picvisionlive.business.biz.bean.InfoListBean;
import com.mb.picvisionlive.business.biz.bean.SupportListBean;
import com.mb.picvisionlive.business.biz.bean.UserBean;
import com.mb.picvisionlive.frame.base.app.NoOpResultView;
import com.mb.picvisionlive.frame.group.CommunityPresenter;
import com.mb.picvisionlive.frame.group.GroupRequestPresenter;

import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.ServerStandIn;

/**
 * What the article and image tests share: users, articles and image sets made through the app's
 * own presenter calls, and waiting on the detail screens. Those screens lay out again on every
 * frame while their comment box has focus (their keyboard-height listener), which a running
 * Robolectric choreographer chases without end; the tests pause it, so frames come as the clock
 * moves, as a device's vsync does, and wait with {@link #until}.
 */
public final class ContentFixture {

    private static final long FRAME_MS = 16;

    private ContentFixture() {
    }

    /** Pauses the choreographer: frames then run only as the clock moves. */
    public static void pauseFrames() {
        ShadowChoreographer.setPaused(true);
    }

    /** Lets frames pass (a pending layout holds back the main looper's messages) until the condition holds. */
    public static void until(BooleanSupplier condition) {
        await(() -> {
            AppTestSupport.waitFor(FRAME_MS);
            return condition.getAsBoolean();
        });
    }

    /** Taps the header's "publish" once the screen knows its star; before that, a tap only says no star was found. */
    public static void tapPublish(Activity screen) {
        until(() -> {
            ShadowToast.reset();
            tap(screen.findViewById(R.id.tv_normal_right_txt));
            return !"未获取到关联明星".equals(ShadowToast.getTextOfLatestToast());
        });
    }

    /**
     * Logs the phone in as a station master of star 1: the application goes through the app's
     * call, the operators pass it, and a new login brings the new status into the app's cache.
     */
    public static UserBean stationMaster(String phone, String nickname) {
        UserBean user = user(phone, nickname);
        Object[] answer = new Object[1];
        new CommunityPresenter(capture("apply", answer)).applyStationmasterAuth("apply", phone, ServerStandIn.smsOutbox(phone),
                "张三", "北京", "110101199001011234", "front.jpg", "behind.jpg", "hand.jpg", "", "1");
        until(() -> answer[0] != null);
        ServerStandIn.reviewAuth(user.getUserId(), "stationmaster", true);
        return AppTestSupport.loginAs(phone);
    }

    /** Logs the phone in and names the user through the app's profile call; logged in again, the cache has the name. */
    public static UserBean user(String phone, String nickname) {
        AppTestSupport.loginAs(phone);
        Object[] answer = new Object[1];
        new CommunityPresenter(capture("name", answer)).modifyUserInfo("name", "", nickname, "", "", "");
        until(() -> answer[0] != null);
        return AppTestSupport.loginAs(phone);
    }

    /** Publishes as the logged-in user (type "1" article, "2" image set) and returns the new post's id. */
    public static String publish(String type, String title, String content) {
        Object[] answer = new Object[1];
        new CommunityPresenter(capture("publish", answer)).releaseInformation("publish", type, title, content, "0", "1", null);
        until(() -> answer[0] != null);
        return myPosts(type).get(0).getId() + "";
    }

    /** The logged-in user's own posts of a type ("1" articles, "2" image sets), newest first. */
    public static List<InfoListBean> myPosts(String type) {
        Object[] answer = new Object[1];
        new CommunityPresenter(capture("mine", answer)).getMyInformationList("mine", type, "1");
        until(() -> answer[0] != null);
        return (List<InfoListBean>) answer[0];
    }

    /** Comments as the logged-in user on an article or image set (replyId "0": a top-level comment). */
    public static void comment(String infoId, String replyId, String text) {
        Object[] answer = new Object[1];
        new CommunityPresenter(capture("comment", answer)).releaseInformationComment("comment", infoId, replyId, text, "test-device");
        until(() -> answer[0] != null);
    }

    /** Comments as the logged-in user on a vote (replyId "0": a top-level comment). */
    public static void voteComment(String voteId, String replyId, String text) {
        Object[] answer = new Object[1];
        new CommunityPresenter(capture("comment", answer)).releaseVoteComment("comment", voteId, replyId, text, "test-device");
        until(() -> answer[0] != null);
    }

    /** Comments as the logged-in user on a support (replyId "0": a top-level comment). */
    public static void supportComment(String supportId, String replyId, String text) {
        Object[] answer = new Object[1];
        new CommunityPresenter(capture("comment", answer)).releaseSupportComment("comment", supportId, replyId, text, "test-device");
        until(() -> answer[0] != null);
    }

    /** The first page of top-level comments of an article or image set ("information"), a vote or a support. */
    public static List<CommentParentBean> comments(String kind, String id) {
        Object[] answer = new Object[1];
        CommunityPresenter presenter = new CommunityPresenter(capture("comments", answer));
        if (kind.equals("vote")) {
            presenter.getVoteParentComments("comments", id, "1");
        } else if (kind.equals("support")) {
            presenter.getSupportParentComments("comments", id, "1");
        } else {
            presenter.getInformationParentComments("comments", id, "1");
        }
        until(() -> answer[0] != null);
        return (List<CommentParentBean>) answer[0];
    }

    /** Starts a support for a week as the logged-in station master and returns its id. */
    public static String support(String title) {
        Object[] answer = new Object[2];
        long now = System.currentTimeMillis();
        new CommunityPresenter(capture("support", answer)).releaseSupport("support", title, "<p>" + title + "</p>",
                "http://img.example/support.jpg", "" + now, "" + (now + 7 * 24 * 3600 * 1000L), "1000", "false", "10,应援一份", "");
        until(() -> answer[0] != null);
        new CommunityPresenter(capture("started", answer, 1)).getStartedSupportList("started", "1");
        until(() -> answer[1] != null);
        return ((List<SupportListBean>) answer[1]).get(0).getId() + "";
    }

    /** Lays a window's views out at phone size, as a frame would; lists in dialogs bind their rows then. */
    public static View laidOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 720, root.getMeasuredHeight());
        return root;
    }

    /** Uploads small pictures through the app's upload call and returns their URLs on the server. */
    public static List<String> upload(int count) throws Exception {
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            paths.add(picture("pic" + i).getPath());
        }
        Object[] answer = new Object[1];
        new GroupRequestPresenter(capture("upload", answer)).uploadImages("upload", paths);
        until(() -> answer[0] != null);
        List<String> urls = new ArrayList<>();
        for (ImageBean image : (List<ImageBean>) answer[0]) {
            urls.add(image.getData().getUrl());
        }
        return urls;
    }

    /**
     * Taps the view that opens the picker and hands pictures back as the picker does when the
     * user has chosen them: the screen gets the chosen files' compressed paths. The picker does
     * not open again within 800 ms (wall clock) of its last opening, so that long is waited first.
     */
    public static void choosePictures(View opener, int count) throws Exception {
        Thread.sleep(800);
        tap(opener);
        Activity screen = (Activity) opener.getContext();
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        List<LocalMedia> chosen = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            LocalMedia media = new LocalMedia();
            String path = picture("pic" + i).getPath();
            media.setPath(path);
            media.setCompressPath(path);
            chosen.add(media);
        }
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(chosen));
    }

    /** A small JPEG file, as the picker hands over a compressed picture. */
    private static File picture(String name) throws Exception {
        File file = File.createTempFile(name, ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private static NoOpResultView capture(String action, Object[] into) {
        return capture(action, into, 0);
    }

    private static NoOpResultView capture(String action, Object[] into, int slot) {
        return new NoOpResultView() {
            @Override
            public void onResult(String tag, Object result) {
                if (action.equals(tag)) {
                    into[slot] = result == null ? Boolean.TRUE : result;
                }
            }
        };
    }
}
