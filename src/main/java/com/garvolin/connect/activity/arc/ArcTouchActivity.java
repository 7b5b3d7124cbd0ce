/*
 * Lets the user view and change what one, two and three taps and a long press on each earbud's
 * touch pad do, for ARC and ARC II products. Eight action values live in sendValues: the left
 * earbud in slots 0 to 3 and the right in 4 to 7, each half ordered press once, long press, press
 * twice, press thrice. onResume asks the device for the current layout, and receivePacketNew fills
 * sendValues from the reply and redraws the labels. Confirming a choice in ArcTouchDialog writes
 * all eight values back and reports the action, while the left/right tabs only change which half
 * the labels show.
 */
package com.garvolin.connect.activity.arc;

import android.content.Intent;
import android.view.View;

import com.garvolin.connect.R;
import com.garvolin.connect.activity.DeviceConnectActivity;
import com.garvolin.connect.base.BluetoothActivityNew;
import com.garvolin.connect.dailog.ArcTouchDialog;
import com.garvolin.connect.databinding.ActivityArcTouchBinding;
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

public class ArcTouchActivity extends BluetoothActivityNew<ActivityArcTouchBinding> {

    private ArcTouchDialog arcTouchDialog;

    /**
     * Picks which half of sendValues the labels, the dialog and a confirmed choice use: slots 0 to
     * 3 when true, 4 to 7 when false.
     */
    private boolean isLeft = true;

    /**
     * Gesture ids passed to the dialog and switched on in the confirm listener; they are not slot
     * offsets, since PRESS_TWICE is 1 but the left press-twice value lives in slot 2.
     */
    public static final int PRESS_ONCE = 0;
    public static final int PRESS_TWICE = 1;
    public static final int PRESS_THRICE = 2;
    public static final int LONG_PRESS = 3;

    /**
     * Label lists per gesture; a stored value is an index into the matching list, so it must stay
     * below that list's length or the label lookups throw.
     */
    private String[] pressOnceValues;
    private String[] pressTwiceValues;
    private String[] pressThriceValues;
    private String[] longPressValues;

    /**
     * Starts as all zeros, so every gesture shows its first label until the device reply arrives.
     */
    private int[] sendValues = new int[8];

