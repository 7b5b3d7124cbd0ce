/*
 * Shows a help list as an expandable list of question groups, fetched from the network for the
 * entry key given in the "faq_come" extra and for the app's language. After a successful load
 * every group is expanded, and group taps are consumed so the groups stay open. Tapping a question
 * opens FaqDesActivity with that question, its group's type and the answer. On pause, the page
 * name is recorded and page info is uploaded.
 */
package com.garvolin.connect.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.adapter.HelpAdapter;
import com.garvolin.connect.base.BluetoothActivityNew;
import com.garvolin.connect.databinding.ActivityFaqBinding;
import com.garvolin.connect.network.bean.QuestionList;
import com.garvolin.connect.util.NetWorkUtil;
import com.garvolin.library.bean.BaseResult;
import com.garvolin.library.network.DefaultObserver;
import com.midetor.spplibrary.Command;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;

import java.util.ArrayList;
import java.util.List;

public class FaqActivity extends BluetoothActivityNew<ActivityFaqBinding>{
    /**
     * Key read from the "faq_come" extra. It is looked up in MyApplication.qsgFaqIdMap to choose
     * which help list to fetch.
     */
    private String come;
    private List<QuestionList> questionLists;
    private HelpAdapter helpAdapter;

    @Override
    public void init() {
        binding.titleLayout.tvTitle.setText(getString(R.string.Help));
        binding.titleLayout.ibBack.setOnClickListener(this);
        questionLists = new ArrayList<>();
        try {
            come = getIntent().getStringExtra("faq_come");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The adapter shares questionLists, so the network callback can fill the list in place and
        // then notify.
        helpAdapter = new HelpAdapter(this, questionLists, binding.expandList);
        binding.expandList.setAdapter(helpAdapter);
        binding.expandList.setDivider(null);
        binding.expandList.setGroupIndicator(null);
        getHelpList();
        // Returning true consumes the group click, so the list's default collapse and expand never
        // runs and groups stay as expanded after loading.
        binding.expandList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                return true;
            }
        });
        binding.expandList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
                // Positions index straight into the loaded data: i is the group and i1 the
                // question within its content2 list.
                Intent intent = new Intent();
                intent.setClass(FaqActivity.this, FaqDesActivity.class);
                intent.putExtra("Title", questionLists.get(i).content2.get(i1).question);
                intent.putExtra("type", questionLists.get(i).type);
                intent.putExtra("answer", questionLists.get(i).content2.get(i1).answer);
                startActivity(intent);
                return true;
            }
        });
    }

    private void getHelpList() {
        // The language code is chosen from MyApplication.languageTag: Chinese "1", Japanese "3",
        // Korean "4", French "6", Spanish "7", and any other language "2". The request is bound to
        // this activity's lifecycle through bindToLifecycle().
        NetWorkUtil.getHelpList(MyApplication.qsgFaqIdMap.get(come), MyApplication.languageTag == MyApplication.CHINESE ? "1" : MyApplication.languageTag == MyApplication.JAPANESE ? "3" : MyApplication.languageTag == MyApplication.KOREAN ? "4" : MyApplication.languageTag == MyApplication.FRENCH ? "6" : MyApplication.languageTag == MyApplication.SPANISH ? "7" : "2", new DefaultObserver<BaseResult<List<QuestionList>>>() {
            @Override
            protected void onSuccess(BaseResult<List<QuestionList>> baseResult) {
                super.onSuccess(baseResult);
                // The results are added to the list already held by the adapter, so a second load
                // would add onto the first.
                questionLists.addAll(baseResult.data);
                helpAdapter.notifyDataSetChanged();
                // Groups are expanded only after notifyDataSetChanged, so that the list already
                // knows about every group index.
                for (int i = 0; i < questionLists.size(); i++) {
                    binding.expandList.expandGroup(i);
                }
            }

            @Override
            protected void onFailed(int status, String errMsg) {
                super.onFailed(status, errMsg);
            }

            @Override
            protected void onCompleted() {
                super.onCompleted();
            }
        }, bindToLifecycle());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_faq;
    }

    @Override
    public void connectedA(String name, String mac) {

    }

    @Override
    public void sppDisconnectedA() {

    }

    @Override
    public void sppConnectFailedA() {

    }

    @Override
    public void receivePacketA(GaiaPacket command, GaiaPacket command1) {

    }

    @Override
    public void receiveCommandA(Command command) {

    }

    @Override
    public void receivePacketNew(V3Packet command) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ibBack:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page name is set before uploadPageInfo() is called, so the inherited currentPage
        // field holds this page's name when the upload runs.
        currentPage = "PAGE_GARVOLIN_QUESTIONS";
        uploadPageInfo();
    }
}
