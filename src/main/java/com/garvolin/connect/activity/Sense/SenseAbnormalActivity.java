/*
 * Shows a list of abnormal readings from the past month. The list variant is chosen by the
 * selectPosition extra sent by the caller. While the screen is open, heart-rate (102) and
 * temperature (103) commands from the Bluetooth link are forwarded to a BleBluetoothStateImp
 * rebuilt on each resume. A disconnect resets the shared heart and temperature values and returns
 * to MainActivity. On pause, a page name that depends on the type is recorded and uploaded.
 */
package com.garvolin.connect.activity.Sense;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.activity.MainActivity;
import com.garvolin.connect.adapter.SenseUnNormalAdapter;
import com.garvolin.connect.base.BluetoothActivityNew;
import com.garvolin.connect.bean.BleBluetoothStateImp;
import com.garvolin.connect.bean.SenceGetData;
import com.garvolin.connect.databinding.ActivitySenseAbnormalBinding;
import com.garvolin.connect.util.PathUtils;
import com.garvolin.library.util.DateUtils;
import com.midetor.spplibrary.Command;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;

@SuppressLint("SetTextI18n")
public class SenseAbnormalActivity extends BluetoothActivityNew<ActivitySenseAbnormalBinding> {

    /**
     * Read once from the selectPosition extra, with a default of 0. It is handed to the adapter
     * and used in onPause: 1 picks the heart page name, and any other value picks the temperature
     * one.
     */
    private int type;
    private SenceGetData senceGetData;
    private SenseUnNormalAdapter senseUnNormalAdapter;

    private BleBluetoothStateImp bleBluetoothStateImp;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sense_abnormal;
    }

    @Override
    public void init() {
        type = getIntent().getIntExtra("selectPosition", 0);

        binding.titleLayout.tvTitle.setText(R.string.AbnormalPrompt);
        binding.titleLayout.ibBack.setOnClickListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvAbnormal.setLayoutManager(manager);

        getData(type);
    }

    /**
     * Runs once, from init. It queries from one month before now (laterTimeMillisMonth(-1)) up to
     * the current time, with both ends as millisecond strings. The parameter carries the same
     * value as the field it shadows.
     */
    private void getData(int type) {
        senceGetData = PathUtils.exceptionData(getPackageName(), 2, this,
                String.valueOf(DateUtils.laterTimeMillisMonth(-1)),
                String.valueOf(System.currentTimeMillis()));

        // A fresh adapter is created and attached on each call, and then given the loaded data.
        senseUnNormalAdapter = new SenseUnNormalAdapter(this,type);
        binding.rvAbnormal.setAdapter(senseUnNormalAdapter);
        senseUnNormalAdapter.setData(senceGetData);
        senseUnNormalAdapter.notifyDataSetChanged();

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.ibBack) {
            finish();
        }
    }


    @Override
    public void sppConnectFailedA() {
    }

    @Override
    public void sppDisconnectedA() {
        // Resets the app-wide readings to 40 and 35 before MainActivity is opened and this screen
        // closes.
        MyApplication.HeartValue = 40;
        MyApplication.TemValue = 35;
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void receivePacketA(GaiaPacket response, GaiaPacket commandPacket) {
    }

    @Override
    public void receivePacketNew(V3Packet v3Packet) {
    }

    /**
     * Depends on onResume having created bleBluetoothStateImp. Any command id other than 102 or
     * 103 is ignored.
     */
    @Override
    public void receiveCommandA(Command command) {
        int id = command.getCommandId();
        switch (id) {
            case 102: { //心率
                bleBluetoothStateImp.loadSaveHeart(command);
            }
            break;
            case 103: { //体温
                bleBluetoothStateImp.loadSaveTem(command);
            }
            break;
        }
    }

    @Override
    public void connectedA(String s, String s1) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilt on every resume, so commands after a pause and resume go to a new instance.
        bleBluetoothStateImp = new BleBluetoothStateImp(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Chosen here rather than in init, and uploaded each time the screen is paused.
        currentPage = type == 1 ? "PAGE_GARVOLIN_SENSE_ABNORMAL_LIST_HEART" : "PAGE_GARVOLIN_SENSE_ABNORMAL_LIST_TEMP";
        uploadPageInfo();
    }
}
