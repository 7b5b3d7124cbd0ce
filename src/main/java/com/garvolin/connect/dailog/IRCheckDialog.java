/*
 * Shows an on/off choice in a fixed-size, centered window and, when OK is tapped, hands the chosen
 * index to a ConfirmListener: 0 for the rbOn side and 1 for rbOff. A caller may call setCheck
 * before or after the window is built to preselect a button. Cancel restores languageIndex to the
 * value last passed to setCheck. The views and their listeners are created in onCreate, so they
 * exist only once the dialog is first shown.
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
import android.widget.RadioGroup;

import androidx.annotation.NonNull;

import com.garvolin.connect.R;
import com.garvolin.library.APPLibrary;

public class IRCheckDialog extends AlertDialog implements View.OnClickListener {
    private Button btCancel, btOk;
    private RadioGroup rgLanguage;
    private ConfirmListener confirmListener;
    private int languageIndex;
    //记录上次关闭dialog时选择的语言选项
    private int lastIndex;
    //记录上次选择的选项id，用于自动选中
    private int check;

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface ConfirmListener {
        void onConfirmClick(int languageIndex);
    }

    public IRCheckDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.ir_check);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // 设置透明背景色
        setCanceledOnTouchOutside(false); // 点击对话框以外位置，不关闭对话框
        // 开始view初始化
        initView();
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        this.getWindow().setAttributes(params);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The window is 40% of the screen height and 70% of its width; for example, a 2000 by 1080
        // pixel screen gives 800 by 756.
        attributes.height = (int) (APPLibrary.screenH * 0.4);
        attributes.width = (int) (APPLibrary.screenW * 0.7);
        window.setAttributes(attributes);
        window.setGravity(Gravity.CENTER);
    }

    private void initView() {
        btCancel = (Button) findViewById(R.id.btCancel);
        btOk = (Button) findViewById(R.id.btOk);
        rgLanguage = (RadioGroup) findViewById(R.id.rgLanguage);
        btCancel.setOnClickListener(this);
        btOk.setOnClickListener(this);
        // languageIndex is reset to 0 here. The preselection below runs before the change listener
        // is attached, so that check does not update languageIndex.
        languageIndex = 0;        //设置默认选项
        rgLanguage.check(check);    //当前选中check
        rgLanguage.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than rbOff, including rbOn, maps to 0.
                if (checkedId == R.id.rbOff) {
                    languageIndex = 1;
                } else {
                    languageIndex = 0;
                }
            }
        });
    }

    public void setCheck(int index) {
        lastIndex = index;
        languageIndex = index;
        // Only 0 and 1 map to a button. Any other index is still stored but leaves check at its
        // previous id.
        if (index == 0) {
            check = R.id.rbOn;
        } else if (index == 1) {
            check = R.id.rbOff;
        }
        // Before onCreate the group does not exist yet, so only check is stored, and initView
        // applies it.
        if (rgLanguage != null) {
            rgLanguage.check(check);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btCancel:
                this.dismiss();
                languageIndex = lastIndex;//点击取消，选项不变
                break;
            case R.id.btOk:
                this.dismiss();
                // confirmListener is called without a null check, so setConfirmListener must be
                // called before OK can be tapped.
                confirmListener.onConfirmClick(languageIndex);
                break;
        }
    }

}
