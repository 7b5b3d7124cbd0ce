/*
 * An AlertDialog where the user types a code into etCode and sends it to a ConfirmListener with
 * OK. A TextWatcher copies the text into the code field after each edit, and onClick reads that
 * field instead of the EditText. onCreate sets the layout and a transparent background, then sizes
 * the window to 75% of APPLibrary.screenW and 58% of screenH, centred.
 */
package com.garvolin.connect.dailog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.garvolin.connect.R;
import com.garvolin.library.APPLibrary;

public class AddGuardDialog extends AlertDialog implements View.OnClickListener {
    private Button btOk, btCancel;
    public ConfirmListener confirmListener;
    /**
     * Null until the first edit, so pressing OK before typing passes null to the listener.
     */
    private String code;
    private EditText etCode;

    public AddGuardDialog(Context context) {
        super(context);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_guard);
        Window window = this.getWindow();
        // A fully transparent background removes the default dialog frame, so only the layout's
        // own background shows.
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        setCanceledOnTouchOutside(false);
        initView();
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        this.getWindow().setAttributes(lp);
        WindowManager.LayoutParams qrLp = window.getAttributes();
        // Example: a screenH of 2000 gives (int)(2000 * 0.58) = 1160, and a screenW of 1080 gives
        // (int)(1080 * 0.75) = 810.
        qrLp.height = (int) (APPLibrary.screenH * 0.58);
        qrLp.width = (int) (APPLibrary.screenW * 0.75);
        window.setAttributes(qrLp);

        // Clearing FLAG_ALT_FOCUSABLE_IM lets the input method appear for etCode inside this
        // AlertDialog.
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setGravity(Gravity.CENTER);
    }

    private void initView() {
        etCode = findViewById(R.id.etCode);
        btOk = findViewById(R.id.btOk);
        btCancel = findViewById(R.id.btCancel);
        btOk.setOnClickListener(this);
        btCancel.setOnClickListener(this);
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, so code always matches the current text, including ""
                // after the field is cleared.
                AddGuardDialog.this.code = s.toString();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The dialog is dismissed before the callback runs. confirmListener is called without
            // a null check, so setConfirmListener must be called before OK can be pressed.
            case R.id.btOk:
                dismiss();
                confirmListener.onConfirmClick(code);
                break;
            case R.id.btCancel:
                dismiss();
                break;
        }
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface ConfirmListener {
        void onConfirmClick(String code);
    }
}
