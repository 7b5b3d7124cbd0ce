/*
 * Shows a list of choices as rows with a check icon and a name, and marks a tapped choice as the
 * selected one by its id. Tapping an unselected row rewrites the selected flags on the shared
 * beans and redraws every row before reporting the bean and its position to an optional listener.
 * Tapping a row that is already selected only reports it.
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
import com.garvolin.connect.bean.HearingLevelBean;

import java.util.List;

public class HearingLevelAdapter extends RecyclerView.Adapter<HearingLevelAdapter.HearingLevelDialogHolder> {
    private Context context;
    private List<HearingLevelBean> hearingLevelBeanList;
    public HearingLevelItemSelectListener listener;
    public HearingLevelAdapter(Context context, List<HearingLevelBean> hearingLevelBeanList) {
        this.context = context;
        this.hearingLevelBeanList = hearingLevelBeanList;
    }

    @NonNull
    @Override
    public HearingLevelDialogHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_dialog_common, parent, false);
        return new HearingLevelDialogHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HearingLevelDialogHolder holder, int position) {
        final HearingLevelBean hearingLevelBean = hearingLevelBeanList.get(position);
        // The icon follows the bean's selected flag, which refresh rewrites for the whole list.
        holder.ivSelected.setImageResource(hearingLevelBean.selected ? R.mipmap.icon_rb_checked_a78e5b : R.mipmap.icon_rb_unchecked);
        holder.tvName.setText(hearingLevelBean.name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skipping refresh for an already selected row avoids a full redraw, but the
                // listener below is still called.
                if (!hearingLevelBean.selected) {
                    refresh(hearingLevelBean);
                }
                if (listener != null) {
                    // position is the value seen when this row was bound, captured by the click
                    // listener.
                    listener.selectModule(hearingLevelBean, position);
                }
            }
        });
    }

    /**
     * Compares by id, not by reference, so every bean sharing the tapped bean's id becomes
     * selected and all others are cleared; for example, ids 1, 2, 3 with 2 tapped give false,
     * true, false.
     */
    private void refresh(HearingLevelBean levelBean) {
        for (HearingLevelBean bean : hearingLevelBeanList) {
            if (bean.id == levelBean.id) {
                bean.selected = true;
            } else {
                bean.selected = false;
            }
        }
        // Redraws all rows so that both the previous and the new selection icons update.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return hearingLevelBeanList.size();
    }

    class HearingLevelDialogHolder extends RecyclerView.ViewHolder {
        public TextView tvName;
        public ImageView ivSelected;
        public HearingLevelDialogHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            ivSelected = itemView.findViewById(R.id.ivSelected);
        }
    }

    public void setHearingLevelItemSelectListener(HearingLevelItemSelectListener listener) {
        this.listener = listener;
    }

    public interface HearingLevelItemSelectListener {
        void selectModule(HearingLevelBean hearingLevelBean, int pos);
    }
}
