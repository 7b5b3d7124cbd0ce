/*
 * Drives the control screen for a device whose product id is ARC or ARC_JP, connected through
 * V5BLManager. It shows left and right battery, play state, EQ mode, volume and firmware-upgrade
 * state, and it sends play, track and EQ commands. Each onResume asks for the battery value, and
 * that response resets the retry counter and fires getDeviceInfo, whose replies fill in name,
 * color, play state, EQ, remaining times and firmware version. The version reply runs checkView
 * and an OTA lookup through mainListener, and setOtaData then feeds the result into checkVersion,
 * which may show the upgrade dialog. Packet handling is posted to the UI thread, and actions are
 * reported through the base class's buttonsBean and deviceControlBean.
 */
package com.garvolin.connect.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.activity.CustomEqActivity;
import com.garvolin.connect.activity.MainActivity;
import com.garvolin.connect.activity.NewEqsActivity;
import com.garvolin.connect.activity.ProductSettingActivity;
import com.garvolin.connect.activity.arc.FirmwareArcActivity;
import com.garvolin.connect.base.BluetoothFragment;
import com.garvolin.connect.base.MainListener;
import com.garvolin.connect.dailog.CustomDialog;
import com.garvolin.connect.databinding.FragmentArcBinding;
import com.garvolin.connect.util.Constants;
import com.garvolin.connect.util.OtaVersion;
import com.garvolin.connect.util.VersionUtil;
import com.garvolin.library.APPLibrary;
import com.garvolin.library.util.AppButtonCode;
import com.garvolin.library.util.DeviceControlCode;
import com.garvolin.library.util.DpUtil;
import com.garvolin.library.util.JsonCacheUtil;
import com.garvolin.library.util.StringUtil;
import com.garvolin.library.util.VolumeChangeObserver;
import com.garvolin.library.widgets.WheelPicker;
import com.midetor.spplibrary.BLManager;
import com.midetor.spplibrary.Command;
import com.midetor.spplibrary.ProductId;
import com.midetor.spplibrary.V5BLManager;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.CommandPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.NotificationPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.ResponsePacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import static com.midetor.spplibrary.v5.common.V5CommandIds.*;

/**
 * Also acts as the system volume listener, so the seek bar follows volume changes made outside
 * this screen.
 */
public class FragmentArc extends BluetoothFragment<FragmentArcBinding> implements VolumeChangeObserver.VolumeChangeListener {
    /**
     * Shared instance created by getInstance. A fragment the framework recreates through the
     * no-arg constructor is a separate object and is not stored here.
     */
    private static FragmentArc fragmentArc;
    private MainListener mainListener;
    /**
     * Stays "-1" when the fragment is built by the no-arg constructor. It is handed back to
     * mainListener on every fragment switch.
     */
    private String selectDeviceId = "-1";
    private VolumeChangeObserver volumeChangeObserver;
    /**
     * Default until the command 2 reply overwrites it. checkView and checkVersion compare whatever
     * value is current at the time they run.
     */
    private String deviceVersion="0.0.1";
    /**
     * Set from play-state replies and notifications, where a first data byte of 0 counts as
     * playing. It only drives the icon choice and the reported result.
     */
    private boolean isPlaying;
    /**
     * -1 means not read yet. Both -1 and 0 dim that side and count as unusable in the EQ overlay
     * test.
     */
    private int batteryLeft=-1,batteryRight=-1;//电量百分比
    /**
     * Reset to 0 by a battery response and raised by each battery COMMAND packet until it passes
     * 5.
     */
    private int count=0;//重新读取电量的次数
    /**
     * currentEqMode is the last EQ key picked on the wheel or reported by the device, and it is
     * forwarded to both EQ screens. deviceColor is only read for reporting.
     */
    private int currentEqMode,deviceColor;
    /**
     * eqIndex and eqList are parallel lists built from MyApplication.arcEqs: eqIndex holds the
     * mode keys and eqList the labels at matching positions.
     */
    private List<Integer> eqIndex;
    private List<String> eqList;
    /**
     * OTA metadata copied in by setOtaData and passed unchanged as extras to the settings and
     * firmware screens. The content fields go out under the matching ota_content_* keys.
     */
    private String onLineVersion,otaUrl,otaContent,otaContentFt,otaContentSk,otaContentEn,otaContentJp,otaContentFtTW;
    /**
     * Taken from the OTA data. checkVersion can also raise it to true when
     * compareVersion(deviceVersion, forceUpgradeVersion) returns -1.
     */
    private boolean forceOta;
    private String forceUpgradeVersion;
    /**
     * Filled by getOta. It is an empty string when ProductId.getById finds no product for the
     * current id.
     */
    private String modelName;
    /**
     * True while the battery area shows remaining times, so the next llBattery tap switches back
     * to percentages.
     */
    private boolean showBatteryTime;
    /**
     * Text such as "5h30m" built from the command 20 reply. A side is empty when its hour byte is
     * -1, and both are null before any reply arrives.
     */
    private String batteryLeftTime,batteryRightTime;

