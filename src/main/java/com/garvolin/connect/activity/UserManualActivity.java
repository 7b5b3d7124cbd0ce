/*
 * Shows a product's quick-start manual as a swipeable banner of images fetched from the network.
 * init() reads the "come" extra, and getManuals() uses it as the key into
 * MyApplication.qsgFaqIdMap. It sends the result, along with a language code and a theme code, to
 * NetWorkUtil.getManuals. A non-empty list of image URLs is loaded into the banner through Glide;
 * an empty list or a failed request shows the no-data view instead.
 */
package com.garvolin.connect.activity;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.base.BluetoothActivityNew;
import com.garvolin.connect.databinding.ActivityUserManualBinding;
import com.garvolin.connect.util.Constants;
import com.garvolin.connect.util.NetWorkUtil;
import com.garvolin.library.bean.BaseResult;
import com.garvolin.library.network.DefaultObserver;
import com.garvolin.library.util.ToastUtil;
import com.midetor.spplibrary.Command;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * User manual activity
 * 用户使用手册
 */
public class UserManualActivity extends BluetoothActivityNew<ActivityUserManualBinding> {
    /**
     * Set only after a non-empty response, as a fresh copy each time, and handed to the banner
     * adapter.
     */
    private List<String> qsgList;
    private String come;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_manual;
    }

    @Override
    public void init() {
        // If reading the extra throws, the stack trace is printed and come stays null.
        try {
            come = getIntent().getStringExtra("come");
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.titleLayout.tvTitle.setText(getString(R.string.UserManual));
        binding.titleLayout.ibBack.setOnClickListener(this);
        binding.bannerQsg.setIndicator(binding.bannerIndicator, false);

        getManuals();
    }

    private void getManuals() {
        // 根据语言 设置图片
        int language = 2;
        if (MyApplication.languageTag == MyApplication.CHINESE) {
            language = 1;
        } else if (MyApplication.languageTag == MyApplication.JAPANESE) {
            language = 3;
        } else if (MyApplication.languageTag == MyApplication.KOREAN) {
            language = 4;
        } else if (MyApplication.languageTag == MyApplication.FRENCH) {
            language = 6;
        } else if (MyApplication.languageTag == MyApplication.SPANISH) {
            language = 7;
        }

        // The theme code is 1 when Constants.currentTheme is 1 and 2 for any other theme.
        // bindToLifecycle() ties the request to this activity's lifecycle.
        NetWorkUtil.getManuals(MyApplication.qsgFaqIdMap.get(come),
                language, Constants.currentTheme == 1 ? 1 : 2,
                new DefaultObserver<BaseResult<List<String>>>() {
                    @Override
                    protected void onSuccess(BaseResult<List<String>> manualResult) {
                        super.onSuccess(manualResult);
                        // An empty list leaves the banner without an adapter and only shows the
                        // no-data text.
                        if (manualResult.data.size() == 0) {
                            binding.tvNoData.setVisibility(View.VISIBLE);
                        } else {
                            binding.tvNoData.setVisibility(View.GONE);
                            qsgList = new ArrayList<>();
                            qsgList.addAll(manualResult.data);
                            // Each URL is drawn FIT_CENTER through Glide with automatic disk
                            // caching. The false argument turns off the banner's infinite loop,
                            // and the lifecycle observer makes the banner follow this activity's
                            // lifecycle.
                            binding.bannerQsg.setAdapter(new BannerImageAdapter<String>(qsgList) {
                                @Override
                                public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                                    holder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                    Glide.with(holder.itemView).load(data)
                                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                            .into(holder.imageView);
                                }
                            }, false).addBannerLifecycleObserver(UserManualActivity.this);
                        }
                    }

                    @Override
                    protected void onFailed(int errorCode, String desAddress) {
                        super.onFailed(errorCode, desAddress);
                        // On failure, the no-data text appears along with a connectivity toast,
                        // and the banner keeps whatever it already showed.
                        binding.tvNoData.setVisibility(View.VISIBLE);
                        ToastUtil.show(getString(R.string.check_internet));
                    }
                }, bindToLifecycle());
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.ibBack) {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // currentPage is assigned before uploadPageInfo() so that call reports this page.
        currentPage = "PAGE_GARVOLIN_QSG";
        uploadPageInfo();
    }

    /**
     * The Bluetooth callbacks below do nothing, so this page ignores connection changes and device
     * traffic.
     */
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
    public void connectedA(String name, String address) {

    }

    @Override
    public void receivePacketA(GaiaPacket receivePacket, GaiaPacket sendPacket) {

    }

    @Override
    public void receivePacketNew(V3Packet v3Packet) {

    }
}
