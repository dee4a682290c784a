/*
 * Drives the support publishing screen. It fills the target amount, the first support item, the
 * title and the HTML body. It then sets the refund choice, uploads a cover through an answered
 * picker result and picks start and end times in wheel dialogs. The first test publishes, then
 * reopens the support from the row menu of "my supports" and renames it. Each MySupportActivity is
 * built fresh so the list is loaded again. Another test walks the validation toasts in the order
 * the form checks them. A last one covers amount fields whose text is changed in front of the
 * decimal point.
 */
package com.mb.picvisionlive.business.common.activity;

import static com.mb.picvisionlive.AppTestSupport.tap;
import static com.mb.picvisionlive.AppTestSupport.find;
import static com.mb.picvisionlive.AppTestSupport.await;
import static com.mb.picvisionlive.AppTestSupport.followStart;
import static com.mb.picvisionlive.AppTestSupport.loginAs;
import static com.mb.picvisionlive.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.mb.picvisionlive.AppTestSupport;
import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.person.activity.MySupportActivity;
import com.mb.picvisionlive.frame.widget.CustomRichEditor;
import com.mb.picvisionlive.frame.widget.WheelView;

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
import java.util.List;

/** A station master publishes a support from the star page's menu and edits it from "my supports". */
@RunWith(RobolectricTestRunner.class)
public class PublishSupportJobTest {

    /**
     * One station-master account shared by the tests so each one sets it up the same way after
     * freshStart.
     */
    private static final String STATION_MASTER = "13800000019";

    @Before
    public void start() throws Exception {
        AppTestSupport.freshStart();
    }

    @Test
    public void publishThenEditFromMySupports() throws Exception {
        ContentFixture.stationMaster(STATION_MASTER, "站长小林");
        PublishSupportActivity publish = Robolectric.buildActivity(PublishSupportActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PublishSupportActivity.class)).setup().get();
        // Target 1000 and an item of 10 pass the rule that an item may not exceed the target.
        fill(publish, "1000", "10", "应援手幅", "新的应援");
        tap(publish.findViewById(R.id.rb_yes));
        // When pickCover returns, the cover is uploaded and only the times are still missing.
        pickCover(publish);
        // The start wheel is left as it is and the end wheel is turned one year on, so the end
        // lies after the start.
        pickTime(publish, R.id.ll_start_time, 0);
        pickTime(publish, R.id.ll_end_time, 1);
        tap(publish.findViewById(R.id.tv_normal_right_txt));
        // With every field set, publishing closes the form.
        await(publish::isFinishing);

