/*
 * Drives the control page for an ALLY PLUS II device. It reads state from the connected device,
 * draws that state, and turns user actions into vendor commands sent through VBLManager. onResume
 * requests command 2, and each command-2 reply calls getDeviceInfo to request everything else.
 * Every reply and notification reaches receiveV3PacketFragment, which updates shared fields such
 * as batteryLeft, mpVersion and deviceVersion and redraws through checkView, changeSoundState and
 * the version branches. User actions send commands and are reported through buttonsBean and
 * deviceControlBean uploads. The companion object bridges the Mimi SDK: send() builds up to seven
 * preset frames, and each device acknowledgement releases the next frame or a retry.
 */
package com.garvolin.connect.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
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
import kotlin.reflect.KClass

/**
 * Fragment that mirrors the connected device's battery, sound state, ambient level, EQ mode,
 * playback and firmware. It also forwards user changes and Mimi user and preset data back to the
 * device. Views are only drawn from device replies and notifications, so most controls stay behind
 * cover views until both battery levels are known.
 */
class FragmentAllyPlusII : BluetoothFragment<FragmentAllyPlusIiBinding>,
    VolumeChangeObserver.VolumeChangeListener {
    /**
     * Device id handed back to mainListener.changeToFragment when leaving for the product list or
     * the disconnected page. It stays "-1" unless the two-argument constructor sets it.
     */
    private var selectDeviceId: String = "-1"
    /**
     * Left level, taken from byte 0 of a command-2 reply or notification. -1 means no report yet;
     * while either side is -1, the gated controls show the unavailable dialog and checkView keeps
     * the cover views visible.
     */
    private var batteryLeft = -1
    /**
     * Right level, taken from byte 1 of the same packet. Every availability check pairs it with
     * batteryLeft.
     */
    private var batteryRight = -1
    /**
     * Dotted firmware version rebuilt from the command-16 reply. Its "1." prefix and the
     * compareVersion thresholds pick the layout, the cover views, the EQ area and the OTA model.
     * The default does not start with "1.", so before that reply the code takes the same branches
     * as for newer firmware.
     */
    private var deviceVersion = "0.0.1"
    /**
     * Byte 0 of the command-30 reply. A value of 5 always selects the newer layout; for any other
     * value the "1." prefix of deviceVersion decides. getOta also treats 4 specially when choosing
     * the model.
     */
    private var mpVersion = 4
    /**
     * Gate for switchModeOld's listener: only while this is true does a toggle send command 4 and
     * report it. It starts false. A device reply clears it while moving the switch and sets it
     * again 1000 ms later, so showing device state does not echo a command back.
     */
    private var sendCommand = false
    /**
     * Same gate for switchSmartNC and command 51. It starts false, so no toggle is sent until a
     * command-50 reply has set the switch and 500 ms have passed.
     */
    private var isSendAAncCommand = false
    /**
     * Model name chosen by getOta. It is passed to mainListener.getOtaVersion and to both OTA
     * screens.
     */
    private var modelName: String? = null
    /**
     * Latest release version from setOtaData. checkVersion compares it with deviceVersion and does
     * nothing while either string is empty.
     */
    private var onLineVersion: String? = null
    /**
     * Download URL and the per-language release notes below come from setOtaData. They are
     * forwarded unchanged as extras to ProductSettingActivity and FirmwareAllyActivity, and are
     * null before setOtaData runs.
     */
    private var otaUrl: String? = null
    private var otaContent: String? = null
    private var otaContentEn: String? = null
    private var otaContentJp: String? = null
    private var otaContentFt: String? = null
    private var otaContentFtTW: String? = null
    private var otaContentSk: String? = null
    /**
     * Playback state: true when byte 0 of a command-20 reply or notification is 1. changePlayIcon
     * uses it to pick the pause or play icon.
     */
    private var isPlaying = false
    /**
     * Sound state from command 3. changeSoundState selects tvOff, tvANCControl or tvAMBControl for
     * 0, 1 or 2, and showBatteryLeft uses the per-hour formula only when this is 1.
     */
    private var ancState = 0
    /**
     * Byte 0 of the command-17 reply. It is only reported, with a two-way label chosen by whether
     * it equals 0.
     */
    private var deviceColor = 0
    /**
     * Created in onViewCreated, registered in onResume and unregistered in onDestroy. Its
     * maxMusicVolume is the divisor or multiplier in every volume conversion on this page.
     */
    private lateinit var volumeChangeObserver: VolumeChangeObserver
    /**
     * Shared by both ambient seek bars. ACTION_MOVE sets it, so onProgressChanged sends nothing
     * during a drag; ACTION_UP sends the final level once and clears it. A tap without movement
     * leaves it false, so that value is sent from onProgressChanged instead.
     */
    private var isSlideGain = false
    /**
     * Mode numbers, taken from the keys of MyApplication.allyRoamEqs, parallel to eqList's labels.
     * Both lists are filled from the same map in entry order, so index i in each refers to the
     * same mode.
     */
    private lateinit var eqIndex: MutableList<Int>
    private lateinit var eqList: MutableList<String>
    /**
     * Mode shown on the wheel. It is set from the command-53 reply (0 replaced by 1, 63 by 6) or
     * from a wheel selection, and passed to NewEqsActivity. It is null until one of those runs.
     */
    private var currentEqMode: Int? = null
    /**
     * Ambient level as reported for the newer layout; that bar's progress is this value minus 1.
     * It is also the value shown in tvAmbSign and reported for every command-5 reply, whatever the
     * layout.
     */
    private var gainValue = 0
    private var gainValueOld = 0
    /**
     * Level for the newer ambient bar: progress + 1, so progress 0 is sent as level 1. It goes out
     * as a single byte with command 6.
     */
    private var sendProgress = 0
    /**
     * Raw progress of the old ambient bar, sent unchanged with command 6. When the old switch is
     * on, a value above 0 is reported as "amb" and 0 as "nc".
     */
    private var sendProgressOld = 0
    /**
     * Which sound-state button was last tapped: 1 ambient, 0 noise control, -1 off. The command-4
     * reply ignores its own data and reads this value to choose the follow-up request and the
     * state to draw.
     */
    private var selectAmbPosition = -1
    /**
     * The five bytes that follow the mode byte in the command-53 reply. Each wheel selection
     * resends them after the new mode byte in a 6-byte command-54 payload. ByteArray(5) starts
     * zeroed until that reply arrives.
     */
    private var initEqValues = ByteArray(5)
    /**
     * Set from OtaVersion.forceUpgrade. checkVersion also sets it when deviceVersion compares -1
     * against forceUpgradeVersion. While true, the update dialog appears every time checkVersion
     * finds a newer release, and the flag is passed to both OTA screens.
     */
    private var forceOta = false
    private var forceUpgradeVersion: String? = null
    private lateinit var mainListener: MainListener
    /**
     * Remaining-time labels used by showBatteryLeft when ancState is not 1. Index 0 serves 100%,
     * each following index 5% less, down to index 19 for 5%.
     */
    private lateinit var ancOffTime: Array<String>
    private lateinit var ancOnTime: Array<String>
    /**
     * Decides what the next tap on the battery row does. True means show remaining time; false
     * means request fresh levels, which are then shown as percentages.
     */
    private var showBatteryTime = false

    /**
     * No-argument form that lets Android recreate the fragment. It leaves mainListener unassigned
     * and selectDeviceId at "-1", so paths that call mainListener need the two-argument form.
     */
    constructor() {}

    /**
     * Form used by getInstance. The listener receives page changes, OTA version requests and
     * update-dialog calls.
     */
    constructor(mainListener: MainListener, selectDeviceId: String) {
        this.mainListener = mainListener
        this.selectDeviceId = selectDeviceId
    }

    /**
     * Inflates with attachToParent false, leaving attachment of the root view to the fragment
     * framework.
     */
    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentAllyPlusIiBinding {
        return FragmentAllyPlusIiBinding.inflate(inflater, container, false)
    }

    /**
     * Wires every control once per view creation. It sets click and touch listeners, the cover
     * views that intercept touches, both ambient bars, the EQ wheel and the volume bar. It then
     * registers the Mimi listeners and activates processing on a fresh VBLProcessingHandler.
     * Nothing is requested from the device here; onResume starts the data flow.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each entry is 33 minutes less than the one before, from 11h00m at index 0 to 0h33m at
        // index 19. For example, index 10 is 5h30m, the label for 50%.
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

        binding.titleLayout.ibRight.setImageResource(R.mipmap.icon_settings)
        MyApplication.getInstance().resetSeekBar(mContext, binding.musicControl.seekVol)
        // The observer must exist before onResume registers it and before any volume conversion,
        // because both read its maximum volume.
        volumeChangeObserver = VolumeChangeObserver(mContext)
        volumeChangeObserver.getCurrentMusicVolume()
        // Volume changes made outside this page arrive in onVolumeChanged and move the bar.
        volumeChangeObserver.setVolumeChangeListener(this)

        // Both lists are rebuilt on every view creation, so the wheel shows the map's contents as
        // they are at that moment.
        eqIndex = ArrayList()
        eqList = ArrayList()
        eqIndex.addAll(MyApplication.allyRoamEqs.keys)
        eqList.addAll(MyApplication.allyRoamEqs.values)

        // Both title buttons and the controls below share this fragment's onClick, which switches
        // on the view id.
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
        // A toggle sends command 51 with 1 or 0 and reports the change, but only while
        // isSendAAncCommand is true. That flag is false while a command-50 reply sets the switch,
        // so state coming from the device sends nothing back.
        binding.switchSmartNC.setOnCheckedChangeListener(
            object : CustomSwitch.OnCheckedChangeListener {
                override fun onCheckedChanged(isChecked: Boolean) {
                    if (isSendAAncCommand) {
                        if (isChecked) {
                            VBLManager.getInstance()
                                .sendCommand(
                                    mContext,
                                    51,
                                    byteArrayOf(1)
                                )
                        } else {
                            VBLManager.getInstance()
                                .sendCommand(
                                    mContext,
                                    51,
                                    byteArrayOf(0)
                                )
                        }
                        // Reporting pattern used throughout: fill buttonsBean, then call
                        // uploadButtonInfo; fill deviceControlBean, then call uploadDeviceControl.
                        // User-triggered writes pass 0 and handlers of device replies pass 1.
                        buttonsBean.pageCode = "PAGE_GARVOLIN_FUNCTION"
                        buttonsBean.widgetCode = String.format(
                            AppButtonCode.WIDGET_CHANGE_AANC_STATE.widgetCode,
                            ProductId.getById(BLManager.getInstance().productId).brandName
                        )
                        buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_AANC_STATE.actionCode
                        buttonsBean.actionDesc = String.format(
                            AppButtonCode.WIDGET_CHANGE_AANC_STATE.actionDesc,
                            isChecked
                        )
                        uploadButtonInfo()
                        deviceControlBean.actionCode = String.format(
                            DeviceControlCode.WRITE_AANC_STATE.actionCode,
                            ProductId.getById(BLManager.getInstance().productId).brandName
                        )
                        deviceControlBean.actionDesc = String.format(
                            DeviceControlCode.WRITE_AANC_STATE.actionDes,
                            ProductId.getById(BLManager.getInstance().productId).brandName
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
        // Cover over the ambient slider. Returning true on ACTION_DOWN keeps the touch from the
        // control underneath and shows a dialog instead: the low-version dialog when both battery
        // levels are known, otherwise the unavailable one. Every other action returns false.
        binding.preAmbSeekBar.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                if (batteryLeft != -1 && batteryRight != -1) {
                    showLowVersion()
                } else {
                    showUnvavilable()
                }
                return@setOnTouchListener true
            }
            false
        }
        // Same interception for the cover over the smart noise-control switch, with the same
        // choice of dialog.
        binding.preSwitchSNC.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                if (batteryLeft != -1 && batteryRight != -1) {
                    showLowVersion()
                } else {
                    showUnvavilable()
                }
                return@setOnTouchListener true
            }
            false
        }
        // Cover over the Mimi area. It chooses its dialog by firmware rather than battery: the
        // low-version dialog when deviceVersion compares -1 against 2.5.5, otherwise the
        // unavailable dialog.
        binding.preMimiView.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                if (VersionUtil.compareVersion(deviceVersion, "2.5.5") == -1) {
                    showLowVersion()
                } else {
                    showUnvavilable()
                }
                return@setOnTouchListener true
            }
            false
        }
        // Returns false in every case, so the SeekBar still handles every event and this listener
        // only tracks whether a drag happened. On release after a drag, sendProgress holds the
        // last value onProgressChanged computed, and exactly that level is sent.
        binding.sbSoundModeAmb.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_MOVE -> isSlideGain = true
                MotionEvent.ACTION_UP -> {
                    if (isSlideGain) {
                        VBLManager.getInstance()
                            .sendCommand(
                                mContext,
                                6,
                                byteArrayOf(sendProgress.toByte())
                            )
                    }
                    isSlideGain = false
                }
            }
            false
        }
        // Keeps sendProgress and the label in step with the bar whatever changed it. A command-5
        // reply sets progress with fromUser false, so the label refreshes without sending.
        // Example: device level 3 sets progress 2, which yields sendProgress 3 and a label ending
        // in " 3".
        binding.sbSoundModeAmb.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                sendProgress = progress + 1
                binding.tvAmbSign.text = getString(R.string.Ambient) + " " + sendProgress
                if (fromUser && !isSlideGain) {
                    VBLManager.getInstance()
                        .sendCommand(
                            mContext,
                            6,
                            byteArrayOf(sendProgress.toByte())
                        )
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
        // Always shows the unavailable dialog and swallows the touch. checkView hides this cover
        // once both battery levels are known.
        binding.preSoundStateView.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                showUnvavilable()
                return@setOnTouchListener true
            }
            false
        }
        // Old-layout switch. It first redraws the old bar and its labels for the new position, and
        // that part also runs when a device reply sets the switch. Only the command-4 send and the
        // reporting wait for sendCommand.
        binding.switchModeOld.setOnCheckedChangeListener(object :
            CustomSwitch.OnCheckedChangeListener {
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
                        VBLManager.getInstance()
                            .sendCommand(
                                mContext,
                                4,
                                byteArrayOf(1)
                            )
                    } else {
                        VBLManager.getInstance()
                            .sendCommand(
                                mContext,
                                4,
                                byteArrayOf(0)
                            )
                    }
                    buttonsBean.pageCode = "PAGE_GARVOLIN_FUNCTION"
                    buttonsBean.widgetCode = String.format(
                        AppButtonCode.WIDGET_CHANGE_ANC_STATE.widgetCode,
                        ProductId.getById(BLManager.getInstance().productId).brandName
                    )
                    buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_ANC_STATE.actionCode
                    buttonsBean.actionDesc = String.format(
                        AppButtonCode.WIDGET_CHANGE_ANC_STATE.actionDesc,
                        if (isChecked) {
                            // The reported label follows the old bar: any level above 0 is
                            // reported as "amb" and 0 as "nc"; an unchecked switch is "off".
                            if (sendProgressOld > 0) "amb" else "nc"
                        } else {
                            "off"
                        }
                    )
                    uploadButtonInfo()
                    deviceControlBean.actionCode = String.format(
                        DeviceControlCode.WRITE_ANC_STATE.actionCode,
                        ProductId.getById(BLManager.getInstance().productId).brandName
                    )
                    deviceControlBean.actionDesc = String.format(
                        DeviceControlCode.WRITE_ANC_STATE.actionDes,
                        ProductId.getById(BLManager.getInstance().productId).brandName
                    )
                    deviceControlBean.actionResult = String.format(
                        DeviceControlCode.WRITE_ANC_STATE.actionResult,
                        if (isChecked) {
                            if (sendProgressOld > 0) "amb" else "nc"
                        } else {
                            "off"
                        }
                    )
                    deviceControlBean.actionReDesc = String.format(
                        DeviceControlCode.WRITE_ANC_STATE.actionResDes,
                        if (isChecked) {
                            if (sendProgressOld > 0) "amb" else "nc"
                        } else {
                            "off"
                        }
                    )
                    uploadDeviceControl(0)
                }
            }
        })

        // Same drag handling as the newer bar, but sendProgressOld is sent as it is, without
        // adding 1.
        binding.sbSoundModeOld.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_MOVE -> isSlideGain = true
                MotionEvent.ACTION_UP -> {
                    if (isSlideGain) {
                        VBLManager.getInstance()
                            .sendCommand(
                                mContext,
                                6,
                                byteArrayOf(sendProgressOld.toByte())
                            )
                    }
                    isSlideGain = false
                }
            }
            false
        }
        // Progress 0 shows the noise-control label and hides the ambient one. Any higher value
        // shows the ambient label with that number; for example, progress 4 shows the ambient text
        // followed by " 4". A tap rather than a drag also sends command 6 and reports the level.
        binding.sbSoundModeOld.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (progress == 0) {
                    binding.tvAncSignOld.visibility = View.VISIBLE
                    binding.tvAmbSignOld.visibility = View.GONE
                } else {
                    binding.tvAncSignOld.visibility = View.GONE
                    binding.tvAmbSignOld.visibility = View.VISIBLE
                    binding.tvAmbSignOld.text =
                        getString(R.string.Ambient) + " " + progress
                }
                sendProgressOld = progress
                if (fromUser && !isSlideGain) {
                    VBLManager.getInstance()
                        .sendCommand(
                            mContext,
                            6,
                            byteArrayOf(sendProgressOld.toByte())
                        )
                    buttonsBean.pageCode = "PAGE_GARVOLIN_FUNCTION"
                    buttonsBean.widgetCode = String.format(
                        AppButtonCode.WIDGET_CHANGE_AMB_LEVEL.widgetCode,
                        ProductId.getById(BLManager.getInstance().productId).brandName
                    )
                    buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_AMB_LEVEL.actionCode
                    buttonsBean.actionDesc =
                        String.format(AppButtonCode.WIDGET_CHANGE_AMB_LEVEL.actionDesc, sendProgressOld)
                    uploadButtonInfo()
                    deviceControlBean.actionCode = String.format(
                        DeviceControlCode.WRITE_AMB_LEVEL.actionCode,
                        ProductId.getById(BLManager.getInstance().productId).brandName
                    )
                    deviceControlBean.actionDesc = String.format(
                        DeviceControlCode.WRITE_AMB_LEVEL.actionDes,
                        ProductId.getById(BLManager.getInstance().productId).brandName
                    )
                    deviceControlBean.actionResult =
                        String.format(DeviceControlCode.WRITE_AMB_LEVEL.actionResult, sendProgressOld)
                    deviceControlBean.actionReDesc =
                        String.format(DeviceControlCode.WRITE_AMB_LEVEL.actionResDes, sendProgressOld)
                    uploadDeviceControl(0)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}

        })

        // Cover over the old switch, with the same dialog choice as the other battery-gated
        // covers. checkView hides it only for old firmware with both levels known.
        binding.switchVersionViewOld.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                if (batteryLeft != -1 && batteryRight != -1) {
                    showLowVersion()
                } else {
                    showUnvavilable()
                }
                return@setOnTouchListener true
            }
            false
        }
        // Cover over the old slider, handled the same way as the old switch's cover.
        binding.preViewOld.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                if (batteryLeft != -1 && batteryRight != -1) {
                    showLowVersion()
                } else {
                    showUnvavilable()
                }
                return@setOnTouchListener true
            }
            false
        }

        // Cyclic wheel showing three rows of eqList. The colours, the outer blur (only when
        // Constants.currentTheme is 1), the icons and the text sizes set below are visual only.
        binding.eqWheelView.setData(eqList)
        binding.eqWheelView.setCyclic(true)
        binding.eqWheelView.setSelectItemColor(
            resources.getColor(
                R.color.color_picker_item
            )
        )
        if (Constants.currentTheme == 1) {
            binding.eqWheelView.setHasOutBlur(true)
            binding.eqWheelView.setOutBlurColor(resources.getColor(R.color.color_shadow))
        }
        binding.eqWheelView.setLeftIconId(R.mipmap.icon_eq_enable_a78e5b)
        binding.eqWheelView.setRightIconId(R.mipmap.icon_arrow_right_small_a78e5b)
        binding.eqWheelView.setItemTextColor(resources.getColor(R.color.color_BAB8B8))
        binding.eqWheelView.setSelectedItemTextColor(resources.getColor(R.color.color_A78E5B))
        binding.eqWheelView.setItemTextSize(DpUtil.sp2px(mContext, 20f))
        binding.eqWheelView.setItemTextSizeOther(DpUtil.sp2px(mContext, 14f))
        binding.eqWheelView.setVisibleItemCount(3)
        // Maps the selected label back to its mode number through the parallel lists. It then
        // sends command 54 with a 6-byte payload: the mode byte followed by the five stored
        // initEqValues. For example, mode 2 with stored bytes a to e sends [2, a, b, c, d, e].
        binding.eqWheelView.setOnItemSelectedListener { _, data, _ ->
            currentEqMode = eqIndex[eqList.indexOf(data as String)]
            val payload = ByteArray(6)
            // Mode 6 is sent to the device as 0x3f
            if (currentEqMode == 6) {
                payload[0] = 0x3f
            } else {
                payload[0] = currentEqMode!!.toByte()
            }
            // Copies all five stored bytes into payload positions 1 to 5. This relies on
            // initEqValues keeping its size of 5.
            System.arraycopy(initEqValues, 0, payload, 1, initEqValues.size)
            VBLManager.getInstance().sendCommand(mContext, 54, payload)
        }
        // Tapping the wheel opens NewEqsActivity, passing currentEqMode as "eq_mode", only when
        // both battery levels are known. The mode is null if no command-53 reply or selection has
        // set it yet.
        binding.eqWheelView.setOnViewClick(object : WheelPicker.onViewClick {
            override fun onClick() {
                if (batteryLeft != -1 && batteryRight != -1) {
                    val intent = Intent()
                    intent.setClass(mContext, NewEqsActivity::class.java)
                    intent.putExtra("eq_mode", currentEqMode)
                    startActivity(intent)
                } else {
                    showUnvavilable()
                }
            }
        })
        // The cover over the EQ area always shows the unavailable dialog. checkView resizes it to
        // the visible EQ view and hides it once both levels are known.
        binding.preEqView.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                showUnvavilable()
                return@setOnTouchListener true
            }
            false
        }
        // Converts bar percent to stream steps: progress / 100, rounded up to two decimals, times
        // the stream maximum, rounded half up. With progress 50 and a maximum of 15: 0.50 × 15 =
        // 7.50, which becomes 8. Only user changes are applied, so setting progress from onResume
        // or onVolumeChanged does not feed back into the volume.
        binding.musicControl.seekVol.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, isChange: Boolean) {
                if (isChange) {
                    val mediaVolume =
                        BigDecimal.valueOf(progress.toLong()).divide(
                            BigDecimal.valueOf(
                                100
                            ), 2, BigDecimal.ROUND_UP
                        )
                            .multiply(
                                BigDecimal.valueOf(
                                    volumeChangeObserver.maxMusicVolume.toLong()
                                )
                            ).setScale(0, BigDecimal.ROUND_HALF_UP).toInt()
                    volumeChangeObserver.changeVolume(mediaVolume)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        // Each view creation puts a new handler into the shared companion field. The two listeners
        // added here are removed in onDestroyView, and activate binds Mimi processing to this
        // handler.
        vblProcessingHandler = VBLProcessingHandler()
        MimiCore.processingController.addListener(processingControllerListener)
        MimiCore.userController.addListener(userControllerListener)
        MimiCore.processingController
            .activate(vblProcessingHandler, null)

    }

    /**
     * Every resume re-checks the link. If connected and the product id is ALLY_PLUS_V1 or
     * ALLY_PLUS_V2, command 2 is requested; its reply starts the full getDeviceInfo refresh.
     * Otherwise the page switches to the disconnected page. In both cases the volume bar is then
     * synced from the system stream.
     */
    override fun onResume() {
        super.onResume()
        volumeChangeObserver.registerReceiver()

        if (VBLManager.getInstance().isConnected
            && !StringUtil.isEmpty(BLManager.getInstance().productId)
            && (BLManager.getInstance().productId == ProductId.ALLY_PLUS_V1.id
                    || BLManager.getInstance().productId == ProductId.ALLY_PLUS_V2.id)
        ) {
            VBLManager.getInstance().sendCommand(mContext, 2)
        } else {
            mainListener.changeToFragment(MainActivity.PRODUCT_CONNECT_DISCONNECTED, selectDeviceId)
        }

        // Converts stream volume to percent: current / max, rounded up to two decimals, times 100,
        // rounded half up. For example, 7 of 15 gives 0.4666…, then 0.47, then 47. maxMusicVolume
        // must not be 0 here, because BigDecimal.divide throws ArithmeticException for a zero
        // divisor.
        val mediaVolume =
            BigDecimal.valueOf(volumeChangeObserver.currentMusicVolume.toLong())
                .divide(
                    BigDecimal.valueOf(
                        volumeChangeObserver.maxMusicVolume.toLong()
                    ), 2, BigDecimal.ROUND_UP
                )
                .multiply(BigDecimal.valueOf(100))
                .setScale(0, BigDecimal.ROUND_HALF_UP).toInt()
        binding.musicControl.seekVol.progress = mediaVolume
    }

    /**
     * Sends nine device requests and five Mimi requests back to back without waiting;
     * receiveV3PacketFragment handles each reply on its own. Command 30 goes first so that, if
     * replies come back in order, mpVersion is already set when the command-16 reply branches on
     * it and calls getOta. Every command-2 reply calls this, so each battery refresh repeats the
     * whole set.
     */
    private fun getDeviceInfo() {
        VBLManager.getInstance().sendCommand(mContext, 30)
        VBLManager.getInstance().sendCommand(mContext, 16)
        VBLManager.getInstance().sendCommand(mContext, 0)
        VBLManager.getInstance().sendCommand(mContext, 17)
        VBLManager.getInstance().sendCommand(mContext, 3)
        VBLManager.getInstance().sendCommand(mContext, 5)
        VBLManager.getInstance().sendCommand(mContext, 20)
        VBLManager.getInstance().sendCommand(mContext, 50)
        VBLManager.getInstance().sendCommand(mContext, 53)

        // Mimi replies 0, 2, 4, 7 and 9 are stored unchanged in Constants fields for other code to
        // read.
        VBLManager.getInstance()
            .sendMimiCommand(mContext, 0)
        VBLManager.getInstance()
            .sendMimiCommand(mContext, 2)
        VBLManager.getInstance()
            .sendMimiCommand(mContext, 4)
        VBLManager.getInstance()
            .sendMimiCommand(mContext, 7)
        VBLManager.getInstance()
            .sendMimiCommand(mContext, 9)
    }

    /**
     * Chooses the OTA model from mpVersion and the exact firmware, then asks mainListener for the
     * online version; the answer comes back through setOtaData. Traces: mpVersion 4 with "2.3.1"
     * gives ALLY_PLUS_V2; 4 with "1.3.0" gives V1; 5 with "1.1.7" enters the first branch but is
     * not 4, so V1; 5 with "3.4.2" gives V2; 3 with "2.0.0" gives V1.
     */
    private fun getOta() {
        val productId = ProductId.getById(BLManager.getInstance().productId)
        // The product's own model name is stored first, but every branch below replaces it.
        modelName = productId?.modelName ?: ""
        val mpVersion = mpVersion
        if (VersionUtil.compareVersion(deviceVersion, "1.1.7") == 0 || VersionUtil.compareVersion(
                deviceVersion,
                "1.1.9"
            ) == 0 || mpVersion == 4
        ) {
            modelName = ProductId.ALLY_PLUS_V1.modelName
            if (this.mpVersion == 4 && !deviceVersion.startsWith("1.")) {
                modelName = ProductId.ALLY_PLUS_V2.modelName
            }
        } else {
            if (mpVersion == 5) {
                modelName = ProductId.ALLY_PLUS_V2.modelName
            } else {
                modelName = ProductId.ALLY_PLUS_V1.modelName
            }
        }
        // Runs after each command-16 reply, so every firmware read triggers a fresh OTA lookup.
        mainListener.getOtaVersion(modelName)
    }

    /**
     * Receives the result of mainListener.getOtaVersion. It replaces every stored OTA field,
     * resetting forceOta to the server flag before checkVersion may raise it again, then runs
     * checkVersion.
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
     * Shows the upgrade mark when onLineVersion compares 1 against deviceVersion and hides it
     * otherwise. When either string is empty, the mark is left as it was.
     */
    private fun checkVersion() {
        if (!StringUtil.isEmpty(onLineVersion) && !StringUtil.isEmpty(deviceVersion)) {
            if (VersionUtil.compareVersion(onLineVersion, deviceVersion) == 1) {
                binding.titleLayout.ivUpgradeFlag.visibility = View.VISIBLE
                // deviceVersion comparing -1 against a non-empty forceUpgradeVersion forces the
                // update, even if the server flag was false.
                if (!StringUtil.isEmpty(forceUpgradeVersion) && VersionUtil.compareVersion(
                        deviceVersion,
                        forceUpgradeVersion
                    ) == -1
                )
                    forceOta = true
                // The cache holds entries made of the device address, an underscore and the online
                // version. A non-forced dialog appears only when this device's entry for this
                // version is missing, and the entry is written right after, so each pair prompts
                // once. forceOta bypasses the check and prompts every time.
                val list = JsonCacheUtil.bufRead(mContext, "garvolin_device_version_show")
                val mList1: MutableList<String> = ArrayList()
                val mList2: MutableList<String> = ArrayList()
                for (item in list) {
                    mList1.add(item.split("_")[0])
                    mList2.add(item.split("_")[1])
                }
                if (!list.contains(BLManager.getInstance().address + "_" + onLineVersion)
                    || forceOta
                )
                    mainListener.showUpDialog(forceOta, BLManager.getInstance().productId, deviceVersion)
                if (
                    !list.contains(BLManager.getInstance().address + "_" + onLineVersion)
                )
                    JsonCacheUtil.bufWrite(
                        mContext,
                        BLManager.getInstance().address + "_" + onLineVersion,
                        "garvolin_device_version_show",
                        true
                    )
            } else {
                binding.titleLayout.ivUpgradeFlag.visibility = View.GONE
            }
        }
    }

    /**
     * Handles every click registered in onViewCreated, by view id. The media buttons send command
     * 21 with 1, 0 or 2; its reply triggers a command-20 request that refreshes the play icon. The
     * three sound-state buttons ignore taps on the button already selected and, without both
     * battery levels, show the unavailable dialog instead.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.ibBack -> {
                // Back returns to the product list, passing the stored device id.
                mainListener.changeToFragment(MainActivity.PRODUCT_LIST, selectDeviceId)
            }

            R.id.ibNext -> {
                VBLManager.getInstance()
                    .sendCommand(
                        mContext,
                        21,
                        byteArrayOf(1)
                    )
                buttonsBean.pageCode = "PAGE_GARVOLIN_FUNCTION"
                buttonsBean.widgetCode = String.format(
                    AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.widgetCode,
                    ProductId.getById(BLManager.getInstance().productId).brandName
                )
                buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.actionCode
                buttonsBean.actionDesc =
                    String.format(AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.actionDesc, "下一曲")
                uploadButtonInfo()
                deviceControlBean.actionCode = String.format(
                    DeviceControlCode.WRITE_MEDIA_STATE.actionCode,
                    ProductId.getById(BLManager.getInstance().productId).brandName
                )
                deviceControlBean.actionDesc = String.format(
                    DeviceControlCode.WRITE_MEDIA_STATE.actionDes,
                    ProductId.getById(BLManager.getInstance().productId).brandName
                )
                deviceControlBean.actionResult =
                    String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionResult, "下一曲")
                deviceControlBean.actionReDesc =
                    String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionResDes, "下一曲")
                uploadDeviceControl(0)
            }

            R.id.ibPlayPause -> {
                VBLManager.getInstance()
                    .sendCommand(
                        mContext,
                        21,
                        byteArrayOf(0)
                    )
                buttonsBean.pageCode = "PAGE_GARVOLIN_FUNCTION"
                buttonsBean.widgetCode = String.format(
                    AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.widgetCode,
                    ProductId.getById(BLManager.getInstance().productId).brandName
                )
                buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.actionCode
                buttonsBean.actionDesc =
                    String.format(AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.actionDesc, "播放/暂停")
                uploadButtonInfo()
                deviceControlBean.actionCode = String.format(
                    DeviceControlCode.WRITE_MEDIA_STATE.actionCode,
                    ProductId.getById(BLManager.getInstance().productId).brandName
                )
                deviceControlBean.actionDesc = String.format(
                    DeviceControlCode.WRITE_MEDIA_STATE.actionDes,
                    ProductId.getById(BLManager.getInstance().productId).brandName
                )
                deviceControlBean.actionResult =
                    String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionResult, "播放/暂停")
                deviceControlBean.actionReDesc =
                    String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionResDes, "播放/暂停")
                uploadDeviceControl(0)
            }

            R.id.ibPrevious -> {
                VBLManager.getInstance()
                    .sendCommand(
                        mContext,
                        21,
                        byteArrayOf(2)
                    )
                buttonsBean.pageCode = "PAGE_GARVOLIN_FUNCTION"
                buttonsBean.widgetCode = String.format(
                    AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.widgetCode,
                    ProductId.getById(BLManager.getInstance().productId).brandName
                )
                buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.actionCode
                buttonsBean.actionDesc =
                    String.format(AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.actionDesc, "上一曲")
                uploadButtonInfo()
                deviceControlBean.actionCode = String.format(
                    DeviceControlCode.WRITE_MEDIA_STATE.actionCode,
                    ProductId.getById(BLManager.getInstance().productId).brandName
                )
                deviceControlBean.actionDesc = String.format(
                    DeviceControlCode.WRITE_MEDIA_STATE.actionDes,
                    ProductId.getById(BLManager.getInstance().productId).brandName
                )
                deviceControlBean.actionResult =
                    String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionResult, "上一曲")
                deviceControlBean.actionReDesc =
                    String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionResDes, "上一曲")
                uploadDeviceControl(0)
            }

            // Opens settings with every stored OTA field as an extra, using request code 1. Before
            // setOtaData has run, those extras are null. The action is reported under the
            // WIDGET_CHANGE_ANC_STATE codes with a fixed description.
            R.id.ibRight -> {
                val intent = Intent(mActivity, ProductSettingActivity::class.java)
                intent.putExtra("ota_online_version", onLineVersion)
                intent.putExtra("ota_down_url", otaUrl)
                intent.putExtra("ota_now_version", deviceVersion)
                intent.putExtra("ota_model_name", modelName)
                intent.putExtra("ota_content_def", otaContent)
                intent.putExtra("ota_content_en", otaContentEn)
                intent.putExtra("ota_force_state", forceOta)
                intent.putExtra("ota_content_jp", otaContentJp)
                intent.putExtra("ota_content_ft_hk", otaContentFt)
                intent.putExtra("ota_content_ft_tw", otaContentFtTW)
                intent.putExtra("ota_content_kr", otaContentSk)
                startActivityForResult(intent, 1)
                buttonsBean.pageCode = "PAGE_GARVOLIN_FUNCTION"
                buttonsBean.widgetCode = String.format(
                    AppButtonCode.WIDGET_CHANGE_ANC_STATE.widgetCode,
                    ProductId.getById(BLManager.getInstance().productId).brandName
                )
                buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_ANC_STATE.actionCode
                buttonsBean.actionDesc =
                    String.format(AppButtonCode.WIDGET_CHANGE_ANC_STATE.actionDesc, "进入设置")
                uploadButtonInfo()
            }

            // Alternates between two views. After a battery reply, showBatteryTime is true, so a
            // tap shows the times and flips it to false. The next tap requests command 2 and flips
            // it to true; the reply then redraws the percentages and also sets it to true, so the
            // third tap shows times again.
            R.id.llBattery -> {
                if (showBatteryTime) {
                    showBatteryLeft()
                } else {
                    VBLManager.getInstance().sendCommand(mContext, 2)
                }
                showBatteryTime = !showBatteryTime
                buttonsBean.pageCode = "PAGE_GARVOLIN_FUNCTION"
                buttonsBean.widgetCode = String.format(
                    AppButtonCode.WIDGET_CHANGE_ANC_STATE.widgetCode,
                    ProductId.getById(BLManager.getInstance().productId).brandName
                )
                buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_ANC_STATE.actionCode
                buttonsBean.actionDesc =
                    String.format(AppButtonCode.WIDGET_CHANGE_ANC_STATE.actionDesc, "切换查看电量信息")
                uploadButtonInfo()
            }

            // Requests command 2, then 500 ms later checks the firmware. If deviceVersion compares
            // -1 against 1.2.3, the low-version dialog appears; otherwise CustomEqActivity opens
            // with mode -1. The delay leaves time for the battery reply's getDeviceInfo to refresh
            // deviceVersion; if it has not arrived, the stored version is used. Handler() binds to
            // the main thread's looper here.
            R.id.rlCustomEq -> {
                VBLManager.getInstance().sendCommand(mContext, 2)
                Handler().postDelayed(object : Runnable {
                    override fun run() {
                        if (VersionUtil.compareVersion(deviceVersion, "1.2.3") == -1) {
                            showLowVersion()
                            return
                        }
                        val intent = Intent()
                        intent.setClass(mContext, CustomEqActivity::class.java)
                        intent.putExtra("custom_eq_mode", -1)
                        startActivity(intent)
                    }
                }, 500)
                buttonsBean.pageCode = "PAGE_GARVOLIN_FUNCTION"
                buttonsBean.widgetCode = String.format(
                    AppButtonCode.WIDGET_CHANGE_ANC_STATE.widgetCode,
                    ProductId.getById(BLManager.getInstance().productId).brandName
                )
                buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_ANC_STATE.actionCode
                buttonsBean.actionDesc =
                    String.format(AppButtonCode.WIDGET_CHANGE_ANC_STATE.actionDesc, "进入EQ")
                uploadButtonInfo()
            }

            // Sends command 4 with 2 and records selectAmbPosition 1. The button is redrawn not
            // here but when the command-4 reply arrives; that reply also requests command 5 for
            // the ambient level.
            R.id.tvAMBControl -> {
                if (binding.tvAMBControl.isSelected) {
                    return
                }
                if (batteryLeft != -1 && batteryRight != -1) {
                    selectAmbPosition = 1
                    VBLManager.getInstance()
                        .sendCommand(
                            mContext,
                            4,
                            byteArrayOf(2)
                        )
                    buttonsBean.pageCode = "PAGE_GARVOLIN_FUNCTION"
                    buttonsBean.widgetCode = String.format(
                        AppButtonCode.WIDGET_CHANGE_ANC_STATE.widgetCode,
                        ProductId.getById(BLManager.getInstance().productId).brandName
                    )
                    buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_ANC_STATE.actionCode
                    buttonsBean.actionDesc =
                        String.format(AppButtonCode.WIDGET_CHANGE_ANC_STATE.actionDesc, "amb")
                    uploadButtonInfo()
                    deviceControlBean.actionCode = String.format(
                        DeviceControlCode.WRITE_ANC_STATE.actionCode,
                        ProductId.getById(BLManager.getInstance().productId).brandName
                    )
                    deviceControlBean.actionDesc = String.format(
                        DeviceControlCode.WRITE_ANC_STATE.actionDes,
                        ProductId.getById(BLManager.getInstance().productId).brandName
                    )
                    deviceControlBean.actionResult =
                        String.format(DeviceControlCode.WRITE_ANC_STATE.actionResult, "amb")
                    deviceControlBean.actionReDesc =
                        String.format(DeviceControlCode.WRITE_ANC_STATE.actionResDes, "amb")
                    uploadDeviceControl(0)
                } else {
                    showUnvavilable()
                }
            }

            // Sends command 4 with 1 and records position 0. The reply selects the noise-control
            // state and requests command 50 to refresh the smart switch.
            R.id.tvANCControl -> {
                if (binding.tvANCControl.isSelected) {
                    return
                }
                if (batteryLeft != -1 && batteryRight != -1) {
                    selectAmbPosition = 0
                    VBLManager.getInstance()
                        .sendCommand(
                            mContext,
                            4,
                            byteArrayOf(1)
                        )
                    buttonsBean.pageCode = "PAGE_GARVOLIN_FUNCTION"
                    buttonsBean.widgetCode = String.format(
                        AppButtonCode.WIDGET_CHANGE_ANC_STATE.widgetCode,
                        ProductId.getById(BLManager.getInstance().productId).brandName
                    )
                    buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_ANC_STATE.actionCode
                    buttonsBean.actionDesc =
                        String.format(AppButtonCode.WIDGET_CHANGE_ANC_STATE.actionDesc, "nc")
                    uploadButtonInfo()
                    deviceControlBean.actionCode = String.format(
                        DeviceControlCode.WRITE_ANC_STATE.actionCode,
                        ProductId.getById(BLManager.getInstance().productId).brandName
                    )
                    deviceControlBean.actionDesc = String.format(
                        DeviceControlCode.WRITE_ANC_STATE.actionDes,
                        ProductId.getById(BLManager.getInstance().productId).brandName
                    )
                    deviceControlBean.actionResult =
                        String.format(DeviceControlCode.WRITE_ANC_STATE.actionResult, "nc")
                    deviceControlBean.actionReDesc =
                        String.format(DeviceControlCode.WRITE_ANC_STATE.actionResDes, "nc")
                    uploadDeviceControl(0)
                } else {
                    showUnvavilable()
                }
            }

            // Sends command 4 with 0 and records position -1, so the reply selects off.
            R.id.tvOff -> {
                if (binding.tvOff.isSelected) {
                    return
                }
                if (batteryLeft != -1 && batteryRight != -1) {
                    selectAmbPosition = -1
                    VBLManager.getInstance()
                        .sendCommand(
                            mContext,
                            4,
                            byteArrayOf(0)
                        )
                    buttonsBean.pageCode = "PAGE_GARVOLIN_FUNCTION"
                    buttonsBean.widgetCode = String.format(
                        AppButtonCode.WIDGET_CHANGE_ANC_STATE.widgetCode,
                        ProductId.getById(BLManager.getInstance().productId).brandName
                    )
                    buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_ANC_STATE.actionCode
                    buttonsBean.actionDesc =
                        String.format(AppButtonCode.WIDGET_CHANGE_ANC_STATE.actionDesc, "off")
                    uploadButtonInfo()
                    deviceControlBean.actionCode = String.format(
                        DeviceControlCode.WRITE_ANC_STATE.actionCode,
                        ProductId.getById(BLManager.getInstance().productId).brandName
                    )
                    deviceControlBean.actionDesc = String.format(
                        DeviceControlCode.WRITE_ANC_STATE.actionDes,
                        ProductId.getById(BLManager.getInstance().productId).brandName
                    )
                    deviceControlBean.actionResult =
                        String.format(DeviceControlCode.WRITE_ANC_STATE.actionResult, "off")
                    deviceControlBean.actionReDesc =
                        String.format(DeviceControlCode.WRITE_ANC_STATE.actionResDes, "off")
                    uploadDeviceControl(0)
                } else {
                    showUnvavilable()
                }
            }
        }
    }

    /**
     * Replaces the percentage text with remaining time. When ancState is 1, the time is level / 10
     * hours and (level % 10) × 6 minutes: 47 gives 4h42m, and 40 gives 4h0m with no zero padding.
     * Otherwise only multiples of 5 from 5 to 100 go through ancOffTime (50 maps to index 10,
     * "5h30m"). Any other level, including -1, leaves that side's text unchanged.
     */
    private fun showBatteryLeft() {
        if (ancState == 1) {
            val hourL = batteryLeft / 10
            val timeL = batteryLeft % 10 * 6
            val hourR = batteryRight / 10
            val timeR = batteryRight % 10 * 6
            binding.tvBatteryL.text = hourL.toString() + "h" + timeL.toString() + "m"
            binding.tvBatteryR.text = hourR.toString() + "h" + timeR.toString() + "m"
        } else {
            when (batteryLeft) {
                5 -> {
                    binding.tvBatteryL.text = ancOffTime[19]
                }
                10 -> {
                    binding.tvBatteryL.text = ancOffTime[18]
                }
                15 -> {
                    binding.tvBatteryL.text = ancOffTime[17]
                }
                20 -> {
                    binding.tvBatteryL.text = ancOffTime[16]
                }
                25 -> {
                    binding.tvBatteryL.text = ancOffTime[15]
                }
                30 -> {
                    binding.tvBatteryL.text = ancOffTime[14]
                }
                35 -> {
                    binding.tvBatteryL.text = ancOffTime[13]
                }
                40 -> {
                    binding.tvBatteryL.text = ancOffTime[12]
                }
                45 -> {
                    binding.tvBatteryL.text = ancOffTime[11]
                }
                50 -> {
                    binding.tvBatteryL.text = ancOffTime[10]
                }
                55 -> {
                    binding.tvBatteryL.text = ancOffTime[9]
                }
                60 -> {
                    binding.tvBatteryL.text = ancOffTime[8]
                }
                65 -> {
                    binding.tvBatteryL.text = ancOffTime[7]
                }
                70 -> {
                    binding.tvBatteryL.text = ancOffTime[6]
                }
                75 -> {
                    binding.tvBatteryL.text = ancOffTime[5]
                }
                80 -> {
                    binding.tvBatteryL.text = ancOffTime[4]
                }
                85 -> {
                    binding.tvBatteryL.text = ancOffTime[3]
                }
                90 -> {
                    binding.tvBatteryL.text = ancOffTime[2]
                }
                95 -> {
                    binding.tvBatteryL.text = ancOffTime[1]
                }
                100 -> {
                    binding.tvBatteryL.text = ancOffTime[0]
                }
            }
            // The right side uses the same lookup as the left, so a level that is not a multiple
            // of 5 keeps its previous text.
            when (batteryRight) {
                5 -> {
                    binding.tvBatteryR.text = ancOffTime[19]
                }
                10 -> {
                    binding.tvBatteryR.text = ancOffTime[18]
                }
                15 -> {
                    binding.tvBatteryR.text = ancOffTime[17]
                }
                20 -> {
                    binding.tvBatteryR.text = ancOffTime[16]
                }
                25 -> {
                    binding.tvBatteryR.text = ancOffTime[15]
                }
                30 -> {
                    binding.tvBatteryR.text = ancOffTime[14]
                }
                35 -> {
                    binding.tvBatteryR.text = ancOffTime[13]
                }
                40 -> {
                    binding.tvBatteryR.text = ancOffTime[12]
                }
                45 -> {
                    binding.tvBatteryR.text = ancOffTime[11]
                }
                50 -> {
                    binding.tvBatteryR.text = ancOffTime[10]
                }
                55 -> {
                    binding.tvBatteryR.text = ancOffTime[9]
                }
                60 -> {
                    binding.tvBatteryR.text = ancOffTime[8]
                }
                65 -> {
                    binding.tvBatteryR.text = ancOffTime[7]
                }
                70 -> {
                    binding.tvBatteryR.text = ancOffTime[6]
                }
                75 -> {
                    binding.tvBatteryR.text = ancOffTime[5]
                }
                80 -> {
                    binding.tvBatteryR.text = ancOffTime[4]
                }
                85 -> {
                    binding.tvBatteryR.text = ancOffTime[3]
                }
                90 -> {
                    binding.tvBatteryR.text = ancOffTime[2]
                }
                95 -> {
                    binding.tvBatteryR.text = ancOffTime[1]
                }
                100 -> {
                    binding.tvBatteryR.text = ancOffTime[0]
                }
            }
        }
    }

    /**
     * One-button reminder dialog whose only button closes it. It is shown whenever a control is
     * touched while the data it needs is not available.
     */
    private fun showUnvavilable() {
        val customDialog = CustomDialog(mContext)
        customDialog.setTitleVisibility(getString(R.string.Reminder))
        customDialog.setMessage(getString(R.string.OnsideFunctionRefuse))
        customDialog.setButtonOne(true)
        customDialog.setRightClick { _ -> customDialog.dismiss() }
        customDialog.show()
    }

    /**
     * Two-button dialog. Its message replaces "%s" in the resource string with the product name;
     * the right button starts goUpgrade and the left one only closes the dialog.
     */
    private fun showLowVersion() {
        val customDialog = CustomDialog(mContext)
        customDialog.setTitleText(getString(R.string.TitleInfo))
        customDialog.setMessage(
            getString(R.string.LowVersionUpgradeInfo).replace(
                "%s",
                "ALLY PLUS II"
            )
        )
        customDialog.setLeftClick { _ -> customDialog.dismiss() }
        customDialog.setRightClick { _ ->
            goUpgrade()
            customDialog.dismiss()
        }
        customDialog.show()
    }

    /**
     * Starts FirmwareAllyActivity with the stored OTA data under the same keys the settings screen
     * receives. Values are null when setOtaData has not run yet.
     */
    fun goUpgrade() {
        val intent1 = Intent(mActivity, FirmwareAllyActivity::class.java)
        val b: Bundle = Bundle()
        b.putString("ota_online_version", onLineVersion)
        b.putString("ota_now_version", deviceVersion)
        b.putString("ota_down_url", otaUrl)
        b.putString("ota_model_name", modelName)
        b.putString("ota_content_def", otaContent)
        b.putString("ota_content_en", otaContentEn)
        b.putBoolean("ota_force_state", forceOta)
        b.putString("ota_content_jp", otaContentJp)
        b.putString("ota_content_ft_hk", otaContentFt)
        intent1.putExtra("ota_content_ft_tw", otaContentFtTW)
        b.putString("ota_content_kr", otaContentSk)
        intent1.putExtras(b)
        startActivity(intent1)
    }

    /**
     * Draws both battery levels as percentages. A side reported as -1 is dimmed to 0.3 alpha with
     * an empty label; for example, left 80 and right -1 shows "80%" and a faded, blank right side.
     */
    private fun checkBatteryValue() {
        binding.llBatteryLeft.alpha = if (batteryLeft == -1) 0.3f else 1f
        binding.viewBatteryL.setProgress(batteryLeft)
        binding.tvBatteryL.setText(if (batteryLeft == -1) "" else "$batteryLeft%")
        binding.llBatteryRight.alpha = if (batteryRight == -1) 0.3f else 1f
        binding.viewBatteryR.setProgress(batteryRight)
        binding.tvBatteryR.setText(if (batteryRight == -1) "" else "$batteryRight%")
    }

    /**
     * Shows or hides the cover views that intercept touches. With both levels known, the
     * newer-layout covers are removed except the Mimi cover, which stays while deviceVersion
     * compares -1 against 2.5.5; on old firmware the old covers go instead. With either level
     * missing, the matching covers come back. Then the EQ area is chosen by firmware: 3.4.2 or
     * later (comparison not -1) uses the wheel, earlier versions the custom-EQ row.
     */
    private fun checkView() {
        if (batteryLeft != -1 && batteryRight != -1) {
            if (mpVersion == 5) {
                binding.preAmbSeekBar.visibility = View.GONE
                binding.preSwitchSNC.visibility = View.GONE
                binding.preMimiView.visibility = View.GONE
                if (VersionUtil.compareVersion(deviceVersion, "2.5.5") == -1) {
                    binding.preMimiView.visibility = View.VISIBLE
                } else {
                    binding.preMimiView.visibility = View.GONE
                }
            } else if (!deviceVersion.startsWith("1.")) {
                binding.preAmbSeekBar.visibility = View.GONE
                binding.preSwitchSNC.visibility = View.GONE
                binding.preMimiView.visibility = View.GONE
                if (VersionUtil.compareVersion(deviceVersion, "2.5.5") == -1) {
                    binding.preMimiView.visibility = View.VISIBLE
                } else {
                    binding.preMimiView.visibility = View.GONE
                }
            } else {
                binding.switchVersionViewOld.visibility = View.GONE
                binding.preViewOld.visibility = View.GONE
            }
            // The sound-state and EQ covers follow battery availability alone, whatever the
            // layout.
            binding.preSoundStateView.visibility = View.GONE
            binding.preEqView.visibility = View.GONE
        } else {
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
        // The EQ cover is sized to the visible EQ view's measuredHeight. That is the height from
        // its last measure pass, which is 0 if the view has never been measured.
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        if (VersionUtil.compareVersion(deviceVersion, "3.4.2") != -1) {
            binding.rlCustomEq.visibility = View.GONE
            binding.rlWheelEqs.visibility = View.VISIBLE
            params.height = binding.rlWheelEqs.measuredHeight
        } else {
            binding.rlCustomEq.visibility = View.VISIBLE
            binding.rlWheelEqs.visibility = View.GONE
            params.height = binding.rlCustomEq.measuredHeight
        }
        binding.preEqView.layoutParams = params
    }

    /**
     * Selects exactly one of the three buttons for state 0, 1 or 2 (any other value selects none)
     * and colours them. The ambient row is shown only for 2, and the smart noise row only for 1 on
     * firmware comparing 1 against 3.2.3.
     */
    private fun changeSoundState(state: Int) {
        binding.tvOff.isSelected = state == 0
        binding.tvANCControl.isSelected = state == 1
        binding.tvAMBControl.isSelected = state == 2
        binding.tvOff.setTextColor(if (binding.tvOff.isSelected) resources.getColor(R.color.white) else resources.getColor(R.color.color_1C1C1E))
        binding.tvAMBControl.setTextColor(if (binding.tvAMBControl.isSelected) resources.getColor(R.color.white) else resources.getColor(R.color.color_1C1C1E))
        binding.tvANCControl.setTextColor(if (binding.tvANCControl.isSelected) resources.getColor(R.color.white) else resources.getColor(R.color.color_1C1C1E))
        binding.rlAMBControl.visibility = if (state == 2) View.VISIBLE else View.GONE
        binding.rlSmartNC.visibility = if (state == 1 && VersionUtil.compareVersion(
                deviceVersion,
                "3.2.3"
            ) == 1
        ) View.VISIBLE else View.GONE
        // Line breaks in the title resource are replaced by spaces for the single-line label.
        val title = getString(R.string.SmartNoiseCancellation).replace("\n", " ")
        val des = getString(R.string.SmartNoiceDes)
        binding.tvSmartNCSwitchInfo.text = title
        binding.tvSmartNCDes.text = des
    }

    /**
     * Reads isPlaying, so callers set that field first.
     */
    private fun changePlayIcon() {
        binding.musicControl.ibPlayPause.setImageResource(
            if (isPlaying) R.mipmap.icon_pause_a78e5b else R.mipmap.icon_play_a78e5b
        )
    }

    /**
     * Same conversion as in onResume: 8 of 15 gives 0.5333…, then 0.54, then 54. Setting progress
     * here does not count as a user change, so the bar's listener does not write the volume back.
     */
    override fun onVolumeChanged(volume: Int) {
        val mediaVolume =
            BigDecimal.valueOf(volume.toLong())
                .divide(
                    BigDecimal.valueOf(
                        volumeChangeObserver.maxMusicVolume.toLong()
                    ), 2, BigDecimal.ROUND_UP
                )
                .multiply(BigDecimal.valueOf(100))
                .setScale(0, BigDecimal.ROUND_HALF_UP).toInt()
        binding.musicControl.seekVol.progress = mediaVolume
    }

    /**
     * On link loss, closes any update dialog before switching to the disconnected page.
     */
    override fun sppDisconnectedFragment() {
        mainListener.cancelUpDialog()
        mainListener.changeToFragment(MainActivity.PRODUCT_CONNECT_DISCONNECTED, selectDeviceId)
    }

    override fun connectedFragment(str1: String?, str2: String?) {}

    override fun receiveCommandFragment(command: Command?) {}

    override fun sppConnectFailedFragment() {}

    /**
     * Number of command packets 2 from the device that had no battery reply in between. Each
     * command-2 reply resets it.
     */
    private var count = 0

    override fun receivePacketFragment(packetType: GaiaPacket?, packet: GaiaPacket?) {}

    /**
     * Set after the first Mimi command-6 reply has been reported, so later frame acknowledgements
     * are not reported again. Nothing in this class clears it.
     */
    private var isUploadInfo = false

    /**
     * Dispatches every GAIA v3 packet on the UI thread, because the handlers touch views. Packets
     * that arrive while mActivity is null are dropped. Device-feature packets are split into
     * commands from the device, replies to requests and notifications; Mimi-feature replies store
     * values or drive the frame-by-frame preset upload.
     */
    override fun receiveV3PacketFragment(packet: V3Packet) {
        if (mActivity != null) {
            mActivity.runOnUiThread(object : Runnable {
                override fun run() {
                    when (packet.feature) {
                        MyV3Vendor.FEATURE -> {
                            when (packet.type) {
                                V3Packet.Type.COMMAND -> {
                                    val commandPacket = packet as CommandPacket
                                    val command = commandPacket.command
                                    when (command) {
                                        2 -> {
                                            // Too many battery requests without answer: forget this device and disconnect
                                            if (count > 5) {
                                                // Drops this device's entry (connected address, an
                                                // underscore and the product id) from the saved
                                                // device list. It does this by clearing the key and
                                                // writing back each remaining entry, before
                                                // disconnecting.
                                                val list =
                                                    JsonCacheUtil.bufRead(
                                                        APPLibrary.getInstance()
                                                            .context, "devices_address_id_garvolin"
                                                    )
                                                list.remove(VBLManager.getInstance().connectedAddress + "_" + BLManager.getInstance().productId)
                                                JsonCacheUtil.clear(
                                                    APPLibrary.getInstance()
                                                        .context, "devices_address_id_garvolin"
                                                )
                                                for (i in list.indices) {
                                                    JsonCacheUtil.bufWrite(
                                                        APPLibrary.getInstance()
                                                            .context, list[i], "devices_address_id_garvolin", true
                                                    )
                                                }
                                                VBLManager.getInstance()
                                                    .disconnect(mContext)
                                                count = 0
                                                return
                                            }
                                            // count is reset by a battery reply and after the
                                            // disconnect above, so the disconnect happens on the
                                            // seventh such packet with no reply in between.
                                            // Otherwise the packet re-requests command 2 after
                                            // 300 ms.
                                            count++
                                            Handler().postDelayed(object : Runnable {
                                                override fun run() {
                                                    VBLManager.getInstance()
                                                        .sendCommand(
                                                            mContext,
                                                            2
                                                        )
                                                }
                                            }, 300)
                                        }
                                    }
                                }

                                V3Packet.Type.RESPONSE -> {
                                    val responsePacket = packet as ResponsePacket
                                    val response = responsePacket.data
                                    val responseCommand = responsePacket.command
                                    when (responseCommand) {
                                        0 -> {
                                            // The reply bytes are decoded with the platform
                                            // default charset, UTF-8 on Android, and shown as the
                                            // title.
                                            binding.titleLayout.tvTitle.text = String(response)
                                            deviceControlBean.actionCode = String.format(
                                                DeviceControlCode.READ_DEVICE_NAME.actionCode,
                                                ProductId.getById(BLManager.getInstance().productId).brandName
                                            )
                                            deviceControlBean.actionDesc = String.format(
                                                DeviceControlCode.READ_DEVICE_NAME.actionDes,
                                                ProductId.getById(BLManager.getInstance().productId).brandName
                                            )
                                            deviceControlBean.actionResult = String.format(
                                                DeviceControlCode.READ_DEVICE_NAME.actionResult,
                                                String(response)
                                            )
                                            deviceControlBean.actionReDesc = String.format(
                                                DeviceControlCode.READ_DEVICE_NAME.actionResDes,
                                                String(response)
                                            )
                                            uploadDeviceControl(1)
                                        }

                                        // A battery reply resets the unanswered counter and
                                        // requests the full device state again. It also switches
                                        // the battery row back to percentages with showBatteryTime
                                        // true, so the next tap shows times.
                                        2 -> {
                                            getDeviceInfo()
                                            count = 0
                                            showBatteryTime = true
                                            // Byte 0 is the left side and byte 1 the right.
                                            // Byte.toInt keeps the sign, so a byte above 127 would
                                            // become negative.
                                            batteryLeft = response[0].toInt()
                                            batteryRight = response[1].toInt()
                                            checkBatteryValue()
                                            checkView()

                                            deviceControlBean.actionCode = String.format(
                                                DeviceControlCode.READ_BATTERY_VALUE.actionCode,
                                                ProductId.getById(BLManager.getInstance().productId).brandName
                                            )
                                            deviceControlBean.actionDesc = String.format(
                                                DeviceControlCode.READ_BATTERY_VALUE.actionDes,
                                                ProductId.getById(BLManager.getInstance().productId).brandName
                                            )
                                            deviceControlBean.actionResult = String.format(
                                                DeviceControlCode.READ_BATTERY_VALUE.actionResult,
                                                "$batteryLeft-$batteryRight"
                                            )
                                            deviceControlBean.actionReDesc = String.format(
                                                DeviceControlCode.READ_BATTERY_VALUE.actionResDes,
                                                "$batteryLeft-$batteryRight"
                                            )
                                            uploadDeviceControl(1)
                                        }

                                        // Sound-state reply. The newer layouts store it, redraw
                                        // the buttons and, when it is 0, request command 5. The
                                        // old layout instead sets switchModeOld with its send held
                                        // off for 1000 ms, and ancState keeps its previous value.
                                        // The report maps 0 to off, 1 to nc and anything else to
                                        // amb.
                                        3 -> {
                                            if (mpVersion == 5) {
                                                ancState = response[0].toInt()
                                                changeSoundState(ancState)
                                                if (ancState == 0) {
                                                    VBLManager.getInstance()
                                                        .sendCommand(
                                                            mContext,
                                                            5
                                                        )
                                                }
                                            } else if (!deviceVersion.startsWith("1.")) {
                                                ancState = response[0].toInt()
                                                changeSoundState(ancState)
                                                if (ancState == 0) {
                                                    VBLManager.getInstance()
                                                        .sendCommand(
                                                            mContext,
                                                            5
                                                        )
                                                }
                                            } else {
                                                sendCommand = false
                                                if (response[0] == 0.toByte()) {
                                                    binding.switchModeOld.setChecked(false)
                                                } else {
                                                    binding.switchModeOld.setChecked(true)
                                                }
                                                Handler().postDelayed(object : Runnable {
                                                    override fun run() {
                                                        sendCommand = true
                                                    }
                                                }, 1000)
                                            }
                                            checkView()
                                            deviceControlBean.actionCode = String.format(
                                                DeviceControlCode.READ_ANC_STATE.actionCode,
                                                ProductId.getById(BLManager.getInstance().productId).brandName
                                            )
                                            deviceControlBean.actionDesc = String.format(
                                                DeviceControlCode.READ_ANC_STATE.actionDes,
                                                ProductId.getById(BLManager.getInstance().productId).brandName
                                            )
                                            deviceControlBean.actionResult = String.format(
                                                DeviceControlCode.READ_ANC_STATE.actionResult,
                                                ancState
                                            )
                                            deviceControlBean.actionReDesc = String.format(
                                                DeviceControlCode.READ_ANC_STATE.actionResDes,
                                                if (ancState == 0) {
                                                    "off"
                                                } else if (ancState == 1) {
                                                    "nc"
                                                } else {
                                                    "amb"
                                                }
                                            )
                                            uploadDeviceControl(1)
                                        }

                                        // The reply to a state change is read through
                                        // selectAmbPosition, not through its data. With mpVersion
                                        // 4 and "1." firmware it is ignored, since the old switch
                                        // already redrew itself locally.
                                        4 -> {
                                            if (mpVersion == 4 && deviceVersion.startsWith("1.")) {
                                                return
                                            }
                                            // Ambient asks for the ambient level (command 5),
                                            // noise control asks for the smart switch (command
                                            // 50), and off needs no follow-up.
                                            when (selectAmbPosition) {
                                                1 -> {
                                                    VBLManager.getInstance()
                                                        .sendCommand(
                                                            mContext,
                                                            5
                                                        )
                                                    changeSoundState(2)
                                                }

                                                0 -> {
                                                    VBLManager.getInstance()
                                                        .sendCommand(
                                                            mContext,
                                                            50
                                                        )
                                                    changeSoundState(1)
                                                }

                                                -1 -> {
                                                    changeSoundState(0)
                                                }
                                            }
                                        }

                                        // Ambient-level reply. Newer layouts set the bar to level
                                        // − 1, and the bar's listener adds 1 back; the old layout
                                        // sets the raw level. The label refreshes only while the
                                        // ambient row is visible and always uses gainValue.
                                        5 -> {
                                            if (mpVersion == 5) {
                                                gainValue = response[0].toInt()
                                                binding.sbSoundModeAmb.setProgress(gainValue - 1)
                                            } else if (!deviceVersion.startsWith("1.")) {
                                                gainValue = response[0].toInt()
                                                binding.sbSoundModeAmb.setProgress(gainValue - 1)
                                            } else {
                                                gainValueOld = response[0].toInt()
                                                binding.sbSoundModeOld.setProgress(gainValueOld)
                                            }
                                            if (binding.rlAMBControl.visibility == View.VISIBLE) {
                                                binding.tvAmbSign.visibility = View.VISIBLE
                                                binding.tvAmbSign.text =
                                                    getString(R.string.Ambient) + " " + gainValue
                                            }
                                            deviceControlBean.actionCode = String.format(
                                                DeviceControlCode.READ_AMB_LEVEL.actionCode,
                                                ProductId.getById(BLManager.getInstance().productId).brandName
                                            )
                                            deviceControlBean.actionDesc = String.format(
                                                DeviceControlCode.READ_AMB_LEVEL.actionDes,
                                                ProductId.getById(BLManager.getInstance().productId).brandName
                                            )
                                            deviceControlBean.actionResult = String.format(
                                                DeviceControlCode.READ_AMB_LEVEL.actionResult,
                                                gainValue
                                            )
                                            deviceControlBean.actionReDesc = String.format(
                                                DeviceControlCode.READ_AMB_LEVEL.actionResDes,
                                                gainValue
                                            )
                                            uploadDeviceControl(1)
                                        }

                                        // Turns two bytes into a dotted version. The two hex
                                        // strings are joined. If the result starts with "0", that
                                        // digit is dropped and every remaining digit becomes a
                                        // part; otherwise the first two digits form a leading
                                        // part. "0235" gives "2.3.5", and "1235" gives "12.3.5".
                                        16 -> {
                                            val hH: String = StringUtil.hex10To16(StringUtil.convert(response[0]))
                                            val hM: String = StringUtil.hex10To16(StringUtil.convert(response[1]))
                                            val m = "$hH$hM"
                                            var vH = ""
                                            val major: String
                                            if (m.startsWith("0")) {
                                                vH = "0"
                                                major = m.substring(1)
                                            } else {
                                                vH = m.substring(0, 2)
                                                major = m.substring(2)
                                            }
                                            val sb = StringBuilder()
                                            for (i in major.indices) {
                                                sb.append(major[i])
                                                sb.append(".")
                                            }
                                            deviceVersion = StringBuilder().append(
                                                if (vH.equals(
                                                        "0",
                                                        ignoreCase = true
                                                    )
                                                ) "" else "$vH."
                                            ).append(sb.toString().substring(0, sb.length - 1))
                                                .toString()
                                            // Layout by firmware. mpVersion 5 or non-"1." firmware
                                            // shows the Mimi frame and the new ANC layout: smart
                                            // noise from 3.2.4 (comparison not -1), the new ANC
                                            // frame only above 2.3.0, and the Mimi cover below
                                            // 2.5.5. Old firmware shows the old ANC layout from
                                            // 1.3.1, except exact 1.1.7 and 1.1.9, which get the
                                            // new frame instead.
                                            if (mpVersion == 5) {
                                                binding.frameMimi.visibility = View.VISIBLE
                                                binding.frameAncLayout.visibility = View.VISIBLE
                                                binding.rlAncLayoutOld.visibility = View.GONE
                                                if (VersionUtil.compareVersion(deviceVersion, "3.2.4") != -1) {
                                                    binding.rlSmartNC.visibility = View.VISIBLE
                                                } else {
                                                    binding.rlSmartNC.visibility = View.GONE
                                                }
                                                if (VersionUtil.compareVersion(
                                                        deviceVersion,
                                                        "2.3.0"
                                                    ) == 1
                                                ) {
                                                    binding.frameAncLayout.visibility =
                                                        View.VISIBLE
                                                    if (VersionUtil.compareVersion(
                                                            deviceVersion,
                                                            "2.5.5"
                                                        ) == -1
                                                    ) {
                                                        binding.preMimiView.visibility =
                                                            View.VISIBLE
                                                    } else {
                                                        binding.preMimiView.visibility = View.GONE
                                                    }
                                                } else {
                                                    binding.frameAncLayout.visibility = View.GONE
                                                }
                                            } else if (!deviceVersion.startsWith("1.")) {
                                                binding.frameMimi.visibility = View.VISIBLE
                                                binding.frameAncLayout.visibility = View.VISIBLE
                                                binding.rlAncLayoutOld.visibility = View.GONE
                                                if (VersionUtil.compareVersion(deviceVersion, "3.2.4") != -1) {
                                                    binding.rlSmartNC.visibility = View.VISIBLE
                                                } else {
                                                    binding.rlSmartNC.visibility = View.GONE
                                                }
                                                if (VersionUtil.compareVersion(
                                                        deviceVersion,
                                                        "2.3.0"
                                                    ) == 1
                                                ) {
                                                    binding.frameAncLayout.visibility =
                                                        View.VISIBLE
                                                    if (VersionUtil.compareVersion(
                                                            deviceVersion,
                                                            "2.5.5"
                                                        ) == -1
                                                    ) {
                                                        binding.preMimiView.visibility =
                                                            View.VISIBLE
                                                    } else {
                                                        binding.preMimiView.visibility = View.GONE
                                                    }
                                                } else {
                                                    binding.frameAncLayout.visibility = View.GONE
                                                }
                                            } else {
                                                binding.frameMimi.visibility = View.GONE
                                                binding.frameAncLayout.visibility = View.GONE
                                                binding.rlAncLayoutOld.visibility = View.VISIBLE
                                                binding.rlSmartNC.visibility = View.GONE
                                                if (VersionUtil.compareVersion(
                                                        deviceVersion,
                                                        "1.3.1"
                                                    ) != -1
                                                ) {
                                                    binding.rlAncLayoutOld.visibility =
                                                        View.VISIBLE
                                                } else {
                                                    binding.rlAncLayoutOld.visibility = View.GONE
                                                }
                                                if (VersionUtil.compareVersion(
                                                        deviceVersion,
                                                        "1.1.7"
                                                    ) == 0
                                                    || VersionUtil.compareVersion(
                                                        deviceVersion,
                                                        "1.1.9"
                                                    ) == 0
                                                ) {
                                                    binding.rlAncLayoutOld.visibility = View.GONE
                                                    binding.frameAncLayout.visibility =
                                                        View.VISIBLE
                                                }
                                            }
                                            // getOta runs after deviceVersion is set, because the
                                            // model choice depends on it. The Constants fields
                                            // publish the brand, firmware and address for other
                                            // code.
                                            getOta()
                                            Constants.deviceType =
                                                ProductId.getById(BLManager.getInstance().productId).brandName
                                            Constants.firmwareVersion = deviceVersion
                                            Constants.blAddress =
                                                VBLManager.getInstance().connectedAddress

                                            deviceControlBean.actionCode = String.format(
                                                DeviceControlCode.READ_FW_VERSION.actionCode,
                                                ProductId.getById(BLManager.getInstance().productId).brandName
                                            )
                                            deviceControlBean.actionDesc = String.format(
                                                DeviceControlCode.READ_FW_VERSION.actionDes,
                                                ProductId.getById(BLManager.getInstance().productId).brandName
                                            )
                                            deviceControlBean.actionResult = String.format(
                                                DeviceControlCode.READ_FW_VERSION.actionResult,
                                                deviceVersion
                                            )
                                            deviceControlBean.actionReDesc = String.format(
                                                DeviceControlCode.READ_FW_VERSION.actionResDes,
                                                deviceVersion
                                            )
                                            uploadDeviceControl(1)
                                        }

                                        17 -> {
                                            deviceColor = response[0].toInt()
                                            deviceControlBean.actionCode = String.format(
                                                DeviceControlCode.READ_COLOR.actionCode,
                                                ProductId.getById(BLManager.getInstance().productId).brandName
                                            )
                                            deviceControlBean.actionDesc = String.format(
                                                DeviceControlCode.READ_COLOR.actionDes,
                                                ProductId.getById(BLManager.getInstance().productId).brandName
                                            )
                                            deviceControlBean.actionResult = String.format(
                                                DeviceControlCode.READ_COLOR.actionResult,
                                                deviceColor
                                            )
                                            deviceControlBean.actionReDesc = String.format(
                                                DeviceControlCode.READ_COLOR.actionResDes,
                                                if (deviceColor == 0) {
                                                    "岩石色"
                                                } else {
                                                    "蓝色"
                                                }
                                            )
                                            uploadDeviceControl(1)
                                        }

                                        20 -> {
                                            // A byte of 1 means playing; any other value means
                                            // paused.
                                            isPlaying = response[0] == 1.toByte()
                                            changePlayIcon()
                                            deviceControlBean.actionCode = String.format(
                                                DeviceControlCode.READ_MEDIA_STATE.actionCode,
                                                ProductId.getById(BLManager.getInstance().productId).brandName
                                            )
                                            deviceControlBean.actionDesc = String.format(
                                                DeviceControlCode.READ_MEDIA_STATE.actionDes,
                                                ProductId.getById(BLManager.getInstance().productId).brandName
                                            )
                                            deviceControlBean.actionResult = String.format(
                                                DeviceControlCode.READ_MEDIA_STATE.actionResult,
                                                isPlaying
                                            )
                                            deviceControlBean.actionReDesc = String.format(
                                                DeviceControlCode.READ_MEDIA_STATE.actionResDes,
                                                isPlaying
                                            )
                                            uploadDeviceControl(1)
                                        }

                                        // A media command reply triggers a new command-20 request,
                                        // so the icon follows the player's actual state.
                                        21 -> {
                                            VBLManager.getInstance()
                                                .sendCommand(
                                                    mContext,
                                                    20
                                                )
                                        }

                                        // Only the stored value changes here. Views pick it up on
                                        // the next version, state or battery reply that reads
                                        // mpVersion.
                                        30 -> {
                                            mpVersion = response[0].toInt()
                                            deviceControlBean.actionCode = String.format(
                                                DeviceControlCode.READ_MP_VERSION.actionCode,
                                                ProductId.getById(BLManager.getInstance().productId).brandName
                                            )
                                            deviceControlBean.actionDesc = String.format(
                                                DeviceControlCode.READ_MP_VERSION.actionDes,
                                                ProductId.getById(BLManager.getInstance().productId).brandName
                                            )
                                            deviceControlBean.actionResult = String.format(
                                                DeviceControlCode.READ_MP_VERSION.actionResult,
                                                mpVersion
                                            )
                                            deviceControlBean.actionReDesc = String.format(
                                                DeviceControlCode.READ_MP_VERSION.actionResDes,
                                                mpVersion
                                            )
                                            uploadDeviceControl(1)
                                        }

                                        50 -> {
                                            //true 打开
                                            isSendAAncCommand = false
                                            if (response[0] == 1.toByte()) {
                                                binding.switchSmartNC.setChecked(true)
                                            } else {
                                                binding.switchSmartNC.setChecked(false)
                                            }
                                            Handler().postDelayed(object : Runnable {
                                                override fun run() {
                                                    isSendAAncCommand = true
                                                }
                                            }, 500)
                                            deviceControlBean.actionCode = String.format(
                                                DeviceControlCode.READ_AANC_STATE.actionCode,
                                                ProductId.getById(BLManager.getInstance().productId).brandName
                                            )
                                            deviceControlBean.actionDesc = String.format(
                                                DeviceControlCode.READ_AANC_STATE.actionDes,
                                                ProductId.getById(BLManager.getInstance().productId).brandName
                                            )
                                            deviceControlBean.actionResult = String.format(
                                                DeviceControlCode.READ_AANC_STATE.actionResult,
                                                response[0]
                                            )
                                            deviceControlBean.actionReDesc = String.format(
                                                DeviceControlCode.READ_AANC_STATE.actionResDes,
                                                response[0]
                                            )
                                            uploadDeviceControl(1)
                                        }

                                        // Mode 0 is replaced: command 54 sets mode 1 with five
                                        // zero bytes, and the wheel shows mode 1. 63 is the
                                        // device's form of mode 6 and is shown as 6. Bytes 1 to 5
                                        // are kept as initEqValues for later wheel selections. A
                                        // mode missing from eqIndex selects position -1.
                                        53 -> {
                                            var mode = response[0]
                                            var modeInt = mode.toInt()
                                            if (modeInt == 0) {
                                                VBLManager.getInstance()
                                                    .sendCommand(
                                                        mContext,
                                                        54,
                                                        byteArrayOf(1, 0, 0, 0, 0, 0)
                                                    )
                                                mode = 1
                                                modeInt = mode.toInt()
                                            } else if (modeInt == 63) {
                                                modeInt = 6
                                            }
                                            // Needs a reply of at least six bytes: the mode byte
                                            // plus five EQ bytes.
                                            System.arraycopy(
                                                response, 1,
                                                initEqValues, 0, initEqValues.size
                                            )
                                            currentEqMode = modeInt
                                            binding.eqWheelView.setSelectedItemPosition(
                                                eqIndex.indexOf(currentEqMode)
                                            )

                                            deviceControlBean.actionCode = String.format(
                                                DeviceControlCode.READ_EQ_MODE.actionCode,
                                                ProductId.getById(BLManager.getInstance().productId).brandName
                                            )
                                            deviceControlBean.actionDesc = String.format(
                                                DeviceControlCode.READ_EQ_MODE.actionDes,
                                                ProductId.getById(BLManager.getInstance().productId).brandName
                                            )
                                            deviceControlBean.actionResult = String.format(
                                                DeviceControlCode.READ_EQ_MODE.actionResult,
                                                modeInt
                                            )
                                            deviceControlBean.actionReDesc = String.format(
                                                DeviceControlCode.READ_EQ_MODE.actionResDes,
                                                MyApplication.allyRoamEqs[modeInt]
                                            )
                                            uploadDeviceControl(1)
                                        }
                                    }
                                }

                                // Unrequested updates mirror the reply handlers for battery,
                                // playback, ambient level and sound state. They do not report
                                // anything and do not call getDeviceInfo again.
                                V3Packet.Type.NOTIFICATION -> {
                                    val notificationPacket = packet as NotificationPacket
                                    val data = notificationPacket.data
                                    when (notificationPacket.command) {
                                        2 -> {
                                            // Unlike the reply, a battery notification leaves
                                            // count and the device-info requests alone.
                                            showBatteryTime = true
                                            batteryLeft = data[0].toInt()
                                            batteryRight = data[1].toInt()
                                            checkBatteryValue()
                                            checkView()
                                        }

                                        20 -> {
                                            isPlaying = data[0] == 1.toByte()
                                            changePlayIcon()
                                        }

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

                                        3 -> {
                                            // ancState and the buttons are updated before the
                                            // layout branch, so this also happens on old firmware.
                                            // On that firmware the old switch is then set with
                                            // sendCommand held off for 1000 ms.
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
                                                if (data[0] == 0.toByte()) {
                                                    binding.switchModeOld.setChecked(false)
                                                } else {
                                                    binding.switchModeOld.setChecked(true)
                                                }
                                                Handler().postDelayed(object : Runnable {
                                                    override fun run() {
                                                        sendCommand = true
                                                    }
                                                }, 1000)
                                            }
                                            checkView()
                                        }
                                    }
                                }

                                else -> {}
                            }
                        }

                        MyV3Vendor.MIMI_FEATURE -> {
                            when (packet.type) {
                                V3Packet.Type.RESPONSE -> {
                                    val responsePacket = packet as ResponsePacket
                                    val response = responsePacket.data
                                    when (responsePacket.command) {
                                        0 -> {
                                            // Mimi replies are stored as raw byte arrays in
                                            // Constants for other code to read.
                                            Constants.USER_ID_VALUE = response
                                        }

                                        2 -> {
                                            Constants.RSA_ABLE_VALUE = response
                                        }

                                        4 -> {
                                            Constants.POWER_VALUE = response
                                        }

                                        7 -> {
                                            Constants.PRESET_ID_VALUE = response
                                        }

                                        9 -> {
                                            Constants.MIMI_VERSION_VALUE = response
                                        }

                                        // Acknowledgement of one preset frame built by send(). The
                                        // first one in this fragment's life is also reported.
                                        6 -> {
                                            if (!isUploadInfo) {
                                                buttonsBean.pageCode = "PAGE_GARVOLIN_FUNCTION"
                                                buttonsBean.widgetCode = String.format(
                                                    AppButtonCode.WIDGET_OPEN_MIMI.widgetCode,
                                                    ProductId.getById(BLManager.getInstance().productId).brandName
                                                )
                                                buttonsBean.actionCode = AppButtonCode.WIDGET_OPEN_MIMI.actionCode
                                                buttonsBean.actionDesc =
                                                    String.format(AppButtonCode.WIDGET_OPEN_MIMI.actionDesc, "开启mimi")
                                                uploadButtonInfo()
                                                deviceControlBean.actionCode = String.format(
                                                    DeviceControlCode.WRITE_MIMI_PRE_PAYLOAD.actionCode,
                                                    ProductId.getById(BLManager.getInstance().productId).brandName
                                                )
                                                deviceControlBean.actionDesc = String.format(
                                                    DeviceControlCode.WRITE_MIMI_PRE_PAYLOAD.actionDes,
                                                    ProductId.getById(BLManager.getInstance().productId).brandName
                                                )
                                                deviceControlBean.actionResult = String.format(
                                                    DeviceControlCode.WRITE_MIMI_PRE_PAYLOAD.actionResult,
                                                    "开启mimi"
                                                )
                                                deviceControlBean.actionReDesc = String.format(
                                                    DeviceControlCode.WRITE_MIMI_PRE_PAYLOAD.actionResDes,
                                                    "开启mimi"
                                                )
                                                uploadDeviceControl(0)
                                                isUploadInfo = true
                                            }
                                            // response[0] is the chunk offset, response[1] is 0 on success
                                            // (send the next chunk) or 1 on failure (resend the chunk, at most twice)
                                            when (response[0].toInt()) {
                                                0 -> {
                                                    when (response[1].toInt()) {
                                                        0 -> VBLManager.getInstance()
                                                            .sendMimiCommand(APPLibrary.getInstance().context, 6, finalSend[1])
                                                        1 -> {
                                                            // Frame 0 differs from the others. The first two
                                                            // failures resend it; from the third failure on, an
                                                            // intensity of -1.1 is set on the handler instead of
                                                            // resending.
                                                            if (wrongCount[0] > 1) {
                                                                vblProcessingHandler.setParameter(ProcessingParameter.Intensity(-1.1))
                                                            } else {
                                                                VBLManager.getInstance()
                                                                    .sendMimiCommand(APPLibrary.getInstance().context, 6, finalSend[0])
                                                            }
                                                            wrongCount[0]++
                                                        }
                                                    }
                                                }

                                                28 -> {
                                                    when (response[1].toInt()) {
                                                        0 -> VBLManager.getInstance()
                                                            .sendMimiCommand(APPLibrary.getInstance().context, 6, finalSend[2])
                                                        1 -> {
                                                            // For frames after the first, the first two failures
                                                            // resend the frame; from the third failure on,
                                                            // nothing more is sent.
                                                            if (wrongCount[1] <= 1) {
                                                                VBLManager.getInstance()
                                                                    .sendMimiCommand(APPLibrary.getInstance().context, 6, finalSend[1])
                                                            }
                                                            wrongCount[1]++
                                                        }
                                                    }
                                                }

                                                56 -> {
                                                    when (response[1].toInt()) {
                                                        0 -> VBLManager.getInstance()
                                                            .sendMimiCommand(APPLibrary.getInstance().context, 6, finalSend[3])
                                                        1 -> {
                                                            if (wrongCount[2] <= 1) {
                                                                VBLManager.getInstance()
                                                                    .sendMimiCommand(APPLibrary.getInstance().context, 6, finalSend[2])
                                                            }
                                                            wrongCount[2]++
                                                        }
                                                    }
                                                }

                                                84 -> {
                                                    when (response[1].toInt()) {
                                                        0 -> VBLManager.getInstance()
                                                            .sendMimiCommand(APPLibrary.getInstance().context, 6, finalSend[4])
                                                        1 -> {
                                                            if (wrongCount[3] <= 1) {
                                                                VBLManager.getInstance()
                                                                    .sendMimiCommand(APPLibrary.getInstance().context, 6, finalSend[3])
                                                            }
                                                            wrongCount[3]++
                                                        }
                                                    }
                                                }

                                                112 -> {
                                                    when (response[1].toInt()) {
                                                        0 -> VBLManager.getInstance()
                                                            .sendMimiCommand(APPLibrary.getInstance().context, 6, finalSend[5])
                                                        1 -> {
                                                            if (wrongCount[4] <= 1) {
                                                                VBLManager.getInstance()
                                                                    .sendMimiCommand(APPLibrary.getInstance().context, 6, finalSend[4])
                                                            }
                                                            wrongCount[4]++
                                                        }
                                                    }
                                                }

                                                -116 -> {
                                                    when (response[1].toInt()) {
                                                        0 -> VBLManager.getInstance()
                                                            .sendMimiCommand(APPLibrary.getInstance().context, 6, finalSend[6])
                                                        1 -> {
                                                            if (wrongCount[5] <= 1) {
                                                                VBLManager.getInstance()
                                                                    .sendMimiCommand(APPLibrary.getInstance().context, 6, finalSend[5])
                                                            }
                                                            wrongCount[5]++
                                                        }
                                                    }
                                                }

                                                -88 -> {
                                                    if (response[1].toInt() == 1) {
                                                        if (wrongCount[6] <= 1) {
                                                            VBLManager.getInstance()
                                                                .sendMimiCommand(APPLibrary.getInstance().context, 6, finalSend[6])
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
            })
        }
    }

    /**
     * State shared across instances: the singleton, the handler activated by the latest view
     * creation, and the preset frames with their retry counters used by send() and the command-6
     * handler.
     */
    companion object {
        private var fragmentAllyPlusII: FragmentAllyPlusII? = null
        /**
         * Set in onViewCreated. Reading it before then throws, which holds() avoids by checking
         * isInitialized first.
         */
        lateinit var vblProcessingHandler: VBLProcessingHandler

        /** True for the handler this page activated (its preset frames are acknowledged here). */
        @JvmStatic
        fun holds(handler: VBLProcessingHandler) = ::vblProcessingHandler.isInitialized && vblProcessingHandler === handler

        /**
         * Synchronized lazy singleton. Only the first call's mainListener and selectDeviceId are
         * used; later calls return that instance unchanged.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(mainListener: MainListener, selectDeviceId: String): FragmentAllyPlusII {
            if (fragmentAllyPlusII == null) {
                fragmentAllyPlusII = FragmentAllyPlusII(mainListener, selectDeviceId)
            }
            return fragmentAllyPlusII!!
        }

        /**
         * Seven 31-byte frames filled by send() and read again by the acknowledgement handler for
         * next-frame sends and resends.
         */
        private var finalSend = Array(7) { ByteArray(31) }
        /**
         * Failure count per frame, indexed like finalSend. Each send() resets it.
         */
        private var wrongCount = IntArray(7)

        /**
         * Keeps at most the last two characters: "8c" stays "8c", "1234" becomes "34", and "a"
         * stays "a". It fits an offset or a checksum into one hex byte.
         */
        @JvmStatic
        fun tran(oldStr: String): String {
            return if (oldStr.length > 2) {
                oldStr.substring(oldStr.length - 2)
            } else {
                oldStr
            }
        }

        // Each frame: offset byte, length byte (28), 28 payload bytes, checksum byte
        @JvmStatic
        fun send(messages: Array<ByteArray>) {
            // Resets the retry counters for a new upload. Precondition: at most seven messages,
            // each with a leading byte that is skipped and up to 28 payload bytes after it, since
            // the frames hold 7 × 31 bytes.
            wrongCount = intArrayOf(0, 0, 0, 0, 0, 0, 0)
            val hexs = Array(7) { IntArray(28) }
            val sum = IntArray(7)
            for (i in messages.indices) {
                // Frame i starts at payload offset i × 28, so 0, 28 and so on up to 168. tran
                // keeps two hex digits, so 140 ("8c") becomes the byte -116.
                val offset = i * 28
                val b = tran(StringUtil.intTohex(offset))
                finalSend[i][0] = StringUtil.hexToByte(b)[0]
                // 28 is written as a hex string and parsed back with radix 16, giving the length
                // byte 28.
                finalSend[i][1] = StringUtil.intTohex(28).toByte(16)
                System.arraycopy(messages[i], 1, finalSend[i], 2, messages[i].size - 1)
                // The checksum is the sum of StringUtil.convert over the payload bytes, cut to its
                // last two hex digits. For example, if intTohex gives "1234", tran keeps "34" and
                // byte 30 holds 0x34.
                for (j in 1 until messages[i].size) {
                    hexs[i][j - 1] = StringUtil.convert(messages[i][j])
                    sum[i] += hexs[i][j - 1]
                }
                val sums = StringUtil.intTohex(sum[i])
                finalSend[i][30] = StringUtil.hexToByte(tran(sums))[0]
            }
            // Only frame 0 is sent here. Each later frame goes out when the device acknowledges
            // the one before it in Mimi reply 6.
            VBLManager.getInstance().sendMimiCommand(APPLibrary.getInstance().context, 6, finalSend[0])
        }
    }

    /**
     * Listener added in onViewCreated and removed in onDestroyView. Updates are ignored. Failures
     * are passed to the interface defaults, and a failed set is passed on only when the parameter
     * is writable.
     */
    val processingControllerListener: ProcessingControllerListener =
        object : ProcessingControllerListener {
            override fun didUpdate(value: ReadableProcessingParameter) {
            }

            override fun didFailToSet(value: ProcessingParameter, error: Exception) {
                if (value is WritableProcessingParameter) {
                    super.didFailToSet(value, error)
                }
            }

            override fun didFailToGet(reference: KClass<out ReadableProcessingParameter>, error: Exception) {
                super.didFailToGet(reference, error)
            }

            override fun didInvalidate(error: Exception) {
                super.didInvalidate(error)
            }
        }

    /**
     * On a user change, sends the new user's id to the device as 16 bytes with Mimi command 1.
     * Each pair of characters is parsed as hex, so an id starting "a1b2" gives the bytes 0xa1 and
     * 0xb2. The id must hold at least 32 hex characters. With no user, processing is disabled and
     * the array is sent without being filled.
     */
    private val userControllerListener: UserControllerListener = object : UserControllerListener {
        override fun didChange(oldUser: MimiUser?, newUser: MimiUser?) {
            val OTAMessageList = ByteArray(16)
            val dataS = arrayOfNulls<String>(16)
            if (newUser == null) {
                vblProcessingHandler.setParameter(ProcessingParameter.IsEnabled(false))
            } else {
                var user = newUser.id
                var i = 0
                while (i < 16) {
                    dataS[i] = user.substring(0, 2)
                    OTAMessageList[i] = dataS[i]!!.toInt(16).toByte()
                    user = user.substring(2)
                    i++
                }
            }
            VBLManager.getInstance().sendMimiCommand(mContext, 1, OTAMessageList)
        }
    }

    /**
     * Removes the two Mimi listeners added in onViewCreated, so they do not outlive the view that
     * registered them.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        MimiCore.processingController.removeListener(processingControllerListener)
        MimiCore.userController.removeListener(userControllerListener)
    }

    /**
     * Stops the volume receiver that onResume registers.
     */
    override fun onDestroy() {
        super.onDestroy()
        volumeChangeObserver.unregisterReceiver()
    }

    /**
     * Records this page as currentPage before uploadPageInfo reports it.
     */
    override fun onPause() {
        super.onPause()
        currentPage = "PAGE_GARVOLIN_FUNCTION"
        uploadPageInfo()
    }
}
