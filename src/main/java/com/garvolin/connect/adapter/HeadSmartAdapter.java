/*
 * Shows a list of drawable resource ids as images, one per row, each bound through the holder's
 * bind method. There is one view type, so every row is inflated from the same layout.
 */
package com.garvolin.connect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garvolin.connect.R;

import java.util.List;

public class HeadSmartAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<Integer> smartPics;

    public HeadSmartAdapter(Context context, List<Integer> smartPics) {
        this.context = context;
        this.smartPics = smartPics;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_smart_info, parent, false);
        return new SmartHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The id is read before the type check; a null element in the list would throw
        // NullPointerException when unboxed here.
        int picId = smartPics.get(position);
        // onCreateViewHolder creates only SmartHolder, so this check always passes for this
        // adapter.
        if (holder instanceof SmartHolder) {
            ((SmartHolder) holder).bind(picId);
        }
    }

    @Override
    public int getItemCount() {
        return smartPics.size();
    }

    class SmartHolder extends RecyclerView.ViewHolder {
        public ImageView ivSmartPic;
        public SmartHolder(@NonNull View itemView) {
            super(itemView);
            ivSmartPic = itemView.findViewById(R.id.ivSmartPic);
        }

        /**
         * picId must be a drawable resource id; it is set synchronously, without an image-loading
         * library.
         */
        public void bind(int picId) {
            ivSmartPic.setImageResource(picId);
        }
    }
}
