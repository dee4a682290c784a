/*
 * Drives the anchor's side of a live in Robolectric. Each test starts from
 * AppTestSupport.freshStart, makes an approved anchor through LiveTestSupport, switches the IM
 * login with ImTestSupport and grants camera and microphone before AnchorLiveActivity is built.
 * The first test follows the screen from the live list's arc menu through the camera choice, the
 * cover result, the title and the start. It then checks that a second list sees the title, that a
 * chat line shows in the room, that a heartbeat fills the member count and that closing stops the
 * pusher and shows the summary. The second test checks the start button's refusals in order, then
 * shows that a screen built with the camera denied closes.
 */
package com.mb.picvisionlive.business.im_live.activity.live;

import static com.mb.picvisionlive.AppTestSupport.tap;
import static com.mb.picvisionlive.AppTestSupport.await;
import static com.mb.picvisionlive.AppTestSupport.followStart;
import static com.mb.picvisionlive.AppTestSupport.texts;
import static com.mb.picvisionlive.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.mb.picvisionlive.AppTestSupport;
import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.UserBean;
import com.mb.picvisionlive.business.common.activity.LiveListActivity;
import com.mb.picvisionlive.business.im_live.ImTestSupport;
import com.tencent.rtmp.TXLivePusher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

/** An approved anchor goes live from the live list, chats in the room and ends the live. */
@RunWith(RobolectricTestRunner.class)
public class AnchorLiveJobTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshStart();
    }

    @Test
    public void anchorGoesLiveChatsAndEnds() throws Exception {
        // When this returns, the anchor is logged in and reloaded with its approval from the
        // server, which is the state the arc menu check below relies on.
        UserBean anchor = LiveTestSupport.approvedAnchor("13800000001", "主播小王");
        // Chat lines are later expected under the anchor's nickname, so the IM side is switched to
        // this user before any screen opens.
        ImTestSupport.switchTo(anchor);
        // Granted up front: the second test shows that, with the camera denied, the screen closes
        // instead of offering the start form.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);

        LiveListActivity list = Robolectric.buildActivity(LiveListActivity.class).setup().get();
        View arcMenu = list.findViewById(R.id.arc_menu);
        // The arc menu is expected to show for an approved anchor; its visibility is asserted
        // before it is tapped.
        assertEquals(View.VISIBLE, arcMenu.getVisibility());
        tap(arcMenu);
        // followStart turns the list's next started intent into the running AnchorLiveActivity,
        // typed by the assignment.
        AnchorLiveActivity live = followStart(list);

        // The camera chooser: the front camera.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_content1));
        // The cover: the gallery's answer (PictureSelector's own screen is not run here) is handed
        // to the screen, which uploads the picked image.
        shadowOf(live).callOnActivityResult(1111, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(cover()))));
        // The cover upload answers asynchronously, so the test waits until the screen has stored
        // it in coverImage; the second test shows that a start without a cover is refused.
        await(() -> ReflectionHelpers.getField(live, "coverImage") != null);

        ((EditText) live.findViewById(R.id.et_live_title)).setText("今晚唱歌");
        tap(live.findViewById(R.id.tv_login_live));
        // The start goes to the server, and the cover form rl_cover hides only once the answer is
        // in. Only after that is the pusher expected to be pushing.
        await(() -> live.findViewById(R.id.rl_cover).getVisibility() == View.GONE);
        TXLivePusher pusher = ReflectionHelpers.getField(live, "pusher");
        assertTrue(pusher.isPushing());

        // The live is on the list others see.
        LiveListActivity others = Robolectric.buildActivity(LiveListActivity.class).setup().get();
        // A separately built list must show the title, so the start reached the server and not
        // just this screen.
        await(() -> texts(others).contains("今晚唱歌"));

        // A chat line from the anchor shows in the room.
        tap(live.imLiveView.findViewById(R.id.iv_message));
        // The input is a dialog, so it is fetched as the latest dialog right after the tap.
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.input_message)).setText("欢迎大家");
        tap(input.findViewById(R.id.confrim_btn));
        // Chat lines render as nickname, a spaced full-width colon, then the text.
        await(() -> texts(live).contains("主播小王 ： 欢迎大家"));

        // The heartbeat (its thread sends one a minute) brings the room's counts.
        live.imLiveView.sendHeartbeat();
        // Calling sendHeartbeat directly saves waiting a minute for its thread. The count reads 0
        // because nobody but the anchor is in the room.
        await(() -> "0".equals(((TextView) live.imLiveView.findViewById(R.id.member_counts)).getText().toString()));

        // End: confirm, the push stops and the summary shows.
        tap(live.imLiveView.findViewById(R.id.iv_close));
        // btn_sure in the confirm dialog ends the live. The pusher is checked at once because the
        // stop happens within the tap.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        assertFalse(pusher.isPushing());
        Dialog summary = ShadowDialog.getLatestDialog();
        assertTrue(summary.isShowing());
        // Dismissing the summary is what finishes the screen.
        tap(summary.findViewById(R.id.btn_cancel));
        assertTrue(live.isFinishing());
    }

    @Test
    public void startIsRefusedWithoutTitleCoverOrPermission() throws Exception {
        UserBean anchor = LiveTestSupport.approvedAnchor("13800000002", "主播小张");
        ImTestSupport.switchTo(anchor);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        AnchorLiveActivity live = Robolectric.buildActivity(AnchorLiveActivity.class).setup().get();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_content1));

        // With both title and cover missing, the title toast comes first.
        tap(live.findViewById(R.id.tv_login_live));
        assertEquals("请填写标题", ShadowToast.getTextOfLatestToast());
        ((TextView) live.findViewById(R.id.et_live_title)).setText("无封面");
        // Lets the main looper run so the next tap on the same button is not dropped (see
        // LoginJobTest.click).
        waitFor(10);
        tap(live.findViewById(R.id.tv_login_live));
        assertEquals("请添加封面图片", ShadowToast.getTextOfLatestToast());
        // A refused start leaves the cover form showing.
        assertEquals(View.VISIBLE, live.findViewById(R.id.rl_cover).getVisibility());

        // Camera and microphone refused: the screen closes.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        AnchorLiveActivity refused = Robolectric.buildActivity(AnchorLiveActivity.class).setup().get();
        // The permission request goes through a fragment tagged RxPermissions; the test answers it
        // by calling the fragment's onRequestPermissionsResult itself.
        android.app.Fragment asker = refused.getFragmentManager().findFragmentByTag("RxPermissions");
        // -1 in the results array is Android's denied value, which the screen turns into the toast
        // and a finish.
        asker.onRequestPermissionsResult(42, new String[]{Manifest.permission.CAMERA}, new int[]{-1});
        assertEquals("权限获取失败", ShadowToast.getTextOfLatestToast());
        assertTrue(refused.isFinishing());
    }

    /**
     * Builds the media the gallery would hand back: a small temp file set as both path and
     * compress path, so the file exists whichever path the upload reads.
     */
    private static LocalMedia cover() throws Exception {
        File file = File.createTempFile("cover", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setCompressPath(file.getPath());
        return media;
    }
}
