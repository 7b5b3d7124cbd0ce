package com.garvolin.connect.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.activity.arciii.FirmwareArcIIIActivity;
import com.garvolin.connect.base.BluetoothFragment;
import com.garvolin.connect.base.MainListener;
import com.garvolin.connect.bean.requestBean.HealthDataPostBean;
import com.garvolin.connect.bean.requestBean.HealthDataPostListBean;
import com.garvolin.connect.databinding.FragmentArciiiSportProMaxBinding;
import com.garvolin.connect.util.NetWorkUtil;
import com.garvolin.connect.util.OtaVersion;
import com.garvolin.connect.util.VersionUtil;
import com.garvolin.library.network.DefaultObserver;
import com.garvolin.library.util.BaseVersionUtil;
import com.garvolin.library.util.DateUtils;
import com.garvolin.library.util.JsonCacheUtil;
import com.garvolin.library.util.StringUtil;
import com.garvolin.library.util.VolumeChangeObserver;
import com.midetor.spplibrary.BLManager;
import com.midetor.spplibrary.ProductId;
import com.midetor.spplibrary.V5BLManager;
import java.util.ArrayList;
import java.util.List;

/**
 * Device page for the Arc III Sport Pro Max. It shows battery levels or times, firmware upgrade
 * prompts and health readings, and uploads hourly step counts.
 */
public class FragmentArcIIISportProMax extends BluetoothFragment<FragmentArciiiSportProMaxBinding> implements VolumeChangeObserver.VolumeChangeListener {

    private MainListener mainListener;
    /**
     * "-1" until a device is chosen. It is passed on when the connection drops.
     */
    private String selectDeviceId = "-1";
    private String otaContent;
    private String otaContentEn;
    private String otaContentJp;
    private String otaContentFt;
    private String otaContentFtTW;
    private String otaContentSk;
    private String otaUrl;
    private String modelName;
    private boolean forceOta;
    private String forceUpgradeVersion, onLineVersion;
    /**
     * -1 means no level reported yet. It and 0 are both drawn as disconnected.
     */
    private int batteryLeft = -1, batteryRight = -1, batteryCase = -1;
    private String deviceVersion = "0.0.1";
    private String batteryLeftTime, batteryRightTime;
    private boolean isTestingHeartRate = false, isTestingBloodOxygen = false;
    private boolean smartVoiceState = false;
    private int unwearingCount = 0, unwearingBOCount = 0, currentTimeHour = 0;

