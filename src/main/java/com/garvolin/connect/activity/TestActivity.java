/*
 * Runs a timed activity screen. The title shows elapsed seconds and two text fields show
 * distances, and these values are saved to SettingsUtil on pause and rebuilt on resume. An SVGA
 * animation and a video play in the background. init() starts a location client that copies each
 * fix into Constants. It also starts a trace service whose callbacks start gathering and register
 * a screen-state receiver, while the track and entity listeners copy converted positions into
 * CurrentLocation and the map utility. The static helpers call Bluetooth pairing methods by
 * reflection and can log a class's public methods and fields.
 */
package com.garvolin.connect.activity;

import android.app.Notification;
import android.app.PendingIntent;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;
import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.Trace;
import com.baidu.trace.api.entity.LocRequest;
import com.baidu.trace.api.entity.OnEntityListener;
import com.baidu.trace.api.track.HistoryTrackRequest;
import com.baidu.trace.api.track.HistoryTrackResponse;
import com.baidu.trace.api.track.LatestPoint;
import com.baidu.trace.api.track.LatestPointResponse;
import com.baidu.trace.api.track.OnTrackListener;
import com.baidu.trace.api.track.SupplementMode;
import com.baidu.trace.api.track.TrackPoint;
import com.baidu.trace.model.LocationMode;
import com.baidu.trace.model.OnTraceListener;
import com.baidu.trace.model.PushMessage;
import com.baidu.trace.model.SortType;
import com.baidu.trace.model.TraceLocation;
import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.base.BaseActivityNew;
import com.garvolin.connect.databinding.ActivityTestBinding;
import com.garvolin.connect.service.TrackReceiver;
import com.garvolin.connect.util.BitmapUtil;
import com.garvolin.connect.util.Constants;
import com.garvolin.connect.util.CurrentLocation;
import com.garvolin.connect.util.MapTextureUtil;
import com.garvolin.connect.util.MapUtil;
import com.garvolin.connect.util.NotificationUtils;
import com.garvolin.connect.util.SettingsUtil;
import com.garvolin.connect.util.TimerUtil;
import com.garvolin.library.APPLibrary;
import com.garvolin.library.util.DateUtils;
import com.garvolin.library.util.StringUtil;
import com.garvolin.library.util.ToastUtil;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * onResume checks timerUtil for null, so the counter only starts once initTimerUtil has run from
 * init().
 */
public class TestActivity extends BaseActivityNew<ActivityTestBinding> {

    // 鹰眼轨迹服务ID
    private static final long TRACE_SERVICE_ID = 0L;

    /**
     * Passed as the third argument of the Trace constructor in init().
     */
    boolean isNeedObjectStorage = false;
    String h5 = "https://www.audio-vendor.example/mobile_terminal/quickTour";
    /**
     * Rewritten on every timer tick with the current epoch time in seconds.
     */
    private long traceEndTime;
    //计时器工具类(用于计时)
    private TimerUtil timerUtil;
    /**
     * Elapsed seconds shown in the title. It gains one per tick and is saved under
     * gomore_pause_duration in onPause.
     */
    private long currConnTimes = 0;
    /**
     * Holds the last count reached while not paused. While isPauseOrStop is true, each tick puts
     * currConnTimes back to this value.
     */
    private long tempCountTimes = 0;
    /**
     * Set in seconds only when gathering starts with error number 0.
     */
    private long traceStartTime = 0L;
    /**
     * Counts timer ticks from 1 to 10 and then wraps back to 0.
     */
    private int getDistanceCount = 0;
    private Timer timer;
    private Notification notification;
    private HistoryTrackRequest historyTrackRequest;
    // 轨迹服务类
    private Trace mTrace;
    //鹰眼
    private LBSTraceClient mTraceClient;
    // 轨迹监听器(用于接收纠偏后实时位置回调)
    private OnTrackListener trackListener = null;

