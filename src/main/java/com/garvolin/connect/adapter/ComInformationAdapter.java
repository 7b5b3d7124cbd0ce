/*
 * Adapts a list of CommunityInformationItemBean items to item_com_information rows, each holding
 * an image view and a text view. The item count comes straight from the list's size. Each bind
 * looks up the bean at its position.
 */
package com.garvolin.connect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garvolin.connect.R;
import com.garvolin.connect.bean.CommunityInformationItemBean;

import java.util.List;

public class ComInformationAdapter extends RecyclerView.Adapter<ComInformationAdapter.ComInformationHolder> {
    private Context context;
    private List<CommunityInformationItemBean> communityInformationItemBeanList;

    public ComInformationAdapter(Context context, List<CommunityInformationItemBean> communityInformationItemBeanList) {
        this.context = context;
        // The list is kept by reference, so later changes show only after a notify call.
        this.communityInformationItemBeanList = communityInformationItemBeanList;
    }


    @NonNull
    @Override
    public ComInformationHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row its layout params
        // from the parent without adding it. The RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_com_information, parent, false);
        return new ComInformationHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ComInformationHolder holder, int position) {
        CommunityInformationItemBean communityInformationItemBean = communityInformationItemBeanList.get(position);
    }

    @Override
    public int getItemCount() {
        return communityInformationItemBeanList.size();
    }

    class ComInformationHolder extends RecyclerView.ViewHolder {
        public ImageView ivContent;
        public TextView tvContent;

        public ComInformationHolder(@NonNull View itemView) {
            super(itemView);
            // Both views are found once per holder and reused whenever the row is recycled.
            ivContent = itemView.findViewById(R.id.ivContent);
            tvContent = itemView.findViewById(R.id.tvContent);

        }
    }
}
