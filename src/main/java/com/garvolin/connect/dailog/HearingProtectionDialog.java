/*
 * Lists the hearing levels held in MyApplication.hearingLevelBeanList and marks the one whose id
 * came in the arguments. On OK, it sends the chosen id, as a string, and its name to
 * dialogConfirmListener. The adapter reports taps through a callback that updates selectId and
 * selectName. The selected flags are written onto the beans of that shared list, so the change is
 * seen by every other reader of it.
 */
package com.garvolin.connect.dailog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.adapter.HearingLevelAdapter;
import com.garvolin.connect.base.BaseDialogFragment;
import com.garvolin.connect.bean.HearingLevelBean;
import com.garvolin.connect.databinding.DialogHearingProtectionBinding;
import com.garvolin.library.base.RecyclerViewSpacesItemDecoration;
import com.garvolin.library.util.DpUtil;

import java.util.HashMap;
import java.util.List;

public class HearingProtectionDialog extends BaseDialogFragment<DialogHearingProtectionBinding> implements View.OnClickListener {

    /**
     * From the "dlg_hearing_level" argument. getInt yields 0 if the key is missing.
     */
    private int selectId;
    /**
     * Taken from the bean matching the initial id, and updated when the user taps an item. It
     * stays null if no bean matches the initial id and no item is tapped.
     */
    private String selectName;

    @Override
    protected DialogHearingProtectionBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogHearingProtectionBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initData() {
        selectId = getArguments().getInt("dlg_hearing_level");
    }

    @Override
    protected void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        binding.recyclerHearingProtection.setLayoutManager(linearLayoutManager);
        //item间距
        HashMap<String, Integer> hashMap = new HashMap<>();
        hashMap.put("top_decoration", DpUtil.dp2px(mContext, 10));
        RecyclerViewSpacesItemDecoration decoration = new RecyclerViewSpacesItemDecoration(hashMap);
        binding.recyclerHearingProtection.addItemDecoration(decoration);
        List<HearingLevelBean> hearingLevelBeanList = MyApplication.hearingLevelBeanList;
        // Resets every bean's selected flag so that only beans whose id equals selectId are
        // marked. If several beans share that id, the last one's name is kept.
        for (HearingLevelBean hearingLevelBean : hearingLevelBeanList) {
            hearingLevelBean.selected = hearingLevelBean.id == selectId;
            if (hearingLevelBean.selected) selectName = hearingLevelBean.name;
        }
        // The adapter is handed the same list object whose flags were just set.
        HearingLevelAdapter hearingLevelAdapter = new HearingLevelAdapter(mContext, hearingLevelBeanList);
        binding.recyclerHearingProtection.setAdapter(hearingLevelAdapter);
        binding.btCancel.setOnClickListener(this);
        binding.btOk.setOnClickListener(this);

        binding.btCancel.setBackground(MyApplication.getInstance().getDefaultThemeSelectDrawable(mContext));
        binding.btOk.setBackground(MyApplication.getInstance().getDefaultThemeSelectDrawable(mContext));
        binding.btCancel.setSelected(false);
        binding.btOk.setSelected(true);
        binding.btCancel.setTextColor(mContext.getResources().getColor(R.color.color_1C1C1E));
        binding.btOk.setTextColor(mContext.getResources().getColor(R.color.white));

        // Each tap replaces both values together, so the id and name sent on OK always come from
        // one bean.
        hearingLevelAdapter.setHearingLevelItemSelectListener(new HearingLevelAdapter.HearingLevelItemSelectListener() {
            @Override
            public void selectModule(HearingLevelBean hearingLevelBean, int position) {
                selectId = hearingLevelBean.id;
                selectName = hearingLevelBean.name;
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btCancel) {
            dismiss();
        } else if (id == R.id.btOk) {
            // Cancel closes without calling the listener.
            if (dialogConfirmListener != null)
                dialogConfirmListener.onConfirmClick(String.valueOf(selectId),selectName);
            dismiss();
        }
    }
}
