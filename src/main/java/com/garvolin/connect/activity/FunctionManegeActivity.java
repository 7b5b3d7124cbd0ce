/*
 * Drives a settings page for connected earbuds: it reads the connected product id once, shows or
 * hides each settings row for that id and for the firmware version passed in the launching intent,
 * and on every resume asks the device for its current battery, auto-off, voice-prompt, assistant
 * and related states. Requests go out through V5BLManager, V1BLManager or VBLManager, chosen by
 * id. Replies come back through receiveCommandA, which handles the ids sent through V1BLManager,
 * and through receivePacketNew, which handles the others. Both update shared fields such as
 * autoTimeIndex, voicePromptIndex, assistantIndex and the battery values. User actions open
 * dialogs whose confirm callbacks update those same fields, refresh the row labels and call the
 * matching *Cmd method. Switch listeners are muted by boolean flags while a reply sets the switch,
 * so only user toggles send commands.
 */
package com.garvolin.connect.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.base.ArcIITipsLearnMore;
import com.garvolin.connect.base.BluetoothActivityNew;
import com.garvolin.connect.base.DialogConfirmListener;
import com.garvolin.connect.bean.KnowSthBean;
import com.garvolin.connect.dailog.ArcIIVoiceAssistantDialog;
import com.garvolin.connect.dailog.AutoOffDialog;
import com.garvolin.connect.dailog.CustomDialog;
import com.garvolin.connect.dailog.FactoryResetDialog;
import com.garvolin.connect.dailog.VoiceAssistantDialog;
import com.garvolin.connect.dailog.VoiceDialog;
import com.garvolin.connect.databinding.ActivityFunctionManageBinding;
import com.garvolin.connect.util.Constants;
import com.garvolin.connect.util.SettingsUtil;
import com.garvolin.connect.util.VersionUtil;
import com.garvolin.connect.view.CustomSwitch;
import com.garvolin.library.APPLibrary;
import com.garvolin.library.util.BaseVersionUtil;
import com.garvolin.library.util.DeviceControlCode;
import com.midetor.spplibrary.BLManager;
import com.midetor.spplibrary.Command;
import com.midetor.spplibrary.ProductId;
import com.midetor.spplibrary.V1BLManager;
import com.midetor.spplibrary.V5BLManager;
import com.midetor.spplibrary.VBLManager;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.midetor.spplibrary.v5.vendors.MyV3Vendor;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.NotificationPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.ResponsePacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;

import java.util.ArrayList;
import static com.midetor.spplibrary.v5.common.V5CommandIds.*;

/**
 * The binding type parameter matches the layout returned by getLayoutId, and the base class
 * callbacks (connectedA, sppDisconnectedA, receiveCommandA, receivePacketA, receivePacketNew) are
 * overridden further down to react to the link and to device replies.
 */
public class FunctionManegeActivity extends BluetoothActivityNew<ActivityFunctionManageBinding> {
    private FactoryResetDialog factoryResetDialog;
    private AutoOffDialog autoOffDialog;
    /**
     * Index into the five auto-off choices: 0 Never, 1 five, 2 fifteen, 3 thirty, 4 sixty minutes.
     * Replies map device minutes to this index, the auto-off dialog is preselected with it, and
     * the dialog's confirm overwrites it. Example: a device reply of 30 minutes sets it to 3.
     */
    private int autoTimeIndex;
    private VoiceDialog voiceDialog;
    private VoiceAssistantDialog voiceAssistantDialog;
    private ArcIIVoiceAssistantDialog arcIIVoiceAssistantDialog;
    /**
     * Gate for the wearing-detection switch listener. It stays false until the first 0x0f reply
     * arrives, so toggling the switch before then sends nothing. The reply handler clears it
     * around setChecked so the programmatic change is not written back to the device.
     */
    private boolean sendCommand;
    /**
     * Same muting role as sendCommand, but for the prevent-lost switch. It becomes true only after
     * the 0x52 reply has set the switch from the device state.
     */
    private boolean canSendPreventCmd;
    /**
     * Mutes the hearing-protection switch listener while the ARC_III_GET_LIMITER_MODE reply sets
     * the switch. It starts false, so the switch sends nothing until that reply has arrived.
     */
    private boolean canSendHearingProtection;
    /**
     * Starts at 2, which checkArcIIAssistantValue shows as Off because only 0 and 1 have their own
     * labels. For ARC_III ids the click handler flips it before opening the dialog, and the flip
     * turns 2 into 0.
     */
    private int assistantIndex = 2;
    /**
     * 1 shows the Chinese voice-prompt label and every other value shows the English one (see
     * checkVoicePromptValue). The *Cmd method and several reply handlers translate between this
     * index and each device's own encoding.
     */
    private int voicePromptIndex = 1;
    /**
     * -1 means the device has not reported yet. checkEarbudsState treats -1 as unavailable for
     * ARC_II, ARC_III and VBLManager ids, while for ARC ids a reported 0 is what marks an earbud
     * as unavailable.
     */
    private int batteryLeft = -1, batteryRight = -1;
    /**
     * Level parsed from the limiter-mode reply, with a device value of 0 stored as 1. The
     * hearing-protection switch is shown on only when the level is 2.
     */
    private int hearingLevel = 0;
    /**
     * Firmware version from the launching intent. For ARC_III ids, init and onResume replace its
     * last segment with "1" before comparing, so "2.4.7" becomes "2.4.1"; repeating this on
     * "2.4.1" leaves it unchanged.
     */
    private String deviceVersion = "0.0.0";
    private String connectedId;
    /**
     * Defaults to 4 when the intent carries no value. In init, a value of 4 for the ALLY_PLUS ids
     * hides the reset row and the lost/assistant group.
     */
    private int allyPlusIIMpVersion = 4;
    /**
     * Mutes the LDAC switch listener while the ARC_III_GET_LDAC_STATE reply sets the switch, and
     * keeps the switch inert until that reply has arrived.
     */
    private boolean canSendLdac;

    @Override
    public int getLayoutId() {
        return R.layout.activity_function_manage;
    }

