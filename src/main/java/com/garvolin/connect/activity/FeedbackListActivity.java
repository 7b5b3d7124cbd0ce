/*
 * Lists the user's submitted feedback page by page and rebuilds the list from page 1 on every
 * resume. Tapping an entry records a button event, marks that feedback as read on the server and
 * opens FeedBackDesActivity with the entry under the "feedback" key that activity reads. The right
 * title button opens FeedbackActivity with a product value looked up from the connected product
 * id. Paging uses pageNum, pageSize and total, shared by the scroll listener and the
 * getFeedBackList callback.
 */
package com.garvolin.connect.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.adapter.FeedBackListAdapter;
import com.garvolin.connect.base.BaseActivityNew;
import com.garvolin.connect.base.BluetoothActivityNew;
import com.garvolin.connect.bean.responseBean.FeedBackHistory;
import com.garvolin.connect.bean.responseBean.FeedBackListBean;
import com.garvolin.connect.databinding.ActivityFeedbackListBinding;
import com.garvolin.connect.util.NetWorkUtil;
import com.garvolin.connect.util.SettingsUtil;
import com.garvolin.library.bean.BaseResult;
import com.garvolin.library.network.DefaultObserver;
import com.garvolin.library.util.AppButtonCode;
import com.midetor.spplibrary.BLManager;
import com.midetor.spplibrary.Command;
import com.midetor.spplibrary.V5BLManager;
import com.midetor.spplibrary.VBLManager;
import com.midetor.spplibrary.ble.VleManager;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;

import java.util.ArrayList;
import java.util.List;

/**
 * 反馈历史记录
 *
 */

public class FeedbackListActivity extends BluetoothActivityNew<ActivityFeedbackListBinding> {

    /**
     * pageSize starts at 10 but is replaced by the value each server response returns.
     */
    private int total;
    private int pageSize = 10;
    private int pageNum = 1;
    private String connectedId;

    private FeedBackListAdapter adapter;
    private List<FeedBackListBean> allDatas;

    @Override
    public void init() {

        // When none of the four connection managers is connected, the id comes from the saved
        // "select_id" setting with "-1" as default; otherwise it is always BLManager's productId,
        // even if the connection is held by a different manager.
        if (!BLManager.getInstance().isConnected() && !VBLManager.getInstance().isConnected() && !V5BLManager.getInstance().isConnected() && !VleManager.getInstance().isConnected()) {

            connectedId = SettingsUtil.get("select_id","-1");

        } else {

            connectedId = BLManager.getInstance().productId;
        }


        binding.titleLayout.tvTitle.setText(getString(R.string.UserFeedback));
        binding.titleLayout.ibRight.setImageResource(R.mipmap.icon_to_feedback);
        binding.titleLayout.ibBack.setOnClickListener(this);
        binding.titleLayout.ibRight.setOnClickListener(this);

        allDatas = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerFeedbackList.setLayoutManager(layoutManager);
        adapter = new FeedBackListAdapter(this, allDatas);
        binding.recyclerFeedbackList.setAdapter(adapter);

        // On tap it fills the shared buttonsBean fields before uploadButtonInfo, then sends the
        // read mark and opens the detail screen without waiting for that request's result.
        adapter.setCheckDes(new FeedBackListAdapter.CheckDes() {
            @Override
            public void check(FeedBackListBean feedBackListBean) {

                BaseActivityNew.buttonsBean.pageCode = AppButtonCode.WIDGET_CHECK_FEEDBACK.pageCode;
                BaseActivityNew.buttonsBean.widgetCode = AppButtonCode.WIDGET_CHECK_FEEDBACK.widgetCode;
                BaseActivityNew.buttonsBean.actionCode = AppButtonCode.WIDGET_CHECK_FEEDBACK.actionCode;
                BaseActivityNew.buttonsBean.actionDesc = AppButtonCode.WIDGET_CHECK_FEEDBACK.actionDesc;

                uploadButtonInfo();

                readFeedBack(feedBackListBean.feedbackId);

                Intent intent = new Intent();
                intent.setClass(FeedbackListActivity.this,FeedBackDesActivity.class);
                intent.putExtra("feedback",feedBackListBean);

                startActivity(intent);

            }
        });



        binding.recyclerFeedbackList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_IDLE ){

                    Handler handler = new Handler();
                    // Same paging rule as the reply list: after scrolling stops, wait 500 ms, then
                    // request the next page while pageNum * pageSize < total.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            if (pageNum * pageSize < total) {

                                pageNum ++;

                                getFeedBackList();

                                adapter.setHasMore(true);

                            } else {

                                adapter.setHasMore(false);

                            }

                        }
                    },500);

                }
            }
        });


    }

    /**
     * Runs after init on the first start and again on every return to this screen, so the list is
     * cleared and paging restarts at page 1 each time.
     */
    @Override
    protected void onResume() {
        super.onResume();

        allDatas.clear();

        adapter.notifyDataSetChanged();

        pageNum = 1;

        getFeedBackList();

    }

    private void readFeedBack(String feedId) {

        // A plain DefaultObserver is passed, so this screen does nothing with the result of the
        // read update.
        NetWorkUtil.updateReadReply(feedId,new DefaultObserver<>(),this.bindToLifecycle());

    }

    /**
     * Fetches page pageNum and appends it to allDatas. Unlike the reply list, it also adopts the
     * server's page size and appends results even when the total is 0.
     */
    private void getFeedBackList() {

        NetWorkUtil.getFeedBacks(pageNum,pageSize,new DefaultObserver<BaseResult<FeedBackHistory>>(){

            @Override
            protected void onSuccess(BaseResult<FeedBackHistory> baseResult) {
                super.onSuccess(baseResult);

                total = baseResult.data.total;
                // The next-page check then uses the server's size: with pageSize 20 and total 30,
                // page 1 gives 20 < 30, so one more page is fetched.
                pageSize = baseResult.data.pageSize;

                allDatas.addAll(baseResult.data.results);

                adapter.notifyDataSetChanged();

                // With pageSize 10 and total 10, 1 * 10 < 10 is false, so no more pages. The total
                // > 0 check keeps hasMore false when the history is empty.
                if (pageNum * pageSize < total && total > 0) {

                    adapter.setHasMore(true);

                } else {

                    adapter.setHasMore(false);

                }

            }

            @Override
            protected void onFailed(int code, String message) {
                // On failure the rows already loaded stay and nothing else changes.
                super.onFailed(code, message);

            }

        },this.bindToLifecycle());

    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

            case R.id.ibBack :

                finish();

                break;

            case R.id.ibRight :

                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                intent.setClass(this,FeedbackActivity.class);
                // The product value comes from BLManager's productId even when the device is
                // connected through another manager.
                bundle.putString("feedback_product",MyApplication.feedbackMaps.get(BLManager.getInstance().productId));
                intent.putExtras(bundle);
                startActivity(intent);


                break;

            default:

        }
    }

    @Override
    public void connectedA(String productId, String version) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback_list;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page name is stored before uploadPageInfo so the call runs with this screen's name
        // already set.
        currentPage = "PAGE_GARVOLIN_FEEDBACK_LIST";
        uploadPageInfo();
    }

    @Override
    public void sppConnectFailedA() {

    }

    @Override
    public void receivePacketA(GaiaPacket sentPacket, GaiaPacket receivedPacket) {

    }

    @Override
    public void receivePacketNew(V3Packet receivedPacket) {

    }

    @Override
    public void receiveCommandA(Command command) {

    }

    @Override
    public void sppDisconnectedA() {

    }

}
