/*
 * Settings screen for a connected earphone. It reads the product id from BLManager, shows or hides
 * rows for each product family, and on every resume sends that family's read commands for name,
 * battery and firmware. Replies come back through receivePacketNew (GAIA V3 packets) or
 * receiveCommandA. These update the shared fields batteryLeft, batteryRight and deviceVersion plus
 * the case and ring data, and log each read through uploadDeviceControl. Those fields then gate
 * the click handlers: checkEarbudsState and version comparisons decide whether a row opens its
 * page or shows the unavailable or low-version dialog. OTA metadata comes in the launching intent
 * and goes unchanged to the firmware pages, except that the freshly read device version replaces
 * the intent's value.
 */
package com.garvolin.connect.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.Glide;
import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.activity.Sense.FirmwareSenseActivity;
import com.garvolin.connect.activity.Sense.SenseHeartSetActivity;
import com.garvolin.connect.activity.Sense.SenseTemSetActivity;
import com.garvolin.connect.activity.allyplus.FirmwareAllyActivity;
import com.garvolin.connect.activity.alpha.FirmwareAlphaActivity;
import com.garvolin.connect.activity.arc.FirmwareArcActivity;
import com.garvolin.connect.activity.arcii.ArcIIFirmwareActivity;
import com.garvolin.connect.activity.arcii.ArcIIFunctionDesActivity;
import com.garvolin.connect.activity.arcii.ArcIIHealthManageActivity;
import com.garvolin.connect.activity.arciii.ArcIIICaseSettingActivity;
import com.garvolin.connect.activity.arciii.FirmwareArcIIIActivity;
import com.garvolin.connect.activity.arciii.FirmwareArcIIIRingActivity;
import com.garvolin.connect.activity.arciii.RingConnectActivity;
import com.garvolin.connect.activity.enduroanc.FirmwareEnduroActivity;
import com.garvolin.connect.activity.et.ETFirmwareActivity;
import com.garvolin.connect.activity.roamnc.FirmwareRoamActivity;
import com.garvolin.connect.activity.roamsport.FirmwareRoamSportActivity;
import com.garvolin.connect.base.BluetoothActivityNew;
import com.garvolin.connect.base.DialogConfirmListener;
import com.garvolin.connect.dailog.CustomDialog;
import com.garvolin.connect.dailog.DeviceRenameDialog;
import com.garvolin.connect.databinding.ActivityProductSettingBinding;
import com.garvolin.connect.util.Constants;
import com.garvolin.connect.util.NetWorkUtil;
import com.garvolin.connect.util.OtaVersion;
import com.garvolin.connect.util.VersionUtil;
import com.garvolin.connect.view.CustomSwitch;
import com.garvolin.library.APPLibrary;
import com.garvolin.library.bean.BaseResult;
import com.garvolin.library.network.DefaultObserver;
import com.garvolin.library.util.BaseVersionUtil;
import com.garvolin.library.util.DeviceControlCode;
import com.garvolin.library.util.Network;
import com.garvolin.library.util.StringUtil;
import com.garvolin.library.util.ToastUtil;
import com.midetor.spplibrary.BLManager;
import com.midetor.spplibrary.Command;
import com.midetor.spplibrary.ProductId;
import com.midetor.spplibrary.V1BLManager;
import com.midetor.spplibrary.V5BLManager;
import com.midetor.spplibrary.VBLManager;
import com.midetor.spplibrary.ble.VleManager;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.midetor.spplibrary.v5.vendors.MyV3Vendor;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.NotificationPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.ResponsePacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;

import java.util.List;
import static com.midetor.spplibrary.v5.common.V5CommandIds.*;

/**
 * Overrides the Bluetooth callbacks of BluetoothActivityNew (sppDisconnectedA, receiveCommandA,
 * receivePacketNew and others) and uses its binding, deviceControlBean, uploadDeviceControl,
 * currentPage and mContext members.
 */
public class ProductSettingActivity extends BluetoothActivityNew<ActivityProductSettingBinding> {

    /**
     * A new dialog is created on every rename click, and only the most recent one is kept here.
     */
    private DeviceRenameDialog deviceRenameDialog;
    /**
     * Battery of the left side as last reported. -1 means no report has arrived yet. Payload bytes
     * are widened to int with their sign, so a reported 0xFF also reads as -1. checkEarbudsState
     * treats -1, or 0 for ARC, as a missing side.
     */
    private int batteryLeft = -1;
    private int batteryRight = -1;
    /**
     * Earphone firmware version. init overwrites this default with the "ota_now_version" extra,
     * which is null if the extra is absent. Replies in receiveCommandA and receivePacketNew
     * overwrite it again. checkFunctionView, the touch and health gates, renameCmd and goUpgrade
     * all read the current value.
     */
    private String deviceVersion = "0.0.1";
    /**
     * Ring firmware version passed to both ring pages. Nothing in this class changes it from the
     * default.
     */
    private String deviceVersionRing = "0.0.0";
    /**
     * Product id of the connected device, copied once in init. Every product-family branch below
     * compares against it with equals, so a value matching no family falls through each branch.
     */
    private String connectedId = "-1";
    /**
     * Value from the MyV3Vendor response to 0x1E, forwarded to the function management page. It
     * stays 0x04 until that reply arrives.
     */
    private int allyPlusIIMpVersion = 0x04;

    /**
     * Charging case address built from the ARC III case-address reply. It stays empty if no reply
     * comes or the reply is just "00".
     */
    private String caseAdr = "";
    /**
     * Case firmware version taken from bytes 6 to 8 of the ARC III firmware reply. It is forwarded
     * to the case settings page.
     */
    private String deviceCaseVersion = "0.0.1";

    //Ring信息
    private String onLineVersionRing;
    /**
     * Ring OTA data, filled by the success callback of getRingOTA and sent on by goUpgradeRing.
     * Every field stays null if the request fails or the phone is offline on the first visit.
     */
    private String otaUrlRing;
    private String otaContentRing;
    private String otaContentEnRing;
    private String modelNameRing;
    private boolean forceOtaRing;
    private String otaContentJpRing;
    private String otaContentFtRing;
    private String otaContentFtTWRing;
    private String otaContentSkRing;


