/*
 * Lists RingInfo entries, showing each device name and serial number. Tapping a row's bind label
 * passes that entry's address and serial number to the ItemClick listener, if one is set. The
 * adapter is typed to MyViewHolder, so binding needs no casts.
 */
package com.garvolin.connect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvolin.connect.R;
import com.garvolin.connect.bean.RingInfo;

import java.util.List;

public class RingListAdapter extends RecyclerView.Adapter<RingListAdapter.MyViewHolder> {

    private Context context;
    private List<RingInfo> deviceBeans;
    /**
     * Public, so it can be set directly or through setOnItemClick.
     */
    public ItemClick itemClick;
    public RingListAdapter(Context context, List<RingInfo> deviceBeans){
        this.context = context;
        this.deviceBeans = deviceBeans;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context rather than the stored one.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ring_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        RingInfo deviceItemBean = deviceBeans.get(position);

        holder.tvDeviceName.setText(deviceItemBean.deviceName);
        String snNumber ;
        snNumber = deviceItemBean.snNumber;
        holder.tvSnNumber.setText(snNumber);



        // The rssis text is filled in but kept hidden; a value of -60 would read "rssis:-60".
        holder.tvRssis.setVisibility(View.GONE);
        holder.tvRssis.setText("rssis:"+deviceItemBean.rssis);
        // Only the bind label reacts to taps; the rest of the row has no click listener.
        holder.tvBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(itemClick != null){
                    // The listener gets the entry's address and snNumber, not the bean or its
                    // position.
                    itemClick.onItemClick(deviceItemBean.address,deviceItemBean.snNumber);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return deviceBeans.size();
    }

    public void setOnItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    public interface ItemClick {
        void onItemClick(String address,String snNumber);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvDeviceName;
        public TextView tvSnNumber;
        public TextView tvBind;
        public TextView tvRssis;

        /**
         * super stores the inflated view as itemView, so the lookups below search that view.
         */
        public MyViewHolder(View inflate) {
            super(inflate);
            tvDeviceName = itemView.findViewById(R.id.tvDeviceName);
            tvSnNumber = itemView.findViewById(R.id.tvSnNumber);
            tvBind = itemView.findViewById(R.id.tvBind);
            tvRssis = itemView.findViewById(R.id.tvRssis);
        }
    }
}
