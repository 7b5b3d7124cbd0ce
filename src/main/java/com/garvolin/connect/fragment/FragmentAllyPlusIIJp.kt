/*
 * Shows and controls one connected headset over a V3 vendor channel: battery, noise mode (off,
 * ANC, ambient), ambient level, smart noise switch, EQ preset wheel, media keys, phone volume,
 * firmware version with an upgrade prompt, and Mimi preset upload. onResume sends read command
 * 0x02. Its response calls getDeviceInfo, which sends the batch of reads whose RESPONSE packets
 * receiveV3PacketFragment turns into field and view updates on the UI thread. User actions send
 * write commands through VBLManager and log them by filling the inherited buttonsBean and
 * deviceControlBean before uploadButtonInfo or uploadDeviceControl. The companion keeps a single
 * instance, the handler activated last, and the framed preset chunks that send starts and the
 * MIMI_FEATURE 0x06 acknowledgements continue.
 */
package com.garvolin.connect.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.SeekBar
import com.garvolin.connect.MyApplication
import com.garvolin.connect.R
import com.garvolin.connect.activity.CustomEqActivity
import com.garvolin.connect.activity.MainActivity
import com.garvolin.connect.activity.NewEqsActivity
import com.garvolin.connect.activity.ProductSettingActivity
import com.garvolin.connect.activity.allyplus.FirmwareAllyActivity
import com.garvolin.connect.base.BluetoothFragment
import com.garvolin.connect.base.MainListener
import com.garvolin.connect.dailog.CustomDialog
import com.garvolin.connect.databinding.FragmentAllyPlusIiBinding
import com.garvolin.connect.mimi.VBLProcessingHandler
import com.garvolin.connect.util.Constants
import com.garvolin.connect.util.OtaVersion
import com.garvolin.connect.util.VersionUtil
import com.garvolin.connect.view.CustomSwitch
import com.garvolin.library.APPLibrary
import com.garvolin.library.util.AppButtonCode
import com.garvolin.library.util.DeviceControlCode
import com.garvolin.library.util.DpUtil
import com.garvolin.library.util.JsonCacheUtil
import com.garvolin.library.util.StringUtil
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
 * The base class drives the Bluetooth callbacks overridden below. The VolumeChangeListener
 * interface lets the phone's media volume be mirrored on the volume slider through
 * onVolumeChanged.
 */
