/*
 * Drives a single-choice list of article modules in a dialog. Each row shows a name, a check icon
 * when selected, and a divider. Selection state lives in each bean's selected flag. A tap first
 * moves that flag to the tapped module and redraws the list, then tells the listener which module
 * and position were chosen. The listener fires even when the tapped row was already selected.
 */
package com.garvolin.connect.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garvolin.connect.R;
import com.garvolin.connect.bean.responseBean.ArticleModuleBean;

import java.util.List;

public class ArticleModuleDialogAdapter
        extends RecyclerView.Adapter<ArticleModuleDialogAdapter.ArticleModuleDialogHolder> {

    private Context context;
    private List<ArticleModuleBean> articleModuleBeanList;
    public ArticleModuleItemSelectListener listener;

    public interface ArticleModuleItemSelectListener {
        void selectModule(ArticleModuleBean articleModuleBean, int position);
    }

    /**
     * This replaces any earlier listener. With null set, taps still update the selected flags but
     * report nothing.
     */
    public void setArticleLabelChildBeanListListener(ArticleModuleItemSelectListener listener) {
        this.listener = listener;
    }

    public ArticleModuleDialogAdapter(Context context, List<ArticleModuleBean> articleModuleBeanList) {
        this.context = context;
        this.articleModuleBeanList = articleModuleBeanList;
    }

    @NonNull
    @Override
    public ArticleModuleDialogHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_dialog_common, parent, false);
        return new ArticleModuleDialogHolder(view);
    }

    @SuppressLint({"SetTextI18n", "NewApi", "CheckResult"})
    @Override
    public void onBindViewHolder(@NonNull ArticleModuleDialogHolder holder, int position) {
        final ArticleModuleBean articleModuleBean = articleModuleBeanList.get(position);
        // Only the last row hides its divider, so the list doesn't end with a line. With a single
        // item, no divider shows.
        if (position != articleModuleBeanList.size() - 1)
            holder.viewLine.setVisibility(View.VISIBLE);
        else holder.viewLine.setVisibility(View.GONE);
        // Resource id 0 clears the image, so unselected rows show no check mark.
        holder.ivSelected.setImageResource(articleModuleBean.selected ? R.mipmap.icon_rb_checked_a78e5b : 0);
        holder.tvName.setText(articleModuleBean.name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flags are rewritten only when the tapped row isn't already selected. For
                // example, with modules A, B and C and A selected, tapping B leaves the flags
                // false, true, false and redraws all rows.
                if (!articleModuleBean.selected) refresh(articleModuleBean);
                if (listener != null) listener.selectModule(articleModuleBean, position);
            }
        });
    }

    /**
     * Sets selected to true for beans whose id matches the tapped bean and false for all others.
     * It then rebinds the whole list, since any row's icon may have changed.
     */
    private void refresh(ArticleModuleBean articleLabelBean) {
        for (ArticleModuleBean nim : articleModuleBeanList)
            nim.selected = nim.id == articleLabelBean.id;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return articleModuleBeanList.size();
    }

    class ArticleModuleDialogHolder extends RecyclerView.ViewHolder {
        public TextView tvName;
        public ImageView ivSelected;
        public View viewLine;

        public ArticleModuleDialogHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            ivSelected = itemView.findViewById(R.id.ivSelected);
            viewLine = itemView.findViewById(R.id.viewLine);
        }
    }
}
