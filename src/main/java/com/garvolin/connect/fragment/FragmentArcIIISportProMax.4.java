package com.garvolin.connect.fragment;
import android.view.View;
import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.api.track.HistoryTrackRequest;
import com.garvolin.connect.R;
import com.garvolin.connect.base.BluetoothFragment;
import com.garvolin.connect.bean.responseBean.ExerciseDataLatestBean;
import com.garvolin.connect.databinding.FragmentArciiiSportProMaxBinding;
import com.garvolin.connect.util.Constants;
import com.garvolin.connect.util.ExerciseAnalyseUtil;
import com.garvolin.connect.util.NetWorkUtil;
import com.garvolin.library.bean.BaseResult;
import com.garvolin.library.network.DefaultObserver;
import com.garvolin.library.util.DateUtils;
import com.garvolin.library.util.DpUtil;
import com.garvolin.library.util.VolumeChangeObserver;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FragmentArcIIISportProMax extends BluetoothFragment<FragmentArciiiSportProMaxBinding> implements VolumeChangeObserver.VolumeChangeListener {


    /**
     * Replaced on every successful fetch and read by all view updates in that callback.
     */
    private ExerciseDataLatestBean exerciseDataLatestBean;

    private LBSTraceClient mTraceClient;

    /**
     * Fetches the latest exercise summary and fills the level, age and daily-goal views; the
     * subscription is bound to this fragment's lifecycle.
     */
    private void getLatestData(){
        NetWorkUtil.getSportsHomePage(new DefaultObserver<BaseResult<ExerciseDataLatestBean>>() {
            @Override
            protected void onSuccess(BaseResult<ExerciseDataLatestBean> data) {
                super.onSuccess(data);
                exerciseDataLatestBean = data.data;
                if (exerciseDataLatestBean.runLevelOut.length > 0) {
                    String entityName = exerciseDataLatestBean.entityName;
                    // The start and end times are divided by 1000 so the track request gets
                    // seconds, as the comment below notes.
                    long startTime = DateUtils.dateToLong(exerciseDataLatestBean.startTime) / 1000;
                    long endTime = DateUtils.dateToLong(exerciseDataLatestBean.endTime) / 1000;
                    // 时间单位为秒
                    HistoryTrackRequest historyTrackRequest = new HistoryTrackRequest();
                    historyTrackRequest.setServiceId(238959);
                    // entity标识
                    historyTrackRequest.setEntityName(entityName);
                    historyTrackRequest.setStartTime(startTime);
                    historyTrackRequest.setEndTime(endTime);
                    // Only the first page of at most 1000 points is requested.
                    historyTrackRequest.setPageSize(1000);
                    historyTrackRequest.setPageIndex(1);
                    // The trace query runs only when Constants.showTrace is set, and it passes no
                    // listener.
                    if (Constants.showTrace)mTraceClient.queryHistoryTrack(historyTrackRequest, null);

                    // Either entry being -1 shows "--"; when both are equal, ExplosivePower is
                    // shown, because Endurance needs entry 1 to be strictly greater.
                    binding.tvGoodAt.setText(exerciseDataLatestBean.runLevelOut[1] == -1 || exerciseDataLatestBean.runLevelOut[2] == -1 ?
                            "--" :
                            String.format(getString(R.string.GoodAtSth),getString((exerciseDataLatestBean.runLevelOut[1] > exerciseDataLatestBean.runLevelOut[2] ?
                                    R.string.Endurance: R.string.ExplosivePower))));

                    List<Float> temp = new ArrayList<>();
                    // Negative values, including the -1 "no value" marker, are clamped to 0 so no
                    // hexagon axis is drawn below the centre.
                    temp.add(Math.max(0F,exerciseDataLatestBean.runLevelOut[3]));
                    temp.add(Math.max(0F,exerciseDataLatestBean.runLevelOut[4]));
                    temp.add(Math.max(0F,exerciseDataLatestBean.runLevelOut[5]));
                    temp.add(Math.max(0F,exerciseDataLatestBean.runLevelOut[6]));
                    temp.add(Math.max(0F,exerciseDataLatestBean.runLevelOut[7]));
                    temp.add(Math.max(0F,exerciseDataLatestBean.runLevelOut[8]));
                    // Adds 10 of headroom above the largest axis value and truncates to int,
                    // because dividing by 10 and multiplying back is a float no-op; e.g. 47.3
                    // gives 57.
                    int max = (int) ((Collections.max(temp) + 10F) / 10F * 10F);
                    binding.hexagonalView.setData(max,temp.get(0),temp.get(1),temp.get(2),temp.get(3),temp.get(4),temp.get(5));

                    // Shows only the first ten characters of startTime; a string shorter than ten
                    // characters throws here.
                    binding.tvSportTime.setText(exerciseDataLatestBean.startTime.substring(0,10));
                    // A level of -1 means no result: the text shows "--", the icon is hidden and
                    // cleared, and the sign label shows in its place.
                    binding.tvChengHao.setText(exerciseDataLatestBean.runLevelOut[0] == -1 ? "--" : ExerciseAnalyseUtil.getPhysicalLevel(mContext,exerciseDataLatestBean.runLevelOut[0]));
                    binding.ivChengHao.setVisibility(exerciseDataLatestBean.runLevelOut[0] == -1 ? View.GONE : View.VISIBLE);
                    binding.tvChengHaoSign.setVisibility(exerciseDataLatestBean.runLevelOut[0] == -1 ? View.VISIBLE : View.GONE);
                    binding.ivChengHao.setImageDrawable(exerciseDataLatestBean.runLevelOut[0] == -1 ? null : ExerciseAnalyseUtil.getPhysicalLevelIcon(mContext,exerciseDataLatestBean.runLevelOut[0]));
                } else {
                    binding.tvGoodAt.setText("--");
                    binding.hexagonalView.setData(0F,0F,0F,0F,0F,0F);
                    binding.tvSportTime.setText("--");
                    binding.tvChengHao.setText("--");
                    binding.ivChengHao.setVisibility(View.GONE);
                    binding.tvChengHaoSign.setVisibility(View.VISIBLE);
                    binding.ivChengHao.setImageDrawable(null);
                }

                // 运动年龄
                if (exerciseDataLatestBean.fitnessAge.length > 0) {
                    // Both -1 and 255 count as "no age" for the sign and the icon.
                    binding.tvAgeSign.setVisibility(exerciseDataLatestBean.fitnessAge[0] == -1 || exerciseDataLatestBean.fitnessAge[0] == 255 ? View.VISIBLE : View.GONE);
                    binding.ivAgeLevel.setVisibility(exerciseDataLatestBean.fitnessAge[0] == -1 || exerciseDataLatestBean.fitnessAge[0] == 255 ? View.GONE : View.VISIBLE);
                    binding.ivAgeLevel.setImageDrawable(ExerciseAnalyseUtil.getAgeStateDrawable(mContext,exerciseDataLatestBean.fitnessAge[1]));
                    // The age text also shows "--" for 0 and any negative value, not just for -1
                    // and 255.
                    binding.tvAgeValue.setText((exerciseDataLatestBean.fitnessAge[0] <= 0 || exerciseDataLatestBean.fitnessAge[0] == 255) ? "--" : exerciseDataLatestBean.fitnessAge[0] + getString(R.string.UnitAges));
                } else {
                    binding.tvAgeSign.setVisibility(View.VISIBLE);
                    binding.ivAgeLevel.setVisibility(View.GONE);
                    binding.tvAgeValue.setText("--");
                }

                // DailyTotal
                if (exerciseDataLatestBean.kGarvolinArc3SportsGoalVo == null) {
                    // Energy is truncated to int before display and comparison; e.g. 499.9 shows
                    // 499 and counts as Unqualified against 500.
                    binding.tvFactCalories.setText(String.valueOf((int) exerciseDataLatestBean.useEnergy));
                    binding.tvTargetCalories.setText("/" + 500 + getString(R.string.UnitCalorie));
                    binding.tvCaloriesState.setText(getString((int) exerciseDataLatestBean.useEnergy < 500 ? R.string.Unqualified : R.string.Qualified));
                    binding.horizontalProgressCalories.setMaxValue(500);
                    // Progress is capped at the goal so the bar never passes its maximum.
                    binding.horizontalProgressCalories.setProgressValue(Math.min((int) exerciseDataLatestBean.useEnergy, 500));

                    binding.tvFactSteps.setText(String.valueOf(exerciseDataLatestBean.steps));
                    binding.tvTargetSteps.setText("/" + 6000 + getString(R.string.UnitSteps));
                    binding.tvStepsState.setText(getString(exerciseDataLatestBean.steps < 6000 ? R.string.Unqualified : R.string.Qualified));
                    binding.horizontalProgressSteps.setMaxValue(6000);
                    binding.horizontalProgressSteps.setProgressValue(Math.min(exerciseDataLatestBean.steps, 6000));

                    binding.tvFactTime.setText(String.valueOf(exerciseDataLatestBean.durationMinutes));
                    binding.tvTargetTime.setText("/" + 30 + getString(R.string.UnitMinute));
                    binding.tvTimeState.setText(getString(exerciseDataLatestBean.durationMinutes < 30 ? R.string.Unqualified : R.string.Qualified));
                    binding.horizontalProgressTime.setMaxValue(30);
                    binding.horizontalProgressTime.setProgressValue(Math.min(exerciseDataLatestBean.durationMinutes, 30));
                } else {
                    binding.tvFactCalories.setText(String.valueOf((int) exerciseDataLatestBean.useEnergy));
                    binding.tvTargetCalories.setText("/" + exerciseDataLatestBean.kGarvolinArc3SportsGoalVo.useEnergy + getString(R.string.UnitCalorie));
                    binding.tvCaloriesState.setText(getString((int) exerciseDataLatestBean.useEnergy < exerciseDataLatestBean.kGarvolinArc3SportsGoalVo.useEnergy ? R.string.Unqualified : R.string.Qualified));
                    binding.horizontalProgressCalories.setMaxValue(exerciseDataLatestBean.kGarvolinArc3SportsGoalVo.useEnergy);
                    binding.horizontalProgressCalories.setProgressValue(Math.min((int) exerciseDataLatestBean.useEnergy, exerciseDataLatestBean.kGarvolinArc3SportsGoalVo.useEnergy));

                    binding.tvFactSteps.setText(String.valueOf(exerciseDataLatestBean.steps));
                    binding.tvTargetSteps.setText("/" + exerciseDataLatestBean.kGarvolinArc3SportsGoalVo.steps + getString(R.string.UnitSteps));
                    binding.tvStepsState.setText(getString(exerciseDataLatestBean.steps < exerciseDataLatestBean.kGarvolinArc3SportsGoalVo.steps ? R.string.Unqualified : R.string.Qualified));
                    binding.horizontalProgressSteps.setMaxValue(exerciseDataLatestBean.kGarvolinArc3SportsGoalVo.steps);
                    binding.horizontalProgressSteps.setProgressValue(Math.min(exerciseDataLatestBean.steps, exerciseDataLatestBean.kGarvolinArc3SportsGoalVo.steps));

                    binding.tvFactTime.setText(String.valueOf(exerciseDataLatestBean.durationMinutes));
                    binding.tvTargetTime.setText("/" + exerciseDataLatestBean.kGarvolinArc3SportsGoalVo.durationTime + getString(R.string.UnitMinute));
                    binding.tvTimeState.setText(getString(exerciseDataLatestBean.durationMinutes < exerciseDataLatestBean.kGarvolinArc3SportsGoalVo.durationTime ? R.string.Unqualified : R.string.Qualified));
                    binding.horizontalProgressTime.setMaxValue(exerciseDataLatestBean.kGarvolinArc3SportsGoalVo.durationTime);
                    binding.horizontalProgressTime.setProgressValue(Math.min(exerciseDataLatestBean.durationMinutes, exerciseDataLatestBean.kGarvolinArc3SportsGoalVo.durationTime));
                }

                // The overall state is read back from the three state labels, so it must run after
                // both goal branches have set them; it matches only because both sides use the
                // same string resources.
                if (binding.tvCaloriesState.getText().toString().equals(getString(R.string.Unqualified))
                        && binding.tvStepsState.getText().toString().equals(getString(R.string.Unqualified))
                        && binding.tvTimeState.getText().toString().equals(getString(R.string.Unqualified))
                ) {
                    // 运动未完成
                    binding.dailyTotalState.setText(getString(R.string.ExerciseStateNotComplete));
                    binding.dailyTotalState.setCompoundDrawables(getResources().getDrawable(R.mipmap.icon_running_target_uncomplete), null, null, null);
                } else if (binding.tvCaloriesState.getText().toString().equals(getString(R.string.Qualified))
                        && binding.tvStepsState.getText().toString().equals(getString(R.string.Qualified))
                        && binding.tvTimeState.getText().toString().equals(getString(R.string.Qualified))
                ) {
                    // 运动完成
                    binding.dailyTotalState.setText(getString(R.string.ExerciseStateWow));
                    binding.dailyTotalState.setCompoundDrawables(getResources().getDrawable(R.mipmap.icon_running_target_complete), null, null, null);
                    // 未设置目标时按默认目标比较
                    if ((int) exerciseDataLatestBean.useEnergy > (exerciseDataLatestBean.kGarvolinArc3SportsGoalVo == null ? 500 : exerciseDataLatestBean.kGarvolinArc3SportsGoalVo.useEnergy)
                            || exerciseDataLatestBean.steps > (exerciseDataLatestBean.kGarvolinArc3SportsGoalVo == null ? 6000 : exerciseDataLatestBean.kGarvolinArc3SportsGoalVo.steps)
                            || exerciseDataLatestBean.durationMinutes > (exerciseDataLatestBean.kGarvolinArc3SportsGoalVo == null ? 30 : exerciseDataLatestBean.kGarvolinArc3SportsGoalVo.durationTime)
                    ) {
                        // 运动超额完成
                        binding.dailyTotalState.setText(getString(R.string.ExerciseStateAmazing));
                        binding.dailyTotalState.setCompoundDrawables(getResources().getDrawable(R.mipmap.icon_running_target_exceed), null, null, null);
                    }
                } else {
                    binding.dailyTotalState.setText(getString(R.string.ExerciseStateComeOn));
                    binding.dailyTotalState.setCompoundDrawables(getResources().getDrawable(R.mipmap.icon_running_target_refuel), null, null, null);
                }
                // The padding is applied whichever of the three states was chosen.
                binding.dailyTotalState.setCompoundDrawablePadding(DpUtil.dp2px(mContext,5F));
            }

            @Override
            protected void onFailed(int code, String message) {
                // A failure leaves every view as it was; only the base observer handling runs.
                super.onFailed(code, message);
            }
        }, bindToLifecycle());
    }
}
