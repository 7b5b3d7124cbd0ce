/*
 * Full-screen sheet anchored to the bottom for finding earbuds. Tapping the left or right earbud
 * image sends "1" or "2" through the inherited dialogConfirmListener, and only the close icon
 * dismisses it.
 */
package com.garvolin.connect.dailog;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvolin.connect.R;
import com.garvolin.connect.base.BaseDialogFragment;
import com.garvolin.connect.databinding.DialogLocationEarbudsBinding;

public class LocationEarbudsDialog extends BaseDialogFragment<DialogLocationEarbudsBinding> implements View.OnClickListener {

    @Override
    protected DialogLocationEarbudsBinding onCreateViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return DialogLocationEarbudsBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog window is available once the dialog has started, so sizing happens here
        // rather than in initView. The window is stretched to fill the screen in both directions
        // and pinned to the bottom.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params1 = window.getAttributes();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setAttributes(params1);
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    protected void initView() {
        binding.ivCloseDialog.setOnClickListener(this);
        binding.ivFindLeftEarbud.setOnClickListener(this);
        binding.ivFindRightEarbud.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivCloseDialog:
                dismiss();
                break;
            case R.id.ivFindLeftEarbud:
                // The dialog stays open after a find request, so the user can ask for both earbuds
                // in turn. Nothing is sent if no listener was set.
                if (dialogConfirmListener != null) {
                    dialogConfirmListener.onConfirmClick("1");
                }
                break;
            case R.id.ivFindRightEarbud:
                if (dialogConfirmListener != null) {
                    dialogConfirmListener.onConfirmClick("2");
                }
                break;
        }
    }
}
