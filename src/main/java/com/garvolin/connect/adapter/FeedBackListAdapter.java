/*
 * Lists the user's submitted feedback entries, followed by one footer row. Each entry shows a type
 * icon and label, its time, its content and an unread-reply marker. Row type is a layout resource
 * id: the slot at position list size is the footer, and every other position is an entry. Tapping
 * an entry hands its bean to the CheckDes callback. The footer shows loading or is hidden
 * depending on hasMore, which setHasMore updates before rebinding every row.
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

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.bean.responseBean.FeedBackListBean;
import com.garvolin.library.util.DpUtil;

import java.util.List;

public class FeedBackListAdapter extends RecyclerView.Adapter {

    private List<FeedBackListBean> feedBackBeanList;
    private Context context;
    private CheckDes checkDes;

    /**
     * Starts true so the footer shows loading until the caller says the last page has arrived.
     */
    private boolean hasMore = true;

    public FeedBackListAdapter(Context context,List<FeedBackListBean> feedBackBeanList){
        this.context = context;
        this.feedBackBeanList = feedBackBeanList;
    }

    @Override
    public int getItemViewType(int position) {

        if(position == feedBackBeanList.size()){
            return R.layout.footer_view;
        }else {
            return R.layout.item_feedback_list;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout id from getItemViewType is inflated directly with a null root, so the XML
        // root's layout_* attributes are not applied.
        View view = LayoutInflater.from(context).inflate(viewType,null,false);
        if(viewType == R.layout.footer_view){
            return new FooterHolder(view);
        }else {
            return new FeedbackListHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if(holder instanceof FeedbackListHolder){
            ((FeedbackListHolder) holder).bindData(feedBackBeanList,position,context);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(checkDes != null){
                        // The bean is read from the list at the position captured when this row
                        // was bound.
                        checkDes.check(feedBackBeanList.get(position));
                    }
                }
            });
        }else {
            if(hasMore){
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
                // Hiding the itemView with GONE removes the footer from view once nothing more can
                // load.
                holder.itemView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Always one more than the number of entries, so the footer slot exists even for an empty
        // list, where position 0 is the footer.
        return feedBackBeanList.size() + 1;
    }


    /**
     * 滑动到底部是否还有更多
     */
    public void setHasMore(boolean b) {
        hasMore = b;
        notifyDataSetChanged();
    }

    static class FeedbackListHolder extends RecyclerView.ViewHolder{

        public ImageView ivFeedBackTypeSign,ivNewReply,imgArrow;
        public TextView tvFeedBackType,tvFeedBackTime,tvFeedBackContent;

        public FeedbackListHolder(@NonNull View itemView) {
            super(itemView);
            ivFeedBackTypeSign = itemView.findViewById(R.id.ivFeedBackTypeSign);
            ivNewReply = itemView.findViewById(R.id.ivNewReply);
            tvFeedBackType = itemView.findViewById(R.id.tvFeedBackType);
            tvFeedBackTime = itemView.findViewById(R.id.tvFeedBackTime);
            tvFeedBackContent = itemView.findViewById(R.id.tvFeedBackContent);
            imgArrow = itemView.findViewById(R.id.imgArrow);
        }

        public void bindData(List<FeedBackListBean> feedBackBeanList, int position, Context context){
            FeedBackListBean feedBackBean = feedBackBeanList.get(position);
            // feedType selects the icon, and "0" and "4" share the same one. A value outside these
            // five cases leaves the icon untouched, so a recycled row keeps whatever image it last
            // showed.
            switch (feedBackBean.feedType){
                case "1":
                    ivFeedBackTypeSign.setImageResource(R.mipmap.icon_feed_item_bluetooth);
                    break;
                case "2":
                    ivFeedBackTypeSign.setImageResource(R.mipmap.icon_feed_item_ota);
                    break;
                case "3":
                    ivFeedBackTypeSign.setImageResource(R.mipmap.icon_feed_item_suggest);
                    break;
                case "0":
                case "4":
                    ivFeedBackTypeSign.setImageResource(R.mipmap.icon_feed_item_other);
                    break;
            }
            // The label is looked up in MyApplication.feedBackTypes by feedType, with "0" read
            // under key "4" so it gets the same label as its shared icon.
            tvFeedBackType.setText(MyApplication.feedBackTypes.get(feedBackBean.feedType.equals("0")?"4":feedBackBean.feedType));
            // The new-reply marker is shown only while isReadReply is false.
            ivNewReply.setVisibility(feedBackBean.isReadReply?View.GONE:View.VISIBLE);
            tvFeedBackTime.setText(feedBackBean.time);
            tvFeedBackContent.setText(feedBackBean.feedContent);
        }
    }

    static class FooterHolder extends RecyclerView.ViewHolder {
        public TextView tvMoreData;
        public ProgressBar progressLoad;

        public FooterHolder(View view) {
            super(view);
            tvMoreData = view.findViewById(R.id.tvMoreData);
            progressLoad = view.findViewById(R.id.progressLoad);

            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The footer container is given the full screen width and a fixed 40 dp height, set
            // here in code because inflation used a null root.
            layoutParams.width = DpUtil.getScreenW(view.getContext());
            layoutParams.height = DpUtil.dp2px(view.getContext(),40);
            view.findViewById(R.id.llFoot).setLayoutParams(layoutParams);
        }
    }

    public interface CheckDes{
        void check(FeedBackListBean feedBackListBean);
    }

    public void setCheckDes(CheckDes checkDes) {
        this.checkDes = checkDes;
    }
}
