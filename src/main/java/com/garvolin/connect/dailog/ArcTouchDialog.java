/*
 * Shows a centered dialog where the user picks what one touch gesture (press once, twice, thrice
 * or long press) does, and reports the choice through ConfirmListener. onCreate inflates the
 * layout, sizes the window and looks up the views, so setData only works after the dialog has been
 * shown. setData fills up to four radio buttons and records the gesture. Checking a button runs
 * the group listener, which turns that button and the gesture into functionValue. OK passes the
 * gesture and functionValue to the listener, and both buttons dismiss the dialog and hide every
 * radio button.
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
import android.widget.TextView;

import com.garvolin.connect.R;
import com.garvolin.connect.activity.arc.ArcTouchActivity;
import com.garvolin.library.APPLibrary;

public class ArcTouchDialog extends AlertDialog implements View.OnClickListener{
    private TextView tvTouchTitle;
    private RadioGroup rgTouch;
    /**
     * Four slots, one for each of rbTouch1 to rbTouch4. setData writes one label per entry of its
     * titles argument, so callers must pass four labels or fewer.
     */
    private RadioButton[] rbs = new RadioButton[4];
    private Button btCancle,btOk;
    private ConfirmListener confirmListener;
    /**
     * Headers for the four gestures, filled in onCreate. setData indexes this array by position,
     * so position must be 0 to 3.
     */
    private String[] titles = new String[4];
    /**
     * actionPosition is the gesture being edited and decides how a checked button maps to
     * functionValue. functionValue is the value later handed to the listener.
     */
    private int actionPosition,valueLength,functionValue;

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public ArcTouchDialog(Context context) {
        super(context);

    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_arc_touch);
        Window window = getWindow();
        // A fully transparent colour replaces the default dialog window background.
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        setCanceledOnTouchOutside(false);
        titles[0] = getContext().getString(R.string.TouchPressOnce);
        titles[1] = getContext().getString(R.string.TouchPressTwice);
        titles[2] = getContext().getString(R.string.TouchPressThrice);
        titles[3] = getContext().getString(R.string.TouchLongPress);
        initView();
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        getWindow().setAttributes(lp);
        // Sizes come from the screen dimensions held in APPLibrary and are truncated to int. For
        // example, screenH 1920 gives a height of 768, and screenW 1080 gives a width of 756.
        WindowManager.LayoutParams params = window.getAttributes();
        // 设置dialog的高度为屏幕高度的0.4
        params.height = (int) (APPLibrary.screenH * 0.4);
        // 设置dialog的宽度为屏幕宽度的0.7
        params.width = (int) (APPLibrary.screenW * 0.7);
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
    }

    private void initView() {
        tvTouchTitle = (TextView) findViewById(R.id.tvTouchTitle);
        rgTouch = (RadioGroup) findViewById(R.id.rgTouch);
        rbs[0] = (RadioButton) findViewById(R.id.rbTouch1);
        rbs[1] = (RadioButton) findViewById(R.id.rbTouch2);
        rbs[2] = (RadioButton) findViewById(R.id.rbTouch3);
        rbs[3] = (RadioButton) findViewById(R.id.rbTouch4);
        // 设置事件监听,每个控件都有自己的内联类
        rgTouch.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            // group:所属的组 ;i:选中的按钮的id
            public void onCheckedChanged(RadioGroup group, int i) {
                // i is the id of the newly checked button, and each button's meaning depends on
                // actionPosition. For example, the second button gives 1 for a single or long
                // press, 2 for a double press and 0 for a triple press. A pairing not listed, such
                // as the third button with a single press, leaves functionValue unchanged.
                switch (i) {
                    case R.id.rbTouch1:
                        switch (actionPosition){
                            case ArcTouchActivity.PRESS_ONCE:
                            case ArcTouchActivity.LONG_PRESS:
                                functionValue = 0;
                                break;
                            case ArcTouchActivity.PRESS_TWICE:
                            case ArcTouchActivity.PRESS_THRICE:
                                functionValue = 1;
                                break;
                        }
                        break;
                    case R.id.rbTouch2:
                        switch (actionPosition){
                            case ArcTouchActivity.PRESS_ONCE:
                            case ArcTouchActivity.LONG_PRESS:
                                functionValue = 1;
                                break;
                            case ArcTouchActivity.PRESS_TWICE:
                                functionValue = 2;
                                break;
                            case ArcTouchActivity.PRESS_THRICE:
                                functionValue = 0;
                                break;
                        }
                        break;
                    case R.id.rbTouch3:
                        switch (actionPosition){
                            case ArcTouchActivity.PRESS_TWICE:
                                functionValue = 0;
                                break;
                            case ArcTouchActivity.PRESS_THRICE:
                                functionValue = 2;
                                break;
                        }
                        break;
                    // The fourth button yields 3 for every gesture.
                    case R.id.rbTouch4:
                        functionValue = 3;
                        break;
                }
            }
        });
        btCancle = (Button) findViewById(R.id.btCancle);
        btOk = (Button) findViewById(R.id.btOk);
        btCancle.setOnClickListener(this);
        btOk.setOnClickListener(this);
    }

    /**
     * The views are looked up in onCreate, so this must run after the dialog is shown. Buttons
     * beyond the length of titles are hidden. check selects one button, and a value outside 0 to 3
     * selects none.
     */
    public void setData(int position,String[] titles,int check,int functionValue){
        tvTouchTitle.setText(this.titles[position]);
        valueLength = titles.length;
        for (int i=0;i<titles.length;i++){
            rbs[i].setVisibility(View.VISIBLE);
            rbs[i].setText(titles[i]);
        }
        for (int i=titles.length;i<rbs.length;i++){
            rbs[i].setVisibility(View.GONE);
        }
        // Stored before the check loop, because checking a button fires the group listener, which
        // reads actionPosition.
        actionPosition = position;
        this.functionValue = functionValue;
        // Checking a button can run the listener, which overwrites the functionValue set just
        // above with the value mapped from that button and gesture.
        for (int i=0;i<rbs.length;i++){
            rbs[i].setChecked(i==check);
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btCancle:
                this.dismiss();
                // Every button is hidden on close, and the next setData shows again only as many
                // as its titles need.
                for (RadioButton radioButton:rbs){
                    radioButton.setVisibility(View.GONE);
                }
                break;
            case R.id.btOk:
                this.dismiss();
                for (RadioButton radioButton:rbs){
                    radioButton.setVisibility(View.GONE);
                }
                // setConfirmListener must have been called before OK is tapped, because the
                // listener is invoked directly after dismiss.
                confirmListener.onConfirmClick(actionPosition,functionValue);
                break;
        }
    }
    /**
     * Receives the gesture position and the mapped function value when OK is tapped.
     */
    public interface ConfirmListener{
        void onConfirmClick(int actionPosition, int functionValue);
    }
}
