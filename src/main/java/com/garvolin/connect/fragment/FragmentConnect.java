/*
 * Runs the connect screen for the selected device: it checks Bluetooth and location permissions
 * and location services, then starts a connection and shows pairing, connected or failed state.
 * onResume reads the selected id and picks one of three paths: start connecting, ask for
 * permissions through a dialog, or show the no-permission view. startConnect hands the actual
 * connect to mainListener after a short delay. Callers report the outcome through setWarningUi,
 * which stores connectState so the shared button in onClick knows whether it means cancel or
 * reconnect. The static MainActivity.isConnected flag is shared between that button and the
 * delayed connect callback.
 */
package com.garvolin.connect.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.activity.MainActivity;
import com.garvolin.connect.activity.WebActivity;
import com.garvolin.connect.base.BaseFragment;
import com.garvolin.connect.base.MainListener;
import com.garvolin.connect.dailog.CustomDialog;
import com.garvolin.connect.databinding.FragmentConnectBinding;
import com.garvolin.connect.util.Constants;
import com.garvolin.connect.util.SPUtils;
import com.garvolin.connect.util.SettingsUtil;
import com.garvolin.connect.util.VersionUtil;
import com.garvolin.library.APPLibrary;
import com.garvolin.library.util.JsonCacheUtil;
import com.garvolin.library.util.PermissionUtil;
import com.midetor.spplibrary.BLManager;
import com.midetor.spplibrary.ProductId;
import com.tbruyelle.rxpermissions2.Permission;

import io.reactivex.functions.Consumer;

public class FragmentConnect extends BaseFragment<FragmentConnectBinding> {

    /**
     * Public status codes 0 to 3 describing a connection outcome; each value is distinct.
     */
    public static final int CONNECTED = 0; //已连接
    public static final int DISCONNECT = 1; //未连接
    public static final int CONNECT_FAILED = 2; //连接失败
    public static final int CONNECT_CANCELED = 3; //连接已取消

    private MainListener mainListener;
    private Context context;
    private int reqLocationCount = 0;
    private int reqBleScanCount = 0;
    /**
     * Holds "-1" when no device has been selected; it is reloaded from settings on every onResume.
     */
    private String selectDeviceId; //已选中的设备Id
    /**
     * Copy of the last connectState passed to setWarningUi. onClick reads it to decide whether the
     * button cancels a pairing in progress or restarts one.
     */
    private boolean connectState;
    private Activity mActivity;
    private SPUtils spUtils;
    /**
     * One slot per permission in the current request; it is replaced each time
     * showPermissionDialog runs.
     */
    private boolean[] permissionResult;

    public FragmentConnect() {
    }

    /**
     * mainListener is used by the back button and the delayed connect. It is set through this
     * constructor, or taken from the host activity in onAttach when the system recreated the fragment.
     */
    public FragmentConnect(MainListener mainListener) {
        this.mainListener = mainListener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The host activity is kept for PermissionUtil calls that open system screens and for the
        // version check.
        mActivity = getActivity();
        if (mainListener == null && context instanceof MainListener) {
            mainListener = (MainListener) context;
        }
    }

