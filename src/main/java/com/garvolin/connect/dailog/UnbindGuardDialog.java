/*
 * Shows a centred confirmation dialog with a title, a message and OK/Cancel buttons, with both
 * texts supplied to the constructor. onCreate inflates the layout, makes the window background
 * transparent and sizes the window to 75% of the screen width and 58% of its height. initView
 * binds the views and texts. OK dismisses and then notifies the registered ConfirmListener, while
 * Cancel only dismisses.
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
import android.widget.TextView;

import com.garvolin.connect.R;
import com.garvolin.library.APPLibrary;

/**
 *解绑监护弹窗
 */

public class UnbindGuardDialog  extends AlertDialog implements View.OnClickListener{
    private Context context;
    private TextView tvTitle;
    private TextView tvInfom;
    private Button btCancel;
    private Button btOk;
    private String info;
    private String title;

    private ConfirmListener confirmListener;
    public UnbindGuardDialog(Context context, String title, String info) {
        super(context);
        this.context = context;
        this.title = title;
        this.info = info;

    }
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_unbind_guard);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Touches outside the window do not close it.
        setCanceledOnTouchOutside(false);
        initView();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        getWindow().setAttributes(lp);

        // For example, on a 1080 by 2000 screen this gives a width of 810 and a height of 1160,
        // with the int cast truncating any fraction.
        WindowManager.LayoutParams p = window.getAttributes();
        //设置属性
        p.height =(int) (APPLibrary.screenH * 0.58);
        p.width = (int)(APPLibrary.screenW *0.75);
        window.setAttributes(p);
        window.setGravity(Gravity.CENTER);

    }

    private void initView() {
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvInfom = (TextView) findViewById(R.id.tvInfom);
        btOk = (Button) findViewById(R.id.btOk);
        btCancel = (Button) findViewById(R.id.btCancel);
        btOk.setOnClickListener(this);
        btCancel.setOnClickListener(this);

        tvTitle.setText(title);
        tvInfom.setText(info);

    }



    /**
     * setConfirmListener must be called before OK is pressed; with no listener, the OK branch
     * throws NullPointerException after the dialog is dismissed.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.btCancel:
                dismiss();
                break;
            case R.id.btOk:
                dismiss();
                confirmListener.onConfirmClick();
                break;


        }
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface ConfirmListener{
        void onConfirmClick();
    }
}
