/*
 * Runs the main control screen for a connected headset. It requests state over the vendor link,
 * draws battery, noise-control, ambient-level, EQ and playback state from the replies, and sends
 * commands when the user changes a control. The chain starts in onResume, which requests command
 * 2. Reply 2 fills the battery fields and calls getDeviceInfo, and the replies to those requests
 * arrive in receivePacketNew, where they set mpVersion and deviceVersion, redraw the layout and
 * finally start the online firmware check. Layout choices rest on those two shared fields:
 * mpVersion 5 or firmware not starting with "1." gets the newer controls, and anything else gets
 * the older switch-and-bar controls. The companion object holds a seven-chunk buffer and its retry
 * counters, which send fills before the chunk replies can be answered.
 */
package com.garvolin.connect.activity.allyplus

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.TextView

import com.garvolin.connect.MyApplication
import com.garvolin.connect.R
import com.garvolin.connect.activity.CustomEqActivity
import com.garvolin.connect.activity.DeviceListActivity
import com.garvolin.connect.activity.MainActivity
import com.garvolin.connect.activity.NewEqsActivity
import com.garvolin.connect.activity.ProductSettingActivity
import com.garvolin.connect.base.BluetoothActivityNew
import com.garvolin.connect.dailog.CustomDialog
import com.garvolin.connect.databinding.ActivityAllyMainBinding
import com.garvolin.connect.mimi.VBLProcessingHandler
import com.garvolin.connect.util.Constants
import com.garvolin.connect.util.NetWorkUtil
import com.garvolin.connect.util.OtaVersion
import com.garvolin.connect.util.VersionUtil
import com.garvolin.connect.view.CustomSwitch
import com.garvolin.library.APPLibrary
import com.garvolin.library.bean.BaseResult
import com.garvolin.library.network.DefaultObserver
import com.garvolin.library.util.AppButtonCode
import com.garvolin.library.util.DeviceControlCode
import com.garvolin.library.util.DpUtil
import com.garvolin.library.util.JsonCacheUtil
import com.garvolin.library.util.Network
import com.garvolin.library.util.PermissionUtil
import com.garvolin.library.util.StringUtil
import com.garvolin.library.util.ToastUtil
import com.garvolin.library.util.VolumeChangeObserver
import com.garvolin.library.widgets.WheelPicker
import com.midetor.spplibrary.BLManager
import com.midetor.spplibrary.Command
import com.midetor.spplibrary.ProductId
import com.midetor.spplibrary.VBLManager
import com.midetor.spplibrary.v3upgrade.GaiaPacket
import com.midetor.spplibrary.v5.vendors.MyV3Vendor
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.CommandPacket
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.NotificationPacket
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.ResponsePacket
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet

import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.controller.UserControllerListener
import io.mimi.sdk.core.controller.processing.ProcessingControllerListener
import io.mimi.sdk.core.model.MimiUser
import io.mimi.sdk.core.model.processing.ProcessingParameter
import io.mimi.sdk.core.model.processing.ReadableProcessingParameter
import io.mimi.sdk.core.model.processing.WritableProcessingParameter

import java.math.BigDecimal
import java.util.ArrayList

import kotlin.reflect.KClass

/**
 * Also listens for system volume changes, so the on-screen volume bar follows hardware keys.
 * receivePacketNew posts all of its work to the UI thread before it reads or writes any field or
 * view, and most handlers below fill the inherited buttonsBean and deviceControlBean and upload
 * them after acting.
 */
