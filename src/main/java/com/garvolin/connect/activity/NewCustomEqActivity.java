/*
 * Lets the user shape a five-band custom equalizer on the connected headset, keeps an undo history
 * of the curves, and writes each change to the device. On every resume it asks the device for its
 * stored curve with command 53. The reply arrives through receiveCommandA or, on the V3 path,
 * through receivePacketNew; both turn bytes 1 to 5 of the payload into band values with
 * getAllyData, keep them as the baseline startRecords and show them. Drags in the equalizer view
 * append snapshots to stepRecords, and the progress bar and back button walk that list. Every
 * change, restore, undo, reset or save goes through getPayLoadAndSend, which encodes the bands as
 * command 54 and records the action for upload.
 */
package com.garvolin.connect.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.garvolin.connect.R;
import com.garvolin.connect.base.BluetoothActivityNew;
import com.garvolin.connect.databinding.ActivityCustomEqBinding;
import com.garvolin.connect.view.EqualizerCustomView;
import com.garvolin.connect.view.ProgressBar;
import com.garvolin.library.APPLibrary;
import com.garvolin.library.util.DeviceControlCode;
import com.garvolin.library.util.LogUtil;
import com.midetor.spplibrary.BLManager;
import com.midetor.spplibrary.Command;
import com.midetor.spplibrary.ProductId;
import com.midetor.spplibrary.VBLManager;
import com.midetor.spplibrary.ble.VleManager;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.midetor.spplibrary.v5.vendors.MyV3Vendor;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.ResponsePacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NewCustomEqActivity extends BluetoothActivityNew<ActivityCustomEqBinding> {
    /**
     * Undo history of band curves whose indexes match the progress bar's steps: entry 0 is the
     * baseline read from the device, later entries are copies of each dragged curve, and the list
     * holds at most 21 entries.
     */
    private List<int[]> stepRecords = new ArrayList<>();
    /**
     * Curve last read from the device; it is inserted as entry 0 whenever a drag starts an empty
     * history, including after a reset.
     */
    private int[] startRecords = new int[5];

    @Override
    public void init() {
        binding.titleLayout.tvTitle.setText(getString(R.string.Equalizer));
        binding.mReset.setOnClickListener(this);
        binding.titleLayout.ibBack.setOnClickListener(this);
        binding.mBack.setOnClickListener(this);
        binding.btnSave.setOnClickListener(this);
        // These products allow a maximum gain of 12 dB
        if (BLManager.getInstance().productId.equals(ProductId.ALLY_PLUS_V1.id) || BLManager.getInstance().productId.equals(ProductId.ALLY_PLUS_II_JP.id) || BLManager.getInstance().productId.equals(ProductId.ROAM_NC.id) ||
                BLManager.getInstance().productId.equals(ProductId.ROAM_NC_2M.id) || BLManager.getInstance().productId.equals(ProductId.ROAM_NC_2M_JP.id) || BLManager.getInstance().productId.equals(ProductId.ET_10.id)
                || BLManager.getInstance().productId.equals(ProductId.ROAM_SPORT.id)|| BLManager.getInstance().productId.equals(ProductId.ALLY_PLUS_III.id)    ) {
            binding.mCustomView.setMaxValue(12);
        }
        //Dragging is used for undo and redo stuff
        binding.mProgressBar.setOnProgressChangeListener(new ProgressBar.OnProgressChangeListener() {
            @Override
            public void onChanged(int currentStep) {
                // Steps past the end of the history have no curve to restore, so they are ignored.
                if (currentStep > stepRecords.size() - 1) {
                    return;
                }
                int[] decibels = stepRecords.get(currentStep);
                binding.mCustomView.setDecibelArray(decibels);
                // Restoring a step also writes it to the device, so the headset matches the view.
                getPayLoadAndSend();
            }
        });
        //Event for updating the equalizer view and command
        binding.mCustomView.setUpdateDecibelListener(new EqualizerCustomView.updateDecibelListener() {
            @Override
            public void updateDecibel(int[] decibels) {
                // With 21 entries the oldest is dropped and the bar is pinned at step 20 before
                // the new curve is appended, so the list never exceeds 21. On the first drag the
                // list is empty and the baseline goes in first: one drag gives [startRecords,
                // copy], size 2, current step 1.
                if (stepRecords.size() >= 21) {
                    stepRecords.remove(0);
                    binding.mProgressBar.setCurrentStep(20);
                } else if (stepRecords.size() == 0) {
                    stepRecords.add(0, startRecords);
                }
                //must write this code, if not stepRecords.add(decibels),all the info in stepRecords will be same
                int[] saveDecibels = new int[decibels.length];
                System.arraycopy(decibels, 0, saveDecibels, 0, decibels.length);
                stepRecords.add(saveDecibels);
                // The bar's current step becomes the new last index, and its step count becomes
                // the list size.
                binding.mProgressBar.setCurrentStep(stepRecords.size() - 1);
                binding.mProgressBar.setStepByMoveCount(stepRecords.size());
                getPayLoadAndSend();
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btnSave:
                // Save writes the current curve once more before closing; ibBack closes without
                // sending anything.
                getPayLoadAndSend();
                finish();
                break;
            case R.id.ibBack:
                finish();
                break;
            case R.id.mBack: {
                // Back does nothing at step 0, or when the bar reports a step beyond its own step
                // count.
                if (binding.mProgressBar.getCurrentStep() <= 0 || binding.mProgressBar.getCurrentStep() > binding.mProgressBar.getmStepNum()) {
                    return;
                }
                int[] resultDecibels;
                // If the bar points past the last recorded entry, it jumps to that entry, or to a
                // flat all-zero curve at step 0 when the history is empty. Otherwise it steps back
                // one: with history [base, d1, d2] at step 2, back shows d1 at step 1, then base
                // at step 0, and a third press does nothing.
                if (binding.mProgressBar.getCurrentStep() > stepRecords.size() - 1) {
                    if (stepRecords.size() != 0) {
                        resultDecibels = stepRecords.get(stepRecords.size() - 1);
                        binding.mProgressBar.setCurrentStep(stepRecords.size() - 1);
                    } else {
                        resultDecibels = new int[]{0, 0, 0, 0, 0};
                        binding.mProgressBar.setCurrentStep(0);
                    }
                } else {
                    resultDecibels = stepRecords.get(binding.mProgressBar.getCurrentStep() - 1);
                    binding.mProgressBar.setCurrentStep(binding.mProgressBar.getCurrentStep() - 1);
                }
                binding.mCustomView.setDecibelArray(resultDecibels);
                getPayLoadAndSend();
            }
            break;
            case R.id.mReset: {
                // Reset clears the history and sends a flat curve. startRecords is kept, so the
                // next drag starts a new history from the device baseline, not from zeros.
                binding.mProgressBar.setCurrentStep(0);
                stepRecords.clear();
                binding.mCustomView.setDecibelArray(new int[5]);
                getPayLoadAndSend();
            }
            break;
        }
    }

    /**
     * Builds the custom EQ payload for the connected product and sends it to the device.
     */
    private void getPayLoadAndSend() {
        //eq value

        byte[] eq = new byte[5];
        // Each band is written as one signed byte; masking with 0xFF and then casting keeps two's
        // complement, so -2 becomes 0xFE. The loop expects the view to hold at most five bands,
        // since eq has five slots. For products in neither list, eq stays all zeros.
        if (BLManager.getInstance().productId.equals(ProductId.ALLY_PLUS_V1.id) || BLManager.getInstance().productId.equals(ProductId.ROAM_NC.id)
                || BLManager.getInstance().productId.equals(ProductId.ET_10.id) || BLManager.getInstance().productId.equals(ProductId.ALLY_PLUS_II_JP.id)
                || BLManager.getInstance().productId.equals(ProductId.ROAM_NC_2M.id) || BLManager.getInstance().productId.equals(ProductId.ROAM_NC_2M_JP.id)
                || BLManager.getInstance().productId.equals(ProductId.ROAM_SPORT.id)  || BLManager.getInstance().productId.equals(ProductId.ALLY_PLUS_III.id)) {
            for (int i = 0; i < binding.mCustomView.getDecibelArray().length; i++) {
                eq[i] = (byte) (binding.mCustomView.getDecibelArray()[i] & 0xFF);
            }
        } else {
            if (BLManager.getInstance().productId.equals(ProductId.ALPHA.id) || BLManager.getInstance().productId.equals(ProductId.ARC.id)) {
                for (int i = 0; i < binding.mCustomView.getDecibelArray().length; i++) {
                    eq[i] = (byte) (binding.mCustomView.getDecibelArray()[i] & 0xFF);
                }
            } else {
                for (int i : binding.mCustomView.getDecibelArray()) {
                }
            }
        }
        byte[] data = new byte[6];
        // The frame is a fixed 0x3F byte followed by the five band bytes, sent as command 54
        // through VBLManager for these products and through VleManager for ALLY_PLUS_III. For
        // example, bands [3, -2, 0, 5, -12] give [63, 3, -2, 0, 5, -12]. For any other product
        // nothing is sent and data stays all zeros.
        if (BLManager.getInstance().productId.equals(ProductId.ALLY_PLUS_V1.id) ||
                BLManager.getInstance().productId.equals(ProductId.ROAM_NC.id) ||
                BLManager.getInstance().productId.equals(ProductId.ET_10.id) ||
                BLManager.getInstance().productId.equals(ProductId.ALLY_PLUS_II_JP.id) ||
                BLManager.getInstance().productId.equals(ProductId.ROAM_NC_2M.id) ||
                BLManager.getInstance().productId.equals(ProductId.ROAM_NC_2M_JP.id) ||
                BLManager.getInstance().productId.equals(ProductId.ROAM_SPORT.id)
        ) {
            data[0] = 0x3F;
            System.arraycopy(eq, 0, data, 1, 5);
            Log.d("wsz", Arrays.toString(data) + ":==send");
            VBLManager.getInstance().sendCommand(this, 54, data);
        } else if(BLManager.getInstance().productId.equals(ProductId.ALLY_PLUS_III.id)){
            data[0] = 0x3F;
            System.arraycopy(eq, 0, data, 1, 5);
            VleManager.getInstance().sendFeatureCommand(54,data);
            }

        // The action is reported on every call, whether or not a command went out, with the
        // product's brand name and the frame bytes as text.
        deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_EQ_MODE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
        deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_EQ_MODE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
        deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_EQ_MODE.actionResult, Arrays.toString(data));
        deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_EQ_MODE.actionResDes, Arrays.toString(data));
        uploadDeviceControl(1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asks for the stored curve (command 53) on every resume, through VleManager for
        // ALLY_PLUS_III and VBLManager otherwise, so the view and baseline are refreshed whenever
        // the screen comes back.
        if(BLManager.getInstance().productId.equals(ProductId.ALLY_PLUS_III.id)){
            VleManager.getInstance().sendFeatureCommand(53);


        }else{
            VBLManager.getInstance().sendCommand(this, 53);
        }

    }

    @Override
    public void sppConnectFailedA() {

    }

    @Override
    public void sppDisconnectedA() {
        // Losing the link sends the user back to DeviceConnectActivity and closes this screen.
        startActivity(new Intent(APPLibrary.getInstance().getContext(), DeviceConnectActivity.class));
        finish();
    }

    @Override
    public void receiveCommandA(Command command) {
        byte[] payload = command.getPayload();
        switch (command.getCommandId()) {
            case 53:
                byte[] eq = new byte[5];
                // Byte 0 of the reply is skipped and bytes 1 to 5 are the bands, so the payload
                // must hold at least six bytes or arraycopy throws. The new curve becomes the
                // baseline, but any existing history is left as it is.
                System.arraycopy(payload, 1, eq, 0, 5);
                //The final eq value array
                startRecords = getAllyData(eq);
                binding.mCustomView.setDecibelArray(getAllyData(eq));
                // This path labels the report with a fixed product name, while receivePacketNew
                // uses the connected product's brand name.
                deviceControlBean.actionCode = String.format(DeviceControlCode.READ_EQ_CUSTOM_VALUE.actionCode, "ALLY PLUS III");
                deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_EQ_CUSTOM_VALUE.actionDes, "ALLY PLUS III");
                deviceControlBean.actionResult = String.format(DeviceControlCode.READ_EQ_CUSTOM_VALUE.actionResult, Arrays.toString(getAllyData(eq)));
                deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_EQ_CUSTOM_VALUE.actionResDes, Arrays.toString(getAllyData(eq)));
                uploadDeviceControl(1);
                break;
        }
    }

    /**
     * Eq value gain
     */
    private int[] getAllyData(byte[] eq) {
        // Widens each signed byte to an int, so 0xF4 becomes -12. The result always has five
        // entries, so eq must not be longer than five.
        int[] valueResult = new int[5];
        for (int i = 0; i < eq.length; i++) {
            valueResult[i] = eq[i];
        }
        return valueResult;
    }

    @Override
    public void receivePacketNew(V3Packet packets) {
        // The handler touches views, so the work moves to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (packets.getFeature()){
                    case MyV3Vendor.FEATURE:
                        // Only response packets of the MyV3Vendor feature are handled; the cast to
                        // ResponsePacket relies on the RESPONSE type check.
                        switch (packets.getType()){
                            case RESPONSE:
                                ResponsePacket responsePacket=(ResponsePacket) packets;
                                byte[]  payload2=responsePacket.getData();
                                switch (responsePacket.getCommand()){
                                    // Command 8 is only logged.
                                    case 8:
                                        LogUtil.d("自定义EQ设置成功");
                                        break;
                                    case 53:
                                        byte[] eq = new byte[5];
                                        // Same layout as receiveCommandA: bytes 1 to 5 of the
                                        // response data are the bands, so at least six bytes are
                                        // needed.
                                        System.arraycopy(payload2, 1, eq, 0, 5);
                                        //The final eq value array
                                        startRecords = getAllyData(eq);
                                        binding.mCustomView.setDecibelArray(getAllyData(eq));
                                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_EQ_CUSTOM_VALUE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_EQ_CUSTOM_VALUE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_EQ_CUSTOM_VALUE.actionResult, Arrays.toString(getAllyData(eq)));
                                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_EQ_CUSTOM_VALUE.actionResDes, Arrays.toString(getAllyData(eq)));
                                        uploadDeviceControl(1);
                                        break;
                                }
                                break;
                            default:
                                break;
                        }
                        break;
                }
            }
        });


    }


    @Override
    public void connectedA(String productName, String productId) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_custom_eq;
    }
    @Override
    public void receivePacketA(GaiaPacket gaiaPacket, GaiaPacket gaiaPacketack) {

    }
}
