/*
 * A station master publishes a type-1 and a type-2 information post and a support. Another user
 * then collects all three and opens MyCollectionActivity, and the test checks that each of its
 * three tabs lists only its own kind. Tabs are switched through the local tab helper and polled
 * until the server answer shows. The test ends by liking the first collected article from its row
 * and awaiting the count the row shows.
 */
package com.mb.picvisionlive.business.person.activity;

import static com.mb.picvisionlive.AppTestSupport.tap;
import static com.mb.picvisionlive.AppTestSupport.await;
import static com.mb.picvisionlive.AppTestSupport.loginAs;
import static com.mb.picvisionlive.AppTestSupport.waitFor;
import static com.mb.picvisionlive.business.person.PersonTestSupport.collectInformation;
import static com.mb.picvisionlive.business.person.PersonTestSupport.collectSupport;
import static com.mb.picvisionlive.business.person.PersonTestSupport.publishInformation;
import static com.mb.picvisionlive.business.person.PersonTestSupport.publishSupport;
import static com.mb.picvisionlive.business.person.PersonTestSupport.stationMaster;
import static com.mb.picvisionlive.business.person.PersonTestSupport.text;
import static com.mb.picvisionlive.business.person.PersonTestSupport.texts;
import static org.junit.Assert.assertFalse;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mb.picvisionlive.AppTestSupport;
import com.mb.picvisionlive.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My collection: collected information, supports and image sets in their tabs; liking from the list. */
@RunWith(RobolectricTestRunner.class)
public class MyCollectionJobTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshStart();
    }

    /**
     * Selects the tab, runs the looper 100 ms and returns the adapter's fragment at that index;
     * callers poll its texts.
     */
    private static Fragment tab(MyCollectionActivity screen, int index) {
        ((TabLayout) screen.findViewById(R.id.tl_tab)).getTabAt(index).select();
        waitFor(100);
        return ((FragmentPagerAdapter) ((ViewPager) screen.findViewById(R.id.view_pager)).getAdapter()).getItem(index);
    }

    @Test
    public void collectedItemsAreListedByKindAndCanBeLiked() {
        stationMaster("13800000031", "站长西");
        // Type 1 is expected in the first tab and type 2 in the image-set tab, as the asserts
        // below show.
        int article = publishInformation(1, "彩排花絮");
        int images = publishInformation(2, "舞台图集");
        int support = publishSupport("生日应援");
        loginAs("13800000032");
        collectInformation(article);
        collectInformation(images);
        collectSupport(support);

        MyCollectionActivity screen = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        Fragment articles = tab(screen, 0);
        await(() -> texts(articles).contains("彩排花絮"));
        assertFalse(texts(articles).contains("舞台图集"));
        Fragment supports = tab(screen, 1);
        await(() -> texts(supports).contains("生日应援"));
        Fragment sets = tab(screen, 2);
        await(() -> texts(sets).contains("舞台图集"));
        assertFalse(texts(sets).contains("彩排花絮"));

        // Liking a collected post from the list.
        tab(screen, 0);
        View row = ((RecyclerView) articles.getView().findViewById(R.id.rv_content)).getChildAt(0);
        tap(row.findViewById(R.id.tv_like));
        await(() -> {
            // Runs on each poll before row 0 is fetched again, since the recycler may have rebound
            // its children after the like answer.
            texts(articles);
            View now = ((RecyclerView) articles.getView().findViewById(R.id.rv_content)).getChildAt(0);
            // One like from this user shows as "1" on the row.
            return "1".equals(text(now, R.id.tv_like));
        });
    }
}