    @Override
    protected FragmentConnectBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentConnectBinding.inflate(inflater, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setSemiBoldPro(binding.tvConnectState);
        setBoldPro(binding.btReconnect);
        setBoldPro(binding.btSetLocation);
        binding.rlHasNoPermission.setOnClickListener(this);
        binding.btReconnect.setOnClickListener(this);
        binding.rlQuickGuide.setOnClickListener(this);
        binding.titleLayout.ibBack.setOnClickListener(this);
        binding.btSetLocation.setOnClickListener(this);

        // Tapping the title more than three times, then long-pressing it, resets the track points file
        final int[] clickCount = {0};
        binding.titleLayout.tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCount[0] += 1;
            }
        });
        binding.titleLayout.tvTitle.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The counter is reset only after a long press that passes the check, so fewer
                // taps followed by long presses keep accumulating.
                if (clickCount[0] > 3) {
                    try {
                        // The file is emptied by deleting and recreating it, and only when it
                        // already exists; a missing file is left missing.
                        if (MyApplication.trackPointsFile.exists()) {
                            MyApplication.trackPointsFile.delete();
                            MyApplication.trackPointsFile.createNewFile();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    clickCount[0] = 0;
                }
                return true;
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btReconnect:
                // connectState is true once a result is showing, either connected or failed. The
                // button then restarts: it clears the isConnected flag so the delayed callback in
                // startConnect will connect, wipes the cached device data, and shows the pairing
                // state again.
                if (connectState) {
                    MainActivity.isConnected = false;
                    //删除下设备的数据
                    JsonCacheUtil.clear(APPLibrary.getInstance().getContext(), "devices_address_id_garvolin");
                    setWarningUi(false, false);
                    startConnect();
                } else {
                    // While pairing, the button reads Cancel. Setting isConnected to true makes
                    // the delayed callback from startConnect skip mainListener.startConnect if it
                    // has not fired yet. The scan is stopped and the failed state is shown.
                    MainActivity.isConnected = true;
                    BLManager.getInstance().stopScan();
                    setWarningUi(true, false);
                    binding.pbConnecting.reset();
                }
                break;
            case R.id.btSetLocation:
                PermissionUtil.goOpenLocation(mActivity);
                break;
            case R.id.ibBack:
                mainListener.changeToFragment(MainActivity.PRODUCT_LIST, selectDeviceId);
                break;
            case R.id.rlHasNoPermission:
                // Resets the location request counter, then opens this app's system settings page
                // so the user can grant the permissions there.
                reqLocationCount = 0;
                PermissionUtil.getAppDetailSettingIntent(mActivity);
                break;
            case R.id.rlQuickGuide:
                // The scan is stopped before a web page opens on top of this screen.
                BLManager.getInstance().stopScan();
                // The guide language code defaults to "2" for any language tag other than the four
                // checked below. For example, Japanese yields "4".
                String language = "2";
                if (MyApplication.languageTag == MyApplication.CHINESE) {
                    language = "1";
                } else if (MyApplication.languageTag == MyApplication.FRENCH) {
                    language = "3";
                } else if (MyApplication.languageTag == MyApplication.JAPANESE) {
                    language = "4";
                } else if (MyApplication.languageTag == MyApplication.SPANISH) {
                    language = "5";
                }
                // The device parameter comes from qsgFaqIdMap for the selected id; an id missing
                // from the map gives whatever get returns for it.
                String quickGuideUrl = String.format("https://www.quickguide.example/mobile_terminal/quickTour?language=%1$s&theme=%2$s&deviceId=%3$s",
                        language, Constants.currentTheme, MyApplication.qsgFaqIdMap.get(selectDeviceId));
                WebActivity.load(mContext, quickGuideUrl, "", getString(R.string.QuickGuide));
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // currentPage must be set before uploadPageInfo so the base class reports this screen.
        currentPage = "PAGE_GARVOLIN_CONNECT";
        super.uploadPageInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-created on every resume, from the context saved in onAttach.
        spUtils = new SPUtils(context);
        selectDeviceId = SettingsUtil.get("select_id", "-1");
        // "-1" means no selection and leaves the title blank; any other id is looked up for its
        // brand name.
        binding.titleLayout.tvTitle.setText(selectDeviceId.equals("-1") ? "" : ProductId.getById(selectDeviceId).brandName);
        // Shows the pairing state first, before any branch below may swap in the no-permission or
        // no-location view.
        setWarningUi(false, false);
        boolean permissionBleChecked = SettingsUtil.get("permission_bluetooth", false);
        boolean permissionLocationChecked = SettingsUtil.get("permission_location", false);
        // showPermissionDialog sets both flags before it shows the dialog. So once the dialog has
        // appeared, later resumes only check the grants and never show the dialog again. The user
        // must then grant the permissions through the settings row.
        if ((permissionBleChecked || permissionLocationChecked)) { //处于走系统权限状态
            // From API 31 (S), Bluetooth scanning needs its own runtime permission as well as fine
            // location. Below that, only fine location is checked.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (rxPermissions.isGranted(Manifest.permission.BLUETOOTH_SCAN) && rxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    startConnect();
                } else {
                    setHasNoPermissions();
                }
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S && rxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
                startConnect();
            } else {
                setHasNoPermissions();
            }

        } else {
            if (checkPs()) {
                startConnect();
            } else {
                setHasNoPermissions();
            }
        }
    }

    /**
     * Called from onResume, the reconnect button and the permission callback. If location services
     * are off, it shows the turn-on-location view and stops, so nothing is scanned.
     */
    private void startConnect() {
        if (!PermissionUtil.isLocationEnable(context)) {
            setNoLocation();
            return;
        }
        VersionUtil.checkVersion(mActivity);
        BLManager.getInstance().startProfile();
        binding.pbConnecting.start();
        // The Handler posts to the looper of the calling thread. The 500 ms window gives a cancel
        // tap a chance to set isConnected first, which suppresses mainListener.startConnect.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!MainActivity.isConnected) {
                    mainListener.startConnect(selectDeviceId);
                }
            }
        }, 500);
    }

    /**
     * Android12权限检查
     */
    private boolean checkPs() {
        // Returns true only when every needed permission is already granted. Otherwise it shows
        // one dialog naming what is missing and returns false, and connecting then continues from
        // the dialog's callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // This branch runs only when both are missing, and it asks for the two Bluetooth and
            // the two location permissions together. If just one is missing, the next branches ask
            // for that pair alone.
            if (!rxPermissions.isGranted(Manifest.permission.BLUETOOTH_SCAN) && !rxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
                showPermissionDialog(getString(R.string.PermissionBluetooth) + getString(R.string.SmartMaoHao) +
                                getString(R.string.PermissionBluetoothFunction) + "\n" +
                                getString(R.string.PermissionLocation) + getString(R.string.SmartMaoHao) +
                                getString(R.string.PermissionLocationFunction), Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            } else if (!rxPermissions.isGranted(Manifest.permission.BLUETOOTH_SCAN)) {
                showPermissionDialog(getString(R.string.PermissionBluetooth) + getString(R.string.SmartMaoHao) + getString(R.string.PermissionBluetoothFunction),
                        Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
            } else if (!rxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
                showPermissionDialog(getString(R.string.PermissionLocation) + getString(R.string.SmartMaoHao) + getString(R.string.PermissionLocationFunction),
                        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            } else {
                return true;
            }
            return false;
        } else {
            if (!rxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
                showPermissionDialog(getString(R.string.PermissionLocation) + getString(R.string.SmartMaoHao) + getString(R.string.PermissionLocationFunction),
                        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
                return false;
            } else {
                return true;
            }
        }
    }

    private void showPermissionDialog(final String permissionStr, final String... permissions) {
        // Both flags are saved before the user answers, so even a dismissed dialog moves onResume
        // onto its no-dialog path.
        SettingsUtil.save("permission_location", true);
        SettingsUtil.save("permission_bluetooth", true);
        // Sized to the requested permissions; every slot starts false.
        this.permissionResult = new boolean[permissions.length];
        CustomDialog customDialog = new CustomDialog(context);
        customDialog.setTitleText(getString(R.string.PermissionRequestTitle));
        customDialog.setMessage(getString(R.string.PermissionRequestContent) + "\n\n" +
                permissionStr + "\n" +
                getString(R.string.PermissionRefuseResult), 3);
        customDialog.show();
        customDialog.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Refusing just closes the dialog. The screen keeps the no-permission view that
                // onResume showed after checkPs returned false.
                customDialog.cancel();
            }
        });
        customDialog.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    customDialog.cancel();
                    // requestEach emits one Permission result per requested name.
                    rxPermissions.requestEach(permissions).subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) throws Exception {
                            // A slot that is already true is never cleared. A false slot becomes
                            // true only when this emission is for that slot's name and was
                            // granted. Example with {SCAN, CONNECT}: granting SCAN gives [true,
                            // false]; granting CONNECT next gives [true, true].
                            for (int i = 0; i < permissions.length; i++) {
                                if (!permissionResult[i]) {
                                permissionResult[i] = permission.name.equals(permissions[i]) && permission.granted;
                                }
                            }
                            // The decision waits for the emission whose name matches the last
                            // requested permission. If every slot is true by then, connecting
                            // starts; otherwise the no-permission view is shown.
                            if (permission.name.equals(permissions[permissions.length - 1])) {
                                if (checkPermissionResult(permissionResult)) {
                                    startConnect();
                                } else {
                                setHasNoPermissions();
                                }
                            }
                        }
                    });
            }
        });
    }

    /**
     * Returns true for an empty array, because no slot is false.
     */
    private boolean checkPermissionResult(boolean[] permissionResult) {
        for (boolean result : permissionResult) {
            if (!result) {
                return false;
            }
        }
        return true;
    }

    /**
     * Chooses a connected image only when the state is set and the connect succeeded; pairing and
     * failure both use the connecting image. Ids are grouped into device families that share one
     * picture. An id not listed in either branch leaves the current image unchanged.
     */
    private void setConnectDeviceImg(boolean connectState, boolean connectSuccess) {
        if (connectState && connectSuccess) {
            if (selectDeviceId.equals(ProductId.ARC_II_SPORT.id)
                    || selectDeviceId.equals(ProductId.ARC_II_GAMING.id)
                    || selectDeviceId.equals(ProductId.ARC_II_STANDARD.id)) {
                binding.ivConnectDevice.setImageResource(R.mipmap.img_connected_ota_arcii);
            } else if (selectDeviceId.equals(ProductId.ARC.id) || selectDeviceId.equals(ProductId.ARC_JP.id)) {
                binding.ivConnectDevice.setImageResource(R.mipmap.img_connected_arc);
            } else if (selectDeviceId.equals(ProductId.ENDURO_ANC_GARVOLIN.id)) {
                binding.ivConnectDevice.setImageResource(R.mipmap.img_connected_enduro_anc);
            } else if (selectDeviceId.equals(ProductId.ALPHA.id)) {
                binding.ivConnectDevice.setImageResource(R.mipmap.img_connected_alpha);
            } else if (selectDeviceId.equals(ProductId.ALLY_PLUS_V1.id) || selectDeviceId.equals(ProductId.ALLY_PLUS_II_JP.id)) {
                binding.ivConnectDevice.setImageResource(R.mipmap.img_connected_ally_plus_ii);
            } else if (selectDeviceId.equals(ProductId.ROAM_NC.id)) {
                binding.ivConnectDevice.setImageResource(R.mipmap.img_connected_roam_nc);
            } else if (selectDeviceId.equals(ProductId.ROAM_SPORT.id)) {
                binding.ivConnectDevice.setImageResource(R.mipmap.img_connected_roam_sport);
            } else if (selectDeviceId.equals(ProductId.ET_10.id)) {
                binding.ivConnectDevice.setImageResource(R.mipmap.img_connected_et10);
            } else if (selectDeviceId.equals(ProductId.Garvolin_SENSE.id)) {
                binding.ivConnectDevice.setImageResource(R.mipmap.img_connected_sense);
            } else if (selectDeviceId.equals(ProductId.ARC_III_MUSIC.id)
                    || selectDeviceId.equals(ProductId.ARC_III_MUSIC_PRO.id)
                    || selectDeviceId.equals(ProductId.ARC_III_SPORT.id)
                    || selectDeviceId.equals(ProductId.ARC_III_SPORT_PRO.id)
                    || selectDeviceId.equals(ProductId.ARC_III_SPORT_MAX.id)
                    || selectDeviceId.equals(ProductId.ARC_III_GAME.id)
                    || selectDeviceId.equals(ProductId.ARC_III_YOUNG.id)) {
                binding.ivConnectDevice.setImageResource(R.mipmap.img_connected_ota_arc3);
            }
        } else {
            if (selectDeviceId.equals(ProductId.ARC_II_SPORT.id)
                    || selectDeviceId.equals(ProductId.ARC_II_GAMING.id)
                    || selectDeviceId.equals(ProductId.ARC_II_STANDARD.id)) {
                binding.ivConnectDevice.setImageResource(R.mipmap.img_connecting_arcii);
            } else if (selectDeviceId.equals(ProductId.ARC.id) || selectDeviceId.equals(ProductId.ARC_JP.id)) {
                binding.ivConnectDevice.setImageResource(R.mipmap.img_connecting_arc);
            } else if (selectDeviceId.equals(ProductId.ENDURO_ANC_GARVOLIN.id)) {
                binding.ivConnectDevice.setImageResource(R.mipmap.img_connecting_enduro_anc);
            } else if (selectDeviceId.equals(ProductId.ALPHA.id)) {
                binding.ivConnectDevice.setImageResource(R.mipmap.img_connecting_alpha);
            } else if (selectDeviceId.equals(ProductId.ALLY_PLUS_V1.id) || selectDeviceId.equals(ProductId.ALLY_PLUS_II_JP.id)) {
                binding.ivConnectDevice.setImageResource(R.mipmap.img_connecting_ally_plus_ii);
            } else if (selectDeviceId.equals(ProductId.ROAM_NC.id)) {
                binding.ivConnectDevice.setImageResource(R.mipmap.img_connecting_roam_nc);
            } else if (selectDeviceId.equals(ProductId.ROAM_SPORT.id)) {
                binding.ivConnectDevice.setImageResource(R.mipmap.img_connecting_roam_sport);
            } else if (selectDeviceId.equals(ProductId.ET_10.id)) {
                binding.ivConnectDevice.setImageResource(R.mipmap.img_connecting_et10);
            } else if (selectDeviceId.equals(ProductId.Garvolin_SENSE.id)) {
                binding.ivConnectDevice.setImageResource(R.mipmap.img_connecting_sense);
            } else if (selectDeviceId.equals(ProductId.ARC_III_MUSIC.id)
                    || selectDeviceId.equals(ProductId.ARC_III_MUSIC_PRO.id)
                    || selectDeviceId.equals(ProductId.ARC_III_SPORT.id)
                    || selectDeviceId.equals(ProductId.ARC_III_SPORT_PRO.id)
                    || selectDeviceId.equals(ProductId.ARC_III_SPORT_MAX.id)
                    || selectDeviceId.equals(ProductId.ARC_III_GAME.id)
                    || selectDeviceId.equals(ProductId.ARC_III_YOUNG.id)) {
                binding.ivConnectDevice.setImageResource(R.mipmap.img_connecting_arc3);
            }
        }
    }

    /**
     * connectState false means pairing is in progress and the button reads Cancel. True with
     * success shows Connected and OK. True without success shows the failure text, the warning
     * tip, the failed icon and Reconnect.
     */
    public void setWarningUi(boolean connectState, boolean connectSuccess) {
        // Returns without touching any view or connectState while the fragment is not visible, so
        // the stored state keeps its old value.
        if (!isVisible()) {
            return;
        }
        setConnectDeviceImg(connectState, connectSuccess);
        binding.tvConnectState.setText(connectState ?
                getResources().getString(connectSuccess ? R.string.Connected : R.string.ParingFailed)
                : getString(R.string.Pairing));
        binding.tvWarningTips.setVisibility(connectState && !connectSuccess ? View.VISIBLE : View.INVISIBLE);
        binding.tvWarningTips.setText(getString(R.string.ParingFailedTips));
        binding.tvWarningTips.setTextColor(getResources().getColor(R.color.color_707070));
        binding.btReconnect.setVisibility(connectState ? View.VISIBLE : View.INVISIBLE);
        // The quick guide row is shown only for the seven ids of this one device family; for every
        // other id it stays invisible but keeps its space.
        if (selectDeviceId.equals(ProductId.ARC_III_MUSIC.id)
                || selectDeviceId.equals(ProductId.ARC_III_MUSIC_PRO.id)
                || selectDeviceId.equals(ProductId.ARC_III_SPORT.id)
                || selectDeviceId.equals(ProductId.ARC_III_SPORT_PRO.id)
                || selectDeviceId.equals(ProductId.ARC_III_SPORT_MAX.id)
                || selectDeviceId.equals(ProductId.ARC_III_GAME.id)
                || selectDeviceId.equals(ProductId.ARC_III_YOUNG.id)) {
            binding.rlQuickGuide.setVisibility(View.VISIBLE);
        } else {
            binding.rlQuickGuide.setVisibility(View.INVISIBLE);
        }
        // This overrides the visibility set a few lines above, so the button is visible in every
        // state this method draws.
        binding.btReconnect.setVisibility(View.VISIBLE);
        this.connectState = connectState;
        binding.btReconnect.setText(getString(connectState ? connectSuccess ? R.string.OK : R.string.Reconnect : R.string.Cancel));
        // Clears any no-permission or no-location view left over from setHasNoPermissions or
        // setNoLocation.
        binding.rlHasNoPermission.setVisibility(View.GONE);
        binding.btSetLocation.setVisibility(View.GONE);
        // The progress ring is reset both while pairing and after a failure; it keeps its state
        // only on success.
        if (!connectSuccess) {
            binding.pbConnecting.reset();
        }
        if (connectState && !connectSuccess) {
            binding.pbConnecting.setProgress(0);
            binding.pbConnecting.setShowBgCircle(true);
            binding.ivConnectState.setVisibility(View.VISIBLE);
            binding.ivConnectState.setImageResource(R.mipmap.icon_pair_failed);
        } else {
            binding.ivConnectState.setVisibility(View.GONE);
        }
    }

    /**
     * The message depends on API level and grants. Below API 33 without location, the location
     * message is used. From API 31 without scan permission, the Bluetooth message is used.
     * Otherwise the generic text is used, with the location permission name appended if location
     * is still missing. Example: API 34 with scan granted and location missing gives the generic
     * text plus the location name.
     */
    public void setHasNoPermissions() {
        if (binding != null) {
            binding.tvWarningTips.setVisibility(View.VISIBLE);
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && !PermissionUtil.hasLocation(context)) {
            binding.tvWarningTips.setText(getString(R.string.error_bluetooth_discovery_location_permissions_message));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !PermissionUtil.hasBleScan(context)) {
            binding.tvWarningTips.setText(getString(R.string.error_bluetooth_discovery_permissions_message));
        } else {
            binding.tvWarningTips.setText(getString(R.string.HasNoPermission));
            if (!PermissionUtil.hasLocation(context)) {
                binding.tvWarningTips.append(getString(R.string.SmartMaoHao) + getString(R.string.PermissionLocation));
            }
        }
        // Red text, no reconnect button and no guide. The remaining action is the settings row,
        // which opens the app's system settings through onClick.
        binding.tvWarningTips.setTextColor(getResources().getColor(R.color.color_FF0000));
        binding.btReconnect.setVisibility(View.INVISIBLE);
        binding.rlQuickGuide.setVisibility(View.INVISIBLE);
        binding.rlHasNoPermission.setVisibility(View.VISIBLE);

    }

    /**
     * Used when location services are switched off. It shows a red hint and the button that opens
     * the system location settings, and it hides the reconnect button and the guide row.
     */
    private void setNoLocation() {
        binding.tvWarningTips.setVisibility(View.VISIBLE);
        binding.tvWarningTips.setText(getString(R.string.CheckLocationServiceInfo));
        binding.tvWarningTips.setTextColor(getResources().getColor(R.color.color_FF0000));
        binding.btReconnect.setVisibility(View.INVISIBLE);
        binding.rlQuickGuide.setVisibility(View.INVISIBLE);
        binding.btSetLocation.setVisibility(View.VISIBLE);
    }
}
