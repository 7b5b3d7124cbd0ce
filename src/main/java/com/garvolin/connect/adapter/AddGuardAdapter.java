/*
 * Lists a user's guardian relations in a RecyclerView, with one item_guard_list row per Guardian
 * titled from guardianNumber. Each row has three tap targets, and their handlers are set from
 * outside through the setOn methods: unbind hands back the relation's id, while the two info
 * panels hand back keeperNumber. Listeners are read at tap time, so one set after binding still
 * works. A tap with no listener set does nothing.
 */
package com.garvolin.connect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garvolin.connect.R;
import com.garvolin.connect.bean.responseBean.Guardian;

import java.util.List;

public class AddGuardAdapter extends
        RecyclerView.Adapter<AddGuardAdapter.MyViewHolder> {
    /**
     * The adapter keeps this list by reference, not as a copy. getItemCount and onBindViewHolder
     * read it directly, so the caller must notify the adapter after changing it.
     */
    private List<Guardian> guardianList;
    private Context context;
    public UnbindItemClick unbindItemClick;
    public TemItemClick temItemClick;
    public HeartItemClick heartItemClick;
    private String id;//监护人编号


    public AddGuardAdapter(Context context,
                           List<Guardian> guardianList) {
        this.context = context;
        this.guardianList = guardianList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_guard_list, viewGroup, false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Rows are recycled, so every listener below is set again on each bind. That way a tap
        // reports this position's guardian, not one bound to the holder earlier.
        Guardian guardian = guardianList.get(position);
        // The MyGuard_S resource gives the format, and guardianNumber fills its placeholder.
        String guardName = String.format(context.getString(R.string.MyGuard_S),
                guardian.guardianNumber);
        holder.tvGuardName.setText(guardName);
        holder.tvUnBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (unbindItemClick != null) {
                    // Unbind passes the relation's id as a Long. The two info panels below pass
                    // keeperNumber instead.
                    unbindItemClick.onItemClick(guardian.id);
                }

            }
        });
        holder.rlTemInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (temItemClick != null) {
                    temItemClick.onItemClick(guardian.keeperNumber);
                }
            }
        });
        holder.rlHeartInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (heartItemClick != null) {
                    heartItemClick.onItemClick(guardian.keeperNumber);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return guardianList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvGuardName, tvUnBind;
        private RelativeLayout rlTemInfo, rlHeartInfo;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // Views are looked up once per holder and then reused across every later bind.
            tvGuardName = itemView.findViewById(R.id.tvGuardName);
            tvUnBind = itemView.findViewById(R.id.tvUnBind);
            rlHeartInfo = itemView.findViewById(R.id.rlHeartInfo);
            rlTemInfo = itemView.findViewById(R.id.rlTemInfo);
        }
    }

    /**
     * Each setter replaces any earlier listener. Passing null turns that action off, because each
     * click handler checks for null first.
     */
    public void setOnHeartItemClick(HeartItemClick heartItemClick) {
        this.heartItemClick = heartItemClick;
    }

    public interface HeartItemClick {
        void onItemClick(String keeperNumber);
    }

    public void setOnTemItemClick(TemItemClick temItemClick) {
        this.temItemClick = temItemClick;
    }

    public interface TemItemClick {
        void onItemClick(String keeperNumber);
    }

    public void setOnUnbindItemClick(UnbindItemClick unbindItemClick) {
        this.unbindItemClick = unbindItemClick;
    }

    public interface UnbindItemClick {
        void onItemClick(Long id);
    }


}
