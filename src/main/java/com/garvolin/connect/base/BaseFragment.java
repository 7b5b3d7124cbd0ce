/*
 * Base fragment that gives subclasses a view binding, typeface helpers, a reusable overlay toast
 * with optional spinner and auto-hide, and local logging of page visits, button use and device
 * control. Page tracking lives in static fields shared by every fragment: onResume copies
 * currentPage into lastPage and stamps visibleTime, onPause stamps inVisibleTime, and
 * uploadPageInfo turns them into a visit record. Each upload method fills its shared bean with
 * device details from Constants and writes it as JSON to one of two files per kind, chosen by
 * MyApplication.pageInfoWriteFile. A lottery path fetches a code from the network and opens the
 * lottery screen when settings and advert flags allow.
 */
package com.garvolin.connect.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.activity.LotteryServiceActivity;
import com.garvolin.connect.network.bean.AppPageBean;
import com.garvolin.connect.network.bean.ButtonsBean;
import com.garvolin.connect.network.bean.DeviceControlBean;
import com.garvolin.connect.util.Constants;
import com.garvolin.connect.util.IOUtils;
import com.garvolin.connect.util.NetWorkUtil;
import com.garvolin.connect.util.SettingsUtil;
import com.garvolin.library.bean.BaseResult;
import com.garvolin.library.network.DefaultObserver;
import com.garvolin.library.util.JsonUtil;
import com.garvolin.library.util.StringUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * @Description Fragment基类
 */
