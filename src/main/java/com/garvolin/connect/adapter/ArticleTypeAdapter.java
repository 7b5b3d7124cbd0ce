/*
 * Shows article labels as toggleable chips in a RecyclerView, where more than one label can be
 * selected at a time. The adapter keeps the caller's list by reference and writes each tap
 * straight into that bean's selected field. onBindViewHolder draws a chip from its flag and sets a
 * click handler that first calls refreshData to flip the flag and redraw. If a listener is set,
 * the handler then collects every selected bean in list order and passes that list to selectType.
 */
package com.garvolin.connect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvolin.connect.R;
import com.garvolin.connect.bean.responseBean.ArticleLabelChildBean;
import com.garvolin.library.util.DpUtil;
import com.garvolin.library.util.ShapeUtil;

import java.util.ArrayList;
import java.util.List;

public class ArticleTypeAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * The caller's list, held without copying; taps change these same beans, and getItemCount
     * reads its size on every call.
     */
    private List<ArticleLabelChildBean> articleLabelChildBeanList;

    /**
     * May be null, in which case a tap only toggles and redraws; it can be assigned directly or
     * through setTypeItemClickListener.
     */
    public TypeItemClickListener typeItemClickListener;

    public ArticleTypeAdapter(Context context, List<ArticleLabelChildBean> articleLabelChildBeanList) {
        this.context = context;
        this.articleLabelChildBeanList = articleLabelChildBeanList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_article_type, parent, false);
        return new ArticleTypeHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Read before the holder type check, so position must be a valid index into the list.
        ArticleLabelChildBean articleLabelChildBean = articleLabelChildBeanList.get(position);
        if (holder instanceof ArticleTypeHolder) {
            ArticleTypeHolder articleTypeHolder = (ArticleTypeHolder) holder;
            articleTypeHolder.tvTypeContent.setText(articleLabelChildBean.name);
            // Selected chips get a ShapeUtil drawable made from color_A78E5B and 20 dp converted
            // to pixels, and unselected chips get round_stroke_big_corner_70. Background and text
            // color are both set on every bind because holders are reused, so a recycled chip
            // would otherwise keep its old look.
            articleTypeHolder.tvTypeContent.setBackground(articleLabelChildBean.selected ?
                    ShapeUtil.getShapeDrawable(context.getResources().getColor(R.color.color_A78E5B), DpUtil.dp2px(context, 20))
                    : context.getResources().getDrawable(R.drawable.round_stroke_big_corner_70));
            articleTypeHolder.tvTypeContent.setTextColor(context.getResources().getColor(articleLabelChildBean.selected ? R.color.white : R.color.color_707070));


            RelativeLayout.LayoutParams param=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            param.leftMargin = 10;
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is flipped before the selection is collected, so the list passed on
                    // already includes this tap.
                    refreshData(position);
                    if (typeItemClickListener != null) {
                        // A new list on each tap, in adapter order: with labels A, B and C and
                        // only A selected, tapping C sends [A, C], and tapping A next sends [C];
                        // when nothing is selected it sends an empty list.
                        List<ArticleLabelChildBean> selectLabels = new ArrayList<>();
                        for (ArticleLabelChildBean articleLabelChildBean : articleLabelChildBeanList) {
                            if (articleLabelChildBean.selected) selectLabels.add(articleLabelChildBean);
                        }
                        typeItemClickListener.selectType(selectLabels);
                    }
                }
            });

        }
    }

    /**
     * Flips one flag and then redraws every row with notifyDataSetChanged, not only the row that
     * was tapped.
     */
    private void refreshData(int position) {
        articleLabelChildBeanList.get(position).selected = !articleLabelChildBeanList.get(position).selected;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return articleLabelChildBeanList.size();
    }


    class ArticleTypeHolder extends RecyclerView.ViewHolder {

        public TextView tvTypeContent;

        public ArticleTypeHolder(View view) {
            super(view);
            tvTypeContent = view.findViewById(R.id.tvTypeContent);
        }
    }

    /**
     * Receives the beans from the adapter's own list, not copies, so changing them changes what
     * the adapter draws.
     */
    public interface TypeItemClickListener {
        void selectType(List<ArticleLabelChildBean> articleLabelChildBean);
    }

    public void setTypeItemClickListener(TypeItemClickListener typeItemClickListener) {
        this.typeItemClickListener = typeItemClickListener;
    }
}
