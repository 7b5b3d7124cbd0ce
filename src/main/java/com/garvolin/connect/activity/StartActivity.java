/*
 * Shows the start screen for one second and then opens the next screen. Until the agreement flag
 * is set it opens WelcomeActivity; after that it opens MainActivity, or DeviceListActivity when
 * state is 1 and no device is selected. The delayed launch is posted in init, reposted or
 * cancelled as the screen resumes and pauses, and the activity finishes itself after navigating.
 */
package com.garvolin.connect.activity;

import android.content.Intent;
import android.os.Handler;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.base.BaseActivityNew;
import com.garvolin.connect.databinding.ActivityStartBinding;
import com.garvolin.connect.util.SettingsUtil;

public class StartActivity extends BaseActivityNew<ActivityStartBinding> {

    /**
     * Static, so other code can change it before launch; only the value 1 sends a user with no
     * selected device to the device list.
     */
    public static int state = 2;
    private String selectDeviceId = "-1";
    private Handler handler;
    private Runnable launchRunnable;

    @Override
    protected void onResume() {
        super.onResume();
        visibleTime = System.currentTimeMillis();
        // Removing before reposting keeps only one launch pending, and each resume restarts the
        // one-second wait.
        if (handler != null && launchRunnable != null) {
            handler.removeCallbacks(launchRunnable);
            handler.postDelayed(launchRunnable, 1000);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (handler != null && launchRunnable != null) {
            handler.removeCallbacks(launchRunnable);
        }
        currentPage = "PAGE_GARVOLIN_START";
        uploadPageInfo();
    }

    @Override
    public void init() {
        MyApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_start);
        selectDeviceId = SettingsUtil.get("select_id", "-1");
        handler = new Handler();
        launchRunnable = new Runnable() {

            @Override
            public void run() {
                if (SettingsUtil.get("isAgreement", false)) {
                    if (state == 1) {
                        if (selectDeviceId.equals("-1")) {
                            startActivity(new Intent(StartActivity.this, DeviceListActivity.class));
                        } else {
                            startActivity(new Intent(StartActivity.this, MainActivity.class));
                        }
                    } else {
                        startActivity(new Intent(StartActivity.this, MainActivity.class));
                    }
                } else {
                    startActivity(new Intent(StartActivity.this, WelcomeActivity.class));
                }
                finish();
            }
        };
        handler.postDelayed(launchRunnable, 1000);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_start;
    }


}