    /**
     * Gate for the adaptive call volume switch listener. It is cleared while the switch is set
     * from a device reply, so the reported state is not sent back as a set command. It starts
     * false, so taps before the first reply send nothing.
     */
    private boolean canSendAdapVolCmd;
    /**
     * Same gate for the call noise reduction switch. It is opened only after an
     * ARC_II_GET_CALL_NC_STATE reply.
     */
    private boolean canSendCallNc;
    /**
     * Set by onActivityResult when a ring page returns result 1. The next disconnect callback is
     * then absorbed instead of leaving for MainActivity.
     */
    private boolean isDisconnectRing = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_product_setting;
    }

    /**
     * Earphone OTA data copied from the launching intent in init and forwarded by goUpgrade.
     * onLineVersion also decides the upgrade badge in checkVersion.
     */
    private String onLineVersion;
    private String otaUrl;
    private String modelName;
    private String otaContent;
    private String otaContentEn;
    private boolean forceOta;

    private String otaContentJp;
    private String otaContentFt;
    private String otaContentSk;
    private String otaContentFtTW;

    /**
     * Left empty: a failed connection changes nothing on this screen.
     */
    @Override
    public void sppConnectFailedA() {

    }

    /**
     * Reads connectedId and the OTA extras first, because checkFunctionView compares deviceVersion
     * against 3.4.0 and 4.1.0, and preloadManual keys its lookup on connectedId. After that it
     * attaches click and switch listeners, sets row visibility, and starts the manual preload.
     */
    @Override
    public void init() {
        // Registers this screen in the application's activity list.
        MyApplication.getInstance().addActivity(this);
        connectedId = BLManager.getInstance().productId;
        // An exception while reading extras is only printed. Fields read before it keep the extra
        // values, and the rest keep their defaults.
        try {
            onLineVersion = getIntent().getStringExtra("ota_online_version");
            otaUrl = getIntent().getStringExtra("ota_down_url");
            deviceVersion = getIntent().getStringExtra("ota_now_version");
            modelName = getIntent().getStringExtra("ota_model_name");
            otaContent = getIntent().getStringExtra("ota_content_def");
            otaContentEn = getIntent().getStringExtra("ota_content_en");
            forceOta = getIntent().getBooleanExtra("ota_force_state", false);
            otaContentJp = getIntent().getStringExtra("ota_content_jp");
            otaContentFt = getIntent().getStringExtra("ota_content_ft_hk");
            otaContentSk = getIntent().getStringExtra("ota_content_kr");
            otaContentFtTW = getIntent().getStringExtra("ota_content_ft_tw");
        } catch (Exception e) {
            e.printStackTrace();
        }

        binding.titleLayout.tvTitle.setText(getString(R.string.Settings));
        binding.titleLayout.ibBack.setOnClickListener(this);
        binding.rlDeviceName.setOnClickListener(this);
        binding.rlFirmware.setOnClickListener(this);
        binding.rlTouchPadControl.setOnClickListener(this);
        binding.tvFunctionManage.setOnClickListener(this);
        //健康功能管理
        binding.tvHealthManage.setOnClickListener(this);
        binding.tvHelpCenter.setOnClickListener(this);
        binding.rlCase.setOnClickListener(this);
        binding.rlRing.setOnClickListener(this);
        binding.tvBind.setOnClickListener(this);
        //功能介绍
        binding.tvFunctionDes.setOnClickListener(this);
        //测体温 &&　测心率设置
        binding.rlTempSet.setOnClickListener(this);
        binding.rlHeartSet.setOnClickListener(this);
        //适配通话音量
        binding.switchAdapVoice.setColor(MyApplication.defaultColor);
        //通话降噪
        binding.switchCallNC.setColor(MyApplication.defaultColor);

        // Each toggle sends a set command with an empty payload, so the checked value itself is
        // never sent. ARC II and ARC III use different command ids, and other products send
        // nothing.
        binding.switchAdapVoice.setOnCheckedChangeListener(new CustomSwitch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean checked) {
                if (canSendAdapVolCmd) {
                    if (connectedId.equals(ProductId.ARC_II_STANDARD.id) || connectedId.equals(ProductId.ARC_II_GAMING.id) || connectedId.equals(ProductId.ARC_II_SPORT.id)) {
                        V5BLManager.getInstance().sendCommand(ProductSettingActivity.this, ARC_II_SET_ADAPT_VOICE, new byte[] {});
                    } else if (connectedId.equals(ProductId.ARC_III_MUSIC.id) || connectedId.equals(ProductId.ARC_III_MUSIC_PRO.id)||connectedId.equals(ProductId.ARC_III_SPORT.id)||connectedId.equals(ProductId.ARC_III_SPORT_PRO.id)||connectedId.equals(ProductId.ARC_III_SPORT_MAX.id)||connectedId.equals(ProductId.ARC_III_YOUNG.id)||connectedId.equals(ProductId.ARC_III_GAME.id)) {
                        V5BLManager.getInstance().sendCommand(ProductSettingActivity.this, ARC_III_SET_ADAP_CALL_VOLUME, new byte[] {});
                    }
                }
            }
        });
        // The preview view's click shows the unavailable dialog. receivePacketNew hides this view
        // once both battery values are known for command 0x06.
        binding.preViewAdapVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showUnVavilable();
            }
        });

        // Only the ARC II family sends here. For ARC III, checkFunctionView hides the call noise
        // reduction row.
        binding.switchCallNC.setOnCheckedChangeListener(new CustomSwitch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean checked) {
                if (canSendCallNc) {
                    if (connectedId.equals(ProductId.ARC_II_STANDARD.id) || connectedId.equals(ProductId.ARC_II_GAMING.id) || connectedId.equals(ProductId.ARC_II_SPORT.id)) {
                        V5BLManager.getInstance().sendCommand(ProductSettingActivity.this, ARC_II_SET_CALL_NC_STATE, new byte[] {});
                    }
                }
            }
        });
        binding.preViewCallNC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showUnVavilable();
            }
        });

        // Must run after connectedId and deviceVersion are set above, because every visibility
        // decision reads them.
        checkFunctionView();
        //预加载HTML
        preloadManual();
    }

    /**
     * 预加载ＨＴＭＬ
     */
    private void preloadManual() {
        // Fetches manual image URLs for this product and preloads each into Glide's cache, so the
        // help pages can show them without another download. The manual id comes from
        // MyApplication.qsgFaqIdMap, keyed by connectedId, and is unboxed into an int.
        Log.e("", (MyApplication.qsgFaqIdMap == null) + "===catch exc is null====" + connectedId);
        Log.e("", MyApplication.qsgFaqIdMap.get(connectedId) + "===catch exc value");
        int qsgFaqId = MyApplication.qsgFaqIdMap.get(connectedId);
        // Maps the app language to the server's code: Chinese 1, Japanese 3, Korean 4, anything
        // else 2. For example, a languageTag equal to MyApplication.KOREAN gives 4, and an
        // unmatched tag gives 2.
        int languageCode = MyApplication.languageTag == MyApplication.CHINESE ? 1 : MyApplication.languageTag == MyApplication.JAPANESE ? 3 : MyApplication.languageTag == MyApplication.KOREAN ? 4 : 2;
        // Theme 1 requests style 1, and any other theme value requests style 2.
        int styleId = Constants.currentTheme != 1 ? 2 : 1;
        // bindToLifecycle ties the request to this activity's lifecycle, so callbacks follow the
        // screen's lifetime.
        NetWorkUtil.getManuals(qsgFaqId, languageCode, styleId, new DefaultObserver<BaseResult<List<String>>>() {
            @Override
            protected void onSuccess(BaseResult<List<String>> res) {
                super.onSuccess(res);
                // An empty list returns at once and nothing is preloaded.
                int str = res.data.size();
                if(str==0){
                    return;
                }
                for (int i = 0; i < res.data.size(); i++) {
                    // Glide.with(this activity) scopes each preload request to this activity.
                    Glide.with(ProductSettingActivity.this)
                        .load(res.data.get(i))
                          .preload();
                }
            }

            @Override
            protected void onFailed(int failCode, String msg) {
                super.onFailed(failCode, msg);
                // A failed fetch only shows the check-internet toast; the screen works without the
                // manual.
                ToastUtil.show(getString(R.string.check_internet));
            }
        }, bindToLifecycle());
    }

    /**
     * 检测功能
     */
    private void checkFunctionView() {
        //健康管理功能 测温、测心率
        if (connectedId.equals(ProductId.ARC_II_STANDARD.id) || connectedId.equals(ProductId.ARC_II_GAMING.id) || connectedId.equals(ProductId.ARC_II_SPORT.id)) {
            // ARC II family: shows the health, help, function description and adaptive voice
            // layout rows. Two switches are then gated on the firmware version.
            binding.shadowAptAndWindLayout.setVisibility(View.VISIBLE);
            binding.tvHealthManage.setVisibility(View.VISIBLE);
            binding.healthManageLine.setVisibility(View.VISIBLE);
            binding.helpCenterLine.setVisibility(View.VISIBLE);
            binding.tvFunctionDes.setVisibility(View.VISIBLE);
            // The code reads a result of 1 as deviceVersion ranking above the literal. So "3.4.1"
            // shows the adaptive voice row, while "3.4.0" itself hides it.
            if (BaseVersionUtil.compareVersion(deviceVersion, "3.4.0") == 1) {
                binding.llAdapVoice.setVisibility(View.VISIBLE);
                binding.adapVoiceLine.setVisibility(View.VISIBLE);
            } else {
                binding.llAdapVoice.setVisibility(View.GONE);
                binding.adapVoiceLine.setVisibility(View.GONE);
            }
            // Runs after the 3.4.0 check and writes adapVoiceLine again, so that divider's final
            // state follows the 4.1.0 comparison. For example, firmware 3.5.0 shows llAdapVoice
            // but hides adapVoiceLine and the call noise reduction row.
            if (BaseVersionUtil.compareVersion(deviceVersion, "4.1.0") == 1) {
                binding.llCallNC.setVisibility(View.VISIBLE);
                binding.adapVoiceLine.setVisibility(View.VISIBLE);
            } else {
                binding.llCallNC.setVisibility(View.GONE);
                binding.adapVoiceLine.setVisibility(View.GONE);
            }
        } else {
            // Every other product hides the ARC II rows here. The ARC III block below turns
            // several of them back on.
            binding.shadowAptAndWindLayout.setVisibility(View.GONE);
            binding.tvHealthManage.setVisibility(View.GONE);
            binding.healthManageLine.setVisibility(View.GONE);
            binding.helpCenterLine.setVisibility(View.GONE);
            binding.tvFunctionDes.setVisibility(View.GONE);


        }
        // This only hides. No branch in this method shows shadowTouchControlLayout, so for other
        // products it keeps its layout setting.
        if (connectedId.equals(ProductId.ENDURO_ANC_GARVOLIN.id) || connectedId.equals(ProductId.ALPHA.id)) {
            //enduro、alpha不显示触控指南
            binding.shadowTouchControlLayout.setVisibility(View.GONE);
        }
        //sense_v1：不显示触控，功能管理
        if (connectedId.equals(ProductId.Garvolin_SENSE.id)) {
            // Sense shows the temperature and heart rate settings and hides the rename, touch
            // control and function management rows. Every other product hides the Sense settings
            // block.
            binding.shadowTempHeartSet.setVisibility(View.VISIBLE);
            binding.rlDeviceName.setVisibility(View.GONE);
            binding.lineRenameBottom.setVisibility(View.GONE);
            binding.shadowTouchControlLayout.setVisibility(View.GONE);
            binding.tvFunctionManage.setVisibility(View.GONE);
            binding.lineFunctionManageBottom.setVisibility(View.GONE);
        } else {
            binding.shadowTempHeartSet.setVisibility(View.GONE);
        }

        // ARC III family: runs after the ARC II else branch and overrides it. It shows the health,
        // description, case and adaptive voice rows with ARC III wording, and hides call noise
        // reduction and its divider.
        if (connectedId.equals(ProductId.ARC_III_MUSIC.id) || connectedId.equals(ProductId.ARC_III_MUSIC_PRO.id)
                || connectedId.equals(ProductId.ARC_III_SPORT.id) || connectedId.equals(ProductId.ARC_III_SPORT_PRO.id)
                ||connectedId.equals(ProductId.ARC_III_SPORT_MAX.id) || connectedId.equals(ProductId.ARC_III_YOUNG.id)||connectedId.equals(ProductId.ARC_III_GAME.id)) {
            binding.tvHealthManage.setVisibility(View.VISIBLE);
            binding.healthManageLine.setVisibility(View.VISIBLE);
            binding.helpCenterLine.setVisibility(View.VISIBLE);
            binding.tvFunctionDes.setVisibility(View.VISIBLE);
            binding.shadowCaseRing.setVisibility(View.VISIBLE);
            binding.shadowAptAndWindLayout.setVisibility(View.VISIBLE);
            binding.tvAdaptCallVol.setText(getString(R.string.AdaptVolArc3));
            binding.llAdapVoice.setVisibility(View.VISIBLE);
            binding.llCallNC.setVisibility(View.GONE);
            binding.adapVoiceLine.setVisibility(View.GONE);
            // showArc3 decides only the case row. The ring row and the line under the case row
            // stay hidden either way, although checkStatue still sets the ring row's enabled
            // state.
            if (MyApplication.showArc3) {
                binding.rlCase.setVisibility(View.VISIBLE);
                binding.lineCaseBottom.setVisibility(View.GONE);
                binding.rlRing.setVisibility(View.GONE);
            } else {
                binding.rlCase.setVisibility(View.GONE);
                binding.lineCaseBottom.setVisibility(View.GONE);
                binding.rlRing.setVisibility(View.GONE);
            }
            // ARC III YOUNG keeps the adaptive voice row and the case row if showArc3 allows it,
            // but hides the health, description and help divider rows.
            if (connectedId.equals(ProductId.ARC_III_YOUNG.id)){
                binding.helpCenterLine.setVisibility(View.GONE);
                binding.tvFunctionDes.setVisibility(View.GONE);
                binding.tvHealthManage.setVisibility(View.GONE);
                binding.healthManageLine.setVisibility(View.GONE);
                binding.lineCaseBottom.setVisibility(View.GONE);
                binding.rlRing.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Re-reads device state each time the screen comes to the front, for example after returning
     * from the rename or firmware pages. Each family uses its own manager. The ids sent through
     * V1BLManager and VleManager match the cases in receiveCommandA, and the VBLManager ids match
     * the MyV3Vendor cases in receivePacketNew.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //读取设备信息
        if (connectedId.equals(ProductId.ARC_II_STANDARD.id) || connectedId.equals(ProductId.ARC_II_GAMING.id) || connectedId.equals(ProductId.ARC_II_SPORT.id)) {
            V5BLManager.getInstance().sendCommand(this, ARC_II_GET_BATTERY_PERCENT);
            V5BLManager.getInstance().sendCommand(this, ARC_II_GET_DEVICE_NAME);
            V5BLManager.getInstance().sendCommand(this, ARC_II_GET_FIRMWARE);
            V5BLManager.getInstance().sendCommand(this, ARC_II_GET_ADAPT_VOICE);
            V5BLManager.getInstance().sendCommand(this, ARC_II_GET_CALL_NC_STATE);
        } else if (connectedId.equals(ProductId.ARC.id) || connectedId.equals(ProductId.ARC_JP.id)) {
            V5BLManager.getInstance().sendCommand(this, ARC_GET_DEVICE_NAME);
            V5BLManager.getInstance().sendCommand(this, ARC_GET_BATTERY_VALUE);
            // For ARC and ARC JP, a V5 response with command 0x02 is parsed as the firmware
            // version in receivePacketNew.
            V5BLManager.getInstance().sendCommand(this, 0x02);
        } else if (connectedId.equals(ProductId.ENDURO_ANC_GARVOLIN.id)) {
            V1BLManager.getInstance().sendComand(0x14, "");
            V1BLManager.getInstance().sendComand(0x00, "");
        } else if (connectedId.equals(ProductId.ALPHA.id)) {
            V1BLManager.getInstance().sendComandVF(0x0D, "");
            V1BLManager.getInstance().sendComandVF(0x14, "");
        } else if (connectedId.equals(ProductId.ALLY_PLUS_V1.id) || connectedId.equals(ProductId.ALLY_PLUS_II_JP.id)
                || connectedId.equals(ProductId.ROAM_NC.id) || connectedId.equals(ProductId.ROAM_NC_2M.id)
                || connectedId.equals(ProductId.ROAM_NC_2M_JP.id)
                || connectedId.equals(ProductId.ROAM_SPORT.id) || connectedId.equals(ProductId.ET_10.id)) {
            // 0x02, 0x00, 0x10 and 0x1E match the MyV3Vendor response cases that set battery,
            // name, version and allyPlusIIMpVersion.
            VBLManager.getInstance().sendCommand(this, 0x02);
            VBLManager.getInstance().sendCommand(this, 0x00);
            VBLManager.getInstance().sendCommand(this, 0x10);
            VBLManager.getInstance().sendCommand(this, 0x1E);
        } else if (connectedId.equals(ProductId.Garvolin_SENSE.id)) {
            // Matches case 0x0300 in receiveCommandA, which builds the Sense firmware version from
            // hex digits.
            VleManager.getInstance().sendCommand(0x0300);
        } else if (connectedId.equals(ProductId.ARC_III_MUSIC.id) || connectedId.equals(ProductId.ARC_III_MUSIC_PRO.id)||connectedId.equals(ProductId.ARC_III_SPORT.id)||connectedId.equals(ProductId.ARC_III_SPORT_PRO.id)||connectedId.equals(ProductId.ARC_III_SPORT_MAX.id)||connectedId.equals(ProductId.ARC_III_YOUNG.id)||connectedId.equals(ProductId.ARC_III_GAME.id)) {
            V5BLManager.getInstance().sendCommand(this, ARC_III_GET_BATTERY_VALUE);
            V5BLManager.getInstance().sendCommand(this, ARC_III_GET_DEVICE_NAME);
            // Only this read carries a payload byte. Its reply holds two earbud versions and the
            // case version, nine bytes in all.
            V5BLManager.getInstance().sendCommand(this, ARC_III_GET_FIRMWARE,new byte[] {0x01});
            V5BLManager.getInstance().sendCommand(this, ARC_III_GET_ADAP_CALL_VOLUME);
            V5BLManager.getInstance().sendCommand(this, ARC_III_GET_CASE_ADDRESS);
            // Ring pairing state and ring OTA data come from the network on each resume,
            // independent of the Bluetooth replies.
            getRingSn();
            getRingOTA();
        }
    }

    /**
     * Looks up the ring serial for Constants.blAddress and stores it in the global
     * Constants.ringSn. Both outcomes call checkStatue, so after a failure the bind button
     * reflects whatever ringSn held before, possibly from another screen.
     */
    private void getRingSn() {
        NetWorkUtil.selectRingSn(Constants.blAddress, new DefaultObserver<BaseResult<String>>() {
            @Override
            protected void onSuccess(BaseResult<String> res) {
                super.onSuccess(res);
                Constants.ringSn = res.data;
                checkStatue();
            }

            @Override
            protected void onFailed(int failCode, String msg) {
                super.onFailed(failCode, msg);
                checkStatue();
            }
        }, bindToLifecycle());

    }

    /**
     * A null or empty serial means no ring is paired: the bind button shows and the ring row is
     * disabled. Any other value hides the button and enables the row.
     */
    private void checkStatue() {
        if (Constants.ringSn == null || Constants.ringSn.equals("")) {//未配对
            binding.tvBind.setVisibility(View.VISIBLE);
            binding.rlRing.setEnabled(false);
        } else {//已配对
            binding.tvBind.setVisibility(View.GONE);
            binding.rlRing.setEnabled(true);
        }
    }

    /**
     * The model name is fixed, so every ARC III product requests the same ring OTA record. The
     * name is also forwarded to the ring pages.
     */
    private void getRingOTA() {
        modelNameRing = "garvolin_arc3_ring";
        if (Network.getInstance().isConnected()) {
            NetWorkUtil.getEnduroOtaLast(modelNameRing, new DefaultObserver<BaseResult<OtaVersion>>() {
                @Override
                protected void onSuccess(BaseResult<OtaVersion> res) {
                    super.onSuccess(res);
                    // On success every ring OTA field is replaced together from one response, so
                    // the forwarded bundle always describes a single release.
                    onLineVersionRing = res.data.version;
                    otaUrlRing = res.data.downloadUrl;
                    otaContentRing = res.data.content;
                    otaContentEnRing = res.data.contentEn;
                    forceOtaRing = res.data.forceUpgrade;
                    otaContentJpRing = res.data.contentJp;
                    otaContentFtRing = res.data.contentFt;
                    otaContentSkRing = res.data.contentSk;
                    otaContentFtTWRing = res.data.contentFtTW;
                }
            }, bindToLifecycle());
        } else {
            // Offline only shows a toast. The ring OTA fields keep their earlier values, which are
            // null on a first visit.
            ToastUtil.show(getString(R.string.check_internet));
        }
    }

    /**
     * 左右耳都需有电量值，功能才可用
     */
    private boolean checkEarbudsState() {
        // Returns false when one side looks missing. ARC and ARC JP treat a 0 battery as missing,
        // while the ARC II, ARC III, Ally, Roam and ET families treat -1 as missing. Any other
        // product, including Enduro, Alpha and Sense, always gets true. For example, ARC II with
        // left 80 and right -1 gives false, so rename, firmware and touch control show the
        // unavailable dialog.
        return !(((connectedId.equals(ProductId.ARC.id) || connectedId.equals(ProductId.ARC_JP.id))
                && (batteryLeft == 0 || batteryRight == 0))
                || ((connectedId.equals(ProductId.ARC_II_STANDARD.id) || connectedId.equals(ProductId.ARC_II_GAMING.id)
                        || connectedId.equals(ProductId.ARC_II_SPORT.id)
                        || connectedId.equals(ProductId.ARC_III_MUSIC.id) || connectedId.equals(ProductId.ARC_III_MUSIC_PRO.id)||connectedId.equals(ProductId.ARC_III_SPORT.id)||connectedId.equals(ProductId.ARC_III_SPORT_PRO.id)||connectedId.equals(ProductId.ARC_III_SPORT_MAX.id)||connectedId.equals(ProductId.ARC_III_YOUNG.id)||connectedId.equals(ProductId.ARC_III_GAME.id))
                        && (batteryLeft == -1 || batteryRight == -1))
                || ((connectedId.equals(ProductId.ALLY_PLUS_V1.id) || connectedId.equals(ProductId.ALLY_PLUS_II_JP.id)
                        || connectedId.equals(ProductId.ROAM_NC.id)
                        || connectedId.equals(ProductId.ROAM_NC_2M.id) || connectedId.equals(ProductId.ROAM_NC_2M_JP.id)
                        || connectedId.equals(ProductId.ROAM_SPORT.id) || connectedId.equals(ProductId.ET_10.id))
                        && (batteryLeft == -1 || batteryRight == -1)));
    }

    /**
     * super.onClick runs before any row handling. Rename, firmware and touch control rows check
     * checkEarbudsState first and stop with the unavailable dialog when it fails.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
        case R.id.ibBack:
            finish();
            break;
        case R.id.rlCase:
            //Arc3，case
            Intent caseI = new Intent(mContext, ArcIIICaseSettingActivity.class);
            caseI.putExtra("", caseAdr);
            // deviceCaseVersion stays "0.0.1" until the ARC III firmware reply fills it.
            caseI.putExtra("caseVersion", deviceCaseVersion);
            startActivity(caseI);
            break;
        case R.id.rlRing:
            // Opens the ring upgrade page with request code 1, which onActivityResult checks.
            goUpgradeRing(0);
            break;

        case R.id.rlDeviceName:
            if (!checkEarbudsState()) {
                showUnVavilable();
                return;
            }
            // Pre-fills the dialog with the name now on screen, under the same key that is used as
            // the fragment tag.
            deviceRenameDialog = new DeviceRenameDialog(this);
            Bundle nameBundle = new Bundle();
            nameBundle.putString("dlg_device_rename", binding.tvDeviceName.getText().toString());
            deviceRenameDialog.setArguments(nameBundle);
            deviceRenameDialog.show(getSupportFragmentManager(), "dlg_device_rename");
            deviceRenameDialog.setDialogConfirmListener(new DialogConfirmListener() {
                @Override
                public void onConfirmClick(String... name) {
                    // Sends the rename and updates the label without waiting for a device reply.
                    // Writes are logged with argument 0, while every read in this class logs with
                    // 1.
                    renameCmd(name[0]);
                    binding.tvDeviceName.setText(name[0]);
                    // brandName comes from the product looked up by BLManager's current product
                    // id, not the cached connectedId.
                    deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_DEVICE_NAME.actionCode,
                            ProductId.getById(BLManager.getInstance().productId).brandName);
                    deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_DEVICE_NAME.actionDes,
                            ProductId.getById(BLManager.getInstance().productId).brandName);
                    deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_DEVICE_NAME.actionResult,
                            name[0]);
                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_DEVICE_NAME.actionResDes,
                            name[0]);
                    uploadDeviceControl(0);
                }
            });
            break;
        case R.id.rlFirmware:
            if (!checkEarbudsState()) {
                showUnVavilable();
                return;
            }
            // After checkEarbudsState passes, the firmware page opens directly. showLowVersion
            // also reaches goUpgrade through its right button.
            goUpgrade();
            break;
        case R.id.rlHeartSet:
            startActivity(new Intent(this, SenseHeartSetActivity.class));
            break;
        case R.id.rlTempSet:
            startActivity(new Intent(this, SenseTemSetActivity.class));
            break;
        case R.id.rlTouchPadControl:
            if (!checkEarbudsState()) {
                showUnVavilable();
                return;
            }
            // The version gates run in order, and each one returns early with the low-version
            // dialog. For ARC, compareVersion("3.1.2", deviceVersion) == 1 blocks firmware below
            // 3.1.2, such as 3.1.0. ARC JP uses 6.1.2 as its threshold.
            if ((connectedId.equals(ProductId.ARC.id) && VersionUtil.compareVersion("3.1.2", deviceVersion) == 1)
                    || (connectedId.equals(ProductId.ARC_JP.id)
                            && VersionUtil.compareVersion("6.1.2", deviceVersion) == 1)) {
                showLowVersion();
                return;
            }
            // Ally Plus needs at least 1.2.3, and the Roam NC variants need at least 1.2.2. A
            // result of -1 means deviceVersion ranks lower, so Roam on 1.2.1 is blocked while
            // 1.2.2 passes.
            if ((connectedId.equals(ProductId.ALLY_PLUS_V1.id) || connectedId.equals(ProductId.ALLY_PLUS_II_JP.id))
                    && VersionUtil.compareVersion(deviceVersion, "1.2.3") == -1) {
                showLowVersion();
                return;
            }
            if ((connectedId.equals(ProductId.ROAM_NC.id) || connectedId.equals(ProductId.ROAM_NC_2M.id)
                    || connectedId.equals(ProductId.ROAM_NC_2M_JP.id))
                    && VersionUtil.compareVersion(deviceVersion, "1.2.2") == -1) {
                showLowVersion();
                return;
            }
            // The ARC, ARC II and ARC III families open TouchControlActivity, and Ally, Roam and
            // ET open TouchPadControlActivity. Any other product that reaches here opens nothing.
            if (connectedId.equals(ProductId.ARC_II_STANDARD.id)
                    || connectedId.equals(ProductId.ARC_II_GAMING.id)
                    || connectedId.equals(ProductId.ARC_II_SPORT.id) || connectedId.equals(ProductId.ARC.id)
                    || connectedId.equals(ProductId.ARC_JP.id)||connectedId.equals(ProductId.ARC_III_MUSIC.id)||
                    connectedId.equals(ProductId.ARC_III_MUSIC_PRO.id)||connectedId.equals(ProductId.ARC_III_SPORT.id)||connectedId.equals(ProductId.ARC_III_SPORT_PRO.id)||connectedId.equals(ProductId.ARC_III_SPORT_MAX.id)||connectedId.equals(ProductId.ARC_III_YOUNG.id)||connectedId.equals(ProductId.ARC_III_GAME.id)) {
                startActivity(new Intent(this, TouchControlActivity.class));
            } else if (connectedId.equals(ProductId.ALLY_PLUS_V1.id) || connectedId.equals(ProductId.ALLY_PLUS_II_JP.id)
                    || connectedId.equals(ProductId.ROAM_NC.id)
                    || connectedId.equals(ProductId.ROAM_NC_2M.id) || connectedId.equals(ProductId.ROAM_NC_2M_JP.id)
                    || connectedId.equals(ProductId.ROAM_SPORT.id) || connectedId.equals(ProductId.ET_10.id)) {
                startActivity(new Intent(this, TouchPadControlActivity.class));
            }
            break;
        case R.id.tvAbout:
            startActivity(new Intent(this,AboutActivity.class));
            break;
        case R.id.tvBind:
            // The bind button opens the pairing page with the same ring bundle and request code 1,
            // so a result of 1 from pairing also arms the disconnect skip.
            goUpgradeRing(1);
            break;
        case R.id.tvFunctionDes:
            startActivity(new Intent(this,ArcIIFunctionDesActivity.class));
            break;
            case R.id.tvFunctionManage:
                Intent intentFunc = new Intent(this,FunctionManegeActivity.class);
                // The function management page gets the current firmware version and the 0x1E
                // value read from Ally Plus II.
                intentFunc.putExtra("device_version_in_page",deviceVersion);
                intentFunc.putExtra("mp_version_ally_plus_ii",allyPlusIIMpVersion);
                startActivity(intentFunc);
                break;
        case R.id.tvHealthManage:

            // ARC II needs firmware of at least 3.0.0, meaning any compare result other than -1.
            // For example, 2.9.9 gets the low-version dialog. Every other product opens the health
            // page with no version check.
            if (connectedId.equals(ProductId.ARC_II_STANDARD.id) || connectedId.equals(ProductId.ARC_II_GAMING.id) || connectedId.equals(ProductId.ARC_II_SPORT.id)) {
                if (BaseVersionUtil.compareVersion(deviceVersion, "3.0.0") != -1) {
                    Intent intent = new Intent(this,ArcIIHealthManageActivity.class);
                    intent.putExtra("deviceVersion",deviceVersion);
                    startActivity(intent);
                } else {
                    showLowVersion();
                }
            }else{
                Intent intent = new Intent(this,ArcIIHealthManageActivity.class);
                intent.putExtra("deviceVersion",deviceVersion);
                startActivity(intent);
            }
            break;
        case R.id.tvHelpCenter:
            startActivity(new Intent(this,HelpCenterActivity.class));
            break;
        }
    }

    /**
     * 跳转至Ring界面
     * type 0：升级界面；1：配对界面。
     */
    private void goUpgradeRing(int type) {
        // Both targets get the same bundle of ring OTA fields from getRingOTA plus
        // deviceVersionRing; type only picks the page. Starting with request code 1 means a result
        // code of 1 from either page sets isDisconnectRing.
        Intent intent;
        if (type == 0) {//升级
            intent = new Intent(mContext, FirmwareArcIIIRingActivity.class);
        }else{//配对
            intent = new Intent(mContext, RingConnectActivity.class);
        }
        Bundle bundle = new Bundle();
        bundle.putString("ota_online_version_ring", onLineVersionRing);
        bundle.putString("ota_now_version_ring", deviceVersionRing);
        bundle.putString("ota_down_url_ring", otaUrlRing);
        bundle.putString("ota_model_name_ring", modelNameRing);
        bundle.putString("ota_content_def_ring", otaContentRing);
        bundle.putString("ota_content_en_ring", otaContentEnRing);
        bundle.putBoolean("ota_force_state_ring", forceOtaRing);
        bundle.putString("ota_content_jp_ring", otaContentJpRing);
        bundle.putString("ota_content_ft_hk_ring", otaContentFtRing);
        bundle.putString("ota_content_ft_tw_ring", otaContentFtTWRing);
        bundle.putString("ota_content_kr_ring", otaContentSkRing);
        intent.putExtras(bundle);
        startActivityForResult(intent ,1);
    }

    /**
     * 重命名
     */
    private void renameCmd(String name) {
        // Each family has its own command and encoding. Most send name.getBytes(), which uses the
        // platform default charset (UTF-8 on Android); Enduro passes the String as is. Products
        // outside these branches, such as Sense, send nothing, but the label still changes.
        if (connectedId.equals(ProductId.ARC.id) || connectedId.equals(ProductId.ARC_JP.id)) {
            byte[] nameBt;
            // For ARC, a name over 16 bytes is cut to its first 16 bytes only when "3.0.9" ranks
            // above the firmware. For example, a 20-byte name on 3.0.5 sends bytes 0 to 15, while
            // on 3.0.9 or later the full 20 bytes go out.
            if (name.getBytes().length > 16 && VersionUtil.compareVersion("3.0.9", deviceVersion) == 1) {
                nameBt = new byte[16];
                System.arraycopy(name.getBytes(), 0, nameBt, 0, 16);
            } else {
                nameBt = name.getBytes();
            }
            V5BLManager.getInstance().sendCommand(this, ARC_SET_DEVICE_NAME, nameBt);
        } else if (connectedId.equals(ProductId.ARC_II_STANDARD.id) || connectedId.equals(ProductId.ARC_II_GAMING.id) || connectedId.equals(ProductId.ARC_II_SPORT.id)) {
            V5BLManager.getInstance().sendCommand(this, ARC_II_SET_DEVICE_NAME, name.getBytes());
        } else if (connectedId.equals(ProductId.ENDURO_ANC_GARVOLIN.id)) {
            V1BLManager.getInstance().sendComand(0x01, name);
        } else if (connectedId.equals(ProductId.ALPHA.id)) {
            V1BLManager.getInstance().sendComandVF(0x0E, name.getBytes());
        } else if (connectedId.equals(ProductId.ALLY_PLUS_V1.id) || connectedId.equals(ProductId.ALLY_PLUS_II_JP.id)
                || connectedId.equals(ProductId.ROAM_NC.id)
                || connectedId.equals(ProductId.ROAM_NC_2M.id) || connectedId.equals(ProductId.ROAM_NC_2M_JP.id)
                || connectedId.equals(ProductId.ROAM_SPORT.id) || connectedId.equals(ProductId.ET_10.id)) {
            VBLManager.getInstance().sendCommand(this, 0x01, name.getBytes());
        } else if (connectedId.equals(ProductId.ARC_III_MUSIC.id) || connectedId.equals(ProductId.ARC_III_MUSIC_PRO.id)||connectedId.equals(ProductId.ARC_III_SPORT.id)||connectedId.equals(ProductId.ARC_III_SPORT_PRO.id)||connectedId.equals(ProductId.ARC_III_SPORT_MAX.id)||connectedId.equals(ProductId.ARC_III_YOUNG.id)||connectedId.equals(ProductId.ARC_III_GAME.id)) {
            //Arc3
            V5BLManager.getInstance().sendCommand(this, ARC_III_SET_DEVICE_NAME, name.getBytes());
        }
    }

    /**
     * 跳转至OTA界面
     */
    private void goUpgrade() {
        // Builds the bundle from the earphone OTA fields read in init, but uses deviceVersion as
        // last read from the device rather than the intent's value. The target page class is
        // chosen by product family.
        Intent intent = new Intent();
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
        if (connectedId.equals(ProductId.ARC_II_STANDARD.id)
                || connectedId.equals(ProductId.ARC_II_GAMING.id)
                || connectedId.equals(ProductId.ARC_II_SPORT.id)) {
            intent.setClass(this, ArcIIFirmwareActivity.class);
        } else if (connectedId.equals(ProductId.ARC.id) || connectedId.equals(ProductId.ARC_JP.id)) {
            intent.setClass(this, FirmwareArcActivity.class);
        } else if (connectedId.equals(ProductId.ENDURO_ANC_GARVOLIN.id)) {
            intent.setClass(this, FirmwareEnduroActivity.class);
        } else if (connectedId.equals(ProductId.ALPHA.id)) {
            intent.setClass(this, FirmwareAlphaActivity.class);
        } else if (connectedId.equals(ProductId.ALLY_PLUS_V1.id) || connectedId.equals(ProductId.ALLY_PLUS_II_JP.id)) {
            intent.setClass(this, FirmwareAllyActivity.class);
        } else if (connectedId.equals(ProductId.ROAM_NC.id) || connectedId.equals(ProductId.ROAM_NC_2M.id)
                || connectedId.equals(ProductId.ROAM_NC_2M_JP.id)) {
            intent.setClass(this, FirmwareRoamActivity.class);
        } else if (connectedId.equals(ProductId.ROAM_SPORT.id)) {
            intent.setClass(this, FirmwareRoamSportActivity.class);
        } else if (connectedId.equals(ProductId.ET_10.id)) {
            intent.setClass(this, ETFirmwareActivity.class);
        } else if (connectedId.equals(ProductId.Garvolin_SENSE.id)) {
            intent.setClass(this, FirmwareSenseActivity.class);
        } else if (connectedId.equals(ProductId.ARC_III_MUSIC.id) || connectedId.equals(ProductId.ARC_III_MUSIC_PRO.id)||connectedId.equals(ProductId.ARC_III_SPORT.id)||connectedId.equals(ProductId.ARC_III_SPORT_PRO.id)||connectedId.equals(ProductId.ARC_III_SPORT_MAX.id)||connectedId.equals(ProductId.ARC_III_YOUNG.id)||connectedId.equals(ProductId.ARC_III_GAME.id)) {
            intent.setClass(this, FirmwareArcIIIActivity.class);
        }
        startActivity(intent);
    }

    private void checkVersion(String currentBaseVersion) {
        // Shows the version, and reveals the upgrade badge only when an online version exists,
        // differs, and ranks higher. For example, online "1.3.0" against "1.2.9" shows the badge.
        // Nothing here hides the badge, so it stays visible after a later call with a newer device
        // version.
        binding.tvFirmware.setText("" + currentBaseVersion);
        if (!StringUtil.isEmpty(onLineVersion) && !onLineVersion.equals(currentBaseVersion)) {
            if (VersionUtil.compareVersion(onLineVersion, currentBaseVersion) == 1) {
                binding.ivUpgradeFlag.setVisibility(View.VISIBLE);
            }
        }

    }

    private void showLowVersion() {
        // The left button just closes the dialog. The right button opens the firmware page through
        // goUpgrade and then closes.
        CustomDialog customDialog = new CustomDialog(this);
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

    /**
     * 耳机部分连接，功能不可用
     */
    private void showUnVavilable() {
        // One-button reminder shown when a side is missing or a switch preview is tapped. Its only
        // button closes it.
        CustomDialog customDialog = new CustomDialog(this);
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

    @Override
    public void sppDisconnectedA() {
        // A normal disconnect opens MainActivity from the library context and closes this screen.
        // After a ring page returned result 1, exactly one disconnect is absorbed and the flag
        // cleared, so the next disconnect leaves as usual.
        if (!isDisconnectRing) {
            startActivity(new Intent(APPLibrary.getInstance().getContext(), MainActivity.class));
            finish();
        }else{
            isDisconnectRing = false;
        }
    }

    @Override
    public void receiveCommandA(Command command) {

        // The first payload byte is a status, and 0x00 means the remaining bytes are data. An
        // empty payload throws on index 0, and the catch below absorbs it, leaving all fields as
        // they were.
        try {
            if (command.getPayload()[0] == 0x00) {
                // data is the payload without its status byte. A one-byte payload gives an empty
                // data array and skips the copy.
                byte[] data = new byte[command.getPayload().length - 1];
                if (command.getPayload().length > 1)
                    System.arraycopy(command.getPayload(), 1, data, 0, command.getPayload().length - 1);
                switch (command.getCommandId()) {
                case 0x00:
                // 0x00 and 0x0D are both handled as the device name. These match the ids onResume
                // sends for Enduro and Alpha.
                case 0x0D:
                    binding.tvDeviceName.setText(new String(data));
                    deviceControlBean.actionCode = String.format(DeviceControlCode.READ_DEVICE_NAME.actionCode,
                            ProductId.getById(BLManager.getInstance().productId).brandName);
                    deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_DEVICE_NAME.actionDes,
                            ProductId.getById(BLManager.getInstance().productId).brandName);
                    deviceControlBean.actionResult = String.format(DeviceControlCode.READ_DEVICE_NAME.actionResult,
                            new String(data));
                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_DEVICE_NAME.actionResDes,
                            new String(data));
                    uploadDeviceControl(1);
                    break;
                case 0x14:
                    if (BLManager.getInstance().productId.equals(ProductId.ENDURO_ANC_GARVOLIN.id)) {
                        // Enduro: the version text with its first character dropped, so a reply of
                        // "#2.0.1" becomes "2.0.1".
                        deviceVersion = new String(data).substring(1);
                    } else if (BLManager.getInstance().productId.equals(ProductId.ALPHA.id)) {
                        // Alpha: the first three bytes as signed ints joined by dots, so bytes {1,
                        // 4, 2} give "1.4.2".
                        deviceVersion = (int) data[0] + "." + (int) data[1] + "." + (int) data[2];
                    }
                    checkVersion(deviceVersion);
                    deviceControlBean.actionCode = String.format(DeviceControlCode.READ_FW_VERSION.actionCode,
                            ProductId.getById(BLManager.getInstance().productId).brandName);
                    deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_FW_VERSION.actionDes,
                            ProductId.getById(BLManager.getInstance().productId).brandName);
                    deviceControlBean.actionResult = String.format(DeviceControlCode.READ_FW_VERSION.actionResult,
                            deviceVersion);
                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_FW_VERSION.actionResDes,
                            deviceVersion);
                    uploadDeviceControl(1);
                    break;
                case 0x0300:
                    // Sense: each hex character gets a trailing dot, then the first character, its
                    // dot and the final dot are cut off. For example, rawStr "0123" becomes
                    // "0.1.2.3." and then "1.2.3". A single character makes substring throw, and
                    // the catch below absorbs it.
                    String rawStr = StringUtil.formatHexString(data, "");
                    deviceVersion = "";
                    if (!StringUtil.isEmpty(rawStr)) {
                        char[] chars = rawStr.replaceAll("", "").toCharArray();
                        for (char ch : chars) {
                            deviceVersion += ch;
                            deviceVersion += ".";
                        }
                        deviceVersion = deviceVersion.substring(2, deviceVersion.length() - 1);
                    } else {
                        // An empty hex string falls back to "0.0.1".
                        deviceVersion = "0.0.1";
                    }
                    checkVersion(deviceVersion);
                    deviceControlBean.actionCode = String.format(DeviceControlCode.READ_FW_VERSION.actionCode,
                            ProductId.getById(BLManager.getInstance().productId).brandName);
                    deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_FW_VERSION.actionDes,
                            ProductId.getById(BLManager.getInstance().productId).brandName);
                    deviceControlBean.actionResult = String.format(DeviceControlCode.READ_FW_VERSION.actionResult,
                            deviceVersion);
                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_FW_VERSION.actionResDes,
                            deviceVersion);
                    uploadDeviceControl(1);
                    break;
                }
            } else {
                // Non-zero status: a one-byte payload resets the version to "0.0.1", and longer
                // payloads leave it alone. The label is refreshed either way.
                if (command.getPayload().length == 1) {
                    deviceVersion = "0.0.1";
                }
                checkVersion(deviceVersion);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void connectedA(String deviceName, String address) {

    }

    @Override
    public void receivePacketA(GaiaPacket gaiaPacket, GaiaPacket gaiaPacket1) {

    }

    @Override
    public void receivePacketNew(V3Packet packet) {
        // Views are touched only on the UI thread, and a finishing activity skips the update
        // entirely. Dispatch goes by feature, then packet type, then command.
        if (!this.isFinishing()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    switch (packet.getFeature()) {
                    case V5_FEATURE_ID:
                        switch (packet.getType()) {
                        case NOTIFICATION:
                            NotificationPacket notiBatPacket = (NotificationPacket) packet;
                            byte[] notiBatDatas = notiBatPacket.getData();
                            switch (notiBatPacket.getCommand()) {
                            // Notifications only update the battery fields. Command 0x06 also
                            // refreshes the switch previews.
                            case ARC_GET_BATTERY_VALUE:
                                // Each byte is widened with its sign, so 0xFF becomes -1, the same
                                // value as the not-reported sentinel.
                                batteryLeft = notiBatDatas[0];
                                batteryRight = notiBatDatas[1];
                                break;
                            case 0x06:
                                batteryLeft = notiBatDatas[0];
                                batteryRight = notiBatDatas[1];
                                // The previews over the switches show while either side is -1 and
                                // hide once both are known. For example, 70 and 65 hide them,
                                // while 70 and -1 keep them visible.
                                binding.preViewAdapVoice.setVisibility(batteryLeft != -1 && batteryRight != -1 ? View.GONE : View.VISIBLE);
                                binding.preViewCallNC.setVisibility(batteryLeft != -1 && batteryRight != -1 ? View.GONE : View.VISIBLE);
                                break;
                            }
                            break;
                        case RESPONSE:
                            ResponsePacket responseBatPacket = (ResponsePacket) packet;
                            byte[] resBatDatas = responseBatPacket.getData();
                            switch (responseBatPacket.getCommand()) {
                            case ARC_GET_BATTERY_VALUE:
                                // Responses also log the reading as "left-right", such as "70-65",
                                // through uploadDeviceControl(1).
                                batteryLeft = resBatDatas[0];
                                batteryRight = resBatDatas[1];
                                deviceControlBean.actionCode = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionCode,
                                        ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionDes,
                                        ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionResult = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResult,
                                        batteryLeft + "-" + batteryRight);
                                deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResDes,
                                        batteryLeft + "-" + batteryRight);
                                uploadDeviceControl(1);
                                break;
                            case 0x06:
                                batteryLeft = resBatDatas[0];
                                batteryRight = resBatDatas[1];
                                deviceControlBean.actionCode = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionCode,
                                        ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionDes,
                                        ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionResult = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResult,
                                        batteryLeft + "-" + batteryRight);
                                deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResDes,
                                        batteryLeft + "-" + batteryRight);
                                uploadDeviceControl(1);
                                binding.preViewAdapVoice.setVisibility(batteryLeft != -1 && batteryRight != -1 ? View.GONE : View.VISIBLE);
                                binding.preViewCallNC.setVisibility(batteryLeft != -1 && batteryRight != -1 ? View.GONE : View.VISIBLE);
                                break;
                            case ARC_GET_DEVICE_NAME:
                            case 0x4A:
                                // The whole payload is taken as the name using the platform
                                // default charset. No status byte is stripped here, unlike in
                                // receiveCommandA.
                                binding.tvDeviceName.setText(new String(resBatDatas));
                                deviceControlBean.actionCode = String.format(DeviceControlCode.READ_DEVICE_NAME.actionCode,
                                        ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_DEVICE_NAME.actionDes,
                                        ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionResult = String.format(DeviceControlCode.READ_DEVICE_NAME.actionResult,
                                        new String(resBatDatas));
                                deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_DEVICE_NAME.actionResDes,
                                        new String(resBatDatas));
                                uploadDeviceControl(1);
                                break;
                            case 0x02:
                            case 0x14:
                                // ARC II: two three-byte versions, and the first is used unless it
                                // equals "0.0.0". For example, bytes {0,0,0,3,4,1} give "3.4.1".
                                if (connectedId.equals(ProductId.ARC_II_STANDARD.id) || connectedId.equals(ProductId.ARC_II_GAMING.id) || connectedId.equals(ProductId.ARC_II_SPORT.id)) {
                                    String firstVersion = (int) resBatDatas[0] + "." + (int) resBatDatas[1] + "." + (int) resBatDatas[2];
                                    String secondVersion = (int) resBatDatas[3] + "." + (int) resBatDatas[4] + "." + (int) resBatDatas[5];
                                    deviceVersion = BaseVersionUtil.compareVersion(firstVersion, "0.0.0") == 0 ? secondVersion : firstVersion;
                                } else if (connectedId.equals(ProductId.ARC.id) || connectedId.equals(ProductId.ARC_JP.id)) {
                                    // ARC uses only the first three bytes.
                                    deviceVersion = (int) resBatDatas[0] + "." + (int) resBatDatas[1] + "." + (int) resBatDatas[2];
                                } else if (connectedId.equals(ProductId.ARC_III_MUSIC.id) || connectedId.equals(ProductId.ARC_III_MUSIC_PRO.id)||connectedId.equals(ProductId.ARC_III_GAME.id)||connectedId.equals(ProductId.ARC_III_SPORT.id)||connectedId.equals(ProductId.ARC_III_SPORT_PRO.id)||connectedId.equals(ProductId.ARC_III_SPORT_MAX.id)||connectedId.equals(ProductId.ARC_III_YOUNG.id)) {
                                    // ARC III: bytes 0 to 2 and 3 to 5 hold the two earbud
                                    // versions, and 6 to 8 the case version. The case version is
                                    // also stored in Constants.caseVersion for other screens.
                                    String firstVersion = (int) resBatDatas[0] + "." + (int) resBatDatas[1] + "." + (int) resBatDatas[2];
                                    String secondVersion = (int) resBatDatas[3] + "." + (int) resBatDatas[4] + "." + (int) resBatDatas[5];
                                    String caseVersion = (int) resBatDatas[6] + "." + (int) resBatDatas[7] + "." + (int) resBatDatas[8];
                                    deviceCaseVersion = caseVersion;
                                    Constants.caseVersion = deviceCaseVersion;
                                    //0.0.0 为无效版本，两者都有效时取较低版本
                                    if (firstVersion.equals("0.0.0")) {
                                        deviceVersion = secondVersion;
                                    } else if (secondVersion.equals("0.0.0")) {
                                        deviceVersion = firstVersion;
                                    } else {
                                        // When both versions are valid, the lower is kept. For
                                        // example, "2.1.0" against "2.0.5" gives "2.0.5", so
                                        // checkVersion shows the badge if either earbud is behind
                                        // the online version.
                                        deviceVersion = BaseVersionUtil.compareVersion(firstVersion, secondVersion) == 1 ? secondVersion : firstVersion;
                                    }
                                }
                                checkVersion(deviceVersion);
                                deviceControlBean.actionCode = String.format(DeviceControlCode.READ_FW_VERSION.actionCode,
                                        ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_FW_VERSION.actionDes,
                                        ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionResult = String.format(DeviceControlCode.READ_FW_VERSION.actionResult,
                                        deviceVersion);
                                deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_FW_VERSION.actionResDes,
                                        deviceVersion);
                                uploadDeviceControl(1);
                                break;
                            case ARC_III_GET_CASE_ADDRESS:
                                //充电盒地址
                                String addressHex = StringUtil.bytesToHex(resBatDatas);
                                if (!addressHex.equals("00")) {
                                    caseAdr = addressHex.substring(0, 2) + ":" + addressHex.substring(2, 4) + ":" + addressHex.substring(4, 6) + ":" + addressHex.substring(6, 8) + ":" + addressHex.substring(8, 10) + ":" + addressHex.substring(10, 12);
                                }
                                break;
                            case 0x65:
                                // The gate is closed around setChecked, so the listener sends
                                // nothing. 0x01 means on, and any other value means off.
                                canSendAdapVolCmd = false;
                                binding.switchAdapVoice.setChecked(resBatDatas[0] == 0x01);
                                canSendAdapVolCmd = true;
                                break;
                            case ARC_II_GET_CALL_NC_STATE:
                                //通话降噪
                                canSendCallNc = false;
                                // Same gating as the adaptive volume switch, applied to the call
                                // noise reduction switch.
                                binding.switchCallNC.setChecked(resBatDatas[0] == 0x01);
                                canSendCallNc = true;
                                break;
                            }
                            break;
                        }
                        break;
                    case MyV3Vendor.FEATURE:
                        switch (packet.getType()) {
                        case RESPONSE:
                            // Responses to the VBLManager reads sent in onResume for the Ally,
                            // Roam and ET families.
                            ResponsePacket responseStatePacket = (ResponsePacket) packet;
                            byte[] resStateDatas = responseStatePacket.getData();
                            switch (responseStatePacket.getCommand()) {
                            case 0x00://name
                                binding.tvDeviceName.setText(new String(resStateDatas));
                                break;
                            case 0x02://battery
                                batteryLeft = resStateDatas[0];
                                batteryRight = resStateDatas[1];
                                break;
                            case 0x10://version
                                // Builds a version from two bytes turned into hex text by
                                // StringUtil. Text starting with "0" is split into one part per
                                // remaining digit, so "0123" gives "1.2.3". Otherwise the first
                                // two characters form the leading part, so "1234" gives "12.3.4".
                                String baseV1 = StringUtil.hex10To16(StringUtil.convert(resStateDatas[0]));
                                baseV1 = baseV1 + StringUtil.hex10To16(StringUtil.convert(resStateDatas[1]));
                                String baseVH = "";
                                String baseVHL;
                                String baseVL = "";
                                StringBuilder baseVEnd = new StringBuilder();
                                if (baseV1.startsWith("0")) {
                                    baseVHL = "0";
                                    baseVL = baseV1.substring(1);
                                } else {
                                    baseVHL = baseV1.substring(0, 2);
                                    baseVL = baseV1.substring(2);
                                }
                                for (int i = 0; i < baseVL.length(); i++) {
                                    baseVEnd.append(baseVL.charAt(i));
                                    baseVEnd.append(".");
                                }
                                // baseVH is always empty, so when baseVHL is "0" the leading part
                                // is left out entirely and only the dotted digits remain.
                                deviceVersion = (baseVHL.equals("0") ? baseVH : baseVHL + ".") + baseVEnd.toString().substring(0, baseVEnd.length() - 1);
                                //判断版本
                                checkVersion(deviceVersion);
                                break;
                            case 0x1E:
                                // Stored for the function management page, replacing the 0x04
                                // default.
                                allyPlusIIMpVersion = resStateDatas[0];
                                break;
                            }
                            break;
                        case NOTIFICATION:
                            NotificationPacket notiStatePacket = (NotificationPacket) packet;
                            byte[] notiStateDatas = notiStatePacket.getData();
                            switch (notiStatePacket.getCommand()) {
                            // Notifications under this feature only refresh the battery fields and
                            // never touch the views.
                            case 0x02:
                                batteryLeft = notiStateDatas[0];
                                batteryRight = notiStateDatas[1];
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 (the ring pages) together with result code 1 arms the one-time
        // disconnect skip.
        if(requestCode == 1 && resultCode == 1){
            isDisconnectRing = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each time the screen leaves the foreground, this page name is recorded in the base class
        // field and uploaded.
        currentPage = "PAGE_GARVOLIN_DEVICE_SETTING";
        uploadPageInfo();
    }
}
