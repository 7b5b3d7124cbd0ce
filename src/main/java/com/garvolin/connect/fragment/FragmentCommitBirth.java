/*
 * Lets the user pick a birth date on three linked year, month and day wheels and returns it from
 * getData as a zero-padded year-month-day string. The starting date is the birthday stored in
 * SPUtils, cut out by character positions, or a fixed default when nothing is stored. Picking a
 * year resets month and day to 01, and picking a month resets the day to 01, so the day wheel is
 * rebuilt for the chosen year and month. The selection fields live beyond the view and are pushed
 * back into the wheels on every resume.
 */
package com.garvolin.connect.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.base.BaseFragment;
import com.garvolin.connect.databinding.FragmentCommitBirthBinding;
import com.garvolin.connect.util.SPUtils;
import com.garvolin.library.util.DpUtil;
import com.garvolin.library.util.StringUtil;
import com.garvolin.library.widgets.WheelPicker;

public class FragmentCommitBirth extends BaseFragment<FragmentCommitBirthBinding> {

    /**
     * Overwritten in onViewCreated before any use; month and day are kept as two-digit strings.
     */
    private String selectYear = "2012", selectMonth = "10", selectDay = "24";
    private String dataValue;

    @Override
    protected FragmentCommitBirthBinding onCreateViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentCommitBirthBinding.inflate(inflater, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dataValue = new SPUtils(mContext).getBirthday();
        // The stored value is cut by fixed positions, so it must be laid out as yyyy-MM-dd.
        // Example: "1995-07-03" gives "1995", "07" and "03"; an empty value gives 2010, 10 and 24.
        selectYear = StringUtil.isEmpty(dataValue) ? "2010" : dataValue.substring(0, 4);
        selectMonth = StringUtil.isEmpty(dataValue) ? "10" : dataValue.substring(5, 7);
        selectDay = StringUtil.isEmpty(dataValue) ? "24" : dataValue.substring(8);

        binding.yearWheelView.setSelectedItemTextColor(getResources().getColor(R.color.color_A78E5B));
        binding.yearWheelView.setCyclic(false);
        binding.yearWheelView.setSelectItemColor(getResources().getColor(R.color.color_F8F8F8));
        binding.yearWheelView.setTypefaceAll(MyApplication.boldPro, MyApplication.regularPro);
        binding.yearWheelView.setItemTextColor(getResources().getColor(R.color.color_BAB8B8));
        binding.yearWheelView.setItemTextSize(DpUtil.sp2px(mContext, 26));
        binding.yearWheelView.setItemTextSizeOther(DpUtil.sp2px(mContext, 22));
        binding.yearWheelView.setVisibleItemCount(7);
        binding.yearWheelView.setUnit(0, getString(R.string.UnitYear));
        binding.yearWheelView.setItemAlign(2);
        binding.yearWheelView.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                selectYear = String.valueOf(data);
                // Example: picking 2000 builds the month wheel for 2000, selects month 1, rebuilds
                // the day wheel for 2000-01 and selects day 1, so the fields read 2000, "01",
                // "01".
                binding.monthWheelView.setYearAndMonth(Integer.parseInt(selectYear), 1);
                binding.monthWheelView.setSelectedMonth(1);
                selectMonth = "01";
                binding.dayWheelView.setYearAndMonth(Integer.parseInt(selectYear), Integer.parseInt(selectMonth));
                binding.dayWheelView.setSelectedDay(1);
                selectDay = "01";
            }
        });

        // Month and day wheels get their ranges from the starting year and month here, before the
        // selections are applied at the end of onViewCreated.
        binding.monthWheelView.setYearAndMonth(Integer.parseInt(selectYear), Integer.parseInt(selectMonth));
        binding.monthWheelView.setSelectedItemTextColor(getResources().getColor(R.color.color_A78E5B));
        binding.monthWheelView.setCyclic(false);
        binding.monthWheelView.setSelectItemColor(getResources().getColor(R.color.color_F8F8F8));
        binding.monthWheelView.setTypefaceAll(MyApplication.boldPro, MyApplication.regularPro);
        binding.monthWheelView.setItemTextColor(getResources().getColor(R.color.color_BAB8B8));
        binding.monthWheelView.setItemTextSize(DpUtil.sp2px(mContext, 26));
        binding.monthWheelView.setItemTextSizeOther(DpUtil.sp2px(mContext, 22));
        binding.monthWheelView.setVisibleItemCount(7);
        binding.monthWheelView.setUnit(0, getString(R.string.UnitMonth));
        binding.monthWheelView.setItemAlign(0);
        binding.monthWheelView.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                selectMonth = String.valueOf(data);
                // Wheel values can arrive unpadded; 7 becomes "07" so getData keeps a fixed width.
                if (selectMonth.length() == 1) {
                    selectMonth = "0" + selectMonth;
                }
                binding.dayWheelView.setYearAndMonth(Integer.parseInt(selectYear), Integer.parseInt(selectMonth));
                binding.dayWheelView.setSelectedDay(1);
                selectDay = "01";
            }
        });

        // The day wheel's range depends on both year and month, so it is set up after both fields
        // hold their starting values.
        binding.dayWheelView.setYearAndMonth(Integer.parseInt(selectYear), Integer.parseInt(selectMonth));
        binding.dayWheelView.setSelectedItemTextColor(getResources().getColor(R.color.color_A78E5B));
        binding.dayWheelView.setCyclic(false);
        binding.dayWheelView.setSelectItemColor(getResources().getColor(R.color.color_F8F8F8));
        binding.dayWheelView.setTypefaceAll(MyApplication.boldPro, MyApplication.regularPro);
        binding.dayWheelView.setItemAlign(0);
        binding.dayWheelView.setItemTextColor(getResources().getColor(R.color.color_BAB8B8));
        binding.dayWheelView.setItemTextSize(DpUtil.sp2px(mContext, 26));
        binding.dayWheelView.setItemTextSizeOther(DpUtil.sp2px(mContext, 22));
        binding.dayWheelView.setVisibleItemCount(7);
        binding.dayWheelView.setUnit(0, getString(R.string.UnitDay));
        binding.dayWheelView.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                selectDay = String.valueOf(data);
                if (selectDay.length() == 1) {
                    selectDay = "0" + selectDay;
                }
            }
        });

        // The selections are applied last, after every wheel has its range and listener.
        binding.yearWheelView.setSelectedYear(Integer.parseInt(selectYear));
        binding.monthWheelView.setSelectedMonth(Integer.parseInt(selectMonth));
        binding.dayWheelView.setSelectedDay(Integer.parseInt(selectDay));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fields keep the last picks, so the wheels are set back to them each time the
        // fragment resumes.
        binding.yearWheelView.setSelectedYear(Integer.parseInt(selectYear));
        binding.monthWheelView.setSelectedMonth(Integer.parseInt(selectMonth));
        binding.dayWheelView.setSelectedDay(Integer.parseInt(selectDay));
    }

    /**
     * Example: "2010", "10" and "24" give "2010-10-24".
     */
    public String getData() {
        return selectYear + "-" + selectMonth + "-" + selectDay;
    }
}
