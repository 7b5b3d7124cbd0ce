/*
 * Lists shop products in a zig-zag layout: rows at even positions show the image on the left with
 * right-aligned text, and rows at odd positions show it on the right with left-aligned text. Each
 * bind loads the product image into both image views through Glide, hides one of them, and
 * attaches a click handler that passes the row's product to the listener set by
 * setShopProductClickListener. The constructor keeps the caller's list reference, so later changes
 * to that list show once the adapter is notified.
 */
package com.garvolin.connect.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garvolin.connect.R;
import com.garvolin.connect.bean.responseBean.ShopProductBean;

import java.util.List;

public class ShopListAdapter extends RecyclerView.Adapter<ShopListAdapter.ShopListHolder> {
    private Context context;
    /**
     * The same list object the caller passed in; it is not copied.
     */
    private List<ShopProductBean> shopProductBeanList;

    private ShopProductClickListener shopProductClickListener;

    public ShopListAdapter(Context context, List<ShopProductBean> shopProductBeanList) {
        this.context = context;
        this.shopProductBeanList = shopProductBeanList;
    }

    @NonNull
    @Override
    public ShopListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shop_list, parent, false);
        return new ShopListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ShopListHolder holder, int position) {
        ShopProductBean shopProductBean = shopProductBeanList.get(position);
        // Both image views load the same URL, so whichever one stays visible already has the
        // picture. If the load fails, the default avatar drawable is shown instead.
        Glide.with(context).load(shopProductBean.prodImg).error(R.mipmap.img_avatar_default_login).into(holder.ivProductLeft);
        Glide.with(context).load(shopProductBean.prodImg).error(R.mipmap.img_avatar_default_login).into(holder.ivProductRight);
        holder.tvProName.setText(shopProductBean.prodName);
        holder.tvProTitle.setText(shopProductBean.prodTitle);
        holder.tvSellPoint.setText(shopProductBean.sellPoint);
        // For example, positions 0 and 2 get the left image, and positions 1 and 3 get the right
        // image. Both branches set every view's visibility and gravity, so a recycled holder never
        // keeps the alignment of its previous row.
        if (position % 2 == 0) {
            holder.ivProductLeft.setVisibility(View.VISIBLE);
            holder.ivProductRight.setVisibility(View.GONE);
            holder.llProContent.setGravity(Gravity.RIGHT);
            holder.tvProName.setGravity(Gravity.RIGHT);
            holder.tvProTitle.setGravity(Gravity.RIGHT);
            holder.tvSellPoint.setGravity(Gravity.RIGHT);
        } else {
            holder.ivProductLeft.setVisibility(View.GONE);
            holder.ivProductRight.setVisibility(View.VISIBLE);
            holder.llProContent.setGravity(Gravity.LEFT);
            holder.tvProName.setGravity(Gravity.LEFT);
            holder.tvProTitle.setGravity(Gravity.LEFT);
            holder.tvSellPoint.setGravity(Gravity.LEFT);
        }

        // A new listener is created on each bind and captures this row's bean. The field is read
        // at click time, so a listener set after binding still receives clicks, and a null
        // listener means taps are ignored.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shopProductClickListener != null) {
                    shopProductClickListener.clickProductItem(shopProductBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return shopProductBeanList.size();
    }

    /**
     * Can be called at any time; it replaces any earlier listener.
     */
    public void setShopProductClickListener(ShopProductClickListener shopProductClickListener) {
        this.shopProductClickListener = shopProductClickListener;
    }

    /**
     * Callback for a tapped row; it receives the bound product object itself.
     */
    public interface ShopProductClickListener {
        public void clickProductItem(ShopProductBean shopProductBean);
    }

    /**
     * Non-static inner class holding the six views that each bind sets.
     */
    class ShopListHolder extends RecyclerView.ViewHolder {
        public LinearLayout llProContent;
        public ImageView ivProductLeft;
        public TextView tvProName;
        public TextView tvProTitle;
        public TextView tvSellPoint;
        public ImageView ivProductRight;

        public ShopListHolder(@NonNull View itemView) {
            super(itemView);
            llProContent = itemView.findViewById(R.id.llProContent);
            ivProductLeft = itemView.findViewById(R.id.ivProductLeft);
            tvProName = itemView.findViewById(R.id.tvProName);
            tvProTitle = itemView.findViewById(R.id.tvProTitle);
            tvSellPoint = itemView.findViewById(R.id.tvSellPoint);
            ivProductRight = itemView.findViewById(R.id.ivProductRight);
        }
    }
}
