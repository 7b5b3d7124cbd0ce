/*
 * Lets the user draw a five-band custom equalizer curve and sends each change to the connected
 * headset as it is made. If the screen is left without saving, it writes back the values it read
 * on entry. On resume it asks the device for its current curve and play state, using whichever
 * command manager and command numbers match the product id read in init. Replies arrive through
 * receiveCommandA or receivePacketNew and fill initValue and the custom view. Each drag appends a
 * copy of the curve to stepRecords, which the progress bar and the back button replay by index,
 * and the screen also carries play/pause, previous, next and a volume bar tied to the system music
 * volume.
 */
package com.garvolin.connect.activity;

import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.activity.roamnc.RoamMainActivity;
import com.garvolin.connect.base.BluetoothActivityNew;
import com.garvolin.connect.databinding.ActivityCustomEqBinding;
import com.garvolin.connect.view.EqualizerCustomView;
import com.garvolin.connect.view.ProgressBar;
import com.garvolin.library.APPLibrary;
import com.garvolin.library.util.AppButtonCode;
import com.garvolin.library.util.DeviceControlCode;
import com.garvolin.library.util.LogUtil;
import com.garvolin.library.util.StringUtil;
import com.garvolin.library.util.VolumeChangeObserver;
import com.midetor.spplibrary.BLManager;
import com.midetor.spplibrary.Command;
import com.midetor.spplibrary.ProductId;
import com.midetor.spplibrary.V1BLManager;
import com.midetor.spplibrary.V5BLManager;
import com.midetor.spplibrary.VBLManager;
import com.midetor.spplibrary.ble.VleManager;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.midetor.spplibrary.v5.vendors.MyV3Vendor;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.NotificationPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.ResponsePacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import static com.midetor.spplibrary.v5.common.V5CommandIds.*;

public class CustomEqActivity extends BluetoothActivityNew<ActivityCustomEqBinding> implements VolumeChangeObserver.VolumeChangeListener {
    /**
     * Undo history of five-band arrays, with index 0 as the starting curve. updateDecibel keeps it
     * at no more than 21 entries, and the progress bar's current step is an index into it. Entries
     * are stored as copies, so later edits in the view never change a stored step.
     */
    private List<int[]> stepRecords = new ArrayList<>();
    //起始点   默认步数
    private int[] startRecords = new int[5];
    //音量变化监听
    private VolumeChangeObserver volumeChangeObserver;
    /**
     * Product id captured once in init and compared in every method to choose the command family.
     * Every comparison calls equals on it, so it must be non-null once init has run.
     */
    private String connectedId;
    /**
     * True when the last reported state means playing. The families use opposite codes: the V3
     * vendor reply treats 1 as playing, while the V5 and SPP replies treat 0 as playing.
     * changeIcon reads only this flag.
     */
    private boolean isPlaying;
    /**
     * Taken from the intent extra, defaulting to 1. For the VBL-managed ids, -1 selects commands 7
     * and 8 to read and write the curve, and any other value selects 53 and 54. For the ENDURO id,
     * exactly 1 selects 17 and 18, and anything else selects 39 and 38.
     */
    private int type;

    //是否保存
    private boolean isSave = false;
    //初始值
    private int[] initValue = new int[5];

