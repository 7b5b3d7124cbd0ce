/*
 * Shows guardian relations, with one row per Guardian holding a title built from keeperNumber and
 * a single unbind button. The host registers an UnbindItemClick, which receives the relation's id
 * when the button is tapped. With no listener registered, the tap is ignored.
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
import com.garvolin.connect.bean.responseBean.Guardian;

import java.util.List;

/**
 * Same shape as AddGuardAdapter but with only an unbind action. Rows are titled from
 * keeperNumber (the other side of the relation) and use item_guardian_list.
 */
public class AddGuardianAdapter extends
        RecyclerView.Adapter<AddGuardianAdapter.MyViewHolder> {
    private List<Guardian> guardianList;
    private Context context;
    public UnbindItemClick unbindItemClick;


    public AddGuardianAdapter(Context context,
                              List<Guardian> guardianList) {
        this.context = context;
        // The list is kept by reference, and getItemCount and onBindViewHolder read it live. Edits
        // to it appear only after a notify call.
        this.guardianList = guardianList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_guardian_list, viewGroup, false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        Guardian guardian = guardianList.get(position);
        // The MyGuardian_S resource gives the format, and keeperNumber fills its placeholder.
        String guardName = String.format(context.getString(R.string.MyGuardian_S),
                guardian.keeperNumber);
        holder.tvGuardName.setText(guardName);
        // The listener is replaced on every bind because holders are recycled. The guardian it
        // captures is the one for this position.
        holder.tvUnBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is checked at tap time, so one set through setOnUnbindItemClick
                // after binding is still used.
                if (unbindItemClick != null) {
                    unbindItemClick.onItemClick(guardian.id);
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

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // The name view's id in item_guardian_list is tvGuardianName. The holder field keeps
            // the shorter name tvGuardName.
            tvGuardName = itemView.findViewById(R.id.tvGuardianName);
            tvUnBind = itemView.findViewById(R.id.tvUnBind);

        }
    }

    public void setOnUnbindItemClick(UnbindItemClick unbindItemClick) {
        this.unbindItemClick = unbindItemClick;
    }

    public interface UnbindItemClick {
        void onItemClick(Long id);
    }


}
