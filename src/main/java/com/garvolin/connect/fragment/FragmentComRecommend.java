/*
 * Shows the recommended community feed: a banner carousel above a paged list of articles for one
 * article module read from the fragment arguments. The banner is fetched directly through
 * NetWorkUtil when the view is created and again on pull-to-refresh. A banner click is routed by
 * jumpType to the article detail screen, a view intent for a URL, or a WeChat mini-program launch.
 * Page fetches and item actions go to a host-supplied CommunityListener, which answers through
 * setArticleListData and setActionResult. pageNum, pageSize and total are shared by the refresh
 * handler, the idle-scroll check and the result handler. Results accumulate in one list that backs
 * the adapter.
 */
package com.garvolin.connect.fragment;

import android.content.Intent;
import android.net.Uri;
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
import com.garvolin.connect.adapter.BannerCommunityAdapter;
import com.garvolin.connect.adapter.CommunityAdapter;
import com.garvolin.connect.base.BaseFragment;
import com.garvolin.connect.base.CommunityItemActionListener;
import com.garvolin.connect.base.CommunityListener;
import com.garvolin.connect.bean.BannerBean;
import com.garvolin.connect.bean.CommunityItemBean;
import com.garvolin.connect.bean.responseBean.ArticleModuleBean;
import com.garvolin.connect.bean.responseBean.CommunityList;
import com.garvolin.connect.databinding.FragmentComRecommendBinding;
import com.garvolin.connect.util.Constants;
import com.garvolin.connect.util.NetWorkUtil;
import com.garvolin.connect.util.SPUtils;
import com.garvolin.library.base.RecyclerViewSpacesItemDecoration;
import com.garvolin.library.bean.BaseResult;
import com.garvolin.library.network.DefaultObserver;
import com.garvolin.library.util.DpUtil;
import com.garvolin.library.util.StringUtil;
import com.garvolin.library.util.ToastUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FragmentComRecommend extends BaseFragment<FragmentComRecommendBinding> {

    /**
     * Starts at 5 and is replaced by the pageSize of each accepted page.
     */
    private int pageSize = 5;
    private int pageNum = 1;
    /**
     * Remains 0 until the first accepted page, so the idle-scroll check requests nothing before
     * then.
     */
    private int total;
    private CommunityAdapter communityAdapter;
    private List<CommunityItemBean> communityItemBeanList;
    /**
     * Set by the first handled result and never cleared. After that, onResume no longer issues
     * requests.
     */
    private boolean requestCommunityList = false;
    /**
     * True from sending a page request until its result arrives. Cleared in onResume, because a
     * request still open when the community screen pauses is dropped without a result.
     */
    private boolean loading;
    private BannerCommunityAdapter bannerCommunityAdapter;
    /**
     * Created in onViewCreated. Each banner success refills it and wraps it in a new adapter.
     */
    private List<BannerBean> bannerList;
    /**
     * Null with the no-argument constructor. getArticleList then goes straight to the no-data
     * layout.
     */
    private CommunityListener communityListener;
    //module Bean
    private ArticleModuleBean articleModuleBean;

    public FragmentComRecommend() {
    }

    public FragmentComRecommend(CommunityListener communityListener) {
        this.communityListener = communityListener;
    }

    @Override
    protected FragmentComRecommendBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentComRecommendBinding.inflate(inflater, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // The module id taken from this bean keys every page request.
        articleModuleBean = arguments.getParcelable("fragment_community_bean");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bannerList = new ArrayList<>();
        // A zero change duration lets notifyItemChanged in setActionResult redraw rows without the
        // change animation.
        binding.recyclerRecommendPop.getItemAnimator().setChangeDuration(0);
        //线性布局管理器，
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        //纵向布局
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerRecommendPop.setLayoutManager(linearLayoutManager);
        //设置下方向的分割线
        HashMap<String, Integer> decorationMap = new HashMap<>();
        decorationMap.put("bottom_decoration", DpUtil.dp2px(mContext, 10));
        binding.recyclerRecommendPop.addItemDecoration(new RecyclerViewSpacesItemDecoration(decorationMap));
        // The adapter keeps this same list instance. Later code clears or appends to it and then
        // notifies, and never reassigns it.
        communityItemBeanList = new ArrayList<>();
        communityAdapter = new CommunityAdapter(mContext, communityItemBeanList);
        binding.recyclerRecommendPop.setAdapter(communityAdapter);
        //下拉刷新
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts both parts: page 1 with an empty list, so the stale-page check
                // accepts the new page 1, and a new banner fetch.
                pageNum = 1;
                communityItemBeanList.clear();
                communityAdapter.notifyDataSetChanged();
                bannerList.clear();
                getBannerList();
                getArticleList();
            }
        });
        //滚动停止后加载更多
        binding.recyclerRecommendPop.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //不滚动
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Each return to idle schedules one check after 500 ms. pageNum advances only
                    // while pageNum * pageSize < total. For example, page 2 of size 5 with total
                    // 12 gives 10 < 12, so page 3 is requested.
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
                                // The adapter is marked as having more as soon as the next page is
                                // requested.
                                communityAdapter.setHasMore(true);
                            } else {
                                communityAdapter.setHasMore(false);
                            }
                        }
                    }, 500);
                }
            }
        });
        communityAdapter.setCommunityItemActionListener(new CommunityItemActionListener() {
            @Override
            public void actionCommunity(CommunityItemBean item, int action) {
                // Action 0 is forwarded without a login check. Every other action requires login.
                if (action == 0) {
                    communityListener.doArticleAction(item, 0, 1, FragmentComRecommend.this);
                } else {
                    if (new SPUtils(mContext).getIsLogin()) {
                        if (action == 5) {
                            communityListener.doArticleAction(item, 5, 1, FragmentComRecommend.this);
                        } else if (action == 1) {
                            // The third argument is the opposite of the current state: a
                            // followStatus of 1 sends 0, and anything else sends 1. likeStatus is
                            // handled the same way.
                            if (item.followStatus == 1) {
                                communityListener.doArticleAction(item, 1, 0, FragmentComRecommend.this);
                            } else {
                                communityListener.doArticleAction(item, 1, 1, FragmentComRecommend.this);
                            }
                        } else if (action == 2) {
                            if (item.likeStatus == 1) {
                                communityListener.doArticleAction(item, 2, 0, FragmentComRecommend.this);
                            } else {
                                communityListener.doArticleAction(item, 2, 1, FragmentComRecommend.this);
                            }
                        } else if (action == 3) {
                            // Action 3 bypasses the listener and opens the detail screen with the
                            // item id and action value 3.
                            Intent intent = new Intent(mActivity, ArticleDetailActivity.class);
                            intent.putExtra("community_flag_item_id", item.id);
                            intent.putExtra("community_des_action", 3);
                            startActivity(intent);
                        } else if (action == 4) {
                            communityListener.doArticleAction(item, 4, 1, FragmentComRecommend.this);
                        }
                    } else {
                        // When not logged in, any non-zero action opens the login screen instead.
                        Intent intent = new Intent(mActivity, LoginRegActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });
        // The banner is requested here, separately from the article request made in onResume, so
        // the two load independently.
        getBannerList();
    }

    @Override
    public void onResume() {
        super.onResume();
        loading = false;
        //跳转到登陆页时存在已经请求好数据的情况
        if (!requestCommunityList) {
            // Until some result has been handled, every resume requests the current pageNum.
            getArticleList();
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    private void getBannerList() {
        int ntype;
        // Only the second argument of the banner request varies: it is 2 when
        // Constants.currentTheme is 1, and 1 for any other theme.
        if (Constants.currentTheme == 1) {
            ntype = 2;
        } else {
            ntype = 1;
        }
        NetWorkUtil.getBannerList(1, ntype, 1, new DefaultObserver<BaseResult<List<BannerBean>>>() {
            @Override
            protected void onSuccess(BaseResult<List<BannerBean>> t) {
                super.onSuccess(t);
                //设置可见
                binding.rlRecommendBanner.setVisibility(View.VISIBLE);
                bannerList.clear();
                bannerList.addAll(t.data);
                // Each success builds a new banner adapter and click listener, replacing the
                // previous ones.
                bannerCommunityAdapter = new BannerCommunityAdapter(mContext, bannerList);
                binding.bannerCommunity.setAdapter(bannerCommunityAdapter);
                binding.bannerCommunity.setIndicator(new RectangleIndicator(mContext));
                bannerCommunityAdapter.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        Intent intent = new Intent();
                        BannerBean bean = (BannerBean) data;
                        // jumpType 2 opens the detail screen with busId as the item id. Unlike
                        // item action 3, no action extra is added.
                        if (bean.jumpType == 2) {
                            intent.setClass(mContext, ArticleDetailActivity.class);
                            intent.putExtra("community_flag_item_id", bean.busId);
                            startActivity(intent);
                        } else if (bean.jumpType == 3) {
                            // jumpType 3 does nothing when jumpUrl is empty. Otherwise it sends an
                            // ACTION_VIEW intent for the parsed URL.
                            if (!StringUtil.isEmpty(bean.jumpUrl)) {
                                intent.setData(Uri.parse(bean.jumpUrl));
                                intent.setAction(Intent.ACTION_VIEW);
                                startActivity(intent);
                            }
                        } else if (bean.jumpType == 4) {
                            //跳转至微信小程序,微信小程序默认填充
                            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                            // jumpType 4 launches a WeChat mini program. userName is ghAppId, or
                            // the fixed id string when ghAppId is empty, and path is jumpUrl.
                            // Other jumpType values do nothing.
                            req.userName = StringUtil.isEmpty(bean.ghAppId) ? "YOUR_MINI_PROGRAM_GH_ID" : bean.ghAppId;
                            req.path = bean.jumpUrl;
                            api.sendReq(req);
                        }
                    }
                });
                bannerCommunityAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFailed(int code, String msg) {
                // A failed banner fetch hides only the banner area. The article list is
                // unaffected.
                super.onFailed(code, msg);
                //设置不可见
                binding.rlRecommendBanner.setVisibility(View.GONE);
            }
        }, bindToLifecycle());
    }

    private void getArticleList() {
        // Requests a page only when both the listener and the module bean exist. Otherwise it
        // reports a failure immediately with a null list.
        if (communityListener != null && articleModuleBean != null) {
            loading = true;
            communityListener.getArticleListByIds(articleModuleBean.id, pageNum, pageSize, this);
        } else {
            setArticleListData(null, false);
        }
    }

    /**
     * Entry point for page results. A success appends the page and recomputes hasMore. A failure
     * with a null list shows the no-data layout with a reload button. A failure with a non-null
     * list only clears loading and the spinner.
     */
    public void setArticleListData(CommunityList communityList, boolean isSuccessful) {
        // A page other than the one last requested answers an earlier request.
        if (isSuccessful && communityList != null && communityList.pageNum != pageNum) {
            return;
        }
        loading = false;
        requestCommunityList = true;
        binding.swipeRefresh.setRefreshing(false);
        if (isSuccessful) {
            binding.noDataLayout.getRoot().setVisibility(View.GONE);
            binding.recyclerRecommendPop.setVisibility(View.VISIBLE);
            // After the stale-page check, pageNum is unchanged. pageSize and total come from the
            // response, so the idle-scroll check uses the server's values.
            pageNum = communityList.pageNum;
            pageSize = communityList.pageSize;
            total = communityList.total;
            communityItemBeanList.addAll(communityList.results);
            //判断有无更多数据
            if (pageNum * pageSize < total && total > 0) {
                communityAdapter.setHasMore(true);
            } else {
                communityAdapter.setHasMore(false);
            }
            // A full rebind, because the appended positions are not tracked.
            communityAdapter.notifyDataSetChanged();
        } else {
            if (communityList == null) {
                binding.recyclerRecommendPop.setVisibility(View.GONE);
                //显示无网络界面
                binding.noDataLayout.getRoot().setVisibility(View.VISIBLE);
                // Reload resets to page 1 and clears the list without notifying. The adapter is
                // next notified when the result arrives.
                binding.noDataLayout.btnReload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pageNum = 1;
                        communityItemBeanList.clear();
                        getArticleList();
                    }
                });
            }
        }
    }

    /**
     * A null item means the action failed: a toast is shown and the list is left unchanged.
     * Otherwise followStatus is copied to every row with the same userId, since following applies
     * to the author. Like and share fields go only to the row whose id also matches.
     */
    public void setActionResult(CommunityItemBean communityItemBean) {
        if (communityItemBean == null) {
            ToastUtil.show(getString(R.string.check_internet));
            return;
        }
        for (int i = 0; i < communityItemBeanList.size(); i++) {
            if (communityItemBeanList.get(i).userId == communityItemBean.userId) {
                //判断关注状态
                if (communityItemBeanList.get(i).followStatus != communityItemBean.followStatus) {
                    communityItemBeanList.get(i).followStatus = communityItemBean.followStatus;
                    // Each of the author's rows whose follow state changed is refreshed
                    // separately, so several posts by one author all update.
                    communityAdapter.notifyItemChanged(i);
                }
                if (communityItemBeanList.get(i).id == communityItemBean.id) {
                    communityItemBeanList.get(i).likeStatus = communityItemBean.likeStatus;
                    communityItemBeanList.get(i).likesNum = communityItemBean.likesNum;
                    communityItemBeanList.get(i).shareStatus = communityItemBean.shareStatus;
                    communityItemBeanList.get(i).shareNum = communityItemBean.shareNum;
                }
            }
        }
        communityAdapter.notifyItemChanged(communityItemBeanList.indexOf(communityItemBean));
    }

    @Override
    public void onPause() {
        super.onPause();
        //数据埋点
        currentPage = "PAGE_GARVOLIN_COMMUNITY_RECOMMEND";
        uploadPageInfo();
    }

}
