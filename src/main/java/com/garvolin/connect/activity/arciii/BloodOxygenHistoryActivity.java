/*
 * Shows a blood-oxygen history screen whose bar chart switches between week, month and year views
 * and steps back or forward through periods. init reads the intent extra and wires the title,
 * tabs, arrows and chart listeners. It then seeds the current week, month and year strings from
 * DateUtils and draws the week view through selectDate(0). onClick keeps dateType, the period
 * fields and the tvSelectedDate label in step, and the tab clicks redraw through selectDate. The
 * chart's bar-selection listener and the touch listener on llBase share hasShowDetail to swap the
 * normal and selected summary layouts.
 */
package com.garvolin.connect.activity.arciii;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.base.BluetoothActivityNew;
import com.garvolin.connect.databinding.ActivityBloodOxygenHistoryBinding;
import com.garvolin.connect.view.BarData;
import com.garvolin.connect.view.BarSingleView;
import com.garvolin.library.util.DateUtils;
import com.midetor.spplibrary.Command;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;

import java.util.ArrayList;
import java.util.List;

public class BloodOxygenHistoryActivity extends BluetoothActivityNew<ActivityBloodOxygenHistoryBinding> {
    /**
     * Period mode: 0 is week, 1 is month, and any other value is year. Only the tab clicks in
     * onClick set it, and the arrow handlers read it.
     */
    private int dateType = 0;
    /**
     * Week bounds start from DateUtils.getCurrentWeek and are replaced through DateUtils.get7Day
     * on each arrow press. Their slashes become dots when shown.
     */
    private String startWeekDate;
    private String endWeekDate;
    /**
     * Both start from the leading characters of DateUtils.getToday with dashes turned to dots, and
     * each arrow press replaces them. selectDate parses year and month back out of
     * selectMonthDate.
     */
    private String selectMonthDate;
    private String selectYearDate;
    /**
     * True when the launching intent asks for a Settings button on the right of the title bar.
     */
    private boolean withSetting = false;
    /**
     * Records whether the chart is showing a selected bar's detail, so a tap on blank space knows
     * whether there is anything to clear.
     */
    private boolean hasShowDetail;

