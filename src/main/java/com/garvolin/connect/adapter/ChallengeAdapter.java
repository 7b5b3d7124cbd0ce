/*
 * Lists step-challenge history, with one item_challenge row per SportHistoryBean showing the
 * target, the result, the actual steps and the time. Each text joins a label resource, the
 * SmartMaoHao separator and the bean's value. The result text and its color come from comparing
 * actual steps to target steps.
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
import com.garvolin.connect.bean.SportHistoryBean;

import java.util.List;

/**
 * This uses the raw adapter type, so onBindViewHolder receives a plain ViewHolder and checks its
 * type before binding.
 */
public class ChallengeAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<SportHistoryBean> sportHistoryBeans;

    public ChallengeAdapter(Context context, List<SportHistoryBean> sportHistoryBeans) {
        this.context=context;
        this.sportHistoryBeans=sportHistoryBeans;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_challenge, null, false);
        return new ChallengeHolder(view);
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
        SportHistoryBean  sportHistoryBean=sportHistoryBeans.get(position);
        // onCreateViewHolder builds only ChallengeHolder. The check stops the cast from throwing
        // if another holder type is ever returned.
        if (holder instanceof ChallengeHolder) {
            ((ChallengeHolder) holder).bind(sportHistoryBean);
        }
    }

    @Override
    public int getItemCount() {
        return sportHistoryBeans.size();
    }

    class ChallengeHolder extends RecyclerView.ViewHolder {
        TextView tvTarget, tvSuccess, tvCalories, tvFactSteps, tvTime;

        public ChallengeHolder(@NonNull View itemView) {
            super(itemView);
            tvTarget = itemView.findViewById(R.id.tvTarget);
            tvSuccess = itemView.findViewById(R.id.tvSuccess);
            tvCalories = itemView.findViewById(R.id.tvCalories);
            tvFactSteps = itemView.findViewById(R.id.tvFactSteps);
            tvTime = itemView.findViewById(R.id.tvTime);
        }

        public void bind(SportHistoryBean sportHistoryBean) {
            // For example, with challengeSteps 8000 this reads the ChallengeTarget label, then the
            // separator, then 8000.
            tvTarget.setText(context.getString(R.string.ChallengeTarget) + context.getString(R.string.SmartMaoHao) + sportHistoryBean.challengeSteps);
            // Success needs actual steps strictly above the target. With challengeSteps 5000 and
            // actualSteps 5000, the row shows SportFailure in color_EE0034. With actualSteps 5001,
            // it shows SportSuccess in color_40EE00.
            tvSuccess.setText(sportHistoryBean.actualSteps>sportHistoryBean.challengeSteps?context.getString(R.string.SportSuccess):context.getString(R.string.SportFailure));
            tvSuccess.setTextColor(sportHistoryBean.actualSteps>sportHistoryBean.challengeSteps?(context.getResources().getColor(R.color.color_40EE00)):(context.getResources().getColor(R.color.color_EE0034)));
            tvFactSteps.setText(context.getString(R.string.ActualSteps) + context.getString(R.string.SmartMaoHao) + sportHistoryBean.actualSteps);
            tvTime.setText(context.getString(R.string.ChallengeTime) + context.getString(R.string.SmartMaoHao) + sportHistoryBean.challengeTime);

        }

    }
}
