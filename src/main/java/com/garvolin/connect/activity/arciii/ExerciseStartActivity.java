package com.garvolin.connect.activity.arciii;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.core.app.ActivityCompat;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;
import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.Trace;
import com.baidu.trace.api.entity.OnEntityListener;
import com.baidu.trace.api.track.DistanceRequest;
import com.baidu.trace.api.track.DistanceResponse;
import com.baidu.trace.api.track.HistoryTrackRequest;
import com.baidu.trace.api.track.HistoryTrackResponse;
import com.baidu.trace.api.track.LatestPoint;
import com.baidu.trace.api.track.LatestPointResponse;
import com.baidu.trace.api.track.OnTrackListener;
import com.baidu.trace.api.track.SupplementContent;
import com.baidu.trace.api.track.SupplementMode;
import com.baidu.trace.model.OnCustomAttributeListener;
import com.baidu.trace.model.OnTraceListener;
import com.baidu.trace.model.PushMessage;
import com.baidu.trace.model.SortType;
import com.baidu.trace.model.TraceLocation;
import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.activity.KnowSthActivity;
import com.garvolin.connect.activity.MainActivity;
import com.garvolin.connect.base.BluetoothActivityNew;
import com.garvolin.connect.bean.EndExerciseData;
import com.garvolin.connect.bean.KnowSthBean;
import com.garvolin.connect.dailog.CustomDialog;
import com.garvolin.connect.databinding.ActivityExerciseStartBinding;
import com.garvolin.connect.db.CadenceInfo;
import com.garvolin.connect.db.CadenceInfoDao;
import com.garvolin.connect.db.HeartRateInfo;
import com.garvolin.connect.db.HeartRateInfoDao;
import com.garvolin.connect.db.VerticalOsInfo;
import com.garvolin.connect.db.VerticalOsInfoDao;
import com.garvolin.connect.service.SensorInfo;
import com.garvolin.connect.service.TrackReceiver;
import com.garvolin.connect.util.BitmapUtil;
import com.garvolin.connect.util.CommonUtil;
import com.garvolin.connect.util.Constants;
import com.garvolin.connect.util.CurrentLocation;
import com.garvolin.connect.util.MapTextureUtil;
import com.garvolin.connect.util.MapUtil;
import com.garvolin.connect.util.NetWorkUtil;
import com.garvolin.connect.util.NotificationUtils;
import com.garvolin.connect.util.SPUtils;
import com.garvolin.connect.util.SettingsUtil;
import com.garvolin.connect.util.TimerUtil;
import com.garvolin.library.APPLibrary;
import com.garvolin.library.bean.BaseResult;
import com.garvolin.library.network.DefaultObserver;
import com.garvolin.library.util.DateUtils;
import com.garvolin.library.util.DpUtil;
import com.garvolin.library.util.FileUtils;
import com.garvolin.library.util.PermissionUtil;
import com.garvolin.library.util.ShapeUtil;
import com.garvolin.library.util.StatusBarColorUtil;
import com.garvolin.library.util.StringUtil;
import com.garvolin.library.util.ToastUtil;
import com.midetor.spplibrary.Command;
import com.midetor.spplibrary.V5BLManager;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.ResponsePacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;
import static com.midetor.spplibrary.v5.common.V5CommandIds.*;

/**
 * The view binding, rxPermissions, mContext, currentPage, uploadPageInfo, the loading-view
 * helpers, setBoldPro, bindToLifecycle and the Bluetooth callbacks overridden further down are not
 * declared in this class, so they come from BluetoothActivityNew. The layout type parameter
 * decides which generated binding class the binding field has.
 */
public class ExerciseStartActivity extends BluetoothActivityNew<ActivityExerciseStartBinding> {

    /**
     * touchStartTime is stamped on ACTION_DOWN of the end button and touchEndTime on ACTION_UP.
     * Their difference decides whether the press was long enough to end the run. sppDisconnectedA
     * also overwrites touchEndTime.
     */
    private long touchStartTime, touchEndTime;
    /**
     * Drives gpsTask once a second. It is created lazily in onResume or startExerciseView and
     * cancelled in onDestroy and in the stop-waiting handler. Because a java.util.Timer rejects a
     * TimerTask that was already scheduled, each scheduling site also checks gpsTaskRunning.
     */
    private Timer timer;
    /**
     * Becomes true when the device acknowledges the user-info frame with a 0x03 reply, or reports
     * a session already in progress. While false, the user-info frame is re-sent on every 0x01
     * SET_GO_MORE reply. gpsTask sends location frames only once it is true.
     */
    private boolean setUserInfo;
    /**
     * True while the run is paused. While set, the timer tick holds the elapsed counter still,
     * cadence, vertical and heart-rate rows are not stored, and the stumble dialog is not raised.
     */
    private boolean isPauseOrStop;

    WindowManager.LayoutParams floatParams;
    View floatView;
    WindowManager windowManager;

    /**
     * Kept in a field so that a new stumble alert is built only when no earlier one is still
     * showing; repeated realtime frames therefore do not stack dialogs.
     */
    private CustomDialog customDialogFall;
    /**
     * Held so that onResume can see whether the background-location dialog is already on screen
     * and return instead of opening a second one.
     */
    private CustomDialog customPermissionDialog;
    /**
     * Created in startExerciseView, which also sets its startTime. The end-button handler and
     * queryHistoryTrack read startTime, so both depend on startExerciseView having run first. The
     * rest of the object is filled when the 0x03 summary arrives.
     */
    private EndExerciseData endExerciseData;
    /**
     * Rebuilt on every queryHistoryTrack call that runs while no session is flagged as started. It
     * covers the window from the session start to ten seconds past the current time.
     */
    private HistoryTrackRequest historyTrackRequest;
    private NotificationUtils mNotificationUtils;
    /**
     * Registered on mClient in init and unregistered in onDestroy, so one listener instance serves
     * the whole life of the screen.
     */
    private MyLocationListener myLocationListener = new MyLocationListener();
    private final long COUNT_TIME = 0;
    /**
     * Counts timer ticks. When it reaches 5 it is reset to 0 and queryHistoryTrack is called, so
     * the distance is re-queried about every five seconds while the timer runs.
     */
    private int getDistanceCount = 0;
    private int getTraceCount = 0;
    /**
     * The distance in metres from the previous successful distance reply. A new reply that is not
     * larger than this value is treated as a sign that tracking has stalled, and the trace or
     * gather is restarted.
     */
    private double latestDistanceTemp = 0;
    /**
     * The route points already loaded from the track file, in file order. drawTrack uses its size
     * to skip lines it has read before, and it hands the whole list to the map on every redraw.
     */
    private List<LatLng> drawPoints = new ArrayList<>();
    /**
     * Polling period in seconds for RealTimeLocRunnable. With 10, each poll reposts itself 10 000
     * ms later.
     */
    private int interval = 10;

