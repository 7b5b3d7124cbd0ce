/*
 * Lets the user pick one of five auto-off choices and reports its radio position, 0 for R0Minute
 * through 4 for R60Minute. setCheck and setDismissValue are called before showing: the first
 * stores the starting position and the button id to check, and the second hides the option whose
 * minute value matches. While the dialog is open, a checked-change listener keeps radioIndex
 * current. OK reports it and saves it in radioInitial, and Cancel rolls the selection back to
 * radioInitial.
 */
package com.garvolin.connect.dailog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.base.BaseDialogFragment;
import com.garvolin.connect.databinding.DialogAutoOffBinding;
import com.garvolin.library.util.ShapeUtil;

/**
 * Auto-off picker. OK reports the radio position 0 to 4, not a number of minutes: as a string to
 * dialogConfirmListener and as an int to confirmListener.
 */
public class AutoOffDialog extends BaseDialogFragment<DialogAutoOffBinding> implements View.OnClickListener {

    /**
     * Five buttons in position order, used only to give each the same check icon.
     */
    private RadioButton[] rbs;
    /**
     * Radio button id that initView checks; only setCheck sets it, so without that call it stays
     * 0.
     */
    private int check;
    /**
     * Position sent on OK; set by setCheck and by the checked-change listener.
     */
    private int radioIndex;
    /**
     * Last position given to setCheck or confirmed with OK; Cancel returns to it.
     */
    private int radioInitial;
    /**
     * Minute value of the option to hide; -1 matches none of 0, 5, 15, 30 or 60, so all five stay
     * visible.
     */
    private int type = -1;
    private ConfirmListener confirmListener;

    public AutoOffDialog() {
    }

    public AutoOffDialog(Context context) {
        this.mContext = context;
    }

    @Override
    protected void initView() {
        rbs = new RadioButton[5];
        rbs[0] = binding.R0Minute;
        rbs[1] = binding.R5Minute;
        rbs[2] = binding.R15Minute;
        rbs[3] = binding.R30Minute;
        rbs[4] = binding.R60Minute;
        binding.btCancel.setBackground(MyApplication.getInstance().getDefaultThemeSelectDrawable(mContext));
        binding.btOk.setBackground(MyApplication.getInstance().getDefaultThemeSelectDrawable(mContext));
        binding.btCancel.setSelected(false);
        binding.btOk.setSelected(true);
        binding.btCancel.setTextColor(mContext.getResources().getColor(R.color.color_1C1C1E));
        binding.btOk.setTextColor(mContext.getResources().getColor(R.color.white));
        // Runs before the listener is attached, so this check leaves radioIndex as setCheck left
        // it.
        binding.rRadioGroup.check(check);
        String string = getContext().getResources().getString(R.string.power_off_des);
        binding.tvAutoDes.setText(string);
        binding.btCancel.setOnClickListener(this);
        binding.btOk.setOnClickListener(this);
        for (RadioButton r : rbs) {
            r.setCompoundDrawablesWithIntrinsicBounds(null, null, ShapeUtil.getIconSelectorCheck(R.mipmap.icon_rb_unchecked, R.mipmap.icon_rb_checked_a78e5b), null);
        }
        // Each option is hidden only when type equals its minute value; setDismissValue(15) hides
        // R15Minute and leaves the other four.
        binding.R0Minute.setVisibility(type == 0 ? View.GONE : View.VISIBLE);
        binding.R5Minute.setVisibility(type == 5 ? View.GONE : View.VISIBLE);
        binding.R15Minute.setVisibility(type == 15 ? View.GONE : View.VISIBLE);
        binding.R30Minute.setVisibility(type == 30 ? View.GONE : View.VISIBLE);
        binding.R60Minute.setVisibility(type == 60 ? View.GONE : View.VISIBLE);

        binding.rRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Ids outside the five, such as -1 from a cleared group, hit default and leave
                // radioIndex unchanged.
                switch (checkedId) {
                    case R.id.R0Minute:
                        radioIndex = 0;
                        break;
                    case R.id.R5Minute:
                        radioIndex = 1;
                        break;
                    case R.id.R15Minute:
                        radioIndex = 2;
                        break;
                    case R.id.R30Minute:
                        radioIndex = 3;
                        break;
                    case R.id.R60Minute:
                        radioIndex = 4;
                        break;
                    default:
                }
            }
        });
    }

    @Override
    protected DialogAutoOffBinding onCreateViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return DialogAutoOffBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initData() {

    }


    /**
     * Read only in initView, so it has to be called before the view is built to take effect.
     */
    public void setDismissValue(int value) {
        this.type = value;

    }


    /**
     * Stores state only and does not touch a built view. Positions 0 to 3 map to their own
     * buttons; any other value, for example 7 or -1, checks R60Minute while radioIndex keeps the
     * raw value.
     */
    public void setCheck(int value) {
        this.radioIndex = value;
        this.radioInitial = value;
        if (value == 0) {
            check = R.id.R0Minute;
        } else if (value == 1) {
            check = R.id.R5Minute;
        } else if (value == 2) {
            check = R.id.R15Minute;
        } else if (value == 3) {
            check = R.id.R30Minute;
        } else {
            check = R.id.R60Minute;
        }

    }


    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btCancel) {
            // radioInitial holds the last value given to setCheck or confirmed by OK. Cancel
            // restores the selection to it.
            setCheck(radioInitial);
            // setCheck only stored the id, so the group is checked here; this fires the listener,
            // which sets radioIndex to the same position.
            binding.rRadioGroup.check(check);
            dismiss();
        } else if (i == R.id.btOk) {
            dismiss();
            if (dialogConfirmListener != null) {
                dialogConfirmListener.onConfirmClick(String.valueOf(radioIndex));
            }
            if (confirmListener != null) {
                confirmListener.onConfirmClick(radioIndex);
            }
            // Saved after the callbacks, so a later Cancel returns to this confirmed position
            // rather than the older setCheck value.
            radioInitial = radioIndex;
        }
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * Callback for OK carrying the radio position 0 to 4, not a number of minutes.
     */
    public interface ConfirmListener {
        void onConfirmClick(int position);
    }
}
