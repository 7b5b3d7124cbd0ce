/*
 * Lets the user change one exercise goal with a wheel picker and then saves all three goals to the
 * server. init reads the bean and the "type" extra, then copies the bean's three values into
 * fields. It then sets the title, icon and unit through updateType and builds the picker for that
 * type; onResume builds the picker again from the same fields. The picker's options are generated
 * per type: calories run from 50 to 5000 in steps of 50, steps from 1000 to 50000 in steps of
 * 1000, and duration from 5 to 90 in steps of 5. Picking an item updates the label and its field.
 * OK writes every field into the bean and sends it. On success it caches the values under the keys
 * the goal list reads and closes the screen; on failure it shows a toast and the screen stays
 * open.
 */
package com.garvolin.connect.activity.arciii;

import android.view.View;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.base.BluetoothActivityNew;
import com.garvolin.connect.bean.requestBean.SportTargetBean;
import com.garvolin.connect.databinding.ActivitySettingSportTargetInfoBinding;
import com.garvolin.connect.util.NetWorkUtil;
import com.garvolin.connect.util.SettingsUtil;
import com.garvolin.library.bean.BaseResult;
import com.garvolin.library.network.DefaultObserver;
import com.garvolin.library.util.DpUtil;
import com.garvolin.library.util.ToastUtil;
import com.garvolin.library.widgets.WheelPicker;
import com.midetor.spplibrary.Command;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;

import java.util.ArrayList;
import java.util.List;

public class SettingSportTargetInfoActivity extends BluetoothActivityNew<ActivitySettingSportTargetInfoBinding> implements View.OnClickListener {

    @Override
    public void connectedA(String mac, String name) {

    }