    /**
     * Wires the screen before any device traffic: click listeners, the band range, the per-product
     * icons, the two history callbacks and the volume bar. onResume and every send path rely on
     * connectedId and volumeChangeObserver being set here.
     */
    @Override
    public void init() {
        //获取模式
        try {
            // When the extra is absent, the default 1 is used. If reading the intent throws, type
            // keeps its field default of 0, which acts like any value other than -1 and 1 in the
            // branches below.
            type = getIntent().getIntExtra("custom_eq_mode", 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.titleLayout.tvTitle.setText(getString(R.string.Equalizer));
        binding.titleLayout.ibBack.setOnClickListener(this);
        // A null product id here would make each later equals call throw, starting with the range
        // check below.
        connectedId = BLManager.getInstance().productId;

        binding.btnSave.setBackground(MyApplication.getInstance().getDeviceThemeSelectDrawable(this));
        binding.btnSave.setSelected(true);

        //点击监听
        binding.mReset.setOnClickListener(this);
        binding.mBack.setOnClickListener(this);
        binding.btnSave.setOnClickListener(this);
        //以下设备EQ最大值为 12
        if (connectedId.equals(ProductId.ALLY_PLUS_V1.id) || connectedId.equals(ProductId.ALLY_PLUS_II_JP.id)
                || connectedId.equals(ProductId.ROAM_NC.id) || connectedId.equals(ProductId.ROAM_NC_2M.id) || connectedId.equals(ProductId.ROAM_NC_2M_JP.id) || connectedId.equals(ProductId.ET_10.id)
                || connectedId.equals(ProductId.ROAM_SPORT.id) || connectedId.equals(ProductId.ALLY_PLUS_III.id) || connectedId.equals(ProductId.ARC_II_STANDARD.id)
                || connectedId.equals(ProductId.ARC_II_GAMING.id) || connectedId.equals(ProductId.ARC_II_SPORT.id) || connectedId.equals(ProductId.ARC_III_MUSIC.id)
                || connectedId.equals(ProductId.ARC_III_MUSIC_PRO.id) || connectedId.equals(ProductId.ARC_III_SPORT.id) || connectedId.equals(ProductId.ARC_III_SPORT_PRO.id) || connectedId.equals(ProductId.ARC_III_SPORT_MAX.id)
                || connectedId.equals(ProductId.ARC_III_YOUNG.id) || connectedId.equals(ProductId.ARC_III_GAME.id)){
            // Only the listed ids get a band limit of 12. Every other id keeps whatever range the
            // custom view has by default, so a new product must be added here if it uses that
            // limit.
            binding.mCustomView.setMaxValue(12);
        }

        //生成Icon
        generateIcon();

        //拖动监听
        binding.mProgressBar.setOnProgressChangeListener(new ProgressBar.OnProgressChangeListener() {
            @Override
            public void onChanged(int index) {
                // Ignores an index past the last stored step. For example, with three records only
                // indices 0 to 2 are applied, and any other index leaves the view and the device
                // unchanged.
                if (index > stepRecords.size() - 1) {
                    return;
                }
                int[] decibelArray = stepRecords.get(index);
                int[] decibel = new int[5];
                // The copy goes into a fresh five-slot array so the view cannot alter the stored
                // record. A record shorter than five values leaves trailing zeros, and a longer
                // one would throw.
                System.arraycopy(decibelArray, 0, decibel, 0, decibelArray.length);
                binding.mCustomView.setDecibelArray(decibel);
                // Scrubbing the progress bar writes the chosen step to the device at once, not
                // only when saved.
                getPayLoadAndSend(decibel);
            }
        });
        binding.mCustomView.setUpdateDecibelListener(new EqualizerCustomView.updateDecibelListener() {
            @Override
            public void updateDecibel(int[] decibel) {
                // At 21 entries the oldest record is dropped and the step is set to 20, so after
                // the append the list is back to 21 with the new curve at index 20. On an empty
                // list the flat startRecords curve is added first, so the history always has a
                // step 0 to return to.
                if (stepRecords.size() >= 21) {
                    //删除第一个元素
                    stepRecords.remove(0);
                    binding.mProgressBar.setCurrentStep(20);
                } else if (stepRecords.size() == 0) {
                    stepRecords.add(0, startRecords);
                }
                int[] newStep = new int[decibel.length];
                System.arraycopy(decibel, 0, newStep, 0, decibel.length);
                // The new step is always appended at the end, even if the user had stepped back.
                // Records after the current step are kept, and the new curve follows them.
                stepRecords.add(newStep);

                // For example, on an empty history the first drag gives the records zeros and new,
                // so the current step becomes 1 and the step count becomes 2. Both must be updated
                // together so that mBack's bounds check sees a consistent state.
                binding.mProgressBar.setCurrentStep(stepRecords.size() - 1);
                binding.mProgressBar.setStepByMoveCount(stepRecords.size());
                // Each finished drag is sent to the device immediately, not only on save.
                getPayLoadAndSend(decibel);
            }
        });

        MyApplication.getInstance().resetSeekBar(this,binding.musicControl.seekVol);
        binding.musicControl.ibPlayPause.setOnClickListener(this);
        binding.musicControl.ibPrevious.setOnClickListener(this);
        binding.musicControl.ibNext.setOnClickListener(this);
        volumeChangeObserver = new VolumeChangeObserver(this);
        volumeChangeObserver.getCurrentMusicVolume();
        volumeChangeObserver.setVolumeChangeListener(this);
        // Converts the absolute stream volume into a 0 to 100 bar position. For example, 7 of 15
        // gives 0.4666, which rounds up at two decimals to 0.47 and so to 47. A maximum of 0 would
        // make the BigDecimal division throw ArithmeticException.
        int currentMusicVolume = volumeChangeObserver.getCurrentMusicVolume();
        int maxMusicVolume = volumeChangeObserver.getMaxMusicVolume();
        //获取百分比
        int percent = BigDecimal.valueOf(currentMusicVolume).divide(BigDecimal.valueOf(maxMusicVolume), 2, BigDecimal.ROUND_UP)
                .multiply(BigDecimal.valueOf(100)).intValue();
        // This is set before the listener is attached, so the first position does not trigger a
        // volume write.
        binding.musicControl.seekVol.setProgress(percent);
        binding.musicControl.seekVol.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags change the system volume. Positions set from onVolumeChanged
                // come through with fromUser false, which prevents a feedback loop between the bar
                // and the observer.
                if (fromUser) {
                    // Reverse of the percent formula. For example, a progress of 47 with a maximum
                    // of 15 gives 0.47 × 15 = 7.05, so the volume is set to 7. A progress of 50
                    // gives 7.5, which intValue truncates to 7.
                    int musicCurrent = BigDecimal.valueOf(progress).divide(BigDecimal.valueOf(100), 2, BigDecimal.ROUND_UP).multiply(BigDecimal.valueOf(volumeChangeObserver.getMaxMusicVolume())).intValue();
                    volumeChangeObserver.changeVolume(musicCurrent);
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
     * Two product ids get their own icon sets for the media buttons, the EQ handles and the back
     * and reset images, and every other id gets the third set. changeIcon repeats the same
     * three-way split, so both methods must be changed together.
     */
    private void generateIcon() {
        if (connectedId.equals(ProductId.ARC_II_GAMING.id)) {
            binding.musicControl.ibPlayPause.setImageResource(R.mipmap.icon_play_7b47af);
            binding.musicControl.ibNext.setImageResource(R.mipmap.icon_next_7b47af);
            binding.musicControl.ibPrevious.setImageResource(R.mipmap.icon_previous_7b47af);

            binding.mCustomView.setBitmaps(R.mipmap.icon_equalizer_unselected_7b47af, R.mipmap.icon_equalizer_selected_7b47af);
            binding.ivEqBack.setImageResource(R.mipmap.icon_equalizer_back_7b47af);
            binding.ivEqReset.setImageResource(R.mipmap.icon_equalizer_reset_7b47af);
        } else if (connectedId.equals(ProductId.ARC_II_SPORT.id)) {
            binding.musicControl.ibPlayPause.setImageResource(R.mipmap.icon_play_ee0034);
            binding.musicControl.ibNext.setImageResource(R.mipmap.icon_next_ee0034);
            binding.musicControl.ibPrevious.setImageResource(R.mipmap.icon_previous_ee0034);

            binding.mCustomView.setBitmaps(R.mipmap.icon_equalizer_unselected_ee0034, R.mipmap.icon_equalizer_selected_ee0034);
            binding.ivEqBack.setImageResource(R.mipmap.icon_equalizer_back_ee0034);
            binding.ivEqReset.setImageResource(R.mipmap.icon_equalizer_reset_ee0034);
        } else {
            binding.musicControl.ibPlayPause.setImageResource(R.mipmap.icon_play_a78e5b);
            binding.musicControl.ibNext.setImageResource(R.mipmap.icon_next_a78e5b);
            binding.musicControl.ibPrevious.setImageResource(R.mipmap.icon_previous_a78e5b);

            binding.mCustomView.setBitmaps(R.mipmap.icon_equalizer_unselected_a78e5b, R.mipmap.icon_equalizer_selected_a78e5b);
            binding.ivEqBack.setImageResource(R.mipmap.icon_equalizer_back_a78e5b);
            binding.ivEqReset.setImageResource(R.mipmap.icon_equalizer_reset_a78e5b);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //注册声音改变订阅
        volumeChangeObserver.registerReceiver();
        // In this family, the first request reads the curve by the current mode, command 20 reads
        // the play state, and command 53 is then requested once more. Their replies come back as
        // V3 vendor responses in receivePacketNew.
        if (connectedId.equals(ProductId.ALLY_PLUS_V1.id) || connectedId.equals(ProductId.ET_10.id) || connectedId.equals(ProductId.ALLY_PLUS_II_JP.id)) {
            //自定义
            if (type == -1) {
                VBLManager.getInstance().sendCommand(this, 7);
            } else {
                VBLManager.getInstance().sendCommand(this, 53);
            }
            VBLManager.getInstance().sendCommand(this, 20);
            VBLManager.getInstance().sendCommand(this, 53);
        } else if (connectedId.equals(ProductId.ROAM_NC.id) || connectedId.equals(ProductId.ROAM_NC_2M.id) || connectedId.equals(ProductId.ROAM_NC_2M_JP.id)
                || connectedId.equals(ProductId.ROAM_SPORT.id)) {
            //自定义
            if (type == -1) {
                VBLManager.getInstance().sendCommand(this, 7);
            } else {
                VBLManager.getInstance().sendCommand(this, 53);
            }
            // Uses the play state cached in RoamMainActivity.roamPlayState. The value -1 means no
            // state is cached yet, so the device is asked with command 20, and otherwise the
            // cached value is used, where 1 means playing. The V3 notification handler below keeps
            // this cache current.
            if (RoamMainActivity.roamPlayState == -1) {
                VBLManager.getInstance().sendCommand(this, 20);
            } else {
                isPlaying = RoamMainActivity.roamPlayState == 1;
                changeIcon();
            }
            VBLManager.getInstance().sendCommand(this, 53);
        } else if (connectedId.equals(ProductId.ALPHA.id)) {
            // Replies to 11 and 3 arrive through receiveCommandA, where 11 sets the play icon and
            // 3 supplies the five stored bands.
            V1BLManager.getInstance().sendComandVF(11, "");
            V1BLManager.getInstance().sendComandVF(3, "");
        } else if (connectedId.equals(ProductId.ARC.id) || BLManager.getInstance().productId.equals(ProductId.ARC_JP.id)) {
            // The curve reply is handled in receivePacketNew under ARC_GET_CUSTOMIZED_EQ, which
            // also resets the undo history to the device's values.
            V5BLManager.getInstance().sendCommand(this, ARC_GET_CUSTOMIZED_EQ);
            V5BLManager.getInstance().sendCommand(this, ARC_GET_PLAY_STATE);
        } else if (connectedId.equals(ProductId.ARC_II_STANDARD.id) || connectedId.equals(ProductId.ARC_II_GAMING.id) || connectedId.equals(ProductId.ARC_II_SPORT.id)) {
            // Requests the media state and then the custom curve through the V5 manager, for which
            // receivePacketNew reads its V5 replies.
            V5BLManager.getInstance().sendCommand(this, ARC_II_GET_MEDIA_STATE);
            V5BLManager.getInstance().sendCommand(this, ARC_II_GET_CUSTOM_EQ);
        } else if (connectedId.equals(ProductId.ENDURO_ANC_GARVOLIN.id)) {
            //播放状态
            V1BLManager.getInstance().sendComand(32, "");
            // Command 32 above asks for the play state. Here, type 1 reads the curve with 17 and
            // any other mode reads it with 39, and both replies are parsed by getDataFromServer.
            if (type == 1) {
                V1BLManager.getInstance().sendComand(17, "");
            } else {
                V1BLManager.getInstance().sendComand(39, "");
            }
        } else if (connectedId.equals(ProductId.ALLY_PLUS_III.id)) {
            // Only one request goes through the BLE feature manager for this id, and no play-state
            // query is sent for it.
            VleManager.getInstance().sendFeatureCommand(53);
        } else if (connectedId.equals(ProductId.ARC_III_MUSIC.id) || connectedId.equals(ProductId.ARC_III_MUSIC_PRO.id) ||
                connectedId.equals(ProductId.ARC_III_SPORT.id) || connectedId.equals(ProductId.ARC_III_SPORT_PRO.id) || connectedId.equals(ProductId.ARC_III_SPORT_MAX.id)
                || connectedId.equals(ProductId.ARC_III_YOUNG.id) || connectedId.equals(ProductId.ARC_III_GAME.id)) {
            // Requests media control and then the custom curve for the third-generation ids.
            V5BLManager.getInstance().sendCommand(this, ARC_III_GET_MEDIA_CONTROL);
            V5BLManager.getInstance().sendCommand(this, ARC_III_GET_CUSTOM_EQ);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops volume updates and reports this screen as the current page. currentPage must be
        // assigned before uploadPageInfo, which reports it.
        volumeChangeObserver.unregisterReceiver();
        currentPage = "PAGE_GARVOLIN_CUSTOM_EQ";
        uploadPageInfo();
    }

    @Override
    public void finish() {
        super.finish();
        // Unless Save was pressed, every way out of the screen — back, system finish or disconnect
        // — writes initValue to the device again, restoring the curve read on entry. If no EQ
        // reply arrived, initValue is still five zeros and that flat curve is what gets written.
        if (!isSave) {
            getPayLoadAndSend(initValue);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_custom_eq;
    }

    /**
     * The code 0 means play/pause, 1 means previous and 2 means next, as mapped in onClick. An id
     * that matches no branch, or a code outside 0 to 2, sends nothing.
     */
    private void changeMusic(int change) {
        switch (change) {
            case 0:
                if (connectedId.equals(ProductId.ARC_II_STANDARD.id) || connectedId.equals(ProductId.ARC_II_GAMING.id) || connectedId.equals(ProductId.ARC_II_SPORT.id)) {
                    V5BLManager.getInstance().sendCommand(this, ARC_II_SET_MEDIA_STATE, new byte[]{0});
                } else if (connectedId.equals(ProductId.ARC.id) || connectedId.equals(ProductId.ARC_JP.id)) {
                    V5BLManager.getInstance().sendCommand(this, ARC_SET_PLAY_STATE, new byte[]{0});
                } else if (connectedId.equals(ProductId.ENDURO_ANC_GARVOLIN.id)) {
                    // This family takes the code as decimal text rather than a byte.
                    V1BLManager.getInstance().sendComand(25, "0");
                } else if (connectedId.equals(ProductId.ALPHA.id)) {
                    V1BLManager.getInstance().sendComandVF(10, new byte[]{0});
                } else if (connectedId.equals(ProductId.ALLY_PLUS_V1.id) || connectedId.equals(ProductId.ALLY_PLUS_II_JP.id) || connectedId.equals(ProductId.ROAM_NC.id) || connectedId.equals(ProductId.ROAM_NC_2M.id) || connectedId.equals(ProductId.ROAM_NC_2M_JP.id) || connectedId.equals(ProductId.ROAM_SPORT.id) || connectedId.equals(ProductId.ET_10.id)) {
                    // In this family the payload byte does not follow the code: play/pause sends
                    // 0, previous sends 2 and next sends 1.
                    VBLManager.getInstance().sendCommand(this, 21, new byte[]{0});
                } else if (connectedId.equals(ProductId.ARC_III_MUSIC.id) || connectedId.equals(ProductId.ARC_III_MUSIC_PRO.id) ||
                        connectedId.equals(ProductId.ARC_III_SPORT.id) || connectedId.equals(ProductId.ARC_III_SPORT_PRO.id) || connectedId.equals(ProductId.ARC_III_SPORT_MAX.id)
                        || connectedId.equals(ProductId.ARC_III_YOUNG.id) || connectedId.equals(ProductId.ARC_III_GAME.id)) {
                    V5BLManager.getInstance().sendCommand(this, ARC_III_SET_MEDIA_CONTROL, new byte[]{0});
                }
                break;
            case 1:
                if (connectedId.equals(ProductId.ARC_II_STANDARD.id) || connectedId.equals(ProductId.ARC_II_GAMING.id) || connectedId.equals(ProductId.ARC_II_SPORT.id)) {
                    V5BLManager.getInstance().sendCommand(this, ARC_II_SET_MEDIA_STATE, new byte[]{1});
                } else if (connectedId.equals(ProductId.ARC.id) || connectedId.equals(ProductId.ARC_JP.id)) {
                    V5BLManager.getInstance().sendCommand(this, ARC_SET_PLAY_STATE, new byte[]{1});
                } else if (connectedId.equals(ProductId.ENDURO_ANC_GARVOLIN.id)) {
                    V1BLManager.getInstance().sendComand(25, "1");
                } else if (connectedId.equals(ProductId.ALPHA.id)) {
                    V1BLManager.getInstance().sendComandVF(10, new byte[]{1});
                } else if (connectedId.equals(ProductId.ALLY_PLUS_V1.id) || connectedId.equals(ProductId.ALLY_PLUS_II_JP.id) || connectedId.equals(ProductId.ROAM_NC.id) || connectedId.equals(ProductId.ROAM_NC_2M.id) || connectedId.equals(ProductId.ROAM_NC_2M_JP.id) || connectedId.equals(ProductId.ROAM_SPORT.id) || connectedId.equals(ProductId.ET_10.id)) {
                    VBLManager.getInstance().sendCommand(this, 21, new byte[]{2});
                } else if (connectedId.equals(ProductId.ARC_III_MUSIC.id) || connectedId.equals(ProductId.ARC_III_MUSIC_PRO.id) ||
                        connectedId.equals(ProductId.ARC_III_SPORT.id) || connectedId.equals(ProductId.ARC_III_SPORT_PRO.id) || connectedId.equals(ProductId.ARC_III_SPORT_MAX.id)
                        || connectedId.equals(ProductId.ARC_III_YOUNG.id) || connectedId.equals(ProductId.ARC_III_GAME.id)) {
                    V5BLManager.getInstance().sendCommand(this, ARC_III_SET_MEDIA_CONTROL, new byte[]{1});
                }
                break;
            case 2:
                if (connectedId.equals(ProductId.ARC_II_STANDARD.id) || connectedId.equals(ProductId.ARC_II_GAMING.id) || connectedId.equals(ProductId.ARC_II_SPORT.id)) {
                    V5BLManager.getInstance().sendCommand(this, ARC_II_SET_MEDIA_STATE, new byte[]{2});
                } else if (connectedId.equals(ProductId.ARC.id) || connectedId.equals(ProductId.ARC_JP.id)) {
                    V5BLManager.getInstance().sendCommand(this, ARC_SET_PLAY_STATE, new byte[]{2});
                } else if (connectedId.equals(ProductId.ENDURO_ANC_GARVOLIN.id)) {
                    V1BLManager.getInstance().sendComand(25, "2");
                } else if (connectedId.equals(ProductId.ALPHA.id)) {
                    V1BLManager.getInstance().sendComandVF(10, new byte[]{2});
                } else if (connectedId.equals(ProductId.ALLY_PLUS_V1.id) || connectedId.equals(ProductId.ALLY_PLUS_II_JP.id) || connectedId.equals(ProductId.ROAM_NC.id) || connectedId.equals(ProductId.ROAM_NC_2M.id) || connectedId.equals(ProductId.ROAM_NC_2M_JP.id) || connectedId.equals(ProductId.ROAM_SPORT.id) || connectedId.equals(ProductId.ET_10.id)) {
                    VBLManager.getInstance().sendCommand(this, 21, new byte[]{1});
                } else if (connectedId.equals(ProductId.ARC_III_MUSIC.id) || connectedId.equals(ProductId.ARC_III_MUSIC_PRO.id) ||
                        connectedId.equals(ProductId.ARC_III_SPORT.id) || connectedId.equals(ProductId.ARC_III_SPORT_PRO.id) || connectedId.equals(ProductId.ARC_III_SPORT_MAX.id)
                        || connectedId.equals(ProductId.ARC_III_YOUNG.id) || connectedId.equals(ProductId.ARC_III_GAME.id)) {
                    V5BLManager.getInstance().sendCommand(this, ARC_III_SET_MEDIA_CONTROL, new byte[]{2});
                }
                break;
        }
    }

    /**
     * Swaps only the play/pause image to match isPlaying, using the same three icon sets as
     * generateIcon. Call it after isPlaying changes.
     */
    private void changeIcon() {
        if (connectedId.equals(ProductId.ARC_II_GAMING.id)) {
            binding.musicControl.ibPlayPause.setImageResource(isPlaying ? R.mipmap.icon_pause_7b47af : R.mipmap.icon_play_7b47af);
        } else if (connectedId.equals(ProductId.ARC_II_SPORT.id)) {
            binding.musicControl.ibPlayPause.setImageResource(isPlaying ? R.mipmap.icon_pause_ee0034 : R.mipmap.icon_play_ee0034);
        } else {
            binding.musicControl.ibPlayPause.setImageResource(isPlaying ? R.mipmap.icon_pause_a78e5b : R.mipmap.icon_play_a78e5b);
        }
    }

    @Override
    public void onClick(View v) {
        // Calls the base handler first, so any shared click behaviour runs before the cases below.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ibBack:
                // The back arrow goes through finish, so an unsaved curve is rolled back to
                // initValue.
                finish();
                break;
            case R.id.ibPlayPause:
                // Sends the media command first, then fills and uploads the button and
                // device-control analytics with the same product brand name. Previous and next
                // follow the same order.
                changeMusic(0);
                buttonsBean.pageCode = "PAGE_GARVOLIN_CUSTOM_EQ";
                buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.widgetCode, ProductId.getById(connectedId).brandName);
                buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.actionCode;
                buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.actionDesc, "播放/暂停");
                uploadButtonInfo();
                deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionCode, ProductId.getById(connectedId).brandName);
                deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionDes, ProductId.getById(connectedId).brandName);
                deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionResult, "播放/暂停");
                deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionResDes, "播放/暂停");
                uploadDeviceControl(0);
                break;
            case R.id.ibPrevious:
                changeMusic(1);
                buttonsBean.pageCode = "PAGE_GARVOLIN_CUSTOM_EQ";
                buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.widgetCode, ProductId.getById(connectedId).brandName);
                buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.actionCode;
                buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.actionDesc, "上一曲");
                uploadButtonInfo();
                deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionCode, ProductId.getById(connectedId).brandName);
                deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionDes, ProductId.getById(connectedId).brandName);
                deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionResult, "上一曲");
                deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionResDes, "上一曲");
                uploadDeviceControl(0);
                break;
            case R.id.ibNext:
                changeMusic(2);
                buttonsBean.pageCode = "PAGE_GARVOLIN_CUSTOM_EQ";
                buttonsBean.widgetCode = String.format(AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.widgetCode, ProductId.getById(connectedId).brandName);
                buttonsBean.actionCode = AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.actionCode;
                buttonsBean.actionDesc = String.format(AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.actionDesc, "下一曲");
                uploadButtonInfo();
                deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionCode, ProductId.getById(connectedId).brandName);
                deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionDes, ProductId.getById(connectedId).brandName);
                deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionResult, "下一曲");
                deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionResDes, "下一曲");
                uploadDeviceControl(0);
                break;
            case R.id.btnSave:
                //保存
                isSave = true;
                getPayLoadAndSend(binding.mCustomView.getDecibelArray());
                finish();
                break;
            case R.id.mReset:
                //重置
                stepRecords.clear();
                stepRecords.add(new int[]{0, 0, 0, 0, 0});
                binding.mProgressBar.setCurrentStep(0);
                binding.mProgressBar.setStepByMoveCount(0);
                binding.mCustomView.setDecibelArray(new int[5]);
                getPayLoadAndSend(binding.mCustomView.getDecibelArray());
                break;
            case R.id.mBack:
                //回退
                if (binding.mProgressBar.getCurrentStep() <= 0 || binding.mProgressBar.getCurrentStep() > binding.mProgressBar.getmStepNum()) {
                    break;
                }
                int[] decibelArray;
                // When the bar's step points past the stored records, the last record is used and
                // the step moves to it. An empty history falls back to a flat curve at step 0.
                if (binding.mProgressBar.getCurrentStep() > stepRecords.size() - 1) {
                    if (stepRecords.size() != 0) {
                        decibelArray = stepRecords.get(stepRecords.size() - 1);
                        binding.mProgressBar.setCurrentStep(stepRecords.size() - 1);
                    } else {
                        decibelArray = new int[]{0, 0, 0, 0, 0};
                        binding.mProgressBar.setCurrentStep(0);
                    }
                } else {
                    // Normal case: moves one step back. For example, with records 0 to 3 and step
                    // 3, record 2 is applied and the step becomes 2.
                    decibelArray = stepRecords.get(binding.mProgressBar.getCurrentStep() - 1);
                    binding.mProgressBar.setCurrentStep(binding.mProgressBar.getCurrentStep() - 1);
                }
                // The step count shrinks to one less than the record count. The records themselves
                // are kept, so the progress bar can still reach later steps by index.
                binding.mProgressBar.setStepByMoveCount(stepRecords.size() - 1);
                int[] newStep = new int[5];
                // The record is copied before reaching the view so later drags cannot change the
                // history.
                System.arraycopy(decibelArray, 0, newStep, 0, decibelArray.length);
                binding.mCustomView.setDecibelArray(newStep);
                getPayLoadAndSend(binding.mCustomView.getDecibelArray());
                break;
        }
    }

    /**
     * 获取字节组发送
     */
    private void getPayLoadAndSend(int[] decibelValue) {
        // Turns the five band values into this product's payload, sends it with the write command
        // for the current mode, and fills the device-control analytics. The byte families need at
        // most five values, because payLoadBytes has five slots.
        StringBuilder payLoad = new StringBuilder();
        byte[] payLoadBytes = new byte[5];
        if (connectedId.equals(ProductId.ALLY_PLUS_V1.id) || connectedId.equals(ProductId.ROAM_NC.id) || connectedId.equals(ProductId.ET_10.id)
                || connectedId.equals(ProductId.ALLY_PLUS_II_JP.id) || connectedId.equals(ProductId.ROAM_NC_2M.id) || connectedId.equals(ProductId.ROAM_NC_2M_JP.id)
                || connectedId.equals(ProductId.ROAM_SPORT.id)) {
            for (int i = 0; i < decibelValue.length; i++) {
                // Masking and casting keeps the two's-complement byte, so -3 becomes 0xFD and 6
                // becomes 0x06.
                payLoadBytes[i] = (byte) (decibelValue[i] & 0xFF);
            }
        } else if (connectedId.equals(ProductId.ALPHA.id) || connectedId.equals(ProductId.ARC.id) || connectedId.equals(ProductId.ARC_JP.id)
                || connectedId.equals(ProductId.ARC_II_STANDARD.id) || connectedId.equals(ProductId.ARC_II_GAMING.id) || connectedId.equals(ProductId.ARC_II_SPORT.id)
                || connectedId.equals(ProductId.ARC_III_MUSIC.id) || connectedId.equals(ProductId.ARC_III_MUSIC_PRO.id) || connectedId.equals(ProductId.ARC_III_SPORT.id)
                || connectedId.equals(ProductId.ARC_III_SPORT_PRO.id) || connectedId.equals(ProductId.ARC_III_SPORT_MAX.id)
                || connectedId.equals(ProductId.ARC_III_YOUNG.id) || connectedId.equals(ProductId.ARC_III_GAME.id)) {
            for (int i = 0; i < decibelValue.length; i++) {
                payLoadBytes[i] = (byte) (decibelValue[i] & 0xFF);
            }
        } else if (connectedId.equals(ProductId.ENDURO_ANC_GARVOLIN.id)) {
            // The ENDURO format is signed decimal text with an explicit plus sign. For example,
            // {3, -2, 0, 12, -6} becomes "+3-2+0+12-6", which getDataFromServer reads back by
            // splitting on the signs.
            for (int d : decibelValue) {
                if (d >= 0) {
                    payLoad.append("+" + d);
                } else {
                    payLoad.append(d);
                }
            }
        }
        if (connectedId.equals(ProductId.ALLY_PLUS_V1.id) || connectedId.equals(ProductId.ROAM_NC.id) || connectedId.equals(ProductId.ET_10.id)
                || connectedId.equals(ProductId.ALLY_PLUS_II_JP.id) || connectedId.equals(ProductId.ROAM_NC_2M.id) || connectedId.equals(ProductId.ROAM_NC_2M_JP.id)
                || connectedId.equals(ProductId.ROAM_SPORT.id)) {
            deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_EQ_CUSTOM_VALUE.actionResult, Arrays.toString(payLoadBytes));
            deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_EQ_CUSTOM_VALUE.actionResDes, Arrays.toString(payLoadBytes));
            // Mode -1 writes the five bytes with command 8. Any other mode writes six bytes with
            // command 54: the fixed leading 63 followed by the same five bytes. In that case the
            // analytics result is rewritten with the six-byte form.
            if (type == -1) {
                VBLManager.getInstance().sendCommand(this, 8, payLoadBytes);
            } else {
                byte[] commonBytes = new byte[6];
                commonBytes[0] = 63;
                System.arraycopy(payLoadBytes, 0, commonBytes, 1, 5);
                VBLManager.getInstance().sendCommand(this, 54, commonBytes);
                deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_EQ_CUSTOM_VALUE.actionResult, Arrays.toString(commonBytes));
                deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_EQ_CUSTOM_VALUE.actionResDes, Arrays.toString(commonBytes));
            }
        } else if (connectedId.equals(ProductId.ALPHA.id)) {
            deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_EQ_CUSTOM_VALUE.actionResult, Arrays.toString(payLoadBytes));
            deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_EQ_CUSTOM_VALUE.actionResDes, Arrays.toString(payLoadBytes));
            V1BLManager.getInstance().sendComandVF(4, payLoadBytes);
        } else if (connectedId.equals(ProductId.ARC.id) || connectedId.equals(ProductId.ARC_JP.id)) {
            deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_EQ_CUSTOM_VALUE.actionResult, Arrays.toString(payLoadBytes));
            deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_EQ_CUSTOM_VALUE.actionResDes, Arrays.toString(payLoadBytes));
            V5BLManager.getInstance().sendCommand(this, ARC_SET_CUSTOMIZED_EQ, payLoadBytes);
        } else if (connectedId.equals(ProductId.ARC_II_STANDARD.id) || connectedId.equals(ProductId.ARC_II_GAMING.id) || connectedId.equals(ProductId.ARC_II_SPORT.id)) {
            deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_EQ_CUSTOM_VALUE.actionResult, Arrays.toString(payLoadBytes));
            deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_EQ_CUSTOM_VALUE.actionResDes, Arrays.toString(payLoadBytes));
            V5BLManager.getInstance().sendCommand(this, ARC_II_SET_CUSTOM_EQ, payLoadBytes);
        } else if (connectedId.equals(ProductId.ARC_III_MUSIC.id) || connectedId.equals(ProductId.ARC_III_MUSIC_PRO.id) ||
                connectedId.equals(ProductId.ARC_III_SPORT.id) || connectedId.equals(ProductId.ARC_III_SPORT_PRO.id) || connectedId.equals(ProductId.ARC_III_SPORT_MAX.id)
                || connectedId.equals(ProductId.ARC_III_YOUNG.id) || connectedId.equals(ProductId.ARC_III_GAME.id)) {
            deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_EQ_CUSTOM_VALUE.actionResult, Arrays.toString(payLoadBytes));
            deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_EQ_CUSTOM_VALUE.actionResDes, Arrays.toString(payLoadBytes));
            V5BLManager.getInstance().sendCommand(this, ARC_III_SET_CUSTOM_EQ, payLoadBytes);
        } else if (connectedId.equals(ProductId.ENDURO_ANC_GARVOLIN.id)) {
            deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_EQ_CUSTOM_VALUE.actionResult, payLoad);
            deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_EQ_CUSTOM_VALUE.actionResDes, payLoad);
            if (type == 1) {
                V1BLManager.getInstance().sendComand(18, payLoad.toString());
            } else {
                V1BLManager.getInstance().sendComand(38, payLoad.toString());
            }
        }
        // The action code and description are set for every id. An id that matches no branch sends
        // nothing, yet still uploads whatever result text the bean last held.
        deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_EQ_CUSTOM_VALUE.actionCode, ProductId.getById(connectedId).brandName);
        deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_EQ_CUSTOM_VALUE.actionDes, ProductId.getById(connectedId).brandName);
        uploadDeviceControl(1);
    }


    /**
     * 解析数据
     */
    public int[] getDataFromServer(byte[] datas) {
        // Reads the ENDURO text curve. Byte 0 is the status byte and is skipped, and the remaining
        // bytes become characters. The start of each value is taken from each '+' or '-' position.
        // For example, "+3-2+0+12-6" has signs at 0, 2, 4, 6 and 9, giving 3, -2, 0, 12 and -6,
        // since parseInt accepts a leading plus. Fewer than five signs throws, and the caller's
        // try block catches it.
        if (datas == null) return null;
        char[] car = new char[datas.length - 1];
        for (int i = 1; i < datas.length; i++) {
            car[i - 1] = (char) datas[i];
        }
        String end = new String(car);
        //值
        int[] values = new int[5];
        StringBuilder poss = new StringBuilder();
        for (int j = 0; j < end.length(); j++) {
            if (end.charAt(j) == '-' || end.charAt(j) == '+') {
                poss.append(j + ",");
            }
        }
        String[] split = poss.toString().split(",");
        for (int j = 0; j < 5; j++) {
            values[j] = Integer.parseInt(split[j]);
        }
        int[] real = new int[5];
        for (int x = 0; x < values.length; x++) {
            if (x != 4) {
                // Each value runs from its sign up to the next sign, and the fifth runs to the end
                // of the text.
                real[x] = Integer.parseInt(end.substring(values[x], values[x + 1]));
            } else {
                real[x] = Integer.parseInt(end.substring(values[x]));
            }
        }
        return real;
    }

    /**
     * Sign-extends each reply byte and clamps it to the range -6 to 6, so 9 becomes 6 and -8
     * becomes -6. Missing bands stay 0, and more than five bytes would throw.
     */
    private int[] getAllyData(byte[] data) {
        int[] values = new int[5];
        for (int i = 0; i < data.length; i++) {
            byte b = data[i];
            values[i] = b;
            if (values[i] > 6) {
                values[i] = 6;
            } else if (values[i] < -6) {
                values[i] = -6;
            }
        }
        return values;
    }

    /**
     * Same sign extension without clamping, so a byte of 0xF4 becomes -12. It is used for the
     * replies whose range is not capped here.
     */
    private int[] getAllyCommonData(byte[] data) {
        int[] values = new int[5];
        for (int i = 0; i < data.length; i++) {
            values[i] = data[i];
        }
        return values;
    }

    @Override
    public void sppDisconnectedA() {
        // Returns to the main screen when the link drops. finish still writes initValue unless the
        // curve was saved.
        startActivity(new Intent(APPLibrary.getInstance().getContext(), MainActivity.class));
        finish();
    }

    /**
     * Handles replies from the SPP managers. Byte 0 is a status where 0 means success, and content
     * is the payload without it. Any exception, such as an empty payload or a malformed curve, is
     * caught and printed, so one bad reply never closes the screen.
     */
    @Override
    public void receiveCommandA(Command cmd) {
        try {
            byte[] payload = cmd.getPayload();
            //状态
            if (payload[0] == 0) {
                int length = cmd.getPayload().length - 1;
                byte[] content = new byte[length];
                if (cmd.getPayload().length > 1) {
                    System.arraycopy(cmd.getPayload(), 1, content, 0, cmd.getPayload().length - 1);
                }
                switch (cmd.getCommandId()) {
                    case 17:
                    case 39:
                        // The full payload, status byte included, is passed because
                        // getDataFromServer skips byte 0 itself. The result also becomes the
                        // rollback value used by finish.
                        initValue = getDataFromServer(payload);
                        binding.mCustomView.setDecibelArray(initValue);
                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_EQ_CUSTOM_VALUE.actionCode, "ENDURO ANC");
                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_EQ_CUSTOM_VALUE.actionDes, "ENDURO ANC");
                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_EQ_CUSTOM_VALUE.actionResult, Arrays.toString(initValue));
                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_EQ_CUSTOM_VALUE.actionResDes, Arrays.toString(initValue));
                        uploadDeviceControl(1);

                        break;
                    case 3:
                        byte[] newPayloadByte = new byte[5];
                        // Copies bytes 1 to 5 after the status byte. A reply shorter than six
                        // bytes throws and is caught below.
                        System.arraycopy(payload, 1, newPayloadByte, 0, 5);
                        initValue = getAllyCommonData(newPayloadByte);
                        binding.mCustomView.setDecibelArray(getAllyCommonData(newPayloadByte));

                        break;
                    // After a track change succeeds, the play state is queried again with 32 so
                    // that the icon follows the device.
                    case 25:
                        //切歌后查询播放状态
                        V1BLManager.getInstance().sendComand(32, "");
                        break;
                    case 11:
                        // The first content byte 0 means playing in this reply.
                        isPlaying = content[0] == 0;
                        changeIcon();

                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_MEDIA_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_MEDIA_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_MEDIA_STATE.actionResult, content[0] == 0);
                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_MEDIA_STATE.actionResDes, content[0] == 0);
                        uploadDeviceControl(1);
                        break;
                    case 32:
                        // The ENDURO play state arrives as text, and "0" means playing.
                        isPlaying = new String(content).equals("0");
                        changeIcon();

                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_MEDIA_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_MEDIA_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_MEDIA_STATE.actionResult, new String(content).equals("0"));
                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_MEDIA_STATE.actionResDes, new String(content).equals("0") ? "播放" : "暂停");
                        uploadDeviceControl(1);
                        break;
                    case 12:
                    case 33:
                        // Title replies: the song row is hidden when the text is empty or is a
                        // single zero byte, and the text is shown as given.
                        if (StringUtil.isEmpty(new String(content)) || (length == 1 && content[0] == 0)) {
                            binding.musicControl.llSongInfo.setVisibility(View.GONE);
                        } else {
                            binding.musicControl.llSongInfo.setVisibility(View.VISIBLE);
                        }
                        binding.musicControl.tvSong.setText(new String(content));
                        break;
                    default:
                        break;
                }
            } else {
                // A nonzero status is only logged, and no state is changed.
                LogUtil.e("指令发送失败" + cmd.getCommandId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void connectedA(String productId, String des) {

    }

    @Override
    public void receivePacketNew(V3Packet packetNew) {
        // Replies that arrive while the screen is closing are dropped, so nothing touches the
        // binding after finish.
        if (isFinishing()) {
            return;
        }
        // Packets arrive off the main thread, so every view update below is posted to the UI
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (packetNew.getFeature()) {
                    case MyV3Vendor.FEATURE: {
                        switch (packetNew.getType()) {
                            case RESPONSE: {
                                ResponsePacket response = (ResponsePacket) packetNew;

                                byte[] payload = response.getData();
                                switch (response.getCommand()) {
                                    // A media command was acknowledged, so the play state is asked
                                    // for again with 20.
                                    case 21:
                                        VBLManager.getInstance().sendCommand(CustomEqActivity.this, 20);
                                        break;
                                    // In this vendor reply, payload byte 0 equal to 1 means
                                    // playing.
                                    case 20:
                                        //播放状态，1 为播放
                                        isPlaying = payload[0] == 1;
                                        changeIcon();
                                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_MEDIA_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_MEDIA_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_MEDIA_STATE.actionResult, payload[0] == 1);
                                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_MEDIA_STATE.actionResDes, payload[0] == 1 ? "播放" : "暂停");
                                        uploadDeviceControl(1);
                                        break;
                                    case 53:
                                        // Bytes after the first are written into the existing
                                        // initValue array in place. This works for up to five
                                        // bands, and a reply of more than six bytes would overflow
                                        // the array.
                                        for (int i = 1; i < payload.length; i++) {
                                            initValue[i - 1] = payload[i];
                                        }
                                        binding.mCustomView.setDecibelArray(initValue);

                                        break;
                                    case 7:
                                        // The clamped values are kept as the rollback curve and
                                        // shown in the view.
                                        initValue = getAllyData(payload);
                                        binding.mCustomView.setDecibelArray(getAllyData(payload));
                                        break;
                                }
                                break;
                            }
                            case NOTIFICATION: {
                                NotificationPacket response = (NotificationPacket) packetNew;
                                byte[] payload = response.getData();
                                switch (response.getCommand()) {
                                    case 20:
                                        // Play-state notifications also update the shared
                                        // roamPlayState, so the next onResume for the Roam ids can
                                        // skip the query.
                                        isPlaying = payload[0] == 1;
                                        RoamMainActivity.roamPlayState = payload[0];
                                        changeIcon();
                                        break;

                                }
                                break;
                            }
                        }
                        break;
                    }
                    case V5_FEATURE_ID: {
                        switch (packetNew.getType()) {
                            case RESPONSE: {
                                ResponsePacket response = (ResponsePacket) packetNew;
                                byte[] payload = response.getData();
                                switch (response.getCommand()) {
                                    // V5 play state, where payload byte 0 equal to 0 means
                                    // playing. ARC_GET_PLAY_STATE and 73 share this handler.
                                    case ARC_GET_PLAY_STATE:
                                    case 73:
                                        //播放状态，0 为播放
                                        isPlaying = payload[0] == 0;
                                        changeIcon();
                                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_MEDIA_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_MEDIA_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_MEDIA_STATE.actionResult, payload[0] == 0);
                                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_MEDIA_STATE.actionResDes, payload[0] == 0 ? "播放" : "暂停");
                                        uploadDeviceControl(1);
                                        break;
                                    // Reply 72 triggers a follow-up request 73, whose reply is
                                    // read as play state by the case above.
                                    case 72:
                                        V5BLManager.getInstance().sendCommand(CustomEqActivity.this, 73);
                                        break;
                                    case ARC_GET_CUSTOMIZED_EQ:
                                    case 70:
                                        // Only this path seeds the history with the device's
                                        // values. stepRecords is reset to a single record, so step
                                        // 0 and Back return to the curve read from the device
                                        // instead of a flat one. Each call to getAllyCommonData
                                        // makes a separate array, so the rollback value, the view
                                        // and the history never share storage.
                                        initValue = getAllyCommonData(payload);
                                        binding.mCustomView.setDecibelArray(getAllyCommonData(payload));
                                        stepRecords.clear();
                                        stepRecords.add(0, getAllyCommonData(payload));
                                        break;
                                }
                                break;
                            }
                            case NOTIFICATION: {
                                NotificationPacket response = (NotificationPacket) packetNew;
                                byte[] payload = response.getData();
                                switch (response.getCommand()) {
                                    case ARC_GET_PLAY_STATE:
                                    case 73:
                                        // Notifications carry the same play-state code as the V5
                                        // reply, with 0 meaning playing.
                                        isPlaying = payload[0] == 0;
                                        changeIcon();
                                        break;
                                }
                                break;
                            }
                        }
                        break;
                    }
                }
            }
        });
    }


    @Override
    public void receivePacketA(GaiaPacket packet, GaiaPacket packetReadable) {

    }

    @Override
    public void sppConnectFailedA() {

    }

    @Override
    public void onVolumeChanged(int volume) {
        // Same rounding as in init: a volume of 10 of 15 gives 0.6666, which rounds up to 0.67 and
        // so to 67.
        int percent = BigDecimal.valueOf(volume).divide(BigDecimal.valueOf(volumeChangeObserver.getMaxMusicVolume()), 2, BigDecimal.ROUND_UP)
                .multiply(BigDecimal.valueOf(100)).intValue();

        // Setting the progress from code reaches the seek bar listener with fromUser false, so no
        // volume write is sent back.
        binding.musicControl.seekVol.setProgress(percent);
    }
}
