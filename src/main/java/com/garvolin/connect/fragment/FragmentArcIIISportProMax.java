/*
 * Drives the device page for one earbud model. Once the page resumes, it asks the earbuds for
 * their name, and the name reply triggers a burst of state queries. Their replies reach
 * receiveV3PacketFragment on the UI thread and fill fields such as battery levels, firmware
 * version, Dolby bits and EQ mode. Switches and buttons send V5BLManager commands back; the flags
 * canSendDolby, canSendNc and canSendSmartEq are turned off while a reply sets a switch, so the
 * change is not sent back as a command. The battery fields also act as a presence test: shields,
 * measurement toggles and run start refuse to act while the relevant level is -1 or 0. A session
 * summary reply is decoded, combined with per-reading rows from three DAOs and uploaded with
 * per-minute series, while getLatestData fills the server summary and a location fix triggers one
 * weather push to the earbuds.
 */
package com.garvolin.connect.fragment;

import android.content.Intent;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.api.track.HistoryTrackRequest;
import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.activity.LoginRegActivity;
import com.garvolin.connect.activity.MainActivity;
import com.garvolin.connect.activity.NewEqsActivity;
import com.garvolin.connect.activity.ProductSettingActivity;
import com.garvolin.connect.activity.arcii.ArcIIHeadSmartInfoActivity;
import com.garvolin.connect.activity.arciii.CommitDataActivity;
import com.garvolin.connect.activity.arciii.DailyExerciseActivity;
import com.garvolin.connect.activity.arciii.ExerciseAnalyseActivity;
import com.garvolin.connect.activity.arciii.ExerciseStartActivity;
import com.garvolin.connect.activity.arciii.FirmwareArcIIIActivity;
import com.garvolin.connect.base.BluetoothFragment;
import com.garvolin.connect.base.MainListener;
import com.garvolin.connect.bean.EndExerciseData;
import com.garvolin.connect.bean.Weather;
import com.garvolin.connect.bean.WeatherListBean;
import com.garvolin.connect.bean.requestBean.GomoreDataRequestBean;
import com.garvolin.connect.bean.requestBean.HealthDataPostBean;
import com.garvolin.connect.bean.requestBean.HealthDataPostListBean;
import com.garvolin.connect.bean.responseBean.ExerciseDataLatestBean;
import com.garvolin.connect.dailog.CustomDialog;
import com.garvolin.connect.databinding.FragmentArciiiSportProMaxBinding;
import com.garvolin.connect.db.CadenceInfo;
import com.garvolin.connect.db.CadenceInfoDao;
import com.garvolin.connect.db.HeartRateInfo;
import com.garvolin.connect.db.HeartRateInfoDao;
import com.garvolin.connect.db.VerticalOsInfo;
import com.garvolin.connect.db.VerticalOsInfoDao;
import com.garvolin.connect.util.CommonUtil;
import com.garvolin.connect.util.Constants;
import com.garvolin.connect.util.ExerciseAnalyseUtil;
import com.garvolin.connect.util.NetWorkUtil;
import com.garvolin.connect.util.OtaVersion;
import com.garvolin.connect.util.SPUtils;
import com.garvolin.connect.util.SettingsUtil;
import com.garvolin.connect.util.VersionUtil;
import com.garvolin.connect.view.CustomSwitch;
import com.garvolin.library.APPLibrary;
import com.garvolin.library.bean.BaseResult;
import com.garvolin.library.network.DefaultObserver;
import com.garvolin.library.util.AppButtonCode;
import com.garvolin.library.util.BaseVersionUtil;
import com.garvolin.library.util.DateUtils;
import com.garvolin.library.util.DeviceControlCode;
import com.garvolin.library.util.DpUtil;
import com.garvolin.library.util.FileUtils;
import com.garvolin.library.util.JsonCacheUtil;
import com.garvolin.library.util.StringUtil;
import com.garvolin.library.util.ToastUtil;
import com.garvolin.library.util.VolumeChangeObserver;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.midetor.spplibrary.BLManager;
import com.midetor.spplibrary.Command;
import com.midetor.spplibrary.ProductId;
import com.midetor.spplibrary.V5BLManager;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.CommandPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.NotificationPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.ResponsePacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;
import static com.midetor.spplibrary.v5.common.V5CommandIds.*;

/**
 * Device page for the Arc III Sport Pro Max. It shows battery levels or times, firmware upgrade
 * prompts and health readings, and uploads hourly step counts.
 * Home screen for the sport model. Device replies arrive as V3 packets and drive switches,
 * battery, EQ, heart rate, blood oxygen and running-session state; it also listens for volume
 * changes.
 */
public class FragmentArcIIISportProMax extends BluetoothFragment<FragmentArciiiSportProMaxBinding> implements VolumeChangeObserver.VolumeChangeListener {


    /**
     * Leaves mainListener null and selectDeviceId at "-1". The paths that call mainListener
     * (onResume, back, disconnect, OTA) rely on the two-argument constructor having set it.
     */
    public FragmentArcIIISportProMax() {
        super();
    }
    /**
     * Holds the single instance handed out by getInstance. Because it is static, its fields
     * (battery levels, OTA data, flags) persist from one use to the next.
     */
    private static FragmentArcIIISportProMax fragmentArcIIISportProMax = null;

    /**
     * Creates the instance on the first call only. Later calls return the same object and ignore
     * their arguments, so a first call with the Pro id followed by one with the Max id still gives
     * a page titled for Pro. Being synchronized keeps two threads from both seeing null and
     * building two instances.
     */
    public static synchronized FragmentArcIIISportProMax getInstance(MainListener mainListener, String selectDeviceId){
        if (fragmentArcIIISportProMax == null) {
            fragmentArcIIISportProMax = new FragmentArcIIISportProMax(mainListener, selectDeviceId);
        }
        return fragmentArcIIISportProMax;
    }

    /**
     * Stores the callback used for page switches, OTA lookups, SN reporting and upgrade dialogs.
     * The product id chosen here picks the title and the noise-cancel row in onViewCreated.
     */
    public FragmentArcIIISportProMax(MainListener mainListener, String selectDeviceId) {
        this.mainListener = mainListener;
        this.selectDeviceId = selectDeviceId;
    }

