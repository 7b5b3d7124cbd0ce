/*
 * Runs the control screen for one connected ARC_III_SPORT device with left and right units and a
 * case. It queries the device through V5BLManager, shows the results (battery, firmware, EQ, head
 * and voice control, steps), and turns taps into device commands. onResume sends a device-name
 * query, and the reply to it triggers getDeviceInfo's batch of queries. Every reply or
 * notification is handled on the UI thread in receiveV3PacketFragment, which updates shared fields
 * such as batteryLeft, deviceVersion and dolbyMode. Those fields then gate the UI: overlays block
 * features while a unit reads -1 or 0, and version checks hide newer options. The firmware reply
 * also starts the OTA check and, for one case version, a location lookup whose weather result is
 * packed into bytes and sent back to the device.
 */
package com.garvolin.connect.fragment;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.content.Intent;
import android.content.res.AssetManager;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.activity.MainActivity;
import com.garvolin.connect.activity.NewEqsActivity;
import com.garvolin.connect.activity.ProductSettingActivity;
import com.garvolin.connect.activity.LoginRegActivity;
import com.garvolin.connect.activity.arcii.ArcIIHeadSmartInfoActivity;
import com.garvolin.connect.activity.arcii.SportTargetActivity;
import com.garvolin.connect.activity.arciii.FirmwareArcIIIActivity;
import com.garvolin.connect.base.BluetoothFragment;
import com.garvolin.connect.base.MainListener;
import com.garvolin.connect.bean.Weather;
import com.garvolin.connect.bean.WeatherListBean;
import com.garvolin.connect.bean.requestBean.HealthDataPostBean;
import com.garvolin.connect.bean.requestBean.HealthDataPostListBean;
import com.garvolin.connect.dailog.CustomDialog;
import com.garvolin.connect.databinding.FragmentArciiiSportBinding;
import com.garvolin.connect.util.Constants;
import com.garvolin.connect.util.NetWorkUtil;
import com.garvolin.connect.util.NotificationUtils;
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
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import static com.midetor.spplibrary.v5.common.V5CommandIds.*;

/**
 * Extends BluetoothFragment, which supplies binding, mContext, mActivity, the analytics beans and
 * the packet callbacks overridden below. It also listens for system media-volume changes so the
 * volume seek bar follows the phone's volume.
 */
public class FragmentArcIIISport extends BluetoothFragment<FragmentArciiiSportBinding> implements VolumeChangeObserver.VolumeChangeListener {


    private MainListener mainListener;
    private NotificationUtils mNotificationUtils;
    private Notification notification;
    private VolumeChangeObserver volumeChangeObserver;
    /**
     * True when the last media-control report had 0x00 as its first byte. It picks the pause icon,
     * and the play icon when false.
     */
    private boolean isPlaying = false;
    private List<String> eqList;
    private List<Integer> eqIndex;
    /**
     * Preset EQ index from the device, with a reported -1 mapped to 0. It is passed to
     * NewEqsActivity as eq_mode.
     */
    private int currentEqMode;
    /**
     * Step goal read from settings on every resume, with 5000 as the default. getCulStepTarget
     * overwrites it and saves the new value back.
     */
    private int stepTargetValue;
    /**
     * Battery percentage per unit, starting at -1 before any report. Both -1 and 0 are treated as
     * the unit being absent: its icon is dimmed to 0.3 and the feature overlays go up.
     */
    private int batteryLeft = -1;
    private int batteryRight = -1;
    private int batteryCase = -1;
    /**
     * Chooses what llBattery shows: false for percentages, true for remaining time. Battery and
     * Dolby state reports reset it to false.
     */
    private boolean showBatteryTime;
    /**
     * Remaining-time text such as "3h25m", or empty when the device reports -1 for that side.
     */
    private String batteryLeftTime;
    private String batteryRightTime;
    /**
     * Lower of the two units' firmware versions, set by the firmware reply. Several checks cut it
     * at its last dot, so it must keep at least one dot.
     */
    private String deviceVersion = "0.0.1";
    /**
     * Online version from setOtaData. checkVersion rewrites its last segment before it is handed
     * to the settings and upgrade screens.
     */
    private String onLineVersion;
    private String otaContent;
    private String otaContentEn;
    private String otaContentJp;
    private String otaContentFt;
    private String otaContentSk;
    private String otaContentFtTW;
    private String otaUrl;
    private String forceUpgradeVersion;
    /**
     * Counts repeats of the device-name query. It is reset to 0 when a name reply arrives or when
     * the code gives up and disconnects.
     */
    private int cmdCount = 0;
    /**
     * Last head-control values for music and calls. The motion-control tile is redrawn from both
     * only when the music value arrives.
     */
    private int highMusicControl = 0;
    private int highCallControl = 0;
    private String modelName;
    private boolean forceOta;
    /**
     * Lets the two Dolby switch listeners send commands. It stays false until the first
     * GET_DOLBY_STATE reply, and that handler clears it while it sets the switches from device
     * state.
     */
    private boolean canSendDolby;
    private SPUtils spUtils;
    /**
     * Device id handed in by the caller. It is sent back with page changes and compared against
     * ARC_III_SPORT_MAX.id in the voice dialog.
     */
    private String selectDeviceId = "-1";
    /**
     * Single shared instance handed out by getInstance.
     */
    private static FragmentArcIIISport fragmentArcIIISport;
    /**
     * Same guard as canSendDolby, but for the smart sport switch and its row.
     */
    private boolean canSendSmartEq;
    /**
     * True while smart sport EQ is on. Tapping the EQ row then shows the conflict dialog instead
     * of opening the EQ screen.
     */
    private boolean eqAble;
    /**
     * Location client. It stays null if its constructor throws, so every use checks for null
     * first.
     */
    private LocationClient mClient = null;
    private MyLocationListener myLocationListener = new MyLocationListener();
    private String mProvince;
    private String mCity;
    private String mDistrict;
    /**
     * Hour byte taken from the 7-day step payload. It sets how many of today's hours are read.
     */
    private int currentTimeHour;
    /**
     * Maps each "city" name from city.json to its "city_en" name. setWeather looks up the located
     * district here to get the second name it sends.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * Voice-control state shown by the icon. It is flipped locally on tap and overwritten by the
     * device's report.
     */
    private boolean smartVoiceState = false;
    /**
     * 0 selects the movie option and 1 the music option. It is written as bit 5 of every Dolby
     * state byte, which is why the music payloads are 0x2x.
     */
    private int dolbyMode = 0;

    public FragmentArcIIISport() {

    }

    public FragmentArcIIISport(MainListener mainListener, String selectDeviceId) {
        this.mainListener = mainListener;
        this.selectDeviceId = selectDeviceId;
    }

    /**
     * Creates the instance on the first call only. Later calls return that same instance and
     * ignore their arguments.
     */
    public static synchronized FragmentArcIIISport getInstance(MainListener mainListener, String selectDeviceId) {
        if (fragmentArcIIISport == null) {
            fragmentArcIIISport = new FragmentArcIIISport(mainListener, selectDeviceId);
        }
        return fragmentArcIIISport;
    }

