package com.garvolin.connect.activity.Sense;

import android.view.View;

import androidx.core.app.NotificationManagerCompat;

import com.garvolin.connect.R;
import com.garvolin.connect.base.BaseActivityNew;
import com.garvolin.connect.databinding.ActivityMessageInfoBinding;
import com.garvolin.library.util.PermissionUtil;

/**
 * Message notification screen of the Sense settings ("Inform" row of SenseSettingActivity). It
 * shows whether the app may post notifications; the row opens the app's system settings, where
 * that is changed, and the state is read again on every resume.
 */
public class MessageInfoActivity extends BaseActivityNew<ActivityMessageInfoBinding> {

    @Override
    public void init() {
        binding.tvTitle.setText(getString(R.string.ComMsgTitleNotify));
        binding.ibBack.setOnClickListener(this);
        binding.llNotify.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        boolean isNotify = NotificationManagerCompat.from(mContext).areNotificationsEnabled();
        binding.tvNotifyState.setText(isNotify ? R.string.textOn : R.string.textOff);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ibBack:
                finish();
                break;
            case R.id.llNotify:
                PermissionUtil.getAppDetailSettingIntent(this);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_info;
    }
}
