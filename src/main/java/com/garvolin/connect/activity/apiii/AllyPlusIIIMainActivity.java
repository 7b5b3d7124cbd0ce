/*
 * Drives the main control screen for a connected left/right headset over the VleManager
 * feature-command channel. When the link reports ready, it requests the battery level. Each
 * battery reply then re-issues a batch of queries, and their replies come back through
 * receiveCommandA, which updates the views and logs a read record. Taps, the smart
 * noise-cancelling switch and the ambient slider send write commands, then log a button record and
 * a write record through the shared buttonsBean and deviceControlBean. Heart-rate and temperature
 * notifications land in static MyApplication fields, which two self-repeating runnables poll every
 * 1 and 3 seconds to draw the wave views.
 */
package com.garvolin.connect.activity.apiii;

import android.content.Intent;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.activity.DeviceListActivity;
import com.garvolin.connect.activity.MainActivity;
import com.garvolin.connect.activity.NewEqsActivity;
import com.garvolin.connect.activity.ProductSettingActivity;
import com.garvolin.connect.base.BluetoothActivityNew;
import com.garvolin.connect.dailog.CustomDialog;
import com.garvolin.connect.databinding.ActivityAllyPlusIiiBinding;
import com.garvolin.connect.util.Constants;
import com.garvolin.connect.util.NetWorkUtil;
import com.garvolin.connect.util.OtaVersion;
import com.garvolin.connect.util.SettingsUtil;
import com.garvolin.connect.util.VersionUtil;
import com.garvolin.library.APPLibrary;
import com.garvolin.library.bean.BaseResult;
import com.garvolin.library.network.DefaultObserver;
import com.garvolin.library.util.AppButtonCode;
import com.garvolin.library.util.DateUtils;
import com.garvolin.library.util.DeviceControlCode;
import com.garvolin.library.util.Network;
import com.garvolin.library.util.StringUtil;
import com.garvolin.library.util.ToastUtil;
import com.midetor.spplibrary.BLManager;
import com.midetor.spplibrary.Command;
import com.midetor.spplibrary.ProductId;
import com.midetor.spplibrary.ble.VleManager;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;

import java.math.BigInteger;
import java.util.Locale;

/**
 * Screen controller built on BluetoothActivityNew, which supplies the binding, the analytics
 * beans, the upload helpers and the connection callbacks overridden at the bottom. State lives in
 * plain fields that the click handlers and receiveCommandA both read and write, so a change to one
 * field's meaning must be checked in both places.
 */
public class AllyPlusIIIMainActivity extends BluetoothActivityNew<ActivityAllyPlusIiiBinding> {

    /**
     * Signed battery byte for the left side, from reply 2. A value of -1 means no reading yet or
     * the side reports unavailable. It gates the placeholder overlays, the EQ screen and the two
     * dialogs.
     */
    private int batteryLeft = -1;
    /**
     * Same as batteryLeft for the right side. Either side at -1 is enough to treat the device as
     * not fully available.
     */
    private int batteryRight = -1;
    /**
     * Chooses what the next battery tap does. True means the next tap shows estimated time; false
     * means it requests a fresh percentage reading. Reply 2 always resets it to true.
     */
    private boolean showBatteryTime;
    /**
     * Placeholder until reply 16 arrives. It is passed to the settings screen and compared with
     * the online version in checkVersion.
     */
    private String deviceVersion = "0.0.1";
    private String[] ancOnTime;
    /**
     * Twenty time labels for the non-ANC modes, read in showBatteryLeft. Index 0 matches 100
     * percent, and each step down of 5 percent moves one index and removes 33 minutes.
     */
    private String[] ancOffTime;
    /**
     * Order must match the index derived from reply 53: the first five labels for payloads 1 to 5,
     * and the last one for the 0x3F payload.
     */
    private String[] eqs;
    /**
     * Raw mode byte from reply 3, used directly as the changeSoundState position (0 off, 1 noise
     * cancelling, 2 ambient, per the log labels). showBatteryLeft uses it to pick the time
     * formula.
     */
    private int ancState;
    /**
     * Model name sent to the OTA lookup and to the settings screen.
     */
    private String modelName;
    /**
     * OTA data filled only by a successful getOta call; it stays null until then and is forwarded
     * as-is to ProductSettingActivity.
     */
    private String otaUrl;
    private String onLineVersion;
    private boolean forceUpgrade;
    private String otaContent;
    private String otaContentEn;
    private String otaContentJp;
    /**
     * First byte of reply 17, kept only for the read log.
     */
    private int deviceColor;
    //是否允许发送AANC指令
    private boolean isSendAAncCommand = false;
    /**
     * Ambient level last reported by reply 5, 1-based as sent to the device.
     */
    private int gainValue;
    //是否正在滑动调节环境音
    private boolean isSlideGain = false;


    /**
     * Local mirror of the play state, which decides whether the play button shows the play or the
     * pause icon.
     */
    private boolean isPlaying;
    /**
     * Marks that the last media command was next or previous, so the reply to command 21 does not
     * toggle isPlaying.
     */
    private boolean isMediaSkip;
    /**
     * Kept so onDestroy can drop the two polling runnables; without it they would keep
     * rescheduling after the screen closes.
     */
    private Handler waveHandler;

    /**
     * Layout for this screen; the ActivityAllyPlusIiiBinding type parameter is the binding
     * generated from this same layout file.
     */
    @Override
    public int getLayoutId() {

        return R.layout.activity_ally_plus_iii;
    }

