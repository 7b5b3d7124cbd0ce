/*
 * Lets the user pick one article module and returns its id and name to the caller. init marks the
 * module whose id matches the incoming id, hides the first module with id 1 from the list, and
 * hands the rest to ArticleModuleDialogAdapter. Choosing a row returns the choice under result
 * code 10 and finishes. Back closes without a result.
 */
package com.garvolin.connect.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.adapter.ArticleModuleDialogAdapter;
import com.garvolin.connect.base.BluetoothActivityNew;
import com.garvolin.connect.bean.responseBean.ArticleModuleBean;
import com.garvolin.connect.databinding.ActivitySelectModuleBinding;
import com.midetor.spplibrary.Command;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;

import java.util.ArrayList;
import java.util.List;

public class SelectModuleActivity extends BluetoothActivityNew<ActivitySelectModuleBinding> {

    private int selectModuleId;
    @Override
    public int getLayoutId() {
        return R.layout.activity_select_module;
    }

    @Override
    public void init() {
        try {
            // Defaults to 0 when the caller passes no id, so no module is marked unless one has id
            // 0.
            selectModuleId=getIntent().getIntExtra("select_module_index",0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.titleLayout.ibBack.setOnClickListener(this);
        binding.titleLayout.tvTitle.setText(getString(R.string.SelectModule));

        LinearLayoutManager layoutManager = new LinearLayoutManager(SelectModuleActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerModule.setLayoutManager(layoutManager);

        // This is a copy of the list held in MyApplication. The removal below changes only this
        // copy, so the shared list keeps its entry with id 1.
        List<ArticleModuleBean> articleModuleList = new ArrayList<>(MyApplication.articleModuleList);
        int removePosition=-1;
        // One pass sets every selected flag and notes the position of the first id 1. The list
        // copy still holds the same bean objects as MyApplication.articleModuleList, so these
        // flags change there too.
        for (int i=0;i<articleModuleList.size();i++){
            articleModuleList.get(i).selected = articleModuleList.get(i).id == selectModuleId;
            if (removePosition==-1 && articleModuleList.get(i).id==1){
                removePosition=i;
            }
        }
        // Removal waits until after the loop so positions do not shift during the scan. Example:
        // ids [1, 2, 3] give removePosition 0 and a shown list of [2, 3]; with no id 1, nothing is
        // removed.
        if (removePosition!=-1){
            articleModuleList.remove(removePosition);
        }
        ArticleModuleDialogAdapter selectModuleDialogAdapter = new ArticleModuleDialogAdapter(mContext, articleModuleList);
        binding.recyclerModule.setAdapter(selectModuleDialogAdapter);
        selectModuleDialogAdapter.setArticleLabelChildBeanListListener(new ArticleModuleDialogAdapter.ArticleModuleItemSelectListener() {
            @Override
            public void selectModule(ArticleModuleBean eventBean, int position) {
                // Picking a row returns at once, and the id and name sent back both come from the
                // chosen bean.
                selectModuleId = eventBean.id;
                Intent intent = new Intent();
                intent.putExtra("select_module_index", selectModuleId);
                intent.putExtra("select_module", eventBean.name);
                setResult(10, intent);
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ibBack:
                finish();
                break;
        }
    }

    @Override
    public void sppDisconnectedA() {
    }


    @Override
    public void receivePacketA(GaiaPacket packet, GaiaPacket packetData){
    }

    @Override
    public void receivePacketNew(V3Packet v3Packet) {

    }

    @Override
    public void connectedA(String typeName, String address) {}

    @Override
    public void sppConnectFailedA() {}

    @Override
    public void receiveCommandA(Command command) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page name is assigned just before uploadPageInfo is called on every pause.
        currentPage = "PAGE_GARVOLIN_COMMUNITY_POSTING_MODULE";
        uploadPageInfo();
    }
}
