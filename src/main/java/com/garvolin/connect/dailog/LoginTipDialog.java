/*
 * Login prompt with Skip and Login buttons that reports the choice to a ConfirmListener as false
 * or true. It does not dismiss itself on either tap, so the listener must close it. Touches
 * outside the dialog are ignored.
 */
package com.garvolin.connect.dailog;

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
import androidx.appcompat.app.AlertDialog;

import com.garvolin.connect.R;
import com.garvolin.library.APPLibrary;

public class LoginTipDialog extends AlertDialog {
    private ConfirmListener confirmListener;

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface ConfirmListener {
        void onConfirmClick(boolean isLogingClick);
    }

    public LoginTipDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_login_tip);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // 设置透明背景色
        setCanceledOnTouchOutside(false); // 点击对话框以外位置，不关闭对话框
        // 开始view初始化
        initView();
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        this.getWindow().setAttributes(params);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Sized to 40% of the screen height and 75% of its width, the same proportions as
        // LoginDialog; for example, a 2000 by 1080 screen gives 800 by 810.
        attributes.height = (int) (APPLibrary.screenH * 0.4);
        attributes.width = (int) (APPLibrary.screenW * 0.75);
        window.setAttributes(attributes);
        // AlertDialog may set FLAG_ALT_FOCUSABLE_IM on its window. Clearing it lets this window
        // interact with the soft keyboard.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setGravity(Gravity.CENTER);
    }

    private void initView() {
        Button btSkip = (Button) findViewById(R.id.btSkip);
        Button btLogin = (Button) findViewById(R.id.btLogin);
        btSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons check the listener first. Taps made before setConfirmListener
                // therefore do nothing and leave the dialog open.
                if (confirmListener != null) {
                    confirmListener.onConfirmClick(false);
                }
            }
        });
        btLogin.setOnClickListener(v -> {
            if (confirmListener != null) {
                confirmListener.onConfirmClick(true);
            }
        });
    }
}
