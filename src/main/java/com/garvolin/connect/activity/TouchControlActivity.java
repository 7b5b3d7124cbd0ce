/*
 * Lets the user view and change what each touch gesture does on the left and right earbud of the
 * connected headset. On resume it asks the device for its touch settings with a product-specific
 * command. receivePacketNew unpacks the reply into the eight-slot sendValues array, which backs
 * every label on the page. Tapping a gesture row opens a TouchControlArcIIDialog with that
 * gesture's option list; on confirm, the listener stores the choice in the current side's slot,
 * redraws the label, sends all eight slots back to the device and uploads a control record. isLeft
 * picks which half of sendValues the labels and dialogs use.
 */
package com.garvolin.connect.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.base.BluetoothActivityNew;
import com.garvolin.connect.base.DialogConfirmListener;
import com.garvolin.connect.dailog.TouchControlArcIIDialog;
import com.garvolin.connect.databinding.ActivityTouchControlBinding;
import com.garvolin.library.APPLibrary;
import com.garvolin.library.util.DeviceControlCode;
import com.garvolin.library.util.StringUtil;
import com.midetor.spplibrary.BLManager;
import com.midetor.spplibrary.Command;
import com.midetor.spplibrary.ProductId;
import com.midetor.spplibrary.V5BLManager;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.ResponsePacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;

import java.util.Arrays;
import static com.midetor.spplibrary.v5.common.V5CommandIds.*;

/**
 * 耳机按键设置页面
 */
