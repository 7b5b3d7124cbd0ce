/*
 * Confirms a newly paired device by asking it for its type and version, then uses the reply to
 * pick a color theme and a product id and to open the matching device screen. onResume resets
 * cmdCount and sends ARC_II_GET_TYPE_VERSION. receivePacketNew handles packets on the UI thread.
 * When a COMMAND packet with that id arrives, it sends the request again, up to a limit. When the
 * RESPONSE arrives, it acts on the reply. The response writes shared state in MyApplication and
 * BLManager and replaces the cached device list with this one device before the activity finishes.
 * A dropped link, or too many resends, returns to MainActivity.
 */
package com.garvolin.connect.activity;

import android.content.Intent;
import android.os.Handler;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.activity.arcii.ArcIIMainActivity;
import com.garvolin.connect.activity.arcii.ArcIISportActivity;
import com.garvolin.connect.base.BluetoothActivityNew;
import com.garvolin.connect.databinding.ActivityPairSuccessBinding;
import com.garvolin.library.APPLibrary;
import com.garvolin.library.util.JsonCacheUtil;
import com.midetor.spplibrary.BLManager;
import com.midetor.spplibrary.Command;
import com.midetor.spplibrary.ProductId;
import com.midetor.spplibrary.V5BLManager;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.CommandPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.ResponsePacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;

import java.util.List;
import static com.midetor.spplibrary.v5.common.V5CommandIds.*;

