/*
 * Formats message timestamps for display: the time alone for today, the weekday plus the time for
 * earlier days of the current week, and the bare date otherwise. It also checks whether two times
 * are more than a minute apart. Both getShowDate overloads share one static Calendar: each call
 * sets it to now, then to the target, and reads day, week and year after each step. The weekday
 * names are read from App resources when the class loads, so App.getInstance() must already return
 * a live instance before first use.
 */
package uz.musaffomobile.communicate.adapter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import uz.musaffomobile.R;
import uz.musaffomobile.app.App;

public class DateUtil {

    static SimpleDateFormat sdf_full = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    static SimpleDateFormat sdf_no_detail = new SimpleDateFormat("yyyy-MM-dd");
    static SimpleDateFormat sdf_short = new SimpleDateFormat("HH:mm");
    static Calendar calendar = Calendar.getInstance();
    static String monday = App.getInstance().getResources().getString(R.string.Monday);
    static String tuesday = App.getInstance().getResources().getString(R.string.Tuesday);
    static String wedesday = App.getInstance().getResources().getString(R.string.Wednesday);
    static String thursday = App.getInstance().getResources().getString(R.string.Thursday);
    static String friday = App.getInstance().getResources().getString(R.string.Friday);
    static String saturday = App.getInstance().getResources().getString(R.string.Saturday);
    static String sunday = App.getInstance().getResources().getString(R.string.Sunday);


    public static String getShowDate(long timeStamp, boolean forceTime) {
        String result = "";
        Date now = new Date();
        calendar.setTime(now);
        int day = calendar.get(Calendar.DAY_OF_YEAR);
        // WEEK_OF_YEAR follows the default locale's first day of the week, which decides where the
        // weekday-name range ends.
        int week = calendar.get(Calendar.WEEK_OF_YEAR);
        int year = calendar.get(Calendar.YEAR);

        calendar.setTime(new Date(timeStamp));
        int timeDay = calendar.get(Calendar.DAY_OF_YEAR);
        int timeWeek = calendar.get(Calendar.WEEK_OF_YEAR);
        int timeYear = calendar.get(Calendar.YEAR);

        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);

        // When forceTime is true this test fails, so the result is HH:mm. Example: a message from
        // earlier this week, on Monday at 09:05, gives the Monday string plus " 09:05", and one
        // from an earlier week gives yyyy-MM-dd.
        if ((timeDay != day || timeYear != year) && !forceTime) {
            if (week == timeWeek && timeYear == year)
                result = getDayOfWeek(dayOfWeek) + " " + sdf_short.format(timeStamp);
            else
                result = sdf_no_detail.format(timeStamp);
        } else
            result = sdf_short.format(timeStamp);

        return result;
    }

    public static String getShowDate(Date time, boolean forceTime) {
        String result = "";
        Date now = new Date();
        calendar.setTime(now);
        int day = calendar.get(Calendar.DAY_OF_YEAR);
        int week = calendar.get(Calendar.WEEK_OF_YEAR);
        int year = calendar.get(Calendar.YEAR);

        calendar.setTime(time);
        int timeDay = calendar.get(Calendar.DAY_OF_YEAR);
        int timeWeek = calendar.get(Calendar.WEEK_OF_YEAR);
        int timeYear = calendar.get(Calendar.YEAR);

        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        if ((timeDay != day || timeYear != year) && !forceTime) {
            if (week == timeWeek && timeYear == year) result = getDayOfWeek(dayOfWeek) + " " + sdf_short.format(time);
            else result = sdf_no_detail.format(time);
        } else result = sdf_short.format(time);
        return result;
    }

    public static String getShowDate(long time) {
        return DateUtil.getShowDate(time, false);
    }

    // num is a Calendar.DAY_OF_WEEK value (Sunday = 1 ... Saturday = 7)
    private static String getDayOfWeek(int num) {
        // 0 is mapped as well, though Calendar gives 1 to 7, and any other value returns an empty
        // string.
        switch (num) {
            case 0:
            case 7:
                return saturday;
            case 1:
                return sunday;
            case 2:
                return monday;
            case 3:
                return tuesday;
            case 4:
                return wedesday;
            case 5:
                return thursday;
            case 6:
                return friday;
        }

        return "";

    }

    public static boolean showDate(long currenTime, long preTime) {
        long diff = currenTime - preTime;
        // The test is strictly greater than 60,000 ms, so a gap of exactly one minute, or a
        // negative gap, returns false.
        if (diff > 60 * 1000)
            return true;
        return false;
    }
}
