/*
 * Lets the user shape a five-band custom equalizer and sends each change to the connected headset,
 * choosing the command set from the product id held by BLManager. init asks the device for its
 * stored curve, then wires the curve view and the step bar. Each drag adds a snapshot to
 * stepRecords, and moving the bar or pressing undo replays an earlier snapshot. Every change,
 * reset, save and onPause goes through getPayLoadAndSend, which encodes the curve for the product
 * family, sends it and fills deviceControlBean for upload. Device replies arrive through
 * receivePacketNew or receiveCommandA and repaint the curve.
 */
package com.garvolin.connect.activity;

import android.content.Intent;
import android.view.View;

import com.garvolin.connect.R;
import com.garvolin.connect.base.BluetoothActivityNew;
import com.garvolin.connect.databinding.ActivityEqualizerBinding;
import com.garvolin.connect.view.EqualizerCustomView;
import com.garvolin.connect.view.ProgressBar;
import com.garvolin.library.APPLibrary;
import com.garvolin.library.util.DeviceControlCode;
import com.garvolin.library.util.LogUtil;
import com.midetor.spplibrary.BLManager;
import com.midetor.spplibrary.Command;
import com.midetor.spplibrary.ProductId;
import com.midetor.spplibrary.V1BLManager;
import com.midetor.spplibrary.V5BLManager;
import com.midetor.spplibrary.VBLManager;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.midetor.spplibrary.v5.vendors.MyV3Vendor;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.ResponsePacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import static com.midetor.spplibrary.v5.common.V5CommandIds.*;

public class EqualizerActivity extends BluetoothActivityNew<ActivityEqualizerBinding> {

    /**
     * History of curve snapshots, oldest first, each a private copy of the band values. Index 0 is
     * the flat or device-read baseline, and the step bar's current step indexes into this list.
     * The drag listener caps it at 21 entries.
     */
    private List<int[]> stepRecords = new ArrayList<>();

