/*
 * Shows a history chart of either temperature (selectPosition 0) or heart rate (selectPosition 1)
 * over a day, a week or a month, with average, lowest and highest values. onResume reads the mode
 * from the intent, resets the labels and calls selectBg, which fills the y-axis ticks and hands
 * off to selectItem. selectItem switches the range tab and either queries PathUtils through
 * getHeartRateList or getTemperature, or reuses a cached week or month list. Each fetch averages
 * the midpoints, reverses and caches the list, then setHeartRateData or setTemperatureData pads it
 * and passes it to MyTabView. The range label texts are also the source of each query's dates.
 */
package com.garvolin.connect.activity.Sense;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.garvolin.connect.R;
import com.garvolin.connect.adapter.SenseUnNormalAdapter;
import com.garvolin.connect.base.BaseActivityNew;
import com.garvolin.connect.base.DialogConfirmListener;
import com.garvolin.connect.bean.BleBluetoothStateImp;
import com.garvolin.connect.bean.HeartRateBean;
import com.garvolin.connect.bean.TemperatureBean;
import com.garvolin.connect.dailog.DateSelectDialog;
import com.garvolin.connect.databinding.ActivityGuardHearttemBinding;
import com.garvolin.connect.util.PathUtils;
import com.garvolin.connect.view.MyTableViewHorizontal;
import com.garvolin.connect.view.MytableData;
import com.garvolin.connect.view.TableViewType;
import com.garvolin.library.util.ClickUtils;
import com.garvolin.library.util.DateUtils;
import com.garvolin.library.util.StringUtil;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * Implements MyTableViewHorizontal.GestureListener so the chart's collapse callback can shift the
 * chart. The same instance is the click listener for the back button, the history row and every
 * tab and date label registered in init.
 */
public class GuardHeartTemActivity extends BaseActivityNew<ActivityGuardHearttemBinding> implements MyTableViewHorizontal.GestureListener {

    private String topText;
    /**
     * Measure mode taken from the intent extra: 1 means heart rate and 0 means temperature.
     */
    private int selectPosition = 0;
    /**
     * Active range tab: 0 day, 1 week, 2 month. selectItem adds one to get the fetch type used by
     * the get and set methods (1 day, 2 week, 3 month).
     */
    private int selectItemPosition = 0;
    /**
     * Chart rows. Each set*Data call builds them again from scratch and pads them with zero
     * placeholders to the chart's fixed data size.
     */
    private LinkedList<MytableData> data;
    private DatePickerDialog datePickerDialog;
    /**
     * Current time rounded up to the next quarter hour, as epoch milliseconds in text. It serves
     * as the end of a day range that ends now.
     */
    private String dayStamp;
    private String weekStamp;
    private String monthStamp;
    private String timeStamp;
  private DateSelectDialog dateSelectDialog;
    /**
     * Y-axis tick values passed to the chart. Only selectBg clears and refills them, so an extra
     * top tick (180 or 39) added by a set*Data call stays until the next selectBg.
     */
    private LinkedList value = new LinkedList();
    /**
     * X-axis labels: the dateStr of every n-th bean, padded with empty strings to the chart's
     * label count.
     */
    private LinkedList time;
    /**
     * The day lists are refilled on every day fetch; selectItem always queries the day range again
     * instead of reusing them.
     */
    private List<HeartRateBean> heartRateDayBeans;
    /**
     * These and the temperature week and month lists act as caches. selectItem reuses a list when
     * it is non-empty, and empties all four when isLoadData is true, which forces the next visit
     * to that tab to query again.
     */
    private List<HeartRateBean> heartRateWeekBeans;
    private List<HeartRateBean> heartRateMonthBeans;
    private List<TemperatureBean> temperatureDayBeans;
    private List<TemperatureBean> temperatureWeekBeans;
    private List<TemperatureBean> temperatureMonthBeans;
    private SenseUnNormalAdapter senseUnNormalAdapter;
    private BleBluetoothStateImp bleBluetoothStateImp;
    /**
     * Day label text in slash form. The day fetch reads it to decide whether the range ends now or
     * spans the whole chosen day. weekDate and monthDate copy their labels, but the week and month
     * fetches read the labels themselves.
     */
    private  String dayDate;
    private  String weekDate;
    private  String monthDate;
    private int mYear, mMonth, mDay;

