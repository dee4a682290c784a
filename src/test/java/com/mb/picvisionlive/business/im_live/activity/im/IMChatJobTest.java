/*
 * Checks a private chat between two IM users logged in through ImTestSupport. setUp logs in b
 * first and a last, so every test starts as a, chatting with b. Pictures and files are chosen by
 * feeding results into the shadow activity, and a touch on the hold-to-talk button checks voice
 * recording. Each test ends by switching to b and checking what arrived on that side.
 */
package com.mb.picvisionlive.business.im_live.activity.im;

import static com.mb.picvisionlive.AppTestSupport.tap;
import static com.mb.picvisionlive.AppTestSupport.followStart;
import static com.mb.picvisionlive.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.mb.picvisionlive.AppTestSupport;
import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.UserBean;
import com.mb.picvisionlive.business.im_live.ImTestSupport;
import com.mb.picvisionlive.live_im.im.business.timchat.ui.ImagePreviewActivity;
import com.mb.picvisionlive.live_im.im.frame.ui.ChatInput;
import com.tencent.TIMConversationType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;

/** A private chat: text, the draft kept on leaving, pictures and files picked and sent. */
@RunWith(RobolectricTestRunner.class)
public class IMChatJobTest {

    private UserBean a;
    private UserBean b;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshStart();
        // The order matters: the user logged in last stays current, so the tests run as a.
        b = ImTestSupport.login("13800000002", "小白");
        a = ImTestSupport.login("13800000001", "阿青");
    }

    @Test
    public void textReachesPeerAndUnsentTextStaysAsDraft() {
        ActivityController<IMChatActivity> chat = chat(b);
        ImTestSupport.send(chat.get(), "晚上好");
        assertTrue(texts(chat.get()).contains("晚上好"));
        ((ChatInput) chat.get().findViewById(R.id.input_panel)).setText("还没写完");
        // Taking the chat through its full teardown is what stores the unsent text as a draft.
        chat.pause().stop().destroy();

        MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        // The conversation list shows the draft with its draft prefix instead of the last message.
        assertTrue(texts(list).contains("[草稿]还没写完"));
        ChatInput input = chat(b).get().findViewById(R.id.input_panel);
        assertEquals("还没写完", input.getText().toString());

        ImTestSupport.switchTo(b);
        assertTrue(texts(chat(a).get()).contains("晚上好"));
    }

    @Test
    public void pickedPictureAndFileAreSentOversizedFileAndShortVoiceRefused() throws Exception {
        IMChatActivity chat = chat(b).get();
        ChatInput input = chat.findViewById(R.id.input_panel);
        // MORE mode shows the picture and file buttons; it is set again before each pick.
        input.setInputMode(ChatInput.InputMode.MORE);
        ShadowActivity shadow = shadowOf(chat);

        tap(ImTestSupport.find(input, "图片"));
        File picture = file("photo.png", 2048);
        // Answers the picker that the button started with a 2048-byte file, which then leads to a
        // preview.
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ImagePreviewActivity preview = followStart(chat);
        tap(ImTestSupport.find(preview.getWindow().getDecorView(), "发送"));
        // Passes the preview's result back to the chat, as if the preview had finished.
        shadow.receiveResult(new Intent(chat, ImagePreviewActivity.class), Activity.RESULT_OK, shadowOf(preview).getResultIntent());

        input.setInputMode(ChatInput.InputMode.MORE);
        tap(ImTestSupport.find(input, "文件"));
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file("notes.txt", 100))));
        // A file message shows its name and size, which is 100 bytes here.
        assertTrue(texts(chat).contains("notes.txt\n100B"));

        File big = new File(picture.getParentFile(), "big.bin");
        try (RandomAccessFile out = new RandomAccessFile(big, "rw")) {
            // setLength makes the file 10485761 bytes (10 × 1024 × 1024 + 1, one byte over 10 MiB)
            // without writing it out.
            out.setLength(10485761L);
        }
        input.setInputMode(ChatInput.InputMode.MORE);
        tap(ImTestSupport.find(input, "文件"));
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(big)));
        assertEquals(chat.getString(R.string.chat_file_too_large), ShadowToast.getTextOfLatestToast());

        // A voice message held for less than a second is not sent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        input.setInputMode(ChatInput.InputMode.VOICE);
        View hold = ImTestSupport.find(input, "按住 说话");
        long now = SystemClock.uptimeMillis();
        // Down and up carry the same time, so the hold lasts zero ms and the recording is refused
        // as too short.
        hold.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        hold.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals(chat.getString(R.string.chat_audio_too_short), ShadowToast.getTextOfLatestToast());

        ImTestSupport.switchTo(b);
        MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        assertTrue(texts(list).contains("[文件]"));
        IMChatActivity other = chat(a).get();
        // Only the picture and the 100-byte file arrive; the oversized file and the voice are
        // never sent.
        assertEquals(2, ((ListView) other.findViewById(R.id.list)).getAdapter().getCount());
    }

    private static ActivityController<IMChatActivity> chat(UserBean peer) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IMChatActivity.class)
                .putExtra("identify", String.valueOf(peer.getUserId())).putExtra("type", TIMConversationType.C2C);
        return Robolectric.buildActivity(IMChatActivity.class, intent).setup();
    }

    private static File file(String name, int size) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The file holds size zero bytes, so the sizes checked above match its length.
            out.write(new byte[size]);
        }
        return file;
    }
}
