package com.garvolin.connect.base;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.viewbinding.ViewBinding;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.bean.OtaFailContent;
import com.garvolin.connect.bean.requestBean.AddDevice;
import com.garvolin.connect.network.bean.AppPageBean;
import com.garvolin.connect.network.bean.ButtonsBean;
import com.garvolin.connect.network.bean.DeviceControlBean;
import com.garvolin.connect.network.bean.UpOtaBean;
import com.garvolin.connect.util.CommonUploadUtil;
import com.garvolin.connect.util.Constants;
import com.garvolin.connect.util.IOUtils;
import com.garvolin.connect.util.NetWorkUtil;
import com.garvolin.connect.util.SPUtils;
import com.garvolin.library.bean.BaseResult;
import com.garvolin.library.network.DefaultObserver;
import com.garvolin.library.util.JsonUtil;
import com.garvolin.library.util.LocalLanguageUtil;
import com.garvolin.library.util.PermissionUtil;
import com.garvolin.library.util.StringUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.Locale;

/**
 * @Description Activity基类
 */
public abstract class BaseActivityNew<T extends ViewBinding> extends RxAppCompatActivity implements View.OnClickListener {
    /**
     * The static fields below are shared by every activity instance. The most recently created or
     * resumed activity overwrites them.
     */
    public T binding;
    public static Context mContext;
    public static IWXAPI api;
    public RxPermissions rxPermissions;
    public static AppPageBean appPageBean;
    public static String currentPage;
    public static String lastPage;
    public static DeviceControlBean deviceControlBean;
    public static ButtonsBean buttonsBean;
    public static long visibleTime;
    public static long inVisibleTime;
    public OtaFailContent otaFailContent;

    /**
     * Language codes saved by LocalLanguageUtil (MyApplication.CHINESE .. SPANISH) as locale tags;
     * 0 follows the system.
     */
    private static final String[] LANGUAGE_TAGS = {"", "zh-CN", "en", "ja", "zh-HK", "ko", "zh-TW", "fr", "es"};

