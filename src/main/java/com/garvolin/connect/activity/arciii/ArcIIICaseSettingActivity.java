/*
 * Drives the settings screen for an earbud charging case over an established V5 Bluetooth link.
 * onResume sends queries for the case address, firmware version and either the wallpaper-slot
 * state (young variant) or the customer view value (other variants). receivePacketNew decodes each
 * reply on the UI thread into fields that later screens receive as Intent extras. The firmware
 * reply also triggers an OTA lookup whose result toggles the upgrade badge. Taps open the gallery
 * picker, system wallpapers, slot deletion, function manager or firmware screen, and a lost
 * connection sends the user back to MainActivity.
 */
package com.garvolin.connect.activity.arciii;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.garvolin.connect.R;
import com.garvolin.connect.activity.MainActivity;
import com.garvolin.connect.base.BluetoothActivityNew;
import com.garvolin.connect.dailog.CustomDialog;
import com.garvolin.connect.dailog.SetScreenDialog;
import com.garvolin.connect.databinding.ActivityArciiiCaseSettingBinding;
import com.garvolin.connect.util.Constants;
import com.garvolin.connect.util.NetWorkUtil;
import com.garvolin.connect.util.OtaVersion;
import com.garvolin.connect.util.SettingsUtil;
import com.garvolin.connect.util.VersionUtil;
import com.garvolin.library.APPLibrary;
import com.garvolin.library.bean.BaseResult;
import com.garvolin.library.network.DefaultObserver;
import com.garvolin.library.util.DeviceControlCode;
import com.garvolin.library.util.GlideEngine;
import com.garvolin.library.util.ImageFileCropEngine;
import com.garvolin.library.util.Network;
import com.garvolin.library.util.PermissionUtil;
import com.garvolin.library.util.StringUtil;
import com.garvolin.library.util.ToastUtil;
import com.luck.picture.lib.config.SelectModeConfig;
import com.midetor.spplibrary.BLManager;
import com.midetor.spplibrary.Command;
import com.midetor.spplibrary.ProductId;
import com.midetor.spplibrary.V5BLManager;
import com.midetor.spplibrary.ble.BleManager;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnCallbackListener;
import com.luck.picture.lib.interfaces.OnPermissionDeniedListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.ResponsePacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;
import com.tbruyelle.rxpermissions2.Permission;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import static com.midetor.spplibrary.v5.common.V5CommandIds.*;

public class ArcIIICaseSettingActivity extends BluetoothActivityNew<ActivityArciiiCaseSettingBinding> implements View.OnClickListener {

    String TAG = "ArcIIICaseSettingActivity";
    /**
     * OTA metadata filled by getOta from the server reply; it is forwarded unchanged to the
     * firmware screen when rlOta is tapped.
     */
    private boolean forceOta;
    private String onLineVersion, otaUrl, otaContent, otaContentEn, otaContentJp, otaContentFt, otaContentSk, otaContentFtTW, forceUpgradeVersion, modelName;
    /**
     * Starts at "0.0.0" so the first firmware reply in receivePacketNew compares against a floor
     * value; it is also overwritten by the firmware screen's result in onActivityResult.
     */
    private String time = "";
    private String deviceVersion = "0.0.0";
    /**
     * Wallpaper slot being edited: 0 from rlAutoScreen, 1 to 4 from the four slot images, passed
     * on to the picker and wallpaper screens.
     */
    private int currentSelect = 0;
    /**
     * Slot chosen for deletion, 1 to 4, read by showDelDialog to pick both the message and the bit
     * sent to the case.
     */
    private int currentDel = 0;
    /**
     * Case Bluetooth address as colon-separated hex, set from the ARC_III_GET_CASE_ADDRESS reply
     * and empty until that reply arrives.
     */
    private String caseAdr = "";
    private Bitmap bitmap;
    /**
     * Per-slot wallpaper state for the four young-variant slots: 0 and 1 come from bits of the
     * case's reply, and 3 is set locally while waiting to query again; upLoadScreen maps these to
     * icons.
     */
    private int[] status = {0, 0, 0, 0};
    private String permissionNote = "";
    private boolean[] permissionResult;
    /**
     * First byte of the ARC_III_GET_CUSTOMER_CASE_VIEW reply, handed to
     * FunctionManagerCaseViewActivity as the "Views" extra.
     */
    private int showView = 0;
    private static final int REQUEST_CODE = 999;
    /**
     * Used as both request code and expected result code when returning from
     * FirmwareArcIIICaseActivity.
     */
    private int REQUEST_OTA = 10;

