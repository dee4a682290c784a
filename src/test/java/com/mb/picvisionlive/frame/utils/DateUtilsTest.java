/*
 * Checks DateUtils' time texts against the real clock and the default time zone and locale.
 * Relative texts are read back from a TextView that setRelativeTime filled. The Chinese date must
 * survive a format-and-parse round trip to the minute. The week and month periods must be
 * half-open ranges that contain the current moment.
 */
package com.mb.picvisionlive.frame.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.mb.picvisionlive.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** The time texts the lists show, the support form's Chinese dates and the billboard's periods. */
@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {

    /**
     * One minute in milliseconds; DAY is 1440 of them, or 86,400,000 ms.
     */
    private static final long MIN = 60_000L;
    private static final long DAY = 24 * 60 * MIN;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshStart();
    }

    /**
     * Shows a time that lies `ago` milliseconds before now and returns the text set on a fresh
     * view.
     */
    private static String relative(long ago) {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        DateUtils.setRelativeTime(view, System.currentTimeMillis() - ago);
        return view.getText().toString();
    }

    @Test
    public void relativeTimeGoesFromJustNowToTheDate() {
        // Each case below sits one second past its unit boundary, for example 5 min + 1 s, so it
        // is read as 5 minutes and not on the edge.
        assertEquals("刚刚", relative(30_000));
        assertEquals("5分钟之前", relative(5 * MIN + 1000));
        assertEquals("3小时之前", relative(3 * 60 * MIN + 1000));
        assertEquals("2天之前", relative(2 * DAY + 1000));
        long old = System.currentTimeMillis() - 10 * DAY;
        // Ten days back is past the relative range, so the plain date and minute are expected
        // instead.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(old), relative(10 * DAY));
    }

    @Test
    public void chineseDateReadsBackToTheMinute() {
        Calendar c = Calendar.getInstance();
        // set() leaves the milliseconds at their current value; only seconds and milliseconds are
        // lost in the shown text.
        c.set(2026, Calendar.MARCH, 5, 9, 7, 42);
        String shown = DateUtils.formatChineseDate(c.getTimeInMillis());
        assertEquals("2026年3月5日9时7分", shown);
        // Parsing "2026年3月5日9时7分" can only restore 09:07:00.000, so the expected instant is
        // truncated the same way.
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        assertEquals(c.getTimeInMillis(), DateUtils.parseChineseDate(shown));
        assertEquals("2026-03-05 09:07:00", DateUtils.formatDateTime(c.getTimeInMillis()));
    }

    @Test
    public void weekAndMonthPeriodsHoldToday() {
        long now = System.currentTimeMillis();
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(DateUtils.getWeekStart());
        assertEquals(Calendar.MONDAY, start.get(Calendar.DAY_OF_WEEK));
        assertEquals(0, start.get(Calendar.HOUR_OF_DAY));
        // The 1000 ms delta accepts a week end up to one second away from start plus seven days.
        assertEquals(7 * DAY, DateUtils.getWeekEnd() - DateUtils.getWeekStart(), 1000);
        assertTrue(DateUtils.getWeekStart() <= now && now < DateUtils.getWeekEnd());

        Calendar monthEnd = Calendar.getInstance();
        monthEnd.setTimeInMillis(DateUtils.getMonthEnd());
        // The month end is day 1, the first of the next month, so with now < end the period is
        // half-open.
        assertEquals(1, monthEnd.get(Calendar.DAY_OF_MONTH));
        assertTrue(DateUtils.getMonthStart() <= now && now < DateUtils.getMonthEnd());
    }
}
