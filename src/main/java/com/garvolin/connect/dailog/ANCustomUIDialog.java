/*
 * Shows a centered AlertDialog with two radio options, audio mode or Google Assistant, plus Cancel
 * and OK buttons. On OK it passes the chosen index and the option's label text to a
 * ConfirmListener. setCheck should be called before the dialog is first shown, because initView,
 * run from onCreate, reads radioIndex to preselect a button. onCheckedChanged keeps radioIndex and
 * radioValue in step with the group, and onClick dismisses the dialog and, for OK, reports them.
 * The window is sized from the APPLibrary screen dimensions.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;

import com.garvolin.connect.R;
import com.garvolin.library.APPLibrary;

public class ANCustomUIDialog extends AlertDialog implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private RadioGroup rgAudioControl;
    private RadioButton rbAudioMode, rbGoogleAssistant;
    private ConfirmListener confirmListener;
    public  void  setConfirmListener(ConfirmListener confirmListener){
        this.confirmListener = confirmListener;
    }
    private Button btCancle,btOk;
    /**
     * When preselecting, 0 selects rbAudioMode and any other value selects rbGoogleAssistant;
     * onCheckedChanged only ever writes 0 or 1.
     */
    private int radioIndex;
    /**
     * Set from the preselected option in initView and updated in onCheckedChanged.
     */
    private String radioValue;

    public ANCustomUIDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_anc_custom_ui);
        Window window = getWindow();
        // A color of 0 is fully transparent, so the window frame draws no background of its own
        // behind the content layout.
        window.setBackgroundDrawable(new ColorDrawable(0));
        setCanceledOnTouchOutside(false);
        initView();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        getWindow().setAttributes(params);
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // The size is a fraction of the screen, truncated by the int cast; for example, a screenH
        // of 2000 gives a height of 1160, and a screenW of 1080 gives a width of 810.
        windowParams.height = (int) (APPLibrary.screenH * 0.58);
        windowParams.width = (int) (APPLibrary.screenW * 0.75);
        window.setAttributes(windowParams);
        window.setGravity(Gravity.CENTER);
    }

    private void initView() {
        btCancle = findViewById(R.id.btCancle);
        btOk = findViewById(R.id.btOk);
        btCancle.setOnClickListener(this);
        btOk.setOnClickListener(this);
        rgAudioControl = findViewById(R.id.rgAudioControl);
        rbAudioMode = findViewById(R.id.rbAudioMode);
        rbGoogleAssistant = findViewById(R.id.rbGoogleAssistant);
        // Preselection happens before the listener is attached, so it does not reach
        // onCheckedChanged; that is why radioValue is set by hand on the next line.
        rgAudioControl.check(radioIndex == 0 ? R.id.rbAudioMode : R.id.rbGoogleAssistant);
        radioValue = (radioIndex == 0 ? rbAudioMode : rbGoogleAssistant).getText().toString();
        rgAudioControl.setOnCheckedChangeListener(this);
    }


    /**
     * This only affects the preselected button if it runs before onCreate. A later call changes
     * the reported index but neither the checked button nor radioValue.
     */
    public void setCheck(int checkIndex) {
        this.radioIndex = checkIndex;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btCancle:
                dismiss();
                break;
            case R.id.btOk:
                // The dialog is dismissed before the callback runs. If no listener was set through
                // setConfirmListener, tapping OK throws a NullPointerException.
                dismiss();
                confirmListener.onConfirmClick(radioIndex,radioValue);
                break;
        }
    }


    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // The second argument is the id of the newly checked button; unknown ids leave the stored
        // selection unchanged.
        switch (i) {
            case R.id.rbAudioMode:
                radioIndex = 0;
                radioValue = rbAudioMode.getText().toString();
                break;
            case R.id.rbGoogleAssistant:
                radioIndex = 1;
                radioValue = rbGoogleAssistant.getText().toString();
                break;
        }
    }

    public interface ConfirmListener{
        void onConfirmClick(int index,String value);
    }


}
