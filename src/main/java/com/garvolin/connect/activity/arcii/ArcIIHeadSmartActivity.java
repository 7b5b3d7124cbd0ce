/*
 * Shows and edits the head-motion gesture settings of a connected earphone over the V5 command
 * channel. onResume asks the device for battery, firmware and control states, depending on the
 * product family. receivePacketNew turns each reply into switch, radio and label state on the UI
 * thread, and some replies chain a further request, such as the music-control query sent after the
 * call-control reply. A user toggle goes back to the device only when the matching canSend flag is
 * set; each reply handler clears that flag while it sets the widget, so a state that came from the
 * device is not sent back. checkColorView is the shared place that recolors the gesture rows and
 * keeps the shake-count radio buttons and the turn labels in line with the music switch.
 */
package com.garvolin.connect.activity.arcii;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioGroup;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.activity.MainActivity;
import com.garvolin.connect.base.ArcIITipsLearnMore;
import com.garvolin.connect.base.BluetoothActivityNew;
import com.garvolin.connect.dailog.CustomDialog;
import com.garvolin.connect.databinding.ActivityArciiHeadSmartBinding;
import com.garvolin.connect.util.Constants;
import com.garvolin.connect.util.VersionUtil;
import com.garvolin.connect.view.CustomSwitch;
import com.garvolin.library.util.BaseVersionUtil;
import com.garvolin.library.util.DeviceControlCode;
import com.garvolin.library.util.ShapeUtil;
import com.midetor.spplibrary.BLManager;
import com.midetor.spplibrary.Command;
import com.midetor.spplibrary.ProductId;
import com.midetor.spplibrary.V5BLManager;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.NotificationPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.ResponsePacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;
import static com.midetor.spplibrary.v5.common.V5CommandIds.*;

/**
 * The binding, mContext, deviceControlBean, currentPage and the upload methods used throughout
 * come from BluetoothActivityNew; getLayoutId names the layout the binding is built for.
 */
public class ArcIIHeadSmartActivity extends BluetoothActivityNew<ActivityArciiHeadSmartBinding> {

    /**
     * Battery levels of the two sides, taken as signed bytes from the 0x06 reply or notification.
     * -1 on either side keeps the touch-blocking overlays visible, and both start at -1, so the
     * controls stay blocked until the first battery report arrives.
     */
    private int batteryLeft = -1;
    private int batteryRight = -1;
    /**
     * The three switch flags start false and are set true only by the reply handlers after the
     * device has reported that state. While a flag is false, its switch listener updates the view
     * but sends nothing.
     */
    private boolean canSendHeadSmartAll;
    private boolean canSendCallControl;
    private boolean canSendMusicControl;
    /**
     * Set true by the shake-count reply and also at the end of every checkColorView call. It is
     * cleared around programmatic check and clearCheck calls on the radio group, whose listener
     * would otherwise send a count.
     */
    private boolean canSendCount;

    @Override
    public int getLayoutId() {
        return R.layout.activity_arcii_head_smart;
    }

