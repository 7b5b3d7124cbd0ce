/*
 * Shows BannerBean images in a RecyclerView, loading each bean's imgUrl into its row's ImageView
 * with Glide. A row tap is passed, with the bound position and bean, to an optional
 * BrandClickListener. The adapter keeps the caller's list by reference and never changes it.
 */
package com.garvolin.connect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garvolin.connect.R;
import com.garvolin.connect.bean.BannerBean;

import java.util.List;

public class BrandHistoryAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<BannerBean> bannerBeanList;

    public BrandHistoryAdapter(Context context, List<BannerBean> bannerBeanList) {
        this.context = context;
        this.bannerBeanList = bannerBeanList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_brand_history, parent, false);
        return new BrandHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof BrandHolder) {
            // Declared final so the anonymous click handler below can capture it.
            final BannerBean bannerBean = bannerBeanList.get(position);
            // Glide loads the image asynchronously; binding a reused holder to a new url starts a
            // new load into the same ImageView.
            Glide.with(context).load(bannerBean.imgUrl).into(((BrandHolder) holder).ivBrand);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read when the tap happens, so one set after binding still
                    // gets the tap; position is the value captured at bind time.
                    if (listener != null) listener.clickBrandItem(position,bannerBean);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return bannerBeanList.size();
    }


    class BrandHolder extends RecyclerView.ViewHolder {

        public ImageView ivBrand;

        public BrandHolder(View view) {
            super(view);
            ivBrand = view.findViewById(R.id.ivBrand);
        }
    }

    public interface BrandClickListener {
        void clickBrandItem(int position,BannerBean brandBean);
    }

    /**
     * Null until setBrandClickListener is called; until then a tap does nothing.
     */
    private BrandClickListener listener;

    public void setBrandClickListener(BrandClickListener listener) {
        this.listener = listener;
    }
}
