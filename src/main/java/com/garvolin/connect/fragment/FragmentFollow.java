/*
 * Shows a paged list of follow entries, requested with list type 0 through a FollowFanListener
 * given in the constructor. Each resume empties the list and requests page 1. Responses arrive
 * through setFollowFanList, which appends the results and takes its paging numbers from the
 * server. When scrolling stops, a check runs 500 ms later and fetches another page while pageNum *
 * pageSize is below total. Taps on an item are passed to doFollowAction, and setActionResult
 * applies the returned status.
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

public class FragmentFollow extends BaseFragment<FragmentFollowFanBinding> {

    /**
     * Backs the adapter; each change made here is followed by an adapter notify call.
     */
    private List<FollowFanBean> followFanBeanList;
    private FollowFanAdapter followFanAdapter;
    private FollowFanListener listener;
    private FollowFanBean followFanBeanOpra;


    /**
     * Page counter starting at 1; each response overwrites it and pageSize.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    /**
     * 0 until the first response arrives, so the scroll check cannot request a page before then.
     */
    private int total;

    public FragmentFollow(FollowFanListener listener) {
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
        // Turns off the change cross-fade, so a status update redraws its row at once.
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
                    // The delayed check runs on the main thread, because the Handler is created
                    // from a RecyclerView scroll callback.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Loads more while pageNum * pageSize < total. With size 10 and total
                            // 15, page 1 gives 10 < 15 and fetches page 2, and page 2 gives 20 >
                            // 15 and stops.
                            if (pageNum * pageSize < total) {
                                pageNum++;
                                getFollowList();
                                // Marks the adapter as having more while the next page is being
                                // requested.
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
                listener.doFollowAction(bean, followStatus, FragmentFollow.this);
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Every resume starts over at page 1 with an empty list, which keeps pages from an earlier
        // visit from piling up.
        followFanBeanList.clear();
        followFanAdapter.notifyDataSetChanged();
        pageNum = 1;
        getFollowList();
    }

    private void getFollowList() {
        // List type 0 selects this list; FragmentFan passes 1. The user id is read from SPUtils
        // and cast to int.
        listener.getFollowFanList(0, (int) new SPUtils(mContext).getUserId(), FragmentFollow.this, pageNum, pageSize);
    }

    public void setFollowFanList(FollowFanListBean followFanListBean) {
        pageNum = followFanListBean.pageNum;
        pageSize = followFanListBean.pageSize;
        total = followFanListBean.total;
        followFanBeanList.addAll(followFanListBean.results);
        // The total > 0 condition keeps an empty response from showing the has-more state; for
        // example, total 0 leaves setHasMore(false).
        if (pageNum * pageSize < total && total > 0) {
            followFanAdapter.setHasMore(true);
        } else {
            followFanAdapter.setHasMore(false);
        }
    }

    public void setActionResult(FollowFanBean bean, int followStatus) {
        // An entry matches only when both id and userId are equal; its followStatus is then
        // overwritten.
        for(FollowFanBean truthBean : followFanBeanList){
            if(truthBean.id == bean.id && truthBean.userId == bean.userId){
                truthBean.followStatus = followStatus;
                followFanAdapter.notifyItemChanged(followFanBeanList.indexOf(bean));
            }
        }
        // A status of 0 drops the bean from the list, followed by a full adapter refresh.
        if (followStatus == 0) {
            followFanBeanList.remove(bean);
            followFanAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page code must be set before uploadPageInfo runs.
        currentPage = "PAGE_GARVOLIN_FOLLOW";
        uploadPageInfo();
    };

}
