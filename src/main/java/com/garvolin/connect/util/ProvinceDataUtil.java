/*
 * Loads a three-level place list from the bundled asset province.json, in which each province
 * holds cities and each city holds a list of area names. getInstance hands out one lazily created
 * shared object. getJsonDataFromAssets reads the whole file into a string, parses it with
 * org.json, stores the result in provinceList and returns that same list.
 */
package com.garvolin.connect.util;

import android.content.Context;
import android.content.res.AssetManager;

import com.garvolin.connect.bean.City;
import com.garvolin.connect.bean.Province;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProvinceDataUtil {

    public static ProvinceDataUtil provinceDataUtil;

    public static ProvinceDataUtil getInstance() {
        if (provinceDataUtil == null) {
            provinceDataUtil = new ProvinceDataUtil();
        }
        return provinceDataUtil;
    }

    /**
     * Read local city data
     */
    public List<City> cityList;
    public List<Province> provinceList;

    /**
     * Replaces provinceList with a new list on every call. Any exception is printed and swallowed,
     * so the caller receives the provinces parsed before the failure, possibly none, but never
     * null.
     */
    public List<Province> getJsonDataFromAssets(Context context) {
        provinceList = new ArrayList<>();

        //InputStreamReader and BufferedReader read the bundled asset file
        InputStreamReader isr;
        try {
            String city = "province.json";
            AssetManager assetManager = context.getAssets();
            // Decodes as UTF-8 explicitly, so non-ASCII names do not depend on the device's
            // default charset.
            isr = new InputStreamReader(assetManager.open(city), "UTF-8");
            BufferedReader bufr = new BufferedReader(isr);
            String line;
            StringBuilder builder = new StringBuilder();
            while ((line = bufr.readLine()) != null) {
                builder.append(line);
            }
            bufr.close();
            isr.close();
            //give json and parse json
            JSONObject json = new JSONObject(builder.toString());
            // Expected shape: {"province":[{"name":..,"city":[{"name":..,"area":[..]}]}]};
            // getJSONArray and getString throw when a key is absent.
            JSONArray provinceArray = json.getJSONArray("province");
            for (int i = 0; i < provinceArray.length(); i++) {
                JSONObject provinceObject = provinceArray.getJSONObject(i);
                Province province = new Province();
                province.name = provinceObject.getString("name");
                List<City> cities = new ArrayList<>();
                JSONArray cityArray = provinceObject.getJSONArray("city");
                for (int j = 0; j < cityArray.length(); j++) {
                    JSONObject cityObject = cityArray.getJSONObject(j);
                    City cityBean = new City();
                    cityBean.name = cityObject.getString("name");
                    List<String> areas = new ArrayList<>();
                    JSONArray areaArray = cityObject.getJSONArray("area");
                    for (int k = 0; k < areaArray.length(); k++) {
                        String area = areaArray.getString(k);
                        areas.add(area);
                    }
                    cityBean.area = areas;
                    cities.add(cityBean);
                }
                province.cityList = cities;
                // A province is added only after all its cities parsed, so a failure inside one
                // leaves that whole province out.
                provinceList.add(province);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return provinceList;
    }

}
