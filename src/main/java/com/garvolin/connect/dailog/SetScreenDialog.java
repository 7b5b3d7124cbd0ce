/*
 * Presents a bottom-anchored, full-width dialog with two choices, each of which reports an index
 * to a registered listener. The constructor stores the current screen selection. onCreate inflates
 * the layout and sizes the window, and initView picks the title from that selection and wires the
 * two rows. Tapping a row calls ConfirmListener.onConfirmClick and then dismisses the dialog.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.library.APPLibrary;

/**
 * 设置屏幕弹窗
 */
public class SetScreenDialog extends AlertDialog implements View.OnClickListener {
    private Context context;
    /**
     * Only 0 to 4 map to a title string; any other value leaves the title empty.
     */
    private int currentSelect = 0;
    private TextView tvTitle;
    private LinearLayout llPhoto;
    private LinearLayout llSystem;
    public ConfirmListener confirmListener;

    public SetScreenDialog(Context context, int select) {
        super(context);
        this.context = context;
        this.currentSelect = select;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_set_screen);
        Window window = getWindow();
        // A transparent window background means only the layout's content is drawn, without the
        // default dialog background.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(true);
        initView();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        getWindow().setAttributes(lp);
        WindowManager.LayoutParams p = window.getAttributes();
        // The window is sized to 30% of the screen height at full width, using APPLibrary's screen
        // size fields and truncating through the int cast. For example, screenH 2000 gives a
        // height of 600.
        p.height = (int) (APPLibrary.screenH * 0.3);
        p.width = (int) (APPLibrary.screenW);
        window.setAttributes(p);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setGravity(Gravity.BOTTOM);
    }

    private void initView() {
        String title = "";
        if (currentSelect == 0) {
            title = title + context.getResources().getString(R.string.AutoScreen);
        } else if (currentSelect == 1) {
            title = title + context.getResources().getString(R.string.AutoScreen1);
        } else if (currentSelect == 2) {
            title = title + context.getResources().getString(R.string.AutoScreen2);
        } else if (currentSelect == 3) {
            title = title + context.getResources().getString(R.string.AutoScreen3);
        } else if (currentSelect == 4) {
            title = title + context.getResources().getString(R.string.AutoScreen4);
        }
        tvTitle = (TextView) findViewById(R.id.tvScreenDialogTitle);
        tvTitle.setTypeface(MyApplication.semiBoldPro);
        tvTitle.setText(title);
        llPhoto = (LinearLayout) findViewById(R.id.llPhoto);
        llSystem = (LinearLayout) findViewById(R.id.llSystem);
        llPhoto.setOnClickListener(this);
        llSystem.setOnClickListener(this);
    }

    /**
     * confirmListener must be registered through setConfirmListener before a row is tapped, or the
     * call throws NullPointerException. The listener runs before dismiss(), receiving 0 for the
     * photo row and 1 for the system row.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llPhoto://从相册选择
                confirmListener.onConfirmClick(0);
                dismiss();
                break;
            case R.id.llSystem://从系统内存中选择
                confirmListener.onConfirmClick(1);
                dismiss();
                break;

        }
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface ConfirmListener {
        void onConfirmClick(int select);
    }


}
