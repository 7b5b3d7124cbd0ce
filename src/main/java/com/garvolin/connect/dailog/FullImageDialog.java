/*
 * Loads the image named by the "url" argument into a full-size view with Glide. A tap anywhere on
 * the root view closes the dialog. Each time the dialog starts, it sets the host activity's status
 * bar to transparent.
 */
package com.garvolin.connect.dailog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garvolin.connect.R;
import com.garvolin.connect.base.BaseDialogFragment;
import com.garvolin.connect.databinding.ActivityFullSizeImageBinding;
import com.garvolin.library.util.StatusBarColorUtil;

/**
 * 全屏显示图片
 */
public class FullImageDialog extends BaseDialogFragment<ActivityFullSizeImageBinding> {
    private String urlPath;

    @Override
    protected ActivityFullSizeImageBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup container) {
        return ActivityFullSizeImageBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initData() {
        // getArguments() must not be null here.
        urlPath = getArguments().getString("url");
    }

    @Override
    protected void initView() {
        // Glide.with(this) ties the request to this fragment's lifecycle. AUTOMATIC lets Glide
        // choose what to keep in the disk cache based on the image source.
        Glide.with(this)
                .load(urlPath)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(binding.ivFullSize);

        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Because this runs in onStart, the colour is applied again each time the dialog returns
        // to the foreground.
        StatusBarColorUtil.setColor(getActivity(), getActivity().getResources().getColor(R.color.transparent));
    }
}
