/*
 * Shows the list of preset equalizer modes for the connected headset and keeps that list in step
 * with the device. At each step, the product id held by BLManager picks the preset name table for
 * the list, the manager and command ids that carry reads and writes, and how a list position maps
 * to the byte the device uses. onResume asks the device for its current preset. The reply arrives
 * in receiveCommandA or receivePacketNew, which sets the mode field and moves the list selection.
 * A tap writes the new preset and may open an editing screen, and each read or write fills
 * deviceControlBean and uploads it.
 */
package com.garvolin.connect.activity;

import android.content.Intent;
import android.view.View;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.base.BluetoothActivityNew;
import com.garvolin.connect.databinding.ActivityEqBinding;
import com.garvolin.connect.view.EqualizerPreSetView;
import com.garvolin.library.APPLibrary;
import com.garvolin.library.util.DeviceControlCode;
import com.garvolin.library.util.StringUtil;
import com.midetor.spplibrary.BLManager;
import com.midetor.spplibrary.Command;
import com.midetor.spplibrary.ProductId;
import com.midetor.spplibrary.V1BLManager;
import com.midetor.spplibrary.V5BLManager;
import com.midetor.spplibrary.VBLManager;
import com.midetor.spplibrary.ble.VleManager;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.midetor.spplibrary.v5.vendors.MyV3Vendor;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.ResponsePacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;
import static com.midetor.spplibrary.v5.common.V5CommandIds.*;

/**
 * The mode and customValues fields are shared by the list callback, the resume request and every
 * reply handler, so whichever handler ran last decides what a later write sends.
 */
public class EqsActivity extends BluetoothActivityNew<ActivityEqBinding> {

    /**
     * The preset currently shown. Its meaning depends on the branch: for most products it is the
     * list position, for the Ally/Roam group the write path stores position plus one, and for the
     * Arc II products replies store the device preset key.
     */
    private int mode;
    /**
     * Five custom band values, copied from bytes 1 to 5 of a command 53 reply and appended after
     * the preset byte when command 54 is written. They stay all zero until such a reply has been
     * read.
     */
    private byte[] customValues = new byte[5];

    @Override
    public int getLayoutId() {
        return R.layout.activity_eq;
    }

