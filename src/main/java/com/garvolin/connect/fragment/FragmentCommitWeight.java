/*
 * Shows a wheel of weights from 10 to 150 kg and keeps the current choice as a string for the
 * caller. onViewCreated builds and styles the wheel, selects the stored weight or 50 when none is
 * stored (-1), and hooks up a listener that copies each selection into dataValue. onResume repeats
 * the selection and resets dataValue from storage. getData returns whatever dataValue holds at
 * that moment.
 */
package com.garvolin.connect.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.base.BaseFragment;
import com.garvolin.connect.databinding.FragmentCommitWeightBinding;
import com.garvolin.connect.util.SPUtils;
import com.garvolin.library.util.DpUtil;
import com.garvolin.library.widgets.WheelPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * 体重
 *
 */
public class FragmentCommitWeight extends BaseFragment<FragmentCommitWeightBinding> {
    private String dataValue;
    /**
     * Integers from 10 to 150; a value's index in this list is its wheel position.
     */
    private List<Integer> weightList;

    @Override
    protected FragmentCommitWeightBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup parent) {
        return FragmentCommitWeightBinding.inflate(inflater, parent, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        weightList = new ArrayList<>();
        // The upper bound 151 is exclusive, giving 141 entries.
        for(int i = 10; i<151;i++) {
            weightList.add(i);
        }
        binding.weightWheelView.setData(weightList);
        binding.weightWheelView.setSelectedItemTextColor(getResources().getColor(R.color.color_A78E5B));
        binding.weightWheelView.setCyclic(false);
        binding.weightWheelView.setSelectItemColor(getResources().getColor(R.color.color_F8F8F8));
        binding.weightWheelView.setUnit(0, "kg");
        binding.weightWheelView.setTypefaceAll(MyApplication.boldPro, MyApplication.regularPro);
        binding.weightWheelView.setItemTextColor(getResources().getColor(R.color.color_BAB8B8));
        binding.weightWheelView.setItemTextSize(DpUtil.sp2px(mContext, 26));
        binding.weightWheelView.setItemTextSizeOther(DpUtil.sp2px(mContext, 22));
        binding.weightWheelView.setVisibleItemCount(7);
        // A stored -1 means no weight is saved, so 50 is selected. The (int) cast lets indexOf
        // match the Integer entries, and a weight outside 10 to 150 gives index -1.
        binding.weightWheelView.setSelectedItemPosition(weightList.indexOf((int) (new SPUtils(mContext).getBodyWeight() == -1 ? 50 : new SPUtils(mContext).getBodyWeight())));
        dataValue = String.valueOf(new SPUtils(mContext).getBodyWeight() == -1 ? 50 : new SPUtils(mContext).getBodyWeight());
        binding.weightWheelView.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // data is the Integer at the chosen position, so dataValue becomes e.g. "68".
                dataValue = String.valueOf(data);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a wheel choice not saved elsewhere is replaced by the stored or
        // default weight.
        binding.weightWheelView.setSelectedItemPosition(weightList.indexOf((int)(new SPUtils(mContext).getBodyWeight() == -1 ? 50 : new SPUtils(mContext).getBodyWeight())));
        dataValue = String.valueOf(new SPUtils(mContext).getBodyWeight() == -1 ? 50 : new SPUtils(mContext).getBodyWeight());
    }

    /**
     * Returns the last wheel selection, or the stored or default weight if the wheel has not moved
     * since the last resume.
     */
    public String getData() {
        return dataValue;
    }
}
