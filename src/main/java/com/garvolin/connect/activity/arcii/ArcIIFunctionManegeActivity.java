/*
 * Shows a device settings screen for auto-off time, factory reset, a prevent-lost switch and the
 * voice assistant choice, keeping it in step with the connected device over V5 commands. onResume
 * sends four read commands, and receivePacketNew applies each response on the UI thread to the
 * fields and views. The dialogs and the switch send the matching write commands. Each read or
 * write also fills the inherited deviceControlBean and calls uploadDeviceControl. Until a battery
 * reading has set both battery fields to something other than -1, the auto-off, assistant and
 * reset rows show an unavailable notice instead of their dialogs.
 */
package com.garvolin.connect.activity.arcii;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.activity.DeviceConnectActivity;
import com.garvolin.connect.base.ArcIITipsLearnMore;
import com.garvolin.connect.base.BluetoothActivityNew;
import com.garvolin.connect.dailog.ArcIIVoiceAssistantDialog;
import com.garvolin.connect.dailog.AutoOffDialog;
import com.garvolin.connect.dailog.CustomDialog;
import com.garvolin.connect.dailog.FactoryResetDialog;
import com.garvolin.connect.databinding.ActivityArciiFunctionManageBinding;
import com.garvolin.library.APPLibrary;
import com.garvolin.library.util.BaseVersionUtil;
import com.garvolin.library.util.DeviceControlCode;
import com.midetor.spplibrary.BLManager;
import com.midetor.spplibrary.Command;
import com.midetor.spplibrary.ProductId;
import com.midetor.spplibrary.V5BLManager;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.NotificationPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.ResponsePacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;
import static com.midetor.spplibrary.v5.common.V5CommandIds.*;

public class ArcIIFunctionManegeActivity extends BluetoothActivityNew<ActivityArciiFunctionManageBinding> {
    private AutoOffDialog autoOffDialog;
    private FactoryResetDialog factoryResetDialog;
    private ArcIIVoiceAssistantDialog arcIIVoiceAssistantDialog;
    /**
     * Stays -1 until a battery response or notification arrives. While either side is -1, onClick
     * blocks the settings rows and preViewPreventLost is visible.
     */
    private int batteryLeft = -1;
    private int batteryRight = -1;
    /**
     * Starts false, so the switch sends nothing until the first prevent-lost response has set its
     * state. The response handler also clears it briefly so that syncing the switch does not echo
     * a write back to the device.
     */
    private boolean canSendPreventCmd;
    /**
     * The default of 2 falls into the last branch of checkAssistantValue, so the label reads Off
     * until the device reports its setting.
     */
    private int assistantIndex = 2;
    /**
     * Replaced in init by the intent extra, which is then compared against 3.4.0 and 3.5.0 to
     * decide which rows are shown.
     */
    private String deviceVersion = "0.0.0";
    @Override
    public int getLayoutId() {
        return R.layout.activity_arcii_function_manage;
    }

