/*
 * Shows a history of step records, one item_custep row per SportHistoryBean, with no click
 * handling. Each row prints a labelled cumulative step count and a labelled time. Each is built as
 * a label, then a separator string, then the raw value.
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
import com.garvolin.connect.bean.SportHistoryBean;

import java.util.List;

public class CuStepAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<SportHistoryBean> sportHistoryBeans;

    public CuStepAdapter(Context context, List<SportHistoryBean> sportHistoryBeans) {
        this.context = context;
        this.sportHistoryBeans = sportHistoryBeans;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(context).inflate(R.layout.item_custep,null);
        return new CuStepHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SportHistoryBean sportHistoryBean = sportHistoryBeans.get(position);
        // Only CuStepHolder is created, so this guard always holds.
        if (holder instanceof CuStepHolder){
            ((CuStepHolder) holder).bind(sportHistoryBean);
        }
    }

    @Override
    public int getItemCount() {
        return sportHistoryBeans.size();
    }

    class CuStepHolder extends RecyclerView.ViewHolder{
        TextView tvTarget;
        TextView tvCalories;
        TextView tvTime;

        public CuStepHolder(@NonNull View itemView) {
            super(itemView);

            tvTarget=itemView.findViewById(R.id.tvTarget);
            tvCalories=itemView.findViewById(R.id.tvCalories);
            tvTime=itemView.findViewById(R.id.tvTime);
        }

        public void bind(SportHistoryBean bean){
            // The text is the CumulativeSteps label, then SmartMaoHao, then the value. A record of
            // 5000 steps shows the label, the separator and 5000.
            tvTarget.setText(context.getString(R.string.CumulativeSteps)+context.getString(R.string.SmartMaoHao)+bean.actualSteps);
            // gmtCreate is printed as stored, with no formatting.
            tvTime.setText(context.getString(R.string.ClearTime)+context.getString(R.string.SmartMaoHao)+bean.gmtCreate);
        }
    }

}