    /**
     * Posted by a screen right after it saved a new app language (SettingsActivity 20230802,
     * ArcIILanguageSettingActivity 20230414). The screen closes with the result it has set, so the
     * screen below restarts in the new language.
     */
    public Handler baseHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 20230802 || msg.what == 20230414) {
                finish();
            }
        }
    };

    @Override
    protected void attachBaseContext(Context newBase) {
        // The saved app language is applied to each screen as it is created.
        int language = LocalLanguageUtil.getInstance(newBase).getSelectLanguage();
        if (language > 0 && language < LANGUAGE_TAGS.length) {
            Configuration configuration = new Configuration(newBase.getResources().getConfiguration());
            configuration.setLocale(Locale.forLanguageTag(LANGUAGE_TAGS[language]));
            newBase = newBase.createConfigurationContext(configuration);
        }
        super.attachBaseContext(newBase);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // api is reassigned on every creation, so all activities share the latest instance.
        api = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WX_APP_ID");
        // languageTag and the text maps follow the saved language, in this screen's resources.
        MyApplication.getInstance().initDeviceValue(this);
        binding = (T) DataBindingUtil.setContentView(this, getLayoutId());
        if(binding!=null){
            if(binding.getRoot().findViewById(R.id.tvTitle)!=null){
                if(binding.getRoot().findViewById(R.id.tvTitle) instanceof TextView){
                    setBoldPro(binding.getRoot().findViewById(R.id.tvTitle));
                }
            }
        }
        // The three report beans are replaced whenever any activity is created, which discards
        // fields set earlier by another screen.
        appPageBean = new AppPageBean();
        deviceControlBean = new DeviceControlBean();
        buttonsBean = new ButtonsBean();
        otaFailContent = new OtaFailContent();

        rxPermissions = new RxPermissions(this);
        init();
    }

    public abstract int getLayoutId();

    public abstract void init();

    @Override
    public void onClick(View v) {
    }

    public void setBoldPro(View textView){
        if(textView instanceof TextView){
            ((TextView)textView).setTypeface(MyApplication.boldPro);
        }
    }

    public void setSemiBoldPro(View textView){
        if(textView instanceof TextView){
            ((TextView)textView).setTypeface(MyApplication.semiBoldPro);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // lastPage takes whatever currentPage holds now. A subclass that sets its own page code
        // must do so after super.onResume(), or both codes will match.
        lastPage = currentPage;
        visibleTime = System.currentTimeMillis();
        mContext = this;
    }

    @Override
    protected void onPause() {
        super.onPause();
        inVisibleTime = System.currentTimeMillis();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mContext == this) {
            mContext = null;
        }
    }

    /**
     * Appends one JSON record to the DeviceControl log. actionType 1 is recorded as "读取", any
     * other value as "控制". area falls back to "中国" only when empty.
     */
    public void uploadDeviceControl(int actionType) {
        if(StringUtil.isEmpty(deviceControlBean.area)){
            deviceControlBean.area = "中国";
        }
        deviceControlBean.mid = Constants.mid;
        deviceControlBean.phoneType = Constants.phoneType;
        deviceControlBean.phoneBrand = Constants.phoneBrand;
        deviceControlBean.phone = Constants.phone;
        deviceControlBean.phoneInfo = Constants.phoneInfo;
        deviceControlBean.phoneOs = Constants.phoneOs;
        deviceControlBean.appVersion = Constants.appVersion;
        deviceControlBean.deviceType = Constants.deviceType;
        deviceControlBean.firmwareVersion = Constants.firmwareVersion;
        deviceControlBean.blAddress = Constants.blAddress;
        deviceControlBean.actionType = actionType == 1? "读取":"控制";
        // pageInfoWriteFile equal to 2 selects the file2 log. Every other value writes to file1.
        if(MyApplication.pageInfoWriteFile == 2) {
            IOUtils.bufWrite(this, "/DeviceControl", "device_control_file2.txt", JsonUtil.getJson(deviceControlBean), true);
        }else{
            IOUtils.bufWrite(this, "/DeviceControl", "device_control_file1.txt", JsonUtil.getJson(deviceControlBean), true);
        }
    }

    /**
     * Same record layout and file choice as uploadDeviceControl, without an action type.
     */
    public void uploadButtonInfo(){
        if(StringUtil.isEmpty(buttonsBean.area)){
            buttonsBean.area = "中国";
        }
        buttonsBean.mid = Constants.mid;
        buttonsBean.phoneType = Constants.phoneType;
        buttonsBean.phoneBrand = Constants.phoneBrand;
        buttonsBean.phone = Constants.phone;
        buttonsBean.phoneInfo = Constants.phoneInfo;
        buttonsBean.phoneOs = Constants.phoneOs;
        buttonsBean.appVersion = Constants.appVersion;
        buttonsBean.deviceType = Constants.deviceType;
        buttonsBean.firmwareVersion = Constants.firmwareVersion;
        buttonsBean.blAddress = Constants.blAddress;
        if(MyApplication.pageInfoWriteFile == 2) {
            IOUtils.bufWrite(this, "/AppControl", "app_control_file2.txt", JsonUtil.getJson(buttonsBean), true);
        }else{
            IOUtils.bufWrite(this, "/AppControl", "app_control_file1.txt", JsonUtil.getJson(buttonsBean), true);
        }
    }

    /**
     * duringTime is the latest pause time minus the latest resume time, so it only makes sense
     * after onPause has run since the last onResume.
     */
    public void uploadPageInfo() {
        if(StringUtil.isEmpty(appPageBean.area)){
            appPageBean.area = "中国";
        }
        appPageBean.mid = Constants.mid;
        appPageBean.phoneType = Constants.phoneType;
        appPageBean.phoneBrand = Constants.phoneBrand;
        appPageBean.phone = Constants.phone;
        appPageBean.phoneInfo = Constants.phoneInfo;
        appPageBean.phoneOs = Constants.phoneOs;
        appPageBean.appVersion = Constants.appVersion;
        appPageBean.deviceType = Constants.deviceType;
        appPageBean.firmwareVersion = Constants.firmwareVersion;
        appPageBean.blAddress = Constants.blAddress;
        appPageBean.lastPageCode = lastPage;
        appPageBean.pageCode = currentPage;
        appPageBean.duringTime = String.valueOf(inVisibleTime - visibleTime);
        if(MyApplication.pageInfoWriteFile == 2) {
            IOUtils.bufWrite(this, "/PageInfo", "page_info_file2.txt", JsonUtil.getJson(appPageBean), true);
        }else{
            IOUtils.bufWrite(this, "/PageInfo", "page_info_file1.txt", JsonUtil.getJson(appPageBean), true);
        }
    }

    /**
     * Appends one OTA stage record (0 start, 1 downloaded, 2 all sent, 3 done) to the OtaInfo log,
     * which OtaUploadUtils sends while a firmware screen is open.
     */
    public void uploadOtaInfo(UpOtaBean upOtaBean, int stage, String time, String onLineVersion, String deviceVersion){
        upOtaBean.stage = stage;
        upOtaBean.time = time;
        upOtaBean.otaCode = onLineVersion;
        upOtaBean.currentFWVersion = deviceVersion;
        IOUtils.bufWrite(this, "/OtaInfo", "ota_info.txt", JsonUtil.getJson(upOtaBean), true);
    }

    /**
     * Posts otaFailContent; the caller sets timeStamp and failContent first.
     */
    public void uploadOtaFail(){
        otaFailContent.device = Constants.deviceType;
        otaFailContent.phoneModel = Constants.phone;
        otaFailContent.version = Constants.firmwareVersion;
        NetWorkUtil.postOtaFailInfo(otaFailContent, new DefaultObserver<BaseResult>(), bindToLifecycle());
    }

    /**
     * Registers the connected product with the backend under the signed-in user's phone number.
     */
    public void addDevice(String deviceId, String deviceName, String mac){
        AddDevice addDevice = new AddDevice();
        addDevice.deviceId = deviceId;
        addDevice.deviceName = deviceName;
        addDevice.mac = mac;
        addDevice.tel = new SPUtils(this).getMobile();
        CommonUploadUtil.getInstance().addDevice(addDevice);
    }

    /**
     * True when the phone has Bluetooth and it is switched on.
     */
    public boolean checkBluetooth(){
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    public void requestNormalPermissions(){
        if(!PermissionUtil.hasLocation(this)){
            PermissionUtil.requestLocation(this);
        }
    }



    /**
     * ToastMsg
     */
    View loadingView;
    private LinearLayout llToastLayout;
    private TextView textView;
    private ImageView ivload;
    private boolean isImage;
    private final Handler hideHandler = new Handler(Looper.getMainLooper());

    /**
     * Shows the loading view over a background of the given colour (e.g. a dim 0x80000000).
     */
    public void showLoadingViewBackGround(String msg, boolean isImage, boolean isClose, int backGround){
        showLoadingView(msg,isImage,isClose);
        loadingView.setBackgroundColor(backGround);
    }

    /**
     * The view is inflated and added to the activity once. After that, a call only updates it
     * while it is GONE, so a new msg is ignored while it is visible.
     */
    public void showLoadingView(String msg, boolean isImage, boolean isClose){
        this.isImage = isImage;
        boolean update = loadingView == null || loadingView.getVisibility() == View.GONE;
        if(loadingView == null){
            loadingView = LayoutInflater.from(this).inflate(R.layout.toast_center,null);
            llToastLayout = loadingView.findViewById(R.id.llToastLayout);
            textView = loadingView.findViewById(R.id.toast_msg);
            ivload = loadingView.findViewById(R.id.ivload);
            addContentView(loadingView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if(update){
            hideHandler.removeCallbacksAndMessages(null);
            //显示msg
            textView.setText(msg);
            //显示iv_load
            if(isImage){
                ivload.setVisibility(View.VISIBLE);
                ivload.startAnimation(AnimationUtils.loadAnimation(this,R.anim.rotating));
            }else{
                ivload.setVisibility(View.GONE);
            }
            //显示llToastLayout位置
            llToastLayout.setGravity(Gravity.CENTER);
            loadingView.setVisibility(View.VISIBLE);
        }

        // Each call posts a hide after 2000 ms. Showing a hidden view cancels hides that are still
        // pending from earlier calls.
        if(isClose){
            hideHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideLoadingView();
                }
            },2000);
        }
    }

    /**
     * 关闭 loadingView
     */
    public void hideLoadingView(){
        // Does nothing if the view was never shown or is already hidden. The animation is cleared
        // only when the last show used isImage.
        if(loadingView != null && loadingView.getVisibility() == View.VISIBLE){
            if(isImage){
                ivload.clearAnimation();
            }
            loadingView.setVisibility(View.GONE);
        }
    }
}
