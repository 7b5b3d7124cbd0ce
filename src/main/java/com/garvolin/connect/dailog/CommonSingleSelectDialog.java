/*
 * Shows a non-cyclic wheel over a list of strings and returns the picked string through
 * dialogConfirmListener on OK. initData reads the title, list, incoming value and optional unit
 * from the arguments. initView styles the wheel and scrolls it to the incoming value. The wheel's
 * listener keeps selectData current, onResume scrolls back to it, and OK sends it.
 */
package com.garvolin.connect.dailog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.base.BaseDialogFragment;
import com.garvolin.connect.databinding.DialogCommonSingleSelectBinding;
import com.garvolin.connect.util.Constants;
import com.garvolin.library.util.DpUtil;
import com.garvolin.library.util.StringUtil;
import com.garvolin.library.widgets.WheelPicker;

import java.util.List;

public class CommonSingleSelectDialog extends BaseDialogFragment<DialogCommonSingleSelectBinding> implements View.OnClickListener {


    private String dialogTitle;
    private List<String> dataList;
    private String selectData;
    /**
     * Incoming value; empty or starting with "-1" means none, and the first list item is used
     * instead.
     */
    private String comeData;
    private String unit;

    /**
     * Stays -1 only when reading the arguments fails; with arguments present, getInt gives 0 for a
     * missing key.
     */
    private int unitType=-1;

    @Override
    protected void initData() {
             // Any exception here, such as absent arguments, is printed and leaves the later
             // fields at their defaults.
             try {
                 dialogTitle = getArguments().getString("dlg_common_title");
                 comeData = getArguments().getString("dlg_common_select_data");
                 dataList = getArguments().getStringArrayList("dlg_common_data_list");
                 unit = getArguments().getString("dlg_common_unit");
                 unitType = getArguments().getInt("dlg_common_unit_type");
             }catch (Exception e){
                 e.printStackTrace();
             }
             // Needs a non-empty dataList when the fallback is taken: for "-1" or "-15",
             // selectData becomes dataList.get(0).
             selectData = (StringUtil.isEmpty(comeData)||comeData.startsWith("-1"))?dataList.get(0):comeData;
    }

    @Override
    protected DialogCommonSingleSelectBinding onCreateViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return DialogCommonSingleSelectBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initView() {
        binding.tvDialogTitle.setText(dialogTitle);
        binding.btCancel.setBackground(MyApplication.getInstance().getDeviceThemeSelectDrawable(mContext));
        binding.btOk.setBackground(MyApplication.getInstance().getDeviceThemeSelectDrawable(mContext));
        binding.btCancel.setSelected(false);
        binding.btOk.setSelected(true);
        binding.btCancel.setTextColor(mContext.getResources().getColor(R.color.color_1C1C1E));
        binding.btOk.setTextColor(mContext.getResources().getColor(R.color.white));
        binding.btCancel.setOnClickListener(this);
        binding.btOk.setOnClickListener(this);
        binding.commonWheelView.setData(dataList);
        binding.commonWheelView.setSelectedItemTextColor(getResources().getColor(R.color.color_A78E5B));
        binding.commonWheelView.setCyclic(false);
        // The unit and its type go to the wheel only when a unit string was passed.
        if (!StringUtil.isEmpty(unit)){
            binding.commonWheelView.setUnit(unitType,unit);
        }
        binding.commonWheelView.setSelectItemColor(getResources().getColor(R.color.color_picker_item));
        // Theme 1 adds an outer blur in the shadow color; other themes draw none.
        if (Constants.currentTheme == 1) {
            binding.commonWheelView.setHasOutBlur(true);
            binding.commonWheelView.setOutBlurColor(getResources().getColor(R.color.color_shadow));
        }
        binding.commonWheelView.setItemTextColor(getResources().getColor(R.color.color_BAB8B8));
        // Selected item at 16sp and the others at 14sp, converted to pixels for the wheel.
        binding.commonWheelView.setItemTextSize(DpUtil.sp2px(mContext, 16));
        binding.commonWheelView.setItemTextSizeOther(DpUtil.sp2px(mContext, 14));
        binding.commonWheelView.setVisibleItemCount(3);
        binding.commonWheelView.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // The wheel hands back an item of dataList, so the cast to String holds.
                selectData = (String) data;
            }
        });

        // Same fallback as initData: an absent or "-1" value starts the wheel at position 0.
        binding.commonWheelView.setSelectedItemPosition(!StringUtil.isEmpty(comeData)&&!comeData.startsWith("-1") ? dataList.indexOf(comeData): 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // On every resume the wheel goes to the current selectData, which holds the incoming
        // value or whatever the user last scrolled to.
        binding.commonWheelView.setSelectedItemPosition(dataList.indexOf(selectData));
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btCancel) {
            dismiss();
        } else if (i == R.id.btOk) {
            // Only OK reports, sending the string before dismissing; Cancel closes without a
            // callback.
            if (dialogConfirmListener != null) {
                dialogConfirmListener.onConfirmClick(selectData);
            }
            dismiss();
        }
    }
}
