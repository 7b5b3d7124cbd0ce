/*
 * Personal-center page for the signed-in account: it shows the account from stored preferences and
 * offers password change, the device list, logout and account cancellation. Logout and
 * cancellation both call the server through NetWorkUtil with the request bound to this page's
 * lifecycle. Only on success do they clear the stored user data, mark the user logged out, set
 * MyApplication.isGetLotteryStatu and close the page. Its Bluetooth callbacks do nothing.
 */
package com.garvolin.connect.activity.arcii;

import android.content.Intent;
import android.view.View;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.activity.ForgetPwdActivity;
import com.garvolin.connect.activity.MyDeviceActivity;
import com.garvolin.connect.base.BluetoothActivityNew;
import com.garvolin.connect.dailog.CustomDialog;
import com.garvolin.connect.databinding.ActivityArciiUserBinding;
import com.garvolin.connect.util.NetWorkUtil;
import com.garvolin.connect.util.SPUtils;
import com.garvolin.library.bean.BaseResult;
import com.garvolin.library.network.DefaultObserver;
import com.garvolin.library.util.StringUtil;
import com.garvolin.library.util.ToastUtil;
import com.midetor.spplibrary.Command;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;

/**
 * Arc II用户界面
 */
public class ArcIIUserActivity extends BluetoothActivityNew<ActivityArciiUserBinding> {
    private SPUtils spUtils;

    @Override
    public void init() {
        spUtils = new SPUtils(this);
        binding.titleLayout.ibBack.setOnClickListener(this);
        binding.titleLayout.tvTitle.setText(getString(R.string.PersonalCenter));
        // Shows the mobile number when one is stored and falls back to the user name; the password
        // row below is likewise shown only when a mobile number exists.
        binding.tvAccountValue.setText(StringUtil.isEmpty(spUtils.getMobile()) ? spUtils.getUserName() : spUtils.getMobile());
        binding.tvChangePassword.setVisibility(StringUtil.isEmpty(spUtils.getMobile()) ? View.GONE : View.VISIBLE);
        binding.tvChangePassword.setOnClickListener(this);
        binding.tvMyDevice.setOnClickListener(this);
        binding.tvLogOff.setOnClickListener(this);
        binding.btLogout.setOnClickListener(this);
        binding.btLogout.setBackground(MyApplication.getInstance().getDefaultThemeSelectDrawable(this));
        // Set selected right after the theme drawable is applied, so the button draws in whatever
        // selected state that drawable defines.
        binding.btLogout.setSelected(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        currentPage = "PAGE_GARVOLIN_ARCII_USERINFO";
        uploadPageInfo();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ibBack:
                finish();
                break;
            case R.id.tvChangePassword:
                Intent intent = new Intent(this, ForgetPwdActivity.class);
                // Opens the password screen with the "reset" value in its type extra.
                intent.putExtra("type", "reset");
                startActivity(intent);
                break;
            case R.id.tvMyDevice:
                startActivity(new Intent(mContext, MyDeviceActivity.class));
                break;
            case R.id.btLogout:
                logOut();
                break;
            case R.id.tvLogOff:
                logOff();
                break;
        }
    }

    /**
     * 注销账号
     */
    private void logOff() {
        // Cancellation needs confirmation: the left button only dismisses, the right one dismisses
        // and sends the request.
        CustomDialog customDialog = new CustomDialog(this);
        customDialog.setTitleVisibility(getString(R.string.AccountCancellation));
        customDialog.setMessage(getString(R.string.AccountCancleInfo));
        customDialog.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customDialog.dismiss();
            }
        });
        customDialog.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customDialog.dismiss();
                NetWorkUtil.logOff(new DefaultObserver<BaseResult>() {
                    @Override
                    protected void onSuccess(BaseResult data) {
                        super.onSuccess(data);
                        spUtils.clearUserInfo();
                        spUtils.setIsLogin(false);
                        MyApplication.isGetLotteryStatu = true;
                        finish();
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        // On failure the server message is toasted and the local login is kept.
                        super.onFailed(code, msg);
                        ToastUtil.show(msg);
                    }
                }, bindToLifecycle());
            }
        });
        customDialog.show();
    }

    private void logOut() {
        // Unlike cancellation, logout asks for no confirmation, and a failed request leaves the
        // stored login in place with no message.
        NetWorkUtil.logOut(new DefaultObserver<BaseResult>() {
            @Override
            protected void onSuccess(BaseResult data) {
                super.onSuccess(data);
                //清除登录缓存
                spUtils.clearUserInfo();
                spUtils.setIsLogin(false);
                MyApplication.isGetLotteryStatu = true;
                finish();
            }

            @Override
            protected void onFailed(int code, String msg) {
                super.onFailed(code, msg);
            }
        }, bindToLifecycle());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_arcii_user;
    }

    @Override
    public void sppConnectFailedA() {

    }

    @Override
    public void connectedA(String mac, String name) {

    }

    /**
     * Left empty, so unlike the health page this screen stays open when the link drops.
     */
    @Override
    public void sppDisconnectedA() {

    }

    @Override
    public void receiveCommandA(Command command) {

    }

    @Override
    public void receivePacketA(GaiaPacket gaiaPacket, GaiaPacket received_packet) {

    }

    @Override
    public void receivePacketNew(V3Packet gaiaPacket) {

    }
}
