/*
 * Identifies which variant of the connected headset is attached before the main connected screen
 * opens. On resume it registers for link events and asks the device for its type. Each qualifying
 * device command packet schedules the same request again 300 ms later, and once more than five
 * have arrived the stored address entry is dropped and the link is closed. A type response picks
 * the theme colour, a ten-colour EQ palette and the product id, replaces the stored address entry
 * with one for this device and moves to the connected screen. A dropped link moves to the
 * disconnected screen for the device id passed in.
 */
package com.garvolin.connect.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.activity.MainActivity;
import com.garvolin.connect.base.BaseFragment;
import com.garvolin.connect.base.MainListener;
import com.garvolin.connect.databinding.FragmentCheckTypeBinding;
import com.garvolin.library.APPLibrary;
import com.garvolin.library.util.JsonCacheUtil;
import com.midetor.spplibrary.BLManager;
import com.midetor.spplibrary.BluetoothStateListener;
import com.midetor.spplibrary.Command;
import com.midetor.spplibrary.ProductId;
import com.midetor.spplibrary.V5BLManager;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.CommandPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.ResponsePacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;

import java.util.List;
import static com.midetor.spplibrary.v5.common.V5CommandIds.*;

public class FragmentCheckType extends BaseFragment<FragmentCheckTypeBinding> implements BluetoothStateListener {

    /**
     * Used without a null check both when the link drops and when a type response arrives, so it
     * must be supplied to the constructor.
     */
    private MainListener mainListener;
    /**
     * Device id handed back to the disconnected screen when the link drops; the type response
     * passes the detected product id instead.
     */
    private String selectDeviceId;
    /**
     * Counts device command packets for battery percent or type version. It starts at 0 and
     * nothing in this class resets it, so it keeps growing across resumes of the same instance.
     */
    private int cmdCount = 0;

    public FragmentCheckType(MainListener mainListener, String selectDeviceId) {
        this.mainListener = mainListener;
        this.selectDeviceId = selectDeviceId;
    }

    @Override
    protected FragmentCheckTypeBinding onCreateViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentCheckTypeBinding.inflate(inflater, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Shows the progress bar full: max and progress are both 100.
        binding.pbConnecting.setMax(100);
        binding.pbConnecting.setProgress(100);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers this fragment for link events before the request goes out, so the reply and
        // any disconnect reach it. The type request is sent again on every resume.
        BLManager.getInstance().setListner(this);
        V5BLManager.getInstance().sendCommand(mContext, ARC_II_GET_TYPE_VERSION);
    }

    @Override
    public String getKey() {
        // Keys the fragment by the hosting activity's local class name.
        return mActivity.getLocalClassName();
    }

    @Override
    public void connected(String mac, String name) {

    }

    @Override
    public void sppConnectFailed() {

    }

    @Override
    public void sppDisconnected() {
        // Closes any update dialog first, then swaps to the disconnected screen for the device
        // this check started with.
        mainListener.cancelUpDialog();
        mainListener.changeToFragment(MainActivity.PRODUCT_CONNECT_DISCONNECTED, selectDeviceId);
    }

    @Override
    public void receiveCommand(Command cmd) {

    }

    @Override
    public void receivePacket(GaiaPacket gaiaPacket, GaiaPacket packet) {

    }

