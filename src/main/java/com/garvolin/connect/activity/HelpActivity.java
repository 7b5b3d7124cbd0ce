/*
 * Shows a frequently-asked-questions screen. It picks a content language from the app's language
 * setting or the system locale, then fetches the question groups for the "come" id through
 * NetWorkUtil.getHelpList. The groups fill the same list the HelpAdapter was built with, so adding
 * to that list and notifying the adapter is how the ExpandableListView gets its rows. Once loaded,
 * groups are all expanded and cannot be collapsed. Tapping a question opens HelpDesActivity with
 * that question's title, its group type and its answer.
 */
package com.garvolin.connect.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.adapter.HelpAdapter;
import com.garvolin.connect.base.BluetoothActivityNew;
import com.garvolin.connect.databinding.ActivityHelpBinding;
import com.garvolin.connect.network.bean.QuestionList;
import com.garvolin.connect.util.NetWorkUtil;
import com.garvolin.library.bean.BaseResult;
import com.garvolin.library.network.DefaultObserver;
import com.garvolin.library.util.LocalLanguageUtil;
import com.midetor.spplibrary.Command;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;

import java.util.ArrayList;
import java.util.List;

public class HelpActivity extends BluetoothActivityNew<ActivityHelpBinding> {

    /**
     * Shared with helpAdapter by reference. It starts empty and is filled only in onSuccess, so it
     * must be changed in place rather than reassigned, or the adapter would keep showing the old
     * list.
     */
    private List<QuestionList> questionLists;
    private HelpAdapter helpAdapter;

    /**
     * Raw string from the launching Intent. getHelpList parses it with Long.parseLong, so it must
     * hold a decimal number by the time the request is made.
     */
    private String come;

    @Override
    public int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    public void init() {
        setTitle(getString(R.string.Help));
        questionLists = new ArrayList<>();
        try {
            come = getIntent().getStringExtra("come");
        } catch (Exception e) {
            e.printStackTrace();
        }
        helpAdapter = new HelpAdapter(this, questionLists, binding.expandList);
        binding.expandList.setAdapter(helpAdapter);
        binding.expandList.setDivider(null);
        binding.expandList.setGroupIndicator(null);
        getHelpList();
        // Consuming every group click keeps the groups in the expanded state that onSuccess puts
        // them in.
        binding.expandList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                /**
                 *返回true，不让展开
                 * 返回false就能正常展开
                 */
                return true;
            }
        });
        binding.expandList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
                Intent intent = new Intent();
                intent.setClass(HelpActivity.this, HelpDesActivity.class);
                // i is the group position and i1 the child position, so the question comes from
                // content2 of the tapped group; these three extras are the keys HelpDesActivity
                // reads back.
                intent.putExtra("Title", questionLists.get(i).content2.get(i1).question);
                intent.putExtra("type", questionLists.get(i).type);
                intent.putExtra("answer", questionLists.get(i).content2.get(i1).answer);
                startActivity(intent);
                return true;
            }
        });
        binding.ibBack.setOnClickListener(this);
    }

    /**
     * 获取常见问题列表
     */
    private void getHelpList() {
        // Local code: 1 for Chinese, 2 for Japanese, and 0 for English and every other case; it is
        // converted below into the value the request takes.
        int type = 0;
        // When the stored selection is 0, the system locale decides instead of the app setting.
        if (LocalLanguageUtil.getInstance(this).getSelectLanguage() == 0) {
            String locale = LocalLanguageUtil.getSystemLocale(this).toLanguageTag();
            // Example: a tag of "zh-CN" gives 1 and "ja-JP" gives 2, while "zh-TW" or "en-US" fall
            // through and keep 0.
            if (locale.startsWith("zh") && locale.endsWith("CN")) {
                type = 1;
            } else if (locale.endsWith("JP")) {
                type = 2;
            }
        } else {
            switch (LocalLanguageUtil.getInstance(this).getSelectLanguage()) {
                case MyApplication.CHINESE:
                    type = 1;
                    break;
                case MyApplication.JAPANESE:
                    type = 2;
                    break;
                case MyApplication.ENGLISH:
                default:
                    type = 0;
                    break;
            }
        }
        // Maps the local code to the request value: 1 becomes "0", 2 stays "2", and 0 becomes "1",
        // so a zh-CN device sends "0".
        String language = "1";
        if (type == 1) {
            language = "0";
        } else if (type == 2) {
            language = "2";
        }
        NetWorkUtil.getHelpList(Long.parseLong(come), language, new DefaultObserver<BaseResult<List<QuestionList>>>() {
            @Override
            protected void onSuccess(BaseResult<List<QuestionList>> listBaseResult) {
                super.onSuccess(listBaseResult);
                questionLists.addAll(listBaseResult.data);
                helpAdapter.notifyDataSetChanged();
                // Runs after notifyDataSetChanged so the adapter already knows every group being
                // expanded, leaving all questions visible without taps.
                for (int i = 0; i < questionLists.size(); i++) {
                    binding.expandList.expandGroup(i);
                }
            }

            @Override
            protected void onFailed(int resultCode, String errorMessage) {
                super.onFailed(resultCode, errorMessage);
            }

            @Override
            protected void onCompleted() {
                super.onCompleted();
            }
        }, bindToLifecycle());
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ibBack:
                finish();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page name is assigned before uploadPageInfo is called, so the report names this list
        // screen.
        currentPage = "PAGE_GARVOLIN_FAQ_LIST";
        uploadPageInfo();
    }

    /**
     * Empty: this screen does not react to the SPP connection or packet events the base class
     * delivers.
     */
    @Override
    public void sppDisconnectedA() {

    }

    @Override
    public void sppConnectFailedA() {

    }

    @Override
    public void connectedA(String type, String mac) {

    }

    @Override
    public void receiveCommandA(Command command) {

    }

    @Override
    public void receivePacketA(GaiaPacket firstUpgradePacket, GaiaPacket firstOtherPacket) {

    }

    @Override
    public void receivePacketNew(V3Packet v3Packet) {

    }
}
