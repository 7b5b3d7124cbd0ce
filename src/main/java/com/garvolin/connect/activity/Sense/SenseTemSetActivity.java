/*
 * Lets the user view and change the single upper body-temperature alert limit. It is kept as a
 * string under sense_temperature_max, with a default of "37.30". The row opens a SenseTemDialog
 * with type 0, a title and the stored string. On confirm, the returned text is saved unchanged and
 * the label redrawn. A stored value that parses to 999 is shown as Close. Bluetooth commands and
 * disconnects are handled as on the heart-limit screen.
 */
package com.garvolin.connect.activity.Sense;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.activity.MainActivity;
import com.garvolin.connect.base.BluetoothActivityNew;
import com.garvolin.connect.base.DialogConfirmListener;
import com.garvolin.connect.bean.BleBluetoothStateImp;
import com.garvolin.connect.dailog.SenseTemDialog;
import com.garvolin.connect.databinding.ActivitySenseTemsetBinding;
import com.garvolin.connect.util.SettingsUtil;
import com.midetor.spplibrary.Command;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;

public class SenseTemSetActivity extends BluetoothActivityNew<ActivitySenseTemsetBinding> {

    private BleBluetoothStateImp bleBluetoothStateImp;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sense_temset;
    }

    @Override
    public void init() {

        setSemiBoldPro(binding.tvTempRemark);
        binding.titleLayout.tvTitle.setText(getString(R.string.TemMsg));
        binding.titleLayout.ibBack.setOnClickListener(this);
        binding.rlHighTemSet.setOnClickListener(this);
    }

    /**
     * Parses the stored string and prints it with Double's own formatting, so the default "37.30"
     * appears as "37.3" plus the unit. "999" and "999.0" both show Close. Stored text that is not
     * numeric makes parseDouble throw.
     */
    private void getTempValue() {

        if (Double.parseDouble(SettingsUtil.get("sense_temperature_max", "37.30")) != 999) {
            binding.tvHighTemLimit.setText(Double.parseDouble(SettingsUtil.get("sense_temperature_max", "37.30")) + getString(R.string.TemUnit));
        } else {
            binding.tvHighTemLimit.setText(R.string.Close);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibBack:
                finish();
                break;
            case R.id.rlHighTemSet:
                SenseTemDialog senseTemDialog = new SenseTemDialog(this);
                //设置向Fragment传递的值
                Bundle bundle = new Bundle();
                // Type 0 marks the temperature limit; the heart screen uses 1 and 2.
                bundle.putInt("dlg_set_limit_type", 0);
                bundle.putString("dlg_set_title", getString(R.string.HighTemperatureLimit));
                // The raw stored string is passed to the dialog, not a reformatted number.
                bundle.putString("dlg_set_limit_value", SettingsUtil.get("sense_temperature_max", "37.30"));
                senseTemDialog.setArguments(bundle);

                senseTemDialog.show(getSupportFragmentManager(), "");
                senseTemDialog.setDialogConfirmListener(new DialogConfirmListener() {
                    @Override
                    public void onConfirmClick(String... s) {
                        // Saved exactly as typed, unlike the heart limits, which are converted to
                        // int first. getTempValue parses the text when it redraws.
                        SettingsUtil.save("sense_temperature_max", s[0]);
                        getTempValue();
                    }
                });
                break;
        }
    }

    @Override
    public void sppDisconnectedA() {
        // Resets the app-wide readings to 40 and 35, then returns to MainActivity and closes this
        // screen.
        MyApplication.HeartValue = 40;
        MyApplication.TemValue = 35;
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void sppConnectFailedA() {
    }

    @Override
    public void receivePacketA(GaiaPacket response, GaiaPacket commandPacket) {
    }

    @Override
    public void receivePacketNew(V3Packet v3Packet) {
    }

    /**
     * Relies on onResume having created bleBluetoothStateImp. Only ids 102 and 103 are handled.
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
        // The label is refreshed on each resume, and a new Bluetooth helper is created.
        getTempValue();
        bleBluetoothStateImp = new BleBluetoothStateImp(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Recorded and uploaded on every pause of this screen.
        currentPage = "PAGE_GARVOLIN_SENSE_TEMP_SET";
        uploadPageInfo();
    }
}
