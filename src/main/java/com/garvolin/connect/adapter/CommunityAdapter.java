/*
 * Binds a list of community posts into a RecyclerView and adds one footer row after the last post.
 * getItemCount reports one more than the list size. getItemViewType uses the layout resource ids
 * themselves as view types, so onCreateViewHolder inflates by type and picks CommunityHolder or
 * FooterHolder from the same value. Each post row fills in the avatar, author, follow button,
 * title, plain or rich content, cover and counters. Every tap on a post row goes to the shared
 * CommunityItemActionListener with a numeric action code. The footer shows a loading state or is
 * hidden, depending on the hasMore flag set by the caller.
 */
package com.garvolin.connect.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.garvolin.connect.R;
import com.garvolin.connect.base.CommunityItemActionListener;
import com.garvolin.connect.bean.CommunityItemBean;
import com.garvolin.library.util.DpUtil;
import com.garvolin.library.util.ShapeUtil;
import com.zzhoujay.richtext.RichText;

import java.util.List;

/**
 * The list is the caller's own instance, so items the caller adds are read from it at the next
 * count or bind.
 */
public class CommunityAdapter extends RecyclerView.Adapter {


    private Context context;
    private List<CommunityItemBean> communityItemBeanList;

    /**
     * Receives every tap from post rows. It is null-checked on each click, so rows still work when
     * no listener is set.
     */
    public CommunityItemActionListener communityItemActionListener;

    /**
     * Starts true, so the footer shows the loading state until setHasMore(false) is called and the
     * footer is bound again.
     */
    private boolean hasMore = true;

    public CommunityAdapter(Context context, List<CommunityItemBean> communityItemBeanList) {
        this.context = context;
        this.communityItemBeanList = communityItemBeanList;
    }

