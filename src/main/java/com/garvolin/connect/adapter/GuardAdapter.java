/*
 * Binds a list of device entries to rows that each hold a switch and a name label. When a row is
 * tapped, the entry's id is passed to an optional click listener. Each of the two callback slots
 * has its own setter, and onBindViewHolder reports row taps through itemClick.
 */
package com.garvolin.connect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvolin.connect.R;
import com.garvolin.connect.bean.DeviceItemBean;

import java.util.List;

public class GuardAdapter extends RecyclerView.Adapter<GuardAdapter.MyViewHolder> {
    private Context context;
    private List<DeviceItemBean> deviceBeans;
    public ItemCheck itemCheck;

    public void setOnItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    public ItemClick itemClick;

    public GuardAdapter(Context context, List<DeviceItemBean> deviceBeans) {
        this.context = context;
        this.deviceBeans = deviceBeans;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guard_notify, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Declared final so the click listener created below can capture the entry bound to this
        // row.
        final DeviceItemBean deviceItemBean = deviceBeans.get(position);
        // Setting a listener on each bind replaces whatever listener the recycled row carried for
        // its previous entry; this one takes no action on a change.
        holder.swNofify.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });
        holder.tvNotify.setText(deviceItemBean.name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClick != null) {
                    // Only the id leaves the adapter, so a listener that needs more of the entry
                    // must look it up itself.
                    itemClick.onItemClick(deviceItemBean.id);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return deviceBeans.size();
    }

    public void setOnItemCheck(ItemCheck itemCheck) {
        this.itemCheck = itemCheck;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public Switch swNofify;
        public TextView tvNotify;

        public MyViewHolder(View itemView) {
            super(itemView);
            swNofify = itemView.findViewById(R.id.swNofify);
            tvNotify = itemView.findViewById(R.id.tvNotify);
        }
    }

    public interface ItemClick {
        void onItemClick(String id);
    }

    public interface ItemCheck {
        void onItemCheck(String id);
    }
}
