package com.garvolin.connect.fragment;

import android.content.Intent;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.activity.LoginRegActivity;
import com.garvolin.connect.activity.NewEqsActivity;
import com.garvolin.connect.activity.ProductSettingActivity;
import com.garvolin.connect.activity.arcii.ArcIIHeadSmartInfoActivity;
import com.garvolin.connect.activity.arciii.CommitDataActivity;
import com.garvolin.connect.activity.arciii.DailyExerciseActivity;
import com.garvolin.connect.activity.arciii.ExerciseAnalyseActivity;
import com.garvolin.connect.activity.arciii.ExerciseStartActivity;
import com.garvolin.connect.base.BluetoothFragment;
import com.garvolin.connect.base.MainListener;
import com.garvolin.connect.bean.responseBean.ExerciseDataLatestBean;
import com.garvolin.connect.dailog.CustomDialog;
import com.garvolin.connect.databinding.FragmentArciiiSportProMaxBinding;
import com.garvolin.connect.util.SPUtils;
import com.garvolin.connect.util.VersionUtil;
import com.garvolin.library.util.AppButtonCode;
import com.garvolin.library.util.DeviceControlCode;
import com.garvolin.library.util.StringUtil;
import com.garvolin.library.util.ToastUtil;
import com.garvolin.library.util.VolumeChangeObserver;
import com.midetor.spplibrary.BLManager;
import com.midetor.spplibrary.ProductId;
import com.midetor.spplibrary.V5BLManager;