    @Override
    public void init() {
        try {
            // When the extra is absent the default 0 is used, and if reading the intent throws,
            // the exception is printed and mode keeps its field default of 0.
            mode = getIntent().getIntExtra("mode", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.tvTitle.setText(getString(R.string.Equalizer));
        binding.ibBack.setOnClickListener(this);
        // The map's values, in its own iteration order, become the display list, so list positions
        // follow that order. If no branch matches, setContents is not called. A null productId
        // makes the first equals call throw.
        if (BLManager.getInstance().productId.equals(ProductId.ENDURO_ANC_GARVOLIN.id)) {
            binding.eqPreSetView.setContents(MyApplication.enduroEqs.values().toArray(new String[]{}));
        } else if (BLManager.getInstance().productId.equals(ProductId.ALPHA.id)) {
            binding.eqPreSetView.setContents(MyApplication.alphaEqs.values().toArray(new String[]{}));
        } else if (BLManager.getInstance().productId.equals(ProductId.ARC.id) || BLManager.getInstance().productId.equals(ProductId.ARC_JP.id)) {
            binding.eqPreSetView.setContents(MyApplication.arcEqs.values().toArray(new String[]{}));
        } else if (BLManager.getInstance().productId.equals(ProductId.ALLY_PLUS_V1.id)
                || BLManager.getInstance().productId.equals(ProductId.ROAM_NC.id)
                || BLManager.getInstance().productId.equals(ProductId.ET_10.id)
                || BLManager.getInstance().productId.equals(ProductId.ALLY_PLUS_II_JP.id)
                || BLManager.getInstance().productId.equals(ProductId.ROAM_NC_2M.id)
                || BLManager.getInstance().productId.equals(ProductId.ROAM_NC_2M_JP.id)
                || BLManager.getInstance().productId.equals(ProductId.ROAM_SPORT.id)
                || BLManager.getInstance().productId.equals(ProductId.ALLY_PLUS_III.id)) {
            binding.eqPreSetView.setContents(MyApplication.allyRoamEqs.values().toArray(new String[]{}));
        } else if (BLManager.getInstance().productId.equals(ProductId.ARC_II_STANDARD.id)) {
            binding.eqPreSetView.setContents(MyApplication.arcIIStandardEqs.values().toArray(new String[]{}));
        } else if (BLManager.getInstance().productId.equals(ProductId.ARC_II_GAMING.id)) {
            binding.eqPreSetView.setContents(MyApplication.arcIIGamingEqs.values().toArray(new String[]{}));
        } else if (BLManager.getInstance().productId.equals(ProductId.ARC_II_SPORT.id)) {
            binding.eqPreSetView.setContents(MyApplication.arcIISportEqs.values().toArray(new String[]{}));
        }

        // For the Arc II products the incoming mode is a device preset key, not a position, so its
        // name is looked up and then searched for among the values. For example, if the keys ran
        // 0, 1, 2, 11, 12, a mode of 11 would select position 3. Other products use the mode
        // directly as the position.
        if (BLManager.getInstance().productId.equals(ProductId.ARC_II_STANDARD.id)) {
            binding.eqPreSetView.setCurrentMode(StringUtil.getStringArrayIndex(MyApplication.arcIIStandardEqs.values().toArray(new String[]{}), MyApplication.arcIIStandardEqs.get(mode)));
        } else if (BLManager.getInstance().productId.equals(ProductId.ARC_II_GAMING.id)) {
            binding.eqPreSetView.setCurrentMode(StringUtil.getStringArrayIndex(MyApplication.arcIIGamingEqs.values().toArray(new String[]{}), MyApplication.arcIIGamingEqs.get(mode)));
        } else if (BLManager.getInstance().productId.equals(ProductId.ARC_II_SPORT.id)) {
            binding.eqPreSetView.setCurrentMode(StringUtil.getStringArrayIndex(MyApplication.arcIISportEqs.values().toArray(new String[]{}), MyApplication.arcIISportEqs.get(mode)));
        } else {
            binding.eqPreSetView.setCurrentMode(mode);
        }
        // The listener receives a list position. Inside this method the parameter mode shadows the
        // field, so a bare mode means the position and EqsActivity.this.mode means the field.
        binding.eqPreSetView.setOnModeCheckListener(new EqualizerPreSetView.OnModeCheckListener() {
            @Override
            public void onModeChecked(int mode) {
                // The position is stored first. Some branches below replace it with the value the
                // device expects before it is sent or logged.
                EqsActivity.this.mode = mode;
                // 自动控制埋点-写入EQ模式
                deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_EQ_MODE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_EQ_MODE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_EQ_MODE.actionResult, EqsActivity.this.mode);
                Intent intent = new Intent();
                // For this product, positions 8 and 9 open EqualizerActivity with type 1 or 2. The
                // command 16 write below still runs for every position, because startActivity
                // returns at once.
                if (BLManager.getInstance().productId.equals(ProductId.ENDURO_ANC_GARVOLIN.id)) {
                    //Enduro
                    intent.setClass(EqsActivity.this, EqualizerActivity.class);
                    if (mode == 8) {
                        intent.putExtra("type", 1);
                        startActivity(intent);
                    } else if (mode == 9) {
                        intent.putExtra("type", 2);
                        startActivity(intent);
                    }
                    // The preset goes out as its decimal text, so position 9 is sent as the string
                    // "9".
                    V1BLManager.getInstance().sendComand(16, String.valueOf(EqsActivity.this.mode));
                    // 自动控制埋点-写入EQ模式
                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_EQ_MODE.actionResDes, MyApplication.enduroEqs.get(EqsActivity.this.mode));
                    uploadDeviceControl(1);
                } else if (BLManager.getInstance().productId.equals(ProductId.ALPHA.id)) {
                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_EQ_MODE.actionResDes, MyApplication.alphaEqs.get(EqsActivity.this.mode));
                    uploadDeviceControl(1);

                    // A single byte carries the position, so positions above 127 would wrap to
                    // negative byte values. Positions 8 and 9 also open the editor, without a type
                    // extra.
                    V1BLManager.getInstance().sendComandVF(43, new byte[]{(byte) EqsActivity.this.mode});
                    intent.setClass(EqsActivity.this, EqualizerActivity.class);
                    if (mode == 8 || mode == 9) {
                        startActivity(intent);
                    }

                } else if (BLManager.getInstance().productId.equals(ProductId.ARC.id) || BLManager.getInstance().productId.equals(ProductId.ARC_JP.id)) {
                    //Arc
                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_EQ_MODE.actionResDes, MyApplication.arcEqs.get(EqsActivity.this.mode));
                    uploadDeviceControl(1);

                    // The list position is sent as one byte, and position 5 additionally opens the
                    // editor.
                    V5BLManager.getInstance().sendCommand(EqsActivity.this, ARC_SET_EQS, new byte[]{(byte) EqsActivity.this.mode});
                    if (mode == 5) {
                        intent.setClass(EqsActivity.this, EqualizerActivity.class);
                        startActivity(intent);
                    }
                } else if (BLManager.getInstance().productId.equals(ProductId.ALLY_PLUS_V1.id)
                        || BLManager.getInstance().productId.equals(ProductId.ROAM_NC.id)
                        || BLManager.getInstance().productId.equals(ProductId.ET_10.id)
                        || BLManager.getInstance().productId.equals(ProductId.ALLY_PLUS_II_JP.id)
                        || BLManager.getInstance().productId.equals(ProductId.ROAM_NC_2M.id)
                        || BLManager.getInstance().productId.equals(ProductId.ROAM_NC_2M_JP.id)
                        || BLManager.getInstance().productId.equals(ProductId.ROAM_SPORT.id)
                        || BLManager.getInstance().productId.equals(ProductId.ALLY_PLUS_III.id)) {
                    //Ally / Roam
                    EqsActivity.this.mode = mode + 1;
                    // The device numbers these presets from 1, so position 2 is written as 3.
                    // Position 5 is the exception: it is written as 0x3F, and the custom screen is
                    // opened with the stored value 6.
                    intent.setClass(EqsActivity.this, NewCustomEqActivity.class);
                    // The frame is six bytes: byte 0 is the preset and bytes 1 to 5 are the last
                    // custom values read from the device.
                    byte[] data = new byte[6];
                    if (mode == 5) {
                        data[0] = 0x3F;
                        intent.putExtra("mode", EqsActivity.this.mode);
                        startActivity(intent);
                    } else {
                        data[0] = (byte) EqsActivity.this.mode;
                    }
                    System.arraycopy(customValues, 0, data, 1, customValues.length);
                    // The same command 54 frame goes through VleManager for this product and
                    // through VBLManager for the other products in the group.
                    if (BLManager.getInstance().productId.equals(ProductId.ALLY_PLUS_III.id)) {
                        VleManager.getInstance().sendFeatureCommand(54, data);
                    } else {
                        VBLManager.getInstance().sendCommand(EqsActivity.this, 54, data);
                    }
                    // 自动控制埋点-写入EQ模式
                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_EQ_MODE.actionResDes, MyApplication.allyRoamEqs.get(EqsActivity.this.mode));
                    // The name lookup uses the one-based value, matching the mode+1 lookup in the
                    // command 53 reply handlers.
                    uploadDeviceControl(1);
                } else if (BLManager.getInstance().productId.equals(ProductId.ARC_II_STANDARD.id)) {
                    //Arc II
                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_EQ_MODE.actionResDes, MyApplication.arcIIStandardEqs.get(EqsActivity.this.mode));
                    uploadDeviceControl(1);

                    // Here the list position itself is sent and used as the map key, with no key
                    // translation.
                    V5BLManager.getInstance().sendCommand(EqsActivity.this, ARC_II_SET_PRESET_EQ, new byte[]{(byte) EqsActivity.this.mode});
                    if (mode == 5) {
                        intent.setClass(EqsActivity.this, EqualizerActivity.class);
                        startActivity(intent);
                    }
                } else if (BLManager.getInstance().productId.equals(ProductId.ARC_II_GAMING.id)) {
                    //Arc Gaming
                    EqsActivity.this.mode = MyApplication.arcIIGamingEqs.keySet().toArray(new Integer[]{})[mode];
                    // Keys 11 and 12 call showGamingEqDialog before the write below is sent.
                    if (EqsActivity.this.mode == 11) {
                        showGamingEqDialog("");
                    } else if (EqsActivity.this.mode == 12) {
                        showGamingEqDialog("");
                    }
                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_EQ_MODE.actionResDes, MyApplication.arcIIGamingEqs.get(EqsActivity.this.mode));
                    uploadDeviceControl(1);

