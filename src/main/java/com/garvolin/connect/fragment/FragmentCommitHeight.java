/*
 * Shows a wheel of heights from 110 to 220 cm and keeps the current choice as a string for the
 * caller. onViewCreated builds and styles the wheel and hooks up a listener that copies each
 * selection into dataValue. onResume moves the wheel to the stored height, or to 160 when none is
 * stored (-1), and resets dataValue to match. getData returns whatever dataValue holds at that
 * moment.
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
import com.garvolin.connect.databinding.FragmentCommitHeightBinding;
import com.garvolin.connect.util.SPUtils;
import com.garvolin.library.util.DpUtil;
import com.garvolin.library.widgets.WheelPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * 身高
 *
 */
public class FragmentCommitHeight extends BaseFragment<FragmentCommitHeightBinding> {
    private String dataValue;
    /**
     * Integers from 110 to 220; a value's index in this list is its wheel position.
     */
    private List<Integer> heightList;

    @Override
    protected FragmentCommitHeightBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup parent) {
        return FragmentCommitHeightBinding.inflate(inflater, parent, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        heightList = new ArrayList<>();
        // The upper bound 221 is exclusive, giving 111 entries.
        for(int i = 110; i<221;i++) {
            heightList.add(i);
        }
        binding.heightWheelView.setData(heightList);
        binding.heightWheelView.setSelectedItemTextColor(getResources().getColor(R.color.color_A78E5B));
        binding.heightWheelView.setCyclic(false);
        binding.heightWheelView.setSelectItemColor(getResources().getColor(R.color.color_F8F8F8));
        binding.heightWheelView.setUnit( 0, "cm");
        binding.heightWheelView.setTypefaceAll(MyApplication.boldPro, MyApplication.regularPro);
        binding.heightWheelView.setItemTextColor(getResources().getColor(R.color.color_BAB8B8));
        binding.heightWheelView.setItemTextSize(DpUtil.sp2px(mContext, 26));
        binding.heightWheelView.setItemTextSizeOther(DpUtil.sp2px(mContext, 22));
        binding.heightWheelView.setVisibleItemCount(7);
        // Starts on 160; onResume then moves the wheel to the stored height.
        binding.heightWheelView.setSelectedItemPosition(heightList.indexOf(160));
        // A stored -1 means no height is saved, so 160 is used instead.
        dataValue = String.valueOf(new SPUtils(mContext).getBodyHeight() == -1 ? 160 : new SPUtils(mContext).getBodyHeight());
        binding.heightWheelView.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // data is the Integer at the chosen position, so dataValue becomes e.g. "172".
                dataValue = String.valueOf(data);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The (int) cast lets indexOf match the Integer entries; a stored height outside 110 to
        // 220 gives index -1.
        binding.heightWheelView.setSelectedItemPosition(heightList.indexOf((int)(new SPUtils(mContext).getBodyHeight() == -1 ? 160 : new SPUtils(mContext).getBodyHeight())));
        dataValue = String.valueOf(new SPUtils(mContext).getBodyHeight() == -1 ? 160 : new SPUtils(mContext).getBodyHeight());
    }

    /**
     * Returns the last wheel selection, or the stored or default height set in onResume if the
     * wheel has not moved since.
     */
    public String getData() {
        return dataValue;
    }
}
