/*
 * Lets the user view and adjust maximum heart rate, resting heart rate and VO2 max, and hands all
 * three back as one string. onViewCreated fills the labels from the values stored in SPUtils.
 * onResume loads the hrMax, hrRest and vo2Max fields. Tapping a row opens the one shared
 * CommonSingleSelectDialog with that row's option list. The tag passed to show() tells the confirm
 * listener which field and label to update, and getData joins the three fields for the caller.
 */
package com.garvolin.connect.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvolin.connect.R;
import com.garvolin.connect.base.BaseFragment;
import com.garvolin.connect.base.DialogConfirmListener;
import com.garvolin.connect.dailog.CommonSingleSelectDialog;
import com.garvolin.connect.dailog.CustomDialog;
import com.garvolin.connect.databinding.FragmentCommitHeartVo2Binding;
import com.garvolin.connect.util.SPUtils;

import java.util.ArrayList;

/**
 * 心率。。。
 */
public class FragmentCommitHeartVo2 extends BaseFragment<FragmentCommitHeartVo2Binding> {
    /**
     * Each field starts at -1 until onResume loads the stored values; hrMax can fall back to an
     * age-based estimate there.
     */
    private float hrMax = -1;
    private float hrRest = -1;
    private float vo2Max = -1;
    private String dataValue;
    private CommonSingleSelectDialog commonSingleSelectDialog;
    /**
     * Created in onViewCreated, which Android's fragment lifecycle runs before onResume and before
     * any click, so the later methods can use it.
     */
    private SPUtils spUtils;

