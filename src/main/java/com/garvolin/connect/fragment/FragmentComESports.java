/*
 * Shows one community module's articles as a paged vertical list, with pull-to-refresh and loading
 * of further pages after scrolling stops. The module comes from the fragment arguments. Page
 * requests and item actions such as follow and like go to a CommunityListener, which answers
 * through setArticleListData and setActionResult. Each successful page overwrites pageNum,
 * pageSize and total, and these decide whether more pages exist. The first answer, good or bad,
 * sets requestCommunityList so later resumes do not request again. Without a listener or module,
 * the empty state with a reload button shows instead.
 */
package com.garvolin.connect.fragment;

import android.content.Intent;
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

import com.garvolin.connect.R;
import com.garvolin.connect.activity.ArticleDetailActivity;
import com.garvolin.connect.activity.LoginRegActivity;
import com.garvolin.connect.adapter.CommunityAdapter;
import com.garvolin.connect.base.BaseFragment;
import com.garvolin.connect.base.CommunityItemActionListener;
import com.garvolin.connect.base.CommunityListener;
import com.garvolin.connect.bean.CommunityItemBean;
import com.garvolin.connect.bean.responseBean.ArticleModuleBean;
import com.garvolin.connect.bean.responseBean.CommunityList;
import com.garvolin.connect.databinding.FragmentComESportsBinding;
import com.garvolin.connect.util.SPUtils;
import com.garvolin.library.base.RecyclerViewSpacesItemDecoration;
import com.garvolin.library.util.DpUtil;
import com.garvolin.library.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentComESports extends BaseFragment<FragmentComESportsBinding> {

    /**
     * Requested page size; replaced by the server's value on each successful page.
     */
    private int pageSize = 5;
    /**
     * One-based page index: reset to 1 by refresh and reload, advanced only by the scroll handler,
     * and overwritten by each accepted page.
     */
    private int pageNum = 1;
    /**
     * Total reported with the last successful page. It stays 0 until then, so a scroll stop before
     * any result loads nothing more, since 5 < 0 is false.
     */
    private int total;

    /**
     * Set by the first result, good or bad, so onResume requests the list only until one has
     * arrived.
     */
    private boolean requestCommunityList;
    /**
     * True from sending a page request until its result arrives. Cleared in onResume, because a
     * request still open when the community screen pauses is dropped without a result.
     */
    private boolean loading;

    /**
     * Backing list shared with the adapter; pages are appended to it, and refresh or reload clears
     * it.
     */
    private List<CommunityItemBean> communityItemBeanList;

    private CommunityAdapter communityAdapter;

    private CommunityListener communityListener;

    private ArticleModuleBean articleModuleBean;

    /**
     * With this constructor communityListener stays null, so getArticleList always falls back to
     * the empty state.
     */
    public FragmentComESports() {
    }

    public FragmentComESports(CommunityListener communityListener) {
        this.communityListener = communityListener;
    }

    @Override
    protected FragmentComESportsBinding onCreateViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentComESportsBinding.inflate(inflater, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws if the fragment was created without arguments; a present bundle lacking the bean
        // only leads to the empty state later.
        articleModuleBean = getArguments().getParcelable("fragment_community_bean");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A zero change duration makes notifyItemChanged redraw rows without the change animation.
        binding.recyclerComESports.getItemAnimator().setChangeDuration(0);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerComESports.setLayoutManager(layoutManager);
        Map<String, Integer> dps = new HashMap<>();
        // Passes 10 dp of spacing under the key bottom_decoration.
        dps.put("bottom_decoration", DpUtil.dp2px(mContext, 10));
        binding.recyclerComESports.addItemDecoration(new RecyclerViewSpacesItemDecoration(dps));

        communityItemBeanList = new ArrayList<>();
        communityAdapter = new CommunityAdapter(mContext, communityItemBeanList);
        binding.recyclerComESports.setAdapter(communityAdapter);

        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarts from page 1 with an empty list; notifying before the request clears the
                // rows at once instead of waiting for the result.
                pageNum = 1;
                communityItemBeanList.clear();
                communityAdapter.notifyDataSetChanged();
                getArticleList();
            }
        });

        binding.recyclerComESports.addOnScrollListener(new RecyclerView.OnScrollListener() {
            //触发条件: 1.滚动状态改变时触发;
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:    //空闲状态
                        // Runs 500 ms after any idle state, whatever the scroll position. Example
                        // with total 12 and size 5: page 1 gives 5 < 12, so page 2 loads. Page 2
                        // gives 10 < 12, so page 3 loads. Page 3 gives 15 > 12, so loading stops.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // A scroll stop while a page request is pending does nothing.
                                if (loading) {
                                    return;
                                }
                                if (pageNum * pageSize < total) {
                                    pageNum++;
                                    getArticleList();
                                    communityAdapter.setHasMore(true);
                                } else {
                                    communityAdapter.setHasMore(false);
                                }
                            }
                        }, 500);
                        break;
                }
            }
        });
        communityAdapter.setCommunityItemActionListener(new CommunityItemActionListener() {
            @Override
            public void actionCommunity(CommunityItemBean communityItemBean, int type) {
                // Type 0 is forwarded with flag 1 without any login check; every other type needs
                // a stored login, otherwise the login screen opens.
                if (type == 0) {
                    communityListener.doArticleAction(communityItemBean, 0, 1, FragmentComESports.this);
                    return;
                }

                SPUtils spUtils = new SPUtils(mContext);
                boolean isLogin = spUtils.getIsLogin();
                if (isLogin) {
                    // Types 5 and 4 are forwarded with flag 1, while types 1 and 2 send 0 or 1
                    // depending on the item's current status.
                    if (type == 5) {
                        communityListener.doArticleAction(communityItemBean, 5, 1, FragmentComESports.this);
                        return;
                    }
                    if (type == 1) {    // 进行关注操作
                        if (communityItemBean.followStatus == 1) {
                            //取消关注，传0
                            communityListener.doArticleAction(communityItemBean, 1, 0, FragmentComESports.this);
                        } else {
                            //进行关注，传1
                            communityListener.doArticleAction(communityItemBean, 1, 1, FragmentComESports.this);
                        }
                    } else if (type == 2) { // 点赞操作
                        if (communityItemBean.likeStatus == 1) {
                            //取消点赞，传0
                            communityListener.doArticleAction(communityItemBean, 2, 0, FragmentComESports.this);
                        } else {
                            //进行点赞，传1
                            communityListener.doArticleAction(communityItemBean, 2, 1, FragmentComESports.this);
                        }
                    } else if (type == 3) {
                        // Type 3 skips the listener and opens the detail screen directly, passing
                        // the item id and action 3.
                        Intent intent = new Intent(mActivity, ArticleDetailActivity.class);
                        intent.putExtra("community_flag_item_id", communityItemBean.id);
                        intent.putExtra("community_des_action", 3);
                        startActivity(intent);
                    } else if (type == 4) {
                        communityListener.doArticleAction(communityItemBean, 4, 1, FragmentComESports.this);
                    }
                } else {
                    startActivity(new Intent(mActivity, LoginRegActivity.class));
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared before any new request, so the scroll handler is not left blocked by a request
        // that was dropped while paused.
        loading = false;
        if (!requestCommunityList) {
            getArticleList();
        }
    }

    private void getArticleList() {
        // Sets loading only when a request actually goes out; otherwise the call is reported as a
        // failure with no data, which shows the empty state.
        if (communityListener != null && articleModuleBean != null) {
            loading = true;
            communityListener.getArticleListByIds(articleModuleBean.id, pageNum, pageSize, this);
        } else {
            setArticleListData(null, false);
        }
    }

    public void setArticleListData(CommunityList communityList, boolean isSucess) {
        // A page other than the one last requested answers an earlier request.
        if (isSucess && communityList != null && communityList.pageNum != pageNum) {
            return;
        }
        // From here on, any failure and any success for the current page end loading and stop the
        // refresh spinner.
        loading = false;
        requestCommunityList = true;
        binding.swipeRefresh.setRefreshing(false);
        if (isSucess) {
            binding.noDataLayout.getRoot().setVisibility(View.GONE);
            binding.recyclerComESports.setVisibility(View.VISIBLE);
            // Server values replace the local paging state before the more-pages check uses them.
            pageNum = communityList.pageNum;
            pageSize = communityList.pageSize;
            total = communityList.total;
            communityItemBeanList.addAll(communityList.results);
            // Example: page 2, size 5, total 12 gives 10 < 12, so more pages remain; a total of 0
            // always reports none.
            if (pageNum * pageSize < total && total > 0) {
                communityAdapter.setHasMore(true);
            } else {
                communityAdapter.setHasMore(false);
            }
            communityAdapter.notifyDataSetChanged();
        } else {
            // A failure that still carries a list keeps the current rows and only stops the
            // spinner; a null list switches to the empty state.
            if (communityList == null) {
                binding.noDataLayout.getRoot().setVisibility(View.VISIBLE);
                binding.recyclerComESports.setVisibility(View.GONE);
                binding.noDataLayout.btnReload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reload restarts at page 1 with a cleared list; the rows redraw when the
                        // next page's result notifies the adapter.
                        pageNum = 1;
                        communityItemBeanList.clear();
                        getArticleList();
                    }
                });
            }
        }
    }

    public void setActionResult(CommunityItemBean communityItemBean) {
        // A null result means the action failed, so only a toast is shown.
        if (communityItemBean == null) {
            ToastUtil.show(getString(R.string.check_internet));
        } else {
            for (int i = 0; i < communityItemBeanList.size(); i++) {
                // Matching by userId spreads a follow change to every listed article by that
                // author and redraws each row that changed.
                if (communityItemBeanList.get(i).userId == communityItemBean.userId) {

                    if (communityItemBeanList.get(i).followStatus != communityItemBean.followStatus) {
                        communityItemBeanList.get(i).followStatus = communityItemBean.followStatus;
                        communityAdapter.notifyItemChanged(i);
                    }

                    // Like and share values are copied only to the row with the same article id,
                    // and only inside the userId match.
                    if (communityItemBeanList.get(i).id == communityItemBean.id) {
                        communityItemBeanList.get(i).likeStatus = communityItemBean.likeStatus;
                        communityItemBeanList.get(i).likesNum = communityItemBean.likesNum;

                        communityItemBeanList.get(i).shareStatus = communityItemBean.shareStatus;
                        communityItemBeanList.get(i).shareNum = communityItemBean.shareNum;
                    }
                }
            }
            // Like and share changes are redrawn only through the position that indexOf finds for
            // the returned bean.
            communityAdapter.notifyItemChanged(communityItemBeanList.indexOf(communityItemBean));

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Sets the page name that the base class reports through uploadPageInfo, on every pause.
        currentPage = "PAGE_GARVOLIN_COMMUNITY_ESPORTS";
        uploadPageInfo();
    }
}
