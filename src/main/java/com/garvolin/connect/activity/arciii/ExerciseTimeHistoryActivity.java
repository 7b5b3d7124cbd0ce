/*
 * Shows exercise duration history as a bar chart of minutes over a chosen week, month or year,
 * fetched from the server. initView seeds the period fields from today, draws an empty chart
 * through selectDate and then calls getExerciseTimeHistory. That method asks NetWorkUtil for the
 * range built by getSNTime and, on reply, fills the totals and redraws the chart through
 * selectDate. The mode buttons set dateType and the arrow buttons shift the period fields before
 * refetching, so those fields must be updated before the fetch runs. Tapping a bar swaps the total
 * panel for that bar's minutes and date, and a touch down on the base layout swaps it back.
 */
package com.garvolin.connect.activity.arciii;

import android.content.Intent;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.activity.KnowSthActivity;
import com.garvolin.connect.base.BluetoothActivityNew;
import com.garvolin.connect.bean.KnowSthBean;
import com.garvolin.connect.bean.responseBean.ExerciseDurationBean;
import com.garvolin.connect.bean.responseBean.SportsDataVoList;
import com.garvolin.connect.databinding.ActivityExerciceTimeHistoryBinding;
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

public class ExerciseTimeHistoryActivity extends BluetoothActivityNew<ActivityExerciceTimeHistoryBinding> {

    /**
     * Mirrors whether the chart is showing a bar's detail, so the base layout's touch handler only
     * resets the panels when there is something to hide.
     */
    private boolean hasShowDetail;

    /**
     * Bounds of the shown week, from DateUtils.getCurrentWeek and later shifted by get7Day; both
     * ends move together, and code strips "/" from them when building labels and request dates.
     */
    private String startWeekDate;
    private String endWeekDate;
    /**
     * Starts with "." separators taken from today but is replaced by getMonth results when paging,
     * so readers take substring(0, 7) and getSNTime replaces both "." and "/".
     */
    private String selectMonthDate;
    /**
     * Four-digit year, from the first four characters of today's date or of getYear's result.
     */
    private String selectYearDate;

    /**
     * Request range, rewritten by getSNTime on each fetch.
     */
    private String startTime;
    private String endTime;
    /**
     * The response callbacks read this to drop stale replies, so it must be changed before
     * getExerciseTimeHistory is called.
     */
    private int dateType = 2; // 时间选择器 2周/3月/4年

    /**
     * Per-bar records of the last successful reply, indexed by the position the chart reports;
     * cleared on failure so a tapped bar then shows no detail.
     */
    private List<SportsDataVoList> sportsDataVoLists;

    @Override
    public void init() {
        initView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exercice_time_history;
    }

    @Override
    public void receivePacketNew(V3Packet packet) {

    }

    @Override
    public void receiveCommandA(Command command) {

    }

    @Override
    public void receivePacketA(GaiaPacket commandPacket, GaiaPacket responsePacket) {

    }

    @Override
    public void sppConnectFailedA() {

    }

    @Override
    public void sppDisconnectedA() {

    }

    @Override
    public void connectedA(String responseS, String responseV) {

    }

