/*
 * Shows one day's exercise summary and lets the user pick another day from a horizontal date
 * strip. init builds the strip from 2024-01-01 to a computed end date, marks the intent's date (or
 * today) as selected, and fetches that day's data. getDailyData sets the date label and requests
 * the day's sport data. setData then fills the three target cards, the overall status message, the
 * comparison with the previous figures and three bar charts for calories, steps and duration. The
 * target fields are overwritten on each render. The Bluetooth callbacks do nothing, and onPause
 * reports the page name.
 */
package com.garvolin.connect.activity.arciii;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.garvolin.connect.R;
import com.garvolin.connect.adapter.WeekDateAdapter;
import com.garvolin.connect.base.BluetoothActivityNew;
import com.garvolin.connect.bean.WeekDateBean;
import com.garvolin.connect.bean.responseBean.DailyDataBean;
import com.garvolin.connect.databinding.ActivityDailyExerciseBinding;
import com.garvolin.connect.util.NetWorkUtil;
import com.garvolin.connect.view.BarData;
import com.garvolin.connect.view.BarSingleView;
import com.garvolin.library.base.RecyclerViewSpacesItemDecoration;
import com.garvolin.library.bean.BaseResult;
import com.garvolin.library.network.DefaultObserver;
import com.garvolin.library.util.DateUtils;
import com.garvolin.library.util.DpUtil;
import com.midetor.spplibrary.Command;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Screen with a date strip, three goal cards and three bar charts; each date tap re-runs the fetch
 * and render path with the tapped date.
 */
public class DailyExerciseActivity extends BluetoothActivityNew<ActivityDailyExerciseBinding> implements View.OnClickListener {

    /**
     * Date string compared by exact equality with the "yyyy-MM-dd"-style strings from DateUtils,
     * so it must use the same format to select a strip item.
     */
    String latestTime;
    private List<WeekDateBean> dateList;


    /**
     * Goal values used by setData for the cards, progress maxima and status; each falls back to
     * 500, 5000 or 30 when the goal is missing or zero.
     */
    int mCaloriesTarget;
    int mStepsCountTarget;
    int mLengthOfTimeTarget;
    int weekFlag = 1;
    int mCurrentWeek = 1;
    /**
     * Index the strip scrolls to on open; it ends at the selected date, or at the last date when
     * none matches.
     */
    private int targetPosition = 0;


    @Override
    public int getLayoutId() {
        return R.layout.activity_daily_exercise;
    }


