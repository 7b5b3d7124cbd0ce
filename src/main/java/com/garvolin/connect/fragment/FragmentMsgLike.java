/*
 * Shows one category of community messages, number 1 in getMsgList, as a paged list with
 * pull-to-refresh, and loads the next page when scrolling stops. The fragment never fetches data
 * itself. It asks a MsgListener to load a page and passes itself, and the reply comes back through
 * setComMsgBeanData. pageNum, pageSize and total are shared by the scroll check, the refresh
 * handler and the reply handler, and a reply can overwrite all three. Taps on a row or its user
 * are forwarded to the same listener as numbered actions.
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

public class FragmentMsgLike extends BaseFragment<FragmentMsgLikeBinding> {

    /**
     * The same list object is handed to the adapter and is afterwards only cleared or appended in
     * place, with notifyDataSetChanged after each change.
     */
    private List<ComMsgBean.ComMsgDetailBean> comMsgBeanList;
    private ComMsgAdapter comMsgAdapter;

    /**
     * The page number starts at 1. Load-more increments it before requesting, and an accepted
     * reply replaces it with the server's page.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * This stays 0 until the first reply arrives, so an early scroll stop finds 1 * 10 < 0 false
     * and loads nothing.
     */
    private int total;

    /**
     * Every page load and click action goes through this listener.
     */
    private MsgListener msgListener;
    /**
     * Android recreates fragments through the public no-arg constructor, and in that case the
     * listener is resolved in onViewCreated.
     */
    public FragmentMsgLike() {
    }

    public FragmentMsgLike(MsgListener msgListener) {
        this.msgListener = msgListener;
    }

    @Override
    protected FragmentMsgLikeBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentMsgLikeBinding.inflate(inflater,container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A listener passed to the constructor takes priority. Otherwise the parent fragment is
        // tried before the activity, and the field stays null if neither implements MsgListener.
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
        // The third argument is an adapter mode: this list passes 0 and the share list passes 2.
        comMsgAdapter = new ComMsgAdapter(mContext, comMsgBeanList, 0);
        binding.recyclerLike.setAdapter(comMsgAdapter);
        // The first page is requested as soon as the view exists, and its items arrive through
        // setComMsgBeanData.
        getLikeMsg();

        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 and emptying the list first makes the reply replace the old
                // rows instead of adding to them.
                pageNum = 1;
                comMsgBeanList.clear();
                comMsgAdapter.notifyDataSetChanged();
                getLikeMsg();
            }
        });

        binding.recyclerLike.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState){
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // A Handler built without a Looper binds to the calling thread's looper,
                        // here the main thread. The check runs 500 ms after any scroll stops,
                        // wherever the list comes to rest.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // More pages exist while pageNum * pageSize < total. With total
                                // 25 and size 10, page 2 gives 20 < 25 and requests page 3. Page
                                // 3 gives 30 > 25 and stops.
                                if (pageNum * pageSize < total) {
                                    pageNum++;
                                    getLikeMsg();
                                    // hasMore is raised right after the request is sent, and the
                                    // reply handler lowers it again.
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
                    // Action 6 is sent only while the row is unread (hasRead 0). The read-marking
                    // branch of setComMsgBeanData then matches rows by id.
                    msgListener.doMsgAction(6, comMsgDetailBean, FragmentMsgLike.this);
                }
                // Action -1 is sent on every tap, after the optional read action.
                msgListener.doMsgAction(-1, comMsgDetailBean, FragmentMsgLike.this);
            }

            @Override
            public void clickToUserInfo(ComMsgBean.ComMsgDetailBean comMsgDetailBean) {
                // 跳转用户界面
                msgListener.doMsgAction(0, comMsgDetailBean, FragmentMsgLike.this);

            }
        });
    }

    private void getLikeMsg(){
        // Category 1 selects this list. Passing this lets the listener deliver its reply to
        // setComMsgBeanData.
        msgListener.getMsgList(1, pageNum, pageSize, this);
    }

    /**
     * Handles both kinds of reply and always ends the refresh spinner. With isRead true, it marks
     * as read each row whose id matches the first result, so results must not be empty. Otherwise
     * the reply's paging values replace the local ones and its items are appended, unless it is
     * later than the current page (a load-more overtaken by a refresh).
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
            // After a refresh pageNum is 1, so a late reply for page 2 fails 2 <= 1 and is
            // dropped, leaving the paging values untouched.
            pageNum = comMsgBean.pageNum;
            pageSize = comMsgBean.pageSize;
            total = comMsgBean.total;
            comMsgBeanList.addAll(comMsgBean.results);
        }
        // Both branches end here. Clearing hasMore after every reply hides the footer until the
        // next scroll check.
        comMsgAdapter.notifyDataSetChanged();
        comMsgAdapter.setHasMore(false);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
        // currentPage is set just before uploadPageInfo, so the report carries this page's name.
        currentPage = "PAGE_GARVOLIN_COMMUNITY_LIKE_MESSAGE";
        uploadPageInfo();
    }
}
