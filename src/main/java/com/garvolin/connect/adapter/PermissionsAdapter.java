/*
 * Lists permission descriptions. Tapping any row opens the app's settings page through
 * PermissionUtil. Every row except the last has a divider below it.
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
import com.garvolin.connect.bean.PermissionsBean;
import com.garvolin.library.util.PermissionUtil;

import java.util.List;

public class PermissionsAdapter extends RecyclerView.Adapter<PermissionsAdapter.PermissionHolder> {
    private Context context;
    private List<PermissionsBean> permissionsBeanList;

    public PermissionsAdapter(Context context, List<PermissionsBean> permissionsBeanList) {
        this.context = context;
        this.permissionsBeanList = permissionsBeanList;
    }

    @NonNull
    @Override
    public PermissionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_permission, parent, false);
        return new PermissionHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PermissionHolder holder, int position) {
        PermissionsBean permissionsBean = permissionsBeanList.get(position);
        // The last row hides its divider. The VISIBLE branch is still needed because a recycled
        // view may carry GONE from an earlier last row.
        if (position == permissionsBeanList.size() - 1) {
            holder.linePermissionBottom.setVisibility(View.GONE);
        } else {
            holder.linePermissionBottom.setVisibility(View.VISIBLE);
        }
        holder.tvPermissionContent.setText(permissionsBean.content);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every row makes the same call; no per-row data is passed.
                PermissionUtil.getAppDetailSettingIntent(context);
            }
        });
    }

    @Override
    public int getItemCount() {
        return permissionsBeanList.size();
    }

    class PermissionHolder extends RecyclerView.ViewHolder {
        public TextView tvPermissionContent;
        public TextView tvGoSetting;
        public View linePermissionBottom;
        public PermissionHolder(@NonNull View itemView) {
            super(itemView);
            tvPermissionContent = itemView.findViewById(R.id.tvPermissionContent);
            tvGoSetting = itemView.findViewById(R.id.tvGoSetting);
            linePermissionBottom = itemView.findViewById(R.id.linePermissionBottom);
        }
    }
}
