/*
 * Renders a list of label strings as tags, one item_label_indetail row each, with a hash sign in
 * front of every label.
 */
package com.garvolin.connect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garvolin.connect.R;

import java.util.List;

public class DetailLabelAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<String> labelsList;

    public DetailLabelAdapter(Context context, List<String> labelsList) {
        this.context = context;
        this.labelsList = labelsList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_label_indetail, null, false);
        return new LabelHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each label gets a leading #, so "sport" shows as "#sport". The cast relies on
        // LabelHolder being the only holder type created.
        String label = labelsList.get(position);
        ((LabelHolder) holder).tvName.setText("#" + label);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the caller's list directly, with no header or footer slots.
        return labelsList.size();
    }

    class LabelHolder extends RecyclerView.ViewHolder {
        public TextView tvName;

        public LabelHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
        }
    }

}