        MySupportActivity mine = Robolectric.buildActivity(MySupportActivity.class).setup().get();
        await(() -> texts(mine).contains("新的应援"));
        // The more icon in the row showing the new title opens a dialog, and its second entry
        // starts the edit form that followStart returns.
        tap(near(AppTestSupport.layout(mine), R.id.iv_more, "新的应援"));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_content2));
        PublishSupportActivity edit = followStart(mine);
        EditText title = edit.findViewById(R.id.et_title);
        await(() -> "新的应援".equals(title.getText().toString()));
        // The refund choice was stored as made.
        assertTrue(((CompoundButton) edit.findViewById(R.id.rb_yes)).isChecked());
        title.setText("新的应援（第二版）");
        // In edit mode, too, publishing needs the star's answer first.
        awaitStar(edit);
        tap(edit.findViewById(R.id.tv_normal_right_txt));
        await(edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());

        // A new list screen loads the supports again, so the renamed title shows only if it was
        // stored.
        MySupportActivity again = Robolectric.buildActivity(MySupportActivity.class).setup().get();
        await(() -> texts(again).contains("新的应援（第二版）"));
    }

    @Test
    public void publishRefusesAnIncompleteForm() throws Exception {
        ContentFixture.stationMaster(STATION_MASTER, "站长小林");
        PublishSupportActivity publish = Robolectric.buildActivity(PublishSupportActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PublishSupportActivity.class)).setup().get();
        // Waiting for the star first lets each tap below stop at the next form check, not at the
        // star.
        awaitStar(publish);
        View send = publish.findViewById(R.id.tv_normal_right_txt);
        // Checks run as target, then item against target, then title, then cover. An item of 200
        // over a target of 100 is refused; the same item under a target of 1000 passes.
        tap(send);
        assertEquals("请填写目标金额", ShadowToast.getTextOfLatestToast());
        fill(publish, "100", "200", "签名照", "");
        tap(send);
        assertEquals("所填金额不能大于目标金额", ShadowToast.getTextOfLatestToast());
        fill(publish, "1000", "200", "签名照", "");
        tap(send);
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) publish.findViewById(R.id.et_title)).setText("缺封面");
        tap(send);
        assertEquals("请上传封面图", ShadowToast.getTextOfLatestToast());
        // After the cover, publishing asks only for the times, as pickCover itself waits for.
        pickCover(publish);

        // A second account that follows no star gets the refusal toast just by building the
        // screen.
        loginAs("13800000021");
        Robolectric.buildActivity(PublishSupportActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PublishSupportActivity.class)).setup();
        assertEquals("请先关注明星，再进行发布", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void amountsCanBeEditedBeforeThePoint() throws Exception {
        ContentFixture.stationMaster(STATION_MASTER, "站长小林");
        PublishSupportActivity publish = Robolectric.buildActivity(PublishSupportActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PublishSupportActivity.class)).setup().get();
        // An item's amount: "." becomes "0."; deleting the 0 leaves "." and the form stays up.
        ViewGroup row = (ViewGroup) ((ViewGroup) ((ViewGroup) publish.findViewById(R.id.llSupport)).getChildAt(0)).getChildAt(0);
        EditText price = (EditText) row.getChildAt(0);
        // Typing "." into an empty price puts a 0 in front of it.
        price.getText().append(".");
        assertEquals("0.", price.getText().toString());
        // Deleting that 0 leaves "." as it is without closing the form.
        price.getText().delete(0, 1);
        assertEquals(".", price.getText().toString());
        assertFalse(publish.isFinishing());
        // The target amount "12.34" still takes a digit typed before the point.
        EditText target = publish.findViewById(R.id.et_targetBalance);
        target.setText("12.34");
        // A digit typed at index 0 of "12.34" is kept, giving "912.34".
        target.getText().insert(0, "9");
        assertEquals("912.34", target.getText().toString());
    }

    // ---------------------------------------------------------------- helpers

    /** The station master's star comes with its own answer; the form checks it before the title. */
    private static void awaitStar(PublishSupportActivity form) {
        // starId is a private field read by reflection; it stays -1 until the star's answer is in.
        await(() -> (int) ReflectionHelpers.getField(form, "starId") != -1);
    }

    private static void fill(PublishSupportActivity publish, String target, String price, String explain, String title) {
        ((EditText) publish.findViewById(R.id.et_targetBalance)).setText(target);
        ViewGroup row = (ViewGroup) ((ViewGroup) ((ViewGroup) publish.findViewById(R.id.llSupport)).getChildAt(0)).getChildAt(0);
        ((EditText) row.getChildAt(0)).setText(price);
        ((EditText) row.getChildAt(2)).setText(explain);
        ((EditText) publish.findViewById(R.id.et_title)).setText(title);
        ((CustomRichEditor) publish.findViewById(R.id.et_rich_content)).setHtml("<p>一起来应援</p>");
    }

    /** Taps the cover, answers the picture picker it opens with one picture and waits for its upload. */
    private static void pickCover(PublishSupportActivity publish) throws Exception {
        tap(publish.findViewById(R.id.iv_add_image));
        // Tapping the cover starts the picker for a result; taking that request lets the answer be
        // sent back to it below.
        Intent picker = shadowOf(publish).getNextStartedActivityForResult().intent;
        // The picked picture is a temp .png file whose path is used as both the original and the
        // compressed path, with compressed set to true.
        File png = File.createTempFile("cover", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        }
        LocalMedia media = new LocalMedia();
        media.setPath(png.getPath());
        media.setCompressPath(png.getPath());
        media.setCompressed(true);
        List<LocalMedia> chosen = new ArrayList<>();
        chosen.add(media);
        // PictureSelector.putIntentResult packs the chosen list into the result data that the
        // screen reads back.
        shadowOf(publish).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(chosen));
        // Once the upload has answered, "发表" asks for the times, which are not picked yet.
        View send = publish.findViewById(R.id.tv_normal_right_txt);
        // Publish is tapped again until the times toast shows, which happens once the upload has
        // answered.
        await(() -> {
            tap(send);
            return "请选择开始时间与结束时间".equals(ShadowToast.getTextOfLatestToast());
        });
    }

    /** Opens the date-time picker of the field, turns its year wheel by the given steps and confirms. */
    private static void pickTime(PublishSupportActivity publish, int field, int years) {
        tap(publish.findViewById(field));
        // The short wait lets the dialog fragment be attached before it is looked up by its tag.
        AppTestSupport.waitFor(100);
        // Each time field opens its dialog under its own tag, "start_time" or "end_time".
        String tag = field == R.id.ll_start_time ? "start_time" : "end_time";
        View picker = ((DialogFragment) publish.getSupportFragmentManager().findFragmentByTag(tag)).getView();
        ((WheelView) picker.findViewById(R.id.year)).setDefault(years);
        tap(picker.findViewById(R.id.confirm));
        AppTestSupport.waitFor(100);
    }

    /** The view with this id in the list row that shows the text. */
    private static View near(View root, int id, String text) {
        // Each view with the id is walked upward until an ancestor shows the text. Under 12
        // visible texts means that ancestor is one row, so the view is returned. A larger ancestor
        // is the whole list, reached from a view in another row, so that view is skipped.
        for (View v : find(root, id)) {
            for (View row = v; row.getParent() instanceof View; row = (View) row.getParent()) {
                List<String> shown = new ArrayList<>();
                AppTestSupport.visibleTexts(row, shown);
                if (shown.contains(text)) {
                    if (shown.size() < 12) {
                        return v;
                    }
                    break;
                }
            }
        }
        // No view with the id sits in a row of its own that shows the text.
        throw new AssertionError("no row shows " + text);
    }
}
