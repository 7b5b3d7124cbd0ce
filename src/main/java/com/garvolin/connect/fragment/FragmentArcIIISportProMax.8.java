package com.garvolin.connect.fragment;
import android.util.Log;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.garvolin.connect.MyApplication;
import com.garvolin.connect.base.BluetoothFragment;
import com.garvolin.connect.bean.EndExerciseData;
import com.garvolin.connect.bean.Weather;
import com.garvolin.connect.bean.WeatherListBean;
import com.garvolin.connect.bean.requestBean.GomoreDataRequestBean;
import com.garvolin.connect.databinding.FragmentArciiiSportProMaxBinding;
import com.garvolin.connect.db.CadenceInfo;
import com.garvolin.connect.db.CadenceInfoDao;
import com.garvolin.connect.db.HeartRateInfo;
import com.garvolin.connect.db.HeartRateInfoDao;
import com.garvolin.connect.db.VerticalOsInfo;
import com.garvolin.connect.db.VerticalOsInfoDao;
import com.garvolin.connect.util.NetWorkUtil;
import com.garvolin.connect.util.SPUtils;
import com.garvolin.library.bean.BaseResult;
import com.garvolin.library.network.DefaultObserver;
import com.garvolin.library.util.DateUtils;
import com.garvolin.library.util.JsonCacheUtil;
import com.garvolin.library.util.StringUtil;
import com.garvolin.library.util.VolumeChangeObserver;
import com.google.gson.Gson;
import com.midetor.spplibrary.BLManager;
import com.midetor.spplibrary.Command;
import com.midetor.spplibrary.V5BLManager;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentArcIIISportProMax extends BluetoothFragment<FragmentArciiiSportProMaxBinding> implements VolumeChangeObserver.VolumeChangeListener {
    private SPUtils spUtils;
    private HeartRateInfoDao heartRateInfoDao;
    private CadenceInfoDao cadenceInfoDao;
    private VerticalOsInfoDao verticalOsInfoDao;
    @Override
    public void onVolumeChanged(int volume) {
        BigDecimal volumeChangeNow = BigDecimal.valueOf(volume);
        BigDecimal volumeChangeMax = BigDecimal.valueOf(volumeChangeObserver.getMaxMusicVolume());
        // The ratio is rounded to two places before scaling. Volume 7 of max 15 gives 0.47, which
        // becomes progress 47.
        BigDecimal volumeChangeBig = volumeChangeNow.divide(volumeChangeMax, 2, RoundingMode.HALF_UP);
        int musicVolume = volumeChangeBig.multiply(BigDecimal.valueOf(100)).setScale(0, RoundingMode.HALF_UP).intValue();
        binding.musicControl.seekVol.setProgress(musicVolume);
    }



    private LocationClient mClient;
    private final FragmentArcIIISportProMax.MyLocationListener myLocationListener = new FragmentArcIIISportProMax.MyLocationListener();
    private final Map<String, String> map = new HashMap<>();
    private VolumeChangeObserver volumeChangeObserver;
    private String mProvince,mCity,mDistrict;
    private List<HeartRateInfo> mHeartRateList;
    private double[] mPersonalZonePercent;
    private String[] mPersonalZoneTime;
    private List<CadenceInfo> mCadenceList;
    private List<VerticalOsInfo> mVerticalOsList;
    @Override
    public void onDestroy() {
        super.onDestroy();
        volumeChangeObserver.unregisterReceiver();
        BLManager.getInstance().setListner(null);
        // The location client is released here only if it was created, since onReceiveLocation may
        // already have stopped it.
        if (mClient!= null) {
            mClient.disableLocInForeground(true);
            mClient.unRegisterLocationListener(myLocationListener);
            mClient.stop();
        }
    }

    /**
     * 上报运动数据
     */
    private void uploadExerciseData(EndExerciseData data) {
        GomoreDataRequestBean bean = new GomoreDataRequestBean();
        bean.entityName = data.entityName;
        bean.startTime = data.startTime.replace("/","-");
        bean.endTime = data.endTime.replace("/","-");
        bean.recoveryTime = String.valueOf(data.recoveryTime);
        bean.useEnergy = (int) data.kcalCost;
        String[] split = data.duration.split(":");
        // duration must be "h:m:s" with three numeric parts. "01:02:03" gives 3600+120+3 = 3723
        // seconds.
        bean.duration = Integer.parseInt(split[0]) * 60 * 60 + Integer.parseInt(split[1]) * 60 + Integer.parseInt(split[2]);
        // Minutes are hours*60 + minutes + seconds/60, where the seconds are first rounded to 2
        // places and then to a whole minute. "00:10:30" at cadence 170 gives (10+1)*170 = 1870
        // steps, and "00:10:29" gives 1700. The result is never negative.
        bean.steps = (int) Math.max(0, (Integer.parseInt(split[0]) * 60 + Integer.parseInt(split[1]) + BigDecimal.valueOf(Long.parseLong(split[2])).divide(BigDecimal.valueOf(60),2,RoundingMode.HALF_UP).setScale(0,RoundingMode.HALF_UP).intValue()) * data.meanCadence);
        bean.avgMatchSpeed = data.aveMatchSpeed;
        bean.avgSpeed = data.avgSpeed;
        bean.distance = data.distance;
        bean.fitnessAge = data.fitnessAge;
        bean.vValueOut = data.vValueOut;
        bean.runLevelOut = data.runLevelOut;
        bean.personalZone = data.personalZone;
        bean.pace = data.pace;
        bean.teAnaerobic = data.teAnaerobic;
        bean.teAerobic = data.teAerobic;
        bean.bestRunTime = data.bestRunTime;
        bean.meanCadence = data.meanCadence;
        bean.meanStance = data.meanFlight;
        bean.meanFlight = data.meanFlight;
        bean.meanStaFliRatio = data.meanStaFliRatio;
        bean.meanVerticalOscillation = data.meanVerticalOscillation;

        List<CadenceInfo> cadenceInfos = cadenceInfoDao.query();
        List<Float> f = new ArrayList<>();
        for (int i = 0; i < cadenceInfos.size(); i++) {
            f.add(cadenceInfos.get(i).cadence);
        }
        List<HeartRateInfo> heartRateInfos = heartRateInfoDao.query();
        List<Integer> h = new ArrayList<>();
        for (int i = 0; i < heartRateInfos.size(); i++) {
            h.add(heartRateInfos.get(i).heartRate);
        }

        // Collections.max throws on an empty list, so no samples gives 0.
        if (f.size() > 0) {
            bean.cadenceMax = Collections.max(f);
        }else {
            bean.cadenceMax = 0;
        }
        if (h.size() > 0) {
            bean.heartRateMax = Collections.max(h);
            bean.heartRateMin = Collections.min(h);
        }else {
            bean.heartRateMax = 0;
            bean.heartRateMin = 0;
        }
        // Both arrays are assigned only in generateHeartInfo. Until that has run, they are null
        // here.
        bean.personalZonePercent = mPersonalZonePercent;
        bean.personalZoneTime = mPersonalZoneTime;

        NetWorkUtil.addGomoreData(bean, new DefaultObserver<BaseResult>() {
            @Override
            protected void onFailed(int errorCode, String msg) {
                super.onFailed(errorCode, msg);
                Log.d("wsz","add gomore fail"+msg);
                // A failed upload saves the user id, the request and the three per-minute lists,
                // joined by commas, into the gomore_fail_data cache.
                String entity = spUtils.getUserId() + "," +
                        new Gson().toJson(bean) + "," +
                        new Gson().toJson(mHeartRateList) + "," +
                        new Gson().toJson(mCadenceList) + "," +
                        new Gson().toJson(mVerticalOsList);
                JsonCacheUtil.writeJson(mContext,entity,"gomore_fail_data", true);
            }
        },bindToLifecycle());
        // The tables are cleared as soon as the request is issued, not after it answers. The
        // failure path therefore caches the bean and the m* lists held in memory rather than the
        // rows.
        heartRateInfoDao.deleteAllData();
        cadenceInfoDao.deleteAllData();
        verticalOsInfoDao.deleteAllData();
    }

    /**
     * 生成每分钟心率列表及心率区间统计
     */
    private void generateHeartInfo(EndExerciseData endExerciseData) {
        List<HeartRateInfo> list = heartRateInfoDao.query();
        // With no stored samples, the method returns and leaves mHeartRateList and both zone
        // arrays at their earlier values.
        if (list.size() == 0) return;
        List<Integer> heartRateList = new ArrayList<>();
        // The first 16 characters of the timestamp are the minute key. ":00" is appended to it for
        // each per-minute row.
        String time = list.get(0).time.substring(0, 16);
        int cumulative = 0;
        int number = 0;
        List<HeartRateInfo> z1 = new ArrayList<>();
        List<HeartRateInfo> z2 = new ArrayList<>();
        List<HeartRateInfo> z3 = new ArrayList<>();
        List<HeartRateInfo> z4 = new ArrayList<>();
        List<HeartRateInfo> z5 = new ArrayList<>();
        List<HeartRateInfo> z6 = new ArrayList<>();
        mHeartRateList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            HeartRateInfo heartRateInfo = list.get(i);
            // personalZone[1] to [5] are upper bounds for zones 1 to 5. A bound of 0 or less
            // disables its zone, and the sample falls through to the next one. Readings above all
            // bounds go to z6 only when personalZone[6] is positive; otherwise they are counted in
            // no zone.
            if ((heartRateInfo.heartRate < endExerciseData.personalZone[1]) && endExerciseData.personalZone[1] > 0f) {
                z1.add(heartRateInfo);
            }else if (heartRateInfo.heartRate < endExerciseData.personalZone[2] && endExerciseData.personalZone[2] > 0f) {
                z2.add(heartRateInfo);
            }else if (heartRateInfo.heartRate < endExerciseData.personalZone[3] && endExerciseData.personalZone[3] > 0f) {
                z3.add(heartRateInfo);
            }else if (heartRateInfo.heartRate < endExerciseData.personalZone[4] && endExerciseData.personalZone[4] > 0f) {
                z4.add(heartRateInfo);
            }else if (heartRateInfo.heartRate < endExerciseData.personalZone[5] && endExerciseData.personalZone[5] > 0f) {
                z5.add(heartRateInfo);
            }else {
                if (endExerciseData.personalZone[6] > 0f) {
                    z6.add(heartRateInfo);
                }
            }
            // The last sample always closes the final minute, even when its timestamp starts a new
            // minute. In that case it is added to the previous minute's bucket.
            if (i == (list.size() - 1)) {
                //tail
                cumulative += heartRateInfo.heartRate;
                heartRateList.add(heartRateInfo.heartRate);
                if (heartRateInfo.heartRate > 0) {
                    number++;
                }
                HeartRateInfo info = new HeartRateInfo();
                info.time = time + ":00";
                info.heartRate = cumulative / number;
                info.heartRateMax = Collections.max(heartRateList);
                info.heartRateMin = Collections.min(heartRateList);
                mHeartRateList.add(info);
                cumulative = 0;
                number = 0;
            } else if (heartRateInfo.time.startsWith(time)) {
                heartRateList.add(heartRateInfo.heartRate);
                cumulative += heartRateInfo.heartRate;
                if (heartRateInfo.heartRate > 0) {
                    number++;
                }
            } else {
                HeartRateInfo info = new HeartRateInfo();
                info.time = time + ":00";
                info.heartRate = cumulative / number;
                info.heartRateMax = Collections.max(heartRateList);
                info.heartRateMin = Collections.min(heartRateList);
                mHeartRateList.add(info);
                heartRateList.clear();
                heartRateList = new ArrayList<>();
                time = heartRateInfo.time.substring(0, 16);
                heartRateList.add(heartRateInfo.heartRate);
                cumulative = heartRateInfo.heartRate;
                number = 1;
            }
        }

        // Each share is its zone's sample count over all samples, rounded to two places: 45 of 300
        // gives 0.15. The shares are rounded separately, and samples can fall into no zone, so the
        // six need not sum to 1.
        double z1Precent = BigDecimal.valueOf(z1.size()).divide(BigDecimal.valueOf(list.size()),2,RoundingMode.HALF_UP).doubleValue();
        double z2Precent = BigDecimal.valueOf(z2.size()).divide(BigDecimal.valueOf(list.size()),2,RoundingMode.HALF_UP).doubleValue();
        double z3Precent = BigDecimal.valueOf(z3.size()).divide(BigDecimal.valueOf(list.size()),2,RoundingMode.HALF_UP).doubleValue();
        double z4Precent = BigDecimal.valueOf(z4.size()).divide(BigDecimal.valueOf(list.size()),2,RoundingMode.HALF_UP).doubleValue();
        double z5Precent = BigDecimal.valueOf(z5.size()).divide(BigDecimal.valueOf(list.size()),2,RoundingMode.HALF_UP).doubleValue();
        double z6Precent = BigDecimal.valueOf(z6.size()).divide(BigDecimal.valueOf(list.size()),2,RoundingMode.HALF_UP).doubleValue();
        // The percentages are stored in the order z4, z5, z6, z1, z2, z3, while the time array
        // below runs z1 to z6. Anything reading either array must keep its own order.
        mPersonalZonePercent = new double[]{z4Precent,z5Precent,z6Precent,z1Precent,z2Precent,z3Precent};
        // The sample count is passed as seconds, so each stored reading counts as one second in
        // its zone.
        String z1Time = DateUtils.secondConvertMinSecond(z1.size());
        String z2Time = DateUtils.secondConvertMinSecond(z2.size());
        String z3Time = DateUtils.secondConvertMinSecond(z3.size());
        String z4Time = DateUtils.secondConvertMinSecond(z4.size());
        String z5Time = DateUtils.secondConvertMinSecond(z5.size());
        String z6Time = DateUtils.secondConvertMinSecond(z6.size());
        mPersonalZoneTime = new String[]{z1Time,z2Time,z3Time,z4Time,z5Time,z6Time};

        // The upload result is ignored.
        NetWorkUtil.addExerciseHeartRate(mHeartRateList, new DefaultObserver<>(),bindToLifecycle());
    }

    /**
     * 生成步频值
     */
    private void generateCadenceValue(EndExerciseData endExerciseData) {
        List<CadenceInfo> list = cadenceInfoDao.query();
        List<List<Float>> cadenceList = new ArrayList<>();
        List<List<String>> timeList = new ArrayList<>();
        // Unlike generateHeartInfo, there is no empty check here, so the cadence table must hold
        // at least one row.
        String time = list.get(0).time.substring(0, 16);
        List<Float> cadence = new ArrayList<>();
        List<String> t = new ArrayList<>();
        // Consecutive samples sharing a minute prefix form one group. A minute that reappears
        // after another minute starts a new group.
        for (int i = 0; i < list.size(); i++) {
            CadenceInfo cadenceInfo = list.get(i);
            if (cadenceInfo.time.startsWith(time)) {
                cadence.add(cadenceInfo.cadence);
                t.add(cadenceInfo.time);
            } else {
                cadenceList.add(cadence);
                timeList.add(t);
                cadence = new ArrayList<>();
                cadence.add(cadenceInfo.cadence);
                t = new ArrayList<>();
                t.add(cadenceInfo.time);
                time = cadenceInfo.time.substring(0, 16);
            }
        }
        // The loop only closes a group when the minute changes, so the last group is added here.
        cadenceList.add(cadence);
        timeList.add(t);
        List<List<Float>> values = new ArrayList<>();
        mCadenceList = new ArrayList<>();
        for (int i = 0; i < cadenceList.size(); i++) {
            List<Float> result = new ArrayList<>();
            // With more than 5 samples, the upload keeps indices a*(step/4) for a = 0..4. For 11
            // samples, step is 10 and step/4 is 2, so indices 0, 2, 4, 6, 8 are kept. Integer
            // division can stop short of the last sample.
            if (cadenceList.get(i).size() > 5) {
                int step = cadenceList.get(i).size() - 1;
                result.add(cadenceList.get(i).get(0));
                result.add(cadenceList.get(i).get(step / 4));
                result.add(cadenceList.get(i).get(step / 4 * 2));
                result.add(cadenceList.get(i).get(step / 4 * 3));
                result.add(cadenceList.get(i).get(step));
                // 每分钟超过5个值时只取5个等间隔的采样点
                for (int a = 0 ;a<5;a++) {
                    CadenceInfo info = new CadenceInfo();
                    info.time =timeList.get(i).get(a*(step/4));
                    info.cadence = cadenceList.get(i).get(a*(step/4));
                    mCadenceList.add(info);
                }
                result.addAll(cadenceList.get(i));
            }else {
                // A minute with 5 or fewer samples is uploaded in full.
                for (int a = 0 ;a<cadenceList.get(i).size();a++) {
                    CadenceInfo info = new CadenceInfo();
                    info.time = timeList.get(i).get(a);
                    info.cadence = cadenceList.get(i).get(a);
                    mCadenceList.add(info);
                }
                result.addAll(cadenceList.get(i));
            }
            values.add(result);
        }
        NetWorkUtil.addExerciseCadence(mCadenceList, new DefaultObserver<>(), bindToLifecycle());
    }

    /**
     * 生成垂直振幅值
     */
    private void generateVerticalOriValue(EndExerciseData endExerciseData) {
        List<VerticalOsInfo> list = verticalOsInfoDao.query();
        List<Float> osList = new ArrayList<>();
        List<List<Float>> oscillationList = new ArrayList<>();
        List<List<String>> timeList = new ArrayList<>();
        // Same precondition and per-minute grouping and sampling as generateCadenceValue, applied
        // to vertical oscillation.
        String time = list.get(0).time.substring(0, 16);
        List<Float> temp = new ArrayList<>();
        List<String> t = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            VerticalOsInfo osInfo = list.get(i);
            osList.add(osInfo.verticalOs);
            if (osInfo.time.startsWith(time)) {
                temp.add(osInfo.verticalOs);
                t.add(osInfo.time);
            } else {
                oscillationList.add(temp);
                timeList.add(t);
                temp = new ArrayList<>();
                temp.add(osInfo.verticalOs);
                t = new ArrayList<>();
                t.add(osInfo.time);
                time = osInfo.time.substring(0, 16);
            }
        }
        oscillationList.add(temp);
        timeList.add(t);
        mVerticalOsList = new ArrayList<>();
        for (int i = 0; i < oscillationList.size(); i++) {
            List<Float> result = new ArrayList<>();
            if (oscillationList.get(i).size() > 5) {
                int step = oscillationList.get(i).size() - 1;
                result.add(oscillationList.get(i).get(0));
                result.add(oscillationList.get(i).get(step / 4));
                result.add(oscillationList.get(i).get(step / 4 * 2));
                result.add(oscillationList.get(i).get(step / 4 * 3));
                result.add(oscillationList.get(i).get(step));
                for (int a = 0 ;a<5;a++) {
                    VerticalOsInfo o = new VerticalOsInfo();
                    o.time =timeList.get(i).get(a*(step/4));
                    o.verticalOs = oscillationList.get(i).get(a*(step/4));
                    mVerticalOsList.add(o);
                }
                result.addAll(oscillationList.get(i));
            } else {
                for (int a = 0 ;a<oscillationList.get(i).size();a++) {
                    VerticalOsInfo o = new VerticalOsInfo();
                    o.time = timeList.get(i).get(a);
                    o.verticalOs = oscillationList.get(i).get(a);
                    mVerticalOsList.add(o);
                }
                result.addAll(oscillationList.get(i));
            }
        }
        NetWorkUtil.addExerciseVerticalOs(mVerticalOsList, new DefaultObserver<>(), bindToLifecycle());
    }

    private void setWeather() {
        NetWorkUtil.getWeather(mProvince, mCity, mDistrict, new DefaultObserver<BaseResult<Weather>>() {
            @Override
            protected void onSuccess(BaseResult<Weather> weatherBaseResult) {
                super.onSuccess(weatherBaseResult);
                List<Integer> data = new ArrayList<>();
                // Only the first forecast entry is used.
                WeatherListBean weatherListBean = weatherBaseResult.data.weatherVoList.get(0);
                byte[] district = mDistrict.getBytes();
                String s = null;
                if (map != null) {
                    s = map.get(mDistrict);
                }
                // With no code for the district, the code part is empty and its length byte is 0.
                byte[] wid = s == null?new byte[]{}:s.getBytes();
                // Weather packet layout: bytes 0-2 are tem, tem1 and tem2, bytes 3-4 are air, byte
                // 5 is weaImg, byte 6 is the district length, then the district bytes, one length
                // byte for the code, then the code bytes. For example, a 9-byte district and a
                // 6-byte code give 6+9+6+2 = 23 bytes, with the code length at index 16.
                byte[] w = new byte[6+district.length+wid.length+2];
                //tem
                copyWeatherByte(weatherListBean,0,0,w,1);
                //tem1
                copyWeatherByte(weatherListBean,1,1,w,1);
                //tem2
                copyWeatherByte(weatherListBean,2,2,w,1);
                //air
                copyWeatherByte(weatherListBean,3,3,w,1);
                //weaImg
                copyWeatherByte(weatherListBean,4,4,w,1);
                // The (byte) cast keeps only the low 8 bits of the length.
                w[6] = (byte) district.length;
                System.arraycopy(district,0,w,7,district.length);
                w[6+district.length+1] = (byte) wid.length;
                System.arraycopy(wid,0,w,6+district.length+2,wid.length);
                V5BLManager.getInstance().sendCommand(mContext, 123,w);
            }

            @Override
            protected void onFailed(int errorCode, String msg) {
                super.onFailed(errorCode, msg);
            }
        },bindToLifecycle());
    }


    private void copyWeatherByte(WeatherListBean weatherListBean, int index, int dataIndex, byte[] w,int l) {
        int temple = 0;
        switch (dataIndex) {
            case 0:
                // Only the part before the decimal point is sent, so "23.6" becomes 23 and "-3.2"
                // becomes -3. A non-numeric string throws NumberFormatException.
                temple = Integer.parseInt(weatherListBean.tem.split("\\.")[0]);
                break;
            case 1:
                temple = Integer.parseInt(weatherListBean.tem1.split("\\.")[0]);
                break;
            case 2:
                temple = Integer.parseInt(weatherListBean.tem2.split("\\.")[0]);
                break;
            case 3:
                temple = Integer.parseInt(weatherListBean.air.split("\\.")[0]);
                l = 2;
                break;
            case 4:
                // The icon code must be present in weatherInfo. A missing key returns null, and
                // unboxing it to int throws.
                temple = MyApplication.weatherInfo.get(weatherListBean.weaImg);
                // Air fills two bytes (3 and 4), so weaImg is shifted from index 4 to 5.
                index = index + 1;
                break;
        }
        byte[] temp = StringUtil.intToBytes2(temple);


        // Air copies two bytes from offset 0 of the converted value. Every other field copies one
        // byte from offset 1. The converted array must therefore hold at least two bytes.
        System.arraycopy(temp,dataIndex==3?0:1,w,index,l);

    }

    private byte[] getTime() {
        String timeStr = DateUtils.timesMillisecond(String.valueOf(System.currentTimeMillis()));
        String[] s = timeStr.split("-");
        byte[] bytes = new byte[9];
        int j = 0;

        // Each "-"-separated part of the time string is encoded in turn into a 9-byte buffer.
        // Bytes that are never written stay 0.
        for (int i = 0; i < s.length; i++) {
            String l = Long.toHexString(Long.parseLong(s[i]));
            // The last part always takes two bytes at j, and j is not advanced after it.
            if (i == s.length - 1) {
                //最后一段占2个byte，不足4位前面补0
                if (l.length() < 4) {
                    while (l.length() < 4) {
                        l = "0" + l;
                    }
                }
                int temp = Integer.parseInt(l, 16);
                byte[] bytes1 = StringUtil.intToBytes2(temp);
                System.arraycopy(bytes1,0,bytes,j,2);
            }else {
                // A hex form with an odd length above 2 takes two bytes: 2000 is 7d0, padded to
                // 07d0. Other parts take one byte, so 12 becomes 0c.
                if (l.length() % 2 == 1 && l.length() > 2) {
                    //长度为奇数且大于2时前面补0，占2个byte
                    l = "0" + l;
                    int temp = Integer.parseInt(l,16);
                    byte[] bytes1 = StringUtil.intToBytes2(temp);
                    System.arraycopy(bytes1,0,bytes,j,2);
                    j++;
                }else {
                    //其余占1个byte
                    long temp = Long.parseLong(l, 16);
                    int temp2 = (int) temp;
                    bytes[j] = (byte) temp2;

                }
                j++;
            }

        }
        return bytes;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page tag is set before uploadPageInfo reports it.
        currentPage = "PAGE_GARVOLIN_FUNCTION";
        uploadPageInfo();
    }

    @Override
    public void connectedFragment(String address, String name) {


    }

    @Override
    public void sppConnectFailedFragment() {

    }

    @Override
    public void receiveCommandFragment(Command packet) {

    }

    @Override
    public void receivePacketFragment(GaiaPacket gaiaPacket, GaiaPacket gaiaPacket1) {

    }

    class MyLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null) {
                return;
            }
            String s = location.getAddrStr();//当前地址
            String country = location.getCountry();//当前国家
            mProvince = location.getProvince();//当前省
            mCity = location.getCity();//当前城市
            mDistrict = location.getDistrict();//当前区县
            String street = location.getStreet();//当前街道
            String adCode = location.getAdCode();
            String town = location.getTown();
            float altitude = BigDecimal.valueOf(location.getAltitude()).floatValue();
            float longitude = BigDecimal.valueOf(location.getLongitude()).floatValue();
            float latitude = BigDecimal.valueOf(location.getLatitude()).floatValue();
            String code = "";
            if (map != null) {
                code = map.get(mDistrict);
            }
            // Weather is sent only while connected and with province, city and district all known.
            // Otherwise the client keeps running for the next fix.
            if (V5BLManager.getInstance().isConnected() && mProvince != null && mCity != null && mDistrict != null) {
                // setWeather reads the fields set above, so it must run before the client stops.
                setWeather();
                mClient.disableLocInForeground(true);
                mClient.unRegisterLocationListener(myLocationListener);
                mClient.stop();
            }else {
                return;
            }
        }
    }
}
