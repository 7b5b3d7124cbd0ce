/*
 * Shows the analysis screen for one run in one of two modes, chosen by the exercise_type extra. In
 * end-of-run mode (type 0) it reads the raw heart-rate, cadence and vertical-oscillation samples
 * from the local DAO tables and condenses them into per-minute lists, uploading each. It then
 * builds an ExerciseDataLatestBean from the passed EndExerciseData and posts a summary; the id
 * returned for that summary later carries the user's star rating. In history mode it fetches the
 * bean for exerciseId from the server instead. Both paths end in setData, which fills every view
 * and, when Constants.showTrace is set, pages through the recorded Baidu trace to draw the route.
 * For type 0, setData also starts a one-second recovery countdown that onPause saves, onResume
 * restores, onStop follows by emptying the sample tables and onDestroy discards.
 */
package com.garvolin.connect.activity.arciii;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RatingBar;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;
import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.api.track.HistoryTrackRequest;
import com.baidu.trace.api.track.HistoryTrackResponse;
import com.baidu.trace.api.track.OnTrackListener;
import com.baidu.trace.api.track.SupplementMode;
import com.baidu.trace.api.track.TrackPoint;
import com.baidu.trace.model.SortType;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.base.BluetoothActivityNew;
import com.garvolin.connect.bean.EndExerciseData;
import com.garvolin.connect.bean.requestBean.GomoreDataRequestBean;
import com.garvolin.connect.bean.responseBean.ExerciseDataLatestBean;
import com.garvolin.connect.dailog.CustomDialog;
import com.garvolin.connect.databinding.ActivityExerciseAnalyseBinding;
import com.garvolin.connect.db.CadenceInfo;
import com.garvolin.connect.db.CadenceInfoDao;
import com.garvolin.connect.db.HeartRateInfo;
import com.garvolin.connect.db.HeartRateInfoDao;
import com.garvolin.connect.db.VerticalOsInfo;
import com.garvolin.connect.db.VerticalOsInfoDao;
import com.garvolin.connect.util.BitmapUtil;
import com.garvolin.connect.util.CommonUtil;
import com.garvolin.connect.util.Constants;
import com.garvolin.connect.util.ExerciseAnalyseUtil;
import com.garvolin.connect.util.MapTextureUtil;
import com.garvolin.connect.util.MapUtil;
import com.garvolin.connect.util.NetWorkUtil;
import com.garvolin.connect.util.SPUtils;
import com.garvolin.connect.util.SettingsUtil;
import com.garvolin.connect.util.TimerUtil;
import com.garvolin.library.bean.BaseResult;
import com.garvolin.library.network.DefaultObserver;
import com.garvolin.library.util.DateUtils;
import com.garvolin.library.util.JsonCacheUtil;
import com.garvolin.library.util.StringUtil;
import com.garvolin.library.util.ToastUtil;
import com.google.gson.Gson;
import com.midetor.spplibrary.Command;
import com.midetor.spplibrary.V5BLManager;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import static com.midetor.spplibrary.v5.common.V5CommandIds.*;

/**
 * Binds its layout through the generic binding type of BluetoothActivityNew and acts as the single
 * click listener for every tappable view registered in init, dispatching on the view id in
 * onClick.
 */
public class ExerciseAnalyseActivity extends BluetoothActivityNew<ActivityExerciseAnalyseBinding> implements View.OnClickListener {

    /**
     * Screen mode: 0 is the end-of-run analysis built from local samples, and any other value is
     * the history view loaded by exerciseId. The default of 1 means a failed extras read falls
     * into history mode.
     */
    private int type = 1;
    /**
     * Summary handed over in the exercise_data extra; it is read only in end-of-run mode, where it
     * is the source of both the displayed bean and the upload request.
     */
    private EndExerciseData endExerciseData;
    /**
     * Last bean passed to setData. selectItemMarathon and the detail dialogs in onClick read it
     * later, so they depend on setData having run first.
     */
    private ExerciseDataLatestBean exerciseDataLatestBeanTemp;
    /**
     * Server id of a past run, used only by the history request in init.
     */
    private int exerciseId;
    /**
     * Per-minute heart-rate entries built by generateHeartInfo. It stays null when no heart-rate
     * samples are stored, and it is copied into the bean, the request and the failure cache.
     */
    private List<HeartRateInfo> mHeartRateList;
    /**
     * Cadence samples kept by generateCadenceValue, at most five per minute; null when the cadence
     * table is empty.
     */
    private List<CadenceInfo> mCadenceList;
    /**
     * Vertical-oscillation samples kept by generateVerticalOriValue with the same five-per-minute
     * limit; null when its table is empty.
     */
    private List<VerticalOsInfo> mVerticalOsList;
    /**
     * Local sample tables filled before this screen opens; init reads them and onStop empties
     * them.
     */
    private HeartRateInfoDao heartRateInfoDao;
    private CadenceInfoDao cadenceInfoDao;
    private VerticalOsInfoDao verticalOsInfoDao;
    /**
     * Share of samples per heart-rate zone, rounded to two decimals. Its order is zones 4, 5, 6
     * and then 1, 2, 3, as assigned in generateHeartInfo.
     */
    private double[] mPersonalZonePercent;
    /**
     * Time spent in zones 1 to 6 in that order, as text produced by
     * DateUtils.secondConvertMinSecond.
     */
    private String[] mPersonalZoneTime;
    /**
     * Averaged training-effect values computed in setData and reused by the know-more dialogs.
     * When the source array is empty, they keep their previous value.
     */
    private float anaerobicValueData;
    private float aerobicValueData;
    private SPUtils spUtils;
    /**
     * Drives the one-second recovery countdown created in initTimerUtil.
     */
    private TimerUtil timerUtil;
    /**
     * Total recovery length in seconds, used as the denominator of the progress bar. It starts at
     * 18000 (five hours) until setData or onResume replaces it.
     */
    private long COUNT_TIME = 5 * 60 * 60;
    /**
     * Seconds still left in the countdown, decremented once per tick.
     */
    private long currConnTimes = 5 * 60 * 60;
    /**
     * Comma-split result of getLactateThresholdHeartRateState. Index 0 is the level text, index 1
     * the result text, and indexes 2 to 4 feed the pace advice in the heart-rate dialog. It is set
     * only when a pace is available.
     */
    private String[] lactateThresholdLevel;
    /**
     * Star rating chosen by the user, truncated to a whole number, so 3.5 stars becomes 3.
     */
    private int score;
    /**
     * Id returned by the summary upload. It stays 0 until that call succeeds and is sent together
     * with the rating.
     */
    private int scoreId = 0;
    /**
     * Wall-clock millis at which full recovery is reached. onPause stores it together with
     * recoveryStartTime so onResume can rebuild the countdown.
     */
    private long recoveryAtTime = 0;
    private long recoveryStartTime = 0;
    /**
     * Comma-split result of getAgeLevelState. Index 0 is the level text, index 1 a better/worse
     * flag where -1 hides the description, index 2 a percentage and index 3 the advice shown in
     * the VO2 dialog.
     */
    private String[] vo2AnalyseData;

    /**
     * Trace client, created only when Constants.showTrace is set; queryHistoryTrack does nothing
     * while it is null.
     */
    private LBSTraceClient mTraceClient;
    private HistoryTrackRequest historyTrackRequest;
    /**
     * Listener built in getTrace and reused for every page of the same query, so all pages append
     * to the same lists.
     */
    private OnTrackListener trackListener;
    /**
     * Points requested per page. The callback compares the response total with pageIndex *
     * pageSize to decide whether another page is needed.
     */
    private final int pageSize = 5000;
    /**
     * Current 1-based page, advanced by the callback before it requests the next one.
     */
    private int pageIndex = 1;
    /**
     * Ascending order is passed to drawHistoryTrack together with the collected points.
     */
    private final SortType sortType = SortType.asc;
    /**
     * Every non-zero point from all pages, in map coordinates; this is the list that gets drawn.
     * onDestroy sets it to null, which makes any later callback return at once.
     */
    private List<LatLng> trackPoints = new ArrayList<>();
    /**
     * Segments split by the time-gap check in the callback; filled alongside trackPoints.
     */
    private List<List<LatLng>> trackPointsList = new ArrayList<>();
    /**
     * Runs of at least two supplemented points (supplement value 2), collected by the callback.
     */
    private List<List<LatLng>> correctPointsList = new ArrayList<>();
    /**
     * Map helper singleton, set under the same Constants.showTrace condition that allows trace
     * queries, so the callback has it whenever a response arrives.
     */
    private MapTextureUtil mMapUtil = null;


    @Override
    public int getLayoutId() {
        return R.layout.activity_exercise_analyse;
    }

