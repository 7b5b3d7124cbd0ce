package com.garvolin.connect.fragment;

import android.view.View;
import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.base.BluetoothFragment;
import com.garvolin.connect.base.MainListener;
import com.garvolin.connect.dailog.CustomDialog;
import com.garvolin.connect.databinding.FragmentArciiiSportProMaxBinding;
import com.garvolin.connect.util.SPUtils;
import com.garvolin.connect.util.SettingsUtil;
import com.garvolin.library.util.FileUtils;
import com.garvolin.library.util.StringUtil;
import com.garvolin.library.util.VolumeChangeObserver;
import com.midetor.spplibrary.BLManager;
import com.midetor.spplibrary.ProductId;
import com.midetor.spplibrary.V5BLManager;

public class FragmentArcIIISportProMax extends BluetoothFragment<FragmentArciiiSportProMaxBinding> implements VolumeChangeObserver.VolumeChangeListener {
    private SPUtils spUtils;
    private VolumeChangeObserver volumeChangeObserver;
    private String selectDeviceId = "-1";
    private MainListener mainListener;

    @Override
    public void onResume() {
        super.onResume();
        spUtils = new SPUtils(mContext);
        volumeChangeObserver.registerReceiver();
        // Command 74 is sent only when the V5 link is up and the reported product id is Arc III
        // Sport Pro or Max; an empty or other id switches to fragment 3 with selectDeviceId, which
        // stays "-1" unless set elsewhere.
        if (V5BLManager.getInstance().isConnected() && !StringUtil.isEmpty(BLManager.getInstance().productId) && (BLManager.getInstance().productId.equals(ProductId.ARC_III_SPORT_PRO.id) || BLManager.getInstance().productId.equals(ProductId.ARC_III_SPORT_MAX.id))) {
            V5BLManager.getInstance().sendCommand(mContext, 74);
        } else {
            mainListener.changeToFragment(3, selectDeviceId);
        }
        // Each resume shows the keep-still prompt and hides the zone panel until data arrives.
        binding.tvHeartRateState.setVisibility(View.VISIBLE);
        binding.tvHeartRateState.setText(getString(R.string.KeepStill));
        binding.rlHeartRateZone.setVisibility(View.GONE);
        // Any file error is only printed; the heart-rate UI stays reset and getLatestData still
        // runs.
        try {
            if ( !MyApplication.heartOxygenData.exists()) {
                MyApplication.heartOxygenData.createNewFile();
            }
            // The flag defaults to true per fileName and is cleared before the header is appended,
            // so the CSV header is written at most once for each file name.
            if ((boolean) SettingsUtil.get("isWriteHeart" + MyApplication.fileName,true)) { //header not written yet
                SettingsUtil.save("isWriteHeart" + MyApplication.fileName,false);
                FileUtils.writeFileFromString(MyApplication.heartOxygenData, "address,time,heartRate,bloodOxygen,isExercise\n", true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        getLatestData();
    }

    private void showDolbyDialog() {
        CustomDialog customDialog = new CustomDialog(mContext);
        customDialog.setTitleVisibility(getString(R.string.WarmTipsTitle));
        customDialog.setMessage(getString(R.string.DolbyCheckSystem));
        customDialog.setButtonOne(true);
        customDialog.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }

    /**
     * The right button starts goUpgrade before dismissing; the left only dismisses.
     */
    private void showLowVersion() {
        CustomDialog customDialog = new CustomDialog(mContext);
        customDialog.setTitleText(getString(R.string.TitleInfo));
        customDialog.setMessage(getString(R.string.LowVersionUpgradeInfo));
        customDialog.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customDialog.dismiss();
            }
        });
        customDialog.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goUpgrade();
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }
}