    @Override
    public int getLayoutId() {
        return R.layout.activity_arciii_case_setting;
    }

    @Override
    public void init() {
        // Wires every tappable view to this activity's onClick, then sets slot visibility before
        // any device reply arrives.
        binding.titleLayout.tvTitle.setText(getString(R.string.Case));
        binding.titleLayout.ibRight.setVisibility(View.GONE);
        binding.titleLayout.tvRight.setVisibility(View.GONE);
        binding.titleLayout.ibBack.setOnClickListener(this);
        binding.rlAutoScreen.setOnClickListener(this);
        binding.rlOta.setOnClickListener(this);
        binding.ivScreenUpdate1.setOnClickListener(this);
        binding.ivScreenUpdate2.setOnClickListener(this);
        binding.ivScreenUpdate3.setOnClickListener(this);
        binding.ivScreenUpdate4.setOnClickListener(this);
        binding.ivDel1.setOnClickListener(this);
        binding.ivDel2.setOnClickListener(this);
        binding.ivDel3.setOnClickListener(this);
        binding.ivDel4.setOnClickListener(this);
        binding.rlFunctionManager.setOnClickListener(this);
        updateScreenView();
    }


    /**
     * Shows the four young-variant slot panels and hides the function manager when the connected
     * product is ARC_III_YOUNG; in every other case, including no connection or an empty product
     * id, the normal screen panel and function manager show instead.
     */
    private void updateScreenView() {
        if (V5BLManager.getInstance().isConnected() && !StringUtil.isEmpty(BLManager.getInstance().productId)) {
            if ((BLManager.getInstance().productId.equals(ProductId.ARC_III_YOUNG.id))) {
                binding.shadowNorScreen.setVisibility(View.GONE);
                binding.shadowStuScreen1.setVisibility(View.VISIBLE);
                binding.shadowStuScreen2.setVisibility(View.VISIBLE);
                binding.shadowStuScreen3.setVisibility(View.VISIBLE);
                binding.shadowStuScreen4.setVisibility(View.VISIBLE);
                binding.rlFunctionManager.setVisibility(View.GONE);
            } else {
                binding.shadowNorScreen.setVisibility(View.VISIBLE);
                binding.shadowStuScreen1.setVisibility(View.GONE);
                binding.shadowStuScreen2.setVisibility(View.GONE);
                binding.shadowStuScreen3.setVisibility(View.GONE);
                binding.shadowStuScreen4.setVisibility(View.GONE);
                binding.rlFunctionManager.setVisibility(View.VISIBLE);
            }
        } else {
            binding.shadowNorScreen.setVisibility(View.VISIBLE);
            binding.shadowStuScreen1.setVisibility(View.GONE);
            binding.shadowStuScreen2.setVisibility(View.GONE);
            binding.shadowStuScreen3.setVisibility(View.GONE);
            binding.shadowStuScreen4.setVisibility(View.GONE);
            binding.rlFunctionManager.setVisibility(View.VISIBLE);

        }
        Log.e(TAG, "updateScreenView: " + BLManager.getInstance().productId);

    }