    @Override
    public void init() {

        // If reading the extra throws, withSetting stays false and the rest of the screen is still
        // built.
        try {
            withSetting = getIntent().getBooleanExtra("has_setting_title_right", false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        binding.titleLayout.tvTitle.setText(getString(R.string.BloodOxygen));
        binding.titleLayout.ibBack.setOnClickListener(this);
        if (withSetting) {
            binding.titleLayout.tvRight.setVisibility(View.VISIBLE);
            binding.titleLayout.tvRight.setText(getString(R.string.Settings));
            binding.titleLayout.tvRight.setOnClickListener(this);
        }

        binding.tvWeek.setBackground(MyApplication.getInstance().getDeviceThemeSelectDrawable(this));
        binding.tvMonth.setBackground(MyApplication.getInstance().getDeviceThemeSelectDrawable(this));
        binding.tvYear.setBackground(MyApplication.getInstance().getDeviceThemeSelectDrawable(this));

        // The summary starts with a dash in place of a number, between the average label and the
        // unit.
        binding.tvTotalConsumedInfo.setText(getString(R.string.Average) + getString(R.string.BloodOxygen) + "-" + getString(R.string.UnitBloodOxygen));
        binding.tvKnowAboutSth.setText(String.format(getString(R.string.KnowAboutSth), getString(R.string.BloodOxygen).toLowerCase()));

        binding.tvWeek.setOnClickListener(this);
        binding.tvMonth.setOnClickListener(this);
        binding.tvYear.setOnClickListener(this);
        binding.ivSelectLeft.setOnClickListener(this);
        binding.ivSelectRight.setOnClickListener(this);
        binding.rlKnowAboutSth.setOnClickListener(this);


        getBloodOxygenHistory();

        // The week tab and the period fields must be set before selectDate(0), because that call
        // builds its label from startWeekDate and endWeekDate.
        binding.tvWeek.setSelected(true);
        startWeekDate = DateUtils.getCurrentWeek()[0];
        endWeekDate = DateUtils.getCurrentWeek()[1];
        selectMonthDate = DateUtils.getToday().substring(0, 7).replace("-", ".");
        selectYearDate = DateUtils.getToday().substring(0, 4).replace("-", ".");

        selectDate(0);

        // The chart reports whether a bar's detail is now shown. The flag is stored and the two
        // summary layouts swap, so only one of them is visible at a time.
        binding.barView.setSelectBarItemListener(new BarSingleView.SelectBarItemListener() {
            @Override
            public void selectBar(BarData barData, boolean hasShowDataDetail, int selectIndex) {
                hasShowDetail = hasShowDataDetail;
                if (hasShowDataDetail) {
                    binding.llTotalNormalLayout.setVisibility(View.GONE);
                    binding.llTotalSelectLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.llTotalNormalLayout.setVisibility(View.VISIBLE);
                    binding.llTotalSelectLayout.setVisibility(View.GONE);
                }
            }
        });

        // Returning false leaves the touch unconsumed for other handlers, so this only resets the
        // detail view on ACTION_DOWN.
        binding.llBase.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                /// 点击空白区域
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (hasShowDetail) {

                        binding.barView.setShowDataDetail(false);//取消详情显示
                        //刷新共计内容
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
        // The base class handles the click first, then the switch acts on the view ids this screen
        // registered.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ibBack://返回
                finish();
                break;
            case R.id.tvRight://设置
                startActivity(new Intent(this, BloodOxygenSettingActivity.class));
                break;
            case R.id.ivSelectLeft://上一个
                if (dateType == 0) {
                    startWeekDate = DateUtils.get7Day(startWeekDate, 0);
                    endWeekDate = DateUtils.get7Day(endWeekDate, 0);
                    // The label is the start date with slashes as dots, a dash, then the end date
                    // from its sixth character on. For a yyyy/MM/dd end date, that drops the year
                    // and leaves MM.dd.
                    binding.tvSelectedDate.setText(startWeekDate.replace("/", ".") + "-" + endWeekDate.substring(5).replace("/", "."));
                } else if (dateType == 1) {
                    // The previous month is worked out from the label rather than from
                    // selectMonthDate: dots go back to slashes and the first day is appended.
                    String startDate = binding.tvSelectedDate.getText().toString().replace(".", "/") + "/01";
                    selectMonthDate = DateUtils.getMonth(startDate, 0).substring(0, 7).replace("/", ".");
                    binding.tvSelectedDate.setText(selectMonthDate.substring(0, 7).replace("/", "."));
                } else {
                    // Month and day are appended to the year label before calling getYear, and
                    // only the first four characters of the result are shown.
                    String startDate = binding.tvSelectedDate.getText().toString().replace("-", "/") + "/01/01";
                    selectYearDate = DateUtils.getYear(startDate, 0);
                    binding.tvSelectedDate.setText(selectYearDate.substring(0, 4));
                }
                break;
            case R.id.ivSelectRight://下一个
                if (dateType == 0) {
                    // Blocks moving past the week holding today, using the week's end date
                    // endWeekDate.
                    if (DateUtils.dateToLong(DateUtils.getToday().replace("/", "-") + " 00:00:00") < DateUtils.dateToLong(endWeekDate.replace("/", "-") + " 00:00:00")) {
                        return;
                    }
                    startWeekDate = DateUtils.get7Day(startWeekDate, 1);
                    endWeekDate = DateUtils.get7Day(endWeekDate, 1);
                    binding.tvSelectedDate.setText(startWeekDate.replace("/", ".") + "-" + endWeekDate.substring(5).replace("/", "."));
                } else if (dateType == 1) {
                    // Moving forward stops once the label equals the current month, built from
                    // today's first seven characters with dashes as dots.
                    String oldStr = binding.tvSelectedDate.getText().toString();
                    String todayStr = DateUtils.getToday().substring(0, 7).replace("-", ".");
                    if (oldStr.equals(todayStr)) {
                        return;
                    }
                    selectMonthDate = DateUtils.getMonth(binding.tvSelectedDate.getText().toString().replace(".", "/") + "/01", 1).substring(0, 7).replace("/", ".");
                    binding.tvSelectedDate.setText(selectMonthDate.substring(0, 7).replace("/", "."));
                } else {
                    // Moving forward stops once the label equals the first four characters of
                    // today's date.
                    String oldStr = binding.tvSelectedDate.getText().toString();
                    String todayStr = DateUtils.getToday().substring(0, 4);
                    if (oldStr.equals(todayStr)) {
                        return;
                    }
                    selectYearDate = DateUtils.getYear(binding.tvSelectedDate.getText().toString().replace(".", "/") + "/01/01", 1);
                    binding.tvSelectedDate.setText(selectYearDate.substring(0, 4));
                }
                break;

            // Each tab click sets dateType before redrawing, so the arrows then step by the newly
            // chosen unit.
            case R.id.tvWeek:
                dateType = 0;
                selectDate(0);
                break;
            case R.id.tvMonth:
                dateType = 1;
                selectDate(1);
                break;
            case R.id.tvYear:
                dateType = 2;
                selectDate(2);
                break;
        }
    }

    /**
     * Rebuilds the tab states, overview text, date label and bars for type 0 (week), 1 (month) or
     * anything else (year). In every branch the y-axis has the five labels 0 to 1200 in steps of
     * 300.
     */
    private void selectDate(int type) {
        binding.tvWeek.setSelected(type == 0);
        binding.tvMonth.setSelected(type == 1);
        binding.tvYear.setSelected(type == 2);

        // Bar heights come from these fixed arrays. values holds 31 entries so any month length
        // fits, weekValues holds 7 and yearValues holds 12.
        int[] values = {15, 10, 25, 35, 10, 30, 20, 15, 10, 25, 35, 10, 30, 20, 15, 10, 25, 35, 10, 30, 20, 15, 10, 25, 35, 10, 30, 20, 0, 40, 20};
        int[] weekValues = {15, 10, 25, 35, 10, 30, 20};
        int[] yearValues = {15, 10, 25, 35, 10, 30, 20, 25, 35, 10, 30, 20};
        List<String> yAxisStrList = new ArrayList<>();
        yAxisStrList.add("0");
        yAxisStrList.add("300");
        yAxisStrList.add("600");
        yAxisStrList.add("900");
        yAxisStrList.add("1200");

        List<BarData> dataList = new ArrayList<>();
        if (type == 0) {
            binding.tvOverViewInfo.setText(String.format(getString(R.string.ThisUnitOverView), getString(R.string.Week).toLowerCase()));

            binding.tvSelectedDate.setText(startWeekDate.replace("/", ".") + "-" + endWeekDate.substring(5).replace("/", "."));
            String[] weekStr = getResources().getStringArray(R.array.WeekArray);
            // Seven bars are labelled from WeekArray, which must hold at least seven items or
            // indexing throws.
            for (int i = 0; i < 7; i++) {
                dataList.add(new BarData(weekStr[i], weekValues[i],10, false, 0, 0, 40, 40));
            }
            binding.barView.setParams(BarSingleView.WEEK, BarSingleView.CORNER_SQUARE,40, 0, dataList, yAxisStrList);
        } else if (type == 1) {
            binding.tvOverViewInfo.setText(String.format(getString(R.string.ThisUnitOverView), getString(R.string.Month).toLowerCase()));

            binding.tvSelectedDate.setText(selectMonthDate);
            // selectMonthDate must be all digits at these positions, or
            // parseInt throws. For example, month characters "03" give 3.
            int selectYear = Integer.parseInt(selectMonthDate.substring(0, 4));
            int selectMonth = Integer.parseInt(selectMonthDate.substring(5, 7));

            int days;
            // February gets 29 days when the year is divisible by 4 and 28 otherwise. The seven
            // listed months get 31 and the rest get 30. For example, month 2 in a year divisible
            // by 4 gives 29 bars.
            if (selectYear % 4 == 0 && selectMonth == 2) {
                days = 29;
            } else if (selectYear % 4 != 0 && selectMonth == 2) {
                days = 28;
            } else {
                if (selectMonth == 1 || selectMonth == 3 || selectMonth == 5 || selectMonth == 7 || selectMonth == 8 || selectMonth == 10 || selectMonth == 12) {
                    days = 31;
                } else {
                    days = 30;
                }
            }
            int[] newValues = new int[days];
            // Copies the first days entries; days is at most 31, so the copy stays within the
            // 31-entry source.
            System.arraycopy(values, 0, newValues, 0, days);

            for (int i = 0; i < days; i++) {
                String dayStr;
                // Day numbers below 10 get a leading zero, so day 5 becomes "05"; monthStr is
                // padded the same way.
                if (String.valueOf((i + 1)).length() == 1) {
                    dayStr = "0" + (i + 1);
                } else {
                    dayStr = String.valueOf((i + 1));
                }
                String monthStr = selectMonth < 10 ? "0" + selectMonth : selectMonth + "";
                String newDate = selectYear + "-" + monthStr + "-" + dayStr;
                // The date is built as year-MM-dd and passed to DateUtils.getWeek. A bar is
                // flagged only when the result equals "周一".
                dataList.add(new BarData(dayStr, DateUtils.getWeek(newDate).equals("周一"), newValues[i],10, false, 0, 0, 40, 40));
            }
            binding.barView.setParams(BarSingleView.MONTH, BarSingleView.CORNER_SQUARE,40, 0, dataList, yAxisStrList);
        } else {
            binding.tvOverViewInfo.setText(String.format(getString(R.string.ThisUnitOverView), getString(R.string.Year).toLowerCase()));

            binding.tvSelectedDate.setText(selectYearDate);
            for (int i = 0; i < 12; i++) {
                // Months 1 to 12 are padded the same way, so month 3 becomes "03".
                String monthStr = String.valueOf((i + 1)).length() == 1 ? "0" + (i + 1) : String.valueOf((i + 1));
                dataList.add(new BarData(monthStr, yearValues[i],10, false, 0, 0, 40, 40));
            }
            binding.barView.setParams(BarSingleView.YEAR, BarSingleView.CORNER_SQUARE,40, 0, dataList, yAxisStrList);
        }

        // These labels and the selection colour are set after every mode change, whichever branch
        // ran.
        binding.tvHighDataInfo.setText(getString(R.string.Maximum));
        binding.tvLowDataInfo.setText(getString(R.string.Minimum));
        binding.tvAverageDataInfo.setText(getString(R.string.Average));
        binding.barView.setSelectPaintColor(getResources().getColor(R.color.color_E6E6E6));
    }

    /**
     * The Bluetooth callbacks required by BluetoothActivityNew have empty bodies here, so
     * connection changes and incoming commands or packets leave this screen as it is.
     */
    @Override
    public void connectedA(String s, String s1) {

    }

    @Override
    public void sppConnectFailedA() {

    }

    @Override
    public void sppDisconnectedA() {

    }

    @Override
    public void receiveCommandA(Command cmd) {

    }

    @Override
    public void receivePacketA(GaiaPacket gaiaPacket, GaiaPacket gaiaPacket1) {

    }

    @Override
    public void receivePacketNew(V3Packet v3Packet) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_blood_oxygen_history;
    }

    private void getBloodOxygenHistory() {

    }
}
