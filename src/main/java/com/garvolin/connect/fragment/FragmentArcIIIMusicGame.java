/*
 * Drives the device page for three earbud product ids: it sets titles, EQ tables and the
 * noise-cancel row from the chosen id, wires every control, and asks the earbuds for their name on
 * each resume. The name reply starts getDeviceInfo, which sends a burst of queries. Each reply
 * comes back through receiveV3PacketFragment, which updates shared fields such as battery levels,
 * firmware version and Dolby mode and redraws the views from them. Earbud battery levels and
 * firmware version decide which masking overlays block the sound-effect controls, and the canSend
 * flags stop switch listeners from echoing commands while replies set those switches. Side paths
 * fetch OTA data, upload hourly step history, and send weather for the current location to the
 * earbuds.
 */
package com.garvolin.connect.fragment;

import android.app.Notification;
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
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.activity.MainActivity;
import com.garvolin.connect.activity.NewEqsActivity;
import com.garvolin.connect.activity.ProductSettingActivity;
import com.garvolin.connect.activity.arcii.ArcIIHeadSmartInfoActivity;
import com.garvolin.connect.activity.arciii.FirmwareArcIIIActivity;
import com.garvolin.connect.base.BluetoothFragment;
import com.garvolin.connect.base.MainListener;
import com.garvolin.connect.bean.Weather;
import com.garvolin.connect.bean.WeatherListBean;
import com.garvolin.connect.bean.requestBean.HealthDataPostBean;
import com.garvolin.connect.bean.requestBean.HealthDataPostListBean;
import com.garvolin.connect.dailog.CustomDialog;
import com.garvolin.connect.databinding.FragmentArciiiMusicGameBinding;
import com.garvolin.connect.util.Constants;
import com.garvolin.connect.util.NetWorkUtil;
import com.garvolin.connect.util.NotificationUtils;
import com.garvolin.connect.util.OtaVersion;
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
import com.garvolin.library.util.JsonCacheUtil;
import com.garvolin.library.util.StringUtil;
import com.garvolin.library.util.VolumeChangeObserver;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import static com.midetor.spplibrary.v5.common.V5CommandIds.*;

/**
 * Used as one shared instance through getInstance. It implements VolumeChangeListener so that
 * system music volume changes move the volume seek bar, and it handles the earbud protocol replies
 * through the BluetoothFragment callbacks further down.
 */
public class FragmentArcIIIMusicGame extends BluetoothFragment<FragmentArciiiMusicGameBinding> implements VolumeChangeObserver.VolumeChangeListener {

    private MainListener mainListener;
    /**
     * Compared against product ids in onViewCreated to pick the title, EQ tables and noise-cancel
     * visibility. It is also passed back with every changeToFragment call so the host knows which
     * product the page belongs to.
     */
    private String selectDeviceId = "-1";
    /**
     * eqList and eqIndex are filled from the values and keySet of the same map, so position i of
     * eqIndex holds a device EQ mode and position i of eqList holds its display name. The
     * GET_PRESET_EQ handler depends on that alignment when it maps a mode to a name through
     * indexOf.
     */
    private List<String> eqList;
    private List<Integer> eqIndex;

    private boolean isPlaying;
    /**
     * Counts how many times the name request was resent after the device echoed it back as a
     * COMMAND packet. It is reset to 0 when a name reply arrives or when the retry limit makes the
     * page give up.
     */
    private int cmdCount = 0;
    /**
     * -1 means the level is not yet known. Throughout the page, -1 or 0 for either earbud is
     * treated as a single earbud or one that is switched off, and that state blocks smart voice
     * and the sound-effect controls.
     */
    private int batteryLeft = -1;
    private int batteryRight = -1;
    private int batteryCase = -1;
    /**
     * Holds text such as "5h30m", or an empty string when the device reports -1.
     * checkBatteryTimeView reads its emptiness in the same way the percentage view reads -1 or 0.
     */
    private String batteryLeftTime;
    private String batteryRightTime;

    /**
     * Starts as "0.0.1" so the substring and lastIndexOf version arithmetic always finds a dot
     * before any firmware reply. After that it holds the lower of the two earbud versions, or the
     * only one that is present.
     */
    private String deviceVersion = "0.0.1";
    private int highMusicControl = 0;//头部智能是否支持音乐控制
    private int highCallControl = 0;//头部智能是否支持通话控制
    private int currentEqMode;//eq
    private boolean showBatteryTime;//是否时间显示倒计时
    private boolean smartVoiceState = false;//语音控制开关
    private VolumeChangeObserver volumeChangeObserver;//音量变化监听

    /**
     * Each flag guards its switch listener. They start false and become true only after the
     * matching state reply has set the switch, so toggling a switch sends nothing until the device
     * has reported that state once. While a reply is setting the switch, the flag is dropped so
     * the change is not sent back to the device.
     */
    private boolean canSendNc;
    private boolean canSendIDun;
    private boolean canSendDolby;

    //定位相关
    private LocationClient mClient;
    private String mCity;
    private String mDistrict;
    private String mProvince;
    private MyLocationListener myLocationListener = new MyLocationListener();
    private LocationClientOption option = new LocationClientOption();
    /**
     * Filled only by a GET_CASE_ADDRESS reply that is not the single byte 00. It is formatted as
     * six colon-separated hex pairs.
     */
    private String caseAdr = "";
    private Map<String, String> map = new HashMap<>();//城市中英文对照
    private Notification notification;
    private NotificationUtils mNotificationUtils;

    //升级相关
    private boolean forceOta;
    private String onLineVersion;
    private String forceUpgradeVersion;
    private String otaUrl;
    private String modelName;
    private String otaContent;
    private String otaContentEn;
    private String otaContentFt;
    private String otaContentFtTW;
    private String otaContentJp;
    private String otaContentSk;

    /**
     * Reloaded from settings on every onResume, with 5000 used when nothing is stored.
     */
    private int stepTargetValue = 5000;
    /**
     * Read from byte 4 of the step-history reply. It sets how many of today's hourly slots
     * calculateSteps parses.
     */
    private int currentTimeHour = 0;
    /**
     * 0 or 1. It selects between the low command values and the same values plus 32 when Dolby
     * state is sent. rbDolbyMovie sets it to 0 and rbDolbyMusic to 1, and on firmware 2.6.x or
     * later the Dolby state reply also sets it from bit 5.
     */
    private int dolbyMode = 0;

    private static FragmentArcIIIMusicGame fragmentArcIIIMusicGame;

    /**
     * Leaves mainListener null and selectDeviceId at "-1". Every navigation call on this page goes
     * through mainListener.
     */
    public FragmentArcIIIMusicGame() {
    }

    public FragmentArcIIIMusicGame(MainListener mainListener, String selectDeviceId) {
        this.mainListener = mainListener;
        this.selectDeviceId = selectDeviceId;
    }

    /**
     * Only the first call creates the fragment. Later calls get that same instance back with the
     * listener and device id it was built with, whatever arguments they pass.
     */
    public static synchronized FragmentArcIIIMusicGame getInstance(MainListener mainListener, String selectDeviceId) {
        if (fragmentArcIIIMusicGame == null) {
            fragmentArcIIIMusicGame = new FragmentArcIIIMusicGame(mainListener, selectDeviceId);
        }
        return fragmentArcIIIMusicGame;
    }


