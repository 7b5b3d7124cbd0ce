/*
 * Shows the user's recordings as a paged RecyclerView list fetched from the server. The first page
 * is requested in init. Each time scrolling stops, the next page is requested after a 500 ms
 * delay, but only while fewer items have been paged than the server's total. Every successful
 * reply appends its results to the list the adapter shares, takes pageNum, pageSize and total from
 * the server, and updates the adapter's has-more footer. The loading flag, shared between the
 * scroll listener and the network callbacks, keeps a second page request from starting while one
 * is pending.
 */
package com.garvolin.connect.activity;

import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvolin.connect.R;
import com.garvolin.connect.adapter.TapeListAdapter;
import com.garvolin.connect.base.BluetoothActivityNew;
import com.garvolin.connect.bean.responseBean.TapeBean;
import com.garvolin.connect.bean.responseBean.TapeListBean;
import com.garvolin.connect.databinding.ActivityTapeListBinding;
import com.garvolin.connect.util.NetWorkUtil;
import com.garvolin.library.base.RecyclerViewSpacesItemDecoration;
import com.garvolin.library.bean.BaseResult;
import com.garvolin.library.network.DefaultObserver;
import com.garvolin.library.util.DpUtil;
import com.garvolin.library.util.StatusBarColorUtil;
import com.midetor.spplibrary.Command;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Description: 录音列表activity
 */
public class TapeListActivity extends BluetoothActivityNew<ActivityTapeListBinding> {

    /**
     * Starts at 1 and is replaced by the server's pageNum after each successful reply.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private List<TapeBean> tapeBeanList;
    private TapeListAdapter tapeListAdapter;

    /**
     * Stays 0 until the first reply arrives, so a scroll that stops earlier gives 1 * 10 < 0,
     * which is false, and the has-more footer is hidden.
     */
    private int total;

    /**
     * Only scroll-triggered loads set this flag; both callbacks clear it, so a failed request does
     * not block later scrolls.
     */
    private boolean loading;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tape_list;
    }

    @Override
    public void init() {
        StatusBarColorUtil.setColor(this,getResources().getColor(R.color.color_C72229));
        binding.titleLayout.ibBack.setImageResource(R.mipmap.icon_back_white);
        binding.titleLayout.ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerTape.setLayoutManager(layoutManager);

        // Adds 15 dp under each item through the "bottom_decoration" key read by the decoration.
        HashMap<String, Integer> spaceHeight = new HashMap<>();
        spaceHeight.put("bottom_decoration", DpUtil.dp2px(this, 15));
        RecyclerViewSpacesItemDecoration decoration = new RecyclerViewSpacesItemDecoration(spaceHeight);
        binding.recyclerTape.addItemDecoration(decoration);
        // The adapter keeps this same list instance, so getTapeList fills it in place and then
        // notifies the adapter.
        tapeBeanList = new ArrayList<TapeBean>();
        tapeListAdapter = new TapeListAdapter(this,tapeBeanList);
        binding.recyclerTape.setAdapter(tapeListAdapter);
        getTapeList();

        binding.recyclerTape.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE ) { // 如果停止滚动，那么state最后的值为0，正在滚动state值为1
                    // Posts to the main thread's looper because the no-argument Handler binds to
                    // the thread it is created on. The 500 ms delay lets a scroll that has just
                    // ended settle before the next page is checked.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // With total 25 and pageSize 10, page 1 gives 10 < 25 and page 2 is
                            // loaded. Page 2 gives 20 < 25 and page 3 is loaded. Page 3 gives 30
                            // > 25, which stops.
                            if(loading){
                                return;
                            }
                            if(pageNum * pageSize  < total){
                                loading = true;
                                // Advanced before the request is sent; a successful reply then
                                // overwrites it with the page number the server echoes back.
                                pageNum++;
                                getTapeList();
                                // Shows the footer at once while the next page is still loading.
                                tapeListAdapter.setHasMore(true);
                            }else {
                                tapeListAdapter.setHasMore(false);
                            }
                        }
                    }, 500);

                }
            }

        });
    }

    @Override
    public void sppDisconnectedA() {

    }

    @Override
    public void sppConnectFailedA() {

    }

    @Override
    public void receivePacketA(GaiaPacket gaiaPacket, GaiaPacket gaiaPacket1) {

    }

    @Override
    public void receivePacketNew(V3Packet packet) {

    }

    @Override
    public void receiveCommandA(Command command) {

    }

    @Override
    public void connectedA(String name, String address) {

    }

    private void getTapeList() {
        NetWorkUtil.getTapeList(pageNum,pageSize, new DefaultObserver<BaseResult<TapeListBean>>(){
            @Override
            protected void onSuccess(BaseResult<TapeListBean> tapeListBeanBaseResult) {
                super.onSuccess(tapeListBeanBaseResult);
                loading = false;
                // Appends rather than replaces, so pages build up in request order.
                tapeBeanList.addAll(tapeListBeanBaseResult.data.results);
                // Later paging checks use the server's own values, so a server-side pageSize
                // overrides the local 10.
                pageNum = tapeListBeanBaseResult.data.pageNum;
                pageSize = tapeListBeanBaseResult.data.pageSize;
                total = tapeListBeanBaseResult.data.total;
                tapeListAdapter.notifyDataSetChanged();
                // The total > 0 check covers a reply with pageSize 0 and total 0, which has no
                // more pages.
                if(pageNum * pageSize  < total && total > 0){
                    tapeListAdapter.setHasMore(true);
                }else {
                    tapeListAdapter.setHasMore(false);
                }
            }

            @Override
            protected void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                // Clearing the flag lets the next scroll stop try again.
                loading = false;
            }

        }, bindToLifecycle());
    }
}
