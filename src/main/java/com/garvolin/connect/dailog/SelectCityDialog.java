/*
 * Lets the user pick a province and then one of its cities from two linked wheels, and hands the
 * chosen names to dialogConfirmListener on confirm. The lists are loaded from assets through
 * ProvinceDataUtil. initData builds the province and city name lists and the starting selection
 * from the arguments. initView wires both wheels to those lists, and onResume puts the wheels back
 * on the kept names. The province, city and cityNameList fields are shared state: the province
 * wheel's listener replaces the city list and resets the city, while the city wheel only updates
 * city.
 */
package com.garvolin.connect.dailog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.base.BaseDialogFragment;
import com.garvolin.connect.bean.City;
import com.garvolin.connect.bean.Province;
import com.garvolin.connect.databinding.DialogSelectCityBinding;
import com.garvolin.connect.util.Constants;
import com.garvolin.connect.util.ProvinceDataUtil;
import com.garvolin.library.util.DpUtil;
import com.garvolin.library.widgets.WheelPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Select City as a Dialog
 *
 */
public class SelectCityDialog extends BaseDialogFragment<DialogSelectCityBinding> implements View.OnClickListener {

    /**
     * Currently chosen province name; it starts from the dlg_province argument and is what the
     * confirm button reports.
     */
    private String province;

    /**
     * Names taken from provinceList in the same order, so a wheel position or an indexOf result is
     * also an index into provinceList.
     */
    private List<String> provinceNameList;

    /**
     * City names of the current province, rebuilt whenever the province wheel changes so that
     * indexOf(city) in onResume searches the right list.
     */
    private List<String> cityNameList;

    private String city;

    private List<Province> provinceList;

    private List<City> cityList;

    @Override
    protected DialogSelectCityBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogSelectCityBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initData() {
        provinceList = ProvinceDataUtil.getInstance().getJsonDataFromAssets(mContext);
        provinceNameList = new ArrayList<>();
        cityNameList = new ArrayList<>();
        for (Province province : provinceList) {
            provinceNameList.add(province.name);
        }

        // getString evaluates its default eagerly, so provinceNameList.get(0) runs even when the
        // argument exists; the asset data must hold at least one province.
        province = getArguments().getString("dlg_province", provinceNameList.get(0));
        // The stored province must match a loaded name exactly, otherwise indexOf returns -1 and
        // the get below fails.
        int index = provinceNameList.indexOf(province);

        cityList = provinceList.get(index).cityList;
        for (City city : cityList) {
            cityNameList.add(city.name);
        }

        // With no dlg_city argument, the first city of the selected province is used.
        city = getArguments().getString("dlg_city", cityNameList.get(0));

    }

    @Override
    protected void initView() {
        // Relies on initData having already filled provinceNameList and cityNameList, which the
        // wheels are given below.
        binding.btCancel.setBackground(MyApplication.getInstance().getDeviceThemeSelectDrawable(mContext));
        binding.btOk.setBackground(MyApplication.getInstance().getDeviceThemeSelectDrawable(mContext));
        binding.btCancel.setSelected(false);
        binding.btOk.setSelected(true);
        binding.btCancel.setTextColor(mContext.getResources().getColor(R.color.color_1C1C1E));
        binding.btOk.setTextColor(mContext.getResources().getColor(R.color.white));
        binding.btCancel.setOnClickListener(this);
        binding.btOk.setOnClickListener(this);
        binding.provinceWheelView.setData(provinceNameList);
        binding.cityWheelView.setData(cityNameList);
        binding.provinceWheelView.setSelectedItemTextColor(getResources().getColor(R.color.color_A78E5B));
        binding.provinceWheelView.setCyclic(false);
        binding.provinceWheelView.setSelectItemColor(getResources().getColor(R.color.color_picker_item));
        // Theme 1 adds the outer blur in the shadow color; other themes leave it unset.
        if (Constants.currentTheme == 1) {
            binding.provinceWheelView.setHasOutBlur(true);
            binding.provinceWheelView.setOutBlurColor(getResources().getColor(R.color.color_shadow));
        }
        binding.provinceWheelView.setItemTextColor(getResources().getColor(R.color.color_BAB8B8));
        binding.provinceWheelView.setItemTextSize(DpUtil.sp2px(mContext, 16));
        binding.provinceWheelView.setItemTextSizeOther(DpUtil.sp2px(mContext, 14));
        binding.provinceWheelView.setVisibleItemCount(3);
        binding.provinceWheelView.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // Builds a fresh name list from the newly selected province and keeps it as
                // cityNameList.
                List<String> mCityNameList = new ArrayList<>();
                // position indexes provinceList directly because provinceNameList was built from
                // it in the same order.
                for (City city : provinceList.get(position).cityList) {
                    mCityNameList.add(city.name);
                }

                binding.cityWheelView.setData(mCityNameList);
                cityNameList = mCityNameList;
                // Resetting to 0 keeps the wheel in step with city, which is set to that same
                // first entry below.
                binding.cityWheelView.setSelectedItemPosition(0);
                province = (String) data;
                city = mCityNameList.get(0);
            }
        });

        binding.cityWheelView.setSelectedItemTextColor(getResources().getColor(R.color.color_A78E5B));
        binding.cityWheelView.setCyclic(false);
        binding.cityWheelView.setSelectItemColor(getResources().getColor(R.color.color_picker_item));
        if (Constants.currentTheme == 1) {
            binding.cityWheelView.setHasOutBlur(true);
            binding.cityWheelView.setOutBlurColor(getResources().getColor(R.color.color_shadow));
        }
        binding.cityWheelView.setItemTextColor(getResources().getColor(R.color.color_BAB8B8));
        binding.cityWheelView.setItemTextSize(DpUtil.sp2px(mContext, 16));
        binding.cityWheelView.setItemTextSizeOther(DpUtil.sp2px(mContext, 14));
        binding.cityWheelView.setVisibleItemCount(3);
        binding.cityWheelView.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                city = (String) data;
            }
        });
        // Positions come from the name lists, so the province and city from the arguments appear
        // selected when the dialog opens.
        binding.provinceWheelView.setSelectedItemPosition(provinceNameList.indexOf(province));
        binding.cityWheelView.setSelectedItemPosition(cityNameList.indexOf(city));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the kept selection each time the dialog resumes; after a province change, both
        // wheels return to the names now held in province and city.
        binding.provinceWheelView.setSelectedItemPosition(provinceNameList.indexOf(province));
        binding.cityWheelView.setSelectedItemPosition(cityNameList.indexOf(city));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Cancel has an empty branch and falls through to dismiss without calling the listener;
        // any other id returns and leaves the dialog open.
        if (id == R.id.btCancel) {
        } else if (id == R.id.btOk) {
            if (dialogConfirmListener != null) {
                // Reports names, not indexes, exactly as currently held in the province and city
                // fields.
                dialogConfirmListener.onConfirmClick(province, city);
            }
        } else {
            return;
        }
        dismiss();
    }
}
