/*
 * Lets the user choose between two language options and reports the confirmed index both to the
 * inherited string callback and to the local int callback. The starting index comes from initData
 * or setCheck, and initView checks the matching button before attaching the listener that tracks
 * later changes. OK commits the choice into lastIndex while Cancel restores it, so an instance
 * shown again opens at the last confirmed value.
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
import com.garvolin.connect.databinding.VoiceLanguageBinding;
import com.garvolin.library.util.ShapeUtil;

/**
 * Two-option language picker that reports "1" for rbChinese and "0" for rbEnglish (1 or 0 to
 * confirmListener). It starts from the "dlg_voice_language" argument or setCheck.
 */
public class VoiceDialog extends BaseDialogFragment<VoiceLanguageBinding> implements View.OnClickListener {

    private RadioButton[] rbs;
    /**
     * Holds the live selection, updated by the group listener; this is the value OK reports.
     */
    private int languageIndex;
    /**
     * Holds the last confirmed or set value, which Cancel uses to undo an unconfirmed change.
     */
    private int lastIndex;
    private ConfirmListener confirmListener;

    public VoiceDialog() {
    }

    public VoiceDialog(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    protected VoiceLanguageBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup container) {
        return VoiceLanguageBinding.inflate(inflater,container,false);
    }

    @Override
    protected void initData() {
        // Without arguments the value given to setCheck is kept.
        if (getArguments() == null) {
            return;
        }
        languageIndex = getArguments().getInt("dlg_voice_language");
        lastIndex = languageIndex;
    }

    @Override
    protected void initView() {
        rbs = new RadioButton[2];
        rbs[0] = binding.rbChinese;
        rbs[1] = binding.rbEnglish;
        for (RadioButton rb : rbs) {
            Drawable drawable = ShapeUtil.getIconSelectorCheck(R.mipmap.icon_rb_unchecked, R.mipmap.icon_rb_checked_a78e5b);
            rb.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }
        binding.btCancel.setBackground(MyApplication.getInstance().getDefaultThemeSelectDrawable(mContext));
        binding.btOk.setBackground(MyApplication.getInstance().getDefaultThemeSelectDrawable(mContext));
        binding.btCancel.setSelected(false);
        binding.btOk.setSelected(true);
        binding.btCancel.setTextColor(mContext.getResources().getColor(R.color.color_1C1C1E));
        binding.btOk.setTextColor(mContext.getResources().getColor(R.color.white));
        binding.btCancel.setOnClickListener(this);
        binding.btOk.setOnClickListener(this);
        // Only 1 selects rbChinese, and any other value selects rbEnglish, so a button is always
        // checked. languageIndex still keeps an out-of-range value until the user changes the
        // selection.
        binding.rgLanguage.check(languageIndex == 1 ? R.id.rbChinese : R.id.rbEnglish);
        // The listener is registered after the initial check, so that check leaves languageIndex
        // untouched.
        binding.rgLanguage.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rbChinese) {
                    languageIndex = 1;
                } else {
                    // Any id other than rbChinese yields 0, including -1 from a cleared group.
                    languageIndex = 0;
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btCancel) {
            dismiss();
            // For example, opened at 1, the user taps rbEnglish (0), and Cancel returns
            // languageIndex to 1 for the next showing.
            languageIndex = lastIndex;
        } else if (id == R.id.btOk) {
            dismiss();
            // Committing here makes the confirmed choice the value a later Cancel returns to.
            lastIndex = languageIndex;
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
        if (binding != null) {
            binding.rgLanguage.check(index == 1 ? R.id.rbChinese : R.id.rbEnglish);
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
