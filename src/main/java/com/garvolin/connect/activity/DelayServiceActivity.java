/*
 * Shows a full-screen welfare advert with a button and a skip link, and refreshes the stored
 * advert for later launches. init takes the button text and colours from the MyApplication advert
 * at the index of 1 in advertType, or from app resources when there is none. It then shows the
 * image saved in the cache folder, records that the advert was shown and requests the latest
 * advert. getOpenAdvert replaces the stored entry, and downloadAdImage writes the new picture to
 * the file init reads. The button opens the advert link; the screen closes when that returns or
 * when skip is tapped.
 */
package com.garvolin.connect.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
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
import com.garvolin.connect.util.NetWorkUtil;
import com.garvolin.connect.util.SettingsUtil;
import com.garvolin.library.bean.BaseResult;
import com.garvolin.library.network.DefaultObserver;
import com.garvolin.library.util.StringUtil;
import com.midetor.spplibrary.Command;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DelayServiceActivity extends BluetoothActivityNew<ActivityDelayServiceBinding> {

    /**
     * Advert used for the button, or null when none was stored. onClick then uses a fixed link.
     */
    private AdvertOpenBean advertOpenBeanTemp;

    @Override
    public int getLayoutId() {
        return R.layout.activity_delay_service;
    }

    /**
     * This and the Bluetooth and packet callbacks below override BluetoothActivityNew and do
     * nothing on this screen.
     */
    @Override
    public void connectedA(String connectedBleAddress, String connectedDeviceName) {
        // 蓝牙连接回调
    }

    @Override
    public void sppDisconnectedA() {
    }

    @Override
    public void sppConnectFailedA() {
    }

    @Override
    public void receiveCommandA(Command command) {
    }

    @Override
    public void receivePacketNew(V3Packet v3Packet) {

    }

    @Override
    public void receivePacketA(GaiaPacket packet, GaiaPacket temp) {

    }

    /**
     * Cache folder chosen in init: external cache when storage is mounted, internal cache
     * otherwise. The advert image is kept in its ad subfolder.
     */
    File pathRoot;

    @Override
    public void init() {


        String sdPath = Environment.getExternalStorageState();
        if (sdPath.equals(Environment.MEDIA_MOUNTED)) {
            //sdcard还在
            pathRoot = getExternalCacheDir();
        } else {
            //sdcard没插上
            pathRoot = getCacheDir();
        }


        binding.btWelfare.setOnClickListener(this);
        binding.tvSkip.setOnClickListener(this);


        // The advert's index is the position of the first 1 in advertType, so both lists must stay
        // aligned index for index.
        if (MyApplication.advertOpenBeanList.size() > 0 && MyApplication.advertType.contains(1)) {
            AdvertOpenBean advertOpenBean = MyApplication.advertOpenBeanList.get(MyApplication.advertType.indexOf(1));
            advertOpenBeanTemp = advertOpenBean;
            binding.btWelfare.setText(advertOpenBean.btnTitle);
            // Color.parseColor throws IllegalArgumentException on a malformed string, so these
            // server colour values must parse.
            binding.btWelfare.setTextColor(Color.parseColor(advertOpenBean.btnTitleColor));
            binding.btWelfare.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(advertOpenBean.btnBgColor)));
            binding.tvSkip.setTextColor(Color.parseColor(advertOpenBean.skipTitleColor));

            // This network load targets the same view as the local-file load below, which replaces
            // it.
            Glide.with(this)
                    .load(advertOpenBean.picture)
                    .error(R.mipmap.img_lottery_service)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .centerCrop()
                    .fitCenter()
                    .into(binding.ivWelfare);
        } else {
            binding.btWelfare.setText(getString(R.string.GetWelfare));
            binding.btWelfare.setTextColor(getResources().getColor(R.color.white));
            binding.btWelfare.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_A78E5B)));
            binding.tvSkip.setTextColor(getResources().getColor(R.color.color_1C1C1E));
        }

        // decodeFile returns null when the file is missing or can't be decoded, as on a first
        // launch; Glide then shows the error image.
        Bitmap bitmapLocal = BitmapFactory.decodeFile(pathRoot + "/ad/" + "openAd" + ".png");

        Glide.with(this)
                .load(bitmapLocal)
                .error(R.mipmap.img_delay_service)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .centerCrop()
                .fitCenter()
                .into(binding.ivWelfare);


        SettingsUtil.save("has_show_ad_pic", 1);


        // The latest advert is requested after display, so a new image only appears on a later
        // launch.
        getOpenAdvert();

    }

    private void getOpenAdvert() {
        // 获取最新数据并更新,保存到固定位置
        NetWorkUtil.getAdvertOpen(new DefaultObserver<BaseResult<AdvertOpenBean>>() {
            @Override
            protected void onSuccess(BaseResult<AdvertOpenBean> baseStringResult) {
                super.onSuccess(baseStringResult);
                // Replaces the stored advert in place: remove at the index of 1 in advertType,
                // then insert a fresh copy at that same index, so the lists stay aligned. When no
                // entry existed, nothing is added.
                if (MyApplication.advertOpenBeanList.size() > 0 && MyApplication.advertType.contains(1)) {
                    MyApplication.advertOpenBeanList.remove(MyApplication.advertType.indexOf(1));
                    AdvertOpenBean advertOpenBean = new AdvertOpenBean();
                    advertOpenBean.isShow = baseStringResult.data.isShow;
                    advertOpenBean.picture = baseStringResult.data.picture;
                    advertOpenBean.btnTitle = baseStringResult.data.btnTitle;
                    advertOpenBean.btnTitleColor = baseStringResult.data.btnTitleColor;
                    advertOpenBean.btnBgColor = baseStringResult.data.btnBgColor;
                    advertOpenBean.customerLink = baseStringResult.data.customerLink;
                    advertOpenBean.skipTitleColor = baseStringResult.data.skipTitleColor;

                    MyApplication.advertOpenBeanList.add(MyApplication.advertType.indexOf(1), advertOpenBean);
                }


                // The picture is downloaded whether or not a stored entry was replaced.
                downloadAdImage(baseStringResult.data.picture);
            }

            @Override
            protected void onFailed(int code, String errorMsg) {
                super.onFailed(code, errorMsg);


            }
        }, bindToLifecycle());
    }


    /**
     * Fetches the image asynchronously with OkHttp, and the callbacks run off the main thread. A
     * failed request is ignored, so the file from an earlier download stays.
     */
    private void downloadAdImage(String url) {
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .get()
                .url(url)
                .build();

        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Bitmap bitmap;
                try {
                    // The body is decoded before close, and the finally block closes the response
                    // even if decoding throws.
                    bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                } finally {
                    response.close();
                }
                // 返回内容不是图片时不保存
                if (bitmap == null) {
                    return;
                }
                // Creates pathRoot/ad when needed, the folder init reads from.
                File dirTemp = new File(pathRoot, "ad");
                if (!dirTemp.exists()) {
                    dirTemp.mkdir();
                }

                // Each successful download overwrites this file, which init shows on the next
                // launch.
                File command = new File(dirTemp, "openAd" + ".png");
                try {
                    BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(command));
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bufferedOutputStream);
                    bufferedOutputStream.flush();
                    bufferedOutputStream.close();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btWelfare:
                // Saves add_welfare as true before leaving for the link.
                SettingsUtil.save("add_welfare", true);

                // Uses the advert's customerLink when present, otherwise a fixed link.
                String customerLink = advertOpenBeanTemp == null || StringUtil.isEmpty(advertOpenBeanTemp.customerLink) ? "https://work.weixin.qq.com/ca/CUSTOMER_SERVICE_LINK_ID" : advertOpenBeanTemp.customerLink;
                // 领福利
                Intent action = new Intent();
                action.setData(Uri.parse(customerLink));
                action.setAction("android.intent.action.VIEW");
                // Request code 1 is matched in onActivityResult, which closes this screen when the
                // user comes back.
                startActivityForResult(action, 1);
                break;


            case R.id.tvSkip:

                finish();
                break;

            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1) {// 从领福利页面返回
            finish();
        }
    }
}