public class PairedSuccessActivity extends BluetoothActivityNew<ActivityPairSuccessBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_pair_success;
    }

    @Override
    public void init() {
        // The bar is set to its maximum at once, so the screen shows a full bar from the start.
        binding.pbConnecting.setMax(100);
        binding.pbConnecting.setProgress(100);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Sent on every resume, with cmdCount reset so each visit gets the full resend limit.
        cmdCount = 0;
        V5BLManager.getInstance().sendCommand(this, ARC_II_GET_TYPE_VERSION);
    }
    /**
     * Counts the resends of ARC_II_GET_TYPE_VERSION since the last onResume. Only onResume and the
     * UI-thread runnable read or change it, so every access happens on the main thread.
     */
    private int cmdCount = 0;
    @Override
    public void sppDisconnectedA() {
        Intent intent = new Intent(PairedSuccessActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }


    @Override
    public void receivePacketA(GaiaPacket packet, GaiaPacket packetData) {

    }

    @Override
    public void receivePacketNew(V3Packet packet){
        // Packets that arrive after finish has been called are dropped, so a late reply cannot
        // start a second screen.
        if (isFinishing()) {
            return;
        }
        // The work is posted to the UI thread because it starts activities, reads resources and
        // creates a Handler. A Handler binds to the looper of the thread that creates it, which
        // here is the main one.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only packets whose feature is hex 30 are handled; parseInt with radix 16 turns
                // the string into the feature number, and any other feature returns at once.
                if (packet.getFeature() != Integer.parseInt("30",16)){
                    return;
                }
                switch (packet.getType()) {
                    case COMMAND:{
                        CommandPacket commandPacket = (CommandPacket) packet;
                        switch (commandPacket.getCommand()) {
                            case ARC_II_GET_TYPE_VERSION: {
                                // Gives up once cmdCount exceeds 5. Trace: onResume sets it to 0,
                                // and the first six such packets raise it to 1 through 6, each
                                // scheduling a resend. The seventh packet then finds 6 > 5.
                                // Counting the first send from onResume, that makes seven requests
                                // before giving up.
                                if (cmdCount > 5) {
                                    // Drops this device from the cached address list. The key is
                                    // connectedAddress and productId joined by an underscore, and
                                    // List.remove(Object) deletes only the first equal string, or
                                    // nothing if none matches.
                                    List<String> addrList = JsonCacheUtil.bufRead(APPLibrary.getInstance().getContext(), "devices_address_id_garvolin");
                                    String key = V5BLManager.getInstance().connectedAddress + "_" + BLManager.getInstance().productId;
                                    addrList.remove(key);
                                    // The cache is cleared and then rebuilt one entry at a time
                                    // from the edited list, so the remaining entries keep their
                                    // order.
                                    JsonCacheUtil.clear(APPLibrary.getInstance().getContext(), "devices_address_id_garvolin");
                                    for (int i = 0; i < addrList.size(); i++) {
                                        JsonCacheUtil.bufWrite(APPLibrary.getInstance().getContext(),
                                                addrList.get(i), "devices_address_id_garvolin", true);
                                    }
                                    // The link is closed before returning to MainActivity, so the
                                    // device that never answered is not left connected.
                                    V5BLManager.getInstance().disconnect(PairedSuccessActivity.this);
                                    Intent intent = new Intent(PairedSuccessActivity.this, MainActivity.class);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    // Otherwise the request is sent again 300 ms after this packet
                                    // was handled.
                                    cmdCount++;
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            V5BLManager.getInstance().sendCommand(PairedSuccessActivity.this, ARC_II_GET_TYPE_VERSION);

                                        }
                                    }, 300);

                                }

                                break;
                            }
                            default:
                        }
                        break;

                    }
                    case RESPONSE:{
                        ResponsePacket responsePacket = (ResponsePacket) packet;
                        byte[] data = responsePacket.getData();
                        switch (responsePacket.getCommand()) {
                            case ARC_II_GET_TYPE_VERSION: {
                                // The first payload byte selects the model: 1 and 2 open
                                // ArcIIMainActivity, and 3 opens ArcIISportActivity. Java bytes
                                // are signed, so a byte above 127 gives a negative model that
                                // matches none of these. An empty payload throws
                                // ArrayIndexOutOfBoundsException here.
                                int model = data[0];
                                if (model == 1 || model == 2) {
                                    if (model == 2){
                                        MyApplication.deviceThemeColor=getResources().getColor(R.color.color_7B47AF);
                                        // Each palette holds ten colors, with the theme color
                                        // first and R.color.bg last, and deviceThemeColor equals
                                        // its first entry.
                                        MyApplication.customEqColors=new int[]{
                                                getResources().getColor(R.color.color_7B47AF),
                                                getResources().getColor(R.color.color_9369BD),
                                                getResources().getColor(R.color.color_A07BC5),
                                                getResources().getColor(R.color.color_AC8DCC),
                                                getResources().getColor(R.color.color_B89ED3),
                                                getResources().getColor(R.color.color_C6B1DB),
                                                getResources().getColor(R.color.color_D2C2E2),
                                                getResources().getColor(R.color.color_DFD5EA),
                                                getResources().getColor(R.color.color_EBE6F1),
                                                getResources().getColor(R.color.bg)
                                        };
                                    }
                                    else{
                                        MyApplication.deviceThemeColor=getResources().getColor(R.color.color_A78E5B);
                                        MyApplication.customEqColors=new int[]{
                                                getResources().getColor(R.color.color_A78E5B),
                                                getResources().getColor(R.color.color_B6A279),
                                                getResources().getColor(R.color.color_BFAD89),
                                                getResources().getColor(R.color.color_C7B899),
                                                getResources().getColor(R.color.color_CFC2A8),
                                                getResources().getColor(R.color.color_D8CEB9),
                                                getResources().getColor(R.color.color_DFD8C8),
                                                getResources().getColor(R.color.color_E8E3D9),
                                                getResources().getColor(R.color.color_F0EDE8),
                                                getResources().getColor(R.color.bg)
                                        };
                                    }
                                    // Model 1 maps to ARC_II_STANDARD and model 2 to
                                    // ARC_II_GAMING. This id is read again below for the cache key
                                    // and for addDevice.
                                    BLManager.getInstance().productId = model == 1 ? ProductId.ARC_II_STANDARD.id : ProductId.ARC_II_GAMING.id;
                                     Intent intent = new Intent(PairedSuccessActivity.this, ArcIIMainActivity.class);
                                     startActivity(intent);
                                } else if (model == 3) {
                                    MyApplication.deviceThemeColor=getResources().getColor(R.color.color_EE0034);
                                    MyApplication.customEqColors=new int[]{
                                            getResources().getColor(R.color.color_EE0034),
                                            getResources().getColor(R.color.color_EF315A),
                                            getResources().getColor(R.color.color_F14A6E),
                                            getResources().getColor(R.color.color_F26382),
                                            getResources().getColor(R.color.color_F27B95),
                                            getResources().getColor(R.color.color_F495A9),
                                            getResources().getColor(R.color.color_F5ADBC),
                                            getResources().getColor(R.color.color_F7C7D1),
                                            getResources().getColor(R.color.color_F8DFE4),
                                            getResources().getColor(R.color.bg)
                                    };
                                    // Model 3 is stored as ARC_II_SPORT, and the sport palette
                                    // follows the same ten-color layout.
                                    BLManager.getInstance().productId = ProductId.ARC_II_SPORT.id;
                                    Intent intent = new Intent(PairedSuccessActivity.this, ArcIISportActivity.class);
                                    startActivity(intent);
                                }
                                // This runs for every model value, including ones that open no
                                // screen; in that case productId keeps whatever value BLManager
                                // already held. The cache is cleared first, so afterwards it holds
                                // only this device's address_productId entry.
                                JsonCacheUtil.clear(APPLibrary.getInstance().getContext(), "devices_address_id_garvolin");
                                JsonCacheUtil.bufWrite(APPLibrary.getInstance().getContext(), BLManager.getInstance().getAddress() + "_" + BLManager.getInstance().productId, "devices_address_id_garvolin", true);
                                // addDevice comes from the base class, and the device name is
                                // looked up by the same productId that was just cached.
                                addDevice(BLManager.getInstance().productId, ProductId.getById(BLManager.getInstance().productId).deviceName, BLManager.getInstance().getAddress());
                                // The activity finishes whether or not a device screen was
                                // started, so Back from the device screen does not come here.
                                finish();
                                break;

                            }
                            default:
                        }
                        break;

                    }
                    default:
                }


            }
        });
    }

    @Override
    public void connectedA(String typeName, String address) {

    }

    @Override
    public void sppConnectFailedA() {
    }

    @Override
    public void receiveCommandA(Command command) {

    }
}