    /**
     * Sets up the screen once: the sliding data panel, click and touch handlers, the DAOs, the
     * entity name, the location and trace clients with a foreground notification, the timer, the
     * listeners and the map. The order matters: the entity name must exist before mTrace is built,
     * the listeners must exist before polling and startTrace receive them, and timerUtil must
     * exist before startExerciseView uses it.
     */
    @Override
    public void init() {
        StatusBarColorUtil.setColor(this, getResources().getColor(R.color.transparent));
        BitmapUtil.init();
        // A one-element array, so the anonymous listeners below can change the flag. true means
        // the data panel is fully raised, so a tap lowers it; false means it is lowered, so a tap
        // raises it.
        final boolean[] ifShow = {true};
        // Both animators move rlRunningTotal between 82 percent of the screen height and 0 over
        // one second. On a screen 2000 px tall the panel travels from translationY 1640 to 0 on
        // the way up and back on the way down.
        ObjectAnimator upAnimatorTe = ObjectAnimator.ofFloat(binding.rlRunningTotal, "translationY", DpUtil.getScreenH(this) * 0.82f, 0f);
        upAnimatorTe.setDuration(1000);
        ObjectAnimator downAnimatorTe = ObjectAnimator.ofFloat(binding.rlRunningTotal, "translationY", 0f,
                DpUtil.getScreenH(this) * 0.82f);
        downAnimatorTe.setDuration(1000);
        // Lowering hides the full data area and the touch handle at the end and shows the compact
        // top bar. At the start it refreshes the distance with queryHistoryTrack, so the map view
        // is not left showing a stale value.
        downAnimatorTe.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                ifShow[0] = false;
                binding.rlTouchMove.setVisibility(View.GONE);
                binding.llRunningTopSimple.setVisibility(View.VISIBLE);
                binding.rlRunningData.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationStart(Animator animator) {
                super.onAnimationStart(animator);
                binding.rlTouchMove.setVisibility(View.INVISIBLE);
                queryHistoryTrack();
            }
        });
        // Raising swaps the compact bar for the full data area as soon as the animation starts.
        // The semi-transparent handle background and the ifShow flag are set only when the
        // animation ends, so a tap during the slide still takes the lowered branch.
        upAnimatorTe.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                ifShow[0] = true;
                binding.rlTouchMove.setBackgroundColor(getResources().getColor(R.color.color_80000000));
            }

            @Override
            public void onAnimationStart(Animator animator) {
                super.onAnimationStart(animator);
                binding.llRunningTopSimple.setVisibility(View.GONE);
                binding.rlRunningData.setVisibility(View.VISIBLE);
                binding.rlTouchMove.setVisibility(View.VISIBLE);
            }
        });
        binding.rlTouchMove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ifShow[0]) {
                    downAnimatorTe.start();
                } else {
                    upAnimatorTe.start();
                }

            }
        });
        // Constants.showTrace controls the whole map path. When false, the map and the handle stay
        // hidden, and the custom attributes, startTrace and history queries further down are
        // skipped.
        if (Constants.showTrace) {
            binding.viewTouchMove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ifShow[0]) {
                        downAnimatorTe.start();
                    } else {
                        upAnimatorTe.start();
                    }

                }
            });
            binding.rlTouchMove.setVisibility(View.VISIBLE);
            binding.mapViewExercise.setVisibility(View.VISIBLE);
        } else {
            binding.rlTouchMove.setVisibility(View.GONE);
            binding.mapViewExercise.setVisibility(View.GONE);
        }
        binding.llRunningTopSimple.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                upAnimatorTe.start();
            }
        });
        // The DAOs are built before any device packet can arrive, because receivePacketNew and the
        // confirm-end dialog use them without null checks.
        heartRateInfoDao = new HeartRateInfoDao(this);
        cadenceInfoDao = new CadenceInfoDao(this);
        verticalOsInfoDao = new VerticalOsInfoDao(this);

        binding.titleLayout.ibBack.setOnClickListener(this);
        binding.titleLayout.tvTitle.setText(getString(R.string.OutdoorRunning));
        binding.titleLayout.ibRight.setImageResource(R.mipmap.icon_know_more);
        binding.titleLayout.ibRight.setOnClickListener(this);
        binding.titleLayout.ibRight.setVisibility(View.VISIBLE);
        spUtils = new SPUtils(this);
        // The entity name joins the app name, user name and user id. It names the trace entity and
        // is reused in the distance and history requests and in EndExerciseData, so it must be set
        // before mTrace is constructed below.
        Constants.entityName = getString(R.string.app_name) + spUtils.getUserName() + spUtils.getUserId();

        binding.rlStartExercise.setOnClickListener(this);
        binding.llCumulativeExercise.setOnClickListener(this);

        setBoldPro(binding.tvRunDistance);
        setBoldPro(binding.tvLeft);
        setBoldPro(binding.tvCostCalValue);
        setBoldPro(binding.tvLeftSimple);
        setBoldPro(binding.tvCenterSimple);
        setBoldPro(binding.tvRightSimple);

        // The 1500 ms ring animation matches the 1500 ms hold that onTouch requires, so the ring
        // completes exactly when a release would end the run.
        binding.circleProgressEnd.setDurationTime(1500);
        // On press the ring starts and the time is stamped. On release, if more than 30 s have
        // passed since endExerciseData.startTime, the run ends only when the hold lasted at least
        // 1500 ms. Otherwise the confirm dialog opens whatever the hold length. For example, a
        // release 20 s after the start shows the dialog, while a release after 40 s with a 1 s
        // hold does nothing except reset the ring.
        binding.rlEndExercise.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        binding.circleProgressEnd.start();
                        touchStartTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_UP:
                        touchEndTime = System.currentTimeMillis();
                        if (touchEndTime - DateUtils.dateToLong(endExerciseData.startTime) > 30 * 1000) {
                            if (touchEndTime - touchStartTime >= 1500) {
                                // 结束锻炼
                                endExercise();
                            }
                        } else {
                            // 确认结束
                            showConfirmEndDialog();
                        }
                        binding.circleProgressEnd.reset();
                        break;
                }
                // Returning true consumes ACTION_DOWN. Without that the view would not receive the
                // later ACTION_UP, and the hold could never be measured.
                return true;
            }
        });
        binding.rlPauseExercise.setOnClickListener(this);
        binding.rlGoonExercise.setOnClickListener(this);


        // Used later both for the battery-optimisation check in onResume and to create the partial
        // wake lock in registerReceiver.
        powerManager = (PowerManager) getSystemService(POWER_SERVICE);

        // 设置定位和鹰眼轨迹服务是否已隐私合规 true为合规，false为不合规，需要开发者确认用户是否已同意隐私政策来设置该参数
        LocationClient.setAgreePrivacy(true);
        // Both privacy flags are set before the LocationClient and LBSTraceClient constructors
        // below, which come after these calls.
        LBSTraceClient.setAgreePrivacy(this, true);
        // 声明LocationClient类（定位）
        try {
            mClient = new LocationClient(this);
        } catch (Exception we) {
            we.printStackTrace();
        }
        // 配置定位SDK各配置参数，比如定位模式、定位时间间隔、坐标系类型等
        if (null != mClient) {
            mClient.setLocOption(MyApplication.getLocationClientOption());
            // 注册定位监听
            mClient.registerLocationListener(myLocationListener);
        }
        // 开启前台服务
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 8.0版本管理通知
            mNotificationUtils = new NotificationUtils(this);
            Notification.Builder mBuilder = mNotificationUtils.getAndroidChannelNotification(StringUtil.getAppName(this), getString(R.string.LocatingInBg));
            notification = mBuilder.build();
        } else {
            // 低于8.0版本通知
            Notification.Builder mBuilder = new Notification.Builder(this);
            Intent iTrace = new Intent(this, ExerciseStartActivity.class);
            PendingIntent cIntent = PendingIntent.getActivity(this, 0, iTrace, 0);
            mBuilder.setContentIntent(cIntent).
                    setContentTitle(StringUtil.getAppName(this)).
                    setSmallIcon(R.mipmap.ic_launcher).
                    setContentText(getString(R.string.LocatingInBg)).
                    setWhen(System.currentTimeMillis());
            notification = mBuilder.build();
        }

        // Assigning DEFAULT_SOUND replaces any defaults the builder set, so only the default sound
        // remains in the defaults field.
        notification.defaults = Notification.DEFAULT_SOUND;
        // timerUtil must exist before startExerciseView calls timeStart on it or formats the
        // restored elapsed time with it.
        initTimerUtil();
        // 创建OnTrackListerner用于实现查询接口响应请求的回调函数

        initListener();

        // The trace object combines the numeric service id, the entity name built above, and
        // isNeedObjectStorage, which is false. The same service id is repeated in the distance and
        // history requests, so the queries hit the same service.
        mTrace = new Trace(238959L, Constants.entityName, isNeedObjectStorage);
        try {
            mTraceClient = new LBSTraceClient(this);
        } catch (Exception me) {
            me.printStackTrace();
        }

        // Starts the periodic latest-point polling at once. onStart calls this again with the same
        // interval.
        startRealTimeLoc(interval);
        if (Constants.showTrace) {
            // In the trace SDK, setInterval takes the gather and pack periods in seconds, so
            // points are gathered every 3 s and packed every 9 s. setMinDistance(1) sets the
            // minimum spacing to 1 m.
            mTraceClient.setInterval(3, 9);
            mTraceClient.setMinDistance(1);
            // Both overloads return a fresh map. Its two keys are the same string, so the second
            // put overwrites the first and the map ends with a single entry, entityName mapped to
            // value2.
            mTraceClient.setOnCustomAttributeListener(new OnCustomAttributeListener() {

                @Override
                public Map<String, String> onTrackAttributeCallback() {
                    Map<String, String> stringStringMap = new HashMap<>();
                    stringStringMap.put(Constants.entityName, Constants.entityName);
                    stringStringMap.put(Constants.entityName + "", "value2");
                    return stringStringMap;
                }

                @Override
                public Map<String, String> onTrackAttributeCallback(long l) {
                    Map<String, String> stringStringMap = new HashMap<>();
                    stringStringMap.put(Constants.entityName, Constants.entityName);
                    stringStringMap.put(Constants.entityName + "", "value2");
                    return stringStringMap;
                }
            });
            // Results come back in onStartTraceCallback, which records the state and then starts
            // point gathering.
            mTraceClient.startTrace(mTrace, mTraceListener);
        }
        // Rotation, fling and the double-tap zooms are turned off, and the zoom level is pinned by
        // setting both the minimum and the maximum to 20. The map therefore stays at one fixed
        // scale centred by the location callbacks.
        binding.mapViewExercise.getMap().getUiSettings().setRotateGesturesEnabled(false);
        binding.mapViewExercise.getMap().getUiSettings().setDoubleClickMoveZoomEnable(false);
        binding.mapViewExercise.getMap().getUiSettings().setDoubleClickZoomEnabled(false);
        binding.mapViewExercise.getMap().getUiSettings().setFlingEnable(false);
        mapUtil = MapTextureUtil.getInstance();
        mapUtil.init(binding.mapViewExercise);
        binding.mapViewExercise.getMap().setMaxAndMinZoomLevel(20.0f, 20.0f);

        // Five zeros are preloaded into each TE queue so that every later add followed by poll
        // keeps exactly five entries. The queues act as a sliding window of the last five positive
        // readings.
        for (int i = 0; i < 5; i++) {
            anaerobicValues.add(0f);
            aerobicValues.add(0f);
        }

        // The two characters at indices 5 and 6 of today's date string are formatted into the
        // monthly-total label.
        binding.tvMonthExerciseAll.setText(String.format(getString(R.string.MonthCumulativeDun)
                , DateUtils.getToday().substring(5, 7)));
        binding.tvCostCalUnit.setVisibility(View.GONE);
        binding.tvCostCarbUnit.setVisibility(View.GONE);
        binding.tvCostFatUnit.setVisibility(View.GONE);

        if (SettingsUtil.get("", false)) {
            SettingsUtil.save("gomore_total_start_time", String.valueOf(System.currentTimeMillis()));
        }
    }

    /**
     * Loads route points from the track file into drawPoints and redraws the map after each new
     * point. Each line holds comma-separated latitude, longitude and time; only the first two
     * fields are parsed. Any exception, such as a missing file or a malformed line, stops the
     * reading, and the finally block closes the reader.
     */
    private void drawTrack() {
        BufferedReader bufferedReader = null;
        try {
            //字符流
            bufferedReader = new BufferedReader(new InputStreamReader(
                    new FileInputStream(MyApplication.trackPointsFile.getAbsolutePath())));

            String line = null;
            int count = 0;
            //对流文件进行循环
            while ((line = bufferedReader.readLine()) != null && MyApplication.exerciseUiResume) {
                //按流读取行数据
                count++;
                // Lines whose running count is below the number of points already held are
                // skipped, so each call parses mainly the lines added since the previous call.
                if (count < drawPoints.size()) {
                    continue;
                }
                String[] strings = line.split(",");
                LatLng latLng = new LatLng(Double.parseDouble(strings[0]), Double.parseDouble(strings[1]));

                drawPoints.add(latLng);
                if (null != mapUtil) {
                    // The whole list is redrawn with sortType ascending on every new point, so the
                    // drawn route grows one segment per line read.
                    mapUtil.drawHistoryTrack(drawPoints, sortType, binding.mapViewExercise.getMap(), false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //初始化监听器
    private void initListener() {
        trackListener = new OnTrackListener() {

            //查询实时位置回调
            @Override
            public void onLatestPointCallback(LatestPointResponse response) {
                // Any non-zero status means the query failed, and the reply is dropped without
                // touching the map or the file.
                if (0 != response.getStatus()) {
                    return;
                }

                LatestPoint point = response.getLatestPoint();
                // Points at the zero coordinate are rejected before conversion, so a fix that is
                // not yet valid never reaches CurrentLocation or the track file.
                if (point != null && !StringUtil.isZeroPoint(point.getLocation().getLatitude(),
                        point.getLocation().getLongitude())) {

                    //轨迹点经纬度
                    LatLng currentLatLng = MapUtil.convertTrace2Map(point.getLocation());
                    //定位时间
                    CurrentLocation.locTime = point.getLocTime();
                    CurrentLocation.latitude = currentLatLng.latitude;
                    CurrentLocation.longitude = currentLatLng.longitude;
                    // The camera follows the point only while the screen is in front and a session
                    // is flagged as running. Failures from the map helper are printed and ignored,
                    // so a map error does not stop the point from being recorded.
                    if (null != mapUtil && MyApplication.exerciseUiResume && MyApplication.isStartGomore) {
                        try {
                            mapUtil.updateStatus(currentLatLng, true);
                        } catch (Exception e) {
                            e.printStackTrace();

                        }

                    }
                    // The zoom gesture centre is set to the newest point, so pinch actions stay
                    // anchored on the runner.
                    binding.mapViewExercise.getMap().getUiSettings().setLatLngGesturesCenter(currentLatLng);
                    // A point is appended only when the list is empty or when both latitude and
                    // longitude differ from the last stored point by more than 0.000001 degrees.
                    // Movement along one axis alone is therefore not recorded: with the last point
                    // at (30.0, 120.0), a new point at (30.00001, 120.0) is skipped because its
                    // longitude difference is zero.
                    if (trackPoints.size() == 0 || (Math.abs(trackPoints.get(trackPoints.size() - 1).latitude - currentLatLng.latitude) > 0.000001 &&
                            Math.abs(trackPoints.get(trackPoints.size() - 1).longitude - currentLatLng.longitude) > 0.000001)) {
                        trackPoints.add(currentLatLng);
                        // Each accepted point is appended as "lat,lng,time" plus a newline.
                        // drawTrack later reads these lines back.
                        FileUtils.writeFileFromString(MyApplication.trackPointsFile, currentLatLng.latitude + "," + currentLatLng.longitude + "," +
                                DateUtils.timesNew(String.valueOf(System.currentTimeMillis())) + "\n", true);
                    }
                    // Redrawing is skipped while the screen is hidden; the points are still
                    // written to the file, so the next visible redraw catches up from it.
                    if (MyApplication.exerciseUiResume) {
                        drawTrack();
                    }
                }
            }

            //接收里程数据回调
            @Override
            public void onDistanceCallback(DistanceResponse response) {
                super.onDistanceCallback(response);
                if (0 == response.getStatus()) {
                    if (latestDistanceTemp == response.getDistance() || latestDistanceTemp > response.getDistance()) {
                        if (mTraceClient.getTraceStatus().getValue() != 0 && mTraceClient.getTraceStatus().getValue() < 10003) {
                            mTraceClient.startTrace(mTrace, mTraceListener);
                        } else {
                            if (!SettingsUtil.get("is_gather_started", false)) {
                                mTraceClient.startGather(mTraceListener);
                            }
                        }
                    }
                    if (response.getDistance() > 0) {
                        // Locale.US keeps the decimal separator a dot, which onPause and
                        // startExerciseView rely on when they store the label text and parse it
                        // back with Float.parseFloat.
                        String traceDis = String.format(java.util.Locale.US, "%.2f", response.getDistance() / 1000);
                        binding.tvRunDistance.setText(traceDis);
                        binding.tvCenterSimple.setText(traceDis);
                    }
                    // The previous value is replaced even when the new distance is 0, so the next
                    // comparison is made against the latest reply.
                    latestDistanceTemp = response.getDistance();
                }
            }

            //响应历史轨迹请求回调函数
            @Override
            public void onHistoryTrackCallback(HistoryTrackResponse response) {
                super.onHistoryTrackCallback(response);
                if (0 == response.getStatus()) {
                    if (response.getDistance() != 0) {
                        String traceDis = String.format(java.util.Locale.US, "%.2f", response.getDistance() / 1000);
                        binding.tvRunDistance.setText(traceDis);
                        binding.tvCenterSimple.setText(traceDis);
                    }
                }
            }

        };

        // 创建OnEntityListener用于实现实时位置请求响应的回调函数
        entityListener = new OnEntityListener() {

            // 接收实时位置请求响应回调函数
            @Override
            public void onReceiveLocation(TraceLocation location) {

                if (location.getStatus() == 0) {
                    //轨迹点经纬度
                    if (StringUtil.isZeroPoint(location.getLatitude(), location.getLongitude())) {
                        return;
                    }

                    LatLng currentLatLng = MapTextureUtil.convertTraceLocation2Map(location);
                    if (null == currentLatLng) {
                        return;
                    }
                    //定位时间
                    CurrentLocation.locTime = DateUtils.dateToLong(location.getTime());

                    CurrentLocation.latitude = currentLatLng.latitude;
                    CurrentLocation.longitude = currentLatLng.longitude;
                    if (null != mapUtil && MyApplication.exerciseUiResume && MyApplication.isStartGomore) {
                        try {
                            mapUtil.updateStatus(currentLatLng, true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    binding.mapViewExercise.getMap().getUiSettings().setLatLngGesturesCenter(currentLatLng);
                    if (trackPoints.size() == 0 || (Math.abs(trackPoints.get(trackPoints.size() - 1).latitude - currentLatLng.latitude) > 0.000001 &&
                            Math.abs(trackPoints.get(trackPoints.size() - 1).longitude - currentLatLng.longitude) > 0.000001)) {
                        trackPoints.add(currentLatLng);
                        FileUtils.writeFileFromString(MyApplication.trackPointsFile, currentLatLng.latitude + "," + currentLatLng.longitude + "," +
                                DateUtils.timesNew(String.valueOf(System.currentTimeMillis())) + "\n", true);
                    }

                    if (MyApplication.exerciseUiResume) {
                        drawTrack();
                    }
                }
            }

        };

        // Tracks the service and gather state in MyApplication flags and in the persisted keys
        // is_trace_started and is_gather_started. Those keys keep retries from starting gathering
        // twice.
        mTraceListener = new OnTraceListener() {

            // 初始化回调
            @Override
            public void onBindServiceCallback(int i, String s) {
            }

            @Override
            public void onInitBOSCallback(int i, String s) {

            }

            // 开启服务回调
            @Override
            public void onStartTraceCallback(int status, String message) {
                if (0 == status || 10003 <= status) {
                    MyApplication.isTraceStarted = true;
                    if (!SettingsUtil.get("is_trace_started", false)) {
                        mTraceClient.startGather(mTraceListener);
                    }
                    SettingsUtil.save("is_trace_started", true);
                    if (!SettingsUtil.get("is_gather_started", false)) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mTraceClient.startGather(mTraceListener);
                            }
                        }, 1500);
                    }
                    registerReceiver();
                } else {
                    mTraceClient.startTrace(mTrace, mTraceListener);
                }
            }

            // 停止服务回调
            @Override
            public void onStopTraceCallback(int i, String s) {
                if (0 == i || 11004 == i) {
                    MyApplication.isTraceStarted = false;
                    MyApplication.isGatherStarted = false;
                    SettingsUtil.remove("is_trace_started");
                    SettingsUtil.remove("is_gather_started");
                    unregisterPowerReceiver();
                }
            }

            // 开启采集回调
            @Override
            public void onStartGatherCallback(int status, String message) {
                if (0 == status || 12003 == status) {
                    MyApplication.isGatherStarted = true;
                    SettingsUtil.save("is_gather_started", true);

                } else {
                    if (!SettingsUtil.get("is_gather_started", false)) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (status == 12002) {
                                    mTraceClient.startTrace(mTrace, mTraceListener);
                                } else {
                                    mTraceClient.startGather(mTraceListener);
                                }
                            }
                        }, 1500);
                    }
                }
            }

            // 停止采集回调
            @Override
            public void onStopGatherCallback(int i, String s) {
                if (0 == i || 13003 == i) {
                    MyApplication.isGatherStarted = false;
                    SettingsUtil.remove("is_gather_started");
                }
            }

            // 推送消息回调
            @Override
            public void onPushCallback(byte b, PushMessage pushMessage) {

            }

            // After every upload report the same health check as in the distance callback runs: a
            // trace status between 1 and 10002 restarts the trace, and otherwise gathering is
            // restarted if it is not marked as running.
            @Override
            public void onTraceDataUploadCallBack(int successCode, String failedCode, int regCode, int total) {
                if (mTraceClient.getTraceStatus().getValue() != 0 && mTraceClient.getTraceStatus().getValue() < 10003) {
                    mTraceClient.startTrace(mTrace, mTraceListener);
                } else {
                    if (!SettingsUtil.get("is_gather_started", false)) {
                        mTraceClient.startGather(mTraceListener);
                    }
                }
            }

        };
    }

    /**
     * While a session is flagged as running, the back key is consumed, so the run can only be left
     * through the end or stop controls.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (MyApplication.isStartGomore && keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Before anything else the Bluetooth link is checked. Without it the current session flag is
     * appended to userInfoFile, the screen finishes, and exerciseUiResume stays false. Otherwise
     * the method resets the wear counter, loads the monthly total, prompts for background location
     * and battery exemption, asks the device for its session state, redraws the GNSS bars, and may
     * restart the running views.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!V5BLManager.getInstance().isConnected()) {
            ToastUtil.show("");
            FileUtils.writeFileFromString(MyApplication.userInfoFile, ""
                    + MyApplication.isStartGomore, true);
            finish();
            return;
        }
        // The flag is set before the map resumes. drawTrack and the location callbacks check it to
        // decide whether to draw.
        MyApplication.exerciseUiResume = true;
        mapUtil.onResume();

        // Resets the counter behind the every-third-zero heart-rate hint, so the hint count starts
        // again after each return to the screen.
        heartWearCount = 0;
        SettingsUtil.save("recovery_at_time", "0");

        getMonthData();
        // From Android 9 the foreground-service permission is requested with request code 1001
        // when it is not held.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (checkSelfPermission(Manifest.permission.FOREGROUND_SERVICE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.FOREGROUND_SERVICE}, 1001);
            }
        }

        binding.shadowBackgroundLocation.setVisibility(View.GONE);
        // The background-location prompt appears only while the pre-start layout is visible and
        // the permission is missing. A shadow overlay is shown, and if the previous dialog is
        // still on screen the method returns here, which also skips the battery, overlay and
        // device checks below for this resume.
        if (binding.rlStartBefore.getVisibility() == View.VISIBLE &&
                !rxPermissions.isGranted(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
            binding.shadowBackgroundLocation.setVisibility(View.VISIBLE);
            if (customPermissionDialog != null && customPermissionDialog.isShowing()) {
                return;
            }

            customPermissionDialog = new CustomDialog(this);
            customPermissionDialog.setTitleVisibility(getString(R.string.PermissionLocationBackground));
            String mes = getString(R.string.PermissionLocationBackgroundDes) + "\n\n" + getString(R.string.PermissionLocationBackground)
                    + getString(R.string.SmartMaoHao) + getString(R.string.PermissionLocationBackgroundFunction);
            customPermissionDialog.setMessage(mes);
            customPermissionDialog.setLeftClick(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    customPermissionDialog.dismiss();
                }
            });
            customPermissionDialog.setRightClick(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    customPermissionDialog.dismiss();
                    // From Android 10 the confirm button requests ACCESS_BACKGROUND_LOCATION at
                    // runtime with request code 10001. On older versions it opens the power usage
                    // summary settings screen instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        ActivityCompat.requestPermissions(ExerciseStartActivity.this, new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION},
                                10001);
                    } else {
                        Intent settingIntent = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
                        startActivity(settingIntent);

                    }
                }
            });
            if (!customPermissionDialog.isShowing()) {
                customPermissionDialog.show();
            }
            // A tap on the overlay goes to the location settings through PermissionUtil from
            // Android 10, and to the power usage summary on older versions.
            binding.shadowBackgroundLocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        PermissionUtil.goOpenLocation(ExerciseStartActivity.this);
                    } else {
                        Intent settingIntent = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
                        startActivity(settingIntent);
                    }
                }
            });
        } else {
            binding.shadowBackgroundLocation.setVisibility(View.GONE);
        }

        binding.shadowRunBackground.setVisibility(View.GONE);
        // The first time the app is still under battery optimisation, the system exemption request
        // opens directly, and IGNORE_BATTERY is stored before startActivity so the direct request
        // is not repeated. On later resumes a banner is shown instead while the exemption is still
        // missing, and tapping it reopens the request.
        if (!SettingsUtil.get("IGNORE_BATTERY", false)) {
            String packageName = getPackageName();
            boolean isIgnoring = powerManager.isIgnoringBatteryOptimizations(packageName);
            if (!isIgnoring) {
                Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                intent.setData(Uri.parse("package:" + packageName));
                try {
                    SettingsUtil.save("IGNORE_BATTERY", true);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            String packageName = getPackageName();
            boolean isIgnoring = powerManager.isIgnoringBatteryOptimizations(packageName);
            if (!isIgnoring) {
                binding.shadowRunBackground.setVisibility(View.VISIBLE);
                binding.shadowRunBackground.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                        intent.setData(Uri.parse("package:" + packageName));
                        try {
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                binding.shadowRunBackground.setVisibility(View.GONE);
            }
        }
        binding.shadowFloatWindow.setVisibility(View.GONE);
        // A float view left from an earlier state is removed from the window manager when the
        // screen returns to the front.
        if (floatView != null) {
            windowManager.removeView(floatView);
        }
        // The overlay-permission screen is opened for this package with request code 9991.
        binding.shadowFloatWindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, 9991);
            }
        });


        // Asks the device for its session state. The reply is handled under ARC_III_GET_GO_MORE in
        // receivePacketNew and may mark a session as running and show the running views.
        V5BLManager.getInstance().sendCommand(this, ARC_III_GET_GO_MORE);
        // Redraws the signal indicator from the last stored GNSS status. 0 shows the unknown
        // label, -1 leaves the views as they are, and 1, 2 and 3 colour three, two and one bars
        // with color_40EE00 or color_FF6867, and the remaining bars with color_707070. Any other
        // value shows the bars without recolouring them.
        if (Constants.GOMORE_GNSS_STATUS == 0) {
            binding.rlNormalSignal.setVisibility(View.GONE);
            binding.tvSignalUnknown.setVisibility(View.VISIBLE);
        } else if (Constants.GOMORE_GNSS_STATUS != -1) {
            binding.rlNormalSignal.setVisibility(View.VISIBLE);
            binding.tvSignalUnknown.setVisibility(View.GONE);
            if (Constants.GOMORE_GNSS_STATUS == 1) {
                binding.viewSignal1.setBackground(ShapeUtil.getShapeDrawable(getResources().getColor(R.color.color_40EE00), DpUtil.dp2px(this, 80)));
                binding.viewSignal2.setBackground(ShapeUtil.getShapeDrawable(getResources().getColor(R.color.color_40EE00), DpUtil.dp2px(this, 80)));
                binding.viewSignal3.setBackground(ShapeUtil.getShapeDrawable(getResources().getColor(R.color.color_40EE00), DpUtil.dp2px(this, 80)));
            } else if (Constants.GOMORE_GNSS_STATUS == 2) {
                binding.viewSignal1.setBackground(ShapeUtil.getShapeDrawable(getResources().getColor(R.color.color_40EE00), DpUtil.dp2px(this, 80)));
                binding.viewSignal2.setBackground(ShapeUtil.getShapeDrawable(getResources().getColor(R.color.color_40EE00), DpUtil.dp2px(this, 80)));
                binding.viewSignal3.setBackground(ShapeUtil.getShapeDrawable(getResources().getColor(R.color.color_707070), DpUtil.dp2px(this, 80)));
            } else if (Constants.GOMORE_GNSS_STATUS == 3) {
                binding.viewSignal1.setBackground(ShapeUtil.getShapeDrawable(getResources().getColor(R.color.color_FF6867), DpUtil.dp2px(this, 80)));
                binding.viewSignal2.setBackground(ShapeUtil.getShapeDrawable(getResources().getColor(R.color.color_707070), DpUtil.dp2px(this, 80)));
                binding.viewSignal3.setBackground(ShapeUtil.getShapeDrawable(getResources().getColor(R.color.color_707070), DpUtil.dp2px(this, 80)));
            }
        }

        if (SettingsUtil.get("", false)) {
            startExerciseView();
            queryHistoryTrack();
            mClient.enableLocInForeground(1, notification);
            mClient.start();
            // gpsTask is scheduled here only when the application flag allows it, no timer exists
            // yet and the task has not run. The flag is then cleared, so later resumes do not try
            // to schedule again.
            if (MyApplication.gpsTaskEnable && timer == null && !gpsTaskRunning) {
                timer = new Timer();
                timer.schedule(gpsTask, 0, 1000);
                MyApplication.gpsTaskEnable = false;
            }
        }
    }

    /**
     * Clearing exerciseUiResume stops drawTrack and camera updates. The elapsed seconds, the
     * wall-clock pause time and the distance text are saved so that startExerciseView can rebuild
     * them. For example, 600 s saved and a return 45 s later give 645 s on the restored clock.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MyApplication.exerciseUiResume = false;
        mapUtil.onPause();

        SettingsUtil.save("gomore_pause_duration", String.valueOf(currConnTimes));
        SettingsUtil.save("gomore_pause_time", String.valueOf(System.currentTimeMillis()));
        SettingsUtil.save("gomore_distance", binding.tvRunDistance.getText().toString());
    }

    /**
     * Polling is restarted on every start, so stopRealTimeLoc in onDestroy and the end path are
     * the places that stop it.
     */
    @Override
    protected void onStart() {
        super.onStart();
        startRealTimeLoc(interval);
    }

    @Override
    protected void onStop() {
        super.onStop();
        hideLoadingView();
    }

    /**
     * After the base finish, if no session is flagged as running, the device gets
     * ARC_III_SET_HEART_OXYGEN_STATE with an empty payload.
     */
    @Override
    public void finish() {
        super.finish();
        if (!MyApplication.isStartGomore) {
            V5BLManager.getInstance().sendCommand(this, ARC_III_SET_HEART_OXYGEN_STATE, new byte[]{});
        }
    }

    /**
     * Sets the running flag and then posts a new runnable immediately. That runnable queries the
     * current location and reposts itself every interval seconds for as long as isRealTimeRunning
     * stays true.
     */
    public void startRealTimeLoc(int interval) {
        isRealTimeRunning = true;
        realTimeLocRunnable = new RealTimeLocRunnable(interval);
        realTimeHandler.post(realTimeLocRunnable);
    }

    /**
     * Clearing the flag first means a run already posted will not repost itself. Then the pending
     * callback is removed and the SDK's own realtime location is stopped. The last call needs
     * mTraceClient to be non-null.
     */
    public void stopRealTimeLoc() {
        isRealTimeRunning = false;
        if (null != realTimeHandler && null != realTimeLocRunnable) {
            realTimeHandler.removeCallbacks(realTimeLocRunnable);
        }
        mTraceClient.stopRealTimeLoc();
    }

    private CadenceInfoDao cadenceInfoDao;
    private HeartRateInfoDao heartRateInfoDao;
    private VerticalOsInfoDao verticalOsInfoDao;

    private TimerUtil.OnTimerChangeListener onTimerChangeListener;
    private TimerUtil timerUtil;

    /**
     * Created during field initialisation on the main thread, so the no-argument Handler binds to
     * the main looper. It is used only to post and remove RealTimeLocRunnable.
     */
    private Handler realTimeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Fixed windows of five values filled by the realtime frame handler. Their contents, oldest
     * first, become teAnaerobic and teAerobic in the summary.
     */
    private ConcurrentLinkedQueue<Float> anaerobicValues = new ConcurrentLinkedQueue<>();
    private ConcurrentLinkedQueue<Float> aerobicValues = new ConcurrentLinkedQueue<>();
    private MapTextureUtil mapUtil = null;
    private SPUtils spUtils;
    private PowerManager powerManager;
    private TrackReceiver trackReceiver = null; // 活跃状态接收broadcast receiver
    private OnTrackListener trackListener = null; // 轨迹监听器(用于接收纠偏后实时位置回调)
    private OnEntityListener entityListener = null; // Entity监听器(用于接收实时定位回调)
    private OnTraceListener mTraceListener = null;
    private RealTimeLocRunnable realTimeLocRunnable = null;

    private LocationClient mClient;

    // 定位监听接口
    class MyLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(final BDLocation location) {
            if (location == null) {
                return;
            }
            float high = BigDecimal.valueOf(location.getAltitude()).floatValue();
            float longitude = BigDecimal.valueOf(location.getLongitude()).floatValue();
            float latitude = BigDecimal.valueOf(location.getLatitude()).floatValue();

            if (high > 0 && !String.valueOf(high).contains("")) {
                Constants.LOCATION_ALTITUDE = high;
            }
            if (longitude > 0) {
                Constants.LOCATION_LONGITUDE = longitude;
            }
            if (latitude > 0) {
                Constants.LOCATION_LATITUDE = latitude;
            }

            // 计算配速
            if (location.getSpeed() > 0) {
                Constants.LOCATION_SPEED = location.getSpeed();

                BigDecimal second = BigDecimal.valueOf(60);

                BigDecimal speed = BigDecimal.valueOf(location.getSpeed());

                BigDecimal paceSecond = second.divide(speed, 2, BigDecimal.ROUND_HALF_UP);

                BigDecimal advanceSpeed = paceSecond.setScale(2, BigDecimal.ROUND_HALF_UP);

                String pace = String.valueOf(advanceSpeed.floatValue());

                // String.valueOf on a float of ordinary size contains a dot, for example 6.0, so
                // the split yields a whole part and a fraction part for the pace label.
                String[] n = pace.split("\\.");

                double n1 = Double.parseDouble("0." + n[1]);

                int s = BigDecimal.valueOf(n1).multiply(BigDecimal.valueOf(60)).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();

                int m = Integer.parseInt(n[0]);

                binding.tvAvgMatchSpeedValue.setText(n[0] + "'" + s + "\"");
                binding.tvRightSimple.setText(n[0] + "'" + s + "\"");

            } else {
                // With no positive speed both pace labels show -- instead of a computed value.
                binding.tvAvgMatchSpeedValue.setText("--");
                binding.tvRightSimple.setText("--");
            }

            // The status is kept in Constants so that onResume can redraw the same bars after the
            // screen returns. Unlike onResume, this listener has no -1 branch, so any non-zero
            // value shows the bar view.
            Constants.GOMORE_GNSS_STATUS = location.getGnssAccuracyStatus();
            if (Constants.GOMORE_GNSS_STATUS == 0) {
                binding.rlNormalSignal.setVisibility(View.GONE);
                binding.tvSignalUnknown.setVisibility(View.VISIBLE);
            } else {
                binding.rlNormalSignal.setVisibility(View.VISIBLE);
                binding.tvSignalUnknown.setVisibility(View.GONE);
                if (Constants.GOMORE_GNSS_STATUS == 1) {
                    binding.viewSignal1.setBackground(ShapeUtil.getShapeDrawable(getResources().getColor(R.color.color_40EE00), DpUtil.dp2px(ExerciseStartActivity.this, 80)));
                    binding.viewSignal2.setBackground(ShapeUtil.getShapeDrawable(getResources().getColor(R.color.color_40EE00), DpUtil.dp2px(ExerciseStartActivity.this, 80)));
                    binding.viewSignal3.setBackground(ShapeUtil.getShapeDrawable(getResources().getColor(R.color.color_40EE00), DpUtil.dp2px(ExerciseStartActivity.this, 80)));
                } else if (Constants.GOMORE_GNSS_STATUS == 2) {
                    binding.viewSignal1.setBackground(ShapeUtil.getShapeDrawable(getResources().getColor(R.color.color_40EE00), DpUtil.dp2px(ExerciseStartActivity.this, 80)));
                    binding.viewSignal2.setBackground(ShapeUtil.getShapeDrawable(getResources().getColor(R.color.color_40EE00), DpUtil.dp2px(ExerciseStartActivity.this, 80)));
                    binding.viewSignal3.setBackground(ShapeUtil.getShapeDrawable(getResources().getColor(R.color.color_707070), DpUtil.dp2px(ExerciseStartActivity.this, 80)));
                } else if (Constants.GOMORE_GNSS_STATUS == 3) {
                    binding.viewSignal1.setBackground(ShapeUtil.getShapeDrawable(getResources().getColor(R.color.color_FF6867), DpUtil.dp2px(ExerciseStartActivity.this, 80)));
                    binding.viewSignal2.setBackground(ShapeUtil.getShapeDrawable(getResources().getColor(R.color.color_707070), DpUtil.dp2px(ExerciseStartActivity.this, 80)));
                    binding.viewSignal3.setBackground(ShapeUtil.getShapeDrawable(getResources().getColor(R.color.color_707070), DpUtil.dp2px(ExerciseStartActivity.this, 80)));
                }
            }
        }
    }

    /**
     * Each run asks MyApplication for the current trace location, with replies going to
     * entityListener and trackListener, and then reposts itself after interval seconds. The chain
     * ends when isRealTimeRunning is false at the time of a run.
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
                realTimeHandler.postDelayed(this, interval * 1000L);
            }
        }
    }

    /**
     * Each one-second tick adds one to currConnTimes. While paused, the counter is put back to the
     * frozen copy, so the display holds still; otherwise the copy follows the counter. For
     * example, pausing at 120 s makes the next tick compute 121 and reset it to 120. The tick also
     * stamps traceEndTime in seconds, and every fifth tick re-sends the heart/oxygen command if
     * the heart label still shows -- and then queries the distance.
     */
    private void initTimerUtil() {
        onTimerChangeListener = new TimerUtil.OnTimerChangeListener() {
            @Override
            public void doChange() {
                currConnTimes += 1;
                if (isPauseOrStop) {
                    currConnTimes = tempCountTimes;
                } else {
                    tempCountTimes = currConnTimes;
                }
                //天时分秒
                binding.tvLeft.setText(timerUtil.secondConvertHourMinSecond(currConnTimes));
                // The text size is set again on every tick, keeping the main timer at 26
                // regardless of any size set elsewhere.
                binding.tvLeft.setTextSize(26);
                binding.tvLeftSimple.setText(timerUtil.secondConvertHourMinSecond(currConnTimes));

                traceEndTime = (System.currentTimeMillis() / 1000);
                getDistanceCount++;
                getTraceCount++;
                if (getDistanceCount == 5) {
                    getDistanceCount = 0;
                    if (binding.tvRight.getText().toString().contains("--")) {
                        if (!isFinishing()) {
                            V5BLManager.getInstance().sendCommand(ExerciseStartActivity.this, ARC_III_SET_HEART_OXYGEN_STATE, new byte[]{});
                        }
                    }
                    queryHistoryTrack();
                }
            }
        };

        // onTimerChangeListener must be assigned before this constructor, because
        // startExerciseView also builds a TimerUtil with the same listener if this one is missing.
        timerUtil = new TimerUtil(0, 1000, onTimerChangeListener);
    }

    /**
     * Needs mTraceClient and endExerciseData. It first requests the current location, then a
     * processed distance query with walking supplement from the session start up to traceEndTime;
     * the reply lands in onDistanceCallback. When no session is flagged as running and showTrace
     * is set, a history track query over the same start up to ten seconds after now is also sent,
     * with the 5000-point page size.
     */
    private void queryHistoryTrack() {
        if (null == mTraceClient) {
            ToastUtil.show(getString(R.string.NoDataNA));
            return;
        }

        MyApplication.getInstance().getCurrentLocation(mTraceClient, entityListener, trackListener);
        // 里程查询
        // 创建里程查询请求实例
        DistanceRequest distanceRequest = new DistanceRequest(2, 238959L, Constants.entityName);
        // 设置轨迹查询起止时间
        distanceRequest.setStartTime(DateUtils.dateToLong(endExerciseData.startTime) / 1000);
        distanceRequest.setEndTime(traceEndTime);
        // 设置需要纠偏
        distanceRequest.setProcessed(true);
        // 设置纠偏选项
        distanceRequest.setProcessOption(MyApplication.getBaiduTrackProcessOption());
        // 设置里程补偿方式
        distanceRequest.setSupplementMode(SupplementMode.walking);
        // 查询里程
        mTraceClient.queryDistance(distanceRequest, trackListener);

        if (!MyApplication.isStartGomore) {
            String entityName = Constants.entityName;
            // 设置轨迹查询起止时间
            long startTime = DateUtils.dateToLong(endExerciseData.startTime) / 1000;
            // The end of the history window is ten seconds past the current time, so points
            // stamped just now still fall inside the query.
            long endTime = (System.currentTimeMillis() + 10000) / 1000;
            // 初始化请求实例
            historyTrackRequest = new HistoryTrackRequest();
            historyTrackRequest.setServiceId(238959L);
            // 设置entity标识
            historyTrackRequest.setEntityName(entityName);
            historyTrackRequest.setStartTime(startTime);
            historyTrackRequest.setEndTime(endTime);
            // 设置分页大小
            historyTrackRequest.setPageSize(pageSize);
            // 设置分页索引
            historyTrackRequest.setPageIndex(pageIndex);
            // 设置里程补偿
            historyTrackRequest.setSupplementMode(SupplementMode.walking);
            // 设置补偿内容
            historyTrackRequest.setSupplementContent(SupplementContent.distance_and_points);
            historyTrackRequest.setProcessed(true);
            historyTrackRequest.setProcessOption(MyApplication.getBaiduTrackProcessOption());
            if (Constants.showTrace) {
                mTraceClient.queryHistoryTrack(historyTrackRequest, trackListener);
            }
        }
    }

    /**
     * 广播接收器
     */
    private void registerReceiver() {
        if (MyApplication.isRegisterReceiver) {
            return;
        }

        if (null == wakeLock) {
            // 获取唤醒锁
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

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            APPLibrary.getInstance().getContext().registerReceiver(trackReceiver, filter, RECEIVER_NOT_EXPORTED);
        } else {
            APPLibrary.getInstance().getContext().registerReceiver(trackReceiver, filter);
        }
        MyApplication.isRegisterReceiver = true;
    }

    /**
     * 锁
     */
    private PowerManager.WakeLock wakeLock = null;

    /**
     * Runs only while the shared flag says a receiver is registered, and clears the flag
     * afterwards. This matters because the method is reached from the stop-trace callback,
     * endExercise, the stop-waiting button and onDestroy, and unregistering a receiver that is not
     * registered throws IllegalArgumentException.
     */
    private void unregisterPowerReceiver() {
        if (!MyApplication.isRegisterReceiver) {
            return;
        }
        if (null != trackReceiver) {
            APPLibrary.getInstance().getContext().unregisterReceiver(trackReceiver);
        }
        MyApplication.isRegisterReceiver = false;
    }

    /**
     * 得到月里程数据
     */
    private void getMonthData() {
        NetWorkUtil.getRunDataMonth(new DefaultObserver<BaseResult>() {
                                        @Override
                                        protected void onSuccess(BaseResult result) {
                                            super.onSuccess(result);
                                            String distance = Double.parseDouble(String.valueOf(result.data)) + getString(R.string.KiloMeters);

                                            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(distance);
                                            spannableStringBuilder.setSpan(new AbsoluteSizeSpan(26, true), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            spannableStringBuilder.setSpan(new AbsoluteSizeSpan(14, true), 3, distance.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            binding.tvMonthExerciseValue.setText(spannableStringBuilder);
                                        }

                                        @Override
                                        protected void onFailed(int errorNo, String errorMsg) {
                                            super.onFailed(errorNo, errorMsg);

                                        }
                                    }
                , bindToLifecycle());
    }

    /**
     * Epoch seconds of the latest timer tick, used as the end of the distance query window. It
     * stays 0 until the first tick.
     */
    private long traceEndTime;

    /**
     * Ends the run in a fixed order. The session flag is cleared first, so the queryHistoryTrack
     * call right after also sends the history query and gpsTask stops sending location frames.
     * Then tracking state, sensors, foreground location, the timer, polling and the receiver are
     * shut down, and the device is told to finish. Eleven seconds later the outcome is decided: if
     * the 0x03 summary has set getResult a success loading view appears, otherwise a one-button
     * dialog lets the user leave.
     */
    private void endExercise() {

        //标识  停止运动
        MyApplication.isStartGomore = false;
        queryHistoryTrack();
        MyApplication.clearTraceStatus();
        showLoadingView(getString(R.string.ExerciseOverAndAna), true, false);
        MyApplication.isExercise = false;
        // Setting gpsTaskEnable lets a later onResume schedule the location task again once a new
        // session is running.
        MyApplication.gpsTaskEnable = true;
        SensorInfo.getInstance().cancel();

        V5BLManager.getInstance().sendCommand(this, ARC_III_SET_HEART_OXYGEN_STATE, new byte[]{});
        mClient.disableLocInForeground(true);
        mClient.stop();

        if (null != timerUtil) {
            timerUtil.timeStop();
        }
        stopRealTimeLoc();
        unregisterPowerReceiver();

        V5BLManager.getInstance().sendCommand(this, ARC_III_SET_GO_MORE, new byte[]{});

        V5BLManager.getInstance().sendCommand(this, ARC_III_SET_GO_MORE, new byte[]{});

        // The 11 s delay gives the device time to send its summary. The 0x03 handler opens the
        // analysis screen and finishes on its own, so this check only covers the slow or failed
        // case.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoadingView();
                if (getResult) {
                    showLoadingView(getString(R.string.AnaSuccessToJump), false, true);
                } else if (!isFinishing()) {
                    CustomDialog customDialog = new CustomDialog(ExerciseStartActivity.this);
                    customDialog.setMessage(getString(R.string.AnaFailToBack));
                    customDialog.setButtonOne(true);
                    customDialog.setRightClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            finish();
                        }
                    });
                    customDialog.show();
                }
            }
        }, 11 * 1000);
    }

    /**
     * Clears the pause flag, so the timer and the DAO inserts resume. Gathering is restarted only
     * when it is not already marked as running, and the pause button replaces the continue/end
     * pair.
     */
    private void goonExercise() {
        isPauseOrStop = false;

        if (!SettingsUtil.get("is_gather_started", false)) {
            mTraceClient.startGather(mTraceListener);
        }

        binding.rlPauseExercise.setVisibility(View.VISIBLE);
        binding.llGoonAndEnd.setVisibility(View.GONE);
    }

    /**
     * Switches to the running layout and starts or restores the session around it. The heart label
     * shows the stored value when it is between 1 and 249, otherwise --. The trace client is
     * recreated if missing and the trace is started when showTrace is set.
     * endExerciseData.startTime is taken from the persisted start time. If a session is already
     * flagged as running, the elapsed time and distance are rebuilt from SettingsUtil and sensors,
     * foreground location and gpsTask are restarted. The timer is started last. The method can be
     * called several times, from prepareHandler and from device state replies, so each creation
     * step is guarded.
     */
    private void startExerciseView() {
        binding.rlCountDownLayout.setVisibility(View.GONE);
        binding.titleLayout.tvTitle.setVisibility(View.GONE);
        binding.titleLayout.ibBack.setVisibility(View.GONE);
        binding.titleLayout.tvRight.setVisibility(View.VISIBLE);
        binding.tvRight.setVisibility(View.VISIBLE);
        if (MyApplication.ArcIIIHeartValue > 0 && MyApplication.ArcIIIHeartValue < 250) {
            binding.titleLayout.tvRight.setText(MyApplication.ArcIIIHeartValue + getString(R.string.UnitHeartRate));
            binding.tvRight.setText(MyApplication.ArcIIIHeartValue + getString(R.string.UnitHeartRate));
        } else {
            binding.titleLayout.tvRight.setText("--" + getString(R.string.UnitHeartRate));
            binding.tvRight.setText("--" + getString(R.string.UnitHeartRate));
        }
        binding.titleLayout.tvRight.setTextColor(getResources().getColor(R.color.color_1C1C1E));
        binding.titleLayout.tvRight.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_heart_rate_small),
                null, null, null);
        binding.titleLayout.tvRight.setCompoundDrawablePadding(DpUtil.dp2px(this, 10));
        binding.tvRight.setTextColor(getResources().getColor(R.color.color_1C1C1E));
        binding.tvRight.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_heart_rate_small),
                null, null, null);
        binding.tvRight.setCompoundDrawablePadding(DpUtil.dp2px(this, 10));
        binding.rlStartBeforeTotal.setVisibility(View.GONE);
        binding.frameTracingLayout.setVisibility(View.VISIBLE);
        binding.rlStartBefore.setVisibility(View.GONE);
        binding.rlRunningTotal.setVisibility(View.VISIBLE);
        binding.rlRunning.setVisibility(View.VISIBLE);
        binding.rlPauseExercise.setVisibility(View.VISIBLE);
        binding.llGoonAndEnd.setVisibility(View.GONE);
        // 开始轨迹记录
        if (null == mTraceClient) {
            try {
                mTraceClient = new LBSTraceClient(this);
            } catch (Exception me) {
                me.printStackTrace();
            }
        }
        if (Constants.showTrace) {
            mTraceClient.startTrace(mTrace, mTraceListener);
        }

        if (endExerciseData == null) {
            endExerciseData = new EndExerciseData();
        }
        // The persisted value is epoch milliseconds as a string. A missing key gives 0, which
        // formats to the epoch origin.
        long startTimes = Long.parseLong(SettingsUtil.get("gomore_total_start_time", "0"));
        endExerciseData.startTime = DateUtils.timesNew(String.valueOf(startTimes));
        if (MyApplication.isStartGomore) {
            long endTimes = System.currentTimeMillis();
            // While paused, the clock comes back at the saved duration. Otherwise the time spent
            // away is added: 600 s saved with a pause stamp 45 s ago gives 645 s. A pause stamp of
            // 0 means nothing was saved, so the duration alone is used.
            if (isPauseOrStop) {
                currConnTimes = Long.parseLong(SettingsUtil.get("gomore_pause_duration", "0"));
            } else {
                long pauseTime = Long.parseLong(SettingsUtil.get("gomore_pause_time", "0"));
                if (pauseTime == 0) {
                    currConnTimes = Long.parseLong(SettingsUtil.get("gomore_pause_duration", "0"));
                } else {
                    currConnTimes = Long.parseLong(SettingsUtil.get("gomore_pause_duration", "0")) +
                            (endTimes - pauseTime) / 1000;
                }
            }

            binding.tvLeft.setText(timerUtil.secondConvertHourMinSecond(currConnTimes));
            binding.tvLeftSimple.setText(timerUtil.secondConvertHourMinSecond(currConnTimes));

            // The distance label text saved in onPause is parsed back, and it is shown again only
            // when it is positive. The default of 0.00 keeps the labels as they are.
            float distance = Float.parseFloat(SettingsUtil.get("gomore_distance", "0.00"));
            if (distance > 0) {
                binding.tvRunDistance.setText(String.valueOf(distance));
                binding.tvCenterSimple.setText(String.valueOf(distance));
            }
            SensorInfo.getInstance().init(this);
            mClient.enableLocInForeground(1, notification);
            mClient.start();
            if (timer == null) {
                timer = new Timer();
            }
            if (MyApplication.gpsTaskEnable) {
                MyApplication.gpsTaskEnable = false;
            }
            // gpsTask is scheduled on the timer only if it has not yet run, which keeps the same
            // TimerTask from being scheduled twice.
            if (!gpsTaskRunning) {
                timer.schedule(gpsTask, 0, 1000);
            }
        }

        if (null == timerUtil) {
            timerUtil = new TimerUtil(0, 1000, onTimerChangeListener);
        }
        timerUtil.timeStart();

        // When a restored session was paused, the continue and end buttons are shown instead of
        // the pause button, matching the frozen clock.
        if (MyApplication.isStartGomore && isPauseOrStop) {
            binding.rlPauseExercise.setVisibility(View.GONE);
            binding.llGoonAndEnd.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Asks before ending a run younger than 30 s. The left button resumes the run. The right
     * button resets the four persisted session keys to their starting values, deletes all stored
     * heart-rate, cadence and vertical rows, notifies the device, runs endExercise and finishes.
     * Because finish follows at once, isFinishing is already true when endExercise's delayed check
     * runs, so the failure dialog is not shown.
     */
    private void showConfirmEndDialog() {
        CustomDialog customDialog = new CustomDialog(this);
        customDialog.setTitleVisibility(getString(R.string.TitleInfo));
        customDialog.setMessage(getString(R.string.EndEarlyMsg));
        customDialog.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goonExercise();
                customDialog.dismiss();
            }
        });

        customDialog.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customDialog.dismiss();

                SettingsUtil.save("gomore_total_start_time", "0");
                SettingsUtil.save("gomore_pause_time", "0");
                SettingsUtil.save("gomore_distance", "0.00");
                SettingsUtil.save("gomore_pause_duration", "0");

                heartRateInfoDao.deleteAllData();
                cadenceInfoDao.deleteAllData();
                verticalOsInfoDao.deleteAllData();

                // 结束锻炼
                V5BLManager.getInstance().sendCommand(mContext, ARC_III_SET_HEART_OXYGEN_STATE, new byte[]{});

                endExercise();
                finish();
            }
        });
        customDialog.show();
    }

    /**
     * Routes the click listeners set up in init, after the base class has handled the click.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ibBack:
                finish();
                break;
            case R.id.llCumulativeExercise:
                Intent intent = new Intent(this, RunHistoryActivity.class);
                intent.putExtra("run_history_data", 3);
                startActivity(intent);
                break;
            case R.id.rlGoonExercise:
                isPauseOrStop = false;
                goonExercise();
                break;
            case R.id.rlPauseExercise:
                // Pausing only sets the flag and swaps the buttons. The timer keeps ticking with a
                // frozen count, and the trace gather continues.
                isPauseOrStop = true;
                binding.rlPauseExercise.setVisibility(View.GONE);
                binding.llGoonAndEnd.setVisibility(View.VISIBLE);
                break;
            case R.id.rlStartExercise:
                startDetectHeartRate();
                break;
            // Builds three entries, each title paired with newline-joined description strings, for
            // the help screen. putParcelableArrayListExtra requires KnowSthBean to be Parcelable.
            case R.id.ibRight:
                // 去知道一些运动常识页面
                ArrayList<KnowSthBean> directions = new ArrayList<>();
                KnowSthBean exercise1 = new KnowSthBean();
                exercise1.title = getString(R.string.KnowSthExercise1Title);
                exercise1.content = getString(R.string.KnowSthExercise1Des) + "\n";
                directions.add(exercise1);

                KnowSthBean exercise2 = new KnowSthBean();
                exercise2.title = getString(R.string.KnowSthExercise2Title);
                exercise2.content = getString(R.string.KnowSthExercise2Des1) + "\n" +
                        getString(R.string.KnowSthExercise2Des2) + "\n" +
                        getString(R.string.KnowSthExercise2Des3) + "\n";
                directions.add(exercise2);

                KnowSthBean exercise3 = new KnowSthBean();
                exercise3.title = getString(R.string.KnowSthExercise3Title);
                exercise3.content = getString(R.string.KnowSthExercise3Des1) + "\n" +
                        getString(R.string.KnowSthExercise3Des2) + "\n" +
                        getString(R.string.KnowSthExercise3Des3) + "\n" +
                        getString(R.string.KnowSthExercise3Des4) + "\n";
                directions.add(exercise3);

                Intent intent1 = new Intent(this, KnowSthActivity.class);
                intent1.putExtra("know_sth_title", getString(R.string.ExerciseDescription));
                intent1.putParcelableArrayListExtra("know_sth_list", directions);
                startActivity(intent1);

                break;
            default:
                break;
        }
    }

    /**
     * Starts the pre-run check. The status bar is tinted, a keep-still image is chosen by gender
     * (1 picks the male image), the heart/oxygen command is sent, the countdown layout is shown,
     * and sensors and foreground location are started. With preparing set, the first positive
     * heart-rate packet starts the session through message 2. After 35 s waitTimeOut is set and
     * message 5 shows the adjust-and-keep-still hint, which also silences the 0 and 255 hints.
     */
    private void startDetectHeartRate() {
        StatusBarColorUtil.setColor(this, getResources().getColor(R.color.color_A78E5B));
        binding.ivDetectingState.setImageResource(spUtils.getGender() == 1 ? R.mipmap.icon_detecting_keep_still_male : R.mipmap.icon_detecting_keep_still_female);
        V5BLManager.getInstance().sendCommand(this, ARC_III_SET_HEART_OXYGEN_STATE, new byte[]{});

        binding.rlCountDownLayout.setVisibility(View.VISIBLE);
        binding.rlStartExercise.setVisibility(View.GONE);
        //标识开始锻炼

        MyApplication.isExercise = true;

        SensorInfo.getInstance().init(this);
        mClient.enableLocInForeground(1, notification);
        mClient.start();

        isPauseOrStop = false;

        // The rotating animation spins the starting icon until the stop button cancels it or the
        // layout is replaced by the running view.
        Animation rotate = AnimationUtils.loadAnimation(this, R.anim.rotating);

        binding.ivExerciseStarting.setAnimation(rotate);

        binding.ivExerciseStarting.startAnimation(rotate);

        preparing = true;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                waitTimeOut = true;
                prepareHandler.obtainMessage(5).sendToTarget();
            }
        }, 35 * 1000);
        // Stopping the wait cancels the animation, notifies the device, reports the page, cancels
        // gpsTask's timer, clears tracking state, stops polling, releases the receiver and leaves
        // the screen.
        binding.tvStopWaiting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rotate.cancel();
                V5BLManager.getInstance().sendCommand(ExerciseStartActivity.this, ARC_III_SET_HEART_OXYGEN_STATE, new byte[]{});
                currentPage = "PAGE_GARVOLIN_ON_THE_RUN";
                uploadPageInfo();
                if (timer != null) {
                    timer.cancel();
                }
                MyApplication.clearTraceStatus();
                stopRealTimeLoc();
                unregisterPowerReceiver();
                finish();
            }
        });
    }

    /**
     * Tears everything down after the base call: the page report, gpsTask's timer, the map, the
     * last location saved through CommonUtil, the trace service, the location client with its
     * foreground notification and listener, polling, and the receiver.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        currentPage = "PAGE_GARVOLIN_ON_THE_RUN";
        uploadPageInfo();
        if (timer != null) {
            timer.cancel();
        }

        mapUtil.clear();
        binding.mapViewExercise.onDestroy();

        //当结束锻炼时，保存当前位置
        CommonUtil.saveCurrentLocation();
        stopTrackAll();
        if (null != mClient) {
            mClient.disableLocInForeground(true);
            mClient.unRegisterLocationListener(myLocationListener);
            mClient.stop();
        }
        stopRealTimeLoc();
        unregisterPowerReceiver();
    }

    /**
     * When is_trace_started is stored as true, the trace listener is detached before stopTrace, so
     * the stop reply does not run the callbacks above. Otherwise the client is cleared. The
     * contains check is needed because the lookup defaults to true, so a missing key would
     * otherwise read as started.
     */
    private void stopTrackAll() {
        if (null != mTraceClient) {
            if (SettingsUtil.contains("is_trace_started") && SettingsUtil.get("is_trace_started", true)) {
                mTraceClient.setOnTraceListener(null);
                mTraceClient.stopTrace(mTrace, mTraceListener);
            } else {
                mTraceClient.clear();
            }
            mTraceClient.stopTrace(mTrace, mTraceListener);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exercise_start;
    }

    /**
     * True while a reconnect is already scheduled, so repeated disconnect callbacks do not stack
     * several delayed attempts.
     */
    boolean reconnecting;

    /**
     * Reconnect attempts since the last successful connection. It is compared with 12 in
     * sppDisconnectedA and reset to 0 in connectedA.
     */
    int reconnectCount;

    /**
     * Runs from prepareHandler message 10. Clearing reconnecting lets the next disconnect schedule
     * another attempt, and each call adds one to the count.
     */
    private void startReconnect() {
        V5BLManager.getInstance().reconnect(this);
        reconnectCount++;
        reconnecting = false;

    }

    /**
     * A successful connection resets the attempt counters and appends the count to userInfoFile.
     * If a session is running, the heart/oxygen command is re-sent and the device state is
     * requested, so its reply brings the running view back.
     */
    @Override
    public void connectedA(String ver, String deviceName) {
        reconnectCount = 0;
        reconnecting = false;
        FileUtils.writeFileFromString(MyApplication.userInfoFile, ""
                + reconnectCount, true);
        if (MyApplication.isStartGomore) {
            V5BLManager.getInstance().sendCommand(ExerciseStartActivity.this, ARC_III_SET_HEART_OXYGEN_STATE, new byte[]{});
            V5BLManager.getInstance().sendCommand(ExerciseStartActivity.this, ARC_III_GET_GO_MORE);
        }
    }

    /**
     * During a session each disconnect schedules one reconnect 5 s later through message 10, up to
     * 12 attempts, or roughly one minute of retries. After that, or at once when no session is
     * running, the reason is appended to userInfoFile and the app returns to MainActivity.
     */
    @Override
    public void sppDisconnectedA() {
        touchEndTime = System.currentTimeMillis();
        if (MyApplication.isStartGomore) {
            // 运动中断开，延时5秒后重连，超过次数后返回主页
            if (reconnectCount < 12) {
                if (!reconnecting) {
                    reconnecting = true;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            prepareHandler.obtainMessage(10).sendToTarget();
                        }
                    }, 5 * 1000);
                }
            } else {
                FileUtils.writeFileFromString(MyApplication.userInfoFile,
                        "重连次数超出，返回主页 " + reconnectCount, true);
                startActivity(new Intent(APPLibrary.getInstance().getContext(), MainActivity.class));
                finish();
            }
        } else {
            FileUtils.writeFileFromString(MyApplication.userInfoFile,
                    "非运动模式，返回主页 " + reconnectCount, true);
            startActivity(new Intent(APPLibrary.getInstance().getContext(), MainActivity.class));
            finish();
        }

    }

    @Override
    public void sppConnectFailedA() {

    }

    @Override
    public void receiveCommandA(Command command) {

    }

    @Override
    public void receivePacketA(GaiaPacket packet1, GaiaPacket packet2) {

    }

    private boolean isRealTimeRunning = true;
    /**
     * Built in init and reused by every enableLocInForeground call, which uses notification id 1.
     */
    private Notification notification;
    /**
     * Counts heart-rate readings of 0. Every third one during the countdown shows the adjust-wear
     * hint.
     */
    private int heartWearCount;

    /**
     * Packets from a finishing screen are dropped. The rest are handled on the UI thread because
     * they update views. Only responses of the V5 feature are read, and they are dispatched by
     * command id.
     */
    @Override
    public void receivePacketNew(V3Packet packet) {
        if (isFinishing()) {
            return;
        }
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (packet.getFeature() == V5_FEATURE_ID) {

                    switch (packet.getType()) {
                        case RESPONSE:
                            ResponsePacket responsePacket = (ResponsePacket) packet;
                            byte[] bodyData = responsePacket.getData();
                            int command = responsePacket.getCommand();
                            switch (command) {
                                case ARC_III_SET_GO_MORE:
                                    // A 0x01 reply while the pause button is visible, meaning
                                    // running and not paused, triggers the user-info frame. The
                                    // frame is a 0x03 marker, a length byte equal to the payload
                                    // size, then age, gender, height, weight, maximum and resting
                                    // heart rate and VO2 as byte-order-converted floats, the
                                    // current time in seconds and the user id. If the helpers
                                    // return 4, 4 and 8 bytes, the frame is 42 bytes long with a
                                    // length byte of 40.
                                    if (bodyData[0] == 0x01 && binding.rlPauseExercise.getVisibility() == View.VISIBLE) {
                                        // 下发用户信息
                                        byte[] age = StringUtil.covertToBigEndian(StringUtil.floatToBytes(spUtils.getAge()));
                                        byte[] gender = StringUtil.covertToBigEndian(StringUtil.floatToBytes(spUtils.getGender()));
                                        byte[] bodyHeight = StringUtil.covertToBigEndian(StringUtil.floatToBytes(spUtils.getBodyHeight()));
                                        byte[] bodyWeight = StringUtil.covertToBigEndian(StringUtil.floatToBytes(spUtils.getBodyWeight()));
                                        byte[] hrMax = StringUtil.covertToBigEndian(StringUtil.floatToBytes(spUtils.getHrMax()));
                                        byte[] hrRest = StringUtil.covertToBigEndian(StringUtil.floatToBytes(spUtils.getHrRest()));
                                        byte[] vo2 = StringUtil.covertToBigEndian(StringUtil.floatToBytes(spUtils.getVo2()));
                                        byte[] userId = StringUtil.longToBytes(spUtils.getUserId());
                                        int time = (int) (DateUtils.dateToLong(DateUtils.timesNew(String.valueOf(System.currentTimeMillis()))) / 1000);
                                        byte[] timeResult = StringUtil.intToByteBig(time);

                                        int length = age.length + 2 + gender.length + bodyHeight.length + bodyWeight.length
                                                + hrMax.length + hrRest.length + vo2.length + timeResult.length + userId.length;
                                        byte[] userInfo = new byte[length];
                                        userInfo[0] = 0x03;
                                        userInfo[1] = (byte) StringUtil.convert((byte) (length - 2));

                                        int offset = 2;
                                        System.arraycopy(age, 0, userInfo, offset, age.length);
                                        offset += age.length;
                                        System.arraycopy(gender, 0, userInfo, offset, gender.length);
                                        offset += gender.length;
                                        System.arraycopy(bodyHeight, 0, userInfo, offset, bodyHeight.length);
                                        offset += bodyHeight.length;
                                        System.arraycopy(bodyWeight, 0, userInfo, offset, bodyWeight.length);
                                        offset += bodyWeight.length;
                                        System.arraycopy(hrMax, 0, userInfo, offset, hrMax.length);
                                        offset += hrMax.length;
                                        System.arraycopy(hrRest, 0, userInfo, offset, hrRest.length);
                                        offset += hrRest.length;
                                        System.arraycopy(vo2, 0, userInfo, offset, vo2.length);
                                        offset += vo2.length;
                                        System.arraycopy(timeResult, 0, userInfo, offset, timeResult.length);
                                        offset += timeResult.length;
                                        System.arraycopy(userId, 0, userInfo, offset, userId.length);

                                        // The frame is sent only until setUserInfo is true. The
                                        // device's 0x03 reply on this same command sets it, so the
                                        // user info stops repeating once it has been acknowledged.
                                        if (!setUserInfo) {
                                            V5BLManager.getInstance().sendCommand(ExerciseStartActivity.this, ARC_III_SET_GO_MORE, userInfo);
                                        }
                                    } else if (bodyData[0] == 0x03 && binding.rlPauseExercise.getVisibility() == View.VISIBLE) {
                                        setUserInfo = true;
                                    }
                                    break;
                                case ARC_III_GET_GO_MORE:
                                    // A three-byte reply with 0x01 first and 0x01 or 0x02 last
                                    // means the device already has a session. The flags are set,
                                    // the device is sent an empty SET_GO_MORE, and the running
                                    // view is shown. Longer or shorter replies are dispatched by
                                    // their first byte instead.
                                    if (bodyData.length == 3) {
                                        if (bodyData[0] == 0x01) {
                                            if (bodyData[2] == 0x02) {
                                                MyApplication.isStartGomore = true;
                                                setUserInfo = true;
                                                V5BLManager.getInstance().sendCommand(ExerciseStartActivity.this, ARC_III_SET_GO_MORE, new byte[]{});
                                                startExerciseView();
                                            }
                                            if (bodyData[2] == 0x01) {
                                                MyApplication.isStartGomore = true;
                                                setUserInfo = true;
                                                V5BLManager.getInstance().sendCommand(ExerciseStartActivity.this, ARC_III_SET_GO_MORE, new byte[]{});
                                                startExerciseView();
                                            }
                                        }
                                    } else {
                                        if (bodyData[0] == 0x01) {
                                            MyApplication.isStartGomore = true;
                                            setUserInfo = true;
                                            startExerciseView();
                                        } else if (bodyData[0] == 0x02) {
                                            // A 0x02 frame carries live metrics and is read only
                                            // when its second byte, converted, exceeds 10. The
                                            // payload after two header bytes holds 4-byte floats
                                            // at offsets 0 to 80, with hrBin taking 20 bytes at
                                            // 16, so it must have at least 84 bytes. actKcal is
                                            // read only from 88 bytes and the stumble byte only
                                            // from 89; shorter frames leave them zero, which shows
                                            // -- and raises no alert.
                                            if (bodyData.length > 1 && StringUtil.convert(bodyData[1]) > 10) {
                                                byte[] res = new byte[bodyData.length - 2];
                                                System.arraycopy(bodyData, 2, res, 0, bodyData.length - 2);
                                                byte[] totalKcal = new byte[4];
                                                byte[] sessDist = new byte[4];
                                                byte[] fatKcal = new byte[4];
                                                byte[] carbKcal = new byte[4];
                                                byte[] hrBin = new byte[20];
                                                byte[] hrBinFar = new byte[4];
                                                byte[] stamina = new byte[4];
                                                byte[] aerobicRate = new byte[4];
                                                byte[] anaerobicRate = new byte[4];
                                                byte[] cadence = new byte[4];
                                                byte[] strideLength = new byte[4];
                                                byte[] touchDown = new byte[4];
                                                byte[] flight = new byte[4];
                                                byte[] verticalOs = new byte[4];
                                                byte[] fMax = new byte[4];
                                                byte[] TeAerobic = new byte[4];
                                                byte[] TeAnaerobic = new byte[4];
                                                byte[] actKcal = new byte[4];
                                                byte[] stumble = new byte[1];
                                                System.arraycopy(res, 0, totalKcal, 0, 4);
                                                System.arraycopy(res, 4, sessDist, 0, 4);
                                                System.arraycopy(res, 8, fatKcal, 0, 4);
                                                System.arraycopy(res, 12, carbKcal, 0, 4);
                                                System.arraycopy(res, 16, hrBin, 0, 20);
                                                System.arraycopy(res, 36, hrBinFar, 0, 4);
                                                System.arraycopy(res, 40, stamina, 0, 4);
                                                System.arraycopy(res, 44, aerobicRate, 0, 4);
                                                System.arraycopy(res, 48, anaerobicRate, 0, 4);
                                                System.arraycopy(res, 52, cadence, 0, 4);
                                                System.arraycopy(res, 56, strideLength, 0, 4);
                                                System.arraycopy(res, 60, touchDown, 0, 4);
                                                System.arraycopy(res, 64, flight, 0, 4);
                                                System.arraycopy(res, 68, verticalOs, 0, 4);
                                                System.arraycopy(res, 72, fMax, 0, 4);
                                                System.arraycopy(res, 76, TeAerobic, 0, 4);
                                                System.arraycopy(res, 80, TeAnaerobic, 0, 4);
                                                if (res.length >= 88) {
                                                    System.arraycopy(res, 84, actKcal, 0, 4);
                                                }
                                                if (res.length >= 89) {
                                                    System.arraycopy(res, 88, stumble, 0, 1);
                                                }
                                                float totalKcalThis = StringUtil.bytesToFloat(StringUtil.covertToBigEndian(totalKcal));
                                                float sessDistThis = StringUtil.bytesToFloat(StringUtil.covertToBigEndian(sessDist));
                                                float fatKcalThis = StringUtil.bytesToFloat(StringUtil.covertToBigEndian(fatKcal));
                                                float carbKcalThis = StringUtil.bytesToFloat(StringUtil.covertToBigEndian(carbKcal));
                                                for (int i = 0; i < 5; i++) {
                                                    byte[] res8 = new byte[4];
                                                    res8[0] = hrBin[i * 4];
                                                    res8[1] = hrBin[i * 4 + 1];
                                                    res8[2] = hrBin[i * 4 + 2];
                                                    res8[3] = hrBin[i * 4 + 3];
                                                    float hrThis = StringUtil.bytesToFloat(StringUtil.covertToBigEndian(res8));
                                                }
                                                float hrBinFarThe = StringUtil.bytesToFloat(StringUtil.covertToBigEndian(hrBinFar));
                                                float staminaThis = StringUtil.bytesToFloat(StringUtil.covertToBigEndian(stamina));
                                                float aerobicRateThis = StringUtil.bytesToFloat(StringUtil.covertToBigEndian(aerobicRate));
                                                float anaerobicRateThis = StringUtil.bytesToFloat(StringUtil.covertToBigEndian(anaerobicRate));
                                                float cadenceRes = StringUtil.bytesToFloat(StringUtil.covertToBigEndian(cadence));
                                                float strideLengthRes = StringUtil.bytesToFloat(StringUtil.covertToBigEndian(strideLength));
                                                float touchDownRes = StringUtil.bytesToFloat(StringUtil.covertToBigEndian(touchDown));
                                                float flightRes = StringUtil.bytesToFloat(StringUtil.covertToBigEndian(flight));
                                                float verticalOsRes = StringUtil.bytesToFloat(StringUtil.covertToBigEndian(verticalOs));
                                                float fMaxFar = StringUtil.bytesToFloat(StringUtil.covertToBigEndian(fMax));
                                                float TeAer = StringUtil.bytesToFloat(StringUtil.covertToBigEndian(TeAerobic));
                                                float TeAnaer = StringUtil.bytesToFloat(StringUtil.covertToBigEndian(TeAnaerobic));
                                                float actKcalRes = StringUtil.bytesToFloat(StringUtil.covertToBigEndian(actKcal));
                                                // A stumble byte of 1 while not paused opens a
                                                // one-button alert, unless the previous one is still
                                                // showing.
                                                if (stumble[0] == (byte) 1) {
                                                    if (!isPauseOrStop) {
                                                        if (customDialogFall == null || !customDialogFall.isShowing()) {
                                                            customDialogFall = new CustomDialog(ExerciseStartActivity.this);
                                                            customDialogFall.setTitleVisibility(getString(R.string.WarmTipsTitle));
                                                            customDialogFall.setMessage("");
                                                            customDialogFall.setButtonOne(true);
                                                            customDialogFall.setRightClick(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View view) {

                                                                    customDialogFall.dismiss();
                                                                }
                                                            });
                                                            customDialogFall.show();
                                                        }
                                                    }
                                                }
                                                // Positive training-effect readings enter the
                                                // five-slot window and push out the oldest. For
                                                // example, [0,0,0,0,0] plus 2.1 becomes
                                                // [0,0,0,0,2.1].
                                                float te1 = StringUtil.bytesToFloat(StringUtil.covertToBigEndian(TeAnaerobic));
                                                if (te1 > 0) {
                                                    anaerobicValues.add(te1);
                                                    anaerobicValues.poll();
                                                }
                                                float te2 = StringUtil.bytesToFloat(StringUtil.covertToBigEndian(TeAerobic));
                                                if (te2 > 0) {
                                                    aerobicValues.add(te2);
                                                    aerobicValues.poll();
                                                }
                                                float cadenceThis = StringUtil.bytesToFloat(StringUtil.covertToBigEndian(cadence));
                                                // Cadence and vertical readings are stored with a
                                                // timestamp, but only when the run is not paused.
                                                CadenceInfo cadenceInfo = new CadenceInfo();
                                                cadenceInfo.cadence = cadenceThis;
                                                cadenceInfo.time = DateUtils.timesNew(String.valueOf(System.currentTimeMillis()));
                                                if (!isPauseOrStop) {
                                                    cadenceInfoDao.insert(cadenceInfo);
                                                }
                                                float verticalOsThis = StringUtil.bytesToFloat(StringUtil.covertToBigEndian(verticalOs));
                                                VerticalOsInfo verticalOsInfo = new VerticalOsInfo();
                                                verticalOsInfo.verticalOs = verticalOsThis;
                                                verticalOsInfo.time = DateUtils.timesNew(String.valueOf(System.currentTimeMillis()));
                                                if (!isPauseOrStop) {
                                                    verticalOsInfoDao.insert(verticalOsInfo);
                                                }
                                                // Values are rounded to whole numbers for display,
                                                // and flight is multiplied by 100 first. A device
                                                // value of -1 is shown as -- in the text fields and
                                                // as 0 in the progress bars. Active kcal also shows
                                                // -- when it is 0.
                                                int totalKcalValue = Math.round(totalKcalThis);
                                                int carbKcalValue = Math.round(carbKcalThis);
                                                int fatKcalValue = Math.round(fatKcalThis);
                                                int strideLengthValue = Math.round(strideLengthRes);
                                                int touchDownValue = Math.round(touchDownRes);
                                                int verticalOsValue = Math.round(verticalOsRes);
                                                int flightValue = Math.round(flightRes * 100);
                                                int cadenceValue = Math.round(cadenceRes);
                                                int staminaValue = (int) staminaThis;
                                                int aerobicValue = (int) aerobicRateThis;
                                                int anaerobicValue = (int) anaerobicRateThis;
                                                int actKcalValue = (int) actKcalRes;
                                                // The rounded total kcal is persisted as a string
                                                // after every frame.
                                                SettingsUtil.save("gomore_kcal_total", String.valueOf(totalKcalValue));
                                                binding.tvCostCalValue.setText(totalKcalValue == -1 ? "--" : String.valueOf(totalKcalValue));
                                                binding.tvCostCarbValue.setText(carbKcalValue == -1 ? "--" : String.valueOf(carbKcalValue));
                                                binding.tvCostFatValue.setText(fatKcalValue == -1 ? "--" : String.valueOf(totalKcalValue - carbKcalValue));
                                                binding.tvActKcalValue.setText(actKcalValue == 0 || actKcalValue == -1 ? "--" : String.valueOf(actKcalValue));
                                                binding.tvCadenceValue.setText(cadenceValue == -1 ? "--" : String.valueOf(cadenceValue));
                                                binding.progressStamina.setProgressValue(staminaValue == -1 ? 0 : staminaValue);
                                                binding.tvAerobicPhysicalValue.setText((aerobicValue == -1 ? "--" : aerobicValue) + "%");
                                                binding.progressAerobic.setProgressValue(aerobicValue == -1 ? 0 : aerobicValue);
                                                binding.tvAnAerobicPhysicalValue.setText((anaerobicValue == -1 ? "--" : anaerobicValue) + "%");
                                                binding.progressAnAerobic.setProgressValue(anaerobicValue == -1 ? 0 : anaerobicValue);

                                                // Builds one record: a timestamp, then every float
                                                // of the frame in payload order including the five
                                                // hrBin values, then the stored heart rate, the
                                                // current speed and the stumble byte, ending with a
                                                // semicolon. The record is passed through
                                                // StringUtil.encryptByPublicKey and appended as a
                                                // line to realFile.
                                                StringBuilder stringBuilder = new StringBuilder();
                                                stringBuilder.append(DateUtils.timesNew(String.valueOf(System.currentTimeMillis()))).append(",");
                                                stringBuilder.append(StringUtil.bytesToFloat(StringUtil.covertToBigEndian(totalKcal))).append(",")
                                                        .append(StringUtil.bytesToFloat(StringUtil.covertToBigEndian(sessDist))).append(",")
                                                        .append(StringUtil.bytesToFloat(StringUtil.covertToBigEndian(fatKcal))).append(",")
                                                        .append(StringUtil.bytesToFloat(StringUtil.covertToBigEndian(carbKcal))).append(",");
                                                for (int i = 0; i < 5; i++) {
                                                    byte[] res8 = new byte[4];
                                                    res8[0] = hrBin[i * 4];
                                                    res8[1] = hrBin[i * 4 + 1];
                                                    res8[2] = hrBin[i * 4 + 2];
                                                    res8[3] = hrBin[i * 4 + 3];
                                                    stringBuilder.append(StringUtil.bytesToFloat(StringUtil.covertToBigEndian(res8))).append(",");
                                                }
                                                stringBuilder.append(StringUtil.bytesToFloat(StringUtil.covertToBigEndian(hrBinFar))).append(",")
                                                        .append(StringUtil.bytesToFloat(StringUtil.covertToBigEndian(stamina))).append(",")
                                                        .append(StringUtil.bytesToFloat(StringUtil.covertToBigEndian(aerobicRate))).append(",")
                                                        .append(StringUtil.bytesToFloat(StringUtil.covertToBigEndian(anaerobicRate))).append(",")
                                                        .append(StringUtil.bytesToFloat(StringUtil.covertToBigEndian(cadence))).append(",")
                                                        .append(StringUtil.bytesToFloat(StringUtil.covertToBigEndian(strideLength))).append(",")
                                                        .append(StringUtil.bytesToFloat(StringUtil.covertToBigEndian(touchDown))).append(",")
                                                        .append(StringUtil.bytesToFloat(StringUtil.covertToBigEndian(flight))).append(",")
                                                        .append(StringUtil.bytesToFloat(StringUtil.covertToBigEndian(verticalOs))).append(",")
                                                        .append(StringUtil.bytesToFloat(StringUtil.covertToBigEndian(fMax))).append(",")
                                                        .append(StringUtil.bytesToFloat(StringUtil.covertToBigEndian(TeAerobic))).append(",")
                                                        .append(StringUtil.bytesToFloat(StringUtil.covertToBigEndian(TeAnaerobic))).append(",")
                                                        .append(StringUtil.bytesToFloat(StringUtil.covertToBigEndian(actKcal))).append(",")
                                                        .append(MyApplication.ArcIIIHeartValue).append(",")
                                                        .append(Constants.LOCATION_SPEED).append(",")
                                                        .append(stumble[0]).append(";");

                                                FileUtils.writeFileFromString(MyApplication.realFile,
                                                        StringUtil.encryptByPublicKey(stringBuilder.toString(), "") + "\n", true);

                                            }
                                        } else if (bodyData[0] == 0x03) {
                                            // getResult is set before the length check, so
                                            // endExercise's delayed check reports success even
                                            // when this summary is too short to parse.
                                            getResult = true;
                                            // The summary payload uses fixed offsets: five floats
                                            // from 0, two floats at 20, seven at 28, two at 56,
                                            // nine at 64, two bytes at 100, eleven 4-byte integers
                                            // at 102, two bytes at 146 and four bytes at 148. It
                                            // must therefore have at least 152 bytes.
                                            if (bodyData.length > 1 && StringUtil.convert(bodyData[1]) > 10) {
                                                byte[] res = new byte[bodyData.length - 2];
                                                System.arraycopy(bodyData, 2, res, 0, bodyData.length - 2);
                                                byte[] cadenceAvg = new byte[4];
                                                byte[] strideLengthAvg = new byte[4];//平均
                                                byte[] touchDownMax = new byte[4];
                                                byte[] flightMax = new byte[4];
                                                byte[] verticalOs = new byte[4];
                                                byte[] vValueOut = new byte[8];
                                                byte[] personalZone = new byte[7 * 4];
                                                byte[] pace = new byte[2 * 4];
                                                byte[] runLevelOut = new byte[9 * 4];
                                                byte[] fitnessAge = new byte[2];
                                                byte[] bestRunTime = new byte[4 * 11];
                                                byte[] trainingLoad = new byte[2];
                                                byte[] recoveryTime = new byte[4];
                                                System.arraycopy(res, 0, cadenceAvg, 0, 4);
                                                System.arraycopy(res, 4, strideLengthAvg, 0, 4);
                                                System.arraycopy(res, 8, touchDownMax, 0, 4);
                                                System.arraycopy(res, 12, flightMax, 0, 4);
                                                System.arraycopy(res, 16, verticalOs, 0, 4);
                                                System.arraycopy(res, 20, vValueOut, 0, 8);
                                                System.arraycopy(res, 28, personalZone, 0, 28);
                                                System.arraycopy(res, 56, pace, 0, 8);
                                                System.arraycopy(res, 64, runLevelOut, 0, 36);
                                                System.arraycopy(res, 100, fitnessAge, 0, 2);
                                                System.arraycopy(res, 102, bestRunTime, 0, 44);
                                                System.arraycopy(res, 146, trainingLoad, 0, 2);
                                                System.arraycopy(res, 148, recoveryTime, 0, 4);

                                                float cadenceAvgRes = StringUtil.bytesToFloat(StringUtil.covertToBigEndian(cadenceAvg));
                                                float strideLengthAvgRes = StringUtil.bytesToFloat(StringUtil.covertToBigEndian(strideLengthAvg));
                                                float touchDownMaxRes = StringUtil.bytesToFloat(StringUtil.covertToBigEndian(touchDownMax));
                                                float flightMaxRes = StringUtil.bytesToFloat(StringUtil.covertToBigEndian(flightMax));
                                                float verticalOsRes = StringUtil.bytesToFloat(StringUtil.covertToBigEndian(verticalOs));

                                                for (int i = 0; i < 2; i++) {
                                                    byte[] temp = new byte[4];
                                                    temp[0] = vValueOut[i * 4];
                                                    temp[1] = vValueOut[i * 4 + 1];
                                                    temp[2] = vValueOut[i * 4 + 2];
                                                    temp[3] = vValueOut[i * 4 + 3];
                                                    float reData = StringUtil.bytesToFloat(StringUtil.covertToBigEndian(temp));
                                                }

                                                for (int i = 0; i < 7; i++) {
                                                    byte[] temp = new byte[4];
                                                    temp[0] = personalZone[i * 4];
                                                    temp[1] = personalZone[i * 4 + 1];
                                                    temp[2] = personalZone[i * 4 + 2];
                                                    temp[3] = personalZone[i * 4 + 3];
                                                    float reData = StringUtil.bytesToFloat(StringUtil.covertToBigEndian(temp));
                                                }
                                                for (int i = 0; i < 2; i++) {
                                                    byte[] temp = new byte[4];
                                                    temp[0] = pace[i * 4];
                                                    temp[1] = pace[i * 4 + 1];
                                                    temp[2] = pace[i * 4 + 2];
                                                    temp[3] = pace[i * 4 + 3];
                                                    float reData = StringUtil.bytesToFloat(StringUtil.covertToBigEndian(temp));
                                                }
                                                for (int i = 0; i < 9; i++) {
                                                    byte[] temp = new byte[4];
                                                    temp[0] = runLevelOut[i * 4];
                                                    temp[1] = runLevelOut[i * 4 + 1];
                                                    temp[2] = runLevelOut[i * 4 + 2];
                                                    temp[3] = runLevelOut[i * 4 + 3];
                                                    float reData = StringUtil.bytesToFloat(StringUtil.covertToBigEndian(temp));
                                                }
                                                for (int i = 0; i < 2; i++) {
                                                    int reData = StringUtil.convert(fitnessAge[i]);
                                                }

                                                for (int i = 0; i < 11; i++) {
                                                    byte[] temp = new byte[4];
                                                    temp[0] = bestRunTime[i * 4];
                                                    temp[1] = bestRunTime[i * 4 + 1];
                                                    temp[2] = bestRunTime[i * 4 + 2];
                                                    temp[3] = bestRunTime[i * 4 + 3];
                                                    int reData = StringUtil.byteToIntBig(temp);
                                                }
                                                // The two training-load bytes are placed in the low
                                                // half of a big-endian 4-byte buffer with zero high
                                                // bytes. For example, 0x01 and 0x2C become 300.
                                                byte[] loadBytes = new byte[4];
                                                loadBytes[0] = (byte) 0x00;
                                                loadBytes[1] = (byte) 0x00;
                                                loadBytes[2] = trainingLoad[0];
                                                loadBytes[3] = trainingLoad[1];
                                                int reData1 = StringUtil.byteToIntBig(loadBytes);
                                                int recoveryTimeRes = StringUtil.byteToIntBig(recoveryTime);
                                                // Total kcal and distance are read back from the
                                                // labels; -- becomes 0 kcal. The distance label must
                                                // hold a number, because Float.parseFloat throws on
                                                // other text.
                                                endExerciseData.kcalCost = "--".equals(binding.tvCostCalValue.getText().toString()) ? 0 : Float.parseFloat(binding.tvCostCalValue.getText().toString());
                                                endExerciseData.endTime = DateUtils.timesNew(String.valueOf(System.currentTimeMillis()));
                                                long startTime = DateUtils.dateToLong(endExerciseData.startTime);
                                                // The session duration is the whole seconds between
                                                // the stored start time and the end time just
                                                // formatted.
                                                long sessionDur = (DateUtils.dateToLong(endExerciseData.endTime) - startTime) / 1000;
                                                String resTime = DateUtils.secondConvertHourMinSecond(sessionDur);
                                                endExerciseData.duration = resTime;
                                                endExerciseData.distance = Float.parseFloat(binding.tvRunDistance.getText().toString());
                                                String avg = "0";
                                                String avgSpeed = "0";

                                                // Pace in seconds per kilometre is the duration
                                                // divided by the distance, rounded up to two places
                                                // and then truncated to a long. Average speed is
                                                // distance over hours. For example, 1800 s over 5.0
                                                // km gives 360, shown as 6'0", and 5.0 divided by
                                                // 0.5 h gives 10.0.
                                                if (endExerciseData.distance > 0) {
                                                    // 配速：每公里秒数
                                                    long paceSecond = BigDecimal.valueOf(sessionDur).divide(BigDecimal.valueOf(endExerciseData.distance), 2, BigDecimal.ROUND_UP).longValue();
                                                    avg = String.valueOf(paceSecond % 3600 / 60) + "'" + String.valueOf(paceSecond % 60) + "\"";
                                                    double durDouble = BigDecimal.valueOf(sessionDur).divide(BigDecimal.valueOf(3600), MathContext.DECIMAL64).doubleValue();
                                                    double distanceDouble = endExerciseData.distance;
                                                    double divide = BigDecimal.valueOf(distanceDouble).divide(BigDecimal.valueOf(durDouble), 2, BigDecimal.ROUND_HALF_UP).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                                                    avgSpeed = String.valueOf(divide);
                                                }

                                                endExerciseData.entityName = Constants.entityName;
                                                endExerciseData.aveMatchSpeed = avg;
                                                endExerciseData.avgSpeed = avgSpeed;
                                                // Each TE array copies its queue in insertion order,
                                                // oldest first. Its length follows the queue size,
                                                // which the five seeds keep at 5.
                                                endExerciseData.teAnaerobic = new float[anaerobicValues.size()];
                                                for (int i = 0; i < anaerobicValues.size(); i++) {
                                                    endExerciseData.teAnaerobic[i] = (float) anaerobicValues.toArray()[i];
                                                }
                                                endExerciseData.teAerobic = new float[aerobicValues.size()];
                                                for (int i = 0; i < aerobicValues.size(); i++) {
                                                    endExerciseData.teAerobic[i] = (float) aerobicValues.toArray()[i];
                                                }
                                                // The summary averages are rounded to whole numbers
                                                // before they go into EndExerciseData, and the
                                                // flight value is multiplied by 100 first.
                                                endExerciseData.meanCadence = Math.round(cadenceAvgRes);
                                                endExerciseData.meanStance = Math.round(strideLengthAvgRes);
                                                endExerciseData.meanFlight = Math.round(touchDownMaxRes);
                                                endExerciseData.meanStaFliRatio = Math.round(flightMaxRes * 100);
                                                endExerciseData.meanVerticalOscillation = Math.round(verticalOsRes);
                                                endExerciseData.vValueOut = new float[2];
                                                for (int i = 0; i < 2; i++) {
                                                    byte[] temp = new byte[4];
                                                    temp[0] = vValueOut[i * 4];
                                                    temp[1] = vValueOut[i * 4 + 1];
                                                    temp[2] = vValueOut[i * 4 + 2];
                                                    temp[3] = vValueOut[i * 4 + 3];
                                                    float reData = StringUtil.bytesToFloat(StringUtil.covertToBigEndian(temp));
                                                    endExerciseData.vValueOut[i] = Math.round(reData);
                                                }

                                                endExerciseData.personalZone = new float[7];
                                                for (int i = 0; i < 7; i++) {
                                                    byte[] temp = new byte[4];
                                                    temp[0] = personalZone[i * 4];
                                                    temp[1] = personalZone[i * 4 + 1];
                                                    temp[2] = personalZone[i * 4 + 2];
                                                    temp[3] = personalZone[i * 4 + 3];
                                                    float reData = StringUtil.bytesToFloat(StringUtil.covertToBigEndian(temp));
                                                    endExerciseData.personalZone[i] = Math.round(reData);
                                                }
                                                endExerciseData.pace = new float[2];
                                                for (int i = 0; i < 2; i++) {
                                                    byte[] temp = new byte[4];
                                                    temp[0] = pace[i * 4];
                                                    temp[1] = pace[i * 4 + 1];
                                                    temp[2] = pace[i * 4 + 2];
                                                    temp[3] = pace[i * 4 + 3];
                                                    float reData = StringUtil.bytesToFloat(StringUtil.covertToBigEndian(temp));
                                                    // Pace values keep two decimals, rounded half-up,
                                                    // instead of being rounded to integers like the
                                                    // other arrays.
                                                    endExerciseData.pace[i] = BigDecimal.valueOf(reData).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                                                }

                                                endExerciseData.runLevelOut = new float[9];
                                                for (int i = 0; i < 9; i++) {
                                                    byte[] temp = new byte[4];
                                                    temp[0] = runLevelOut[i * 4];
                                                    temp[1] = runLevelOut[i * 4 + 1];
                                                    temp[2] = runLevelOut[i * 4 + 2];
                                                    temp[3] = runLevelOut[i * 4 + 3];
                                                    float reData = StringUtil.bytesToFloat(StringUtil.covertToBigEndian(temp));
                                                    endExerciseData.runLevelOut[i] = Math.round(reData);
                                                }
                                                endExerciseData.fitnessAge = new int[2];
                                                for (int i = 0; i < 2; i++) {
                                                    int value = StringUtil.convert(fitnessAge[i]);
                                                    endExerciseData.fitnessAge[i] = value;
                                                }
                                                endExerciseData.bestRunTime = new int[11];

                                                for (int i = 0; i < 11; i++) {
                                                    byte[] temp = new byte[4];
                                                    temp[0] = bestRunTime[i * 4];
                                                    temp[1] = bestRunTime[i * 4 + 1];
                                                    temp[2] = bestRunTime[i * 4 + 2];
                                                    temp[3] = bestRunTime[i * 4 + 3];
                                                    int reData = StringUtil.byteToIntBig(temp);
                                                    endExerciseData.bestRunTime[i] = reData;
                                                }
                                                endExerciseData.trainingLoad = reData1;
                                                endExerciseData.recoveryTime = recoveryTimeRes;

                                                // A comma-separated record of every summary field in
                                                // payload order, with the training load and recovery
                                                // time last, is passed through
                                                // StringUtil.encryptByPublicKey and appended as a
                                                // line to endFile.
                                                StringBuilder stringBuilder = new StringBuilder();
                                                stringBuilder.append(DateUtils.timesNew(String.valueOf(System.currentTimeMillis()))).append(",");
                                                stringBuilder.append(StringUtil.bytesToFloat(StringUtil.covertToBigEndian(cadenceAvg))).append(",")
                                                        .append(StringUtil.bytesToFloat(StringUtil.covertToBigEndian(strideLengthAvg))).append(",")
                                                        .append(StringUtil.bytesToFloat(StringUtil.covertToBigEndian(touchDownMax))).append(",")
                                                        .append(StringUtil.bytesToFloat(StringUtil.covertToBigEndian(flightMax))).append(",")
                                                        .append(StringUtil.bytesToFloat(StringUtil.covertToBigEndian(verticalOs))).append(",");

                                                for (int i = 0; i < 2; i++) {
                                                    byte[] temp = new byte[4];
                                                    temp[0] = vValueOut[i * 4];
                                                    temp[1] = vValueOut[i * 4 + 1];
                                                    temp[2] = vValueOut[i * 4 + 2];
                                                    temp[3] = vValueOut[i * 4 + 3];
                                                    stringBuilder.append(StringUtil.bytesToFloat(StringUtil.covertToBigEndian(temp))).append(",");
                                                }

                                                for (int i = 0; i < 7; i++) {
                                                    byte[] temp = new byte[4];
                                                    temp[0] = personalZone[i * 4];
                                                    temp[1] = personalZone[i * 4 + 1];
                                                    temp[2] = personalZone[i * 4 + 2];
                                                    temp[3] = personalZone[i * 4 + 3];
                                                    stringBuilder.append(StringUtil.bytesToFloat(StringUtil.covertToBigEndian(temp))).append(",");
                                                }
                                                for (int i = 0; i < 2; i++) {
                                                    byte[] temp = new byte[4];
                                                    temp[0] = pace[i * 4];
                                                    temp[1] = pace[i * 4 + 1];
                                                    temp[2] = pace[i * 4 + 2];
                                                    temp[3] = pace[i * 4 + 3];
                                                    stringBuilder.append(StringUtil.bytesToFloat(StringUtil.covertToBigEndian(temp))).append(",");
                                                }
                                                for (int i = 0; i < 9; i++) {
                                                    byte[] temp = new byte[4];
                                                    temp[0] = runLevelOut[i * 4];
                                                    temp[1] = runLevelOut[i * 4 + 1];
                                                    temp[2] = runLevelOut[i * 4 + 2];
                                                    temp[3] = runLevelOut[i * 4 + 3];
                                                    stringBuilder.append(StringUtil.bytesToFloat(StringUtil.covertToBigEndian(temp))).append(",");
                                                }
                                                for (int i = 0; i < 2; i++) {
                                                    int value = StringUtil.convert(fitnessAge[i]);
                                                    stringBuilder.append(value).append(",");
                                                }

                                                for (int i = 0; i < 11; i++) {
                                                    byte[] temp = new byte[4];
                                                    temp[0] = bestRunTime[i * 4];
                                                    temp[1] = bestRunTime[i * 4 + 1];
                                                    temp[2] = bestRunTime[i * 4 + 2];
                                                    temp[3] = bestRunTime[i * 4 + 3];
                                                    int reData = StringUtil.byteToIntBig(temp);
                                                    stringBuilder.append(reData).append(",");
                                                }

                                                stringBuilder.append(reData1).append(",").append(recoveryTimeRes);

                                                FileUtils.writeFileFromString(MyApplication.endFile,
                                                        StringUtil.encryptByPublicKey(stringBuilder.toString(), "") + "\n", true);
                                                // After the summary is stored, the device gets an
                                                // empty SET_GO_MORE. The analysis screen is then
                                                // opened with exercise_type 0 and the parcelled
                                                // EndExerciseData, the map is cleared and this
                                                // screen finishes.
                                                V5BLManager.getInstance().sendCommand(ExerciseStartActivity.this, ARC_III_SET_GO_MORE, new byte[]{});
                                                Intent intent = new Intent(ExerciseStartActivity.this, ExerciseAnalyseActivity.class);
                                                Bundle bundle = new Bundle();
                                                bundle.putInt("exercise_type", 0);
                                                bundle.putParcelable("exercise_data", endExerciseData);
                                                intent.putExtras(bundle);
                                                startActivity(intent);
                                                mapUtil.clear();
                                                finish();
                                            }
                                        } else if (bodyData[0] == 0x04) {
                                            if (bodyData.length > 1 && StringUtil.convert(bodyData[1]) > 10) {
                                                byte[] res = new byte[bodyData.length - 2];
                                                System.arraycopy(bodyData, 2, res, 0, bodyData.length - 2);
                                                byte[] timeSec = new byte[8];
                                                byte[] hrMean = new byte[20];
                                                byte[] cadenceMean = new byte[20];
                                                byte[] strideLengthMean = new byte[20];
                                                byte[] touchDownMaxFar = new byte[20];
                                                byte[] flightMax = new byte[20];
                                                byte[] verticalOs = new byte[20];
                                                byte[] maxHr = new byte[4];
                                                byte[] minHr = new byte[4];
                                                byte[] meanHr = new byte[4];
                                                System.arraycopy(res, 0, timeSec, 0, 8);
                                                System.arraycopy(res, 8, hrMean, 0, 20);
                                                System.arraycopy(res, 28, cadenceMean, 0, 20);
                                                System.arraycopy(res, 48, strideLengthMean, 0, 20);
                                                System.arraycopy(res, 68, touchDownMaxFar, 0, 20);
                                                System.arraycopy(res, 88, flightMax, 0, 20);
                                                System.arraycopy(res, 108, verticalOs, 0, 20);
                                                System.arraycopy(res, 128, maxHr, 0, 4);
                                                System.arraycopy(res, 132, minHr, 0, 4);
                                                System.arraycopy(res, 136, meanHr, 0, 4);
                                                String value = String.valueOf(StringUtil.bytesToLong(timeSec));
                                                for (int i = 0; i < 5; i++) {
                                                    byte[] temp = new byte[4];
                                                    temp[0] = hrMean[i * 4];
                                                    temp[1] = hrMean[i * 4 + 1];
                                                    temp[2] = hrMean[i * 4 + 2];
                                                    temp[3] = hrMean[i * 4 + 3];
                                                    float reData = StringUtil.bytesToFloat(StringUtil.covertToBigEndian(temp));
                                                }
                                                for (int i = 0; i < 5; i++) {
                                                    byte[] temp = new byte[4];
                                                    temp[0] = cadenceMean[i * 4];
                                                    temp[1] = cadenceMean[i * 4 + 1];
                                                    temp[2] = cadenceMean[i * 4 + 2];
                                                    temp[3] = cadenceMean[i * 4 + 3];
                                                    float reData = StringUtil.bytesToFloat(StringUtil.covertToBigEndian(temp));
                                                }
                                                for (int i = 0; i < 5; i++) {
                                                    byte[] temp = new byte[4];
                                                    temp[0] = strideLengthMean[i * 4];
                                                    temp[1] = strideLengthMean[i * 4 + 1];
                                                    temp[2] = strideLengthMean[i * 4 + 2];
                                                    temp[3] = strideLengthMean[i * 4 + 3];
                                                    float reData = StringUtil.bytesToFloat(StringUtil.covertToBigEndian(temp));
                                                }
                                                for (int i = 0; i < 5; i++) {
                                                    byte[] temp = new byte[4];
                                                    temp[0] = touchDownMaxFar[i * 4];
                                                    temp[1] = touchDownMaxFar[i * 4 + 1];
                                                    temp[2] = touchDownMaxFar[i * 4 + 2];
                                                    temp[3] = touchDownMaxFar[i * 4 + 3];
                                                    float reData = StringUtil.bytesToFloat(StringUtil.covertToBigEndian(temp));
                                                }
                                                for (int i = 0; i < 5; i++) {
                                                    byte[] temp = new byte[4];
                                                    temp[0] = flightMax[i * 4];
                                                    temp[1] = flightMax[i * 4 + 1];
                                                    temp[2] = flightMax[i * 4 + 2];
                                                    temp[3] = flightMax[i * 4 + 3];
                                                    float reData = StringUtil.bytesToFloat(StringUtil.covertToBigEndian(temp));
                                                }
                                                for (int i = 0; i < 5; i++) {
                                                    byte[] temp = new byte[4];
                                                    temp[0] = verticalOs[i * 4];
                                                    temp[1] = verticalOs[i * 4 + 1];
                                                    temp[2] = verticalOs[i * 4 + 2];
                                                    temp[3] = verticalOs[i * 4 + 3];
                                                    float reData = StringUtil.bytesToFloat(StringUtil.covertToBigEndian(temp));
                                                }
                                                float maxHrR = StringUtil.bytesToFloat(StringUtil.covertToBigEndian(maxHr));
                                                float minHrR = StringUtil.bytesToFloat(StringUtil.covertToBigEndian(minHr));
                                                float meanHrR = StringUtil.bytesToFloat(StringUtil.covertToBigEndian(meanHr));
                                            }
                                        } else if (bodyData[0] == 0x05) {
                                            byte[] res = new byte[bodyData.length - 2];
                                            System.arraycopy(bodyData, 2, res, 0, bodyData.length - 2);

                                        }
                                    }
                                    break;
                                case ARC_III_GET_HEART_RATE://心率

                                    // The heart-rate byte is stored as converted by
                                    // StringUtil.convert. From 250 to 254 shows --. 255 shows --
                                    // and, during the countdown before the timeout, the keep-still
                                    // hint. 0 shows -- and every third zero in the countdown shows
                                    // the adjust-wear hint. A positive value below 250 is
                                    // displayed and, while preparing, sets pareOk and sends
                                    // message 2 once, because preparing is cleared at the same
                                    // time.
                                    MyApplication.ArcIIIHeartValue = StringUtil.convert(bodyData[0]);
                                    if (MyApplication.ArcIIIHeartValue >= 250 && MyApplication.ArcIIIHeartValue < 255) {
                                        binding.titleLayout.tvRight.setText("--" + getString(R.string.UnitHeartRate));
                                        binding.tvRight.setText("--" + getString(R.string.UnitHeartRate));
                                    } else if (MyApplication.ArcIIIHeartValue == 255) {
                                        binding.titleLayout.tvRight.setText("--" + getString(R.string.UnitHeartRate));
                                        binding.tvRight.setText("--" + getString(R.string.UnitHeartRate));
                                        if (!waitTimeOut && binding.rlCountDownLayout.getVisibility() == View.VISIBLE) {
                                            prepareHandler.obtainMessage(4).sendToTarget();
                                        }
                                    } else if (MyApplication.ArcIIIHeartValue == 0) {
                                        binding.titleLayout.tvRight.setText("--" + getString(R.string.UnitHeartRate));
                                        binding.tvRight.setText("--" + getString(R.string.UnitHeartRate));
                                        heartWearCount++;
                                        if (!waitTimeOut && binding.rlCountDownLayout.getVisibility() == View.VISIBLE && heartWearCount % 3 == 0) {
                                            prepareHandler.obtainMessage(3).sendToTarget();
                                        }
                                    } else if (MyApplication.ArcIIIHeartValue > 0) {
                                        if (!MyApplication.ArcIIIHeartFirst) {
                                            MyApplication.ArcIIIHeartFirst = true;
                                        }
                                        binding.titleLayout.tvRight.setText(MyApplication.ArcIIIHeartValue + getString(R.string.UnitHeartRate));
                                        binding.tvRight.setText(MyApplication.ArcIIIHeartValue + getString(R.string.UnitHeartRate));
                                        if (preparing) {
                                            pareOk = true;
                                            preparing = false;
                                            prepareHandler.obtainMessage(2).sendToTarget();
                                        }
                                    }
                                    HeartRateInfo heartRateInfo = new HeartRateInfo();
                                    // Readings above 249 are stored as 0. A row is inserted only
                                    // after the first valid reading has set pareOk and only while
                                    // not paused, so readings from the pre-run countdown are not
                                    // stored.
                                    heartRateInfo.heartRate = MyApplication.ArcIIIHeartValue > 249 ? 0 : MyApplication.ArcIIIHeartValue;
                                    heartRateInfo.time = DateUtils.timesNew(String.valueOf(System.currentTimeMillis()));
                                    if (!isPauseOrStop && pareOk) {
                                        heartRateInfoDao.insert(heartRateInfo);
                                    }
                                    break;
                            }
                            break;
                    }
                }
            }
        });
    }

    /**
     * Page size and page index for the history track query, which asks for the first page of up to
     * 5000 points.
     */
    private int pageSize = 5000;

    private int pageIndex = 1;

    /**
     * The ascending order passed to drawHistoryTrack, matching the file order in which drawPoints
     * is filled.
     */
    private SortType sortType = SortType.asc;

    /**
     * The accepted route points in memory. The location callbacks compare each new point with the
     * last one here before appending it to the track file.
     */
    private List<LatLng> trackPoints = new ArrayList<>();
    private List<Long> trackPointTime = new ArrayList<>();
    private List<List<LatLng>> trackPointsList = new ArrayList<>();
    private List<List<LatLng>> correctPointsList = new ArrayList<>();

    /**
     * Main-thread handler for delayed and cross-path events. Message 10 starts a reconnect.
     * Message 2 starts the session: the status bar is reset, the device is told to start unless a
     * session is already flagged, and the start time is persisted before startExerciseView reads
     * it. Messages 3, 4 and 5 set the countdown hint text and image.
     */
    private Handler prepareHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 10:
                    startReconnect();
                    break;
                case 2:
                    StatusBarColorUtil.setColor(ExerciseStartActivity.this, 0);
                    if (!MyApplication.isStartGomore) {
                        V5BLManager.getInstance().sendCommand(ExerciseStartActivity.this, ARC_III_SET_GO_MORE, new byte[]{});
                    }
                    SettingsUtil.save("gomore_total_start_time", String.valueOf(System.currentTimeMillis()));
                    MyApplication.isStartGomore = true;

                    startExerciseView();
                    break;
                case 3:
                    binding.tvStartExerciseState.setText(getString(R.string.AdjustWearPosition));
                    binding.ivDetectingState.setImageResource(R.mipmap.icon_detecting_adjust);
                    break;
                case 4:
                    binding.tvStartExerciseState.setText(getString(R.string.KeepStill));
                    binding.ivDetectingState.setImageResource(spUtils.getGender() == 1 ?
                            R.mipmap.icon_detecting_keep_still_male : R.mipmap.icon_detecting_keep_still_female);
                    break;
                case 5:
                    binding.tvStartExerciseState.setText(getString(R.string.AdjustPosAndStill));
                    binding.ivDetectingState.setImageResource(spUtils.getGender() == 1 ?
                            R.mipmap.icon_detecting_adjust_still_male : R.mipmap.icon_detecting_adjust_still_female);
                    break;
                default:
                    break;
            }
        }
    };

    //实时位置轨迹服务
    private LBSTraceClient mTraceClient;

    /**
     * Passed to the Trace constructor in init as its object-storage option.
     */
    boolean isNeedObjectStorage = false;
    private Trace mTrace;

    /**
     * Runs once a second on the Timer's background thread. It does nothing while the longitude in
     * Constants is -1. Otherwise it packs a frame of a 0x02 marker, a length byte, then longitude,
     * latitude, altitude, incline and speed as byte-order-converted floats and the current time in
     * seconds. If the helpers return 4 bytes each, the frame is 26 bytes with a length byte of 24.
     */
    TimerTask gpsTask = new TimerTask() {
        @Override
        public void run() {
            if (!gpsTaskRunning) {
                gpsTaskRunning = true;
            }
            float lo = Constants.LOCATION_LONGITUDE;
            if (lo == -1) {
                return;
            }

            byte[] res = StringUtil.floatToBytes(Constants.LOCATION_LONGITUDE);
            byte[] bytes = StringUtil.covertToBigEndian(res);

            byte[] res2 = StringUtil.floatToBytes(Constants.LOCATION_LATITUDE);
            byte[] bytes2 = StringUtil.covertToBigEndian(res2);

            byte[] res3 = StringUtil.floatToBytes(Constants.LOCATION_ALTITUDE);
            byte[] bytes3 = StringUtil.covertToBigEndian(res3);

            byte[] res4 = StringUtil.floatToBytes(Constants.LOCATION_INCLINE);
            byte[] bytes4 = StringUtil.covertToBigEndian(res4);

            byte[] res5 = StringUtil.floatToBytes(Constants.LOCATION_SPEED);
            byte[] bytes5 = StringUtil.covertToBigEndian(res5);

            int time = (int) (DateUtils.dateToLong(DateUtils.timesNew(String.valueOf(System.currentTimeMillis()))) / 1000);
            byte[] timeResult = StringUtil.intToByteBig(time);

            int length = bytes.length + 2 +
                    bytes2.length + bytes3.length + bytes4.length +
                    bytes5.length + timeResult.length;
            byte[] res7 = new byte[length];
            res7[0] = 0x02;
            res7[1] = (byte) StringUtil.convert((byte) (length - 2));

            System.arraycopy(bytes, 0, res7, 2, bytes.length);
            System.arraycopy(bytes2, 0, res7, 2 + bytes.length, bytes2.length);
            System.arraycopy(bytes3, 0, res7, 2 + bytes.length + bytes2.length, bytes3.length);
            System.arraycopy(bytes4, 0, res7, 2 + bytes.length + bytes2.length + bytes3.length, bytes4.length);
            System.arraycopy(bytes5, 0, res7, 2 + bytes.length + bytes2.length + bytes3.length + bytes4.length,
                    bytes5.length);
            System.arraycopy(timeResult, 0, res7, 2 + bytes.length + bytes2.length + bytes3.length + bytes4.length + bytes5.length,
                    timeResult.length);

            // The location frame goes to the device only after the session is flagged as started
            // and the user info has been acknowledged, so the device never receives location
            // before the user profile.
            if (MyApplication.isStartGomore && setUserInfo) {
                // 下发位置数据
                V5BLManager.getInstance().sendCommand(ExerciseStartActivity.this, ARC_III_SET_GO_MORE, res7);
            }

            float tempLongitude = Constants.LOCATION_LONGITUDE;
            float tempLatitude = Constants.LOCATION_LATITUDE;

            if ((binding.rlStartBefore.getVisibility() == View.VISIBLE || binding.rlStartBeforeTotal.getVisibility() == View.VISIBLE)
                    && MyApplication.isStartGomore) {
                binding.rlStartBeforeTotal.setVisibility(View.GONE);
                binding.frameTracingLayout.setVisibility(View.VISIBLE);
                binding.rlStartBefore.setVisibility(View.GONE);
                binding.rlRunningTotal.setVisibility(View.VISIBLE);
                binding.rlRunning.setVisibility(View.VISIBLE);
                if (isPauseOrStop) {
                    binding.rlPauseExercise.setVisibility(View.GONE);
                    binding.llGoonAndEnd.setVisibility(View.VISIBLE);
                } else {
                    binding.rlPauseExercise.setVisibility(View.VISIBLE);
                    binding.llGoonAndEnd.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * Set on gpsTask's first run and never cleared. The scheduling sites check it so the same
     * TimerTask is not scheduled a second time.
     */
    private boolean gpsTaskRunning = false;

    /**
     * Set when the 0x03 summary arrives. endExercise's delayed check reads it to choose between
     * the success view and the failure dialog.
     */
    private boolean getResult = false;
    /**
     * Elapsed run seconds shown on both timer labels. It is saved in onPause and rebuilt in
     * startExerciseView.
     */
    private long currConnTimes;
    /**
     * The frozen copy of the elapsed seconds. The tick writes it back into currConnTimes while
     * paused and refreshes it from currConnTimes while running.
     */
    private long tempCountTimes;
    /**
     * preparing is true from the start of the heart-rate check until the first valid reading, and
     * pareOk from that reading on. waitTimeOut is set by the 35 s timeout and silences the
     * countdown hints for readings of 0 and 255.
     */
    private boolean preparing = false;
    private boolean pareOk = false;
    private boolean waitTimeOut = false;
}
