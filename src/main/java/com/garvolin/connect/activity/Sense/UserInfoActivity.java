/*
 * Shows the account-and-security screen: the stored mobile number, links to the password, health,
 * guard, guardian and device screens, and the log-out and account-cancellation actions. init wires
 * every row to the shared onClick, and each click either opens another activity or runs one of the
 * two network actions. The two network actions differ in that logOff first asks for confirmation
 * in a dialog. onResume re-reads SPUtils on every resume, so the account rows follow the current
 * stored login. Both network actions, on success, clear the stored user data, mark the user as
 * logged out and close the screen.
 */
package com.garvolin.connect.activity.Sense;

import android.content.Intent;
import android.view.View;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.activity.ForgetPwdActivity;
import com.garvolin.connect.activity.MyDeviceActivity;
import com.garvolin.connect.base.BaseActivityNew;
import com.garvolin.connect.dailog.CustomDialog;
import com.garvolin.connect.databinding.ActivityUserInfoBinding;
import com.garvolin.connect.util.NetWorkUtil;
import com.garvolin.connect.util.SPUtils;
import com.garvolin.library.bean.BaseResult;
import com.garvolin.library.network.DefaultObserver;
import com.garvolin.library.util.ToastUtil;

public class UserInfoActivity extends BaseActivityNew<ActivityUserInfoBinding> {
    /**
     * Created in init and used afterwards by onResume and by both network callbacks, so init must
     * run before any of them.
     */
    private SPUtils spUtils;

    @Override
    public void init() {
        spUtils = new SPUtils(mContext);
        // Registers this screen with the application-wide activity list held by MyApplication.
        MyApplication.getInstance().addActivity(this);
        binding.tvTitle.setText(getString(R.string.AccountAndSafe));
        binding.ibBack.setOnClickListener(this);
        binding.llChangePwd.setOnClickListener(this);
        binding.llHealth.setOnClickListener(this);
        binding.llGuard.setOnClickListener(this);
        binding.llGuardian.setOnClickListener(this);
        binding.llMyDevice.setOnClickListener(this);
        binding.llLogoff.setOnClickListener(this);
        binding.tvLogOut.setOnClickListener(this);

        // Shows whatever mobile number SPUtils holds at startup; onResume later decides whether
        // this row is visible.
        binding.tvAccountNum.setText(spUtils.getMobile());
    }

    @Override
    public void onClick(View view) {
        // Lets the base activity handle the click before this screen routes it by view id.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ibBack:
                finish();
                break;
            case R.id.llChangePwd:
                // Reuses the forgot-password screen, with the "type" extra set to "reset" so that
                // screen can run in change-password mode.
                Intent intent = new Intent(UserInfoActivity.this, ForgetPwdActivity.class);
                intent.putExtra("type", "reset");
                startActivity(intent);
                break;
            case R.id.llHealth:
                startActivity(new Intent(mContext, HealthCloudActivity.class));
                break;
            case R.id.llGuard:
                startActivity(new Intent(mContext, AddGuardActivity.class));
                break;
            case R.id.llGuardian:
                startActivity(new Intent(mContext, AddGuardianActivity.class));
                break;
            case R.id.llMyDevice:
                startActivity(new Intent(mContext, MyDeviceActivity.class));
                break;
            case R.id.llLogoff:
                logOff();
                break;
            case R.id.tvLogOut:
                logOut();
                break;
        }
    }

    /**
     * Calls the log-out endpoint, with the request bound to this activity's lifecycle; local login
     * state changes only when the server reports success.
     */
    private void logOut() {
        NetWorkUtil.logOut(new DefaultObserver<BaseResult>() {
            @Override
            protected void onSuccess(BaseResult baseResult) {
                super.onSuccess(baseResult);
                // Clears the stored user info before setting the login flag to false, so no stale
                // account data survives a successful log-out.
                spUtils.clearUserInfo();
                spUtils.setIsLogin(false);
                // Sets the application-wide flag isGetLotteryStatu to true, as logOff also does on
                // success.
                MyApplication.isGetLotteryStatu = true;
                finish();
            }

            @Override
            protected void onFailed(int errorCode, String errorInfo) {
                // On failure only the base observer's handling runs, so the user stays logged in
                // and the screen stays open.
                super.onFailed(errorCode, errorInfo);
            }
        }, bindToLifecycle());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from another screen hides or shows the account and
        // change-password rows to match the mobile number now stored.
        if (spUtils.getMobile().isEmpty()) {
            binding.llAccount.setVisibility(View.GONE);
            binding.llChangePwd.setVisibility(View.GONE);
        } else {
            binding.llAccount.setVisibility(View.VISIBLE);
            binding.llChangePwd.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Asks for confirmation in a CustomDialog before the cancellation request is sent; the left
     * button only dismisses.
     */
    private void logOff() {
        final CustomDialog customDialog = new CustomDialog(this);
        customDialog.setTitleVisibility(getString(R.string.AccountCancellation));
        customDialog.setMessage(getString(R.string.AccountCancleInfo));
        customDialog.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });
        customDialog.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the request starts, so it closes whatever the
                // network result.
                customDialog.dismiss();
                NetWorkUtil.logOff(new DefaultObserver<BaseResult>() {
                    @Override
                    protected void onSuccess(BaseResult baseResult) {
                        super.onSuccess(baseResult);
                        spUtils.clearUserInfo();
                        spUtils.setIsLogin(false);
                        MyApplication.isGetLotteryStatu = true;
                        finish();
                    }

                    @Override
                    protected void onFailed(int errorCode, String errorInfo) {
                        super.onFailed(errorCode, errorInfo);
                        // Unlike logOut, a failed cancellation shows the server's error text as a
                        // toast.
                        ToastUtil.show(errorInfo);
                    }
                }, bindToLifecycle());
            }
        });
        customDialog.show();
    }
}
