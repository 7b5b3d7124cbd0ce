/*
 * Shows the user's sitting-posture history as a stacked bar chart for a week, a month or a year,
 * with the total time in good, mild and severe posture. init seeds the current week, month and
 * year and draws an empty chart. getSitPostureHistory then fetches data for the selected range
 * from the server, and selectDate redraws the chart from the reply, or empty on failure. Tapping a
 * tab or an arrow in onClick changes dateType or the selected date, then fetches again.
 * healthResponseBeanList holds the last reply so that a tapped bar's index can be mapped back to
 * its date.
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
import com.garvolin.connect.bean.responseBean.HealthResponseBean;
import com.garvolin.connect.databinding.ActivitySitPostureHistoryBinding;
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
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Screen that lists posture totals per period; the Bluetooth callbacks it must implement are all
 * left empty.
 */
public class SitPostureHistoryActivity extends BluetoothActivityNew<ActivitySitPostureHistoryBinding> {
    private int dateType = 1;//1:week,2:month,3:year
    /**
     * True while the bar view shows the detail panel for a tapped bar; the root touch listener
     * reads it to know when to close that panel.
     */
    private boolean hasShowDetail;
    /**
     * Currently selected periods, one per range type, kept separately so switching tabs returns to
     * the last chosen week, month or year. The month value is read as year at characters 0-4 and
     * month at 5-7.
     */
    private String startWeekDate, endWeekDate, selectMonthDate, selectYearDate;
    /**
     * Start and end dates of the range last built by getSNTime, kept in fields between calls.
     */
    private String startTime, endTime;
    /**
     * Entries of the last successful reply, in the same order as the bars, so a bar index can be
     * used to read its entry.
     */
    private List<HealthResponseBean> healthResponseBeanList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sit_posture_history;
    }

    @Override
    public void init() {
        binding.titleLayout.tvTitle.setText(getString(R.string.SitPostureData));
        binding.titleLayout.ibBack.setOnClickListener(this);
        binding.tvWeek.setBackground(MyApplication.getInstance().getDeviceThemeSelectDrawable(this));
        binding.tvMonth.setBackground(MyApplication.getInstance().getDeviceThemeSelectDrawable(this));
        binding.tvYear.setBackground(MyApplication.getInstance().getDeviceThemeSelectDrawable(this));
        binding.tvKnowAboutSth.setText(String.format(getString(R.string.KnowAboutSth), getString(R.string.SitPostureLevel).toLowerCase()));
        binding.tvWeek.setOnClickListener(this);
        binding.tvMonth.setOnClickListener(this);
        binding.tvYear.setOnClickListener(this);
        binding.ivSelectLeft.setOnClickListener(this);
        binding.ivSelectRight.setOnClickListener(this);
        binding.rlKnowAboutSth.setOnClickListener(this);
        healthResponseBeanList = new ArrayList<>();
        // getCurrentWeek is called twice; element 0 is the week start and element 1 is the week
        // end.
        startWeekDate = DateUtils.getCurrentWeek()[0];
        endWeekDate = DateUtils.getCurrentWeek()[1];
        // Month is kept as the first seven characters of today with hyphens turned into dots; the
        // year is the first four characters.
        selectMonthDate = DateUtils.getToday().substring(0, 7).replace("-", ".");
        selectYearDate = DateUtils.getToday().substring(0, 4).replace("-", ".");
        // Draws an empty week chart with its date header straight away, so the screen is filled
        // before the network reply arrives.
        selectDate(dateType, null);
        getSitPostureHistory();

        // When a bar is tapped, its three posture times replace the overall totals; when the
        // selection is cleared, the totals come back.
        binding.barView.setSelectBarItemListener(new BarSingleView.SelectBarItemListener() {
            @Override
            public void selectBar(BarData barData, boolean showDataDetail, int index) {
                hasShowDetail = showDataDetail;
                if (showDataDetail) {
                    binding.llTotalNormalLayout.setVisibility(View.GONE);
                    binding.llTotalSelectLayout.setVisibility(View.VISIBLE);
                    // splitValue is cumulative, so each level is the difference of neighbouring
                    // entries. For example, good 1.5, mild 0.5 and severe 0 give [1.5, 2.0, 2.0],
                    // shown as "1.5", "0.5" and "--" because a zero becomes "--".
                    binding.tvGoodPosTime.setText(barData.splitValue[0] == 0 ? "--" : String.valueOf(barData.splitValue[0]));
                    binding.tvMildPosTime.setText(barData.splitValue[1] - barData.splitValue[0] == 0 ? "--" : String.valueOf((float) (barData.splitValue[1] - barData.splitValue[0])));
                    binding.tvWorsePosTime.setText(barData.splitValue[2] - barData.splitValue[1] == 0 ? "--" : String.valueOf((float) (barData.splitValue[2] - barData.splitValue[1])));
                    // The bar index maps directly into healthResponseBeanList because bars were
                    // built from the reply in the same order.
                    binding.tvSelectedTotalDate.setText(healthResponseBeanList.get(index).date.replace("-", "."));
                } else {
                    binding.llTotalNormalLayout.setVisibility(View.VISIBLE);
                    binding.llTotalSelectLayout.setVisibility(View.GONE);
                }
            }
        });
        // A touch anywhere on the base layout closes an open bar detail and restores the totals
        // row.
        binding.llBase.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN && hasShowDetail) {
                    binding.barView.setShowDataDetail(false);
                    binding.llTotalNormalLayout.setVisibility(View.VISIBLE);
                    binding.llTotalSelectLayout.setVisibility(View.GONE);
                }
                // Returning false leaves the event unconsumed, so child views such as the bar
                // chart still receive the touch.
                return false;
            }
        });
    }

    /**
     * Requests health data for the range built by getSNTime and redraws the chart when the reply
     * arrives. bindToLifecycle() ties the request to this activity's lifecycle.
     */
    private void getSitPostureHistory() {
        // Any open bar detail is closed first, so an old selection is never shown over the new
        // range.
        binding.barView.setShowDataDetail(false);
        // The range type at request time is captured here. A reply is ignored if the user switched
        // tabs meanwhile, so a late reply for another type cannot overwrite the chart.
        final int requestType = dateType;
        NetWorkUtil.getHealthData(dateType, 1, getSNTime(dateType)[0], getSNTime(dateType)[1],
                new DefaultObserver<BaseResult<List<HealthResponseBean>>>() {
                    @Override
                    protected void onSuccess(BaseResult<List<HealthResponseBean>> response) {
                        super.onSuccess(response);
                        if (requestType != dateType) {
                            return;
                        }
                        // The old entries are replaced, not appended to, so bar indexes match the
                        // new reply only.
                        healthResponseBeanList.clear();
                        healthResponseBeanList.addAll(response.data);
                        binding.llTotalNormalLayout.setVisibility(View.VISIBLE);
                        binding.llTotalSelectLayout.setVisibility(View.GONE);
                        // Redraws using the current dateType, which equals requestType here
                        // because of the check above.
                        selectDate(dateType, response.data);
                    }

                    @Override
                    protected void onFailed(int code, String message) {
                        super.onFailed(code, message);
                        if (requestType != dateType) {
                            return;
                        }
                        // On failure the chart is redrawn empty for the current range.
                        // healthResponseBeanList is emptied so no bar points at old data.
                        healthResponseBeanList.clear();
                        selectDate(dateType, null);
                    }
                }, bindToLifecycle());
    }

    /**
     * Builds the date strings sent to the server, with separators turned into hyphens, and stores
     * them in the fields. For a month, "." and "/" become "-" and "-01" is added, so a month value
     * such as "yyyy.MM" becomes "yyyy-MM-01". For a year, "-01-01" is appended to the four-digit
     * year.
     */
    private String[] getSNTime(int type) {

        if (type == 1) {
            startTime = startWeekDate.replace("/", "-");
            endTime = endWeekDate.replace("/", "-");
        } else if (type == 2) {
            startTime = selectMonthDate.replace(".", "-").replace("/", "-").substring(0, 7) + "-01";
        } else {
            startTime = selectYearDate + "-01-01";
        }
        return new String[]{startTime, endTime};
    }

    /**
     * Redraws the tabs, date header, y-axis labels, bars and totals for the given range type. With
     * a non-empty list, bars and the axis scale come from the data. With null or an empty list,
     * zero bars are drawn on a fixed 0 to 2H axis.
     */
    private void selectDate(int type, List<HealthResponseBean> responseBeans) {
        // Only the tab matching type is marked selected; any type other than 1 or 2 is treated as
        // a year.
        binding.tvWeek.setSelected(type == 1);
        binding.tvMonth.setSelected(type == 2);
        binding.tvYear.setSelected(type == 3);
        List<Double> monthList = new ArrayList<>();
        List<Double> weekList = new ArrayList<>();
        List<Double> yearList = new ArrayList<>();
        List<String> listString = new ArrayList<>();
        if (responseBeans != null && responseBeans.size() != 0) {
            double totalGoodTime = 0;
            double totalMildTime = 0;
            double totalWorseTime = 0;
            // Each entry's three posture values are parsed from strings. They are added to the
            // overall totals and summed into that entry's bar height in the list for the current
            // type.
            for (HealthResponseBean itemBean : responseBeans) {
                totalGoodTime += Double.parseDouble(itemBean.sittingPostureGood);
                totalMildTime += Double.parseDouble(itemBean.sittingPostureMild);
                totalWorseTime += Double.parseDouble(itemBean.sittingPostureSevere);
                if (type == 1) {
                    weekList.add(Double.parseDouble(itemBean.sittingPostureGood) + Double.parseDouble(itemBean.sittingPostureMild) + Double.parseDouble(itemBean.sittingPostureSevere));
                } else if (type == 2) {
                    monthList.add(Double.parseDouble(itemBean.sittingPostureGood) + Double.parseDouble(itemBean.sittingPostureMild) + Double.parseDouble(itemBean.sittingPostureSevere));
                } else {
                    yearList.add(Double.parseDouble(itemBean.sittingPostureGood) + Double.parseDouble(itemBean.sittingPostureMild) + Double.parseDouble(itemBean.sittingPostureSevere));
                }
            }

            // Y axis top: largest total rounded to an even number of hours, at least 2
            int maxY;
            if (type == 1) {
                // Math.round gives a long, and the integer /2*2 drops it to an even number before
                // 2 is added. For example, a maximum of 5.4 rounds to 5, becomes 4 and then 6; a
                // maximum of 6.0 gives 8; a maximum of 0 gives 2.
                maxY = (int) Math.max((Math.round(Collections.max(weekList)) / 2 * 2 + 2), 2);
            } else if (type == 2) {
                maxY = (int) Math.max((Math.round(Collections.max(monthList)) / 2 * 2 + 2), 2);
            } else {
                maxY = (int) Math.max((Math.round(Collections.max(yearList)) / 2 * 2 + 2), 2);
            }
            listString.add("0");
            // Labels are drawn at quarters of maxY. For maxY 6 they are "0", "1.5H", "3.0H",
            // "4.5H" and "6.0H"; since maxY is even, the half mark always ends in ".0".
            listString.add((0.25 * maxY) - Math.floor(0.25 * maxY) > 0 ? (0.25 * maxY + "H") : (double) Math.round(0.25 * maxY) + "H");
            listString.add((0.5 * maxY) - Math.floor(0.5 * maxY) > 0 ? (0.5 * maxY + "H") : ((double) Math.round(0.5 * maxY) + "H"));
            listString.add((0.75 * maxY) - Math.floor(0.75 * maxY) > 0 ? (0.75 * maxY + "H") : ((double) Math.round(0.75 * maxY) + "H"));
            listString.add((float) maxY + "H");

            List<BarData> barDataList = new ArrayList<>();
            if (type == 1) {
                // The header shows the start date with dots, then the end date without its first
                // five characters.
                binding.tvSelectedDate.setText(startWeekDate.replace("/", ".") + "-" + endWeekDate.substring(5).replace("/", "."));
                String[] weekArray = getResources().getStringArray(R.array.WeekArray);
                // The week loop always builds seven bars, reading responseBeans and WeekArray by
                // index, so a week reply must hold at least seven entries.
                for (int i = 0; i < 7; i++) {
                    // Each bar carries the total and cumulative segment edges: good, good plus
                    // mild, and all three. These are drawn with the three colours in good, mild,
                    // severe order; the selection listener reverses this by subtraction.
                    barDataList.add(new BarData(weekArray[i], weekList.get(i), 0D, false,
                            new double[]{Double.parseDouble(responseBeans.get(i).sittingPostureGood),
                                    Double.parseDouble(responseBeans.get(i).sittingPostureGood) + Double.parseDouble(responseBeans.get(i).sittingPostureMild),
                                    Double.parseDouble(responseBeans.get(i).sittingPostureGood) + Double.parseDouble(responseBeans.get(i).sittingPostureMild) + Double.parseDouble(responseBeans.get(i).sittingPostureSevere)},

                            new int[]{getResources().getColor(R.color.color_04DE71), getResources().getColor(R.color.color_FFA007), getResources().getColor(R.color.color_DE0505)}));
                }
                binding.barView.setParams(BarSingleView.WEEK, BarSingleView.CORNER_SQUARE, maxY, 0, barDataList, listString);
            } else if (type == 2) {
                binding.tvSelectedDate.setText(selectMonthDate.substring(0, 7).replace("/", "."));
                int year = Integer.parseInt(selectMonthDate.substring(0, 4));
                int month = Integer.parseInt(selectMonthDate.substring(5, 7));
                // Month bars follow the reply length, one per entry, with entry i labelled as day
                // i+1 of the selected month.
                for (int i = 0; i < responseBeans.size(); i++) {
                    String showDay;
                    // Single-digit days get a leading zero, so day 7 becomes "07" both as the
                    // label and in the date passed to DateUtils.getWeek.
                    if (String.valueOf(i + 1).length() == 1) {
                        showDay = "0" + (i + 1);
                    } else {
                        showDay = String.valueOf(i + 1);
                    }
                    String date = year + "-" + (month < 10 ? "0" + month : month) + "-" + showDay;
                    // The second BarData argument is true only when DateUtils.getWeek returns the
                    // escaped constant for that day's date.
                    barDataList.add(new BarData(showDay, DateUtils.getWeek(date).equals("\u5468\u4e00"), monthList.get(i), 0D, false,
                            new double[]{Double.parseDouble(responseBeans.get(i).sittingPostureGood),
                                    Double.parseDouble(responseBeans.get(i).sittingPostureGood) + Double.parseDouble(responseBeans.get(i).sittingPostureMild),
                                    Double.parseDouble(responseBeans.get(i).sittingPostureGood) + Double.parseDouble(responseBeans.get(i).sittingPostureMild) + Double.parseDouble(responseBeans.get(i).sittingPostureSevere)},
                            new int[]{getResources().getColor(R.color.color_04DE71), getResources().getColor(R.color.color_FFA007), getResources().getColor(R.color.color_DE0505)}));
                }
                binding.barView.setParams(BarSingleView.MONTH, BarSingleView.CORNER_SQUARE, maxY, 0, barDataList, listString);
            } else {
                binding.tvSelectedDate.setText(selectYearDate.substring(0, 4));
                for (int i = 0; i < responseBeans.size(); i++) {
                    // Year bars are also one per entry, labelled "01", "02" and so on by position.
                    barDataList.add(new BarData(String.valueOf(i + 1).length() == 1 ? ("0" + (i + 1)) : String.valueOf(i + 1), yearList.get(i), 0D, false,
                            new double[]{Double.parseDouble(responseBeans.get(i).sittingPostureGood),
                                    Double.parseDouble(responseBeans.get(i).sittingPostureGood) + Double.parseDouble(responseBeans.get(i).sittingPostureMild),
                                    Double.parseDouble(responseBeans.get(i).sittingPostureGood) + Double.parseDouble(responseBeans.get(i).sittingPostureMild) + Double.parseDouble(responseBeans.get(i).sittingPostureSevere)},
                            new int[]{getResources().getColor(R.color.color_04DE71), getResources().getColor(R.color.color_FFA007), getResources().getColor(R.color.color_DE0505)}));
                }
                binding.barView.setParams(BarSingleView.YEAR, BarSingleView.CORNER_SQUARE, maxY, 0, barDataList, listString);
            }
            // Totals are rounded half-up to two decimals; for example, 3.456 shows as "3.46", and
            // a zero total shows "--".
            binding.tvOverViewGoodPosTime.setText(totalGoodTime == 0 ? "--" : String.valueOf(BigDecimal.valueOf(totalGoodTime).setScale(2, BigDecimal.ROUND_HALF_UP)));
            binding.tvOverViewMildPosTime.setText(totalMildTime == 0 ? "--" : String.valueOf(BigDecimal.valueOf(totalMildTime).setScale(2, BigDecimal.ROUND_HALF_UP)));
            binding.tvOverViewWorsePosTime.setText(totalWorseTime == 0 ? "--" : String.valueOf(BigDecimal.valueOf(totalWorseTime).setScale(2, BigDecimal.ROUND_HALF_UP)));
            binding.barView.setSelectPaintColor(getResources().getColor(R.color.color_E6E6E6));
        } else {
            // With no data, the axis labels are fixed to match the maxY of 2 passed to setParams
            // below.
            listString.add("0.0" + "H");
            listString.add("0.5" + "H");
            listString.add("1.0" + "H");
            listString.add("1.5" + "H");
            listString.add("2.0" + "H");

            List<BarData> barDataList = new ArrayList<>();
            if (type == 1) {
                binding.tvSelectedDate.setText(startWeekDate.replace("/", ".") + "-" + endWeekDate.substring(5).replace("/", "."));
                String[] weekArray = getResources().getStringArray(R.array.WeekArray);
                for (int i = 0; i < 7; i++) {
                    barDataList.add(new BarData(weekArray[i], 0D, 0D, false, new double[]{0,0,0},
                    new int[]{getResources().getColor(R.color.color_04DE71), getResources().getColor(R.color.color_FFA007), getResources().getColor(R.color.color_DE0505)}));
                }
                binding.barView.setParams(BarSingleView.WEEK, BarSingleView.CORNER_SQUARE, 2, 0, barDataList, listString);
            } else if (type == 2) {
                binding.tvSelectedDate.setText(selectMonthDate.substring(0, 7).replace("/", "."));
                int year = Integer.parseInt(selectMonthDate.substring(0, 4));
                int month = Integer.parseInt(selectMonthDate.substring(5, 7));
                // Calendar months are zero-based, hence month - 1. getActualMaximum gives the real
                // day count, so month 02 yields 29 bars in a leap year and 28 otherwise.
                int daysInMonth = new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
                for (int i = 0; i < daysInMonth; i++) {
                    String showDay;
                    if (String.valueOf(i + 1).length() == 1) {
                        showDay = "0" + (i + 1);
                    } else {
                        showDay = String.valueOf(i + 1);
                    }
                    String date = year + "-" + (month < 10 ? "0" + month : month) + "-" + showDay;
                    barDataList.add(new BarData(showDay, DateUtils.getWeek(date).equals("\u5468\u4e00"), 0D, 0D, false, new double[]{0,0,0},
                            new int[]{getResources().getColor(R.color.color_04DE71), getResources().getColor(R.color.color_FFA007), getResources().getColor(R.color.color_DE0505)}));
                }
                binding.barView.setParams(BarSingleView.MONTH, BarSingleView.CORNER_SQUARE, 2, 0, barDataList, listString);
            } else {
                binding.tvSelectedDate.setText(selectYearDate.substring(0, 4));
                // An empty year always gets twelve bars labelled "01" to "12".
                for (int i = 0; i < 12; i++) {
                    barDataList.add(new BarData(String.valueOf(i + 1).length() == 1 ? ("0" + (i + 1)) : String.valueOf(i + 1), 0D, 0D, false, new double[]{0,0,0},
                            new int[]{getResources().getColor(R.color.color_04DE71), getResources().getColor(R.color.color_FFA007), getResources().getColor(R.color.color_DE0505)}));
                }
                binding.barView.setParams(BarSingleView.YEAR, BarSingleView.CORNER_SQUARE, 2, 0, barDataList, listString);
            }

        }
    }

    @Override
    public void connectedA(String name, String address) {

    }

    @Override
    public void receiveCommandA(Command command) {

    }

    @Override
    public void receivePacketA(GaiaPacket packet, GaiaPacket original) {

    }


    @Override
    public void receivePacketNew(V3Packet packet) {

    }

    @Override
    public void sppConnectFailedA() {

    }

    @Override
    public void sppDisconnectedA() {

    }

    /**
     * currentPage is assigned before uploadPageInfo is called, so that call sees this page's
     * identifier.
     */
    @Override
    public void onPause() {
        super.onPause();
        currentPage = "PAGE_GARVOLIN_HEALTH_DATA_SITTING_POSITION";
        uploadPageInfo();
    }

    /**
     * Tabs only change dateType and fetch again; each type keeps its own selected period. The
     * arrows step that period and then fetch.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ibBack:
                finish();
                break;
            case R.id.tvWeek:
                dateType = 1;
                getSitPostureHistory();
                break;
            case R.id.tvMonth:
                dateType = 2;
                getSitPostureHistory();
                break;
            case R.id.tvYear:
                dateType = 3;
                getSitPostureHistory();
                break;
            case R.id.ivSelectLeft:
                // The left arrow steps back through DateUtils with direction 0; the right arrow
                // uses 1. The header text is updated at once, and selectDate sets it again after
                // the reply.
                if (dateType == 1) {
                    startWeekDate = DateUtils.get7Day(startWeekDate, 0);
                    endWeekDate = DateUtils.get7Day(endWeekDate, 0);
                    binding.tvSelectedDate.setText(startWeekDate.replace("/", ".") + "-" + endWeekDate.substring(5).replace("/", "."));
                } else if (dateType == 2) {
                    // The month is read back from the visible header, with dots turned into
                    // slashes and "/01" added as the day. The result is cut to seven characters in
                    // dotted form, the format selectDate and getSNTime expect.
                    selectMonthDate = DateUtils.getMonth(binding.tvSelectedDate.getText().toString().replace(".", "/") + "/01", 0);
                    selectMonthDate = selectMonthDate.substring(0, 7).replace("/", ".");
                    binding.tvSelectedDate.setText(selectMonthDate);
                } else {
                    selectYearDate = DateUtils.getYear(binding.tvSelectedDate.getText().toString().replace("-", "/") + "/01/01", 0);
                    selectYearDate = selectYearDate.substring(0, 4);
                    binding.tvSelectedDate.setText(selectYearDate);
                }
                getSitPostureHistory();
                break;
            case R.id.ivSelectRight:
                if (dateType == 1) {
                    // Moving right is blocked once the selected week's end date is after today's
                    // midnight, so the user cannot step past the current week.
                    if (DateUtils.dateToLong(DateUtils.getToday().replace("/", "-") + " 00:00:00") < DateUtils.dateToLong(endWeekDate.replace("/", "-") + " 00:00:00")) {
                        return;
                    }
                    startWeekDate = DateUtils.get7Day(startWeekDate, 1);
                    endWeekDate = DateUtils.get7Day(endWeekDate, 1);
                    binding.tvSelectedDate.setText(startWeekDate.replace("/", ".") + "-" + endWeekDate.substring(5).replace("/", "."));
                } else if (dateType == 2) {
                    // Moving right stops when the header already shows the current month; the year
                    // branch below does the same for the current year.
                    if (binding.tvSelectedDate.getText().toString().equals(DateUtils.getToday().substring(0, 7).replace("-", "."))) {
                        return;
                    }
                    selectMonthDate = DateUtils.getMonth(binding.tvSelectedDate.getText().toString().replace(".", "/") + "/01", 1);
                    binding.tvSelectedDate.setText(selectMonthDate.substring(0, 7).replace("/", "."));
                } else {
                    if (binding.tvSelectedDate.getText().toString().equals(DateUtils.getToday().substring(0, 4))) {
                        return;
                    }
                    selectYearDate = DateUtils.getYear(binding.tvSelectedDate.getText().toString().replace(".", "/") + "/01/01", 1);
                    binding.tvSelectedDate.setText(selectYearDate.substring(0, 4));
                }
                getSitPostureHistory();
                break;
            // Opens the explanation screen with three title and description pairs for good, mild
            // and worse posture, plus the posture-level title.
            case R.id.rlKnowAboutSth:
                List<KnowSthBean> knowSthBeans = new ArrayList<>();
                KnowSthBean itemKnowAboutSth = new KnowSthBean();
                itemKnowAboutSth.title = getString(R.string.SitPostureGood);
                itemKnowAboutSth.content = getString(R.string.SitPostureGoodDes);
                knowSthBeans.add(itemKnowAboutSth);
                itemKnowAboutSth = new KnowSthBean();
                itemKnowAboutSth.title = getString(R.string.SitPostureMild);
                itemKnowAboutSth.content = getString(R.string.SitPostureMildDes);
                knowSthBeans.add(itemKnowAboutSth);
                itemKnowAboutSth = new KnowSthBean();
                itemKnowAboutSth.title = getString(R.string.SitPostureWorse);
                itemKnowAboutSth.content = getString(R.string.SitPostureWorseDes);
                knowSthBeans.add(itemKnowAboutSth);
                Intent intent = new Intent(this, KnowSthActivity.class);
                intent.putExtra("know_sth_title", getString(R.string.SitPostureLevel));
                // The cast holds because knowSthBeans was created as an ArrayList.
                intent.putParcelableArrayListExtra("know_sth_list", (ArrayList<? extends Parcelable>) knowSthBeans);
                startActivity(intent);
                break;
        }
    }
}
