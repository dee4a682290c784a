/*
 * Drives the global search that the home screen's left icon opens. Each category of results lives
 * in a SearchResultFragment, told apart by its "type" argument. Results are read as the visible
 * texts of that fragment's view. The tests cover several cases. Following a star from the
 * all-results tab adds it to the cached star list, and a user is followed from the user tab. A
 * live room found by its title opens the audience screen for the anchor. A blank keyword is
 * refused and no results appear. Every test logs in the same searcher and opens search from a new
 * main screen.
 */
package com.mb.picvisionlive.business.common.activity;

import static com.mb.picvisionlive.AppTestSupport.tap;
import static com.mb.picvisionlive.AppTestSupport.await;
import static com.mb.picvisionlive.AppTestSupport.followStart;
import static com.mb.picvisionlive.AppTestSupport.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.mb.picvisionlive.AppTestSupport;
import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.UserBean;
import com.mb.picvisionlive.business.common.fragment.SearchResultFragment;
import com.mb.picvisionlive.business.im_live.activity.live.AudienceLiveActivity;
import com.mb.picvisionlive.business.im_live.activity.live.LiveTestSupport;
import com.mb.picvisionlive.business.main.activity.MainActivity;
import com.mb.picvisionlive.frame.cache.UserCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The global search from the home tab: results by category, and following a star or a user in place. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest {

    /**
     * Set in setUp, so every test starts from a newly opened search screen.
     */
    private SearchActivity search;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshStart();
        AppTestSupport.loginAs("13800000081");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home screen's left icon starts the search screen, which followStart returns.
        tap(main.findViewById(R.id.iv_normal_left_img));
        search = followStart(main);
    }

    @Test
    public void starFoundInAllResultsIsFollowedInPlaceAndAUserInTheUserTab() {
        find("林");
        // The all-results tab is the "comprehensive" fragment; its texts fill in once results
        // arrive.
        await(() -> texts(tab("comprehensive")).contains("林夏"));
        View star = row(tab("comprehensive"));
        // The follow icon's selected state shows whether the star is followed.
        assertFalse(star.findViewById(R.id.iv_attention).isSelected());
        tap(star.findViewById(R.id.iv_attention));
        await(() -> row(tab("comprehensive")).findViewById(R.id.iv_attention).isSelected());
        // Following in place also puts the star at the head of the cached star list.
        assertEquals("林夏", UserCache.getStarList().get(0).getNickname());

        find("官方");
        ((TabLayout) search.findViewById(R.id.tl_tab)).getTabAt(5).select();
        await(() -> texts(tab("user_info")).contains("官方小助手"));
        assertFalse(texts(tab("user_info")).contains("林夏"));
        tap(row(tab("user_info")).findViewById(R.id.iv_attention));
        await(() -> row(tab("user_info")).findViewById(R.id.iv_attention).isSelected());
    }

    @Test
    public void aLiveOnAirIsFoundInTheLiveTabAndOpensItsRoom() {
        // An anchor starts a live first, then the searcher logs back in to look for it.
        UserBean anchor = LiveTestSupport.approvedAnchor("13800000091", "小鹿");
        LiveTestSupport.startLive("周末歌会");
        AppTestSupport.loginAs("13800000081");

        find("歌会");
        ((TabLayout) search.findViewById(R.id.tl_tab)).getTabAt(6).select();
        await(() -> texts(tab("live_room")).contains("周末歌会"));
        tap(row(tab("live_room")).findViewById(R.id.rl_root_live));
        Intent room = shadowOf(search).getNextStartedActivity();
        assertEquals(AudienceLiveActivity.class.getName(), room.getComponent().getClassName());
        // The room is opened by the anchor's user id, given as a string extra "liveId".
        assertEquals(String.valueOf(anchor.getUserId()), room.getStringExtra("liveId"));
    }

    @Test
    public void anEmptyKeywordIsRefused() {
        // A keyword of blanks only counts as empty.
        find("  ");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        // The pause gives a late answer time to show, so an empty all-results tab means no search
        // ran.
        AppTestSupport.waitFor(500);
        assertTrue(texts(tab("comprehensive")).isEmpty());
    }

    private void find(String word) {
        ((EditText) search.findViewById(R.id.et_search)).setText(word);
        tap(search.findViewById(R.id.tv_search));
    }

    /** The results view of the given category, or null while it is not made. */
    private View tab(String type) {
        for (Fragment f : search.getSupportFragmentManager().getFragments()) {
            if (f instanceof SearchResultFragment && type.equals(f.getArguments().getString("type"))) {
                return f.getView();
            }
        }
        return null;
    }

    private static View row(View tab) {
        // Child 0 of the list is the top visible row, which is where the tests' single match sits.
        return ((RecyclerView) tab.findViewById(R.id.rv_content)).getChildAt(0);
    }

    private List<String> texts(View view) {
        // Laying out first makes rows bound since the last change count among the visible texts.
        layout(search);
        List<String> out = new ArrayList<>();
        if (view != null) {
            AppTestSupport.visibleTexts(view, out);
        }
        return out;
    }
}
