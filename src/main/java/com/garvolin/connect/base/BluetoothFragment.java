/*
 * Base fragment that passes Bluetooth connection events on to subclass hooks and handles some
 * device notifications itself. onResume registers stateListener with BLManager, and each callback
 * calls the matching abstract ...Fragment method. For V3 packets from ten ARC models, it records
 * heart-rate samples and shows fall-call or reminder dialogs. When the device asks for weather, it
 * starts a Baidu location client. The first usable fix stores province, city and district, fetches
 * weather, packs it with the city names into bytes, sends it as a V5 command and stops the client.
 */
package com.garvolin.connect.base;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.bean.FallContactBean;
import com.garvolin.connect.bean.Weather;
import com.garvolin.connect.bean.WeatherListBean;
import com.garvolin.connect.dailog.CustomDialog;
import com.garvolin.connect.dailog.FallCallDialog;
import com.garvolin.connect.util.Constants;
import com.garvolin.connect.util.NetWorkUtil;
import com.garvolin.connect.util.SPUtils;
import com.garvolin.library.bean.BaseResult;
import com.garvolin.library.network.DefaultObserver;
import com.garvolin.library.util.CrashHandlerUtil;
import com.garvolin.library.util.StringUtil;
import com.midetor.spplibrary.BLManager;
import com.midetor.spplibrary.BluetoothStateListener;
import com.midetor.spplibrary.Command;
import com.midetor.spplibrary.ProductId;
import com.midetor.spplibrary.V5BLManager;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.ResponsePacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3PacketType;

import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import static com.midetor.spplibrary.v5.common.V5CommandIds.*;

public abstract class BluetoothFragment<T extends ViewBinding> extends BaseFragment<T> {

    /**
     * Maps each "city" value from the city.json asset to its "city_en" value; setWeather looks the
     * district up here to get the second name it sends.
     */
    private Map<String, String> map = new HashMap<>();

    /**
     * One listener instance, so stopLocation and onReceiveLocation can unregister the same object
     * that was registered.
     */
    private BluetoothFragment<T>.MyLocationListener myLocationListener = new MyLocationListener();
    /**
     * These three are written on each location fix and read by setWeather; the weather request is
     * only made once all three are non-null.
     */
    private String mProvince;
    private String mCity;
    private String mDistrict;
    private LocationClient mClient;

