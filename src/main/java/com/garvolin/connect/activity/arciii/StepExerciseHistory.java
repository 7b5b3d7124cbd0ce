/*
 * Shows the user's step history as a bar chart for a chosen week, month or year, with buttons to
 * switch the period, arrows to move it, and a readout for a tapped bar. init sets up the views and
 * today's week, month and year, draws an empty chart, then requests data. Each period or arrow
 * click updates dateType or the selected-period strings and calls getStepsHistory, which builds
 * the date range with getSNTime and asks NetWorkUtil for data. On success the rows go into
 * sportsDataVoLists and selectData rebuilds the chart; on failure selectData draws an empty one.
 * The Bluetooth callbacks have empty bodies.
 */
package com.garvolin.connect.activity.arciii;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.base.BluetoothActivityNew;
import com.garvolin.connect.bean.responseBean.SportsDataVoList;
import com.garvolin.connect.bean.responseBean.StepExerciseBean;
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;

public class StepExerciseHistory extends BluetoothActivityNew<ActivityStepsHistoryBinding> {
    /**
     * Only 2, 3 and 4 are assigned, but every branch on this field tests 2 and 3 and lets any
     * other value fall through to the year case.
     */
    private int dateType=2;//周月年   2，3，4   周默认
    private String startTime,endTime;
    /**
     * Holds the rows of the last successful response; the bar listener indexes it by bar position,
     * so it must stay in the same order as the drawn bars.
     */
    private List<SportsDataVoList> sportsDataVoLists;
    /**
     * Slash-separated dates; the week label drops the end date's first five characters, the year
     * and its slash, so it shows as "yyyy.MM.dd-MM.dd".
     */
    private String startWeekDate,endWeekDate;//开始结束日期
    /**
     * Month period in "yyyy.MM" form, though after a left-arrow click it holds
     * DateUtils.getMonth's full result and readers cut it back to seven characters.
     */
    private String selectMonthDate;
    private String selectYearDate;
    /**
     * Shared between the bar listener, which sets it, and the touch listener on llBase, which uses
     * it to collapse the detail readout.
     */
    private boolean hasShowDetail;
    @Override
    public void init() {
        binding.titleLayout.tvTitle.setText(getString(R.string.StepsCount));
        binding.titleLayout.ibBack.setOnClickListener(this);
        binding.tvWeek.setBackground(MyApplication.getInstance().getDeviceThemeSelectDrawable(this));
        binding.tvMonth.setBackground(MyApplication.getInstance().getDeviceThemeSelectDrawable(this));
        binding.tvYear.setBackground(MyApplication.getInstance().getDeviceThemeSelectDrawable(this));
        binding.tvTotalConsumedInfo.setText(getString(R.string.DailyAverage)+"-"+getString(R.string.UnitSteps));
        binding.tvKnowAboutSth.setText(String.format(getString(R.string.KnowAboutSth),getString(R.string.StepsCount).toLowerCase()));
        binding.tvWeek.setOnClickListener(this);
        binding.tvMonth.setOnClickListener(this);
        binding.tvYear.setOnClickListener(this);
        binding.ivSelectLeft.setOnClickListener(this);
        binding.ivSelectRight.setOnClickListener(this);
        binding.rlKnowAboutSth.setOnClickListener(this);
        sportsDataVoLists = new ArrayList<>();
        startWeekDate = DateUtils.getCurrentWeek()[0];
        endWeekDate = DateUtils.getCurrentWeek()[1];
        // Keeps the year and month of today's date with dashes turned into dots, the same dotted
        // form the month arrows later read back from tvSelectedDate.
        selectMonthDate = DateUtils.getToday().substring(0,7).replace("-",".");;
        selectYearDate = DateUtils.getToday().substring(0,4).replace("-",".");;
        // Draws the week chart with empty bars and a 0–2000 axis so the screen is filled before
        // the request answers.
        selectData(dateType,null);
        getStepsHistory();
        // A tapped bar either shows its own total and date in the select layout or, when detail is
        // switched off, restores the period totals.
        binding.barView.setSelectBarItemListener(new BarSingleView.SelectBarItemListener() {
            @Override
            public void selectBar(BarData data,boolean hasShowDetail,int pos) {
                StepExerciseHistory.this.hasShowDetail = hasShowDetail;
                if (hasShowDetail){
                    binding.llTotalNormalLayout.setVisibility(View.GONE);
                    binding.llTotalSelectLayout.setVisibility(View.VISIBLE);
                    // A bar value of zero shows as "--"; other values are cut to whole steps.
                    binding.tvSelectTotalCalories.setText(data.xMaxValue==0?"--":((int) data.xMaxValue)+"");
                    binding.tvSelectTotalConsumedInfo.setText(getString(R.string.Total)+getString(R.string.StepsCount)+"-"+getString(R.string.UnitSteps));
                    // pos is used as an index into sportsDataVoLists, so it relies on one bar per
                    // row.
                    binding.tvSelectedTotalDate.setText(sportsDataVoLists.get(pos).runningDate.replace("-","."));
                }else {
                    binding.llTotalNormalLayout.setVisibility(View.VISIBLE);
                    binding.llTotalSelectLayout.setVisibility(View.GONE);
                }
            }
        });
        // Any touch down on the base layout closes an open bar detail; returning false lets the
        // event carry on to the views below.
        binding.llBase.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction()==MotionEvent.ACTION_DOWN){
                    if (StepExerciseHistory.this.hasShowDetail){
                        binding.barView.setShowDataDetail(false);
                        binding.llTotalNormalLayout.setVisibility(View.VISIBLE);
                        binding.llTotalSelectLayout.setVisibility(View.GONE);
                    }
                }
                return false;
            }
        });
    }

    private void getStepsHistory(){
        // Closes any open bar detail before the chart is rebuilt for the new range.
        binding.barView.setShowDataDetail(false);
        // getSNTime runs twice here; each call recomputes the range and writes it into the
        // startTime and endTime fields.
        NetWorkUtil.getRunStepsHistoryData(getSNTime(dateType)[0], getSNTime(dateType)[1],dateType,new DefaultObserver<BaseResult<StepExerciseBean>>() {
            @Override
            protected void onSuccess(BaseResult<StepExerciseBean> result) {
                super.onSuccess(result);
                // The list is cleared and refilled rather than replaced, so the bar listener keeps
                // reading the same list object.
                sportsDataVoLists.clear();
                sportsDataVoLists.addAll(result.data.sportsDataVoList);
                binding.tvTotalCalories.setText(result.data.stepsAvg==0?"--":result.data.stepsAvg+"");
                binding.llTotalNormalLayout.setVisibility(View.VISIBLE);
                binding.llTotalSelectLayout.setVisibility(View.GONE);
                binding.tvOverViewTotalDataValue.setText(result.data.stepsSum==0?"--":result.data.stepsSum+"");
                binding.tvOverViewAverageDataValue.setText(result.data.stepsAvg==0?"--":result.data.stepsAvg+"");
                // The response rows are passed directly, so selectData works from them while the
                // listener reads the copy held in sportsDataVoLists.
                selectData(dateType,result.data.sportsDataVoList);
            }

            @Override
            protected void onFailed(int code, String errorMsg) {
                super.onFailed(code, errorMsg);
                // A failed request redraws the empty chart for the current period, leaving the
                // previous totals text as it was.
                selectData(dateType,null);
            }
        },bindToLifecycle());
    }

    /**
     * Builds the request range in dash-separated form from the stored period: the week's slash
     * dates become dashed, a "yyyy.MM" month becomes "yyyy-MM-01", and a year becomes
     * "yyyy-01-01".
     */
    private String[] getSNTime(int dateType){
        if (dateType == 2){
            startTime = startWeekDate.replace("/","-");
            endTime = endWeekDate.replace("/","-");
        }else if (dateType == 3){
            startTime = selectMonthDate.replace(".","-").replace("/","-").substring(0,7)+"-01";
        }else {
            startTime = selectYearDate+"-01-01";
        }
        return new String[]{startTime,endTime};
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.ibBack:
                finish();
                break;
            case R.id.tvWeek:
                dateType = 2;
                getStepsHistory();
                break;
            case R.id.tvMonth:
                dateType = 3;
                getStepsHistory();
                break;
            case R.id.tvYear:
                dateType = 4;
                getStepsHistory();
                break;
            case R.id.ivSelectLeft:
                if (dateType == 2){
                    // Moves both ends of the week with flag 0, the counterpart of the flag 1 the
                    // right arrow uses.
                    startWeekDate = DateUtils.get7Day(startWeekDate,0);
                    endWeekDate = DateUtils.get7Day(endWeekDate,0);
                    binding.tvSelectedDate.setText(startWeekDate.replace("/",".")+"-"+endWeekDate.substring(5).replace("/","."));
                }else if(dateType == 3){
                    // The month is taken from the label text, e.g. "yyyy.MM" becomes "yyyy/MM/01"
                    // before DateUtils.getMonth shifts it.
                    selectMonthDate = DateUtils.getMonth(binding.tvSelectedDate.getText().toString().replace(".","/")+"/01", 0);
                    binding.tvSelectedDate.setText(selectMonthDate.substring(0,7).replace("/","."));
                }else {
                    // The year label has no dashes, so the replace leaves "yyyy" and the call gets
                    // "yyyy/01/01".
                    selectYearDate = DateUtils.getYear(binding.tvSelectedDate.getText().toString().replace("-","/")+"/01/01", 0);
                    binding.tvSelectedDate.setText(selectYearDate.substring(0, 4));
                }
                getStepsHistory();
                break;
            case R.id.ivSelectRight:
                if (dateType == 2){
                    long today = DateUtils.dateToLong(DateUtils.getToday().replace("/","-")+" 00:00:00");
                    // The shown week's end date, with its own year.
                    long startDate = DateUtils.dateToLong(endWeekDate.replace("/","-")+" 00:00:00");
                    // Moves forward only when today is on or after the shown week's end, so the
                    // chart cannot move past the week that holds today.
                    if (today>=startDate){
                        startWeekDate = DateUtils.get7Day(startWeekDate, 1);
                        endWeekDate = DateUtils.get7Day(endWeekDate, 1);
                        binding.tvSelectedDate.setText(startWeekDate.replace("/",".")+"-"+endWeekDate.substring(5).replace("/","."));
                    }else {
                        // Returning here skips the request, so the chart and label stay as they
                        // are.
                        return;
                    }
                }else if(dateType == 3){
                    // Stops at the current month, compared as "yyyy.MM" text against the label.
                    if (binding.tvSelectedDate.getText().toString().equals(DateUtils.getToday().substring(0,7).replace("-","."))){
                        return;
                    }
                    selectMonthDate = DateUtils.getMonth(binding.tvSelectedDate.getText().toString().replace(".","/")+"/01", 1).substring(0,7).replace("/",".");
                    binding.tvSelectedDate.setText(selectMonthDate);
                }else {
                    // Stops at the current year by comparing the four-digit label with today's
                    // year.
                    if (binding.tvSelectedDate.getText().toString().equals(DateUtils.getToday().substring(0,4))){
                        return;
                    }
                    selectYearDate = DateUtils.getYear(binding.tvSelectedDate.getText().toString().replace(".","/")+"/01/01", 1).substring(0, 4);
                    binding.tvSelectedDate.setText(selectYearDate);
                }
                getStepsHistory();
                break;
            case R.id.rlKnowAboutSth:
                break;
        }
    }



    @Override
    public int getLayoutId() {
        return R.layout.activity_steps_history;
    }

    /**
     * Rebuilds the chart for the given period: with data it scales the axis to the largest value,
     * otherwise it draws zero bars on a fixed 0–2000 axis. It also marks the selected period
     * button and sets the overview and date labels.
     */
    private void selectData(int dateType,List<SportsDataVoList> sportsDataVoLists){
        binding.tvOverViewTotalDataInfo.setText(getString(R.string.Total)+getString(R.string.SpacetepsCount));
        binding.tvOverViewAverageDataInfo.setText(getString(R.string.DailyAverage)+getString(R.string.SpacetepsCount));
        binding.tvWeek.setSelected(dateType==2);
        binding.tvMonth.setSelected(dateType==3);
        binding.tvYear.setSelected(dateType==4);
        List<Integer> listMonth = new ArrayList<>();
        List<Integer> listWeek = new ArrayList<>();
        List<Integer> listYear = new ArrayList<>();
        List<String> listVertical = new ArrayList<>();
        List<BarData> list = new ArrayList<>();
        int maxValue =2000;
        // A null or empty list both take the placeholder branch below.
        if (sportsDataVoLists!=null&&sportsDataVoLists.size()!=0){
            for (SportsDataVoList sportsDataVoList:sportsDataVoLists){
                // This local is never read; each branch reads steps again.
                int sports = sportsDataVoList.steps;
                if (dateType == 2){
                    listWeek.add(sportsDataVoList.steps);
                }else if (dateType == 3){
                    listMonth.add(sportsDataVoList.steps);
                }else {
                    listYear.add(sportsDataVoList.steps);
                }
            }
            if (dateType == 2){
                // Rounds the largest value down to a multiple of 2000 and adds 2000, e.g. 4500
                // gives 4000 + 2000 = 6000, and 4000 also gives 6000, so the top bar never reaches
                // the axis top.
                maxValue = (((int)Collections.max(listWeek))/2000)*2000+2000;
                // Keeps the axis at 2000 or more; a largest value of 0 already gives 2000.
                maxValue = Math.max(maxValue,2000);
            }else if (dateType == 3){
                maxValue = (((int)Collections.max(listMonth))/2000)*2000+2000;
                maxValue = Math.max(maxValue,2000);
            }else {
                maxValue = (((int)Collections.max(listYear))/2000)*2000+2000;
                maxValue = Math.max(maxValue,2000);
            }
            // Five axis labels in quarter steps, e.g. 6000 gives 0, 1500, 3000, 4500 and 6000.
            listVertical.add("0");
            listVertical.add(Math.round(maxValue*0.25)+"");
            listVertical.add(Math.round(maxValue*0.5)+"");
            listVertical.add(Math.round(maxValue*0.75)+"");
            listVertical.add(maxValue+"");
            if (dateType == 2) {
                binding.tvOverViewInfo.setText(String.format(getString(R.string.ThisUnitOverView),getString(R.string.Week).toLowerCase()));
                binding.tvSelectedDate.setText(startWeekDate.replace("/", ".") + "-" + endWeekDate.substring(5).replace("/", "."));
                String[] weekArray = getResources().getStringArray(R.array.WeekArray);
                // Reads exactly seven rows, paired by index with the WeekArray names, so a week
                // response needs at least seven rows in weekday order.
                for (int i = 0; i < 7; i++) {
                    BarData data = new BarData(weekArray[i],listWeek.get(i),0.0,false);
                    list.add(data);
                }
                binding.barView.setParams(BarSingleView.WEEK,BarSingleView.CORNER_SQUARE,maxValue,0,list,listVertical);
            } else if (dateType == 3) {
                binding.tvOverViewInfo.setText(String.format(getString(R.string.ThisUnitOverView),getString(R.string.Month).toLowerCase()));
                binding.tvSelectedDate.setText(selectMonthDate.substring(0,7).replace("/","."));
                int monthYearTime = Integer.parseInt(selectMonthDate.substring(0,4));
                int monthNum = Integer.parseInt(selectMonthDate.substring(5,7));
                // One bar per returned row, labelled with the day number padded to two digits,
                // e.g. i = 0 gives "01".
                for (int i = 0; i < sportsDataVoLists.size(); i++) {
                    String day = String.valueOf(i+1).length()==1?"0"+(i+1):String.valueOf(i+1);
                    String monthTime = monthNum<10?"0"+monthNum:monthNum+"";
                    String sportTime = monthYearTime+"-"+monthTime+"-"+day;
                    String week = DateUtils.getWeek(sportTime);
                    // The boolean marks bars whose date DateUtils.getWeek names as Monday,
                    // compared against that Chinese literal.
                    BarData data = new BarData(day,week.equals("周一"),listMonth.get(i),0,false);
                    list.add(data);
                }
                binding.barView.setParams(BarSingleView.MONTH,BarSingleView.CORNER_SQUARE,maxValue,0,list,listVertical);
            } else {
                binding.tvOverViewInfo.setText(String.format(getString(R.string.ThisUnitOverView),getString(R.string.Year).toLowerCase()));
                binding.tvSelectedDate.setText(selectYearDate.substring(0,4));
                // One bar per returned row, labelled "01", "02" and so on by position, so row i is
                // taken as month i + 1.
                for (int i = 0; i < sportsDataVoLists.size(); i++) {
                    String month = String.valueOf(i+1).length()==1?"0"+(i+1):String.valueOf(i+1);
                    BarData data = new BarData(month,listYear.get(i),0.0,false);
                    list.add(data);
                }
                binding.barView.setParams(BarSingleView.YEAR,BarSingleView.CORNER_SQUARE,maxValue,0,list,listVertical);
            }
            binding.barView.setSelectPaintColor(getResources().getColor(R.color.color_E6E6E6));
        }else {
            // Same labels the data branch gives for its 2000 floor, in steps of 500.
            listVertical.add("0");
            listVertical.add("500");
            listVertical.add("1000");
            listVertical.add("1500");
            listVertical.add("2000");
            if (dateType == 2) {
                binding.tvOverViewInfo.setText(String.format(getString(R.string.ThisUnitOverView),getString(R.string.Week).toLowerCase()));
                binding.tvSelectedDate.setText(startWeekDate.replace("/", ".") + "-" + endWeekDate.substring(5).replace("/", "."));
                String[] weekArray = getResources().getStringArray(R.array.WeekArray);
                // Seven zero bars named from WeekArray, matching the data branch's week layout.
                for (int i = 0; i < 7; i++) {
                    BarData data = new BarData(weekArray[i],0.0,0.0,false);
                    list.add(data);
                }
                binding.barView.setParams(BarSingleView.WEEK,BarSingleView.CORNER_SQUARE,2000,0,list,listVertical);
            } else if (dateType == 3) {
                binding.tvOverViewInfo.setText(String.format(getString(R.string.ThisUnitOverView),getString(R.string.Month).toLowerCase()));
                binding.tvSelectedDate.setText(selectMonthDate.substring(0,7).replace("/","."));
                int monthYearTime = Integer.parseInt(selectMonthDate.substring(0,4));
                int monthNum = Integer.parseInt(selectMonthDate.substring(5,7));
                // GregorianCalendar months start at zero, hence monthNum - 1; the actual maximum
                // gives 28 to 31 empty bars, e.g. 29 for February in a leap year.
                int daysInMonth = new GregorianCalendar(monthYearTime, monthNum-1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
                for (int i = 0; i < daysInMonth; i++) {
                    String day = String.valueOf(i+1).length()==1?"0"+(i+1):String.valueOf(i+1);
                    String monthTime = monthNum<10?"0"+monthNum:monthNum+"";
                    String sportTime = monthYearTime+"-"+monthTime+"-"+day;
                    String week = DateUtils.getWeek(sportTime);
                    // Zero-valued bars still carry the Monday flag so the month chart looks the
                    // same with or without data.
                    BarData data = new BarData(day,week.equals("周一"),0,0,false);
                    list.add(data);
                }
                binding.barView.setParams(BarSingleView.MONTH,BarSingleView.CORNER_SQUARE,2000,0,list,listVertical);
            } else {
                TextView tvOverViewInfo = binding.tvOverViewInfo;
                tvOverViewInfo.setText(String.format(getString(R.string.ThisUnitOverView),getString(R.string.Year).toLowerCase()));
                binding.tvSelectedDate.setText(selectYearDate.substring(0,4));
                // Twelve empty month bars labelled "01" to "12".
                for (int i = 0; i < 12; i++) {
                    String month = String.valueOf(i+1).length()==1?"0"+(i+1):String.valueOf(i+1);
                    BarData data = new BarData(month,0.0,0.0,false);
                    list.add(data);
                }
                binding.barView.setParams(BarSingleView.YEAR,BarSingleView.CORNER_SQUARE,2000,0,list,listVertical);
            }
        }
    }

    @Override
    public void connectedA(String address, String name) {

    }

    @Override
    public void receiveCommandA(Command cmd) {

    }

    @Override
    public void receivePacketA(GaiaPacket packet, GaiaPacket duplicatePacket) {

    }

    @Override
    public void receivePacketNew(V3Packet packet) {

    }

    @Override
    public void sppDisconnectedA() {

    }

    @Override
    public void sppConnectFailedA() {

    }
    @Override
    public void onPause() {
        super.onPause();
        // The page key is assigned before uploadPageInfo is called, after the base class's onPause
        // has run.
        currentPage = "PAGE_GARVOLIN_MOTION_DATA_STEP_NUMBER";
        uploadPageInfo();
    }
}
