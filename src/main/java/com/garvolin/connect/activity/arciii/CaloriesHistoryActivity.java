/*
 * Shows consumed calories as a bar chart over a week, month or year, with total, maximum, minimum
 * and average figures fetched from the network. init sets the current periods, draws an empty
 * chart and starts the first request. The tab and arrow handlers in onClick change dateType or the
 * selected period fields, then call getCaloriesHistory again. getCaloriesHistory turns the period
 * into start and end strings through getSNTime, and its callbacks fill the summary views and pass
 * the returned entries to selectDate, which rebuilds the axis labels and bars. The last returned
 * entries stay in useEnergyListList so that tapping a bar can show that entry's value and date.
 */
package com.garvolin.connect.activity.arciii;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.activity.KnowSthActivity;
import com.garvolin.connect.base.BluetoothActivityNew;
import com.garvolin.connect.bean.KnowSthBean;
import com.garvolin.connect.bean.responseBean.CaloriesHistoryBean;
import com.garvolin.connect.bean.responseBean.SportsDataVoList;
import com.garvolin.connect.databinding.ActivityCaloriesHistoryBinding;
import com.garvolin.connect.util.NetWorkUtil;
import com.garvolin.connect.view.BarData;
import com.garvolin.connect.view.BarSingleView;
import com.garvolin.library.bean.BaseResult;
import com.garvolin.library.network.DefaultObserver;
import com.garvolin.library.util.DateUtils;
import com.midetor.spplibrary.Command;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 消耗的热量
 */
public class CaloriesHistoryActivity extends BluetoothActivityNew<ActivityCaloriesHistoryBinding> {


