/*
 * Shows a fixed-size, centered confirmation dialog that displays a caller-supplied title and
 * message. The constructor stores the two strings, onCreate inflates the layout and sizes the
 * window, and initView fills the text views and routes both buttons to onClick. Cancel only
 * dismisses, while OK dismisses and then calls the ConfirmListener, so setConfirmListener has to
 * be called before the dialog can be confirmed.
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

public class UnbindRingDialog extends AlertDialog implements View.OnClickListener {
    private Context context;
    private String title;
    private String info;
    private TextView tvTitle;
    private TextView tvInfom;
    private Button btOk;
    private Button btCancel;

    public UnbindRingDialog(Context context, String title, String info) {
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
        final Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Only the two buttons close the dialog; a tap outside it is ignored.
        this.setCanceledOnTouchOutside(false);
        initView();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        getWindow().setAttributes(params);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The size is a fraction of the stored screen size, truncated by the int cast. On a 1080
        // by 2340 screen this gives 1357 high (2340 × 0.58 = 1357.2) and 810 wide.
        lp.height = (int) (APPLibrary.screenH * 0.58);
        lp.width = (int) (APPLibrary.screenW * 0.75);
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
    }

    private void initView() {
        tvTitle = findViewById(R.id.tvTitle);
        tvInfom = findViewById(R.id.message);
        btOk = findViewById(R.id.btOk);
        btCancel = findViewById(R.id.btCancel);
        btOk.setOnClickListener(this);
        btCancel.setOnClickListener(this);
        // The strings are applied only after the views are found, so the values given to the
        // constructor appear on first display.
        tvTitle.setText(title);
        tvInfom.setText(info);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btCancel) {
            dismiss();
        } else if (id == R.id.btOk) {
            // The dialog is dismissed first, so the listener runs after this dialog has begun
            // closing.
            dismiss();
            confirmListener.onConfirmClick();
        }
    }

    public interface ConfirmListener {
        void onConfirmClick();
    }

    private ConfirmListener confirmListener;

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }
}
