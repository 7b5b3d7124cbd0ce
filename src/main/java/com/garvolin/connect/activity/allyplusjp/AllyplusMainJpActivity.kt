/*
 * Runs the main control screen for one connected earbud model. It reads device state over the V3
 * packet link, shows it in the battery, noise-mode, ambient-level, EQ and media views, and writes
 * user changes back as numbered commands. onResume requests command 2, each battery response calls
 * getDeviceInfo for the remaining reads, and receivePacketNew handles every reply on the UI thread
 * by feature and command number. Most user actions and reads fill the shared buttonsBean and
 * deviceControlBean before calling the base-class uploads. Response 16 parses the firmware version
 * and starts the online OTA check. A separate Mimi channel stores device values in Constants and
 * streams seven packets built by the companion send, with retries per packet.
 */
package com.garvolin.connect.activity.allyplusjp

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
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
import com.garvolin.connect.activity.allyplus.FirmwareAllyActivity
import com.garvolin.connect.base.BaseActivityNew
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
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3PacketType

import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.controller.UserControllerListener
import io.mimi.sdk.core.controller.processing.ProcessingControllerListener
import io.mimi.sdk.core.model.MimiUser
import io.mimi.sdk.core.model.processing.ProcessingParameter
import io.mimi.sdk.core.model.processing.ReadableProcessingParameter
import io.mimi.sdk.core.model.processing.WritableProcessingParameter

import java.math.BigDecimal
import java.util.ArrayList
import java.util.Arrays

import kotlin.reflect.KClass

/**
 * Of the base-class connection callbacks, only receivePacketNew and sppDisconnectedA do any work
 * here; the other overrides are empty. System volume changes arrive through onVolumeChanged, and
 * clicks through onClick, which init registers on each button.
 */
