package com.garvolin.connect.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garvolin.connect.R;
import com.garvolin.connect.base.BaseFragment;
import com.garvolin.connect.databinding.Fragmen1Binding;
import com.garvolin.connect.databinding.Fragmen2Binding;
import com.garvolin.connect.databinding.Fragmen3Binding;
import com.garvolin.connect.databinding.Fragmen4Binding;

/**
 * One page of the quick-start guide (QuickStartGuideActivity, pages Fragment1..9). The arguments hold
 * the product id "come" and the guide language "language" (1 Chinese, 2 English, 3 Japanese). The page
 * shows its own placeholder picture, the mipmap guide_page_[page] (a circle in the page's colour with its number).
 * Pages 1 to 4 have their own layouts fragmen1..4; later pages use the same one-picture layout fragmen1.
 */
public abstract class QuickStartPage extends BaseFragment<ViewBinding> {
    private static final int[] PICTURES = {R.mipmap.guide_page_1, R.mipmap.guide_page_2, R.mipmap.guide_page_3, R.mipmap.guide_page_4,
            R.mipmap.guide_page_5, R.mipmap.guide_page_6, R.mipmap.guide_page_7, R.mipmap.guide_page_8, R.mipmap.guide_page_9};
    private final int page;
    private ImageView picture;

    QuickStartPage(int page) {
        this.page = page;
    }

    @Override
    protected ViewBinding onCreateViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        if (page == 2) {
            Fragmen2Binding b = Fragmen2Binding.inflate(inflater, container, false);
            picture = b.img2;
            return b;
        } else if (page == 3) {
            Fragmen3Binding b = Fragmen3Binding.inflate(inflater, container, false);
            picture = b.img3;
            return b;
        } else if (page == 4) {
            Fragmen4Binding b = Fragmen4Binding.inflate(inflater, container, false);
            picture = b.img4;
            return b;
        }
        Fragmen1Binding b = Fragmen1Binding.inflate(inflater, container, false);
        picture = b.img1;
        return b;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        picture.setImageResource(PICTURES[page - 1]);
    }
}
