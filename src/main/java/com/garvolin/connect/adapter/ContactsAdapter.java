/*
 * Lists fall-alert contacts, one item_contact row each, and reports row taps to an
 * AddContactListener. Each row shows the contact's name and number, or a prompt string when either
 * is empty. A tap always passes true with the row position, so the caller can handle adding for
 * that slot.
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
import com.garvolin.connect.bean.FallContactBean;
import com.garvolin.library.util.StringUtil;

import java.util.List;

public class ContactsAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<FallContactBean> fallContactBeanList;
    private AddContactListener addContactListener;

    public ContactsAdapter(Context context, List<FallContactBean> fallContactBeanList) {
        this.context = context;
        this.fallContactBeanList = fallContactBeanList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(context).inflate(R.layout.item_contact,null,false);

        return new ContactHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Read before the type check; only ContactHolder is ever created, so the check always
        // passes.
        FallContactBean fallContactBean=fallContactBeanList.get(position);
        if (holder instanceof ContactHolder){
            ((ContactHolder) holder).bind(fallContactBean,position);

            //点击事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (addContactListener!=null){
                        // position is the value captured when the row was bound, not read again at
                        // click time.
                        addContactListener.addContact(true,position);//添加紧急联系人
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return fallContactBeanList.size();
    }

    public void setAddContactListener(AddContactListener listener){
        addContactListener=listener;
    }

    class ContactHolder extends RecyclerView.ViewHolder{

        TextView tvAddContactName;
        TextView tvContactNumber;

        public ContactHolder(@NonNull View itemView) {
            super(itemView);
            tvAddContactName=itemView.findViewById(R.id.tvAddContactName);
            tvContactNumber=itemView.findViewById(R.id.tvContactNumber);
        }

        public void bind(FallContactBean bean,int position){
            // When StringUtil.isEmpty reports a field as empty, the row shows the AddContact or
            // AddContactNumber prompt instead of a blank label.
            tvAddContactName.setText(StringUtil.isEmpty(bean.contactName)?context.getString(R.string.AddContact):bean.contactName);
            tvContactNumber.setText(StringUtil.isEmpty(bean.contactNumber)?context.getString(R.string.AddContactNumber):bean.contactNumber);
        }
    }

    /**
     * Callback for row taps. This adapter only ever passes isAdd as true.
     */
    public interface AddContactListener{
        void addContact(boolean isAdd,int position);
    }

}
