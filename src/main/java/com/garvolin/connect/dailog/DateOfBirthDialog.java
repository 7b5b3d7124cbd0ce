/*
 * Lets the user pick a year, month and day on three linked wheel pickers and returns them as
 * strings. initData seeds selectYear, selectMonth and selectDay from "dlg_year", "dlg_month" and
 * "dlg_day", falling back to "2012", "10" and "24". initView styles the three wheels the same way,
 * gives the month and day wheels the seeded year and month, and wires listeners that keep the
 * fields in step with the wheels, then applies the seeded selection. A year change resets month
 * and day to 01, and a month change resets only the day.
 */
package com.garvolin.connect.dailog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.base.BaseDialogFragment;
import com.garvolin.connect.databinding.DialogDateOfBirthBinding;
import com.garvolin.connect.util.Constants;
import com.garvolin.library.util.DpUtil;
import com.garvolin.library.widgets.WheelPicker;

public class DateOfBirthDialog extends BaseDialogFragment<DialogDateOfBirthBinding> implements View.OnClickListener {

    /**
     * These fields are kept as strings because they are what OK hands back. Month and day are
     * stored zero-padded once a wheel changes them, while seeded values keep whatever form the
     * arguments had.
     */
    private String selectYear, selectMonth, selectDay;


    @Override
    protected DialogDateOfBirthBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogDateOfBirthBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initData() {
        // The values must parse as integers, since initView runs Integer.parseInt on all three.
        selectYear = getArguments().getString("dlg_year", "2012");
        selectMonth = getArguments().getString("dlg_month", "10");
        selectDay = getArguments().getString("dlg_day", "24");

    }

    @Override
    protected void initView() {
        
        {
            binding.btCancel.setBackground(MyApplication.getInstance().getDeviceThemeSelectDrawable(mContext));
            binding.btOk.setBackground(MyApplication.getInstance().getDeviceThemeSelectDrawable(mContext));
            binding.btCancel.setSelected(false);
            binding.btOk.setSelected(true);
            binding.btCancel.setTextColor(mContext.getResources().getColor(R.color.color_1C1C1E));
            binding.btOk.setTextColor(mContext.getResources().getColor(R.color.white));
        }
        binding.btCancel.setOnClickListener(this);
        binding.btOk.setOnClickListener(this);

        binding.yearWheelView.setSelectedItemTextColor(getResources().getColor(R.color.color_A78E5B));
        binding.yearWheelView.setCyclic(false);
        binding.yearWheelView.setSelectItemColor(getResources().getColor(R.color.color_picker_item));
        // Out blur is turned on only when Constants.currentTheme equals 1, and the same check
        // repeats for each wheel.
        if (Constants.currentTheme == 1) {
            binding.yearWheelView.setHasOutBlur(true);
            binding.yearWheelView.setOutBlurColor(getResources().getColor(R.color.color_shadow));
        }
        binding.yearWheelView.setItemTextColor(getResources().getColor(R.color.color_BAB8B8));
        binding.yearWheelView.setItemTextSize(DpUtil.sp2px(mContext, 16));
        binding.yearWheelView.setItemTextSizeOther(DpUtil.sp2px(mContext, 14));
        binding.yearWheelView.setVisibleItemCount(3);
        binding.yearWheelView.setUnit(0, getString(R.string.UnitYear));
        binding.yearWheelView.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // Picking a year forces month and day to 01 on both the wheels and the fields, so
                // the stored values match what is shown. For example, choosing 1999 while 10/24
                // was selected yields 1999, 01, 01.
                selectYear = String.valueOf(data);
                binding.monthWheelView.setYearAndMonth(Integer.parseInt(selectYear), 1);
                binding.monthWheelView.setSelectedMonth(1);
                selectMonth = "01";
                binding.dayWheelView.setYearAndMonth(Integer.parseInt(selectYear), Integer.parseInt(selectMonth));
                binding.dayWheelView.setSelectedDay(1);
                selectDay = "01";
            }
        });

        // The month and day wheels get the seeded year and month before their selections are set
        // at the end of initView.
        binding.monthWheelView.setYearAndMonth(Integer.parseInt(selectYear), Integer.parseInt(selectMonth));
        binding.monthWheelView.setSelectedItemTextColor(getResources().getColor(R.color.color_A78E5B));
        binding.monthWheelView.setCyclic(false);
        binding.monthWheelView.setSelectItemColor(getResources().getColor(R.color.color_picker_item));
        if (Constants.currentTheme == 1) {
            binding.monthWheelView.setHasOutBlur(true);
            binding.monthWheelView.setOutBlurColor(getResources().getColor(R.color.color_shadow));
        }
        binding.monthWheelView.setItemTextColor(getResources().getColor(R.color.color_BAB8B8));
        binding.monthWheelView.setItemTextSize(DpUtil.sp2px(mContext, 16));
        binding.monthWheelView.setItemTextSizeOther(DpUtil.sp2px(mContext, 14));
        binding.monthWheelView.setVisibleItemCount(3);
        binding.monthWheelView.setUnit(0, getString(R.string.UnitMonth));
        binding.monthWheelView.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                selectMonth = String.valueOf(data);
                // Pads single-digit months, so 3 becomes "03" and the confirmed month has two
                // digits after a month pick.
                if (selectMonth.length() == 1)
                    selectMonth = "0" + selectMonth;
                binding.dayWheelView.setYearAndMonth(Integer.parseInt(selectYear), Integer.parseInt(selectMonth));
                // A new month resets the day to 01 but leaves the year as is.
                binding.dayWheelView.setSelectedDay(1);
                selectDay = "01";
            }
        });

        binding.dayWheelView.setYearAndMonth(Integer.parseInt(selectYear), Integer.parseInt(selectMonth));
        binding.dayWheelView.setSelectedItemTextColor(getResources().getColor(R.color.color_A78E5B));
        binding.dayWheelView.setCyclic(false);
        binding.dayWheelView.setSelectItemColor(getResources().getColor(R.color.color_picker_item));
        if (Constants.currentTheme == 1) {
            binding.dayWheelView.setHasOutBlur(true);
            binding.dayWheelView.setOutBlurColor(getResources().getColor(R.color.color_shadow));
        }
        binding.dayWheelView.setItemTextColor(getResources().getColor(R.color.color_BAB8B8));
        binding.dayWheelView.setItemTextSize(DpUtil.sp2px(mContext, 16));
        binding.dayWheelView.setItemTextSizeOther(DpUtil.sp2px(mContext, 14));
        binding.dayWheelView.setVisibleItemCount(3);
        binding.dayWheelView.setUnit(0, getString(R.string.UnitDay));
        binding.dayWheelView.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // Uses the same padding as the month, so 7 becomes "07".
                selectDay = String.valueOf(data);
                if (selectDay.length() == 1)
                    selectDay = "0" + selectDay;
            }
        });

        // The selections are applied last, after every wheel has been styled and given its
        // listener, in year, month, day order.
        binding.yearWheelView.setSelectedYear(Integer.parseInt(selectYear));
        binding.monthWheelView.setSelectedMonth(Integer.parseInt(selectMonth));
        binding.dayWheelView.setSelectedDay(Integer.parseInt(selectDay));
    }

    @Override
    public void onClick(View v) {
        // Only Cancel and OK close the dialog, and Cancel skips the callback. Any other id returns
        // without dismissing.
        switch (v.getId()) {
            case R.id.btCancel:
                break;
            case R.id.btOk:
                if (dialogConfirmListener != null)
                    dialogConfirmListener.onConfirmClick(selectYear, selectMonth, selectDay);
                break;
            default:
                return;
        }
        dismiss();
    }
}