    /**
     * Maps each status entry to its slot icon: 0 gives icon_img_no, 1 gives icon_img_have, and any
     * other value (such as 3 during a pending refresh) gives img_upload. A delete button appears
     * only beside a slot whose status is 1; INVISIBLE keeps its layout space.
     */
    private void upLoadScreen() {
        binding.ivScreenUpdate1.setImageResource(status[0] == 0 ? R.mipmap.icon_img_no : status[0] == 1 ? R.mipmap.icon_img_have : R.mipmap.img_upload);
        binding.ivScreenUpdate2.setImageResource(status[1] == 0 ? R.mipmap.icon_img_no : status[1] == 1 ? R.mipmap.icon_img_have : R.mipmap.img_upload);
        binding.ivScreenUpdate3.setImageResource(status[2] == 0 ? R.mipmap.icon_img_no : status[2] == 1 ? R.mipmap.icon_img_have : R.mipmap.img_upload);
        binding.ivScreenUpdate4.setImageResource(status[3] == 0 ? R.mipmap.icon_img_no : status[3] == 1 ? R.mipmap.icon_img_have : R.mipmap.img_upload);

        binding.ivDel1.setVisibility(status[0] == 1 ? View.VISIBLE : View.INVISIBLE);
        binding.ivDel2.setVisibility(status[1] == 1 ? View.VISIBLE : View.INVISIBLE);
        binding.ivDel3.setVisibility(status[2] == 1 ? View.VISIBLE : View.INVISIBLE);
        binding.ivDel4.setVisibility(status[3] == 1 ? View.VISIBLE : View.INVISIBLE);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Leaving at once when disconnected avoids sending commands or refreshing views for a
        // device that is gone.
        if (!V5BLManager.getInstance().isConnected()) {
            startActivity(new Intent(APPLibrary.getInstance().getContext(), MainActivity.class));
            finish();
            return;
        }

        // Each command here is answered asynchronously through receivePacketNew, so fields such as
        // caseAdr and deviceVersion may still hold old values when updateScreenView and getOta run
        // just below.
        if (V5BLManager.getInstance().isConnected() && !StringUtil.isEmpty(BLManager.getInstance().productId)) {
            // case address
            V5BLManager.getInstance().sendCommand(mContext, ARC_III_GET_CASE_ADDRESS);
            // firmware version
            V5BLManager.getInstance().sendCommand(mContext, ARC_III_GET_FIRMWARE, new byte[]{0x01});
            if (BLManager.getInstance().productId.equals(ProductId.ARC_III_YOUNG.id)) {
                // wallpaper state
                V5BLManager.getInstance().sendCommand(mContext, ARC_III_SET_CASE_WALLPAPER_STUDENT, new byte[]{0x04});
            } else {
                // function manager views
                V5BLManager.getInstance().sendCommand(mContext, ARC_III_GET_CUSTOMER_CASE_VIEW, new byte[]{0x00});
            }

        }

        updateScreenView();

        // Runs with the current deviceVersion; it runs again once the firmware reply has updated
        // that value.
        getOta();
    }

