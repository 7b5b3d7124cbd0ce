/*
 * Lists past runs, showing distance, date, duration and average pace for each RunHistoryListBean.
 * Text comes from format strings in resources, filled with the bean's fields. Tapping a row hands
 * that bean to the RunItemClickListener, if one is set.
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
import com.garvolin.connect.bean.responseBean.RunHistoryListBean;

import java.util.List;

public class RunHistoryListAdapter extends RecyclerView.Adapter<RunHistoryListAdapter.RunHistoryHolder> {

    private Context context;
    private List<RunHistoryListBean> runHistoryListBeanList;
    /**
     * Public, so it can be set directly or through setRunHistoryClickListener.
     */
    public RunItemClickListener listener;

    public RunHistoryListAdapter(Context context, List<RunHistoryListBean> runHistoryListBeanList){
        this.context = context;
        this.runHistoryListBeanList = runHistoryListBeanList;
    }

    @NonNull
    @Override
    public RunHistoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_run_history, parent, false);
        return new RunHistoryHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RunHistoryHolder holder, int position) {
        RunHistoryListBean runHistoryListBean = runHistoryListBeanList.get(position);
        // Each resource string supplies the format; its placeholder must match the type of the
        // field passed in, or String.format throws IllegalFormatConversionException.
        holder.tvDistance.setText(String.format(context.getResources().getString(R.string.RunHistoryDistance), runHistoryListBean.distance));
        // Keeps the first ten characters of runningDate, so a value shaped "YYYY-MM-DD hh:mm:ss"
        // shows as "YYYY-MM-DD"; a string shorter than ten characters throws
        // StringIndexOutOfBoundsException.
        holder.tvDate.setText(runHistoryListBean.runningDate.substring(0, 10));
        holder.tvSpendTime.setText(String.format(context.getResources().getString(R.string.RunHistoryTime), runHistoryListBean.durationTime));
        holder.tvAverageMatchSpeed.setText(String.format(context.getResources().getString(R.string.RunHistoryMatchSpeed), runHistoryListBean.avgMatchSpeed));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null) {
                    // The whole bean is passed, so the listener does not need the position.
                    listener.ItemClick(runHistoryListBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return runHistoryListBeanList.size();
    }

    public void setRunHistoryClickListener(RunItemClickListener runHistoryClickListener) {
        this.listener = runHistoryClickListener;
    }

    public interface RunItemClickListener {
        void ItemClick(RunHistoryListBean runHistoryListBean);
    }

    /**
     * Caches the four text views once per holder.
     */
    class RunHistoryHolder extends RecyclerView.ViewHolder {

        public TextView tvDistance;
        public TextView tvDate;
        public TextView tvSpendTime;
        public TextView tvAverageMatchSpeed;

        public RunHistoryHolder(@NonNull View itemView) {
            super(itemView);
            tvDistance = itemView.findViewById(R.id.tvDistance);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvSpendTime = itemView.findViewById(R.id.tvSpendTime);
            tvAverageMatchSpeed = itemView.findViewById(R.id.tvAverageMatchSpeed);
        }
    }
}
