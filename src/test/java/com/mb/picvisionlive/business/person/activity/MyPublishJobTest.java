/*
 * As a station master, publishes two information posts and an image set, then drives
 * MyPublishActivity. It checks list order, pinning through a row's more menu, liking, deleting,
 * the separate image-set tab and the publish entry in the header. Rows are located through row,
 * which lays out the screen and uses the recycler of the visible fragment, so it follows whichever
 * tab is shown. After each change a new screen is opened with open, to show the server kept it. A
 * second test checks that a plain logged-in user has no publish entry.
 */
package com.mb.picvisionlive.business.person.activity;

import static com.mb.picvisionlive.AppTestSupport.tap;
import static com.mb.picvisionlive.AppTestSupport.await;
import static com.mb.picvisionlive.AppTestSupport.layout;
import static com.mb.picvisionlive.AppTestSupport.loginAs;
import static com.mb.picvisionlive.AppTestSupport.texts;
import static com.mb.picvisionlive.AppTestSupport.waitFor;
import static com.mb.picvisionlive.business.person.PersonTestSupport.publishInformation;
import static com.mb.picvisionlive.business.person.PersonTestSupport.stationMaster;
import static com.mb.picvisionlive.business.person.PersonTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mb.picvisionlive.AppTestSupport;
import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.common.activity.PublishInformationActivity;
import com.mb.picvisionlive.frame.widget.SelectDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** My publications: information and image sets in their tabs; pin, like and delete a post. */
@RunWith(RobolectricTestRunner.class)
public class MyPublishJobTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshStart();
    }

    /**
     * Builds a new screen and waits until the given text is among its shown texts, meaning the
     * list has loaded.
     */
    private static MyPublishActivity open(String shown) {
        MyPublishActivity screen = Robolectric.buildActivity(MyPublishActivity.class).setup().get();
        await(() -> texts(screen).contains(shown));
        return screen;
    }

    /**
     * Lays out first so the children reflect the latest data. If several fragments are visible,
     * the last one in the manager's list is used.
     */
    private static View row(MyPublishActivity screen, int position) {
        layout(screen);
        RecyclerView rows = null;
        for (android.support.v4.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                rows = f.getView().findViewById(R.id.rv_content);
            }
        }
        return rows.getChildAt(position);
    }

    /** Taps the row's "more" and one option of the menu that opens. */
    private static void choose(MyPublishActivity screen, int position, int option) {
        tap(row(screen, position).findViewById(R.id.iv_more));
        SelectDialog menu = (SelectDialog) ShadowDialog.getLatestDialog();
        // option indexes the three menu entries: 0 is tv_content1, used here to pin, and 2 is
        // tv_content3, used here to delete.
        tap(menu.findViewById(new int[]{R.id.tv_content1, R.id.tv_content2, R.id.tv_content3}[option]));
    }

    /**
     * Returns -1 when absent, so a missing post would compare as first; the order check below also
     * requires >= 0.
     */
    private static int indexOf(List<String> texts, String text) {
        return texts.indexOf(text);
    }

    @Test
    public void postsArePinnedLikedAndDeleted() {
        stationMaster("13800000021", "站长南");
        publishInformation(1, "第一篇");
        publishInformation(1, "第二篇");
        publishInformation(2, "舞台图集");

        MyPublishActivity screen = open("第一篇");
        List<String> shown = texts(screen);
        // 第二篇, published later, sits above 第一篇, and the image set is not in this tab.
        assertTrue(shown.toString(), indexOf(shown, "第二篇") >= 0 && indexOf(shown, "第二篇") < indexOf(shown, "第一篇"));
        assertFalse(shown.contains("舞台图集"));

        // Pin the older post: it moves to the top, here and on the server.
        choose(screen, 1, 0);
        // Row 1 was 第一篇, the older post, and option 0 pinned it.
        await(() -> indexOf(texts(screen), "第一篇") < indexOf(texts(screen), "第二篇"));
        List<String> again = texts(open("第一篇"));
        assertTrue(again.toString(), indexOf(again, "第一篇") < indexOf(again, "第二篇"));

        // Like the second row.
        tap(row(screen, 1).findViewById(R.id.tv_like));
        // After pinning, row 1 holds 第二篇. The like is awaited through its selected state, then the
        // count is checked.
        await(() -> row(screen, 1).findViewById(R.id.tv_like).isSelected());
        assertEquals("1", text(row(screen, 1), R.id.tv_like));

        // Delete it: gone at once and for good.
        choose(screen, 1, 2);
        // A delete gives nothing to poll for, so a fixed 500 ms wait comes before absence is
        // checked here and on a freshly opened screen.
        waitFor(500);
        assertFalse(texts(screen).contains("第二篇"));
        assertFalse(texts(open("第一篇")).contains("第二篇"));

        // The image sets have their own tab.
        tap(screen.findViewById(R.id.tv_images));
        // The tap switched to the image-set tab, so shown texts now come from its fragment.
        await(() -> texts(screen).contains("舞台图集"));
        assertFalse(texts(screen).contains("第一篇"));

        // A station master may publish: the header's entry opens the menu, and the menu the editor.
        tap(screen.findViewById(R.id.tv_normal_right_txt));
        // The opened menu shows 发布资讯; tapping its entry starts the editor.
        assertTrue(texts(screen).contains("发布资讯"));
        tap(screen.findViewById(R.id.tv_publish_info));
        assertEquals(PublishInformationActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void userBelowThePublishingLevelHasNoPublishEntry() {
        // loginAs gives an account that is not a station master. The header entry is hidden right
        // after setup, with no server answer awaited.
        loginAs("13800000022");
        MyPublishActivity screen = Robolectric.buildActivity(MyPublishActivity.class).setup().get();
        assertEquals(View.GONE, screen.findViewById(R.id.tv_normal_right_txt).getVisibility());
    }
}
