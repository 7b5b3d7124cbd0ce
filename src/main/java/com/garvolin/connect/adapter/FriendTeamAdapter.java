/*
 * Lists entries with an image and a name, and passes the tapped entry to an optional listener when
 * the row's arrow view is pressed. The adapter keeps the caller's list and context. getItemCount
 * and onBindViewHolder read that list directly, so changes to it show only after the caller
 * notifies the adapter.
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

import com.bumptech.glide.Glide;
import com.garvolin.connect.R;
import com.garvolin.connect.bean.FriendTeamBean;

import java.util.List;

public class FriendTeamAdapter extends RecyclerView.Adapter<FriendTeamAdapter.FriendTeamHolder> {
    public Context context;
    public List<FriendTeamBean> friendTeamBeanList;
    private FriendTeamItemClickListener friendTeamItemClickListener;

    public FriendTeamAdapter(Context context, List<FriendTeamBean> friendTeamBeanList) {
        this.context = context;
        this.friendTeamBeanList = friendTeamBeanList;
    }

    @NonNull
    @Override
    public FriendTeamHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_friend_team, parent, false);
        return new FriendTeamHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FriendTeamHolder holder, int position) {
        final FriendTeamBean friendTeamBean = friendTeamBeanList.get(position);
        // imgId is handed to Glide as is; no placeholder or error image is set here.
        Glide.with(context).load(friendTeamBean.imgId).into(holder.ivHeadImg);
        holder.tvName.setText(friendTeamBean.name);

        // Only the arrow view is clickable, so taps elsewhere on the row do nothing here. The
        // listener field is read at click time, so a listener set after binding still receives the
        // click.
        holder.ivToMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (friendTeamItemClickListener != null) {
                    friendTeamItemClickListener.friendTeamItemClick(friendTeamBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return friendTeamBeanList.size();
    }

    /**
     * Looks up the three child views once per inflated row, so binding does not search the view
     * tree again.
     */
    static class FriendTeamHolder extends RecyclerView.ViewHolder {
        public ImageView ivHeadImg;
        public TextView tvName;
        public ImageView ivToMore;

        public FriendTeamHolder(@NonNull View itemView) {
            super(itemView);
            ivHeadImg = itemView.findViewById(R.id.ivHeadImg);
            tvName = itemView.findViewById(R.id.tvName);
            ivToMore = itemView.findViewById(R.id.ivToMore);
        }
    }

    public void setFriendTeamItemClickListener(FriendTeamItemClickListener friendTeamItemClickListener) {
        this.friendTeamItemClickListener = friendTeamItemClickListener;
    }

    public interface FriendTeamItemClickListener {
        void friendTeamItemClick(FriendTeamBean friendTeamBean);
    }
}