    @Override
    public void init() {
        deviceVersion = getIntent().getStringExtra("deviceVersion");

        binding.tvTitle.setText(getString(R.string.FunctionManage));
        binding.ibBack.setOnClickListener(this);
        binding.llAutoOff.setOnClickListener(this);
        binding.llReset.setOnClickListener(this);
        binding.llAssistant.setOnClickListener(this);
        autoOffDialog = new AutoOffDialog(this);
        // Auto-off dialog indexes used here are 2, 3 and 4, which map to 15, 30 and 60 minutes.
        // Any other index falls through to 0 minutes and the Never label.
        autoOffDialog.setDismissValue(5);
        autoOffDialog.setConfirmListener(new AutoOffDialog.ConfirmListener() {
            @Override
            public void onConfirmClick(int value) {
                int autoOffValue = 0;
                String autoOffText = getString(R.string.Never);
                // Example: confirming index 3 sets the label to the 30-minute string and sends the
                // single byte 30. Confirming index 0 or 1 sends 0 and shows Never.
                switch (value) {
                    case 2:
                        autoOffText = getString(R.string.S15Minutes);
                        autoOffValue = 15;
                        break;
                    case 3:
                        autoOffText = getString(R.string.S30Minutes);
                        autoOffValue = 30;
                        break;
                    case 4:
                        autoOffText = getString(R.string.S60Minutes);
                        autoOffValue = 60;
                        break;
                }
                binding.tvAutoOffValue.setText(autoOffText);
                // write auto-off minutes
                V5BLManager.getInstance().sendCommand(ArcIIFunctionManegeActivity.this, ARC_II_SET_AUTO_OFF,
                        new byte[]{(byte) autoOffValue});
                // The four bean fields must be set before uploadDeviceControl, which reads the
                // shared deviceControlBean. Write actions pass 0, while the read handlers in
                // receivePacketNew pass 1.
                deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_AUTO_OFF.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_AUTO_OFF.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_AUTO_OFF.actionResult, autoOffValue);
                deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_AUTO_OFF.actionResDes, autoOffText);
                ArcIIFunctionManegeActivity.this.uploadDeviceControl(0);
            }
        });

        factoryResetDialog = new FactoryResetDialog(this);
        factoryResetDialog.setConfirmListener(new FactoryResetDialog.ConfirmListener() {
            @Override
            public void onConfirmClick(boolean isReset) {
                // A cancelled dialog (isReset false) sends nothing and logs nothing.
                if (isReset) {
                    // restore factory settings
                    V5BLManager.getInstance().sendCommand(ArcIIFunctionManegeActivity.this, ARC_II_RESET);
                    deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_RESET.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                    deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_RESET.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                    deviceControlBean.actionResult = DeviceControlCode.WRITE_RESET.actionResult;
                    deviceControlBean.actionReDesc = DeviceControlCode.WRITE_RESET.actionResDes;
                    ArcIIFunctionManegeActivity.this.uploadDeviceControl(0);
                }
            }
        });
        binding.switchPreventLost.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The guard filters out setChecked calls made while applying a device response, so
                // only user toggles after the first sync reach the device.
                if (canSendPreventCmd) {
                    if (isChecked) {
                        // The tips dialog appears only when the user turns the switch on. The
                        // state byte (1 on, 0 off) is sent either way.
                        showTipsDialog();
                    }
                    // write prevent-lost state
                    V5BLManager.getInstance().sendCommand(ArcIIFunctionManegeActivity.this, ARC_II_SET_PREVENT_LOST_STATE, new byte[]{(byte) (isChecked ? 1 : 0)});
                }
            }
        });

        binding.preViewPreventLost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This view's visibility follows the battery check in receivePacketNew. A tap on
                // it gives the same notice as a blocked settings row.
                showUnvavilable();
            }
        });
        arcIIVoiceAssistantDialog = new ArcIIVoiceAssistantDialog(this);
        arcIIVoiceAssistantDialog.setConfirmListener(new ArcIIVoiceAssistantDialog.ConfirmListener() {
            @Override
            public void onConfirmClick(int check) {
                // The index is stored first so that checkAssistantValue shows the new label, and
                // it is later passed to setCheck when the dialog reopens.
                assistantIndex = check;
                checkAssistantValue();
                // write voice assistant selection
                V5BLManager.getInstance().sendCommand(ArcIIFunctionManegeActivity.this, ARC_II_SET_ASSISTANT, new byte[]{(byte) check});
            }
        });

        // The prevent-lost row and its divider are shown only when compareVersion returns 1 for
        // the device version against 3.4.0. The assistant row below uses the same test against
        // 3.5.0.
        if (BaseVersionUtil.compareVersion(deviceVersion, "3.4.0") == 1) {
            binding.llPreventLost.setVisibility(View.VISIBLE);
            binding.preventLostLine.setVisibility(View.VISIBLE);
        } else {
            binding.llPreventLost.setVisibility(View.GONE);
            binding.preventLostLine.setVisibility(View.GONE);
        }
        if (BaseVersionUtil.compareVersion(deviceVersion, "3.5.0") == 1) {
            binding.llAssistant.setVisibility(View.VISIBLE);
            binding.assistantLine.setVisibility(View.VISIBLE);
        } else {
            binding.llAssistant.setVisibility(View.GONE);
            binding.assistantLine.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a one-button notice from four string resources joined into a single styled text, with
     * a learn-more span whose page depends on the app language.
     */
    private void showTipsDialog() {
        CustomDialog dialog = new CustomDialog(this);
        TextView message = dialog.findViewById(R.id.message);
        message.setGravity(Gravity.LEFT);
        String preLost = getString(R.string.PreLostMsg) + "\n\n";
        String tips = getString(R.string.WarmTips) + ":\n";
        String str1 = getString(R.string.PreLostTip1);
        String str2 = getString(R.string.TipsLearnMore);

        // These are running end offsets into the joined string. For example, pieces of 10, 6, 20
        // and 9 characters give ends of 10, 16, 36 and 45. The spans then cover [0,10), [10,36)
        // and [36,45), so the tips heading and the first tip share one style.
        final int preLostLen = preLost.length();
        final int tipsLen = preLostLen + tips.length();
        final int str1Len = tipsLen + str1.length();
        final int str2Len = str1Len + str2.length();
        ArcIITipsLearnMore arcIITipsLearnMore;
        // The English language tag selects the English remarks page. Every other language uses the
        // second page.
        if (MyApplication.languageTag == MyApplication.ENGLISH) {
            arcIITipsLearnMore = new ArcIITipsLearnMore(this, "https://www.audio-vendor.example/static/remarksEn1.html");
        }else {
            arcIITipsLearnMore = new ArcIITipsLearnMore(this, "https://www.audio-vendor.example/static/remarks1.html");
        }

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(preLost + tips + str1 + str2);
        // Sizes are absolute with dip set to true, so 18 and 12 are density-independent pixels.
        // The message part is larger than the tip and learn-more parts.
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(18, true), 0, preLostLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(12, true), preLostLen, str1Len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text3)), preLostLen, str1Len, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(12, true), str1Len, str2Len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.yellow)), str1Len, str2Len, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // The learn-more object is attached over the same range as the yellow colour, which makes
        // the last segment its target.
        spannableStringBuilder.setSpan(arcIITipsLearnMore, str1Len, str2Len, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        message.setText(spannableStringBuilder);
        // Without LinkMovementMethod, link-style spans in a TextView do not receive taps.
        message.setMovementMethod(LinkMovementMethod.getInstance());

        dialog.setButtonOne(true);
        dialog.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Outside touches are ignored, so the only way to close this dialog is the single button.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Index 0 shows the default assistant label and index 1 the second assistant label. Any other
     * value, including the initial 2 or an unexpected byte from the device, shows Off.
     */
    private void checkAssistantValue() {
        if (assistantIndex == 0) {
            binding.tvAssistantValue.setText(getString(R.string.DefaultAssistant));
        } else if (assistantIndex == 1) {
            binding.tvAssistantValue.setText(getString(R.string.TencentXW));
        } else {
            binding.tvAssistantValue.setText(getString(R.string.Off));
        }
    }

    @Override
    public void sppDisconnectedA() {
        // Losing the SPP link sends the user back to the connect screen and closes this page.
        startActivity(new Intent(APPLibrary.getInstance().getContext(), DeviceConnectActivity.class));
        finish();
    }

    @Override
    public void sppConnectFailedA() {

    }

    @Override
    public void connectedA(String address, String name) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // read battery, auto-off, prevent-lost and voice assistant state
        V5BLManager.getInstance().sendCommand(this, ARC_II_GET_BATTERY_PERCENT);
        V5BLManager.getInstance().sendCommand(this, ARC_II_GET_AUTO_OFF);
        V5BLManager.getInstance().sendCommand(this, ARC_II_GET_PREVENT_LOST_STATE);
        V5BLManager.getInstance().sendCommand(this, ARC_II_GET_ASSISTANT);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page name is set before uploadPageInfo, which sends it along with the page
        // information.
        this.currentPage = "PAGE_GARVOLIN_ARC_II_FUNCTION_MANAGE";
        uploadPageInfo();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ibBack:
                finish();
                break;
            case R.id.llAutoOff:
                // The same battery guard is repeated for each of the three settings rows.
                if (batteryLeft == -1 || batteryRight == -1) {
                    showUnvavilable();
                    return;
                }
                autoOffDialog.show();
                break;
            case R.id.llAssistant:
                if (batteryLeft == -1 || batteryRight == -1) {
                    showUnvavilable();
                    return;
                }
                arcIIVoiceAssistantDialog.show();
                // Marks the currently stored assistant index in the dialog each time it is opened.
                arcIIVoiceAssistantDialog.setCheck(assistantIndex);
                break;
            case R.id.llReset:
                if (batteryLeft == -1 || batteryRight == -1) {
                    showUnvavilable();
                    return;
                }
                factoryResetDialog.show();
                break;
        }
    }

    private void showUnvavilable() {
        CustomDialog customDialog = new CustomDialog(this);
        customDialog.setTitleText(getString(R.string.TitleInfo));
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

    @Override
    public void receiveCommandA(Command cmd) {

    }

    @Override
    public void receivePacketNew(V3Packet packet) {
        // Packets that arrive while the activity is finishing are dropped, so views are not
        // updated on a closing screen.
        if (!isFinishing()) {
            // Packets may arrive off the main thread. The handler touches binding views, so its
            // work is posted to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only packets for the V5 feature are handled. Anything else is ignored.
                    if (packet.getFeature() == V5_FEATURE_ID) {
                        switch (packet.getType()) {
                            case RESPONSE:
                                ResponsePacket responsePacket = (ResponsePacket) packet;
                                byte[] responseData = responsePacket.getData();
                                switch (packet.getCommand()) {
                                    case ARC_II_GET_BATTERY_PERCENT:
                                        // Expects at least two bytes, left then right. Java bytes
                                        // are signed, so a 0xFF byte becomes -1 and keeps the
                                        // unavailable state.
                                        batteryLeft = responseData[0];
                                        batteryRight = responseData[1];
                                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResult, batteryLeft + "-" + batteryRight);
                                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResDes, batteryLeft + "-" + batteryRight);
                                        uploadDeviceControl(1);
                                        // The preview view stays visible while either side is
                                        // unknown and is hidden once both readings are valid.
                                        binding.preViewPreventLost.setVisibility(batteryLeft == -1 || batteryRight == -1 ? View.VISIBLE : View.GONE);

                                        break;
                                    case ARC_II_GET_AUTO_OFF:
                                        String autoOffText = getString(R.string.Never);
                                        int checked = 0;
                                        // This reverses the confirm mapping. For example, a byte
                                        // of 30 gives the 30-minute label and dialog index 3. A
                                        // value other than 0, 15, 30 or 60 keeps Never and index
                                        // 0.
                                        if (responseData[0] == 0) {
                                            autoOffText = getString(R.string.Never);
                                            checked = 0;
                                        } else if (responseData[0] == 15) {
                                            autoOffText = getString(R.string.S15Minutes);
                                            checked = 2;

                                        } else if (responseData[0] == 30) {
                                            autoOffText = getString(R.string.S30Minutes);
                                            checked = 3;
                                        } else if (responseData[0] == 60) {
                                            autoOffText = getString(R.string.S60Minutes);
                                            checked = 4;
                                        }
                                        binding.tvAutoOffValue.setText(autoOffText);
                                        // Preselects the matching option, so the auto-off dialog
                                        // opens on the device's current setting.
                                        autoOffDialog.setCheck(checked);

                                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_AUTO_OFF.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_AUTO_OFF.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_AUTO_OFF.actionResult, autoOffText);
                                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_AUTO_OFF.actionResDes, autoOffText);
                                        uploadDeviceControl(1);

                                        break;
                                    case ARC_II_GET_ASSISTANT:
                                        // The raw byte is stored as the index. checkAssistantValue
                                        // treats any value other than 0 or 1 as Off.
                                        assistantIndex = responseData[0];
                                        checkAssistantValue();

                                        break;
                                    case ARC_II_GET_PREVENT_LOST_STATE:
                                        // suppress the change listener while reflecting the device state
                                        canSendPreventCmd = false;
                                        binding.switchPreventLost.setChecked(responseData[0] == (byte) 1);
                                        // Turning the flag back on here also enables user toggles
                                        // for the first time after the screen opens.
                                        canSendPreventCmd = true;

                                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_AUTO_OFF.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_AUTO_OFF.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_AUTO_OFF.actionResult, responseData[0]);
                                        // The result description is picked by whether the state
                                        // byte equals 1, the same test used for the switch.
                                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_AUTO_OFF.actionResDes, responseData[0] == (byte) 1 ? "开" : "关");
                                        uploadDeviceControl(1);

                                        break;
                                }
                                break;
                            case NOTIFICATION:
                                NotificationPacket notificationPacket = (NotificationPacket) packet;
                                byte[] notificationData = notificationPacket.getData();
                                switch (packet.getCommand()) {
                                    // Notification command 0x06 carries the same left and right
                                    // battery bytes as the read response. It updates the fields
                                    // and the preview view but uploads nothing.
                                    case 0x06:
                                        batteryLeft = notificationData[0];
                                        batteryRight = notificationData[1];
                                        binding.preViewPreventLost.setVisibility(batteryLeft == -1 || batteryRight == -1 ? View.VISIBLE : View.GONE);
                                        break;
                                }
                        }
                    }
                }
            });
        }
    }

    @Override
    public void receivePacketA(GaiaPacket packet, GaiaPacket packet1) {

    }
}