    @Override
    public void init() {
        BitmapUtil.init();
        // The three DAOs must exist before the type 0 branch below queries them and before onStop
        // clears them.
        heartRateInfoDao = new HeartRateInfoDao(this);
        cadenceInfoDao = new CadenceInfoDao(this);
        verticalOsInfoDao = new VerticalOsInfoDao(this);
        spUtils = new SPUtils(this);
        // Resets the three gomore_* settings to "0" each time this screen is initialised, in
        // either mode.
        SettingsUtil.save("gomore_total_start_time", "0");
        SettingsUtil.save("gomore_pause_time", "0");
        SettingsUtil.save("gomore_pause_duration", "0");
        // Sends the heart-oxygen state command with a single zero byte as its payload, in both
        // modes and before the extras are read.
        V5BLManager.getInstance().sendCommand(mContext, ARC_III_SET_HEART_OXYGEN_STATE, new byte[]{0});
        // A missing extras bundle makes getInt throw here. The catch then leaves type at its
        // default of 1, so the history branch runs, and gives endExerciseData an empty instance.
        try {
            Bundle bundle = getIntent().getExtras();
            type = bundle.getInt("exercise_type", 1);
            endExerciseData = bundle.getParcelable("exercise_data");
            exerciseId = bundle.getInt("exercise_analyse_id");
        } catch (Exception e) {
            endExerciseData = new EndExerciseData();
            e.printStackTrace();
        }
        // The mode decides the title, the page name stored in currentPage, and which of the result
        // block and the star-rating block is visible.
        if (type == 0) {
            currentPage = "PAGE_GARVOLIN_END_OF_RUN";
            binding.titleLayout.tvTitle.setText(getResources().getString(R.string.KinematicAnalysis));
            binding.llResultLayout.setVisibility(View.GONE);
            binding.llStarLevelLayout.setVisibility(View.VISIBLE);
        } else {
            currentPage = "PAGE_GARVOLIN_HISTORY_OF_SPORTS_RUNNING";
            binding.titleLayout.tvTitle.setText(getResources().getString(R.string.RunHistory));
            binding.llResultLayout.setVisibility(View.VISIBLE);
            binding.llStarLevelLayout.setVisibility(View.GONE);
        }
        binding.titleLayout.ibBack.setOnClickListener(this);
        // Six slice colours, matched by position to the six values that setData later passes to
        // setDatas.
        binding.pieCharView.setColors(new int[]{getResources().getColor(R.color.color_FCC31C), getResources().getColor(R.color.color_FA7A0D), getResources().getColor(R.color.color_D34440), getResources().getColor(R.color.color_48A2FE), getResources().getColor(R.color.color_6ABA63), getResources().getColor(R.color.color_F89D11)});
        binding.tv3km.setText("3" + getResources().getString(R.string.KiloMeters));
        binding.tv5km.setText("5" + getResources().getString(R.string.KiloMeters));
        binding.tv10km.setText("10" + getResources().getString(R.string.KiloMeters));
        binding.tvHalfMarathon.setText(getResources().getString(R.string.HalfMarathon));
        binding.tvMarathon.setText(getResources().getString(R.string.Marathon));
        binding.tvVerticalAmplitudeTitle.setText(getResources().getString(R.string.VerticalAmplitude) + "(" + getResources().getString(R.string.UnitMm) + ")");
        binding.tv3km.setOnClickListener(this);
        binding.tv5km.setOnClickListener(this);
        binding.tv10km.setOnClickListener(this);
        binding.tvHalfMarathon.setOnClickListener(this);
        binding.tvMarathon.setOnClickListener(this);
        binding.ivDetailPhysicalAge.setOnClickListener(this);
        binding.ivDetailVo2Max.setOnClickListener(this);
        binding.ivDetailStamina.setOnClickListener(this);
        binding.ivDetailHeartRate.setOnClickListener(this);
        binding.ivKnowMoreAnaerobicTraining.setOnClickListener(this);
        binding.ivKnowMoreAerobicTraining.setOnClickListener(this);
        binding.btnPublishRating.setOnClickListener(this);
        binding.preViewTrace.setOnClickListener(this);
        // Only remembers the rating; nothing is sent until the publish button is pressed.
        binding.ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                score = (int) rating;
            }
        });
        setSemiBoldPro(binding.tvPhysicalStrengthValue);
        setSemiBoldPro(binding.tvSuperEnduranceValue);
        setSemiBoldPro(binding.tvEnduranceValue);
        setSemiBoldPro(binding.tvAerobicCapacityValue);
        setSemiBoldPro(binding.tvAnaerobicCapacityValue);
        setSemiBoldPro(binding.tvAerobicExplosivePowerValue);
        // The timer object must exist before setData, which starts it in end-of-run mode.
        initTimerUtil();

        // The privacy consent flags are set before LBSTraceClient is constructed below.
        LocationClient.setAgreePrivacy(true);
        LBSTraceClient.setAgreePrivacy(this,true);
        // Constants.showTrace gates the whole route feature: the map card, the trace client and
        // the getTrace call at the start of setData.
        if (Constants.showTrace) {
            binding.rlTraceLayout.setVisibility(View.VISIBLE);
            mMapUtil = MapTextureUtil.getInstance();
            mMapUtil.init(binding.mapViewAnalyse);
            mMapUtil.setCenter();
            binding.mapViewAnalyse.getMap().getUiSettings().setRotateGesturesEnabled(false);
            // A construction failure is only logged. mTraceClient then stays null, so
            // queryHistoryTrack returns early and no route is drawn.
            try {
                if (mTraceClient == null) {
                    mTraceClient = new LBSTraceClient(this);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        } else {
            binding.rlTraceLayout.setVisibility(View.GONE);
        }
        // End-of-run path: condense the local samples, build the bean shown on screen and upload a
        // summary. Each generate step runs only when its table has rows, because the generate
        // methods index the first sample.
        if (type == 0) {
            if (heartRateInfoDao.query().size() != 0) {
                generateHeartInfo(endExerciseData);
            }
            if (cadenceInfoDao.query().size() != 0) {
                generateCadenceValue(endExerciseData);
            }
            if (verticalOsInfoDao.query().size() != 0) {
                generateVerticalOriValue(endExerciseData);
            }
            // Raw values are read again here to get the overall maximum and minimum; the
            // per-minute lists hold only averages or reduced samples.
            List<CadenceInfo> cadenceInfo = cadenceInfoDao.query();
            List<Float> cadenceValues = new ArrayList<>();
            for (int i = 0; i < cadenceInfo.size(); i++) {
                cadenceValues.add(cadenceInfo.get(i).cadence);
            }
            List<HeartRateInfo> heartRateInfo = heartRateInfoDao.query();
            List<Integer> heartRateValues = new ArrayList<>();
            for (int i = 0; i < heartRateInfo.size(); i++) {
                heartRateValues.add(heartRateInfo.get(i).heartRate);
            }
            ExerciseDataLatestBean exerciseDataLatestBean = new ExerciseDataLatestBean();
            exerciseDataLatestBean.entityName = endExerciseData.entityName;
            // recoveryTime arrives as seconds and is turned into the H:M:S text that setData later
            // splits on ':'.
            exerciseDataLatestBean.recoveryTime = DateUtils.secondConvertHourMinSecond((long) endExerciseData.recoveryTime);
            exerciseDataLatestBean.avgMatchSpeed = endExerciseData.aveMatchSpeed;
            exerciseDataLatestBean.avgSpeed = endExerciseData.avgSpeed;
            exerciseDataLatestBean.bestRunTime = endExerciseData.bestRunTime;
            exerciseDataLatestBean.distance = endExerciseData.distance;
            exerciseDataLatestBean.durationTime = endExerciseData.duration;
            // Step estimate from the duration and the mean cadence. For "00:25:40" the seconds
            // give 40/60 = 0.67, rounded to 1, so min = 0*60 + 25 + 1 = 26, and with meanCadence
            // 170 the steps are 4420. Up to 29 seconds adds nothing, from 30 seconds one minute is
            // added, and a negative product is clamped to 0.
            String[] steps = endExerciseData.duration.split(":");
            int second = BigDecimal.valueOf(Long.parseLong(steps[2])).divide(BigDecimal.valueOf(60), 2, BigDecimal.ROUND_HALF_UP).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
            int min = Integer.parseInt(steps[0]) * 60 + Integer.parseInt(steps[1]) + second;
            int stepsInt = (int) Math.max(0f, min * endExerciseData.meanCadence);
            exerciseDataLatestBean.steps = stepsInt;
            exerciseDataLatestBean.startTime = endExerciseData.startTime;
            exerciseDataLatestBean.endTime = endExerciseData.endTime;
            exerciseDataLatestBean.fitnessAge = endExerciseData.fitnessAge;
            exerciseDataLatestBean.meanCadence = endExerciseData.meanCadence;
            exerciseDataLatestBean.meanFlight = endExerciseData.meanFlight;
            exerciseDataLatestBean.meanStance = endExerciseData.meanStance;
            exerciseDataLatestBean.meanStaFliRatio = endExerciseData.meanStaFliRatio;
            exerciseDataLatestBean.meanVerticalOscillation = endExerciseData.meanVerticalOscillation;
            exerciseDataLatestBean.pace = endExerciseData.pace;
            exerciseDataLatestBean.teAerobic = endExerciseData.teAerobic;
            exerciseDataLatestBean.teAnaerobic = endExerciseData.teAnaerobic;
            exerciseDataLatestBean.useEnergy = endExerciseData.kcalCost;
            exerciseDataLatestBean.vValueOut = endExerciseData.vValueOut;
            exerciseDataLatestBean.runLevelOut = endExerciseData.runLevelOut;

            // Empty lists give 0 here, because Collections.max and Collections.min throw on an
            // empty collection.
            exerciseDataLatestBean.cadenceMax = cadenceValues.size() == 0 ? 0 : Collections.max(cadenceValues);
            exerciseDataLatestBean.personalZone = endExerciseData.personalZone;
            // These stay null when the matching generate step was skipped; setData treats null as
            // no data.
            exerciseDataLatestBean.personalZoneTime = mPersonalZoneTime;
            exerciseDataLatestBean.personalZonePercent = mPersonalZonePercent;
            exerciseDataLatestBean.heartRateVoList = mHeartRateList;
            exerciseDataLatestBean.cadenceVoList = mCadenceList;
            exerciseDataLatestBean.verticalOsVoList = mVerticalOsList;
            exerciseDataLatestBean.heartRateMax = heartRateValues.size() == 0 ? 0 : Collections.max(heartRateValues);
            exerciseDataLatestBean.heartRateMin = heartRateValues.size() == 0 ? 0 : Collections.min(heartRateValues);
            // Shows the bean immediately, before the upload below has answered.
            setData(exerciseDataLatestBean, type);

            // The request body mirrors the bean, except that dates use '-' instead of '/' and the
            // duration is sent as total seconds.
            GomoreDataRequestBean gomoreDataRequestBean = new GomoreDataRequestBean();
            gomoreDataRequestBean.entityName = endExerciseData.entityName;
            gomoreDataRequestBean.startTime = endExerciseData.startTime.replace("/", "-");
            gomoreDataRequestBean.endTime = endExerciseData.endTime.replace("/", "-");
            gomoreDataRequestBean.recoveryTime = String.valueOf(endExerciseData.recoveryTime);
            gomoreDataRequestBean.useEnergy = (int) endExerciseData.kcalCost;
            String[] durationStr = endExerciseData.duration.split(":");
            // Total seconds, for example "01:02:03" gives 3600 + 120 + 3 = 3723.
            gomoreDataRequestBean.duration = Integer.parseInt(durationStr[0]) * 60 * 60 + Integer.parseInt(durationStr[1]) * 60 + Integer.parseInt(durationStr[2]);
            // Same rounding of the seconds as for the bean, so the request and the screen carry
            // the same step count.
            int second2 = BigDecimal.valueOf(Long.parseLong(durationStr[2])).divide(BigDecimal.valueOf(60), 2, BigDecimal.ROUND_HALF_UP).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
            int min2 = Integer.parseInt(durationStr[0]) * 60 + Integer.parseInt(durationStr[1]) + second2;
            int step = (int) Math.max(0f, min2 * endExerciseData.meanCadence);
            gomoreDataRequestBean.steps = step;
            gomoreDataRequestBean.avgMatchSpeed = endExerciseData.aveMatchSpeed;
            gomoreDataRequestBean.avgSpeed = endExerciseData.avgSpeed;
            gomoreDataRequestBean.distance = endExerciseData.distance;
            gomoreDataRequestBean.fitnessAge = endExerciseData.fitnessAge;
            gomoreDataRequestBean.vValueOut = endExerciseData.vValueOut;
            gomoreDataRequestBean.runLevelOut = endExerciseData.runLevelOut;
            gomoreDataRequestBean.personalZone = endExerciseData.personalZone;
            gomoreDataRequestBean.pace = endExerciseData.pace;
            gomoreDataRequestBean.teAnaerobic = endExerciseData.teAnaerobic;
            gomoreDataRequestBean.teAerobic = endExerciseData.teAerobic;
            gomoreDataRequestBean.bestRunTime = endExerciseData.bestRunTime;
            gomoreDataRequestBean.meanCadence = endExerciseData.meanCadence;
            gomoreDataRequestBean.meanStance = endExerciseData.meanStance;
            gomoreDataRequestBean.meanFlight = endExerciseData.meanFlight;
            gomoreDataRequestBean.meanStaFliRatio = endExerciseData.meanStaFliRatio;
            gomoreDataRequestBean.meanVerticalOscillation = endExerciseData.meanVerticalOscillation;

            gomoreDataRequestBean.cadenceMax = cadenceValues.size() == 0 ? 0 : Collections.max(cadenceValues);
            gomoreDataRequestBean.heartRateMax = heartRateValues.size() == 0 ? 0 : Collections.max(heartRateValues);
            gomoreDataRequestBean.heartRateMin = heartRateValues.size() == 0 ? 0 : Collections.min(heartRateValues);
            gomoreDataRequestBean.personalZonePercent = mPersonalZonePercent;
            gomoreDataRequestBean.personalZoneTime = mPersonalZoneTime;
            // On success the returned id is kept for the rating upload. On failure the request and
            // all three sample lists are written to the gomore_fail_data JSON cache instead.
            NetWorkUtil.addGomoreData(gomoreDataRequestBean, new DefaultObserver<BaseResult>() {
                @Override
                protected void onSuccess(BaseResult data) {
                    super.onSuccess(data);
                    // data.data goes through String and Double, so a numeric value such as 123.0
                    // becomes 123; a non-numeric value would throw NumberFormatException here.
                    scoreId = (int) Double.parseDouble(String.valueOf(data.data));
                    Log.d("wsz", "add gomore success");
                }

                @Override
                protected void onFailed(int code, String msg) {
                    super.onFailed(code, msg);
                    Log.d("wsz", "add gomore fail" + msg);
                    // The cache entry is the user id followed by the comma-joined JSON of the
                    // request and of the heart-rate, cadence and vertical-oscillation lists.
                    StringBuilder param = new StringBuilder();
                    param.append(spUtils.getUserId())
                            .append(",").append(new Gson().toJson(gomoreDataRequestBean))
                            .append(",").append(new Gson().toJson(mHeartRateList))
                            .append(",").append(new Gson().toJson(mCadenceList))
                            .append(",").append(new Gson().toJson(mVerticalOsList));
                    JsonCacheUtil.writeJson(ExerciseAnalyseActivity.this, param.toString(), "gomore_fail_data", true);
                }

            }, bindToLifecycle());
        } else {
            // History path: load the stored analysis by id. A failed request still calls setData
            // with an empty bean, so every view shows its placeholder text.
            NetWorkUtil.getSportsAnalyse(exerciseId, new DefaultObserver<BaseResult<ExerciseDataLatestBean>>() {
                @Override
                protected void onSuccess(BaseResult<ExerciseDataLatestBean> data) {
                    super.onSuccess(data);
                    setData(data.data, type);
                }

                @Override
                protected void onFailed(int code, String msg) {
                    super.onFailed(code, msg);
                    setData(new ExerciseDataLatestBean(), type);
                }
            }, bindToLifecycle());
        }
        // Keeps map gestures inside the map while it sits in the scroll view. On down and move the
        // scroll view is told not to intercept, and on up interception is allowed again.
        binding.mapViewAnalyse.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        binding.scrollAnalyse.requestDisallowInterceptTouchEvent(true);
                        binding.mapViewAnalyse.onInterceptTouchEvent(motionEvent);
                        binding.scrollAnalyse.dispatchTouchEvent(motionEvent);
                        break;
                    case MotionEvent.ACTION_UP:
                        binding.scrollAnalyse.requestDisallowInterceptTouchEvent(false);
                        break;
                }
                // Returning false leaves the event to the map view itself, so panning and zooming
                // keep working.
                return false;
            }
        });
    }

    /**
     * Bluetooth callbacks required by the base class; this screen ignores incoming commands,
     * packets and connection changes.
     */
    @Override
    public void receiveCommandA(Command command) {
    }

    @Override
    public void receivePacketA(GaiaPacket send, GaiaPacket received) {
    }

    @Override
    public void receivePacketNew(V3Packet v3Packet) {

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


    /**
     * Only delegates to the base key handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds the page callback and then starts the first query. The callback keeps requesting
     * pages until all points are read, and only then draws trackPoints once.
     */
    private void getTrace(ExerciseDataLatestBean exerciseDataLatest) {
        trackListener = new OnTrackListener() {
            @Override
            public void onHistoryTrackCallback(HistoryTrackResponse response) {
                super.onHistoryTrackCallback(response);
                // trackPoints is set to null in onDestroy, so a response that arrives after the
                // screen is gone is dropped here.
                if (trackPoints == null) {
                    return;
                }
                // total counts the points across all pages and drives the paging check at the end
                // of this callback.
                int total = response.getTotal();
                // A non-zero status marks a failed query.
                if (0 != response.getStatus()) {
                    ToastUtil.show(getString(R.string.QueryTrackFailed));
                    Log.e("wsz", "查询轨迹失败：" + response.getMessage());
                    // Fall back to centring the map on the last known location
                    String lastLoc = SettingsUtil.get("last_location", null);
                    // last_location is split on ';' with the latitude at index 1 and the longitude
                    // at index 2. A non-zero point re-centres the map and ends the callback;
                    // otherwise control falls through to the paging check below.
                    if (!TextUtils.isEmpty(lastLoc)) {
                        String[] parts = lastLoc.split(";");
                        if (!CommonUtil.isZeroPoint(Double.parseDouble(parts[1]), Double.parseDouble(parts[2]))) {
                            LatLng first = new LatLng(Double.parseDouble(parts[1]), Double.parseDouble(parts[2]));
                            mMapUtil.updateStatus(first, true);
                            return;
                        }
                    }
                } else if (0 != total) {
                    Log.e("wsz", "查询轨迹：" + response.getDistance() + "===" + response.getTollDistance());
                    List<TrackPoint> points = response.getTrackPoints();
                    if (null != points) {
                        // isCorrectTrace holds the last time-gap result, and while it is true
                        // every iteration starts a fresh subTrace. correctSubTrace collects a run
                        // of supplemented points, and beforeTrackPoint holds the last non-zero
                        // point.
                        boolean isCorrectTrace = true;
                        List<LatLng> subTrace = null;
                        List<LatLng> correctSubTrace = null;
                        TrackPoint beforeTrackPoint = null;
                        for (TrackPoint trackPoint : points) {
                            if (isCorrectTrace || null == subTrace) {
                                subTrace = new ArrayList<LatLng>();
                            }
                            // Zero coordinates are skipped entirely; they never become
                            // beforeTrackPoint and never reach any list.
                            if (CommonUtil.isZeroPoint(trackPoint.getLocation().getLatitude(), trackPoint.getLocation().getLongitude())) {
                                continue;
                            }
                            // Every kept point goes into trackPoints, whatever the segment logic
                            // below decides.
                            trackPoints.add(MapUtil.convertTrace2Map(trackPoint.getLocation()));
                            if (null == beforeTrackPoint) {
                                subTrace.add(MapUtil.convertTrace2Map(trackPoint.getLocation()));
                            } else {
                                // Supplement value 2 marks points filled in by the trace service
                                if (trackPoint.getSupplement() == 2) {
                                    if (null == correctSubTrace) {
                                        correctSubTrace = new ArrayList<LatLng>();
                                    }
                                    correctSubTrace.add(MapUtil.convertTrace2Map(trackPoint.getLocation()));
                                } else {
                                    // For a regular point, locTimeMinutes compares the location
                                    // times of the two points. True adds the current segment to
                                    // trackPointsList. False extends it instead, but only when
                                    // both latitude and longitude changed by more than 1e-6
                                    // degrees.
                                    isCorrectTrace = mMapUtil.locTimeMinutes(beforeTrackPoint.getLocTime(), trackPoint.getLocTime());
                                    if (isCorrectTrace) {
                                        trackPointsList.add(subTrace);
                                    } else {
                                        if (Math.abs(trackPoint.getLocation().getLatitude() - beforeTrackPoint.getLocation().getLatitude()) > 1e-6
                                                && Math.abs(trackPoint.getLocation().getLongitude() - beforeTrackPoint.getLocation().getLongitude()) > 1e-6) {
                                            subTrace.add(MapUtil.convertTrace2Map(trackPoint.getLocation()));

                                        }
                                    }
                                    // A regular point ends a run of supplemented points; a run
                                    // with a single point is discarded.
                                    if (null != correctSubTrace && correctSubTrace.size() > 1) {
                                        correctPointsList.add(correctSubTrace);
                                        correctSubTrace = null;
                                    }
                                }
                            }
                            beforeTrackPoint = trackPoint;
                        }
                        // After the last point, the open segment and the open run are flushed,
                        // again only when they hold at least two points.
                        if (null != subTrace && subTrace.size() > 1) {
                            trackPointsList.add(subTrace);
                        }

                        if (null != correctSubTrace && correctSubTrace.size() > 1) {
                            correctPointsList.add(correctSubTrace);
                        }
                    }
                }
                // Paging with total 12000 and pageSize 5000: page 1 and page 2 request more (12000
                // > 5000, 12000 > 10000), and page 3 stops (12000 <= 15000) and draws.
                if (total > pageIndex * pageSize) {
                    pageIndex++;
                    queryHistoryTrack(exerciseDataLatest);
                } else {
                    try {
                        // Drawing errors are only logged, so the rest of the screen keeps working.
                        if (null != trackPoints && trackPoints.size() > 0) {
                            mMapUtil.drawHistoryTrack(trackPoints, sortType, binding.mapViewAnalyse.getMap());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        queryHistoryTrack(exerciseDataLatest);
    }

    /**
     * Builds one page request from the bean's entity name and time range and sends it with the
     * shared listener.
     */
    private void queryHistoryTrack(ExerciseDataLatestBean exerciseDataLatest) {
        if (mTraceClient == null) {
            return;
        }
        try {
            String curEntityName = exerciseDataLatest.entityName;
            // Both ends default to the current time in seconds. Dates present in the bean are
            // converted from millis to seconds with the same division.
            long startTime = System.currentTimeMillis() / 1000;
            long endTime = System.currentTimeMillis() / 1000;
            if (!StringUtil.isEmpty(exerciseDataLatest.startTime)) {
                startTime = DateUtils.dateToLong(exerciseDataLatest.startTime) / 1000;
            }
            if (!StringUtil.isEmpty(exerciseDataLatest.endTime)) {
                endTime = DateUtils.dateToLong(exerciseDataLatest.endTime) / 1000;
            }
            historyTrackRequest = new HistoryTrackRequest();
            historyTrackRequest.setServiceId(238959L);
            historyTrackRequest.setEntityName(curEntityName);

            historyTrackRequest.setStartTime(startTime);
            historyTrackRequest.setEndTime(endTime);
            historyTrackRequest.setPageSize(pageSize);
            historyTrackRequest.setPageIndex(pageIndex);
            // Requests processed points with walking supplement mode and the application-wide
            // process option.
            historyTrackRequest.setProcessed(true);
            historyTrackRequest.setSupplementMode(SupplementMode.walking);
            historyTrackRequest.setProcessOption(MyApplication.getBaiduTrackProcessOption());
            mTraceClient.queryHistoryTrack(historyTrackRequest, trackListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called again on every resume, as it is in init.
        BitmapUtil.init();
        binding.mapViewAnalyse.onResume();
        // Restores an end-of-run countdown that onPause saved as "<date text>,<start millis>"; the
        // value "0" means nothing is saved.
        if (type == 0) {
            String recoveryAt = SettingsUtil.get("recovery_at_time", "0");
            if (!recoveryAt.equals("0")) {
                long recoveryAtTimeStamp = DateUtils.dateToLong(recoveryAt.split(",")[0]);
                long recoveryAtStartTime = Long.parseLong(recoveryAt.split(",")[1]);
                // If the saved recovery moment has passed, the card is hidden. Otherwise the timer
                // restarts with the full span as COUNT_TIME and the remaining seconds as
                // currConnTimes. Started 3600 s before the target and resumed 1200 s before it,
                // the bar continues at about 67%.
                if (recoveryAtTimeStamp < System.currentTimeMillis()) {
                    binding.rlRecoveryLayout.setVisibility(View.GONE);
                } else {
                    binding.rlRecoveryLayout.setVisibility(View.VISIBLE);
                    timerUtil.timeStop();
                    COUNT_TIME = (recoveryAtTimeStamp - recoveryAtStartTime) / 1000;
                    currConnTimes = (recoveryAtTimeStamp - System.currentTimeMillis()) / 1000;
                    timerUtil.timeStart();
                    // Shows the first 16 characters of the saved date text, with '-' replaced by
                    // '/'.
                    binding.tvRecoverAfterTime.setText(String.format(getString(R.string.FullyRecoverAfterTime), recoveryAt.replace("-", "/").substring(0, 16)));
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.mapViewAnalyse.onPause();
        if (type == 0) {
            // Saves the target moment as formatted text plus the raw start millis, the format that
            // onResume splits on ','.
            SettingsUtil.save("recovery_at_time", DateUtils.timesNew(String.valueOf(recoveryAtTime)) + "," + recoveryStartTime);
        }
        uploadPageInfo();
    }

    /**
     * Fills every view from one bean; the type parameter shadows the field and carries the same
     * value. Optional arrays such as runLevelOut, fitnessAge, vValueOut, pace and personalZone may
     * be null, and each view then shows "--" or InsufficientData.
     */
    private void setData(ExerciseDataLatestBean exerciseDataLatest, int type) {
        // Starts the route query before the views are filled; the callback draws later on its own.
        if (Constants.showTrace) {
            getTrace(exerciseDataLatest);
        }

        binding.hpPhysicalRecovery.setColor(getResources().getColor(R.color.color_D2EAD0), getResources().getColor(R.color.color_6ABA63));
        binding.hpPhysicalRecovery.setMaxValue(100);
        binding.llPersonZoneLevelInfo.setVisibility(View.INVISIBLE);
        // Stored before selectItemMarathon(0), which reads it to show the 3 km best time.
        this.exerciseDataLatestBeanTemp = exerciseDataLatest;
        // A missing duration becomes "00:00:00", so the splits below always find three parts.
        exerciseDataLatest.durationTime = StringUtil.isEmpty(exerciseDataLatest.durationTime) ? "00:00:00" : exerciseDataLatest.durationTime;
        selectItemMarathon(0);
        // End-of-run: countdown from the recovery time. "01:30:00" gives COUNT_TIME 5400 s and a
        // target of now + 5400000 ms, shown as its first 16 characters with '/' separators.
        if (type == 0) {
            binding.rlRecoveryLayout.setVisibility(View.VISIBLE);
            String[] timeStr = exerciseDataLatest.recoveryTime.split(":");
            COUNT_TIME = Integer.parseInt(timeStr[0]) * 60 * 60 + Integer.parseInt(timeStr[1]) * 60 + Integer.parseInt(timeStr[2]);
            currConnTimes = COUNT_TIME;
            timerUtil.timeStart();
            long currentTimeMillis = System.currentTimeMillis();
            recoveryAtTime = currentTimeMillis + (COUNT_TIME * 1000);
            recoveryStartTime = currentTimeMillis;
            binding.tvRecoverAfterTime.setText(String.format(getString(R.string.FullyRecoverAfterTime), DateUtils.timesNew(String.valueOf(recoveryAtTime)).replace("-", "/").substring(0, 16)));
        } else {
            binding.rlRecoveryLayout.setVisibility(View.GONE);
            binding.tvRecoverAfterTime.setText("体力已恢复");
            binding.hpPhysicalRecovery.setProgressValue(100);
            binding.tvRecoverProgress.setText("100%");
            binding.tvThisTimeValue.setText(exerciseDataLatest.runLevelOut == null || exerciseDataLatest.runLevelOut[0] <= 0 ? getString(R.string.InsufficientData) : String.valueOf((int) exerciseDataLatest.runLevelOut[0]));
            binding.hpThisTime.setMaxValue(100);
            binding.hpThisTime.setProgressValue(exerciseDataLatest.runLevelOut == null || exerciseDataLatest.runLevelOut[0] <= 0 ? 0 : (int) exerciseDataLatest.runLevelOut[0]);
            binding.tvLastTimeValue.setText(String.valueOf((int) Math.max(0, exerciseDataLatest.lastStaminaScore)));
            binding.hpLastTime.setMaxValue(100);
            binding.hpLastTime.setProgressValue((int) Math.max(0, exerciseDataLatest.lastStaminaScore));
            // Comparison with negatives treated as 0. Both scores at or below 0 give
            // InsufficientData, equal scores give AnalysisResults3, a higher current score (60
            // against 55) gives AnalysisResults1, and otherwise AnalysisResults2.
            binding.tvScoreCompare.setText(getString((exerciseDataLatest.runLevelOut == null || exerciseDataLatest.runLevelOut[0] <= 0) && exerciseDataLatest.lastStaminaScore <= 0 ? R.string.InsufficientData : Math.max(0, exerciseDataLatest.runLevelOut == null ? 0f : exerciseDataLatest.runLevelOut[0]) == Math.max(0, exerciseDataLatest.lastStaminaScore) ? R.string.AnalysisResults3 : Math.max(0, exerciseDataLatest.runLevelOut == null ? 0f : exerciseDataLatest.runLevelOut[0]) > Math.max(0, exerciseDataLatest.lastStaminaScore) ? R.string.AnalysisResults1 : R.string.AnalysisResults2));
        }

        binding.tvName.setText(spUtils.getUserName());
        // Loads a circular avatar and falls back to the default image when loading fails.
        Glide.with(this).load(spUtils.getHeadImg()).error(R.mipmap.img_avatar_default_login).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(binding.ivHeadImg);
        if (StringUtil.isEmpty(exerciseDataLatest.startTime)) {
            binding.tvTime.setText("--");
        } else {
            // Start date and time up to the minute with '/' separators, followed by characters 11
            // to 16 of the end time (hour and minute).
            binding.tvTime.setText(exerciseDataLatest.startTime.substring(0, 16).replace("-", "/") + "-" + exerciseDataLatest.endTime.substring(11, 16));
        }
        binding.tvSportDistance.setText(exerciseDataLatest.distance == 0 ? "--" : String.valueOf(exerciseDataLatest.distance));
        binding.tvSportTimeValue.setText(StringUtil.isEmpty(exerciseDataLatest.durationTime) ? "--" : exerciseDataLatest.durationTime);
        // The zero pace text 0'00" is shown as "--", as is an empty value.
        binding.tvSportMatchSpeedValue.setText(!StringUtil.isEmpty(exerciseDataLatest.avgMatchSpeed) && !exerciseDataLatest.avgMatchSpeed.equals("0'00\"") ? exerciseDataLatest.avgMatchSpeed : "--");
        binding.tvSportKcalValue.setText(exerciseDataLatest.useEnergy <= 0 ? "--" : String.valueOf((int) exerciseDataLatest.useEnergy));
        binding.tvAvgSpeedValue.setText(exerciseDataLatest.avgSpeed);
        binding.tvEndSteps.setText(exerciseDataLatest.steps == 0 ? "--" : String.valueOf(exerciseDataLatest.steps));
        binding.tvMaxHeart.setText(exerciseDataLatest.heartRateMax == 0 ? "--" : String.valueOf(exerciseDataLatest.heartRateMax));

        // 255 marks an invalid fitness age value
        binding.tvPhysicalAgeValue.setText((exerciseDataLatest.fitnessAge == null || exerciseDataLatest.fitnessAge[0] <= 0 || exerciseDataLatest.fitnessAge[0] == 255) ? "--" : (exerciseDataLatest.fitnessAge[0] + getString(R.string.UnitAges)));
        // The age text, the state label and the state icon share one validity test on
        // fitnessAge[0]. The icon drawable is looked up only when that test passes, because
        // fitnessAge may otherwise be null.
        binding.tvPhysicalAgeState.setVisibility((exerciseDataLatest.fitnessAge == null || exerciseDataLatest.fitnessAge[0] <= 0 || exerciseDataLatest.fitnessAge[0] == 255) ? View.VISIBLE : View.GONE);
        binding.ivPhysicalAgeState.setVisibility((exerciseDataLatest.fitnessAge == null || exerciseDataLatest.fitnessAge[0] <= 0 || exerciseDataLatest.fitnessAge[0] == 255) ? View.GONE : View.VISIBLE);
        if (binding.ivPhysicalAgeState.getVisibility() == View.VISIBLE) {
            binding.ivPhysicalAgeState.setImageDrawable(ExerciseAnalyseUtil.getAgeStateDrawable(this, exerciseDataLatest.fitnessAge[1]));
        }
        // The level description and the detail button test fitnessAge[1] instead, with the same
        // exclusions of 0 and 255. onClick therefore reads fitnessAge[1] only when it is valid.
        binding.tvPhysicalAgeLevelDes.setVisibility((exerciseDataLatest.fitnessAge != null && exerciseDataLatest.fitnessAge[1] > 0 && exerciseDataLatest.fitnessAge[1] != 255) ? View.VISIBLE : View.INVISIBLE);
        binding.ivDetailPhysicalAge.setVisibility((exerciseDataLatest.fitnessAge != null && exerciseDataLatest.fitnessAge[1] > 0 && exerciseDataLatest.fitnessAge[1] != 255) ? View.VISIBLE : View.GONE);
        if (binding.tvPhysicalAgeLevelDes.getVisibility() == View.VISIBLE) {
            binding.tvPhysicalAgeLevelDes.setText(ExerciseAnalyseUtil.getAgeStateDescriptionSimple(this, exerciseDataLatest.fitnessAge[1]));
        }

        // vValueOut[1] is the displayed value. The level lookup passes 0 as its middle argument
        // when vValueOut[0] is not positive, and always passes the raw vValueOut[1] as its last
        // argument.
        binding.tvVo2MaxValue.setText(exerciseDataLatest.vValueOut == null || exerciseDataLatest.vValueOut[1] <= 0 ? "--" : String.valueOf((int) exerciseDataLatest.vValueOut[1]));
        vo2AnalyseData = ExerciseAnalyseUtil.getAgeLevelState(this, (int) spUtils.getGender(), (int) (exerciseDataLatest.vValueOut == null || exerciseDataLatest.vValueOut[0] <= 0 ? 0 : exerciseDataLatest.vValueOut[1]), exerciseDataLatest.vValueOut == null ? 0 : exerciseDataLatest.vValueOut[1]).split(",");
        binding.tvVO2MaxLevel.setText(exerciseDataLatest.vValueOut == null || exerciseDataLatest.vValueOut[1] <= 0 ? getString(R.string.InsufficientData) : vo2AnalyseData[0]);
        // Boundaries of the level bar; its progress is the VO2 value itself, or 0 when missing.
        binding.hLevelViewVo2.setLevelLimitValue(new int[]{0, 10, 25, 50, 75, 95, 100});
        binding.hLevelViewVo2.setProgress(Math.max(0f, exerciseDataLatest.vValueOut == null || exerciseDataLatest.vValueOut[1] <= 0 ? 0 : exerciseDataLatest.vValueOut[1]));
        // Index 1 equal to "1" chooses BetterThan and anything else WorseThan. A value of "-1"
        // hides this line and the detail icon.
        binding.tvVo2MaxLevelDes.setText(String.format(getString(R.string.MaximalOxyValueInfo), getString(vo2AnalyseData[1].equals("1") ? R.string.BetterThan : R.string.WorseThan), vo2AnalyseData[2] + "%"));
        binding.tvVo2MaxLevelDes.setVisibility(exerciseDataLatest.vValueOut == null || exerciseDataLatest.vValueOut[1] <= 0 || vo2AnalyseData[1].equals("-1") ? View.INVISIBLE : View.VISIBLE);
        binding.ivDetailVo2Max.setVisibility(exerciseDataLatest.vValueOut == null || exerciseDataLatest.vValueOut[1] <= 0 || vo2AnalyseData[1].equals("-1") ? View.GONE : View.VISIBLE);
        // runLevelOut[0] is the stamina score shown here, on the level bar and in the stamina
        // dialog.
        binding.tvPhysicalStrengthValue.setText(exerciseDataLatest.runLevelOut == null || exerciseDataLatest.runLevelOut[0] <= 0 ? getString(R.string.InsufficientData) : String.valueOf((int) exerciseDataLatest.runLevelOut[0]));
        binding.tvPhysicalStrengthInfo.setText(exerciseDataLatest.runLevelOut == null || exerciseDataLatest.runLevelOut[0] <= 0 ? "--" : ExerciseAnalyseUtil.getPhysicalLevel(this, exerciseDataLatest.runLevelOut[0]));
        binding.hLevelPhysicalStrength.setLevelLimitValue(new int[]{0, 10, 20, 30, 40, 65, 80});
        binding.hLevelPhysicalStrength.setProgress(Math.max(0f, exerciseDataLatest.runLevelOut == null ? 0 : exerciseDataLatest.runLevelOut[0]));
        // GoodAt picks Endurance when runLevelOut[1] is greater than runLevelOut[2], and
        // ExplosivePower otherwise; both values must be positive.
        binding.tvGoodAt.setText(exerciseDataLatest.runLevelOut == null || exerciseDataLatest.runLevelOut[1] <= 0 || exerciseDataLatest.runLevelOut[2] <= 0 ? "--" : String.format(getString(R.string.GoodAtSth), getString(exerciseDataLatest.runLevelOut[1] > exerciseDataLatest.runLevelOut[2] ? R.string.Endurance : R.string.ExplosivePower)));
        // Six hexagon axes taken from runLevelOut[3] to runLevelOut[8], with negatives clamped to
        // 0; the labelled values below use the same indexes.
        List<Integer> centenarianStatistics = new ArrayList<>();
        centenarianStatistics.add((int) Math.max(0f, exerciseDataLatest.runLevelOut == null ? 0f : exerciseDataLatest.runLevelOut[3]));
        centenarianStatistics.add((int) Math.max(0f, exerciseDataLatest.runLevelOut == null ? 0f : exerciseDataLatest.runLevelOut[4]));
        centenarianStatistics.add((int) Math.max(0f, exerciseDataLatest.runLevelOut == null ? 0f : exerciseDataLatest.runLevelOut[5]));
        centenarianStatistics.add((int) Math.max(0f, exerciseDataLatest.runLevelOut == null ? 0f : exerciseDataLatest.runLevelOut[6]));
        centenarianStatistics.add((int) Math.max(0f, exerciseDataLatest.runLevelOut == null ? 0f : exerciseDataLatest.runLevelOut[7]));
        centenarianStatistics.add((int) Math.max(0f, exerciseDataLatest.runLevelOut == null ? 0f : exerciseDataLatest.runLevelOut[8]));
        // The chart scale is the largest axis raised to the next multiple of ten: 47 gives 50, 50
        // gives 60, and all zeros give 10.
        int max = (Collections.max(centenarianStatistics) + 10) / 10 * 10;
        binding.hexagonalView.setData(max, centenarianStatistics.get(0), centenarianStatistics.get(1), centenarianStatistics.get(2), centenarianStatistics.get(3), centenarianStatistics.get(4), centenarianStatistics.get(5));
        binding.tvSuperEnduranceValue.setText(exerciseDataLatest.runLevelOut == null || exerciseDataLatest.runLevelOut[8] <= 0 ? "--" : String.valueOf((int) exerciseDataLatest.runLevelOut[8]));
        binding.tvEnduranceValue.setText(exerciseDataLatest.runLevelOut == null || exerciseDataLatest.runLevelOut[7] <= 0 ? "--" : String.valueOf((int) exerciseDataLatest.runLevelOut[7]));
        binding.tvExplosivePowerValue.setText(exerciseDataLatest.runLevelOut == null || exerciseDataLatest.runLevelOut[3] <= 0 ? "--" : String.valueOf((int) exerciseDataLatest.runLevelOut[3]));
        binding.tvAerobicCapacityValue.setText(exerciseDataLatest.runLevelOut == null || exerciseDataLatest.runLevelOut[6] <= 0 ? "--" : String.valueOf((int) exerciseDataLatest.runLevelOut[6]));
        binding.tvAnaerobicCapacityValue.setText(exerciseDataLatest.runLevelOut == null || exerciseDataLatest.runLevelOut[4] <= 0 ? "--" : String.valueOf((int) exerciseDataLatest.runLevelOut[4]));
        binding.tvAerobicExplosivePowerValue.setText(exerciseDataLatest.runLevelOut == null || exerciseDataLatest.runLevelOut[5] <= 0 ? "--" : String.valueOf((int) exerciseDataLatest.runLevelOut[5]));
        binding.tvExplosivePowerExplosivePowerResult.setVisibility(exerciseDataLatest.runLevelOut == null || exerciseDataLatest.runLevelOut[0] <= 0 ? View.INVISIBLE : View.VISIBLE);
        binding.ivDetailStamina.setVisibility(exerciseDataLatest.runLevelOut == null || exerciseDataLatest.runLevelOut[0] <= 0 ? View.GONE : View.VISIBLE);
        binding.tvExplosivePowerExplosivePowerResult.setText(ExerciseAnalyseUtil.getPhysicalLevelDescription(this, exerciseDataLatest.runLevelOut == null ? 0 : exerciseDataLatest.runLevelOut[0]));

        int maxHeartRate = exerciseDataLatest.heartRateMax;
        int minHeartRate = exerciseDataLatest.heartRateMin;
        // maxMin is the run length in whole minutes. For "00:25:40" min is 25, and the seconds
        // term 40/60 = 0.67 is rounded down to 0. Any value from 0 to 59 seconds gives 0 here, so
        // maxMin is 25.
        String[] strings = (StringUtil.isEmpty(exerciseDataLatest.durationTime) ? "00:00:00" : exerciseDataLatest.durationTime).split(":");
        int min = Integer.parseInt(strings[0]) * 60 + Integer.parseInt(strings[1]);
        int second = BigDecimal.valueOf(Long.parseLong(strings[2])).divide(BigDecimal.valueOf(60), 2, BigDecimal.ROUND_UP).setScale(0, BigDecimal.ROUND_DOWN).intValue();
        int maxMin = min + second;
        int sumHeartRate = 0;
        List<Integer> heartRates = new ArrayList<>();
        // Sums and copies the per-minute heart rates. The average uses integer division and is 0
        // when the list is null or empty.
        if (exerciseDataLatest.heartRateVoList != null && exerciseDataLatest.heartRateVoList.size() > 0) {
            for (HeartRateInfo heartRateInfo : exerciseDataLatest.heartRateVoList) {
                sumHeartRate += heartRateInfo.heartRate;
                heartRates.add(heartRateInfo.heartRate);
            }
        }
        int avgHeartRate = 0;
        if (exerciseDataLatest.heartRateVoList != null && exerciseDataLatest.heartRateVoList.size() > 0) {
            avgHeartRate = sumHeartRate / exerciseDataLatest.heartRateVoList.size();
        }
        // Five axis labels: 10 below the minimum but not below 0, three evenly spaced steps, and
        // 10 above the maximum. A minimum of 100 and a maximum of 180 give 90, 120, 140, 160 and
        // 190.
        List<String> levels = new ArrayList<>();
        int first = Math.max(minHeartRate - 10, 0);
        levels.add(String.valueOf(first));
        int step = (maxHeartRate - minHeartRate) / 4;
        int secondLevel = minHeartRate + step;
        levels.add(String.valueOf(secondLevel));
        int thirdLevel = minHeartRate + step * 2;
        levels.add(String.valueOf(thirdLevel));
        int fourthLevel = minHeartRate + step * 3;
        levels.add(String.valueOf(fourthLevel));
        int fifthLevel = maxHeartRate + 10;
        levels.add(String.valueOf(fifthLevel));
        // The x range is capped by the number of heart-rate points, so a list shorter than the run
        // length still fits the chart.
        binding.waveHeartRate.setParams(Math.min(maxMin, heartRates.size()), maxHeartRate, minHeartRate, avgHeartRate, heartRates, levels);
        String averageHeart = avgHeartRate > 0 ? String.valueOf(avgHeartRate) : "--";
        binding.tvAverageHeartRateValue.setText(averageHeart);
        binding.tvAverageHeart.setText(averageHeart);
        // The pie is hidden if the array is null or any of the six shares is exactly 0.
        binding.pieCharView.setVisibility((exerciseDataLatest.personalZonePercent == null || exerciseDataLatest.personalZonePercent[0] == 0 || exerciseDataLatest.personalZonePercent[1] == 0 || exerciseDataLatest.personalZonePercent[2] == 0 || exerciseDataLatest.personalZonePercent[3] == 0 || exerciseDataLatest.personalZonePercent[4] == 0 || exerciseDataLatest.personalZonePercent[5] == 0) ? View.GONE : View.VISIBLE);
        binding.pieCharView.setDatas(exerciseDataLatest.personalZonePercent == null ? new double[]{0, 0, 0, 0, 0, 0} : new double[]{exerciseDataLatest.personalZonePercent[0], exerciseDataLatest.personalZonePercent[1], exerciseDataLatest.personalZonePercent[2], exerciseDataLatest.personalZonePercent[3], exerciseDataLatest.personalZonePercent[4], exerciseDataLatest.personalZonePercent[5]});
        // personalZone holds seven boundaries. Each label pairs neighbouring boundaries, from
        // indexes 0-1 for the first zone to 5-6 for the last, with "--" for any value that is not
        // positive.
        if (exerciseDataLatest.personalZone == null) {
            binding.tvWarmUpZone.setText("--" + getString(R.string.UnitHeartRate));
            binding.tvBurningGreaseZone.setText("--" + getString(R.string.UnitHeartRate));
            binding.tvAerobicEnduranceZone.setText("--" + getString(R.string.UnitHeartRate));
            binding.tvThresholdZone.setText("--" + getString(R.string.UnitHeartRate));
            binding.tvVo2MaxZone.setText("--" + getString(R.string.UnitHeartRate));
            binding.tvNeuromuscularZone.setText("--" + getString(R.string.UnitHeartRate));
        } else {
            binding.tvWarmUpZone.setText((exerciseDataLatest.personalZone[0] <= 0 ? "--" : (int) exerciseDataLatest.personalZone[0]) + "-" + (exerciseDataLatest.personalZone[1] <= 0 ? "--" : (int) exerciseDataLatest.personalZone[1]) + getString(R.string.UnitHeartRate));
            binding.tvBurningGreaseZone.setText((exerciseDataLatest.personalZone[1] <= 0 ? "--" : (int) exerciseDataLatest.personalZone[1]) + "-" + (exerciseDataLatest.personalZone[2] <= 0 ? "--" : (int) exerciseDataLatest.personalZone[2]) + getString(R.string.UnitHeartRate));
            binding.tvAerobicEnduranceZone.setText((exerciseDataLatest.personalZone[2] <= 0 ? "--" : (int) exerciseDataLatest.personalZone[2]) + "-" + (exerciseDataLatest.personalZone[3] <= 0 ? "--" : (int) exerciseDataLatest.personalZone[3]) + getString(R.string.UnitHeartRate));
            binding.tvThresholdZone.setText((exerciseDataLatest.personalZone[3] <= 0 ? "--" : (int) exerciseDataLatest.personalZone[3]) + "-" + (exerciseDataLatest.personalZone[4] <= 0 ? "--" : (int) exerciseDataLatest.personalZone[4]) + getString(R.string.UnitHeartRate));
            binding.tvVo2MaxZone.setText((exerciseDataLatest.personalZone[4] <= 0 ? "--" : (int) exerciseDataLatest.personalZone[4]) + "-" + (exerciseDataLatest.personalZone[5] <= 0 ? "--" : (int) exerciseDataLatest.personalZone[5]) + getString(R.string.UnitHeartRate));
            binding.tvNeuromuscularZone.setText((exerciseDataLatest.personalZone[5] <= 0 ? "--" : (int) exerciseDataLatest.personalZone[5]) + "-" + (exerciseDataLatest.personalZone[6] <= 0 ? "--" : (int) exerciseDataLatest.personalZone[6]) + getString(R.string.UnitHeartRate));
        }
        // Zone times of "00:00" are shown as "--".
        if (exerciseDataLatest.personalZoneTime == null) {
            binding.tvWarmUpTime.setText("--");
            binding.tvBurningGreaseTime.setText("--");
            binding.tvAerobicEnduranceTime.setText("--");
            binding.tvThresholdTime.setText("--");
            binding.tvVo2MaxTime.setText("--");
            binding.tvNeuromuscularTime.setText("--");
        } else {
            binding.tvWarmUpTime.setText(exerciseDataLatest.personalZoneTime[0].equals("00:00") ? "--" : exerciseDataLatest.personalZoneTime[0]);
            binding.tvBurningGreaseTime.setText(exerciseDataLatest.personalZoneTime[1].equals("00:00") ? "--" : exerciseDataLatest.personalZoneTime[1]);
            binding.tvAerobicEnduranceTime.setText(exerciseDataLatest.personalZoneTime[2].equals("00:00") ? "--" : exerciseDataLatest.personalZoneTime[2]);
            binding.tvThresholdTime.setText(exerciseDataLatest.personalZoneTime[3].equals("00:00") ? "--" : exerciseDataLatest.personalZoneTime[3]);
            binding.tvVo2MaxTime.setText(exerciseDataLatest.personalZoneTime[4].equals("00:00") ? "--" : exerciseDataLatest.personalZoneTime[4]);
            binding.tvNeuromuscularTime.setText(exerciseDataLatest.personalZoneTime[5].equals("00:00") ? "--" : exerciseDataLatest.personalZoneTime[5]);
        }
        // pace[1] is the lactate threshold heart rate shown here; pace[0] drives the average pace
        // below.
        binding.tvLactateThresholdHeartRateValue.setText((exerciseDataLatest.pace == null || exerciseDataLatest.pace[1] <= 0) ? "--" : String.valueOf((int) exerciseDataLatest.pace[1]));
        // The bar limits depend on the stored gender value. The progress set below is the pace in
        // seconds per kilometre, so these limits share that scale.
        if (spUtils.getGender() == 1f) {
            binding.hLevelHeartRate.setLevelLimitValue(new int[]{0, 182, 206, 230, 244, 273, 326, 356, 600});
        } else {
            binding.hLevelHeartRate.setLevelLimitValue(new int[]{0, 209, 217, 269, 283, 306, 365, 375, 600});
        }
        if (exerciseDataLatest.pace == null || exerciseDataLatest.pace[0] <= 0) {
            binding.tvAverageValue.setText("--");
            binding.tvAverageUnit.setVisibility(View.GONE);
            binding.tvTimeAndHeartLevel.setText(getString(R.string.InsufficientData));
            binding.hLevelHeartRate.setProgress(0);
            binding.tvHeartResult.setText("");
            binding.tvHeartResult.setVisibility(View.INVISIBLE);
            binding.ivDetailHeartRate.setVisibility(View.GONE);
        } else {
            // Convert speed to a pace of minutes and seconds per kilometre
            float minute = BigDecimal.valueOf(60).divide(BigDecimal.valueOf(exerciseDataLatest.pace[0]), 2, BigDecimal.ROUND_HALF_UP).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
            String floatString = String.valueOf(minute);
            // The float's text is split at the decimal point. 60/11 gives 5.45, so 5 minutes and
            // 0.45*60 = 27 seconds, shown as 5'27" with sum 327. 60/12 gives 5.0, shown as 5'0"
            // with sum 300. Seconds are not zero-padded.
            String[] floatArray = floatString.split("\\.");
            Double d1 = Double.parseDouble("0." + floatArray[1]);
            BigDecimal bDecimal2 = BigDecimal.valueOf(d1).multiply(BigDecimal.valueOf(60));
            int second3 = bDecimal2.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
            int sum = Integer.parseInt(floatArray[0]) * 60 + second3;
            binding.tvAverageValue.setText(floatArray[0] + "'" + second3 + "\"");
            binding.tvAverageUnit.setVisibility(View.VISIBLE);
            binding.tvAverageUnit.setText(" /" + getString(R.string.KiloMeters));
            // The level lookup takes the pace in seconds, and its comma-split result also feeds
            // the heart-rate dialog.
            lactateThresholdLevel = ExerciseAnalyseUtil.getLactateThresholdHeartRateState(this, (int) spUtils.getGender(), sum).split(",");
            binding.tvTimeAndHeartLevel.setText(lactateThresholdLevel[0]);
            binding.hLevelHeartRate.setProgress(sum);
            binding.tvHeartResult.setText(lactateThresholdLevel[1]);
            binding.tvHeartResult.setVisibility(View.VISIBLE);
            binding.ivDetailHeartRate.setVisibility(View.VISIBLE);
        }


        // Both training-effect bars run from 0 to 6 in steps of one.
        binding.hLevelAnaerobicTraining.setLevelLimitValue(new int[]{0, 1, 2, 3, 4, 5, 6});
        binding.hLevelAerobicTraining.setLevelLimitValue(new int[]{0, 1, 2, 3, 4, 5, 6});
        // Mean of the training-effect array with negatives counted as 0, rounded up to two
        // decimals: {2.5, 3.0, -1} gives 5.5/3 = 1.84. An empty array leaves the previous value in
        // place.
        if (exerciseDataLatest.teAnaerobic == null) {
            anaerobicValueData = 0;
        } else {
            float anaerobicValue = 0;
            for (int i = 0; i < exerciseDataLatest.teAnaerobic.length; i++) {
                anaerobicValue = anaerobicValue + Math.max(0, exerciseDataLatest.teAnaerobic[i]);
            }
            if (exerciseDataLatest.teAnaerobic.length > 0) {
                anaerobicValueData = BigDecimal.valueOf(anaerobicValue).divide(BigDecimal.valueOf(exerciseDataLatest.teAnaerobic.length), 2, BigDecimal.ROUND_UP).floatValue();
            }
        }
        // A result of exactly 0 is shown as "--", while the compare and description texts are
        // still looked up for 0.
        binding.tvAnaerobicTrainingEffectValue.setText(anaerobicValueData == 0 ? "--" : String.valueOf(anaerobicValueData));
        binding.tvAnaerobicTrainingCompare.setText(ExerciseAnalyseUtil.getAnaerobicTrainingResult(this, anaerobicValueData));
        binding.hLevelAnaerobicTraining.setProgress(anaerobicValueData);
        binding.tvAnaerobicTrainingResult.setText(ExerciseAnalyseUtil.getAnaerobicTrainingDescriptionSimple(this, anaerobicValueData));
        // Same averaging and rounding for the aerobic values.
        if (exerciseDataLatest.teAerobic == null) {
            aerobicValueData = 0;
        } else {
            float aerobicValue = 0;
            for (int i = 0; i < exerciseDataLatest.teAerobic.length; i++) {
                aerobicValue = aerobicValue + Math.max(0, exerciseDataLatest.teAerobic[i]);
            }
            if (exerciseDataLatest.teAerobic.length > 0) {
                aerobicValueData = BigDecimal.valueOf(aerobicValue).divide(BigDecimal.valueOf(exerciseDataLatest.teAerobic.length), 2, BigDecimal.ROUND_UP).floatValue();
            }
        }
        binding.tvAerobicTrainingEffectValue.setText(aerobicValueData == 0 ? "--" : String.valueOf(aerobicValueData));
        binding.tvAerobicTrainingCompare.setText(ExerciseAnalyseUtil.getAerobicTrainingResult(this, aerobicValueData));
        binding.hLevelAerobicTraining.setProgress(aerobicValueData);
        binding.tvAerobicTrainingResult.setText(ExerciseAnalyseUtil.getAerobicTrainingDescriptionSimple(this, aerobicValueData));


        // The charts need the per-minute grouping again, because the bean carries only flat sample
        // lists with time stamps.
        List<List<Float>> allCadences = new ArrayList<>();
        if (exerciseDataLatest.cadenceVoList != null && exerciseDataLatest.cadenceVoList.size() > 0) {
            // Group the samples per minute
            String minuteData = exerciseDataLatest.cadenceVoList.get(0).time.substring(0, 16);
            List<Float> minuteCadences = new ArrayList<>();
            List<Float> allCns = new ArrayList<>();
            for (int i = 0; i < exerciseDataLatest.cadenceVoList.size(); i++) {
                CadenceInfo cadenceInfo = exerciseDataLatest.cadenceVoList.get(i);
                allCns.add(cadenceInfo.cadence);
                if (cadenceInfo.time.startsWith(minuteData)) {
                    minuteCadences.add(cadenceInfo.cadence);
                } else {
                    allCadences.add(minuteCadences);
                    minuteCadences = new ArrayList<>();
                    minuteCadences.add(cadenceInfo.cadence);
                    minuteData = cadenceInfo.time.substring(0, 16);
                }
            }
            allCadences.add(minuteCadences);

            // Axis floors: the maximum is at least 150 and the minimum at least 10. A cadenceMax
            // of 165 and a lowest sample of 140 give labels 130, 146, 152, 158 and 175, with a
            // step of (165-140)/4 = 6.
            int maxCadence = (int) Math.max(exerciseDataLatest.cadenceMax, 150);
            int minCadence = (int) Math.max(Collections.min(allCns), 10);
            List<String> cadenceLevels = new ArrayList<>();
            int cadenceFirst = minCadence - 10;
            cadenceLevels.add(String.valueOf(cadenceFirst));
            int cadenceStep = (maxCadence - minCadence) / 4;
            int cadenceSecondLevel = minCadence + cadenceStep;
            cadenceLevels.add(String.valueOf(cadenceSecondLevel));
            int cadenceThirdLevel = minCadence + cadenceStep * 2;
            cadenceLevels.add(String.valueOf(cadenceThirdLevel));
            int cadenceFourthLevel = minCadence + cadenceStep * 3;
            cadenceLevels.add(String.valueOf(cadenceFourthLevel));
            int cadenceFifthLevel = maxCadence + 10;
            cadenceLevels.add(String.valueOf(cadenceFifthLevel));

            // The x range here is the full run length in minutes, unlike the heart-rate chart,
            // which is capped by its point count.
            binding.cadenceViewRunningForm.setParams(maxMin, maxCadence, minCadence, exerciseDataLatest.meanCadence, allCadences, cadenceLevels);
            // maxCadence here already includes the floor of 150 applied above.
            binding.tvRunningMaxValue.setText(exerciseDataLatest.meanCadence <= 0 ? "--" : String.valueOf(maxCadence));

            // Vertical oscillation is grouped and scaled the same way, with a floor of 180 for the
            // top of the axis. It is drawn only when cadence samples also exist, because this
            // block is nested inside the cadence check.
            List<List<Float>> allMinVerticalOs = new ArrayList<>();
            List<Float> minVerticalOs = new ArrayList<>();
            List<Float> allVerticalOs = new ArrayList<>();
            if (exerciseDataLatest.verticalOsVoList != null && exerciseDataLatest.verticalOsVoList.size() > 0) {
            minuteData = exerciseDataLatest.verticalOsVoList.get(0).time.substring(0, 16);
            for (int i = 0; i < exerciseDataLatest.verticalOsVoList.size(); i++) {
                VerticalOsInfo verticalOsInfo = exerciseDataLatest.verticalOsVoList.get(i);
                allVerticalOs.add(verticalOsInfo.verticalOs);
                if (verticalOsInfo.time.startsWith(minuteData)) {
                    minVerticalOs.add(verticalOsInfo.verticalOs);
                } else {
                    allMinVerticalOs.add(minVerticalOs);
                    minVerticalOs = new ArrayList<>();
                    minVerticalOs.add(verticalOsInfo.verticalOs);
                    minuteData = verticalOsInfo.time.substring(0, 16);
                }
            }
            allMinVerticalOs.add(minVerticalOs);
            List<String> levels2 = new ArrayList<>();
            int maxVerticalOs = (int) Math.max(Collections.max(allVerticalOs), 180);
            int minVerticalOss = (int) Math.max(Collections.min(allVerticalOs), 10);
            int first2 = minVerticalOss - 10;
            levels2.add(String.valueOf(first2));
            int step2 = (maxVerticalOs - minVerticalOss) / 4;
            int secondLevel2 = minVerticalOss + step2;
            levels2.add(String.valueOf(secondLevel2));
            int thirdLevel2 = minVerticalOss + step2 * 2;
            levels2.add(String.valueOf(thirdLevel2));
            int fourthLevel2 = minVerticalOss + step2 * 3;
            levels2.add(String.valueOf(fourthLevel2));
            int fifthLevel2 = maxVerticalOs + 10;
            levels2.add(String.valueOf(fifthLevel2));
            binding.cadenceViewVerticalAmplitude.setParams(maxMin, maxVerticalOs, minVerticalOss, exerciseDataLatest.meanVerticalOscillation, allMinVerticalOs, levels2);
            }
        }

        // Mean values are truncated to whole numbers, so anything below 1 is shown as "--".
        binding.tvRunningAvgValue.setText((int) exerciseDataLatest.meanCadence <= 0 ? "--" : String.valueOf((int) exerciseDataLatest.meanCadence));
        binding.tvRunningAvgLandTime.setText((int) exerciseDataLatest.meanStance <= 0 ? "--" : String.valueOf((int) exerciseDataLatest.meanStance));
        binding.tvRunningAvgAirTime.setText((int) exerciseDataLatest.meanFlight <= 0 ? "--" : String.valueOf((int) exerciseDataLatest.meanFlight));
        binding.tvAmplitudeAvgValue.setText((int) exerciseDataLatest.meanVerticalOscillation <= 0 ? "--" : String.valueOf((int) exerciseDataLatest.meanVerticalOscillation));
    }

    @Override
    protected void onStop() {
        // Leaving the screen empties all three sample tables and the application's trace state, so
        // an end-of-run analysis cannot be rebuilt from local data once the activity has stopped.
        super.onStop();
        heartRateInfoDao.deleteAllData();
        cadenceInfoDao.deleteAllData();
        verticalOsInfoDao.deleteAllData();
        MyApplication.getInstance().clearTraceStatus();
        MyApplication.getInstance().clearRebuildTrackFile();
    }

    /**
     * Splits the raw heart-rate samples into six zones using the boundaries in personalZone and
     * collapses them into one average, maximum and minimum entry per minute. It then fills the
     * zone shares and zone times and uploads the per-minute list.
     */
    private void generateHeartInfo(EndExerciseData endExerciseData) {
        List<HeartRateInfo> heartRateInfo = heartRateInfoDao.query();
        // With an empty table nothing is built, and mHeartRateList keeps its previous value.
        if (heartRateInfo.size() == 0) {
            return;
        }
        int value = 0;
        int count = 0;
        List<Integer> minHeartRate = new ArrayList<>();
        List<HeartRateInfo> personalZone1 = new ArrayList<>();
        List<HeartRateInfo> personalZone2 = new ArrayList<>();
        List<HeartRateInfo> personalZone3 = new ArrayList<>();
        List<HeartRateInfo> personalZone4 = new ArrayList<>();
        List<HeartRateInfo> personalZone5 = new ArrayList<>();
        List<HeartRateInfo> personalZone6 = new ArrayList<>();
        mHeartRateList = new ArrayList<>();
        // Key of the minute being collected: the first 16 characters of the sample time.
        String minuteData = heartRateInfo.get(0).time.substring(0, 16);
        for (int i = 0; i < heartRateInfo.size(); i++) {
            HeartRateInfo heartRateInfo1 = heartRateInfo.get(i);
            // A sample falls into the first zone whose upper boundary (indexes 1 to 5) is positive
            // and above it. Otherwise it counts in zone 6 if boundary 6 is positive, and in no
            // zone at all if it is not. With boundaries 110, 130, 150, 165, 180, 200, a reading of
            // 150 lands in zone 4.
            if (heartRateInfo1.heartRate < endExerciseData.personalZone[1] && endExerciseData.personalZone[1] > 0) {
                personalZone1.add(heartRateInfo1);
            } else if (heartRateInfo1.heartRate < endExerciseData.personalZone[2] && endExerciseData.personalZone[2] > 0) {
                personalZone2.add(heartRateInfo1);
            } else if (heartRateInfo1.heartRate < endExerciseData.personalZone[3] && endExerciseData.personalZone[3] > 0) {
                personalZone3.add(heartRateInfo1);
            } else if (heartRateInfo1.heartRate < endExerciseData.personalZone[4] && endExerciseData.personalZone[4] > 0) {
                personalZone4.add(heartRateInfo1);
            } else if (heartRateInfo1.heartRate < endExerciseData.personalZone[5] && endExerciseData.personalZone[5] > 0) {
                personalZone5.add(heartRateInfo1);
            } else if (endExerciseData.personalZone[6] > 0) {
                personalZone6.add(heartRateInfo1);
            }

            // Collapse the samples into one average/max/min entry per minute
            if (i == heartRateInfo.size() - 1) {
                // The last sample closes the current minute. Zero readings count in the sum and in
                // max/min but not in count, so 80, 0 and 90 average to 170 / 2 = 85, with a
                // minimum of 0.
                value = value + heartRateInfo1.heartRate;
                minHeartRate.add(heartRateInfo1.heartRate);
                if (heartRateInfo1.heartRate > 0) {
                    count++;
                }
                HeartRateInfo heartRateI = new HeartRateInfo();
                heartRateI.time = minuteData + ":00";
                heartRateI.heartRate = count == 0 ? 0 : value / count;
                heartRateI.heartRateMax = Collections.max(minHeartRate);
                heartRateI.heartRateMin = Collections.min(minHeartRate);
                mHeartRateList.add(heartRateI);
                value = 0;
                count = 0;
            } else if (heartRateInfo1.time.startsWith(minuteData)) {
                minHeartRate.add(heartRateInfo1.heartRate);
                value = value + heartRateInfo1.heartRate;
                if (heartRateInfo1.heartRate > 0) {
                    count++;
                }
            } else {
                // New minute: the finished one is emitted with its key plus ":00", then collection
                // restarts from this sample.
                HeartRateInfo heartRateI = new HeartRateInfo();
                heartRateI.time = minuteData + ":00";
                heartRateI.heartRate = count == 0 ? 0 : value / count;
                heartRateI.heartRateMax = Collections.max(minHeartRate);
                heartRateI.heartRateMin = Collections.min(minHeartRate);
                mHeartRateList.add(heartRateI);
                minHeartRate.clear();
                minHeartRate = new ArrayList<>();
                minuteData = heartRateInfo1.time.substring(0, 16);
                value = heartRateInfo1.heartRate;
                minHeartRate.add(heartRateInfo1.heartRate);
                count = 1;
            }
        }
        // Zone shares of all samples, with two decimals: 450 of 1800 samples gives 0.25.
        double z1 = BigDecimal.valueOf(personalZone1.size()).divide(BigDecimal.valueOf(heartRateInfo.size()), 2, BigDecimal.ROUND_HALF_UP).doubleValue();
        double z2 = BigDecimal.valueOf(personalZone2.size()).divide(BigDecimal.valueOf(heartRateInfo.size()), 2, BigDecimal.ROUND_HALF_UP).doubleValue();
        double z3 = BigDecimal.valueOf(personalZone3.size()).divide(BigDecimal.valueOf(heartRateInfo.size()), 2, BigDecimal.ROUND_HALF_UP).doubleValue();
        double z4 = BigDecimal.valueOf(personalZone4.size()).divide(BigDecimal.valueOf(heartRateInfo.size()), 2, BigDecimal.ROUND_HALF_UP).doubleValue();
        double z5 = BigDecimal.valueOf(personalZone5.size()).divide(BigDecimal.valueOf(heartRateInfo.size()), 2, BigDecimal.ROUND_HALF_UP).doubleValue();
        double z6 = BigDecimal.valueOf(personalZone6.size()).divide(BigDecimal.valueOf(heartRateInfo.size()), 2, BigDecimal.ROUND_HALF_UP).doubleValue();
        // Stored in the order 4, 5, 6, 1, 2, 3, while the zone times below keep the order 1 to 6;
        // setData hands these six values to the pie in this order.
        mPersonalZonePercent = new double[]{z4, z5, z6, z1, z2, z3};

        // Each zone's sample count is passed to the formatter as a number of seconds.
        mPersonalZoneTime = new String[]{DateUtils.secondConvertMinSecond((long) personalZone1.size()), DateUtils.secondConvertMinSecond((long) personalZone2.size()), DateUtils.secondConvertMinSecond((long) personalZone3.size()), DateUtils.secondConvertMinSecond((long) personalZone4.size()), DateUtils.secondConvertMinSecond((long) personalZone5.size()), DateUtils.secondConvertMinSecond((long) personalZone6.size())};
        // Uploaded with a plain observer; the result is not read.
        NetWorkUtil.addExerciseHeartRate(mHeartRateList, new DefaultObserver(), bindToLifecycle());
    }

    /**
     * Groups cadence samples per minute and keeps at most five per minute in mCadenceList, which
     * is then uploaded. The table is not checked for emptiness here; init calls this only when the
     * table has rows.
     */
    private void generateCadenceValue(EndExerciseData endExerciseData) {
        List<CadenceInfo> cadenceInfo = cadenceInfoDao.query();
        String minuteData = cadenceInfo.get(0).time.substring(0, 16);
        List<List<Float>> allCadenceMinutes = new ArrayList<>();
        List<Float> minuteCadences = new ArrayList<>();
        List<List<String>> allTimeMinutes = new ArrayList<>();
        List<String> minuteTimes = new ArrayList<>();
        for (int i = 0; i < cadenceInfo.size(); i++) {
            CadenceInfo cadenceInfo1 = cadenceInfo.get(i);
            if (cadenceInfo1.time.startsWith(minuteData)) {
                minuteCadences.add(cadenceInfo1.cadence);
                minuteTimes.add(cadenceInfo1.time);
            } else {
                allCadenceMinutes.add(minuteCadences);
                allTimeMinutes.add(minuteTimes);
                minuteCadences = new ArrayList<>();
                minuteCadences.add(cadenceInfo1.cadence);
                minuteTimes = new ArrayList<>();
                minuteTimes.add(cadenceInfo1.time);
                minuteData = cadenceInfo1.time.substring(0, 16);
            }
        }
        allCadenceMinutes.add(minuteCadences);
        allTimeMinutes.add(minuteTimes);
        List<List<Float>> allCadences = new ArrayList<>();
        mCadenceList = new ArrayList<>();
        for (int i = 0; i < allCadenceMinutes.size(); i++) {
            List<Float> sampledCns = new ArrayList<>();
            // Minutes with more than five samples are reduced to five evenly spaced ones
            if (allCadenceMinutes.get(i).size() > 5) {
                // For 13 samples the length is 12 and the step 3, so indexes 0, 3, 6, 9 and 12 are
                // kept together with their time stamps.
                int length = allCadenceMinutes.get(i).size() - 1;
                int step = length / 4;
                sampledCns.add(allCadenceMinutes.get(i).get(0));
                sampledCns.add(allCadenceMinutes.get(i).get(step));
                sampledCns.add(allCadenceMinutes.get(i).get(step * 2));
                sampledCns.add(allCadenceMinutes.get(i).get(step * 3));
                sampledCns.add(allCadenceMinutes.get(i).get(length));
                for (int j = 0; j < 5; j++) {
                    CadenceInfo sampledInfo = new CadenceInfo();
                    sampledInfo.time = allTimeMinutes.get(i).get(step * j);
                    sampledInfo.cadence = allCadenceMinutes.get(i).get(step * j);
                    mCadenceList.add(sampledInfo);
                }
                sampledCns.addAll(allCadenceMinutes.get(i));
            } else {
                for (int j = 0; j < allCadenceMinutes.get(i).size(); j++) {
                    CadenceInfo sampledInfo = new CadenceInfo();
                    sampledInfo.time = allTimeMinutes.get(i).get(j);
                    sampledInfo.cadence = allCadenceMinutes.get(i).get(j);
                    mCadenceList.add(sampledInfo);
                }
                sampledCns.addAll(allCadenceMinutes.get(i));
            }

            allCadences.add(sampledCns);
        }
        // Uploaded with a plain observer; the result is not read.
        NetWorkUtil.addExerciseCadence(mCadenceList, new DefaultObserver(), bindToLifecycle());
    }

    /**
     * Applies the same per-minute grouping and five-sample reduction as generateCadenceValue to
     * vertical oscillation, stores the result in mVerticalOsList and uploads it. It relies on init
     * calling it only when the table has rows.
     */
    private void generateVerticalOriValue(EndExerciseData endExerciseData) {
        List<VerticalOsInfo> verticalOsInfo = verticalOsInfoDao.query();
        List<Float> allVerticalOs = new ArrayList<>();
        String minuteData = verticalOsInfo.get(0).time.substring(0, 16);
        List<List<Float>> allCadenceMinutes = new ArrayList<>();
        List<Float> minuteCadences = new ArrayList<>();
        List<List<String>> allTimeMinutes = new ArrayList<>();
        List<String> minuteTimes = new ArrayList<>();
        for (int i = 0; i < verticalOsInfo.size(); i++) {
            VerticalOsInfo verticalOsInfo1 = verticalOsInfo.get(i);
            allVerticalOs.add(verticalOsInfo1.verticalOs);
            if (verticalOsInfo1.time.startsWith(minuteData)) {
                minuteCadences.add(verticalOsInfo1.verticalOs);
                minuteTimes.add(verticalOsInfo1.time);
            } else {
                allCadenceMinutes.add(minuteCadences);
                allTimeMinutes.add(minuteTimes);
                minuteCadences = new ArrayList<>();
                minuteCadences.add(verticalOsInfo1.verticalOs);
                minuteTimes = new ArrayList<>();
                minuteTimes.add(verticalOsInfo1.time);
                minuteData = verticalOsInfo1.time.substring(0, 16);
            }
        }
        allCadenceMinutes.add(minuteCadences);
        allTimeMinutes.add(minuteTimes);
        mVerticalOsList = new ArrayList<>();
        for (int i = 0; i < allCadenceMinutes.size(); i++) {
            List<Float> sampledCns = new ArrayList<>();
            // Same reduction rule: above five samples in a minute, indexes 0, step, 2*step, 3*step
            // and 4*step are kept, with step = (size-1)/4.
            if (allCadenceMinutes.get(i).size() > 5) {
                int length = allCadenceMinutes.get(i).size() - 1;
                int step = length / 4;
                sampledCns.add(allCadenceMinutes.get(i).get(0));
                sampledCns.add(allCadenceMinutes.get(i).get(step));
                sampledCns.add(allCadenceMinutes.get(i).get(step * 2));
                sampledCns.add(allCadenceMinutes.get(i).get(step * 3));
                sampledCns.add(allCadenceMinutes.get(i).get(length));
                for (int j = 0; j < 5; j++) {
                    VerticalOsInfo verticalOsInfoResult = new VerticalOsInfo();
                    verticalOsInfoResult.time = allTimeMinutes.get(i).get(step * j);
                    verticalOsInfoResult.verticalOs = allCadenceMinutes.get(i).get(step * j);
                    mVerticalOsList.add(verticalOsInfoResult);
                }
                sampledCns.addAll(allCadenceMinutes.get(i));
            } else {
                for (int j = 0; j < allCadenceMinutes.get(i).size(); j++) {
                    VerticalOsInfo verticalOsInfoResult = new VerticalOsInfo();
                    verticalOsInfoResult.time = allTimeMinutes.get(i).get(j);
                    verticalOsInfoResult.verticalOs = allCadenceMinutes.get(i).get(j);
                    mVerticalOsList.add(verticalOsInfoResult);
                }
                sampledCns.addAll(allCadenceMinutes.get(i));
            }
        }
        // Uploaded with a plain observer; the result is not read.
        NetWorkUtil.addExerciseVerticalOs(mVerticalOsList, new DefaultObserver(), bindToLifecycle());
    }

    /**
     * Creates the countdown timer without starting it; setData and onResume start it, and the tick
     * handler or onDestroy stops it.
     */
    private void initTimerUtil() {
        TimerUtil.OnTimerChangeListener onTimerChangeListener = new TimerUtil.OnTimerChangeListener() {
            @Override
            public void doChange() {
                // Each tick removes one second and refreshes the H:M:S text.
                currConnTimes = currConnTimes - 1;
                binding.tvRecoverCount.setText(timerUtil.secondConvertHourMinSecond(currConnTimes));
                // A zero total would divide by zero, so that case is shown as fully recovered and
                // the card is hidden.
                if (COUNT_TIME == 0) {
                    binding.hpPhysicalRecovery.setProgressValue(100);
                    binding.tvRecoverProgress.setText("100%");
                    binding.rlRecoveryLayout.setVisibility(View.GONE);
                } else {
                    // Progress is elapsed time over total, rounded up to two decimals and
                    // multiplied by 100. With a total of 3600, 1 s elapsed gives 0.01, so 1%, and
                    // 1800 s elapsed gives 50%.
                    int currProgressValue = BigDecimal.valueOf(COUNT_TIME - currConnTimes).divide(BigDecimal.valueOf(COUNT_TIME), 2, BigDecimal.ROUND_UP).multiply(BigDecimal.valueOf(100)).intValue();
                    binding.hpPhysicalRecovery.setProgressValue(currProgressValue);
                    binding.tvRecoverProgress.setText(currProgressValue + "%");
                }
                // The timer stops once the remainder reaches 0, and nothing here restarts it.
                if (currConnTimes <= 0) {
                    timerUtil.timeStop();
                }
            }
        };
        // Built with the arguments 0 and 1000 and the listener above; doChange counts each call as
        // one second.
        timerUtil = new TimerUtil(0, 1000, onTimerChangeListener);
    }

    /**
     * Highlights one of the five distance tabs (0 = 3 km up to 4 = marathon) and shows its best
     * time. Tabs 0 to 2 read bestRunTime[0] to bestRunTime[2], the half marathon reads index 5 and
     * the marathon index 6. A value at or below 0, or a missing bean or array, shows
     * InsufficientData.
     */
    private void selectItemMarathon(int type) {
        binding.tv3km.setSelected(type == 0);
        binding.tv5km.setSelected(type == 1);
        binding.tv10km.setSelected(type == 2);
        binding.tvHalfMarathon.setSelected(type == 3);
        binding.tvMarathon.setSelected(type == 4);
        // The outer tabs use left and right rounded shapes, while the middle tabs use plain
        // colours.
        binding.tv3km.setBackgroundResource(type == 0 ? R.drawable.button_shape_yellow_6_left : R.drawable.button_shape_bg_6_left);
        binding.tv5km.setBackgroundResource(type == 1 ? R.color.color_A78E5B : R.color.bg);
        binding.tv10km.setBackgroundResource(type == 2 ? R.color.color_A78E5B : R.color.bg);
        binding.tvHalfMarathon.setBackgroundResource(type == 3 ? R.color.color_A78E5B : R.color.bg);
        binding.tvMarathon.setBackgroundResource(type == 4 ? R.drawable.button_shape_yellow_6_right : R.drawable.button_shape_bg_6_right);
        binding.tv3km.setTextColor(type == 0 ? getResources().getColor(R.color.white) : getResources().getColor(R.color.color_1C1C1E));
        binding.tv5km.setTextColor(type == 1 ? getResources().getColor(R.color.white) : getResources().getColor(R.color.color_1C1C1E));
        binding.tv10km.setTextColor(type == 2 ? getResources().getColor(R.color.white) : getResources().getColor(R.color.color_1C1C1E));
        binding.tvHalfMarathon.setTextColor(type == 3 ? getResources().getColor(R.color.white) : getResources().getColor(R.color.color_1C1C1E));
        binding.tvMarathon.setTextColor(type == 4 ? getResources().getColor(R.color.white) : getResources().getColor(R.color.color_1C1C1E));
        if (exerciseDataLatestBeanTemp != null && exerciseDataLatestBeanTemp.bestRunTime != null) {
            if (type == 0 || type == 1 || type == 2) {
                binding.tvRunningResultTime.setText(exerciseDataLatestBeanTemp.bestRunTime[type] <= 0 ? getString(R.string.InsufficientData) : DateUtils.secondConvertHourMinSecond((long) exerciseDataLatestBeanTemp.bestRunTime[type]));
            } else if (type == 3) {
                binding.tvRunningResultTime.setText(exerciseDataLatestBeanTemp.bestRunTime[5] <= 0 ? getString(R.string.InsufficientData) : DateUtils.secondConvertHourMinSecond((long) exerciseDataLatestBeanTemp.bestRunTime[5]));
            } else if (type == 4) {
                binding.tvRunningResultTime.setText(exerciseDataLatestBeanTemp.bestRunTime[6] <= 0 ? getString(R.string.InsufficientData) : DateUtils.secondConvertHourMinSecond((long) exerciseDataLatestBeanTemp.bestRunTime[6]));
            }
        } else {
            binding.tvRunningResultTime.setText(getString(R.string.InsufficientData));
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ibBack:
                finish();
                break;
            // Sends the rating with scoreId, which is still 0 if the summary upload has not
            // succeeded, and closes the screen without waiting for the reply.
            case R.id.btnPublishRating:
                NetWorkUtil.scoreExercise(scoreId, score, new DefaultObserver(), bindToLifecycle());
                finish();
                break;
            // The distance tabs change only the selection and the best-time text.
            case R.id.tv3km:
                selectItemMarathon(0);
                break;
            case R.id.tv5km:
                selectItemMarathon(1);
                break;
            case R.id.tv10km:
                selectItemMarathon(2);
                break;
            case R.id.tvHalfMarathon:
                selectItemMarathon(3);
                break;
            case R.id.tvMarathon:
                selectItemMarathon(4);
                break;
            // setData shows this icon only when fitnessAge[1] is valid, so the lookup below reads
            // a set value.
            case R.id.ivDetailPhysicalAge:
                CustomDialog customDialogAge = new CustomDialog(this);
                customDialogAge.setTitleVisibility(getString(R.string.AerobickeyIndicators));
                customDialogAge.setMessage(getString(R.string.PhysicalAge) + getString(R.string.SmartMaoHao) + "\n" + ExerciseAnalyseUtil.getAgeStateDescriptionAll(this, exerciseDataLatestBeanTemp.fitnessAge[1]), 3);
                customDialogAge.setButtonOne(true);
                customDialogAge.setRightClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customDialogAge.dismiss();
                    }
                });
                customDialogAge.show();
                break;
            // Visible only after setData took the pace branch, which also fills
            // lactateThresholdLevel.
            case R.id.ivDetailHeartRate:
                CustomDialog customDialogHeart = new CustomDialog(this);
                customDialogHeart.setTitleVisibility(getString(R.string.HeartRate));
                String message = lactateThresholdLevel[0] + getString(R.string.SmartMaoHao) + "\n" + "1." + lactateThresholdLevel[1] + "\n";
                // An empty index 2 gives the generic advice; otherwise indexes 3, 4 and 2 fill the
                // PaceExercise template, in that order.
                if (StringUtil.isEmpty(lactateThresholdLevel[2])) {
                    message = message + "2." + getString(R.string.KeepExerciseState);
                } else {
                    message = message + "2." + String.format(getString(R.string.PaceExercise), lactateThresholdLevel[3], lactateThresholdLevel[4], lactateThresholdLevel[2]);
                }
                customDialogHeart.setMessage(message, 3);
                customDialogHeart.setButtonOne(true);
                customDialogHeart.setRightClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customDialogHeart.dismiss();
                    }
                });
                customDialogHeart.show();
                break;
            // setData shows this icon only when runLevelOut[0] is positive.
            case R.id.ivDetailStamina:
                CustomDialog customDialogStamina = new CustomDialog(this);
                customDialogStamina.setTitleVisibility(getString(R.string.Stamina));
                customDialogStamina.setMessage(ExerciseAnalyseUtil.getPhysicalLevelDescription(this, exerciseDataLatestBeanTemp.runLevelOut[0]), 3);
                customDialogStamina.setButtonOne(true);
                customDialogStamina.setRightClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customDialogStamina.dismiss();
                    }
                });
                customDialogStamina.show();
                break;
            // Reuses the on-screen VO2 description as the first point and vo2AnalyseData[3] as the
            // second.
            case R.id.ivDetailVo2Max:
                CustomDialog customDialogOx = new CustomDialog(this);
                customDialogOx.setTitleVisibility(getString(R.string.AerobickeyIndicators));
                String vo2 = getString(R.string.Vo2Max) + getString(R.string.SmartMaoHao) + "\n" + "1." + binding.tvVo2MaxLevelDes.getText().toString() + "\n";
                customDialogOx.setMessage(vo2 + "2." + vo2AnalyseData[3], 3);
                customDialogOx.setButtonOne(true);
                customDialogOx.setRightClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customDialogOx.dismiss();
                    }
                });
                customDialogOx.show();
                break;
            // Both training dialogs use the averages computed in setData.
            case R.id.ivKnowMoreAnaerobicTraining:
                CustomDialog customDialogAnaerobicTraining = new CustomDialog(this);
                customDialogAnaerobicTraining.setTitleVisibility(getString(R.string.AnaerobicTrainingEffect));
                customDialogAnaerobicTraining.setMessage(ExerciseAnalyseUtil.getAnaerobicTrainingDescriptionAll(this, anaerobicValueData), 3);
                customDialogAnaerobicTraining.setButtonOne(true);
                customDialogAnaerobicTraining.setRightClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customDialogAnaerobicTraining.dismiss();
                    }
                });
                customDialogAnaerobicTraining.show();
                break;
            case R.id.ivKnowMoreAerobicTraining:
                CustomDialog customDialogAerobicTraining = new CustomDialog(this);
                customDialogAerobicTraining.setTitleVisibility(getString(R.string.AerobicTrainingEffect));
                customDialogAerobicTraining.setMessage(ExerciseAnalyseUtil.getAerobicTrainingDescriptionAll(this, aerobicValueData), 3);
                customDialogAerobicTraining.setButtonOne(true);
                customDialogAerobicTraining.setRightClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customDialogAerobicTraining.dismiss();
                    }
                });
                customDialogAerobicTraining.show();
                break;
        }
    }

    /**
     * Only forwards to the base class.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onPause has already saved the countdown. Resetting it to "0" here means only a screen
        // that is paused and resumed restores it, not a newly opened one.
        SettingsUtil.save("recovery_at_time", "0");
        if (timerUtil != null) {
            timerUtil.timeStop();
        }
        if (trackPoints != null) {
            trackPoints.clear();
        }
        // A null trackPoints makes any pending trace callback return immediately.
        trackPoints = null;
        if (mMapUtil != null) {
            // Clears the shared map helper, which is set only when the trace is shown.
            mMapUtil.clear();
        }
    }


}