    @Override
    public void receiveV3Packet(V3Packet packet) {
        // Packets are dropped while mActivity is null. Otherwise all handling runs on the UI
        // thread, so cmdCount, the resource lookups and the fragment switch are all touched from
        // that one thread.
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only packets of the V5 feature are handled; other features and other packet
                    // types pass through untouched.
                    if (packet.getFeature() == V5_FEATURE_ID) {
                        switch (packet.getType()) {
                            case COMMAND:
                                CommandPacket cmdPkt = (CommandPacket) packet;
                                int command = cmdPkt.getCommand();
                                // Either of these two commands from the device counts as a try and
                                // triggers another type request.
                                if (command == ARC_II_GET_BATTERY_PERCENT || command == ARC_II_GET_TYPE_VERSION) {
                                    // Example: across the first six packets cmdCount goes 0 to 5
                                    // without entering this branch; the seventh sees 6 > 5. Every
                                    // later packet lands here too.
                                    if (cmdCount > 5) {
                                        //too many tries, maybe connected to a wrong device
                                        List<String> addressBuf = JsonCacheUtil.bufRead(APPLibrary.getInstance().getContext(), "devices_address_id_garvolin");
                                        // Cached entries take the form address_productId; the
                                        // entry for the current link and current product id is
                                        // removed from the in-memory copy.
                                        addressBuf.remove(V5BLManager.getInstance().connectedAddress + "_" + BLManager.getInstance().productId);
                                        // The store is cleared and each remaining entry written
                                        // back one by one, because the removal above only edits
                                        // the list in memory.
                                        JsonCacheUtil.clear(APPLibrary.getInstance().getContext(), "devices_address_id_garvolin");
                                        for (int i = 0; i < addressBuf.size(); i++) {
                                            JsonCacheUtil.bufWrite(APPLibrary.getInstance().getContext(), addressBuf.get(i), "devices_address_id_garvolin", true);
                                        }
                                        V5BLManager.getInstance().disconnect(mContext);
                                    }
                                    // Counting and rescheduling still happen on the try that
                                    // disconnects.
                                    cmdCount++;
                                    // The 300 ms delay spaces out repeated requests; each
                                    // qualifying packet posts its own delayed send.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            V5BLManager.getInstance().sendCommand(mContext, ARC_II_GET_TYPE_VERSION);
                                        }
                                    }, 300);
                                }
                                break;
                            case RESPONSE:
                                ResponsePacket rsp = (ResponsePacket) packet;
                                byte[] data = rsp.getData();
                                if (rsp.getCommand() == ARC_II_GET_TYPE_VERSION) {
                                    // The first data byte selects the variant: 1 standard, 2
                                    // gaming, 3 sport. Any other value leaves productId and the
                                    // colours as they were, and an empty payload throws here.
                                    byte informByte = data[0];
                                    if (informByte == 1) {
                                        MyApplication.deviceThemeColor = getResources().getColor(R.color.color_A78E5B);
                                        // Ten entries: the theme colour first, eight further
                                        // colours, and the background colour last; the other two
                                        // branches build the same shape.
                                        MyApplication.customEqColors = new int[]{getResources().getColor(R.color.color_A78E5B),
                                                getResources().getColor(R.color.color_B6A279), getResources().getColor(R.color.color_BFAD89),
                                                getResources().getColor(R.color.color_C7B899), getResources().getColor(R.color.color_CFC2A8),
                                                getResources().getColor(R.color.color_D8CEB9), getResources().getColor(R.color.color_DFD8C8),
                                                getResources().getColor(R.color.color_E8E3D9), getResources().getColor(R.color.color_F0EDE8),
                                                getResources().getColor(R.color.bg)}
                                        ;
                                        BLManager.getInstance().productId = ProductId.ARC_II_STANDARD.id;
                                    } else if (informByte == 2) {
                                        MyApplication.deviceThemeColor = getResources().getColor(R.color.color_7B47AF);
                                        MyApplication.customEqColors = new int[]{getResources().getColor(R.color.color_7B47AF),
                                                getResources().getColor(R.color.color_9369BD), getResources().getColor(R.color.color_A07BC5),
                                                getResources().getColor(R.color.color_AC8DCC), getResources().getColor(R.color.color_B89ED3),
                                                getResources().getColor(R.color.color_C6B1DB), getResources().getColor(R.color.color_D2C2E2),
                                                getResources().getColor(R.color.color_DFD5EA), getResources().getColor(R.color.color_EBE6F1),
                                                getResources().getColor(R.color.bg)}
                                        ;
                                        BLManager.getInstance().productId = ProductId.ARC_II_GAMING.id;
                                    } else if (informByte == 3) {
                                        MyApplication.deviceThemeColor = getResources().getColor(R.color.color_EE0034);
                                        MyApplication.customEqColors = new int[]{getResources().getColor(R.color.color_EE0034),
                                                getResources().getColor(R.color.color_EF315A), getResources().getColor(R.color.color_F14A6E),
                                                getResources().getColor(R.color.color_F26382), getResources().getColor(R.color.color_F27B95),
                                                getResources().getColor(R.color.color_F495A9), getResources().getColor(R.color.color_F5ADBC),
                                                getResources().getColor(R.color.color_F7C7D1), getResources().getColor(R.color.color_F8DFE4),
                                                getResources().getColor(R.color.bg)}
                                        ;
                                        BLManager.getInstance().productId = ProductId.ARC_II_SPORT.id;
                                    }

                                    // The whole store is replaced by a single entry for this
                                    // device, built from BLManager's address rather than the
                                    // V5BLManager connectedAddress used on the retry path.
                                    JsonCacheUtil.clear(APPLibrary.getInstance().getContext(), "devices_address_id_garvolin");
                                    JsonCacheUtil.bufWrite(APPLibrary.getInstance().getContext(), BLManager.getInstance().getAddress() + "_" + BLManager.getInstance().productId, "devices_address_id_garvolin", true);
                                    // Marks the check as done for MainActivity before switching,
                                    // and passes the detected product id rather than
                                    // selectDeviceId.
                                    MainActivity.isCheckType = true;
                                    mainListener.changeToFragment(MainActivity.PRODUCT_CONNECT, BLManager.getInstance().productId);
                                }
                                break;
                        }
                    }
                }
            });
        }
    }
}
