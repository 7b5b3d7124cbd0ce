/*
 * Shows a single-choice threshold picker for one of three alerts (high body temperature, high
 * heart rate or low heart rate) and hands the chosen value back as a string. initData reads the
 * alert type, the title and the current threshold from the fragment arguments. initView then shows
 * only the matching RadioGroup, pre-checks the option equal to that threshold, and attaches
 * listeners that overwrite radioIndex on each pick. OK dismisses and passes radioIndex to the
 * confirm listener, while Cancel only dismisses. Choosing a close option yields the marker 999 for
 * the two high limits and -999 for the low limit.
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
import com.garvolin.connect.base.BaseDialogFragment;
import com.garvolin.connect.databinding.DialogSenseTemBinding;
import com.garvolin.library.util.ShapeUtil;

public class SenseTemDialog extends BaseDialogFragment<DialogSenseTemBinding> implements View.OnClickListener {

    /**
     * Used only to give each option of the shown group its unchecked/checked icon.
     */
    private RadioButton[] rbs;
    /**
     * Holds the threshold value itself, e.g. 37.1 or 120, or the ±999 off markers set by the
     * listeners.
     */
    private double radioIndex = 1;//当前选中的阈值
    private String titleText;//弹窗标题
    private int rgFlag = 0;//0：高体温，1：高心率，2：低心率

    public SenseTemDialog() {
    }

    /**
     * Stores the context in the inherited mContext, which initView uses for the button drawables
     * and text colours; the no-argument constructor does not set it here.
     */
    public SenseTemDialog(@NonNull Context context) {
        super();
        mContext = context;
    }

    @Override
    protected DialogSenseTemBinding onCreateViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return DialogSenseTemBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initData() {
        // Arguments must be set before the dialog is shown, or getArguments() returns null and
        // this line throws. An unknown type skips all three branches below and leaves radioIndex
        // at 1.
        rgFlag = getArguments().getInt("dlg_set_limit_type", 0);
        titleText = getArguments().getString("dlg_set_title", "");
        // The default string depends on the type. For example, with no stored value for type 0,
        // "37.30" parses to 37.3, so rbTem373 ends up checked. A non-numeric string makes
        // parseDouble throw NumberFormatException.
        if (rgFlag == 0) {
            radioIndex = Double.parseDouble(getArguments().getString("dlg_set_limit_value", "37.30"));
        } else if (rgFlag == 1) {
            radioIndex = Double.parseDouble(getArguments().getString("dlg_set_limit_value", "100"));
        } else if (rgFlag == 2) {
            radioIndex = Double.parseDouble(getArguments().getString("dlg_set_limit_value", "40"));
        }
    }

    @Override
    protected void initView() {
        binding.tvDialogTitle.setText(titleText);
        binding.btCancel.setBackground(MyApplication.getInstance().getDeviceThemeSelectDrawable(mContext));
        binding.btOk.setBackground(MyApplication.getInstance().getDeviceThemeSelectDrawable(mContext));
        binding.btCancel.setSelected(false);
        binding.btOk.setSelected(true);
        binding.btCancel.setTextColor(mContext.getResources().getColor(R.color.color_1C1C1E));
        binding.btOk.setTextColor(mContext.getResources().getColor(R.color.white));
        binding.btCancel.setOnClickListener(this);
        binding.btOk.setOnClickListener(this);
        // rbs is assigned only inside these three cases, and the icon loop below dereferences it.
        switch (rgFlag) {
            case 0:
                rbs = new RadioButton[]{binding.rbCloseHighTem, binding.rbTem370, binding.rbTem371,binding.rbTem372, binding.rbTem373};
                binding.rgHighTem.setVisibility(View.VISIBLE);
                binding.rgHighHeart.setVisibility(View.GONE);
                binding.rgLowHeart.setVisibility(View.GONE);
                // These are exact double comparisons. Double.parseDouble("37.1") yields the same
                // double as the literal 37.1, so a matching string selects its option. Any other
                // value, including 999, checks the close option.
                if (radioIndex == 37) {
                    binding.rgHighTem.check(R.id.rbTem370);
                } else if (radioIndex == 37.1) {
                    binding.rgHighTem.check(R.id.rbTem371);
                } else if (radioIndex == 37.2) {
                    binding.rgHighTem.check(R.id.rbTem372);
                }  else if (radioIndex == 37.3) {
                    binding.rgHighTem.check(R.id.rbTem373);
                }  else {
                    binding.rgHighTem.check(R.id.rbCloseHighTem);
                }
                break;
            case 1:
                rbs = new RadioButton[]{binding.rbCloseHighHeart, binding.rbHeart100, binding.rbHeart110, binding.rbHeart120,
                        binding.rbHeart130, binding.rbHeart140, binding.rbHeart150,};
                binding.rgHighTem.setVisibility(View.GONE);
                binding.rgHighHeart.setVisibility(View.VISIBLE);
                binding.rgLowHeart.setVisibility(View.GONE);
                if (radioIndex == 100) {
                    binding.rgHighHeart.check(R.id.rbHeart100);
                } else if (radioIndex == 110) {
                    binding.rgHighHeart.check(R.id.rbHeart110);
                } else if (radioIndex == 120) {
                    binding.rgHighHeart.check(R.id.rbHeart120);
                }  else if (radioIndex == 130) {
                    binding.rgHighHeart.check(R.id.rbHeart130);
                }  else if (radioIndex == 140) {
                    binding.rgHighHeart.check(R.id.rbHeart140);
                }  else if (radioIndex == 150) {
                    binding.rgHighHeart.check(R.id.rbHeart150);
                }  else {
                    binding.rgHighHeart.check(R.id.rbCloseHighHeart);
                }
                break;
            case 2:
                rbs = new RadioButton[]{binding.rbCloseLowHeart, binding.rbHeart40, binding.rbHeart45, binding.rbHeart50,};
                binding.rgHighTem.setVisibility(View.GONE);
                binding.rgHighHeart.setVisibility(View.GONE);
                binding.rgLowHeart.setVisibility(View.VISIBLE);
                if (radioIndex == 40) {
                    binding.rgLowHeart.check(R.id.rbHeart40);
                } else if (radioIndex == 45) {
                    binding.rgLowHeart.check(R.id.rbHeart45);
                } else if (radioIndex == 50) {
                    binding.rgLowHeart.check(R.id.rbHeart50);
                }  else {
                    binding.rgLowHeart.check(R.id.rbCloseLowHeart);
                }
                break;
        }

        //设置动态drawableRight图标
        for (RadioButton rb : rbs) {
            rb.setCompoundDrawablesWithIntrinsicBounds(null, null, ShapeUtil.getIconSelectorCheck(R.mipmap.icon_rb_unchecked, R.mipmap.icon_rb_checked_a78e5b), null);
        }

        // The check() calls above run before any listener exists, so radioIndex keeps the parsed
        // argument until the user picks an option. All three listeners are attached, but only the
        // visible group is on screen for the user to change.
        binding.rgHighTem.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rbCloseHighTem) {
                // 999 marks the high-temperature alert as switched off.
                radioIndex = 999;
            } else if (checkedId == R.id.rbTem370) {
                radioIndex = 37;
            } else if (checkedId == R.id.rbTem371) {
                radioIndex = 37.1;
            } else if (checkedId == R.id.rbTem372) {
                radioIndex = 37.2;
            }  else if (checkedId == R.id.rbTem373) {
                radioIndex = 37.3;
            }
        });

        binding.rgHighHeart.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rbCloseHighHeart) {
                radioIndex = 999;
            } else if (checkedId == R.id.rbHeart100) {
                radioIndex = 100;
            } else if (checkedId == R.id.rbHeart110) {
                radioIndex = 110;
            } else if (checkedId == R.id.rbHeart120) {
                radioIndex = 120;
            }  else if (checkedId == R.id.rbHeart130) {
                radioIndex = 130;
            }  else if (checkedId == R.id.rbHeart140) {
                radioIndex = 140;
            }  else if (checkedId == R.id.rbHeart150) {
                radioIndex = 150;
            }
        });

        binding.rgLowHeart.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rbCloseLowHeart) {
                // The low-heart-rate off marker is -999, the opposite sign of the high-limit
                // marker.
                radioIndex = -999;
            } else if (checkedId == R.id.rbHeart40) {
                radioIndex = 40;
            } else if (checkedId == R.id.rbHeart45) {
                radioIndex = 45;
            } else if (checkedId == R.id.rbHeart50) {
                radioIndex = 50;
            }
        });

    }

    /**
     * Cancel just closes the dialog. OK closes first and then reports radioIndex through
     * String.valueOf, so whole numbers arrive with a decimal part: 120 becomes "120.0" and the off
     * marker becomes "999.0".
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btCancel:
                dismiss();
                break;
            case R.id.btOk:
                dismiss();
                if (dialogConfirmListener != null) {
                    dialogConfirmListener.onConfirmClick(String.valueOf(radioIndex));
                }

                break;

        }
    }

}