public class TouchControlActivity extends BluetoothActivityNew<ActivityTouchControlBinding> {
    /**
     * Gesture codes passed to the dialog as "action" and read back from params[0] of the confirm
     * callback to decide which slot to update.
     */
    public static final int PRESS_ONCE = 0;
    public static final int PRESS_TWICE = PRESS_ONCE + 1;
    public static final int PRESS_THRICE = PRESS_TWICE + 1;
    public static final int LONG_PRESS = PRESS_THRICE + 1;
    /**
     * Option labels per gesture, built in init; a stored slot value is used as an index into the
     * matching array, so each array's order is the device's code order.
     */
    private String[] pressOnceValues;
    private String[] pressTwiceValues;
    private String[] pressThriceValues;
    private String[] longPressValues;
    /**
     * True while the left earbud tab is selected; chooses slots 0-3 versus 4-7 of sendValues.
     */
    private boolean isLeft = true;
    /**
     * Device touch settings, one digit per slot: left side in 0-3 and right side in 4-7, each side
     * ordered single press, long press, double press, triple press. Filled from the device reply
     * and sent back whole on every change.
     */
    private int[] sendValues = new int[8];
    /**
     * Holds the most recently opened dialog so setDialogListener can attach the confirm callback
     * after show().
     */
    private TouchControlArcIIDialog touchControlArcIIDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_touch_control;
    }

    @Override
    public void init() {
        binding.titleLayout.tvTitle.setText(getString(R.string.Touch_Pad_Control));
        binding.titleLayout.ibBack.setOnClickListener(this);
        binding.tvArcSelectLeft.setBackground(MyApplication.languageLeftDrawable);
        binding.tvArcSelectRight.setBackground(MyApplication.languageRightDrawable);
        binding.tvArcSelectLeft.setBackground(MyApplication.getInstance().getLanguageLeftDrawable(this));
        binding.tvArcSelectRight.setBackground(MyApplication.getInstance().getLanguageRightDrawable(this));
        // Left starts selected to match the isLeft default of true.
        binding.tvArcSelectLeft.setSelected(true);
        binding.tvArcSelectRight.setSelected(false);
        changeSideTextColor();
        binding.tvArcSelectLeft.setOnClickListener(this);
        binding.tvArcSelectRight.setOnClickListener(this);
        binding.rlActionPressOnce.setOnClickListener(this);
        binding.rlActionPressTwice.setOnClickListener(this);
        binding.rlActionPressThrice.setOnClickListener(this);
        binding.rlActionLongPress.setOnClickListener(this);
        // ARC II models hide the long-press row, so only single, double and triple press can be
        // changed on them.
        if (BLManager.getInstance().productId.equals(ProductId.ARC_II_STANDARD.id) ||
                BLManager.getInstance().productId.equals(ProductId.ARC_II_GAMING.id) ||
                BLManager.getInstance().productId.equals(ProductId.ARC_II_SPORT.id)) {
            binding.rlActionLongPress.setVisibility(View.GONE);
        } else {
            binding.rlActionLongPress.setVisibility(View.VISIBLE);
        }
        // Index order here matches the stored codes; e.g. a double-press slot of 0 shows Next
        // Track, while a triple-press slot of 0 shows Previous Track.
        pressOnceValues = new String[]{getString(R.string.TouchPlayPause), getString(R.string.TouchNone)};
        pressTwiceValues = new String[]{getString(R.string.TouchNextTrack), getString(R.string.TouchPlayPause), getString(R.string.TouchPreviousTrack), getString(R.string.TouchNone)};
        pressThriceValues = new String[]{getString(R.string.TouchPreviousTrack), getString(R.string.TouchPlayPause), getString(R.string.TouchNextTrack), getString(R.string.TouchNone)};
        // The long-press list length depends on the model: four options for the two models tested
        // first, three for the other listed ARC III models and two otherwise. None is the last
        // entry in every list, which the code relies on when it maps a stored 4.
        if (BLManager.getInstance().productId.equals(ProductId.ARC_III_MUSIC_PRO.id) || BLManager.getInstance().productId.equals(ProductId.ARC_III_SPORT_MAX.id)) {
            longPressValues = new String[]{getString(R.string.TouchVoiceAssistant), getString(R.string.TouchDolby), getString(R.string.TouchANC), getString(R.string.TouchNone)};
        } else if (BLManager.getInstance().productId.equals(ProductId.ARC_III_MUSIC.id)
                || BLManager.getInstance().productId.equals(ProductId.ARC_III_SPORT.id)
                || BLManager.getInstance().productId.equals(ProductId.ARC_III_SPORT_PRO.id)
                || BLManager.getInstance().productId.equals(ProductId.ARC_III_YOUNG.id)
                || BLManager.getInstance().productId.equals(ProductId.ARC_III_GAME.id)
        ) {
            longPressValues = new String[]{getString(R.string.TouchVoiceAssistant), getString(R.string.TouchDolby), getString(R.string.TouchNone)};
        } else {
            longPressValues = new String[]{getString(R.string.TouchVoiceAssistant), getString(R.string.TouchNone)};
        }
    }

    /**
     * The selected tab's text is white and the other uses color_touch_side, so this must be called
     * after the selected state changes.
     */
    private void changeSideTextColor() {
        binding.tvArcSelectLeft.setTextColor(getResources().getColor(binding.tvArcSelectLeft.isSelected() ? R.color.white : R.color.color_touch_side));
        binding.tvArcSelectRight.setTextColor(getResources().getColor(binding.tvArcSelectRight.isSelected() ? R.color.white : R.color.color_touch_side));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.ibBack) {
            finish();
        } else if (id == R.id.tvArcSelectLeft) {
            // Re-tapping the active tab returns early and leaves the labels as they are.
            if (binding.tvArcSelectLeft.isSelected()) return;
            isLeft = true;
            binding.tvArcSelectLeft.setSelected(true);
            binding.tvArcSelectRight.setSelected(false);
            // isLeft is switched first so that setFunctionValue reads the other half of
            // sendValues.
            setFunctionValue();
            changeSideTextColor();
        } else if (id == R.id.tvArcSelectRight) {
            if (binding.tvArcSelectRight.isSelected()) return;
            isLeft = false;
            binding.tvArcSelectRight.setSelected(true);
            binding.tvArcSelectLeft.setSelected(false);
            setFunctionValue();
            changeSideTextColor();
        } else if (id == R.id.rlActionPressOnce) {
            Bundle bundle = new Bundle();
            bundle.putInt("action", PRESS_ONCE);
            bundle.putStringArray("msg", pressOnceValues);
            // Single press has no reordering: the stored code is both the list position and the
            // function, e.g. 1 preselects None.
            bundle.putInt("position", isLeft ? sendValues[0] : sendValues[4]);
            bundle.putInt("function", isLeft ? sendValues[0] : sendValues[4]);
            touchControlArcIIDialog = new TouchControlArcIIDialog(this);
            touchControlArcIIDialog.setArguments(bundle);
            touchControlArcIIDialog.show(getSupportFragmentManager(), "");
            setDialogListener();
        } else if (id == R.id.rlActionPressTwice) {
            // The dialog shows the double-press options as Play/Pause, Previous, Next, None, which
            // differs from the code order in pressTwiceValues.
            String[] messages = new String[4];
            messages[0] = pressTwiceValues[1];
            messages[1] = pressTwiceValues[2];
            messages[2] = pressTwiceValues[0];
            messages[3] = pressTwiceValues[3];
            int function = isLeft ? sendValues[2] : sendValues[6];
            int position = function;
            // Finds where the stored function's label sits in the reordered list; e.g. stored 0
            // (Next Track) matches messages[2], so position 2 is preselected while function stays
            // 0. If no label matches, position stays equal to function.
            for (int i = 0; i < 4; i++) {
                if (messages[i].equals(pressTwiceValues[function])) {
                    position = i;
                }
            }
            Bundle bundle = new Bundle();
            bundle.putInt("action", PRESS_TWICE);
            bundle.putStringArray("msg", messages);
            bundle.putInt("position", position);
            bundle.putInt("function", function);
            touchControlArcIIDialog = new TouchControlArcIIDialog(this);
            touchControlArcIIDialog.setArguments(bundle);
            touchControlArcIIDialog.show(getSupportFragmentManager(), "");
            setDialogListener();
        } else if (id == R.id.rlActionPressThrice) {
            // Same display order as double press, built from pressThriceValues; e.g. stored 0
            // (Previous Track) lands at position 1.
            String[] messages = new String[4];
            messages[0] = pressThriceValues[1];
            messages[1] = pressThriceValues[0];
            messages[2] = pressThriceValues[2];
            messages[3] = pressThriceValues[3];
            int function = isLeft ? sendValues[3] : sendValues[7];
            int position = function;
            for (int i = 0; i < 4; i++) {
                if (messages[i].equals(pressThriceValues[function])) {
                    position = i;
                }
            }
            Bundle bundle = new Bundle();
            bundle.putInt("action", PRESS_THRICE);
            bundle.putStringArray("msg", messages);
            bundle.putInt("position", position);
            bundle.putInt("function", function);
            touchControlArcIIDialog = new TouchControlArcIIDialog(this);
            touchControlArcIIDialog.setArguments(bundle);
            touchControlArcIIDialog.show(getSupportFragmentManager(), "");
            setDialogListener();
        } else if (id == R.id.rlActionLongPress) {
            Bundle bundle = new Bundle();
            bundle.putInt("action", LONG_PRESS);
            bundle.putStringArray("msg", longPressValues);
            // A stored long-press value of 4 is shown as the last entry (None) whatever the list
            // length; e.g. with the two-entry list, 4 becomes position 1. Other values are used
            // directly.
            bundle.putInt("position", isLeft ? (sendValues[1] == 4 ? longPressValues.length - 1 : sendValues[1]) : (sendValues[5] == 4 ? longPressValues.length - 1 : sendValues[5]));
            bundle.putInt("function", isLeft ? (sendValues[1] == 4 ? longPressValues.length - 1 : sendValues[1]) : (sendValues[5] == 4 ? longPressValues.length - 1 : sendValues[5]));
            touchControlArcIIDialog = new TouchControlArcIIDialog(this);
            touchControlArcIIDialog.setArguments(bundle);
            touchControlArcIIDialog.show(getSupportFragmentManager(), "");
            setDialogListener();
        }
    }

    /**
     * Must run after each new dialog is created, because every click replaces
     * touchControlArcIIDialog.
     */
    private void setDialogListener() {
        touchControlArcIIDialog.setDialogConfirmListener((params) -> {
            // params[0] is the gesture code given as "action", and params[1] is used as an index
            // into that gesture's value array; both are parsed as decimal ints.
            int action = Integer.parseInt(params[0]);
            int function = Integer.parseInt(params[1]);
            switch (action) {
                case PRESS_ONCE:
                    // Only the slot for the current side and gesture changes; the other seven keep
                    // their values.
                    sendValues[isLeft ? 0 : 4] = function;
                    binding.tvPressOnceFunction.setText(isLeft ? pressOnceValues[sendValues[0]] : pressOnceValues[sendValues[4]]);
                    break;
                case PRESS_TWICE:
                    sendValues[isLeft ? 2 : 6] = function;
                    binding.tvPressTwiceFunction.setText(isLeft ? pressTwiceValues[sendValues[2]] : pressTwiceValues[sendValues[6]]);
                    break;
                case PRESS_THRICE:
                    sendValues[isLeft ? 3 : 7] = function;
                    binding.tvPressThriceFunction.setText(isLeft ? pressThriceValues[sendValues[3]] : pressThriceValues[sendValues[7]]);
                    break;
                case LONG_PRESS:
                    sendValues[isLeft ? 1 : 5] = function;
                    // Uses the same 4-to-last mapping as the dialog position, so a stored 4 still
                    // displays None.
                    binding.tvLongPressFunction.setText(isLeft ? longPressValues[sendValues[1] == 4 ? longPressValues.length - 1 : sendValues[1]] : longPressValues[sendValues[5] == 4 ? longPressValues.length - 1 : sendValues[5]]);
                    break;
            }
            // All eight slots go out together as a string of single digits; e.g. {0,1,0,0,0,1,0,0}
            // becomes "01000100" before StringUtil.toBytes converts it to the payload.
            StringBuilder sendStr = new StringBuilder();
            for (int sendValue : sendValues) {
                sendStr.append(sendValue);
            }
            byte[] values = StringUtil.toBytes(sendStr.toString());
            // The write command is chosen by product family. For a product in none of the lists
            // nothing is sent, though the control record below is still filled and uploaded.
            if (BLManager.getInstance().productId.equals(ProductId.ARC.id) || BLManager.getInstance().productId.equals(ProductId.ARC_JP.id)) {
                V5BLManager.getInstance().sendCommand(this, ARC_SET_TOUCH_CONTROL, values);
            } else if (BLManager.getInstance().productId.equals(ProductId.ARC_II_STANDARD.id) ||
                    BLManager.getInstance().productId.equals(ProductId.ARC_II_GAMING.id) ||
                    BLManager.getInstance().productId.equals(ProductId.ARC_II_SPORT.id)) {
                V5BLManager.getInstance().sendCommand(this, ARC_II_SET_TOUCH, values);
            } else if (BLManager.getInstance().productId.equals(ProductId.ARC_III_MUSIC.id)
                    || BLManager.getInstance().productId.equals(ProductId.ARC_III_MUSIC_PRO.id)
                    || BLManager.getInstance().productId.equals(ProductId.ARC_III_SPORT.id)
                    || BLManager.getInstance().productId.equals(ProductId.ARC_III_SPORT_PRO.id)
                    || BLManager.getInstance().productId.equals(ProductId.ARC_III_SPORT_MAX.id)
                    || BLManager.getInstance().productId.equals(ProductId.ARC_III_YOUNG.id)
                    || BLManager.getInstance().productId.equals(ProductId.ARC_III_GAME.id)) {
                V5BLManager.getInstance().sendCommand(this, ARC_III_SET_CUSTOM_TOUCH, values);
            }
            // Records the write, with the product's brand name and the sent bytes, for upload.
            deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_TOUCH_CUSTOM_VALUE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
            deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_TOUCH_CUSTOM_VALUE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
            deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_TOUCH_CUSTOM_VALUE.actionResult, Arrays.toString(values));
            deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_TOUCH_CUSTOM_VALUE.actionResDes, Arrays.toString(values));
            uploadDeviceControl(0);
        });
    }

    /**
     * Reads the four slots of the current side and shows each as its label. Slot values must be
     * valid indexes into the value arrays, except for long press, where 4 maps to the last entry.
     */
    private void setFunctionValue() {
        binding.tvPressOnceFunction.setText(isLeft ? pressOnceValues[sendValues[0]] : pressOnceValues[sendValues[4]]);
        binding.tvPressTwiceFunction.setText(isLeft ? pressTwiceValues[sendValues[2]] : pressTwiceValues[sendValues[6]]);
        binding.tvPressThriceFunction.setText(isLeft ? pressThriceValues[sendValues[3]] : pressThriceValues[sendValues[7]]);
        binding.tvLongPressFunction.setText(isLeft ? longPressValues[sendValues[1] == 4 ? longPressValues.length - 1 : sendValues[1]] : longPressValues[sendValues[5] == 4 ? longPressValues.length - 1 : sendValues[5]]);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests the current settings each time the page resumes; the reply arrives in
        // receivePacketNew. Products outside these lists get no request and keep the default
        // zeros.
        if (BLManager.getInstance().productId.equals(ProductId.ARC.id) || BLManager.getInstance().productId.equals(ProductId.ARC_JP.id)) {
            V5BLManager.getInstance().sendCommand(this, ARC_GET_TOUCH_CONTROL);
        } else if (BLManager.getInstance().productId.equals(ProductId.ARC_II_STANDARD.id) ||
                BLManager.getInstance().productId.equals(ProductId.ARC_II_GAMING.id) ||
                BLManager.getInstance().productId.equals(ProductId.ARC_II_SPORT.id)) {
            V5BLManager.getInstance().sendCommand(this, ARC_II_GET_TOUCH);
        } else if (BLManager.getInstance().productId.equals(ProductId.ARC_III_MUSIC.id)
                || BLManager.getInstance().productId.equals(ProductId.ARC_III_MUSIC_PRO.id)
                || BLManager.getInstance().productId.equals(ProductId.ARC_III_SPORT.id)
                || BLManager.getInstance().productId.equals(ProductId.ARC_III_SPORT_PRO.id)
                || BLManager.getInstance().productId.equals(ProductId.ARC_III_SPORT_MAX.id)
                || BLManager.getInstance().productId.equals(ProductId.ARC_III_YOUNG.id)
                || BLManager.getInstance().productId.equals(ProductId.ARC_III_GAME.id)) {
            V5BLManager.getInstance().sendCommand(this, ARC_III_GET_CUSTOM_TOUCH);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page name is set before uploadPageInfo so that the report carries it.
        currentPage = "PAGE_GARVOLIN_TOUCH_CHECK";
        uploadPageInfo();
    }

    @Override
    public void connectedA(String deviceName, String deviceMac) {

    }

    @Override
    public void sppDisconnectedA() {
        // Losing the connection returns to MainActivity and closes this page.
        startActivity(new Intent(APPLibrary.getInstance().getContext(), MainActivity.class));
        finish();
    }

    @Override
    public void receivePacketNew(V3Packet packet) {
        // Skipped once the activity is finishing. The work is posted to the UI thread because it
        // updates views and sendValues.
        if (!isFinishing()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (packet.getFeature() == V5_FEATURE_ID) {
                        switch (packet.getType()) {
                            case RESPONSE:
                                ResponsePacket messagePacket = (ResponsePacket) packet;
                                byte[] data = messagePacket.getData();
                                int command = messagePacket.getCommand();
                                // Touch-setting replies are recognised by ARC_GET_TOUCH_CONTROL or
                                // command 89; other responses are ignored.
                                if (command == ARC_GET_TOUCH_CONTROL || command == 89) {
                                    // Each byte yields two hex characters and each character
                                    // becomes one slot, so a four-byte reply fills all eight; e.g.
                                    // bytes 0x01 0x00 give slots 0,1,0,0. The loop and parse
                                    // expect at most four bytes, with every character a digit 0-9.
                                    String touchValue = StringUtil.bytesToHex(data);
                                    for (int i = 0; i < touchValue.length(); i++) {
                                        sendValues[i] = Integer.parseInt(String.valueOf(touchValue.charAt(i)));
                                    }
                                    // Redraws the current side's labels from the new values.
                                    setFunctionValue();
                                    deviceControlBean.actionCode = String.format(DeviceControlCode.READ_TOUCH_CUSTOM_VALUE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_TOUCH_CUSTOM_VALUE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                    deviceControlBean.actionResult = String.format(DeviceControlCode.READ_TOUCH_CUSTOM_VALUE.actionResult, Arrays.toString(sendValues));
                                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_TOUCH_CUSTOM_VALUE.actionResDes, Arrays.toString(sendValues));
                                    uploadDeviceControl(0);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
            });
        }
    }

    /**
     * GaiaPacket traffic is not handled on this page; touch-setting replies arrive through
     * receivePacketNew.
     */
    @Override
    public void receivePacketA(GaiaPacket gaiaPacket, GaiaPacket cmdPacket) {

    }

    @Override
    public void sppConnectFailedA() {

    }

    @Override
    public void receiveCommandA(Command command) {

    }

}
