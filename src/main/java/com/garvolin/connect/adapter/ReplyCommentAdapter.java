/*
 * Lists replies to a comment, one row per CommentChildBean, using a single view type. Each row
 * shows a circular avatar, the name, the time, the replied-to nickname and the content. Taps on
 * the like icon and on the whole row are passed, with the bean and its bound position, to two
 * optional listeners. The adapter keeps the caller's list as given and reads it on each bind and
 * count.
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
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.garvolin.connect.R;
import com.garvolin.connect.bean.responseBean.CommentChildBean;
import com.garvolin.connect.view.TextMoreTextView;

import java.util.List;

public class ReplyCommentAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<CommentChildBean> commentChildBeanList;
    /**
     * Both listeners are public, so they can be assigned directly or through
     * setCommentLikeListener and setCommentItemClickListener.
     */
    public ReplyLikeListener replyLikeListener;
    public ReplyItemClickListener replyItemClickListener;

    public ReplyCommentAdapter(Context context, List<CommentChildBean> commentChildBeanList){
        this.context = context;
        this.commentChildBeanList = commentChildBeanList;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // One layout serves every row, so viewType is not read.
        View view = LayoutInflater.from(context).inflate(R.layout.item_reply_comment, parent, false);
        return new ReplyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CommentChildBean commentChildBean = commentChildBeanList.get(position);
        // The avatar loads from headImg and falls back to the default avatar resource if loading
        // fails; the next line circle-crops whichever image is shown.
        RequestBuilder requestBuilder = Glide.with(context).load(commentChildBean.headImg).error(R.mipmap.img_avatar_default_login);
        requestBuilder.apply(RequestOptions.bitmapTransform(new CircleCrop())).into(((ReplyHolder)holder).ivAvatar);
        ((ReplyHolder)holder).tvName.setText(commentChildBean.nickname);
        ((ReplyHolder)holder).tvTime.setText(commentChildBean.commentTime);
        ((ReplyHolder)holder).tvReplyAt.setText("@" + commentChildBean.beRepliedNickname + ":");
        ((ReplyHolder)holder).expandTabTextViewComment.setText(commentChildBean.content);
        ((ReplyHolder)holder).ivLikeComment.setSelected(commentChildBean.likeStatus == 1);
        ((ReplyHolder)holder).ivLikeComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(replyLikeListener != null) {
                    // Passes the position given to this bind call, together with the bean captured
                    // at the same time.
                    replyLikeListener.likeComment(commentChildBean, position);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(replyItemClickListener != null) {
                    // Row taps reach itemClick; taps on the like icon are handled by its own
                    // listener instead.
                    replyItemClickListener.itemClick(commentChildBean, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the list size directly, with no header or footer rows.
        return commentChildBeanList.size();
    }

    public void setCommentLikeListener(ReplyLikeListener commentLikeListener) {
        this.replyLikeListener = commentLikeListener;
    }

    public void setCommentItemClickListener(ReplyItemClickListener itemClickListener) {
        this.replyItemClickListener = itemClickListener;
    }

    public interface ReplyLikeListener {
        void likeComment(CommentChildBean data, int position);
    }

    public interface ReplyItemClickListener {
        void itemClick(CommentChildBean data, int position);
    }

    /**
     * Caches the row's views at creation so binding skips repeated findViewById calls.
     */
    class ReplyHolder extends RecyclerView.ViewHolder {

        public ImageView ivAvatar;
        public TextView tvName;
        public TextView tvTime;
        public TextView tvLocation;
        public TextView tvReplyAt;
        public ImageView ivLikeComment;
        public TextMoreTextView expandTabTextViewComment;

        public ReplyHolder(@NonNull View itemView) {
            super(itemView);
            ivAvatar = itemView.findViewById(R.id.ivAvatar);
            tvName = itemView.findViewById(R.id.tvName);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvLocation = itemView.findViewById(R.id.tvLocation);
            tvReplyAt = itemView.findViewById(R.id.tvReplyAt);
            ivLikeComment = itemView.findViewById(R.id.ivLikeComment);
            // The field is filled from the view with id expandTextViewComment.
            expandTabTextViewComment = itemView.findViewById(R.id.expandTextViewComment);
        }
    }
}
