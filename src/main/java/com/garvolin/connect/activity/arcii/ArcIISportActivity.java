/*
 * Runs the control screen for a connected earbud pair over a GAIA V3 link through V5BLManager. It
 * sends read and write commands and redraws battery, playback, EQ, sport mode, motion control and
 * step widgets from the packets that reach receivePacketNew. onResume checks the link and asks for
 * the device name. The name reply fires the getDeviceInfo batch, and the firmware reply picks
 * further reads and starts the online OTA check, which may open an upgrade dialog. The fields hold
 * the last values the device or server reported and are shared by the packet handler, the click
 * handlers and the dialogs, while VolumeChangeObserver keeps the phone's media volume and the seek
 * bar in step both ways.
 */
package com.garvolin.connect.activity.arcii;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.activity.DeviceListActivity;
import com.garvolin.connect.activity.LoginRegActivity;
import com.garvolin.connect.activity.MainActivity;
import com.garvolin.connect.activity.NewEqsActivity;
import com.garvolin.connect.activity.ProductSettingActivity;
import com.garvolin.connect.base.BluetoothActivityNew;
import com.garvolin.connect.dailog.CustomDialog;
import com.garvolin.connect.databinding.ActivityArciiSportBinding;
import com.garvolin.connect.util.Constants;
import com.garvolin.connect.util.NetWorkUtil;
import com.garvolin.connect.util.OtaVersion;
import com.garvolin.connect.util.SPUtils;
import com.garvolin.connect.util.SettingsUtil;
import com.garvolin.connect.util.VersionUtil;
import com.garvolin.library.APPLibrary;
import com.garvolin.library.bean.BaseResult;
import com.garvolin.library.network.DefaultObserver;
import com.garvolin.library.util.AppButtonCode;
import com.garvolin.library.util.BaseVersionUtil;
import com.garvolin.library.util.DeviceControlCode;
import com.garvolin.library.util.DpUtil;
import com.garvolin.library.util.JsonCacheUtil;
import com.garvolin.library.util.Network;
import com.garvolin.library.util.StringUtil;
import com.garvolin.library.util.ToastUtil;
import com.garvolin.library.util.VolumeChangeObserver;
import com.garvolin.library.widgets.WheelPicker;
import com.midetor.spplibrary.BLManager;
import com.midetor.spplibrary.Command;
import com.midetor.spplibrary.ProductId;
import com.midetor.spplibrary.V5BLManager;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.CommandPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.NotificationPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.ResponsePacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import static com.midetor.spplibrary.v5.common.V5CommandIds.*;

