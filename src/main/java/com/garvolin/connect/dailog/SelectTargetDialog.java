/*
 * Shows a wheel of step targets from 1000 to 50000 and hands the picked label to
 * dialogConfirmListener on confirm. initData reads the title, the starting target and the confirm
 * text from the arguments. initView fills the wheel and selects the target, and onResume restores
 * that selection. The target field is shared: the wheel listener updates it and onClick reports
 * it.
 */
package com.garvolin.connect.dailog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.base.BaseDialogFragment;
import com.garvolin.connect.databinding.DialogSportTargetSelectBinding;
import com.garvolin.connect.util.Constants;
import com.garvolin.library.util.DpUtil;
import com.garvolin.library.util.StringUtil;
import com.garvolin.library.widgets.WheelPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Select Sport Target as a Dialog
 *
 */
public class SelectTargetDialog extends BaseDialogFragment<DialogSportTargetSelectBinding>
        implements View.OnClickListener {

    private String target;
    private String comTitle;
    private String rightText;
    private List<String> labels;

    public SelectTargetDialog() {
    }

    public SelectTargetDialog(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Has effect only if initData does not replace it: when an arguments bundle exists, target is
     * overwritten by its "target" entry, which may be null.
     */
    public void setTarget(String target) {
        this.target = target;
    }

    @Override
    protected DialogSportTargetSelectBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogSportTargetSelectBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initData() {
        try {
            // comTitle is read first, so if getArguments() returns null the exception is thrown
            // before target is touched and a value from setTarget survives.
            comTitle = getArguments().getString("comTitle");
            target = getArguments().getString("target");
            rightText = getArguments().getString("right");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        // An empty title or confirm text keeps whatever the layout already shows.
        if (!StringUtil.isEmpty(comTitle)) {
            binding.tvDialogTitle.setText(comTitle);
        }
        if (!StringUtil.isEmpty(rightText)) {
            binding.btOk.setText(rightText);
        }
        binding.btCancel.setBackground(MyApplication.getInstance().getDeviceThemeSelectDrawable(mContext));
        binding.btOk.setBackground(MyApplication.getInstance().getDeviceThemeSelectDrawable(mContext));

        binding.btCancel.setSelected(false);
        binding.btOk.setSelected(true);
        binding.btCancel.setTextColor(mContext.getResources().getColor(R.color.color_1C1C1E));
        binding.btOk.setTextColor(mContext.getResources().getColor(R.color.white));

        binding.btCancel.setOnClickListener(this);
        binding.btOk.setOnClickListener(this);


        labels = new ArrayList<>();
        // Builds 50 labels as strings, each 1000 apart: i = 0 gives "1000" and i = 49 gives
        // "50000".
        for (int i = 0; i < 50; i++) {
            labels.add((i + 1) + "000");
        }
        binding.cycleWheelView.setData(labels);
        binding.cycleWheelView.setSelectedItemTextColor(getResources().getColor(R.color.color_A78E5B));
        binding.cycleWheelView.setCyclic(false);
        binding.cycleWheelView.setSelectItemColor(getResources().getColor(R.color.color_picker_item));
        binding.cycleWheelView.setUnit(1, getString(R.string.UnitSteps));
        if (Constants.currentTheme == 1) {
            binding.cycleWheelView.setHasOutBlur(true);
            binding.cycleWheelView.setOutBlurColor(getResources().getColor(R.color.color_shadow));
        }
        binding.cycleWheelView.setItemTextColor(getResources().getColor(R.color.color_BAB8B8));
        binding.cycleWheelView.setItemTextSize(DpUtil.sp2px(mContext, 16));
        binding.cycleWheelView.setItemTextSizeOther(DpUtil.sp2px(mContext, 14));
        binding.cycleWheelView.setVisibleItemCount(3);
        // target must equal a label exactly, e.g. "8000"; a value such as "8500", or null, makes
        // indexOf return -1.
        binding.cycleWheelView.setSelectedItemPosition(labels.indexOf(target));
        binding.cycleWheelView.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // Keeps the label text, so target stays in the same "N000" form that indexOf
                // matches later.
                target = String.valueOf(data);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Moves the wheel back to the kept target whenever the dialog resumes.
        binding.cycleWheelView.setSelectedItemPosition(labels.indexOf(target));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Cancel dismisses without notifying; any other id returns without dismissing.
        if (id == R.id.btCancel) {
        } else if (id == R.id.btOk) {
            if (dialogConfirmListener != null) {
                dialogConfirmListener.onConfirmClick(target);
            }
        } else {
            return;
        }
        dismiss();
    }
}
