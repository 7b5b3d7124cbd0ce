/*
 * Shows a sidetone screen built from the activity_side_tone layout. Its only behavior is setting
 * the title from the Sidetone string and closing the activity when the back button is tapped;
 * other clicks go to the base class and then match no case.
 */
package com.garvolin.connect.activity;

import android.view.View;

import com.garvolin.connect.R;
import com.garvolin.connect.base.BaseActivityNew;
import com.garvolin.connect.databinding.ActivitySideToneBinding;

public class SideToneActivity extends BaseActivityNew<ActivitySideToneBinding> {
    @Override
    public void init() {
        binding.ibBack.setOnClickListener(this);
        binding.tvTitle.setText(getString(R.string.Sidetone));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.ibBack:
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_side_tone;
    }
}
