/*
 * Lets the user pick one of two radio options and reports the confirmed choice to two optional
 * callbacks. initData or setCheck supplies the starting index. initView then styles the buttons,
 * checks the matching radio button and only afterwards attaches the listener that keeps
 * languageIndex in step with the group. On OK the index goes as a string to the inherited
 * dialogConfirmListener and as an int to ConfirmListener, while Cancel restores lastIndex.
 */
package com.garvolin.connect.dailog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;


import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.base.BaseDialogFragment;
import com.garvolin.connect.databinding.VoiceAssistantBinding;
import com.garvolin.library.util.ShapeUtil;

/**
 * Two-option picker whose choice is reported as "0" for rbOn or "1" for rbOff (0 or 1 to
 * confirmListener). The starting value comes from the "dlg_assistant" argument or setCheck.
 */
public class VoiceAssistantDialog extends BaseDialogFragment<VoiceAssistantBinding> implements View.OnClickListener {

    private RadioButton[] rbs;
    /**
     * Tracks the checked button while the dialog is open, and OK reports this value.
     */
    private int languageIndex;
    /**
     * This is the value Cancel falls back to, copied from languageIndex when the view is built.
     */
    private int lastIndex;
    private ConfirmListener confirmListener;

    public VoiceAssistantDialog() {
    }

    public VoiceAssistantDialog(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    protected VoiceAssistantBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup container) {
        return VoiceAssistantBinding.inflate(inflater,container,false);
    }

    @Override
    protected void initData() {
        // Without arguments the value given to setCheck is kept; a missing key reads as 0.
        if (getArguments() != null) languageIndex = getArguments().getInt("dlg_assistant");
    }

    @Override
    protected void initView() {
        rbs = new RadioButton[2];
        rbs[0] = binding.rbOn;
        rbs[1] = binding.rbOff;
        binding.btCancel.setBackground(MyApplication.getInstance().getDefaultThemeSelectDrawable(mContext));
        binding.btOk.setBackground(MyApplication.getInstance().getDefaultThemeSelectDrawable(mContext));
        binding.btCancel.setSelected(false);
        binding.btOk.setSelected(true);
        binding.btCancel.setTextColor(mContext.getResources().getColor(R.color.color_1C1C1E));
        binding.btOk.setTextColor(mContext.getResources().getColor(R.color.white));
        binding.btCancel.setOnClickListener(this);
        binding.btOk.setOnClickListener(this);
        for (RadioButton rb : rbs) {
            // The icon is placed at the end of each button and switches image with the button's
            // checked state.
            Drawable drawable = ShapeUtil.getIconSelectorCheck(R.mipmap.icon_rb_unchecked, R.mipmap.icon_rb_checked_a78e5b);
            rb.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }
        lastIndex = languageIndex;
        // A value other than 0 or 1 leaves no button checked, and languageIndex keeps that value
        // until the user picks an option.
        if (languageIndex == 0) {
            binding.rgLanguage.check(R.id.rbOn);
        } else if (languageIndex == 1) {
            binding.rgLanguage.check(R.id.rbOff);
        }
        // The listener is attached after the initial check, so that check does not pass through
        // it; from here on, every change in the group rewrites languageIndex.
        binding.rgLanguage.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rbOn) {
                    languageIndex = 0;
                } else {
                    // Any id other than rbOn maps to 1, including the -1 the group sends when it
                    // is cleared.
                    languageIndex = 1;
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btCancel) {
            dismiss();
            // Restoring the index after dismiss lets a reused instance reopen at the earlier
            // value. For example, starting at 1, the user picks 0, then Cancel sets languageIndex
            // back to 1.
            languageIndex = lastIndex;
        } else if (id == R.id.btOk) {
            dismiss();
            // Both listeners are optional, and when both are set they receive the same choice.
            if (dialogConfirmListener != null) {
                dialogConfirmListener.onConfirmClick(String.valueOf(languageIndex));
            }
            if (confirmListener != null) {
                confirmListener.onConfirmClick(languageIndex);
            }
        }
    }

    /**
     * Sets the value the dialog opens with and Cancel returns to; a view already built is checked
     * too.
     */
    public void setCheck(int index) {
        if (binding != null && (index == 0 || index == 1)) {
            binding.rgLanguage.check(index == 0 ? R.id.rbOn : R.id.rbOff);
        }
        // Set after the check, whose listener maps the button back to an index.
        languageIndex = index;
        lastIndex = index;
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface ConfirmListener {
        void onConfirmClick(int index);
    }
}