    @Override
    public void init() {
        setTitle(getString(R.string.Touch_Pad_Control));
        binding.ibBack.setOnClickListener(this);
        binding.tvArcSelectLeft.setSelected(true);
        binding.tvArcSelectRight.setSelected(false);
        binding.tvArcSelectLeft.setOnClickListener(this);
        binding.tvArcSelectRight.setOnClickListener(this);
        binding.rlActionPressOnce.setOnClickListener(this);
        binding.rlActionPressTwice.setOnClickListener(this);
        binding.rlActionPressThrice.setOnClickListener(this);
        binding.rlActionLongPress.setOnClickListener(this);

        // ARC II models hide the long press row, but slots 1 and 5 are still part of the eight
        // values written back.
        if ( BLManager.getInstance().productId.equals(ProductId.ARC_II_STANDARD.id)||
            BLManager.getInstance().productId.equals(ProductId.ARC_II_GAMING.id)||
            BLManager.getInstance().productId.equals(ProductId.ARC_II_SPORT.id)){
            binding.rlActionLongPress.setVisibility(View.GONE);
            binding.longPressLine.setVisibility(View.GONE);
        }else {
            binding.rlActionLongPress.setVisibility(View.VISIBLE);
            binding.longPressLine.setVisibility(View.VISIBLE);
        }


        // The position of each label is the number stored and sent for it, e.g. press twice value
        // 0 is next track and 3 is none, so reordering these lists changes what the device
        // receives.
        pressOnceValues = new String[]{getString(R.string.TouchPlayPause),
                getString(R.string.TouchNone)};
        pressTwiceValues = new String[]{getString(R.string.TouchNextTrack),
                getString(R.string.TouchPlayPause),
                getString(R.string.TouchPreviousTrack),
                getString(R.string.TouchNone)};
        pressThriceValues = new String[]{getString(R.string.TouchPreviousTrack),
                getString(R.string.TouchPlayPause),
                getString(R.string.TouchNextTrack),
                getString(R.string.TouchNone)};
        longPressValues = new String[]{getString(R.string.TouchVoiceAssistant),
                getString(R.string.TouchNone)};

        arcTouchDialog = new ArcTouchDialog(this);
        arcTouchDialog.setConfirmListener(new ArcTouchDialog.ConfirmListener() {
            @Override
            public void onConfirmClick(int type, int selectItem) {

                switch (type) {
                    case PRESS_ONCE:
                        // Stores the dialog's selection in the current earbud's slot for this
                        // gesture, then shows its label from the same list.
                        sendValues[isLeft ? 0 : 4] = selectItem;
                        binding.tvPressOnceFunction.setText(isLeft ? pressOnceValues[sendValues[0]] : pressOnceValues[sendValues[4]]);
                        break;
                    case PRESS_TWICE:
                        sendValues[isLeft ? 2 : 6] = selectItem;
                        binding.tvPressTwiceFunction.setText(isLeft ? pressTwiceValues[sendValues[2]] : pressTwiceValues[sendValues[6]]);
                        break;
                    case PRESS_THRICE:
                        sendValues[isLeft ? 3 : 7] = selectItem;
                        binding.tvPressThriceFunction.setText(isLeft ? pressThriceValues[sendValues[3]] : pressThriceValues[sendValues[7]]);
                        break;
                    case LONG_PRESS:
                        sendValues[isLeft ? 1 : 5] = selectItem;
                        binding.tvLongPressFunction.setText(isLeft ? longPressValues[sendValues[1]] : longPressValues[sendValues[5]]);
                        break;
                }

                // Joins the eight values into one digit string; every list has at most four
                // entries, so each value is a single digit, e.g. left 0,1,2,3 and right all 0 give
                // "01230000".
                StringBuilder sb = new StringBuilder();
                for (int value : sendValues) {
                    sb.append(value);
                }

                byte[] bytes = StringUtil.toBytes(sb.toString());

                // The write command depends on the product; for any other product nothing is sent,
                // but the report below is still uploaded.
                if (BLManager.getInstance().productId.equals(ProductId.ARC.id) || BLManager.getInstance().productId.equals(ProductId.ARC_JP.id)) {
                    V5BLManager.getInstance().sendCommand(ArcTouchActivity.this, ARC_SET_TOUCH_CONTROL, bytes);
                } else if (BLManager.getInstance().productId.equals(ProductId.ARC_II_STANDARD.id)||
                        BLManager.getInstance().productId.equals(ProductId.ARC_II_GAMING.id)||
                        BLManager.getInstance().productId.equals(ProductId.ARC_II_SPORT.id)) {
                    V5BLManager.getInstance().sendCommand(ArcTouchActivity.this, ARC_II_SET_TOUCH, bytes);
                }

                // The report records the brand of the connected product and the bytes just built.
                deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_TOUCH_CUSTOM_VALUE.actionCode,ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_TOUCH_CUSTOM_VALUE.actionDes,ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_TOUCH_CUSTOM_VALUE.actionResult,Arrays.toString(bytes));
                deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_TOUCH_CUSTOM_VALUE.actionResDes,Arrays.toString(bytes));
                uploadDeviceControl(0);
            }
        });
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ibBack:
                finish();
                break;
            case R.id.tvArcSelectLeft:              // 左耳机配置
                // Tapping the tab that is already selected does nothing, so the labels are not
                // redrawn needlessly.
                if (binding.tvArcSelectLeft.isSelected()) return;
                isLeft = true;
                binding.tvArcSelectLeft.setSelected(true);
                binding.tvArcSelectRight.setSelected(false);

                binding.tvArcSelectLeft.setTextColor(getResources().getColor(R.color.bg));
                binding.tvArcSelectRight.setTextColor(getResources().getColor(R.color.yellow));

                // Redraws all four labels from the right earbud's half.
                setFunctionValue();
                break;
            case R.id.tvArcSelectRight:             // 右耳机配置
                if (binding.tvArcSelectRight.isSelected()) return;
                isLeft = false;
                binding.tvArcSelectRight.setSelected(true);
                binding.tvArcSelectLeft.setSelected(false);

                binding.tvArcSelectRight.setTextColor(getResources().getColor(R.color.bg));
                binding.tvArcSelectLeft.setTextColor(getResources().getColor(R.color.yellow));
                setFunctionValue();
                break;
            case R.id.rlActionPressOnce:
                // Passes the stored value both as the highlighted index and as the current value,
                // because this list is shown in its own order.
                arcTouchDialog.show();
                arcTouchDialog.setData(PRESS_ONCE, pressOnceValues,
                        isLeft ? sendValues[0] : sendValues[4], isLeft ? sendValues[0] : sendValues[4]);
                break;
            case R.id.rlActionPressTwice:
                arcTouchDialog.show();
                //这里为什么这么写呢：包含原为文案：暂停-播放，上一曲，下一曲，无操作
                String[] pressTwiceTemp = {pressTwiceValues[1], pressTwiceValues[2], pressTwiceValues[0], pressTwiceValues[3]};
                int selectItem = isLeft ? sendValues[2] : sendValues[6];
                int selectIndex = selectItem;
                // Finds where the stored label sits in the reordered list, e.g. stored 0 (next
                // track) is found at index 2; there is no break, so if two labels were equal the
                // last match would win.
                for (int i = 0; i < pressTwiceTemp.length; i++) {
                    if (pressTwiceTemp[i].equals(pressTwiceValues[selectItem])) {
                        selectIndex = i;
                    }
                }
                arcTouchDialog.setData(PRESS_TWICE, pressTwiceTemp,
                        selectIndex, isLeft ? sendValues[2] : sendValues[6]);
                break;
            case R.id.rlActionPressThrice:
                arcTouchDialog.show();
                //这里为什么这么写呢：包含原为文案：：暂停-播放，上一曲，下一曲，无操作
                String[] pressThriceTemp = {pressThriceValues[1], pressThriceValues[0], pressThriceValues[2], pressThriceValues[3]};
                int selectItem2 = isLeft ? sendValues[3] : sendValues[7];
                int selectIndex2 = selectItem2;
                for (int i = 0; i < pressThriceTemp.length; i++) {
                    if (pressThriceTemp[i].equals(pressThriceValues[selectItem2])) {
                        selectIndex2 = i;
                    }
                }
                arcTouchDialog.setData(PRESS_THRICE, pressThriceTemp,
                        selectIndex2, isLeft ? sendValues[3] : sendValues[7]);
                break;
            case R.id.rlActionLongPress:
                arcTouchDialog.show();
                arcTouchDialog.setData(LONG_PRESS, longPressValues,
                        isLeft ? sendValues[1] : sendValues[5], isLeft ? sendValues[1] : sendValues[5]);
                break;
        }
    }

    /**
     * Number of options for a slot, using index % 4 to match the per-earbud order once, long,
     * twice, thrice; slots 4 to 7 map the same as 0 to 3.
     */
    private int optionCount(int index) {
        switch (index % 4) {
            case 0:
                return pressOnceValues.length;
            case 1:
                return longPressValues.length;
            case 2:
                return pressTwiceValues.length;
            default:
                return pressThriceValues.length;
        }
    }

    /**
     * Shows the four labels for the selected earbud, taking each from the slot for that gesture.
     */
    private void setFunctionValue() {
        binding.tvPressOnceFunction.setText(isLeft ? pressOnceValues[sendValues[0]] : pressOnceValues[sendValues[4]]);
        binding.tvPressTwiceFunction.setText(isLeft ? pressTwiceValues[sendValues[2]] : pressTwiceValues[sendValues[6]]);
        binding.tvPressThriceFunction.setText(isLeft ? pressThriceValues[sendValues[3]] : pressThriceValues[sendValues[7]]);
        binding.tvLongPressFunction.setText(isLeft ? longPressValues[sendValues[1]] : longPressValues[sendValues[5]]);
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Asks for the current layout every time the page resumes, with a command matched to the
        // product; other products get no request.
        if (BLManager.getInstance().productId.equals(ProductId.ARC.id) || BLManager.getInstance().productId.equals(ProductId.ARC_JP.id)) {
            V5BLManager.getInstance().sendCommand(this, ARC_GET_TOUCH_CONTROL);
        } else if (BLManager.getInstance().productId.equals(ProductId.ARC_II_STANDARD.id)||
        BLManager.getInstance().productId.equals(ProductId.ARC_II_GAMING.id)||
        BLManager.getInstance().productId.equals(ProductId.ARC_II_SPORT.id)) {
            V5BLManager.getInstance().sendCommand(this, ARC_II_GET_TOUCH);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_arc_touch;
    }


    @Override
    protected void onPause() {
        super.onPause();

        // Names this page for the page report sent by uploadPageInfo.
        currentPage = "PAGE_GARVOLIN_SETTING_TOUCH";
        uploadPageInfo();
    }

    @Override
    public void connectedA(String address, String name) {

    }

    @Override
    public void sppDisconnectedA() {
        // Losing the link leaves this page for the connect screen.
        startActivity(new Intent(APPLibrary.getInstance().getContext(), DeviceConnectActivity.class));
        finish();
    }

    @Override
    public void sppConnectFailedA() {

    }

    @Override
    public void receiveCommandA(Command command) {

    }

    @Override
    public void receivePacketA(GaiaPacket GAIAPacket, GaiaPacket ACKPacket) {

    }

    @Override
    public void receivePacketNew(V3Packet v3Packet) {
        // Replies are ignored once the activity is finishing; the handling runs on the UI thread
        // because it updates views.
        if (!isFinishing()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    switch (v3Packet.getFeature()) {
                        case V5_FEATURE_ID:
                            switch (v3Packet.getType()) {
                                case RESPONSE:
                                    ResponsePacket responsePacket = (ResponsePacket) v3Packet;
                                    byte[] data = responsePacket.getData();

                                    switch (responsePacket.getCommand()) {
                                        // Both products' read replies share one layout and are
                                        // parsed the same way.
                                        case ARC_II_GET_TOUCH:
                                        case ARC_GET_TOUCH_CONTROL:
                                            // each hex digit of the response is one touch action value
                                            String bytesToHex = StringUtil.bytesToHex(data);
                                            // Only the first eight hex digits are used, one per
                                            // slot; a shorter reply leaves the remaining slots
                                            // unchanged.
                                            int count = Math.min(bytesToHex.length(), sendValues.length);
                                            for (int i = 0; i < count; i++) {
                                                // Character.digit with radix 10 returns -1 for the
                                                // hex letters a to f, so those digits, like digits
                                                // at or above the slot's option count, leave the
                                                // slot as it was; e.g. "01230123" sets slots 0 to 3
                                                // and 4 to 7 to 0,1,2,3.
                                                int value = Character.digit(bytesToHex.charAt(i), 10);
                                                if (value >= 0 && value < optionCount(i)) {
                                                    sendValues[i] = value;
                                                }
                                            }
                                            // Redraws the labels for whichever earbud is selected
                                            // now.
                                            setFunctionValue();
                                            deviceControlBean.actionCode = String.format(DeviceControlCode.READ_TOUCH_CUSTOM_VALUE.actionCode,ProductId.getById(BLManager.getInstance().productId).brandName);
                                            deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_TOUCH_CUSTOM_VALUE.actionDes,ProductId.getById(BLManager.getInstance().productId).brandName);
                                            // The report shows the merged sendValues, not the raw
                                            // reply bytes.
                                            deviceControlBean.actionResult = String.format(DeviceControlCode.READ_TOUCH_CUSTOM_VALUE.actionResult,Arrays.toString(sendValues));
                                            deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_TOUCH_CUSTOM_VALUE.actionResDes,Arrays.toString(sendValues));
                                            uploadDeviceControl(0);
                                            break;
                                        default:
                                            break;
                                    }
                                    break;
                                default:
                                    break;
                            }
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }
}
