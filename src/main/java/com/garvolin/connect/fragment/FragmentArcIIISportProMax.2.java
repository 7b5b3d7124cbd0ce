package com.garvolin.connect.fragment;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;
import com.baidu.location.LocationClient;
import com.baidu.trace.LBSTraceClient;
import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.base.BluetoothFragment;
import com.garvolin.connect.dailog.CustomDialog;
import com.garvolin.connect.databinding.FragmentArciiiSportProMaxBinding;
import com.garvolin.connect.view.CustomSwitch;
import com.garvolin.library.util.VolumeChangeObserver;
import com.google.android.material.tabs.TabLayout;
import com.midetor.spplibrary.ProductId;
import com.midetor.spplibrary.V5BLManager;

import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class FragmentArcIIISportProMax extends BluetoothFragment<FragmentArciiiSportProMaxBinding> implements VolumeChangeObserver.VolumeChangeListener {

    private boolean canSendSmartEq;
    private boolean canSendDolby;
    private boolean canSendNc;
    private List<Integer> eqIndex;
    private List<String> eqList;
    private VolumeChangeObserver volumeChangeObserver;
    private String selectDeviceId = "-1";
    private int batteryLeft = -1;
    private int batteryRight = -1;

    private boolean isTestingHeartRate = false;
    private boolean isTestingBloodOxygen = false;
    private int dolbyMode = 0;

    private LocationClient mClient;
    private LBSTraceClient mTraceClient;
    private final MyLocationListener myLocationListener = new MyLocationListener();
    private final Map<String, String> map = new HashMap<>();

    private int unwearingCount = 0;
    private int unwearingBOCount = 0;


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (selectDeviceId.equals(ProductId.ARC_III_SPORT_PRO.id)){
            binding.titleLayout.tvTitleSec.setText(getString(R.string.SymbelSportPro));
            binding.shadowNoiseCancelLayout.setVisibility(View.INVISIBLE);
        }else if (selectDeviceId.equals(ProductId.ARC_III_SPORT_MAX.id)){
            binding.titleLayout.tvTitleSec.setText(getString(R.string.SymbelSportMax));
            binding.shadowNoiseCancelLayout.setVisibility(View.VISIBLE);
        }
        // 设置标签标题文本
        for (int i = 0; i < 2; i++) {
            TabLayout.Tab tab = binding.tabArcIIISportTitle.newTab();
            tab.setCustomView(R.layout.item_tab);
            TextView tabTextView = tab.getCustomView().findViewById(R.id.tab_text);
            tabTextView.setText(MyApplication.arcIIISportProMaxTitles[i]);
            binding.tabArcIIISportTitle.addTab(tab);
            changeTabText(tabTextView, i == 0, 0);
        }
        binding.tabArcIIISportTitle.addOnTabSelectedListener(tabSelectedListener);
        eqList = new ArrayList<>();
        eqIndex = new ArrayList<>();
        binding.titleLayout.tvTitle.setText(ProductId.ARC_III_SPORT.brandName);
        eqList.addAll(MyApplication.arcIIISportEqs.values());
        eqIndex.addAll(MyApplication.arcIIISportEqs.keySet());

        binding.musicControl.ibPlayPause.setImageResource(R.mipmap.icon_play_a78e5b);
        binding.musicControl.ibNext.setImageResource(R.mipmap.icon_next_a78e5b);
        binding.musicControl.ibPrevious.setImageResource(R.mipmap.icon_previous_a78e5b);

        binding.titleLayout.ibRight.setImageResource(R.mipmap.icon_settings);
        binding.titleLayout.ibRight.setOnClickListener(this);
        binding.titleLayout.ibBack.setOnClickListener(this);

        binding.musicControl.ibPlayPause.setOnClickListener(this);
        binding.musicControl.ibPrevious.setOnClickListener(this);
        binding.musicControl.ibNext.setOnClickListener(this);

        binding.rlMotionControl.setOnClickListener(this);
        binding.llBattery.setOnClickListener(this);
        binding.rlSmartSport.setOnClickListener(this);
        binding.rlEq.setOnClickListener(this);
        binding.rlSmartVoice.setOnClickListener(this);
        binding.rbDolbyMovie.setOnClickListener(this);
        binding.rbDolbyMusic.setOnClickListener(this);
        binding.llCommonSportInfo.setOnClickListener(this);
        binding.llDailySportInfo.setOnClickListener(this);
        binding.btnGoRun.setOnClickListener(this);

        binding.rlMotionControl.setBackground(MyApplication.getInstance().getDeviceThemeSelectDrawable(mContext));

        MyApplication.getInstance().resetSeekBar(mContext , binding.musicControl.seekVol);
        volumeChangeObserver = new VolumeChangeObserver(mContext);
        volumeChangeObserver.getCurrentMusicVolume();
        volumeChangeObserver.setVolumeChangeListener(this);
        int progress = BigDecimal.valueOf(volumeChangeObserver.getCurrentMusicVolume()).divide
                (BigDecimal.valueOf(volumeChangeObserver.getMaxMusicVolume()), 2, BigDecimal.ROUND_UP).multiply(BigDecimal.valueOf(100)).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        binding.musicControl.seekVol.setProgress(progress);
        binding.musicControl.seekVol.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    int newVolume = BigDecimal.valueOf(progress).divide(BigDecimal.valueOf(100), 2, BigDecimal.ROUND_UP)
                            .multiply(BigDecimal.valueOf(volumeChangeObserver.getMaxMusicVolume()))
                            .setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                    volumeChangeObserver.changeVolume(newVolume);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        binding.preViewDolby.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (batteryLeft == -1 || batteryLeft == 0 || batteryRight == -1 || batteryRight == 0) {
                            showUnvavilable();
                        }
                        return true;
                    case MotionEvent.ACTION_MOVE:
                    case MotionEvent.ACTION_UP:
                    default:
                        break;
                }
                return false;
            }
        });

        binding.preViewDolbyTrack.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        return true;
                    case MotionEvent.ACTION_MOVE:
                    case MotionEvent.ACTION_UP:
                    default:
                        break;
                }
                return false;
            }
        });

        binding.preViewDolbyMusic.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (batteryLeft == -1 || batteryLeft == 0 || batteryRight == -1 || batteryRight == 0) {
                            showUnvavilable();
                        } else {
                            showLowVersion();
                        }
                        return true;
                    case MotionEvent.ACTION_MOVE:
                    case MotionEvent.ACTION_UP:
                    default:
                        break;
                }
                return false;
            }
        });

        binding.preViewDolbyMovie.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (batteryLeft == -1 || batteryLeft == 0 || batteryRight == -1 || batteryRight == 0) {
                            showUnvavilable();
                        } else {
                            showLowVersion();
                        }
                        return true;
                    case MotionEvent.ACTION_MOVE:
                    case MotionEvent.ACTION_UP:
                    default:
                        break;
                }
                return false;
            }
        });
        binding.preViewNC.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        showUnvavilable();
                        return true;
                    case MotionEvent.ACTION_MOVE:
                    case MotionEvent.ACTION_UP:
                    default:
                        break;
                }
                return false;
            }
        });

        binding.preViewSmartSport.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        showUnvavilable();
                        return true;
                    case MotionEvent.ACTION_MOVE:
                    case MotionEvent.ACTION_UP:
                    default:
                        break;
                }
                return false;
            }
        });

        binding.preEqView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        // 杜比开关
        binding.switchDolby.setOnCheckedChangeListener(new CustomSwitch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean b) {
                if (canSendDolby) {
                    checkDolbyHeadTrack(b);
                    if (b) {
                        if (binding.switchDolbyTrack.isChecked()) {
                            if (checkDolbySupport()) {
                                showDolbyDialog();
                                V5BLManager.getInstance().sendCommand(mContext, 67, new byte[]{(byte) (dolbyMode == 0 ? 7 : 39)});
                            } else {
                                V5BLManager.getInstance().sendCommand(mContext, 67, new byte[]{(byte) (dolbyMode == 0 ? 3 : 35)});
                            }
                        } else {
                            if (checkDolbySupport()) {
                                showDolbyDialog();
                                V5BLManager.getInstance().sendCommand(mContext, 67, new byte[]{(byte) (dolbyMode == 0 ? 5 : 37)});
                            } else {
                                V5BLManager.getInstance().sendCommand(mContext, 67, new byte[]{(byte) (dolbyMode == 0 ? 1 : 33)});
                            }
                        }
                    } else {
                        binding.switchDolbyTrack.setChecked(false);
                        V5BLManager.getInstance().sendCommand(mContext, 67, new byte[]{0});
                    }
                }
            }

        });

        // 头部跟踪开关
        binding.switchDolbyTrack.setOnCheckedChangeListener(new CustomSwitch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean b) {
                if (canSendDolby) {
                    if (b) {
                        if (checkDolbySupport()) {
                            V5BLManager.getInstance().sendCommand(mContext, 67, new byte[]{(byte) (dolbyMode == 0 ? 7 : 39)});
                        } else {
                            V5BLManager.getInstance().sendCommand(mContext, 67, new byte[]{(byte) (dolbyMode == 0 ? 3 : 35)});
                        }
                    } else {
                        if (checkDolbySupport()) {
                            V5BLManager.getInstance().sendCommand(mContext, 67, new byte[]{(byte) (dolbyMode == 0 ? 5 : 37)});
                        } else {
                            V5BLManager.getInstance().sendCommand(mContext, 67, new byte[]{(byte) (dolbyMode == 0 ? 1 : 33)});
                        }
                    }
                }
            }
        });


        //噪声消除
        binding.switchNC.setOnCheckedChangeListener(new CustomSwitch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean b) {
                if (canSendNc ) {
                    V5BLManager.getInstance().sendCommand(mContext, 47, new byte[]{});
                }
            }
        });


        //智能运动音效开关
        binding.switchSmartSport.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(canSendSmartEq) {
                    setEqAble(isChecked);
                    V5BLManager.getInstance().sendCommand(mContext, 100, new byte[]{});
                }
            }
        });


        // 开始测试心率
        binding.loadingHeartRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((batteryLeft!=-1&&batteryLeft!=0)) {
                    isTestingHeartRate = !isTestingHeartRate;
                    if (isTestingHeartRate) {
                        MyApplication.arc3HrTimeOut=0;
                        unwearingCount=0;
                        V5BLManager.getInstance().sendCommand(mContext,42,new byte[]{1});
                        binding.loadingHeartRate.startAnimation();
                    } else {
                        if(MyApplication.isStartGomore) {
                            CustomDialog dialog = new CustomDialog(mContext);
                            dialog.setTitleVisibility(getString(R.string.WarmTips));
                            dialog.setMessage("运动模式需持续监测心率，暂不可关闭");
                            dialog.setButtonOne(true);
                            dialog.setRightClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        }else {
                            MyApplication.ArcIIIHeartValue = 0;
                            V5BLManager.getInstance().sendCommand(mContext, 42, new byte[]{0});
                            binding.loadingHeartRate.stopAnimation();
                            binding.loadingHeartRate.setText("--", getString(R.string.UnitHeartRate));
                            binding.tvHighHeartRateValue.setText("--");
                            binding.tvAverageHeartRateValue.setText("--");
                            MyApplication.heartTempList.clear();
                        }
                    }
                } else {
                    showUnvavilable();
                }
            }
        });


        // 开始测试血氧
        binding.loadingBloodOxygen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((batteryLeft !=-1&&batteryLeft !=0)) {
                    isTestingBloodOxygen = !isTestingBloodOxygen;
                    if (isTestingBloodOxygen) {
                        MyApplication.arc3OxTimeOut=0;
                        unwearingBOCount=0;
                        V5BLManager.getInstance().sendCommand(mContext,45,new byte[]{1});
                        binding.loadingBloodOxygen.startAnimation();
                    } else {
                        V5BLManager.getInstance().sendCommand(mContext,45,new byte[]{0});
                        binding.loadingBloodOxygen.stopAnimation();
                        MyApplication.ArcIIIOxygenValue = 0;
                    }
                } else {
                    showUnvavilable();
                }
            }
        });
        getBilingualCity();
        LocationClient.setAgreePrivacy(true);
        try {
            mClient = new LocationClient(mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mClient != null) {
            mClient.setLocOption(MyApplication.getLocationClientOption());
            mClient.registerLocationListener(myLocationListener);
        }
        LBSTraceClient.setAgreePrivacy(mContext,true);
        try {
            mTraceClient = new LBSTraceClient(mActivity);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("",e.getMessage());
        }
        binding.llBatteryCenter.setVisibility(View.GONE);
        binding.loadingHeartRate.setText("--", getString(R.string.UnitHeartRate));
        binding.loadingBloodOxygen.setText("--", "SpO2");
    }


    private void showSoundConflict(int conflict){
        CustomDialog dialog = new CustomDialog(mContext);
        dialog.setTitleVisibility(getString(R.string.Reminder));
        String tips = conflict == 1 ? String.format(getString(R.string.SoundEffectConflict), getString(R.string.SoundDolby), getString(R.string.NoiseCancellation)) : String.format(getString(R.string.SoundEffectConflict), getString(R.string.SoundDolby), getString(R.string.SoundIDUN));
        dialog.setMessage(tips);
        dialog.setButtonOne(true);
        dialog.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void getBilingualCity(){
        InputStream is = null;
        try {
            is = mContext.getAssets().open("city.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String json = new String(buffer, "UTF-8");
            JSONArray jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                String cityCn = obj.getString("city");
                String cityUs = obj.getString("city_en");
                map.put(cityCn,cityUs);
            }
        } catch (Exception e) {
            Log.e("", "getBilingualCity: "+e );
        }
    }

}
