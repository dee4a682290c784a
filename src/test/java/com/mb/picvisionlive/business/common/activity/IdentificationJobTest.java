/*
 * Robolectric tests drive the identification hub, whose tab 0 holds the station-master application
 * and tab 1 the anchor application, through each form it starts and back to the hub after the
 * server has decided. Each test taps a tab's action button through `action`, follows the started
 * form, fills it with `fill` and submits. `reviewAuth` then records the operators' decision for
 * the user made in `setUp`, and a newly built hub is checked for the label and destination that
 * decision gives. The cached user bean in `UserCache` is the state shared between form, hub and
 * test. The last test changes it directly to show how the hub refuses a second application.
 */
package com.mb.picvisionlive.business.common.activity;

import static com.mb.picvisionlive.AppTestSupport.tap;
import static com.mb.picvisionlive.AppTestSupport.await;
import static com.mb.picvisionlive.AppTestSupport.followStart;
import static com.mb.picvisionlive.AppTestSupport.layout;
import static com.mb.picvisionlive.AppTestSupport.waitFor;
import static com.mb.picvisionlive.business.person.PersonTestSupport.followStar;
import static com.mb.picvisionlive.business.person.PersonTestSupport.fragment;
import static com.mb.picvisionlive.business.person.PersonTestSupport.named;
import static com.mb.picvisionlive.business.person.PersonTestSupport.picked;
import static com.mb.picvisionlive.business.person.PersonTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.mb.picvisionlive.AppTestSupport;
import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.UserBean;
import com.mb.picvisionlive.business.common.fragment.IdentificationFragment;
import com.mb.picvisionlive.business.im_live.activity.im.group.CreateGroupActivity;
import com.mb.picvisionlive.business.im_live.activity.live.AnchorIdentificationActivity;
import com.mb.picvisionlive.frame.cache.UserCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Verification: applying as station master and as anchor from the hub, the operators' decision
 * shown there, and the checks a form makes before it sends anything.
 */
@RunWith(RobolectricTestRunner.class)
public class IdentificationJobTest {

    /**
     * Serves as the number typed into each form and as the key under which the server's SMS outbox
     * is read for the code.
     */
    private static final String PHONE = "13800000081";

    /**
     * The id of this bean is what `reviewAuth` targets, so the decision lands on the application
     * this user sent.
     */
    private UserBean user;

    @Before
    public void setUp() throws Exception {
        // Resets app state first, so the bean made next and the hubs built later start from
        // nothing.
        AppTestSupport.freshStart();
        user = named(PHONE, "申请人");
        followStar(1);
    }

    /** The hub's action button of the station-master (0) or anchor (1) tab. */
    private static View action(IdentificationActivity hub, int tab) {
        // Only the anchor tab needs a tap to switch to it, so tab 0 is reached without one. Called
        // inside `await`, this tap repeats on each poll, which is harmless because it reselects
        // the same tab.
        if (tab == 1) {
            tap(hub.findViewById(R.id.tv_anchor_identification));
            // Lets the tab switch settle before the fragment's view is searched for the button.
            waitFor(100);
        }
        // The fragment is looked up by its tab index, so index 1 returns the anchor fragment's
        // button and not the station-master one.
        return fragment(hub, IdentificationFragment.class, tab).getView().findViewById(R.id.tv_identification_right_now);
    }

    /**
     * Assumes the action button is a TextView; the cast fails for any other view.
     */
    private static String label(View button) {
        return ((android.widget.TextView) button).getText().toString();
    }

    /** Fills what both forms ask: three ID photos from the gallery, the phone with its SMS code, the real name. */
    private static void fill(AppCompatActivity form) throws Exception {
        // Delivers a picked image as the result of each of the three request codes, as if the
        // gallery had answered three separate launches, so all three ID-photo slots are filled.
        for (int request : new int[]{12345, 12346, 12347}) {
            shadowOf(form).callOnActivityResult(request, Activity.RESULT_OK, picked());
        }
        // The photos upload asynchronously, so this blocks until the form holds all three before
        // the text fields are filled.
        awaitPhotos(form);
        type(form, R.id.et_input_phone_number, PHONE);
        // The outbox is read before the tap so the assertion below proves a new code arrived,
        // rather than passing on one left from earlier.
        String before = server.ServerStandIn.smsOutbox(PHONE);
        tap(form.findViewById(R.id.tv_send_identify_code));
        await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(before.equals(server.ServerStandIn.smsOutbox(PHONE)));
        // The code typed is whatever the outbox holds now, so the form's code check sees exactly
        // what the server issued.
        type(form, R.id.et_input_identify_code, server.ServerStandIn.smsOutbox(PHONE));
        type(form, R.id.et_real_name, "张三");
    }

    /** Waits for all three photo uploads: each answer shows its own toast, and the form checks each photo. */
    private static void awaitPhotos(AppCompatActivity form) {
        // The two forms name their photo fields differently: the station-master form adds "Image",
        // the anchor form uses the bare names. The fields are read by reflection, so renaming them
        // breaks this wait.
        String suffix = form instanceof StationMasterIdentificationActivity ? "Image" : "";
        await(() -> ReflectionHelpers.getField(form, "idCardFront" + suffix) != null
                && ReflectionHelpers.getField(form, "handIdCardFront" + suffix) != null
                && ReflectionHelpers.getField(form, "idCardBack" + suffix) != null);
    }

    /**
     * Sets the text directly, with no key events, so any checks the form runs on submit still see
     * the value.
     */
    private static void type(Activity form, int field, String text) {
        ((EditText) form.findViewById(field)).setText(text);
    }

