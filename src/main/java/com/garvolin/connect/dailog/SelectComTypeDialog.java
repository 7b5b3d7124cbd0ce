/*
 * Shows two radio options and reports the chosen one to dialogConfirmListener as a numeric string
 * when the user confirms. initData reads the starting value from the dlg_com_type argument.
 * initView checks the matching button and keeps typeIndex in step with the radio group, and
 * onClick sends typeIndex.
 */
package com.garvolin.connect.dailog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.base.BaseDialogFragment;
import com.garvolin.connect.databinding.DialogSelectComTypeBinding;
import com.garvolin.library.util.ShapeUtil;

public class SelectComTypeDialog extends BaseDialogFragment<DialogSelectComTypeBinding>
        implements View.OnClickListener {

    /**
     * Selected type: 1 for rbTypeOpenHeadSet, 2 for rbTypeMusic, and -1 while none is set.
     */
    public int typeIndex = -1;

    public SelectComTypeDialog() {
    }

    public SelectComTypeDialog(Context mContext) {
        // Sets the base class's mContext directly for callers that create the dialog with a
        // context.
        this.mContext = mContext;
    }

    @Override
    protected DialogSelectComTypeBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogSelectComTypeBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initData() {
        // If reading the argument throws, for example when there is no arguments bundle, the trace
        // is printed and typeIndex keeps -1.
        try {
            typeIndex = getArguments().getInt("dlg_com_type", -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        binding.rbTypeOpenHeadSet.setCompoundDrawablesWithIntrinsicBounds(null, null,
                ShapeUtil.getIconSelectorCheck(R.mipmap.icon_rb_unchecked, R.mipmap.icon_rb_checked_a78e5b), null);
        binding.rbTypeMusic.setCompoundDrawablesWithIntrinsicBounds(null, null,
                ShapeUtil.getIconSelectorCheck(R.mipmap.icon_rb_unchecked, R.mipmap.icon_rb_checked_a78e5b), null);

        binding.btCancel.setOnClickListener(this);
        binding.btOk.setOnClickListener(this);
        binding.btCancel.setBackground(MyApplication.getInstance().getDefaultThemeSelectDrawable(mContext));
        binding.btOk.setBackground(MyApplication.getInstance().getDefaultThemeSelectDrawable(mContext));

        binding.btCancel.setSelected(false);
        binding.btOk.setSelected(true);
        binding.btCancel.setTextColor(mContext.getResources().getColor(R.color.color_1C1C1E));
        binding.btOk.setTextColor(mContext.getResources().getColor(R.color.white));

        // Maps 1 and 2 to their buttons; any other value, including -1, passes 0.
        binding.rgCommunityTypes.check(typeIndex == 1 ? R.id.rbTypeOpenHeadSet :
                (typeIndex == 2 ? R.id.rbTypeMusic : 0));
        binding.rgCommunityTypes.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the two known ids change typeIndex; any other id leaves it as it was.
                switch (checkedId) {
                    case R.id.rbTypeOpenHeadSet:
                        typeIndex = 1;
                        break;
                    case R.id.rbTypeMusic:
                        typeIndex = 2;
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Cancel falls through to dismiss without notifying; clicks from any other view return and
        // keep the dialog open.
        if (id == R.id.btCancel) {
        } else if (id == R.id.btOk) {
            if (dialogConfirmListener != null) {
                // Sends the index as text, e.g. "2" after picking music, or "-1" if no option was
                // ever chosen.
                dialogConfirmListener.onConfirmClick(String.valueOf(typeIndex));
            }
        } else {
            return;
        }

        dismiss();
    }
}