class AllyplusMainActivity :
    BluetoothActivityNew<ActivityAllyMainBinding>(),
    VolumeChangeObserver.VolumeChangeListener {

    /**
     * Display names of the EQ presets, index-aligned with eqIndex. Entry i of one matches entry i
     * of the other because init fills both from the keys and values of the same map.
     */
    private lateinit var eqList: MutableList<String>
    /**
     * Twenty remaining-time labels that step down by 33 minutes, from 11h00m at index 0 to 0h33m
     * at index 19. showBatteryLeft picks one from a battery value whenever ancState is not 1.
     */
    private lateinit var ancOffTime: Array<String>
    /**
     * Last noise-control state from reply or notification 3. changeSoundState reads 0, 1 and 2 as
     * off, ANC and ambient, and showBatteryLeft uses 1 to choose the hour formula instead of the
     * table.
     */
    private var ancState = 0
    /**
     * Ambient level from reply or notification 5 for the newer controls. It is one-based, so the
     * bar shows it at progress gainValue - 1.
     */
    private var gainValue = 0
    /**
     * Ambient level for the older bar, which shows it at progress equal to the value with no
     * offset.
     */
    private var gainValueOld = 0
    /**
     * Set only from the first byte of reply or notification 20, where 1 means playing;
     * changePlayIcon reads it to pick the icon.
     */
    private var isPlaying = false
    /**
     * -1 means no reading has arrived yet. Any other value is byte 0 of reply or notification 2.
     * Most controls check that both sides differ from -1 before they let the user act.
     */
    private var batteryLeft = -1
    /**
     * Right-side counterpart of batteryLeft, taken from byte 1 of the same packets.
     */
    private var batteryRight = -1
    /**
     * OTA fields filled by getOta's server reply and passed unchanged to the settings and upgrade
     * screens. They stay null until that reply arrives.
     */
    private var otaUrl: String? = null
    private var otaContent: String? = null
    private var otaContentEn: String? = null
    private var otaContentJp: String? = null
    private var otaContentFt: String? = null
    private var otaContentSk: String? = null
    /**
     * Latest firmware version reported by the server; checkVersion compares it with deviceVersion.
     */
    private var onLineVersion: String? = null
    /**
     * Versions below this one force the upgrade, even when the server's own force flag is false.
     */
    private var forceUpgradeVersion: String? = null
    /**
     * Model name chosen in getOta for the firmware query, also passed on to the settings and
     * upgrade screens.
     */
    private var modelName: String? = null
    /**
     * Dotted firmware version built by reply 16. Until then the placeholder 0.0.1 is used, and
     * because it does not start with "1." it selects the newer-layout branches.
     */
    private var deviceVersion = "0.0.1"
    /**
     * Set from byte 0 of reply 30. The default is 4. Value 5 selects the newer controls whatever
     * deviceVersion says.
     */
    private var mpVersion = 4
    /**
     * Starts with the server's force flag and becomes true in checkVersion when the device is
     * below forceUpgradeVersion.
     */
    private var forceOta = false
    /**
     * Gate for switchSmartNC. It is false while a device reply sets the switch, so that change
     * does not send command 51 back. Reply 50 reopens it 500 ms later, and until the first reply
     * 50 the switch sends nothing.
     */
    private var isSendAAncCommand = false
    /**
     * True while a finger drags one of the ambient bars. While it is set, onProgressChanged sends
     * nothing, so a drag produces a single command on release.
     */
    private var isSlideGain = false
    /**
     * Flips on each tap of the battery row, so the row alternates between percentages and
     * remaining-time text.
     */
    private var showBatteryTime = false
    private var deviceColor = 0
    /**
     * Holds only the permission dialog. showPermissionDialog uses it to avoid a second copy, and
     * onRequestPermissionsResult uses it to cancel the dialog once permission is granted.
     */
    private var customDialog: CustomDialog? = null
    private lateinit var volumeChangeObserver: VolumeChangeObserver
    /**
     * Remembers the noise-control button pressed last: -1 for off, 0 for ANC, 1 for ambient. Reply
     * 4 reads it to choose the state to draw and the follow-up request.
     */
    private var selectAmbPosition = -1
    /**
     * Device EQ mode numbers, matching eqList by position.
     */
    private lateinit var eqIndex: MutableList<Int>
    /**
     * EQ mode on the app side. Mode 6 here is 63 on the wire, in both directions. It is null until
     * reply 53 or a wheel selection sets it.
     */
    private var currentEqMode: Int? = null
    /**
     * Five band bytes from reply 53. They are appended after the mode byte whenever a new preset
     * is sent, so the device gets its own band values back. They stay zero until the first reply
     * 53.
     */
    private var initEqValues = ByteArray(5)
    /**
     * Gate for switchModeOld, working like isSendAAncCommand. It starts false, so flipping the
     * older switch sends nothing until reply or notification 3 has opened it 1000 ms later.
     */
    private var sendCommand = false
    /**
     * Newer ambient level as sent to the device, which is bar progress plus 1.
     */
    private var sendProgress = 0
    /**
     * Older bar progress, sent unchanged. In the switch's analytics, a value above 0 labels the
     * state as ambient rather than noise-cancelling.
     */
    private var sendProgressOld = 0

    /**
     * Builds the fixed data and every listener once. Reply handlers read lateinit fields set here,
     * such as eqIndex and ancOffTime, and would throw if they ran first.
     */
    override fun init() {
        // Index i holds 660 - 33 × i minutes, so index 10 is 330 minutes, written 5h30m.
        ancOffTime = arrayOf(
            "11h00m", "10h27m", "9h54m", "9h21m", "8h48m", "8h15m", "7h42m", "7h09m", "6h36m",
            "6h03m", "5h30m", "4h57m", "4h24m", "3h51m", "3h18m", "2h45m", "2h12m", "1h39m",
            "1h06m", "0h33m"
        )
        binding.titleLayout.ibRight.setImageResource(R.mipmap.icon_settings)
        // Resets the volume bar through the application singleton before its progress and listener
        // are set further down.
        MyApplication.getInstance().resetSeekBar(this, binding.musicControl.seekVol)
        // The observer is created here, its receiver is registered in onResume and unregistered in
        // onDestroy.
        volumeChangeObserver = VolumeChangeObserver(this)
        volumeChangeObserver.currentMusicVolume
        volumeChangeObserver.setVolumeChangeListener(this)

        // 由实际音量取得进度值
        val progress: Int = BigDecimal.valueOf(volumeChangeObserver.currentMusicVolume.toLong())
            .divide(
                BigDecimal.valueOf(
                    volumeChangeObserver.maxMusicVolume.toLong()
                ), 2, BigDecimal.ROUND_UP
            )
            .multiply(BigDecimal.valueOf(100)).toInt()
        // Both lists come from the same map, so keys and values line up position by position. The
        // wheel shows eqList, and a selection maps back to a mode through eqIndex.
        eqIndex = ArrayList<Int>()
        eqList = ArrayList<String>()
        eqIndex.addAll(MyApplication.allyRoamEqs.keys)
        eqList.addAll(MyApplication.allyRoamEqs.values)
        // Each view registered here goes to onClick, which dispatches on the view id.
        binding.titleLayout.ibBack.setOnClickListener(this)
        binding.titleLayout.ibRight.setOnClickListener(this)
        binding.tvAMBControl.setOnClickListener(this)
        binding.tvOff.setOnClickListener(this)
        binding.tvANCControl.setOnClickListener(this)
        binding.musicControl.ibPlayPause.setOnClickListener(this)
        binding.musicControl.ibPrevious.setOnClickListener(this)
        binding.musicControl.ibNext.setOnClickListener(this)
        binding.llBattery.setOnClickListener(this)
        binding.rlCustomEq.setOnClickListener(this)
        // Sends command 51 with payload 1 when switched on and 0 when switched off, then logs the
        // change. Nothing is sent while isSendAAncCommand is false, which covers the start of the
        // screen and the 500 ms after reply 50 sets the switch.
        binding.switchSmartNC.setOnCheckedChangeListener(object :
            CustomSwitch.OnCheckedChangeListener {
            override fun onCheckedChanged(isChecked: Boolean) {
                if (isSendAAncCommand) {
                    if (isChecked) VBLManager.getInstance()
                        .sendCommand(this@AllyplusMainActivity, 51, byteArrayOf(1))
                    else VBLManager.getInstance()
                        .sendCommand(this@AllyplusMainActivity, 51, byteArrayOf(0))
                    // Fills the button bean with a format string keyed by the product's brand name
                    // and uploads it. The device-control bean follows the same way. The same
                    // pattern repeats after most writes and reads below.
                    buttonsBean!!.pageCode = "PAGE_GARVOLIN_FUNCTION"
                    buttonsBean!!.widgetCode = String.format(
                        AppButtonCode.WIDGET_CHANGE_AANC_STATE.widgetCode,
                        ProductId.getById(BLManager.getInstance().productId).brandName
                    )
                    buttonsBean!!.actionCode =
                        AppButtonCode.WIDGET_CHANGE_AANC_STATE.actionCode
                    buttonsBean!!.actionDesc =
                        String.format(AppButtonCode.WIDGET_CHANGE_AANC_STATE.actionDesc, isChecked)
                    uploadButtonInfo()
                    deviceControlBean!!.actionCode = String.format(
                        DeviceControlCode.WRITE_AANC_STATE.actionCode,
                        ProductId.getById(BLManager.getInstance().productId).brandName
                    )
                    deviceControlBean!!.actionDesc = String.format(
                        DeviceControlCode.WRITE_AANC_STATE.actionDes,
                        ProductId.getById(BLManager.getInstance().productId).brandName
                    )
                    deviceControlBean!!.actionResult = String.format(
                        DeviceControlCode.WRITE_AANC_STATE.actionResult,
                        isChecked
                    )
                    deviceControlBean!!.actionReDesc = String.format(
                        DeviceControlCode.WRITE_AANC_STATE.actionResDes,
                        isChecked
                    )
                    // Writes in this class upload with 0 and read replies upload with 1.
                    uploadDeviceControl(0)
                }
            }
        })
        // The pre* views are overlays that checkView shows while a control cannot be used. Each
        // returns true on ACTION_DOWN, so the control underneath never gets the gesture, and shows
        // a dialog instead. With both battery values known it shows the low-version dialog,
        // otherwise the unavailable one.
        binding.preAmbSeekBar.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        if (batteryLeft != -1 && batteryRight != -1) showLowVersion()
                        else showUnvavilable()
                        return true
                    }

                    else -> {}
                }
                return false
            }
        })
        // Same overlay behaviour for the smart noise switch: the battery check picks between the
        // two dialogs.
        binding.preSwitchSNC.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        if (batteryLeft != -1 && batteryRight != -1) showLowVersion()
                        else showUnvavilable()
                        return true
                    }

                    else -> {}
                }
                return false
            }
        })
        // Chooses the dialog by firmware rather than battery: below 2.5.5 the low-version dialog,
        // otherwise the unavailable one. Once batteries are known, checkView keeps this overlay
        // visible only below 2.5.5.
        binding.preMimiView.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        if (VersionUtil.compareVersion(deviceVersion, "2.5.5") == -1) showLowVersion()
                        else showUnvavilable()
                        return true
                    }

                    else -> {}
                }
                return false
            }
        })
        // Returns false so the bar still handles every event. A MOVE marks a drag, which silences
        // the per-step sends in onProgressChanged. On ACTION_UP one command 6 goes out with the
        // final level, and the flag is cleared whether or not a drag happened.
        binding.sbSoundModeAmb.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_MOVE -> isSlideGain = true
                    MotionEvent.ACTION_UP -> {
                        if (isSlideGain) {
                            VBLManager.getInstance()
                                .sendCommand(
                                    this@AllyplusMainActivity,
                                    6,
                                    byteArrayOf(sendProgress.toByte())
                                )
                        }
                        isSlideGain = false
                    }

                    else -> {}
                }
                return false
            }
        })
        // Progress is zero-based while the level is one-based: progress 0 is shown and sent as
        // level 1, and progress 4 as level 5. Only user changes that are not drags send from here.
        // Drags send once on release.
        binding.sbSoundModeAmb.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                var localProgress = progress
                localProgress++
                sendProgress = localProgress
                // The caption updates on every change, including those set from reply 5, which
                // arrive with fromUser false and therefore send nothing.
                binding.tvAmbSign.text = getString(R.string.Ambient) + " " + localProgress
                if (fromUser && !isSlideGain) {
                    VBLManager.getInstance().sendCommand(
                        this@AllyplusMainActivity,
                        6,
                        byteArrayOf(sendProgress.toByte())
                    )
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) { }

            override fun onStopTrackingTouch(seekBar: SeekBar) { }
        })
        // Always shows the unavailable dialog, whatever the battery or version.
        binding.preSoundStateView.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        showUnvavilable()
                        return true
                    }

                    else -> {}
                }
                return false
            }
        })
        // First redraws the older controls for the new state. On shows the bar and picks the ANC
        // label at progress 0 or the ambient label otherwise. Off hides the bar and both labels
        // and shows the disabled image. This runs even while sendCommand is false, so
        // device-driven changes still redraw.
        binding.switchModeOld.setOnCheckedChangeListener(object :
            CustomSwitch.OnCheckedChangeListener {
            override fun onCheckedChanged(isChecked: Boolean) {
                if (isChecked) {
                    binding.sbSoundModeOld.visibility = View.VISIBLE
                    binding.ivDisable.visibility = View.GONE
                    if (binding.sbSoundModeOld.getProgress() == 0) {
                        binding.tvAncSignOld.visibility = View.VISIBLE
                        binding.tvAmbSignOld.visibility = View.GONE
                    } else {
                        binding.tvAncSignOld.visibility = View.GONE
                        binding.tvAmbSignOld.visibility = View.VISIBLE
                    }
                } else {
                    binding.sbSoundModeOld.visibility = View.GONE
                    binding.ivDisable.visibility = View.VISIBLE
                    binding.tvAncSignOld.visibility = View.GONE
                    binding.tvAmbSignOld.visibility = View.GONE
                }
                // Only changes made while the gate is open reach the device, as command 4 with 1
                // for on and 0 for off.
                if (sendCommand) {
                    if (isChecked) VBLManager.getInstance().sendCommand(
                        this@AllyplusMainActivity,
                        4,
                        byteArrayOf(1.toByte())
                    )
                    else VBLManager.getInstance().sendCommand(
                        this@AllyplusMainActivity,
                        4,
                        byteArrayOf(0.toByte())
                    )
                    buttonsBean!!.pageCode = "PAGE_GARVOLIN_FUNCTION"
                    buttonsBean!!.widgetCode = String.format(
                        AppButtonCode.WIDGET_CHANGE_ANC_STATE.widgetCode,
                        ProductId.getById(BLManager.getInstance().productId).brandName
                    )
                    buttonsBean!!.actionCode =
                        AppButtonCode.WIDGET_CHANGE_ANC_STATE.actionCode
                    // The logged state is derived: off when unchecked, otherwise amb if
                    // sendProgressOld is above 0 and nc at 0. For example, checking the switch
                    // with the bar at 3 logs amb.
                    buttonsBean!!.actionDesc =
                        String.format(
                            AppButtonCode.WIDGET_CHANGE_ANC_STATE.actionDesc, if (isChecked)
                                if (sendProgressOld > 0) "amb"
                                else "nc"
                            else "off"
                        )
                    uploadButtonInfo()
                    deviceControlBean!!.actionCode = String.format(
                        DeviceControlCode.WRITE_ANC_STATE.actionCode,
                        ProductId.getById(BLManager.getInstance().productId).brandName
                    )
                    deviceControlBean!!.actionDesc = String.format(
                        DeviceControlCode.WRITE_ANC_STATE.actionDes,
                        ProductId.getById(BLManager.getInstance().productId).brandName
                    )
                    deviceControlBean!!.actionResult =
                        String.format(
                            DeviceControlCode.WRITE_ANC_STATE.actionResult, if (isChecked)
                                if (sendProgressOld > 0) "amb"
                                else "nc"
                            else "off"
                        )
                    deviceControlBean!!.actionReDesc =
                        String.format(
                            DeviceControlCode.WRITE_ANC_STATE.actionResDes, if (isChecked)
                                if (sendProgressOld > 0) "amb"
                                else "nc"
                            else "off"
                        )
                    uploadDeviceControl(0)
                }
            }
        })
        // Same drag handling as the newer bar. A drag sends one command 6 with the raw older
        // progress on release.
        binding.sbSoundModeOld.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_MOVE -> isSlideGain = true
                    MotionEvent.ACTION_UP -> {
                        if (isSlideGain) {
                            VBLManager.getInstance().sendCommand(
                                this@AllyplusMainActivity,
                                6,
                                byteArrayOf(sendProgressOld.toByte())
                            )
                        }
                        isSlideGain = false
                    }

                    else -> {}
                }
                return false
            }
        })
        // Progress 0 shows the ANC label. Any other value shows the ambient label with the raw
        // progress: 2 shows Ambient 2 and sends 2. Unlike the newer bar there is no +1 offset.
        binding.sbSoundModeOld.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (progress == 0) {
                    binding.tvAncSignOld.visibility = View.VISIBLE
                    binding.tvAmbSignOld.visibility = View.GONE
                } else {
                    binding.tvAncSignOld.visibility = View.GONE
                    binding.tvAmbSignOld.visibility = View.VISIBLE
                    binding.tvAmbSignOld.text = getString(R.string.Ambient) + " " + progress
                }
                sendProgressOld = progress
                // Taps send at once and are logged as an ambient-level change. Changes made by
                // setProgress from reply 5 have fromUser false and send nothing.
                if (fromUser && !isSlideGain) {
                    VBLManager.getInstance()
                        .sendCommand(
                            this@AllyplusMainActivity,
                            6,
                            byteArrayOf(sendProgressOld.toByte())
                        )
                    buttonsBean!!.pageCode = "PAGE_GARVOLIN_FUNCTION"
                    buttonsBean!!.widgetCode = String.format(
                        AppButtonCode.WIDGET_CHANGE_AMB_LEVEL.widgetCode,
                        ProductId.getById(BLManager.getInstance().productId).brandName
                    )
                    buttonsBean!!.actionCode =
                        AppButtonCode.WIDGET_CHANGE_AMB_LEVEL.actionCode
                    buttonsBean!!.actionDesc = String.format(
                        AppButtonCode.WIDGET_CHANGE_AMB_LEVEL.actionDesc,
                        sendProgressOld
                    )
                    uploadButtonInfo()
                    deviceControlBean!!.actionCode = String.format(
                        DeviceControlCode.WRITE_AMB_LEVEL.actionCode,
                        ProductId.getById(BLManager.getInstance().productId).brandName
                    )
                    deviceControlBean!!.actionDesc = String.format(
                        DeviceControlCode.WRITE_AMB_LEVEL.actionDes,
                        ProductId.getById(BLManager.getInstance().productId).brandName
                    )
                    deviceControlBean!!.actionResult = String.format(
                        DeviceControlCode.WRITE_AMB_LEVEL.actionResult,
                        sendProgressOld
                    )
                    deviceControlBean!!.actionReDesc = String.format(
                        DeviceControlCode.WRITE_AMB_LEVEL.actionResDes,
                        sendProgressOld
                    )
                    uploadDeviceControl(0)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) { }

            override fun onStopTrackingTouch(seekBar: SeekBar) { }
        })
        // Overlay over the older switch: dialog choice by battery, as with the newer overlays.
        binding.switchVersionViewOld.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        if (batteryLeft != -1 && batteryRight != -1) showLowVersion()
                        else showUnvavilable()
                        return true
                    }

                    else -> {}
                }
                return false
            }
        })
        // Overlay over the older controls as a whole, with the same battery-based dialog choice.
        binding.preViewOld.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        if (batteryLeft != -1 && batteryRight != -1) showLowVersion()
                        else showUnvavilable()
                        return true
                    }

                    else -> {}
                }
                return false
            }
        })
        // The wheel is cyclic with three visible names. Theme 1 adds an outer blur.
        binding.eqWheelView.setData(eqList)
        binding.eqWheelView.setCyclic(true)
        binding.eqWheelView.setSelectItemColor(resources.getColor(R.color.color_picker_item))
        if (Constants.currentTheme == 1) {
            binding.eqWheelView.setHasOutBlur(true)
            binding.eqWheelView.setOutBlurColor(resources.getColor(R.color.color_shadow))
        }
        binding.eqWheelView.setLeftIconId(R.mipmap.icon_eq_enable_a78e5b)
        binding.eqWheelView.setRightIconId(R.mipmap.icon_arrow_right_small_a78e5b)
        binding.eqWheelView.setItemTextColor(resources.getColor(R.color.color_BAB8B8))
        binding.eqWheelView.setSelectedItemTextColor(resources.getColor(R.color.color_A78E5B))
        // The selected item uses 20 sp text and the others use 14 sp, converted to pixels for this
        // screen.
        binding.eqWheelView.setItemTextSize(DpUtil.sp2px(this, 20f))
        binding.eqWheelView.setItemTextSizeOther(DpUtil.sp2px(this, 14f))
        binding.eqWheelView.setVisibleItemCount(3)
        // Maps the chosen name back to its mode and sends command 54 as six bytes: the mode byte
        // followed by the five bands last read in reply 53. Before any reply 53 the five bands are
        // zero.
        binding.eqWheelView.setOnItemSelectedListener(object : WheelPicker.OnItemSelectedListener {
            override fun onItemSelected(picker: WheelPicker, data: Any, position: Int) {
                val str = data as String
                // If two presets shared a name, indexOf would return the first one's position, and
                // so its mode.
                currentEqMode = eqIndex[eqList.indexOf(str)]
                val bytes = ByteArray(6)
                // EQ mode 6 is sent to the device as 63
                if (currentEqMode == 6) bytes[0] = 63.toByte()
                else bytes[0] = (currentEqMode as Int).toByte()
                // Bands fill bytes 1 to 5, behind the mode byte.
                System.arraycopy(initEqValues, 0, bytes, 1, initEqValues.size)
                VBLManager.getInstance()
                    .sendCommand(this@AllyplusMainActivity, 54, bytes)
            }
        })
        // A tap opens the preset editor with the current mode when both battery values are known.
        // currentEqMode may still be null if no reply 53 or selection has set it.
        binding.eqWheelView.setOnViewClick(object : WheelPicker.onViewClick {
            override fun onClick() {
                if (batteryLeft != -1 && batteryRight != -1) {
                    val intent = Intent()
                    intent.setClass(this@AllyplusMainActivity, NewEqsActivity::class.java)
                    intent.putExtra("eq_mode", currentEqMode)
                    startActivity(intent)
                } else showUnvavilable()
            }
        })
        // Covers the EQ area while batteries are unknown and always shows the unavailable dialog.
        // checkView sizes it to the EQ control in use.
        binding.preEqView.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        showUnvavilable()
                        return true
                    }

                    else -> {}
                }
                return false
            }
        })
        // Applies the progress computed near the top of init: current volume over max, rounded up
        // to two decimals, times 100. With 7 of 15 that is 0.4667, rounded to 0.47, giving 47.
        binding.musicControl.seekVol.progress = progress
        // Only user changes alter the system volume. Progress set by onVolumeChanged arrives with
        // fromUser false and is ignored, which keeps the two from feeding each other.
        binding.musicControl.seekVol.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Converts back: progress over 100 rounded up to two decimals, times max,
                // truncated. With max 15, progress 47 gives 0.47 × 15 = 7.05, so 7, and progress
                // 50 gives 7.5, also 7.
                if (fromUser) {
                    // 取得实际音量值
                    val volume: Int = BigDecimal.valueOf(progress.toLong())
                        .divide(BigDecimal.valueOf(100), 2, BigDecimal.ROUND_UP)
                        .multiply(BigDecimal.valueOf(volumeChangeObserver.maxMusicVolume.toLong()))
                        .toInt()
                    volumeChangeObserver.changeVolume(volume)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) { }

            override fun onStopTrackingTouch(seekBar: SeekBar) { }
        })
        // Creates the handler stored in the companion, registers both Mimi listeners and then
        // activates processing with the handler. onDestroy removes the two listeners.
        vblProcessingHandler = VBLProcessingHandler()
        MimiCore.getProcessingController().addListener(processingControllerListener)
        MimiCore.getUserController().addListener(userControllerListener)
        MimiCore.getProcessingController().activate(vblProcessingHandler, null)
    }

    /**
     * Shows at most one copy: it returns early while the stored dialog is showing. The left button
     * closes it, and the right side opens the app's settings page through PermissionUtil.
     */
    private fun showPermissionDialog() {
        if (customDialog != null && customDialog!!.isShowing) return
        val dialog = CustomDialog(this)
        customDialog = dialog
        dialog.setMessage(resources.getString(R.string.NoAudioPermission))
        dialog.setLeftClick(object : View.OnClickListener {
            override fun onClick(v: View) { dialog.dismiss() }
        })
        // This touch listener consumes every event on the right text and acts on ACTION_DOWN,
        // opening settings and dismissing the dialog.
        dialog.findViewById<View>(R.id.rightTextView)!!.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                if (event.action != MotionEvent.ACTION_DOWN) return true
                PermissionUtil.getAppDetailSettingIntent(this@AllyplusMainActivity)
                dialog.dismiss()
                return true
            }
        })
        dialog.setRightClick(object : View.OnClickListener {
            override fun onClick(v: View) {
                PermissionUtil.getAppDetailSettingIntent(this@AllyplusMainActivity)
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    /**
     * Checks the link each time the screen returns. If it is down, the app marks itself
     * disconnected, closes every activity and restarts at MainActivity. Otherwise it requests
     * command 2, whose reply starts the full device read in getDeviceInfo.
     */
    override fun onResume() {
        super.onResume()
        // Registered before the connection check, so it is registered even when the screen then
        // finishes.
        volumeChangeObserver.registerReceiver()
        if (!VBLManager.getInstance().isConnected) {
            MyApplication.isConnected = false
            MyApplication.getInstance().finishAll()
            finish()
            startActivity(Intent(APPLibrary.getInstance().context, MainActivity::class.java))
            return
        }
        MyApplication.isConnected = true
        VBLManager.getInstance().sendCommand(this, 2)
    }

    /**
     * Records the page visit each time the screen leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        currentPage = "PAGE_GARVOLIN_FUNCTION"
        uploadPageInfo()
    }

    /**
     * Fires every read request back to back without waiting for replies. Command 30 goes first, so
     * if replies return in order, mpVersion is set before reply 16 picks a layout from it. Reply 2
     * calls this, so each battery refresh re-reads all state.
     */
    private fun getDeviceInfo() {
        VBLManager.getInstance().sendCommand(this, 30)
        VBLManager.getInstance().sendCommand(this, 16)
        VBLManager.getInstance().sendCommand(this, 0)
        VBLManager.getInstance().sendCommand(this, 17)
        VBLManager.getInstance().sendCommand(this, 3)
        VBLManager.getInstance().sendCommand(this, 5)
        VBLManager.getInstance().sendCommand(this, 20)
        VBLManager.getInstance().sendCommand(this, 50)
        VBLManager.getInstance().sendCommand(this, 53)
        // Mimi reads 0, 2, 4, 7 and 9. Their replies are stored raw in Constants in the MIMI
        // branch of receivePacketNew.
        VBLManager.getInstance().sendMimiCommand(this, 0)
        VBLManager.getInstance().sendMimiCommand(this, 2)
        VBLManager.getInstance().sendMimiCommand(this, 4)
        VBLManager.getInstance().sendMimiCommand(this, 7)
        VBLManager.getInstance().sendMimiCommand(this, 9)
    }

    /**
     * Chooses the model name for the firmware query, asks the server for the latest release and
     * hands the result to checkVersion. Without network only a toast is shown and the OTA fields
     * stay null, so the settings and upgrade screens receive nulls.
     */
    private fun getOta() {
        val modelInfo = ProductId.getById(BLManager.getInstance().productId)
        // The empty or looked-up name set here is replaced in every branch below once the network
        // check passes.
        modelName = if (modelInfo == null) "" else modelInfo!!.modelName
        if (Network.getInstance().isConnected) {
            // Model rules, traced. Version 1.1.7 or 1.1.9, or mpVersion 4, gives V1, which becomes
            // V2 when mpVersion is 4 and the version does not start with "1.". Otherwise mpVersion
            // 5 gives V2 and anything else V1. So mpVersion 4 with 3.2.5 gives V2, mpVersion 4
            // with 1.3.1 gives V1, and mpVersion 5 with 1.1.7 gives V1.
            if ((VersionUtil.compareVersion(deviceVersion, "1.1.7") == 0
                        || VersionUtil.compareVersion(deviceVersion, "1.1.9") == 0)
                || mpVersion == 4
            ) {
                modelName = ProductId.ALLY_PLUS_V1.modelName
                if (mpVersion == 4 && !deviceVersion.startsWith("1.")) {
                    modelName = ProductId.ALLY_PLUS_V2.modelName
                }
            } else if (mpVersion == 5) {
                modelName = ProductId.ALLY_PLUS_V2.modelName
            } else modelName = ProductId.ALLY_PLUS_V1.modelName
            // The request is bound to this activity's lifecycle through bindToLifecycle, and only
            // onSuccess is overridden here.
            NetWorkUtil.getEnduroOtaLast(
                modelName,
                object : DefaultObserver<BaseResult<OtaVersion>>() {
                    // Copies each release field from the response into this activity's OTA fields,
                    // then compares versions.
                    override fun onSuccess(result: BaseResult<OtaVersion>) {
                        super.onSuccess(result)
                        forceUpgradeVersion = result.data!!.forceUpgradeVersion
                        onLineVersion = result.data!!.version
                        otaUrl = result.data!!.downloadUrl
                        otaContent = result.data!!.content
                        otaContentEn = result.data!!.contentEn
                        otaContentJp = result.data!!.contentJp
                        forceOta = result.data!!.forceUpgrade
                        otaContentFt = result.data!!.contentFt
                        otaContentSk = result.data!!.contentSk
                        checkVersion()
                    }
                }, bindToLifecycle<BaseResult<OtaVersion>>()
            )
        } else ToastUtil.show(getString(R.string.check_internet))
    }

    /**
     * Compares the server version with deviceVersion and sets the upgrade flag and the force
     * decision.
     */
    private fun checkVersion() {
        // Does nothing while either version is empty, as before the server replies.
        if (StringUtil.isEmpty(onLineVersion) || StringUtil.isEmpty(deviceVersion)) return
        // When the server version is newer, the upgrade flag appears. The upgrade is forced if the
        // server said so or if the device is below forceUpgradeVersion. Example: server 3.4.5,
        // device 3.2.0, force 3.3.0 gives the flag and the forced dialog.
        if (VersionUtil.compareVersion(onLineVersion, deviceVersion) == 1) {
            binding.titleLayout.ivUpgradeFlag.visibility = View.VISIBLE
            if (!StringUtil.isEmpty(forceUpgradeVersion)
                && VersionUtil.compareVersion(deviceVersion, forceUpgradeVersion) == -1
            ) {
                forceOta = true
            }
            // When the server is not newer, the flag is hidden and forceOta keeps whatever the
            // server sent.
            if (forceOta) showForceOta()
        } else binding.titleLayout.ivUpgradeFlag.visibility = View.GONE
    }

    /**
     * Fills one template with the device version, the server version and the release notes chosen
     * by app language: Simplified Chinese, Traditional for HK or TW, Korean, Japanese, and English
     * for anything else. Non-empty notes are wrapped in parentheses, and empty ones become an
     * empty string.
     */
    private fun showForceOta() {
        val customDialog = CustomDialog(this)
        customDialog.setTitleVisibility(getString(R.string.ForceOtaTitle))
        var str = String.format(
            getString(R.string.ForceOtaContent),
            deviceVersion,
            onLineVersion,
            otaContent
        )
        str = if (MyApplication.languageTag == MyApplication.CHINESE) {
            String.format(
                getString(R.string.ForceOtaContent),
                deviceVersion,
                onLineVersion,
                if (!StringUtil.isEmpty(otaContent)) "(" + otaContent + ")" else ""
            )
        } else if (MyApplication.languageTag == MyApplication.TRADITIONAL_CHINESE_HK || MyApplication.languageTag == MyApplication.TRADITIONAL_CHINESE_TW) {
            String.format(
                getString(R.string.ForceOtaContent),
                deviceVersion,
                onLineVersion,
                if (!StringUtil.isEmpty(otaContentFt)) "(" + otaContentFt + ")" else ""
            )
        } else if (MyApplication.languageTag == MyApplication.KOREAN) {
            String.format(
                getString(R.string.ForceOtaContent),
                deviceVersion,
                onLineVersion,
                if (!StringUtil.isEmpty(otaContentSk)) "(" + otaContentSk + ")" else ""
            )
        } else if (MyApplication.languageTag == MyApplication.JAPANESE) {
            String.format(
                getString(R.string.ForceOtaContent),
                deviceVersion,
                onLineVersion,
                if (!StringUtil.isEmpty(otaContentJp)) "(" + otaContentJp + ")" else ""
            )
        } else String.format(
            getString(R.string.ForceOtaContent),
            deviceVersion,
            onLineVersion,
            if (!StringUtil.isEmpty(otaContentEn)) "(" + otaContentEn + ")" else ""
        )
        // The message view is centred and given the composed text directly instead of going
        // through setMessage.
        val message: TextView = customDialog.findViewById(R.id.message)!!
        message.gravity = Gravity.CENTER
        message.text = str
        customDialog.setRightText(getString(R.string.Upgrade))
        // Declining while forceOta is true drops the Bluetooth link before the dialog closes. The
        // right button opens the upgrade screen through goUpgrade.
        customDialog.setLeftClick(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (forceOta) BLManager.getInstance().disconnect()
                customDialog.dismiss()
            }
        })
        customDialog.setRightClick(object : View.OnClickListener {
            override fun onClick(v: View) {
                goUpgrade()
                customDialog.dismiss()
            }
        })
        customDialog.show()
    }

    /**
     * Dispatches on view id. Media buttons send command 21 with payload 1, 0 or 2. Noise-control
     * buttons send command 4 with 2, 1 or 0. Navigation buttons open other screens. Each case logs
     * with fixed labels.
     */
    override fun onClick(v: View) {
        when (v.id) {
            // Opens the device list without finishing this screen and logs a fixed label under the
            // ANC-state widget code.
            R.id.ibBack -> {
                startActivity(Intent(this, DeviceListActivity::class.java))
                buttonsBean!!.pageCode = "PAGE_GARVOLIN_FUNCTION"
                buttonsBean!!.widgetCode = String.format(
                    AppButtonCode.WIDGET_CHANGE_ANC_STATE.widgetCode,
                    ProductId.getById(BLManager.getInstance().productId).brandName
                )
                buttonsBean!!.actionCode =
                    AppButtonCode.WIDGET_CHANGE_ANC_STATE.actionCode
                buttonsBean!!.actionDesc =
                    String.format(
                        AppButtonCode.WIDGET_CHANGE_ANC_STATE.actionDesc,
                        "切换设备"
                    )
                uploadButtonInfo()
            }

            // Sends payload 1 on command 21. Reply 21 then requests command 20 to refresh the play
            // icon.
            R.id.ibNext -> {
                VBLManager.getInstance()
                    .sendCommand(
                        this,
                        21,
                        byteArrayOf(1.toByte())
                    )
                buttonsBean!!.pageCode = "PAGE_GARVOLIN_FUNCTION"
                buttonsBean!!.widgetCode = String.format(
                    AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.widgetCode,
                    ProductId.getById(BLManager.getInstance().productId).brandName
                )
                buttonsBean!!.actionCode =
                    AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.actionCode
                buttonsBean!!.actionDesc =
                    String.format(AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.actionDesc, "下一曲")
                uploadButtonInfo()
                deviceControlBean!!.actionCode = String.format(
                    DeviceControlCode.WRITE_MEDIA_STATE.actionCode,
                    ProductId.getById(BLManager.getInstance().productId).brandName
                )
                deviceControlBean!!.actionDesc = String.format(
                    DeviceControlCode.WRITE_MEDIA_STATE.actionDes,
                    ProductId.getById(BLManager.getInstance().productId).brandName
                )
                deviceControlBean!!.actionResult = String.format(
                    DeviceControlCode.WRITE_MEDIA_STATE.actionResult, "下一曲"
                )
                deviceControlBean!!.actionReDesc = String.format(
                    DeviceControlCode.WRITE_MEDIA_STATE.actionResDes, "下一曲"
                )
                uploadDeviceControl(0)
            }

            // Payload 0 on command 21, with the same follow-up read of the play state.
            R.id.ibPlayPause -> {
                VBLManager.getInstance()
                    .sendCommand(
                        this,
                        21,
                        byteArrayOf(0.toByte())
                    )
                buttonsBean!!.pageCode = "PAGE_GARVOLIN_FUNCTION"
                buttonsBean!!.widgetCode = String.format(
                    AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.widgetCode,
                    ProductId.getById(BLManager.getInstance().productId).brandName
                )
                buttonsBean!!.actionCode =
                    AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.actionCode
                buttonsBean!!.actionDesc =
                    String.format(AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.actionDesc, "播放/暂停")
                uploadButtonInfo()
                deviceControlBean!!.actionCode = String.format(
                    DeviceControlCode.WRITE_MEDIA_STATE.actionCode,
                    ProductId.getById(BLManager.getInstance().productId).brandName
                )
                deviceControlBean!!.actionDesc = String.format(
                    DeviceControlCode.WRITE_MEDIA_STATE.actionDes,
                    ProductId.getById(BLManager.getInstance().productId).brandName
                )
                deviceControlBean!!.actionResult = String.format(
                    DeviceControlCode.WRITE_MEDIA_STATE.actionResult, "播放/暂停"
                )
                deviceControlBean!!.actionReDesc = String.format(
                    DeviceControlCode.WRITE_MEDIA_STATE.actionResDes, "播放/暂停"
                )
                uploadDeviceControl(0)
            }

            // Payload 2 on command 21, with the same follow-up read.
            R.id.ibPrevious -> {
                VBLManager.getInstance()
                    .sendCommand(
                        this,
                        21,
                        byteArrayOf(2.toByte())
                    )
                buttonsBean!!.pageCode = "PAGE_GARVOLIN_FUNCTION"
                buttonsBean!!.widgetCode = String.format(
                    AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.widgetCode,
                    ProductId.getById(BLManager.getInstance().productId).brandName
                )
                buttonsBean!!.actionCode =
                    AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.actionCode
                buttonsBean!!.actionDesc =
                    String.format(AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.actionDesc, "上一曲")
                uploadButtonInfo()
                deviceControlBean!!.actionCode = String.format(
                    DeviceControlCode.WRITE_MEDIA_STATE.actionCode,
                    ProductId.getById(BLManager.getInstance().productId).brandName
                )
                deviceControlBean!!.actionDesc = String.format(
                    DeviceControlCode.WRITE_MEDIA_STATE.actionDes,
                    ProductId.getById(BLManager.getInstance().productId).brandName
                )
                deviceControlBean!!.actionResult = String.format(
                    DeviceControlCode.WRITE_MEDIA_STATE.actionResult, "上一曲"
                )
                deviceControlBean!!.actionReDesc = String.format(
                    DeviceControlCode.WRITE_MEDIA_STATE.actionResDes, "上一曲"
                )
                uploadDeviceControl(0)
            }

            // Passes the OTA fields from getOta to the settings screen under the same keys
            // goUpgrade uses, with request code 1. onActivityResult restarts this screen when that
            // screen returns result 1.
            R.id.ibRight -> {
                val intent =
                    Intent(this@AllyplusMainActivity, ProductSettingActivity::class.java)
                intent.putExtra("ota_online_version", onLineVersion)
                intent.putExtra("ota_down_url", otaUrl)
                intent.putExtra("ota_now_version", deviceVersion)
                intent.putExtra("ota_model_name", modelName)
                intent.putExtra("ota_content_def", otaContent)
                intent.putExtra("ota_content_en", otaContentEn)
                intent.putExtra("ota_force_state", forceOta)
                intent.putExtra("ota_content_jp", otaContentJp)
                intent.putExtra("ota_content_ft_hk", otaContentFt)
                intent.putExtra("ota_content_kr", otaContentSk)
                startActivityForResult(intent, 1)
                buttonsBean!!.pageCode = "PAGE_GARVOLIN_FUNCTION"
                buttonsBean!!.widgetCode = String.format(
                    AppButtonCode.WIDGET_CHANGE_ANC_STATE.widgetCode,
                    ProductId.getById(BLManager.getInstance().productId).brandName
                )
                buttonsBean!!.actionCode =
                    AppButtonCode.WIDGET_CHANGE_ANC_STATE.actionCode
                buttonsBean!!.actionDesc = String.format(
                    AppButtonCode.WIDGET_CHANGE_ANC_STATE.actionDesc,
                    "进入设置"
                )
                uploadButtonInfo()
            }

            // When times are due, shows them now. Otherwise requests command 2, whose reply
            // redraws the percentages and sets showBatteryTime true. With the flip below, taps
            // alternate: when it is true, a tap shows times and leaves it false, and the next tap
            // requests percentages.
            R.id.llBattery -> {
                if (showBatteryTime) showBatteryLeft()
                else VBLManager.getInstance().sendCommand(this, 2)
                showBatteryTime = !showBatteryTime
                buttonsBean!!.pageCode = "PAGE_GARVOLIN_FUNCTION"
                buttonsBean!!.widgetCode = String.format(
                    AppButtonCode.WIDGET_CHANGE_ANC_STATE.widgetCode,
                    ProductId.getById(BLManager.getInstance().productId).brandName
                )
                buttonsBean!!.actionCode =
                    AppButtonCode.WIDGET_CHANGE_ANC_STATE.actionCode
                buttonsBean!!.actionDesc = String.format(
                    AppButtonCode.WIDGET_CHANGE_ANC_STATE.actionDesc,
                    "切换查看电量信息"
                )
                uploadButtonInfo()
            }

            // Requests battery, then checks the version 500 ms later, after any reply in that
            // window has updated deviceVersion. Below 1.2.3 it shows the low-version dialog,
            // otherwise it opens CustomEqActivity with mode -1. The click is logged at once,
            // before the delayed check.
            R.id.rlCustomEq -> {
                VBLManager.getInstance().sendCommand(this, 2)
                Handler().postDelayed({
                    if (VersionUtil.compareVersion(deviceVersion, "1.2.3") == -1) {
                        showLowVersion()
                        return@postDelayed
                    }
                    val intent = Intent()
                    intent.setClass(this@AllyplusMainActivity, CustomEqActivity::class.java)
                    intent.putExtra("custom_eq_mode", -1)
                    startActivity(intent)
                }, 500L)
                buttonsBean!!.pageCode = "PAGE_GARVOLIN_FUNCTION"
                buttonsBean!!.widgetCode = String.format(
                    AppButtonCode.WIDGET_CHANGE_ANC_STATE.widgetCode,
                    ProductId.getById(BLManager.getInstance().productId).brandName
                )
                buttonsBean!!.actionCode =
                    AppButtonCode.WIDGET_CHANGE_ANC_STATE.actionCode
                buttonsBean!!.actionDesc =
                    String.format(AppButtonCode.WIDGET_CHANGE_ANC_STATE.actionDesc, "进入EQ")
                uploadButtonInfo()
            }

            // Ignored if ambient is already selected. With both battery values known, it remembers
            // position 1 and sends command 4 with payload 2. The buttons change only when reply 4
            // arrives. Without readings the unavailable dialog is shown.
            R.id.tvAMBControl -> {
                if (binding.tvAMBControl.isSelected) return
                if (batteryLeft != -1 && batteryRight != -1) {
                    selectAmbPosition = 1
                    VBLManager.getInstance()
                        .sendCommand(this, 4, byteArrayOf(2.toByte()))
                    buttonsBean!!.pageCode = "PAGE_GARVOLIN_FUNCTION"
                    buttonsBean!!.widgetCode = String.format(
                        AppButtonCode.WIDGET_CHANGE_ANC_STATE.widgetCode,
                        ProductId.getById(BLManager.getInstance().productId).brandName
                    )
                    buttonsBean!!.actionCode =
                        AppButtonCode.WIDGET_CHANGE_ANC_STATE.actionCode
                    buttonsBean!!.actionDesc =
                        String.format(AppButtonCode.WIDGET_CHANGE_ANC_STATE.actionDesc, "amb")
                    uploadButtonInfo()
                    deviceControlBean!!.actionCode = String.format(
                        DeviceControlCode.WRITE_ANC_STATE.actionCode,
                        ProductId.getById(BLManager.getInstance().productId).brandName
                    )
                    deviceControlBean!!.actionDesc = String.format(
                        DeviceControlCode.WRITE_ANC_STATE.actionDes,
                        ProductId.getById(BLManager.getInstance().productId).brandName
                    )
                    deviceControlBean!!.actionResult = String.format(
                        DeviceControlCode.WRITE_ANC_STATE.actionResult,
                        "amb"
                    )
                    deviceControlBean!!.actionReDesc = String.format(
                        DeviceControlCode.WRITE_ANC_STATE.actionResDes,
                        "amb"
                    )
                    uploadDeviceControl(0)
                } else showUnvavilable()
            }

            // ANC follows the same steps with position 0 and payload 1. Reply 4 then requests
            // command 50 for the smart noise switch.
            R.id.tvANCControl -> {
                if (binding.tvANCControl.isSelected) return
                if (batteryLeft != -1 && batteryRight != -1) {
                    selectAmbPosition = 0
                    VBLManager.getInstance()
                        .sendCommand(this, 4, byteArrayOf(1.toByte()))
                    buttonsBean!!.pageCode = "PAGE_GARVOLIN_FUNCTION"
                    buttonsBean!!.widgetCode = String.format(
                        AppButtonCode.WIDGET_CHANGE_ANC_STATE.widgetCode,
                        ProductId.getById(BLManager.getInstance().productId).brandName
                    )
                    buttonsBean!!.actionCode =
                        AppButtonCode.WIDGET_CHANGE_ANC_STATE.actionCode
                    buttonsBean!!.actionDesc =
                        String.format(AppButtonCode.WIDGET_CHANGE_ANC_STATE.actionDesc, "nc")
                    uploadButtonInfo()
                    deviceControlBean!!.actionCode = String.format(
                        DeviceControlCode.WRITE_ANC_STATE.actionCode,
                        ProductId.getById(BLManager.getInstance().productId).brandName
                    )
                    deviceControlBean!!.actionDesc = String.format(
                        DeviceControlCode.WRITE_ANC_STATE.actionDes,
                        ProductId.getById(BLManager.getInstance().productId).brandName
                    )
                    deviceControlBean!!.actionResult = String.format(
                        DeviceControlCode.WRITE_ANC_STATE.actionResult,
                        "nc"
                    )
                    deviceControlBean!!.actionReDesc = String.format(
                        DeviceControlCode.WRITE_ANC_STATE.actionResDes,
                        "nc"
                    )
                    uploadDeviceControl(0)
                } else showUnvavilable()
            }

            // Off follows the same steps with position -1 and payload 0. The payload numbers 0, 1
            // and 2 match changeSoundState's indexes for off, ANC and ambient.
            R.id.tvOff -> {
                if (binding.tvOff.isSelected) return
                if (batteryLeft != -1 && batteryRight != -1) {
                    selectAmbPosition = -1
                    VBLManager.getInstance()
                        .sendCommand(this, 4, byteArrayOf(0.toByte()))
                    buttonsBean!!.pageCode = "PAGE_GARVOLIN_FUNCTION"
                    buttonsBean!!.widgetCode = String.format(
                        AppButtonCode.WIDGET_CHANGE_ANC_STATE.widgetCode,
                        ProductId.getById(BLManager.getInstance().productId).brandName
                    )
                    buttonsBean!!.actionCode =
                        AppButtonCode.WIDGET_CHANGE_ANC_STATE.actionCode
                    buttonsBean!!.actionDesc =
                        String.format(AppButtonCode.WIDGET_CHANGE_ANC_STATE.actionDesc, "off")
                    uploadButtonInfo()
                    deviceControlBean!!.actionCode = String.format(
                        DeviceControlCode.WRITE_ANC_STATE.actionCode,
                        ProductId.getById(BLManager.getInstance().productId).brandName
                    )
                    deviceControlBean!!.actionDesc = String.format(
                        DeviceControlCode.WRITE_ANC_STATE.actionDes,
                        ProductId.getById(BLManager.getInstance().productId).brandName
                    )
                    deviceControlBean!!.actionResult = String.format(
                        DeviceControlCode.WRITE_ANC_STATE.actionResult,
                        "off"
                    )
                    deviceControlBean!!.actionReDesc = String.format(
                        DeviceControlCode.WRITE_ANC_STATE.actionResDes,
                        "off"
                    )
                    uploadDeviceControl(0)
                } else showUnvavilable()
            }
        }
    }

    /**
     * In state 1 each side's value is read as tenths of an hour: 53 becomes 5h plus 3 × 6 = 18m,
     * shown as 5h18m. In any other state, a multiple of 5 from 5 to 100 indexes ancOffTime at 20 -
     * value/5, which is value/5 × 33 minutes: 50 gives index 10, shown as 5h30m, and 100 gives
     * 11h00m.
     */
    private fun showBatteryLeft() {
        if (ancState == 0x01) {
            binding.tvBatteryL.text = "${batteryLeft / 10}h${batteryLeft % 10 * 6}m"
            binding.tvBatteryR.text = "${batteryRight / 10}h${batteryRight % 10 * 6}m"
        } else {
            // A value that is not one of these twenty leaves that side's text as it was, usually
            // the percentage.
            when (batteryLeft) {
                0x05 -> binding.tvBatteryL.text = ancOffTime[19]
                0x0a -> binding.tvBatteryL.text = ancOffTime[18]
                0x0f -> binding.tvBatteryL.text = ancOffTime[17]
                0x14 -> binding.tvBatteryL.text = ancOffTime[16]
                0x19 -> binding.tvBatteryL.text = ancOffTime[15]
                0x1e -> binding.tvBatteryL.text = ancOffTime[14]
                0x23 -> binding.tvBatteryL.text = ancOffTime[13]
                0x28 -> binding.tvBatteryL.text = ancOffTime[12]
                0x2d -> binding.tvBatteryL.text = ancOffTime[11]
                0x32 -> binding.tvBatteryL.text = ancOffTime[10]
                0x37 -> binding.tvBatteryL.text = ancOffTime[9]
                0x3c -> binding.tvBatteryL.text = ancOffTime[8]
                0x41 -> binding.tvBatteryL.text = ancOffTime[7]
                0x46 -> binding.tvBatteryL.text = ancOffTime[6]
                0x4b -> binding.tvBatteryL.text = ancOffTime[5]
                0x50 -> binding.tvBatteryL.text = ancOffTime[4]
                0x55 -> binding.tvBatteryL.text = ancOffTime[3]
                0x5a -> binding.tvBatteryL.text = ancOffTime[2]
                0x5f -> binding.tvBatteryL.text = ancOffTime[1]
                0x64 -> binding.tvBatteryL.text = ancOffTime[0]
            }
            when (batteryRight) {
                0x05 -> binding.tvBatteryR.text = ancOffTime[19]
                0x0a -> binding.tvBatteryR.text = ancOffTime[18]
                0x0f -> binding.tvBatteryR.text = ancOffTime[17]
                0x14 -> binding.tvBatteryR.text = ancOffTime[16]
                0x19 -> binding.tvBatteryR.text = ancOffTime[15]
                0x1e -> binding.tvBatteryR.text = ancOffTime[14]
                0x23 -> binding.tvBatteryR.text = ancOffTime[13]
                0x28 -> binding.tvBatteryR.text = ancOffTime[12]
                0x2d -> binding.tvBatteryR.text = ancOffTime[11]
                0x32 -> binding.tvBatteryR.text = ancOffTime[10]
                0x37 -> binding.tvBatteryR.text = ancOffTime[9]
                0x3c -> binding.tvBatteryR.text = ancOffTime[8]
                0x41 -> binding.tvBatteryR.text = ancOffTime[7]
                0x46 -> binding.tvBatteryR.text = ancOffTime[6]
                0x4b -> binding.tvBatteryR.text = ancOffTime[5]
                0x50 -> binding.tvBatteryR.text = ancOffTime[4]
                0x55 -> binding.tvBatteryR.text = ancOffTime[3]
                0x5a -> binding.tvBatteryR.text = ancOffTime[2]
                0x5f -> binding.tvBatteryR.text = ancOffTime[1]
                0x64 -> binding.tvBatteryR.text = ancOffTime[0]
            }
        }
    }

    /**
     * Creates a new one-button reminder dialog on each call. Its only button closes it.
     */
    private fun showUnvavilable() {
        val customDialog = CustomDialog(this)
        customDialog.setTitleVisibility(getString(R.string.Reminder))
        customDialog.setMessage(getString(R.string.OnsideFunctionRefuse))
        customDialog.setButtonOne(true)
        customDialog.setRightClick(object : View.OnClickListener {
            override fun onClick(v: View) { customDialog.dismiss() }
        })
        customDialog.show()
    }

    /**
     * Puts a fixed model name in place of %s with a plain text replace instead of String.format.
     * The right button opens the upgrade screen and the left one only closes the dialog.
     */
    private fun showLowVersion() {
        val customDialog = CustomDialog(this)
        customDialog.setTitleText(getString(R.string.TitleInfo))
        customDialog.setMessage(
            getString(R.string.LowVersionUpgradeInfo)
                .replace("%s", "ALLY PLUS II")
        )
        customDialog.setLeftClick(object : View.OnClickListener {
            override fun onClick(v: View) { customDialog.dismiss() }
        })
        customDialog.setRightClick(object : View.OnClickListener {
            override fun onClick(v: View) {
                goUpgrade()
                customDialog.dismiss()
            }
        })
        customDialog.show()
    }

    /**
     * Passes whatever OTA fields getOta has filled. Before the server replies they are null and
     * forceOta is false.
     */
    private fun goUpgrade() {
        val intent = Intent(this, FirmwareAllyActivity::class.java)
        val bundle = Bundle()
        bundle.putString("ota_online_version", onLineVersion)
        bundle.putString("ota_now_version", deviceVersion)
        bundle.putString("ota_down_url", otaUrl)
        bundle.putString("ota_model_name", modelName)
        bundle.putString("ota_content_def", otaContent)
        bundle.putString("ota_content_en", otaContentEn)
        bundle.putBoolean("ota_force_state", forceOta)
        bundle.putString("ota_content_jp", otaContentJp)
        bundle.putString("ota_content_ft_hk", otaContentFt)
        bundle.putString("ota_content_kr", otaContentSk)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * A value of -1 dims that side to 30% opacity and blanks its text. Any other value is shown as
     * a percentage, so 80 becomes 80%. The progress views receive the raw value, -1 included.
     */
    private fun checkBatteryValue() {
        binding.llBatteryLeft.alpha = if (batteryLeft == -1) 0.3f else 1f
        binding.viewBatteryL.setProgress(batteryLeft)
        binding.tvBatteryL.text = if (batteryLeft == -1) "" else """$batteryLeft%"""
        binding.llBatteryRight.alpha =
            if (batteryRight != -1) 1f else 0.3f
        binding.viewBatteryR.setProgress(batteryRight)
        binding.tvBatteryR.text = if (batteryRight != -1) """$batteryRight%""" else ""
    }

    /**
     * With both battery values known, removes the blocking overlays for the active generation:
     * mpVersion 5 and non-1.x firmware take identical steps, and 1.x has its own overlays.
     * Otherwise the overlays are shown, so touches open dialogs. Reply 2, notification 2 and reply
     * or notification 3 all call this.
     */
    private fun checkView() {
        if (batteryLeft != -1 && batteryRight != -1) {
            if (mpVersion == 5) {
                binding.preAmbSeekBar.visibility = View.GONE
                binding.preSwitchSNC.visibility = View.GONE
                binding.preMimiView.visibility = View.GONE
                // The Mimi overlay is hidden just above and brought back here below 2.5.5, so
                // older firmware keeps it even with batteries known.
                if (VersionUtil.compareVersion(deviceVersion, "2.5.5") == -1) {
                    binding.preMimiView.visibility = View.VISIBLE
                } else binding.preMimiView.visibility = View.GONE
            } else if (!deviceVersion.startsWith("1.")) {
                binding.preAmbSeekBar.visibility = View.GONE
                binding.preSwitchSNC.visibility = View.GONE
                binding.preMimiView.visibility = View.GONE
                if (VersionUtil.compareVersion(deviceVersion, "2.5.5") == -1) {
                    binding.preMimiView.visibility = View.VISIBLE
                } else binding.preMimiView.visibility = View.GONE
            } else {
                binding.switchVersionViewOld.visibility = View.GONE
                binding.preViewOld.visibility = View.GONE
            }
            // The sound-state and EQ overlays depend only on battery, whatever the generation.
            binding.preSoundStateView.visibility = View.GONE
            binding.preEqView.visibility = View.GONE
        } else {
            // Without battery readings, the overlays of the active generation come back. Those of
            // the other generation are not touched.
            if (mpVersion == 5) {
                binding.preAmbSeekBar.visibility = View.VISIBLE
                binding.preSwitchSNC.visibility = View.VISIBLE
                binding.preMimiView.visibility = View.VISIBLE
            } else if (!deviceVersion.startsWith("1.")) {
                binding.preAmbSeekBar.visibility = View.VISIBLE
                binding.preSwitchSNC.visibility = View.VISIBLE
                binding.preMimiView.visibility = View.VISIBLE
            } else {
                binding.switchVersionViewOld.visibility = View.VISIBLE
                binding.preViewOld.visibility = View.VISIBLE
            }
            binding.preSoundStateView.visibility = View.VISIBLE
            binding.preEqView.visibility = View.VISIBLE
        }
        // Afterwards the EQ overlay is resized to the EQ control in use: the wheel from 3.4.2 up,
        // the custom EQ row below it.
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        if (VersionUtil.compareVersion(deviceVersion, "3.4.2") != -1) {
            binding.rlCustomEq.visibility = View.GONE
            binding.rlWheelEqs.visibility = View.VISIBLE
            // measuredHeight is the size from the last measure pass. It does not reflect the
            // visibility change made just above until layout runs again.
            layoutParams.height = binding.rlWheelEqs.measuredHeight
        } else {
            binding.rlCustomEq.visibility = View.VISIBLE
            binding.rlWheelEqs.visibility = View.GONE
            layoutParams.height = binding.rlCustomEq.measuredHeight
        }
        binding.preEqView.setLayoutParams(layoutParams)
    }

    /**
     * Indexes 0, 1 and 2 select the off, ANC and ambient buttons, with white text on the selected
     * one and dark text on the rest. Any other index leaves all three unselected.
     */
    private fun changeSoundState(index: Int) {
        binding.tvOff.isSelected = index == 0
        binding.tvANCControl.isSelected = index == 1
        binding.tvAMBControl.isSelected = index == 2
        binding.tvOff.setTextColor(
            if (binding.tvOff.isSelected)
                resources.getColor(R.color.white) else resources.getColor(R.color.color_1C1C1E)
        )
        binding.tvAMBControl.setTextColor(
            if (binding.tvAMBControl.isSelected)
                resources.getColor(R.color.white) else resources.getColor(R.color.color_1C1C1E)
        )
        binding.tvANCControl.setTextColor(
            if (binding.tvANCControl.isSelected)
                resources.getColor(R.color.white) else resources.getColor(R.color.color_1C1C1E)
        )
        // The ambient row shows only for index 2. The smart noise row shows only for index 1 on
        // firmware strictly above 3.2.3.
        binding.rlAMBControl.visibility = if (index == 2) View.VISIBLE else View.GONE
        binding.rlSmartNC.visibility = if (index != 1 ||
            VersionUtil.compareVersion(
                deviceVersion,
                "3.2.3"
            ) != 1
        ) View.GONE else View.VISIBLE
        // Line breaks in the title become spaces, so it fits a single-line label.
        var smartNcTitle = getString(R.string.SmartNoiseCancellation)
        smartNcTitle = smartNcTitle.replace("\n", " ")
        val smartNcDes = getString(R.string.SmartNoiceDes)
        binding.tvSmartNCSwitchInfo.text = smartNcTitle
        binding.tvSmartNCDes.text = smartNcDes
    }

    /**
     * Shows the pause icon while playing and the play icon otherwise.
     */
    private fun changePlayIcon() {
        binding.musicControl.ibPlayPause.setImageResource(
            if (isPlaying) R.mipmap.icon_pause_a78e5b else R.mipmap.icon_play_a78e5b
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result 1 from the settings screen closes every activity and restarts this one with its
        // own launch intent.
        if (requestCode == 1 && resultCode == 1) {
            MyApplication.getInstance().finishAll()
            finish()
            startActivity(getIntent())
        }
    }

    /**
     * While audio permission is still missing, shows the dialog that leads to app settings. Once
     * it is granted, cancels a dialog left open.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (!PermissionUtil.hasAudio(this)) {
            showPermissionDialog()
        } else if (customDialog != null && customDialog!!.isShowing) {
            customDialog!!.cancel()
        }
    }

    /**
     * The remaining connection callbacks of the base class are left empty. Only disconnect and the
     * v3 packet path act.
     */
    override fun connectedA(address: String, deviceName: String) { }

    /**
     * A dropped link returns to MainActivity and closes this screen.
     */
    override fun sppDisconnectedA() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    override fun sppConnectFailedA() { }

    override fun receiveCommandA(command: Command) { }

    /**
     * Dispatches each v3 packet by feature, then by packet type name, then by command number.
     * Vendor-feature replies update fields and views. Mimi-feature replies store values or drive
     * the chunk upload.
     */
    override fun receivePacketNew(v3Packet: V3Packet) {
        // Packets that arrive after finish() are dropped before any work is posted.
        if (isFinishing) return
        runOnUiThread {
            when (v3Packet.feature) {
                MyV3Vendor.FEATURE -> {
                    when (v3Packet.type.name) {
                        "COMMAND" -> {
                            val commandPacket = v3Packet as CommandPacket
                            val cmd = commandPacket.command
                            // Every repeat of this command increments count. From the sixth one
                            // on, this device's "address_productId" entry is removed from the
                            // saved list, the list is rewritten, the link is dropped and count is
                            // reset; otherwise battery is re-requested 300 ms later. A battery
                            // reply also resets count.
                            if (cmd == 2) {
                                // Too many connect requests: forget this device and disconnect
                                if (count > 5) {
                                    // The saved list is read, this device's "address_productId"
                                    // entry is removed, the store is cleared and each remaining
                                    // entry is written back one by one, in its previous order.
                                    val devices = JsonCacheUtil.bufRead(
                                        APPLibrary.getInstance().context, "devices_address_id_garvolin"
                                    )
                                    devices.remove(VBLManager.getInstance().connectedAddress + "_" + BLManager.getInstance().productId)
                                    JsonCacheUtil.clear(
                                        APPLibrary.getInstance().context, "devices_address_id_garvolin"
                                    )
                                    for (i in devices.indices) {
                                        JsonCacheUtil.bufWrite(
                                            APPLibrary.getInstance().context, devices[i] as String,
                                            "devices_address_id_garvolin", true
                                        )
                                    }
                                    // After dropping the link, count starts again from zero for
                                    // the next connection.
                                    VBLManager.getInstance().disconnect(this@AllyplusMainActivity)
                                    count = 0
                                    return@runOnUiThread
                                }
                                count++
                                Handler().postDelayed({
                                    VBLManager.getInstance().sendCommand(
                                        this@AllyplusMainActivity,
                                        2
                                    )
                                }, 300L)
                            }
                        }

                        "RESPONSE" -> {
                            // Replies are read from data by fixed positions. Each case below
                            // assumes the payload holds the bytes it reads.
                            val responsePacket = v3Packet as ResponsePacket
                            val data = responsePacket.data
                            when (responsePacket.command) {
                                // Reply 0 carries the device name as bytes. Kotlin's
                                // String(ByteArray) decodes them as UTF-8 for the title and the
                                // log.
                                0 -> {
                                    binding.titleLayout.tvTitle.text = String(data)
                                    deviceControlBean!!.actionCode = String.format(
                                        DeviceControlCode.READ_DEVICE_NAME.actionCode,
                                        ProductId.getById(BLManager.getInstance().productId).brandName
                                    )
                                    deviceControlBean!!.actionDesc = String.format(
                                        DeviceControlCode.READ_DEVICE_NAME.actionDes,
                                        ProductId.getById(BLManager.getInstance().productId).brandName
                                    )
                                    deviceControlBean!!.actionResult = String.format(
                                        DeviceControlCode.READ_DEVICE_NAME.actionResult,
                                        String(data)
                                    )
                                    deviceControlBean!!.actionReDesc = String.format(
                                        DeviceControlCode.READ_DEVICE_NAME.actionResDes,
                                        String(data)
                                    )
                                    uploadDeviceControl(1)
                                }

                                // Reply 30 sets mpVersion from the first byte. Replies 3, 4, 5 and
                                // 16 and getOta all branch on it.
                                30 -> {
                                    mpVersion = data[0].toInt()
                                    deviceControlBean!!.actionCode = String.format(
                                        DeviceControlCode.READ_MP_VERSION.actionCode,
                                        ProductId.getById(BLManager.getInstance().productId).brandName
                                    )
                                    deviceControlBean!!.actionDesc = String.format(
                                        DeviceControlCode.READ_MP_VERSION.actionDes,
                                        ProductId.getById(BLManager.getInstance().productId).brandName
                                    )
                                    deviceControlBean!!.actionResult = String.format(
                                        DeviceControlCode.READ_MP_VERSION.actionResult, mpVersion
                                    )
                                    deviceControlBean!!.actionReDesc = String.format(
                                        DeviceControlCode.READ_MP_VERSION.actionResDes, mpVersion
                                    )
                                    uploadDeviceControl(1)
                                }

                                // Reply 2 resets the counter from the COMMAND branch, re-requests
                                // all device state and stores both sides from bytes 0 and 1. It
                                // redraws the battery views before the overlays, because checkView
                                // reads the same two fields.
                                2 -> {
                                    count = 0
                                    getDeviceInfo()
                                    // Set to true so the next battery tap switches to the time
                                    // view.
                                    showBatteryTime = true
                                    batteryLeft = data[0].toInt()
                                    batteryRight = data[1].toInt()
                                    checkBatteryValue()
                                    checkView()
                                    deviceControlBean!!.actionCode = String.format(
                                        DeviceControlCode.READ_BATTERY_VALUE.actionCode,
                                        ProductId.getById(BLManager.getInstance().productId).brandName
                                    )
                                    deviceControlBean!!.actionDesc = String.format(
                                        DeviceControlCode.READ_BATTERY_VALUE.actionDes,
                                        ProductId.getById(BLManager.getInstance().productId).brandName
                                    )
                                    deviceControlBean!!.actionResult = String.format(
                                        DeviceControlCode.READ_BATTERY_VALUE.actionResult,
                                        batteryLeft.toString() + "-" + batteryRight
                                    )
                                    deviceControlBean!!.actionReDesc = String.format(
                                        DeviceControlCode.READ_BATTERY_VALUE.actionResDes,
                                        batteryLeft.toString() + "-" + batteryRight
                                    )
                                    uploadDeviceControl(1)
                                }

                                // Example: if the joined text is "0325", the leading 0 gives major
                                // 0 and the digits 3, 2 and 5, so the version is 3.2.5. If it is
                                // "1234", the major part is 12 and the version is 12.3.4.
                                16 -> {
                                    // Two bytes as hex digits: the first digit (or two) is the major version, each remaining digit one more part
                                    val versionHex = StringUtil.hex10To16(StringUtil.convert(data[0])) +
                                            StringUtil.hex10To16(StringUtil.convert(data[1]))
                                    val builder = StringBuilder()
                                    val minorDigits: String
                                    val major: String
                                    if (versionHex.startsWith("0")) {
                                        minorDigits = versionHex.substring(1)
                                        major = "0"
                                    } else {
                                        // A non-zero first character means the major part takes
                                        // two characters.
                                        major = versionHex.substring(0, 2)
                                        minorDigits = versionHex.substring(2)
                                    }
                                    // Each remaining character becomes one part followed by a dot.
                                    // The trailing dot is cut off below.
                                    for (digit in minorDigits) {
                                        builder.append(digit)
                                        builder.append(".")
                                    }
                                    // The major part is left out only when it is the single 0.
                                    deviceVersion = (if (major != "0") "$major." else "") +
                                            builder.toString().substring(0, builder.length - 1)
                                    // Picks the layout. mpVersion 5 or non-1.x firmware shows the
                                    // Mimi and newer noise-control frames and hides the older one.
                                    // Smart noise shows from 3.2.4, the newer noise frame only
                                    // above 2.3.0, and the Mimi overlay below 2.5.5.
                                    if (mpVersion == 5) {
                                        binding.frameMimi.visibility = View.VISIBLE
                                        binding.frameAncLayout.visibility = View.VISIBLE
                                        binding.rlAncLayoutOld.visibility = View.GONE
                                        if (VersionUtil.compareVersion(deviceVersion, "3.2.4") != -1) {
                                            binding.rlSmartNC.visibility = View.VISIBLE
                                        } else binding.rlSmartNC.visibility = View.GONE
                                        if (VersionUtil.compareVersion(deviceVersion, "2.3.0") == 1) {
                                            binding.frameAncLayout.visibility = View.VISIBLE
                                            if (VersionUtil.compareVersion(deviceVersion, "2.5.5") == -1) {
                                                binding.preMimiView.visibility = View.VISIBLE
                                            } else binding.preMimiView.visibility = View.GONE
                                        } else binding.frameAncLayout.visibility = View.GONE
                                    } else if (!deviceVersion.startsWith("1.")) {
                                        binding.frameMimi.visibility = View.VISIBLE
                                        binding.frameAncLayout.visibility = View.VISIBLE
                                        binding.rlAncLayoutOld.visibility = View.GONE
                                        if (VersionUtil.compareVersion(deviceVersion, "3.2.4") != -1) {
                                            binding.rlSmartNC.visibility = View.VISIBLE
                                        } else binding.rlSmartNC.visibility = View.GONE
                                        if (VersionUtil.compareVersion(deviceVersion, "2.3.0") == 1) {
                                            binding.frameAncLayout.visibility = View.VISIBLE
                                            if (VersionUtil.compareVersion(deviceVersion, "2.5.5") == -1) {
                                                binding.preMimiView.visibility = View.VISIBLE
                                            } else binding.preMimiView.visibility = View.GONE
                                        } else binding.frameAncLayout.visibility = View.GONE
                                    } else {
                                        // 1.x firmware hides the newer frames. The older frame
                                        // shows from 1.3.1, except that exactly 1.1.7 and 1.1.9
                                        // get the newer noise frame instead.
                                        binding.frameMimi.visibility = View.GONE
                                        binding.frameAncLayout.visibility = View.GONE
                                        binding.rlAncLayoutOld.visibility = View.VISIBLE
                                        binding.rlSmartNC.visibility = View.GONE
                                        if (VersionUtil.compareVersion(deviceVersion, "1.3.1") != -1) {
                                            binding.rlAncLayoutOld.visibility = View.VISIBLE
                                        } else binding.rlAncLayoutOld.visibility = View.GONE
                                        if (VersionUtil.compareVersion(deviceVersion, "1.1.7") == 0
                                            || VersionUtil.compareVersion(deviceVersion, "1.1.9") == 0
                                        ) {
                                            binding.rlAncLayoutOld.visibility = View.GONE
                                            binding.frameAncLayout.visibility = View.VISIBLE
                                        }
                                    }
                                    // Only now, with deviceVersion set, is the firmware server
                                    // queried. Brand, version and link address are also stored in
                                    // the shared Constants.
                                    getOta()
                                    Constants.deviceType = ProductId.getById(BLManager.getInstance().productId).brandName
                                    Constants.firmwareVersion = deviceVersion
                                    Constants.blAddress = VBLManager.getInstance().connectedAddress
                                    deviceControlBean!!.actionCode = String.format(
                                        DeviceControlCode.READ_FW_VERSION.actionCode,
                                        ProductId.getById(BLManager.getInstance().productId).brandName
                                    )
                                    deviceControlBean!!.actionDesc = String.format(
                                        DeviceControlCode.READ_FW_VERSION.actionDes,
                                        ProductId.getById(BLManager.getInstance().productId).brandName
                                    )
                                    deviceControlBean!!.actionResult = String.format(
                                        DeviceControlCode.READ_FW_VERSION.actionResult, deviceVersion
                                    )
                                    deviceControlBean!!.actionReDesc = String.format(
                                        DeviceControlCode.READ_FW_VERSION.actionResDes, deviceVersion
                                    )
                                    uploadDeviceControl(1)
                                }

                                // Reply 17 keeps byte 0 as the color. 0 gets one log label and any
                                // other value gets the second.
                                17 -> {
                                    deviceColor = data[0].toInt()
                                    deviceControlBean!!.actionCode = String.format(
                                        DeviceControlCode.READ_COLOR.actionCode,
                                        ProductId.getById(BLManager.getInstance().productId).brandName
                                    )
                                    deviceControlBean!!.actionDesc = String.format(
                                        DeviceControlCode.READ_COLOR.actionDes,
                                        ProductId.getById(BLManager.getInstance().productId).brandName
                                    )
                                    deviceControlBean!!.actionResult = String.format(
                                        DeviceControlCode.READ_COLOR.actionResult, deviceColor
                                    )
                                    deviceControlBean!!.actionReDesc = String.format(
                                        DeviceControlCode.READ_COLOR.actionResDes,
                                        if (deviceColor == 0) "岩石色" else "蓝色"
                                    )
                                    uploadDeviceControl(1)
                                }

                                // Skipped for mpVersion 4 with 1.x firmware, whose switch is
                                // driven by reply 3. Otherwise the button pressed last decides:
                                // off draws state 0, ANC requests command 50 and draws 1, and
                                // ambient requests command 5 and draws 2.
                                4 -> {
                                    if (mpVersion == 4 && deviceVersion.startsWith("1.")) {
                                        return@runOnUiThread
                                    }
                                    when (selectAmbPosition) {
                                        -1 -> changeSoundState(0)
                                        0 -> {
                                            VBLManager.getInstance()
                                                .sendCommand(this@AllyplusMainActivity, 50)
                                            changeSoundState(1)
                                        }

                                        1 -> {
                                            VBLManager.getInstance()
                                                .sendCommand(this@AllyplusMainActivity, 5)
                                            changeSoundState(2)
                                        }
                                    }
                                }

                                // The newer controls take the state byte as it is, and when it is
                                // 0 they also request the ambient level.
                                3 -> {
                                    if (mpVersion == 5) {
                                        ancState = data[0].toInt()
                                        changeSoundState(ancState)
                                        if (ancState == 0) VBLManager.getInstance()
                                            .sendCommand(this@AllyplusMainActivity, 5)
                                    } else if (!deviceVersion.startsWith("1.")) {
                                        ancState = data[0].toInt()
                                        changeSoundState(ancState)
                                        if (ancState == 0) VBLManager.getInstance()
                                            .sendCommand(this@AllyplusMainActivity, 5)
                                    } else {
                                        // The older switch is set while sendCommand is closed, so
                                        // its listener only redraws, and the gate reopens 1000 ms
                                        // later. ancState keeps its earlier value in this branch,
                                        // and the log reports that value.
                                        sendCommand = false
                                        binding.switchModeOld.setChecked(data[0] != 0.toByte())
                                        Handler().postDelayed(
                                            { sendCommand = true }, 1000L
                                        )
                                    }
                                    // Runs for every generation after the state is applied, so the
                                    // overlays match the current battery readings.
                                    checkView()
                                    deviceControlBean!!.actionCode = String.format(
                                        DeviceControlCode.READ_ANC_STATE.actionCode,
                                        ProductId.getById(BLManager.getInstance().productId).brandName
                                    )
                                    deviceControlBean!!.actionDesc = String.format(
                                        DeviceControlCode.READ_ANC_STATE.actionDes,
                                        ProductId.getById(BLManager.getInstance().productId).brandName
                                    )
                                    deviceControlBean!!.actionResult = String.format(
                                        DeviceControlCode.READ_ANC_STATE.actionResult, ancState
                                    )
                                    // Log text maps 0 to off, 1 to nc and any other value to amb.
                                    deviceControlBean!!.actionReDesc = String.format(
                                        DeviceControlCode.READ_ANC_STATE.actionResDes,
                                        if (ancState == 0) "off" else if (ancState == 1) "nc" else "amb"
                                    )
                                    uploadDeviceControl(1)
                                }

                                // Any acknowledgement of a media command triggers a play-state
                                // read.
                                21 -> {
                                    VBLManager.getInstance().sendCommand(
                                        this@AllyplusMainActivity, 20
                                    )
                                }

                                // Only byte value 1 counts as playing. Any other value shows the
                                // play icon.
                                20 -> {
                                    isPlaying = data[0] == 1.toByte()
                                    changePlayIcon()
                                    deviceControlBean!!.actionCode = String.format(
                                        DeviceControlCode.READ_MEDIA_STATE.actionCode,
                                        ProductId.getById(BLManager.getInstance().productId).brandName
                                    )
                                    deviceControlBean!!.actionDesc = String.format(
                                        DeviceControlCode.READ_MEDIA_STATE.actionDes,
                                        ProductId.getById(BLManager.getInstance().productId).brandName
                                    )
                                    deviceControlBean!!.actionResult = String.format(
                                        DeviceControlCode.READ_MEDIA_STATE.actionResult, isPlaying
                                    )
                                    deviceControlBean!!.actionReDesc = String.format(
                                        DeviceControlCode.READ_MEDIA_STATE.actionResDes, isPlaying
                                    )
                                    uploadDeviceControl(1)
                                }

                                // Newer bar: level L is shown at progress L - 1, so 3 becomes 2.
                                // setProgress reaches onProgressChanged with fromUser false, so
                                // nothing is sent back. Older bar: the raw value is used.
                                5 -> {
                                    if (mpVersion == 5) {
                                        gainValue = data[0].toInt()
                                        binding.sbSoundModeAmb.setProgress(gainValue - 1)
                                    } else if (!deviceVersion.startsWith("1.")) {
                                        gainValue = data[0].toInt()
                                        binding.sbSoundModeAmb.setProgress(gainValue - 1)
                                    } else {
                                        gainValueOld = data[0].toInt()
                                        binding.sbSoundModeOld.setProgress(gainValueOld)
                                    }
                                    // The ambient caption is shown with gainValue only while the
                                    // ambient row is visible, which changeSoundState allows only
                                    // in state 2.
                                    if (binding.rlAMBControl.visibility == View.VISIBLE) {
                                        binding.tvAmbSign.visibility = View.VISIBLE
                                        binding.tvAmbSign.text =
                                            getString(R.string.Ambient) + " " + gainValue
                                    }
                                    deviceControlBean!!.actionCode = String.format(
                                        DeviceControlCode.READ_AMB_LEVEL.actionCode,
                                        ProductId.getById(BLManager.getInstance().productId).brandName
                                    )
                                    deviceControlBean!!.actionDesc = String.format(
                                        DeviceControlCode.READ_AMB_LEVEL.actionDes,
                                        ProductId.getById(BLManager.getInstance().productId).brandName
                                    )
                                    deviceControlBean!!.actionResult = String.format(
                                        DeviceControlCode.READ_AMB_LEVEL.actionResult, gainValue
                                    )
                                    deviceControlBean!!.actionReDesc = String.format(
                                        DeviceControlCode.READ_AMB_LEVEL.actionResDes, gainValue
                                    )
                                    uploadDeviceControl(1)
                                }

                                // Same reply-driven pattern as switchModeOld: the gate is closed,
                                // the switch is set from byte 0 (1 means on), and the gate reopens
                                // after 500 ms.
                                50 -> {
                                    isSendAAncCommand = false
                                    binding.switchSmartNC.setChecked(data[0] == 1.toByte())
                                    Handler().postDelayed(
                                        { isSendAAncCommand = true }, 500L
                                    )
                                    deviceControlBean!!.actionCode = String.format(
                                        DeviceControlCode.READ_AANC_STATE.actionCode,
                                        ProductId.getById(BLManager.getInstance().productId).brandName
                                    )
                                    deviceControlBean!!.actionDesc = String.format(
                                        DeviceControlCode.READ_AANC_STATE.actionDes,
                                        ProductId.getById(BLManager.getInstance().productId).brandName
                                    )
                                    deviceControlBean!!.actionResult = String.format(
                                        DeviceControlCode.READ_AANC_STATE.actionResult, data[0]
                                    )
                                    deviceControlBean!!.actionReDesc = String.format(
                                        DeviceControlCode.READ_AANC_STATE.actionResDes, data[0]
                                    )
                                    uploadDeviceControl(1)
                                }

                                // Byte 0 is the mode and bytes 1 to 5 are copied into
                                // initEqValues, so data must hold at least six bytes. Mode 63
                                // becomes 6 on the app side.
                                53 -> {
                                    var eqMode = data[0].toInt()
                                    // When the device reports mode 0, mode 1 is written with zero
                                    // band values and selected.
                                    if (eqMode == 0) {
                                        VBLManager.getInstance()
                                            .sendCommand(
                                                this@AllyplusMainActivity,
                                                54,
                                                byteArrayOf(1, 0, 0, 0, 0, 0)
                                            )
                                        eqMode = 1
                                    } else if (eqMode == 63) eqMode = 6
                                    System.arraycopy(data, 1, initEqValues, 0, initEqValues.size)
                                    currentEqMode = eqMode
                                    // The wheel jumps to the mode's position in eqIndex. A mode
                                    // missing from the map gives position -1.
                                    binding.eqWheelView.setSelectedItemPosition(
                                        eqIndex.indexOf(
                                            currentEqMode
                                        )
                                    )
                                    deviceControlBean!!.actionCode = String.format(
                                        DeviceControlCode.READ_EQ_MODE.actionCode,
                                        ProductId.getById(BLManager.getInstance().productId).brandName
                                    )
                                    deviceControlBean!!.actionDesc = String.format(
                                        DeviceControlCode.READ_EQ_MODE.actionDes,
                                        ProductId.getById(BLManager.getInstance().productId).brandName
                                    )
                                    deviceControlBean!!.actionResult = String.format(
                                        DeviceControlCode.READ_EQ_MODE.actionResult, eqMode
                                    )
                                    // The log names the preset from the shared map, which yields
                                    // null for a mode it lacks.
                                    deviceControlBean!!.actionReDesc = String.format(
                                        DeviceControlCode.READ_EQ_MODE.actionResDes,
                                        MyApplication.allyRoamEqs[eqMode]
                                    )
                                    uploadDeviceControl(1)
                                }

                                else -> { }
                            }
                        }

                        "NOTIFICATION" -> {
                            // Unsolicited updates mirror the replies for battery, noise state,
                            // ambient level and play state, but skip the logging and the follow-up
                            // requests.
                            val notificationPacket = v3Packet as NotificationPacket
                            val data = notificationPacket.data
                            when (notificationPacket.command) {
                                // Unlike reply 2, this neither resets count nor calls
                                // getDeviceInfo.
                                2 -> {
                                    showBatteryTime = true
                                    batteryLeft = data[0].toInt()
                                    batteryRight = data[1].toInt()
                                    checkBatteryValue()
                                    checkView()
                                }

                                // For 1.x hardware the older switch uses the same 1000 ms
                                // sendCommand gate as reply 3, and checkView runs afterwards for
                                // every generation.
                                3 -> {
                                    ancState = data[0].toInt()
                                    changeSoundState(ancState)
                                    if (mpVersion == 5) {
                                        ancState = data[0].toInt()
                                        changeSoundState(ancState)
                                    } else if (!deviceVersion.startsWith("1.")) {
                                        ancState = data[0].toInt()
                                        changeSoundState(ancState)
                                    } else {
                                        sendCommand = false
                                        binding.switchModeOld.setChecked(data[0] != 0.toByte())
                                        Handler().postDelayed(
                                            { sendCommand = true }, 1000L
                                        )
                                    }
                                    checkView()
                                }

                                // Same bar offsets as reply 5: the newer bar uses level - 1 and
                                // the older bar the raw value. The caption is not refreshed here.
                                5 -> {
                                    if (mpVersion == 5) {
                                        gainValue = data[0].toInt()
                                        binding.sbSoundModeAmb.setProgress(gainValue - 1)
                                    } else if (!deviceVersion.startsWith("1.")) {
                                        gainValue = data[0].toInt()
                                        binding.sbSoundModeAmb.setProgress(gainValue - 1)
                                    } else {
                                        gainValueOld = data[0].toInt()
                                        binding.sbSoundModeOld.setProgress(gainValueOld)
                                    }
                                }

                                // Keeps the play icon in step with playback changes the device
                                // reports on its own.
                                20 -> {
                                    isPlaying = data[0] == 1.toByte()
                                    changePlayIcon()
                                }

                                else -> { }
                            }
                        }

                        else -> { }
                    }
                }

                // Replies 0, 2, 4, 9 and 7 store their raw payloads in Constants. Reply 6
                // acknowledges one chunk sent by send, with byte 0 the chunk offset and byte 1 the
                // status.
                MyV3Vendor.MIMI_FEATURE -> {
                    when (v3Packet.type.name) {
                        "RESPONSE" -> {
                            val packet2 = v3Packet as ResponsePacket
                            val data2 = packet2.data
                            val command2 = packet2.command
                            if (command2 == 0) {
                                Constants.USER_ID_VALUE = data2
                            } else if (command2 == 2) {
                                Constants.RSA_ABLE_VALUE = data2
                            } else if (command2 == 4) {
                                Constants.POWER_VALUE = data2
                            } else if (command2 == 9) {
                                Constants.MIMI_VERSION_VALUE = data2
                            } else if (command2 == 7) {
                                Constants.PRESET_ID_VALUE = data2
                            }
                            if (command2 == 6) {
                                // isUploadInfo limits the Mimi analytics to the first chunk reply
                                // during this activity's life.
                                if (!isUploadInfo) {
                                    buttonsBean!!.pageCode = "PAGE_GARVOLIN_FUNCTION"
                                    buttonsBean!!.widgetCode = String.format(
                                        AppButtonCode.WIDGET_OPEN_MIMI.widgetCode,
                                        ProductId.getById(BLManager.getInstance().productId).brandName
                                    )
                                    buttonsBean!!.actionCode =
                                        AppButtonCode.WIDGET_OPEN_MIMI.actionCode
                                    buttonsBean!!.actionDesc =
                                        String.format(AppButtonCode.WIDGET_OPEN_MIMI.actionDesc, "开启mimi")
                                    uploadButtonInfo()
                                    deviceControlBean!!.actionCode = String.format(
                                        DeviceControlCode.WRITE_MIMI_PRE_PAYLOAD.actionCode,
                                        ProductId.getById(BLManager.getInstance().productId).brandName
                                    )
                                    deviceControlBean!!.actionDesc = String.format(
                                        DeviceControlCode.WRITE_MIMI_PRE_PAYLOAD.actionDes,
                                        ProductId.getById(BLManager.getInstance().productId).brandName
                                    )
                                    deviceControlBean!!.actionResult = String.format(
                                        DeviceControlCode.WRITE_MIMI_PRE_PAYLOAD.actionResult,
                                        "开启mimi"
                                    )
                                    deviceControlBean!!.actionReDesc = String.format(
                                        DeviceControlCode.WRITE_MIMI_PRE_PAYLOAD.actionResDes,
                                        "开启mimi"
                                    )
                                    uploadDeviceControl(0)
                                    isUploadInfo = true
                                }
                                // Each reply names a chunk by its offset: 0 sends the next chunk, 1 retries the same one
                                if (data2[0] == 0x1C.toByte() && data2[1] == 0.toByte()) {
                                    VBLManager.getInstance().sendMimiCommand(
                                        APPLibrary.getInstance().context, 6, finalSend[2]
                                    )
                                } else if (data2[0] == 0x1C.toByte() && data2[1] == 1.toByte()) {
                                    if (wrongCount[1] <= 1) VBLManager.getInstance().sendMimiCommand(
                                        APPLibrary.getInstance().context, 6, finalSend[1]
                                    )
                                    wrongCount[1]++
                                }
                                // 0x38 is 56, chunk 2. Success sends chunk 3, and failure resends
                                // chunk 2 under the same two-resend limit.
                                if (data2[0] == 0x38.toByte() && data2[1] == 0.toByte()) {
                                    VBLManager.getInstance().sendMimiCommand(
                                        APPLibrary.getInstance().context, 6, finalSend[3]
                                    )
                                } else if (data2[0] == 0x38.toByte() && data2[1] == 1.toByte()) {
                                    if (wrongCount[2] <= 1) VBLManager.getInstance().sendMimiCommand(
                                        APPLibrary.getInstance().context, 6, finalSend[2]
                                    )
                                    wrongCount[2]++
                                }
                                // Offset 0 is chunk 0, and success sends chunk 1. After more than
                                // one failure, the handler's intensity parameter is set instead of
                                // resending.
                                if (data2[0] == 0x00.toByte() && data2[1] == 0.toByte()) {
                                    VBLManager.getInstance().sendMimiCommand(
                                        APPLibrary.getInstance().context, 6, finalSend[1]
                                    )
                                } else if (data2[0] == 0x00.toByte() && data2[1] == 1.toByte()) {
                                    if (wrongCount[0] > 1) vblProcessingHandler.setParameter(
                                        ProcessingParameter.Intensity(-1.1)
                                    )
                                    else VBLManager.getInstance().sendMimiCommand(
                                        APPLibrary.getInstance().context, 6, finalSend[0]
                                    )
                                    wrongCount[0]++
                                }
                                // 0x70 is 112, chunk 4. Success sends chunk 5, and failure resends
                                // chunk 4.
                                if (data2[0] == 0x70.toByte() && data2[1] == 0.toByte()) {
                                    VBLManager.getInstance().sendMimiCommand(
                                        APPLibrary.getInstance().context, 6, finalSend[5]
                                    )
                                } else if (data2[0] == 0x70.toByte() && data2[1] == 1.toByte()) {
                                    if (wrongCount[4] <= 1) VBLManager.getInstance().sendMimiCommand(
                                        APPLibrary.getInstance().context, 6, finalSend[4]
                                    )
                                    wrongCount[4]++
                                }
                                // 0x54 is 84, chunk 3. Success sends chunk 4, and failure resends
                                // chunk 3.
                                if (data2[0] == 0x54.toByte() && data2[1] == 0.toByte()) {
                                    VBLManager.getInstance().sendMimiCommand(
                                        APPLibrary.getInstance().context, 6, finalSend[4]
                                    )
                                } else if (data2[0] == 0x54.toByte() && data2[1] == 1.toByte()) {
                                    if (wrongCount[3] <= 1) VBLManager.getInstance().sendMimiCommand(
                                        APPLibrary.getInstance().context, 6, finalSend[3]
                                    )
                                    wrongCount[3]++
                                }
                                // 0x8C is 140, chunk 5. Failure resends chunk 5, and success sends
                                // chunk 6.
                                if (data2[0] == 0x8C.toByte() && data2[1] == 1.toByte()) {
                                    if (wrongCount[5] <= 1) VBLManager.getInstance().sendMimiCommand(
                                        APPLibrary.getInstance().context, 6, finalSend[5]
                                    )
                                    wrongCount[5]++
                                } else if (data2[0] == 0x8C.toByte() && data2[1] == 0.toByte()) {
                                    VBLManager.getInstance().sendMimiCommand(
                                        APPLibrary.getInstance().context, 6, finalSend[6]
                                    )
                                }
                                // 0xA8 is 168, chunk 6, the last one. Only failure is handled,
                                // with a resend, and success sends nothing further.
                                if (data2[0] == 0xA8.toByte() && data2[1] == 1.toByte()) {
                                    if (wrongCount[6] <= 1) VBLManager.getInstance().sendMimiCommand(
                                        APPLibrary.getInstance().context, 6, finalSend[6]
                                    )
                                    wrongCount[6]++
                                }
                            }
                        }

                        else -> {}
                    }
                }

                else -> { }
            }
        }
    }

    /**
     * Same forward mapping as in init. With max 15, volume 15 gives 1.00, so 100, and volume 1
     * gives 0.0667 rounded up to 0.07, so 7. Progress set here is not fromUser, so the bar's
     * listener does not change the volume back.
     */
    override fun onVolumeChanged(volume: Int) {
        // 由实际音量取得进度值
        val progress: Int = BigDecimal.valueOf(volume.toLong())
            .divide(
                BigDecimal.valueOf(
                    volumeChangeObserver.maxMusicVolume.toLong()
                ), 2, BigDecimal.ROUND_UP
            )
            .multiply(BigDecimal.valueOf(100)).toInt()
        binding.musicControl.seekVol.progress = progress
    }

    override fun receivePacketA(packet: GaiaPacket, packet1: GaiaPacket) { }

    /**
     * Unregisters the volume receiver and removes both Mimi listeners added in init.
     */
    override fun onDestroy() {
        super.onDestroy()
        volumeChangeObserver.unregisterReceiver()
        MimiCore.getProcessingController().removeListener(processingControllerListener)
        MimiCore.getUserController().removeListener(userControllerListener)
    }

    /**
     * Layout inflated for the view binding behind binding.
     */
    override fun getLayoutId() = R.layout.activity_ally_main

    /**
     * Sends the Mimi user id as 16 bytes with Mimi command 1. A null user disables processing and
     * sends 16 zero bytes.
     */
    private val userControllerListener: UserControllerListener =
        object : UserControllerListener {
            override fun didChange(
                oldUser: MimiUser?,
                newUser: MimiUser?
            ) {
                val idString = arrayOfNulls<String>(16)
                val ids = ByteArray(16)
                if (newUser == null) {
                    vblProcessingHandler.setParameter(ProcessingParameter.IsEnabled(false))
                } else {
                    // The user id is a hex string, two characters per byte
                    var idTemp = newUser.id
                    // Needs at least 32 characters: each pass takes two and parses them in base
                    // 16, so "0a1b…" gives 10, then 27, and so on.
                    for (i in idString.indices) {
                        idString[i] = idTemp.substring(0, 2)
                        idTemp = idTemp!!.substring(2)
                        ids[i] = idString[i]!!.toInt(16).toByte()
                    }
                }
                // Runs for both branches, so every user change reaches the device.
                VBLManager.getInstance()
                    .sendMimiCommand(this@AllyplusMainActivity, 1, ids)
            }
        }

    /**
     * didUpdate ignores updates. didFailToSet passes only writable parameters to the interface
     * default, and the other two callbacks always delegate to it.
     */
    private val processingControllerListener: ProcessingControllerListener =
        object : ProcessingControllerListener {
            override fun didUpdate(value: ReadableProcessingParameter) { }

            override fun didFailToSet(
                value: ProcessingParameter,
                error: Exception
            ) {
                when (value) {
                    is WritableProcessingParameter -> super.didFailToSet(value, error)
                }
            }

            override fun didFailToGet(
                parameter: KClass<out ReadableProcessingParameter>,
                error: Exception
            ) {
                super.didFailToGet(parameter, error)
            }

            override fun didInvalidate(error: Exception) {
                super.didInvalidate(error)
            }
        }

    /**
     * Counts repeats of vendor COMMAND 2. Reply 2 resets it, and so does the disconnect at the
     * sixth repeat.
     */
    private var count = 0
    /**
     * Starts false for each new activity instance, so each instance logs the Mimi action once.
     */
    private var isUploadInfo = false

    /**
     * State here is shared by all instances. send fills finalSend and resets wrongCount, and the
     * chunk replies in receivePacketNew read both.
     */
    companion object {
        /**
         * One retry counter per chunk, indexed the same way as finalSend.
         */
        private var wrongCount = intArrayOf(0, 0, 0, 0, 0, 0, 0)
        /**
         * Seven outgoing chunks of 31 bytes each: offset, length, 28 payload bytes, checksum.
         */
        private val finalSend = Array(7) {
            ByteArray(31)
        }
        /**
         * Set in init and used by the chunk replies and the user listener. Reading it before init
         * has run throws.
         */
        lateinit var vblProcessingHandler: VBLProcessingHandler

        /**
         * Keeps the last two characters: "1c" stays "1c" and "2bc" becomes "bc". Applied to hex
         * text, this keeps the low byte.
         */
        @JvmStatic
        fun tran(old: String): String {
            return if (old.length > 2) {
                old.substring(old.length - 2)
            } else old
        }

        // Builds 7 chunks of [offset, length 28, 28 payload bytes, checksum] and sends the first one
        @JvmStatic
        fun send(progress: Array<ByteArray>) {
            // Counters reset, so each upload starts with fresh retries.
            wrongCount = intArrayOf(0, 0, 0, 0, 0, 0, 0)
            val cmdBytes = Array(7) {
                IntArray(28)
            }
            // Running sum of each chunk's unsigned payload bytes, which becomes its checksum.
            val rdiff = IntArray(7)
            // progress may hold at most seven arrays of at most 29 bytes each. Byte 0 of each
            // array is skipped.
            for (p in progress.indices) {
                // The offset is p × 28 reduced to its low byte: p = 1 gives 28, "1c", 0x1C; p = 5
                // gives 140, 0x8C; p = 6 gives 168, 0xA8. These match the offsets the chunk
                // replies carry.
                val addrHex = StringUtil.hexToByte(
                    tran(StringUtil.intTohex(p * 28))
                )
                finalSend[p][0] = addrHex[0]
                // The length byte is 28 written as hex text and parsed back, so it equals 0x1C.
                finalSend[p][1] = StringUtil.intTohex(28).toByte(16)
                // Payload bytes 1 onward fill positions 2 to 29 of the chunk.
                System.arraycopy(progress[p], 1, finalSend[p], 2, progress[p].size - 1)
                // Sums unsigned values, so a byte of 0xFF adds 255, not -1.
                for (i in 1 until progress[p].size) {
                    cmdBytes[p][i - 1] = convert(progress[p][i])
                    rdiff[p] += cmdBytes[p][i - 1]
                }
                // The checksum is the sum's low byte: a sum of 700 is 0x2BC, tran keeps "bc", and
                // 0xBC is stored at position 30.
                val hex = StringUtil.hexToByte(tran(StringUtil.intTohex(rdiff[p])))
                finalSend[p][30] = hex[0]
            }
            // Only chunk 0 is sent here. Each success reply then sends the next chunk.
            VBLManager.getInstance().sendMimiCommand(
                APPLibrary.getInstance().context, 6, finalSend[0]
            )
        }

        /**
         * Unsigned value of a byte: -1 gives 255 and 0x1C gives 28.
         */
        @JvmStatic
        fun convert(b: Byte): Int {
            return b.toInt() and 0xFF
        }
    }
}
