/*
 * Shows the replies of one feedback thread as chat-style bubbles, with a loading footer after the
 * last reply. getItemViewType returns a layout resource id, which onCreateViewHolder inflates
 * directly and uses to choose between the reply holder and the footer holder. Each reply bubble is
 * aligned and coloured by whether it came from the company. Its timestamp label is hidden when the
 * next reply is no more than five minutes earlier. setHasMore switches the footer between a
 * visible loading state and a hidden no-more-data state, then rebinds everything.
 */
package com.garvolin.connect.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garvolin.connect.R;
import com.garvolin.connect.bean.responseBean.FeedBackReplysBean;
import com.garvolin.library.util.DateUtils;
import com.garvolin.library.util.DpUtil;

import java.util.List;

public class FeedBackDesAdapter extends RecyclerView.Adapter {

    private List<FeedBackReplysBean.Replys> replyList;
    private Context context;
    /**
     * Starts true so the footer shows the loading state until the caller reports that no more
     * pages remain.
     */
    private boolean hasMore = true;
    public ItemClickListener itemClickListener;

    public FeedBackDesAdapter(List<FeedBackReplysBean.Replys> replyList,Context context) {
        this.replyList = replyList;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // A position equal to the list size is the one slot past the last reply, which
        // getItemCount adds only when the list is non-empty.
        if (position == replyList.size()){
            return R.layout.footer_view;
        }else {
            return R.layout.item_feedback_des;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is itself a layout resource id, so it can be inflated directly and compared to
        // pick the holder.
        View view = LayoutInflater.from(context).inflate(viewType,null,false);
        if (viewType == R.layout.footer_view){
            return new FooterHolder(view);
        }else {
            return new FeedBackDesHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FeedBackDesHolder) {
            ((FeedBackDesHolder) holder).bindData(replyList,position,context);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null){
                        // The listener receives both the reply at the position captured when this
                        // row was bound and that position itself.
                        itemClickListener.itemClick(replyList.get(position),position);
                    }
                }
            });
        }else {
            if (hasMore){
                FooterHolder footerHolder = (FooterHolder) holder;
                //加载中...
                footerHolder.tvMoreData.setText(context.getString(R.string.Loading));
                footerHolder.progressLoad.setVisibility(View.VISIBLE);
                footerHolder.itemView.setVisibility(View.VISIBLE);
            } else {
                FooterHolder footerHolder = (FooterHolder) holder;
                //没有更多数据
                footerHolder.tvMoreData.setText(context.getString(R.string.NoMoreData));
                footerHolder.progressLoad.setVisibility(View.GONE);
                // Hiding the whole footer row with GONE leaves no visible space after the last
                // reply once nothing more can load.
                holder.itemView.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public int getItemCount() {
        // Adds one slot for the footer only when there is at least one reply; an empty list yields
        // zero rows and no footer.
        return replyList.size() > 0 ? replyList.size() + 1:replyList.size();
    }


    /**
     * 滑动到底部是否还有更多
     */
    public void setHasMore(boolean b) {
        hasMore = b;
        notifyDataSetChanged();
    }


    static class FeedBackDesHolder extends RecyclerView.ViewHolder {

         public LinearLayout llItemBase,llReplyLayout;
         public TextView tvReplyType,tvReplyContent,tvReplyTime;
        public FeedBackDesHolder(@NonNull View itemView) {
            super(itemView);
            llItemBase = itemView.findViewById(R.id.llItemBase);
            llReplyLayout = itemView.findViewById(R.id.llReplyLayout);
            tvReplyType = itemView.findViewById(R.id.tvReplyType);
            tvReplyContent = itemView.findViewById(R.id.tvReplyContent);
            tvReplyTime = itemView.findViewById(R.id.tvReplyTime);
        }

        public void bindData(List<FeedBackReplysBean.Replys> replyList,int position, Context context){
            FeedBackReplysBean.Replys replys = replyList.get(position);
            // Fresh layout params are built on every bind so that a recycled holder never keeps
            // the alignment or margins of the reply it showed before.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The bubble container spans the screen width minus 50 dp, regardless of the
            // RecyclerView's own width.
            layoutParams.width = DpUtil.getScreenW(context) - DpUtil.dp2px(context,50);
            llItemBase.setLayoutParams(layoutParams);
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The rounded background is set again before tinting so the tint applies to that
            // drawable on every bind.
            llReplyLayout.setBackground(context.getResources().getDrawable(R.drawable.round_any_bg_6_corner));
            // contentType "0" marks a company reply: the bubble sits at START with the accent
            // tint, the company label is shown and the text is white. Any other value is drawn as
            // the user's reply at END with the label hidden. contentType must not be null, since
            // equals is called on it.
            if (replys.contentType.equals("0")){
                //公司回复
                layoutParams2.gravity = Gravity.START;
                llReplyLayout.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.color_A78E5B)));
                tvReplyType.setVisibility(View.VISIBLE);
                tvReplyType.setText(context.getString(R.string.ReplyByCompany));
                tvReplyContent.setTextColor(context.getResources().getColor(R.color.white));
            }else {
                layoutParams2.gravity = Gravity.END;
                llReplyLayout.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.color_whiteBg)));
                tvReplyType.setVisibility(View.GONE);
                tvReplyContent.setTextColor(context.getResources().getColor(R.color.color_1C1C1E));
            }
            String currentDate = DateUtils.getToday();
            if (replys.replyTime.contains(currentDate)){
                // When replyTime contains the string from DateUtils.getToday, only indices 11 to
                // 15 are shown; otherwise indices 0 to 15 are shown. Either way, replyTime must be
                // at least 16 characters long or substring throws.
                tvReplyTime.setText(replys.replyTime.substring(11,16));
            }else {
                tvReplyTime.setText(replys.replyTime.substring(0,16));
            }

            // The last reply has no next item, so its label is always shown and its margins stay
            // zero.
            if (position + 1 < replyList.size()){
                long nextReplyTime = DateUtils.dateToLong(replyList.get(position+1).replyTime);
                // 60*60*1000/12 is 300000 ms, or five minutes. The label is shown with 10 dp top
                // and bottom margins only if this reply's time is more than five minutes after the
                // next one's. A smaller or negative difference hides it with INVISIBLE, which
                // keeps its space, and sets zero margins.
                if (DateUtils.dateToLong(replys.replyTime) - nextReplyTime > 60*60*1000/12){
                    layoutParams3.setMargins(0,DpUtil.dp2px(context,10),0,DpUtil.dp2px(context,10));
                    tvReplyTime.setVisibility(View.VISIBLE);
                }else {
                    layoutParams3.setMargins(0,0,0,0);
                    tvReplyTime.setVisibility(View.INVISIBLE);
                }
            } else {
                tvReplyTime.setVisibility(View.VISIBLE);
            }
            // The margins in layoutParams3 apply to the time label, while the START or END gravity
            // in layoutParams2 positions the bubble inside its LinearLayout parent.
            tvReplyTime.setLayoutParams(layoutParams3);
            llReplyLayout.setLayoutParams(layoutParams2);

            tvReplyContent.setText(replys.replyContent);
        }
    }

    /**
     * 等待加载更多footerView
     */
    static class FooterHolder extends RecyclerView.ViewHolder {
        public TextView tvMoreData;
        public ProgressBar progressLoad;

        public FooterHolder(View view) {
            super(view);
            tvMoreData = view.findViewById(R.id.tvMoreData);
            progressLoad = view.findViewById(R.id.progressLoad);

            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The footer container is forced to the full screen width and a fixed 40 dp height, in
            // place of whatever the inflated XML declared.
            layoutParams.width = DpUtil.getScreenW(view.getContext());
            layoutParams.height = DpUtil.dp2px(view.getContext(),40);
            view.findViewById(R.id.llFoot).setLayoutParams(layoutParams);
        }
    }

    public interface ItemClickListener{
        void itemClick(FeedBackReplysBean.Replys replys,int position);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