    @Override
    protected FragmentCommitHeartVo2Binding onCreateViewBinding(LayoutInflater inflater, ViewGroup parent) {
        return FragmentCommitHeartVo2Binding.inflate(inflater, parent, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        spUtils = new SPUtils(mContext);
        // Fills the string resource's format placeholder with the VO2 max name.
        binding.tvKnowAboutVo2.setText(String.format(getString(R.string.KnowAboutSth), getString(R.string.Vo2Max)));
        binding.tvHeartMaxValue.setText(spUtils.getHrMax() + getString(R.string.UnitHeartRate));
        binding.tvHeartMinValue.setText(spUtils.getHrRest() + getString(R.string.UnitHeartRate));
        binding.tvVo2MaxValue.setText(spUtils.getVo2() + getString(R.string.UnitVo2Max));
        binding.rlHeartMax.setOnClickListener(this);
        binding.rlHeartMin.setOnClickListener(this);
        binding.rlVo2Max.setOnClickListener(this);
        binding.tvKnowAboutVo2.setOnClickListener(this);
        // One dialog instance serves all three rows; each click replaces its arguments before
        // showing it.
        commonSingleSelectDialog = new CommonSingleSelectDialog();
        commonSingleSelectDialog.setDialogConfirmListener(new DialogConfirmListener() {
            @Override
            public void onConfirmClick(String... params) {
                // The tag is whatever onClick passed to show(), so these resource strings must
                // match those tags for the picked value to reach the right field. params[0] is the
                // chosen list entry, e.g. "172", which parses to 172.0f.
                if (commonSingleSelectDialog.getTag().equals(getString(R.string.HrMax))) {
                    hrMax = Float.parseFloat(params[0]);
                    binding.tvHeartMaxValue.setText(params[0] + getString(R.string.UnitHeartRate));
                } else if (commonSingleSelectDialog.getTag().equals(getString(R.string.HrRest))) {
                    hrRest = Float.parseFloat(params[0]);
                    binding.tvHeartMinValue.setText(params[0] + getString(R.string.UnitHeartRate));
                } else if (commonSingleSelectDialog.getTag().equals(getString(R.string.Vo2Max))) {
                    vo2Max = Float.parseFloat(params[0]);
                    binding.tvVo2MaxValue.setText(params[0] + getString(R.string.UnitVo2Max));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rlHeartMax:
                Bundle bundle = new Bundle();
                bundle.putString("dlg_common_title", getString(R.string.HrMax));
                //如果设置了年龄并没有设置最大心率，则通过(208-年龄*0.7)算出
                String age = null;
                // A stored max heart rate always wins. If none is stored but an age is, 208 -
                // age*0.7 is used. With neither, "0" is preselected.
                if (spUtils.getAge() == -1) {
                    age = (spUtils.getHrMax() == -1) ? "0" : String.valueOf((int)spUtils.getHrMax());
                } else {
                    if (spUtils.getHrMax() == -1) {
                        // Math.round on a double yields a long, so the string has no decimal part;
                        // age 30 gives 208 - 21 = 187, and age 45 gives 176.5, rounded to 177.
                        age = String.valueOf(Math.round(208 - spUtils.getAge() * 0.7));
                    } else {
                        age = String.valueOf((int)spUtils.getHrMax());
                    }
                }
                bundle.putString("dlg_common_select_data", age);
                bundle.putString("dlg_common_unit", getString(R.string.UnitHeartRate));
                bundle.putInt("dlg_common_unit_type", 0);
                ArrayList<String> ageList = new ArrayList<>();
                // Options run from 138 to 220 inclusive, 83 entries.
                for (int i = 138; i < 221; i++) {
                    ageList.add(String.valueOf(i));
                }
                bundle.putStringArrayList("dlg_common_data_list", ageList);
                commonSingleSelectDialog.setArguments(bundle);
                // The confirm listener compares this tag against R.string.HrMax.
                commonSingleSelectDialog.show(getChildFragmentManager(), getString(R.string.HrMax));
                break;
            case R.id.rlHeartMin:
                Bundle bundle1 = new Bundle();
                bundle1.putString("dlg_common_title", getString(R.string.HrRest));
                // Preselects the stored resting rate in its string form.
                bundle1.putString("dlg_common_select_data", String.valueOf(spUtils.getHrRest()));
                bundle1.putString("dlg_common_unit", getString(R.string.UnitHeartRate));
                bundle1.putInt("dlg_common_unit_type", 0);
                ArrayList<String> ageList1 = new ArrayList<>();
                // Options run from 40 to 100 inclusive.
                for (int i = 40; i < 101; i++) {
                    ageList1.add(String.valueOf(i));
                }
                bundle1.putStringArrayList("dlg_common_data_list", ageList1);
                commonSingleSelectDialog.setArguments(bundle1);
                commonSingleSelectDialog.show(getChildFragmentManager(), getString(R.string.HrRest));
                break;
            case R.id.rlVo2Max:
                Bundle bundle2 = new Bundle();
                bundle2.putString("dlg_common_title", getString(R.string.Vo2Max));
                bundle2.putString("dlg_common_select_data", String.valueOf(spUtils.getVo2()));
                bundle2.putString("dlg_common_unit", getString(R.string.UnitVo2Max));
                bundle2.putInt("dlg_common_unit_type", 0);
                //数据从20-85作为选择
                ArrayList<String> ageList2 = new ArrayList<>();
                // The upper bound 86 is exclusive, so 85 is the last option.
                for (int i = 20; i < 86; i++) {
                    ageList2.add(String.valueOf(i));
                }
                bundle2.putStringArrayList("dlg_common_data_list", ageList2);
                commonSingleSelectDialog.setArguments(bundle2);
                commonSingleSelectDialog.show(getChildFragmentManager(), getString(R.string.Vo2Max));
                break;
            // Shows an info dialog with a single button that only closes it.
            case R.id.tvKnowAboutVo2:
                CustomDialog customDialog = new CustomDialog(mContext);
                customDialog.setTitleVisibility(getString(R.string.Vo2Max));
                customDialog.setMessage(getString(R.string.VO2MaxInfo));
                customDialog.setButtonOne(true);
                customDialog.setRightClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customDialog.dismiss();
                    }
                });
                customDialog.show();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        String age;
        // Applies the same preselect rule as the max heart rate row, so hrMax holds the estimate
        // even if the dialog is never opened.
        if (spUtils.getAge() == -1) {
            age = (spUtils.getHrMax() == -1) ? "0" : String.valueOf((int)spUtils.getHrMax());
        } else {
            if (spUtils.getHrMax() == -1) {
                age = String.valueOf(Math.round(208 - spUtils.getAge() * 0.7));
            } else {
                age = String.valueOf((int)spUtils.getHrMax());
            }
        }
        // Parsing "0" leaves hrMax at 0 when neither age nor max heart rate is stored. This runs
        // on every resume, so a value confirmed in the dialog is replaced by the stored one
        // whenever the fragment resumes.
        hrMax = Float.parseFloat(age);
        hrRest = spUtils.getHrRest();
        vo2Max = spUtils.getVo2();
    }

    /**
     * Joins the float fields with hyphens in the order max, rest, VO2, e.g. "187.0-60.0-45.0";
     * floats always print with a decimal part.
     */
    public String getData() {
        // 最大心率, 静息心率, vo2
        return hrMax + "-" + hrRest + "-" + vo2Max;
    }
}
