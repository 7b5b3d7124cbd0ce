/*
 * An AlertDialog that displays a code given at construction and copies it to the clipboard when
 * tvCopy is tapped. OK and Cancel both just dismiss it. onCreate sets the layout and a transparent
 * background, then sizes the window to 75% of APPLibrary.screenW and 58% of screenH and centres
 * it.
 */
package com.garvolin.connect.dailog;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.garvolin.connect.R;
import com.garvolin.library.APPLibrary;

public class AddGuardianDialog extends AlertDialog implements View.OnClickListener {
    private Button btCancel, btOk;
    private TextView tvCode, tvCopy;
    private ConfirmListener confirmListener;
    private String code;

    /**
     * msg is kept as code and only reaches tvCode when initView runs inside onCreate.
     */
    public AddGuardianDialog(Context context, String msg) {
        super(context);
        this.code = msg;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_guardian);
        Window window = this.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Outside touches are ignored, so the dialog closes through its buttons or the back key.
        setCanceledOnTouchOutside(false);
        initView();
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        this.getWindow().setAttributes(lp);
        WindowManager.LayoutParams qrLp = window.getAttributes();
        // Example: a screenH of 2000 gives a height of 1160, and a screenW of 1080 gives a width
        // of 810, both cast down to int.
        qrLp.height = (int) (APPLibrary.screenH * 0.58);
        qrLp.width = (int) (APPLibrary.screenW * 0.75);
        window.setAttributes(qrLp);
        window.setGravity(Gravity.CENTER);
    }

    private void initView() {
        tvCode = findViewById(R.id.tvCode);
        tvCopy = findViewById(R.id.tvCopy);
        btOk = findViewById(R.id.btOk);
        btCancel = findViewById(R.id.btCancel);
        tvCopy.setOnClickListener(this);
        btOk.setOnClickListener(this);
        btCancel.setOnClickListener(this);
        tvCode.setText(code);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btOk:
                dismiss();
                break;
            case R.id.btCancel:
                dismiss();
                break;
            case R.id.tvCopy:
                // Copies whatever tvCode shows, which is the code passed to the constructor.
                copy(getContext(), tvCode.getText().toString());
                Log.e("HA", "onClick: " + tvCode.getText().toString());

                break;
        }

    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface ConfirmListener {
        void onConfirmClick(String code);
    }

    /**
     * Static, so it works without a dialog instance. content must be non-null because trim() is
     * called on it, and leading or trailing spaces are dropped: " AB12 " is stored as "AB12".
     */
    public static void copy(Context context, String content) {
        // 得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(content.trim());
    }
}
