/*
 * Shows, and lets the user change, whether each side's touch pad does track control or noise
 * control. Each time the page resumes, it asks the device for both sides with command 24. The
 * reply arrives either as a Command or as a V3 response packet; it fills leftFunction and
 * rightFunction and redraws the two options through changeState(). Tapping an option updates the
 * field for the side whose tab is selected, then writes both values back with command 25. Each
 * call picks its transport from BLManager's product id, and each handled read reply and each write
 * is also reported through uploadDeviceControl.
 */
package com.garvolin.connect.activity;

import android.content.Intent;
import android.view.View;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.base.BluetoothActivityNew;
import com.garvolin.connect.databinding.ActivityTouchpadBinding;
import com.garvolin.library.APPLibrary;
import com.garvolin.library.util.DeviceControlCode;
import com.midetor.spplibrary.BLManager;
import com.midetor.spplibrary.Command;
import com.midetor.spplibrary.ProductId;
import com.midetor.spplibrary.VBLManager;
import com.midetor.spplibrary.ble.VleManager;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.ResponsePacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;

import java.util.Arrays;

/**
 * The type Touch pad control activity.
 *
 */
public class TouchPadControlActivity extends BluetoothActivityNew<ActivityTouchpadBinding> {
    // 0:track control, 1:noise control
    private int leftFunction = 0;
    /**
     * Both fields stay 0 until the device answers. changeState() treats any nonzero value, not
     * only 1, as noise control, and sendCommand() casts each value to a single byte.
     */
    private int rightFunction = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_touchpad;
    }

    @Override
    public void init() {
        setSemiBoldPro(binding.tvTrackTitle);
        setSemiBoldPro(binding.tvANCControl);
        setSemiBoldPro(binding.tvTrackControl);
        binding.titleLayout.tvTitle.setText(getString(R.string.Touch_Pad_Control));
        binding.titleLayout.ibBack.setOnClickListener(this);
        binding.tvAllySelectLeft.setBackground(MyApplication.languageLeftDrawable);
        binding.tvAllySelectRight.setBackground(MyApplication.languageRightDrawable);
        // The left tab starts selected, so the first reply from the device is drawn for the left
        // side.
        binding.tvAllySelectLeft.setSelected(true);
        binding.tvAllySelectRight.setSelected(false);

        binding.tvAllySelectLeft.setOnClickListener(this);
        binding.tvAllySelectRight.setOnClickListener(this);
        binding.rlANCControl.setOnClickListener(this);
        binding.rlTrackControl.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 24: read the touch pad function of both sides
        if (BLManager.getInstance().productId.equals(ProductId.ALLY_PLUS_III.id)) {
            // Only the single product id checked above goes through VleManager's feature command;
            // all others use VBLManager. Asking on every resume, not just in init(), refreshes the
            // choices whenever the user comes back to this page.
            VleManager.getInstance().sendFeatureCommand(24);
        } else {
            VBLManager.getInstance().sendCommand(this, 24);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // currentPage is assigned before uploadPageInfo() so that call sees this page's name.
        currentPage = "PAGE_GARVOLIN_TOUCH_CHECK";
        uploadPageInfo();
    }

    /**
     * Redraws the two option images from the stored value of whichever side tab is selected, so
     * exactly one image ends up selected. For example, with leftFunction 1 and the left tab
     * selected, the noise option is marked and the track option cleared. If neither tab is
     * selected, nothing changes.
     */
    private void changeState() {
        if (binding.tvAllySelectLeft.isSelected()) {
            binding.imgANCControl.setSelected(leftFunction != 0);
            binding.imgTrackControl.setSelected(leftFunction == 0);
        } else if (binding.tvAllySelectRight.isSelected()) {
            binding.imgANCControl.setSelected(rightFunction != 0);
            binding.imgTrackControl.setSelected(rightFunction == 0);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ibBack:
                finish();
                break;
            case R.id.rlANCControl:
                // Tapping the option already shown as selected returns early, so no duplicate
                // write is sent.
                if (binding.imgANCControl.isSelected()) return;
                // Only the selected side changes. The other side keeps its value and is rewritten
                // unchanged, because command 25 always carries both sides.
                if (binding.tvAllySelectLeft.isSelected()) {
                    leftFunction = 1;
                } else {
                    rightFunction = 1;
                }
                changeState();
                sendCommand();
                break;
            case R.id.rlTrackControl:
                // For example, with left 0, right 1 and the right tab selected, tapping track sets
                // right to 0, redraws, and sends {0, 0}.
                if (binding.imgTrackControl.isSelected()) return;
                if (binding.tvAllySelectLeft.isSelected()) {
                    leftFunction = 0;
                } else {
                    rightFunction = 0;
                }
                changeState();
                sendCommand();
                break;
            case R.id.tvAllySelectLeft:
                if (binding.tvAllySelectLeft.isSelected()) return;
                // Mirrors changeState() for the left side before the tab selection flips, then
                // swaps the text colours so the chosen tab is white.
                binding.imgANCControl.setSelected(leftFunction != 0);
                binding.imgTrackControl.setSelected(leftFunction == 0);
                binding.tvAllySelectLeft.setSelected(true);
                binding.tvAllySelectRight.setSelected(false);
                binding.tvAllySelectLeft.setTextColor(getResources().getColor(R.color.white));
                binding.tvAllySelectRight.setTextColor(getResources().getColor(R.color.color_touch_side));
                break;
            case R.id.tvAllySelectRight:
                if (binding.tvAllySelectRight.isSelected()) return;
                // Same as the left tab, using rightFunction and the opposite colours.
                binding.imgANCControl.setSelected(rightFunction != 0);
                binding.imgTrackControl.setSelected(rightFunction == 0);
                binding.tvAllySelectLeft.setSelected(false);
                binding.tvAllySelectRight.setSelected(true);
                binding.tvAllySelectLeft.setTextColor(getResources().getColor(R.color.color_touch_side));
                binding.tvAllySelectRight.setTextColor(getResources().getColor(R.color.white));
                break;
        }
    }

    /**
     * Packs the values as [left, right] and writes them with command 25, choosing the transport
     * the same way as onResume(). The caller has already redrawn the screen, and this class
     * handles no reply to 25, so the shown state does not wait for the device to confirm.
     * uploadDeviceControl gets 0 here and 1 after a read reply.
     */
    private void sendCommand() {
        byte[] functions = new byte[]{(byte) leftFunction, (byte) rightFunction};
        // 25: write the touch pad function of both sides
        if (BLManager.getInstance().productId.equals(ProductId.ALLY_PLUS_III.id)) {
            VleManager.getInstance().sendFeatureCommand(25, functions);
        } else {
            VBLManager.getInstance().sendCommand(this, 25, functions);
        }
        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_TOUCH_CUSTOM_VALUE.actionCode,
                ProductId.getById(BLManager.getInstance().productId).brandName);
        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_TOUCH_CUSTOM_VALUE.actionCode,
                ProductId.getById(BLManager.getInstance().productId).brandName);
        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_TOUCH_CUSTOM_VALUE.actionCode,
                Arrays.toString(functions));
        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_TOUCH_CUSTOM_VALUE.actionCode,
                Arrays.toString(functions));
        uploadDeviceControl(0);
    }

    @Override
    public void sppDisconnectedA() {
        // Losing the connection leaves this page: it opens MainActivity and finishes this
        // activity.
        startActivity(new Intent(APPLibrary.getInstance().getContext(), MainActivity.class));
        finish();
    }

    @Override
    public void sppConnectFailedA() {

    }

    @Override
    public void connectedA(String name, String address) {

    }

    @Override
    public void receivePacketA(GaiaPacket receivePacket, GaiaPacket sendPacket) {
    }

    @Override
    public void receiveCommandA(Command command) {
        // The work is posted to the UI thread because it writes the function fields and the view
        // selection. Only command 24 is handled. Payload byte 0 is the left side and byte 1 the
        // right, so the payload must hold at least two bytes.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                byte[] value = command.getPayload();
                if (command.getCommandId() == 24) {
                    leftFunction = value[0];
                    rightFunction = value[1];
                    changeState();
                    deviceControlBean.actionCode = String.format(DeviceControlCode.READ_TOUCH_CUSTOM_VALUE.actionCode,
                            ProductId.getById(BLManager.getInstance().productId).brandName);
                    deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_TOUCH_CUSTOM_VALUE.actionCode,
                            ProductId.getById(BLManager.getInstance().productId).brandName);
                    deviceControlBean.actionResult = String.format(DeviceControlCode.READ_TOUCH_CUSTOM_VALUE.actionCode,
                            Arrays.toString(value));
                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_TOUCH_CUSTOM_VALUE.actionCode,
                            Arrays.toString(value));
                    uploadDeviceControl(1);
                }
            }
        });
    }

    @Override
    public void receivePacketNew(V3Packet v3Packet) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Same handling as receiveCommandA() for V3 traffic. Only RESPONSE packets for
                // command 24 are read, with data bytes 0 and 1 as left and right; other packet
                // types and commands are ignored.
                switch (v3Packet.getType()) {
                    case RESPONSE:
                        ResponsePacket responsePacket = (ResponsePacket) v3Packet;
                        if (responsePacket.getCommand() == 24) {
                            byte[] value = responsePacket.getData();
                            leftFunction = value[0];
                            rightFunction = value[1];
                            changeState();
                            deviceControlBean.actionCode = String.format(DeviceControlCode.READ_TOUCH_CUSTOM_VALUE.actionCode,
                                    ProductId.getById(BLManager.getInstance().productId).brandName);
                            deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_TOUCH_CUSTOM_VALUE.actionCode,
                                    ProductId.getById(BLManager.getInstance().productId).brandName);
                            deviceControlBean.actionResult = String.format(DeviceControlCode.READ_TOUCH_CUSTOM_VALUE.actionCode,
                                    Arrays.toString(value));
                            deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_TOUCH_CUSTOM_VALUE.actionCode,
                                    Arrays.toString(value));
                            uploadDeviceControl(1);
                        }
                        break;
                }
            }
        });
    }
}