    /**
     * Set by the caller and read only in getPayLoadAndSend, where 0x06 sets the leading byte of
     * the Ally payload.
     */
    private int mode;
    /**
     * Selects the ENDURO_ANC_GARVOLIN command pair: 1 reads with 0x11 and writes with 0x12, and
     * any other value uses 0x27 and 0x26.
     */
    private int type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_equalizer;
    }

    @Override
    public void init() {

        setTitle(getString(R.string.Equalizer));

        // With no extras, mode stays 0 and type stays 1.
        try {
            mode = getIntent().getIntExtra("mode", 0);
            type = getIntent().getIntExtra("type", 1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        binding.mReset.setOnClickListener(this);
        binding.mBack.setOnClickListener(this);
        binding.btnSave.setOnClickListener(this);

        // Requests the stored custom curve; the reply lands in receivePacketNew or receiveCommandA
        // depending on the family. A product matched by no branch gets no read request, so the
        // view keeps its own starting values.
        if (BLManager.getInstance().productId.equals(ProductId.ALLY_PLUS_V1.id)
                || BLManager.getInstance().productId.equals(ProductId.ROAM_NC.id)
                || BLManager.getInstance().productId.equals(ProductId.ET_10.id)
                || BLManager.getInstance().productId.equals(ProductId.ALLY_PLUS_II_JP.id)
                || BLManager.getInstance().productId.equals(ProductId.ROAM_NC_2M.id)
                || BLManager.getInstance().productId.equals(ProductId.ROAM_NC_2M_JP.id)) {
            // This family and the ARC II group set the view's maximum to 12 before reading.
            binding.mCustomView.setMaxValue(12);
            VBLManager.getInstance().sendCommand(this, 0x07);
        } else if (BLManager.getInstance().productId.equals(ProductId.ALPHA.id)) {
            V1BLManager.getInstance().sendComandVF(0X03, "");
        } else if (BLManager.getInstance().productId.equals(ProductId.ARC.id) ||
                BLManager.getInstance().productId.equals(ProductId.ARC_JP.id)) {
            V5BLManager.getInstance().sendCommand(this, ARC_GET_CUSTOMIZED_EQ);
        } else if (BLManager.getInstance().productId.equals(ProductId.ARC_II_STANDARD.id) ||
                BLManager.getInstance().productId.equals(ProductId.ARC_II_GAMING.id) ||
                BLManager.getInstance().productId.equals(ProductId.ARC_II_SPORT.id)) {
            binding.mCustomView.setMaxValue(12);
            V5BLManager.getInstance().sendCommand(this, ARC_II_GET_CUSTOM_EQ);
        } else if (BLManager.getInstance().productId.equals(ProductId.ENDURO_ANC_GARVOLIN.id)) {
            if (type == 1)
                V1BLManager.getInstance().sendComand(0x11, "");
            else
                V1BLManager.getInstance().sendComand(0x27, "");
        }

        // Selecting a step shows that snapshot from stepRecords and resends it, and steps past the
        // end of the history are ignored. The record is copied into a fresh five-slot array so
        // later view edits cannot change the stored snapshot.
        binding.mProgressBar.setOnProgressChangeListener(new ProgressBar.OnProgressChangeListener() {
            @Override
            public void onChanged(int step) {
                if (step > stepRecords.size() - 1) {
                    return;
                }
                int[] arr = stepRecords.get(step);
                int[] arr2 = new int[5];
                System.arraycopy(arr, 0, arr2, 0, arr.length);
                binding.mCustomView.setDecibelArray(arr2);
                getPayLoadAndSend();
            }
        });

        binding.mCustomView.setUpdateDecibelListener(new EqualizerCustomView.updateDecibelListener() {
            @Override
            public void updateDecibel(int[] arrays) {
                // Keeps at most 21 snapshots. With 21 stored, the oldest is dropped first, so the
                // list returns to 21 and the newest sits at step 20. On the first change an
                // all-zero baseline is inserted, so the first drag leaves two entries and selects
                // step 1.
                if (stepRecords.size() >= 21) {
                    stepRecords.remove(0);
                    binding.mProgressBar.setCurrentStep(20);
                } else if (stepRecords.size() == 0) {
                    stepRecords.add(0, new int[]{0, 0, 0, 0, 0});
                }
                // Copied so later edits to the view's array do not change the stored record.
                int[] arr = new int[arrays.length];
                System.arraycopy(arrays, 0, arr, 0, arrays.length);
                stepRecords.add(arr);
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

            case R.id.ibBack:// 返回
                finish();
                break;
            case R.id.mReset: // 重置为默认均衡器值
                // Reset leaves only the flat baseline at step 0 and sends five zeros.
                stepRecords.clear();
                stepRecords.add(new int[]{0, 0, 0, 0, 0});
                binding.mProgressBar.setCurrentStep(0);
                binding.mProgressBar.setStepByMoveCount(0);
                binding.mCustomView.setDecibelArray(new int[5]);
                getPayLoadAndSend();
                break;
            case R.id.mBack:
                // Undo moves one step back, and it does nothing at step 0 or when the bar reports
                // a step beyond its step count.
                if (binding.mProgressBar.getCurrentStep() <= 0 || binding.mProgressBar.getCurrentStep() > binding.mProgressBar.getmStepNum()) {
                    return;
                }
                int[] arr;
                // If the bar points past the stored history, it falls back to the last record, or
                // to a flat curve when the history is empty, instead of indexing out of range. For
                // example, with 3 records and current step 5 it shows record 2 and selects step 2.
                if (binding.mProgressBar.getCurrentStep() > stepRecords.size() - 1) { // 防止选中的step超过数量
                    if (stepRecords.size() != 0) {
                        arr = stepRecords.get(stepRecords.size() - 1);
                        binding.mProgressBar.setCurrentStep(stepRecords.size() - 1);
                    } else {
                        arr = new int[]{0, 0, 0, 0, 0};
                        binding.mProgressBar.setCurrentStep(0);
                    }
                } else {
                    // Normal case: at current step 3 it shows record 2 and moves the bar to step
                    // 2.
                    arr = stepRecords.get(binding.mProgressBar.getCurrentStep() - 1);
                    binding.mProgressBar.setCurrentStep(binding.mProgressBar.getCurrentStep() - 1);
                }
                binding.mProgressBar.setStepByMoveCount(stepRecords.size() - 1);
                int[] arr2 = new int[5];
                System.arraycopy(arr, 0, arr2, 0, arr.length);
                binding.mCustomView.setDecibelArray(arr2);
                getPayLoadAndSend();
                break;

            // Save sends the curve and closes, and onPause then sends it once more as the activity
            // leaves.
            case R.id.btnSave:
                getPayLoadAndSend();
                finish();
                break;
        }
    }


    // 滑动改变后发送数据
    private void getPayLoadAndSend() {

        // decibel collects the signed text form for the ENDURO family, and decibels holds the five
        // bands as bytes for the others. A product in no branch sends nothing but still uploads a
        // control entry below.
        StringBuilder decibel = new StringBuilder();
        byte[] decibels = new byte[5];

        if (BLManager.getInstance().productId.equals(ProductId.ALLY_PLUS_V1.id)
                || BLManager.getInstance().productId.equals(ProductId.ROAM_NC.id)
                || BLManager.getInstance().productId.equals(ProductId.ET_10.id)
                || BLManager.getInstance().productId.equals(ProductId.ALLY_PLUS_II_JP.id)
                || BLManager.getInstance().productId.equals(ProductId.ROAM_NC_2M.id)
                || BLManager.getInstance().productId.equals(ProductId.ROAM_NC_2M_JP.id)) {

            // The & 0xff before the cast keeps the low eight bits, so -3 is sent as the byte 0xFD,
            // which reads back as -3.
            for (int i = 0; i < binding.mCustomView.getDecibelArray().length; i++) {
                decibels[i] = (byte) (binding.mCustomView.getDecibelArray()[i] & 0xff);
            }
        } else if (BLManager.getInstance().productId.equals(ProductId.ALPHA.id)
                || BLManager.getInstance().productId.equals(ProductId.ARC.id) ||
                BLManager.getInstance().productId.equals(ProductId.ARC_JP.id)
                || BLManager.getInstance().productId.equals(ProductId.ARC_II_STANDARD.id)
                || BLManager.getInstance().productId.equals(ProductId.ARC_II_GAMING.id)
                || BLManager.getInstance().productId.equals(ProductId.ARC_II_SPORT.id)) {
            for (int i = 0; i < binding.mCustomView.getDecibelArray().length; i++) {
                decibels[i] = (byte) (binding.mCustomView.getDecibelArray()[i] & 0xff);
            }
        } else if (BLManager.getInstance().productId.equals(ProductId.ENDURO_ANC_GARVOLIN.id)) {
            // Each band is written with an explicit sign, so {1,-2,3,0,-4} becomes "+1-2+3+0-4",
            // the format getDataFromServer parses.
            for (int arr : binding.mCustomView.getDecibelArray()) {
                if (arr >= 0)
                    decibel.append("+" + arr);
                else
                    decibel.append("" + arr);
            }
        }

        if (BLManager.getInstance().productId.equals(ProductId.ALLY_PLUS_V1.id)
                || BLManager.getInstance().productId.equals(ProductId.ROAM_NC.id)
                || BLManager.getInstance().productId.equals(ProductId.ET_10.id)
                || BLManager.getInstance().productId.equals(ProductId.ALLY_PLUS_II_JP.id)
                || BLManager.getInstance().productId.equals(ProductId.ROAM_NC_2M.id)
                || BLManager.getInstance().productId.equals(ProductId.ROAM_NC_2M_JP.id)) {

            // The result fields are formatted from the payload before sending, so the uploaded
            // entry carries the values written.
            deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_EQ_CUSTOM_VALUE.actionResult, Arrays.toString(decibels));
            deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_EQ_CUSTOM_VALUE.actionResDes, Arrays.toString(decibels));
            VBLManager.getInstance().sendCommand(this, 0x08, decibels);
        } else if (BLManager.getInstance().productId.equals(ProductId.ALPHA.id)) {

            deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_EQ_CUSTOM_VALUE.actionResult, Arrays.toString(decibels));
            deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_EQ_CUSTOM_VALUE.actionResDes, Arrays.toString(decibels));
            V1BLManager.getInstance().sendComandVF(0X04, decibels);
        } else if (BLManager.getInstance().productId.equals(ProductId.ARC.id) ||
                BLManager.getInstance().productId.equals(ProductId.ARC_JP.id)) {

            deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_EQ_CUSTOM_VALUE.actionResult, Arrays.toString(decibels));
            deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_EQ_CUSTOM_VALUE.actionResDes, Arrays.toString(decibels));
            V5BLManager.getInstance().sendCommand(this, ARC_SET_CUSTOMIZED_EQ, decibels);
        } else if (BLManager.getInstance().productId.equals(ProductId.ARC_II_STANDARD.id) ||
                BLManager.getInstance().productId.equals(ProductId.ARC_II_GAMING.id) ||
                BLManager.getInstance().productId.equals(ProductId.ARC_II_SPORT.id)) {

            deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_EQ_CUSTOM_VALUE.actionResult, Arrays.toString(decibels));
            deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_EQ_CUSTOM_VALUE.actionResDes, Arrays.toString(decibels));
            V5BLManager.getInstance().sendCommand(this, ARC_II_SET_CUSTOM_EQ, decibels);
        } else if (BLManager.getInstance().productId.equals(ProductId.ENDURO_ANC_GARVOLIN.id)) {

            deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_EQ_CUSTOM_VALUE.actionResult, decibel);
            deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_EQ_CUSTOM_VALUE.actionResDes, decibel);
            if (type == 1)
                V1BLManager.getInstance().sendComand(0x12, decibel.toString());
            else
                V1BLManager.getInstance().sendComand(0x26, decibel.toString());
        }

        // Ally products get a second, six-byte write with command 0x36 in addition to the 0x08
        // write above. Byte 0 is 0x3F when mode is 0x06 and 0 otherwise, and bytes 1 to 5 are the
        // five bands. Its payload replaces the result fields set earlier.
        byte[] decibelsToAlly = new byte[6];
        boolean isAlly = BLManager.getInstance().productId.equals(ProductId.ALLY_PLUS_V1.id) ||
                BLManager.getInstance().productId.equals(ProductId.ALLY_PLUS_II_JP.id);
        if (isAlly) {
            if (mode == 0x06) {
                decibelsToAlly[0] = 0x3F;
            }
            System.arraycopy(decibels, 0, decibelsToAlly, 1, 5);
            VBLManager.getInstance().sendCommand(this, 0x36, decibelsToAlly);

            deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_EQ_CUSTOM_VALUE.actionResult, Arrays.toString(decibelsToAlly));
            deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_EQ_CUSTOM_VALUE.actionResDes, Arrays.toString(decibelsToAlly));
        }

        //Device Code
        deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_EQ_CUSTOM_VALUE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
        // The action code and description use the brandName looked up from the product id, and
        // uploadDeviceControl(1) then sends the whole entry.
        deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_EQ_CUSTOM_VALUE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
        uploadDeviceControl(1);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen by any route pushes the current curve again before recording the page
        // visit.
        getPayLoadAndSend();
        currentPage = "PAGE_GARVOLIN_CUSTOM_EQ";
        uploadPageInfo();
    }

    @Override
    public void sppConnectFailedA() {

    }

    @Override
    public void connectedA(String macStr, String mac) {

    }

    @Override
    public void sppDisconnectedA() {
        // When the link drops, it opens the connection screen and closes this one.
        Intent intentConnectActivity = new Intent(APPLibrary.getInstance().getContext(), DeviceConnectActivity.class);
        startActivity(intentConnectActivity);
        finish();
    }

    @Override
    public void receivePacketA(GaiaPacket packet, GaiaPacket packet2) {

    }

    @Override
    public void receivePacketNew(final V3Packet packet) {

        // Reply handling updates views, so it is posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                byte[] data;
                int cmd;
                switch (packet.getFeature()) {
                    case MyV3Vendor.FEATURE:
                        switch (packet.getType()) {
                            case RESPONSE:
                                ResponsePacket resPacket = (ResponsePacket) packet;
                                data = resPacket.getData();
                                cmd = resPacket.getCommand();
                                switch (cmd) {
                                    case 0x07: //读取均衡器自定义数值
                                        // getAllyData clamps each byte to -6..6 before display.
                                        binding.mCustomView.setDecibelArray(getAllyData(data));
                                        break;
                                }
                                break;
                        }
                        break;
                    case V5_FEATURE_ID:
                        switch (packet.getType()) {
                            case RESPONSE:
                                ResponsePacket resPacket2 = (ResponsePacket) packet;
                                data = resPacket2.getData();
                                cmd = resPacket2.getCommand();
                                switch (cmd) {
                                    case ARC_GET_CUSTOMIZED_EQ: //读取均衡器自定义数值  ARC
                                    case ARC_II_GET_CUSTOM_EQ: //ARC_II
                                        // For ARC replies, the device values replace the curve and
                                        // reset the history to that single snapshot, so undo
                                        // cannot go below the stored curve.
                                        binding.mCustomView.setDecibelArray(getAllyCommonData(data));
                                        stepRecords.clear();
                                        stepRecords.add(0, getAllyCommonData(data));
                                        break;
                                }
                                break;
                        }
                        break;

                }
            }
        });
    }


    @Override
    public void receiveCommandA(Command command) {
        try {
            byte[] bytes = command.getPayload();

            // Only a leading 0x00 byte is handled; any other value is logged with the command id.
            if (bytes[0] == (byte) 0x00) {

                switch (command.getCommandId()) {
                    case 0x11: // 读取ENDURO ANC均衡器
                    case 0x27:
                        // The payload is signed text after the status byte and is parsed by
                        // getDataFromServer.
                        binding.mCustomView.setDecibelArray(getDataFromServer(bytes));
                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_EQ_CUSTOM_VALUE.actionCode, "ENDURO ANC");
                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_EQ_CUSTOM_VALUE.actionDes, "ENDURO ANC");
                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_EQ_CUSTOM_VALUE.actionResult, Arrays.toString(bytes));
                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_EQ_CUSTOM_VALUE.actionResDes, Arrays.toString(bytes));
                        uploadDeviceControl(1);
                        break;
                    case 0x03: //ALPHA
                        // Bytes 1 to 5, after the status byte, are the five bands, and they are
                        // shown without clamping.
                        byte[] res = new byte[5];
                        System.arraycopy(bytes, 1, res, 0, 5);
                        binding.mCustomView.setDecibelArray(getAllyCommonData(res));
                        break;
                }
            } else {
                LogUtil.e("指令发送失败" + command.getCommandId());
            }
        } catch (Exception e) {
            // A short or malformed payload throws before setDecibelArray is reached, so the curve
            // stays unchanged.
            e.printStackTrace();
        }
    }


    // 解析形如 "+1-2+3+0-4" 的均衡器字符串（跳过首字节状态位）
    public int[] getDataFromServer(byte[] bytes) {
        // Null input returns null; otherwise the text after byte 0 is split at each sign
        // character. For example, "+1-2+3+0-4" has signs at 0, 2, 4, 6 and 8, giving
        // {1,-2,3,0,-4}. Exactly five signs are read.
        if (bytes == null)
            return null;

        // Each byte after the status byte is cast directly to a char.
        char[] c1 = new char[bytes.length - 1];
        for (int i = 1; i < bytes.length; i++) {
            c1[i - 1] = (char) bytes[i];
        }
        String str = new String(c1);
        int[] dec = new int[5];
        StringBuilder poisition = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            if (str.charAt(i) == '-' || str.charAt(i) == '+') {
                poisition.append(i + ",");
            }
        }

        // The trailing comma leaves no empty element after split, and only the first five
        // positions are parsed.
        String[] poisiton2 = poisition.toString().split(",");
        int[] p = new int[5];
        for (int j = 0; j < p.length; j++) {
            p[j] = Integer.parseInt(poisiton2[j]);
        }

        for (int i = 0; i < dec.length; i++) {
            // Each value runs from its sign to the next sign, and the last one runs to the end. A
            // two-digit band such as "+12" therefore parses as 12.
            if (i != dec.length - 1) {
                dec[i] = Integer.parseInt(str.substring(p[i], p[i + 1]));
            } else {
                dec[i] = Integer.parseInt(str.substring(p[i]));
            }
        }
        return dec;
    }


    /**
     * ALLY读取均衡器自定义值并显示出来返回值为int类型，限制在 -6 到 6 之间
     */
    private int[] getAllyData(byte[] bytes) {
        // Bytes are read as signed, then values above 6 become 6 and values below -6 become -6, so
        // 9 shows as 6 and -8 as -6.
        int[] dataint = new int[5];
        for (int i = 0; i < bytes.length; i++) {
            dataint[i] = bytes[i];
            if (dataint[i] > 6)
                dataint[i] = 6;
            else if (dataint[i] < -6)
                dataint[i] = -6;
        }
        return dataint;
    }


    private int[] getAllyCommonData(byte[] bytes) {
        // Widens the bytes as signed values without clamping; input shorter than five leaves the
        // remaining bands at 0.
        int[] dataint = new int[5];
        for (int i = 0; i < bytes.length; i++) {
            dataint[i] = bytes[i];
        }
        return dataint;
    }
}
