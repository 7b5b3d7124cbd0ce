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
import com.garvolin.connect.databinding.DialogLanguageBinding;
import com.garvolin.library.util.ShapeUtil;

/**
 * Language picker. Pressing OK reports the selected language tag through dialogConfirmListener as
 * a decimal string, e.g. "3" for Japanese, and through confirmListener as an int.
 */
public class LanguageDialog extends BaseDialogFragment<DialogLanguageBinding> implements View.OnClickListener {

    private RadioButton[] rbs;
    private int languageIndex;
    private ConfirmListener confirmListener;

    public LanguageDialog() {
    }

    public LanguageDialog(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    protected DialogLanguageBinding onCreateViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return DialogLanguageBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // The array order only drives the check-icon loop below. It does not follow the tag
        // values.
        rbs = new RadioButton[8];
        rbs[0] = binding.rbChinese;
        rbs[1] = binding.rbTraditionalChineseHK;
        rbs[2] = binding.rbTraditionalChineseTW;
        rbs[3] = binding.rbEnglish;
        rbs[4] = binding.rbJapanese;
        rbs[5] = binding.rbKorean;
        rbs[6] = binding.rbFrench;
        rbs[7] = binding.rbSpanish;
        // French and Spanish stay in the group and in both mappings. A stored tag of 7 or 8 still
        // checks a hidden button.
        binding.rbFrench.setVisibility(View.GONE);
        binding.rbSpanish.setVisibility(View.GONE);
        for (RadioButton r : rbs) {
            r.setCompoundDrawablesWithIntrinsicBounds(null, null, ShapeUtil.getIconSelectorCheck(R.mipmap.icon_rb_unchecked, R.mipmap.icon_rb_checked_a78e5b), null);
        }
        binding.btCancel.setOnClickListener(this);
        binding.btOk.setOnClickListener(this);
        binding.btCancel.setBackground(MyApplication.getInstance().getDefaultThemeSelectDrawable(mContext));
        binding.btOk.setBackground(MyApplication.getInstance().getDefaultThemeSelectDrawable(mContext));
        binding.btCancel.setSelected(false);
        binding.btOk.setSelected(true);
        binding.btCancel.setTextColor(mContext.getResources().getColor(R.color.color_1C1C1E));
        binding.btOk.setTextColor(mContext.getResources().getColor(R.color.white));

        setCheck();
        // The listener is attached after the initial check, so that check does not overwrite
        // languageIndex. This mapping must stay the inverse of the one in setCheck.
        binding.rgLanguage.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rbChinese) {//简体
                    languageIndex = MyApplication.CHINESE;
                } else if (checkedId == R.id.rbEnglish) {//英文
                    languageIndex = MyApplication.ENGLISH;
                } else if (checkedId == R.id.rbJapanese) {//日语
                    languageIndex = MyApplication.JAPANESE;
                } else if (checkedId == R.id.rbTraditionalChineseHK) {//繁体
                    languageIndex = MyApplication.TRADITIONAL_CHINESE_HK;
                } else if (checkedId == R.id.rbKorean) {//韩语
                    languageIndex = MyApplication.KOREAN;
                } else if (checkedId == R.id.rbTraditionalChineseTW) {//繁体tw
                    languageIndex = MyApplication.TRADITIONAL_CHINESE_TW;
                } else if (checkedId == R.id.rbFrench) {//法语
                    languageIndex = MyApplication.FRENCH;
                } else if (checkedId == R.id.rbSpanish) {//西班牙语
                    languageIndex = MyApplication.SPANISH;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Cancel only dismisses and reports nothing.
            case R.id.btCancel:
                dismiss();
                break;
            case R.id.btOk:
                dismiss();
                if (dialogConfirmListener != null) {
                    dialogConfirmListener.onConfirmClick(String.valueOf(languageIndex));
                }
                if (confirmListener != null) {
                    confirmListener.onConfirmClick(languageIndex);
                }
                break;
        }
    }

    /**
     * Checks the button of MyApplication.languageTag. initView calls it; called before the view
     * is built, it only sets the value OK reports.
     */
    public void setCheck() {
        if (binding != null) {
            // Mapping: 1 simplified Chinese, 3 Japanese, 4 Traditional Chinese HK, 5 Korean, 6
            // Traditional Chinese TW, 7 French, 8 Spanish. Any other tag, 2 included, shows English.
            binding.rgLanguage.check(MyApplication.languageTag == MyApplication.CHINESE ? R.id.rbChinese :
                    (MyApplication.languageTag == MyApplication.JAPANESE ? R.id.rbJapanese :
                            (MyApplication.languageTag == MyApplication.KOREAN ? R.id.rbKorean :
                                    (MyApplication.languageTag == MyApplication.TRADITIONAL_CHINESE_TW ? R.id.rbTraditionalChineseTW :
                                            (MyApplication.languageTag == MyApplication.TRADITIONAL_CHINESE_HK ? R.id.rbTraditionalChineseHK :
                                                    (MyApplication.languageTag == MyApplication.FRENCH ? R.id.rbFrench :
                                                            (MyApplication.languageTag == MyApplication.SPANISH ? R.id.rbSpanish : R.id.rbEnglish)))))));
        }
        // If the selection is not changed, OK reports this raw tag. For example, tag 0 shows
        // English but reports "0". It is set after the check, whose listener maps the button back.
        languageIndex = MyApplication.languageTag;
    }

    /**
     * Japanese is offered on every screen (initView leaves rbJapanese shown); this keeps it shown
     * on a view already built.
     */
    public void setShowJapan() {
        if (binding != null) {
            binding.rbJapanese.setVisibility(View.VISIBLE);
        }
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface ConfirmListener {
        void onConfirmClick(int languageIndex);
    }
}