    /**
     * Picks the case model name from the connected product, then fetches the latest online OTA
     * record and shows ivUpgradeFlag when the online version is newer than deviceVersion.
     */
    private void getOta() {
        ProductId productId = ProductId.getById(BLManager.getInstance().productId);
        // The six non-young ARC III products share the ARC_III_CASE model; if the product matches
        // neither group, modelName keeps its previous value, which is null before any match.
        if (productId != null && (productId.equals(ProductId.ARC_III_MUSIC) || productId.equals(ProductId.ARC_III_MUSIC_PRO)
                || productId.equals(ProductId.ARC_III_SPORT) || productId.equals(ProductId.ARC_III_SPORT_MAX) || productId.equals(ProductId.ARC_III_SPORT_PRO) || productId.equals(ProductId.ARC_III_GAME))) {
            modelName = ProductId.ARC_III_CASE.modelName;
        } else if (productId != null && productId.equals(ProductId.ARC_III_YOUNG)) {
            modelName = ProductId.ARC_III_CASE_STU.modelName;
        }
        // Without a network the badge is left as it was and a toast asks the user to check the
        // internet.
        if (Network.getInstance().isConnected()) {
            NetWorkUtil.getEnduroOtaLast(modelName, new DefaultObserver<BaseResult<OtaVersion>>() {
                @Override
                protected void onSuccess(BaseResult<OtaVersion> result) {
                    super.onSuccess(result);
                    // Every OTA field is overwritten on each success, so the firmware screen
                    // always receives the most recent server record.
                    onLineVersion = result.data.version;
                    otaUrl = result.data.downloadUrl;
                    otaContent = result.data.content;
                    otaContentEn = result.data.contentEn;
                    forceOta = result.data.forceUpgrade;
                    forceUpgradeVersion = result.data.forceUpgradeVersion;
                    otaContentJp = result.data.contentJp;
                    otaContentFt = result.data.contentFt;
                    otaContentSk = result.data.contentSk;
                    otaContentFtTW = result.data.contentFtTW;
                    Log.e("HA", "onSuccess: " + deviceVersion);
                    // The badge shows only when the versions differ and VersionUtil.compareVersion
                    // returns 1 for the online one; for example, online "1.0.2" against device
                    // "1.0.1" shows it, while equal strings or an empty online version hide it.
                    if (!StringUtil.isEmpty(onLineVersion) && (!onLineVersion.equals(deviceVersion))) {
                        int compareVersion = VersionUtil.compareVersion(onLineVersion, deviceVersion);
                        if (compareVersion == 1) {
                            binding.ivUpgradeFlag.setVisibility(View.VISIBLE);
                        } else {
                            binding.ivUpgradeFlag.setVisibility(View.GONE);
                        }
                    } else {
                        binding.ivUpgradeFlag.setVisibility(View.GONE);
                    }

                }
            }, bindToLifecycle());
        } else {
            ToastUtil.show(getString(R.string.check_internet));
        }
    }

    /**
     * Asks the user whether the slot in currentSelect gets a gallery image (choice 0, through
     * selectCover) or a built-in wallpaper (choice 1, through SystemScreenActivity with the case
     * address and slot).
     */
    private void selectImg() {
        SetScreenDialog dialog = new SetScreenDialog(this, currentSelect);
        dialog.setConfirmListener(new SetScreenDialog.ConfirmListener() {
            @Override
            public void onConfirmClick(int select) {
                if (select == 0) {
                    selectCover();
                } else if (select == 1) {
                    Intent intent = new Intent(ArcIIICaseSettingActivity.this, SystemScreenActivity.class);
                    intent.putExtra("caseAdr", caseAdr);
                    intent.putExtra("currentSelect", currentSelect);
                    startActivity(intent);
                }
            }
        });
        dialog.show();
    }

