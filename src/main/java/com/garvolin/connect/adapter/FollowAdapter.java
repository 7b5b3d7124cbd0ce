/*
 * Shows either a follow list or a mail list in one RecyclerView, switching between them with the
 * type field. setFollowBeans and setMailBeans set the mode and the list together, then refresh.
 * getItemViewType reports the mode for every row, so onCreateViewHolder inflates the matching row
 * layout. onBindViewHolder then reads from the list that fits the holder's class, and getItemCount
 * counts only the list for the current mode. A String item-click callback can be stored through
 * setOnItemClick.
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
import com.garvolin.connect.bean.FollowBean;
import com.garvolin.connect.bean.MailBean;

import java.util.List;

public class FollowAdapter extends RecyclerView.Adapter<FollowAdapter.BaseViewHolder> {

    private Context context;
    private List<FollowBean> followBeans;
    private List<MailBean> mailBeans;
    /**
     * Mode flag: 0 shows followBeans and 1 shows mailBeans; it starts at 0, so the constructor's
     * followBeans list is shown first even though both lists are passed.
     */
    private int type = 0;

    public FollowAdapter(Context context, List<FollowBean> followBeans, List<MailBean> mailBeans) {
        this.context = context;
        this.followBeans = followBeans;
        this.mailBeans = mailBeans;
    }

    public void setFollowBeans(List<FollowBean> followBeans) {
        // The mode must be set before notifyDataSetChanged, because the refresh calls getItemCount
        // and getItemViewType, which both read type.
        this.type = 0;
        this.followBeans = followBeans;
        notifyDataSetChanged();
    }

    public void setMailBeans(List<MailBean> mailBeans) {
        this.type = 1;
        this.mailBeans = mailBeans;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row gets the same view type, so the list never mixes rows. Because RecyclerView
        // pools recycled holders by view type, a holder built for one mode is not rebound for the
        // other after a switch.
        return type;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder;
        // Any view type other than 0 gets a mail row.
        if (viewType == 0) {
            viewHolder = new FollowViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_follow, parent, false));
        } else {
            viewHolder = new MailViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mail, parent, false));
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Branches on the holder's class, which was fixed by the view type it was created for, so
        // each holder reads from its matching list.
        if (holder instanceof FollowViewHolder) {
            // The position is valid for followBeans because getItemCount reported that list's size
            // while in follow mode.
            FollowBean followBean = followBeans.get(position);
            FollowViewHolder followViewHolder = (FollowViewHolder) holder;
            followViewHolder.ivHead.setImageResource(followBean.imgHead);
            followViewHolder.ivFollow.setImageResource(R.mipmap.icon_add_follow);
            followViewHolder.tvNickName.setText(followBean.NickName);
            // The follow label is shown only when IsFollow is true; otherwise it is removed from
            // the layout with GONE.
            followViewHolder.tvFollow.setVisibility(followBean.IsFollow ? View.VISIBLE : View.GONE);
        } else {
            MailBean mailBean = mailBeans.get(position);
            MailViewHolder mailViewHolder = (MailViewHolder) holder;
            mailViewHolder.ivHead.setImageResource(mailBean.imgHead);
            mailViewHolder.tvName.setText(mailBean.NickName);
            mailViewHolder.tvTime.setText(mailBean.Time);
            mailViewHolder.tvMsg.setText(mailBean.Text);
        }
    }

    @Override
    public int getItemCount() {
        // The count follows the mode alone; for example, after setMailBeans with 3 items the count
        // is 3, whatever followBeans holds.
        return type == 0 ? followBeans.size() : mailBeans.size();
    }

    /**
     * A shared base lets the adapter declare one holder type for both row kinds; it is a
     * non-static inner class, so each holder belongs to an adapter instance.
     */
    public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public class FollowViewHolder extends BaseViewHolder {

        public ImageView ivHead;
        public TextView tvNickName, tvFollow;
        public ImageView ivFollow;

        public FollowViewHolder(@NonNull View itemView) {
            super(itemView);
            this.ivHead = itemView.findViewById(R.id.ivHead);
            this.ivFollow = itemView.findViewById(R.id.ivFollow);
            // In the follow layout the nickname view has the id tvName.
            this.tvNickName = itemView.findViewById(R.id.tvName);
            this.tvFollow = itemView.findViewById(R.id.tvFollow);
        }
    }

    public class MailViewHolder extends BaseViewHolder {

        public ImageView ivHead;
        public TextView tvName, tvTime, tvMsg;

        public MailViewHolder(@NonNull View itemView) {
            super(itemView);
            this.ivHead = itemView.findViewById(R.id.ivHead);
            this.tvName = itemView.findViewById(R.id.tvName);
            this.tvTime = itemView.findViewById(R.id.tvTime);
            this.tvMsg = itemView.findViewById(R.id.tvMsg);
        }
    }

    /**
     * Stored by setOnItemClick; the callback receives a String.
     */
    public ItemClick itemClick;

    public void setOnItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    public interface ItemClick {
        void onItemClick(String msg);
    }
}
