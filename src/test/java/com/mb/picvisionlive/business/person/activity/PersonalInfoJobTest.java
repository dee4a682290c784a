/*
 * Robolectric tests for editing the profile from PersonalInfoActivity. setUp logs in a fixed
 * number and builds the screen into the shared info field. The text rows go through edit, which
 * follows the editor activity, saves, and hands the editor's result back by hand. Gender and
 * birthday are chosen in dialog fragments looked up by tag, and their wheels are turned with
 * synthetic touch drags. Each change is checked both on screen and in UserCache; the avatar case
 * skips the gallery and feeds its answer straight to the screen.
 */
package com.mb.picvisionlive.business.person.activity;

import static com.mb.picvisionlive.AppTestSupport.tap;
import static com.mb.picvisionlive.AppTestSupport.await;
import static com.mb.picvisionlive.AppTestSupport.followStart;
import static com.mb.picvisionlive.AppTestSupport.loginAs;
import static com.mb.picvisionlive.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.luck.picture.lib.config.PictureConfig;
import com.mb.picvisionlive.AppTestSupport;
import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.person.PersonTestSupport;
import com.mb.picvisionlive.frame.cache.UserCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** Editing the profile from the "personal information" screen: nickname, signature, gender, birthday, avatar. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoJobTest {

    /**
     * Built again for each test in setUp, so no test sees another's edits.
     */
    private PersonalInfoActivity info;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshStart();
        loginAs("13800000002");
        info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
    }

    private String shown(int id) {
        return ((TextView) info.findViewById(id)).getText().toString();
    }

    /** Opens the editor behind the row, lets the user type and save, and hands its result back. */
    private void edit(int row, int field, String text) {
        tap(info.findViewById(row));
        // The request intent is captured before followStart, because receiveResult has to be given
        // the intent the screen originally sent.
        Intent request = shadowOf(info).peekNextStartedActivityForResult().intent;
        Activity editor = followStart(info);
        ((EditText) editor.findViewById(field)).setText(text);
        tap(editor.findViewById(R.id.tv_normal_right_txt));
        await(editor::isFinishing);
        // Without this hand-back the row would keep showing its old value.
        shadowOf(info).receiveResult(request, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }

    @Test
    public void nicknameAndSignatureAreSavedAndShown() {
        // Leading and trailing spaces are typed on purpose; the shown and cached nickname are the
        // trimmed text.
        edit(R.id.ll_nickname, R.id.et_nickname, "  夏天的风 ");
        assertEquals("夏天的风", shown(R.id.tv_nickname));
        edit(R.id.ll_signature, R.id.et_content, "只为你打榜");
        assertEquals("只为你打榜", shown(R.id.tv_signature));

        assertEquals("夏天的风", UserCache.getUserBean().getNickname());
        assertEquals("只为你打榜", UserCache.getUserBean().getPersonalitySign());
    }

    @Test
    public void genderAndBirthdayAreChosenInBottomSheets() {
        tap(info.findViewById(R.id.ll_gender));
        // The short wait lets the dialog fragment commit, so dialog can find it by tag.
        waitFor(10);
        tap(dialog("gender").getDialog().findViewById(R.id.tv_lady));
        await(() -> "女".equals(shown(R.id.tv_gender)));
        // Choosing the lady option shows that gender and stores 1 as the sex in the cached user.
        assertEquals(1, UserCache.getUserBean().getSex());

        tap(info.findViewById(R.id.ll_birthday));
        waitFor(10);
        DialogFragment picker = dialog("birthday");
        View years = picker.getDialog().findViewById(R.id.year);
        // A drag of one row height moves the year wheel one step. The expected value is today's
        // date one year back, so the picker opens on today and this step goes to the previous
        // year.
        drag(years, 40 * (int) info.getResources().getDisplayMetrics().density);
        tap(picker.getDialog().findViewById(R.id.confirm));
        Calendar lastYear = Calendar.getInstance();
        lastYear.add(Calendar.YEAR, -1);
        String expected = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(lastYear.getTime());
        await(() -> expected.equals(shown(R.id.tv_birthday)));
    }

    @Test
    public void day31KeptWhenSwitchingToFebruaryIsClampedToItsLastDay() {
        tap(info.findViewById(R.id.ll_birthday));
        waitFor(10);
        DialogFragment picker = dialog("birthday");
        // The density is cast to int before multiplying, so on a 1.5 density screen one row is 40
        // pixels, not 60.
        int row = 40 * (int) info.getResources().getDisplayMetrics().density;
        View months = picker.getDialog().findViewById(R.id.month);
        // The month wheel is pushed twelve rows, then the day wheel thirty-one rows so it sits on
        // 31, then the month wheel one row. The expected date is February of the current year, so
        // the kept 31 must be clamped.
        drag(months, -12 * row);
        drag(picker.getDialog().findViewById(R.id.day), 31 * row);
        drag(months, row);
        tap(picker.getDialog().findViewById(R.id.confirm));
        Calendar february = Calendar.getInstance();
        february.set(february.get(Calendar.YEAR), Calendar.FEBRUARY, 1);
        // getActualMaximum gives 29 in a leap year and 28 otherwise, which is the day the picker
        // must land on.
        february.set(Calendar.DAY_OF_MONTH, february.getActualMaximum(Calendar.DAY_OF_MONTH));
        String expected = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(february.getTime());
        await(() -> expected.equals(shown(R.id.tv_birthday)));
    }

    @Test
    public void avatarPickedInGalleryIsUploadedAndSaved() throws Exception {
        // Tapping the avatar opens PictureSelector's gallery, whose activity cannot load in this
        // build (it needs AndroidX appcompat); the gallery's answer is handed to the screen.
        shadowOf(info).callOnActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK, PersonTestSupport.picked());

        // The head URL only contains "/files/" once the picked image has been uploaded and the
        // returned address saved to the cache.
        await(() -> UserCache.getUserBean().getHeadUrl().contains("/files/"));
    }

    @Test
    public void emptyNicknameIsRefused() {
        tap(info.findViewById(R.id.ll_nickname));
        UpdateNicknameActivity editor = followStart(info);
        ((EditText) editor.findViewById(R.id.et_nickname)).setText("   ");
        tap(editor.findViewById(R.id.tv_normal_right_txt));
        // The half-second wait gives a late finish time to happen, so the assertions below show
        // the blank name was really refused.
        waitFor(500);
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
    }

    private DialogFragment dialog(String tag) {
        // The tags "gender" and "birthday" must match the tags the activity uses when it shows
        // these dialogs.
        return (DialogFragment) info.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Drags a wheel up by the given pixels, slowly, as a finger would. */
    private static void drag(View wheel, int pixels) {
        // All three events share the down time t; spreading them over two seconds keeps the speed
        // low so the wheel moves by the distance rather than flinging.
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 200, 0));
        // The finger starts at y=200 and moves to 200 - pixels, so a positive count drags up and a
        // negative count drags down.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 10, 200 - pixels, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 10, 200 - pixels, 0));
        // Lets the wheel settle on an item before the next drag or the confirm tap.
        waitFor(500);
    }
}
