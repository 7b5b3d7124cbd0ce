/*
 * Lets the user view and change the upper and lower heart-rate alert limits. They are stored in
 * SettingsUtil as ints under sense_heart_rate_max (default 100) and sense_heart_rate_min (default
 * 40). Each row opens a SenseTemDialog given a limit type, a title and the current value. On
 * confirm, the returned text is parsed, truncated to int, saved, and the matching label redrawn.
 * The values 999 for the maximum and -999 for the minimum are displayed as Close instead of a
 * number. Bluetooth commands, disconnects and page reporting are handled as on the other sense
 * screens.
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
import com.garvolin.connect.databinding.ActivitySenseHeartsetBinding;
import com.garvolin.connect.util.SettingsUtil;
import com.midetor.spplibrary.Command;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;

public class SenseHeartSetActivity extends BluetoothActivityNew<ActivitySenseHeartsetBinding> {

    private BleBluetoothStateImp bleBluetoothStateImp;
    /**
     * Reused by both rows; each click replaces it with a new dialog instance.
     */
    private SenseTemDialog senseTemDialog;
    private String timeStamp;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sense_heartset;
    }

    @Override
    public void init() {
        setSemiBoldPro(binding.tvTempRemark);
        binding.titleLayout.tvTitle.setText(getString(R.string.HeartMsg));
        binding.titleLayout.ibBack.setOnClickListener(this);
        binding.rlHighHeartSet.setOnClickListener(this);
        binding.rlLowHeartSet.setOnClickListener(this);
    }

    /**
     * Shows the stored maximum with the heart-rate unit; for example 120 is shown as "120"
     * followed by the unit. 999 is shown as Close instead.
     */
    private void getHeartHighLimitValue() {

        int range = SettingsUtil.get("sense_heart_rate_max", 100);

        if (range != 999) {
            binding.tvHighHeartLimit.setText(SettingsUtil.get("sense_heart_rate_max", 100) + getString(R.string.UnitHeartRate));
        } else {
            binding.tvHighHeartLimit.setText(R.string.Close);
        }
    }

    /**
     * Shows the stored minimum, default 40, with the unit. -999 is shown as Close.
     */
    private void getHeartLowLimitValue() {

        int range = SettingsUtil.get("sense_heart_rate_min", 40);

        if (range != -999) {
            binding.tvLowHeartLimit.setText(SettingsUtil.get("sense_heart_rate_min", 40) + getString(R.string.UnitHeartRate));
        } else {
            binding.tvLowHeartLimit.setText(R.string.Close);
        }
    }

    @Override
    public void onClick(View v) {
        // Does not call super.onClick, so the back button is handled only by finish here.
        switch (v.getId()) {
            case R.id.ibBack:
                finish();
                break;
            case R.id.rlHighHeartSet:
                senseTemDialog = new SenseTemDialog(this);
                //设置向Fragment传递的值
                Bundle bundle = new Bundle();
                // Type 1 marks the upper heart limit; the low row sends 2, and the temperature
                // screen sends 0.
                bundle.putInt("dlg_set_limit_type", 1);
                bundle.putString("dlg_set_title", getString(R.string.HighHeartLimit));
                // The dialog receives the current limit as text, "100" if nothing is stored yet.
                bundle.putString("dlg_set_limit_value", String.valueOf(SettingsUtil.get("sense_heart_rate_max", 100)));
                senseTemDialog.setArguments(bundle);

                senseTemDialog.show(getSupportFragmentManager(), "");

                // Registered after show(); confirm can only be tapped afterwards.
                senseTemDialog.setDialogConfirmListener(new DialogConfirmListener() {
                    @Override
                    public void onConfirmClick(String... s) {
                        // The dialog returns text, which is parsed as a double and truncated
                        // toward zero, so "99.9" is saved as 99. s[0] must be present and numeric,
                        // or the array access or parseDouble throws.
                        SettingsUtil.save("sense_heart_rate_max", (int) Double.parseDouble(s[0]));
                        getHeartHighLimitValue();

                    }
                });
                break;
            case R.id.rlLowHeartSet:
                senseTemDialog = new SenseTemDialog(this);
                //设置向Fragment传递的值
                Bundle bundleLow = new Bundle();
                bundleLow.putInt("dlg_set_limit_type", 2);
                bundleLow.putString("dlg_set_title", getString(R.string.LowHeartLimit));
                bundleLow.putString("dlg_set_limit_value", String.valueOf(SettingsUtil.get("sense_heart_rate_min", 40)));
                senseTemDialog.setArguments(bundleLow);

                senseTemDialog.show(getSupportFragmentManager(), "");

                // Same flow for the minimum; truncation toward zero turns "-3.5" into -3, and the
                // label is redrawn right after saving.
                senseTemDialog.setDialogConfirmListener(s -> {
                    SettingsUtil.save("sense_heart_rate_min", (int) Double.parseDouble(s[0]));
                    getHeartLowLimitValue();
                });
                break;
        }
    }

    @Override
    public void sppDisconnectedA() {
        // Resets the app-wide readings to 40 and 35, opens MainActivity, and closes this screen.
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
     * Heart-rate and temperature commands go to the instance built in onResume; all other ids are
     * ignored.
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
        // Labels are redrawn on every resume, so values saved elsewhere show up when the user
        // returns. The Bluetooth helper is rebuilt at the same time.
        getHeartHighLimitValue();
        getHeartLowLimitValue();
        bleBluetoothStateImp = new BleBluetoothStateImp(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Set just before uploading, so the upload reports this screen.
        currentPage = "PAGE_GARVOLIN_SENSE_HEART_SET";
        uploadPageInfo();
    }
}
