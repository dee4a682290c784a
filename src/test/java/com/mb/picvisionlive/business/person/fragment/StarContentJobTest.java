/*
 * Opens star 3's page as a logged-in user and checks its content tabs, which are found as
 * StarRecommendFragment instances by their "type" argument. The recommend and vote tabs must show
 * this star's vote and not another star's, and tapping like must raise the count. The tab helper
 * returns null until a fragment's view exists, and the texts helper turns that into an empty list
 * so await can keep polling.
 */
package com.mb.picvisionlive.business.person.fragment;

import static com.mb.picvisionlive.AppTestSupport.tap;
import static com.mb.picvisionlive.AppTestSupport.await;
import static com.mb.picvisionlive.AppTestSupport.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mb.picvisionlive.AppTestSupport;
import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.person.activity.StarUserHomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** A star page's content tabs list only that star's posts; a vote is liked in the list. */
@RunWith(RobolectricTestRunner.class)
public class StarContentJobTest {

    private StarUserHomeActivity home;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshStart();
        AppTestSupport.loginAs("13800000051");
        // star 3 is named by the vote 最想看的合作, star 1 by 年度最佳舞台
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StarUserHomeActivity.class).putExtra("starId", "3");
        home = Robolectric.buildActivity(StarUserHomeActivity.class, intent).setup().get();
    }

    @Test
    public void recommendAndVoteTabsShowTheStarsVoteWhichIsLikedInTheList() {
        await(() -> texts(tab("recommend")).contains("最想看的合作"));
        // 年度最佳舞台 belongs to star 1, so its absence shows the list is filtered by star.
        assertFalse(texts(tab("recommend")).contains("年度最佳舞台"));

        ((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(4).select();
        await(() -> texts(tab("vote")).contains("最想看的合作"));
        RecyclerView list = tab("vote").findViewById(R.id.rv_content);
        TextView like = list.getChildAt(0).findViewById(R.id.tv_like);
        // The like count starts at 0 before the tap.
        assertEquals("0", like.getText().toString());
        tap(like);
        // The row is looked up again on each poll rather than reusing like, so a redrawn row is
        // still read.
        await(() -> "1".equals(((TextView) list.getChildAt(0).findViewById(R.id.tv_like)).getText().toString()));
    }

    /** The view of the content tab of the given type, or null while it is not made. */
    private View tab(String type) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            // Fragments of this class are told apart by their "type" argument, and a null view
            // means that tab has not been made yet.
            if (f instanceof StarRecommendFragment && type.equals(f.getArguments().getString("type")) && f.getView() != null) {
                return f.getView();
            }
        }
        return null;
    }

    private List<String> texts(View view) {
        // Lays out the whole activity first so newly loaded rows are measured before their texts
        // are read.
        layout(home);
        List<String> out = new ArrayList<>();
        if (view != null) {
            AppTestSupport.visibleTexts(view, out);
        }
        return out;
    }
}
