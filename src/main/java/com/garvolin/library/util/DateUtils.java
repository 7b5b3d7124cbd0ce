/*
 * Static date and time helpers built on Calendar and SimpleDateFormat. They produce current-date
 * strings, seven-day lists, month and day ranges, formatted epoch values, week and month
 * boundaries, and clock text from second counts. Several methods write the shared static fields
 * mYear, mMonth and mDay as scratch space before building their result, so those fields hold
 * whatever the last such call left. Weekday names in getWeek come from string resources through
 * APPLibrary's context, so the application instance must exist before those methods run. Most
 * parse failures are caught and printed, and the method then returns its own fallback, such as an
 * empty list, 0, null or a value based on the current time.
 */
package com.garvolin.library.util;

import com.garvolin.library.APPLibrary;
import com.garvolin.library.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {

    /**
     * Scratch fields written by getDateString, StringData and the four seven-day builders. Each of
     * those calls overwrites all three before reading them back.
     */
    private static String mDay;
    private static String mMonth;
    private static String mYear;

    public static String getDateString() {
        Calendar cc = Calendar.getInstance();
        // The zone is set before any field is read, so year, month and day are taken in GMT+8
        // rather than in the device's default zone.
        cc.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        mYear = String.valueOf(cc.get(Calendar.YEAR));
        // Calendar.MONTH is 0-based, so adding 1 gives the 1–12 month that MaxDayFromDay_OF_MONTH
        // expects.
        mMonth = String.valueOf(cc.get(Calendar.MONTH) + 1);
        mDay = String.valueOf(cc.get(Calendar.DAY_OF_MONTH));
        if (Integer.parseInt(mDay) > MaxDayFromDay_OF_MONTH(Integer.parseInt(mYear), Integer.parseInt(mMonth))) {
            mDay = String.valueOf(MaxDayFromDay_OF_MONTH(Integer.parseInt(mYear), Integer.parseInt(mMonth)));
        }
        // A single-digit month or day gets a leading zero, so month 3, day 5 becomes 03月05日.
        return (mMonth.length() == 1 ? "0" + mMonth : mMonth) + "月" + (mDay.length() == 1 ? "0" + mDay : mDay) + "日";
    }

    public static String StringData() {
        Calendar cc = Calendar.getInstance();
        cc.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        mYear = String.valueOf(cc.get(Calendar.YEAR));
        mMonth = String.valueOf(cc.get(Calendar.MONTH) + 1);
        mDay = String.valueOf(cc.get(Calendar.DAY_OF_MONTH));
        if (Integer.parseInt(mDay) > MaxDayFromDay_OF_MONTH(Integer.parseInt(mYear), Integer.parseInt(mMonth))) {
            mDay = String.valueOf(MaxDayFromDay_OF_MONTH(Integer.parseInt(mYear), Integer.parseInt(mMonth)));
        }
        // Uses the same values as getDateString but formats them as yyyy-MM-dd with zero padding.
        return mYear + "-" + (mMonth.length() == 1 ? "0" + mMonth : mMonth) + "-" + (mDay.length() == 1 ? "0" + mDay : mDay);
    }

    /**
     * Parses a yyyy-MM-dd string and returns the resource name of its weekday. If parsing fails,
     * the calendar keeps the time from getInstance, so the current day's weekday is returned. Only
     * one DAY_OF_WEEK test can match, so the result holds a single name.
     */
    public static String getWeek(String time) {
        String aa = "";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(format.parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            aa = aa + APPLibrary.getInstance().getContext().getResources().getString(R.string.Sunday);
        }
        if (c.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) {
            aa = aa + APPLibrary.getInstance().getContext().getResources().getString(R.string.Monday);
        }
        if (c.get(Calendar.DAY_OF_WEEK) == Calendar.TUESDAY) {
            aa = aa + APPLibrary.getInstance().getContext().getResources().getString(R.string.Tuesday);
        }
        if (c.get(Calendar.DAY_OF_WEEK) == Calendar.WEDNESDAY) {
            aa = aa + APPLibrary.getInstance().getContext().getResources().getString(R.string.Wednesday);
        }
        if (c.get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY) {
            aa = aa + APPLibrary.getInstance().getContext().getResources().getString(R.string.Thursday);
        }
        if (c.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY) {
            aa = aa + APPLibrary.getInstance().getContext().getResources().getString(R.string.Friday);
        }
        if (c.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
            aa = aa + APPLibrary.getInstance().getContext().getResources().getString(R.string.Saturday);
        }
        return aa;
    }

    /**
     * Returns every month from startTime to endTime inclusive as yyyy-MM strings, and throws
     * ParseException on unparseable input.
     */
    public static List<String> getMonthBetween(String startTime, String endTime) throws ParseException {

        ArrayList<String> result = new ArrayList<String>();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        Calendar min = Calendar.getInstance();
        Calendar max = Calendar.getInstance();
        min.setTime(sdf.parse(startTime));
        min.set(min.get(Calendar.YEAR), min.get(Calendar.MONTH), 1);
        max.setTime(sdf.parse(endTime));
        // The end is set to day 2 while the start sits on day 1, so the last month still passes
        // the before() test. For example, November of one year to February of the next yields four
        // months. Equal inputs yield one month, and a start after the end yields an empty list.
        max.set(max.get(Calendar.YEAR), max.get(Calendar.MONTH), 2);
        // curr is the same object as min, so advancing curr also moves min; min is not read again.
        Calendar curr = min;
        while (curr.before(max)) {
            result.add(sdf.format(curr.getTime()));
            curr.add(Calendar.MONTH, 1);
        }
        return result;
    }

    /**
     * Lists each day from start to end inclusive as yyyy-MM-dd. For example, 28 February to 1
     * March of a leap year gives three entries, including the 29th. A start after the end, or a
     * parse failure, yields an empty list.
     */
    public static List<String> getAllDatesBetween(String start, String end) {
        SimpleDateFormat dateFormate = new SimpleDateFormat("yyyy-MM-dd");
        List<String> dataList = new ArrayList<>();
        Date sdate;

        try {
            sdate = dateFormate.parse(start);
            Date edate = dateFormate.parse(end);
            Calendar cal = Calendar.getInstance();
            cal.setTime(sdate);
            Calendar cd = Calendar.getInstance();
            cd.setTime(edate);
            // Checked before the first add, so a start later than the end adds nothing.
            boolean bContinue = cal.before(cd) || cal.equals(cd);
            while (bContinue) {
                dataList.add(dateFormate.format(cal.getTime()));
                cal.add(Calendar.DAY_OF_MONTH, 1);
                if (cal.before(cd) || cal.equals(cd)) {
                    bContinue = true;
                } else {
                    bContinue = false;
                }
            }
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        return dataList;
    }

    /**
     * Seven entries for today and the six days after it; month and year follow each date.
     */
    public static List<String> getSevendate() {
        // Month and day are written without zero padding (3月5日), unlike getDateString.
        List<String> list = new ArrayList<>();
        Calendar cc = Calendar.getInstance();
        cc.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        for (int i = 0; i < 7; i++) {
            mYear = String.valueOf(cc.get(Calendar.YEAR));
            mMonth = String.valueOf(cc.get(Calendar.MONTH) + 1);
            // The calendar itself advances one day per entry, so month and year roll over.
            mDay = String.valueOf(cc.get(Calendar.DAY_OF_MONTH));
            // A day past the length of this month is held at that length.
            if (Integer.parseInt(mDay) > MaxDayFromDay_OF_MONTH(Integer.parseInt(mYear), Integer.parseInt(mMonth))) {
                mDay = String.valueOf(MaxDayFromDay_OF_MONTH(Integer.parseInt(mYear), Integer.parseInt(mMonth)));
            }
            list.add(mMonth + "月" + mDay + "日");
            cc.add(Calendar.DAY_OF_MONTH, 1);
        }
        return list;
    }

    /**
     * Seven consecutive days from today, taken in GMT+8, as zero-padded yyyy-MM-dd strings.
     */
    public static List<String> getSevendate2() {
        List<String> list = new ArrayList<>();
        Calendar cc = Calendar.getInstance();
        cc.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        for (int i = 0; i < 7; i++) {
            mYear = String.valueOf(cc.get(Calendar.YEAR));
            mMonth = String.valueOf(cc.get(Calendar.MONTH) + 1);
            mDay = String.valueOf(cc.get(Calendar.DAY_OF_MONTH));
            if (Integer.parseInt(mDay) > MaxDayFromDay_OF_MONTH(Integer.parseInt(mYear), Integer.parseInt(mMonth))) {
                mDay = String.valueOf(MaxDayFromDay_OF_MONTH(Integer.parseInt(mYear), Integer.parseInt(mMonth)));
            }
            list.add(mYear + "-" + (mMonth.length() == 1 ? "0" + mMonth : mMonth) + "-" + (mDay.length() == 1 ? "0" + mDay : mDay));
            cc.add(Calendar.DAY_OF_MONTH, 1);
        }
        return list;
    }

    /**
     * Seven unpadded day-of-month numbers from today. Across a month end they restart, e.g. 30,
     * 31, 1, 2, 3, 4, 5.
     */
    public static List<String> getSevenDay() {
        List<String> list = new ArrayList<>();
        Calendar cc = Calendar.getInstance();
        cc.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        for (int i = 0; i < 7; i++) {
            mYear = String.valueOf(cc.get(Calendar.YEAR));
            mMonth = String.valueOf(cc.get(Calendar.MONTH) + 1);
            mDay = String.valueOf(cc.get(Calendar.DAY_OF_MONTH));
            if (Integer.parseInt(mDay) > MaxDayFromDay_OF_MONTH(Integer.parseInt(mYear), Integer.parseInt(mMonth))) {
                mDay = String.valueOf(MaxDayFromDay_OF_MONTH(Integer.parseInt(mYear), Integer.parseInt(mMonth)));
            }
            list.add(mDay);
            cc.add(Calendar.DAY_OF_MONTH, 1);
        }
        return list;
    }

    /**
     * Seven zero-padded MM-dd strings for today and the six following days, taken in GMT+8.
     */
    public static List<String> getSevenDayMonth() {
        List<String> list = new ArrayList<>();
        Calendar cc = Calendar.getInstance();
        cc.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        for (int i = 0; i < 7; i++) {
            mYear = String.valueOf(cc.get(Calendar.YEAR));
            mMonth = String.valueOf(cc.get(Calendar.MONTH) + 1);
            mDay = String.valueOf(cc.get(Calendar.DAY_OF_MONTH));
            if (Integer.parseInt(mDay) > MaxDayFromDay_OF_MONTH(Integer.parseInt(mYear), Integer.parseInt(mMonth))) {
                mDay = String.valueOf(MaxDayFromDay_OF_MONTH(Integer.parseInt(mYear), Integer.parseInt(mMonth)));
            }
            list.add((mMonth.length() == 1 ? "0" + mMonth : mMonth) + "-" + (mDay.length() == 1 ? "0" + mDay : mDay));
            cc.add(Calendar.DAY_OF_MONTH, 1);
        }
        return list;
    }

    /**
     * month is 1-based here (1 = January), unlike getMonthDays. clear() drops the current time and
     * day, so only year and month decide the answer: (2024, 2) gives 29 and (2023, 2) gives 28.
     */
    public static int MaxDayFromDay_OF_MONTH(int year, int month) {
        Calendar time = Calendar.getInstance();
        time.clear();
        time.set(Calendar.YEAR, year);
        time.set(Calendar.MONTH, month - 1);
        return time.getActualMaximum(Calendar.DAY_OF_MONTH);
    }


    /**
     * Every member of the class is static; this single instance only serves callers that ask for
     * an object through getInstance.
     */
    private static final DateUtils dateUtils = new DateUtils();

    public static DateUtils getInstance() {
        return dateUtils;
    }

    /**
     * Formats in the default time zone as yyyy-MM-dd; getToday relies on this overload.
     */
    public static String format(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String dateToStr = sdf.format(date);
        return dateToStr;
    }

    public static String format(Date date, String parthen) {
        SimpleDateFormat sdf = new SimpleDateFormat(parthen);
        String dateToStr = sdf.format(date);
        return dateToStr;
    }

    /**
     * date must be a decimal count of epoch milliseconds; otherwise Long.parseLong throws
     * NumberFormatException.
     */
    public static String format(String date, String parthen) {
        SimpleDateFormat sdf = new SimpleDateFormat(parthen);
        String dateToStr = sdf.format(new Date(Long.parseLong(date)));
        return dateToStr;
    }

    /**
     * Returns null instead of throwing when date does not match parthen.
     */
    public static Date parseDate(String date, String parthen) {
        SimpleDateFormat sdf = new SimpleDateFormat(parthen);
        Date dateFormat = null;
        try {
            dateFormat = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
        return dateFormat;
    }

    /**
     * Adds Month months to now (a negative value goes back). The result is formatted to whole
     * seconds and parsed back through dateToLong, so the returned epoch milliseconds carry no
     * sub-second part.
     */
    public static long laterTimeMillisMonth(int Month) {
        SimpleDateFormat simpleFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar nowTime = Calendar.getInstance();
        Date date = new Date();
        nowTime.setTime(date);
        nowTime.add(Calendar.MONTH, Month);
        return DateUtils.dateToLong(simpleFormat.format(nowTime.getTime()));
    }

    /**
     * Shifts now by day days like the month version, but returns the yyyy-MM-dd HH:mm:ss string
     * instead of a number.
     */
    public static String laterTimeMillisDay(int day) {
        SimpleDateFormat simpleFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar nowTime = Calendar.getInstance();
        Date date = new Date();
        nowTime.setTime(date);
        nowTime.add(Calendar.DATE, day);
        return simpleFormat.format(nowTime.getTime());
    }

    /**
     * Adds hour hours through a separate Calendar and returns a new Date; the Date passed in is
     * not modified.
     */
    public static Date laterTimeMillisHour(Date date, int hour) {
        SimpleDateFormat simpleFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar nowTime = Calendar.getInstance();
        nowTime.setTime(date);
        nowTime.add(Calendar.HOUR_OF_DAY, hour);
        return nowTime.getTime();
    }

    public static String getToday() {
        return format(new Date());
    }

    /**
     * Tomorrow in the default zone as yyyy-MM-dd. add() rolls over month and year ends.
     */
    public static String getTomorrow() {
        SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, 1);
        Date date = calendar.getTime();
        return dft.format(date);
    }

    public static String getTime() {
        return format(new Date(), "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Parses yyyy-MM-dd HH:mm:ss into epoch milliseconds; a string that fails to parse returns 0.
     */
    public static long dateToLong(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        long timeStamp = 0;
        try {
            timeStamp = format.parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeStamp;
    }

    public static String getTimestamp(String date, String parthen) {
        SimpleDateFormat format = new SimpleDateFormat(parthen, Locale.CHINA);
        String timeStamp = null;
        try {
            // Divides the millisecond value by 1000, which is the time in whole seconds; returns
            // null when parsing fails.
            timeStamp = String.valueOf(format.parse(date).getTime() / 1000);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeStamp;
    }

    /**
     * Each times* formatter below takes a decimal epoch-millisecond string and differs only in its
     * output pattern. This one writes every field followed by a Chinese unit character.
     */
    public static String times(String times) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒");
        long currentTime = Long.parseLong(times);
        Date date = new Date(currentTime);
        return df.format(date);
    }

    public static String timesNew(String times) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long currentTime = Long.parseLong(times);
        Date date = new Date(currentTime);
        return df.format(date);
    }

    public static String timesTemp(String times) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        long currentTime = Long.parseLong(times);
        Date date = new Date(currentTime);
        return df.format(date);
    }

    public static String timesMillions(String times) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss.SSS");
        long currentTime = Long.parseLong(times);
        Date date = new Date(currentTime);
        return df.format(date);
    }

    public static String timesMillisecond(String times) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS");
        long currentTime = Long.parseLong(times);
        Date date = new Date(currentTime);
        return df.format(date);
    }

    /**
     * Unlike the others, times here is epoch seconds parsed as an int. Multiplying by 1000L makes
     * the product a long, so large second counts do not overflow int.
     */
    public static String times2(String times) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        int currentTime = Integer.parseInt(times);
        Date date = new Date(currentTime * 1000L);
        return df.format(date);
    }

    /**
     * times is epoch seconds. The # in the pattern is not a pattern letter, so it is printed as-is
     * and then replaced with the weekday name from getWeek(long).
     */
    public static String times3(long times) {
        SimpleDateFormat df = new SimpleDateFormat("MM月dd日 # HH:mm");

        Date date = new Date(times * 1000);
        return df.format(date).replaceAll("#", getWeek(times));
    }

    /**
     * Does the same weekday lookup as getWeek(String), but from epoch seconds, and returns the
     * name of the matching branch.
     */
    public static String getWeek(long times) {
        String a;
        Calendar c = Calendar.getInstance();
        c.setTime(new Date(times * 1000));
        if (c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            a = APPLibrary.getInstance().getContext().getResources().getString(R.string.Sunday);
        } else if (c.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) {
            a = APPLibrary.getInstance().getContext().getResources().getString(R.string.Monday);
        } else if (c.get(Calendar.DAY_OF_WEEK) == Calendar.TUESDAY) {
            a = APPLibrary.getInstance().getContext().getResources().getString(R.string.Tuesday);
        } else if (c.get(Calendar.DAY_OF_WEEK) == Calendar.WEDNESDAY) {
            a = APPLibrary.getInstance().getContext().getResources().getString(R.string.Wednesday);
        } else if (c.get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY) {
            a = APPLibrary.getInstance().getContext().getResources().getString(R.string.Thursday);
        } else if (c.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY) {
            a = APPLibrary.getInstance().getContext().getResources().getString(R.string.Friday);
        } else if (c.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
            a = APPLibrary.getInstance().getContext().getResources().getString(R.string.Saturday);
        } else {
            a = null;
        }
        return a;
    }

    /**
     * month is 0-based like Calendar.MONTH, hence the +1. February follows the Gregorian leap
     * rule: 2024 and 2000 give 29, while 1900 and 2023 give 28. A month outside 0–11 returns -1.
     */
    public static int getMonthDays(int year, int month) {
        switch (month + 1) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            case 2:
                return ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) ? 29 : 28;
            default:
                return -1;
        }
    }

    /**
     * Holds one formatter per thread, because a SimpleDateFormat instance must not be shared
     * between threads. It is created lazily in getDateFormat.
     */
    private static ThreadLocal<SimpleDateFormat> DateLocal = new ThreadLocal<SimpleDateFormat>();

    /**
     * True only when sdate falls in the current year and has the same DAY_OF_YEAR as today. Any
     * other year, or a parse failure, leaves the result false.
     */
    public static boolean isTodayFast(String sdate) {
        boolean b = false;
        try {
            Date time = getDateFormat().parse(sdate);
            Date today = new Date(System.currentTimeMillis());
            Calendar cal = Calendar.getInstance();
            cal.setTime(today);

            Calendar cal_time = Calendar.getInstance();
            cal_time.setTime(time);

            if (cal_time.get(Calendar.YEAR) == cal.get(Calendar.YEAR)) {
                int todayMonth = cal.get(Calendar.DAY_OF_YEAR);
                int timeMonth = cal_time.get(Calendar.DAY_OF_YEAR);
                int minus = timeMonth - todayMonth;
                switch (minus) {
                    case 0:
                        b = true;
                        break;
                    default:
                        b = false;
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return b;
    }

    /**
     * Creates this thread's formatter on the first call and reuses it on later calls.
     */
    public static SimpleDateFormat getDateFormat() {
        if (null == DateLocal.get()) {
            DateLocal.set(new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.CHINA));
        }
        return DateLocal.get();
    }

    /**
     * Per-thread formatters built by initialValue on the first get(). dateFormater parses full
     * timestamps, and dateFormater2 keeps only the date part for comparisons.
     */
    private static final ThreadLocal<SimpleDateFormat> dateFormater = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
    };

    private static final ThreadLocal<SimpleDateFormat> dateFormater2 = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd");
        }
    };


    /**
     * Formats both dates as yyyy-MM-dd and compares the strings, so the time of day is ignored. An
     * unparseable time gives false.
     */
    public static boolean isTodaySlow(String time) {
        Date date = toDate(time);
        Date today = new Date();
        if (date != null) {
            String currentDate = dateFormater2.get().format(today);
            String paramDate = dateFormater2.get().format(date);
            if (currentDate.equals(paramDate)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Expects yyyy-MM-dd HH:mm:ss and returns null rather than throwing when the string does not
     * match.
     */
    public static Date toDate(String sdate) {
        try {
            return dateFormater.get().parse(sdate);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * The inputs are epoch milliseconds. The quotient is truncated toward zero, so 1.5 days gives
     * 1 and an end before the start gives a negative count. 1000*60*60*24 is 86,400,000, which
     * fits in an int.
     */
    public static int daysBetween(long startDate, long endDate) {
        long between = endDate - startDate;
        return (int) (between / (1000 * 60 * 60 * 24));
    }

    /**
     * Returns the Monday and the Sunday of the current week as yyyy/MM/dd, treating Monday as the
     * first day of the week.
     */
    public static String[] getCurrentWeek() {
        Calendar c = Calendar.getInstance();
        String[] current = new String[2];
        // Calendar numbers Sunday as day 1, so a Sunday is first moved back to Saturday to keep it
        // in the week that began on the previous Monday.
        if (c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            c.add(Calendar.DAY_OF_YEAR, -1);
        }
        // Steps back DAY_OF_WEEK minus MONDAY days: Wednesday (4) moves back 2 and Saturday (7)
        // moves back 5, both landing on Monday.
        c.add(Calendar.DAY_OF_WEEK, -(c.get(Calendar.DAY_OF_WEEK) - Calendar.MONDAY));
        c.set(Calendar.HOUR_OF_DAY, 0);
        String firstdate = new SimpleDateFormat("yyyy/MM/dd").format(c.getTime());
        current[0] = firstdate;
        // Six days after Monday is that week's Sunday.
        c.add(Calendar.DAY_OF_WEEK, 6);
        c.set(Calendar.HOUR_OF_DAY, 23);
        String lastdate = new SimpleDateFormat("yyyy/MM/dd").format(c.getTime());
        current[1] = lastdate;
        return current;
    }

    /**
     * Returns the day-of-month numbers for Monday through Sunday of the current week, using the
     * same Sunday and Monday shift as getCurrentWeek. Across a month end the numbers wrap, e.g.
     * 29, 30, 1, 2, 3, 4, 5.
     */
    public static int[] getCurrentWeekDay() {
        Calendar c = Calendar.getInstance();
        int[] current = new int[7];
        if (c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            c.add(Calendar.DAY_OF_YEAR, -1);
        }
        c.add(Calendar.DAY_OF_WEEK, -(c.get(Calendar.DAY_OF_WEEK) - Calendar.MONDAY));
        c.set(Calendar.HOUR_OF_DAY, 0);
        // Date.getDate returns the day of the month; the HOUR_OF_DAY settings in between never
        // change the date.
        int firstdate = c.getTime().getDate();
        current[0] = firstdate;
        c.add(Calendar.DAY_OF_WEEK, 1);
        c.set(Calendar.HOUR_OF_DAY, 23);
        int lastdate = c.getTime().getDate();
        current[1] = lastdate;
        c.add(Calendar.DAY_OF_WEEK, 1);
        c.set(Calendar.HOUR_OF_DAY, 23);
        current[2] = c.getTime().getDate();
        c.add(Calendar.DAY_OF_WEEK, 1);
        c.set(Calendar.HOUR_OF_DAY, 23);
        current[3] = c.getTime().getDate();
        c.add(Calendar.DAY_OF_WEEK, 1);
        c.set(Calendar.HOUR_OF_DAY, 23);
        current[4] = c.getTime().getDate();
        c.add(Calendar.DAY_OF_WEEK, 1);
        c.set(Calendar.HOUR_OF_DAY, 23);
        current[5] = c.getTime().getDate();
        c.add(Calendar.DAY_OF_WEEK, 1);
        c.set(Calendar.HOUR_OF_DAY, 23);
        current[6] = c.getTime().getDate();
        return current;
    }

    /**
     * Same as getCurrentWeekDay, but for the week that contains today, a yyyy-MM-dd string. If
     * parsing fails, the calendar keeps the current time, so the current week is used.
     */
    public static int[] getWeekDay(String today) {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd");
        try {
            c.setTime(dft.parse(today));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        int[] current = new int[7];
        if (c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            c.add(Calendar.DAY_OF_YEAR, -1);
        }
        c.add(Calendar.DAY_OF_WEEK, -(c.get(Calendar.DAY_OF_WEEK) - Calendar.MONDAY));
        c.set(Calendar.HOUR_OF_DAY, 0);
        int firstdate = c.getTime().getDate();
        current[0] = firstdate;
        c.add(Calendar.DAY_OF_WEEK, 1);
        c.set(Calendar.HOUR_OF_DAY, 23);
        int lastdate = c.getTime().getDate();
        current[1] = lastdate;
        c.add(Calendar.DAY_OF_WEEK, 1);
        c.set(Calendar.HOUR_OF_DAY, 23);
        current[2] = c.getTime().getDate();
        c.add(Calendar.DAY_OF_WEEK, 1);
        c.set(Calendar.HOUR_OF_DAY, 23);
        current[3] = c.getTime().getDate();
        c.add(Calendar.DAY_OF_WEEK, 1);
        c.set(Calendar.HOUR_OF_DAY, 23);
        current[4] = c.getTime().getDate();
        c.add(Calendar.DAY_OF_WEEK, 1);
        c.set(Calendar.HOUR_OF_DAY, 23);
        current[5] = c.getTime().getDate();
        c.add(Calendar.DAY_OF_WEEK, 1);
        c.set(Calendar.HOUR_OF_DAY, 23);
        current[6] = c.getTime().getDate();
        return current;
    }

    /**
     * Hour of the day, from 0 to 23, in the default zone.
     */
    public static int gerCurrentHour() {
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.HOUR_OF_DAY);
    }

    /**
     * The first entry is tomorrow; the second is tomorrow plus the length of tomorrow's month.
     * Starting from the 15th of January, the results are the 16th of January and the 16th of
     * February.
     */
    public static String[] getCurrentMonth() {
        Calendar c = Calendar.getInstance();
        String[] current = new String[2];
        c.add(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        String firstdate = new SimpleDateFormat("yyyy/MM/dd").format(c.getTime());
        current[0] = firstdate;
        c.setTime(c.getTime());
        c.add(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        c.set(Calendar.HOUR_OF_DAY, 23);
        String lastdate = new SimpleDateFormat("yyyy/MM/dd").format(c.getTime());
        current[1] = lastdate;
        return current;
    }

    /**
     * Input uses yy/MM/dd. plus == 0 moves back seven days, and any other value moves forward.
     * set() on a lenient calendar accepts a DATE below 1 or past the month's end and rolls into
     * the neighbouring month, so day 3 minus 7 becomes the 27th of a preceding 31-day month.
     */
    public static String get7Day(String day, int plus) {
        Calendar c = Calendar.getInstance();
        Date date = null;
        try {
            date = new SimpleDateFormat("yy/MM/dd").parse(day);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        c.setTime(date);
        int Day = c.get(Calendar.DATE);
        if (plus == 0)
            c.set(Calendar.DATE, Day - 7);
        else
            c.set(Calendar.DATE, Day + 7);

        // The output uses a four-digit year even though the input has two digits.
        String dayBefore = new SimpleDateFormat("yyyy/MM/dd")
                .format(c.getTime());
        return dayBefore;
    }

    /**
     * plus == 0 moves back one month, any other value forward. add() clamps the day, so the 31st
     * moved into a 30-day month lands on the 30th.
     */
    public static String getMonth(String day, int plus) {
        Calendar c = Calendar.getInstance();
        Date date = null;
        try {
            date = new SimpleDateFormat("yy/MM/dd").parse(day);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        c.setTime(date);
        if (plus == 0)
            c.add(Calendar.MONTH, -1);
        else
            c.add(Calendar.MONTH, 1);
        // The result is written as yyyy/MM/dd with a four-digit year.
        String dayBefore = new SimpleDateFormat("yyyy/MM/dd")
                .format(c.getTime());
        return dayBefore;
    }

    /**
     * Only the year is parsed from day. plus == 0 shifts it back by one and any other value
     * forward by one; the result is returned as four digits.
     */
    public static String getYear(String day, int plus) {
        Calendar c = Calendar.getInstance();
        Date date = null;
        try {
            date = new SimpleDateFormat("yy").parse(day);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        c.setTime(date);
        int Year = c.get(Calendar.YEAR);
        if (plus == 0)
            c.set(Calendar.YEAR, Year - 1);
        else
            c.set(Calendar.YEAR, Year + 1);
        String dayBefore = new SimpleDateFormat("yyyy").format(c.getTime());
        return dayBefore;
    }

    /**
     * time is a count of seconds. Hours are not capped, so 360000 gives 100:00:00, and 3725 gives
     * 01:02:05. A null or negative value gives 00:00:00.
     */
    public static String secondConvertHourMinSecond(Long time) {
        if (time == null || time < 0)
            return "00:00:00";
        StringBuilder stringBuilder = new StringBuilder();
        long hour = time / 3600;
        if (hour > 0)
            stringBuilder.append(hour < 10 ? "0" + hour : hour).append(":");
        else stringBuilder.append("00:");
        long minute = time % 3600 / 60;
        stringBuilder.append(minute < 10 ? "0" + minute : minute).append(":");
        long second = time % 60;
        stringBuilder.append(second < 10 ? "0" + second : second);
        return stringBuilder.toString();
    }

    /**
     * Whole hours are dropped, so 3725 seconds gives 02:05, the same as 125.
     */
    public static String secondConvertMinSecond(Long time) {
        if (time == null || time < 0)
            return "00:00";
        StringBuilder stringBuilder = new StringBuilder();
        long minute = time % 3600 / 60;
        stringBuilder.append(minute < 10 ? "0" + minute : minute).append(":");
        long second = time % 60;
        stringBuilder.append(second < 10 ? "0" + second : second);
        return stringBuilder.toString();
    }


    /**
     * Shifts today by t days (negative for the past) and formats the result with the pattern type.
     */
    public static String getCalculatedMonthDayDate(String type, int t) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdfTime = new SimpleDateFormat(type);
        calendar.add(Calendar.DAY_OF_YEAR, t);
        return sdfTime.format(new Date(calendar.getTimeInMillis()));
    }

    /**
     * Identical to getCalculatedMonthDayDate; only the pattern decides which fields appear.
     */
    public static String getCalculatedYearMonthDayDate(String type, int t) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdfTime = new SimpleDateFormat(type);
        calendar.add(Calendar.DAY_OF_YEAR, t);
        return sdfTime.format(new Date(calendar.getTimeInMillis()));
    }

    /**
     * day follows Calendar.DAY_OF_WEEK minus 1, so 0 is Sunday and 6 is Saturday. The short names
     * are hard-coded rather than read from resources, and any other value returns an empty string.
     */
    public static String getWeekName(int day) {
        String name = "";
        switch (day) {
            case 0:
                name = "周日";
                break;
            case 1:
                name = "周一";
                break;
            case 2:
                name = "周二";
                break;
            case 3:
                name = "周三";
                break;
            case 4:
                name = "周四";
                break;
            case 5:
                name = "周五";
                break;
            case 6:
                name = "周六";
                break;
        }
        return name;
    }

}
