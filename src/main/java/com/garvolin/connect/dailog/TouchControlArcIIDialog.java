/*
 * Lets the user pick what a touch gesture (single, double or triple tap, or long press) should
 * trigger, then reports the gesture index and a function code. initData reads the gesture index,
 * the option labels, the preselected position and the current function code from the arguments.
 * initView labels and shows one radio button per label, checks the preselected one, and translates
 * each later pick into a code that depends on both the button and the gesture. OK passes both
 * numbers to the confirm listener as strings; both buttons dismiss and hide all four radio
 * buttons.
 */
package com.garvolin.connect.dailog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.activity.TouchControlActivity;
import com.garvolin.connect.base.BaseDialogFragment;
import com.garvolin.connect.databinding.DialogTouchControlArciiBinding;
import com.garvolin.library.util.ShapeUtil;

public class TouchControlArcIIDialog extends BaseDialogFragment<DialogTouchControlArciiBinding> implements View.OnClickListener {

    /**
     * The array is fixed at four buttons, so the msg argument may hold at most four labels; more
     * would overrun it in initView.
     */
    private RadioButton[] rbs = new RadioButton[4];
    private String[] titles = new String[4];
    private int actionPosition;
    private int selectPosition;
    private int functionValue;
    private String[] functionMsgs;

    public TouchControlArcIIDialog() {
    }

    public TouchControlArcIIDialog(@NonNull Context context) {
        super();
        mContext = context;
    }

    @Override
    protected DialogTouchControlArciiBinding onCreateViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return DialogTouchControlArciiBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initData() {
        // actionPosition is used directly as an index into these four titles, so it must be 0 to
        // 3.
        titles = new String[]{getContext().getString(R.string.TouchPressOnce), getContext().getString(R.string.TouchPressTwice), getContext().getString(R.string.TouchPressThrice), getContext().getString(R.string.TouchLongPress)};
        actionPosition = getArguments().getInt("action");
        // Missing keys give 0 for the ints and null for the array; a null msg array fails in
        // initView's label loop.
        functionMsgs = getArguments().getStringArray("msg");
        selectPosition = getArguments().getInt("position"); //项选中的下标位置
        functionValue = getArguments().getInt("function"); //按项的值
    }

    @Override
    protected void initView() {
        rbs[0] = binding.rbTouch1;
        rbs[1] = binding.rbTouch2;
        rbs[2] = binding.rbTouch3;
        rbs[3] = binding.rbTouch4;
        binding.tvDialogTitle.setText(titles[actionPosition]);
        //设置需要显示的项
        for (int i = 0; i < functionMsgs.length; i++) {
            // Only the first functionMsgs.length buttons are made visible and labelled here; the
            // rest keep their layout visibility.
            rbs[i].setVisibility(View.VISIBLE);
            rbs[i].setText(functionMsgs[i]);
        }
        // Checks the button at selectPosition and unchecks the others; a position outside 0 to 3
        // leaves none checked. No listener is attached yet, so functionValue keeps the passed
        // "function" argument until the user picks.
        for (int i = 0; i < rbs.length; i++) {
            rbs[i].setChecked(i == selectPosition);
        }

        // The stored code depends on both the button and the gesture. For example, the second
        // button yields 1 for a single tap or long press, 2 for a double tap and 0 for a triple
        // tap. For a single tap, the third and fourth buttons leave functionValue unchanged.
        binding.rgTouch.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.rbTouch1:
                        switch (actionPosition){
                            case TouchControlActivity.PRESS_ONCE:
                            case TouchControlActivity.LONG_PRESS:
                                functionValue = 0;
                                break;
                            case TouchControlActivity.PRESS_TWICE:
                            case TouchControlActivity.PRESS_THRICE:
                                functionValue = 1;
                                break;
                        }
                        break;
                    case R.id.rbTouch2:
                        switch (actionPosition){
                            case TouchControlActivity.PRESS_ONCE:
                            case TouchControlActivity.LONG_PRESS:
                                functionValue = 1;
                                break;
                            case TouchControlActivity.PRESS_TWICE:
                                functionValue = 2;
                                break;
                            case TouchControlActivity.PRESS_THRICE:
                                functionValue = 0;
                                break;
                        }
                        break;
                    case R.id.rbTouch3:
                        switch (actionPosition){
                            case TouchControlActivity.PRESS_ONCE:// 单击
                                break;
                            case TouchControlActivity.PRESS_TWICE:// 双击
                                functionValue = 0;
                                break;
                            case TouchControlActivity.PRESS_THRICE:// 三击
                                functionValue = 2;
                                break;
                            case TouchControlActivity.LONG_PRESS:// 长按
                                // For a long press, the third button's code depends on whether a
                                // fourth option is shown: 2 when rbTouch4 is visible, otherwise 4,
                                // the same code the fourth button gives.
                                if(binding.rbTouch4.getVisibility() == View.VISIBLE){
                                    functionValue = 1;
                                    functionValue = 2 ;
                                } else {
                                    functionValue = 4 ;
                                }
                                break;
                        }
                        break;
                    case R.id.rbTouch4:
                        switch (actionPosition){
                            case TouchControlActivity.PRESS_ONCE://单击
                                break;
                            case TouchControlActivity.PRESS_TWICE://双击
                                functionValue = 3;
                                break;
                            case TouchControlActivity.PRESS_THRICE://三击
                                functionValue = 3;
                                break;
                            case TouchControlActivity.LONG_PRESS://长按
                                functionValue = 4 ;
                                break;
                        }
                        break;
                }
            }
        });
        binding.btCancel.setOnClickListener(this);
        binding.btOk.setOnClickListener(this);
        binding.btCancel.setBackground(MyApplication.getInstance().getDefaultThemeSelectDrawable(mContext));
        binding.btOk.setBackground(MyApplication.getInstance().getDefaultThemeSelectDrawable(mContext));
        binding.btCancel.setSelected(false);
        binding.btOk.setSelected(true);
        binding.btCancel.setTextColor(getContext().getResources().getColor(R.color.color_1C1C1E));
        binding.btOk.setTextColor(getContext().getResources().getColor(R.color.white));
        //设置动态drawableRight图标
        for (RadioButton rb : rbs) {
            rb.setCompoundDrawablesWithIntrinsicBounds(null, null, ShapeUtil.getIconSelectorCheck(R.mipmap.icon_rb_unchecked, R.mipmap.icon_rb_checked_a78e5b), null);
        }
    }

    /**
     * Both buttons dismiss the dialog and then hide all four radio buttons. OK also reports
     * actionPosition and functionValue as decimal strings, e.g. "1" and "2", when a confirm
     * listener is set.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btCancel:
                dismiss();
                for (RadioButton rb : rbs) {
                    rb.setVisibility(View.GONE);
                }
                break;
            case R.id.btOk:
                dismiss();
                for (RadioButton rb : rbs) {
                    rb.setVisibility(View.GONE);
                }
                if (dialogConfirmListener != null) {
                    dialogConfirmListener.onConfirmClick(String.valueOf(actionPosition), String.valueOf(functionValue));
                }
                break;
        }
    }

}
