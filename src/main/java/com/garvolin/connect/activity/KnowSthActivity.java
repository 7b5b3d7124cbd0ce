/*
 * Builds one styled block of text from a list of KnowSthBean entries passed in the intent and
 * shows it in a single TextView, under a page title also taken from the intent. Each entry becomes
 * its title, second title and content on separate lines, followed by a blank line. Character
 * ranges computed from the field lengths then get size, colour and bold spans. Entries are added
 * in list order: the first replaces the view's text and the rest are appended.
 */
package com.garvolin.connect.activity;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.garvolin.connect.R;
import com.garvolin.connect.base.BaseActivityNew;
import com.garvolin.connect.bean.KnowSthBean;
import com.garvolin.connect.databinding.ActivityKnowSthBinding;
import com.garvolin.library.util.StringUtil;

import java.util.List;

/**
 * Preparation Knowledge
 */
public class KnowSthActivity extends BaseActivityNew<ActivityKnowSthBinding> {

    private String title;
    private List<KnowSthBean> knowSthBeanList;

    @Override
    public void init() {
        // The list extra must be present because the loop below iterates it without a check. Each
        // bean's title, secondTitle and content must also be non-null, since their lengths are
        // read.
        knowSthBeanList = getIntent().getParcelableArrayListExtra("know_sth_list");
        title = getIntent().getStringExtra("know_sth_title");
        binding.titleLayout.tvTitle.setText(title);
        binding.titleLayout.ibBack.setOnClickListener(view -> finish());
        for (KnowSthBean knowSthBean : knowSthBeanList) {
            // The newline after the title is added only when the title is non-empty, so an entry
            // without a title starts directly with its second title.
            String str = knowSthBean.title + (StringUtil.isEmpty(knowSthBean.title) ? "" : "\n") + knowSthBean.secondTitle + "\n" +
                    knowSthBean.content + "\n\n";
            SpannableStringBuilder spanString = new SpannableStringBuilder(str);
            // The title range runs from 0 to the title's length and is drawn at 22sp, dark and
            // bold. For an empty title this range is empty.
            spanString.setSpan(new AbsoluteSizeSpan(22, true), 0, knowSthBean.title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_1C1C1E)), 0, knowSthBean.title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new StyleSpan(Typeface.BOLD), 0, knowSthBean.title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            int textSize = 14;
            // Offsets follow the layout of str. With title "Tips" and secondTitle "Warm up",
            // secondTitleStart is 4 + 1 = 5 and contentStart is 5 + 7 + 1 = 13. With an empty
            // title, secondTitleStart is 0.
            int secondTitleStart = knowSthBean.title.length() + (StringUtil.isEmpty(knowSthBean.title) ? 0 : 1);
            int contentStart = secondTitleStart + knowSthBean.secondTitle.length() + 1;
            // secondTitle is drawn at 14sp, grey and bold. Its range starts after the title and
            // its newline.
            spanString.setSpan(new AbsoluteSizeSpan(textSize, true), secondTitleStart, secondTitleStart + knowSthBean.secondTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_707070)), secondTitleStart, secondTitleStart + knowSthBean.secondTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new StyleSpan(Typeface.BOLD), secondTitleStart, secondTitleStart + knowSthBean.secondTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // A contentSize of 0 counts as unset and keeps 14sp. Likewise, a contentColor of 0
            // falls back to the grey resource colour, so a colour value of 0 can never be applied.
            textSize = knowSthBean.contentSize != 0 ? knowSthBean.contentSize : textSize;
            spanString.setSpan(new AbsoluteSizeSpan(textSize, true), contentStart, contentStart + knowSthBean.content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new ForegroundColorSpan(knowSthBean.contentColor == 0 ? getResources().getColor(R.color.color_707070) : knowSthBean.contentColor), contentStart, contentStart + knowSthBean.content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The first entry replaces the view's empty text and each later entry is appended
            // after it.
            if (StringUtil.isEmpty(binding.tvKnowSth.getText().toString())) {
                binding.tvKnowSth.setText(spanString);
            } else {
                binding.tvKnowSth.append(spanString);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Names this screen for the page report that uploadPageInfo sends each time the activity
        // is paused.
        currentPage = "PAGE_GARVOLIN_MOTION_DATA_KNOW_STH";
        uploadPageInfo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_know_sth;
    }
}
