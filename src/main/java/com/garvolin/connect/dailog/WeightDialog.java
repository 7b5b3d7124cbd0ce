/*
 * Shows a wheel of whole kilogram values and returns the chosen one as a string. initData builds
 * the list and reads the starting value from the "dlg_common_select_data" argument, and initView
 * styles the buttons and the wheel and positions it at that value. onResume positions the wheel
 * again each time the dialog resumes, and the wheel listener keeps selectWeight current. OK passes
 * selectWeight to the inherited dialogConfirmListener and then dismisses, while Cancel only
 * dismisses.
 */
package com.garvolin.connect.dailog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.base.BaseDialogFragment;
import com.garvolin.connect.databinding.DialogWeightBinding;
import com.garvolin.connect.util.Constants;
import com.garvolin.library.util.DpUtil;
import com.garvolin.library.widgets.WheelPicker;

import java.util.ArrayList;
import java.util.List;

public class WeightDialog extends BaseDialogFragment<DialogWeightBinding> implements View.OnClickListener {
    private List<Integer> weightList;
    /**
     * The weight is held as text because it arrives and is reported as a string; it is parsed back
     * to an int to find its wheel position.
     */
    private String selectWeight;

    @Override
    protected DialogWeightBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogWeightBinding.inflate(inflater, container, false);
    }


    @Override
    protected void initData() {
        weightList = new ArrayList<>();
        // The upper bound is exclusive, so the list holds 141 values from 10 through 150, and a
        // weight's position is the weight minus 10.
        for (int i = 10; i < 151; i++) {
            weightList.add(i);
        }
        try {
            // The "50" default applies only when the bundle lacks the key.
            selectWeight = getArguments().getString("dlg_common_select_data", "50");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        binding.btCancel.setBackground(MyApplication.getInstance().getDeviceThemeSelectDrawable(mContext));
        binding.btOk.setBackground(MyApplication.getInstance().getDeviceThemeSelectDrawable(mContext));
        binding.btCancel.setSelected(false);
        binding.btOk.setSelected(true);
        binding.btCancel.setTextColor(mContext.getResources().getColor(R.color.color_1C1C1E));
        binding.btOk.setTextColor(mContext.getResources().getColor(R.color.white));
        binding.btCancel.setOnClickListener(this);
        binding.btOk.setOnClickListener(this);
        binding.weightWheelView.setData(weightList);
        binding.weightWheelView.setSelectedItemTextColor(getResources().getColor(R.color.color_A78E5B));
        binding.weightWheelView.setCyclic(false);
        binding.weightWheelView.setSelectItemColor(getResources().getColor(R.color.color_picker_item));
        binding.weightWheelView.setUnit(1, "kg");
        if (Constants.currentTheme == 1) {
            binding.weightWheelView.setHasOutBlur(true);
            binding.weightWheelView.setOutBlurColor(getResources().getColor(R.color.color_shadow));
        }
        binding.weightWheelView.setItemTextColor(getResources().getColor(R.color.color_BAB8B8));
        binding.weightWheelView.setItemTextSize(DpUtil.sp2px(mContext, 16));
        binding.weightWheelView.setItemTextSizeOther(DpUtil.sp2px(mContext, 14));
        binding.weightWheelView.setVisibleItemCount(3);
        // The string is parsed and looked up in the list, so "50" lands at position 40.
        binding.weightWheelView.setSelectedItemPosition(weightList.indexOf(Integer.parseInt(selectWeight)));
        binding.weightWheelView.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // data is an Integer taken from weightList, so a pick of 72 is stored as "72".
                selectWeight = String.valueOf(data);
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // The stored value is reapplied so the wheel shows the latest selection whenever the
        // dialog comes back into view.
        binding.weightWheelView.setSelectedItemPosition(weightList.indexOf(Integer.parseInt(selectWeight)));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Cancel skips the callback and falls through to dismiss, while any other id returns
        // without dismissing.
        if (id != R.id.btCancel) {
            if (id != R.id.btOk) {
                return;
            }
            // Only OK reaches this point, and the callback runs before dismiss is called.
            if (dialogConfirmListener != null) {
                dialogConfirmListener.onConfirmClick(selectWeight);
            }
        }
        dismiss();
    }
}
