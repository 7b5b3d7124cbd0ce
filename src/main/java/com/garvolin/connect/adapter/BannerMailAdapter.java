/*
 * Supplies pages for a banner carousel where each item_banner_mail page shows an image and a
 * tappable title button. The title's text color and rounded background come from the bean when
 * given, or from fallback color resources otherwise. Taps on the title go to a
 * BannerMailClickListener registered through setBannerMailClick. The library's own page-click
 * listener is cleared on every bind.
 */
package com.garvolin.connect.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garvolin.connect.R;
import com.garvolin.connect.bean.BannerBean;
import com.garvolin.library.util.DpUtil;
import com.garvolin.library.util.ShapeUtil;
import com.garvolin.library.util.StringUtil;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class BannerMailAdapter  extends BannerAdapter<BannerBean, BannerMailAdapter.BannerHolder> {
    private Context context;

    public BannerMailAdapter(Context context,List<BannerBean> datas) {
        super(datas);
        this.context = context;
    }

    @Override
    public BannerHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_banner_mail, parent, false);
        return new BannerHolder(view);
    }

    @Override
    public void onBindView(BannerHolder holder, BannerBean data, int position, int size) {
        Glide.with(context).load(data.imgUrl).into(holder.imageView);
        // An empty color string falls back to color_f2f2f2. A non-empty one must be a form
        // Color.parseColor accepts, such as #RRGGBB, or that call throws IllegalArgumentException.
        holder.bannerTitle.setTextColor(StringUtil.isEmpty(data.btnTitleColor)? context.getResources().getColor(R.color.color_f2f2f2):Color.parseColor(data.btnTitleColor));
        // The background is a shape drawable with a 20 dp corner radius. It is filled with
        // btnBgColor, or with color_C0353F when btnBgColor is empty.
        holder.bannerTitle.setBackground(ShapeUtil.getShapeDrawable(StringUtil.isEmpty(data.btnBgColor)?context.getResources().getColor(R.color.color_C0353F):Color.parseColor(data.btnBgColor), DpUtil.dp2px(context, 20)));
        // Clearing the banner-level listener leaves the title button as the only click route
        // handled here.
        setOnBannerListener(null);
        holder.bannerTitle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // clickMail fires only when the finger lifts, so one tap sends one call. Down and
                // move events are consumed but ignored.
                if (event.getAction() == MotionEvent.ACTION_UP ) {
                    if (bannerMailClickListener != null)
                        bannerMailClickListener.clickMail(data);
                }

                // Returning true consumes every touch event, so the title view's own onTouchEvent
                // handling never runs.
                return true;
            }
        });
    }


    class BannerHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView bannerTitle;

        public BannerHolder(@NonNull View view) {
            super(view);
            this.imageView = view.findViewById(R.id.image);
            this.bannerTitle=view.findViewById(R.id.bannerTitle);
        }
    }

    public interface BannerMailClickListener {
        void clickMail(BannerBean bannerBean);
    }

    private BannerMailClickListener bannerMailClickListener;

    public  void setBannerMailClick(BannerMailClickListener bannerMailClickListener) {
        this.bannerMailClickListener = bannerMailClickListener;
    }
}
