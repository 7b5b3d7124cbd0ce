/*
 * Shows a brand story image banner that is refilled from the network each time the screen resumes.
 * init makes an empty list and attaches the indicator and lifecycle observer. onResume then calls
 * getBrandList, which turns the app language and theme into request codes. On success it replaces
 * the list contents and sets a new Glide-backed adapter. Failures go only to the base observer, so
 * the previous banner stays in place, and each pause reports the page view.
 */
package com.garvolin.connect.activity;

import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.base.BaseActivityNew;
import com.garvolin.connect.bean.BannerBean;
import com.garvolin.connect.databinding.ActivityBrandHistoryBinding;
import com.garvolin.connect.util.Constants;
import com.garvolin.connect.util.NetWorkUtil;
import com.garvolin.library.bean.BaseResult;
import com.garvolin.library.network.DefaultObserver;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.ArrayList;
import java.util.List;

public class BrandHistoryActivity extends BaseActivityNew<ActivityBrandHistoryBinding> {

    private List<BannerBean> bannerBeanList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_brand_history;
    }

    @Override
    public void init() {
        binding.titleLayout.ibBack.setOnClickListener(this);
        binding.titleLayout.tvTitle.setText(getString(R.string.BrandStory));

        // Created once here. The success callback clears and refills this same list rather than
        // replacing it.
        bannerBeanList = new ArrayList<>();

        binding.bannerBrandStory.setIndicator(binding.bannerIndicator, false);
        // Ties the banner to this activity's lifecycle.
        binding.bannerBrandStory.addBannerLifecycleObserver(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.ibBack) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to the screen requests the list again.
        getBrandList();
    }

    /**
     * The language code maps CHINESE to 1, JAPANESE to 3, KOREAN to 4, FRENCH to 6 and SPANISH to
     * 7. Any tag not listed falls through every test to 2.
     */
    private void getBrandList() {
        // Map the app language tag to the language code expected by the banner API
        int language = MyApplication.languageTag == MyApplication.CHINESE ? 1 : (MyApplication.languageTag != MyApplication.JAPANESE ? (MyApplication.languageTag == MyApplication.KOREAN ? 4 : (MyApplication.languageTag == MyApplication.FRENCH ? 6 : (MyApplication.languageTag == MyApplication.SPANISH ? 7 : 2))) : 3);
        // currentTheme 1 sends 2, and any other theme sends 1. bindToLifecycle ties the request to
        // this activity's lifecycle.
        NetWorkUtil.getBannerList(2, Constants.currentTheme == 1 ? 2 : 1,
                language, new DefaultObserver<BaseResult<List<BannerBean>>>() {
                    @Override
                    protected void onSuccess(BaseResult<List<BannerBean>> result) {
                        super.onSuccess(result);
                        // Clearing before addAll keeps a repeated resume from stacking a second
                        // copy of the entries.
                        bannerBeanList.clear();
                        bannerBeanList.addAll(result.data);
                        // Each success builds a new adapter over the same shared list.
                        binding.bannerBrandStory.setAdapter(new BannerImageAdapter<BannerBean>(bannerBeanList) {
                                                                @Override
                                                                public void onBindView(BannerImageHolder holder, BannerBean data, int position, int size) {
                                                                    // Loads each entry's imgUrl into the holder's image
                                                                    // view. AUTOMATIC lets Glide choose the disk caching
                                                                    // for each source.
                                                                    Glide.with(holder.itemView)
                                                                            .load(data.imgUrl)
                                                                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                                                            .into(holder.imageView);
                                                                }
                                                            }, false);
                    }

                    @Override
                    protected void onFailed(int statusCode, String errorMessage) {
                        // Only the base handling runs. The list and adapter are not touched, so a
                        // banner from an earlier success stays visible.
                        super.onFailed(statusCode, errorMessage);
                    }
                }, bindToLifecycle());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Set right before uploadPageInfo so the report carries this screen's page code.
        currentPage = "PAGE_GARVOLIN_BRAND_STORY";
        uploadPageInfo();
    }
}
