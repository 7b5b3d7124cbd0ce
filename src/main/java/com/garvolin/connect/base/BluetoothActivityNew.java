/*
 * Base activity that listens for headset Bluetooth events, forwards each one to abstract hooks,
 * and handles some V5-feature packets itself. It records heart-rate samples, shows fall or loss
 * dialogs, and answers a weather request. To answer that request it starts a Baidu location
 * client. The first fix with province, city and district, received while the V5 link is up,
 * triggers a weather fetch. The result is packed with the Chinese and English district names into
 * bytes and sent to the headset, and location then stops. mClient, the three place names and the
 * city map are shared between the packet handler, the location listener and setWeather.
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
import com.garvolin.library.util.FileUtils;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import static com.midetor.spplibrary.v5.common.V5CommandIds.*;

public abstract class BluetoothActivityNew<T extends ViewBinding> extends BaseActivityNew<T> {

    /**
     * Null means no location request is running; the weather branch creates a client only when
     * this is null, and stopLocation sets it back to null.
     */
    private LocationClient mClient;
    private String mProvince;
    private String mCity;
    private String mDistrict;
    /**
     * Chinese city name to English name, filled from the city.json asset and looked up by district
     * name when building the weather bytes.
     */
    private Map<String, String> map = new HashMap<>();
    private BluetoothActivityNew<T>.MyLocationListener myLocationListener = new MyLocationListener();

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is handed to the shared manager on every resume, with getKey giving this
        // activity's class name.
        BLManager.getInstance().setListner(stateListener);
    }

    @Override
    protected void onDestroy() {
        // Location is stopped before the superclass teardown so the client and listener are
        // released with the activity.
        stopLocation();
        super.onDestroy();
    }

    /**
     * Does nothing when no client exists, so disconnect, destroy and the location listener can
     * each call it in any order; clearing mClient lets the next weather request build a new
     * client.
     */
    private void stopLocation() {
        if (mClient != null) {
            mClient.disableLocInForeground(true);
            mClient.unRegisterLocationListener(myLocationListener);
            mClient.stop();
            mClient = null;
        }
    }

    private final BluetoothStateListener stateListener = new BluetoothStateListener() {
        @Override
        public String getKey() {
            return getLocalClassName();
        }

        @Override
        public void connected(String address, String name) {
            connectedA(address, name);
        }

        @Override
        public void sppConnectFailed() {
            sppConnectFailedA();
        }

        @Override
        public void sppDisconnected() {
            // Appends a disconnect line to the user info file before shared state is reset.
            FileUtils.writeFileFromString(MyApplication.userInfoFile,"BluetoothActivityNew  连接断开",true);
            // Clears the collected heart-rate samples, restores the default theme colour and
            // blanks the stored device MAC so none of them outlive the link.
            MyApplication.heartTempList.clear();
            MyApplication.deviceThemeColor = MyApplication.defaultColor;
            new SPUtils(getApplicationContext()).setLocalMac("");
            // Any pending weather request is dropped, since no reply could be sent over a closed
            // link.
            stopLocation();
            sppDisconnectedA();
        }

        @Override
        public void receiveCommand(Command command) {
            receiveCommandA(command);
        }

        @Override
        public void receivePacket(GaiaPacket payload, GaiaPacket gaiaPacket) {
            receivePacketA(payload, gaiaPacket);
        }

        @Override
        public void receiveV3Packet(V3Packet packet) {
            // Packets that arrive while the activity is finishing are ignored.
            if (isFinishing()) return;
            try {
                // The subclass sees the packet first on the calling thread; the built-in handling
                // below is posted to the main thread because it shows dialogs.
                receivePacketNew(packet);
                runOnUiThread(() -> {
                    FallContactBean fallContactBean = new SPUtils(BluetoothActivityNew.this).getFallContact();
                    // Built-in handling covers only the listed ARC II and ARC III products,
                    // V5-feature packets, and notification or response types.
                    if ((BLManager.getInstance().productId.equals(ProductId.ARC_II_STANDARD.id)
                            || BLManager.getInstance().productId.equals(ProductId.ARC_II_GAMING.id)
                            || BLManager.getInstance().productId.equals(ProductId.ARC_II_SPORT.id)
                           || BLManager.getInstance().productId.equals(ProductId.ARC_III_MUSIC.id)
                            || BLManager.getInstance().productId.equals(ProductId.ARC_III_MUSIC_PRO.id)
                            || BLManager.getInstance().productId.equals(ProductId.ARC_III_SPORT.id)
                            || BLManager.getInstance().productId.equals(ProductId.ARC_III_SPORT_PRO.id)
                            || BLManager.getInstance().productId.equals(ProductId.ARC_III_SPORT_MAX.id)
                            || BLManager.getInstance().productId.equals(ProductId.ARC_III_YOUNG.id)
                            || BLManager.getInstance().productId.equals(ProductId.ARC_III_GAME.id)
                    )
                            &&packet.getFeature() == V5_FEATURE_ID
                            && (packet.getType() == V3PacketType.NOTIFICATION
                            || packet.getType() == V3PacketType.RESPONSE)) {
                        // Both accepted packet types are read through ResponsePacket to reach
                        // their data bytes.
                        ResponsePacket mRPacket = (ResponsePacket) packet;
                        byte[] data = mRPacket.getData();
                        switch (packet.getCommand()) {
                            case ARC_III_GET_HEART_RATE:
                                int temp0 = StringUtil.convert(data[0]);
                                //去除异常的值  比如255
                                if (temp0 > 0 && temp0 < 250) {
                                    MyApplication.heartTempList.add(temp0);
                                }
                                break;
                            // Payload byte 2 shows the fall-call dialog, but only when a fall
                            // contact is stored; byte 1 shows a one-button reminder; any other
                            // value does nothing.
                            case 86:
                                if (packet.getPayload()[0] == 2 && fallContactBean != null) {
                                    FallCallDialog dlg = new FallCallDialog(BluetoothActivityNew.this);
                                    Bundle args = new Bundle();
                                    args.putParcelable("dlg_fall_call", fallContactBean);
                                    dlg.setArguments(args);
                                    dlg.show(getSupportFragmentManager(), "");
                                    dlg.setDialogConfirmListener(strings -> {
                                        // Only the "1" confirmation places the call to the stored
                                        // fall contact through the network helper.
                                        if (strings[0].equals("1"))
                                            NetWorkUtil.callFallContact(fallContactBean.number, fallContactBean.contactNumber, new DefaultObserver<>(), bindToLifecycle());
                                    });
                                } else if (packet.getPayload()[0] == 1) {
                                    CustomDialog customDialog = new CustomDialog(BluetoothActivityNew.this);
                                    customDialog.setTitleVisibility(getString(R.string.Reminder));
                                    customDialog.setMessage(getString(R.string.ReminderLostInfo));
                                    customDialog.setButtonOne(true);
                                    customDialog.setRightText(getString(R.string.Gotit));
                                    customDialog.setRightClick(view -> customDialog.dismiss());
                                    // Touching outside does not close the reminder; only the Got
                                    // it button dismisses it.
                                    customDialog.setCanceledOnTouchOutside(false);
                                    customDialog.show();
                                }
                                break;
                            case ARC_III_SET_WEATHER:
                                // Unlike the outer check, ARC II models are excluded here, and the
                                // request must be a single data byte of 1 with the case version
                                // exactly "1.0.0".
                                if ((BLManager.getInstance().productId.equals(ProductId.ARC_III_MUSIC.id)
                                        || BLManager.getInstance().productId.equals(ProductId.ARC_III_MUSIC_PRO.id)
                                        || BLManager.getInstance().productId.equals(ProductId.ARC_III_SPORT.id)
                                        || BLManager.getInstance().productId.equals(ProductId.ARC_III_SPORT_PRO.id)
                                        || BLManager.getInstance().productId.equals(ProductId.ARC_III_SPORT_MAX.id)
                                        || BLManager.getInstance().productId.equals(ProductId.ARC_III_YOUNG.id)
                                        || BLManager.getInstance().productId.equals(ProductId.ARC_III_GAME.id)
                                )
                                        && data.length == 1 && data[0] == 1
                                        && Constants.caseVersion != null
                                        && Constants.caseVersion.equals("1.0.0")) {
                                    //请求将天气发送给耳机
                                    LocationClient.setAgreePrivacy(true);
                                    // A repeated request while a client is still locating starts
                                    // nothing new, so at most one location run is active.
                                    if (mClient == null) {
                                        // The city map is reloaded each time a new client is
                                        // created; reloading rewrites the same keys.
                                        getBilingualCity();
                                        try {
                                            // If construction throws, mClient stays null and the
                                            // steps below are skipped, so no weather is sent for
                                            // this request.
                                            mClient = new LocationClient(mContext);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        if (mClient != null) {
                                            mClient.setLocOption(MyApplication.getLocationClientOption());
                                            mClient.registerLocationListener(myLocationListener);
                                            // The answer continues in
                                            // MyLocationListener.onReceiveLocation once a fix
                                            // arrives.
                                            mClient.start();
                                        }
                                    }

                                }

                                break;
                            default:
                                break;
                        }

                    }
                });
            } catch (Exception e) {
                // Only exceptions raised before the UI task is posted are caught here; the posted
                // lambda runs later on the main thread, outside this try.
                CrashHandlerUtil.getInstance().saveCrashInfo2File(e);
                e.printStackTrace();
            }

        }


    };

    //获取城市
    private void getBilingualCity() {
        try {
            InputStream inputStream = mContext.getAssets().open("city.json");
            // The whole asset is read in one call, using available() as the buffer size.
            int length = inputStream.available();
            byte[] buffer = new byte[length];
            inputStream.read(buffer);
            inputStream.close();

            // The asset is expected to be a JSON array of objects, each with "city" and "city_en"
            // strings.
            JSONArray data = new JSONArray(new String(buffer, "UTF-8"));

            for (int i = 0; i < data.length(); i++) {
                JSONObject jsonObject = data.getJSONObject(i);
                String cityZh = jsonObject.getString("city");
                String cityEn = jsonObject.getString("city_en");
                // A repeated Chinese name keeps the English name from its last entry.
                map.put(cityZh, cityEn);
            }
        } catch (Exception e) {
            // On any read or parse error, the map keeps whatever entries it already had, and
            // missing names later give an empty English field.
            Log.e("HA", "getBilingualCity: " + e);
        }
    }

    /**
     * Uses the place names set by the location listener, so it runs only after a fix has filled
     * all three.
     */
    private void setWeather() {
        NetWorkUtil.getWeather(mProvince, mCity, mDistrict, new DefaultObserver<BaseResult<Weather>>() {
            @Override
            protected void onSuccess(BaseResult<Weather> data) {
                super.onSuccess(data);
                List<Byte> mDatas = new ArrayList<>();
                // Only the first weather entry in the list is sent.
                WeatherListBean weatherListBean = data.data.weatherVoList.get(0);
                // The district name is encoded with the platform default charset.
                byte[] cityByteZh = mDistrict.getBytes();
                String cityEn = null;
                if (map != null){
                     cityEn = map.get(mDistrict);
                }
                byte[] cityByteEn;
                // With no English name, its field has length 0 and only its length byte is
                // written.
                if (cityEn == null) {
                    cityByteEn = new byte[0];
                } else
                    cityByteEn = cityEn.getBytes();
                // Layout: bytes 0–2 are the three temperatures, 3–4 air quality, 5 the icon code,
                // 6 the Chinese name length and then the name, then the English name length and
                // the name. For example, a 6-byte Chinese and 7-byte English name give 21 bytes,
                // with image[6]=6, the name at 7–12, image[13]=7 and the English name at 14–20.
                byte[] image = new byte[6 + cityByteZh.length + cityByteEn.length + 2];
                for (int i = 0; i < 5; i++) {
                    int temp = 0;
                    int numByte = 1;
                    switch (i) {
                        case 0:
                            // Only the part before the decimal point is parsed, so "23.5" gives
                            // 23.
                            temp = Integer.parseInt(weatherListBean.tem.split("\\.")[0]);
                            break;
                        case 1:
                            temp = Integer.parseInt(weatherListBean.tem1.split("\\.")[0]);
                            break;
                        case 2:
                            temp = Integer.parseInt(weatherListBean.tem2.split("\\.")[0]);
                            break;
                        case 3:
                            temp = Integer.parseInt(weatherListBean.air.split("\\.")[0]);
                            numByte = 2;
                            break;
                        case 4:
                            // The weather image name is turned into the headset's icon code
                            // through the weatherInfo table.
                            temp = MyApplication.weatherInfo.get(weatherListBean.weaImg);
                            break;
                    }
                    // One byte is taken from index 1 of the converted value, or two bytes from
                    // index 0 for air quality.
                    byte[] tempByte = StringUtil.intToBytes2(temp);
                    // air quality takes two bytes (3 and 4), so the weather icon goes to byte 5
                    System.arraycopy(tempByte, i == 3 ? 0 : 1, image, i == 4 ? 5 : i, numByte);
                }
                image[6] = (byte) cityByteZh.length;
                System.arraycopy(cityByteZh, 0, image, 7, cityByteZh.length);
                image[7 + cityByteZh.length] = (byte) cityByteEn.length;
                System.arraycopy(cityByteEn, 0, image, 8 + cityByteZh.length, cityByteEn.length);
                // The reply reuses the request's command id, ARC_III_SET_WEATHER.
                V5BLManager.getInstance().sendCommand(mContext, ARC_III_SET_WEATHER, image);
                Log.e("HA", "weather: " + StringUtil.bytesToHex(image));
            }

            @Override
            protected void onFailed(int code, String msg) {
                // Nothing is sent on failure; location has already been stopped, so the headset
                // must ask again.
                super.onFailed(code, msg);
            }
        }, bindToLifecycle());
    }

    //在activity在使用，
    public abstract void receivePacketA(GaiaPacket paket, GaiaPacket gaiaPacket);

    public abstract void connectedA(String name, String address);

    public abstract void sppConnectFailedA();

    public abstract void sppDisconnectedA();

    public abstract void receiveCommandA(Command command);

    /**
     * Called for every V3 packet before the built-in handling.
     */
    public abstract void receivePacketNew(V3Packet packet);


    /**
     * Receives Baidu location fixes and sends the weather once a fix is complete.
     */
    class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(final BDLocation location) {
            // A null fix is ignored and the client keeps listening.
            if (null == location) {
                return;
            }
            String address = location.getAddrStr();
            String country = location.getCountry();
            mProvince = location.getProvince();
            mCity = location.getCity();
            mDistrict = location.getDistrict();
            String street = location.getStreet();
            String adcode = location.getAdCode();
            String town = location.getTown();
            float Altitude = BigDecimal.valueOf(location.getAltitude()).floatValue();
            float longitude = BigDecimal.valueOf(location.getLongitude()).floatValue();
            float latitude = BigDecimal.valueOf(location.getLatitude()).floatValue();
            String cityEn = null;
            if (map != null) {
                cityEn = map.get(mDistrict);
            }
            // Until the V5 link is connected and province, city and district are all known, fixes
            // keep arriving and nothing is sent.
            if (V5BLManager.getInstance().isConnected() && mProvince != null && mCity != null && mDistrict != null) {
                setWeather();
                // Location stops right after the fetch starts, so each request sends the weather
                // at most once.
                stopLocation();
            }
        }
    }
}
