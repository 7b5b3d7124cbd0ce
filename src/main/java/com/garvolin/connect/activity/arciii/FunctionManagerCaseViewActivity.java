/*
 * Lets the user choose which of six charging-case functions the connected device shows, using a
 * six-bit mask. The mask arrives as the "Views" intent extra. updateView unpacks it into the views
 * array and the checkboxes, and the checkbox listeners write each change back into that array.
 * Pressing OK packs the array into one byte and sends it with the set-case-view command. The
 * device's response either reports failure or becomes the new mask and refreshes the boxes, and
 * losing the SPP connection returns the user to MainActivity.
 */
package com.garvolin.connect.activity.arciii;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;

import com.garvolin.connect.R;
import com.garvolin.connect.activity.MainActivity;
import com.garvolin.connect.base.BluetoothActivityNew;
import com.garvolin.connect.databinding.ActivityFunctionManagerCaseViewBinding;
import com.garvolin.library.APPLibrary;
import com.garvolin.library.util.StringUtil;
import com.garvolin.library.util.ToastUtil;
import com.midetor.spplibrary.Command;
import com.midetor.spplibrary.V5BLManager;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.ResponsePacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;
import static com.midetor.spplibrary.v5.common.V5CommandIds.*;

public class FunctionManagerCaseViewActivity extends BluetoothActivityNew<ActivityFunctionManagerCaseViewBinding> implements View.OnClickListener {

    /**
     * One 0/1 flag per case function; index i holds bit i of the mask, so packing and unpacking
     * must keep the same index order.
     */
    int[] views = new int[6];
    /**
     * Mask taken from the intent extra or from a successful device response; updateView reads only
     * its low six bits.
     */
    int view = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_function_manager_case_view;
    }

    @Override
    public void init() {
        binding.titleLayout.tvTitle.setText(R.string.FunctionManage);
        binding.titleLayout.ibBack.setOnClickListener(this);
        // With no extra the default 0 leaves every box unchecked.
        view = getIntent().getIntExtra("Views", 0);

        // These listeners only update the in-memory flags; nothing reaches the device until OK is
        // pressed.
        binding.checkEqView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    views[0] = 1;
                } else {
                    views[0] = 0;
                }
            }
        });
        binding.checkLlmeView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    views[1] = 1;
                } else {
                    views[1] = 0;
                }
            }
        });
        binding.checkStepView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    views[2] = 1;
                } else {
                    views[2] = 0;
                }
            }
        });
        // Index 3 is cleared here; updateView then sets it from bit 3 of the mask.
        views[3] = 0;
        binding.checkFindView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    views[4] = 1;
                } else {
                    views[4] = 0;
                }
            }
        });
        binding.checkPhotoView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    views[5] = 1;
                } else {
                    views[5] = 0;
                }
            }
        });
        binding.tvOk.setOnClickListener(this);
        // Runs after the listeners are attached, so each setChecked that changes a box fires its
        // listener, which stores the same flag again.
        updateView();
        binding.shadowHeartOx2.setVisibility(View.GONE);
    }

    // Each of the low six bits of view switches one case function on or off.
    private void updateView() {
        // Example: view = 37 (binary 100101) gives flags 1,0,1,0,0,1 for indices 0 to 5.
        views[0] = view & 1;
        views[1] = ((view & 2) >> 1);
        views[2] = ((view & 4) >> 2);
        views[3] = ((view & 8) >> 3);
        views[4] = ((view & 16) >> 4);
        views[5] = ((view & 32) >> 5);
        binding.checkEqView.setChecked(views[0] == 1);
        binding.checkLlmeView.setChecked(views[1] == 1);
        binding.checkStepView.setChecked(views[2] == 1);
        binding.checkHeartView.setChecked(views[3] == 1);
        binding.checkFindView.setChecked(views[4] == 1);
        binding.checkPhotoView.setChecked(views[5] == 1);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ibBack:
                finish();
                break;
            case R.id.tvOk:
                // Reverses updateView: flags 1,0,1,0,0,1 pack to 1 + 4 + 32 = 37. Six bits fit in
                // 0..63, so the cast to byte keeps the value positive.
                byte view = (byte) (views[0] + (views[1] << 1) + (views[2] << 2) + (views[3] << 3) + (views[4] << 4) + (views[5] << 5));
                Log.e("HA", "onClick: " + view);
                // The device's reply to this command is handled in receivePacketNew.
                V5BLManager.getInstance().sendCommand(mContext, ARC_III_SET_CUSTOMER_CASE_VIEW, new byte[]{view});
                break;

        }
    }

    @Override
    public void connectedA(String bluetoothName, String bluetoothAddress) {

    }

    @Override
    public void sppDisconnectedA() {
        // Leaves the page only if the manager reports no connection at the moment this callback
        // runs.
        if (!V5BLManager.getInstance().isConnected()) {
            startActivity(new Intent(APPLibrary.getInstance().getContext(), MainActivity.class));
            finish();
        }
    }

    @Override
    public void sppConnectFailedA() {

    }

    @Override
    public void receiveCommandA(Command command) {

    }

    @Override
    public void receivePacketA(GaiaPacket packet, GaiaPacket packets) {

    }

    @Override
    public void receivePacketNew(V3Packet packet) {
        // Skips the update once the activity is finishing. The handling is posted to the UI thread
        // because it touches the binding and shows toasts.
        if (!isFinishing()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (packet.getFeature() == V5_FEATURE_ID) {
                        switch (packet.getType()) {
                            case RESPONSE:
                                // The cast holds because the packet type was checked to be
                                // RESPONSE.
                                ResponsePacket responsePacket = (ResponsePacket) packet;
                                byte[] data = responsePacket.getData();
                                switch (responsePacket.getCommand()) {
                                    case ARC_III_SET_CUSTOMER_CASE_VIEW:
                                        // A first data byte that converts to 0xff takes the
                                        // failure branch; any other value becomes the new mask.
                                        if (StringUtil.convert(data[0]) == 0xff) {
                                            //失败
                                            ToastUtil.show(getString(R.string.SetFailed));
                                        } else {
                                            // Assigning the byte to the int field sign-extends it,
                                            // but mask values 0..63 pass through unchanged.
                                            view = data[0];
                                            updateView();
                                            //成功
                                            ToastUtil.show(getString(R.string.SetSuccess));
                                        }
                                        break;
                                }
                                break;
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page name is set on every pause, before uploadPageInfo is called.
        currentPage = "PAGE_GARVOLIN_CHARGING_CASE_FUNCTION_MANAGEMENT";
        uploadPageInfo();
    }
}
