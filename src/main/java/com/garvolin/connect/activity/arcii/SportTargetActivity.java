/*
 * Drives a step-challenge screen and a cumulative-step screen for a connected sport headset,
 * switching between them with currentInfo. The activity talks to the device only through
 * V5BLManager commands chosen by whether connectedId matches the ARC II or ARC III product.
 * Answers come back in receivePacketNew and update the shared step fields before setState or the
 * text views are refreshed. Starting a challenge is a round trip: a set command is sent, the
 * device acknowledgement (98) triggers a state read (97), which triggers a moving-step read (96)
 * when the challenge is running. Stopping a challenge or clearing steps also reports the numbers
 * to the server.
 */
package com.garvolin.connect.activity.arcii;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.base.BluetoothActivityNew;
import com.garvolin.connect.base.DialogConfirmListener;
import com.garvolin.connect.bean.StepBean;
import com.garvolin.connect.dailog.SelectTargetDialog;
import com.garvolin.connect.databinding.ActivitySportTargetBinding;
import com.garvolin.connect.util.NetWorkUtil;
import com.garvolin.library.network.DefaultObserver;
import com.garvolin.library.util.DateUtils;
import com.garvolin.library.util.StringUtil;
import com.garvolin.library.util.ToastUtil;
import com.midetor.spplibrary.BLManager;
import com.midetor.spplibrary.Command;
import com.midetor.spplibrary.ProductId;
import com.midetor.spplibrary.V5BLManager;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.ResponsePacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;
import static com.midetor.spplibrary.v5.common.V5CommandIds.*;

public class SportTargetActivity extends BluetoothActivityNew<ActivitySportTargetBinding> {

    /**
     * Product id of the connected device, read again on every onResume and compared against the
     * ARC II and ARC III ids to pick each command.
     */
    private String connectedId;

    /**
     * Holds byte 4 of the 97 response, where 1 means a challenge is running on the device; the
     * start button uses it to choose between starting and stopping.
     */
    private int currentState = 0;                                       //当前挑战状态
    private int targetSteps = 0;                                        //目标步数
    private int movingSteps = 0;                                        //实时步数
    private int cumulativeSteps = 0;                                    //累计步数

    private boolean hasChallenged = false;                              //是否挑战过
    /**
     * Set when the user stops a challenge so the 98 acknowledgement does not trigger another state
     * read; cleared again when a new target is confirmed.
     */
    private boolean isOver = false;

    private boolean isClearBySelf = false;
    /**
     * 1 shows the challenge view and 2 the cumulative-step view; checkType and every request
     * branch on it.
     */
    private int currentInfo = 1;

    /**
     * Start time text taken from bytes 5 to 23 of the last 97 response, later sent as the
     * challenge start time; it stays null until such a response arrives.
     */
    private String challengeTime;


    @Override
    public int getLayoutId() {
        return R.layout.activity_sport_target;
    }


    @Override
    public void init() {
        binding.titleLayout.ibBack.setOnClickListener(this);
        binding.titleLayout.ibRight.setImageResource(R.mipmap.icon_challenge_list);
        binding.titleLayout.ibRight.setOnClickListener(this);
        binding.btnChallengeList.setBackground(MyApplication.getInstance().getDeviceThemeSelectDrawableColor(this,getResources().getColor(R.color.color_7FEDEDED)));
        binding.btnCulStepsList.setBackground(MyApplication.getInstance().getDeviceThemeSelectDrawableColor(this,getResources().getColor(R.color.color_7FEDEDED)));
        binding.btnChallengeList.setOnClickListener(this);
        binding.btnCulStepsList.setOnClickListener(this);
        binding.btnStartChallenge.setBackground(MyApplication.getInstance().getDeviceThemeSelectDrawable(this));
        binding.btnClearCount.setBackground(MyApplication.getInstance().getDeviceThemeSelectDrawable(this));
        binding.btnStartChallenge.setSelected(true);
        binding.btnClearCount.setSelected(false);
        binding.btnStartChallenge.setOnClickListener(this);
        binding.btnClearCount.setOnClickListener(this);
        setSemiBoldPro(binding.tvTargetSteps);
        setSemiBoldPro(binding.tvChallengeResult);
        setBoldPro(binding.btnStartChallenge);
    }

