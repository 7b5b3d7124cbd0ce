/*
 * Shows a history chart of either temperature or heart rate over a day, week or month range. The
 * "selectPosition" intent extra picks the measure: 0 is temperature and 1 is heart rate. Each
 * onResume resets the screen to the day tab with today's dates, builds the y-axis ticks in
 * selectBg, and lets selectItem either reload a range or reuse a cached week or month list.
 * getHeartRateList and getTemperature parse the on-screen date labels into a start/end range,
 * fetch entries through PathUtils, show the average of their min/max midpoints, and pass the
 * reversed list on. setHeartRateData and setTemperatureData then build axis labels and bars, pad
 * them to fixed counts and hand them, with the shared tick list, to the chart view. A Bluetooth
 * disconnect returns to MainActivity, and commands 102 and 103 are passed to a
 * BleBluetoothStateImp.
 */
package com.garvolin.connect.activity.Sense;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.activity.MainActivity;
import com.garvolin.connect.base.BluetoothActivityNew;
import com.garvolin.connect.base.DialogConfirmListener;
import com.garvolin.connect.bean.BleBluetoothStateImp;
import com.garvolin.connect.bean.HeartRateBean;
import com.garvolin.connect.bean.TemperatureBean;
import com.garvolin.connect.dailog.DateSelectDialog;
import com.garvolin.connect.databinding.ActivitySenseHearttemBinding;
import com.garvolin.connect.util.PathUtils;
import com.garvolin.connect.view.MyTableViewHorizontal;
import com.garvolin.connect.view.MytableData;
import com.garvolin.connect.view.TableViewType;
import com.garvolin.library.util.DateUtils;
import com.garvolin.library.util.StringUtil;
import com.midetor.spplibrary.Command;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;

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
 * Registered as the chart's gesture listener in init, so the chart's collapse callbacks come back
 * to this activity.
 */
public class SenseHeartTemActivity extends BluetoothActivityNew<ActivitySenseHearttemBinding> implements MyTableViewHorizontal.GestureListener {
    /**
     * Text of the last entry's min-max range plus unit, rebuilt on each chart refresh and passed
     * to the chart's setParams.
     */
    private String topText;
    /**
     * Copy of the day label text in the same slash form; the day loaders build their range from
     * it, and null means the default range ending at the next quarter hour.
     */
    private String dayDate;
    private String weekDate;
    private String monthDate;
    /**
     * Milliseconds of the next quarter hour, computed on each day load and used as the end of the
     * range when the selected day is today.
     */
    private String dayStamp;
    private String weekStamp;
    private String monthStamp;
    /**
     * 0 selects temperature and 1 selects heart rate; it is read from the intent on every onResume
     * and decides which loader, units and tick scale are used.
     */
    private int selectPosition = 0;
    /**
     * Selected tab: 0 day, 1 week, 2 month; loaders and chart setters receive this value plus one.
     */
    private int selectItemPosition = 0;
    private DateSelectDialog dateSelectDialog;
    /**
     * X-axis labels, replaced with a new list by each setHeartRateData or setTemperatureData call.
     */
    private LinkedList time;
    /**
     * Bars for the chart, one per entry plus empty padding bars, also replaced on each chart
     * refresh.
     */
    private LinkedList<MytableData> data;
    /**
     * Y-axis tick values, shared across refreshes; only selectBg clears it, so an extra 180 or 39
     * tick added for high data stays until the next selectBg.
     */
    private LinkedList value = new LinkedList<>();
    /**
     * The week and month lists act as caches that selectItem reuses while non-empty; the day list
     * is reloaded on every day selection.
     */
    private List<HeartRateBean> heartRateDayBeans, heartRateWeekBeans, heartRateMonthBeans;
    private List<TemperatureBean> temperatureDayBeans, temperatureWeekBeans, temperatureMonthBeans;
    /**
     * Created anew in each onResume; receiveCommandA calls into it, so it must exist before
     * commands arrive.
     */
    private BleBluetoothStateImp bleBluetoothStateImp;

    /**
     * Only prepares fonts, empty lists and click listeners; data is loaded in onResume, not here.
     */
    @Override
    public void init() {
        setSemiBoldPro(binding.tvDay);
        setSemiBoldPro(binding.tvWeek);
        setSemiBoldPro(binding.tvMonth);
        binding.MyTabView.setOnGestureListener(this);
        heartRateDayBeans = new ArrayList<>();
        heartRateWeekBeans = new ArrayList<>();
        heartRateMonthBeans = new ArrayList<>();
        temperatureDayBeans = new ArrayList<>();
        temperatureWeekBeans = new ArrayList<>();
        temperatureMonthBeans = new ArrayList<>();
        binding.titleLayout.ibBack.setOnClickListener(this);
        binding.rlAbnormal.setOnClickListener(this);
        binding.tvDay.setOnClickListener(this);
        binding.tvWeek.setOnClickListener(this);
        binding.tvMonth.setOnClickListener(this);
        binding.tvDaySelectTime.setOnClickListener(this);
        binding.tvWeekSelectTime.setOnClickListener(this);
        binding.tvMonthSelectTime.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sense_hearttem;
    }

