/*
 * Shows a non-cancelable welcome dialog with a scrollable block of terms and a line linking to the
 * privacy policy and the service agreement. It reports the choice to dialogConfirmListener as "0"
 * for cancel and "1" for agree. initView joins string resources with blank lines for the terms. It
 * builds the link line with a SpannableStringBuilder whose span ranges come from the lengths of
 * the same pieces. Each link opens WebActivity with a page picked by MyApplication.languageTag and
 * Constants.currentTheme.
 */
package com.garvolin.connect.dailog;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.activity.WebActivity;
import com.garvolin.connect.base.BaseDialogFragment;
import com.garvolin.connect.databinding.DialogAgreementBinding;
import com.garvolin.connect.util.Constants;

public class AgreementDialog extends BaseDialogFragment<DialogAgreementBinding> implements View.OnClickListener {

    public AgreementDialog() {
    }

    /**
     * setCancelable(false) blocks the back key and outside touches, so only the two buttons close
     * the dialog.
     */
    public AgreementDialog(Context mContext) {
        this.mContext = mContext;
        setCancelable(false);
    }

    @Override
    protected DialogAgreementBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogAgreementBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        binding.tvDialogTitle.setText(getString(R.string.WelcomeTitle) + getString(R.string.app_name) + " App");
        // Lets tvDetails scroll when the joined terms are longer than the view.
        binding.tvDetails.setMovementMethod(new ScrollingMovementMethod());
        // Only the cancel button gets the theme drawable; the selected states are still set on
        // both.
        binding.btCancelPermission.setBackground(MyApplication.getInstance().getDeviceThemeSelectDrawable(mContext));
        binding.btCancelPermission.setSelected(false);
        binding.btSetPermission.setSelected(true);
        binding.btCancelPermission.setTextColor(mContext.getResources().getColor(R.color.color_BAB8B8));
        binding.btSetPermission.setTextColor(mContext.getResources().getColor(R.color.white));
        binding.btCancelPermission.setOnClickListener(this);
        binding.btSetPermission.setOnClickListener(this);

        // WTInfo and WTDes3 are format strings that take the app name as their argument.
        String wtInfo = String.format(getContext().getString(R.string.WTInfo), getContext().getString(R.string.app_name));
        String WTDes1 = getContext().getString(R.string.WTDes1);
        String WTDes2 = getContext().getString(R.string.WTDes2);
        String WTDes3 = String.format(getContext().getString(R.string.WTDes3), getContext().getString(R.string.app_name));
        String wtDes4 = getContext().getString(R.string.WTDes4);
        String wtDes5 = getContext().getString(R.string.WTDes5);
        String wtDes6 = getContext().getString(R.string.WTDes6);
        String wtDes7 = getContext().getString(R.string.WTDes7);
        binding.tvDetails.setText(wtInfo + "\n\n" + WTDes1 + "\n\n" + WTDes2 + "\n\n" + WTDes3 + "\n\n" +
                wtDes4 + "\n\n" + wtDes5 + "\n\n" + wtDes6 + "\n\n" + wtDes7);

        String string = getString(R.string.ReadAndAgree);
        String lefB = getString(R.string.SymbolLeft);
        String privacyPolicy = getString(R.string.privacyPolicy);
        String rightAndLeftB = getString(R.string.SymbolRight) + getString(R.string.And) + getString(R.string.SymbolLeft);
        String serviceAgreement = getString(R.string.serviceAgreement);
        String rightB = getString(R.string.SymbolRight);
        String wtAgreeInfo = "\n" + getString(R.string.WTAgreeInfo);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(string + lefB + privacyPolicy + rightAndLeftB + serviceAgreement + rightB + wtAgreeInfo);
        ClickableSpan clickableSpan1 = new TextViewURLSpan1();
        ClickableSpan clickableSpan2 = new TextViewURLSpan2();
        // start1 is the first index of privacyPolicy and end1 is one past its last. The spans then
        // widen by one on each side to include the surrounding symbols.
        int start1 = (string + lefB).length();
        int end1 = (string + lefB + privacyPolicy).length();
        int start2 = (string + lefB + privacyPolicy + rightAndLeftB).length();
        // The trailing -1 makes end2 the index of the last character of rightB, so end2 + 1 ends
        // just after the closing symbol. Example: "Read" + "<" + "PP" + ">&<" + "SA" + ">" gives
        // start1 = 5 and end1 = 7, so the span 4..8 covers "<PP>". It also gives start2 = 10 and
        // end2 = 12, so the span 9..13 covers "<SA>".
        int end2 = (string + lefB + privacyPolicy + rightAndLeftB + serviceAgreement + rightB).length() - 1;

