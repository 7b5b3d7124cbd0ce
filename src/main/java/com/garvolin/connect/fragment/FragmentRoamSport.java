/*
 * Drives the control page for one connected earbud model: it reads state from the device through
 * VBLManager commands, shows the replies in the view binding, and sends commands back when the
 * user moves a control. Opening the page sends command 2; its reply stores both battery levels and
 * calls getDeviceInfo, whose replies fill in the name, ANC switch, ambient level, play state, EQ
 * mode and firmware version. Every device reply arrives through receiveV3PacketFragment and is
 * handled on the UI thread. The firmware version then starts the OTA lookup, and setOtaData feeds
 * checkVersion, which decides on the upgrade flag and dialog. Each user write and most replies are
 * also reported through the inherited buttonsBean and deviceControlBean, which are shared and
 * overwritten just before each upload.
 */
package com.garvolin.connect.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.activity.CustomEqActivity;
import com.garvolin.connect.activity.MainActivity;
import com.garvolin.connect.activity.NewEqsActivity;
import com.garvolin.connect.activity.ProductSettingActivity;
import com.garvolin.connect.activity.roamsport.FirmwareRoamSportActivity;
import com.garvolin.connect.base.BluetoothFragment;
import com.garvolin.connect.base.MainListener;
import com.garvolin.connect.dailog.CustomDialog;
import com.garvolin.connect.databinding.FragmentRoamSportBinding;
import com.garvolin.connect.util.Constants;
import com.garvolin.connect.util.OtaVersion;
import com.garvolin.connect.util.VersionUtil;
import com.garvolin.connect.view.CustomSwitch;
import com.garvolin.library.APPLibrary;
import com.garvolin.library.util.AppButtonCode;
import com.garvolin.library.util.DeviceControlCode;
import com.garvolin.library.util.DpUtil;
import com.garvolin.library.util.JsonCacheUtil;
import com.garvolin.library.util.StringUtil;
import com.garvolin.library.util.VolumeChangeObserver;
import com.garvolin.library.widgets.WheelPicker;
import com.midetor.spplibrary.BLManager;
import com.midetor.spplibrary.Command;
import com.midetor.spplibrary.ProductId;
import com.midetor.spplibrary.VBLManager;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.midetor.spplibrary.v5.vendors.MyV3Vendor;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.CommandPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.NotificationPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.ResponsePacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements VolumeChangeListener so that system music volume changes move the volume seek bar,
 * while the same bar writes user drags back to the system volume.
 */
public class FragmentRoamSport extends BluetoothFragment<FragmentRoamSportBinding> implements VolumeChangeObserver.VolumeChangeListener {

    /**
     * Static play state shared by every instance: -1 means unknown, which makes getDeviceInfo
     * query command 20; any other value skips that query, and 1 is read as playing. Only
     * play-state notifications write this field; response 20 updates isPlaying but leaves it
     * unchanged.
     */
    public static int roamPlayState = -1;

    private MainListener mainListener;
    private VolumeChangeObserver volumeChangeObserver;
    private List<String> eqList;
    private List<Integer> eqIndex;
    /**
     * Address handed to mainListener.changeToFragment on back, disconnect and failed resume; it
     * stays "-1" when the no-argument constructor is used.
     */
    private String selectDeviceId = "-1";
    /**
     * EQ mode last chosen on the wheel, already mapped back from the display list to its key in
     * allyRoamEqs; it is passed to NewEqsActivity as "eq_mode".
     */
    private int currentEqMode;

    /**
     * Count of battery retries sent after COMMAND packets with command 2. It is reset to 0 when a
     * battery response arrives and after the disconnect path runs.
     */
    private int count = 0;
    private boolean isPlaying;
    /**
     * Last progress of the ambient seek bar, whether the user or a device reply set it. It is the
     * byte sent with command 6, and when it is above 0 the ANC switch report is labelled "amb"
     * rather than "nc".
     */
    private int sendProgress;
    /**
     * Cleared around every switch change made from a device reply, so that if setChecked fires the
     * listener, no command 4 is written back to the device and no user action is reported.
     */
    private boolean sendCommand = true;
    /**
     * Chooses what the next tap on the battery row does. It is true once battery data has arrived
     * and percentages are shown, so the tap switches to time estimates. When false, the tap
     * requests fresh battery data, and the reply brings percentages back.
     */
    private boolean showBatteryTime;
    /**
     * Single cached instance handed out by getInstance; it lives as long as the class.
     */
    private static FragmentRoamSport fragmentRoamSport;

    /**
     * Creates the fragment only on the first call. Later calls return that same object and ignore
     * their arguments, so the first listener and address stay in use.
     */
    public static synchronized FragmentRoamSport getInstance(MainListener mainListener, String deviceAddress) {
        if (fragmentRoamSport == null) {
            fragmentRoamSport = new FragmentRoamSport(mainListener, deviceAddress);
        }
        return fragmentRoamSport;
    }

