/*
 * Shows a multi-select list of labels, where each bean's selected flag picks a checked or
 * unchecked icon. Tapping a row flips the flag of the matching bean in the adapter's own list,
 * then rebinds every row. getData returns that same list, so the caller can read the selections
 * from it.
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
import com.garvolin.connect.bean.responseBean.ArticleLabelBean;

import java.util.List;

public class SelectLabelAdapter extends RecyclerView.Adapter<SelectLabelAdapter.ArticleLabelHolder> {

    private Context context;
    private List<ArticleLabelBean> articleLabelBeanList;

    public SelectLabelAdapter(Context context, List<ArticleLabelBean> articleLabelBeanList){
        this.context = context;
        this.articleLabelBeanList = articleLabelBeanList;
    }

    /**
     * Returns the list held by the adapter, so flags changed by taps are visible to the caller.
     */
    public List<ArticleLabelBean> getData() {
        return articleLabelBeanList;
    }

    @NonNull
    @Override
    public ArticleLabelHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_dialog_common, parent, false);
        return new ArticleLabelHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ArticleLabelHolder holder, int position) {
        ArticleLabelBean articleLabelBean = articleLabelBeanList.get(position);
        // Every row except the last shows a divider below it.
        if(position != articleLabelBeanList.size() - 1) {
            holder.viewLine.setVisibility(View.VISIBLE);
        } else {
            holder.viewLine.setVisibility(View.GONE);
        }
        // The icon always follows the bean's flag, so a rebind after a tap shows the new state.
        holder.ivSelected.setImageResource(articleLabelBean.selected ? R.mipmap.icon_rb_checked_a78e5b : R.mipmap.icon_rb_unchecked);
        holder.tvName.setText(articleLabelBean.name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap goes through refresh, which changes the flag and rebinds.
                refresh(articleLabelBean);
            }
        });
    }

    /**
     * Finds the entry whose id equals the tapped bean's id and sets its flag to the opposite; with
     * unique ids only the tapped entry changes, for example false to true.
     */
    private void refresh(ArticleLabelBean articleLabelBean) {
        for(ArticleLabelBean labelBean : articleLabelBeanList){
            if(labelBean.id == articleLabelBean.id) {
                labelBean.selected = !articleLabelBean.selected;
            }
        }
        // Rebinds all rows so the changed icon is drawn.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return articleLabelBeanList.size();
    }

    /**
     * Caches the name, icon and divider views once per holder.
     */
    class ArticleLabelHolder extends RecyclerView.ViewHolder {

        public TextView tvName;
        public ImageView ivSelected;
        public View viewLine;

        public ArticleLabelHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            ivSelected = itemView.findViewById(R.id.ivSelected);
            viewLine = itemView.findViewById(R.id.viewLine);
        }
    }
}
