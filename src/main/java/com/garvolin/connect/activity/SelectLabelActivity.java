/*
 * Lets the user choose article labels from MyApplication.articleLabelList and returns the chosen
 * ids and names to the caller. init reads the preselected ids from the intent and sets each shared
 * label bean's selected flag, and the adapter then toggles those flags. The select button collects
 * the selected beans into two parallel arrays under result code 11. Back closes without a result.
 */
package com.garvolin.connect.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.adapter.SelectLabelAdapter;
import com.garvolin.connect.base.BluetoothActivityNew;
import com.garvolin.connect.bean.responseBean.ArticleLabelBean;
import com.garvolin.connect.databinding.ActivitySelectLabelBinding;
import com.midetor.spplibrary.Command;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;

import java.util.ArrayList;
import java.util.List;

public class SelectLabelActivity extends BluetoothActivityNew<ActivitySelectLabelBinding> {

    private SelectLabelAdapter selectLabelAdapter;
    private int[] selectLabelId;
    @Override
    public int getLayoutId() {
        return R.layout.activity_select_label;
    }

    @Override
    public void init() {
        try {
            // getIntArrayExtra returns null when the caller passed no ids; that case is checked
            // below and leaves every label unselected.
            selectLabelId=getIntent().getIntArrayExtra("select_label_index");
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.titleLayout.ibBack.setOnClickListener(this);
        binding.titleLayout.tvTitle.setText(getString(R.string.SelectLabel));
        binding.btnSelectLabel.setOnClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(SelectLabelActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerLabel.setLayoutManager(layoutManager);

        // The ids are boxed into a list so contains can test membership for each label.
        List<Integer> labelIdList=new ArrayList<>();
        if (selectLabelId!=null){
            for (int labelId : selectLabelId){
                labelIdList.add(labelId);
            }
        }
        List<ArticleLabelBean> articleLabelBeanList=new ArrayList<>();
        // These beans are the ones held in MyApplication, not copies, so the selected flags
        // written here stay on the shared list after this screen closes. Every flag is
        // overwritten, which clears any choices left by an earlier visit.
        for (ArticleLabelBean item : MyApplication.articleLabelList){
            if (labelIdList.contains(item.id)){
                item.selected=true;
            }
            else{
                item.selected=false;
            }
            articleLabelBeanList.add(item);
        }
        selectLabelAdapter=new SelectLabelAdapter(SelectLabelActivity.this,articleLabelBeanList);
        binding.recyclerLabel.setAdapter(selectLabelAdapter);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ibBack:
                finish();
                break;
            case R.id.btnSelectLabel:
                List<Integer> labelIdList=new ArrayList<>();
                List<String> labelStr=new ArrayList<>();
                // Walks the adapter's data in its order, so ids and names line up by position.
                // Example: beans with ids 4, 7 and 9, where 4 and 9 are selected, give the ids [4,
                // 9] and the names of those two beans.
                for (ArticleLabelBean item : selectLabelAdapter.getData()){
                    if (item.selected){
                        labelIdList.add(item.id);
                        labelStr.add(item.name);
                    }
                }
                // The field is replaced with the new selection; with nothing selected, both arrays
                // are empty rather than null.
                selectLabelId=new int[labelIdList.size()];
                String[] labelNameStr=new String[labelIdList.size()];
                for (int i=0;i<labelIdList.size();i++){
                    selectLabelId[i]=labelIdList.get(i);
                    labelNameStr[i]=labelStr.get(i);
                }
                Intent intent = new Intent();
                intent.putExtra("select_label_index", selectLabelId);
                intent.putExtra("select_label", labelNameStr);
                setResult(11, intent);
                finish();
                break;
        }
    }

    @Override
    public void sppDisconnectedA() {
    }


    @Override
    public void receivePacketA(GaiaPacket packet, GaiaPacket packetData) {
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
        currentPage = "PAGE_GARVOLIN_COMMUNITY_POSTING_TAG";
        uploadPageInfo();
    }
}
