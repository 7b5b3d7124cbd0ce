/*
 * Shows a list of abnormal heart-rate or temperature readings taken from one SenceGetData object.
 * The type passed at construction picks the list: 1 reads kSenceIVo, and any other value reads
 * kSenceDVo. getItemCount and onBindViewHolder branch on the same type, so the row count and the
 * bound item always come from the same list. senceGetData starts as null and is read without a
 * check, so setData must run before the RecyclerView asks for a count.
 */
package com.garvolin.connect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garvolin.connect.R;
import com.garvolin.connect.bean.HeartRateBean;
import com.garvolin.connect.bean.SenceGetData;
import com.garvolin.connect.bean.TemperatureBean;

public class SenseUnNormalAdapter extends RecyclerView.Adapter<SenseUnNormalAdapter.ViewHolder> {
    private Context context;
    /**
     * Fixed after construction; it picks both the data list and the labels, with 1 meaning heart
     * rate and anything else meaning temperature.
     */
    private int type;
    //    心率或者体温异常数据
    private SenceGetData senceGetData;


    public SenseUnNormalAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    /**
     * Only stores the reference and makes no notify call, so visible rows change only once the
     * adapter is notified or attached.
     */
    public void setData(SenceGetData senceGetData) {
        this.senceGetData = senceGetData;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_heart_tem_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Only heart-rate rows fill tv_limit and tv_limit_value; temperature rows leave those
        // views as the layout or a recycled row left them.
        if (type == 1) {
            // measureDate needs at least 16 characters, because the substring below throws
            // StringIndexOutOfBoundsException on a shorter string.
            HeartRateBean heartRateBean = senceGetData.kSenceIVo.get(position);
            holder.tv_limit.setText(context.getString(R.string.Time));
            holder.tv_limit_value.setText(context.getString(R.string.S5Minutes));
            // yyyy-MM-dd HH:mm
            holder.tv_date.setText(heartRateBean.measureDate.substring(0, 16));
            // A flag of "0" marks the value as abnormal. The max flag is tested first, so when
            // both flags are "0" only the high value is shown. A null flag throws here.
            if (heartRateBean.maxAbnormal.equals("0")) {
                holder.tv_high_or_low.setText(context.getString(R.string.HighHeartRate) + ":");
                holder.tv_high_or_low_limit.setText(heartRateBean.max + context
                        .getString(R.string.UnitHeartRate));
                holder.ll_abnormal.setVisibility(View.VISIBLE);
            } else if (heartRateBean.minAbnormal.equals("0")) {
                holder.tv_high_or_low.setText(context.getString(R.string.LowHeartRate) + ":");
                holder.tv_high_or_low_limit.setText(heartRateBean.min + context
                        .getString(R.string.UnitHeartRate));
                holder.ll_abnormal.setVisibility(View.VISIBLE);
            } else {
                // Neither value is flagged. GONE must be set explicitly, because a recycled holder
                // may still be VISIBLE from an abnormal row.
                holder.ll_abnormal.setVisibility(View.GONE);
            }
        } else {

            // Temperature rows test only the max flag, so a reading with just minAbnormal set
            // shows no abnormal block.
            TemperatureBean temperatureBean = senceGetData.kSenceDVo.get(position);
            // yyyy-MM-dd HH:mm
            holder.tv_date.setText(temperatureBean.measureDate.substring(0, 16));
            if (temperatureBean.maxAbnormal.equals("0")) {
                holder.tv_high_or_low.setText(context.getString(R.string.HighTemperature) + ":");
                holder.tv_high_or_low_limit.setText(temperatureBean.max + context
                        .getString(R.string.TemUnit));
                holder.ll_abnormal.setVisibility(View.VISIBLE);
            } else {
                holder.ll_abnormal.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public int getItemCount() {

        // Must use the same type test as onBindViewHolder, or positions would index the wrong
        // list.
        if (type == 1) {
            return senceGetData.kSenceIVo.size();
        } else {
            return senceGetData.kSenceDVo.size();
        }
    }

    /**
     * Looks up the row's views once per inflated item so binds do not repeat findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_date;
        TextView tv_high_or_low;
        TextView tv_high_or_low_limit;
        LinearLayout ll_abnormal;
        TextView tv_limit;
        TextView tv_limit_value;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_high_or_low = itemView.findViewById(R.id.tv_high_or_low);
            tv_high_or_low_limit = itemView.findViewById(R.id.tv_high_or_low_limit);
            tv_limit_value = itemView.findViewById(R.id.tv_limit_value);
            ll_abnormal = itemView.findViewById(R.id.llAbnormal);
            tv_limit = itemView.findViewById(R.id.tv_limit);
        }
    }
}
