/*
 * Shows a person's articles in a RecyclerView, with one extra footer row after the last article.
 * getItemCount adds one to the list size, and getItemViewType gives the footer layout id to the
 * index equal to that size. onCreateViewHolder can therefore inflate the view type directly and
 * choose the holder class by it. Article rows bind text, the cover image and counters, and send
 * every tap to one listener with a type code. The footer row shows a loading state or hides itself
 * depending on hasMore, which setHasMore changes before rebinding every row.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.garvolin.connect.R;
import com.garvolin.connect.bean.responseBean.ArticleInfoBean;
import com.garvolin.library.util.DpUtil;
import com.zzhoujay.richtext.RichText;

import java.util.List;

public class PersonAllPostAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<ArticleInfoBean> articleInfoBeanList;
    private PostItemClickListener postItemClickListener;

    /**
     * Starts true, so the footer shows the loading text and spinner until setHasMore(false) is
     * called.
     */
    private boolean hasMore = true;

    public PersonAllPostAdapter(Context context, List<ArticleInfoBean> articleInfoBeanList){
        this.context = context;
        this.articleInfoBeanList = articleInfoBeanList;
    }

    @Override
    public int getItemViewType(int position) {
        // A layout resource id doubles as the view type; with 5 articles, positions 0 to 4 get
        // item_post and position 5 gets footer_view.
        if(position == articleInfoBeanList.size()) return R.layout.footer_view;
        return R.layout.item_post;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type is itself a layout id, so one inflate call serves both row kinds.
        View view = LayoutInflater.from(context).inflate(viewType, parent, false);
        if(viewType == R.layout.footer_view) {
            return new FooterHolder(view);
        }
        return new PersonAllPostHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof PersonAllPostHolder) {
            // Only article holders reach here, and they are created only for positions below the
            // list size, so this get stays in range.
            ArticleInfoBean articleInfoBean = articleInfoBeanList.get(position);
            PersonAllPostHolder personAllPostHolder = (PersonAllPostHolder) holder;
            personAllPostHolder.tvTitle.setText(articleInfoBean.title);
            personAllPostHolder.tvTime.setText(articleInfoBean.publishTime);
            // Only an isOfficial value of exactly 1 shows the badge; any other value hides it, and
            // both cases set visibility so a recycled row never keeps an old state.
            personAllPostHolder.ivOfficial.setVisibility(articleInfoBean.isOfficial == 1 ? View.VISIBLE : View.GONE);
            // A richText value of 1 renders the content through RichText; any other value sets it
            // as plain text.
            if(articleInfoBean.richText == 1) {
                //使用富文本
                RichText.from(articleInfoBean.content).into(personAllPostHolder.tvContent);
            } else {
                personAllPostHolder.tvContent.setText(articleInfoBean.content);
            }
            personAllPostHolder.tvLocation.setText(articleInfoBean.location);
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The cover width is getScreenW minus twice dp2px(24); if those return 1080 and 72,
            // the width is 1080 - 144 = 936, and the height is fixed at dp2px(225).
            layoutParams1.width = DpUtil.getScreenW(context) - DpUtil.dp2px(context, 24f) * 2;
            layoutParams1.height = DpUtil.dp2px(context, 225f);
            layoutParams1.gravity = Gravity.CENTER_HORIZONTAL;
            personAllPostHolder.ivCover.setLayoutParams(layoutParams1);
            RequestOptions requestOptions = new RequestOptions();
            // These options replace the ones from the previous line; the cover is loaded with a
            // rounded-corner transform whose radius is dp2px(6).
            requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(DpUtil.dp2px(context, 6)));
            Glide.with(context).load(articleInfoBean.coverUrl).apply(requestOptions).into(personAllPostHolder.ivCover);
            // Counters are shown as decimal strings, and a status field equal to 1 puts the
            // matching view into its selected state.
            personAllPostHolder.tvZan.setText(String.valueOf(articleInfoBean.likesNum));
            personAllPostHolder.tvReply.setText(String.valueOf(articleInfoBean.commentNum));
            personAllPostHolder.tvShare.setText(String.valueOf(articleInfoBean.shareNum));
            personAllPostHolder.tvZan.setSelected(articleInfoBean.likeStatus == 1);
            personAllPostHolder.tvReply.setSelected(articleInfoBean.commentStatus == 1);
            personAllPostHolder.tvShare.setSelected(articleInfoBean.shareStatus == 1);
            // Listeners are set again on every bind, and the null check runs at tap time, so a
            // listener set after binding still gets taps.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(postItemClickListener != null) {
                        // Type codes passed to clickArticleItem are 0 for the whole row, 2 for
                        // like, 3 for reply and 4 for share.
                        postItemClickListener.clickArticleItem(articleInfoBean, 0);
                    }
                }
            });
            personAllPostHolder.tvZan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(postItemClickListener != null) {
                        postItemClickListener.clickArticleItem(articleInfoBean, 2);
                    }
                }
            });
            personAllPostHolder.tvReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(postItemClickListener != null) {
                        postItemClickListener.clickArticleItem(articleInfoBean, 3);
                    }
                }
            });
            personAllPostHolder.tvShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(postItemClickListener != null) {
                        postItemClickListener.clickArticleItem(articleInfoBean, 4);
                    }
                }
            });
        } else if(holder instanceof FooterHolder) {
            // With more data pending, the footer shows loading text and a spinner; otherwise it
            // sets the no-more-data text but hides the whole footer view.
            if(hasMore) {
                FooterHolder footerHolder = (FooterHolder) holder;
                footerHolder.tvMoreData.setText(context.getString(R.string.Loading));
                footerHolder.progressLoad.setVisibility(View.VISIBLE);
                holder.itemView.setVisibility(View.VISIBLE);
            } else {
                FooterHolder footerHolder = (FooterHolder) holder;
                footerHolder.tvMoreData.setText(context.getString(R.string.NoMoreData));
                footerHolder.progressLoad.setVisibility(View.GONE);
                holder.itemView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The extra one is the footer, so an empty list still yields one row.
        return articleInfoBeanList.size() + 1;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        // notifyDataSetChanged rebinds every row, not only the footer, after the flag changes.
        notifyDataSetChanged();
    }

    public void setPostItemClickListener(PostItemClickListener postItemClickListener) {
        this.postItemClickListener = postItemClickListener;
    }

    /**
     * type carries the codes set in onBindViewHolder: 0, 2, 3 or 4.
     */
    public interface PostItemClickListener {
        void clickArticleItem(ArticleInfoBean articleInfoBean, int type);
    }

    /**
     * Looks up each article view once when the holder is created, so binding does no searches.
     */
    class PersonAllPostHolder extends RecyclerView.ViewHolder{

        public TextView tvTitle;
        public TextView tvTime;
        public ImageView ivOfficial;
        public TextView tvContent;
        public TextView tvLocation;
        public ImageView ivCover;
        public TextView tvZan;
        public TextView tvReply;
        public TextView tvShare;

        public PersonAllPostHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvTime = itemView.findViewById(R.id.tvTime);
            ivOfficial = itemView.findViewById(R.id.ivOfficial);
            tvContent = itemView.findViewById(R.id.tvContent);
            tvLocation = itemView.findViewById(R.id.tvLocation);
            ivCover = itemView.findViewById(R.id.ivCover);
            tvZan = itemView.findViewById(R.id.tvZan);
            tvReply = itemView.findViewById(R.id.tvReply);
            tvShare = itemView.findViewById(R.id.tvShare);
        }
    }

    /**
     * Sets llFoot to getScreenW wide and dp2px(40) tall in code, replacing the size the inflated
     * layout gave it.
     */
    static class FooterHolder extends RecyclerView.ViewHolder {

        public TextView tvMoreData;
        public ProgressBar progressLoad;

        public FooterHolder(@NonNull View itemView) {
            super(itemView);
            tvMoreData = itemView.findViewById(R.id.tvMoreData);
            progressLoad = itemView.findViewById(R.id.progressLoad);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.width = DpUtil.getScreenW(itemView.getContext());
            params.height = DpUtil.dp2px(itemView.getContext(), 40f);
            itemView.findViewById(R.id.llFoot).setLayoutParams(params);
        }
    }
}