    /**
     * Wires click and switch listeners, then applies per-id visibility rules in sequence. Later
     * blocks can override earlier ones for the same view, so the order of these if blocks decides
     * the final layout. Nothing is sent to the device here; onResume issues the reads.
     */
    @Override
    public void init() {
        // Captured once. Every product check in this activity compares against this copy, and no
        // shown code assigns it again.
        connectedId = BLManager.getInstance().productId;
        // If reading the extras throws, the catch leaves the field defaults in place and init
        // carries on with the layout.
        try {
            deviceVersion = getIntent().getStringExtra("device_version_in_page");
            allyPlusIIMpVersion = getIntent().getIntExtra("mp_version_ally_plus_ii", 4);
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.titleLayout.tvTitle.setText(getString(R.string.FunctionManage));
        // All these views route to onClick(View), which switches on the view id.
        binding.titleLayout.ibBack.setOnClickListener(this);
        binding.llAutoOff.setOnClickListener(this);
        binding.llReset.setOnClickListener(this);
        binding.llAssistant.setOnClickListener(this);
        binding.rlVoicePrompt.setOnClickListener(this);
        // This listener fires both for user taps and for setChecked calls from the 0x52 reply;
        // canSendPreventCmd filters out the latter.
        binding.switchPreventLost.setOnCheckedChangeListener(new CustomSwitch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                if (!canSendPreventCmd) {
                    return;
                }
                // Turning the switch on shows the tips dialog first. The command below is still
                // sent at once, without waiting for the dialog.
                if (isChecked) {
                    showArcIILostTipsDialog();
                }
                // The payload is empty whether the switch is turned on or off, so the device
                // receives the same command either way. Ids outside the ARC_II and ARC_III lists
                // change only the switch on screen.
                if (connectedId.equals(ProductId.ARC_II_STANDARD.id) || connectedId.equals(ProductId.ARC_II_GAMING.id) || connectedId.equals(ProductId.ARC_II_SPORT.id)) {
                    V5BLManager.getInstance().sendCommand(FunctionManegeActivity.this, ARC_II_SET_PREVENT_LOST_STATE, new byte[]{});
                } else if (connectedId.equals(ProductId.ARC_III_MUSIC.id) || connectedId.equals(ProductId.ARC_III_MUSIC_PRO.id) || connectedId.equals(ProductId.ARC_III_SPORT.id) || connectedId.equals(ProductId.ARC_III_SPORT_PRO.id)
                        || connectedId.equals(ProductId.ARC_III_SPORT_MAX.id) || connectedId.equals(ProductId.ARC_III_YOUNG.id) || connectedId.equals(ProductId.ARC_III_GAME.id)){
                    V5BLManager.getInstance().sendCommand(FunctionManegeActivity.this, ARC_III_SET_LOST_REMINDER, new byte[]{});
                }
            }
        });
        // This overlay sits above the prevent-lost row and is made visible in receivePacketNew
        // when a battery reply shows an earbud missing. It catches taps and explains why the row
        // is unavailable.
        binding.preViewPreventLost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showUnAvailable();
            }
        });
        // Wearing detection writes 0x10 through V1BLManager with a one-byte flag, 0x01 for on and
        // 0x00 for off, and then records the write.
        binding.switchWearingDec.setOnCheckedChangeListener(new CustomSwitch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                if (!sendCommand) {
                    return;
                }
                if (isChecked) {
                    V1BLManager.getInstance().sendComandVF(0x10, new byte[]{0x01});
                } else {
                    V1BLManager.getInstance().sendComandVF(0x10, new byte[]{0x00});
                }
                // The action strings are format templates filled with the brand name looked up
                // from the current product id. uploadDeviceControl(0) is used after writes in this
                // activity, and uploadDeviceControl(1) after reads.
                deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_TAKE_FUNCTION.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_TAKE_FUNCTION.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_TAKE_FUNCTION.actionResult, isChecked);
                deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_TAKE_FUNCTION.actionResDes, isChecked);
                uploadDeviceControl(0);
            }
        });
        binding.preViewHearingProtection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showUnAvailable();
            }
        });
        // Hearing protection also sends its set command with an empty payload in both directions.
        // Only turning it on adds the single-button reminder dialog.
        binding.switchHearingProtection.setOnCheckedChangeListener(new CustomSwitch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                if (!canSendHearingProtection) {
                    return;
                }
                V5BLManager.getInstance().sendCommand(FunctionManegeActivity.this, ARC_III_SET_LIMITER_MODE, new byte[]{});
                if (isChecked) {
                    final CustomDialog customDialog = new CustomDialog(FunctionManegeActivity.this);
                    customDialog.setTitleVisibility(getString(R.string.Reminder));
                    customDialog.setMessage(getString(R.string.HearingProtectionLimit));
                    customDialog.setButtonOne(true);
                    customDialog.setRightClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            customDialog.dismiss();
                        }
                    });
                    customDialog.show();
                }
            }
        });
        binding.preViewLdac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showUnAvailable();
            }
        });
        // The LDAC info page opens automatically only the first time the switch is turned on by
        // the user. The "has_open_ldac" setting defaults to true and is saved as false before the
        // jump, so later toggles only send the command.
        binding.switchLdac.setOnCheckedChangeListener(new CustomSwitch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                if (!canSendLdac) {
                    return;
                }
                V5BLManager.getInstance().sendCommand(FunctionManegeActivity.this, ARC_III_SET_LDAC_STATE, new byte[]{});
                if (SettingsUtil.get("has_open_ldac", true)) {
                    SettingsUtil.save("has_open_ldac", false);
                    jumpToKnowLdac();
                }
            }
        });
        // The info icon opens the same LDAC page through onClick, with no first-time check.
        binding.ivKnowMoreLdac.setOnClickListener(this);
        // ARC_II rows depend on firmware: compareVersion must return exactly 1 for each row to
        // show, so a result of 0 or -1 hides it.
        if (connectedId.equals(ProductId.ARC_II_STANDARD.id) || connectedId.equals(ProductId.ARC_II_GAMING.id) || connectedId.equals(ProductId.ARC_II_SPORT.id)) {
            binding.shadowLostAndAssistant.setVisibility(View.VISIBLE);
            if (BaseVersionUtil.compareVersion(deviceVersion, "3.4.0") == 1) {
                binding.llPreventLost.setVisibility(View.VISIBLE);
                binding.linePreventLostBottom.setVisibility(View.VISIBLE);
            } else {
                binding.llPreventLost.setVisibility(View.GONE);
                binding.linePreventLostBottom.setVisibility(View.GONE);
            }
            // This block runs after the prevent-lost block and sets linePreventLostBottom again,
            // so for ARC_II ids the assistant version check decides that line's final visibility.
            if (BaseVersionUtil.compareVersion(deviceVersion, "3.5.0") == 1) {
                binding.llAssistant.setVisibility(View.VISIBLE);
                binding.linePreventLostBottom.setVisibility(View.VISIBLE);
            } else {
                binding.llAssistant.setVisibility(View.GONE);
                binding.linePreventLostBottom.setVisibility(View.GONE);
            }
        } else {
            binding.shadowLostAndAssistant.setVisibility(View.GONE);
        }
        // The reset row is hidden for ENDURO_ANC_GARVOLIN, which matches resetCmd having no branch
        // for that id.
        if (connectedId.equals(ProductId.ENDURO_ANC_GARVOLIN.id)) {
            binding.llReset.setVisibility(View.GONE);
        }
        // ALPHA shows the wearing-detection row and hides reset and voice prompt. Its auto-off row
        // stays visible and is served by the sendComandVF 0x11/0x12 pair.
        if (connectedId.equals(ProductId.ALPHA.id)) {
            binding.llReset.setVisibility(View.GONE);
            binding.llWearingDec.setVisibility(View.VISIBLE);
            binding.lineWearingDec.setVisibility(View.GONE);
            binding.rlVoicePrompt.setVisibility(View.GONE);
        }
        // The ALLY_PLUS ids hide auto-off and prevent-lost but keep the lost/assistant group
        // visible so the assistant row can show.
        if (connectedId.equals(ProductId.ALLY_PLUS_V1.id) || connectedId.equals(ProductId.ALLY_PLUS_II_JP.id)) {
            binding.shadowLostAndAssistant.setVisibility(View.VISIBLE);
            binding.llAutoOff.setVisibility(View.GONE);
            binding.lineAutoBottom.setVisibility(View.GONE);
            binding.llPreventLost.setVisibility(View.GONE);
            binding.linePreventLostBottom.setVisibility(View.GONE);
            // A manufacturing version of 4, which is also the default when no extra was sent, or
            // an ALLY_PLUS_V1 whose firmware starts with "1" (for example "1.2.0"), hides reset
            // and the whole lost/assistant group.
            if(allyPlusIIMpVersion == 4 ||(deviceVersion.startsWith("1") && connectedId.equals(ProductId.ALLY_PLUS_V1.id)) ){
                binding.lineAutoBottom.setVisibility(View.GONE);
                binding.llReset.setVisibility(View.GONE);
                binding.shadowLostAndAssistant.setVisibility(View.GONE);
            }
        }
        // ROAM ids keep the assistant row but hide prevent-lost and the auto-off/reset group. This
        // is why autoOffCmd's ROAM branch and the missing ROAM branch in resetCmd are not reached
        // from this page.
        if (connectedId.equals(ProductId.ROAM_NC.id) || connectedId.equals(ProductId.ROAM_NC_2M.id) || connectedId.equals(ProductId.ROAM_NC_2M_JP.id) || connectedId.equals(ProductId.ROAM_SPORT.id)) {
            binding.shadowLostAndAssistant.setVisibility(View.VISIBLE);
            binding.llPreventLost.setVisibility(View.GONE);
            binding.linePreventLostBottom.setVisibility(View.GONE);
            binding.shadowAutoAndReset.setVisibility(View.GONE);
        }
        // ET_10 hides the auto-off row, which matches autoOffCmd having no ET_10 branch, while
        // reset and the assistant row stay available.
        if (connectedId.equals(ProductId.ET_10.id)) {
            binding.shadowAutoAndReset.setVisibility(View.VISIBLE);
            binding.llAutoOff.setVisibility(View.GONE);
            binding.lineAutoBottom.setVisibility(View.GONE);
            binding.shadowLostAndAssistant.setVisibility(View.VISIBLE);
            binding.llPreventLost.setVisibility(View.GONE);
            binding.linePreventLostBottom.setVisibility(View.GONE);
        }
        if (connectedId.equals(ProductId.ARC_III_MUSIC.id) || connectedId.equals(ProductId.ARC_III_MUSIC_PRO.id) || connectedId.equals(ProductId.ARC_III_SPORT.id) || connectedId.equals(ProductId.ARC_III_SPORT_PRO.id)
                || connectedId.equals(ProductId.ARC_III_SPORT_MAX.id) || connectedId.equals(ProductId.ARC_III_YOUNG.id) || connectedId.equals(ProductId.ARC_III_GAME.id)) {
            // ARC_III_YOUNG hides hearing protection and the lost/assistant group. The other
            // ARC_III ids show hearing protection, prevent-lost and, depending on firmware, LDAC.
            if(connectedId.equals(ProductId.ARC_III_YOUNG.id)) {
                binding.shadowHearingProtection.setVisibility(View.GONE);
                binding.shadowLostAndAssistant.setVisibility(View.GONE);
            } else {
                binding.shadowHearingProtection.setVisibility(View.VISIBLE);
                binding.frameHearingProtection.setVisibility(View.VISIBLE);
                binding.tvHearingProtectionValue.setVisibility(View.GONE);
                binding.ivHearingProtectionArrow.setVisibility(View.GONE);
                binding.shadowLostAndAssistant.setVisibility(View.VISIBLE);
                binding.llPreventLost.setVisibility(View.VISIBLE);
                binding.linePreventLostBottom.setVisibility(View.VISIBLE);
                // The assistant row is hidden for these ARC_III ids, so the ARC_III branches of
                // the assistant click handler are reached only through ARC_III_YOUNG, and only if
                // that row is visible for it.
                binding.llAssistant.setVisibility(View.GONE);
                binding.lineAssistantBottom.setVisibility(View.GONE);
                // Forces the last version segment to "1" so that every build of a minor line
                // compares the same way. Example: "2.4.0" and "2.4.9" both become "2.4.1".
                deviceVersion = deviceVersion.substring(0, deviceVersion.lastIndexOf(".")) + ".1";
                // A result other than -1 means equal or newer. "2.4.x" shows the LDAC row, while
                // "2.3.x" becomes "2.3.1", compares lower and hides it.
                if(VersionUtil.compareVersion(deviceVersion, "2.4.1") != -1){
                    binding.lineHearingProtectionBottom.setVisibility(View.VISIBLE);
                    binding.rlLdac.setVisibility(View.VISIBLE);
                }else {
                    binding.lineHearingProtectionBottom.setVisibility(View.GONE);
                    binding.rlLdac.setVisibility(View.GONE);
                }
            }
        } else {
            binding.shadowHearingProtection.setVisibility(View.GONE);
        }
    }

    /**
     * Re-reads device state on every resume, so values changed elsewhere or while this page was
     * paused are refreshed. Replies are asynchronous and arrive through receiveCommandA or
     * receivePacketNew, where they update the labels and fields.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // ARC_II reads battery first. checkEarbudsState and the overlays depend on the battery
        // fields, which stay -1 until that reply arrives.
        if (connectedId.equals(ProductId.ARC_II_STANDARD.id) || connectedId.equals(ProductId.ARC_II_GAMING.id) || connectedId.equals(ProductId.ARC_II_SPORT.id)) {
            V5BLManager.getInstance().sendCommand(this, ARC_II_GET_BATTERY_PERCENT);
            V5BLManager.getInstance().sendCommand(this, ARC_II_GET_AUTO_OFF);
            V5BLManager.getInstance().sendCommand(this, ARC_II_GET_PREVENT_LOST_STATE);
            V5BLManager.getInstance().sendCommand(this, ARC_II_GET_ASSISTANT);
            V5BLManager.getInstance().sendCommand(this, ARC_II_GET_VOICE_PROMPT);
        } else if (connectedId.equals(ProductId.ARC.id) || connectedId.equals(ProductId.ARC_JP.id)) {
            V5BLManager.getInstance().sendCommand(this, ARC_GET_BATTERY_VALUE);
            V5BLManager.getInstance().sendCommand(this, ARC_GET_AUTO_TIME);
            V5BLManager.getInstance().sendCommand(this, ARC_GET_VOICE_PROMPT);
        } else if (connectedId.equals(ProductId.ENDURO_ANC_GARVOLIN.id)) {
            V1BLManager.getInstance().sendComand(0x23, "");
            V1BLManager.getInstance().sendComand(0x25, "");
        } else if (connectedId.equals(ProductId.ALPHA.id)) {
            V1BLManager.getInstance().sendComandVF(0x11, "");
            V1BLManager.getInstance().sendComandVF(0x0f, "");
            V1BLManager.getInstance().sendComandVF(0x19, "");
        } else if (connectedId.equals(ProductId.ALLY_PLUS_V1.id) || connectedId.equals(ProductId.ALLY_PLUS_II_JP.id)
                || connectedId.equals(ProductId.ROAM_NC.id) || connectedId.equals(ProductId.ROAM_NC_2M.id) || connectedId.equals(ProductId.ROAM_NC_2M_JP.id) || connectedId.equals(ProductId.ROAM_SPORT.id)
                || connectedId.equals(ProductId.ET_10.id)) {
            // Replies to these four reads are handled in receivePacketNew's MyV3Vendor.FEATURE
            // branch. Case 2 stores battery, 0x1c the voice prompt, 0x30 the assistant and 0x1a
            // the auto-off flag, and a non-zero 0x1a answer triggers a further 0x16 read.
            VBLManager.getInstance().sendCommand(this, 0x02);
            VBLManager.getInstance().sendCommand(this, 0x1c);
            VBLManager.getInstance().sendCommand(this, 0x30);
            VBLManager.getInstance().sendCommand(this, 0x1a);
        } else if (connectedId.equals(ProductId.ARC_III_MUSIC.id) || connectedId.equals(ProductId.ARC_III_MUSIC_PRO.id) || connectedId.equals(ProductId.ARC_III_SPORT.id) || connectedId.equals(ProductId.ARC_III_SPORT_PRO.id)
                || connectedId.equals(ProductId.ARC_III_SPORT_MAX.id) || connectedId.equals(ProductId.ARC_III_YOUNG.id) || connectedId.equals(ProductId.ARC_III_GAME.id)) {
            V5BLManager.getInstance().sendCommand(this, ARC_III_GET_BATTERY_VALUE);
            V5BLManager.getInstance().sendCommand(this, ARC_III_GET_AUTO_OFF_TIME);
            V5BLManager.getInstance().sendCommand(this, ARC_III_GET_LOST_REMINDER);
            V5BLManager.getInstance().sendCommand(this, ARC_III_GET_ASSISTANT_STATE);
            V5BLManager.getInstance().sendCommand(this, ARC_III_GET_PROMPT_VOICE);
            V5BLManager.getInstance().sendCommand(this, ARC_III_GET_LIMITER_MODE);
            // Same last-segment normalization as in init. It is applied again to the already
            // normalized value, which leaves it unchanged, so the LDAC read is requested exactly
            // when init showed the LDAC row.
            deviceVersion = deviceVersion.substring(0, deviceVersion.lastIndexOf(".")) + ".1";
            if(VersionUtil.compareVersion(deviceVersion, "2.4.1") != -1) {
                V5BLManager.getInstance().sendCommand(this, ARC_III_GET_LDAC_STATE);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page id is assigned just before uploadPageInfo, on every pause.
        currentPage = "PAGE_GARVOLIN_SETTING_FUNCTION_MANAGEMENT";
        uploadPageInfo();
    }

    @Override
    public void onClick(View v) {
        // The base class sees the click first; the switch below handles only this page's view ids.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ibBack:
                finish();
                break;
            case R.id.llReset:
                // Device-changing dialogs are blocked while checkEarbudsState reports an earbud as
                // unavailable, and the reminder dialog is shown instead.
                if (!checkEarbudsState()) {
                    showUnAvailable();
                    return;
                }
                factoryResetDialog = new FactoryResetDialog(this);
                factoryResetDialog.setDialogConfirmListener(new DialogConfirmListener() {
                    @Override
                    public void onConfirmClick(String... value) {
                        // Only a confirm value of "1" resets. Any other first value closes the
                        // dialog without sending or logging.
                        if (value[0].equals("1")) {
                            resetCmd();
                            deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_RESET.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                            deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_RESET.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                            deviceControlBean.actionResult = DeviceControlCode.WRITE_RESET.actionResult;
                            deviceControlBean.actionReDesc = DeviceControlCode.WRITE_RESET.actionResDes;
                            uploadDeviceControl(0);
                        }
                    }
                });
                factoryResetDialog.show(getSupportFragmentManager(), "");
                break;
            case R.id.llAutoOff:
                if (!checkEarbudsState()) {
                    showUnAvailable();
                    return;
                }
                autoOffDialog = new AutoOffDialog(this);
                // setDismissValue(5) is applied only for the ARC_II and ARC_III ids.
                if (connectedId.equals(ProductId.ARC_II_STANDARD.id) || connectedId.equals(ProductId.ARC_II_GAMING.id) || connectedId.equals(ProductId.ARC_II_SPORT.id)
                        || connectedId.equals(ProductId.ARC_III_MUSIC.id) || connectedId.equals(ProductId.ARC_III_MUSIC_PRO.id) || connectedId.equals(ProductId.ARC_III_SPORT.id) || connectedId.equals(ProductId.ARC_III_SPORT_PRO.id)
                        || connectedId.equals(ProductId.ARC_III_SPORT_MAX.id) || connectedId.equals(ProductId.ARC_III_YOUNG.id) || connectedId.equals(ProductId.ARC_III_GAME.id)) {
                    autoOffDialog.setDismissValue(5);
                }
                autoOffDialog.show(getSupportFragmentManager(), "dlg_auto_shutdown");
                // Preselects the dialog with the index from the latest device reply or the last
                // confirmed choice.
                autoOffDialog.setCheck(autoTimeIndex);
                autoOffDialog.setDialogConfirmListener(new DialogConfirmListener() {
                    @Override
                    public void onConfirmClick(String... value) {
                        // The confirmed index is stored first, so a later reopen preselects it
                        // even before the device answers the next read.
                        autoTimeIndex = Integer.parseInt(value[0]);

                        String autoOffValue = getString(R.string.Never);
                        int autoTimeValue = 0;
                        // Turns the index into a label and a minute count. Example: index 2 gives
                        // the fifteen-minutes label and autoTimeValue 15. An index outside 0 to 4
                        // keeps the Never label and 0 minutes.
                        switch (autoTimeIndex) {
                            case 0:
                                autoOffValue = getString(R.string.Never);
                                break;
                            case 1:
                                autoOffValue = getString(R.string.S5Minutes);
                                autoTimeValue = 5;
                                break;
                            case 2:
                                autoOffValue = getString(R.string.S15Minutes);
                                autoTimeValue = 15;
                                break;
                            case 3:
                                autoOffValue = getString(R.string.S30Minutes);
                                autoTimeValue = 30;
                                break;
                            case 4:
                                autoOffValue = getString(R.string.S60Minutes);
                                autoTimeValue = 60;
                                break;
                        }

                        // The label is updated optimistically from the choice, not from a device
                        // reply; the next onResume read shows the device's own value.
                        binding.tvAutoOffValue.setText(autoOffValue);

                        // autoOffCmd receives minutes, but several branches also read
                        // autoTimeIndex, which has just been updated above.
                        autoOffCmd(autoTimeValue);
                        deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_AUTO_OFF.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                        deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_AUTO_OFF.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                        deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_AUTO_OFF.actionResult, autoTimeValue);
                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_AUTO_OFF.actionResDes, autoOffValue);
                        uploadDeviceControl(0);
                    }
                });
                break;
            case R.id.rlVoicePrompt:
                if (!checkEarbudsState()) {
                    showUnAvailable();
                    return;
                }
                voiceDialog = new VoiceDialog(this);
                // The current index goes to the dialog as its argument under the
                // "dlg_voice_language" key.
                Bundle voiceArg = new Bundle();
                voiceArg.putInt("dlg_voice_language", voicePromptIndex);
                voiceDialog.setArguments(voiceArg);
                voiceDialog.show(getSupportFragmentManager(), "dlg_voice_language");
                voiceDialog.setDialogConfirmListener(new DialogConfirmListener() {
                    @Override
                    public void onConfirmClick(String... value) {
                        // Updates the label before sending, so the screen shows the choice even if
                        // the device does not answer.
                        voicePromptIndex = Integer.parseInt(value[0]);
                        checkVoicePromptValue();
                        voicePromptCmd();
                    }
                });
                break;
            case R.id.llAssistant:
                if (!checkEarbudsState()) {
                    showUnAvailable();
                    return;
                }
                Bundle bundle = new Bundle();
                // For ARC_III ids the stored index is flipped, 0 to 1 and anything else to 0,
                // before it is handed to the dialog. assistantCmd flips it again for ARC_III when
                // sending. Example: stored 1 opens the dialog with 0, and confirming 0 sends byte
                // 1.
                if (connectedId.equals(ProductId.ARC_III_MUSIC.id) || connectedId.equals(ProductId.ARC_III_MUSIC_PRO.id) || connectedId.equals(ProductId.ARC_III_SPORT.id) || connectedId.equals(ProductId.ARC_III_SPORT_PRO.id)
                        || connectedId.equals(ProductId.ARC_III_SPORT_MAX.id) || connectedId.equals(ProductId.ARC_III_YOUNG.id) || connectedId.equals(ProductId.ARC_III_GAME.id)) {
                    assistantIndex = assistantIndex == 0 ? 1 : 0;
                }
                bundle.putInt("dlg_assistant", assistantIndex);
                // Both dialogs are built with the same bundle, but at most one is shown, chosen by
                // id below. Each has its own label refresher.
                arcIIVoiceAssistantDialog = new ArcIIVoiceAssistantDialog(this);
                arcIIVoiceAssistantDialog.setArguments(bundle);
                arcIIVoiceAssistantDialog.setDialogConfirmListener(new DialogConfirmListener() {
                    @Override
                    public void onConfirmClick(String... value) {
                        assistantIndex = Integer.parseInt(value[0]);
                        checkArcIIAssistantValue();
                        assistantCmd();
                    }
                });
                voiceAssistantDialog = new VoiceAssistantDialog(this);
                voiceAssistantDialog.setArguments(bundle);
                voiceAssistantDialog.setDialogConfirmListener(new DialogConfirmListener() {
                    @Override
                    public void onConfirmClick(String... value) {
                        assistantIndex = Integer.parseInt(value[0]);
                        checkAssistantValue();
                        assistantCmd();
                    }
                });
                // ARC_II ids get the dialog labelled by checkArcIIAssistantValue. The ALLY_PLUS,
                // ROAM, ET_10 and ARC_III ids get the dialog labelled by checkAssistantValue. Any
                // other id builds both and shows neither.
                if (connectedId.equals(ProductId.ARC_II_STANDARD.id) || connectedId.equals(ProductId.ARC_II_GAMING.id) || connectedId.equals(ProductId.ARC_II_SPORT.id)) {
                    arcIIVoiceAssistantDialog.show(getSupportFragmentManager(), "");
                } else if (connectedId.equals(ProductId.ALLY_PLUS_V1.id) || connectedId.equals(ProductId.ALLY_PLUS_II_JP.id) || connectedId.equals(ProductId.ROAM_NC.id) || connectedId.equals(ProductId.ROAM_NC_2M.id)
                        || connectedId.equals(ProductId.ROAM_NC_2M_JP.id) || connectedId.equals(ProductId.ROAM_SPORT.id) || connectedId.equals(ProductId.ET_10.id)
                        || connectedId.equals(ProductId.ARC_III_MUSIC.id) || connectedId.equals(ProductId.ARC_III_MUSIC_PRO.id) || connectedId.equals(ProductId.ARC_III_SPORT.id) || connectedId.equals(ProductId.ARC_III_SPORT_PRO.id)
                        || connectedId.equals(ProductId.ARC_III_SPORT_MAX.id) || connectedId.equals(ProductId.ARC_III_YOUNG.id) || connectedId.equals(ProductId.ARC_III_GAME.id)){
                    voiceAssistantDialog.show(getSupportFragmentManager(), "");
                }
                break;
            case R.id.ivKnowMoreLdac:
                jumpToKnowLdac();
                break;
        }
    }

    /**
     * Builds the pages for the LDAC info screen: four entries with empty titles, size 16 and the
     * same content colour, the first prefixed with the warm-tips heading and a blank line. The
     * screen title is the current text of tvLdacInfo, and the list travels as a parcelable extra,
     * so KnowSthBean must be Parcelable.
     */
    private void jumpToKnowLdac() {
        ArrayList<KnowSthBean> list = new ArrayList<>();
        KnowSthBean item1 = new KnowSthBean();
        item1.title = "";
        item1.content = getString(R.string.WarmTips) + "\n\n" + getString(R.string.LdacInfo1);
        item1.contentColor = getResources().getColor(R.color.color_1C1C1E);
        item1.contentSize = 16;
        list.add(item1);
        KnowSthBean item2 = new KnowSthBean();
        item2.title = "";
        item2.content = getString(R.string.LdacInfo2);
        item2.contentColor = getResources().getColor(R.color.color_1C1C1E);
        item2.contentSize = 16;
        list.add(item2);
        KnowSthBean item3 = new KnowSthBean();
        item3.title = "";
        item3.content = getString(R.string.LdacInfo3);
        item3.contentColor = getResources().getColor(R.color.color_1C1C1E);
        item3.contentSize = 16;
        list.add(item3);
        KnowSthBean item4 = new KnowSthBean();
        item4.title = "";
        item4.content = getString(R.string.LdacInfo4);
        item4.contentColor = getResources().getColor(R.color.color_1C1C1E);
        item4.contentSize = 16;
        list.add(item4);
        Intent intent = new Intent(this, KnowSthActivity.class);
        intent.putExtra("know_sth_title", binding.tvLdacInfo.getText().toString());
        intent.putParcelableArrayListExtra("know_sth_list", list);
        startActivity(intent);
    }

    /**
     * i is the chosen minute count (0, 5, 15, 30 or 60), which fits in a signed byte. Each product
     * family encodes it differently below.
     */
    private void autoOffCmd(int i) {
        if (connectedId.equals(ProductId.ARC_II_STANDARD.id) || connectedId.equals(ProductId.ARC_II_GAMING.id) || connectedId.equals(ProductId.ARC_II_SPORT.id)) {
            V5BLManager.getInstance().sendCommand(this, ARC_II_SET_AUTO_OFF, new byte[]{(byte) i});
        } else if (connectedId.equals(ProductId.ARC.id) || connectedId.equals(ProductId.ARC_JP.id)) {
            V5BLManager.getInstance().sendCommand(this, ARC_SET_AUTO_TIME, new byte[]{(byte) i});
        } else if (connectedId.equals(ProductId.ENDURO_ANC_GARVOLIN.id)) {
            // This branch sends the dialog index as text, not the minutes. Example: fifteen
            // minutes is index 2 and goes out as "2".
            V1BLManager.getInstance().sendComand(0x22, String.valueOf(autoTimeIndex));
        } else if (connectedId.equals(ProductId.ALPHA.id)) {
            V1BLManager.getInstance().sendComandVF(0x12,new byte[]{(byte) i});
        } else if (connectedId.equals(ProductId.ALLY_PLUS_V1.id) || connectedId.equals(ProductId.ALLY_PLUS_II_JP.id)
                || connectedId.equals(ProductId.ROAM_NC.id) || connectedId.equals(ProductId.ROAM_NC_2M.id) || connectedId.equals(ProductId.ROAM_NC_2M_JP.id) || connectedId.equals(ProductId.ROAM_SPORT.id)) {
            // VBLManager devices take auto-off as two settings. Never sends 0x1b with 0x00 and no
            // time. Any other choice sends 0x1b with 0x01 and then 0x17 with the minutes, in that
            // order.
            if (autoTimeIndex == 0) {
                VBLManager.getInstance().sendCommand(this, 0x1b, new byte[]{0x00});
            } else {
                VBLManager.getInstance().sendCommand(this, 0x1b, new byte[]{0x01});
                VBLManager.getInstance().sendCommand(this, 0x17, new byte[]{(byte) i});
            }
        } else if (connectedId.equals(ProductId.ARC_III_MUSIC.id) || connectedId.equals(ProductId.ARC_III_MUSIC_PRO.id) || connectedId.equals(ProductId.ARC_III_SPORT.id) || connectedId.equals(ProductId.ARC_III_SPORT_PRO.id)
                || connectedId.equals(ProductId.ARC_III_SPORT_MAX.id) || connectedId.equals(ProductId.ARC_III_YOUNG.id) || connectedId.equals(ProductId.ARC_III_GAME.id)) {
            V5BLManager.getInstance().sendCommand(this, ARC_III_SET_AUTO_OFF_TIME, new byte[]{(byte) i});
        }
    }

    /**
     * Sends the reset for the matching family. Ids without a branch (ENDURO_ANC_GARVOLIN, ALPHA,
     * the ROAM ids) have their reset row hidden by init, so this page gives no way to reset them.
     */
    private void resetCmd() {
        if (connectedId.equals(ProductId.ARC_II_STANDARD.id) || connectedId.equals(ProductId.ARC_II_GAMING.id) || connectedId.equals(ProductId.ARC_II_SPORT.id)) {
            V5BLManager.getInstance().sendCommand(this, ARC_II_RESET);
        } else if (connectedId.equals(ProductId.ARC.id) || connectedId.equals(ProductId.ARC_JP.id)) {
            V5BLManager.getInstance().sendCommand(this, ARC_RESET_FACTORY);
        } else if (connectedId.equals(ProductId.ALLY_PLUS_V1.id) || connectedId.equals(ProductId.ALLY_PLUS_II_JP.id) || connectedId.equals(ProductId.ET_10.id)) {
            VBLManager.getInstance().sendCommand(this, 0x34);
        } else if (connectedId.equals(ProductId.ARC_III_MUSIC.id) || connectedId.equals(ProductId.ARC_III_MUSIC_PRO.id) || connectedId.equals(ProductId.ARC_III_SPORT.id) || connectedId.equals(ProductId.ARC_III_SPORT_PRO.id)
                || connectedId.equals(ProductId.ARC_III_SPORT_MAX.id) || connectedId.equals(ProductId.ARC_III_YOUNG.id) || connectedId.equals(ProductId.ARC_III_GAME.id)) {
            V5BLManager.getInstance().sendCommand(this, ARC_III_FACTORY_RESET);
        }
    }

    /**
     * ARC_II and VBLManager devices receive assistantIndex as it is. ARC_III receives it inverted,
     * 0 to 1 and anything else to 0, matching the flip done before its dialog opens.
     */
    private void assistantCmd() {
        if (connectedId.equals(ProductId.ARC_II_STANDARD.id) || connectedId.equals(ProductId.ARC_II_GAMING.id) || connectedId.equals(ProductId.ARC_II_SPORT.id)) {
            V5BLManager.getInstance().sendCommand(this, ARC_II_SET_ASSISTANT, new byte[]{(byte) assistantIndex});
        } else if (connectedId.equals(ProductId.ALLY_PLUS_V1.id) || connectedId.equals(ProductId.ALLY_PLUS_II_JP.id) || connectedId.equals(ProductId.ROAM_NC.id) || connectedId.equals(ProductId.ROAM_NC_2M.id) || connectedId.equals(ProductId.ROAM_NC_2M_JP.id) || connectedId.equals(ProductId.ROAM_SPORT.id) || connectedId.equals(ProductId.ET_10.id)) {
            VBLManager.getInstance().sendCommand(this, 0x31, new byte[]{(byte) assistantIndex});
        } else if (connectedId.equals(ProductId.ARC_III_MUSIC.id) || connectedId.equals(ProductId.ARC_III_MUSIC_PRO.id) || connectedId.equals(ProductId.ARC_III_SPORT.id) || connectedId.equals(ProductId.ARC_III_SPORT_PRO.id)
                || connectedId.equals(ProductId.ARC_III_SPORT_MAX.id) || connectedId.equals(ProductId.ARC_III_YOUNG.id) || connectedId.equals(ProductId.ARC_III_GAME.id)) {
            V5BLManager.getInstance().sendCommand(this, ARC_III_SET_ASSISTANT_STATE, new byte[]{(byte) (assistantIndex == 0 ? 1 : 0)});
        }
    }

    /**
     * ARC, ARC_II and ARC_III encode the prompt as 1 when the index is 1 and 2 otherwise, so index
     * 0 is sent as 2.
     */
    private void voicePromptCmd() {
        if (connectedId.equals(ProductId.ARC_II_STANDARD.id) || connectedId.equals(ProductId.ARC_II_GAMING.id) || connectedId.equals(ProductId.ARC_II_SPORT.id)) {
            V5BLManager.getInstance().sendCommand(this, ARC_II_SET_VOICE_PROMPT, new byte[]{(byte) (voicePromptIndex == 1 ? 1 : 2)});
        } else if (connectedId.equals(ProductId.ARC.id) || connectedId.equals(ProductId.ARC_JP.id)) {
            V5BLManager.getInstance().sendCommand(this, ARC_SET_VOICE_PROMPT, new byte[]{(byte) (voicePromptIndex == 1 ? 1 : 2)});
        } else if (connectedId.equals(ProductId.ENDURO_ANC_GARVOLIN.id)) {
            // Inverted text encoding: index 0 is sent as "1" and any other index as "0". This
            // mirrors the reply parsing in receiveCommandA's 0x25 case.
            V1BLManager.getInstance().sendComand(0x24, String.valueOf(voicePromptIndex == 0 ? 1 : 0));
        } else if (connectedId.equals(ProductId.ALLY_PLUS_V1.id) || connectedId.equals(ProductId.ALLY_PLUS_II_JP.id) || connectedId.equals(ProductId.ROAM_NC.id) || connectedId.equals(ProductId.ROAM_NC_2M.id) || connectedId.equals(ProductId.ROAM_NC_2M_JP.id) || connectedId.equals(ProductId.ROAM_SPORT.id) || connectedId.equals(ProductId.ET_10.id)) {
            // VBLManager devices receive the raw index, the same value their 0x1c reply reports.
            VBLManager.getInstance().sendCommand(this, 0x1d, new byte[]{(byte) voicePromptIndex});
        } else if (connectedId.equals(ProductId.ARC_III_MUSIC.id) || connectedId.equals(ProductId.ARC_III_MUSIC_PRO.id) || connectedId.equals(ProductId.ARC_III_SPORT.id) || connectedId.equals(ProductId.ARC_III_SPORT_PRO.id)
                || connectedId.equals(ProductId.ARC_III_SPORT_MAX.id) || connectedId.equals(ProductId.ARC_III_YOUNG.id) || connectedId.equals(ProductId.ARC_III_GAME.id)) {
            V5BLManager.getInstance().sendCommand(this, ARC_III_SET_PROMPT_VOICE, new byte[]{(byte) (voicePromptIndex == 1 ? 1 : 2)});
        }
    }

    @Override
    public void connectedA(String address, String version) {

    }

    /**
     * On a lost connection the page starts MainActivity from the library context and closes
     * itself, so a stale settings page does not stay on screen.
     */
    @Override
    public void sppDisconnectedA() {
        startActivity(new Intent(APPLibrary.getInstance().getContext(), MainActivity.class));
        finish();
    }

    @Override
    public void sppConnectFailedA() {

    }

    /**
     * Handles replies to the V1BLManager requests. The first payload byte is a status, and only 0
     * is processed; the rest is copied into bytes without that byte. Any exception inside, such as
     * an empty payload or unparsable text, is caught and printed, leaving the fields as they were.
     */
    @Override
    public void receiveCommandA(Command command) {
        try {
            if (command.getPayload()[0] == 0) {
                byte[] bytes;
                // A status-only reply yields an empty array. Cases that read bytes[0] then throw
                // into the catch, and the 0x19 case handles it explicitly.
                if (command.getPayload().length > 1) {
                    bytes = new byte[command.getPayload().length - 1];
                    System.arraycopy(command.getPayload(), 1, bytes, 0, command.getPayload().length - 1);
                } else {
                    bytes = new byte[0];
                }

                switch (command.getCommandId()) {
                    // The auto-off reply is two ASCII digits. Example: "15" shows the
                    // fifteen-minutes label and sets autoTimeIndex to 2. Unrecognized text is
                    // shown as it is and keeps the previous index.
                    case 0x23:
                        String autoOffValue = new String(bytes);

                        if (autoOffValue.equals("00")) {
                            autoOffValue = getString(R.string.Never);
                            autoTimeIndex = 0;
                        } else if (autoOffValue.equals("05")) {
                            autoOffValue = getString(R.string.S5Minutes);
                            autoTimeIndex = 1;
                        } else if (autoOffValue.equals("15")) {
                            autoOffValue = getString(R.string.S15Minutes);
                            autoTimeIndex = 2;
                        } else if (autoOffValue.equals("30")) {
                            autoOffValue = getString(R.string.S30Minutes);
                            autoTimeIndex = 3;
                        } else if (autoOffValue.equals("60")) {
                            autoOffValue = getString(R.string.S60Minutes);
                            autoTimeIndex = 4;
                        }

                        binding.tvAutoOffValue.setText(autoOffValue);

                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_AUTO_OFF.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_AUTO_OFF.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_AUTO_OFF.actionResult, autoOffValue);
                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_AUTO_OFF.actionResDes, autoOffValue);
                        uploadDeviceControl(1);
                        break;
                    case 0x25:
                        // A device value of 0 is stored as index 1 (Chinese label) and any other
                        // number as 0, the inverse of voicePromptCmd's encoding for this id.
                        voicePromptIndex = Integer.parseInt(new String(bytes)) == 0 ? 1 : 0;

                        checkVoicePromptValue();

                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_EARBUD_VOICE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_EARBUD_VOICE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_EARBUD_VOICE.actionResult, voicePromptIndex);
                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_EARBUD_VOICE.actionResDes, voicePromptIndex == 0 ? "" : "");
                        uploadDeviceControl(1);
                        break;
                    case 0x0f:
                        // Mutes the listener so setChecked does not echo a 0x10 write. Setting
                        // sendCommand true afterwards also enables user toggles from this first
                        // reply on.
                        sendCommand = false;
                        binding.switchWearingDec.setChecked(bytes[0] == 0x01);
                        sendCommand = true;

                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_TAKE_FUNCTION.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_TAKE_FUNCTION.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_TAKE_FUNCTION.actionResult, bytes[0]);
                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_TAKE_FUNCTION.actionResDes, bytes[0] == 0x01);
                        uploadDeviceControl(1);
                        break;
                    case 0x11:
                        String autoOffValue2 = getString(R.string.Never);
                        // The reply byte is the minute count. Values other than 0, 5, 15, 30 and
                        // 60 keep the Never label and the previous index.
                        switch (bytes[0]) {
                            case 0:
                                autoOffValue2 = getString(R.string.Never);
                                autoTimeIndex = 0;
                                break;
                            case 5:
                                autoOffValue2 = getString(R.string.S5Minutes);
                                autoTimeIndex = 1;
                                break;
                            case 15:
                                autoOffValue2 = getString(R.string.S15Minutes);
                                autoTimeIndex = 2;
                                break;
                            case 30:
                                autoOffValue2 = getString(R.string.S30Minutes);
                                autoTimeIndex = 3;
                                break;
                            case 60:
                                autoOffValue2 = getString(R.string.S60Minutes);
                                autoTimeIndex = 4;
                                break;
                        }

                        binding.tvAutoOffValue.setText(autoOffValue2);

                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_AUTO_OFF.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_AUTO_OFF.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_AUTO_OFF.actionResult, autoOffValue2);
                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_AUTO_OFF.actionResDes, autoOffValue2);
                        uploadDeviceControl(1);
                        break;
                    case 0x19:
                        // A reply with no data bytes falls back to index 1. Otherwise the byte is
                        // used as the index directly.
                        if (bytes.length == 0) {
                            voicePromptIndex = 1;
                        } else {
                            voicePromptIndex = bytes[0];
                        }
                        checkVoicePromptValue();

                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_EARBUD_VOICE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_EARBUD_VOICE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_EARBUD_VOICE.actionResult, voicePromptIndex);
                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_EARBUD_VOICE.actionResDes, voicePromptIndex != 0 ? "" : "");
                        uploadDeviceControl(1);
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void receivePacketA(GaiaPacket packet, GaiaPacket response) {

    }

    @Override
    public void receivePacketNew(V3Packet packet) {
        // Replies can arrive after finish() has been called. Skipping them avoids touching the
        // views of a closing page.
        if (isFinishing()) {
            return;
        }

        // Packets may be delivered off the main thread, and the handlers below change views, so
        // the work is posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                byte[] payload;

                // Dispatch goes by feature, then by packet type (response or notification), then
                // by command id. Packets of other features or types are ignored.
                switch (packet.getFeature()) {
                    case V5_FEATURE_ID:
                        switch (packet.getType()) {
                            case RESPONSE:
                                payload = ((ResponsePacket) packet).getData();
                                int commandId = packet.getCommand();
                                switch (commandId) {
                                    case 0x06:
                                        // Two bytes, left then right. All three overlays are
                                        // hidden only when neither value is -1.
                                        batteryLeft = payload[0];
                                        batteryRight = payload[1];
                                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResult, batteryLeft + "-" + batteryRight);
                                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResDes, batteryLeft + "-" + batteryRight);
                                        uploadDeviceControl(1);

                                        binding.preViewPreventLost.setVisibility(batteryLeft != -1 && batteryRight != -1 ? View.GONE : View.VISIBLE);
                                        binding.preViewHearingProtection.setVisibility(batteryLeft != -1 && batteryRight != -1 ? View.GONE : View.VISIBLE);
                                        binding.preViewLdac.setVisibility(batteryLeft != -1 && batteryRight != -1 ? View.GONE : View.VISIBLE);
                                        break;
                                    case ARC_GET_BATTERY_VALUE:
                                        // For ARC ids 0 marks an absent earbud, so the
                                        // prevent-lost overlay shows when either side is 0.
                                        batteryLeft = payload[0];
                                        batteryRight = payload[1];
                                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResult, batteryLeft + "-" + batteryRight);
                                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResDes, batteryLeft + "-" + batteryRight);
                                        uploadDeviceControl(1);

                                        binding.preViewPreventLost.setVisibility(batteryLeft != 0 && batteryRight != 0 ? View.GONE : View.VISIBLE);
                                        break;
                                    case 0x4c:
                                        String values4c = getString(R.string.Never);
                                        // Device minutes mapped to the dialog index. There is no
                                        // five-minute case here, so a 5, like any other unlisted
                                        // value, keeps the Never label and the previous
                                        // autoTimeIndex.
                                        switch (payload[0]) {
                                            case 0:
                                                values4c = getString(R.string.Never);
                                                autoTimeIndex = 0;
                                                break;
                                            case 15:
                                                values4c = getString(R.string.S15Minutes);
                                                autoTimeIndex = 2;
                                                break;
                                            case 30:
                                                values4c = getString(R.string.S30Minutes);
                                                autoTimeIndex = 3;
                                                break;
                                            case 60:
                                                values4c = getString(R.string.S60Minutes);
                                                autoTimeIndex = 4;
                                                break;
                                        }

                                        binding.tvAutoOffValue.setText(values4c);

                                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_AUTO_OFF.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_AUTO_OFF.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_AUTO_OFF.actionResult, values4c);
                                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_AUTO_OFF.actionResDes, values4c);
                                        uploadDeviceControl(1);
                                        break;
                                    case 0x4e:
                                        // The raw byte becomes the ARC_II-style index: 0 and 1 get
                                        // labels, anything else reads Off.
                                        assistantIndex = payload[0];
                                        checkArcIIAssistantValue();
                                        break;
                                    case ARC_GET_AUTO_TIME:
                                        String values11 = getString(R.string.Never);
                                        switch (payload[0]) {
                                            case 0:
                                                values11 = getString(R.string.Never);
                                                autoTimeIndex = 0;
                                                break;
                                            case 5:
                                                values11 = getString(R.string.S5Minutes);
                                                autoTimeIndex = 1;
                                                break;
                                            case 15:
                                                values11 = getString(R.string.S15Minutes);
                                                autoTimeIndex = 2;
                                                break;
                                            case 30:
                                                values11 = getString(R.string.S30Minutes);
                                                autoTimeIndex = 3;
                                                break;
                                            case 60:
                                                values11 = getString(R.string.S60Minutes);
                                                autoTimeIndex = 4;
                                                break;
                                        }

                                        binding.tvAutoOffValue.setText(values11);

                                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_AUTO_OFF.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_AUTO_OFF.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_AUTO_OFF.actionResult, values11);
                                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_AUTO_OFF.actionResDes, values11);
                                        uploadDeviceControl(1);
                                        break;
                                    case 0x52:
                                        // Mutes the listener while the device state is applied, so
                                        // the switch does not send a toggle back or open the tips
                                        // dialog.
                                        canSendPreventCmd = false;
                                        binding.switchPreventLost.setChecked(payload[0] == 1);
                                        canSendPreventCmd = true;

                                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_AUTO_OFF.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_AUTO_OFF.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_AUTO_OFF.actionResult, payload[0]);
                                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_AUTO_OFF.actionResDes, payload[0] == 1 ? "" : "");
                                        uploadDeviceControl(1);
                                        break;
                                    case 0x5b:
                                        voicePromptIndex = payload[0];
                                        checkVoicePromptValue();

                                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_EARBUD_VOICE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_EARBUD_VOICE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_EARBUD_VOICE.actionResult, payload[0]);
                                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_EARBUD_VOICE.actionResDes, payload[0] != 1 ? "" : "");
                                        uploadDeviceControl(1);
                                        break;
                                    case ARC_III_GET_LDAC_STATE:
                                        canSendLdac = false;
                                        // Byte 1 means on and anything else off. canSendLdac
                                        // becomes true after this, so user toggles send from now
                                        // on.
                                        binding.switchLdac.setChecked(payload[0] == 1);
                                        canSendLdac = true;
                                        break;
                                    case ARC_III_GET_LIMITER_MODE:
                                        canSendHearingProtection = false;
                                        // 0 is treated as level 1. Example: payload 0 gives level
                                        // 1 (switch off), 2 gives on and 3 gives off.
                                        hearingLevel = payload[0] == 0 ? 1 : payload[0];
                                        binding.switchHearingProtection.setChecked(hearingLevel == 2 ? true : false);
                                        canSendHearingProtection = true;
                                        break;
                                    case ARC_GET_VOICE_PROMPT:
                                        // An empty reply counts as the Chinese prompt, index 1.
                                        // The label is set here and again by
                                        // checkVoicePromptValue.
                                        if (payload.length == 0) {
                                            binding.tvVoicePromptValue.setText(getString(R.string.VoicePromptChinese));
                                            voicePromptIndex = 1;
                                        } else {
                                            voicePromptIndex = payload[0];
                                        }
                                        checkVoicePromptValue();

                                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_EARBUD_VOICE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_EARBUD_VOICE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_EARBUD_VOICE.actionResult, voicePromptIndex);
                                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_EARBUD_VOICE.actionResDes, voicePromptIndex == 0 ? "" : "");
                                        uploadDeviceControl(1);
                                        break;
                                }
                                break;
                            // Unsolicited battery updates refresh only the prevent-lost overlay
                            // and are not uploaded. 0x06 uses -1 as the missing marker and 0x01
                            // uses 0, matching the two battery response cases above.
                            case NOTIFICATION:
                                NotificationPacket notificationPacket = (NotificationPacket) packet;
                                payload = notificationPacket.getData();
                                switch (notificationPacket.getCommand()) {
                                    case 0x06:
                                        batteryLeft = payload[0];
                                        batteryRight = payload[1];

                                        binding.preViewPreventLost.setVisibility(batteryLeft != -1 && batteryRight != -1 ? View.GONE : View.VISIBLE);
                                        break;
                                    case 0x01:
                                        batteryLeft = payload[0];
                                        batteryRight = payload[1];
                                        binding.preViewPreventLost.setVisibility(batteryLeft != 0 && batteryRight != 0 ? View.GONE : View.VISIBLE);
                                        break;
                                }
                                break;
                        }
                        break;
                    // Responses from VBLManager devices. Their auto-off state arrives in two
                    // steps, 0x1a and then 0x16.
                    case MyV3Vendor.FEATURE:
                        switch (packet.getType()) {
                            case RESPONSE:
                                payload = ((ResponsePacket) packet).getData();
                                switch (packet.getCommand()) {
                                    case 2:
                                        batteryLeft = payload[0];
                                        batteryRight = payload[1];
                                        break;
                                    // Minutes for an enabled auto-off. There is no zero case
                                    // because Never is reported through 0x1a; an unlisted value
                                    // shows Never and keeps the index.
                                    case 0x16:
                                        String autoOffValue2 = getString(R.string.Never);
                                        switch (payload[0]) {
                                            case 5:
                                                autoOffValue2 = getString(R.string.S5Minutes);
                                                autoTimeIndex = 1;
                                                break;
                                            case 15:
                                                autoOffValue2 = getString(R.string.S15Minutes);
                                                autoTimeIndex = 2;
                                                break;
                                            case 30:
                                                autoOffValue2 = getString(R.string.S30Minutes);
                                                autoTimeIndex = 3;
                                                break;
                                            case 60:
                                                autoOffValue2 = getString(R.string.S60Minutes);
                                                autoTimeIndex = 4;
                                                break;
                                        }
                                        binding.tvAutoOffValue.setText(autoOffValue2);
                                        break;
                                    case 0x1a:
                                        // A 0 flag means auto-off is disabled. Any other value
                                        // asks for the minutes with 0x16, whose reply fills in the
                                        // label.
                                        if (payload[0] == 0) {
                                            autoTimeIndex = 0;
                                            binding.tvAutoOffValue.setText(getString(R.string.Never));
                                        } else {
                                            VBLManager.getInstance().sendCommand(FunctionManegeActivity.this, 0x16);
                                        }
                                        break;
                                    case 0x1c:
                                        // The raw byte is the index, the same encoding
                                        // voicePromptCmd sends for these ids.
                                        voicePromptIndex = payload[0];
                                        checkVoicePromptValue();

                                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_EARBUD_VOICE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_EARBUD_VOICE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_EARBUD_VOICE.actionResult, payload[0]);
                                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_EARBUD_VOICE.actionResDes, payload[0] != 1 ? "" : "");
                                        uploadDeviceControl(1);
                                        break;
                                    case 0x30:
                                        assistantIndex = payload[0];
                                        checkAssistantValue();
                                        break;
                                }
                                break;
                            case NOTIFICATION:
                                NotificationPacket notificationPacket = (NotificationPacket) packet;
                                payload = notificationPacket.getData();
                                switch (notificationPacket.getCommand()) {
                                    case 2:
                                        batteryLeft = payload[0];
                                        batteryRight = payload[1];
                                        break;
                                }
                                break;
                        }
                        break;
                }
            }
        });
    }

    /**
     * Labels the ARC_II assistant row: 0 and 1 have their own labels and every other value,
     * including the initial 2, shows Off.
     */
    private void checkArcIIAssistantValue() {
        if (assistantIndex == 0) {
            binding.tvAssistantValue.setText(getString(R.string.DefaultAssistant));
        } else if (assistantIndex == 1) {
            binding.tvAssistantValue.setText(getString(R.string.TencentXW));
        } else {
            binding.tvAssistantValue.setText(getString(R.string.Off));
        }
    }

    /**
     * The two families read the index in opposite senses: VBLManager ids show On for 0, ARC_III
     * shows On for 1. Other values and other ids leave the label unchanged.
     */
    private void checkAssistantValue() {
        if (connectedId.equals(ProductId.ALLY_PLUS_V1.id) || connectedId.equals(ProductId.ALLY_PLUS_II_JP.id) || connectedId.equals(ProductId.ROAM_NC.id) || connectedId.equals(ProductId.ROAM_NC_2M.id)
                || connectedId.equals(ProductId.ROAM_NC_2M_JP.id) || connectedId.equals(ProductId.ROAM_SPORT.id) || connectedId.equals(ProductId.ET_10.id)) {
            if (assistantIndex == 0) {
                binding.tvAssistantValue.setText(getString(R.string.textOn));
            } else if (assistantIndex == 1) {
                binding.tvAssistantValue.setText(getString(R.string.textOff));
            }
        } else if (connectedId.equals(ProductId.ARC_III_MUSIC.id) || connectedId.equals(ProductId.ARC_III_MUSIC_PRO.id) || connectedId.equals(ProductId.ARC_III_SPORT.id) || connectedId.equals(ProductId.ARC_III_SPORT_PRO.id)
                || connectedId.equals(ProductId.ARC_III_SPORT_MAX.id) || connectedId.equals(ProductId.ARC_III_YOUNG.id) || connectedId.equals(ProductId.ARC_III_GAME.id)) {
            if (assistantIndex == 0) {
                binding.tvAssistantValue.setText(getString(R.string.textOff));
            } else if (assistantIndex == 1) {
                binding.tvAssistantValue.setText(getString(R.string.textOn));
            }
        }
    }

    /**
     * Only index 1 maps to the Chinese label; 0, 2 and every other value show English.
     */
    private void checkVoicePromptValue() {
        if (voicePromptIndex == 1) {
            binding.tvVoicePromptValue.setText(getString(R.string.VoicePromptChinese));
        } else {
            binding.tvVoicePromptValue.setText(getString(R.string.VoicePromptEnglish));
        }
    }

    /**
     * Returns false when an earbud is unavailable. Because && binds tighter than ||, there are
     * three tests: ARC ids with either battery at 0, ARC_II or ARC_III ids with either battery at
     * -1, and VBLManager ids with either battery at -1. Example: ARC_II before its battery reply
     * gives -1 and false. ENDURO_ANC_GARVOLIN and ALPHA always pass.
     */
    private boolean checkEarbudsState() {
        return !((connectedId.equals(ProductId.ARC.id) || connectedId.equals(ProductId.ARC_JP.id)) && (batteryLeft == 0 || batteryRight == 0)
                || (connectedId.equals(ProductId.ARC_II_STANDARD.id) || connectedId.equals(ProductId.ARC_II_GAMING.id)
                || connectedId.equals(ProductId.ARC_II_SPORT.id) || connectedId.equals(ProductId.ARC_III_MUSIC.id) || connectedId.equals(ProductId.ARC_III_MUSIC_PRO.id) || connectedId.equals(ProductId.ARC_III_SPORT.id)
                || connectedId.equals(ProductId.ARC_III_SPORT_PRO.id) || connectedId.equals(ProductId.ARC_III_SPORT_MAX.id) || connectedId.equals(ProductId.ARC_III_YOUNG.id) || connectedId.equals(ProductId.ARC_III_GAME.id)) && (batteryLeft == -1 || batteryRight == -1)
                || ((connectedId.equals(ProductId.ALLY_PLUS_V1.id) || connectedId.equals(ProductId.ALLY_PLUS_II_JP.id) || connectedId.equals(ProductId.ROAM_NC.id) || connectedId.equals(ProductId.ROAM_NC_2M.id) || connectedId.equals(ProductId.ROAM_NC_2M_JP.id) || connectedId.equals(ProductId.ROAM_SPORT.id) || connectedId.equals(ProductId.ET_10.id)) && (batteryLeft == -1 || batteryRight == -1)));
    }

    /**
     * Single-button reminder explaining that the function cannot be used right now, shown by the
     * overlays and by the click handlers when checkEarbudsState fails.
     */
    private void showUnAvailable() {
        final CustomDialog customDialog = new CustomDialog(this);
        customDialog.setTitleVisibility(getString(R.string.Reminder));
        customDialog.setMessage(getString(R.string.OnsideFunctionRefuse));
        customDialog.setButtonOne(true);
        customDialog.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }

    private void showArcIILostTipsDialog(){
        final CustomDialog customDialog = new CustomDialog(this);
        customDialog.setTitleVisibility(getString(R.string.Reminder));
        // The message view comes from the dialog's own layout and gets left gravity so the
        // multi-line text is not centered.
        TextView mMessage = customDialog.findViewById(R.id.message);
        mMessage.setGravity(Gravity.LEFT);
        String message = getString(R.string.PreLostMsg) + "\n";
        String link = getString(R.string.TipsLearnMore);
        // The link span starts after the trailing newline of the message. Example: a 40-character
        // message plus "\n" gives start 41 and end 41 plus the link length.
        int start = message.length();
        int end = start + link.length();
        ArcIITipsLearnMore tipsLearnMore;
        // The language tag picks the page variant and theme 1 picks the light variant of that
        // page; any language other than the three checked gets the default pages.
        if (MyApplication.languageTag == MyApplication.CHINESE) {
            tipsLearnMore = new ArcIITipsLearnMore(this, Constants.currentTheme == 1 ? "https://www.vendor.example/static/remarksWhite1.html" : "https://www.vendor.example/static/remarks1.html");
        } else if (MyApplication.languageTag == MyApplication.JAPANESE) {
            tipsLearnMore = new ArcIITipsLearnMore(this, Constants.currentTheme == 1 ? "https://www.vendor.example/static/remarksJpWhite1.html" : "https://www.vendor.example/static/remarksJp1.html");
        } else if (MyApplication.languageTag == MyApplication.KOREAN) {
            tipsLearnMore = new ArcIITipsLearnMore(this, Constants.currentTheme == 1 ? "https://www.vendor.example/static/remarksKrWhite1.html" : "https://www.vendor.example/static/remarksKr1.html");
        } else {
            tipsLearnMore = new ArcIITipsLearnMore(this, Constants.currentTheme == 1 ? "https://www.vendor.example/static/remarksEnWhite1.html" : "https://www.vendor.example/static/remarksEn1.html");
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder(message + link);
        // Sizes are in density-independent pixels because the second argument is true: 18 for the
        // message, 12 for the link.
        ssb.setSpan(new AbsoluteSizeSpan(18, true), 0, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new AbsoluteSizeSpan(12, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_A78E5B)), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The link text gets a clickable span. LinkMovementMethod below is needed for taps on the
        // span to reach it.
        ssb.setSpan(tipsLearnMore, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mMessage.setText(ssb);
        mMessage.setMovementMethod(LinkMovementMethod.getInstance());
        customDialog.setButtonOne(true);
        customDialog.setRightText(getString(R.string.Gotit));
        customDialog.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customDialog.dismiss();
            }
        });
        // Tapping outside does not close this dialog; the button dismisses it.
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.show();
    }
}
