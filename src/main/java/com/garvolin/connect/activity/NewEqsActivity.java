/*
 * Shows a grid of equalizer presets and a small media-control bar for the connected headset, and
 * talks to it through one of several Bluetooth managers chosen by comparing the connected product
 * id. That id is read once in init and decides which preset map fills the grid, which icon colour
 * set is used, and which command each tap or media button sends. Device replies arrive through
 * receiveCommandA or receivePacketNew. These update the play state, the selected preset, the
 * conflict flag and the stored custom values that later preset taps reuse. The volume slider and
 * the system music volume are kept in step through VolumeChangeObserver, whose receiver is
 * registered in onResume and unregistered in onPause. Taps, reads and page visits are also
 * reported through the base class's upload helpers, which read the shared buttonsBean,
 * deviceControlBean and currentPage fields filled just before each call.
 */
package com.garvolin.connect.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.GridLayoutManager;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.activity.roamnc.RoamMainActivity;
import com.garvolin.connect.adapter.EqsAdapter;
import com.garvolin.connect.base.BluetoothActivityNew;
import com.garvolin.connect.bean.EqBean;
import com.garvolin.connect.dailog.CustomDialog;
import com.garvolin.connect.databinding.ActivityNewEqsBinding;
import com.garvolin.library.APPLibrary;
import com.garvolin.library.base.RecyclerViewSpacesItemDecoration;
import com.garvolin.library.util.AppButtonCode;
import com.garvolin.library.util.DeviceControlCode;
import com.garvolin.library.util.StringUtil;
import com.garvolin.library.util.VolumeChangeObserver;
import com.midetor.spplibrary.BLManager;
import com.midetor.spplibrary.Command;
import com.midetor.spplibrary.ProductId;
import com.midetor.spplibrary.V1BLManager;
import com.midetor.spplibrary.V5BLManager;
import com.midetor.spplibrary.VBLManager;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.midetor.spplibrary.v5.vendors.MyV3Vendor;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.NotificationPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.ResponsePacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import static com.midetor.spplibrary.v5.common.V5CommandIds.*;

/**
 * Relies on the base Bluetooth activity for binding, mContext, deviceControlBean, buttonsBean,
 * currentPage and the upload helpers, and receives system music volume changes through
 * VolumeChangeListener.
 */
public class NewEqsActivity extends BluetoothActivityNew<ActivityNewEqsBinding> implements VolumeChangeObserver.VolumeChangeListener {
    /**
     * Built by generateData and handed to the adapter as the same list object, so changes to the
     * items' selected flags appear once notifyDataSetChanged is called.
     */
    private List<EqBean> eqBeans;
    private EqsAdapter eqsAdapter;
    /**
     * Starts from the "eq_mode" intent extra, which is 0 when absent. It is later replaced by V5
     * reply 0x44 and by taps on the Ally/Roam branch.
     */
    private int currentEqMode;
    /**
     * Read once in init and compared with equals in every branch, so it must be set before
     * generateIcon and generateData run; it is not refreshed if another device connects while this
     * screen is open.
     */
    private String connectedId;
    /**
     * Only drives the play/pause image through changeIcon; each reply path decides for itself
     * which byte value means playing.
     */
    private boolean isPlaying;
    private VolumeChangeObserver volumeChangeObserver;

    /**
     * Five custom-EQ bytes copied from bytes 1 to 5 of the reply to VBL command 53. They are
     * appended after the mode byte whenever an Ally/Roam preset is tapped, and hold zeros until
     * that reply arrives.
     */
    private byte[] allyInitValues = new byte[5];


    @Override
    public int getLayoutId() {
        return R.layout.activity_new_eqs;
    }
    /**
     * Set from V5 reply 0x63; while true, a preset tap only shows the conflict dialog and sends
     * nothing to the device.
     */
    private boolean isConflict = false;