public class ArcIISportActivity extends BluetoothActivityNew<ActivityArciiSportBinding>
        implements VolumeChangeObserver.VolumeChangeListener {
    private SPUtils spUtils;
    private VolumeChangeObserver volumeChangeObserver;
    private boolean isPlaying;
    /**
     * Counts the COMMAND-type packets that carry the device-name command id. Packets seen while it
     * is 0 to 5 only schedule a retry; the seventh one, seen at 6, drops the saved entry and
     * disconnects.
     */
    private int cmdCount = 0;
    /**
     * Battery levels use -1 for "not reported yet". checkBatteryPercentView treats -1 and 0 alike
     * and draws the slot dimmed with no text.
     */
    private int batteryLeft = -1;
    private int batteryRight = -1;
    private int batteryCase = -1;
    /**
     * Remaining play time per bud as text such as "3h20m", or "" when the device reports -1. It is
     * filled by ARC_II_GET_BATTERY_TIME and shown only after a battery tap switches to the time
     * view.
     */
    private String batteryLeftTime;
    private String batteryRightTime;
    /**
     * True while the battery row shows times. A tap on llBattery draws the other view and then
     * flips this flag, and battery notification 6 forces it to true.
     */
    private boolean showBatteryTime;

    /**
     * The preset key, not the wheel position, taken from MyApplication.arcIISportEqs. It is set by
     * the preset reply and by wheel selection, and passed to NewEqsActivity as "eq_mode".
     */
    private int currentEqMode;
    /**
     * Mirrors the sport-mode switch. When true, the preEqView overlay is shown and a tap on the
     * wheel opens the conflict dialog instead of the EQ screen.
     */
    private boolean eqAble;
    /**
     * eqList and eqIndex are parallel lists: the label at position i belongs to the preset key at
     * position i. Both are built from values() and keySet() of the same map, so their orders
     * agree.
     */
    private List<String> eqList;
    private List<Integer> eqIndex;


    /**
     * Placeholder until the firmware reply sets it. It is compared with the online version and
     * handed to the settings and upgrade screens.
     */
    private String deviceVersion = "0.0.1";

    /**
     * Server OTA data filled in getOta's success callback. These fields stay null until that reply
     * arrives and are passed on as extras by the settings button and goUpgrade.
     */
    private String onLineVersion;
    private String otaUrl;
    private String otaContentEn;
    private String otaContent;
    private String otaContentJp;
    private String otaContentFt;
    private String otaContentFtTW;
    private String otaContentSk;
    /**
     * Comes from the server and is also forced to true in checkVersion when the device is below
     * forceUpgradeVersion. When true, closing an upgrade dialog with its left button disconnects
     * the device.
     */
    private boolean forceOta;
    private String forceUpgradeVersion;
    private String modelName;
    /**
     * Last music and call control bytes read. The ARC_II_GET_MUSIC_CONTROL handler combines both
     * into the motion-control tile state; highCallControl stays 0 until its own reply arrives.
     */
    private int highMusicControl = 0;
    private int highCallControl = 0;
    /**
     * Gate for the sport-mode checkbox listener. It is false until the first sport-state reply and
     * is held false while that reply sets the checkbox, so a state read from the device is not
     * sent back to it.
     */
    private boolean canSendSmartCmd;
    private boolean canSendSpatial;

    @Override
    public int getLayoutId() {
        return R.layout.activity_arcii_sport;
    }

    @Override
    public void init() {
        spUtils = new SPUtils(this);
        binding.titleLayout.tvTitle.setText(ProductId.ARC_II_SPORT.brandName);
        binding.titleLayout.tvTitleSec.setText(getString(R.string.SymbelSport));
        binding.titleLayout.ibRight.setImageResource(R.mipmap.icon_settings);
        binding.titleLayout.ibRight.setOnClickListener(this);
        binding.musicControl.ibPlayPause.setImageResource(R.mipmap.icon_play_ee0034);
        binding.musicControl.ibNext.setImageResource(R.mipmap.icon_next_ee0034);
        binding.musicControl.ibPrevious.setImageResource(R.mipmap.icon_previous_ee0034);
        binding.musicControl.ibPlayPause.setOnClickListener(this);
        binding.musicControl.ibPrevious.setOnClickListener(this);
        binding.musicControl.ibNext.setOnClickListener(this);
        binding.llBattery.setOnClickListener(this);
        binding.tvCulStepInfo.setText(getString(R.string.CumulativeSteps) + getString(R.string.SmartMaoHao));
        binding.rlMotionControl.setBackground(MyApplication.getInstance().getDeviceThemeSelectDrawable(this));
        MyApplication.getInstance().resetSeekBar(this, binding.musicControl.seekVol);
        // Shows the current media volume as a percent, dividing to two decimals rounded up. For
        // example, 7 of a maximum of 15 gives 0.4666, which rounds up to 0.47, times 100, so the
        // progress is 47.
        volumeChangeObserver = new VolumeChangeObserver(this);
        int currentMusicVolume = volumeChangeObserver.getCurrentMusicVolume();
        volumeChangeObserver.setVolumeChangeListener(this);
        BigDecimal bigDecimal =
                BigDecimal.valueOf(currentMusicVolume).divide(BigDecimal.valueOf(volumeChangeObserver.getMaxMusicVolume()), 2, BigDecimal.ROUND_UP).multiply(BigDecimal.valueOf(100));
        int volume = bigDecimal.intValue();
        binding.musicControl.seekVol.setProgress(volume);
        binding.musicControl.seekVol.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    BigDecimal decimal = BigDecimal.valueOf(progress).divide(BigDecimal.valueOf(100), 2, BigDecimal.ROUND_UP).multiply(BigDecimal.valueOf(volumeChangeObserver.getMaxMusicVolume()));
                    int volumeIndex = decimal.intValue();
                    volumeChangeObserver.changeVolume(volumeIndex);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        binding.rlMotionControl.setOnClickListener(this);
        binding.cbSportMode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Sends 1 for on and 0 for off as ARC_II_SET_SMART_SPORT_STATE. It also toggles
                // the EQ lock and the label colour at once, without waiting for the device to
                // answer.
                if (canSendSmartCmd) {
                    setEqAble(isChecked);
                    binding.tvSportMode.setTextColor(getResources().getColor(isChecked ? R.color.color_1C1C1E : R.color.color_BAB8B8));
                    V5BLManager.getInstance().sendCommand(ArcIISportActivity.this,
                            ARC_II_SET_SMART_SPORT_STATE, new byte[]{(byte) (isChecked ? 0x01 : 0x00)});
                }
            }
        });
        // The overlay sits over the sport-mode switch while either bud's battery is -1 or 0, as
        // set in checkBatteryPercentView. Returning true on ACTION_DOWN consumes the press, so the
        // switch beneath never toggles and the unavailable dialog opens instead.
        binding.preViewCheckSportMode.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    showUnavailable();
                    return true;
                }
                return false;
            }
        });
        // Copies the preset labels and their keys into the two parallel lists the wheel and its
        // listener rely on.
        String[] eqValues = MyApplication.arcIISportEqs.values().toArray(new String[0]);
        eqList = new ArrayList<>();
        eqIndex = new ArrayList<>();
        for (String eq : eqValues) {
            eqList.add(eq);
        }
        for (int key : MyApplication.arcIISportEqs.keySet()) {
            eqIndex.add(key);
        }
        binding.eqWheelView.setData(eqList);
        binding.eqWheelView.setCyclic(true);
        binding.eqWheelView.setSelectItemColor(getResources().getColor(R.color.color_picker_item));
        // Theme 1 adds an outer blur in the shadow colour to the wheel; other themes draw it
        // without blur.
        if (Constants.currentTheme == 1) {
            binding.eqWheelView.setHasOutBlur(true);
            binding.eqWheelView.setOutBlurColor(getResources().getColor(R.color.color_shadow));
        }
        binding.eqWheelView.setLeftIconId(R.mipmap.icon_eq_enable_7b47af);
        binding.eqWheelView.setRightIconId(R.mipmap.icon_arrow_right_small_7b47af);
        binding.eqWheelView.setItemTextColor(getResources().getColor(R.color.color_BAB8B8));
        binding.eqWheelView.setSelectedItemTextColor(getResources().getColor(R.color.color_EE0034));
        binding.eqWheelView.setItemTextSize(DpUtil.sp2px(this, 20));
        binding.eqWheelView.setItemTextSizeOther(DpUtil.sp2px(this, 14));
        binding.eqWheelView.setVisibleItemCount(3);
        binding.eqWheelView.setOnViewClick(new WheelPicker.onViewClick() {
            @Override
            public void onClick() {
                // eqAble is true while sport mode is on, and the EQ screen is then blocked with
                // the conflict dialog. Otherwise NewEqsActivity opens with the current preset key.
                if (eqAble) {
                    showEqConflictDialog(1);
                } else {
                    Intent intentEq = new Intent();
                    intentEq.setClass(ArcIISportActivity.this, NewEqsActivity.class);
                    intentEq.putExtra("eq_mode", currentEqMode);
                    startActivity(intentEq);
                }
            }
        });
        binding.eqWheelView.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // Maps the chosen label back to its key through the parallel lists: a label at
                // position 2 gives eqIndex.get(2). The local eqIndex shadows the field, hence the
                // qualified ArcIISportActivity.this.eqIndex. The key is sent as a single byte.
                int eqIndex = ArcIISportActivity.this.eqIndex.get(eqList.indexOf(data));
                currentEqMode = eqIndex;
                V5BLManager.getInstance().sendCommand(ArcIISportActivity.this, ARC_II_SET_PRESET_EQ, new byte[]{(byte) eqIndex});
            }
        });

        binding.preEqView.setOnClickListener(this);
        binding.rlStepChallenge.setOnClickListener(this);
    }

    /**
     * With enable true, it shows the preEqView overlay, which catches taps and opens the conflict
     * dialog, and greys the wheel's icons and selected text. With false, it hides the overlay and
     * restores the red active icons and text colour.
     */
    private void setEqAble(boolean enable) {
        eqAble = enable;

        binding.preEqView.setVisibility(enable ? View.VISIBLE : View.GONE);
        binding.eqWheelView.setLeftIconId(enable ? R.mipmap.icon_eq_disable : R.mipmap.icon_eq_enable_ee0034);
        binding.eqWheelView.setRightIconId(enable ? R.mipmap.icon_arrow_right_disable : R.mipmap.icon_arrow_right_small_ee0034);
        binding.eqWheelView.setSelectedItemTextColor(enable ? getResources().getColor(R.color.color_BAB8B8)
                : getResources().getColor(R.color.color_EE0034));
    }

    @Override
    protected void onResume() {
        super.onResume();
        volumeChangeObserver.registerReceiver();
        if (!V5BLManager.getInstance().isConnected()) {
            MyApplication.isConnected = false;
            MyApplication.getInstance().finishAll();
            finish();
            startActivity(new Intent(APPLibrary.getInstance().getContext(), MainActivity.class));
            return;
        }
        MyApplication.isConnected = true;

        V5BLManager.getInstance().sendCommand(this, ARC_II_GET_DEVICE_NAME);
    }

    /**
     * Called from the device-name reply. It queues eight reads, and each answer is handled
     * separately in receivePacketNew, so the widgets fill in as replies arrive.
     */
    private void getDeviceInfo() {
        V5BLManager.getInstance().sendCommand(this, ARC_II_GET_BATTERY_PERCENT);
        V5BLManager.getInstance().sendCommand(this, ARC_II_GET_BATTERY_TIME);
        V5BLManager.getInstance().sendCommand(this, ARC_II_GET_FIRMWARE);
        V5BLManager.getInstance().sendCommand(this, ARC_II_GET_MEDIA_STATE);
        V5BLManager.getInstance().sendCommand(this, ARC_II_GET_PRESET_EQ);
        V5BLManager.getInstance().sendCommand(this, ARC_II_GET_CUMULATIVE_STEPS);
        V5BLManager.getInstance().sendCommand(this, ARC_II_GET_SMART_SPORT_STATE);
        V5BLManager.getInstance().sendCommand(this, ARC_II_GET_TARGET_STATE_TIME);
    }

    @Override
    protected void onPause() {
        // Unregisters the receiver so volume changes are not tracked while the screen is hidden.
        // It then sets currentPage before uploadPageInfo reports the page.
        super.onPause();
        volumeChangeObserver.unregisterReceiver();

        currentPage = "PAGE_GARVOLIN_FUNCTION";
        uploadPageInfo();
    }

    /**
     * type 1 fills the shared conflict text with the Equalizer string and type 2 with "Mimi"; any
     * other value leaves the text unformatted. The dialog has one button and does not close on an
     * outside touch.
     */
    private void showEqConflictDialog(int type) {
        CustomDialog customDialog = new CustomDialog(this);
        customDialog.setTitleVisibility(getString(R.string.Reminder));
        String content = getString(R.string.ESConflictInfo);
        if (type == 1) {
            content = String.format(content, getString(R.string.Equalizer));
        } else if (type == 2) {
            content = String.format(content, "Mimi");
        }
        customDialog.setMessage(content);
        customDialog.setButtonOne(true);
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ibBack:
                // Opens the device list; this activity is not finished here.
                startActivity(new Intent(ArcIISportActivity.this, DeviceListActivity.class));
                break;
            case R.id.ibPrevious:
                V5BLManager.getInstance().sendCommand(this, ARC_II_SET_MEDIA_STATE,
                        new byte[]{1});
                // The report fields are inherited beans. They are overwritten in full before each
                // upload, so values from an earlier action do not carry over.
                buttonsBean.pageCode = "PAGE_GARVOLIN_FUNCTION";
                buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.widgetCode,
                        ProductId.getById(BLManager.getInstance().productId).brandName);
                buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.actionCode;
                buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.actionDesc, "上一曲");
                uploadButtonInfo();
                deviceControlBean.actionCode
                        = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionCode,
                        ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc
                        = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionDes,
                        ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionResult
                        = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionResult, "上一曲");
                deviceControlBean.actionReDesc
                        = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionResDes, "上一曲");
                uploadDeviceControl(0);
                break;
            case R.id.ibPlayPause:
                V5BLManager.getInstance().sendCommand(this, ARC_II_SET_MEDIA_STATE,
                        new byte[]{0});
                buttonsBean.pageCode = "PAGE_GARVOLIN_FUNCTION";
                buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.widgetCode,
                        ProductId.getById(BLManager.getInstance().productId).brandName);
                buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.actionCode;
                buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.actionDesc, "播放/暂停");
                uploadButtonInfo();
                deviceControlBean.actionCode
                        = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionCode,
                        ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc
                        = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionDes,
                        ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionResult
                        = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionResult, "播放/暂停");
                deviceControlBean.actionReDesc
                        = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionResDes, "播放/暂停");
                uploadDeviceControl(0);
                break;
            case R.id.ibNext:
                V5BLManager.getInstance().sendCommand(this, ARC_II_SET_MEDIA_STATE,
                        new byte[]{2});
                buttonsBean.pageCode = "PAGE_GARVOLIN_FUNCTION";
                buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.widgetCode,
                        ProductId.getById(BLManager.getInstance().productId).brandName);
                buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.actionCode;
                buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.actionDesc, "下一曲");
                uploadButtonInfo();
                deviceControlBean.actionCode
                        = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionCode,
                        ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc
                        = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionDes,
                        ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionResult
                        = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionResult, "下一曲");
                deviceControlBean.actionReDesc
                        = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionResDes, "下一曲");
                uploadDeviceControl(0);
                break;
            case R.id.ibRight:
                // Passes the current OTA data to the settings screen with request code 1.
                // onActivityResult restarts this screen when that request returns result 1.
                Intent intent = new Intent(this, ProductSettingActivity.class);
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
            case R.id.llBattery:
                // Draws the view that is not showing now and then flips the flag. Starting from
                // false, the first tap shows times and the next shows percents again.
                if (showBatteryTime) {
                    checkBatteryPercentView();
                } else {
                    checkBatteryTimeView();
                }
                showBatteryTime = !showBatteryTime;
                break;
            case R.id.preEqView:
                showEqConflictDialog(1);
                break;
            case R.id.rlMotionControl:
                // The first tap on motion control saves "head_smart_checked" and opens the info
                // screen; later taps go straight to ArcIIHeadSmartActivity.
                boolean start = SettingsUtil.get("head_smart_checked", false);
                if (start) {
                    startActivity(new Intent(this, ArcIIHeadSmartActivity.class));
                } else {
                    SettingsUtil.save("head_smart_checked", true);
                    startActivity(new Intent(this, ArcIIHeadSmartInfoActivity.class));
                }
                break;
            case R.id.rlStepChallenge:
                // The step challenge screen needs a logged-in user; otherwise the login screen
                // opens instead.
                if (spUtils.getIsLogin()) {
                    startActivity(new Intent(ArcIISportActivity.this, SportTargetActivity.class));
                } else {
                    startActivity(new Intent(ArcIISportActivity.this, LoginRegActivity.class));
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the volume receiver again when the activity is destroyed.
        volumeChangeObserver.unregisterReceiver();
    }


    /**
     * Opened from the sport-mode overlay when a bud's battery is missing or zero. It has a single
     * dismiss button.
     */
    private void showUnavailable() {
        CustomDialog customDialog = new CustomDialog(this);
        customDialog.setTitleVisibility(getString(R.string.Reminder));
        String content = getString(R.string.OnsideFunctionRefuse);
        customDialog.setMessage(content);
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
     * Hands the same OTA values as the settings intent to ArcIIFirmwareActivity, using the same
     * keys but in a Bundle.
     */
    private void goUpgrade() {
        Intent intent = new Intent(this, ArcIIFirmwareActivity.class);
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
     * A value of -1 or 0 dims the slot to 0.3 alpha and blanks its text; a value such as 85 shows
     * "85%" at full alpha. The sport-mode overlay appears when either bud is -1 or 0, and the case
     * level does not affect it.
     */
    private void checkBatteryPercentView() {

        binding.llBatteryLeft.setAlpha(batteryLeft == -1 || batteryLeft == 0 ? 0.3f : 1f);
        binding.viewBatteryL.setProgress(batteryLeft);
        binding.tvBatteryL.setText(batteryLeft == -1 || batteryLeft == 0 ? "" : batteryLeft + "%");

        binding.llBatteryRight.setAlpha(batteryRight == -1 || batteryRight == 0 ? 0.3f : 1f);
        binding.viewBatteryR.setProgress(batteryRight);
        binding.tvBatteryR.setText(batteryRight == -1 || batteryRight == 0 ? "" : batteryRight + "%");

        binding.llBatteryCenter.setAlpha(batteryCase == -1 || batteryCase == 0 ? 0.3f : 1f);
        binding.viewBatteryCenter.setProgress(batteryCase);
        binding.tvBatteryCenter.setText(batteryCase == -1 || batteryCase == 0 ? "" : batteryCase + "%");
        binding.preViewCheckSportMode.setVisibility(batteryLeft == -1 || batteryLeft == 0 || batteryRight == -1 || batteryRight == 0 ?
                View.VISIBLE : View.GONE);
    }

    /**
     * Builds the low-version prompt by replacing the literal "%s" with the device name. The left
     * button disconnects when forceOta is set and then dismisses; the right button opens the
     * upgrade screen.
     */
    private void showLowVersion() {
        CustomDialog customDialog = new CustomDialog(this);
        customDialog.setTitleText(getString(R.string.TitleInfo));
        String msg = getString(R.string.LowVersionUpgradeInfo).replace("%s",
                ProductId.ARC_II_SPORT.deviceName);
        customDialog.setMessage(msg);
        customDialog.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (forceOta) {
                    V5BLManager.getInstance().disconnect(ArcIISportActivity.this);
                }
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

    /**
     * Only the two bud slots switch to time text, and an empty string dims a slot. The case slot
     * keeps whatever the percent view last drew.
     */
    private void checkBatteryTimeView() {

        binding.tvBatteryL.setText(batteryLeftTime);
        binding.llBatteryLeft.setAlpha(StringUtil.isEmpty(batteryLeftTime) ? 0.3f : 1f);

        binding.tvBatteryR.setText(batteryRightTime);
        binding.llBatteryRight.setAlpha(StringUtil.isEmpty(batteryRightTime) ? 0.3f : 1f);
    }

    /**
     * Uses the product's model name, or "" when the product id is unknown, as the lookup key. On
     * success it stores every OTA field and then runs checkVersion. Offline, it shows a toast and
     * the OTA fields keep their old values.
     */
    private void getOta() {
        ProductId product = ProductId.getById(BLManager.getInstance().productId);
        modelName = product == null ? "" : product.modelName;
        if (Network.getInstance().isConnected()) {
            NetWorkUtil.getEnduroOtaLast(modelName, new DefaultObserver<BaseResult<OtaVersion>>() {
                @Override
                protected void onSuccess(BaseResult<OtaVersion> response) {
                    super.onSuccess(response);
                    onLineVersion = response.data.version;
                    otaUrl = response.data.downloadUrl;
                    otaContent = response.data.content;
                    otaContentEn = response.data.contentEn;
                    forceOta = response.data.forceUpgrade;
                    forceUpgradeVersion = response.data.forceUpgradeVersion;
                    otaContentJp = response.data.contentJp;
                    otaContentFt = response.data.contentFt;
                    otaContentSk = response.data.contentSk;
                    otaContentFtTW = response.data.contentFtTW;
                    checkVersion();
                }
            }, bindToLifecycle());
        } else {
            ToastUtil.show(getString(R.string.check_internet));
        }
    }

    private void checkVersion() {
        // Copies the device version's last character over the online version's last character
        // before comparing, so a difference only in that final character is ignored.
        // Only the final character is swapped: "1.3.3" against device "1.2.5" becomes "1.3.5".
        if (!StringUtil.isEmpty(onLineVersion) && !StringUtil.isEmpty(deviceVersion)) {
            // onLineVersion is overwritten here, so the adjusted string is what gets cached, shown
            // in dialogs and passed to the settings and upgrade screens.
            onLineVersion = onLineVersion.substring(0, onLineVersion.length() - 1)
                    + deviceVersion.substring(deviceVersion.length() - 1);
            // Only a strictly newer online version (compareVersion == 1) shows the upgrade flag
            // and may prompt; an equal or older one hides the flag.
            if (VersionUtil.compareVersion(onLineVersion, deviceVersion) == 1) {

                binding.titleLayout.ivUpgradeFlag.setVisibility(View.VISIBLE);
                // A device below forceUpgradeVersion turns forceOta on even if the server did not,
                // so the prompt then disconnects when dismissed.
                if (!StringUtil.isEmpty(forceUpgradeVersion)) {
                    if (VersionUtil.compareVersion(deviceVersion, forceUpgradeVersion) == -1) {
                        forceOta = true;
                    }
                }
                if (forceOta) {
                    showForceOta();
                } else {
                    // The cache holds "address_version" entries that record which online version
                    // was last prompted for each device. They are split on "_" into two parallel
                    // lists, so the prompt comes back only when a newer version is published.
                    List<String> address_version_list =
                            JsonCacheUtil.bufRead(this, "garvolin_device_version_show");
                    List<String> address_list = new ArrayList<>();
                    List<String> version_list = new ArrayList<>();
                    for (String item : address_version_list) {
                        address_list.add(item.split("_")[0]);
                        version_list.add(item.split("_")[1]);
                    }
                    if (address_list.contains(BLManager.getInstance().getAddress())) {
                        // Example: the cache holds "A_1.3.5" and the online version is 1.4.5. That
                        // entry is newer, so it is dropped and the dialog shows; "A_1.4.5" is then
                        // written. If the online version were 1.3.5, the entry would be dropped
                        // and rewritten with no dialog.
                        JsonCacheUtil.clear(this, "garvolin_device_version_show");
                        for (int i = 0; i < address_list.size(); i++) {
                            if (address_list.get(i).equals(BLManager.getInstance().getAddress())) {
                                //如果服务器版本高于本地存在的版本就要显示弹窗
                                if (VersionUtil.compareVersion(onLineVersion, version_list.get(i)) == 1) {
                                    address_version_list.remove(address_list.get(i) + "_" + version_list.get(i));
                                    showForceOta();
                                    break;
                                } else {
                                    address_version_list.remove(address_list.get(i) + "_" + version_list.get(i));
                                }
                            }
                        }
                        // The cache was cleared above, so the remaining entries are written back
                        // before the current device's new entry is appended.
                        for (String item : address_version_list) {
                            JsonCacheUtil.bufWrite(this, item,
                                    "garvolin_device_version_show", true);
                        }
                        JsonCacheUtil.bufWrite(this, BLManager.getInstance().getAddress() + "_" + onLineVersion,
                                "garvolin_device_version_show", true);
                    } else {
                        // A device with no entry in the cache is prompted at once and recorded, so
                        // the same version does not prompt it again.
                        showForceOta();
                        JsonCacheUtil.bufWrite(this, BLManager.getInstance().getAddress() + "_" + onLineVersion,
                                "garvolin_device_version_show", true);
                    }
                }
            } else {
                binding.titleLayout.ivUpgradeFlag.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Used for both forced and optional upgrades. The release notes follow
     * MyApplication.languageTag: Chinese, the two traditional Chinese variants, Korean and
     * Japanese each use their own text, and anything else falls back to English. Each note is
     * wrapped in parentheses, or left empty when blank.
     */
    private void showForceOta() {
        CustomDialog customDialog = new CustomDialog(this);
        customDialog.setTitleVisibility(getString(R.string.ForceOtaTitle));
        String message = String.format(getString(R.string.ForceOtaContent), deviceVersion, onLineVersion, otaContent);
        if (MyApplication.languageTag == MyApplication.CHINESE) {
            message = String.format(getString(R.string.ForceOtaContent), deviceVersion, onLineVersion,
                    !StringUtil.isEmpty(otaContent) ? "(" + otaContent + ")" : "");
        } else if (MyApplication.languageTag == MyApplication.TRADITIONAL_CHINESE_HK) {
            message = String.format(getString(R.string.ForceOtaContent), deviceVersion, onLineVersion,
                    !StringUtil.isEmpty(otaContentFt) ? "(" + otaContentFt + ")" : "");
        } else if (MyApplication.languageTag == MyApplication.TRADITIONAL_CHINESE_TW) {
            message = String.format(getString(R.string.ForceOtaContent), deviceVersion, onLineVersion,
                    !StringUtil.isEmpty(otaContentFtTW) ? "(" + otaContentFtTW + ")" : "");
        } else if (MyApplication.languageTag == MyApplication.KOREAN) {
            message = String.format(getString(R.string.ForceOtaContent), deviceVersion, onLineVersion,
                    !StringUtil.isEmpty(otaContentSk) ? "(" + otaContentSk + ")" : "");
        } else if (MyApplication.languageTag == MyApplication.JAPANESE) {
            message = String.format(getString(R.string.ForceOtaContent), deviceVersion, onLineVersion,
                    !StringUtil.isEmpty(otaContentJp) ? "(" + otaContentJp + ")" : "");
        } else {
            // Every language path reassigns message, so the unwrapped format built above is always
            // replaced.
            message = String.format(getString(R.string.ForceOtaContent), deviceVersion, onLineVersion,
                    !StringUtil.isEmpty(otaContentEn) ? "(" + otaContentEn + ")" : "");
        }
        TextView tvMessage = customDialog.findViewById(R.id.message);
        tvMessage.setGravity(Gravity.CENTER);
        tvMessage.setText(message);
        customDialog.setRightText(getString(R.string.Upgrade));
        customDialog.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When forceOta is set, closing with the left button also drops the link;
                // otherwise the dialog only closes.
                if (forceOta) {
                    V5BLManager.getInstance().disconnect(ArcIISportActivity.this);
                }
                customDialog.dismiss();
            }
        });
        // The right button is styled and wired directly on its text view with the theme
        // background, and opens the firmware upgrade screen.
        TextView rightTv = customDialog.findViewById(R.id.rightTextView);
        rightTv.setBackground(MyApplication.getInstance().getDeviceThemeSelectDrawable(this));
        rightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goUpgrade();
                customDialog.dismiss();
            }
        });

        customDialog.show();
    }

    /**
     * Marks the three motion-control views as selected or not. A state of 0 draws the tile at half
     * opacity; any other state draws it at full opacity.
     */
    private void changeMotionControlState(int state, boolean selected) {
        binding.rlMotionControl.setSelected(selected);
        binding.ivMotionControl.setSelected(selected);
        binding.tvMotionControl.setSelected(selected);
        if (state == 0) {
            binding.rlMotionControl.setAlpha(.5f);
        } else {
            binding.rlMotionControl.setAlpha(1f);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The settings screen returning result 1 for request 1 clears every activity and
        // relaunches this one with its own intent, so all device reads run again from scratch.
        if (requestCode == 1 && resultCode == 1) {
            MyApplication.getInstance().finishAll();
            finish();
            startActivity(getIntent());
        }
    }

    @Override
    public void receiveCommandA(Command command) {

    }

    @Override
    public void receivePacketA(GaiaPacket packet, GaiaPacket packetV1) {

    }

    @Override
    public void sppDisconnectedA() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void connectedA(String deviceName, String deviceAddress) {

    }


    @Override
    public void sppConnectFailedA() {

    }

    @Override
    public void receivePacketNew(V3Packet packet) {
        if (isFinishing()) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (packet.getFeature() != V5_FEATURE_ID) {
                    return;
                }
                switch (packet.getType()) {
                    case COMMAND:
                        if (((CommandPacket) packet).getCommand() == ARC_II_GET_DEVICE_NAME) {
                            // retry the name request; after more than five tries forget the device and disconnect
                            if (cmdCount > 5) {
                                List<String> addressIdList = JsonCacheUtil.bufRead(APPLibrary.getInstance().getContext(),
                                        "devices_address_id_garvolin");
                                addressIdList.remove(V5BLManager.getInstance().connectedAddress + "_"
                                        + BLManager.getInstance().productId);
                                JsonCacheUtil.clear(APPLibrary.getInstance().getContext(), "devices_address_id_garvolin");
                                for (int i = 0; i < addressIdList.size(); i++) {
                                    JsonCacheUtil.bufWrite(APPLibrary.getInstance().getContext(), addressIdList.get(i),
                                            "devices_address_id_garvolin", true);
                                }
                                V5BLManager.getInstance().disconnect(ArcIISportActivity.this);
                            }
                            cmdCount++;
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    V5BLManager.getInstance().sendCommand(ArcIISportActivity.this, ARC_II_GET_DEVICE_NAME);
                                }
                            }, 300);
                        }
                        break;
                    case RESPONSE:
                        ResponsePacket responsePacket = (ResponsePacket) packet;
                        byte[] data = responsePacket.getData();
                        switch (responsePacket.getCommand()) {
                            // A set is followed by a read, so the play/pause icon follows what the
                            // device reports rather than what was asked.
                            case ARC_II_SET_MEDIA_STATE:
                                V5BLManager.getInstance().sendCommand(ArcIISportActivity.this,
                                        ARC_II_GET_MEDIA_STATE);
                                break;
                            case ARC_II_GET_MEDIA_STATE:
                                // A first byte of 0 means playing and shows the pause icon; any
                                // other value shows the play icon.
                                isPlaying = data[0] == 0;
                                binding.musicControl.ibPlayPause.setImageResource(isPlaying ? R.mipmap.icon_pause_ee0034 : R.mipmap.icon_play_ee0034);
                                deviceControlBean.actionCode
                                        = String.format(DeviceControlCode.READ_MEDIA_STATE.actionCode,
                                        ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionDesc
                                        = String.format(DeviceControlCode.READ_MEDIA_STATE.actionDes,
                                        ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionResult
                                        = String.format(DeviceControlCode.READ_MEDIA_STATE.actionResult, isPlaying);
                                deviceControlBean.actionReDesc
                                        = String.format(DeviceControlCode.READ_MEDIA_STATE.actionResDes, isPlaying);
                                uploadDeviceControl(1);
                                break;
                            case ARC_II_GET_DEVICE_NAME:
                                // The name reply is what starts the batch of reads. The title is
                                // decoded from the raw bytes with the platform default charset.
                                getDeviceInfo();
                                binding.titleLayout.tvTitle.setText(new String(data));
                                deviceControlBean.actionCode
                                        = String.format(DeviceControlCode.READ_DEVICE_NAME.actionCode,
                                        ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionDesc
                                        = String.format(DeviceControlCode.READ_DEVICE_NAME.actionDes,
                                        ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionResult
                                        = String.format(DeviceControlCode.READ_DEVICE_NAME.actionResult, new String(data));
                                deviceControlBean.actionReDesc
                                        = String.format(DeviceControlCode.READ_DEVICE_NAME.actionResDes, new String(data));
                                uploadDeviceControl(1);
                                break;
                            case ARC_II_GET_FIRMWARE:
                                // Bytes 0 to 2 are the left bud's version and bytes 3 to 5 the
                                // right bud's; if the left reads "0.0.0" the right is used. For
                                // example, {0,0,0,4,1,2} gives "4.1.2". Bytes are signed, so
                                // values above 127 appear negative.
                                String left = (int) data[0] + "." + (int) data[1] + "." + (int) data[2];
                                String right = (int) data[3] + "." + (int) data[4] + "." + (int) data[5];
                                deviceVersion = BaseVersionUtil.compareVersion(left, "0.0.0") == 0 ? right : left;
                                // Versions strictly above 4.0.0 read call and music control, with
                                // call sent first so its value is stored when music is evaluated.
                                // Version 4.0.0 itself and lower read the head-smart state
                                // instead.
                                if (BaseVersionUtil.compareVersion(deviceVersion, "4.0.0") == 1) {
                                    V5BLManager.getInstance().sendCommand(ArcIISportActivity.this, ARC_II_GET_CALL_CONTROL);
                                    V5BLManager.getInstance().sendCommand(ArcIISportActivity.this, ARC_II_GET_MUSIC_CONTROL);
                                } else {
                                    V5BLManager.getInstance().sendCommand(ArcIISportActivity.this,
                                            ARC_II_GET_HEAD_SMART_STATE);
                                }

                                // The OTA check starts only once deviceVersion is real, because
                                // checkVersion compares against it. The Constants globals are set
                                // from the same values.
                                getOta();
                                Constants.deviceType = ProductId.getById(BLManager.getInstance().productId).brandName;
                                Constants.firmwareVersion = deviceVersion;
                                Constants.blAddress = V5BLManager.getInstance().connectedAddress;
                                deviceControlBean.actionCode
                                        = String.format(DeviceControlCode.READ_FW_VERSION.actionCode,
                                        ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionDesc
                                        = String.format(DeviceControlCode.READ_FW_VERSION.actionDes,
                                        ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionResult
                                        = String.format(DeviceControlCode.READ_FW_VERSION.actionResult, deviceVersion);
                                deviceControlBean.actionReDesc
                                        = String.format(DeviceControlCode.READ_FW_VERSION.actionResDes, deviceVersion);
                                uploadDeviceControl(1);
                                break;
                            case ARC_II_GET_BATTERY_PERCENT:
                                batteryLeft = data[0];
                                batteryRight = data[1];
                                // A case value above 100 is stored as -1, so it renders dimmed.
                                // For example, {80, 75, 101} shows 80% and 75% with a blank case
                                // slot.
                                batteryCase = data[2] > 100 ? (byte) -1 : data[2];
                                checkBatteryPercentView();
                                deviceControlBean.actionCode
                                        = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionCode,
                                        ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionDesc
                                        = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionDes,
                                        ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionResult
                                        = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResult, batteryLeft + "-" + batteryRight + "-" + batteryCase);
                                deviceControlBean.actionReDesc
                                        = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResDes, batteryLeft + "-" + batteryRight + "-" + batteryCase);
                                uploadDeviceControl(1);
                                break;
                            case ARC_II_GET_BATTERY_TIME:
                                // 0xFF, read as -1, in a bud's hour byte means no time and gives
                                // "". Otherwise the hour and minute bytes form text, for example 3
                                // and 20 give "3h20m". The values are only stored here.
                                batteryLeftTime = data[0] == -1 ? "" : (int) data[0] + "h" + (int) data[1] + "m";
                                batteryRightTime = data[2] != -1 ? (int) data[2] + "h" + (int) data[3] + "m" : "";
                                break;
                            case ARC_II_GET_PRESET_EQ:
                                currentEqMode = data[0];
                                // The wheel position is looked up from the preset key through
                                // eqIndex, not used directly.
                                binding.eqWheelView.setSelectedItemPosition(eqIndex.indexOf(currentEqMode));
                                deviceControlBean.actionCode
                                        = String.format(DeviceControlCode.READ_EQ_MODE.actionCode,
                                        ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionDesc
                                        = String.format(DeviceControlCode.READ_EQ_MODE.actionDes,
                                        ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionResult
                                        = String.format(DeviceControlCode.READ_EQ_MODE.actionResult, currentEqMode);
                                deviceControlBean.actionReDesc
                                        = String.format(DeviceControlCode.READ_EQ_MODE.actionResDes, MyApplication.arcIISportEqs.get(currentEqMode));
                                uploadDeviceControl(1);
                                break;
                            case ARC_II_GET_SMART_SPORT_STATE:
                                // Lowering the gate around setChecked stops the checkbox listener
                                // from sending the device's own state back as a new command. The
                                // gate opens afterwards, so later user toggles are sent.
                                canSendSmartCmd = false;
                                binding.cbSportMode.setChecked(data[0] == 0x01);
                                setEqAble(data[0] == 0x01);
                                binding.tvSportMode.setTextColor(getResources()
                                        .getColor(data[0] == 0x01 ? R.color.color_1C1C1E : R.color.color_battery_bg));
                                canSendSmartCmd = true;
                                break;
                            case ARC_II_GET_MUSIC_CONTROL:
                                highMusicControl = data[0];
                                // When music and call control agree, the tile shows full opacity
                                // and is selected only if both are on. When they differ, it shows
                                // selected at half opacity.
                                if ((highMusicControl == 0x01 && highCallControl == 0x01) ||
                                        (highMusicControl != 0x01 && highCallControl != 0x01)) {
                                    changeMotionControlState(-1, highMusicControl == 0x01);
                                } else {
                                    changeMotionControlState(0, true);
                                }
                                break;
                            case ARC_II_GET_CALL_CONTROL:
                                highCallControl = data[0];
                                break;
                            case ARC_II_GET_HEAD_SMART_STATE:
                                deviceControlBean.actionCode
                                        = String.format(DeviceControlCode.READ_HEAD_SMART_UI_ALL_STATE.actionCode,
                                        ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionDesc
                                        = String.format(DeviceControlCode.READ_HEAD_SMART_UI_ALL_STATE.actionDes,
                                        ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionResult
                                        = String.format(DeviceControlCode.READ_HEAD_SMART_UI_ALL_STATE.actionResult, data[0] == 1 ? 1 : 0);
                                deviceControlBean.actionReDesc
                                        = String.format(DeviceControlCode.READ_HEAD_SMART_UI_ALL_STATE.actionResDes, data[0] == 1 ? "开" : "关");
                                ArcIISportActivity.this.uploadDeviceControl(1);
                                // Older firmware reports one head-smart flag: 1 selects the tile
                                // and any other value clears it, both at full opacity.
                                changeMotionControlState(-1, data[0] == 1);
                                break;
                            case ARC_II_GET_CUMULATIVE_STEPS:
                                // A total of zero shows "----" in the grey colour and hides the
                                // arrow; otherwise the count is shown in dark text with the arrow.
                                if (StringUtil.calculateSteps(data) == 0) {
                                    binding.tvCulStepInfo.setTextColor(getResources()
                                            .getColor(R.color.color_battery_bg));
                                    binding.tvCulStepValue.setTextColor(getResources()
                                            .getColor(R.color.color_battery_bg));
                                    binding.tvCulStepValue.setText("----");
                                    binding.ivCulStepsArrow.setVisibility(View.INVISIBLE);
                                } else {
                                    binding.tvCulStepInfo.setTextColor(getResources()
                                            .getColor(R.color.color_1C1C1E));
                                    binding.tvCulStepValue.setTextColor(getResources()
                                            .getColor(R.color.color_1C1C1E));
                                    binding.tvCulStepValue.setText(String.valueOf(StringUtil.calculateSteps(data)));
                                    binding.ivCulStepsArrow.setVisibility(View.VISIBLE);
                                }
                                break;
                            case ARC_II_GET_TARGET_STATE_TIME:
                                // Layout: bytes 0 to 3 are the goal, byte 4 is the on flag and
                                // bytes 5 to 23 are copied out separately. data must hold at least
                                // 24 bytes, or System.arraycopy throws.
                                byte[] steps = new byte[4];
                                byte[] date = new byte[19];
                                System.arraycopy(data, 0, steps, 0, 4);
                                System.arraycopy(data, 5, date, 0, 19);
                                int challengeSteps = StringUtil.calculateSteps(steps);
                                // A goal of 0 or less leaves the ring's previous maximum in place.
                                if (challengeSteps > 0) {
                                    binding.circleChallengeSteps.setMax(challengeSteps);
                                }
                                // Only an active challenge asks for the current steps; an inactive
                                // one resets the ring to 0 and shows "----" greyed.
                                if (data[4] == 1) {
                                    binding.circleChallengeSteps.setBitmap(R.mipmap.icon_step_enable);
                                    binding.circleChallengeSteps.setProgressType(1, R.color.color_40EE00,
                                            R.color.color_battery_bg);
                                    V5BLManager.getInstance().sendCommand(ArcIISportActivity.this,
                                            ARC_II_GET_MOVE_STEPS);
                                } else {
                                    binding.circleChallengeSteps.setBitmap(R.mipmap.icon_step_disable);
                                    binding.circleChallengeSteps.setProgressType(1, R.color.color_battery_bg,
                                            R.color.color_battery_bg);
                                    binding.circleChallengeSteps.setProgress(0);
                                    binding.tvChallengeSteps.setText("----");
                                    binding.tvChallengeSteps.setTextColor(getResources()
                                            .getColor(R.color.color_battery_bg));
                                }
                                break;
                            case ARC_II_GET_MOVE_STEPS:
                                // The count is drawn against the maximum set from the target reply
                                // and coloured with the device theme colour.
                                int currentSteps = StringUtil.calculateSteps(data);
                                binding.circleChallengeSteps.setProgress(currentSteps);
                                binding.tvChallengeSteps.setText(String.valueOf(currentSteps));
                                binding.tvChallengeSteps.setTextColor(MyApplication.deviceThemeColor);
                                break;
                            default:
                                break;
                        }
                        break;
                    case NOTIFICATION:
                        NotificationPacket notificationPacket = (NotificationPacket) packet;
                        byte[] dataN = notificationPacket.getData();
                        switch (notificationPacket.getCommand()) {
                            // Notification 6 stores the three level bytes as they come, without
                            // the above-100 case mapping, and switches the row to time text. The
                            // new percents appear on the next battery tap.
                            case 6:
                                showBatteryTime = true;
                                batteryLeft = dataN[0];
                                batteryRight = dataN[1];
                                batteryCase = dataN[2];
                                checkBatteryTimeView();
                                break;
                            case 73:
                                // Uses the same mapping as the media-state reply: 0 means playing
                                // and shows the pause icon.
                                isPlaying = dataN[0] == 0;
                                binding.musicControl.ibPlayPause.setImageResource(isPlaying ?
                                        R.mipmap.icon_pause_ee0034 : R.mipmap.icon_play_ee0034);
                                break;
                            default:
                                break;
                        }
                        break;
                    default:
                        break;
                }
            }

        });
    }

    @Override
    public void onVolumeChanged(int volume) {
        BigDecimal decimal =
                BigDecimal.valueOf(volume).divide(BigDecimal.valueOf(volumeChangeObserver.getMaxMusicVolume()), 2, BigDecimal.ROUND_UP).multiply(BigDecimal.valueOf(100));
        int progress = decimal.intValue();
        binding.musicControl.seekVol.setProgress(progress);
    }
}
