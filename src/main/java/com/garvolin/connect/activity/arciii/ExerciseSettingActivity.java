/*
 * Lets the user pick a voice packet, a metronome step frequency and a metronome sound through a
 * single shared single-choice dialog, and shows each confirmed value beside its row. Each row
 * click builds a new argument bundle with a title, a preselected value and an option list, then
 * shows the dialog with the row's title string as its fragment tag. The confirm listener set up in
 * init reads that tag back to decide which text view receives the choice, so init must run before
 * any row is clicked.
 */
package com.garvolin.connect.activity.arciii;

import android.os.Bundle;
import android.view.View;

import com.garvolin.connect.R;
import com.garvolin.connect.base.BluetoothActivityNew;
import com.garvolin.connect.base.DialogConfirmListener;
import com.garvolin.connect.dailog.CommonSingleSelectDialog;
import com.garvolin.connect.databinding.ActivityExerciseSettingBinding;
import com.garvolin.connect.view.CustomSwitch;
import com.midetor.spplibrary.Command;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;

import java.util.ArrayList;

/**
 * @Description: Arc III 运动模式设置
 */
public class ExerciseSettingActivity extends BluetoothActivityNew<ActivityExerciseSettingBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_exercise_setting;
    }

    @Override
    public void init() {
        binding.titleLayout.ibBack.setOnClickListener(this);
        binding.titleLayout.tvTitle.setText(getString(R.string.Settings));
        binding.switchVoiceBroadcastSetting.setOnCheckedChangeListener(new CustomSwitch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {

            }
        });
        binding.switchMetronome.setOnCheckedChangeListener(new CustomSwitch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {

            }
        });

        binding.rlVoicePacket.setOnClickListener(this);
        binding.rlMetronomeStepFrequency.setOnClickListener(this);
        binding.rlMetronomeSound.setOnClickListener(this);

        // One dialog instance is created here and reused by all three rows; the tag it was last
        // shown with decides where a confirmed value goes.
        commonSingleSelectDialog = new CommonSingleSelectDialog();
        commonSingleSelectDialog.setDialogConfirmListener(new DialogConfirmListener() {
            @Override
            public void onConfirmClick(String... value) {
                // getTag returns the tag given to show, so comparing it with the same localized
                // strings identifies the row; a tag that matches none of them leaves every view
                // unchanged. Only value[0] is read, so the dialog must confirm with at least one
                // value.
                if (commonSingleSelectDialog.getTag().equals(getString(R.string.VoicePacket))) {

                    binding.tvVoicePacketValue.setText(value[0]);
                } else if (commonSingleSelectDialog.getTag().equals(getString(R.string.MetronomeStepFrequency))) {

                    // The per-minute unit string is appended to the choice, e.g. option 2 is
                    // displayed as 2 followed by that unit.
                    binding.tvMetronomeStepFrequencyValue.setText(value[0] + getString(R.string.UnitCountMin));
                } else if (commonSingleSelectDialog.getTag().equals(getString(R.string.MetronomeSound))) {

                    binding.tvMetronomeSoundValue.setText(value[0]);
                }
            }
        });
    }

    /**
     * Built in init and reconfigured in onClick before each show, so both methods work on this
     * same instance.
     */
    private CommonSingleSelectDialog commonSingleSelectDialog;

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ibBack:
                finish();
                break;
            case R.id.rlVoicePacket:
                // The dialog receives its data under the keys dlg_common_title,
                // dlg_common_select_data and dlg_common_data_list, and the same three keys are
                // used in every case.
                Bundle bundle = new Bundle();
                bundle.putString("dlg_common_title", getString(R.string.VoicePacket));
                bundle.putString("dlg_common_select_data", "");
                ArrayList<String> dataList = new ArrayList<>();
                dataList.add("1");
                dataList.add("2");
                dataList.add("3");
                bundle.putStringArrayList("dlg_common_data_list", dataList);
                // This replaces the bundle left by whichever row opened the dialog before, so the
                // options and title always belong to the row just tapped.
                commonSingleSelectDialog.setArguments(bundle);
                // The tag is the same string as the title, and onConfirmClick compares against
                // exactly that string.
                commonSingleSelectDialog.show(getSupportFragmentManager(), getString(R.string.VoicePacket));
                break;
            case R.id.rlMetronomeStepFrequency:
                // Built the same way as the voice packet bundle, but with the step frequency
                // title, which also becomes the tag that selects the step frequency view on
                // confirm.
                Bundle bundleStep = new Bundle();
                bundleStep.putString("dlg_common_title", getString(R.string.MetronomeStepFrequency));
                bundleStep.putString("dlg_common_select_data", "");
                ArrayList<String> dataListStep = new ArrayList<>();
                dataListStep.add("1");
                dataListStep.add("2");
                dataListStep.add("3");
                bundleStep.putStringArrayList("dlg_common_data_list", dataListStep);
                commonSingleSelectDialog.setArguments(bundleStep);
                commonSingleSelectDialog.show(getSupportFragmentManager(), getString(R.string.MetronomeStepFrequency));
                break;
            case R.id.rlMetronomeSound:
                // Built the same way again, with the metronome sound title as both title and tag,
                // so the confirmed choice is written to the sound value view.
                Bundle bundleSound = new Bundle();
                bundleSound.putString("dlg_common_title", getString(R.string.MetronomeSound));
                bundleSound.putString("dlg_common_select_data", "");
                ArrayList<String> dataListSound = new ArrayList<>();
                dataListSound.add("1");
                dataListSound.add("2");
                dataListSound.add("3");
                bundleSound.putStringArrayList("dlg_common_data_list", dataListSound);
                commonSingleSelectDialog.setArguments(bundleSound);
                commonSingleSelectDialog.show(getSupportFragmentManager(), getString(R.string.MetronomeSound));
                break;
        }
    }

    @Override
    public void connectedA(String mac, String name) {

    }

    @Override
    public void sppConnectFailedA() {

    }

    @Override
    public void sppDisconnectedA() {

    }

    @Override
    public void receiveCommandA(Command command) {

    }

    @Override
    public void receivePacketA(GaiaPacket gaiaPacket, GaiaPacket packetSend) {

    }

    @Override
    public void receivePacketNew(V3Packet receivedPacket) {

    }
}