    @Override
    public void init() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvAbnormal.setLayoutManager(linearLayoutManager);
        // Chart gesture callbacks come back through collapse.
        binding.MyTabView.setOnGestureListener(this);
        // The caches start empty, so the first week or month visit queries data.
        heartRateDayBeans = new ArrayList<>();
        heartRateWeekBeans = new ArrayList<>();
        heartRateMonthBeans = new ArrayList<>();
        temperatureDayBeans = new ArrayList<>();
        temperatureWeekBeans = new ArrayList<>();
        temperatureMonthBeans = new ArrayList<>();
        // MIN_CLICK_DELAY_TIME is a static field, so this 800 value is shared with every other
        // reader of ClickUtils in the process.
        ClickUtils.MIN_CLICK_DELAY_TIME = 800;
        binding.ibBack.setOnClickListener(this);
        //查看历史记录
        binding.rlAbnormal.setOnClickListener(this);
        binding.tvDay.setOnClickListener(this);
        binding.tvWeek.setOnClickListener(this);
        binding.tvMonth.setOnClickListener(this);
      binding.tvDaySelectTime.   setOnClickListener(this);
      binding.tvWeekSelectTime.   setOnClickListener(this);
      binding.tvMonthSelectTime.   setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //选中数据的position
        selectPosition = getIntent().getIntExtra("selectPosition", 0);
        bleBluetoothStateImp = new BleBluetoothStateImp(GuardHeartTemActivity.this);
        binding.tvTitle.setText(selectPosition == 0 ? R.string.TemMsg : R.string.HeartMsg);
        // These placeholder extremes stay until the first touch on the chart fills in its real min
        // and max.
        if (selectPosition == 0) {
            binding.tvLowrecord.setText("0.0℃");
            binding.tvHighRecord.setText("0.0℃");
        } else {
            binding.tvLowrecord.setText("0BMP");
            binding.tvHighRecord.setText("0BMP");
        }
        binding.tvLowDes.setText(selectPosition == 1 ? R.string.LowestRate : R.string.LowestTem);
        binding.tvHighDes.setText(selectPosition == 1 ? R.string.HighestRate : R.string.HighestTem);
        binding.MyTabView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // DOWN has no break, so a press and a release run the same block. The scroll
                // container's parent is told not to intercept, and the low and high labels are
                // refreshed from the chart's current min and max.
                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        // 在控件内按下
                    case MotionEvent.ACTION_UP:
                        // 在控件内抬起
                        binding.llSenseInfo.getParent().requestDisallowInterceptTouchEvent(true);
                        if (selectPosition == 1) {
                            // The int cast truncates heart values to whole numbers, so 72.9 shows
                            // as 72BMP.
                            int max = (int) binding.MyTabView.getMaxValue();
                            int min = (int) binding.MyTabView.getMinValue();
                            binding.tvLowrecord.setText(min + "BMP");
                            binding.tvHighRecord.setText(max + "BMP");
                        } else {

                            float max = (float) binding.MyTabView.getMaxValue();
                            float min = (float) binding.MyTabView.getMinValue();
                            // One decimal place with rounding: a max of 37.26 shows as 37.3℃.
                            DecimalFormat df = new DecimalFormat("0.0");
                            String max1 = df.format((max));
                            String min1 = df.format((min));

                            binding.tvLowrecord.setText(min1 + "℃");
                            binding.tvHighRecord.setText(max1 + "℃");

                        }
                        break;

                    case MotionEvent.ACTION_MOVE:
                        // 在控件内移动
                        //手指在屏幕上拖动时，使parent中断touch事件，让自己的控件拿到touch控制权
                        binding.MyTabView.getParent().requestDisallowInterceptTouchEvent(true);

                        break;