    @Override
    protected FragmentArciiiMusicGameBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentArciiiMusicGameBinding.inflate(inflater, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        eqList = new ArrayList<>();
        eqIndex = new ArrayList<>();
        // The two music ids share arcIIIMusicEqs, the game id uses arcIIIGamingEqs, and only the
        // Pro id shows the noise-cancel row. An id that matches no branch leaves both EQ lists
        // empty.
        if (selectDeviceId.equals(ProductId.ARC_III_MUSIC.id)) {
            binding.titleLayout.tvTitle.setText(ProductId.ARC_III_MUSIC.brandName);
            binding.titleLayout.tvTitleSec.setText(getString(R.string.SymbelMusic));

            eqList.addAll(MyApplication.arcIIIMusicEqs.values());//展示的eq名称
            eqIndex.addAll(MyApplication.arcIIIMusicEqs.keySet());//实际的eq模式数组

            binding.shadowNoiseCancelLayout.setVisibility(View.GONE);
        } else if (selectDeviceId.equals(ProductId.ARC_III_MUSIC_PRO.id)) {
            binding.titleLayout.tvTitle.setText(ProductId.ARC_III_MUSIC_PRO.brandName);
            binding.titleLayout.tvTitleSec.setText(getString(R.string.SymbelMusicPro));
            eqList.addAll(MyApplication.arcIIIMusicEqs.values());//展示的eq名称
            eqIndex.addAll(MyApplication.arcIIIMusicEqs.keySet());//实际的eq模式数组
            binding.shadowNoiseCancelLayout.setVisibility(View.VISIBLE);
        } else if (selectDeviceId.equals(ProductId.ARC_III_GAME.id)) {
            binding.titleLayout.tvTitle.setText(ProductId.ARC_III_YOUNG.brandName);
            binding.titleLayout.tvTitleSec.setText(getString(R.string.SymbelGaming));
            eqList.addAll(MyApplication.arcIIIGamingEqs.values());//展示的eq名称
            eqIndex.addAll(MyApplication.arcIIIGamingEqs.keySet());//实际的eq模式数组
            binding.shadowNoiseCancelLayout.setVisibility(View.GONE);
        }
        binding.musicControl.ibPlayPause.setImageResource(R.mipmap.icon_play_a78e5b);
        binding.musicControl.ibNext.setImageResource(R.mipmap.icon_next_a78e5b);
        binding.musicControl.ibPrevious.setImageResource(R.mipmap.icon_previous_a78e5b);
        binding.titleLayout.ibRight.setImageResource(R.mipmap.icon_settings);
        // All of these views route to onClick below, which tells them apart by view id.
        binding.titleLayout.ibRight.setOnClickListener(this);
        binding.titleLayout.ibBack.setOnClickListener(this);
        binding.musicControl.ibPlayPause.setOnClickListener(this);
        binding.musicControl.ibPrevious.setOnClickListener(this);
        binding.musicControl.ibNext.setOnClickListener(this);
        binding.rlMotionControl.setOnClickListener(this);
        binding.llBattery.setOnClickListener(this);
        binding.rlStepChallenge.setOnClickListener(this);
        binding.rlEq.setOnClickListener(this);
        binding.rlSmartVoice.setOnClickListener(this);

        binding.rbDolbyMovie.setOnClickListener(this);
        binding.rbDolbyMusic.setOnClickListener(this);

        binding.switchNC.setOnCheckedChangeListener(new CustomSwitch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                // The command carries an empty payload, so isChecked is never sent. The device
                // receives the same message whichever way the switch moves.
                if (canSendNc) {
                    //切换降噪
                    V5BLManager.getInstance().sendCommand(mContext, ARC_III_SET_ANC_STATE, new byte[]{});
                }
            }
        });
        //暂无主动降噪
        binding.preViewNC.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The overlay consumes ACTION_DOWN so the press never reaches the noise-cancel
                // switch underneath. It returns false for other actions, which leaves the rest of
                // the gesture unclaimed.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    showUnvavilable();
                    return true;
                }
                return false;
            }
        });

        binding.preViewIDun.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // checkDolbyHeadTrack shows this overlay while Dolby is on, and
                    // checkBatteryPercentView shows it when an earbud is missing. The battery test
                    // tells these two cases apart, so the user sees either the single-earbud
                    // message or the IDun-versus-Dolby conflict message.
                    if (batteryLeft == -1 || batteryLeft == 0 || batteryRight == -1 || batteryRight == 0) {
                        //单耳或没开机
                        showUnvavilable();
                    } else {
                        //存在音效冲突
                        showSoundConflict(1);
                    }
                    return true;
                }
                return false;
            }
        });

        binding.preViewDolby.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // checkIDun shows this overlay while IDun is on. With both earbuds present it
                    // reports the conflict with the names in the other order, which is type 2.
                    if (batteryLeft == -1 || batteryLeft == 0 || batteryRight == -1 || batteryRight == 0) {
                        //单耳或没开机
                        showUnvavilable();
                    } else {
                        //存在音效冲突
                        showSoundConflict(2);
                    }
                    return true;
                }
                return false;
            }
        });
        binding.preViewDolbyTrack.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Blocks presses on the head-tracking row without showing any dialog. The row is
                // dimmed by checkIDun or checkDolbyHeadTrack whenever the overlay is up.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    return true;
                }
                return false;
            }
        });

        binding.preViewDolbyMusic.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Apart from the battery gate, checkBatteryPercentView also shows this overlay
                    // when firmware is below 2.6.x. So when both earbuds are present, the press
                    // offers the upgrade dialog instead.
                    if (batteryLeft == -1 || batteryLeft == 0 || batteryRight == -1 || batteryRight == 0) {
                        //单耳或没开机
                        showUnvavilable();
                    } else {
                        //固件版本过低
                        showLowVersion();
                    }
                    return true;
                }
                return false;
            }
        });

        binding.preViewDolbyMovie.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (batteryLeft == -1 || batteryLeft == 0 || batteryRight == -1 || batteryRight == 0) {
                        //单耳或没开机
                        showUnvavilable();
                    } else {
                        //固件版本过低
                        showLowVersion();
                    }
                    return true;
                }
                return false;
            }
        });

        binding.switchIDun.setOnCheckedChangeListener(new CustomSwitch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                if (canSendIDun) {
                    // The masks are updated locally first and the toggle command is sent second.
                    // The command, like the noise-cancel one, carries no on/off value.
                    checkIDun(isChecked);
                    V5BLManager.getInstance().sendCommand(mContext, ARC_III_SET_IDUN_STATE, new byte[]{});
                }
            }
        });

        binding.switchDolby.setOnCheckedChangeListener(new CustomSwitch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                if (canSendDolby) {
                    checkDolbyHeadTrack(isChecked);

                    // The payload bits line up with how the GET_DOLBY_STATE handler reads them
                    // back. Bit 0 is set in every nonzero value and is read as switchDolby. Bit 1
                    // is set in 7, 3, 39 and 35 and follows switchDolbyTrack. Adding 32 sets bit
                    // 5, which is dolbyMode. Bit 2 is set in 7, 5, 39 and 37 only when
                    // checkDolbySupport finds a matching decoder. For example, track on, decoder
                    // found and mode 0 gives 7, and mode 1 gives 39.
                    if (isChecked) {
                        if (binding.switchDolbyTrack.isChecked()) {
                            if (checkDolbySupport()) {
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
                        // Turning Dolby off also unchecks the head-tracking switch so the two stay
                        // consistent. It then sends 0, which clears every bit the device would
                        // report back.
                        binding.switchDolbyTrack.setChecked(false);
                        V5BLManager.getInstance().sendCommand(mContext, ARC_III_SET_DOLBY_STATE, new byte[]{0});
                    }
                }
            }
        });

        binding.switchDolbyTrack.setOnCheckedChangeListener(new CustomSwitch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {

                if (canSendDolby) {
                    // Bit 0 is always set here, because this switch is only visible while
                    // switchDolby is on (see checkDolbyHeadTrack). Only bit 1 changes with
                    // isChecked, while bits 2 and 5 are recomputed from the decoder check and
                    // dolbyMode.
                    if (isChecked) {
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

        binding.rlMotionControl.setBackground(MyApplication.getInstance().getDeviceThemeSelectDrawable(mContext));
        MyApplication.getInstance().resetSeekBar(mContext, binding.musicControl.seekVol);
        volumeChangeObserver = new VolumeChangeObserver(mContext);
        volumeChangeObserver.getCurrentMusicVolume();
        volumeChangeObserver.setVolumeChangeListener(this);
        int step = volumeChangeObserver.getMaxMusicVolume();
        int currentValue = volumeChangeObserver.getCurrentMusicVolume();
        // Progress is current/max rounded up to two decimals, times 100, rounded half-up. For
        // example, 7 of 15 gives 0.4666, which rounds up to 0.47 and so to 47. A maximum of 0
        // would make the BigDecimal division throw ArithmeticException.
        int progress = BigDecimal.valueOf(currentValue).divide(BigDecimal.valueOf(step), 2, BigDecimal.ROUND_UP).multiply(BigDecimal.valueOf(100)).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        binding.musicControl.seekVol.setProgress(progress);
        binding.musicControl.seekVol.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // This is the reverse mapping. Progress 47 with a maximum of 15 gives 0.47 ×
                    // 15 = 7.05, which becomes 7, and progress 50 gives 7.5, which half-up makes
                    // 8. Only user drags change the volume, so setProgress calls from
                    // onVolumeChanged do not feed back into the system volume.
                    int volume = BigDecimal.valueOf(progress).divide(BigDecimal.valueOf(100), 2, BigDecimal.ROUND_UP).multiply(BigDecimal.valueOf(volumeChangeObserver.getMaxMusicVolume())).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                    volumeChangeObserver.changeVolume(volume);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        //加载城市中英文对照表
        getBilingualCity();

        // The privacy agreement flag is set before the client is built. If construction throws,
        // mClient stays null, and the firmware handler and onDestroy both check for null before
        // using it.
        LocationClient.setAgreePrivacy(true);
        try {
            mClient = new LocationClient(mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mClient != null) {
            // Location is not started here. It is started from the firmware reply, and only when
            // the case version is 1.0.0.
            mClient.setLocOption(MyApplication.getLocationClientOption());
            mClient.registerLocationListener(myLocationListener);
        }
        // The case battery block stays hidden, although checkBatteryPercentView still writes its
        // alpha, progress and text.
        binding.llBatteryCenter.setVisibility(View.GONE);
    }

    private void showDolbyDialog() {
        CustomDialog customDialog = new CustomDialog(mContext);
        customDialog.setTitleVisibility(getString(R.string.WarmTipsTitle));
        customDialog.setMessage(getString(R.string.DolbyCheckSystem));
        customDialog.setButtonOne(true);
        customDialog.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });
        customDialog.dismiss();
    }

    /**
     * The whole asset is read with one read call sized by available(). Each entry maps its "city"
     * name to "city_en". On any exception the map keeps whatever was added before the failure, and
     * English lookups then return null, which makes setWeather send a zero-length English name.
     */
    private void getBilingualCity() {
        try {
            InputStream in = mContext.getAssets().open("city.json");
            int lenght = in.available();
            byte[] buffer = new byte[lenght];
            in.read(buffer);
            in.close();
            String result = new String(buffer, "UTF-8");
            JSONArray array = new JSONArray(result);
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                String name = jsonObject.getString("city");
                String nameEn = jsonObject.getString("city_en");
                map.put(name, nameEn);
            }
        } catch (Exception e) {
            Log.e("", "getBilingualCity: " + e);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The receiver is registered on every resume. onDestroy unregisters it, not onPause.
        volumeChangeObserver.registerReceiver();
        //获取配置的步数
        stepTargetValue = SettingsUtil.get("calculate_step_target", 5000);
        // The device name request is the first step of the query chain. Its reply triggers
        // getDeviceInfo, so nothing else is queried until the name comes back. Without a V5
        // connection or with another product id, the page switches to the disconnected page
        // instead.
        if (V5BLManager.getInstance().isConnected() && !StringUtil.isEmpty(BLManager.getInstance().productId) && (BLManager.getInstance().productId.equals(ProductId.ARC_III_MUSIC.id) || BLManager.getInstance().productId.equals(ProductId.ARC_III_MUSIC_PRO.id) || BLManager.getInstance().productId.equals(ProductId.ARC_III_GAME.id))) {
            //获取设备名称 获取信息
            V5BLManager.getInstance().sendCommand(mContext, ARC_III_GET_DEVICE_NAME);
        } else {
            mainListener.changeToFragment(MainActivity.PRODUCT_CONNECT_DISCONNECTED, selectDeviceId);
        }
        //隐藏预览遮罩
        binding.preViewDolby.setVisibility(View.GONE);
        binding.preViewIDun.setVisibility(View.GONE);
        binding.preViewDolbyTrack.setVisibility(View.GONE);
    }


    /**
     * Called only from the device-name reply. The commands go out back to back, and each reply is
     * handled on its own in receiveV3PacketFragment, so no handler may assume that another reply
     * has already arrived.
     */
    private void getDeviceInfo() {
        //获取设备电量
        V5BLManager.getInstance().sendCommand(mContext, ARC_III_GET_BATTERY_VALUE);
        //获取电量显示时间
        V5BLManager.getInstance().sendCommand(mContext, ARC_III_GET_BATTERY_TIME);
        //获取设备版本
        V5BLManager.getInstance().sendCommand(mContext, ARC_III_GET_FIRMWARE, new byte[]{1});
        //获取播放状态
        V5BLManager.getInstance().sendCommand(mContext, ARC_III_GET_MEDIA_CONTROL);
        //获取eq模式
        V5BLManager.getInstance().sendCommand(mContext, ARC_III_GET_PRESET_EQ);
        //获取杜比状态
        V5BLManager.getInstance().sendCommand(mContext, ARC_III_GET_DOLBY_STATE);
        //下发时间戳
        byte[] timeStampBytes = getTime();
        V5BLManager.getInstance().sendCommand(mContext, ARC_III_SYNC_TIME_TO_EARBUD, timeStampBytes);
        //获取充电盒地址
        V5BLManager.getInstance().sendCommand(mContext, ARC_III_GET_CASE_ADDRESS);
        //获取序列号
        V5BLManager.getInstance().sendCommand(mContext, ARC_III_GET_SN);
        V5BLManager.getInstance().sendCommand(mContext, ARC_III_GET_CUL_STEP);
        //获取一段时间的健康数据
        V5BLManager.getInstance().sendCommand(mContext, ARC_III_GET_7DAY_STEPS_HOUR);
        //查询语音控制状态
        V5BLManager.getInstance().sendCommand(mContext, ARC_III_GET_SMART_VOICE_CONTROL_STATE);

        // Only the Pro model queries noise-cancel state, which matches the only branch in
        // onViewCreated that shows the noise-cancel row.
        if (BLManager.getInstance().productId.equals(ProductId.ARC_III_MUSIC_PRO.id)) {
            //获取降噪状态
            V5BLManager.getInstance().sendCommand(mContext, ARC_III_GET_ANC_STATE);
        }
    }

    /**
     * Shows a one-button reminder that the feature needs both earbuds. It is used by every overlay
     * and by smart voice when either battery level is -1 or 0.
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
     * This is the only dialog with two actions. The right button starts the firmware page through
     * goUpgrade before it dismisses the dialog.
     */
    private void showLowVersion() {
        CustomDialog customDialog = new CustomDialog(mContext);
        customDialog.setTitleText(getString(R.string.TitleInfo));
        customDialog.setMessage(getString(R.string.LowVersionUpgradeInfo));
        customDialog.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });
        customDialog.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goUpgrade();
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }

    private void showSoundConflict(int type) {
        CustomDialog customDialog = new CustomDialog(mContext);
        customDialog.setTitleVisibility(getString(R.string.Reminder));
        // Both names are put into the same format string. Type 1 puts IDun first and Dolby second,
        // and any other type reverses the order.
        customDialog.setMessage(type == 1 ? String.format(getString(R.string.SoundEffectConflict), getString(R.string.SoundIDUN), getString(R.string.SoundDolby)) : String.format(getString(R.string.SoundEffectConflict), getString(R.string.SoundDolby), getString(R.string.SoundIDUN)));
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
     * Enabling IDun masks the Dolby switch and the head-tracking row and dims that row, so the two
     * effects cannot be turned on together from this page.
     */
    private void checkIDun(boolean state) {
        binding.preViewDolby.setVisibility(state ? View.VISIBLE : View.GONE);
        binding.rlSoundDolbyTrack.setAlpha(state ? 0.3f : 1.0f);
        binding.preViewDolbyTrack.setVisibility(state ? View.VISIBLE : View.GONE);
    }

    /**
     * This mirrors checkIDun. Dolby on masks the IDun switch, brings the head-tracking row to full
     * alpha, shows its switch and the movie/music buttons, and hides the dolbyTrackState view.
     */
    private void checkDolbyHeadTrack(boolean state) {
        binding.rlSoundDolbyTrack.setAlpha(state ? 1.0f : 0.3f);
        binding.preViewIDun.setVisibility(state ? View.VISIBLE : View.GONE);
        binding.switchDolbyTrack.setVisibility(state ? View.VISIBLE : View.GONE);
        binding.dolbyTrackState.setVisibility(state ? View.GONE : View.VISIBLE);
        binding.rbDolbyMovie.setVisibility(state ? View.VISIBLE : View.GONE);
        binding.rbDolbyMusic.setVisibility(state ? View.VISIBLE : View.GONE);
    }

    /**
     * Lists every codec on the phone and skips encoders. It returns true if any decoder reports
     * audio/ac4 or audio/eac3, and it logs every MIME type it sees. It is called on each Dolby
     * toggle or mode press, so the list is rebuilt every time.
     */
    private boolean checkDolbySupport() {
        //获取当前设备编码信息列表
        MediaCodecList mediaCodecList = new MediaCodecList(MediaCodecList.ALL_CODECS);
        MediaCodecInfo[] mediaCodecInfos = mediaCodecList.getCodecInfos();

        boolean b = false;
        //遍历解码器，决定支持杜比的类型
        for (MediaCodecInfo mediaCodecInfo : mediaCodecInfos) {
            if (mediaCodecInfo.isEncoder()) {
                continue;
            }
            String[] supportedTypes = mediaCodecInfo.getSupportedTypes();
            for (String supportedType : supportedTypes) {
                if (supportedType.equals("audio/ac4") || supportedType.equals("audio/eac3")) {
                    b = true;
                }
                Log.e("support mime type:", supportedType);
            }
        }
        return b;
    }

    @Override
    public void onClick(View v) {
        // The base class's onClick runs first, before this page handles its own view ids.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ibBack:
                mainListener.changeToFragment(MainActivity.PRODUCT_LIST, selectDeviceId);
                break;
            case R.id.ibPlayPause:
                // Payload 0 is sent for play/pause, 1 for previous and 2 for next. The device's
                // SET reply makes the page re-query media state, and that reply updates the play
                // icon. The button and device-control beans are then filled and uploaded with
                // uploadDeviceControl(0), while the reply handlers use 1.
                V5BLManager.getInstance().sendCommand(mContext, ARC_III_SET_MEDIA_CONTROL, new byte[]{0});
                buttonsBean.pageCode = "PAGE_GARVOLIN_FUNCTION";
                buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.widgetCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.actionCode;
                buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.actionDesc, "");
                uploadButtonInfo();

                deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionResult, "");
                deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionResDes, "");
                uploadDeviceControl(0);
                break;
            case R.id.ibPrevious:
                V5BLManager.getInstance().sendCommand(mContext, ARC_III_SET_MEDIA_CONTROL, new byte[]{1});
                buttonsBean.pageCode = "PAGE_GARVOLIN_FUNCTION";
                buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.widgetCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.actionCode;
                buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.actionDesc, "");
                uploadButtonInfo();

                deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionResult, "");
                deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionResDes, "");
                uploadDeviceControl(0);
                break;
            case R.id.ibNext:
                V5BLManager.getInstance().sendCommand(mContext, ARC_III_SET_MEDIA_CONTROL, new byte[]{2});
                buttonsBean.pageCode = "PAGE_GARVOLIN_FUNCTION";
                buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.widgetCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.actionCode;
                buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.actionDesc, "");
                uploadButtonInfo();

                deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionResult, "");
                deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionResDes, "");
                uploadDeviceControl(0);
                break;
            case R.id.ibRight:
                // OTA fields stay null until setOtaData has run, and deviceVersion stays "0.0.1"
                // until the firmware reply arrives. The settings page receives whatever the fields
                // hold at the moment of the click.
                Intent intent = new Intent(mActivity, ProductSettingActivity.class);
                intent.putExtra("ota_online_version", onLineVersion);//数据
                intent.putExtra("ota_down_url", otaUrl);//下载的url
                intent.putExtra("ota_now_version", deviceVersion);
                intent.putExtra("ota_model_name", modelName);
                intent.putExtra("ota_content_def", otaContent);//内容
                intent.putExtra("ota_content_en", otaContentEn);//内容
                intent.putExtra("ota_force_state", forceOta);
                intent.putExtra("ota_content_jp", otaContentJp);//内容
                intent.putExtra("ota_content_ft_hk", otaContentFt);//内容
                intent.putExtra("ota_content_ft_tw", otaContentFtTW);//内容
                intent.putExtra("ota_content_kr", otaContentSk);//内容
                startActivityForResult(intent, 1);
                break;

            case R.id.llBattery:
                // showBatteryTime is flipped after drawing, so afterwards it tells which view is
                // on screen. The battery replies set it to false because they always redraw
                // percentages.
                if (showBatteryTime) {
                    checkBatteryPercentView();
                } else {
                    checkBatteryTimeView();
                }
                showBatteryTime = !showBatteryTime;
                break;

            case R.id.rlEq: {
                Intent intent1 = new Intent();
                intent1.setClass(mContext, NewEqsActivity.class);
                intent1.putExtra("eq_mode", currentEqMode);
                startActivity(intent1);
            }
            break;

            case R.id.rlMotionControl:
                startActivity(new Intent(mContext, ArcIIHeadSmartInfoActivity.class));
                break;

            case R.id.rlSmartVoice:
                // Smart voice is blocked when either earbud is missing. Otherwise the state is
                // flipped locally and an empty toggle is sent, and a later
                // GET_SMART_VOICE_CONTROL_STATE reply overwrites the local guess. The help dialog
                // opens only when turning the feature on.
                if (batteryLeft == -1 || batteryLeft == 0 || batteryRight == -1 || batteryRight == 0) {
                    //单耳或没开机
                    showUnvavilable();
                    return;
                }

                smartVoiceState = !smartVoiceState;
                V5BLManager.getInstance().sendCommand(mContext, ARC_III_SET_SMART_VOICE_CONTROL_STATE, new byte[]{});
                changeVoiceControlState();
                if (smartVoiceState) {
                    CustomDialog customDialog = new CustomDialog(mContext, R.layout.dialog_smart_voice_control);
                    TextView tvTitle = (TextView) customDialog.findViewById(R.id.title);
                    tvTitle.setTypeface(MyApplication.semiBoldPro);
                    TextView tvAnc = (TextView) customDialog.findViewById(R.id.tvVoiceAnc);
                    // The ANC line in the dialog is visible only when selectDeviceId equals
                    // ARC_III_SPORT_MAX. For every other id it keeps its space but is hidden.
                    if (selectDeviceId.equals(ProductId.ARC_III_SPORT_MAX.id)) {
                        tvAnc.setVisibility(View.VISIBLE);
                    } else {
                        tvAnc.setVisibility(View.INVISIBLE);
                    }
                    TextView tvTakePhoto = (TextView) customDialog.findViewById(R.id.tvTakePhoto);
                    // The last version part is replaced with 1 before comparing, so "2.5.7"
                    // becomes "2.5.1" and passes, because compareVersion returns anything but -1.
                    // "2.4.9" becomes "2.4.1" and hides the photo line.
                    String deviceVersionTemp = deviceVersion.substring(0, deviceVersion.lastIndexOf(".")) + ".1";
                    if (VersionUtil.compareVersion(deviceVersionTemp, "2.5.1") != -1) {
                        tvTakePhoto.setVisibility(View.VISIBLE);
                    } else {
                        tvTakePhoto.setVisibility(View.INVISIBLE);
                    }
                    TextView tvRight = (TextView) customDialog.findViewById(R.id.rightTextView);
                    tvRight.setTypeface(MyApplication.boldPro);
                    tvRight.setBackground(MyApplication.getInstance().getDefaultThemeSelectDrawable(mContext));
                    tvRight.setSelected(true);
                    tvRight.setTextColor(getResources().getColor(R.color.white));
                    tvRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            customDialog.dismiss();
                        }
                    });
                    customDialog.show();
                }
                break;
            case R.id.rbDolbyMovie:
                // These buttons are visible only while Dolby is on, so bit 0 is always set. Movie
                // mode sends the values without bit 5: 7 or 5 when a decoder is found, 3 or 1
                // otherwise, each depending on the head-tracking switch.
                dolbyMode = 0;
                binding.rbDolbyMusic.setSelected(false);
                binding.rbDolbyMovie.setSelected(true);
                if (checkDolbySupport()) {
                    V5BLManager.getInstance().sendCommand(mContext, ARC_III_SET_DOLBY_STATE, new byte[]{(byte) (binding.switchDolbyTrack.isChecked() ? 7 : 5)});
                } else {
                    V5BLManager.getInstance().sendCommand(mContext, ARC_III_SET_DOLBY_STATE, new byte[]{(byte) (binding.switchDolbyTrack.isChecked() ? 3 : 1)});
                }
                break;
            case R.id.rbDolbyMusic:
                // Music mode sends the movie values plus 32, which sets bit 5. For example, track
                // on and no decoder gives 3 + 32 = 35.
                dolbyMode = 1;
                binding.rbDolbyMusic.setSelected(true);
                binding.rbDolbyMovie.setSelected(false);
                if (checkDolbySupport()) {
                    V5BLManager.getInstance().sendCommand(mContext, ARC_III_SET_DOLBY_STATE, new byte[]{(byte) (binding.switchDolbyTrack.isChecked() ? 39 : 37)});
                } else {
                    V5BLManager.getInstance().sendCommand(mContext, ARC_III_SET_DOLBY_STATE, new byte[]{(byte) (binding.switchDolbyTrack.isChecked() ? 35 : 33)});
                }
                break;
        }

    }

    /**
     * A level of -1 or 0 dims the block to 0.3 and clears its text. Only the left and right earbud
     * levels decide the six masks, not the case level, so a missing earbud masks every
     * sound-effect control.
     */
    private void checkBatteryPercentView() {
        //耳机电量显示百分比
        binding.llBatteryLeft.setAlpha((batteryLeft == -1 || batteryLeft == 0) ? 0.3f : 1.0f);
        binding.viewBatteryL.setProgress(batteryLeft);
        binding.tvBatteryL.setText((batteryLeft == -1 || batteryLeft == 0) ? "" : batteryLeft + "%");

        binding.llBatteryRight.setAlpha((batteryRight == -1 || batteryRight == 0) ? 0.3f : 1.0f);
        binding.viewBatteryR.setProgress(batteryRight);
        binding.tvBatteryR.setText((batteryRight == -1 || batteryRight == 0) ? "" : batteryRight + "%");

        binding.llBatteryCenter.setAlpha((batteryCase == -1 || batteryCase == 0) ? 0.3f : 1.0f);
        binding.viewBatteryCenter.setProgress(batteryCase);
        binding.tvBatteryCenter.setText((batteryCase == -1 || batteryCase == 0) ? "" : batteryCase + "%");

        binding.preViewNC.setVisibility((batteryLeft == -1 || batteryLeft == 0 || batteryRight == -1 || batteryRight == 0) ? View.VISIBLE : View.GONE);
        binding.preViewIDun.setVisibility((batteryLeft == -1 || batteryLeft == 0 || batteryRight == -1 || batteryRight == 0) ? View.VISIBLE : View.GONE);
        binding.preViewDolby.setVisibility((batteryLeft == -1 || batteryLeft == 0 || batteryRight == -1 || batteryRight == 0) ? View.VISIBLE : View.GONE);
        binding.preViewDolbyTrack.setVisibility((batteryLeft == -1 || batteryLeft == 0 || batteryRight == -1 || batteryRight == 0) ? View.VISIBLE : View.GONE);
        binding.preViewDolbyMusic.setVisibility((batteryLeft == -1 || batteryLeft == 0 || batteryRight == -1 || batteryRight == 0) ? View.VISIBLE : View.GONE);
        binding.preViewDolbyMovie.setVisibility((batteryLeft == -1 || batteryLeft == 0 || batteryRight == -1 || batteryRight == 0) ? View.VISIBLE : View.GONE);

        // Firmware is checked only when the battery gate left the mode buttons unmasked. For
        // example, "2.5.9" becomes "2.5.1", which is below "2.6.1", so the buttons stay masked and
        // pressing them leads to showLowVersion. "2.6.3" becomes "2.6.1", which compares equal and
        // leaves them open.
        if (binding.preViewDolbyMusic.getVisibility() == View.GONE) {
            String deviceVersionTemp = deviceVersion.substring(0, deviceVersion.lastIndexOf(".")) + ".1";
            if (BaseVersionUtil.compareVersion(deviceVersionTemp, "2.6.1") == -1) {
                binding.preViewDolbyMusic.setVisibility(View.VISIBLE);
            }
        }
        if (binding.preViewDolbyMovie.getVisibility() == View.GONE) {
            String deviceVersionTemp = deviceVersion.substring(0, deviceVersion.lastIndexOf(".")) + ".1";
            if (BaseVersionUtil.compareVersion(deviceVersionTemp, "2.6.1") == -1) {
                binding.preViewDolbyMovie.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * This uses empty time strings in the same way the percentage view uses -1 or 0. The case is
     * not shown in this mode, and the firmware check on the Dolby mode buttons is not applied
     * again here.
     */
    private void checkBatteryTimeView() {
        //耳机电量显示剩余时间
        binding.tvBatteryL.setText(batteryLeftTime);
        binding.llBatteryLeft.setAlpha(StringUtil.isEmpty(batteryLeftTime) ? 0.3f : 1.0f);

        binding.tvBatteryR.setText(batteryRightTime);
        binding.llBatteryRight.setAlpha(StringUtil.isEmpty(batteryRightTime) ? 0.3f : 1.0f);

        binding.preViewNC.setVisibility((StringUtil.isEmpty(batteryLeftTime) || StringUtil.isEmpty(batteryRightTime)) ? View.VISIBLE : View.GONE);
        binding.preViewIDun.setVisibility((StringUtil.isEmpty(batteryLeftTime) || StringUtil.isEmpty(batteryRightTime)) ? View.VISIBLE : View.GONE);
        binding.preViewDolby.setVisibility((StringUtil.isEmpty(batteryLeftTime) || StringUtil.isEmpty(batteryRightTime)) ? View.VISIBLE : View.GONE);
        binding.preViewDolbyTrack.setVisibility((StringUtil.isEmpty(batteryLeftTime) || StringUtil.isEmpty(batteryRightTime)) ? View.VISIBLE : View.GONE);
        binding.preViewDolbyMusic.setVisibility((StringUtil.isEmpty(batteryLeftTime) || StringUtil.isEmpty(batteryRightTime)) ? View.VISIBLE : View.GONE);
        binding.preViewDolbyMovie.setVisibility((StringUtil.isEmpty(batteryLeftTime) || StringUtil.isEmpty(batteryRightTime)) ? View.VISIBLE : View.GONE);
    }

    private void getOta() {
        // An unknown product id gives an empty model name. It is called from the firmware reply,
        // so deviceVersion is already set when the host looks up OTA data. setOtaData is the
        // public entry that takes the result.
        ProductId productId = ProductId.getById(BLManager.getInstance().productId);
        modelName = productId == null ? "" : productId.modelName;
        mainListener.getOtaVersion(modelName);
    }

    /**
     * Copies every OTA field first and then runs checkVersion, which can change onLineVersion and
     * forceOta in place.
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


    private void checkVersion() {
        if (!StringUtil.isEmpty(onLineVersion) && !StringUtil.isEmpty(deviceVersion)) {
            // The online version takes the device's last part before comparing, so only the
            // leading parts decide. For example, online "2.6.0" with device "2.5.3" becomes
            // "2.6.3", which compares as 1 and shows the upgrade flag. The field itself is
            // overwritten, so later intents carry the adjusted string.
            String suffix = deviceVersion.substring(deviceVersion.lastIndexOf("."));
            onLineVersion = onLineVersion.substring(0, onLineVersion.lastIndexOf(".")) + suffix;
            //比较服务器版本和设备版本
            if (VersionUtil.compareVersion(onLineVersion, deviceVersion) == 1) {
                binding.titleLayout.ivUpgradeFlag.setVisibility(View.VISIBLE);
                //判断当前强制升级的状态
                if (!StringUtil.isEmpty(forceUpgradeVersion)) {
                    if (VersionUtil.compareVersion(deviceVersion, forceUpgradeVersion) == -1) {
                        //强制升级
                        forceOta = true;
                    }
                }
                // The cache holds address_version keys. The update dialog appears once per device
                // and online version, unless the update is forced, in which case it appears every
                // time. The key is written the first time it is missing.
                List<String> listVersion = JsonCacheUtil.bufRead(mContext, "garvolin_device_version_show");
                if (!listVersion.contains(BLManager.getInstance().getAddress() + "_" + onLineVersion) || forceOta) {
                    mainListener.showUpDialog(forceOta, BLManager.getInstance().productId, deviceVersion);
                }
                if (!listVersion.contains(BLManager.getInstance().getAddress() + "_" + onLineVersion)) {
                    JsonCacheUtil.bufWrite(mContext, BLManager.getInstance().getAddress() + "_" + onLineVersion, "garvolin_device_version_show", true);
                }
            } else {
                binding.titleLayout.ivUpgradeFlag.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The Bundle keys match the ones the settings intent uses. The values are whatever the OTA
     * fields and deviceVersion hold when the upgrade dialog is confirmed.
     */
    public void goUpgrade() {
        //啟動OTA升級
        Bundle bundle = new Bundle();
        Intent intent = new Intent(mActivity, FirmwareArcIIIActivity.class);
        bundle.putString("ota_online_version", onLineVersion);//數據
        bundle.putString("ota_now_version", deviceVersion);
        bundle.putString("ota_down_url", otaUrl);//下載的url
        bundle.putString("ota_model_name", modelName);//版本代號
        bundle.putString("ota_content_def", otaContent);//內容
        bundle.putString("ota_content_en", otaContentEn);//內容
        bundle.putBoolean("ota_force_state", forceOta);
        bundle.putString("ota_content_jp", otaContentJp);//內容
        bundle.putString("ota_content_ft_hk", otaContentFt);//內容
        bundle.putString("ota_content_ft_tw", otaContentFtTW);//內容
        bundle.putString("ota_content_kr", otaContentSk);//內容
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 改变头部智能控制样式
     *
     * @param state     0时置为半透明
     * @param isHighway 是否选中
     */
    private void changeMotionControlState(int state, boolean isHighway) {
        binding.rlMotionControl.setSelected(isHighway);
        binding.ivMotionControl.setSelected(isHighway);
        binding.tvMotionControl.setTextColor(getResources().getColor(isHighway ? R.color.white : R.color.color_BAB8B8_70));
        // The motion-control reply passes 0 when the music and call values disagree, which dims
        // the tile to 0.5. It passes -1 when they agree, which keeps full alpha.
        if (state == 0) {
            binding.rlMotionControl.setAlpha(0.5f);
        } else {
            binding.rlMotionControl.setAlpha(1f);
        }
    }


    private void changeVoiceControlState() {
        //根据语音控制开关切换图标和文字颜色
        int icon = smartVoiceState ? R.mipmap.icon_voice_control_enable : R.mipmap.icon_voice_control_disable;
        binding.tvSmartVoiceControl.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        binding.tvSmartVoiceControl.setTextColor(mContext.getResources().getColor(smartVoiceState ? R.color.color_1C1C1E : R.color.color_BAB8B8_70));
    }


    /**
     * The caller has already checked that the data is 366 bytes. With h = currentTimeHour, the
     * block starts at 366 − 288 − 2h − 26 and spans 290 + 2h bytes, split into 145 + h two-byte
     * slots. For h = 10, it starts at 32, spans 310 bytes, holds 155 slots and leaves 24 trailing
     * bytes unread.
     */
    private void calculateSteps(byte[] bytes) {
        List<HealthDataPostBean> datas = new ArrayList<>();
        currentTimeHour = StringUtil.convert(bytes[4]);
        int dataCountStartIndex = bytes.length - 18 * 16 - currentTimeHour * 2 - 24 - 2;
        int dataCountEndIndex = dataCountStartIndex + 18 * 16 + currentTimeHour * 2 + 2;
        int dataCount = dataCountEndIndex - dataCountStartIndex;
        byte[] dataCountByte = new byte[dataCount];
        byte[][] dataCountSplitCount = new byte[18 * 8 + currentTimeHour + 1][2];


        System.arraycopy(bytes, dataCountStartIndex, dataCountByte, 0, dataCount);
        for (int i = 0; i < dataCountSplitCount.length; i++) {
            System.arraycopy(dataCountByte, i * 2, dataCountSplitCount[i], 0, 2);
        }
        for (int i = 0; i < dataCountSplitCount.length; i++) {
            HealthDataPostBean healthDataPostBean = new HealthDataPostBean();
            byte[] stepByte = new byte[4];
            stepByte[0] = 0;
            stepByte[1] = 0;
            // Each slot is stored low byte first. The bytes are reversed into a big-endian 4-byte
            // value, so the pair {0x10, 0x02} becomes 0x0210, which is 528 steps.
            stepByte[2] = dataCountSplitCount[i][1];
            stepByte[3] = dataCountSplitCount[i][0];
            healthDataPostBean.stepCount = StringUtil.byteToIntBig(stepByte);
            // i / 24 picks the day and i % 24 the zero-padded hour. Slots 0–23 get offset −6 and
            // slot 144 onwards gets 0, so the last slot, 144 + h, lands on offset 0 at hour h.
            // Despite its name, the month variable is only the offset passed to
            // DateUtils.getCalculatedMonthDayDate.
            int month = -(6 - i / 24);
            healthDataPostBean.dateTime = DateUtils.getCalculatedMonthDayDate("yyyy-MM-dd", month) + " " + ((i % 24 > 9) ? (i % 24) : ("0" + i % 24)) + ":00:00";
            datas.add(healthDataPostBean);
        }
        HealthDataPostListBean healthDataPostListBean = new HealthDataPostListBean();
        healthDataPostListBean.condList = new ArrayList<>();
        healthDataPostListBean.condList.addAll(datas);
        // All slots go out in one upload tagged with data type 4. The result goes to a plain
        // DefaultObserver, so no success or failure is acted on here.
        healthDataPostListBean.dataType = 4;
        NetWorkUtil.addHealthData(healthDataPostListBean, new DefaultObserver<BaseResult>(), bindToLifecycle());

    }


    @Override
    public void sppConnectFailedFragment() {

    }

    @Override
    public void sppDisconnectedFragment() {
        mainListener.cancelUpDialog();
        mainListener.changeToFragment(MainActivity.PRODUCT_CONNECT_DISCONNECTED, selectDeviceId);
    }

    @Override
    public void connectedFragment(String deviceName, String address) {

    }

    @Override
    public void receiveV3PacketFragment(V3Packet v3Packet) {
        // Packets are dropped while the fragment has no activity. Otherwise all handling,
        // including view updates, is posted to the UI thread. Only the V5 feature id is handled.
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    switch (v3Packet.getFeature()) {
                        case V5_FEATURE_ID:
                            switch (v3Packet.getType()) {
                                case COMMAND:
                                    if (((CommandPacket) v3Packet).getCommand() == ARC_III_GET_DEVICE_NAME) {
                                        //重新获取设备名称，次数过多时移除缓存记录并断开连接
                                        if (cmdCount > 5) {
                                            List<String> addressList = JsonCacheUtil.bufRead(APPLibrary.getInstance().getContext(), "devices_address_id_garvolin");
                                            addressList.remove(V5BLManager.getInstance().connectedAddress + "_" + BLManager.getInstance().productId);
                                            JsonCacheUtil.clear(APPLibrary.getInstance().getContext(), "devices_address_id_garvolin");
                                            for (int i = 0; i < addressList.size(); i++) {
                                                JsonCacheUtil.bufWrite(APPLibrary.getInstance().getContext(), addressList.get(i), "devices_address_id_garvolin", true);
                                            }
                                            V5BLManager.getInstance().disconnect(mContext);
                                            cmdCount = 0;
                                            break;
                                        }
                                        cmdCount++;
                                        // The Handler is created inside runOnUiThread, so it binds
                                        // to the main looper and the retry runs on the UI thread.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                V5BLManager.getInstance().sendCommand(mContext, ARC_III_GET_DEVICE_NAME);
                                            }
                                        }, 300);
                                    }
                                    break;
                                case RESPONSE:
                                    byte[] data = ((ResponsePacket) v3Packet).getData();
                                    switch (((ResponsePacket) v3Packet).getCommand()) {
                                        case ARC_III_GET_FIRMWARE:
                                            // The nine bytes are left, right and case versions as
                                            // three-part triples. Bytes are cast as signed values,
                                            // so any byte above 127 prints as a negative number.
                                            String versionLeft = ((int) data[0]) + "." + ((int) data[1]) + "." + ((int) data[2]);
                                            String versionRight = ((int) data[3]) + "." + ((int) data[4]) + "." + ((int) data[5]);
                                            String versionCase = ((int) data[6]) + "." + ((int) data[7]) + "." + ((int) data[8]);
                                            if (versionCase.equals("1.0.0") && mClient != null) {
                                                mClient.registerLocationListener(myLocationListener);
                                                mClient.start();
                                            }
                                            // "0.0.0" marks an absent earbud, so the other
                                            // earbud's version is used. When both are present the
                                            // lower one wins: left 2.6.3 and right 2.6.1 compare
                                            // as 1, which picks 2.6.1.
                                            if (versionLeft.equals("0.0.0")) {
                                                deviceVersion = versionRight;
                                            } else if (versionRight.equals("0.0.0")) {
                                                deviceVersion = versionLeft;
                                            } else {
                                                deviceVersion = BaseVersionUtil.compareVersion(versionLeft, versionRight) == 1 ? versionRight : versionLeft;
                                            }


                                            // The call-control query starts a chain: its reply
                                            // asks for music control, and the motion tile is drawn
                                            // only once both values are known. getOta runs only
                                            // after deviceVersion is set.
                                            V5BLManager.getInstance().sendCommand(mContext, ARC_III_GET_HEAD_CALL_CONTROL);
                                            getOta();

                                            // These static fields carry the device type, versions
                                            // and address to other parts of the app.
                                            Constants.deviceType = ProductId.getById(BLManager.getInstance().productId).brandName + binding.titleLayout.tvTitleSec.getText().toString();
                                            Constants.firmwareVersion = deviceVersion;
                                            Constants.caseVersion = versionCase;
                                            Constants.blAddress = V5BLManager.getInstance().connectedAddress;

                                            deviceControlBean.actionCode = String.format(DeviceControlCode.READ_FW_VERSION.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                            deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_FW_VERSION.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                            deviceControlBean.actionResult = String.format(DeviceControlCode.READ_FW_VERSION.actionResult, deviceVersion);
                                            deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_FW_VERSION.actionResDes, deviceVersion);
                                            uploadDeviceControl(1);
                                            break;

                                        case ARC_III_GET_SN:
                                            // The hex string is split into two 32-character
                                            // halves, each 16 bytes. The lottery code is requested
                                            // only when both halves are not all zeros, and
                                            // getSnTape only needs the first half to be non-zero.
                                            // Fewer than 32 data bytes would make substring throw.
                                            String sn = StringUtil.bytesToHex(data);
                                            Log.d("", sn);
                                            Constants.sn = sn;
                                            String s1 = sn.substring(0, 32);
                                            String s2 = sn.substring(32, 64);
                                            if (!s1.equals("00000000000000000000000000000000") && !s2.equals("00000000000000000000000000000000")) {
                                                getLottertCode();
                                            }
                                            if (!s1.equals("00000000000000000000000000000000")) {
                                                mainListener.getSnTape(Constants.sn);
                                            }
                                            uploadDeviceControl(1);
                                            break;
                                        case ARC_III_GET_7DAY_STEPS_HOUR:
                                            // Any other length is ignored, so no step history is
                                            // uploaded for it.
                                            if (data.length == 366) {
                                                //解析并上传步数数据
                                                calculateSteps(data);
                                            }
                                            break;
                                        case ARC_III_UPLOAD_STATE_STEPS:
                                            // Bytes 1–4 of the reply are turned into a step count
                                            // by StringUtil.calculateSteps and shown directly.
                                            // Byte 0 is not used.
                                            int stepStates = StringUtil.calculateSteps(new byte[]{data[1], data[2], data[3], data[4]});

                                            //更新界面数据--设备返回确认信息
                                            binding.tvStepsValue.setText(String.valueOf(stepStates));
                                            break;
                                        case ARC_III_GET_BATTERY_VALUE:
                                            // Levels are kept as raw signed bytes. A case level
                                            // above 100 is stored as -1, which
                                            // checkBatteryPercentView draws as dimmed and empty.
                                            // The reply always switches the block back to
                                            // percentages.
                                            batteryLeft = data[0];
                                            batteryRight = data[1];
                                            batteryCase = data[2] > 100 ? -1 : data[2];
                                            showBatteryTime = false;
                                            checkBatteryPercentView();

                                            deviceControlBean.actionCode = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                            deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                            deviceControlBean.actionResult = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResult, batteryLeft + "-" + batteryRight + "-" + batteryCase);
                                            deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResDes, batteryLeft + "-" + batteryRight + "-" + batteryCase);
                                            uploadDeviceControl(1);
                                            break;
                                        case ARC_III_GET_SMART_VOICE_CONTROL_STATE:
                                            smartVoiceState = data[0] == 1;
                                            changeVoiceControlState();
                                            break;
                                        case ARC_III_GET_BATTERY_TIME:
                                            // -1 in an hour byte clears that side's text.
                                            // Otherwise 5 and 30 become "5h30m". Nothing is
                                            // redrawn here, so the text shows only the next time
                                            // the user switches to time view.
                                            batteryLeftTime = data[0] == -1 ? "" : data[0] + "h" + data[1] + "m";
                                            batteryRightTime = data[2] == -1 ? "" : data[2] + "h" + data[3] + "m";
                                            break;
                                        case ARC_III_GET_PRESET_EQ:
                                            // -1 falls back to mode 0. The mode must be a key of
                                            // this product's EQ map, because its position in
                                            // eqIndex is what picks the name from eqList.
                                            currentEqMode = data[0] == -1 ? 0 : data[0];
                                            binding.tvEq.setText(eqList.get(eqIndex.indexOf(currentEqMode)));

                                            deviceControlBean.actionCode = String.format(DeviceControlCode.READ_EQ_MODE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                            deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_EQ_MODE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                            deviceControlBean.actionResult = String.format(DeviceControlCode.READ_EQ_MODE.actionResult, currentEqMode);
                                            deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_EQ_MODE.actionResDes, BLManager.getInstance().productId.equals(ProductId.ARC_III_MUSIC_PRO.id) ? MyApplication.arcIIGamingEqs.get(currentEqMode) : MyApplication.arcIIStandardEqs.get(currentEqMode));
                                            uploadDeviceControl(1);
                                            break;
                                        case ARC_III_GET_HEAD_MUSIC_CONTROL:
                                            highMusicControl = data[0];
                                            //两者一致按实际状态显示，不一致时置为半透明
                                            if ((highMusicControl == 1 && highCallControl == 1) || (highMusicControl != 1 && highCallControl != 1)) {
                                                changeMotionControlState(-1, highMusicControl == 1);
                                            } else {
                                                changeMotionControlState(0, true);
                                            }

                                            deviceControlBean.actionCode = String.format(DeviceControlCode.READ_HEAD_SMART_UI_ALL_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                            deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_HEAD_SMART_UI_ALL_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                            deviceControlBean.actionResult = String.format(DeviceControlCode.READ_HEAD_SMART_UI_ALL_STATE.actionResult, data[0] == 1 ? 1 : 0);
                                            deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_HEAD_SMART_UI_ALL_STATE.actionResDes, data[0] == 1 ? "" : "");
                                            uploadDeviceControl(1);
                                            break;
                                        case ARC_III_GET_HEAD_CALL_CONTROL:
                                            // Only stored here. The music-control query sent next
                                            // is the reply that redraws the tile from both values.
                                            highCallControl = data[0];
                                            V5BLManager.getInstance().sendCommand(mContext, ARC_III_GET_HEAD_MUSIC_CONTROL);
                                            break;
                                        case ARC_III_GET_DEVICE_NAME:
                                            // A real name reply ends the retry loop and starts the
                                            // full query burst. The name bytes are decoded with
                                            // the platform default charset and replace the brand
                                            // name set in onViewCreated.
                                            cmdCount = 0;
                                            getDeviceInfo();
                                            binding.titleLayout.tvTitle.setText(new String(data));

                                            deviceControlBean.actionCode = String.format(DeviceControlCode.READ_DEVICE_NAME.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                            deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_DEVICE_NAME.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                            deviceControlBean.actionResult = String.format(DeviceControlCode.READ_DEVICE_NAME.actionResult, new String(data));
                                            deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_DEVICE_NAME.actionResDes, new String(data));
                                            uploadDeviceControl(1);
                                            break;
                                        case ARC_III_GET_CASE_ADDRESS:
                                            String str = StringUtil.bytesToHex(data);
                                            // The single byte 00 means the device has no case
                                            // address. Otherwise the first six bytes are written
                                            // as colon-separated pairs, which needs at least 12
                                            // hex characters.
                                            if (!str.equals("00")) {
                                                caseAdr = str.substring(0, 2) + ":" + str.substring(2, 4) + ":" + str.substring(4, 6) + ":" + str.substring(6, 8) + ":" + str.substring(8, 10) + ":" + str.substring(10, 12);
                                            }
                                            break;
                                        case ARC_III_SET_MEDIA_CONTROL:
                                            // The set reply does not carry the new state, so the
                                            // state is queried again and that reply updates the
                                            // icon.
                                            V5BLManager.getInstance().sendCommand(mContext, ARC_III_GET_MEDIA_CONTROL);
                                            break;
                                        case ARC_III_GET_MEDIA_CONTROL:
                                            // Byte 0 equal to 0 is treated as playing and shows
                                            // the pause icon. Any other value shows the play icon.
                                            isPlaying = data[0] == 0;
                                            binding.musicControl.ibPlayPause.setImageResource(isPlaying ? R.mipmap.icon_pause_a78e5b : R.mipmap.icon_play_a78e5b);

                                            deviceControlBean.actionCode = String.format(DeviceControlCode.READ_MEDIA_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                            deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_MEDIA_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                            deviceControlBean.actionResult = String.format(DeviceControlCode.READ_MEDIA_STATE.actionResult, isPlaying);
                                            deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_MEDIA_STATE.actionResDes, isPlaying);
                                            uploadDeviceControl(1);
                                            break;
                                        case ARC_III_GET_DOLBY_STATE:
                                            // canSendDolby is dropped while both switches are set,
                                            // so their listeners send nothing back. Percentage
                                            // view and masks are redrawn first, so the
                                            // checkDolbyHeadTrack call below can then adjust the
                                            // IDun mask for Dolby state.
                                            canSendDolby = false;
                                            showBatteryTime = false;
                                            checkBatteryPercentView();
                                            binding.switchDolby.setChecked(StringUtil.getBit(data[0], 0) == 1);
                                            binding.switchDolbyTrack.setChecked(StringUtil.getBit(data[0], 1) == 1);
                                            checkDolbyHeadTrack(StringUtil.getBit(data[0], 0) == 1);

                                            String deviceVersionTemp = deviceVersion.substring(0, deviceVersion.lastIndexOf(".")) + ".1";
                                            // Bit 5 is trusted as the movie/music mode only on
                                            // firmware 2.6.x or later. Below that, dolbyMode keeps
                                            // its earlier value and the mode buttons stay masked.
                                            if (BaseVersionUtil.compareVersion(deviceVersionTemp, "2.6.1") != -1) {
                                                dolbyMode = StringUtil.getBit(data[0], 5);
                                                binding.rbDolbyMovie.setSelected(StringUtil.getBit(data[0], 5) == 0);
                                                binding.rbDolbyMusic.setSelected(StringUtil.getBit(data[0], 5) == 1);
                                            }

                                            canSendDolby = true;
                                            break;
                                        case ARC_III_GET_CUL_STEP:
                                            // When the device reports 0, the app writes 1 back.
                                            // Any other value is left as it is.
                                            if (data[0] == 0) {
                                                V5BLManager.getInstance().sendCommand(mContext, ARC_III_SET_CUL_STEP, new byte[]{1});
                                            }
                                            break;
                                        case ARC_III_GET_IDUN_STATE:
                                            canSendIDun = false;
                                            // The flag is lowered around setChecked, as with
                                            // Dolby, so restoring the switch and its masks does
                                            // not send a toggle.
                                            binding.switchIDun.setChecked(data[0] == 1);
                                            checkIDun(data[0] == 1);
                                            canSendIDun = true;
                                            break;
                                        case ARC_III_GET_ANC_STATE:
                                            //更新降噪开关，期间不下发指令
                                            canSendNc = false;
                                            binding.switchNC.setChecked(data[0] == 1);
                                            canSendNc = true;
                                            break;
                                    }
                                    break;
                                case NOTIFICATION:
                                    // Notifications are updates the device sends without a
                                    // request, for media state and battery levels only. Unlike the
                                    // battery reply, this path stores the case byte without the
                                    // over-100 check.
                                    byte[] dataNotification = ((NotificationPacket) v3Packet).getData();
                                    switch (((NotificationPacket) v3Packet).getCommand()) {
                                        case ARC_III_GET_MEDIA_CONTROL:
                                            isPlaying = dataNotification[0] == 0;
                                            binding.musicControl.ibPlayPause.setImageResource(isPlaying ? R.mipmap.icon_pause_a78e5b : R.mipmap.icon_play_a78e5b);
                                            break;
                                        case ARC_III_GET_BATTERY_VALUE:
                                            showBatteryTime = false;
                                            batteryLeft = dataNotification[0];
                                            batteryRight = dataNotification[1];
                                            batteryCase = dataNotification[2];
                                            checkBatteryPercentView();
                                            break;
                                    }
                                    break;
                            }

                            break;
                    }
                }
            });
        }
    }

    @Override
    public void receiveCommandFragment(Command command) {

    }

    @Override
    public void receivePacketFragment(GaiaPacket gaiaPacket, GaiaPacket gaiaPacket1) {

    }

    @Override
    public void onVolumeChanged(int volume) {
        //更新seekbar
        int progress = BigDecimal.valueOf(volume).divide(BigDecimal.valueOf(volumeChangeObserver.getMaxMusicVolume()), 2, BigDecimal.ROUND_UP).multiply(BigDecimal.valueOf(100)).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        binding.musicControl.seekVol.setProgress(progress);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration done in onResume, clears the BLManager listener, and shuts the
        // location client down if it was created.
        volumeChangeObserver.unregisterReceiver();
        BLManager.getInstance().setListner(null);
        if (mClient != null) {
            mClient.disableLocInForeground(true);
            mClient.unRegisterLocationListener(myLocationListener);
            mClient.stop();
        }
    }

    /**
     * Acts on a fix only while the earbuds are connected and province, city and district are all
     * present. In that case it sends weather once and then unregisters and stops the client, so
     * later fixes send nothing.
     */
    class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null) {
                return;
            }
            String addr = location.getAddrStr();
            String country = location.getCountry();
            mProvince = location.getProvince();
            mCity = location.getCity();
            mDistrict = location.getDistrict();
            String street = location.getStreet();
            String adcode = location.getAdCode();
            String town = location.getTown();
            float altitude = BigDecimal.valueOf(location.getAltitude()).floatValue();

            float longitude = BigDecimal.valueOf(location.getLongitude()).floatValue();
            float latitude = BigDecimal.valueOf(location.getLatitude()).floatValue();
            //获取城市英文名
            String nameEn = map != null ? map.get(mDistrict) : null;

            if (V5BLManager.getInstance().isConnected()) {
                if (mProvince != null && mCity != null && mDistrict != null) {
                    //天气相关
                    setWeather();
                    mClient.disableLocInForeground(true);
                    mClient.unRegisterLocationListener(myLocationListener);
                    mClient.stop();
                }
            }
        }
    }


    /**
     * On success the payload is laid out as bytes 0–5 for the weather values, byte 6 for the
     * district length, then the district bytes, one length byte and the English-name bytes. Its
     * size is district + English + 2 + 6. For a 6-byte district and a 7-byte English name, that is
     * 21 bytes, with the English length at index 13.
     */
    private void setWeather() {
        NetWorkUtil.getWeather(mProvince, mCity, mDistrict, new DefaultObserver<BaseResult<Weather>>() {
            @Override
            protected void onSuccess(BaseResult<Weather> resultData) {
                super.onSuccess(resultData);
                List<WeatherListBean> weatherBackBeans = new ArrayList<>();
                WeatherListBean backWeatherListBean0 = resultData.data.weatherVoList.get(0);
                WeatherListBean backWeatherListBean1 = resultData.data.weatherVoList.get(0);
                WeatherListBean backWeatherListBean2 = resultData.data.weatherVoList.get(0);
                WeatherListBean backWeatherListBean3 = resultData.data.weatherVoList.get(0);
                WeatherListBean backWeatherListBean4 = resultData.data.weatherVoList.get(0);

                weatherBackBeans.add(backWeatherListBean0);
                weatherBackBeans.add(backWeatherListBean1);
                weatherBackBeans.add(backWeatherListBean2);
                weatherBackBeans.add(backWeatherListBean3);
                weatherBackBeans.add(backWeatherListBean4);
                byte[] districtBytes = mDistrict.getBytes();
                String nameEn = map != null ? map.get(mDistrict) : null;
                // A missing English name becomes a zero-length array, so its length byte is 0 and
                // nothing follows it.
                byte[] districtEnBytes = nameEn == null ? new byte[0] : nameEn.getBytes();
                byte[] bytes = new byte[districtBytes.length + districtEnBytes.length + 2 + 6 * 1];
                // Slots 0–2 each write one temperature byte at their own index. Slot 3 writes two
                // air bytes at indexes 3 and 4. Slot 4 writes the icon byte at index 5, because
                // copyWeatherByte moves indexCurrent up by one for it.
                for (int i = 0; i < 5; i++) {
                    copyWeatherByte(weatherBackBeans.get(i), i, i, bytes, 1);
                }
                // The district starts at index 7, right after its length byte. That is why the
                // English length sits at 7 + district length.
                bytes[6] = (byte) districtBytes.length;
                System.arraycopy(districtBytes, 0, bytes, 7, districtBytes.length);
                //城市英文名
                bytes[6 + 1 + districtBytes.length] = (byte) districtEnBytes.length;
                System.arraycopy(districtEnBytes, 0, bytes, 6 + 2 + districtBytes.length, districtEnBytes.length);
                V5BLManager.getInstance().sendCommand(mContext, ARC_III_SET_WEATHER, bytes);
            }

            @Override
            protected void onFailed(int errCode, String message) {
                // A failed request only calls the base handler, so nothing is sent to the earbuds.
                super.onFailed(errCode, message);
            }
        }, bindToLifecycle());

    }

    /**
     * @param backWeatherListBean 天气对象
     * @param index               index=0，tem val
     *                            index =1，tem1 val
     *                            index =2，tem2 val
     *                            index =3，air val
     *                            index =4，weatherImg biz
     * @param indexCurrent        写入到bytes 索引
     * @param bytes               写入的目标数组
     * @param length              传输byte长度
     */
    private void copyWeatherByte(WeatherListBean backWeatherListBean, int index, int indexCurrent, byte[] bytes, int length) {
        int weatherIndex = 0;
        switch (index) {
            case 0:
                // Only the integer part of the text value is kept, so "23.5" becomes 23. A value
                // with no digits before the dot would make parseInt throw.
                weatherIndex = Integer.parseInt(backWeatherListBean.tem.split("\\.")[0]);
                break;
            case 1:
                weatherIndex = Integer.parseInt(backWeatherListBean.tem1.split("\\.")[0]);
                break;
            case 2:
                weatherIndex = Integer.parseInt(backWeatherListBean.tem2.split("\\.")[0]);
                break;
            case 3:
                weatherIndex = Integer.parseInt(backWeatherListBean.air.split("\\.")[0]);
                length = 2;
                break;
            case 4:
                // The icon code is looked up in MyApplication.weatherInfo, and indexCurrent is
                // moved up because index 4 of the payload already holds the second air byte.
                weatherIndex = MyApplication.weatherInfo.get(backWeatherListBean.weaImg);
                indexCurrent++;
                break;
        }

        byte[] weatherByte = StringUtil.intToBytes2(weatherIndex);
        // Air copies two bytes from offset 0 of StringUtil.intToBytes2's output. Every other value
        // copies one byte from offset 1, the length passed in by setWeather.
        System.arraycopy(weatherByte, index == 3 ? 0 : 1, bytes, indexCurrent, length);
    }

    /**
     * @return byte[]
     * @description 获取时间戳字节数组
     */
    private byte[] getTime() {
        // The current time in milliseconds is formatted by DateUtils.timesMillisecond and split on
        // "-". Each part is turned into one or two bytes packed one after another into a 9-byte
        // array.
        String timeStamp = String.valueOf(System.currentTimeMillis());
        String timeData = DateUtils.timesMillisecond(timeStamp);
        String[] timeArray = timeData.split("-");
        byte[] bytes = new byte[9];
        int index = 0;
        for (int i = 0; i < timeArray.length; i++) {
            String hexStr = Long.toHexString(Long.parseLong(timeArray[i]));
            if (i == timeArray.length - 1) {
                // The last part is always padded to four hex digits and written as two bytes from
                // StringUtil.intToBytes2. For example, 500 is "1f4", which becomes "01f4".
                while (hexStr.length() < 4) {
                    hexStr = "0" + hexStr;
                }
                byte[] bb = StringUtil.intToBytes2(Integer.parseInt(hexStr, 16));
                System.arraycopy(bb, 0, bytes, index, 2);
                index += 2;
            } else {
                // Other parts take two bytes only when their hex form has odd length over 2: 1000
                // is "3e8", which becomes "03e8", two bytes. Short values take one byte, so 12 is
                // "c", written as 0x0c.
                if (hexStr.length() % 2 == 1 && hexStr.length() > 2) {
                    hexStr = "0" + hexStr;
                    byte[] bb = StringUtil.intToBytes2(Integer.parseInt(hexStr, 16));
                    System.arraycopy(bb, 0, bytes, index, 2);
                    index += 2;
                } else {
                    bytes[index] = (byte) Long.parseLong(hexStr, 16);
                    index += 1;
                }
            }

        }
        return bytes;

    }

    @Override
    public void onPause() {
        super.onPause();
        // The page code is set before uploadPageInfo, so the upload is tagged with this page.
        currentPage = "PAGE_GARVOLIN_FUNCTION";
        uploadPageInfo();
    }
}
