/*
 * Runs the Bluetooth pairing screen for the product picked earlier (setting select_id) and sends
 * the user on to that product's main screen once a device connects. onResume reads the selected
 * id, drops whatever link one of the four Bluetooth managers holds, and checks permissions.
 * startConnect then checks, in order, location service, scan permission, an ad screen and the
 * static connect switch before asking BLManager to auto-connect, with a 5 s timeout that shows the
 * failed state. Permission and location-settings results re-enter startConnect. connectedA records
 * the address and product pair, sets theme colors and launches the product activity, while the
 * three UI helpers share the same views and the connectState field that the main button reads.
 */
package com.garvolin.connect.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.activity.Sense.SenseMainActivity;
import com.garvolin.connect.activity.allyplus.AllyplusMainActivity;
import com.garvolin.connect.activity.allyplusjp.AllyplusMainJpActivity;
import com.garvolin.connect.activity.alpha.AlphaMainActivity;
import com.garvolin.connect.activity.apiii.AllyPlusIIIMainActivity;
import com.garvolin.connect.activity.arc.ArcMainActivity;
import com.garvolin.connect.activity.arcii.ArcIIMainActivity;
import com.garvolin.connect.activity.arcii.ArcIISportActivity;
import com.garvolin.connect.activity.enduroanc.EnduroAncMainActivity;
import com.garvolin.connect.activity.et.ETMainActivity;
import com.garvolin.connect.activity.roamnc.RoamMainActivity;
import com.garvolin.connect.activity.roamsport.RoamSportMainActivity;
import com.garvolin.connect.base.BluetoothActivityNew;
import com.garvolin.connect.databinding.ActivityDeviceConnectBinding;
import com.garvolin.connect.util.Constants;
import com.garvolin.connect.util.NetWorkUtil;
import com.garvolin.connect.util.SPUtils;
import com.garvolin.connect.util.SettingsUtil;
import com.garvolin.connect.util.VersionUtil;
import com.garvolin.library.APPLibrary;
import com.garvolin.library.bean.BaseResult;
import com.garvolin.library.network.DefaultObserver;
import com.garvolin.library.util.AppButtonCode;
import com.garvolin.library.util.JsonCacheUtil;
import com.garvolin.library.util.PermissionUtil;
import com.garvolin.library.util.ToastUtil;
import com.midetor.spplibrary.BLManager;
import com.midetor.spplibrary.Command;
import com.midetor.spplibrary.ProductId;
import com.midetor.spplibrary.V5BLManager;
import com.midetor.spplibrary.VBLManager;
import com.midetor.spplibrary.ble.VleManager;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;

public class DeviceConnectActivity extends BluetoothActivityNew<ActivityDeviceConnectBinding> {