    @SuppressLint("ResourceAsColor")
    @SuppressWarnings("all")
    @Override
    public void init() {

        // The extra may be absent, in which case getStringExtra returns null and today is used
        // instead.
        try {
            latestTime = getIntent().getStringExtra("daily_exercise_date");
            if (latestTime == null) {
                latestTime = DateUtils.getToday();
            }
        } catch (Exception e) {
            // Falls back to today when the extra is absent or reading it throws.
            latestTime = DateUtils.getToday();
            e.printStackTrace();
        }

        // The last element of this array is used below as the day-of-month that ends the strip.
        int[] week = DateUtils.getWeekDay(DateUtils.getToday());
        String nowDate = DateUtils.getToday();
        String[] split = nowDate.split("-");
        String nextMonthEndDate;
        // When today's day is greater than that last value, the end day is taken to lie in the
        // next month. For example, with today 2024-05-30 and a last value of 2, the end becomes
        // 2024-06-02.
        if (Integer.parseInt(split[2]) > week[week.length - 1]) {
            // Months below 9 become single-digit months after adding one, so they get a leading
            // "0", as in 05 giving "-06-".
            if (Integer.parseInt(split[1]) < 9) {
                int month = Integer.parseInt(split[1]) + 1;
                nextMonthEndDate = split[0] + "-0" + month + "-0" + week[week.length - 1];
            } else if (Integer.parseInt(split[1]) == 12) {
                int year = Integer.parseInt(split[0]) + 1;
                nextMonthEndDate = year + "-01-0" + week[week.length - 1];
            } else {
                int month = Integer.parseInt(split[1]) + 1;
                nextMonthEndDate = split[0] + "-" + month + "-0" + week[week.length - 1];
            }
        } else {
            // Same month: the first 8 characters are "yyyy-MM-", and the end day is appended after
            // a "0".
            nextMonthEndDate = DateUtils.getToday().substring(0, 8) + "0" + week[week.length - 1];
        }

        dateList = new ArrayList<>();
        // Every date from the fixed start through the end date becomes one strip item. Dates after
        // today are still listed but marked disabled below.
        List<String> allDates = DateUtils.getAllDatesBetween("2024-01-01", nextMonthEndDate);
        for (int i = 0; i < allDates.size(); i++) {
            String date = allDates.get(i);
            WeekDateBean weekDateBean = new WeekDateBean();
            weekDateBean.position = i;
            weekDateBean.dayTotal = date;
            // Characters from index 8 onward are the day-of-month shown in the cell.
            weekDateBean.daySub = date.substring(8);
            weekDateBean.week = DateUtils.getWeek(date);
            // A date is selected only on an exact string match with latestTime. If the extra is
            // absent, latestTime has fallen back to today, so today is selected.
            weekDateBean.selected = date.equals(latestTime);
            // Both sides are taken at midnight, so today itself stays enabled and only later dates
            // are disabled.
            weekDateBean.enable = (DateUtils.dateToLong(date + " 00:00:00") <= DateUtils.dateToLong(DateUtils.getToday() + " 00:00:00"));
            // Sunday is found by comparing the weekday name with the localized R.string.Sunday, so
            // both must come from the same locale.
            weekDateBean.isSunday = DateUtils.getWeek(date).equals(getString(R.string.Sunday));
            dateList.add(weekDateBean);
        }

        // targetPosition is reset to the last index on every pass before the check, so with no
        // selected item it ends at the last date. It stays 0 only if the list is empty.
        for (int i = 0; i < dateList.size(); i++) {
            targetPosition = dateList.size() - 1;
            if (dateList.get(i).selected) {
                targetPosition = i;
                break;
            }
        }
        WeekDateAdapter weekDateAdapter = new WeekDateAdapter(this, dateList);
        binding.recyclerDate.setAdapter(weekDateAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.recyclerDate.setLayoutManager(linearLayoutManager);
        HashMap<String, Integer> hashMap = new HashMap<>();
        // Adds 10dp of right spacing after each date cell.
        hashMap.put("right_decoration", DpUtil.dp2px(DailyExerciseActivity.this, 10f));
        binding.recyclerDate.addItemDecoration(new RecyclerViewSpacesItemDecoration(hashMap));
        binding.recyclerDate.scrollToPosition(targetPosition);
        // Tapping a date fetches that day, but latestTime is left unchanged.
        weekDateAdapter.setClickWeekDateListener(new WeekDateAdapter.ClickWeekDateListener() {
            @Override
            public void clickWeekDate(WeekDateBean weekDateBean) {
                getDailyData(weekDateBean.dayTotal);
            }
        });

        binding.titleLayout.tvTitle.setText(getResources().getString(R.string.RunningGoal));
        binding.titleLayout.tvRight.setText(getResources().getString(R.string.TargetSetting));
        binding.titleLayout.tvRight.setVisibility(View.VISIBLE);

        // These progress colours match the bar colours set for the same metric in setData.
        binding.hpCalories.setColorProgress(getResources().getColor(R.color.color_FE611E));
        binding.hpStepsCount.setColorProgress(getResources().getColor(R.color.color_7135FC));
        binding.hpLengthOfTime.setColorProgress(getResources().getColor(R.color.color_01B4FF));


        binding.titleLayout.ibBack.setOnClickListener(this);
        binding.titleLayout.tvRight.setOnClickListener(this);
        binding.ivEnergyRight.setOnClickListener(this);
        binding.ivStepRight.setOnClickListener(this);
        binding.ivTimeRight.setOnClickListener(this);

        setSemiBoldPro(binding.tvRunningTargetInfo);
        setSemiBoldPro(binding.tvCaloriesCurrentValue);
        setSemiBoldPro(binding.tvStepsCountCurrentValue);
        setSemiBoldPro(binding.tvLengthOfTimeCurrentValue);

        // The first fetch runs after listeners and fonts are set up, so the first render finds the
        // views ready.
        getDailyData(latestTime);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on every resume, so all three charts use data type 3.
        binding.barViewEnergyConsumption.setDataType(3);
        binding.barViewStepCountStatistics.setDataType(3);
        binding.barViewExerciseDurationStatistics.setDataType(3);
    }

    /**
     * 获取一天的历史
     */
    private void getDailyData(String dateStr) {

        // The date label is set before the request, so it updates even when the request fails.
        binding.tvSelectedDate.setText(dateStr);

        // The request is tied to the activity lifecycle via bindToLifecycle, so a response
        // arriving after teardown should not reach setData.
        NetWorkUtil.getDailySportData(dateStr,new DefaultObserver<BaseResult<DailyDataBean>>() {
            @Override
            protected void onSuccess(BaseResult<DailyDataBean> result) {
                super.onSuccess(result);
                setData(result.data);

            }


            @Override
            protected void onFailed(int errorCode, String failed) {
                super.onFailed(errorCode, failed);
                // On failure a newly created DailyDataBean is rendered, so the screen is redrawn
                // from its default values instead of keeping the previous day's figures.
                setData(new DailyDataBean());
            }
        },bindToLifecycle());

    }

    @SuppressLint("StringFormatInvalid")
    private void setData(DailyDataBean dataBean) {
        // A missing goal object gives the defaults 500, 5000 and 30. A goal value of zero is also
        // replaced by its default below.
        if (dataBean.kGarvolinArc3SportsGoalVo == null) {
            mCaloriesTarget = 500;
            mStepsCountTarget = 5000;
            mLengthOfTimeTarget = 30;
        } else {
            mCaloriesTarget = dataBean.kGarvolinArc3SportsGoalVo.useEnergy == 0 ? 500 : dataBean.kGarvolinArc3SportsGoalVo.useEnergy;
            mStepsCountTarget = dataBean.kGarvolinArc3SportsGoalVo.steps == 0 ? 5000 : dataBean.kGarvolinArc3SportsGoalVo.steps;
            mLengthOfTimeTarget = dataBean.kGarvolinArc3SportsGoalVo.durationTime == 0 ? 30 : dataBean.kGarvolinArc3SportsGoalVo.durationTime;
        }

        //卡路里
        binding.tvCaloriesCurrentValue.setText(dataBean.useEnergySum == 0 ? "--" : String.valueOf(dataBean.useEnergySum));
        binding.tvCaloriesTargetValue.setText(String.valueOf(mCaloriesTarget));
        // A metric counts as Qualified once its total reaches the target. With a target of 500,
        // 499 gives Unqualified and 500 gives Qualified.
        binding.tvCaloriesResult.setText(getString(dataBean.useEnergySum < mCaloriesTarget ? R.string.Unqualified : R.string.Qualified));


        binding.hpCalories.setMaxValue(mCaloriesTarget);
        // Progress is capped at the target, so totals over the goal show a full bar rather than
        // overflowing.
        binding.hpCalories.setProgressValue(Math.min(dataBean.useEnergySum, mCaloriesTarget));


        //步数
        binding.tvStepsCountCurrentValue.setText(dataBean.stepsSum == 0 ? "--" : String.valueOf(dataBean.stepsSum));
        binding.tvStepsCountTargetValue.setText(String.valueOf(mStepsCountTarget));
        binding.tvStepsCountResult.setText(getString(dataBean.stepsSum < mStepsCountTarget ? R.string.Unqualified : R.string.Qualified));

        binding.hpStepsCount.setMaxValue(mStepsCountTarget);
        binding.hpStepsCount.setProgressValue(Math.min(dataBean.stepsSum, mStepsCountTarget));


        //时间
        binding.tvLengthOfTimeCurrentValue.setText(dataBean.durationMinutesSum == 0 ? "--" : String.valueOf(dataBean.durationMinutesSum));
        binding.tvLengthOfTimeTargetValue.setText(String.valueOf(mLengthOfTimeTarget));
        binding.tvLengthOfTimeResult.setText(getString(dataBean.durationMinutesSum < mLengthOfTimeTarget ? R.string.Unqualified : R.string.Qualified));

        binding.hpLengthOfTime.setMaxValue(mLengthOfTimeTarget);
        binding.hpLengthOfTime.setProgressValue(Math.min(dataBean.durationMinutesSum, mLengthOfTimeTarget));

        // The status is decided from the three result labels' text. All Unqualified gives "not
        // complete", all Qualified gives "wow", and any mix gives "come on".
        if (binding.tvCaloriesResult.getText().toString().equals(getString(R.string.Unqualified))
                && binding.tvStepsCountResult.getText().toString().equals(getString(R.string.Unqualified))
                && binding.tvLengthOfTimeResult.getText().toString().equals(getString(R.string.Unqualified))) {
            binding.tvRunningTargetInfo.setText(getString(R.string.ExerciseStateNotComplete));
            binding.ivRunningTarget.setImageResource(R.mipmap.icon_running_target_uncomplete);
        } else if (binding.tvCaloriesResult.getText().toString().equals(getString(R.string.Qualified))
                && binding.tvStepsCountResult.getText().toString().equals(getString(R.string.Qualified))
                && binding.tvLengthOfTimeResult.getText().toString().equals(getString(R.string.Qualified))) {
            binding.tvRunningTargetInfo.setText(getString(R.string.ExerciseStateWow));
            binding.ivRunningTarget.setImageResource(R.mipmap.icon_running_target_complete);
            // Inside the all-Qualified case, any total strictly above its target upgrades the
            // message. For example, 600/500 calories with 5000/5000 steps and 30/30 minutes gives
            // "Amazing".
            if (dataBean.useEnergySum > mCaloriesTarget ||
                    dataBean.stepsSum > mStepsCountTarget ||
                    dataBean.durationMinutesSum > mLengthOfTimeTarget) {
                //超标
                binding.tvRunningTargetInfo.setText(getString(R.string.ExerciseStateAmazing));
                binding.ivRunningTarget.setImageResource(R.mipmap.icon_running_target_exceed);
            }
        } else {
            binding.tvRunningTargetInfo.setText(getString(R.string.ExerciseStateComeOn));
            binding.ivRunningTarget.setImageResource(R.mipmap.icon_running_target_refuel);
        }


        //消耗的卡路里
        binding.tvEnergyConsumptionResult.setText(String.format(getString(R.string.DailySoFar),
                getString(R.string.Consumed),
                Math.abs(dataBean.useEnergySum - dataBean.lastUseEnergyNum) <= 10 ? getString(R.string.AsSameLatest)
                        : dataBean.useEnergySum > dataBean.lastUseEnergyNum ? getString(R.string.MoreThanLatest) : getString(R.string.LessThanLatest)));
        binding.tvEnergyConsumptionValue.setText(dataBean.useEnergySum == 0 ? "--" : String.valueOf(dataBean.useEnergySum));
        binding.tvEnergyConsumptionTarget.setText(String.valueOf(mCaloriesTarget));
        List<BarData> barDataList = new ArrayList<>();
        List<String> yLabelList = new ArrayList<>();
        List<Integer> allValue = new ArrayList<>();
        // With no hourly list, 24 zero bars labelled "0" to "23" are drawn so the chart keeps its
        // layout.
        if (dataBean.sportsDataVoList == null) {
            //Data is vacant, fill zero
            for (int i = 0; i < 24; i++) {
                allValue.add(0);
                String xLabel = String.valueOf(i);
                barDataList.add(new BarData(xLabel, 0d, 0, false));
            }
        } else {
            for (int i = 0; i < dataBean.sportsDataVoList.size(); i++) {
                allValue.add(dataBean.sportsDataVoList.get(i).useEnergy);
                // The x label is runningDate from index 11 onward; a runningDate shorter than 11
                // characters would throw here.
                String xLabel = dataBean.sportsDataVoList.get(i).runningDate.substring(11);
                barDataList.add(new BarData(xLabel, dataBean.sportsDataVoList.get(i).useEnergy, 0, false));
            }
        }
        // The max feeds the y-axis scale; an empty list gives 0.
        int allMax = allValue.isEmpty() ? 0 : Math.round(Collections.max(allValue));
        // The top is rounded down to a multiple of 90 and then 90 is added, so it is always above
        // the largest bar. A max of 200 gives 270, 180 gives 270 and 0 gives 90.
        allMax = allMax / 90 * 90 + 90;
        // Keeps the axis at least 90 tall even if the computed top came out lower.
        allMax = Math.max(allMax, 90);
        // Five evenly spaced labels; for a top of 270 they are 0, 68, 135, 203 and 270, since the
        // quarters are rounded.
        yLabelList.add("0");
        yLabelList.add("" + Math.round(allMax * 0.25));
        yLabelList.add("" + Math.round(allMax * 0.5));
        yLabelList.add("" + Math.round(allMax * 0.75));
        yLabelList.add("" + allMax);
        binding.barViewEnergyConsumption.setParams(BarSingleView.DAY, BarSingleView.CORNER_ROUND, allMax, 0, barDataList, yLabelList);
        binding.barViewEnergyConsumption.SetBarCenterPaintColor(getResources().getColor(R.color.color_FE611E));


        //步数统计
        binding.tvStepCountStatisticsResult.setText(String.format(getString(R.string.DailySoFar),
                getString(R.string.StepsStatistics),
                Math.abs(dataBean.stepsSum - dataBean.lastStepsNum) <= 100 ? getString(R.string.AsSameLatest)
                        : dataBean.stepsSum > dataBean.lastStepsNum ? getString(R.string.MoreThanLatest) : getString(R.string.LessThanLatest)));
        binding.tvStepCountStatisticsValue.setText(dataBean.stepsSum == 0 ? "--" : String.valueOf(dataBean.stepsSum));
        binding.tvStepCountStatisticsTarget.setText(String.valueOf(mStepsCountTarget));
        List<BarData> barDataList3 = new ArrayList<>();
        List<String> yLabelList3 = new ArrayList<>();
        List<Integer> allValue3 = new ArrayList<>();
        if (dataBean.sportsDataVoList == null) {
            //Data is vacant, fill zero
            for (int i = 0; i < 24; i++) {
                allValue3.add(0);
                String xLabel = String.valueOf(i);
                barDataList3.add(new BarData(xLabel, 0, 0, false));
            }
        } else {
            for (int i = 0; i < dataBean.sportsDataVoList.size(); i++) {
                allValue3.add(dataBean.sportsDataVoList.get(i).steps);
                String xLabel = dataBean.sportsDataVoList.get(i).runningDate.substring(11);
                barDataList3.add(new BarData(xLabel, dataBean.sportsDataVoList.get(i).steps, 0d, false));
            }
        }

        int allMax3 = allValue3.isEmpty() ? 0 : Math.round(Collections.max(allValue3));
        // Steps use 2000 as the axis step. A max of 4500 gives 6000, with labels 0, 1500, 3000,
        // 4500 and 6000.
        allMax3 = allMax3 / 2000 * 2000 + 2000;
        allMax3 = Math.max(allMax3, 2000);
        yLabelList3.add("0");
        yLabelList3.add("" + Math.round(allMax3 * 0.25));
        yLabelList3.add("" + Math.round(allMax3 * 0.5));
        yLabelList3.add("" + Math.round(allMax3 * 0.75));
        yLabelList3.add("" + allMax3);
        binding.barViewStepCountStatistics.setParams(BarSingleView.DAY, BarSingleView.CORNER_ROUND, allMax3, 0, barDataList3, yLabelList3);
        binding.barViewStepCountStatistics.SetBarCenterPaintColor(getResources().getColor(R.color.color_7135FC));



        //运动时长统计
        binding.tvExerciseDurationStatisticsResult.setText(String.format(getString(R.string.DailySoFar),
                getString(R.string.ExerciseDurationStatistics),
                Math.abs(dataBean.durationMinutesSum - dataBean.lastDurationMinutesNum) <= 10 ? getString(R.string.AsSameLatest)
                        : dataBean.durationMinutesSum > dataBean.lastDurationMinutesNum ? getString(R.string.MoreThanLatest) : getString(R.string.LessThanLatest)));
        binding.tvExerciseDurationStatisticsValue.setText(dataBean.durationMinutesSum == 0 ? "--" : String.valueOf(dataBean.durationMinutesSum));
        binding.tvExerciseDurationStatisticsTarget.setText(String.valueOf(mLengthOfTimeTarget));
        List<BarData> barDataList4 = new ArrayList<>();
        List<String> yLabelList4 = new ArrayList<>();
        List<Integer> allValue4 = new ArrayList<>();
        if (dataBean.sportsDataVoList == null) {
            //Data is vacant, fill zero
            for (int i = 0; i < 24; i++) {
                allValue4.add(0);
                String xLabel = String.valueOf(i);
                barDataList4.add(new BarData(xLabel, 0, 0, false));
            }
        } else {
            for (int i = 0; i < dataBean.sportsDataVoList.size(); i++) {
                allValue4.add(dataBean.sportsDataVoList.get(i).durationMinutes);
                String xLabel = dataBean.sportsDataVoList.get(i).runningDate.substring(11);
                barDataList4.add(new BarData(xLabel, dataBean.sportsDataVoList.get(i).durationMinutes, 0d, false));
            }
        }

        int allMax4 = allValue4.isEmpty() ? 0 : Math.round(Collections.max(allValue4));
        // Duration uses 60 as the axis step. A max of 45 gives 60, with labels 0, 15, 30, 45 and
        // 60.
        allMax4 = allMax4 / 60 * 60 + 60;
        allMax4 = Math.max(allMax4, 60);
        yLabelList4.add("" + 0);
        yLabelList4.add("" + Math.round(allMax4 * 0.25));
        yLabelList4.add("" + Math.round(allMax4 * 0.5));
        yLabelList4.add("" + Math.round(allMax4 * 0.75));
        yLabelList4.add("" + allMax4);
        binding.barViewExerciseDurationStatistics.setParams(BarSingleView.DAY, BarSingleView.CORNER_ROUND, allMax4, 0, barDataList4, yLabelList4);
        binding.barViewExerciseDurationStatistics.SetBarCenterPaintColor(getResources().getColor(R.color.color_01B4FF));

    }


    @SuppressLint({"NonConstantResourceId", "SetTextI18n"})
    @Override
    public void onClick(View view) {
        // The base class handles the click first; this switch then routes by view id.
        super.onClick(view);
        switch (view.getId()) {
            //返回
            case R.id.ibBack:
                finish();
                break;
            case R.id.tvRight:
                //目标设置
                startActivity(new Intent(this, SettingSportTargetActivity.class));
                break;
            case R.id.ivEnergyRight:
                //卡路里历史记录
                startActivity(new Intent(this, CaloriesHistoryActivity.class));
                break;
            case R.id.ivStepRight:
                //步数历史记录
                startActivity(new Intent(this, StepExerciseHistory.class));
                break;
            case R.id.ivTimeRight:
                //运动时长历史记录
                startActivity(new Intent(this, ExerciseTimeHistoryActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * The Bluetooth callbacks from the base class are overridden with empty bodies, so this screen
     * takes no action on device commands, connections, failures, packets or disconnects.
     */
    @Override
    public void receiveCommandA(Command command) {

    }

    @Override
    public void connectedA(String name, String address) {

    }

    @Override
    public void sppConnectFailedA() {

    }

    @Override
    public void receivePacketA(com.midetor.spplibrary.v3upgrade.GaiaPacket packet, GaiaPacket packet2) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // currentPage is assigned before uploadPageInfo is called, so the upload runs with this
        // page's name set.
        currentPage="PAGE_GARVOLIN_DAILY_EXERCISE";
        uploadPageInfo();
    }

    @Override
    public void sppDisconnectedA() {

    }

    @Override
    public void receivePacketNew(V3Packet packet) {

    }


}
