/*
 * Drives the article publishing screen, whose title sits in an EditText and whose body is HTML in
 * a rich editor. The first test publishes as a station master. It retries publish until the cover
 * toast shows, picks a cover whose upload toasts "success", and publishes. It then reads the
 * article back with myPosts("1") and reopens it in edit mode by its "infoID" to change title and
 * cover. The second test covers who may publish. A user with no followed star is turned away as
 * the screen opens. Once a star is put in UserCache, the publish request is refused for the user's
 * level and nothing is stored.
 */
package com.mb.picvisionlive.business.common.activity;

import static com.mb.picvisionlive.AppTestSupport.tap;
import static com.mb.picvisionlive.business.common.activity.ContentFixture.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.mb.picvisionlive.AppTestSupport;
import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.InfoListBean;
import com.mb.picvisionlive.business.biz.bean.StarBean;
import com.mb.picvisionlive.frame.cache.UserCache;
import com.mb.picvisionlive.frame.widget.CustomRichEditor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Publishing and editing an article: title and rich text as the screen reads them, a cover chosen
 * in the picker and uploaded, the station master's star; and who may publish.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishInformationJobTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshStart();
        ContentFixture.pauseFrames();
    }

    @Test
    public void stationMasterPublishesAnArticleWithACoverThenEditsIt() throws Exception {
        // Each test sets up its own user here, since the two tests need different accounts.
        ContentFixture.stationMaster("13800000001", "夏天站");
        PublishInformationActivity publish = open(1, -1);
        // Title and HTML are set before any wait, so the retried publish below gets past the title
        // and content checks and stops at the cover.
        write(publish, "林夏新歌发布", "<p>新歌今晚上线</p>");
        // Publishing waits for a cover: the star has come from the server when it is the cover that is missing.
        until(() -> {
            tap(publish.findViewById(R.id.tv_normal_right_txt));
            return "请添加封面图".equals(ShadowToast.getTextOfLatestToast());
        });
        // The picker is answered with one picture from the add-image view; the "success" toast
        // marks the end of the cover upload.
        ContentFixture.choosePictures(publish.findViewById(R.id.iv_add_image), 1);
        until(() -> "success".equals(ShadowToast.getTextOfLatestToast()));
        // With title, content, cover and star all present, this tap publishes.
        tap(publish.findViewById(R.id.tv_normal_right_txt));
        until(publish::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        InfoListBean published = ContentFixture.myPosts("1").get(0);
        assertEquals("林夏新歌发布", published.getTitle());
        assertEquals("<p>新歌今晚上线</p>", published.getContent());
        // The article is tied to the station master's star, checked by its nickname.
        assertEquals("林夏", published.getRelationStar().getNickname());
        // The cover address lies under the server's files path, which is the API base url with
        // "v1/" replaced by "files/".
        assertTrue(published.getCoverImage().startsWith(server.ServerStandIn.baseUrl().replace("v1/", "files/")));

        // Mode 2 with the stored id loads the article into the form, filled once the server
        // answers.
        PublishInformationActivity edit = open(2, published.getId());
        EditText title = edit.findViewById(R.id.et_richeditor_title);
        until(() -> "林夏新歌发布".equals(title.getText().toString()));
        // The HTML comes back from server and editor with its markup unchanged.
        assertEquals("<p>新歌今晚上线</p>", ((CustomRichEditor) edit.findViewById(R.id.et_rich_content)).getHtml());
        title.setText("林夏新歌今晚发布");
        // A new cover is chosen in edit mode too, and its upload finishes before publishing.
        ContentFixture.choosePictures(edit.findViewById(R.id.iv_add_image), 1);
        until(() -> "success".equals(ShadowToast.getTextOfLatestToast()));
        ContentFixture.tapPublish(edit);
        until(edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        // "info" in the result intent marks an article, as "img" marks a picture set.
        assertEquals("info", shadowOf(edit).getResultIntent().getStringExtra("type"));
        assertEquals("林夏新歌今晚发布", ContentFixture.myPosts("1").get(0).getTitle());
    }

    @Test
    public void onlyStationMastersOrHighLevelsPublishAndOthersNeedAStar() throws Exception {
        ContentFixture.user("13800000002", "小鱼");
        // With no followed star the toast is raised and the screen finishes during setup itself.
        PublishInformationActivity noStar = open(1, -1);
        assertEquals("请先关注明星，再进行发布", ShadowToast.getTextOfLatestToast());
        assertTrue(noStar.isFinishing());

        // A star in UserCache gets past the opening check, so the refusal below comes from the
        // publish request and not from the screen.
        StarBean chosen = new StarBean();
        chosen.setId(1);
        chosen.setNickname("林夏");
        UserCache.setStar(chosen);
        PublishInformationActivity lowLevel = open(1, -1);
        write(lowLevel, "我的第一篇", "<p>你好</p>");
        ContentFixture.choosePictures(lowLevel.findViewById(R.id.iv_add_image), 1);
        until(() -> "success".equals(ShadowToast.getTextOfLatestToast()));
        ContentFixture.tapPublish(lowLevel);
        // The level refusal comes after the server answers, hence the wait, and it keeps the form
        // open.
        until(() -> "等级不足，暂不能发布".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(lowLevel.isFinishing());
        assertTrue(ContentFixture.myPosts("1").isEmpty());
    }

    private static PublishInformationActivity open(int type, int infoId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishInformationActivity.class)
                .putExtra("type", type).putExtra("infoID", infoId);
        return Robolectric.buildActivity(PublishInformationActivity.class, intent).setup().get();
    }

    /** Types the title and, as the rich editor hands its HTML over, the content. */
    private static void write(PublishInformationActivity screen, String title, String html) {
        ((EditText) screen.findViewById(R.id.et_richeditor_title)).setText(title);
        ((CustomRichEditor) screen.findViewById(R.id.et_rich_content)).setHtml(html);
    }
}
