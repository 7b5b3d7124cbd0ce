/*
 * Presents a year/month/day picker made of three NumberPickerNew widgets, opened on today's date
 * and confirmed through the inherited dialogConfirmListener. initView seeds the pickers from
 * Calendar, sets their ranges, and registers this class as the formatter, value listener and
 * scroll listener of each one. Changing the year or month calls checkMaxDay, which resizes the day
 * range to the month's length. The divider of each picker is hidden via reflection. OK dismisses
 * the dialog and then reports the three values as unpadded strings.
 */
package com.garvolin.connect.dailog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.base.BaseDialogFragment;
import com.garvolin.connect.databinding.DialogDateSelectBinding;
import com.garvolin.connect.view.NumberPickerNew;

import java.lang.reflect.Field;
import java.util.Calendar;

public class DateSelectDialog extends BaseDialogFragment<DialogDateSelectBinding> implements View.OnClickListener, NumberPicker.OnValueChangeListener, NumberPicker.OnScrollListener, NumberPicker.Formatter {

    /**
     * calendar, year, month and day hold today's date, read once in initView, and serve only to
     * seed the pickers.
     */
    private Calendar calendar;
    private int year;
    private int month;
    private int day;

    @Override
    public String format(int value) {
        // Gives every picker a two-digit display, so 5 shows as "05" while 12 and 2024 are left as
        // they are.
        String temp = String.valueOf(value);
        if (value < 10) temp = "0" + temp;
        return temp;
    }

    @Override
    public void onScrollStateChange(NumberPicker numberPicker, int scrollState) {
        // Runs on every scroll state change of any of the three pickers, whatever the state value.
        numberPicker.performClick();
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // Only year and month changes affect the number of days, so day changes need no action.
        switch (picker.getId()){
            case R.id.npYear:
                checkMaxDay();
                break;
            case R.id.npMonth:
                checkMaxDay();
                break;
        }
    }

    public DateSelectDialog() {
    }

    public DateSelectDialog(Context mContext) {
        this.mContext = mContext;
    }


    @Override
    protected DialogDateSelectBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogDateSelectBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initData() {
        // setStyle only takes effect if it is called before the DialogFragment builds its dialog.
        this.setStyle(STYLE_NORMAL, R.style.DialogDateSelect);

    }

    @Override
    protected void initView() {
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so January (0) becomes 1 to fit the 1–12 range of npMonth.
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        binding.npDay.setMInputStyle(18F);
        binding.npMonth.setMInputStyle(18F);
        binding.npYear.setMInputStyle(18F);
        binding.npYear.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        binding.npMonth.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        binding.npDay.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Years are limited to 2020–2050. The day range starts at 1–31 and is narrowed by
        // checkMaxDay below.
        binding.npYear.setMaxValue(2050);
        binding.npYear.setMinValue(2020);
        binding.npYear.setValue(year);
        binding.npYear.setFormatter(this);
        binding.npYear.setOnValueChangedListener(this);
        binding.npYear.setOnScrollListener(this);
        binding.npMonth.setMaxValue(12);
        binding.npMonth.setMinValue(1);
        binding.npMonth.setValue(month);
        binding.npMonth.setFormatter(this);
        binding.npMonth.setOnValueChangedListener(this);
        binding.npMonth.setOnScrollListener(this);
        binding.npDay.setMaxValue(31);
        binding.npDay.setMinValue(1);
        binding.npDay.setValue(day);
        binding.npDay.setFormatter(this);
        binding.npDay.setOnValueChangedListener(this);
        binding.npDay.setOnScrollListener(this);
        // Called after all three values are set, so the day limit matches today's month. For
        // example, month 4 gives 30, and NumberPicker pulls a higher current day down to the new
        // maximum.
        checkMaxDay();
        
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

        setNumberPickerDivider(binding.npYear);
        setNumberPickerDivider(binding.npMonth);
        setNumberPickerDivider(binding.npDay);
    }

    public void checkMaxDay() {
        // Any year divisible by 4 counts as leap here. So 2024 with month 2 gives 29, 2023 with
        // month 2 gives 28, and month 4 gives 30.
        if (binding.npYear.getValue() % 4 == 0 && binding.npMonth.getValue() == 2) {
            binding.npDay.setMaxValue(29);
        } else if (binding.npYear.getValue() % 4 != 0 && binding.npMonth.getValue() == 2) {
            binding.npDay.setMaxValue(28);
        } else if (binding.npMonth.getValue() == 1 || binding.npMonth.getValue() == 3 ||
                binding.npMonth.getValue() == 5 || binding.npMonth.getValue() == 7 ||
                binding.npMonth.getValue() == 8 || binding.npMonth.getValue() == 10 ||
                binding.npMonth.getValue() == 12) {
            binding.npDay.setMaxValue(31);
        } else {
            binding.npDay.setMaxValue(30);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btCancel:
                dismiss();
                break;
            case R.id.btOk:
                // The dialog is dismissed before the listener runs, and the values are read from
                // the pickers afterwards. Month and day go out unpadded, for example "3" rather
                // than "03".
                dismiss();
                if (dialogConfirmListener != null)
                    dialogConfirmListener.onConfirmClick(String.valueOf(binding.npYear.getValue()), String.valueOf(binding.npMonth.getValue()), String.valueOf(binding.npDay.getValue()));
                break;
        }
    }

    /***
     * Hides the NumberPicker selection divider by setting its height to 0
     *
     * @param numberPickerNew
     */
    private void setNumberPickerDivider(NumberPickerNew numberPickerNew) {
        // getDeclaredFields on NumberPicker.class lists only that class's own fields, which is
        // where the private divider height is declared. If the field is not found, the loop ends
        // and the divider stays unchanged.
        Field pf[] = NumberPicker.class.getDeclaredFields();
        for (Field f : pf) {
            if (f.getName().equals("mSelectionDividerHeight")) {
                f.setAccessible(true);
                try {
                    // An IllegalAccessException is only printed, and the picker keeps its divider.
                    f.set(numberPickerNew, 0);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }
}
