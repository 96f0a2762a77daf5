/*
 * Checks DateUtil's display rules against times built from now. The current moment shows as HH:mm,
 * and another day of this week shows as the day name plus the time. A month or a year back shows
 * as yyyy-MM-dd, unless the true flag asks for the time alone. showDate is true only when the
 * first time is more than one minute after the second.
 */
package uz.musaffomobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;

import uz.musaffomobile.app.App;
import uz.musaffomobile.communicate.adapter.DateUtil;

public class DateUtilTest extends AppTestBase {

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus 1, since Calendar numbers Sunday as 1 through Saturday
     * as 7.
     */
    private static final int[] DAY_NAMES = {R.string.Sunday, R.string.Monday, R.string.Tuesday, R.string.Wednesday,
            R.string.Thursday, R.string.Friday, R.string.Saturday};

    @Test
    public void showDateByAgeOfTheMessage() {
        SimpleDateFormat time = new SimpleDateFormat("HH:mm");
        long now = System.currentTimeMillis();
        assertEquals(time.format(now), DateUtil.getShowDate(now));

        Calendar sameWeek = Calendar.getInstance();
        // Moves one day inside the current week: forward when today is the first day of the week,
        // otherwise back. For example, in a Monday-first week a Monday moves to Tuesday, so the
        // date never leaves the week.
        sameWeek.add(Calendar.DAY_OF_MONTH, sameWeek.get(Calendar.DAY_OF_WEEK) == sameWeek.getFirstDayOfWeek() ? 1 : -1);
        String day = App.getInstance().getString(DAY_NAMES[sameWeek.get(Calendar.DAY_OF_WEEK) - 1]);
        assertEquals(day + " " + time.format(sameWeek.getTime()), DateUtil.getShowDate(sameWeek.getTime(), false));

        // the same day of last month, and the same week number of last year, are dates
        SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd");
        Calendar lastMonth = Calendar.getInstance();
        lastMonth.add(Calendar.MONTH, -1);
        long older = lastMonth.getTimeInMillis();
        assertEquals(date.format(older), DateUtil.getShowDate(older));
        assertEquals(time.format(older), DateUtil.getShowDate(older, true));
        Calendar lastYear = Calendar.getInstance();
        int week = lastYear.get(Calendar.WEEK_OF_YEAR);
        lastYear.add(Calendar.YEAR, -1);
        // Setting WEEK_OF_YEAR after the year change keeps the week number equal to today's, so
        // only the year differs.
        lastYear.set(Calendar.WEEK_OF_YEAR, week);
        assertEquals(date.format(lastYear.getTime()), DateUtil.getShowDate(lastYear.getTime(), false));
    }

    @Test
    public void showDateOnlyPastOneMinute() {
        // 60 000 ms is exactly one minute and gives false, while 60 001 is the first value past
        // it; a negative difference also gives false.
        assertFalse(DateUtil.showDate(60_000, 0));
        assertTrue(DateUtil.showDate(60_001, 0));
        assertFalse(DateUtil.showDate(0, 60_001));
    }
}
