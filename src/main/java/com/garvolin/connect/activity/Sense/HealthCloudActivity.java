package com.garvolin.connect.activity.Sense;

import android.view.View;

import com.garvolin.connect.R;
import com.garvolin.connect.base.BaseActivityNew;
import com.garvolin.connect.databinding.ActivityHealthCloudBinding;
import com.garvolin.connect.util.SPUtils;

/**
 * Health cloud screen, opened from the account screen (UserInfoActivity, "Health" row). The
 * account's health data is kept in the cloud from its registration, so the screen shows the
 * registration date saved at sign-in (SPUtils registime), as the server sent it.
 */
public class HealthCloudActivity extends BaseActivityNew<ActivityHealthCloudBinding> {

    @Override
    public void init() {
        binding.ibBack.setOnClickListener(this);
        binding.tvCloudTime.setText(new SPUtils(mContext).getRegistime());
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.ibBack) {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_health_cloud;
    }
}