    /**
     * Leaves mainListener null and selectDeviceId at "-1"; onResume and the disconnect path call
     * mainListener, so a usable page needs the two-argument constructor.
     */
    public FragmentRoamSport() {

    }

    public FragmentRoamSport(MainListener mainListener, String deviceAddress) {
        super();
        this.mainListener = mainListener;
        this.selectDeviceId = deviceAddress;
    }

    @Override
    protected FragmentRoamSportBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentRoamSportBinding.inflate(inflater, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.titleLayout.ibRight.setImageResource(R.mipmap.icon_settings);
        binding.ivDeviceSelected.setImageResource(R.mipmap.img_main_roam_sport);
        binding.viewBatteryL.setBitmap(R.mipmap.icon_battery_roam_sport_left_ear);
        binding.viewBatteryR.setBitmap(R.mipmap.icon_battery_roam_sport_right_ear);
        // Applies the app-wide seek bar styling to the volume bar before its progress and listener
        // are set below.
        MyApplication.getInstance().resetSeekBar(mContext, binding.musicControl.seekVol);

        // The observer created here is registered in onResume and unregistered in onDestroy; those
        // methods dereference it, so this method must have run first, as the fragment lifecycle
        // ensures.
        volumeChangeObserver = new VolumeChangeObserver(mContext);
        volumeChangeObserver.getCurrentMusicVolume();
        volumeChangeObserver.setVolumeChangeListener(this);

        // Converts the system volume to a 0–100 bar position: with volume 7 of a maximum 15, 7/15
        // rounds up to 0.47 at two decimals, then 0.47 × 100 gives 47.
        BigDecimal currentVolume = BigDecimal.valueOf(volumeChangeObserver.getCurrentMusicVolume());
        BigDecimal percent = currentVolume.divide(BigDecimal.valueOf(volumeChangeObserver.getMaxMusicVolume()), 2, BigDecimal.ROUND_UP);
        int volume = percent.multiply(BigDecimal.valueOf(100)).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();

        // Both lists are filled from the same map, so position i in eqList (display names) matches
        // position i in eqIndex (mode keys), because keySet and values walk one unmodified map in
        // the same order.
        eqIndex = new ArrayList<>();
        eqList = new ArrayList<>();
        eqIndex.addAll(MyApplication.allyRoamEqs.keySet());
        eqList.addAll(MyApplication.allyRoamEqs.values());

        binding.titleLayout.ibBack.setOnClickListener(this);
        binding.titleLayout.ibRight.setOnClickListener(this);
        binding.llBattery.setOnClickListener(this);
        binding.rlCustomEq.setOnClickListener(this);
        binding.musicControl.ibPlayPause.setOnClickListener(this);
        binding.musicControl.ibPrevious.setOnClickListener(this);
        binding.musicControl.ibNext.setOnClickListener(this);
        // On a toggle, the ambient bar and labels are updated first. Only a user change, with
        // sendCommand true, writes command 4 with byte 1 for on or 0 for off and reports the
        // action.
        binding.switchMode.setOnCheckedChangeListener(new CustomSwitch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean checked) {
                checkAncSoundView(checked);
                if (sendCommand) {
                    if (checked) {
                        VBLManager.getInstance().sendCommand(mContext, 4, new byte[]{0x01});
                    } else {
                        VBLManager.getInstance().sendCommand(mContext, 4, new byte[]{0x00});
                    }

                    buttonsBean.pageCode = "PAGE_GARVOLIN_FUNCTION";
                    buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_ANC_STATE.widgetCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                    buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_ANC_STATE.actionCode;
                    // The report label is "off" when unchecked; when checked it is "amb" if the
                    // last ambient level is above 0 and "nc" at level 0.
                    buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_ANC_STATE.actionDesc, checked ? sendProgress > 0 ? "amb" : "nc" : "off");
                    uploadButtonInfo();
                    deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_ANC_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                    deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_ANC_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                    deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_ANC_STATE.actionResult, checked ? sendProgress > 0 ? "amb" : "nc" : "off");
                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_ANC_STATE.actionResDes, checked ? sendProgress > 0 ? "amb" : "nc" : "off");
                    uploadDeviceControl(0);
                }
            }
        });
        // While this overlay is visible (checkView shows it when either battery level is unknown),
        // a touch-down opens the unavailable dialog and is consumed, so the control underneath
        // never receives it.
        binding.preSoundSeekView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    showUnvavilable();
                    return true;
                }
                return false;
            }
        });
        binding.switchVersionView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    showUnvavilable();
                    return true;
                }
                return false;
            }
        });
        // Runs before the SeekBar's own touch handling, so isSlideGain is already true when a
        // drag's progress changes arrive. Per-step writes are then suppressed and a single level
        // write goes out on release. Returning false lets the SeekBar still move.
        binding.sbSoundMode.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        isSlideGain = true;
                        break;
                    case MotionEvent.ACTION_UP:
                        // Send the ambient level once when a drag ends
                        if (isSlideGain) {
                            VBLManager.getInstance().sendCommand(mContext, 6, new byte[]{(byte) sendProgress});
                        }
                        isSlideGain = false;
                        break;
                }
                return false;
            }
        });
        binding.sbSoundMode.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Labels change only while the switch is on: level 0 shows the ANC label, and any
                // other level shows the ambient label with the number, such as "Ambient 4".
                if (binding.switchMode.isChecked()) {
                    if (progress == 0) {
                        binding.tvAncSign.setVisibility(View.VISIBLE);
                        binding.tvAmbSign.setVisibility(View.GONE);
                    } else {
                        binding.tvAncSign.setVisibility(View.GONE);
                        binding.tvAmbSign.setVisibility(View.VISIBLE);
                        binding.tvAmbSign.setText(getString(R.string.Ambient) + " " + progress);
                    }
                }
                // Stored for every change, including progress set by device replies in cases 5, so
                // the release handler and the switch report use the level now on screen.
                FragmentRoamSport.this.sendProgress = progress;
                // A tap without a drag arrives with isSlideGain false and is written at once,
                // together with the reports. During a drag only the release handler writes, and it
                // sends the level byte alone.
                if (fromUser && !isSlideGain) {
                    VBLManager.getInstance().sendCommand(mContext, 6, new byte[]{(byte) sendProgress});

                    buttonsBean.pageCode = "PAGE_GARVOLIN_FUNCTION";
                    buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_AMB_LEVEL.widgetCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                    buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_AMB_LEVEL.actionCode;
                    buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_AMB_LEVEL.actionDesc, sendProgress);
                    uploadButtonInfo();
                    deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_AMB_LEVEL.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                    deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_AMB_LEVEL.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                    deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_AMB_LEVEL.actionResult, sendProgress);
                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_AMB_LEVEL.actionResDes, sendProgress);
                    uploadDeviceControl(0);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                //触摸SeekBar
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                //松开SeekBar
            }
        });
        // Sets the bar from the value computed above before the listener is attached, so this
        // initial position is not written back as a volume change.
        binding.musicControl.seekVol.setProgress(volume);
        binding.musicControl.seekVol.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Maps the bar back to system steps: progress 47 gives 0.47, multiplied by a
                    // maximum of 15 gives 7.05, which rounds half-up to step 7. Only user drags
                    // are applied, so progress set from onVolumeChanged does not loop back.
                    int current = BigDecimal.valueOf(progress).divide(BigDecimal.valueOf(100), 2, BigDecimal.ROUND_UP).multiply(BigDecimal.valueOf(volumeChangeObserver.getMaxMusicVolume())).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                    volumeChangeObserver.changeVolume(current);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                //触摸SeekBar
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                //松开SeekBar
            }
        });
        binding.preEqView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    showUnvavilable();
                    return true;
                }
                return false;
            }
        });

        // The wheel shows the display names in eqList; each selection is turned back into a mode
        // key through the index pairing built above.
        binding.eqWheelView.setData(eqList);
        binding.eqWheelView.setCyclic(true);
        binding.eqWheelView.setSelectItemColor(getResources().getColor(R.color.color_picker_item));
        if (Constants.currentTheme == 1) {
            binding.eqWheelView.setHasOutBlur(true);
            binding.eqWheelView.setOutBlurColor(getResources().getColor(R.color.color_shadow));
        }
        binding.eqWheelView.setLeftIconId(R.mipmap.icon_eq_enable_a78e5b);
        binding.eqWheelView.setRightIconId(R.mipmap.icon_arrow_right_small_a78e5b);
        binding.eqWheelView.setItemTextColor(getResources().getColor(R.color.color_BAB8B8));
        binding.eqWheelView.setSelectedItemTextColor(getResources().getColor(R.color.color_A78E5B));
        binding.eqWheelView.setItemTextSize(DpUtil.sp2px(mContext, 20.0F));
        binding.eqWheelView.setItemTextSizeOther(DpUtil.sp2px(mContext, 14.0F));
        binding.eqWheelView.setVisibleItemCount(3);
        binding.eqWheelView.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // indexOf finds the first equal name, so if two modes shared a display name, the
                // first one's key would be chosen.
                FragmentRoamSport.this.currentEqMode = eqIndex.get(eqList.indexOf(data));
                // First byte is the EQ mode (mode 6 is sent as 0x3F), followed by the EQ values
                byte[] eqValues = new byte[6];
                if (currentEqMode == 6) {
                    eqValues[0] = (byte) 0x3F;
                } else {
                    eqValues[0] = (byte) FragmentRoamSport.this.currentEqMode;
                }
                // Bytes 1 to 5 come from initEqValues, which this class never writes, so the
                // six-byte command 54 payload is the mode byte followed by five zeros.
                System.arraycopy(initEqValues, 0, eqValues, 1, initEqValues.length);
                VBLManager.getInstance().sendCommand(mContext, 54, eqValues);
            }
        });
        binding.eqWheelView.setOnViewClick(new WheelPicker.onViewClick() {
            @Override
            public void onClick() {
                // Tapping the wheel opens the EQ list page with the mode currently selected on the
                // wheel.
                Intent intent = new Intent();
                intent.setClass(mContext, NewEqsActivity.class);
                intent.putExtra("eq_mode", currentEqMode);
                startActivity(intent);
            }
        });
        binding.preEqView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    showUnvavilable();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Registers for volume broadcasts on every resume. If the Bluetooth link is up and the
     * connected product id is non-empty and matches this model, it requests battery data, which
     * starts the whole read sequence. Otherwise it switches to the disconnected page.
     */
    @Override
    public void onResume() {
        super.onResume();
        volumeChangeObserver.registerReceiver();
        if (VBLManager.getInstance().isConnected() && !StringUtil.isEmpty(BLManager.getInstance().productId) && BLManager.getInstance().productId.equals(ProductId.ROAM_SPORT.id)) {
            VBLManager.getInstance().sendCommand(mContext, 2);
        } else {
            mainListener.changeToFragment(MainActivity.PRODUCT_CONNECT_DISCONNECTED, selectDeviceId);
        }
    }

    /**
     * Media buttons write command 21 with one sub-byte (0 play/pause, 2 previous, 1 next) and
     * report it. The device's reply to 21 then makes case 21 below re-read the play state.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibBack:
                mainListener.changeToFragment(MainActivity.PRODUCT_LIST, selectDeviceId);
                break;
            case R.id.ibPlayPause:
                VBLManager.getInstance().sendCommand(mContext, 21, new byte[]{0x00});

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
                break;
            case R.id.ibPrevious:
                VBLManager.getInstance().sendCommand(mContext, 21, new byte[]{0x02});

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
                break;
            case R.id.ibNext:
                VBLManager.getInstance().sendCommand(mContext, 21, new byte[]{0x01});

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
                break;
            // Alternates the battery text between time estimates, from values already held, and a
            // fresh command 2 read, whose reply shows percentages and also re-runs getDeviceInfo.
            case R.id.llBattery:
                if (showBatteryTime) {
                    showBatteryLeft();
                } else {
                    VBLManager.getInstance().sendCommand(mContext, 2);
                }
                showBatteryTime = !showBatteryTime;
                break;
            case R.id.rlCustomEq:
                Intent intent = new Intent();
                intent.setClass(mActivity, CustomEqActivity.class);
                // -1 is passed as the custom EQ mode, with no mode selected.
                intent.putExtra("custom_eq_mode", -1);
                startActivity(intent);
                break;
            case R.id.ibRight:
                // Opens settings with the OTA details gathered so far, using request code 1.
                // Before setOtaData has run, the string extras are null and forceOta is false.
                Intent intent1 = new Intent(mActivity, ProductSettingActivity.class);
                intent1.putExtra("ota_online_version", onLineVersion);
                intent1.putExtra("ota_down_url", otaUrl);
                intent1.putExtra("ota_now_version", deviceVersion);
                intent1.putExtra("ota_model_name", modelName);
                intent1.putExtra("ota_content_def", otaContent);
                intent1.putExtra("ota_content_en", otaContentEn);
                intent1.putExtra("ota_force_state", forceOta);
                intent1.putExtra("ota_content_jp", otaContentJp);
                intent1.putExtra("ota_content_ft_hk", otaContentFt);
                intent1.putExtra("ota_content_kr", otaContentSk);
                startActivityForResult(intent1, 1);
                break;
        }
    }

    /**
     * True only between a move event on the ambient bar and the following release. It decides
     * whether progress changes are written at once or once on release.
     */
    private boolean isSlideGain;

    /**
     * Shows a one-button reminder dialog whose button only dismisses it; it is used by every touch
     * overlay on this page.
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
     * Switch on: shows the ambient bar, hides the disabled image, and picks the ANC label at level
     * 0 or the ambient label otherwise. Switch off: hides the bar and both labels and shows the
     * disabled image.
     */
    private void checkAncSoundView(boolean b) {
        if (b) {
            binding.sbSoundMode.setVisibility(View.VISIBLE);
            binding.ivDisable.setVisibility(View.GONE);
            if (binding.sbSoundMode.getProgress() == 0) {
                binding.tvAncSign.setVisibility(View.VISIBLE);
                binding.tvAmbSign.setVisibility(View.GONE);
            } else {
                binding.tvAncSign.setVisibility(View.GONE);
                binding.tvAmbSign.setVisibility(View.VISIBLE);
            }
        } else {
            binding.sbSoundMode.setVisibility(View.GONE);
            binding.ivDisable.setVisibility(View.VISIBLE);
            binding.tvAncSign.setVisibility(View.GONE);
            binding.tvAmbSign.setVisibility(View.GONE);
        }
    }

    /**
     * Called from the battery response, so these requests go out only after battery data is known.
     * Each reply is handled in the matching response case: 16 version, 0 name, 3 ANC state, 5
     * ambient level, 20 play state, 53 EQ mode.
     */
    private void getDeviceInfo() {

        VBLManager.getInstance().sendCommand(mContext, 16);
        VBLManager.getInstance().sendCommand(mContext, 0);
        VBLManager.getInstance().sendCommand(mContext, 3);
        VBLManager.getInstance().sendCommand(mContext, 5);
        // A known play state, set by an earlier notification, is shown directly instead of being
        // asked for again.
        if (roamPlayState == -1) {
            VBLManager.getInstance().sendCommand(mContext, 20);
        } else {
            isPlaying = roamPlayState == 1;
            changePlayIcon();
        }
        VBLManager.getInstance().sendCommand(mContext, 53);
    }

    /**
     * Five EQ value bytes appended after the mode byte in every command 54 sent from the wheel; it
     * is all zeros here.
     */
    private byte[] initEqValues = new byte[5];

    /**
     * Looks up the model name for the connected product id, or an empty string if the id is
     * unknown, and asks the listener for the online OTA version of that model.
     */
    private void getOta() {
        ProductId productId = ProductId.getById(BLManager.getInstance().productId);
        modelName = productId == null ? "" : productId.modelName;
        mainListener.getOtaVersion(modelName);
    }

    private String otaUrl, modelName, onLineVersion, otaContent, otaContentEn, otaContentJp, forceUpgradeVersion, otaContentSk, otaContentFtTW, otaContentFt;
    private boolean forceOta;
    /**
     * Placeholder version used until response 16 replaces it. Because it is non-empty,
     * checkVersion can compare against it even before the real version arrives.
     */
    private String deviceVersion = "0.0.1";

    /**
     * Set ota data
     * @param otaVersion OtaVersion data
     */
    public void setOtaData(OtaVersion otaVersion) {
        // The server's force flag is stored first; checkVersion may then also set it to true, but
        // never clears it.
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
     * Does nothing until both the online version and the device version are non-empty. Otherwise
     * it shows or hides the upgrade flag from the comparison result.
     */
    private void checkVersion() {
        if (StringUtil.isEmpty(onLineVersion) || StringUtil.isEmpty(deviceVersion)) {
            return;
        }
        // A result of 1 for (online, device) is treated as an available upgrade; any other result
        // hides the flag.
        if (VersionUtil.compareVersion(onLineVersion, deviceVersion) == 1) {
            binding.titleLayout.ivUpgradeFlag.setVisibility(View.VISIBLE);
            // The upgrade also becomes forced when the device version compares as -1 against the
            // server's minimum version, for example device 1.2.0 against a minimum of 1.3.0.
            if (!StringUtil.isEmpty(forceUpgradeVersion) && (VersionUtil.compareVersion(deviceVersion, forceUpgradeVersion) == -1)) {
                forceOta = true;
            }
            // Entries are stored as "address_version"
            List<String> showList = JsonCacheUtil.bufRead(mContext, "garvolin_device_version_show");
            // Each entry is matched as an address and version pair. The dialog is skipped only
            // when this address has been recorded with this online version, unless the upgrade
            // is forced.
            if (!showList.contains(BLManager.getInstance().getAddress() + "_" + onLineVersion) || forceOta) {
                mainListener.showUpDialog(forceOta, BLManager.getInstance().productId, deviceVersion);
            }
            // The pair is recorded after the first showing, so a non-forced dialog appears once
            // per device address and online version, while a forced one appears on every check.
            if (!showList.contains(BLManager.getInstance().getAddress() + "_" + onLineVersion)) {
                JsonCacheUtil.bufWrite(mContext, BLManager.getInstance().getAddress() + "_" + onLineVersion, "garvolin_device_version_show", true);
            }
        } else {
            binding.titleLayout.ivUpgradeFlag.setVisibility(View.GONE);
        }

    }

    /**
     * Go to ota upgrade page
     */
    public void goUpgrade() {
        // Packs the same OTA details as the settings page, plus the Taiwan content text, into a
        // Bundle and opens the firmware upgrade page.
        Intent intent = new Intent(mActivity, FirmwareRoamSportActivity.class);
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
     * Battery levels from the latest reply or notification; -1 means not yet known, which dims the
     * battery row and shows the touch overlays in checkView.
     */
    private int batteryLeft = -1;
    private int batteryRight = -1;

    /**
     * Turns levels into time text with two rates. With the switch on, each level unit is 3
     * minutes: 85 gives 85/20 = 4 h and (85 % 20) × 3 = 15 m, shown as "4h15m". With it off, each
     * unit is 3.3 minutes: 85 × 3.3 = 280.5 gives 4 h and 40 m. An unknown side (-1) shows empty
     * text.
     */
    private void showBatteryLeft() {
        int batteryL_h = 0;
        int batteryR_h = 0;
        int batteryL_m = 0;
        int batteryR_m = 0;
        if (binding.switchMode.isChecked()) {
            batteryL_h = batteryLeft / 20;
            batteryL_m = batteryLeft % 20 * 3;
            batteryR_h = batteryRight / 20;
            batteryR_m = batteryRight % 20 * 3;
        } else {
            batteryL_h = (int) (batteryLeft * 3.3 / 60);
            batteryL_m = (int) (batteryLeft * 3.3 % 60);
            batteryR_m = (int) (batteryRight * 3.3 % 60);
            batteryR_h = (int) (batteryRight * 3.3 / 60);
        }
        binding.tvBatteryL.setText(batteryLeft == -1 ? "" : batteryL_h + "h" + batteryL_m + "m");
        binding.tvBatteryR.setText(batteryRight == -1 ? "" : batteryR_h + "h" + batteryR_m + "m");
    }

    /**
     * Shows percentages and sets the battery icons; a side at -1 is drawn at 30% opacity with
     * empty text.
     */
    private void checkBatteryValue() {
        binding.llBatteryLeft.setAlpha(batteryLeft == -1 ? 0.3f : 1f);
        binding.viewBatteryL.setProgress(batteryLeft);
        binding.tvBatteryL.setText(batteryLeft == -1 ? "" : batteryLeft + "%");

        binding.llBatteryRight.setAlpha(batteryRight == -1 ? 0.3f : 1f);
        binding.viewBatteryR.setProgress(batteryRight);
        binding.tvBatteryR.setText(batteryRight == -1 ? "" : batteryRight + "%");
    }

    /**
     * Shows the three touch overlays while either battery level is unknown and hides them once
     * both are known. It then picks the EQ control and resizes the EQ overlay to cover it.
     */
    private void checkView() {

        if (batteryLeft == -1 || batteryRight == -1) {
            binding.switchVersionView.setVisibility(View.VISIBLE);
            binding.preSoundSeekView.setVisibility(View.VISIBLE);
            binding.preEqView.setVisibility(View.VISIBLE);
        } else {
            binding.switchVersionView.setVisibility(View.GONE);
            binding.preSoundSeekView.setVisibility(View.GONE);
            binding.preEqView.setVisibility(View.GONE);
        }

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The EQ wheel replaces the custom EQ row only for the ROAM_NC id at version 1.4.7 or
        // later, or the ROAM_NC_2M id at 2.0.3 or later, where a comparison result other than -1
        // means equal or newer. Every other id keeps the custom EQ row.
        if ((BLManager.getInstance().productId.equals(ProductId.ROAM_NC.id) && (VersionUtil.compareVersion(deviceVersion, "1.4.7") != -1)) ||
                (BLManager.getInstance().productId.equals(ProductId.ROAM_NC_2M.id) && (VersionUtil.compareVersion(deviceVersion, "2.0.3") != -1))) {
            binding.rlCustomEq.setVisibility(View.GONE);
            binding.rlWheelEqs.setVisibility(View.VISIBLE);

            // The overlay takes the measured height of whichever EQ control is visible, so it
            // covers exactly that control.
            layoutParams.height = binding.rlWheelEqs.getMeasuredHeight();
        } else {
            binding.rlCustomEq.setVisibility(View.VISIBLE);
            binding.rlWheelEqs.setVisibility(View.GONE);

            layoutParams.height = binding.rlCustomEq.getMeasuredHeight();
        }

        binding.preEqView.setLayoutParams(layoutParams);
    }

    /**
     * Shows the pause icon while playing and the play icon otherwise.
     */
    private void changePlayIcon() {
        binding.musicControl.ibPlayPause.setImageResource(isPlaying ? R.mipmap.icon_pause_a78e5b : R.mipmap.icon_play_a78e5b);
    }

    @Override
    public void sppConnectFailedFragment() {
    }

    /**
     * On link loss, any upgrade dialog is closed before moving to the disconnected page.
     */
    @Override
    public void sppDisconnectedFragment() {
        mainListener.cancelUpDialog();
        mainListener.changeToFragment(MainActivity.PRODUCT_CONNECT_DISCONNECTED, selectDeviceId);
    }

    @Override
    public void connectedFragment(String str1, String str2) {
    }

    /**
     * Called off the UI thread, so all handling is posted with runOnUiThread. Packets are ignored
     * when the fragment has no activity, and only packets for the MyV3Vendor feature are read.
     */
    @Override
    public void receiveV3PacketFragment(V3Packet packet) {
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (packet.getFeature() == MyV3Vendor.FEATURE) {
                        switch (packet.getType()) {
                            case RESPONSE:
                                ResponsePacket packet1 = (ResponsePacket) packet;
                                byte[] value1 = packet1.getData();
                                switch (packet1.getCommand()) {
                                    // The name bytes are decoded with the platform default
                                    // charset.
                                    case 0:
                                        // Device name
                                        binding.titleLayout.tvTitle.setText(new String(value1));
                                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_DEVICE_NAME.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_DEVICE_NAME.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_DEVICE_NAME.actionResult, new String(value1));
                                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_DEVICE_NAME.actionResDes, new String(value1));
                                        uploadDeviceControl(1);
                                        break;
                                    case 3:
                                        // ANC state
                                        sendCommand = false;
                                        binding.switchMode.setChecked(value1[0] == 1);
                                        checkAncSoundView(value1[0] == 1);
                                        sendCommand = true;
                                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_ANC_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_ANC_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_ANC_STATE.actionResult, value1[0]);
                                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_ANC_STATE.actionResDes, value1[0] == 0 ? "off" : "nc");
                                        uploadDeviceControl(1);
                                        break;
                                    case 20:
                                        // Media play state
                                        isPlaying = value1[0] == 1;
                                        changePlayIcon();
                                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_MEDIA_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_MEDIA_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_MEDIA_STATE.actionResult, isPlaying);
                                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_MEDIA_STATE.actionResDes, isPlaying);
                                        uploadDeviceControl(1);
                                        break;
                                    // The device acknowledged a media command; the play state is
                                    // read again so the icon follows it.
                                    case 21:
                                        VBLManager.getInstance().sendCommand(mContext, 20);
                                        break;
                                    case 53:
                                        // EQ mode
                                        int eq = value1[0];
                                        // Mode 0 is replaced: the device is told to use mode 1
                                        // with five zero values, and mode 1 is reported. Byte 0x3F
                                        // is reported as mode 6, the reverse of the mapping used
                                        // when the wheel sends mode 6.
                                        if (eq == 0) {
                                            VBLManager.getInstance().sendCommand(mContext, 54, new byte[]{0x01, 0x00, 0x00, 0x00, 0x00, 0x00});
                                            eq = 1;
                                        } else if (eq == 0x3F) {
                                            eq = 6;
                                        }
                                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_EQ_MODE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_EQ_MODE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_EQ_MODE.actionResult, eq);
                                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_EQ_MODE.actionResDes, MyApplication.allyRoamEqs.get(eq));
                                        uploadDeviceControl(1);
                                        break;
                                    case 2:
                                        // Battery levels; the rest of the device info is requested afterwards
                                        count = 0;
                                        getDeviceInfo();
                                        showBatteryTime = true;
                                        // The two bytes are stored as signed Java bytes, and -1
                                        // keeps its meaning of not known.
                                        batteryLeft = value1[0];
                                        batteryRight = value1[1];
                                        checkBatteryValue();
                                        checkView();
                                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResult, batteryLeft + "-" + batteryRight);
                                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResDes, batteryLeft + "-" + batteryRight);
                                        uploadDeviceControl(1);
                                        break;
                                    case 16:
                                        // Firmware version, two bytes read as hex digits
                                        String version = StringUtil.hex10To16(StringUtil.convert(value1[0])) + StringUtil.hex10To16(StringUtil.convert(value1[1]));
                                        StringBuilder ver = new StringBuilder();
                                        String fit;
                                        String f;
                                        if (version.startsWith("0")) {
                                            f = version.substring(1);
                                            fit = "0";
                                        } else {
                                            fit = version.substring(0, 2);
                                            f = version.substring(2);
                                        }
                                        for (int i = 0; i < f.length(); i++) {
                                            char digit = f.charAt(i);
                                            ver.append(digit).append(".");
                                        }
                                        // The loop leaves one trailing dot, which substring
                                        // removes.
                                        deviceVersion = (fit.equals("0") ? "" : fit + ".") + ver.toString().substring(0, ver.length() - 1);
                                        // checkView runs again because the EQ control choice
                                        // depends on the parsed version.
                                        checkView();
                                        // The OTA lookup starts only once the real firmware
                                        // version is known, and the connection details are
                                        // published in the global Constants.
                                        getOta();
                                        Constants.deviceType = ProductId.getById(BLManager.getInstance().productId).brandName;
                                        Constants.firmwareVersion = deviceVersion;
                                        Constants.blAddress = VBLManager.getInstance().connectedAddress;
                                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_FW_VERSION.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_FW_VERSION.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_FW_VERSION.actionResult, deviceVersion);
                                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_FW_VERSION.actionResDes, deviceVersion);
                                        uploadDeviceControl(1);
                                        break;
                                    case 5:
                                        // Ambient level
                                        int amb = value1[0];
                                        // Setting the progress also fires the bar listener, with
                                        // fromUser false, so sendProgress and the labels update
                                        // without writing anything to the device.
                                        binding.sbSoundMode.setProgress(amb);
                                        checkAncSoundView(binding.switchMode.isChecked());
                                        // One reply is reported twice, first as an ANC-state read
                                        // labelled "nc" for level 0 and "amb" otherwise, then as
                                        // an ambient-level read.
                                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_ANC_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_ANC_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_ANC_STATE.actionResult, amb);
                                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_ANC_STATE.actionResDes, amb == 0 ? "nc" : "amb");
                                        uploadDeviceControl(1);
                                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_AMB_LEVEL.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_AMB_LEVEL.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_AMB_LEVEL.actionResult, amb);
                                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_AMB_LEVEL.actionResDes, amb);
                                        uploadDeviceControl(1);
                                        break;
                                }
                                break;

                            case NOTIFICATION:
                                NotificationPacket packet2 = (NotificationPacket) packet;
                                byte[] value2 = packet2.getData();
                                switch (packet2.getCommand()) {
                                    // Battery notifications under either command number refresh
                                    // the levels and overlays without re-running getDeviceInfo.
                                    case 2:
                                    case 130:
                                        showBatteryTime = true;
                                        batteryLeft = value2[0];
                                        batteryRight = value2[1];
                                        checkBatteryValue();
                                        checkView();
                                        break;
                                    case 20:
                                        isPlaying = value2[0] == 1;
                                        // Storing the raw state lets later getDeviceInfo calls, in
                                        // this or any new instance, skip asking for command 20.
                                        roamPlayState = value2[0];
                                        changePlayIcon();
                                        break;
                                    case 5:
                                        // An ambient level notification implies the switch is on,
                                        // so the switch is turned on silently before the bar
                                        // moves.
                                        if (!binding.switchMode.isChecked()) {
                                            sendCommand = false;
                                            binding.switchMode.setChecked(true);
                                            sendCommand = true;
                                        }
                                        binding.sbSoundMode.setProgress(value2[0]);
                                        break;
                                    case 3:
                                        // Only the switch is set here; the ambient views follow
                                        // only if setChecked fires the switch listener.
                                        sendCommand = false;
                                        binding.switchMode.setChecked(value2[0] == 1);
                                        sendCommand = true;
                                        break;
                                }
                                break;
                            case COMMAND:
                                CommandPacket packet3 = (CommandPacket) packet;
                                switch (packet3.getCommand()) {
                                    case 2:
                                        // After repeated retries, forget this device and disconnect
                                        if (count > 5) {
                                            List<String> addressDeviceId = JsonCacheUtil.bufRead(APPLibrary.getInstance().getContext(), "devices_address_id_garvolin");
                                            addressDeviceId.remove(VBLManager.getInstance().connectedAddress + "_" + BLManager.getInstance().productId);
                                            JsonCacheUtil.clear(APPLibrary.getInstance().getContext(), "devices_address_id_garvolin");
                                            for (int i = 0; i < addressDeviceId.size(); i++) {
                                                JsonCacheUtil.bufWrite(APPLibrary.getInstance().getContext(), addressDeviceId.get(i), "devices_address_id_garvolin", true);
                                            }
                                            VBLManager.getInstance().disconnect(mContext);
                                            count = 0;
                                            break;
                                        }
                                        // new Handler() binds to the looper of the calling thread,
                                        // which is the UI thread here because this code runs
                                        // inside runOnUiThread.
                                        count++;
                                        // Retries the battery request 300 ms later.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                VBLManager.getInstance().sendCommand(mContext, 2);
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
    public void receiveCommandFragment(Command command) {
    }

    @Override
    public void receivePacketFragment(GaiaPacket packet, GaiaPacket v3Packet) {
    }

    /**
     * Uses the same rounding as the initial setup, for example volume 7 of 15 gives 47. The bar is
     * set with fromUser false, so its listener does not change the system volume again.
     */
    @Override
    public void onVolumeChanged(int volume) {
        BigDecimal currentVolume = BigDecimal.valueOf(volume);
        BigDecimal percent = currentVolume.divide(BigDecimal.valueOf(volumeChangeObserver.getMaxMusicVolume()), 2, BigDecimal.ROUND_UP);
        int v = percent.multiply(BigDecimal.valueOf(100)).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        binding.musicControl.seekVol.setProgress(v);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onResume; volumeChangeObserver is created in
        // onViewCreated.
        volumeChangeObserver.unregisterReceiver();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Each pause reports this page as the current page through the inherited page upload.
        currentPage = "PAGE_GARVOLIN_FUNCTION";
        uploadPageInfo();
    }

}