    @Override
    public int getItemViewType(int position) {
        // The position equal to the list size is the extra slot added by getItemCount. With 5
        // posts, positions 0 to 4 are posts and 5 is the footer.
        if (position == communityItemBeanList.size()) {
            return R.layout.footer_view;
        } else {
            return R.layout.item_community;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is a layout id from getItemViewType, so it is inflated directly. Passing parent
        // with attach set to false lets the row get layout params suited to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(viewType, parent, false);
        if (viewType == R.layout.footer_view) {
            return new FooterHolder(view);
        } else {
            return new CommunityHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CommunityHolder) {
            // Final so that the click listeners below capture the post bound now. Binding the
            // holder again installs new listeners in place of these.
            final CommunityItemBean communityItemBean = communityItemBeanList.get(position);

            // The avatar is circle-cropped and falls back to the default login avatar if loading
            // fails.
            Glide.with(context)
                    .load(communityItemBean.headImg)
                    .error(R.mipmap.img_avatar_default_login)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(((CommunityHolder) holder).ivAvatar);

            String nickname = communityItemBean.nickname;
            ((CommunityHolder) holder).tvName.setText(nickname);

            // After the time, the follow button is made INVISIBLE rather than GONE for the user's
            // own posts (myself == 1), so it keeps its space in the row. A followStatus of 0
            // labels it as follow and any other value as already followed. The official badge is
            // GONE unless isOfficial is 1.
            String time = communityItemBean.publishTime;
            ((CommunityHolder) holder).tvTime.setText(time);

            ((CommunityHolder) holder).tvAttention.setVisibility(communityItemBean.myself == 1 ? View.INVISIBLE : View.VISIBLE);

            ((CommunityHolder) holder).tvAttention.setText(communityItemBean.followStatus == 0 ? "关注" : "已关注");

            String location = communityItemBean.location;
            ((CommunityHolder) holder).tvLocation.setText(location);

            ((CommunityHolder) holder).ivOfficial.setVisibility(communityItemBean.isOfficial == 1 ? View.VISIBLE : View.GONE);

            ((CommunityHolder) holder).tvTitle.setText(communityItemBean.title);

            // A richText value of 1 renders content through the RichText library; any other value
            // sets it as plain text.
            if (communityItemBean.richText == 1) {
                //富文本
                RichText.from(communityItemBean.content).into(((CommunityHolder) holder).tvContent);
            } else {
                ((CommunityHolder) holder).tvContent.setText(communityItemBean.content);
            }

            // The cover is sized in code: full screen width less 24dp on each side, a fixed 225dp
            // tall, centred horizontally.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // For example, on a 1080px-wide screen where dp2px(24) gives 72, the width is 1080 -
            // 144 = 936px.
            int ivWidth = DpUtil.getScreenW(context) - DpUtil.dp2px(context, 24) * 2;
            layoutParams.width = ivWidth;
            layoutParams.height = DpUtil.dp2px(context, 225);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;

            ((CommunityHolder) holder).ivCover.setLayoutParams(layoutParams);

            RequestOptions options = new RequestOptions();
            // The corner radius is 6dp converted to pixels.
            options = RequestOptions.bitmapTransform(new RoundedCorners(DpUtil.dp2px(context, 6)));//正方形内容 圆角弧度
            // The cover loads with no error image. The counters that follow show likes, comments
            // and shares as plain numbers. Each counter is marked selected when its matching
            // status field is 1.
            Glide.with(context).load(communityItemBean.coverUrl).apply(options).into(((CommunityHolder) holder).ivCover);

            ((CommunityHolder) holder).tvZan.setText(String.valueOf(communityItemBean.likesNum));
            ((CommunityHolder) holder).tvReply.setText(String.valueOf(communityItemBean.commentNum));
            ((CommunityHolder) holder).tvShare.setText(String.valueOf(communityItemBean.shareNum));

            ((CommunityHolder) holder).tvAttention.setBackground(ShapeUtil.getShapeDrawable(DpUtil.dp2px(context, 20),
                    DpUtil.dp2px(context, 1),
                    context.getResources().getColor(R.color.color_707070)));

            ((CommunityHolder) holder).tvZan.setSelected((communityItemBean.likeStatus == 1) ? true : false);
            ((CommunityHolder) holder).tvReply.setSelected((communityItemBean.commentStatus == 1) ? true : false);
            ((CommunityHolder) holder).tvShare.setSelected((communityItemBean.shareStatus == 1) ? true : false);

            //item 点击
            ((CommunityHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Action codes sent to the listener: 0 whole row, 5 user header, 1 follow, 2
                    // like, 3 reply, 4 share.
                    if (communityItemActionListener != null) {
                        communityItemActionListener.actionCommunity(communityItemBean, 0);
                    }
                }
            });

            //title info用户信息 点击
            ((CommunityHolder) holder).rlUserTitleInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (communityItemActionListener != null) {
                        communityItemActionListener.actionCommunity(communityItemBean, 5);
                    }
                }
            });

            //关注 点击
            ((CommunityHolder) holder).tvAttention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (communityItemActionListener != null) {
                        communityItemActionListener.actionCommunity(communityItemBean, 1);
                    }
                }
            });

            //赞 点击
            ((CommunityHolder) holder).tvZan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (communityItemActionListener != null) {
                        communityItemActionListener.actionCommunity(communityItemBean, 2);
                    }
                }
            });

            //回复 点击
            ((CommunityHolder) holder).tvReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (communityItemActionListener != null) {
                        communityItemActionListener.actionCommunity(communityItemBean, 3);
                    }
                }
            });

            //分享 点击
            ((CommunityHolder) holder).tvShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (communityItemActionListener != null) {
                        communityItemActionListener.actionCommunity(communityItemBean, 4);
                    }
                }
            });

        } else if (holder instanceof FooterHolder) {
            // With more data, the footer shows the loading text and the spinner. Otherwise the
            // whole footer view is set GONE, so the no-more-data text set alongside it is not on
            // screen.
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
        // One extra slot for the footer, so an empty list still yields one row, the footer.
        return communityItemBeanList.size() + 1;
    }

    //设置是否还有更多数据
    public void setHasMore(boolean result) {
        // Does not notify the adapter, so the footer only changes the next time it is bound; the
        // caller has to refresh it.
        hasMore = result;
    }

    //评论item操作监听
    public void setCommunityItemActionListener(CommunityItemActionListener listener) {
        communityItemActionListener = listener;
    }

    /**
     * Looks up each row view once, so binding does no view lookups.
     */
    class CommunityHolder extends RecyclerView.ViewHolder {

        public ImageView ivAvatar;
        public TextView tvName;
        public TextView tvLevel;
        public TextView tvBrand;
        public TextView tvTime;
        public ImageView ivOfficial;
        public TextView tvAttention;
        public TextView tvLocation;
        public TextView tvTitle;
        public TextView tvContent;
        public ImageView ivCover;
        public TextView tvZan;
        public TextView tvReply;
        public TextView tvShare;

        public RelativeLayout rlUserTitleInfo;//标题头，点击做跳转 考虑

        public CommunityHolder(@NonNull View itemView) {
            super(itemView);
            ivAvatar = itemView.findViewById(R.id.ivAvatar);
            ivCover = itemView.findViewById(R.id.ivCover);

            tvName = itemView.findViewById(R.id.tvName);
            tvLevel = itemView.findViewById(R.id.tvLevel);
            tvBrand = itemView.findViewById(R.id.tvBrand);
            tvTime = itemView.findViewById(R.id.tvTime);
            ivOfficial = itemView.findViewById(R.id.ivOfficial);
            tvAttention = itemView.findViewById(R.id.tvAttention);
            tvLocation = itemView.findViewById(R.id.tvLocation);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvContent = itemView.findViewById(R.id.tvContent);

            tvZan = itemView.findViewById(R.id.tvZan);
            tvReply = itemView.findViewById(R.id.tvReply);
            tvShare = itemView.findViewById(R.id.tvShare);

            rlUserTitleInfo = itemView.findViewById(R.id.rlUserTitleInfo);

            //设置间距
            tvTitle.setLineSpacing(2.0f, 1.3f);
            // Title and content share the same spacing: 2 extra pixels plus 1.3 times the line
            // height, and letter spacing of 0.05 em.
            tvTitle.setLetterSpacing((float) 0.05);
            tvContent.setLineSpacing(2.0f, 1.3f);
            tvContent.setLetterSpacing((float) 0.05);

        }
    }


    /**
     * Static, so it takes the context for sizing from its own item view.
     */
    static class FooterHolder extends RecyclerView.ViewHolder {
        public TextView tvMoreData;
        public ProgressBar progressLoad;


        public FooterHolder(@NonNull View itemView) {
            super(itemView);

            tvMoreData = itemView.findViewById(R.id.tvMoreData);
            progressLoad = itemView.findViewById(R.id.progressLoad);

            // Forces the footer content (llFoot) to full screen width and 40dp height, replacing
            // the layout params it had from XML.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int ivWidth = DpUtil.getScreenW(itemView.getContext());//当前屏幕宽度
            layoutParams.width = ivWidth;
            layoutParams.height = DpUtil.dp2px(itemView.getContext(), 40);

            itemView.findViewById(R.id.llFoot).setLayoutParams(layoutParams);

        }
    }

}
