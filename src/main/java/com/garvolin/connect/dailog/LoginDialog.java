/*
 * Centered two-button dialog that offers to log in or to leave. btLogin calls the ConfirmListener
 * and btBreak calls the BreakListener, each after dismissing the dialog. Touches outside the
 * dialog do not close it. Its buttons are looked up in onCreate, so they exist only after the
 * dialog is first shown.
 */
package com.garvolin.connect.dailog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.garvolin.connect.R;
import com.garvolin.library.APPLibrary;

public class LoginDialog extends AlertDialog implements View.OnClickListener {
    private Button btBreak, btLogin;
    private ConfirmListener confirmListener;
    private BreakListener breakListener;

    public interface ConfirmListener {
        void onConfirmClick();
    }

    public interface BreakListener {
        void onBreakClick();
    }


    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setBreakListener(BreakListener breakListener) {
        this.breakListener = breakListener;
    }


    public LoginDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_login);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // 设置透明背景色
        setCanceledOnTouchOutside(false); // 点击对话框以外位置，不关闭对话框
        // 开始view初始化
        initView();
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        this.getWindow().setAttributes(params);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Sized to 40% of the screen height and 75% of its width; for example, a 2000 by 1080
        // pixel screen gives 800 by 810.
        attributes.height = (int) (APPLibrary.screenH * 0.4);
        attributes.width = (int) (APPLibrary.screenW * 0.75);
        window.setAttributes(attributes);
        window.setGravity(Gravity.CENTER);
    }

    private void initView() {
        // These ids must exist in dialog_login, because the listener registration below
        // dereferences both buttons.
        btBreak = (Button) findViewById(R.id.btBreak);
        btLogin = (Button) findViewById(R.id.btLogin);
        btBreak.setOnClickListener(this);
        btLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both listeners are invoked without null checks, so setBreakListener and
            // setConfirmListener must both be called before the buttons can be tapped. dismiss
            // runs first, so each callback fires while the dialog is already closing.
            case R.id.btBreak:
                dismiss();
                breakListener.onBreakClick();
                break;
            case R.id.btLogin:
                dismiss();
                confirmListener.onConfirmClick();
                break;
        }
    }
}
