/*
 * Asks for a login before a device is connected, keeping the chosen device id so the flow can
 * continue afterwards. One static instance is shared, and getInstance refreshes its listener and
 * id whenever it is reused. The login button opens LoginRegActivity. The right title action stores
 * "jump" as true and goes on to PRODUCT_CONNECT, and back returns to PRODUCT_LIST. onResume checks
 * the login state, so coming back from the login screen as a logged-in user moves straight on to
 * the connect page.
 */
package com.garvolin.connect.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvolin.connect.R;
import com.garvolin.connect.activity.LoginRegActivity;
import com.garvolin.connect.activity.MainActivity;
import com.garvolin.connect.base.BaseFragment;
import com.garvolin.connect.base.MainListener;
import com.garvolin.connect.databinding.FragmentGoLoginBinding;
import com.garvolin.connect.util.SPUtils;
import com.garvolin.connect.util.SettingsUtil;

public class FragmentGoLogin extends BaseFragment<FragmentGoLoginBinding> {

    /**
     * The static instance outlives each view; getInstance creates it and then updates it on every
     * later call.
     */
    private static FragmentGoLogin fragmentGoLogin;

    /**
     * Only the first call builds the instance. Later calls return it with their listener and
     * device id.
     */
    public static synchronized FragmentGoLogin  getInstance(MainListener mainListener, String selectDeviceId){
        if(fragmentGoLogin == null){
            fragmentGoLogin = new FragmentGoLogin(mainListener, selectDeviceId);
        } else {
            fragmentGoLogin.mainListener = mainListener;
            fragmentGoLogin.selectDeviceId = selectDeviceId;
        }
        return fragmentGoLogin;
    }
    /**
     * Both fields are overwritten by getInstance on reuse, so the most recent caller's values
     * apply.
     */
    private MainListener mainListener;
    private String selectDeviceId;

    public FragmentGoLogin(MainListener mainListener, String selectDeviceId) {
        this.mainListener = mainListener;
        this.selectDeviceId = selectDeviceId;
    }

    @Override
    protected FragmentGoLoginBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentGoLoginBinding.inflate(inflater, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment itself handles the clicks, and onClick dispatches on the view id.
        binding.titleLayout.ibBack.setOnClickListener(this);
        binding.btnGoLogin.setOnClickListener(this);
        // The right title action is hidden by default in the shared title layout, so it is shown
        // here.
        binding.titleLayout.tvRight.setVisibility(View.VISIBLE);
        binding.titleLayout.tvRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btnGoLogin:
                Intent intent = new Intent(mActivity, LoginRegActivity.class);
                startActivity(intent);
                break;
            case R.id.tvRight:
                // The "jump" setting is stored as true before the page switch.
                SettingsUtil.save("jump", true);
                mainListener.changeToFragment(MainActivity.PRODUCT_CONNECT, selectDeviceId);
                break;
            case R.id.ibBack:
                mainListener.changeToFragment(MainActivity.PRODUCT_LIST, selectDeviceId);
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, including the return from LoginRegActivity; a logged-in user
        // skips this page and goes to PRODUCT_CONNECT.
        if (new SPUtils(mContext).getIsLogin()) {
            mainListener.changeToFragment(MainActivity.PRODUCT_CONNECT, selectDeviceId);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page code must be set before uploadPageInfo reports it.
        currentPage = "PAGE_GARVOLIN_GO_LOGIN";
        uploadPageInfo();
    }
}
