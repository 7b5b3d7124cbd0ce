/*
 * Lets the user pick a location from a flat list of province and city pairs and hands the choice
 * back to the caller. init reads the incoming choice from the intent, builds the list from
 * ProvinceDataUtil data and gives it to SelectCityAdapter. Tapping a row or the select button
 * returns the name and index under result code 1 and finishes. Back closes without setting a
 * result.
 */
package com.garvolin.connect.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.garvolin.connect.R;
import com.garvolin.connect.adapter.SelectCityAdapter;
import com.garvolin.connect.base.BluetoothActivityNew;
import com.garvolin.connect.bean.City;
import com.garvolin.connect.bean.Province;
import com.garvolin.connect.databinding.ActivitySelectCityBinding;
import com.garvolin.connect.util.ProvinceDataUtil;
import com.midetor.spplibrary.Command;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;

import java.util.ArrayList;
import java.util.List;

public class SelectCityActivity extends BluetoothActivityNew<ActivitySelectCityBinding> {

    private SelectCityAdapter selectCityAdapter;
    /**
     * Holds the current choice. getStringExtra returns null when the extra is absent, so this can
     * become null despite the empty-string default, while the index falls back to -1.
     */
    private String comeCity = "";
    private int comeCityIndex = -1;
    private List<Province> provinceList;
    private List<String> provinceNameList;
    @Override
    public int getLayoutId() {
        return R.layout.activity_select_city;
    }

    @Override
    public void init() {
        try {
            comeCity=getIntent().getStringExtra("select_province");
            comeCityIndex=getIntent().getIntExtra("select_province_index",-1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.titleLayout.tvTitle.setText(getString(R.string.Location));
        binding.titleLayout.ibBack.setOnClickListener(this);
        binding.btnSelectCity.setOnClickListener(this);

        provinceList = ProvinceDataUtil.getInstance().getJsonDataFromAssets(this);
        provinceNameList=new ArrayList<>();
        // Index 0 is the entry built from the DoNotShow text followed by the title, so city rows
        // start at index 1. Example: province A with cities x and y and province B with city z
        // give [DoNotShow entry, "A x", "A y", "B z"], and "B z" has index 3.
        provinceNameList.add(getString(R.string.DoNotShow)+binding.titleLayout.tvTitle.getText().toString());
        for (Province province : provinceList
             ) {
            for (City city : province.cityList
            ) {
                provinceNameList.add(province.name+" "+city.name);
            }
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(SelectCityActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerCity.setLayoutManager(layoutManager);
        // comeCityIndex marks the incoming row, and it is -1 when the caller passed none.
        selectCityAdapter=new SelectCityAdapter(SelectCityActivity.this,provinceNameList,comeCityIndex);
        binding.recyclerCity.setAdapter(selectCityAdapter);
        selectCityAdapter.setSelectCityListener(new SelectCityAdapter.SelectCityListener() {
            @Override
            public void selectCity(String city,int index) {
                comeCity=city;
                comeCityIndex=index;
                Intent intent = new Intent();
                intent.putExtra("select_province", comeCity);
                intent.putExtra("select_province_index", comeCityIndex);
                setResult(1, intent);
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ibBack:
                finish();
                break;
            // If no row was tapped, the select button returns the values the caller passed in,
            // unchanged.
            case R.id.btnSelectCity:
                Intent intent = new Intent();
                intent.putExtra("select_province", comeCity);
                intent.putExtra("select_province_index", comeCityIndex);
                setResult(1, intent);
                finish();
                break;
        }
    }

    @Override
    public void sppDisconnectedA() {}


    @Override
    public void receivePacketA(GaiaPacket packet, GaiaPacket packetData){}


    @Override
    protected void onPause() {
        super.onPause();
        // The page name is assigned just before uploadPageInfo is called on every pause.
        currentPage = "PAGE_GARVOLIN_COMMUNITY_POSTING_LOCATION";
        uploadPageInfo();
    }

    @Override
    public void receivePacketNew(V3Packet v3Packet) {

    }

    @Override
    public void connectedA(String typeName, String address) {}

    @Override
    public void sppConnectFailedA() {}

    @Override
    public void receiveCommandA(Command command) {

    }
}