    /**
     * The period fields must be seeded before selectDate runs, because selectDate reads them to
     * build the label.
     */
    private void initView() {
        binding.titleLayout.tvTitle.setText(getString(R.string.LengthOfTime));

        binding.titleLayout.ibBack.setOnClickListener(this);

        binding.tvWeek.setBackground(MyApplication.getInstance().getDeviceThemeSelectDrawable(this));
        binding.tvMonth.setBackground(MyApplication.getInstance().getDeviceThemeSelectDrawable(this));
        binding.tvYear.setBackground(MyApplication.getInstance().getDeviceThemeSelectDrawable(this));

        // Both captions share the same "total - unit" text, so the normal panel and the per-bar
        // panel read alike.
        binding.tvTotalConsumedInfo.setText(getString(R.string.ExerciseTimeTotal) + "-" + getString(R.string.UnitExerciseTime));
        binding.tvSelectTotalConsumedInfo.setText(getString(R.string.ExerciseTimeTotal) + "-" + getString(R.string.UnitExerciseTime));
        binding.tvKnowAboutSth.setText(String.format(getString(R.string.KnowAboutSth), getString(R.string.LengthOfTime).toLowerCase()));

        binding.tvWeek.setOnClickListener(this);
        binding.tvMonth.setOnClickListener(this);
        binding.tvYear.setOnClickListener(this);

        binding.ivSelectLeft.setOnClickListener(this);
        binding.ivSelectRight.setOnClickListener(this);

        binding.rlKnowAboutSth.setOnClickListener(this);

        // 初始化时间、数据
        binding.tvWeek.setSelected(true);
        // getCurrentWeek is called once for each bound.
        startWeekDate = DateUtils.getCurrentWeek()[0];
        endWeekDate = DateUtils.getCurrentWeek()[1];
        selectMonthDate = DateUtils.getToday().substring(0, 7).replace("-", ".");
        selectYearDate = DateUtils.getToday().substring(0, 4).replace("-", ".");

        sportsDataVoLists = new ArrayList<>();

        // A null list draws the empty week chart with the default 0–60 axis until the reply
        // arrives.
        selectDate(dateType, null);
        getExerciseTimeHistory();

        // 柱状图点击监听
        binding.barView.setSelectBarItemListener(new BarSingleView.SelectBarItemListener() {
            @Override
            public void selectBar(BarData barData, boolean isShowDataDetail, int position) {
                // Recorded even when detail is off, so the touch handler stays in step with the
                // chart.
                hasShowDetail = isShowDataDetail;
                // The size check covers bars drawn before data arrives or after a failed fetch,
                // when the list is empty and the total panel stays shown.
                if (isShowDataDetail && position < sportsDataVoLists.size()) {
                    binding.llTotalNormalLayout.setVisibility(View.GONE);
                    binding.llTotalSelectLayout.setVisibility(View.VISIBLE);
                    // A zero duration shows as "--" rather than 0, the same rule the totals use.
                    binding.tvSelectTotalCalories.setText(sportsDataVoLists.get(position).durationMinutes == 0 ? "--" : String.valueOf(sportsDataVoLists.get(position).durationMinutes));
                    binding.tvSelectedTotalDate.setText(sportsDataVoLists.get(position).runningDate.replace("-", "."));
                } else {
                    binding.llTotalNormalLayout.setVisibility(View.VISIBLE);
                    binding.llTotalSelectLayout.setVisibility(View.GONE);
                }
            }
        });

        // A finger down closes an open bar detail; returning false leaves the event to the
        // layout's normal handling.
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

    @Override
    public void onClick(View v) {
        // super.onClick runs first, so the base class sees every click.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ibBack:
                finish();
                break;
            case R.id.tvWeek:
                // Each mode keeps its own period fields, so returning to a mode shows the period
                // last paged to; the label is redrawn by selectDate when the reply or failure
                // arrives.
                dateType = 2;
                getExerciseTimeHistory();
                break;
            case R.id.tvMonth:
                dateType = 3;
                getExerciseTimeHistory();
                break;
            case R.id.tvYear:
                dateType = 4;
                getExerciseTimeHistory();
                break;
            case R.id.ivSelectLeft:
                // Week mode passes 0 to get7Day for both bounds. Month and year modes parse the
                // period back out of the label text, not the fields, so the label must always hold
                // the current period.
                if (dateType == 2) {
                    startWeekDate = DateUtils.get7Day(startWeekDate, 0);
                    endWeekDate = DateUtils.get7Day(endWeekDate, 0);
                    binding.tvSelectedDate.setText(startWeekDate.replace("/", ".") + "-" + endWeekDate.substring(5).replace("/", "."));
                } else if (dateType == 3) {
                    // The label's "." separators become "/" and "/01" is appended, giving a
                    // first-of-month date for getMonth; the first seven characters of the result
                    // become the new label.
                    selectMonthDate = DateUtils.getMonth(binding.tvSelectedDate.getText().toString().replace(".", "/") + "/01", 0);
                    binding.tvSelectedDate.setText(selectMonthDate.substring(0, 7).replace("/", "."));
                } else {
                    // The year label is four digits, so "/01/01" turns it into January 1 of that
                    // year for getYear.
                    selectYearDate = DateUtils.getYear(binding.tvSelectedDate.getText().toString().replace("-", "/") + "/01/01", 0);
                    binding.tvSelectedDate.setText(selectYearDate.substring(0, 4));
                }

                getExerciseTimeHistory();
                break;
            case R.id.ivSelectRight:
                if (dateType == 2) {
                    // This takes the week's end date from endWeekDate. It stops paging forward once
                    // that end date is later than today.
                    if (DateUtils.dateToLong(DateUtils.getToday().replace("/", "-") + " 00:00:00") < DateUtils.dateToLong(endWeekDate.replace("/", "-") + " 00:00:00")) {
                        return;
                    }

                    // Forward paging passes 1 to get7Day, the counterpart of the 0 the left arrow
                    // uses.
                    startWeekDate = DateUtils.get7Day(startWeekDate, 1);
                    endWeekDate = DateUtils.get7Day(endWeekDate, 1);
                    binding.tvSelectedDate.setText(startWeekDate.replace("/", ".") + "-" + endWeekDate.substring(5).replace("/", "."));
                } else if (dateType == 3) {
                    // Stops once the label equals the current month written the same way, so the
                    // right arrow does not page past the current month.
                    if (binding.tvSelectedDate.getText().toString().equals(DateUtils.getToday().substring(0, 7).replace("-", "."))) {
                        return;
                    }

                    selectMonthDate = DateUtils.getMonth(binding.tvSelectedDate.getText().toString().replace(".", "/") + "/01", 1);
                    binding.tvSelectedDate.setText(selectMonthDate.substring(0, 7).replace("/", "."));
                } else {
                    // Year mode stops at the current year in the same way.
                    if (binding.tvSelectedDate.getText().toString().equals(DateUtils.getToday().substring(0, 4))) {
                        return;
                    }

                    selectYearDate = DateUtils.getYear(binding.tvSelectedDate.getText().toString().replace(".", "/") + "/01/01", 1);
                    binding.tvSelectedDate.setText(selectYearDate.substring(0, 4));
                }

                getExerciseTimeHistory();
                break;
            case R.id.rlKnowAboutSth:
                // 了解更多time
                List<KnowSthBean> knowSthBeans = new ArrayList<>();
                KnowSthBean knowSthBean = new KnowSthBean();
                knowSthBean.title = "";
                knowSthBean.content = getString(R.string.KnowSthExerDuration);
                knowSthBeans.add(knowSthBean);

                Intent intent = new Intent(this, KnowSthActivity.class);
                intent.putExtra("know_sth_title", binding.tvKnowAboutSth.getText().toString());
                intent.putParcelableArrayListExtra("know_sth_list", (ArrayList<? extends Parcelable>) knowSthBeans);
                startActivity(intent);
                break;
        }
    }

