/*
 * Lists the user's devices with their name, connection count and connection time, and marks the
 * entry whose mac matches the locally stored one. The SPUtils instance built in the constructor
 * supplies that local mac on every bind.
 */
package com.garvolin.connect.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvolin.connect.R;
import com.garvolin.connect.bean.responseBean.DeviceList;
import com.garvolin.connect.util.SPUtils;

import java.util.List;

public class MyDeviceAdapter extends RecyclerView.Adapter<MyDeviceAdapter.MyViewHolder> {
    private Context context;
    private List<DeviceList> deviceBeans;
    private SPUtils spUtils;

    public MyDeviceAdapter(Context context, List<DeviceList> deviceBeans) {
        this.context = context;
        this.deviceBeans = deviceBeans;
        spUtils = new SPUtils(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_device_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        DeviceList deviceBean = deviceBeans.get(position);
        // The count is turned into a string by concatenation before it fills the format, so 3
        // becomes "3".
        String con = String.format(context.getString(R.string.ConnectBum), "" + deviceBean.connectNumber);
        String time = String.format(context.getString(R.string.ConnectTime), deviceBean.connectTime);
        holder.tvName.setText(deviceBean.deviceName);
        holder.tvTime.setText(time);
        holder.tvConnectCount.setText(con);
        // Logs both macs on every bind.
        Log.e("HA", "onBindViewHolder: " + deviceBean.mac + "///" + spUtils.getLocalMac());
        // The matching device shows the status label and hides the time, and every other device
        // does the reverse. mac must be non-null, because equals is called on it.
        holder.tvStatue.setVisibility(deviceBean.mac.equals(spUtils.getLocalMac()) ? View.VISIBLE : View.GONE);
        holder.tvTime.setVisibility(deviceBean.mac.equals(spUtils.getLocalMac()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return deviceBeans.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private TextView tvStatue;
        private TextView tvConnectCount;
        private TextView tvTime;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvStatue = itemView.findViewById(R.id.tvStatue);
            tvConnectCount = itemView.findViewById(R.id.tvConnectCount);
            tvTime = itemView.findViewById(R.id.tvTime);
        }
    }
}
