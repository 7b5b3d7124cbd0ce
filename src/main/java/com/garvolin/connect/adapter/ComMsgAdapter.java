/*
 * Shows message entries in a RecyclerView followed by one trailing footer row that either shows a
 * loading spinner or hides itself, depending on hasMore. The itemType given at construction
 * decides, for every row alike, whether the reply text, cover image and follow button are shown.
 * Clicks on a row, its avatar, its reply-again button and its follow button pass that row's bean
 * to whichever listener has been set, and do nothing while that listener is null. The caller keeps
 * mutating the list it passed in and calls setHasMore, then must notify the adapter itself,
 * because neither action triggers a redraw.
 */
package com.garvolin.connect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.garvolin.connect.R;
import com.garvolin.connect.bean.ComMsgBean;
import com.garvolin.library.util.DpUtil;

import java.util.List;

public class ComMsgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<ComMsgBean.ComMsgDetailBean> comMsgBeanList;
    /**
     * Starts true, so the footer shows the loading state until setHasMore(false) is called and the
     * footer is rebound.
     */
    private boolean hasMore = true;
    private ItemClickListener itemClickListener;
    private CommentItemListener commentItemListener;
    private FollowItemListener followItemListener;
    private int itemType;  //1：评论 3：关注

    public ComMsgAdapter(Context context,List<ComMsgBean.ComMsgDetailBean> comMsgBeanList,int itemType) {
        this.context = context;
        this.comMsgBeanList = comMsgBeanList;
        this.itemType = itemType;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits one past the last bean: with 5 beans, positions 0–4 are item_msg and
        // position 5 is the footer. The layout id doubles as the view type so that
        // onCreateViewHolder can inflate it directly.
        if (position == comMsgBeanList.size()) {
            return R.layout.footer_view;
        }else{
            return R.layout.item_msg;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attach false gives the row the parent's layout params without adding
        // it; RecyclerView attaches it later.
        View view = LayoutInflater.from(context).inflate(viewType, parent, false);
        if (viewType == R.layout.footer_view) {
            return new FooterHolder(view);
        } else {
            return new ComMsgHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ComMsgHolder) {
            ComMsgHolder msgHolder = (ComMsgHolder) holder;
            final ComMsgBean.ComMsgDetailBean comMsgBean = comMsgBeanList.get(position);
            // Each visibility is set on both branches so that a reused holder never keeps the
            // previous row's state. Any itemType other than 1 or 3 (say 2) hides the reply and
            // follow views and shows the cover.
            msgHolder.tvReply.setVisibility(itemType == 1 ? View.VISIBLE : View.GONE);
            msgHolder.ivCover.setVisibility(itemType == 3 ? View.GONE : View.VISIBLE);
            msgHolder.tvAttention.setVisibility(itemType == 3 ? View.VISIBLE : View.GONE);
            // followStatus 1 shows the followed label; any other value, including 0, shows the
            // follow label.
            msgHolder.tvAttention.setText(comMsgBean.followStatus == 1 ? "已关注" : "关注");
            // Read rows (hasRead == 1) are drawn at 30% opacity; alpha is reset to 1.0 otherwise
            // so a recycled faded row does not stay faded.
            holder.itemView.setAlpha(comMsgBean.hasRead == 1 ? 0.3f : 1.0f);
            // The avatar is cropped to a circle and falls back to the default avatar drawable when
            // loading fails.
            Glide.with(context).load(comMsgBean.headImg).error(R.mipmap.img_avatar_default_login)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(msgHolder.ivAvatar);
            msgHolder.tvName.setText(comMsgBean.nickname);
            msgHolder.tvAction.setText(comMsgBean.adviseMsg);
            msgHolder.tvTime.setText(comMsgBean.adviseTime);
            Glide.with(context).load(comMsgBean.coverUrl).into(msgHolder.ivCover);
            msgHolder.tvReply.setText(comMsgBean.content);
            // A new listener is made on every bind and captures this bind's bean. The listener
            // field is read at click time, so a listener set after binding still receives clicks.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.ItemClick(comMsgBean);
                    }
                }
            });
            msgHolder.ivAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.clickToUserInfo(comMsgBean);
                    }
                }
            });
            msgHolder.tvReplyAgain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (commentItemListener != null) {
                        commentItemListener.commentItem(comMsgBean);
                    }
                }
            });
            msgHolder.tvAttention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (followItemListener != null) {
                        followItemListener.follow(comMsgBean);
                    }
                }
            });
        }else if(holder instanceof FooterHolder) {
            // The footer is hidden with GONE rather than removed, so getItemCount still counts it
            // when there is nothing more to load.
            if (hasMore) {
                ((FooterHolder) holder).tvMoreData.setText(context.getString(R.string.Loading));
                ((FooterHolder) holder).progressLoad.setVisibility(View.VISIBLE);
                holder.itemView.setVisibility(View.VISIBLE);
            } else {
                ((FooterHolder) holder).tvMoreData.setText(context.getString(R.string.NoMoreData));
                ((FooterHolder) holder).progressLoad.setVisibility(View.GONE);
                //不显示底部条目
                holder.itemView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        //添加到条目后继续添加一个条目
        return comMsgBeanList.size() + 1;
    }

    /**
     * Does not notify; to refresh the footer, follow this with a notify call, for example
     * notifyItemChanged(comMsgBeanList.size()).
     */
    public void setHasMore(boolean hasMore){
        this.hasMore = hasMore;
    }
    
    public void setItemClickListener(ItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }
    
    public interface ItemClickListener{
        void ItemClick(ComMsgBean.ComMsgDetailBean adviseBean);
        void clickToUserInfo(ComMsgBean.ComMsgDetailBean adviseBean);
    }
    
    /**
     * Caches the child views of one inflated item_msg row so that binding does not search the view
     * tree again.
     */
    class ComMsgHolder extends RecyclerView.ViewHolder{
        public ImageView ivAvatar;
        public TextView tvName;
        public TextView tvAction;
        public TextView tvTime;
        public TextView tvAttention;
        public ImageView ivCover;
        public TextView tvReply;
        public TextView tvReplyAgain;

        public ComMsgHolder(View itemView) {
            super(itemView);
            ivAvatar = itemView.findViewById(R.id.ivAvatar);
            tvName = itemView.findViewById(R.id.tvName);
            tvAction = itemView.findViewById(R.id.tvAction);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvAttention = itemView.findViewById(R.id.tvAttention);
            ivCover = itemView.findViewById(R.id.ivCover);
            tvReply = itemView.findViewById(R.id.tvReply);
            tvReplyAgain = itemView.findViewById(R.id.tvReplyAgain);
        }
    }

    /**
     * Besides caching the footer views, forces the llFoot container to the screen width and a 40
     * dp height.
     */
    static class FooterHolder extends RecyclerView.ViewHolder {

        public TextView tvMoreData;
        public ProgressBar progressLoad;


        public FooterHolder(View itemView) {
            super(itemView);
            tvMoreData = (TextView) itemView.findViewById(R.id.tvMoreData);
            progressLoad = itemView.findViewById(R.id.progressLoad);
            ViewGroup.LayoutParams layoutParams_mNews =
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            // Overrides the MATCH_PARENT width set just above with the screen width in pixels, as
            // reported by DpUtil.
            layoutParams_mNews.width = DpUtil.getScreenW(itemView.getContext());
            layoutParams_mNews.height = DpUtil.dp2px(itemView.getContext(),40);
            itemView.findViewById(R.id.llFoot).setLayoutParams(layoutParams_mNews);

        }
    }

    /**
     * Receives the bean of the row whose reply-again button was tapped.
     */
    public interface CommentItemListener{
        void commentItem(ComMsgBean.ComMsgDetailBean adviseBean);
    }


    public void setCommentItemListener(CommentItemListener commentItemListener){
        this.commentItemListener = commentItemListener;
    }

    /**
     * Receives the bean of the row whose follow button was tapped; this adapter does not change
     * followStatus itself.
     */
    public interface FollowItemListener{
        void follow(ComMsgBean.ComMsgDetailBean adviseBean);
    }


    public void setFollowItemListener(FollowItemListener followItemListener){
        this.followItemListener = followItemListener;
    }
}
