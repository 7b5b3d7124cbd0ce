/*
 * Shows two themed buttons. OK notifies whichever of the two listeners is set and then closes;
 * Cancel only closes. Both listeners may be set at once. dialogConfirmListener is inherited from
 * BaseDialogFragment and takes a string, while confirmListener is this class's own callback and
 * takes a boolean.
 */
package com.garvolin.connect.dailog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;


import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.base.BaseDialogFragment;
import com.garvolin.connect.databinding.DialogFactortsetBinding;

/**
 * Confirmation dialog for a factory reset. It reports the choice through dialogConfirmListener or
 * confirmListener and does no reset itself.
 */
public class FactoryResetDialog extends BaseDialogFragment<DialogFactortsetBinding> implements View.OnClickListener {
    private ConfirmListener confirmListener;

    public FactoryResetDialog() {
    }

    /**
     * initView reads mContext for the button drawables and text colours. A dialog made with the
     * no-argument constructor relies on mContext being set elsewhere before the view is built.
     */
    public FactoryResetDialog(Context mContext) {
        this.mContext = mContext;
    }
    @Override
    protected DialogFactortsetBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogFactortsetBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // Both buttons get the same theme drawable. Only the selected flag and the text colour set
        // below mark OK as the primary button.
        binding.btCancel.setBackground(MyApplication.getInstance().getDefaultThemeSelectDrawable(mContext));
        binding.btOk.setBackground(MyApplication.getInstance().getDefaultThemeSelectDrawable(mContext));
        binding.btCancel.setSelected(false);
        binding.btOk.setSelected(true);
        binding.btCancel.setTextColor(mContext.getResources().getColor(R.color.color_1C1C1E));
        binding.btOk.setTextColor(mContext.getResources().getColor(R.color.white));
        binding.btCancel.setOnClickListener(this);
        binding.btOk.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btCancel) {
            dismiss();
        } else if (id == R.id.btOk) {
            // "1" (true for confirmListener) is the only value sent. Cancel just closes the dialog
            // and does not call the listeners.
            if (dialogConfirmListener != null) dialogConfirmListener.onConfirmClick("1");
            if (confirmListener != null) confirmListener.onConfirmClick(true);
            // Here the listeners run before dismiss. The rename dialog does the reverse and
            // dismisses first.
            dismiss();

        }
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface ConfirmListener {
        void onConfirmClick(boolean confirm);
    }
}