    private void checkType() {
        // Applies the current view to the title, the tab selection and the visibility of the
        // challenge-only widgets, so it must run after any change to currentInfo.
        binding.titleLayout.tvTitle.setText(getString(currentInfo == 1 ? R.string.ArcIIExercise : R.string.ArcIIStep));
        binding.btnChallengeList.setSelected(currentInfo == 1);
        binding.btnCulStepsList.setSelected(currentInfo == 2);
        binding.tvTargetSteps.setVisibility(currentInfo == 1 ? View.VISIBLE : View.INVISIBLE);
        binding.llSporting.setVisibility(currentInfo == 1 ? View.VISIBLE : View.GONE);
        binding.llCulStep.setVisibility(currentInfo == 2 ? View.VISIBLE : View.GONE);
        binding.tvChallengeResult.setVisibility(currentInfo == 1 ? View.VISIBLE : View.INVISIBLE);
        binding.shadowStartChallenge.setVisibility(currentInfo == 1 ? View.VISIBLE : View.INVISIBLE);
        // The ring gets -1 in the cumulative view or when no moving steps exist yet, for example
        // movingSteps 0 gives -1 and 1200 gives 1200.
        binding.targetProgress.setProgress(currentInfo == 2 ? -1 : movingSteps == 0 ? -1 : movingSteps);
    }