class FragmentAllyPlusIIJp : BluetoothFragment<FragmentAllyPlusIiBinding>,
    VolumeChangeObserver.VolumeChangeListener {
    /**
     * Assigned only by the two-argument constructor, which getInstance uses. With the no-argument
     * constructor it stays uninitialized, and onResume, onClick and the OTA methods would throw
     * UninitializedPropertyAccessException on their first use of it.
     */
    private lateinit var mainListener: MainListener
    /**
     * Not read by this page itself. It is handed back to mainListener.changeToFragment whenever
     * the page navigates to the product list or the disconnected screen.
     */
    private var selectDeviceId: String = "-1"
    /**
     * Battery percentages of the two earbuds, with -1 meaning no reading yet. While either is -1,
     * the noise mode buttons refuse to act, the preview overlays stay visible (see checkView), and
     * the battery views are dimmed and left blank.
     */
    private var batteryLeft = -1
    private var batteryRight = -1
    /**
     * Twenty remaining-time labels built in onViewCreated. showBatteryLeft indexes them from a
     * battery percentage when the noise mode is not 1.
     */
    private lateinit var ancOffTime: Array<String>

    //0 off, 1 ANC, 2 ambient
    private var ancState = 0
    /**
     * Ambient level as reported by command 0x05. It is 1-based, while the ambient slider is
     * 0-based, so the slider shows gainValue - 1 and the label shows gainValue itself.
     */
    private var gainValue = 0
    /**
     * Set from byte 0 of command 0x14 (1 means playing) and read only by changePlayIcon to choose
     * the play or pause icon.
     */
    private var isPlaying = false
    /**
     * Holds a placeholder until the 0x10 response is parsed into dotted form. It is compared
     * against the online version in checkVersion and against the fixed thresholds "1.2.3", "2.5.5"
     * and "3.2.3" that gate the custom EQ, the Mimi overlay and the smart noise switch.
     */
    private var deviceVersion = "0.0.1"
    /**
     * Copied from the OtaVersion given to setOtaData. It stays null until then, and checkVersion
     * returns early while it is empty.
     */
    private var onLineVersion: String? = null
    /**
     * Download location passed unchanged to the settings and upgrade screens. This page never
     * downloads anything itself.
     */
    private var otaUrl: String? = null
    private var gainValueOld = 0
    /**
     * Release notes in several languages, copied from OtaVersion. They are only forwarded as
     * extras under matching keys in onClick and goUpgrade.
     */
    private var otaContent: String? = null
    private var otaContentEn: String? = null
    private var otaContentJp: String? = null
    private var otaContentFt: String? = null
    private var otaContentSk: String? = null
    private var otaContentFtTW: String? = null
    /**
     * Guards the smart noise switch listener against echoing a programmatic setChecked back to the
     * device. It starts false, so the switch writes nothing until a 0x32 response has arrived and
     * 500 ms have passed after it.
     */
    private var isSendAAncCommand = false
    /**
     * Taken from the ProductId entry for the connected product id, or set to an empty string when
     * no entry matches. It is used both for the OTA query and as an intent extra.
     */
    private var modelName: String? = null
    private var volumeChangeObserver: VolumeChangeObserver? = null
    /**
     * Gates whether toggling switchModeOld also writes command 0x04. It starts false and the shown
     * code never sets it, so the old layout's switch by itself only changes visibility.
     */
    private var sendCommand = false
    /**
     * The ambient slider's progress plus one. This is the level byte sent with command 6 and shown
     * in the ambient label. For example, progress 0 gives level 1.
     */
    private var sendProgress = 0
    /**
     * Raw progress of the old mode slider, with no +1 offset. Zero means the ANC position, and any
     * positive value means that ambient level. The old switch uses it to pick the "amb" or "nc"
     * log label.
     */
    private var sendProgressOld = 0
    /**
     * True while a finger is dragging either ambient slider. While it is set, onProgressChanged
     * sends nothing. ACTION_UP then sends the final value once and clears it, so a drag produces
     * one write instead of one per step.
     */
    private var isSlideGain = false
    /**
     * A key of MyApplication.allyRoamEqs, not a wheel position. It is null until the first wheel
     * selection or 0x35 response, and it is passed to NewEqsActivity when the wheel is clicked.
     */
    private var currentEqMode: Int? = null
    /**
     * Records which button the user pressed, so the bare 0x04 acknowledgement (which carries no
     * state in this handling) knows which mode to show.
     */
    private var selectAmbPosition = -1//0 ANC, 1 ambient, -1 off
    /**
     * Chooses what the next battery tap does. When true, the tap switches the labels to estimated
     * time. When false, it re-requests 0x02, whose response shows percentages again and sets the
     * flag back to true.
     */
    private var showBatteryTime = false
    /**
     * eqList and eqIndex are parallel lists filled from the same map's values and keys in
     * onViewCreated. The label at position i has the key at position i, and lookups between them
     * rely on that.
     */
    private lateinit var eqList: MutableList<String>
    private lateinit var eqIndex: MutableList<Int>
    /**
     * Starts from OtaVersion.forceUpgrade and can also be turned on by checkVersion when the
     * device is below forceUpgradeVersion. A forced state makes the upgrade dialog show on every
     * check.
     */
    private var forceOta = false
    /**
     * Minimum firmware below which the upgrade becomes forced. It may be empty or null, in which
     * case only OtaVersion.forceUpgrade decides.
     */
    private var forceUpgradeVersion: String? = null
    private var reqAudioCount = 0
    /**
     * The five bytes that follow the mode byte in the 0x35 response. Every wheel selection
     * re-sends them unchanged after the new mode byte, so changing the preset keeps the device's
     * stored values.
     */
    private var initEqValues: ByteArray = ByteArray(5)
    /**
     * Byte 0 of the 0x11 response. It is only logged: 0 and any other value map to two different
     * fixed labels.
     */
    private var deviceColor = 0
    /**
     * Counts device-initiated battery commands (COMMAND type, command 2) since the last 0x02
     * response. Past 5, the page forgets this device and disconnects.
     */
    private var count = 0
    /**
     * Makes the Mimi-open log entry in the 0x06 handler happen once per fragment instance, not
     * once per acknowledged chunk.
     */
    private var isUploadInfo = false

    /**
     * Created in onViewCreated and activated with MimiCore. The user listener disables it when the
     * Mimi user is cleared, and the chunk handler lowers its intensity after repeated rejections.
     */
    private lateinit var vblProcessingHandler: VBLProcessingHandler

    /**
     * Android recreates fragments through a public no-argument constructor. mainListener and
     * selectDeviceId then keep their uninitialized and "-1" values.
     */
    constructor()
    /**
     * Supplies the navigation and OTA callbacks and the device id that this page reports back when
     * it leaves.
     */
    constructor(mainListener: MainListener, selectDeviceId: String) {
        this.mainListener = mainListener
        this.selectDeviceId = selectDeviceId
    }

    /**
     * attachToParent is false, so the container only supplies layout parameters and the inflated
     * root is returned for the base class to place.
     */
    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentAllyPlusIiBinding {
        return FragmentAllyPlusIiBinding.inflate(inflater, container, false)
    }

    /**
     * Sets up views, listeners, the EQ wheel and the volume slider, then starts Mimi processing.
     * The EQ lists must be filled before the wheel's setData, and the Mimi listeners are added
     * before activate so early callbacks are not missed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Entry i equals (20 - i) × 33 minutes: index 0 is 11h00m and index 19 is 0h33m.
        // showBatteryLeft maps percentage p (a multiple of 5) to index 20 - p/5, so 100% gives
        // 11h00m and 40% gives index 12, 4h24m.
        ancOffTime = arrayOf(
            "11h00m",
            "10h27m",
            "9h54m",
            "9h21m",
            "8h48m",
            "8h15m",
            "7h42m",
            "7h09m",
            "6h36m",
            "6h03m",
            "5h30m",
            "4h57m",
            "4h24m",
            "3h51m",
            "3h18m",
            "2h45m",
            "2h12m",
            "1h39m",
            "1h06m",
            "0h33m"
        )
        binding!!.titleLayout.ibRight.setImageResource(R.mipmap.icon_settings)
        MyApplication.getInstance()
            .resetSeekBar(mContext, binding!!.musicControl.seekVol)
        // The observer reports the phone's music stream volume through onVolumeChanged after
        // registerReceiver in onResume. It also performs the slider-to-volume change.
        volumeChangeObserver = VolumeChangeObserver(mContext)
        volumeChangeObserver!!.currentMusicVolume
        volumeChangeObserver!!.setVolumeChangeListener(this)
        // Converts the stream volume to a 0–100 slider value: current/max rounded up to two
        // decimals, times 100, rounded half up. For example, 7 of 15 gives 0.4666, which becomes
        // 0.47 and then 47. A maximum of 0 would make BigDecimal.divide throw ArithmeticException.
        var volume: Int = BigDecimal.valueOf(
            volumeChangeObserver!!.currentMusicVolume.toLong()
        ).divide(
            BigDecimal.valueOf(
                volumeChangeObserver!!.maxMusicVolume.toLong()
            ), 2, BigDecimal.ROUND_UP
        )
            .multiply(BigDecimal.valueOf(100)).setScale(0, BigDecimal.ROUND_HALF_UP).toInt()
        // allyRoamEqs is dereferenced with !!, so this page needs that map populated before the
        // view is created. Keys and values come from the same map, which keeps the two lists
        // aligned.
        eqIndex = ArrayList()
        eqList = ArrayList()
        eqIndex.addAll(MyApplication.allyRoamEqs!!.keys)
        eqList.addAll(MyApplication.allyRoamEqs!!.values)

        // All these views share onClick, which switches on the view id. The base class must
        // therefore act as a View.OnClickListener.
        binding!!.titleLayout.ibBack.setOnClickListener(this)
        binding!!.titleLayout.ibRight.setOnClickListener(this)
        binding!!.tvAMBControl.setOnClickListener(this)
        binding!!.tvOff.setOnClickListener(this)
        binding!!.tvANCControl.setOnClickListener(this)
        binding!!.musicControl.ibPlayPause.setOnClickListener(this)
        binding!!.musicControl.ibPrevious.setOnClickListener(this)
        binding!!.musicControl.ibNext.setOnClickListener(this)
        binding!!.llBattery.setOnClickListener(this)
        // Writes command 0x33 with 1 or 0 and logs the change, but only while isSendAAncCommand is
        // true. This keeps the 0x32 response handler's setChecked from writing the reported state
        // back to the device.
        binding!!.switchSmartNC.setOnCheckedChangeListener(object :
            CustomSwitch.OnCheckedChangeListener {
            override fun onCheckedChanged(isChecked: Boolean) {
                if (isSendAAncCommand) {
                    if (isChecked) {
                        VBLManager.getInstance().sendCommand(mContext, 0x33, byteArrayOf(0x01))
                    } else {
                        VBLManager.getInstance().sendCommand(mContext, 0x33, byteArrayOf(0x00))
                    }
                    // buttonsBean and deviceControlBean are shared inherited objects. Each field
                    // is overwritten right before uploadButtonInfo or uploadDeviceControl, so
                    // these assignments must stay directly before their upload call. The code
                    // passes 0 to uploadDeviceControl after app-initiated writes and 1 after
                    // device responses.
                    buttonsBean.pageCode = "PAGE_GARVOLIN_FUNCTION"
                    buttonsBean.widgetCode =
                        String.format(
                            AppButtonCode.WIDGET_CHANGE_AANC_STATE.widgetCode,
                            ProductId.getById(
                                BLManager.getInstance().productId
                            ).brandName
                        )
                    buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_AANC_STATE.actionCode
                    buttonsBean.actionDesc =
                        String.format(AppButtonCode.WIDGET_CHANGE_AANC_STATE.actionDesc, isChecked)
                    uploadButtonInfo()
                    deviceControlBean.actionCode = String.format(
                        DeviceControlCode.WRITE_AANC_STATE.actionCode,
                        ProductId.getById(
                            BLManager.getInstance().productId
                        ).brandName
                    )
                    deviceControlBean.actionDesc = String.format(
                        DeviceControlCode.WRITE_AANC_STATE.actionDes,
                        ProductId.getById(
                            BLManager.getInstance().productId
                        ).brandName
                    )
                    deviceControlBean.actionResult = String.format(
                        DeviceControlCode.WRITE_AANC_STATE.actionResult,
                        isChecked
                    )
                    deviceControlBean.actionReDesc = String.format(
                        DeviceControlCode.WRITE_AANC_STATE.actionResDes,
                        isChecked
                    )
                    uploadDeviceControl(0)
                }
            }
        })
        // The pre* views are overlays laid over real controls. Returning true on ACTION_DOWN
        // consumes the gesture, so the control underneath gets no touch and a reminder dialog
        // opens instead. checkView shows these overlays while either battery level is unknown.
        binding!!.preAmbSeekBar.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        showUnvavilable()
                        return true
                    }
                }
                return false
            }
        })
        // Offers the upgrade dialog when both battery levels are known, otherwise the unavailable
        // reminder.
        binding!!.preSwitchSNC.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        if (batteryLeft != -1 && batteryRight != -1) showLowVersion() else showUnvavilable()
                        return true
                    }
                }
                return false
            }
        })
        binding!!.preMimiView.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // compareVersion returning -1 is read as "device older than 2.5.5", which
                        // leads to the upgrade offer. Any other result shows the unavailable
                        // reminder.
                        if (VersionUtil.compareVersion(
                                deviceVersion,
                                "2.5.5"
                            ) == -1
                        ) showLowVersion() else showUnvavilable()
                        return true
                    }
                }
                return false
            }
        })
        // An OnTouchListener runs before the SeekBar's own onTouchEvent. ACTION_MOVE therefore
        // sets isSlideGain before the drag changes progress, which silences per-step sends.
        // ACTION_UP sends the last level once with command 6. Returning false lets the SeekBar
        // still handle every event.
        binding!!.sbSoundModeAmb.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_UP -> {
                        if (isSlideGain) VBLManager.getInstance().sendCommand(
                            mContext,
                            6,
                            byteArrayOf(sendProgress.toByte())
                        )
                        isSlideGain = false
                    }

                    MotionEvent.ACTION_MOVE -> isSlideGain = true
                    else -> {}
                }
                return false
            }
        })
        // Fires for both user and programmatic changes, such as the 0x05 handler setting progress.
        // The label is always refreshed, but a write and its logs happen only for user taps that
        // are not part of a drag.
        binding!!.sbSoundModeAmb.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // The slider is 0-based and device levels start at 1, so progress 4 is written and
                // shown as level 5.
                sendProgress = progress + 1
                binding!!.tvAmbSign.text = getString(R.string.Ambient) + " " + sendProgress
                if (fromUser && !isSlideGain) {
                    VBLManager.getInstance()
                        .sendCommand(mContext, 6, byteArrayOf(sendProgress.toByte()))
                    buttonsBean.pageCode = "PAGE_GARVOLIN_FUNCTION"
                    buttonsBean.widgetCode =
                        String.format(
                            AppButtonCode.WIDGET_CHANGE_AMB_LEVEL.widgetCode,
                            ProductId.getById(
                                BLManager.getInstance().productId
                            ).brandName
                        )
                    buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_AMB_LEVEL.actionCode
                    buttonsBean.actionDesc =
                        String.format(
                            AppButtonCode.WIDGET_CHANGE_AMB_LEVEL.actionDesc,
                            sendProgress
                        )
                    uploadButtonInfo()
                    deviceControlBean.actionCode = String.format(
                        DeviceControlCode.WRITE_AMB_LEVEL.actionCode,
                        ProductId.getById(
                            BLManager.getInstance().productId
                        ).brandName
                    )
                    deviceControlBean.actionDesc = String.format(
                        DeviceControlCode.WRITE_AMB_LEVEL.actionDes,
                        ProductId.getById(
                            BLManager.getInstance().productId
                        ).brandName
                    )
                    deviceControlBean.actionResult = String.format(
                        DeviceControlCode.WRITE_AMB_LEVEL.actionResult,
                        sendProgress
                    )
                    deviceControlBean.actionReDesc = String.format(
                        DeviceControlCode.WRITE_AMB_LEVEL.actionResDes,
                        sendProgress
                    )
                    uploadDeviceControl(0)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        binding!!.preSoundStateView.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        showUnvavilable()
                        return true
                    }
                }
                return false
            }
        })
        // Shows the old slider with its matching label when on, or the disabled icon when off.
        // Only then, if sendCommand is set, does it write 0x04 with 1 or 0 and log it.
        binding!!.switchModeOld.setOnCheckedChangeListener(object :
            CustomSwitch.OnCheckedChangeListener {
            override fun onCheckedChanged(isChecked: Boolean) {
                if (isChecked) {
                    binding!!.sbSoundModeOld.setVisibility(View.VISIBLE)
                    binding!!.ivDisable.setVisibility(View.GONE)
                    if (binding!!.sbSoundModeOld.getProgress() == 0) {
                        binding!!.tvAncSignOld.setVisibility(View.VISIBLE)
                        binding!!.tvAmbSignOld.setVisibility(View.GONE)
                    } else {
                        binding!!.tvAncSignOld.setVisibility(View.GONE)
                        binding!!.tvAmbSignOld.setVisibility(View.VISIBLE)
                    }
                } else {
                    binding!!.sbSoundModeOld.setVisibility(View.GONE)
                    binding!!.ivDisable.setVisibility(View.VISIBLE)
                    binding!!.tvAncSignOld.setVisibility(View.GONE)
                    binding!!.tvAmbSignOld.setVisibility(View.GONE)
                }
                if (sendCommand) {
                    if (isChecked) {
                        VBLManager.getInstance()
                            .sendCommand(mContext, 0x04, byteArrayOf(0x01))
                    } else {
                        VBLManager.getInstance()
                            .sendCommand(mContext, 0x04, byteArrayOf(0x00))
                    }
                    buttonsBean.pageCode = "PAGE_GARVOLIN_FUNCTION"
                    buttonsBean.widgetCode =
                        String.format(
                            AppButtonCode.WIDGET_CHANGE_ANC_STATE.widgetCode,
                            ProductId.getById(
                                BLManager.getInstance().productId
                            ).brandName
                        )
                    buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_ANC_STATE.actionCode
                    // Logs "amb" when the switch is on and the old slider is above 0, "nc" when it
                    // is on at 0, and "off" when it is off.
                    buttonsBean.actionDesc =
                        String.format(
                            AppButtonCode.WIDGET_CHANGE_ANC_STATE.actionDesc,
                            if (isChecked) if (sendProgressOld > 0) "amb" else "nc" else "off"
                        )
                    uploadButtonInfo()
                    deviceControlBean.actionCode = String.format(
                        DeviceControlCode.WRITE_ANC_STATE.actionCode,
                        ProductId.getById(
                            BLManager.getInstance().productId
                        ).brandName
                    )
                    deviceControlBean.actionDesc = String.format(
                        DeviceControlCode.WRITE_ANC_STATE.actionDes,
                        ProductId.getById(
                            BLManager.getInstance().productId
                        ).brandName
                    )
                    deviceControlBean.actionResult = String.format(
                        DeviceControlCode.WRITE_ANC_STATE.actionResult,
                        if (isChecked) if (sendProgressOld > 0) "amb" else "nc" else "off"
                    )
                    deviceControlBean.actionReDesc = String.format(
                        DeviceControlCode.WRITE_ANC_STATE.actionResDes,
                        if (isChecked) if (sendProgressOld > 0) "amb" else "nc" else "off"
                    )
                    uploadDeviceControl(0)
                }
            }
        })
        // Same drag handling as the ambient slider above. The value sent on ACTION_UP is the raw
        // progress sendProgressOld, with no +1.
        binding!!.sbSoundModeOld.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_UP -> {
                        if (isSlideGain) VBLManager.getInstance().sendCommand(
                            mContext,
                            6,
                            byteArrayOf(sendProgressOld.toByte())
                        )
                        isSlideGain = false
                    }

                    MotionEvent.ACTION_MOVE -> isSlideGain = true
                    else -> {}
                }
                return false
            }
        })
        // Position 0 shows the ANC label and any other position shows the ambient label with that
        // number. For example, progress 3 shows the ambient text with 3 and, for a tap, writes
        // byte 3 with command 6.
        binding!!.sbSoundModeOld.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (progress == 0) {
                    binding!!.tvAncSignOld.setVisibility(View.VISIBLE)
                    binding!!.tvAmbSignOld.setVisibility(View.GONE)
                } else {
                    binding!!.tvAncSignOld.setVisibility(View.GONE)
                    binding!!.tvAmbSignOld.setVisibility(View.VISIBLE)
                    binding!!.tvAmbSignOld.text = getString(R.string.Ambient) + " " + progress
                }
                sendProgressOld = progress
                if (fromUser) {
                    if (!isSlideGain) {
                        VBLManager.getInstance().sendCommand(
                            mContext,
                            6,
                            byteArrayOf(sendProgressOld.toByte())
                        )
                        buttonsBean.pageCode = "PAGE_GARVOLIN_FUNCTION"
                        buttonsBean.widgetCode =
                            String.format(
                                AppButtonCode.WIDGET_CHANGE_AMB_LEVEL.widgetCode,
                                ProductId.getById(
                                    BLManager.getInstance().productId
                                ).brandName
                            )
                        buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_AMB_LEVEL.actionCode
                        buttonsBean.actionDesc =
                            String.format(
                                AppButtonCode.WIDGET_CHANGE_AMB_LEVEL.actionDesc,
                                sendProgressOld
                            )
                        uploadButtonInfo()
                        deviceControlBean.actionCode = String.format(
                            DeviceControlCode.WRITE_AMB_LEVEL.actionCode,
                            ProductId.getById(
                                BLManager.getInstance().productId
                            ).brandName
                        )
                        deviceControlBean.actionDesc = String.format(
                            DeviceControlCode.WRITE_AMB_LEVEL.actionDes,
                            ProductId.getById(
                                BLManager.getInstance().productId
                            ).brandName
                        )
                        deviceControlBean.actionResult = String.format(
                            DeviceControlCode.WRITE_AMB_LEVEL.actionResult,
                            sendProgressOld
                        )
                        deviceControlBean.actionReDesc = String.format(
                            DeviceControlCode.WRITE_AMB_LEVEL.actionResDes,
                            sendProgressOld
                        )
                        uploadDeviceControl(0)
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        // The old layout's overlays use the same rule as preSwitchSNC: upgrade offer when both
        // battery levels are known, reminder otherwise.
        binding!!.switchVersionViewOld.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        if (batteryLeft != -1 && batteryRight != -1) showLowVersion() else showUnvavilable()
                        return true
                    }
                }
                return false
            }
        })
        binding!!.preViewOld.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        if (batteryLeft != -1 && batteryRight != -1) showLowVersion() else showUnvavilable()
                        return true
                    }
                }
                return false
            }
        })
        binding!!.rlCustomEq.setOnClickListener(this)
        // The wheel is cyclic and shows three rows. Selected and unselected items get different
        // colours and text sizes, converted from sp to pixels for this context.
        binding!!.eqWheelView.setData(eqList)
        binding!!.eqWheelView.setCyclic(true)
        binding!!.eqWheelView.setSelectItemColor(
            resources.getColor(
                R.color.color_picker_item
            )
        )
        // Only theme 1 gets the outer blur.
        if (Constants.currentTheme == 1) {
            binding!!.eqWheelView.setHasOutBlur(true)
            binding!!.eqWheelView.setOutBlurColor(resources.getColor(R.color.color_shadow))
        }
        binding!!.eqWheelView.setLeftIconId(R.mipmap.icon_eq_enable_a78e5b)
        binding!!.eqWheelView.setRightIconId(R.mipmap.icon_arrow_right_small_a78e5b)
        binding!!.eqWheelView.setItemTextColor(
            resources.getColor(
                R.color.color_BAB8B8
            )
        )
        binding!!.eqWheelView.setSelectedItemTextColor(
            resources.getColor(
                R.color.color_A78E5B
            )
        )
        binding!!.eqWheelView.setItemTextSize(
            DpUtil.sp2px(
                mContext,
                20f
            )
        )
        binding!!.eqWheelView.setItemTextSizeOther(
            DpUtil.sp2px(
                mContext,
                14f
            )
        )
        binding!!.eqWheelView.setVisibleItemCount(3)
        // Maps the chosen label back to its map key through eqList.indexOf. If two labels were
        // equal, the first one's key would be used.
        binding!!.eqWheelView.setOnItemSelectedListener(WheelPicker.OnItemSelectedListener { picker, data, position ->
            currentEqMode = eqIndex[eqList.indexOf(data)]
            // The frame is one mode byte followed by the five stored bytes. Key 6 travels as 0x3f,
            // the same value the 0x35 handler maps back to key 6. Selecting key 3, for example,
            // sends [3, v0, v1, v2, v3, v4].
            val bytes = ByteArray(6)
            if (currentEqMode == 6) {
                bytes[0] = 0x3f
            } else {
                bytes[0] = currentEqMode!!.toByte()
            }
            System.arraycopy(initEqValues, 0, bytes, 1, initEqValues.size)
            VBLManager.getInstance().sendCommand(mContext, 0x36, bytes)
        })
        // Opens the preset screen with the current key. This may still be null if neither a
        // selection nor a 0x35 response has happened yet.
        binding!!.eqWheelView.setOnViewClick(object : WheelPicker.onViewClick {
            override fun onClick() {
                val intent = Intent()
                intent.setClass(mContext, NewEqsActivity::class.java)
                intent.putExtra(
                    "eq_mode", currentEqMode
                )
                startActivity(intent)
            }
        })
        binding!!.preEqView.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        showUnvavilable()
                        return true
                    }
                }
                return false
            }
        })
        // Sets the initial value computed above before the listener is attached, so this
        // assignment does not change the phone volume.
        binding!!.musicControl.seekVol.progress = volume
        binding!!.musicControl.seekVol.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Only user moves change the phone volume, so updates from onVolumeChanged do not feed
            // back. Progress/100 is rounded up to two decimals, multiplied by the maximum and
            // rounded half up. For example, 47 with a maximum of 15 gives 0.47 × 15 = 7.05, then
            // 7, which round-trips the 7 → 47 example.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    val intProgres =
                        BigDecimal.valueOf(progress.toLong()).divide(BigDecimal.valueOf(100), 2, BigDecimal.ROUND_UP)
                            .multiply(
                                BigDecimal.valueOf(
                                    volumeChangeObserver!!.maxMusicVolume
                                        .toLong()
                                )
                            ).setScale(0, BigDecimal.ROUND_HALF_UP).toInt()
                    volumeChangeObserver!!.changeVolume(intProgres)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        // Storing the handler in the companion lets holds() tell whether a given handler is the
        // one this page activated last. A newer page instance replaces it.
        vblProcessingHandler = VBLProcessingHandler()
        activeHandler = vblProcessingHandler
        MimiCore.processingController.addListener(processingControllerListener)
        MimiCore.userController.addListener(userControllerListener)
        MimiCore.processingController.activate(vblProcessingHandler, null)
    }

    /**
     * Re-reads state on every return to the page, but only when the link is up and the stored
     * product id matches this page's product. Otherwise it switches to the disconnected screen.
     * The 0x02 battery response then triggers the full getDeviceInfo read.
     */
    override fun onResume() {
        super.onResume()
        volumeChangeObserver!!.registerReceiver()
        // isEmpty is checked before the equality test, so an empty product id is treated as
        // disconnected rather than compared.
        if (VBLManager.getInstance().isConnected && !StringUtil.isEmpty(BLManager.getInstance().productId) && BLManager.getInstance().productId == ProductId.ALLY_PLUS_II_JP.id) {
            VBLManager.getInstance().sendCommand(mContext, 0x02)
        } else {
            mainListener.changeToFragment(MainActivity.PRODUCT_CONNECT_DISCONNECTED, selectDeviceId)
        }
    }

    /**
     * Sends every read whose reply receiveV3PacketFragment handles: 0x10 version, 0x00 name, 0x11
     * colour, 0x03 noise mode, 0x05 ambient level, 0x14 media state, 0x32 smart noise and 0x35 EQ.
     * The Mimi reads fill Constants. It runs on every 0x02 response, so each battery refresh
     * repeats the whole set.
     */
    private fun getDeviceInfo() {
        VBLManager.getInstance().sendCommand(mContext, 0x10)
        VBLManager.getInstance().sendCommand(mContext, 0x00)
        VBLManager.getInstance().sendCommand(mContext, 0x11)
        VBLManager.getInstance().sendCommand(mContext, 0x03)
        VBLManager.getInstance().sendCommand(mContext, 0x05)
        VBLManager.getInstance().sendCommand(mContext, 0x14)
        VBLManager.getInstance().sendCommand(mContext, 0x32)
        VBLManager.getInstance().sendCommand(mContext, 0x35)
        VBLManager.getInstance().sendMimiCommand(mContext, 0x00)
        VBLManager.getInstance().sendMimiCommand(mContext, 0x02)
        VBLManager.getInstance().sendMimiCommand(mContext, 0x04)
        VBLManager.getInstance().sendMimiCommand(mContext, 0x07)
        VBLManager.getInstance().sendMimiCommand(mContext, 0x09)
    }

    /**
     * Called from the 0x10 handler after deviceVersion is parsed. setOtaData is the method on this
     * page that consumes an OtaVersion, and it then compares versions.
     */
    private fun getOta() {
        val productId = ProductId.getById(BLManager.getInstance().productId)
        modelName = if (productId == null) "" else productId.modelName
        mainListener.getOtaVersion(modelName)
    }

    /**
     * Stores every OTA field before checkVersion, because checkVersion and the later settings and
     * upgrade intents read these fields.
     */
    fun setOtaData(otaVersion: OtaVersion) {
        forceOta = otaVersion.forceUpgrade
        forceUpgradeVersion = otaVersion.forceUpgradeVersion
        onLineVersion = otaVersion.version
        otaUrl = otaVersion.downloadUrl
        otaContent = otaVersion.content
        otaContentEn = otaVersion.contentEn
        otaContentJp = otaVersion.contentJp
        otaContentFt = otaVersion.contentFt
        otaContentSk = otaVersion.contentSk
        otaContentFtTW = otaVersion.contentFtTW
        checkVersion()
    }

    /**
     * Shows the title's upgrade flag when the online version is newer than the device and hides it
     * otherwise. The dialog opens once per address and online version pair, unless the upgrade is
     * forced. Example: device 3.2.2, online 3.2.5 and force version 3.0.0 show the flag but force
     * nothing, and the dialog opens only the first time.
     */
    private fun checkVersion() {
        if (StringUtil.isEmpty(onLineVersion) || StringUtil.isEmpty(deviceVersion)) return
        if (VersionUtil.compareVersion(
                onLineVersion,
                deviceVersion
            ) == 1
        ) {
            binding!!.titleLayout.ivUpgradeFlag.setVisibility(View.VISIBLE)
            // Forcing is only turned on, never off, so a forceUpgrade already set by setOtaData
            // stays set. A device below forceUpgradeVersion, such as 2.9.0 against 3.0.0, also
            // forces.
            if (!StringUtil.isEmpty(forceUpgradeVersion) && VersionUtil.compareVersion(
                    deviceVersion,
                    forceUpgradeVersion
                ) == -1
            ) forceOta = true
            // Entries have the form "address_version" and are matched as an address and version
            // pair.
            val bufRead = JsonCacheUtil.bufRead(
                mContext,
                "garvolin_device_version_show"
            )
            // The dialog is shown if this address and online version pair is missing from the
            // cache, or if the upgrade is forced. A forced upgrade prompts on every check.
            if (!bufRead.contains(BLManager.getInstance().address + "_" + onLineVersion)
                || forceOta
            ) mainListener.showUpDialog(
                forceOta,
                BLManager.getInstance().productId, deviceVersion
            )
            // The pair is written after the dialog decision, so the first check still prompts and
            // later checks find the pair and stay quiet.
            if (!bufRead.contains(BLManager.getInstance().address + "_" + onLineVersion)) {
                JsonCacheUtil.bufWrite(
                    mContext,
                    BLManager.getInstance().address + "_" + onLineVersion,
                    "garvolin_device_version_show",
                    true
                )
            }
        } else {
            binding!!.titleLayout.ivUpgradeFlag.setVisibility(View.GONE)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Returns to the product list and hands back the device id this page was created with.
            R.id.ibBack -> mainListener.changeToFragment(
                MainActivity.PRODUCT_LIST,
                selectDeviceId
            )

            // Command 0x15 with argument 1. Play/pause uses 0 and previous uses 2. The device's
            // 0x15 acknowledgement triggers a 0x14 read, which refreshes the play icon.
            R.id.ibNext -> {
                VBLManager.getInstance().sendCommand(mContext, 0x15, byteArrayOf(0x01))
                buttonsBean.pageCode = "PAGE_GARVOLIN_FUNCTION"
                buttonsBean.widgetCode =
                    String.format(
                        AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.widgetCode,
                        ProductId.getById(
                            BLManager.getInstance().productId
                        ).brandName
                    )
                buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.actionCode
                // The Chinese strings in these branches are only inserted into the log templates,
                // and nothing else reads them.
                buttonsBean.actionDesc =
                    String.format(AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.actionDesc, "下一曲")
                uploadButtonInfo()
                deviceControlBean.actionCode = String.format(
                    DeviceControlCode.WRITE_MEDIA_STATE.actionCode,
                    ProductId.getById(
                        BLManager.getInstance().productId
                    ).brandName
                )
                deviceControlBean.actionDesc = String.format(
                    DeviceControlCode.WRITE_MEDIA_STATE.actionDes,
                    ProductId.getById(
                        BLManager.getInstance().productId
                    ).brandName
                )
                deviceControlBean.actionResult =
                    String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionResult, "下一曲")
                deviceControlBean.actionReDesc =
                    String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionResDes, "下一曲")
                uploadDeviceControl(0)
            }

            R.id.ibPlayPause -> {
                VBLManager.getInstance().sendCommand(mContext, 0x15, byteArrayOf(0x00))
                buttonsBean.pageCode = "PAGE_GARVOLIN_FUNCTION"
                buttonsBean.widgetCode =
                    String.format(
                        AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.widgetCode,
                        ProductId.getById(
                            BLManager.getInstance().productId
                        ).brandName
                    )
                buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.actionCode
                buttonsBean.actionDesc =
                    String.format(AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.actionDesc, "播放/暂停")
                uploadButtonInfo()
                deviceControlBean.actionCode = String.format(
                    DeviceControlCode.WRITE_MEDIA_STATE.actionCode,
                    ProductId.getById(
                        BLManager.getInstance().productId
                    ).brandName
                )
                deviceControlBean.actionDesc = String.format(
                    DeviceControlCode.WRITE_MEDIA_STATE.actionDes,
                    ProductId.getById(
                        BLManager.getInstance().productId
                    ).brandName
                )
                deviceControlBean.actionResult =
                    String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionResult, "播放/暂停")
                deviceControlBean.actionReDesc =
                    String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionResDes, "播放/暂停")
                uploadDeviceControl(0)
            }

            R.id.ibPrevious -> {
                VBLManager.getInstance().sendCommand(mContext, 0x15, byteArrayOf(0x02))
                buttonsBean.pageCode = "PAGE_GARVOLIN_FUNCTION"
                buttonsBean.widgetCode =
                    String.format(
                        AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.widgetCode,
                        ProductId.getById(
                            BLManager.getInstance().productId
                        ).brandName
                    )
                buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.actionCode
                buttonsBean.actionDesc =
                    String.format(AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.actionDesc, "上一曲")
                uploadButtonInfo()
                deviceControlBean.actionCode = String.format(
                    DeviceControlCode.WRITE_MEDIA_STATE.actionCode,
                    ProductId.getById(
                        BLManager.getInstance().productId
                    ).brandName
                )
                deviceControlBean.actionDesc = String.format(
                    DeviceControlCode.WRITE_MEDIA_STATE.actionDes,
                    ProductId.getById(
                        BLManager.getInstance().productId
                    ).brandName
                )
                deviceControlBean.actionResult =
                    String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionResult, "上一曲")
                deviceControlBean.actionReDesc =
                    String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionResDes, "上一曲")
                uploadDeviceControl(0)
            }

            // Passes the current OTA state to the settings screen under the keys it reads,
            // including the forced flag. The request code is 1. The log entry reuses the
            // noise-mode widget code with a fixed label.
            R.id.ibRight -> {
                val setting = Intent(mActivity, ProductSettingActivity::class.java)
                setting.putExtra("ota_online_version", onLineVersion)
                setting.putExtra("ota_down_url", otaUrl)
                setting.putExtra("ota_now_version", deviceVersion)
                setting.putExtra("ota_model_name", modelName)
                setting.putExtra("ota_content_def", otaContent)
                setting.putExtra("ota_content_en", otaContentEn)
                setting.putExtra(
                    "ota_force_state",
                    forceOta
                )
                setting.putExtra("ota_content_jp", otaContentJp)
                setting.putExtra(
                    "ota_content_ft_hk", otaContentFt
                )
                setting.putExtra(
                    "ota_content_ft_tw", otaContentFtTW
                )
                setting.putExtra(
                    "ota_content_kr", otaContentSk
                )
                startActivityForResult(setting, 1)
                buttonsBean.pageCode = "PAGE_GARVOLIN_FUNCTION"
                buttonsBean.widgetCode =
                    String.format(
                        AppButtonCode.WIDGET_CHANGE_ANC_STATE.widgetCode,
                        ProductId.getById(
                            BLManager.getInstance().productId
                        ).brandName
                    )
                buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_ANC_STATE.actionCode
                buttonsBean.actionDesc =
                    String.format(AppButtonCode.WIDGET_CHANGE_ANC_STATE.actionDesc, "进入设置")
                uploadButtonInfo()
            }

            // Alternates between estimated time (showBatteryLeft) and a fresh percentage read
            // (command 0x02). The flag flips after the action, so the next tap does the other one.
            R.id.llBattery -> {
                if (showBatteryTime) showBatteryLeft() else VBLManager.getInstance().sendCommand(
                    mContext,
                    0x02
                )
                showBatteryTime = !showBatteryTime
                buttonsBean.pageCode = "PAGE_GARVOLIN_FUNCTION"
                buttonsBean.widgetCode =
                    String.format(
                        AppButtonCode.WIDGET_CHANGE_ANC_STATE.widgetCode,
                        ProductId.getById(
                            BLManager.getInstance().productId
                        ).brandName
                    )
                buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_ANC_STATE.actionCode
                buttonsBean.actionDesc =
                    String.format(AppButtonCode.WIDGET_CHANGE_ANC_STATE.actionDesc, "切换查看电量信息")
                uploadButtonInfo()
            }

            // Requests battery first; its response re-runs getDeviceInfo, which refreshes
            // deviceVersion. The check is delayed 500 ms so the fresh version can arrive first.
            // Devices below 1.2.3 get the upgrade dialog, and the rest open the custom EQ screen
            // with mode -1. Handler() binds to this thread's looper.
            R.id.rlCustomEq -> {
                VBLManager.getInstance().sendCommand(mContext, 0x02)
                Handler().postDelayed({
                    if (VersionUtil.compareVersion(
                            deviceVersion,
                            "1.2.3"
                        ) == -1
                    ) {
                        showLowVersion()
                        return@postDelayed
                    }
                    val intent = Intent()
                    intent.setClass(mContext, CustomEqActivity::class.java)
                    intent.putExtra("custom_eq_mode", -1)
                    startActivity(intent)
                }, 500)
                buttonsBean.pageCode = "PAGE_GARVOLIN_FUNCTION"
                buttonsBean.widgetCode =
                    String.format(
                        AppButtonCode.WIDGET_CHANGE_ANC_STATE.widgetCode,
                        ProductId.getById(
                            BLManager.getInstance().productId
                        ).brandName
                    )
                buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_ANC_STATE.actionCode
                buttonsBean.actionDesc =
                    String.format(AppButtonCode.WIDGET_CHANGE_ANC_STATE.actionDesc, "进入EQ")
                uploadButtonInfo()
            }

            // Pressing an already selected mode does nothing, and without both battery readings
            // the reminder shows instead. Otherwise selectAmbPosition is recorded before the
            // write, so the 0x04 acknowledgement shows the ambient state (2).
            R.id.tvAMBControl -> {
                if (binding!!.tvAMBControl.isSelected) return
                if (batteryLeft == -1 || batteryRight == -1) {
                    showUnvavilable()
                    return
                }
                selectAmbPosition = 1
                VBLManager.getInstance().sendCommand(mContext, 0x04, byteArrayOf(0x02))
                buttonsBean.pageCode = "PAGE_GARVOLIN_FUNCTION"
                buttonsBean.widgetCode =
                    String.format(
                        AppButtonCode.WIDGET_CHANGE_ANC_STATE.widgetCode,
                        ProductId.getById(
                            BLManager.getInstance().productId
                        ).brandName
                    )
                buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_ANC_STATE.actionCode
                buttonsBean.actionDesc =
                    String.format(AppButtonCode.WIDGET_CHANGE_ANC_STATE.actionDesc, "amb")
                uploadButtonInfo()
                deviceControlBean.actionCode = String.format(
                    DeviceControlCode.WRITE_ANC_STATE.actionCode,
                    ProductId.getById(
                        BLManager.getInstance().productId
                    ).brandName
                )
                deviceControlBean.actionDesc = String.format(
                    DeviceControlCode.WRITE_ANC_STATE.actionDes,
                    ProductId.getById(
                        BLManager.getInstance().productId
                    ).brandName
                )
                deviceControlBean.actionResult =
                    String.format(DeviceControlCode.WRITE_ANC_STATE.actionResult, "amb")
                deviceControlBean.actionReDesc =
                    String.format(DeviceControlCode.WRITE_ANC_STATE.actionResDes, "amb")
                uploadDeviceControl(0)
            }

            // ANC writes 0x04 with 1 and records position 0. Its acknowledgement shows state 1 and
            // re-reads smart noise with 0x32.
            R.id.tvANCControl -> {
                if (binding!!.tvANCControl.isSelected) return
                if (batteryLeft == -1 || batteryRight == -1) {
                    showUnvavilable()
                    return
                }
                selectAmbPosition = 0
                VBLManager.getInstance().sendCommand(mContext, 0x04, byteArrayOf(0x01))
                buttonsBean.pageCode = "PAGE_GARVOLIN_FUNCTION"
                buttonsBean.widgetCode =
                    String.format(
                        AppButtonCode.WIDGET_CHANGE_ANC_STATE.widgetCode,
                        ProductId.getById(
                            BLManager.getInstance().productId
                        ).brandName
                    )
                buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_ANC_STATE.actionCode
                buttonsBean.actionDesc =
                    String.format(AppButtonCode.WIDGET_CHANGE_ANC_STATE.actionDesc, "nc")
                uploadButtonInfo()
                deviceControlBean.actionCode = String.format(
                    DeviceControlCode.WRITE_ANC_STATE.actionCode,
                    ProductId.getById(
                        BLManager.getInstance().productId
                    ).brandName
                )
                deviceControlBean.actionDesc = String.format(
                    DeviceControlCode.WRITE_ANC_STATE.actionDes,
                    ProductId.getById(
                        BLManager.getInstance().productId
                    ).brandName
                )
                deviceControlBean.actionResult =
                    String.format(DeviceControlCode.WRITE_ANC_STATE.actionResult, "nc")
                deviceControlBean.actionReDesc =
                    String.format(DeviceControlCode.WRITE_ANC_STATE.actionResDes, "nc")
                uploadDeviceControl(0)
            }

            // Off writes 0x04 with 0 and records position -1, which the acknowledgement turns into
            // state 0.
            R.id.tvOff -> {
                if (binding!!.tvOff.isSelected) return
                if (batteryLeft == -1 || batteryRight == -1) {
                    showUnvavilable()
                    return
                }
                selectAmbPosition = -1
                VBLManager.getInstance().sendCommand(mContext, 0x04, byteArrayOf(0x00))
                buttonsBean.pageCode = "PAGE_GARVOLIN_FUNCTION"
                buttonsBean.widgetCode =
                    String.format(
                        AppButtonCode.WIDGET_CHANGE_ANC_STATE.widgetCode,
                        ProductId.getById(
                            BLManager.getInstance().productId
                        ).brandName
                    )
                buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_ANC_STATE.actionCode
                buttonsBean.actionDesc =
                    String.format(AppButtonCode.WIDGET_CHANGE_ANC_STATE.actionDesc, "off")
                uploadButtonInfo()
                deviceControlBean.actionCode = String.format(
                    DeviceControlCode.WRITE_ANC_STATE.actionCode,
                    ProductId.getById(
                        BLManager.getInstance().productId
                    ).brandName
                )
                deviceControlBean.actionDesc = String.format(
                    DeviceControlCode.WRITE_ANC_STATE.actionDes,
                    ProductId.getById(
                        BLManager.getInstance().productId
                    ).brandName
                )
                deviceControlBean.actionResult =
                    String.format(DeviceControlCode.WRITE_ANC_STATE.actionResult, "off")
                deviceControlBean.actionReDesc =
                    String.format(DeviceControlCode.WRITE_ANC_STATE.actionResDes, "off")
                uploadDeviceControl(0)
            }
        }
    }

    /**
     * In mode 1 the value is split into tens and units: hours are value/10 and minutes are
     * (value%10) × 6. For example, 57 shows 5h42m. In other modes a table lookup is used that
     * matches only multiples of 5 from 5 to 100. Any other value, including -1, leaves the label
     * unchanged.
     */
    private fun showBatteryLeft() {
        if (ancState == 1) {
            binding!!.tvBatteryL.text =
                "${batteryLeft / 10}h${batteryLeft % 10 * 6}m"
            binding!!.tvBatteryR.text =
                "${batteryRight / 10}h${batteryRight % 10 * 6}m"
        } else {
            when (batteryLeft) {
                5 -> binding!!.tvBatteryL.text = ancOffTime[19]
                10 -> binding!!.tvBatteryL.text = ancOffTime[18]
                15 -> binding!!.tvBatteryL.text = ancOffTime[17]
                20 -> binding!!.tvBatteryL.text = ancOffTime[16]
                25 -> binding!!.tvBatteryL.text = ancOffTime[15]
                30 -> binding!!.tvBatteryL.text = ancOffTime[14]
                35 -> binding!!.tvBatteryL.text = ancOffTime[13]
                40 -> binding!!.tvBatteryL.text = ancOffTime[12]
                45 -> binding!!.tvBatteryL.text = ancOffTime[11]
                50 -> binding!!.tvBatteryL.text = ancOffTime[10]
                55 -> binding!!.tvBatteryL.text = ancOffTime[9]
                60 -> binding!!.tvBatteryL.text = ancOffTime[8]
                65 -> binding!!.tvBatteryL.text = ancOffTime[7]
                70 -> binding!!.tvBatteryL.text = ancOffTime[6]
                75 -> binding!!.tvBatteryL.text = ancOffTime[5]
                80 -> binding!!.tvBatteryL.text = ancOffTime[4]
                85 -> binding!!.tvBatteryL.text = ancOffTime[3]
                90 -> binding!!.tvBatteryL.text = ancOffTime[2]
                95 -> binding!!.tvBatteryL.text = ancOffTime[1]
                100 -> binding!!.tvBatteryL.text = ancOffTime[0]
            }
            when (batteryRight) {
                5 -> binding!!.tvBatteryR.text = ancOffTime[19]
                10 -> binding!!.tvBatteryR.text = ancOffTime[18]
                15 -> binding!!.tvBatteryR.text = ancOffTime[17]
                20 -> binding!!.tvBatteryR.text = ancOffTime[16]
                25 -> binding!!.tvBatteryR.text = ancOffTime[15]
                30 -> binding!!.tvBatteryR.text = ancOffTime[14]
                35 -> binding!!.tvBatteryR.text = ancOffTime[13]
                40 -> binding!!.tvBatteryR.text = ancOffTime[12]
                45 -> binding!!.tvBatteryR.text = ancOffTime[11]
                50 -> binding!!.tvBatteryR.text = ancOffTime[10]
                55 -> binding!!.tvBatteryR.text = ancOffTime[9]
                60 -> binding!!.tvBatteryR.text = ancOffTime[8]
                65 -> binding!!.tvBatteryR.text = ancOffTime[7]
                70 -> binding!!.tvBatteryR.text = ancOffTime[6]
                75 -> binding!!.tvBatteryR.text = ancOffTime[5]
                80 -> binding!!.tvBatteryR.text = ancOffTime[4]
                85 -> binding!!.tvBatteryR.text = ancOffTime[3]
                90 -> binding!!.tvBatteryR.text = ancOffTime[2]
                95 -> binding!!.tvBatteryR.text = ancOffTime[1]
                100 -> binding!!.tvBatteryR.text = ancOffTime[0]
            }
        }
    }

    /**
     * One-button reminder dialog. Its single button only dismisses it.
     */
    private fun showUnvavilable() {
        val dialog = CustomDialog(mContext)
        dialog.setTitleVisibility(getString(R.string.Reminder))
        dialog.setMessage(getString(R.string.OnsideFunctionRefuse))
        dialog.setButtonOne(true)
        dialog.setRightClick { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Two-button dialog. The left button dismisses it, and the right button opens the firmware
     * screen through goUpgrade and then dismisses it.
     */
    private fun showLowVersion() {
        val dialog = CustomDialog(mContext)
        dialog.setTitleText(getString(R.string.TitleInfo))
        dialog.setMessage(
            getString(R.string.LowVersionUpgradeInfo).replace("%s", "ALLY PLUS II")
        )
        dialog.setLeftClick { dialog.dismiss() }
        dialog.setRightClick {
            goUpgrade()
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Public so other code can open the firmware screen with this page's OTA state. It sends the
     * same data as the settings intent through a Bundle. The Taiwan notes are not included.
     */
    fun goUpgrade() {
        val goUpgrade = Intent(mActivity, FirmwareAllyActivity::class.java)
        val bundle = Bundle()
        bundle.putString("ota_online_version", onLineVersion)
        bundle.putString("ota_now_version", deviceVersion)
        bundle.putString("ota_down_url", otaUrl)
        bundle.putString("ota_model_name", modelName)
        bundle.putString("ota_content_def", otaContent)
        bundle.putString("ota_content_en", otaContentEn)
        bundle.putBoolean(
            "ota_force_state",
            forceOta
        )
        bundle.putString("ota_content_jp", otaContentJp)
        bundle.putString("ota_content_ft_hk", otaContentFt)
        bundle.putString("ota_content_kr", otaContentSk)
        goUpgrade.putExtras(bundle)
        startActivity(goUpgrade)
    }

    /**
     * Connection events reach this page only through the empty overrides below and through
     * sppDisconnectedFragment.
     */
    override fun connectedFragment(address: String, name: String) {}
    override fun sppConnectFailedFragment() {}
    /**
     * An unknown level (-1) dims its half to 30% alpha and blanks the text. ProgressBar clamps the
     * -1 progress to its minimum. A known level shows as text such as "80%".
     */
    private fun checkBatteryValue() {
        binding!!.llBatteryLeft.alpha = if (batteryLeft == -1) 0.3f else 1f
        binding!!.viewBatteryL.progress = batteryLeft
        binding!!.tvBatteryL.text = if (batteryLeft == -1) "" else "$batteryLeft" + "%"
        binding!!.llBatteryRight.alpha = if (batteryRight == -1) 0.3f else 1f
        binding!!.viewBatteryR.progress = batteryRight
        binding!!.tvBatteryR.text = if (batteryRight == -1) "" else "$batteryRight" + "%"
    }

    /**
     * Overlays come down only once both battery levels are known. The custom EQ row is always
     * shown and the wheel hidden, and the EQ overlay is sized to the row. measuredHeight comes
     * from the last layout pass and is 0 before the first one.
     */
    private fun checkView() {
        if (batteryLeft != -1 && batteryRight != -1
        ) {
            binding!!.preAmbSeekBar.visibility = View.GONE
            binding!!.preSwitchSNC.visibility = View.GONE
            binding!!.preMimiView.visibility = View.GONE
            binding!!.preSoundStateView.visibility = View.GONE
            binding!!.preEqView.visibility = View.GONE
        } else {
            binding!!.preAmbSeekBar.visibility = View.VISIBLE
            binding!!.preSwitchSNC.visibility = View.VISIBLE
            binding!!.preMimiView.visibility = View.VISIBLE
            binding!!.preSoundStateView.visibility = View.VISIBLE
            binding!!.preEqView.visibility = View.VISIBLE
        }
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        binding!!.rlCustomEq.visibility = View.VISIBLE
        binding!!.rlWheelEqs.visibility = View.GONE
        layoutParams.height = binding!!.rlCustomEq.measuredHeight
        binding!!.preEqView.layoutParams = layoutParams
    }

    /**
     * State 0, 1 and 2 select off, ANC and ambient respectively. Any other value deselects all
     * three buttons and hides both sub-panels.
     */
    private fun changeSoundState(state: Int) {
        binding!!.tvOff.isSelected = state == 0
        binding!!.tvANCControl.isSelected = state == 1
        binding!!.tvAMBControl.isSelected = state == 2
        binding!!.tvOff.setTextColor(if (binding!!.tvOff.isSelected) resources.getColor(R.color.white) else resources.getColor(R.color.color_1C1C1E))
        binding!!.tvAMBControl.setTextColor(if (binding!!.tvAMBControl.isSelected) resources.getColor(R.color.white) else resources.getColor(R.color.color_1C1C1E))
        binding!!.tvANCControl.setTextColor(if (binding!!.tvANCControl.isSelected) resources.getColor(R.color.white) else resources.getColor(R.color.color_1C1C1E))
        binding!!.rlAMBControl.visibility =
            if (state == 2) View.VISIBLE else View.GONE
        // The smart noise panel needs state 1 and firmware strictly above 3.2.3. For example,
        // 3.2.3 itself keeps the panel hidden.
        binding!!.rlSmartNC.visibility =
            if (state == 1 && VersionUtil.compareVersion(
                    deviceVersion,
                    "3.2.3"
                ) == 1
            ) View.VISIBLE else View.GONE
        // Newlines in the title string are replaced by spaces so the title fits on one line in the
        // switch row.
        val titleInfo = getString(R.string.SmartNoiseCancellation).replace("\n", " ")
        val desInfo = getString(R.string.SmartNoiceDes)
        binding!!.tvSmartNCSwitchInfo.text = titleInfo
        binding!!.tvSmartNCDes.text = desInfo
    }

    private fun changePlayIcon() {
        binding!!.musicControl.ibPlayPause.setImageResource(if (isPlaying) R.mipmap.icon_pause_a78e5b else R.mipmap.icon_play_a78e5b)
    }

    override fun receivePacketFragment(gaiaResponse: GaiaPacket, gaiaRequest: GaiaPacket) {
    }

    override fun receiveCommandFragment(command: Command) {}
    /**
     * Closes any open upgrade dialog before leaving, then switches to the disconnected screen with
     * the stored device id.
     */
    override fun sppDisconnectedFragment() {
        mainListener.cancelUpDialog()
        mainListener.changeToFragment(
            MainActivity.PRODUCT_CONNECT_DISCONNECTED,
            selectDeviceId
        )
    }

    /**
     * Sends the Mimi user id to the device as command 0x01 with 16 bytes. With no user, processing
     * is disabled and 16 zero bytes are sent. Otherwise the id's first 32 characters are read as
     * hex pairs, so "0aff..." gives 0x0a and then -1 (0xff). An id shorter than 32 characters
     * throws StringIndexOutOfBoundsException, and non-hex text throws NumberFormatException.
     */
    private val userControllerListener: UserControllerListener = object : UserControllerListener {
        override fun didChange(oldUser: MimiUser?, newUser: MimiUser?) {
            val bytes = ByteArray(16)
            val data = Array(16) { "" }
            if (newUser == null) {
                vblProcessingHandler.setParameter(ProcessingParameter.IsEnabled(false))
            } else {
                var strMimi = newUser.id
                for (i in 0 until bytes.size) {
                    data[i] = strMimi.substring(0, 2)
                    strMimi = strMimi.substring(2)
                    bytes[i] = data[i].toInt(16).toByte()
                }
            }
            VBLManager.getInstance().sendMimiCommand(mContext, 0x01, bytes)
        }
    }
    /**
     * Parameter updates are ignored. Failures are logged and passed to the interface defaults. For
     * failed sets, only writable parameters reach the default.
     */
    var processingControllerListener: ProcessingControllerListener =
        object : ProcessingControllerListener {
            override fun didUpdate(parameter: ReadableProcessingParameter) {}
            override fun didFailToSet(value: ProcessingParameter, exception: Exception) {
                Log.d("wsz", "exc:" + exception.message)
                if (value is WritableProcessingParameter) {
                    super.didFailToSet(value, exception)
                }
            }

            override fun didFailToGet(parameter: KClass<out ReadableProcessingParameter>, exception: Exception) {
                super.didFailToGet(parameter, exception)
            }

            override fun didInvalidate(exception: Exception) {
                super.didInvalidate(exception)
            }
        }

    /**
     * Packets can arrive off the main thread, so all handling is posted to the UI thread, and
     * nothing happens when the page has no activity. The feature selects the vendor or Mimi
     * branch, and the type name selects command, response or notification.
     */
    override fun receiveV3PacketFragment(packet: V3Packet) {
        if (mActivity != null) {
            mActivity.runOnUiThread {
                when (packet.feature) {
                    MyV3Vendor.FEATURE -> when (packet.type.name) {
                        "COMMAND" -> if ((packet as CommandPacket).command == 2) {
                            // Too many unanswered battery requests: forget this device and disconnect
                            if (count > 5) {
                                // The stored list is rebuilt without this device's
                                // address_productId entry. The list is read, the entry removed,
                                // the cache cleared and each remaining entry written back, which
                                // keeps the rest of the list.
                                val list = JsonCacheUtil.bufRead(
                                    APPLibrary.getInstance().context,
                                    "devices_address_id_garvolin"
                                )
                                list.remove(
                                    VBLManager.getInstance().connectedAddress + "_"
                                            + BLManager.getInstance().productId
                                )
                                JsonCacheUtil.clear(
                                    APPLibrary.getInstance().context,
                                    "devices_address_id_garvolin"
                                )
                                for (i in 0 until list.size) {
                                    JsonCacheUtil.bufWrite(
                                        APPLibrary.getInstance().context,
                                        list[i], "devices_address_id_garvolin", true
                                    )
                                }
                                // After disconnecting, the count is reset and no delayed 0x02
                                // request is posted.
                                VBLManager.getInstance().disconnect(mContext)
                                count = 0
                                return@runOnUiThread
                            }
                            // `count` grows with every device-initiated battery command and is
                            // reset when a battery reply arrives or after the disconnect. The
                            // disconnect branch therefore runs once `count` has passed 5, on the
                            // seventh such command with no reply in between.
                            count++
                            Handler().postDelayed({
                                // Each device battery command is answered 300 ms later with a
                                // battery read. A 0x02 response resets count, so counting
                                // continues only while those reads go unanswered.
                                VBLManager.getInstance().sendCommand(mContext, 0x02)
                            }, 300)
                        }

                        "RESPONSE" -> {
                            // Responses to the reads and writes this page sent. Each branch
                            // updates its field and view, then logs the read with
                            // uploadDeviceControl(1).
                            val responsePacket = packet as ResponsePacket
                            val data = responsePacket.data
                            when (responsePacket.command) {
                                0x00 -> {
                                    // String(ByteArray) decodes the name as UTF-8 and puts it
                                    // straight into the title.
                                    binding!!.titleLayout.tvTitle.text = String(data)
                                    deviceControlBean.actionCode = String.format(
                                        DeviceControlCode.READ_DEVICE_NAME.actionCode,
                                        ProductId.getById(
                                            BLManager.getInstance().productId
                                        ).brandName
                                    )
                                    deviceControlBean.actionDesc = String.format(
                                        DeviceControlCode.READ_DEVICE_NAME.actionDes,
                                        ProductId.getById(
                                            BLManager.getInstance().productId
                                        ).brandName
                                    )
                                    deviceControlBean.actionResult =
                                        String.format(
                                            DeviceControlCode.READ_DEVICE_NAME.actionResult,
                                            String(data)
                                        )
                                    deviceControlBean.actionReDesc =
                                        String.format(
                                            DeviceControlCode.READ_DEVICE_NAME.actionResDes,
                                            String(data)
                                        )
                                    uploadDeviceControl(1)
                                }

                                0x32 -> {
                                    // Clears the guard before setChecked so the switch listener
                                    // does not write the reported state back. The guard is
                                    // re-armed after 500 ms, after which user toggles write 0x33
                                    // again.
                                    isSendAAncCommand = false
                                    binding!!.switchSmartNC.setChecked(data[0].toInt() == 1)
                                    Handler().postDelayed({ isSendAAncCommand = true }, 500)
                                    deviceControlBean.actionCode = String.format(
                                        DeviceControlCode.READ_AANC_STATE.actionCode,
                                        ProductId.getById(
                                            BLManager.getInstance().productId
                                        ).brandName
                                    )
                                    deviceControlBean.actionDesc = String.format(
                                        DeviceControlCode.READ_AANC_STATE.actionDes,
                                        ProductId.getById(
                                            BLManager.getInstance().productId
                                        ).brandName
                                    )
                                    deviceControlBean.actionResult =
                                        String.format(
                                            DeviceControlCode.READ_AANC_STATE.actionResult,
                                            data[0]
                                        )
                                    deviceControlBean.actionReDesc =
                                        String.format(
                                            DeviceControlCode.READ_AANC_STATE.actionResDes,
                                            data[0]
                                        )
                                    uploadDeviceControl(1)
                                }

                                0x35 -> {
                                    // 0 is unset: select mode 1; 63 is the custom EQ (mode 6)
                                    var eqMode = 6
                                    val eq = data[0].toInt()
                                    // The device has no mode yet: mode 1 is written and selected.
                                    if (eq == 0) {
                                        VBLManager.getInstance().sendCommand(
                                            mContext,
                                            0x36,
                                            byteArrayOf(0x01, 0x00, 0x00, 0x00, 0x00, 0x00)
                                        )
                                        eqMode = 1
                                    } else if (eq != 63) {
                                        // Device values other than 0 and 63 equal the wheel key.
                                        // A device value of 3, for example, selects key 3.
                                        eqMode = eq
                                    }
                                    // Byte 0 is the mode, and bytes 1–5 are kept for the next
                                    // wheel selection. A response shorter than six bytes throws
                                    // ArrayIndexOutOfBoundsException here.
                                    System.arraycopy(data, 1, initEqValues, 0, initEqValues.size)
                                    currentEqMode = eqMode
                                    // Moves the wheel to the position whose key matches. A key
                                    // missing from eqIndex gives position -1.
                                    binding!!.eqWheelView.setSelectedItemPosition(
                                        eqIndex.indexOf(
                                            eqMode
                                        )
                                    )
                                    deviceControlBean.actionCode = String.format(
                                        DeviceControlCode.READ_EQ_MODE.actionCode,
                                        ProductId.getById(
                                            BLManager.getInstance().productId
                                        ).brandName
                                    )
                                    deviceControlBean.actionDesc = String.format(
                                        DeviceControlCode.READ_EQ_MODE.actionDes,
                                        ProductId.getById(
                                            BLManager.getInstance().productId
                                        ).brandName
                                    )
                                    deviceControlBean.actionResult =
                                        String.format(DeviceControlCode.READ_EQ_MODE.actionResult, eqMode)
                                    deviceControlBean.actionReDesc =
                                        String.format(
                                            DeviceControlCode.READ_EQ_MODE.actionResDes,
                                            MyApplication.allyRoamEqs!![eqMode]
                                        )
                                    uploadDeviceControl(1)
                                }

                                // getDeviceInfo runs first, so every battery reply triggers the
                                // whole read set. count is reset because the device answered. Both
                                // levels are stored before checkBatteryValue and checkView read
                                // them.
                                0x02 -> {
                                    getDeviceInfo()
                                    count = 0
                                    showBatteryTime = true
                                    batteryLeft = data[0].toInt()
                                    batteryRight = data[1].toInt()
                                    checkBatteryValue()
                                    checkView()
                                    deviceControlBean.actionCode = String.format(
                                        DeviceControlCode.READ_BATTERY_VALUE.actionCode,
                                        ProductId.getById(
                                            BLManager
                                                .getInstance().productId
                                        ).brandName
                                    )
                                    deviceControlBean.actionDesc = String.format(
                                        DeviceControlCode.READ_BATTERY_VALUE.actionDes,
                                        ProductId.getById(
                                            BLManager
                                                .getInstance().productId
                                        ).brandName
                                    )
                                    deviceControlBean.actionResult =
                                        String.format(
                                            DeviceControlCode.READ_BATTERY_VALUE.actionResult,
                                            batteryLeft.toString() + "-" + batteryRight
                                        )
                                    deviceControlBean.actionReDesc =
                                        String.format(
                                            DeviceControlCode.READ_BATTERY_VALUE.actionResDes,
                                            batteryLeft.toString() + "-" + batteryRight
                                        )
                                    uploadDeviceControl(1)
                                }

                                0x03 -> {
                                    // The reported mode drives the three buttons. Mode 0 also
                                    // requests the ambient level with 0x05, whose response sets
                                    // the slider.
                                    ancState = data[0].toInt()
                                    changeSoundState(ancState)
                                    if (ancState == 0) {
                                        VBLManager.getInstance().sendCommand(mContext, 0x05)
                                    }
                                    deviceControlBean.actionCode = String.format(
                                        DeviceControlCode.READ_ANC_STATE.actionCode,
                                        ProductId.getById(
                                            BLManager.getInstance().productId
                                        ).brandName
                                    )
                                    deviceControlBean.actionDesc = String.format(
                                        DeviceControlCode.READ_ANC_STATE.actionDes,
                                        ProductId.getById(
                                            BLManager.getInstance().productId
                                        ).brandName
                                    )
                                    deviceControlBean.actionResult =
                                        String.format(
                                            DeviceControlCode.READ_ANC_STATE.actionResult,
                                            if (ancState == 0) "off" else if (ancState == 1) "nc" else "amb"
                                        )
                                    deviceControlBean.actionReDesc =
                                        String.format(
                                            DeviceControlCode.READ_ANC_STATE.actionResDes,
                                            if (ancState == 0) "off" else if (ancState == 1) "nc" else "amb"
                                        )
                                    uploadDeviceControl(1)
                                }

                                // The acknowledgement is handled by the mode the user picked, as
                                // recorded in onClick. ANC also re-reads smart noise and ambient
                                // re-reads the level, so the shown sub-panel gets fresh values.
                                0x04 -> when (selectAmbPosition) {
                                    -1 -> changeSoundState(0)

                                    0 -> {
                                        VBLManager.getInstance().sendCommand(mContext, 0x32)
                                        changeSoundState(1)
                                    }

                                    1 -> {
                                        VBLManager.getInstance().sendCommand(mContext, 0x05)
                                        changeSoundState(2)
                                    }
                                }

                                0x05 -> {
                                    gainValue = data[0].toInt()
                                    // Setting progress fires onProgressChanged with fromUser
                                    // false. That refreshes sendProgress and the label without a
                                    // write. A level of 0 would set progress -1, which SeekBar
                                    // clamps to 0.
                                    binding!!.sbSoundModeAmb.progress = gainValue - 1
                                    // The label is made visible only while the ambient panel is
                                    // showing.
                                    if (binding!!.rlAMBControl.visibility == View.VISIBLE) {
                                        binding!!.tvAmbSign.visibility = View.VISIBLE
                                        binding!!.tvAmbSign.text =
                                            getString(R.string.Ambient) + " " + gainValue
                                    }
                                    checkView()
                                    deviceControlBean.actionCode = String.format(
                                        DeviceControlCode.READ_AMB_LEVEL.actionCode,
                                        ProductId.getById(
                                            BLManager.getInstance().productId
                                        ).brandName
                                    )
                                    deviceControlBean.actionDesc = String.format(
                                        DeviceControlCode.READ_AMB_LEVEL.actionDes,
                                        ProductId.getById(
                                            BLManager.getInstance().productId
                                        ).brandName
                                    )
                                    deviceControlBean.actionResult =
                                        String.format(
                                            DeviceControlCode.READ_AMB_LEVEL.actionResult,
                                            gainValue
                                        )
                                    deviceControlBean.actionReDesc =
                                        String.format(
                                            DeviceControlCode.READ_AMB_LEVEL.actionResDes,
                                            gainValue
                                        )
                                    uploadDeviceControl(1)
                                }

                                0x10 -> {
                                    // Two bytes as hex digits: a two-digit major unless it starts with 0, then one segment per digit
                                    val high = StringUtil.hex10To16(StringUtil.convert(data[0]))
                                    val versionHex = high + StringUtil.hex10To16(StringUtil.convert(data[1]))
                                    val sb = StringBuilder()
                                    val minor: String
                                    val major: String
                                    if (versionHex.startsWith("0")) {
                                        minor = versionHex.substring(1)
                                        major = "0"
                                    } else {
                                        major = versionHex.substring(0, 2)
                                        minor = versionHex.substring(2)
                                    }
                                    for (j in 0 until minor.length) {
                                        sb.append(minor[j])
                                        sb.append(".")
                                    }
                                    // The major prefix is added only when it is not "0". The last
                                    // character of sb is a trailing dot, which is cut off.
                                    deviceVersion = (if (major != "0") "$major." else "") +
                                            sb.toString().substring(0, sb.length - 1)
                                    // A version reply switches from the old layout to the new one
                                    // and drops the Mimi overlay. The OTA query runs only now,
                                    // because checkVersion needs deviceVersion.
                                    binding!!.frameMimi.visibility = View.VISIBLE
                                    binding!!.frameAncLayout.visibility = View.VISIBLE
                                    binding!!.rlAncLayoutOld.visibility = View.GONE
                                    binding!!.preMimiView.visibility = View.GONE
                                    getOta()
                                    checkView()
                                    // Publishes the device type, firmware version and address in
                                    // global Constants for other screens. ProductId.getById must
                                    // find the current id here, or brandName throws.
                                    Constants.deviceType = (ProductId.getById(BLManager.getInstance().productId).brandName)
                                    Constants.firmwareVersion = deviceVersion
                                    Constants.blAddress = VBLManager.getInstance().connectedAddress
                                    deviceControlBean.actionCode = String.format(
                                        DeviceControlCode.READ_FW_VERSION.actionCode,
                                        ProductId.getById(
                                            BLManager.getInstance().productId
                                        ).brandName
                                    )
                                    deviceControlBean.actionDesc = String.format(
                                        DeviceControlCode.READ_FW_VERSION.actionDes,
                                        ProductId.getById(
                                            BLManager.getInstance().productId
                                        ).brandName
                                    )
                                    deviceControlBean.actionResult =
                                        String.format(DeviceControlCode.READ_FW_VERSION.actionResult, deviceVersion)
                                    deviceControlBean.actionReDesc =
                                        String.format(
                                            DeviceControlCode.READ_FW_VERSION.actionResDes,
                                            deviceVersion
                                        )
                                    uploadDeviceControl(1)
                                }

                                0x11 -> {
                                    // Only logged. 0 selects the first label in the description
                                    // and any other value the second.
                                    deviceColor = data[0].toInt()
                                    deviceControlBean.actionCode = String.format(
                                        DeviceControlCode.READ_COLOR.actionCode,
                                        ProductId.getById(
                                            BLManager.getInstance().productId
                                        ).brandName
                                    )
                                    deviceControlBean.actionDesc = String.format(
                                        DeviceControlCode.READ_COLOR.actionDes,
                                        ProductId.getById(
                                            BLManager.getInstance().productId
                                        ).brandName
                                    )
                                    deviceControlBean.actionResult =
                                        String.format(DeviceControlCode.READ_COLOR.actionResult, deviceColor)
                                    deviceControlBean.actionReDesc =
                                        String.format(
                                            DeviceControlCode.READ_COLOR.actionResDes,
                                            if (deviceColor == 0) "岩石色" else "蓝色"
                                        )
                                    uploadDeviceControl(1)
                                }

                                0x14 -> {
                                    // Byte 0 equal to 1 means playing, and any other value shows
                                    // the play icon.
                                    isPlaying = data[0].toInt() == 1
                                    changePlayIcon()
                                    deviceControlBean.actionCode = String.format(
                                        DeviceControlCode.READ_MEDIA_STATE.actionCode,
                                        ProductId.getById(
                                            BLManager.getInstance().productId
                                        ).brandName
                                    )
                                    deviceControlBean.actionDesc = String.format(
                                        DeviceControlCode.READ_MEDIA_STATE.actionDes,
                                        ProductId.getById(
                                            BLManager.getInstance().productId
                                        ).brandName
                                    )
                                    deviceControlBean.actionResult =
                                        String.format(DeviceControlCode.READ_MEDIA_STATE.actionResult, isPlaying)
                                    deviceControlBean.actionReDesc =
                                        String.format(DeviceControlCode.READ_MEDIA_STATE.actionResDes, isPlaying)
                                    uploadDeviceControl(1)
                                }

                                // Acknowledgement of a media key write. It reads the play state
                                // back so the icon reflects the result.
                                0x15 -> VBLManager.getInstance().sendCommand(mContext, 0x14)
                            }
                        }

                        "NOTIFICATION" -> {
                            // Notifications are pushed by the device unprompted and update the
                            // views without logging. A battery push neither resets count nor
                            // re-runs getDeviceInfo.
                            val notificationPacket = packet as NotificationPacket
                            val data = notificationPacket.data
                            when (notificationPacket.command) {
                                0x02 -> {
                                    showBatteryTime = true
                                    batteryLeft = data[0].toInt()
                                    batteryRight = data[1].toInt()
                                    checkBatteryValue()
                                    checkView()
                                }

                                0x03 -> {
                                    ancState = data[0].toInt()
                                    changeSoundState(ancState)
                                    checkView()
                                }

                                0x05 -> {
                                    // A level push triggers a full 0x05 read, whose response also
                                    // updates the ambient label. The slider is moved right away
                                    // from the pushed value.
                                    VBLManager.getInstance().sendCommand(mContext, 0x05)
                                    gainValue = data[0].toInt()
                                    binding!!.sbSoundModeAmb.progress = gainValue - 1
                                }

                                0x14 -> {
                                    isPlaying = data[0].toInt() == 1
                                    changePlayIcon()
                                }
                            }
                        }
                    }

                    // Only Mimi responses are handled. Reads 0x00, 0x02, 0x04, 0x07 and 0x09 store
                    // their raw bytes in Constants for other screens, and 0x06 acknowledges preset
                    // chunks sent from the companion's finalSend.
                    MyV3Vendor.MIMI_FEATURE -> if (packet.type.name == "RESPONSE") {
                        val responsePacket = packet as ResponsePacket
                        val data = responsePacket.data
                        when (responsePacket.command) {
                            0x00 -> Constants.USER_ID_VALUE = data
                            0x02 -> Constants.RSA_ABLE_VALUE = data
                            0x04 -> Constants.POWER_VALUE = data
                            0x09 -> Constants.MIMI_VERSION_VALUE = data
                            0x07 -> Constants.PRESET_ID_VALUE = data
                            0x06 -> {
                                // The Mimi-open log entry is written once, on the first chunk
                                // acknowledgement after the page was created, however many uploads
                                // follow.
                                if (!isUploadInfo) {
                                    buttonsBean.pageCode = "PAGE_GARVOLIN_FUNCTION"
                                    buttonsBean.widgetCode =
                                        String.format(
                                            AppButtonCode.WIDGET_OPEN_MIMI.widgetCode,
                                            ProductId.getById(
                                                BLManager.getInstance().productId
                                            ).brandName
                                        )
                                    buttonsBean.actionCode = AppButtonCode.WIDGET_OPEN_MIMI.actionCode
                                    buttonsBean.actionDesc =
                                        String.format(AppButtonCode.WIDGET_OPEN_MIMI.actionDesc, "开启mimi")
                                    uploadButtonInfo()
                                    deviceControlBean.actionCode = String.format(
                                        DeviceControlCode.WRITE_MIMI_PRE_PAYLOAD.actionCode,
                                        ProductId.getById(
                                            BLManager.getInstance().productId
                                        ).brandName
                                    )
                                    deviceControlBean.actionDesc = String.format(
                                        DeviceControlCode.WRITE_MIMI_PRE_PAYLOAD.actionDes,
                                        ProductId.getById(
                                            BLManager.getInstance().productId
                                        ).brandName
                                    )
                                    deviceControlBean.actionResult =
                                        String.format(
                                            DeviceControlCode.WRITE_MIMI_PRE_PAYLOAD.actionResult,
                                            "开启mimi"
                                        )
                                    deviceControlBean.actionReDesc =
                                        String.format(
                                            DeviceControlCode.WRITE_MIMI_PRE_PAYLOAD.actionResDes,
                                            "开启mimi"
                                        )
                                    uploadDeviceControl(0)
                                    isUploadInfo = true
                                }
                                // data[0] is the chunk offset (chunk * 28), data[1] 0 = accepted (send next), 1 = rejected (resend)
                                when (data[0].toInt()) {
                                    // Chunk 0 accepted sends chunk 1. When rejected, it is resent
                                    // while wrongCount[0] is 0 or 1. On the third rejection,
                                    // processing intensity is set to -1.1 instead and nothing more
                                    // is sent.
                                    0 -> if (data[1].toInt() == 0) {
                                        VBLManager.getInstance().sendMimiCommand(
                                            APPLibrary.getInstance().context,
                                            0x06,
                                            finalSend[1]
                                        )
                                    } else if (data[1].toInt() == 1) {
                                        if (wrongCount[0] > 1) {
                                            vblProcessingHandler.setParameter(
                                                ProcessingParameter.Intensity(-1.1)
                                            )
                                        } else {
                                            VBLManager.getInstance().sendMimiCommand(
                                                APPLibrary.getInstance().context,
                                                0x06,
                                                finalSend[0]
                                            )
                                        }
                                        wrongCount[0]++
                                    }

                                    // Offset 28 is chunk 1: accepted sends chunk 2, and rejected
                                    // resends chunk 1 up to two times, after which rejections are
                                    // only counted. Offsets 56, 84 and 112 follow the same pattern
                                    // for chunks 2, 3 and 4.
                                    28 -> if (data[1].toInt() == 0) {
                                        VBLManager.getInstance().sendMimiCommand(
                                            APPLibrary.getInstance().context,
                                            0x06,
                                            finalSend[2]
                                        )
                                    } else if (data[1].toInt() == 1) {
                                        if (wrongCount[1] <= 1) {
                                            VBLManager.getInstance().sendMimiCommand(
                                                APPLibrary.getInstance().context,
                                                0x06,
                                                finalSend[1]
                                            )
                                        }
                                        wrongCount[1]++
                                    }

                                    // Offset 56 belongs to chunk 2, so acceptance moves on to
                                    // finalSend[3].
                                    56 -> if (data[1].toInt() == 0) {
                                        VBLManager.getInstance().sendMimiCommand(
                                            APPLibrary.getInstance().context,
                                            0x06,
                                            finalSend[3]
                                        )
                                    } else if (data[1].toInt() == 1) {
                                        if (wrongCount[2] <= 1) {
                                            VBLManager.getInstance().sendMimiCommand(
                                                APPLibrary.getInstance().context,
                                                0x06,
                                                finalSend[2]
                                            )
                                        }
                                        wrongCount[2]++
                                    }

                                    // Offset 84 belongs to chunk 3, so acceptance moves on to
                                    // finalSend[4].
                                    84 -> if (data[1].toInt() == 0) {
                                        VBLManager.getInstance().sendMimiCommand(
                                            APPLibrary.getInstance().context,
                                            0x06,
                                            finalSend[4]
                                        )
                                    } else if (data[1].toInt() == 1) {
                                        if (wrongCount[3] <= 1) {
                                            VBLManager.getInstance().sendMimiCommand(
                                                APPLibrary.getInstance().context,
                                                0x06,
                                                finalSend[3]
                                            )
                                        }
                                        wrongCount[3]++
                                    }

                                    // Offset 112 belongs to chunk 4, so acceptance moves on to
                                    // finalSend[5].
                                    112 -> if (data[1].toInt() == 0) {
                                        VBLManager.getInstance().sendMimiCommand(
                                            APPLibrary.getInstance().context,
                                            0x06,
                                            finalSend[5]
                                        )
                                    } else if (data[1].toInt() == 1) {
                                        if (wrongCount[4] <= 1) {
                                            VBLManager.getInstance().sendMimiCommand(
                                                APPLibrary.getInstance().context,
                                                0x06,
                                                finalSend[4]
                                            )
                                        }
                                        wrongCount[4]++
                                    }

                                    -116 -> if (data[1].toInt() == 0) {
                                        // Byte offsets above 127 arrive as signed bytes. Chunk 5's
                                        // offset, 140, reads as 140 - 256 = -116, so this branch
                                        // handles chunk 5 and advances to the last chunk.
                                        VBLManager.getInstance().sendMimiCommand(
                                            APPLibrary.getInstance().context,
                                            0x06,
                                            finalSend[6]
                                        )
                                    } else if (data[1].toInt() == 1) {
                                        if (wrongCount[5] <= 1) {
                                            VBLManager.getInstance().sendMimiCommand(
                                                APPLibrary.getInstance().context,
                                                0x06,
                                                finalSend[5]
                                            )
                                        }
                                        wrongCount[5]++
                                    }

                                    -88 -> if (data[1].toInt() == 1) {
                                        // Chunk 6's offset, 168, reads as -88. Acceptance of the
                                        // last chunk sends nothing more, so only the rejection
                                        // case is handled.
                                        if (wrongCount[6] <= 1) {
                                            VBLManager.getInstance().sendMimiCommand(
                                                APPLibrary.getInstance().context,
                                                0x06,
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
            }
        }
    }

    /**
     * Same conversion as in onViewCreated. For example, a volume of 3 out of 15 gives 0.2, so
     * progress 20. Setting progress here is not from the user, so the slider listener leaves the
     * phone volume alone.
     */
    override fun onVolumeChanged(value: Int) {
        val progress: Int = BigDecimal.valueOf(value.toLong()).divide(
            BigDecimal.valueOf(
                volumeChangeObserver!!.maxMusicVolume.toLong()
            ), 2, BigDecimal.ROUND_UP
        )
            .multiply(BigDecimal.valueOf(100)).setScale(0, BigDecimal.ROUND_HALF_UP).toInt()
        binding!!.musicControl.seekVol.progress = progress
    }

    /**
     * Removes the Mimi listeners added in onViewCreated, so a destroyed view no longer receives
     * user or processing callbacks.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        MimiCore.processingController.removeListener(processingControllerListener)
        MimiCore.userController.removeListener(userControllerListener)
    }

    /**
     * The volume receiver registered in onResume is unregistered here, when the fragment itself is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        volumeChangeObserver!!.unregisterReceiver()
    }

    /**
     * Records this page's code and uploads the page visit each time the page is paused.
     */
    override fun onPause() {
        super.onPause()
        currentPage = "PAGE_GARVOLIN_FUNCTION"
        uploadPageInfo()
    }

    companion object {
        /**
         * Static so the handler check does not need the fragment instance. It holds the handler
         * from the most recent onViewCreated.
         */
        private var activeHandler: VBLProcessingHandler? = null

        /** True for the handler this page activated last (its preset frames are acknowledged here). */
        @JvmStatic
        fun holds(handler: VBLProcessingHandler) = activeHandler === handler

        /**
         * getInstance returns this one instance. Arguments from later calls are ignored, so the
         * first caller's listener and device id remain in use.
         */
        private var fragmentAllyPlusIIJp: FragmentAllyPlusIIJp? = null
        /**
         * Seven frames of 31 bytes: byte 0 is the offset (chunk × 28, low byte), byte 1 the
         * payload length 28, bytes 2–29 the payload and byte 30 a checksum. Being static, the
         * frames outlive the fragment so the acknowledgement handler can send the next one.
         */
        private var finalSend: Array<ByteArray> = Array(7) { ByteArray(31) }
        /**
         * Counts rejections per chunk for the 0x06 handler's resend limits. send resets it at the
         * start of every upload.
         */
        private var wrongCount = IntArray(7)

        @JvmStatic
        @Synchronized
        fun getInstance(
            mainListener: MainListener,
            selectDeviceId: String
        ): FragmentAllyPlusIIJp {
            if (fragmentAllyPlusIIJp == null) {
                fragmentAllyPlusIIJp = FragmentAllyPlusIIJp(mainListener, selectDeviceId)
            }
            return fragmentAllyPlusIIJp!!
        }

        @JvmStatic
        fun tran(string: String): String {
            return if (string.length > 2) {
                string.substring(string.length - 2)
            } else {
                string
            }
        }

        @JvmStatic
        fun send(file: Array<ByteArray>) {
            wrongCount = intArrayOf(0, 0, 0, 0, 0, 0, 0)
            val dataByteNumInt = Array(7) { IntArray(28) }
            var sumInt: IntArray = IntArray(7) { 0 }
            for (i in 0..file.size - 1) {
                // The offset byte is the low byte of i × 28. For chunk 5 that is 140, written as
                // 0x8c and read back as -116 in the acknowledgement switch.
                finalSend[i][0] =
                    StringUtil.hexToByte(
                        tran(StringUtil.intTohex(i * 28))
                    )[0]
                // The length byte is always 28, whatever the actual chunk length.
                finalSend[i][1] = StringUtil.intTohex(28).toByte(16)
                // Skips the chunk's leading byte and copies the rest after the two header bytes. A
                // 29-byte chunk fills bytes 2–29 exactly, leaving byte 30 for the checksum.
                System.arraycopy(file[i], 1, finalSend[i], 2, file[i].size - 1)
                var j = 1
                // Sums the payload bytes as converted by StringUtil.convert, starting from index 1
                // to match the copy above.
                while (j < file[i].size) {
                    dataByteNumInt[i][j - 1] = StringUtil.convert(file[i][j])
                    sumInt[i] += dataByteNumInt[i][j - 1]
                    j++
                }
                // The checksum keeps only the low byte of the sum's hex form. For example, a sum
                // of 0x1a4 is stored as 0xa4.
                finalSend[i][30] = StringUtil.hexToByte(
                    tran(StringUtil.intTohex(sumInt[i]))
                )[0]
            }
            // Sends only the first frame. Each following frame goes out from the fragment's 0x06
            // handler once the previous offset is acknowledged as accepted.
            VBLManager.getInstance()
                .sendMimiCommand(APPLibrary.getInstance().context, 0x06, finalSend[0])
        }
    }
}
