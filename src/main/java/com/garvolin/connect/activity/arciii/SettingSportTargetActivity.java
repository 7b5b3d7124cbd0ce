/*
 * Shows the user's three daily exercise goals (calories, steps and duration) and opens the editor
 * screen for whichever goal row is tapped. On each resume it fetches the goals from the server
 * when the network is available, and caches them through SettingsUtil. When offline, or when the
 * request fails, it reads the cached values instead, falling back to fixed defaults. Both paths
 * fill the three text views and rebuild sportTargetBean with type 1. The editor receives that bean
 * as the "sportTarget" extra, plus a "type" extra of 0, 1 or 2. The Bluetooth and packet callbacks
 * are left empty.
 */
package com.garvolin.connect.activity.arciii;

import android.content.Intent;
import android.view.View;

import com.garvolin.connect.R;
import com.garvolin.connect.base.BluetoothActivityNew;
import com.garvolin.connect.bean.requestBean.SportTargetBean;
import com.garvolin.connect.databinding.ActivitySettingSportTargetBinding;
import com.garvolin.connect.util.NetWorkUtil;
import com.garvolin.connect.util.SettingsUtil;
import com.garvolin.library.bean.BaseResult;
import com.garvolin.library.network.DefaultObserver;
import com.garvolin.library.util.Network;
import com.midetor.spplibrary.Command;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;

public class SettingSportTargetActivity extends BluetoothActivityNew<ActivitySettingSportTargetBinding> implements View.OnClickListener {

    /**
     * Holds all three goals from the most recent load, either from the server or from the cache,
     * and is passed whole to the editor.
     */
    private SportTargetBean sportTargetBean;

    @Override
    public void connectedA(String mac, String name) {

    }

    @Override
    public void sppConnectFailedA() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_sport_target;
    }

    @Override
    public void init() {
        binding.titleLayout.tvTitle.setText(getResources().getString(R.string.TargetSetting));
        binding.titleLayout.ibBack.setOnClickListener(this);
        // The three rows share this activity as their click listener, and onClick tells them apart
        // by view id.
        binding.rlCalories.setOnClickListener(this);
        binding.rlSteps.setOnClickListener(this);
        binding.rlTimeLength.setOnClickListener(this);
        
    }

    @Override
    public void receivePacketA(GaiaPacket packet, GaiaPacket maxPacket) {

    }

    @Override
    public void receivePacketNew(V3Packet packet) {

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The "type" extra selects the goal to edit: 0 is calories, 1 is steps and 2 is duration.
        // Every row sends the same bean, so the editor can send back the two goals it does not
        // touch unchanged.
        switch (view.getId()) {
            case R.id.ibBack:
                finish();
                break;
            case R.id.rlCalories:
                Intent intent1 = new Intent(SettingSportTargetActivity.this, SettingSportTargetInfoActivity.class);
                intent1.putExtra("type", 0);
                intent1.putExtra("sportTarget", sportTargetBean);
                startActivity(intent1);
                break;
            case R.id.rlSteps:
                Intent intent2 = new Intent(SettingSportTargetActivity.this, SettingSportTargetInfoActivity.class);
                intent2.putExtra("type", 1);
                intent2.putExtra("sportTarget", sportTargetBean);
                startActivity(intent2);
                break;
            case R.id.rlTimeLength:
                Intent intent3 = new Intent(SettingSportTargetActivity.this, SettingSportTargetInfoActivity.class);
                intent3.putExtra("type", 2);
                intent3.putExtra("sportTarget", sportTargetBean);
                startActivity(intent3);
                break;
        }
    }

    @Override
    public void receiveCommandA(Command command) {

    }

    @Override
    public void sppDisconnectedA() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, including the return from the editor, so a goal saved there
        // is shown again. Offline, the request is skipped entirely and the cache is read.
        if (Network.getInstance().isAvailable()) getSportTarget();
        else updateTarget();
    }

    /**
     * These mirror the values shown in the three text views. They are overwritten by whichever
     * load path ran last.
     */
    int mCaloriesTarget = 0;
    int mSteps = 0;
    int mTimeLength = 0;

    private void getSportTarget() {
        NetWorkUtil.getSportTarget(new DefaultObserver<BaseResult<SportTargetBean>>() {
            @Override
            protected void onSuccess(BaseResult<SportTargetBean> sportTargetBeanBaseResult) {
                super.onSuccess(sportTargetBeanBaseResult);
                mCaloriesTarget = sportTargetBeanBaseResult.data.useEnergy;
                mSteps = sportTargetBeanBaseResult.data.steps;
                mTimeLength = sportTargetBeanBaseResult.data.durationTime;
                binding.tvCaloriesTargetValue.setText("" + mCaloriesTarget);
                binding.tvStepsTargetValue.setText("" + mSteps);
                binding.tvTimeLengthTargetValue.setText("" + mTimeLength);
                // Server values overwrite the cache, so a later offline resume shows the most
                // recent goals.
                SettingsUtil.save("CaloriesTarget", mCaloriesTarget);
                SettingsUtil.save("StepsTarget", mSteps);
                SettingsUtil.save("TimeLengthTarget", mTimeLength);
                sportTargetBean = sportTargetBeanBaseResult.data;
                // The type is forced to 1, the same value the editor sets before saving.
                sportTargetBean.type = 1;
            }

            @Override
            protected void onFailed(int code, String message) {
                super.onFailed(code, message);
                //请求失败时使用本地保存的目标
                updateTarget();
            }
        }, bindToLifecycle());
    }

    private void updateTarget() {
        // The defaults apply only when nothing has been cached yet: 500 calories, 6000 steps and
        // 30 minutes.
        mCaloriesTarget = SettingsUtil.get("CaloriesTarget", 500);
        mSteps = SettingsUtil.get("StepsTarget", 6000);
        mTimeLength = SettingsUtil.get("TimeLengthTarget", 30);
        binding.tvCaloriesTargetValue.setText("" + mCaloriesTarget);
        binding.tvStepsTargetValue.setText("" + mSteps);
        binding.tvTimeLengthTargetValue.setText("" + mTimeLength);

        // A fresh bean is built from the cached values so the editor gets the same three fields it
        // would get from the server.
        sportTargetBean = new SportTargetBean();
        sportTargetBean.steps = mSteps;
        sportTargetBean.useEnergy = mCaloriesTarget;
        sportTargetBean.durationTime = mTimeLength;
        sportTargetBean.type = 1;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page identifier is assigned before uploadPageInfo is called.
        currentPage = "PAGE_GARVOLIN_DAILY_GOAL_FOR_EXERCISE";
        uploadPageInfo();
    }
}
