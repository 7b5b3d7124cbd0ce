/*
 * Builds file paths for daily JSON files of heart rate and temperature records, laid out as
 * rootPath/heartTem/heart or temperature/normal or abnormal/year/month/day.json, reads them, marks
 * values against limits taken from settings, and reshapes the records into chart series. Every
 * range method turns two numeric timestamp strings into calendar days, walks them one day at a
 * time through readHTFromFile or readTemFromFile, and converts the records with heartData or
 * temperatureData, which also cut each time down to HH:mm. The Hour methods lay records onto
 * 5-minute slots. The Day, Month and Year methods fold them into one bean per hour, day or month
 * and copy those beans into zero-valued grids kept in TreeMaps, whose zero-padded string keys set
 * the output order. All methods are static and share no state beyond the path constants.
 */
package com.garvolin.connect.util;

import android.content.Context;
import android.util.Log;

import com.garvolin.connect.bean.HeartRateBean;
import com.garvolin.connect.bean.SenceGetData;
import com.garvolin.connect.bean.TemperatureBean;
import com.garvolin.library.util.DateUtils;
import com.garvolin.library.util.JsonUtil;
import com.garvolin.library.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * 路径工具
 */
public class PathUtils {

    /**
     * 父路径
     */
    private static final String PARENT_PATH = "heartTem";

    /**
     * 温度路径
     */
    private static final String TEMPERATURE_PATH = "temperature";

    /**
     * 心跳路径
     */
    private static final String HEART_PATH = "heart";

    /**
     * 正常数据
     */
    private static final String NORMAL_PATH = "normal";

    /**
     * 异常数据
     */
    private static final String ABNORMAL_PATH = "abnormal";

    /**
     * 分隔符
     */
    private static final String SEPARATOR = "/";

    /**
     * 获取温度正常路径
     * @param rootPath 根路径
     * @param year 年
     * @param month 月
     * @return 路径
     */
    public static String getTemperatureNormalPath(String rootPath, String year, String month) {
        // Yields the month folder rootPath/heartTem/temperature/normal/year/month; readTemFromFile
        // adds the day file name afterwards.
        return getPath(rootPath, TEMPERATURE_PATH, NORMAL_PATH, year, month);
    }

    /**
     * 获取温度异常路径
     * @param rootPath 根路径
     * @param year 年
     * @param month 月
     * @return 路径
     */
    public static String getTemperatureAbnormalPath(String rootPath, String year, String month) {
        // Same month folder as the normal one but under abnormal, so normal and abnormal records
        // of one day live in separate files with the same day name.
        return getPath(rootPath, TEMPERATURE_PATH, ABNORMAL_PATH, year, month);
    }

    /**
     * 获取心跳正常路径
     * @param rootPath 根路径
     * @param year 年
     * @param month 月
     * @return 路径
     */
    public static String getHeartNormalPath(String rootPath, String year, String month) {
        // Month folder for normal heart records; readHTFromFile picks this one when its type
        // argument is 1.
        return getPath(rootPath, HEART_PATH, NORMAL_PATH, year, month);
    }

    /**
     * 获取心跳异常路径
     * @param rootPath 根路径
     * @param year 年
     * @param month 月
     * @return 路径
     */
    public static String getHeartAbnormalPath(String rootPath, String year, String month) {
        // Month folder for abnormal heart records; readHTFromFile picks this one when its type
        // argument is 2.
        return getPath(rootPath, HEART_PATH, ABNORMAL_PATH, year, month);
    }

    /**
     * 获取路径
     * @param rootPath 根路径
     * @param type 数据类型
     * @param status 状态
     * @param year 年
     * @param month 月
     * @return 路径
     */
    public static String getPath(String rootPath, String type, String status, String year, String month) {
        // Joins the six parts with "/" in a fixed order without checking or trimming any of them,
        // so a rootPath ending in "/" gives a doubled separator and a null part appears as the
        // text null. Example: rootPath "/r", type "heart", status "normal", year Y and month "05"
        // give "/r/heartTem/heart/normal/Y/05".
        StringBuilder path = new StringBuilder();
        path.append(rootPath);
        path.append(SEPARATOR);
        path.append(PARENT_PATH);
        path.append(SEPARATOR);
        path.append(type);
        path.append(SEPARATOR);
        path.append(status);
        path.append(SEPARATOR);
        path.append(year);
        path.append(SEPARATOR);
        path.append(month);
        return path.toString();
    }


    /**
     * 获取年
     * @return 年
     */
    public static String getYear() {
        // Takes the year from Calendar.getInstance(), so it follows the device's default time
        // zone, and turns the int into a plain decimal string.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        return year + "";
    }