        int length1 = lefB.length();
        int length2 = privacyPolicy.length();
        int length3 = rightB.length();
        int length4 = serviceAgreement.length();
        int length5 = wtAgreeInfo.length();


        // The second argument true makes 14 a size in dip rather than pixels.
        AbsoluteSizeSpan bigSpan = new AbsoluteSizeSpan(14, true);
        spannableStringBuilder.setSpan(bigSpan, start1 - 1, end1 + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(clickableSpan1, start1 - 1, end1 + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_A78E5B)), start1 - 1, end1 + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        AbsoluteSizeSpan bigSpan1 = new AbsoluteSizeSpan(14, true);
        spannableStringBuilder.setSpan(bigSpan1, start2 - 1, end2 + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(clickableSpan2, start2 - 1, end2 + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_A78E5B)), start2 - 1, end2 + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.tvReadAgree.setText(spannableStringBuilder);
        // LinkMovementMethod routes taps to the ClickableSpans; without it the links would not
        // respond.
        binding.tvReadAgree.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both buttons dismiss before notifying, so the dialog closes even when no listener is
            // set.
            case R.id.btCancelPermission:
                dismiss();
                if (dialogConfirmListener != null) {
                    dialogConfirmListener.onConfirmClick("0");
                }
                break;
            case R.id.btSetPermission:
                dismiss();
                if (dialogConfirmListener != null) {
                    dialogConfirmListener.onConfirmClick("1");
                }
                break;
        }
    }

    /**
     * Opens the privacy policy. A currentTheme of 1 selects the white-themed page, and the CHINESE
     * language tag selects the Chinese page; any other tag gets the English one.
     */
    class TextViewURLSpan1 extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            if (MyApplication.languageTag == MyApplication.CHINESE) {
                WebActivity.loadUrl(mContext, Constants.currentTheme == 1 ? "https://www.vendor.example/static/PrivacyPolicyWhite.html" : "https://www.vendor.example/static/PrivacyPolicy.html", getResources().getString(R.string.privacyPolicy));
            } else {
                WebActivity.loadUrl(mContext, Constants.currentTheme == 1 ? "https://www.vendor.example/static/PrivacyPolicyEnWhite.html" : "https://www.vendor.example/static/PrivacyPolicyEn.html", getResources().getString(R.string.privacyPolicy));
            }
        }

        /**
         * Left empty so ClickableSpan's default underline and link colour are not applied; the
         * ForegroundColorSpan supplies the colour.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
        }
    }

    /**
     * Same selection as TextViewURLSpan1, but it opens the service agreement pages.
     */
    class TextViewURLSpan2 extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            if (MyApplication.languageTag == MyApplication.CHINESE) {
                WebActivity.loadUrl(mContext, Constants.currentTheme == 1 ? "https://www.vendor.example/static/ServiceAgreementWhite.html" : "https://www.vendor.example/static/ServiceAgreement.html", getResources().getString(R.string.serviceAgreement));
            } else {
                WebActivity.loadUrl(mContext, Constants.currentTheme == 1 ? "https://www.vendor.example/static/ServiceAgreementEnWhite.html" : "https://www.vendor.example/static/ServiceAgreementEn.html", getResources().getString(R.string.serviceAgreement));
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
        }
    }
}