    /**
     * Picks mainland China in the area dialog, which both the success test and the refusal test do
     * before typing an ID number.
     */
    private static void mainland(AppCompatActivity form) {
        tap(form.findViewById(R.id.tv_area_select));
        // Gives the dialog fragment time to be added before it is looked up by its "group_info"
        // tag.
        waitFor(10);
        tap(((DialogFragment) form.getSupportFragmentManager().findFragmentByTag("group_info")).getDialog()
                .findViewById(R.id.tv_china));
    }

    @Test
    public void stationMasterApplicationIsPassedAndLeadsToCreatingTheFanGroup() throws Exception {
        IdentificationActivity hub = Robolectric.buildActivity(IdentificationActivity.class).setup().get();
        assertEquals("立即认证", label(action(hub, 0)));
        tap(action(hub, 0));
        StationMasterIdentificationActivity form = followStart(hub);

        mainland(form);
        type(form, R.id.et_id_card, "11010119900101123X");
        fill(form);
        type(form, R.id.et_blog_link, "http://weibo.example/u/1");
        RecyclerView stars = form.findViewById(R.id.rv_attach_star);
        // The star list fills after a server answer, and a RecyclerView only has children once it
        // is laid out, so each poll lays the form out before counting rows.
        await(() -> {
            layout(form);
            return stars.getChildCount() == 1;
        });
        tap(stars.getChildAt(0).findViewById(R.id.cir_avatar));
        tap(form.findViewById(R.id.tv_normal_right_txt));
        // Submitting finishes the form on success, and the cached user then reports the
        // station-master status as "authing".
        await(form::isFinishing);
        assertEquals("authing", UserCache.getUserBean().getStationmasterStatus());

        // A new hub is built rather than reusing the first one, so its label reflects the status
        // as it stands after submitting.
        IdentificationActivity waiting = Robolectric.buildActivity(IdentificationActivity.class).setup().get();
        assertEquals("认证中", label(action(waiting, 0)));
        assertFalse(action(waiting, 0).isClickable());

        // Approves the station-master application. The next hub's label only changes after its own
        // server answer, hence the `await`.
        server.ServerStandIn.reviewAuth(user.getUserId(), "stationmaster", true);
        IdentificationActivity passed = Robolectric.buildActivity(IdentificationActivity.class).setup().get();
        await(() -> "认证成功，创建群聊".equals(label(action(passed, 0))));
        tap(action(passed, 0));
        assertEquals(CreateGroupActivity.class.getName(), shadowOf(passed).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rejectedAnchorApplicationCanBeMadeAgain() throws Exception {
        IdentificationActivity hub = Robolectric.buildActivity(IdentificationActivity.class).setup().get();
        tap(action(hub, 1));
        AnchorIdentificationActivity form = followStart(hub);
        type(form, R.id.et_id_card, "E12345678");
        fill(form);
        tap(form.findViewById(R.id.tv_normal_right_txt));
        await(form::isFinishing);

        // Rejects the application, and the following steps show the hub's button opens the anchor
        // form again so it can be resent.
        server.ServerStandIn.reviewAuth(user.getUserId(), "anchor", false);
        IdentificationActivity rejected = Robolectric.buildActivity(IdentificationActivity.class).setup().get();
        await(() -> "认证失败".equals(label(action(rejected, 1))));
        tap(action(rejected, 1));
        assertEquals(AnchorIdentificationActivity.class.getName(),
                shadowOf(rejected).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void formRefusesIncompleteApplicationsAndOneApplicationWaitsForTheOther() throws Exception {
        IdentificationActivity hub = Robolectric.buildActivity(IdentificationActivity.class).setup().get();
        tap(action(hub, 0));
        StationMasterIdentificationActivity form = followStart(hub);
        View submit = form.findViewById(R.id.tv_normal_right_txt);

        // Each tap reports one complaint. With nothing filled, the first complaint is the front
        // photo. Once a short ID is typed, the format complaint comes first, even though no photo
        // has been added yet.
        tap(submit);
        assertEquals("请添加身份证正面照", ShadowToast.getTextOfLatestToast());
        mainland(form);
        type(form, R.id.et_id_card, "1101011990");
        tap(submit);
        assertEquals("身份证号码格式不正确", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_id_card, "11010119900101123X");
        for (int request : new int[]{12345, 12346, 12347}) {
            shadowOf(form).callOnActivityResult(request, Activity.RESULT_OK, picked());
        }
        awaitPhotos(form);
        // A five-digit phone number is refused. The valid number that follows only moves the
        // complaint on to the missing SMS code, and the form stays open.
        type(form, R.id.et_input_phone_number, "12345");
        tap(submit);
        assertEquals("您输入的手机号不正确", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_input_phone_number, PHONE);
        tap(submit);
        assertEquals("请进行验证码验证", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());

        // An anchor application that waits for the operators holds back the station-master one.
        UserBean pending = UserCache.getUserBean();
        // Only the cached bean changes, and the existing hub is reused, so the hub reads the
        // anchor status when the tab is tapped, not when the hub is created.
        pending.setAnchorStatus("authing");
        UserCache.setUserBean(pending);
        tap(action(hub, 0));
        assertEquals("请主播认证完成之后再进行站长认证", ShadowToast.getTextOfLatestToast());
        // The refused tap starts no activity at all.
        assertNull(shadowOf(hub).getNextStartedActivity());
    }
}
