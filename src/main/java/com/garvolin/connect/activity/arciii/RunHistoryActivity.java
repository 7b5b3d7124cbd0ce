/*
 * Shows the user's running history for a week, month or year: totals for the period, a bar chart
 * of distance per day or per month, and a list of the runs on a chosen bar. init sets the current
 * week, month and year, draws an empty chart and requests the period's summary. getRunHistoryData
 * fetches that summary, fills the totals and passes the per-bar entries to selectDate, which
 * builds the bars and axis labels. Tapping a bar calls getRunHistoryList for its date, which fills
 * the list and asks the Baidu trace client for the first run's track. The arrows move the stored
 * period back or forward and the tabs switch mode, and each is followed by a new fetch.
 */
package com.garvolin.connect.activity.arciii;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.api.track.HistoryTrackRequest;
import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.adapter.RunHistoryListAdapter;
import com.garvolin.connect.base.BluetoothActivityNew;
import com.garvolin.connect.bean.responseBean.RunHistoryBean;
import com.garvolin.connect.bean.responseBean.RunHistoryListBean;
import com.garvolin.connect.bean.responseBean.SportsDataVoList;
import com.garvolin.connect.databinding.ActivityRunHistoryBinding;
import com.garvolin.connect.util.Constants;
import com.garvolin.connect.util.NetWorkUtil;
import com.garvolin.connect.view.BarData;
import com.garvolin.connect.view.BarSingleView;
import com.garvolin.library.base.RecyclerViewSpacesItemDecoration;
import com.garvolin.library.bean.BaseResult;
import com.garvolin.library.network.DefaultObserver;
import com.garvolin.library.util.DateUtils;
import com.garvolin.library.util.DpUtil;
import com.garvolin.library.util.StringUtil;
import com.midetor.spplibrary.Command;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * @function: ARCIII历史运动数据页面
 */
public class RunHistoryActivity extends BluetoothActivityNew<ActivityRunHistoryBinding> {

    /**
     * The adapter is bound to runHistoryListBeanList itself, so callers clear and refill that same
     * list and then notify the adapter instead of assigning a new list.
     */
    private RunHistoryListAdapter runHistoryListAdapter;
    /**
     * Stays null until init reaches the RecyclerView setup, which comes after the first
     * getRunHistoryData call; that call checks for null before clearing.
     */
    private List<RunHistoryListBean> runHistoryListBeanList;
    //默认展示周数据
    private int dateType = 2;
    //周选中的第一天以及最后一天
    private String startWeekDate, endWeekDate;
    //选中的月份
    private String selectMonthDate;
    //选中的年份
    private String selectYearDate;private String startTime,endTime;

    /**
     * Trace client used to request a run's track; created at the end of init and left null if its
     * constructor throws.
     */
    private LBSTraceClient mTraceClient;
    /**
     * Read by the touch listener on llBase to decide whether a pointer-down should hide the bar
     * detail.
     */
    private boolean hasShowDetail;

    @Override
    public int getLayoutId() {
        return R.layout.activity_run_history;
    }

