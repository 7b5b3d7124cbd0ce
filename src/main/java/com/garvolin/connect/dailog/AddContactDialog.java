/*
 * Shows a dialog prefilled with a contact name and phone number, taken from a FallContactBean
 * passed in the arguments. On OK it hands the edited pair to dialogConfirmListener. initView reads
 * fallContactBean's fields, so it relies on initData having run first. OK is refused with a toast
 * when exactly one of the two fields is filled; both filled or both empty are accepted.
 */
package com.garvolin.connect.dailog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.base.BaseDialogFragment;
import com.garvolin.connect.bean.FallContactBean;
import com.garvolin.connect.databinding.DialogAddContactBinding;
import com.garvolin.library.util.StringUtil;
import com.garvolin.library.util.ToastUtil;

public class AddContactDialog extends BaseDialogFragment<DialogAddContactBinding> implements View.OnClickListener {

    /**
     * Set by the one-argument constructor, or filled from getContext() in initView when the
     * no-argument constructor was used.
     */
    private Context context;

    private FallContactBean fallContactBean;

    public AddContactDialog() {
    }

    public AddContactDialog(Context mContext) {
        this.context = mContext;
    }


    @Override
    protected DialogAddContactBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogAddContactBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initData() {
        // Precondition: the arguments must hold a FallContactBean under "fallContactBean", since
        // initView reads its contactName and contactNumber.
        fallContactBean = getArguments().getParcelable("fallContactBean");
    }

    @Override
    protected void initView() {
        // The system recreates fragments through the no-argument constructor, which leaves context
        // unset, so it is taken from the fragment.
        if (context == null) {
            context = getContext();
        }
        binding.etContactName.setText(fallContactBean.contactName);
        binding.etContactPhone.setText(fallContactBean.contactNumber);
        binding.btCancel.setBackground(MyApplication.getInstance().getDefaultThemeSelectDrawable(context));
        binding.btOk.setBackground(MyApplication.getInstance().getDefaultThemeSelectDrawable(context));
        // Both buttons use the same theme drawable; the selected state decides which look each one
        // shows.
        binding.btCancel.setSelected(false);
        binding.btOk.setSelected(true);
        binding.btCancel.setTextColor(context.getResources().getColor(R.color.color_1C1C1E));
        binding.btOk.setTextColor(context.getResources().getColor(R.color.white));
        binding.btCancel.setOnClickListener(this);
        binding.btOk.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Cancel only breaks out to dismiss(). An unknown view id returns early and leaves the
        // dialog open.
        switch (v.getId()) {
            case R.id.btCancel:
                break;
            case R.id.btOk:
                // With no listener set, OK skips validation and just dismisses.
                if (dialogConfirmListener != null) {
                    String contactName = binding.etContactName.getText().toString();
                    String contactPhone = binding.etContactPhone.getText().toString();
                    // Example: the name "Ann" with an empty phone, or an empty name with a filled
                    // phone, shows ContactTips and returns while the dialog stays open. Two empty
                    // fields pass through to the listener.
                    if (StringUtil.isEmpty(contactName) && !StringUtil.isEmpty(contactPhone)) {
                        ToastUtil.show(getContext().getString(R.string.ContactTips));
                        return;
                    }

                    if (!StringUtil.isEmpty(contactName) && StringUtil.isEmpty(contactPhone)) {
                        ToastUtil.show(getContext().getString(R.string.ContactTips));
                        return;
                    }

                    dialogConfirmListener.onConfirmClick(contactName, contactPhone);
                }
                break;
            default:
                return;
        }
        dismiss();
    }
}
