/*
 * Shows a paged list of follow entries, requested with list type 1 through a FollowFanListener
 * given in the constructor. onResume clears the list and asks for page 1. The listener later hands
 * the page back through setFollowFanList, which adopts the pageNum, pageSize and total in the
 * response. When scrolling stops, a check runs 500 ms later and requests the next page if more
 * entries remain. Item taps go to the listener's doFollowAction, and the result comes back through
 * setActionResult.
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

import com.garvolin.connect.adapter.FollowFanAdapter;
import com.garvolin.connect.base.BaseFragment;
import com.garvolin.connect.base.FollowFanListener;
import com.garvolin.connect.bean.responseBean.FollowFanBean;
import com.garvolin.connect.bean.responseBean.FollowFanListBean;
import com.garvolin.connect.databinding.FragmentFollowFanBinding;
import com.garvolin.connect.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class FragmentFan extends BaseFragment<FragmentFollowFanBinding> {
    /**
     * The adapter is built over this list; every change made here is followed by an adapter notify
     * call.
     */
    private List<FollowFanBean> followFanBeanList;
    private FollowFanAdapter followFanAdapter;
    private FollowFanListener listener;
    private FollowFanBean followFanBeanOpra;

    /**
     * Page number starting at 1; setFollowFanList replaces it with the value from each response.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    /**
     * Stays 0 until the first response, so a scroll check before then requests nothing.
     */
    private int total;

    public FragmentFan(FollowFanListener listener) {
        this.listener = listener;
    }


    @Override
    protected FragmentFollowFanBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentFollowFanBinding.inflate(inflater, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        followFanBeanList = new ArrayList<>();
        // A zero change duration stops notifyItemChanged from cross-fading a row when its follow
        // status is updated.
        binding.recyclerFollowFan.getItemAnimator().setChangeDuration(0);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerFollowFan.setLayoutManager(linearLayoutManager);

        followFanAdapter = new FollowFanAdapter(mContext, followFanBeanList);
        binding.recyclerFollowFan.setAdapter(followFanAdapter);

        binding.recyclerFollowFan.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Load the next page once scrolling has stopped
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The Handler is created inside a RecyclerView callback, which runs on the
                    // main thread, so the check also runs there.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Another page is fetched while pageNum * pageSize < total. For
                            // example, page 2 of size 10 with total 25 gives 20 < 25, so page 3
                            // is requested.
                            if (pageNum * pageSize < total) {
                                pageNum++;
                                getFanList();
                                // The adapter is marked as having more right away, while the
                                // requested page is still on its way.
                                followFanAdapter.setHasMore(true);
                            } else {
                                followFanAdapter.setHasMore(false);
                            }
                        }
                    }, 500);
                }

            }
        });
        followFanAdapter.setFollowFanListener(new FollowFanAdapter.FollowFanItemActionListener() {
            @Override
            public void clickItem(FollowFanBean bean, int followStatus) {
                followFanBeanOpra = bean;
                listener.doFollowAction(bean, followStatus, FragmentFan.this);
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Clearing the list and resetting pageNum on each resume makes a returning user see page 1
        // again, not old pages with new ones appended.
        followFanBeanList.clear();
        followFanAdapter.notifyDataSetChanged();
        pageNum = 1;
        getFanList();
    }

    private void getFanList() {
        // Type 1 selects this list; FragmentFollow sends 0 through the same listener method. The
        // stored user id is cast to int.
        listener.getFollowFanList(1, (int) new SPUtils(mContext).getUserId(), FragmentFan.this, pageNum, pageSize);
    }

    public void setFollowFanList(FollowFanListBean followFanListBean) {
        // The server's values replace the local ones, so the next scroll check uses the server's
        // page size.
        pageNum = followFanListBean.pageNum;
        pageSize = followFanListBean.pageSize;
        total = followFanListBean.total;
        followFanBeanList.addAll(followFanListBean.results);
        // total > 0 keeps an empty result from showing the load-more state.
        if (pageNum * pageSize < total && total > 0) {
            followFanAdapter.setHasMore(true);
        } else {
            followFanAdapter.setHasMore(false);
        }
    }

    public void setActionResult(FollowFanBean bean, int followStatus) {
        // Entries are matched on both id and userId, and the matching entry's followStatus is
        // updated in place.
        for(FollowFanBean truthBean : followFanBeanList){
            if(truthBean.id == bean.id && truthBean.userId == bean.userId){
                truthBean.followStatus = followStatus;
                followFanAdapter.notifyItemChanged(followFanBeanList.indexOf(bean));
            }
        }
        // A status of 0 removes the bean from the list, and the whole adapter is then refreshed.
        if (followStatus == 0) {
            followFanBeanList.remove(bean);
            followFanAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page code is set just before uploadPageInfo reports it.
        currentPage = "PAGE_GARVOLIN_VERMICELLI";
        uploadPageInfo();
    };
}
