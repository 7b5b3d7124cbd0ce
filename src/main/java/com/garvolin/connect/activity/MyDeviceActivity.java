/*
 * Shows the devices for the currently connected product. init sets up a vertical RecyclerView
 * whose adapter shares the deviceBeans list, and shows or hides the current-device row from
 * BLManager's productId. getDevice asks the server for devices by the stored mobile number and
 * product id, then refills that shared list and refreshes the adapter. For the ARC II product
 * variants, only entries whose MAC matches the locally saved MAC are kept. The Bluetooth callbacks
 * do nothing here.
 */
package com.garvolin.connect.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.garvolin.connect.R;
import com.garvolin.connect.adapter.MyDeviceAdapter;
import com.garvolin.connect.base.BluetoothActivityNew;
import com.garvolin.connect.bean.responseBean.DeviceList;
import com.garvolin.connect.databinding.ActivityMyDeviceBinding;
import com.garvolin.connect.util.NetWorkUtil;
import com.garvolin.connect.util.SPUtils;
import com.garvolin.library.bean.BaseResult;
import com.garvolin.library.network.DefaultObserver;
import com.midetor.spplibrary.BLManager;
import com.midetor.spplibrary.Command;
import com.midetor.spplibrary.ProductId;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;

import java.util.ArrayList;
import java.util.List;

public class MyDeviceActivity extends BluetoothActivityNew<ActivityMyDeviceBinding> {


    /**
     * The same instance is handed to MyDeviceAdapter, so it is cleared and refilled in place;
     * assigning a new list would leave the adapter showing the old one.
     */
    private List<DeviceList> deviceBeans;
    private MyDeviceAdapter myDeviceAdapter;
    private SPUtils sp;


    @Override
    public void init() {
        sp = new SPUtils(this);
        binding.titleLayout.tvTitle.setText(getString(R.string.MyDevice));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvDevice.setLayoutManager(linearLayoutManager);

        deviceBeans = new ArrayList<>();
        myDeviceAdapter = new MyDeviceAdapter(mContext, deviceBeans);
        binding.rvDevice.setAdapter(myDeviceAdapter);

        binding.titleLayout.ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // equals is called on productId, so it must be non-null here. When it is "-1", the row is
        // hidden; otherwise the name comes from ProductId.getById.
        if (BLManager.getInstance().productId.equals("-1")) {
            binding.rlMyDevice.setVisibility(View.GONE);
        } else {
            binding.rlMyDevice.setVisibility(View.VISIBLE);
            binding.tvName.setText(ProductId.getById(BLManager.getInstance().productId).deviceName);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void getDevice() {
        // productId is a String parsed with Long.valueOf, so a non-numeric id throws
        // NumberFormatException before any request is made. For example, "-1" parses to -1L.
        NetWorkUtil.getDevice(sp.getMobile(),
                Long.valueOf(BLManager.getInstance().productId),
                new DefaultObserver<BaseResult<List<DeviceList>>>() {

                    @Override
                    protected void onSuccess(BaseResult<List<DeviceList>> result) {
                        super.onSuccess(result);
                        // Cleared first so that repeated calls replace the rows instead of
                        // appending duplicates.
                        deviceBeans.clear();
                        if (BLManager.getInstance().productId.equals(ProductId.ARC_II_STANDARD.id) ||
                                BLManager.getInstance().productId.equals(ProductId.ARC_II_GAMING.id) ||
                                BLManager.getInstance().productId.equals(ProductId.ARC_II_SPORT.id)
                        ) {
                            //只保留与本机记录的MAC一致的设备
                            for (DeviceList deviceList : result.data) {
                                // For example, if the server returns three devices and one carries
                                // the saved MAC, the list ends with one row. If none match, the
                                // list is left empty.
                                if (deviceList.mac.equals(sp.getLocalMac())) {
                                    deviceBeans.add(deviceList);
                                }
                            }
                        } else {
                            // Other products show every device the server returned, unfiltered.
                            deviceBeans.addAll(result.data);
                        }

                        // A full refresh, because the list may have been shrunk, grown or fully
                        // replaced.
                        myDeviceAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFailed(int code, String message) {
                        // On failure the list keeps whatever it held before the call.
                        super.onFailed(code, message);
                    }
                }, bindToLifecycle());
    }


    @Override
    public void receivePacketA(GaiaPacket gaiaPacketBLE, GaiaPacket gaiaPacketSPP) {

    }

    @Override
    public void receivePacketNew(V3Packet v3Packet) {

    }

    @Override
    public void receiveCommandA(Command command) {

    }

    @Override
    public void connectedA(String address, String name) {

    }

    @Override
    public void sppDisconnectedA() {

    }

    @Override
    public void sppConnectFailedA() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_device;
    }
}