    private void checkBatteryPercentView() {
        //电量失联
        if (binding == null) return;
        binding.llBatteryLeft.setAlpha((batteryLeft == -1 || batteryLeft == 0) ? 0.3f : 1f);
        binding.viewBatteryL.setProgress(batteryLeft);
        binding.tvBatteryL.setText((batteryLeft == -1 || batteryLeft == 0) ? "" : batteryLeft + "%");
        binding.llBatteryRight.setAlpha((batteryRight == -1 || batteryRight == 0) ? 0.3f : 1f);
        binding.viewBatteryR.setProgress(batteryRight);
        binding.tvBatteryR.setText((batteryRight == -1 || batteryRight == 0) ? "" : batteryRight + "%");
        binding.llBatteryCenter.setAlpha((batteryCase == -1 || batteryCase == 0) ? 0.3f : 1f);
        binding.viewBatteryCenter.setProgress(batteryCase);
        binding.tvBatteryCenter.setText((batteryCase == -1 || batteryCase == 0) ? "" : batteryCase + "%");

        // The preview views are hidden only while both earbuds report a level other than -1 or 0.
        binding.preViewDolby.setVisibility((batteryLeft != -1 && batteryLeft != 0 && batteryRight != -1 && batteryRight != 0) ? View.GONE : View.VISIBLE);
        binding.preViewDolbyTrack.setVisibility((batteryLeft != -1 && batteryLeft != 0 && batteryRight != -1 && batteryRight != 0) ? View.GONE : View.VISIBLE);
        binding.preViewNC.setVisibility((batteryLeft != -1 && batteryLeft != 0 && batteryRight != -1 && batteryRight != 0) ? View.GONE : View.VISIBLE);
        binding.preViewSmartSport.setVisibility((batteryLeft != -1 && batteryLeft != 0 && batteryRight != -1 && batteryRight != 0) ? View.GONE : View.VISIBLE);
        binding.preViewDolbyMusic.setVisibility((batteryLeft != -1 && batteryLeft != 0 && batteryRight != -1 && batteryRight != 0) ? View.GONE : View.VISIBLE);
        binding.preViewDolbyMovie.setVisibility((batteryLeft != -1 && batteryLeft != 0 && batteryRight != -1 && batteryRight != 0) ? View.GONE : View.VISIBLE);
        // Only the left earbud gates this. When it is missing, commands 0x2A and 0x2D are sent
        // with payload 0x00, and the heart-rate and blood-oxygen timeouts, counters and testing
        // flags are reset.
        if (batteryLeft == -1 || batteryLeft == 0) {
            V5BLManager.getInstance().sendCommand(mContext, 0x2A, new byte[]{0x00});
            binding.loadingHeartRate.stopAnimation();
            binding.loadingHeartRate.setText("--", getString(R.string.UnitHeartRate));
            MyApplication.arc3HrTimeOut = 0;
            unwearingCount = 0;
            isTestingHeartRate = false;

            V5BLManager.getInstance().sendCommand(mContext, 0x2D, new byte[]{0x00});
            binding.loadingBloodOxygen.stopAnimation();
            binding.loadingBloodOxygen.setText("--", "SpO2");
            MyApplication.arc3OxTimeOut = 0;
            unwearingBOCount = 0;
            isTestingBloodOxygen = false;
        }
        //(固件小于2.6.1)歌曲模式
        if (binding.preViewDolbyMusic.getVisibility() == View.GONE) {
            // The last segment is pinned to ".1", so only the first two segments count. "2.5.9"
            // becomes "2.5.1", which is below 2.6.1, so the view is shown again. "2.6.0" becomes
            // "2.6.1", so it stays hidden. This must run after the visibility set above, which it
            // overrides.
            if (BaseVersionUtil.compareVersion(deviceVersion.substring(0, deviceVersion.lastIndexOf(".")) + ".1", "2.6.1") == -1) {
                binding.preViewDolbyMusic.setVisibility(View.VISIBLE);
            }
        }
        //(固件小于2.6.1)影院模式
        if (binding.preViewDolbyMovie.getVisibility() == View.GONE) {
            if (BaseVersionUtil.compareVersion(deviceVersion.substring(0, deviceVersion.lastIndexOf(".")) + ".1", "2.6.1") == -1) {
                binding.preViewDolbyMovie.setVisibility(View.VISIBLE);
            }
        }
    }

    private void checkBatteryTimeView() {
        if (binding == null) return;
        binding.tvBatteryL.setText(batteryLeftTime);
        binding.llBatteryLeft.setAlpha(StringUtil.isEmpty(batteryLeftTime) ? 0.3f : 1f);
        binding.tvBatteryR.setText(batteryRightTime);
        binding.llBatteryRight.setAlpha(StringUtil.isEmpty(batteryRightTime) ? 0.3f : 1f);

        binding.preViewDolby.setVisibility((!StringUtil.isEmpty(batteryLeftTime) && !StringUtil.isEmpty(batteryRightTime)) ? View.GONE : View.VISIBLE);
        binding.preViewDolbyTrack.setVisibility((!StringUtil.isEmpty(batteryLeftTime) && !StringUtil.isEmpty(batteryRightTime)) ? View.GONE : View.VISIBLE);
        binding.preViewNC.setVisibility((!StringUtil.isEmpty(batteryLeftTime) && !StringUtil.isEmpty(batteryRightTime)) ? View.GONE : View.VISIBLE);
        binding.preViewSmartSport.setVisibility((!StringUtil.isEmpty(batteryLeftTime) && !StringUtil.isEmpty(batteryRightTime)) ? View.GONE : View.VISIBLE);
        binding.preViewDolbyMusic.setVisibility((!StringUtil.isEmpty(batteryLeftTime) && !StringUtil.isEmpty(batteryRightTime)) ? View.GONE : View.VISIBLE);
        // This is the same condition as the lines above, written in inverted form.
        binding.preViewDolbyMovie.setVisibility((StringUtil.isEmpty(batteryLeftTime) || StringUtil.isEmpty(batteryRightTime)) ? View.VISIBLE : View.GONE);
        // An empty left time stops both measurements, just as a left level of -1 or 0 does in
        // checkBatteryPercentView.
        if (StringUtil.isEmpty(batteryLeftTime)) {
            V5BLManager.getInstance().sendCommand(mContext, 0x2A, new byte[]{0x00});
            binding.loadingHeartRate.stopAnimation();
            binding.loadingHeartRate.setText("--", getString(R.string.UnitHeartRate));
            MyApplication.arc3HrTimeOut = 0;
            unwearingCount = 0;
            isTestingHeartRate = false;

            V5BLManager.getInstance().sendCommand(mContext, 0x2D, new byte[]{0x00});
            binding.loadingBloodOxygen.stopAnimation();
            binding.loadingBloodOxygen.setText("--", "SpO2");
            MyApplication.arc3OxTimeOut = 0;
            unwearingBOCount = 0;
            isTestingBloodOxygen = false;
        }
    }

