/*
 * Lists health history categories and opens the matching history screen when a row is tapped. The
 * steps row is always shown. The sound pressure and sitting posture rows, with their divider
 * lines, appear only when the connected product id equals ARC_III_YOUNG.
 */
package com.garvolin.connect.activity;

import android.content.Intent;
import android.view.View;

import com.garvolin.connect.R;
import com.garvolin.connect.activity.arciii.SitPostureHistoryActivity;
import com.garvolin.connect.activity.arciii.SoundPressureHistoryActivity;
import com.garvolin.connect.activity.arciii.StepHealthHistoryActivity;
import com.garvolin.connect.base.BaseActivityNew;
import com.garvolin.connect.databinding.ActivityHealthDataBinding;
import com.midetor.spplibrary.BLManager;
import com.midetor.spplibrary.ProductId;

/**
 * Health Data
 */
public class HealthDataActivity extends BaseActivityNew<ActivityHealthDataBinding> {

    @Override
    public void init() {
        binding.titleLayout.ibBack.setOnClickListener(this);
        binding.titleLayout.tvTitle.setText(getString(R.string.HealthData));
        binding.llSteps.setOnClickListener(this);
        binding.llSoundPressure.setOnClickListener(this);
        binding.llSitPosture.setOnClickListener(this);
        // productId is compared with equals, so it must be non-null when this screen opens. The
        // two extra rows are shown or hidden together with the divider lines under the steps and
        // sound pressure rows.
        if (BLManager.getInstance().productId.equals(ProductId.ARC_III_YOUNG.id)) {
            binding.lineStepsBottom.setVisibility(View.VISIBLE);
            binding.llSoundPressure.setVisibility(View.VISIBLE);
            binding.lineSoundPressureBottom.setVisibility(View.VISIBLE);
            binding.llSitPosture.setVisibility(View.VISIBLE);
        } else {
            binding.lineStepsBottom.setVisibility(View.GONE);
            binding.llSoundPressure.setVisibility(View.GONE);
            binding.lineSoundPressureBottom.setVisibility(View.GONE);
            binding.llSitPosture.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ibBack:
                finish();
                break;
            case R.id.llSteps:
                // Each row starts its history screen with a plain intent that carries no extras.
                startActivity(new Intent(HealthDataActivity.this, StepHealthHistoryActivity.class));
                break;
            case R.id.llSoundPressure:
                startActivity(new Intent(HealthDataActivity.this, SoundPressureHistoryActivity.class));
                break;
            case R.id.llSitPosture:
                startActivity(new Intent(HealthDataActivity.this, SitPostureHistoryActivity.class));
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_health_data;
    }
}