    @Override
    public void sppConnectFailedA() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_sport_target_info;
    }

    @Override
    public void init() {
        binding.titleLayout.ibBack.setOnClickListener(this);
        binding.buttonOk.setOnClickListener(this);
        try {
            // The bean carries all three current goals, so the two goals not being edited go back
            // to the server with their old values.
            sportTargetBean = getIntent().getParcelableExtra("sportTarget");
        } catch (Exception e) {
            e.printStackTrace();
        }
        mCaloriesValue = sportTargetBean.useEnergy;
        mStepValue = sportTargetBean.steps;
        mTimeValue = sportTargetBean.durationTime;
        // Without the extra, the type is 0, which means calories.
        type = getIntent().getIntExtra("type", 0);
        updateType(type);

        //设置滚轮
        initPicker(type);
    }


    /*
    设置滚轮 view
     */
    List<String> mCaloriesList;
    /**
     * Each list is rebuilt every time initPicker runs for its type.
     */
    List<String> mStepList;
    List<String> mTimeList;
    /**
     * These start from the bean's values and are updated by the picker listener. All three are
     * written into the bean when OK is pressed.
     */
    int mCaloriesValue;
    int mStepValue;
    int mTimeValue;

    /*
    0: 热量
    1：步数
    2：时长
     */
    private void initPicker(int type) {
        // Each case fills the picker with its own generated list. Only the list, the step size and
        // the field the listener updates differ between cases.
        switch (type) {
            case 0://热量
                //设置文案
                binding.tvTargetValue.setText("" + mCaloriesValue);
                //设置数值范围
                mCaloriesList = new ArrayList<>();
                // This loop makes 100 entries: i = 0 gives "50" and i = 99 gives "5000".
                for (int i = 0; i < 100; i++) {
                    mCaloriesList.add(50 * (i + 1) + "");
                }
                binding.picker.setData(mCaloriesList);
                binding.picker.setSelectedItemTextColor(getResources().getColor(R.color.color_A78E5B));
                binding.picker.setCyclic(false);
                binding.picker.setSelectItemColor(getResources().getColor(R.color.color_F8F8F8));
                binding.picker.setTypefaceAll(MyApplication.boldPro, MyApplication.regularPro);
                binding.picker.setItemTextColor(getResources().getColor(R.color.color_BAB8B8));
                binding.picker.setItemTextSize(DpUtil.sp2px(mContext, 26f));
                binding.picker.setItemTextSizeOther(DpUtil.sp2px(mContext, 22f));
                binding.picker.setVisibleItemCount(7);
                // The position comes from matching the value's decimal string, so only a listed
                // value is found. For example, 500 gives index 9, while 525 gives -1 from indexOf.
                binding.picker.setSelectedItemPosition(mCaloriesList.indexOf("" + mCaloriesValue));
                binding.picker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(WheelPicker picker, Object data, int position) {
                        binding.tvTargetValue.setText(String.valueOf(data));
                        // The picked data is one of the list's strings, so parsing it gives back
                        // the whole number.
                        mCaloriesValue = Integer.valueOf(String.valueOf(data));
                    }
                });
                break;
            case 1://步数
                //设置文案
                binding.tvTargetValue.setText("" + mStepValue);
                //设置数值范围
                mStepList = new ArrayList<>();
                // This loop makes 50 entries from "1000" to "50000". A goal of 6000 lands at index
                // 5.
                for (int i = 0; i < 50; i++) {
                    mStepList.add(1000 * (i + 1) + "");
                }
                binding.picker.setData(mStepList);
                binding.picker.setSelectedItemTextColor(getResources().getColor(R.color.color_A78E5B));
                binding.picker.setCyclic(false);
                binding.picker.setSelectItemColor(getResources().getColor(R.color.color_F8F8F8));
                binding.picker.setTypefaceAll(MyApplication.boldPro, MyApplication.regularPro);
                binding.picker.setItemTextColor(getResources().getColor(R.color.color_BAB8B8));
                binding.picker.setItemTextSize(DpUtil.sp2px(mContext, 26f));
                binding.picker.setItemTextSizeOther(DpUtil.sp2px(mContext, 22f));
                binding.picker.setVisibleItemCount(7);
                binding.picker.setSelectedItemPosition(mStepList.indexOf("" + mStepValue));
                binding.picker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(WheelPicker picker, Object data, int position) {
                        binding.tvTargetValue.setText(String.valueOf(data));
                        mStepValue = Integer.valueOf(String.valueOf(data));
                    }
                });
                break;
            case 2://时长
                //设置文案
                binding.tvTargetValue.setText("" + mTimeValue);
                //设置数值范围
                mTimeList = new ArrayList<>();
                // This loop makes 18 entries from "5" to "90". A goal of 30 lands at index 5.
                for (int i = 0; i < 18; i++) {
                    mTimeList.add(5 * (i + 1) + "");
                }
                binding.picker.setData(mTimeList);
                binding.picker.setSelectedItemTextColor(getResources().getColor(R.color.color_A78E5B));
                binding.picker.setCyclic(false);
                binding.picker.setSelectItemColor(getResources().getColor(R.color.color_F8F8F8));
                binding.picker.setTypefaceAll(MyApplication.boldPro, MyApplication.regularPro);
                binding.picker.setItemTextColor(getResources().getColor(R.color.color_BAB8B8));
                binding.picker.setItemTextSize(DpUtil.sp2px(mContext, 26f));
                binding.picker.setItemTextSizeOther(DpUtil.sp2px(mContext, 22f));
                binding.picker.setVisibleItemCount(7);
                binding.picker.setSelectedItemPosition(mTimeList.indexOf("" + mTimeValue));
                binding.picker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(WheelPicker picker, Object data, int position) {
                        binding.tvTargetValue.setText(String.valueOf(data));
                        mTimeValue = Integer.valueOf(String.valueOf(data));
                    }
                });
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The picker is rebuilt from the fields, which already hold the last picked value, so that
        // value stays selected.
        initPicker(type);
    }

    private SportTargetBean sportTargetBean;
    /**
     * The type is set from the intent in init and decides both the layout text and which picker
     * list is built.
     */
    int type = 0;

    /*
    根据类型设置标题、图标和单位
     */
    private void updateType(int type) {
        // The cases 0, 1 and 2 match those in initPicker. Any other value leaves the title, icon
        // and unit as they were.
        switch (type) {
            case 0:
                binding.titleLayout.tvTitle.setText(getResources().getString(R.string.Target)+getResources().getString(R.string.SpaceExpenditure));
                binding.ivImg.setImageResource(R.mipmap.icon_calories_target);
                binding.tvTargetUnit.setText(getResources().getString(R.string.UnitCalorie));
                break;
            case 1:
                binding.titleLayout.tvTitle.setText(getResources().getString(R.string.Target)+getResources().getString(R.string.SpacetepsCount));
                binding.ivImg.setImageResource(R.mipmap.icon_step_target);
                binding.tvTargetUnit.setText(getResources().getString(R.string.UnitSteps));
                break;
            case 2:
                binding.titleLayout.tvTitle.setText(getResources().getString(R.string.Target)+getResources().getString(R.string.SpaceDuration));
                binding.ivImg.setImageResource(R.mipmap.icon_time_target);
                binding.tvTargetUnit.setText(getResources().getString(R.string.UnitMinute));
                break;
        }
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
        switch (view.getId()) {
            case R.id.ibBack:
                finish();
                break;
            case R.id.buttonOk:
                // The whole goal set goes in one request, so the edited value and the two
                // passed-through values are all written into the bean.
                sportTargetBean.type = 1;//目标类型固定为1
                sportTargetBean.durationTime = mTimeValue;
                sportTargetBean.steps = mStepValue;
                sportTargetBean.useEnergy = mCaloriesValue;
                NetWorkUtil.setCulStepTarget(sportTargetBean, new DefaultObserver<BaseResult>() {
                    @Override
                    protected void onSuccess(BaseResult baseResult) {
                        super.onSuccess(baseResult);
                        // The cache is updated only after the server accepts the goals. It uses
                        // the same keys the list screen reads when it is offline.
                        SettingsUtil.save("CaloriesTarget", mCaloriesValue);
                        SettingsUtil.save("StepsTarget", mStepValue);
                        SettingsUtil.save("TimeLengthTarget", mTimeValue);
                        finish();
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        super.onFailed(code, msg);
                        // The screen stays open with the picked values kept, so pressing OK again
                        // resends them.
                        ToastUtil.show(getString(R.string.check_internet));
                    }
                }, bindToLifecycle());
                break;

        }
    }

    @Override
    public void receiveCommandA(Command command) {

    }

    @Override
    public void sppDisconnectedA() {

    }
}