    private void getOta() {
        ProductId temp = ProductId.getById(BLManager.getInstance().productId);
        // An unknown product id falls back to ARC_III_SPORT_PRO, so modelName is never null here.
        if (temp == null) temp = ProductId.ARC_III_SPORT_PRO;
        modelName = temp.modelName;
        mainListener.getOtaVersion(modelName);
    }

    public void setOtaData(OtaVersion otaVersion) {
        forceOta = otaVersion.forceUpgrade;
        forceUpgradeVersion = otaVersion.forceUpgradeVersion;
        onLineVersion = otaVersion.version;
        otaUrl = otaVersion.downloadUrl;
        otaContent = otaVersion.content;
        otaContentEn = otaVersion.contentEn;
        otaContentJp = otaVersion.contentJp;
        otaContentFt = otaVersion.contentFt;
        otaContentSk = otaVersion.contentSk;
        otaContentFtTW = otaVersion.contentFtTW;
        // All fields must be set before checkVersion reads them. checkVersion may also raise
        // forceOta to true.
        checkVersion();
    }

    private void checkVersion() {
        if (StringUtil.isEmpty(onLineVersion) || StringUtil.isEmpty(deviceVersion)) return;
        // The device's last version segment replaces the online one, so only the leading segments
        // decide. With device "2.6.3" and online "2.7.0", "2.7.3" is compared. Both strings need a
        // dot, or substring throws. The rewritten value stays in onLineVersion and is what
        // goUpgrade passes on.
        String _version = deviceVersion.substring(deviceVersion.lastIndexOf("."));
        onLineVersion = onLineVersion.substring(0, onLineVersion.lastIndexOf(".")) + _version;
        if (VersionUtil.compareVersion(onLineVersion, deviceVersion) == 1) {
            binding.titleLayout.ivUpgradeFlag.setVisibility(View.VISIBLE);
            // A device below forceUpgradeVersion turns the upgrade into a forced one, even when
            // the server did not flag it.
            if (!StringUtil.isEmpty(forceUpgradeVersion) && VersionUtil.compareVersion(deviceVersion, forceUpgradeVersion) == -1) {
                forceOta = true;
            }
            //版本更新弹窗显示过滤
            List<String> cache = JsonCacheUtil.bufRead(mContext, "garvolin_device_version_show");
            List<String> addressCaches = new ArrayList<>();
            List<String> otaVersionCaches = new ArrayList<>();
            // Cache entries are "address_version". Addresses and versions are matched as separate
            // lists, not as pairs. An entry without "_" makes index 1 throw.
            for (String temp : cache) {
                addressCaches.add(temp.split("_")[0]);
                otaVersionCaches.add(temp.split("_")[1]);
            }
            // The dialog shows for an unseen address or version, and always when forced. The cache
            // only records the first sighting, so a forced upgrade keeps prompting.
            if (!addressCaches.contains(BLManager.getInstance().getAddress()) || !otaVersionCaches.contains(onLineVersion) || forceOta) {
                mainListener.showUpDialog(forceOta, BLManager.getInstance().productId, deviceVersion);
            }
            if (!addressCaches.contains(BLManager.getInstance().getAddress()) || !otaVersionCaches.contains(onLineVersion)) {
                JsonCacheUtil.bufWrite(mContext, BLManager.getInstance().getAddress() + "_" + onLineVersion, "garvolin_device_version_show", true);
            }
        } else {
            binding.titleLayout.ivUpgradeFlag.setVisibility(View.GONE);
        }
    }

