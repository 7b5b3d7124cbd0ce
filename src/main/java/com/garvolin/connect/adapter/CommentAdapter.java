/*
 * Lists top-level comments followed by one footer row, and each comment row embeds its own nested
 * RecyclerView of replies driven by a ReplyCommentAdapter. Taps and likes on a comment reach the
 * single-argument callbacks. Those on a reply are relayed from the nested adapter into the
 * four-argument overloads, which add the reply's index, the outer position and the parent comment.
 * The footer shows a loading spinner while hasMore is true and hides itself once it is false. The
 * caller changes the shared list and the flag and then notifies the adapter, because neither
 * setter redraws anything.
 */
package com.garvolin.connect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.garvolin.connect.R;
import com.garvolin.connect.bean.responseBean.CommentChildBean;
import com.garvolin.connect.bean.responseBean.CommentItemBean;
import com.garvolin.connect.view.TextMoreTextView;
import com.garvolin.library.util.DpUtil;

import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter {
    
    private Context context;
    private List<CommentItemBean> commentBeanList;
    private boolean hasMore = true;
    /**
     * Public as well as settable, so callers may also assign it directly; it is read only when a
     * click happens.
     */
    public CommentLikeListener commentLikeListener;
    public CommentItemClickListener commentItemClickListener;

    public CommentAdapter(Context context,List<CommentItemBean> commentBeanList) {
        this.context = context;
        this.commentBeanList = commentBeanList;
    }

    @Override
    public int getItemViewType(int position) {
        // With 4 comments, positions 0–3 use item_comment and position 4 is the footer; the layout
        // id is also the view type inflated in onCreateViewHolder.
        if (position == commentBeanList.size()) {
            return R.layout.footer_view;
        }else{
            return R.layout.item_comment;
        }
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(viewType, parent, false);
        if (viewType == R.layout.footer_view) {
            return new FooterHolder(view);
        } else {
            return new CommentHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CommentHolder) {
            // Comment holders are kept out of RecyclerView's reuse pool, so a holder that has a
            // nested reply list is not handed to another position.
            holder.setIsRecyclable(false);
            CommentHolder commentHolder = (CommentHolder)holder;
            final CommentItemBean commentBean = commentBeanList.get(position);
            Glide.with(context).load(commentBean.headImg).error(R.mipmap.img_avatar_default_login)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(commentHolder.ivAvatar);
            commentHolder.tvName.setText(commentBean.nickname);
            commentHolder.tvTime.setText(commentBean.commentTime);
            commentHolder.expandTabTextViewComment.setText(commentBean.content);
            // likeStatus 1 selects the like icon; any other value clears it, so a reused icon
            // cannot stay selected.
            commentHolder.ivLikeComment.setSelected(commentBean.likeStatus == 1);
            //评论回复列表
            LinearLayoutManager  layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            commentHolder.recyclerReply.setLayoutManager(layoutManager);
            // A fresh nested adapter is built on every bind around this comment's
            // childrenCommentList, so the reply list reflects that list as it is at bind time.
            ReplyCommentAdapter replyCommentAdapter = new ReplyCommentAdapter(context,commentBean.childrenCommentList);
            commentHolder.recyclerReply.setAdapter(replyCommentAdapter);
            commentHolder.ivLikeComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(commentLikeListener!=null){
                        commentLikeListener.likeComment(commentBean);
                    }
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (commentItemClickListener != null) {
                        commentItemClickListener.itemClick(commentBean);
                    }
                }
            });

            // Relays a reply tap, adding the outer position captured at bind time and the parent
            // bean. For example, a reply in the comment bound at position 3 arrives as (reply,
            // index given by the reply adapter, 3, commentBean). If items shift without a rebind,
            // that position can be stale.
            replyCommentAdapter.setCommentItemClickListener(new ReplyCommentAdapter.ReplyItemClickListener() {
                @Override
                public void itemClick(CommentChildBean commentChildBean, int index) {
                    if (commentItemClickListener != null) {
                        commentItemClickListener.itemClick(commentChildBean,index,position,commentBean);
                    }
                }
            });

            // Relays a reply like in the same way as reply taps, using the four-argument
            // likeComment overload.
            replyCommentAdapter.setCommentLikeListener(new ReplyCommentAdapter.ReplyLikeListener() {
                @Override
                public void likeComment(CommentChildBean commentChildBean, int index) {
                    if(commentLikeListener!=null){
                        commentLikeListener.likeComment(commentChildBean,index,position,commentBean);
                    }
                }
            });
        }else if (hasMore) {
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

    @Override
    public int getItemCount() {
        // The extra 1 is the footer row, so an empty list still yields one row.
        return commentBeanList.size() + 1;
    }

    /**
     * No notify happens here; the caller must rebind the footer, for example with
     * notifyItemChanged(commentBeanList.size()).
     */
    public void setHasMore(boolean hasMore){
        this.hasMore = hasMore;
    }

    class CommentHolder extends RecyclerView.ViewHolder{
        public ImageView ivAvatar;
        public TextView tvName,tvTime,tvLocation;
        public ImageView ivLikeComment;
        public TextMoreTextView expandTabTextViewComment;
        public RecyclerView recyclerReply;

        public CommentHolder(View itemView) {
            super(itemView);
            ivAvatar = itemView.findViewById(R.id.ivAvatar);
            tvName = itemView.findViewById(R.id.tvName);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvLocation = itemView.findViewById(R.id.tvLocation);
            ivLikeComment = itemView.findViewById(R.id.ivLikeComment);
            expandTabTextViewComment = itemView.findViewById(R.id.expandTextViewComment);
            recyclerReply = itemView.findViewById(R.id.recyclerReply);
            
        }
    }

    /**
     * Caches the footer views and forces llFoot to the screen width and a 40 dp height, replacing
     * the MATCH_PARENT params built just before.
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
            layoutParams_mNews.width = DpUtil.getScreenW(itemView.getContext());
            layoutParams_mNews.height = DpUtil.dp2px(itemView.getContext(),40);
            itemView.findViewById(R.id.llFoot).setLayoutParams(layoutParams_mNews);

        }
    }
    
    public void setCommentLikeListener(CommentLikeListener commentLikeListener){
        this.commentLikeListener = commentLikeListener;
    }
    
    /**
     * The one-argument form is called for a top-level comment and the four-argument form for a
     * reply, with the reply's index, the outer position and the parent comment.
     */
    public interface CommentLikeListener{
        void likeComment(CommentItemBean commentBean);
        void likeComment(CommentChildBean commentChildBean,int childIndex,int position,CommentItemBean commentBean);
        
    }
    
    public void setCommentItemClickListener(CommentItemClickListener commentItemClickListener){
        this.commentItemClickListener = commentItemClickListener;
    }
    
    /**
     * Mirrors CommentLikeListener: a row tap uses the one-argument form, and a reply tap relayed
     * from the nested adapter uses the four-argument form.
     */
    public interface CommentItemClickListener{
        void itemClick(CommentItemBean commentBean);
        void itemClick(CommentChildBean commentChildBean,int childIndex,int position,CommentItemBean commentBean);
    }

}