    @Override
    protected void onResume() {
        super.onResume();
        connectedId = BLManager.getInstance().productId;
        // Resets the ring to a 5000 maximum on every resume; checkType below replaces the progress
        // of 100 set here, and setState later raises or lowers the maximum to the real target.
        binding.targetProgress.setMax(5000);
        binding.targetProgress.setProgress(100);
        binding.targetProgress.setProgressType(1, R.color.color_40EE00, R.color.color_33BAB8B8);
        binding.targetProgress.setStartEndType(1);
        checkType();
        // Requests only the data for the view that is showing; the answer arrives later as a 97 or
        // 94 response.
        if (currentInfo == 1){
            if (connectedId.equals(ProductId.ARC_II_SPORT.id)){
                V5BLManager.getInstance().sendCommand(this,ARC_II_GET_TARGET_STATE_TIME);
            } else if (connectedId.equals(ProductId.ARC_III_SPORT.id)){
                V5BLManager.getInstance().sendCommand(this,ARC_III_GET_MOVE_TARGET_STATE_TIME);
            }
        } else {
            if (connectedId.equals(ProductId.ARC_II_SPORT.id)){
                V5BLManager.getInstance().sendCommand(this,ARC_II_GET_CUMULATIVE_STEPS);
            } else if (connectedId.equals(ProductId.ARC_III_SPORT.id)){
                V5BLManager.getInstance().sendCommand(this,ARC_III_GET_ACCUMULATE_STEPS);
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Records this page name before the inherited uploadPageInfo call sends it.
        currentPage = "PAGE_GARVOLIN_ARC_II_CHALLENGE";
        uploadPageInfo();
    }

    /**
     * The targetSteps parameter shadows the field: -1 prints N/A, any other value prints the
     * field, and 0 or -1 leave the result text empty while the colour and ring still use the
     * field.
     */
    private void setState(boolean isStart, int targetSteps) {
        binding.tvTargetSteps.setText(getString(R.string.MovingTarget) + " : " + (targetSteps != -1 ? this.targetSteps : "N/A"));
        // A running challenge draws its texts dark and hides the result; a stopped one greys them
        // and shows the result.
        if (isStart) {
            binding.tvTargetSteps.setTextColor(getResources().getColor(R.color.color_1C1C1E));
            binding.tvSportingStep.setTextColor(getResources().getColor(R.color.color_1C1C1E));
            binding.tvSportingStepInfo.setTextColor(getResources().getColor(R.color.color_1C1C1E));
            binding.tvChallengeResult.setVisibility(View.INVISIBLE);
        } else {
            binding.tvTargetSteps.setTextColor(getResources().getColor(R.color.color_BAB8B8));
            binding.tvSportingStep.setTextColor(getResources().getColor(R.color.color_BAB8B8));
            binding.tvSportingStepInfo.setTextColor(getResources().getColor(R.color.color_BAB8B8));
            binding.tvChallengeResult.setVisibility(View.VISIBLE);
        }
        // The result counts as success once movingSteps reaches the target, e.g. 5000
        // against 5000.
        binding.tvChallengeResult.setText(targetSteps == 0 || targetSteps == -1 ? "" :
                getString(movingSteps >= this.targetSteps ? R.string.ChallengeSucceed : R.string.ChallengeFailed));
        binding.tvChallengeResult.setTextColor(movingSteps >= this.targetSteps ?
                getResources().getColor(R.color.color_40EE00) : getResources().getColor(R.color.color_FF0000));
        // The ring maximum follows the real target only after a challenge has been seen, so a
        // fresh screen keeps the 5000 from onResume.
        if (this.targetSteps > 0 && hasChallenged) {
            binding.targetProgress.setMax(this.targetSteps);
        }
        // Zero moving steps are shown as -1 on the ring, the same empty value checkType uses.
        binding.targetProgress.setProgress(movingSteps != 0 ? movingSteps : -1);
        binding.tvSportingStep.setText(String.valueOf(movingSteps));
        // One button serves both actions, so its label follows isStart: Over while running,
        // StartChallenge otherwise.
        binding.btnStartChallenge.setText(getString(isStart ? R.string.Over : R.string.StartChallenge));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ibBack:
                finish();
                break;
            case R.id.btnClearCount:
                // While a challenge runs this button ends it without uploading the result;
                // otherwise it clears the cumulative counter.
                if (currentState == 1 && hasChallenged) {            //正在挑战中
                    isOver = true;
                    currentState = 0;
                    hasChallenged = false;
                    // Stop payload, 30 bytes: target 0 from offset 0, state byte 0 at offset 4,
                    // and the current time string from offset 5; the string must fit in the
                    // remaining 25 bytes or arraycopy throws.
                    byte[] challengeData = new byte[30];
                    byte[] target = StringUtil.intToByteBig(0);
                    System.arraycopy(target, 0, challengeData, 0, target.length);
                    challengeData[4] = 0x00;
                    byte[] timeData = DateUtils.timesNew(String.valueOf(System.currentTimeMillis())).getBytes();
                    System.arraycopy(timeData, 0, challengeData, 5, timeData.length);
                    if (connectedId.equals(ProductId.ARC_II_SPORT.id)){
                        V5BLManager.getInstance().sendCommand(this,ARC_II_SET_TARGET_STATE_TIME,challengeData);
                    } else if (connectedId.equals(ProductId.ARC_III_SPORT.id)){
                        V5BLManager.getInstance().sendCommand(this,ARC_III_SET_MOVE_TARGET_STATE_TIME,challengeData);
                    }
                    // Passing 0 leaves the result text empty, because an abandoned challenge has
                    // no success or failure.
                    setState(false, 0);
                } else {
                    // The count is sent to the server before the device is told to clear it, so
                    // the value uploaded is the one shown; a zero count only shows the success
                    // toast without any device command.
                    if (cumulativeSteps > 0) {
                        isClearBySelf = true;
                        uploadCumulativeSteps();
                        if (connectedId.equals(ProductId.ARC_II_SPORT.id)){
                            V5BLManager.getInstance().sendCommand(this,ARC_II_CLEAR_CUMULATIVE_STEPS);
                        } else if (connectedId.equals(ProductId.ARC_III_SPORT.id)){
                            V5BLManager.getInstance().sendCommand(this,ARC_III_CLEAR_ACCUMULATE_STEPS);
                        }
                    } else {
                        ToastUtil.show(getString(R.string.ClearStepSuccess));
                    }
                }
                break;
            case R.id.btnChallengeList:
                // Returning early on the current tab avoids sending a duplicate request for data
                // already shown.
                if (currentInfo == 1) {
                    return;
                }
                currentInfo = 1;
                checkType();
                if (connectedId.equals(ProductId.ARC_II_SPORT.id)){
                    V5BLManager.getInstance().sendCommand(this,ARC_II_GET_TARGET_STATE_TIME);
                } else if (connectedId.equals(ProductId.ARC_III_SPORT.id)){
                    V5BLManager.getInstance().sendCommand(this,ARC_III_GET_MOVE_TARGET_STATE_TIME);
                }
                break;
            case R.id.btnCulStepsList:
                if (currentInfo == 2) {
                    return;
                }
                currentInfo = 2;
                checkType();
                if (connectedId.equals(ProductId.ARC_II_SPORT.id)){
                    V5BLManager.getInstance().sendCommand(this,ARC_II_GET_CUMULATIVE_STEPS);
                } else if (connectedId.equals(ProductId.ARC_III_SPORT.id)){
                    V5BLManager.getInstance().sendCommand(this,ARC_III_GET_ACCUMULATE_STEPS);
                }
                break;
            case R.id.ibRight:
                // The history screen receives type 1 for challenge history and 0 for cumulative
                // steps.
                if (currentInfo == 1){
                    startActivity(new Intent(this, AccHistoryActivity.class).putExtra("type", 1));
                } else {
                    startActivity(new Intent(this, AccHistoryActivity.class).putExtra("type", 0));
                }
                break;
            case R.id.btnStartChallenge:
                // currentState comes only from the device (97 response), so a challenge counts as
                // running only after the device has reported it.
                boolean isStart = currentState == 1;
                if (!isStart) {
                    SelectTargetDialog selectTargetDialog = new SelectTargetDialog(this);
                    Bundle bundle = new Bundle();
                    // The dialog is given 5000 as its default target.
                    bundle.putString("target", "5000");
                    selectTargetDialog.setArguments(bundle);
                    selectTargetDialog.setDialogConfirmListener(new DialogConfirmListener() {
                        @Override
                        public void onConfirmClick(String... s) {
                            // Confirming resets the local count before the device confirms;
                            // currentState is not set here and becomes 1 only through the 98 then
                            // 97 replies.
                            binding.tvSportingStep.setText("0");
                            movingSteps = 0;
                            isOver = false;
                            hasChallenged = true;
                            // The dialog's first value must be a decimal integer, or
                            // Integer.parseInt throws NumberFormatException.
                            targetSteps =  Integer.parseInt(s[0]);
                            byte[] challengeData = new byte[30];
                            byte[] target = StringUtil.intToByteBig( Integer.parseInt(s[0]));
                            System.arraycopy(target, 0, challengeData, 0, target.length);
                            // Same 30-byte layout as the stop payload, but with the chosen target
                            // and state byte 1, for example target 8000 and state 1.
                            challengeData[4] = 0x01;
                            byte[] timeData = DateUtils.timesNew(String.valueOf(System.currentTimeMillis())).getBytes();
                            System.arraycopy(timeData, 0, challengeData, 5, timeData.length);
                            if (connectedId.equals(ProductId.ARC_II_SPORT.id)){
                                V5BLManager.getInstance().sendCommand(SportTargetActivity.this,ARC_II_SET_TARGET_STATE_TIME,challengeData);
                            } else if (connectedId.equals(ProductId.ARC_III_SPORT.id)){
                                V5BLManager.getInstance().sendCommand(SportTargetActivity.this,ARC_III_SET_MOVE_TARGET_STATE_TIME,challengeData);
                            }
                        }
                    });
                    selectTargetDialog.show(getSupportFragmentManager(), "");
                } else {    //正在挑战中
                    // isOver is set before the command goes out, so the 98 acknowledgement that
                    // follows does not re-read the state.
                    isOver = true;
                    currentState = 0;
                    byte[] challengeData = new byte[30];
                    byte[] target = StringUtil.intToByteBig(0);
                    System.arraycopy(target, 0, challengeData, 0, target.length);
                    challengeData[4] = 0x00;
                    byte[] timeData = DateUtils.timesNew(String.valueOf(System.currentTimeMillis())).getBytes();
                    System.arraycopy(timeData, 0, challengeData, 5, timeData.length);
                    if (connectedId.equals(ProductId.ARC_II_SPORT.id)){
                        V5BLManager.getInstance().sendCommand(this,ARC_II_SET_TARGET_STATE_TIME,challengeData);
                    } else if (connectedId.equals(ProductId.ARC_III_SPORT.id)){
                        V5BLManager.getInstance().sendCommand(this,ARC_III_SET_MOVE_TARGET_STATE_TIME,challengeData);
                    }

                    // Passing the real target here lets setState show success or failure for the
                    // finished challenge.
                    setState(false, targetSteps);
                    // Uploads movingSteps and targetSteps as they stand at the moment of stopping.
                    uploadChallengeInfo();
                }
                break;
        }
    }

    /**
     * Reports the cumulative count that is about to be cleared; the request is tied to the
     * activity lifecycle through bindToLifecycle.
     */
    private void uploadCumulativeSteps() {
        StepBean stepBean = new StepBean();
        stepBean.actualSteps = cumulativeSteps;
        if (connectedId.equals(ProductId.ARC_II_SPORT.id)){

        } else if (connectedId.equals(ProductId.ARC_III_SPORT.id)){

        }
        // The DefaultObserver here only subscribes; no reply from this call changes the screen.
        NetWorkUtil.clearCulSteps(stepBean, new DefaultObserver<>(), bindToLifecycle());
    }

    /**
     * Builds the finished-challenge record from the current target, steps and the start time taken
     * from the device.
     */
    private void uploadChallengeInfo() {
        StepBean stepBean = new StepBean();
        stepBean.usesEnergy = 0L;
        stepBean.actualSteps = movingSteps;
        stepBean.challengeSteps = targetSteps;
        // Success means the target was reached: 5000 steps against a 5000 target gives 1, 4800
        // gives 0.
        stepBean.challengeStatus = targetSteps <= movingSteps ? 1L : 0L;
        stepBean.isChallenge = "1";
        stepBean.startTime = challengeTime;
        // The end time is the current moment, in the same DateUtils.timesNew format used in the
        // payloads sent to the device.
        stepBean.challengeTime = DateUtils.timesNew(String.valueOf(System.currentTimeMillis()));
        if (connectedId.equals(ProductId.ARC_II_SPORT.id)){

        } else if (connectedId.equals(ProductId.ARC_III_SPORT.id)){

        }
        NetWorkUtil.endChallenge(stepBean, new DefaultObserver<>(), bindToLifecycle());
    }

    /**
     * Connection and older packet callbacks take no action here; all device data used by this
     * screen arrives through receivePacketNew.
     */
    @Override
    public void connectedA(String address, String connectStates) {

    }

    @Override
    public void sppDisconnectedA() {

    }

    @Override
    public void receiveCommandA(Command command) {

    }

    @Override
    public void receivePacketA(GaiaPacket request, GaiaPacket response) {

    }

    /**
     * Packets may arrive off the main thread, so handling is posted with runOnUiThread; nothing
     * runs once the activity is finishing.
     */
    @Override
    public void receivePacketNew(V3Packet packet) {
        if (!isFinishing()){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only responses of the V5 feature are handled; the command number picks the
                    // field to update.
                    switch (packet.getFeature()) {
                        case V5_FEATURE_ID:
                            switch (packet.getType()) {
                                case RESPONSE:
                                    ResponsePacket responsePacket = (ResponsePacket) packet;
                                    byte[] data = responsePacket.getData();
                                    switch (responsePacket.getCommand()) {
                                        // Both ARC II and ARC III cumulative-step replies use this
                                        // number; StringUtil.calculateSteps turns the data bytes
                                        // into the count shown.
                                        case 94:    // cumulative steps
                                            cumulativeSteps = StringUtil.calculateSteps(data);
                                            binding.tvCulStep.setText(String.valueOf(cumulativeSteps));
                                            // Resets the flag set just before a clear request,
                                            // once a fresh count has arrived.
                                            isClearBySelf = false;
                                            break;
                                        case 95:    // cumulative steps cleared
                                            ToastUtil.show(getString(R.string.ClearStepSuccess));
                                            // After a clear, the count is read again so the view
                                            // shows the device value instead of the stale one.
                                            if (connectedId.equals(ProductId.ARC_II_SPORT.id)){
                                                V5BLManager.getInstance().sendCommand(SportTargetActivity.this,ARC_II_GET_CUMULATIVE_STEPS);
                                            } else if (connectedId.equals(ProductId.ARC_III_SPORT.id)){
                                                V5BLManager.getInstance().sendCommand(SportTargetActivity.this,ARC_III_GET_ACCUMULATE_STEPS);
                                            }
                                            break;
                                        case 97:    // challenge config: 4 bytes target, 1 byte state, 19 bytes start time
                                            // Layout matches the payload sent on start or stop:
                                            // target in bytes 0 to 3, state in byte 4, start time
                                            // in bytes 5 to 23; data shorter than 24 bytes makes
                                            // arraycopy throw.
                                            byte challengeState = data[4];
                                            byte[] targetData = new byte[4];
                                            byte[] timeData = new byte[19];
                                            System.arraycopy(data, 0, targetData, 0, 4);
                                            System.arraycopy(data, 5, timeData, 0, 19);
                                            // The state byte is stored as is, so any value other
                                            // than 1 is treated as not running.
                                            currentState = challengeState;
                                            targetSteps = StringUtil.calculateSteps(targetData);
                                            challengeTime = new String(timeData);
                                            // Moving steps are asked for only while the challenge
                                            // runs; the 96 reply then refreshes the display again.
                                            if (challengeState == 1) {
                                                hasChallenged = true;
                                                if (connectedId.equals(ProductId.ARC_II_SPORT.id)){
                                                    V5BLManager.getInstance().sendCommand(SportTargetActivity.this,ARC_II_GET_MOVE_STEPS);
                                                } else if (connectedId.equals(ProductId.ARC_III_SPORT.id)){
                                                    V5BLManager.getInstance().sendCommand(SportTargetActivity.this,ARC_III_GET_MOVE_STEPS);
                                                }
                                            }
                                            Log.d("wsz", challengeState + "=currentState;" + targetSteps + "---" + challengeTime + "====");
                                            // A stopped challenge passes -1 so the target shows
                                            // N/A and no result text appears.
                                            setState(challengeState == 1, challengeState == 1 ? targetSteps : -1);
                                            break;
                                        case 98:    // challenge control acknowledged
                                            // A start acknowledgement re-reads the device state so
                                            // the screen shows the new target and start time;
                                            // after a stop isOver suppresses this read.
                                            if (!isOver) {
                                                if (connectedId.equals(ProductId.ARC_II_SPORT.id)){
                                                    V5BLManager.getInstance().sendCommand(SportTargetActivity.this,ARC_II_GET_TARGET_STATE_TIME);
                                                } else if (connectedId.equals(ProductId.ARC_III_SPORT.id)){
                                                    V5BLManager.getInstance().sendCommand(SportTargetActivity.this,ARC_III_GET_MOVE_TARGET_STATE_TIME);
                                                }
                                            }
                                            break;
                                        case 96:    // sports steps
                                            // Live steps update the count and then setState, so
                                            // the ring and result colour follow every reading
                                            // while the current running state is kept.
                                            movingSteps = StringUtil.calculateSteps(data);
                                            binding.tvSportingStep.setText(String.valueOf(movingSteps));
                                            setState(currentState == 1, targetSteps);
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
    public void sppConnectFailedA() {

    }
}
