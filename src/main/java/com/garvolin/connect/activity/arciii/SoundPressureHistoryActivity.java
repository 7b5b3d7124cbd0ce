/*
 * Draws a history screen for two server-side health series, sound pressure and listening duration,
 * bucketed by week, month or year. init draws empty placeholder charts and then requests
 * sound-pressure data. onClick moves the date range, switches the period or series, and refetches
 * through getSoundHistory or getListenHistory. Each successful response replaces its cached list
 * and is redrawn by selectSoundData or selectListenData. dateType (1 week, 2 month, 3 year),
 * nowData (2 sound, 3 listen), the range strings and both cached lists are shared by these
 * methods. The bar-selection listeners read the cached lists by bar position.
 */
package com.garvolin.connect.activity.arciii;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.activity.KnowSthActivity;
import com.garvolin.connect.base.BluetoothActivityNew;
import com.garvolin.connect.bean.KnowSthBean;
import com.garvolin.connect.bean.responseBean.HealthResponseBean;
import com.garvolin.connect.databinding.ActivitySoundPressure7dayBinding;
import com.garvolin.connect.util.NetWorkUtil;
import com.garvolin.connect.view.BarData;
import com.garvolin.connect.view.BarSingleView;
import com.garvolin.library.bean.BaseResult;
import com.garvolin.library.network.DefaultObserver;
import com.garvolin.library.util.DateUtils;
import com.garvolin.library.util.DpUtil;
import com.garvolin.library.util.ShapeUtil;
import com.midetor.spplibrary.Command;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Suppresses lint warnings for the many setText calls built by string concatenation, such as the
 * date range and the "--" values.
 */
@SuppressLint("SetTextI18n")
public class SoundPressureHistoryActivity extends BluetoothActivityNew<ActivitySoundPressure7dayBinding> {

    /**
     * Sent unchanged as the period argument of NetWorkUtil.getHealthData. It also picks the branch
     * in getSNTime and in both chart builders, so all of them must agree on 1, 2 and 3.
     */
    private int dateType=1;//周、月、年  1周 2月 3年
    /**
     * Week bounds use "/" separators. Displays replace "/" with ".", and getSNTime replaces "/"
     * with "-".
     */
    private String endWeekDate;
    private String startWeekDate;
    /**
     * Written by getSNTime. endTime is assigned only in the week branch, so month and year
     * requests send the value from the last week-range computation.
     */
    private String endTime;
    private String startTime;
    /**
     * Holds a "yyyy.MM" or "yyyy/MM" prefix. Readers take characters 0–4 as the year and 5–7 as
     * the month, so the first seven characters must keep that layout.
     */
    private String selectMonthDate;
    private String selectYearDate;
    /**
     * Set by either chart's selection listener and checked by the llBase touch handler to decide
     * whether a tap must collapse the detail panel.
     */
    private boolean hasShowDetail;
    /**
     * Hold the last server response for each series in bar order. The selection listeners use the
     * bar position as an index into these lists.
     */
    private List<HealthResponseBean> healthResponseSoundList;
    private List<HealthResponseBean> healthResponseListenList;
    /**
     * Only 2 and 3 are used. setSelectData and every refetch branch test for 2, and any other
     * value is treated as the listening series.
     */
    private int nowData=2;//3-->听力时长，2-->声压级


    @Override
    public int getLayoutId() {
        return R.layout.activity_sound_pressure_7day;
    }

    /**
     * All six device callbacks in this block are overridden with empty bodies, so packets and
     * connection events from the base Bluetooth activity change nothing here.
     */
    @Override
    public void receivePacketA(GaiaPacket packet, GaiaPacket requestPacket) {

    }

    @Override
    public void receivePacketNew(V3Packet packet) {

    }

    @Override
    public void receiveCommandA(Command packet) {

    }

    @Override
    public void connectedA(String address, String name) {

    }

    @Override
    public void sppDisconnectedA() {

    }

    @Override
    public void sppConnectFailedA() {

    }