    public void goUpgrade() {
        Intent intent = new Intent(mActivity, FirmwareArcIIIActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("ota_online_version", onLineVersion);
        bundle.putString("ota_now_version", deviceVersion);
        bundle.putString("ota_down_url", otaUrl);
        bundle.putString("ota_model_name", modelName);
        bundle.putString("ota_content_def", otaContent);
        bundle.putString("ota_content_en", otaContentEn);
        bundle.putBoolean("ota_force_state", forceOta);
        bundle.putString("ota_content_jp", otaContentJp);
        bundle.putString("ota_content_ft_hk", otaContentFt);
        bundle.putString("ota_content_ft_tw", otaContentFtTW);
        bundle.putString("ota_content_kr", otaContentSk);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void changeMotionControlState(int deviceState, boolean smartVoiceState) {
        binding.rlMotionControl.setSelected(smartVoiceState);
        binding.ivMotionControl.setSelected(smartVoiceState);
        binding.tvMotionControl.setTextColor(smartVoiceState ? getResources().getColor(R.color.white) : getResources().getColor(R.color.color_BAB8B8_70));
        // A deviceState of 0 dims the control. The selected look still follows smartVoiceState.
        if (deviceState == 0) {
            binding.rlMotionControl.setAlpha(0.5f);
        } else {
            binding.rlMotionControl.setAlpha(1f);
        }
    }

    private void changeTabText(TextView textView, boolean textSelect, int position) {
        if (textSelect) {
            textView.setTextColor(getResources().getColor(R.color.color_1C1C1E));
            textView.setTextSize(26);
        } else {
            textView.setTextColor(getResources().getColor(R.color.color_707070));
            textView.setTextSize(20);
        }
        // Position 0 shows the sport layout and 1 the function layout. Any other value hides both.
        binding.rlTabSportLayout.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        binding.rlTabFunctionLayout.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
    }

    private void changeVoiceControlState() {
        binding.tvSmartVoiceControl.setCompoundDrawablesWithIntrinsicBounds(smartVoiceState ? R.mipmap.icon_voice_control_enable : R.mipmap.icon_voice_control_disable, 0, 0, 0);
        binding.tvSmartVoiceControl.setTextColor(mContext.getResources().getColor(smartVoiceState ? R.color.color_1C1C1E : R.color.color_BAB8B8_70));
    }

    private void calculateSteps(byte[] steps) {
        List<HealthDataPostBean> healthDataPostBeans = new ArrayList<>();
        currentTimeHour = StringUtil.convert(steps[4]);
        //数据分割
        int offsetLength = steps.length - 6 * 24 * 2 - currentTimeHour * 2 - 2 * 12 - 2;
        int copyLength = 6 * 24 * 2 + currentTimeHour * 2 + 2;
        byte[] offsetBytes = new byte[copyLength];
        byte[][] speeds = new byte[6 * 24 + currentTimeHour + 1][2];
        System.arraycopy(steps, offsetLength, offsetBytes, 0, copyLength);
        for (int i = 0; i < speeds.length; i++) {
            System.arraycopy(offsetBytes, i * 2, speeds[i], 0, 2);
        }
        for (int i = 0; i < speeds.length; i++) {
            HealthDataPostBean bean = new HealthDataPostBean();
            byte[] dataBytes = new byte[4];
            byte[] speedsBT = speeds[i];
            dataBytes[0] = (byte) 0x00;
            dataBytes[1] = (byte) 0x00;
            // Each slot is stored low byte first, so the bytes are swapped into the big-endian
            // int. For example, bytes {0x10, 0x02} give 0x0210 = 528 steps.
            dataBytes[2] = speedsBT[1];
            dataBytes[3] = speedsBT[0];
            int startSteps = StringUtil.byteToIntBig(dataBytes);
            bean.stepCount = startSteps;
            // i / 24 picks the day and i % 24 the hour. Slots 0..23 are six days ago, and slot 150
            // is today at "06:00:00". The hour is zero-padded to two digits.
            bean.dateTime = DateUtils.getCalculatedMonthDayDate("yyyy-MM-dd", -(6 - i / 24)) + " " + (i % 24 > 9 ? (i % 24) : ("0" + (i % 24))) + ":00:00";
            healthDataPostBeans.add(bean);
        }
        HealthDataPostListBean steps1 = new HealthDataPostListBean();
        steps1.condList = new ArrayList<>();
        steps1.condList.addAll(healthDataPostBeans);
        steps1.dataType = 4;
        NetWorkUtil.addHealthData(steps1, new DefaultObserver<>(), bindToLifecycle());
    }

    @Override
    public void sppDisconnectedFragment() {
        // The upgrade dialog is cancelled before leaving, so it does not stay on screen after the
        // switch.
        mainListener.cancelUpDialog();
        mainListener.changeToFragment(3, selectDeviceId);
    }

}
