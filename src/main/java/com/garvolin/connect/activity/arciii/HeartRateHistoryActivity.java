/*
 * Shows heart-rate history as a bar chart for a week, month or year, with arrows to page to
 * earlier and later periods. init sets the current period and wires the listeners, then
 * getHeartRateHistory requests that period from NetWorkUtil. On success the rows are stored in
 * healthResponseList and passed to selectDate; on failure selectDate draws an empty chart.
 * selectDate highlights the tab, labels the period, derives the axis ticks and builds one bar per
 * weekday, day or month, and the bar listener reads healthResponseList by bar position. dateType,
 * the period strings and the list are shared by these methods, and the connection and packet
 * callbacks from the base class have empty bodies.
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
import com.garvolin.connect.bean.responseBean.HeartRateExerciseBean;
import com.garvolin.connect.databinding.ActivityHeartRateHistoryBinding;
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

public class HeartRateHistoryActivity extends BluetoothActivityNew<ActivityHeartRateHistoryBinding> {
    /**
     * Rows of the last successful response in bar order; the bar listener reads entry index, so it
     * must line up with the bars selectDate drew. A failed request leaves the previous rows in
     * place.
     */
    private List<HeartRateExerciseBean.HeartRateList> healthResponseList;
    /**
     * Bounds of the shown week as DateUtils strings; the label keeps the whole start and drops the
     * first five characters of the end.
     */
    private String startWeekDate;
    private String endWeekDate;
    /**
     * Month and year are kept apart from the week, so each tab keeps its own period across tab
     * switches. The month starts as yyyy.MM and paging replaces it with DateUtils.getMonth output,
     * of which only the first seven characters are shown.
     */
    private String selectMonthDate;
    private String selectYearDate;
    private int dateType=2;//2周，3月，4年
    /**
     * Written by getSNTime as a side effect each time it runs.
     */
    private String startTime;
    private String endTime;
    /**
     * True while a bar's detail is open, so a touch on llBase knows whether there is anything to
     * close.
     */
    private boolean hasShowDetail;
    private boolean withSetting = false;

    /**
     * Empty body, so this callback has no effect on this screen.
     */
    @Override
    public void connectedA(String name, String address) {

    }

    @Override
    public void init() {
        // getBooleanExtra yields false for a missing key; the try only logs an exception from the
        // read and leaves withSetting false.
        try {
            withSetting = getIntent().getBooleanExtra("has_setting_title_right", false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        binding.titleLayout.tvTitle.setText(getString(R.string.HeartRate));
        binding.titleLayout.ibBack.setOnClickListener(this);
        if (withSetting) {
            binding.titleLayout.tvRight.setVisibility(View.VISIBLE);
            binding.titleLayout.tvRight.setText(getString(R.string.Settings));
            binding.titleLayout.tvRight.setOnClickListener(this);
        }

        // Each tab gets its own themed drawable; setSelected later decides which one looks active.
        binding.tvWeek.setBackground(MyApplication.getInstance().getDeviceThemeSelectDrawable(this));
        binding.tvMonth.setBackground(MyApplication.getInstance().getDeviceThemeSelectDrawable(this));
        binding.tvYear.setBackground(MyApplication.getInstance().getDeviceThemeSelectDrawable(this));
        binding.tvTotalConsumedInfo.setText(getString(R.string.Average)+getString(R.string.HeartRate)+"-"+getString(R.string.UnitHeartRate));
        binding.tvSelectTotalConsumedInfo.setText(getString(R.string.Average)+getString(R.string.HeartRate)+"-"+getString(R.string.UnitHeartRate));
        binding.tvKnowAboutSth.setText(String.format(getString(R.string.KnowAboutSth),getString(R.string.HeartRate).toLowerCase()));
        binding.tvWeek.setOnClickListener(this);
        binding.tvMonth.setOnClickListener(this);
        binding.tvYear.setOnClickListener(this);
        binding.ivSelectLeft.setOnClickListener(this);
        binding.ivSelectRight.setOnClickListener(this);
        binding.rlKnowAboutSth.setOnClickListener(this);
        // Week tab starts highlighted because dateType starts at 2.
        binding.tvWeek.setSelected(true);

        startWeekDate = DateUtils.getCurrentWeek()[0];
        endWeekDate = DateUtils.getCurrentWeek()[1];
        // The first seven characters of getToday with '-' turned to '.' give yyyy.MM; the first
        // four give the year.
        selectMonthDate = DateUtils.getToday().substring(0,7).replace("-",".");
        selectYearDate = DateUtils.getToday().substring(0,4).replace("-",".");
        healthResponseList = new ArrayList<>();
        // Draws the empty chart first so axes and labels show before the request returns;
        // getHeartRateHistory redraws on its result.
        selectDate(dateType,null);
        getHeartRateHistory();
        binding.barView.setSelectBarItemListener(new BarSingleView.SelectBarItemListener() {
            @Override
            public void selectBar(com.garvolin.connect.view.BarData barData, boolean showDetail, int index) {
                hasShowDetail = showDetail;
                if (showDetail) {
                    binding.llTotalNormalLayout.setVisibility(View.GONE);
                    binding.llTotalSelectLayout.setVisibility(View.VISIBLE);
                    // index is the bar position and indexes healthResponseList directly; a
                    // heartRate of 0 is shown as "--". This holds because the bars were built from
                    // these same rows by position.
                    binding.tvSelectTotalCalories.setText(healthResponseList.get(index).heartRate==0?"--":String.valueOf(healthResponseList.get(index).heartRate));
                    binding.tvSelectedTotalDate.setText(healthResponseList.get(index).measureTime.replace("-","."));
                } else {
                    binding.llTotalNormalLayout.setVisibility(View.VISIBLE);
                    binding.llTotalSelectLayout.setVisibility(View.GONE);
                }
            }
        });
        binding.llBase.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A finger down anywhere on the page while a detail is open closes it and restores
                // the totals; returning false lets the touch go on to other handlers.
                if(event.getAction()== MotionEvent.ACTION_DOWN&&hasShowDetail){
                    binding.barView.setShowDataDetail(false);
                    binding.llTotalNormalLayout.setVisibility(View.VISIBLE);
                    binding.llTotalSelectLayout.setVisibility(View.GONE);
                }
                return false;
            }
        });

    }

    private void getHeartRateHistory() {
        // Closes any open detail before loading, since the bars and the rows it points into are
        // about to change.
        binding.barView.setShowDataDetail(false);
        // getSNTime runs twice with the same inputs and gives the same pair; dateType is passed on
        // unchanged as 2, 3 or 4.
        NetWorkUtil.getHeartRateListData(getSNTime(dateType)[0],getSNTime(dateType)[1],dateType,new DefaultObserver<BaseResult<HeartRateExerciseBean>>(){

            @Override
            protected void onSuccess(BaseResult<HeartRateExerciseBean> data) {
                super.onSuccess(data);
                // Cleared and refilled before selectDate so bar indices match the new rows;
                // heartRateList must not be null, as addAll would throw NullPointerException.
                healthResponseList.clear();
                healthResponseList.addAll(data.data.heartRateList);
                binding.llTotalNormalLayout.setVisibility(View.VISIBLE);
                binding.llTotalSelectLayout.setVisibility(View.GONE);
                // A value of 0 stands for no data and shows "--"; the average fills both the
                // header and the average cell.
                binding.tvTotalCalories.setText(data.data.heartRateAvg ==0?"--":String.valueOf(data.data.heartRateAvg));
                binding.tvHighData.setText(data.data.heartRateMax ==0?"--":String.valueOf(data.data.heartRateMax));
                binding.tvLowData.setText(data.data.heartRateMin ==0?"--":String.valueOf(data.data.heartRateMin));
                binding.tvAverageData.setText(data.data.heartRateAvg ==0?"--":String.valueOf(data.data.heartRateAvg));
                selectDate(dateType,data.data.heartRateList);
            }

            @Override
            protected void onFailed(int code, String message) {
                super.onFailed(code, message);
                // Draws the empty chart for the current period; healthResponseList keeps its
                // earlier rows.
                selectDate(dateType,null);
            }
        },bindToLifecycle());
    }


    @Override
    public void receiveCommandA(Command command) {

    }

    /**
     * For a week both ends come from the week strings with '/' turned into '-'. For a month the
     * start is yyyy-MM-01 and for a year yyyy-01-01; in those two cases endTime is not reassigned,
     * so the second element is whatever the field already holds.
     */
    private String[] getSNTime(int dateType){
        if(dateType==2){
            startTime=startWeekDate.replace("/","-");
            endTime=endWeekDate.replace("/","-");
        }else if(dateType==3){
            // Works for any separator: yyyy.MM or yyyy/MM/dd both become yyyy-MM after the
            // replaces and the cut to seven characters, then -01 is appended.
            startTime=selectMonthDate.replace(".", "-").replace("/","-").substring(0,7)+"-01";
        }else{
            startTime=selectYearDate+"-01-01";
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
            case R.id.tvRight:
                startActivity(new Intent(this, HeartRateSettingActivity.class));
                break;
            // Switching tabs only changes dateType and reloads; each tab's period keeps its value,
            // and selectDate moves the highlight.
            case R.id.tvWeek:
                dateType=2;
                getHeartRateHistory();
                break;
            case R.id.tvMonth:
                dateType=3;
                getHeartRateHistory();
                break;
            case R.id.tvYear:
                dateType=4;
                getHeartRateHistory();
                break;
            // Left arrow steps back one period. get7Day takes 0 here and 1 on the right arrow, and
            // is applied to both week bounds so they move together.
            case R.id.ivSelectLeft:
                if(dateType==2){
                    startWeekDate=DateUtils.get7Day(startWeekDate, 0);
                    endWeekDate=DateUtils.get7Day(endWeekDate, 0);
                    binding.tvSelectedDate.setText(startWeekDate.replace("/", ".")+"-"+endWeekDate.substring(5).replace("/", "."));
                }else if(dateType==3){
                    // Month and year paging read the period back from the shown label, so
                    // tvSelectedDate must hold yyyy.MM or yyyy. For a month, yyyy.MM becomes
                    // yyyy/MM/01 before DateUtils.getMonth.
                    selectMonthDate=DateUtils.getMonth(binding.tvSelectedDate.getText().toString().replace(".", "/")+"/01",0);
                    binding.tvSelectedDate.setText(selectMonthDate.substring(0, 7).replace("/", "."));
                }else{
                    // A yyyy label becomes yyyy/01/01 for DateUtils.getYear, and only the first
                    // four characters of its result are shown.
                    selectYearDate=DateUtils.getYear(binding.tvSelectedDate.getText().toString().replace("-", "/")+"/01/01",0);
                    binding.tvSelectedDate.setText(selectYearDate.substring(0, 4));
                }
                // Each step reloads, and the result redraws the chart for the new period.
                getHeartRateHistory();
                break;
            case R.id.ivSelectRight:
                if(dateType==2){
                    // endWeekDate is the end date of the shown week. Forward paging stops while
                    // today falls before that end date.
                    if(DateUtils.dateToLong(DateUtils.getToday().replace("/", "-") + " 00:00:00")<DateUtils.dateToLong(endWeekDate.replace("/", "-") + " 00:00:00")){
                        return;
                    }
                    startWeekDate=DateUtils.get7Day(startWeekDate, 1);
                    endWeekDate=DateUtils.get7Day(endWeekDate, 1);
                    binding.tvSelectedDate.setText(startWeekDate.replace("/", ".")+"-"+endWeekDate.substring(5).replace("/", "."));
                }else if(dateType==3){
                    // Forward month paging stops once the label equals the current month in
                    // yyyy.MM form, so no later month is requested.
                    if(binding.tvSelectedDate.getText().toString().equals(DateUtils.getToday().substring(0,7).replace("-","."))){
                        return;
                    }
                    selectMonthDate=DateUtils.getMonth(binding.tvSelectedDate.getText().toString().replace(".", "/")+"/01",1);
                    binding.tvSelectedDate.setText(selectMonthDate.substring(0, 7).replace("/", "."));
                }else{
                    // Same stop for years: the label is compared with the first four characters of
                    // today.
                    if(binding.tvSelectedDate.getText().toString().equals(DateUtils.getToday().substring(0,4))){
                        return;
                    }
                    selectYearDate=DateUtils.getYear(binding.tvSelectedDate.getText().toString().replace(".", "/")+"/01/01",1);
                    binding.tvSelectedDate.setText(selectYearDate.substring(0, 4));
                }
                getHeartRateHistory();
                break;
            case R.id.rlKnowAboutSth:
                // Seven entries: a general heart-rate text, then six zone texts. Only the first
                // zone entry carries the PersonalZone title; the others have an empty title and
                // just a zone name as secondTitle. putParcelableArrayListExtra requires
                // KnowSthBean to be Parcelable.
                ArrayList<KnowSthBean> knowSthBeanList = new ArrayList<>();
                KnowSthBean knowSthFirst = new KnowSthBean();
                knowSthFirst.title = getString(R.string.HeartRate);
                knowSthFirst.content = getString(R.string.KnowSthHeartRate);
                knowSthBeanList.add(knowSthFirst);
                KnowSthBean knowSthSecond = new KnowSthBean();
                knowSthSecond.title = getString(R.string.PersonalZone);
                knowSthSecond.secondTitle = getString(R.string.Zone1);
                knowSthSecond.content = getString(R.string.Zone1Des);
                knowSthBeanList.add(knowSthSecond);
                KnowSthBean knowSthThird = new KnowSthBean();
                knowSthThird.title = "";
                knowSthThird.secondTitle = getString(R.string.Zone2);
                knowSthThird.content = getString(R.string.Zone2Des);
                knowSthBeanList.add(knowSthThird);
                KnowSthBean knowSthFourth = new KnowSthBean();
                knowSthFourth.title = "";
                knowSthFourth.secondTitle = getString(R.string.Zone3);
                knowSthFourth.content = getString(R.string.Zone3Des);
                knowSthBeanList.add(knowSthFourth);
                KnowSthBean knowSthFifth = new KnowSthBean();
                knowSthFifth.title = "";
                knowSthFifth.secondTitle = getString(R.string.Zone4);
                knowSthFifth.content = getString(R.string.Zone4Des);
                knowSthBeanList.add(knowSthFifth);
                KnowSthBean knowSthSixth = new KnowSthBean();
                knowSthSixth.title = "";
                knowSthSixth.secondTitle = getString(R.string.Zone5);
                knowSthSixth.content = getString(R.string.Zone5Des);
                knowSthBeanList.add(knowSthSixth);
                KnowSthBean knowSthFN = new KnowSthBean();
                knowSthFN.title = "";
                knowSthFN.secondTitle = getString(R.string.Zone6);
                knowSthFN.content = getString(R.string.Zone6Des);
                knowSthBeanList.add(knowSthFN);

                // The target screen's title reuses the formatted header text already shown here.
                startActivity(new Intent(this, KnowSthActivity.class)
                        .putExtra("know_sth_title",binding.tvKnowAboutSth.getText().toString())
                        .putParcelableArrayListExtra("know_sth_list", knowSthBeanList));
                break;
        }
    }

    /**
     * With null or empty data it draws zero bars on a fixed 0 to 180 axis and returns early.
     * Otherwise it collects each row's max and min, scales the axis from the highest max and
     * builds bars from the rows by position, then sets the selection colour.
     */
    private void selectDate(int dateType, List<HeartRateExerciseBean.HeartRateList> data) {
        binding.tvWeek.setSelected(dateType==2);
        binding.tvMonth.setSelected(dateType==3);
        binding.tvYear.setSelected(dateType==4);
        if(dateType==2){
            binding.tvOverViewInfo.setText(String.format(getString(R.string.ThisUnitOverView),getString(R.string.Week).toLowerCase()));
            binding.tvSelectedDate.setText(startWeekDate.replace("/", ".")+"-"+endWeekDate.substring(5).replace("/", "."));
        }else if(dateType==3){
            binding.tvOverViewInfo.setText(String.format(getString(R.string.ThisUnitOverView),getString(R.string.Month).toLowerCase()));
            binding.tvSelectedDate.setText(selectMonthDate.substring(0, 7).replace("/", "."));
        }else{
            binding.tvOverViewInfo.setText(String.format(getString(R.string.ThisUnitOverView),getString(R.string.Year).toLowerCase()));
            binding.tvSelectedDate.setText(selectYearDate.substring(0, 4));
        }
        binding.tvHighDataInfo.setText(getString(R.string.Maximum));
        binding.tvLowDataInfo.setText(getString(R.string.Minimum));
        binding.tvAverageDataInfo.setText(getString(R.string.Average));

        // Only the pair matching dateType gets filled; the other two stay empty.
        List<Integer> weekMaxData = new ArrayList<>();
        List<Integer> monthMaxData = new ArrayList<>();
        List<Integer> yearMaxData = new ArrayList<>();
        List<Integer> weekMinData = new ArrayList<>();
        List<Integer> monthMinData = new ArrayList<>();
        List<Integer> yearMinData = new ArrayList<>();
        List<String> tempData = new ArrayList<>();
        int maxValue;
        // Empty case: maxValue 180 gives ticks 0, 45, 90, 135 and 180 (Math.round of 45.0, 90.0,
        // 135.0).
        if(data==null||data.size()==0){
            tempData.add("0");
            maxValue=180;
            tempData.add(Math.round(maxValue*0.25)+"");
            tempData.add(Math.round(maxValue*0.5)+"");
            tempData.add(Math.round(maxValue*0.75)+"");
            tempData.add(maxValue+"");
            List<BarData> list=new ArrayList<>();
            if(dateType==2){
                binding.tvSelectedDate.setText(startWeekDate.replace("/", ".")+"-"+endWeekDate.substring(5).replace("/", "."));
                // WeekArray must hold at least seven names; its order sets the bar order.
                String [] week =getResources().getStringArray(R.array.WeekArray);
                for (int i = 0; i < 7; i++) {
                    list.add(new BarData(week[i],0,0,false));
                }
                binding.barView.setParams(BarSingleView.WEEK,BarSingleView.CORNER_SQUARE,maxValue,0,list,tempData);
            }else if(dateType==3){
                binding.tvSelectedDate.setText(selectMonthDate.substring(0, 7).replace("/", "."));
                // Year from characters 0 to 4 and month from 5 to 7, which fits yyyy.MM and
                // yyyy/MM/dd alike.
                int year = Integer.parseInt(selectMonthDate.substring(0, 4));
                int month = Integer.parseInt(selectMonthDate.substring(5, 7));
                // Calendar months count from 0, hence month - 1; getActualMaximum gives the
                // month's length, for example 29 for February in a leap year.
                int days = new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
                for (int i = 0; i < days; i++) {
                    // Day labels are padded to two digits, 1 becoming 01, and the full yyyy-MM-dd
                    // date is built for DateUtils.getWeek.
                    String day=String.valueOf((i + 1));
                    if(String.valueOf((i + 1)).length() == 1) {
                        day="0"+(i + 1);
                    }
                    String date  = ((year + "-" + (month < 10 ? ("0" + month) : (month))) + "-" + day);
                    // The second argument is true only when DateUtils.getWeek returns "周一" for
                    // that date.
                    list.add(new BarData(day,DateUtils.getWeek(date).equals("周一"),0,0,false));
                }
                binding.barView.setParams(BarSingleView.MONTH,BarSingleView.CORNER_SQUARE,maxValue,0,list,tempData);
            }else{
                binding.tvSelectedDate.setText(selectYearDate.substring(0, 4));
                for (int i = 0; i <12; i++) {
                    list.add(new BarData(i+1<10?"0"+(i+1):String.valueOf((i+1)),0,0,false));
                }
                binding.barView.setParams(BarSingleView.YEAR,BarSingleView.CORNER_SQUARE,maxValue,0,list,tempData);
            }
            return;
        }
        // Rows are taken in response order, and that position becomes the bar position below.
        for (HeartRateExerciseBean.HeartRateList heartRateList : data) {
            if(dateType==2){
                weekMaxData.add(heartRateList.heartRateMax);
                weekMinData.add(heartRateList.heartRateMin);
            }else if(dateType==3){
                monthMaxData.add(heartRateList.heartRateMax);
                monthMinData.add(heartRateList.heartRateMin);
            }else{
                yearMaxData.add(heartRateList.heartRateMax);
                yearMinData.add(heartRateList.heartRateMin);
            }
        }
        // Axis maximum: next multiple of 180 above the highest value, at least 180
        if(dateType==2){
            // Example: highest max 150 gives 150/180 = 0, so 180; highest 200 gives 1*180+180 =
            // 360; exactly 180 also gives 360. Collections.max cannot see an empty list here,
            // because data has at least one row.
            maxValue=Math.max((Math.round(Collections.max(weekMaxData))/180)*180+180, 180);
        }else if(dateType==3) {
            maxValue=Math.max((Math.round(Collections.max(monthMaxData))/180)*180+180, 180);
        }else {
            maxValue=Math.max((Math.round(Collections.max(yearMaxData))/180)*180+180, 180);
        }
        // Five tick labels at quarter steps, rounded; for maxValue 360 they are 0, 90, 180, 270
        // and 360.
        tempData.add("0");
        tempData.add(Math.round(maxValue*0.25)+"");
        tempData.add(Math.round(maxValue*0.5)+"");
        tempData.add(Math.round(maxValue*0.75)+"");
        tempData.add(maxValue+"");

        List<BarData> list=new ArrayList<>();
        if(dateType==2){
            String [] week =getResources().getStringArray(R.array.WeekArray);
            for (int i = 0; i < 7; i++) {
                // Expects at least seven rows; fewer throws IndexOutOfBoundsException, and rows
                // past the seventh are not drawn.
                list.add(new BarData(week[i],weekMaxData.get(i),weekMinData.get(i), false));
            }
            binding.barView.setParams(BarSingleView.WEEK,BarSingleView.CORNER_SQUARE,maxValue,0,list,tempData);
        }else if(dateType==3){
            int year = Integer.parseInt(selectMonthDate.substring(0, 4));
            int month = Integer.parseInt(selectMonthDate.substring(5, 7));

            int maxDays;
            // Month length uses year % 4 for February and fixed lists for the other months: month
            // 2 in a year divisible by 4 gives 29, month 4 gives 30. monthMaxData must hold at
            // least that many rows.
            if (year % 4 == 0 && month == 2) {
                maxDays = 29;
            } else if (year % 4 != 0 && month == 2) {
                maxDays = 28;
            } else if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8 || month == 10 || month == 12) {
                maxDays = 31;
            } else {
                maxDays = 30;
            }
            for (int i = 0; i < maxDays; i++) {
                String day=String.valueOf((i + 1));
                if(String.valueOf((i + 1)).length() == 1) {
                    day="0"+(i + 1);
                }
                String date  = ((year + "-" + (month < 10 ? ("0" + month) : (month))) + "-" + day);
                list.add(new BarData(day,DateUtils.getWeek(date).equals("周一"),monthMaxData.get(i),monthMinData.get(i), false));
            }
            binding.barView.setParams(BarSingleView.MONTH,BarSingleView.CORNER_SQUARE,maxValue,0,list,tempData);
        }else{
            for (int i = 0; i <12; i++) {
                // Twelve bars labelled 01 to 12 from the first twelve rows; fewer rows throw
                // IndexOutOfBoundsException.
                BarData barData = new BarData(i+1<10?"0"+(i+1):String.valueOf((i+1)),yearMaxData.get(i),yearMinData.get(i),false);
                list.add(barData);
            }
            binding.barView.setParams(BarSingleView.YEAR,BarSingleView.CORNER_SQUARE,maxValue,0,list,tempData);
        }
        // The select colour is set only after real data is drawn; the empty branch returns before
        // reaching it.
        binding.barView.setSelectPaintColor(getResources().getColor(R.color.color_E6E6E6));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_heart_rate_history;
    }

    @Override
    public void sppConnectFailedA() {}

    @Override
    public void sppDisconnectedA() {}

    @Override
    public void receivePacketA(GaiaPacket gaiaPacket, GaiaPacket gaipakcetCoss) {}

    @Override
    public void receivePacketNew(V3Packet packet) {}

    @Override
    public void onPause() {
        super.onPause();
        currentPage= "PAGE_GARVOLIN_MOTION_DATA_HEART_RATE";
        uploadPageInfo();
    }
}
