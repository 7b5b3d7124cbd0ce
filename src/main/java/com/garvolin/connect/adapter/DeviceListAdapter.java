/*
 * Shows the user's devices, one item_device_list row each with an icon and a name, and forwards
 * taps to an ItemClick listener as the device id. The divider below a row is shown only on the
 * last row. The adapter is typed with MyViewHolder, so binding needs no casts.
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
import com.garvolin.connect.bean.DeviceItemBean;

import java.util.List;

public class DeviceListAdapter extends RecyclerView.Adapter<DeviceListAdapter.MyViewHolder> {

    private Context context;
    private List<DeviceItemBean> deviceBeans;
    public ItemClick itemClick;

    public DeviceListAdapter(Context context, List<DeviceItemBean> deviceBeans) {
        this.context = context;
        this.deviceBeans = deviceBeans;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        DeviceItemBean deviceItemBean = deviceBeans.get(position);
        // imgId is used directly as a drawable resource id.
        holder.ivDevicePic.setImageResource(deviceItemBean.imgId);
        holder.tvDeviceName.setText(deviceItemBean.name);

        // Only the final row shows the bottom line: with 3 devices, position 2 shows it and
        // positions 0 and 1 hide it. Both branches are needed because recycled rows keep their
        // previous visibility.
        if (position == deviceBeans.size() - 1) {
            holder.bottomLine.setVisibility(View.VISIBLE);
        } else {
            holder.bottomLine.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClick != null) {
                    // Passes the id of the bean bound to this row, not its position.
                    itemClick.onItemClick(deviceItemBean.id);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return deviceBeans.size();
    }

    /**
     * Replaces any previous listener. With null, taps do nothing.
     */
    public void setOnItemClick(ItemClick click) {
        itemClick = click;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivDevicePic;
        public TextView tvDeviceName;
        public View bottomLine;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            ivDevicePic=itemView.findViewById(R.id.ivDevicePic);
            tvDeviceName=itemView.findViewById(R.id.tvDeviceName);

            bottomLine=itemView.findViewById(R.id.viewBottomLine);

        }

    }

    public interface ItemClick {
        void onItemClick(String deviceId);
    }

}
