/*
 * Creates a fan group end to end as an approved station master. CreateGroupActivity checks the
 * name and avatar, uploads the picked picture and, on success, gives way to
 * CreateGroupSuccessActivity, whose complete button enters the group chat. The test then checks
 * that the identification hub's station-master entry opens that group's chat, and that a second
 * creation attempt gets a refusal toast and starts nothing. setUp logs in the owner and passes the
 * station-master application. upload and picture supply the picker result that the screen would
 * get from PictureSelector.
 */
package com.mb.picvisionlive.business.im_live.activity.im.group;

import static com.mb.picvisionlive.AppTestSupport.tap;
import static com.mb.picvisionlive.AppTestSupport.await;
import static com.mb.picvisionlive.AppTestSupport.followStart;
import static com.mb.picvisionlive.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.mb.picvisionlive.AppTestSupport;
import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.UserBean;
import com.mb.picvisionlive.business.common.activity.IdentificationActivity;
import com.mb.picvisionlive.business.common.fragment.IdentificationFragment;
import com.mb.picvisionlive.business.im_live.ImTestSupport;
import com.mb.picvisionlive.business.im_live.activity.im.IMChatActivity;
import com.mb.picvisionlive.business.person.PersonTestSupport;
import com.mb.picvisionlive.frame.cache.UserCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/** A station master creates the fan group of its star and starts chatting in it. */
@RunWith(RobolectricTestRunner.class)
public class GroupCreateJobTest {

    /**
     * The station master logged in by setUp, who stays current throughout the test.
     */
    private UserBean owner;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshStart();
        owner = ImTestSupport.login("13800000001", "阿青");
        // Gives the owner passed station-master status, which the group creation below relies on.
        ImTestSupport.applyStationMaster(owner, true);
    }

    @Test
    public void createdGroupIsShownAndItsChatOpens() throws Exception {
        CreateGroupActivity create = Robolectric.buildActivity(CreateGroupActivity.class).setup().get();
        EditText name = create.findViewById(R.id.et_group_name);
        // A one-character name breaks the length rule that the toast states, so creation stops at
        // the name check.
        name.setText("夏");
        ImTestSupport.tap(create.findViewById(R.id.iv_normal_right_img));
        assertEquals("群名称需要大于2小于15个字", ShadowToast.getTextOfLatestToast());
        // Six characters pass the name check. With no avatar uploaded yet, the next tap stops at
        // the avatar toast instead.
        name.setText("林夏的后援会");
        ImTestSupport.tap(create.findViewById(R.id.iv_normal_right_img));
        assertEquals("请上传群头像", ShadowToast.getTextOfLatestToast());

        // The picture picked in PictureSelector's screen.
        ShadowActivity shadow = shadowOf(create);
        // This LocalMedia carries only a compress path, pointing at the file that picture writes.
        LocalMedia media = new LocalMedia();
        media.setCompressPath(picture().getPath());
        upload(create, media);
        ((EditText) create.findViewById(R.id.et_group_profile)).setText("一起应援");
        ImTestSupport.tap(create.findViewById(R.id.iv_normal_right_img));
        // Creation finishes asynchronously, so the test waits until the create screen has started
        // its next activity before following it.
        await(() -> shadow.peekNextStartedActivity() != null);

        CreateGroupSuccessActivity success = followStart(create);
        // The success screen replaces the create screen, which is already finishing.
        assertTrue(create.isFinishing());
        // The star's name arrives after the screen opens, so the test waits for it before checking
        // the other texts.
        AppTestSupport.await(() -> texts(success).contains("林夏"));
        // The new group holds only its owner, so the member count reads 1 of 2000.
        assertTrue(texts(success).containsAll(Arrays.asList("林夏的后援会", "一起应援", "群成员1/2000")));
        tap(success.findViewById(R.id.tv_complete));
        IMChatActivity chat = followStart(success);
        ImTestSupport.send(chat, "欢迎大家");
        assertTrue(texts(chat).contains("欢迎大家"));

        // The verification hub's station-master entry opens the group it made (a new login
        // brings the passed status into the app's cache).
        AppTestSupport.loginAs("13800000001");
        IdentificationActivity hub = Robolectric.buildActivity(IdentificationActivity.class).setup().get();
        // Fragment index 0 of the hub holds the station-master entry, whose text turns to 认证成功
        // once the status loads.
        TextView entry = PersonTestSupport.fragment(hub, IdentificationFragment.class, 0).getView().findViewById(R.id.tv_identification_right_now);
        await(() -> "认证成功".equals(entry.getText().toString()));
        tap(entry);
        Intent open = shadowOf(hub).getNextStartedActivity();
        assertEquals(IMChatActivity.class.getName(), open.getComponent().getClassName());
        // The opened chat is keyed by the group id now cached for the user, as a string.
        assertEquals(String.valueOf(UserCache.getUserBean().getGroupId()), open.getStringExtra("identify"));

        // One group per station master.
        CreateGroupActivity again = Robolectric.buildActivity(CreateGroupActivity.class).setup().get();
        // The same media is reused. upload clears the toasts first, so the wait below sees only
        // the answer to this second attempt.
        upload(again, media);
        ((EditText) again.findViewById(R.id.et_group_name)).setText("第二个群");
        ImTestSupport.tap(again.findViewById(R.id.iv_normal_right_img));
        // The refusal arrives asynchronously as a toast, and no success screen may be started.
        await(() -> "您已创建过群".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(again).peekNextStartedActivity());
    }

    /** The picture comes back from the picker and its upload's answer (a toast) arrives. */
    private static void upload(CreateGroupActivity create, LocalMedia media) {
        // Clearing toasts first means the wait below ends only on this upload's answer and not on
        // an earlier toast.
        ShadowToast.reset();
        // Delivers RESULT_OK with request code 188 and a one-item media list, packed by
        // PictureSelector.putIntentResult as the picker would return it.
        shadowOf(create).callOnActivityResult(188, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        // The upload's answer is a toast, so the appearance of any toast marks it as done.
        await(() -> ShadowToast.getLatestToast() != null);
    }

    /**
     * Writes a short fixed byte header to avatar.png in the app's cache dir and returns the file,
     * so the upload has a real path to read.
     */
    private static File picture() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.png");
        // try-with-resources closes the stream before the file is returned and read.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        }
        return file;
    }
}
