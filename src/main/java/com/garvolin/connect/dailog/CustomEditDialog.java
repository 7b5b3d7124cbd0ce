/*
 * Shows a one-field text editor dialog whose title and starting text come from the fragment
 * arguments "dlg_edit_title" and "dlg_edit_content". initData stores both, and initView then uses
 * them. initView also caps the length by title: 15 characters for the Nickname title, 30 for the
 * BriefIntroduce title, and no cap for any other title. OK hands the edited text to the inherited
 * dialogConfirmListener and closes the dialog, while Cancel only closes it.
 */
package com.garvolin.connect.dailog;

import android.content.Context;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.base.BaseDialogFragment;
import com.garvolin.connect.databinding.DialogCustomEditBinding;

public class CustomEditDialog extends BaseDialogFragment<DialogCustomEditBinding> implements View.OnClickListener {
    private String title;
    private String content;

    public CustomEditDialog() {
    }

    public CustomEditDialog(Context mContext) {
        this.mContext = mContext;
    }


    @Override
    protected DialogCustomEditBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogCustomEditBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initData() {
        // Both arguments must be present, because initView calls length() and equals() on them
        // with no null check.
        title = getArguments().getString("dlg_edit_title");
        content = getArguments().getString("dlg_edit_content");

    }

    @Override
    protected void initView() {
        
        {
            binding.btCancel.setBackground(MyApplication.getInstance().getDefaultThemeSelectDrawable(mContext));
            binding.btOk.setBackground(MyApplication.getInstance().getDefaultThemeSelectDrawable(mContext));
            binding.btCancel.setSelected(false);
            binding.btOk.setSelected(true);
            binding.btCancel.setTextColor(mContext.getResources().getColor(R.color.color_1C1C1E));
            binding.btOk.setTextColor(mContext.getResources().getColor(R.color.white));
        }
        // The cursor target is clamped to the same limit as the filter, because setText runs the
        // LengthFilter and cuts longer content. For example, a 20-character nickname becomes 15
        // characters and the cursor goes to 15, whereas 20 would be out of range for setSelection.
        int cursorPosition = content.length();//cursor at end by default
        if (title.equals(getString(R.string.Nickname))) {
            cursorPosition = Math.min(15, cursorPosition);
            //limit input length to 15 characters
            binding.etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
        } else if (title.equals(getString(R.string.BriefIntroduce))) {
            cursorPosition = Math.min(30, cursorPosition);
            binding.etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        }

        binding.btCancel.setOnClickListener(this);
        binding.btOk.setOnClickListener(this);

        binding.tvDialogTitle.setText(title);
        // The filters are installed before this call, so the truncation already applies to the
        // initial text.
        binding.etContent.setText(content);
        binding.etContent.setSelection(cursorPosition);
    }

    @Override
    public void onClick(View v) {
        // Cancel and OK both fall through to dismiss(), and only OK reports the text. Any other
        // view id returns without closing.
        switch (v.getId()) {
            case R.id.btCancel:
                break;
            case R.id.btOk:
                String inputString = binding.etContent.getText().toString();
                if (dialogConfirmListener != null) dialogConfirmListener.onConfirmClick(inputString);
                break;
            default:
                return;
        }

        dismiss();
    }
}
