/*
 * Shows a list of EqBean rows, each a text label styled by its selected flag and dimmed while the
 * adapter is in conflict mode. A tap always reports the bean to the registered listener first.
 * Then, unless conflict mode is on or the bean is already selected, the adapter rewrites selected
 * on every bean in the shared list so that only beans with the tapped id are selected, and rebinds
 * all rows. The list is held by reference, so the caller sees these flag changes.
 */
package com.garvolin.connect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.bean.EqBean;

import java.util.List;

public class EqsAdapter extends RecyclerView.Adapter {

    private List<EqBean> eqBeanList;
    private Context context;
    public EqItemClickListener listener;
    /**
     * When true, rows are drawn at 30% opacity, and taps still reach the listener but no longer
     * change the selection.
     */
    private boolean conflict;

    public EqsAdapter(Context context, List<EqBean> eqBeanList){
        this.context = context;
        this.eqBeanList = eqBeanList;
    }

    public void setConflict(boolean conflict) {
        this.conflict = conflict;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null root means the layout_* attributes on the item XML's root are not
        // applied to the row.
        View view = LayoutInflater.from(context).inflate(R.layout.item_eqs,null,false);
        return new EqsHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        EqBean eqBean = eqBeanList.get(position);
        if(holder instanceof EqsHolder ){
            ((EqsHolder) holder).bind(eqBean);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener!=null){
                        listener.onItemClick(eqBean);
                    }
                    if(conflict){
                        return;
                    }
                    if(eqBean.selected){
                        return;
                    }
                    refresh(eqBean);
                }
            });
        }
    }

    private void refresh(EqBean eqBean){
        for (EqBean bean :
                eqBeanList) {
            // Comparing by id rather than by reference means every bean sharing the tapped id ends
            // up selected and all others are cleared.
            bean.selected = bean.id == eqBean.id;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return eqBeanList.size();
    }

    class EqsHolder extends RecyclerView.ViewHolder{
        TextView tvEq;
        public EqsHolder(@NonNull View itemView) {
            super(itemView);
            tvEq = itemView.findViewById(R.id.tvEqMode);
            // The selection background comes from the application's device theme and is fetched
            // once when the holder is created, not on each bind.
            tvEq.setBackground(MyApplication.getInstance().getDeviceThemeSelectDrawable(context));
        }
        public void bind(EqBean eqBean){
            tvEq.setText(eqBean.value);
            tvEq.setSelected(eqBean.selected);
            tvEq.setTypeface(eqBean.selected?MyApplication.semiBoldPro: MyApplication.regularPro);
            // Alpha is set in both branches because holders are recycled and may still carry the
            // dimmed value from an earlier bind.
            if(conflict){
                itemView.setAlpha(0.3f);
            }else {
                itemView.setAlpha(1);
            }
        }
    }

    /**
     * 设置item点击事件
     */
    public interface EqItemClickListener {
        void onItemClick(EqBean eqBean);
    }

    public void setListener(EqItemClickListener listener) {
        this.listener = listener;
    }
}
