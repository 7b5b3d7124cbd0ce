/*
 * Shows a lottery welfare splash screen whose picture and button styling come either from a server
 * advert or from built-in resources. init chooses a cache directory and routes both buttons to
 * this activity's onClick. It then looks for the advert of type 2 in the shared MyApplication
 * lists; otherwise it applies fixed resource texts and colours. Finally it records in SettingsUtil
 * that the lottery picture has been shown. The Bluetooth callbacks do nothing here.
 */
package com.garvolin.connect.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.base.BluetoothActivityNew;
import com.garvolin.connect.bean.AdvertOpenBean;
import com.garvolin.connect.databinding.ActivityDelayServiceBinding;
import com.garvolin.connect.util.SettingsUtil;
import com.midetor.spplibrary.Command;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;

import java.io.File;

public class LotteryServiceActivity extends BluetoothActivityNew<ActivityDelayServiceBinding> implements View.OnClickListener {
    /**
     * Set in init to the external cache directory when external storage is mounted, and otherwise
     * to the app's internal cache directory.
     */
    File pathRoot;

    @Override
    public void init() {
        //获取本地缓存目录
        String sdStatus = Environment.getExternalStorageState();
        if (sdStatus.equals(Environment.MEDIA_MOUNTED)) {
            pathRoot = getExternalCacheDir();
        } else {
            pathRoot = getCacheDir();
        }
        binding.btWelfare.setOnClickListener(this);
        binding.tvSkip.setOnClickListener(this);
        //是否加载卡片福利广告
        boolean isAdvert =false;
        binding.ivWelfare.setImageResource(R.mipmap.img_lottery_service);
        // The advert is taken at the index where 2 sits in advertType, so advertType and
        // advertOpenBeanList must stay in the same order. For example, if advertType is [1, 2],
        // entry 1 of advertOpenBeanList is used.
        if (MyApplication.advertOpenBeanList.size() > 0) {
            if (MyApplication.advertType.contains(2)) {
                AdvertOpenBean advertOpenBean = MyApplication.advertOpenBeanList.get(MyApplication.advertType.indexOf(2));
                binding.btWelfare.setText(advertOpenBean.btnTitle);
                // Color.parseColor throws IllegalArgumentException on a colour string it cannot
                // parse, so each colour field of the advert must be a valid colour string such as
                // "#FFFFFF".
                binding.btWelfare.setTextColor(Color.parseColor(advertOpenBean.btnTitleColor));
                binding.btWelfare.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(advertOpenBean.btnBgColor)));
                binding.tvSkip.setTextColor(Color.parseColor(advertOpenBean.skipTitleColor));
                //优先加载网络图片
                Glide.with(this)
                        .load(advertOpenBean.picture)
                        .error(R.mipmap.img_lottery_service)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)//优先加载缓存
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)//加载图片原尺寸
                        .centerCrop()
                        .fitCenter()
                        .into(binding.ivWelfare);
                // Set only after all advert styling has been applied, so the default styling below
                // runs exactly when no type-2 advert was found.
                isAdvert = true;
            }
        }
        if (!isAdvert){
            binding.btWelfare.setText(getString(R.string.GetWelfare));
            binding.btWelfare.setTextColor(getResources().getColor(R.color.white));
            binding.btWelfare.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_A78E5B)));
            binding.tvSkip.setTextColor(getResources().getColor(R.color.color_1C1C1E));
        }
        // Written on every visit, whether the advert or the default picture was shown.
        SettingsUtil.save("has_show_lottery_pic", 1);
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, then this switch acts on the two buttons wired
        // in init.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btWelfare:
                // Opens LotteryActivity and leaves this screen on the back stack. Only Skip
                // finishes it.
                startActivity(new Intent(mContext, LotteryActivity.class));
                break;
            case R.id.tvSkip:
                finish();
                break;
        }
    }

    @Override
    public void receivePacketA(GaiaPacket gaiaPacketBLE, GaiaPacket gaiaPacketSPP) {

    }

    @Override
    public void receivePacketNew(V3Packet v3Packet) {

    }

    @Override
    public void receiveCommandA(Command command) {

    }

    @Override
    public void connectedA(String address, String name) {

    }

    @Override
    public void sppDisconnectedA() {

    }

    @Override
    public void sppConnectFailedA() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_delay_service;
    }

}