    @Override
    public void init() {
        // Both title buttons go through onClick below, which tells them apart by view id.
        binding.titleLayout.tvTitle.setText(getString(R.string.MotionControl));
        binding.titleLayout.ibBack.setOnClickListener(this);
        binding.titleLayout.ibRight.setImageResource(R.mipmap.icon_right_more);
        binding.titleLayout.ibRight.setOnClickListener(this);
        setSemiBoldPro(binding.tvMotionControlAll);
        setSemiBoldPro(binding.tvMotionControlCall);
        setSemiBoldPro(binding.tvMotionControlMusic);
        setSemiBoldPro(binding.tvNodHeadAction);
        setSemiBoldPro(binding.tvShakeHeadAction);
        setSemiBoldPro(binding.tvTurnLeftHeadAction);
        setSemiBoldPro(binding.tvTurnRightHeadAction);
        // The nod and shake labels always carry the twice suffix; the turn labels start without it
        // and gain it only when the twice shake count applies, as decided in checkColorView and
        // the shake-count reply.
        binding.tvNodHeadAction.setText(getString(R.string.NodHeadAction) + " " + getString(R.string.ActionTwice));
        binding.tvNodHeadFunction.setText(getString(R.string.NodHeadFunction));
        binding.tvShakeHeadAction.setText(getString(R.string.ShakeHeadAction) + " " + getString(R.string.ActionTwice));
        binding.tvShakeHeadFunction.setText(getString(R.string.ShakeHeadFunction));
        binding.tvTurnLeftHeadAction.setText(getString(R.string.TurnLeftHeadAction));
        binding.tvTurnLeftHeadFunction.setText(getString(R.string.TurnLeftHeadFunction));
        binding.tvTurnRightHeadAction.setText(getString(R.string.TurnRightHeadAction));
        binding.tvTurnRightHeadFunction.setText(getString(R.string.TurnRightHeadFunction));
        // getDeviceThemeSelectDrawable is called once per row; the selected state that
        // checkColorView sets on each row switches its look.
        binding.rlNodHead.setBackground(MyApplication.getInstance().getDeviceThemeSelectDrawable(this));
        binding.rlShakeHead.setBackground(MyApplication.getInstance().getDeviceThemeSelectDrawable(this));
        binding.rlTurnLeftHead.setBackground(MyApplication.getInstance().getDeviceThemeSelectDrawable(this));
        binding.rlTurnRightHead.setBackground(MyApplication.getInstance().getDeviceThemeSelectDrawable(this));
        binding.switchHeadSmart.setColor(MyApplication.deviceThemeColor);
        binding.switchHeadSmartCallControl.setColor(MyApplication.deviceThemeColor);
        binding.switchHeadSmartMusicControl.setColor(MyApplication.deviceThemeColor);
        // checkColorView toggles these icons through setSelected together with their rows and
        // labels.
        binding.ivNodHeadAction.setImageDrawable(ShapeUtil.getIconSelectorSelect(R.mipmap.icon_nod_head_unselect, R.mipmap.icon_nod_head_selected));
        binding.ivShakeHeadAction.setImageDrawable(ShapeUtil.getIconSelectorSelect(R.mipmap.icon_shake_head_unselect, R.mipmap.icon_shake_head_selected));
        binding.ivTurnLeftHeadAction.setImageDrawable(ShapeUtil.getIconSelectorSelect(R.mipmap.icon_turn_left_unselect, R.mipmap.icon_turn_left_selected));
        binding.ivTurnRightHeadAction.setImageDrawable(ShapeUtil.getIconSelectorSelect(R.mipmap.icon_turn_right_unselect, R.mipmap.icon_turn_right_selected));
        // The radio icons use a checked-state selector, so they follow the group's check state
        // whether a user tap or the shake-count reply set it.
        binding.rbOnce.setCompoundDrawablesWithIntrinsicBounds(ShapeUtil.getIconSelectorCheck(R.mipmap.icon_rb_unchecked, R.mipmap.icon_rb_checked_a78e5b), null, null, null);
        binding.rbTwice.setCompoundDrawablesWithIntrinsicBounds(ShapeUtil.getIconSelectorCheck(R.mipmap.icon_rb_unchecked, R.mipmap.icon_rb_checked_a78e5b), null, null, null);
        // When visible, each overlay consumes ACTION_DOWN, which takes the whole gesture so
        // nothing beneath reacts, and shows the unavailable dialog instead. Other events return
        // false because the gesture has already been claimed.
        binding.preViewHeadSmart.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    showUnavailable();
                    return true;
                }
                return false;
            }
        });
        binding.preViewHeadSmartCallControl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    showUnavailable();
                    return true;
                }
                return false;
            }
        });
        binding.preViewHeadSmartMusicControl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    showUnavailable();
                    return true;
                }
                return false;
            }
        });
        // Unlike the other overlays, this one picks its dialog by battery state: with both sides
        // known it shows the low-version upgrade prompt, otherwise the unavailable message.
        binding.preViewShakeCount.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (batteryLeft != -1 && batteryRight != -1) {
                        showLowVersion();
                    } else {
                        showUnavailable();
                    }
                    return true;
                }
                return false;
            }
        });
        // Recolors all four rows first. If allowed, it then sends ARC_II_SET_HEAD_SMART_STATE with
        // an empty payload and records the write with the new state as 1 or 0. The upload uses
        // argument 0, the only upload in this file not driven by a device reply.
        binding.switchHeadSmart.setOnCheckedChangeListener(new CustomSwitch.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(boolean isChecked) {
                checkColorView(0, isChecked ? 0 : -1);
                if (canSendHeadSmartAll) {
                    V5BLManager.getInstance().sendCommand(ArcIIHeadSmartActivity.this, ARC_II_SET_HEAD_SMART_STATE, new byte[]{});
                    deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_HEAD_SMART_UI_ALL_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                    deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_HEAD_SMART_UI_ALL_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                    deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_HEAD_SMART_UI_ALL_STATE.actionResult, isChecked ? 1 : 0);
                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_HEAD_SMART_UI_ALL_STATE.actionResDes, isChecked ? "" : "");
                    uploadDeviceControl(0);
                }
            }
        });
        // Recolors only the nod and shake rows. The 0x6a command carries an empty payload, so only
        // the command id reaches the device.
        binding.switchHeadSmartCallControl.setOnCheckedChangeListener(new CustomSwitch.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(boolean isChecked) {
                checkColorView(1, isChecked ? 0 : -1);
                if (canSendCallControl) {
                    V5BLManager.getInstance().sendCommand(ArcIIHeadSmartActivity.this, 0x6a, new byte[]{});
                }
            }
        });
        // Recolors the turn rows and, through checkColorView, enables or disables the shake-count
        // radio buttons to match this switch.
        binding.switchHeadSmartMusicControl.setOnCheckedChangeListener(new CustomSwitch.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(boolean isChecked) {
                checkColorView(2, isChecked ? 0 : -1);
                if (canSendMusicControl) {
                    V5BLManager.getInstance().sendCommand(ArcIIHeadSmartActivity.this, 0x68, new byte[]{});
                    // For the six Arc III products only, turning the switch on also re-reads the
                    // shake count, whose reply sets the radio group and the turn labels. Turning
                    // it off relies on checkColorView having already cleared the group.
                    if (isChecked && (BLManager.getInstance().productId.equals(ProductId.ARC_III_MUSIC.id)
                            || BLManager.getInstance().productId.equals(ProductId.ARC_III_MUSIC_PRO.id)
                            || BLManager.getInstance().productId.equals(ProductId.ARC_III_GAME.id)
                            || BLManager.getInstance().productId.equals(ProductId.ARC_III_SPORT.id)
                            || BLManager.getInstance().productId.equals(ProductId.ARC_III_SPORT_PRO.id)
                            || BLManager.getInstance().productId.equals(ProductId.ARC_III_SPORT_MAX.id))) {
                        V5BLManager.getInstance().sendCommand(ArcIIHeadSmartActivity.this, ARC_III_GET_MOTION_SHAKE_COUNT);
                    }
                }
            }
        });
        // Fires for user taps and also for check or clearCheck from code; the canSendCount guard
        // lets only user changes through. The payload is one byte: 0x02 when rbTwice is the
        // checked id, 0x01 for rbOnce or any other id. For example, a tap on rbOnce sends {0x01}.
        binding.rgShakeCount.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (canSendCount) {
                    V5BLManager.getInstance().sendCommand(ArcIIHeadSmartActivity.this, ARC_III_SET_MOTION_SHAKE_COUNT, new byte[]{(byte) (checkedId == R.id.rbTwice ? 0x02 : 0x01)});
                    // The label reads rbTwice directly rather than checkedId; after a user tap the
                    // two agree.
                    if (binding.rbTwice.isChecked()) {
                        binding.tvTurnLeftHeadAction.setText(getString(R.string.TurnLeftHeadAction) + " " + getString(R.string.ActionTwice));
                        binding.tvTurnRightHeadAction.setText(getString(R.string.TurnRightHeadAction) + " " + getString(R.string.ActionTwice));
                    } else {
                        binding.tvTurnLeftHeadAction.setText(getString(R.string.TurnLeftHeadAction));
                        binding.tvTurnRightHeadAction.setText(getString(R.string.TurnRightHeadAction));
                    }
                }
            }
        });
        // The tip text is three strings laid end to end, and the span ranges below are offsets
        // into that concatenation. For example, a 5-character heading, 40 characters of content
        // and a 10-character link give contentEnd 45 and learnMoreEnd 55.
        String tips = getString(R.string.WarmTips) + ":\n";
        String content = getString(R.string.SensorControlTip1) + getString(R.string.SensorControlTip2);
        String learnMore = getString(R.string.TipsLearnMore);
        int contentEnd = tips.length() + content.length();
        int learnMoreEnd = tips.length() + content.length() + learnMore.length();
        ArcIITipsLearnMore tipsLearnMore;
        // The learn-more page depends on the app language, with the last branch for any other
        // language. Within each language, Constants.currentTheme equal to 1 picks the first page
        // of the pair.
        if (MyApplication.languageTag == MyApplication.CHINESE) {
            tipsLearnMore = new ArcIITipsLearnMore(ArcIIHeadSmartActivity.this, (Constants.currentTheme == 1) ? "https://www.audio-vendor.example/static/remarksWhite3.html" : "https://www.audio-vendor.example/static/remarks3.html");
        } else if (MyApplication.languageTag == MyApplication.JAPANESE) {
            tipsLearnMore = new ArcIITipsLearnMore(ArcIIHeadSmartActivity.this, (Constants.currentTheme == 1) ? "https://www.audio-vendor.example/static/remarksJpWhite3.html" : "https://www.audio-vendor.example/static/remarksJp3.html");
        } else if (MyApplication.languageTag == MyApplication.KOREAN) {
            tipsLearnMore = new ArcIITipsLearnMore(ArcIIHeadSmartActivity.this, (Constants.currentTheme == 1) ? "https://www.audio-vendor.example/static/remarksKrWhite3.html" : "https://www.audio-vendor.example/static/remarksKr3.html");
        } else {
            tipsLearnMore = new ArcIITipsLearnMore(ArcIIHeadSmartActivity.this, (Constants.currentTheme == 1) ? "https://www.audio-vendor.example/static/remarksEnWhite3.html" : "https://www.audio-vendor.example/static/remarksEn3.html");
        }
        // Range [0, contentEnd) gets the grey color and range [contentEnd, learnMoreEnd) gets the
        // accent color plus the learn-more span. Both ranges are 12 dip because the size flag is
        // true.
        SpannableStringBuilder tipInfo = new SpannableStringBuilder(tips + content + learnMore);
        tipInfo.setSpan(new AbsoluteSizeSpan(12, true), 0, contentEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipInfo.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_BAB8B8)), 0, contentEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tipInfo.setSpan(new AbsoluteSizeSpan(12, true), contentEnd, learnMoreEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipInfo.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_A78E5B)), contentEnd, learnMoreEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tipInfo.setSpan(tipsLearnMore, contentEnd, learnMoreEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.tvWarmTipsHeadSmart.setText(tipInfo);
        // LinkMovementMethod is what delivers taps inside the text to its clickable spans, so the
        // learn-more span set above relies on it to react to a tap.
        binding.tvWarmTipsHeadSmart.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Both buttons only dismiss the dialog. It is reached from the shake-count overlay when both
     * battery values are known.
     */
    private void showLowVersion() {
        CustomDialog customDialog = new CustomDialog(mContext);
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
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }

    /**
     * type 0 covers all four gesture rows, 1 the nod and shake rows, and 2 the turn-left and
     * turn-right rows. status 0 marks them selected, and any other value deselects them; every
     * caller here passes -1 for off. Whatever the type, the shake-count buttons are enabled
     * exactly when the music switch is on.
     */
    private void checkColorView(int type, int status) {
        // Cleared first because clearCheck below fires the radio group listener, which would
        // otherwise send a count for checkedId -1, mapped to 0x01.
        canSendCount = false;
        binding.rbOnce.setEnabled(binding.switchHeadSmartMusicControl.isChecked());
        binding.rbTwice.setEnabled(binding.switchHeadSmartMusicControl.isChecked());
        // Turning motion music control off drops the shake-count choice and strips the twice
        // suffix from the turn labels.
        if (type == 2 && status != 0) {
            binding.rgShakeCount.clearCheck();
            binding.tvTurnLeftHeadAction.setText(getString(R.string.TurnLeftHeadAction));
            binding.tvTurnRightHeadAction.setText(getString(R.string.TurnRightHeadAction));
        }
        // Set true here even if the shake-count reply has not arrived yet, so a user tap made
        // after any switch change is sent.
        canSendCount = true;
        switch (type) {
            case 0:
                binding.rlNodHead.setSelected(status == 0);
                binding.rlShakeHead.setSelected(status == 0);
                binding.rlTurnLeftHead.setSelected(status == 0);
                binding.rlTurnRightHead.setSelected(status == 0);
                binding.ivNodHeadAction.setSelected(status == 0);
                binding.ivShakeHeadAction.setSelected(status == 0);
                binding.ivTurnLeftHeadAction.setSelected(status == 0);
                binding.ivTurnRightHeadAction.setSelected(status == 0);
                binding.tvNodHeadAction.setSelected(status == 0);
                binding.tvShakeHeadAction.setSelected(status == 0);
                binding.tvTurnLeftHeadAction.setSelected(status == 0);
                binding.tvTurnRightHeadAction.setSelected(status == 0);
                binding.tvNodHeadFunction.setSelected(status == 0);
                binding.tvShakeHeadFunction.setSelected(status == 0);
                binding.tvTurnLeftHeadFunction.setSelected(status == 0);
                binding.tvTurnRightHeadFunction.setSelected(status == 0);
                break;
            case 1:
                binding.rlNodHead.setSelected(status == 0);
                binding.rlShakeHead.setSelected(status == 0);
                binding.ivNodHeadAction.setSelected(status == 0);
                binding.ivShakeHeadAction.setSelected(status == 0);
                binding.tvNodHeadAction.setSelected(status == 0);
                binding.tvShakeHeadAction.setSelected(status == 0);
                binding.tvNodHeadFunction.setSelected(status == 0);
                binding.tvShakeHeadFunction.setSelected(status == 0);
                break;
            case 2:
                binding.rlTurnLeftHead.setSelected(status == 0);
                binding.rlTurnRightHead.setSelected(status == 0);
                binding.ivTurnLeftHeadAction.setSelected(status == 0);
                binding.ivTurnRightHeadAction.setSelected(status == 0);
                binding.tvTurnLeftHeadAction.setSelected(status == 0);
                binding.tvTurnRightHeadAction.setSelected(status == 0);
                binding.tvTurnLeftHeadFunction.setSelected(status == 0);
                binding.tvTurnRightHeadFunction.setSelected(status == 0);
                // The suffix needs the frame visible and rbTwice both enabled and checked. For
                // example, the music switch on with rbTwice checked but frameShakeCount gone
                // leaves the plain labels.
                if (binding.frameShakeCount.getVisibility() == View.VISIBLE && binding.rbTwice.isEnabled() && binding.rbTwice.isChecked()) {
                    binding.tvTurnLeftHeadAction.setText(getString(R.string.TurnLeftHeadAction) + " " + getString(R.string.ActionTwice));
                    binding.tvTurnRightHeadAction.setText(getString(R.string.TurnRightHeadAction) + " " + getString(R.string.ActionTwice));
                } else {
                    binding.tvTurnLeftHeadAction.setText(getString(R.string.TurnLeftHeadAction));
                    binding.tvTurnRightHeadAction.setText(getString(R.string.TurnRightHeadAction));
                }
                break;
        }
    }

    /**
     * A single-button dialog shown when a blocking overlay is touched; its one button only
     * dismisses it.
     */
    private void showUnavailable() {
        CustomDialog customDialog = new CustomDialog(ArcIIHeadSmartActivity.this);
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

    /**
     * Runs on every return to the page, so device state is re-read each time. Arc II products ask
     * for firmware and battery and hide the shake-count frame; the firmware reply later decides
     * their row layout. Arc III products ask for battery, firmware and call control, then show the
     * separate call and music rows and the shake-count frame, which the firmware reply may hide
     * again. Any other product id sends nothing from here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (BLManager.getInstance().productId.equals(ProductId.ARC_II_SPORT.id)
                || BLManager.getInstance().productId.equals(ProductId.ARC_II_STANDARD.id)
                || BLManager.getInstance().productId.equals(ProductId.ARC_II_GAMING.id)) {
            V5BLManager.getInstance().sendCommand(this, ARC_II_GET_FIRMWARE);
            V5BLManager.getInstance().sendCommand(this, ARC_II_GET_BATTERY_PERCENT);
            binding.frameShakeCount.setVisibility(View.GONE);
        } else if (BLManager.getInstance().productId.equals(ProductId.ARC_III_MUSIC.id)
                || BLManager.getInstance().productId.equals(ProductId.ARC_III_MUSIC_PRO.id)
                || BLManager.getInstance().productId.equals(ProductId.ARC_III_GAME.id)
                || BLManager.getInstance().productId.equals(ProductId.ARC_III_SPORT.id)
                || BLManager.getInstance().productId.equals(ProductId.ARC_III_SPORT_PRO.id)
                || BLManager.getInstance().productId.equals(ProductId.ARC_III_SPORT_MAX.id)) {
            V5BLManager.getInstance().sendCommand(this, ARC_III_GET_BATTERY_VALUE);
            V5BLManager.getInstance().sendCommand(this, ARC_III_GET_FIRMWARE);
            V5BLManager.getInstance().sendCommand(this, ARC_III_GET_HEAD_CALL_CONTROL);
            binding.llHeadSmartUICallControl.setVisibility(View.VISIBLE);
            binding.llHeadSmartUIMusicControl.setVisibility(View.VISIBLE);
            binding.llHeadSmartUI.setVisibility(View.GONE);
            binding.frameShakeCount.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each pause reports this page through uploadPageInfo under a fixed page name.
     */
    @Override
    protected void onPause() {
        super.onPause();
        currentPage = "PAGE_GARVOLIN_SOMATOSENSORY_CONTROL_DETAILS";
        uploadPageInfo();
    }

    /**
     * super.onClick runs first. Then the back button finishes this page, and the right button
     * opens the info page with the extra motion set to 1.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ibBack:
                finish();
                break;
            case R.id.ibRight:
                startActivity(new Intent(this, ArcIIHeadSmartInfoActivity.class).putExtra("motion", 1));
                break;
        }
    }

    /**
     * A lost connection opens MainActivity and finishes this page, so this page does not stay on
     * the back stack.
     */
    @Override
    public void sppDisconnectedA() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * A failed connection changes nothing on this page.
     */
    @Override
    public void sppConnectFailedA() {

    }

    /**
     * A connection report does not reload anything here; onResume does the reading.
     */
    @Override
    public void connectedA(String address, String brand) {

    }

    /**
     * All handling runs inside runOnUiThread because it touches views, and nothing is done once
     * the activity is finishing. Only packets with V5_FEATURE_ID are handled; responses and
     * notifications are then split by command id.
     */
    @Override
    public void receivePacketNew(V3Packet v3Packet) {
        if (!isFinishing()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (v3Packet.getFeature() == V5_FEATURE_ID) {
                        switch (v3Packet.getType()) {
                            case RESPONSE:
                                // value is the payload. Each case reads fixed positions from it,
                                // so the device must send at least that many bytes for the
                                // command.
                                ResponsePacket responsePacket = (ResponsePacket) v3Packet;
                                byte[] value = responsePacket.getData();
                                switch (responsePacket.getCommand()) {
                                    // The battery reply holds two signed bytes, left then right,
                                    // so a raw 0xFF arrives as -1 and keeps the blocking overlays
                                    // shown. The pair is uploaded in a form such as 80-75. After
                                    // that, all four overlays are hidden only when both sides are
                                    // known.
                                    case 0x06:
                                        batteryLeft = value[0];
                                        batteryRight = value[1];
                                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResult, batteryLeft + "-" + batteryRight);
                                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResDes, batteryLeft + "-" + batteryRight);
                                        uploadDeviceControl(1);
                                        binding.preViewHeadSmart.setVisibility((batteryLeft == -1 || batteryRight == -1) ? View.VISIBLE : View.GONE);
                                        binding.preViewHeadSmartCallControl.setVisibility((batteryLeft == -1 || batteryRight == -1) ? View.VISIBLE : View.GONE);
                                        binding.preViewHeadSmartMusicControl.setVisibility((batteryLeft == -1 || batteryRight == -1) ? View.VISIBLE : View.GONE);
                                        binding.preViewShakeCount.setVisibility((batteryLeft == -1 || batteryRight == -1) ? View.VISIBLE : View.GONE);
                                        break;
                                    case 0x14:
                                        // Two three-part versions are packed into the first six
                                        // bytes, and each byte is printed as a signed decimal. For
                                        // example, bytes 0,0,0,2,9,3 give version 0.0.0 and
                                        // version2 2.9.3, and finalVersion falls back to version2
                                        // because the first is all zero.
                                        String version = value[0] + "." + value[1] + "." + value[2];
                                        String version2 = value[3] + "." + value[4] + "." + value[5];
                                        String finalVersion = BaseVersionUtil.compareVersion(version, "0.0.0") == 0 ? version2 : version;
                                        if (BLManager.getInstance().productId.equals(ProductId.ARC_II_SPORT.id)
                                                || BLManager.getInstance().productId.equals(ProductId.ARC_II_STANDARD.id)
                                                || BLManager.getInstance().productId.equals(ProductId.ARC_II_GAMING.id)) {
                                            // On Arc II, a compare result of 1 against 4.0.0
                                            // switches to the separate call and music rows and
                                            // queries both states. Any other result shows the
                                            // single all-in-one switch row and queries its state.
                                            if (BaseVersionUtil.compareVersion(finalVersion, "4.0.0") == 1) {
                                                V5BLManager.getInstance().sendCommand(ArcIIHeadSmartActivity.this, ARC_II_GET_CALL_CONTROL);
                                                V5BLManager.getInstance().sendCommand(ArcIIHeadSmartActivity.this, ARC_II_GET_MUSIC_CONTROL);
                                                binding.llHeadSmartUICallControl.setVisibility(View.VISIBLE);
                                                binding.llHeadSmartUIMusicControl.setVisibility(View.VISIBLE);
                                                binding.llHeadSmartUI.setVisibility(View.GONE);
                                            } else {
                                                V5BLManager.getInstance().sendCommand(ArcIIHeadSmartActivity.this, ARC_II_GET_HEAD_SMART_STATE);
                                                binding.llHeadSmartUICallControl.setVisibility(View.GONE);
                                                binding.llHeadSmartUIMusicControl.setVisibility(View.GONE);
                                                binding.llHeadSmartUI.setVisibility(View.VISIBLE);
                                            }
                                        } else if (BLManager.getInstance().productId.equals(ProductId.ARC_III_MUSIC.id)
                                                || BLManager.getInstance().productId.equals(ProductId.ARC_III_MUSIC_PRO.id)
                                                || BLManager.getInstance().productId.equals(ProductId.ARC_III_GAME.id)
                                                || BLManager.getInstance().productId.equals(ProductId.ARC_III_SPORT.id)
                                                || BLManager.getInstance().productId.equals(ProductId.ARC_III_SPORT_PRO.id)
                                                || BLManager.getInstance().productId.equals(ProductId.ARC_III_SPORT_MAX.id)) {
                                            // Arc III picks one of the two versions. It takes
                                            // version2 when version is 0.0.0, and also when
                                            // version2 is non-zero and version compares as 1
                                            // against it; otherwise it takes version. For example,
                                            // if 2.9.3 compares as 1 against 2.8.5, v is 2.8.5.
                                            String v;
                                            if (version.equals("0.0.0")) {
                                                v = version2;
                                            } else {
                                                if (!version2.equals("0.0.0") && BaseVersionUtil.compareVersion(version, version2) == 1) {
                                                    v = version2;
                                                } else {
                                                    v = version;
                                                }
                                            }
                                            // the patch number is ignored; the shake count setting needs 2.8 or newer
                                            finalVersion = v.substring(0, v.lastIndexOf(".")) + ".1";
                                            // With the patch forced to 1, 2.8.5 becomes 2.8.1,
                                            // which matches the target, so the frame shows and the
                                            // count is queried. Any result other than -1 passes.
                                            if (VersionUtil.compareVersion(finalVersion, "2.8.1") != -1) {
                                                V5BLManager.getInstance().sendCommand(ArcIIHeadSmartActivity.this, ARC_III_GET_MOTION_SHAKE_COUNT);
                                                binding.frameShakeCount.setVisibility(View.VISIBLE);
                                            } else {
                                                binding.frameShakeCount.setVisibility(View.GONE);
                                            }
                                        }
                                        // For Arc III the uploaded version is the normalized one
                                        // ending in .1, for Arc II it is the raw finalVersion, and
                                        // for other products it is the all-zero fallback from
                                        // above.
                                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_FW_VERSION.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_FW_VERSION.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_FW_VERSION.actionResult, finalVersion);
                                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_FW_VERSION.actionResDes, finalVersion);
                                        uploadDeviceControl(1);
                                        break;
                                    // The all-in-one state is requested only on the Arc II branch
                                    // above. A byte of 1 means on and any other byte means off.
                                    // The flag is cleared around setChecked so the switch listener
                                    // cannot send the state back, then checkColorView recolors all
                                    // rows again.
                                    case ARC_II_GET_HEAD_SMART_STATE:
                                        canSendHeadSmartAll = false;
                                        binding.switchHeadSmart.setChecked(value[0] == 1);
                                        canSendHeadSmartAll = true;
                                        checkColorView(0, value[0] == 1 ? 0 : -1);
                                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_HEAD_SMART_UI_ALL_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_HEAD_SMART_UI_ALL_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_HEAD_SMART_UI_ALL_STATE.actionResult, value[0] == 1 ? 1 : 0);
                                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_HEAD_SMART_UI_ALL_STATE.actionResDes, value[0] == 1 ? "" : "");
                                        uploadDeviceControl(1);
                                        break;
                                    // The music-control reply drives the music switch and, through
                                    // checkColorView type 2, the turn rows and the shake-count
                                    // buttons. It is uploaded under the same all-in-one read code
                                    // as the case above.
                                    case 0x67:
                                        canSendMusicControl = false;
                                        binding.switchHeadSmartMusicControl.setChecked(value[0] == 1);
                                        canSendMusicControl = true;
                                        checkColorView(2, value[0] == 1 ? 0 : -1);
                                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_HEAD_SMART_UI_ALL_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_HEAD_SMART_UI_ALL_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_HEAD_SMART_UI_ALL_STATE.actionResult, value[0] == 1 ? 1 : 0);
                                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_HEAD_SMART_UI_ALL_STATE.actionResDes, value[0] == 1 ? "" : "");
                                        uploadDeviceControl(1);
                                        break;
                                    // The 0x69 reply first queries the music-control state,
                                    // choosing the Arc II or Arc III variant by product, so the
                                    // music switch is refreshed after the call switch. It then
                                    // sets the call switch without sending and recolors the nod
                                    // and shake rows.
                                    case 0x69:
                                        if (BLManager.getInstance().productId.equals(ProductId.ARC_II_SPORT.id)
                                                || BLManager.getInstance().productId.equals(ProductId.ARC_II_STANDARD.id)
                                                || BLManager.getInstance().productId.equals(ProductId.ARC_II_GAMING.id)) {
                                            V5BLManager.getInstance().sendCommand(mContext, ARC_II_GET_MUSIC_CONTROL);
                                        } else {
                                            V5BLManager.getInstance().sendCommand(mContext, ARC_III_GET_HEAD_MUSIC_CONTROL);
                                        }
                                        canSendCallControl = false;
                                        binding.switchHeadSmartCallControl.setChecked(value[0] == 1);
                                        canSendCallControl = true;
                                        checkColorView(1, value[0] == 1 ? 0 : -1);
                                        break;
                                    // A count of 2 checks rbTwice and any other value checks
                                    // rbOnce, with sending blocked so check does not echo the
                                    // count back. The turn labels take the suffix only when the
                                    // music switch is also on.
                                    case ARC_III_GET_MOTION_SHAKE_COUNT:
                                        canSendCount = false;
                                        binding.rgShakeCount.check(value[0] == 2 ? R.id.rbTwice : R.id.rbOnce);
                                        if (binding.switchHeadSmartMusicControl.isChecked() && binding.frameShakeCount.getVisibility() == View.VISIBLE && binding.rbTwice.isEnabled() && binding.rbTwice.isChecked()) {
                                            binding.tvTurnLeftHeadAction.setText(getString(R.string.TurnLeftHeadAction) + " " + getString(R.string.ActionTwice));
                                            binding.tvTurnRightHeadAction.setText(getString(R.string.TurnRightHeadAction) + " " + getString(R.string.ActionTwice));
                                        } else {
                                            binding.tvTurnLeftHeadAction.setText(getString(R.string.TurnLeftHeadAction));
                                            binding.tvTurnRightHeadAction.setText(getString(R.string.TurnRightHeadAction));
                                        }
                                        canSendCount = true;
                                        break;
                                }
                                break;
                            // Battery notifications arrive unrequested. They update only the
                            // stored values and the overlays and, unlike the reply, are not
                            // uploaded.
                            case NOTIFICATION:
                                NotificationPacket notificationPacket = (NotificationPacket) v3Packet;
                                value = notificationPacket.getData();
                                switch (notificationPacket.getCommand()) {
                                    case 0x06:
                                        batteryLeft = value[0];
                                        batteryRight = value[1];
                                        binding.preViewHeadSmart.setVisibility((batteryLeft == -1 || batteryRight == -1) ? View.VISIBLE : View.GONE);
                                        binding.preViewHeadSmartCallControl.setVisibility((batteryLeft == -1 || batteryRight == -1) ? View.VISIBLE : View.GONE);
                                        binding.preViewHeadSmartMusicControl.setVisibility((batteryLeft == -1 || batteryRight == -1) ? View.VISIBLE : View.GONE);
                                        binding.preViewShakeCount.setVisibility((batteryLeft == -1 || batteryRight == -1) ? View.VISIBLE : View.GONE);
                                        break;
                                }
                                break;
                        }
                    }
                }
            });
        }
    }

    /**
     * The Command and GaiaPacket callbacks are unused here; all device input this page handles
     * comes through receivePacketNew.
     */
    @Override
    public void receiveCommandA(Command command) {

    }

    @Override
    public void receivePacketA(GaiaPacket gaiaPacket, GaiaPacket v3Packet) {

    }

}
