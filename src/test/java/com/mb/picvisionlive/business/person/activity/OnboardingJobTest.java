/*
 * Walks the first-login flow after setUp logs in a fixed phone. PersonalInfoCompleteActivity needs
 * a nickname and an uploaded avatar before it finishes and starts AttentionStarActivity with from
 * 1. That screen needs at least one followed star before it starts MainActivity. The avatar is an
 * 8x8 PNG written to the cache dir and handed back as a picker result. Saved fields are checked in
 * UserCache, and sex in a getUserDetail answer. start builds the star screen with a from extra,
 * firstStar waits for the all-stars list, and click pairs a tap with a short looper run.
 */
package com.mb.picvisionlive.business.person.activity;

import static com.mb.picvisionlive.AppTestSupport.tap;
import static com.mb.picvisionlive.AppTestSupport.await;
import static com.mb.picvisionlive.AppTestSupport.layout;
import static com.mb.picvisionlive.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.mb.picvisionlive.AppTestSupport;
import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.UserBean;
import com.mb.picvisionlive.business.main.activity.MainActivity;
import com.mb.picvisionlive.frame.base.app.NoOpResultView;
import com.mb.picvisionlive.frame.cache.UserCache;
import com.mb.picvisionlive.frame.group.UserPresenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

/** After the first login: finishing the profile, then choosing the stars to follow, up to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingJobTest {

    /**
     * Logged in before every test, so each test starts as the same fresh user.
     */
    private static final String PHONE = "13700001111";

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshStart();
        AppTestSupport.loginAs(PHONE);
    }

    @Test
    public void profileWithAvatarNicknameAndGenderIsSaved() throws Exception {
        PersonalInfoCompleteActivity profile = Robolectric.buildActivity(PersonalInfoCompleteActivity.class).setup().get();
        ((EditText) profile.findViewById(R.id.et_nickname)).setText("小满");
        // Chooses tv_girl; the server later reports sex 1 for this profile.
        click(profile, R.id.tv_girl);
        // The picker's own screen cannot open here (its library is built on AndroidX): its result,
        // one cropped image, comes back under the request code the screen asks it with.
        LocalMedia picked = new LocalMedia();
        // The screen is handed a cropped-image path pointing at a real PNG in its cache dir.
        picked.setCutPath(avatarFile(profile).getPath());
        // putIntentResult packs the one-item list into the Intent that the screen reads back under
        // that request code.
        shadowOf(profile).callOnActivityResult(188, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(picked))));

        // Until the upload has answered, "next" asks for the avatar.
        View next = profile.findViewById(R.id.tv_next_step);
        // Taps next on every poll until the latest toast is no longer 请上传头像, meaning the upload
        // has answered and the tap went through.
        await(() -> {
            tap(next);
            return !"请上传头像".equals(ShadowToast.getTextOfLatestToast());
        });
        await(profile::isFinishing);

        assertEquals("小满", UserCache.getUserBean().getNickname());
        assertTrue(UserCache.getUserBean().getHeadUrl().startsWith("http"));
        // Birthday is positive although the test never sets one.
        assertTrue(UserCache.getUserBean().getBirthday() > 0);
        // Sex is read back from the server through serverUser, not from the cache.
        assertEquals(1, serverUser().getSex());
        Intent stars = shadowOf(profile).getNextStartedActivity();
        assertEquals(AttentionStarActivity.class.getName(), stars.getComponent().getClassName());
        // from 1 is the first-launch mode; start(2) later opens the same screen to manage stars.
        assertEquals(1, stars.getIntExtra("from", 0));
    }

    @Test
    public void profileNeedsNicknameAndAvatar() {
        PersonalInfoCompleteActivity profile = Robolectric.buildActivity(PersonalInfoCompleteActivity.class).setup().get();
        // With an empty nickname the nickname toast comes first; with a nickname but no avatar,
        // the avatar toast follows, and the screen stays open.
        click(profile, R.id.tv_next_step);
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        ((EditText) profile.findViewById(R.id.et_nickname)).setText("小满");
        click(profile, R.id.tv_next_step);
        assertEquals("请上传头像", ShadowToast.getTextOfLatestToast());
        assertFalse(profile.isFinishing());
    }

    @Test
    public void followedStarIsKeptAndEntersMainScreen() {
        AttentionStarActivity choose = start(1);
        View row = firstStar(choose);
        String star = ((TextView) row.findViewById(R.id.tv_star_name)).getText().toString();
        // Following a star adds it to rv_my_attention, and its adapter count reaching 1 confirms
        // the follow.
        tap(row.findViewById(R.id.iv_attention));
        RecyclerView mine = choose.findViewById(R.id.rv_my_attention);
        await(() -> mine.getAdapter().getItemCount() == 1);

        click(choose, R.id.tv_enter_app);
        assertEquals(MainActivity.class.getName(), shadowOf(choose).getNextStartedActivity().getComponent().getClassName());
        // The chosen star is cached as the first in the user's star list, and first launch is
        // cleared.
        assertEquals(star, UserCache.getStarList().get(0).getNickname());
        assertFalse(UserCache.isFirstLaunch());

        // Managing the stars later shows the follow the server kept.
        AttentionStarActivity manage = start(2);
        // This screen loads the follows again, so one item there shows the server kept the follow.
        RecyclerView kept = manage.findViewById(R.id.rv_my_attention);
        await(() -> kept.getAdapter().getItemCount() == 1);
        assertTrue(AppTestSupport.texts(manage).contains(star));
    }

    @Test
    public void enteringNeedsAStarAndAFollowerSkipsTheChoice() {
        AttentionStarActivity choose = start(1);
        // Only waits for the list. With nothing followed, entering is refused with a toast and no
        // activity starts.
        firstStar(choose);
        click(choose, R.id.tv_enter_app);
        assertEquals("请添加关注的明星，以进行下一步", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(choose).getNextStartedActivity());

        tap(firstStar(choose).findViewById(R.id.iv_attention));
        await(() -> ((RecyclerView) choose.findViewById(R.id.rv_my_attention)).getAdapter().getItemCount() == 1);
        // A user who already follows a star goes straight on at first launch.
        AttentionStarActivity again = start(1);
        // This screen finishes by itself and starts MainActivity without any tap.
        await(again::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    private static AttentionStarActivity start(int from) {
        // from picks the mode: 1 at first launch, 2 when managing stars, as these tests use it.
        Intent intent = new Intent().putExtra("from", from);
        return Robolectric.buildActivity(AttentionStarActivity.class, intent).setup().get();
    }

    /** The logged-in user as the server now has it. */
    private static UserBean serverUser() {
        // The single-element array lets the anonymous callback hand out its result, and the method
        // polls until it is set.
        final UserBean[] user = new UserBean[1];
        new UserPresenter(new NoOpResultView() {
            @Override
            public void onResult(String action, Object result) {
                user[0] = (UserBean) result;
            }
        }).getUserDetail("detail", "" + UserCache.getUserBean().getUserId(), false);
        await(() -> user[0] != null);
        return user[0];
    }

    /** The first row of the list of all stars, once the server's list is shown. */
    private static View firstStar(AttentionStarActivity choose) {
        RecyclerView all = choose.findViewById(R.id.rv_all_star);
        // layout is called inside the condition so the recycler is laid out on each poll before
        // its children are counted.
        await(() -> layout(choose) != null && all.getChildCount() > 0);
        return all.getChildAt(0);
    }

    private static File avatarFile(Activity activity) throws Exception {
        // An 8x8 ARGB PNG at quality 100 in the cache dir, a real file for the screen to upload.
        File file = new File(activity.getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** A tap, then the main looper runs on a little (ButterKnife's click listeners take one tap per frame). */
    static void click(Activity activity, int id) {
        tap(activity.findViewById(id));
        waitFor(10);
    }
}
