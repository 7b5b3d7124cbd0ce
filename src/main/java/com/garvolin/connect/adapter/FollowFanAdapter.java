/*
 * Shows a list of user entries, each with a round avatar, a nickname and a follow-state button,
 * followed by one extra footer row that reports whether more entries are loading. getItemViewType
 * returns the layout resource id itself as the view type, so onCreateViewHolder can inflate it
 * directly and choose the holder from it. Clicks on a row or its button go to one optional
 * listener, with a code saying which part was tapped. setHasMore switches the footer between its
 * loading and end states by rebinding every row.
 */
package com.garvolin.connect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.garvolin.connect.R;
import com.garvolin.connect.bean.responseBean.FollowFanBean;
import com.garvolin.library.util.DpUtil;

import java.util.List;

public class FollowFanAdapter extends RecyclerView.Adapter {
    /**
     * Starts true, so the footer shows the loading state until setHasMore(false) is called.
     */
    private boolean hasMore = true;
    private Context context;
    private List<FollowFanBean> followFanBeanList;
    /**
     * Receives clicks from every row; if it stays null, clicks are ignored.
     */
    public FollowFanItemActionListener listener;
    public FollowFanAdapter(Context context, List<FollowFanBean> followFanBeanList) {
        this.context = context;
        this.followFanBeanList = followFanBeanList;
    }

    @Override
    public int getItemViewType(int position) {
        // The index one past the last entry is the footer: with 5 entries, position 5 gets the
        // footer layout and positions 0 to 4 get the item layout.
        if (position == followFanBeanList.size()) {
            return R.layout.footer_view;
        } else {
            return R.layout.item_follow_fan;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is a layout id produced by getItemViewType, so it can be inflated unchanged.
        View view = LayoutInflater.from(context).inflate(viewType, parent, false);
        if (viewType == R.layout.footer_view) {
            return new FooterHolder(view);
        } else {
            return new FollowFanHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FollowFanHolder) {
            final FollowFanBean followFanBean = followFanBeanList.get(position);
            // Falls back to a default avatar if loading fails, and crops the image to a circle.
            Glide.with(context).load(followFanBean.headImg)
                    .error(R.mipmap.img_avatar_default_login).apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(((FollowFanHolder) holder).ivHead);
            ((FollowFanHolder) holder).tvName.setText(followFanBean.nickname);
            // Statuses 0, 1 and 2 each map to a fixed label; any other value leaves whatever text
            // the recycled view showed last.
            if (followFanBean.followStatus == 0) {
                ((FollowFanHolder) holder).tvAttention.setText("\u5173\u6ce8");
            } else if (followFanBean.followStatus == 1) {
                ((FollowFanHolder) holder).tvAttention.setText("\u5df2\u5173\u6ce8");
            } else if (followFanBean.followStatus == 2) {
                ((FollowFanHolder) holder).tvAttention.setText("\u4e92\u5173");
            }
            // A row tap reports -1, which the listener can tell apart from the button codes 0 and
            // 1.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.clickItem(followFanBean, -1);
                    }
                }
            });
            ((FollowFanHolder) holder).tvAttention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Status 0 sends 0, and any other status sends 1, so the listener learns
                        // only whether the entry was already followed when it was bound.
                        if (followFanBean.followStatus == 0) {
                            listener.clickItem(followFanBean, 0);
                        } else {
                            listener.clickItem(followFanBean, 1);
                        }
                    }
                }
            });
        } else if (holder instanceof FooterHolder) {
            // When no more data is coming, the whole footer view is hidden, not just its spinner,
            // so the list visually ends at the last entry.
            if (hasMore) {
                ((FooterHolder) holder).tvMoreData.setText(context.getString(R.string.Loading));
                ((FooterHolder) holder).progressLoad.setVisibility(View.VISIBLE);
                holder.itemView.setVisibility(View.VISIBLE);
            } else {
                ((FooterHolder) holder).tvMoreData.setText(context.getString(R.string.NoMoreData));
                ((FooterHolder) holder).progressLoad.setVisibility(View.GONE);
                holder.itemView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer, so even an empty list has a count of 1 and shows the
        // footer.
        return followFanBeanList.size() + 1;
    }

    class FollowFanHolder extends RecyclerView.ViewHolder {
        public ImageView ivHead;
        public TextView tvName;
        public TextView tvAttention;

        public FollowFanHolder(@NonNull View itemView) {
            super(itemView);
            ivHead = itemView.findViewById(R.id.ivHead);
            tvName = itemView.findViewById(R.id.tvName);
            tvAttention = itemView.findViewById(R.id.tvAttention);
        }
    }

    static class FooterHolder extends  RecyclerView.ViewHolder {
        public TextView tvMoreData;
        public ProgressBar progressLoad;
        public FooterHolder(@NonNull View itemView) {
            super(itemView);
            tvMoreData = itemView.findViewById(R.id.tvMoreData);
            progressLoad = itemView.findViewById(R.id.progressLoad);
            // Sizes the footer container: the MATCH_PARENT width is replaced by the screen width
            // in pixels, and the height by 40dp converted to pixels.
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.width = DpUtil.getScreenW(itemView.getContext());
            lp.height = DpUtil.dp2px(itemView.getContext(), 40f);
            itemView.findViewById(R.id.llFoot).setLayoutParams(lp);
        }
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        // A full data-set change rebinds every row, which is how the footer's onBindViewHolder
        // sees the new flag.
        notifyDataSetChanged();
    }

    public void setFollowFanListener(FollowFanItemActionListener followFanListener) {
        this.listener = followFanListener;
    }

    public interface FollowFanItemActionListener {
        /**
         * pos carries a click code, not an adapter position: -1 for the row, 0 or 1 for the follow
         * button.
         */
        void clickItem(FollowFanBean bean, int pos);
    }
}