class AllyplusMainJpActivity : BluetoothActivityNew<ActivityAllyMainBinding>(),
        VolumeChangeObserver.VolumeChangeListener {

    /**
     * Twenty remaining-time labels ordered from full to nearly empty. showBatteryLeft maps a
     * reported level of 100 to index 0 and each 5-point drop to the next index, so level 5 lands
     * on index 19.
     */
    private lateinit var ancOffTime: Array<String>
    /**
     * Left battery percent from command 2. -1 means not reported yet: while either side is -1,
     * checkView keeps the overlays that block the controls and the mode buttons show the
     * unavailable dialog instead of sending.
     */
    private var batteryLeft = -1
    /**
     * Right-side counterpart of batteryLeft, with the same -1 rule; both sides must be known
     * before the controls unlock.
     */
    private var batteryRight = -1
    /**
     * Key of the current EQ mode in MyApplication.allyRoamEqs, set by response 53 or by a wheel
     * pick. It stays null until one of those runs, and the wheel click passes it to NewEqsActivity
     * as it is.
     */
    private var currentEqMode: Int? = null
    /**
     * Firmware version text. It keeps this default until response 16 rebuilds it; checkVersion,
     * the Mimi overlay and the smart-noise row all compare against whatever value it holds at the
     * time.
     */
    private var deviceVersion = "0.0.1"
    /**
     * Color byte from response 17; only the device-control log record reads it.
     */
    private var deviceColor = 0
    /**
     * Ambient level from response or notification 5, on the 1-based scale the ambient label shows;
     * the seek bar holds this value minus one.
     */
    private var gainValue = 0
    /**
     * Noise mode from command 3. The log text reads 0 as off, 1 as nc and any other value as amb,
     * and showBatteryLeft uses its hours formula only when this is 1.
     */
    private var ancState = 0
    /**
     * Media state from command 20, where payload byte 0x01 means playing and any other value means
     * stopped; changePlayIcon reads it.
     */
    private var isPlaying = false
    private lateinit var volumeChangeObserver: VolumeChangeObserver
    /**
     * Gates command 4 from switchModeOld. It starts false, so changes to that switch update only
     * its views until this flag is set.
     */
    private var sendCommand = false
    /**
     * Equals the ambient bar progress plus one, so bar position 0 is sent as level 1 and position
     * 4 as level 5.
     */
    private var sendProgress = 0 // 실제 전송되는 Process
    /**
     * Raw progress of the older-layout bar, sent without an offset. At 0 the logged state is nc
     * and the cancelling label shows; above 0 it is amb.
     */
    private var sendProgressOld = 0 // 기존  Process
    /**
     * eqList and eqIndex are filled from the values and keys of the same map in the same iteration
     * order, so position i in eqList names key eqIndex[i]. The wheel listener and response 53 both
     * depend on that pairing.
     */
    private lateinit var eqList: MutableList<String>
    private lateinit var eqIndex: MutableList<Int>
    private var gainValueOld = 0
    /**
     * While true, the next battery tap shows remaining time instead of requesting new percentages.
     * Response and notification 2 set it true, and each tap flips it.
     */
    private var showBatteryTime = false
    /**
     * Keeps switchSmartNC from sending command 51 while response 50 sets its checked state. It
     * starts false, so the switch sends nothing until the first response 50 arrives and its 500 ms
     * delay has passed.
     */
    private var isSendAAncCommand = false
    /**
     * Lets the Mimi command-6 response log the open action only once for each instance of this
     * activity.
     */
    private var isUploadInfo = false
    /**
     * True while a finger is dragging either sound-mode seek bar. onProgressChanged then holds
     * back the write, and the ACTION_UP branch sends the last value once.
     */
    private var isSlideGain = false
    /**
     * Which mode button last sent command 4: -1 off, 0 noise cancelling, 1 ambient. Response 4
     * turns these into changeSoundState positions 0, 1 and 2.
     */
    private var selectAmbPosition = -1
    /**
     * Holds only the permission dialog, so showPermissionDialog can avoid stacking a second copy
     * and onRequestPermissionsResult can cancel it once access is granted.
     */
    private var customDialog: CustomDialog? = null
    /**
     * Counts results for the record-audio permission request; onRequestPermissionsResult
     * increments it.
     */
    private var reqAudioCount = 0
    /**
     * Processing handler passed to MimiCore in init. The user listener turns processing off
     * through it, and the command-6 retry path lowers intensity through it.
     */
    private var vblProcessingHandler: VBLProcessingHandler? = null
    /**
     * The five EQ values that follow the mode byte in response 53. Every wheel pick resends them
     * unchanged after the new mode byte, so they must be read before the first pick carries real
     * values.
     */
    private var initEqValues = ByteArray(5)

    // OTA
    private var onLineVersion: String? = null
    /**
     * Download URL from the OTA lookup, passed on to both the settings screen and the upgrade
     * screen.
     */
    private var otaUrl: String? = null
    /**
     * Model name sent to the OTA lookup. getOta first takes the connected product's name, then
     * replaces it with a fixed product constant whenever the network is up.
     */
    private var modelName: String? = null
    private var otaContent: String? = null //ota 描述信息
    private var otaContentEn: String? = null //ota 描述信息
    private var otaContentFt: String? = null //ota 描述信息
    private var otaContentJp: String? = null //ota 描述信息
    private var otaContentSk: String? = null //ota 描述信息
    private var forceOta = false // 是否需要强制升级
    /**
     * Firmware version below which an upgrade becomes forced; checkVersion sets forceOta when the
     * device version compares lower.
     */
    private var forceUpgradeVersion: String? = null

    /**
     * One-time setup run before any packet or click arrives. It fills the time table and EQ lists,
     * attaches every listener, sets the volume bar from the current system volume and starts Mimi
     * processing. The lateinit fields set here must exist before onResume or any callback uses
     * them.
     */
    override fun init() {
        ancOffTime = arrayOf(
                "11h00m", "10h27m", "9h54m",
                "9h21m", "8h48m", "8h15m",
                "7h42m", "7h09m", "6h36m",
                "6h03m", "5h30m", "4h57m",
                "4h24m", "3h51m", "3h18m",
                "2h45m", "2h12m", "1h39m",
                "1h06m", "0h33m"
        )
        // The right title button opens the settings screen; onClick handles it through the
        // listener set a few lines below.
        binding.titleLayout.ibRight.setImageResource(R.mipmap.icon_settings)
        MyApplication.getInstance().resetSeekBar(this, binding.musicControl.seekVol)
        volumeChangeObserver = VolumeChangeObserver(this)
        volumeChangeObserver.currentMusicVolume
        volumeChangeObserver.setVolumeChangeListener(this)
        // Turns system volume into a 0-100 bar position. The ratio is rounded up to two decimals
        // before scaling, so 7 of 15 gives 0.4666, then 0.47, then 47.
        val process = BigDecimal.valueOf(volumeChangeObserver.currentMusicVolume.toLong())
                .divide(
                        BigDecimal.valueOf(
                                volumeChangeObserver.maxMusicVolume
                                        .toLong()
                        ), 2, BigDecimal.ROUND_UP
                ).multiply(BigDecimal.valueOf(100)).toInt()
        eqIndex = ArrayList<Int>()
        eqList = ArrayList<String>()
        eqIndex.addAll(MyApplication.allyRoamEqs.keys)
        eqList.addAll(MyApplication.allyRoamEqs.values)
        // This activity is the single click listener for these views; onClick tells them apart by
        // view id.
        binding.titleLayout.ibBack.setOnClickListener(this)
        binding.titleLayout.ibRight.setOnClickListener(this)
        binding.tvAMBControl.setOnClickListener(this)
        binding.tvOff.setOnClickListener(this)
        binding.tvANCControl.setOnClickListener(this)
        binding.musicControl.ibPlayPause.setOnClickListener(this)
        binding.musicControl.ibPrevious.setOnClickListener(this)
        binding.musicControl.ibNext.setOnClickListener(this)
        binding.llBattery.setOnClickListener(this)
        // Only runs its body once isSendAAncCommand is open. It then sends command 51 with byte 1
        // when checked or 0 when unchecked, and logs the change through both beans.
        binding.switchSmartNC.setOnCheckedChangeListener(object : CustomSwitch.OnCheckedChangeListener {
            override fun onCheckedChanged(isChecked: Boolean) {
                if (isSendAAncCommand) {
                    if (isChecked) {
                        VBLManager.getInstance().sendCommand(this@AllyplusMainJpActivity, 51, byteArrayOf(1))
                    } else {
                        VBLManager.getInstance().sendCommand(this@AllyplusMainJpActivity, 51, byteArrayOf(0))
                    }
                    // Both upload calls read the shared bean fields set just before them, so these
                    // assignments have to come first and cannot move below the calls.
                    BaseActivityNew.buttonsBean.pageCode = "PAGE_GARVOLIN_FUNCTION"
                    BaseActivityNew.buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_AANC_STATE.widgetCode,
                            ProductId.getById(BLManager.getInstance().productId).brandName)
                    BaseActivityNew.buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_AANC_STATE.actionCode
                    BaseActivityNew.buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_AANC_STATE.actionDesc,
                            isChecked)
                    uploadButtonInfo()
                    BaseActivityNew.deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_AANC_STATE.actionCode,
                            ProductId.getById(BLManager.getInstance().productId).brandName)
                    BaseActivityNew.deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_AANC_STATE.actionDes,
                            ProductId.getById(BLManager.getInstance().productId).brandName)
                    BaseActivityNew.deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_AANC_STATE.actionResult,
                            isChecked)
                    BaseActivityNew.deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_AANC_STATE.actionResDes,
                            isChecked)
                    // Write actions pass 0 to uploadDeviceControl, and read responses pass 1.
                    uploadDeviceControl(0)
                }
            }
        })
        // Overlay views like this one cover a control until checkView hides them. A touch-down
        // shows the unavailable dialog and returns true, so the gesture never reaches the control;
        // every other action returns false.
        binding.preAmbSeekBar.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                return if (event.action == MotionEvent.ACTION_DOWN) {
                    showUnvavilable()
                    true
                } else {
                    false
                }
            }
        })
        // Shows the low-version dialog when both batteries are known and the unavailable dialog
        // otherwise.
        binding.preSwitchSNC.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                return if (event.action == MotionEvent.ACTION_DOWN) {
                    if (batteryLeft != -1 && batteryRight != -1) {
                        showLowVersion()
                    } else {
                        showUnvavilable()
                    }
                    true
                } else {
                    false
                }
            }
        })
        // Compares deviceVersion with 2.5.5: a lower version gets the upgrade offer and any other
        // gets the unavailable dialog. Response 16 hides this overlay.
        binding.preMimiView.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                return if (event.action == MotionEvent.ACTION_DOWN) {
                    if (VersionUtil.compareVersion(deviceVersion, "2.5.5") == -1) {
                        showLowVersion()
                    } else {
                        showUnvavilable()
                    }
                    true
                } else {
                    false
                }
            }
        })
        // Returns false so the seek bar still handles the gesture. A move marks a drag, and on
        // ACTION_UP a drag sends the final sendProgress once as command 6 before the flag clears.
        // One drag therefore costs a single write instead of one per step. This path does not make
        // the upload calls that a tap makes.
        binding.sbSoundModeAmb.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_UP -> {
                        if (isSlideGain) {
                            VBLManager.getInstance().sendCommand(this@AllyplusMainJpActivity, 6, byteArrayOf(sendProgress.toByte()))
                        }
                        isSlideGain = false
                    }

                    MotionEvent.ACTION_MOVE -> {
                        isSlideGain = true
                    }

                    else -> {}
                }
                return false
            }
        })
        binding.sbSoundModeAmb.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Runs for both user and code-driven changes. When response 5 sets the bar, this
            // refreshes sendProgress and the label but sends nothing, because fromUser is false.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                sendProgress = progress + 1
                binding.tvAmbSign.text = getString(R.string.Ambient) + " " + sendProgress
                // A tap changes the value without any move, so the value goes out here at once as
                // command 6 and is logged. During a drag the touch listener sends it instead.
                if (fromUser) {
                    if (!isSlideGain) {
                        VBLManager.getInstance().sendCommand(
                                this@AllyplusMainJpActivity,
                                6,
                                byteArrayOf(
                                        sendProgress.toByte()
                                )
                        )
                        BaseActivityNew.buttonsBean.pageCode = "PAGE_GARVOLIN_FUNCTION"
                        BaseActivityNew.buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_AMB_LEVEL.widgetCode,
                                ProductId.getById(BLManager.getInstance().productId).brandName)
                        BaseActivityNew.buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_AMB_LEVEL.actionCode
                        BaseActivityNew.buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_AMB_LEVEL.actionDesc,
                                sendProgress)
                        uploadButtonInfo()
                        BaseActivityNew.deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_AMB_LEVEL.actionCode,
                                ProductId.getById(BLManager.getInstance().productId).brandName)
                        BaseActivityNew.deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_AMB_LEVEL.actionDes,
                                ProductId.getById(BLManager.getInstance().productId).brandName)
                        BaseActivityNew.deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_AMB_LEVEL.actionResult,
                                sendProgress)
                        BaseActivityNew.deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_AMB_LEVEL.actionResDes,
                                sendProgress)
                        uploadDeviceControl(0)
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        // The sound-state overlay always answers a touch-down with the unavailable dialog.
        binding.preSoundStateView.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                return if (event.action == MotionEvent.ACTION_DOWN) {
                    showUnvavilable()
                    true
                } else {
                    false
                }
            }
        })

        // On every change this updates the older-layout views: the cancelling label shows at
        // progress 0 and the ambient label above 0. It then sends command 4 with 1 or 0 only if
        // sendCommand allows.
        binding.switchModeOld.setOnCheckedChangeListener(object : CustomSwitch.OnCheckedChangeListener {
            override fun onCheckedChanged(isChecked: Boolean) {
                if (isChecked) {
                    binding.sbSoundModeOld.visibility = View.VISIBLE
                    binding.ivDisable.visibility = View.GONE
                    if (binding.sbSoundModeOld.progress == 0) {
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
                if (sendCommand) {
                    if (isChecked) {
                        VBLManager.getInstance().sendCommand(this@AllyplusMainJpActivity, 4, byteArrayOf(1))
                    } else {
                        VBLManager.getInstance().sendCommand(this@AllyplusMainJpActivity, 4, byteArrayOf(0))
                    }
                    // The logged state is off when unchecked; when checked it is amb if the older
                    // bar is above 0 and nc at 0.
                    val state = if (isChecked) if (sendProgressOld > 0) "amb" else "nc" else "off"
                    BaseActivityNew.buttonsBean.pageCode = "PAGE_GARVOLIN_FUNCTION"
                    BaseActivityNew.buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_ANC_STATE.widgetCode,
                            ProductId.getById(BLManager.getInstance().productId).brandName)
                    BaseActivityNew.buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_ANC_STATE.actionCode
                    BaseActivityNew.buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_ANC_STATE.actionDesc, state)
                    uploadButtonInfo()
                    BaseActivityNew.deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_ANC_STATE.actionCode,
                            ProductId.getById(BLManager.getInstance().productId).brandName)
                    BaseActivityNew.deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_ANC_STATE.actionDes,
                            ProductId.getById(BLManager.getInstance().productId).brandName)
                    BaseActivityNew.deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_ANC_STATE.actionResult, state)
                    BaseActivityNew.deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_ANC_STATE.actionResDes, state)
                    uploadDeviceControl(0)
                }
            }
        })
        // Same drag rule as the ambient bar, but it sends the raw older-bar progress with no
        // offset.
        binding.sbSoundModeOld.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_UP -> {
                        if (isSlideGain) {
                            VBLManager.getInstance().sendCommand(this@AllyplusMainJpActivity, 6, byteArrayOf(sendProgressOld.toByte()))
                        }
                        isSlideGain = false
                    }

                    MotionEvent.ACTION_MOVE -> {
                        isSlideGain = true
                    }

                    else -> {}
                }
                return false
            }
        })
        // Progress 0 means cancelling and hides the ambient label. A higher value shows the label
        // with that number, so progress 3 reads as Ambient 3.
        binding.sbSoundModeOld.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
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
                if (fromUser) {
                    if (!isSlideGain) {
                        VBLManager.getInstance().sendCommand(this@AllyplusMainJpActivity, 6, byteArrayOf(sendProgressOld.toByte()))
                        BaseActivityNew.buttonsBean.pageCode = "PAGE_GARVOLIN_FUNCTION"
                        BaseActivityNew.buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_AMB_LEVEL.widgetCode,
                                ProductId.getById(BLManager.getInstance().productId).brandName)
                        BaseActivityNew.buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_AMB_LEVEL.actionCode
                        BaseActivityNew.buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_AMB_LEVEL.actionDesc,
                                sendProgressOld)
                        uploadButtonInfo()
                        BaseActivityNew.deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_AMB_LEVEL.actionCode,
                                ProductId.getById(BLManager.getInstance().productId).brandName)
                        BaseActivityNew.deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_AMB_LEVEL.actionDes,
                                ProductId.getById(BLManager.getInstance().productId).brandName)
                        BaseActivityNew.deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_AMB_LEVEL.actionResult,
                                sendProgressOld)
                        BaseActivityNew.deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_AMB_LEVEL.actionResDes,
                                sendProgressOld)
                        uploadDeviceControl(0)
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        // Same two-dialog rule as preSwitchSNC, applied to the overlay over the older-layout
        // switch.
        binding.switchVersionViewOld.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                if (event.action != MotionEvent.ACTION_DOWN) {
                    return false
                } else {
                    if (batteryLeft != -1 && batteryRight != -1) {
                        showLowVersion()
                    } else {
                        showUnvavilable()
                    }
                    return true
                }
            }
        })
        // Same rule again, for the overlay over the older-layout panel.
        binding.preViewOld.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                if (event.action != MotionEvent.ACTION_DOWN) {
                    return false
                } else {
                    if (batteryLeft != -1 && batteryRight != -1) {
                        showLowVersion()
                    } else {
                        showUnvavilable()
                    }
                    return true
                }
            }
        })

        binding.rlCustomEq.setOnClickListener(this)
        // The wheel shows names in eqList order and wraps around at both ends; three items are
        // visible, and the centered one is the selection.
        binding.eqWheelView.setData(eqList)
        binding.eqWheelView.setCyclic(true)
        binding.eqWheelView.setSelectItemColor(resources.getColor(R.color.color_picker_item))
        // Only theme 1 adds the outer blur and its color; other themes leave the wheel without it.
        if (Constants.currentTheme == 1) {
            binding.eqWheelView.setHasOutBlur(true)
            binding.eqWheelView.setOutBlurColor(resources.getColor(R.color.color_shadow))
        }
        binding.eqWheelView.setLeftIconId(R.mipmap.icon_eq_enable_a78e5b)
        binding.eqWheelView.setRightIconId(R.mipmap.icon_arrow_right_small_a78e5b)
        binding.eqWheelView.setItemTextColor(resources.getColor(R.color.color_BAB8B8))
        binding.eqWheelView.setSelectedItemTextColor(resources.getColor(R.color.color_A78E5B))
        binding.eqWheelView.setItemTextSize(DpUtil.sp2px(this, 20f))
        binding.eqWheelView.setItemTextSizeOther(DpUtil.sp2px(this, 14f))
        binding.eqWheelView.setVisibleItemCount(3)
        binding.eqWheelView
                .setOnItemSelectedListener(object : WheelPicker.OnItemSelectedListener {
                    // Maps the picked name back to its key through the parallel lists, then sends
                    // command 54: the mode byte followed by the five values stored from the last
                    // response 53. If two names were equal, indexOf would return the first one's
                    // key.
                    override fun onItemSelected(picker: WheelPicker, data: Any, position: Int) {
                        currentEqMode = eqIndex.get(eqList.indexOf(data))
                        // Mode 6 is sent as 0x3F, followed by the stored EQ values
                        if (currentEqMode == 6) {
                            VBLManager.getInstance().sendCommand(
                                    this@AllyplusMainJpActivity, 54,
                                    byteArrayOf(0x3F, initEqValues[0], initEqValues[1],
                                            initEqValues[2], initEqValues[3], initEqValues[4])
                            )
                        } else {
                            VBLManager.getInstance().sendCommand(
                                    this@AllyplusMainJpActivity, 54,
                                    byteArrayOf(currentEqMode!!.toByte(), initEqValues[0], initEqValues[1],
                                            initEqValues[2], initEqValues[3], initEqValues[4])
                            )
                        }
                    }
                })
        // A tap on the wheel opens NewEqsActivity with the current mode key, which is null until a
        // mode has been read or picked.
        binding.eqWheelView.setOnViewClick(object : WheelPicker.onViewClick {
            override fun onClick() {
                val intent = Intent()
                intent.setClass(this@AllyplusMainJpActivity, NewEqsActivity::class.java)
                intent.putExtra("eq_mode", currentEqMode)
                startActivity(intent)
            }
        })
        // The EQ overlay only ever shows the unavailable dialog; checkView sizes it to match the
        // custom EQ row.
        binding.preEqView.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                if (event.action != MotionEvent.ACTION_DOWN) {
                    return false
                } else {
                    showUnvavilable()
                    return true
                }
            }
        })
        // Sets the bar before its listener is attached, so this first value is not written back to
        // the system as a volume change.
        binding.musicControl.seekVol.progress = process
        binding.musicControl.seekVol
                .setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(
                        seekBar: SeekBar,
                        progress: Int,
                        fromUser: Boolean
                    ) {
                        if (fromUser) {
                            // Reverses the mapping from init. Progress 47 with a maximum of 15
                            // gives 0.47 times 15, which is 7.05 and truncates to volume 7. Only
                            // user changes write, so updates made by onVolumeChanged do not loop
                            // back into changeVolume.
                            val volume = BigDecimal.valueOf(progress.toLong())
                                    .divide(
                                            BigDecimal.valueOf(100),
                                            2,
                                            BigDecimal.ROUND_UP
                                    ).multiply(
                                            BigDecimal.valueOf(
                                                    volumeChangeObserver.maxMusicVolume.toLong()
                                            )
                                    ).toInt()
                            volumeChangeObserver.changeVolume(volume)
                        }
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar) {}
                    override fun onStopTrackingTouch(seekBar: SeekBar) {}
                })
        // Registers both Mimi listeners before activating processing with this handler, so the
        // first callbacks are not missed; onDestroy removes the same two listeners.
        vblProcessingHandler = VBLProcessingHandler()
        vblProcessingHandler?.let {
            MimiCore.processingController
                    .addListener(processingControllerListener)
            MimiCore.userController.addListener(userControllerListener)
            MimiCore.processingController.activate(it, null)
        }
    }

    /**
     * Listens for processing errors. It logs failed sets and passes only writable parameters on to
     * the default implementation; failed gets and invalidation go straight to the interface
     * defaults, and updates are ignored.
     */
    var processingControllerListener: ProcessingControllerListener = object :
            ProcessingControllerListener {
        override fun didUpdate(parameter: ReadableProcessingParameter) {
        }

        override fun didFailToSet(
            value: ProcessingParameter,
            exception: java.lang.Exception
        ) {
            Log.d("wsz", "exc:${exception.message}")
            if (value is WritableProcessingParameter) {
                super.didFailToSet(value, exception)
            }
        }

        override fun didFailToGet(
            parameter: KClass<out ReadableProcessingParameter>,
            exception: java.lang.Exception
        ) {
            super.didFailToGet(parameter, exception)
        }

        override fun didInvalidate(exception: java.lang.Exception) {
            super.didInvalidate(exception)
        }
    }
    /**
     * Sends the user id to the device as Mimi command 1 whenever the signed-in user changes.
     */
    private val userControllerListener: UserControllerListener = object :
            UserControllerListener {
        override fun didChange(oldUser: MimiUser?, newUser: MimiUser?) {
            // Send the user id to the device as 16 bytes parsed from its hex string
            val byte = ByteArray(16)
            val strings = arrayOfNulls<String>(16)
            // With no user, processing is switched off and the 16-byte array is sent without being
            // filled.
            if (newUser == null) {
                vblProcessingHandler?.setParameter(
                        ProcessingParameter.IsEnabled(
                                false
                        )
                )
            } else {
                // Uses two characters of the id per round for 16 rounds, so the id needs at least
                // 32 hex characters or substring throws. Each pair is parsed in base 16 and
                // narrowed to a byte, so ff becomes 255 and then -1.
                var userId = newUser.id
                for (i in 0..15) {
                    strings[i] = userId.substring(0, 2)
                    userId = userId.substring(2)
                    byte[i] = Integer.parseInt(strings[i], 16).toByte()
                }
            }
            // Runs for both branches, so a logout also sends command 1.
            VBLManager.getInstance()
                    .sendMimiCommand(this@AllyplusMainJpActivity, 1, byte)
        }
    }

    /**
     * Shows the missing-audio-permission dialog, at most one at a time. The right view opens the
     * app's settings page through PermissionUtil and then closes the dialog.
     */
    private fun showPermissionDialog() {
        if (customDialog != null && customDialog!!.isShowing) {
            return
        }
        val dialog = CustomDialog(this)
        customDialog = dialog
        dialog.setMessage(resources.getString(R.string.NoAudioPermission))
        dialog.setLeftClick {
            dialog.dismiss()
        }
        // This touch listener acts on touch-down and consumes every other event as well.
        dialog.findViewById<View>(R.id.rightTextView)!!.setOnTouchListener { v, event ->
            if (event.action != MotionEvent.ACTION_DOWN) return@setOnTouchListener true
            PermissionUtil.getAppDetailSettingIntent(this@AllyplusMainJpActivity)
            dialog.dismiss()
            return@setOnTouchListener true
        }
        dialog.setRightClick {
            PermissionUtil.getAppDetailSettingIntent(this@AllyplusMainJpActivity)
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Registers the volume receiver on every resume, then checks the link. With no connection it
     * closes every screen, returns to MainActivity and stops. Otherwise it requests command 2,
     * whose response starts the full state read in getDeviceInfo.
     */
    override fun onResume() {
        super.onResume()
        volumeChangeObserver.registerReceiver()
        // finish() does not return, so this case returns on its own.
        if (!VBLManager.getInstance().isConnected) {
            MyApplication.isConnected = false
            MyApplication.getInstance().finishAll()
            finish()
            startActivity(Intent(APPLibrary.getInstance().context, MainActivity::class.java))
            return
        }
        MyApplication.isConnected = true
        // Ask for battery first: the controls stay blocked until both levels arrive, and that
        // response starts all the other reads.
        VBLManager.getInstance().sendCommand(this@AllyplusMainJpActivity, 2)
    }

    /**
     * Stores this page's name for the base class and uploads a page visit each time the screen
     * leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        currentPage = "PAGE_GARVOLIN_FUNCTION"
        uploadPageInfo()
    }

    /**
     * Requests every value this screen shows. Responses 16, 0, 17, 3, 5, 20, 50 and 53 come back
     * later through receivePacketNew, and the Mimi reads fill Constants. It runs after every
     * battery response, so each battery refresh also rereads everything.
     */
    private fun getDeviceInfo() {
        VBLManager.getInstance().sendCommand(this@AllyplusMainJpActivity, 16)
        VBLManager.getInstance().sendCommand(this@AllyplusMainJpActivity, 0)
        VBLManager.getInstance().sendCommand(this@AllyplusMainJpActivity, 17)
        VBLManager.getInstance().sendCommand(this@AllyplusMainJpActivity, 3)
        VBLManager.getInstance().sendCommand(this@AllyplusMainJpActivity, 5)
        VBLManager.getInstance().sendCommand(this@AllyplusMainJpActivity, 20)
        VBLManager.getInstance().sendCommand(this@AllyplusMainJpActivity, 50)
        VBLManager.getInstance().sendCommand(this@AllyplusMainJpActivity, 53)
        // Mimi
        VBLManager.getInstance().sendMimiCommand(this@AllyplusMainJpActivity, 0)
        VBLManager.getInstance().sendMimiCommand(this@AllyplusMainJpActivity, 2)
        VBLManager.getInstance().sendMimiCommand(this@AllyplusMainJpActivity, 4)
        VBLManager.getInstance().sendMimiCommand(this@AllyplusMainJpActivity, 7)
        VBLManager.getInstance().sendMimiCommand(this@AllyplusMainJpActivity, 9)
    }

    /**
     * Asks the server for the newest firmware for a fixed model name. Without network it shows a
     * toast and stops. It is called only from response 16, so checkVersion runs after
     * deviceVersion has been parsed.
     */
    private fun getOta() {
        val productId = ProductId.getById(BLManager.getInstance().productId)
        modelName = productId?.modelName ?: ""
        if (Network.getInstance().isConnected) {
            modelName = ProductId.ALLY_PLUS_II_JP.modelName
        } else {
            ToastUtil.show(getString(R.string.check_internet))
            return
        }
        NetWorkUtil
                .getEnduroOtaLast(
                        modelName, object : DefaultObserver<BaseResult<OtaVersion?>?>() {
                    override fun onSuccess(result: BaseResult<OtaVersion?>?) {
                        super.onSuccess(result)
                        // The !! operators require both the result and its data. All OTA fields
                        // are stored before checkVersion reads them.
                        forceUpgradeVersion = result!!.data!!.forceUpgradeVersion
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
                }, bindToLifecycle<BaseResult<OtaVersion?>?>()
                )
    }

    /**
     * Does nothing until both versions are known. If the online version compares newer, it shows
     * the upgrade badge. The upgrade becomes forced when the device is below forceUpgradeVersion
     * or the server already marked it forced, and a forced upgrade opens the force dialog. A same
     * or older online version hides the badge.
     */
    private fun checkVersion() {
        if (StringUtil.isEmpty(onLineVersion) || StringUtil.isEmpty(deviceVersion)) {
            return
        }
        if (VersionUtil.compareVersion(onLineVersion, deviceVersion) == 1) {
            binding.titleLayout.ivUpgradeFlag.visibility = View.VISIBLE
            if (!StringUtil.isEmpty(forceUpgradeVersion)) {
                if (VersionUtil.compareVersion(deviceVersion, forceUpgradeVersion) == -1) {
                    forceOta = true
                }
            }
            if (forceOta) {
                showForceOta()
            }
        } else {
            binding.titleLayout.ivUpgradeFlag.visibility = View.GONE
        }
    }

    /**
     * Builds the forced-upgrade message from the device version, the online version and the
     * release note for the current language. A non-empty note is wrapped in parentheses and an
     * empty one adds nothing; languages without their own branch use the English note.
     */
    private fun showForceOta() {
        val customDialog = CustomDialog(this)
        customDialog.setTitleVisibility(getString(R.string.ForceOtaTitle))
        var content = String.format(
                getString(R.string.ForceOtaContent),
                deviceVersion,
                onLineVersion, otaContent
        )
        if (MyApplication.languageTag == MyApplication.CHINESE) {
            content = String.format(
                    getString(R.string.ForceOtaContent),
                    deviceVersion,
                    onLineVersion, if (!StringUtil.isEmpty(otaContent)) "($otaContent)" else ""
            )
        } else if (MyApplication.languageTag == MyApplication.TRADITIONAL_CHINESE_HK || MyApplication.languageTag == MyApplication.TRADITIONAL_CHINESE_TW) {
            content = java.lang.String.format(
                    getString(R.string.ForceOtaContent),
                    deviceVersion,
                    onLineVersion, if (!StringUtil.isEmpty(otaContentFt)) "($otaContentFt)" else ""
            )
        } else if (MyApplication.languageTag == MyApplication.KOREAN) {
            content = java.lang.String.format(
                    getString(R.string.ForceOtaContent),
                    deviceVersion,
                    onLineVersion, if (!StringUtil.isEmpty(otaContentSk)) "($otaContentSk)" else ""
            )
        } else if (MyApplication.languageTag == MyApplication.JAPANESE) {
            content = java.lang.String.format(
                    getString(R.string.ForceOtaContent),
                    deviceVersion,
                    onLineVersion, if (!StringUtil.isEmpty(otaContentJp)) "($otaContentJp)" else ""
            )
        } else {
            content = java.lang.String.format(
                    getString(R.string.ForceOtaContent),
                    deviceVersion,
                    onLineVersion, if (!StringUtil.isEmpty(otaContentEn)) "($otaContentEn)" else ""
            )
        }
        // The message view is centered and given the chosen text directly, after the format call
        // has filled all three placeholders.
        val msg = customDialog.findViewById<TextView>(R.id.message)!!
        msg.gravity = Gravity.CENTER
        msg.text = content
        customDialog.setRightText(getString(R.string.Upgrade))
        // Declining a forced upgrade disconnects the device; declining an optional one only closes
        // the dialog.
        customDialog.setLeftClick {
            if (forceOta) {
                BLManager.getInstance().disconnect()
            }
            customDialog.dismiss()
        }
        customDialog.setRightClick {
            // Accepting opens the firmware screen with the current OTA fields, then closes this
            // dialog.
            goUpgrade()
            customDialog.dismiss()
        }
        customDialog.show()
    }

    override fun receivePacketA(packet: GaiaPacket?, packet_utils: GaiaPacket?) {
    }

    /**
     * Turns a system volume change into a bar position with the same round-up rule as init. The
     * bar listener ignores this change because it is not user input, so it is never written back.
     */
    override fun onVolumeChanged(volume: Int) {
        val process = BigDecimal.valueOf(volume.toLong())
                .divide(
                        BigDecimal.valueOf(volumeChangeObserver.maxMusicVolume.toLong()),
                        2, BigDecimal.ROUND_UP
                ).multiply(BigDecimal.valueOf(100)).toInt()
        binding.musicControl.seekVol.progress = process
    }

    /**
     * On link loss, returns to MainActivity and closes this screen.
     */
    override fun sppDisconnectedA() {
        startActivity(Intent(this@AllyplusMainJpActivity, MainActivity::class.java))
        finish()
    }

    override fun connectedA(name: String?, address: String?) {
    }

    override fun sppConnectFailedA() {
    }

    override fun receiveCommandA(command: Command?) {
    }

    /**
     * Handles each incoming packet on the UI thread by feature, then type, then command number.
     * Packets that arrive after finish has started are dropped. The packet must be non-null
     * because of the !! read; features other than the two matched here are ignored.
     */
    override fun receivePacketNew(packet: V3Packet?) {
        if (!this@AllyplusMainJpActivity.isFinishing) {
            runOnUiThread {
                when (packet!!.feature.toInt()) {
                    MyV3Vendor.FEATURE -> {
                        when (packet.type) {

                            V3PacketType.COMMAND -> {
                                val com = packet as CommandPacket
                                when (com.command.toInt()) {
                                    // The device sends command 2 itself. The 7th request since
                                    // count was last reset removes this address_productId pair
                                    // from the cached device list, rewrites the list, disconnects
                                    // and resets count; a battery response also resets it.
                                    2 -> {
                                        if (count > 5) {
                                            val list = JsonCacheUtil.bufRead(
                                                    APPLibrary.getInstance().context,
                                                    "devices_address_id_garvolin"
                                            )
                                            list.remove(
                                                    VBLManager.getInstance().connectedAddress
                                                            .toString() + "_" + BLManager
                                                            .getInstance().productId
                                            )
                                            JsonCacheUtil.clear(
                                                    APPLibrary.getInstance().context,
                                                    "devices_address_id_garvolin"
                                            )
                                            for (i in list.indices) {
                                                JsonCacheUtil.bufWrite(
                                                        APPLibrary.getInstance().context,
                                                        list[i] as String,
                                                        "devices_address_id_garvolin",
                                                        true
                                                )
                                            }
                                            VBLManager.getInstance().disconnect(this)
                                            count = 0
                                            return@runOnUiThread
                                        }
                                        // Every other request is answered with command 2 after
                                        // 300 ms.
                                        count++
                                        Handler().postDelayed(object : Runnable {
                                            // Handler() attaches to the main looper, because this
                                            // code runs inside runOnUiThread.
                                            override fun run() {
                                                VBLManager.getInstance().sendCommand(this@AllyplusMainJpActivity, 2)
                                            }
                                        }, 300)
                                    }
                                }
                            }
                            V3PacketType.RESPONSE -> {
                                val response = packet as ResponsePacket?;
                                // Each response branch indexes this payload directly, so every
                                // command must carry at least as many bytes as its branch reads.
                                val payload = response!!.data!!
                                when (response!!.command.toInt()) {
                                    0 -> {
                                        // The raw payload bytes become the title, decoded with the
                                        // platform default charset.
                                        binding.titleLayout.tvTitle.text = String(payload)
                                        BaseActivityNew.deviceControlBean.actionCode = String.format(DeviceControlCode.READ_DEVICE_NAME.actionCode,
                                                ProductId.getById(BLManager.getInstance().productId).brandName)
                                        BaseActivityNew.deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_DEVICE_NAME.actionDes,
                                                ProductId.getById(BLManager.getInstance().productId).brandName)
                                        BaseActivityNew.deviceControlBean.actionResult = String.format(DeviceControlCode.READ_DEVICE_NAME.actionResult,
                                                String(payload))
                                        BaseActivityNew.deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_DEVICE_NAME.actionResDes,
                                                String(payload))
                                        uploadDeviceControl(1)
                                    }
                                    50 -> {
                                        // Closes the send gate before setting the switch, so this
                                        // code-driven change does not send command 51 back. The
                                        // gate opens again 500 ms later.
                                        isSendAAncCommand = false
                                        // Byte 0x01 means on; any other value turns the switch
                                        // off.
                                        binding.switchSmartNC.isChecked = (payload[0] == 0x01.toByte())
                                        Handler().postDelayed(object : Runnable {
                                            override fun run() {
                                                isSendAAncCommand = true
                                            }
                                        }, 500)
                                        BaseActivityNew.deviceControlBean.actionCode = String.format(DeviceControlCode.READ_AANC_STATE.actionCode,
                                                ProductId.getById(BLManager.getInstance().productId).brandName)
                                        BaseActivityNew.deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_AANC_STATE.actionDes,
                                                ProductId.getById(BLManager.getInstance().productId).brandName)
                                        BaseActivityNew.deviceControlBean.actionResult = String.format(DeviceControlCode.READ_AANC_STATE.actionResult,
                                                payload[0])
                                        BaseActivityNew.deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_AANC_STATE.actionResDes,
                                                payload[0])
                                        uploadDeviceControl(1)
                                    }
                                    // Maps the reported EQ byte to a wheel mode. 0x3F is mode 6,
                                    // and any other non-zero n is mode n; for example, 0x03
                                    // selects mode 3. A 0 writes mode byte 0x01 back to the device
                                    // with five zero values and selects mode 1 on the wheel.
                                    53 -> {
                                        var value = 6
                                        if (payload[0] == 0x00.toByte()) {
                                            value = 1
                                            VBLManager.getInstance().sendCommand(
                                                    this, 54,
                                                    byteArrayOf(0x01, 0x00, 0x00, 0x00, 0x00, 0x00)
                                            )
                                        } else if (payload[0] == 0x3F.toByte()) {
                                            value = 6
                                        } else {
                                            value = payload[0].toInt()
                                        }
                                        // Copies payload bytes 1 through 5 into initEqValues, so
                                        // this response must carry at least six bytes.
                                        System.arraycopy(
                                                payload, 1, initEqValues, 0,
                                                initEqValues.size
                                        )
                                        currentEqMode = value
                                        // If the mode key is not in the map, indexOf returns -1
                                        // and the wheel receives -1.
                                        binding.eqWheelView
                                                .setSelectedItemPosition(eqIndex.indexOf(currentEqMode))
                                        BaseActivityNew.deviceControlBean.actionCode = String.format(DeviceControlCode.READ_EQ_MODE.actionCode,
                                                ProductId.getById(BLManager.getInstance().productId).brandName)
                                        BaseActivityNew.deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_EQ_MODE.actionDes,
                                                ProductId.getById(BLManager.getInstance().productId).brandName)
                                        BaseActivityNew.deviceControlBean.actionResult = String.format(DeviceControlCode.READ_EQ_MODE.actionResult,
                                                value)
                                        // The result description uses the map's display name for
                                        // the mode, which is null if the key is missing.
                                        BaseActivityNew.deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_EQ_MODE.actionResDes,
                                                MyApplication.allyRoamEqs.get(value))
                                        uploadDeviceControl(1)
                                    }
                                    2 -> {
                                        // Resets the command-2 request counter, then starts the
                                        // full read. Every response 2 comes through here, so
                                        // battery taps and the custom EQ row also trigger a full
                                        // reread.
                                        count = 0
                                        getDeviceInfo()
                                        showBatteryTime = true
                                        // Each level is the signed value of one byte; the first
                                        // byte is the left side and the second the right.
                                        batteryLeft = payload[0].toInt()
                                        batteryRight = payload[1].toInt()
                                        checkBatteryValue()
                                        // Known levels unlock the controls by hiding the overlays
                                        // in checkView.
                                        checkView()
                                        BaseActivityNew.deviceControlBean.actionCode = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionCode,
                                                ProductId.getById(BLManager.getInstance().productId).brandName)
                                        BaseActivityNew.deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionDes,
                                                ProductId.getById(BLManager.getInstance().productId).brandName)
                                        BaseActivityNew.deviceControlBean.actionResult = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResult,
                                                batteryLeft.toString() + "-" + batteryRight)
                                        BaseActivityNew.deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResDes,
                                                batteryLeft.toString() + "-" + batteryRight)
                                        uploadDeviceControl(1)
                                    }
                                    3 -> {
                                        // Stores the mode and selects its button. When the mode is
                                        // off, the ambient level is requested again with command
                                        // 5.
                                        ancState = payload[0].toInt()
                                        changeSoundState(ancState)
                                        if (ancState == 0) {
                                            VBLManager.getInstance().sendCommand(this, 5)
                                        }
                                        val state = if (ancState == 0) "off" else if (ancState == 1) "nc" else "amb"
                                        BaseActivityNew.deviceControlBean.actionCode = String.format(DeviceControlCode.READ_ANC_STATE.actionCode,
                                                ProductId.getById(BLManager.getInstance().productId).brandName)
                                        BaseActivityNew.deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_ANC_STATE.actionDes,
                                                ProductId.getById(BLManager.getInstance().productId).brandName)
                                        BaseActivityNew.deviceControlBean.actionResult = String.format(DeviceControlCode.READ_ANC_STATE.actionResult, state)
                                        BaseActivityNew.deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_ANC_STATE.actionResDes, state)
                                        uploadDeviceControl(1)
                                    }
                                    // Reply to a mode write from one of the three mode buttons. It
                                    // updates the buttons from selectAmbPosition rather than from
                                    // the payload: -1 selects position 0; 0 selects position 1 and
                                    // rereads the smart state with command 50; 1 selects position
                                    // 2 and rereads the level with command 5.
                                    4 -> {
                                        when (selectAmbPosition) {
                                            -1 -> {
                                                changeSoundState(0)
                                            }
                                            0 -> {
                                                VBLManager.getInstance().sendCommand(this, 50)
                                                changeSoundState(1)
                                            }
                                            1 -> {
                                                VBLManager.getInstance().sendCommand(this, 5)
                                                changeSoundState(2)
                                            }
                                        }
                                    }
                                    5 -> {
                                        // Level 1 sits at bar position 0. Setting the bar calls
                                        // its listener with fromUser false, which refreshes
                                        // sendProgress and the label without sending.
                                        gainValue = payload[0].toInt()
                                        binding.sbSoundModeAmb.progress = gainValue - 1
                                        // The ambient label is shown only while the ambient panel
                                        // is visible, which changeSoundState allows only at
                                        // position 2.
                                        if (binding.rlAMBControl.visibility == View.VISIBLE) {
                                            binding.tvAmbSign.visibility = View.VISIBLE
                                            binding.tvAmbSign.text = getString(R.string.Ambient) + " " + gainValue
                                        }
                                        checkView()
                                        BaseActivityNew.deviceControlBean.actionCode = String.format(DeviceControlCode.READ_AMB_LEVEL.actionCode,
                                                ProductId.getById(BLManager.getInstance().productId).brandName)
                                        BaseActivityNew.deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_AMB_LEVEL.actionDes,
                                                ProductId.getById(BLManager.getInstance().productId).brandName)
                                        BaseActivityNew.deviceControlBean.actionResult = String.format(DeviceControlCode.READ_AMB_LEVEL.actionResult,
                                                gainValue)
                                        BaseActivityNew.deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_AMB_LEVEL.actionResDes,
                                                gainValue)
                                        uploadDeviceControl(1)
                                    }
                                    // Joins the text that StringUtil makes from each of the two
                                    // version bytes into leftVersion, then splits that into dotted
                                    // parts below.
                                    16 -> {
                                        var leftVersion = StringUtil.hex10To16(
                                                StringUtil.convert(
                                                        payload[0]
                                                )
                                        )
                                        leftVersion += StringUtil.hex10To16(
                                                StringUtil.convert(
                                                        payload[1]
                                                )
                                        )

                                        var version: String = ""
                                        var frontVersion: String = ""
                                        var lastVersion: String = ""
                                        // Each remaining digit becomes one dot-separated part of the version
                                        if (leftVersion.startsWith("0")) {
                                            // For example, 0255 drops its leading 0 and becomes
                                            // 2.5.5, while 1023 keeps 10 as its front part and
                                            // becomes 10.2.3. leftVersion needs at least two
                                            // characters when it starts with 0 and three
                                            // otherwise, or the final substring throws.
                                            version = "0"
                                            lastVersion = leftVersion.substring(1)
                                        } else {
                                            frontVersion = leftVersion.substring(0, 2)
                                            lastVersion = leftVersion.substring(2)
                                        }
                                        val result = StringBuilder()
                                        for (i in lastVersion.indices) {
                                            result.append(lastVersion[i]).append(".")
                                        }
                                        version = if (version.equals("0")) "" else frontVersion + "."
                                        deviceVersion = version + result.toString()
                                                .substring(0, result.length - 1)
                                        // Switches to the newer layout: it shows the Mimi and
                                        // noise-control frames and hides the older noise-control
                                        // row and the Mimi overlay.
                                        binding.frameMimi.visibility = View.VISIBLE
                                        binding.frameAncLayout.visibility = View.VISIBLE
                                        binding.rlAncLayoutOld.visibility = View.GONE
                                        binding.preMimiView.visibility = View.GONE
                                        // getOta is called from here, after deviceVersion holds
                                        // the parsed value.
                                        getOta()
                                        checkView()
                                        // Copies the product's brand name, the parsed firmware and
                                        // the connected address into shared Constants fields.
                                        Constants.deviceType = ProductId.getById(BLManager.getInstance().productId).brandName
                                        Constants.firmwareVersion = deviceVersion
                                        Constants.blAddress = VBLManager.getInstance().connectedAddress
                                        BaseActivityNew.deviceControlBean.actionCode = String.format(DeviceControlCode.READ_FW_VERSION.actionCode,
                                                ProductId.getById(BLManager.getInstance().productId).brandName)
                                        BaseActivityNew.deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_FW_VERSION.actionDes,
                                                ProductId.getById(BLManager.getInstance().productId).brandName)
                                        BaseActivityNew.deviceControlBean.actionResult = String.format(DeviceControlCode.READ_FW_VERSION.actionResult,
                                                deviceVersion)
                                        BaseActivityNew.deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_FW_VERSION.actionResDes,
                                                deviceVersion)
                                        uploadDeviceControl(1)
                                    }
                                    17 -> {
                                        // The color byte is kept only for the log; the description
                                        // uses one label for 0 and another for any other value.
                                        deviceColor = payload[0].toInt()
                                        BaseActivityNew.deviceControlBean.actionCode = String.format(DeviceControlCode.READ_COLOR.actionCode,
                                                ProductId.getById(BLManager.getInstance().productId).brandName)
                                        BaseActivityNew.deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_COLOR.actionDes,
                                                ProductId.getById(BLManager.getInstance().productId).brandName)
                                        BaseActivityNew.deviceControlBean.actionResult = String.format(DeviceControlCode.READ_COLOR.actionResult,
                                                deviceColor)
                                        BaseActivityNew.deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_COLOR.actionResDes,
                                                if (deviceColor == 0) "岩石色" else "蓝色")
                                        uploadDeviceControl(1)
                                    }
                                    20 -> {
                                        if (payload[0].toInt() == 0x01) {
                                            isPlaying = true
                                        } else {
                                            isPlaying = false
                                        }
                                        changePlayIcon()
                                        BaseActivityNew.deviceControlBean.actionCode = String.format(DeviceControlCode.READ_MEDIA_STATE.actionCode,
                                                ProductId.getById(BLManager.getInstance().productId).brandName)
                                        BaseActivityNew.deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_MEDIA_STATE.actionDes,
                                                ProductId.getById(BLManager.getInstance().productId).brandName)
                                        BaseActivityNew.deviceControlBean.actionResult = String.format(DeviceControlCode.READ_MEDIA_STATE.actionResult,
                                                isPlaying)
                                        BaseActivityNew.deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_MEDIA_STATE.actionResDes,
                                                isPlaying)
                                        uploadDeviceControl(1)
                                    }
                                    // Reply to a play/pause or track command 21. It reads the
                                    // media state again so the play icon matches the device.
                                    21 -> {
                                        VBLManager.getInstance().sendCommand(this, 20)
                                    }
                                }
                            }
                            V3PacketType.NOTIFICATION -> {
                                var notification = packet as NotificationPacket?;
                                var payload_new = notification!!.data
                                when (notification!!.command.toInt()) {
                                    2 -> {
                                        // Battery notifications update the levels and overlays
                                        // without the full reread and upload that response 2
                                        // triggers.
                                        showBatteryTime = true
                                        batteryLeft = payload_new[0].toInt()
                                        batteryRight = payload_new[1].toInt()
                                        checkBatteryValue()
                                        checkView()
                                    }
                                    3 -> {
                                        // Mode notifications update the buttons and overlays.
                                        // Unlike response 3, they do not request the level and do
                                        // not upload.
                                        ancState = payload_new[0].toInt()
                                        changeSoundState(ancState)
                                        checkView()
                                    }

                                    5 -> {
                                        // Requests the level again so response 5 updates the label
                                        // and logs it. In the meantime the bar moves to the
                                        // notified value.
                                        VBLManager.getInstance().sendCommand(this, 5)
                                        gainValue = payload_new[0].toInt()
                                        binding.sbSoundModeAmb.progress = gainValue - 1
                                    }
                                    // Byte 0x01 means playing here too; the icon updates without
                                    // an upload.
                                    20 -> {
                                        if (payload_new[0].toInt() == 0x01) {
                                            isPlaying = true
                                        } else {
                                            isPlaying = false
                                        }
                                        changePlayIcon()
                                    }
                                }
                            }
                            else -> {}
                        }
                    }
                    // Mimi replies: the read commands store their raw payloads in shared Constants
                    // fields, and command 6 acknowledges one packet of the transfer started by
                    // send.
                    MyV3Vendor.MIMI_FEATURE -> {
                        when (packet.type) {
                            V3PacketType.RESPONSE -> {
                                val response = packet as ResponsePacket?;
                                val payload = response!!.data!!
                                when (response!!.command.toInt()) {
                                    0 -> {
                                        Constants.USER_ID_VALUE = payload
                                    }
                                    2 -> {
                                        Constants.RSA_ABLE_VALUE = payload
                                    }
                                    4 -> {
                                        Constants.POWER_VALUE = payload
                                    }
                                    9 -> {
                                        Constants.MIMI_VERSION_VALUE = payload
                                    }
                                    7 -> {
                                        Constants.PRESET_ID_VALUE = payload
                                    }
                                    6 -> {
                                        // Logs the open action once, on the first acknowledgement
                                        // this instance receives.
                                        if (!isUploadInfo) {
                                            BaseActivityNew.buttonsBean.pageCode = "PAGE_GARVOLIN_FUNCTION"
                                            BaseActivityNew.buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_OPEN_MIMI.widgetCode,
                                                    ProductId.getById(BLManager.getInstance().productId).brandName)
                                            BaseActivityNew.buttonsBean.actionCode = AppButtonCode.WIDGET_OPEN_MIMI.actionCode
                                            BaseActivityNew.buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_OPEN_MIMI.actionDesc,
                                                    "开启mimi")
                                            uploadButtonInfo()
                                            BaseActivityNew.deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_MIMI_PRE_PAYLOAD.actionCode,
                                                    ProductId.getById(BLManager.getInstance().productId).brandName)
                                            BaseActivityNew.deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_MIMI_PRE_PAYLOAD.actionDes,
                                                    ProductId.getById(BLManager.getInstance().productId).brandName)
                                            BaseActivityNew.deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_MIMI_PRE_PAYLOAD.actionResult,
                                                    "开启mimi")
                                            BaseActivityNew.deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_MIMI_PRE_PAYLOAD.actionResDes,
                                                    "开启mimi")
                                            uploadDeviceControl(0)
                                            isUploadInfo = true
                                        }
                                        Log.d("wsz", "payload" + Arrays.toString(payload))
                                        // Byte 0 is the offset of the acknowledged packet; byte 1 == 0 sends the next packet, 1 resends this one
                                        when (payload[0].toInt()) {
                                            // Offset 0 is packet 0, and success sends packet 1. A
                                            // failure resends packet 0 the first two times. On the
                                            // third failure, with wrongCount[0] already 2,
                                            // intensity is set to -1.1 and nothing is resent.
                                            0 -> {
                                                if (payload[1] == 0x00.toByte()) {
                                                    VBLManager.getInstance()
                                                            .sendMimiCommand(
                                                                    APPLibrary.getInstance().context,
                                                                    6,
                                                                    finalSend[1]
                                                            )
                                                } else if (payload[1] == 0x01.toByte()) {
                                                    if (wrongCount[0] > 1) {
                                                        vblProcessingHandler?.setParameter(
                                                                ProcessingParameter.Intensity(
                                                                        -1.1
                                                                )
                                                        )
                                                    } else {
                                                        VBLManager.getInstance()
                                                                .sendMimiCommand(
                                                                        APPLibrary.getInstance().context,
                                                                        6,
                                                                        finalSend[0]
                                                                )
                                                        Log.d("wsz", "重复发送当前数据")
                                                    }
                                                    // The count rises on every failure, also after
                                                    // resending has stopped.
                                                    wrongCount[0]++
                                                }
                                            }
                                            // Offsets follow i times 28 from send: 28 is packet 1,
                                            // 56 packet 2, 84 packet 3 and 112 packet 4. Each
                                            // success sends the next packet. Each of these packets
                                            // is resent on its first two failures, then no longer,
                                            // and intensity is left alone.
                                            28 -> {
                                                if (payload[1] == 0x00.toByte()) {
                                                    VBLManager.getInstance()
                                                            .sendMimiCommand(
                                                                    APPLibrary.getInstance().context,
                                                                    6,
                                                                    finalSend[2]
                                                            )
                                                } else if (payload[1] == 0x01.toByte()) {
                                                    if (wrongCount[1] <= 1) {
                                                        VBLManager.getInstance()
                                                                .sendMimiCommand(
                                                                        APPLibrary.getInstance().context,
                                                                        6,
                                                                        finalSend[1]
                                                                )
                                                    }
                                                    wrongCount[1]++
                                                }
                                            }
                                            56 -> {
                                                if (payload[1] == 0x00.toByte()) {
                                                    VBLManager.getInstance()
                                                            .sendMimiCommand(
                                                                    APPLibrary.getInstance().context,
                                                                    6,
                                                                    finalSend[3]
                                                            )
                                                } else if (payload[1] == 0x01.toByte()) {
                                                    if (wrongCount[2] <= 1) {
                                                        VBLManager.getInstance()
                                                                .sendMimiCommand(
                                                                        APPLibrary.getInstance().context,
                                                                        6,
                                                                        finalSend[2]
                                                                )
                                                    }
                                                    wrongCount[2]++
                                                }
                                            }
                                            84 -> {
                                                if (payload[1] == 0x00.toByte()) {
                                                    VBLManager.getInstance()
                                                            .sendMimiCommand(
                                                                    APPLibrary.getInstance().context,
                                                                    6,
                                                                    finalSend[4]
                                                            )
                                                } else if (payload[1] == 0x01.toByte()) {
                                                    if (wrongCount[3] <= 1) {
                                                        VBLManager.getInstance()
                                                                .sendMimiCommand(
                                                                        APPLibrary.getInstance().context,
                                                                        6,
                                                                        finalSend[3]
                                                                )
                                                    }
                                                    wrongCount[3]++
                                                }
                                            }
                                            112 -> {
                                                if (payload[1] == 0x00.toByte()) {
                                                    VBLManager.getInstance()
                                                            .sendMimiCommand(
                                                                    APPLibrary.getInstance().context,
                                                                    6,
                                                                    finalSend[5]
                                                            )
                                                } else if (payload[1] == 0x01.toByte()) {
                                                    if (wrongCount[4] <= 1) {
                                                        VBLManager.getInstance()
                                                                .sendMimiCommand(
                                                                        APPLibrary.getInstance().context,
                                                                        6,
                                                                        finalSend[4]
                                                                )
                                                    }
                                                    wrongCount[4]++
                                                }
                                            }
                                            -116 -> {
                                                // Offset 140 does not fit a signed byte, so it
                                                // arrives as -116 and marks packet 5; success sends
                                                // packet 6.
                                                if (payload[1] == 0x00.toByte()) {
                                                    VBLManager.getInstance()
                                                            .sendMimiCommand(
                                                                    APPLibrary.getInstance().context,
                                                                    6,
                                                                    finalSend[6]
                                                            )
                                                } else if (payload[1] == 0x01.toByte()) {
                                                    if (wrongCount[5] <= 1) {
                                                        VBLManager.getInstance()
                                                                .sendMimiCommand(
                                                                        APPLibrary.getInstance().context,
                                                                        6,
                                                                        finalSend[5]
                                                                )
                                                    }
                                                    wrongCount[5]++
                                                }
                                            }
                                            -88 -> {
                                                // Offset 168 arrives as -88 and marks packet 6, the
                                                // last one. Success sends nothing more, and only a
                                                // failure resends it.
                                                if (payload[1] == 0x01.toByte()) {
                                                    if (wrongCount[6] <= 1) {
                                                        VBLManager.getInstance()
                                                                .sendMimiCommand(
                                                                        APPLibrary.getInstance().context,
                                                                        6,
                                                                        finalSend[6]
                                                                )
                                                    }
                                                    wrongCount[6]++
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            else -> {}
                        }
                    }
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_ally_main
    }

    /**
     * Request code 1 is the settings screen. Result code 1 closes every screen and starts this
     * activity again with its own intent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1 -> if (resultCode == 1) {
                MyApplication.getInstance().finishAll()
                finish()
                startActivity(intent)
            }
            else -> {}
        }
    }

    /**
     * Counts audio-permission results, then checks access regardless of which request code
     * arrived: it shows the permission dialog while audio is still denied and cancels an open one
     * once access is granted.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PermissionUtil.PERMISSIONS_CODE_RECORD_AUDIO) {
            reqAudioCount++
        }
        if (!PermissionUtil.hasAudio(this@AllyplusMainJpActivity)) {
            showPermissionDialog()
        } else {
            if (customDialog != null && customDialog!!.isShowing) {
                customDialog!!.cancel()
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Back opens the device list without finishing this screen.
            R.id.ibBack -> startActivity(
                    Intent(
                            this@AllyplusMainJpActivity,
                            DeviceListActivity::class.java
                    )
            )
            // Sends command 21 with byte 0; ibPrevious sends 2 and ibNext sends 1. The device's
            // reply 21 then triggers a media-state read.
            R.id.ibPlayPause -> {
                VBLManager.getInstance().sendCommand(this, 21, byteArrayOf(0))
                BaseActivityNew.buttonsBean.pageCode = "PAGE_GARVOLIN_FUNCTION"
                BaseActivityNew.buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.widgetCode,
                        ProductId.getById(BLManager.getInstance().productId).brandName)
                BaseActivityNew.buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.actionCode
                BaseActivityNew.buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.actionDesc, "播放/暂停")
                uploadButtonInfo()
                BaseActivityNew.deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionCode,
                        ProductId.getById(BLManager.getInstance().productId).brandName)
                BaseActivityNew.deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionDes,
                        ProductId.getById(BLManager.getInstance().productId).brandName)
                BaseActivityNew.deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionResult, "播放/暂停")
                BaseActivityNew.deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionResDes, "播放/暂停")
                uploadDeviceControl(0)
            }
            R.id.ibPrevious -> {
                VBLManager.getInstance().sendCommand(this, 21, byteArrayOf(2))
                BaseActivityNew.buttonsBean.pageCode = "PAGE_GARVOLIN_FUNCTION"
                BaseActivityNew.buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.widgetCode,
                        ProductId.getById(BLManager.getInstance().productId).brandName)
                BaseActivityNew.buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.actionCode
                BaseActivityNew.buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.actionDesc, "上一曲")
                uploadButtonInfo()
                BaseActivityNew.deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionCode,
                        ProductId.getById(BLManager.getInstance().productId).brandName)
                BaseActivityNew.deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionDes,
                        ProductId.getById(BLManager.getInstance().productId).brandName)
                BaseActivityNew.deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionResult, "上一曲")
                BaseActivityNew.deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionResDes, "上一曲")
                uploadDeviceControl(0)
            }
            R.id.ibNext -> {
                VBLManager.getInstance().sendCommand(this, 21, byteArrayOf(1))
                BaseActivityNew.buttonsBean.pageCode = "PAGE_GARVOLIN_FUNCTION"
                BaseActivityNew.buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.widgetCode,
                        ProductId.getById(BLManager.getInstance().productId).brandName)
                BaseActivityNew.buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.actionCode
                BaseActivityNew.buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.actionDesc, "下一曲")
                uploadButtonInfo()
                BaseActivityNew.deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionCode,
                        ProductId.getById(BLManager.getInstance().productId).brandName)
                BaseActivityNew.deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionDes,
                        ProductId.getById(BLManager.getInstance().productId).brandName)
                BaseActivityNew.deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionResult, "下一曲")
                BaseActivityNew.deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionResDes, "下一曲")
                uploadDeviceControl(0)
            }
            // Passes every OTA field to the settings screen under request code 1, which
            // onActivityResult checks for.
            R.id.ibRight -> {
                val intent = Intent(
                        this@AllyplusMainJpActivity,
                        ProductSettingActivity::class.java
                )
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
                startActivityForResult(
                        intent, 1
                )
            }

            // Alternates two battery views. A tap while showBatteryTime is set shows remaining
            // time. The next tap requests new percentages with command 2, whose response shows
            // percentages and sets the flag again.
            R.id.llBattery -> {
                if (showBatteryTime) {
                    showBatteryLeft()
                } else {
                    VBLManager.getInstance()
                            .sendCommand(
                                    this@AllyplusMainJpActivity,
                                    2
                            )
                }
                showBatteryTime = !showBatteryTime
            }
            // Requests a battery read, whose response rereads all device state, then opens the
            // custom EQ screen with mode -1.
            R.id.rlCustomEq -> {
                VBLManager.getInstance()
                        .sendCommand(
                                this@AllyplusMainJpActivity,
                                2
                        )
                val intent = Intent()
                intent.setClass(this@AllyplusMainJpActivity, CustomEqActivity::class.java)
                intent.putExtra("custom_eq_mode", -1)
                startActivity(intent)
            }
            // All three mode buttons follow one pattern. A tap on the mode already selected does
            // nothing, and an unknown battery level shows the unavailable dialog. Otherwise
            // command 4 is sent with 2 here, 1 for tvANCControl or 0 for tvOff, and
            // selectAmbPosition records which response-4 branch should run.
            R.id.tvAMBControl -> {
                if (binding.tvAMBControl.isSelected) {
                    return
                }
                if (batteryLeft != -1 && batteryRight != -1) {
                    selectAmbPosition = 1
                    VBLManager.getInstance().sendCommand(
                            this@AllyplusMainJpActivity,
                            4,
                            byteArrayOf(
                                    2
                            )
                    )
                    BaseActivityNew.buttonsBean.pageCode = "PAGE_GARVOLIN_FUNCTION"
                    BaseActivityNew.buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_ANC_STATE.widgetCode,
                            ProductId.getById(BLManager.getInstance().productId).brandName)
                    BaseActivityNew.buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_ANC_STATE.actionCode
                    BaseActivityNew.buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_ANC_STATE.actionDesc, "amb")
                    uploadButtonInfo()
                    BaseActivityNew.deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_ANC_STATE.actionCode,
                            ProductId.getById(BLManager.getInstance().productId).brandName)
                    BaseActivityNew.deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_ANC_STATE.actionDes,
                            ProductId.getById(BLManager.getInstance().productId).brandName)
                    BaseActivityNew.deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_ANC_STATE.actionResult, "amb")
                    BaseActivityNew.deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_ANC_STATE.actionResDes, "amb")
                    uploadDeviceControl(0)
                } else {
                    showUnvavilable()
                }
            }
            R.id.tvANCControl -> {
                if (binding.tvANCControl.isSelected) {
                    return
                }
                if (batteryLeft != -1 && batteryRight != -1) {
                    selectAmbPosition = 0
                    VBLManager.getInstance().sendCommand(
                            this@AllyplusMainJpActivity,
                            4,
                            byteArrayOf(
                                    1
                            )
                    )
                    BaseActivityNew.buttonsBean.pageCode = "PAGE_GARVOLIN_FUNCTION"
                    BaseActivityNew.buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_ANC_STATE.widgetCode,
                            ProductId.getById(BLManager.getInstance().productId).brandName)
                    BaseActivityNew.buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_ANC_STATE.actionCode
                    BaseActivityNew.buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_ANC_STATE.actionDesc, "nc")
                    uploadButtonInfo()
                    BaseActivityNew.deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_ANC_STATE.actionCode,
                            ProductId.getById(BLManager.getInstance().productId).brandName)
                    BaseActivityNew.deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_ANC_STATE.actionDes,
                            ProductId.getById(BLManager.getInstance().productId).brandName)
                    BaseActivityNew.deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_ANC_STATE.actionResult, "nc")
                    BaseActivityNew.deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_ANC_STATE.actionResDes, "nc")
                    uploadDeviceControl(0)
                } else {
                    showUnvavilable()
                }
            }
            R.id.tvOff -> {
                if (binding.tvOff.isSelected) {
                    return
                }
                if (batteryLeft != -1 && batteryRight != -1) {
                    selectAmbPosition = -1
                    VBLManager.getInstance().sendCommand(
                            this@AllyplusMainJpActivity,
                            4,
                            byteArrayOf(
                                    0
                            )
                    )
                    BaseActivityNew.buttonsBean.pageCode = "PAGE_GARVOLIN_FUNCTION"
                    BaseActivityNew.buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_ANC_STATE.widgetCode,
                            ProductId.getById(BLManager.getInstance().productId).brandName)
                    BaseActivityNew.buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_ANC_STATE.actionCode
                    BaseActivityNew.buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_ANC_STATE.actionDesc, "off")
                    uploadButtonInfo()
                    BaseActivityNew.deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_ANC_STATE.actionCode,
                            ProductId.getById(BLManager.getInstance().productId).brandName)
                    BaseActivityNew.deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_ANC_STATE.actionDes,
                            ProductId.getById(BLManager.getInstance().productId).brandName)
                    BaseActivityNew.deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_ANC_STATE.actionResult, "off")
                    BaseActivityNew.deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_ANC_STATE.actionResDes, "off")
                    uploadDeviceControl(0)
                } else {
                    showUnvavilable()
                }
            }
            else -> {}
        }
    }

    /**
     * In noise cancelling mode the level is read as tenths of an hour, so 73 becomes 7h18m. In any
     * other mode only multiples of 5 from 5 to 100 map to the time table; any other level leaves
     * the percentage text as it was.
     */
    private fun showBatteryLeft() {
        if (ancState == 1) {
            val leftH = batteryLeft / 10
            val leftM = batteryLeft % 10 * 6
            val rightH = batteryRight / 10
            val rightM = batteryRight % 10 * 6
            binding.tvBatteryL.text = "$leftH" + "h" + leftM + "m"
            binding.tvBatteryR.text = "$rightH" + "h" + rightM + "m"
        } else {
            when (batteryLeft) {
                5 -> binding.tvBatteryL.text = ancOffTime[19]
                10 -> binding.tvBatteryL.text = ancOffTime[18]
                15 -> binding.tvBatteryL.text = ancOffTime[17]
                20 -> binding.tvBatteryL.text = ancOffTime[16]
                25 -> binding.tvBatteryL.text = ancOffTime[15]
                30 -> binding.tvBatteryL.text = ancOffTime[14]
                35 -> binding.tvBatteryL.text = ancOffTime[13]
                40 -> binding.tvBatteryL.text = ancOffTime[12]
                45 -> binding.tvBatteryL.text = ancOffTime[11]
                50 -> binding.tvBatteryL.text = ancOffTime[10]
                55 -> binding.tvBatteryL.text = ancOffTime[9]
                60 -> binding.tvBatteryL.text = ancOffTime[8]
                65 -> binding.tvBatteryL.text = ancOffTime[7]
                70 -> binding.tvBatteryL.text = ancOffTime[6]
                75 -> binding.tvBatteryL.text = ancOffTime[5]
                80 -> binding.tvBatteryL.text = ancOffTime[4]
                85 -> binding.tvBatteryL.text = ancOffTime[3]
                90 -> binding.tvBatteryL.text = ancOffTime[2]
                95 -> binding.tvBatteryL.text = ancOffTime[1]
                100 -> binding.tvBatteryL.text = ancOffTime[0]
                else -> {}
            }
            when (batteryRight) {
                5 -> binding.tvBatteryR.text = ancOffTime[19]
                10 -> binding.tvBatteryR.text = ancOffTime[18]
                15 -> binding.tvBatteryR.text = ancOffTime[17]
                20 -> binding.tvBatteryR.text = ancOffTime[16]
                25 -> binding.tvBatteryR.text = ancOffTime[15]
                30 -> binding.tvBatteryR.text = ancOffTime[14]
                35 -> binding.tvBatteryR.text = ancOffTime[13]
                40 -> binding.tvBatteryR.text = ancOffTime[12]
                45 -> binding.tvBatteryR.text = ancOffTime[11]
                50 -> binding.tvBatteryR.text = ancOffTime[10]
                55 -> binding.tvBatteryR.text = ancOffTime[9]
                60 -> binding.tvBatteryR.text = ancOffTime[8]
                65 -> binding.tvBatteryR.text = ancOffTime[7]
                70 -> binding.tvBatteryR.text = ancOffTime[6]
                75 -> binding.tvBatteryR.text = ancOffTime[5]
                80 -> binding.tvBatteryR.text = ancOffTime[4]
                85 -> binding.tvBatteryR.text = ancOffTime[3]
                90 -> binding.tvBatteryR.text = ancOffTime[2]
                95 -> binding.tvBatteryR.text = ancOffTime[1]
                100 -> binding.tvBatteryR.text = ancOffTime[0]
                else -> {}
            }
        }
    }

    /**
     * One-button reminder dialog saying the function is refused. The overlays use it, and so do
     * the mode buttons before the battery is known.
     */
    private fun showUnvavilable() {
        val customDialog = CustomDialog(this)
        customDialog.setTitleVisibility(getString(R.string.Reminder))
        customDialog.setMessage(getString(R.string.OnsideFunctionRefuse))
        customDialog.setButtonOne(true)
        customDialog.setRightClick {
            customDialog.dismiss()
        }
        customDialog.show()
    }

    /**
     * Two-button dialog offering the upgrade, with a fixed product name put in place of %s; the
     * right button opens the upgrade screen.
     */
    private fun showLowVersion() {
        val customDialog = CustomDialog(this)
        customDialog.setTitleText(getString(R.string.TitleInfo))
        customDialog.setMessage(getString(R.string.LowVersionUpgradeInfo).replace("%s", "ALLY PLUS II"))
        customDialog.setLeftClick { customDialog.dismiss() }
        customDialog.setRightClick {
            goUpgrade()
            customDialog.dismiss()
        }
        customDialog.show()
    }

    /**
     * Opens the firmware screen with the same OTA keys the settings screen receives. Values can
     * still be null if the lookup has not finished or never ran.
     */
    private fun goUpgrade() {
        val intent = Intent(
                this,
                FirmwareAllyActivity::class.java
        )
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
     * A side at -1 dims to 30 percent opacity and shows no text; its progress view still receives
     * -1 as it is.
     */
    private fun checkBatteryValue() {
        binding.llBatteryLeft.setAlpha(if (-1 == batteryLeft) 0.3f else 1f)
        binding.viewBatteryL.setProgress(batteryLeft)
        binding.tvBatteryL.setText(if (-1 == batteryLeft) "" else batteryLeft.toString() + "%")
        binding.llBatteryRight.setAlpha(if (-1 != batteryRight) 1f else 0.3f)
        binding.viewBatteryR.setProgress(batteryRight)
        binding.tvBatteryR.setText(
                if (-1 != batteryRight) batteryRight.toString() + "%" else "")
    }

    /**
     * Hides every overlay once both batteries are known and shows them all otherwise. It then
     * always shows the custom EQ row, hides the wheel row, and gives the EQ overlay the row's
     * measured height, which is 0 if the row has not been measured yet.
     */
    private fun checkView() {
        if (batteryLeft != -1 && batteryRight != -1) {
            binding.preAmbSeekBar.visibility = View.GONE
            binding.preSwitchSNC.visibility = View.GONE
            binding.preMimiView.visibility = View.GONE
            binding.preSoundStateView.visibility = View.GONE
            binding.preEqView.visibility = View.GONE
        } else {
            binding.preAmbSeekBar.visibility = View.VISIBLE
            binding.preSwitchSNC.visibility = View.VISIBLE
            binding.preMimiView.visibility = View.VISIBLE
            binding.preSoundStateView.visibility = View.VISIBLE
            binding.preEqView.visibility = View.VISIBLE
        }
        val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        binding.rlCustomEq.visibility = View.VISIBLE
        binding.rlWheelEqs.visibility = View.GONE
        params.height = binding.rlCustomEq.measuredHeight
        binding.preEqView.layoutParams = params
    }

    /**
     * Selects one mode button for position 0, 1 or 2 and none for any other value, colors the
     * selected one white, and shows the ambient panel only at 2.
     */
    private fun changeSoundState(position: Int) {
        binding.tvOff.isSelected = position == 0
        binding.tvANCControl.isSelected = position == 1
        binding.tvAMBControl.isSelected = position == 2
        binding.tvOff.setTextColor(
                if (binding.tvOff.isSelected) resources
                        .getColor(R.color.white) else
                    resources.getColor(R.color.color_1C1C1E)
        )
        binding.tvAMBControl.setTextColor(
                if (binding.tvAMBControl.isSelected) resources
                        .getColor(R.color.white) else
                    resources.getColor(R.color.color_1C1C1E)
        )
        binding.tvANCControl.setTextColor(
                if (binding.tvANCControl.isSelected) resources
                        .getColor(R.color.white) else
                    resources.getColor(R.color.color_1C1C1E)
        )
        binding.rlAMBControl.setVisibility(if (position == 2) View.VISIBLE else View.GONE)
        // The smart-noise row needs position 1 and firmware that compares above 3.2.3.
        binding.rlSmartNC.setVisibility(
                if (position == 1 && VersionUtil.compareVersion(deviceVersion, "3.2.3") == 1) View.VISIBLE
                else
                    View.GONE
        )
        val title = getString(R.string.SmartNoiseCancellation).replace("\n", " ")
        val desc = getString(R.string.SmartNoiceDes)
        binding.tvSmartNCSwitchInfo.setText(title)
        binding.tvSmartNCDes.setText(desc)
    }

    /**
     * Shows the pause icon while playing and the play icon otherwise.
     */
    private fun changePlayIcon() {
        binding.musicControl.ibPlayPause.setImageResource(
                if (isPlaying) R.mipmap.icon_pause_a78e5b else
                    R.mipmap.icon_play_a78e5b
        )
    }


    /**
     * Unregisters the volume receiver and removes both Mimi listeners that init added.
     */
    override fun onDestroy() {
        super.onDestroy()
        volumeChangeObserver.unregisterReceiver()
        MimiCore.processingController.removeListener(processingControllerListener)
        MimiCore.userController.removeListener(userControllerListener)
    }

    /**
     * Counts device-sent command-2 requests since the last reset; the command branch of
     * receivePacketNew and response 2 both use it.
     */
    private var count = 0

    companion object {
        /**
         * Outgoing Mimi packets, shared by every instance. send fills them with 28 data bytes at
         * indexes 2 through 29 and the checksum at index 30. The command-6 handler sends the next
         * packet or resends one from here.
         */
        private val finalSend = Array(7) { ByteArray(31) }
        /**
         * Failure count for each packet, reset by send; the command-6 handler increments and
         * compares them.
         */
        private var wrongCount = IntArray(7)

        /**
         * Keeps only the last two characters, so 12C becomes 2C; shorter text is returned
         * unchanged.
         */
        @JvmStatic
        fun tran(s: String): String {
            return if (s.length > 2) s.substring(s.length - 2) else s
        }

        /**
         * Reads a byte as unsigned, so -1 becomes 255.
         */
        @JvmStatic
        fun convert(b: Byte): Int {
            return b.toInt() and 0xFF
        }

        /**
         * Packs up to seven source arrays into finalSend and sends packet 0; the device's
         * command-6 acknowledgements then pull the rest. Each source array skips its first byte
         * and can hold at most 29 bytes, because tmp has room for 28 values and the copy has to
         * stop before the checksum byte.
         */
        @JvmStatic
        fun send(bs: Array<ByteArray>) {
            // Resetting first means retries from an earlier transfer do not count against this
            // one.
            wrongCount = intArrayOf(0, 0, 0, 0, 0, 0, 0)
            val tmp = Array(7) { IntArray(28) } // unsigned byte values of each packet
            val value = IntArray(7) // byte sum of each packet
            for (i in bs.indices) {
                // The offset i times 28 is cut to one byte by tran: packet 5 gives 140, stored as
                // byte -116, and packet 6 gives 168.
                val len = StringUtil.hexToByte(tran(StringUtil.intTohex(i * 28))) // offset of this packet
                finalSend[i][0] = len[0] // byte 0: offset
                // 28 is turned into hex text and parsed back in base 16, so the length byte holds
                // 28.
                finalSend[i][1] = StringUtil.intTohex(28).toByte(16) // byte 1: payload length
                // Copies the source from its index 1 into the packet from index 2 onward.
                System.arraycopy(bs[i], 1, finalSend[i], 2, bs[i].size - 1)
                for (j in 1 until (bs[i]).size) {
                    tmp[i][j - 1] = convert(bs[i][j])
                    value[i] += tmp[i][j - 1]
                }
                // The checksum is the sum of the unsigned data bytes cut to its last two hex
                // digits, so a sum of 300, hex 12C, stores 2C.
                val hexToByte = StringUtil.hexToByte(tran(StringUtil.intTohex(value[i]))) // low byte of the sum
                finalSend[i][finalSend[i].size - 1] = hexToByte[0]
            }
            VBLManager.getInstance().sendMimiCommand(
                    APPLibrary.getInstance().context,
                    6, finalSend[0]
            )
        }
    }
}