    @Override
    protected FragmentArciiiSportProMaxBinding onCreateViewBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return FragmentArciiiSportProMaxBinding.inflate(layoutInflater, viewGroup, false);
    }

    /**
     * Field initializers run before the two-argument constructor body, so the device id passed
     * there replaces this "-1" default.
     * "-1" is the initial selected device id.
     * "-1" until a device is chosen. It is passed on when the connection drops.
     */
    private String selectDeviceId = "-1";
    private MainListener mainListener;
    private SPUtils spUtils;
    /**
     * Counts device-name commands pushed by the earbuds with no name reply in between. The name
     * reply resets it to 0, and the command handler disconnects once it passes 5.
     */
    private int cmdCount = 0;

    //电量信息
    /**
     * All three levels start at -1, before any level has been assigned.
     * -1 marks a battery level that has not been reported. Click handlers treat it like 0.
     * -1 means no level reported yet. It and 0 are both drawn as disconnected.
     */
    private int batteryLeft = -1;
    private int batteryRight = -1;
    private int batteryCase = -1;
    /**
     * Starts as a dotted placeholder, so the substring calls on lastIndexOf(".") work before the
     * firmware reply arrives. That reply overwrites it with one of the two bud versions.
     */
    private String deviceVersion = "0.0.1";

    /**
     * Last head-control states read for music and for calls. The motion-control tile is drawn from
     * the pair only when the music reply arrives, so highCallControl must already hold the call
     * reply by then.
     */
    private int highMusicControl = 0;
    private int highCallControl = 0;

    // Whether the heart rate is being measured
    private boolean isTestingHeartRate = false;
    // Whether blood oxygen is being measured
    private boolean isTestingBloodOxygen = false;//is Testing BloodOxygen
    // Whether smart voice is enabled
    private boolean smartVoiceState = false;
    // Whether smart EQ can be enabled
    private boolean canSendSmartEq;
    // Whether ANC mode can be enabled
    private boolean canSendNc;

    /**
     * 0 selects movie mode and 1 music mode. It becomes bit 5 of the Dolby state byte, which is
     * why every music value is 32 more than its movie counterpart (33 vs 1, 39 vs 7).
     */
    private int dolbyMode = 0;
    /**
     * False until the first Dolby state reply, and again while that reply sets the switches. This
     * keeps the switch listeners from sending commands for changes that came from the device.
     */
    private boolean canSendDolby;

    /**
     * EQ preset index from the last preset reply, where a -1 byte becomes 0. It labels the EQ row
     * and is passed to the EQ page.
     */
    private int currentEqMode;
    /**
     * Mirrors the smart sport EQ switch. While true, the EQ row is dimmed, its shield is shown,
     * and a tap opens a conflict dialog instead of the EQ page.
     */
    private boolean eqAble;

    /**
     * Filled in onViewCreated from the keys and values of arcIIISportEqs. Both come from the same
     * unchanged map, so index i of eqIndex and eqList describe the same preset.
     */
    private List<Integer> eqIndex;

    private String modelName;
    private List<String> eqList;
    // Battery time
    private String batteryLeftTime;
    private String batteryRightTime;

    /**
     * Kept in a field so that repeated session-state replies do not stack prompts. A new dialog is
     * built only when none exists or the old one is no longer showing.
     */
    private CustomDialog customDialogGoonExercise;
    // Whether to show battery data
    private boolean showBatteryTime;

    /**
     * OTA data stored by setOtaData. onLineVersion is rewritten by checkVersion before it is
     * forwarded to the settings and firmware pages.
     */
    private String otaUrl;
    private String otaContent;
    private String onLineVersion;
    private boolean forceOta;
    private String forceUpgradeVersion;

    /**
     * Latest run and daily totals from the server. It is null until the first successful fetch,
     * and the sport-info click handlers treat null or id 0 as having no record.
     */
    private ExerciseDataLatestBean exerciseDataLatestBean;
    /**
     * The three DAOs are created in the session-summary handler right before uploadExerciseData,
     * which reads the tables and then clears them.
     */
    private HeartRateInfoDao heartRateInfoDao;
    /**
     * Per-minute heart rate, sampled cadence and sampled vertical oscillation lists built by the
     * generate methods. uploadExerciseData also serializes them into the failure cache.
     */
    private List<HeartRateInfo> mHeartRateList;
    private CadenceInfoDao cadenceInfoDao;
    private List<CadenceInfo> mCadenceList;
    private VerticalOsInfoDao verticalOsInfoDao;
    private List<VerticalOsInfo> mVerticalOsList;
    /**
     * Zone times and zone shares computed by generateHeartInfo. The two arrays list the zones in
     * different orders, as described there.
     */
    private String[] mPersonalZoneTime;
    private double[] mPersonalZonePercent;

    private String otaContentJp;
    private String otaContentSk;
    private String otaContentFt;
    private String otaContentFtTW;
    private String otaContentEn;

    // Whether the device is playing
    private boolean isPlaying;
    // Volume change listener
    private VolumeChangeObserver volumeChangeObserver;

    private LBSTraceClient mTraceClient;
    private LocationClient mClient;
    /**
     * One final listener object, so the instance registered in onViewCreated and in the firmware
     * reply is the same one unregistered in onDestroy and after the weather push.
     */
    private final MyLocationListener myLocationListener = new MyLocationListener();
    /**
     * Maps each Chinese name in city.json to its English name. It is looked up with the district
     * name from a location fix, and the result is sent with the weather.
     */
    private final Map<String, String> map = new HashMap<>();
    // Unwearing counters used for wearing detection
    private int unwearingCount = 0;//未佩戴连续计数
    private int unwearingBOCount = 0;//血氧未佩戴次数

    /**
     * Hour read from byte 4 of the step history reply. It decides how many hours of the current
     * day calculateSteps keeps.
     */
    private int currentTimeHour = 0;

    /**
     * Filled by each location fix. setWeather uses all three, and the listener calls it only when
     * none of them is null.
     */
    private String mProvince;
    private String mCity;
    private String mDistrict;

    /**
     * Restyles the tapped and the released tab and switches the sport and function layouts.
     * changeTabText runs for both tabs, so the layout shown follows the last call's position.
     * TabLayout fires onTabUnselected before onTabSelected, so that last position is the selected
     * tab's.
     */
    private TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // getCustomView is non-null here because every tab gets the item_tab layout when it is
            // created in onViewCreated.
            TextView tabTextView = (TextView) tab.getCustomView().findViewById(R.id.tab_text);
            changeTabText(tabTextView, true, tab.getPosition());
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            TextView tabTextView = (TextView) tab.getCustomView().findViewById(R.id.tab_text);
            changeTabText(tabTextView, false, tab.getPosition());
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pro and Max differ only in the second title line and the noise-cancel row. On Pro that
        // row keeps its space because it is INVISIBLE, and any other id leaves both as laid out.
        if (selectDeviceId.equals(ProductId.ARC_III_SPORT_PRO.id)){
            binding.titleLayout.tvTitleSec.setText(getString(R.string.SymbelSportPro));
            binding.shadowNoiseCancelLayout.setVisibility(View.INVISIBLE);
        }else if (selectDeviceId.equals(ProductId.ARC_III_SPORT_MAX.id)){
            binding.titleLayout.tvTitleSec.setText(getString(R.string.SymbelSportMax));
            binding.shadowNoiseCancelLayout.setVisibility(View.VISIBLE);
        }
        // 设置标签标题文本
        for (int i = 0; i < 2; i++) {
            // Builds two tabs from arcIIISportProMaxTitles, which must hold at least two entries.
            TabLayout.Tab tab = binding.tabArcIIISportTitle.newTab();
            tab.setCustomView(R.layout.item_tab);
            TextView tabTextView = tab.getCustomView().findViewById(R.id.tab_text);
            tabTextView.setText(MyApplication.arcIIISportProMaxTitles[i]);
            binding.tabArcIIISportTitle.addTab(tab);
            // Styles only the first tab as selected. Position is 0 in both calls, so the sport
            // layout stays visible and the function layout hidden until the user switches tabs.
            changeTabText(tabTextView, i == 0, 0);
        }
        // Attached after the tabs are added, so TabLayout's automatic selection of the first tab
        // during addTab never reaches this listener. The manual styling above stands in for that
        // first selection.
        binding.tabArcIIISportTitle.addOnTabSelectedListener(tabSelectedListener);
        eqList = new ArrayList<>();
        eqIndex = new ArrayList<>();
        binding.titleLayout.tvTitle.setText(ProductId.ARC_III_SPORT.brandName);
        eqList.addAll(MyApplication.arcIIISportEqs.values());
        eqIndex.addAll(MyApplication.arcIIISportEqs.keySet());

        binding.musicControl.ibPlayPause.setImageResource(R.mipmap.icon_play_a78e5b);
        binding.musicControl.ibNext.setImageResource(R.mipmap.icon_next_a78e5b);
        binding.musicControl.ibPrevious.setImageResource(R.mipmap.icon_previous_a78e5b);

        binding.titleLayout.ibRight.setImageResource(R.mipmap.icon_settings);
        binding.titleLayout.ibRight.setOnClickListener(this);
        binding.titleLayout.ibBack.setOnClickListener(this);

        binding.musicControl.ibPlayPause.setOnClickListener(this);
        binding.musicControl.ibPrevious.setOnClickListener(this);
        binding.musicControl.ibNext.setOnClickListener(this);

        binding.rlMotionControl.setOnClickListener(this);
        binding.llBattery.setOnClickListener(this);
        binding.rlSmartSport.setOnClickListener(this);
        binding.rlEq.setOnClickListener(this);
        binding.rlSmartVoice.setOnClickListener(this);
        binding.rbDolbyMovie.setOnClickListener(this);
        binding.rbDolbyMusic.setOnClickListener(this);
        binding.llCommonSportInfo.setOnClickListener(this);
        binding.llDailySportInfo.setOnClickListener(this);
        binding.btnGoRun.setOnClickListener(this);

        binding.rlMotionControl.setBackground(MyApplication.getInstance().getDeviceThemeSelectDrawable(mContext));

        MyApplication.getInstance().resetSeekBar(mContext , binding.musicControl.seekVol);
        volumeChangeObserver = new VolumeChangeObserver(mContext);
        volumeChangeObserver.getCurrentMusicVolume();
        volumeChangeObserver.setVolumeChangeListener(this);
        // Seek bar progress is the volume as a percentage, with the ratio rounded up to two
        // decimals before scaling. For example, 7 of 15 gives 0.4667, which rounds up to 0.47, so
        // progress is 47.
        int progress = BigDecimal.valueOf(volumeChangeObserver.getCurrentMusicVolume()).divide
                (BigDecimal.valueOf(volumeChangeObserver.getMaxMusicVolume()), 2, BigDecimal.ROUND_UP).multiply(BigDecimal.valueOf(100)).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        binding.musicControl.seekVol.setProgress(progress);
        binding.musicControl.seekVol.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags change the volume. setProgress from onVolumeChanged also lands
                // here with fromUser false, which keeps the two paths from feeding each other.
                if (fromUser) {
                    // Maps the percentage back to a volume step. For example, 47 with a maximum of
                    // 15 gives 0.47 x 15 = 7.05, which rounds half-up to 7.
                    int newVolume = BigDecimal.valueOf(progress).divide(BigDecimal.valueOf(100), 2, BigDecimal.ROUND_UP)
                            .multiply(BigDecimal.valueOf(volumeChangeObserver.getMaxMusicVolume()))
                            .setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                    volumeChangeObserver.changeVolume(newVolume);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The preView views are shields over controls, and checkBatteryPercentView and
        // checkBatteryTimeView hide them when both buds are present. While a shield is shown,
        // returning true on ACTION_DOWN claims the whole gesture, so the switch below never gets
        // it. This shield explains the refusal only when a bud is missing.
        binding.preViewDolby.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (batteryLeft == -1 || batteryLeft == 0 || batteryRight == -1 || batteryRight == 0) {
                            showUnvavilable();
                        }
                        return true;
                    case MotionEvent.ACTION_MOVE:
                    case MotionEvent.ACTION_UP:
                    default:
                        break;
                }
                return false;
            }
        });

        // The head-tracking shield swallows the touch without any message.
        binding.preViewDolbyTrack.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        return true;
                    case MotionEvent.ACTION_MOVE:
                    case MotionEvent.ACTION_UP:
                    default:
                        break;
                }
                return false;
            }
        });

        // Music-mode shield. With a bud missing it explains that; otherwise it is visible only
        // because checkBatteryPercentView found firmware below 2.6.1, so it offers the upgrade
        // dialog.
        binding.preViewDolbyMusic.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (batteryLeft == -1 || batteryLeft == 0 || batteryRight == -1 || batteryRight == 0) {
                            showUnvavilable();
                        } else {
                            showLowVersion();
                        }
                        return true;
                    case MotionEvent.ACTION_MOVE:
                    case MotionEvent.ACTION_UP:
                    default:
                        break;
                }
                return false;
            }
        });

        // Same decision as the music-mode shield, for movie mode.
        binding.preViewDolbyMovie.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (batteryLeft == -1 || batteryLeft == 0 || batteryRight == -1 || batteryRight == 0) {
                            showUnvavilable();
                        } else {
                            showLowVersion();
                        }
                        return true;
                    case MotionEvent.ACTION_MOVE:
                    case MotionEvent.ACTION_UP:
                    default:
                        break;
                }
                return false;
            }
        });
        // The noise-cancel shield always shows the unavailable dialog, since it is visible only
        // while a bud's level is missing.
        binding.preViewNC.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        showUnvavilable();
                        return true;
                    case MotionEvent.ACTION_MOVE:
                    case MotionEvent.ACTION_UP:
                    default:
                        break;
                }
                return false;
            }
        });

        // The smart sport shield behaves like the noise-cancel shield.
        binding.preViewSmartSport.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        showUnvavilable();
                        return true;
                    case MotionEvent.ACTION_MOVE:
                    case MotionEvent.ACTION_UP:
                    default:
                        break;
                }
                return false;
            }
        });

        // Returning false lets the touch pass through to the EQ row, whose click handler shows the
        // conflict dialog while eqAble is true.
        binding.preEqView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        // 杜比开关
        binding.switchDolby.setOnCheckedChangeListener(new CustomSwitch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean b) {
                // Turning Dolby on sends a byte built from bits: bit 0 is on, bit 1 is set when
                // head tracking is on, 4 is added when checkDolbySupport finds a decoder, and 32
                // (bit 5) is added in music mode. For example, tracking on, decoder found and
                // music mode give 1 + 2 + 4 + 32 = 39.
                if (canSendDolby) {
                    // Shows or hides the head-tracking and mode controls to match the new switch
                    // state before the command goes out.
                    checkDolbyHeadTrack(b);
                    if (b) {
                        if (binding.switchDolbyTrack.isChecked()) {
                            if (checkDolbySupport()) {
                                // The tip dialog appears only when a decoder is found, that is,
                                // for the values with 4 added.
                                showDolbyDialog();
                                V5BLManager.getInstance().sendCommand(mContext, ARC_III_SET_DOLBY_STATE, new byte[]{(byte) (dolbyMode == 0 ? 7 : 39)});
                            } else {
                                V5BLManager.getInstance().sendCommand(mContext, ARC_III_SET_DOLBY_STATE, new byte[]{(byte) (dolbyMode == 0 ? 3 : 35)});
                            }
                        } else {
                            if (checkDolbySupport()) {
                                showDolbyDialog();
                                V5BLManager.getInstance().sendCommand(mContext, ARC_III_SET_DOLBY_STATE, new byte[]{(byte) (dolbyMode == 0 ? 5 : 37)});
                            } else {
                                V5BLManager.getInstance().sendCommand(mContext, ARC_III_SET_DOLBY_STATE, new byte[]{(byte) (dolbyMode == 0 ? 1 : 33)});
                            }
                        }
                    } else {
                        // Turning Dolby off also unchecks head tracking, then sends 0 to clear
                        // every bit.
                        binding.switchDolbyTrack.setChecked(false);
                        V5BLManager.getInstance().sendCommand(mContext, ARC_III_SET_DOLBY_STATE, new byte[]{0});
                    }
                }
            }

        });

        // 头部跟踪开关
        binding.switchDolbyTrack.setOnCheckedChangeListener(new CustomSwitch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean b) {
                // Head tracking changes only bit 1. The Dolby bit stays set, and the decoder and
                // mode bits are rebuilt as in the Dolby switch; for example, movie mode without a
                // decoder gives 3 for on and 1 for off.
                if (canSendDolby) {
                    if (b) {
                        if (checkDolbySupport()) {
                            V5BLManager.getInstance().sendCommand(mContext, ARC_III_SET_DOLBY_STATE, new byte[]{(byte) (dolbyMode == 0 ? 7 : 39)});
                        } else {
                            V5BLManager.getInstance().sendCommand(mContext, ARC_III_SET_DOLBY_STATE, new byte[]{(byte) (dolbyMode == 0 ? 3 : 35)});
                        }
                    } else {
                        if (checkDolbySupport()) {
                            V5BLManager.getInstance().sendCommand(mContext, ARC_III_SET_DOLBY_STATE, new byte[]{(byte) (dolbyMode == 0 ? 5 : 37)});
                        } else {
                            V5BLManager.getInstance().sendCommand(mContext, ARC_III_SET_DOLBY_STATE, new byte[]{(byte) (dolbyMode == 0 ? 1 : 33)});
                        }
                    }
                }
            }
        });


        //噪声消除
        binding.switchNC.setOnCheckedChangeListener(new CustomSwitch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean b) {
                // The payload is empty, so the command carries no on/off value. The guard stops
                // the ANC reply, which sets this switch, from sending a command back.
                if (canSendNc ) {
                    V5BLManager.getInstance().sendCommand(mContext, ARC_III_SET_ANC_STATE, new byte[]{});
                }
            }
        });


        //智能运动音效开关
        binding.switchSmartSport.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Updates the EQ row lock first, then sends the smart EQ command with an empty
                // payload. The guard is false while the smart EQ reply sets the switch.
                if(canSendSmartEq) {
                    setEqAble(isChecked);
                    V5BLManager.getInstance().sendCommand(mContext, ARC_III_SET_SMART_SPORT_EQ, new byte[]{});
                }
            }
        });


        // 开始测试心率
        binding.loadingHeartRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Heart rate can be toggled only while the left bud's level is neither -1 nor 0.
                // The right bud is not checked here.
                if ((batteryLeft!=-1&&batteryLeft!=0)) {
                    isTestingHeartRate = !isTestingHeartRate;
                    // Starting resets the timeout and unworn counters, which the reply handler
                    // uses to decide when to give up. It then requests measurement and starts the
                    // spinner.
                    if (isTestingHeartRate) {
                        MyApplication.arc3HrTimeOut=0;
                        unwearingCount=0;
                        V5BLManager.getInstance().sendCommand(mContext,ARC_III_SET_HEART_OXYGEN_STATE,new byte[]{1});
                        binding.loadingHeartRate.startAnimation();
                    } else {
                        // While a run is active, stopping is refused with a fixed message that
                        // heart monitoring must continue during exercise. isTestingHeartRate has
                        // already flipped to false here, so the next tap flips it back to true and
                        // sends a start command.
                        if(MyApplication.isStartGomore) {
                            CustomDialog dialog = new CustomDialog(mContext);
                            dialog.setTitleVisibility(getString(R.string.WarmTips));
                            dialog.setMessage("运动模式需持续监测心率，暂不可关闭");
                            dialog.setButtonOne(true);
                            dialog.setRightClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        }else {
                            // Stopping clears the shared heart value and history, so the high and
                            // average fields start empty next time.
                            MyApplication.ArcIIIHeartValue = 0;
                            V5BLManager.getInstance().sendCommand(mContext, ARC_III_SET_HEART_OXYGEN_STATE, new byte[]{0});
                            binding.loadingHeartRate.stopAnimation();
                            binding.loadingHeartRate.setText("--", getString(R.string.UnitHeartRate));
                            binding.tvHighHeartRateValue.setText("--");
                            binding.tvAverageHeartRateValue.setText("--");
                            MyApplication.heartTempList.clear();
                        }
                    }
                } else {
                    showUnvavilable();
                }
            }
        });


        // 开始测试血氧
        binding.loadingBloodOxygen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blood oxygen follows the same rule: the left bud's level must not be -1 or 0.
                // Starting resets the timeout and unworn counters used by the reply handler.
                if ((batteryLeft !=-1&&batteryLeft !=0)) {
                    isTestingBloodOxygen = !isTestingBloodOxygen;
                    if (isTestingBloodOxygen) {
                        MyApplication.arc3OxTimeOut=0;
                        unwearingBOCount=0;
                        V5BLManager.getInstance().sendCommand(mContext,ARC_III_BLOOD_OXYGEN_CONTROL,new byte[]{1});
                        binding.loadingBloodOxygen.startAnimation();
                    } else {
                        V5BLManager.getInstance().sendCommand(mContext,ARC_III_BLOOD_OXYGEN_CONTROL,new byte[]{0});
                        binding.loadingBloodOxygen.stopAnimation();
                        MyApplication.ArcIIIOxygenValue = 0;
                    }
                } else {
                    showUnvavilable();
                }
            }
        });
        // Loads the city map first, so a location fix can already look up the English district
        // name.
        getBilingualCity();
        // Privacy consent is set before the client is created. If creation throws, mClient stays
        // null, and every later use checks for that.
        LocationClient.setAgreePrivacy(true);
        try {
            mClient = new LocationClient(mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mClient != null) {
            mClient.setLocOption(MyApplication.getLocationClientOption());
            // The listener is registered here, but location is only started from the firmware
            // reply.
            mClient.registerLocationListener(myLocationListener);
        }
        LBSTraceClient.setAgreePrivacy(mContext,true);
        try {
            // mTraceClient may stay null; getLatestData uses it only when Constants.showTrace is
            // on.
            mTraceClient = new LBSTraceClient(mActivity);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("",e.getMessage());
        }
        // The case battery view stays hidden on this page, although its level is still tracked and
        // reported.
        binding.llBatteryCenter.setVisibility(View.GONE);
        binding.loadingHeartRate.setText("--", getString(R.string.UnitHeartRate));
        binding.loadingBloodOxygen.setText("--", "SpO2");
    }


    /**
     * Shows a one-button reminder that Dolby conflicts with noise cancellation when conflict is 1,
     * and with the other sound effect for any other value.
     */
    private void showSoundConflict(int conflict){
        CustomDialog dialog = new CustomDialog(mContext);
        dialog.setTitleVisibility(getString(R.string.Reminder));
        String tips = conflict == 1 ? String.format(getString(R.string.SoundEffectConflict), getString(R.string.SoundDolby), getString(R.string.NoiseCancellation)) : String.format(getString(R.string.SoundEffectConflict), getString(R.string.SoundDolby), getString(R.string.SoundIDUN));
        dialog.setMessage(tips);
        dialog.setButtonOne(true);
        dialog.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Reads the whole asset in one read, sized by available(), and maps each entry's city to its
     * city_en. A parse error stops the loop, leaving map with the entries read so far.
     */
    private void getBilingualCity(){
        InputStream is = null;
        try {
            is = mContext.getAssets().open("city.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String json = new String(buffer, "UTF-8");
            JSONArray jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                String cityCn = obj.getString("city");
                String cityUs = obj.getString("city_en");
                // When a Chinese name repeats, the English name from its last entry is kept.
                map.put(cityCn,cityUs);
            }
        } catch (Exception e) {
            Log.e("", "getBilingualCity: "+e );
        }
    }

    @Override
    public void onResume() {
        // Each resume rebuilds SPUtils, registers the volume receiver, checks the connection and
        // resets the heart status text. It also makes sure the CSV log has its header and
        // refetches the server summary.
        super.onResume();
        spUtils = new SPUtils(mContext);
        volumeChangeObserver.registerReceiver();
        // Only a connected Pro or Max gets the device-name query, whose reply starts the full
        // state refresh. Anything else, including an empty productId, switches to the disconnected
        // page.
        if (V5BLManager.getInstance().isConnected() && !StringUtil.isEmpty(BLManager.getInstance().productId) && (BLManager.getInstance().productId.equals(ProductId.ARC_III_SPORT_PRO.id) || BLManager.getInstance().productId.equals(ProductId.ARC_III_SPORT_MAX.id))) {
            V5BLManager.getInstance().sendCommand(mContext, ARC_III_GET_DEVICE_NAME);
        } else {
            mainListener.changeToFragment(MainActivity.PRODUCT_CONNECT_DISCONNECTED, selectDeviceId);
        }
        // The heart zone panel stays hidden until a valid reading arrives in the reply handler.
        binding.tvHeartRateState.setVisibility(View.VISIBLE);
        binding.tvHeartRateState.setText(getString(R.string.KeepStill));
        binding.rlHeartRateZone.setVisibility(View.GONE);
        try {
            // Creates the shared heart and oxygen CSV file if it is missing.
            if ( !MyApplication.heartOxygenData.exists()) {
                MyApplication.heartOxygenData.createNewFile();
            }
            // The flag is keyed by the current file name, so each new file gets the column header
            // once. The flag is saved as false before the write happens.
            if ((boolean) SettingsUtil.get("isWriteHeart" + MyApplication.fileName,true)) { //header not written yet
                SettingsUtil.save("isWriteHeart" + MyApplication.fileName,false);
                FileUtils.writeFileFromString(MyApplication.heartOxygenData, "address,time,heartRate,bloodOxygen,isExercise\n", true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        getLatestData();
    }

    /**
     * Tip shown when Dolby is turned on and a matching decoder exists.
     */
    private void showDolbyDialog() {
        CustomDialog customDialog = new CustomDialog(mContext);
        customDialog.setTitleVisibility(getString(R.string.WarmTipsTitle));
        customDialog.setMessage(getString(R.string.DolbyCheckSystem));
        customDialog.setButtonOne(true);
        customDialog.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }

    /**
     * Two-button dialog. The right button opens the firmware page with the current OTA data
     * through goUpgrade.
     */
    private void showLowVersion() {
        CustomDialog customDialog = new CustomDialog(mContext);
        customDialog.setTitleText(getString(R.string.TitleInfo));
        customDialog.setMessage(getString(R.string.LowVersionUpgradeInfo));
        customDialog.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customDialog.dismiss();
            }
        });
        customDialog.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goUpgrade();
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }

    /**
     * Fetches the latest run and today's totals and fills both tabs. A failure goes only to the
     * base observer, so the views keep whatever they showed before.
     */
    private void getLatestData(){
        NetWorkUtil.getSportsHomePage(new DefaultObserver<BaseResult<ExerciseDataLatestBean>>() {
            @Override
            protected void onSuccess(BaseResult<ExerciseDataLatestBean> data) {
                super.onSuccess(data);
                exerciseDataLatestBean = data.data;
                // A non-empty runLevelOut is read at indices 0 to 8, so the server must send at
                // least nine values. A slot of -1 means no value.
                if (exerciseDataLatestBean.runLevelOut.length > 0) {
                    String entityName = exerciseDataLatestBean.entityName;
                    // The start and end strings are converted to seconds for the track query.
                    long startTime = DateUtils.dateToLong(exerciseDataLatestBean.startTime) / 1000;
                    long endTime = DateUtils.dateToLong(exerciseDataLatestBean.endTime) / 1000;
                    // 时间单位为秒
                    HistoryTrackRequest historyTrackRequest = new HistoryTrackRequest();
                    historyTrackRequest.setServiceId(238959);
                    // entity标识
                    historyTrackRequest.setEntityName(entityName);
                    historyTrackRequest.setStartTime(startTime);
                    historyTrackRequest.setEndTime(endTime);
                    historyTrackRequest.setPageSize(1000);
                    historyTrackRequest.setPageIndex(1);
                    // The history track query runs only when Constants.showTrace is on, and it
                    // passes a null result listener.
                    if (Constants.showTrace)mTraceClient.queryHistoryTrack(historyTrackRequest, null);

                    // The strength text needs both slots 1 and 2. Slot 1 greater than slot 2 picks
                    // Endurance; otherwise, ties included, it picks ExplosivePower.
                    binding.tvGoodAt.setText(exerciseDataLatestBean.runLevelOut[1] == -1 || exerciseDataLatestBean.runLevelOut[2] == -1 ?
                            "--" :
                            String.format(getString(R.string.GoodAtSth),getString((exerciseDataLatestBean.runLevelOut[1] > exerciseDataLatestBean.runLevelOut[2] ?
                                    R.string.Endurance: R.string.ExplosivePower))));

                    List<Float> temp = new ArrayList<>();
                    // Slots 3 to 8 feed the six hexagon axes, with negatives such as -1 clamped to
                    // 0.
                    temp.add(Math.max(0F,exerciseDataLatestBean.runLevelOut[3]));
                    temp.add(Math.max(0F,exerciseDataLatestBean.runLevelOut[4]));
                    temp.add(Math.max(0F,exerciseDataLatestBean.runLevelOut[5]));
                    temp.add(Math.max(0F,exerciseDataLatestBean.runLevelOut[6]));
                    temp.add(Math.max(0F,exerciseDataLatestBean.runLevelOut[7]));
                    temp.add(Math.max(0F,exerciseDataLatestBean.runLevelOut[8]));
                    // The axis maximum is the largest value plus 10, cut to an int, because
                    // dividing by 10 and multiplying by 10 cancel out. For example, 43.5 gives 53.
                    int max = (int) ((Collections.max(temp) + 10F) / 10F * 10F);
                    binding.hexagonalView.setData(max,temp.get(0),temp.get(1),temp.get(2),temp.get(3),temp.get(4),temp.get(5));

                    // The first ten characters of startTime are shown as the run's date. The same
                    // cut is passed as the date to the daily page.
                    binding.tvSportTime.setText(exerciseDataLatestBean.startTime.substring(0,10));
                    // Slot 0 is the physical level. A value of -1 hides the icon and shows the
                    // placeholder sign instead.
                    binding.tvChengHao.setText(exerciseDataLatestBean.runLevelOut[0] == -1 ? "--" : ExerciseAnalyseUtil.getPhysicalLevel(mContext,exerciseDataLatestBean.runLevelOut[0]));
                    binding.ivChengHao.setVisibility(exerciseDataLatestBean.runLevelOut[0] == -1 ? View.GONE : View.VISIBLE);
                    binding.tvChengHaoSign.setVisibility(exerciseDataLatestBean.runLevelOut[0] == -1 ? View.VISIBLE : View.GONE);
                    binding.ivChengHao.setImageDrawable(exerciseDataLatestBean.runLevelOut[0] == -1 ? null : ExerciseAnalyseUtil.getPhysicalLevelIcon(mContext,exerciseDataLatestBean.runLevelOut[0]));
                } else {
                    binding.tvGoodAt.setText("--");
                    binding.hexagonalView.setData(0F,0F,0F,0F,0F,0F);
                    binding.tvSportTime.setText("--");
                    binding.tvChengHao.setText("--");
                    binding.ivChengHao.setVisibility(View.GONE);
                    binding.tvChengHaoSign.setVisibility(View.VISIBLE);
                    binding.ivChengHao.setImageDrawable(null);
                }

                // 运动年龄
                if (exerciseDataLatestBean.fitnessAge.length > 0) {
                    // A fitness age of -1 or 255 in slot 0 means none, so the placeholder shows
                    // and the level icon hides. Slot 1 picks the icon.
                    binding.tvAgeSign.setVisibility(exerciseDataLatestBean.fitnessAge[0] == -1 || exerciseDataLatestBean.fitnessAge[0] == 255 ? View.VISIBLE : View.GONE);
                    binding.ivAgeLevel.setVisibility(exerciseDataLatestBean.fitnessAge[0] == -1 || exerciseDataLatestBean.fitnessAge[0] == 255 ? View.GONE : View.VISIBLE);
                    binding.ivAgeLevel.setImageDrawable(ExerciseAnalyseUtil.getAgeStateDrawable(mContext,exerciseDataLatestBean.fitnessAge[1]));
                    // The age text also shows "--" for 0 or any negative value. A 0 shows "--"
                    // here, while the sign and icon logic above treats 0 as a real age.
                    binding.tvAgeValue.setText((exerciseDataLatestBean.fitnessAge[0] <= 0 || exerciseDataLatestBean.fitnessAge[0] == 255) ? "--" : exerciseDataLatestBean.fitnessAge[0] + getString(R.string.UnitAges));
                } else {
                    binding.tvAgeSign.setVisibility(View.VISIBLE);
                    binding.ivAgeLevel.setVisibility(View.GONE);
                    binding.tvAgeValue.setText("--");
                }

                // DailyTotal
                if (exerciseDataLatestBean.kGarvolinArc3SportsGoalVo == null) {
                    // Without a server goal, the defaults are 500 kcal, 6000 steps and 30 minutes.
                    // Each state becomes Qualified once the value reaches its target (480 kcal is
                    // Unqualified, 500 is Qualified), and the bar is capped at the target.
                    binding.tvFactCalories.setText(String.valueOf((int) exerciseDataLatestBean.useEnergy));
                    binding.tvTargetCalories.setText("/" + 500 + getString(R.string.UnitCalorie));
                    binding.tvCaloriesState.setText(getString((int) exerciseDataLatestBean.useEnergy < 500 ? R.string.Unqualified : R.string.Qualified));
                    binding.horizontalProgressCalories.setMaxValue(500);
                    binding.horizontalProgressCalories.setProgressValue(Math.min((int) exerciseDataLatestBean.useEnergy, 500));

                    binding.tvFactSteps.setText(String.valueOf(exerciseDataLatestBean.steps));
                    binding.tvTargetSteps.setText("/" + 6000 + getString(R.string.UnitSteps));
                    binding.tvStepsState.setText(getString(exerciseDataLatestBean.steps < 6000 ? R.string.Unqualified : R.string.Qualified));
                    binding.horizontalProgressSteps.setMaxValue(6000);
                    binding.horizontalProgressSteps.setProgressValue(Math.min(exerciseDataLatestBean.steps, 6000));

                    binding.tvFactTime.setText(String.valueOf(exerciseDataLatestBean.durationMinutes));
                    binding.tvTargetTime.setText("/" + 30 + getString(R.string.UnitMinute));
                    binding.tvTimeState.setText(getString(exerciseDataLatestBean.durationMinutes < 30 ? R.string.Unqualified : R.string.Qualified));
                    binding.horizontalProgressTime.setMaxValue(30);
                    binding.horizontalProgressTime.setProgressValue(Math.min(exerciseDataLatestBean.durationMinutes, 30));
                } else {
                    // With a goal object, the same comparisons use its useEnergy, steps and
                    // durationTime.
                    binding.tvFactCalories.setText(String.valueOf((int) exerciseDataLatestBean.useEnergy));
                    binding.tvTargetCalories.setText("/" + exerciseDataLatestBean.kGarvolinArc3SportsGoalVo.useEnergy + getString(R.string.UnitCalorie));
                    binding.tvCaloriesState.setText(getString((int) exerciseDataLatestBean.useEnergy < exerciseDataLatestBean.kGarvolinArc3SportsGoalVo.useEnergy ? R.string.Unqualified : R.string.Qualified));
                    binding.horizontalProgressCalories.setMaxValue(exerciseDataLatestBean.kGarvolinArc3SportsGoalVo.useEnergy);
                    binding.horizontalProgressCalories.setProgressValue(Math.min((int) exerciseDataLatestBean.useEnergy, exerciseDataLatestBean.kGarvolinArc3SportsGoalVo.useEnergy));

                    binding.tvFactSteps.setText(String.valueOf(exerciseDataLatestBean.steps));
                    binding.tvTargetSteps.setText("/" + exerciseDataLatestBean.kGarvolinArc3SportsGoalVo.steps + getString(R.string.UnitSteps));
                    binding.tvStepsState.setText(getString(exerciseDataLatestBean.steps < exerciseDataLatestBean.kGarvolinArc3SportsGoalVo.steps ? R.string.Unqualified : R.string.Qualified));
                    binding.horizontalProgressSteps.setMaxValue(exerciseDataLatestBean.kGarvolinArc3SportsGoalVo.steps);
                    binding.horizontalProgressSteps.setProgressValue(Math.min(exerciseDataLatestBean.steps, exerciseDataLatestBean.kGarvolinArc3SportsGoalVo.steps));

                    binding.tvFactTime.setText(String.valueOf(exerciseDataLatestBean.durationMinutes));
                    binding.tvTargetTime.setText("/" + exerciseDataLatestBean.kGarvolinArc3SportsGoalVo.durationTime + getString(R.string.UnitMinute));
                    binding.tvTimeState.setText(getString(exerciseDataLatestBean.durationMinutes < exerciseDataLatestBean.kGarvolinArc3SportsGoalVo.durationTime ? R.string.Unqualified : R.string.Qualified));
                    binding.horizontalProgressTime.setMaxValue(exerciseDataLatestBean.kGarvolinArc3SportsGoalVo.durationTime);
                    binding.horizontalProgressTime.setProgressValue(Math.min(exerciseDataLatestBean.durationMinutes, exerciseDataLatestBean.kGarvolinArc3SportsGoalVo.durationTime));
                }

                // The overall badge is derived from the three state texts: all Unqualified, all
                // Qualified, or any mix, which gets the encouragement text.
                if (binding.tvCaloriesState.getText().toString().equals(getString(R.string.Unqualified))
                        && binding.tvStepsState.getText().toString().equals(getString(R.string.Unqualified))
                        && binding.tvTimeState.getText().toString().equals(getString(R.string.Unqualified))
                ) {
                    // 运动未完成
                    binding.dailyTotalState.setText(getString(R.string.ExerciseStateNotComplete));
                    binding.dailyTotalState.setCompoundDrawables(getResources().getDrawable(R.mipmap.icon_running_target_uncomplete), null, null, null);
                } else if (binding.tvCaloriesState.getText().toString().equals(getString(R.string.Qualified))
                        && binding.tvStepsState.getText().toString().equals(getString(R.string.Qualified))
                        && binding.tvTimeState.getText().toString().equals(getString(R.string.Qualified))
                ) {
                    // 运动完成
                    binding.dailyTotalState.setText(getString(R.string.ExerciseStateWow));
                    // Even when all three goals are met, the badge can change again. If any value
                    // is strictly above its goal, using the defaults when there is none, it
                    // becomes the exceeded badge; for example, 6500 steps against 6000.
                    binding.dailyTotalState.setCompoundDrawables(getResources().getDrawable(R.mipmap.icon_running_target_complete), null, null, null);
                    // 未设置目标时按默认目标比较
                    if ((int) exerciseDataLatestBean.useEnergy > (exerciseDataLatestBean.kGarvolinArc3SportsGoalVo == null ? 500 : exerciseDataLatestBean.kGarvolinArc3SportsGoalVo.useEnergy)
                            || exerciseDataLatestBean.steps > (exerciseDataLatestBean.kGarvolinArc3SportsGoalVo == null ? 6000 : exerciseDataLatestBean.kGarvolinArc3SportsGoalVo.steps)
                            || exerciseDataLatestBean.durationMinutes > (exerciseDataLatestBean.kGarvolinArc3SportsGoalVo == null ? 30 : exerciseDataLatestBean.kGarvolinArc3SportsGoalVo.durationTime)
                    ) {
                        // 运动超额完成
                        binding.dailyTotalState.setText(getString(R.string.ExerciseStateAmazing));
                        binding.dailyTotalState.setCompoundDrawables(getResources().getDrawable(R.mipmap.icon_running_target_exceed), null, null, null);
                    }
                } else {
                    binding.dailyTotalState.setText(getString(R.string.ExerciseStateComeOn));
                    binding.dailyTotalState.setCompoundDrawables(getResources().getDrawable(R.mipmap.icon_running_target_refuel), null, null, null);
                }
                binding.dailyTotalState.setCompoundDrawablePadding(DpUtil.dp2px(mContext,5F));
            }

            @Override
            protected void onFailed(int code, String message) {
                super.onFailed(code, message);
            }
        }, bindToLifecycle());
    }

    // Requests the current device state right after connecting
    private void getDeviceInfo() {
        // Sent in one burst after the name reply, and each reply is handled separately in
        // receiveV3PacketFragment. The firmware reply itself chains the head-control queries and
        // the OTA check.
        V5BLManager.getInstance().sendCommand(mContext, ARC_III_GET_BATTERY_VALUE);
        V5BLManager.getInstance().sendCommand(mContext, ARC_III_GET_BATTERY_TIME);
        V5BLManager.getInstance().sendCommand(mContext, ARC_III_GET_FIRMWARE, new byte[]{1});
        V5BLManager.getInstance().sendCommand(mContext, ARC_III_GET_MEDIA_CONTROL);
        V5BLManager.getInstance().sendCommand(mContext, ARC_III_GET_PRESET_EQ);
        V5BLManager.getInstance().sendCommand(mContext, ARC_III_GET_DOLBY_STATE);
        V5BLManager.getInstance().sendCommand(mContext, ARC_III_GET_SMART_SPORT_EQ);
        V5BLManager.getInstance().sendCommand(mContext, ARC_III_GET_EARBUD_TYPE);
        V5BLManager.getInstance().sendCommand(mContext, ARC_III_GET_HEART_OXYGEN_STATE);
        // The phone clock is sent in the 9-byte layout built by getTime.
        byte[] data = getTime();
        V5BLManager.getInstance().sendCommand(mContext, ARC_III_SYNC_TIME_TO_EARBUD, data);
        V5BLManager.getInstance().sendCommand(mContext, ARC_III_GET_SN);
        V5BLManager.getInstance().sendCommand(mContext, ARC_III_GET_GO_MORE);
        V5BLManager.getInstance().sendCommand(mContext, ARC_III_GET_SMART_VOICE_CONTROL_STATE);
        // Only the Max queries the ANC state, matching the noise-cancel row shown only for Max.
        if (BLManager.getInstance().productId.equals(ProductId.ARC_III_SPORT_MAX.id)) {
            V5BLManager.getInstance().sendCommand(mContext, ARC_III_GET_ANC_STATE);
        }
    }

    /**
     * Enabling smart sport EQ greys out the EQ row and shows its shield, and disabling does the
     * reverse. The smart sport label itself uses the opposite colors.
     */
    private void setEqAble(boolean enable) {
        binding.tvSmartSportMode.setTextColor(getResources().getColor(enable ? R.color.color_1C1C1E : R.color.color_BAB8B8_70));
        this.eqAble = enable;
        binding.preEqView.setVisibility(enable ? View.VISIBLE : View.GONE);
        binding.tvEq.setTextColor(enable ? getResources().getColor(R.color.color_BAB8B8_70) : getResources().getColor(R.color.color_1C1C1E));
        binding.ivEq.setImageResource(enable ? R.mipmap.icon_eq_unnormal : R.mipmap.icon_eq_normal);
        binding.ivEqArrow.setImageResource(enable ? R.mipmap.icon_arrow_right_disable : R.mipmap.icon_arrow_right_black);
    }

    /**
     * Shared one-button notice for features that need the buds to be available.
     */
    private void showUnvavilable() {
        CustomDialog customDialog = new CustomDialog(mContext);
        customDialog.setTitleVisibility(getString(R.string.Reminder));
        customDialog.setMessage(getString(R.string.OnsideFunctionRefuse));
        customDialog.setButtonOne(true);
        customDialog.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }

    /**
     * Type 1 fills the Equalizer name into the conflict text, and other types show the raw text.
     * The dialog cannot be dismissed by touching outside it.
     */
    private void showEqConflictDialog(int type) {
        CustomDialog customDialog = new CustomDialog(mContext);
        customDialog.setTitleVisibility(getString(R.string.Reminder));
        String tipInfo = getString(R.string.ESConflictInfo);
        if (type == 1) {
            customDialog.setMessage(String.format(tipInfo, getString(R.string.Equalizer)));
        } else {
            customDialog.setMessage(tipInfo);
        }
        customDialog.setButtonOne(true);
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }


    /**
     * Dispatches every click registered in onViewCreated: media, navigation, battery toggle, sport
     * pages, run start, EQ, smart voice and Dolby mode.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.ibPrevious) {
            // Media control bytes are 0 for play/pause, 1 for previous and 2 for next. The play
            // icon is not changed here; the device's reply to this command triggers a fresh state
            // read that redraws it.
            V5BLManager.getInstance().sendCommand(mContext, ARC_III_SET_MEDIA_CONTROL, new byte[]{(byte) 0x01});
            // Each media button also fills the shared analytics beans and reports them.
            // uploadDeviceControl(0) is used for user writes, while the reply handlers report with
            // 1.
            buttonsBean.pageCode = "PAGE_GARVOLIN_FUNCTION";
            buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.widgetCode, ProductId.getById(BLManager.getInstance().productId).brandName);
            buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.actionCode;
            buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.actionDesc, "上一曲");
            uploadButtonInfo();
            deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
            deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
            deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionResult, "上一曲");
            deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionResDes, "上一曲");
            uploadDeviceControl(0);

        } else if (id == R.id.ibPlayPause) {
            V5BLManager.getInstance().sendCommand(mContext, ARC_III_SET_MEDIA_CONTROL, new byte[]{(byte) 0x00});
            buttonsBean.pageCode = "PAGE_GARVOLIN_FUNCTION";
            buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.widgetCode, ProductId.getById(BLManager.getInstance().productId).brandName);
            buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.actionCode;
            buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.actionDesc, "播放/暂停");
            uploadButtonInfo();
            deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
            deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
            deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionResult, "播放/暂停");
            deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionResDes, "播放/暂停");
            uploadDeviceControl(0);

        } else if (id == R.id.ibNext) {
            V5BLManager.getInstance().sendCommand(mContext, ARC_III_SET_MEDIA_CONTROL, new byte[]{(byte) 0x02});
            buttonsBean.pageCode = "PAGE_GARVOLIN_FUNCTION";
            buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.widgetCode, ProductId.getById(BLManager.getInstance().productId).brandName);
            buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.actionCode;
            buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.actionDesc, "下一曲");
            uploadButtonInfo();
            deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
            deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
            deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionResult, "下一曲");
            deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionResDes, "下一曲");
            uploadDeviceControl(0);

        } else if (id == R.id.ibBack) {
            // Back returns to the product list, passing the selected device id.
            mainListener.changeToFragment(MainActivity.PRODUCT_LIST, selectDeviceId);

        } else if (id == R.id.ibRight) {
            // The settings page gets the OTA data and the current device version, so it can show
            // upgrade details.
            Intent it = new Intent(mActivity, ProductSettingActivity.class);
            it.putExtra("ota_online_version", onLineVersion);
            it.putExtra("ota_down_url", otaUrl);
            it.putExtra("ota_now_version", deviceVersion);
            it.putExtra("ota_model_name", modelName);
            it.putExtra("ota_content_def", otaContent);
            it.putExtra("ota_content_en", otaContentEn);
            it.putExtra("ota_force_state", forceOta);
            it.putExtra("ota_content_jp", otaContentJp);
            it.putExtra("ota_content_ft_hk", otaContentFt);
            it.putExtra("ota_content_ft_tw", otaContentFtTW);
            it.putExtra("ota_content_kr", otaContentSk);
            startActivityForResult(it, 1);

        } else if (id == R.id.llBattery) {
            // showBatteryTime is true while times are shown, so a tap draws the other view and
            // then flips the flag.
            if (showBatteryTime) {
                checkBatteryPercentView();
            } else {
                checkBatteryTimeView();
            }
            showBatteryTime = !showBatteryTime;

        } else if (id == R.id.llCommonSportInfo) {
            // Both sport-info rows need a login and a record with a non-zero id.
            if (!spUtils.getIsLogin()) {
                startActivity(new Intent(mActivity, LoginRegActivity.class));
                return;
            }
            if (exerciseDataLatestBean == null || exerciseDataLatestBean.id == 0) {
                ToastUtil.show(getString(R.string.NoMovementRecords));
                return;
            }

            Intent it = new Intent(mActivity, ExerciseAnalyseActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("exercise_type", 1);
            bundle.putInt("exercise_analyse_id", exerciseDataLatestBean.id);
            it.putExtras(bundle);
            startActivity(it);

        } else if (id == R.id.llDailySportInfo) {
            if (!spUtils.getIsLogin()) {
                startActivity(new Intent(mActivity, LoginRegActivity.class));
                return;
            }
            if (exerciseDataLatestBean == null || exerciseDataLatestBean.id == 0) {
                ToastUtil.show(getString(R.string.NoMovementRecords));
                return;
            }
            Intent it = new Intent(mActivity, DailyExerciseActivity.class);
            // The daily page gets the run's date, which is the first ten characters of startTime.
            it.putExtra("daily_exercise_date", exerciseDataLatestBean.startTime.substring(0, 10));
            startActivity(it);

        } else if (id == R.id.btnGoRun) {
            // Starting a run needs the left bud. Without a login the login page opens. If any of
            // name, height, weight, age or gender is missing (empty or -1), the profile form opens
            // instead.
            if (batteryLeft == -1 || batteryLeft == 0) {
                showUnvavilable();
                return;
            }
            if (!spUtils.getIsLogin()) {
                startActivity(new Intent(mActivity, LoginRegActivity.class));
            } else if (StringUtil.isEmpty(spUtils.getUserName()) || spUtils.getBodyHeight() == -1 || spUtils.getBodyWeight() == -1 || spUtils.getAge() == -1 || spUtils.getGender() == -1) {
                startActivity(new Intent(mActivity, CommitDataActivity.class));
            } else {
                // Start a new run with an empty track file
                try {
                    // Only an existing file is deleted and recreated, so a missing file stays
                    // missing. If an exception occurs it is logged, and the run page still opens.
                    if (MyApplication.trackPointsFile.exists()) {
                        MyApplication.trackPointsFile.delete();
                        MyApplication.trackPointsFile.createNewFile();
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

                startActivity(new Intent(mActivity, ExerciseStartActivity.class));
            }

        }
        else if (id == R.id.rlMotionControl) {
            // Opens the head-control details page.
            startActivity(new Intent(mContext, ArcIIHeadSmartInfoActivity.class));

        } else if (id == R.id.rlEq) {
            // While smart sport EQ is on, the EQ page is blocked with a conflict dialog.
            if (eqAble) {
                showEqConflictDialog(1);
                return;
            }
            Intent it = new Intent();
            it.setClass(mContext, NewEqsActivity.class);
            it.putExtra("eq_mode", currentEqMode);
            startActivity(it);

        } else if (id == R.id.rlSmartVoice) {
            // Smart voice needs both buds present.
            if (batteryLeft == -1 || batteryLeft == 0) {
                showUnvavilable();
                return;
            }
            if (batteryRight == -1 || batteryRight == 0) {
                showUnvavilable();
                return;
            }
            // The flag flips before sending, and the icon is redrawn at once without waiting for
            // the device reply.
            smartVoiceState = !smartVoiceState;
            V5BLManager.getInstance().sendCommand(mContext, ARC_III_SET_SMART_VOICE_CONTROL_STATE, new byte[]{(byte) (smartVoiceState ? 1 : 0)});
            changeVoiceControlState();

            // Only turning smart voice on shows the help dialog. Its ANC line is shown only for
            // Max, and the photo line only for newer firmware.
            if (smartVoiceState) {
                CustomDialog customDialog = new CustomDialog(mContext, R.layout.dialog_smart_voice_control);
                TextView title = customDialog.findViewById(R.id.title);
                title.setTypeface(MyApplication.semiBoldPro);

                TextView tvVoiceAnc = customDialog.findViewById(R.id.tvVoiceAnc);
                if (selectDeviceId.equals(ProductId.ARC_III_SPORT_MAX.id)) {
                    tvVoiceAnc.setVisibility(View.VISIBLE);
                } else {
                    tvVoiceAnc.setVisibility(View.INVISIBLE);
                }

                TextView tvTakePhoto = customDialog.findViewById(R.id.tvTakePhoto);
                // Only the last version segment is replaced with ".1" before comparing, so "2.5.7"
                // becomes "2.5.1" and passes. The version must contain a dot, or substring throws
                // for index -1.
                String deviceVersionTemp = deviceVersion.substring(0, deviceVersion.lastIndexOf(".")) + ".1";
                // Any result other than -1 means the normalized version is at least 2.5.1, so any
                // 2.5.x firmware shows the photo line.
                if (VersionUtil.compareVersion(deviceVersionTemp, "2.5.1") != -1) {
                    tvTakePhoto.setVisibility(View.VISIBLE);
                } else {
                    tvTakePhoto.setVisibility(View.INVISIBLE);
                }

                TextView rightTextView = customDialog.findViewById(R.id.rightTextView);
                rightTextView.setTypeface(MyApplication.boldPro);
                rightTextView.setBackground(MyApplication.getInstance().getDefaultThemeSelectDrawable(mContext));
                rightTextView.setSelected(true);
                rightTextView.setTextColor(getResources().getColor(R.color.white));
                rightTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        customDialog.dismiss();
                    }
                });
                customDialog.show();
            }
        } else if (id == R.id.rlSmartSport) {
            // A row tap flips the switch, which runs the switch listener and sends the command.
            // Before the first smart EQ reply, the tap does nothing.
            if (canSendSmartEq) {
                binding.switchSmartSport.setChecked(!binding.switchSmartSport.isChecked());
            }
        } else if (id == R.id.rbDolbyMovie) {
            dolbyMode = 0;
            binding.rbDolbyMusic.setSelected(false);
            binding.rbDolbyMovie.setSelected(true);
            // The mode byte depends on decoder support and on the head-tracking switch
            if (checkDolbySupport()) {
                // Movie mode leaves bit 5 clear. With a decoder, the byte is 7 for tracking on and
                // 5 for off; the next branch gives 3 or 1. Bit 0 is set in every value sent here.
                V5BLManager.getInstance().sendCommand(mContext, ARC_III_SET_DOLBY_STATE, new byte[]{(byte) (binding.switchDolbyTrack.isChecked() ? 7 : 5)});
            }else {
                V5BLManager.getInstance().sendCommand(mContext, ARC_III_SET_DOLBY_STATE, new byte[]{(byte) (binding.switchDolbyTrack.isChecked() ? 3 : 1)});
            }
        } else if (id == R.id.rbDolbyMusic) {
            // Music mode adds 32 to each movie value: 39 or 37 with a decoder, and 35 or 33
            // without.
            dolbyMode = 1;
            binding.rbDolbyMusic.setSelected(true);
            binding.rbDolbyMovie.setSelected(false);
            if (checkDolbySupport()){
                V5BLManager.getInstance().sendCommand(mContext, ARC_III_SET_DOLBY_STATE, new byte[]{(byte) (binding.switchDolbyTrack.isChecked() ? 39 : 37)});
            }else {
                V5BLManager.getInstance().sendCommand(mContext, ARC_III_SET_DOLBY_STATE, new byte[]{(byte) (binding.switchDolbyTrack.isChecked() ? 35 : 33)});
            }
        }

    }

    // True when a decoder for AC-4 or E-AC-3 is available
    private boolean checkDolbySupport() {
        // Runs a full codec scan on every call, so each Dolby command made through this check
        // repeats it. Every decoder MIME type found is also logged.
        MediaCodecList mediaCodecList = new MediaCodecList(MediaCodecList.ALL_CODECS);
        MediaCodecInfo[] mediaCodecInfos = mediaCodecList.getCodecInfos();
        boolean support = false;
        for (MediaCodecInfo info : mediaCodecInfos) {
            if (info.isEncoder()) continue;
            String[] types = info.getSupportedTypes();
            for (String type : types) {
                if (type.equals("audio/ac4") || type.equals("audio/eac3")) {
                    support = true;
                }
                Log.e("support mime type:", type);
            }
        }
        return support;
    }


    /**
     * Head tracking and the mode buttons are shown only while Dolby is on. Otherwise a state
     * placeholder replaces the tracking switch.
     */
    private void checkDolbyHeadTrack(boolean isOn) {
        binding.tvDolbyTrack.setTextColor(getResources().getColor(isOn ? R.color.color_1C1C1E : R.color.color_BAB8B8));
        binding.switchDolbyTrack.setVisibility(isOn ? View.VISIBLE : View.GONE);
        binding.dolbyTrackState.setVisibility(isOn ? View.GONE : View.VISIBLE);
        binding.rbDolbyMovie.setVisibility(isOn ? View.VISIBLE : View.GONE);
        binding.rbDolbyMusic.setVisibility(isOn ? View.VISIBLE : View.GONE);

    }

    /**
     * Redraws battery percentages and the shields. A level of -1 or 0 fades that bud to 30% alpha
     * and blanks its text; for example, left 80 and right 0 shows "80%" next to a faded right bud.
     */
    private void checkBatteryPercentView() {
        //电量失联
        if (binding == null) return;
        binding.llBatteryLeft.setAlpha((batteryLeft == -1 || batteryLeft == 0) ? 0.3f : 1f);
        // -1 is passed as progress unchanged; only the text and alpha treat it as missing.
        binding.viewBatteryL.setProgress(batteryLeft);
        binding.tvBatteryL.setText((batteryLeft == -1 || batteryLeft == 0) ? "" : batteryLeft + "%");
        binding.llBatteryRight.setAlpha((batteryRight == -1 || batteryRight == 0) ? 0.3f : 1f);
        binding.viewBatteryR.setProgress(batteryRight);
        binding.tvBatteryR.setText((batteryRight == -1 || batteryRight == 0) ? "" : batteryRight + "%");
        binding.llBatteryCenter.setAlpha((batteryCase == -1 || batteryCase == 0) ? 0.3f : 1f);
        binding.viewBatteryCenter.setProgress(batteryCase);
        binding.tvBatteryCenter.setText((batteryCase == -1 || batteryCase == 0) ? "" : batteryCase + "%");

        // Every shield hides only when neither bud's level is -1 or 0. For example, left 80 and
        // right 0 keeps all shields up.
        binding.preViewDolby.setVisibility((batteryLeft != -1 && batteryLeft != 0 && batteryRight != -1 && batteryRight != 0) ? View.GONE : View.VISIBLE);
        binding.preViewDolbyTrack.setVisibility((batteryLeft != -1 && batteryLeft != 0 && batteryRight != -1 && batteryRight != 0) ? View.GONE : View.VISIBLE);
        binding.preViewNC.setVisibility((batteryLeft != -1 && batteryLeft != 0 && batteryRight != -1 && batteryRight != 0) ? View.GONE : View.VISIBLE);
        binding.preViewSmartSport.setVisibility((batteryLeft != -1 && batteryLeft != 0 && batteryRight != -1 && batteryRight != 0) ? View.GONE : View.VISIBLE);
        binding.preViewDolbyMusic.setVisibility((batteryLeft != -1 && batteryLeft != 0 && batteryRight != -1 && batteryRight != 0) ? View.GONE : View.VISIBLE);
        binding.preViewDolbyMovie.setVisibility((batteryLeft != -1 && batteryLeft != 0 && batteryRight != -1 && batteryRight != 0) ? View.GONE : View.VISIBLE);
        // Losing the left bud stops heart and oxygen measurement and resets their counters. The
        // stop commands go out even if nothing was measuring.
        if (batteryLeft == -1 || batteryLeft == 0) {
            V5BLManager.getInstance().sendCommand(mContext, ARC_III_SET_HEART_OXYGEN_STATE, new byte[]{0x00});
            binding.loadingHeartRate.stopAnimation();
            binding.loadingHeartRate.setText("--", getString(R.string.UnitHeartRate));
            MyApplication.arc3HrTimeOut = 0;
            unwearingCount = 0;
            isTestingHeartRate = false;

            V5BLManager.getInstance().sendCommand(mContext, ARC_III_BLOOD_OXYGEN_CONTROL, new byte[]{0x00});
            binding.loadingBloodOxygen.stopAnimation();
            binding.loadingBloodOxygen.setText("--", "SpO2");
            MyApplication.arc3OxTimeOut = 0;
            unwearingBOCount = 0;
            isTestingBloodOxygen = false;
        }
        //(固件小于2.6.1)歌曲模式
        if (binding.preViewDolbyMusic.getVisibility() == View.GONE) {
            // Firmware below 2.6.1, after its last part is set to 1, brings the music and movie
            // shields back even with both buds present. For example, 2.5.9 becomes 2.5.1. These
            // checks run after the visibility above, so they can reshow the two shields it hid.
            if (BaseVersionUtil.compareVersion(deviceVersion.substring(0, deviceVersion.lastIndexOf(".")) + ".1", "2.6.1") == -1) {
                binding.preViewDolbyMusic.setVisibility(View.VISIBLE);
            }
        }
        //(固件小于2.6.1)影院模式
        if (binding.preViewDolbyMovie.getVisibility() == View.GONE) {
            if (BaseVersionUtil.compareVersion(deviceVersion.substring(0, deviceVersion.lastIndexOf(".")) + ".1", "2.6.1") == -1) {
                binding.preViewDolbyMovie.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * In the time view, an empty time string counts as a missing bud, and the case shows no time.
     */
    private void checkBatteryTimeView() {
        if (binding == null) return;
        binding.tvBatteryL.setText(batteryLeftTime);
        binding.llBatteryLeft.setAlpha(StringUtil.isEmpty(batteryLeftTime) ? 0.3f : 1f);
        binding.tvBatteryR.setText(batteryRightTime);
        binding.llBatteryRight.setAlpha(StringUtil.isEmpty(batteryRightTime) ? 0.3f : 1f);

        binding.preViewDolby.setVisibility((!StringUtil.isEmpty(batteryLeftTime) && !StringUtil.isEmpty(batteryRightTime)) ? View.GONE : View.VISIBLE);
        binding.preViewDolbyTrack.setVisibility((!StringUtil.isEmpty(batteryLeftTime) && !StringUtil.isEmpty(batteryRightTime)) ? View.GONE : View.VISIBLE);
        binding.preViewNC.setVisibility((!StringUtil.isEmpty(batteryLeftTime) && !StringUtil.isEmpty(batteryRightTime)) ? View.GONE : View.VISIBLE);
        binding.preViewSmartSport.setVisibility((!StringUtil.isEmpty(batteryLeftTime) && !StringUtil.isEmpty(batteryRightTime)) ? View.GONE : View.VISIBLE);
        binding.preViewDolbyMusic.setVisibility((!StringUtil.isEmpty(batteryLeftTime) && !StringUtil.isEmpty(batteryRightTime)) ? View.GONE : View.VISIBLE);
        // Same condition as the lines above, written as its negation.
        binding.preViewDolbyMovie.setVisibility((StringUtil.isEmpty(batteryLeftTime) || StringUtil.isEmpty(batteryRightTime)) ? View.VISIBLE : View.GONE);
        // As in the percent view, only the left bud's time stops heart and oxygen measurement.
        if (StringUtil.isEmpty(batteryLeftTime)) {
            V5BLManager.getInstance().sendCommand(mContext, ARC_III_SET_HEART_OXYGEN_STATE, new byte[]{0x00});
            binding.loadingHeartRate.stopAnimation();
            binding.loadingHeartRate.setText("--", getString(R.string.UnitHeartRate));
            MyApplication.arc3HrTimeOut = 0;
            unwearingCount = 0;
            isTestingHeartRate = false;

            V5BLManager.getInstance().sendCommand(mContext, ARC_III_BLOOD_OXYGEN_CONTROL, new byte[]{0x00});
            binding.loadingBloodOxygen.stopAnimation();
            binding.loadingBloodOxygen.setText("--", "SpO2");
            MyApplication.arc3OxTimeOut = 0;
            unwearingBOCount = 0;
            isTestingBloodOxygen = false;
        }
    }

    /**
     * Resolves the product model name, using Pro when the id is unknown, and asks mainListener for
     * its OTA data. The answer comes back through setOtaData.
     */
    private void getOta() {
        ProductId temp = ProductId.getById(BLManager.getInstance().productId);
        if (temp == null) temp = ProductId.ARC_III_SPORT_PRO;
        modelName = temp.modelName;
        mainListener.getOtaVersion(modelName);
    }

    /**
     * Stores the OTA record and runs the version check at once. deviceVersion must already hold
     * the firmware reply by then, and getOta is called only from that reply.
     */
    public void setOtaData(OtaVersion otaVersion) {
        forceOta = otaVersion.forceUpgrade;
        forceUpgradeVersion = otaVersion.forceUpgradeVersion;
        onLineVersion = otaVersion.version;
        otaUrl = otaVersion.downloadUrl;
        otaContent = otaVersion.content;
        otaContentEn = otaVersion.contentEn;
        otaContentJp = otaVersion.contentJp;
        otaContentFt = otaVersion.contentFt;
        otaContentSk = otaVersion.contentSk;
        otaContentFtTW = otaVersion.contentFtTW;
        checkVersion();
    }

    /**
     * The server version's last part is replaced by the device's, so only the leading parts
     * decide. For example, device 2.6.3 with server 2.7.0 compares 2.7.3 against 2.6.3 and shows
     * the upgrade flag. Both versions need a dot.
     */
    private void checkVersion() {
        if (StringUtil.isEmpty(onLineVersion) || StringUtil.isEmpty(deviceVersion)) return;
        String _version = deviceVersion.substring(deviceVersion.lastIndexOf("."));
        // onLineVersion is overwritten here, so the rewritten value is what the settings and
        // firmware pages receive.
        onLineVersion = onLineVersion.substring(0, onLineVersion.lastIndexOf(".")) + _version;
        if (VersionUtil.compareVersion(onLineVersion, deviceVersion) == 1) {
            binding.titleLayout.ivUpgradeFlag.setVisibility(View.VISIBLE);
            // A device older than forceUpgradeVersion turns the upgrade into a forced one.
            if (!StringUtil.isEmpty(forceUpgradeVersion) && VersionUtil.compareVersion(deviceVersion, forceUpgradeVersion) == -1) {
                forceOta = true;
            }
            //版本更新弹窗显示过滤
            List<String> cache = JsonCacheUtil.bufRead(mContext, "garvolin_device_version_show");
            // Cache entries are "address_version". Each entry is matched whole, as an address and
            // version pair. The dialog shows for an unseen address and version pair, and always
            // when forced. The cache only records the first sighting, so a forced upgrade keeps
            // prompting.
            if (!cache.contains(BLManager.getInstance().getAddress() + "_" + onLineVersion) || forceOta) {
                mainListener.showUpDialog(forceOta, BLManager.getInstance().productId, deviceVersion);
            }
            // Records the address and version pair the first time it is prompted, so an optional
            // upgrade prompts once per device and version.
            if (!cache.contains(BLManager.getInstance().getAddress() + "_" + onLineVersion)) {
                JsonCacheUtil.bufWrite(mContext, BLManager.getInstance().getAddress() + "_" + onLineVersion, "garvolin_device_version_show", true);
            }
        } else {
            binding.titleLayout.ivUpgradeFlag.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the firmware page with the OTA record; the low-version dialog uses it.
     */
    public void goUpgrade() {
        Intent intent = new Intent(mActivity, FirmwareArcIIIActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("ota_online_version", onLineVersion);
        bundle.putString("ota_now_version", deviceVersion);
        bundle.putString("ota_down_url", otaUrl);
        bundle.putString("ota_model_name", modelName);
        bundle.putString("ota_content_def", otaContent);
        bundle.putString("ota_content_en", otaContentEn);
        bundle.putBoolean("ota_force_state", forceOta);
        bundle.putString("ota_content_jp", otaContentJp);
        bundle.putString("ota_content_ft_hk", otaContentFt);
        bundle.putString("ota_content_ft_tw", otaContentFtTW);
        bundle.putString("ota_content_kr", otaContentSk);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * deviceState 0 dims the tile to half alpha, and any other value shows it fully. The selected
     * state sets the colors of the tile and its label.
     */
    private void changeMotionControlState(int deviceState, boolean smartVoiceState) {
        binding.rlMotionControl.setSelected(smartVoiceState);
        binding.ivMotionControl.setSelected(smartVoiceState);
        binding.tvMotionControl.setTextColor(smartVoiceState ? getResources().getColor(R.color.white) : getResources().getColor(R.color.color_BAB8B8_70));
        if (deviceState == 0) {
            binding.rlMotionControl.setAlpha(0.5f);
        } else {
            binding.rlMotionControl.setAlpha(1f);
        }
    }

    /**
     * Selected text is dark at size 26, unselected text is grey at size 20. Position 0 shows the
     * sport layout and position 1 the function layout.
     */
    private void changeTabText(TextView textView, boolean textSelect, int position) {
        if (textSelect) {
            textView.setTextColor(getResources().getColor(R.color.color_1C1C1E));
            textView.setTextSize(26);
        } else {
            textView.setTextColor(getResources().getColor(R.color.color_707070));
            textView.setTextSize(20);
        }
        binding.rlTabSportLayout.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        binding.rlTabFunctionLayout.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Redraws the voice row from smartVoiceState, both after a tap and after the state reply.
     */
    private void changeVoiceControlState() {
        binding.tvSmartVoiceControl.setCompoundDrawablesWithIntrinsicBounds(smartVoiceState ? R.mipmap.icon_voice_control_enable : R.mipmap.icon_voice_control_disable, 0, 0, 0);
        binding.tvSmartVoiceControl.setTextColor(mContext.getResources().getColor(smartVoiceState ? R.color.color_1C1C1E : R.color.color_BAB8B8_70));
    }

    /**
     * Turns the 366-byte hourly step history into upload beans, uploaded as data type 4. It covers
     * six full days of 24 hours plus hours 0 to currentTimeHour of today.
     */
    private void calculateSteps(byte[] steps) {
        List<HealthDataPostBean> healthDataPostBeans = new ArrayList<>();
        currentTimeHour = StringUtil.convert(steps[4]);
        //数据分割
        int offsetLength = steps.length - 6 * 24 * 2 - currentTimeHour * 2 - 2 * 12 - 2;
        // With hour 10, offset = 366 - 288 - 20 - 24 - 2 = 32 and length = 288 + 20 + 2 = 310. So
        // bytes 32 to 341 are used as 155 two-byte pairs, and the last 24 bytes are skipped.
        int copyLength = 6 * 24 * 2 + currentTimeHour * 2 + 2;
        byte[] offsetBytes = new byte[copyLength];
        // One row per hour, 6 x 24 + hour + 1 in total; for example, 155 for hour 10.
        byte[][] speeds = new byte[6 * 24 + currentTimeHour + 1][2];
        System.arraycopy(steps, offsetLength, offsetBytes, 0, copyLength);
        for (int i = 0; i < speeds.length; i++) {
            System.arraycopy(offsetBytes, i * 2, speeds[i], 0, 2);
        }
        for (int i = 0; i < speeds.length; i++) {
            HealthDataPostBean bean = new HealthDataPostBean();
            byte[] dataBytes = new byte[4];
            byte[] speedsBT = speeds[i];
            // The pair's bytes are placed in reversed order in the low half of a four-byte buffer
            // before byteToIntBig reads it.
            dataBytes[0] = (byte) 0x00;
            dataBytes[1] = (byte) 0x00;
            dataBytes[2] = speedsBT[1];
            dataBytes[3] = speedsBT[0];
            int startSteps = StringUtil.byteToIntBig(dataBytes);
            bean.stepCount = startSteps;
            // Entry i is dated 6 - i/24 days back, at hour i%24 with zero padding. For example, i
            // = 0 is six days back at 00:00, and i = 154 is today at 10:00.
            bean.dateTime = DateUtils.getCalculatedMonthDayDate("yyyy-MM-dd", -(6 - i / 24)) + " " + (i % 24 > 9 ? (i % 24) : ("0" + (i % 24))) + ":00:00";
            healthDataPostBeans.add(bean);
        }
        HealthDataPostListBean steps1 = new HealthDataPostListBean();
        steps1.condList = new ArrayList<>();
        steps1.condList.addAll(healthDataPostBeans);
        steps1.dataType = 4;
        // Uploaded with a plain observer, so the result is not checked here.
        NetWorkUtil.addHealthData(steps1, new DefaultObserver<>(), bindToLifecycle());
    }

    /**
     * On link loss, any upgrade dialog is closed and the disconnected page is shown for the same
     * device id.
     */
    @Override
    public void sppDisconnectedFragment() {
        mainListener.cancelUpDialog();
        mainListener.changeToFragment(MainActivity.PRODUCT_CONNECT_DISCONNECTED, selectDeviceId);
    }


    /**
     * Handles incoming V3 packets of feature 48 on the UI thread: commands, responses and notifications.
     */
    @Override
    public void receiveV3PacketFragment(V3Packet packet) {

        // Handling moves to the UI thread because it touches views; without an activity the packet
        // is dropped.
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only packets of the V5 feature are read. The packet type picks response,
                    // notification or command handling, each keyed by command id.
                    if (packet.getFeature() == V5_FEATURE_ID) {
                        switch (packet.getType()) {
                            case RESPONSE:

                                ResponsePacket responsePacket = (ResponsePacket) packet;

                                byte[] data = responsePacket.getData();
                                switch (responsePacket.getCommand()) {
                                    case ARC_III_GET_SN://获取sn
                                        // The serial is kept as hex text. Both halves are cut from
                                        // the first 64 hex characters, so the reply must hold at
                                        // least 32 bytes, and the full string goes to getSnTape.
                                        Log.d("wsz----sn", StringUtil.bytesToHex(data));

                                        Constants.sn = StringUtil.bytesToHex(data);
                                        String dataTemp = Constants.sn.substring(0, 32);
                                        String dataTemp1 = Constants.sn.substring(32, 64);
                                        if (!dataTemp.equals("00000000000000000000000000000000")
                                                && !dataTemp1.equals("00000000000000000000000000000000")) {
                                            getLottertCode();
                                        }
                                        mainListener.getSnTape(Constants.sn);

                                        uploadDeviceControl(1);//耳机上报 sn
                                        break;
                                    case ARC_III_GET_BATTERY_VALUE://获取电池电量
                                        // Levels are signed bytes, and -1 means not reported. A
                                        // case value above 100 also becomes -1, and the percent
                                        // view is forced.
                                        batteryLeft = data[0];
                                        batteryRight = data[1];
                                        batteryCase = data[2] > 100 ? -1 : data[2];
                                        showBatteryTime = false;
                                        checkBatteryPercentView();

                                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResult, batteryLeft + "-" + batteryRight + "-" + batteryCase);
                                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResDes, batteryLeft + "-" + batteryRight + "-" + batteryCase);
                                        uploadDeviceControl(1);//耳机电量信息,左耳-右耳-充电仓
                                        break;

                                    case ARC_III_GET_DEVICE_NAME://获取设备名称
                                        // The name reply resets the repeat counter and starts the
                                        // full state refresh. The title is set only while the page
                                        // is visible.
                                        cmdCount = 0;
                                        getDeviceInfo();
                                        if (isVisible()) {
                                            binding.titleLayout.tvTitle.setText(new String(data));
                                        }

                                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_DEVICE_NAME.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_DEVICE_NAME.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_DEVICE_NAME.actionResult, new String(data));
                                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_DEVICE_NAME.actionResDes, new String(data));
                                        uploadDeviceControl(1);//耳机设备名字
                                        break;

                                    case ARC_III_GET_FIRMWARE:

                                        // Nine bytes give three versions: the two buds (a and b)
                                        // and the case (c). A case version of 1.0.0 starts
                                        // location updates, which lead to one weather push.
                                        String a = data[0] + "." + data[1] + "." + data[2];
                                        String b = data[3] + "." + data[4] + "." + data[5];
                                        String c = data[6] + "." + data[7] + "." + data[8];
                                        if (c.equals("1.0.0")) {
                                            if (mClient != null) {
                                                mClient.registerLocationListener(myLocationListener);
                                                mClient.start();
                                            }
                                        }
                                        int r = 0;
                                        // A version of 0.0.0 counts as absent, so the other one is
                                        // used. With both present, a result of 1 from
                                        // compareVersion(a, b) keeps b, and any other result keeps
                                        // a.
                                        if (a.equals("0.0.0")) {
                                            deviceVersion = b;
                                        } else if (b.equals("0.0.0")) {
                                            deviceVersion = a;
                                        } else {
                                            r = BaseVersionUtil.compareVersion(a, b);
                                            deviceVersion = r == 1 ? b : a;
                                        }
                                        // Starts the head-control chain: the call reply asks for
                                        // the music state, and that reply draws the motion-control
                                        // tile.
                                        V5BLManager.getInstance().sendCommand(mContext, ARC_III_GET_HEAD_CALL_CONTROL);
                                        Log.d("wsz", "version=" + a + "=" + b + "=" + c);

                                        // getOta leads to setOtaData and checkVersion, which need
                                        // the deviceVersion just set.
                                        getOta();

                                        // Global copies for other pages and reports: brand plus
                                        // second title line, bud version, case version and
                                        // address.
                                        Constants.deviceType = ProductId.getById(BLManager.getInstance().productId).brandName + binding.titleLayout.tvTitleSec.getText().toString();
                                        Constants.firmwareVersion = deviceVersion;
                                        Constants.caseVersion = c;
                                        Constants.blAddress = V5BLManager.getInstance().connectedAddress;

                                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_FW_VERSION.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_FW_VERSION.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_FW_VERSION.actionResult, deviceVersion);
                                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_FW_VERSION.actionResDes, deviceVersion);
                                        uploadDeviceControl(1);//耳机版本
                                        break;
                                    case ARC_III_GET_EARBUD_TYPE:
                                        Log.d("wsz", "耳机版本=" + StringUtil.bytesToHex(data));
                                        break;
                                    case ARC_III_GET_HEART_OXYGEN_STATE:
                                        // A state of 0 means measurement is off, so this clears
                                        // the unworn counter, the shared history and the heart
                                        // views.
                                        if (data[0] == 0) {
                                            unwearingCount = 0;
                                            MyApplication.heartTempList.clear();
                                            binding.loadingHeartRate.setText("--", getString(R.string.UnitHeartRate));
                                            binding.tvHighHeartRateValue.setText("--");
                                            binding.tvAverageHeartRateValue.setText("--");
                                            binding.loadingHeartRate.stopAnimation();
                                        }
                                        break;
                                    case ARC_III_GET_ANC_STATE:
                                        // Guarded so that setting the switch from the reply does
                                        // not send an ANC command.
                                        canSendNc = false;
                                        binding.switchNC.setChecked(data[0] == 1);
                                        canSendNc = true;
                                        break;
                                    case ARC_III_GET_HEAD_MUSIC_CONTROL:
                                        highMusicControl = data[0];
                                        // When both states are on or both off, the tile is drawn
                                        // fully, selected according to the music state. A mixed
                                        // pair, such as music 1 and call 0, is drawn selected at
                                        // half alpha.
                                        if (highMusicControl == 1 && highCallControl == 1 || highMusicControl != 1 && highCallControl != 1) {
                                            changeMotionControlState(-1, highMusicControl == 1);
                                        } else {
                                            changeMotionControlState(0, true);
                                        }
                                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_HEAD_SMART_UI_ALL_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_HEAD_SMART_UI_ALL_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_HEAD_SMART_UI_ALL_STATE.actionResult, data[0] == 1 ? 1 : 0);
                                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_HEAD_SMART_UI_ALL_STATE.actionResDes, data[0] == 1 ? "开" : "关");
                                        uploadDeviceControl(1);//耳机智能操控状态
                                        break;
                                    case ARC_III_GET_HEAD_CALL_CONTROL:
                                        // Must arrive before the music reply, which is why the
                                        // music query is sent only from here.
                                        highCallControl = data[0];
                                        V5BLManager.getInstance().sendCommand(mContext, ARC_III_GET_HEAD_MUSIC_CONTROL);
                                        break;
                                    case ARC_III_GET_PRESET_EQ://获取eq模式行列表
                                        // A byte of -1 becomes preset 0, and the label comes from
                                        // arcIIISportEqs.
                                        currentEqMode = data[0] == -1 ? 0 : (data[0]);
                                        if (binding != null) {
                                            binding.tvEq.setText(MyApplication.arcIIISportEqs.get(currentEqMode));
                                        }

                                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_EQ_MODE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_EQ_MODE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_EQ_MODE.actionResult, currentEqMode);
                                        // The description text uses arcIIGamingEqs for
                                        // ARC_III_MUSIC_PRO and arcIIStandardEqs otherwise, not
                                        // the map used for the label.
                                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_EQ_MODE.actionResDes, BLManager.getInstance().productId.equals(ProductId.ARC_III_MUSIC_PRO.id) ? MyApplication.arcIIGamingEqs.get(currentEqMode) : MyApplication.arcIIStandardEqs.get(currentEqMode));
                                        uploadDeviceControl(1);//耳机EQ模式

                                        break;

                                    case ARC_III_SET_MEDIA_CONTROL:
                                        // A media write reply triggers a fresh play state read.
                                        V5BLManager.getInstance().sendCommand(mContext, ARC_III_GET_MEDIA_CONTROL);
                                        break;
                                    case ARC_III_GET_MEDIA_CONTROL://获取播放暂停状态
                                        // 0 means playing, so the icon shows pause while playing
                                        // and play otherwise.
                                        isPlaying = data[0] == 0;
                                        binding.musicControl.ibPlayPause.setImageResource(isPlaying ? R.mipmap.icon_pause_a78e5b : R.mipmap.icon_play_a78e5b);
                                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_MEDIA_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_MEDIA_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_MEDIA_STATE.actionResult, isPlaying);
                                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_MEDIA_STATE.actionResDes, isPlaying);
                                        uploadDeviceControl(1);
                                        break;

                                    case ARC_III_GET_SMART_SPORT_EQ:
                                        // The guard is off while the reply sets the switch and the
                                        // EQ lock, then turned back on so that user changes send
                                        // commands.
                                        canSendSmartEq = false;
                                        binding.switchSmartSport.setChecked(data[0] == 1);
                                        setEqAble(data[0] == 1);
                                        canSendSmartEq = true;
                                        break;
                                    case ARC_III_GET_BATTERY_TIME://获取实时电池
                                        // A -1 hours byte means no time for that bud; otherwise,
                                        // for example, 5 and 30 give "5h30m". Only the strings are
                                        // stored, and the view changes on the next battery tap.
                                        batteryLeftTime = data[0] == -1 ? "" : data[0] + "h" + data[1] + "m";
                                        batteryRightTime = data[2] == -1 ? "" : data[2] + "h" + data[3] + "m";
                                        break;
                                    case ARC_III_GET_DOLBY_STATE:
                                        // The Dolby reply first redraws the percent view with
                                        // showBatteryTime cleared. It then sets both switches from
                                        // bits 0 and 1 while the guard is off.
                                        canSendDolby = false;
                                        showBatteryTime = false;
                                        checkBatteryPercentView();
                                        binding.switchDolby.setChecked(StringUtil.getBit(data[0], 0) == 1);
                                        binding.switchDolbyTrack.setChecked(StringUtil.getBit(data[0], 1) == 1);
                                        checkDolbyHeadTrack(StringUtil.getBit(data[0], 0) == 1);
                                        // Mode bit 5 is read only for firmware of at least 2.6.1
                                        // after normalization; older firmware keeps the current
                                        // dolbyMode.
                                        if (BaseVersionUtil.compareVersion(deviceVersion.substring(0, deviceVersion.lastIndexOf(".")) + ".1",
                                                "2.6.1") != -1) {
                                            dolbyMode = StringUtil.getBit(data[0], 5);
                                            binding.rbDolbyMovie.setSelected(StringUtil.getBit(data[0], 5) == 0);
                                            binding.rbDolbyMusic.setSelected(StringUtil.getBit(data[0], 5) == 1);
                                        }
                                        canSendDolby = true;
                                        break;
                                    case ARC_III_GET_7DAY_STEPS_HOUR://步数
                                        // Only a 366-byte history is decoded, because
                                        // calculateSteps' offsets assume that size.
                                        if (data.length == 366) {
                                            calculateSteps(data);

                                        }
                                        break;
                                    case ARC_III_GET_CUL_STEP:
                                        Log.d("wsz", "计步" + StringUtil.bytesToHex(data));
                                        break;
                                    case ARC_III_GET_GO_MORE:
                                        // The three-byte form reports session state. With byte 0
                                        // equal to 1, a byte 2 of 1 or 2 marks an ongoing session
                                        // and enables the GPS task, and 0 marks none.
                                        if (data.length == 3) {
                                            Log.d("wsz", "gomroe 3==" + data[0] + "====" + data[2]);
                                            if (data[0] == 1) {
                                                if (data[2] == 1 || data[2] == 2) {
                                                    MyApplication.gpsTaskEnable = true;
                                                }
                                                // With no session, this resets the run button,
                                                // session flags, track files, stored timers and
                                                // distance, and all three DAO tables.
                                                if (data[2] == 0) {
                                                    CommonUtil.clearCurrentLocation();
                                                    binding.btnGoRun.setText(getString(R.string.GoForRun));
                                                    MyApplication.isStartGomore = false;
                                                    MyApplication.getInstance().clearTraceStatus();
                                                    MyApplication.getInstance().clearRebuildTrackFile();
                                                    try {
                                                        if (MyApplication.trackPointsFile.exists()) {
                                                            MyApplication.trackPointsFile.delete();
                                                            MyApplication.trackPointsFile.createNewFile();
                                                        }
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                    SettingsUtil.save("gomore_total_start_time", "0");
                                                    SettingsUtil.save("gomore_pause_time", "0");
                                                    SettingsUtil.save("gomore_distance", "0.00");
                                                    SettingsUtil.save("gomore_pause_duration", "0");
                                                    new HeartRateInfoDao(mContext).deleteAllData();
                                                    new CadenceInfoDao(mContext).deleteAllData();
                                                    new VerticalOsInfoDao(mContext).deleteAllData();
                                                } else if (data[2] == 1 || data[2] == 2) {
                                                    // Without a login this returns from the whole
                                                    // runnable, so the button and prompt stay unchanged.
                                                    if (!spUtils.getIsLogin()) {
                                                        return;
                                                    }
                                                    binding.btnGoRun.setText(getString(R.string.Exercising));
                                                    MyApplication.isStartGomore = true;

                                                    // Shows the continue-or-end prompt unless one is
                                                    // already showing.
                                                    if (customDialogGoonExercise == null || !customDialogGoonExercise.isShowing()) {
                                                        customDialogGoonExercise = new CustomDialog(mContext);
                                                        customDialogGoonExercise.setTitleVisibility(getString(R.string.WarmTips));
                                                        customDialogGoonExercise.setMessage(getString(R.string.ConfirmGoonRun));
                                                        customDialogGoonExercise.setLeftText(getString(R.string.End));
                                                        customDialogGoonExercise.setRightText(getString(R.string.Goon));
                                                        // Ending resets local session state, stops heart
                                                        // measurement, sends two ARC_III_SET_GO_MORE
                                                        // commands and clears the heart views.
                                                        customDialogGoonExercise.setLeftClick(v -> {
                                                            MyApplication.isStartGomore = false;
                                                            binding.btnGoRun.setText(getString(R.string.GoForRun));
                                                            try {
                                                                if (MyApplication.trackPointsFile.exists()) {
                                                                    MyApplication.trackPointsFile.delete();
                                                                    MyApplication.trackPointsFile.createNewFile();
                                                                }
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                            SettingsUtil.save("gomore_pause_time", "0");
                                                            SettingsUtil.save("gomore_pause_duration", "0");

                                                            MyApplication.getInstance().clearTraceStatus();
                                                            MyApplication.getInstance().clearRebuildTrackFile();
                                                            V5BLManager.getInstance().sendCommand(mContext, ARC_III_SET_HEART_OXYGEN_STATE, new byte[]{0x00});
                                                            V5BLManager.getInstance().sendCommand(mContext, ARC_III_SET_GO_MORE, new byte[]{0x04});
                                                            V5BLManager.getInstance().sendCommand(mContext, ARC_III_SET_GO_MORE, new byte[]{0x01, 0x01, 0x00});
                                                            binding.loadingHeartRate.stopAnimation();
                                                            binding.loadingHeartRate.setText("--", getString(R.string.UnitHeartRate));
                                                            binding.tvHighHeartRateValue.setText("--");//最高
                                                            binding.tvAverageHeartRateValue.setText("--");//平均
                                                            MyApplication.heartTempList.clear();
                                                            isTestingHeartRate = false;
                                                            customDialogGoonExercise.dismiss();
                                                        });
                                                        customDialogGoonExercise.setRightClick(v -> {
                                                            customDialogGoonExercise.dismiss();
                                                            // Continuing keeps an existing start time and sets
                                                            // it to now only when none is stored, then opens the
                                                            // run page.
                                                            if (Long.parseLong(SettingsUtil.get("gomore_total_start_time", "0")) == 0) {
                                                                SettingsUtil.save("gomore_total_start_time", String.valueOf(System.currentTimeMillis()));
                                                            }
                                                            startActivity(new Intent(mActivity, ExerciseStartActivity.class));
                                                        });
                                                        customDialogGoonExercise.show();
                                                    }
                                                }
                                            }

                                        } else if (data[0] == 3 && data.length > 1 && StringUtil.convert(data[1]) > 10) {
                                            // Summary form: byte 0 is 3 and byte 1 is above 10.
                                            // Everything after the two header bytes is the
                                            // message, which must hold at least 152 bytes for the
                                            // copies below.
                                            byte[] message = new byte[data.length - 2];//运动总数据长度
                                            System.arraycopy(data, 2, message, 0, message.length);

                                            //cadence
                                            byte[] cadence = new byte[4];
                                            //stance
                                            byte[] stance = new byte[4];
                                            //flight
                                            byte[] flight = new byte[4];
                                            //staFliRatio
                                            byte[] staFliRatio = new byte[4];
                                            //verticalOscillation
                                            byte[] verticalOscillation = new byte[4];
                                            //vValue
                                            byte[] vValue = new byte[8];
                                            //personalZone
                                            byte[] personalZone = new byte[28];
                                            //pace
                                            byte[] pace = new byte[8];
                                            //runLevel
                                            byte[] runLevel = new byte[36];
                                            //fitnessAge
                                            byte[] fitnessAge = new byte[2];
                                            //bestRunTime
                                            byte[] bestRunTime = new byte[44];
                                            //trainingload
                                            byte[] trainingload = new byte[2];
                                            //recoveryTime
                                            byte[] recoveryTime = new byte[4];

                                            // Fixed offsets in the message: five floats at 0-19,
                                            // vValue at 20-27 (2 floats), zones at 28-55 (7
                                            // floats) and pace at 56-63 (2 floats). After those
                                            // come runLevel at 64-99 (9 floats), fitness age at
                                            // 100-101 (2 bytes), best times at 102-145 (11 ints),
                                            // training load at 146-147 and recovery time at
                                            // 148-151.
                                            System.arraycopy(message, 0, cadence, 0, cadence.length);
                                            System.arraycopy(message, 4, stance, 0, stance.length);
                                            System.arraycopy(message, 8, flight, 0, flight.length);
                                            System.arraycopy(message, 12, staFliRatio, 0, staFliRatio.length);
                                            System.arraycopy(message, 16, verticalOscillation, 0, verticalOscillation.length);
                                            System.arraycopy(message, 20, vValue, 0, vValue.length);
                                            System.arraycopy(message, 28, personalZone, 0, personalZone.length);
                                            System.arraycopy(message, 56, pace, 0, pace.length);
                                            System.arraycopy(message, 64, runLevel, 0, runLevel.length);
                                            System.arraycopy(message, 100, fitnessAge, 0, fitnessAge.length);
                                            System.arraycopy(message, 102, bestRunTime, 0, bestRunTime.length);
                                            System.arraycopy(message, 146, trainingload, 0, trainingload.length);
                                            System.arraycopy(message, 148, recoveryTime, 0, recoveryTime.length);

                                            float cadenceFloat = StringUtil.bytesToFloat(StringUtil.covertToBigEndian(cadence));
                                            float stanceFloat = StringUtil.bytesToFloat(StringUtil.covertToBigEndian(stance));
                                            float flightFloat = StringUtil.bytesToFloat(StringUtil.covertToBigEndian(flight));
                                            float staFliRatioFloat = StringUtil.bytesToFloat(StringUtil.covertToBigEndian(staFliRatio));
                                            float verticalOscillationFloat = StringUtil.bytesToFloat(StringUtil.covertToBigEndian(verticalOscillation));
                                            for (int k = 0; k < 2; k++) {
                                                byte[] f = new byte[4];
                                                f[0] = vValue[k * 4 + 0];
                                                f[1] = vValue[k * 4 + 1];
                                                f[2] = vValue[k * 4 + 2];
                                                f[3] = vValue[k * 4 + 3];
                                                float vValueFloat = StringUtil.bytesToFloat(StringUtil.covertToBigEndian(f));
                                            }

                                            for (int k = 0; k < 7; k++) {
                                                byte[] f = new byte[4];
                                                f[0] = personalZone[k * 4 + 0];
                                                f[1] = personalZone[k * 4 + 1];
                                                f[2] = personalZone[k * 4 + 2];
                                                f[3] = personalZone[k * 4 + 3];
                                                float personalZoneFloat = StringUtil.bytesToFloat(StringUtil.covertToBigEndian(f));
                                            }

                                            for (int k = 0; k < 2; k++) {
                                                byte[] f = new byte[4];
                                                f[0] = pace[k * 4 + 0];
                                                f[1] = pace[k * 4 + 1];
                                                f[2] = pace[k * 4 + 2];
                                                f[3] = pace[k * 4 + 3];
                                                float paceFloat = StringUtil.bytesToFloat(StringUtil.covertToBigEndian(f));
                                            }

                                            for (int k = 0; k < 9; k++) {
                                                byte[] f = new byte[4];
                                                f[0] = runLevel[k * 4 + 0];
                                                f[1] = runLevel[k * 4 + 1];
                                                f[2] = runLevel[k * 4 + 2];
                                                f[3] = runLevel[k * 4 + 3];
                                                float runLevelFloat = StringUtil.bytesToFloat(StringUtil.covertToBigEndian(f));
                                            }

                                            for (int k = 0; k < 2; k++) {
                                                int fitnessAgeFloat = StringUtil.convert(fitnessAge[k]);
                                            }

                                            for (int k = 0; k < 11; k++) {
                                                byte[] f = new byte[4];
                                                f[0] = bestRunTime[k * 4 + 0];
                                                f[1] = bestRunTime[k * 4 + 1];
                                                f[2] = bestRunTime[k * 4 + 2];
                                                f[3] = bestRunTime[k * 4 + 3];
                                                int bestRunTimeInt = StringUtil.byteToIntBig(f);
                                            }

                                            byte[] t = new byte[4];
                                            t[0] = 0;
                                            t[1] = 0;
                                            t[2] = trainingload[0];
                                            t[3] = trainingload[1];
                                            int trainload = StringUtil.byteToIntBig(t);

                                            int recoverTimeInt = StringUtil.byteToIntBig(recoveryTime);

                                            EndExerciseData endExerciseData = new EndExerciseData();
                                            // Calories come from a stored total, which is -1 when
                                            // none is stored.
                                            float kcal = Float.parseFloat(SettingsUtil.get("gomore_kcal_total", "-1"));
                                            endExerciseData.kcalCost = kcal;
                                            // The start time is the stored session start, and the
                                            // end is now. Both are formatted with timesNew and
                                            // parsed back with dateToLong, so the duration follows
                                            // whatever precision that text keeps.
                                            long startTime = Long.parseLong(SettingsUtil.get("gomore_total_start_time", "0"));
                                            long t1 = System.currentTimeMillis();
                                            endExerciseData.startTime = DateUtils.timesNew(String.valueOf(startTime)).replace("-", "/");
                                            endExerciseData.endTime = DateUtils.timesNew(String.valueOf(t1)).replace("-", "/");

                                            long startMilils = DateUtils.dateToLong(endExerciseData.startTime.replace("/", "-"));
                                            long endMilils = DateUtils.dateToLong(endExerciseData.endTime.replace("/", "-"));
                                            long duration = (endMilils - startMilils) / 1000;

                                            endExerciseData.duration = DateUtils.secondConvertHourMinSecond(duration);
                                            endExerciseData.distance = Float.parseFloat(SettingsUtil.get("gomore_distance", "0"));
                                            String averageStr = "0";
                                            String aveSpeed = "0";
                                            if (endExerciseData.distance > 0) {
                                                // Average pace is seconds per distance unit, rounded
                                                // up; for example, 1800 s over 5.0 gives 360, shown
                                                // as 6'0" without zero-padding the seconds. A
                                                // distance of 0 leaves both averages at "0".
                                                long average = BigDecimal.valueOf(duration).divide(BigDecimal.valueOf(endExerciseData.distance), 2, BigDecimal.ROUND_UP).longValue();
                                                long second = average % 60;
                                                long minute = average % 3600 / 60;
                                                averageStr = String.valueOf(minute) + "'" + String.valueOf(second) + "\"";
                                                // The duration is turned into hours, unrounded,
                                                // before dividing. For example 1800 s gives 0.5 h,
                                                // and 5.0 / 0.5 gives an average speed of 10.0.
                                                double durationDouble = BigDecimal.valueOf(duration).divide(BigDecimal.valueOf(3600), MathContext.DECIMAL64).doubleValue();
                                                aveSpeed = String.valueOf(BigDecimal.valueOf(endExerciseData.distance).divide(BigDecimal.valueOf(durationDouble), 2, BigDecimal.ROUND_HALF_UP).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                                            }

                                            // The entity name joins the app name, user name and
                                            // user id, and is also stored in Constants.
                                            Constants.entityName = getString(R.string.app_name) + spUtils.getUserName() + spUtils.getUserId();
                                            endExerciseData.entityName = Constants.entityName;

                                            endExerciseData.aveMatchSpeed = averageStr;
                                            endExerciseData.avgSpeed = aveSpeed;
                                            // Both training effect arrays are sent as five zeros.
                                            endExerciseData.teAnaerobic = new float[5];
                                            endExerciseData.teAerobic = new float[5];

                                            endExerciseData.meanCadence = Math.round(StringUtil.bytesToFloat(StringUtil.covertToBigEndian(cadence)));
                                            endExerciseData.meanStance = Math.round(StringUtil.bytesToFloat(StringUtil.covertToBigEndian(stance)));
                                            endExerciseData.meanFlight = Math.round(StringUtil.bytesToFloat(StringUtil.covertToBigEndian(flight)));
                                            // The stance to flight ratio is scaled by 100 before
                                            // rounding; for example, 0.634 becomes 63.
                                            endExerciseData.meanStaFliRatio = Math.round(StringUtil.bytesToFloat(StringUtil.covertToBigEndian(staFliRatio)) * 100);
                                            endExerciseData.meanVerticalOscillation = Math.round(StringUtil.bytesToFloat(StringUtil.covertToBigEndian(verticalOscillation)));
                                            endExerciseData.vValueOut = new float[2];
                                            for (int k = 0; k < endExerciseData.vValueOut.length; k++) {
                                                byte[] f = new byte[4];
                                                f[0] = vValue[k * 4 + 0];
                                                f[1] = vValue[k * 4 + 1];
                                                f[2] = vValue[k * 4 + 2];
                                                f[3] = vValue[k * 4 + 3];
                                                endExerciseData.vValueOut[k] = Math.round(StringUtil.bytesToFloat(StringUtil.covertToBigEndian(f)));
                                            }

                                            endExerciseData.personalZone = new float[7];
                                            for (int k = 0; k < endExerciseData.personalZone.length; k++) {
                                                byte[] f = new byte[4];
                                                f[0] = personalZone[k * 4 + 0];
                                                f[1] = personalZone[k * 4 + 1];
                                                f[2] = personalZone[k * 4 + 2];
                                                f[3] = personalZone[k * 4 + 3];
                                                endExerciseData.personalZone[k] = Math.round(StringUtil.bytesToFloat(StringUtil.covertToBigEndian(f)));
                                            }
                                            endExerciseData.pace = new float[2];

                                            for (int k = 0; k < endExerciseData.pace.length; k++) {
                                                byte[] f = new byte[4];
                                                f[0] = pace[k * 4 + 0];
                                                f[1] = pace[k * 4 + 1];
                                                f[2] = pace[k * 4 + 2];
                                                f[3] = pace[k * 4 + 3];
                                                // Pace keeps two decimals instead of being rounded
                                                // to a whole number.
                                                endExerciseData.pace[k] = BigDecimal.valueOf(StringUtil.bytesToFloat(StringUtil.covertToBigEndian(f))).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                                            }

                                            endExerciseData.runLevelOut = new float[9];

                                            for (int k = 0; k < endExerciseData.runLevelOut.length; k++) {
                                                byte[] f = new byte[4];
                                                f[0] = runLevel[k * 4 + 0];
                                                f[1] = runLevel[k * 4 + 1];
                                                f[2] = runLevel[k * 4 + 2];
                                                f[3] = runLevel[k * 4 + 3];
                                                endExerciseData.runLevelOut[k] = Math.round(StringUtil.bytesToFloat(StringUtil.covertToBigEndian(f)));
                                            }

                                            endExerciseData.fitnessAge = new int[2];
                                            for (int k = 0; k < endExerciseData.fitnessAge.length; k++) {
                                                // Fitness age bytes go through StringUtil.convert
                                                // rather than being read as signed bytes.
                                                endExerciseData.fitnessAge[k] = StringUtil.convert(fitnessAge[k]);
                                            }

                                            endExerciseData.bestRunTime = new int[11];
                                            for (int k = 0; k < endExerciseData.bestRunTime.length; k++) {
                                                byte[] f = new byte[4];
                                                f[0] = bestRunTime[k * 4 + 0];
                                                f[1] = bestRunTime[k * 4 + 1];
                                                f[2] = bestRunTime[k * 4 + 2];
                                                f[3] = bestRunTime[k * 4 + 3];
                                                endExerciseData.bestRunTime[k] = StringUtil.byteToIntBig(f);
                                            }

                                            // t holds the two training load bytes in its low half,
                                            // as built above.
                                            endExerciseData.trainingLoad = StringUtil.byteToIntBig(t);
                                            endExerciseData.recoveryTime = StringUtil.byteToIntBig(recoveryTime);

                                            // Fresh DAOs are created so that uploadExerciseData
                                            // can read and clear them. Each series is generated
                                            // only when its table has rows.
                                            heartRateInfoDao = new HeartRateInfoDao(mContext);
                                            cadenceInfoDao = new CadenceInfoDao(mContext);
                                            verticalOsInfoDao = new VerticalOsInfoDao(mContext);
                                            if (heartRateInfoDao.query().size() > 0) {
                                                generateHeartInfo(endExerciseData);
                                            }
                                            if (cadenceInfoDao.query().size() > 0) {
                                                generateCadenceValue(endExerciseData);
                                            }
                                            if (verticalOsInfoDao.query().size() > 0) {
                                                generateVerticalOriValue(endExerciseData);
                                            }
                                            // Clears the stored start, distance and calories
                                            // before the upload, so the next session starts from
                                            // zero.
                                            SettingsUtil.save("gomore_total_start_time", "0");
                                            SettingsUtil.save("gomore_distance", "0.00");
                                            SettingsUtil.save("gomore_kcal_total", "0");
                                            uploadExerciseData(endExerciseData);
                                        }
                                        break;
                                    case ARC_III_GET_SMART_VOICE_CONTROL_STATE:
                                        smartVoiceState = data[0] == 1;
                                        changeVoiceControlState();
                                        break;
                                    case ARC_III_GET_HEART_RATE:
                                        isTestingHeartRate = true;
                                        // Readings are checked in this order: timeout, sensor
                                        // error, measuring, not worn, then a valid value. Once 35
                                        // measuring or unworn replies have been counted, the next
                                        // error, measuring or unworn reply ends the measurement
                                        // with the unworn message.
                                        MyApplication.ArcIIIHeartValue = StringUtil.convert(data[0]);
                                        if (MyApplication.arc3HrTimeOut >= 35 && (MyApplication.ArcIIIHeartValue >= 250 || MyApplication.ArcIIIHeartValue == 0)) {//测心率错误和未佩戴
                                            showLoadingViewImage(getString(R.string.DetectionFailedUnWearing), true, R.mipmap.icon_measure_oxygen_failed);
                                            V5BLManager.getInstance().sendCommand(mContext, ARC_III_SET_HEART_OXYGEN_STATE, new byte[]{0x00});
                                            MyApplication.arc3HrTimeOut = 0;
                                            isTestingHeartRate = false;
                                            binding.loadingHeartRate.stopAnimation();
                                            unwearingCount = 0;
                                        } else if (MyApplication.ArcIIIHeartValue >= 250 && MyApplication.ArcIIIHeartValue < 255) {
                                            // 250 to 254 signals a bad position, so measurement
                                            // stops and the position message shows.
                                            isTestingHeartRate = false;
                                            MyApplication.arc3HrTimeOut = 0;
                                            binding.loadingHeartRate.setText("--", getString(R.string.UnitHeartRate));
                                            binding.tvHighHeartRateValue.setText("--");//最高
                                            binding.tvAverageHeartRateValue.setText("--");

                                            showLoadingViewImage(getString(R.string.DetectionFailedPosition), true, R.mipmap.icon_measure_oxygen_failed);
                                            V5BLManager.getInstance().sendCommand(mContext, ARC_III_SET_HEART_OXYGEN_STATE, new byte[]{0x00});
                                            binding.loadingHeartRate.stopAnimation();
                                        } else if (MyApplication.ArcIIIHeartValue == 255) {//测量中
                                            // 255 means still measuring. It counts toward the
                                            // timeout and keeps the spinner and placeholders.
                                            MyApplication.arc3HrTimeOut++;
                                            if (!binding.loadingHeartRate.getIsStarting()) {
                                                binding.loadingHeartRate.startAnimation();
                                            }
                                            binding.loadingHeartRate.setText("--", getString(R.string.UnitHeartRate));
                                            binding.tvHighHeartRateValue.setText("--");//最高
                                            binding.tvAverageHeartRateValue.setText("--");

                                            binding.tvHeartRateState.setVisibility(View.VISIBLE);
                                            binding.tvHeartRateState.setText(getString(R.string.KeepStill));
                                            binding.rlHeartRateZone.setVisibility(View.GONE);

                                        } else if (MyApplication.ArcIIIHeartValue == 0) {//未佩戴
                                            // 0 means not worn. The message repeats at counts 5, 8
                                            // and 11, and at 12 measurement stops, unless the
                                            // timeout branch ends it first.
                                            unwearingCount++;
                                            MyApplication.arc3HrTimeOut++;

                                            if (!binding.loadingHeartRate.getIsStarting()) {
                                                binding.loadingHeartRate.startAnimation();
                                            }
                                            binding.loadingHeartRate.setText("--", getString(R.string.UnitHeartRate));
                                            binding.tvHighHeartRateValue.setText("--");
                                            binding.tvAverageHeartRateValue.setText("--");

                                            if (unwearingCount > 2 && (unwearingCount - 2) % 3 == 0) {
                                                showLoadingViewImage(getString(R.string.DetectionFailedUnWearing), true, R.mipmap.icon_measure_oxygen_failed);
                                            }
                                            if (unwearingCount - 2 > 9) {//连续12次测量到异常数据
                                                MyApplication.heartTempList.clear();
                                                isTestingHeartRate = false;
                                                MyApplication.arc3HrTimeOut = 0;
                                                V5BLManager.getInstance().sendCommand(mContext, ARC_III_SET_HEART_OXYGEN_STATE, new byte[]{0x00});
                                                unwearingCount = 0;
                                                binding.loadingHeartRate.stopAnimation();
                                            }
                                        } else if (MyApplication.ArcIIIHeartValue > 0) {
                                            // A value from 1 to 249 is a reading. The timeout and
                                            // unworn counters reset, and the zone panel replaces
                                            // the status text.
                                            MyApplication.arc3HrTimeOut = 0;
                                            binding.tvHeartRateState.setVisibility(View.GONE);
                                            binding.rlHeartRateZone.setVisibility(View.VISIBLE);
                                            unwearingCount = 0;
                                            binding.loadingHeartRate.stopAnimation();
                                            MyApplication.isGetHeartRateInHome = true;
                                            MyApplication.ArcIIIHeartFirst = true;
                                            binding.loadingHeartRate.setBitmapValueBg(R.mipmap.icon_test_value);
                                            binding.loadingHeartRate.setText(String.valueOf(MyApplication.ArcIIIHeartValue), getString(R.string.UnitHeartRate));

                                            // High and average come from the shared heartTempList,
                                            // not from this reading. The average is rounded
                                            // half-up; for example, 70, 80 and 85 give 235 / 3 =
                                            // 78.33, shown as 78.
                                            if (MyApplication.heartTempList.size() > 0) {
                                                binding.tvHighHeartRateValue.setText(String.valueOf(Collections.max(MyApplication.heartTempList)));//最高
                                                int total = 0;
                                                for (Integer i : MyApplication.heartTempList) {
                                                    total += i;
                                                }
                                                int average = BigDecimal.valueOf(total).divide(BigDecimal.valueOf(MyApplication.heartTempList.size()), 2, BigDecimal.ROUND_HALF_UP).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                                                binding.tvAverageHeartRateValue.setText(String.valueOf(average));//平均
                                            }
                                        }
                                        break;
                                    case ARC_III_GET_BLOOD_OXYGEN:
                                        // Oxygen follows the same scheme with a timeout of 60
                                        // replies, and 0xFF and 0xFE mean measuring.
                                        isTestingBloodOxygen = true;
                                        Log.w("wsz", "血氧==" + StringUtil.bytesToHex(data) + "===" + StringUtil.convert(data[0]));
                                        MyApplication.ArcIIIOxygenValue = StringUtil.convert(data[0]);
                                        if (MyApplication.arc3OxTimeOut >= 60 && (MyApplication.ArcIIIOxygenValue >= 250 || MyApplication.ArcIIIOxygenValue == 0)) {//测氧错误和未佩戴
                                            isTestingBloodOxygen = false;
                                            showLoadingViewImage(getString(R.string.DetectionFailedUnWearing), true, R.mipmap.icon_measure_oxygen_failed);
                                            V5BLManager.getInstance().sendCommand(mContext, ARC_III_BLOOD_OXYGEN_CONTROL, new byte[]{0x00});
                                            MyApplication.arc3OxTimeOut = 0;
                                            binding.loadingBloodOxygen.stopAnimation();
                                            unwearingBOCount = 0;
                                        } else if (MyApplication.ArcIIIOxygenValue == 0xff || MyApplication.ArcIIIOxygenValue == 0xfe) {
                                            MyApplication.arc3OxTimeOut++;
                                            if (!binding.loadingBloodOxygen.getIsStarting()) {
                                                binding.loadingBloodOxygen.startAnimation();
                                            }
                                            binding.loadingBloodOxygen.setText("--", "SpO2");
                                        } else if (MyApplication.ArcIIIOxygenValue > 0 && MyApplication.ArcIIIOxygenValue < 101) {
                                            // A value from 1 to 100 is a result, and measurement
                                            // stops at once by sending 0.
                                            MyApplication.arc3OxTimeOut = 0;
                                            unwearingBOCount = 0;
                                            isTestingBloodOxygen = false;
                                            binding.loadingBloodOxygen.stopAnimation();
                                            MyApplication.ArcIIIOxygenFirst = true;
                                            binding.loadingBloodOxygen.setText(String.valueOf(MyApplication.ArcIIIOxygenValue) + "%", "SpO2");
                                            V5BLManager.getInstance().sendCommand(mContext, ARC_III_BLOOD_OXYGEN_CONTROL, new byte[]{0x00});
                                        } else if (MyApplication.ArcIIIOxygenValue == 0) {
                                            MyApplication.arc3OxTimeOut++;
                                            // 0 counts as not worn. The message shows at counts 3,
                                            // 6 and 9, and measurement stops at 10.
                                            unwearingBOCount++;

                                            if (unwearingBOCount % 3 == 0) {
                                                showLoadingViewImage(getString(R.string.DetectionFailedUnWearing), true, R.mipmap.icon_measure_oxygen_failed);
                                            }
                                            binding.loadingBloodOxygen.setText("--", "SpO2");
                                            if (unwearingBOCount > 9) {
                                                MyApplication.arc3OxTimeOut = 0;
                                                V5BLManager.getInstance().sendCommand(mContext, ARC_III_BLOOD_OXYGEN_CONTROL, new byte[]{0x00});
                                                isTestingBloodOxygen = false;
                                                unwearingBOCount = 0;
                                                binding.loadingBloodOxygen.stopAnimation();
                                            }
                                        } else {
                                            // Other values, 101 to 253, only reset the text.
                                            binding.loadingBloodOxygen.setText("--", "SpO2");
                                        }
                                        break;
                                }
                                break;

                            case NOTIFICATION:

                                NotificationPacket notification = (NotificationPacket) packet;
                                byte[] notificationData = notification.getData();
                                switch (notification.getCommand()) {
                                    case ARC_III_GET_BATTERY_VALUE://获取电池电量
                                        // Battery notifications clear showBatteryTime. Here
                                        // the case level is stored without the 100 limit used for
                                        // the response.
                                        showBatteryTime = false;
                                        batteryLeft = notificationData[0];
                                        batteryRight = notificationData[1];
                                        batteryCase = notificationData[2];
                                        checkBatteryPercentView();

                                        break;
                                    case ARC_III_GET_MEDIA_CONTROL://获取播放暂停状态

                                        // The pushed play state has the same meaning as the reply:
                                        // 0 is playing.
                                        isPlaying = notificationData[0] == 0x00;
                                        binding.musicControl.ibPlayPause.setImageResource(isPlaying ? R.mipmap.icon_pause_a78e5b : R.mipmap.icon_play_a78e5b);
                                        break;
                                }
                                break;
                            case COMMAND:

                                CommandPacket commandPacket = (CommandPacket) packet;
                                switch (commandPacket.getCommand()) {
                                    case ARC_III_GET_DEVICE_NAME:
                                        // The device sends command 74 repeatedly. Each one
                                        // re-requests 74 after 300 ms and counts up; a name reply
                                        // resets the count. On the seventh arrival without one,
                                        // the stored history entry for this address and product
                                        // is removed and the device is disconnected, with no
                                        // re-request.
                                        if (cmdCount > 5) {
                                            List<String> historyList = (List<String>) JsonCacheUtil.bufRead(APPLibrary.getInstance().getContext(), "devices_address_id_garvolin");
                                            historyList.remove(V5BLManager.getInstance().connectedAddress + "_" + BLManager.getInstance().productId);
                                            JsonCacheUtil.clear(APPLibrary.getInstance().getContext(), "devices_address_id_garvolin");
                                            for (int i = 0; i < historyList.size(); i++) {
                                                JsonCacheUtil.bufWrite(APPLibrary.getInstance().getContext(), historyList.get(i), "devices_address_id_garvolin", true);
                                            }
                                            V5BLManager.getInstance().disconnect(mContext);
                                            cmdCount = 0;
                                            break;
                                        }
                                        cmdCount++;
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                V5BLManager.getInstance().sendCommand(mContext, ARC_III_GET_DEVICE_NAME);
                                            }
                                        }, 300);
                                        break;
                                }
                                break;
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onVolumeChanged(int volume) {
        // Converts the device volume to a percentage, rounded half-up at two decimals; for
        // example, 7 of 15 gives 0.47, so 47. The seek listener ignores this change because
        // fromUser is false.
        BigDecimal volumeChangeNow = BigDecimal.valueOf(volume);
        BigDecimal volumeChangeMax = BigDecimal.valueOf(volumeChangeObserver.getMaxMusicVolume());
        BigDecimal volumeChangeBig = volumeChangeNow.divide(volumeChangeMax, 2, RoundingMode.HALF_UP);
        int musicVolume = volumeChangeBig.multiply(BigDecimal.valueOf(100)).setScale(0, RoundingMode.HALF_UP).intValue();
        binding.musicControl.seekVol.setProgress(musicVolume);
    }

    @Override
    public void onDestroy() {
        // Unregisters the volume receiver, clears the BLManager listener and shuts location down
        // if the client exists.
        super.onDestroy();
        volumeChangeObserver.unregisterReceiver();
        BLManager.getInstance().setListner(null);
        if (mClient!= null) {
            mClient.disableLocInForeground(true);
            mClient.unRegisterLocationListener(myLocationListener);
            mClient.stop();
        }
    }

    /**
     * 上报运动数据
     */
    private void uploadExerciseData(EndExerciseData data) {
        // Copies the summary into the request bean and adds max cadence and the heart rate range
        // from the DAOs. It then uploads the bean and clears the three tables right after the call
        // is issued.
        GomoreDataRequestBean bean = new GomoreDataRequestBean();
        bean.entityName = data.entityName;
        bean.startTime = data.startTime.replace("/","-");
        bean.endTime = data.endTime.replace("/","-");
        bean.recoveryTime = String.valueOf(data.recoveryTime);
        bean.useEnergy = (int) data.kcalCost;
        String[] split = data.duration.split(":");
        // The duration text h:m:s becomes seconds; for example, 0:30:40 gives 1840.
        bean.duration = Integer.parseInt(split[0]) * 60 * 60 + Integer.parseInt(split[1]) * 60 + Integer.parseInt(split[2]);
        // Steps are estimated as whole minutes times mean cadence, with the seconds rounded to a
        // minute. For example, 0:30:40 gives 30 + 1 = 31 minutes, and 31 x 170 = 5270.
        bean.steps = (int) Math.max(0, (Integer.parseInt(split[0]) * 60 + Integer.parseInt(split[1]) + BigDecimal.valueOf(Long.parseLong(split[2])).divide(BigDecimal.valueOf(60),2,RoundingMode.HALF_UP).setScale(0,RoundingMode.HALF_UP).intValue()) * data.meanCadence);
        bean.avgMatchSpeed = data.aveMatchSpeed;
        bean.avgSpeed = data.avgSpeed;
        bean.distance = data.distance;
        bean.fitnessAge = data.fitnessAge;
        bean.vValueOut = data.vValueOut;
        bean.runLevelOut = data.runLevelOut;
        bean.personalZone = data.personalZone;
        bean.pace = data.pace;
        bean.teAnaerobic = data.teAnaerobic;
        bean.teAerobic = data.teAerobic;
        bean.bestRunTime = data.bestRunTime;
        bean.meanCadence = data.meanCadence;
        bean.meanStance = data.meanStance;
        bean.meanFlight = data.meanFlight;
        bean.meanStaFliRatio = data.meanStaFliRatio;
        bean.meanVerticalOscillation = data.meanVerticalOscillation;

        // The tables are read here, before they are cleared at the end.
        List<CadenceInfo> cadenceInfos = cadenceInfoDao.query();
        List<Float> f = new ArrayList<>();
        for (int i = 0; i < cadenceInfos.size(); i++) {
            f.add(cadenceInfos.get(i).cadence);
        }
        List<HeartRateInfo> heartRateInfos = heartRateInfoDao.query();
        List<Integer> h = new ArrayList<>();
        for (int i = 0; i < heartRateInfos.size(); i++) {
            h.add(heartRateInfos.get(i).heartRate);
        }

        // Empty tables send 0 for max cadence and for the heart range.
        if (f.size() > 0) {
            bean.cadenceMax = Collections.max(f);
        }else {
            bean.cadenceMax = 0;
        }
        if (h.size() > 0) {
            bean.heartRateMax = Collections.max(h);
            bean.heartRateMin = Collections.min(h);
        }else {
            bean.heartRateMax = 0;
            bean.heartRateMin = 0;
        }
        // The zone data comes from the last generateHeartInfo run.
        bean.personalZonePercent = mPersonalZonePercent;
        bean.personalZoneTime = mPersonalZoneTime;

        NetWorkUtil.addGomoreData(bean, new DefaultObserver<BaseResult>() {
            @Override
            protected void onFailed(int errorCode, String msg) {
                super.onFailed(errorCode, msg);
                Log.d("wsz","add gomore fail"+msg);
                // On failure, one cache line joins the user id with the JSON of the bean and of
                // the three series, separated by commas.
                String entity = spUtils.getUserId() + "," +
                        new Gson().toJson(bean) + "," +
                        new Gson().toJson(mHeartRateList) + "," +
                        new Gson().toJson(mCadenceList) + "," +
                        new Gson().toJson(mVerticalOsList);
                JsonCacheUtil.writeJson(mContext,entity,"gomore_fail_data", true);
            }
        },bindToLifecycle());
        // Clearing happens right after the upload is issued, so the built series and any cached
        // failure line are the only copies left.
        heartRateInfoDao.deleteAllData();
        cadenceInfoDao.deleteAllData();
        verticalOsInfoDao.deleteAllData();
    }

    /**
     * 生成每分钟心率列表及心率区间统计
     */
    private void generateHeartInfo(EndExerciseData endExerciseData) {
        // Splits the heart readings into six zones and into per-minute buckets, then uploads each
        // minute's average, max and min.
        List<HeartRateInfo> list = heartRateInfoDao.query();
        if (list.size() == 0) return;
        List<Integer> heartRateList = new ArrayList<>();
        // Buckets are keyed by the first 16 characters of the time text, and a reading whose time
        // starts with the current key joins that bucket.
        String time = list.get(0).time.substring(0, 16);
        int cumulative = 0;
        int number = 0;
        List<HeartRateInfo> z1 = new ArrayList<>();
        List<HeartRateInfo> z2 = new ArrayList<>();
        List<HeartRateInfo> z3 = new ArrayList<>();
        List<HeartRateInfo> z4 = new ArrayList<>();
        List<HeartRateInfo> z5 = new ArrayList<>();
        List<HeartRateInfo> z6 = new ArrayList<>();
        mHeartRateList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            HeartRateInfo heartRateInfo = list.get(i);
            // A reading goes to the first zone whose upper bound (personalZone 1 to 5) it is
            // below, skipping bounds of 0. Anything left over goes to zone 6 only when
            // personalZone[6] is above 0; for example, with bounds 100, 120, 140, 160 and 180, a
            // reading of 130 lands in zone 3.
            if ((heartRateInfo.heartRate < endExerciseData.personalZone[1]) && endExerciseData.personalZone[1] > 0f) {
                z1.add(heartRateInfo);
            }else if (heartRateInfo.heartRate < endExerciseData.personalZone[2] && endExerciseData.personalZone[2] > 0f) {
                z2.add(heartRateInfo);
            }else if (heartRateInfo.heartRate < endExerciseData.personalZone[3] && endExerciseData.personalZone[3] > 0f) {
                z3.add(heartRateInfo);
            }else if (heartRateInfo.heartRate < endExerciseData.personalZone[4] && endExerciseData.personalZone[4] > 0f) {
                z4.add(heartRateInfo);
            }else if (heartRateInfo.heartRate < endExerciseData.personalZone[5] && endExerciseData.personalZone[5] > 0f) {
                z5.add(heartRateInfo);
            }else {
                if (endExerciseData.personalZone[6] > 0f) {
                    z6.add(heartRateInfo);
                }
            }
            // The last reading always joins the current bucket, whatever its minute, and closes
            // it.
            if (i == (list.size() - 1)) {
                //tail
                cumulative += heartRateInfo.heartRate;
                heartRateList.add(heartRateInfo.heartRate);
                if (heartRateInfo.heartRate > 0) {
                    number++;
                }
                HeartRateInfo info = new HeartRateInfo();
                info.time = time + ":00";
                // The average divides by the count of non-zero readings, while zeros still enter
                // min and max. For example, 0, 140 and 150 give 290 / 2 = 145 with a min of 0.
                info.heartRate = number == 0 ? 0 : cumulative / number;
                info.heartRateMax = Collections.max(heartRateList);
                info.heartRateMin = Collections.min(heartRateList);
                mHeartRateList.add(info);
                cumulative = 0;
                number = 0;
            } else if (heartRateInfo.time.startsWith(time)) {
                heartRateList.add(heartRateInfo.heartRate);
                cumulative += heartRateInfo.heartRate;
                if (heartRateInfo.heartRate > 0) {
                    number++;
                }
            } else {
                // A new minute closes the previous bucket and opens one with this reading, which
                // is counted even if it is 0.
                HeartRateInfo info = new HeartRateInfo();
                info.time = time + ":00";
                info.heartRate = number == 0 ? 0 : cumulative / number;
                info.heartRateMax = Collections.max(heartRateList);
                info.heartRateMin = Collections.min(heartRateList);
                mHeartRateList.add(info);
                heartRateList.clear();
                heartRateList = new ArrayList<>();
                time = heartRateInfo.time.substring(0, 16);
                heartRateList.add(heartRateInfo.heartRate);
                cumulative = heartRateInfo.heartRate;
                number = 1;
            }
        }

        // Zone shares are counts over all readings, kept to two decimals; for example, 30 of 120
        // gives 0.25.
        double z1Precent = BigDecimal.valueOf(z1.size()).divide(BigDecimal.valueOf(list.size()),2,RoundingMode.HALF_UP).doubleValue();
        double z2Precent = BigDecimal.valueOf(z2.size()).divide(BigDecimal.valueOf(list.size()),2,RoundingMode.HALF_UP).doubleValue();
        double z3Precent = BigDecimal.valueOf(z3.size()).divide(BigDecimal.valueOf(list.size()),2,RoundingMode.HALF_UP).doubleValue();
        double z4Precent = BigDecimal.valueOf(z4.size()).divide(BigDecimal.valueOf(list.size()),2,RoundingMode.HALF_UP).doubleValue();
        double z5Precent = BigDecimal.valueOf(z5.size()).divide(BigDecimal.valueOf(list.size()),2,RoundingMode.HALF_UP).doubleValue();
        double z6Precent = BigDecimal.valueOf(z6.size()).divide(BigDecimal.valueOf(list.size()),2,RoundingMode.HALF_UP).doubleValue();
        // The share array lists zones 4 to 6 first and then 1 to 3, while the time array below
        // runs from 1 to 6.
        mPersonalZonePercent = new double[]{z4Precent,z5Precent,z6Precent,z1Precent,z2Precent,z3Precent};
        // Zone time counts each reading as one second; for example, 90 readings in a zone are
        // passed as 90 seconds.
        String z1Time = DateUtils.secondConvertMinSecond((long) z1.size());
        String z2Time = DateUtils.secondConvertMinSecond((long) z2.size());
        String z3Time = DateUtils.secondConvertMinSecond((long) z3.size());
        String z4Time = DateUtils.secondConvertMinSecond((long) z4.size());
        String z5Time = DateUtils.secondConvertMinSecond((long) z5.size());
        String z6Time = DateUtils.secondConvertMinSecond((long) z6.size());
        mPersonalZoneTime = new String[]{z1Time,z2Time,z3Time,z4Time,z5Time,z6Time};

        // The per-minute heart rate is uploaded on its own, before the summary.
        NetWorkUtil.addExerciseHeartRate(mHeartRateList, new DefaultObserver<>(),bindToLifecycle());
    }

    /**
     * 生成步频值
     */
    private void generateCadenceValue(EndExerciseData endExerciseData) {
        // Groups cadence readings per minute the same way as heart rate and uploads at most five
        // samples per minute. The caller only calls it with a non-empty table, which list.get(0)
        // needs.
        List<CadenceInfo> list = cadenceInfoDao.query();
        List<List<Float>> cadenceList = new ArrayList<>();
        List<List<String>> timeList = new ArrayList<>();
        String time = list.get(0).time.substring(0, 16);
        List<Float> cadence = new ArrayList<>();
        List<String> t = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            CadenceInfo cadenceInfo = list.get(i);
            if (cadenceInfo.time.startsWith(time)) {
                cadence.add(cadenceInfo.cadence);
                t.add(cadenceInfo.time);
            } else {
                cadenceList.add(cadence);
                timeList.add(t);
                cadence = new ArrayList<>();
                cadence.add(cadenceInfo.cadence);
                t = new ArrayList<>();
                t.add(cadenceInfo.time);
                time = cadenceInfo.time.substring(0, 16);
            }
        }
        // The last bucket is added after the loop.
        cadenceList.add(cadence);
        timeList.add(t);
        List<List<Float>> values = new ArrayList<>();
        mCadenceList = new ArrayList<>();
        for (int i = 0; i < cadenceList.size(); i++) {
            List<Float> result = new ArrayList<>();
            if (cadenceList.get(i).size() > 5) {
                // With more than five values, samples are taken at multiples of step/4. For
                // example, 11 values give step 10 and indices 0, 2, 4, 6 and 8.
                int step = cadenceList.get(i).size() - 1;
                result.add(cadenceList.get(i).get(0));
                result.add(cadenceList.get(i).get(step / 4));
                result.add(cadenceList.get(i).get(step / 4 * 2));
                result.add(cadenceList.get(i).get(step / 4 * 3));
                result.add(cadenceList.get(i).get(step));
                // 每分钟超过5个值时只取5个等间隔的采样点
                for (int a = 0 ;a<5;a++) {
                    CadenceInfo info = new CadenceInfo();
                    info.time =timeList.get(i).get(a*(step/4));
                    info.cadence = cadenceList.get(i).get(a*(step/4));
                    mCadenceList.add(info);
                }
                result.addAll(cadenceList.get(i));
            }else {
                // With five or fewer values, all of them are sent.
                for (int a = 0 ;a<cadenceList.get(i).size();a++) {
                    CadenceInfo info = new CadenceInfo();
                    info.time = timeList.get(i).get(a);
                    info.cadence = cadenceList.get(i).get(a);
                    mCadenceList.add(info);
                }
                result.addAll(cadenceList.get(i));
            }
            values.add(result);
        }
        NetWorkUtil.addExerciseCadence(mCadenceList, new DefaultObserver<>(), bindToLifecycle());
    }

    /**
     * 生成垂直振幅值
     */
    private void generateVerticalOriValue(EndExerciseData endExerciseData) {
        // Same grouping and sampling as cadence, applied to vertical oscillation.
        List<VerticalOsInfo> list = verticalOsInfoDao.query();
        List<Float> osList = new ArrayList<>();
        List<List<Float>> oscillationList = new ArrayList<>();
        List<List<String>> timeList = new ArrayList<>();
        String time = list.get(0).time.substring(0, 16);
        List<Float> temp = new ArrayList<>();
        List<String> t = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            VerticalOsInfo osInfo = list.get(i);
            osList.add(osInfo.verticalOs);
            if (osInfo.time.startsWith(time)) {
                temp.add(osInfo.verticalOs);
                t.add(osInfo.time);
            } else {
                oscillationList.add(temp);
                timeList.add(t);
                temp = new ArrayList<>();
                temp.add(osInfo.verticalOs);
                t = new ArrayList<>();
                t.add(osInfo.time);
                time = osInfo.time.substring(0, 16);
            }
        }
        oscillationList.add(temp);
        timeList.add(t);
        mVerticalOsList = new ArrayList<>();
        for (int i = 0; i < oscillationList.size(); i++) {
            List<Float> result = new ArrayList<>();
            if (oscillationList.get(i).size() > 5) {
                int step = oscillationList.get(i).size() - 1;
                result.add(oscillationList.get(i).get(0));
                result.add(oscillationList.get(i).get(step / 4));
                result.add(oscillationList.get(i).get(step / 4 * 2));
                result.add(oscillationList.get(i).get(step / 4 * 3));
                result.add(oscillationList.get(i).get(step));
                for (int a = 0 ;a<5;a++) {
                    VerticalOsInfo o = new VerticalOsInfo();
                    o.time =timeList.get(i).get(a*(step/4));
                    o.verticalOs = oscillationList.get(i).get(a*(step/4));
                    mVerticalOsList.add(o);
                }
                result.addAll(oscillationList.get(i));
            } else {
                for (int a = 0 ;a<oscillationList.get(i).size();a++) {
                    VerticalOsInfo o = new VerticalOsInfo();
                    o.time = timeList.get(i).get(a);
                    o.verticalOs = oscillationList.get(i).get(a);
                    mVerticalOsList.add(o);
                }
                result.addAll(oscillationList.get(i));
            }
        }
        NetWorkUtil.addExerciseVerticalOs(mVerticalOsList, new DefaultObserver<>(), bindToLifecycle());
    }

    /**
     * Fetches weather for the located region and sends a byte packet: six value bytes, the
     * district name's length and bytes, then the English name's length and bytes.
     */
    private void setWeather() {
        NetWorkUtil.getWeather(mProvince, mCity, mDistrict, new DefaultObserver<BaseResult<Weather>>() {
            @Override
            protected void onSuccess(BaseResult<Weather> weatherBaseResult) {
                super.onSuccess(weatherBaseResult);
                List<Integer> data = new ArrayList<>();
                // Only the first weather entry is used.
                WeatherListBean weatherListBean = weatherBaseResult.data.weatherVoList.get(0);
                byte[] district = mDistrict.getBytes();
                String s = null;
                if (map != null) {
                    s = map.get(mDistrict);
                }
                // A district missing from the map sends an English name of length zero.
                byte[] wid = s == null?new byte[]{}:s.getBytes();
                // The size is 8 plus both name lengths; for example, names of 9 and 7 bytes give
                // 24.
                byte[] w = new byte[6+district.length+wid.length+2];
                //tem
                copyWeatherByte(weatherListBean,0,0,w,1);
                //tem1
                copyWeatherByte(weatherListBean,1,1,w,1);
                //tem2
                copyWeatherByte(weatherListBean,2,2,w,1);
                //air
                copyWeatherByte(weatherListBean,3,3,w,1);
                //weaImg
                copyWeatherByte(weatherListBean,4,4,w,1);
                // Layout: bytes 0-5 hold the values, byte 6 the district length and bytes 7 to 6+d
                // the district name. Byte 7+d holds the English length, followed by the English
                // name.
                w[6] = (byte) district.length;
                System.arraycopy(district,0,w,7,district.length);
                w[6+district.length+1] = (byte) wid.length;
                System.arraycopy(wid,0,w,6+district.length+2,wid.length);
                V5BLManager.getInstance().sendCommand(mContext, ARC_III_SET_WEATHER,w);
            }

            @Override
            protected void onFailed(int errorCode, String msg) {
                super.onFailed(errorCode, msg);
            }
        },bindToLifecycle());
    }


    /**
     * Writes one weather value. tem, tem1 and tem2 take one byte each at 0, 1 and 2, air takes two
     * bytes at 3-4, and the icon code takes one byte at 5 because its index is shifted by one.
     */
    private void copyWeatherByte(WeatherListBean weatherListBean, int index, int dataIndex, byte[] w,int l) {
        int temple = 0;
        switch (dataIndex) {
            case 0:
                // The value is cut at the decimal point; for example, "23.6" becomes 23.
                temple = Integer.parseInt(weatherListBean.tem.split("\\.")[0]);
                break;
            case 1:
                temple = Integer.parseInt(weatherListBean.tem1.split("\\.")[0]);
                break;
            case 2:
                temple = Integer.parseInt(weatherListBean.tem2.split("\\.")[0]);
                break;
            case 3:
                temple = Integer.parseInt(weatherListBean.air.split("\\.")[0]);
                l = 2;
                break;
            case 4:
                // The icon text is mapped to a numeric code through MyApplication.weatherInfo.
                temple = MyApplication.weatherInfo.get(weatherListBean.weaImg);
                index = index + 1;
                break;
        }
        byte[] temp = StringUtil.intToBytes2(temple);


        // Single-byte values copy byte 1 of intToBytes2's result, while air copies bytes 0 and 1.
        System.arraycopy(temp,dataIndex==3?0:1,w,index,l);

    }

    /**
     * Builds the 9-byte time payload from the dash-separated parts of timesMillisecond's text,
     * writing each part as hex bytes.
     */
    private byte[] getTime() {
        String timeStr = DateUtils.timesMillisecond(String.valueOf(System.currentTimeMillis()));
        String[] s = timeStr.split("-");
        byte[] bytes = new byte[9];
        int j = 0;

        // A non-final part takes one byte, or two when its hex text has an odd length above 2. For
        // example, 1000 is "3e8", padded to "03e8" and written as two bytes, while 12 is "c" and
        // takes one byte.
        for (int i = 0; i < s.length; i++) {
            String l = Long.toHexString(Long.parseLong(s[i]));
            // The final part always takes two bytes; for example, 500 is "1f4", padded to "01f4".
            if (i == s.length - 1) {
                //最后一段占2个byte，不足4位前面补0
                if (l.length() < 4) {
                    while (l.length() < 4) {
                        l = "0" + l;
                    }
                }
                int temp = Integer.parseInt(l, 16);
                byte[] bytes1 = StringUtil.intToBytes2(temp);
                System.arraycopy(bytes1,0,bytes,j,2);
            }else {
                if (l.length() % 2 == 1 && l.length() > 2) {
                    //长度为奇数且大于2时前面补0，占2个byte
                    l = "0" + l;
                    int temp = Integer.parseInt(l,16);
                    byte[] bytes1 = StringUtil.intToBytes2(temp);
                    System.arraycopy(bytes1,0,bytes,j,2);
                    j++;
                }else {
                    //其余占1个byte
                    long temp = Long.parseLong(l, 16);
                    int temp2 = (int) temp;
                    bytes[j] = (byte) temp2;

                }
                // j moves one place per part, plus one more after a two-byte part.
                j++;
            }

        }
        return bytes;
    }

    /**
     * Leaving the page reports it for analytics.
     */
    @Override
    public void onPause() {
        super.onPause();
        currentPage = "PAGE_GARVOLIN_FUNCTION";
        uploadPageInfo();
    }

    /**
     * These callbacks have empty bodies on this page.
     */
    @Override
    public void connectedFragment(String address, String name) {


    }

    @Override
    public void sppConnectFailedFragment() {

    }

    @Override
    public void receiveCommandFragment(Command packet) {

    }

    @Override
    public void receivePacketFragment(GaiaPacket gaiaPacket, GaiaPacket gaiaPacket1) {

    }

    /**
     * Takes the first fix that carries province, city and district while the earbuds are
     * connected, pushes the weather once and stops location. Any other fix is ignored.
     */
    class MyLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null) {
                return;
            }
            String s = location.getAddrStr();//当前地址
            String country = location.getCountry();//当前国家
            mProvince = location.getProvince();//当前省
            mCity = location.getCity();//当前城市
            mDistrict = location.getDistrict();//当前区县
            String street = location.getStreet();//当前街道
            String adCode = location.getAdCode();
            String town = location.getTown();
            float altitude = BigDecimal.valueOf(location.getAltitude()).floatValue();
            float longitude = BigDecimal.valueOf(location.getLongitude()).floatValue();
            float latitude = BigDecimal.valueOf(location.getLatitude()).floatValue();
            String code = "";
            if (map != null) {
                code = map.get(mDistrict);
            }
            // Stopping after the push gives one weather update per start; the firmware reply can
            // start location again.
            if (V5BLManager.getInstance().isConnected() && mProvince != null && mCity != null && mDistrict != null) {
                setWeather();
                mClient.disableLocInForeground(true);
                mClient.unRegisterLocationListener(myLocationListener);
                mClient.stop();
            }else {
                return;
            }
        }
    }
}