    // Entity监听器(用于接收实时定位回调)
    private OnEntityListener entityListener = null;

    private LocationClient mClient;
    /**
     * 定位请求条件对象
     */
    private LocRequest locRequest = null;


    // 定位监听器
    private MyLocationListener
            myLocationListener = new MyLocationListener();

    /**
     * Static, so it holds no reference to the activity. It only writes process-wide fields in
     * Constants.
     */
    static class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null) {
                return;
            }

            // Each double is narrowed to float through BigDecimal before it is checked and stored.
            float Altitude = BigDecimal.valueOf(location.getAltitude()).floatValue();
            float Longitude = BigDecimal.valueOf(location.getLongitude()).floatValue();
            float Latitude = BigDecimal.valueOf(location.getLatitude()).floatValue();
            // Only positive values replace the stored ones, so a zero or negative reading keeps
            // the previous value. Altitude must also print without exponent notation, so a float
            // such as 0.0005f, which prints as 5.0E-4, is skipped.
            if (Altitude > 0 && !String.valueOf(Altitude).contains("E")) {
                Constants.LOCATION_ALTITUDE = Altitude;
            }
            // Negative longitudes and latitudes are never stored, because only values above zero
            // pass.
            if (Longitude > 0) {
                Constants.LOCATION_LONGITUDE = Longitude;
            }
            if (Latitude > 0) {
                Constants.LOCATION_LATITUDE = Latitude;
            }
            // Speed has no check and is always overwritten, including with zero.
            Constants.LOCATION_SPEED = location.getSpeed();
        }
    }


    private NotificationUtils mNotificationUtils;

    // 实时定位任务
    private Handler realTimeHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    // 实时定位任务是否运行标识
    private boolean isRealTimeRunning = true;
    private RealTimeLocRunnable realTimeLocRunnable = null;

    /**
     * Requests the current location through MyApplication using the trace client and both
     * listeners, then schedules itself again.
     */
    class RealTimeLocRunnable implements Runnable {

        private int interval = 0;

        public RealTimeLocRunnable(int interval) {
            this.interval = interval;
        }

        @Override
        public void run() {
            if (isRealTimeRunning) {
                MyApplication.getInstance().getCurrentLocation(mTraceClient, entityListener, trackListener);
                // The interval is given in seconds and postDelayed takes milliseconds, so an
                // interval of 5 gives a 5000 ms delay.
                realTimeHandler.postDelayed(this, interval * 1000);
            }
        }
    }

    /**
     * 电源管理
     */
    private PowerManager powerManager = null;

    /**
     * 唤醒锁
     */
    private PowerManager.WakeLock wakeLock = null;

    /**
     * 息屏唤醒广播接收器
     */
    private TrackReceiver trackReceiver = null;
    /**
     * When true, onResume takes the saved duration without adding time away, and each timer tick
     * holds the counter at tempCountTimes.
     */
    private boolean isPauseOrStop;
    /**
     * Cleared by a touch-down on llbase.
     */
    private boolean hasShow;

    @Override
    protected void onResume() {
        super.onResume();
        //处理距离数据
        float loseD = Float.parseFloat(SettingsUtil.get("gomore_distance", "0.00"));
        binding.tvDistance.setText(String.valueOf(loseD));
        float his = Float.parseFloat(SettingsUtil.get("his_d", "0.00"));
        binding.tvHiostory.setText(String.valueOf(his));
        // Example of a rebuilt count: 120 seconds saved and a pause time 10 seconds ago give 120 +
        // 10000 / 1000 = 130.
        long nowTimes = System.currentTimeMillis();
        if (isPauseOrStop) {
            currConnTimes = Long.parseLong(SettingsUtil.get("gomore_pause_duration", "0"));
        } else {
            long pauseTime = Long.parseLong(SettingsUtil.get("gomore_pause_time", "0"));
            // A pause time of 0, as written by onStop, means no time away is added.
            if (pauseTime == 0) {
                currConnTimes = Long.parseLong(SettingsUtil.get("gomore_pause_duration", "0"));
            } else {
                currConnTimes = Long.parseLong(SettingsUtil.get("gomore_pause_duration", "0")) + ((nowTimes - pauseTime) / 1000);
            }
        }
        if (timerUtil != null) {
            // The title is set only when there is time to show; at 0 it is left as it is.
            if (currConnTimes > 0) {
                binding.titleLayout.tvLeft.setText(timerUtil.secondConvertHourMinSecond(currConnTimes));
            }
            Log.d("wsz", "time start");
            // The timer resumes ticking after the count has been rebuilt, so the first tick adds
            // one to the restored value.
            timerUtil.timeStart();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // These two values together let onResume add the seconds spent away to the count.
        SettingsUtil.save("gomore_pause_duration", String.valueOf(currConnTimes));
        SettingsUtil.save("gomore_pause_time", String.valueOf(System.currentTimeMillis()));
        // The displayed text is saved as it is and parsed with Float.parseFloat in onResume, so
        // the fields must keep holding numeric text.
        SettingsUtil.save("gomore_distance", binding.tvDistance.getText().toString());
        SettingsUtil.save("his_d", binding.tvHiostory.getText().toString());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Shows a preloaded bitmap as the video view's background before the shared media object
        // is released and the video path is set.
        BitmapDrawable drawable1 = new BitmapDrawable(getResources(), MyApplication.bitmap1);
        binding.videoView.setBackground(drawable1);
        try {
            MyApplication.media1.release();
        } catch (IOException e) {
            // release() declares IOException, and here it is rethrown unchecked.
            throw new RuntimeException(e);
        }
        binding.videoView.setVideoPath(MyApplication.videoPath1);

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_test;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Runs after onPause and overwrites the saved values. The next onResume therefore finds
        // pause time 0 and duration 0 and restarts the counter at zero, while his_d is kept.
        SettingsUtil.save("gomore_total_start_time", "0");
        SettingsUtil.save("gomore_pause_time", "0");
        SettingsUtil.save("gomore_distance", "0.00");
        SettingsUtil.save("gomore_pause_duration", "0");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mClient is null if its construction failed in init(), so the unregistering is guarded.
        if (mClient != null) {
            mClient.unRegisterLocationListener(myLocationListener);
            mClient.stop();
        }
    }

    private MapTextureUtil mapUtil = null;
    private SortType sortType = SortType.asc;
    /**
     * Gets the converted points from every successful history query and is not cleared between
     * queries.
     */
    private List<LatLng> trackPoints = new ArrayList();
    private List<List<LatLng>> trackPointsList = new ArrayList();
    private List<List<LatLng>> correctPointsList = new ArrayList();
    /**
     * Page size and page index sent with each history request.
     */
    private int pageSize = 5000;
    private int pageIndex = 1;

    @Override
    public void init() {
        String videoPath = MyApplication.videoPath1;
        // Decoding runs asynchronously. The drawable is attached and started only in onComplete,
        // and a decode failure only logs.
        SVGAParser parser = new SVGAParser(this);
        parser.decodeFromAssets("touch.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                binding.svga.setImageDrawable(drawable);
                binding.svga.startAnimation();
                // The scale type is set after the animation has already started on the view.
                drawable.setScaleType(ImageView.ScaleType.FIT_XY);
                binding.svga.setCallback(new SVGACallback() {
                    @Override
                    public void onPause() {
                        Log.d("wsz", "pause");
                    }

                    @Override
                    public void onFinished() {
                        Log.d("wsz", "onFinished");
                    }

                    @Override
                    public void onRepeat() {
                        Log.d("wsz", "rep");
                    }

                    @Override
                    public void onStep(int i, double v) {

                    }
                });
            }

            @Override
            public void onError() {
                Log.d("wsz", "error");
            }
        }, new SVGAParser.PlayCallback() {
            @Override
            public void onPlay(List<? extends File> list) {


            }
        });


        binding.titleLayout.ibBack.setVisibility(View.GONE);
        // Each click flips isStart and always starts the video. The animation is stopped only when
        // the flip leaves isStart false, so the first click keeps it running and the second stops
        // it.
        binding.loadingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isStart = !isStart;
                binding.videoView.start();
                if (!isStart) {
                    binding.svga.stopAnimation();
                }
            }
        });
        binding.llbase.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && hasShow) {
                    hasShow = false;
                }
                // Returning false leaves the touch unconsumed, so other handlers still receive it.
                return false;
            }
        });
        BitmapUtil.init();

        mapUtil = MapTextureUtil.getInstance();//如果需要实时轨迹，则初始化mapUtil
        mapUtil.setCenter();
        // The entity name becomes the app name plus a fixed suffix, and it is passed to the Trace
        // created below.
        Constants.entityName = getString(R.string.app_name) + "test-dis";

        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Both consent flags are set before either location or trace client is constructed further
        // down.
        LocationClient.setAgreePrivacy(true);
        LBSTraceClient.setAgreePrivacy(mContext, true);
        //定位
        try {
            mClient = new LocationClient(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If construction threw, mClient stays null, and the listener is neither set up nor
        // started.
        if (mClient != null) {
            mClient.setLocOption(MyApplication.getLocationClientOption());
            //注册监听函数
            mClient.registerLocationListener(myLocationListener);
            mClient.start();
        }
        // From Android O notifications need a channel, so the builder comes from NotificationUtils
        // there. Older versions build the notification directly, with a tap intent back to this
        // activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mNotificationUtils = new NotificationUtils(this);
            Notification.Builder builder = mNotificationUtils.getAndroidChannelNotification
                    (StringUtil.getAppName
                            (this), "正在后台定位");
            notification = builder.build();
        } else {
            Notification.Builder builder = new Notification.Builder(this);
            Intent nfIntent = new Intent(this, TestActivity.class); //点击通知后打开的页面
            builder.setContentIntent(PendingIntent.getActivity(this, 0, nfIntent, 0))
                    .setContentTitle(StringUtil.getAppName(this))
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentText("正在后台定位")
                    //设置通知时间
                    .setWhen(System.currentTimeMillis());
            notification = builder.build();
        }
        // Assigning defaults replaces whatever defaults the builder set, leaving only the default
        // sound.
        notification.defaults = Notification.DEFAULT_SOUND; //设置为默认的声音
        initTimerUtil();
        mTrace = new Trace(TRACE_SERVICE_ID, Constants.entityName, isNeedObjectStorage);
        try {
            mTraceClient = new LBSTraceClient(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        mTraceClient.setLocationMode(LocationMode.High_Accuracy);
        // 定位周期5秒，打包周期10秒
        mTraceClient.setInterval(5, 10);
        // The start result arrives in mTraceListener.onStartTraceCallback, which starts gathering
        // and registers the receiver. trackListener and entityListener are created after this and
        // are used only by later query calls.
        mTraceClient.startTrace(mTrace, mTraceListener);
        //轨迹监听器
        trackListener = new OnTrackListener() {
            /**
             * 查询实时轨迹回调函数
             */
            @Override
            public void onLatestPointCallback(LatestPointResponse response) {

                Log.e("HA", "onLatestPointCallback: " + response.getStatus());

                // A non-zero status is treated as failure and is ignored without notice.
                if (0 != response.getStatus()) {
                    return;
                }

                LatestPoint point = response.getLatestPoint();
                // Points that are missing or lie at zero coordinates are dropped before
                // conversion.
                if (null == point || StringUtil.isZeroPoint(point.getLocation().getLatitude(), point.getLocation().getLongitude())) {
                    return;
                }
                // Trace coordinates are converted to map coordinates before they are stored and
                // drawn.
                LatLng currentLatLng = MapTextureUtil.convertTrace2Map(point.getLocation());//坐标转换
                //保存最新定位时间与当前位置信息至单例CurrentLocation类
                CurrentLocation.locTime = point.getLocTime();
                CurrentLocation.latitude = currentLatLng.latitude;
                CurrentLocation.longitude = currentLatLng.longitude;
                Log.e("wsz", "轨迹callback：" + response.getStatus() + "--" + point.getLocTime() + "\n" + currentLatLng.latitude + "\n" + currentLatLng.longitude);

                //更新状态
                if (mapUtil != null) {
                    mapUtil.updateStatus(currentLatLng, false);
                }


            }

            /**
             * 查询历史轨迹回调函数
             */
            @Override
            public void onHistoryTrackCallback(HistoryTrackResponse response) {
                // The distance is written to the history field for every response, before the
                // status is checked.
                binding.tvHiostory.setText(String.valueOf(response.getDistance()));
                int total = response.getTotal();
                Log.e("wsz", "查询轨迹：" + response.getMessage() + "===" + total);
                if (0 != response.getStatus()) {
                    ToastUtil.show(getString(R.string.QueryTrackFailed));
                    Log.e("wsz", "查询轨迹失败：" + response.getMessage());
                } else if (0 == total) {
                    return;
                } else {
                    // Converted points are appended to trackPoints, so repeated queries add up in
                    // the list.
                    List<TrackPoint> points = response.getTrackPoints();
                    for (TrackPoint point : points) {
                        trackPoints.add(MapUtil.convertTrace2Map(point.getLocation()));
                        // Appending "000" turns the second-based time into a millisecond string
                        // for formatting, for example 1700000000 becomes "1700000000000".
                        Log.d("wsz", points.size() + "===查询的点数==" + DateUtils.timesNew(point.getLocTime() + "000") + "==" + point.getLocation().getLatitude() + "===" + point.getLocation().getLongitude());

                    }
                    Log.d("wsz", points.size() + "===查询的点数" + trackPoints.size());
                    for (LatLng l : trackPoints) {
                        Log.d("wsz", l.latitude + "===" + l.longitude);
                    }
                }
            }
        };

        entityListener = new OnEntityListener() {
            @Override
            public void onReceiveLocation(TraceLocation location) {
                // Only status 0 is handled, and zero coordinates and failed conversions are
                // skipped.
                if (location.getStatus() == 0) {
                    if (StringUtil.isZeroPoint(location.getLatitude(), location.getLongitude())) {
                        return;
                    }
                    // 纠偏后的当前位置处理
                    LatLng currentLatLng = MapTextureUtil.convertTraceLocation2Map(location);//坐标转换

                    if (null == currentLatLng) {
                        return;
                    }
                    //保存最新定位时间与当前位置信息至单例CurrentLocation类
                    CurrentLocation.locTime = DateUtils.dateToLong(location.getTime());
                    CurrentLocation.latitude = currentLatLng.latitude;
                    CurrentLocation.longitude = currentLatLng.longitude;
                    //更新状态
                    if (mapUtil != null) {
                        mapUtil.updateStatus(currentLatLng, false);
                    }
                }
            }
        };
        binding.tvHiostory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    long startTime = 0;
    long endTime = 0;
    boolean isStart = false;

    private List<LatLng> drawPoints = new ArrayList<>();
    int fileSize = 0;

    /**
     * Reads lines of the form "latitude,longitude" from trackPointsFile into drawPoints. A line
     * whose running number is below the current size of drawPoints is skipped instead of parsed.
     */
    private void drawTrack() {

        InputStreamReader inputStreamReader = null;
        BufferedReader reader = null;

        try {
            inputStreamReader = new InputStreamReader(new FileInputStream(MyApplication.trackPointsFile.getAbsolutePath()));

            reader = new BufferedReader(inputStreamReader);
            String tmpString;

            // 一次读入一行，直到读入null为文件结束
            int i = 0;
            while ((tmpString = reader.readLine()) != null) {
                // fileSize is a field and is never reset here, so the logged line count adds up
                // over calls.
                fileSize++;
                i++;
                if (i < drawPoints.size()) {
                    continue;
                }
                // A line without a comma or with text that is not a number throws. The catch below
                // ends the whole read at that line.
                String[] location = tmpString.split(",");
                LatLng point = new LatLng(Double.parseDouble(location[0]), Double.parseDouble(location[1]));
                drawPoints.add(point);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Log.d("wsz", "track csv文件行数=" + fileSize);
            // Closing the BufferedReader also closes the InputStreamReader and FileInputStream it
            // wraps.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    private void initTimerUtil() {
        //新建计时器监听器
        TimerUtil.OnTimerChangeListener listener = new TimerUtil.OnTimerChangeListener() {
            @Override
            public void doChange() {
                //每秒会回调一次doChange()方法，所以每回调一次currConnTimes加一，并更新textView
                currConnTimes += 1;
                if (isPauseOrStop) {
                    currConnTimes = tempCountTimes;
                } else {
                    tempCountTimes = currConnTimes;
                }
                // Text, size and font are applied again on every tick.
                binding.titleLayout.tvLeft.setText(timerUtil.secondConvertHourMinSecond(currConnTimes));
                binding.titleLayout.tvLeft.setTextSize(26);
                setSemiBoldPro(binding.titleLayout.tvLeft);
                //获取运动结束点
                traceEndTime = System.currentTimeMillis() / 1000;
                //每过10次回调重置一次计数
                getDistanceCount += 1;
                // The counter wraps after the tenth tick and nothing else reads it in the shown
                // code.
                if (getDistanceCount == 10) {
                    //重置计数
                    getDistanceCount = 0;
                }
            }
        };
        //时间计数工具类初始化,传入开始类型(0为初始状态)
        timerUtil = new TimerUtil(0, 1000, listener);//每隔1000ms回调一次
    }

    /**
     * Builds a history request for a fixed time window and a fixed entity name rather than
     * Constants.entityName. The reply is handled by trackListener.onHistoryTrackCallback, which
     * fills trackPoints and the history field.
     */
    private void queryHistoryTrack() {
        if (mTraceClient == null) {
            ToastUtil.show(getString(R.string.NoDataNA));
            return;
        }
        // The parsed values are divided by 1000 below because the request takes its times in
        // seconds.
        long starts = DateUtils.dateToLong("2024-06-20 15:30:00");
        long ends = DateUtils.dateToLong("2024-06-20 16:00:00");

        // 初始化请求
        historyTrackRequest = new HistoryTrackRequest();

        // 设置轨迹服务ID
        historyTrackRequest.setServiceId(TRACE_SERVICE_ID);

        // 设置实体名称
        historyTrackRequest.setEntityName("DemoTestEntity0001");

        // 设置开始时间
        historyTrackRequest.setStartTime(starts/1000);

        // 设置结束时间
        historyTrackRequest.setEndTime(ends/1000);

        // 设置分页大小
        historyTrackRequest.setPageSize(pageSize);

        // 设置分页索引
        historyTrackRequest.setPageIndex(pageIndex);

        // 设置里程填充方式为步行
        historyTrackRequest.setSupplementMode(SupplementMode.walking);

        // 设置返回纠偏后的轨迹
        historyTrackRequest.setProcessed(true);

        // 初始化轨迹纠偏选项
        historyTrackRequest.setProcessOption(MyApplication.getBaiduTrackProcessOption());

        // 查询历史轨迹
        mTraceClient.queryHistoryTrack(historyTrackRequest, trackListener);
    }


    /**
     * 注册PowerReceiver
     */
    private void registerReceiver() {
        // A process-wide flag prevents a second registration. The wake lock and receiver are
        // created lazily and reused.
        if (MyApplication.isRegisterReceiver) {
            return;
        }

        if (null == wakeLock) {
            // A partial wake lock keeps the CPU running while the screen is off, and it is handed
            // to TrackReceiver.
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "track upload");
        }

        if (null == trackReceiver) {
            trackReceiver = new TrackReceiver(wakeLock);
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        filter.addAction("com.baidu.trace.action.GPS_STATUS");

        // Registered on the context from APPLibrary rather than on this activity, so
        // unregisterPowerReceiver uses that same context.
        APPLibrary.getInstance().getContext().registerReceiver(trackReceiver, filter);
        MyApplication.isRegisterReceiver = true;
    }

    /**
     * 注销PowerReceiver
     */
    private void unregisterPowerReceiver() {

        // The flag is cleared even when trackReceiver is null and nothing was unregistered.
        if (!MyApplication.isRegisterReceiver) {
            return;
        }

        if (null != trackReceiver) {
            APPLibrary.getInstance().getContext().unregisterReceiver(trackReceiver);
        }

        MyApplication.isRegisterReceiver = false;

    }


    // 轨迹服务监听器
    OnTraceListener mTraceListener = new OnTraceListener() {

        // 绑定服务回调接口
        @Override
        public void onBindServiceCallback(int i, String s) {

        }

        // 开启服务回调接口
        @Override
        public void onStartTraceCallback(int errorNo, String message) {

            // Error number 0 and any number from 10003 upward are both treated as a started
            // service.
            if (0 == errorNo || 10003 <= errorNo) {
                MyApplication.isTraceStarted = true;
                SettingsUtil.save("is_trace_started", true);

                // 开启采集
                mTraceClient.startGather(mTraceListener);

                // 注册息屏唤醒
                registerReceiver();
            }

        }

        // 停止服务回调接口
        @Override
        public void onStopTraceCallback(int infoNo, String message) {

            // Only 0 and 11004 count as stopped. In that case both flags are cleared and the
            // receiver is removed.
            if (0 == infoNo || 11004 == infoNo) {
                MyApplication.isTraceStarted = false;
                MyApplication.isGatherStarted = false;
                SettingsUtil.remove("is_trace_started");
                SettingsUtil.remove("is_gather_started");

                unregisterPowerReceiver();   //注销接受器
            }

        }

        // 开启采集回调接口
        @Override
        public void onStartGatherCallback(int errorNo, String message) {
            if (0 == errorNo) {    //开始采集成功
                // traceStartTime is set only on a fresh start, so 12003 marks gathering as started
                // but leaves the start time unchanged.
                traceStartTime = System.currentTimeMillis() / 1000;
            }
            //已开启采集与开始采集成功都会进入到if里面
            if (0 == errorNo || 12003 == errorNo) {
                MyApplication.isGatherStarted = true;
                SettingsUtil.save("is_gather_started", true);

            }
        }

        // 停止采集回调接口
        @Override
        public void onStopGatherCallback(int errorNo, String message) {

            // Only 0 and 13003 clear the gathering flag.
            if (0 == errorNo || 13003 == errorNo) {
                MyApplication.isGatherStarted = false;
                SettingsUtil.remove("is_gather_started");

            }
        }

        // 推送回调接口
        @Override
        public void onPushCallback(byte messageNo, PushMessage message) {
        }

        @Override
        public void onInitBOSCallback(int i, String s) {

        }

        // 轨迹上传回调接口
        @Override
        public void onTraceDataUploadCallBack(int status, String message, int request, int response) {
        }
    };

    /**
     * The first run is posted at once, and each run reposts itself every interval seconds. Each
     * call posts a new runnable, and an earlier one keeps reposting while isRealTimeRunning stays
     * true.
     */
    public void startRealTimeLoc(int interval) {
        isRealTimeRunning = true;
        realTimeLocRunnable = new RealTimeLocRunnable(interval);
        realTimeHandler.post(realTimeLocRunnable);
    }

    /**
     * 与配对相关
     *
     * @param btClass
     * @param btDevice
     * @return
     * @throws Exception
     */
    @SuppressWarnings("unchecked")
    public static boolean createBond(Class btClass, BluetoothDevice btDevice)

            throws Exception

    {

        // Looks up the public method by name on btClass and invokes it on btDevice. Lookup and
        // invocation errors are thrown to the caller, and a null result would fail when unboxed.
        Method createBondMethod = btClass.getMethod("createBond");

        return (Boolean) createBondMethod.invoke(btDevice);

    }

    @SuppressWarnings("unchecked")
    public static boolean removeBond(Class<?> btClass, BluetoothDevice btDevice)

            throws Exception

    {

        // Same reflective pattern as createBond, calling removeBond on the device.
        Method removeBondMethod = btClass.getMethod("removeBond");

        return (Boolean) removeBondMethod.invoke(btDevice);

    }

    public static boolean setPin(Class<? extends BluetoothDevice> btClass, BluetoothDevice btDevice,

                                 String str) throws Exception {

        try {

            // getDeclaredMethod finds only methods declared on btClass itself, not inherited ones.
            // The pin is converted to bytes with the platform default charset.
            Method removeBondMethod = btClass.getDeclaredMethod("setPin",

                    byte[].class);

            Boolean returnValue = (Boolean) removeBondMethod.invoke(btDevice,

                    new Object[]{str.getBytes()});

            Log.e("returnValue", "" + returnValue);

            return returnValue;

        } catch (Exception e) {

            // Any failure, including a missing method, is logged and reported as false.
            e.printStackTrace();

            return false;

        }

    }

    /**
     * 取消用户输入
     *
     * @param btClass
     * @param device
     * @return
     * @throws Exception
     */
    public static boolean cancelPairingUserInput(Class<?> btClass,

                                                 BluetoothDevice device) throws Exception

    {

        // The lookup happens first, so a missing method throws before cancelBondProcess runs. The
        // bond process is cancelled before the user-input method is invoked.
        Method createBondMethod = btClass.getMethod("cancelPairingUserInput");

        cancelBondProcess(btClass, device);

        return (Boolean) createBondMethod.invoke(device);

    }

    /**
     * 取消配对过程
     *
     * @param btClass
     * @param device
     * @return
     * @throws Exception
     */
    public static boolean cancelBondProcess(Class<?> btClass,

                                            BluetoothDevice device)

            throws Exception

    {

        Method createBondMethod = btClass.getMethod("cancelBondProcess");

        return (Boolean) createBondMethod.invoke(device);

    }

    public static void setPairingConfirmation(Class<?> btClass, BluetoothDevice device,

                                              boolean isConfirm) throws Exception {

        // Looks up a declared method taking a boolean and passes isConfirm to it. Its return value
        // is discarded.
        Method setPairingConfirmation = btClass.getDeclaredMethod("setPairingConfirmation", boolean.class);

        setPairingConfirmation.invoke(device, isConfirm);

    }

    /**
     * getMethods and getFields list public members, including inherited ones. Each method is
     * logged with its index, and errors are printed instead of thrown.
     */
    public static void printAllInform(Class clsShow) {

        try {

            // 取得所有方法

            Method[] hideMethod = clsShow.getMethods();

            int i = 0;

            for (; i < hideMethod.length; i++) {

                Log.e("method name", hideMethod[i].getName() + ";and the i is:" + i);

            }

            // 取得所有常量

            Field[] allFields = clsShow.getFields();

            for (i = 0; i < allFields.length; i++) {

                Log.e("Field name", allFields[i].getName());

            }

        } catch (SecurityException e) {

            e.printStackTrace();

        } catch (Exception e) {

            e.printStackTrace();

        }

    }

}
