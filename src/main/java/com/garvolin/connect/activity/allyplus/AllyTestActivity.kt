/*
 * Drives the main screen for a connected pair of earbuds, talking to them through VBLManager
 * commands and GAIA v3 packets. onResume queues a batch of query commands and starts a 100 ms
 * timer task. Replies and device notifications come back through receivePacketNew, which stores
 * battery, firmware and hardware version, noise mode, gain and playback state and redraws views
 * from them. Noise-mode taps change the UI at once, but the timer task sends them after a 100 ms
 * pause. MimiCore listeners registered in init react to processing activation and user changes,
 * and companion state drives a seven-packet transfer acknowledged through Mimi command 6.
 */
package com.garvolin.connect.activity.allyplus

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import androidx.lifecycle.lifecycleScope
import com.garvolin.connect.MyApplication
import com.garvolin.connect.R
import com.garvolin.connect.activity.DeviceConnectActivity
import com.garvolin.connect.activity.DeviceListActivity
import com.garvolin.connect.activity.EqualizerActivity
import com.garvolin.connect.base.BluetoothActivityNew
import com.garvolin.connect.dailog.CustomDialog
import com.garvolin.connect.databinding.ActivityAllyMainBinding
import com.garvolin.connect.mimi.VBLProcessingHandler
import com.garvolin.connect.util.Constants
import com.garvolin.connect.util.VersionUtil
import com.garvolin.library.APPLibrary
import com.garvolin.library.util.ClickUtils
import com.garvolin.library.util.LocalLanguageUtil
import com.garvolin.library.util.LogUtil
import com.garvolin.library.util.StringUtil
import com.midetor.spplibrary.Command
import com.midetor.spplibrary.VBLManager
import com.midetor.spplibrary.v3upgrade.GaiaPacket
import com.midetor.spplibrary.v5.vendors.MyV3Vendor
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.NotificationPacket
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.ResponsePacket
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3PacketType
import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.controller.UserControllerListener
import io.mimi.sdk.core.controller.processing.ProcessingControllerListener
import io.mimi.sdk.core.model.MimiUser
import io.mimi.sdk.core.model.processing.ProcessingParameter
import kotlin.experimental.and
import java.io.Serializable
import java.util.Timer
import java.util.TimerTask

class AllyTestActivity : BluetoothActivityNew<ActivityAllyMainBinding>() {
    /**
     * One background timer shared by the noise-mode debounce tasks. onResume schedules a fresh
     * task on it and onDestroy cancels it; a cancelled java.util.Timer throws if anything is
     * scheduled on it afterwards.
     */
    private val ncTimer = Timer()
    private var timerTask: TimerTask? = null
    /**
     * Local playback state. Command-21 responses flip it, command-20 responses and notifications
     * set it outright, and the skip buttons force it to true after 100 ms.
     */
    private var isPlaying = false
    /**
     * Set by the previous and next buttons so that the next command-21 response is consumed
     * without flipping isPlaying. Play/pause clears it, so that response toggles the icon instead.
     */
    private var skipPlayToggle = false
    /**
     * Gate for the smart noise-cancel switch listener. It starts false, so the switch sends
     * nothing until a command-50 response has set the switch and its 500 ms delay has passed.
     */
    private var isSendAAncCommand = false

    /**
     * Replaced by the string parsed from command-16 responses. Every version comparison in this
     * class sees this default until that response has been handled.
     */
    private var deviceVersion = "0.0.1"
    /**
     * Set from the first byte of command-30 responses. The value 5 shows the smart noise-cancel
     * row and selects the higher firmware thresholds in checkVersion and the command-30 handler.
     */
    private var mpVersion = 4
    private var maxVolume = 0
    private var mAudioManager: AudioManager? = null
    /**
     * Read by the battery tap: true means the next tap shows run-time estimates, false means it
     * re-requests percentages. Command-2 packets set it back to true whenever they redraw the
     * percentages.
     */
    private var showBatteryTime = false
    /**
     * The mode buttons leave exactly one of these three flags true, for the mode tapped last. The
     * timer task checks them in the order ambient, off, ANC to decide which pending timestamp to
     * act on.
     */
    private var clickANCControl = false
    private var clickAMBControl = false
    private var clickOffControl = false
    /**
     * Battery percentage for each bud, or -1 when the device reports that side as absent. The
     * overlays, the device image and the equalizer and overlay taps all test both sides for -1.
     */
    private var batteryLeft = -1
    private var batteryRight = -1
    private var onLineVersion: String? = null
    private var gainValue = 0
    private var otaUrl: String? = null
    private var deviceColor = 0
    /**
     * Mode byte from command-3 packets, using the numbering of changeSoundState: 0 off, 1 ANC, 2
     * ambient. The value 1 switches showBatteryLeft to its computed hours-and-minutes format.
     */
    private var ancState = 0
    private var modelName: String? = null
    private lateinit var ancOffTime: Array<String>
    private lateinit var ancOnTime: Array<String>
    private var currentEqMode: Int? = null
    private var vblProcessingHandler: VBLProcessingHandler? = null
    /**
     * One-based gain value for the device, kept as seek bar progress plus one. The drag-release
     * branch of the touch listener sends it.
     */
    private var sendProgress = 0;

