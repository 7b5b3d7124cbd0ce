/*
 * Shows a single-choice list of names and draws a check mark on the row at selectIndex. Tapping a
 * row reports its name and position to the listener first. It then moves selectIndex to that row
 * and rebinds every row, so the old check mark clears and the new one appears.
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

import java.util.List;

public class SelectCityAdapter extends RecyclerView.Adapter<SelectCityAdapter.SelectCityHolder> {

    private Context context;
    private List<String> cityList;
    /**
     * Set by the constructor; a value outside 0 to size - 1 leaves every row unchecked.
     */
    private int selectIndex;
    private SelectCityListener selectCityListener;

    public SelectCityAdapter(Context context, List<String> cityList, int selectIndex){
        this.context = context;
        this.cityList = cityList;
        this.selectIndex = selectIndex;
    }

    @NonNull
    @Override
    public SelectCityHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_select_city, parent, false);
        return new SelectCityHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SelectCityHolder holder, int position) {
        String provinceName = cityList.get(position);
        // Row 0 always gets the accent colour and every other row the dark one; both branches set
        // the colour because holders are recycled.
        if(position == 0) {
            holder.tvProvince.setTextColor(context.getResources().getColor(R.color.color_A78E5B));
        } else {
            holder.tvProvince.setTextColor(context.getResources().getColor(R.color.color_1C1C1E));
        }
        // The divider is hidden under the last row only; with three names, rows 0 and 1 show it
        // and row 2 does not.
        if(position == cityList.size() - 1) {
            holder.viewLine.setVisibility(View.GONE);
        } else {
            holder.viewLine.setVisibility(View.VISIBLE);
        }
        holder.tvProvince.setText(provinceName);
        // Only the row whose position equals selectIndex shows the check mark.
        holder.ivCheckedSign.setVisibility(selectIndex == position ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(selectCityListener != null) {
                    selectCityListener.selectCity(provinceName, position);
                }
                // The selection moves after the listener call, and the full rebind clears the old
                // check mark.
                selectIndex = position;
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count equals the list size; the list passed to the constructor is read on each
        // call.
        return cityList.size();
    }

    public void setSelectCityListener(SelectCityListener selectCityListener) {
        this.selectCityListener = selectCityListener;
    }

    public interface SelectCityListener {
        void selectCity(String cityName, int position);
    }

    /**
     * Caches the name, check mark and divider views once per holder.
     */
    class SelectCityHolder extends RecyclerView.ViewHolder{

        public TextView tvProvince;
        public ImageView ivCheckedSign;
        public View viewLine;

        public SelectCityHolder(@NonNull View itemView) {
            super(itemView);
            tvProvince = itemView.findViewById(R.id.tvProvince);
            ivCheckedSign = itemView.findViewById(R.id.ivCheckedSign);
            viewLine = itemView.findViewById(R.id.viewLine);
        }
    }
}