    /**
     * Builds the page in this order: reads the mode from the intent, wires the tabs and arrows,
     * sets the current week, month and year, draws an empty chart and starts the summary request,
     * then sets up the list, the bar and item listeners and the trace client.
     */
    @Override
    public void init() {
        try {
            // The extra uses the same codes as dateType: 2 is week, 3 is month, and any other
            // value is treated as year by getSNTime and selectDate; a missing extra keeps week.
            dateType = getIntent().getIntExtra("run_history_data", 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.titleLayout.tvTitle.setText(getString(R.string.RunHistory));
        binding.titleLayout.ibBack.setOnClickListener(this);
        // The tab backgrounds come from the device theme; selectDate later toggles their selected
        // state to highlight the current mode.
        binding.tvWeek.setBackground(MyApplication.getInstance().getDeviceThemeSelectDrawable(this));
        binding.tvMonth.setBackground(MyApplication.getInstance().getDeviceThemeSelectDrawable(this));
        binding.tvYear.setBackground(MyApplication.getInstance().getDeviceThemeSelectDrawable(this));

        // The label is the consumed text followed by the calorie unit in parentheses.
        String consumed = getResources().getString(R.string.Consumed) + "(" + getResources().getString(R.string.UnitCalorie) + ")";
        binding.tvConsumedKalInfo.setText(consumed);

        binding.tvWeek.setOnClickListener(this);
        binding.tvMonth.setOnClickListener(this);
        binding.tvYear.setOnClickListener(this);
        binding.ivSelectLeft.setOnClickListener(this);
        binding.ivSelectRight.setOnClickListener(this);
        //默认是周界面
        binding.tvWeek.setSelected(true);
        // Both week bounds come from getCurrentWeek; '/' in them becomes '-' for requests and '.'
        // for the label.
        startWeekDate = DateUtils.getCurrentWeek()[0];
        endWeekDate = DateUtils.getCurrentWeek()[1];

        // With today as 'yyyy-MM-dd' this keeps 'yyyy.MM'; selectDate later parses characters 0–3
        // as the year and 5–6 as the month, so either separator works there.
        selectMonthDate = DateUtils.getToday().substring(0, 7).replace("-", ".");

        // Only the four-digit year remains after the substring, so the replace has nothing to
        // change.
        selectYearDate = DateUtils.getToday().substring(0, 4).replace("-", ".");

        // The label shows the full start date and the end date without its year: start
        // "yyyy/MM/dd" plus the end from index 5 gives "yyyy.MM.dd-MM.dd".
        binding.tvSelectedDate.setText(startWeekDate.replace("/", ".") + "-" + endWeekDate.substring(5).replace("/", "."));
        // Highlights the mode's tab and draws an empty chart straight away; the summary response
        // redraws it.
        selectDate(dateType, null);
        // Runs before the list and adapter below exist, which is why getRunHistoryData checks
        // runHistoryListBeanList for null.
        getRunHistoryData();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerHistoryData.setLayoutManager(linearLayoutManager);
        //RecyclerView间距处理
        HashMap<String, Integer> space = new HashMap<>();
        // Adds 10 dp below each row through the library decoration, keyed by 'bottom_decoration'.
        space.put("bottom_decoration", DpUtil.dp2px(this, 10));
        binding.recyclerHistoryData.addItemDecoration(new RecyclerViewSpacesItemDecoration(space));

        runHistoryListBeanList = new ArrayList<>();
        runHistoryListAdapter = new RunHistoryListAdapter(this, runHistoryListBeanList);
        binding.recyclerHistoryData.setAdapter(runHistoryListAdapter);

        // Bar positions map one-to-one onto sportsDataVoLists from the latest summary response, so
        // the tapped index picks that entry's runningDate, and the request covers it from 00:00:00
        // to 23:59:59.
        binding.barView.setSelectBarItemListener(new BarSingleView.SelectBarItemListener() {
            @Override
            public void selectBar(BarData barData, boolean isChecked, int position) {
                //通过选中的条目获取对应的日期
                //调用后台接口
                getRunHistoryList(sportsDataVoLists.get(position).runningDate + " 00:00:00", sportsDataVoLists.get(position).runningDate + " 23:59:59");
            }
        });

        // Opens the analysis page for one run, passing type 1 for running and the id of the tapped
        // list item.
        runHistoryListAdapter.setRunHistoryClickListener(new RunHistoryListAdapter.RunItemClickListener() {
            @Override
            public void ItemClick(RunHistoryListBean runHistoryListBean) {
                //点击运动条目之后跳转到运动分析页面
                Intent intent = new Intent(RunHistoryActivity.this, ExerciseAnalyseActivity.class);
                Bundle b = new Bundle();
                //1表示跑步类型的数据
                b.putInt("exercise_type", 1);
                b.putInt("exercise_analyse_id", runHistoryListBean.id);
                intent.putExtras(b);
                startActivity(intent);
            }
        });

        //按下时隐藏柱状图详情
        binding.llBase.setOnTouchListener(new View.OnTouchListener() {
            // Returns false so the touch still goes on to other handlers; the only effect is
            // hiding the bar detail on a pointer-down while hasShowDetail is set.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (hasShowDetail) {
                        //已经显示
                        binding.barView.setShowDataDetail(false);
                    }
                }
                return false;
            }
        });