    private void showDelDialog() {
        CustomDialog customDialog = new CustomDialog(mContext);
        customDialog.setTitleText(getResources().getString(R.string.TitleInfo));
        // Message is the word for "delete" followed by the slot's display name; a currentDel
        // outside 1 to 4 leaves just the word.
        String info = "删除";
        if (currentDel == 1) {
            info += getResources().getString(R.string.AutoScreen1);
        } else if (currentDel == 2) {
            info += getResources().getString(R.string.AutoScreen2);
        } else if (currentDel == 3) {
            info += getResources().getString(R.string.AutoScreen3);
        } else if (currentDel == 4) {
            info += getResources().getString(R.string.AutoScreen4);
        }
        customDialog.setMessage(info);
        customDialog.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });
        customDialog.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turns the slot number into a one-hot bit, matching the bit layout decoded from
                // the state reply: slot 3 gives 0x04, so the command payload is {0x02, 0x04}. Any
                // value other than 1 to 3 falls to 0x08, the fourth slot.
                int delValue;
                if (currentDel == 1) {
                    delValue = 0x01;
                } else if (currentDel == 2) {
                    delValue = 0x02;
                } else if (currentDel == 3) {
                    delValue = 0x04;
                } else {
                    delValue = 0x08;
                }
                V5BLManager.getInstance().sendCommand(mContext, ARC_III_SET_CASE_WALLPAPER_STUDENT, new byte[]{0x02, (byte) delValue});
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, then this switch acts on the ids wired in init.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ibBack:
                finish();
                break;
            case R.id.rlFunctionManager:
                Intent intent = new Intent(this, FunctionManagerCaseViewActivity.class);
                // showView is 0 until the customer view reply has arrived.
                intent.putExtra("Views", showView);
                startActivity(intent);
                break;
            case R.id.rlOta:
                Intent intent1 = new Intent(this, FirmwareArcIIICaseActivity.class);
                // Values come from the last getOta success and may be null if no reply has arrived
                // yet.
                intent1.putExtra("ota_online_version_case", onLineVersion);
                intent1.putExtra("ota_down_url_case", otaUrl);
                intent1.putExtra("ota_now_version_case", deviceVersion);
                intent1.putExtra("ota_model_name_case", modelName);
                intent1.putExtra("ota_content_def_case", otaContent);
                intent1.putExtra("ota_content_en_case", otaContentEn);
                intent1.putExtra("ota_force_state_case", forceOta);
                intent1.putExtra("ota_content_jp_case", otaContentJp);
                intent1.putExtra("ota_content_ft_hk_case", otaContentFt);
                intent1.putExtra("ota_content_ft_tw_case", otaContentFtTW);
                intent1.putExtra("ota_content_kr_case", otaContentSk);
                intent1.putExtra("caseAdr", caseAdr);
                // Started for a result so a completed upgrade can send back the new device
                // version.
                startActivityForResult(intent1, REQUEST_OTA);
                break;
            case R.id.ivScreenUpdate1:
                // Each slot tap records its number before selectImg so the dialog and the next
                // screen know which slot is being set.
                currentSelect = 1;
                selectImg();
                break;
            case R.id.ivScreenUpdate2:
                currentSelect = 2;
                selectImg();
                break;
            case R.id.ivScreenUpdate3:
                currentSelect = 3;
                selectImg();
                break;
            case R.id.ivScreenUpdate4:
                currentSelect = 4;
                selectImg();
                break;
            case R.id.rlAutoScreen:
                currentSelect = 0;
                selectImg();
                break;
            case R.id.ivDel1:
                // The slot number is stored before the dialog opens because its confirm handler
                // reads currentDel when tapped, not when created.
                currentDel = 1;
                showDelDialog();
                break;
            case R.id.ivDel2:
                currentDel = 2;
                showDelDialog();
                break;
            case R.id.ivDel3:
                currentDel = 3;
                showDelDialog();
                break;
            case R.id.ivDel4:
                currentDel = 4;
                showDelDialog();
                break;
        }
    }

    @Override
    public void receiveCommandA(Command command) {

    }

    @Override
    public void receivePacketA(GaiaPacket response, GaiaPacket request) {

    }

    @Override
    public void connectedA(String address, String name) {
        Log.e(TAG, "connectedA: ");
    }

    /**
     * Losing the link ends this screen and returns to MainActivity, the same path onResume takes
     * when not connected.
     */
    @Override
    public void sppDisconnectedA() {
        Log.e(TAG, "sppDisconnectedA: ");
        startActivity(new Intent(APPLibrary.getInstance().getContext(), MainActivity.class));
        finish();
    }

    @Override
    public void sppConnectFailedA() {

    }

    @Override
    public void receivePacketNew(V3Packet packet) {
        // Replies arrive off the UI thread; views are touched inside runOnUiThread, and nothing is
        // done once the activity is finishing.
        if (!isFinishing()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only response packets of the V5 feature are handled; other features and
                    // packet types are ignored.
                    if (packet.getFeature() == V5_FEATURE_ID) {
                        switch (packet.getType()) {
                            case RESPONSE:
                                ResponsePacket responsePacket = (ResponsePacket) packet;
                                byte[] temp = responsePacket.getData();
                                int mCurrentCommand = responsePacket.getCommand();
                                switch (mCurrentCommand) {
                                    case ARC_III_GET_CASE_ADDRESS:
                                        // A single zero byte means no address, so caseAdr keeps
                                        // its old value.
                                        String serialNoStr = StringUtil.bytesToHex(temp);
                                        if (!serialNoStr.equals("00")) {
                                            // Assumes at least six bytes; hex "112233445566"
                                            // becomes "11:22:33:44:55:66".
                                            String result = serialNoStr.substring(0, 2) + ":" +
                                                    serialNoStr.substring(2, 4) + ":" +
                                                    serialNoStr.substring(4, 6) + ":" +
                                                    serialNoStr.substring(6, 8) + ":" +
                                                    serialNoStr.substring(8, 10) + ":" +
                                                    serialNoStr.substring(10, 12);
                                            caseAdr = result;
                                        }
                                        break;
                                    case ARC_III_GET_CUSTOMER_CASE_VIEW:
                                        showView = temp[0];
                                        break;
                                    case ARC_III_SET_CASE_WALLPAPER_STUDENT:
                                        Log.e(TAG, "壁纸: " + StringUtil.bytesToHex(temp));
                                        // A first byte of 0x04 is the state reply whose second
                                        // byte holds one bit per slot.
                                        int valueState = temp[0];
                                        if (valueState == 0x04) {
                                            if (temp.length > 1) {
                                                // Bit n of the second byte becomes status[n]; for
                                                // example 0x05 gives status {1, 0, 1, 0}. Without a
                                                // second byte, status keeps its previous values and
                                                // only the icons are redrawn.
                                                status[0] = temp[1] & 0x01;
                                                status[1] = (temp[1] & 0x02) >> 1;
                                                status[2] = (temp[1] & 0x04) >> 2;
                                                status[3] = (temp[1] & 0x08) >> 3;
                                            }
                                            upLoadScreen();
                                        } else {
                                            // && binds tighter than ||, so this matches either a
                                            // reply longer than one byte starting with 0x00, or a
                                            // reply whose hex is exactly "FE".
                                            if (temp.length > 1 && valueState == 0x00 || StringUtil.bytesToHex(temp).equals("FE")) {
                                                // Every slot is set to 3 so upLoadScreen shows the
                                                // upload icon and hides the delete buttons until
                                                // fresh state arrives.
                                                status = new int[]{3, 3, 3, 3};
                                                upLoadScreen();
                                                // Five seconds later the state query is sent again;
                                                // its reply goes through the 0x04 branch above and
                                                // replaces the placeholder states.
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        V5BLManager.getInstance().sendCommand(mContext, ARC_III_SET_CASE_WALLPAPER_STUDENT, new byte[]{0x04});
                                                    }
                                                }, 5000);
                                            }
                                        }
                                        break;
                                    case ARC_III_GET_FIRMWARE:
                                        // The reply carries three three-byte versions; only v3 is
                                        // used, and v1 and v2 appear just in the log.
                                        String v1 = (int) temp[0] + "." + (int) temp[1] + "." + (int) temp[2];
                                        String v2 = (int) temp[3] + "." + (int) temp[4] + "." + (int) temp[5];
                                        String v3 = (int) temp[6] + "." + (int) temp[7] + "." + (int) temp[8];
                                        // The stored version moves to v3 only when compareVersion
                                        // returns 1 for v3 against it; from "0.0.0", bytes 1, 2, 3
                                        // give "1.2.3".
                                        deviceVersion = VersionUtil.compareVersion(v3, deviceVersion) == 1 ? v3 : deviceVersion;
                                        Log.d("wsz", "version=" + v1 + "=" + v2 + "=" + v3);
                                        // Rechecks OTA now that a real device version is known,
                                        // because the call from onResume may have used the
                                        // placeholder.
                                        getOta();
                                        // Publishes type, case version and the connected address
                                        // in shared Constants, then records a firmware-read event
                                        // with the brand name and version before
                                        // uploadDeviceControl(1).
                                        Constants.deviceType = ProductId.ARC_III_CASE.brandName;
                                        Constants.caseVersion = deviceVersion;
                                        Constants.blAddress = V5BLManager.getInstance().connectedAddress;
                                        deviceControlBean.actionCode = String.format(DeviceControlCode.READ_FW_VERSION.actionCode, ProductId.ARC_III_CASE.brandName);
                                        deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_FW_VERSION.actionDes, ProductId.ARC_III_CASE.brandName);
                                        deviceControlBean.actionResult = String.format(DeviceControlCode.READ_FW_VERSION.actionResult, deviceVersion);
                                        deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_FW_VERSION.actionResDes, deviceVersion);
                                        uploadDeviceControl(1);
                                        break;
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
            });
        }
    }

    /**
     * Tells the user that the earbuds and case are not connected; cancel closes this screen, and
     * retry dismisses the dialog and resends the wallpaper state query.
     */
    private void showConnectTip() {
        CustomDialog customDialog = new CustomDialog(mContext);
        customDialog.setTitleText(getResources().getString(R.string.tips));
        customDialog.setMessage("耳机与充电盒未连接，请连接后重试");
        customDialog.setLeftText(getResources().getString(R.string.cancel));
        customDialog.setRightText(getResources().getString(R.string.update_retry));
        customDialog.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
                finish();
            }
        });
        customDialog.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
                V5BLManager.getInstance().sendCommand(mContext, ARC_III_SET_CASE_WALLPAPER_STUDENT, new byte[]{0x04});
            }
        });
        customDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("HA", "onActivityResult: " + requestCode + "//" + resultCode);
        // Both codes must equal REQUEST_OTA, so a cancelled or otherwise finished firmware screen
        // leaves deviceVersion unchanged.
        if (requestCode == REQUEST_OTA && resultCode == REQUEST_OTA) {
            if (data != null) {
                deviceVersion = data.getStringExtra("deviceVersion");
            }
        }
    }

    /**
     * Opens a single-image gallery pick with a 386 by 320 crop if either image permission is
     * granted; otherwise it falls through to checkAlbum.
     */
    private void selectCover() {
        if (rxPermissions.isGranted(android.Manifest.permission.READ_MEDIA_IMAGES) || rxPermissions.isGranted(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PictureSelector.create(this)
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setCropEngine(new ImageFileCropEngine(386, 320))
                    .setPermissionDeniedListener(new OnPermissionDeniedListener() {
                        @Override
                        public void onDenied(Fragment fragment, String[] permissionArray, int requestCode, OnCallbackListener<Boolean> call) {
                        }
                    })
                    .setSelectionMode(SelectModeConfig.SINGLE)
                    .isDirectReturnSingle(true)
                    .setMaxSelectNum(1)
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            // Single selection with a maximum of one means the result holds one
                            // item, so index 0 is the pick.
                            LocalMedia localMedia = result.get(0);
                            String path = localMedia.getAvailablePath();
                            boolean isContent = PictureMimeType.isContent(path);
                            Log.d("wsz", isContent + "==" + (!localMedia.isCut()) + "--" + (!localMedia.isCompressed()));
                            // The decoded file is scaled to 386 by 320 again, so
                            // AutoScreenActivity receives that size whatever the crop engine
                            // produced.
                            bitmap = BitmapFactory.decodeFile(path);
                            Bitmap resizedBitmap = Bitmap.createScaledBitmap(bitmap, 386, 320, true);
                            bitmap = resizedBitmap;
                            Intent screenIntent = new Intent(mContext, AutoScreenActivity.class);
                            screenIntent.putExtra("bitmap", bitmap);
                            screenIntent.putExtra("caseAdr", caseAdr);
                            screenIntent.putExtra("currentSelect", currentSelect);
                            // type 1 marks the bitmap as a gallery pick; the slot and case address
                            // go with it.
                            screenIntent.putExtra("type", 1);
                            startActivity(screenIntent);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        } else {
            checkAlbum();
        }
    }

    /**
     * The first time ever, the saved flag is set and an explanatory dialog requests the permission
     * for this Android version; later calls skip the request and point the user to system
     * settings.
     */
    private void checkAlbum() {
        if (!SettingsUtil.get("permission_image", false)) {
            SettingsUtil.save("permission_image", true);
            // From Android 13 (TIRAMISU) media images need READ_MEDIA_IMAGES; older versions use
            // WRITE_EXTERNAL_STORAGE.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                showPermissionDialog(getString(R.string.PermissionReadImages) + getString(R.string.SmartMaoHao) + getString(R.string.PermissionReadImagesFunction), android.Manifest.permission.READ_MEDIA_IMAGES);
            } else {
                showPermissionDialog(getString(R.string.PermissionStorage) + getString(R.string.SmartMaoHao) + getString(R.string.PermissionStorageFunction), android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !rxPermissions.isGranted(android.Manifest.permission.READ_MEDIA_IMAGES)) {
            setHasNoPermission(android.Manifest.permission.READ_MEDIA_IMAGES);
        } else if (!rxPermissions.isGranted(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            setHasNoPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    private void showPermissionDialog(String content, String... permissions) {
        // One result slot per requested permission, all false until a grant arrives.
        permissionResult = new boolean[permissions.length];
        CustomDialog customDialog = new CustomDialog(this);
        customDialog.setTitleVisibility(getString(R.string.PermissionRequestTitle));
        customDialog.setMessage(getString(R.string.PermissionRequestContent) + "\n\n" + content + "\n" + getString(R.string.PermissionRefuseResult), 3);
        customDialog.show();
        customDialog.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.cancel();
            }
        });
        customDialog.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.cancel();
                // requestEach emits one result per permission; a slot becomes true only when the
                // emitted name matches and it was granted, and once true it stays true.
                rxPermissions.requestEach(permissions).subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        for (int i = 0; i < permissions.length; i++) {
                            if (!permissionResult[i]) {
                                permissionResult[i] = permission.name.equals(permissions[i]) ? permission.granted : false;
                            }
                        }
                        // 如果最后一个权限允许或者拒绝了，开始检查每个权限的处理结果
                        if (permission.name.equals(permissions[permissions.length - 1])) {
                            if (!checkPermissionResult(permissionResult)) {
                                setHasNoPermission(permissions[0]);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Builds the denial message from the permission's display name, used for both format
     * arguments; any other permission leaves the message empty. The confirm button hands off to
     * PermissionUtil.getAppDetailSettingIntent.
     */
    private void setHasNoPermission(String permission) {
        CustomDialog customDialog = new CustomDialog(this);
        customDialog.setTitleVisibility(getString(R.string.NoPermissionTitle));
        String message = "";
        if (permission.equals(android.Manifest.permission.READ_MEDIA_IMAGES)) {
            message = String.format(getString(R.string.NoPermissionContent), getString(R.string.PermissionReadImages), getString(R.string.PermissionReadImages));
        } else if (permission.equals(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            message = String.format(getString(R.string.NoPermissionContent), getString(R.string.PermissionStorage), getString(R.string.PermissionStorage));
        }
        customDialog.setMessage(message, 3);
        customDialog.show();
        customDialog.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.cancel();
            }
        });
        customDialog.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.cancel();
                PermissionUtil.getAppDetailSettingIntent(ArcIIICaseSettingActivity.this);
            }
        });
    }

    /**
     * Returns true only when every entry is true; an empty array returns true.
     */
    private boolean checkPermissionResult(boolean[] permissionResult) {
        for (boolean result : permissionResult) {
            if (!result) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any BleManager connection when this screen is destroyed; the V5BLManager link is
        // left as it is.
        if (BleManager.getInstance().isConnected()) {
            BleManager.getInstance().disconnect();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // currentPage is set before uploadPageInfo so the report carries this screen's page key.
        currentPage = "PAGE_GARVOLIN_CHARING_CASE";
        uploadPageInfo();
    }


}
