/*
 * Displays the articles of one community module in a vertical list that loads page by page,
 * refreshes on a pull and requests the next page after scrolling stops. Requests and item actions
 * are delegated to the CommunityListener passed to the constructor: getArticleList sends the
 * module id, page number and page size, and the listener answers through setArticleListData.
 * Likes, follows and shares go out through doArticleAction, and their outcomes return through
 * setActionResult. The paging fields and the loading flag are shared among the scroll check,
 * pull-to-refresh, the reload button and the result callback, and each of these sets pageNum
 * before calling getArticleList so a reply can be matched to its request. The first page is
 * requested from onResume once onViewCreated has set up the adapter.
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
import com.garvolin.connect.databinding.FragmentComMusicBinding;
import com.garvolin.connect.util.SPUtils;
import com.garvolin.library.base.RecyclerViewSpacesItemDecoration;
import com.garvolin.library.util.DpUtil;
import com.garvolin.library.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentComMusicShare extends BaseFragment<FragmentComMusicBinding> {

    /**
     * The adapter's rows, created in onViewCreated; results are added to the end, and
     * pull-to-refresh or reload clear it before asking for page 1 again.
     */
    private List<CommunityItemBean> communityItemBeanList;
    /**
     * Page 1 of 5 is only the starting point; each successful response to the page last requested
     * replaces pageNum, pageSize and total with the server's values.
     */
    private int pageSize = 5;
    private int pageNum = 1;
    private int total;

    private ArticleModuleBean articleModuleBean;
    private CommunityAdapter communityAdapter;

    private CommunityListener communityListener;

    /**
     * Becomes true after the first result, successful or not, passes the stale-page check; before
     * that each onResume requests the current page, and after it resuming never reloads.
     */
    private boolean requestCommunityList;
    /**
     * True from sending a page request until its result arrives. Cleared in onResume, because a
     * request still open when the community screen pauses is dropped without a result.
     */
    private boolean loading;


    /**
     * Without a listener, any load shows the empty layout directly through
     * setArticleListData(null, false).
     */
    public FragmentComMusicShare() {
    }

    /**
     * The listener performs the page requests and item actions and calls back into
     * setArticleListData and setActionResult here.
     */
    public FragmentComMusicShare(CommunityListener communityListener) {
        this.communityListener = communityListener;
    }

    @Override
    protected FragmentComMusicBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentComMusicBinding.inflate(inflater, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The module from the arguments gives the id used in every page request; if it is missing,
        // loads show the empty layout.
        articleModuleBean = getArguments().getParcelable("fragment_community_bean");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no change animation, notifyItemChanged redraws a row immediately when its follow or
        // like status is updated.
        binding.recyclerComMusic.getItemAnimator().setChangeDuration(0);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerComMusic.setLayoutManager(linearLayoutManager);
        Map<String, Integer> maps = new HashMap<>();
        // Ten dp, converted to pixels for the device density, is handed to the spacing decoration
        // under this key.
        maps.put("bottom_decoration", DpUtil.dp2px(mContext, 10));
        binding.recyclerComMusic.addItemDecoration(new RecyclerViewSpacesItemDecoration(maps));
        communityItemBeanList = new ArrayList<>();
        communityAdapter = new CommunityAdapter(mContext, communityItemBeanList);
        binding.recyclerComMusic.setAdapter(communityAdapter);

        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 with the list cleared lets the first reply replace the
                // shown rows rather than be added below them.
                pageNum = 1;
                communityItemBeanList.clear();
                communityAdapter.notifyDataSetChanged();
                getArticleList();
            }
        });

        binding.recyclerComMusic.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // load the next page shortly after scrolling stops
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            // A scroll stop while a page request is pending does nothing.
                            if (loading) {
                                return;
                            }
                            // Checked after each scroll stop with no request pending. For example,
                            // pageNum 2, pageSize 5 and total 12 give 10 < 12, so page 3 is
                            // requested. Before any response, total is 0 and nothing loads.
                            if (pageNum * pageSize < total) {
                                // Raising pageNum before the request lets setArticleListData match
                                // the reply's page number against it.
                                pageNum += 1;
                                getArticleList();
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
            public void actionCommunity(CommunityItemBean bean, int type) {
              // Type 0 is passed to the listener with value 1 without checking login; all other
              // types require a stored login and otherwise open the login screen.
              if(type==0){
                  communityListener.doArticleAction(bean,0,1,FragmentComMusicShare.this);
              }else {
                  SPUtils spUtils = new SPUtils(mContext);
                  if (spUtils.getIsLogin()) {
                      if (type == 5) {
                          communityListener.doArticleAction(bean, 5, 1, FragmentComMusicShare.this);
                      } else if (type == 1) {
                          // Follow and like toggle: a current status of 1 sends 0, and anything
                          // else sends 1.
                          if (bean.followStatus == 1) {
                              communityListener.doArticleAction(bean, 1, 0, FragmentComMusicShare.this);
                          } else {
                              communityListener.doArticleAction(bean, 1, 1, FragmentComMusicShare.this);
                          }
                      } else if (type == 2) {
                          if (bean.likeStatus == 1) {
                              communityListener.doArticleAction(bean, 2, 0, FragmentComMusicShare.this);
                          } else {
                              communityListener.doArticleAction(bean, 2, 1, FragmentComMusicShare.this);
                          }
                      } else if (type == 3) {
                          // Type 3 opens the article detail here with the item id and action 3
                          // instead of going to the listener; types above 5 are ignored.
                          Intent intent = new Intent(mActivity, ArticleDetailActivity.class);
                          intent.putExtra("community_flag_item_id", bean.id);
                          intent.putExtra("community_des_action", 3);
                          startActivity(intent);
                      } else if (type == 4) {
                          communityListener.doArticleAction(bean, 4, 1, FragmentComMusicShare.this);
                      }
                  } else {
                      startActivity(new Intent(mActivity, LoginRegActivity.class));
                  }
              }

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        loading = false;
        // Once a result has been handled, resuming no longer loads; further loads come from
        // refresh, scrolling or the reload button.
        if(!requestCommunityList){
            getArticleList();
        }

    }

    /**
     * Only with both a listener and a module is a request sent and loading set; otherwise the
     * empty layout appears immediately.
     */
    private void getArticleList() {
        if (communityListener != null) {
            if (articleModuleBean != null) {
                loading = true;
                communityListener.getArticleListByIds(articleModuleBean.id, pageNum, pageSize, FragmentComMusicShare.this);
            } else {
                setArticleListData(null, false);
            }
        } else {
            setArticleListData(null, false);
        }
    }

    /**
     * Handles each page result, and is also called directly by getArticleList when no request can
     * be made; a list with isSuccess true is a page, and null with isSuccess false shows the empty
     * layout.
     */
    public void setArticleListData(CommunityList communityList, boolean isSuccess) {
        // A page other than the one last requested answers an earlier request.
        if (isSuccess && communityList != null && communityList.pageNum != pageNum) {
            return;
        }
        // Every result that is not stale, failures included, clears loading, marks the first load
        // done and stops the refresh spinner.
        loading = false;
        requestCommunityList = true;
        binding.swipeRefresh.setRefreshing(false);
        if (isSuccess) {
            binding.noDataLayout.getRoot().setVisibility(View.GONE);
            binding.recyclerComMusic.setVisibility(View.VISIBLE);
            // The server's paging values overwrite the local ones, so a page size changed by the
            // server is used by the next scroll check.
            pageNum = communityList.pageNum;
            pageSize = communityList.pageSize;
            total = communityList.total;
            communityItemBeanList.addAll(communityList.results);
            // For example, page 1, size 5 and total 7 give 5 < 7, so more is shown. A total of 0
            // always shows none.
            if ((pageNum * pageSize) < total && total > 0) {
                communityAdapter.setHasMore(true);
            } else {
                communityAdapter.setHasMore(false);
            }
            communityAdapter.notifyDataSetChanged();
        } else {
            // A failed result with a non-null list changes nothing visible apart from stopping the
            // spinner.
            if (communityList == null) {
                binding.noDataLayout.getRoot().setVisibility(View.VISIBLE);
                binding.recyclerComMusic.setVisibility(View.GONE);

                binding.noDataLayout.btnReload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The reload button starts over at page 1 with an empty list, and a
                        // successful reply switches back to showing the list.
                        pageNum = 1;
                        communityItemBeanList.clear();
                        getArticleList();
                    }
                });
            }
        }
    }

    /**
     * Applies the result of an item action; a null bean counts as a failure and shows only a
     * connection message.
     */
    public void setActionResult(CommunityItemBean bean) {
        if (bean == null) {
            ToastUtil.show(getString(R.string.check_internet));
        } else {
            for (int i = 0; i < communityItemBeanList.size(); i++) {
                // Every row by the same user takes the new follow status, so following an author
                // updates all of that author's posts, and a row is redrawn only if its status
                // changed.
                if (communityItemBeanList.get(i).userId == bean.userId) {
                    if (communityItemBeanList.get(i).followStatus != bean.followStatus) {
                        communityItemBeanList.get(i).followStatus = bean.followStatus;
                        communityAdapter.notifyItemChanged(i);
                    }

                    // Like and share fields are copied only to the row with the acted-on item's
                    // id.
                    if (communityItemBeanList.get(i).id == bean.id) {
                        communityItemBeanList.get(i).likeStatus = bean.likeStatus;
                        communityItemBeanList.get(i).likesNum = bean.likesNum;
                        communityItemBeanList.get(i).shareStatus = bean.shareStatus;
                        communityItemBeanList.get(i).shareNum = bean.shareNum;
                    }
                }
            }
            // indexOf finds the row through the item class's equals.
            communityAdapter.notifyItemChanged(communityItemBeanList.indexOf(bean));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Sets the inherited currentPage tag for this screen before calling uploadPageInfo.
        currentPage = "PAGE_GARVOLIN_COMMUNITY_MUSIC_SHARE";
        uploadPageInfo();
    }


}