    /**
     * Sets up all listeners and lookup tables and starts the wave polling. No device data exists
     * yet at this point; it arrives later through receiveCommandA.
     */
    @Override
    public void init() {
        // Alert thresholds come from saved settings, with defaults 100, 40 and "37.30". The
        // temperature value is stored as text, so a non-numeric saved value makes parseDouble
        // throw here.
        heartLimitMax = SettingsUtil.get("sense_heart_rate_max", 100);
        heartLimitMin = SettingsUtil.get("sense_heart_rate_min", 40);
        temLimitMax = Double.parseDouble(SettingsUtil.get("sense_temperature_max", "37.30"));
        // Covers battery values 5 to 100 in steps of 5. The index is 20 minus value/5, so 55 gives
        // index 9, "6h03m".
        ancOffTime = new String[]{
                "11h00m", "10h27m", "9h54m", "9h21m", "8h48m", "8h15m", "7h42m", "7h09m", "6h36m", "6h03m",
                "5h30m", "4h57m", "4h24m", "3h51m", "3h18m", "2h45m", "2h12m", "1h39m", "1h06m", "0h33m"
        };
        eqs = new String[]{getString(R.string.Flat), getString(R.string.Classical), getString(R.string.JAZZ), getString(R.string.POP), getString(R.string.ROCK), getString(R.string.CustomEQ)};
        // Every clickable view routes to onClick below, which dispatches on the view id.
        binding.tvTitle.setText(this.getString(R.string.OverView));
        binding.ibSettings.setOnClickListener(this);
        binding.ibMore.setOnClickListener(this);
        binding.tvAMBControl.setOnClickListener(this);
        binding.tvOff.setOnClickListener(this);
        binding.tvANCControl.setOnClickListener(this);
        binding.ibPlay.setOnClickListener(this);
        binding.ibPrevious.setOnClickListener(this);
        binding.ibNext.setOnClickListener(this);
        binding.rlEq.setOnClickListener(this);
        binding.llBattery.setOnClickListener(this);

        // Fires for both user taps and programmatic setChecked. The isSendAAncCommand check lets
        // only user-driven changes reach the device.
        binding.switchSmartNC.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isSendAAncCommand) {
                if (isChecked) {
                    // Feature 51 takes one byte: 1 when the switch is on, 0 when off.
                    VleManager.getInstance().sendFeatureCommand(51, new byte[]{1});
                } else {
                    VleManager.getInstance().sendFeatureCommand(51, new byte[]{0});
                }
                // buttonsBean is one shared mutable object, so every field must be assigned before
                // uploadButtonInfo; a field left out would carry the value from the previous
                // event.
                buttonsBean.pageCode = "PAGE_GARVOLIN_FUNCTION";
                buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_AANC_STATE.widgetCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_AANC_STATE.actionCode;
                buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_AANC_STATE.actionDesc, isChecked ? "nc" : "off");
                uploadButtonInfo();



