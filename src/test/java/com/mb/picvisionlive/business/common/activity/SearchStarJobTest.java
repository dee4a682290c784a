/*
 * Drives the star search screen in two ways. In the first test it is opened from the followed-star
 * list, a tapped hot word runs a search, and the picked star comes back as the activity result. In
 * the second it is opened on its own, typed words are searched and stored in SearchHistory, and a
 * confirmed clear then empties that history. setUp resets the app, logs in and builds the list
 * screen, which only the first test uses.
 */
package com.mb.picvisionlive.business.common.activity;

import static com.mb.picvisionlive.AppTestSupport.tap;
import static com.mb.picvisionlive.AppTestSupport.await;
import static com.mb.picvisionlive.AppTestSupport.followStart;
import static com.mb.picvisionlive.AppTestSupport.layout;
import static com.mb.picvisionlive.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.mb.picvisionlive.AppTestSupport;
import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.StarBean;
import com.mb.picvisionlive.business.person.activity.AttentionStarActivity;
import com.mb.picvisionlive.frame.utils.SearchHistory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** Finding a star to follow: hot words, typed words, the history, and the star handed back. */
@RunWith(RobolectricTestRunner.class)
public class SearchStarJobTest {

    /**
     * The followed-star list built in setUp; the first test starts the search from it.
     */
    private AttentionStarActivity choose;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshStart();
        AppTestSupport.loginAs("13800000071");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AttentionStarActivity.class).putExtra("from", 2);
        // setup() takes the list through create, start and resume, so its toolbar can be tapped at
        // once.
        choose = Robolectric.buildActivity(AttentionStarActivity.class, intent).setup().get();
    }

    @Test
    public void hotWordFindsTheStarWhichIsHandedBackToTheStarList() {
        tap(choose.findViewById(R.id.iv_normal_right_img));
        SearchStarActivity search = followStart(choose);
        // Hot words arrive asynchronously, so the test waits until all four expected entries are
        // on screen before it indexes rows.
        await(() -> texts(search).containsAll(Arrays.asList("林夏", "周屿", "年度舞台", "应援")));
        RecyclerView hot = search.findViewById(R.id.rv_hot_search);
        // Row 1 is the second hot word; tapping it searches that word, which is why the history
        // then holds exactly that one word.
        tap(hot.getChildAt(1).findViewById(R.id.tv_hot_name));

        RecyclerView found = search.findViewById(R.id.rv_search_after);
        // layout(search) runs on each poll, so the result list is laid out again before its child
        // count is read.
        await(() -> layout(search) != null && found.getChildCount() == 1);
        assertEquals(Arrays.asList("周屿"), SearchHistory.getStarWords());
        // Tapping the only result finishes the search with RESULT_OK and the chosen StarBean under
        // the search_star_bean extra.
        tap(found.getChildAt(0).findViewById(R.id.ll_root));
        assertTrue(search.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        StarBean star = (StarBean) shadowOf(search).getResultIntent().getSerializableExtra("search_star_bean");
        assertEquals("周屿", star.getNickname());
    }

    @Test
    public void typedWordsGoToTheHistoryWhichCanBeCleared() {
        // Built directly, with no caller, so only the list and the stored history are checked
        // here.
        SearchStarActivity search = Robolectric.buildActivity(SearchStarActivity.class).setup().get();
        EditText word = search.findViewById(R.id.et_search);
        word.setText("白");
        // IME_ACTION_SEARCH starts the search as the keyboard's search key would.
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = search.findViewById(R.id.rv_search_after);
        await(() -> layout(search) != null && found.getChildCount() == 1);
        assertTrue(texts(search).contains("白芷"));
        word.setText("没有这个人");
        // The second word is sent with the toolbar's right icon instead; the fixed 500 ms wait
        // lets that request go out before polling for an empty result list.
        tap(search.findViewById(R.id.iv_normal_right_img));
        AppTestSupport.waitFor(500);
        await(() -> layout(search) != null && found.getChildCount() == 0);
        // History is newest first, and a word that found nothing is still stored.
        assertEquals(Arrays.asList("没有这个人", "白"), SearchHistory.getStarWords());

        // A new screen shows the stored words when created, so the history outlives the first
        // screen.
        SearchStarActivity again = Robolectric.buildActivity(SearchStarActivity.class).setup().get();
        assertTrue(texts(again).containsAll(Arrays.asList("没有这个人", "白")));
        tap(again.findViewById(R.id.iv_delete_history_search));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.okBtn));
        assertFalse(texts(again).contains("没有这个人"));
        // Once the clear is confirmed, getStarWords returns null rather than an empty list.
        assertEquals(null, SearchHistory.getStarWords());
    }
}
