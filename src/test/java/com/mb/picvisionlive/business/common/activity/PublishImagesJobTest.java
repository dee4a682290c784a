/*
 * Drives the image-set publishing screen through Robolectric and checks both the screen and what
 * the server stored. In the main test a station master picks three pictures and removes one in
 * delete mode. Publishing is first refused for lack of a title, then succeeds, and the set is
 * reopened in edit mode by its id and renamed. The second test shows that a title alone is not
 * enough. Stored sets are read back with ContentFixture.myPosts("2"). The grid and cell helpers
 * read adapter counts and bound view holders.
 */
package com.mb.picvisionlive.business.common.activity;

import static com.mb.picvisionlive.AppTestSupport.tap;
import static com.mb.picvisionlive.AppTestSupport.layout;
import static com.mb.picvisionlive.business.common.activity.ContentFixture.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.mb.picvisionlive.AppTestSupport;
import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.InfoListBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** Publishing and editing an image set: pictures chosen in the picker, uploaded, one taken out again; a title. */
@RunWith(RobolectricTestRunner.class)
public class PublishImagesJobTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshStart();
        ContentFixture.pauseFrames();
        ContentFixture.stationMaster("13800000001", "夏天站");
    }

    @Test
    public void stationMasterPublishesChosenPicturesLessOneThenRenamesTheSet() throws Exception {
        // Mode 1 with id -1 opens an empty form for a new set; the edit step below passes mode 2
        // and the stored id instead.
        PublishImagesActivity publish = open(1, -1);
        ContentFixture.choosePictures(cell(publish, 0).findViewById(R.id.iv_image), 3);
        // Three chosen pictures plus the cell used to add them give four items.
        until(() -> grid(publish).getAdapter().getItemCount() == 4);

        // A long press puts the grid in delete mode, and the delete icon is looked for on position
        // 1, a picture cell.
        cell(publish, 0).findViewById(R.id.iv_image).performLongClick();
        until(() -> cell(publish, 1).findViewById(R.id.iv_delete).getVisibility() == View.VISIBLE);
        tap(cell(publish, 1).findViewById(R.id.iv_delete));
        // Four items less one deleted picture leaves 3.
        until(() -> grid(publish).getAdapter().getItemCount() == 3);
        // The first back press only leaves delete mode, which is why the screen must still be open
        // afterwards.
        publish.onBackPressed();
        until(() -> cell(publish, 0).findViewById(R.id.iv_delete).getVisibility() == View.GONE);
        assertFalse(publish.isFinishing());

        // The right-hand title text is the publish action; with an empty title it only raises the
        // title toast.
        tap(publish.findViewById(R.id.tv_normal_right_txt));
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        ((EditText) publish.findViewById(R.id.et_title)).setText("林夏演唱会返图");
        ContentFixture.tapPublish(publish);
        until(publish::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        InfoListBean set = ContentFixture.myPosts("2").get(0);
        assertEquals("林夏演唱会返图", set.getTitle());
        // The stored content is the uploaded picture addresses joined by commas: 3 chosen minus 1
        // deleted gives 2, and the cover is the first of them.
        List<String> pictures = Arrays.asList(set.getContent().split(","));
        assertEquals(2, pictures.size());
        assertEquals(pictures.get(0), set.getCoverImage());

        // Edit mode loads the set by id, so its grid holds the 2 stored pictures plus the add
        // cell, hence 3 items.
        PublishImagesActivity edit = open(2, set.getId());
        EditText title = edit.findViewById(R.id.et_title);
        until(() -> "林夏演唱会返图".equals(title.getText().toString()));
        assertEquals(3, grid(edit).getAdapter().getItemCount());
        title.setText("林夏演唱会返图（二）");
        ContentFixture.tapPublish(edit);
        until(edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        // The result intent tells the caller which kind of post changed, "img" for a picture set.
        assertEquals("img", shadowOf(edit).getResultIntent().getStringExtra("type"));
        InfoListBean renamed = ContentFixture.myPosts("2").get(0);
        assertEquals("林夏演唱会返图（二）", renamed.getTitle());
        // Changing only the title keeps the stored picture list exactly as it was.
        assertEquals(set.getContent(), renamed.getContent());
    }

    @Test
    public void aSetNeedsPictures() {
        // A title without pictures is refused with the picture toast, the screen stays open and
        // nothing is stored.
        PublishImagesActivity publish = open(1, -1);
        ((EditText) publish.findViewById(R.id.et_title)).setText("林夏演唱会返图");
        tap(publish.findViewById(R.id.tv_normal_right_txt));
        assertEquals("请添加图片", ShadowToast.getTextOfLatestToast());
        assertFalse(publish.isFinishing());
        assertTrue(ContentFixture.myPosts("2").isEmpty());
    }

    /**
     * setup() runs the activity through create, start and resume, so the form is live when
     * returned; "type" and "imgID" pick new or edit mode.
     */
    private static PublishImagesActivity open(int type, int imgId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishImagesActivity.class)
                .putExtra("type", type).putExtra("imgID", imgId);
        return Robolectric.buildActivity(PublishImagesActivity.class, intent).setup().get();
    }

    private static RecyclerView grid(PublishImagesActivity screen) {
        return screen.findViewById(R.id.rv_images);
    }

    private static View cell(PublishImagesActivity screen, int position) {
        // The screen is laid out first because RecyclerView binds holders only in layout, and
        // findViewHolderForAdapterPosition gives null for a position with no bound holder.
        layout(screen);
        return grid(screen).findViewHolderForAdapterPosition(position).itemView;
    }
}