    private int dateType = 2; //2周 3月 4年
    /**
     * Entries of the last successful response, in bar order. The bar-selection listener indexes
     * into it by bar position, so it is cleared on failure to keep placeholder bars from showing
     * old values.
     */
    private List<SportsDataVoList> useEnergyListList;
    /**
     * Start and end of the selected week. Labels and requests turn their '/' into '.' or '-', and
     * the arrows always shift both together.
     */
    private String startWeekDate;
    private String endWeekDate;
    /**
     * Selected month. It starts as the first seven characters of today with '.' separators, and
     * later holds getMonth's result; only the year at 0-4 and the month at 5-7 are read from it.
     */
    private String selectMonthDate;
    /**
     * Selected year; only its first four characters are used, for the label and for the request
     * start.
     */
    private String selectYearDate;
    /**
     * Mirrors whether the chart currently shows a bar's detail, as last reported by the select
     * listener, so a press on the base layout knows whether to close it.
     */
    private boolean hasShowDetail;
    /**
     * Scratch fields filled by getSNTime. endTime is only assigned for the week range, so month
     * and year requests reuse whatever it last held.
     */
    private String startTime;
    private String endTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_calories_history;
    }

    @Override
    public void init() {
        binding.titleLayout.tvTitle.setText(getString(R.string.Consumed));
        binding.titleLayout.ibBack.setOnClickListener(this);
        binding.tvWeek.setBackground(MyApplication.getInstance().getDeviceThemeSelectDrawable(this));
        binding.tvMonth.setBackground(MyApplication.getInstance().getDeviceThemeSelectDrawable(this));
        binding.tvYear.setBackground(MyApplication.getInstance().getDeviceThemeSelectDrawable(this));

        // Both summary rows show '-' with the unit until a response arrives.
        binding.tvTotalConsumedInfo.setText(getString(R.string.TotalConsumed) + "-" + getString(R.string.UnitCalorie));
        binding.tvSelectTotalConsumedInfo.setText(getString(R.string.TotalConsumed) + "-" + getString(R.string.UnitCalorie));

        binding.tvKnowAboutSth.setText(String.format(getString(R.string.KnowAboutSth), getString(R.string.Calories).toLowerCase()));
        binding.tvWeek.setOnClickListener(this);
        binding.tvMonth.setOnClickListener(this);
        binding.tvYear.setOnClickListener(this);
        binding.ivSelectLeft.setOnClickListener(this);
        binding.ivSelectRight.setOnClickListener(this);
        binding.rlKnowAboutCalorie.setOnClickListener(this);
        binding.tvWeek.setSelected(true);
        // getCurrentWeek is called once per bound; index 0 is taken as the start and 1 as the end.
        startWeekDate = DateUtils.getCurrentWeek()[0];
        endWeekDate = DateUtils.getCurrentWeek()[1];
        // The first seven and first four characters of today's date give the month and the year,
        // with '-' turned into '.'.
        selectMonthDate = DateUtils.getToday().substring(0, 7).replace("-", ".");
        selectYearDate = DateUtils.getToday().substring(0, 4).replace("-", ".");

        // The list must exist before the listener or selectDate runs. Drawing with null data first
        // shows the empty 0 to 30 week chart while the request is pending.
        useEnergyListList = new ArrayList<>();
        selectDate(dateType, null);

        getCaloriesHistory();

        // Called when a bar is tapped. The position check covers the placeholder bars drawn while
        // the list is empty. A zero value shows as '--', and the entry's date has '-' turned into
        // '.'.
        binding.barView.setSelectBarItemListener(new BarSingleView.SelectBarItemListener() {
            @Override
            public void selectBar(BarData barData, boolean hasShowDetail, int position) {
                CaloriesHistoryActivity.this.hasShowDetail = hasShowDetail;
                if (hasShowDetail && position < useEnergyListList.size()) {
                    binding.llTotalNormalLayout.setVisibility(View.GONE);
                    binding.llTotalSelectLayout.setVisibility(View.VISIBLE);
                    binding.tvSelectTotalCalories.setText(useEnergyListList.get(position).useEnergy == 0 ? "--" : String.valueOf(useEnergyListList.get(position).useEnergy));
                    binding.tvSelectedTotalDate.setText(useEnergyListList.get(position).runningDate.replace("-", "."));
                } else {
                    binding.llTotalNormalLayout.setVisibility(View.VISIBLE);
                    binding.llTotalSelectLayout.setVisibility(View.GONE);
                }
            }
        });

        // A press anywhere on the base layout closes an open bar detail and restores the summary
        // row. Returning false leaves the event unconsumed, so the layout's own handling still
        // runs.
        binding.llBase.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (hasShowDetail) {
                        binding.barView.setShowDataDetail(false);
                        binding.llTotalNormalLayout.setVisibility(View.VISIBLE);
                        binding.llTotalSelectLayout.setVisibility(View.GONE);
                    }
                }
                return false;
            }
        });
    }

    /**
     * Requests data for the current dateType and period, then redraws from the answer.
     */
    private void getCaloriesHistory() {
        // Detail is closed first so it cannot point at a bar that is about to be replaced.
        binding.barView.setShowDataDetail(false);
        // getSNTime runs twice, once per argument, and gives the same range both times.
        NetWorkUtil.getCaloriesData(getSNTime(dateType)[0], getSNTime(dateType)[1], dateType, new DefaultObserver<BaseResult<CaloriesHistoryBean>>() {
            @Override
            protected void onSuccess(BaseResult<CaloriesHistoryBean> response) {
                super.onSuccess(response);
                // The whole list is replaced, so bar positions always match the newest response.
                useEnergyListList.clear();
                useEnergyListList.addAll(response.data.sportsDataVoList);
                binding.llTotalNormalLayout.setVisibility(View.VISIBLE);
                binding.llTotalSelectLayout.setVisibility(View.GONE);
                // Each statistic shows '--' when it is zero rather than the number.
                binding.tvTotalCalories.setText(response.data.useEnergySum == 0 ? "--" : String.valueOf(response.data.useEnergySum));
                binding.tvHighData.setText(response.data.useEnergyMax == 0 ? "--" : String.valueOf(response.data.useEnergyMax));
                binding.tvLowData.setText(response.data.useEnergyMin == 0 ? "--" : String.valueOf(response.data.useEnergyMin));
                binding.tvAverageData.setText(response.data.useEnergyAvg == 0 ? "--" : String.valueOf(response.data.useEnergyAvg));
                selectDate(dateType, response.data.sportsDataVoList);
            }

            @Override
            protected void onFailed(int code, String message) {
                super.onFailed(code, message);
                // On failure, clearing the list and drawing the empty chart keeps the bar listener
                // from reading old entries.
                useEnergyListList.clear();
                binding.llTotalNormalLayout.setVisibility(View.VISIBLE);
                binding.llTotalSelectLayout.setVisibility(View.GONE);
                binding.tvTotalCalories.setText("--");
                binding.tvHighData.setText("--");
                binding.tvLowData.setText("--");
                binding.tvAverageData.setText("--");
                selectDate(dateType, null);
            }
        }, bindToLifecycle());
    }

    /**
     * Builds the request range. Week: both bounds with '/' turned into '-'. Month: 'yyyy.MM'
     * becomes 'yyyy-MM', then 'yyyy-MM-01'. Year: 'yyyy' becomes 'yyyy-01-01'. Init's first
     * request is a week, so endTime is set before any month or year call.
     */
    private String[] getSNTime(int dateType) {
        if (dateType == 2) {
            startTime = startWeekDate.replace("/", "-");
            endTime = endWeekDate.replace("/", "-");
        } else if (dateType == 3) {
            startTime = selectMonthDate.replace(".", "-").replace("/", "-").substring(0, 7) + "-01";
        } else {
            startTime = selectYearDate + "-01-01";
        }
        return new String[]{startTime, endTime};
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ibBack:
                finish();
                break;
            // Tab switches only change dateType. The period stored for each type is kept, so
            // returning to a tab reloads the period last browsed there.
            case R.id.tvWeek:
                dateType = 2;
                getCaloriesHistory();
                break;
            case R.id.tvMonth:
                dateType = 3;
                getCaloriesHistory();
                break;
            case R.id.tvYear:
                dateType = 4;
                getCaloriesHistory();
                break;
            // The left arrow calls the DateUtils step helpers with flag 0; the right arrow passes
            // 1.
            case R.id.ivSelectLeft:
                if (dateType == 2) {
                    startWeekDate = DateUtils.get7Day(startWeekDate, 0);
                    endWeekDate = DateUtils.get7Day(endWeekDate, 0);
                    // Label format: the start with '/' as '.', a dash, then the end from its sixth
                    // character on, so the end drops its year and separator.
                    binding.tvSelectedDate.setText(startWeekDate.replace("/", ".") + "-" + endWeekDate.substring(5).replace("/", "."));
                } else if (dateType == 3) {
                    // Month and year read the shown label, not the field: 'yyyy.MM' becomes
                    // 'yyyy/MM/01' for getMonth, and the year label 'yyyy' becomes 'yyyy/01/01'.
                    selectMonthDate = DateUtils.getMonth(binding.tvSelectedDate.getText().toString().replace(".", "/") + "/01", 0);
                    binding.tvSelectedDate.setText(selectMonthDate.substring(0, 7).replace("/", "."));
                } else {
                    selectYearDate = DateUtils.getYear(binding.tvSelectedDate.getText().toString().replace("-", "/") + "/01/01", 0);
                    binding.tvSelectedDate.setText(selectYearDate.substring(0, 4));
                }
                // The label set above is written again by selectDate when the response or failure
                // arrives.
                getCaloriesHistory();
                break;
            case R.id.ivSelectRight:
                if (dateType == 2) {
                    // Returns when today is earlier than the shown week's end. When today equals
                    // that end, the step is still allowed.
                    if (DateUtils.dateToLong(DateUtils.getToday().replace("/", "-") + " 00:00:00") <
                            DateUtils.dateToLong(endWeekDate.replace("/", "-") + " 00:00:00")) {
                        return ;
                    }
                    startWeekDate = DateUtils.get7Day(startWeekDate, 1);
                    endWeekDate = DateUtils.get7Day(endWeekDate, 1);
                    binding.tvSelectedDate.setText(startWeekDate.replace("/", ".") + "-" + endWeekDate.substring(5).replace("/", "."));
                } else if (dateType == 3) {
                    // Month and year stop when the label already equals today's month in 'yyyy.MM'
                    // form or today's year.
                    if (binding.tvSelectedDate.getText().toString().equals(DateUtils.getToday().substring(0, 7).replace("-", "."))) {
                        return ;
                    }
                    selectMonthDate = DateUtils.getMonth(binding.tvSelectedDate.getText().toString().replace(".", "/") + "/01", 1);
                    binding.tvSelectedDate.setText(selectMonthDate.substring(0, 7).replace("/", "."));
                } else {
                    if (binding.tvSelectedDate.getText().toString().equals(DateUtils.getToday().substring(0, 4))) {
                        return ;
                    }
                    selectYearDate = DateUtils.getYear(binding.tvSelectedDate.getText().toString().replace(".", "/") + "/01/01", 1);
                    binding.tvSelectedDate.setText(selectYearDate.substring(0, 4));
                }
                getCaloriesHistory();
                break;
            // Builds three explanation entries and opens KnowSthActivity. The list goes as a
            // parcelable extra, and the title reuses the text shown on this screen.
            case R.id.rlKnowAboutCalorie:
                ArrayList<KnowSthBean> knowSthList = new ArrayList<>();
                KnowSthBean knowSthBean0 = new KnowSthBean();
                knowSthBean0.title = getString(R.string.RestCalorie);
                knowSthBean0.content = getString(R.string.RestCalorieInfo);
                knowSthList.add(knowSthBean0);
                KnowSthBean knowSthBean1 = new KnowSthBean();
                knowSthBean1.title = getString(R.string.SportCalorie);
                knowSthBean1.content = getString(R.string.SportCalorieInfo);
                knowSthList.add(knowSthBean1);
                KnowSthBean knowSthBean2 = new KnowSthBean();
                knowSthBean2.title = getString(R.string.TotalCalorie);
                // The third entry's content is a formula built from the other two titles.
                knowSthBean2.content = getString(R.string.TotalCalorie) + "=" + getString(R.string.RestCalorie) + "+" + getString(R.string.SportCalorie);
                knowSthList.add(knowSthBean2);
                Intent intent = new Intent(this, KnowSthActivity.class);
                intent.putExtra("know_sth_title", binding.tvKnowAboutSth.getText().toString());
                intent.putParcelableArrayListExtra("know_sth_list", knowSthList);
                startActivity(intent);
                break;
        }
    }


    /**
     * Redraws the tabs, period label, axis and bars for one date type. With null or empty data
     * every bar is zero on a fixed 0 to 30 axis; otherwise bars take each entry's useEnergy in
     * order. A week reads 7 entries, a month its day count and a year 12, so a shorter list makes
     * get throw.
     */
    private void selectDate(int dateType, List<SportsDataVoList> sportsDataList) {
        //设置选中
        binding.tvWeek.setSelected(dateType == 2);
        binding.tvMonth.setSelected(dateType == 3);
        binding.tvYear.setSelected(dateType == 4);
        if (dateType == 2) {
            binding.tvSelectedDate.setText(startWeekDate.replace("/", ".") + "-" + endWeekDate.substring(5).replace("/", "."));
            binding.tvOverViewInfo.setText(String.format(getString(R.string.ThisUnitOverView), getString(R.string.Week).toLowerCase()));
        } else if (dateType == 3) {
            binding.tvSelectedDate.setText(selectMonthDate.substring(0, 7).replace("/", "."));
            binding.tvOverViewInfo.setText(String.format(getString(R.string.ThisUnitOverView), getString(R.string.Month).toLowerCase()));
        } else {
            binding.tvSelectedDate.setText(selectYearDate.substring(0, 4));
            binding.tvOverViewInfo.setText(String.format(getString(R.string.ThisUnitOverView), getString(R.string.Year).toLowerCase()));
        }

        binding.tvHighDataInfo.setText(getString(R.string.Maximum));
        binding.tvLowDataInfo.setText(getString(R.string.Minimum));
        binding.tvAverageDataInfo.setText(getString(R.string.Average));

        // Only the list for the active type is filled; the other two stay empty.
        List<Integer> weekValuesList = new ArrayList<>();
        List<Integer> monthValuesList = new ArrayList<>();
        List<Integer> yearValuesList = new ArrayList<>();
        int maxY;
        List<String> yValuesList = new ArrayList<>();
        List<BarData> barDataList = new ArrayList<>();
        if (sportsDataList == null || sportsDataList.size() == 0) {
            // Axis labels are 0, 25%, 50%, 75% and 100% of maxY, rounded; with 30 they are 0, 8,
            // 15, 23 and 30.
            maxY = 30;
            yValuesList.add("0");
            yValuesList.add(Math.round(maxY * 0.25) + "");
            yValuesList.add(Math.round(maxY * 0.5) + "");
            yValuesList.add(Math.round(maxY * 0.75) + "");
            yValuesList.add(maxY + "");
            if (dateType == 2) {
                // The WeekArray resource must hold at least seven items, one per bar.
                String[] weekArray = getResources().getStringArray(R.array.WeekArray);
                for (int i = 0; i < 7; i++) {
                    barDataList.add(new BarData(weekArray[i], 0.0, 0.0, false));
                }
                binding.barView.setParams(BarSingleView.WEEK, BarSingleView.CORNER_SQUARE, maxY, 0, barDataList, yValuesList);
            } else if (dateType == 3) {
                int year = Integer.parseInt(selectMonthDate.substring(0, 4));
                int month = Integer.parseInt(selectMonthDate.substring(5, 7));
                // Day count: February has 29 days whenever the year divides by 4, otherwise 28.
                // The listed months have 31 days and the rest 30, so month 4 gives 30 bars.
                int day = ((year % 4 == 0 && month == 2) ? 29 : ((year % 4 != 0 && month == 2) ? 28 : ((month == 1
                        || month == 3 || month == 5 || month == 7 || month == 8 || month == 10 || month == 12) ? 31 : 30)));
                for (int i = 0; i < day; i++) {
                    // Days and months are zero-padded, so 7 becomes '07' and getWeek gets a
                    // yyyy-MM-dd string. Bars whose getWeek text equals 周一 get true as the second
                    // BarData argument.
                    String dayString = String.valueOf(i + 1).length() == 1 ? "0" + (i + 1) : String.valueOf(i + 1);
                    String monthString = month < 10 ? "0" + month : month + "";
                    barDataList.add(new BarData(dayString, DateUtils.getWeek(year + "-" + monthString + "-" + dayString).
                            equals("周一"), 0, 0, false));
                }
                binding.barView.setParams(BarSingleView.MONTH, BarSingleView.CORNER_SQUARE, maxY, 0, barDataList, yValuesList);
            } else {
                for (int i = 0; i < 12; i++) {
                    String monthString = String.valueOf(i + 1).length() == 1 ? "0" + (i + 1) : String.valueOf(i + 1);
                    barDataList.add(new BarData(monthString, 0.0, 0.0, false));
                }
                binding.barView.setParams(BarSingleView.YEAR, BarSingleView.CORNER_SQUARE, maxY, 0, barDataList, yValuesList);
            }
        } else {
            //收集同一周期内的数值
            for (SportsDataVoList sportsDataVoList : sportsDataList) {
                if (dateType == 2) {
                    // Every entry goes to the active type's list, so that list holds one value per
                    // entry.
                    weekValuesList.add(sportsDataVoList.useEnergy);
                } else if (dateType == 3) {
                    monthValuesList.add(sportsDataVoList.useEnergy);
                } else {
                    yearValuesList.add(sportsDataVoList.useEnergy);
                }
            }
            //Y轴最大值
            if (dateType == 2) {
                // maxY is the largest value rounded down to a multiple of 30, plus 30, and never
                // below 30: 95 gives 90+30=120, 90 also gives 120, and 0 gives 30. Collections.max
                // cannot hit an empty list here, because the branch needs at least one entry.
                maxY = Math.max(Math.round(Collections.max(weekValuesList)) / 30 * 30 + 30, 30);
            } else if (dateType == 3) {
                maxY = Math.max(Math.round(Collections.max(monthValuesList)) / 30 * 30 + 30, 30);
            } else {
                maxY = Math.max(Math.round(Collections.max(yearValuesList)) / 30 * 30 + 30, 30);
            }
            yValuesList.add("0");
            yValuesList.add(Math.round(maxY * 0.25) + "");
            yValuesList.add(Math.round(maxY * 0.5) + "");
            yValuesList.add(Math.round(maxY * 0.75) + "");
            yValuesList.add(maxY + "");
            if (dateType == 2) {
                String[] weekArray = getResources().getStringArray(R.array.WeekArray);
                for (int i = 0; i < 7; i++) {
                    // Entry i becomes bar i, so the response is taken in period order from the
                    // first day or month.
                    barDataList.add(new BarData(weekArray[i], weekValuesList.get(i), 0.0, false));
                }
                binding.barView.setParams(BarSingleView.WEEK, BarSingleView.CORNER_SQUARE, maxY, 0, barDataList, yValuesList);
            } else if (dateType == 3) {
                int year = Integer.parseInt(selectMonthDate.substring(0, 4));
                int month = Integer.parseInt(selectMonthDate.substring(5, 7));
                int day = ((year % 4 == 0 && month == 2) ? 29 : ((year % 4 != 0 && month == 2) ? 28 : ((month == 1
                        || month == 3 || month == 5 || month == 7 || month == 8 || month == 10 || month == 12) ? 31 : 30)));
                for (int i = 0; i < day; i++) {
                    String dayString = String.valueOf(i + 1).length() == 1 ? "0" + (i + 1) : String.valueOf(i + 1);
                    String monthString = month < 10 ? "0" + month : month + "";
                    // Same day labels and flag as the empty case, now with entry i's value for day
                    // i+1.
                    barDataList.add(new BarData(dayString, DateUtils.getWeek(year + "-" + monthString + "-" + dayString).
                            equals("周一"), monthValuesList.get(i), 0, false));
                }
                binding.barView.setParams(BarSingleView.MONTH, BarSingleView.CORNER_SQUARE, maxY, 0, barDataList, yValuesList);
            } else {
                for (int i = 0; i < 12; i++) {
                    String monthString = String.valueOf(i + 1).length() == 1 ? "0" + (i + 1) : String.valueOf(i + 1);
                    barDataList.add(new BarData(monthString, yearValuesList.get(i), 0.0, false));
                }
                binding.barView.setParams(BarSingleView.YEAR, BarSingleView.CORNER_SQUARE, maxY, 0, barDataList, yValuesList);
            }
            // The selection paint color is set only when data is drawn.
            binding.barView.setSelectPaintColor(getResources().getColor(R.color.color_E6E6E6));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Records this screen's page identifier in the inherited currentPage field before
        // uploadPageInfo reports it, on every pause.
        currentPage = "PAGE_GARVOLIN_MOTION_DATA_EXPEND";
        uploadPageInfo();
    }

    /**
     * The Bluetooth callbacks below have empty bodies; this screen draws only network data and
     * ignores connection events.
     */
    @Override
    public void connectedA(String name, String address) {

    }

    @Override
    public void receiveCommandA(Command command) {

    }

    @Override
    public void sppDisconnectedA() {

    }

    @Override
    public void sppConnectFailedA() {

    }

    /**
     * Packet callbacks, both the GaiaPacket pair and V3Packet, are likewise ignored here.
     */
    @Override
    public void receivePacketA(GaiaPacket gaiaTWSPacket, GaiaPacket earbudInfoPacket) {

    }

    @Override
    public void receivePacketNew(V3Packet packet) {

    }
}