    /**
     * True while the 5 s failure timeout posted by startConnect is pending; the timeout itself and
     * onResume set it back to false.
     */
    private boolean isDelayWarning = false;
    /**
     * Created with the activity on the UI thread, so its runnables run there. Only the failure
     * timeout is posted to it, which lets startConnect cancel a pending one with
     * removeCallbacksAndMessages(null) without affecting the other anonymous Handlers used here.
     */
    private final Handler delayWarningHandler = new Handler();
    /**
     * Static switch shared by every instance in the process; when false, startConnect makes no
     * attempt and shows the failed state after 2 s.
     */
    public static boolean connect = true;
    /**
     * Mirrors the last connectState passed to setWarningUi: true while a final state (paired or
     * failed) is drawn, false while pairing is in progress. onClick uses it to decide whether the
     * main button restarts or cancels.
     */
    private boolean connectState;
    /**
     * "-1" means no product is selected; onResume reloads it from the select_id setting on every
     * resume.
     */
    private String selectDeviceId = "-1";
    /**
     * These counters limit permission prompts per activity instance. startConnect gives up and
     * shows the no-permission warning once any of them is above 1. For example, after the second
     * location result reqLocationCount is 2, and 2 > 1 stops further requests.
     */
    private int reqFileCount = 0;
    private int reqLocationCount = 0;
    private int reqBleScanCount = 0;
    /**
     * Built in init; read for the login flag and written with a refreshed token by checkNewToken.
     */
    private SPUtils spUtils;

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_connect;
    }

    @Override
    public void init() {
        spUtils = new SPUtils(this);
        binding.rlHasNoPermission.setOnClickListener(this);
        binding.btReconnect.setOnClickListener(this);
        binding.titleLayout.ibBack.setOnClickListener(this);
        binding.btSetLocation.setOnClickListener(this);

        // The four strings are shown as one line, and every span offset below is derived from
        // their lengths.
        String privacyTips1 = getString(R.string.Read);
        String privacyTips2 = getString(R.string.PrivacyPolicy);
        String privacyTips3 = getString(R.string.And);
        String privacyTips4 = getString(R.string.ServiceOfUse);
        String simpleStr = privacyTips1 + privacyTips2 + privacyTips3 + privacyTips4;

        SpannableStringBuilder spannableString = new SpannableStringBuilder(simpleStr);
        TextViewURLSpan1 textViewURLSpan1 = new TextViewURLSpan1();
        TextViewURLSpan2 textViewURLSpan2 = new TextViewURLSpan2();

        // Example: if the four strings have lengths 2, 4, 1 and 4, then textLenght1 is 6 and
        // textLenght4 is 11. The first link covers [2,6) and the second covers [6+1,11) = [7,11).
        int textLenght1 = (privacyTips1 + privacyTips2).length();
        int textLenght2 = privacyTips3.length();
        int textLenght3 = privacyTips4.length();
        int textLenght4 = textLenght1 + textLenght2 + textLenght3;

        // Size (14, with true meaning dip units), click handling and color all cover only
        // privacyTips2, the first link text.
        spannableString.setSpan(new AbsoluteSizeSpan(14, true), privacyTips1.length(), (privacyTips1 + privacyTips2).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(textViewURLSpan1, privacyTips1.length(), (privacyTips1 + privacyTips2).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_A78E5B)), privacyTips1.length(), (privacyTips1 + privacyTips2).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // The second link covers privacyTips4, from just past privacyTips3 to the end of the
        // combined text.
        spannableString.setSpan(new AbsoluteSizeSpan(14, true), textLenght1 + privacyTips3.length(), textLenght4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(textViewURLSpan2, textLenght1 + privacyTips3.length(), textLenght4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_A78E5B)), textLenght1 + privacyTips3.length(), textLenght4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.tvPrivacyAgreement.setText(spannableString);
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        binding.tvPrivacyAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        // The text is fully built but hidden; showing it only needs a visibility change.
        binding.tvPrivacyAgreement.setVisibility(View.GONE);

        setSemiBoldPro(binding.tvConnectState);
        setBoldPro(binding.btReconnect);
        setBoldPro(binding.btSetLocation);
    }

    /**
     * Opens the privacy page in WebActivity. The page depends on MyApplication.languageTag
     * (CHINESE or any other value) and on Constants.currentTheme, where 1 picks the alternate page
     * variant.
     */
    class TextViewURLSpan1 extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            if(MyApplication.languageTag==MyApplication.CHINESE){
                //中
                WebActivity.loadUrl(DeviceConnectActivity.this, Constants.currentTheme==1?"https://www.audio-vendor.example/static/privacyPolicyWhite.html":"https://www.audio-vendor.example/static/privacyPolicy.html", getResources().getString(R.string.privacyPolicy));
            }else{
                //英
                WebActivity.loadUrl(DeviceConnectActivity.this, Constants.currentTheme==1?"https://www.audio-vendor.example/static/privacyPolicyEnWhite.html":"https://www.audio-vendor.example/static/privacyPolicyEn.html", getResources().getString(R.string.privacyPolicy));
            }
        }

        /**
         * Left empty so ClickableSpan's default underline and link color are not applied; the
         * ForegroundColorSpan and size span alone set the look.
         */
        @Override
        public void updateDrawState(TextPaint ds) {

        }
    }

    /**
     * Same page selection as TextViewURLSpan1, but for the service agreement pages.
     */
    class TextViewURLSpan2 extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            if(MyApplication.languageTag==MyApplication.CHINESE){
                //中
                WebActivity.loadUrl(DeviceConnectActivity.this, Constants.currentTheme==1?"https://www.audio-vendor.example/static/serviceAgreementWhite.html":"https://www.audio-vendor.example/static/serviceAgreement.html", getResources().getString(R.string.privacyPolicy));
            }else{
                //英
                WebActivity.loadUrl(DeviceConnectActivity.this, Constants.currentTheme==1?"https://www.audio-vendor.example/static/serviceAgreementEnWhite.html":"https://www.audio-vendor.example/static/serviceAgreementEn.html", getResources().getString(R.string.privacyPolicy));
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {

        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; the switch below only adds this screen's own
        // actions.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btReconnect:
                // A final state is shown, so the button reads OK or Reconnect. This path sets
                // MyApplication.isConnected, clears the stored address and product list, returns
                // to the pairing state and runs the whole startConnect check sequence again.
                if (connectState) {
                    MyApplication.isConnected=true;
                    JsonCacheUtil.clear(APPLibrary.getInstance().getContext(),"devices_address_id_garvolin");
                    setWarningUi(false, false);
                    binding.pbConnecting.start();
                    startConnect();
                } else {
                    // Pairing is in progress, so the button reads Cancel. Scanning stops and the
                    // failed state is drawn. A 5 s timeout that is already pending is not removed,
                    // so it still fires later.
                    BLManager.getInstance().stopScan();
                    setWarningUi(true, false);
                    binding.pbConnecting.reset();
                }
                break;
            case R.id.btSetLocation:
                PermissionUtil.goOpenLocation(DeviceConnectActivity.this);
                break;
            case R.id.ibMore:
                // Fills the shared buttonsBean with this page's code and the device-list widget
                // codes before uploading the button event, then opens the device list.
                buttonsBean.pageCode="PAGE_GARVOLIN_DEVICE_CONNECT";
                buttonsBean.widgetCode = AppButtonCode.WIDGET_GO_DEVICE_LIST.widgetCode;
                buttonsBean.actionCode = AppButtonCode.WIDGET_GO_DEVICE_LIST.actionCode;
                buttonsBean.actionDesc = AppButtonCode.WIDGET_GO_DEVICE_LIST.actionDesc;
                uploadButtonInfo();
                startActivity(new Intent(DeviceConnectActivity.this, DeviceListActivity.class));
                break;
            case R.id.rlHasNoPermission:
                // Counters reset before the user goes to app settings, so startConnect can prompt
                // again after returning. reqBleScanCount is not reset here.
                reqFileCount = 0;
                reqLocationCount = 0;
                PermissionUtil.getAppDetailSettingIntent(this);
                break;
            case R.id.ibBack:
                // Back opens the device list instead of finishing this screen.
                startActivity(new Intent(DeviceConnectActivity.this, DeviceListActivity.class));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        selectDeviceId = SettingsUtil.get("select_id", "-1");
        // The title is the selected product's brandName, or blank when nothing is selected.
        binding.titleLayout.tvTitle.setText(selectDeviceId.equals("-1") ? "" : ProductId.getById(selectDeviceId).brandName);
        // Every resume starts from the pairing state with no timeout flag.
        setWarningUi(false, false);
        isDelayWarning = false;

        // Both branches prompt to enable Bluetooth at most once. The openBluetooth setting is
        // saved as true after the first prompt, so later resumes with Bluetooth off skip this
        // block and reach the checks below. When bleScanPermission() is true, the prompt also
        // requires the scan permission to be held.
        if (PermissionUtil.bleScanPermission()) {
            //检测蓝牙开启，没有权限
            if (PermissionUtil.hasBleScan(DeviceConnectActivity.this) && !BLManager.getInstance().isEnable() && !SettingsUtil.get("openBluetooth", false)) {
                BLManager.getInstance().openBluetooth(DeviceConnectActivity.this);
                SettingsUtil.save("openBluetooth", true);
                ToastUtil.show(getString(R.string.BluetoothOff));
                setHasNoPermissions();
                return;
            }
        } else {
            //检测蓝牙开启，没有权限
            if (!BLManager.getInstance().isEnable() && !SettingsUtil.get("openBluetooth", false)) {
                BLManager.getInstance().openBluetooth(DeviceConnectActivity.this);
                SettingsUtil.save("openBluetooth", true);
                ToastUtil.show(getString(R.string.BluetoothOff));
                setHasNoPermissions();
                return;
            }
        }

        // Only the first manager found connected, in this order, is disconnected. For VleManager,
        // heart rate and temperature notifications are switched off before it disconnects.
        if (BLManager.getInstance().isConnected()) {
            BLManager.getInstance().disconnect();
        } else if (VBLManager.getInstance().isConnected()) {
            VBLManager.getInstance().disconnect(DeviceConnectActivity.this);
        } else if (V5BLManager.getInstance().isConnected()) {
            V5BLManager.getInstance().disconnect(DeviceConnectActivity.this);
        } else if (VleManager.getInstance().isConnected()) {
            VleManager.getInstance().notifyHeartRate(false);
            VleManager.getInstance().notifyTemperature(false);
            VleManager.getInstance().disconnect();
        }

        // checkPs may start a permission request. Its result reaches onRequestPermissionsResult,
        // which calls startConnect itself, so this path only shows the warning.
        if (checkPs()) {
            startConnect();
        }else{
            setHasNoPermissions();
        }
    }

    /**
     * Gates a connection attempt, and each check that fails returns early with its own UI. The
     * order is location service, scan permission, the ad screen, the connect switch, runtime
     * permissions with prompt limits, Bluetooth enabled, and finally the auto-connect with its
     * timeout.
     */
    private void startConnect() {
        //检查是否打开了定位服务
        if (!PermissionUtil.isLocationEnable(this)) {
            setNoLocation();
            return;
        }
        //检查蓝牙扫描权限
        if (!PermissionUtil.hasBleScan(DeviceConnectActivity.this) && PermissionUtil.bleScanPermission()) {
            setHasNoPermissions();
            return;
        }

        //ARC II 未展示过广告时跳转DelayServiceActivity
        if ((selectDeviceId.equals(ProductId.ARC_II_STANDARD.id) || selectDeviceId.equals(ProductId.ARC_II_SPORT.id) || selectDeviceId.equals(ProductId.ARC_II_GAMING.id))) {
            // For the three grouped ids, the ad screen is shown when has_show_ad_pic is 0,
            // add_welfare is false and the ad-state setting (default true) is true.
            // DelayServiceActivity then replaces this screen, which finishes.
            if (SettingsUtil.get("has_show_ad_pic", 0) == 0 && !SettingsUtil.get("add_welfare", false)) {
                if (SettingsUtil.get("arcii_ad_state", true)) {
                    Intent intent = new Intent(APPLibrary.getInstance().getContext(), DelayServiceActivity.class);
                    startActivity(intent);
                    finish();
                    return;
                }
            }
        }

        //检查连接开关
        if (!connect) {
            // The switch is off, so nothing connects; the failed state with Reconnect appears
            // after 2 s.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    setWarningUi(true, false);
                }
            }, 2000);
        } else {
            // Location is required below API 33 (TIRAMISU), and scan permission is required
            // whenever bleScanPermission() is true.
            if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && !PermissionUtil.hasLocation(DeviceConnectActivity.this)) || (PermissionUtil.bleScanPermission() && !PermissionUtil.hasBleScan(DeviceConnectActivity.this))) {
                //多次请求权限被拒绝，提示用户手动开启权限
                if (reqFileCount > 1 || reqLocationCount > 1 || reqBleScanCount > 1) {
                    setWarningUi(false, false);
                    setHasNoPermissions();
                    return;
                }

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && !PermissionUtil.hasLocation(DeviceConnectActivity.this) && reqLocationCount < 2) {
                    // per_location stays -1 until the first location request, and it is saved as 0
                    // right after. So this path asks for location only while that setting is still
                    // -1.
                    if (SettingsUtil.get("per_location", -1) == -1) {
                        PermissionUtil.requestLocation(this);
                        SettingsUtil.save("per_location", 0);
                    }
                }

                // The scan permission is requested from API 31 (S) until two scan results have
                // been counted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S&&!PermissionUtil.hasBleScan(DeviceConnectActivity.this)&&reqBleScanCount<2){
                    PermissionUtil.requestBleScan(this);
                }
            } else {
                // Bluetooth is off. The enable prompt is skipped if it was already shown once
                // (openBluetooth setting), and the no-permission row is shown either way.
                if (!checkBluetooth()) {
                    if (!SettingsUtil.get("openBluetooth", false)) {
                        BLManager.getInstance().openBluetooth(DeviceConnectActivity.this);
                    }
                    setHasNoPermissions();
                    return;
                }
                // The token check runs only for a logged-in user and, through
                // Constants.isCheckToken, at most once per process after a success.
                if (spUtils.getIsLogin()){
                    checkNewToken();
                }
                VersionUtil.checkVersion(DeviceConnectActivity.this);

                // Profile setup and the progress animation start first. autoConnect for the
                // selected id then runs 500 ms later on a new main-thread Handler.
                BLManager.getInstance().startProfile();
                binding.pbConnecting.start();
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        BLManager.getInstance().autoConnect(selectDeviceId);
                    }
                }, 500);
                // A pending 5 s timeout is removed before a new one is posted, so only one is
                // pending at a time. The flag is cleared here when the timeout fires and again in
                // onResume. A successful connect does not remove the callback, so it still stops
                // the scan and redraws the failed state after a successful connect. Only the toast
                // is skipped once the activity is finishing.
                delayWarningHandler.removeCallbacksAndMessages(null);
                isDelayWarning = false;
                if (!isDelayWarning) {
                    isDelayWarning = true;
                    delayWarningHandler.postDelayed(new Runnable() {
                        public void run() {
                            isDelayWarning = false;
                            BLManager.getInstance().stopScan();
                            // The toast also stays hidden when getBleAvailable() returns true; the
                            // failed state is drawn in every case.
                            if (!isFinishing() && !BLManager.getInstance().getBleAvailable()) {
                                ToastUtil.show(getString(R.string.CheckBluetooth));
                            }
                            setWarningUi(true, false);
                        }
                    }, 5000L);
                }
            }
        }
    }

    /**
     * 检测登录是否过期
     */
    private void checkNewToken() {
        // isCheckToken is static, so once a check succeeds, later calls in the same process send
        // no request.
        if (!Constants.isCheckToken){
            NetWorkUtil.checkTokenState(new DefaultObserver<BaseResult>() {
                @Override
                protected void onSuccess(BaseResult baseResult) {
                    super.onSuccess(baseResult);
                    Constants.isCheckToken = true;
                    // String.valueOf turns a null data field into the text "null", which is then
                    // stored as the token.
                    String token = String.valueOf(baseResult.data);
                    spUtils.setToken(token);
                }

                @Override
                protected void onFailed(int code, String msg) {
                    // On failure the login flag is cleared and the login screen opens. Since the
                    // user is then logged out, startConnect does not check again until a new
                    // login.
                    super.onFailed(code, msg);
                    //登录过期清除登录信息
                    Constants.isCheckToken = false;
                    spUtils.setIsLogin(false);
                    startActivity(new Intent(DeviceConnectActivity.this, LoginRegActivity.class));
                }
            }, bindToLifecycle());
        }
    }

    /**
     * Returns true only when the needed permissions are held: location below API 33 and scan from
     * API 31. When something is missing, at most one request is made per call, location first and
     * only before any result is counted. Example on API 31 or 32 with both missing: location is
     * requested, and its result handler then asks for scan.
     */
    private boolean checkPs(){
        if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && !PermissionUtil.hasLocation(DeviceConnectActivity.this)) || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !PermissionUtil.hasBleScan(DeviceConnectActivity.this))) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && !PermissionUtil.hasLocation(DeviceConnectActivity.this) && reqLocationCount == 0) {
                PermissionUtil.requestLocation(this);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !PermissionUtil.hasBleScan(DeviceConnectActivity.this) && reqBleScanCount == 0) {
                PermissionUtil.requestBleScan(this);
            }
            return false;
        }
        return true;
    }

    /**
     * The image follows selectDeviceId, not the connected product. Connected images need both
     * flags true, and every other combination uses the connecting images. An id not listed leaves
     * the current image unchanged.
     */
    private void setConnectDeviceImg(boolean connectState, boolean paired) {
        if (connectState && paired) {
            if (selectDeviceId.equals(ProductId.ARC_II_SPORT.id) || selectDeviceId.equals(ProductId.ARC_II_GAMING.id) || selectDeviceId.equals(ProductId.ARC_II_STANDARD.id)) {
                binding.ivConnectDevice.setImageResource(R.mipmap.img_connected_ota_arcii);
            }else if (selectDeviceId.equals(ProductId.ARC.id) || selectDeviceId.equals(ProductId.ARC_JP.id)) {
                binding.ivConnectDevice.setImageResource(R.mipmap.img_connected_arc);
            } else if (selectDeviceId.equals(ProductId.ENDURO_ANC_GARVOLIN.id)) {
                binding.ivConnectDevice.setImageResource(R.mipmap.img_connected_enduro_anc);
            } else if (selectDeviceId.equals(ProductId.ALPHA.id)) {
                binding.ivConnectDevice.setImageResource(R.mipmap.img_connected_alpha);
            } else if (selectDeviceId.equals(ProductId.ALLY_PLUS_V1.id)||selectDeviceId.equals(ProductId.ALLY_PLUS_II_JP.id)) {
                binding.ivConnectDevice.setImageResource(R.mipmap.img_connected_ally_plus_ii);
            } else if (selectDeviceId.equals(ProductId.ROAM_NC.id)) {
                binding.ivConnectDevice.setImageResource(R.mipmap.img_connected_roam_nc);
            } else if (selectDeviceId.equals(ProductId.ROAM_SPORT.id)) {
                binding.ivConnectDevice.setImageResource(R.mipmap.img_connected_roam_sport);
            } else if (selectDeviceId.equals(ProductId.ET_10.id)) {
                binding.ivConnectDevice.setImageResource(R.mipmap.img_connected_et10);
            } else if (selectDeviceId.equals(ProductId.Garvolin_SENSE.id)){
                binding.ivConnectDevice.setImageResource(R.mipmap.img_connected_sense);
            }
        } else {
            if (selectDeviceId.equals(ProductId.ARC_II_SPORT.id) || selectDeviceId.equals(ProductId.ARC_II_GAMING.id) || selectDeviceId.equals(ProductId.ARC_II_STANDARD.id)) {
                binding.ivConnectDevice.setImageResource(R.mipmap.img_connecting_arcii);
            } else if (selectDeviceId.equals(ProductId.ARC.id) || selectDeviceId.equals(ProductId.ARC_JP.id)) {
                binding.ivConnectDevice.setImageResource(R.mipmap.img_connecting_arc);
            } else if (selectDeviceId.equals(ProductId.ENDURO_ANC_GARVOLIN.id)) {
                binding.ivConnectDevice.setImageResource(R.mipmap.img_connecting_enduro_anc);
            } else if (selectDeviceId.equals(ProductId.ALPHA.id)) {
                binding.ivConnectDevice.setImageResource(R.mipmap.img_connecting_alpha);
            } else if (selectDeviceId.equals(ProductId.ALLY_PLUS_V1.id)||selectDeviceId.equals(ProductId.ALLY_PLUS_II_JP.id)) {
                binding.ivConnectDevice.setImageResource(R.mipmap.img_connecting_ally_plus_ii);
            } else if (selectDeviceId.equals(ProductId.ROAM_NC.id)) {
                binding.ivConnectDevice.setImageResource(R.mipmap.img_connecting_roam_nc);
            } else if (selectDeviceId.equals(ProductId.ROAM_SPORT.id)) {
                binding.ivConnectDevice.setImageResource(R.mipmap.img_connecting_roam_sport);
            } else if (selectDeviceId.equals(ProductId.ET_10.id)) {
                binding.ivConnectDevice.setImageResource(R.mipmap.img_connecting_et10);
            } else if (selectDeviceId.equals(ProductId.Garvolin_SENSE.id)){
                binding.ivConnectDevice.setImageResource(R.mipmap.img_connecting_sense);
            }
        }
    }

    /**
     * Four states come from the two flags: (false,false) is pairing with Cancel; (true,false) is
     * failed with Reconnect, the tip, the failed icon and progress at 0; (true,true) is Paired
     * with OK. paired only matters when connectState is true, so connectedA's (false,true) call
     * draws the same as (false,false).
     */
    private void setWarningUi(boolean connectState, boolean paired) {
        setConnectDeviceImg(connectState, paired);

        binding.tvConnectState.setText(connectState ? getResources().getString(paired ? R.string.Paired : R.string.ParingFailed) : getString(R.string.Pairing));
        binding.tvWarningTips.setVisibility(connectState && !paired ? View.VISIBLE : View.INVISIBLE);
        binding.tvWarningTips.setText(getString(R.string.ParingFailedTips));
        binding.tvWarningTips.setTextColor(getResources().getColor(R.color.color_707070));
        binding.btReconnect.setVisibility(connectState ? View.VISIBLE : View.INVISIBLE);

        binding.btReconnect.setVisibility(View.VISIBLE);

        // Stored here so the next main-button click matches the state just drawn.
        this.connectState = connectState;
        binding.btReconnect.setText(getString(connectState ? (paired ? R.string.OK : R.string.Reconnect) : R.string.Cancel));
        // Clears the settings row and location button that setHasNoPermissions and setNoLocation
        // may have shown.
        binding.rlHasNoPermission.setVisibility(View.GONE);
        binding.btSetLocation.setVisibility(View.GONE);
        if (connectState && !paired) {
            binding.pbConnecting.setProgress(0);
            binding.pbConnecting.setShowBgCircle(true);
            binding.ivConnectState.setVisibility(View.VISIBLE);
            binding.ivConnectState.setImageResource(R.mipmap.icon_pair_failed);
        } else {
            binding.ivConnectState.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the red no-permission tip and the row that opens app settings, and hides the main
     * button. connectState and the image are left as they were.
     */
    private void setHasNoPermissions() {
        binding.tvWarningTips.setVisibility(View.VISIBLE);
        binding.tvWarningTips.setText(getString(R.string.HasNoPermission));
        binding.tvWarningTips.setTextColor(getResources().getColor(R.color.color_FF0000));
        binding.btReconnect.setVisibility(View.INVISIBLE);
        binding.rlHasNoPermission.setVisibility(View.VISIBLE);
    }

    /**
     * The location button leads to the system location settings, and the return is handled in
     * onActivityResult under REQUEST_GPS.
     */
    private void setNoLocation() {
        binding.tvWarningTips.setVisibility(View.VISIBLE);
        binding.tvWarningTips.setText(getString(R.string.CheckLocationServiceInfo));
        binding.tvWarningTips.setTextColor(getResources().getColor(R.color.color_FF0000));
        binding.btReconnect.setVisibility(View.INVISIBLE);
        binding.btSetLocation.setVisibility(View.VISIBLE);
    }

    /**
     * Counts each permission result. A location result triggers a scan request if no scan result
     * has been counted yet. A scan result prompts to enable Bluetooth when it is off. Then either
     * the warning is shown or startConnect runs.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PermissionUtil.PERMISSIONS_CODE_LOCATION) {
            //定位权限请求返回后请求蓝牙扫描权限，并记录请求次数
            if (reqBleScanCount<1){
                PermissionUtil.requestBleScan(this);
            }
            reqLocationCount++;
        }else if (requestCode == PermissionUtil.REQUEST_BLUETOOTH_SCAN){
            reqBleScanCount++;
            if (!checkBluetooth()) {
                BLManager.getInstance().openBluetooth(DeviceConnectActivity.this);
            }
        }
        // Same permission test as checkPs, but this one never sends a request.
        if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && !PermissionUtil.hasLocation(DeviceConnectActivity.this)) || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !PermissionUtil.hasBleScan(DeviceConnectActivity.this))) {
            setHasNoPermissions();
        } else {
            startConnect();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs when the user returns from the location settings opened by btSetLocation.
        if (requestCode == PermissionUtil.REQUEST_GPS) {
            if (PermissionUtil.isLocationEnable(this)) {
                // The failed state also hides the permission row. startConnect then runs, and it
                // shows setNoLocation again if location is still off.
                setWarningUi(true, false);
                binding.btSetLocation.setVisibility(View.GONE);
                startConnect();
            } else {
                setNoLocation();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Page analytics are uploaded on every pause under this page's code.
        currentPage = "PAGE_GARVOLIN_DEVICE_CONNECT";
        uploadPageInfo();
    }

    /**
     * Sets the static theme color and a 10-entry EQ color list for the connected product. Two ids
     * get their own palettes, and every other id, including the third branch, gets the same
     * palette. The last entry is always R.color.bg.
     */
    private void generateColor(String productId){
        if (productId.equals(ProductId.ARC_II_SPORT.id)){
            MyApplication.deviceThemeColor=getResources().getColor(R.color.color_EE0034);
            MyApplication.customEqColors=new int[]{getResources().getColor(R.color.color_EE0034), getResources().getColor(R.color.color_EF315A),
                    getResources().getColor(R.color.color_F14A6E), getResources().getColor(R.color.color_F26382),
                    getResources().getColor(R.color.color_F27B95), getResources().getColor(R.color.color_F495A9),
                    getResources().getColor(R.color.color_F5ADBC), getResources().getColor(R.color.color_F7C7D1),
                    getResources().getColor(R.color.color_F8DFE4), getResources().getColor(R.color.bg)};
        }else  if (productId.equals(ProductId.ARC_II_GAMING.id)){
            MyApplication.deviceThemeColor=getResources().getColor(R.color.color_7B47AF);
            MyApplication.customEqColors=new int[]{getResources().getColor(R.color.color_7B47AF), getResources().getColor(R.color.color_9369BD),
                    getResources().getColor(R.color.color_A07BC5), getResources().getColor(R.color.color_AC8DCC),
                    getResources().getColor(R.color.color_B89ED3), getResources().getColor(R.color.color_C6B1DB),
                    getResources().getColor(R.color.color_D2C2E2), getResources().getColor(R.color.color_DFD5EA),
                    getResources().getColor(R.color.color_EBE6F1), getResources().getColor(R.color.bg)};
        }else  if (productId.equals(ProductId.ARC_II_STANDARD.id)) {
            MyApplication.deviceThemeColor=getResources().getColor(R.color.color_A78E5B);
            MyApplication.customEqColors=new int[]{getResources().getColor(R.color.color_A78E5B), getResources().getColor(R.color.color_B6A279),
                    getResources().getColor(R.color.color_BFAD89), getResources().getColor(R.color.color_C7B899),
                    getResources().getColor(R.color.color_CFC2A8), getResources().getColor(R.color.color_D8CEB9),
                    getResources().getColor(R.color.color_DFD8C8), getResources().getColor(R.color.color_E8E3D9),
                    getResources().getColor(R.color.color_F0EDE8), getResources().getColor(R.color.bg)};
        }else {
            MyApplication.deviceThemeColor=getResources().getColor(R.color.color_A78E5B);
            MyApplication.customEqColors=new int[]{getResources().getColor(R.color.color_A78E5B), getResources().getColor(R.color.color_B6A279),
                    getResources().getColor(R.color.color_BFAD89), getResources().getColor(R.color.color_C7B899),
                    getResources().getColor(R.color.color_CFC2A8), getResources().getColor(R.color.color_D8CEB9),
                    getResources().getColor(R.color.color_DFD8C8), getResources().getColor(R.color.color_E8E3D9),
                    getResources().getColor(R.color.color_F0EDE8), getResources().getColor(R.color.bg)};
        }
    }

    @Override
    public void connectedA(String deviceName, String address) {
        // Routing uses the product id reported by BLManager rather than selectDeviceId, so the
        // connected device decides which screen opens.
        String productId = BLManager.getInstance().productId;

        generateColor(productId);

        setWarningUi(false, true);
        //记录已连接设备
        String devicesStr= JsonCacheUtil.bufRead(APPLibrary.getInstance().getContext(),"devices_address_id_garvolin").toString();
        if (!devicesStr.contains(address+"_"+productId)){
            JsonCacheUtil.bufWrite(APPLibrary.getInstance().getContext(),address+"_"+productId,"devices_address_id_garvolin",true);
        }

        // Each known product opens its own main activity. An id not matched below returns to the
        // pairing state and keeps this screen open without finishing.
        if (productId.equals(ProductId.ENDURO_ANC_GARVOLIN.id)) {
            Intent intent = new Intent();
            intent.setClass(APPLibrary.getInstance().getContext(), EnduroAncMainActivity.class);
            startActivity(intent);
        } else if (productId.equals(ProductId.ALLY_PLUS_V1.id)) {
            startActivity(new Intent(APPLibrary.getInstance().getContext(), AllyplusMainActivity.class));
        } else if (productId.equals(ProductId.ALPHA.id)) {
            startActivity(new Intent(APPLibrary.getInstance().getContext(), AlphaMainActivity.class));
        } else if (productId.equals(ProductId.ROAM_NC.id)||productId.equals(ProductId.ROAM_NC_2M.id)||productId.equals(ProductId.ROAM_NC_2M_JP.id)) {
            startActivity(new Intent(APPLibrary.getInstance().getContext(), RoamMainActivity.class));
        } else if (productId.equals(ProductId.ET_10.id)) {
            startActivity(new Intent(APPLibrary.getInstance().getContext(), ETMainActivity.class));
        } else if (productId.equals(ProductId.ALLY_PLUS_II_JP.id)) {
            startActivity(new Intent(APPLibrary.getInstance().getContext(), AllyplusMainJpActivity.class));
        } else if (productId.equals(ProductId.ARC.id)||productId.equals(ProductId.ARC_JP.id)) {
            startActivity(new Intent(APPLibrary.getInstance().getContext(), ArcMainActivity.class));
        } else if (productId.equals(ProductId.ROAM_SPORT.id)){
            startActivity(new Intent(APPLibrary.getInstance().getContext(), RoamSportMainActivity.class));
        } else if (productId.equals(ProductId.ALLY_PLUS_III.id)){
            startActivity(new Intent(APPLibrary.getInstance().getContext(), AllyPlusIIIMainActivity.class));
        } else if (productId.equals(ProductId.Garvolin_SENSE.id)){
            // This id is added with the device name from the callback, while the two later ids use
            // the ProductId deviceName instead.
            addDevice(ProductId.Garvolin_SENSE.id,deviceName, address);
            startActivity(new Intent(APPLibrary.getInstance().getContext(), SenseMainActivity.class));
        } else if (productId.equals(ProductId.ARC_II_STANDARD.id)){
            // This id opens PairedSuccessActivity instead of a main screen.
            startActivity(new Intent(APPLibrary.getInstance().getContext(), PairedSuccessActivity.class));
        } else if (productId.equals(ProductId.ARC_II_GAMING.id)){
            addDevice(productId,ProductId.getById(productId).deviceName, address);
            startActivity(new Intent(APPLibrary.getInstance().getContext(), ArcIIMainActivity.class));
        } else if (productId.equals(ProductId.ARC_II_SPORT.id)){
            addDevice(productId,ProductId.getById(productId).deviceName, address);
            startActivity(new Intent(APPLibrary.getInstance().getContext(), ArcIISportActivity.class));
        } else {
            setWarningUi(false, false);
            return;
        }
        // Reached only after an activity was started, so this screen leaves the back stack.
        finish();
    }

    /**
     * Failure, disconnect and incoming data are ignored on this screen; a failed attempt is shown
     * only by the 5 s timeout or the Cancel button.
     */
    @Override
    public void sppConnectFailedA() {

    }

    @Override
    public void sppDisconnectedA() {

    }

    @Override
    public void receiveCommandA(Command command) {

    }

    @Override
    public void receivePacketA(GaiaPacket gaiaPacket, GaiaPacket gaiaPacket2) {

    }

    @Override
    public void receivePacketNew(V3Packet v3Packet) {

    }
}