                    default:
                        break;

                }

                //事件继续传递
                return false;


            }
        });

        // dayDate is reset to today here, so a day picked earlier is dropped on resume. It must be
        // set before selectBg, because the day fetch reads it.
        binding.tvDaySelectTime.setText(DateUtils.getToday().replace("-","/"));
        dayDate=binding.tvDaySelectTime.getText().toString();
        selectBg(selectPosition);
    }

    /**
     * Rebuilds the seven y-axis ticks for the mode: heart rate runs 40 to 160 in steps of 20,
     * temperature 35.5 to 38.5 in steps of 0.5. Clearing first removes any extra top tick left
     * from the previous load. It then loads the day tab with isLoadData true.
     */
    private void selectBg(int selectPosition) {
        this.selectPosition = selectPosition;
        value.clear();
        if (selectPosition == 1) {
            value.add(40.00);
            value.add(60.00);
            value.add(80.00);
            value.add(100.00);
            value.add(120.00);
            value.add(140.00);
            value.add(160.00);
        } else {
            value.add(35.5);
            value.add(36.00);
            value.add(36.5);
            value.add(37.00);
            value.add(37.5);
            value.add(38.00);
            value.add(38.5);
        }
        selectItem(this.selectPosition, 0, true);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibBack:
                finish();
                break;


            case R.id.rlAbnormal://查看历史警告
                // Passes the current mode on, so the history screen opens for the same measure.
                startActivity(new Intent(GuardHeartTemActivity.this, SenseAbnormalActivity.class).
                        putExtra("selectPosition", selectPosition));
                break;

            case R.id.tvDay:
                // Tapping the tab that is already active returns without reloading.
                if (selectItemPosition == 0)
                    return;
                selectItem(selectPosition, 0, false);
                break;

            case R.id.tvDaySelectTime:
                // A new dialog is built on every tap. On confirm the three parts are joined with
                // slashes in the order received and stored in dayDate. The day range is then
                // fetched directly, without going through selectItem.
                dateSelectDialog = new DateSelectDialog(this);
                dateSelectDialog.setDialogConfirmListener(new DialogConfirmListener() {
                    @Override
                    public void onConfirmClick(String... title) {
                        binding.tvDaySelectTime.setText(title[0]+"/"+title[1]+"/"+title[2]);
                        dayDate=binding.tvDaySelectTime.getText().toString();
                        if (selectPosition == 1) {
                            getHeartRateList(1);
                        } else {
                            getTemperature(1);
                        }
                    }
                });
                dateSelectDialog.show(getSupportFragmentManager(), "");
                break;

            case R.id.tvMonth:
                if (selectItemPosition == 2)
                    return;
                // Tab taps pass isLoadData false, which keeps the current labels and cached lists,
                // so a tab shows its last picked range again.
                selectItem(selectPosition, 2, false);
                break;

            case R.id.tvMonthSelectTime:
                dateSelectDialog = new DateSelectDialog(this);
                dateSelectDialog.show(getSupportFragmentManager(), "");
                dateSelectDialog.setDialogConfirmListener(new DialogConfirmListener() {
                    @Override
                    public void onConfirmClick(String... title) {
                        // The label becomes "one month back - chosen date". Parts 2024, 03, 31
                        // give "2024/02/29 - 2024/03/31". The month fetch splits this text on " -
                        // " to get its range.
                        binding.tvMonthSelectTime.setText(getMonth(title[0] + "/" + title[1] + "/" + title[2]+"")+" - "+title[0]+"/"+title[1]+"/"+title[2]);
                        monthDate=binding.tvMonthSelectTime.getText().toString();
                        if (selectPosition == 1) {
                            getHeartRateList(3);
                        } else {
                            getTemperature(3);
                        }
                    }
                });
                break;

            case R.id.tvWeek:
                if (selectItemPosition == 1)
                    return;
                selectItem(selectPosition, 1, false);
                break;

            case  R.id.tvWeekSelectTime:
                dateSelectDialog = new DateSelectDialog(this);
                dateSelectDialog.show(getSupportFragmentManager(), "");
                dateSelectDialog.setDialogConfirmListener(new DialogConfirmListener() {
                    @Override
                    public void onConfirmClick(String... title) {
                        // The label becomes "seven days back - chosen date". Parts 2024, 03, 03
                        // give "2024/02/25 - 2024/03/03", which the week fetch reads back.
                        binding.tvWeekSelectTime.setText(get7Day(title[0] + "/" + title[1] + "/" + title[2]+"")+" - "+title[0]+"/"+title[1]+"/"+title[2]);
                        weekDate=binding.tvWeekSelectTime.getText().toString();

                        if (selectPosition == 1) {
                            getHeartRateList(2);
                        } else {
                            getTemperature(2);
                        }
                    }
                });
                break;

            default:
                break;
        }
    }

    /**
     * Switches to range tab i (0 day, 1 week, 2 month): marks it selected with the yellow
     * background, shows only its overview row, then loads data. With isLoadData true, all three
     * labels are reset to ranges ending today and the week and month caches are emptied. With
     * false, only an empty day label is filled in again.
     */
    private void selectItem(int selectPosition, int i, boolean isLoadData) {
        selectItemPosition = i;
        binding.tvDay.setSelected(i == 0);
        binding.tvWeek.setSelected(i == 1);
        binding.tvMonth.setSelected(i == 2);
        binding.tvDay.setBackgroundResource(i == 0 ? R.drawable.round_sense_yellow_14dp : R.drawable.round_sense_bg_14dp);
        binding.tvWeek.setBackgroundResource(i == 1 ? R.drawable.round_sense_yellow_14dp : R.drawable.round_sense_bg_14dp);
        binding.tvMonth.setBackgroundResource(i == 2 ? R.drawable.round_sense_yellow_14dp : R.drawable.round_sense_bg_14dp);
        binding.rlDayOve.setVisibility(i == 0 ? View.VISIBLE : View.GONE);
        binding.rlWeekOve.setVisibility(i == 1 ? View.VISIBLE : View.GONE);
        binding.rlMonthOve.setVisibility(i == 2 ? View.VISIBLE : View.GONE);
        if(isLoadData){
            binding.tvDaySelectTime.setText(DateUtils.getToday().replace("-","/"));
            // Default week range is seven days back to today and default month range is one month
            // back to today, in the same "start - end" form the fetches split.
            binding.tvWeekSelectTime.setText(get7Day(DateUtils.getToday().replace("-","/"))+" - "+DateUtils.getToday().replace("-","/"));
            binding.tvMonthSelectTime.setText(getMonth(DateUtils.getToday().replace("-","/"))+" - "+DateUtils.getToday().replace("-","/"));
            // The day lists are not cleared here because the day tab always queries again.
            heartRateWeekBeans.clear();
            heartRateMonthBeans.clear();
            temperatureWeekBeans.clear();
            temperatureMonthBeans.clear();
        }else{
            if(StringUtil.isEmpty(binding.tvDaySelectTime.getText().toString())){
                binding.tvDaySelectTime.setText(DateUtils.getToday().replace("-","/"));
                dayDate=binding.tvDaySelectTime.getText().toString();
            }
        }

        // Day always queries. Week and month draw their cached list when it is non-empty, so a
        // range picked in one tab does not disturb the other tab's data.
        if (selectPosition == 1) {//HEART

            switch (i + 1) {
                case 1:
                    getHeartRateList(i + 1);
                    break;

                case 2:
                    if (heartRateWeekBeans.size() == 0)
                        getHeartRateList(i + 1);
                    else
                        setHeartRateData(heartRateWeekBeans, i + 1);
                    break;

                case 3:
                    if (heartRateMonthBeans.size() == 0)
                        getHeartRateList(i + 1);
                    else
                        setHeartRateData(heartRateMonthBeans, i + 1);
                    break;
            }
        } else {//TEMP
            switch (i + 1) {
                case 1:
                    getTemperature(i + 1);
                    break;
                case 2:
                    if (temperatureWeekBeans.size() == 0)
                        getTemperature(i + 1);
                    else
                        setTemperatureData(temperatureWeekBeans, i + 1);
                    break;
                case 3:
                    if (temperatureMonthBeans.size() == 0)
                        getTemperature(i + 1);
                    else
                        setTemperatureData(temperatureMonthBeans, i + 1);
                    break;
            }
        }
    }


    /**
     * Builds the query range for type 1 day, 2 week or 3 month and loads heart-rate beans from
     * PathUtils. It writes the average into that range's overview label, stores the reversed list
     * in the matching cache and draws it. The week and month labels must hold "start - end", or
     * the split leaves no second element.
     */
    private void getHeartRateList(int type) {
    String curStamp = String.valueOf(System.currentTimeMillis());
    String startTime = "";
    String endTime = "";
    Calendar calendar = Calendar.getInstance();
    switch (type) {
      //当前选中时间
      case 1://day
        int secondff = calendar.get(Calendar.SECOND);//不带毫秒
        int minutemm = calendar.get(Calendar.MINUTE);
        // Rounds now up to the next quarter hour. At 10:37:20, offect is 15 - 7 = 8, and 8*60 - 20
        // = 460 seconds are added, giving 10:45:00. At an exact quarter such as 10:30:00, a full
        // 15 minutes is added. Milliseconds are left unchanged.
        int offect = 15 - minutemm % 15;
        calendar.add(Calendar.SECOND, offect * 60 - secondff);
        dayStamp = String.valueOf(calendar.getTimeInMillis());
        if(dayDate==null){
          startTime = DateUtils.StringData() + " 00:00:00";
          endTime = DateUtils.timesNew(dayStamp);
        }else{
        // When isTodayFast accepts the chosen date, the range runs from today's midnight to the
        // rounded time; otherwise it covers the whole chosen day. The fixed time of day only
        // completes the string the check takes.
        if (DateUtils.isTodayFast(dayDate.replace("/","-")+" 10:10:10")) {
          startTime = DateUtils.StringData() + " 00:00:00";
          endTime = DateUtils.timesNew(dayStamp);
        } else {
          startTime = dayDate.replace("/","-") + " 00:00:00";
          endTime = dayDate.replace("/","-")+ " 24:00:00";
        }
      }
        // Bounds go to PathUtils as epoch-millisecond strings made by DateUtils.dateToLong. The
        // package name, 1 and this activity are passed the same way by every PathUtils query in
        // this class.
        List<HeartRateBean> listHeartRate = PathUtils.dealHeartRateHour(getPackageName(), 1, this, String.valueOf(DateUtils.dateToLong(startTime)), String.valueOf(DateUtils.dateToLong(endTime)));

        //最小值+(最大值-最小值)/2
        float m1 = 0;
        int mInt = 0;
        // Averages each bean's midpoint min + (max - min)/2, skipping beans whose max is the text
        // "0". Beans 60/80 and 70/90 give midpoints 70 and 80, average 75. When no bean is
        // counted, the label shows 0.
        for (int i = 0; i < listHeartRate.size(); i++) {
          if (!listHeartRate.get(i).max.equals("0")) {
            m1 += Float.parseFloat(listHeartRate.get(i).min) + (Float.parseFloat(listHeartRate.get(i).max) - Float.parseFloat(listHeartRate.get(i).min)) / 2.0f;
            mInt +=1;
          }

        }

if(mInt>0) {
  m1 = m1 / mInt;
}
        // The int cast truncates, so an average of 75.8 displays as 75.
        binding.tvDayOveValue.setText((int) (m1) + getString(R.string.UnitHeartRate));

        heartRateDayBeans.clear();
        //获取到数据是逻辑顺序，需要倒序
        Collections.reverse(listHeartRate);
        heartRateDayBeans.addAll(listHeartRate);
        setHeartRateData(heartRateDayBeans, type);
        break;
      case 2://week
        // Week range comes from its label. The end date gets 24:00:00, the same end-of-day form
        // the day branch uses for a past day.
        String sevenDay = binding.tvWeekSelectTime.getText().toString();
        String[] strings = sevenDay.split(" - ");
        String sevenDayStart = strings[0];
        String sevenDayEnd = strings[1];
        sevenDayStart = sevenDayStart.replace("/", "-");
        sevenDayEnd = sevenDayEnd.replace("/", "-");
        startTime = sevenDayStart + " 00:00:00";
        endTime = sevenDayEnd + " 24:00:00";
        // Same averaging, reversal and caching as the day case, written to the week label and week
        // cache.
        List<HeartRateBean> listHeartRateWeek = PathUtils.dealHeartRateDay(getPackageName(), 1, this, String.valueOf(DateUtils.dateToLong(startTime)), String.valueOf(DateUtils.dateToLong(endTime)));

        //最小值+(最大值-最小值)/2
        float m2 = 0;
        int mW= 0;
        for (int i = 0; i < listHeartRateWeek.size(); i++) {
          if (!listHeartRateWeek.get(i).max.equals("0")) {
            m2 += Float.parseFloat(listHeartRateWeek.get(i).min) + (Float.parseFloat(listHeartRateWeek.get(i).max) - Float.parseFloat(listHeartRateWeek.get(i).min)) / 2.0f;
            mW +=1;
          }
        }
if(mW>0) {
  m2 = m2 / mW;
}
        binding.tvWeekOveValue.setText((int) (m2) + getString(R.string.UnitHeartRate));

        heartRateWeekBeans.clear();
        //获取到数据是逻辑顺序，需要倒序
        Collections.reverse(listHeartRateWeek);
        heartRateWeekBeans.addAll(listHeartRateWeek);
        setHeartRateData(heartRateWeekBeans, type);
        break;
      case 3://month
        // Month range comes from its label in the same way and fills the month label and month
        // cache.
        String oneMonth = binding.tvMonthSelectTime.getText().toString();
        String[] stringsOneMM = oneMonth.split(" - ");
        String oneMonthStart = stringsOneMM[0];
        String oneMonthEnd = stringsOneMM[1];
        oneMonthStart = oneMonthStart.replace("/", "-");
        oneMonthEnd = oneMonthEnd.replace("/", "-");
        startTime = oneMonthStart + " 00:00:00";
        endTime = oneMonthEnd + " 24:00:00";
        List<HeartRateBean> listHeartRateMonth = PathUtils.dealHeartRateMonth(getPackageName(), 1, this, String.valueOf(DateUtils.dateToLong(startTime)), String.valueOf(DateUtils.dateToLong(endTime)));

        //最小值+(最大值-最小值)/2
        float m3 = 0;
        int mM = 0;
        for (int i = 0; i < listHeartRateMonth.size(); i++) {
          if (!listHeartRateMonth.get(i).max.equals("0")) {
            m3 += Float.parseFloat(listHeartRateMonth.get(i).min) + (Float.parseFloat(listHeartRateMonth.get(i).max) - Float.parseFloat(listHeartRateMonth.get(i).min)) / 2.0f;
            mM +=1;
          }

        }
if(mM>0) {
  m3 = m3 / mM;
}
        binding.tvMonthOveValue.setText((int) (m3) + getString(R.string.UnitHeartRate));
        heartRateMonthBeans.clear();
        //获取到数据是逻辑顺序，需要倒序
        Collections.reverse(listHeartRateMonth);
        heartRateMonthBeans.addAll(listHeartRateMonth);
        setHeartRateData(heartRateMonthBeans, type);
        break;
    }
  }


    /**
     * Turns beans into chart rows and x labels for the given type. A label is kept for every 3rd
     * bean for a day, every 6th for a week, every 7th for a month and every bean for type 4; the
     * inner loop only tests whether j is such a multiple. At full size this gives five labels
     * each: 13 day beans at 0,3,6,9,12, 25 week beans at 0,6,...,24, and 29 month beans at
     * 0,7,...,28.
     */
    private void setHeartRateData(List<HeartRateBean> beans, int position) {
        time = new LinkedList();
        data = new LinkedList<>();
        List<Double> datas = new ArrayList<>();

        MytableData myTableItem;
        for (int j = 0; j < beans.size(); j++) {
            for (int i = 0; i < beans.size(); i++) {
                switch (position) {
                    case 1:
                        if (j == i * 3)
                            time.add(beans.get(j).dateStr);
                        break;
                    case 2:
                        if (j == i * 6)
                            time.add(beans.get(j).dateStr);
                        break;
                    case 3:
                        if (j == i * 7)
                            time.add(beans.get(j).dateStr);
                        break;
                    case 4://调试
                        if (j == i)
                            time.add(beans.get(j).dateStr);
                        break;

                }

            }


            // A row is flagged abnormal when maxAbnormal or minAbnormal is exactly "0"; a flag
            // that StringUtil reports empty counts as normal. Empty thresholds become 0 before
            // parsing.
            myTableItem = new MytableData(beans.get(j).dateStr,
                    Double.parseDouble(String.valueOf(beans.get(j).min)),
                    Double.parseDouble(String.valueOf(beans.get(j).max)),
                    (
                            ((!StringUtil.isEmpty(beans.get(j).maxAbnormal) && beans.get(j).maxAbnormal.equals("0")) ||
                                    (!StringUtil.isEmpty(beans.get(j).minAbnormal) && beans.get(j).minAbnormal.equals("0")))
                    ),
                    beans.get(j).maxAbnormal,//0 is error  1 is normal
                    beans.get(j).minAbnormal,//0 is error  1 is normal
                    Double.parseDouble(StringUtil.isEmpty(beans.get(j).thresholdMax) ? 0 + "" : beans.get(j).thresholdMax),
                    Double.parseDouble(StringUtil.isEmpty(beans.get(j).thresholdMin) ? 0 + "" : beans.get(j).thresholdMin),beans.get(j).dateFullStr);
            data.add(myTableItem);

            // Only the max values are collected; they decide below whether the axis needs an extra
            // top tick.
            datas.add(Double.parseDouble(beans.get(j).max));
        }
        // Top text shows the last row's range: min 62 and max 95 give "62-95" plus the heart-rate
        // unit. After the reversal in the fetch, this row is the first bean PathUtils returned.
        topText = beans.get(beans.size() - 1).min + "-" + beans.get(beans.size() - 1).max+ getString(R.string.UnitHeartRate);
        int sizeTime=time.size();
        int sizeData=data.size();
        // Heart mode only: a max above 160 adds a 180 tick once. The contains check keeps repeat
        // loads from adding it again, and only selectBg removes it.
        if(Collections.max(datas)>160 && selectPosition==1 && !value.contains(180.00)){
            value.add(180.00);
        }
        //根据选择的tabview的item position
      switch (position) {
        case 1:
          binding.MyTabView.setXSize(5);
          binding.MyTabView.setDataSize(13);
          if(sizeTime<5){
            for(int i=0;i<5-sizeTime;i++){
              time.add("");
            }
          }
          if (sizeData < 13) {
            for (int i = 0; i < 13 - sizeData; i++) {
              data.add(new MytableData("", Double.parseDouble("0"), Double.parseDouble("0"), false,"1", "1",  Double.parseDouble("0"), Double.parseDouble("0")));
            }
          }
          break;
        case 2:
          binding.MyTabView.setXSize(5);
          binding.MyTabView.setDataSize(25);
          if(sizeTime<5){
            for(int i=0;i<5-sizeTime;i++){
              time.add("");
            }
          }
          if (sizeData < 25) {
            for (int i = 0; i < 25 - sizeData; i++) {
              data.add(new MytableData("", Double.parseDouble("0"), Double.parseDouble("0"), false,"1", "1",  Double.parseDouble("0"), Double.parseDouble("0")));
            }
          }

        break;
        case 3:
          binding.MyTabView.setXSize(5);
          binding.MyTabView.setDataSize(29);
          if(sizeTime<5){
            for(int i=0;i<5-sizeTime;i++){
              time.add("");
            }
          }
          if (sizeData < 29) {
            for (int i = 0; i < 29 - sizeData; i++) {
              data.add(new MytableData("", Double.parseDouble("0"), Double.parseDouble("0"), false,"1", "1",  Double.parseDouble("0"), Double.parseDouble("0")));
            }
          }
        break;
        // Type 4 uses 13 x labels and 12 rows. Here the empty labels are inserted at the start of
        // the list, so the real labels come last.
        case 4://调试
          binding.MyTabView.setXSize(13);
          binding.MyTabView.setDataSize(12);
          if(sizeTime<13){
            for(int i=0;i<13-sizeTime;i++){
              time.add(0,"");
            }
          }
          if (sizeData < 12) {
            for (int i = 0; i < 12 - sizeData; i++) {
              data.add(new MytableData("", Double.parseDouble("0"), Double.parseDouble("0"), false,"1", "1",  Double.parseDouble("0"), Double.parseDouble("0")));
            }
          }
        break;

      }
        // Scroll state is reset to 0 before the new data goes in, so each load starts from the
        // first position.
        binding.MyTabView.setScrollBoalMoveX(0.0f);
        binding.MyTabView.setScollX(0.0f);
        binding.MyTabView.setParams(TableViewType.HEART_RATE, value, time, topText, data);
    }


    /**
     * Temperature counterpart of getHeartRateList, with the same three ranges and label format.
     * The averages here keep one decimal instead of being truncated.
     */
    private void getTemperature(int position) {

        String curStamp = String.valueOf(System.currentTimeMillis());
        String startTime = "";
        String endTime = "";
        Calendar calendar = Calendar.getInstance();

        switch (position) {
            case 1://day
                int secondff = calendar.get(Calendar.SECOND);//不带毫秒
                int minutemm = calendar.get(Calendar.MINUTE);
                // Same quarter-hour rounding as the heart-rate day range.
                int offect = 15 - minutemm % 15;
                calendar.add(Calendar.SECOND, offect * 60 - secondff);
                dayStamp = String.valueOf(calendar.getTimeInMillis());
                if(dayDate==null){
                    startTime = DateUtils.StringData() + " 00:00:00";
                    endTime = DateUtils.timesNew(dayStamp);
                }else{
                    // Same split as the heart-rate day range: the range ends at the rounded time
                    // when isTodayFast accepts the date, and otherwise covers the whole chosen
                    // day.
                    if (DateUtils.isTodayFast(dayDate.replace("/","-")+" 10:10:10")) {
                        startTime = DateUtils.StringData() + " 00:00:00";
                        endTime = DateUtils.timesNew(dayStamp);
                    } else {
                        startTime = dayDate.replace("/","-") + " 00:00:00";
                        endTime = dayDate.replace("/","-")+ " 24:00:00";
                    }
                }

                List<TemperatureBean> listTem = PathUtils.dealTemHour(getPackageName(), 1, this, String.valueOf(DateUtils.dateToLong(startTime)), String.valueOf(DateUtils.dateToLong(endTime)));
                DecimalFormat df = new DecimalFormat("##0.0");//格式化
                //最小值+(最大值-最小值)/2
                float t1 = 0;
                int Tt= 0;
                for (int i = 0; i < listTem.size(); i++) {
                  if (!listTem.get(i).max.equals("0")) {
                    t1 += Float.parseFloat(listTem.get(i).min) + (Float.parseFloat(listTem.get(i).max) - Float.parseFloat(listTem.get(i).min)) / 2.0f;
                    Tt +=1;
                  }
                }
if(Tt>0) {
  // Rounds the mean to one decimal. Midpoints 36.5 and 37.0 average 36.75; times 10 is 367.5,
  // Math.round gives 368, so 36.8 is shown. When no bean is counted, 0.0 is shown.
  t1 = Math.round((float) (t1) / Tt * 10) / 10f;
}
               binding.tvDayOveValue.setText(t1 + getString(R.string.TemUnit));
                temperatureDayBeans.clear();
                //获取到数据是逻辑顺序，需要倒序
                Collections.reverse(listTem);
                temperatureDayBeans.addAll(listTem);
                setTemperatureData(temperatureDayBeans, position);
                break;
            case 2://week

                // Reads the week range from its label. The label must contain " - ", or strings[1]
                // is out of range.
                String sevenDay = binding.tvWeekSelectTime.getText().toString();
                String[] strings = sevenDay.split(" - ");
                String sevenDayStart = strings[0];
                String sevenDayEnd = strings[1];
                sevenDayStart = sevenDayStart.replace("/", "-");
                sevenDayEnd = sevenDayEnd.replace("/", "-");
                startTime = sevenDayStart + " 00:00:00";
                endTime = sevenDayEnd + " 24:00:00";

                List<TemperatureBean> listTemWeek = PathUtils.dealTemDay(getPackageName(), 1, this, String.valueOf(DateUtils.dateToLong(startTime)), String.valueOf(DateUtils.dateToLong(endTime)));
                DecimalFormat dfW = new DecimalFormat("##0.0");//格式化
                //最小值+(最大值-最小值)/2
                float t2 = 0;
                int Tw= 0;
                for (int i = 0; i < listTemWeek.size(); i++) {
                  if (!listTemWeek.get(i).max.equals("0")) {
                    t2 += Float.parseFloat(listTemWeek.get(i).min) + (Float.parseFloat(listTemWeek.get(i).max) - Float.parseFloat(listTemWeek.get(i).min)) / 2.0f;
                    Tw +=1;
                  }
                }
if(Tw>0) {
  t2 = Math.round((float) (t2) / Tw * 10) / 10f;
}
               binding.tvWeekOveValue.setText(t2 + getString(R.string.TemUnit));
                temperatureWeekBeans.clear();
                //获取到数据是逻辑顺序，需要倒序
                Collections.reverse(listTemWeek);
                temperatureWeekBeans.addAll(listTemWeek);
                setTemperatureData(temperatureWeekBeans, position);
                break;
            case 3://month
                String oneMonth = binding.tvMonthSelectTime.getText().toString();
                String[] stringsOneMM = oneMonth.split(" - ");
                String oneMonthStart = stringsOneMM[0];
                String oneMonthEnd = stringsOneMM[1];
                oneMonthStart = oneMonthStart.replace("/", "-");
                oneMonthEnd = oneMonthEnd.replace("/", "-");
                startTime = oneMonthStart + " 00:00:00";
                endTime = oneMonthEnd + " 24:00:00";
                List<TemperatureBean> listTemMonth = PathUtils.dealTemMonth(getPackageName(), 1, this, String.valueOf(DateUtils.dateToLong(startTime)), String.valueOf(DateUtils.dateToLong(endTime)));
                DecimalFormat dfM = new DecimalFormat("##0.0");//格式化
                //最小值+(最大值-最小值)/2
                float t3 = 0;
                int Mt= 0;
                for (int i = 0; i < listTemMonth.size(); i++) {
                  if (!listTemMonth.get(i).max.equals("0")) {
                    t3 += Float.parseFloat(listTemMonth.get(i).min)+(Float.parseFloat(listTemMonth.get(i).max) - Float.parseFloat(listTemMonth.get(i).min)) / 2.0f;
                    Mt +=1;
                  }
                }
if(Mt>0) {
  t3 = Math.round((float) (t3) / Mt * 10) / 10f;
}
               binding.tvMonthOveValue.setText(t3 + getString(R.string.TemUnit));
                temperatureMonthBeans.clear();
                //获取到数据是逻辑顺序，需要倒序
                Collections.reverse(listTemMonth);
                temperatureMonthBeans.addAll(listTemMonth);
                setTemperatureData(temperatureMonthBeans, position);
                break;
        }
    }


    /**
     * Temperature counterpart of setHeartRateData, with the same label sampling, row mapping and
     * padding. The axis check here runs after padding, but datas holds only real beans, so
     * placeholders do not affect it.
     */
    private void setTemperatureData(List<TemperatureBean> beans, int position) {
        time = new LinkedList();
        data = new LinkedList<>();
        List<Double> datas = new ArrayList<>();

        for (int j = 0; j < beans.size(); j++) {
            for (int i = 0; i < beans.size(); i++) {
                switch (position) {
                    case 1:
                        if (j == i * 3)
                            time.add(beans.get(j).dateStr);
                        break;
                    case 2:
                        if (j == i * 6)
                            time.add(beans.get(j).dateStr);
                        break;
                    case 3:
                        if (j == i * 7)
                            time.add(beans.get(j).dateStr);
                        break;
                    case 4:
                        if (j == i)
                            time.add(beans.get(j).dateStr);
                        break;
                }

            }
            MytableData myTableItem = new MytableData(beans.get(j).dateStr,
                    Double.parseDouble(String.valueOf(beans.get(j).min)),
                    Double.parseDouble(String.valueOf(beans.get(j).max)),
                    (
                            ((!StringUtil.isEmpty(beans.get(j).maxAbnormal) && beans.get(j).maxAbnormal.equals("0")) ||
                                    (!StringUtil.isEmpty(beans.get(j).minAbnormal) && beans.get(j).minAbnormal.equals("0")))
                    ),
                    beans.get(j).maxAbnormal,//0 is error  1 is normal
                    beans.get(j).minAbnormal,//0 is error  1 is normal
                    Double.parseDouble(StringUtil.isEmpty(beans.get(j).thresholdMax) ? 0 + "" : beans.get(j).thresholdMax),
                    Double.parseDouble(StringUtil.isEmpty(beans.get(j).thresholdMin) ? 0 + "" : beans.get(j).thresholdMin),beans.get(j).dateFullStr);
            data.add(myTableItem);
            datas.add(Double.parseDouble(beans.get(j).max));

        }
        // Same top text as for heart rate, using the last row's min and max with the temperature
        // unit.
        topText = beans.get(beans.size() - 1).min + "-" + beans.get(beans.size() - 1).max + getString(R.string.TemUnit);
        int sizeTime=time.size();
        int sizeData=data.size();
        //根据选择的tabview的item position
        switch (position) {
            case 1:
                binding.MyTabView.setXSize(5);
                binding.MyTabView.setDataSize(13);
                if(sizeTime<5){
                    for(int i=0;i<5-sizeTime;i++){
                        time.add("");
                    }
                }
                if (sizeData < 13) {
                    for (int i = 0; i < 13 - sizeData; i++) {
                        data.add(new MytableData("", Double.parseDouble("0"), Double.parseDouble("0"), false,"1", "1",  Double.parseDouble("0"), Double.parseDouble("0")));
                    }
                }
                break;
            case 2:
                binding.MyTabView.setXSize(5);
                binding.MyTabView.setDataSize(25);
                if(sizeTime<5){
                    for(int i=0;i<5-sizeTime;i++){
                        time.add("");
                    }
                }
                if (sizeData < 25) {
                    for (int i = 0; i < 25 - sizeData; i++) {
                        data.add(new MytableData("", Double.parseDouble("0"), Double.parseDouble("0"), false,"1", "1",  Double.parseDouble("0"), Double.parseDouble("0")));
                    }
                }

                break;
            case 3:
                binding.MyTabView.setXSize(5);
                binding.MyTabView.setDataSize(29);
                if(sizeTime<5){
                    for(int i=0;i<5-sizeTime;i++){
                        time.add("");
                    }
                }
                if (sizeData < 29) {
                    for (int i = 0; i < 29 - sizeData; i++) {
                        data.add(new MytableData("", Double.parseDouble("0"), Double.parseDouble("0"), false,"1", "1",  Double.parseDouble("0"), Double.parseDouble("0")));
                    }
                }
                break;
            case 4:
                binding.MyTabView.setXSize(13);
                binding.MyTabView.setDataSize(12);
                if(sizeTime<13){
                    for(int i=0;i<13-sizeTime;i++){
                        time.add(0,"");
                    }
                }
                if (sizeData < 12) {
                    for (int i = 0; i < 12 - sizeData; i++) {
                        data.add(new MytableData("", Double.parseDouble("0"), Double.parseDouble("0"), false,"1", "1",  Double.parseDouble("0"), Double.parseDouble("0")));
                    }
                }
                break;

        }
        // Temperature mode only: a max above 38 adds a 39 tick once, and the contains check stops
        // repeats.
        if(Collections.max(datas)>38 && selectPosition==0 && !value.contains(39.00)){
            value.add(39.00);
        }

        binding.MyTabView.setScrollBoalMoveX(0.0f);
        binding.MyTabView.setScollX(0.0f);
        binding.MyTabView.setParams(TableViewType.TEMPATURE, value, time, topText, data);

    }


    /**
     * Sets the day of month to its own value, so the result is the same date rewritten as
     * yyyy/MM/dd with zero-padded month and day. 2024/3/5 becomes 2024/03/05.
     */
    private String getDay(String starday) {
        Calendar c = Calendar.getInstance();
        Date date = null;
        try {
            // With the yy pattern, a four-digit year such as 2024 is parsed literally, while a
            // two-digit year would be placed in a century around the current date.
            date = new SimpleDateFormat("yy/MM/dd").parse(starday);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        c.setTime(date);
        int day = c.get(Calendar.DAY_OF_MONTH);//一月中的某天（1~31）
        c.set(Calendar.DATE, day);

        String dayBefore = new SimpleDateFormat("yyyy/MM/dd").format(c.getTime());
        return dayBefore;
    }

    /**
     * Returns the date seven days earlier as yyyy/MM/dd. Setting DATE to day - 7 relies on the
     * lenient Calendar rolling into the previous month. 2024/03/03 sets day -4, which lands on
     * 2024/02/25 because 2024 is a leap year.
     */
    private String get7Day(String starday) {
        Calendar c = Calendar.getInstance();
        Date date = null;
        try {
            date = new SimpleDateFormat("yy/MM/dd").parse(starday);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        c.setTime(date);
        int day = c.get(Calendar.DAY_OF_MONTH);//一月中的某天（1~31）
        c.set(Calendar.DATE, day - 7);

        String dayBefore = new SimpleDateFormat("yyyy/MM/dd").format(c.getTime());
        return dayBefore;
    }

    /**
     * Returns the same day one month earlier. MONTH 0 minus 1 rolls back to December of the
     * previous year. A day that does not exist in the earlier month is clamped to its last day, so
     * day 31 moved into a 30-day month lands on the 30th.
     */
    private String getMonth(String starday) {
        Calendar c = Calendar.getInstance();
        Date date = null;
        try {
            date = new SimpleDateFormat("yy/MM/dd").parse(starday);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        c.setTime(date);
        c.add(Calendar.MONTH, -1);

        String dayBefore = new SimpleDateFormat("yyyy/MM/dd").format(c.getTime());
        return dayBefore;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity directly. Every key code returns false, and super.onKeyDown
        // is never called.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }
        return false;
    }

    /**
     * GestureListener callback: forwards the position the chart reports to changeX on the same
     * chart.
     */
    @Override
    public void collapse(int position) {
        binding.MyTabView.changeX(position);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guard_hearttem;
    }

}