    @Override
    protected FragmentArciiiSportBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentArciiiSportBinding.inflate(inflater, container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.titleLayout.tvTitleSec.setText(getString(R.string.SymbelSport));
        eqList = new ArrayList<>();
        eqIndex = new ArrayList<>();
        binding.titleLayout.tvTitle.setText(ProductId.ARC_III_SPORT.brandName);
        // Both lists come from the same map, values and keys, so their positions pair up.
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
        binding.rlSmartSport.setOnClickListener(this);
        binding.llBattery.setOnClickListener(this);
        binding.rlStepChallenge.setOnClickListener(this);
        binding.rlEq.setOnClickListener(this);
        binding.rlSmartVoice.setOnClickListener(this);
        binding.rbDolbyMovie.setOnClickListener(this);
        binding.rbDolbyMusic.setOnClickListener(this);
        binding.rlMotionControl.setBackground(MyApplication.getInstance().getDeviceThemeSelectDrawable(mContext));
        MyApplication.getInstance().resetSeekBar(mContext, binding.musicControl.seekVol);
        // 初始化音量观察者
        volumeChangeObserver = new VolumeChangeObserver(mContext);
        // 获取当前媒体音量的最大值和当前值
        int maxVolume = volumeChangeObserver.getMaxMusicVolume();
        // This read is replaced by the second read after the listener is attached, and only the
        // second one is used.
        int currentVolume = volumeChangeObserver.getCurrentMusicVolume();

        volumeChangeObserver.setVolumeChangeListener(this);
        currentVolume = volumeChangeObserver.getCurrentMusicVolume();
        BigDecimal currentVolumeBigDecimal = new BigDecimal(currentVolume);
        BigDecimal maxVolumeBigDecimal = new BigDecimal(maxVolume);
        // Maps volume to a 0–100 bar. Example: 7 of 15 is 0.4666, rounded up at two decimals to
        // 0.47, times 100 gives 47.
        int position = currentVolumeBigDecimal.divide(maxVolumeBigDecimal, 2, RoundingMode.UP).multiply(new BigDecimal(100)).
                setScale(0, RoundingMode.HALF_UP).intValue();
        binding.musicControl.seekVol.setProgress(position);
        binding.musicControl.seekVol.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    BigDecimal currentPosition = new BigDecimal(progress);
                    BigDecimal maxLength = new BigDecimal(100);
                    // Maps the bar back to a volume. Example: 47 gives 0.47 × 15 = 7.05, which
                    // rounds to 7; 50 gives 7.5, which rounds half up to 8. Only user drags change
                    // the volume, so setProgress calls from onVolumeChanged do not feed back.
                    int current = currentPosition.divide(maxLength, 2, RoundingMode.UP).multiply(new BigDecimal(volumeChangeObserver.getMaxMusicVolume())).
                            setScale(0, RoundingMode.HALF_UP).intValue();
                    volumeChangeObserver.changeVolume(current);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // The preView* views are overlays over the feature rows. While visible they consume
        // ACTION_DOWN, so the control underneath never gets the tap. Here a refusal dialog shows
        // only when a unit is absent.
        binding.preViewDolby.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (batteryLeft == -1 || batteryLeft == 0 || batteryRight == -1 || batteryRight == 0) {
                        showUnvavilable();
                    }
                    return true;
                }
                return false;
            }
        });
        // The head-track overlay swallows the tap with no dialog.
        binding.preViewDolbyTrack.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    return true;
                }
                return false;
            }
        });
        // When both units report charge, this overlay is visible only because of the firmware
        // check in checkBatteryPercentView, so the tap offers the upgrade dialog instead.
        binding.preViewDolbyMusic.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (batteryLeft == -1 || batteryLeft == 0 || batteryRight == -1 || batteryRight == 0) {
                        showUnvavilable();
                    } else {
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
                        showUnvavilable();
                    } else {
                        showLowVersion();
                    }
                    return true;
                }
                return false;
            }
        });
        // This overlay is shown only while a unit is absent, so it always shows the refusal
        // dialog.
        binding.preViewSmartSport.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    showUnvavilable();
                    return true;
                }
                return false;
            }
        });
        // Returns false so taps pass through to rlEq, whose handler shows the EQ conflict dialog
        // while eqAble is set.
        binding.preEqView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // Turning the main switch on or off first shows or hides the head-track switch and the
        // mode buttons, then sends the full state byte.
        binding.switchDolby.setOnCheckedChangeListener(new CustomSwitch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isOpen) {
                if (canSendDolby) {
                    checkDolbyHeadTrack(isOpen);
                    if (isOpen) {
                        if (binding.switchDolbyTrack.isChecked()) {
                            if (checkDolbySupport()) {
                                showDolbyDialog();
                                // Each payload is a bit set in the layout GET_DOLBY_STATE reads
                                // back: bit 0 on, bit 1 head track, bit 5 music mode. Bit 2 is
                                // added when checkDolbySupport finds a decoder. Example: track on,
                                // decoder found and movie mode gives 0x07; the same in music mode
                                // gives 0x27.
                                V5BLManager.getInstance().sendCommand(mContext, ARC_III_SET_DOLBY_STATE, new byte[]{(byte) (dolbyMode == 0 ? 0x07 : 0x27)});
                            } else {
                                V5BLManager.getInstance().sendCommand(mContext, ARC_III_SET_DOLBY_STATE, new byte[]{(byte) (dolbyMode == 0 ? 0x03 : 0x23)});
                            }
                        } else {
                            if (checkDolbySupport()) {
                                showDolbyDialog();
                                V5BLManager.getInstance().sendCommand(mContext, ARC_III_SET_DOLBY_STATE, new byte[]{(byte) (dolbyMode == 0 ? 0x05 : 0x25)});

                            } else {
                                V5BLManager.getInstance().sendCommand(mContext, ARC_III_SET_DOLBY_STATE, new byte[]{(byte) (dolbyMode == 0 ? 0x01 : 0x21)});
                            }
                        }
                    } else {
                        // Switching off clears head track on screen and sends 0x00, which clears
                        // every bit.
                        binding.switchDolbyTrack.setChecked(false);
                        V5BLManager.getInstance().sendCommand(mContext, ARC_III_SET_DOLBY_STATE, new byte[]{(byte) 0x00});
                    }
                }

            }
        });

        // Resends the whole state byte with bit 1 following this switch, bit 5 following dolbyMode
        // and bit 2 following decoder support. Bit 0 is set in every payload here.
        binding.switchDolbyTrack.setOnCheckedChangeListener(new CustomSwitch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isOpen) {
                if (canSendDolby) {
                    if (isOpen) {
                        if (checkDolbySupport()) {
                            V5BLManager.getInstance().sendCommand(mContext, ARC_III_SET_DOLBY_STATE, new byte[]{(byte) (dolbyMode == 0 ? 0x07 : 0x27)});
                        } else {
                            V5BLManager.getInstance().sendCommand(mContext, ARC_III_SET_DOLBY_STATE, new byte[]{(byte) (dolbyMode == 0 ? 0x03 : 0x23)});
                        }
                    } else {
                        if (checkDolbySupport()) {
                            V5BLManager.getInstance().sendCommand(mContext, ARC_III_SET_DOLBY_STATE, new byte[]{(byte) (dolbyMode == 0 ? 0x05 : 0x25)});
                        } else {
                            V5BLManager.getInstance().sendCommand(mContext, ARC_III_SET_DOLBY_STATE, new byte[]{(byte) (dolbyMode == 0 ? 0x01 : 0x21)});
                        }
                    }
                }

            }
        });
        // Greys out the EQ row while smart sport is on. It sends the same empty-payload command
        // for both on and off.
        binding.switchSmartSport.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isOpen) {
                if (canSendSmartEq) {
                    setEqAble(isOpen);
                    V5BLManager.getInstance().sendCommand(mContext, ARC_III_SET_SMART_SPORT_EQ, new byte[]{});
                }
            }
        });
        // Loads the city map before the location client is built, so the map is ready before any
        // location result comes in.
        getBilingualCity();
        try {
            mClient = new LocationClient(mContext);     //声明LocationClient类实例并配置定位参数
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Configures the client and registers the listener but does not start it. The firmware
        // handler starts it only for one case version.
        if (mClient != null) {
            LocationClientOption option = MyApplication.getLocationClientOption();
            mClient.setLocOption(option);
            mClient.registerLocationListener(myLocationListener);
        }

        // The case battery view is hidden, although its values are still drawn in
        // checkBatteryPercentView.
        binding.llBatteryCenter.setVisibility(View.GONE);
    }

    /**
     * Fills map from the city.json asset. Any read or parse error is logged and leaves the map
     * with whatever entries were added before it.
     */
    private void getBilingualCity() {
        try {
            //AssetManager am数据源
            AssetManager am = mContext.getAssets();
            //读取文件
            InputStream is = am.open("city.json");
            //获取文件的字节数
            int lenght = is.available();
            //创建byte数组
            byte[] buffer = new byte[lenght];
            //将文件中的数据写入到字节数组中
            is.read(buffer);
            is.close();
            String cityString = new String(buffer, "UTF-8");
            JSONArray jsonArray = new JSONArray(cityString);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // Each entry needs both keys. A missing key throws and ends the loop, keeping the
                // entries already added.
                String cn = jsonObject.getString("city");
                String en = jsonObject.getString("city_en");
                map.put(cn, en);
            }
        } catch (Exception e) {
            Log.e("", "getBilingualCity: " + e);
        }
    }

    /**
     * One-button notice, shown when the Dolby switch turns on and a decoder was found.
     */
    private void showDolbyDialog() {
        CustomDialog dailog = new CustomDialog(mContext);
        dailog.setTitleVisibility(getString(R.string.WarmTipsTitle));
        dailog.setMessage(getString(R.string.DolbyCheckSystem));
        dailog.setButtonOne(true);
        dailog.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dailog.dismiss();
            }
        });
        dailog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        spUtils = new SPUtils(mContext);
        volumeChangeObserver.registerReceiver();
        stepTargetValue = SettingsUtil.get("calculate_step_target", 5000);
        // The product id must be non-empty before equals is called on it, and it must match this
        // product's id.
        if (V5BLManager.getInstance().isConnected() && !StringUtil.isEmpty(BLManager.getInstance().productId) && BLManager.getInstance().productId.equals(ProductId.ARC_III_SPORT.id)) {
            V5BLManager.getInstance().sendCommand(mContext, ARC_III_GET_DEVICE_NAME);
        } else {
            mainListener.changeToFragment(MainActivity.PRODUCT_CONNECT_DISCONNECTED, selectDeviceId);
        }

    }

    /**
     * Sends every state query in one batch. Replies arrive later in receiveV3PacketFragment in
     * whatever order the device answers. The firmware query carries 0x01, and the last message
     * syncs the clock with the 9 bytes from getTime.
     */
    private void getDeviceInfo() {
        V5BLManager.getInstance().sendCommand(mContext, ARC_III_GET_BATTERY_VALUE);
        V5BLManager.getInstance().sendCommand(mContext, ARC_III_GET_BATTERY_TIME);
        V5BLManager.getInstance().sendCommand(mContext, ARC_III_GET_FIRMWARE, new byte[]{0x01});
        V5BLManager.getInstance().sendCommand(mContext, ARC_III_GET_MEDIA_CONTROL);
        V5BLManager.getInstance().sendCommand(mContext, ARC_III_GET_PRESET_EQ);
        V5BLManager.getInstance().sendCommand(mContext, ARC_III_GET_DOLBY_STATE);
        V5BLManager.getInstance().sendCommand(mContext, ARC_III_GET_SMART_SPORT_EQ);

        V5BLManager.getInstance().sendCommand(mContext, ARC_III_GET_SN);
        V5BLManager.getInstance().sendCommand(mContext, ARC_III_GET_CUL_STEP);

        V5BLManager.getInstance().sendCommand(mContext, ARC_III_GET_7DAY_STEPS_HOUR);
        V5BLManager.getInstance().sendCommand(mContext, ARC_III_GET_SMART_VOICE_CONTROL_STATE);

        byte[] date = getTime();
        V5BLManager.getInstance().sendCommand(mContext, ARC_III_SYNC_TIME_TO_EARBUD, date);

    }

    /**
     * Fetches the step goal from the server and saves it under the same settings key onResume
     * reads. The value is parsed through Double, so "5000.0" becomes 5000.
     */
    private void getCulStepTarget() {
        NetWorkUtil.getCulStepTarget(new DefaultObserver<BaseResult>() {
            @Override
            protected void onSuccess(BaseResult result) {
                super.onSuccess(result);
                stepTargetValue = (int) Double.parseDouble(String.valueOf(result.data));
                SettingsUtil.save("calculate_step_target", stepTargetValue);
            }

            @Override
            protected void onFailed(int i, String message) {
                super.onFailed(i, message);
            }
        }, bindToLifecycle());
    }

    /**
     * Greys out the EQ row while smart sport is on and darkens the smart sport label, and does the
     * reverse when it is off. The preEqView shows only while it is on.
     */
    private void setEqAble(boolean isOpen) {
        binding.tvSmartSportMode.setTextColor(getResources().getColor(isOpen ? R.color.color_1C1C1E : R.color.color_BAB8B8_70));
        this.eqAble = isOpen;
        binding.preEqView.setVisibility(isOpen ? View.VISIBLE : View.GONE);
        binding.tvEq.setTextColor(isOpen ? getResources().getColor(R.color.color_BAB8B8_70) : getResources().getColor(R.color.color_1C1C1E));
        binding.ivEq.setImageResource(isOpen ? R.mipmap.icon_eq_unnormal : R.mipmap.icon_eq_normal);
        binding.ivEqArrow.setImageResource(isOpen ? R.mipmap.icon_arrow_right_disable : R.mipmap.icon_arrow_right_black);
    }

    /**
     * One-button refusal notice, used whenever a feature needs both units present.
     */
    private void showUnvavilable() {
        CustomDialog dailog = new CustomDialog(mContext);
        dailog.setTitleVisibility(getString(R.string.Reminder));
        dailog.setMessage(getString(R.string.OnsideFunctionRefuse));
        dailog.setButtonOne(true);
        dailog.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dailog.dismiss();
            }
        });
        dailog.show();
    }

    /**
     * Two-button dialog. The right button opens the firmware upgrade screen through goUpgrade,
     * then closes.
     */
    private void showLowVersion() {
        CustomDialog dailog = new CustomDialog(mContext);
        dailog.setTitleText(getString(R.string.TitleInfo));
        dailog.setMessage(getString(R.string.LowVersionUpgradeInfo));
        dailog.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dailog.dismiss();
            }
        });
        dailog.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goUpgrade();
                dailog.dismiss();
            }
        });
        dailog.show();
    }

    /**
     * Type 1 formats the message with the Equalizer label; any other type shows the message as
     * stored. Tapping outside does not close it.
     */
    private void showEqConflictDialog(int type) {
        CustomDialog dailog = new CustomDialog(mContext);
        dailog.setTitleVisibility(getString(R.string.Reminder));
        String tip = getString(R.string.ESConflictInfo);
        dailog.setMessage(type == 1 ? String.format(tip, getString(R.string.Equalizer)) : tip);
        dailog.setButtonOne(true);
        dailog.setCanceledOnTouchOutside(false);
        dailog.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dailog.dismiss();
            }
        });
        dailog.show();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ibBack:
                mainListener.changeToFragment(MainActivity.PRODUCT_LIST, selectDeviceId);
                break;
            case R.id.ibRight:
                // Passes the OTA details gathered so far to the settings screen. These can still
                // be null if no OTA data has arrived.
                Intent intent = new Intent(mActivity, ProductSettingActivity.class);
                intent.putExtra("ota_online_version", onLineVersion);
                intent.putExtra("ota_down_url", otaUrl);
                intent.putExtra("ota_now_version", deviceVersion);
                intent.putExtra("ota_model_name", modelName);
                intent.putExtra("ota_content_def", otaContent);
                intent.putExtra("ota_content_en", otaContentEn);
                intent.putExtra("ota_force_state", forceOta);
                intent.putExtra("ota_content_jp", otaContentJp);
                intent.putExtra("ota_content_ft_hk", otaContentFt);
                intent.putExtra("ota_content_ft_tw", otaContentFtTW);
                intent.putExtra("ota_content_kr", otaContentSk);
                startActivityForResult(intent, 1);
                break;
            case R.id.ibPlayPause:
                V5BLManager.getInstance().sendCommand(mContext, ARC_III_SET_MEDIA_CONTROL, new byte[]{0x00});//播放和暂停
                // Fills the inherited analytics beans and uploads them. The same block repeats for
                // previous and next.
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
                V5BLManager.getInstance().sendCommand(mContext, ARC_III_SET_MEDIA_CONTROL, new byte[]{0x01});//上一曲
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
                V5BLManager.getInstance().sendCommand(mContext, ARC_III_SET_MEDIA_CONTROL, new byte[]{0x02});//下一曲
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
            // Sends the state byte with bit 5 set for music mode. Bit 0 is always set, since these
            // buttons are only visible while the main switch is on. Example: track on with a
            // decoder gives 0x27, and without one gives 0x23.
            case R.id.rbDolbyMusic:
                dolbyMode = 1;
                binding.rbDolbyMusic.setSelected(true);
                binding.rbDolbyMovie.setSelected(false);
                if (checkDolbySupport()) {
                    V5BLManager.getInstance().sendCommand(mContext, ARC_III_SET_DOLBY_STATE, new byte[]{(byte) (binding.switchDolbyTrack.isChecked() ? 0x27 : 0x25)});
                } else {
                    V5BLManager.getInstance().sendCommand(mContext, ARC_III_SET_DOLBY_STATE, new byte[]{(byte) (binding.switchDolbyTrack.isChecked() ? 0x23 : 0x21)});
                }
                break;
            // Same as music mode with bit 5 cleared. Example: track off with a decoder gives 0x05.
            case R.id.rbDolbyMovie:
                dolbyMode = 0;
                binding.rbDolbyMusic.setSelected(false);
                binding.rbDolbyMovie.setSelected(true);
                if (checkDolbySupport()) {
                    V5BLManager.getInstance().sendCommand(mContext, ARC_III_SET_DOLBY_STATE, new byte[]{(byte) (binding.switchDolbyTrack.isChecked() ? 0x07 : 0x05)});
                } else {
                    V5BLManager.getInstance().sendCommand(mContext, ARC_III_SET_DOLBY_STATE, new byte[]{(byte) (binding.switchDolbyTrack.isChecked() ? 0x03 : 0x01)});
                }
                break;
            // Each tap switches between the percentage view and the remaining-time view. Both
            // views also reset the feature overlays from their own data.
            case R.id.llBattery:
                if (showBatteryTime) {
                    checkBatteryPercentView();
                } else {
                    checkBatteryTimeView();
                }
                showBatteryTime = !showBatteryTime;
                break;
            case R.id.rlMotionControl:
                Intent smartIntent = new Intent(mContext, ArcIIHeadSmartInfoActivity.class);
                startActivity(smartIntent);
                break;
            case R.id.rlStepChallenge:
                // Opens the step target screen when logged in, and the login screen otherwise.
                startActivity(new Intent(mContext, spUtils.getIsLogin() ? SportTargetActivity.class : LoginRegActivity.class));
                break;
            // Flips the switch so its listener runs. The tap is ignored until the smart sport
            // state has been read.
            case R.id.rlSmartSport:
                if (canSendSmartEq) {
                    binding.switchSmartSport.setChecked(!binding.switchSmartSport.isChecked());
                }
                break;
            case R.id.rlSmartVoice:
                // Voice control needs both units present. Otherwise the refusal dialog shows and
                // nothing is sent.
                if (batteryLeft == -1 || batteryLeft == 0 || batteryRight == -1 || batteryRight == 0) {
                    showUnvavilable();
                } else {
                    // The local state and icon change before any reply, and the command payload is
                    // empty. A later GET_SMART_VOICE_CONTROL_STATE reply overwrites
                    // smartVoiceState.
                    smartVoiceState = !smartVoiceState;
                    V5BLManager.getInstance().sendCommand(mContext, ARC_III_SET_SMART_VOICE_CONTROL_STATE, new byte[]{});
                    changeVoiceControlState();

                    // The help dialog shows only when turning the feature on.
                    if (smartVoiceState) {
                        CustomDialog dailog = new CustomDialog(mContext, R.layout.dialog_smart_voice_control);
                        ((TextView) dailog.findViewById(R.id.title)).setTypeface(MyApplication.semiBoldPro);
                        TextView anc = dailog.findViewById(R.id.tvVoiceAnc);
                        // The tvVoiceAnc line is shown only when the selected device is
                        // ARC_III_SPORT_MAX.
                        if (selectDeviceId.equals(ProductId.ARC_III_SPORT_MAX.id)) {
                            anc.setVisibility(View.VISIBLE);
                        } else {
                            anc.setVisibility(View.INVISIBLE);
                        }
                        TextView tvTakePhoto = dailog.findViewById(R.id.tvTakePhoto);
                        // Only the first two parts of the version count: "2.5.7" becomes "2.5.1",
                        // which is not below "2.5.1", so the photo line shows. "2.4.9" becomes
                        // "2.4.1" and hides it.
                        String deviceVersionTemp = deviceVersion.substring(0, deviceVersion.lastIndexOf(".")) + ".1";
                        int result = VersionUtil.compareVersion(deviceVersionTemp, "2.5.1");
                        if (result != -1) {
                            tvTakePhoto.setVisibility(View.VISIBLE);
                        } else {
                            tvTakePhoto.setVisibility(View.INVISIBLE);
                        }
                        TextView rightView = dailog.findViewById(R.id.rightTextView);
                        rightView.setTypeface(MyApplication.boldPro);
                        rightView.setBackground(MyApplication.getInstance().getDefaultThemeSelectDrawable(mContext));
                        rightView.setSelected(true);
                        rightView.setTextColor(getResources().getColor(R.color.white));
                        rightView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dailog.dismiss();
                            }
                        });
                        dailog.show();
                    }
                }
                break;
            case R.id.rlEq:
                // While smart sport EQ is on, the EQ screen is blocked and the conflict dialog
                // explains why.
                if (eqAble) {
                    showEqConflictDialog(1);
                } else {
                    Intent eqIntent = new Intent();
                    eqIntent.setClass(mContext, NewEqsActivity.class);
                    eqIntent.putExtra("eq_mode", currentEqMode);
                    startActivity(eqIntent);
                }
                break;
            default:

        }
    }

    /**
     * Scans every codec for a decoder that handles "audio/ac4" or "audio/eac3" and logs each MIME
     * type it sees. The result sets bit 2 in the Dolby payloads, and when true turning the main
     * switch on also shows showDolbyDialog.
     */
    private boolean checkDolbySupport() {
        int mediaCodecKind = MediaCodecList.ALL_CODECS;  // document says either ALL_CODECS or REGULAR_CODECS
        boolean hasDolby = false;
        @SuppressLint("WrongConstant") MediaCodecInfo[] codecs = new MediaCodecList(mediaCodecKind).getCodecInfos();
        for (MediaCodecInfo mediaCodecInfo : codecs) {
            if (mediaCodecInfo.isEncoder()) {
                continue;
            }
            String[] what = mediaCodecInfo.getSupportedTypes();
            for (String string : what) {
                if (string.equals("audio/ac4") || string.equals("audio/eac3")) {
                    hasDolby = true;
                }
                Log.e("support mime type:", string);
            }

        }
        return hasDolby;
    }

    /**
     * Shows the head-track switch and the two mode buttons only while the main switch is on. When
     * it is off, a static dolbyTrackState view replaces the track switch.
     */
    private void checkDolbyHeadTrack(boolean isSwithOn) {
        binding.tvDolbyTrack.setTextColor(getResources().getColor(isSwithOn ? R.color.color_1C1C1E : R.color.color_BAB8B8));
        binding.switchDolbyTrack.setVisibility(isSwithOn ? View.VISIBLE : View.GONE);
        binding.dolbyTrackState.setVisibility(isSwithOn ? View.GONE : View.VISIBLE);
        binding.rbDolbyMovie.setVisibility(isSwithOn ? View.VISIBLE : View.GONE);
        binding.rbDolbyMusic.setVisibility(isSwithOn ? View.VISIBLE : View.GONE);
    }

    /**
     * Draws the percentages, leaving the text empty and dimming the view for -1 or 0. The overlays
     * then go up if either unit is absent.
     */
    private void checkBatteryPercentView() {
        binding.llBatteryLeft.setAlpha((batteryLeft == -1 || batteryLeft == 0) ? 0.3f : 1f);
        binding.viewBatteryL.setProgress(batteryLeft);
        binding.tvBatteryL.setText((batteryLeft == -1 || batteryLeft == 0) ? "" : batteryLeft + "%");
        binding.llBatteryRight.setAlpha((batteryRight == -1 || batteryRight == 0) ? 0.3f : 1f);
        binding.viewBatteryR.setProgress(batteryRight);
        binding.tvBatteryR.setText((batteryRight == -1 || batteryRight == 0) ? "" : batteryRight + "%");
        binding.llBatteryCenter.setAlpha((batteryCase == -1 || batteryCase == 0) ? 0.3f : 1f);
        binding.viewBatteryCenter.setProgress(batteryCase);
        binding.tvBatteryCenter.setText((batteryCase == -1 || batteryCase == 0) ? "" : batteryCase + "%");
        // Each overlay is visible when batteryLeft or batteryRight is -1 or 0.
        binding.preViewDolby.setVisibility((batteryLeft == -1 || batteryLeft == 0 || batteryRight == -1 || batteryRight == 0) ? View.VISIBLE : View.GONE);
        binding.preViewDolbyTrack.setVisibility((batteryLeft == -1 || batteryLeft == 0 || batteryRight == -1 || batteryRight == 0) ? View.VISIBLE : View.GONE);
        binding.preViewSmartSport.setVisibility((batteryLeft == -1 || batteryLeft == 0 || batteryRight == -1 || batteryRight == 0) ? View.VISIBLE : View.GONE);
        binding.preViewDolbyMusic.setVisibility((batteryLeft == -1 || batteryLeft == 0 || batteryRight == -1 || batteryRight == 0) ? View.VISIBLE : View.GONE);
        binding.preViewDolbyMovie.setVisibility((batteryLeft == -1 || batteryLeft == 0 || batteryRight == -1 || batteryRight == 0) ? View.VISIBLE : View.GONE);
        // Even with both units present, the music and movie overlays stay up when the firmware is
        // below 2.6. Only major.minor count: "2.5.9" becomes "2.5.1", which is below "2.6.1".
        if (binding.preViewDolbyMusic.getVisibility() == View.GONE && BaseVersionUtil.compareVersion(deviceVersion.substring(0, deviceVersion.lastIndexOf(".")) + ".1", "2.6.1") == -1) {
            binding.preViewDolbyMusic.setVisibility(View.VISIBLE);
        }
        if (binding.preViewDolbyMovie.getVisibility() == View.GONE && BaseVersionUtil.compareVersion(deviceVersion.substring(0, deviceVersion.lastIndexOf(".")) + ".1", "2.6.1") == -1) {
            binding.preViewDolbyMovie.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows remaining-time text, dimming a side whose text is empty. The overlays are driven here
     * by empty time strings rather than percentages, except the head-track overlay.
     */
    private void checkBatteryTimeView() {
        binding.tvBatteryL.setText(batteryLeftTime);
        binding.llBatteryLeft.setAlpha(StringUtil.isEmpty(batteryLeftTime) ? 0.3f : 1f);
        binding.tvBatteryR.setText(batteryRightTime);
        binding.llBatteryRight.setAlpha(StringUtil.isEmpty(batteryRightTime) ? 0.3f : 1f);
        binding.preViewDolby.setVisibility((StringUtil.isEmpty(batteryLeftTime) || StringUtil.isEmpty(batteryRightTime)) ? View.VISIBLE : View.GONE);
        binding.preViewDolbyTrack.setVisibility((batteryLeft == -1 || batteryLeft == 0 || batteryRight == -1 || batteryRight == 0) ? View.VISIBLE : View.GONE);
        binding.preViewSmartSport.setVisibility((StringUtil.isEmpty(batteryLeftTime) || StringUtil.isEmpty(batteryRightTime)) ? View.VISIBLE : View.GONE);
        binding.preViewDolbyMusic.setVisibility((StringUtil.isEmpty(batteryLeftTime) || StringUtil.isEmpty(batteryRightTime)) ? View.VISIBLE : View.GONE);
        binding.preViewDolbyMovie.setVisibility((StringUtil.isEmpty(batteryLeftTime) || StringUtil.isEmpty(batteryRightTime)) ? View.VISIBLE : View.GONE);
    }

    /**
     * Looks up the model name for the connected product id, using an empty name when there is no
     * match. The host then fetches OTA data and calls setOtaData.
     */
    private void getOta() {
        ProductId productId = ProductId.getById(BLManager.getInstance().productId);
        modelName = productId == null ? "" : productId.modelName;
        mainListener.getOtaVersion(modelName);
    }

    /**
     * Stores the OTA details from the host and then compares versions right away.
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
     * Decides whether an update is offered. It returns quietly if either version is empty.
     */
    private void checkVersion() {
        if (StringUtil.isEmpty(onLineVersion) || StringUtil.isEmpty(deviceVersion)) {
            return;
        }
        // Keeps the device's last segment on the online version, so only the first two parts
        // decide. Example: device "2.6.3" and online "2.7.0" give "2.7.3", which is newer, so the
        // upgrade flag shows.
        String case_version = deviceVersion.substring(deviceVersion.lastIndexOf("."));
        onLineVersion = onLineVersion.substring(0, onLineVersion.lastIndexOf(".")) + case_version;
        int result = VersionUtil.compareVersion(onLineVersion, deviceVersion);
        if (result == 1) {//需要升级
            binding.titleLayout.ivUpgradeFlag.setVisibility(View.VISIBLE);

            // Forces the upgrade when the device is below forceUpgradeVersion, even if the server
            // did not set forceUpgrade.
            if (!StringUtil.isEmpty(forceUpgradeVersion) && VersionUtil.compareVersion(deviceVersion, forceUpgradeVersion) == -1) {
                forceOta = true;
            }
            List<String> show_list = JsonCacheUtil.bufRead(mContext, "garvolin_device_version_show");

            // The dialog shows once per device address and online version, recorded under
            // garvolin_device_version_show. A forced upgrade shows it every time.
            if (!show_list.contains(BLManager.getInstance().getAddress() + "_" + onLineVersion) || forceOta) {
                mainListener.showUpDialog(forceOta, BLManager.getInstance().productId, deviceVersion);
            }
            if (!show_list.contains(BLManager.getInstance().getAddress() + "_" + onLineVersion)) {
                JsonCacheUtil.bufWrite(mContext, BLManager.getInstance().getAddress() + "_" + onLineVersion, "garvolin_device_version_show", true);
            }
        } else {
            binding.titleLayout.ivUpgradeFlag.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the firmware screen with the same OTA extras the settings screen gets, sent as one
     * Bundle.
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
     * Selected draws the tile as active. A data value of 0 means the music and call values differ,
     * and the tile is then drawn at half opacity.
     */
    private void changeMotionControlState(int data, boolean isSelected) {
        binding.rlMotionControl.setSelected(isSelected);
        binding.ivMotionControl.setSelected(isSelected);
        binding.tvMotionControl.setTextColor(getResources().getColor(isSelected ? R.color.white : R.color.color_BAB8B8_70));
        if (data == 0) {
            binding.rlMotionControl.setAlpha(0.5f);
        } else {
            binding.rlMotionControl.setAlpha(1f);
        }
    }

    /**
     * Redraws the voice-control icon and text color from smartVoiceState.
     */
    private void changeVoiceControlState() {
        binding.tvSmartVoiceControl.setCompoundDrawablesWithIntrinsicBounds(smartVoiceState ? R.mipmap.icon_voice_control_enable : R.mipmap.icon_voice_control_disable, 0, 0, 0);
        binding.tvSmartVoiceControl.setTextColor(mContext.getResources().getColor(smartVoiceState ? R.color.color_1C1C1E : R.color.color_BAB8B8_70));
    }

    /**
     * Turns the 366-byte 7-day payload into hourly step records and posts them as dataType 4. Byte
     * 4 holds the current hour h. The h*2+290 bytes that end 24 bytes before the payload's end are
     * read as two-byte counts: 144 hours for six past days plus h+1 hours of today.
     */
    private void calculateSteps(byte[] content) {
        List<HealthDataPostBean> healthDataPostBeans = new ArrayList<>();
        currentTimeHour = StringUtil.convert(content[4]);
        // Example: h = 10 gives 310 bytes, copied from offset 366 − 314 − 20 = 32 up to offset
        // 342, and split into 155 pairs. For hours 0–23 the start offset, 52 − 2h, runs from 52
        // down to 6.
        int lastDayHourDataLength = currentTimeHour * 2 + 288 + 2;
        byte[] lastDayHourData = new byte[lastDayHourDataLength];
        byte[][] hourData = new byte[currentTimeHour + 144 + 1][2];
        System.arraycopy(content, content.length - 288 - 2 - currentTimeHour * 2 - 24, lastDayHourData, 0, lastDayHourDataLength);
        for (int i = 0; i < hourData.length; i++) {
            System.arraycopy(lastDayHourData, 2 * i, hourData[i], 0, 2);
        }
        for (int i = 0; i < hourData.length; i++) {
            HealthDataPostBean healthDataPostBean = new HealthDataPostBean();
            // The second byte of each pair is placed first, so it is treated as the higher byte of
            // the count.
            int value = StringUtil.byteToIntBig(new byte[]{0x00, 0x00, hourData[i][1], hourData[i][0]});
            healthDataPostBean.stepCount = value;
            // Index i falls on day −(6 − i/24) at hour i%24, padded to two digits. Example: i = 0
            // is six days back at "00:00:00", and i = 150 is today at "06:00:00".
            healthDataPostBean.dateTime = DateUtils.getCalculatedMonthDayDate("yyyy-MM-dd", -(6 - i / 24)) + " " + (i % 24 > 9 ? i % 24 : "0" + i % 24) + ":00:00";
            healthDataPostBeans.add(healthDataPostBean);
        }
        HealthDataPostListBean hostHealthDataPostListBean = new HealthDataPostListBean();
        hostHealthDataPostListBean.condList = new ArrayList<>();
        hostHealthDataPostListBean.condList.addAll(healthDataPostBeans);
        hostHealthDataPostListBean.dataType = 4;
        NetWorkUtil.addHealthData(hostHealthDataPostListBean, new DefaultObserver<>(), bindToLifecycle());
    }

    @Override
    public void receivePacketFragment(GaiaPacket gaiaPacketBLE, GaiaPacket gaiaPacketBR) {

    }

    @Override
    public void sppDisconnectedFragment() {
        mainListener.cancelUpDialog();
        mainListener.changeToFragment(MainActivity.PRODUCT_CONNECT_DISCONNECTED, selectDeviceId);
    }

    @Override
    public void sppConnectFailedFragment() {
    }

    @Override
    public void connectedFragment(String address, String name) {
    }

    @Override
    public void receiveV3PacketFragment(V3Packet v3Packet) {
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (v3Packet.getFeature() != V5_FEATURE_ID) {
                        return;
                    }
                    switch (v3Packet.getType()) {
                        case COMMAND:
                            // A COMMAND-type packet for the name query makes the code repeat the
                            // query 300 ms later. After six repeats (cmdCount reaches 6), the
                            // seventh removes this address and product from the saved device list,
                            // rewrites the list and disconnects.
                            if (((CommandPacket) v3Packet).getCommand() == ARC_III_GET_DEVICE_NAME) {
                                if (cmdCount > 5) {
                                    List<String> devices_details = JsonCacheUtil.bufRead(APPLibrary.getInstance().getContext(), "devices_address_id_garvolin");
                                    devices_details.remove(V5BLManager.getInstance().connectedAddress + "_" + BLManager.getInstance().productId);
                                    // The list is cleared and each remaining entry written back
                                    // one by one, so the stored list ends up without the removed
                                    // entry.
                                    JsonCacheUtil.clear(APPLibrary.getInstance().getContext(), "devices_address_id_garvolin");
                                    for (int i = 0; i < devices_details.size(); i++) {
                                        JsonCacheUtil.bufWrite(APPLibrary.getInstance().getContext(), devices_details.get(i), "devices_address_id_garvolin", true);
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
                            }
                            break;

                        case RESPONSE:
                            ResponsePacket responsePacket = (ResponsePacket) v3Packet;
                            byte[] data = responsePacket.getData();
                            switch (responsePacket.getCommand()) {
                                case ARC_III_GET_FIRMWARE:
                                    // Nine bytes: three each for left, right and case. A side that
                                    // reports "0.0.0" is ignored. Otherwise the lower version is
                                    // used: left "2.6.3" and right "2.5.9" give "2.5.9".
                                    String leftFwVersion = data[0] + "." + data[1] + "." + data[2];
                                    String rightFwVersion = data[3] + "." + data[4] + "." + data[5];
                                    String case_version = data[6] + "." + data[7] + "." + data[8];
                                    if (leftFwVersion.equals("0.0.0")) {
                                        deviceVersion = rightFwVersion;
                                    } else if (rightFwVersion.equals("0.0.0")) {
                                        deviceVersion = leftFwVersion;
                                    } else {
                                        deviceVersion = BaseVersionUtil.compareVersion(leftFwVersion, rightFwVersion) == 1 ? rightFwVersion : leftFwVersion;
                                    }
                                    // Starts the head-control chain: the call-control reply asks
                                    // for music control, and that reply redraws the tile.
                                    V5BLManager.getInstance().sendCommand(mContext, ARC_III_GET_HEAD_CALL_CONTROL);
                                    // Location, and with it the weather push, starts only for case
                                    // version "1.0.0".
                                    if (case_version.equals("1.0.0") && mClient != null) {
                                        mClient.registerLocationListener(myLocationListener);
                                        mClient.start();
                                    }
                                    Log.d("", "version=" + leftFwVersion + "=" + rightFwVersion + "=" + case_version);
                                    //检测是否需要OTA
                                    getOta();
                                    // Publishes device details to shared Constants once the
                                    // firmware is known.
                                    Constants.deviceType = ProductId.getById(BLManager.getInstance().productId).brandName + binding.titleLayout.tvTitleSec.getText().toString();
                                    Constants.firmwareVersion = deviceVersion;
                                    Constants.caseVersion = case_version;
                                    Constants.blAddress = V5BLManager.getInstance().connectedAddress;
                                    deviceControlBean.actionCode = String.format(DeviceControlCode.READ_FW_VERSION.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_FW_VERSION.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionResult = String.format(DeviceControlCode.READ_FW_VERSION.actionResult, deviceVersion);
                                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_FW_VERSION.actionResDes, deviceVersion);
                                    uploadDeviceControl(1);
                                    break;
                                case ARC_III_GET_BATTERY_VALUE:
                                    // The first three bytes are left, right and case percentages.
                                    // The view switches back to percentages, and the overlays
                                    // update at once.
                                    batteryLeft = data[0];
                                    batteryRight = data[1];
                                    // case values above 100 are treated as unknown
                                    batteryCase = data[2] <= 100 ? data[2] : -1;
                                    showBatteryTime = false;
                                    checkBatteryPercentView();
                                    deviceControlBean.actionCode = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionResult = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResult, batteryLeft + "-" + batteryRight + "-" + batteryCase);
                                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResDes, batteryLeft + "-" + batteryRight + "-" + batteryCase);
                                    uploadDeviceControl(1);
                                    break;
                                case ARC_III_GET_SN:
                                    Log.d("", StringUtil.bytesToHex(data));
                                    Constants.sn = StringUtil.bytesToHex(data);
                                    // The hex string is split into two 32-character halves, for
                                    // bytes 0–15 and 16–31. getLottertCode runs only when neither
                                    // half is all zeros.
                                    String preSn = Constants.sn.substring(0, 32);
                                    String endSn = Constants.sn.substring(32, 64);
                                    if (!preSn.equals("00000000000000000000000000000000") && !endSn.equals("00000000000000000000000000000000")) {
                                        getLottertCode();
                                    }
                                    uploadDeviceControl(1);
                                    break;
                                case ARC_III_SET_MEDIA_CONTROL:
                                    // A set command gets no state back, so the play state is
                                    // queried again to refresh the icon.
                                    V5BLManager.getInstance().sendCommand(mContext, ARC_III_GET_MEDIA_CONTROL);
                                    break;
                                case ARC_III_GET_MEDIA_CONTROL:
                                    isPlaying = data[0] == 0x00;
                                    binding.musicControl.ibPlayPause.setImageResource(isPlaying ? R.mipmap.icon_pause_a78e5b : R.mipmap.icon_play_a78e5b);
                                    deviceControlBean.actionCode = String.format(DeviceControlCode.READ_MEDIA_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_MEDIA_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionResult = String.format(DeviceControlCode.READ_MEDIA_STATE.actionResult, isPlaying);
                                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_MEDIA_STATE.actionResDes, isPlaying);
                                    uploadDeviceControl(1);
                                    break;
                                case ARC_III_GET_DEVICE_NAME:
                                    // The name reply ends the retry loop and starts the full query
                                    // batch. The title shows the raw name bytes as text.
                                    cmdCount = 0;
                                    getDeviceInfo();
                                    binding.titleLayout.tvTitle.setText(new String(data));
                                    deviceControlBean.actionCode = String.format(DeviceControlCode.READ_DEVICE_NAME.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_DEVICE_NAME.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionResult = String.format(DeviceControlCode.READ_DEVICE_NAME.actionResult, new String(data));
                                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_DEVICE_NAME.actionResDes, new String(data));
                                    uploadDeviceControl(1);
                                    break;
                                // canSendDolby stays false while the switches are set from bits 0
                                // and 1, so those changes send nothing back.
                                case ARC_III_GET_DOLBY_STATE:
                                    canSendDolby = false;
                                    showBatteryTime = false;
                                    checkBatteryPercentView();
                                    binding.switchDolby.setChecked(StringUtil.getBit(data[0], 0) == 1);
                                    binding.switchDolbyTrack.setChecked(StringUtil.getBit(data[0], 1) == 1);
                                    checkDolbyHeadTrack(StringUtil.getBit(data[0], 0) == 1);
                                    // Bit 5 is read as the mode only on firmware 2.6 or later. On
                                    // older firmware dolbyMode keeps its current value.
                                    if (BaseVersionUtil.compareVersion(deviceVersion.substring(0, deviceVersion.lastIndexOf(".")) + ".1", "2.6.1") != -1) {
                                        dolbyMode = StringUtil.getBit(data[0], 5);
                                        binding.rbDolbyMovie.setSelected(StringUtil.getBit(data[0], 5) == 0);
                                        binding.rbDolbyMusic.setSelected(StringUtil.getBit(data[0], 5) == 1);
                                    }
                                    canSendDolby = true;
                                    break;
                                case ARC_III_GET_7DAY_STEPS_HOUR:
                                    // Payloads of any other length are ignored.
                                    if (data.length == 366) {
                                        calculateSteps(data);
                                    }
                                    break;
                                case ARC_III_GET_EARBUD_TYPE:
                                    Log.d("", "" + StringUtil.bytesToHex(data));
                                    break;
                                case ARC_III_GET_PRESET_EQ:
                                    // Shows the preset's name from arcIIISportEqs. The analytics
                                    // text instead uses the arcII maps, picked by product id.
                                    currentEqMode = data[0] == -1 ? 0 : data[0];
                                    binding.tvEq.setText(MyApplication.arcIIISportEqs.get(currentEqMode));
                                    deviceControlBean.actionCode = String.format(DeviceControlCode.READ_EQ_MODE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_EQ_MODE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionResult = String.format(DeviceControlCode.READ_EQ_MODE.actionResult, currentEqMode);
                                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_EQ_MODE.actionResDes, BLManager.getInstance().productId.equals(ProductId.ARC_III_MUSIC_PRO.id) ? MyApplication.arcIIGamingEqs.get(currentEqMode) : MyApplication.arcIIStandardEqs.get(currentEqMode));
                                    uploadDeviceControl(1);
                                    break;
                                case ARC_III_GET_BATTERY_TIME:
                                    // Bytes 0–1 are hours and minutes for the left unit and 2–3
                                    // for the right. Example: {3, 25, -1, 0} gives "3h25m" on the
                                    // left and an empty right side. The text is shown only when
                                    // llBattery is next tapped.
                                    batteryLeftTime = data[0] == -1 ? "" : data[0] + "h" + data[1] + "m";
                                    batteryRightTime = data[2] != -1 ? data[2] + "h" + data[3] + "m" : "";
                                    break;
                                case ARC_III_UPLOAD_STATE_STEPS:
                                    // Bytes 1–4 make up the step count shown on screen; byte 0 is
                                    // not read.
                                    int steps = StringUtil.calculateSteps(new byte[]{data[1], data[2], data[3], data[4]});
                                    binding.tvStepsValue.setText(String.valueOf(steps));
                                    break;
                                case ARC_III_GET_SMART_SPORT_EQ:
                                    canSendSmartEq = false;
                                    // Same guard pattern as the Dolby state: canSendSmartEq is
                                    // false while the switch is set from the device.
                                    binding.switchSmartSport.setChecked(data[0] == 1);
                                    setEqAble(data[0] == 1);
                                    canSendSmartEq = true;
                                    break;
                                case ARC_III_GET_HEAD_MUSIC_CONTROL:
                                    highMusicControl = data[0];
                                    // Equal values draw the tile fully opaque, selected only when
                                    // both are 1. Differing values draw it selected at half
                                    // opacity.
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
                                    // Stored until the music value arrives, and used together with
                                    // it.
                                    highCallControl = data[0];
                                    V5BLManager.getInstance().sendCommand(mContext, ARC_III_GET_HEAD_MUSIC_CONTROL);
                                    break;
                                case ARC_III_GET_SMART_VOICE_CONTROL_STATE:
                                    smartVoiceState = data[0] == 1;
                                    changeVoiceControlState();
                                    break;
                                case ARC_III_GET_CUL_STEP:
                                    // When the device reports 0, the app sends 0x01 back to set
                                    // it.
                                    if (data[0] == 0) {
                                        V5BLManager.getInstance().sendCommand(mContext, ARC_III_SET_CUL_STEP, new byte[]{0x01});
                                    }
                                    break;
                                default:
                                    break;
                            }
                            break;

                        case NOTIFICATION:
                            NotificationPacket notificationPacket = (NotificationPacket) v3Packet;
                            byte[] notificationData = notificationPacket.getData();
                            switch (notificationPacket.getCommand()) {
                                // Pushed battery updates use the same three-byte layout as the
                                // battery reply and switch back to the percentage view.
                                case ARC_III_GET_BATTERY_VALUE:
                                    Log.d("", "");
                                    showBatteryTime = false;
                                    batteryLeft = notificationData[0];
                                    batteryRight = notificationData[1];
                                    batteryCase = notificationData[2];
                                    checkBatteryPercentView();
                                    break;
                                // Pushed play-state changes update only the icon, with no
                                // analytics upload.
                                case ARC_III_GET_MEDIA_CONTROL:
                                    isPlaying = notificationData[0] == 0x00;
                                    binding.musicControl.ibPlayPause.setImageResource(isPlaying ? R.mipmap.icon_pause_a78e5b : R.mipmap.icon_play_a78e5b);
                                    break;
                                default:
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
    public void onVolumeChanged(int volume) {
        BigDecimal currentVolume = new BigDecimal(volume);
        BigDecimal maxVolume = new BigDecimal(volumeChangeObserver.getMaxMusicVolume());
        int position = currentVolume.divide(maxVolume, 2, RoundingMode.UP).multiply(new BigDecimal(100)).
                setScale(0, RoundingMode.HALF_UP).intValue();
        binding.musicControl.seekVol.setProgress(position);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        volumeChangeObserver.unregisterReceiver();
        BLManager.getInstance().setListner(null);
        if (mClient != null) {
            mClient.disableLocInForeground(true);
            mClient.unRegisterLocationListener(myLocationListener);
            mClient.stop();
        }
    }

    /**
     * 实现定位回调监听
     */
    class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null) {
                return;
            }

            String addr = location.getAddrStr();    //获取详细地址信息
            String country = location.getCountry();    //获取国家
            mProvince = location.getProvince();    //获取省份
            mCity = location.getCity();    //获取城市
            mDistrict = location.getDistrict();    //获取区县
            String street = location.getStreet();    //获取街道信息
            String adcode = location.getAdCode();    //获取adcode
            String town = location.getTown();    //获取乡镇信息

            float altitude = BigDecimal.valueOf(location.getAltitude()).floatValue();    //获取高度信息
            float longitude = BigDecimal.valueOf(location.getLongitude()).floatValue();    //获取经度信息
            float latitude = BigDecimal.valueOf(location.getLatitude()).floatValue();    //获取纬度信息
            String city = map.get(mDistrict);

            // A fix missing any of the three names, or arriving while disconnected, keeps the
            // client running for the next fix.
            if (V5BLManager.getInstance().isConnected() && mProvince != null && mCity != null && mDistrict != null) {
                setWeather();
                mClient.disableLocInForeground(true);
                mClient.unRegisterLocationListener(myLocationListener);
                mClient.stop();
            }
        }
    }


    /**
     * Fetches weather for the located area and sends one ARC_III_SET_WEATHER message built from
     * the first forecast entry.
     */
    private void setWeather() {
        NetWorkUtil.getWeather(mProvince, mCity, mDistrict, new DefaultObserver<BaseResult<Weather>>() {
            @Override
            protected void onSuccess(BaseResult<Weather> result) {
                super.onSuccess(result);
                List<Weather> list = new ArrayList<>();
                // Only the first entry of weatherVoList is used.
                WeatherListBean data = result.data.weatherVoList.get(0);
                byte[] cn = mDistrict.getBytes();
                String en_district = map != null ? map.get(mDistrict) : null;
                // With no English name in the map, its length byte is 0 and no bytes follow.
                byte[] en = null == en_district ? new byte[0] : en_district.getBytes();
                // Layout: [0] tem, [1] tem1, [2] tem2, [3–4] air, [5] weather icon code, [6]
                // local-name length, then the local-name bytes, then the English-name length, then
                // its bytes. Example: 6 local and 7 English bytes give 21 bytes, with the English
                // length at index 13.
                byte[] weatherHour = new byte[cn.length + en.length + 2 + 6];
                copyWeatherByte(data, 0, 0, weatherHour, 1);
                copyWeatherByte(data, 1, 1, weatherHour, 1);
                copyWeatherByte(data, 2, 2, weatherHour, 1);
                copyWeatherByte(data, 3, 3, weatherHour, 1);
                copyWeatherByte(data, 4, 4, weatherHour, 1);
                weatherHour[6] = (byte) cn.length;
                System.arraycopy(cn, 0, weatherHour, 6 + 1, cn.length);
                weatherHour[6 + cn.length + 1] = (byte) en.length;
                System.arraycopy(en, 0, weatherHour, 6 + cn.length + 2, en.length);
                V5BLManager.getInstance().sendCommand(mContext, ARC_III_SET_WEATHER, weatherHour);
            }

            @Override
            protected void onFailed(int i, String message) {
                super.onFailed(i, message);
            }
        }, bindToLifecycle());
    }

    /**
     * Writes one weather field into the message. Fields 0–2 and 4 take one byte (byte 1 of
     * intToBytes2's result). Field 3 takes two bytes starting at byte 0, and field 4 is shifted
     * one place right to sit after it.
     */
    private void copyWeatherByte(WeatherListBean weatherBean, int copyIndex, int weatherIndex, byte[] date, int length) {
        int value = 0;
        switch (weatherIndex) {
            case 0:
                // Text values keep only the part before the first dot, so "23.6" becomes 23.
                value = Integer.parseInt(weatherBean.tem.split("\\.")[0]);
                break;
            case 1:
                value = Integer.parseInt(weatherBean.tem1.split("\\.")[0]);
                break;
            case 2:
                value = Integer.parseInt(weatherBean.tem2.split("\\.")[0]);
                break;
            case 3:
                value = Integer.parseInt(weatherBean.air.split("\\.")[0]);
                // air value takes two bytes
                length = 2;
                break;
            case 4:
                // The icon string is turned into a number through the weatherInfo map.
                value = MyApplication.weatherInfo.get(weatherBean.weaImg);
                // placed after the two-byte air value
                copyIndex++;
                break;
            default:
                break;

        }
        byte[] bytes = StringUtil.intToBytes2(value);
        System.arraycopy(bytes, weatherIndex == 3 ? 0 : 1, date, copyIndex, length);
    }

    /**
     * Builds the 9-byte clock-sync payload from the dash-separated parts returned by
     * DateUtils.timesMillisecond, converting each part through hex.
     */
    private byte[] getTime() {
        String longTime = String.valueOf(System.currentTimeMillis());
        String stringTime = DateUtils.timesMillisecond(longTime);
        String[] times = stringTime.split("-");
        byte[] date = new byte[9];
        int position = 0;
        for (int i = 0; i < times.length; i++) {
            String time = Long.toHexString(Long.parseLong(times[i]));
            // The last part is padded to four hex digits and always written as two bytes.
            if (i == times.length - 1) {
                while (time.length() < 4) {
                    time = "0" + time;
                }
                byte[] timeValue = StringUtil.intToBytes2(Integer.parseInt(time, 16));
                System.arraycopy(timeValue, 0, date, position, 2);
                position += 2;
            } else {
                // A part with three or more hex digits and an odd count gets a leading zero and
                // two bytes; any other part takes one byte. Example: 1000 is "3e8", padded to
                // "03e8", and written as two bytes; 5 is written as the single byte 0x05.
                if (time.length() % 2 == 1 && time.length() > 2) {
                    byte[] timeValue = StringUtil.intToBytes2(Integer.parseInt("0" + time, 16));
                    System.arraycopy(timeValue, 0, date, position, 2);
                    position += 2;
                    continue;
                }
                date[position] = (byte) Long.parseLong(time, 16);
                position++;
            }

        }
        return date;
    }

    @Override
    public void onPause() {
        super.onPause();
        currentPage = "PAGE_GARVOLIN_FUNCTION";
        uploadPageInfo();
    }
}
