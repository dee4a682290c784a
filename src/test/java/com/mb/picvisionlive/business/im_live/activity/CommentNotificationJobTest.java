/*
 * Sets up an article and a support from a station master, with comments on each from a second
 * user. It then logs in as the author and checks the reply notifications on both tabs of
 * CommentNotificationActivity. Tapping the first article notice must start
 * InformationDetailActivity with that article's id.
 */
package com.mb.picvisionlive.business.im_live.activity;

import static com.mb.picvisionlive.AppTestSupport.tap;
import static com.mb.picvisionlive.AppTestSupport.layout;
import static com.mb.picvisionlive.AppTestSupport.texts;
import static com.mb.picvisionlive.business.common.activity.ContentFixture.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import com.mb.picvisionlive.AppTestSupport;
import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.common.activity.ContentFixture;
import com.mb.picvisionlive.business.common.activity.InformationDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** "Replies to me": the author sees who commented on the article and on the support, and opens the article. */
@RunWith(RobolectricTestRunner.class)
public class CommentNotificationJobTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshStart();
    }

    @Test
    public void authorSeesRepliesToArticleAndSupportAndOpensTheArticle() {
        ContentFixture.stationMaster("13800000001", "夏天站");
        String articleId = ContentFixture.publish("1", "林夏新歌发布", "<p>新歌今晚上线</p>");
        String supportId = ContentFixture.support("林夏生日应援");
        // From here the second user is the one commenting; the author logs in again before the
        // screen is built.
        ContentFixture.user("13800000002", "小鱼");
        ContentFixture.comment(articleId, "0", "期待新歌");
        ContentFixture.supportComment(supportId, "0", "已应援");
        AppTestSupport.loginAs("13800000001");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentNotificationActivity.class);
        CommentNotificationActivity notices = Robolectric.buildActivity(CommentNotificationActivity.class, intent).setup().get();
        until(() -> texts(notices).contains("小鱼在林夏新歌发布中回复了你"));
        // The author's own publishing must not show up as a reply to themself.
        assertFalse(texts(notices).contains("夏天站在林夏新歌发布中回复了你"));

        TabLayout tabs = notices.findViewById(R.id.tl_tab);
        tabs.getTabAt(1).select();
        until(() -> texts(notices).contains("小鱼在林夏生日应援中回复了你"));

        tabs.getTabAt(0).select();
        // Lays out again after switching back so that the first tab's rows exist before they are
        // read.
        layout(notices);
        // Takes the first fragment in the manager as the article tab's list.
        RecyclerView rows = notices.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.rv_content);
        tap(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_root));
        Intent opened = shadowOf(notices).getNextStartedActivity();
        assertEquals(InformationDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The id extra passed to the detail page must be the article's id returned by publish.
        assertEquals(articleId, opened.getStringExtra("id"));
    }
}