public class FragmentArcIIISportProMax
        extends BluetoothFragment<FragmentArciiiSportProMaxBinding>
        implements VolumeChangeObserver.VolumeChangeListener {
    private MainListener mainListener;
    /**
     * "-1" is the initial selected device id.
     */
    private String selectDeviceId = "-1";
    private String modelName;

    /**
     * -1 marks a battery level that has not been reported. Click handlers treat it like 0.
     */
    private int batteryLeft = -1;
    private int batteryRight = -1;
    private String deviceVersion = "0.0.1";
    private String onLineVersion;
    private String otaContent, otaContentSk, otaContentFt, otaContentFtTW, otaContentEn, otaContentJp, otaUrl;
    private boolean forceOta;
    private ExerciseDataLatestBean exerciseDataLatestBean;
    private boolean showBatteryTime;
    private SPUtils spUtils;
    private boolean smartVoiceState = false;

    // Requests the current device state right after connecting
    private void getDeviceInfo() {
        V5BLManager.getInstance().sendCommand(mContext, 6);
        V5BLManager.getInstance().sendCommand(mContext, 65);
        V5BLManager.getInstance().sendCommand(mContext, 20, new byte[]{1});
        V5BLManager.getInstance().sendCommand(mContext, 73);
        V5BLManager.getInstance().sendCommand(mContext, 68);
        V5BLManager.getInstance().sendCommand(mContext, 66);
        V5BLManager.getInstance().sendCommand(mContext, 99);
        V5BLManager.getInstance().sendCommand(mContext, 21);
        V5BLManager.getInstance().sendCommand(mContext, 41);
        // The time payload from getTime() goes out with command 109 in the same burst.
        byte[] data = getTime();
        V5BLManager.getInstance().sendCommand(mContext, 109, data);
        V5BLManager.getInstance().sendCommand(mContext, 2);
        V5BLManager.getInstance().sendCommand(mContext, 121);
        V5BLManager.getInstance().sendCommand(mContext, 48);
        // Command 46 is only requested for ARC_III_SPORT_MAX.
        if (BLManager.getInstance().productId.equals(ProductId.ARC_III_SPORT_MAX.id)) {
            V5BLManager.getInstance().sendCommand(mContext, 46);
        }
    }

    /**
     * Smart sport EQ and the manual equalizer are shown as mutually exclusive. Enabling darkens
     * the sport label and greys the EQ row, its icon and its arrow.
     */
    private void setEqAble(boolean enable) {
        ((FragmentArciiiSportProMaxBinding) binding).tvSmartSportMode.setTextColor(getResources().getColor(enable ? R.color.color_1C1C1E : R.color.color_BAB8B8_70));
        this.eqAble = enable;
        ((FragmentArciiiSportProMaxBinding) binding).preEqView.setVisibility(enable ? View.VISIBLE : View.GONE);
        ((FragmentArciiiSportProMaxBinding) binding).tvEq.setTextColor(enable ? getResources().getColor(R.color.color_BAB8B8_70) : getResources().getColor(R.color.color_1C1C1E));
        ((FragmentArciiiSportProMaxBinding) binding).ivEq.setImageResource(enable ? R.mipmap.icon_eq_unnormal : R.mipmap.icon_eq_normal);
        ((FragmentArciiiSportProMaxBinding) binding).ivEqArrow.setImageResource(enable ? R.mipmap.icon_arrow_right_disable : R.mipmap.icon_arrow_right_black);
    }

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

    private void showEqConflictDialog(int type) {
        CustomDialog customDialog = new CustomDialog(mContext);
        customDialog.setTitleVisibility(getString(R.string.Reminder));
        String tipInfo = getString(R.string.ESConflictInfo);
        // Only type 1 fills the template with the equalizer name. Other types show the template
        // text unchanged.
        if (type == 1) {
            customDialog.setMessage(String.format(tipInfo, getString(R.string.Equalizer)));
        } else {
            customDialog.setMessage(tipInfo);
        }
        customDialog.setButtonOne(true);
        // Touching outside does not close this dialog, so the single button is the only way out.
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.ibPrevious) {
            // Command 72 carries the media action. 1 is previous, 0 play/pause and 2 next,
            // matching the three buttons.
            V5BLManager.getInstance().sendCommand(mContext, 72, new byte[]{(byte) 0x01});
            buttonsBean.pageCode = "PAGE_GARVOLIN_FUNCTION";
            buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.widgetCode, ProductId.getById(BLManager.getInstance().productId).brandName);
            buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.actionCode;
            // The Chinese literal is the label passed into the analytics format strings.
            buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.actionDesc, "上一曲");
            uploadButtonInfo();
            deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
            deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
            deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionResult, "上一曲");
            deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionResDes, "上一曲");
            uploadDeviceControl(0);

        } else if (id == R.id.ibPlayPause) {
            V5BLManager.getInstance().sendCommand(mContext, 72, new byte[]{(byte) 0x00});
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
            V5BLManager.getInstance().sendCommand(mContext, 72, new byte[]{(byte) 0x02});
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
            // Returns to fragment index 0 and passes the selected device id back.
            mainListener.changeToFragment(0, selectDeviceId);

        } else if (id == R.id.ibRight) {
            // OTA details and the current firmware version are handed to the settings screen with
            // request code 1.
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
            // showBatteryTime records which view is on screen. It is flipped after switching to
            // the other view.
            if (showBatteryTime) {
                checkBatteryPercentView();
            } else {
                checkBatteryTimeView();
            }
            // Each tap alternates between percentage and remaining-time display.
            showBatteryTime = !showBatteryTime;

        } else if (id == R.id.llCommonSportInfo) {
            // Both sport info rows first require login and then an existing record.
            if (!spUtils.getIsLogin()) {
                startActivity(new Intent(mActivity, LoginRegActivity.class));
                return;
            }
            // An id of 0 is treated the same as no record.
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
            // The first ten characters of startTime are used as the date, so startTime must be at
            // least that long or substring throws.
            it.putExtra("daily_exercise_date", exerciseDataLatestBean.startTime.substring(0, 10));
            startActivity(it);

        } else if (id == R.id.btnGoRun) {
            // Only the left battery is checked here. -1 is the initial value and means no report
            // has arrived yet.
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
                    // The file is emptied by delete-and-create only when it already exists. A
                    // missing file is not created here, and a failure is only printed, so the run
                    // still starts.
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
            startActivity(new Intent(mContext, ArcIIHeadSmartInfoActivity.class));

        } else if (id == R.id.rlEq) {
            // While smart sport EQ is active the equalizer page is blocked and the conflict dialog
            // is shown instead.
            if (eqAble) {
                showEqConflictDialog(1);
                return;
            }
            Intent it = new Intent();
            it.setClass(mContext, NewEqsActivity.class);
            it.putExtra("eq_mode", currentEqMode);
            startActivity(it);

        } else if (id == R.id.rlSmartVoice) {
            // Smart voice needs both buds. -1 (never reported) and 0 on either side block the
            // toggle.
            if (batteryLeft == -1 || batteryLeft == 0) {
                showUnvavilable();
                return;
            }
            if (batteryRight == -1 || batteryRight == 0) {
                showUnvavilable();
                return;
            }
            smartVoiceState = !smartVoiceState;
            // The local state is flipped and sent before any reply arrives, so the UI follows the
            // request, not a confirmed device state.
            V5BLManager.getInstance().sendCommand(mContext, 49, new byte[]{(byte) (smartVoiceState ? 1 : 0)});
            changeVoiceControlState();

            if (smartVoiceState) {
                // The explanation dialog opens only when smart voice is turned on.
                CustomDialog customDialog = new CustomDialog(mContext, R.layout.dialog_smart_voice_control);
                TextView title = customDialog.findViewById(R.id.title);
                title.setTypeface(MyApplication.semiBoldPro);

                TextView tvVoiceAnc = customDialog.findViewById(R.id.tvVoiceAnc);
                // This compares selectDeviceId, while the query list in getDeviceInfo checks
                // BLManager's productId.
                if (selectDeviceId.equals(ProductId.ARC_III_SPORT_MAX.id)) {
                    tvVoiceAnc.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE keeps the row's space in the dialog layout, whereas GONE would
                    // collapse it.
                    tvVoiceAnc.setVisibility(View.INVISIBLE);
                }

                TextView tvTakePhoto = customDialog.findViewById(R.id.tvTakePhoto);
                // Only the last version segment is replaced with ".1" before comparing, so "2.5.7"
                // becomes "2.5.1" and passes. The field itself is reassigned, so later readers of
                // deviceVersion see the altered string. The version must contain a dot, or
                // substring throws for index -1.
                deviceVersion = deviceVersion.substring(0, deviceVersion.lastIndexOf(".")) + ".1";
                // Any result other than -1 shows the photo hint, so an equal version counts as
                // supported.
                if (VersionUtil.compareVersion(deviceVersion, "2.5.1") != -1) {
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
            // The switch is toggled only when canSendSmartEq is set. Otherwise the row tap is
            // ignored.
            if (canSendSmartEq) {
                ((FragmentArciiiSportProMaxBinding) binding).switchSmartSport.setChecked(!((FragmentArciiiSportProMaxBinding) binding).switchSmartSport.isChecked());
            }
        } else if (id == R.id.rbDolbyMovie) {
            // dolbyMode is 0 for movie and 1 for music. The radio selection is set by hand before
            // sending.
            dolbyMode = 0;
            ((FragmentArciiiSportProMaxBinding) binding).rbDolbyMusic.setSelected(false);
            ((FragmentArciiiSportProMaxBinding) binding).rbDolbyMovie.setSelected(true);
            // The mode byte depends on decoder support and on the head-tracking switch
            if (checkDolbySupport()) {
                // Movie bytes are 1, 3, 5 or 7. Head tracking on adds 2 and decoder support adds
                // 4, so supported with tracking gives 1 + 2 + 4 = 7.
                V5BLManager.getInstance().sendCommand(mContext, 67, new byte[]{(byte) (((FragmentArciiiSportProMaxBinding) binding).switchDolbyTrack.isChecked() ? 7 : 5)});
            }else {
                V5BLManager.getInstance().sendCommand(mContext, 67, new byte[]{(byte) (((FragmentArciiiSportProMaxBinding) binding).switchDolbyTrack.isChecked() ? 3 : 1)});
            }
        } else if (id == R.id.rbDolbyMusic) {
            dolbyMode = 1;
            ((FragmentArciiiSportProMaxBinding) binding).rbDolbyMusic.setSelected(true);
            ((FragmentArciiiSportProMaxBinding) binding).rbDolbyMovie.setSelected(false);
            if (checkDolbySupport()){
                // Music bytes are the movie bytes plus 32, so supported with tracking gives 7 + 32
                // = 39.
                V5BLManager.getInstance().sendCommand(mContext, 67, new byte[]{(byte) (((FragmentArciiiSportProMaxBinding) binding).switchDolbyTrack.isChecked() ? 39 : 37)});
            }else {
                V5BLManager.getInstance().sendCommand(mContext, 67, new byte[]{(byte) (((FragmentArciiiSportProMaxBinding) binding).switchDolbyTrack.isChecked() ? 35 : 33)});
            }
        }

    }

    private int dolbyMode = 0;
    private boolean eqAble;
    private int currentEqMode;
    private boolean canSendSmartEq;

    // True when a decoder for AC-4 or E-AC-3 is available
    private boolean checkDolbySupport() {
        // The codec list is rebuilt on every Dolby click. Encoders are skipped and every decoder
        // MIME type is logged at error level.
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
     * Turning tracking on shows the switch and both mode buttons and hides dolbyTrackState.
     * Turning it off does the reverse.
     */
    private void checkDolbyHeadTrack(boolean isOn) {
        ((FragmentArciiiSportProMaxBinding) binding).tvDolbyTrack.setTextColor(getResources().getColor(isOn ? R.color.color_1C1C1E : R.color.color_BAB8B8));
        ((FragmentArciiiSportProMaxBinding) binding).switchDolbyTrack.setVisibility(isOn ? View.VISIBLE : View.GONE);
        ((FragmentArciiiSportProMaxBinding) binding).dolbyTrackState.setVisibility(isOn ? View.GONE : View.VISIBLE);
        ((FragmentArciiiSportProMaxBinding) binding).rbDolbyMovie.setVisibility(isOn ? View.VISIBLE : View.GONE);
        ((FragmentArciiiSportProMaxBinding) binding).rbDolbyMusic.setVisibility(isOn ? View.VISIBLE : View.GONE);

    }

}