        // Privacy consent is set on the trace SDK before the client is constructed below.
        LBSTraceClient.setAgreePrivacy(mContext, true);

        // If construction fails, the error is printed and logged and mTraceClient stays null.
        try {
            mTraceClient = new LBSTraceClient(this);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("RunHistoryActivity", e.getMessage());
        }
    }

    /**
     * Fetches the runs between two 'date time' strings and replaces the list contents with them.
     * When at least one run comes back, it also requests the track of the first run returned.
     */
    private void getRunHistoryList(String select_start_date, String select_end_date) {
        NetWorkUtil.getRunDataHistory(select_start_date, select_end_date, new DefaultObserver<BaseResult<List<RunHistoryListBean>>>() {
            @Override
            protected void onSuccess(BaseResult<List<RunHistoryListBean>> result) {
                super.onSuccess(result);
                // An empty response leaves the list empty, because the clear runs before addAll.
                runHistoryListBeanList.clear();
                runHistoryListBeanList.addAll(result.data);
                runHistoryListAdapter.notifyDataSetChanged();

                //每次选择日期之后获取到数据列表的第1条，查询这条数据对应的运动轨迹
                if (result.data.size() > 0) {
                    RunHistoryListBean runHistoryListBean = result.data.get(0);
                    String mEntityName = Constants.entityName;
                    // The track window runs from the first run's runningDate to the end of that
                    // day: a runningDate of 'yyyy-MM-dd 07:30:00' gives a start at 07:30:00 and an
                    // end at 23:59:59 on the same date, both as dateToLong values divided by 1000.
                    long startTime = DateUtils.dateToLong(runHistoryListBean.runningDate) / 1000;
                    long endTime = DateUtils.dateToLong(runHistoryListBean.runningDate.substring(0, 10) + " 23:59:59") / 1000;
                    HistoryTrackRequest mHistoryTrackRequest = new HistoryTrackRequest();
                    //鹰眼服务ID
                    mHistoryTrackRequest.setServiceId(0L);
                    mHistoryTrackRequest.setEntityName(mEntityName);
                    mHistoryTrackRequest.setStartTime(startTime);
                    mHistoryTrackRequest.setEndTime(endTime);
                    // Asks for up to 1000 track points on page 1; the second argument to
                    // queryHistoryTrack is null, so nothing in this class receives the reply.
                    mHistoryTrackRequest.setPageSize(1000);
                    mHistoryTrackRequest.setPageIndex(1);
                    mTraceClient.queryHistoryTrack(mHistoryTrackRequest, null);
                }
            }

            // A failed request only runs the base handling, so the list keeps its previous
            // contents.
            @Override
            protected void onFailed(int code, String msg) {
                super.onFailed(code, msg);
            }
        }, bindToLifecycle());
    }

    //存储从后台返回的运动数据列表
    private List<SportsDataVoList> sportsDataVoLists;

    //获取历史运动数据
    private void getRunHistoryData() {
        // Closes any open bar detail and empties the run list before loading, since both belong to
        // the period shown before.
        binding.barView.setShowDataDetail(false);
        if (runHistoryListBeanList != null) {
            runHistoryListBeanList.clear();
            runHistoryListAdapter.notifyDataSetChanged();
        }
        // The range comes from getSNTime, called once for each element, and dateType is sent along
        // with it.
        NetWorkUtil.getRunHistory(getSNTime(dateType)[0], getSNTime(dateType)[1], dateType, new DefaultObserver<BaseResult<RunHistoryBean>>() {
            @Override
            protected void onSuccess(BaseResult<RunHistoryBean> result) {
                super.onSuccess(result);
                //请求成功之后，校验返回的数据是否为0或空，如果是就默认显示--
                binding.tvMiles.setText(result.data.distanceSum == 0 ? "--" : (String.valueOf(result.data.distanceSum)));
                binding.tvConsumedKal.setText(result.data.useEnergySum == 0 ? "--" : (String.valueOf(result.data.useEnergySum)));
                binding.tvAverageMatchSpeed.setText((!StringUtil.isEmpty(result.data.avgMatchSpeed) && !result.data.avgMatchSpeed.equals("00:00")) ? result.data.avgMatchSpeed : "--");
                binding.tvRunDuration.setText((!StringUtil.isEmpty(result.data.durationTimeSum) && !result.data.durationTimeSum.equals("00:00:00")) ? result.data.durationTimeSum : "--");
                binding.tvCompleteTimes.setText(result.data.completeTimes != 0 ? (String.valueOf((int) result.data.completeTimes)) : "--");
                // A fresh copy backs the bar tap listener, whose positions index into it; the same
                // entries then draw the chart.
                sportsDataVoLists = new ArrayList<>();
                sportsDataVoLists.addAll(result.data.sportsDataVoList);
                selectDate(dateType, result.data.sportsDataVoList);
            }

            @Override
            protected void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                // On failure the chart is redrawn empty with '--' totals, through the same path
                // init uses.
                selectDate(dateType, null);
            }
        }, bindToLifecycle());
    }


    /**
     * Returns the request range as [start, end] and writes startTime, and in week mode endTime,
     * into the fields. Week mode uses the stored week bounds with '/' turned into '-'. Month mode
     * starts at day 01 of selectMonthDate, and any other mode starts on January 1 of
     * selectYearDate.
     */
    private String[] getSNTime(int dateType) {
        if (dateType == 2) {
            startTime = startWeekDate.replace("/","-");
            endTime = endWeekDate.replace("/","-");
        }else if (dateType == 3){
            // Both '.' and '/' become '-', so the first seven characters are 'yyyy-MM' whichever
            // separator the stored month uses; 'yyyy.MM' gives 'yyyy-MM-01'.
            startTime = (selectMonthDate.replace(".","-").replace("/","-")).substring(0,7)+"-01";
        }else {
            startTime = (selectYearDate)+"-01-01";
        }
        return new String[]{startTime,endTime};
    }

    /**
     * The arrows move the current mode's period by one step and refetch. The tabs change the mode
     * and refetch, and each mode keeps its stored period, so going back to a tab shows the period
     * left there.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ivSelectLeft:
                if (dateType == 2) {
                    //获取到上周的第一天以及最后一天
                    startWeekDate = DateUtils.get7Day(startWeekDate, 0);
                    endWeekDate = DateUtils.get7Day(endWeekDate, 0);
                    binding.tvSelectedDate.setText(startWeekDate.replace("/", ".") + "-" + endWeekDate.substring(5).replace("/", "."));
                } else if (dateType == 3) {
                    // Month and year navigation read the period from the label text rather than
                    // the fields, so the label must show the current mode's period; 'yyyy.MM'
                    // becomes 'yyyy/MM/01' before getMonth steps it.
                    selectMonthDate = DateUtils.getMonth(binding.tvSelectedDate.getText().toString().replace(".", "/") + "/01", 0);
                    binding.tvSelectedDate.setText(selectMonthDate.substring(0, 7).replace("/", "."));
                } else {
                    // The year label holds only 'yyyy', so the '-' replace changes nothing and the
                    // call gets 'yyyy/01/01'.
                    selectYearDate = DateUtils.getYear(binding.tvSelectedDate.getText().toString().replace("-", "/") + "/01/01", 0);
                    binding.tvSelectedDate.setText(selectYearDate.substring(0, 4));
                }
                //重新获取数据
                getRunHistoryData();
                break;
            case R.id.ivSelectRight:
                if (dateType == 2) {
                    // A forward move is refused while today, taken at midnight, is earlier than
                    // the selected week's end date; when today equals the end date the move still
                    // goes ahead.
                    String today = DateUtils.getToday().replace("/", "-");
                    //每周只能做到当前日期
                    if (DateUtils.dateToLong(today + " 00:00:00") < DateUtils.dateToLong(endWeekDate.replace("/", "-") + " 00:00:00")) {
                        //表示当前日期小于所选日期
                        return;
                    }
                    //获取到下周的第一天以及最后一天
                    startWeekDate = DateUtils.get7Day(startWeekDate, 1);
                    endWeekDate = DateUtils.get7Day(endWeekDate, 1);
                    binding.tvSelectedDate.setText(startWeekDate.replace("/", ".") + "-" + endWeekDate.substring(5).replace("/", "."));
                } else if (dateType == 3) {
                    //当前日期所在的月份
                    String todayMonth = DateUtils.getToday().substring(0,7).replace("-",".");
                    // A forward move is refused when the label already equals the current month
                    // built on the line above.
                    if (binding.tvSelectedDate.getText().toString().equals(todayMonth)) {
                        //只是当前月界面,不能再进行操作
                        return;
                    }
                    selectMonthDate = DateUtils.getMonth(binding.tvSelectedDate.getText().toString().replace(".", "/") + "/01", 1);
                    binding.tvSelectedDate.setText(selectMonthDate.substring(0, 7).replace("/", "."));
                } else {
                    String today = DateUtils.getToday().substring(0, 4);
                    // A forward move stops once the label shows the current year.
                    if (binding.tvSelectedDate.getText().toString().equals(today)) {
                        //只是当前年界面,不能再进行操作
                        return;
                    }
                    selectYearDate = DateUtils.getYear(binding.tvSelectedDate.getText().toString().replace(".", "/") + "/01/01", 1);
                    binding.tvSelectedDate.setText(selectYearDate.substring(0, 4));
                }
                //重新获取数据
                getRunHistoryData();
                break;
            case R.id.ibBack:
                finish();
                break;
            case R.id.tvWeek:
                // Tab clicks only change the mode; the chart, the label and the tab highlight are
                // redrawn by selectDate when the request ends.
                dateType = 2;
                getRunHistoryData();
                break;
            case R.id.tvMonth:
                dateType = 3;
                getRunHistoryData();
                break;
            case R.id.tvYear:
                dateType = 4;
                getRunHistoryData();
                break;
        }
    }

    /**
     * 展示选中的日期
     *
     * @param type
     */
    private void selectDate(int type, List<SportsDataVoList> sportsDataVoLists) {
        //设置选中的背景
        binding.tvWeek.setSelected(type == 2);
        binding.tvMonth.setSelected(type == 3);
        binding.tvYear.setSelected(type == 4);

        // Redraws the chart for mode type (2 week, 3 month, anything else year) and resets
        // tvSelectedDate to that mode's stored period; of these three lists, only the one for the
        // current mode gets filled.
        List<Double> monthList = new ArrayList<>();
        List<Double> weekList = new ArrayList<>();
        List<Double> yearList = new ArrayList<>();
        //存储纵坐标列表
        List<String> dataYValues = new ArrayList<>();
        List<BarData> barDatas = new ArrayList<>();

        // With null or no entries, every total shows '--' and each bar gets zero distance, so the
        // bar count still matches the mode.
        if (sportsDataVoLists == null || sportsDataVoLists.size() == 0) {
            //后台没有返回数据需要将所有的数据置为默认显示"--"
            binding.tvMiles.setText("--");
            binding.tvConsumedKal.setText("--");
            binding.tvAverageMatchSpeed.setText("--");
            binding.tvRunDuration.setText("--");
            binding.tvCompleteTimes.setText("--");
            //数据值,默认设置
            dataYValues.add("0");
            // The empty chart uses a fixed top of 20, giving the labels 0, 5, 10, 15, 20.
            dataYValues.add(Math.round(20 * 0.25) + "");
            dataYValues.add(Math.round(20 * 0.50) + "");
            dataYValues.add(Math.round(20 * 0.75) + "");
            dataYValues.add(String.valueOf(20));

            if (type == 2) {
                binding.tvSelectedDate.setText(startWeekDate.replace("/", ".") + "-" + endWeekDate.substring(5).replace("/", "."));
                // Week bars take their labels from WeekArray, which needs at least seven entries.
                String[] weeks = getResources().getStringArray(R.array.WeekArray);
                //默认展示0竖条
                for (int i = 0; i < 7; i++) {
                    BarData barData = new BarData(weeks[i], 0, 0, false);
                    barDatas.add(barData);
                }
                binding.barView.setParams(BarSingleView.WEEK, BarSingleView.CORNER_SQUARE, 20, 0, barDatas, dataYValues);
            } else if (type == 3) {
                binding.tvSelectedDate.setText(selectMonthDate.substring(0, 7).replace("/", "."));
                int year = Integer.parseInt(selectMonthDate.substring(0, 4));
                int month = Integer.parseInt(selectMonthDate.substring(5, 7));
                int monthCount = 0;
                // February has 29 days when year % 4 is 0 and 28 otherwise; the listed months have
                // 31 days and the rest have 30.
                if ((year % 4 == 0) && (month == 2)) {
                    //闰年
                    monthCount = 29;
                } else if ((year % 4) != 0 && month == 2) {
                    monthCount = 28;
                } else if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8 || month == 10 || month == 12) {
                    monthCount = 31;
                } else {
                    monthCount = 30;
                }
                for (int i = 0; i < monthCount; i++) {
                    // Days are padded to two digits, so day 7 becomes '07', and built into
                    // 'yyyy-MM-dd' so getWeek can test for Monday; the result goes to BarData as a
                    // boolean.
                    String monthDate = String.valueOf(i + 1).length() == 1 ? "0" + (i + 1) : String.valueOf(i + 1);
                    String calendarDate = year + "-" + (month < 10 ? ("0" + month) : month) + "-" + monthDate;
                    BarData barData = new BarData(monthDate, DateUtils.getWeek(calendarDate).equals("周一"), 0, 0, false);
                    barDatas.add(barData);
                }

                binding.barView.setParams(BarSingleView.MONTH, BarSingleView.CORNER_SQUARE, 20, 0, barDatas, dataYValues);
            } else {
                binding.tvSelectedDate.setText(selectYearDate.substring(0, 4));
                for (int i = 0; i < 12; i++) {
                    // Year bars are labelled with the months '01' to '12'.
                    BarData barData = new BarData(String.valueOf((i + 1)).length() == 1 ? "0" + (i + 1) : String.valueOf((i + 1)), 0, 0, false);
                    barDatas.add(barData);
                }
                binding.barView.setParams(BarSingleView.YEAR, BarSingleView.CORNER_SQUARE, 20, 0, barDatas, dataYValues);
            }
        } else {
            //获取运动距离
            double max;
            // Distances are collected in the server's order, and bar i later reads element i, so
            // the response needs at least 7 entries, the month's day count, or 12; with fewer, get
            // throws IndexOutOfBoundsException.
            for (SportsDataVoList sportsDataVoList : sportsDataVoLists) {
                if (type == 2) {
                    weekList.add(sportsDataVoList.distance);
                } else if (type == 3) {
                    monthList.add(sportsDataVoList.distance);
                } else {
                    yearList.add(sportsDataVoList.distance);
                }
            }
            // max is the largest distance for the mode; Collections.max needs a non-empty list,
            // which the outer check ensures. Math.round returns a long, so the next division
            // truncates: 37.6 rounds to 38, 38 / 20 = 1, giving 40; an exact 40 gives 60, and a
            // max of 0 still gives the floor of 20.
            if (type == 2) {
                max = Collections.max(weekList);
            } else if (type == 3) {
                max = Collections.max(monthList);
            } else {
                max = Collections.max(yearList);
            }
            //纵坐标最大值取大于最大距离的20的整数倍
            int curYValue = (int) Math.max((Math.round(max) / 20 + 1) * 20, 20);

            // The axis labels are quarter marks of curYValue, so a top of 40 gives 0, 10, 20, 30,
            // 40.
            dataYValues.add("0");
            dataYValues.add(Math.round(curYValue * 0.25) + "");
            dataYValues.add(Math.round(curYValue * 0.50) + "");
            dataYValues.add(Math.round(curYValue * 0.75) + "");
            dataYValues.add(curYValue + "");

            if (type == 2) {
                binding.tvSelectedDate.setText(startWeekDate.replace("/", ".") + "-" + endWeekDate.substring(5).replace("/", "."));
                String[] weeks = getResources().getStringArray(R.array.WeekArray);
                for (int i = 0; i < 7; i++) {
                    BarData barData = new BarData(weeks[i], weekList.get(i), 0, false);
                    barDatas.add(barData);
                }
                // setParams gets curYValue as the chart's top value, the same number as the last
                // axis label.
                binding.barView.setParams(BarSingleView.WEEK, BarSingleView.CORNER_SQUARE, curYValue, 0, barDatas, dataYValues);
            } else if (type == 3) {
                binding.tvSelectedDate.setText(selectMonthDate.substring(0, 7).replace("/", "."));
                int year = Integer.parseInt(selectMonthDate.substring(0, 4));
                int month = Integer.parseInt(selectMonthDate.substring(5, 7));
                int monthCount = 0;
                if ((year % 4 == 0) && (month == 2)) {
                    //闰年
                    monthCount = 29;
                } else if ((year % 4) != 0 && month == 2) {
                    monthCount = 28;
                } else if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8 || month == 10 || month == 12) {
                    monthCount = 31;
                } else {
                    monthCount = 30;
                }
                for (int i = 0; i < monthCount; i++) {
                    String monthDate = String.valueOf(i + 1).length() == 1 ? "0" + (i + 1) : String.valueOf(i + 1);
                    String calendarDate = year + "-" + (month < 10 ? ("0" + month) : month) + "-" + monthDate;
                    // Month bars read monthList by day index, so entry i belongs to day i + 1.
                    BarData barData = new BarData(monthDate, DateUtils.getWeek(calendarDate).equals("周一"), monthList.get(i), 0, false);
                    barDatas.add(barData);
                }

                binding.barView.setParams(BarSingleView.MONTH, BarSingleView.CORNER_SQUARE, curYValue, 0, barDatas, dataYValues);
            } else {
                binding.tvSelectedDate.setText(selectYearDate.substring(0, 4));
                for (int i = 0; i < 12; i++) {
                    BarData barData = new BarData(String.valueOf((i + 1)).length() == 1 ? "0" + (i + 1) : String.valueOf((i + 1)), yearList.get(i), 0, false);
                    barDatas.add(barData);
                }
                binding.barView.setParams(BarSingleView.YEAR, BarSingleView.CORNER_SQUARE, curYValue, 0, barDatas, dataYValues);
            }
            // The select paint color is set only after data has been drawn; the empty chart keeps
            // whatever color it already had.
            binding.barView.setSelectPaintColor(getResources().getColor(R.color.color_E6E6E6));
        }
    }

    /**
     * On each pause the base class's current page is set to this page's identifier and
     * uploadPageInfo reports it.
     */
    @Override
    public void onPause() {
        super.onPause();
        currentPage = "PAGE_GARVOLIN_MOTION_DATA_RUNNING_RECORD";
        uploadPageInfo();
    }

    /**
     * All of the Bluetooth callbacks required by BluetoothActivityNew are empty here, so
     * connection changes, commands and packets from the device have no effect on this page.
     */
    @Override
    public void connectedA(String sFlag, String macAdress) {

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

    @Override
    public void receivePacketA(GaiaPacket gaiaCmdPacket, GaiaPacket gaiaResPacket) {

    }

    @Override
    public void receivePacketNew(V3Packet v3CmdPacket) {

    }
}
