/*
 * Shows a row of week days as selectable cells and keeps a single selected day among the enabled
 * ones. Tapping a cell that is enabled and not yet selected updates the selected flags across the
 * list, redraws every row, and then notifies ClickWeekDateListener. Each bind derives the
 * background and text colors from the bean's enable and selected flags, and the bean objects from
 * the caller's list are changed in place.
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

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.bean.WeekDateBean;

import java.util.List;

public class WeekDateAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<WeekDateBean> weekDateBeanList;
    /**
     * Public, so it can be assigned directly as well as through setClickWeekDateListener.
     */
    public ClickWeekDateListener clickWeekDateListener;


    public WeekDateAdapter(Context context, List<WeekDateBean> weekDateBeanList) {
        this.context = context;
        this.weekDateBeanList = weekDateBeanList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_week_date, parent, false);
        return new WeekDateHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The bean is captured by the click listener, so a tap acts on the day bound at that time.
        final WeekDateBean weekDateBean = weekDateBeanList.get(position);
        ((WeekDateHolder) holder).bindData(weekDateBean);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 不可点击
                if (!weekDateBean.enable) {
                    return;
                }
                // 被点击过
                if (weekDateBean.selected) {
                    return;
                }

                // Selection is updated before the callback, so the listener already sees the new
                // selected flags.
                refresh(weekDateBean);
                if (clickWeekDateListener != null) {
                    clickWeekDateListener.clickWeekDate(weekDateBean);
                }
            }
        });
    }

    /**
     * Selects every bean whose dayTotal equals the tapped one and clears all others. Two beans
     * with the same dayTotal would both end up selected, and a null dayTotal throws.
     */
    private void refresh(WeekDateBean weekDateBean) {
        for (WeekDateBean weekDateBean1 : weekDateBeanList) {
            weekDateBean1.selected = weekDateBean1.dayTotal.equals(weekDateBean.dayTotal);
        }
        // The previous selection could be at any position, so the whole list is redrawn.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return weekDateBeanList.size();
    }

    public void setClickWeekDateListener(ClickWeekDateListener clickWeekDateListener) {
        this.clickWeekDateListener = clickWeekDateListener;
    }

    class WeekDateHolder extends RecyclerView.ViewHolder {
        public LinearLayout llWeekDay;
        public TextView tvWeekInfo;
        public TextView tvDayValue;

        public WeekDateHolder(@NonNull View itemView) {
            super(itemView);
            llWeekDay = itemView.findViewById(R.id.llWeekDay);
            tvWeekInfo = itemView.findViewById(R.id.tvWeekInfo);
            tvDayValue = itemView.findViewById(R.id.tvDayValue);
        }

        /**
         * For example, a daySub of "07" shows as "7", while "12" stays unchanged. Only one leading
         * zero is removed.
         */
        public void bindData(WeekDateBean weekDateBean) {
            tvWeekInfo.setText(weekDateBean.week);
            // 去掉日期前导0
            tvDayValue.setText(weekDateBean.daySub.startsWith("0") ? weekDateBean.daySub.substring(1) : weekDateBean.daySub);
            // 可以点击 - 被点击
            llWeekDay.setBackground(context.getResources().getDrawable((weekDateBean.enable && weekDateBean.selected) ? R.drawable.button_shape_yellow_6 : R.drawable.button_shape_white_6));
            // The week label turns white whenever the day is selected, whether or not it is
            // enabled. The yellow background needs both flags.
            tvWeekInfo.setTextColor(context.getResources().getColor(weekDateBean.selected ? R.color.white : R.color.color_BAB8B8));
            // The day number is gray when disabled, white when enabled and selected, and dark when
            // enabled but not selected.
            tvDayValue.setTextColor(context.getResources().getColor(weekDateBean.enable ? (weekDateBean.selected ? R.color.white : R.color.color_1C1C1E) : R.color.color_BAB8B8));
            // Reads the shared typeface from MyApplication on each bind.
            tvDayValue.setTypeface(MyApplication.semiBoldPro);
        }
    }


    public interface ClickWeekDateListener {
        public void clickWeekDate(WeekDateBean weekDateBean);
    }
}
