/*
 * Supplies the image pages for a community banner carousel built on the youth banner library's
 * BannerAdapter. Each page is a full-size ImageView created in code. Each bind loads the bean's
 * imgUrl into that view with Glide and applies rounded corners.
 */
package com.garvolin.connect.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.garvolin.connect.bean.BannerBean;
import com.garvolin.library.util.DpUtil;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class BannerCommunityAdapter extends BannerAdapter<BannerBean, BannerCommunityAdapter.BannerHolder> {
    private Context context;

    public BannerCommunityAdapter(Context context, List<BannerBean> datas) {
        super(datas);
        this.context = context;
    }

    @Override
    public BannerHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new BannerHolder(imageView);
    }

    @Override
    public void onBindView(BannerHolder holder, BannerBean data, int position, int size) {
        RequestOptions options = new RequestOptions();
        // The corner radius is 6 dp, converted to pixels by DpUtil.dp2px for this context.
        options = RequestOptions.bitmapTransform(new RoundedCorners(DpUtil.dp2px(context, 6)));
        Glide.with(context).load(data.imgUrl).apply(options).into(holder.imageView);
    }

    class BannerHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public BannerHolder(@NonNull View view) {
            super(view);
            // The cast holds because onCreateHolder always passes an ImageView as the item view.
            this.imageView = (ImageView) view;
        }
    }
}
