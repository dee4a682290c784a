/*
 * Checks SearchHistory's star word list through one sequence of adds and a clear, starting from
 * the empty store that freshStart leaves. The same list is read after each stage, so the order of
 * the calls matters.
 */
package com.mb.picvisionlive.frame.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.mb.picvisionlive.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** The star search history keeps the newest word first, each word once, at most MAX_WORDS words. */
@RunWith(RobolectricTestRunner.class)
public class SearchHistoryTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshStart();
    }

    @Test
    public void newestFirstEachOnceAtMostMaxWords() {
        // An empty history reads as null, not as an empty list.
        assertNull(SearchHistory.getStarWords());
        SearchHistory.addStarWord("林夏");
        SearchHistory.addStarWord("周屿");
        // The empty word is not stored.
        SearchHistory.addStarWord("");
        // Re-adding 林夏 moves it to the front without a second copy, giving [林夏, 周屿].
        SearchHistory.addStarWord("林夏");
        assertEquals(Arrays.asList("林夏", "周屿"), SearchHistory.getStarWords());

        // MAX_WORDS new words push out both older entries. The newest, w(MAX_WORDS-1), is first
        // and w0 is last.
        for (int i = 0; i < SearchHistory.MAX_WORDS; i++) {
            SearchHistory.addStarWord("w" + i);
        }
        List<String> words = SearchHistory.getStarWords();
        assertEquals(SearchHistory.MAX_WORDS, words.size());
        assertEquals("w" + (SearchHistory.MAX_WORDS - 1), words.get(0));
        assertEquals("w0", words.get(SearchHistory.MAX_WORDS - 1));

        SearchHistory.clearStarWords();
        // After clearing, the history reads as null again.
        assertNull(SearchHistory.getStarWords());
    }
}
