/*
 * Shows a three-choice picker whose result is an index 0, 1 or 2, tied to the radio buttons
 * rbDefAss, rbXWei and rbOff in that order. initData and setCheck supply the starting index.
 * initView checks the matching button and attaches a listener that keeps languageIndex in step
 * with the user's choice. onClick either reports that index or restores the value saved in
 * lastIndex. A learn-more line, built as styled text and shown only while the middle option is
 * checked, opens a page picked from the app language and theme.
 */
package com.garvolin.connect.dailog;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.base.ArcIITipsLearnMore;
import com.garvolin.connect.base.BaseDialogFragment;
import com.garvolin.connect.databinding.ArciiVoiceAssistantBinding;
import com.garvolin.connect.util.Constants;
import com.garvolin.library.util.ShapeUtil;

/**
 * Three-option dialog. OK reports the chosen index as the string "0", "1" or "2" through
 * dialogConfirmListener, and as an int through confirmListener.
 */
public class ArcIIVoiceAssistantDialog extends BaseDialogFragment<ArciiVoiceAssistantBinding> implements View.OnClickListener {
    public ArcIIVoiceAssistantDialog() {
    }

    /**
     * initView reads mContext for colors, strings and button drawables, so this constructor hands
     * it in before the view is built.
     */
    public ArcIIVoiceAssistantDialog(Context context) {
        this.mContext = context;

    }

    /**
     * The three buttons in index order, kept so one loop can give each the same check icon.
     */
    private RadioButton[] rbs;
    /**
     * Current choice: set by initData or setCheck, rewritten by the checked-change listener, and
     * sent out on OK.
     */
    private int languageIndex;
    /**
     * Index that Cancel puts back into languageIndex; taken from languageIndex when the view is
     * built, and from setCheck.
     */
    private int lastIndex;
    private ConfirmListener confirmListener;

    @Override
    protected void initData() {
        // If the "dlg_assistant" key is absent, getInt yields 0, which selects the first option.
        // Without arguments the value given to setCheck is kept.
        if (getArguments() != null) languageIndex = getArguments().getInt("dlg_assistant");
    }

    @Override
    protected void initView() {
        rbs = new RadioButton[3];
        rbs[0] = binding.rbDefAss;
        rbs[1] = binding.rbXWei;
        rbs[2] = binding.rbOff;
        // Both buttons share one selector drawable and the selected flag decides which state it
        // draws, so OK shows as the highlighted one.
        binding.btCancel.setBackground(MyApplication.getInstance().getDefaultThemeSelectDrawable(mContext));
        binding.btOk.setBackground(MyApplication.getInstance().getDefaultThemeSelectDrawable(mContext));
        binding.btCancel.setSelected(false);
        binding.btOk.setSelected(true);

        binding.btCancel.setTextColor(mContext.getResources().getColor(R.color.color_1C1C1E));
        binding.btOk.setTextColor(mContext.getResources().getColor(R.color.white));
        String text = mContext.getString(R.string.TipsLearnMore);
        // Every span below runs from 0 to end, so size, color and the learn-more span all cover
        // the whole string.
        int end = text.length();
        // Learn-more page depends on app language and theme
        ArcIITipsLearnMore arcIITipsLearnMore = MyApplication.languageTag == MyApplication.CHINESE ? new ArcIITipsLearnMore(getContext(), Constants.currentTheme == 1 ? "https://www.audio-vendor.example/static/remarksWhite4.html" : "https://www.audio-vendor.example/static/remarks4.html")
                : MyApplication.languageTag == MyApplication.JAPANESE ? new ArcIITipsLearnMore(getContext(), Constants.currentTheme == 1 ? "https://www.audio-vendor.example/static/remarksJpWhite4.html" : "https://www.audio-vendor.example/static/remarksJp4.html")
                : MyApplication.languageTag == MyApplication.KOREAN ? new ArcIITipsLearnMore(getContext(), Constants.currentTheme == 1 ? "https://www.audio-vendor.example/static/remarksKrWhite4.html" : "https://www.audio-vendor.example/static/remarksKr4.html")
                : new ArcIITipsLearnMore(getContext(), Constants.currentTheme == 1 ? "https://www.audio-vendor.example/static/remarksEnWhite14.html" : "https://www.audio-vendor.example/static/remarksEn4.html");
        SpannableStringBuilder spannableLearnMore = new SpannableStringBuilder(text);
        // The true flag makes 12 a dip size, so the text scales with screen density rather than
        // being raw pixels.
        spannableLearnMore.setSpan(new AbsoluteSizeSpan(12, true), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableLearnMore.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_A78E5B)), 0, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableLearnMore.setSpan(arcIITipsLearnMore, 0, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.tvXWInfo.setText(spannableLearnMore);
        // LinkMovementMethod routes touches on the text to its click spans; without it a click
        // span in this text gets no taps.
        binding.tvXWInfo.setMovementMethod(LinkMovementMethod.getInstance());

        binding.btCancel.setOnClickListener(this);
        binding.btOk.setOnClickListener(this);
        for (RadioButton r : rbs) {
            r.setCompoundDrawablesWithIntrinsicBounds(null, null, ShapeUtil.getIconSelectorCheck(R.mipmap.icon_rb_unchecked, R.mipmap.icon_rb_checked_a78e5b), null);
        }
        // Snapshot taken before any user change, so Cancel returns to the index the dialog opened
        // with.
        lastIndex = languageIndex;
        // The listener is attached only after this check, so the initial check does not touch
        // languageIndex. Any index other than 0 or 1 falls to the Off button; for example, 5
        // checks rbOff.
        if (languageIndex == 0) {
            binding.rgLanguage.check(R.id.rbDefAss);
            binding.tvXWInfo.setVisibility(View.GONE);
        } else if (languageIndex == 1) {
            binding.rgLanguage.check(R.id.rbXWei);
            binding.tvXWInfo.setVisibility(View.VISIBLE);
        } else {
            binding.tvXWInfo.setVisibility(View.GONE);
            binding.rgLanguage.check(R.id.rbOff);
        }

        binding.rgLanguage.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any id other than the first two buttons, including -1 from a cleared group, maps
                // to 2.
                if (checkedId == R.id.rbDefAss) {
                    languageIndex = 0;
                } else if (checkedId == R.id.rbXWei) {
                    languageIndex = 1;
                } else {
                    languageIndex = 2;
                }
                // Keeps the learn-more line visible only while the middle option is checked,
                // matching what initView set up.
                binding.tvXWInfo.setVisibility(checkedId == R.id.rbXWei ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    protected ArciiVoiceAssistantBinding onCreateViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return ArciiVoiceAssistantBinding.inflate(inflater, container, false);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btCancel) {
            dismiss();
            // Restores the index, so this instance reports the old value if it is shown and
            // confirmed again without a change.
            languageIndex = lastIndex;
        } else if (i == R.id.btOk) {
            // Both listeners get the same index, the string one first; either may be unset.
            dismiss();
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
            binding.rgLanguage.check(index == 0 ? R.id.rbDefAss : index == 1 ? R.id.rbXWei : R.id.rbOff);
        }
        // Set after the check, whose listener maps the button back to an index.
        languageIndex = index;
        lastIndex = index;
    }

    /**
     * Optional; OK skips it when null and still calls dialogConfirmListener.
     */
    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * Callback for OK that carries languageIndex as an int.
     */
    public interface ConfirmListener {
        void onConfirmClick(int index);
    }
}
