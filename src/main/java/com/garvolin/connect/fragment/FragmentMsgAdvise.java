/*
 * Shows one kind of community message, list type 5 on MsgListener, as a paged list with
 * pull-to-refresh and load-more. Requests go through a MsgListener passed to the constructor or,
 * after recreation with the no-argument constructor, found on the parent fragment or activity.
 * setComMsgBeanData is the entry point for replies. pageNum, pageSize and total are shared by the
 * refresh, scroll and reply handlers, which together decide which page to ask for next; item taps
 * go to the listener as numbered actions.
 */
package com.garvolin.connect.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public class FragmentMsgAdvise extends BaseFragment<FragmentMsgLikeBinding> {

    private List<ComMsgBean.ComMsgDetailBean> comMsgBeanList;
    private ComMsgAdapter comMsgAdapter;
    private int total;
    private int pageNum = 1;
    private int pageSize = 10;
    private MsgListener msgListener;

    /**
     * A public no-argument constructor lets the framework recreate the fragment; msgListener is
     * then looked up in onViewCreated.
     */
    public FragmentMsgAdvise() {
    }

    public FragmentMsgAdvise(MsgListener msgListener){
        this.msgListener = msgListener;
    }

    @Override
    protected FragmentMsgLikeBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentMsgLikeBinding.inflate(inflater, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The parent fragment is checked before the activity; a listener passed to the constructor
        // skips both lookups.
        if (msgListener == null) {
            if (getParentFragment() instanceof MsgListener) {
                msgListener = (MsgListener) getParentFragment();
            } else if (getActivity() instanceof MsgListener) {
                msgListener = (MsgListener) getActivity();
            }
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerLike.setLayoutManager(linearLayoutManager);
        comMsgBeanList = new ArrayList<>();
        comMsgAdapter = new ComMsgAdapter(mContext, comMsgBeanList,4);
        binding.recyclerLike.setAdapter(comMsgAdapter);
        // The first page is requested once the adapter is attached, using pageNum 1 and pageSize
        // 10.
        getAdviseMsg();

        //下拉刷新列表内容
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1 and empties the list before requesting, so the page
                // 1 reply fills an empty list instead of being appended after stale items.
                pageNum = 1;
                comMsgBeanList.clear();
                comMsgAdapter.notifyDataSetChanged();
                getAdviseMsg();
            }
        });

        //上拉加载更多
        binding.recyclerLike.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            // 上拉加载更多
                            if ((pageNum * pageSize) < total) {
                                pageNum++;
                                getAdviseMsg();
                                comMsgAdapter.setHasMore(true);
                            } else {
                                comMsgAdapter.setHasMore(false);
                            }
                        }
                    }, 500);
                }
            }
        });

        comMsgAdapter.setItemClickListener(new ComMsgAdapter.ItemClickListener() {
            @Override
            public void ItemClick(ComMsgBean.ComMsgDetailBean comMsgDetailBean) {
                if (comMsgDetailBean.hasRead == 0) {  // 未读消息
                    // An unread item first sends action 10 with the item, and then every tap sends
                    // action -1.
                    msgListener.doMsgAction(10, comMsgDetailBean, FragmentMsgAdvise.this);
                }
                msgListener.doMsgAction(-1, comMsgDetailBean, FragmentMsgAdvise.this);
            }

            @Override
            public void clickToUserInfo(ComMsgBean.ComMsgDetailBean comMsgDetailBean) {
                msgListener.doMsgAction(0, comMsgDetailBean, FragmentMsgAdvise.this);
            }
        });
    }

    private void getAdviseMsg() {
        msgListener.getMsgList(5, pageNum, pageSize, FragmentMsgAdvise.this);
    }

    /**
     * Handles two kinds of reply. With clearMsgType, the first entry of results names the message
     * to mark read locally, so results must not be empty. Otherwise the reply is a page: its
     * paging values replace the local ones and its items are appended, unless it is later than the
     * current page (a load-more overtaken by a refresh).
     */
    public void setComMsgBeanData(ComMsgBean comMsgBean, boolean clearMsgType) {
        binding.swipeRefresh.setRefreshing(false);
        if (clearMsgType) {
            for (ComMsgBean.ComMsgDetailBean msg : comMsgBeanList) {
                if (msg.id == comMsgBean.results.get(0).id) {
                    msg.hasRead = 1;
                }
            }
        } else if (comMsgBean.pageNum <= pageNum) {
            pageNum = comMsgBean.pageNum;
            pageSize = comMsgBean.pageSize;
            total = comMsgBean.total;
            comMsgBeanList.addAll(comMsgBean.results);
        }
        // The has-more flag is cleared after every reply; the scroll check sets it again while
        // pageNum * pageSize stays below total.
        comMsgAdapter.setHasMore(false);
        comMsgAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
        currentPage = "PAGE_GARVOLIN_COMMUNITY_NOTIFICATION_MESSAGE";
        uploadPageInfo();
    }
}