public abstract class BaseFragment<T extends ViewBinding> extends RxFragment implements View.OnClickListener {
    public T binding;
    protected Context mContext;
    public Activity mActivity;
    /**
     * Static, so one instance is shared by all fragments; it is replaced each time any fragment's
     * view is created.
     */
    public static IWXAPI api;
    public RxPermissions rxPermissions;
    /**
     * The three beans are static and recreated in every onCreateView, so fields set on them before
     * another fragment builds its view are lost.
     */
    public static AppPageBean appPageBean;
    /**
     * currentPage is never assigned in this class; onResume copies whatever it holds at that
     * moment into lastPage.
     */
    public static String currentPage;
    public static String lastPage;
    public static DeviceControlBean deviceControlBean;
    public static ButtonsBean buttonsBean;
    /**
     * Epoch milliseconds stamped by onResume and onPause; uploadPageInfo subtracts them.
     */
    public static long visibleTime;
    public static long inVisibleTime;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.mContext = context;
        this.mActivity = getActivity();
    }

    @androidx.annotation.Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container,
                             @androidx.annotation.Nullable Bundle savedInstanceState) {
        api = WXAPIFactory.createWXAPI(mContext.getApplicationContext(), "YOUR_WX_APP_ID");
        binding = onCreateViewBinding(inflater, container);
        if(binding!=null){
            // A TextView with id tvTitle in the subclass layout gets the bold font automatically;
            // layouts without one are left alone.
            if(binding.getRoot().findViewById(R.id.tvTitle)!=null){
                if(binding.getRoot().findViewById(R.id.tvTitle) instanceof TextView){
                    setBoldPro(binding.getRoot().findViewById(R.id.tvTitle));
                }
            }
        }
        appPageBean = new AppPageBean();
        deviceControlBean = new DeviceControlBean();
        buttonsBean = new ButtonsBean();

        rxPermissions = new RxPermissions(BaseFragment.this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Replaces the context stored in onAttach with getContext once the host activity has been
        // created.
        mContext = getContext();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding stops the fragment holding destroyed views; binding stays null
        // until the next onCreateView.
        binding = null;
    }

    protected abstract T onCreateViewBinding(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container);

    @Override
    public void onClick(View v) {
    }

    /**
     * Each font setter skips views that are not TextViews, so any view from a layout can be
     * passed.
     */
    public void setBoldPro(View textView){
        if(textView instanceof TextView){
            ((TextView)textView).setTypeface(MyApplication.boldPro);
        }
    }

    public void setLightPro(View textView){
        if(textView instanceof TextView){
            ((TextView)textView).setTypeface(MyApplication.lightPro);
        }
    }
    public void setSemiBoldPro(View textView){
        if(textView instanceof TextView){
            ((TextView)textView).setTypeface(MyApplication.semiBoldPro);
        }
    }
    public void setRegularPro(View textView){
        if(textView instanceof TextView){
            ((TextView)textView).setTypeface(MyApplication.regularPro);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        lastPage = currentPage;
        visibleTime = System.currentTimeMillis();
    }

    @Override
    public void onPause() {
        super.onPause();
        inVisibleTime = System.currentTimeMillis();
    }


    public void uploadDeviceControl(int actionType) {
        // An empty area gets a fixed default before each write; a non-empty value left on the
        // shared bean by an earlier call is kept.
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
        // Only actionType 1 is logged with the read label; every other value gets the control
        // label.
        deviceControlBean.actionType = actionType == 1? "读取":"控制";
        // Only the value 2 selects the second file; any other value, including 0, selects the
        // first. uploadButtonInfo and uploadPageInfo pick their files the same way.
        if(MyApplication.pageInfoWriteFile == 2) {
            IOUtils.bufWrite(mContext, "/DeviceControl", "device_control_file2.txt", JsonUtil.getJson(deviceControlBean), true);
        }else{
            IOUtils.bufWrite(mContext, "/DeviceControl", "device_control_file1.txt", JsonUtil.getJson(deviceControlBean), true);
        }
    }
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
            IOUtils.bufWrite(mContext, "/AppControl", "app_control_file2.txt", JsonUtil.getJson(buttonsBean), true);
        }else{
            IOUtils.bufWrite(mContext, "/AppControl", "app_control_file1.txt", JsonUtil.getJson(buttonsBean), true);
        }
    }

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
        // Duration is last pause minus last resume, as text: resumed at 10000 and paused at 13500
        // gives "3500". Called between onResume and onPause, it uses the previous visit's pause
        // time and can come out negative.
        appPageBean.duringTime = String.valueOf(inVisibleTime - visibleTime);
        if(MyApplication.pageInfoWriteFile == 2) {
            IOUtils.bufWrite(mContext, "/PageInfo", "page_info_file2.txt", JsonUtil.getJson(appPageBean), true);
        }else{
            IOUtils.bufWrite(mContext, "/PageInfo", "page_info_file1.txt", JsonUtil.getJson(appPageBean), true);
        }
    }



    /**
     * ToastMsg
     */
    View loadingView;
    /**
     * The overlay is inflated once per fragment and then reused. gravity, showTime and imgId keep
     * whatever an earlier call set, so a gravity passed to showLoadingViewGravity also applies to
     * later plain showLoadingView calls.
     */
    private LinearLayout llToastLayout;
    private TextView textView;
    private ImageView ivload;
    private long showTime = 0;
    private boolean isImage;
    private int gravity = Gravity.CENTER;
    private int imgId = 0;
    /**
     * One main-thread handler holds every pending auto-hide, so removeCallbacksAndMessages(null)
     * cancels them all at once.
     */
    private final Handler hideHandler = new Handler(Looper.getMainLooper());

    /**
     * 显示指定时间 showTime = 0：默认显示2秒
     * @param msg
     * @param isImage
     * @param showTime
     */
    public void showLoadingViewTime(String msg, boolean isImage, long showTime){
        // showTime stays set after this call, so later showLoadingView calls with isClose true use
        // the same delay.
        this.showTime = showTime;
        showLoadingView(msg,isImage,true);
    }

    /**
     * gravity = Gravity.CENTER、Gravity.TOP、Gravity.BOTTOM
     * @param msg
     * @param isImage
     * @param isClose
     * @param gravity
     */
    public void showLoadingViewGravity(String msg, boolean isImage, boolean isClose, int gravity){
        this.gravity = gravity;
        showLoadingView(msg,isImage,isClose);
    }

    /**
     * @param msg
     * @param isClose
     * @param imgId
     */
    public void showLoadingViewImage(String msg, boolean isClose, int imgId){
        // imgId only matters when isImage is false: a non-zero id shows that static image instead
        // of hiding the icon, and it stays set for later calls.
        this.imgId = imgId;
        showLoadingView(msg,false,isClose);
    }

    public void showLoadingView(String msg, boolean isImage, boolean isClose){
        this.isImage = isImage;
        if(loadingView == null){
            // First call builds the overlay and adds it over the activity content at full size;
            // from then on it is only hidden, never removed.
            loadingView = LayoutInflater.from(mContext).inflate(R.layout.toast_center,null);
            llToastLayout = loadingView.findViewById(R.id.llToastLayout);
            textView = loadingView.findViewById(R.id.toast_msg);
            textView.setText(msg);
            ivload = loadingView.findViewById(R.id.ivload);
            if(isImage){
                ivload.setVisibility(View.VISIBLE);
                Animation operatingAnim = AnimationUtils.loadAnimation(mContext,R.anim.rotating);
                if(operatingAnim != null){
                    ivload.startAnimation(operatingAnim);
                }else{
                    ivload.setAnimation(operatingAnim);
                    ivload.startAnimation(operatingAnim);
                }
            }else{
                if(imgId == 0){
                    ivload.setVisibility(View.GONE);
                }else{
                    ivload.setVisibility(View.VISIBLE);
                    ivload.setImageResource(imgId);
                }
            }
            llToastLayout.setGravity(gravity);
            mActivity.addContentView(loadingView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        }else{
            // An overlay that is already visible is left as is: its message, icon and gravity are
            // not updated, though a new auto-hide is still scheduled below.
            if(loadingView.getVisibility() == View.GONE){
                hideHandler.removeCallbacksAndMessages(null);

                //显示msg
                textView.setText(msg);
                //显示iv_load
                if(isImage){
                    ivload.setVisibility(View.VISIBLE);
                    Animation operatingAnim = AnimationUtils.loadAnimation(mContext,R.anim.rotating);
                    if(operatingAnim != null){
                        ivload.startAnimation(operatingAnim);
                    }else{
                        ivload.setAnimation(operatingAnim);
                        ivload.startAnimation(operatingAnim);
                    }
                }else{
                    if(imgId == 0){
                        ivload.setVisibility(View.GONE);
                    }else{
                        ivload.setVisibility(View.VISIBLE);
                        ivload.setImageResource(imgId);
                    }
                }
                //显示llToastLayout位置
                llToastLayout.setGravity(gravity);
                loadingView.setVisibility(View.VISIBLE);
            }
        }


        // showTime 0 means the default 2000 ms delay. Showing a hidden view cancels hides that
        // are still pending from earlier calls.
        if(isClose){
            // A call while the overlay is visible adds a second hide without removing the first,
            // so the earlier one wins: with 2000 ms pending from t=0, a call at t=1000 still sees
            // the overlay hidden at t=2000.
            if(showTime != 0){
                final Handler handler = hideHandler;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingView();

                    }
                },showTime);
            }else{
                final Handler handler = hideHandler;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingView();

                    }
                },2000);
            }
        }
    }

    /**
     * 关闭 loadingView
     */
    public void hideLoadingView(){
        // Hides rather than removes the overlay so the next show can reuse it; the spinner
        // animation is cleared only if the last show used it.
        if(loadingView != null && loadingView.getVisibility() == View.VISIBLE){
            if(isImage){
                ivload.clearAnimation();
            }
            loadingView.setVisibility(View.GONE);
        }
    }

    //抽奖入口
    public void showLotteryView(){
        // This unbraced if guards the whole block below, so an empty lottery code skips
        // everything.
        if(!StringUtil.isEmpty(MyApplication.lotteryCode))
        if(SettingsUtil.get("isLotteryTime",false) && SettingsUtil.get("has_show_lottery_pic",0) == 0 && MyApplication.advertOpenBeanList.size()>0){
            if(MyApplication.advertType.contains(2)) {
                // advertType and advertOpenBeanList are read as parallel lists: the position of
                // type 2 in advertType picks the advert entry whose isShow decides whether the
                // lottery screen opens.
                boolean isShow = MyApplication.advertOpenBeanList.get(MyApplication.advertType.indexOf(2)).isShow;
                if (isShow) {
                    Intent intent = new Intent(mContext, LotteryServiceActivity.class);
                    startActivity(intent);
                }
            }
        }
    }

    public void getLottertCode() {
        // The serial is converted from hex to text and cut to its first 16 characters; a result
        // shorter than 16 makes substring throw.
        String snCode = StringUtil.HexToASCII(Constants.sn).substring(0,16);
        // bindToLifecycle ties the request to this fragment's lifecycle.
        NetWorkUtil.getLotteryCode(snCode, new DefaultObserver<BaseResult<String>>() {
            @Override
            protected void onSuccess(BaseResult<String> result) {
                super.onSuccess(result);
                MyApplication.lotteryCode = result.data;
                // A new code goes straight into the lottery checks, which may open the lottery
                // screen.
                BaseFragment.this.showLotteryView();
            }

            @Override
            protected void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                // Clearing the code makes the first check in showLotteryView skip the lottery on
                // later calls.
                MyApplication.lotteryCode = "";
            }
        }, bindToLifecycle());
    }
}