    @Override
    public void init() {
        // Must come before generateData, which marks the item whose id equals this mode as
        // selected.
        currentEqMode = getIntent().getIntExtra("eq_mode", 0);
        binding.titleLayout.tvTitle.setText(getString(R.string.Equalizer));
        binding.titleLayout.ibBack.setOnClickListener(this);
        // Taken before generateIcon and generateData because both branch on it.
        connectedId = BLManager.getInstance().productId;
        // Must exist before generateData appends to it.
        eqBeans = new ArrayList<>();
        generateIcon();
        generateData();
        HashMap<String, Integer> itemDecorMap = new HashMap<>();
        binding.recyclerEqs.addItemDecoration(new RecyclerViewSpacesItemDecoration(itemDecorMap));
        // Two columns, scrolling vertically.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        binding.recyclerEqs.setLayoutManager(gridLayoutManager);
        eqsAdapter = new EqsAdapter(this, eqBeans);
        binding.recyclerEqs.setAdapter(eqsAdapter);
        // Each tap first fills the device-control log fields, then sends the preset through the
        // manager matching connectedId, and opens CustomEqActivity when the tapped id is that
        // family's custom preset. If no branch matches, nothing is sent or uploaded, although the
        // first three log fields are already overwritten.
        eqsAdapter.setListener(new EqsAdapter.EqItemClickListener() {
            @Override
            public void onItemClick(EqBean eqBean) {
                if (isConflict){
                    showEqConflictDialog(1);
                }else {
                    // These three fields are set on every non-conflict tap; actionReDesc and the
                    // upload happen only inside a matching device branch.
                    deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_EQ_MODE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                    deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_EQ_MODE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                    deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_EQ_MODE.actionResult, eqBean.id);
                    Intent intent = new Intent();
                    // ARC II family: V5 command with the preset id as a single byte; id 5 also
                    // opens the custom editor without any extra.
                    if (connectedId.equals(ProductId.ARC_II_STANDARD.id) || connectedId.equals(ProductId.ARC_II_SPORT.id) || connectedId.equals(ProductId.ARC_II_GAMING.id)){
                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_EQ_MODE.actionResDes, eqBean.value);
                        uploadDeviceControl(1);
                        V5BLManager.getInstance().sendCommand(NewEqsActivity.this, ARC_II_SET_PRESET_EQ, new byte[]{(byte) eqBean.id});
                        if (eqBean.id == 5) {
                            intent.setClass(NewEqsActivity.this, CustomEqActivity.class);
                            startActivity(intent);
                        }
                    }else if (connectedId.equals(ProductId.ARC.id) || connectedId.equals(ProductId.ARC_JP.id)) {
                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_EQ_MODE.actionResDes, eqBean.value);
                        uploadDeviceControl(1);
                        V5BLManager.getInstance().sendCommand(NewEqsActivity.this, ARC_SET_EQS, new byte[]{(byte) eqBean.id});
                        if (eqBean.id == 5) {
                            intent.setClass(NewEqsActivity.this, CustomEqActivity.class);
                            startActivity(intent);
                        }
                    }else if (connectedId.equals(ProductId.ENDURO_ANC_GARVOLIN.id)) {
                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_EQ_MODE.actionResDes, eqBean.value);
                        uploadDeviceControl(1);
                        // V1 command 0x10 with the id as a decimal string, so id 9 sends "9".
                        V1BLManager.getInstance().sendComand(0x10, String.valueOf(eqBean.id));
                        // The target class is set for every id, but the editor starts only for ids
                        // 8 and 9, passing custom_eq_mode 1 or 2 respectively.
                        intent.setClass(NewEqsActivity.this, CustomEqActivity.class);
                        if (eqBean.id == 8) {
                            intent.putExtra("custom_eq_mode", 1);
                            startActivity(intent);
                        }else if (eqBean.id == 9) {
                            intent.putExtra("custom_eq_mode", 2);
                            startActivity(intent);
                        }
                    } else if (connectedId.equals(ProductId.ALPHA.id)) {
                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_EQ_MODE.actionResDes, eqBean.value);
                        uploadDeviceControl(1);
                        // Same as the Enduro branch but through sendComandVF with code 0x2B; ids 8
                        // and 9 again map to custom_eq_mode 1 and 2.
                        V1BLManager.getInstance().sendComandVF(0x2B, String.valueOf(eqBean.id));
                        intent.setClass(NewEqsActivity.this, CustomEqActivity.class);
                        if (eqBean.id == 8) {
                            intent.putExtra("custom_eq_mode", 1);
                            startActivity(intent);
                        }else if (eqBean.id == 9) {
                            intent.putExtra("custom_eq_mode", 2);
                            startActivity(intent);
                        }
                    } else if (connectedId.equals(ProductId.ALLY_PLUS_V1.id) || connectedId.equals(ProductId.ALLY_PLUS_II_JP.id) ||connectedId.equals(ProductId.ROAM_NC.id) || connectedId.equals(ProductId.ROAM_NC_2M.id) || connectedId.equals(ProductId.ROAM_NC_2M_JP.id)||connectedId.equals(ProductId.ROAM_SPORT.id)) {
                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_EQ_MODE.actionResDes, eqBean.value);
                        uploadDeviceControl(1);
                        // first byte is the EQ mode (custom mode 6 is sent as 0x3F), followed by the stored custom values
                        byte[] values = new byte[6];
                        // currentEqMode is updated locally here, before the send, so a later tap
                        // compares against the new value.
                        currentEqMode = eqBean.id;
                        // Worked example: tapping id 6 builds {0x3F, a0, a1, a2, a3, a4}; tapping
                        // id 2 builds {0x02, a0, a1, a2, a3, a4}, where a0 to a4 are
                        // allyInitValues.
                        if (currentEqMode == 6) {
                            values[0] = 0x3F;
                        }else {
                            values[0] = (byte) currentEqMode;
                        }
                        System.arraycopy(allyInitValues, 0, values, 1, allyInitValues.length);
                        VBLManager.getInstance().sendCommand(NewEqsActivity.this, 54, values);
                        intent.setClass(NewEqsActivity.this, CustomEqActivity.class);
                        // Only mode 6 opens the editor here, always with custom_eq_mode 1.
                        if (currentEqMode == 6) {
                            intent.putExtra("custom_eq_mode", 1);
                            startActivity(intent);
                        }
                    }else if (connectedId.equals(ProductId.ARC_III_MUSIC.id) || connectedId.equals(ProductId.ARC_III_MUSIC_PRO.id) || connectedId.equals(ProductId.ARC_III_SPORT.id) || connectedId.equals(ProductId.ARC_III_SPORT_PRO.id) || connectedId.equals(ProductId.ARC_III_SPORT_MAX.id)||connectedId.equals(ProductId.ARC_III_YOUNG.id)||connectedId.equals(ProductId.ARC_III_GAME.id)) {
                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_EQ_MODE.actionResDes, eqBean.value);
                        uploadDeviceControl(1);
                        V5BLManager.getInstance().sendCommand(NewEqsActivity.this, ARC_III_SET_PRESET_EQ, new byte[]{(byte) eqBean.id});
                        // Id 5 opens the editor with no extra, as in the ARC II branch.
                        if (eqBean.id == 5) {
                            intent.setClass(NewEqsActivity.this, CustomEqActivity.class);
                            startActivity(intent);
                        }
                    }

                }
            }
        });

        // All three buttons are handled in onClick by view id.
        binding.musicControl.ibPlayPause.setOnClickListener(this);
        binding.musicControl.ibPrevious.setOnClickListener(this);
        binding.musicControl.ibNext.setOnClickListener(this);
        MyApplication.getInstance().resetSeekBar(this, binding.musicControl.seekVol);
        volumeChangeObserver = new VolumeChangeObserver(this);
        // Read before the listener is attached, so the initial position comes from this value
        // rather than a change callback.
        int currVol = volumeChangeObserver.getCurrentMusicVolume();
        volumeChangeObserver.setVolumeChangeListener(this);
        // Worked example: volume 7 of 15 gives 7/15 rounded up to two places = 0.47, times 100 =
        // 47. Rounding is upward, so any non-zero volume yields progress of at least 1.
        int progress = BigDecimal.valueOf(currVol).divide(BigDecimal.valueOf(volumeChangeObserver.getMaxMusicVolume()), 2, BigDecimal.ROUND_UP).multiply(BigDecimal.valueOf(100)).intValue();
        binding.musicControl.seekVol.setProgress(progress);
        binding.musicControl.seekVol.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Only user drags write the system volume, so the setProgress calls from init and
                // onVolumeChanged do not loop back into changeVolume.
                if (b) {
                    // Reverses the mapping with truncation: progress 47 gives 0.47 × 15 = 7.05,
                    // which becomes 7, matching the volume that produced 47. Progress 50 gives
                    // 7.50, which also becomes 7.
                    int volume = BigDecimal.valueOf(i)
                            .divide(BigDecimal.valueOf(100), 2, BigDecimal.ROUND_UP)
                            .multiply(BigDecimal.valueOf(volumeChangeObserver.getMaxMusicVolume())).intValue();
                    volumeChangeObserver.changeVolume(volume);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * EQ冲突弹窗
     */
    private void showEqConflictDialog(int type) {
        // Built from the base class's mContext.
        CustomDialog dialog = new CustomDialog(mContext);
        dialog.setTitleVisibility(getString(R.string.Reminder));
        String content = getString(R.string.ESConflictInfo);
        // Only type 1 fills the format placeholder with the Equalizer label; other types would
        // show the string unformatted. The only caller passes 1.
        if (type == 1){
            content = String.format(content,getString(R.string.Equalizer));
        }
        dialog.setMessage(content);
        // Shows one button, and outside touches do not close the dialog, so the right-button
        // listener is what dismisses it.
        dialog.setButtonOne(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Picks one of three colour-suffixed icon sets: one for ARC_II_GAMING, one for ARC_II_SPORT,
     * and a default for every other id. changeIcon repeats the same three-way choice for the
     * play/pause swap, so both must be changed together.
     */
    private void generateIcon() {
        if (connectedId.equals(ProductId.ARC_II_GAMING.id)) {
            binding.musicControl.ibPlayPause.setImageResource(R.mipmap.icon_play_7b47af);
            binding.musicControl.ibNext.setImageResource(R.mipmap.icon_next_7b47af);
            binding.musicControl.ibPrevious.setImageResource(R.mipmap.icon_previous_7b47af);
        }else if (connectedId.equals(ProductId.ARC_II_SPORT.id)) {
            binding.musicControl.ibPlayPause.setImageResource(R.mipmap.icon_play_ee0034);
            binding.musicControl.ibNext.setImageResource(R.mipmap.icon_next_ee0034);
            binding.musicControl.ibPrevious.setImageResource(R.mipmap.icon_previous_ee0034);
        } else {
            binding.musicControl.ibPlayPause.setImageResource(R.mipmap.icon_play_a78e5b);
            binding.musicControl.ibNext.setImageResource(R.mipmap.icon_next_a78e5b);
            binding.musicControl.ibPrevious.setImageResource(R.mipmap.icon_previous_a78e5b);
        }

    }

    /**
     * Builds one EqBean per key of the preset map for the product's family, using the map value as
     * the label. Grid order follows that map's key iteration order. An unmatched product id leaves
     * the list empty, and the grid shows nothing.
     */
    private void generateData() {
        if (connectedId.equals(ProductId.ARC_II_STANDARD.id)){
            for (int i : MyApplication.arcIIStandardEqs.keySet()) {
                EqBean eqBean = new EqBean();
                eqBean.id = i;
                eqBean.value = MyApplication.arcIIStandardEqs.get(i);
                // Example: eq_mode 3 marks only the item with key 3; if no key equals the mode, no
                // item starts selected.
                eqBean.selected = currentEqMode == i;
                eqBeans.add(eqBean);
            }
        }else if (connectedId.equals(ProductId.ARC_II_GAMING.id)) {
            for (int i : MyApplication.arcIIGamingEqs.keySet()) {
                EqBean eqBean = new EqBean();
                eqBean.id = i;
                eqBean.value = MyApplication.arcIIGamingEqs.get(i);
                eqBean.selected = currentEqMode == i;
                eqBeans.add(eqBean);
            }
        }else if (connectedId.equals(ProductId.ARC_II_SPORT.id)) {
            for (int i : MyApplication.arcIISportEqs.keySet()) {
                EqBean eqBean = new EqBean();
                eqBean.id = i;
                eqBean.value = MyApplication.arcIISportEqs.get(i);
                eqBean.selected = currentEqMode == i;
                eqBeans.add(eqBean);
            }
        }else if (connectedId.equals(ProductId.ARC.id) || connectedId.equals(ProductId.ARC_JP.id)) {
            for (int i : MyApplication.arcEqs.keySet()) {
                EqBean eqBean = new EqBean();
                eqBean.id = i;
                eqBean.value = MyApplication.arcEqs.get(i);
                eqBean.selected = currentEqMode == i;
                eqBeans.add(eqBean);
            }
        } else if (connectedId.equals(ProductId.ENDURO_ANC_GARVOLIN.id)) {
            for (int i : MyApplication.enduroEqs.keySet()) {
                EqBean eqBean = new EqBean();
                eqBean.id = i;
                eqBean.value = MyApplication.enduroEqs.get(i);
                eqBean.selected = currentEqMode == i;
                eqBeans.add(eqBean);
            }
        } else if (connectedId.equals(ProductId.ALPHA.id)) {
            for (int i : MyApplication.alphaEqs.keySet()) {
                EqBean eqBean = new EqBean();
                eqBean.id = i;
                eqBean.value = MyApplication.alphaEqs.get(i);
                eqBean.selected = currentEqMode == i;
                eqBeans.add(eqBean);
            }
        } else if (connectedId.equals(ProductId.ALLY_PLUS_V1.id) || connectedId.equals(ProductId.ALLY_PLUS_II_JP.id) || connectedId.equals(ProductId.ROAM_NC.id) || connectedId.equals(ProductId.ROAM_NC_2M.id) || connectedId.equals(ProductId.ROAM_NC_2M_JP.id) ||  connectedId.equals(ProductId.ROAM_SPORT.id)) {
            for (int i : MyApplication.allyRoamEqs.keySet()) {
                EqBean eqBean = new EqBean();
                eqBean.id = i;
                eqBean.value = MyApplication.allyRoamEqs.get(i);
                eqBean.selected = currentEqMode == i;
                eqBeans.add(eqBean);
            }

        } else if (connectedId.equals(ProductId.ARC_III_MUSIC.id) || connectedId.equals(ProductId.ARC_III_MUSIC_PRO.id)|| connectedId.equals(ProductId.ARC_III_YOUNG.id)) {
            for (int i : MyApplication.arcIIIMusicEqs.keySet()) {
                EqBean eqBean = new EqBean();
                eqBean.id = i;
                eqBean.value = MyApplication.arcIIIMusicEqs.get(i);
                eqBean.selected = currentEqMode == i;
                eqBeans.add(eqBean);
            }
        }else if (connectedId.equals(ProductId.ARC_III_GAME.id)) {
            for (int i : MyApplication.arcIIIGamingEqs.keySet()) {
                EqBean eqBean = new EqBean();
                eqBean.id = i;
                eqBean.value = MyApplication.arcIIIGamingEqs.get(i);
                eqBean.selected = currentEqMode == i;
                eqBeans.add(eqBean);
            }
        }  else if (connectedId.equals(ProductId.ARC_III_SPORT.id) || connectedId.equals(ProductId.ARC_III_SPORT_PRO.id)|| connectedId.equals(ProductId.ARC_III_SPORT_MAX.id)) {
            for (int i : MyApplication.arcIIISportEqs.keySet()) {
                EqBean eqBean = new EqBean();
                eqBean.id = i;
                eqBean.value = MyApplication.arcIIISportEqs.get(i);
                eqBean.selected = currentEqMode == i;
                eqBeans.add(eqBean);
            }
        }
    }

    /**
     * Registers the volume receiver, then asks the device for its current play state. The Ally and
     * Roam families also ask for their stored custom EQ with command 53. Replies are handled in
     * receiveCommandA or receivePacketNew.
     */
    @Override
    protected void onResume() {
        super.onResume();
        volumeChangeObserver.registerReceiver();
        if (connectedId.equals(ProductId.ARC_II_STANDARD.id) || connectedId.equals(ProductId.ARC_II_GAMING.id) || connectedId.equals(ProductId.ARC_II_SPORT.id)) {
            V5BLManager.getInstance().sendCommand(this, ARC_II_GET_MEDIA_STATE);
        } else if (connectedId.equals(ProductId.ARC.id) || connectedId.equals(ProductId.ARC_JP.id)) {
            V5BLManager.getInstance().sendCommand(this, ARC_GET_PLAY_STATE);
        } else if (connectedId.equals(ProductId.ENDURO_ANC_GARVOLIN.id)) {
            // The same 0x20 query is resent whenever reply 25 arrives in receiveCommandA.
            V1BLManager.getInstance().sendComand(0x20, "");
        } else if (connectedId.equals(ProductId.ALPHA.id)) {
            V1BLManager.getInstance().sendComandVF(0x0B, "");
        } else if (connectedId.equals(ProductId.ALLY_PLUS_V1.id) || connectedId.equals(ProductId.ALLY_PLUS_II_JP.id)) {
            // Ally: asks for both the play state (20) and the custom values (53) on every resume.
            VBLManager.getInstance().sendCommand(this, 20);
            VBLManager.getInstance().sendCommand(this, 53);
        }else if (connectedId.equals(ProductId.ROAM_NC.id) || connectedId.equals(ProductId.ROAM_NC_2M.id) || connectedId.equals(ProductId.ROAM_NC_2M_JP.id)||connectedId.equals(ProductId.ROAM_SPORT.id)) {
            VBLManager.getInstance().sendCommand(this, 53);
            // Roam: -1 in the shared RoamMainActivity.roamPlayState means no state is known yet,
            // so the device is asked. Otherwise the cached value is used, with 1 meaning playing,
            // the same meaning used when notification 20 stores it.
            if (RoamMainActivity.roamPlayState == -1) {
                VBLManager.getInstance().sendCommand(this, 20);
            } else {
                isPlaying = RoamMainActivity.roamPlayState == 1;
                changeIcon();
            }
        }else if (connectedId.equals(ProductId.ARC_III_MUSIC.id) || connectedId.equals(ProductId.ARC_III_MUSIC_PRO.id) || connectedId.equals(ProductId.ARC_III_SPORT.id) || connectedId.equals(ProductId.ARC_III_SPORT_PRO.id) || connectedId.equals(ProductId.ARC_III_SPORT_MAX.id) || connectedId.equals(ProductId.ARC_III_YOUNG.id) || connectedId.equals(ProductId.ARC_III_GAME.id)) {
            V5BLManager.getInstance().sendCommand(this, ARC_III_GET_MEDIA_CONTROL);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so volume changes are only received while this
        // screen is in front.
        volumeChangeObserver.unregisterReceiver();
        // The page code must be set before uploadPageInfo reads it.
        currentPage = "PAGE_GARVOLIN_PRESET_EQ";
        uploadPageInfo();
    }




    /**
     * Index 0 is play/pause, 1 previous and 2 next, as passed by onClick. Most branches send the
     * index itself as one byte, and Enduro sends it as a digit string. The VBL branch sends 0x00,
     * 0x02 and 0x01, so its previous and next bytes are swapped relative to the index. An
     * unmatched id sends nothing.
     */
    private void changeMusic(int index) {
        switch (index) {
            case 0:
                if (connectedId.equals(ProductId.ARC_II_STANDARD.id) || connectedId.equals(ProductId.ARC_II_GAMING.id) || connectedId.equals(ProductId.ARC_II_SPORT.id)) {
                    V5BLManager.getInstance().sendCommand(this, ARC_II_SET_MEDIA_STATE, new byte[]{0x00});
                } else if (connectedId.equals(ProductId.ARC.id) || connectedId.equals(ProductId.ARC_JP.id)) {
                    V5BLManager.getInstance().sendCommand(this, ARC_SET_PLAY_STATE, new byte[]{0x00});
                } else if (connectedId.equals(ProductId.ENDURO_ANC_GARVOLIN.id)) {
                    V1BLManager.getInstance().sendComand(0x19, "0");
                } else if (connectedId.equals(ProductId.ALPHA.id)) {
                    V1BLManager.getInstance().sendComandVF(0x0A, new byte[]{0x00});
                } else if (connectedId.equals(ProductId.ALLY_PLUS_V1.id) || connectedId.equals(ProductId.ALLY_PLUS_II_JP.id)|| connectedId.equals(ProductId.ROAM_NC.id) || connectedId.equals(ProductId.ROAM_NC_2M.id) || connectedId.equals(ProductId.ROAM_NC_2M_JP.id)||connectedId.equals(ProductId.ROAM_SPORT.id)) {
                    // VBL command 21 is also the reply that receivePacketNew answers with a fresh
                    // play-state query (20).
                    VBLManager.getInstance().sendCommand(this, 21, new byte[]{0x00});
                } else if (connectedId.equals(ProductId.ARC_III_MUSIC.id) || connectedId.equals(ProductId.ARC_III_MUSIC_PRO.id) || connectedId.equals(ProductId.ARC_III_SPORT.id) || connectedId.equals(ProductId.ARC_III_SPORT_PRO.id) || connectedId.equals(ProductId.ARC_III_SPORT_MAX.id) || connectedId.equals(ProductId.ARC_III_YOUNG.id) || connectedId.equals(ProductId.ARC_III_GAME.id)) {
                    V5BLManager.getInstance().sendCommand(this, ARC_III_SET_MEDIA_CONTROL, new byte[]{0x00});
                }
                break;
            case 1:
                if (connectedId.equals(ProductId.ARC_II_STANDARD.id) || connectedId.equals(ProductId.ARC_II_GAMING.id) || connectedId.equals(ProductId.ARC_II_SPORT.id)) {
                    V5BLManager.getInstance().sendCommand(this, ARC_II_SET_MEDIA_STATE, new byte[]{0x01});
                } else if (connectedId.equals(ProductId.ARC.id) || connectedId.equals(ProductId.ARC_JP.id)) {
                    V5BLManager.getInstance().sendCommand(this, ARC_SET_PLAY_STATE, new byte[]{0x01});
                } else if (connectedId.equals(ProductId.ENDURO_ANC_GARVOLIN.id)) {
                    V1BLManager.getInstance().sendComand(0x19, "1");
                } else if (connectedId.equals(ProductId.ALPHA.id)) {
                    V1BLManager.getInstance().sendComandVF(0x0A, new byte[]{0x01});
                } else if (connectedId.equals(ProductId.ALLY_PLUS_V1.id) || connectedId.equals(ProductId.ALLY_PLUS_II_JP.id)|| connectedId.equals(ProductId.ROAM_NC.id) || connectedId.equals(ProductId.ROAM_NC_2M.id) || connectedId.equals(ProductId.ROAM_NC_2M_JP.id)||connectedId.equals(ProductId.ROAM_SPORT.id)) {
                    // VBL family: previous is byte 0x02.
                    VBLManager.getInstance().sendCommand(this, 21, new byte[]{0x02});
                } else if (connectedId.equals(ProductId.ARC_III_MUSIC.id) || connectedId.equals(ProductId.ARC_III_MUSIC_PRO.id) || connectedId.equals(ProductId.ARC_III_SPORT.id) || connectedId.equals(ProductId.ARC_III_SPORT_PRO.id) || connectedId.equals(ProductId.ARC_III_SPORT_MAX.id) || connectedId.equals(ProductId.ARC_III_YOUNG.id) || connectedId.equals(ProductId.ARC_III_GAME.id)) {
                    V5BLManager.getInstance().sendCommand(this, ARC_III_SET_MEDIA_CONTROL, new byte[]{0x01});
                }
                break;
            case 2:
                if (connectedId.equals(ProductId.ARC_II_STANDARD.id) || connectedId.equals(ProductId.ARC_II_GAMING.id) || connectedId.equals(ProductId.ARC_II_SPORT.id)) {
                    V5BLManager.getInstance().sendCommand(this, ARC_II_SET_MEDIA_STATE, new byte[]{0x02});
                } else if (connectedId.equals(ProductId.ARC.id) || connectedId.equals(ProductId.ARC_JP.id)) {
                    V5BLManager.getInstance().sendCommand(this, ARC_SET_PLAY_STATE, new byte[]{0x02});
                } else if (connectedId.equals(ProductId.ENDURO_ANC_GARVOLIN.id)) {
                    V1BLManager.getInstance().sendComand(0x19, "2");
                } else if (connectedId.equals(ProductId.ALPHA.id)) {
                    V1BLManager.getInstance().sendComandVF(0x0A, new byte[]{0x02});
                } else if (connectedId.equals(ProductId.ALLY_PLUS_V1.id) || connectedId.equals(ProductId.ALLY_PLUS_II_JP.id)|| connectedId.equals(ProductId.ROAM_NC.id) || connectedId.equals(ProductId.ROAM_NC_2M.id) || connectedId.equals(ProductId.ROAM_NC_2M_JP.id)||connectedId.equals(ProductId.ROAM_SPORT.id)) {
                    // VBL family: next is byte 0x01.
                    VBLManager.getInstance().sendCommand(this, 21, new byte[]{0x01});
                } else if (connectedId.equals(ProductId.ARC_III_MUSIC.id) || connectedId.equals(ProductId.ARC_III_MUSIC_PRO.id) || connectedId.equals(ProductId.ARC_III_SPORT.id) || connectedId.equals(ProductId.ARC_III_SPORT_PRO.id) || connectedId.equals(ProductId.ARC_III_SPORT_MAX.id) || connectedId.equals(ProductId.ARC_III_YOUNG.id) || connectedId.equals(ProductId.ARC_III_GAME.id)) {
                    V5BLManager.getInstance().sendCommand(this, ARC_III_SET_MEDIA_CONTROL, new byte[]{0x02});
                }
                break;
        }
    }

    /**
     * Only the play/pause image changes with state; the previous and next icons are set once by
     * generateIcon.
     */
    private void changeIcon() {
        if (connectedId.equals(ProductId.ARC_II_GAMING.id)) {
            binding.musicControl.ibPlayPause.setImageResource(isPlaying ? R.mipmap.icon_pause_7b47af : R.mipmap.icon_play_7b47af);
        }else  if (connectedId.equals(ProductId.ARC_II_SPORT.id)) {
            binding.musicControl.ibPlayPause.setImageResource(isPlaying ? R.mipmap.icon_pause_ee0034 : R.mipmap.icon_play_ee0034);
        } else {
            binding.musicControl.ibPlayPause.setImageResource(isPlaying ? R.mipmap.icon_pause_a78e5b : R.mipmap.icon_play_a78e5b);
        }

    }

    @Override
    public void onClick(View v) {
        // The base handler runs first, then this screen's ids are checked.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ibBack:
                // Closes only this screen.
                finish();
                break;
            case R.id.ibPlayPause:
                // Sends the media command first, then records the tap twice: as a button event and
                // as a device-control event with the same action label.
                changeMusic(0);
                buttonsBean.pageCode = "PAGE_GARVOLIN_PRESET_EQ";
                buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.widgetCode,  ProductId.getById(BLManager.getInstance().productId).brandName);
                buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.actionCode;
                buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.actionDesc, "\u64ad\u653e/\u6682\u505c");
                uploadButtonInfo();
                deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionResult, "\u64ad\u653e/\u6682\u505c");
                deviceControlBean.actionReDesc =  String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionResDes, "\u64ad\u653e/\u6682\u505c");
                uploadDeviceControl(0);
                break;
            case R.id.ibPrevious:
                changeMusic(1);
                buttonsBean.pageCode = "PAGE_GARVOLIN_PRESET_EQ";
                buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.widgetCode,  ProductId.getById(BLManager.getInstance().productId).brandName);
                buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.actionCode;
                buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.actionDesc, "\u4e0a\u4e00\u66f2");
                uploadButtonInfo();
                deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionResult, "\u4e0a\u4e00\u66f2");
                deviceControlBean.actionReDesc =  String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionResDes, "\u4e0a\u4e00\u66f2");
                uploadDeviceControl(0);
                break;
            case R.id.ibNext:
                changeMusic(2);
                buttonsBean.pageCode = "PAGE_GARVOLIN_PRESET_EQ";
                buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.widgetCode,  ProductId.getById(BLManager.getInstance().productId).brandName);
                buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.actionCode;
                buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.actionDesc, "\u4e0b\u4e00\u66f2");
                uploadButtonInfo();
                deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionResult, "\u4e0b\u4e00\u66f2");
                deviceControlBean.actionReDesc =  String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionResDes, "\u4e0b\u4e00\u66f2");
                uploadDeviceControl(0);
                break;
        }
    }

    /**
     * A lost link sends the user back to MainActivity and closes this screen; the Intent is built
     * from the APPLibrary context rather than this activity.
     */
    @Override
    public void sppDisconnectedA() {
        startActivity(new Intent(APPLibrary.getInstance().getContext(), MainActivity.class));
        finish();
    }

    @Override
    public void connectedA(String deviceName, String macAddress) {

    }

    @Override
    public void sppConnectFailedA() {

    }

    /**
     * V1 replies: the first payload byte is treated as a status, and only status 0x00 is
     * processed, with the rest copied into values. Any exception, for example from indexing an
     * empty payload, is caught and printed, so that reply is dropped.
     */
    @Override
    public void receiveCommandA(Command command) {
        try {
            if (command.getPayload()[0] == 0x00) {
                // A one-byte payload gives an empty values array, and the length check skips the
                // copy.
                byte[] values = new byte[command.getPayload().length - 1];
                if (command.getPayload().length > 1) {
                    System.arraycopy(command.getPayload(), 1, values, 0, command.getPayload().length - 1);
                }
                switch (command.getCommandId()) {
                    case 11:
                        // Command 11: a value byte of 0x00 means playing.
                        isPlaying = (values[0]) == 0x00;
                        changeIcon();
                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_MEDIA_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_MEDIA_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_MEDIA_STATE.actionResult, isPlaying);
                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_MEDIA_STATE.actionResDes, isPlaying);
                        uploadDeviceControl(1);
                        break;
                    case 12:
                    case 33:
                        // Commands 12 and 33 carry song-title bytes. The info row is hidden when
                        // they decode to an empty string or are a single zero byte, and the text
                        // is set in both cases. new String uses the platform default charset.
                        if (StringUtil.isEmpty(new String(values)) || (values.length == 1 && values[0] == 0x00)) {
                            binding.musicControl.llSongInfo.setVisibility(View.GONE);
                        } else {
                            binding.musicControl.llSongInfo.setVisibility(View.VISIBLE);
                        }
                        binding.musicControl.tvSong.setText(new String(values));
                        break;
                    case 25:
                        // Reply 25 triggers the same 0x20 query that onResume sends for Enduro.
                        V1BLManager.getInstance().sendComand(0x20, "");
                        break;
                    case 32:
                        // Command 32: payload text exactly "0" means playing; any other text means
                        // not playing.
                        isPlaying = new String(values).equals("0");
                        changeIcon();
                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_MEDIA_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_MEDIA_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_MEDIA_STATE.actionResult, isPlaying);
                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_MEDIA_STATE.actionResDes, isPlaying ? "\u64ad\u653e" : "\u6682\u505c");
                        uploadDeviceControl(1);
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void receivePacketA(GaiaPacket requestPacket, GaiaPacket responsePacket) {

    }

    /**
     * Replies can arrive off the main thread, so the work is posted to the UI thread because it
     * touches views and the adapter; nothing runs once the activity is finishing. Dispatch goes by
     * feature, then packet type, then command.
     */
    @Override
    public void receivePacketNew(V3Packet packet) {
        if (!isFinishing()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    switch (packet.getFeature()) {
                        case MyV3Vendor.FEATURE:
                            switch (packet.getType()) {
                                case RESPONSE:
                                    ResponsePacket mResponsePacket = (ResponsePacket) packet;
                                    byte[] data = mResponsePacket.getData();
                                    switch (mResponsePacket.getCommand()) {
                                        // Vendor response 20: 0x01 means playing, the opposite of
                                        // the V5 replies below, where 0x00 means playing.
                                        case 20:
                                            isPlaying = data[0] == 0x01;
                                            changeIcon();
                                            deviceControlBean.actionCode = String.format(DeviceControlCode.READ_MEDIA_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                            deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_MEDIA_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                            deviceControlBean.actionResult = String.format(DeviceControlCode.READ_MEDIA_STATE.actionResult, data[0] == 0x01);
                                            deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_MEDIA_STATE.actionResDes, data[0] == 0x01 ? "\u64ad\u653e" : "\u6682\u505c");
                                            uploadDeviceControl(1);
                                            break;
                                        case 21:
                                            // 21 is the media command sent by changeMusic for the
                                            // VBL family; its reply triggers a fresh play-state
                                            // query so the icon follows the new state.
                                            VBLManager.getInstance().sendCommand(NewEqsActivity.this, 20);
                                            break;
                                        case 53:
                                            // Command 53: copies data bytes 1 to 5 into
                                            // allyInitValues, skipping byte 0, ready for the next
                                            // Ally/Roam preset tap.
                                            System.arraycopy(data, 1, allyInitValues, 0, allyInitValues.length);
                                            break;
                                    }
                                    break;
                                case NOTIFICATION:
                                    NotificationPacket notificationPacket = (NotificationPacket) packet;
                                    byte[] data1 = notificationPacket.getData();
                                    switch (notificationPacket.getCommand()) {
                                        case 20:
                                            // Also stores the raw state byte in
                                            // RoamMainActivity.roamPlayState, so the next onResume
                                            // for Roam can skip the query.
                                            isPlaying = (data1[0]) == 0x01;
                                            RoamMainActivity.roamPlayState = data1[0];
                                            changeIcon();
                                            break;
                                    }
                                    break;
                            }
                            break;
                        case V5_FEATURE_ID:
                            switch (packet.getType()) {
                                case RESPONSE:
                                    ResponsePacket mResponsePacket = (ResponsePacket) packet;
                                    byte[] data = mResponsePacket.getData();
                                    switch (mResponsePacket.getCommand()) {
                                        case ARC_GET_PLAY_STATE:
                                            // V5 play-state reply: 0x00 means playing.
                                            isPlaying = data[0] == 0x00;
                                            changeIcon();
                                            deviceControlBean.actionCode = String.format(DeviceControlCode.READ_MEDIA_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                            deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_MEDIA_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                            deviceControlBean.actionResult = String.format(DeviceControlCode.READ_MEDIA_STATE.actionResult, data[0] == 0x00);
                                            deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_MEDIA_STATE.actionResDes, data[0] != 0 ? "\u6682\u505c" : "\u64ad\u653e");
                                            uploadDeviceControl(1);
                                            break;
                                            case 0x44:
                                                Log.d("wsz", " eq=" + data[0]);
                                                // Reply 0x44 carries the current preset id. Every
                                                // item is re-marked so only ids equal to it stay
                                                // selected, and then the grid is redrawn.
                                                currentEqMode = data[0];
                                                for (EqBean item: eqBeans){
                                                    item.selected = item.id == currentEqMode;
                                                }
                                                eqsAdapter.notifyDataSetChanged();
                                                break;
                                            case 0x63:
                                                Log.d("wsz", "smart eq=" + data[0]);
                                                // Reply 0x63: 0x01 sets the conflict flag. The
                                                // adapter is told, and onItemClick checks the same
                                                // field.
                                                isConflict = data[0] == 0x01;
                                                eqsAdapter.setConflict(isConflict);
                                                break;
                                        case 0x49:
                                            // Handled the same way as ARC_GET_PLAY_STATE, with
                                            // 0x00 meaning playing.
                                            isPlaying = data[0] == 0x00;
                                            changeIcon();
                                            deviceControlBean.actionCode = String.format(DeviceControlCode.READ_MEDIA_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                            deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_MEDIA_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                            deviceControlBean.actionResult = String.format(DeviceControlCode.READ_MEDIA_STATE.actionResult, data[0] == 0x00);
                                            deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_MEDIA_STATE.actionResDes, data[0] != 0 ? "\u6682\u505c" : "\u64ad\u653e");
                                            uploadDeviceControl(1);
                                            break;
                                        case 0x48:
                                            // 73 is 0x49 in hex, so a 0x48 reply is followed by a
                                            // 0x49 read, which the case above turns into an icon
                                            // update.
                                            V5BLManager.getInstance().sendCommand(NewEqsActivity.this, 73);
                                            break;
                                    }
                                    break;
                                case NOTIFICATION:
                                    NotificationPacket notificationPacket = (NotificationPacket) packet;
                                    byte[] data1 = notificationPacket.getData();
                                    switch (notificationPacket.getCommand()) {
                                        case ARC_GET_PLAY_STATE:
                                        case 0x49:
                                            // Notifications only refresh the icon and, unlike
                                            // responses, upload nothing.
                                            isPlaying = data1[0] == 0x00;
                                            changeIcon();
                                            break;
                                    }
                                    break;
                            }
                            break;
                    }
                }
            });
        }
    }

    @Override
    public void onVolumeChanged(int volume) {
        // Same conversion as in init; for example, volume 15 of 15 gives 1.00 times 100, which is
        // 100.
        int progress = BigDecimal.valueOf(volume).divide(BigDecimal.valueOf(volumeChangeObserver.getMaxMusicVolume()), 2, BigDecimal.ROUND_UP).multiply(BigDecimal.valueOf(100)).intValue();
        binding.musicControl.seekVol.setProgress(progress);
    }
}
