/*
 * Shows image URLs as square grid cells, each sized to half the screen width after a fixed margin
 * is taken off. Images are loaded through Glide, and taps are reported by position to an optional
 * ViewOnclickListener. There is a single view type and a single holder class.
 */
package com.garvolin.connect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garvolin.connect.R;
import com.garvolin.library.util.DpUtil;

import java.util.ArrayList;

public class SystemScreenAdapter extends RecyclerView.Adapter {
    private Context context;
    private ArrayList<String> picList;
    private ViewOnclickListener viewOnclickListener;

    public SystemScreenAdapter(Context context, ArrayList<String> picList) {
        this.context = context;
        this.picList = picList;


    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root's XML layout params are not applied.
        // onBindViewHolder sets explicit square params instead.
        View view = LayoutInflater.from(context).inflate(R.layout.item_sysytem_screen, null, false);
        return new SystemScreenHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // 设置item的宽高
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Takes 30 dp (24 plus 2 times 3) off the screen width and halves the rest with integer
        // division. For example, on a 1080 px screen where 30 dp is 90 px, the result is (1080 -
        // 90) / 2 = 495 px per side.
        int w = (DpUtil.getScreenW(context) - DpUtil.dp2px(context, 24 + 3 * 2)) / 2;
        layoutParams.height = w;
        layoutParams.width = w;
        holder.itemView.setLayoutParams(layoutParams);
        // The click listener captures the position given to this bind and passes that number to
        // Go.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewOnclickListener != null) {
                    viewOnclickListener.Go(position);
                }
            }
        });

        // Only SystemScreenHolder instances are created, so this test passes for every bound row.
        if (holder instanceof SystemScreenHolder) {
            String picUrl = picList.get(position);
            ((SystemScreenHolder) holder).bindImageUri(picUrl);
        }
    }

    public void setViewOnclickListener(ViewOnclickListener viewOnclickListener) {
        this.viewOnclickListener = viewOnclickListener;
    }

    @Override
    public int getItemCount() {
        return picList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every item shares view type 0.
        return 0;
    }

    class SystemScreenHolder extends RecyclerView.ViewHolder {
        public ImageView ivImageScreen;

        public SystemScreenHolder(@NonNull View itemView) {
            super(itemView);
            ivImageScreen = itemView.findViewById(R.id.ivImageScreen);

        }

        /**
         * Uses the adapter's context for Glide, so image loads follow that context's lifecycle.
         */
        public void bindImageUri(String imageUrl) {
            Glide.with(context).load(imageUrl).into(ivImageScreen);
        }
    }

    /**
     * The callback receives the adapter position of the tapped image.
     */
    public interface ViewOnclickListener {
        public void Go(int position);
    }
}