                // Write records pass 0 to uploadDeviceControl, while every record built from a
                // device reply passes 1.
                deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_AANC_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_AANC_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_AANC_STATE.actionResult, isChecked ? "nc" : "off");
                deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_AANC_STATE.actionResDes, isChecked ? "nc" : "off");
                uploadDeviceControl(0);
            }
        });

        // Placeholder overlay over the sound-mode controls. It consumes ACTION_DOWN so the control
        // underneath never gets the touch, and shows the unavailable dialog while a battery side
        // is -1, otherwise the upgrade dialog.
        binding.preSoundStateView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int eventAction = event.getAction();
                if (eventAction == MotionEvent.ACTION_DOWN) {
                    if (batteryLeft == -1 || batteryRight == -1) {
                        showUnvavilable();
                    } else {
                        showLowVersion();
                    }
                    return true;
                } else {
                    // Only the down event is claimed; returning false for every other action
                    // leaves them unhandled by this listener.
                    return false;
                }
            }
        });

        // Same blocking behaviour as the sound-mode overlay, for the ambient slider placeholder.
        binding.preAmbSeekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int eventAction = event.getAction();
                if (eventAction == MotionEvent.ACTION_DOWN) {
                    if (batteryLeft == -1 || batteryRight == -1) {
                        showUnvavilable();
                    } else {
                        showLowVersion();
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });
        // Same blocking behaviour, for the smart noise-cancelling switch placeholder.
        binding.preSwitchSNC.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int eventAction = event.getAction();
                if (eventAction == MotionEvent.ACTION_DOWN) {
                    if (batteryLeft == -1 || batteryRight == -1) {
                        showUnvavilable();
                    } else {
                        showLowVersion();
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });

        // Returns false on every event, so the SeekBar still handles the touch itself. This
        // listener only records whether a drag happened.
        binding.sbSoundModeAmb.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;

                    case MotionEvent.ACTION_MOVE:
                        // Android calls a view's touch listener before its own onTouchEvent, so
                        // this flag is already set when the SeekBar reports the move's progress
                        // change.
                        isSlideGain = true;
                        break;

                    case MotionEvent.ACTION_UP:
                        if (isSlideGain) {
                            // Sends one final level after a drag. Because this runs before the
                            // SeekBar handles the up event, the value sent is the one set by the
                            // last move.
                            VleManager.getInstance().sendFeatureCommand(6, new byte[]{(byte) sendProgress});
                        }
                        isSlideGain = false;
                        break;

                    case MotionEvent.ACTION_CANCEL:
                        break;
                }
                return false;
            }
        });


        // Handles both user changes and setProgress calls from reply 5; fromUser tells them apart.
        binding.sbSoundModeAmb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // SeekBar progress is 0-based and the device level is 1-based. Progress 0 sends
                // level 1, and reply 5 applies the inverse (level 4 sets progress 3).
                sendProgress = progress + 1;
                // The label follows every change, including programmatic ones, so it stays in step
                // with the slider.
                binding.tvAmbSign.setText(AllyPlusIIIMainActivity.this.getString(R.string.Ambient) + " " + sendProgress);
                if (fromUser) {

                    // Covers a tap on the track: DOWN then UP with no MOVE leaves isSlideGain
                    // false, so the level is sent here instead of in the touch listener.
                    if (!isSlideGain) {
                        VleManager.getInstance().sendFeatureCommand(6, new byte[]{(byte) sendProgress});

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
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The no-argument Handler binds to the looper of the thread running init, so the runnables
        // below touch the views on that thread.
        Handler handler = new Handler();
        waveHandler = handler;
        // Redraws the heart wave once a second from MyApplication.HeartValue, which case 102
        // writes. Nothing is drawn until heartFirst has been set by a valid reading.
        Runnable runnableHeart = new Runnable() {
            @Override
            public void run() {
                if (MyApplication.heartFirst) {
                    // Exactly 40 takes the else branch. Case 102 accepts 40 as valid, so such a
                    // reading is drawn as the baseline rather than shown as text.
                    if (MyApplication.HeartValue > 40) {
                        binding.tvHeartValue.setText(textHeart + getString(R.string.UnitHeartRate));
                        binding.tvHeartValue.setVisibility(View.VISIBLE);
                        if (MyApplication.HeartValue > maxHeart) {
                            // Rounds the new peak up to a multiple of 10, so 87 gives 90 and 90
                            // stays 90. maxHeart only ever grows.
                            maxHeart = ((MyApplication.HeartValue % 10) == 0) ? MyApplication.HeartValue / 10 * 10 : (MyApplication.HeartValue / 10 + 1) * 10;
                        }

                        if (MyApplication.HeartValue < minHert) {
                            // Rounds down to a multiple of 10 (47 gives 40), and minHert only ever
                            // shrinks.
                            minHert = MyApplication.HeartValue / 10 * 10;
                        }

                        binding.waveHeart.setMaxValue(maxHeart);
                        binding.waveHeart.setMinValue(minHert);
                        binding.waveHeart.showLine(MyApplication.HeartValue, true);

                    } else {
                        // Resets the shared value to the baseline and draws a flat line. While the
                        // out-of-range flag is set, it also resets the temperature to 3500/100,
                        // which is 35 by integer division.
                        MyApplication.HeartValue = minHert;
                        binding.tvHeartValue.setVisibility(View.GONE);
                        binding.waveHeart.showLine(minHert, true);
                        if (MyApplication.isOut) {
                            MyApplication.TemValue = minTem / 100;
                            binding.tvTemValue.setVisibility(View.GONE);
                        }
                    }
                }

                // Reschedules itself forever; only onDestroy's removeCallbacksAndMessages stops
                // the loop.
                handler.postDelayed(this, 1000);
            }
        };

        // Temperature counterpart, every 3 seconds. Values are scaled by 100, so the wave range
        // works in hundredths of a degree.
        Runnable runnableTem = new Runnable() {
            @Override
            public void run() {
                if (MyApplication.temFirst) {
                    // Only readings above 35 are drawn. Case 103 already sets temFirst from 25, so
                    // readings from 25 to 35 set the flag but only reach the else branch here.
                    if (MyApplication.TemValue > 35) {
                        float tem = new Float(MyApplication.TemValue);
                        binding.tvTemValue.setText(MyApplication.TemValue + getString(R.string.TemUnit));
                        binding.tvTemValue.setVisibility(View.VISIBLE);
                        if (tem * 100 > maxTem) {
                            // Rounds the scaled peak up to a multiple of 10: 36.57 becomes 3657,
                            // then 3660. A value like 36.50 scales to 3650 exactly and stays.
                            maxTem = (int) (((tem * 100 % 10) == 0) ? ((int) (tem * 100) / 10) * 10 : (((int) (tem * 100) / 10) + 1) * 10);
                        }

                        if (tem * 100 < minHert) {
                            minTem = (int) (tem * 100 / 10 * 10);
                        }

                        binding.waveTem.setMaxValue(maxTem);
                        binding.waveTem.setMinValue(minTem);
                        binding.waveTem.showLine(tem * 100, true);
                    } else {
                        // minTem is an int, so 3500/100 gives 35 before widening to double.
                        MyApplication.TemValue = minTem / 100;
                        binding.tvTemValue.setVisibility(View.GONE);
                        binding.waveTem.showLine(minTem, true);
                    }
                }
                handler.postDelayed(this, 3000);
            }
        };

        // Both loops start immediately; each then repeats on its own delay.
        handler.postDelayed(runnableHeart, 0);
        handler.postDelayed(runnableTem, 0);
    }

    /**
     * Single-button information dialog shown when a side's battery is -1. Its only button just
     * dismisses it.
     */
    private void showUnvavilable() {
        CustomDialog dialog = new CustomDialog(this);
        dialog.setTitleText(getString(R.string.TitleInfo));
        dialog.setMessage(getString(R.string.OnsideFunctionRefuse));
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
     * Two-button dialog shown when touching a placeholder while both battery sides are known. Both
     * buttons only dismiss.
     */
    private void showLowVersion() {
        CustomDialog dialog = new CustomDialog(this);
        dialog.setTitleText(getString(R.string.TitleInfo));
        // Uses String.replace on the literal "%s" token rather than String.format, so any other
        // percent signs in the resource text are left alone.
        String info = getString(R.string.LowVersionUpgradeInfo).replace("%s", "ALLY PLUS III");
        dialog.setMessage(info);
        dialog.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * super.onClick runs first so the base class sees every click before this screen's dispatch.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ibMore:
                startActivity(new Intent(this, DeviceListActivity.class));
                break;
            case R.id.ibNext:
                // Feature 21 carries one byte: 1 for next, 0 for play/pause, 2 for previous.
                VleManager.getInstance().sendFeatureCommand(21, new byte[]{1});
                // After a skip, the reply to 21 must not toggle isPlaying, and 100 ms later the
                // button is forced to the pause icon on the assumption that playback continues.
                isMediaSkip = true;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isPlaying = true;
                        binding.ibPlay.setImageResource(R.mipmap.icon_pause_a78e5b);
                    }
                }, 100);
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
            case R.id.ibPlay:
                VleManager.getInstance().sendFeatureCommand(21, new byte[]{0});
                isMediaSkip = false;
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
                VleManager.getInstance().sendFeatureCommand(21, new byte[]{2});
                isMediaSkip = true;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isPlaying = true;
                        binding.ibPlay.setImageResource(R.mipmap.icon_pause_a78e5b);
                    }
                }, 100);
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
            // Forwards whatever OTA data getOta has collected so far; these extras are null if the
            // lookup has not succeeded. Request code 1 is matched in onActivityResult.
            case R.id.ibSettings:
                Intent intent = new Intent(this, ProductSettingActivity.class);
                intent.putExtra("onlineVersion", onLineVersion);
                intent.putExtra("downUrl", otaUrl);
                intent.putExtra("nowVersion", deviceVersion);
                intent.putExtra("modelName", modelName);
                intent.putExtra("content", otaContent);
                intent.putExtra("contentEn", otaContentEn);
                intent.putExtra("contentJp", otaContentJp);
                startActivityForResult(intent, 1);
                break;
            case R.id.llBattery:
                // Battery taps alternate between views. After reply 2 the flag is true, so a tap
                // shows time and clears it; the next tap requests a fresh reading, whose reply
                // shows percent and sets the flag back to true.
                if (showBatteryTime) {
                    showBatteryLeft();
                } else {
                    VleManager.getInstance().sendFeatureCommand(2);
                }
                showBatteryTime = !showBatteryTime;
                break;
            case R.id.rlEq:
                // The EQ screen opens only when both sides have a battery reading.
                if (batteryLeft == -1 || batteryRight == -1) {
                    showUnvavilable();
                } else {
                    Intent intent_ = new Intent();
                    intent_.setClass(this, NewEqsActivity.class);
                    startActivity(intent_);
                }
                break;
            case R.id.tvAMBControl:
                // A selected button means the device is already in that mode, so no command or log
                // is sent.
                if (binding.tvAMBControl.isSelected()) {
                    return;
                }
                // rlAncSetting stays visible until changeSoundState hides it when the reply to
                // command 4 arrives.
                binding.rlAncSetting.setVisibility(View.VISIBLE);
                // selectAmbPosition is one lower than the mode position: here 1 means ambient, and
                // reply 4 maps it to changeSoundState(2). The byte sent, 0x02, matches that mode
                // position.
                selectAmbPosition = 1;
                VleManager.getInstance().sendFeatureCommand(4, new byte[]{0x02});
                buttonsBean.pageCode = "PAGE_GARVOLIN_FUNCTION";
                buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_ANC_STATE.widgetCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_ANC_STATE.actionCode;
                buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_ANC_STATE.actionDesc, "amb");
                uploadButtonInfo();
                deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_ANC_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_ANC_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_ANC_STATE.actionResult, "amb");
                deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_ANC_STATE.actionResDes, "amb");
                uploadDeviceControl(0);
                break;
            case R.id.tvANCControl:
                if (binding.tvANCControl.isSelected()) {
                    return;
                }
                binding.rlAncSetting.setVisibility(View.VISIBLE);
                // Position 0 means noise cancelling; reply 4 maps it to changeSoundState(1) and
                // then re-reads the smart switch state.
                selectAmbPosition = 0;
                VleManager.getInstance().sendFeatureCommand(4, new byte[]{0x01});
                buttonsBean.pageCode = "PAGE_GARVOLIN_FUNCTION";
                buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_ANC_STATE.widgetCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_ANC_STATE.actionCode;
                buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_ANC_STATE.actionDesc, "nc");
                uploadButtonInfo();
                deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_ANC_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_ANC_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_ANC_STATE.actionResult, "nc");
                deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_ANC_STATE.actionResDes, "nc");
                uploadDeviceControl(0);
                break;
            case R.id.tvOff:
                if (binding.tvOff.isSelected()) {
                    return;
                }
                binding.rlAncSetting.setVisibility(View.VISIBLE);
                // Position -1 means off and matches the field's initial value; reply 4 maps it to
                // changeSoundState(0).
                selectAmbPosition = -1;
                VleManager.getInstance().sendFeatureCommand(4, new byte[]{0x00});
                buttonsBean.pageCode = "PAGE_GARVOLIN_FUNCTION";
                buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_ANC_STATE.widgetCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_ANC_STATE.actionCode;
                buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_ANC_STATE.actionDesc, "off");
                uploadButtonInfo();
                deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_ANC_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_ANC_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_ANC_STATE.actionResult, "off");
                deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_ANC_STATE.actionResDes, "off");
                uploadDeviceControl(0);
                break;
        }
    }

    /**
     * Replaces the percentage text with estimated remaining time per side, using a different
     * formula depending on the current mode.
     */
    private void showBatteryLeft() {
        // In noise-cancelling mode each 10 percent counts as one hour and each remaining percent
        // as 6 minutes, so 57 gives "5h42m".
        if (ancState == 1) {
            int leftH = batteryLeft / 10;
            int leftM = batteryLeft % 10 * 6;
            int rightH = batteryRight / 10;
            int rightM = batteryRight % 10 * 6;
            binding.tvBatteryL.setText(leftH + "h" + leftM + "m");
            binding.tvBatteryR.setText(rightH + "h" + rightM + "m");
        } else {
            // Other modes use the lookup table and only handle exact multiples of 5. Any other
            // value, such as 57, leaves the percentage text unchanged.
            switch (batteryLeft) {
                case 5:
                    binding.tvBatteryL.setText(ancOffTime[19]);
                    break;
                case 10:
                    binding.tvBatteryL.setText(ancOffTime[18]);
                    break;
                case 15:
                    binding.tvBatteryL.setText(ancOffTime[17]);
                    break;
                case 20:
                    binding.tvBatteryL.setText(ancOffTime[16]);
                    break;
                case 25:
                    binding.tvBatteryL.setText(ancOffTime[15]);
                    break;
                case 30:
                    binding.tvBatteryL.setText(ancOffTime[14]);
                    break;
                case 35:
                    binding.tvBatteryL.setText(ancOffTime[13]);
                    break;
                case 40:
                    binding.tvBatteryL.setText(ancOffTime[12]);
                    break;
                case 45:
                    binding.tvBatteryL.setText(ancOffTime[11]);
                    break;
                case 50:
                    binding.tvBatteryL.setText(ancOffTime[10]);
                    break;
                case 55:
                    binding.tvBatteryL.setText(ancOffTime[9]);
                    break;
                case 60:
                    binding.tvBatteryL.setText(ancOffTime[8]);
                    break;
                case 65:
                    binding.tvBatteryL.setText(ancOffTime[7]);
                    break;
                case 70:
                    binding.tvBatteryL.setText(ancOffTime[6]);
                    break;
                case 75:
                    binding.tvBatteryL.setText(ancOffTime[5]);
                    break;
                case 80:
                    binding.tvBatteryL.setText(ancOffTime[4]);
                    break;
                case 85:
                    binding.tvBatteryL.setText(ancOffTime[3]);
                    break;
                case 90:
                    binding.tvBatteryL.setText(ancOffTime[2]);
                    break;
                case 95:
                    binding.tvBatteryL.setText(ancOffTime[1]);
                    break;
                case 100:
                    binding.tvBatteryL.setText(ancOffTime[0]);
                    break;
            }
            // Same table lookup for the right side.
            switch (batteryRight) {
                case 5:
                    binding.tvBatteryR.setText(ancOffTime[19]);
                    break;
                case 10:
                    binding.tvBatteryR.setText(ancOffTime[18]);
                    break;
                case 15:
                    binding.tvBatteryR.setText(ancOffTime[17]);
                    break;
                case 20:
                    binding.tvBatteryR.setText(ancOffTime[16]);
                    break;
                case 25:
                    binding.tvBatteryR.setText(ancOffTime[15]);
                    break;
                case 30:
                    binding.tvBatteryR.setText(ancOffTime[14]);
                    break;
                case 35:
                    binding.tvBatteryR.setText(ancOffTime[13]);
                    break;
                case 40:
                    binding.tvBatteryR.setText(ancOffTime[12]);
                    break;
                case 45:
                    binding.tvBatteryR.setText(ancOffTime[11]);
                    break;
                case 50:
                    binding.tvBatteryR.setText(ancOffTime[10]);
                    break;
                case 55:
                    binding.tvBatteryR.setText(ancOffTime[9]);
                    break;
                case 60:
                    binding.tvBatteryR.setText(ancOffTime[8]);
                    break;
                case 65:
                    binding.tvBatteryR.setText(ancOffTime[7]);
                    break;
                case 70:
                    binding.tvBatteryR.setText(ancOffTime[6]);
                    break;
                case 75:
                    binding.tvBatteryR.setText(ancOffTime[5]);
                    break;
                case 80:
                    binding.tvBatteryR.setText(ancOffTime[4]);
                    break;
                case 85:
                    binding.tvBatteryR.setText(ancOffTime[3]);
                    break;
                case 90:
                    binding.tvBatteryR.setText(ancOffTime[2]);
                    break;
                case 95:
                    binding.tvBatteryR.setText(ancOffTime[1]);
                    break;
                case 100:
                    binding.tvBatteryR.setText(ancOffTime[0]);
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Shows the loading cover only before any battery reply; reply 2 hides it.
        if (batteryLeft == -1 && batteryRight == -1) {
            binding.rlLoading.setVisibility(View.VISIBLE);
        }

        // Without a live connection, every activity is closed and the app restarts at
        // MainActivity. The return skips the device queries below.
        if (!VleManager.getInstance().isConnected()) {
            MyApplication.isConnected = false;
            MyApplication.getInstance().finishAll();
            finish();
            startActivity(new Intent(APPLibrary.getInstance().getContext(), MainActivity.class));
            return;
        }

        MyApplication.isConnected = true;

        // Queries are sent only once GATT is ready. Otherwise they come later, through the battery
        // reply triggered by connectedA.
        if (VleManager.getInstance().isGattReady) {
            getDeviceInfo();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Records a page-view event under this screen's page code each time the screen is paused.
        currentPage = "PAGE_GARVOLIN_FUNCTION";
        uploadPageInfo();
    }

    @Override
    protected void onDestroy() {
        // Clears only the polling runnables posted on waveHandler, before the base class tears
        // down.
        if (waveHandler != null) {
            waveHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }


    /**
     * Fires eight queries without waiting. Their replies reach receiveCommandA in whatever order
     * the device sends them, so no handler may rely on another having run first. It also runs
     * again on every battery reply.
     */
    private void getDeviceInfo() {
        VleManager.getInstance().sendFeatureCommand(16);//固件版本
        VleManager.getInstance().sendFeatureCommand(0);//设备名称
        VleManager.getInstance().sendFeatureCommand(17);//设备颜色
        VleManager.getInstance().sendFeatureCommand(3);//降噪模式
        VleManager.getInstance().sendFeatureCommand(5);//环境音等级
        VleManager.getInstance().sendFeatureCommand(20);//播放状态
        VleManager.getInstance().sendFeatureCommand(50);//智能降噪开关
        VleManager.getInstance().sendFeatureCommand(53);//EQ模式

        // Enables the notifications that arrive as commands 102 and 103.
        VleManager.getInstance().notifyHeartRate(true);
        VleManager.getInstance().notifyTemperature(true);
    }

    /**
     * Looks up the newest firmware for the model and stores it for checkVersion and the settings
     * screen. It runs on every version reply, so a reconnect repeats the lookup.
     */
    private void getOta() {
        ProductId productId = ProductId.getById(BLManager.getInstance().productId);
        modelName = productId == null ? "" : productId.modelName;
        //检查联网的情况
        if (Network.getInstance().isConnected()) {
            // When online, the lookup always uses this fixed model, overriding the value derived
            // from the product id just above.
            modelName = ProductId.ALLY_PLUS_III.modelName;
            // bindToLifecycle ties the request to this activity's lifecycle, so the callback is
            // dropped once the screen is gone.
            NetWorkUtil.getEnduroOtaLast(modelName, new DefaultObserver<BaseResult<OtaVersion>>() {
                @Override
                protected void onSuccess(BaseResult<OtaVersion> data) {
                    super.onSuccess(data);
                    onLineVersion = data.data.version;
                    otaUrl = data.data.downloadUrl;
                    otaContent = data.data.content;
                    otaContentEn = data.data.contentEn;
                    otaContentJp = data.data.contentJp;
                    forceUpgrade = data.data.forceUpgrade;
                    checkVersion();
                }
            }, bindToLifecycle());
        } else {
            // Offline, only a toast is shown, and the OTA fields keep their previous values.
            ToastUtil.show(getString(R.string.check_internet));
        }
    }

    /**
     * Shows the upgrade badge only when both version strings are non-empty and compareVersion
     * returns 1 (online first, device second).
     */
    private void checkVersion() {
        if (!StringUtil.isEmpty(onLineVersion) && !StringUtil.isEmpty(deviceVersion)) {
            if (VersionUtil.compareVersion(onLineVersion, deviceVersion) == 1) {
                binding.ivUpgradeFlag.setVisibility(View.VISIBLE);
            } else {
                binding.ivUpgradeFlag.setVisibility(View.GONE);
            }
        }
        // checkView runs right after and sets all four placeholders from the battery state, so
        // that call decides their final visibility.
        binding.preAmbSeekBar.setVisibility(View.GONE);
        binding.preSwitchSNC.setVisibility(View.GONE);
        checkView();
    }


    /**
     * Sets one fixed picture for every color reply.
     */
    private void checkDeviceImg() {
        binding.ivDevicePic.setImageResource(R.mipmap.img_main_ally_plus_ii);
    }

    /**
     * Shows all placeholder overlays while either side's battery is -1, including the initial
     * state before any reply, and hides them once both sides have readings.
     */
    private void checkView() {
        if (batteryLeft == -1 || batteryRight == -1) {
            binding.preSoundStateView.setVisibility(View.VISIBLE);
            binding.preAmbSeekBar.setVisibility(View.VISIBLE);
            binding.preSwitchSNC.setVisibility(View.VISIBLE);
            binding.preAncLayoutView.setVisibility(View.VISIBLE);
        } else {
            binding.preSoundStateView.setVisibility(View.GONE);
            binding.preAmbSeekBar.setVisibility(View.GONE);
            binding.preSwitchSNC.setVisibility(View.GONE);
            binding.preAncLayoutView.setVisibility(View.GONE);
        }
    }

    /**
     * Updates the UI for a mode position: 0 off, 1 noise cancelling, 2 ambient. Any other value
     * deselects all three buttons and hides both option rows.
     */
    private void changeSoundState(int position) {
        // Hides the pending-change indicator that the mode buttons show when they send command 4.
        binding.rlAncSetting.setVisibility(View.GONE);
        binding.tvOff.setSelected(position == 0);
        binding.tvANCControl.setSelected(position == 1);
        binding.tvAMBControl.setSelected(position == 2);
        // Text color follows the selection set just above, so these lines must stay after the
        // setSelected calls.
        binding.tvOff.setTextColor(binding.tvOff.isSelected() ? getResources().getColor(R.color.white) : getResources().getColor(R.color.color_1C1C1E));
        binding.tvAMBControl.setTextColor(binding.tvAMBControl.isSelected() ? getResources().getColor(R.color.white) : getResources().getColor(R.color.color_1C1C1E));
        binding.tvANCControl.setTextColor(binding.tvANCControl.isSelected() ? getResources().getColor(R.color.white) : getResources().getColor(R.color.color_1C1C1E));
        binding.rlAMBControl.setVisibility(position == 2 ? View.VISIBLE : View.GONE);

        binding.rlSmartNC.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
        String smartNCTitle = getString(R.string.SmartNoiseCancellation);
        // The title resource may contain line breaks; they are flattened to spaces for the
        // single-line switch label.
        smartNCTitle = smartNCTitle.replace("\n", " ");
        String smartNCDes = getString(R.string.SmartNoiceDes);
        binding.tvSmartNCSwitchInfo.setText(smartNCTitle);
        binding.tvSmartNCDes.setText(smartNCDes);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 from the settings screen makes the app close every activity and start this
        // screen again with its original intent.
        if (requestCode == 1 && resultCode == 1) {
            MyApplication.getInstance().finishAll();
            finish();
            startActivity(getIntent());
        }
    }

    @Override
    public void connectedA(String connectedState, String device) {
        // On the "ready" state this asks only for the battery level; that reply then triggers the
        // full set of device queries.
        if (connectedState.equals("ready")) {
            VleManager.getInstance().sendFeatureCommand(2);
        }
    }

    @Override
    public void sppConnectFailedA() {

    }

    /**
     * Stops the sensor notifications and resets the shared values to their baselines (40, and 35
     * from 3500/100) so the wave loops draw flat lines. It then returns to MainActivity.
     */
    @Override
    public void sppDisconnectedA() {
        VleManager.getInstance().notifyHeartRate(false);
        VleManager.getInstance().notifyTemperature(false);
        MyApplication.HeartValue = minHert;
        MyApplication.TemValue = minTem / 100;
        startActivity(new Intent(AllyPlusIIIMainActivity.this, MainActivity.class));
        finish();
    }


    /**
     * Pending mode request, matched when reply 4 arrives; see the mode button cases for its
     * mapping.
     */
    private int selectAmbPosition = -1;
    /**
     * Heart wave range, widened by the heart polling loop as readings arrive.
     */
    private int maxHeart = 80;
    private int minHert = 40;
    private int avg = 70;
    private int i = 10;
    /**
     * Temperature wave range in hundredths of a degree: 3500 to 3800 is 35.00 to 38.00.
     */
    private int maxTem = 3800;
    private int minTem = 3500;
    /**
     * 1-based ambient level, kept in step with the slider by onProgressChanged.
     */
    private int sendProgress;
    private int heartLimitMax;
    private int heartLimitMin;
    private double temLimitMax;
    private int heartValue = 0;
    private String textHeart = "";
    private String textTem = "";
    private int tempHeart;
    private double tempTem;

    /**
     * Central reply dispatcher. Each branch updates views from the payload and then logs a read
     * record; the battery and mode replies also issue follow-up queries.
     */
    @Override
    public void receiveCommandA(Command command) {
        byte[] payload = command.getPayload();
        switch (command.getCommandId()) {
            case 0://设备名称
                // On Android the no-charset String constructor decodes the payload as UTF-8.
                binding.tvDeviceName.setText(new String(payload));
                deviceControlBean.actionCode = String.format(DeviceControlCode.READ_DEVICE_NAME.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_DEVICE_NAME.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionResult = String.format(DeviceControlCode.READ_DEVICE_NAME.actionResult, new String(payload));
                deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_DEVICE_NAME.actionResDes, new String(payload));
                uploadDeviceControl(1);
                break;
            case 16://固件版本
                // Builds the version from the first two payload bytes, so a shorter payload makes
                // this line throw.
                String version = StringUtil.hex10To16(StringUtil.convert(payload[0])) + StringUtil.hex10To16(StringUtil.convert(payload[1]));
                String v1 = "";
                String v2 = "";
                StringBuilder builder = new StringBuilder();
                // A leading "0" is dropped as the major part, for example "0123" gives "1.2.3".
                // Otherwise the first two characters become the major part, so "1234" gives
                // "12.3.4".
                if (version.startsWith("0")) {
                    v1 = "0";
                    v2 = version.substring(1);
                } else {
                    v1 = version.substring(0, 2);
                    v2 = version.substring(2);
                }

                for (int i = 0; i < v2.length(); i++) {
                    builder.append(v2.charAt(i));
                    builder.append(".");
                }
                // The last character of the builder is a trailing dot, which substring removes
                // before the parts are joined.
                deviceVersion = (v1.equals("0") ? "" : v1 + ".") + builder.toString().substring(0, builder.length() - 1);
                getOta();
                // Publishes device type, firmware and address in shared static fields for other
                // screens.
                Constants.deviceType = ProductId.getById(BLManager.getInstance().productId).brandName;
                Constants.firmwareVersion = deviceVersion;
                Constants.blAddress = VleManager.getInstance().connectAddress;



                deviceControlBean.actionCode = String.format(DeviceControlCode.READ_FW_VERSION.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_FW_VERSION.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionResult = String.format(DeviceControlCode.READ_FW_VERSION.actionResult, deviceVersion);
                deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_FW_VERSION.actionResDes, deviceVersion);
                uploadDeviceControl(1);
                break;
            case 17://设备颜色
                deviceColor = payload[0];
                checkDeviceImg();
                deviceControlBean.actionCode = String.format(DeviceControlCode.READ_COLOR.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_COLOR.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionResult = String.format(DeviceControlCode.READ_COLOR.actionResult, deviceColor);
                // The description picks one of two fixed labels: one for color byte 0, the other
                // for every other value.
                deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_COLOR.actionResDes, deviceColor == 0 ? "岩石色" : "蓝色");
                uploadDeviceControl(1);
                break;
            case 2://电量
                binding.rlLoading.setVisibility(View.GONE);
                // Each battery reply re-sends all the device queries and re-enables the sensor
                // notifications.
                getDeviceInfo();
                showBatteryTime = true;
                // Payload bytes are signed, so 0xFF reads as -1, the value treated as unavailable
                // everywhere else.
                batteryLeft = payload[0];
                batteryRight = payload[1];
                binding.viewBatteryL.setBattery(payload[0]);
                binding.viewBatteryR.setBattery(payload[1]);

                binding.tvBatteryL.setText(payload[0] == -1 ? getString(R.string.Disable) : payload[0] + "%");
                binding.tvBatteryR.setText(payload[1] == -1 ? getString(R.string.Disable) : payload[1] + "%");

                // A side at -1 has its label, icon and text hidden.
                binding.tvL.setVisibility(batteryLeft == -1 ? View.GONE : View.VISIBLE);
                binding.viewBatteryL.setVisibility(batteryLeft == -1 ? View.GONE : View.VISIBLE);
                binding.tvBatteryL.setVisibility(batteryLeft == -1 ? View.GONE : View.VISIBLE);

                binding.tvR.setVisibility(batteryRight == -1 ? View.GONE : View.VISIBLE);
                binding.viewBatteryR.setVisibility(batteryRight == -1 ? View.GONE : View.VISIBLE);
                binding.tvBatteryR.setVisibility(batteryRight == -1 ? View.GONE : View.VISIBLE);
                // Re-evaluates the placeholders now that the battery state has changed.
                checkView();
                checkDeviceImg();


                deviceControlBean.actionCode = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionResult = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResult, batteryLeft + "-" + batteryRight);
                deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResDes, batteryLeft + "-" + batteryRight);
                uploadDeviceControl(1);
                break;
            case 53://EQ模式
                int eqMode = 0;
                // Payload 0 sends feature 54 with six bytes and shows the first label. Payload
                // 0x3F shows the last label. Any other value maps to payload minus one, so 3 shows
                // index 2.
                if (payload[0] == 0) {
                    VleManager.getInstance().sendFeatureCommand(54, new byte[]{0x01, 0x00, 0x00, 0x00, 0x00, 0x00});
                    eqMode = payload[0];
                } else if (payload[0] != 0x3F) {
                    eqMode = payload[0] - 1;
                } else {
                    eqMode = 5;
                }
                binding.tvEq.setText(eqs[eqMode]);
                deviceControlBean.actionCode = String.format(DeviceControlCode.READ_EQ_MODE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_EQ_MODE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionResult = String.format(DeviceControlCode.READ_EQ_MODE.actionResult, eqMode);
                deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_EQ_MODE.actionResDes, eqs[eqMode]);
                uploadDeviceControl(1);
                break;
            case 3://降噪模式
                // The mode byte is used directly as the changeSoundState position.
                ancState = payload[0];
                changeSoundState(ancState);
                // In mode 0 this also requests the ambient level, which case 5 handles.
                if (ancState == 0) {
                    VleManager.getInstance().sendFeatureCommand(5);
                }
                checkView();
                deviceControlBean.actionCode = String.format(DeviceControlCode.READ_ANC_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_ANC_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionResult = String.format(DeviceControlCode.READ_ANC_STATE.actionResult, ancState == 0 ? "off" : (ancState == 1 ? "nc" : "amb"));
                deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_ANC_STATE.actionResDes, ancState == 0 ? "off" : (ancState == 1 ? "nc" : "amb"));
                uploadDeviceControl(1);
                break;
            case 50://智能降噪开关
                // The guard must drop before setChecked and rise only after the delay. A user
                // toggle within those 500 ms is not sent.
                isSendAAncCommand = false;
                binding.switchSmartNC.setChecked(payload[0] == 0x01);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isSendAAncCommand = true;
                    }
                }, 500);

                deviceControlBean.actionCode = String.format(DeviceControlCode.READ_AANC_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_AANC_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionResult = String.format(DeviceControlCode.READ_AANC_STATE.actionResult, payload[0]);
                deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_AANC_STATE.actionResDes, payload[0]);
                uploadDeviceControl(1);
                break;
            case 4://设置降噪模式的回复
                // The reply payload is ignored; the UI follows the mode that was requested, not
                // one read back. Noise cancelling then re-reads the smart switch, and ambient
                // re-reads the level.
                switch (selectAmbPosition) {
                    case -1:
                        changeSoundState(0);
                        break;
                    case 0:
                        changeSoundState(1);
                        VleManager.getInstance().sendFeatureCommand(50);
                        break;
                    case 1:
                        changeSoundState(2);
                        VleManager.getInstance().sendFeatureCommand(5);
                        break;
                }
                break;
            case 5://环境音等级
                gainValue = payload[0];
                // setProgress triggers onProgressChanged with fromUser false, which updates
                // sendProgress and the label without sending a write.
                binding.sbSoundModeAmb.setProgress(gainValue - 1);
                // The level label is made visible only while the ambient row is shown.
                if (binding.rlAMBControl.getVisibility() == View.VISIBLE) {
                    binding.tvAmbSign.setVisibility(View.VISIBLE);
                    binding.tvAmbSign.setText(getString(R.string.Ambient) + " " + gainValue);
                }
                deviceControlBean.actionCode = String.format(DeviceControlCode.READ_AMB_LEVEL.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_AMB_LEVEL.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionResult = String.format(DeviceControlCode.READ_AMB_LEVEL.actionResult, gainValue);
                deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_AMB_LEVEL.actionResDes, gainValue);
                uploadDeviceControl(1);
                break;
            case 21://播放暂停
                // The reply is not read. After play/pause the local state is flipped, so it only
                // stays right if it matched the device beforehand; after next or previous it is left
                // to the 100 ms handler.
                if (!isMediaSkip) {
                    isPlaying = !isPlaying;
                }
                if (isPlaying) {
                    binding.ibPlay.setImageResource(R.mipmap.icon_pause_a78e5b);
                } else {
                    binding.ibPlay.setImageResource(R.mipmap.icon_play_a78e5b);
                }
                break;
            case 20://播放状态
                // Payload byte 1 means playing, which shows the pause icon; any other value shows
                // the play icon.
                isPlaying = payload[0] == 1;
                if (isPlaying) {
                    binding.ibPlay.setImageResource(R.mipmap.icon_pause_a78e5b);
                } else {
                    binding.ibPlay.setImageResource(R.mipmap.icon_play_a78e5b);
                }
                deviceControlBean.actionCode = String.format(DeviceControlCode.READ_MEDIA_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_MEDIA_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionResult = String.format(DeviceControlCode.READ_MEDIA_STATE.actionResult, isPlaying);
                deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_MEDIA_STATE.actionResDes, isPlaying);
                uploadDeviceControl(1);
                break;
            case 102://心率
                String heart = StringUtil.formatHexString(payload, "");
                // A first byte of "40" sets MyApplication.isOut and resets both shared values to
                // their baselines. This happens before the range check, so it applies even when
                // the reading below is dropped.
                if (heart.startsWith("40")) {//体外状态
                    MyApplication.isOut = true;
                    MyApplication.HeartValue = minHert;
                    MyApplication.TemValue = minTem / 100;
                } else {
                    MyApplication.isOut = false;
                }
                // The second byte's two hex characters are parsed as base 16, so "5A" gives 90.
                String h = heart.substring(2, 4);
                int value = new BigInteger(h, 16).intValue();
                DateUtils.timesNew(String.valueOf(System.currentTimeMillis())).equals(DateUtils.timesNew(String.valueOf(System.currentTimeMillis())));
                tempHeart = value;
                //过滤非法数据源
                if (value < 40 || value > 220) {
                    return;
                }
                MyApplication.HeartValue = new BigInteger(h, 16).intValue();
                textHeart = MyApplication.HeartValue >= 40 ? String.valueOf(MyApplication.HeartValue) : "";

                if (MyApplication.HeartValue >= 40) {
                    MyApplication.heartFirst = true;
                }

                // The heart text turns red at or above the saved upper limit (default 100).
                if (MyApplication.HeartValue >= heartLimitMax) {
                    binding.tvHeartValue.setTextColor(getResources().getColor(R.color.color_FF0000));
                } else {
                    binding.tvHeartValue.setTextColor(getResources().getColor(R.color.white));
                }
                break;
            case 103://体温
                // Formatting with Locale.US keeps a dot as the decimal separator, so parseDouble
                // works on any device locale. The value is rounded to two decimals.
                String temperature = String.format(Locale.US, "%.2f", StringUtil.getFloatForTemp(payload));
                tempTem = Double.parseDouble(temperature);
                // A reading of exactly 0, or above 47, is dropped and leaves the shared value
                // unchanged.
                if (Double.parseDouble(temperature) == 0 || Double.parseDouble(temperature) > 47) {
                    return;
                }
                MyApplication.TemValue = Double.parseDouble(temperature);
                textTem = Double.parseDouble(temperature) < 25 ? "" : temperature;

                if (MyApplication.TemValue >= 25) {
                    MyApplication.temFirst = true;
                }

                // The temperature text turns red at or above the saved limit (default 37.30).
                if (MyApplication.TemValue >= temLimitMax) {
                    binding.tvTemValue.setTextColor(getResources().getColor(R.color.color_FF0000));
                } else {
                    binding.tvTemValue.setTextColor(getResources().getColor(R.color.white));
                }

                // While isOut is set, the stored value is forced back to 35 after the checks
                // above, so the polling loop draws the baseline.
                if (MyApplication.isOut) {
                    MyApplication.TemValue = minTem / 100;
                }
                break;
            default:
                break;
        }
    }

    /**
     * No GAIA packet handling on this screen.
     */
    @Override
    public void receivePacketA(GaiaPacket packet, GaiaPacket packet1) {

    }


    /**
     * V3 packets are not handled on this screen.
     */
    @Override
    public void receivePacketNew(V3Packet packet) {

    }

}
