/*
 * Shows a single-choice strip of article labels, where exactly the tapped label becomes selected.
 * Binding styles each label from its selected flag and hides the divider after the last item.
 * Tapping a label that is not selected runs refreshLabels, which marks the selection by id across
 * the whole list and redraws. The listener is told only after that, so it sees the new state.
 * Tapping the label that is already selected does nothing.
 */
package com.garvolin.connect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvolin.connect.R;
import com.garvolin.connect.bean.responseBean.ArticleLabelChildBean;

import java.util.List;

public class CommunityHeaderAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<ArticleLabelChildBean> articleLabelChildBeanList;

    public CommunityHeaderAdapter(Context context, List<ArticleLabelChildBean> articleLabelChildBeanList) {
        this.context = context;
        this.articleLabelChildBeanList = articleLabelChildBeanList;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_community_header, parent, false);
        return new HeadHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Final so the click handler can capture it. A selected label is drawn in color_1C1C1E at
        // size 14 and any other in color_BAB8B8 at size 12 (sp units for the one-argument
        // setTextSize). The rightLine divider is hidden only at position size - 1: with 4 labels,
        // positions 0 to 2 show it and position 3 does not. The holder is cast without a type
        // check, so each holder must be a HeadHolder.
        final ArticleLabelChildBean articleLabelChildBean = articleLabelChildBeanList.get(position);
        ((HeadHolder) holder).tvLabel.setText(articleLabelChildBean.name);
        ((HeadHolder) holder).tvLabel.setTextColor(context.getResources().getColor(articleLabelChildBean.selected ? R.color.color_1C1C1E : R.color.color_BAB8B8));
        ((HeadHolder) holder).tvLabel.setTextSize(articleLabelChildBean.selected ? 14 : 12);
        ((HeadHolder) holder).rightLine.setVisibility(position == articleLabelChildBeanList.size() - 1 ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returning early keeps a second tap on the current label from redrawing the list
                // or notifying the listener again.
                if (articleLabelChildBean.selected) return;
                // The flags are updated before the listener runs, so the list it can read already
                // has the new selection.
                refreshLabels(articleLabelChildBean);
                if (listener != null) listener.selectLabel(articleLabelChildBean);

            }
        });
    }

    /**
     * Sets selected by comparing ids, so the bean passed in need only share an id: with ids 1, 2
     * and 3 and 1 selected, tapping 3 gives false, false, true. Two beans with the same id would
     * both be selected.
     */
    private void refreshLabels(ArticleLabelChildBean selectLabel) {
        for (ArticleLabelChildBean articleLabelChildBean : articleLabelChildBeanList) {
            articleLabelChildBean.selected = articleLabelChildBean.id == selectLabel.id;
        }
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return articleLabelChildBeanList.size();
    }


    class HeadHolder extends RecyclerView.ViewHolder {

        public TextView tvLabel;
        public View rightLine;

        public HeadHolder(View view) {
            super(view);
            tvLabel = view.findViewById(R.id.tvLabel);
            rightLine = view.findViewById(R.id.rightLine);
        }
    }


    /**
     * Null means a tap only changes the selection; it can be set directly or through
     * setLabelSelectListener.
     */
    public LabelSelectListener listener;

    public interface LabelSelectListener {
        void selectLabel(ArticleLabelChildBean articleLabelChildBean);
    }

    public void setLabelSelectListener(LabelSelectListener listener) {
        this.listener = listener;
    }
}
