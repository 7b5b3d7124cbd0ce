/*
 * Lets the user pick male or female with a radio group. On OK, it reports the choice through
 * dialogConfirmListener as "1" for male or "0" for female. The starting choice comes from the
 * "dlg_gender" argument, and Cancel closes without calling the listener.
 */
package com.garvolin.connect.dailog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.base.BaseDialogFragment;
import com.garvolin.connect.databinding.DialogGenderBinding;
import com.garvolin.library.util.ShapeUtil;

/**
 * 自定义性别选择弹窗
 */
public class GenderDialog extends BaseDialogFragment<DialogGenderBinding> implements View.OnClickListener {
    /**
     * Encoding shared with the caller: 1 means male and 0 means female.
     */
    private int selectGender = 1;

    @Override
    protected DialogGenderBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogGenderBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initData() {
        // A missing key gives 1 (male). The arguments themselves must not be null.
        selectGender = getArguments().getInt("dlg_gender", 1);
    }

    @Override
    protected void initView() {
        // Each radio button gets a checked/unchecked icon as its right-hand compound drawable.
        binding.rbMale.setCompoundDrawablesWithIntrinsicBounds(null, null, ShapeUtil.getIconSelectorCheck(R.mipmap.icon_rb_unchecked, R.mipmap.icon_rb_checked_a78e5b), null);
        binding.rbFemale.setCompoundDrawablesWithIntrinsicBounds(null, null, ShapeUtil.getIconSelectorCheck(R.mipmap.icon_rb_unchecked, R.mipmap.icon_rb_checked_a78e5b), null);
        binding.btCancel.setOnClickListener(this);
        binding.btOk.setOnClickListener(this);
        binding.btCancel.setBackground(MyApplication.getInstance().getDefaultThemeSelectDrawable(mContext));
        binding.btOk.setBackground(MyApplication.getInstance().getDefaultThemeSelectDrawable(mContext));
        binding.btCancel.setSelected(false);
        binding.btOk.setSelected(true);
        binding.btCancel.setTextColor(mContext.getResources().getColor(R.color.color_1C1C1E));
        binding.btOk.setTextColor(mContext.getResources().getColor(R.color.white));

        // Only 1 selects Male; any other value, such as 0 or 2, selects Female. The change
        // listener is attached after this call, so selectGender keeps the argument value until the
        // user taps a radio button.
        binding.rgGender.check(selectGender == 1 ? R.id.rbMale : R.id.rbFemale);
        binding.rgGender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rbMale) {
                    selectGender = 1;
                } else if (checkedId == R.id.rbFemale) {
                    selectGender = 0;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btCancel) {
            dismiss();
        } else if (id == R.id.btOk) {
            if (dialogConfirmListener != null) dialogConfirmListener.onConfirmClick(String.valueOf(selectGender));
            dismiss();
        }
    }
}
