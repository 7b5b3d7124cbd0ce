/*
 * Shows the fall contact passed in the arguments and runs a 30-second countdown, started again on
 * each resume. When the count ends, it sets the text to "0s" and sends "1" to
 * dialogConfirmListener, but does not close itself. Cancel sends "0" and closes. The countdown's
 * finish and the Cancel button are the only two places that call the listener.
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
import com.garvolin.connect.databinding.DialogFallCallBinding;
import com.garvolin.connect.view.CountDownTextView;

import java.util.concurrent.TimeUnit;

public class FallCallDialog extends BaseDialogFragment<DialogFallCallBinding> implements View.OnClickListener {
    private FallContactBean dialogFallContactBean;

    public FallCallDialog() {
    }

    public FallCallDialog(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    protected DialogFallCallBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogFallCallBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initData() {
        // The arguments must carry a contact bean under this key. initView reads the bean's name
        // and number without a null check.
        dialogFallContactBean = getArguments().getParcelable("dlg_fall_call");
    }

    @Override
    protected void initView() {
        binding.btCancel.setBackground(MyApplication.getInstance().getDefaultThemeSelectDrawable(mContext));
        binding.btCancel.setSelected(true);
        binding.btCancel.setOnClickListener(this);

        // The label string and the contact name are joined with no separator added here.
        binding.tvAutoCallContactName.setText(getContext().getString(R.string.AutoCallContact) + dialogFallContactBean.contactName);
        binding.tvAutoCallContactNumber.setText(dialogFallContactBean.contactNumber);

        // Sets up the countdown text with no prefix, an "s" suffix and a seconds interval. The
        // start, tick and click callbacks are empty, so only the finish callback has an effect.
        binding.countText.setNormalText("")
                .setCountDownText("", "s")
                .setCloseKeepCountDown(false)
                .setCountDownClickable(false)
                .setShowFormatTime(false)
                .setIntervalUnit(TimeUnit.SECONDS)
                .setOnCountDownStartListener(new CountDownTextView.OnCountDownStartListener() {
                    @Override
                    public void onStart() {
                    }
                })
                .setOnCountDownTickListener(new CountDownTextView.OnCountDownTickListener() {
                    @Override
                    public void onTick(long ms) {
                    }
                })
                .setOnCountDownFinishListener(new CountDownTextView.OnCountDownFinishListener() {
                    @Override
                    public void onFinish() {
                        // Forces the final text to "0s" before the listener is told the count ran
                        // out.
                        binding.countText.setText("0s");
                        if (dialogConfirmListener != null) dialogConfirmListener.onConfirmClick("1");
                    }
                })
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called on every resume, so startCountDown(30) runs again each time the dialog comes
        // back, counting in the seconds unit set above.
        binding.countText.startCountDown(30);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btCancel) {
            // Cancel reports "0" before closing, so the caller can tell a cancel from a countdown
            // that finished with "1".
            if (dialogConfirmListener != null) dialogConfirmListener.onConfirmClick("0");
            dismiss();
        }
    }
}
