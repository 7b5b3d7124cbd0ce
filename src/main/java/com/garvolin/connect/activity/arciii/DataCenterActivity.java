/*
 * Shows a summary of the latest sport data fetched over the network and opens the matching history
 * screen when a row is tapped. Each time the screen returns to the foreground, onResume calls
 * getLatestData, whose observer hands the result payload to setData, which writes totals, streak
 * days and goal figures into the bound views. On pause, a page identifier is stored in currentPage
 * and passed on through uploadPageInfo.
 */
package com.garvolin.connect.activity.arciii;

import android.content.Intent;
import android.view.View;

import com.garvolin.connect.R;
import com.garvolin.connect.base.BluetoothActivityNew;
import com.garvolin.connect.bean.responseBean.LatestSportDataBean;
import com.garvolin.connect.databinding.ActivityDataCenterBinding;
import com.garvolin.connect.util.NetWorkUtil;
import com.garvolin.library.bean.BaseResult;
import com.garvolin.library.network.DefaultObserver;
import com.garvolin.library.util.StringUtil;
import com.midetor.spplibrary.Command;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;

/**
 * @Description: Arc III 数据中心
 */
public class DataCenterActivity extends BluetoothActivityNew<ActivityDataCenterBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_data_center;
    }

    @Override
    public void init() {

        requestNormalPermissions();

        // The activity itself is the click listener for the back button and every history row, and
        // onClick dispatches on the view id.
        binding.titleLayout.ibBack.setOnClickListener(this);
        binding.titleLayout.tvTitle.setText(getString(R.string.SportData));

        binding.rlRunRecord.setOnClickListener(this);
        binding.rlCalorieHistory.setOnClickListener(this);
        binding.rlStepsHistory.setOnClickListener(this);
        binding.rlExerciseTimeHistory.setOnClickListener(this);
        binding.rlHeartRateHistory.setOnClickListener(this);
        binding.rlBloodOxygenHistory.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in init means the figures are reloaded whenever the user comes
        // back from any of the history screens.
        getLatestData();
    }

    private void getLatestData() {
        // The observer is passed together with the activity's lifecycle binding from
        // bindToLifecycle.
        NetWorkUtil.getLatestData(new DefaultObserver<BaseResult<LatestSportDataBean>>() {

            @Override
            protected void onSuccess(BaseResult<LatestSportDataBean> t) {
                super.onSuccess(t);
                // Only the data payload of the wrapped result is passed on; setData reads its
                // fields and the nested goal object directly, so both must be non-null.
                setData(t.data);
            }

            @Override
            protected void onFailed(int errorCode, String errorMsg) {
                super.onFailed(errorCode, errorMsg);
            }
        }, bindToLifecycle());
    }

    private void setData(LatestSportDataBean data) {
        binding.tvRunSpendTime.setText(data.totalDuration);
        binding.tvRunLength.setText(data.totalDistance);
        // The localized template receives cumulativeDays first and continuousDays second, e.g. 12
        // and 3 fill its first and second placeholders in that order.
        binding.tvLastDays.setText(
                String.format(getString(R.string.LatestAndContinueDays), data.cumulativeDays, data.continuousDays));
        binding.tvCaloriesSpendDataAct.setText(String.valueOf(data.useEnergy));
        // Each goal is prefixed with a slash so the pair reads as actual over target, e.g. an
        // actual of 320 beside /500.
        binding.tvCaloriesSpendDataTarget.setText("/" + data.kGarvolinArc3SportsGoalVo.useEnergy);
        binding.tvStepsStatisticsDataAct.setText(data.steps);
        binding.tvStepsStatisticsDataTarget.setText("/" + data.kGarvolinArc3SportsGoalVo.steps);
        binding.tvExerciseTimeDataAct.setText(data.durationMinutes);
        binding.tvExerciseTimeDataTarget.setText("/" + data.kGarvolinArc3SportsGoalVo.durationTime);
        // An empty average heart rate is shown as two dashes instead of a blank field.
        binding.tvHeartRateDataAct.setText(StringUtil.isEmpty(data.heartRateAvg) ? "--" : data.heartRateAvg);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Any id not listed here gets no action beyond what the base class does in super.onClick.
        switch (view.getId()) {
            case R.id.ibBack:
                finish();
                break;
            case R.id.rlRunRecord:
                startActivity(new Intent(this, RunHistoryActivity.class));
                break;
            case R.id.rlCalorieHistory:
                startActivity(new Intent(this, CaloriesHistoryActivity.class));
                break;
            case R.id.rlStepsHistory:
                startActivity(new Intent(this, StepExerciseHistory.class));
                break;
            case R.id.rlExerciseTimeHistory:
                startActivity(new Intent(this, ExerciseTimeHistoryActivity.class));
                break;
            case R.id.rlHeartRateHistory:
                startActivity(new Intent(this, HeartRateHistoryActivity.class));
                break;
            case R.id.rlBloodOxygenHistory:
                startActivity(new Intent(this, BloodOxygenHistoryActivity.class));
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

    @Override
    public void onPause() {
        super.onPause();
        // The identifier has to be set before uploadPageInfo so that the report names this screen.
        currentPage = "PAGE_GARVOLIN_MOTION_DATA";
        uploadPageInfo();
    }
}
