/*
 * Lets the user choose male or female on two toggle rows and returns the choice from getData as
 * the float's string form, such as "1.0", "0.0" or "-1.0". The gender stored in SPUtils is loaded
 * and shown when the view is created and again on every resume, while a click changes only the
 * in-memory choice and the row styling.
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
import com.garvolin.connect.databinding.FragmentCommitGenderBinding;
import com.garvolin.connect.util.SPUtils;
import com.garvolin.library.util.ShapeUtil;

public class FragmentCommitGender extends BaseFragment<FragmentCommitGenderBinding> implements View.OnClickListener {

    // 1 = male, 0 = female, -1 = not selected
    private float selectGender = -1.0F;

    @Override
    protected FragmentCommitGenderBinding onCreateViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentCommitGenderBinding.inflate(inflater, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Backgrounds and icons are set once here; setGenderIndex only flips their selected state
        // and the text colour.
        binding.llMale.setBackground(MyApplication.getInstance()
                .getDeviceThemeSelectDrawableColor(mContext, mContext.getResources().getColor(R.color.color_F8F8F8)));
        binding.ivMale.setImageDrawable(ShapeUtil.getIconSelectorSelect(
                R.mipmap.icon_male_unselect, R.mipmap.icon_male_selected));

        binding.llFemale.setBackground(MyApplication.getInstance().getDeviceThemeSelectDrawableColor(mContext, mContext.getResources().getColor(R.color.color_F8F8F8)));
        binding.ivFemale.setImageDrawable(ShapeUtil.getIconSelectorSelect(
                R.mipmap.icon_female_unselect, R.mipmap.icon_female_selected));

        binding.llMale.setOnClickListener(this);
        binding.llFemale.setOnClickListener(this);
        selectGender = new SPUtils(mContext).getGender();
        setGenderIndex(selectGender);
    }

    /**
     * Both rows are set on their own by exact float compares, so any other value, such as -1.0,
     * leaves both rows unselected with the accent text colour.
     */
    private void setGenderIndex(float genderSelect) {
        binding.llMale.setSelected(genderSelect == 1.0F);
        binding.ivMale.setSelected(genderSelect == 1.0F);
        binding.tvMale.setTextColor(mContext.getResources().getColor(genderSelect == 1.0F ? R.color.white : R.color.color_A78E5B));
        binding.llFemale.setSelected(genderSelect == 0.0F);
        binding.ivFemale.setSelected(genderSelect == 0.0F);
        binding.tvFemale.setTextColor(mContext.getResources().getColor(genderSelect == 0.0F ? R.color.white : R.color.color_A78E5B));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading from SPUtils on resume replaces a tap that was made before the pause but never
        // stored.
        selectGender = new SPUtils(mContext).getGender();
        setGenderIndex(selectGender);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.llMale) { // Male
            selectGender = 1.0F;
            setGenderIndex(1.0F);

        } else if (id == R.id.llFemale) { // Female
            selectGender = 0.0F;
            setGenderIndex(0.0F);
        }
    }

    /**
     * Example: a male choice gives "1.0" and no choice gives "-1.0".
     */
    public String getData() {
        return String.valueOf(selectGender);
    }
}