    @Override
    public void init() {
        // The back button and every selector route to this activity's onClick through the same
        // listener.
        binding.titleLayout.tvTitle.setText(getString(R.string.SoundPressureData));
        binding.titleLayout.ibBack.setOnClickListener(this);

        binding.tvKnowAboutSth.setText(String.format(getString(R.string.KnowAboutSth),getString(R.string.HealthListenGuide).toLowerCase()));

        // Each period tab gets its own themed drawable from the application, and the selected
        // state toggled later picks which look is shown.
        binding.tvWeek.setBackground(MyApplication.getInstance().getDeviceThemeSelectDrawable(this));
        binding.tvMonth.setBackground(MyApplication.getInstance().getDeviceThemeSelectDrawable(this));
        binding.tvYear.setBackground(MyApplication.getInstance().getDeviceThemeSelectDrawable(this));
        binding.tvKnowAboutSth.setText(String.format(getString(R.string.KnowAboutSth),getString(R.string.HealthListenGuide).toLowerCase()));

        // Runs before any data arrives, so the sound tab is highlighted and only barSoundView is
        // visible at start.
        setSelectData(nowData);


        binding.tvWeek.setOnClickListener(this);
        binding.tvMonth.setOnClickListener(this);
        binding.tvYear.setOnClickListener(this);
        binding.ivSelectLeft.setOnClickListener(this);
        binding.ivSelectRight.setOnClickListener(this);

        binding.tvSoundPressureSign.setOnClickListener(this);
        binding.tvListenTimeSign.setOnClickListener(this);
        binding.rlKnowAboutSth.setOnClickListener(this);

        healthResponseSoundList = new ArrayList<>();
        healthResponseListenList = new ArrayList<>();
        binding.tvWeek.setSelected(true);
        // getCurrentWeek is called twice. Element 0 is taken as the start of the current week and
        // element 1 as the end.
        startWeekDate = DateUtils.getCurrentWeek()[0];
        endWeekDate = DateUtils.getCurrentWeek()[1];
        // Takes the first seven characters of today's date and turns "-" into ".", giving the
        // "yyyy.MM" form that the month right-arrow check compares against.
        selectMonthDate =  DateUtils.getToday().substring(0, 7).replace("-", ".");
        selectYearDate = DateUtils.getToday().substring(0, 4).replace("-", ".");


        // Both charts get zero-valued bars before the network reply, so the hidden listening chart
        // also has a layout ready when its tab is chosen.
        selectSoundData(dateType,null);//本地统计图
        selectListenData(dateType,null);//本地统计图
        // Only the sound series is requested at start because nowData starts at 2.
        getSoundHistory();//从云端获取声压级数据


        // b tells whether a bar was selected or deselected. When selected, the bar's max and min
        // are cast to int, a zero is shown as "--", and the date comes from the response entry at
        // the same position with "-" turned into ".".
        binding.barSoundView.setSelectBarItemListener(new BarSingleView.SelectBarItemListener() {
            @Override
            public void selectBar(BarData barData, boolean b, int position) {
                hasShowDetail=b;
                if(b){
                    binding.llTotalNormalLayout.setVisibility(View.GONE);
                    binding.llTotalSelectLayout.setVisibility(View.VISIBLE);
                    binding.tvHighValueSelect.setText(barData.xMaxValue==0? "--":String.valueOf((int) barData.xMaxValue));
                    binding.tvLowValueSelect.setText(barData.xMinValue==0? "--":String.valueOf((int) barData.xMinValue));
                    // position must be a valid index into healthResponseSoundList, which matches
                    // only when the bars were built from that list.
                    binding.tvSelectedTotalDate.setText(healthResponseSoundList.get(position).date.replace("-","."));
                }
                else{
                    binding.llTotalNormalLayout.setVisibility(View.VISIBLE);
                    binding.llTotalSelectLayout.setVisibility(View.GONE);
                }
            }
        });

        // Same handling as the sound chart, but the date is read from healthResponseListenList.
        binding.barListenView.setSelectBarItemListener(new BarSingleView.SelectBarItemListener() {
            @Override
            public void selectBar(BarData barData, boolean b, int position) {
                hasShowDetail=b;
                if(b){
                    binding.llTotalNormalLayout.setVisibility(View.GONE);
                    binding.llTotalSelectLayout.setVisibility(View.VISIBLE);
                    binding.tvHighValueSelect.setText(barData.xMaxValue==0? "--":String.valueOf((int) barData.xMaxValue));
                    binding.tvLowValueSelect.setText(barData.xMinValue==0? "--":String.valueOf((int) barData.xMinValue));
                    binding.tvSelectedTotalDate.setText(healthResponseListenList.get(position).date.replace("-","."));
                }
                else{
                    binding.llTotalNormalLayout.setVisibility(View.VISIBLE);
                    binding.llTotalSelectLayout.setVisibility(View.GONE);
                }
            }
        });

        // Any touch-down on the base layout while a bar detail is open clears the detail on
        // whichever chart is visible and restores the normal summary row.
        binding.llBase.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    if(hasShowDetail)
                    {
                        if(binding.barSoundView.getVisibility()==View.VISIBLE){
                            binding.barSoundView.setShowDataDetail(false);
                        }
                        if(binding.barListenView.getVisibility()==View.VISIBLE){
                            binding.barListenView.setShowDataDetail(false);
                        }
                        binding.llTotalNormalLayout.setVisibility(View.VISIBLE);
                        binding.llTotalSelectLayout.setVisibility(View.GONE);
                    }
                }
                // Returning false leaves the touch unconsumed, so child views such as the charts
                // still receive the gesture.
                return false;
            }
        });


    }

    /**
     * type 2 is sound pressure and 3 is listening time. The units switch between dB and H. The
     * active tab gets a filled rounded shape with a 6 dp radius and white text, and the other tab
     * loses its background. Only the matching chart stays visible.
     */
    private void setSelectData(int type) {
        binding.tvHighValueNormalUnit.setText(type==2? "dB":"H");
        binding.tvLowValueNormalUnit.setText(type==2? "dB":"H");
        binding.tvHighValueSelectUnit.setText(type==2? "dB":"H");
        binding.tvLowValueSelectUnit.setText(type==2? "dB":"H");
        binding.tvSoundPressureSign.setBackground(type==2? ShapeUtil.getShapeDrawable(getResources().getColor(R.color.color_A78E5B),DpUtil.dp2px(this,6)):null);
        binding.tvListenTimeSign.setBackground(type==3? ShapeUtil.getShapeDrawable(getResources().getColor(R.color.color_A78E5B),DpUtil.dp2px(this, 6)):null);
        binding.tvSoundPressureSign.setTextColor(type==2? getResources().getColor(R.color.white):getResources().getColor(R.color.color_1C1C1E));
        binding.tvListenTimeSign.setTextColor(type==3? getResources().getColor(R.color.white):getResources().getColor(R.color.color_1C1C1E));

        binding.barSoundView.setVisibility(type==2? View.VISIBLE:View.GONE);
        binding.barListenView.setVisibility(type==3? View.VISIBLE:View.GONE);
    }

    private void getSoundHistory(){
        // Any open bar detail is collapsed on both charts before the new data arrives, so no stale
        // selection refers to indices of the old list.
        binding.barSoundView.setShowDataDetail(false);
        binding.barListenView.setShowDataDetail(false);
        // Clearing the other series means the listening tab finds an empty list and fetches again
        // for the current range instead of redrawing old data.
        healthResponseListenList.clear();
        // getSNTime is evaluated twice. Each call writes startTime and endTime and returns the
        // same pair, for example "yyyy-MM-01" plus the previous endTime in month mode.
        NetWorkUtil.getHealthData(dateType,2,getSNTime(dateType)[0],getSNTime(dateType)[1], new DefaultObserver<BaseResult<List<HealthResponseBean>>>() {
            @Override
            protected void onSuccess(BaseResult<List<HealthResponseBean>> response) {
                super.onSuccess(response);
                healthResponseSoundList.clear();
                // The list is replaced, not merged. An empty data list leads selectSoundData into
                // its placeholder branch with zero bars.
                healthResponseSoundList.addAll(response.data);
                binding.llTotalNormalLayout.setVisibility(View.VISIBLE);
                binding.llTotalSelectLayout.setVisibility(View.GONE);
                selectSoundData(dateType,healthResponseSoundList);
            }

            @Override
            protected void onFailed(int code, String error) {
                // On failure only the base handler runs, so the chart keeps its previous bars
                // while the other series' list is already cleared.
                super.onFailed(code, error);
            }
        }, bindToLifecycle());
    }

    private void getListenHistory(){
        // Mirrors getSoundHistory: the sound cache is dropped so that returning to the sound tab
        // refetches for the range in use.
        healthResponseSoundList.clear();
        binding.barSoundView.setShowDataDetail(false);
        binding.barListenView.setShowDataDetail(false);
        NetWorkUtil.getHealthData(dateType,3,getSNTime(dateType)[0],getSNTime(dateType)[1], new DefaultObserver<BaseResult<List<HealthResponseBean>>>() {
            @Override
            protected void onSuccess(BaseResult<List<HealthResponseBean>> response) {
                super.onSuccess(response);
                healthResponseListenList.clear();
                // Durations arrive as strings in listeningDuration and are parsed later in
                // selectListenData.
                healthResponseListenList.addAll(response.data);
                binding.llTotalNormalLayout.setVisibility(View.VISIBLE);
                binding.llTotalSelectLayout.setVisibility(View.GONE);
                selectListenData(dateType,healthResponseListenList);
            }

            @Override
            protected void onFailed(int code, String error) {
                super.onFailed(code, error);
            }
        }, bindToLifecycle());
    }
    
    private String[] getSNTime(int type){
        if (type == 1) {
            // Week bounds only need "/" changed to "-", for example "yyyy/MM/dd" becomes
            // "yyyy-MM-dd".
            startTime=startWeekDate.replace("/", "-");
            endTime=endWeekDate.replace("/", "-");
        }else if (type == 2) {
            // Both "." and "/" separators are normalised to "-" before cutting to seven
            // characters, so either month form becomes "yyyy-MM" and then "yyyy-MM-01".
            startTime =selectMonthDate.replace(".", "-").replace("/", "-").substring(0,7) + "-01";
        }else{
            // selectYearDate holds only the four-digit year, so the start is the first day of that
            // year.
            startTime =selectYearDate + "-01-01";
        }
        return new String[]{startTime,endTime};
    }

    /**
     * 设置声压级数据
     * @param type 1.周 2.月 3. 年
     */
    @SuppressLint({"StringFormatInvalid", "StringFormatMatches"})
    private void selectSoundData(int type,List<HealthResponseBean> healthResponseList) {
        // Tab highlighting is set here rather than in onClick, so the selected period tab changes
        // only when a chart is drawn for it.
        binding.tvWeek.setSelected(type==1);
        binding.tvMonth.setSelected(type==2);
        binding.tvYear.setSelected(type==3);

        // For each call only the max and min lists matching type are filled. The other two pairs
        // stay empty and unused.
        List<Integer> healthResponseMaxNumberWeekList=new ArrayList<>();
        List<Integer> healthResponseMaxMonthList=new ArrayList<>();
        List<Integer> healthResponseMaxYearList=new ArrayList<>();

        List<Integer> healthResponseMinNumberWeekList=new ArrayList<>();
        List<Integer> healthResponseMinMonthList=new ArrayList<>();
        List<Integer> healthResponseMinYearList=new ArrayList<>();


        // Fixed dB axis labels. The 100 passed to setParams below is the same value as the last
        // label.
        List<String> xLabelList=new ArrayList<>();
        xLabelList.add("0"+"");
        xLabelList.add("25"+"");
        xLabelList.add("50"+"");
        xLabelList.add("75"+"");
        xLabelList.add("100"+"");



        // Null or empty input draws zero bars: 7 for a week, the month's day count, or 12 for a
        // year. The high and low summary texts are not touched here and keep their previous
        // content.
        if(healthResponseList==null||healthResponseList.size()==0){
            List<BarData> barDataList=new ArrayList<>();
            if (type == 1) {
                // endWeekDate.substring(5) drops the first five characters, so for "yyyy/MM/dd"
                // the range shows as "yyyy.MM.dd-MM.dd".
                binding.tvSelectedDate.setText(startWeekDate.replace("/", ".") +"-"+ endWeekDate.substring(5).replace("/", "."));
                String[] nameArray=getResources().getStringArray(R.array.WeekArray);
                for (int i = 0; i < 7; i++) {
                    barDataList.add(new BarData(nameArray[i],(double) 0,(double) 0,false));
                }
                binding.barSoundView.setParams(BarSingleView.WEEK,BarSingleView.CORNER_SQUARE,100,0,barDataList,xLabelList);
            } else if (type == 2) {
                binding.tvSelectedDate.setText(selectMonthDate.substring(0, 7).replace("/", "."));
                String weekString;
                // The year and month are read by character position, which works whether the
                // separator is "." or "/".
                int year=Integer.parseInt(selectMonthDate.substring(0, 4));
                int month=Integer.parseInt(selectMonthDate.substring(5,7));
                // Calendar months are zero-based, hence month - 1. getActualMaximum returns 28 to
                // 31 and gives 29 for February in a leap year.
                int daysInMonth = new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
                for (int i = 0; i < daysInMonth; i++) {
                    // Pads the day number to two digits: i = 0 gives "01" and i = 9 gives "10".
                    weekString=String.valueOf(i+1+"").length()==1?"0"+(i+1):(i+1)+"";
                    // The month is padded the same way (3 becomes "03") to build a "yyyy-MM-dd"
                    // string. The flag passed to BarData is true when DateUtils.getWeek returns
                    // "周一" (Monday).
                    barDataList.add(new BarData(weekString, DateUtils.getWeek(year+"-"+String.valueOf(month>=10? month:("0"+month))+"-"+weekString).equals("周一"),0,0,false));
                }
                binding.barSoundView.setParams(BarSingleView.MONTH,BarSingleView.CORNER_SQUARE,100,0,barDataList,xLabelList);
            }else{
                binding.tvSelectedDate.setText(selectYearDate.substring(0, 4));
                for (int i = 0; i < 12; i++) {
                    BarData barData=new BarData(String.valueOf(i+1+"").length()==1?"0"+(i+1):(i+1)+"",(double) 0,(double) 0,false);
                    barDataList.add(barData);
                }
                binding.barSoundView.setParams(BarSingleView.YEAR,BarSingleView.CORNER_SQUARE,100,0,barDataList,xLabelList);
            }
        }else{
            // Every response entry goes into the pair of lists chosen by type, so those lists are
            // non-empty and Collections.max and Collections.min cannot throw here.
            for (HealthResponseBean healthResponseBean : healthResponseList) {
                if (type == 1) {
                    healthResponseMaxNumberWeekList.add(healthResponseBean.soundPressureMax);
                    healthResponseMinNumberWeekList.add(healthResponseBean.soundPressureMin);
                } else if (type == 2) {
                    healthResponseMaxMonthList.add(healthResponseBean.soundPressureMax);
                    healthResponseMinMonthList.add(healthResponseBean.soundPressureMin);
                }else{
                    healthResponseMaxYearList.add(healthResponseBean.soundPressureMax);
                    healthResponseMinYearList.add(healthResponseBean.soundPressureMin);

                }
            }
            //获取最大值最小值
            if (type == 1) {
                // A zero extreme prints "--". Because the low value is the minimum over all
                // entries, one day with soundPressureMin 0 makes the low show "--", for example
                // minima 0, 62 and 58.
                binding.tvHighValueNormal.setText(Collections.max(healthResponseMaxNumberWeekList)==0? "--":Collections.max(healthResponseMaxNumberWeekList)+"");
                binding.tvLowValueNormal.setText(Collections.min(healthResponseMinNumberWeekList)==0? "--":Collections.min(healthResponseMinNumberWeekList)+"");
            } else if (type == 2) {
                binding.tvHighValueNormal.setText(Collections.max(healthResponseMaxMonthList)==0? "--":Collections.max(healthResponseMaxMonthList)+"");
                binding.tvLowValueNormal.setText(Collections.min(healthResponseMinMonthList)==0? "--":Collections.min(healthResponseMinMonthList)+"");
            }else{
                binding.tvHighValueNormal.setText(Collections.max(healthResponseMaxYearList)==0? "--":Collections.max(healthResponseMaxYearList)+"");
                binding.tvLowValueNormal.setText(Collections.min(healthResponseMinYearList)==0? "--":Collections.min(healthResponseMinYearList)+"");
            }
            List<BarData> barDataList=new ArrayList<>();
            if (type == 1) {
                binding.tvSelectedDate.setText(startWeekDate.replace("/", ".") +"-"+ endWeekDate.substring(5).replace("/", "."));
                String[] nameArray=getResources().getStringArray(R.array.WeekArray);
                    for (int i = 0; i < 7; i++) {
                        // The week view reads indices 0 to 6, so the response must hold at least
                        // seven entries or get throws IndexOutOfBoundsException. Extra entries are
                        // ignored.
                        barDataList.add(new BarData(nameArray[i],healthResponseMaxNumberWeekList.get(i),healthResponseMinNumberWeekList.get(i),false));
                    }
                binding.barSoundView.setParams(BarSingleView.WEEK,BarSingleView.CORNER_SQUARE,100,0,barDataList,xLabelList);
            } else if (type == 2) {
                binding.tvSelectedDate.setText(selectMonthDate.substring(0, 7).replace("/", "."));
                String weekString;
                int year=Integer.parseInt(selectMonthDate.substring(0, 4));
                int month=Integer.parseInt(selectMonthDate.substring(5,7));
                // With data, the bar count follows the response size rather than the calendar day
                // count used in the empty branch.
                for (int i = 0; i < healthResponseList.size(); i++) {
                    weekString=String.valueOf(i+1+"").length()==1?"0"+(i+1):(i+1)+"";
                    barDataList.add(new BarData(weekString, DateUtils.getWeek(year+"-"+String.valueOf(month>=10? month:("0"+month))+"-"+weekString).equals("周一"),healthResponseMaxMonthList.get(i),healthResponseMinMonthList.get(i),false));
                }
                binding.barSoundView.setParams(BarSingleView.MONTH,BarSingleView.CORNER_SQUARE,100,0,barDataList,xLabelList);
            }else {
                binding.tvSelectedDate.setText(selectYearDate.substring(0, 4));
                for (int i = 0; i < healthResponseList.size(); i++) {
                    BarData barData=new BarData(String.valueOf(i+1+"").length()==1?"0"+(i+1):(i+1)+"",healthResponseMaxYearList.get(i),healthResponseMinYearList.get(i),false);
                    barDataList.add(barData);
                }
                binding.barSoundView.setParams(BarSingleView.YEAR,BarSingleView.CORNER_SQUARE,100,0,barDataList,xLabelList);
            }
            // The selection paint colour is set only when real data was drawn.
            binding.barSoundView.setSelectPaintColor(getResources().getColor(R.color.color_E6E6E6));
        }
    }

    /**
     * 设置听力时长数据
     * @param type 1.周 2.月 3. 年
     */
    @SuppressLint({"StringFormatInvalid", "StringFormatMatches"})
    private void selectListenData(int type,List<HealthResponseBean> healthResponseList) {
        binding.tvWeek.setSelected(type==1);
        binding.tvMonth.setSelected(type==2);
        binding.tvYear.setSelected(type==3);
       
        // The three lists hold parsed listeningDuration values. There is no minimum series, so the
        // low value below is the smallest duration.
        List<Double> healthResponseMaxNumberWeekList=new ArrayList<>();
        List<Double> healthResponseMaxMonthList=new ArrayList<>();
        List<Double> healthResponseMaxYearList=new ArrayList<>();
       
        List<String> xLabelList=new ArrayList<>();
        int maxListenTime;

       if(healthResponseList==null||healthResponseList.size()==0){
           // Placeholder axis from 0 to 2 hours, matching the scale of 2 passed to setParams in
           // this branch.
           xLabelList.add("0.0H");
           xLabelList.add("0.5H");
           xLabelList.add("1.0H");
           xLabelList.add("1.5H");
           xLabelList.add("2.0H");

           List<BarData> barDataList=new ArrayList<>();
           if (type == 1) {
               binding.tvSelectedDate.setText(startWeekDate.replace("/", ".") +"-"+ endWeekDate.substring(5).replace("/", "."));
               String[] nameArray=getResources().getStringArray(R.array.WeekArray);
               for (int i = 0; i < 7; i++) {
                   // Placeholder bars use the longer BarData constructor with a three-element
                   // value array of zeros and three colour resources. The data branch below uses
                   // the shorter constructor.
                   barDataList.add(new BarData(nameArray[i],(double) 0,(double) 0,false,new double[]{0,0,0},new int[]{getResources().getColor(R.color.color_04DE71),getResources().getColor(R.color.color_FFA007),getResources().getColor(R.color.color_DE0505)}));
               }
               binding.barListenView.setParams(BarSingleView.WEEK,BarSingleView.CORNER_SQUARE,2,0,barDataList,xLabelList);
           } else if (type == 2) {
               binding.tvSelectedDate.setText(selectMonthDate.substring(0, 7).replace("/", "."));
               String weekString;
               int year=Integer.parseInt(selectMonthDate.substring(0, 4));
               int month=Integer.parseInt(selectMonthDate.substring(5,7));
               int daysInMonth = new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
               for (int i = 0; i < daysInMonth; i++) {
                   weekString=String.valueOf(i+1+"").length()==1?"0"+(i+1):(i+1)+"";
                   barDataList.add(new BarData(weekString, DateUtils.getWeek(year+"-"+String.valueOf(month>=10? month:("0"+month))+"-"+weekString).equals("周一"),0,0,false,new double[]{0,0,0},new int[]{getResources().getColor(R.color.color_04DE71),getResources().getColor(R.color.color_FFA007),getResources().getColor(R.color.color_DE0505)}));
               }
               binding.barListenView.setParams(BarSingleView.MONTH,BarSingleView.CORNER_SQUARE,2,0,barDataList,xLabelList);
           }else{
               binding.tvSelectedDate.setText(selectYearDate.substring(0, 4));
               for (int i = 0; i < 12; i++) {
                   BarData barData=new BarData(String.valueOf(i+1+"").length()==1?"0"+(i+1):(i+1)+"",(double) 0,(double) 0,false,new double[]{0,0,0},new int[]{getResources().getColor(R.color.color_04DE71),getResources().getColor(R.color.color_FFA007),getResources().getColor(R.color.color_DE0505)});
                   barDataList.add(barData);
               }
               binding.barListenView.setParams(BarSingleView.YEAR,BarSingleView.CORNER_SQUARE,2,0,barDataList,xLabelList);
           }
       }else{
            for (HealthResponseBean healthResponseBean : healthResponseList) {
                if (type == 1) {
                    // Double.parseDouble throws NumberFormatException for non-numeric text and
                    // NullPointerException for null, so each entry must carry a numeric duration.
                    healthResponseMaxNumberWeekList.add(Double.parseDouble(healthResponseBean.listeningDuration));
                } else if (type == 2) {
                    healthResponseMaxMonthList.add(Double.parseDouble(healthResponseBean.listeningDuration));
                }else{
                    healthResponseMaxYearList.add(Double.parseDouble(healthResponseBean.listeningDuration));
                }
            }
            //获取最大值最小值
            if (type == 1) {
                // Math.round gives a long, integer division by 2 drops the remainder, and the
                // result becomes the next even number above the rounded maximum. For example, 3.4
                // rounds to 3, then 3/2*2+2 = 4; 5.6 gives 6/2*2+2 = 8; 0.3 gives 2. The outer max
                // keeps the scale at least 2.
                maxListenTime=(int) Math.max((Math.round(Collections.max(healthResponseMaxNumberWeekList))/2)*2+2,2);
                // The value is a Double, so it prints with a decimal, for example "3.4" or "3.0".
                // A zero extreme prints "--".
                binding.tvHighValueNormal.setText(Collections.max(healthResponseMaxNumberWeekList)==0? "--":Collections.max(healthResponseMaxNumberWeekList)+"");
                binding.tvLowValueNormal.setText(Collections.min(healthResponseMaxNumberWeekList)==0? "--":Collections.min(healthResponseMaxNumberWeekList)+"");
            } else if (type == 2) {
                maxListenTime=(int) Math.max((Math.round(Collections.max(healthResponseMaxMonthList))/2)*2+2,2);
                binding.tvHighValueNormal.setText(Collections.max(healthResponseMaxMonthList)==0? "--":Collections.max(healthResponseMaxMonthList)+"");
                binding.tvLowValueNormal.setText(Collections.min(healthResponseMaxMonthList)==0? "--":Collections.min(healthResponseMaxMonthList)+"");
            }else{
                maxListenTime=(int) Math.max((Math.round(Collections.max(healthResponseMaxYearList))/2)*2+2,2);
                binding.tvHighValueNormal.setText(Collections.max(healthResponseMaxYearList)==0? "--":Collections.max(healthResponseMaxYearList)+"");
                binding.tvLowValueNormal.setText(Collections.min(healthResponseMaxYearList)==0? "--":Collections.min(healthResponseMaxYearList)+"");
            }
           // The axis is split into quarters of maxListenTime. The first label carries no unit.
           xLabelList.add("0");
            double xLabel;
            xLabel=0.25*maxListenTime;
            // Both ternary branches are promoted to double, so with maxListenTime 4 the labels
            // read 1.0H, 2.0H and 3.0H, and with 2 they read 0.5H, 1.0H and 1.5H.
            xLabelList.add((xLabel-Math.floor(xLabel)>0? xLabel:Math.round(xLabel))+"H");
            xLabel=0.5*maxListenTime;
            xLabelList.add((xLabel-Math.floor(xLabel)>0? xLabel:Math.round(xLabel))+"H");
           xLabel=0.75*maxListenTime;
           xLabelList.add((xLabel-Math.floor(xLabel)>0? xLabel:Math.round(xLabel))+"H");
           // The float cast prints the top label with one decimal, for example "4.0H".
           xLabelList.add((float) maxListenTime+"H");

           List<BarData> barDataList=new ArrayList<>();
            if (type == 1) {
                binding.tvSelectedDate.setText(startWeekDate.replace("/", ".") +"-"+ endWeekDate.substring(5).replace("/", "."));
                String[] nameArray=getResources().getStringArray(R.array.WeekArray);
                for (int i = 0; i < 7; i++) {
                    // As in the sound chart, the week view needs at least seven parsed durations.
                    // Each bar's second value is fixed at 0.
                    barDataList.add(new BarData(nameArray[i],healthResponseMaxNumberWeekList.get(i),(double) 0,false));
                }
                // The chart scale is the same maxListenTime used for the top label, so the bars
                // and the axis agree.
                binding.barListenView.setParams(BarSingleView.WEEK,BarSingleView.CORNER_SQUARE,maxListenTime,0,barDataList,xLabelList);
            } else if (type == 2) {
                binding.tvSelectedDate.setText(selectMonthDate.substring(0, 7).replace("/", "."));
                String weekString;
                int year=Integer.parseInt(selectMonthDate.substring(0, 4));
                int month=Integer.parseInt(selectMonthDate.substring(5,7));
                for (int i = 0; i < healthResponseList.size(); i++) {
                    weekString=String.valueOf(i+1+"").length()==1?"0"+(i+1):(i+1)+"";
                    barDataList.add(new BarData(weekString, DateUtils.getWeek(year+"-"+String.valueOf(month>=10? month:("0"+month))+"-"+weekString).equals("周一"),healthResponseMaxMonthList.get(i),0,false));
                }
                binding.barListenView.setParams(BarSingleView.MONTH,BarSingleView.CORNER_SQUARE,maxListenTime,0,barDataList,xLabelList);
            }else {
                binding.tvSelectedDate.setText(selectYearDate.substring(0, 4));
                for (int i = 0; i < healthResponseList.size(); i++) {
                    BarData barData=new BarData(String.valueOf(i+1+"").length()==1?"0"+(i+1):(i+1)+"",healthResponseMaxYearList.get(i),0,false);
                    barDataList.add(barData);
                }
                binding.barListenView.setParams(BarSingleView.YEAR,BarSingleView.CORNER_SQUARE,maxListenTime,0,barDataList,xLabelList);
            }

           // As with the sound chart, the selection colour is applied only after real data is
           // drawn.
           binding.barListenView.setSelectPaintColor(getResources().getColor(R.color.color_E6E6E6));
       }
    }

    @Override
    public void onClick(View v) {
        // The base activity handles the click first, then this switch handles the view ids of this
        // screen.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ibBack:
                finish();
                break;
            case R.id.ivSelectLeft:
                if(dateType==1){
                    // Passing 0 to DateUtils.get7Day moves the week back and 1 moves it forward.
                    // Both bounds are shifted so the range stays seven days long.
                    startWeekDate = DateUtils.get7Day(startWeekDate, 0);
                    endWeekDate = DateUtils.get7Day(endWeekDate, 0);
                    binding.tvSelectedDate.setText(startWeekDate.replace("/", ".") +"-"+ endWeekDate.substring(5).replace("/", "."));

                }else if(dateType==2){
                    // The displayed "yyyy.MM" label is rebuilt into "yyyy/MM/01" so
                    // DateUtils.getMonth gets a full date. Direction 0 goes to the previous month.
                    selectMonthDate = DateUtils.getMonth(binding.tvSelectedDate.getText().toString().replace(".", "/") + "/01", 0);
                    binding.tvSelectedDate.setText(selectMonthDate.substring(0, 7).replace("/", "."));

                }else{
                    // The year label has no separators, so the result is "yyyy/01/01". The shifted
                    // result is cut back to its four-digit year.
                    selectYearDate = DateUtils.getYear(binding.tvSelectedDate.getText().toString().replace("-", "/") +  "/01/01", 0).substring(0, 4);
                    binding.tvSelectedDate.setText(selectYearDate.substring(0,4));
                }

                // After the range moves, only the visible series is refetched; the other list
                // is cleared so it is fetched again when its tab is chosen.
                if(nowData==2){
                    getSoundHistory();
                }
                else{
                    getListenHistory();
                }

                break;
            case R.id.ivSelectRight:
                if(dateType==1){
                    //判断所选周是否为最大值
                    if(DateUtils.dateToLong( DateUtils.getToday().replace("/","-") +" 00:00:00")<DateUtils.dateToLong(endWeekDate.replace("/", "-") +" 00:00:00")){
                        return;
                    }
                    startWeekDate = DateUtils.get7Day(startWeekDate, 1);
                    endWeekDate = DateUtils.get7Day(endWeekDate, 1);
                    binding.tvSelectedDate.setText(startWeekDate.replace("/", ".") +"-"+ endWeekDate.substring(5).replace("/", "."));

                }else if(dateType==2){
                    // Paging stops when the shown "yyyy.MM" equals the current month in the same
                    // format. Otherwise the next month's result is cut to seven characters and
                    // written with ".".
                    if (binding.tvSelectedDate.getText().toString().equals(DateUtils.getToday().substring(0, 7).replace("-", "."))) {
                        return;
                    }
                    selectMonthDate = DateUtils.getMonth(binding.tvSelectedDate.getText().toString().replace(".", "/") + "/01", 1);
                    selectMonthDate = selectMonthDate.substring(0, 7).replace("/", ".");
                    binding.tvSelectedDate.setText(selectMonthDate);

                }else{
                    // Compares the label to the current four-digit year and returns at the current
                    // year, so no future year is requested.
                    if (binding.tvSelectedDate.getText().toString().equals(DateUtils.getToday().substring(0, 4))) {
                        return;
                    }
                    selectYearDate = DateUtils.getYear(binding.tvSelectedDate.getText().toString().replace(".", "/") + "/01/01", 1);
                    selectYearDate = selectYearDate.substring(0, 4);
                    binding.tvSelectedDate.setText(selectYearDate);
                }

                if(nowData==2){
                    getSoundHistory();
                }
                else{
                    getListenHistory();
                }

                break;
            case R.id.tvWeek:
                // Only dateType changes here. The tab highlight and date label are updated later
                // by the chart builders when the data is drawn.
                dateType = 1;
                if(nowData==2){
                    getSoundHistory();
                }
                else{
                    getListenHistory();
                }
                break;
            case R.id.tvMonth:
                dateType = 2;
                if(nowData==2){
                    getSoundHistory();
                }
                else{
                    getListenHistory();
                }
                break;
            case R.id.tvYear:
                dateType = 3;
                if(nowData==2){
                    getSoundHistory();
                }
                else{
                    getListenHistory();
                }
                break;
            case R.id.tvSoundPressureSign:
                binding.llTotalNormalLayout.setVisibility(View.VISIBLE);
                binding.llTotalSelectLayout.setVisibility(View.GONE);
                binding.barSoundView.setShowDataDetail(false);
                binding.barListenView.setShowDataDetail(false);
                // nowData is switched before setSelectData so that the units, tab styling and
                // chart visibility follow the new series.
                nowData=2;
                setSelectData(nowData);
                // A non-empty list means no other series was fetched since, so it still matches
                // the range and is redrawn without a request. This happens when the already shown
                // tab is tapped again.
                if(healthResponseSoundList==null||healthResponseSoundList.size()==0){
                    getSoundHistory();//从云端获取声压级数据
                }
                else{
                    selectSoundData(dateType,healthResponseSoundList);
                }

                break;
            case R.id.tvListenTimeSign:
                binding.llTotalNormalLayout.setVisibility(View.VISIBLE);
                binding.llTotalSelectLayout.setVisibility(View.GONE);
                binding.barSoundView.setShowDataDetail(false);
                binding.barListenView.setShowDataDetail(false);
                binding.llTotalNormalLayout.setVisibility(View.VISIBLE);
                binding.llTotalSelectLayout.setVisibility(View.GONE);
                nowData=3;
                setSelectData(nowData);
                // The listening list is empty after any sound fetch, so switching to this tab
                // usually triggers getListenHistory for the current range.
                if(healthResponseListenList==null||healthResponseListenList.size()==0){
                    getListenHistory();//从云端获取听力时长数据
                }
                else{
                    selectListenData(dateType,healthResponseListenList);
                }

                break;
            case R.id.rlKnowAboutSth:
                // One guide entry is built with a title and two lines of content joined by a
                // newline, and passed as a parcelable list together with the title string.
                List<KnowSthBean> knowSthBeanList=new ArrayList<>();
                KnowSthBean knowSthBean=new KnowSthBean();
                knowSthBean.title=getString(R.string.HealthListenGuide);
                knowSthBean.content=getString(R.string.HealthListen85Less)+"\n"+getString(R.string.HealthListen80Less);
                knowSthBeanList.add(knowSthBean);
                Intent intent = new Intent(SoundPressureHistoryActivity.this, KnowSthActivity.class);
                intent.putExtra("know_sth_title", getString(R.string.HealthListenGuide));
                // The raw ArrayList cast lets a List variable be passed where
                // putParcelableArrayListExtra expects an ArrayList of Parcelable, so KnowSthBean
                // must implement Parcelable.
                intent.putParcelableArrayListExtra("know_sth_list", (ArrayList)knowSthBeanList);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // currentPage is assigned before uploadPageInfo runs, so the base-class upload sees this
        // screen's tag rather than an earlier one.
        currentPage = "PAGE_GARVOLIN_HEALTH_DATA_SOUND_PRESSURE";
        uploadPageInfo();
    }
}
