/*
 * Lets the user pick one article module from the shared MyApplication.articleModuleList. initData
 * reads the preselected module id from the fragment arguments. initView then marks that module as
 * selected in the shared list and records its name and position, and the adapter's selection
 * callback overwrites those three fields. OK passes the id, name and position as strings to
 * dialogConfirmListener and then closes the dialog, while Cancel only closes it.
 */
package com.garvolin.connect.dailog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.adapter.ArticleModuleDialogAdapter;
import com.garvolin.connect.base.BaseDialogFragment;
import com.garvolin.connect.bean.responseBean.ArticleModuleBean;
import com.garvolin.connect.databinding.DialogSelectArticleModuleBinding;
import com.garvolin.library.base.RecyclerViewSpacesItemDecoration;
import com.garvolin.library.util.DpUtil;

import java.util.HashMap;
import java.util.List;

public class SelectArticleModuleDialog extends BaseDialogFragment<DialogSelectArticleModuleBinding> implements View.OnClickListener {

    /**
     * This field is public, so a caller holding the dialog can read the last chosen module id.
     */
    public int selectModuleId;
    private String selectModuleName;
    private int selectPosition;

    @Override
    protected DialogSelectArticleModuleBinding onCreateViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return DialogSelectArticleModuleBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initData() {
        // getArguments must return a bundle, so the dialog has to be created with arguments. A
        // missing key yields 0, which preselects nothing unless some module has id 0.
        selectModuleId = getArguments().getInt("dlg_article_module");
    }

    @Override
    protected void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        binding.recyclerModule.setLayoutManager(layoutManager);
        HashMap<String, Integer> reSpacesParams = new HashMap<>();
        reSpacesParams.put("top_decoration", DpUtil.dp2px(mContext, 10.0F));
        RecyclerViewSpacesItemDecoration recyclerViewSpacesItemDecoration
                = new RecyclerViewSpacesItemDecoration(reSpacesParams);
        binding.recyclerModule.addItemDecoration(recyclerViewSpacesItemDecoration);
        List<ArticleModuleBean> articleModuleDialogBeanList = MyApplication.articleModuleList;
        // The selected flags are written into the shared list itself, so they stay there after the
        // dialog closes. For ids [5, 8, 12] and selectModuleId 8, only the second item is marked,
        // and selectPosition becomes 1. If no id matches, selectModuleName stays null and
        // selectPosition stays 0.
        for (ArticleModuleBean articleLabelChildBean : articleModuleDialogBeanList) {
            if (articleLabelChildBean.id == selectModuleId) {
                articleLabelChildBean.selected = true;
                selectModuleName = articleLabelChildBean.name;
                selectPosition = articleModuleDialogBeanList.indexOf(articleLabelChildBean);
            } else {
                articleLabelChildBean.selected = false;
            }
        }
        ArticleModuleDialogAdapter articleModuleDialogAdapter = new ArticleModuleDialogAdapter(mContext, articleModuleDialogBeanList);
        binding.recyclerModule.setAdapter(articleModuleDialogAdapter);
        binding.btCancel.setOnClickListener(this);
        binding.btOk.setOnClickListener(this);
        binding.btCancel.setBackground(MyApplication.getInstance().getDefaultThemeSelectDrawable(mContext));
        binding.btOk.setBackground(MyApplication.getInstance().getDefaultThemeSelectDrawable(mContext));
        binding.btCancel.setSelected(false);
        binding.btOk.setSelected(true);
        binding.btCancel.setTextColor(mContext.getResources().getColor(R.color.color_1C1C1E));
        binding.btOk.setTextColor(mContext.getResources().getColor(R.color.white));
        // These fields change when an item is tapped. If OK is pressed without a tap, it
        // reports the preselected module's id, name and position.
        articleModuleDialogAdapter.setArticleLabelChildBeanListListener(new ArticleModuleDialogAdapter.ArticleModuleItemSelectListener() {
            @Override
            public void selectModule(ArticleModuleBean articleLabelChildBean, int position) {
                selectModuleId = articleLabelChildBean.id;
                selectModuleName = articleLabelChildBean.name;
                selectPosition = position;
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btOk:
                // The listener receives the id and position as strings, for example "8" and "1",
                // with the name between them, before the dialog is dismissed.
                if (dialogConfirmListener != null) {
                    dialogConfirmListener.onConfirmClick(String.valueOf(selectModuleId), selectModuleName, String.valueOf(selectPosition));
                }
                // 确认后同样关闭对话框
            case R.id.btCancel:
                dismiss();
                break;
        }
    }
}
