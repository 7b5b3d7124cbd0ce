/*
 * Shows message category 3 from getMsgList as a paged, pull-to-refresh list and loads the next
 * page when scrolling stops. It works like the like-message list: pages are requested through a
 * MsgListener, replies return through setComMsgBeanData, and pageNum, pageSize and total are
 * shared by the scroll, refresh and reply paths. This list differs in its adapter mode (2) and its
 * read action (8).
 */
package com.garvolin.connect.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garvolin.connect.adapter.ComMsgAdapter;
import com.garvolin.connect.base.BaseFragment;
import com.garvolin.connect.base.MsgListener;
import com.garvolin.connect.bean.ComMsgBean;
import com.garvolin.connect.databinding.FragmentMsgLikeBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * It reuses FragmentMsgLikeBinding, so recyclerLike and swipeRefresh come from the like layout.
 */
public class FragmentMsgShare  extends BaseFragment<FragmentMsgLikeBinding> {

    /**
     * The adapter receives this same list object, which is then only cleared or extended in place.
     */
    private List<ComMsgBean.ComMsgDetailBean> comMsgBeanList;
    private ComMsgAdapter comMsgAdapter;

    /**
     * The page number is 1-based. Load-more increments it first, and an accepted reply overwrites
     * it.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * While this is 0, before any reply, the scroll check never requests another page.
     */
    private int total;

    private MsgListener msgListener;
    public FragmentMsgShare() {
    }

    /**
     * An injected listener is kept, and onViewCreated does not look for another.
     */
    public FragmentMsgShare(MsgListener msgListener) {
        this.msgListener = msgListener;
    }

    @Override
    protected FragmentMsgLikeBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentMsgLikeBinding.inflate(inflater,container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The parent fragment is checked before the activity, and without a match the field stays
        // null.
        if (msgListener == null) {
            if (getParentFragment() instanceof MsgListener) {
                msgListener = (MsgListener) getParentFragment();
            } else if (getActivity() instanceof MsgListener) {
                msgListener = (MsgListener) getActivity();
            }
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerLike.setLayoutManager(layoutManager);

        comMsgBeanList = new ArrayList<>();
        // Mode 2 is passed where the like list passes 0.
        comMsgAdapter = new ComMsgAdapter(mContext, comMsgBeanList, 2);
        binding.recyclerLike.setAdapter(comMsgAdapter);
        getShareMsg();

        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Starting again from page 1 on an empty list makes the refreshed page replace the
                // old rows.
                pageNum = 1;
                comMsgBeanList.clear();
                comMsgAdapter.notifyDataSetChanged();
                getShareMsg();
            }
        });

        binding.recyclerLike.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState){
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // The posted check runs on the main thread 500 ms after each scroll stop.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // With total 25 and size 10, page 2 gives 20 < 25 and loads page
                                // 3. Page 3 gives 30 > 25 and stops.
                                if (pageNum * pageSize < total) {
                                    pageNum++;
                                    getShareMsg();
                                    // The flag set here lasts until the reply calls
                                    // setHasMore(false).
                                    comMsgAdapter.setHasMore(true);
                                } else {
                                    comMsgAdapter.setHasMore(false);
                                }
                            }
                        }, 500);
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        break;
                }
            }
        });

        comMsgAdapter.setItemClickListener(new ComMsgAdapter.ItemClickListener() {
            @Override
            public void ItemClick(ComMsgBean.ComMsgDetailBean comMsgDetailBean) {
                // 更新信息已读状态
                if (comMsgDetailBean.hasRead == 0){
                    // Action 8 is sent only for unread rows, before the general action -1 that
                    // every tap sends.
                    msgListener.doMsgAction(8, comMsgDetailBean, FragmentMsgShare.this);
                }
                msgListener.doMsgAction(-1, comMsgDetailBean, FragmentMsgShare.this);
            }

            @Override
            public void clickToUserInfo(ComMsgBean.ComMsgDetailBean comMsgDetailBean) {
                // 跳转用户界面
                msgListener.doMsgAction(0, comMsgDetailBean, FragmentMsgShare.this);
            }
        });
    }

    private void getShareMsg(){
        // Category 3 selects this list's messages, and the fragment passes itself as the reply
        // target.
        msgListener.getMsgList(3, pageNum, pageSize, this);
    }

    /**
     * With isRead true, rows whose id equals the first result's id are marked read, so results
     * must hold at least one entry. Otherwise the server paging replaces the local values and the
     * page is appended, unless it is later than the current page (a load-more overtaken by a
     * refresh).
     */
    public void setComMsgBeanData(ComMsgBean comMsgBean, boolean isRead){
        // 更新消息已读状态
        binding.swipeRefresh.setRefreshing(false);
        if (isRead){
            for (ComMsgBean.ComMsgDetailBean comMsgDetailBean : comMsgBeanList){
                if (comMsgDetailBean.id == comMsgBean.results.get(0).id){
                    comMsgDetailBean.hasRead = 1;
                }
            }
        } else if (comMsgBean.pageNum <= pageNum) {
            // The server's page, size and total replace the local values, so the next scroll check
            // uses the server's paging.
            pageNum = comMsgBean.pageNum;
            pageSize = comMsgBean.pageSize;
            total = comMsgBean.total;
            comMsgBeanList.addAll(comMsgBean.results);
        }
        // Here hasMore is cleared before notifying the adapter, the reverse of the like list's
        // order.
        comMsgAdapter.setHasMore(false);
        comMsgAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name is stored before uploadPageInfo reports it.
        currentPage = "PAGE_GARVOLIN_COMMUNITY_SHARE_NEWS";
        uploadPageInfo();
    }
}
