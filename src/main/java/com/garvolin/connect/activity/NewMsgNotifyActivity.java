/*
 * Loads the user's eight message-notification settings from the server, shows them as switches and
 * sends each change back. userMsgSettingBean holds the last state the server accepted.
 * tempSettingBean is the edited copy that gets sent. init points every switch at its own 0/1 field
 * in tempSettingBean plus a call to changeSetting, then starts the load in getMsgNotifyState.
 * changeSetting sends nothing until isGetResult is set by the load's success or failure. After a
 * failed update, the switches are restored from userMsgSettingBean when one exists.
 */
package com.garvolin.connect.activity;

import android.view.View;

import com.garvolin.connect.R;
import com.garvolin.connect.base.BluetoothActivityNew;
import com.garvolin.connect.bean.responseBean.UserMsgSettingBean;
import com.garvolin.connect.databinding.ActivityNewMsgNotifyBinding;
import com.garvolin.connect.util.NetWorkUtil;
import com.garvolin.connect.view.CustomSwitch;
import com.garvolin.library.bean.BaseResult;
import com.garvolin.library.network.DefaultObserver;
import com.garvolin.library.util.JsonUtil;
import com.garvolin.library.util.ToastUtil;
import com.midetor.spplibrary.Command;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;

public class NewMsgNotifyActivity extends BluetoothActivityNew<ActivityNewMsgNotifyBinding> {

    /**
     * 是否取到结果
     */
    private boolean isGetResult = false;

    /**
     * Null until the first load succeeds. After that it is the load result, and after each
     * accepted update it is a copy of tempSettingBean. It is used to roll the switches back when
     * an update fails.
     */
    private UserMsgSettingBean userMsgSettingBean;

    /**
     * A copy of the loaded settings (a new bean until they arrive). Each switch changes only its
     * own field.
     */
    private UserMsgSettingBean tempSettingBean;

    @Override
    public void init() {
        // A fresh bean so that toggles before the load have a target. On a successful load it is
        // replaced by a copy of the server data.
        tempSettingBean = new UserMsgSettingBean();
        binding.titleLayout.tvTitle.setText(getString(R.string.NewMsgPushSettings));
        binding.titleLayout.ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.switchReceiveCompliment.setOnCheckedChangeListener(new CustomSwitch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean checked) {
                // Each listener maps checked to 1 and unchecked to 0 and sends the whole bean, not
                // just the changed field. For example, turning this switch on sends recvLike = 1
                // together with the current values of the other seven fields.
                tempSettingBean.recvLike = checked ? 1 : 0;
                changeSetting();
            }
        });
        binding.switchReceiveComments.setOnCheckedChangeListener(new CustomSwitch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean checked) {
                tempSettingBean.recvComment = checked ? 1 : 0;
                changeSetting();
            }
        });
        binding.switchBeConcernedAbout.setOnCheckedChangeListener(new CustomSwitch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean checked) {
                tempSettingBean.beingFollow = checked ? 1 : 0;
                changeSetting();
            }
        });
        binding.switchBeAt.setOnCheckedChangeListener(new CustomSwitch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean checked) {
                tempSettingBean.beingAt = checked ? 1 : 0;
                changeSetting();
            }
        });
        binding.switchReceiveShare.setOnCheckedChangeListener(new CustomSwitch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean checked) {
                tempSettingBean.recvShare = checked ? 1 : 0;
                changeSetting();
            }
        });
        binding.switchExclusiveRecommendation.setOnCheckedChangeListener(new CustomSwitch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean checked) {
                tempSettingBean.exclRecommend = checked ? 1 : 0;
                changeSetting();
            }
        });

        binding.switchFollowCreatorReminder.setOnCheckedChangeListener(new CustomSwitch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean checked) {
                tempSettingBean.followCreatorUpdate = checked ? 1 : 0;
                changeSetting();
            }
        });
        binding.switchAttentionUserDynamicReminder.setOnCheckedChangeListener(new CustomSwitch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean checked) {
                tempSettingBean.followUserDevelop = checked ? 1 : 0;
                changeSetting();
            }
        });
        getMsgNotifyState();
    }

    /**
     * Sends tempSettingBean as it stands. Calls arriving before isGetResult is true are dropped,
     * not queued, so those toggles stay only in tempSettingBean until a later update sends them.
     */
    private void changeSetting() {
        if (!isGetResult) {
            return;
        }
        NetWorkUtil.updateUserSettings(tempSettingBean, new DefaultObserver<BaseResult>() {
            @Override
            protected void onSuccess(BaseResult result) {
                super.onSuccess(result);
                // Keeps a separate copy, so later toggles do not change userMsgSettingBean.
                userMsgSettingBean = JsonUtil.getDomain(JsonUtil.getJson(tempSettingBean), UserMsgSettingBean.class);
            }

            @Override
            protected void onFailed(int code, String message) {
                super.onFailed(code, message);
                ToastUtil.show("设置失败，请稍后重试！");
                // If the first load never succeeded, there is no accepted state to return to, and
                // the switches keep their toggled positions.
                if (userMsgSettingBean != null) {
                    setData(userMsgSettingBean);
                }
            }
        }, bindToLifecycle());
    }

    private void setData(UserMsgSettingBean userMsgSettingBean) {
        // Only the value 1 turns a switch on. 0, or any other number, shows it off.
        binding.switchReceiveCompliment.setChecked(userMsgSettingBean.recvLike == 1 ? true : false);
        binding.switchReceiveComments.setChecked(userMsgSettingBean.recvComment == 1 ? true : false);
        binding.switchBeConcernedAbout.setChecked(userMsgSettingBean.beingFollow == 1 ? true : false);
        binding.switchBeAt.setChecked(userMsgSettingBean.beingAt == 1 ? true : false);
        binding.switchReceiveShare.setChecked(userMsgSettingBean.recvShare == 1 ? true : false);
        binding.switchExclusiveRecommendation.setChecked(userMsgSettingBean.exclRecommend == 1 ? true : false);
        binding.switchFollowCreatorReminder.setChecked(userMsgSettingBean.followCreatorUpdate == 1 ? true : false);
        binding.switchAttentionUserDynamicReminder.setChecked(userMsgSettingBean.followUserDevelop == 1 ? true : false);
        isGetResult = true;
    }

    private void getMsgNotifyState() {
        NetWorkUtil.getUserSettings(new DefaultObserver<BaseResult<UserMsgSettingBean>>() {

            @Override
            protected void onSuccess(BaseResult<UserMsgSettingBean> result) {
                super.onSuccess(result);
                // The server object is kept as the accepted state, while tempSettingBean gets a
                // separate copy made by a JSON round trip. Edits to the copy therefore never reach
                // the accepted state until an update succeeds.
                userMsgSettingBean = result.data;
                tempSettingBean = JsonUtil.getDomain(JsonUtil.getJson(result.data), UserMsgSettingBean.class);
                setData(userMsgSettingBean);
            }

            @Override
            protected void onFailed(int code, String message) {
                super.onFailed(code, message);
                // A failed load still opens the gate, so later toggles are sent using the bean
                // created in init rather than server data.
                isGetResult = true;
            }
        }, bindToLifecycle());
    }

    @Override
    public void receivePacketA(GaiaPacket gaiaPacketBLE, GaiaPacket gaiaPacketSPP) {

    }

    @Override
    public void receivePacketNew(V3Packet v3Packet) {

    }

    @Override
    public void receiveCommandA(Command command) {

    }

    @Override
    public void connectedA(String address, String name) {

    }

    @Override
    public void sppDisconnectedA() {

    }

    @Override
    public void sppConnectFailedA() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_msg_notify;
    }
}
