/*
 * Shows the user's step-count history as a bar chart for a week, a month or a year, with total and
 * daily-average figures. init sets the starting periods and draws an empty chart, then
 * getStepsHistory requests the selected period through NetWorkUtil.getHealthData. A successful
 * reply is copied into healthResponseBeanList and redrawn by selectDate; a failed one redraws the
 * empty chart. The tab and arrow clicks in onClick change dateType or move the period and request
 * again. Tapping a bar opens a detail panel that reads the same list by bar position, and a touch
 * on the page closes it.
 */
package com.garvolin.connect.activity.arciii;

import android.view.MotionEvent;
import android.view.View;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.base.BluetoothActivityNew;
import com.garvolin.connect.bean.responseBean.HealthResponseBean;
import com.garvolin.connect.databinding.ActivityStepsHistoryBinding;
import com.garvolin.connect.util.NetWorkUtil;
import com.garvolin.connect.view.BarData;
import com.garvolin.connect.view.BarSingleView;
import com.garvolin.library.bean.BaseResult;
import com.garvolin.library.network.DefaultObserver;
import com.garvolin.library.util.DateUtils;
import com.midetor.spplibrary.Command;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;

public class StepHealthHistoryActivity extends BluetoothActivityNew<ActivityStepsHistoryBinding> {
    /**
     * Period kind used by every branch: 1 is week, 2 is month and 3 is year, as set by the three
     * tab clicks in onClick.
     */
    private int dateType = 1;
    /**
     * The week bounds move by a week on each arrow press; startTime and endTime are reassigned by
     * getSNTime just before each request.
     */
    private String startWeekDate, endWeekDate, startTime, endTime;
    /**
     * The month value keeps the year in its first four characters and the month in characters five
     * to seven, separated by either '.' or '/' depending on which arrow wrote it last.
     */
    private String selectMonthDate, selectYearDate;
    /**
     * Mirrors whether the chart's detail panel is open, so a touch on the page knows whether to
     * close it.
     */
    private boolean hasShowDetail;
    /**
     * Holds the last successful response in server order, so a bar's position can be used as an
     * index into it.
     */
    private List<HealthResponseBean> healthResponseBeanList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_steps_history;
    }

    @Override
    public void init() {
        binding.titleLayout.tvTitle.setText(getString(R.string.StepsCount));
        binding.titleLayout.ibBack.setOnClickListener(this);
        binding.tvWeek.setBackground(MyApplication.getInstance().getDeviceThemeSelectDrawable(this));
        binding.tvMonth.setBackground(MyApplication.getInstance().getDeviceThemeSelectDrawable(this));
        binding.tvYear.setBackground(MyApplication.getInstance().getDeviceThemeSelectDrawable(this));
        // Placeholder text for the daily average until the first reply arrives.
        binding.tvTotalConsumedInfo.setText(getString(R.string.DailyAverage) + "-" + getString(R.string.UnitSteps));
        binding.tvKnowAboutSth.setText(String.format(getString(R.string.KnowAboutSth), getString(R.string.StepsCount).toLowerCase()));
        binding.tvWeek.setOnClickListener(this);
        binding.tvMonth.setOnClickListener(this);
        binding.tvYear.setOnClickListener(this);
        binding.ivSelectLeft.setOnClickListener(this);
        binding.ivSelectRight.setOnClickListener(this);
        binding.rlKnowAboutSth.setOnClickListener(this);
        healthResponseBeanList = new ArrayList<>();
        // Both week bounds come from separate calls to getCurrentWeek, taking the first and second
        // element.
        startWeekDate = DateUtils.getCurrentWeek()[0];
        endWeekDate = DateUtils.getCurrentWeek()[1];
        // The first seven characters of today give the year and month, with '-' turned into '.'.
        selectMonthDate = DateUtils.getToday().substring(0, 7).replace("-", ".");
        selectYearDate = DateUtils.getToday().substring(0, 4).replace("-", ".");
        // Draws the empty chart and marks the week tab straight away, so the screen has content
        // while the request is pending.
        selectDate(dateType, null);
        //请求数据
        getStepsHistory();

        // The view reports whether a bar's detail was opened or closed, and the position of that
        // bar.
        binding.barView.setSelectBarItemListener(new BarSingleView.SelectBarItemListener() {
            @Override
            public void selectBar(BarData barData, boolean hasShow, int position) {
                hasShowDetail = hasShow;
                if (hasShow){
                    binding.llTotalNormalLayout.setVisibility(View.GONE);
                    binding.llTotalSelectLayout.setVisibility(View.VISIBLE);
                    // A zero value is shown as "--" rather than 0; any other value is cut to a
                    // whole number of steps.
                    binding.tvSelectTotalCalories.setText((barData.xMaxValue == 0.0)?"--":String.valueOf((int) barData.xMaxValue));
                    binding.tvSelectTotalConsumedInfo.setText(getString(R.string.Total) + getString(R.string.StepsCount) + "-" + getString(R.string.UnitSteps));
                    // position is used as an index into healthResponseBeanList, which matches the
                    // bar order only when the bars were built from that list.
                    binding.tvSelectedTotalDate.setText(healthResponseBeanList.get(position).date.replace("-","."));
                }else {
                    binding.llTotalNormalLayout.setVisibility(View.VISIBLE);
                    binding.llTotalSelectLayout.setVisibility(View.GONE);
                }
            }

        });

        // On the first touch-down anywhere in the base layout, an open detail panel is closed and
        // the normal totals come back.
        binding.llBase.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN){
                    if (hasShowDetail){
                        binding.barView.setShowDataDetail(false);
                        binding.llTotalNormalLayout.setVisibility(View.VISIBLE);
                        binding.llTotalSelectLayout.setVisibility(View.GONE);

                    }
                }
                // Returning false leaves the touch unconsumed, so child views such as the chart
                // still receive it.
                return false;
            }
        });


    }

    private void getStepsHistory() {
        // Closes any open bar detail first, because the bars it refers to are about to be
        // replaced.
        binding.barView.setShowDataDetail(false);
        // getSNTime supplies the start and end strings for the current dateType; bindToLifecycle
        // ties the subscription to this activity's lifecycle.
        NetWorkUtil.getHealthData(dateType, 4,
                getSNTime(dateType)[0], getSNTime(dateType)[1], new DefaultObserver<BaseResult<List<HealthResponseBean>>>() {
                    @Override
                    protected void onSuccess(BaseResult<List<HealthResponseBean>> t) {
                        super.onSuccess(t);
                        binding.llTotalNormalLayout.setVisibility(View.VISIBLE);
                        binding.llTotalSelectLayout.setVisibility(View.GONE);
                        // Clearing before addAll makes the list hold exactly the new reply, so bar
                        // positions index it correctly.
                        healthResponseBeanList.clear();
                        healthResponseBeanList.addAll(t.data);
                        selectDate(dateType, t.data);
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        super.onFailed(code, msg);
                        // On failure the empty chart for the current period is drawn, so the old
                        // bars do not stay under the new period's label.
                        selectDate(dateType, null);

                    }
                }, bindToLifecycle());
    }

    /**
     * The Bluetooth callbacks here and below have empty bodies, so device events do not affect
     * this screen.
     */
    @Override
    public void connectedA(String macAddress, String sppName) {

    }

    @Override
    public void sppConnectFailedA() {

    }

    @Override
    public void receivePacketA(GaiaPacket lastCommand, GaiaPacket currentCommand) {

    }

    @Override
    public void receivePacketNew(V3Packet lastCommand) {

    }

    @Override
    public void receiveCommandA(Command cmdBean) {

    }

    @Override
    public void sppDisconnectedA() {

    }

    /**
     * Turns the stored period into the "yyyy-MM-dd" style strings sent with the request, replacing
     * '/' and '.' separators with '-'.
     */
    private String[] getSNTime(int type) {
        if (type == 1) {
            startTime = startWeekDate.replace("/", "-");
            endTime = endWeekDate.replace("/", "-");
        } else if (type == 2) {
            // Both '.' and '/' are replaced because the left arrow stores the month with '/' and
            // the right arrow and init store it with '.'; for example "yyyy/MM" becomes
            // "yyyy-MM-01".
            startTime = selectMonthDate.replace(".", "-").replace("/", "-").substring(0, 7) + "-01";
        } else {
            // Only the year is kept, so the start is the first of January of that year.
            startTime = selectYearDate + "-01-01";
        }
        return new String[]{startTime, endTime};
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // A tab click only changes dateType and requests again; selectDate later marks the
        // matching tab as selected and redraws the label.
        switch (v.getId()) {
            case R.id.tvWeek:
                dateType = 1;
                getStepsHistory();
                break;
            case R.id.tvMonth:
                dateType = 2;
                getStepsHistory();
                break;
            case R.id.tvYear:
                dateType = 3;
                getStepsHistory();
                break;
            case R.id.ivSelectLeft:
                // Each branch first moves the stored period, then getStepsHistory fetches it;
                // get7Day receives 0 for the left arrow and 1 for the right.
                if (dateType == 1) {
                    //更新时间后再刷数据
                    startWeekDate = DateUtils.get7Day(startWeekDate, 0);
                    endWeekDate = DateUtils.get7Day(endWeekDate, 0);
                    binding.tvSelectedDate.setText(startWeekDate.replace("/", ".") + "-" + endWeekDate.substring(5).replace("/", "."));
                } else if (dateType == 2) {
                    // The month is read back from the shown label, "yyyy.MM" becoming "yyyy/MM/01"
                    // for getMonth, and the full returned string is stored.
                    selectMonthDate = DateUtils.getMonth(binding.tvSelectedDate.getText().toString().replace(".", "/") + "/01", 0);
                    binding.tvSelectedDate.setText(selectMonthDate.substring(0, 7).replace("/", "."));
                } else {
                    // The label holds only the year, so "/01/01" is appended to give getYear a
                    // full date.
                    selectYearDate = DateUtils.getYear(binding.tvSelectedDate.getText().toString().replace("-", "/") + "/01/01", 0);
                    binding.tvSelectedDate.setText(selectYearDate.substring(0, 4));
                }
                getStepsHistory();
                break;
            case R.id.ivSelectRight:
                if (dateType == 1) {
                    // Both sides are turned into midnight timestamps, so the comparison works on
                    // whole days.
                    long currentTime = DateUtils.dateToLong(DateUtils.getToday().replace("/", "-") + " 00:00:00");
                    // Takes the end date of the shown week, with its own year. Paging right stops
                    // once that end date is after today.
                    long selectedTime = DateUtils.dateToLong(endWeekDate.replace("/", "-") + " 00:00:00");
                    if (currentTime < selectedTime) {
                        return;
                    }
                    //更新时间后再刷数据
                    startWeekDate = DateUtils.get7Day(startWeekDate, 1);
                    endWeekDate = DateUtils.get7Day(endWeekDate, 1);
                    binding.tvSelectedDate.setText(startWeekDate.replace("/", ".") + "-" + endWeekDate.substring(5).replace("/", "."));
                } else if (dateType == 2) {
                    // Paging right stops when the label already shows the current month.
                    if (binding.tvSelectedDate.getText().toString().equals(DateUtils.getToday().substring(0, 7).replace("-", ".")))
                        return;
                    // The month after the shown one is cut to "yyyy.MM" and stored with '.'
                    // separators.
                    selectMonthDate = DateUtils.getMonth(binding.tvSelectedDate.getText().toString().replace(".", "/") + "/01", 1).substring(0, 7).replace("/", ".");
                    binding.tvSelectedDate.setText(selectMonthDate);
                } else {
                    if (binding.tvSelectedDate.getText().toString().equals(DateUtils.getToday().substring(0, 4)))
                        return;
                    // The label is the year alone, and the result is cut back to four characters
                    // before it is stored and shown.
                    selectYearDate = DateUtils.getYear(binding.tvSelectedDate.getText().toString().replace(".", "/") + "/01/01", 1).substring(0, 4);
                    binding.tvSelectedDate.setText(selectYearDate);
                }
                getStepsHistory();
                break;
            case R.id.ibBack:
                finish();
                break;
        }
    }

    /**
     * Redraws the tabs, the period label, the chart and, when data is present, the total and
     * average; a null or empty list gives a chart of zero bars.
     */
    private void selectDate(int type, List<HealthResponseBean> healthResponseBeanList) {
        binding.tvWeek.setSelected(type == 1);
        binding.tvMonth.setSelected(type == 2);
        binding.tvYear.setSelected(type == 3);
        long totalData = 0;
        List<Integer> weekData = new ArrayList<>();
        List<Integer> monthData = new ArrayList<>();
        List<Integer> yearData = new ArrayList<>();
        List<String> xLable = new ArrayList<>();
        xLable.add("0");
        // With no data the axis is fixed at 0, 500, 1000, 1500 and 2000 steps.
        if (healthResponseBeanList == null || healthResponseBeanList.size() == 0) {
            xLable.add("500");
            xLable.add("1000");
            xLable.add("1500");
            xLable.add("2000");
            List<BarData> barDataList = new ArrayList<>();
            if (type == 1) {
                binding.tvOverViewInfo.setText(String.format(getString(R.string.ThisUnitOverView), getString(R.string.Week).toLowerCase()));
                binding.tvSelectedDate.setText(startWeekDate.replace("/", ".") + "-" + endWeekDate.substring(5).replace("/", "."));
                String[] weekArray = getResources().getStringArray(R.array.WeekArray);
                for (int i = 0; i < 7; i++) {
                    barDataList.add(new BarData(weekArray[i], 0.0, 0.0, false));
                }
                binding.barView.setParams(BarSingleView.WEEK, BarSingleView.CORNER_SQUARE, 2000, 0, barDataList, xLable);
            } else if (type == 2) {
                binding.tvOverViewInfo.setText(String.format(getString(R.string.ThisUnitOverView), getString(R.string.Month).toLowerCase()));
                binding.tvSelectedDate.setText(selectMonthDate.substring(0, 7).replace("/", "."));
                int year = Integer.parseInt(selectMonthDate.substring(0, 4));
                int month = Integer.parseInt(selectMonthDate.substring(5, 7));
                String currentMonthDate;
                // The month number is 1-based, so it is lowered by one for GregorianCalendar; a
                // February in a leap year gives 29 bars.
                int daysInMonth = new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
                for (int i = 0; i < daysInMonth; i++) {
                    if (String.valueOf(i + 1).length() == 1) {
                        currentMonthDate = "0" + (i + 1);
                    } else {
                        currentMonthDate = String.valueOf(i + 1);
                    }
                    String weekName = DateUtils.getWeek(year + "-" + (month < 10 ? ("0" + month) : month) + "-" + currentMonthDate);
                    // The boolean is true only for days whose name from DateUtils.getWeek equals
                    // the literal compared here.
                    barDataList.add(new BarData(currentMonthDate, weekName.equals("周一"), 0, 0, false));
                }
                binding.barView.setParams(BarSingleView.MONTH, BarSingleView.CORNER_SQUARE, 2000, 0, barDataList, xLable);
            } else {
                binding.tvOverViewInfo.setText(String.format(getString(R.string.ThisUnitOverView), getString(R.string.Year).toLowerCase()));
                binding.tvSelectedDate.setText(selectYearDate.substring(0, 4));
                for (int i = 0; i < 12; i++) {
                    barDataList.add(new BarData(String.valueOf(i + 1).length() == 1 ? "0" + (i + 1) : String.valueOf(i + 1), 0.0, 0.0, false));
                }
                binding.barView.setParams(BarSingleView.YEAR, BarSingleView.CORNER_SQUARE, 2000, 0, barDataList, xLable);
            }
            // Returning here leaves the total and average fields unchanged from the last draw.
            return;
        }
        // Every entry is added to the total and to the list for the current type, so that list
        // matches the reply in size and order.
        for (HealthResponseBean bean : healthResponseBeanList) {
            totalData += bean.stepCount;
            if (type == 1) {
                weekData.add(bean.stepCount);
            } else if (type == 2) {
                monthData.add(bean.stepCount);
            } else {
                yearData.add(bean.stepCount);
            }
        }
        int maxValue;
        if (type == 1) {
            // The top of the axis is the next multiple of 2000 above the highest day: a peak of
            // 4500 gives 4500 / 2000 = 2, then 4000 + 2000 = 6000, and a peak of exactly 4000 also
            // gives 6000.
            maxValue = Math.round((int) Collections.max(weekData)) / 2000 * 2000 + 2000;
        } else if (type == 2) {
            maxValue = Math.round((int) Collections.max(monthData)) / 2000 * 2000 + 2000;

        } else {
            maxValue = Math.round((int) Collections.max(yearData)) / 2000 * 2000 + 2000;
        }
        // Keeps the scale at 2000 or more even when the largest value is below zero.
        maxValue = Math.max(maxValue, 2000);
        // The four labels after "0" are the quarters of the top: 6000 gives 1500, 3000, 4500 and
        // 6000.
        xLable.add("" + Math.round(maxValue * 1.0 / 4));
        xLable.add("" + Math.round(maxValue * 2.0 / 4));
        xLable.add("" + Math.round(maxValue * 3.0 / 4));
        xLable.add("" + maxValue);
        List<BarData> barDataList = new ArrayList<>();
        if (type == 1) {
            binding.tvOverViewInfo.setText(String.format(getString(R.string.ThisUnitOverView), getString(R.string.Week).toLowerCase()));
            binding.tvSelectedDate.setText(startWeekDate.replace("/", ".") + "-" + endWeekDate.substring(5).replace("/", "."));
            String[] weekArray = getResources().getStringArray(R.array.WeekArray);
            for (int i = 0; i < 7; i++) {
                // The week chart always reads seven values, so the reply needs at least seven
                // entries in weekday order.
                barDataList.add(new BarData(weekArray[i], weekData.get(i), 0.0, false));
            }
            binding.barView.setParams(BarSingleView.WEEK, BarSingleView.CORNER_SQUARE, maxValue, 0, barDataList, xLable);
        } else if (type == 2) {
            binding.tvOverViewInfo.setText(String.format(getString(R.string.ThisUnitOverView), getString(R.string.Month).toLowerCase()));
            binding.tvSelectedDate.setText(selectMonthDate.substring(0, 7).replace("/", "."));
            int year = Integer.parseInt(selectMonthDate.substring(0, 4));
            int month = Integer.parseInt(selectMonthDate.substring(5, 7));
            // One bar per reply entry, labelled by its index as a two-digit day, so the entries
            // are taken to start on the first of the month.
            for (int i = 0; i < healthResponseBeanList.size(); i++) {
                String currentDate;
                if (String.valueOf(i + 1).length() == 1) {
                    currentDate = "0" + (i + 1);
                } else {
                    currentDate = String.valueOf(i + 1);
                }
                String weekName = DateUtils.getWeek(year + "-" + (month < 10 ? ("0" + month) : month) + "-" + currentDate);
                BarData barData = new BarData(currentDate, weekName.equals("周一"), monthData.get(i), 0, false);
                barDataList.add(barData);
            }
            binding.barView.setParams(BarSingleView.MONTH, BarSingleView.CORNER_SQUARE, maxValue, 0, barDataList, xLable);
        } else {
            binding.tvOverViewInfo.setText(String.format(getString(R.string.ThisUnitOverView), getString(R.string.Year).toLowerCase()));
            binding.tvSelectedDate.setText(selectYearDate.substring(0, 4));
            for (int i = 0; i < healthResponseBeanList.size(); i++) {
                BarData barData = new BarData(String.valueOf(i + 1).length() == 1 ? "0" + (i + 1) : String.valueOf(i + 1), yearData.get(i), 0.0, false);
                barDataList.add(barData);
            }
            binding.barView.setParams(BarSingleView.YEAR, BarSingleView.CORNER_SQUARE, maxValue, 0, barDataList, xLable);
        }
        binding.tvOverViewTotalDataValue.setText(totalData == 0 ? "--" : String.valueOf(totalData));
        binding.tvOverViewTotalDataInfo.setText(getString(R.string.Total) + getString(R.string.SpacetepsCount));
        // Average over all entries: 10001 steps over 7 entries is 1428.714…, rounded up at two
        // places to 1428.72, then half-up to 1429.
        binding.tvOverViewAverageDataValue.setText(totalData == 0 ? "--" : String.valueOf(BigDecimal.valueOf(totalData).divide(BigDecimal.valueOf(healthResponseBeanList.size()), 2, RoundingMode.UP).setScale(0, RoundingMode.HALF_UP).intValue()));
        binding.tvOverViewAverageDataInfo.setText(getString(R.string.DailyAverage) + getString(R.string.SpacetepsCount));
        // The large headline number is filled with the same daily average, not the total.
        binding.tvTotalCalories.setText(totalData == 0 ? "--" : String.valueOf(BigDecimal.valueOf(totalData).divide(BigDecimal.valueOf(healthResponseBeanList.size()), 2, RoundingMode.UP).setScale(0, RoundingMode.HALF_UP).intValue()));
        binding.barView.setSelectPaintColor(getResources().getColor(R.color.color_E6E6E6));
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page key is set before uploadPageInfo is called, so the call made here sees this
        // screen's key.
        currentPage = "PAGE_GARVOLIN_HEALTH_DATA_STEP_COUNT";
        uploadPageInfo();
    }
}
