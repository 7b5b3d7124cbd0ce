/*
 * Shows and edits the high and low heart-rate alert limits, which are stored locally through
 * SettingsUtil with defaults of 100 and 40. Tapping either limit row opens a SenseTemDialog seeded
 * with the stored value, a type code and a title. On confirm, the returned string is parsed,
 * saved, and shown again on the row. A stored high limit of 999, or a stored low limit of -999, is
 * displayed as Close rather than a number. The monitor switch listener and the Bluetooth callbacks
 * are empty.
 */
package com.garvolin.connect.activity.arciii;

import android.os.Bundle;
import android.view.View;

import com.garvolin.connect.R;
import com.garvolin.connect.base.BluetoothActivityNew;
import com.garvolin.connect.base.DialogConfirmListener;
import com.garvolin.connect.dailog.SenseTemDialog;
import com.garvolin.connect.databinding.ActivityHeartRateSettingBinding;
import com.garvolin.connect.util.SettingsUtil;
import com.garvolin.connect.view.CustomSwitch;
import com.midetor.spplibrary.Command;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;

public class HeartRateSettingActivity extends BluetoothActivityNew<ActivityHeartRateSettingBinding> {

    /**
     * Replaced on each row tap, so it refers only to the most recently opened dialog.
     */
    private SenseTemDialog senseTemDialog;
    private boolean canSendHeartMonitor;

    @Override
    public int getLayoutId() {
            return R.layout.activity_heart_rate_setting;
    }

    @Override
    public void init() {
        binding.titleLayout.tvTitle.setText(getString(R.string.HeartMsg) + getString(R.string.Settings));
        binding.titleLayout.ibBack.setOnClickListener(this);
        binding.rlHighHeartRate.setOnClickListener(this);
        binding.rlLowHeartRate.setOnClickListener(this);

        binding.switchHeartRateMonitor.setOnCheckedChangeListener(new CustomSwitch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
            }
        });
        // Each row shows the stored value with its unit unless it equals that row's Close value.
        // The same check is repeated after each confirm.
        if (SettingsUtil.get("arciii_heart_rate_max", 100) != 999) {
            binding.tvHighHeartRateValue.setText(SettingsUtil.get("arciii_heart_rate_max", 100) + getString(R.string.UnitHeartRate));
        } else {
            binding.tvHighHeartRateValue.setText(R.string.Close);
        }
        if (SettingsUtil.get("arciii_heart_rate_min", 40) != -999) {
            binding.tvLowHeartRateValue.setText(SettingsUtil.get("arciii_heart_rate_min", 40) + getString(R.string.UnitHeartRate));
        } else {
            binding.tvLowHeartRateValue.setText(R.string.Close);
        }

    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ibBack:
                finish();
                break;
            case R.id.rlHighHeartRate:
                // The dialog receives type 0x01 under dlg_set_limit_type, the high-limit title,
                // and the current maximum as a string.
                senseTemDialog = new SenseTemDialog(HeartRateSettingActivity.this);
                Bundle bundle = new Bundle();
                bundle.putInt("dlg_set_limit_type", 0x01);
                bundle.putString("dlg_set_title", getString(R.string.HighHeartLimit));
                bundle.putString("dlg_set_limit_value", String.valueOf(SettingsUtil.get("arciii_heart_rate_max", 100)));
                senseTemDialog.setArguments(bundle);
                senseTemDialog.show(getSupportFragmentManager(), "");
                senseTemDialog.setDialogConfirmListener(new DialogConfirmListener() {
                    @Override
                    public void onConfirmClick(String... strings) {
                        // The text is parsed as a double and then truncated, so "72.6" is saved as
                        // 72. Non-numeric text makes parseDouble throw NumberFormatException, and
                        // an empty argument array has no element to read.
                        SettingsUtil.save("arciii_heart_rate_max", (int) Double.parseDouble(strings[0]));
                        // The label is read back from storage after saving, so it shows what was
                        // actually stored; a saved 999 displays Close.
                        if (SettingsUtil.get("arciii_heart_rate_max", 100) != 999) {
                            binding.tvHighHeartRateValue.setText(SettingsUtil.get("arciii_heart_rate_max", 100) + getString(R.string.UnitHeartRate));
                        } else {
                            binding.tvHighHeartRateValue.setText(R.string.Close);
                        }
                    }
                });
                break;
            case R.id.rlLowHeartRate:
                // Same flow as the high row, but with type 0x02, the low-limit title, and the
                // stored minimum (default 40).
                senseTemDialog = new SenseTemDialog(HeartRateSettingActivity.this);
                Bundle bundle2 = new Bundle();
                bundle2.putInt("dlg_set_limit_type", 0x02);
                bundle2.putString("dlg_set_title", getString(R.string.LowHeartLimit));
                bundle2.putString("dlg_set_limit_value", String.valueOf(SettingsUtil.get("arciii_heart_rate_min", 40)));
                senseTemDialog.setArguments(bundle2);
                senseTemDialog.show(getSupportFragmentManager(), "");
                senseTemDialog.setDialogConfirmListener(new DialogConfirmListener() {
                    @Override
                    public void onConfirmClick(String... strings) {
                        // Truncated the same way as the high limit. A saved -999 displays Close.
                        SettingsUtil.save("arciii_heart_rate_min", (int) Double.parseDouble(strings[0]));
                        if (SettingsUtil.get("arciii_heart_rate_min", 40) != -999) {
                            binding.tvLowHeartRateValue.setText(SettingsUtil.get("arciii_heart_rate_min", 40) + getString(R.string.UnitHeartRate));
                        } else {
                            binding.tvLowHeartRateValue.setText(R.string.Close);
                        }
                    }
                });
                break;
        }
    }


    @Override
    public void connectedA(String d1, String d2) {

    }

    @Override
    public void sppDisconnectedA() {

    }

    @Override
    public void sppConnectFailedA() {

    }

    @Override
    public void receiveCommandA(Command command) {

    }

    @Override
    public void receivePacketA(GaiaPacket gaiaPacket, GaiaPacket otherPacket) {

    }

    @Override
    public void receivePacketNew(V3Packet v3Packet) {
    }
}