    private final BluetoothStateListener stateListener = new BluetoothStateListener() {
        @Override
        public String getKey() {
            // The key is the host activity's class name.
            return mActivity.getLocalClassName();
        }


        @Override
        public void connected(String deviceName, String address) {
            connectedFragment(deviceName, address);
        }

        @Override
        public void sppConnectFailed() {
            sppConnectFailedFragment();
        }

        @Override
        public void sppDisconnected() {
            // Heart samples and any running location request belong to the link that just dropped,
            // so both are cleared before the subclass hook runs.
            MyApplication.heartTempList.clear();
            stopLocation();
            sppDisconnectedFragment();
        }

        @Override
        public void receiveCommand(Command commandType) {
            receiveCommandFragment(commandType);
        }

        @Override
        public void receivePacket(GaiaPacket gaiaPacket, GaiaPacket combinPacket) {
            receivePacketFragment(gaiaPacket, combinPacket);
        }

        @Override
        public void receiveV3Packet(V3Packet v3Packet) {
            // Packets that arrive while the activity is finishing are dropped before any hook or
            // dialog runs.
            if (mActivity.isFinishing()) return;
            try{
                // The subclass hook runs on the delivering thread; the rest is posted to the UI
                // thread because it shows dialogs. The surrounding try covers only this call and
                // the posting, not the Runnable's later run.
                receiveV3PacketFragment(v3Packet);
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Read on every packet; it is needed only by the fall-call branch, and if it
                    // is null that branch shows nothing.
                    FallContactBean bean = new SPUtils(mContext).getFallContact();
                    // Because && binds tighter than ||, this returns unless the product is one of
                    // the ten listed ARC models, the feature is V5_FEATURE_ID and the type is
                    // NOTIFICATION or RESPONSE.
                    if (!com.midetor.spplibrary.BLManager.getInstance().productId.equals(ProductId.ARC_II_STANDARD.id)
                            && !com.midetor.spplibrary.BLManager.getInstance().productId.equals(ProductId.ARC_II_GAMING.id)
                            && !com.midetor.spplibrary.BLManager.getInstance().productId.equals(ProductId.ARC_II_SPORT.id)
                            && !com.midetor.spplibrary.BLManager.getInstance().productId.equals(ProductId.ARC_III_MUSIC.id)
                            && !com.midetor.spplibrary.BLManager.getInstance().productId.equals(ProductId.ARC_III_MUSIC_PRO.id)
                            && !com.midetor.spplibrary.BLManager.getInstance().productId.equals(ProductId.ARC_III_SPORT.id)
                            && !com.midetor.spplibrary.BLManager.getInstance().productId.equals(ProductId.ARC_III_SPORT_PRO.id)
                            && !com.midetor.spplibrary.BLManager.getInstance().productId.equals(ProductId.ARC_III_SPORT_MAX.id)
                            && !com.midetor.spplibrary.BLManager.getInstance().productId.equals(ProductId.ARC_III_YOUNG.id)
                            && !com.midetor.spplibrary.BLManager.getInstance().productId.equals(ProductId.ARC_III_GAME.id)
                            || v3Packet.getFeature() != V5_FEATURE_ID
                            || v3Packet.getType() != V3PacketType.NOTIFICATION
                                && v3Packet.getType() != V3PacketType.RESPONSE) {
                        return;
                    }
                    ResponsePacket response = (ResponsePacket) v3Packet;
                    byte[] data = response.getData();
                    int heart;
                    switch (response.getCommand()) {
                        case ARC_III_GET_HEART_RATE://心率
                            heart = StringUtil.convert(data[0]);
                            // Only readings from 1 to 249 are kept; for example, 0 or 250 is
                            // dropped.
                            if (heart > 0 && heart < 250) {
                                MyApplication.heartTempList.add(heart);
                            }
                            break;
                        //弹窗
                        case 0x56:
                            // Branches on the first payload byte: 0x02 with a saved fall contact
                            // opens the call dialog, and 0x01 shows the reminder. Any other value,
                            // or 0x02 with no contact, does nothing.
                            if (response.getPayload()[0] == 0x02 && bean != null){
                                FallCallDialog dialog = new FallCallDialog(mContext);
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("dlg_fall_call", bean);
                                dialog.setArguments(bundle);
                                dialog.show(getChildFragmentManager(), "");
                                dialog.setDialogConfirmListener(new DialogConfirmListener() {
                                    @Override
                                    public void onConfirmClick(String... result) {
                                        // A first result of "1" starts the call to the fall
                                        // contact; the request is bound to this fragment's
                                        // lifecycle.
                                        if (result[0].equals("1")) {
                                            NetWorkUtil.callFallContact(bean.number, bean.contactNumber, new DefaultObserver<>(),
                                                    bindToLifecycle());
                                        }
                                    }
                                });
                            }else if (response.getPayload()[0] == 0x01){
                                CustomDialog customDialog = new CustomDialog(mContext);
                                customDialog.setTitleVisibility(getString(R.string.Reminder));
                                customDialog.setMessage(getString(R.string.ReminderLostInfo));
                                // A single "Got it" button that only dismisses; outside touches
                                // are ignored, so that button is the only way to close it.
                                customDialog.setButtonOne(true);
                                customDialog.setRightText(getString(R.string.Gotit));
                                customDialog.setRightClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        customDialog.dismiss();
                                    }
                                });
                                customDialog.setCanceledOnTouchOutside(false);
                                customDialog.show();
                            }
                            break;
                        case ARC_III_SET_WEATHER://定位天气
                            // Runs only for seven ARC III models, when the data is exactly one
                            // byte equal to 0x01 and Constants.caseVersion matches the literal.
                            if ((com.midetor.spplibrary.BLManager.getInstance().productId.equals(ProductId.ARC_III_MUSIC.id)
                            ||  com.midetor.spplibrary.BLManager.getInstance().productId.equals(ProductId.ARC_III_MUSIC_PRO.id)
                                    || com.midetor.spplibrary.BLManager.getInstance().productId.equals(ProductId.ARC_III_SPORT.id)
                                    ||  com.midetor.spplibrary.BLManager.getInstance().productId.equals(ProductId.ARC_III_SPORT_PRO.id)
                                    ||  com.midetor.spplibrary.BLManager.getInstance().productId.equals(ProductId.ARC_III_SPORT_MAX.id)
                                    ||  com.midetor.spplibrary.BLManager.getInstance().productId.equals(ProductId.ARC_III_YOUNG.id)
                                    ||  com.midetor.spplibrary.BLManager.getInstance().productId.equals(ProductId.ARC_III_GAME.id)) && data.length == 1 && data[0] == 0x01 && Constants.caseVersion != null && Constants.caseVersion.equals("1.0.0")) {
                                // Set before the client is constructed below.
                                LocationClient.setAgreePrivacy(true);
                                // Location starts only while mClient is null. It is set back to
                                // null when location stops, so later requests start a new client.
                                if (mClient == null) {
                                    // The city map is loaded before the client starts, so it is
                                    // ready when the first fix reaches onReceiveLocation.
                                    getBilingualCity();
                                    try {
                                        mClient = new LocationClient(mContext);
                                    } catch (Exception e) {
                                        // If construction throws, mClient stays null and no
                                        // listener is registered; the next weather request will
                                        // try again.
                                        e.printStackTrace();
                                    }
                                    if (mClient != null) {
                                        mClient.setLocOption(MyApplication.getLocationClientOption());
                                        mClient.registerLocationListener(myLocationListener);
                                        mClient.start();
                                    }
                                }
                            }
                            break;
                    }

                }
            });
            }catch (Exception e){
                CrashHandlerUtil.getInstance().saveCrashInfo2File(e);
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        BLManager.getInstance().setListner(stateListener);
    }

    @Override
    public void onDestroy() {
        // Stops any running location client before the fragment is torn down.
        stopLocation();
        super.onDestroy();
    }

    /**
     * Used on SPP disconnect and on destroy; it is a no-op when no client is running.
     */
    private void stopLocation() {
        if (mClient != null) {
            mClient.unRegisterLocationListener(myLocationListener);
            mClient.stop();
            mClient = null;
        }
    }

    /**
     * The whole asset is read into a buffer sized by available() and parsed as a JSON array of
     * objects with "city" and "city_en". A duplicate city keeps the last entry. A failure is only
     * logged, and entries put before it stay in the map.
     */
    private void getBilingualCity() {
        InputStream is;
        try {
            is = mContext.getAssets().open("city.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            JSONArray arr = new JSONArray(new String(buffer, StandardCharsets.UTF_8));
            for (int i = 0; i < arr.length(); i++) {
                JSONObject jsonObject = arr.getJSONObject(i);
                String city = jsonObject.getString("city");
                String city_en = jsonObject.getString("city_en");
                map.put(city, city_en);
            }
        } catch (Exception e) {
            Log.e("HA", "getBilingualCity: " + String.valueOf(e));
        }
    }

    /**
     * Called from onReceiveLocation only after province, city and district are all non-null, so
     * mDistrict can be encoded without a null check.
     */
    private void setWeather() {

        NetWorkUtil.getWeather(mProvince, mCity, mDistrict, new DefaultObserver<BaseResult<Weather>>() {
            @Override
            protected void onSuccess(BaseResult<Weather> weatherBaseResult) {
                super.onSuccess(weatherBaseResult);
                List<WeatherListBean> weather = new ArrayList<>();
                // Only the first entry of weatherVoList is encoded.
                WeatherListBean weatherList = weatherBaseResult.data.weatherVoList.get(0);

                byte[] cityByte = mDistrict.getBytes();
                String s = map != null ? map.get(mDistrict) : null;
                byte[] enCityByte = s == null ? new byte[0] : s.getBytes();

                // 6 bytes of weather data, then two length-prefixed city names
                byte[] weatherByte = new byte[cityByte.length + enCityByte.length + 2 + 6];
                copyWeatherByte(weatherList, 0, 0, weatherByte, 1);
                copyWeatherByte(weatherList, 1, 1, weatherByte, 1);
                copyWeatherByte(weatherList, 2, 2, weatherByte, 1);
                copyWeatherByte(weatherList, 3, 3, weatherByte, 1);
                // Although index 4 is passed, the weaImg case increments id, so the byte lands at
                // 5, after the two air bytes at 3 and 4.
                copyWeatherByte(weatherList, 4, 4, weatherByte, 1);

                //城市名
                weatherByte[6] = (byte) cityByte.length;
                System.arraycopy(cityByte, 0, weatherByte, 7, cityByte.length);
                //城市英文名
                weatherByte[8 + cityByte.length - 1] = (byte) enCityByte.length;
                System.arraycopy(enCityByte, 0, weatherByte, 8 + cityByte.length, enCityByte.length);

                V5BLManager.getInstance().sendCommand(mContext, (byte) ARC_III_SET_WEATHER, weatherByte);
                Log.e("HA", "weather: " + StringUtil.bytesToHex(weatherByte));

            }

            @Override
            protected void onFailed(int code, String msg) {
                super.onFailed(code, msg);

            }
        }, bindToLifecycle());

    }

    /**
     * index is the destination slot and week picks the field. Numeric strings keep only the part
     * before the first dot, so "23.7" gives 23. The field is passed through
     * StringUtil.intToBytes2, and length bytes are copied from offset 1 of the result, or from
     * offset 0 for air.
     */
    private void copyWeatherByte(WeatherListBean weatherList, int index, int week, byte[] weatherByte, int length) {
        int id = index;
        int code = 0;
        switch (week) {
            case 0:
                code = (Integer.parseInt(weatherList.tem.split("\\.")[0]));
                break;
            case 1:
                code = (Integer.parseInt(weatherList.tem1.split("\\.")[0]));
                break;
            case 2:
                code = (Integer.parseInt(weatherList.tem2.split("\\.")[0]));
                break;
            case 3:
                // Air is the only field given two bytes; the length argument is overridden here.
                length = 2;
                code = Integer.parseInt(weatherList.air.split("\\.")[0]);
                break;
            case 4:
                id++;
                // The weather image string is turned into a code through
                // MyApplication.weatherInfo.
                code = MyApplication.weatherInfo.get(weatherList.weaImg);
                break;
        }
        byte[] bytes = StringUtil.intToBytes2(code);
        System.arraycopy(bytes, week == 3 ? 0 : 1, weatherByte, id, length);
    }

    class MyLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null) {
                return;
            }
            String addr = location.getAddrStr();
            String country = location.getCountry();
            mProvince = location.getProvince();
            mCity = location.getCity();
            mDistrict = location.getDistrict();
            String street = location.getStreet();
            String adcode = location.getAdCode();
            String town = location.getTown();
            float alt = BigDecimal.valueOf(location.getAltitude()).floatValue();
            float lng = BigDecimal.valueOf(location.getLongitude()).floatValue();
            float lat = BigDecimal.valueOf(location.getLatitude()).floatValue();
            String en_district = map != null ? map.get(mDistrict) : null;
            // If the device is not connected or a name is missing, the client keeps running and
            // waits for another fix. Otherwise the weather is sent once, and the client is
            // disabled, unregistered, stopped and cleared, so a new weather request starts from
            // scratch.
            if (V5BLManager.getInstance().isConnected() && mProvince != null && mCity != null && mDistrict != null) {
                setWeather();
                mClient.disableLocInForeground(true);
                mClient.unRegisterLocationListener(myLocationListener);
                mClient.stop();
                mClient = null;
            }
        }
    }


    /**
     * Each abstract hook is called by stateListener for the matching event, with the same
     * arguments.
     */
    public abstract void connectedFragment(String deviceName, String address);


    public abstract void sppConnectFailedFragment();

    /**
     * Called after the heart samples are cleared and location is stopped.
     */
    public abstract void sppDisconnectedFragment();

    public abstract void receiveCommandFragment(Command commandType);


    public abstract void receivePacketFragment(GaiaPacket gaiaPacket, GaiaPacket combinPacket);

    /**
     * Called on the delivering thread before the built-in handling is posted to the UI thread; an
     * exception here is saved through CrashHandlerUtil.
     */
    public abstract void receiveV3PacketFragment(V3Packet v3Packet);

}