    /**
     * 获取月
     * @return 月
     */
    public static String getMonth() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so 1 is added: March is read as 2 and becomes 3.
        int month = calendar.get(Calendar.MONTH) + 1;
        // Pads to two digits, 3 becoming "03", so the value matches the MM folder names that the
        // range methods build with DateUtils.format(..., "MM").
        if (month < 10) {
            return "0" + month;
        }
        return month + "";
    }

    /**
     * 获取日
     * @return 日
     */
    public static String getDay() {
        Calendar calendar = Calendar.getInstance();
        // DAY_OF_MONTH already starts at 1, so no offset is added here; only the padding is
        // needed.
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Padding 7 to "07" keeps the value in step with the dd file names that readHTFromFile and
        // readTemFromFile open.
        if (day < 10) {
            return "0" + day;
        }
        return day + "";
    }

    /**
     * 读取心跳数据
     * @param context 上下文
     * @param rootPath 根路径
     * @param type 数据类型 正常/异常
     * @param year 年
     * @param month 月
     * @param day 日
     * @return 数据
     */
    public static List<HeartRateBean> readHTFromFile(Context context, String rootPath, Integer type,
                                                     String year, String month, String day) {
        // type 1 selects the normal folder and 2 the abnormal one; any other value leaves path
        // null, which StringBuilder then writes as the text null. A null type throws
        // NullPointerException when the switch unboxes it.
        String path = null;
        switch(type) {
            case 1:
                path = getHeartNormalPath(rootPath, year, month);
                break;
            case 2:
                path = getHeartAbnormalPath(rootPath, year, month);
                break;
            default:
                break;
        }
        // Appends the day file to the month folder: with folder "/r/heartTem/heart/normal/Y/05"
        // and day "07" the file read is "/r/heartTem/heart/normal/Y/05/07.json".
        StringBuilder dayPath = new StringBuilder();
        dayPath.append(path);
        dayPath.append(getSeparator());
        dayPath.append(day);
        dayPath.append(".json");
        String str = IOUtils.bufRead(context, dayPath.toString());
        List<HeartRateBean> data = new ArrayList<>();
        // When StringUtil.isEmpty reports the text empty, parsing is skipped and the fresh empty
        // list is returned, so a day without content adds nothing to the caller's totals.
        if (!StringUtil.isEmpty(str)) {
            data = JsonUtil.getDomainList(str, HeartRateBean.class);
        }

        return data;
    }

    /**
     * 读取温度数据
     * @param context 上下文
     * @param rootPath 根路径
     * @param type 数据类型 正常/异常
     * @param year 年
     * @param month 月
     * @param day 日
     * @return 数据
     */
    public static List<TemperatureBean> readTemFromFile(Context context, String rootPath, Integer type,
                                                        String year, String month, String day) {
        // Same type rule as readHTFromFile: 1 picks the normal temperature folder, 2 the abnormal
        // one, and any other value leaves path null.
        String path = null;
        switch(type) {
            case 1:
                path = getTemperatureNormalPath(rootPath, year, month);
                break;
            case 2:
                path = getTemperatureAbnormalPath(rootPath, year, month);
                break;
            default:
                break;
        }
        // Day file name follows the same dd plus ".json" pattern as the heart files, so both
        // readers look for the same name under different type folders.
        StringBuilder dayPath = new StringBuilder();
        dayPath.append(path);
        dayPath.append(getSeparator());
        dayPath.append(day);
        dayPath.append(".json");
        String str = IOUtils.bufRead(context, dayPath.toString());
        List<TemperatureBean> data = new ArrayList<>();
        // An empty read leaves the new empty list in place, so callers get an empty list for a day
        // with no content.
        if (!StringUtil.isEmpty(str))
            data = JsonUtil.getDomainList(str, TemperatureBean.class);
        return data;
    }



    /**
     * Collects heart and temperature records of one folder kind, dataType 1 for normal and 2 for
     * abnormal, for every calendar day from the start to the end inclusive, converts them with
     * heartData and temperatureData, and returns them in kSenceIVo and kSenceDVo of one
     * SenceGetData.
     */
    public static SenceGetData exceptionData(String rootPath, int dataType, Context context,String ksenceSDate,String ksenceSEnd) {
        SenceGetData senceGetData = new SenceGetData();//最终输出数据
        List<HeartRateBean> kSenceIVo = new ArrayList<>();
        List<TemperatureBean> kSenceDVo = new ArrayList<>();
        // Both bounds must be numeric strings: a non-number throws NumberFormatException here,
        // outside the try. An end smaller than the start returns the empty SenceGetData without
        // reading any file.
        if (Long.parseLong(ksenceSEnd) - Long.parseLong(ksenceSDate) < 0) {
            return senceGetData;
        }
        try {
            Calendar cal = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // Parsing with the pattern yyyy-MM-dd reads only the date part of what
            // DateUtils.timesNew returns, even if a time follows, so sDay and day are midnights
            // and a start and end on the same day read exactly one day's files.
            Date sDay = sdf.parse(DateUtils.timesNew(ksenceSDate));
            Date day = sdf.parse(DateUtils.timesNew(ksenceSEnd));
            // Each pass reads the heart and the temperature file of sDay with the same dataType.
            // The catch sits outside the loop, so a failure on one day ends the walk while keeping
            // the days already gathered.
            while (sDay.getTime() <= day.getTime()) {
                String year = DateUtils.format(sDay, "yyyy");
                String month = DateUtils.format(sDay, "MM");
                String dayStr = DateUtils.format(sDay, "dd");
                // 获取数据
                List<HeartRateBean> heartRateBeans = readHTFromFile(context, rootPath, dataType, year, month, dayStr);
                kSenceIVo.addAll(heartData(heartRateBeans));
                List<TemperatureBean> temperatureBeans = readTemFromFile(context, rootPath, dataType, year, month, dayStr);
                kSenceDVo.addAll(temperatureData(temperatureBeans));
                // Calendar.add moves one calendar day and carries over month and year, so the last
                // day of a month leads to day 01 of the next month and into that month's folder.
                cal.setTime(sDay);
                cal.add(Calendar.DATE, 1);
                sDay = cal.getTime(); // 递增日期
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Days were appended in ascending order, so reversing puts the last day's records first
        // and also flips the order of records inside each day; this still runs after an exception.
        Collections.reverse(kSenceIVo); // 列表反转
        Collections.reverse(kSenceDVo);
        senceGetData.kSenceIVo = kSenceIVo;
        senceGetData.kSenceDVo = kSenceDVo;
        return senceGetData;
    }

    /**
     * 处理心率数据
     * @param rootPath 根路径
     * @param dataType 数据类型
     * @param context 上下文
     * @return 心跳数据
     */
    public static List<HeartRateBean> dealHeartRateHour(String rootPath, int dataType,
                                                        Context context,String ksenceSDate,String ksenceEDate) {
        // Builds a 5-minute series between the two timestamps: all records of the covered days are
        // read and converted, then laid onto slots from the exact start time to the end time
        // rounded down to five minutes, and the result comes out sorted by its HH:mm text.
        List<HeartRateBean> dataList = new ArrayList<>();
        // Non-numeric bounds throw NumberFormatException here, outside any try; an end before the
        // start returns an empty list.
        if (Long.parseLong(ksenceEDate) - Long.parseLong(ksenceSDate) < 0) {
            return dataList;
        }
        // 获取数据
        List<HeartRateBean> heartRateBeans = new ArrayList<>();
        try {
            Calendar cal = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date sDay = sdf.parse(DateUtils.timesNew(ksenceSDate));
            Date day = sdf.parse(DateUtils.timesNew(ksenceEDate));
            while (sDay.getTime() <= day.getTime()) {
                String year = DateUtils.format(sDay, "yyyy");
                String month = DateUtils.format(sDay, "MM");
                String dayStr = DateUtils.format(sDay, "dd");
                // Raw records of all days are gathered first, day after day in file order; the
                // slot matching below walks them in that order and never looks back.
                heartRateBeans.addAll(readHTFromFile(context, rootPath, dataType, year, month, dayStr));
                cal.setTime(sDay);
                cal.add(Calendar.DATE, 1);
                sDay = cal.getTime(); // 递增日期
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("HA", "dealHeartRateHour: "+e.getMessage() );
        }
        List<HeartRateBean> dataList2 = new ArrayList<>();
        // heartData runs outside any try, so a record whose max or min is not a number ends the
        // method with an exception instead of an empty result.
        List<HeartRateBean> data = heartData(heartRateBeans);
        List<HeartRateBean> dataChart = new ArrayList<>();
        try {
            Calendar cal = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Unlike the day walk above, these parses keep hour, minute and second, so slots start
            // at the exact start time: a start at 09:02:00 yields slots 09:02, 09:07 and so on.
            Date startTime = sdf.parse(DateUtils.timesNew(ksenceSDate));
            Date endTime = sdf.parse(DateUtils.timesNew(ksenceEDate));

            // 结束时间向下取整到 5 分钟
            String endTimeString_mm = DateUtils.format(endTime, "yyyy-MM-dd HH:mm");
            // Only the last minute digit is examined: an end at 14:37 has tem "7", which is at
            // least 5, so the end becomes 14:35:00; 14:33 becomes 14:30:00 and 14:30 stays
            // 14:30:00.
            String tem = endTimeString_mm.substring(endTimeString_mm.length() - 1);
            String s2;
            if (Integer.parseInt(tem) >= 5) {
                s2 = "5";
            }else {
                s2 = "0";
            }
            String ss = endTimeString_mm.substring(0,endTimeString_mm.length() -1)+s2+":00";
            Date day2 = sdf.parse(ss);
            Date inputStartTime = startTime;
            int  index = 0;
            int  n = 0;
            // The test is less than or equal, so the rounded end itself still gets a slot; index
            // points at the next unused converted record.
            while (inputStartTime.getTime() <= day2.getTime()) {
                HeartRateBean heartRateBean1 = new HeartRateBean();
                heartRateBean1.dateStr = DateUtils.format(inputStartTime,"HH:mm");
                heartRateBean1.measureDate = sdf.format(inputStartTime);
                heartRateBean1.dateFullStr = sdf.format(inputStartTime);
                // Can hold only on the first pass, when the start time already equals the rounded
                // end, so such a request returns an empty list.
                if (startTime.getTime() == inputStartTime.getTime() && inputStartTime.getTime() == day2.getTime()) {
                    break;
                }
                if (index < data.size()) {
                    // Hour and minute are compared as integers, 09:05 becoming 905, and the day is
                    // ignored. A slot takes at most the next unused record, so with records 09:03
                    // and 09:04 and slots 09:00, 09:05 and 09:10, slot 09:00 gets zeros, 09:05
                    // takes 09:03 and 09:10 takes 09:04.
                    if (Integer.parseInt(heartRateBean1.dateStr.replace(":","")) >= Integer.parseInt(data.get(index).dateStr.replace(":","")) ){
                        Log.e("HA", "判定条件: "+heartRateBean1.dateStr.replace(":","")+"// "+data.get(index).dateStr.replace(":","") +"/ ");
                        heartRateBean1.min = data.get(index).min;
                        heartRateBean1.max = data.get(index).max;
                        index += 1;
                    }else {
                        // A slot that comes before the next record gets "0" for both min and max,
                        // as does every slot after the records run out.
                        heartRateBean1.min = "0";
                        heartRateBean1.max = "0";
                    }
                }else {
                    heartRateBean1.min = "0";
                    heartRateBean1.max = "0";
                }
                dataChart.add(heartRateBean1);
                cal.setTime(inputStartTime);
                // Steps by five minutes through Calendar, so slots carry over hour and day
                // boundaries.
                cal.add(Calendar.MINUTE, 5);
                inputStartTime = cal.getTime(); // 递增日期
                n = n+1;
                // The counter grows once per added slot, so at most 301 slots are produced, just
                // over 25 hours of 5-minute steps.
                if (n > 300) {
                    //防止意外超出循环
                    break;
                }
            }

            Map<String, HeartRateBean> summaryMap = new TreeMap<>();
            List<HeartRateBean> summaryList = new ArrayList<>();
            // Keys slots by HH:mm text. When the range is long enough for the same HH:mm to appear
            // twice, ValueSetRate relabels the later slot 24:00 and it stays under the shared key
            // for the moment.
            Map<String, HeartRateBean> summaryMap1 = dataChart.stream().collect(Collectors.toMap(HeartRateBean::getDateStr, Function.identity(), (existing, replacement) -> existing = ValueSetRate(existing, replacement)));
            summaryMap.putAll(summaryMap1);

            // Putting every slot again by its current dateStr moves the earlier slot back under
            // the shared key and files the relabelled one under 24:00: with two 10:00 slots, the
            // first ends under 10:00 and the second under 24:00.
            for (HeartRateBean heartRateBean2 : dataChart) {

                summaryMap.put(heartRateBean2.dateStr, heartRateBean2);
            }
            // TreeMap hands back the slots in text order of HH:mm, not in time order: slots 23:50,
            // 23:55, 00:00 and 00:05 come out as 00:00, 00:05, 23:50 and 23:55, and a 24:00 entry
            // comes last.
            summaryList.addAll(summaryMap.values());
            dataList2.addAll(summaryList);
            Log.d("wsz", dataList2.size()+"处理后"+summaryList.size());

        } catch (Exception e) {
            // dataList2 is filled only near the end of the try, so a failure while building slots
            // returns an empty list.
            e.printStackTrace();
            Log.e("HA", "dealHeartRateHour: "+e.getMessage() );

        }
        return dataList2;
    }



    /**
     * Merge function for the HH:mm map. When both beans carry the same dateStr, the replacement's
     * dateStr is overwritten with "24:00" in place, which also changes that bean inside the slot
     * list it came from; the replacement is returned in every case.
     */
    public static HeartRateBean ValueSetRate(HeartRateBean existing, HeartRateBean replacement) {
        // 重复时间标记为 24:00
        if (replacement.dateStr.equals(existing.dateStr)) {
            replacement.dateStr = "24:00";
        }
        return replacement;
    }
    /**
     * 处理温度数据
     * @param rootPath 根路径
     * @param dataType 数据类型
     * @param context 上下文
     * @return 温度数据
     */
    public static List<TemperatureBean> dealTemHour(String rootPath, int dataType,
                                                    Context context,String ksenceSDate,String ksenceEDate) {
        // Temperature counterpart of dealHeartRateHour: records are converted by temperatureData
        // and laid onto the same kind of 5-minute slots, keeping min and max only.
        List<TemperatureBean> dataList = new ArrayList<>();
        // A non-numeric bound throws here before anything is read; an end earlier than the start
        // returns an empty list.
        if (Long.parseLong(ksenceEDate) - Long.parseLong(ksenceSDate) < 0) {
            return dataList;
        }
        // 获取数据
        List<TemperatureBean> temperatureBeans = new ArrayList<>();
        try {
            Calendar cal = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date sDay = sdf.parse(DateUtils.timesNew(ksenceSDate));
            Date day = sdf.parse(DateUtils.timesNew(ksenceEDate));
            while (sDay.getTime() <= day.getTime()) {
                String year = DateUtils.format(sDay, "yyyy");
                String month = DateUtils.format(sDay, "MM");
                String dayStr = DateUtils.format(sDay, "dd");
                // All days' raw temperature records go into one list in day order, which the slot
                // walk below depends on.
                temperatureBeans.addAll(readTemFromFile(context, rootPath, dataType, year, month, dayStr));
                cal.setTime(sDay);
                cal.add(Calendar.DATE, 1);
                sDay = cal.getTime(); // 递增日期
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
        List<TemperatureBean> dataList2 = new ArrayList<>();
        // temperatureData runs outside any try, so a record with a non-numeric max throws out of
        // this method.
        List<TemperatureBean> data = temperatureData(temperatureBeans);
        List<TemperatureBean> dataChart = new ArrayList<>();
        try {
            Calendar cal = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Full date-time parsing: a start at 08:01:30 gives slots 08:01:30, 08:06:30 and
            // onwards, since the start is not rounded.
            Date startTime = sdf.parse(DateUtils.timesNew(ksenceSDate));
            Date endTime = sdf.parse(DateUtils.timesNew(ksenceEDate));

            // 结束时间向下取整到 5 分钟
            String endTimeString_mm = DateUtils.format(endTime, "yyyy-MM-dd HH:mm");
            // With an end at 08:59 the last digit "9" maps to "5", so the last slot may not pass
            // 08:55:00.
            String tem = endTimeString_mm.substring(endTimeString_mm.length() - 1);
            String s2;
            if (Integer.parseInt(tem) >= 5) {
                s2 = "5";
            }else {
                s2 = "0";
            }
            String ss = endTimeString_mm.substring(0,endTimeString_mm.length() -1)+s2+":00";
            Date day2 = sdf.parse(ss);
            Date inputStartTime = startTime;
            int  index = 0;
            int  n = 0;
            // Runs until the slot passes the rounded end; index moves only forward through data.
            while (inputStartTime.getTime() <= day2.getTime()) {
                TemperatureBean heartRateBean1 = new TemperatureBean();
                heartRateBean1.dateStr = DateUtils.format(inputStartTime,"HH:mm");
                heartRateBean1.measureDate = sdf.format(inputStartTime);
                heartRateBean1.dateFullStr = sdf.format(inputStartTime);
                // Catches the case where start and rounded end coincide on the first pass, which
                // yields no slots at all.
                if (startTime.getTime() == inputStartTime.getTime() && inputStartTime.getTime() == day2.getTime()) {
                    break;
                }
                if (index < data.size()) {
                    // Uses the same >= as dealHeartRateHour. A record at exactly a slot's time,
                    // e.g. both at 09:05, is taken by that slot, 09:05.
                    if (Integer.parseInt(heartRateBean1.dateStr.replace(":","")) >= Integer.parseInt(data.get(index).dateStr.replace(":","")) ){
                        Log.e("HA", "判定条件: "+heartRateBean1.dateStr.replace(":","")+"// "+data.get(index).dateStr.replace(":","") +"/ ");
                        // The matched record's min and max strings are copied as they are into the
                        // slot, and index moves on so the record is used only once.
                        heartRateBean1.min = data.get(index).min;
                        heartRateBean1.max = data.get(index).max;
                        index += 1;
                    }else {
                        // Slots before the next record, and all slots after the records are used
                        // up, show "0" for min and max.
                        heartRateBean1.min = "0";
                        heartRateBean1.max = "0";
                    }
                }else {
                    heartRateBean1.min = "0";
                    heartRateBean1.max = "0";
                }
                dataChart.add(heartRateBean1);
                cal.setTime(inputStartTime);
                cal.add(Calendar.MINUTE, 5);
                inputStartTime = cal.getTime(); // 递增日期
                n = n+1;
                // Stops the walk once 301 slots have been added.
                if (n > 300) {
                    //防止意外超出循环
                    break;
                }
            }

            Map<String, TemperatureBean> summaryMap = new TreeMap<>();
            List<TemperatureBean> summaryList = new ArrayList<>();
            // Same HH:mm keying as the heart series; repeated times in ranges over 24 hours are
            // relabelled 24:00 by ValueSetTem.
            Map<String, TemperatureBean> summaryMap1 = dataChart.stream().collect(Collectors.toMap(TemperatureBean::getDateStr, Function.identity(), (existing, replacement) -> existing = ValueSetTem(existing, replacement)));
            summaryMap.putAll(summaryMap1);

            // Re-putting each slot by its current dateStr leaves the first of two equal times
            // under its own key and the relabelled one under 24:00.
            for (TemperatureBean heartRateBean2 : dataChart) {

                summaryMap.put(heartRateBean2.dateStr, heartRateBean2);
            }
            // Values follow TreeMap text order, so times after midnight sort before late evening
            // times and 24:00 sorts last.
            summaryList.addAll(summaryMap.values());
            dataList2.addAll(summaryList);
            Log.d("wsz", dataList2.size()+"处理后"+summaryList.size());

        } catch (Exception e) {
            e.printStackTrace();

        }
        return dataList2;
    }

    /**
     * Merge function for the temperature HH:mm map; when dateStr values match it rewrites the
     * replacement's dateStr to "24:00" in place and returns the replacement in every case.
     */
    public static TemperatureBean ValueSetTem(TemperatureBean existing, TemperatureBean replacement) {
        // 重复时间标记为 24:00
        if (replacement.dateStr.equals(existing.dateStr)) {
            replacement.dateStr = "24:00";
        }
        return replacement;
    }
    /**
     * 获取日数据
     * @param rootPath 根路径
     * @param dataType 数据类型
     * @param context 上下文
     * @param ksenceSDate 开始日期
     * @param ksenceEDate 结束日期
     * @return 心率数据
     */
    public static List<HeartRateBean> dealHeartRateDay(String rootPath, int dataType,
                                                       Context context,String ksenceSDate,String ksenceEDate) {
        // Builds an hourly grid for each day: records are read day by day, folded into one bean
        // per day and hour that keeps the largest max and the smallest min, and placed into 24
        // zero-valued slots per day from 00:00 to 23:00.
        List<HeartRateBean> dataList = new ArrayList<>(); //最终输出数据
        // heartHourList is keyed by the two-digit day, heartListChart by day plus hour, and
        // heartListshow by month plus day; all three are TreeMaps, so iteration follows the text
        // order of these keys.
        Map<String,List<HeartRateBean>> heartHourList = new TreeMap<>();
        Map<String,HeartRateBean> heartListChart = new TreeMap<>();
        Map<String,List<HeartRateBean>> heartListshow = new TreeMap<>();
        // Non-numeric bounds throw here; an end before the start returns the empty list.
        if (Long.parseLong(ksenceEDate) - Long.parseLong(ksenceSDate) < 0) {
            return dataList;
        }
        try {
            Calendar cal = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date sDay = sdf.parse(DateUtils.timesNew(ksenceSDate));
            Date day = sdf.parse(DateUtils.timesNew(ksenceEDate));
            while (sDay.getTime() <= day.getTime()) {
                String year = DateUtils.format(sDay, "yyyy");
                String month = DateUtils.format(sDay, "MM");
                String dayStr = DateUtils.format(sDay, "dd");
                // 获取数据
                List<HeartRateBean> heartRateBeans = readHTFromFile(context, rootPath, dataType, year, month, dayStr);
                dataList.addAll(heartRateBeans);
                // Converted records of the day are stored under the two-digit day, e.g. "07".
                List<HeartRateBean> data = heartData(readHTFromFile(context, rootPath, dataType, year, month, dayStr));
                heartHourList.put(dayStr,data);
                cal.setTime(sDay);
                cal.add(Calendar.DATE, 1);
                sDay = cal.getTime(); // 递增日期
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        //==心率图表数据==
        heartHourList.forEach((s, heartRateDVOS) -> {
            for (HeartRateBean heartRateDVO : heartRateDVOS) {
                // The key is the day followed by the first two characters of the HH:mm time, so a
                // 09:40 record of day 07 goes to "0709"; dateStr needs at least two characters
                // here.
                String keyString = s+heartRateDVO.dateStr.substring(0,2);
                // The first record of a key is stored as is and then widened: max keeps the larger
                // and min the smaller value, both parsed as doubles and written back as text, so
                // max 88 followed by 95 gives "95.0".
                if (heartListChart.get(keyString) != null) {
                    Objects.requireNonNull(heartListChart.get(keyString)).max = String.valueOf(Math.max(Double.parseDouble(Objects.requireNonNull(heartListChart.get(keyString)).max), Double.parseDouble(heartRateDVO.max)));
                    Objects.requireNonNull(heartListChart.get(keyString)).min = String.valueOf(Math.min( Double.parseDouble(Objects.requireNonNull(heartListChart.get(keyString)).min),  Double.parseDouble(heartRateDVO.min)));
                    Objects.requireNonNull(heartListChart.get(keyString)).maxAbnormal = String.valueOf(Math.min( Double.parseDouble(Objects.requireNonNull(heartListChart.get(keyString)).maxAbnormal),  Double.parseDouble(heartRateDVO.maxAbnormal)));
                    Objects.requireNonNull(heartListChart.get(keyString)).minAbnormal = String.valueOf(Math.min( Double.parseDouble(Objects.requireNonNull(heartListChart.get(keyString)).minAbnormal),  Double.parseDouble(heartRateDVO.minAbnormal)));
                }else {
                    heartListChart.put(keyString,heartRateDVO);
                }
            }
        });
        heartListChart.forEach((s, heartRateVO) -> {
            // Drops the day prefix, key "0709" giving dateStr "09:00"; dateFullStr is cleared and
            // set again from the matching grid slot during the fill.
            heartRateVO.dateStr = s.substring(2)+":00";
            heartRateVO.dateFullStr = "";
            Log.d("wsz",s+"--"+heartRateVO.max+"-max-"+heartRateVO.maxAbnormal+";"+heartRateVO.min+"-min-"+heartRateVO.minAbnormal+":date:"+heartRateVO.dateStr);
        });

        //将数据填充时间间隔
        try {
            Calendar cal = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date sDay = sdf.parse(DateUtils.timesNew(ksenceSDate));
            Date day = sdf.parse(DateUtils.timesNew(ksenceEDate));
            while (sDay.getTime() < day.getTime()) {
                String year = DateUtils.format(sDay, "yyyy");
                String month = DateUtils.format(sDay, "MM");
                String dayStr = DateUtils.format(sDay, "dd");
                List<HeartRateBean> heartRateBeans = new ArrayList<>();
                // Creates 24 zero slots for the day, padding hours below 10 with a leading 0 so
                // that "09:00" shares its first two characters with the hour part of chart keys.
                for (int j = 0; j < 24; j++) {
                    String s = j<= 9?"0"+j:String.valueOf(j);
                    String time1 = year+"-"+month+"-"+dayStr+" "+s+":"+"00"+":00";
                    Log.d("wsz","tttt----"+time1);
                    HeartRateBean heartRateDVO = new HeartRateBean();
                    heartRateDVO.min = "0";
                    heartRateDVO.max = "0";
                    heartRateDVO.dateStr = s+":00";
                    heartRateDVO.measureDate = time1;
                    heartRateDVO.dateFullStr = time1;
                    heartRateBeans.add(heartRateDVO);
                }
                // Grids are keyed by month and day, so TreeMap iteration lists the days in
                // calendar order within one year.
                heartListshow.put(month+dayStr,heartRateBeans);
                cal.setTime(sDay);
                cal.add(Calendar.DATE, 1);
                sDay = cal.getTime(); // 递增日期
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Empties the list before it is refilled from the grids, so the result holds only grid
        // beans.
        dataList.clear();
        //数据填充
        heartListshow.forEach((s, heartRateVO) -> {
            // The day part of the MMdd key selects chart keys of the same day, and the hour part
            // of each such key picks the slot: chart key "0709" replaces slot 09:00 in the grid of
            // day 07.
            String str = s.substring(2);

            heartListChart.forEach((s1, heartRateDVO1) -> {
                Log.d("wsz",s+"-对比-"+s1);
                String str1 = s1.substring(0,2);
                String str2 = s1.substring(2);
                if (str.equals(str1)) {
                    for (int i = 0; i < heartRateVO.size(); i++) {
                        HeartRateBean date1 = heartRateVO.get(i);
                        String[] strings = date1.dateStr.split(":");
                        String s2 = strings[0];
                        if (s2.substring(0,2).equals(str2)) {
                            Log.d("wsz","有相等的？"+date1.dateStr);
                            // The chart bean takes over the slot's full date-time text and then
                            // replaces the zero slot, so hours without records keep min and max
                            // "0".
                            heartRateDVO1.dateFullStr = date1.dateFullStr;
                            heartRateVO.set(i,heartRateDVO1);
                        }
                    }

                }
            });
            // Output is the grids one after another, 24 beans per day in hour order.
            dataList.addAll(heartRateVO);
            for (HeartRateBean heartRateDVO : heartRateVO) {
                Log.d("wsz",s+"--++--"+heartRateDVO.dateStr+"=="+heartRateDVO.dateFullStr+"]]]]"+heartRateDVO.max);
            }
        });



        return dataList;
    }



    public static List<HeartRateBean> dealHeartRateMonth(String rootPath, int dataType,
                                                       Context context,String ksenceSDate,String ksenceEDate) {
        // Builds one value per day: each day's converted records are folded into a single bean
        // keyed by month and day, then matched onto one zero-valued bean per day.
        List<HeartRateBean> dataList = new ArrayList<>(); //最终输出数据
        Map<String,List<HeartRateBean>> heartHourList = new TreeMap<>();
        Map<String,HeartRateBean> heartListChart = new TreeMap<>();
        Map<String,List<HeartRateBean>> heartListshow = new TreeMap<>();
        if (Long.parseLong(ksenceEDate) - Long.parseLong(ksenceSDate) < 0) {
            return dataList;
        }
        try {
            Calendar cal = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date sDay = sdf.parse(DateUtils.timesNew(ksenceSDate));
            Date day = sdf.parse(DateUtils.timesNew(ksenceEDate));
            while (sDay.getTime() <= day.getTime()) {
                String year = DateUtils.format(sDay, "yyyy");
                String month = DateUtils.format(sDay, "MM");
                String dayStr = DateUtils.format(sDay, "dd");
                // 获取数据
                List<HeartRateBean> heartRateBeans = readHTFromFile(context, rootPath, dataType, year, month, dayStr);
                dataList.addAll(heartRateBeans);
                List<HeartRateBean> data = heartData(readHTFromFile(context, rootPath, dataType, year, month, dayStr));
                // Keys the day's converted records by month plus day, e.g. "0307" for day 07 of
                // month 03.
                heartHourList.put(month+dayStr,data);
                cal.setTime(sDay);
                cal.add(Calendar.DATE, 1);
                sDay = cal.getTime(); // 递增日期
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        //==心率图表数据==
        heartHourList.forEach((s, heartRateDVOS) -> {
            for (HeartRateBean heartRateDVO : heartRateDVOS) {
                // The whole month-and-day key is used, so all records of one day fold into one
                // bean holding the largest max and the smallest min.
                String keyString = s;
                if (heartListChart.get(keyString) != null) {
                    Objects.requireNonNull(heartListChart.get(keyString)).max = String.valueOf(Math.max(Double.parseDouble(Objects.requireNonNull(heartListChart.get(keyString)).max), Double.parseDouble(heartRateDVO.max)));
                    Objects.requireNonNull(heartListChart.get(keyString)).min = String.valueOf(Math.min( Double.parseDouble(Objects.requireNonNull(heartListChart.get(keyString)).min),  Double.parseDouble(heartRateDVO.min)));
                    Objects.requireNonNull(heartListChart.get(keyString)).maxAbnormal = String.valueOf(Math.min( Double.parseDouble(Objects.requireNonNull(heartListChart.get(keyString)).maxAbnormal),  Double.parseDouble(heartRateDVO.maxAbnormal)));
                    Objects.requireNonNull(heartListChart.get(keyString)).minAbnormal = String.valueOf(Math.min( Double.parseDouble(Objects.requireNonNull(heartListChart.get(keyString)).minAbnormal),  Double.parseDouble(heartRateDVO.minAbnormal)));
                }else {
                    heartListChart.put(keyString,heartRateDVO);
                }
            }
        });
        heartListChart.forEach((s, heartRateVO) -> {
            // Key "0307" becomes dateStr "03-07", the same form the zero beans below carry.
            heartRateVO.dateStr = s.substring(0,2)+"-"+s.substring(2);
            heartRateVO.dateFullStr = "";
            Log.d("wsz",s+"-tetetete-"+heartRateVO.max+"-max-"+heartRateVO.maxAbnormal+";"+heartRateVO.min+"-min-"+heartRateVO.minAbnormal+":date:"+heartRateVO.dateStr);
        });

        //将数据填充时间间隔
        try {
            Calendar cal = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date sDay = sdf.parse(DateUtils.timesNew(ksenceSDate));
            Date day = sdf.parse(DateUtils.timesNew(ksenceEDate));
            while (sDay.getTime() < day.getTime()) {
                String year = DateUtils.format(sDay, "yyyy");
                String month = DateUtils.format(sDay, "MM");
                String dayStr = DateUtils.format(sDay, "dd");
                List<HeartRateBean> heartRateBeans = new ArrayList<>();
                // The zero bean's full date-time is the day's midnight, which the matching chart
                // bean takes over during the fill.
                String time1 = year+"-"+month+"-"+dayStr+" "+"00"+":00"+":00";
                HeartRateBean heartRateDVO = new HeartRateBean();
                heartRateDVO.min = "0";
                heartRateDVO.max = "0";
                heartRateDVO.dateStr = month+"-"+dayStr;
                heartRateDVO.measureDate = time1;
                heartRateDVO.dateFullStr = time1;
                heartRateBeans.add(heartRateDVO);
                heartListshow.put(month+dayStr,heartRateBeans);
                cal.setTime(sDay);
                cal.add(Calendar.DATE, 1);
                sDay = cal.getTime(); // 递增日期
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        dataList.clear();
        //数据填充
        heartListshow.forEach((s, heartRateVO) -> {
            String str = s.substring(0,2);
            String str3 = s.substring(2);
            heartListChart.forEach((s1, heartRateDVO1) -> {
                Log.d("wsz",s+"-对比-"+s1);
                String str1 = s1.substring(0,2);
                String str2 = s1.substring(2);
                // Requiring both the month and the day part to match amounts to equal keys; the
                // day's single slot is then replaced by the chart bean.
                if (str.equals(str1) && str3.equals(str2) ) {
                    for (int i = 0; i < heartRateVO.size(); i++) {
                        heartRateDVO1.dateFullStr = heartRateVO.get(i).dateFullStr;
                        heartRateVO.set(i,heartRateDVO1);
                    }
                }
            });
            // Each grid day contributes one bean in month-and-day order, with zeros where the day
            // had no records.
            dataList.addAll(heartRateVO);
        });



        return dataList;
    }



    /**
     * Builds one value per month: records of all days are folded into one bean per year and month,
     * then matched onto one zero-valued bean per month.
     */
    public static List<HeartRateBean> dealHeartRateYear(String rootPath, int dataType,
                                                         Context context,String ksenceSDate,String ksenceEDate) {
        List<HeartRateBean> dataList = new ArrayList<>(); //最终输出数据
        Map<String,List<HeartRateBean>> heartHourList = new TreeMap<>();
        Map<String,HeartRateBean> heartListChart = new TreeMap<>();
        Map<String,List<HeartRateBean>> heartListshow = new TreeMap<>();
        if (Long.parseLong(ksenceEDate) - Long.parseLong(ksenceSDate) < 0) {
            return dataList;
        }
        try {
            Calendar cal = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date sDay = sdf.parse(DateUtils.timesNew(ksenceSDate));
            Date day = sdf.parse(DateUtils.timesNew(ksenceEDate));
            while (sDay.getTime() <= day.getTime()) {
                String year = DateUtils.format(sDay, "yyyy");
                String month = DateUtils.format(sDay, "MM");
                String dayStr = DateUtils.format(sDay, "dd");
                // 获取数据
                List<HeartRateBean> heartRateBeans = readHTFromFile(context, rootPath, dataType, year, month, dayStr);
                dataList.addAll(heartRateBeans);
                List<HeartRateBean> data = heartData(readHTFromFile(context, rootPath, dataType, year, month, dayStr));
                // Keys each day's converted records by year, month and day, eight characters in
                // all.
                heartHourList.put(year+month+dayStr,data);
                cal.setTime(sDay);
                cal.add(Calendar.DATE, 1);
                sDay = cal.getTime(); // 递增日期
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        //==心率图表数据==
        heartHourList.forEach((s, heartRateDVOS) -> {
            for (HeartRateBean heartRateDVO : heartRateDVOS) {
                // The first six characters, year and month, form the key, so every day of one
                // month shares a single folded bean.
                String keyString = s.substring(0,6);
                if (heartListChart.get(keyString) != null) {
                    Objects.requireNonNull(heartListChart.get(keyString)).max = String.valueOf(Math.max(Double.parseDouble(Objects.requireNonNull(heartListChart.get(keyString)).max), Double.parseDouble(heartRateDVO.max)));
                    Objects.requireNonNull(heartListChart.get(keyString)).min = String.valueOf(Math.min( Double.parseDouble(Objects.requireNonNull(heartListChart.get(keyString)).min),  Double.parseDouble(heartRateDVO.min)));
                    Objects.requireNonNull(heartListChart.get(keyString)).maxAbnormal = String.valueOf(Math.min( Double.parseDouble(Objects.requireNonNull(heartListChart.get(keyString)).maxAbnormal),  Double.parseDouble(heartRateDVO.maxAbnormal)));
                    Objects.requireNonNull(heartListChart.get(keyString)).minAbnormal = String.valueOf(Math.min( Double.parseDouble(Objects.requireNonNull(heartListChart.get(keyString)).minAbnormal),  Double.parseDouble(heartRateDVO.minAbnormal)));
                }else {
                    heartListChart.put(keyString,heartRateDVO);
                }
            }
        });
        heartListChart.forEach((s, heartRateVO) -> {
            // substring(4) leaves the two-digit month, e.g. "03", as dateStr.
            heartRateVO.dateStr = s.substring(4);
            heartRateVO.dateFullStr = "";
            Log.d("wsz",s+"-tetetete-"+heartRateVO.max+"-max-"+heartRateVO.maxAbnormal+";"+heartRateVO.min+"-min-"+heartRateVO.minAbnormal+":date:"+heartRateVO.dateStr);
        });

        //将数据填充时间间隔
        try {
            Calendar cal = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date sDay = sdf.parse(DateUtils.timesNew(ksenceSDate));
            Date day = sdf.parse(DateUtils.timesNew(ksenceEDate));
            while (sDay.getTime() < day.getTime()) {
                String year = DateUtils.format(sDay, "yyyy");
                String month = DateUtils.format(sDay, "MM");
                String dayStr = DateUtils.format(sDay, "dd");
                List<HeartRateBean> heartRateBeans = new ArrayList<>();
                String time1 = year+"-"+month+"-"+dayStr+" "+"00"+":00"+":00";
                HeartRateBean heartRateDVO = new HeartRateBean();
                heartRateDVO.min = "0";
                heartRateDVO.max = "0";
                heartRateDVO.dateStr = month;
                heartRateDVO.measureDate = time1;
                heartRateDVO.dateFullStr = time1;
                heartRateBeans.add(heartRateDVO);
                // Every day of a month writes to the same year-and-month key, so the last day
                // visited in that month supplies the zero bean and its midnight dateFullStr.
                heartListshow.put(year+month,heartRateBeans);
                cal.setTime(sDay);
                cal.add(Calendar.DATE, 1);
                sDay = cal.getTime(); // 递增日期
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        dataList.clear();
        //数据填充
        heartListshow.forEach((s, heartRateVO) -> {
            String str = s.substring(0,4);
            String str3 = s.substring(4);
            heartListChart.forEach((s1, heartRateDVO1) -> {
                Log.d("wsz",s+"-对比-"+s1);
                String str1 = s1.substring(0,4);
                String str2 = s1.substring(4);
                // Year and month are compared separately, which again amounts to equal keys; the
                // month's single bean is then replaced by the chart bean.
                if (str3.equals(str2) && str.equals(str1) ) {
                    for (int i = 0; i < heartRateVO.size(); i++) {
                        heartRateDVO1.dateFullStr = heartRateVO.get(i).dateFullStr;
                        heartRateVO.set(i,heartRateDVO1);
                    }
                }
            });
            // One bean per month reaches the result, in year-and-month order.
            dataList.addAll(heartRateVO);
        });



        return dataList;
    }




    /**
     * 获取日数据
     * @param rootPath 根路径
     * @param dataType 数据类型
     * @param context 上下文
     * @param ksenceSDate 开始日期
     * @param ksenceEDate 结束日期
     * @return 温度数据
     */
    public static List<TemperatureBean> dealTemDay(String rootPath, int dataType,
                                                       Context context,String ksenceSDate,String ksenceEDate) {
        // Temperature counterpart of dealHeartRateDay: one folded bean per day and hour, placed
        // into 24 zero-valued hourly slots per day.
        List<TemperatureBean> dataList = new ArrayList<>(); //最终输出数据
        Map<String,List<TemperatureBean>> heartHourList = new TreeMap<>();
        Map<String,TemperatureBean> heartListChart = new TreeMap<>();
        Map<String,List<TemperatureBean>> heartListshow = new TreeMap<>();
        if (Long.parseLong(ksenceEDate) - Long.parseLong(ksenceSDate) < 0) {
            return dataList;
        }
        try {
            Calendar cal = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date sDay = sdf.parse(DateUtils.timesNew(ksenceSDate));
            Date day = sdf.parse(DateUtils.timesNew(ksenceEDate));
            while (sDay.getTime() <= day.getTime()) {
                String year = DateUtils.format(sDay, "yyyy");
                String month = DateUtils.format(sDay, "MM");
                String dayStr = DateUtils.format(sDay, "dd");
                // 获取数据
                List<TemperatureBean> heartRateBeans = readTemFromFile(context, rootPath, dataType, year, month, dayStr);
                dataList.addAll(heartRateBeans);
                List<TemperatureBean> data = temperatureData(readTemFromFile(context, rootPath, dataType, year, month, dayStr));
                // Converted temperature records of the day are kept under the two-digit day.
                heartHourList.put(dayStr,data);
                cal.setTime(sDay);
                cal.add(Calendar.DATE, 1);
                sDay = cal.getTime(); // 递增日期
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        //==温度图表数据==
        heartHourList.forEach((s, heartRateDVOS) -> {
            for (TemperatureBean heartRateDVO : heartRateDVOS) {
                // Day plus the hour digits of the HH:mm time form the key, so records at 14:10 and
                // 14:50 of one day share a bean.
                String keyString = s+heartRateDVO.dateStr.substring(0,2);
                if (heartListChart.get(keyString) != null) {
                    // Folding keeps the larger max and the smaller min as text of doubles, so max
                    // "36.8" then "37.1" gives "37.1".
                    Objects.requireNonNull(heartListChart.get(keyString)).max = String.valueOf(Math.max(Double.parseDouble(Objects.requireNonNull(heartListChart.get(keyString)).max), Double.parseDouble(heartRateDVO.max)));
                    Objects.requireNonNull(heartListChart.get(keyString)).min = String.valueOf(Math.min( Double.parseDouble(Objects.requireNonNull(heartListChart.get(keyString)).min),  Double.parseDouble(heartRateDVO.min)));
                    Objects.requireNonNull(heartListChart.get(keyString)).maxAbnormal = String.valueOf(Math.min( Double.parseDouble(Objects.requireNonNull(heartListChart.get(keyString)).maxAbnormal),  Double.parseDouble(heartRateDVO.maxAbnormal)));
                    Objects.requireNonNull(heartListChart.get(keyString)).minAbnormal = String.valueOf(Math.min( Double.parseDouble(Objects.requireNonNull(heartListChart.get(keyString)).minAbnormal),  Double.parseDouble(heartRateDVO.minAbnormal)));
                }else {
                    heartListChart.put(keyString,heartRateDVO);
                }
            }
        });
        heartListChart.forEach((s, heartRateVO) -> {
            // The day prefix is dropped so the bean reads as hour HH:00, matching the dateStr of
            // the grid slot it will replace.
            heartRateVO.dateStr = s.substring(2)+":00";
            heartRateVO.dateFullStr = "";
            Log.d("wsz",s+"--"+heartRateVO.max+"-max-"+heartRateVO.maxAbnormal+";"+heartRateVO.min+"-min-"+heartRateVO.minAbnormal+":date:"+heartRateVO.dateStr);
        });

        //将数据填充时间间隔
        try {
            Calendar cal = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date sDay = sdf.parse(DateUtils.timesNew(ksenceSDate));
            Date day = sdf.parse(DateUtils.timesNew(ksenceEDate));
            while (sDay.getTime() < day.getTime()) {
                String year = DateUtils.format(sDay, "yyyy");
                String month = DateUtils.format(sDay, "MM");
                String dayStr = DateUtils.format(sDay, "dd");
                List<TemperatureBean> heartRateBeans = new ArrayList<>();
                // Builds 24 zero slots per day, hours padded to two digits so the hour part of
                // chart keys compares equal to them.
                for (int j = 0; j < 24; j++) {
                    String s = j<= 9?"0"+j:String.valueOf(j);
                    String time1 = year+"-"+month+"-"+dayStr+" "+s+":"+"00"+":00";
                    Log.d("wsz","tttt----"+time1);
                    TemperatureBean heartRateDVO = new TemperatureBean();
                    heartRateDVO.min = "0";
                    heartRateDVO.max = "0";
                    heartRateDVO.dateStr = s+":00";
                    heartRateDVO.measureDate = time1;
                    heartRateDVO.dateFullStr = time1;
                    heartRateBeans.add(heartRateDVO);
                }
                heartListshow.put(month+dayStr,heartRateBeans);
                cal.setTime(sDay);
                cal.add(Calendar.DATE, 1);
                sDay = cal.getTime(); // 递增日期
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Clears the list so only the filled grids are returned.
        dataList.clear();
        //数据填充
        heartListshow.forEach((s, heartRateVO) -> {
            String str = s.substring(2);
            heartListChart.forEach((s1, heartRateDVO1) -> {
                Log.d("wsz",s+"-对比-"+s1);
                String str1 = s1.substring(0,2);
                String str2 = s1.substring(2);
                // A chart key of the same day replaces the grid slot whose hour text equals the
                // key's hour part, taking over that slot's full date-time.
                if (str.equals(str1)) {
                    for (int i = 0; i < heartRateVO.size(); i++) {
                        TemperatureBean date1 = heartRateVO.get(i);
                        String[] strings = date1.dateStr.split(":");
                        String s2 = strings[0];
                        if (s2.substring(0,2).equals(str2)) {
                            Log.d("wsz","有相等的？"+date1.dateStr);
                            heartRateDVO1.dateFullStr = date1.dateFullStr;
                            heartRateVO.set(i,heartRateDVO1);
                        }
                    }

                }
            });
            // Appends each day's 24 slots in turn.
            dataList.addAll(heartRateVO);
        });



        return dataList;
    }



    public static List<TemperatureBean> dealTemMonth(String rootPath, int dataType,
                                                         Context context,String ksenceSDate,String ksenceEDate) {
        // Temperature counterpart of dealHeartRateMonth: one folded bean per day, matched onto one
        // zero-valued bean per day.
        List<TemperatureBean> dataList = new ArrayList<>(); //最终输出数据
        Map<String,List<TemperatureBean>> heartHourList = new TreeMap<>();
        Map<String,TemperatureBean> heartListChart = new TreeMap<>();
        Map<String,List<TemperatureBean>> heartListshow = new TreeMap<>();
        if (Long.parseLong(ksenceEDate) - Long.parseLong(ksenceSDate) < 0) {
            return dataList;
        }
        try {
            Calendar cal = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date sDay = sdf.parse(DateUtils.timesNew(ksenceSDate));
            Date day = sdf.parse(DateUtils.timesNew(ksenceEDate));
            while (sDay.getTime() <= day.getTime()) {
                String year = DateUtils.format(sDay, "yyyy");
                String month = DateUtils.format(sDay, "MM");
                String dayStr = DateUtils.format(sDay, "dd");
                // 获取数据
                List<TemperatureBean> heartRateBeans = readTemFromFile(context, rootPath, dataType, year, month, dayStr);
                dataList.addAll(heartRateBeans);
                List<TemperatureBean> data = temperatureData(readTemFromFile(context, rootPath, dataType, year, month, dayStr));
                heartHourList.put(month+dayStr,data);
                cal.setTime(sDay);
                cal.add(Calendar.DATE, 1);
                sDay = cal.getTime(); // 递增日期
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        //==温度图表数据==
        heartHourList.forEach((s, heartRateDVOS) -> {
            for (TemperatureBean heartRateDVO : heartRateDVOS) {
                // The full month-and-day key folds all records of a day into one bean.
                String keyString = s;
                if (heartListChart.get(keyString) != null) {
                    Objects.requireNonNull(heartListChart.get(keyString)).max = String.valueOf(Math.max(Double.parseDouble(Objects.requireNonNull(heartListChart.get(keyString)).max), Double.parseDouble(heartRateDVO.max)));
                    Objects.requireNonNull(heartListChart.get(keyString)).min = String.valueOf(Math.min( Double.parseDouble(Objects.requireNonNull(heartListChart.get(keyString)).min),  Double.parseDouble(heartRateDVO.min)));
                    Objects.requireNonNull(heartListChart.get(keyString)).maxAbnormal = String.valueOf(Math.min( Double.parseDouble(Objects.requireNonNull(heartListChart.get(keyString)).maxAbnormal),  Double.parseDouble(heartRateDVO.maxAbnormal)));
                    Objects.requireNonNull(heartListChart.get(keyString)).minAbnormal = String.valueOf(Math.min( Double.parseDouble(Objects.requireNonNull(heartListChart.get(keyString)).minAbnormal),  Double.parseDouble(heartRateDVO.minAbnormal)));
                }else {
                    heartListChart.put(keyString,heartRateDVO);
                }
            }
        });
        heartListChart.forEach((s, heartRateVO) -> {
            // Key "0307" becomes "03-07", the label the zero bean of that day carries.
            heartRateVO.dateStr = s.substring(0,2)+"-"+s.substring(2);
            heartRateVO.dateFullStr = "";
            Log.d("wsz",s+"-tetetete-"+heartRateVO.max+"-max-"+heartRateVO.maxAbnormal+";"+heartRateVO.min+"-min-"+heartRateVO.minAbnormal+":date:"+heartRateVO.dateStr);
        });

        //将数据填充时间间隔
        try {
            Calendar cal = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date sDay = sdf.parse(DateUtils.timesNew(ksenceSDate));
            Date day = sdf.parse(DateUtils.timesNew(ksenceEDate));
            while (sDay.getTime() < day.getTime()) {
                String year = DateUtils.format(sDay, "yyyy");
                String month = DateUtils.format(sDay, "MM");
                String dayStr = DateUtils.format(sDay, "dd");
                List<TemperatureBean> heartRateBeans = new ArrayList<>();
                String time1 = year+"-"+month+"-"+dayStr+" "+"00"+":00"+":00";
                TemperatureBean heartRateDVO = new TemperatureBean();
                heartRateDVO.min = "0";
                heartRateDVO.max = "0";
                heartRateDVO.dateStr = month+"-"+dayStr;
                heartRateDVO.measureDate = time1;
                heartRateDVO.dateFullStr = time1;
                heartRateBeans.add(heartRateDVO);
                heartListshow.put(month+dayStr,heartRateBeans);
                cal.setTime(sDay);
                cal.add(Calendar.DATE, 1);
                sDay = cal.getTime(); // 递增日期
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        dataList.clear();
        //数据填充
        heartListshow.forEach((s, heartRateVO) -> {
            String str = s.substring(0,2);
            String str3 = s.substring(2);
            heartListChart.forEach((s1, heartRateDVO1) -> {
                Log.d("wsz",s+"-对比-"+s1);
                String str1 = s1.substring(0,2);
                String str2 = s1.substring(2);
                // A chart bean replaces the day's single zero bean when both month and day agree,
                // taking over its midnight dateFullStr.
                if (str.equals(str1) && str3.equals(str2) ) {
                    for (int i = 0; i < heartRateVO.size(); i++) {
                        heartRateDVO1.dateFullStr = heartRateVO.get(i).dateFullStr;
                        heartRateVO.set(i,heartRateDVO1);
                    }
                }
            });
            // Days without records stay as their zero bean in the result.
            dataList.addAll(heartRateVO);
        });



        return dataList;
    }



    public static List<TemperatureBean> dealTemYear(String rootPath, int dataType,
                                                        Context context,String ksenceSDate,String ksenceEDate) {
        // Temperature counterpart of dealHeartRateYear: one folded bean per year and month,
        // matched onto one zero-valued bean per month.
        List<TemperatureBean> dataList = new ArrayList<>(); //最终输出数据
        Map<String,List<TemperatureBean>> heartHourList = new TreeMap<>();
        Map<String,TemperatureBean> heartListChart = new TreeMap<>();
        Map<String,List<TemperatureBean>> heartListshow = new TreeMap<>();
        if (Long.parseLong(ksenceEDate) - Long.parseLong(ksenceSDate) < 0) {
            return dataList;
        }
        try {
            Calendar cal = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date sDay = sdf.parse(DateUtils.timesNew(ksenceSDate));
            Date day = sdf.parse(DateUtils.timesNew(ksenceEDate));
            while (sDay.getTime() <= day.getTime()) {
                String year = DateUtils.format(sDay, "yyyy");
                String month = DateUtils.format(sDay, "MM");
                String dayStr = DateUtils.format(sDay, "dd");
                // 获取数据
                List<TemperatureBean> heartRateBeans = readTemFromFile(context, rootPath, dataType, year, month, dayStr);
                dataList.addAll(heartRateBeans);
                List<TemperatureBean> data = temperatureData(readTemFromFile(context, rootPath, dataType, year, month, dayStr));
                heartHourList.put(year+month+dayStr,data);
                cal.setTime(sDay);
                cal.add(Calendar.DATE, 1);
                sDay = cal.getTime(); // 递增日期
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        //==温度图表数据==
        heartHourList.forEach((s, heartRateDVOS) -> {
            for (TemperatureBean heartRateDVO : heartRateDVOS) {
                // Year and month, the first six characters of the yyyyMMdd key, group every day of
                // a month into one bean.
                String keyString = s.substring(0,6);
                if (heartListChart.get(keyString) != null) {
                    Objects.requireNonNull(heartListChart.get(keyString)).max = String.valueOf(Math.max(Double.parseDouble(Objects.requireNonNull(heartListChart.get(keyString)).max), Double.parseDouble(heartRateDVO.max)));
                    Objects.requireNonNull(heartListChart.get(keyString)).min = String.valueOf(Math.min( Double.parseDouble(Objects.requireNonNull(heartListChart.get(keyString)).min),  Double.parseDouble(heartRateDVO.min)));
                    Objects.requireNonNull(heartListChart.get(keyString)).maxAbnormal = String.valueOf(Math.min( Double.parseDouble(Objects.requireNonNull(heartListChart.get(keyString)).maxAbnormal),  Double.parseDouble(heartRateDVO.maxAbnormal)));
                    Objects.requireNonNull(heartListChart.get(keyString)).minAbnormal = String.valueOf(Math.min( Double.parseDouble(Objects.requireNonNull(heartListChart.get(keyString)).minAbnormal),  Double.parseDouble(heartRateDVO.minAbnormal)));
                }else {
                    heartListChart.put(keyString,heartRateDVO);
                }
            }
        });
        heartListChart.forEach((s, heartRateVO) -> {
            // Leaves the two-digit month as the label.
            heartRateVO.dateStr = s.substring(4);
            heartRateVO.dateFullStr = "";
            Log.d("wsz",s+"-tetetete-"+heartRateVO.max+"-max-"+heartRateVO.maxAbnormal+";"+heartRateVO.min+"-min-"+heartRateVO.minAbnormal+":date:"+heartRateVO.dateStr);
        });

        //将数据填充时间间隔
        try {
            Calendar cal = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date sDay = sdf.parse(DateUtils.timesNew(ksenceSDate));
            Date day = sdf.parse(DateUtils.timesNew(ksenceEDate));
            while (sDay.getTime() < day.getTime()) {
                String year = DateUtils.format(sDay, "yyyy");
                String month = DateUtils.format(sDay, "MM");
                String dayStr = DateUtils.format(sDay, "dd");
                List<TemperatureBean> heartRateBeans = new ArrayList<>();
                String time1 = year+"-"+month+"-"+dayStr+" "+"00"+":00"+":00";
                TemperatureBean heartRateDVO = new TemperatureBean();
                heartRateDVO.min = "0";
                heartRateDVO.max = "0";
                heartRateDVO.dateStr = month;
                heartRateDVO.measureDate = time1;
                heartRateDVO.dateFullStr = time1;
                heartRateBeans.add(heartRateDVO);
                // Each later day of the same month overwrites the month's zero bean, so the last
                // day visited provides its midnight time.
                heartListshow.put(year+month,heartRateBeans);
                cal.setTime(sDay);
                cal.add(Calendar.DATE, 1);
                sDay = cal.getTime(); // 递增日期
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        dataList.clear();
        //数据填充
        heartListshow.forEach((s, heartRateVO) -> {
            String str = s.substring(0,4);
            String str3 = s.substring(4);
            heartListChart.forEach((s1, heartRateDVO1) -> {
                Log.d("wsz",s+"-对比-"+s1);
                String str1 = s1.substring(0,4);
                String str2 = s1.substring(4);
                // Matching year and month parts means equal keys; the month's zero bean is then
                // replaced by the folded bean.
                if (str3.equals(str2) && str.equals(str1) ) {
                    for (int i = 0; i < heartRateVO.size(); i++) {
                        heartRateDVO1.dateFullStr = heartRateVO.get(i).dateFullStr;
                        heartRateVO.set(i,heartRateDVO1);
                    }
                }
            });
            dataList.addAll(heartRateVO);
        });



        return dataList;
    }



    /**
     * 处理异常心率数据
     * @param heartRateList 心率数据
     * @return 处理后心率数据
     */
    public static List<HeartRateBean> heartData(List<HeartRateBean> heartRateList) {
        List<HeartRateBean> list = new ArrayList<>();

        // Both limits come from SettingsUtil under these keys, with 100 and 40 passed as the
        // second argument; they are read once per call and copied into every output bean as text.
        Integer maxThreshold = SettingsUtil.get("sense_heart_rate_max", 100);
        Integer minThreshold = SettingsUtil.get("sense_heart_rate_min", 40);
        for (HeartRateBean bean : heartRateList) {
            // Each record is copied into a new bean, so the input list is left as it was and only
            // the fields set below are filled.
            HeartRateBean data = new HeartRateBean();
            data.max = bean.max;
            data.min = bean.min;
            // dateStr is reformatted to hour and minute, the form that the slot matching and hour
            // keys of the range methods compare.
            data.dateStr = DateUtils.format(bean.dateStr, "HH:mm");
            data.thresholdMax = String.valueOf(maxThreshold);
            data.thresholdMin = String.valueOf(minThreshold);
            // Flags use "0" for out of range and "1" otherwise: with a limit of 100, max "120"
            // gives "0" and max "100" gives "1" since the test is strictly greater; with a limit
            // of 40, min "35" gives "0". A null or non-numeric max or min throws.
            data.maxAbnormal = Double.parseDouble(data.max) > Double.parseDouble(data.thresholdMax) ? "0" : "1";
            data.minAbnormal = Double.parseDouble(data.min) < Double.parseDouble(data.thresholdMin) ? "0" : "1";
            // measureDate comes from the record's original dateStr through DateUtils.timesNew, not
            // from the HH:mm copy.
            data.measureDate = DateUtils.timesNew(bean.dateStr);
            list.add(data);
        }
        return list;
    }

    /**
     * 处理异常温度数据
     * @param temperatureList 温度数据
     * @return 处理后温度数据
     */
    public static List<TemperatureBean> temperatureData(List<TemperatureBean> temperatureList) {
        // The limit is read from settings as text and parsed once, so a non-numeric stored value
        // throws NumberFormatException before any record is handled.
        Double maxThreshold = Double.parseDouble(SettingsUtil.get("sense_temperature_max", "37.30"));

        List<TemperatureBean> list = new ArrayList<>();

        for (TemperatureBean bean : temperatureList) {
            TemperatureBean data = new TemperatureBean();
            data.max = bean.max;
            data.min = bean.min;
            data.dateStr = DateUtils.format(bean.dateStr, "HH:mm");
            // String.valueOf of the parsed double writes the default as "37.3", not "37.30".
            data.thresholdMax = String.valueOf(maxThreshold);
            // Only max is tested: max "37.5" against 37.3 gives "0". No lower limit is read, so
            // minAbnormal is set to "1" for every record.
            data.maxAbnormal = Double.parseDouble(data.max) > Double.parseDouble(data.thresholdMax) ? "0" : "1";
            data.minAbnormal ="1";
            data.measureDate = DateUtils.timesNew(bean.dateStr);
            list.add(data);
        }
        return list;
    }

    /**
     * 获取分隔符
     * @return 分隔符
     */
    public static String getSeparator() {
        // The same "/" that getPath uses, exposed so readHTFromFile and readTemFromFile join the
        // day file name in the same way.
        return SEPARATOR;
    }
}
