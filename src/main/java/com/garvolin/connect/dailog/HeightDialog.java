/*
 * Offers heights from 30 to 250 cm on a non-cyclic wheel, starting at the value in the
 * "dlg_common_select_data" argument, or 160 if that key is absent. The wheel's listener keeps
 * selectHeight in step with the user's scrolling, and onResume moves the wheel back to it. OK
 * sends selectHeight as a string to dialogConfirmListener; Cancel just closes.
 */
package com.garvolin.connect.dailog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.base.BaseDialogFragment;
import com.garvolin.connect.databinding.DialogHeightBinding;
import com.garvolin.connect.util.Constants;
import com.garvolin.library.util.DpUtil;
import com.garvolin.library.widgets.WheelPicker;

import java.util.ArrayList;
import java.util.List;

public class HeightDialog extends BaseDialogFragment<DialogHeightBinding> implements View.OnClickListener {
    private List<Integer> heightList;
    private String selectHeight;

    @Override
    protected DialogHeightBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogHeightBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initData() {
        heightList = new ArrayList<>();
        // Covers 30 to 250 inclusive, 221 entries, so a height h sits at index h − 30. For
        // example, 160 is at index 130.
        for (int i = 30; i < 251; i++) {
            heightList.add(i);
        }
        try {
            // If reading the arguments throws, the error is only printed and selectHeight stays
            // null. initView then needs it to be an integer string for parseInt.
            selectHeight = getArguments().getString("dlg_common_select_data", "160");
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

        binding.heightWheelView.setData(heightList);
        binding.heightWheelView.setSelectedItemTextColor(getResources().getColor(R.color.color_A78E5B));
        binding.heightWheelView.setCyclic(false);
        binding.heightWheelView.setSelectItemColor(getResources().getColor(R.color.color_picker_item));
        binding.heightWheelView.setUnit(1, "cm");
        if (Constants.currentTheme == 1) {
            binding.heightWheelView.setHasOutBlur(true);
            binding.heightWheelView.setOutBlurColor(getResources().getColor(R.color.color_shadow));
        }
        binding.heightWheelView.setItemTextColor(getResources().getColor(R.color.color_BAB8B8));
        binding.heightWheelView.setItemTextSize(DpUtil.sp2px(mContext, 16));
        binding.heightWheelView.setItemTextSizeOther(DpUtil.sp2px(mContext, 14));
        binding.heightWheelView.setVisibleItemCount(3);
        // indexOf matches by Integer value. A height outside 30–250, such as "300", gives -1, and
        // a non-numeric string makes parseInt throw.
        binding.heightWheelView.setSelectedItemPosition(heightList.indexOf(Integer.parseInt(selectHeight)));
        binding.heightWheelView.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // data is the Integer taken from heightList, so this stores a string such as
                // "175". The same string positions the wheel again in onResume.
                selectHeight = String.valueOf(data);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // selectHeight tracks the last wheel choice, so on resume the wheel returns to what the
        // user picked rather than to the argument value.
        binding.heightWheelView.setSelectedItemPosition(heightList.indexOf(Integer.parseInt(selectHeight)));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btCancel) {
            dismiss();
        } else if (id == R.id.btOk) {
            // If the wheel was never moved, this sends the initial argument value, or "160" by
            // default.
            if (dialogConfirmListener != null) dialogConfirmListener.onConfirmClick(selectHeight);
            dismiss();
        }
    }
}
