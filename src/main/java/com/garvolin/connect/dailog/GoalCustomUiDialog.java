/*
 * Shows a centered dialog with two radio groups and, when OK is tapped, reports which group
 * changed last and which button in it was checked. Both groups share onCheckedChanged and
 * overwrite the same two fields, so only the latest change reaches ConfirmListener. Cancel just
 * dismisses.
 */
package com.garvolin.connect.dailog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioGroup;

import com.garvolin.connect.R;
import com.garvolin.library.APPLibrary;

public class GoalCustomUiDialog extends AlertDialog implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private Button  btCancle, btOk;
    private RadioGroup rRadioGroup,lRadioGroup;

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    private ConfirmListener confirmListener;

    /**
     * radioIndex holds the checked button's view id, not its position. Both fields stay 0 until a
     * group changes.
     */
    private int radioIndex,radioGroupIndex;

    public GoalCustomUiDialog(Context context) {
        super(context);

    }


    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_custom_ui);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        setCanceledOnTouchOutside(false);
        initView();
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        getWindow().setAttributes(lp);
        // The window is 58% of screen height and 75% of screen width, truncated. A 1920 by 1080
        // screen gives 1113 by 810.
        WindowManager.LayoutParams params = window.getAttributes();
        // 设置dialog的高度为屏幕高度的0.58
        params.height = (int) (APPLibrary.screenH * 0.58);
        // 设置dialog的宽度为屏幕宽度的0.75
        params.width = (int) (APPLibrary.screenW * 0.75);
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
    }

    private void initView() {
        btCancle = (Button) findViewById(R.id.btCancle);
        btOk = (Button) findViewById(R.id.btOk);
        btCancle.setOnClickListener(this);
        btOk.setOnClickListener(this);

        rRadioGroup = (RadioGroup) findViewById(R.id.rRadioGroup);
        lRadioGroup = (RadioGroup) findViewById(R.id.lRadioGroup);
        rRadioGroup.setOnCheckedChangeListener(this);
        lRadioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btCancle:
                this.dismiss();
                break;
            case R.id.btOk:
                this.dismiss();
                // The listener must be set before OK is tapped. It is called after dismiss with
                // the group flag and the raw view id.
                confirmListener.onConfirmClick(radioGroupIndex,radioIndex);
                break;
        }
    }


    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Every group other than rRadioGroup counts as group 1.
        if (radioGroup.getId() == R.id.rRadioGroup){
            radioGroupIndex = 0;
        }else {
            radioGroupIndex = 1;
        }
        // i is -1 when a group's check is cleared, and that value is passed on unchanged.
        radioIndex = i;
    }


    public interface ConfirmListener {
        void onConfirmClick(int groupIndex,int index);
    }
}
