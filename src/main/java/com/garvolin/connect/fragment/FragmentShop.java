/*
 * Shows a banner carousel built from the application-wide cache MyApplication.bannerMail. onResume
 * calls getBannerMail only when the cache is empty; a successful load replaces the cache and calls
 * initBanner, and a failed one shows a reload panel. With a filled cache, onResume builds the
 * banner directly unless hasRefreshMail is set. A banner tap either sends a mini program launch
 * request through the SDK's WXLaunchMiniProgram (jumpType 4) or opens jumpUrl with ACTION_VIEW
 * (jumpType 3).
 */
package com.garvolin.connect.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.adapter.BannerMailAdapter;
import com.garvolin.connect.base.BaseFragment;
import com.garvolin.connect.base.MainListener;
import com.garvolin.connect.bean.BannerBean;
import com.garvolin.connect.databinding.FragmentShopBinding;
import com.garvolin.connect.util.Constants;
import com.garvolin.connect.util.NetWorkUtil;
import com.garvolin.library.bean.BaseResult;
import com.garvolin.library.network.DefaultObserver;
import com.garvolin.library.util.StringUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.youth.banner.indicator.RectangleIndicator;

import java.util.List;

public class FragmentShop extends BaseFragment<FragmentShopBinding>{

    private List<BannerBean> bannerList;
    private BannerMailAdapter bannerMailAdapter;
    /**
     * Nothing shown changes this, so the banner starts at the adapter's real position for index 0.
     */
    private int currentPoi = 0;
    private MainListener mainListener;

    public FragmentShop() {
    }

    public FragmentShop(MainListener mainListener){
        this.mainListener = mainListener;
    }

    @Override
    protected FragmentShopBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentShopBinding.inflate(inflater, container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The reload button reports to this fragment's onClick.
        binding.noDataLayout.btnReload.setOnClickListener(this);
    }

    private void initBanner(){
        // This refers to the application-wide list itself, which getBannerMail clears and refills.
        bannerList = MyApplication.bannerMail;

        bannerMailAdapter = new BannerMailAdapter(mContext,bannerList);

        // The start position is set before the adapter is attached.
        binding.bannerMail.setStartPosition(bannerMailAdapter.getRealPosition(currentPoi));
        binding.bannerMail.setIndicator(new RectangleIndicator(mContext));

        bannerMailAdapter.setBannerMailClick(new BannerMailAdapter.BannerMailClickListener() {
            @Override
            public void clickMail(BannerBean bannerBean) {
                // Only jump types 4 and 3 act, and any other type ignores the tap.
                if (bannerBean.jumpType == 4){
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    // When ghAppId is empty, a fixed id string is sent instead.
                    req.userName = StringUtil.isEmpty(bannerBean.ghAppId) ? "gh_placeholder" : bannerBean.ghAppId; // 填小程序原始id
                    req.path = bannerBean.jumpUrl;////拉起小程序页面的可带参路径，不填默认拉起小程序首页
                    api.sendReq(req);
                }else if (bannerBean.jumpType == 3 && !StringUtil.isEmpty(bannerBean.jumpUrl)){
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(bannerBean.jumpUrl));
                    intent.setAction(Intent.ACTION_VIEW);
                    startActivity(intent); //此处可执行任意打开浏览器方式
                }
            }
        });

        binding.bannerMail.setAdapter(bannerMailAdapter);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The translucent status bar flag is added again on every resume.
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (MyApplication.bannerMail.size() == 0){
            getBannerMail();    // 获取商城轮播图
        } else {
            // When hasRefreshMail is true, neither branch runs and the banner is left as it was.
            if (!MyApplication.hasRefreshMail){
                // 无更新
                initBanner();   //初始化轮播图
            }
        }
    }

    private void getBannerMail(){
        // The second argument is 2 when Constants.currentTheme is 1 and 1 otherwise.
        // bindToLifecycle ties the request to this fragment's lifecycle.
        NetWorkUtil.getBannerList(
                3,             // 商城
                Constants.currentTheme == 1 ? 2 : 1,
                1,
                new DefaultObserver<BaseResult<List<BannerBean>>>(){
                    @Override
                    protected void onSuccess(BaseResult<List<BannerBean>> bannerBeanList) {
                        super.onSuccess(bannerBeanList);
                        binding.noDataLayout.getRoot().setVisibility(View.GONE);
                        binding.bannerMail.setVisibility(View.VISIBLE);
                        // Clearing before addAll replaces the cache instead of appending to it, so
                        // repeated reloads do not duplicate banners.
                        MyApplication.bannerMail.clear();
                        MyApplication.bannerMail.addAll(bannerBeanList.data);
                        // 初始化View
                        initBanner();
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        super.onFailed(code, msg);
                        // On failure the reload panel replaces the banner, and the cache is left
                        // untouched, so a later resume with a filled cache builds from it.
                        binding.noDataLayout.getRoot().setVisibility(View.VISIBLE);
                        binding.bannerMail.setVisibility(View.GONE);
                    }
                }, bindToLifecycle()
        );
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Only the reload button is handled here, and other ids are left to the base class.
        if (view.getId() == R.id.btnReload){
            getBannerMail();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name is set just before uploadPageInfo sends it.
        currentPage = "PAGE_GARVOLIN_SHOP";
        uploadPageInfo();
    }
}