    @Override
    public void connectedA(String name, String Address) {

    }

    @Override
    public void sppConnectFailedA() {

    }

    /**
     * Resets the app-wide MyApplication.HeartValue to 40 and TemValue to 35.0, then opens
     * MainActivity and closes this screen.
     */
    @Override
    public void sppDisconnectedA() {
        MyApplication.HeartValue = 40;
        MyApplication.TemValue = 35.0;
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void receivePacketA(GaiaPacket gaiaPacket, GaiaPacket gaiaPacket1) {

    }

    @Override
    public void receivePacketNew(V3Packet v3Packet) {

    }

    /**
     * Command id 102 is handed to loadSaveHeart and 103 to loadSaveTem; any other id is ignored.
     */
    @Override
    public void receiveCommandA(Command command) {
        int id = command.getCommandId();
        switch (id) {
            case 102:
                bleBluetoothStateImp.loadSaveHeart(command);
                break;
            case 103:
                bleBluetoothStateImp.loadSaveTem(command);
                break;
        }
    }

    /**
     * currentPage has to be assigned before uploadPageInfo so the upload reports this page's name.
     */
    @Override
    protected void onPause() {
        super.onPause();
        currentPage = "PAGE_GARVOLIN_SENSE_HISTORY_DATA";
        uploadPageInfo();
    }

    /**
     * Runs on every resume, so returning from SenseAbnormalActivity also goes back to the day tab
     * with today's dates and clears the week and month caches.
     */
    @Override
    protected void onResume() {
        super.onResume();
        selectPosition = getIntent().getIntExtra("selectPosition", 0);
        bleBluetoothStateImp = new BleBluetoothStateImp(this);
        binding.titleLayout.tvTitle.setText(selectPosition == 0 ? R.string.Temperature : R.string.HeartRate);
        // Placeholder records shown until the first touch on the chart reads real minimum and
        // maximum values from it.
        if (selectPosition == 0) {
            binding.tvLowrecord.setText("/ ℃");
            binding.tvHighRecord.setText("/ ℃");
        } else {
            binding.tvLowrecord.setText("/ BMP");
            binding.tvHighRecord.setText("/ BMP");
        }
        binding.tvLowDes.setText(selectPosition == 1 ? R.string.LowestRate : R.string.LowestTem);
        binding.tvHighDes.setText(selectPosition == 1 ? R.string.HighestRate : R.string.HighestTem);
        // The records below the chart are refreshed from the chart's own min/max on each press and
        // release, so they follow whatever the chart holds at that moment.
        binding.MyTabView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_UP:
                        // Keeps the parent of llSenseInfo from taking over the touch sequence.
                        binding.llSenseInfo.getParent().requestDisallowInterceptTouchEvent(true);
                        if (selectPosition == 1) {
                            int maxHrValue = (int) binding.MyTabView.getMaxValue();
                            int minHrValue = (int) binding.MyTabView.getMinValue();
                            // Heart rate values are truncated to int, and a value of 0 is shown as
                            // "/" to mean no record, for example "/BMP".
                            binding.tvLowrecord.setText((minHrValue == 0 ? "/" : minHrValue) + "BMP");
                            binding.tvHighRecord.setText((maxHrValue == 0 ? "/" : maxHrValue) + "BMP");
                        } else {
                            float maxTemValue = binding.MyTabView.getMaxValue();
                            float minTemValue = binding.MyTabView.getMinValue();
                            // One decimal place, so a maximum of 36.66 is shown as "36.7℃".
                            DecimalFormat decimalFormat = new DecimalFormat("0.0");
                            String maxTem = decimalFormat.format(maxTemValue);
                            String minTem = decimalFormat.format(minTemValue);
                            binding.tvLowrecord.setText((minTemValue == 0 ? "/" : minTem) + "℃");
                            binding.tvHighRecord.setText((maxTemValue == 0 ? "/" : maxTem) + "℃");
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // During a drag the chart's parent must not intercept, or the parent would
                        // take the horizontal drag meant for the chart.
                        binding.MyTabView.getParent().requestDisallowInterceptTouchEvent(true);
                        break;
                    default:
                        break;
                }
                // Returning false lets the chart still process the same event itself.
                return false;
            }
        });
        // The DateUtils.getToday() string with dashes turned into slashes, the same form the
        // dialogs produce.
        binding.tvDaySelectTime.setText(DateUtils.getToday().replace("-", "/"));
        dayDate = binding.tvDaySelectTime.getText().toString();
        selectBg(selectPosition);
    }

    /**
     * Resets and fills the y-axis ticks for the current measure, then opens the day tab with
     * isRefresh true, which reloads all ranges from today.
     */
    private void selectBg(int position) {
        selectPosition = position;
        value.clear();
        // Heart rate ticks run from 40 to 160 in steps of 20; temperature ticks run from 35.5 to
        // 38.5 in steps of 0.5, seven values each.
        if (selectPosition == 1) {
            value.add(40.0);
            value.add(60.0);
            value.add(80.0);
            value.add(100.0);
            value.add(120.0);
            value.add(140.0);
            value.add(160.0);
        } else {
            value.add(35.5);
            value.add(36.0);
            value.add(36.5);
            value.add(37.0);
            value.add(37.5);
            value.add(38.0);
            value.add(38.5);
        }
        selectItem(selectPosition, 0, true);
    }

    /**
     * Tab clicks switch ranges without resetting dates; the three date labels open a picker whose
     * confirm rewrites the label and reloads that range.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibBack:
                finish();
                break;
            case R.id.rlAbnormal:
                startActivity(new Intent(this, SenseAbnormalActivity.class).putExtra("selectPosition", selectPosition));
                break;
            case R.id.tvDay:
                // Tapping the tab already shown does nothing, which avoids a reload.
                if (selectItemPosition == 0) return;
                selectItem(selectPosition, 0, false);
                break;
            case R.id.tvWeek:
                if (selectItemPosition == 1) return;
                selectItem(selectPosition, 1, false);
                break;
            case R.id.tvMonth:
                if (selectItemPosition == 2) return;
                selectItem(selectPosition, 2, false);
                break;
            case R.id.tvDaySelectTime:
                dateSelectDialog = new DateSelectDialog(this);
                dateSelectDialog.setDialogConfirmListener(new DialogConfirmListener() {
                    @Override
                    public void onConfirmClick(String... item) {
                        // The three picked parts are joined with "/", and dayDate is updated
                        // before the reload because the day loader reads dayDate rather than the
                        // label.
                        binding.tvDaySelectTime.setText(item[0] + "/" + item[1] + "/" + item[2]);
                        dayDate = binding.tvDaySelectTime.getText().toString();
                        if (selectPosition == 1) {
                            getHeartRateList(1);
                        } else {
                            getTemperature(1);
                        }
                    }
                });
                dateSelectDialog.show(getSupportFragmentManager(), "");
                break;
            case R.id.tvWeekSelectTime:
                dateSelectDialog = new DateSelectDialog(this);
                dateSelectDialog.show(getSupportFragmentManager(), "");
                dateSelectDialog.setDialogConfirmListener(new DialogConfirmListener() {
                    @Override
                    public void onConfirmClick(String... item) {
                        // The picked date becomes the end of the week range and get7Day gives the
                        // start, so picking 2024/03/03 writes "2024/02/25 - 2024/03/03", the form
                        // the loaders later split on " - ".
                        binding.tvWeekSelectTime.setText(get7Day(item[0] + "/" + item[1] + "/" + item[2]) + " - " + item[0] + "/" + item[1] + "/" + item[2]);
                        weekDate = binding.tvWeekSelectTime.getText().toString();
                        if (selectPosition == 1) {
                            getHeartRateList(2);
                        } else {
                            getTemperature(2);
                        }
                    }
                });
                break;
            case R.id.tvMonthSelectTime:
                dateSelectDialog = new DateSelectDialog(this);
                dateSelectDialog.show(getSupportFragmentManager(), "");
                dateSelectDialog.setDialogConfirmListener(new DialogConfirmListener() {
                    @Override
                    public void onConfirmClick(String... item) {
                        // The picked date becomes the end and getMonth gives the same day one
                        // month earlier, for example "2024/04/10 - 2024/05/10".
                        binding.tvMonthSelectTime.setText(getMonth(item[0] + "/" + item[1] + "/" + item[2]) + " - " + item[0] + "/" + item[1] + "/" + item[2]);
                        monthDate = binding.tvMonthSelectTime.getText().toString();
                        if (selectPosition == 1) {
                            getHeartRateList(3);
                        } else {
                            getTemperature(3);
                        }
                    }
                });
                break;
        }
    }

    /**
     * position is the measure (0 or 1) and type the tab (0 to 2); the tab plus one is the loader
     * code 1 day, 2 week, 3 month.
     */
    private void selectItem(int position, int type, boolean isRefresh) {
        selectItemPosition = type;
        binding.tvDay.setSelected(type == 0);
        binding.tvWeek.setSelected(type == 1);
        binding.tvMonth.setSelected(type == 2);
        binding.rlDayOve.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        binding.rlWeekOve.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        binding.rlMonthOve.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
        // A refresh sets all three labels back to today-based ranges and empties the week and
        // month caches, so those tabs fetch again when next opened.
        if (isRefresh) {
            binding.tvDaySelectTime.setText(DateUtils.getToday().replace("-", "/"));
            binding.tvWeekSelectTime.setText(get7Day(DateUtils.getToday().replace("-", "/")) + " - " + DateUtils.getToday().replace("-", "/"));
            binding.tvMonthSelectTime.setText(getMonth(DateUtils.getToday().replace("-", "/")) + " - " + DateUtils.getToday().replace("-", "/"));
            heartRateWeekBeans.clear();
            heartRateMonthBeans.clear();
            temperatureWeekBeans.clear();
            temperatureMonthBeans.clear();
        } else {
            // Without a refresh, only an empty day label is refilled, so the day loader always has
            // a date to use.
            if (StringUtil.isEmpty(binding.tvDaySelectTime.getText().toString())) {
                binding.tvDaySelectTime.setText(DateUtils.getToday().replace("-", "/"));
                dayDate = binding.tvDaySelectTime.getText().toString();
            }
        }
        if (1 == position) {
            switch (type + 1) {
                // The day range is always fetched again, since its end moves with the current
                // time.
                case 1:
                    getHeartRateList(type + 1);
                    break;
                case 2:
                    // A non-empty cached week list is drawn directly without querying PathUtils
                    // again.
                    if (heartRateWeekBeans.size() == 0) {
                        getHeartRateList(type + 1);
                    } else {
                        setHeartRateData(heartRateWeekBeans, type + 1);
                    }
                    break;
                case 3:
                    if (heartRateMonthBeans.size() == 0) {
                        getHeartRateList(type + 1);
                    } else {
                        setHeartRateData(heartRateMonthBeans, type + 1);
                    }
                    break;
            }
        } else {
            switch (type + 1) {
                case 1:
                    getTemperature(type + 1);
                    break;
                case 2:
                    if (temperatureWeekBeans.size() == 0) {
                        getTemperature(type + 1);
                    } else {
                        setTemperatureData(temperatureWeekBeans, type + 1);
                    }
                    break;
                case 3:
                    if (temperatureMonthBeans.size() == 0) {
                        getTemperature(type + 1);
                    } else {
                        setTemperatureData(temperatureMonthBeans, type + 1);
                    }
                    break;
            }
        }
    }

    /**
     * Works out a start and end date-time string for the range code (1 day, 2 week, 3 month),
     * converts both with DateUtils.dateToLong, fetches entries and fills the matching cache and
     * chart.
     */
    private void getHeartRateList(int position) {
        String start = "";
        String end = String.valueOf(System.currentTimeMillis());
        Calendar calendar = Calendar.getInstance();
        switch (position) {
            case 1:
                // round up to the next quarter of an hour
                int second = calendar.get(Calendar.SECOND);
                // Minutes and seconds up to the next quarter hour: at 10:07:20, 15 - 7 = 8 minutes
                // is 480 s, minus 20 s gives +460 s, so 10:15:00; at exactly 10:15:00 it moves to
                // 10:30:00.
                int minute = 15 - (calendar.get(Calendar.MINUTE) % 15);
                minute *= 60;
                calendar.add(Calendar.SECOND, minute - second);
                dayStamp = String.valueOf(calendar.getTimeInMillis());
                // With no selected day, the range runs from the start of the
                // DateUtils.StringData() date to the next quarter hour.
                if (dayDate == null) {
                    start = DateUtils.StringData() + " 00:00:00";
                    end = DateUtils.timesNew(dayStamp);
                } else {
                    // When DateUtils.isTodayFast accepts the selected day (a clock time is
                    // appended to make a full date-time string), the range ends at the next
                    // quarter hour instead of at the end of the day.
                    if (DateUtils.isTodayFast(dayDate.replace("/", "-") + " 10:10:10")) {
                        start = DateUtils.StringData() + " 00:00:00";
                        end = DateUtils.timesNew(dayStamp);
                    } else {
                        // A past day covers the whole day, written as 00:00:00 to 24:00:00 of the
                        // same date.
                        start = dayDate.replace("/", "-") + " 00:00:00";
                        end = dayDate.replace("/", "-") + " 24:00:00";
                    }
                }
                break;
            case 2:
                // The label must read "start - end"; a label without " - " would leave index 1
                // missing.
                String[] week7Day = binding.tvWeekSelectTime.getText().toString().split(" - ");
                String weekStart = week7Day[0].replace("/", "-");
                String weekEnd = week7Day[1].replace("/", "-");
                start = weekStart + " 00:00:00";
                end = weekEnd + " 24:00:00";
                break;
            case 3:
                String[] month = binding.tvMonthSelectTime.getText().toString().split(" - ");
                String monthStart = month[0].replace("/", "-");
                String monthEnd = month[1].replace("/", "-");
                start = monthStart + " 00:00:00";
                end = monthEnd + " 24:00:00";
                break;
        }
        List<HeartRateBean> list = new ArrayList<>();
        switch (position) {
            case 1:
                // Both bounds are sent to PathUtils as millisecond strings.
                list = PathUtils.dealHeartRateHour(getPackageName(), 1, this,
                        String.valueOf(DateUtils.dateToLong(start)), String.valueOf(DateUtils.dateToLong(end)));
                int validCount = 0;
                float temValue = 0;
                for (int i = 0; i < list.size(); i++) {
                    // Entries whose max is "0" hold no reading and are left out of both the sum
                    // and the count.
                    if (!list.get(i).max.equals("0")) {
                        // Each entry adds the midpoint of its min and max: min 60 and max 80 add
                        // 60 + 20 / 2 = 70.
                        temValue += (Float.parseFloat(list.get(i).min) + (Float.parseFloat(list.get(i).max) - Float.parseFloat(list.get(i).min)) / 2);
                        validCount++;
                    }
                }
                if (validCount > 0) {
                    temValue = temValue / validCount;
                }
                // The int cast truncates, so an average of 72.8 shows as 72; with no valid entries
                // the value stays 0.
                binding.tvDayOveValue.setText((int) temValue + getString(R.string.UnitHeartRate));
                heartRateDayBeans.clear();
                // The list is stored in the reverse of the order PathUtils returns it, and both
                // the chart and topText use that reversed order.
                Collections.reverse(list);
                heartRateDayBeans.addAll(list);
                setHeartRateData(heartRateDayBeans, position);
                break;
            // Same steps as the day case, using PathUtils.dealHeartRateDay over the week range and
            // the week label and cache.
            case 2:
                list = PathUtils.dealHeartRateDay(getPackageName(), 1, this,
                        String.valueOf(DateUtils.dateToLong(start)), String.valueOf(DateUtils.dateToLong(end)));
                int validCountWeek = 0;
                float temValueWeek = 0;
                for (int i = 0; i < list.size(); i++) {
                    if (!list.get(i).max.equals("0")) {
                        temValueWeek += (Float.parseFloat(list.get(i).min) + (Float.parseFloat(list.get(i).max) - Float.parseFloat(list.get(i).min)) / 2);
                        validCountWeek++;
                    }
                }
                if (validCountWeek > 0) {
                    temValueWeek = temValueWeek / validCountWeek;
                }
                binding.tvWeekOveValue.setText((int) temValueWeek + getString(R.string.UnitHeartRate));
                heartRateWeekBeans.clear();
                Collections.reverse(list);
                heartRateWeekBeans.addAll(list);
                setHeartRateData(heartRateWeekBeans, position);
                break;
            // Same steps again, using PathUtils.dealHeartRateMonth over the month range and the
            // month label and cache.
            case 3:
                list = PathUtils.dealHeartRateMonth(getPackageName(), 1, this,
                        String.valueOf(DateUtils.dateToLong(start)), String.valueOf(DateUtils.dateToLong(end)));
                int validCountMonth = 0;
                float temValueMonth = 0;
                for (int i = 0; i < list.size(); i++) {
                    if (!list.get(i).max.equals("0")) {
                        temValueMonth += (Float.parseFloat(list.get(i).min) + (Float.parseFloat(list.get(i).max) - Float.parseFloat(list.get(i).min)) / 2);
                        validCountMonth++;
                    }
                }
                if (validCountMonth > 0) {
                    temValueMonth = temValueMonth / validCountMonth;
                }
                binding.tvMonthOveValue.setText((int) temValueMonth + getString(R.string.UnitHeartRate));
                heartRateMonthBeans.clear();
                Collections.reverse(list);
                heartRateMonthBeans.addAll(list);
                setHeartRateData(heartRateMonthBeans, position);
                break;
        }
    }

    /**
     * Builds x-axis labels and one bar per entry, adds a 180 tick for high maxima, pads labels and
     * bars to the counts for the range code, and passes everything to the chart.
     */
    private void setHeartRateData(List<HeartRateBean> list, int position) {
        time = new LinkedList();
        data = new LinkedList();
        List datValue = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            // For each i the inner loop matches at most one j, so a label is added only when i is
            // a multiple of the step: with code 1 and 8 entries, the labels come from entries 0, 3
            // and 6.
            for (int j = 0; j < list.size(); j++) {
                switch (position) {
                    case 1:
                        if (i == j * 3) {
                            time.add(list.get(i).dateStr);
                        }
                        break;
                    case 2:
                        if (i == j * 6) {
                            time.add(list.get(i).dateStr);
                        }
                        break;
                    case 3:
                        if (i == j * 7) {
                            time.add(list.get(i).dateStr);
                        }
                        break;
                    case 4:
                        if (i == j) {
                            time.add(list.get(i).dateStr);
                        }
                        break;
                }
            }
            // A bar is flagged abnormal when maxAbnormal or minAbnormal is the string "0"; empty
            // thresholds become 0.
            data.add(new MytableData(list.get(i).dateStr,
                    Double.parseDouble(String.valueOf(list.get(i).min)),
                    Double.parseDouble(String.valueOf(list.get(i).max)),
                    (!StringUtil.isEmpty(list.get(i).maxAbnormal) && list.get(i).maxAbnormal.equals("0")) || (!StringUtil.isEmpty(list.get(i).minAbnormal) && list.get(i).minAbnormal.equals("0")),
                    list.get(i).maxAbnormal,
                    list.get(i).minAbnormal,
                    StringUtil.isEmpty(list.get(i).thresholdMax) ? 0 : Double.parseDouble(String.valueOf(list.get(i).thresholdMax)),
                    StringUtil.isEmpty(list.get(i).thresholdMin) ? 0 : Double.parseDouble(String.valueOf(list.get(i).thresholdMin)),
                    list.get(i).dateFullStr));
            // Maxima are collected so the largest can decide whether the tick scale needs another
            // step.
            datValue.add(Double.parseDouble(list.get(i).max));
        }
        // Reads the last entry, so the list must hold at least one entry.
        topText = list.get(list.size() - 1).min + "-" + list.get(list.size() - 1).max + getString(R.string.UnitHeartRate);
        int xSize = time.size();
        int dataSize = data.size();
        // A maximum above 160 adds a 180 tick; the contains check keeps repeated refreshes from
        // adding it twice.
        if (((Double) Collections.max(datValue)) > 160 && selectPosition == 1 && !value.contains(180.0)) {
            value.add(180.0);
        }
        // Day shows 5 labels over 13 bars, week 5 over 25, month 5 over 29; shorter lists are
        // padded at the end, so 8 day entries gain 5 empty bars and 2 empty labels.
        switch (position) {
            case 1:
                binding.MyTabView.setXSize(5);
                binding.MyTabView.setDataSize(13);
                if (xSize < 5) {
                    for (int i = 0; i < 5 - xSize; i++) {
                        time.add("");
                    }
                }
                if (dataSize < 13) {
                    for (int i = 0; i < 13 - dataSize; i++) {
                        // Padding bars have an empty label, zero values, no abnormal flag, "1" for
                        // both abnormal codes and zero thresholds.
                        data.add(new MytableData("", Double.parseDouble("0"), Double.parseDouble("0"), false, "1", "1", Double.parseDouble("0"), Double.parseDouble("0")));
                    }
                }
                break;
            case 2:
                binding.MyTabView.setXSize(5);
                binding.MyTabView.setDataSize(25);
                if (xSize < 5) {
                    for (int i = 0; i < 5 - xSize; i++) {
                        time.add("");
                    }
                }
                if (dataSize < 25) {
                    for (int i = 0; i < 25 - dataSize; i++) {
                        data.add(new MytableData("", Double.parseDouble("0"), Double.parseDouble("0"), false, "1", "1", Double.parseDouble("0"), Double.parseDouble("0")));
                    }
                }
                break;
            case 3:
                binding.MyTabView.setXSize(5);
                binding.MyTabView.setDataSize(29);
                if (xSize < 5) {
                    for (int i = 0; i < 5 - xSize; i++) {
                        time.add("");
                    }
                }
                if (dataSize < 29) {
                    for (int i = 0; i < 29 - dataSize; i++) {
                        data.add(new MytableData("", Double.parseDouble("0"), Double.parseDouble("0"), false, "1", "1", Double.parseDouble("0"), Double.parseDouble("0")));
                    }
                }
                break;
            case 4:
                binding.MyTabView.setXSize(13);
                binding.MyTabView.setDataSize(12);
                if (xSize < 13) {
                    for (int i = 0; i < 13 - xSize; i++) {
                        time.add(0, "");
                    }
                }
                if (dataSize < 12) {
                    for (int i = 0; i < 12 - dataSize; i++) {
                        data.add(new MytableData("", Double.parseDouble("0"), Double.parseDouble("0"), false, "1", "1", Double.parseDouble("0"), Double.parseDouble("0")));
                    }
                }
                break;
        }
        // Both scroll values are reset to 0 before the new series is handed to the chart.
        binding.MyTabView.setScrollBoalMoveX(0);
        binding.MyTabView.setScollX(0);
        binding.MyTabView.setParams(TableViewType.HEART_RATE, value, time, topText, data);
    }

    /**
     * Same range logic as getHeartRateList, but uses the temperature PathUtils calls, rounds the
     * average to one decimal and shows it with the temperature unit.
     */
    private void getTemperature(int position) {
        String start = "";
        String end = String.valueOf(System.currentTimeMillis());
        Calendar calendar = Calendar.getInstance();
        switch (position) {
            case 1:
                // round up to the next quarter of an hour
                int second = calendar.get(Calendar.SECOND);
                int minute = 15 - (calendar.get(Calendar.MINUTE) % 15);
                minute *= 60;
                calendar.add(Calendar.SECOND, minute - second);
                dayStamp = String.valueOf(calendar.getTimeInMillis());

                if (dayDate == null) {
                    start = DateUtils.StringData() + " 00:00:00";
                    end = DateUtils.timesNew(dayStamp);
                } else {
                    if (DateUtils.isTodayFast(dayDate.replace("/", "-") + " 10:10:10")) {
                        start = DateUtils.StringData() + " 00:00:00";
                        end = DateUtils.timesNew(dayStamp);
                    } else {
                        start = dayDate.replace("/", "-") + " 00:00:00";
                        end = dayDate.replace("/", "-") + " 24:00:00";
                    }
                }
                break;
            case 2:
                String[] week7Day = binding.tvWeekSelectTime.getText().toString().split(" - ");
                String weekStart = week7Day[0].replace("/", "-");
                String weekEnd = week7Day[1].replace("/", "-");
                start = weekStart + " 00:00:00";
                end = weekEnd + " 24:00:00";
                break;
            case 3:
                String[] month = binding.tvMonthSelectTime.getText().toString().split(" - ");
                String monthStart = month[0].replace("/", "-");
                String monthEnd = month[1].replace("/", "-");
                start = monthStart + " 00:00:00";
                end = monthEnd + " 24:00:00";
                break;
        }
        List<TemperatureBean> list = new ArrayList<>();
        DecimalFormat df = new DecimalFormat("##0.0");
        switch (position) {
            case 1:
                list = PathUtils.dealTemHour(getPackageName(), 1, this,
                        String.valueOf(DateUtils.dateToLong(start)), String.valueOf(DateUtils.dateToLong(end)));
                int validCount = 0;
                float temValue = 0;
                for (int i = 0; i < list.size(); i++) {
                    if (!list.get(i).max.equals("0")) {
                        temValue += (Float.parseFloat(list.get(i).min) + (Float.parseFloat(list.get(i).max) - Float.parseFloat(list.get(i).min)) / 2);
                        validCount++;
                    }
                }
                if (validCount > 0) {
                    // Rounds to one decimal: an average of 36.64 gives round(366.4) = 366, and 366
                    // / 10 = 36.6.
                    temValue = Math.round(temValue / validCount * 10) / 10f;
                }
                binding.tvDayOveValue.setText(temValue + getString(R.string.TemUnit));
                temperatureDayBeans.clear();
                Collections.reverse(list);
                temperatureDayBeans.addAll(list);
                setTemperatureData(temperatureDayBeans, position);
                break;
            case 2:
                list = PathUtils.dealTemDay(getPackageName(), 1, this,
                        String.valueOf(DateUtils.dateToLong(start)), String.valueOf(DateUtils.dateToLong(end)));
                int validCountW = 0;
                float temValueW = 0;
                for (int i = 0; i < list.size(); i++) {
                    if (!list.get(i).max.equals("0")) {
                        temValueW += (Float.parseFloat(list.get(i).min) + (Float.parseFloat(list.get(i).max) - Float.parseFloat(list.get(i).min)) / 2);
                        validCountW++;
                    }
                }
                if (validCountW > 0) {
                    temValueW = Math.round(temValueW / validCountW * 10) / 10f;
                }
                binding.tvWeekOveValue.setText(temValueW + getString(R.string.TemUnit));
                temperatureWeekBeans.clear();
                Collections.reverse(list);
                temperatureWeekBeans.addAll(list);
                setTemperatureData(temperatureWeekBeans, position);
                break;
            case 3:
                list = PathUtils.dealTemMonth(getPackageName(), 1, this,
                        String.valueOf(DateUtils.dateToLong(start)), String.valueOf(DateUtils.dateToLong(end)));
                int validCountM = 0;
                float temValueM = 0;
                for (int i = 0; i < list.size(); i++) {
                    if (!list.get(i).max.equals("0")) {
                        temValueM += (Float.parseFloat(list.get(i).min) + (Float.parseFloat(list.get(i).max) - Float.parseFloat(list.get(i).min)) / 2);
                        validCountM++;
                    }
                }
                if (validCountM > 0) {
                    temValueM = Math.round(temValueM / validCountM * 10) / 10f;
                }
                binding.tvMonthOveValue.setText(temValueM + getString(R.string.TemUnit));
                temperatureMonthBeans.clear();
                Collections.reverse(list);
                temperatureMonthBeans.addAll(list);
                setTemperatureData(temperatureMonthBeans, position);
                break;
        }
    }

    /**
     * Same label, bar and padding steps as setHeartRateData, with a 39.0 tick added when any
     * maximum is above 38 and the chart type set to temperature.
     */
    private void setTemperatureData(List<TemperatureBean> list, int position) {
        time = new LinkedList();
        data = new LinkedList();
        List datValue = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < list.size(); j++) {
                switch (position) {
                    case 1:
                        if (i == j * 3) {
                            time.add(list.get(i).dateStr);
                        }
                        break;
                    case 2:
                        if (i == j * 6) {
                            time.add(list.get(i).dateStr);
                        }
                        break;
                    case 3:
                        if (i == j * 7) {
                            time.add(list.get(i).dateStr);
                        }
                        break;
                    case 4:
                        if (i == j) {
                            time.add(list.get(i).dateStr);
                        }
                        break;
                }
            }
            data.add(new MytableData(list.get(i).dateStr,
                    Double.parseDouble(String.valueOf(list.get(i).min)),
                    Double.parseDouble(String.valueOf(list.get(i).max)),
                    (!StringUtil.isEmpty(list.get(i).maxAbnormal) && list.get(i).maxAbnormal.equals("0")) || (!StringUtil.isEmpty(list.get(i).minAbnormal) && list.get(i).minAbnormal.equals("0")),
                    list.get(i).maxAbnormal,
                    list.get(i).minAbnormal,
                    StringUtil.isEmpty(list.get(i).thresholdMax) ? 0 : Double.parseDouble(String.valueOf(list.get(i).thresholdMax)),
                    StringUtil.isEmpty(list.get(i).thresholdMin) ? 0 : Double.parseDouble(String.valueOf(list.get(i).thresholdMin)),
                    list.get(i).dateFullStr));
            datValue.add(Double.parseDouble(list.get(i).max));
        }
        // Like the heart rate version, this needs at least one entry in the list.
        topText = list.get(list.size() - 1).min + "-" + list.get(list.size() - 1).max + getString(R.string.TemUnit);
        int xSize = time.size();
        int dataSize = data.size();
        switch (position) {
            case 1:
                binding.MyTabView.setXSize(5);
                binding.MyTabView.setDataSize(13);
                if (xSize < 5) {
                    for (int i = 0; i < 5 - xSize; i++) {
                        time.add("");
                    }
                }
                if (dataSize < 13) {
                    for (int i = 0; i < 13 - dataSize; i++) {
                        data.add(new MytableData("", Double.parseDouble("0"), Double.parseDouble("0"), false, "1", "1", Double.parseDouble("0"), Double.parseDouble("0")));
                    }
                }
                break;
            case 2:
                binding.MyTabView.setXSize(5);
                binding.MyTabView.setDataSize(25);
                if (xSize < 5) {
                    for (int i = 0; i < 5 - xSize; i++) {
                        time.add("");
                    }
                }
                if (dataSize < 25) {
                    for (int i = 0; i < 25 - dataSize; i++) {
                        data.add(new MytableData("", Double.parseDouble("0"), Double.parseDouble("0"), false, "1", "1", Double.parseDouble("0"), Double.parseDouble("0")));
                    }
                }
                break;
            case 3:
                binding.MyTabView.setXSize(5);
                binding.MyTabView.setDataSize(29);
                if (xSize < 5) {
                    for (int i = 0; i < 5 - xSize; i++) {
                        time.add("");
                    }
                }
                if (dataSize < 29) {
                    for (int i = 0; i < 29 - dataSize; i++) {
                        data.add(new MytableData("", Double.parseDouble("0"), Double.parseDouble("0"), false, "1", "1", Double.parseDouble("0"), Double.parseDouble("0")));
                    }
                }
                break;
            case 4:
                binding.MyTabView.setXSize(13);
                binding.MyTabView.setDataSize(12);
                if (xSize < 13) {
                    for (int i = 0; i < 13 - xSize; i++) {
                        time.add(0, "");
                    }
                }
                if (dataSize < 12) {
                    for (int i = 0; i < 12 - dataSize; i++) {
                        data.add(new MytableData("", Double.parseDouble("0"), Double.parseDouble("0"), false, "1", "1", Double.parseDouble("0"), Double.parseDouble("0")));
                    }
                }
                break;
        }
        // Runs after padding, but padding never touches datValue, so only real entries count; the
        // contains check stops duplicates.
        if (((Double) Collections.max(datValue)) > 38 && selectPosition == 0 && !value.contains(39.0)) {
            value.add(39.0);
        }
        binding.MyTabView.setScrollBoalMoveX(0);
        binding.MyTabView.setScollX(0);
        binding.MyTabView.setParams(TableViewType.TEMPATURE, value, time, topText, data);
    }

    private String getDay(String time) {
        Calendar calendar = Calendar.getInstance();
        Date date = null;
        try {
            date = new SimpleDateFormat("yy/MM/dd").parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.setTime(date);
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        String format = sdf.format(calendar.getTime());
        return format;
    }

    /**
     * Returns the date seven days before the given slash date as yyyy/MM/dd; a string that fails
     * to parse leaves date null, which Calendar.setTime does not accept.
     */
    private String get7Day(String time) {
        Calendar calendar = Calendar.getInstance();
        Date date = null;
        try {
            date = new SimpleDateFormat("yy/MM/dd").parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.setTime(date);
        // Calendar is lenient by default, so a day below 1 rolls back into the previous month:
        // 2024/03/03 becomes day -4 of March, which is 2024/02/25.
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) - 7);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        String format = sdf.format(calendar.getTime());
        return format;
    }

    /**
     * Returns the same day one month earlier as yyyy/MM/dd, for example 2024/03/31 gives
     * 2024/02/29; unparsable input fails at setTime as in get7Day.
     */
    private String getMonth(String time) {
        Calendar calendar = Calendar.getInstance();
        Date date = null;
        try {
            date = new SimpleDateFormat("yy/MM/dd").parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.setTime(date);
        // Calendar.add clamps the day of month, so a day that the previous month lacks becomes
        // that month's last day.
        calendar.add(Calendar.MONTH, -1);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        String format = sdf.format(calendar.getTime());
        return format;
    }

    /**
     * The back key closes the screen; false is returned for every key, including back.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }

    /**
     * Passes the gesture position from the chart straight back to its changeX.
     */
    @Override
    public void collapse(int position) {
        binding.MyTabView.changeX(position);
    }
}
