package com.mb.picvisionlive.live_im.im.business.timchat.utils;

import static org.junit.Assert.assertEquals;

import com.mb.picvisionlive.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/** The lists' times: the time of day for today, the date for earlier days, with the year before this year. */
@RunWith(RobolectricTestRunner.class)
public class TimeUtilsTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshStart();
    }

    @Test
    public void todayShowsTimeOtherDaysTheDateAndOtherYearsTheYear() {
        Calendar time = Calendar.getInstance();
        time.set(Calendar.HOUR_OF_DAY, 0);
        time.set(Calendar.MINUTE, 5);
        assertEquals("00:05", TimeUtils.formatTime(seconds(time)));

        // Another day of this year: 1 January, or 2 January when today is the first.
        time.set(Calendar.DAY_OF_YEAR, time.get(Calendar.DAY_OF_YEAR) == 1 ? 2 : 1);
        String day = time.get(Calendar.DAY_OF_YEAR) == 1 ? "01-01" : "01-02";
        assertEquals(day, TimeUtils.formatTime(seconds(time)));

        // The same day of the year, a year ago.
        time = Calendar.getInstance();
        time.add(Calendar.YEAR, -1);
        assertEquals(String.format("%tF", time), TimeUtils.formatTime(seconds(time)));
    }

    private static long seconds(Calendar time) {
        return time.getTimeInMillis() / 1000L;
    }
}