    /**
     * Used when the framework recreates the fragment. mainListener is then taken from the host
     * activity in onAttach.
     */
    public FragmentArc(){
    }

    /**
     * Fills mainListener only when the constructor did not supply it, which is the case after the
     * framework recreates the fragment. A host that does not implement MainListener leaves it
     * null.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (mainListener == null && context instanceof MainListener) {
            mainListener = (MainListener) context;
        }
    }
    /**
     * Constructor used by getInstance. It keeps the listener and device id for later fragment
     * switches.
     */
    public FragmentArc(MainListener mainListener, String selectDeviceId){
        this.mainListener =mainListener;
        this.selectDeviceId =selectDeviceId;
    }

    /**
     * Returns the cached fragment. Once it exists, later calls ignore their arguments, so the
     * first selectDeviceId stays in use.
     */
    public static synchronized FragmentArc getInstance(MainListener mainListener, String selectDeviceId) {
        if (null == fragmentArc) {
            fragmentArc = new FragmentArc(mainListener, selectDeviceId);
        }
        return fragmentArc;
    }

    @Override
    protected FragmentArcBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup container) {
        // Passing false for attachToParent leaves adding the root to the container to the caller.
        return FragmentArcBinding.inflate(inflater,container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both lists are rebuilt each time the view is created. keySet and values of the same map
        // iterate in the same order, which keeps each label aligned with its mode key.
        eqIndex=new ArrayList<>();
        eqList=new ArrayList<>();
        eqIndex.addAll(MyApplication.arcEqs.keySet());
        eqList.addAll(MyApplication.arcEqs.values());

        binding.titleLayout.tvTitle.setText(getString(R.string.Arc));
        binding.titleLayout.ibRight.setImageResource(R.mipmap.icon_settings);
        MyApplication.getInstance().resetSeekBar(mContext, binding.musicControl.seekVol);
        // The observer is created here, its receiver is registered in onResume, and onDestroy
        // unregisters it.
        volumeChangeObserver=new VolumeChangeObserver(mContext);
        volumeChangeObserver.getCurrentMusicVolume();
        volumeChangeObserver.setVolumeChangeListener(this);

        binding.musicControl.seekVol.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags change the system volume, so setProgress calls from onResume and
                // onVolumeChanged do not feed back into changeVolume.
                if (fromUser){
                    // Maps progress 0-100 to a stream volume. The quotient is rounded up to two
                    // decimals before multiplying: progress 50 with max 15 gives 0.50 × 15 = 7.50,
                    // which rounds half up to 8.
                    int volume= BigDecimal.valueOf(progress).divide(BigDecimal.valueOf(100), 2, BigDecimal.ROUND_UP).multiply(BigDecimal.valueOf(volumeChangeObserver.getMaxMusicVolume())).setScale(0,BigDecimal.ROUND_HALF_UP).intValue();
                    volumeChangeObserver.changeVolume(volume);
                }
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        binding.eqWheelView.setData(eqList);
        binding.eqWheelView.setCyclic(true);
        binding.eqWheelView.setSelectItemColor(getResources().getColor(R.color.color_picker_item));
        // Only theme 1 adds the outer blur to the wheel.
        if (Constants.currentTheme==1){
            binding.eqWheelView.setHasOutBlur(true);
            binding.eqWheelView.setOutBlurColor(getResources().getColor(R.color.color_shadow));
        }
        binding.eqWheelView.setLeftIconId(R.mipmap.icon_eq_enable_a78e5b);
        binding.eqWheelView.setRightIconId(R.mipmap.icon_arrow_right_small_a78e5b);
        binding.eqWheelView.setItemTextColor(getResources().getColor(R.color.color_BAB8B8));
        binding.eqWheelView.setSelectedItemTextColor(getResources().getColor(R.color.color_A78E5B));
        binding.eqWheelView.setItemTextSize(DpUtil.sp2px(mContext,20));
        binding.eqWheelView.setItemTextSizeOther(DpUtil.sp2px(mContext,14));
        binding.eqWheelView.setVisibleItemCount(3);
        binding.eqWheelView.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // Maps the chosen label back to its mode key through its position. indexOf returns
                // the first equal label, so duplicate labels would all resolve to the first key.
                int mode=eqIndex.get(eqList.indexOf(data));
                // Stored before sending, so EQ screens opened from this page get the new mode
                // without waiting for an ARC_GET_EQS reply.
                currentEqMode =mode;
                // The key is sent as a single byte, so only its low 8 bits reach the device.
                V5BLManager.getInstance().sendCommand(mContext,ARC_SET_EQS,new byte[]{(byte) mode});
            }
        });
        binding.eqWheelView.setOnViewClick(new WheelPicker.onViewClick() {
            @Override
            public void onClick() {
                // Tapping the wheel opens the EQ list screen with the current mode key under
                // "eq_mode".
                Intent toEqIntent=new Intent();
                toEqIntent.setClass(mContext, NewEqsActivity.class);
                toEqIntent.putExtra("eq_mode", currentEqMode);
                startActivity(toEqIntent);
            }
        });
        // This overlay covers the EQ area whenever checkView makes it visible. It consumes
        // ACTION_DOWN so the tap never reaches the panel beneath, and it returns false for other
        // actions.
        binding.preEqView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // The overlay only shows with both sides readable when the version test in
                    // checkView failed, so that case offers the upgrade prompt. Any side at -1 or
                    // 0 shows the OnsideFunctionRefuse notice instead.
                    if (batteryLeft!=-1&&batteryLeft!=0&&batteryRight!=-1&&batteryRight!=0){
                        showLowVersion();
                    }else {
                        showUnvavilable();
                    }
                    return true;
                }
                return false;
            }
        });
        // All of these views route to this fragment's onClick.
        binding.titleLayout.ibRight.setOnClickListener(this);
        binding.titleLayout.ibBack.setOnClickListener(this);
        binding.musicControl.ibPlayPause.setOnClickListener(this);
        binding.musicControl.ibPrevious.setOnClickListener(this);
        binding.musicControl.ibNext.setOnClickListener(this);
        binding.llBattery.setOnClickListener(this);
        binding.rlCustomEq.setOnClickListener(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        volumeChangeObserver.registerReceiver();
      // Converts stream volume to 0-100 progress. For current 7 of max 15, 7/15 rounds up to 0.47
      // and × 100 gives 47. A max volume of 0 would make BigDecimal.divide throw
      // ArithmeticException.
      int volume= BigDecimal.valueOf(volumeChangeObserver.getCurrentMusicVolume()).divide(BigDecimal.valueOf(volumeChangeObserver.getMaxMusicVolume()), 2, BigDecimal.ROUND_UP).multiply(BigDecimal.valueOf(100)).setScale(0,BigDecimal.ROUND_HALF_UP).intValue();
        binding.musicControl.seekVol.setProgress(volume);
        // Requests the battery value only when there is an active V5 connection and a non-empty
        // ARC or ARC_JP product id. The empty check runs before equals, so an empty id takes the
        // disconnected branch.
        if (V5BLManager.getInstance().isConnected()&&!StringUtil.isEmpty(BLManager.getInstance().productId)&& (BLManager.getInstance().productId.equals(ProductId.ARC.id)||BLManager.getInstance().productId.equals(ProductId.ARC_JP.id))) {
            // This request starts the whole read chain, because its response triggers
            // getDeviceInfo and, after that, the version and OTA checks.
            V5BLManager.getInstance().sendCommand(mContext, ARC_GET_BATTERY_VALUE);
        } else {
            // Any other state hands the screen to the disconnected page with the same device id.
            mainListener.changeToFragment(MainActivity.PRODUCT_CONNECT_DISCONNECTED, selectDeviceId);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ibBack:
                // Back goes to the product list through mainListener rather than popping a back
                // stack.
                mainListener.changeToFragment(MainActivity.PRODUCT_LIST,selectDeviceId);
                break;
            case R.id.ibRight:
                // Passes the current OTA metadata and firmware version to the settings screen. The
                // OTA extras are null if setOtaData has not run. Unlike goUpgrade, the model name
                // is looked up again here instead of using the cached modelName.
                Intent devicesIntent=new Intent(mActivity, ProductSettingActivity.class);//产品设置
                devicesIntent.putExtra("ota_online_version",onLineVersion);
                devicesIntent.putExtra("ota_down_url",otaUrl);
                devicesIntent.putExtra("ota_now_version",deviceVersion);
                devicesIntent.putExtra("ota_model_name", ProductId.getById(BLManager.getInstance().productId).modelName);
                devicesIntent.putExtra("ota_content_def",otaContent);
                devicesIntent.putExtra("ota_content_en",otaContentEn);
                devicesIntent.putExtra("ota_force_state",forceOta);
                devicesIntent.putExtra("ota_content_jp",otaContentJp);
                devicesIntent.putExtra("ota_content_ft_hk",otaContentFt);
                devicesIntent.putExtra("ota_content_ft_tw",otaContentFtTW);
                devicesIntent.putExtra("ota_content_kr",otaContentSk);
                startActivityForResult(devicesIntent,1);
                break;
            case R.id.llBattery:
                // Each tap toggles between percentages and remaining times. The flag is flipped
                // after drawing, so afterwards it records what is now shown.
                if (showBatteryTime){
                    checkBatteryValue();
                }else {
                    checkBatteryTimeView();
                }
                showBatteryTime=!showBatteryTime;
                break;
            case R.id.ibPlayPause:
                // Each transport button sends ARC_SET_PLAY_STATE with its own byte: 0 here, 1 for
                // ibPrevious and 2 for ibNext. The icon is not changed here; it updates only when
                // a play-state packet arrives.
                V5BLManager.getInstance().sendCommand(mContext,ARC_SET_PLAY_STATE,new byte[]{0});
                // Button analytics and device-control analytics are written into the shared
                // base-class beans and uploaded. Write actions pass 0 to uploadDeviceControl,
                // while the read replies in receiveV3PacketFragment pass 1.
                buttonsBean.pageCode="PAGE_GARVOLIN_FUNCTION";
                buttonsBean.widgetCode=String.format(AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.widgetCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                buttonsBean.actionCode= AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.actionCode;
                buttonsBean.actionDesc=String.format(AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.actionDesc,"播放/暂停");
                uploadButtonInfo();
                deviceControlBean.actionCode=String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc=String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionDes,ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionResult=String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionResult,"播放/暂停");
                deviceControlBean.actionReDesc=String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionResDes,"播放/暂停");
                uploadDeviceControl(0);
                break;
            case R.id.ibPrevious:
                // Same reporting as play/pause, differing only in the byte sent and the action
                // label.
                V5BLManager.getInstance().sendCommand(mContext,ARC_SET_PLAY_STATE,new byte[]{1});
                buttonsBean.pageCode="PAGE_GARVOLIN_FUNCTION";
                buttonsBean.widgetCode=String.format(AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.widgetCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                buttonsBean.actionCode= AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.actionCode;
                buttonsBean.actionDesc=String.format(AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.actionDesc,"上一曲");
                uploadButtonInfo();
                deviceControlBean.actionCode=String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc=String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionDes,ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionResult=String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionResult,"上一曲");
                deviceControlBean.actionReDesc=String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionResDes,"上一曲");
                uploadDeviceControl(0);break;
            case R.id.ibNext:
                V5BLManager.getInstance().sendCommand(mContext,ARC_SET_PLAY_STATE,new byte[]{2});
                buttonsBean.pageCode="PAGE_GARVOLIN_FUNCTION";
                buttonsBean.widgetCode=String.format(AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.widgetCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                buttonsBean.actionCode= AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.actionCode;
                buttonsBean.actionDesc=String.format(AppButtonCode.WIDGET_CHANGE_MEDIA_STATE.actionDesc,"下一曲");
                uploadButtonInfo();
                deviceControlBean.actionCode=String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc=String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionDes,ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionResult=String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionResult,"下一曲");
                deviceControlBean.actionReDesc=String.format(DeviceControlCode.WRITE_MEDIA_STATE.actionResDes,"下一曲");
                uploadDeviceControl(0);break;
            case R.id.rlCustomEq:
                // Opens the custom EQ screen, the panel checkView shows when the wheel's version
                // test fails. The current mode goes under "custom_eq_mode" rather than the wheel's
                // "eq_mode".
                Intent toEqIntent=new Intent();
                toEqIntent.setClass(mActivity, CustomEqActivity.class);
                toEqIntent.putExtra("custom_eq_mode", currentEqMode);
                startActivity(toEqIntent);
                break;
            default:
                break;
        }
    }
    /**
     * Sends six read requests back to back without waiting. The replies arrive as RESPONSE packets
     * in receiveV3PacketFragment and each is handled by its command id, so no order among them is
     * assumed. Command 2's reply is parsed as the firmware version and command 20's as the
     * remaining times.
     */
    private void getDeviceInfo(){
        V5BLManager.getInstance().sendCommand(mContext,2);
        V5BLManager.getInstance().sendCommand(mContext,ARC_GET_DEVICE_NAME);
        V5BLManager.getInstance().sendCommand(mContext,ARC_GET_DEVICE_COLOR);
        V5BLManager.getInstance().sendCommand(mContext,20);
        V5BLManager.getInstance().sendCommand(mContext, ARC_GET_PLAY_STATE);
        V5BLManager.getInstance().sendCommand(mContext,ARC_GET_EQS);
    }

    private void getOta(){
        // Asks the host for OTA data for this model. An unknown product id sends an empty model
        // name.
        ProductId productId = ProductId.getById(BLManager.getInstance().productId);
        modelName=productId==null?"":productId.modelName;
        mainListener.getOtaVersion(modelName);
    }
    /**
     * Stores every field of the OTA result, then checks it against deviceVersion. If it arrives
     * before the command 2 reply, the comparison uses the default "0.0.1".
     */
    public void setOtaData(OtaVersion otaVersion){
        forceOta=otaVersion.forceUpgrade;
        forceUpgradeVersion =otaVersion.forceUpgradeVersion;
        onLineVersion=otaVersion.version;
        otaUrl=otaVersion.downloadUrl;
        otaContent=otaVersion.content;
        otaContentEn=otaVersion.contentEn;
        otaContentJp=otaVersion.contentJp;
        otaContentFt=otaVersion.contentFt;
        otaContentSk=otaVersion.contentSk;
        otaContentFtTW=otaVersion.contentFtTW;
        checkVersion();
    }
    private void checkVersion(){
        // Does nothing unless both versions are non-empty. forceOta can be raised in this method
        // but is never lowered here, so once forced it stays forced for this instance.
        if(!StringUtil.isEmpty(onLineVersion)&& !StringUtil.isEmpty(deviceVersion)){
            if (VersionUtil.compareVersion(onLineVersion,deviceVersion)==1){
                binding.titleLayout.ivUpgradeFlag.setVisibility(View.VISIBLE);
                if (!StringUtil.isEmpty(forceUpgradeVersion)&& VersionUtil.compareVersion(deviceVersion, forceUpgradeVersion)==-1){
                    forceOta=true;
                }
                // Entries are stored as "address_version" by the write below. Address and version
                // are matched together as a pair.
                List<String> strings=JsonCacheUtil.bufRead(mContext,"garvolin_device_version_show");
                List<String> address=new ArrayList<>();
                List<String> version=new ArrayList<>();
                for (String s:strings){
                    address.add(s.split("_")[0]);
                    version.add(s.split("_")[1]);
                }
                // The dialog appears when this address has not been recorded with this online
                // version yet. A forced upgrade shows it on every check.
                if (!strings.contains(BLManager.getInstance().getAddress()+"_"+onLineVersion)||forceOta){
                    mainListener.showUpDialog(forceOta, BLManager.getInstance().productId,deviceVersion);
                }
                // The pair is recorded only after the dialog decision, so a given address and
                // online version prompts once, and later checks skip the dialog unless forceOta is
                // set.
                if (!strings.contains(BLManager.getInstance().getAddress()+"_"+onLineVersion)){
                    JsonCacheUtil.bufWrite(mContext,BLManager.getInstance().getAddress()+"_"+onLineVersion,"garvolin_device_version_show",true);
                }
            }else {
                binding.titleLayout.ivUpgradeFlag.setVisibility(View.GONE);
            }
        }
    }

    //设置电量百分比数据
    private void checkBatteryValue(){
        // -1 (unread) and 0 are treated alike: the side is dimmed to 0.3 alpha and its label
        // blanked. The progress view still receives the raw value.
        binding.llBatteryLeft.setAlpha((batteryLeft==-1||batteryLeft==0)?0.3f:1f);
        binding.viewBatteryL.setProgress(batteryLeft);
        binding.tvBatteryL.setText((batteryLeft==-1||batteryLeft==0)?"":batteryLeft+"%");

        binding.llBatteryRight.setAlpha((batteryRight==-1||batteryRight==0)?0.3f:1f);
        binding.viewBatteryR.setProgress(batteryRight);
        binding.tvBatteryR.setText((batteryRight==-1||batteryRight==0)?"":batteryRight+"%");
    }
    //设置电量时间数据
    private void checkBatteryTimeView() {
        // Shows the strings from the command 20 reply and dims any side that has no time. Before
        // that reply both texts are null.
        binding.tvBatteryL.setText(batteryLeftTime);
        binding.llBatteryLeft.setAlpha((StringUtil.isEmpty(batteryLeftTime))?0.3f:1f);
        binding.tvBatteryR.setText(batteryRightTime);
        binding.llBatteryRight.setAlpha((!StringUtil.isEmpty(batteryRightTime))?1f:0.3f);
    }

    private void checkView(){
        // The overlay is hidden only when both sides report a real level and
        // compareVersion(deviceVersion, "3.0.1") is not -1. This runs on the battery response and
        // again on the version response, since each supplies half of the test.
        int visible= (batteryLeft!=-1&&batteryLeft!=0&&batteryRight!=-1&&batteryRight!=0&& VersionUtil.compareVersion(deviceVersion,"3.0.1")!=-1)?View.GONE:View.VISIBLE;
        binding.preEqView.setVisibility(visible);
        // The overlay takes the height of whichever EQ panel is made visible, read from that
        // panel's last measure pass.
        FrameLayout.LayoutParams layoutParams=new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // ARC and ARC_JP use different version thresholds for the wheel. productId was already
        // checked as non-empty in onResume before the read chain began.
        if ((BLManager.getInstance().productId.equals(ProductId.ARC.id)&& VersionUtil.compareVersion(deviceVersion,"3.1.3")!=-1)||(BLManager.getInstance().productId.equals(ProductId.ARC_JP.id)&& VersionUtil.compareVersion(deviceVersion,"6.1.3")!=-1)){
            binding.rlCustomEq.setVisibility(View.GONE);
            binding.rlWheelEqs.setVisibility(View.VISIBLE);
            layoutParams.height=binding.rlWheelEqs.getMeasuredHeight();
        }else {
            binding.rlCustomEq.setVisibility(View.VISIBLE);
            binding.rlWheelEqs.setVisibility(View.GONE);
            layoutParams.height=binding.rlCustomEq.getMeasuredHeight();
        }
        binding.preEqView.setLayoutParams(layoutParams);
    }

    /**
     * Shown from the overlay when both batteries are readable. Confirming opens the firmware
     * screen through goUpgrade and then closes the dialog.
     */
    private void showLowVersion(){
        CustomDialog customDialog=new CustomDialog(mContext);
        customDialog.setTitleText(getString(R.string.TitleInfo));
        customDialog.setMessage(getString(R.string.LowVersionUpgradeInfo));
        customDialog.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog. dismiss();
            }
        });
        customDialog.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goUpgrade();
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }
    /**
     * Single-button notice for overlay taps while either side's battery is -1 or 0.
     */
    private void showUnvavilable(){
        CustomDialog customDialog=new CustomDialog(mContext);
        customDialog.setTitleVisibility(getString(R.string.Reminder));
        customDialog.setMessage(getString(R.string.OnsideFunctionRefuse));
        customDialog.setButtonOne(true);
        customDialog.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }
    /**
     * Starts the firmware screen with the same OTA extras as the settings screen, but takes the
     * model name from the cached modelName. The OTA fields are null if setOtaData never ran.
     */
    public void goUpgrade(){
        Intent intent=new Intent(mActivity, FirmwareArcActivity.class);
        Bundle bundle=new Bundle();
        bundle.putString("ota_online_version",onLineVersion);
        bundle.putString("ota_now_version",deviceVersion);
        bundle.putString("ota_down_url",otaUrl);
        bundle.putString("ota_model_name",modelName);
        bundle.putString("ota_content_def",otaContent);
        bundle.putString("ota_content_en",otaContentEn);
        bundle.putBoolean("ota_force_state",forceOta);
        bundle.putString("ota_content_jp",otaContentJp);
        bundle.putString("ota_content_ft_hk",otaContentFt);
        bundle.putString("ota_content_ft_tw",otaContentFtTW);
        bundle.putString("ota_content_kr",otaContentSk);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void sppDisconnectedFragment(){
        // Closes any upgrade dialog first so it does not stay on top of the disconnected page.
        mainListener.cancelUpDialog();
        mainListener.changeToFragment(MainActivity.PRODUCT_CONNECT_DISCONNECTED,selectDeviceId);
    }

    @Override
    public void connectedFragment(String productId, String blAddress) {}

    @Override
    public void receivePacketFragment(GaiaPacket response, GaiaPacket notification) {}

    @Override
    public void receiveV3PacketFragment(V3Packet packet) {
        // Packets are dropped while no activity is attached. Otherwise handling is posted to the
        // UI thread because every branch touches views.
        if (mActivity!=null){
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only V5 feature packets are handled, and the same command id is handled
                    // separately under NOTIFICATION, RESPONSE and COMMAND.
                    if (packet.getFeature() == V5_FEATURE_ID) {
                        switch (packet.getType()) {
                            case NOTIFICATION:
                                NotificationPacket notificationPacket = (NotificationPacket) packet;
                                byte[] data = notificationPacket.getData();
                                int command = notificationPacket.getCommand();
                                switch (command){
                                    case ARC_GET_PLAY_STATE:
                                        // A first byte of 0 counts as playing, so the pause icon
                                        // is shown; any other value shows the play icon.
                                        // Notifications are not reported to analytics.
                                        if (data[0] == 0) {
                                            isPlaying = true;
                                            binding.musicControl.ibPlayPause.setImageResource(R.mipmap.icon_pause_a78e5b);
                                        } else {
                                            isPlaying = false;
                                            binding.musicControl.ibPlayPause.setImageResource(R.mipmap.icon_play_a78e5b);
                                        }
                                        break;
                                    case ARC_GET_BATTERY_VALUE:
                                        // A battery notification redraws percentages and clears the
                                        // flag, so the next tap shows the remaining times.
                                        showBatteryTime=false;
                                        // Bytes are signed, so a raw 0xFF arrives as -1, the same
                                        // value used for unread.
                                        batteryLeft = data[0];
                                        batteryRight = data[1];
                                        checkBatteryValue();
                                        break;
                                }
                                break;
                            case RESPONSE:
                                ResponsePacket responsePacket = (ResponsePacket) packet;
                                data = responsePacket.getData();
                                command = responsePacket.getCommand();
                                switch (command) {
                                    case ARC_GET_BATTERY_VALUE:
                                        // A response ends any retry sequence, so the counter is
                                        // reset before the follow-up reads go out.
                                        count=0;
                                        // Every battery response requests device info, so each
                                        // onResume re-reads name, color, version, play state, EQ
                                        // and remaining times.
                                        getDeviceInfo();
                                        batteryLeft = data[0];
                                        batteryRight = data[1];
                                        showBatteryTime=false;
                                        checkBatteryValue();
                                        // checkView runs here with the stored deviceVersion, which
                                        // may still be the default until the command 2 reply runs
                                        // checkView again.
                                        checkView();

                                        deviceControlBean.actionCode=String.format(DeviceControlCode.READ_BATTERY_VALUE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionDesc=String.format(DeviceControlCode.READ_BATTERY_VALUE.actionDes,ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionResult=String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResult,batteryLeft+"-"+batteryRight);
                                        deviceControlBean.actionReDesc=String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResDes,batteryLeft+"-"+batteryRight);
                                        uploadDeviceControl(1);
                                        break;
                                    case 2:
                                        // Three signed bytes become the version text, so 3, 1, 3
                                        // gives "3.1.3". A byte above 127 would print as a
                                        // negative number.
                                        deviceVersion = (int) data[0] + "." + (int) data[1] + "." + (int) data[2];
                                        checkView();
                                        // getOta starts only once a real version is known, so the
                                        // later checkVersion compares against it.
                                        getOta();
                                        // Published to static Constants fields shared across the
                                        // app.
                                        Constants.deviceType=ProductId.getById(BLManager.getInstance().productId).brandName;
                                        Constants.firmwareVersion=deviceVersion;
                                        Constants.blAddress= V5BLManager.getInstance().connectedAddress;

                                        deviceControlBean.actionCode=String.format(DeviceControlCode.READ_FW_VERSION.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionDesc=String.format(DeviceControlCode.READ_FW_VERSION.actionDes,ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionResult=String.format(DeviceControlCode.READ_FW_VERSION.actionResult,deviceVersion);
                                        deviceControlBean.actionReDesc=String.format(DeviceControlCode.READ_FW_VERSION.actionResDes,deviceVersion);
                                        uploadDeviceControl(1);
                                        break;
                                    case ARC_GET_DEVICE_NAME:
                                        // The raw bytes are decoded with the platform default
                                        // charset, which is UTF-8 on Android.
                                        binding.titleLayout.tvTitle.setText(new String(data));

                                        deviceControlBean.actionCode=String.format(DeviceControlCode.READ_DEVICE_NAME.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionDesc=String.format(DeviceControlCode.READ_DEVICE_NAME.actionDes,ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionResult=String.format(DeviceControlCode.READ_DEVICE_NAME.actionResult,new String(data));
                                        deviceControlBean.actionReDesc=String.format(DeviceControlCode.READ_DEVICE_NAME.actionResDes,new String(data));
                                        uploadDeviceControl(1);
                                        break;
                                    case ARC_GET_DEVICE_COLOR:
                                        // The color byte is only stored and reported, and the
                                        // report description picks one of two fixed labels: 0
                                        // gives the first, any other value the second. The
                                        // following checkBatteryValue redraws the battery views
                                        // with the stored values.
                                        deviceColor = data[0];
                                        checkBatteryValue();

                                        deviceControlBean.actionCode=String.format(DeviceControlCode.READ_COLOR.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionDesc=String.format(DeviceControlCode.READ_COLOR.actionDes,ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionResult=String.format(DeviceControlCode.READ_COLOR.actionResult,deviceColor);
                                        deviceControlBean.actionReDesc=String.format(DeviceControlCode.READ_COLOR.actionResDes,deviceColor==0?"岩石色":"蓝色");
                                        uploadDeviceControl(1);
                                        break;
                                    case ARC_GET_PLAY_STATE:
                                        if (data[0] == 0) {
                                            isPlaying = true;
                                            binding.musicControl.ibPlayPause.setImageResource(R.mipmap.icon_pause_a78e5b);
                                        } else {
                                            isPlaying = false;
                                            binding.musicControl.ibPlayPause.setImageResource(R.mipmap.icon_play_a78e5b);
                                        }
                                        deviceControlBean.actionCode=String.format(DeviceControlCode.READ_MEDIA_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionDesc=String.format(DeviceControlCode.READ_MEDIA_STATE.actionDes,ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionResult=String.format(DeviceControlCode.READ_MEDIA_STATE.actionResult,isPlaying);
                                        deviceControlBean.actionReDesc=String.format(DeviceControlCode.READ_MEDIA_STATE.actionResDes,isPlaying);
                                        uploadDeviceControl(1);
                                        break;
                                    case ARC_GET_EQS:
                                        // The mode byte is looked up by value in eqIndex to place
                                        // the wheel, and the report's description uses the mode's
                                        // label from MyApplication.arcEqs.
                                        currentEqMode=data[0];
                                        binding.eqWheelView.setSelectedItemPosition(eqIndex.indexOf(currentEqMode));

                                        deviceControlBean.actionCode=String.format(DeviceControlCode.READ_EQ_MODE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionDesc=String.format(DeviceControlCode.READ_EQ_MODE.actionDes,ProductId.getById(BLManager.getInstance().productId).brandName);
                                        deviceControlBean.actionResult=String.format(DeviceControlCode.READ_EQ_MODE.actionResult,currentEqMode);
                                        deviceControlBean.actionReDesc=String.format(DeviceControlCode.READ_EQ_MODE.actionResDes,MyApplication.arcEqs.get(currentEqMode));
                                        uploadDeviceControl(1);
                                        break;
                                    case 20:
                                        // The reply holds four bytes: left hours, left minutes,
                                        // right hours, right minutes. An hour byte of -1 leaves
                                        // that side empty, so 5, 30, -1, 0 gives "5h30m" and "".
                                        // The values are only stored here, and the views change on
                                        // the next llBattery tap that shows times.
                                        batteryLeftTime= data[0]==-1?"":data[0]+"h"+data[1]+"m";
                                        batteryRightTime= data[2]==-1?"":data[2]+"h"+data[3]+"m";
                                        break;
                                }
                                break;
                            case COMMAND:
                                CommandPacket commandPacket = (CommandPacket) packet;
                                command = commandPacket.getCommand();
                                switch (command) {
                                    case ARC_GET_BATTERY_VALUE:
                                        //多次重试后从缓存中移除该设备并断开连接
                                        if (count>5){
                                            List<String> devices= JsonCacheUtil.bufRead(APPLibrary.getInstance().getContext(),"devices_address_id_garvolin");
                                            devices.remove(V5BLManager.getInstance().connectedAddress+"_"+ BLManager.getInstance().productId);
                                            JsonCacheUtil.clear(APPLibrary.getInstance().getContext(),"devices_address_id_garvolin");
                                            for (int i=0;i<devices.size();i++){
                                                JsonCacheUtil.bufWrite(APPLibrary.getInstance().getContext(),devices.get(i),"devices_address_id_garvolin",true);
                                            }
                                            V5BLManager.getInstance().disconnect(mContext);
                                            count=0;
                                            break;
                                        }
                                        // Otherwise the battery request is sent again after 300
                                        // ms. The Handler is created inside the UI-thread
                                        // runnable, so it posts to the main looper.
                                        count++;
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                V5BLManager.getInstance().sendCommand(mContext,ARC_GET_BATTERY_VALUE);
                                            }
                                        }, 300);
                                        break;
                                }
                                break;
                        }
                    }
                }
            });
        }

    }
    @Override
    public void onVolumeChanged(int volume) {
      // Same conversion as in onResume, applied to each volume change the observer reports.
      int volume1= BigDecimal.valueOf(volume).divide(BigDecimal.valueOf(volumeChangeObserver.getMaxMusicVolume()), 2, BigDecimal.ROUND_UP).multiply(BigDecimal.valueOf(100)).setScale(0,BigDecimal.ROUND_HALF_UP).intValue();
      binding.musicControl.seekVol.setProgress(volume1);
    }

    @Override
    public void receiveCommandFragment(Command command) {}

    @Override
    public void sppConnectFailedFragment() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call made in onResume.
        volumeChangeObserver.unregisterReceiver();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page analytics are uploaded with this page code on every pause.
        currentPage="PAGE_GARVOLIN_FUNCTION";
        uploadPageInfo();
    }
}