    override fun init() {
        // The delay is set on the ClickUtils class itself, so the 800 ms value applies beyond this
        // activity.
        ClickUtils.MIN_CLICK_DELAY_TIME = 800
        MyApplication.getInstance().addActivity(this)
        MyApplication.oldLanguage = LocalLanguageUtil.getInstance(this).selectLanguage
        // Estimated run times with noise control off, indexed from 100 % at index 0 down to 5 % at
        // index 19 in 33-minute steps. showBatteryLeft reads it.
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
        binding!!.titleLayout.tvTitle.setText(getString(R.string.OverView))
        mAudioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        binding!!.tvAMBControl.setOnClickListener(this)
        binding!!.tvOff.setOnClickListener(this)
        binding!!.tvANCControl.setOnClickListener(this)
        binding!!.musicControl.ibPlayPause.setOnClickListener(this)
        binding!!.musicControl.ibPrevious.setOnClickListener(this)
        binding!!.musicControl.ibNext.setOnClickListener(this)
        binding!!.rlEq.setOnClickListener(this)
        binding!!.llBattery.setOnClickListener(this)
        binding!!.titleLayout.ibRight.setOnClickListener(this)
        binding!!.titleLayout.ibRight.setImageResource(R.mipmap.icon_settings)
        binding!!.titleLayout.ibBack.setOnClickListener(this)
        binding!!.ivDevicePic.setOnClickListener(this)

        val am = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        mAudioManager = am
        maxVolume = mAudioManager!!.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        // Sends command 0x33 with 1 for checked and 0 for unchecked, but only while
        // isSendAAncCommand is true. Changes made from code during the command-50 window are
        // therefore not echoed.
        binding!!.switchSmartNC.setOnCheckedChangeListener { compoundButton, isChecked ->
            if (isSendAAncCommand) {
                if (isChecked) {
                    VBLManager.getInstance().sendCommand(this, 0x33, byteArrayOf(1))
                } else {
                    VBLManager.getInstance().sendCommand(this, 0x33, byteArrayOf(0))
                }
            }
        }
        // The pre* views are overlays, and consuming ACTION_DOWN keeps the press from reaching the
        // controls beneath. checkView shows them while a bud is missing, which leads to the
        // unavailable notice. checkVersion can also show two of them for old firmware, and then
        // both batteries are known and the upgrade prompt appears.
        binding!!.preSoundStateView.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    if (batteryLeft != -1 && batteryRight != -1) {
                        showLowVersion()
                    } else {
                        showUnvavilable()
                    }

                    true
                }
                else -> false
            }
        }
        binding!!.preAmbSeekBar.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    if (batteryLeft != -1 && batteryRight != -1) {
                        showLowVersion()
                    } else {
                        showUnvavilable()
                    }
                    true
                }
                else -> false
            }
        }
        binding!!.preSwitchSNC.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    if (batteryLeft != -1 && batteryRight != -1) {
                        showLowVersion()
                    } else {
                        showUnvavilable()
                    }
                    true
                }
                else -> false
            }
        }

        // The Mimi overlay has no version case, so a press on it shows only the unavailable
        // notice.
        binding!!.preMimiView.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    showUnvavilable()
                    true
                }
                else -> false
            }
        }
        // Tracks drags on the gain bar. ACTION_MOVE marks a drag, and ACTION_UP sends the latest
        // sendProgress once as command 0x06 and clears the mark. Returning false lets the SeekBar
        // still handle every event.
        binding!!.sbSoundModeAmb.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_UP -> {
                    if (isSlideGain) {
                        VBLManager.getInstance().sendCommand(this, 0x06,
                            byteArrayOf(sendProgress.toByte())
                        )
                    }
                    isSlideGain = false;
                }
                MotionEvent.ACTION_MOVE -> {
                    isSlideGain = true
                }
                else -> {
                }
            }
            false
        }
        binding!!.sbSoundModeAmb.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress 0 maps to gain 1. For example, progress 4 gives sendProgress 5, the
                // label reads the Ambient string followed by 5, and byte 5 is what gets sent.
                sendProgress = progress + 1;
                binding!!.tvAmbSign.text =
                    getString(R.string.Ambient) + " " + sendProgress
                // A user change outside a drag, such as a single tap on the track, is sent at
                // once. During a drag, sending waits for ACTION_UP. Progress set from code, as in
                // the command-5 handlers, only relabels.
                if (fromUser) {
                    if (!isSlideGain) {
                        VBLManager.getInstance().sendCommand(this@AllyTestActivity, 0x06,
                            byteArrayOf(sendProgress.toByte())
                        )
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })


        // Created before the coroutine below hands it to MimiCore. didChange and the command-6
        // retry path use the same instance.
        vblProcessingHandler = VBLProcessingHandler()
        MimiCore.processingController.addListener(processingControllerListener)
        MimiCore.userController.addListener(userControllerListener)
        // launchWhenCreated ties activation to this activity's lifecycle and runs it once the
        // activity has reached at least the created state.
        lifecycleScope.launchWhenCreated {
            MimiCore.processingController.activate(vblProcessingHandler!!)
        }
    }

    private var isSlideGain = false
    private var offTime = 0L
    private var ancTime = 0L
    private var ambTime = 0L
    override fun onResume() {
        super.onResume()

        // The queries go out 500 ms after resume, in this fixed order. Most codes here have a
        // same-numbered case in receivePacketNew; for example 0x10 fills deviceVersion and 0x1e
        // fills mpVersion, and the command-30 handler compares the two. Likewise the Mimi codes
        // 0x00, 0x02, 0x04 and 0x09 match the stored Mimi responses.
        Handler().postDelayed({
            val context = this@AllyTestActivity
            VBLManager.getInstance().sendCommand(context, 0x02)
            VBLManager.getInstance().sendCommand(context, 0x10)
            VBLManager.getInstance().sendCommand(context, 0x1e)
            VBLManager.getInstance().sendCommand(context, 0x00)
            VBLManager.getInstance().sendCommand(context, 0x11)
            VBLManager.getInstance().sendCommand(context, 0x03)
            VBLManager.getInstance().sendCommand(context, 0x05)
            VBLManager.getInstance().sendCommand(context, 0x14)
            VBLManager.getInstance().sendCommand(context, 0x07)
            VBLManager.getInstance().sendCommand(context, 0x32)
            VBLManager.getInstance().sendMimiCommand(context, 0x00)
            VBLManager.getInstance().sendMimiCommand(context, 0x02)
            VBLManager.getInstance().sendMimiCommand(context, 0x04)
            VBLManager.getInstance().sendMimiCommand(context, 0x07)
            VBLManager.getInstance().sendMimiCommand(context, 0x09)
        }, 500)
        // The connection check runs immediately rather than after the delay. When the device is
        // not connected, every tracked activity is finished and the connect screen is opened.
        if (!VBLManager.getInstance().isConnected()) {
            MyApplication.getInstance().finishAll()
            startActivity(Intent(APPLibrary.getInstance().context, DeviceConnectActivity::class.java))
        }
        // Cancelling the previous task keeps repeated resumes from stacking several debounce tasks
        // on the same timer.
        timerTask?.cancel()
        timerTask = object : TimerTask() {
            // Runs on the timer thread every 100 ms, not on the UI thread. A mode is sent only
            // after 100 ms have passed since its tap, and resetting the timestamp to 0 makes it
            // fire once. For example, tapping ambient at t=1000 sends byte 2 on the first tick
            // after t=1100. A quicker tap on another mode replaces the flags and timestamps, so
            // only the last choice is sent.
            override fun run() {
                if (clickAMBControl) {
                    if (ambTime > 0 && System.currentTimeMillis() - ambTime > 100) {
                        Log.d("cc", "最终amb")
                        // selectAmbPosition uses its own numbering (-1 off, 0 ANC, 1 ambient),
                        // which differs from the mode byte sent. The command-4 response reads it
                        // to decide which state to show.
                        selectAmbPosition = 1
                        VBLManager.getInstance().sendCommand(this@AllyTestActivity, 0x04, byteArrayOf(2))
                        ambTime = 0
                    }
                } else if (clickOffControl) {
                    if (offTime > 0 && System.currentTimeMillis() - offTime > 100) {
                        Log.d("cc", "最终off")
                        selectAmbPosition = -1
                        VBLManager.getInstance().sendCommand(this@AllyTestActivity, 0x04, byteArrayOf(0))
                        offTime = 0
                    }
                } else if (clickANCControl) {
                    if (ancTime > 0 && System.currentTimeMillis() - ancTime > 100) {
                        Log.d("cc", "最终anc")
                        selectAmbPosition = 0
                        VBLManager.getInstance().sendCommand(this@AllyTestActivity, 0x04, byteArrayOf(1))
                        ancTime = 0
                    }
                }
            }
        }
        ncTimer.schedule(timerTask, 0, 100)
    }

    /**
     * Last mode the timer task sent. It starts at -1, so a command-4 response that arrives before
     * any tap selects Off.
     */
    private var selectAmbPosition = -1

    override fun connectedA(name: String, address: String) {
    }

    override fun sppConnectFailedA() {}
    /**
     * Losing the SPP link opens the connect screen and finishes this one.
     */
    override fun sppDisconnectedA() {
        startActivity(Intent(this@AllyTestActivity, DeviceConnectActivity::class.java))
        finish()
    }

    override fun receiveCommandA(command: Command) {}
    override fun receivePacketA(gaiaPacket: GaiaPacket, send: GaiaPacket) {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_ally_main
    }

    /**
     * 检查版本，显示强提示
     */
    private fun checkVersion() {
        // Shows the upgrade badge when compareVersion puts the online version above the device
        // version. Nothing changes while either string is empty.
        if (!StringUtil.isEmpty(onLineVersion) && !StringUtil.isEmpty(deviceVersion)) {
            if (VersionUtil.compareVersion(onLineVersion, deviceVersion) == 1) {
                binding!!.titleLayout.ivUpgradeFlag.visibility = View.VISIBLE
            } else {
                binding!!.titleLayout.ivUpgradeFlag.visibility = View.GONE
            }
        }
        // Firmware that compares below the threshold for its hardware version gets overlays on top
        // of checkView's result. The threshold is 2.2.3 for mpVersion 5, which covers the gain bar
        // and smart switch, and 1.2.3 otherwise, which covers the gain bar only. Firmware at or
        // above the threshold leaves the overlays as they were.
        if (mpVersion == 5) {
            if (!StringUtil.isEmpty(deviceVersion) && VersionUtil.compareVersion(
                    deviceVersion,
                    "2.2.3"
                ) == -1
            ) {
                binding!!.preAmbSeekBar.visibility = View.VISIBLE
                binding!!.preSwitchSNC.visibility = View.VISIBLE
            }
        } else {
            if (!StringUtil.isEmpty(deviceVersion) && VersionUtil.compareVersion(
                    deviceVersion,
                    "1.2.3"
                ) == -1
            ) {
                binding!!.preAmbSeekBar.visibility = View.VISIBLE
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Tapping an already selected mode does nothing. Otherwise changeSoundState updates
            // the buttons at once, while the device command waits for the timer task.
            R.id.tvAMBControl -> {
                if (binding!!.tvAMBControl.isSelected) return
                clickAMBControl = true
                clickOffControl = false
                clickANCControl = false
                ambTime = System.currentTimeMillis()
                offTime = 0
                ancTime = 0
                changeSoundState(2)
            }
            R.id.tvOff -> {
                if (binding!!.tvOff.isSelected) return
                clickAMBControl = false
                clickOffControl = true
                clickANCControl = false
                ambTime = 0
                offTime = System.currentTimeMillis()
                ancTime = 0
                changeSoundState(0)
            }
            R.id.tvANCControl -> {
                if (binding!!.tvANCControl.isSelected) return
                clickAMBControl = false
                clickOffControl = false
                clickANCControl = true
                ambTime = 0
                offTime = 0
                ancTime = System.currentTimeMillis()
                changeSoundState(1)
            }
            R.id.ibBack -> startActivity(Intent(this@AllyTestActivity, DeviceListActivity::class.java))
            // A skip sets skipPlayToggle so the coming command-21 response does not flip
            // isPlaying. After 100 ms, isPlaying is set to true and the icon shows pause.
            R.id.ibPrevious -> {
                skipPlayToggle = true
                VBLManager.getInstance().sendCommand(this, 0x15, byteArrayOf(2))
                Handler().postDelayed({
                    isPlaying = true
                    binding!!.musicControl.ibPlayPause.setImageResource(R.mipmap.icon_pause)
                }, 100)
            }
            R.id.ibNext -> {
                skipPlayToggle = true
                VBLManager.getInstance().sendCommand(this, 0x15, byteArrayOf(1))
                Handler().postDelayed({
                    isPlaying = true
                    binding!!.musicControl.ibPlayPause.setImageResource(R.mipmap.icon_pause)
                }, 100)
            }
            R.id.ibPlayPause -> {
                skipPlayToggle = false
                VBLManager.getInstance().sendCommand(this, 0x15, byteArrayOf(0))
            }
            // The battery tap alternates. With percentages shown it switches to run-time
            // estimates; otherwise it re-requests battery. Because the command-2 response sets
            // showBatteryTime back to true, the tap after a refresh shows times again.
            R.id.llBattery -> {
                //不带toast提示
                if (showBatteryTime) {
                    showBatteryLeft()
                } else {
                    VBLManager.getInstance().sendCommand(this, 0x02)
                }
                showBatteryTime = !showBatteryTime
            }
            // Refreshes battery first and waits 500 ms so that a command-2 response can update
            // batteryLeft and batteryRight before they are tested; if the response is later, the
            // old values are used. Firmware below 1.2.3 gets the upgrade prompt instead of the
            // equalizer.
            R.id.rlEq -> {
                VBLManager.getInstance().sendCommand(this, 0x02)
                Handler().postDelayed({
                    if (batteryLeft != -1 && batteryRight != -1) {
                        //低版本显示强提示弹窗
                        if (VersionUtil.compareVersion(deviceVersion, "1.2.3") == -1) {
                            showLowVersion()
                        } else {
                            val intent =
                                Intent(this@AllyTestActivity, EqualizerActivity::class.java)
                            intent.putExtra("mode", currentEqMode as Serializable?)
                            startActivity(intent)
                        }
                    } else {
                        //电池没有，就弹出不可用提示
                        showUnvavilable()
                    }
                }, 500)
            }
            // Request code 1 is the one onActivityResult matches when this screen returns.
            R.id.ibRight -> {
                val intent = Intent(this@AllyTestActivity, AllySettingActivity::class.java)
                intent.putExtra("onlineVersion", onLineVersion)
                intent.putExtra("downUrl", otaUrl)
                intent.putExtra("nowVersion", deviceVersion)
                intent.putExtra("modelName", modelName)
                startActivityForResult(intent, 1)
            }
        }
    }

    private fun showBatteryLeft() {
        // With ANC on, each percentage is read as tenths of an hour. For example, 57 gives 57/10 =
        // 5 hours and 57%10*6 = 42 minutes, shown as 5h42m.
        if (ancState == 1) {
            val hL = batteryLeft / 10
            val minuteL = batteryLeft % 10 * 6
            val hR = batteryRight / 10
            val minuteR = batteryRight % 10 * 6
            binding!!.tvBatteryL.text = hL.toString() + "h" + minuteL + "m"
            binding!!.tvBatteryR.text = hR.toString() + "h" + minuteR + "m"
        } else {
            // With ANC off, only multiples of 5 from 5 to 100 map to an ancOffTime entry. Any
            // other value, including -1, leaves the previous text in place.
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
                else -> {
                }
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
                else -> {
                }
            }
        }
    }

    /**
     * Single-button notice for features that need both buds. The right button only dismisses it.
     */
    private fun showUnvavilable() {
        val customDialog = CustomDialog(this)
        customDialog.setTitleText(getString(R.string.TitleInfo))
        customDialog.setMessage(getString(R.string.OnsideFunctionRefuse))
        customDialog.setButtonOne(true)
        customDialog.setRightClick { customDialog.dismiss() }
        customDialog.show()
    }

    /**
     * 低版本显示弹框
     */
    private fun showLowVersion() {
        // Two-button prompt. The right button opens the upgrade screen and then dismisses; the
        // left button only dismisses.
        val customDialog = CustomDialog(this)
        customDialog.setTitleText(getString(R.string.TitleInfo))
        customDialog.setMessage(getString(R.string.LowVersionUpgradeInfo))
        customDialog.setLeftClick { customDialog.dismiss() }
        customDialog.setRightClick {
            goUpgrade()
            customDialog.dismiss()
        }
        customDialog.show()
    }

    /**
     * Passes the same version, download and model data the settings screen receives, here under
     * ota_* bundle keys.
     */
    private fun goUpgrade() {
        val intent = Intent(this@AllyTestActivity, FirmwareAllyActivity::class.java)
        val bundle = Bundle()
        bundle.putString("ota_online_version", onLineVersion)
        bundle.putString("ota_now_version", deviceVersion)
        bundle.putString("ota_down_url", otaUrl)
        bundle.putString("ota_model_name", modelName)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * 根据颜色显示图片
     */
    private fun checkDeviceImg() {
        // Picks the image by colour code 0 or 1 and by which buds report battery. Both present
        // shows the pair, and a missing left (-1) shows the right-only image; otherwise the
        // left-only image is shown. Both missing also lands on the right-only image because the
        // left test comes first. Other colour codes leave the image unchanged.
        when (deviceColor) {
            0 -> {
                if (batteryLeft != -1 && batteryRight != -1) {
                    binding!!.ivDevicePic.setImageResource(R.mipmap.img_device_ally_white)
                } else if (batteryLeft == -1) {
                    binding!!.ivDevicePic.setImageResource(R.mipmap.img_device_ally_white_right)
                } else {
                    binding!!.ivDevicePic.setImageResource(R.mipmap.img_device_ally_white_left)
                }
            }
            1 -> {
                if (batteryLeft != -1 && batteryRight != -1) {
                    binding!!.ivDevicePic.setImageResource(R.mipmap.img_device_ally_blue)
                } else if (batteryLeft == -1) {
                    binding!!.ivDevicePic.setImageResource(R.mipmap.img_device_ally_blue_right)
                } else {
                    binding!!.ivDevicePic.setImageResource(R.mipmap.img_device_ally_blue_left)
                }
            }
            else -> {
            }
        }
    }

    /**
     * The overlays block the noise-mode, gain, smart-switch and Mimi controls unless both buds
     * report a battery value.
     */
    private fun checkView() {
        if (batteryLeft != -1 && batteryRight != -1) {
            binding!!.preSoundStateView.visibility = View.GONE
            binding!!.preAmbSeekBar.visibility = View.GONE
            binding!!.preSwitchSNC.visibility = View.GONE
            binding!!.preMimiView.visibility = View.GONE
        } else {
            binding!!.preSoundStateView.visibility = View.VISIBLE
            binding!!.preAmbSeekBar.visibility = View.VISIBLE
            binding!!.preSwitchSNC.visibility = View.VISIBLE
            binding!!.preMimiView.visibility = View.VISIBLE
        }
    }

    /**
     * Expects 0 off, 1 ANC or 2 ambient; any other value deselects all three buttons. The ambient
     * row shows only in mode 2, and the smart row only in mode 1 on hardware version 5.
     */
    private fun changeSoundState(anc: Int) {
        binding!!.tvOff.isSelected = anc == 0
        binding!!.tvANCControl.isSelected = anc == 1
        binding!!.tvAMBControl.isSelected = anc == 2
        binding!!.tvOff.setTextColor(if (binding!!.tvOff.isSelected) resources.getColor(R.color.text1) else resources.getColor(R.color.text3))
        binding!!.tvAMBControl.setTextColor(if (binding!!.tvAMBControl.isSelected) resources.getColor(R.color.text1) else resources.getColor(R.color.text3))
        binding!!.tvANCControl.setTextColor(if (binding!!.tvANCControl.isSelected) resources.getColor(R.color.text1) else resources.getColor(R.color.text3))

        //smart和ambient联动
        binding!!.rlAMBControl.visibility = if (anc == 2) View.VISIBLE else View.GONE
        binding!!.rlSmartNC.visibility = if (anc == 1 && mpVersion == 5) View.VISIBLE else View.GONE
        // Line breaks in the label string become spaces so the switch text reads as one line.
        val ancSmart = getString(R.string.SmartNoiseCancellation)
        val smartObstacle = ancSmart.replace("\n", " ")
        binding!!.tvSmartNCSwitchInfo.text = smartObstacle
        binding!!.tvSmartNCDes.text = getString(R.string.SmartNoiceDes)
    }

    /**
     * Listeners are removed before the base class teardown so MimiCore stops calling into this
     * destroyed activity. Cancelling the timer ends its thread.
     */
    override fun onDestroy() {
        MimiCore.processingController.removeListener(processingControllerListener)
        MimiCore.userController.removeListener(userControllerListener)
        ncTimer.cancel()
        super.onDestroy()
    }

    /**
     * When the settings screen returns and MyApplication.change is not -1, every tracked activity
     * is finished and this activity is started again from its own launching intent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && MyApplication.change != -1) {
            MyApplication.getInstance().finishAll()
            startActivity(intent)
        }
    }

    /**
     * Dispatches first on feature (Mimi or the device feature), then on packet type, then on
     * command number. Each handled branch moves to the UI thread with runOnUiThread before it
     * touches views or fields.
     */
    override fun receivePacketNew(packet: V3Packet) {
        when (packet.feature) {
            MyV3Vendor.MIMI_FEATURE -> {
                if (packet.type == V3PacketType.RESPONSE) {
                    packet as ResponsePacket
                    runOnUiThread {
                        val payload = packet.data
                        val command = packet.command
                        when (command) {
                            // Mimi responses 0, 2, 4 and 9 store their raw payload in Constants
                            // fields without parsing it.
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
                            6 -> {
                                // Command 6 acknowledges a packet that send prepared. Status 0
                                // sends the next finalSend row, and status 1 resends the same row.
                                // Each row allows two resends, while its wrongCount is 0 or 1;
                                // later rejections only raise the count. For row 0, the third
                                // rejection sets Mimi intensity to -1.1 instead of resending.
                                // Offsets with no case are ignored.
                                Log.d("wsz", "payload" + payload.contentToString())
                                // payload[0] 为分包偏移（每包 28 字节），payload[1] 为 0 时发下一包，为 1 时重发当前包
                                when (payload[0].toInt()) {
                                    0 -> when (payload[1].toInt()) {
                                        0 -> VBLManager.getInstance().sendMimiCommand(APPLibrary.getInstance().context, 0x06, finalSend[1])
                                        1 -> {
                                            if (wrongCount[0] > 1) {
                                                vblProcessingHandler?.setParameter(ProcessingParameter.Intensity(-1.1))
                                            } else {
                                                VBLManager.getInstance().sendMimiCommand(APPLibrary.getInstance().context, 0x06, finalSend[0])
                                                Log.d("wsz", "重复发送当前数据")
                                            }
                                            wrongCount[0]++
                                        }
                                    }
                                    28 -> when (payload[1].toInt()) {
                                        0 -> VBLManager.getInstance().sendMimiCommand(APPLibrary.getInstance().context, 0x06, finalSend[2])
                                        1 -> {
                                            if (wrongCount[1] <= 1) {
                                                VBLManager.getInstance().sendMimiCommand(APPLibrary.getInstance().context, 0x06, finalSend[1])
                                            }
                                            wrongCount[1]++
                                        }
                                    }
                                    56 -> when (payload[1].toInt()) {
                                        0 -> VBLManager.getInstance().sendMimiCommand(APPLibrary.getInstance().context, 0x06, finalSend[3])
                                        1 -> {
                                            if (wrongCount[2] <= 1) {
                                                VBLManager.getInstance().sendMimiCommand(APPLibrary.getInstance().context, 0x06, finalSend[2])
                                            }
                                            wrongCount[2]++
                                        }
                                    }
                                    84 -> when (payload[1].toInt()) {
                                        0 -> VBLManager.getInstance().sendMimiCommand(APPLibrary.getInstance().context, 0x06, finalSend[4])
                                        1 -> {
                                            if (wrongCount[3] <= 1) {
                                                VBLManager.getInstance().sendMimiCommand(APPLibrary.getInstance().context, 0x06, finalSend[3])
                                            }
                                            wrongCount[3]++
                                        }
                                    }
                                    112 -> when (payload[1].toInt()) {
                                        0 -> VBLManager.getInstance().sendMimiCommand(APPLibrary.getInstance().context, 0x06, finalSend[5])
                                        1 -> {
                                            if (wrongCount[4] <= 1) {
                                                VBLManager.getInstance().sendMimiCommand(APPLibrary.getInstance().context, 0x06, finalSend[4])
                                            }
                                            wrongCount[4]++
                                        }
                                    }
                                    // 偏移 140 的有符号字节值
                                    -116 -> when (payload[1].toInt()) {
                                        0 -> VBLManager.getInstance().sendMimiCommand(APPLibrary.getInstance().context, 0x06, finalSend[6])
                                        1 -> {
                                            if (wrongCount[5] <= 1) {
                                                VBLManager.getInstance().sendMimiCommand(APPLibrary.getInstance().context, 0x06, finalSend[5])
                                            }
                                            wrongCount[5]++
                                        }
                                    }
                                    // 偏移 168 的有符号字节值，最后一包
                                    -88 -> when (payload[1].toInt()) {
                                        // A status 0 for the last row has no case, so the transfer
                                        // ends when that row is accepted.
                                        1 -> {
                                            if (wrongCount[6] <= 1) {
                                                VBLManager.getInstance().sendMimiCommand(APPLibrary.getInstance().context, 0x06, finalSend[6])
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
            MyV3Vendor.FEATURE -> {
                when(packet.type) {
                    V3PacketType.RESPONSE -> {
                        packet as ResponsePacket
                        runOnUiThread {
                            val payload = packet.data
                            val command = packet.command
                            when (command) {
                                // Kotlin's String(ByteArray) decodes the name bytes as UTF-8.
                                0 -> binding!!.tvDeviceName.text = String(payload)
                                // Byte 0 is the left bud and byte 1 the right, each a percentage
                                // or -1 for absent. A -1 shows the Disable string and hides that
                                // side's label, bar and text. Setting showBatteryTime to true
                                // means the next battery tap shows run times. checkView and
                                // checkDeviceImg then follow the new values.
                                2 -> {
                                    showBatteryTime = true
                                    batteryLeft = payload[0].toInt()
                                    batteryRight = payload[1].toInt()
                                    binding!!.viewBatteryL.setProgress(payload[0].toInt())
                                    binding!!.viewBatteryR.setProgress(payload[1].toInt())
                                    binding!!.tvBatteryL.text = if (payload[0].toInt() == -1) getString(R.string.Disable) else payload[0].toInt().toString() + "%"
                                    binding!!.tvBatteryR.text = if (payload[1].toInt() == -1) getString(R.string.Disable) else payload[1].toInt().toString() + "%"
                                    binding!!.tvL.visibility = if (batteryLeft == -1) View.GONE else View.VISIBLE
                                    binding!!.viewBatteryL.visibility = if (batteryLeft == -1) View.GONE else View.VISIBLE
                                    binding!!.tvBatteryL.visibility = if (batteryLeft == -1) View.GONE else View.VISIBLE
                                    binding!!.tvR.visibility = if (batteryRight == -1) View.GONE else View.VISIBLE
                                    binding!!.viewBatteryR.visibility = if (batteryRight == -1) View.GONE else View.VISIBLE
                                    binding!!.tvBatteryR.visibility = if (batteryRight == -1) View.GONE else View.VISIBLE
                                    checkView()
                                    checkDeviceImg()
                                }
                                // s1 holds the two payload bytes as hex text. A leading 0 means no
                                // major part, so "0123" becomes "1.2.3". Otherwise the first two
                                // characters are the major part, so "1230" becomes "12.3.0". Each
                                // remaining character becomes one dotted component. childV must
                                // not be empty, or substring(0, -1) throws.
                                16 -> {
                                    val s1 = StringUtil.hex10To16(payload[0]) +StringUtil.hex10To16(payload[1])
                                    var mainV = ""
                                    var childV = ""
                                    LogUtil.d("wsz", "${s1}固件本本前")
                                    if (s1.startsWith("0")) {
                                        mainV = "0"
                                        childV = s1.substring(1)
                                    } else {
                                        mainV = s1.substring(0, 2)
                                        childV = s1.substring(2)
                                    }
                                    //次版本值
                                    val s4 = StringBuilder()
                                    for (i in 0 until childV.length) {
                                        s4.append(childV[i])
                                        s4.append(".")
                                    }
                                    mainV = if (mainV == "0") {
                                        ""
                                    } else {
                                        "$mainV."
                                    }
                                    childV = s4.toString()
                                    childV = childV.substring(0, s4.length - 1)
                                    deviceVersion = mainV + childV
                                }
                                // The thresholds depend on the hardware version. With 5, the ANC
                                // layout shows only above 2.3.0; otherwise it shows from 1.3.1
                                // upward. If this arrives before command 16, the comparison uses
                                // the default 0.0.1.
                                30 -> {
                                    mpVersion = payload[0].toInt()
                                    if (mpVersion == 0x05) {
                                        binding!!.rlSmartNC.visibility = View.VISIBLE
                                        if (VersionUtil.compareVersion(deviceVersion, "2.3.0") == 1) {
                                            binding!!.rlANCLayout.visibility = View.VISIBLE
                                        } else {
                                            binding!!.rlANCLayout.visibility = View.GONE
                                        }
                                    } else {
                                        binding!!.rlSmartNC.visibility = View.GONE
                                        if (VersionUtil.compareVersion(deviceVersion, "1.3.1") == -1) {
                                            binding!!.rlANCLayout.visibility = View.GONE
                                        } else {
                                            binding!!.rlANCLayout.visibility = View.VISIBLE
                                        }
                                    }
                                    LogUtil.d("wsz", "${mpVersion}硬件本本")
                                }
                                // The device gain is one-based, so progress = gain - 1 keeps the
                                // bar in step with sendProgress. Setting progress here fires
                                // onProgressChanged with fromUser false, which relabels without
                                // sending.
                                5 -> {
                                    LogUtil.d("wsz", "--res接收到gaia  progress" + payload[0])

                                    gainValue = payload[0].toInt()
                                    binding!!.sbSoundModeAmb.progress = gainValue - 1
                                }
                                // Updates the mode buttons from the device. In off mode, the gain
                                // is also requested.
                                3 -> {
                                    LogUtil.d("wsz", "res接收到getanc的响应" + payload[0])
                                    ancState = payload[0].toInt()
                                    changeSoundState(ancState)
                                    when (payload[0].toInt()) {
                                        //NoneNoise
                                        0 -> VBLManager.getInstance().sendCommand(this, 0x05)
                                        //ANC
                                        1 -> {
                                        }
                                        //AMB
                                        2 -> {
                                        }
                                    }
                                }
                                // The set-mode reply carries no mode, so the UI follows
                                // selectAmbPosition, the last value the timer task sent. After
                                // ANC, the smart-switch state (0x32) is requested; after ambient,
                                // the gain (0x05) is requested.
                                4 -> {
                                    LogUtil.d("wsz", "--设置anc状态的响应")
                                    when (selectAmbPosition) {
                                        -1 -> {
                                            changeSoundState(0)
                                            //NoneNoise
                                        }
                                        0 -> {
                                            VBLManager.getInstance().sendCommand(this, 0x32)
                                            changeSoundState(1)
                                            //ANC
                                        }
                                        1 -> {
                                            VBLManager.getInstance().sendCommand(this, 0x05)
                                            changeSoundState(2)
                                            //AMB
                                        }
                                    }
                                }
                                // The device state is applied while isSendAAncCommand is off, so
                                // the switch listener does not send it back. The flag returns to
                                // true after 500 ms, and taps within that window are not sent.
                                50 -> {
                                    isSendAAncCommand = false
                                    binding!!.switchSmartNC.isChecked = payload[0] == 0x01.toByte()

                                    Handler().postDelayed({
                                        isSendAAncCommand = true
                                    }, 500)

                                }
                                // After a skip, the flag is cleared and isPlaying is kept;
                                // otherwise isPlaying flips. Either way the icon is redrawn from
                                // the result.
                                21 -> {
                                    if (skipPlayToggle) skipPlayToggle = false else isPlaying = !isPlaying
                                    if (isPlaying)
                                        binding!!.musicControl.ibPlayPause.setImageResource(R.mipmap.icon_pause)
                                    else
                                        binding!!.musicControl.ibPlayPause.setImageResource(R.mipmap.icon_play)
                                }
                                // Byte 1 means playing, and any other value means paused.
                                20 -> if (payload[0] == 0x01.toByte()) {
                                    isPlaying = true
                                    binding!!.musicControl.ibPlayPause.setImageResource(R.mipmap.icon_pause)
                                } else {
                                    isPlaying = false
                                    binding!!.musicControl.ibPlayPause.setImageResource(R.mipmap.icon_play)
                                }
                                // Colour code that checkDeviceImg uses to choose the white or blue
                                // image set.
                                17 -> {
                                    deviceColor = payload[0].toInt()
                                    checkDeviceImg()
                                }
                            }
                        }

                    }
                    // Pushed by the device without a request. The cases mirror the responses for
                    // 20, 2, 3 and 5, except that mode 0 requests nothing extra here.
                    V3PacketType.NOTIFICATION -> {
                        packet as NotificationPacket
                        runOnUiThread {
                            val payload = packet.data
                            val command = packet.command
                            when (command) {
                                20 -> if (payload[0] == 0x01.toByte()) {
                                    isPlaying = true
                                    binding!!.musicControl.ibPlayPause.setImageResource(R.mipmap.icon_pause)
                                } else {
                                    isPlaying = false
                                    binding!!.musicControl.ibPlayPause.setImageResource(R.mipmap.icon_play)
                                }
                                // Same handling as the command-2 response, so battery changes the
                                // device pushes update the screen without a request.
                                2 -> {
                                    showBatteryTime = true
                                    batteryLeft = payload[0].toInt()
                                    batteryRight = payload[1].toInt()
                                    binding!!.viewBatteryL.setProgress(payload[0].toInt())
                                    binding!!.viewBatteryR.setProgress(payload[1].toInt())
                                    binding!!.tvBatteryL.text = if (payload[0].toInt() == -1) getString(R.string.Disable) else payload[0].toInt().toString() + "%"
                                    binding!!.tvBatteryR.text = if (payload[1].toInt() == -1) getString(R.string.Disable) else payload[1].toInt().toString() + "%"
                                    binding!!.tvL.visibility = if (batteryLeft == -1) View.GONE else View.VISIBLE
                                    binding!!.viewBatteryL.visibility = if (batteryLeft == -1) View.GONE else View.VISIBLE
                                    binding!!.tvBatteryL.visibility = if (batteryLeft == -1) View.GONE else View.VISIBLE
                                    binding!!.tvR.visibility = if (batteryRight == -1) View.GONE else View.VISIBLE
                                    binding!!.viewBatteryR.visibility = if (batteryRight == -1) View.GONE else View.VISIBLE
                                    binding!!.tvBatteryR.visibility = if (batteryRight == -1) View.GONE else View.VISIBLE
                                    checkView()
                                    checkDeviceImg()
                                }
                                3 -> {
                                    LogUtil.d("wsz", "notify接收到getanc的响应" + payload[0])
                                    ancState = payload[0].toInt()
                                    changeSoundState(ancState)
                                    when (payload[0].toInt()) {
                                        //NoneNoise
                                        0 -> {}
                                        //ANC
                                        1 -> {
                                        }
                                        //AMB
                                        2 -> {
                                        }
                                    }
                                }
                                5 -> {
                                    LogUtil.d("wsz", "notify接收到gain progress==" + payload[0])
                                    gainValue = payload[0].toInt()
                                    binding!!.sbSoundModeAmb.progress = gainValue - 1
                                }
                            }
                        }
                    }
                    else -> {
                    }
                }
            }
        }

    }

    /**
     * When Mimi processing activates, the mode buttons and ambient row are shown and the equalizer
     * entry is hidden. If no Mimi user is connected, an info prompt appears whose detail link
     * finishes all tracked activities and opens the login screen.
     */
    var processingControllerListener: ProcessingControllerListener = object : ProcessingControllerListenerImpl() {

        override fun activated() {
            Log.d("wsz", "new===" + "activated")
            binding!!.tvAMBControl.visibility = View.VISIBLE
            binding!!.tvANCControl.visibility = View.VISIBLE
            binding!!.rlEq.visibility = View.INVISIBLE
            binding!!.rlAMBControl.visibility = View.VISIBLE
            val isConnected = MimiCore.userController.isConnected
            if (isConnected) {
                binding!!.tvInfoMessage.visibility = View.GONE
                binding!!.tvInfoDetail.visibility = View.GONE
            } else {
                binding!!.tvInfoMessage.visibility = View.VISIBLE
                binding!!.tvInfoDetail.visibility = View.VISIBLE
                binding!!.tvInfoDetail.setOnClickListener {
                    MyApplication.getInstance().finishAll()
                    startActivity(Intent(this@AllyTestActivity, MimiLoginActivity::class.java))
                }
            }
        }

        // Deactivation hides the ANC and ambient buttons, marks Off as selected, and brings back
        // the equalizer and smart rows along with the ambient row.
        override fun deactivated() {
            Log.d("wsz", "new===" + "deactivated")
            binding!!.tvAMBControl.visibility = View.INVISIBLE
            binding!!.tvOff.isSelected = true
            binding!!.tvANCControl.visibility = View.INVISIBLE
            binding!!.rlEq.visibility = View.VISIBLE
            binding!!.rlAMBControl.visibility = View.VISIBLE
            binding!!.rlSmartNC.visibility = View.VISIBLE
            binding!!.tvInfoMessage.visibility = View.GONE
            binding!!.tvInfoDetail.visibility = View.GONE
        }

        override fun profileChanged(profile: Profile?) {
            Log.d("wsz", "new===" + "profileChanged${profile.toString()}")

        }

        // At intensity 0.0 or 1.0, Mimi command 0x07 is sent and the gain bar is reset to the last
        // device gain. Other values are only logged.
        override fun intensityChanged(v: Double) {
            Log.d("wsz", "new===" + "activated$v")
            if (v == 0.0 || v == 1.0) {
                VBLManager.getInstance().sendMimiCommand(APPLibrary.getInstance().context, 0x07)
                binding!!.sbSoundModeAmb.progress = gainValue - 1
            }
        }

    }
    /**
     * Sends the user id to the device as 16 bytes through Mimi command 0x01. A signed-out user
     * invalidates the processing handler and sends 16 zero bytes.
     */
    private val userControllerListener: UserControllerListener = object : UserControllerListener {
        override fun didChange(oldUser: MimiUser?, currentUser: MimiUser?) {
            var byParam = ByteArray(16)
            val msgs = arrayOfNulls<String>(16)

            if (currentUser == null) {
                vblProcessingHandler!!.invalidateAll()
                byParam = byteArrayOf(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
            } else {
                val id = currentUser.id

                // 用户 id 每两个十六进制字符转为一个字节
                var temp = id
                // Reads the first 32 characters as 16 hex pairs. For example, an id starting
                // "0aff" gives 0x0a and then 0xff, which is -1 as a signed byte. A shorter id
                // makes substring throw, a non-hex pair throws NumberFormatException, and
                // characters past the 32nd are ignored.
                for (i in 0..15) {
                    msgs[i] = temp.substring(0, 2);
                    temp = temp.substring(2);
                    byParam[i] = msgs[i]!!.toInt(16).toByte();
                }

            }
            VBLManager.getInstance().sendMimiCommand(this@AllyTestActivity, 0x01, byParam)
        }
    }

    /**
     * finalSend and wrongCount live in the companion, so every instance shares them and they
     * outlast any one activity. send fills them, and the command-6 handler reads and updates them.
     */
    companion object {
        private val finalSend = Array(7) { ByteArray(31) }

        private val wrongCount = IntArray(7)
        /**
         * Keeps at most the last two characters, cutting a wider hex string to its low byte. For
         * example, "1A4" becomes "A4" while "C" stays "C".
         */
        fun tran(p: String): String {
            return if (p.length > 2) {
                p.substring(p.length - 2)
            } else {
                p
            }
        }

        //每包加上偏移、长度和校验和后存入 finalSend，并发送第一包
        fun send(temp: Array<ByteArray>) {
            // Resetting wrongCount gives each transfer a fresh retry budget. Rows are limited to
            // 7, each of at most 29 bytes, because sendData holds 28 values per row; byte 0 of
            // each row is skipped.
            wrongCount.fill(0)
            val sendData = Array(7) { IntArray(28) }
            val sum = IntArray(7)
            for (i in temp.indices) {
                val indexStr = StringUtil.intTohex(i * 28)
                val str = StringUtil.hexToByte(tran(indexStr))
                // Each 31-byte packet holds the offset i*28 cut to one byte at [0], the length 28
                // at [1], row bytes 1 onward from [2], and the checksum at [30]. Offsets 140 and
                // 168 exceed a signed byte and become -116 and -88, which the acknowledgement
                // cases match.
                finalSend[i][0] = str[0]
                finalSend[i][1] = java.lang.Byte.valueOf(StringUtil.intTohex(28), 16)

                System.arraycopy(temp[i], 1, finalSend[i], 2, temp[i].size - 1)
                // The checksum is the sum of convert() over the same bytes that were copied, cut
                // by tran to its last two hex digits. For example, bytes 0x10 and 0xF0 give 16 +
                // (-16) = 0.
                for (j in 1 until temp[i].size) {
                    sendData[i][j - 1] = convert(temp[i][j])
                    sum[i] += sendData[i][j - 1]
                }
                val sumStr = StringUtil.intTohex(sum[i])
                val finalStr = StringUtil.hexToByte(tran(sumStr))
                finalSend[i][finalSend[i].size - 1] = finalStr[0]
            }

            val sumStr = StringUtil.intTohex(99)
            val finalStr = StringUtil.hexToByte(tran(sumStr))
            finalSend[0][finalSend[0].size - 1] = finalStr[0]
            // Only the first packet is sent here. The rest go out from the command-6 handler as
            // each one is acknowledged.
            VBLManager.getInstance().sendMimiCommand(
                APPLibrary.getInstance().context,
                0x06,
                finalSend[0]
            )
        }

        /**
         * 0xff.toByte() is -1, so the and leaves bb unchanged and the result keeps its sign. For
         * example, 0xF0 gives -16 and 0x10 gives 16.
         */
        fun convert(bb: Byte): Int {
            return (bb and 0xff.toByte()).toInt()
        }

    }

}