    /**
     * Closes any open bar detail, then requests the range from getSNTime for the current mode;
     * bindToLifecycle ties the reply to the activity's lifecycle.
     */
    private void getExerciseTimeHistory() {
        binding.barView.setShowDataDetail(false);

        // The mode is captured at request time. Both callbacks compare it with the live dateType
        // and ignore a reply once the user has switched mode, so a slow week reply cannot redraw a
        // month chart.
        final int requestType = dateType;
        NetWorkUtil.getExerciseDurationData(getSNTime(dateType)[0], getSNTime(dateType)[1], dateType, new DefaultObserver<BaseResult<ExerciseDurationBean>>() {
            @Override
            protected void onSuccess(BaseResult<ExerciseDurationBean> data) {
                super.onSuccess(data);
                if (requestType != dateType) {
                    return;
                }

                // The field is refilled in place, so the bar listener reads the latest reply by
                // position.
                sportsDataVoLists.clear();
                sportsDataVoLists.addAll(data.data.sportsDataVoList);

                binding.tvTotalCalories.setText(data.data.durationMinutesSum == 0 ? "--" : String.valueOf(data.data.durationMinutesSum));

                // Redrawing resets the panels to the total view, matching the detail cleared at
                // the start of the request.
                binding.llTotalNormalLayout.setVisibility(View.VISIBLE);
                binding.llTotalSelectLayout.setVisibility(View.GONE);

                binding.tvHighData.setText(data.data.durationMax == 0 ? "--" : String.valueOf(data.data.durationMax));
                binding.tvLowData.setText(data.data.durationMin == 0 ? "--" : String.valueOf(data.data.durationMin));
                binding.tvAverageData.setText(data.data.durationAvg == 0 ? "--" : String.valueOf(data.data.durationAvg));

                // The reply's list is passed directly; selectDate works from its parameter, not
                // from the field.
                selectDate(dateType, data.data.sportsDataVoList);
            }

            @Override
            protected void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                if (requestType != dateType) {
                    return;
                }
                // Clearing keeps the bar listener from showing old values, and the null list
                // redraws the empty chart for the mode.
                sportsDataVoLists.clear();

                selectDate(dateType, null);
            }
        }, bindToLifecycle());
    }

    /**
     * Updates the mode buttons, overview caption and period label, then builds the chart. A null
     * or empty list gives all-zero bars with a fixed 0–60 axis; otherwise bars come from
     * durationMinutes with a scaled axis. The parameter shadows the field of the same name.
     */
    private void selectDate(int selectTimeType, List<SportsDataVoList> sportsDataVoLists) {
        binding.tvWeek.setSelected(selectTimeType == 2);
        binding.tvMonth.setSelected(selectTimeType == 3);
        binding.tvYear.setSelected(selectTimeType == 4);

        if (selectTimeType == 2) {
            binding.tvOverViewInfo.setText(String.format(getString(R.string.ThisUnitOverView), getString(R.string.Week).toLowerCase()));
            binding.tvSelectedDate.setText(startWeekDate.replace("/", ".") + "-" + endWeekDate.substring(5).replace("/", "."));
        } else if (selectTimeType == 3) {
            binding.tvOverViewInfo.setText(String.format(getString(R.string.ThisUnitOverView), getString(R.string.Month).toLowerCase()));
            binding.tvSelectedDate.setText(selectMonthDate.substring(0, 7).replace("/", "."));
        } else {
            binding.tvOverViewInfo.setText(String.format(getString(R.string.ThisUnitOverView), getString(R.string.Year).toLowerCase()));
            binding.tvSelectedDate.setText(selectYearDate.substring(0, 4));
        }

        binding.tvHighDataInfo.setText(getString(R.string.Maximum));
        binding.tvLowDataInfo.setText(getString(R.string.Minimum));
        binding.tvAverageDataInfo.setText(getString(R.string.Average));

        int maxData;
        List<Integer> dayStepDataList = new ArrayList<>();
        List<Integer> weekStepDataList = new ArrayList<>();
        List<Integer> monthStepDataList = new ArrayList<>();
        List<String> stepSection = new ArrayList<>();
        // Missing data gives five fixed axis labels in steps of 15 and a ceiling of 60.
        if (sportsDataVoLists == null || sportsDataVoLists.size() == 0) {
            stepSection.add("0");
            stepSection.add("15");
            stepSection.add("30");
            stepSection.add("45");
            stepSection.add("60");

            List<BarData> barDataList = new ArrayList<>();

            if (selectTimeType == 2) {
                binding.tvSelectedDate.setText(startWeekDate.replace("/", ".") + "-" + endWeekDate.substring(5).replace("/", "."));

                String[] weekName = getResources().getStringArray(R.array.WeekArray);

                // Bars are named from the WeekArray resource, so the array must hold at least
                // seven entries.
                for (int i = 0; i < 7; i++) {
                    barDataList.add(new BarData(weekName[i], 0.0, 0.0, false));
                }

                binding.barView.setParams(BarSingleView.WEEK, BarSingleView.CORNER_SQUARE, 60, 0, barDataList, stepSection);
            } else if (selectTimeType == 3) {
                binding.tvSelectedDate.setText(selectMonthDate.substring(0, 7).replace("/", "."));

                // Year and month come from fixed offsets, so selectMonthDate must start with a
                // four-digit year, one separator and a two-digit month.
                int year = Integer.parseInt(selectMonthDate.substring(0, 4));
                int month = Integer.parseInt(selectMonthDate.substring(5, 7));
                // 当月天数
                int dayNum;
                // February has 29 days when the year divides by 4 and 28 otherwise; month 4, for
                // example, gets 30.
                if (year % 4 == 0 && month == 2) {
                    dayNum = 29;
                } else if (year % 4 != 0 && month == 2) {
                    dayNum = 28;
                } else if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8 || month == 10 || month == 12) {
                    dayNum = 31;
                } else {
                    dayNum = 30;
                }

                // i is incremented before use, so days run from 1 to dayNum. Each is zero-padded,
                // so 7 becomes "07", both for the bar label and for the date given to getWeek.
                for (int i = 0; i < dayNum; ) {
                    i++;
                    String d = String.valueOf(i).length() == 1 ? "0" + i : String.valueOf(i);
                    String date = year + "-" + (String.valueOf(month).length() == 1 ? "0" + month : month) + "-" + d;

                    String day = DateUtils.getWeek(date);

                    // The flag is true when getWeek's string for that date equals "周一", the
                    // Chinese word for Monday.
                    barDataList.add(new BarData(d, day.equals("周一"), 0, 0, false));
                }

                binding.barView.setParams(BarSingleView.MONTH, BarSingleView.CORNER_SQUARE, 60, 0, barDataList, stepSection);
            } else {
                binding.tvSelectedDate.setText(selectYearDate.substring(0, 4));

                // Twelve month bars, labelled "01" to "12".
                for (int i = 0; i < 12; ) {
                    i++;
                    BarData barData = new BarData(String.valueOf(i).length() == 1 ? "0" + i : String.valueOf(i), 0.0, 0.0, false);
                    barDataList.add(barData);
                }

                binding.barView.setParams(BarSingleView.YEAR, BarSingleView.CORNER_SQUARE, 60, 0, barDataList, stepSection);
            }
        } else {
            // Only the list for the current mode is filled; the others stay empty.
            for (SportsDataVoList sportsDataVoList : sportsDataVoLists) {
                if (selectTimeType == 2) {
                    weekStepDataList.add(sportsDataVoList.durationMinutes);
                } else if (selectTimeType == 3) {
                    dayStepDataList.add(sportsDataVoList.durationMinutes);
                } else {
                    monthStepDataList.add(sportsDataVoList.durationMinutes);
                }
            }

            if (selectTimeType == 2) {
                // The ceiling is the next multiple of 60 above the largest value, with a minimum
                // of 60. A maximum of 75 gives 75/60 = 1, then 60 + 60 = 120; exactly 120 gives
                // 180; 0 gives 60. Collections.max needs a non-empty list, which this branch
                // guarantees.
                maxData = Math.max(((Math.round(Collections.max(weekStepDataList)) / 60) * 60) + 60, 60);
            } else if (selectTimeType == 3) {
                maxData = Math.max(((Math.round(Collections.max(dayStepDataList)) / 60) * 60) + 60, 60);
            } else {
                maxData = Math.max(((Math.round(Collections.max(monthStepDataList)) / 60) * 60) + 60, 60);
            }

            stepSection.add("0");
            // Quarter labels are truncated when they have a fraction and rounded otherwise. Since
            // maxData is a multiple of 60 the quarters are whole, so a ceiling of 180 gives 0, 45,
            // 90, 135, 180.
            stepSection.add(((double) maxData * 0.25) - Math.floor(((double) maxData * 0.25)) > 0 ? String.valueOf((int) ((double) maxData * 0.25)) : String.valueOf((int) Math.round(((double) maxData * 0.25))));
            stepSection.add(((double) maxData * 0.5) - Math.floor(((double) maxData * 0.5)) > 0 ? String.valueOf((int) ((double) maxData * 0.5)) : String.valueOf((int) Math.round(((double) maxData * 0.5))));
            stepSection.add(((double) maxData * 0.75) - Math.floor(((double) maxData * 0.75)) > 0 ? String.valueOf((int) ((double) maxData * 0.75)) : String.valueOf((int) Math.round(((double) maxData * 0.75))));
            stepSection.add(String.valueOf(maxData));

            List<BarData> barDataList = new ArrayList<>();

            if (selectTimeType == 2) {
                String[] weekName = getResources().getStringArray(R.array.WeekArray);
                for (int i = 0; i < 7; i++) {
                    // Bars take the first seven entries in order, so the reply must hold at least
                    // seven items or get throws IndexOutOfBoundsException; further items are not
                    // drawn.
                    BarData barData = new BarData(weekName[i], weekStepDataList.get(i), 0.0, false);
                    barDataList.add(barData);
                }

                binding.barView.setParams(BarSingleView.WEEK, BarSingleView.CORNER_SQUARE, maxData, 0, barDataList, stepSection);
            } else if (selectTimeType == 3) {
                int year = Integer.parseInt(selectMonthDate.substring(0, 4));
                int month = Integer.parseInt(selectMonthDate.substring(5, 7));
                int dayNum = 0;
                if (year % 4 == 0 && month == 2) {
                    dayNum = 29;
                } else if (year % 4 != 0 && month == 2) {
                    dayNum = 28;
                } else if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8 || month == 10 || month == 12) {
                    dayNum = 31;
                } else {
                    dayNum = 30;
                }

                // Day i uses entry i - 1, so the list must cover every day counted above.
                for (int i = 0; i < dayNum; ) {
                    i++;
                    String d = String.valueOf(i).length() == 1 ? "0" + i : String.valueOf(i);
                    String date = year + "-" + (String.valueOf(month).length() == 1 ? "0" + month : month) + "-" + d;

                    String day = DateUtils.getWeek(date);

                    BarData barData = new BarData(d, day.equals("周一"), dayStepDataList.get(i - 1), 0, false);
                    barDataList.add(barData);
                }

                binding.barView.setParams(BarSingleView.MONTH, BarSingleView.CORNER_SQUARE, maxData, 0, barDataList, stepSection);
            } else {
                for (int i = 0; i < 12; ) {
                    i++;
                    // Month i uses entry i - 1, so the list needs at least twelve entries.
                    BarData barData = new BarData(String.valueOf(i).length() == 1 ? "0" + i : String.valueOf(i), monthStepDataList.get(i - 1), 0.0, false);
                    barDataList.add(barData);
                }

                binding.barView.setParams(BarSingleView.YEAR, BarSingleView.CORNER_SQUARE, maxData, 0, barDataList, stepSection);
            }

            // The selection colour is set only when real data is drawn.
            binding.barView.setSelectPaintColor(getResources().getColor(R.color.color_E6E6E6));
        }
    }

    /**
     * Builds the request dates with "-" separators and stores them in startTime and endTime before
     * returning them as a pair.
     */
    private String[] getSNTime(int selectTimeType) {
        if (selectTimeType == 2) {
            startTime = startWeekDate.replace("/", "-");
            endTime = endWeekDate.replace("/", "-");
        } else if (selectTimeType == 3) {
            // Handles either "." or "/" separators and forces day 01, so a month in the form
            // yyyy.MM becomes yyyy-MM-01.
            startTime = selectMonthDate.replace(".", "-").replace("/", "-").substring(0, 7) + "-01";
        } else {
            // The year start is January 1 of the selected year.
            startTime = selectYearDate + "-01-01";
        }

        return new String[]{startTime, endTime};
    }

    @Override
    public void onPause() {
        super.onPause();
        // Records this screen's page name before the base class upload, each time the screen
        // pauses.
        currentPage = "PAGE_GARVOLIN_MOTION_DATA_DURATION";
        uploadPageInfo();
    }
}