                    V5BLManager.getInstance().sendCommand(EqsActivity.this, ARC_II_SET_PRESET_EQ, new byte[]{(byte) EqsActivity.this.mode});
                    // This check compares the translated key, not the list position.
                    if (EqsActivity.this.mode == 5) {
                        intent.setClass(EqsActivity.this, EqualizerActivity.class);
                        startActivity(intent);
                    }
                } else if (BLManager.getInstance().productId.equals(ProductId.ARC_II_SPORT.id)) {
                    //Arc Sport
                    EqsActivity.this.mode = MyApplication.arcIISportEqs.keySet().toArray(new Integer[]{})[mode];
                    deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_EQ_MODE.actionResDes, MyApplication.arcIISportEqs.get(EqsActivity.this.mode));
                    uploadDeviceControl(1);

                    V5BLManager.getInstance().sendCommand(EqsActivity.this, ARC_II_SET_PRESET_EQ, new byte[]{(byte) EqsActivity.this.mode});
                    if (EqsActivity.this.mode == 5) {
                        intent.setClass(EqsActivity.this, EqualizerActivity.class);
                        startActivity(intent);
                    }
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, and then the back button closes this screen.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ibBack:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        // The current preset is requested each time the screen becomes visible, so coming back
        // from an editor refreshes the selection. The reply is handled in receiveCommandA or
        // receivePacketNew.
        super.onResume();
        if (BLManager.getInstance().productId.equals(ProductId.ENDURO_ANC_GARVOLIN.id)) {
            // The request carries the locally held mode as decimal text, and the device answers
            // with command 9.
            V1BLManager.getInstance().sendComand(9, String.valueOf(mode));
        } else if (BLManager.getInstance().productId.equals(ProductId.ALPHA.id)) {
            V1BLManager.getInstance().sendComandVF(42, "");
        } else if (BLManager.getInstance().productId.equals(ProductId.ARC.id) || BLManager.getInstance().productId.equals(ProductId.ARC_JP.id)) {
            V5BLManager.getInstance().sendCommand(this, ARC_GET_EQS);
        } else if (BLManager.getInstance().productId.equals(ProductId.ALLY_PLUS_III.id)) {
            VleManager.getInstance().sendFeatureCommand(53);
        } else if (BLManager.getInstance().productId.equals(ProductId.ALLY_PLUS_V1.id)
                || BLManager.getInstance().productId.equals(ProductId.ROAM_NC.id)
                || BLManager.getInstance().productId.equals(ProductId.ET_10.id)
                || BLManager.getInstance().productId.equals(ProductId.ALLY_PLUS_II_JP.id)
                || BLManager.getInstance().productId.equals(ProductId.ROAM_NC_2M.id)
                || BLManager.getInstance().productId.equals(ProductId.ROAM_NC_2M_JP.id)
                || BLManager.getInstance().productId.equals(ProductId.ROAM_SPORT.id)) {
            VBLManager.getInstance().sendCommand(this, 53);
        } else if (BLManager.getInstance().productId.equals(ProductId.ARC_II_STANDARD.id)
                || BLManager.getInstance().productId.equals(ProductId.ARC_II_GAMING.id)
                || BLManager.getInstance().productId.equals(ProductId.ARC_II_SPORT.id)) {
            V5BLManager.getInstance().sendCommand(this, ARC_II_GET_PRESET_EQ);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page name is set before uploadPageInfo, which sends it on each pause.
        currentPage = "PAGE_GARVOLIN_PRESET_EQ";
        uploadPageInfo();
    }

    //SPP连接断开
    @Override
    public void sppDisconnectedA() {
        // The connect screen is started from the library's context, and this screen then closes
        // itself.
        startActivity(new Intent(APPLibrary.getInstance().getContext(), DeviceConnectActivity.class));
        finish();
    }

    //收到的命令数据处理
    @Override
    public void receiveCommandA(Command command) {
        // Replies are routed by command id. Each case sets mode, moves the selection, then fills
        // the read analytics and uploads them.
        switch (command.getCommandId()) {
            case 9:
                // Byte 0 is skipped, and the rest is decimal text, so payload bytes x, '1', '0'
                // give mode 10. An empty payload makes the array size negative and throws, and
                // text that is not a number makes parseInt throw.
                byte[] payload = new byte[command.getPayload().length - 1];
                System.arraycopy(command.getPayload(), 1, payload, 0, command.getPayload().length - 1);
                mode = Integer.parseInt(new String(payload));
                binding.eqPreSetView.setCurrentMode(mode);

                deviceControlBean.actionCode = String.format(DeviceControlCode.READ_EQ_MODE.actionCode, "ENDURO ANC");
                deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_EQ_MODE.actionDes, "ENDURO ANC");
                deviceControlBean.actionResult = String.format(DeviceControlCode.READ_EQ_MODE.actionResult, mode);
                deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_EQ_MODE.actionResDes, MyApplication.enduroEqs.get(mode));
                uploadDeviceControl(1);
                break;
            case 53:
                payload = command.getPayload();
                // The payload must hold at least six bytes, or the copy of the five custom values
                // throws.
                System.arraycopy(payload,1,customValues,0,customValues.length);
                // Device value 0 is answered by writing preset 1 with zero gains, and the
                // selection is left at position 0. Device value 63 maps to position 5, and any
                // other value v maps to v minus 1, so 3 selects position 2. This is the inverse of
                // the write mapping.
                if (payload[0] == 0) {
                    VleManager.getInstance().sendFeatureCommand(54, new byte[]{1, 0, 0, 0, 0, 0});
                    mode = payload[0];
                } else if(payload[0]==63){
                    mode = 5;
                }else{
                    mode = payload[0] - 1;
                }
                binding.eqPreSetView.setCurrentMode(mode);

                deviceControlBean.actionCode = String.format(DeviceControlCode.READ_EQ_MODE.actionCode, "ALLY PLUS III");
                deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_EQ_MODE.actionDes, "ALLY PLUS III");
                deviceControlBean.actionResult = String.format(DeviceControlCode.READ_EQ_MODE.actionResult, mode);
                // The analytics name is looked up with the one-based device numbering, hence
                // mode+1.
                deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_EQ_MODE.actionResDes, MyApplication.allyRoamEqs.get(mode+1));
                uploadDeviceControl(1);
                break;
            case 42:
                // The first payload byte is dropped, so the preset is the second byte of the
                // original payload, read as a signed byte. A payload shorter than two bytes throws
                // here.
                payload = new byte[command.getPayload().length - 1];
                System.arraycopy(command.getPayload(), 1, payload, 0, command.getPayload().length - 1);
                mode = payload[0];
                binding.eqPreSetView.setCurrentMode(mode);

                deviceControlBean.actionCode = String.format(DeviceControlCode.READ_EQ_MODE.actionCode, "ALPHA");
                deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_EQ_MODE.actionDes, "ALPHA");
                deviceControlBean.actionResult = String.format(DeviceControlCode.READ_EQ_MODE.actionResult, mode);
                deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_EQ_MODE.actionResDes, MyApplication.alphaEqs.get(mode));
                uploadDeviceControl(1);
                break;
        }
    }

    //V3新协议命令数据处理
    @Override
    public void receivePacketNew(V3Packet v3Packet) {
        // Replies that arrive while the screen is closing are ignored. The rest are posted to the
        // UI thread because they change views.
        if (!isFinishing()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Packets are filtered by feature, then by type, then by command. Anything
                    // other than a response to one of the listed commands falls through without
                    // effect.
                    switch (v3Packet.getFeature()) {
                        case V5_FEATURE_ID:
                            // 命令响应
                            switch (v3Packet.getType()) {
                                case RESPONSE:
                                    ResponsePacket responsePacket = (ResponsePacket) v3Packet;
                                    byte[] data = responsePacket.getData();
                                    int command = responsePacket.getCommand();
                                    switch (command) {
                                        case ARC_GET_EQS:
                                            // The Arc reply byte is the list position itself.
                                            mode = data[0];
                                            binding.eqPreSetView.setCurrentMode(mode);

                                            deviceControlBean.actionCode = String.format(DeviceControlCode.READ_EQ_MODE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                            deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_EQ_MODE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                            deviceControlBean.actionResult = String.format(DeviceControlCode.READ_EQ_MODE.actionResult, mode);
                                            deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_EQ_MODE.actionResDes, MyApplication.arcEqs.get(mode));
                                            uploadDeviceControl(1);
                                            break;
                                        case ARC_II_GET_PRESET_EQ:
                                            // The Arc II reply byte is a device preset key. It is
                                            // turned into a list position by name lookup, as in
                                            // init, while mode keeps the key.
                                            mode = data[0];
                                            if (BLManager.getInstance().productId.equals(ProductId.ARC_II_STANDARD.id)) {
                                                binding.eqPreSetView.setCurrentMode(StringUtil.getStringArrayIndex(MyApplication.arcIIStandardEqs.values().toArray(new String[]{}), MyApplication.arcIIStandardEqs.get(mode)));
                                            } else if (BLManager.getInstance().productId.equals(ProductId.ARC_II_GAMING.id)) {
                                                binding.eqPreSetView.setCurrentMode(StringUtil.getStringArrayIndex(MyApplication.arcIIGamingEqs.values().toArray(new String[]{}), MyApplication.arcIIGamingEqs.get(mode)));
                                            } else if (BLManager.getInstance().productId.equals(ProductId.ARC_II_SPORT.id)) {
                                                binding.eqPreSetView.setCurrentMode(StringUtil.getStringArrayIndex(MyApplication.arcIISportEqs.values().toArray(new String[]{}), MyApplication.arcIISportEqs.get(mode)));
                                            }

                                            deviceControlBean.actionCode = String.format(DeviceControlCode.READ_EQ_MODE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                            deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_EQ_MODE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                            deviceControlBean.actionResult = String.format(DeviceControlCode.READ_EQ_MODE.actionResult, mode);
                                            // The nested condition picks the gaming table, then
                                            // the sport table, and otherwise falls back to the
                                            // standard table for the name.
                                            deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_EQ_MODE.actionResDes, BLManager.getInstance().productId.equals(ProductId.ARC_II_GAMING.id) ? MyApplication.arcIIGamingEqs.get(mode) : BLManager.getInstance().productId.equals(ProductId.ARC_II_SPORT.id) ? MyApplication.arcIISportEqs.get(mode) : MyApplication.arcIIStandardEqs.get(mode));
                                            uploadDeviceControl(1);
                                            break;
                                    }
                                    break;
                                default:
                                    break;
                            }
                            break;
                        case MyV3Vendor.FEATURE:
                            // 命令响应
                            switch (v3Packet.getType()) {
                                case RESPONSE:
                                    ResponsePacket responsePacket = (ResponsePacket) v3Packet;
                                    byte[] data = responsePacket.getData();
                                    int command = responsePacket.getCommand();
                                    switch (command) {
                                        case 53:

                                            // The data must hold at least six bytes. Byte 0 is the
                                            // preset and bytes 1 to 5 replace the stored custom
                                            // values.
                                            System.arraycopy(data,1,customValues,0,customValues.length);
                                            // The mapping is the same as in the command 53 case of
                                            // receiveCommandA, but the reset write for value 0
                                            // goes through VBLManager here, since this reply
                                            // arrives through the vendor feature.
                                            if (data[0] == 0) {
                                                VBLManager.getInstance().sendCommand(EqsActivity.this, 54, new byte[]{1, 0, 0, 0, 0, 0});
                                                mode = data[0];
                                            } else if(data[0]==63){
                                                mode = 5;
                                            }else{
                                                mode = data[0] - 1;
                                            }
                                            binding.eqPreSetView.setCurrentMode(mode);

                                            deviceControlBean.actionCode = String.format(DeviceControlCode.READ_EQ_MODE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                            deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_EQ_MODE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                            deviceControlBean.actionResult = String.format(DeviceControlCode.READ_EQ_MODE.actionResult, mode);
                                            // The name lookup again uses the one-based device
                                            // value, mode+1.
                                            deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_EQ_MODE.actionResDes, MyApplication.allyRoamEqs.get(mode+1));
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
    }

    private void showGamingEqDialog(String s) {
    }

    @Override
    public void connectedA(String s, String s1) {
    }

    @Override
    public void receivePacketA(GaiaPacket packet, GaiaPacket packet1) {
    }

    @Override
    public void sppConnectFailedA() {
    }
}
